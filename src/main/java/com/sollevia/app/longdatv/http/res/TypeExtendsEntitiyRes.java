/*
 * Holds five strings, ment, area, lang, year and version, stored unparsed; splitting them is left
 * to whoever reads this object. For example, "a,b,c" split on "," gives three values. Each string
 * is null until set, so it needs a null check before splitting.
 */
package com.sollevia.app.longdatv.http.res;

/**
 * A category's type_extend: comma-separated filter values.
 */
public class TypeExtendsEntitiyRes {
    private String ment;
    private String area;
    private String lang;
    private String year;
    private String version;

    public String getMent() {
        return ment;
    }

    public void setMent(String ment) {
        this.ment = ment;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
