package com.sollevia.app.longdatv.http.res;

/**
 * A dubbing material in full: the PeiyinDetailRes.SourceBean fields plus its LRC subtitle, dub count,
 * source label and download url.
 */
public class SucaiDetailRes extends PeiyinDetailRes.SourceBean {
    private String subtitle;
    private int num;
    private String source;
    private String vod_url;

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getVod_url() {
        return vod_url;
    }

    public void setVod_url(String vod_url) {
        this.vod_url = vod_url;
    }
}
