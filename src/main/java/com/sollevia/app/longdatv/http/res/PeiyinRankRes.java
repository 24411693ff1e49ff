/*
 * Holds one entry of a ranked video list, together with the poster's nickname and avatar, as plain
 * mutable fields with one getter and one setter per field. The class declares no constructor, so
 * Java supplies a public no-argument one. Every int starts at 0 and every String at null until a
 * setter runs. Setters store their argument as given, with no range or null check. The int flags
 * therefore keep whatever value arrives, including values other than the 0 and 1 described in the
 * field notes.
 */
package com.sollevia.app.longdatv.http.res;

public class PeiyinRankRes {
    private int vod_zation;//是否点赞 0未点赞 1已点赞
    private String user_thumb;//头像
    private String nickname;//昵称

    private String vod_name;//视频标题
    private String vod_blurb;//描述
    private int vod_id;//视频ID
    /**
     * type_id, video_state and sort carry no inline note. They are plain ints that their getters
     * return unchanged, and they read 0 if never set.
     */
    private int type_id;
    private int vod_isend;//完结状态 0未完结1完结 ）
    private int vod_hits;//总播放量（仅供参考）
    private int vod_hits_num;//周播放量
    private int vod_visit;//pv浏览量 （仅供参考）
    private String vod_Label;//视频标签
    private String vod_url;//封面
    private String vod_play_url;//视频地址
    private int video_state;
    private int sort;

    /**
     * vod_play_num is separate from vod_hits and vod_hits_num. No method here derives one count
     * from another, so each must be set on its own.
     */
    private int vod_play_num;//播放量
    private int vod_level;//推荐等级 （数值越大优先级越高）
    private int vod_time;//视频时长
    /**
     * vod_score is the only score-like field held as a String. Any numeric use needs parsing by
     * the caller, and the caller must also handle null when the field was never set.
     */
    private String vod_score;

    public String getVod_name() {
        return vod_name;
    }

    public void setVod_name(String vod_name) {
        this.vod_name = vod_name;
    }

    public String getVod_blurb() {
        return vod_blurb;
    }

    public void setVod_blurb(String vod_blurb) {
        this.vod_blurb = vod_blurb;
    }

    public int getVod_id() {
        return vod_id;
    }

    public void setVod_id(int vod_id) {
        this.vod_id = vod_id;
    }

    public int getType_id() {
        return type_id;
    }

    public void setType_id(int type_id) {
        this.type_id = type_id;
    }

    public int getVod_zation() {
        return vod_zation;
    }

    public void setVod_zation(int vod_zation) {
        this.vod_zation = vod_zation;
    }

    public int getVod_level() {
        return vod_level;
    }

    public void setVod_level(int vod_level) {
        this.vod_level = vod_level;
    }

    public int getVod_isend() {
        return vod_isend;
    }

    public void setVod_isend(int vod_isend) {
        this.vod_isend = vod_isend;
    }

    public int getVod_hits() {
        return vod_hits;
    }

    public void setVod_hits(int vod_hits) {
        this.vod_hits = vod_hits;
    }

    public int getVod_hits_num() {
        return vod_hits_num;
    }

    public void setVod_hits_num(int vod_hits_num) {
        this.vod_hits_num = vod_hits_num;
    }

    public int getVod_visit() {
        return vod_visit;
    }

    public void setVod_visit(int vod_visit) {
        this.vod_visit = vod_visit;
    }

    public String getVod_score() {
        return vod_score;
    }

    public void setVod_score(String vod_score) {
        this.vod_score = vod_score;
    }

    public int getVod_time() {
        return vod_time;
    }

    public void setVod_time(int vod_time) {
        this.vod_time = vod_time;
    }

    /**
     * This accessor pair keeps the capital L of the field name, so it is getVod_Label and
     * setVod_Label rather than getVod_label.
     */
    public String getVod_Label() {
        return vod_Label;
    }

    public void setVod_Label(String vod_Label) {
        this.vod_Label = vod_Label;
    }

    public int getVod_play_num() {
        return vod_play_num;
    }

    public void setVod_play_num(int vod_play_num) {
        this.vod_play_num = vod_play_num;
    }

    public String getVod_play_url() {
        return vod_play_url;
    }

    public void setVod_play_url(String vod_play_url) {
        this.vod_play_url = vod_play_url;
    }

    public int getVideo_state() {
        return video_state;
    }

    public void setVideo_state(int video_state) {
        this.video_state = video_state;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getUser_thumb() {
        return user_thumb;
    }

    public void setUser_thumb(String user_thumb) {
        this.user_thumb = user_thumb;
    }

    public String getVod_url() {
        return vod_url;
    }

    public void setVod_url(String vod_url) {
        this.vod_url = vod_url;
    }
}
