/*
 * Mutable data holder with no logic: each accessor reads or writes one field directly, with no
 * validation or cross-field rules, so an unset int reads as 0 and an unset String as null. Its
 * accessors start with path rather than following the field declaration order.
 */
package com.sollevia.app.longdatv.http.res;

public class HuaxuYugaoEntityRes {

    /**
     * id, fileid, vodid and user_id are independent ints; nothing here links them or checks that
     * they refer to anything.
     */
    private int id;
    private String title;
    private int playnum;
    /**
     * cover_path, path and video_url are three separate Strings; none is derived from another, so
     * a caller must read the one it needs.
     */
    private String cover_path;
    private int fileid;
    private String path;
    /**
     * like_counts and playnum are plain ints; they are not incremented here, only set and read.
     */
    private int like_counts;
    private String video_desc;
    private int status;
    /**
     * create_time and update_time are ints stored as given; no ordering between them is enforced.
     */
    private int create_time;
    private int video_type;
    private String details;
    private int vodid;
    /**
     * type and video_type are separate ints; setting one leaves the other unchanged.
     */
    private int type;
    /**
     * is_now, is_vip and is_show are ints rather than booleans, so any integer can be stored and
     * callers decide which values count as set.
     */
    private int is_now;
    private int sort;
    private int is_vip;
    private int update_time;
    private int is_show;
    private String video_url;
    private int user_id;
    /**
     * time_len is an int carried through unchanged; no unit is applied or checked here.
     */
    private int time_len;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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

    public int getFileid() {
        return fileid;
    }

    public void setFileid(int fileid) {
        this.fileid = fileid;
    }

    public int getLike_counts() {
        return like_counts;
    }

    public void setLike_counts(int like_counts) {
        this.like_counts = like_counts;
    }

    public String getVideo_desc() {
        return video_desc;
    }

    public void setVideo_desc(String video_desc) {
        this.video_desc = video_desc;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getCreate_time() {
        return create_time;
    }

    public void setCreate_time(int create_time) {
        this.create_time = create_time;
    }

    public int getVideo_type() {
        return video_type;
    }

    public void setVideo_type(int video_type) {
        this.video_type = video_type;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public int getVodid() {
        return vodid;
    }

    public void setVodid(int vodid) {
        this.vodid = vodid;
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

    public int getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(int update_time) {
        this.update_time = update_time;
    }

    public int getIs_show() {
        return is_show;
    }

    public void setIs_show(int is_show) {
        this.is_show = is_show;
    }

    public String getVideo_url() {
        return video_url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public int getTime_len() {
        return time_len;
    }

    public void setTime_len(int time_len) {
        this.time_len = time_len;
    }
}
