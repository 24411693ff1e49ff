/*
 * Mutable data holder with no logic: each getter and setter reads or writes one field directly,
 * with no validation, so an unset int reads as 0 and an unset String as null. Most fields carry an
 * art_ prefix; url and type do not, and their accessors are named getUrl and getType accordingly.
 */
package com.sollevia.app.longdatv.http.res;

public class NewsEntityRes {

    /**
     * art_id is an int while the related-item fields art_rel_art and art_rel_vod are Strings, so
     * any ids held in those Strings must be parsed by the caller.
     */
    private int art_id;
    private String art_name;
    private String art_sub;
    private String art_en;
    /**
     * art_status, art_level, art_lock and art_up are ints rather than enums or booleans, so any
     * integer can be stored and callers decide what each value means.
     */
    private int art_status;
    private String art_author;
    private String art_tag;
    private String art_class;
    /**
     * art_pic, art_pic_thumb and art_pic_slide are independent Strings; none falls back to another
     * when it is null.
     */
    private String art_pic;
    private String art_pic_thumb;
    private String art_pic_slide;
    /**
     * art_blurb, art_remarks, art_note and art_content are separate text fields stored unchanged;
     * none is derived from another, for example by trimming art_content.
     */
    private String art_blurb;
    private String art_remarks;
    /**
     * art_jumpurl and url are two separate Strings; setting one does not affect the other.
     */
    private String art_jumpurl;
    private int art_level;
    private int art_lock;
    private int art_up;
    /**
     * art_hits is a plain int that is only set and read here, never incremented.
     */
    private int art_hits;
    /**
     * art_time, art_time_add, art_time_hits and art_time_make are ints carried through unchanged,
     * with no ordering between them enforced.
     */
    private int art_time;
    private int art_time_add;
    private int art_time_hits;
    private int art_time_make;
    private String art_rel_art;
    /**
     * art_rel_vod is a String here, while BannerEntityRes holds its similarly named rel_vod as an
     * int.
     */
    private String art_rel_vod;
    private String art_title;
    private String art_note;
    private String art_content;
    private String url;
    /**
     * type is an int with no accepted range enforced by this class.
     */
    private int type;

    public int getArt_id() {
        return art_id;
    }

    public void setArt_id(int art_id) {
        this.art_id = art_id;
    }

    public String getArt_name() {
        return art_name;
    }

    public void setArt_name(String art_name) {
        this.art_name = art_name;
    }

    public String getArt_sub() {
        return art_sub;
    }

    public void setArt_sub(String art_sub) {
        this.art_sub = art_sub;
    }

    public String getArt_en() {
        return art_en;
    }

    public void setArt_en(String art_en) {
        this.art_en = art_en;
    }

    public int getArt_status() {
        return art_status;
    }

    public void setArt_status(int art_status) {
        this.art_status = art_status;
    }

    public String getArt_author() {
        return art_author;
    }

    public void setArt_author(String art_author) {
        this.art_author = art_author;
    }

    public String getArt_tag() {
        return art_tag;
    }

    public void setArt_tag(String art_tag) {
        this.art_tag = art_tag;
    }

    public String getArt_class() {
        return art_class;
    }

    public void setArt_class(String art_class) {
        this.art_class = art_class;
    }

    public String getArt_pic() {
        return art_pic;
    }

    public void setArt_pic(String art_pic) {
        this.art_pic = art_pic;
    }

    public String getArt_pic_thumb() {
        return art_pic_thumb;
    }

    public void setArt_pic_thumb(String art_pic_thumb) {
        this.art_pic_thumb = art_pic_thumb;
    }

    public String getArt_pic_slide() {
        return art_pic_slide;
    }

    public void setArt_pic_slide(String art_pic_slide) {
        this.art_pic_slide = art_pic_slide;
    }

    public String getArt_blurb() {
        return art_blurb;
    }

    public void setArt_blurb(String art_blurb) {
        this.art_blurb = art_blurb;
    }

    public String getArt_remarks() {
        return art_remarks;
    }

    public void setArt_remarks(String art_remarks) {
        this.art_remarks = art_remarks;
    }

    public String getArt_jumpurl() {
        return art_jumpurl;
    }

    public void setArt_jumpurl(String art_jumpurl) {
        this.art_jumpurl = art_jumpurl;
    }

    public int getArt_level() {
        return art_level;
    }

    public void setArt_level(int art_level) {
        this.art_level = art_level;
    }

    public int getArt_lock() {
        return art_lock;
    }

    public void setArt_lock(int art_lock) {
        this.art_lock = art_lock;
    }

    public int getArt_up() {
        return art_up;
    }

    public void setArt_up(int art_up) {
        this.art_up = art_up;
    }

    public int getArt_hits() {
        return art_hits;
    }

    public void setArt_hits(int art_hits) {
        this.art_hits = art_hits;
    }

    public int getArt_time() {
        return art_time;
    }

    public void setArt_time(int art_time) {
        this.art_time = art_time;
    }

    public int getArt_time_add() {
        return art_time_add;
    }

    public void setArt_time_add(int art_time_add) {
        this.art_time_add = art_time_add;
    }

    public int getArt_time_hits() {
        return art_time_hits;
    }

    public void setArt_time_hits(int art_time_hits) {
        this.art_time_hits = art_time_hits;
    }

    public int getArt_time_make() {
        return art_time_make;
    }

    public void setArt_time_make(int art_time_make) {
        this.art_time_make = art_time_make;
    }

    public String getArt_rel_art() {
        return art_rel_art;
    }

    public void setArt_rel_art(String art_rel_art) {
        this.art_rel_art = art_rel_art;
    }

    public String getArt_rel_vod() {
        return art_rel_vod;
    }

    public void setArt_rel_vod(String art_rel_vod) {
        this.art_rel_vod = art_rel_vod;
    }

    public String getArt_title() {
        return art_title;
    }

    public void setArt_title(String art_title) {
        this.art_title = art_title;
    }

    public String getArt_note() {
        return art_note;
    }

    public void setArt_note(String art_note) {
        this.art_note = art_note;
    }

    public String getArt_content() {
        return art_content;
    }

    public void setArt_content(String art_content) {
        this.art_content = art_content;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
