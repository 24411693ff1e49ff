/*
 * Mutable data holder with no logic: each getter and setter reads or writes its field directly,
 * with no validation, so an unset int reads as 0 and an unset String as null.
 */
package com.sollevia.app.longdatv.http.res;

public class BannerEntityRes {

    private int type_id;
    private String name;
    private String andorra_url;
    private String admin_img;
    /**
     * is_vip is an int rather than a boolean, so any integer can be stored and callers must decide
     * which values they treat as set.
     */
    private int is_vip;
    /**
     * close_time and tid are plain ints copied in and out unchanged; no unit or range is enforced
     * here.
     */
    private int close_time;
    private int tid;
    /**
     * rel_vod is a single int here, unlike NewsEntityRes, where the similarly named art_rel_vod is
     * a String.
     */
    private int rel_vod;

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
