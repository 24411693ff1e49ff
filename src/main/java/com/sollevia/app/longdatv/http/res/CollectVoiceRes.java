/*
 * Holds one voice entry's id, name, logo, booknum and is_vip as plain settable fields. Nothing is
 * validated, so numbers read 0 and strings read null until they are set.
 */
package com.sollevia.app.longdatv.http.res;

public class CollectVoiceRes {
    private int id;
    private String name;
    private String logo;
    private int booknum;
    /**
     * Kept as an int exactly as set; this class gives its values no meaning.
     */
    private int is_vip;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public int getBooknum() {
        return booknum;
    }

    public void setBooknum(int booknum) {
        this.booknum = booknum;
    }

    public int getIs_vip() {
        return is_vip;
    }

    public void setIs_vip(int is_vip) {
        this.is_vip = is_vip;
    }
}
