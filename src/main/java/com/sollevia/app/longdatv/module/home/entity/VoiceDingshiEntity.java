package com.sollevia.app.longdatv.module.home.entity;

public class VoiceDingshiEntity {
    private int id;
    private String dingshi;
    private int time;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDingshi() {
        return dingshi;
    }

    public void setDingshi(String dingshi) {
        this.dingshi = dingshi;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }
}
