/*
 * Holds one entry's id and int type, plus title, icon URL, URL and time as Strings. The getters
 * and setters store and return values unchanged. The ints read 0 and the Strings read null until
 * set.
 */
package com.sollevia.app.longdatv.module.mine.entity;

public class HostEntity {
    private int id;
    private int type;
    private String title;
    private String iconUrl;
    private String url;
    /**
     * time is kept as a String and is neither parsed nor checked against any date format here.
     */
    private String time;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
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

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
