/*
 * Adds up to six image files to the tokened multipart form, taken from a list or from varargs
 * paths, and names each part by its position.
 */
package com.jalvazo.big.rentingmachine.network.requestBean;

import com.jalvazo.big.rentingmachine.util.StringUtil;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class UploadMultiFileRequest extends BaseUploadRequest {

    public UploadMultiFileRequest(List<String> urlList) {
        super(true);
        try {
            // Only the first six paths are read, and part names follow the index, so ["", "a.jpg"]
            // yields just image2 and no image1.
            for (int i = 0; i < urlList.size() && i < 6; i++ ) {
                if(!StringUtil.isEmpty(urlList.get(i))) {
                    File file = new File(urlList.get(i));
                    builder.addFormDataPart(
                            "image" + (i + 1), file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
                }
            }
        }catch (Exception e){
            // Any failure, such as a null list, stops further parts but keeps the parts already
            // added.
            e.printStackTrace();
        }
    }

    public UploadMultiFileRequest(String... filePath) {
       super(true);
        try {
            // Same rules as the list constructor.
            for (int i = 0; i < filePath.length && i < 6; i++ ) {
                if(!StringUtil.isEmpty(filePath[i])) {
                    File file = new File(filePath[i]);
                    builder.addFormDataPart(
                            "image" + (i + 1), file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
