/*
 * Drives the dubbing screens through the Host harness against the stub server, checking what is
 * shown, where each tap leads, and what the server holds afterwards. On the dubbing tab's grid,
 * position 0 is the hot-works header, 1..5 are hot works, 6 is the materials header and 7 onward
 * are materials, so grid positions 7, 8 and 10 open the first, second and fourth materials. column
 * reads a text view from every adapter row by binding a fresh holder, row fetches a laid-out row,
 * pullUp triggers loading more, takes collects recording paths from toasts, and get downloads a
 * served file so its bytes can be compared. Tests that change the catalogue restore it in a
 * finally block.
 */
package com.sollevia.app.longdatv.dubbing;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.sollevia.app.longdatv.R;
import com.sollevia.app.longdatv.activity.VideoPlayerDubActivity;
import com.sollevia.app.longdatv.framework.WebCommonActivity;
import com.sollevia.app.longdatv.host.Host;
import com.sollevia.app.longdatv.module.home.HomePeiyinDetailActivity;
import com.sollevia.app.longdatv.module.home.HomePeiyinEndPreActivity;
import com.sollevia.app.longdatv.module.home.HomePeiyinHotActivity;
import com.sollevia.app.longdatv.module.home.HomePeiyinSucaiActivity;
import com.sollevia.app.longdatv.module.home.HomePeiyinUploadActivity;
import com.sollevia.app.longdatv.module.home.HomePeiyinYulanActivity;
import com.sollevia.app.longdatv.module.login.LoginActivity;
import com.sollevia.app.longdatv.module.mine.MineProductDetailActivity2;
import com.sollevia.app.longdatv.weight.LrcView;
import com.sollevia.app.longdatv.weight.VideoJZ;
import com.sollevia.app.longdatv.weight.ijkplayer_p.IjkPlayer;
import com.zlw.main.recorderlib.RecordManager;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import stubserver.Dubbing;
import stubserver.Mine;
import stubserver.Videos;

/** Dubbing: the dubbing tab, materials, recording over a clip, upload and publishing, hot works, short videos. */
@RunWith(RobolectricTestRunner.class)
public class DubbingJobsTest {

    @Test
    public void dubbingTabShowsHotWorksAndMaterialsAndOpensEach() {
        Host host = Host.home();
        RecyclerView grid = dubbingTab(host);
        List<String> titles = column(grid, R.id.item_home_category_title_tv);
        // column skips rows that lack the given view, so header titles and item titles come back
        // as separate lists.
        assertEquals(Arrays.asList("热门配音", "素材"), titles);
        List<String> items = column(grid, R.id.item_home_category_item_title_tv);
        // Grid headers are excluded here, so this list's indexes are one less than grid positions
        // for hot works and two less for materials.
        assertEquals(Arrays.asList("草原上的约定 · 搞笑版", "湖边的少年 · 合配", "老街的茶馆 · 双人", "草原上的约定 · 清晨版",
                "小马驹回家 · 童声", "草原上的约定", "雪山下的早晨", "老街的茶馆", "小马驹回家"), items.subList(0, 9));

        // The banner's ViewPager is the first child of banner_pager; clicking slide 0 opens a web
        // page whose content extra is the rules HTML.
        ViewPager slides = (ViewPager) ((ViewGroup) host.page("container").findViewById(R.id.banner_pager)).getChildAt(0);
        slides.getChildAt(0).performClick();
        host.settle();
        assertEquals("<p>配音大赛规则</p>", host.top(WebCommonActivity.class).getIntent().getStringExtra(WebCommonActivity.CONTENTKEY));
        host.back();
        host.item(grid, 1);
        // The first hot work opens the product player with that work's file under the server's
        // files path.
        assertEquals(host.server.root + "files/work9003.mp4", host.top(MineProductDetailActivity2.class).getIntent().getStringExtra("urlkey"));
        assertTrue(host.screen().contains("草原上的约定 · 搞笑版"));
        host.back();
        host.item(grid, 0);
        assertEquals(HomePeiyinHotActivity.class, host.top().getClass());
        host.back();
        host.item(grid, 6);
        assertEquals(HomePeiyinSucaiActivity.class, host.top().getClass());
        host.back();
        host.item(grid, 8);
        assertTrue(host.screen().contains("peiyin_yulan_title_tv: 雪山下的早晨\n"));
    }

