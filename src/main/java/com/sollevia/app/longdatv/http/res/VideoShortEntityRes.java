/*
 * Carries one video record as a mutable bean with plain getters and setters and no logic. The
 * record holds an id, name, blurb, cover path, play URL, state, three counters, an add time and a
 * user name. Values are returned exactly as set. The ints and the long default to 0, and the
 * Strings default to null.
 */
package com.sollevia.app.longdatv.http.res;

public class VideoShortEntityRes {
    private int vod_id;

    /**
     * The cover is held in cover_path here, while PeiyinRankRes keeps its cover in vod_url.
     * Mapping between the two classes must copy it across explicitly.
     */
    private String cover_path;
    private String vod_blurb;
    private String vod_name;
    private int video_state;
    private String vod_play_url;
    /**
     * vod_play_num, vod_visit and vod_hits_num are separate counts. None is computed from another,
     * and each reads 0 until set.
     */
    private int vod_play_num;
    private int vod_visit;
    /**
     * vod_time_add is the only long field in this class. It can hold values above 2147483647,
     * which none of the int counters here can store.
     */
    private long vod_time_add;
    private String user_name;

    private int vod_hits_num;

    public String getVod_name() {
        return vod_name;
    }

    public void setVod_name(String vod_name) {
        this.vod_name = vod_name;
    }

    public String getVod_blurb() {
        return vod_blurb;
    }

    public void setVod_blurb(String vod_blurb) {
        this.vod_blurb = vod_blurb;
    }

    public int getVod_id() {
        return vod_id;
    }

    public void setVod_id(int vod_id) {
        this.vod_id = vod_id;
    }

    public String getCover_path() {
        return cover_path;
    }

    public void setCover_path(String cover_path) {
        this.cover_path = cover_path;
    }

    public int getVideo_state() {
        return video_state;
    }

    public void setVideo_state(int video_state) {
        this.video_state = video_state;
    }

    public String getVod_play_url() {
        return vod_play_url;
    }

    public void setVod_play_url(String vod_play_url) {
        this.vod_play_url = vod_play_url;
    }

    public int getVod_play_num() {
        return vod_play_num;
    }

    public void setVod_play_num(int vod_play_num) {
        this.vod_play_num = vod_play_num;
    }

    public int getVod_visit() {
        return vod_visit;
    }

    public void setVod_visit(int vod_visit) {
        this.vod_visit = vod_visit;
    }

    public int getVod_hits_num() {
        return vod_hits_num;
    }

    public void setVod_hits_num(int vod_hits_num) {
        this.vod_hits_num = vod_hits_num;
    }

    public long getVod_time_add() {
        return vod_time_add;
    }

    public void setVod_time_add(long vod_time_add) {
        this.vod_time_add = vod_time_add;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }
}
