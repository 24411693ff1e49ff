/*
 * Mutable data holder with no logic: each accessor reads or writes one field directly, with no
 * validation or derived values, so an unset int reads as 0 and an unset String as null. The
 * accessors appear in a different order from the field declarations, with is_num first.
 */
package com.sollevia.app.longdatv.http.res;

public class CollectEntityRes {

    private int id;
    private int video_state;
    /**
     * cover_path and video_desc are stored as given; nothing checks that the path is well formed
     * or non-empty.
     */
    private String cover_path;
    private int is_vip;
    private int type;
    private String video_desc;
    /**
     * vod_Label keeps its mixed case in both the field and the accessor names getVod_Label and
     * setVod_Label.
     */
    private String vod_Label;
    private int is_now;
    /**
     * playnum, vod_play_num, vod_hits and vod_hits_num are separate ints; setting one never
     * updates another, so callers must read the one they need.
     */
    private int playnum;
    private int sort;
    /**
     * title is typed Object, so whatever value is assigned comes back unchanged, and a caller must
     * check its runtime type before casting it, for example to String.
     */
    private Object title;
    private String vod_tag;
    /**
     * id and vod_id are independent fields; neither accessor falls back to the other when one is
     * unset.
     */
    private int vod_id;
    private int vod_play_num;
    private int vod_time_add;
    /**
     * vod_score is held as text, so any numeric use such as sorting or averaging needs the caller
     * to parse it first.
     */
    private String vod_score;
    private int vod_hits;
    private int vod_hits_num;
    private String vod_name;
    private String vod_blurb;
    /**
     * is_num, is_now and is_vip are ints rather than booleans, so any integer can be stored; each
     * reads as 0 when never set.
     */
    private int is_num;

    public int getIs_num() {
        return is_num;
    }

    public void setIs_num(int is_num) {
        this.is_num = is_num;
    }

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

    public Object getTitle() {
        return title;
    }

    public void setTitle(Object title) {
        this.title = title;
    }

    public int getVod_id() {
        return vod_id;
    }

    public void setVod_id(int vod_id) {
        this.vod_id = vod_id;
    }

    public String getVod_tag() {
        return vod_tag;
    }

    public void setVod_tag(String vod_tag) {
        this.vod_tag = vod_tag;
    }

    public String getVod_Label() {
        return vod_Label;
    }

    public void setVod_Label(String vod_Label) {
        this.vod_Label = vod_Label;
    }

    public int getVideo_state() {
        return video_state;
    }

    public void setVideo_state(int video_state) {
        this.video_state = video_state;
    }

    public int getVod_hits() {
        return vod_hits;
    }

    public void setVod_hits(int vod_hits) {
        this.vod_hits = vod_hits;
    }

    public int getVod_hits_num() {
        return vod_hits_num;
    }

    public void setVod_hits_num(int vod_hits_num) {
        this.vod_hits_num = vod_hits_num;
    }

    public String getVod_score() {
        return vod_score;
    }

    public void setVod_score(String vod_score) {
        this.vod_score = vod_score;
    }

    public int getVod_time_add() {
        return vod_time_add;
    }

    public void setVod_time_add(int vod_time_add) {
        this.vod_time_add = vod_time_add;
    }

    public int getVod_play_num() {
        return vod_play_num;
    }

    public void setVod_play_num(int vod_play_num) {
        this.vod_play_num = vod_play_num;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getPlaynum() {
        return playnum;
    }

    public void setPlaynum(int playnum) {
        this.playnum = playnum;
    }

    public String getCover_path() {
        return cover_path;
    }

    public void setCover_path(String cover_path) {
        this.cover_path = cover_path;
    }

    public String getVideo_desc() {
        return video_desc;
    }

    public void setVideo_desc(String video_desc) {
        this.video_desc = video_desc;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getIs_now() {
        return is_now;
    }

    public void setIs_now(int is_now) {
        this.is_now = is_now;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public int getIs_vip() {
        return is_vip;
    }

    public void setIs_vip(int is_vip) {
        this.is_vip = is_vip;
    }
}
