package com.sollevia.app.longdatv.http.res;

/**
 * WeChat sign-in event: the code of a SendAuth.Resp.
 */
public class WeiLoginRes {
    private String code;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
