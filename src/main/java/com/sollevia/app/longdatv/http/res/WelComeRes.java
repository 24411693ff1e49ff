/*
 * Holds one img string, which is null until set.
 */
package com.sollevia.app.longdatv.http.res;

public class WelComeRes {
    private String img;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
