/*
 * Starts a multipart form with device and version fields plus an optional token; subclasses append
 * parts to the shared builder before getRequestBody builds it.
 */
package com.jalvazo.big.rentingmachine.network.requestBean;

import com.jalvazo.big.rentingmachine.constant.Constant;
import com.jalvazo.big.rentingmachine.util.StringUtil;
import com.jalvazo.big.rentingmachine.util.UserInfoUtil;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
* 基础上传请求，上传请求继承该类
*/
public class BaseUploadRequest {

    /**
     * Package-visible so subclasses in this package can add their own parts.
     */
    MultipartBody.Builder builder;

   public BaseUploadRequest(boolean hasToken){

        builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        builder.addFormDataPart("dt", "A")// 设备
                .addFormDataPart("version", Constant.VERSION_NAME);// 版本
        if (hasToken){
            // The tk part is omitted when no token is stored.
            if (!StringUtil.isEmpty(UserInfoUtil.getToken())){
                builder.addFormDataPart("tk", UserInfoUtil.getToken());
            }
        }
    }

    public RequestBody getRequestBody(){
        RequestBody requestBody = builder.build();
        return requestBody;
    }
}
