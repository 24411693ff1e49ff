/*
 * Holds an int tid and a title string, each with a plain getter and setter.
 */
package com.sollevia.app.longdatv.bean;

public class CategoryBackEntity {
    private int tid;
    private String title;

    public int getTid() {
        return tid;
    }

    public void setTid(int tid) {
        this.tid = tid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
