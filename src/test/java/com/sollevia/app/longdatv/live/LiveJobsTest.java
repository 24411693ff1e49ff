/*
 * Drives the live part of the app end to end under Robolectric. Each test starts from Host.home(),
 * opens the 现场直播 tab, then clicks, drags and picks list items through Host and checks the
 * activities, intent extras, players and toasts that result. Player state is read from private
 * fields by reflection: tx finds mLivePlayer, and ijk reads player. rows and texts flatten a list
 * into '|'-joined text, and last reads the newest toast. Tests that change the server's catalogue
 * or handlers put them back in a finally block, so later tests see the usual data.
 */
package com.sollevia.app.longdatv.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sollevia.app.longdatv.R;
import com.sollevia.app.longdatv.TestServer;
import com.sollevia.app.longdatv.host.Host;
import com.sollevia.app.longdatv.module.home.HomeActivity;
import com.sollevia.app.longdatv.module.home.HomeLiveActivity;
import com.sollevia.app.longdatv.module.home.HomeLiveFullActivity;
import com.sollevia.app.longdatv.module.home.HomeLiveShortPlayActivity;
import com.sollevia.app.longdatv.module.home.HomeLiveShortVideoActivity;
import com.sollevia.app.longdatv.module.home.HomeLivebroadcastActivity;
import com.sollevia.app.longdatv.module.home.fragment.HomeIndexLiveFragment;
import com.sollevia.app.longdatv.weight.ijkplayer_p.IjkPlayer;
import com.tencent.rtmp.TXLivePlayer;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import stubserver.Live;
import stubserver.StubServer;
import stubserver.Videos;

