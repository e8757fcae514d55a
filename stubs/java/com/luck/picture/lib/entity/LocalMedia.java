// Stand-in for the PictureSelector library's picked item: a local file with its type, size and length.
package com.luck.picture.lib.entity;

public class LocalMedia {

    private final String path;
    private final String mimeType;
    private final long size;
    private final long duration;

    public LocalMedia(String path, String mimeType, long size, long duration) {
        this.path = path;
        this.mimeType = mimeType;
        this.size = size;
        this.duration = duration;
    }

    public String getPath() {
        return path;
    }

    /** The picked file is not re-encoded, so this is the file itself. */
    public String getCompressPath() {
        return path;
    }

    public String getRealPath() {
        return path;
    }

    public String getMimeType() {
        return mimeType;
    }

    public long getSize() {
        return size;
    }

    /** Milliseconds; 0 for pictures. */
    public long getDuration() {
        return duration;
    }
}
