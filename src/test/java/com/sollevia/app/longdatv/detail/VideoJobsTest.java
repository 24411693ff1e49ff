/*
 * End-to-end tests of the video detail screen, run through the Host harness against the stub
 * server: details and related videos, the VIP trial and gate, saving progress and resuming it from
 * watch history, collecting and sharing, episode downloads with the offline cache, and the local
 * article list. Views are found by id name. Private player fields are reached through
 * ReflectionHelpers. Server-side records such as collects and watch records are read back from
 * stubserver.Videos. Tests that change the shared catalogue put the changed entries back before
 * they end.
 */
package com.sollevia.app.longdatv.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sollevia.app.longdatv.cacheutil.DbUtils;
import com.sollevia.app.longdatv.cacheutil.entity.DownInfoDetailData;
import com.sollevia.app.longdatv.cacheutil.entity.DownState;
import com.sollevia.app.longdatv.framework.WebCommonActivity;
import com.sollevia.app.longdatv.R;
import com.sollevia.app.longdatv.host.Host;
import com.sollevia.app.longdatv.module.home.HomeDetailActivity;
import com.sollevia.app.longdatv.module.login.LoginActivity;
import com.sollevia.app.longdatv.utils.SizeUtils;
import com.sollevia.app.longdatv.weight.ijkplayer_p.IjkPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import cn.jzvd.JzvdStd;

import stubserver.Videos;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp")
public class VideoJobsTest {

    /**
     * Reads the text of the TextView whose id name is given; it fails with a ClassCastException if
     * that view is not a TextView.
     */
    private static String text(Host host, String id) {
        return ((TextView) host.find(id)).getText().toString();
    }

    /**
     * The top activity's private "player" field, used to reach the IjkPlayer's own controls and
     * its url and progress.
     */
    private static IjkPlayer player(Host host) {
        return ReflectionHelpers.getField(host.top(), "player");
    }

    /** Opens video 101 (山谷来信) as its poster on the recommend tab does (the poster grid is not laid out under the host yet). */
    private static void openFromPoster(Host host) {
        HomeDetailActivity.start(host.top(), 101);
        host.settle();
    }

    /**
     * Returns this account's watch record for the video, or null when the account has no records
     * or none for that vod_id; records are keyed by the account's id.
     */
    private static JSONObject look(JSONObject account, int vodId) {
        List<JSONObject> looks = Videos.LOOKS.get(account.getIntValue("id"));
        return looks == null ? null : looks.stream().filter(l -> l.getIntValue("vod_id") == vodId).findFirst().orElse(null);
    }

    /** Picks an item of the player's "更多" menu. */
    private static void menu(Host host, String item) {
        ((View) ReflectionHelpers.getField(player(host), "moreTv")).performClick();
        // Opening the menu first makes the item's text visible, so it can be clicked by its label.
        host.clickText(item);
    }

    /** Waits out an ad's 5 s countdown and closes it, as a user does. */
    private static void closeAd(Host host) {
        // Guards that an ad is really showing; 5.5 s then runs past its 5 s countdown before
        // "关闭广告" is tapped.
        assertTrue(host.screen().contains("VIP免广告"));
        host.waitSeconds(5.5);
        host.clickText("关闭广告");
    }

