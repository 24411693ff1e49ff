/*
 * Drives the home screens through Host from the launcher and checks what the server's data makes
 * them show. This covers the tab strip, the recommend page, category tabs, topic pages, the filter
 * grid, search, watch history and the language toggle. Asynchronous loads are awaited by
 * awaitCount, which polls a RecyclerView's adapter count through host.waitUntil and then asserts
 * it. rows and check scroll each row into place before reading or ticking it. Some tests change
 * server state that a later Host sees, such as the catalogue's home_categories, the endpoints map
 * and Videos.LOOKS. The category test restores the catalogue in finally, and the poster test puts
 * its endpoint back itself.
 */
package com.sollevia.app.longdatv.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.sollevia.app.longdatv.R;
import com.sollevia.app.longdatv.framework.WebCommonActivity;
import com.sollevia.app.longdatv.host.Host;
import com.sollevia.app.longdatv.module.home.HomeActivity;
import com.sollevia.app.longdatv.module.home.HomeDetailActivity;
import com.sollevia.app.longdatv.module.home.HomeSecondActivity;
import com.sollevia.app.longdatv.module.home.fragment.HomeIndexDubbingFragment;
import com.sollevia.app.longdatv.module.home.fragment.HomeIndexFragment;
import com.sollevia.app.longdatv.module.home.fragment.HomeIndexLiveFragment;
import com.sollevia.app.longdatv.module.home.fragment.HomeIndexNoNewsFragment;
import com.sollevia.app.longdatv.module.home.fragment.HomeIndexRecommondFragment;
import com.sollevia.app.longdatv.module.home.fragment.HomeIndexVoicedFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import stubserver.StubServer;
import stubserver.Videos;

