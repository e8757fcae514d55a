/*
 * Carries a list of path strings in a public, mutable field with no accessors.
 */
package com.jalvazo.big.rentingmachine.bean;

import java.util.List;

public class UploadMultiFileInfo {
    public List<String> pathList;
}