    @Test
    public void detailShowsInfoEpisodesDescriptionAndARelatedVideoTakesOverTheScreen() {
        Host host = Host.home();
        JSONObject account = host.logIn("13800000091", "secret1");
        openFromPoster(host);
        assertEquals("山谷来信", text(host, "detail_title_tv"));
        // The play count is any run of digits followed by "次播放".
        assertTrue(text(host, "detail_play_num_tv").matches("\\d+次播放"));
        assertEquals("4", text(host, "detail_update_jishu_tv"));
        String screen = host.screen();
        assertTrue(screen.contains("detail_xuanji_recy: list of 5"));
        // Splitting on the marker gives one more part than there are matches, so this asserts
        // exactly one VIP episode among the five.
        assertEquals(1, screen.split("item_xuanji_type_tv: VIP").length - 1);
        // The clip count label must equal the number of rows in its list.
        assertTrue(screen.contains("detail_huaxu_recy: list of " + text(host, "detail_huaxu_num_tv")));
        assertEquals("2", text(host, "detail_dianshiju_num_tv"));
        host.click("detail_update_jishu_tv");
        assertTrue(host.screen().contains("dialog_xuanji_recy: list of 5"));
        host.back();
        host.click("detail_des_tv");
        assertEquals("山谷来信", text(host, "dialog_des_title_tv"));
        assertEquals("一封来自山谷的信，牵出三代人的故事。", text(host, "dialog_des_tv").trim());
        host.back();

        // The first related video replaces the content in the same activity; its episode strip is
        // hidden because it has a single episode.
        host.item("detail_dianshiju_recy", 0);
        assertEquals("雪线之上", text(host, "detail_title_tv"));
        assertEquals(View.GONE, host.top().findViewById(R.id.xuanji_lin).getVisibility());
        host.click("detail_des_tv");
        assertEquals("雪线之上", text(host, "dialog_des_title_tv"));
        host.back();
        // Collect and watch progress now go to the related video and its one episode.
        host.click("detail_collect_im");
        assertTrue(host.toasts().contains("收藏成功"));
        // Checks the collect icon by the resource it was created from.
        assertEquals(R.drawable.icon_detail_collected, shadowOf(((ImageView) host.find("detail_collect_im")).getDrawable()).getCreatedFromResId());
        // A collect made from the related video is stored under its key with vodid 0.
        assertEquals(0, Videos.collects(account).get("video:102").getIntValue("vodid"));
        closeAd(host);
        // 3 s of a 60 s episode is 5 %, so the check at 265 allows for time lost before playback
        // begins.
        host.waitSeconds(3);
        host.back();
        // The watch record names the related video's own episode, 1021.
        assertEquals(1021, look(account, 102).getIntValue("vodid"));
        assertTrue(look(account, 102).getIntValue("process") >= 4); // per cent of the 60 s episode
    }

    @Test
    public void vipEpisodeGivesANonVipUserTheTrialAndTheGateThenPlaysInFullOnceVip() {
        Host host = Host.home();
        // Opens video 101 directly at its second episode, 1012, rather than at the first.
        HomeDetailActivity.start(host.top(), 101, 1012);
        host.settle();
        assertEquals("山谷来信 第2集", text(host, "detail_title_tv"));
        closeAd(host);
        // next goes on from the episode opened: to the third, a VIP-only one
        ((View) ReflectionHelpers.getField(player(host), "nextIm")).performClick();
        host.settle();
        assertEquals("山谷来信 第3集", text(host, "detail_title_tv"));
        // closing the ad before a VIP episode gives the trial, not the episode, and another quality keeps the trial
        closeAd(host);
        ((View) ReflectionHelpers.getField(player(host), "qingxiduTv")).performClick();
        host.clickText("高清");
        // 61 s runs the trial out, whatever quality was chosen, and the gate text must then
        // appear.
        host.waitSeconds(61);
        assertTrue(host.screen().contains("VIP专享，开通VIP观看完整版"));
        host.clickText("开通VIP");
        // A user who is not logged in is sent to login from the gate.
        assertTrue(host.top() instanceof LoginActivity);

        // The account is made VIP on the stub server before the login, so the login reply already
        // carries the VIP flags.
        JSONObject account = host.server.accounts.create("13800000092", "secret1", "");
        account.put("is_vip", 1);
        account.put("user_type", 2);
        host.type("login_user_et", "13800000092");
        host.type("login_pwd_et", "secret1");
        host.click("login_tv");
        // Login returns to the detail screen, which then plays without an ad and past the trial.
        assertTrue(host.top() instanceof HomeDetailActivity);
        assertFalse(host.screen().contains("VIP免广告"));
        host.waitSeconds(61);
        assertFalse(host.screen().contains("VIP专享"));
        // auto-next after the whole episode
        assertEquals("山谷来信 第4集", text(host, "detail_title_tv"));
    }

