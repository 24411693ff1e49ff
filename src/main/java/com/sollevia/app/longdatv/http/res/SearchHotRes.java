/*
 * Holds one name string, which is null until set.
 */
package com.sollevia.app.longdatv.http.res;

public class SearchHotRes {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
