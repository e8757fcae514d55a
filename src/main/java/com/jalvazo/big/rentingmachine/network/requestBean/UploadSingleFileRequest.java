/*
 * Multipart request carrying one file from a path.
 */
package com.jalvazo.big.rentingmachine.network.requestBean;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * One file, sent as the part "image".
 */
public class UploadSingleFileRequest extends BaseUploadRequest {

    public UploadSingleFileRequest(String filePath) {
        super(true);
        File file = new File(filePath);
        builder.addFormDataPart("image", file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
    }
}
