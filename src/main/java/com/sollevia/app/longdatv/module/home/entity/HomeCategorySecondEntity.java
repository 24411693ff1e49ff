/*
 * The item type that HomeCategoryEntity holds in its entity field: ids, texts, counts and flags,
 * all plain settable fields. The flags come in two forms: vip and sucai are booleans that default
 * to false, while is_seond and is_sou are ints that default to 0. No value is validated or
 * derived.
 */
package com.sollevia.app.longdatv.module.home.entity;

public class HomeCategorySecondEntity {
    private int id;
    private String title;
    private String iconUrl;
    /**
     * Free text stored as given; nothing limits its length.
     */
    private String tip;
    /**
     * visit, lianzan and num are ints with no bounds check, so negative values are stored as
     * given.
     */
    private int visit;
    private int lianzan;
    private int num;
    private int is_seond;
    private boolean vip;
    /**
     * Kept apart from the type field of HomeCategoryEntity; this class gives its values no
     * meaning.
     */
    private int type;
    /**
     * Null until set; nothing checks that it holds a valid url.
     */
    private String playUrl;
    private boolean sucai;
    /**
     * Has the same name and int type as is_sou in VideoSouceDetailRes, but it holds only what its
     * setter is given.
     */
    private int is_sou;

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

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public int getVisit() {
        return visit;
    }

    public void setVisit(int visit) {
        this.visit = visit;
    }

    public int getLianzan() {
        return lianzan;
    }

    public void setLianzan(int lianzan) {
        this.lianzan = lianzan;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getIs_seond() {
        return is_seond;
    }

    public void setIs_seond(int is_seond) {
        this.is_seond = is_seond;
    }

    public boolean isVip() {
        return vip;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public boolean isSucai() {
        return sucai;
    }

    public void setSucai(boolean sucai) {
        this.sucai = sucai;
    }

    public int getIs_sou() {
        return is_sou;
    }

    public void setIs_sou(int is_sou) {
        this.is_sou = is_sou;
    }
}