/** The live jobs (J13 to J17), from the launcher through the home strip's live tab (a phone tall enough for its list). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp")
public class LiveJobsTest {

    /**
     * Both sharing tests compare this with the newest toast after QQ is chosen in the share
     * dialog.
     */
    private static final String QQ_MISSING = "onError code:-6, msg:QQ is not installed, detail:this build has no QQ SDK";

    /** J13 + J16: the tab lists the channels, the live history and the short videos, plays the first channel, full screen plays it too. */
    @Test
    public void liveTabListsChannelsAndHistoryAndGoesFullScreen() {
        Host host = Host.home();
        RecyclerView list = liveTab(host);
        // The tab has 15 rows: a header with its 更多 at 0, five channels at 1 to 5, the history
        // header at 6, three shows at 7 to 9, the short-video header at 10 and four short videos
        // at 11 to 14. The item positions used below and in the other tests follow this layout.
        assertEquals("正在直播|更多|高原新闻直播|拉萨城市频道|草原音乐现场|藏历年晚会直播|雪域讲坛直播|历史直播|更多|藏历年晚会回放|赛马节精彩回放|高原音乐节回放"
                + "|短视频|更多|卓玛|扎西|次仁|央金", rows(list));
        String channel1 = host.server.root + "live/channel1.flv";
        // On HomeActivity, tx reads the player owned by the live tab fragment, so this checks that
        // the tab itself started playing.
        assertTrue(tx(host.top()).isPlaying());

        // Full screen gets the channel's address through the "playurl" extra and plays it on its
        // own player, and closing it returns to HomeActivity.
        host.click("video_full");
        HomeLiveFullActivity full = host.top(HomeLiveFullActivity.class);
        assertEquals(channel1, full.getIntent().getStringExtra("playurl"));
        assertTrue(tx(full).isPlaying());
        host.click("close_live_im");
        assertTrue(host.top() instanceof HomeActivity);

        // Row 8 is the second history show, so its play page must receive show802; row 12 is the
        // second short video, short852.
        host.item(list, 8);
        HomeLiveShortPlayActivity show = host.top(HomeLiveShortPlayActivity.class);
        // IjkPlayer starts playing some time after the page opens, so the check polls for up to 10
        // seconds instead of asserting at once.
        assertTrue(host.waitUntil(() -> ijk(show).isPlaying(), 10));
        assertEquals(host.server.root + "files/show802.mp4", show.getIntent().getStringExtra("liveurlkey"));
        host.back();
        host.item(list, 12);
        HomeLiveShortPlayActivity shortVideo = host.top(HomeLiveShortPlayActivity.class);
        assertTrue(host.waitUntil(() -> ijk(shortVideo).isPlaying(), 10));
        assertEquals(host.server.root + "files/short852.mp4", shortVideo.getIntent().getStringExtra("liveurlkey"));
    }

    /** J14 + J15 live: "more" on 正在直播 opens the channel list, which loads at once and pages on pull-up; a channel's
     * room plays it on TXLivePlayer, shares (QQ answers through its stand-in) and goes full screen. */
    @Test
    public void channelListPagesAndItsRoomPlaysSharesAndGoesFullScreen() {
        Host host = Host.home();
        // Row 0 is the 正在直播 header, and selecting it opens the channel list.
        host.item(liveTab(host), 0);
        host.top(HomeLiveActivity.class);
        RecyclerView channels = (RecyclerView) host.find("live_recy");
        // The first page holds five channels. The two upward drags on the refresh layout load the
        // next page, which brings the list to seven.
        assertTrue(host.waitUntil(() -> channels.getAdapter().getItemCount() == 5, 10));
        host.drag("live_refersh", -1200);
        host.drag("live_refersh", -600);
        assertTrue(host.waitUntil(() -> channels.getAdapter().getItemCount() == 7, 10));
        // Each channel row yields three texts (name, label, date), so the last two channels give
        // the last six texts.
        assertTrue(rows(channels).endsWith("|赛马节现场|开播时间：|2020-09-18|牧区天气直播|开播时间：|2020-09-19"));

        // Position 6 is the seventh channel, hence channel7.flv in the "liveurlkey" extra.
        host.item(channels, 6);
        HomeLivebroadcastActivity room = host.top(HomeLivebroadcastActivity.class);
        String channel7 = host.server.root + "live/channel7.flv";
        assertEquals(channel7, room.getIntent().getStringExtra("liveurlkey"));
        assertTrue(tx(room).isPlaying());
        host.click("live_share_im");
        host.click("dialog_share_qq");
        assertEquals(QQ_MISSING, last(host));

        host.click("video_full");
        assertEquals(channel7, host.top(HomeLiveFullActivity.class).getIntent().getStringExtra("playurl"));
        assertTrue(tx(host.top()).isPlaying());
        host.click("close_live_im");
        // Closing full screen returns to the same room instance, not a new one.
        assertEquals(room, host.top());
    }

    /** J15 recorded: a recorded show's room (opened as the category grid opens it) plays it through IjkPlayer, shows its
     * views, chats locally (guest, or the account's nickname) and adds emoji from the panel's pages. */
    @Test
    public void recordedRoomPlaysCountsViewsChatsAndAddsEmoji() {
        Host host = Host.home();
        // The room is started directly with the arguments the category grid passes; 801 is the
        // show that must play show801.mp4 and that is later recorded as watched. settle runs the
        // launch before the views are read.
        HomeLivebroadcastActivity.start(host.top(), "藏历年晚会回放", "", 0, 2, 801, "");
        host.settle();
        HomeLivebroadcastActivity room = host.top(HomeLivebroadcastActivity.class);
        // The first visit shows 321. The same show opened again after logging in shows 322, so
        // each opening adds one view.
        assertEquals("321次观看", ((TextView) host.find("live_num_tv")).getText().toString());
        assertTrue(host.waitUntil(() -> ijk(room).isPlaying(), 10));
        assertEquals(host.server.root + "files/show801.mp4", ReflectionHelpers.getField(ijk(room), "url"));
        send(host, "大家好");
        host.click("live_emoji_im");
        // Picks the third emoji page, then the second emoji on it. The emoji lands in the "eidit"
        // input field, which send then posts.
        host.item("news_detail_emoji_viewpager", 2);
        host.item(host.page("news_detail_emoji_viewpager").findViewById(R.id.fragment_emoji_recy), 1);
        assertEquals("😽", ((TextView) host.find("eidit")).getText().toString());
        send(host, "😽");
        // Chat is kept locally: each message adds a name text and a message text, and the name is
        // 游客 while no account is logged in.
        assertEquals("游客|大家好|游客|😽", rows((RecyclerView) host.find("live_chat_recy")));

        host.back();
        int account = host.logIn("13800000008", "secret8").getIntValue("id");
        host.click("navigation_mine");
        HomeLivebroadcastActivity.start(host.top(), "藏历年晚会回放", "", 0, 2, 801, "");
        host.settle();
        assertEquals("322次观看", ((TextView) host.find("live_num_tv")).getText().toString());
        send(host, "晚上好");
        // The reopened room starts with an empty chat, and messages now carry the account's
        // nickname.
        assertEquals("用户0008|晚上好", rows((RecyclerView) host.find("live_chat_recy")));
        host.back();
        // After leaving the room, the logged-in account's first recorded look is show 801.
        assertEquals(801, Videos.LOOKS.get(account).get(0).getIntValue("vod_id"));
    }

    /** J17: "more" on 历史直播 lists the whole history (no paging); a show plays and shares. "more" on 短视频 lists the short videos. */
    @Test
    public void historyListPlaysAndSharesAndShortVideosList() {
        Host host = Host.home();
        RecyclerView tab = liveTab(host);
        // Row 6 is the 历史直播 header, which opens HomeLiveShortVideoActivity titled 历史直播.
        host.item(tab, 6);
        host.top(HomeLiveShortVideoActivity.class);
        assertEquals("历史直播", ((TextView) host.find("title_tv")).getText().toString());
        RecyclerView shows = (RecyclerView) host.find("short_recy");
        assertTrue(host.waitUntil(() -> shows.getAdapter().getItemCount() == 3, 10));
        // These are the same drags that page the channel list. The count staying at 3 shows that
        // the history list is loaded whole and does not page.
        host.drag("short_refersh", -1200);
        host.drag("short_refersh", -600);
        assertEquals(3, shows.getAdapter().getItemCount());

        // Position 2 is the third show, so show803.mp4 must play.
        host.item(shows, 2);
        HomeLiveShortPlayActivity play = host.top(HomeLiveShortPlayActivity.class);
        assertTrue(host.waitUntil(() -> ijk(play).isPlaying(), 10));
        assertEquals(host.server.root + "files/show803.mp4", ReflectionHelpers.getField(ijk(play), "url"));
        host.click("live_share_im");
        host.click("dialog_share_qq");
        assertEquals(QQ_MISSING, last(host));

        // The two backs leave the play page and the history list, returning to the home tab so
        // that row 10, the 短视频 header, can be picked.
        host.back();
        host.back();
        host.item(tab, 10);
        RecyclerView shorts = (RecyclerView) host.find("short_recy");
        assertTrue(host.waitUntil(() -> shorts.getAdapter().getItemCount() == 4, 10));
        // A short video without an add time shows 未知 in place of the time.
        assertTrue(rows(shorts).contains("纳木错日落|添加时间：|未知"));
    }

    /** Without channels ("{}") the tab hides the player and still loads the banner and the history. */
    @Test
    public void liveTabWithoutChannelsStillShowsHistory() {
        StubServer server = TestServer.start();
        // put returns the previous channels, which are kept so the finally block can restore them.
        // An empty array means the tab gets no channels.
        Object channels = server.catalogue.put("live_channels", new JSONArray());
        try {
            Host host = Host.home();
            host.clickText("现场直播");
            RecyclerView list = host.page("container").findViewById(R.id.home_index_dubbing_content_recy);
            // Without channels the list has 9 rows: the history header, three shows, the
            // short-video header and four short videos.
            assertTrue(host.waitUntil(() -> list.getAdapter().getItemCount() == 9, 10));
            assertTrue(rows(list).startsWith("历史直播|更多|藏历年晚会回放|赛马节精彩回放|高原音乐节回放|短视频|"));
            // The player box is hidden as INVISIBLE, not GONE.
            assertEquals(View.INVISIBLE, host.page("container").findViewById(R.id.app_video_box_1).getVisibility());
        } finally {
            server.catalogue.put("live_channels", channels);
        }
    }

    /** A failing history is told once and ends the refresh; it is not requested again and again. */
    @Test
    public void liveTabTellsAFailingHistoryOnce() {
        StubServer server = TestServer.start();
        AtomicInteger calls = new AtomicInteger();
        // Every history request is counted and refused with code 0 and a message, so any retry
        // shows up in calls.
        server.on("home/looklist", call -> {
            calls.incrementAndGet();
            throw new StubServer.Refusal(0, "服务器繁忙");
        });
        try {
            Host host = Host.home();
            host.clickText("现场直播");
            RecyclerView list = host.page("container").findViewById(R.id.home_index_dubbing_content_recy);
            // 11 rows is the full 15 minus the history header and its three shows. The wait also
            // requires that at least one history request was made.
            assertTrue(host.waitUntil(() -> list.getAdapter().getItemCount() == 11 && calls.get() > 0, 10));
            // Two more seconds give any repeated request time to happen, so exactly one call shows
            // the failure is not retried.
            host.waitSeconds(2);
            assertEquals(1, calls.get());
            assertEquals("服务器繁忙", last(host));
            assertTrue(rows(list).contains("雪域讲坛直播|短视频|"));
            assertFalse(((SmartRefreshLayout) host.page("container").findViewById(R.id.refresh)).isRefreshing());
        } finally {
            // Re-registers the live handlers, replacing the refusing one for later tests.
            Live.register(server);
        }
    }

    /**
     * Opens the tab and waits until all 15 rows of the usual catalogue are bound, so callers can
     * pick rows by position.
     */
    private static RecyclerView liveTab(Host host) {
        host.clickText("现场直播");
        RecyclerView list = host.page("container").findViewById(R.id.home_index_dubbing_content_recy);
        assertTrue(host.waitUntil(() -> list.getAdapter().getItemCount() == 15, 10));
        return list;
    }

    /**
     * The message is typed into "eidit" and sent from the same field that the emoji panel fills.
     */
    private static void send(Host host, String text) {
        host.type("eidit", text);
        host.send("eidit");
    }

    /**
     * Reads the most recent toast; if no toast was shown, the index is -1 and get throws.
     */
    private static String last(Host host) {
        return host.toasts().get(host.toasts().size() - 1);
    }

    /**
     * HomeActivity owns no player itself: the tabs are child fragments of its first fragment, and
     * the field is read from HomeIndexLiveFragment when found. For any other activity the loop
     * runs over an empty list, and mLivePlayer is read from the activity.
     */
    private static TXLivePlayer tx(Activity activity) {
        Object owner = activity;
        for (Fragment tab : activity instanceof HomeActivity ? ((HomeActivity) activity).getSupportFragmentManager().getFragments().get(0)
                .getChildFragmentManager().getFragments() : new ArrayList<Fragment>()) {
            if (tab instanceof HomeIndexLiveFragment) owner = tab;
        }
        return ReflectionHelpers.getField(owner, "mLivePlayer");
    }

    private static IjkPlayer ijk(Activity activity) {
        return ReflectionHelpers.getField(activity, "player");
    }

    /** The texts of a list's rows, in order, '|'-joined (each row laid out in turn). */
    private static String rows(RecyclerView list) {
        StringBuilder out = new StringBuilder();
        for (int n = 0; n < list.getAdapter().getItemCount(); n++) {
            // A RecyclerView binds only the rows that fit on screen. Each position is therefore
            // scrolled into view, pending main-looper work is run, and the list is measured and
            // laid out at its own size before its holder is read; otherwise
            // findViewHolderForAdapterPosition could return null.
            list.scrollToPosition(n);
            shadowOf(Looper.getMainLooper()).idle();
            list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
            list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
            texts(list.findViewHolderForAdapterPosition(n).itemView, out);
        }
        // Every text is preceded by '|', so dropping the first character gives the joined string.
        // With no rows or no texts, substring(1) throws.
        return out.substring(1);
    }

    /**
     * Walks the row depth first. A view that is not VISIBLE is skipped together with its children,
     * and empty TextViews are skipped, so a channel row gives only 赛马节现场|开播时间：|2020-09-18.
     */
    private static void texts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.append('|').append(((TextView) view).getText());
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
    }
}
