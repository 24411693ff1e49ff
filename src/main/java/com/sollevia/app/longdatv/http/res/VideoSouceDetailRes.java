/*
 * Shares vod_id, vod_name, vod_pic, vod_actor, vod_director and vod_area with VideoSouceEntityRes
 * and SearchContentEntityRes but extends neither, and it has no vod_score. Values moved between
 * these classes must therefore be copied field by field. vod_zation, vod_hits, vod_play_num and
 * is_sou are ints, and none of the fields is checked.
 */
package com.sollevia.app.longdatv.http.res;

import java.util.List;

/**
 * A video's detail; vodeolist holds its episodes, vodeoyu its previews.
 */
public class VideoSouceDetailRes {
    private int vod_id;
    private String vod_name;
    private String vod_pic;
    private int vod_zation;
    private int vod_hits;
    private int vod_play_num;
    private String vod_actor;
    private String vod_director;
    private String vod_area;
    /**
     * Stored as sent; nothing in this class trims or escapes it.
     */
    private String vod_content;
    private int is_sou;
    /**
     * Has the same element type as vodeoyu; the two lists differ only in which field holds them.
     */
    private List<HuaxuYugaoEntityRes> vodeolist;
    private List<HuaxuYugaoEntityRes> vodeoyu;

    public int getVod_id() {
        return vod_id;
    }

    public void setVod_id(int vod_id) {
        this.vod_id = vod_id;
    }

    public String getVod_name() {
        return vod_name;
    }

    public void setVod_name(String vod_name) {
        this.vod_name = vod_name;
    }

    public String getVod_pic() {
        return vod_pic;
    }

    public void setVod_pic(String vod_pic) {
        this.vod_pic = vod_pic;
    }

    public int getVod_zation() {
        return vod_zation;
    }

    public void setVod_zation(int vod_zation) {
        this.vod_zation = vod_zation;
    }

    public int getVod_hits() {
        return vod_hits;
    }

    public void setVod_hits(int vod_hits) {
        this.vod_hits = vod_hits;
    }

    public int getVod_play_num() {
        return vod_play_num;
    }

    public void setVod_play_num(int vod_play_num) {
        this.vod_play_num = vod_play_num;
    }

    public String getVod_actor() {
        return vod_actor;
    }

    public void setVod_actor(String vod_actor) {
        this.vod_actor = vod_actor;
    }

    public String getVod_director() {
        return vod_director;
    }

    public void setVod_director(String vod_director) {
        this.vod_director = vod_director;
    }

    public String getVod_area() {
        return vod_area;
    }

    public void setVod_area(String vod_area) {
        this.vod_area = vod_area;
    }

    public String getVod_content() {
        return vod_content;
    }

    public void setVod_content(String vod_content) {
        this.vod_content = vod_content;
    }

    public int getIs_sou() {
        return is_sou;
    }

    public void setIs_sou(int is_sou) {
        this.is_sou = is_sou;
    }

    /**
     * Returns the stored list itself, not a copy, or null if it was never set.
     */
    public List<HuaxuYugaoEntityRes> getVodeolist() {
        return vodeolist;
    }

    public void setVodeolist(List<HuaxuYugaoEntityRes> vodeolist) {
        this.vodeolist = vodeolist;
    }

    public List<HuaxuYugaoEntityRes> getVodeoyu() {
        return vodeoyu;
    }

    public void setVodeoyu(List<HuaxuYugaoEntityRes> vodeoyu) {
        this.vodeoyu = vodeoyu;
    }
}
