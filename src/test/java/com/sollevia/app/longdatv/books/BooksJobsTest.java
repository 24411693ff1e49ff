package com.sollevia.app.longdatv.books;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.sollevia.app.longdatv.R;
import com.sollevia.app.longdatv.host.Host;
import com.sollevia.app.longdatv.weight.LrcView;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

/** Audio books: the books tab, book detail, the audio player, its playlist and sleep timer, the demo screen. */
@RunWith(RobolectricTestRunner.class)
public class BooksJobsTest {

    @After
    public void resetRx() {
        // Undoes the scheduler swap made in the sleep-timer test, so later tests run on real time.
        RxJavaPlugins.reset();
    }

    @Test
    public void booksTabListsBooksLoadsMoreOnPullUpAndOpensABook() {
        Host host = booksTab();
        RecyclerView list = (RecyclerView) host.find("home_index_voiced_recy");
        // The first page holds four books, and row 1 is 西游记故事 with 3 in its from field.
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals("西游记故事", row(host, "home_index_voiced_recy", 1, "item_product_title_tv"));
        assertEquals("3", row(host, "home_index_voiced_recy", 1, "item_product_from_tv"));
        // The collection count is kept so the detail page can be checked against it.
        String collections = row(host, "home_index_voiced_recy", 1, "item_product_role_tv");
        assertFalse(rowView(host, "home_index_voiced_recy", 1, "item_home_category_vip_im").isShown());
        assertTrue(rowView(host, "home_index_voiced_recy", 2, "item_home_category_vip_im").isShown());
        // Scrolling to the last row and then dragging the list's grandparent up by 400 px loads
        // more; the second page adds one book, 唐诗朗读, at position 4.
        list.scrollToPosition(3);
        host.settle();
        host.drag((View) list.getParent().getParent(), -400);
        assertTrue(host.waitUntil(() -> list.getAdapter().getItemCount() == 5, 10));
        assertEquals("唐诗朗读", row(host, "home_index_voiced_recy", 4, "item_product_title_tv"));
        // The banner pager is found by position, as the first child of the first child of the
        // list's parent, and its first page opens a web screen.
        ViewPager banner = (ViewPager) ((ViewGroup) ((ViewGroup) list.getParent()).getChildAt(0)).getChildAt(0);
        banner.getChildAt(0).performClick();
        host.settle();
        assertEquals("WebCommonActivity", host.top().getClass().getSimpleName());
        host.back();
        host.item("home_index_voiced_recy", 1);
        shows(host, "activiy_voice_detail_title", "西游记故事");
        shows(host, "activiy_voice_detail_collect_num", collections);
    }

    @Test
    public void bookDetailShowsChaptersAndIntroGatesVipChaptersAndCollects() {
        Host host = book(0);
        // Book 0 has four chapters: the first has rank 1 and no VIP badge, and the fourth shows
        // its length, play count and date and carries the badge.
        shows(host, "fragment_vioce_select_jishu_tv", "4");
        assertTrue(host.find("tip").isShown());
        assertEquals("1", row(host, "fragment_vioce_select_recy", 0, "item_voice_select_rank"));
        assertFalse(rowView(host, "fragment_vioce_select_recy", 0, "item_voice_vip").isShown());
        assertEquals("06:41", row(host, "fragment_vioce_select_recy", 3, "item_voice_select_scan_time"));
        assertEquals("14", row(host, "fragment_vioce_select_recy", 3, "item_voice_select_scan_num"));
        assertEquals("2020-09-27", row(host, "fragment_vioce_select_recy", 3, "item_voice_select_time"));
        assertTrue(rowView(host, "fragment_vioce_select_recy", 3, "item_voice_vip").isShown());
        // Tapping the VIP chapter while logged out opens login.
        host.item("fragment_vioce_select_recy", 3);
        assertEquals("LoginActivity", host.top().getClass().getSimpleName());
        host.back();
        // Container position 1 is the intro tab, whose web text is checked after trimming.
        host.item("container", 1);
        assertTrue(host.waitUntil(() -> text(host, "web_tv").trim().equals("一个来自小行星的王子的旅行故事。"), 5));

        // Once logged in, the same VIP chapter opens HomeVipActvity instead of login.
        host.logIn("13911110011", "secret1");
        host.item("container", 0);
        host.item("fragment_vioce_select_recy", 3);
        assertEquals("HomeVipActvity", host.top().getClass().getSimpleName());
        host.back();
        // The first collect adds one to the count; a second tap only toasts 已收藏 and leaves the
        // count at collections + 1.
        int collections = Integer.parseInt(text(host, "activiy_voice_detail_collect_num"));
        host.click("activiy_voice_detail_collect");
        toast(host, "收藏成功");
        shows(host, "activiy_voice_detail_collect_num", String.valueOf(collections + 1));
        host.click("activiy_voice_detail_collect");
        toast(host, "已收藏");
        shows(host, "activiy_voice_detail_collect_num", String.valueOf(collections + 1));
        // The play button starts at chapter 1 of 小王子.
        host.click("fragment_vioce_select_play_tv");
        shows(host, "voice_detail_play_center_title", "小王子 第1章");
    }

