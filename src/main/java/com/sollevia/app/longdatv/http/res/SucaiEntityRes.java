/*
 * Holds an id, a name and a cover_path. The same three fields appear in
 * PeiyinDetailRes.SourceBean, which SucaiDetailRes extends, but this class is not related to
 * either.
 */
package com.sollevia.app.longdatv.http.res;

public class SucaiEntityRes {
    private int id;
    private String name;
    private String cover_path;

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

    public String getCover_path() {
        return cover_path;
    }

    public void setCover_path(String cover_path) {
        this.cover_path = cover_path;
    }
}
