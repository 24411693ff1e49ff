/*
 * Groups three strings, token, url and name, which are stored as set and read back unchanged; each
 * is null until assigned.
 */
package com.sollevia.app.longdatv.http.res;

public class QiuNiuVideoTokenRes {
    private String token;
    private String url;
    private String name;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
