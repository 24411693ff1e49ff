/*
 * Builds and caches Retrofit-backed ApiService instances for the main server and the WeChat API,
 * plus an uncached upload service, all sharing one logging interceptor. getApi and getApiWx create
 * their service on the first call and reuse it afterwards, so the base URL fields matter only
 * until that first call. Each Retrofit instance comes from RetrofitBuilder with the interceptor
 * attached.
 */
package com.sollevia.app.longdatv.http;

import android.util.Log;

import com.alibaba.fastjson.JSON;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

public class NetWork {

    /**
     * These are non-final, so they can be reassigned, but a new value only reaches services built
     * afterwards; Retrofit requires a base URL that ends in '/'.
     */
    public static String BASE_URL = "https://test.example/api/";
    public static String BASE_UPLOAD_URL = "https://test.example/api/";
    public static String WX_URL = "https://api.weixin.qq.com/";

    private static ApiService apiService;

    private static ApiService wxService;

    private static HttpLoggingInterceptor loggingInterceptor;

    private static Interceptor logInterceptor;


    public static ApiService getApi(){

        // The assignment sits inside the conditional, so the first call stores the new service and
        // later calls return that same object.
        return (apiService == null ? apiService = getUserRequestService(ApiService.class) : apiService);
    }

    public static ApiService getApiWx(){

        return (wxService == null ?  wxService = getWxRequestService(ApiService.class) : wxService);
    }

    public static <T> T getUserRequestService(Class<T> clazz){

        return getBaseRefrofit().create(clazz);
    }

    public static <T> T getWxRequestService(Class<T> clazz){

        return getWxRefrofit().create(clazz);
    }

    public static <T> T getUploadRequestService(Class<T> clazz){

        return getUploadRetrofit().create(clazz);
    }

    /**
     * Builds a new Retrofit and a new service on every call, since nothing caches the upload
     * instance.
     */
    public static UploadService getUploadApiService() {
        return getUploadRequestService(UploadService.class);
    }

    private static Retrofit getBaseRefrofit(){

        return new RetrofitBuilder(BASE_URL)
                .setInterceptor(getLoggingInterceptor()).create();
    }

    private static Retrofit getWxRefrofit(){

        return new RetrofitBuilder(WX_URL).setInterceptor(getLoggingInterceptor()).create();
    }

    private static Retrofit getUploadRetrofit(){

        return new RetrofitBuilder(BASE_UPLOAD_URL).setInterceptor(getLoggingInterceptor()).create();
    }

    /**
     * 日志拦截器
     */
    private static HttpLoggingInterceptor getLoggingInterceptor(){

        // Created once and shared by all three Retrofit builds; its logger sends every line to
        // Logcat under a single debug tag.
        if(loggingInterceptor == null){
            // BASIC keeps passwords and tokens in request bodies out of the log
            HttpLoggingInterceptor.Level level = HttpLoggingInterceptor.Level.BASIC;
            loggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
                @Override
                public void log(String message) {
                    Log.d("okHttp_message",message);
                }
            });
            loggingInterceptor.setLevel(level);
        }
        return loggingInterceptor;
    }

    private static Interceptor getLogInterceptor(){
        if(logInterceptor == null){
            logInterceptor = new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    okhttp3.Request request = chain.request();
                    Log.i("okHttp_request_headers", JSON.toJSONString(request.headers()));
                    Log.i("okHttp_request_body",JSON.toJSONString(request.body()));
                    Response response = chain.proceed(request);
                    Log.i("okHttp_response_body",response.body().string());
                    return response;
                }
            };

        }
        return logInterceptor;
    }

}
