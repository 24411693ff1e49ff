/*
 * Carries the identifiers, text fields, counters and play address of one video record as a mutable
 * bean with a getter and setter for each field and no other logic. The accessors sit between two
 * blocks of field declarations. Java resolves members regardless of where they are declared, so
 * the split does not affect behaviour. Values go in and come out unchanged, with no validation or
 * conversion. The ints default to 0, and the Strings and Objects default to null.
 */
package com.sollevia.app.longdatv.http.res;

public class ProductAndLiveEntityRes2 {
    /**
     * type_name and vod_content are typed Object, so their getters return the stored value uncast.
     * Callers must check the runtime type before casting, and both fields are null until set.
     */
    private Object type_name;
    private String vod_name;
    private String vod_blurb;
    private Object vod_content;
    private String vod_actor;
    private String vod_director;
    private String vod_writer;
    /**
     * vod_id, material_id and type_id are independent ints. Nothing here links or validates them,
     * and each reads 0 if never assigned.
     */
    private int vod_id;
    private int material_id;
    private int type_id;

    public Object getType_name() {
        return type_name;
    }

    public void setType_name(Object type_name) {
        this.type_name = type_name;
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

    public Object getVod_content() {
        return vod_content;
    }

    public void setVod_content(Object vod_content) {
        this.vod_content = vod_content;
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

    public String getVod_writer() {
        return vod_writer;
    }

    public void setVod_writer(String vod_writer) {
        this.vod_writer = vod_writer;
    }

    public int getVod_id() {
        return vod_id;
    }

    public void setVod_id(int vod_id) {
        this.vod_id = vod_id;
    }

    public int getMaterial_id() {
        return material_id;
    }

    public void setMaterial_id(int material_id) {
        this.material_id = material_id;
    }

    public int getType_id() {
        return type_id;
    }

    public void setType_id(int type_id) {
        this.type_id = type_id;
    }

    /**
     * The accessors from here on use fields declared at the bottom of the class. Moving those
     * declarations above the methods would change nothing at runtime.
     */
    public String getVod_letter() {
        return vod_letter;
    }

    public void setVod_letter(String vod_letter) {
        this.vod_letter = vod_letter;
    }

    public String getVod_class() {
        return vod_class;
    }

    public void setVod_class(String vod_class) {
        this.vod_class = vod_class;
    }

    public String getVod_pic() {
        return vod_pic;
    }

    public void setVod_pic(String vod_pic) {
        this.vod_pic = vod_pic;
    }

    public int getVod_level() {
        return vod_level;
    }

    public void setVod_level(int vod_level) {
        this.vod_level = vod_level;
    }

    /**
     * vod_pubdate and vod_year are Strings, so no date parsing or format check happens here.
     * Comparing them gives text comparisons unless the caller converts them first.
     */
    public String getVod_pubdate() {
        return vod_pubdate;
    }

    public void setVod_pubdate(String vod_pubdate) {
        this.vod_pubdate = vod_pubdate;
    }

    public int getVod_zation() {
        return vod_zation;
    }

    public void setVod_zation(int vod_zation) {
        this.vod_zation = vod_zation;
    }

    public String getVod_area() {
        return vod_area;
    }

    public void setVod_area(String vod_area) {
        this.vod_area = vod_area;
    }

    public String getVod_lang() {
        return vod_lang;
    }

    public void setVod_lang(String vod_lang) {
        this.vod_lang = vod_lang;
    }

    public String getVod_year() {
        return vod_year;
    }

    public void setVod_year(String vod_year) {
        this.vod_year = vod_year;
    }

    public String getVod_version() {
        return vod_version;
    }

    public void setVod_version(String vod_version) {
        this.vod_version = vod_version;
    }

    public int getVod_isend() {
        return vod_isend;
    }

    public void setVod_isend(int vod_isend) {
        this.vod_isend = vod_isend;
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

    public int getVod_visit() {
        return vod_visit;
    }

    public void setVod_visit(int vod_visit) {
        this.vod_visit = vod_visit;
    }

    /**
     * vod_score is a String, while the counters around it are ints. Any count above 2147483647
     * cannot be held by those int fields.
     */
    public String getVod_score() {
        return vod_score;
    }

    public void setVod_score(String vod_score) {
        this.vod_score = vod_score;
    }

    public int getVod_time() {
        return vod_time;
    }

    public void setVod_time(int vod_time) {
        this.vod_time = vod_time;
    }

    /**
     * The getter and setter keep the capital L of vod_Label exactly.
     */
    public String getVod_Label() {
        return vod_Label;
    }

    public void setVod_Label(String vod_Label) {
        this.vod_Label = vod_Label;
    }

    public int getVod_play_num() {
        return vod_play_num;
    }

    public void setVod_play_num(int vod_play_num) {
        this.vod_play_num = vod_play_num;
    }

    public String getVod_play_url() {
        return vod_play_url;
    }

    public void setVod_play_url(String vod_play_url) {
        this.vod_play_url = vod_play_url;
    }

    public int getVideo_state() {
        return video_state;
    }

    public void setVideo_state(int video_state) {
        this.video_state = video_state;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    /**
     * These are the fields behind the second group of accessors above. Like the first block, they
     * start at 0 or null.
     */
    private String vod_letter;
    private String vod_class;
    private String vod_pic;
    private int vod_level;
    private String vod_pubdate;
    private int vod_zation;
    private String vod_area;
    private String vod_lang;
    private String vod_year;
    private String vod_version;
    private int vod_isend;
    private int vod_hits;
    private int vod_hits_num;
    private int vod_visit;
    private String vod_score;
    private int vod_time;
    private String vod_Label;
    private int vod_play_num;
    private String vod_play_url;
    private int video_state;
    private int sort;

}
