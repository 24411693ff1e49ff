/*
 * Holds a single value, num, kept as a String; null until set.
 */
package com.sollevia.app.longdatv.module.mine.entity;

public class CacheMoreEntity {
    private String num;

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }
}
