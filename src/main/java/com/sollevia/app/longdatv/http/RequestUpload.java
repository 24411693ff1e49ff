/*
 * Sends local files to the server as multipart form uploads and hands back each reply body as
 * plain text, with no check of any code inside it. Each method builds its multipart parts,
 * attaches the session token from the inherited getToken, and calls the upload service obtained
 * from NetWork.getUploadApiService. The methods differ in endpoint path, part key, the name given
 * to the file, and whether the token goes in a header, a plain string part or a form-data body.
 * One shared instance is reached through getIntence.
 */
package com.sollevia.app.longdatv.http;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * 上传文件到服务器
 */
public class RequestUpload extends BaseRequest {
    /**
     * Holds the single shared instance created lazily by getIntence.
     */
    private static RequestUpload _instance;

    private RequestUpload() {
    }

    public static RequestUpload getIntence() {
        // Double-checked: the outer test avoids locking once the instance exists, the inner test
        // stops two racing threads from each creating one.
        if (_instance == null) {
            synchronized (Request.class) {
                if (_instance == null)
                    _instance = new RequestUpload();
            }
        }
        return _instance;
    }

    /**
     * 多文件上传的图片跟token
     *
     * @param file
     */
    public Observable<String> uploadFile(List<File> file) {
        MultipartBody.Builder builder = new MultipartBody.Builder();
        // Each file becomes its own part under the same "file" key, so three files give three
        // parts with that key. An empty list adds no parts, and OkHttp's build then throws
        // IllegalStateException.
        for (File file2 : file) {
            RequestBody photo = RequestBody.create(MediaType.parse("image/*"), file2);
            builder.addFormDataPart("file", //是文件的key，不能改变
                    file2.getName(),
                    photo);
        }
        // Sets the body to multipart/form-data; without this OkHttp would send the default
        // multipart/mixed type.
        builder.setType(MultipartBody.FORM);
        MultipartBody multipartBody = builder.build();
        // For this endpoint the token travels as a request header, not as a form field.
        return NetWork.getUploadApiService().getUploadPostResponse(getToken(), "File/single_upload", multipartBody).map(new Function<ResponseBody, String>() {
            @Override
            public String apply(ResponseBody value) throws Exception {
                return value.string();
            }
        });
    }

    /**
     * 单文件上传的图片Api接口
     *
     * @param file
     */
    public Observable<String> uploadSingleFile(File file) {
        MultipartBody.Builder builder = new MultipartBody.Builder();
        // Only the plain file name goes with the part, not its directory path.
        RequestBody photo = RequestBody.create(MediaType.parse("image/*"), file);
        //注意key为“image”
        MultipartBody.Part part = MultipartBody.Part.createFormData("image", file.getName(), photo);
        // This call uses the service overload that takes the token as a String part.
        return NetWork.getUploadApiService().getUploadSinglePostResponse("upload/upload_img", getToken(), part).map(new Function<ResponseBody, String>() {
            @Override
            public String apply(ResponseBody value) throws Exception {
                return value.string();
            }
        });
    }

    /**
     * 单文件上传的图片Api接口，token以表单字段提交
     *
     * @param file
     */
    public Observable<String> uploadCompareSingleFile(File file) {
        //传参数类型的设置，类似于表单类型
        RequestBody token = RequestBody.create(MediaType.parse("multipart/form-data"), getToken());

        RequestBody photo = RequestBody.create(MediaType.parse("file/*"), file);
        //注意key为“file”,文件名为文件的绝对路径
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getAbsolutePath(), photo);

        // Uses the overload taking the token as a RequestBody; flatMap only wraps the body text in
        // a single-item Observable.
        return NetWork.getUploadApiService().getUploadSinglePostResponse("upload/upload_img", token, part).flatMap(new Function<ResponseBody, Observable<String>>() {
            @Override
            public Observable<String> apply(ResponseBody error) throws Exception {
                return Observable.just(error.string());
            }
        });
    }
    /**
     * 单文件上传
     *
     * @param file
     */
    public Observable<String> uploadOnlySingleFile(File file) {
        //传参数类型的设置，类似于表单类型
        RequestBody token = RequestBody.create(MediaType.parse("multipart/form-data"), getToken());
        RequestBody photo = RequestBody.create(MediaType.parse("image/*"), file);
        //注意key为“image”,文件名为文件的绝对路径
        MultipartBody.Part part = MultipartBody.Part.createFormData("image", file.getAbsolutePath(), photo);
        // Posts to File/single_upload, the same path uploadFile uses, but with an "image" part and
        // the token as a form field instead of a header.
        return NetWork.getUploadApiService().getUploadSinglePostResponse("File/single_upload",
                token, part).flatMap(new Function<ResponseBody, Observable<String>>() {
            @Override
            public Observable<String> apply(ResponseBody error) throws Exception {
                return Observable.just(error.string());
            }
        });
    }

}
