package com.sollevia.app.longdatv;

import com.sollevia.app.longdatv.downutil.DownFileUtils;
import com.sollevia.app.longdatv.http.NetWork;

import com.qiniu.pili.droid.shortvideo.PLUploadSetting;

import stubserver.StubServer;

/** Starts the server stand-in once and points the app's addresses at it. */
public final class TestServer {

    private TestServer() {
    }

    /**
     * Both API fields get the same apiUrl, and the other three fields each add their own path to
     * server.root.
     */
    public static StubServer start() {
        StubServer server = StubServer.get();
        NetWork.BASE_URL = server.apiUrl();
        NetWork.BASE_UPLOAD_URL = server.apiUrl();
        NetWork.WX_URL = server.root + "wx/";
        PLUploadSetting.UPLOAD_URL = server.root + "qiniu/upload";
        DownFileUtils.BASE_URL = server.root + "files/";
        return server;
    }
}
