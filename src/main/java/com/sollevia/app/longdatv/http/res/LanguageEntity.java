/*
 * Carries a language string and a boolean flag; the flag reads false until it is set.
 */
package com.sollevia.app.longdatv.http.res;

/**
 * Language switch event; yueyan true means Chinese.
 */
public class LanguageEntity {
    private String language;
    private boolean yueyan;

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public boolean isYueyan() {
        return yueyan;
    }

    public void setYueyan(boolean yueyan) {
        this.yueyan = yueyan;
    }
}