    @Test
    public void playerPlaysPausesSeeksTurnsChaptersAndKeepsVipChaptersBehindTheCheck() {
        Host host = book(1);
        host.item("fragment_vioce_select_recy", 0);
        shows(host, "voice_detail_play_center_title", "西游记故事 第1章");
        MediaPlayer player = ReflectionHelpers.getField(host.top(), "mMediaPlayer");
        assertEquals(DataSource.toDataSource(host.server.root + "files/book2_ch1.mp3"), shadowOf(player).getDataSource());
        shows(host, "total_time", "01:00");
        // current_time leaving 00:00 shows that playback is moving forward.
        assertTrue(host.waitUntil(() -> !"00:00".equals(text(host, "current_time")), 10));
        host.click("voice_detail_play_center_pause_im");
        assertPaused(host, player);
        host.click("voice_detail_play_center_pause_im");
        assertTrue(player.isPlaying());
        SeekBar seek = (SeekBar) host.find("seekbar");
        // Seeking to 45000 ms of the 60 s chapter must move the player there, and the chapter's
        // end must then go on to chapter 2 by itself.
        seek.setProgress(45000);
        shadowOf(seek).getOnSeekBarChangeListener().onStopTrackingTouch(seek);
        assertTrue(host.waitUntil(() -> player.getCurrentPosition() >= 45000, 2));
        assertTrue(host.waitUntil(() -> "西游记故事 第2章".equals(text(host, "voice_detail_play_center_title")), 30));
        assertTrue(host.waitUntil(player::isPlaying, 5));
        // Two taps on previous from chapter 2 go to chapter 1 and then wrap to chapter 3, the
        // last, which is VIP and sends a logged-out user to login.
        host.click("voice_detail_play_center_previous_im");
        host.click("voice_detail_play_center_previous_im");
        assertTrue(host.waitUntil(() -> host.top().getClass().getSimpleName().equals("LoginActivity"), 5));
        // After a fresh account logs in, the player comes back showing chapter 3 but not playing
        // it.
        JSONObject account = host.server.accounts.create("13911110022", "secret2", "");
        host.type("login_user_et", "13911110022");
        host.type("login_pwd_et", "secret2");
        host.click("login_tv");
        shows(host, "voice_detail_play_bottom_title", "西游记故事 第3章");
        assertFalse(player.isPlaying());
        // Next wraps from chapter 3 to chapter 1, which plays.
        host.click("voice_detail_play_center_next_im");
        shows(host, "voice_detail_play_center_title", "西游记故事 第1章");
        assertTrue(host.waitUntil(player::isPlaying, 5));
        int collections = Integer.parseInt(text(host, "voice_detail_play_bottom_collect_num"));
        host.click("voice_detail_play_bottom_collect_add");
        toast(host, "收藏成功");
        // Two more taps on next reach chapter 3 again, and for this account that opens the VIP
        // screen.
        host.click("voice_detail_play_center_next_im");
        host.click("voice_detail_play_center_next_im");
        assertTrue(host.waitUntil(() -> host.top().getClass().getSimpleName().equals("HomeVipActvity"), 5));
        // Raising the server account's user_type to 2 before going back lets the play button play
        // chapter 3.
        account.put("user_type", 2);
        host.back();
        host.waitSeconds(1);
        host.click("voice_detail_play_center_pause_im");
        shows(host, "voice_detail_play_center_title", "西游记故事 第3章");
        assertTrue(player.isPlaying());
        host.back();
        // Reopening the first chapter from the detail page must show the count raised by the
        // collect made in the player.
        host.item("fragment_vioce_select_recy", 0);
        shows(host, "voice_detail_play_bottom_collect_num", String.valueOf(collections + 1));
    }

