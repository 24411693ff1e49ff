/*
 * Extends VideoSouceEntityRes, keeping its id, name, picture and score, and adds area, director
 * and actor strings. The added fields are stored as given, so several names arrive as a single
 * string.
 */
package com.sollevia.app.longdatv.http.res;

public class SearchContentEntityRes extends VideoSouceEntityRes {
    private String vod_area;
    private String vod_director;
    private String vod_actor;

    public String getVod_area() {
        return vod_area;
    }

    public void setVod_area(String vod_area) {
        this.vod_area = vod_area;
    }

    public String getVod_director() {
        return vod_director;
    }

    public void setVod_director(String vod_director) {
        this.vod_director = vod_director;
    }

    public String getVod_actor() {
        return vod_actor;
    }

    public void setVod_actor(String vod_actor) {
        this.vod_actor = vod_actor;
    }
}
