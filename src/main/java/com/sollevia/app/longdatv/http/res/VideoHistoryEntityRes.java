/*
 * Holds one history record: three separate id fields, a process int, picture, name, cover,
 * description and title strings, and several String-typed flags and tags. Every field is a plain
 * mutable property with a getter and setter and no validation. Most values are Strings, so the
 * record keeps text exactly as received and leaves any numeric interpretation to its users.
 */
package com.sollevia.app.longdatv.http.res;

public class VideoHistoryEntityRes {
    /**
     * id, vod_id and vodid are three separate ints, and setting one never updates the others. Code
     * that reads a video id must use the same field the data was written to. For example, after
     * setVodid(5), getVod_id() still returns 0.
     */
    private int id;
    /**
     * process is an int stored as given. No bounds are enforced here, so its range and unit are
     * whatever the caller supplies.
     */
    private int process;
    private int vod_id;
    private String vod_pic;
    private String vod_name;
    /**
     * playnum is a String, unlike the int play counts in the other classes. Numeric use needs
     * parsing, and parsing can fail on non-numeric or null text.
     */
    private String playnum;
    private String cover_path;
    private String video_desc;
    private String type;
    /**
     * is_now, sort and is_vip are Strings. Tests against them must use String.equals rather than
     * ==, and must handle null when the field is unset.
     */
    private String is_now;
    private String sort;
    private String is_vip;
    /**
     * vod_tag and vod_Label are two distinct fields. Their accessors keep the exact field
     * spelling, including the capital L.
     */
    private String vod_tag;
    private String vod_Label;
    private String title;
    private int vodid;

    public String getVod_name() {
        return vod_name;
    }

    public void setVod_name(String vod_name) {
        this.vod_name = vod_name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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

    public String getPlaynum() {
        return playnum;
    }

    public void setPlaynum(String playnum) {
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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getIs_now() {
        return is_now;
    }

    public void setIs_now(String is_now) {
        this.is_now = is_now;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getIs_vip() {
        return is_vip;
    }

    public void setIs_vip(String is_vip) {
        this.is_vip = is_vip;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getVodid() {
        return vodid;
    }

    public void setVodid(int vodid) {
        this.vodid = vodid;
    }

    public int getVod_id() {
        return vod_id;
    }

    public void setVod_id(int vod_id) {
        this.vod_id = vod_id;
    }

    public int getProcess() {
        return process;
    }

    public void setProcess(int process) {
        this.process = process;
    }

    public String getVod_pic() {
        return vod_pic;
    }

    public void setVod_pic(String vod_pic) {
        this.vod_pic = vod_pic;
    }
}
