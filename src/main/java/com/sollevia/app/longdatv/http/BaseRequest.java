/*
 * Base for request classes. It hands out the cached API services, the stored token and uid, a
 * body-to-string mapper and a language code.
 */
package com.sollevia.app.longdatv.http;

import com.sollevia.app.longdatv.utils.StorageHelper;

import io.reactivex.functions.Function;

import okhttp3.ResponseBody;

public class BaseRequest {

    public ApiService getService(){
        return NetWork.getApi();
    }

    public ApiService getWxService(){
        return NetWork.getApiWx();
    }

    public String getToken(){
        return StorageHelper.getToken();
    }

    public String getUid() {
        return StorageHelper.getUid();
    }

    public Function<ResponseBody, String> getRespBodyMap(){
        final Function<ResponseBody,String> stringResp = new Function<ResponseBody, String>() {
            @Override
            public String apply(ResponseBody responseBody) throws Exception {
                return responseBody.string();
            }
        };
        return stringResp;
    }

    public int getIsSimpleChinese(){
        // Returns 1 when StorageHelper.getYuyan() is true and 2 otherwise.
        if(StorageHelper.getYuyan()){
            return 1;
        }else{
           return 2;
        }
    }
}
