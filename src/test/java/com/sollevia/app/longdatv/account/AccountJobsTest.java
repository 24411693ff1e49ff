/*
 * End-to-end Robolectric tests of the launch screen, the home tabs and the account flows. Each
 * test drives the app through Host, which finds views by resource name, clicks, types, goes back
 * and waits. The StubServer's catalogue and accounts supply the values each test expects. Each
 * test gets a fresh Host from Host.start() or Host.home() and checks both what the screen shows
 * and the server state, such as accounts keyed by mobile or by token. Each test uses its own
 * mobile number so accounts on the shared server do not clash, and any swapped endpoint or bus
 * subscription is restored or disposed in a finally block. The helpers at the end feed the app the
 * answers the WeChat and QQ apps would send, because neither app is installed.
 */
package com.sollevia.app.longdatv.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sollevia.app.longdatv.R;
import com.sollevia.app.longdatv.TestServer;
import com.sollevia.app.longdatv.framework.WebCommonActivity;
import com.sollevia.app.longdatv.host.Host;
import com.sollevia.app.longdatv.module.home.HomeActivity;
import com.sollevia.app.longdatv.module.login.BindPhoneActivity;
import com.sollevia.app.longdatv.module.login.LoginActivity;
import com.sollevia.app.longdatv.module.login.RegisterActivity;
import com.sollevia.app.longdatv.utils.Constants;
import com.sollevia.app.longdatv.utils.RxBus2;
import com.sollevia.app.longdatv.utils.StorageHelper;
import com.tencent.mm.opensdk.channel.a.a;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.tauth.IUiListener;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import stubserver.StubServer;