    @Test
    public void playlistPlaysPausesAndResumesARow() {
        Host host = book(0);
        host.click("fragment_vioce_select_play_tv");
        MediaPlayer player = ReflectionHelpers.getField(host.top(), "mMediaPlayer");
        host.click("voice_detail_play_center_play_list");
        host.waitSeconds(1);
        // Tapping playlist row 2 plays chapter 3; the same row pauses on the second tap and
        // resumes on the third.
        host.item("voice_list_recy", 2);
        shows(host, "voice_detail_play_center_title", "小王子 第3章");
        assertTrue(host.waitUntil(player::isPlaying, 5));
        host.item("voice_list_recy", 2);
        assertPaused(host, player);
        host.item("voice_list_recy", 2);
        assertTrue(player.isPlaying());
        // A fourth tap pauses again, so after the list closes the play button resumes playback.
        host.item("voice_list_recy", 2);
        host.back();
        host.click("voice_detail_play_center_pause_im");
        assertTrue(player.isPlaying());
    }

    @Test
    public void sleepTimerCountsDownAndPausesAtZeroAndOffKeepsPlaying() {
        Host host = book(0);
        host.click("fragment_vioce_select_play_tv");
        assertTrue(host.waitUntil(() -> ReflectionHelpers.getField(host.top(), "mMediaPlayer") != null, 5));
        MediaPlayer player = ReflectionHelpers.getField(host.top(), "mMediaPlayer");
        assertTrue(host.waitUntil(player::isPlaying, 5));
        // Swapping in the TestScheduler only after playback runs lets the test move the timer's
        // clock by hand.
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        host.click("voice_detail_play_center_time_tv");
        // Timer option 1 is 30 minutes, shown as 30:00.
        host.item("voice_dingshi_recy", 1);
        assertEquals("30:00", text(host, "voice_detail_play_center_time_tv"));
        // Each poll that does not yet see 29:59 moves the clock one second through tick, which
        // returns false so the wait continues.
        assertTrue(host.waitUntil(() -> "29:59".equals(text(host, "voice_detail_play_center_time_tv")) || tick(clock, 1), 10));
        // After 1 s plus 1798 s, 1 s of the 1800 s remains, shown as 00:01 with playback still on.
        clock.advanceTimeBy(1798, TimeUnit.SECONDS);
        host.settle();
        assertEquals("00:01", text(host, "voice_detail_play_center_time_tv"));
        assertTrue(player.isPlaying());
        // The last second pauses playback and resets the label to 定时关闭.
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        host.settle();
        assertEquals("定时关闭", text(host, "voice_detail_play_center_time_tv"));
        assertPaused(host, player);

        // Resuming, picking option 2 and then option 0 turns the timer off: after two simulated
        // hours playback continues, so choosing off cancels the earlier countdown.
        host.click("voice_detail_play_center_pause_im");
        host.click("voice_detail_play_center_time_tv");
        host.item("voice_dingshi_recy", 2);
        host.click("voice_detail_play_center_time_tv");
        host.item("voice_dingshi_recy", 0);
        assertEquals("定时关闭", text(host, "voice_detail_play_center_time_tv"));
        clock.advanceTimeBy(7200, TimeUnit.SECONDS);
        host.settle();
        assertTrue(player.isPlaying());
    }

    @Test
    public void playerWithoutItsDataStillTakesTapsOnPlayPreviousNextAndPlaylist() {
        Host host = Host.home();
        // Launched by name without any book data, the player toasts 读物不存在, and each control tap
        // must then leave it on the same screen.
        host.launch("module.home.HomeVoiceDetailPlayActivity");
        toast(host, "读物不存在");
        host.click("voice_detail_play_center_pause_im");
        host.click("voice_detail_play_center_pause_im");
        host.click("voice_detail_play_center_previous_im");
        host.click("voice_detail_play_center_next_im");
        host.click("voice_detail_play_center_play_list");
        assertEquals("HomeVoiceDetailPlayActivity", host.top().getClass().getSimpleName());
    }

