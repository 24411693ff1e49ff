/*
 * Holds a single token string, which is null until set.
 */
package com.sollevia.app.longdatv.http.res;

public class LoginInfo {
    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
