/*
 * Holds one collected item's data through plain getters and setters that apply no checks.
 * Alongside the title and icon URL, it keeps an id and a secondid, a collecttype and a String
 * type, two counts (num and scannum), is_vip and a play URL. Every int field reads 0 until set, so
 * an unset id cannot be told apart from an id of 0. Every String field reads null until set.
 */
package com.sollevia.app.longdatv.module.mine.entity;

public class CollectEntity {
    private int id;
    private int secondid;
    private int collecttype;
    private String title;
    private String iconUrl;
    private String type;
    private int num;
    private int scannum;
    /**
     * is_vip is a plain int, not a boolean. Nothing here limits it to particular values, so
     * callers decide what each number means.
     */
    private int is_vip;
    /**
     * Stored exactly as given; the URL is not validated or parsed.
     */
    private String playUrl;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getSecondid() {
        return secondid;
    }

    public void setSecondid(int secondid) {
        this.secondid = secondid;
    }

    public int getCollecttype() {
        return collecttype;
    }

    public void setCollecttype(int collecttype) {
        this.collecttype = collecttype;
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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getScannum() {
        return scannum;
    }

    public void setScannum(int scannum) {
        this.scannum = scannum;
    }

    public int getIs_vip() {
        return is_vip;
    }

    public void setIs_vip(int is_vip) {
        this.is_vip = is_vip;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }
}
