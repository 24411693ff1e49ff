/*
 * Retrofit service with one GET call. The @Url parameter takes a full or relative URL in place of
 * a fixed path, and the raw ResponseBody is emitted.
 */
package com.sollevia.app.longdatv.downutil.service;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Url;

public interface DownFileService {

    @GET
    Observable<ResponseBody> downLoadFile(@Url String url);
}
