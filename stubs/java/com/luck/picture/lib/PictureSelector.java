// Stand-in for the PictureSelector library: opens the system picker and turns its answer into local files.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLConnection;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public class PictureSelector {

    private static Context appContext;

    private final Activity activity;
    private final Fragment fragment;

    private PictureSelector(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    public static PictureSelector create(Activity activity) {
        appContext = activity.getApplicationContext();
        return new PictureSelector(activity, null);
    }

    /** The picker's answer goes to the fragment's own onActivityResult. */
    public static PictureSelector create(Fragment fragment) {
        appContext = fragment.requireContext().getApplicationContext();
        return new PictureSelector(fragment.requireActivity(), fragment);
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(activity, fragment, mimeType);
    }

    /** Each picked item; content:// items are copied into the cache folder so they have a file path. */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        if (data == null) {
            return result;
        }
        // The library reads back the list its own gallery put in the Intent; this stub reads the
        // picked URIs instead and needs the context saved by create, so create must have run
        // first.
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        try {
            for (Uri uri : uris) {
                result.add(toLocalMedia(uri));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    private static LocalMedia toLocalMedia(Uri uri) throws IOException {
        ContentResolver resolver = appContext.getContentResolver();
        String mimeType = resolver.getType(uri);
        File file;
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            file = new File(uri.getPath());
        } else {
            String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType);
            file = new File(appContext.getCacheDir(),
                    "picked_" + System.nanoTime() + (extension == null ? "" : "." + extension));
            try (InputStream in = resolver.openInputStream(uri)) {
                Files.copy(in, file.toPath());
            }
        }
        if (mimeType == null) {
            mimeType = URLConnection.guessContentTypeFromName(file.getName());
        }
        if (mimeType == null) {
            mimeType = "image/jpeg";
        }
        long duration = 0;
        if (mimeType.startsWith("video")) {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            retriever.setDataSource(file.getPath());
            String value = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            retriever.release();
            if (value != null) {
                duration = Long.parseLong(value);
            }
        }
        return new LocalMedia(file.getPath(), mimeType, file.length(), duration);
    }
}
