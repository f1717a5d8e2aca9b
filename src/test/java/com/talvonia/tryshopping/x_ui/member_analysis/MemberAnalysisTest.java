package com.talvonia.tryshopping.x_ui.member_analysis;

import static com.talvonia.tryshopping.ScreenKit.idleUntil;
import static com.talvonia.tryshopping.ScreenKit.open;
import static com.talvonia.tryshopping.ScreenKit.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.ScreenKit;
import com.talvonia.tryshopping.SignedIn;
import com.talvonia.tryshopping.StartRunner;
import com.talvonia.tryshopping.ui.common.FilterActivity;
import com.talvonia.tryshopping.util.PreferenceUtil;
import com.talvonia.tryshopping.xsdkoperation.entity.member_fenxi.Bean_DataJson_memberfenxi;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;

import standin.StandInBackend;

/** Member analysis: the report list and its first chart, the profile, top-up and benefit reports (sort, month, filter), and a report page. */
@RunWith(RobolectricTestRunner.class)
public class MemberAnalysisTest {
    /**
     * Path of the profile detail report: the list screen requests it to chart its first report,
     * and the profile screen requests it on open and again after each sort, month or filter
     * change.
     */
    private static final String GK = "/core/app/report/member/analysis/detail";

    /**
     * Gives each test its own directory, so the stored responses of one test never reach another.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private StandInBackend backend;
    private File data;

    @Before
    public void setUp() throws Exception {
        SignedIn.asGuide("tester");
        data = folder.newFolder("data");
        // The backend and every StartRunner.put in these tests use the same data folder.
        backend = ScreenKit.backend(data);
        // Totals 120, 9 and 4 plus two day rows; the profile test expects the totalMoney of 300 to
        // show as "300.00".
        StartRunner.put(data, GK, "{\"ResultInt\":0,\"PageIndex\":1,\"PageCount\":1,\"totalCount\":120,\"countNewAll\":9,\"memberSaleCountAll\":4,"
                + "\"DateJson\":[{\"time\":\"2026-12-01\",\"countNew\":5,\"memberSaleCount\":3,\"totalMoney\":300},{\"time\":\"2026-12-02\",\"countNew\":4,\"memberSaleCount\":1,\"totalMoney\":80}]}");
    }

    @After
    public void tearDown() {
        // Null guard, because setUp may fail before the backend is assigned and tearDown still
        // runs.
        if (backend != null) backend.stop();
    }

    @Test
    public void reportListShowsTheAllowedReports_chartsTheFirst_andOpensItsDetail() throws Exception {
        // Grants only the profile and stored-value function codes, so the third report in the list
        // response, of type benefit, is expected to stay hidden.
        PreferenceUtil.setString("funs", "[{\"funCode\":\"member:profile:guide\"},{\"funCode\":\"member:stored:guide\"}]");
        StartRunner.put(data, "/core/app/report/member/analysis/list", "{\"ResultInt\":0,\"DataJson\":["
                + "{\"name\":\"会员概况\",\"type\":\"analysis\",\"countAll\":120,\"countNew\":9,\"newactMember\":4},"
                + "{\"name\":\"会员储值\",\"type\":\"cardRecord\",\"totalCount\":6,\"totalMoney\":600},"
                + "{\"name\":\"会员权益有效期\",\"type\":\"benefit\",\"totalCount\":2,\"totalMoney\":200}]}");
        Activity list = open(MemberAnalysisListActivity.class);
        // Waiting for the GK request as well as the text shows that the list went on to load its
        // first report's chart.
        idleUntil(() -> texts(list).contains("会员概况") && backend.bodies.containsKey(GK));
        assertEquals("guideMemberAnalysis", new JSONObject(backend.bodies.get("/core/app/report/member/analysis/list")).getString("filterType"));
        assertTrue(texts(list).toString(), texts(list).containsAll(Arrays.asList("会员概况", "累计会员", "120", "收起")));
        assertTrue(texts(list).toString(), !texts(list).contains("会员权益有效期"));

        // Tapping the first row's title should start MemberGKActivity with that row's bean as
        // Serializable extra "0", which is why its type is "analysis".
        list.findViewById(R.id.layout_title).performClick();
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(MemberGKActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("analysis", ((Bean_DataJson_memberfenxi) detail.getSerializableExtra("0")).type);
    }

    @Test
    public void profileReportShowsTheWeek_thenSortsByAmount_takesTheMonth_andTheFilter() throws Exception {
        // Opened with an empty bean; the screen still loads the GK report itself.
        Activity screen = open(MemberGKActivity.class, new Bean_DataJson_memberfenxi());
        idleUntil(() -> texts(screen).contains("2026-12-01"));
        assertTrue(texts(screen).toString(), texts(screen).containsAll(Arrays.asList("120", "9", "4", "300.00")));

        backend.bodies.remove(GK);
        // layout_tag3 should re-request the report sorted by totalMoney, descending.
        screen.findViewById(R.id.layout_tag3).performClick();
        idleUntil(() -> backend.bodies.containsKey(GK));
        JSONObject sorted = new JSONObject(backend.bodies.get(GK));
        assertEquals("totalMoney", sorted.getString("orderField"));
        assertEquals("desc", sorted.getString("orderSort"));

        backend.bodies.remove(GK);
        // The month tab should ask for data from the first day of the current month at midnight.
        screen.findViewById(R.id.tv_month).performClick();
        idleUntil(() -> backend.bodies.containsKey(GK));
        // The expected date comes from the test machine's clock and default time zone: on any day
        // of a month it becomes that month's day 1, formatted as yyyy-MM-dd and followed by "
        // 00:00:00".
        Calendar first = Calendar.getInstance();
        first.set(Calendar.DAY_OF_MONTH, 1);
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(first.getTime()) + " 00:00:00", new JSONObject(backend.bodies.get(GK)).getString("beginDate"));

        screen.findViewById(R.id.x_titlebar_right_tv).performClick();
        Intent filter = shadowOf(screen).getNextStartedActivity();
        assertEquals(FilterActivity.class.getName(), filter.getComponent().getClassName());
        backend.bodies.remove(GK);
        // Simulates FilterActivity returning OK with "item" holding a JSON array of filter groups;
        // the screen must pass it on as searchBeans.
        shadowOf(screen).receiveResult(filter, Activity.RESULT_OK, new Intent().putExtra("item", "[{\"typeCode\":\"gradeId\",\"items\":[]}]"));
        idleUntil(() -> backend.bodies.containsKey(GK));
        assertEquals("gradeId", new JSONObject(backend.bodies.get(GK)).getJSONArray("searchBeans").getJSONObject(0).getString("typeCode"));
    }

    @Test
    public void topUpAndBenefitReportsShowTheirRows_andSortByAmount() throws Exception {
        // One response shared by both screens; the amounts 500 and 380 are expected with two
        // decimals.
        String rows = "{\"ResultInt\":0,\"PageIndex\":1,\"PageCount\":1,\"totalCount\":8,\"totalMoney\":880,\"recordCount\":2,"
                + "\"DateJson\":[{\"time\":\"2026-12-01\",\"totalCount\":5,\"totalMoney\":500},{\"time\":\"2026-12-02\",\"totalCount\":3,\"totalMoney\":380}]}";
        // paths and screens are parallel arrays: index i pairs each report path with the screen
        // that requests it.
        String[] paths = {"/core/app/report/member/card_record/detail", "/core/app/report/member/benefit/detail"};
        Class<?>[] screens = {MemberCZActivity.class, MemberQYActivity.class};
        for (int i = 0; i < 2; i++) {
            // Copied into a local because the lambdas below can only capture effectively final
            // variables, and i is not.
            String path = paths[i];
            StartRunner.put(data, path, rows);
            // asSubclass narrows Class<?> to an Activity class so it fits open.
            Activity screen = open(screens[i].asSubclass(Activity.class), new Bean_DataJson_memberfenxi());
            // Waiting for the second row's amount means both rows are bound before the first row
            // is checked.
            idleUntil(() -> texts(screen).contains("380.00"));
            assertTrue(texts(screen).toString(), texts(screen).containsAll(Arrays.asList("2026-12-01", "5", "500.00")));
            backend.bodies.remove(path);
            // layout_xiaoshoue should re-request sorted by totalMoney on both screens.
            screen.findViewById(R.id.layout_xiaoshoue).performClick();
            idleUntil(() -> backend.bodies.containsKey(path));
            assertEquals("totalMoney", new JSONObject(backend.bodies.get(path)).getString("orderField"));
        }
    }

    @Test
    public void aReportPageOpensItsAddressUnderItsMenuName() {
        // Opened with a menu name and an address; the title must show the name and the WebView
        // must load the address unchanged.
        Activity screen = open(QbiWebViewActivity.class, "门店客单", "http://127.0.0.1:18080/report/store");
        assertTrue(texts(screen).toString(), texts(screen).contains("门店客单"));
        WebView web = screen.findViewById(R.id.webview);
        // The shadow WebView records the URL it was asked to load without fetching it.
        assertEquals("http://127.0.0.1:18080/report/store", shadowOf(web).getLastLoadedUrl());
    }
}