    @Test
    public void progressIsSavedOnLeavingAndResumedFromWatchHistoryAfterTheAd() {
        Host host = Host.home();
        JSONObject account = host.logIn("13800000093", "secret1");
        openFromPoster(host);
        // 61 s is spent before the check that no ad is left; only the 20 s after that count as
        // watched.
        host.waitSeconds(61);
        assertFalse(host.screen().contains("VIP免广告"));
        host.waitSeconds(20);
        host.back();
        JSONObject look = look(account, 101);
        assertEquals(1011, look.getIntValue("vodid"));
        int saved = look.getIntValue("process");
        // 20 s of 60 is about 33 %, and the range 31..37 allows for timing slack on either side.
        assertTrue(saved >= 31 && saved <= 37); // per cent of the 60 s episode

        host.launch("module.home.HomeWatchHistory");
        // The history row must show the same per cent that the server saved.
        assertTrue(host.screen().contains("item_watch_2_time_tv: 已观看" + saved + "%"));
        host.item("watch_his_recy", 0);
        // Resuming from history passes through the ad again before playing.
        assertTrue(host.screen().contains("VIP免广告"));
        host.waitSeconds(61);
        // After the ad, playback continues at or past the saved per cent rather than restarting.
        assertTrue(player(host).getProgress() >= saved);
        // quality: the second variant of the episode's URL
        ((View) ReflectionHelpers.getField(player(host), "qingxiduTv")).performClick();
        host.clickText("高清");
        assertTrue(ReflectionHelpers.<String>getField(player(host), "url").endsWith("files/ep1_480.mp4"));
    }

    @Test
    public void collectAndShareAndAMissingVideoShareDoesNotThrow() {
        Host host = Host.home();
        JSONObject account = host.logIn("13800000094", "secret1");
        openFromPoster(host);
        menu(host, "收藏");
        assertTrue(host.toasts().contains("收藏成功"));
        // A collect from the player menu records the playing episode, 1011, under the video's key.
        assertEquals(1011, Videos.collects(account).get("video:101").getIntValue("vodid"));
        host.click("detail_share_im");
        host.click("dialog_share_wx");
        assertTrue(host.toasts().contains("微信"));
        host.back();

        // Video 999 is not in the catalogue: the screen only shows a toast, and sharing from it
        // must still work.
        HomeDetailActivity.start(host.top(), 999);
        host.settle();
        assertTrue(host.toasts().contains("视频不存在"));
        host.click("detail_share_im");
        host.click("dialog_share_qq");
        assertTrue(host.toasts().contains("QQ"));
    }

