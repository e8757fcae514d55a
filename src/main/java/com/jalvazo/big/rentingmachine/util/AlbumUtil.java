/*
 * Starts the PictureSelector gallery for images, loaded through the Glide engine and compressed.
 * It picks either one cropped image, from an Activity or a Fragment, or several images up to a
 * limit.
 */
package com.jalvazo.big.rentingmachine.util;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.jalvazo.big.rentingmachine.constant.GlideEngine;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;

/**
 * Opens the picture picker; the result comes back to onActivityResult with requestCode.
 */
public class AlbumUtil {

    public static void takeSingleImageWithCrop(Context context, int requestCode) {
        // The Context is cast to Activity, so passing an application or service context throws
        // ClassCastException.
        takeSingleImageWithCrop(PictureSelector.create((Activity) context), requestCode);
    }

    public static void takeSingleImageWithCropInFragment(Fragment fragment, int requestCode) {
        takeSingleImageWithCrop(PictureSelector.create(fragment), requestCode);
    }

    /**
     * Both public single-image entry points end here, so cropping, compression and single
     * selection are set in one place for Activity and Fragment callers.
     */
    private static void takeSingleImageWithCrop(PictureSelector selector, int requestCode) {
        selector.openGallery(PictureMimeType.ofImage())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .selectionMode(PictureConfig.SINGLE)
                .compress(true)
                .minimumCompressSize(100)
                .enableCrop(true)
                .forResult(requestCode);
    }

    /**
     * Works only from an Activity and does not crop; maxCount caps how many images can be picked.
     */
    public static void takeMultiImage(Context context, int maxCount, int requestCode) {
        PictureSelector.create((Activity) context)
                .openGallery(PictureMimeType.ofImage())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .maxSelectNum(maxCount)
                .compress(true)
                .minimumCompressSize(100)
                .forResult(requestCode);
    }
}
