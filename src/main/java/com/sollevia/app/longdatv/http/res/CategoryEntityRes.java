/*
 * Mutable data holder with no logic: accessors copy values in and out unchanged, so an unset int
 * reads as 0 and an unset String as null.
 */
package com.sollevia.app.longdatv.http.res;

public class CategoryEntityRes {

    private int type_id;
    private String name;
    /**
     * type_pid is an int of the same type as type_id, but nothing here ties the two values
     * together or checks one against the other.
     */
    private int type_pid;
    private String des;
    private String type_logo;
    /**
     * type_extend is kept as a raw String; this class does not parse or split it.
     */
    private String type_extend;

    public int getType_id() {
        return type_id;
    }

    public void setType_id(int type_id) {
        this.type_id = type_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType_pid() {
        return type_pid;
    }

    public void setType_pid(int type_pid) {
        this.type_pid = type_pid;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public String getType_logo() {
        return type_logo;
    }

    public void setType_logo(String type_logo) {
        this.type_logo = type_logo;
    }

    public String getType_extend() {
        return type_extend;
    }

    public void setType_extend(String type_extend) {
        this.type_extend = type_extend;
    }
}
