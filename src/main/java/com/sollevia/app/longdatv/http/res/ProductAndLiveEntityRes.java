/*
 * Adds two fields to ProductAndLiveEntityRes2: the same SourceBean type that PeiyinDetailRes uses,
 * and an int vod_status. source stays null and vod_status stays 0 until they are set.
 */
package com.sollevia.app.longdatv.http.res;

public class ProductAndLiveEntityRes extends ProductAndLiveEntityRes2 {
    private PeiyinDetailRes.SourceBean source;
    private int vod_status;

    public PeiyinDetailRes.SourceBean getSource() {
        return source;
    }

    public void setSource(PeiyinDetailRes.SourceBean source) {
        this.source = source;
    }

    public int getVod_status() {
        return vod_status;
    }

    public void setVod_status(int vod_status) {
        this.vod_status = vod_status;
    }
}
