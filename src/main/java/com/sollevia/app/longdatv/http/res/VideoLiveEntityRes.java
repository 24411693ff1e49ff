/*
 * Holds an int id, a name, a playUrl and a long create_time, all stored as set with no checks.
 */
package com.sollevia.app.longdatv.http.res;

public class VideoLiveEntityRes {
    private int id;
    private String name;
    private String playUrl;
    /**
     * A long, so it can hold values beyond the int range that the create_time in RoleBean cannot.
     */
    private long create_time;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }
}