    @Test
    public void episodeDownloadsFromTheDetailAndTheOfflineCacheRetriesListsPlaysAndDeletes() {
        Host host = Host.home();
        openFromPoster(host);
        host.click("detail_down_im");
        assertTrue(host.screen().contains("dialog_down_recy: list of 5"));
        // Episodes are saved into the public Downloads folder under the file name of each
        // episode's URL.
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        File ep1 = new File(dir, "ep1.mp4"), ep2 = new File(dir, "ep2.mp4"), ep4 = new File(dir, "ep4.mp4");
        // a VIP-only episode is not kept for a user who is not VIP: its gate asks to log in first
        host.item("dialog_down_recy", 2);
        assertTrue(host.top() instanceof LoginActivity);
        host.back();
        // Neither a database record nor a file may exist for the refused episode.
        assertTrue(DbUtils.getInstance().getDownInfoDetailByParentId(1013).isEmpty());
        assertFalse(new File(dir, "ep3.mp4").exists());
        host.item("dialog_down_recy", 1);
        // Waits up to 20 s for the file to reach the full 250 000 bytes the server serves.
        assertTrue(host.waitUntil(() -> ep2.length() == 250000, 20));
        // Tapping the same episode again must not start a second task.
        host.item("dialog_down_recy", 1);
        assertTrue(host.toasts().contains("已存在下载任务"));
        // another episode than the one playing is no duplicate; its file is the first variant of its URL
        host.item("dialog_down_recy", 0);
        assertTrue(host.waitUntil(() -> ep1.length() == 300000, 20));
        // Exactly one duplicate toast so far proves that episode 1 was accepted as a new task.
        assertEquals(1, host.toasts().stream().filter("已存在下载任务"::equals).count());
        // a download that fails stays in the cache's list in progress; here through the player's menu
        host.back();
        menu(host, "下载");
        JSONObject media = host.server.catalogue.getJSONObject("media_videos");
        // Removing ep4.mp4 from the server's media makes that download fail; the removed value is
        // kept so it can be put back.
        Object size = media.remove("ep4.mp4");
        host.item("dialog_down_recy", 3);
        // Waits for the record of episode 1014 to reach ERROR; the result is checked on the cache
        // screen below.
        host.waitUntil(() -> !DbUtils.getInstance().getDownInfoDetailByParentId(1014).isEmpty()
                && DbUtils.getInstance().getDownInfoDetailByParentId(1014).get(0).getStateInte() == DownState.ERROR.getState(), 20);
        media.put("ep4.mp4", size);
        host.back();
        host.back();

        host.click("navigation_mine");
        host.click("mine_cache_lvt");
        String screen = host.screen();
        assertTrue(screen.contains("item_cache_dowing_title_tv: 山谷来信 第4集\n"));
        assertTrue(screen.contains("item_cache_dowing_down_tv: 错误"));
        // The finished episode shows an empty count and a size formatted by SizeUtils from its 250
        // 000 bytes.
        assertTrue(screen, screen.contains("item_cache_title_tv: 山谷来信 第2集\nitem_cache_num_tv: \nitem_cache_totle_tv: " + SizeUtils.getPrintSize(250000)));
        // Tapping the error status retries the task; with the file served again it completes at
        // 240 000 bytes.
        host.click("item_cache_dowing_down_tv");
        assertTrue(host.waitUntil(() -> ep4.length() == 240000, 20));
        assertTrue(host.toasts().contains("提示：下载结束"));

        // Collects the finished titles in database order, leaving out the retried episode 4, and
        // uses the position of episode 2 in that order as its row in cache_complete_recy.
        List<String> finished = new ArrayList<>();
        for (DownInfoDetailData d : DbUtils.getInstance().getDownInfoDetailAll()) {
            if (d.getStateInte() == DownState.FINISH.getState() && d != DbUtils.getInstance().getDownInfoDetailByParentId(1014).get(0)) finished.add(d.getTitle());
        }
        host.item("cache_complete_recy", finished.indexOf("山谷来信 第2集"));
        JzvdStd jz = (JzvdStd) host.find("videoplayer");
        // The cached episode plays from the local file path, not from the server URL.
        assertEquals(ep2.getAbsolutePath(), jz.jzDataSource.getCurrentUrl());
        assertEquals("山谷来信 第2集", jz.titleTextView.getText().toString());
        host.back();
        // Edit mode, select all, then delete; this must remove every finished file and the record
        // of episode 1012.
        host.click("cache_edit_tv");
        host.click("cache_all_tv");
        host.click("cache_delete_tv");
        assertTrue(host.toasts().contains("删除成功"));
        assertTrue(host.screen().contains("cache_complete_recy: list of 0"));
        assertFalse(ep1.exists() || ep2.exists() || ep4.exists());
        assertTrue(DbUtils.getInstance().getDownInfoDetailByParentId(1012).isEmpty());
    }

    @Test
    public void myLocalListsLocalArticlesPagesOnPullUpAndOpensThem() {
        Host host = Host.home();
        // Ten local articles (list 1, type 1, ids 900..909) are added to the shared catalogue and
        // removed again in the finally block.
        JSONArray articles = host.server.catalogue.getJSONArray("home_articles");
        List<JSONObject> added = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            JSONObject article = new JSONObject();
            article.put("art_id", 900 + i);
            article.put("list", 1);
            article.put("type", 1);
            article.put("art_name", "本地简讯" + i);
            article.put("art_content", "<p>简讯" + i + "</p>");
            added.add(article);
        }
        articles.addAll(added);
        try {
            host.click("navigation_mine");
            host.click("mine_local_lvt");
            // The first page holds 10 rows; one pull-up brings it to 12, and a second pull-up
            // finds nothing more and stops loading.
            assertTrue(host.screen().contains("local_recy: list of 10"));
            RecyclerView list = (RecyclerView) host.find("local_recy");
            list.scrollToPosition(9);
            host.waitSeconds(0.5);
            host.drag("refresh", -400);
            assertTrue(host.screen().contains("local_recy: list of 12"));
            host.drag("refresh", -400);
            assertFalse(((SmartRefreshLayout) host.find("refresh")).isLoading());
            host.item("local_recy", 1);
            // Row 1 is opened as an external intent to its link, while row 0 opens in
            // WebCommonActivity.
            assertEquals(1, host.external.size());
            assertEquals("http://test.example/weather", host.external.get(0).getDataString());
            host.item("local_recy", 0);
            assertTrue(host.top() instanceof WebCommonActivity);
        } finally {
            articles.removeAll(added);
        }
    }
}
