/*
 * Retrofit declarations for image upload POSTs. Each sends an UploadFileRequestBody as the request
 * body and returns a Flowable of BaseBean wrapping single-file or multi-file upload info.
 */
package com.jalvazo.big.rentingmachine.network.api;

import com.jalvazo.big.rentingmachine.bean.BaseBean;
import com.jalvazo.big.rentingmachine.bean.UploadMultiFileInfo;
import com.jalvazo.big.rentingmachine.bean.UploadSingleFileInfo;
import com.jalvazo.big.rentingmachine.network.requestBean.UploadFileRequestBody;

import io.reactivex.Flowable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Relative paths resolve against the Retrofit base URL; the bank variant's absolute URL replaces
 * that base for its call only.
 */
public interface UploadApi {
    /**
     * 单个图片上传
     */
    @POST("hyxSingleImageUploadAction")
    Flowable<BaseBean<UploadSingleFileInfo>> hyxSingleImageUploadAction(@Body UploadFileRequestBody body);

    /**
     * 多个图片上传
     */
    @POST("hyxImagesUploadAction")
    Flowable<BaseBean<UploadMultiFileInfo>> hyxImagesUploadAction(@Body UploadFileRequestBody body);


    /**
     * 中国银行单个图片上传
     */
    @POST("http://www.upload-service.example/hyxSingleImageUploadAction")
    Flowable<BaseBean<UploadSingleFileInfo>> chinaBankSingleImageUploadAction(@Body UploadFileRequestBody body);

}
