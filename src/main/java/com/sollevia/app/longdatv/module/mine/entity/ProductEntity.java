/*
 * Holds one work's data, with no logic beyond the getters and setters. It keeps an id and an int
 * type, Strings for title, icon URL, play URL, from, role and time, and a list of role beans taken
 * from PeiyinDetailRes. The ints read 0 and the Strings and list read null until set. Nothing here
 * keeps the single role String in step with the role list; each is set on its own.
 */
package com.sollevia.app.longdatv.module.mine.entity;

import com.sollevia.app.longdatv.http.res.PeiyinDetailRes;
import java.util.List;

public class ProductEntity {
    private int id;
    private int type;
    private String title;
    private String iconUrl;
    private String playurl;
    private String from;
    private String role;
    private String time;
    /**
     * The setter stores the caller's list reference and the getter returns that same reference, so
     * changes made through either one are visible to the other. Reads null until set.
     */
    private List<PeiyinDetailRes.SourceBean.RoleBean> mRoles;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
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

    public String getPlayurl() {
        return playurl;
    }

    public void setPlayurl(String playurl) {
        this.playurl = playurl;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public List<PeiyinDetailRes.SourceBean.RoleBean> getmRoles() {
        return mRoles;
    }

    public void setmRoles(List<PeiyinDetailRes.SourceBean.RoleBean> mRoles) {
        this.mRoles = mRoles;
    }
}
