// Stand-in for the SiliCompressor library: "compresses" a video by copying it into the destination folder.
package com.iceteck.silicompressorr;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.nio.file.Files;

public class SiliCompressor {

    private SiliCompressor() {
    }

    public static SiliCompressor with(Context context) {
        return new SiliCompressor();
    }

    /** Width, height and bitrate are not applied: the video is copied as it is. Returns the new path. */
    public String compressVideo(String videoFilePath, String destinationDir, int outWidth, int outHeight, int bitrate)
            throws URISyntaxException {
        File source = new File(videoFilePath);
        File target = new File(destinationDir, "VIDEO_" + System.currentTimeMillis() + "_" + source.getName());
        try {
            Files.copy(source.toPath(), target.toPath());
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        return target.getPath();
    }
}
