/*
 * Robolectric tests that drive the mine area through the Host harness against a stub server. Each
 * test seeds server state, either directly through the stubserver classes or through Request calls
 * made as the logged-in user. It then clicks through screens and checks on-screen text, toasts,
 * external intents and the server's own records. mine() logs in, opens the mine tab and stores the
 * server's account record in a field, so it must run before work(), openWork() or any check that
 * reads account. Shared helpers flatten visible text, simulate a pull-up to load more, and find
 * views inside the collections pager's current page.
 */
package com.sollevia.app.longdatv.mine;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.sollevia.app.longdatv.host.Host;
import com.sollevia.app.longdatv.http.Request;
import com.sollevia.app.longdatv.utils.StorageHelper;
import com.sollevia.app.longdatv.weight.LineViewEdit;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.Dubbing;
import stubserver.Mine;
import stubserver.Videos;

/** The mine area's jobs, from the launcher on: profile, collections, settings, feedback, works, lives, VIP. */
@RunWith(RobolectricTestRunner.class)
public class MineJobsTest {

    /**
     * The server's live record for the logged-in mobile, set by mine(). Tests read it to check
     * results and sometimes write to it to change what the app later loads.
     */
    private JSONObject account;

    /** Home, logged in with a new account, on the mine tab. */
    private Host mine(String mobile) {
        Host host = Host.home();
        host.logIn(mobile, "secret1");
        // Looked up only after logIn, so the record for this mobile already exists on the server.
        account = host.server.accounts.byMobile.get(mobile);
        host.click("navigation_mine");
        return host;
    }

    private static String top(Host host) {
        // Activities are compared by simple class name, e.g. "HomeActivity".
        return host.top().getClass().getSimpleName();
    }

    private static String text(Host host, String id) {
        return ((TextView) host.find(id)).getText().toString();
    }

