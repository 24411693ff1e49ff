/*
 * Plain data holder with getters and setters for an integer res, a tip string, an integer tips and
 * an icon URL string. It has no logic, validation or defaults beyond Java's zero and null.
 */
package com.sollevia.app.longdatv.module.home.entity;

public class VipItem {
    private int res;
    private String tip;
    private int tips;
    private String iconUrl;

    public int getRes() {
        return res;
    }

    public void setRes(int res) {
        this.res = res;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public int getTips() {
        return tips;
    }

    public void setTips(int tips) {
        this.tips = tips;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }
}
