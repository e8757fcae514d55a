/*
 * Carries one path string in a public field that is null until assigned.
 */
package com.jalvazo.big.rentingmachine.bean;

public class UploadSingleFileInfo {
    public String path;
}
