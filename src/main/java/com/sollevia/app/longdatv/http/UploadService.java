/*
 * Declares the Retrofit upload calls used by RequestUpload: one posts a whole multipart body with
 * the token in a header, two post a single file part with the token as its own part, differing
 * only in whether the token is a String or a RequestBody.
 */
package com.sollevia.app.longdatv.http;

import io.reactivex.Observable;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Url;

/**
 * 网络图片上传接口封装
 * 上传文件，文件跟token
 */
public interface UploadService {

    /**
     * Sent as the version header, but only by getUploadPostResponse.
     */
    public static final String USER_API_VERSION = "1.0.0";

    @Headers("version: " + USER_API_VERSION)
    @POST
    Observable<ResponseBody> getUploadPostResponse(@Header("token") String token, @Url String url, @Body MultipartBody multipartBody);

    @Multipart
    @POST
    Observable<ResponseBody> getUploadSinglePostResponse(@Url String url, @Part("token") String token, @Part MultipartBody.Part multipartBody);

    @Multipart
    @POST
    Observable<ResponseBody> getUploadSinglePostResponse(@Url String url, @Part("token") RequestBody token, @Part MultipartBody.Part multipartBody);
}
