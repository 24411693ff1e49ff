/*
 * Checks that LrcView, given a position in milliseconds, selects the last lyric line stamped at or
 * before it, with lines kept in time order rather than text order.
 */
package com.sollevia.app.longdatv.weight;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LrcViewTest {

    @Test
    public void showsTheLastLineStampedAtOrBeforeThePosition() {
        LrcView view = new LrcView(RuntimeEnvironment.getApplication());
        // Expected lines by index: first, chorus at 10.5 s, middle at 30 s, chorus again at 60 s;
        // the tag line and the unstamped line add none.
        view.setLrc("[ti:song]\n[00:10.50][01:00.00]chorus\n[00:00.06]first\nno stamp\n[00:30]middle");
        view.updateTime(0);
        assertEquals(-1, view.getCurrentLine());
        view.updateTime(10499);
        assertEquals("first", view.getLineText(view.getCurrentLine()));
        view.updateTime(10500);
        assertEquals("chorus", view.getLineText(view.getCurrentLine()));
        view.updateTime(30000);
        assertEquals("middle", view.getLineText(view.getCurrentLine()));
        view.updateTime(61000);
        assertEquals(3, view.getCurrentLine());
        assertEquals("chorus", view.getLineText(3));
    }
}