    @Test
    public void demoScreenScrollsLyricsWithTheSongPlaysTheVideoAndOpensTheRecorder() {
        Host host = Host.start();
        // After 32 s of the song the lyric view's current line must be 白月光 心里某个地方.
        host.launch("MainActivity");
        LrcView lrc = (LrcView) host.find("lrc");
        host.waitSeconds(32);
        assertEquals("白月光 心里某个地方", lrc.getLineText(lrc.getCurrentLine()));
        // start_btn starts playback, and the screen must show 00:03 and 01:00 within 10 s.
        host.click("start_btn");
        assertTrue(host.waitUntil(() -> host.screen().contains("00:03") && host.screen().contains("01:00"), 10));
        // With CAMERA denied, video_btn only toasts and stays on the demo screen; once it is
        // granted, video_btn opens VideoRecordActivity.
        shadowOf(host.app).denyPermissions("android.permission.CAMERA");
        host.click("video_btn");
        toast(host, "Some permissions is not approved !!!");
        assertEquals("MainActivity", host.top().getClass().getSimpleName());
        shadowOf(host.app).grantPermissions("android.permission.CAMERA");
        host.click("video_btn");
        assertEquals("VideoRecordActivity", host.top().getClass().getSimpleName());
    }

    /**
     * Opens the tab by its label text and waits up to 10 s for at least one row.
     */
    private static Host booksTab() {
        Host host = Host.home();
        host.clickText("有声读物");
        host.waitUntil(() -> ((RecyclerView) host.find("home_index_voiced_recy")).getAdapter().getItemCount() > 0, 10);
        return host;
    }

    /**
     * Always returns false, so inside a waitUntil condition it advances the clock as a side effect
     * without ending the wait.
     */
    private static boolean tick(TestScheduler clock, long seconds) {
        clock.advanceTimeBy(seconds, TimeUnit.SECONDS);
        return false;
    }

    /**
     * Opens row n of the books list and waits one second on the detail page.
     */
    private static Host book(int n) {
        Host host = booksTab();
        host.item("home_index_voiced_recy", n);
        host.waitSeconds(1);
        return host;
    }

    /**
     * Paused means both that the player has stopped and that the button shows the voice_play
     * drawable.
     */
    private static void assertPaused(Host host, MediaPlayer player) {
        assertFalse(player.isPlaying());
        ImageView play = (ImageView) host.find("voice_detail_play_center_pause_im");
        assertEquals(R.drawable.voice_play, shadowOf(play.getDrawable()).getCreatedFromResId());
    }

    /**
     * The IllegalArgumentException that find throws while the view is absent counts as not shown
     * yet; on timeout the screen dump becomes the failure message.
     */
    private static void shows(Host host, String id, String text) {
        assertTrue(host.screen(), host.waitUntil(() -> {
            try {
                return text.equals(text(host, id));
            } catch (IllegalArgumentException notShownYet) {
                return false;
            }
        }, 10));
    }

    /**
     * The failure message lists every toast shown so far.
     */
    private static void toast(Host host, String text) {
        assertTrue(host.toasts().toString(), host.waitUntil(() -> host.toasts().contains(text), 10));
    }

    private static String text(Host host, String id) {
        return ((TextView) host.find(id)).getText().toString();
    }

    /**
     * Scrolls to row n and settles first, because only bound rows have a view holder; the id is
     * resolved by name in the app's package.
     */
    private static View rowView(Host host, String list, int n, String id) {
        RecyclerView recycler = (RecyclerView) host.find(list);
        recycler.scrollToPosition(n);
        host.settle();
        return recycler.findViewHolderForAdapterPosition(n).itemView
                .findViewById(host.app.getResources().getIdentifier(id, "id", host.app.getPackageName()));
    }

    private static String row(Host host, String list, int n, String id) {
        return ((TextView) rowView(host, list, n, id)).getText().toString();
    }
}
