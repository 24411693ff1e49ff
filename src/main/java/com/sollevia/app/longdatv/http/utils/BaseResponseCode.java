/*
 * Unwraps a server response envelope inside an RxJava chain: a code equal to 200 emits the payload
 * as a one-item Observable, and any other code becomes an error carrying the server message.
 */
package com.sollevia.app.longdatv.http.utils;

import com.sollevia.app.longdatv.bean.BaseResponse;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

/**
 *  检查 res
 */
public class BaseResponseCode<T> implements Function<BaseResponse<T>, Observable<T>> {

    private final int code = 200;
    @Override
    public Observable<T> apply(BaseResponse<T> base) throws Exception {
        if(code == base.getCode()){
            return Observable.just(base.getData());
        }else{
            return Observable.error(new Throwable(base.getMsg()));
        }
    }
}
