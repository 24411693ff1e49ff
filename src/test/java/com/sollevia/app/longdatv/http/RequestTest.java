/*
 * Checks Request against the server that TestServer.start() runs. The welcome list must match the
 * catalogue's "start" entries image by image, and a login the server refuses must end in an error
 * instead of an item.
 */
package com.sollevia.app.longdatv.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.alibaba.fastjson.JSONArray;
import com.sollevia.app.longdatv.TestServer;
import com.sollevia.app.longdatv.http.res.WelComeRes;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class RequestTest {

    @Test
    public void welcomeImagesComeFromTheDataFile() {
        StubServer server = TestServer.start();
        List<WelComeRes> images = Request.getIntence().getWelComeData().blockingFirst();
        JSONArray expected = server.catalogue.getJSONArray("start");
        assertEquals(expected.size(), images.size());
        for (int i = 0; i < images.size(); i++) {
            // Images are compared index by index, so they must come back in the same order as the
            // "start" array.
            assertEquals(expected.getJSONObject(i).getString("img"), images.get(i).getImg());
        }
    }

    @Test
    public void aReplyWithAnotherCodeBecomesAnErrorWithTheServersMsg() {
        TestServer.start();
        try {
            Request.getIntence().getLogin("13900000000", "wrong").blockingFirst();
            fail("a refused login must not emit");
        } catch (RuntimeException e) {
            // The message is read from the cause of the exception that blockingFirst throws, and
            // it must be the server's own msg text, unchanged.
            assertEquals("手机号或密码错误", e.getCause().getMessage());
        }
    }
}
