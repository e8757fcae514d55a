/*
 * Measures a path in bytes by recursing through folders and summing file lengths, then scales the
 * total down by powers of 1024 for the requested unit.
 */
package com.jalvazo.big.rentingmachine.constant;

import java.io.File;

/**
 * Size of a file or folder.
 */
public class FileSizeUtil {

    /** sizeType: 1 = B, 2 = KB, 3 = MB, 4 = GB. */
    public static double getFileOrFilesSize(String filePath, int sizeType) {
        // The divisor is 1024^(sizeType-1). For example, 3,145,728 bytes with sizeType 3 gives
        // 3.0. With sizeType 0 the total is multiplied by 1024 instead.
        return getSize(new File(filePath)) / Math.pow(1024, sizeType - 1);
    }

    /**
     * A missing path reports length 0. A folder whose listing returns null, such as an unreadable
     * one, adds 0.
     */
    private static long getSize(File file) {
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getSize(child);
            }
        }
        return size;
    }
}
