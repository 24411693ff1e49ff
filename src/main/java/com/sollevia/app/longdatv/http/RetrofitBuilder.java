/*
 * Builds a Retrofit instance for one base URL, with RxJava2 call adapters, a converter factory
 * that defaults to FastJson, and an OkHttp client holding a 60-second connect timeout plus any
 * interceptors collected beforehand. Interceptors and the factory must be set before create, which
 * reads them when it runs.
 */
package com.sollevia.app.longdatv.http;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.fastjson.FastJsonConverterFactory;

/**
 * 简易网络改造设计方案
 */
public class RetrofitBuilder {

    /**
     * Interceptors are kept in the order they are added and installed in that order by
     * getOkHttpClient.
     */
    private List<Interceptor> interceptors = new ArrayList<>(2);

    private Converter.Factory factory = FastJsonConverterFactory.create();

    private String baseUrl;

    public RetrofitBuilder(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    /**
     * 设置拦截器
     *
     * @param interceptor
     */
    public RetrofitBuilder setInterceptor(Interceptor interceptor) {
        // Appends rather than replaces, so calling this twice installs two interceptors; a null is
        // accepted here and skipped later.
        interceptors.add(interceptor);
        return this;
    }

    /**
     * 设置转换器
     *
     * @param factory
     */
    public RetrofitBuilder setFactory(Converter.Factory factory) {
        // Replaces the FastJson default; only the last factory set is used.
        this.factory = factory;
        return this;
    }

    /**
     * 创建Retrofit
     *
     * @return
     */
    public Retrofit create() {
        // Each call builds a new OkHttpClient and Retrofit from the current settings, so later
        // setter calls affect only later create calls.
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(factory)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(getOkHttpClient(interceptors))
                .build();
    }

    private OkHttpClient getOkHttpClient(List<Interceptor> list) {

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Only the connect timeout is set; read and write timeouts keep OkHttp's defaults.
        builder.connectTimeout(60, TimeUnit.SECONDS);
        if (!list.isEmpty()) {
            for (Interceptor interceptor : list) {
                if (interceptor != null) builder.addInterceptor(interceptor);
            }
        }
        return builder.build();
    }


}
