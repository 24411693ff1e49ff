/*
 * Holds an id, a title, an iconUrl string, an int res and an extendjson string, none of them
 * checked.
 */
package com.sollevia.app.longdatv.module.home.entity;

public class CategoryEntity {
    private int id;
    private String title;
    private String iconUrl;
    /**
     * An int kept alongside iconUrl; this class does not decide which of the two is used.
     */
    private int res;
    /**
     * Kept as raw text that nothing here parses, so a reader must decode it and handle null.
     */
    private String extendjson;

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

    public int getRes() {
        return res;
    }

    public void setRes(int res) {
        this.res = res;
    }

    public String getExtendjson() {
        return extendjson;
    }

    public void setExtendjson(String extendjson) {
        this.extendjson = extendjson;
    }
}