    /** The texts shown inside a view, one a line. */
    private static String texts(View view) {
        // Hidden views add nothing, so tabs or rows that are not showing stay out of the result.
        if (!view.isShown()) return "";
        // A TextView ends the recursion; each text is followed by a newline, so two labels give
        // "a\nb\n".
        if (view instanceof TextView) return ((TextView) view).getText() + "\n";
        StringBuilder out = new StringBuilder();
        // The instanceof test sits in the loop condition, so a plain View that is not a group
        // yields "" and children come in index order.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            out.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }

    /** Scrolls the list to its end and pulls its refresh layout up by 300px, as a finger does. */
    private static void pullUp(Host host, RecyclerView list) {
        // Scrolling far past the end puts the list at its last row before the drag starts.
        list.scrollBy(0, 100000);
        // Assumes the list's direct parent is the refresh layout that handles the drag.
        View refresh = (View) list.getParent();
        long t = SystemClock.uptimeMillis();
        // Twelve events, 10ms apart: DOWN at step 0, MOVE for 1 to 10, UP at 11. y goes 400, 370 …
        // 100 and stays at 100 for UP, a 300px upward drag.
        for (int step = 0; step <= 11; step++) {
            int action = step == 0 ? MotionEvent.ACTION_DOWN : step == 11 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent event = MotionEvent.obtain(t, t + step * 10, action, 100, 400 - 30 * Math.min(step, 10), 0);
            refresh.dispatchTouchEvent(event);
            // Each obtained event goes back to the pool once it has been dispatched.
            event.recycle();
        }
        // Lets the load-more request and the list update finish before callers count rows.
        host.settle();
    }

    /** A view of the collections tab that is showing. */
    private static View tab(Host host, String id) {
        ViewPager pager = (ViewPager) host.find("viewpager");
        // Takes the fragment for the pager's current item, so results change as host.item switches
        // tabs.
        View page = ((FragmentPagerItemAdapter) pager.getAdapter()).getPage(pager.getCurrentItem()).getView();
        // Id names are resolved to resource ids at run time; lookup is limited to the current
        // page, so same-named views in other tabs are not found.
        return page.findViewById(host.app.getResources().getIdentifier(id, "id", host.app.getPackageName()));
    }

    private static int rows(Host host) {
        return ((RecyclerView) tab(host, "collect_recy")).getAdapter().getItemCount();
    }

    private static void click(Host host, View view) {
        // Used for views that host.click cannot address by id, such as list rows and views inside
        // the current tab; settle runs whatever the click posted.
        view.performClick();
        host.settle();
    }

    private static int count(Host host, String list) {
        return ((RecyclerView) host.find(list)).getAdapter().getItemCount();
    }

    private JSONObject work(Host host, int id, int type, int status) {
        // Single-quoted JSON parsed by fastjson. Picture and play URLs point under the stub server
        // root, vod_time is fixed at 1600000000, which the lives test expects to show as
        // 2020-09-13, and each work carries two roles.
        JSONObject work = JSON.parseObject("{'vod_pic':'" + host.server.root + "files/w" + id + ".png','vod_play_url':'"
                + host.server.root + "files/work9001.mp4','vod_time':1600000000,'source':{'role':[{'id':1,'name':'卓玛','sex':2},"
                + "{'id':2,'name':'扎西','sex':1}]}}");
        work.put("vod_id", id);
        work.put("vod_name", "作品" + id);
        work.put("type", type);
        work.put("vod_status", status);
        // Adds to the works list of the account set by mine(), so mine must have run first.
        Mine.works(account).add(work);
        return work;
    }

    @Test
    public void minePageShowsTheAccountAndEachRowOpensItsScreen() {
        Host host = Host.home();
        host.click("navigation_mine");
        // Logged out, the mine tab shows the login prompt and a row click leads to LoginActivity.
        assertEquals("点击登录", text(host, "mine_nologin_user_name_tv"));
        host.click("mine_feedback_lvt");
        assertEquals("LoginActivity", top(host));
        host.back();
        host.logIn("13800000001", "secret1");
        host.click("navigation_mine");
        assertEquals("用户0001", text(host, "mine_user_name_tv"));
        // The expected ID line is built from the user_code the server assigned at login.
        assertEquals("ID:10001".replace("10001", host.server.accounts.byMobile.get("13800000001").getString("user_code")),
                text(host, "mine_user_id_tv"));
        // A fresh account is not VIP, so the crown image is absent.
        assertFalse(host.screen().contains("mine_vip_huangguan_im"));
        String[][] rows = {{"mine_my_product_lvt", "MineProductActivity"}, {"mine_my_host_lvt", "MineHostActivity"},
                {"mine_cache_lvt", "MineCacheActivity"}, {"mine_collect_lvt", "UserCollectActivity"},
                {"mine_local_lvt", "MineLocalActivity"}, {"mine_feedback_lvt", "MineFeedBackActivity"},
                {"mine_set_lvt", "MineSetActivity"}, {"mine_icon_im", "UserInfoActivity"}};
        // Each pair is a row id and the activity it should open; back_im returns to HomeActivity,
        // so every click starts from the mine tab.
        for (String[] row : rows) {
            host.click(row[0]);
            assertEquals(row[1], top(host));
            host.click("back_im");
            assertEquals("HomeActivity", top(host));
        }
    }

    @Test
    public void profileEditSavesNicknameGenderAndAvatar() throws Exception {
        Host host = mine("13800000002");
        host.click("mine_user_name_tv");
        LineViewEdit nickname = (LineViewEdit) host.find("userinfo_nickname_lve");
        // The trailing surrogate pair is an emoji, which the field rejects with a toast.
        nickname.getContentTextView().setText("雪莲\ud83d\ude00");
        host.settle();
        assertTrue(host.toasts().contains("不支持输入表情"));
        // 21 characters long; the field keeps only the first 16.
        String name = "雪域高原上的一朵格桑花和一只小小的白色牦牛";
        nickname.getContentTextView().setText(name);
        assertEquals(name.substring(0, 16), nickname.getText().toString());
        host.click("userinfo_gender_lvt");
        // Picking "nv" is expected to store user_sex 2 on the server.
        host.click("nv");
        assertTrue(host.screen().contains("女"));
        host.click("userinfo_icon_im");
        // The last external intent is the one the avatar click just sent.
        Intent picker = host.external.get(host.external.size() - 1);
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        File picked = new File(host.app.getCacheDir(), "me.png");
        // A small file whose bytes are compared after the upload.
        Files.write(picked.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        // Delivers the picked file's Uri as the picker's result, as if the user had chosen it.
        shadowOf(host.top()).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        host.settle();
        host.click("userinfo_save_tv");
        assertTrue(host.toasts().contains("修改成功"));
        assertEquals("HomeActivity", top(host));
        assertEquals(name.substring(0, 16), text(host, "mine_user_name_tv"));
        assertEquals(2, account.getIntValue("user_sex"));
        String thumb = account.getString("user_thumb");
        // The saved thumb must be a file served from the stub server under files/ whose name ends
        // in me.png.
        assertTrue(thumb, thumb.startsWith(host.server.root + "files/") && thumb.endsWith("me.png"));
        // Downloading the thumb must give back exactly the bytes that were picked.
        try (InputStream in = new URL(thumb).openStream()) {
            assertArrayEquals(Files.readAllBytes(picked.toPath()), readAll(in));
        }
    }

    private static byte[] readAll(InputStream in) throws Exception {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        // InputStream.read returns -1 at end of stream; the buffer is never empty, so a result
        // above zero means data remains.
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    @Test
    public void collectionsListPageEditAndDeleteInEachTab() {
        Host host = mine("13800000003");
        // Seeds two video collects, one book collect and eight dubbing collects, 9001 to 9008,
        // before the screen opens.
        Request.getIntence().getVideoCollectAdd(101, 1011).blockingFirst();
        Request.getIntence().getVideoCollectAdd(102, 0).blockingFirst();
        Request.getIntence().getDuwuCollect(1).blockingFirst();
        for (int id = 9001; id <= 9008; id++) Request.getIntence().getVideoCollectAdd(id).blockingFirst();
        host.click("mine_collect_lvt");
        assertTrue(host.waitUntil(() -> rows(host) == 2, 10));
        String videos = texts(tab(host, "collect_recy"));
        // Splitting on 更新至 into three parts means exactly two video rows carry an update line.
        assertTrue(videos, videos.contains("山谷来信\n更新至") && videos.split("更新至").length == 3);
        click(host, ((RecyclerView) tab(host, "collect_recy")).getChildAt(0));
        assertEquals("HomeDetailActivity", top(host));
        host.back();
        // In edit mode the button reads 取消; deleting all rows turns it back to 编辑.
        host.click("collect_edit_tv");
        assertEquals("取消", text(host, "collect_edit_tv"));
        click(host, tab(host, "collect_select_all_tv"));
        click(host, tab(host, "collect_delete_tv"));
        assertEquals("编辑", text(host, "collect_edit_tv"));
        assertTrue(host.waitUntil(() -> rows(host) == 0, 10));
        // The server keeps no video entries after the bulk delete.
        assertFalse(Videos.collects(account).toString().contains("video"));

        host.item("viewpager", 1);
        assertTrue(host.waitUntil(() -> rows(host) == 1, 10));
        String books = texts(tab(host, "collect_recy"));
        // The book row's episode count must match the size of booksn for the first catalogue book.
        assertTrue(books, books.contains("更新至" + host.server.catalogue.getJSONArray("books_list").getJSONObject(0)
                .getJSONArray("booksn").size() + "集"));

        host.item("viewpager", 2);
        RecyclerView works = (RecyclerView) tab(host, "collect_recy");
        // The dubbing tab's first page shows six of the eight collects.
        assertTrue(host.waitUntil(() -> works.getAdapter().getItemCount() == 6, 10));
        // Edit mode is switched on, then tabs are switched away and back before the pull-up loads
        // the next page.
        host.click("collect_edit_tv");
        host.item("viewpager", 1);
        host.item("viewpager", 2);
        pullUp(host, works);
        assertTrue(host.waitUntil(() -> works.getAdapter().getItemCount() == 8, 10));
        host.click("collect_edit_tv");
        works.scrollToPosition(0);
        host.settle();
        // After scrolling to the top, the first row is the last-collected work, vod:9008, and only
        // its checkbox is ticked.
        click(host, works.getChildAt(0).findViewById(host.app.getResources().getIdentifier("item_collect_check", "id",
                host.app.getPackageName())));
        click(host, tab(host, "collect_delete_tv"));
        // After the delete the list reloads to a first page of six, while the server still holds
        // seven entries.
        assertTrue(host.waitUntil(() -> works.getAdapter().getItemCount() == 6, 10));
        assertEquals(7, Videos.collects(account).size());
        assertFalse(Videos.collects(account).containsKey("vod:9008"));
    }

    private static String lastToast(Host host) {
        // Returns "" when no toast has been shown, so callers can compare without a size check.
        return host.toasts().isEmpty() ? "" : host.toasts().get(host.toasts().size() - 1);
    }

    private static boolean shown(Host host, String id) {
        try {
            // host.find is treated as throwing IllegalArgumentException for a view it cannot find,
            // which counts here as not shown.
            return host.find(id) != null;
        } catch (IllegalArgumentException notShown) {
            return false;
        }
    }

    @Test
    public void settingsSizeAndClearTheCacheDialAboutAndLogOutOnTheServerToo() throws Exception {
        Host host = mine("13800000004");
        File cached = new File(Glide.getPhotoCacheDir(host.app), "cached.0");
        // A 4096-byte file in Glide's photo cache makes the shown cache size non-zero.
        Files.write(cached.toPath(), new byte[4096]);
        host.click("mine_set_lvt");
        // The size is shown with two decimals and a KB or MB unit.
        assertTrue(text(host, "set_cache_tv"), text(host, "set_cache_tv").matches("\\d+\\.\\d\\d(KB|MB)"));
        host.click("cache_rel");
        assertEquals("0.00Byte", text(host, "set_cache_tv"));
        assertEquals("清理成功", lastToast(host));
        // The contact phone and about text come from the catalogue's applist entry "1".
        JSONObject app = host.server.catalogue.getJSONObject("applist").getJSONObject("1");
        assertEquals(app.getString("phone"), text(host, "set_contract_tv"));
        host.click("set_contract_rel");
        Intent dial = host.external.get(host.external.size() - 1);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + app.getString("phone"), dial.getDataString());
        host.click("set_about_us_lvt");
        // The about screen shows the description with its HTML markup removed.
        assertEquals(android.text.Html.fromHtml(app.getString("description")).toString(), text(host, "about_des_tv"));
        host.click("back_im");
        // The token is read before logout so it can be replayed against the server afterwards.
        String token = StorageHelper.getToken();
        host.click("set_logout");
        assertEquals("已退出登录", lastToast(host));
        assertEquals("LoginActivity", top(host));
        assertFalse(StorageHelper.isLogin());
        try (InputStream in = new URL(host.server.root + "user/data?token=" + token).openStream()) {
            // The old token must now be rejected, which shows logout also ended the session on the
            // server.
            assertTrue(new String(readAll(in), "UTF-8").contains("token令牌错误"));
        }
    }

    @Test
    public void feedbackAsksForContentThenContactAndIsStored() {
        Host host = mine("13800000005");
        host.click("mine_feedback_lvt");
        // Checks run in order: empty content is reported first, then empty contact.
        host.click("feedback_submit_tv");
        assertEquals("请输入反馈内容", lastToast(host));
        host.type("feedback_content_et", "播放时偶尔卡顿");
        host.click("feedback_submit_tv");
        assertEquals("请输入联系方式", lastToast(host));
        host.type("feedback_contract_et", "qq 12345");
        host.click("feedback_submit_tv");
        assertEquals("提交成功，感谢您的反馈", lastToast(host));
        // Submitting does not close the feedback screen.
        assertEquals("MineFeedBackActivity", top(host));
        // The newest stored feedback must carry this account's id and the two typed texts.
        JSONObject sent = Mine.FEEDBACK.get(Mine.FEEDBACK.size() - 1);
        assertEquals(Arrays.asList(account.getIntValue("id"), "播放时偶尔卡顿", "qq 12345"),
                Arrays.asList(sent.getIntValue("user_id"), sent.getString("content"), sent.getString("contact")));
    }

    @Test
    public void myWorksShowStatusAndRolesPageOnPullUpAndDeleteFromThePlayer() {
        Host host = mine("13800000006");
        // Seven type-2 works with status alternating 1, 0 from 7001, plus one type-1 work.
        for (int i = 1; i <= 7; i++) work(host, 7000 + i, 2, i % 2);
        work(host, 7100, 1, 1);
        host.click("mine_my_product_lvt");
        RecyclerView list = (RecyclerView) host.find("product_recy");
        // A first page of six, although eight works exist.
        assertTrue(host.waitUntil(() -> list.getAdapter().getItemCount() == 6, 10));
        String shown = texts(list);
        // The newest work comes first; status 1 shows 已通过 and status 0 shows 待审核, and the role
        // names are listed.
        assertTrue(shown, shown.startsWith("作品7007\n已通过\n") && shown.contains("作品7006\n待审核\n") && shown.contains("卓玛\n扎西\n"));
        pullUp(host, list);
        // Pull-up adds one row and stops at seven, so the type-1 work 7100 is not listed here.
        assertTrue(host.waitUntil(() -> list.getAdapter().getItemCount() == 7, 10));
        list.scrollToPosition(0);
        host.item("product_recy", 0);
        assertEquals("MineProductDetailActivity", top(host));
        // The detail screen shows the account's nickname as the author.
        assertEquals(account.getString("nickname"), text(host, "tv_name"));
        host.click("delete_im");
        assertEquals("删除成功", lastToast(host));
        assertEquals("MineProductActivity", top(host));
        // Back on the list, it reloads to six rows and 7007 is gone.
        assertTrue(host.waitUntil(() -> list.getAdapter().getItemCount() == 6 && !texts(list).contains("作品7007"), 10));
        // The server drops one of its eight works.
        assertEquals(7, Mine.works(account).size());
    }

    @Test
    public void myLivesShowTheirDateAndTheDebugMergeKeepsEveryByte() throws Exception {
        // Fixed seeds make both byte arrays the same on every run.
        byte[] first = new byte[5000];
        byte[] second = new byte[3000];
        new java.util.Random(1).nextBytes(first);
        new java.util.Random(2).nextBytes(second);
        File sd = Environment.getExternalStorageDirectory();
        Files.write(new File(sd, "test2.mp3").toPath(), first);
        Files.write(new File(sd, "test4.mp3").toPath(), second);
        Host host = mine("13800000007");
        work(host, 7200, 1, 1);
        work(host, 7201, 1, 1);
        host.click("mine_my_host_lvt");
        RecyclerView list = (RecyclerView) host.find("host_recy");
        assertTrue(host.waitUntil(() -> list.getAdapter().getItemCount() == 2, 10));
        // Both type-1 works are listed newest first, with the date taken from vod_time.
        assertTrue(texts(list), texts(list).startsWith("作品7201\n2020-09-13\n作品7200\n"));
        File merged = new File(sd, "test8.mp3");
        // Opening the lives list is expected to write test8.mp3, which must equal test2.mp3
        // followed by test4.mp3, byte for byte.
        assertTrue(host.waitUntil(() -> merged.length() >= 7988, 10));
        byte[] both = Arrays.copyOf(first, 8000);
        System.arraycopy(second, 0, both, 5000, 3000);
        assertArrayEquals(both, Files.readAllBytes(merged.toPath()));
        host.item("host_recy", 0);
        host.click("delete_im");
        assertTrue(host.waitUntil(() -> list.getAdapter().getItemCount() == 1, 10));
        // Deleting the first row removes 7201, leaving 7200 first in the server's list.
        assertEquals(7200, Mine.works(account).get(0).getIntValue("vod_id"));
    }

    /** Collects the dubbing work and opens it from the collections' dubbing tab. */
    private Host openWork(String mobile, int id) {
        Host host = mine(mobile);
        // The collect is made as the logged-in user, so the dubbing tab has exactly one row.
        Request.getIntence().getVideoCollectAdd(id).blockingFirst();
        host.click("mine_collect_lvt");
        host.item("viewpager", 2);
        assertTrue(host.waitUntil(() -> rows(host) == 1, 10));
        click(host, ((RecyclerView) tab(host, "collect_recy")).getChildAt(0));
        assertEquals("MineProductDetailActivity2", top(host));
        return host;
    }

    private static int drawable(Host host, String id) {
        // Robolectric's shadow reports which drawable resource the image was built from.
        return shadowOf(((android.widget.ImageView) host.find(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void dubbingPlayerPlaysTheWorkCountsThePlayAndTogglesCollect() throws Exception {
        // The work is read from the stub server before opening, so its play count can be compared
        // before and after playback.
        JSONObject work = Dubbing.work(stubserver.StubServer.get(), 9002);
        int plays = work.getIntValue("vod_play_num");
        Host host = openWork("13800000008", 9002);
        assertEquals(work.getString("vod_name"), text(host, "item_hot_content_video_title"));
        assertEquals(String.valueOf(plays), text(host, "item_hot_content_pinglun_num_tv"));
        // The activity's player field is read by reflection to check its URL and playing state.
        Object player = org.robolectric.util.ReflectionHelpers.getField(host.top(), "player");
        assertEquals(work.getString("vod_play_url"), org.robolectric.util.ReflectionHelpers.getField(player, "url"));
        assertTrue(host.waitUntil(() -> ((com.sollevia.app.longdatv.weight.ijkplayer_p.IjkPlayer) player).isPlaying(), 10));
        // Starting playback adds exactly one play on the server.
        assertEquals(plays + 1, work.getIntValue("vod_play_num"));
        // The work was collected in openWork, so the icon starts filled; two clicks remove and
        // then restore the collect.
        assertEquals(com.sollevia.app.longdatv.R.drawable.icon_detail_collected, drawable(host, "item_hot_content_collect_im"));
        host.click("item_hot_content_collect_im");
        assertEquals(com.sollevia.app.longdatv.R.drawable.icon_detail_collect, drawable(host, "item_hot_content_collect_im"));
        host.click("item_hot_content_collect_im");
        assertEquals(com.sollevia.app.longdatv.R.drawable.icon_detail_collected, drawable(host, "item_hot_content_collect_im"));
        assertTrue(Videos.collects(account).containsKey("vod:9002"));
    }

    @Test
    public void shareFromAWorksPlayerHandsOffToWeChatAndQq() {
        Host host = openWork("13800000011", 9003);
        // Each pair is a share button id and the toast it should show.
        String[][] targets = {{"dialog_share_qq", "QQ"}, {"dialog_share_kongjian", "QQ空间"}, {"dialog_share_wx", "微信"},
                {"dialog_share_wx_fre", "朋友圈"}};
        for (String[] target : targets) {
            host.click("item_hot_content_share_im");
            host.click(target[0]);
            assertEquals(target[1], lastToast(host));
            // After each choice the share dialog is dismissed.
            assertFalse(shown(host, "dialog_share_cancle"));
        }
        // At least one QQ target is expected to report the SDK's not-installed error as a toast.
        assertTrue(host.toasts().contains("onError code:-6, msg:QQ is not installed, detail:this build has no QQ SDK"));
    }

    @Test
    public void buyingVipLeavesOrdersUnpaidAndOnlyAVipAccountShowsTheCrown() {
        Host host = mine("13800000009");
        host.click("navigation_vip");
        assertEquals(Arrays.asList("¥30.00", "¥80.00", "¥298.00", account.getString("nickname")),
                Arrays.asList(text(host, "vip_month_money_orgin_tv"), text(host, "vip_quarter_money_orgin_tv"),
                        text(host, "vip_year_money_orgin_tv"), text(host, "vip_custom_tv")));
        // Only the month plan shows its tip image.
        assertTrue(shown(host, "vip_month_tip_im") && !shown(host, "vip_year_tip_im"));
        host.click("year_lin");
        host.click("vip_buy_tv");
        host.click("dialog_alipay_lin");
        // The Alipay attempt ends with a cancel toast, and the order stays unpaid.
        assertTrue(host.waitUntil(() -> "支付取消".equals(lastToast(host)), 10));
        host.click("vip_buy_tv");
        host.click("dialog_wxpay_lin");
        java.util.List<JSONObject> orders = Mine.ORDERS.get(account.getIntValue("id"));
        assertEquals(2, orders.size());
        for (int i = 0; i < 2; i++) {
            // Both orders are for card 3 at 298.00 with order_status 1; pay_id is 1 for Alipay and
            // 2 for WeChat.
            assertEquals(Arrays.asList(3, i + 1, 1, "298.00"), Arrays.asList(orders.get(i).getIntValue("cardid"),
                    orders.get(i).getIntValue("pay_id"), orders.get(i).getIntValue("order_status"), orders.get(i).getString("order_price")));
        }
        assertFalse(host.toasts().contains("支付成功") || StorageHelper.isVip() || shown(host, "vip_huangguan_tip_im"));
        // Makes the account VIP directly on the server, since neither order was paid.
        account.put("user_type", 2);
        account.put("vip_time", "2027-12-31");
        // Opening the history and coming back makes the VIP page reload the account and show the
        // crown and expiry date.
        host.click("vip_buy_history");
        host.click("back_im");
        assertTrue(shown(host, "vip_huangguan_tip_im"));
        assertEquals(Arrays.asList("到期时间", "VIP:2027-12-31"), Arrays.asList(text(host, "vip_tip"), text(host, "vip_time")));
        host.click("navigation_mine");
        assertTrue(shown(host, "mine_vip_huangguan_im"));
    }

    @Test
    public void vipHistoryListsTheOrdersAndAddsTheNextPageOnPullUp() {
        Host host = mine("13800000010");
        // Seven orders: the first uses "3" and the other six "1", with the first argument
        // alternating 1 and 2.
        for (int i = 0; i < 7; i++) Request.getIntence().getOrderInfoRes(i % 2 + 1, String.valueOf(i == 0 ? 3 : 1)).blockingFirst();
        host.click("navigation_vip");
        host.click("vip_buy_history");
        RecyclerView list = (RecyclerView) host.find("vip_history_recy");
        assertTrue(host.waitUntil(() -> list.getAdapter().getItemCount() == 6, 10));
        // The first page holds the six newest orders, all month cards at 30.00 awaiting payment,
        // each with a full timestamp.
        assertTrue(texts(list), texts(list).matches("(月卡VIP\n待支付\n\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d\n30.00\n)+"));
        pullUp(host, list);
        assertTrue(host.waitUntil(() -> list.getAdapter().getItemCount() == 7, 10));
        list.scrollBy(0, 100000);
        // The oldest order, the year card at 298.00, only appears at the end after the pull-up.
        assertTrue(texts(list), texts(list).contains("年卡VIP\n待支付\n") && texts(list).endsWith("298.00\n"));
    }
}
