/*
 * Stores one record that pairs String fields (name, andorra_url, admin_img, video_url) with int
 * fields (close_time, tid, type_id, rel_vod, is_vip). Each field is exposed through a plain getter
 * and setter with no checks, so values come back exactly as stored. The ints default to 0 and the
 * Strings to null.
 */
package com.sollevia.app.longdatv.http.res;

public class VideoAdsEntity {
    /**
     * close_time and is_vip are ints with no range check. Since 0 is both the default and a value
     * a setter can store, an unset field looks the same as one set to 0.
     */
    private int close_time;
    private int tid;
    private int type_id;
    private String andorra_url;
    private String name;
    private String admin_img;
    /**
     * rel_vod is an int here, while topic_rel_vod in SpecialTopiceEntityRes is a String. Code that
     * moves values between the two must convert them explicitly.
     */
    private int rel_vod;
    private String video_url;
    private int is_vip;

    public int getType_id() {
        return type_id;
    }

    public void setType_id(int type_id) {
        this.type_id = type_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAndorra_url() {
        return andorra_url;
    }

    public void setAndorra_url(String andorra_url) {
        this.andorra_url = andorra_url;
    }

    public String getAdmin_img() {
        return admin_img;
    }

    public void setAdmin_img(String admin_img) {
        this.admin_img = admin_img;
    }

    public int getIs_vip() {
        return is_vip;
    }

    public void setIs_vip(int is_vip) {
        this.is_vip = is_vip;
    }

    public int getClose_time() {
        return close_time;
    }

    public void setClose_time(int close_time) {
        this.close_time = close_time;
    }

    public String getVideo_url() {
        return video_url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    public int getTid() {
        return tid;
    }

    public void setTid(int tid) {
        this.tid = tid;
    }

    public int getRel_vod() {
        return rel_vod;
    }

    public void setRel_vod(int rel_vod) {
        this.rel_vod = rel_vod;
    }
}