/** The start, the home shell and the account jobs, each from the launcher against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /**
     * Shared password for accounts these tests create or log in with; tests prefix it with "wrong"
     * or "new" to get a different one.
     */
    private static final String PASSWORD = "secret1";

    @Test
    public void welcomeShowsTheGuideOnceThenOneImageWithCountdownAndSkip() {
        // On first launch the guide pager has one page per entry in the catalogue's "start" array,
        // the page indicator is shown and the skip label is hidden.
        Host host = Host.start();
        ViewPager guide = (ViewPager) host.find("wel_im");
        assertEquals(host.server.catalogue.getJSONArray("start").size(), guide.getAdapter().getCount());
        assertTrue(host.find("indicator").isShown());
        assertFalse(host.top().findViewById(R.id.wel_jump_tv).isShown());
        // Selecting the last guide page and then waiting 1.5 s must end on HomeActivity.
        host.item("wel_im", guide.getAdapter().getCount() - 1);
        host.waitSeconds(1.5);
        assertTrue(host.top() instanceof HomeActivity);

        // A second launch is no longer a first run: it shows one image and no indicator, and the
        // skip label counts down as wel_tip2 followed by 3, 2 or 1 before the app goes home on its
        // own.
        Host later = Host.start();
        assertEquals(1, ((ViewPager) later.find("wel_im")).getAdapter().getCount());
        assertFalse(later.top().findViewById(R.id.indicator).isShown());
        TextView skip = (TextView) later.find("wel_jump_tv");
        assertTrue(later.waitUntil(() -> skip.getText().toString().matches(later.app.getString(R.string.wel_tip2) + "[123]"), 30));
        assertTrue(later.waitUntil(() -> later.top() instanceof HomeActivity, 60));

        // Tapping the skip label goes home at once, without waiting for the countdown.
        Host skipping = Host.start();
        skipping.click("wel_jump_tv");
        assertTrue(skipping.top() instanceof HomeActivity);
    }

    @Test
    public void welcomeGoesHomeAllTheSameWhenTheImagesCannotBeHadOrThereAreNone() {
        Map<String, StubServer.Endpoint> endpoints = ReflectionHelpers.getField(TestServer.start(), "endpoints");
        // A 500 refusal must still lead home, and the server's message must appear as a toast.
        StubServer.Endpoint images = endpoints.put("api/get_start", call -> {
            throw new StubServer.Refusal(500, "服务器繁忙");
        });
        try {
            Host host = Host.start();
            assertTrue(host.top() instanceof HomeActivity);
            assertTrue(host.toasts().contains("服务器繁忙"));
            // An empty image list must also lead home.
            endpoints.put("api/get_start", call -> new JSONArray());
            assertTrue(Host.start().top() instanceof HomeActivity);
        } finally {
            endpoints.put("api/get_start", images);
        }
    }

    @Test
    public void vipTabAsksForLoginUntilLoggedInAndLeavingNeedsASecondBackWithin2s() {
        Host host = Host.home();
        BottomNavigationView tabs = (BottomNavigationView) host.find("bottomNavigationView");
        // Selecting mine first gives the VIP tab a tab to fall back to: after login opens and the
        // user backs out, the selection must still be mine, which shows the logged-out name.
        host.click("navigation_mine");
        host.click("navigation_vip");
        assertTrue(host.top() instanceof LoginActivity);
        host.back();
        assertEquals(R.id.navigation_mine, tabs.getSelectedItemId());
        assertTrue(host.find("mine_nologin_user_name_tv").isShown());

        // Once logged in, the VIP tab can be selected and shows its buy button.
        host.logIn("13800000003", PASSWORD);
        host.click("navigation_vip");
        assertEquals(R.id.navigation_vip, tabs.getSelectedItemId());
        assertTrue(host.find("vip_buy_tv").isShown());

        // Two back presses 2.5 s apart each show the exit hint and neither finishes the screen,
        // because the second press falls outside the 2 s window; the trailing wait lets the last
        // window run out.
        String exit = host.app.getString(R.string.exit_progrom);
        host.backKey();
        host.waitSeconds(2.5);
        host.backKey();
        assertEquals(Arrays.asList(exit, exit), host.toasts().subList(host.toasts().size() - 2, host.toasts().size()));
        assertFalse(host.top().isFinishing());
        host.waitSeconds(2.5);
    }

    @Test
    public void theLanguageLabelSwitchesTheStoredChoiceAndTheLanguageOfLaterAnswers() {
        Host host = Host.home();
        // Records every activity created from here on, so the test can count how many screens each
        // language switch rebuilds.
        List<Activity> created = new ArrayList<>();
        host.app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            public void onActivityCreated(Activity activity, Bundle state) { created.add(activity); }
            public void onActivityStarted(Activity activity) { }
            public void onActivityResumed(Activity activity) { }
            public void onActivityPaused(Activity activity) { }
            public void onActivityStopped(Activity activity) { }
            public void onActivitySaveInstanceState(Activity activity, Bundle state) { }
            public void onActivityDestroyed(Activity activity) { }
        });
        // Before any switch, no title on screen carries the " (藏)" mark.
        assertFalse(host.screen().contains(" (藏)"));
        // Traced per click: after clicks 0 and 2 the stored flag is false, the label reads 中文 and
        // titles carry " (藏)"; after click 1 the opposite holds.
        int[] rebuilt = new int[3];
        for (int i = 0; i < 3; i++) {
            int before = created.size();
            host.click("home_index_changed_yuyan_tv");
            rebuilt[i] = created.size() - before;
            // The top screen must be one created after listening began, so each switch recreates
            // the visible screen.
            assertTrue(created.contains(host.top()));
            assertEquals(i % 2 == 1, StorageHelper.getYuyan());
            assertEquals(i % 2 == 0, "中文".equals(text(host, "home_index_changed_yuyan_tv")));
            assertEquals(i % 2 == 0, host.screen().contains(" (藏)"));
        }
        // Clicks 0 and 2 switch in the same direction, so they must rebuild the same number of
        // screens; a larger count on click 2 would mean screens already gone still react to the
        // switch.
        assertEquals("the screens that are gone no longer answer the switch", rebuilt[0], rebuilt[2]);
    }

    @Test
    public void registerIsRefusedWithAWrongSmsCodeAndDoneWithTheRightOne() {
        String mobile = "13800000004";
        Host host = Host.home();
        host.click("navigation_vip");
        host.click("login_register_tv");
        // The protocol label must show the agreement of app-list entry "1", rendered from HTML to
        // plain text.
        String agreement = host.server.catalogue.getJSONObject("applist").getJSONObject("1").getString("agreement");
        assertEquals(Html.fromHtml(agreement).toString(), text(host, "register_protocal_tv"));
        host.type("register_phone_et", mobile);
        host.click("register_sms_tv");
        // After a code is requested, the button turns into a disabled seconds countdown matching
        // digits followed by s, for example "59s".
        assertTrue(host.waitUntil(() -> text(host, "register_sms_tv").matches("\\d+s"), 30));
        assertFalse(host.find("register_sms_tv").isEnabled());
        String code = host.server.accounts.sentCode(mobile);
        host.type("register_sms_et", "0" + code);
        host.type("register_pwd_et", PASSWORD);
        host.click("register_tv");
        assertEquals("验证码错误", last(host.toasts()));
        assertTrue(host.top() instanceof RegisterActivity);
        // A refused registration must leave no account stored for the number.
        assertFalse(host.server.accounts.byMobile.containsKey(mobile));
        host.type("register_sms_et", code);
        host.click("register_tv");
        assertEquals("注册成功", last(host.toasts()));
        assertTrue(host.top() instanceof LoginActivity);
        // With the right code, registration returns to login and the server stores the password
        // exactly as typed.
        assertEquals(PASSWORD, host.server.accounts.byMobile.get(mobile).getString("user_pwd"));
    }

    @Test
    public void logInStoresTheTokenAndMineShowsTheAccountWhileAWrongPasswordShowsTheServersMessage() {
        String mobile = "13800000005";
        Host host = Host.home();
        JSONObject account = host.server.accounts.create(mobile, PASSWORD, "");
        host.click("navigation_mine");
        host.click("mine_nologin_user_name_tv");
        host.type("login_user_et", mobile);
        host.type("login_pwd_et", "wrong" + PASSWORD);
        host.click("login_tv");
        // A wrong password shows the server's own message, stays on login and stores no login.
        assertEquals("手机号或密码错误", last(host.toasts()));
        assertTrue(host.top() instanceof LoginActivity);
        assertFalse(StorageHelper.isLogin());
        host.type("login_pwd_et", PASSWORD);
        host.click("login_tv");
        assertTrue(host.top() instanceof HomeActivity);
        // The stored token must map to this exact account object on the server.
        assertSame(account, host.server.accounts.byToken.get(StorageHelper.getToken()));
        // Mine then shows the account's nickname and its user code prefixed with "ID:".
        assertEquals(account.getString("nickname"), text(host, "mine_user_name_tv"));
        assertEquals("ID:" + account.getString("user_code"), text(host, "mine_user_id_tv"));
    }

    @Test
    public void aForgottenPasswordIsResetWithTheSmsCodeAndTheNewOneLogsIn() {
        String mobile = "13800000006";
        Host host = Host.home();
        host.server.accounts.create(mobile, PASSWORD, "");
        host.click("navigation_vip");
        host.click("login_forget_tv");
        host.type("forget_user_et", mobile);
        // The code must be requested before sentCode has one for this number.
        host.click("forget_sms_tv");
        host.type("forget_sms_et", host.server.accounts.sentCode(mobile));
        host.type("forget_pwd_et", "new" + PASSWORD);
        host.click("forget_tv");
        // The reset ends on login with the forget_tip6 toast, and the new password must then log
        // in.
        assertEquals(host.app.getString(R.string.forget_tip6), last(host.toasts()));
        assertTrue(host.top() instanceof LoginActivity);
        host.type("login_user_et", mobile);
        host.type("login_pwd_et", "new" + PASSWORD);
        host.click("login_tv");
        assertTrue(host.top() instanceof HomeActivity);
        assertTrue(StorageHelper.isLogin());
    }

    @Test
    public void weChatAuthDeliveredByTheWeChatAppBindsAPhoneAndLogsIn() {
        String mobile = "13800000007";
        Host host = Host.home();
        host.click("navigation_vip");
        // With WeChat not installed, its button only toasts; the QQ button adds exactly one toast
        // and stays on login.
        host.click("login_wx_tv");
        assertEquals("您还未安装微信客户端", last(host.toasts()));
        int toasts = host.toasts().size();
        host.click("login_qq_tv");
        assertEquals(toasts + 1, host.toasts().size());
        assertTrue(host.top() instanceof LoginActivity);

        // A successful auth response carrying a code, delivered as WeChat would deliver it, must
        // lead to the bind-phone screen, and binding must end on home with a token for that
        // phone's account.
        SendAuth.Resp auth = new SendAuth.Resp();
        auth.errCode = BaseResp.ErrCode.ERR_OK;
        auth.code = "wx-code-7";
        fromWeChat(host, "WXEntryActivity", auth);
        bindPhone(host, mobile);
        assertTrue(host.top() instanceof HomeActivity);
        assertSame(host.server.accounts.byMobile.get(mobile), host.server.accounts.byToken.get(StorageHelper.getToken()));
    }

    @Test
    public void aQqAccountTheServerDoesNotKnowBindsAPhoneFirstThenLogsInDirectly() throws Exception {
        String mobile = "13800000008";
        Host host = Host.home();
        host.click("navigation_vip");
        // The server does not know this openid yet, so the app must go to bind a phone.
        qqAnswers(host, "qq-openid-8");
        bindPhone(host, mobile);
        assertTrue(host.top() instanceof HomeActivity);
        assertSame(host.server.accounts.byMobile.get(mobile), host.server.accounts.byToken.get(StorageHelper.getToken()));

        // With the stored token removed, the same openid must now log straight in to the same
        // account, with no bind step.
        StorageHelper.removeToken();
        host.click("navigation_vip");
        qqAnswers(host, "qq-openid-8");
        assertTrue(host.top() instanceof HomeActivity);
        assertSame(host.server.accounts.byMobile.get(mobile), host.server.accounts.byToken.get(StorageHelper.getToken()));
    }

    @Test
    public void weChatPayResultPostsSuccessForTheVipScreenAndShowsAFailureOnce() {
        Host host = Host.start();
        List<String> posted = new ArrayList<>();
        // Stands in for the VIP screen by collecting String events from the bus; it is disposed in
        // finally so it cannot leak into other tests.
        Disposable vipScreen = RxBus2.getInstance().toObservable(String.class).subscribe(posted::add);
        try {
            PayResp paid = new PayResp();
            paid.errCode = BaseResp.ErrCode.ERR_OK;
            fromWeChat(host, "WXPayEntryActivity", paid);
            // A successful payment posts 支付成功 once and also shows it as a toast.
            assertEquals(Arrays.asList("支付成功"), posted);
            assertEquals("支付成功", last(host.toasts()));
            // Denied and cancelled payments each add exactly one toast, 支付失败, and post nothing, so
            // the bus has still delivered only one event.
            for (int error : new int[]{BaseResp.ErrCode.ERR_AUTH_DENIED, BaseResp.ErrCode.ERR_USER_CANCEL}) {
                int before = host.toasts().size();
                PayResp failed = new PayResp();
                failed.errCode = error;
                fromWeChat(host, "WXPayEntryActivity", failed);
                assertEquals(Arrays.asList("支付失败"), host.toasts().subList(before, host.toasts().size()));
            }
            assertEquals(1, posted.size());
        } finally {
            vipScreen.dispose();
        }
    }

    @Test
    public void anExpiredSessionOrADisabledAccountClearsTheStoredLogin() {
        String mobile = "13800000009";
        Host host = Host.home();
        // logIn returns the server's account object, which the test changes in place later.
        JSONObject account = host.logIn(mobile, PASSWORD);
        host.click("navigation_mine");
        // Removing the token on the server makes the next account request fail as an expired
        // session, which must clear the stored login.
        host.server.accounts.byToken.remove(StorageHelper.getToken());
        host.click("mine_user_name_tv");
        assertFalse(StorageHelper.isLogin());
        host.back();
        assertTrue(host.find("mine_nologin_user_name_tv").isShown());

        host.click("mine_nologin_user_name_tv");
        host.type("login_user_et", mobile);
        host.type("login_pwd_et", PASSWORD);
        host.click("login_tv");
        assertTrue(StorageHelper.isLogin());
        // Setting user_status to 0 on the live account must also make the next request clear the
        // login.
        account.put("user_status", 0);
        host.click("mine_user_name_tv");
        assertFalse(StorageHelper.isLogin());
    }

    @Test
    public void webPagesShowAnArticleOrAUrlUnderOneTitleBar() {
        Host host = Host.home();
        // The first flipper headline is matched by art_name against the home articles to find the
        // content the web page should load.
        String headline = text(host, "filpper_content_tv1");
        host.click("filpper_content_tv1");
        assertTrue(host.top() instanceof WebCommonActivity);
        String screen = host.screen();
        // 详情 must appear exactly once on screen, which means there is a single title bar.
        assertEquals("one title", screen.indexOf("详情"), screen.lastIndexOf("详情"));
        String content = null;
        for (Object article : host.server.catalogue.getJSONArray("home_articles")) {
            if (headline.equals(((JSONObject) article).getString("art_name"))) content = ((JSONObject) article).getString("art_content");
        }
        // An article page loads its HTML as data with a base URL, not as a URL.
        assertEquals(content, shadowOf((WebView) host.find("webview")).getLastLoadDataWithBaseURL().data);
        host.click("back_im");
        assertTrue(host.top() instanceof HomeActivity);

        String url = host.server.root + "files/page.html";
        WebCommonActivity.startForUrl(host.top(), url);
        host.settle();
        assertEquals(url, shadowOf((WebView) host.find("webview")).getLastLoadedUrl());
    }

    /** The bind-phone screen: the phone, the SMS code the server sent, and bind; it answers its caller login=true. */
    private static void bindPhone(Host host, String mobile) {
        assertTrue(host.top() instanceof BindPhoneActivity);
        host.type("bind_user_et", mobile);
        host.click("bind_sms_tv");
        // The code must be requested with bind_sms_tv before sentCode can return it.
        host.type("bind_sms_et", host.server.accounts.sentCode(mobile));
        host.click("bind_phone_tv");
        assertEquals(host.app.getString(R.string.bind_tip1), last(host.toasts()));
    }

    /** QQ's answer to the login screen's Tencent.login, as the QQ app gives it when it is installed. */
    private static void qqAnswers(Host host, String openid) throws Exception {
        // The listener is read from the LoginActivity instance and called with only an openid;
        // settle lets the resulting requests and screen changes finish.
        IUiListener listener = ReflectionHelpers.getField(host.top(LoginActivity.class), "qqListener");
        listener.onComplete(new org.json.JSONObject().put("openid", openid));
        host.settle();
    }

    /** Hands a response to the app's wxapi activity the way the WeChat app sends it (its extras and checksum). */
    private static void fromWeChat(Host host, String activity, BaseResp resp) {
        // toBundle writes the response's own fields; the _mmessage_* extras name the WeChat
        // package and SDK version, and the checksum is computed with the SDK's helper over those
        // same three values.
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        String content = "weixin://sendresp?appid=" + Constants.WX_APP_ID;
        // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from the application
        // context rather than from an activity.
        host.app.startActivity(new Intent().setClassName(host.app, host.app.getPackageName() + ".wxapi." + activity)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtras(extras)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", Build.SDK_INT)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", a.a(content, Build.SDK_INT, "com.tencent.mm")));
        host.settle();
    }

    private static String text(Host host, String id) {
        return ((TextView) host.find(id)).getText().toString();
    }

    /**
     * Returns null when no toast has been shown, so assertEquals fails with a message instead of
     * an index error.
     */
    private static String last(List<String> toasts) {
        return toasts.isEmpty() ? null : toasts.get(toasts.size() - 1);
    }
}
