/*
 * Plain mutable holder whose stored fields map one to one onto the down_info columns through
 * DbUtils. HttpDownManager changes currentLength, totalLength and stateInte while a download runs,
 * advancing currentLength under the object's own lock on the download thread.
 */
package com.sollevia.app.longdatv.cacheutil.entity;

import com.sollevia.app.longdatv.cacheutil.listener.HttpDownOnNextListener;

/**
 * One download task as DbUtils stores it (stateInte holds a DownState value). parentId is the
 * episode id, or the video id when there is no episode. The listener is not stored: it is the
 * list row that currently shows this task.
 */
public class DownInfoDetailData {
    /**
     * 0 until saveDownInfoDetail sets the row id; DbUtils and HttpDownManager key their maps by
     * it.
     */
    private long id;
    private int parentId;
    private int vod_id;
    private int vodid;
    private String title;
    private String iconUrl;
    private String url;
    private String savePath;
    /**
     * Bytes written to savePath so far, and the offset the next download resumes from.
     */
    private long currentLength;
    /**
     * Set to the start offset plus the body length while downloading, and to currentLength when
     * the download completes.
     */
    private long totalLength;
    private int stateInte;
    /**
     * May be null; each call on it in HttpDownManager checks first.
     */
    private HttpDownOnNextListener<DownInfoDetailData> listener;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public int getVod_id() {
        return vod_id;
    }

    public void setVod_id(int vod_id) {
        this.vod_id = vod_id;
    }

    public int getVodid() {
        return vodid;
    }

    public void setVodid(int vodid) {
        this.vodid = vodid;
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

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getSavePath() {
        return savePath;
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }

    public long getCurrentLength() {
        return currentLength;
    }

    public void setCurrentLength(long currentLength) {
        this.currentLength = currentLength;
    }

    public long getTotalLength() {
        return totalLength;
    }

    public void setTotalLength(long totalLength) {
        this.totalLength = totalLength;
    }

    public int getStateInte() {
        return stateInte;
    }

    public void setStateInte(int stateInte) {
        this.stateInte = stateInte;
    }

    public HttpDownOnNextListener<DownInfoDetailData> getListener() {
        return listener;
    }

    public void setListener(HttpDownOnNextListener<DownInfoDetailData> listener) {
        this.listener = listener;
    }
}
