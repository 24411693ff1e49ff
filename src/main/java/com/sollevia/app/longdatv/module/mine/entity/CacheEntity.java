/*
 * Holds one cache entry's total as a long, plus a title and an icon URL as Strings. The accessors
 * store and return values with no checks. Until set, total reads 0 and both Strings read null.
 */
package com.sollevia.app.longdatv.module.mine.entity;

public class CacheEntity {
    private long total;
    private String title;
    private String iconUrl;

    public long getTotal() {
        return total;
    }

    public void setTotal(long total) {
        this.total = total;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }
}
