/*
 * Holds an int res and an icon string, each with a plain getter and setter.
 */
package com.sollevia.app.longdatv.bean;

public class BannerEntity {
    private int res;
    private String icon;

    public int getRes() {
        return res;
    }

    public void setRes(int res) {
        this.res = res;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