    @Test
    public void materialsListLoadsMoreOnPullUpAndOpensAMaterial() {
        Host host = Host.home();
        host.item(dubbingTab(host), 6);
        RecyclerView list = (RecyclerView) host.find("peiyin_sucai_recy");
        // The first page has 4 materials and one pull-up brings it to 6; the second pull-up adds
        // none, and the six names below are checked.
        assertEquals(4, list.getAdapter().getItemCount());
        pullUp(host, "peiyin_sucai_refersh", list);
        assertTrue(host.waitUntil(() -> list.getAdapter().getItemCount() == 6, 10));
        pullUp(host, "peiyin_sucai_refersh", list);
        assertEquals(Arrays.asList("草原上的约定", "雪山下的早晨", "老街的茶馆", "小马驹回家", "转经路上", "湖边的少年"),
                column(list, R.id.item_product_title_tv));
        host.item("peiyin_sucai_recy", 5);
        assertTrue(host.screen().contains("peiyin_yulan_title_tv: 湖边的少年\n"));
    }

    @Test
    public void recordOverAClipThenUploadAndPublishIt() throws Exception {
        Host host = Host.home();
        JSONObject account = host.logIn("13900000010", "secret1");
        host.item(dubbingTab(host), 7);
        String screen = host.screen();
        // Role names are shown in views without ids, which the screen dump writes as "-".
        for (String shown : new String[]{"peiyin_yulan_title_tv: 草原上的约定", "peiyin_yulan_laiyuan_tv: 来源：电影《草原之歌》",
                "-: 角色:\n-: 阿妈\n-: 多吉"}) {
            assertTrue(shown + " in " + screen, screen.contains(shown));
        }
        RecyclerView ranks = (RecyclerView) host.find("peiyin_yulan_rank_recy");
        assertEquals(Arrays.asList("次仁", "边巴", "拉姆"), column(ranks, R.id.item_peiyin_rank_title_tv).subList(0, 3));
        assertEquals("1280", column(ranks, R.id.item_peiyin_bofang_num_tv).get(1));
        // Keeps only the digits of the count label; the check at 620 expects one more dub work for
        // uid 1 after publishing.
        int dubs = Integer.parseInt(((TextView) host.find("peiyin_yulan_num_tv")).getText().toString().replaceAll("\\D", ""));
        IjkPlayer preview = ReflectionHelpers.getField(host.top(), "player");
        // The preview starts playing by itself, and its url is the material's clip1.mp4.
        assertTrue(host.waitUntil(preview::isPlaying, 10));
        assertEquals(host.server.root + "files/clip1.mp4", ReflectionHelpers.getField(preview, "url"));

        host.click("peiyin_yulan_record_tv");
        VideoPlayerDubActivity dub = host.top(VideoPlayerDubActivity.class);
        VideoJZ video = (VideoJZ) host.find("videoplayer");
        LrcView lyrics = (LrcView) host.find("lrc");
        assertEquals(4, lyrics.getLineCount());
        assertEquals("远处的山已经亮了", lyrics.getLineText(0));
        // The dub screen plays a version of the clip whose URL contains "novoice", with the lyrics
        // in LrcView.
        assertTrue(video.jzDataSource.getCurrentUrl().toString().contains("novoice"));
        host.click("record");
        // The countdown views 3, 2, 1 must each be shown in turn before the video starts playing.
        for (int id : new int[]{R.id.tv_3, R.id.tv_2, R.id.tv_1}) {
            assertTrue(host.waitUntil(() -> dub.findViewById(id).isShown(), 30));
        }
        assertTrue(host.waitUntil(() -> video.state == Jzvd.STATE_PLAYING, 30));
        host.waitSeconds(12);
        // After 12 s of playback, the highlighted lyric line must have moved on to this line.
        assertEquals("我们说好在河边见面", lyrics.getLineText(lyrics.getCurrentLine()));
        // The record button toggles pause and resume of both video and recording.
        host.click("record");
        assertEquals(Jzvd.STATE_PAUSE, video.state);
        host.click("record");
        assertTrue(host.waitUntil(() -> video.state == Jzvd.STATE_PLAYING, 30));
        host.waitSeconds(50);
        // Once the clip ends, the dub screen announces the take in a toast and shows the save
        // button.
        assertTrue(host.waitUntil(() -> takes(host).size() == 1 && dub.findViewById(R.id.save_dub_button).isShown(), 30));
        assertTrue(new File(takes(host).get(0)).length() > 44);
        // Re-recording restarts the video near its start (under 5000 ms), and its end announces a
        // second take.
        host.click("chongxinluzhi");
        assertTrue(host.waitUntil(() -> video.state == Jzvd.STATE_PLAYING, 30));
        assertTrue(video.getCurrentPositionWhenPlaying() < 5000);
        host.waitSeconds(62);
        assertTrue(host.waitUntil(() -> takes(host).size() == 2, 30));
        host.click("save_dub_button");
        assertTrue(host.waitUntil(() -> host.top() instanceof HomePeiyinEndPreActivity, 20));

        // The end preview must play exactly the file passed in MP4_PATH.
        String dubbed = host.top(HomePeiyinEndPreActivity.class).getIntent().getStringExtra("MP4_PATH");
        assertEquals(dubbed, ((JzvdStd) host.find("videoplayer")).jzDataSource.getCurrentUrl());
        host.click("endpre_compelete_tv");
        assertTrue(host.waitUntil(() -> host.top() instanceof HomePeiyinUploadActivity, 20));
        String uploaded = host.top().getIntent().getStringExtra("uploadurlkey");
        // The upload screen's URL points to a server copy whose bytes equal the local dubbed file.
        assertArrayEquals(Files.readAllBytes(new File(dubbed).toPath()), get(host, uploaded));

        host.click("peiyin_upload_tv");
        // Publishing with no text is refused with a prompt.
        assertTrue(host.toasts().contains("请输入内容"));
        File cover = File.createTempFile("cover", ".png");
        Files.write(cover.toPath(), new byte[]{1, 2, 3});
        host.click("peiyin_upload_changed_icon");
        // The newest external intent is the image picker, and its result is delivered as a file
        // Uri to the cover.
        Intent picker = host.external.get(host.external.size() - 1);
        shadowOf(host.top()).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(cover)));
        host.settle();
        host.type("peiyin_upload_content_et", "我的草原配音");
        host.click("peiyin_upload_tv");
        // Publishing returns to the material preview and stores the work with the uploaded URL and
        // the cover bytes.
        assertTrue(host.toasts().contains("配音发布成功"));
        assertEquals(HomePeiyinYulanActivity.class, host.top().getClass());
        JSONObject work = Mine.works(account).get(0);
        assertEquals("我的草原配音", work.getString("vod_name"));
        assertEquals(uploaded, work.getString("vod_play_url"));
        assertArrayEquals(new byte[]{1, 2, 3}, get(host, work.getString("cover_path")));
        assertEquals(dubs + 1, Dubbing.works(host.server).stream().filter(w -> w.getIntValue("uid") == 1).count());
        host.launch("module.mine.MineProductActivity");
        assertTrue(host.waitUntil(() -> host.screen().contains("我的草原配音"), 10));
    }

    @Test
    public void dubbingAsksForLoginReleasesThePreviewAndStopsOnAClipThatFailsToDownload() {
        Host host = Host.home();
        // Material 1 is the one at grid position 8; its URL is kept so the finally block can
        // restore it.
        JSONObject material = host.server.catalogue.getJSONArray("dubbing_materials").getJSONObject(1);
        String clip = material.getString("vod_url");
        RecyclerView grid = dubbingTab(host);
        host.item(grid, 8);
        IjkPlayer preview = ReflectionHelpers.getField(host.top(), "player");
        assertTrue(host.waitUntil(preview::isPlaying, 10));
        host.click("peiyin_yulan_record_tv");
        // Without a login, recording opens LoginActivity instead of the dub screen.
        assertEquals(LoginActivity.class, host.top().getClass());
        host.back();
        // Coming back from login leaves the preview paused, and leaving the preview releases its
        // player (mp becomes null).
        assertFalse(preview.isPlaying());
        host.back();
        assertNull("the paused preview is released", ReflectionHelpers.getField(preview, "mp"));
        host.logIn("13900000011", "secret1");
        try {
            // Points the material at a file the server does not have, so fetching the clip fails
            // with a toast and the app stays on the preview.
            material.put("vod_url", host.server.root + "files/missing_clip.mp4");
            host.item(grid, 8);
            host.click("peiyin_yulan_record_tv");
            assertTrue(host.waitUntil(() -> host.toasts().contains("素材下载失败"), 10));
            assertEquals(HomePeiyinYulanActivity.class, host.top().getClass());
        } finally {
            material.put("vod_url", clip);
        }
    }

    @Test
    public void closingTheDubScreenStopsItsCountdownAndRecorder() throws Exception {
        Host host = Host.home();
        host.logIn("13900000012", "secret1");
        host.item(dubbingTab(host), 10);
        host.click("peiyin_yulan_record_tv");
        host.click("record");
        host.back();
        assertEquals(HomePeiyinYulanActivity.class, host.top().getClass());
        // Sleeps past the countdown in real time, so a countdown left running after back would
        // show its error toast.
        Thread.sleep(7000); // the countdown ticks in real time
        host.settle();
        assertFalse(host.toasts().contains("配音出现问题"));
        assertTrue(!"RECORDING".equals(recorderState()));

        host.click("peiyin_yulan_record_tv");
        VideoJZ video = (VideoJZ) host.find("videoplayer");
        // Once the video plays the recorder is running; leaving must put it in STOP.
        host.click("record");
        assertTrue(host.waitUntil(() -> video.state == Jzvd.STATE_PLAYING, 30));
        host.back();
        assertEquals("STOP", recorderState());
    }

    @Test
    public void hotListPlaysOneRowAtATimeCountsPlaysCollectsSharesAndLoadsMore() {
        Host host = Host.home();
        JSONObject account = host.logIn("13900000013", "secret1");
        host.item(dubbingTab(host), 0);
        RecyclerView list = (RecyclerView) host.find("peiyin_hot_recy");
        assertEquals(5, list.getAdapter().getItemCount());
        // Play counts of 10 000 and more are shown in 万 and counts of 1000 and more in 千, each
        // with one decimal.
        assertEquals(Arrays.asList("1.5万次播放", "3.1千次播放", "2.3千次播放", "1.3千次播放", "990次播放"),
                column(list, R.id.item_hot_content_pinglun_num_tv));
        // Catalogue entry 2 is the work shown in row 0, as the url check at 691 confirms.
        JSONObject top = host.server.catalogue.getJSONArray("dubbing_works").getJSONObject(2);
        int plays = top.getIntValue("vod_play_num");

        View first = row(host, list, 0);
        first.findViewById(R.id.item_play_im).performClick();
        host.settle();
        IjkPlayer player = ReflectionHelpers.getField(host.top(), "player");
        assertTrue(host.waitUntil(player::isPlaying, 10));
        assertEquals(top.getString("vod_play_url"), ReflectionHelpers.getField(player, "url"));
        // The player is attached inside the playing row's frame; starting row 1 moves it there and
        // leaves row 0's frame empty.
        assertEquals(1, ((ViewGroup) first.findViewById(R.id.item_hot_frame)).getChildCount());
        // Each play is counted on the server.
        assertEquals(plays + 1, top.getIntValue("vod_play_num"));
        View second = row(host, list, 1);
        second.findViewById(R.id.item_hot_content_bg_im).performClick();
        host.settle();
        assertEquals(0, ((ViewGroup) first.findViewById(R.id.item_hot_frame)).getChildCount());
        assertEquals(1, ((ViewGroup) second.findViewById(R.id.item_hot_frame)).getChildCount());

        second.findViewById(R.id.item_hot_content_collect_im).performClick();
        host.settle();
        assertTrue(Videos.collects(account).containsKey("vod:9008"));
        second.findViewById(R.id.item_hot_content_share_im).performClick();
        host.settle();
        host.click("dialog_share_qq");
        // With no QQ app available, sharing ends in a toast that says so.
        assertTrue(host.toasts().stream().anyMatch(t -> t.contains("QQ is not installed")));

        pullUp(host, "peiyin_hot_refersh", list);
        // Loading more appends the older works, giving at least 8 rows.
        assertTrue(host.waitUntil(() -> list.getAdapter().getItemCount() >= 8, 10));
        assertTrue(column(list, R.id.item_hot_content_video_title).containsAll(Arrays.asList("雪山下的早晨 · 旁白", "老街的茶馆 · 方言")));
    }

    @Test
    public void dubbingDetailShowsTheWorkItsMaterialAndPlaysIt() {
        Host host = Host.home();
        // 综艺娱乐's sub-category 配音秀场: its grid opens dubbing works
        host.clickText("综艺娱乐");
        // Waits for the two sub-categories of 综艺娱乐 to load before opening the first.
        assertTrue(host.waitUntil(() -> ((RecyclerView) host.find("home_index_dubbing_menu_recy")).getAdapter().getItemCount() == 2, 10));
        host.item("home_index_dubbing_menu_recy", 0);
        host.item("thrid_content_recy", 0);
        host.top(HomePeiyinDetailActivity.class);
        String screen = host.screen();
        for (String shown : new String[]{"peiyin_detail_tv: 老街的茶馆 · 双人", "peiyin_detail_des_tv: 卓嘎的配音作品。",
                "item_thrid_menu: 普通话\nitem_thrid_menu: 藏语", "item_thrid_menu: 掌柜\nitem_thrid_menu: 卓玛",
                "item_product_title_tv: 老街的茶馆\n", "item_product_from_tv: 老街的茶馆 · 双人\n"}) {
            assertTrue(shown + " in " + screen, screen.contains(shown));
        }
        host.item("peiyin_detail_sucai_recy", 0);
        assertTrue(host.screen().contains("peiyin_yulan_title_tv: 老街的茶馆\n"));
        host.back();
        host.click("peiyin_detail_icon_rel");
        Intent play = host.top(MineProductDetailActivity2.class).getIntent();
        // Tapping the work's icon plays its own file, 9005.
        assertEquals(host.server.root + "files/work9005.mp4", play.getStringExtra("urlkey"));
        assertTrue(host.screen().contains("老街的茶馆 · 双人"));
    }

    @Test
    public void shortVideoIsRecordedUploadedAndPublishedAndABackedOutTakeIsDropped() throws Exception {
        Host host = Host.home();
        host.logIn("13900000014", "secret1");
        host.clickText("现场直播");
        host.click("add_im");
        // record returns the MediaRecorder output path of the take; tapping record_tv again stops
        // it and opens the release form.
        String take = record(host);
        host.click("record_tv");
        assertTrue(host.waitUntil(() -> host.screen().contains("relase_confirm_tv"), 10));
        host.type("relase_zhongwen_biaoti_et", "我的短片");
        host.click("relase_confirm_tv");
        // The Tibetan title is required as well as the Chinese one.
        assertTrue(host.toasts().contains("请输入藏文标题"));
        host.type("relase_zangwen_biaoti_et", "我的短片 (藏)");
        host.type("relase_title_et", "今天的草原");
        host.click("relase_confirm_tv");
        assertTrue(host.toasts().contains("短视频发布成功"));
        assertTrue(host.screen().contains("item_live_title: 我的短片\n"));
        // The newest short video is entry 0, and its uploaded bytes must equal the recorded take.
        JSONObject published = host.server.catalogue.getJSONArray("live_shorts").getJSONObject(0);
        assertArrayEquals(Files.readAllBytes(new File(take).toPath()), get(host, published.getString("vod_play_url")));
        assertEquals("今天的草原", published.getString("vod_blurb"));
        assertTrue(get(host, published.getString("cover_path")).length > 0);
        host.back();
        String second = record(host);
        host.click("record_tv");
        assertTrue(host.waitUntil(() -> host.screen().contains("relase_confirm_tv"), 10));
        // Backing out of the release form with the key deletes that take's file.
        host.backKey();
        assertFalse(new File(second).exists());
        // the published short video is one of My lives
        host.back();
        host.click("navigation_mine");
        host.click("mine_my_host_lvt");
        assertTrue(host.waitUntil(() -> host.screen().contains("我的短片"), 10));
    }

    /** Starts a take on VideoRecordActivity; returns its file. */
    private static String record(Host host) {
        host.click("record_tv");
        assertEquals("停止录制", ((TextView) host.find("record_tv")).getText().toString());
        // The shadow of the activity's private MediaRecorder gives the file the take is written
        // to.
        return shadowOf((android.media.MediaRecorder) ReflectionHelpers.getField(host.top(), "mRecorder")).getOutputPath();
    }

    /** The recordings the dub screen announced, oldest first. */
    private static List<String> takes(Host host) {
        List<String> takes = new ArrayList<>();
        // The prefix "录音文件： " is six characters, so substring(6) leaves only the path.
        for (String toast : host.toasts()) if (toast.startsWith("录音文件： ")) takes.add(toast.substring(6));
        return takes;
    }

    /** Whether the microphone is recording, paused or stopped (the recorder's state). */
    private static String recorderState() {
        // The Object cast picks the Object overload of String.valueOf, giving the state's text or
        // "null".
        return String.valueOf((Object) ReflectionHelpers.getField(RecordManager.getInstance(), "state"));
    }

    private static RecyclerView dubbingTab(Host host) {
        host.clickText(host.app.getString(R.string.woyuaopeiyin_next));
        RecyclerView grid = host.page("container").findViewById(R.id.home_index_dubbing_content_recy);
        // The grid loads from the server, so this waits until it has rows before returning it.
        assertTrue(host.waitUntil(() -> grid.getAdapter().getItemCount() > 0, 10));
        return grid;
    }

    private static void pullUp(Host host, String refreshId, RecyclerView list) {
        // Scrolling to the last row first lets the upward drag trigger loading more rather than a
        // refresh.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        host.settle();
        host.drag(refreshId, -400);
    }

    private static View row(Host host, RecyclerView list, int n) {
        list.scrollToPosition(n);
        // settle lays out the scrolled list; without it the holder for position n could be null.
        host.settle();
        return list.findViewHolderForAdapterPosition(n).itemView;
    }

    /** The text of the view with that id in each row of the list, as scrolling through it shows them. */
    @SuppressWarnings("unchecked")
    private static List<String> column(RecyclerView list, int id) {
        List<String> out = new ArrayList<>();
        // Binds a new holder for each position off-screen, so rows that are not laid out are read
        // too; rows without the view add nothing.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            TextView text = holder.itemView.findViewById(id);
            if (text != null) out.add(text.getText().toString());
        }
        return out;
    }

    private static byte[] get(Host host, String url) throws Exception {
        // Only files under the stub server's files path are fetched.
        assertTrue(url, url.startsWith(host.server.root + "files/"));
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // Copies 8 KB at a time until read returns -1; a zero return would also end the loop.
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            return out.toByteArray();
        }
    }
}
