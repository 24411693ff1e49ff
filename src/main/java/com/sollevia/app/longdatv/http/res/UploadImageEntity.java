package com.sollevia.app.longdatv.http.res;

/**
 * Reply of an upload: data is the url of the stored file.
 */
public class UploadImageEntity {
    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
