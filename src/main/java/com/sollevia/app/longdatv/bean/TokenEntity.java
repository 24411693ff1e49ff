package com.sollevia.app.longdatv.bean;

/**
 * Third-party login reply; code is the reply's code, copied in by Request.
 */
public class TokenEntity {
    private String token;
    private int code;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
