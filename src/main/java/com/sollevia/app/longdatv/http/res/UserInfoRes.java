/*
 * Holds one user's account fields as a mutable bean whose getters return exactly what the setters
 * stored. The fields cover type, status, mobile, user_qq, avatar, nickname, sex, registration and
 * last-login values, user_code, two counters, user_pwd and vip_time. There is no validation or
 * conversion. The int fields read 0 and the String fields read null until assigned. Because 0 is
 * also a storable value, a caller cannot tell an unset int from one explicitly set to 0.
 */
package com.sollevia.app.longdatv.http.res;

public class UserInfoRes {
    private int user_type;
    private String mobile;
    private String nickname;
    private String user_qq;
    private int user_status;
    private String user_thumb;
    private int user_sex;
    /**
     * user_reg_time and user_last_login_time are ints, while vip_time is a String. These time-like
     * values need different handling before they can be compared with each other.
     */
    private int user_reg_time;
    private int user_last_login_time;
    private String user_code;
    /**
     * usernum and commentnum are independent counters. Nothing here increments them, so they
     * change only through their setters.
     */
    private int usernum;
    private int commentnum;
    private String user_pwd;
    private String vip_time;

    public int getUser_type() {
        return user_type;
    }

    public void setUser_type(int user_type) {
        this.user_type = user_type;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getUser_qq() {
        return user_qq;
    }

    public void setUser_qq(String user_qq) {
        this.user_qq = user_qq;
    }

    public int getUser_status() {
        return user_status;
    }

    public void setUser_status(int user_status) {
        this.user_status = user_status;
    }

    public String getUser_thumb() {
        return user_thumb;
    }

    public void setUser_thumb(String user_thumb) {
        this.user_thumb = user_thumb;
    }

    public int getUser_sex() {
        return user_sex;
    }

    public void setUser_sex(int user_sex) {
        this.user_sex = user_sex;
    }

    public int getUser_reg_time() {
        return user_reg_time;
    }

    public void setUser_reg_time(int user_reg_time) {
        this.user_reg_time = user_reg_time;
    }

    public int getUser_last_login_time() {
        return user_last_login_time;
    }

    public void setUser_last_login_time(int user_last_login_time) {
        this.user_last_login_time = user_last_login_time;
    }

    public String getUser_code() {
        return user_code;
    }

    public void setUser_code(String user_code) {
        this.user_code = user_code;
    }

    public int getUsernum() {
        return usernum;
    }

    public void setUsernum(int usernum) {
        this.usernum = usernum;
    }

    public int getCommentnum() {
        return commentnum;
    }

    public void setCommentnum(int commentnum) {
        this.commentnum = commentnum;
    }

    public String getUser_pwd() {
        return user_pwd;
    }

    public void setUser_pwd(String user_pwd) {
        this.user_pwd = user_pwd;
    }

    public String getVip_time() {
        return vip_time;
    }

    public void setVip_time(String vip_time) {
        this.vip_time = vip_time;
    }
}