/** The home tabs, browsing, search and watch history, driven from the launcher against the server stand-in ("home_..." data). */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    @Test
    public void theTabStripSplicesTheLocalTabsAndThePickerSelectsOne() {
        Host host = Host.home();
        ViewPager tabs = tabs(host);
        List<String> titles = titles(tabs);
        // The local tabs 我要配音, 有声读物 and 现场直播 sit at slots 4, 6 and 7 among the server categories;
        // the reduced catalogue below shows the same three trailing the server ones.
        assertEquals(Arrays.asList("推荐", "藏语电视剧", "藏语动漫", "民族影音", "我要配音", "综艺娱乐", "有声读物", "现场直播",
                "在线讲坛", "藏语电影"), titles);
        // Server categories share HomeIndexNoNewsFragment, while the first tab and each local tab
        // have their own fragment type.
        List<Class<?>> kinds = Arrays.asList(HomeIndexRecommondFragment.class, HomeIndexNoNewsFragment.class,
                HomeIndexNoNewsFragment.class, HomeIndexNoNewsFragment.class, HomeIndexDubbingFragment.class,
                HomeIndexNoNewsFragment.class, HomeIndexVoicedFragment.class, HomeIndexLiveFragment.class,
                HomeIndexNoNewsFragment.class, HomeIndexNoNewsFragment.class);
        for (int i = 0; i < titles.size(); i++) {
            host.clickText(titles.get(i));
            assertEquals(i, tabs.getCurrentItem());
            // The title is the assertion message, so a mismatch names the tab.
            assertEquals(titles.get(i), kinds.get(i), page(tabs, i).getClass());
        }
        // Tab 9 is the last one the loop selected, and its content list should fill to four items.
        awaitCount(host, 4, () -> page(tabs, 9).getView().findViewById(R.id.home_index_dubbing_content_recy));

        host.click("home_index_category_im");
        // The picker lists the ten categories, and choosing item 2 returns to HomeActivity with
        // tab 2 selected.
        awaitCount(host, 10, () -> host.find("home_category_recy"));
        host.item("home_category_recy", 2);
        assertEquals(HomeActivity.class, host.top().getClass());
        assertEquals(2, tabs.getCurrentItem());

        // With fewer than four server categories the local tabs follow them.
        JSONArray categories = host.server.catalogue.getJSONArray("home_categories");
        // A shallow copy of the full array, put back in finally because the Host started below
        // sees the same catalogue.
        JSONArray all = (JSONArray) categories.clone();
        // Keeps child categories and the top-level ones with type_id 1 to 3, which is fewer than
        // four server categories.
        categories.removeIf(c -> ((JSONObject) c).getIntValue("type_pid") == 0 && ((JSONObject) c).getIntValue("type_id") > 3);
        try {
            Host few = Host.start();
            few.click("wel_jump_tv");
            // Six tabs now, with the three local tabs following the server categories; the picker
            // then shows six entries.
            assertEquals(Arrays.asList("推荐", "藏语电视剧", "藏语动漫", "我要配音", "有声读物", "现场直播"), titles(tabs(few)));
            few.click("home_index_category_im");
            awaitCount(few, 6, () -> few.find("home_category_recy"));
        } finally {
            host.server.catalogue.put("home_categories", all);
        }
    }

    private static List<String> titles(ViewPager tabs) {
        List<String> titles = new ArrayList<>();
        // Reads each page title in pager order from the adapter.
        for (int i = 0; i < tabs.getAdapter().getCount(); i++) titles.add(tabs.getAdapter().getPageTitle(i).toString());
        return titles;
    }

    @Test
    public void theRecommendTabShowsShortcutsTickerCarouselAndSectionsThatOpenTheirScreens() {
        Host host = Host.home();
        awaitCount(host, 10, () -> host.find("home_index_category_recy"));
        // host.screen() is read as "view id: text" pairs, which the loop below looks for.
        String screen = host.screen();
        for (String shown : new String[]{"item_menu_tv: 历史记录", "item_menu_tv: 藏语电视剧", "filpper_content_tv1: 藏历新年活动开始报名",
                "filpper_content_tv2: 高原电影节今日开幕"}) {
            assertTrue(shown + " in " + screen, screen.contains(shown));
        }

        host.click("filpper_content_tv1");
        // The first ticker item opens WebCommonActivity with its HTML passed under CONTENTKEY.
        assertEquals("<p>藏历新年活动报名说明。</p>", host.top(WebCommonActivity.class).getIntent().getStringExtra(WebCommonActivity.CONTENTKEY));
        host.back();
        host.click("filpper_content_tv2");
        // The second ticker item has a link instead, so it opens as an external intent, and
        // host.external holds the latest one last.
        assertEquals("http://test.example/news/2", host.external.get(host.external.size() - 1).getDataString());

        tapBanner(host, 0);
        // Slide 0 is a video and opens the detail screen for 101, while slide 1 carries a URL and
        // opens WebCommonActivity under URLKEY.
        assertEquals(101, detailId(host));
        host.back();
        tapBanner(host, 1);
        assertEquals("http://test.example/festival", host.top(WebCommonActivity.class).getIntent().getStringExtra(WebCommonActivity.URLKEY));
        host.back();

        // Item 6 of the section list is a poster that opens video 114.
        host.item("home_index_category_recy", 6);
        assertEquals(114, detailId(host));
    }

    @Test
    public void aCategoryTabShowsItsOwnSectionsAndHidesAnEmptyCarousel() {
        Host host = Host.home();
        ViewPager tabs = tabs(host);
        host.clickText("藏语电视剧");
        awaitCount(host, 8, () -> page(tabs, 1).getView().findViewById(R.id.home_index_dubbing_content_recy));
        View tab = page(tabs, 1).getView();
        // Tab 1 shows its own two menu shortcuts and a visible carousel, unlike tab 2 below, whose
        // empty carousel is GONE.
        assertEquals(2, count(tab.findViewById(R.id.home_index_dubbing_menu_recy)));
        assertEquals(View.VISIBLE, tab.findViewById(R.id.banner_pager).getVisibility());
        assertTrue(host.screen().contains("item_home_category_title_tv: 精选好剧"));

        host.clickText("藏语动漫");
        awaitCount(host, 4, () -> page(tabs, 2).getView().findViewById(R.id.home_index_dubbing_content_recy));
        assertEquals(View.GONE, page(tabs, 2).getView().findViewById(R.id.banner_pager).getVisibility());
        // Item 2 of tab 2's content opens video 106.
        host.item(page(tabs, 2).getView().findViewById(R.id.home_index_dubbing_content_recy), 2);
        assertEquals(106, detailId(host));
    }

    @Test
    public void aTopicsMoreOpensItsTabAndPagesOfPostersLoadMoreOnPullUp() {
        Host host = Host.home();
        awaitCount(host, 10, () -> host.find("home_index_category_recy"));
        // Item 5 is a topic's more entry, opening HomeSecondActivity with one page per topic.
        host.item("home_index_category_recy", 5);
        ViewPager topics = (ViewPager) host.find("container");
        assertEquals(HomeSecondActivity.class, host.top().getClass());
        assertEquals(Arrays.asList("热播推荐", "人气藏语电视剧"), Arrays.asList(topics.getAdapter().getPageTitle(0), topics.getAdapter().getPageTitle(1)));
        // The pager moves to the topic whose more was tapped, index 1, which holds four posters.
        assertTrue(host.waitUntil(() -> topics.getCurrentItem() == 1, 10));
        awaitCount(host, 4, () -> host.page("container").findViewById(R.id.second_content_recy));

        host.clickText("热播推荐");
        // The first topic has six posters; scrolling to the end sets up the pull-up below.
        awaitCount(host, 6, () -> host.page("container").findViewById(R.id.second_content_recy));
        ((RecyclerView) host.page("container").findViewById(R.id.second_content_recy)).scrollBy(0, 100000);
        // A failed load more asks for the same page again.
        Map<String, StubServer.Endpoint> endpoints = ReflectionHelpers.getField(host.server, "endpoints");
        // put returns the previous endpoint, which is kept so it can be restored after the refused
        // request.
        StubServer.Endpoint posters = endpoints.put("home/get_vod_list", call -> {
            throw new StubServer.Refusal(500, "服务器繁忙");
        });
        // Pulling up by 600 pixels asks for the next page, which now fails with a 500.
        host.drag("refresh", -600);
        endpoints.put("home/get_vod_list", posters);
        host.drag("refresh", -600);
        // Eight rows after the retry means the first six plus the next page's two, so the failed
        // request did not advance the page.
        awaitCount(host, 8, () -> host.page("container").findViewById(R.id.second_content_recy));
        host.item(host.page("container").findViewById(R.id.second_content_recy), 7);
        // Row 7 is the last poster, video 110.
        assertEquals(110, detailId(host));
    }

    @Test
    public void aCategoryShortcutOpensItsFilterGridWhereChipsNarrowIt() {
        Host host = Host.home();
        awaitCount(host, 5, () -> host.find("home_index_menu_recy"));
        host.item("home_index_menu_recy", 2);
        assertEquals("藏语动漫", ((TextView) host.find("thrid_title_tv")).getText().toString());
        // The 藏语动漫 grid hides its area and age filter rows and shows three results.
        assertEquals(View.GONE, host.top().findViewById(R.id.area_lin).getVisibility());
        assertEquals(View.GONE, host.top().findViewById(R.id.age_lin).getVisibility());
        awaitCount(host, 3, () -> host.find("thrid_content_recy"));
        host.back();

        host.item("home_index_menu_recy", 1);
        awaitCount(host, 6, () -> host.find("thrid_content_recy"));
        ((RecyclerView) host.find("thrid_content_recy")).scrollBy(0, 100000);
        // Pulling up on the grid loads a seventh item.
        host.drag("refersh", -600);
        awaitCount(host, 7, () -> host.find("thrid_content_recy"));
        host.item("thrid_hot_recy", 2);
        // Each chip reloads the grid: hot chip 2 leaves two results and year chip 1 leaves one,
        // which opens video 116.
        awaitCount(host, 2, () -> host.find("thrid_content_recy"));
        host.item("thrid_year_recy", 1);
        awaitCount(host, 1, () -> host.find("thrid_content_recy"));
        host.item("thrid_content_recy", 0);
        assertEquals(116, detailId(host));
    }

    @Test
    public void searchRanksHotWordsKeepsItsHistoryAndShowsResultsOrItsMessages() {
        Host host = Host.home();
        host.click("home_index_search_rel");
        awaitCount(host, 5, () -> host.find("search_hot_recy"));
        // Hot words are shown ranked, each row being its number and its word.
        assertEquals(Arrays.asList("1 山谷", "2 天路", "3 雪域", "4 唐卡", "5 藏历年"), rows(host, "search_hot_recy",
                R.id.item_search_hot_num_tv, R.id.item_search_hot_content_tv));
        host.click("search_start_tv");
        // An empty search only toasts and opens nothing.
        assertEquals("请输入搜索内容", last(host.toasts()));

        // The spaces around 雪 are typed on purpose, and the history below stores it as 雪.
        host.type("search_content_et", " 雪 ");
        host.click("search_start_tv");
        awaitCount(host, 2, () -> host.find("search_results_recy"));
        host.item("search_results_recy", 1);
        assertEquals(107, detailId(host));
        host.back();
        host.type("search_content_results_et", "不存在");
        host.click("search_results_start_tv");
        awaitCount(host, 0, () -> host.find("search_results_recy"));
        // A search with no results leaves the list empty and toasts the message.
        assertEquals("很抱歉，没有搜索到相关内容", last(host.toasts()));
        host.back();

        host.item("search_hot_recy", 1);
        awaitCount(host, 1, () -> host.find("search_results_recy"));
        assertEquals(Arrays.asList("天路 8.6分 导演：次仁 主演：央金,拉姆 地区：青海"), rows(host, "search_results_recy",
                R.id.item_search_results_title_tv, R.id.item_search_results_score_tv, R.id.item_search_results_director_tv,
                R.id.item_search_results_role_tv, R.id.item_search_results_from_tv));
        host.back();
        // History is newest first, e.g. 天路, then 不存在, then 雪.
        assertEquals(Arrays.asList("天路", "不存在", "雪"), rows(host, "search_histoy_recy", R.id.item_search_his_tv));
        // Searching 雪 again from row 2 moves it to the front instead of adding a duplicate.
        host.item("search_histoy_recy", 2);
        host.back();
        assertEquals(Arrays.asList("雪", "天路", "不存在"), rows(host, "search_histoy_recy", R.id.item_search_his_tv));

        host.click("search_delete_im");
        host.click("delete_confirm");
        assertEquals("搜索历史已清空", last(host.toasts()));
        // Clearing the history empties the list and hides the delete row.
        assertEquals(View.INVISIBLE, host.top().findViewById(R.id.search_delete_rel).getVisibility());
        assertEquals(0, count(host.top().findViewById(R.id.search_histoy_recy)));
    }

    @Test
    public void watchHistoryPagesShowsProgressDeletesTheChosenAndReopensAVideoAtItsProgress() {
        Host host = Host.home();
        JSONObject me = host.logIn("13700000007", "secret7");
        // as user/add_look (the video detail's) stores them, oldest first
        List<JSONObject> looks = Videos.LOOKS.computeIfAbsent(me.getIntValue("id"), k -> new ArrayList<>());
        for (int vod = 101; vod <= 112; vod++) {
            // Each look copies the catalogue video for vod, e.g. index 11 for 112, with id 112000,
            // vodid 1121 and process 52.
            JSONObject look = new JSONObject(host.server.catalogue.getJSONArray("home_videos").getJSONObject(vod - 101));
            look.put("id", vod * 1000);
            look.put("vodid", vod * 10 + 1);
            look.put("process", vod - 60);
            looks.add(look);
        }
        awaitCount(host, 5, () -> host.find("home_index_menu_recy"));
        host.item("home_index_menu_recy", 0);
        // The first page holds ten looks, and pulling up loads the remaining two.
        awaitCount(host, 10, () -> host.find("watch_his_recy"));
        ((RecyclerView) host.find("watch_his_recy")).scrollBy(0, 100000);
        host.drag("refresh", -600);
        awaitCount(host, 12, () -> host.find("watch_his_recy"));
        List<String> rows = rows(host, "watch_his_recy", R.id.item_watch_2_title_tv, R.id.item_watch_2_time_tv);
        // Newest first, so video 112 with process 52 shows as 52%, then 111 with 51%.
        assertEquals(Arrays.asList("天路 已观看52%", "冈仁波齐 已观看51%"), rows.subList(0, 2));

        host.click("watch_edit_tv");
        check(host, 0);
        assertEquals("删除（1）", ((TextView) host.find("watch_delete_tv")).getText().toString());
        host.click("watch_select_all_tv");
        assertEquals("删除（12）", ((TextView) host.find("watch_delete_tv")).getText().toString());
        // After select all, ticking row 1 unticks it, so eleven are deleted and only 冈仁波齐 (111)
        // remains.
        check(host, 1);
        host.click("watch_delete_tv");
        awaitCount(host, 1, () -> host.find("watch_his_recy"));
        assertEquals(Arrays.asList("冈仁波齐 已观看51%"), rows(host, "watch_his_recy", R.id.item_watch_2_title_tv, R.id.item_watch_2_time_tv));
        // The server's stored looks shrink too, and edit mode ends.
        assertEquals(1, looks.size());
        assertEquals("编辑", ((TextView) host.find("watch_edit_tv")).getText().toString());

        host.item("watch_his_recy", 0);
        assertEquals(111, detailId(host));
        assertEquals(1111, host.top().getIntent().getIntExtra(HomeDetailActivity.VODIDSECONDKEY, -1));
        // Reopening passes the look's vodid (111 * 10 + 1 = 1111) and its process 51.
        assertEquals(51, host.top().getIntent().getIntExtra(HomeDetailActivity.VODIDPROGRESS, -1));
    }

    @Test
    public void afterTheLanguageToggleTheServerAnswersInTibetan() {
        Host host = Host.home();
        host.click("home_index_changed_yuyan_tv");
        // After the toggle the server's texts come back with the (藏) suffix, on the ticker and on
        // the tab titles.
        assertTrue(host.waitUntil(() -> "藏历新年活动开始报名 (藏)".equals(((TextView) host.find("filpper_content_tv1")).getText().toString()), 20));
        assertEquals("藏语电视剧 (藏)", tabs(host).getAdapter().getPageTitle(1).toString());
    }

    /** Waits (the looper's clock and the network running) until the list has n items, then checks it. */
    private static void awaitCount(Host host, int n, Supplier<View> list) {
        // waitUntil's result is ignored so that the assertion below reports the actual count.
        host.waitUntil(() -> count(list.get()) == n, 20);
        assertEquals(n, count(list.get()));
    }

    private static int count(View list) {
        // The view must be a RecyclerView with an adapter set.
        return ((RecyclerView) list).getAdapter().getItemCount();
    }

    /** Each row of the list as the texts of those views, joined by spaces. */
    private static List<String> rows(Host host, String listId, int... textIds) {
        RecyclerView list = (RecyclerView) host.find(listId);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // A row has no view holder until it is laid out, so each one is scrolled to and
            // settled before it is read.
            list.scrollToPosition(i);
            host.settle();
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            StringBuilder text = new StringBuilder();
            // Texts are joined by single spaces, with none before the first.
            for (int id : textIds) text.append(text.length() == 0 ? "" : " ").append(((TextView) row.findViewById(id)).getText());
            rows.add(text.toString());
        }
        return rows;
    }

    /** Ticks the checkbox of row n of the watch history. */
    private static void check(Host host, int n) {
        RecyclerView list = (RecyclerView) host.find("watch_his_recy");
        // Scrolls and settles first so that row n has a view holder to click, then settles again
        // so the click's effects land.
        list.scrollToPosition(n);
        host.settle();
        list.findViewHolderForAdapterPosition(n).itemView.findViewById(R.id.item_watch_2_check).performClick();
        host.settle();
    }

    private static String last(List<String> texts) {
        // Throws on an empty list, so at least one toast must have been shown.
        return texts.get(texts.size() - 1);
    }

    /** The home tab pager (its id, container, is also HomeActivity's fragment frame's), once its tabs came. */
    private static ViewPager tabs(Host host) {
        // The HomeIndexFragment is found among HomeActivity's fragments, and its pager is read
        // from its view.
        for (Fragment fragment : host.top(HomeActivity.class).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof HomeIndexFragment) {
                ViewPager tabs = fragment.getView().findViewById(R.id.container);
                // The adapter is set only once the tabs have loaded, so callers can read titles
                // and pages straight away.
                assertTrue(host.waitUntil(() -> tabs.getAdapter() != null, 20));
                return tabs;
            }
        }
        throw new IllegalStateException("no home tabs");
    }

    private static Fragment page(ViewPager tabs, int i) {
        // Returns the fragment the adapter holds for tab i.
        return ((FragmentPagerItemAdapter) tabs.getAdapter()).getPage(i);
    }

    private static int detailId(Host host) {
        // Gives -1 if the detail screen's intent has no VODIDKEY.
        return host.top(HomeDetailActivity.class).getIntent().getIntExtra(HomeDetailActivity.VODIDKEY, -1);
    }

    /** Turns the carousel on screen to slide n and taps it. */
    private static void tapBanner(Host host, int n) {
        // The inner ViewPager is banner_pager's first child.
        ViewPager slides = (ViewPager) ((ViewGroup) host.find("banner_pager")).getChildAt(0);
        // smoothScroll false moves to the slide at once, without an animation to wait for.
        slides.setCurrentItem(n, false);
        for (int i = 0; i < slides.getChildCount(); i++) {
            View slide = slides.getChildAt(i);
            // Child order need not follow page order, so each child's page is read from
            // ViewPager.LayoutParams.position, which has to be reached through reflection.
            if ((int) ReflectionHelpers.getField(slide.getLayoutParams(), "position") == n) slide.performClick();
        }
        host.settle();
    }
}
