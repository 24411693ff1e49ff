package com.sollevia.app.longdatv.module.home.entity;

/**
 * One episode. type starts at -1, none of the 0 (VIP) / 1 (new) / 2 (preview) badge values.
 */
public class HomeDetailXuanjiEntity {
    private int id;
    private String num;
    private String playUrl;
    private String title;
    private int vip;
    private int type = -1;
    private boolean down;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getVip() {
        return vip;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isDown() {
        return down;
    }

    public void setDown(boolean down) {
        this.down = down;
    }
}
