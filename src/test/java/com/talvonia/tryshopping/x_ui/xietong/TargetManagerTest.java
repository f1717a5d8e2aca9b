/*
 * Robolectric tests for sales targets: the team target list and detail, allotting a day's target
 * to guides, a store's or a guide's day, the orders behind the figures with their items, and a
 * guide's own targets and ranking. The "funs" preference decides which actions a target detail
 * offers, and "fid" gives the signed-in guide id. Each test puts its replies, opens a screen, and
 * follows the taps by building each next screen from the intent the shadow recorded. Results from
 * filter screens are handed back through receiveResult. Checks read the shown texts and the JSON
 * bodies the backend recorded by path.
 */
package com.talvonia.tryshopping.x_ui.xietong;

import static com.talvonia.tryshopping.ScreenKit.idleUntil;
import static com.talvonia.tryshopping.ScreenKit.open;
import static com.talvonia.tryshopping.ScreenKit.tapRow;
import static com.talvonia.tryshopping.ScreenKit.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.ScreenKit;
import com.talvonia.tryshopping.SignedIn;
import com.talvonia.tryshopping.StartRunner;
import com.talvonia.tryshopping.util.PreferenceUtil;
import com.talvonia.tryshopping.x_ui.xietong.target_manager.AchievementOrderDetailActivity;
import com.talvonia.tryshopping.x_ui.xietong.target_manager.AchievementOrderListActivity;
import com.talvonia.tryshopping.x_ui.xietong.target_manager.GuideAchievementRankActivity;
import com.talvonia.tryshopping.x_ui.xietong.target_manager.TargetAchievementDetail;
import com.talvonia.tryshopping.x_ui.xietong.target_manager.TargetAllotActivity;
import com.talvonia.tryshopping.x_ui.xietong.target_manager.TargetManagerDetailActivity;
import com.talvonia.tryshopping.x_ui.xietong.target_manager.TargetManagerListActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

import standin.StandInBackend;

/**
 * Targets: the list opening a target's detail (its days, ranks and allotting), a store's or a guide's day, the orders that
 * made it with their items, a guide's own target and the ranking; allotting a day's target to the guides as typed.
 */
@RunWith(RobolectricTestRunner.class)
public class TargetManagerTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private StandInBackend backend;
    /**
     * Replies are put in this folder and the backend serves from it, so both must use the same
     * one.
     */
    private File data;

    @Before
    public void setUp() throws Exception {
        SignedIn.asGuide("tester");
        data = folder.newFolder("data");
        backend = ScreenKit.backend(data);
    }

    @After
    public void tearDown() {
        if (backend != null) backend.stop();
    }

    @Test
    public void targetsListTheTargets_andATapOpensItsDetail() throws Exception {
        // The overall target is shown with the yuan sign after it, so 50000 appears as "50000元".
        StartRunner.put(data, "/hr/app/missionObjectives/list", "{\"code\":\"200\",\"data\":{\"pageIndex\":1,\"pageCount\":1,\"content\":["
                + "{\"id\":\"T1\",\"targetName\":\"十二月目标\",\"statusName\":\"进行中\",\"generalObjective\":50000},"
                + "{\"id\":\"T2\",\"targetName\":\"十一月目标\",\"statusName\":\"已结束\",\"generalObjective\":40000}]}}");
        Activity list = open(TargetManagerListActivity.class);
        idleUntil(() -> texts(list).contains("十二月目标"));
        assertTrue(texts(list).toString(), texts(list).containsAll(Arrays.asList("进行中", "50000元")));
        tapRow(list, 0);
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(TargetManagerDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The tapped target's id goes on to the detail in extra "1".
        assertEquals("T1", detail.getStringExtra("1"));
    }

    @Test
    public void allottingNeedsAnAmount_thenSendsEachGuidesTypedTarget() throws Exception {
        // Both guides come back with targetPerformance -1.
        StartRunner.put(data, "/hr/app/missionObjectives/allotList", "{\"code\":\"200\",\"data\":["
                + "{\"guideId\":\"G1\",\"guideName\":\"小李\",\"targetPerformance\":-1},{\"guideId\":\"G2\",\"guideName\":\"小王\",\"targetPerformance\":-1}]}");
        // Opens with the target id, the detail id, the day as JSON with a target of 1000, and a
        // flag; the day's salesDate is sent in the allotList request.
        Activity screen = open(TargetAllotActivity.class, "T1", "TD1", "{\"salesDate\":\"2026-12-18\",\"target\":1000}", true);
        idleUntil(() -> texts(screen).contains("小王"));
        assertEquals("2026-12-18", new JSONObject(backend.bodies.get("/hr/app/missionObjectives/allotList")).getString("salesDate"));
        assertTrue(texts(screen).toString(), texts(screen).contains("目标：1000"));
        screen.findViewById(R.id.tv_submit).performClick();
        // Submitting before any amount is typed gives this toast and sends nothing.
        assertEquals("请先分配目标", ShadowToast.getTextOfLatestToast());

        // findViewById returns the first amount field in the list, the first guide's, which is
        // focused before the text is set.
        EditText money = screen.findViewById(R.id.et_money);
        money.requestFocus();
        money.setText("600");
        // The allotted total follows what was typed, reading 600 of the 1000.
        assertTrue(texts(screen).toString(), texts(screen).contains("已分配：600"));
        screen.findViewById(R.id.tv_submit).performClick();
        idleUntil(screen::isFinishing);
        JSONObject body = new JSONObject(backend.bodies.get("/hr/app/missionObjectives/allot"));
        assertEquals("T1", body.getString("id"));
        assertEquals("TD1", body.getString("targetDetailId"));
        JSONArray staff = body.getJSONArray("staffList");
        // Only the guide with a typed amount is sent, so the second guide is left out and
        // staffList has one entry.
        assertEquals(1, staff.length());
        assertEquals("G1", staff.getJSONObject(0).getString("guideId"));
        assertEquals(600.0, staff.getJSONObject(0).getDouble("targetPerformance"), 0.001);
    }

    @Test
    public void aTargetShowsItsDays_ranksAndTodaysShare_andOpensAStoreDayAndTheAllotting() throws Exception {
        // These two function codes allow allotting and the guide ranking, which makes the "分配目标"
        // action appear.
        PreferenceUtil.setString("funs", "[{\"funCode\":\"team:target:manager:distribution\"},{\"funCode\":\"team:user:management:guide:objectives:rank\"}]");
        // The first progress day is built from the device's current date, so it is the entry shown
        // as today.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        StartRunner.put(data, "/hr/app/missionObjectives/detail", "{\"code\":\"200\",\"data\":{\"invalidateFlag\":true,"
                + "\"info\":{\"targetDetailId\":\"TD1\",\"targetName\":\"十二月目标\",\"statusName\":\"进行中\",\"generalObjective\":50000,\"companyName\":\"一号店\","
                + "\"totalPerformance\":12000,\"totalAchievingRate\":\"24\",\"beginDate\":\"2026-12-01 00:00:00\",\"endDate\":\"2026-12-31 00:00:00\"},"
                + "\"waitAllot\":{\"salesDate\":\"2026-12-20 00:00:00\",\"target\":2000},"
                + "\"progressList\":[{\"salesDate\":\"" + today + " 00:00:00\",\"dateStr\":\"今天\",\"allot\":true,\"target\":1500,\"performance\":600,\"achievingRate\":\"40\"},"
                + "{\"salesDate\":\"2026-12-20 00:00:00\",\"dateStr\":\"周日\",\"allot\":false,\"target\":2000}],"
                + "\"rankList\":[{\"guideId\":\"G1\",\"guideName\":\"小李\",\"allot\":true,\"targetAchievement\":800,\"achievement\":500,\"achievementRate\":62.5},"
                + "{\"guideId\":\"G2\",\"guideName\":\"小王\",\"allot\":true,\"targetAchievement\":700,\"achievement\":100,\"achievementRate\":14.3}]}}");
        // A null first extra leaves the team view, with the target id "T1" second.
        Activity detail = open(TargetManagerDetailActivity.class, null, "T1");
        idleUntil(() -> texts(detail).contains("十二月目标"));
        ScreenKit.layOut(detail);
        assertEquals("T1", new JSONObject(backend.bodies.get("/hr/app/missionObjectives/detail")).getString("id"));
        // A day with no performance in the reply shows "业绩：--".
        assertTrue(texts(detail).toString(), texts(detail).containsAll(Arrays.asList("50000元", "一号店", "12000", "24%", "今天", "业绩：600", "目标：1500",
                "小李", "小王", "业绩：500", "周日", "业绩：--")));
        assertTrue(texts(detail).toString(), texts(detail).contains("分配目标"));

        detail.findViewById(R.id.tv_allot).performClick();
        Intent allot = shadowOf(detail).getNextStartedActivity();
        assertEquals(TargetAllotActivity.class.getName(), allot.getComponent().getClassName());
        // The allot action hands on the detail id in "1" and the waitAllot day in "2", with its
        // target of 2000.
        assertEquals("TD1", allot.getStringExtra("1"));
        assertEquals(2000.0, new JSONObject(allot.getStringExtra("2")).getDouble("target"), 0.001);

        ((ViewGroup) detail.findViewById(R.id.listView_rank)).getChildAt(1).performClick();
        // The second rank row, for guide G2, opens that guide's day detail with the guide id in
        // "2".
        Intent guideDay = shadowOf(detail).getNextStartedActivity();
        assertEquals(TargetAchievementDetail.class.getName(), guideDay.getComponent().getClassName());
        assertEquals("G2", guideDay.getStringExtra("2"));
        ((ViewGroup) detail.findViewById(R.id.listView)).getChildAt(1).performClick();
        Intent storeDay = shadowOf(detail).getNextStartedActivity();
        // The second progress row opens the store's day, marked by "company" in "0".
        assertEquals("company", storeDay.getStringExtra("0"));

        // In the store's day the second guide has allot false, so its target shows as "目标：——".
        StartRunner.put(data, "/hr/app/missionObjectives/company/daily/detail", "{\"code\":\"200\",\"data\":{\"info\":{\"generalObjective\":2000,\"totalPerformance\":900,"
                + "\"totalAchievingRate\":\"45\"},\"rankList\":[{\"guideId\":\"G1\",\"guideName\":\"小李\",\"allot\":true,\"achievement\":700,\"targetAchievement\":1000,\"achievementRate\":70},"
                + "{\"guideId\":\"G2\",\"guideName\":\"小王\",\"allot\":false,\"achievement\":200,\"salesDate\":\"2026-12-20 00:00:00\"}]}}");
        Activity day = Robolectric.buildActivity(TargetAchievementDetail.class, storeDay).setup().get();
        idleUntil(() -> texts(day).contains("45%"));
        ScreenKit.layOut(day);
        JSONObject dayQuery = new JSONObject(backend.bodies.get("/hr/app/missionObjectives/company/daily/detail"));
        // The query's beginDate is the salesDate of the tapped day, time included.
        assertEquals("2026-12-20 00:00:00", dayQuery.getString("beginDate"));
        // The day is shown without its time part under the "指标日期" label.
        assertTrue(texts(day).toString(), texts(day).containsAll(Arrays.asList("指标日期", "2026-12-20", "2000", "900", "小李", "业绩：700", "小王", "目标：——")));
        ((ViewGroup) day.findViewById(R.id.listView)).getChildAt(1).performClick();
        Intent orders = shadowOf(day).getNextStartedActivity();
        assertEquals(AchievementOrderListActivity.class.getName(), orders.getComponent().getClassName());
        assertEquals("G2", orders.getStringExtra("0"));
        // The second rank row opens that guide's orders, with the guide id in "0" and the day in
        // "4".
        assertEquals("2026-12-20 00:00:00", orders.getStringExtra("4"));
    }

    @Test
    public void aGuidesDaysOpenTheirOrders_searchedAndFiltered_andAnOrdersItems() throws Exception {
        StartRunner.put(data, "/achievement-front/mission/object/guide/detail", "{\"code\":\"200\",\"data\":{\"guideName\":\"小李\",\"generalObjective\":3000,"
                + "\"totalPerformance\":1200,\"totalAchievingRate\":40,\"todayAchievement\":{\"guideId\":\"G1\",\"salesDate\":\"2026-12-18 00:00:00\",\"allot\":true,"
                + "\"achievement\":300,\"targetAchievement\":500,\"achievementRate\":60},\"dailyRespList\":["
                + "{\"salesDate\":\"2026-12-17 00:00:00\",\"dateStr\":\"周四\",\"allot\":true,\"achievement\":400,\"targetAchievement\":500,\"achievementRate\":80},"
                + "{\"salesDate\":\"2026-12-18 00:00:00\",\"dateStr\":\"周五\",\"allot\":true,\"achievement\":300,\"targetAchievement\":500,\"achievementRate\":60}]}}");
        // Opens a guide's view for target T1 and guide G1, whose id is sent in the detail query.
        Activity guide = open(TargetAchievementDetail.class, "guide", "T1", "G1");
        idleUntil(() -> texts(guide).contains("小李"));
        ScreenKit.layOut(guide);
        assertEquals("G1", new JSONObject(backend.bodies.get("/achievement-front/mission/object/guide/detail")).getString("guideId"));
        // Day rows show month and day without the year, plus the weekday text from the reply.
        assertTrue(texts(guide).toString(), texts(guide).containsAll(Arrays.asList("3000", "1200", "40%", "业绩：300", "60%", "12/17", "周四", "业绩：400", "周五")));
        guide.findViewById(R.id.ll_todayTarget).performClick();
        Intent todayOrders = shadowOf(guide).getNextStartedActivity();
        // The today row opens the orders of today's salesDate, passed in "3".
        assertEquals("2026-12-18 00:00:00", todayOrders.getStringExtra("3"));
        ((ViewGroup) guide.findViewById(R.id.listView)).getChildAt(0).performClick();
        // The first day row opens the order list for that day.
        Intent ordersIntent = shadowOf(guide).getNextStartedActivity();
        assertEquals(AchievementOrderListActivity.class.getName(), ordersIntent.getComponent().getClassName());

        String ordersPath = "/achievement-front/mission/object/achievement/order";
        StartRunner.put(data, ordersPath, "{\"code\":\"200\",\"data\":{\"pageIndex\":1,\"pageCount\":1,\"content\":["
                + "{\"id\":\"A1\",\"orderNo\":\"XS001\",\"docTypeName\":\"销售\",\"bizType\":1,\"achievement\":280,\"bizAmount\":300,\"guideName\":\"小李\",\"companyName\":\"一号店\"},"
                + "{\"id\":\"A2\",\"orderNo\":\"TH002\",\"docTypeName\":\"退货\",\"bizType\":2,\"achievement\":-50,\"bizAmount\":50,\"guideName\":\"小李\",\"companyName\":\"一号店\"}]}}");
        Activity orders = Robolectric.buildActivity(AchievementOrderListActivity.class, ordersIntent).setup().get();
        // The first wait covers the request; the second lays out again on each try, so rows bound
        // after the reply are measured before texts reads them.
        idleUntil(() -> backend.bodies.containsKey(ordersPath));
        idleUntil(() -> { ScreenKit.layOut(orders); return texts(orders).contains("TH002"); });
        JSONObject query = new JSONObject(backend.bodies.get(ordersPath));
        assertEquals("G1", query.getString("guideId"));
        assertEquals("T1", query.getString("objectiveId"));
        // beginDate is the salesDate of the first day row, the one tapped.
        assertEquals("2026-12-17 00:00:00", query.getString("beginDate"));
        // A return counts against the figures, so its achievement shows as "-50".
        assertTrue(texts(orders).toString(), texts(orders).containsAll(Arrays.asList("XS001", "销售", "280", "300", "一号店", "-50")));

        EditText search = orders.findViewById(R.id.et_Search);
        search.setText("XS001");
        // Dropping the recorded body lets the wait below see only the new search request.
        backend.bodies.remove(ordersPath);
        // The keyboard's search action sends the typed text as "sword".
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idleUntil(() -> backend.bodies.containsKey(ordersPath));
        assertEquals("XS001", new JSONObject(backend.bodies.get(ordersPath)).getString("sword"));
        orders.findViewById(R.id.iv_screen).performClick();
        Intent filter = shadowOf(orders).getNextStartedActivity();
        backend.bodies.remove(ordersPath);
        // The filter screen hands back a JSON array of chosen filters in "item", here type 2 for
        // returns.
        shadowOf(orders).receiveResult(filter, Activity.RESULT_OK, new Intent().putExtra("item",
                "[{\"typeCode\":\"bizType\",\"typeName\":\"类型\",\"current\":{\"itemName\":\"退货\",\"itemValue\":\"2\"}}]"));
        idleUntil(() -> backend.bodies.containsKey(ordersPath));
        // The chosen filters go out unchanged in searchBeans.
        JSONObject filtered = new JSONObject(backend.bodies.get(ordersPath)).getJSONArray("searchBeans").getJSONObject(0);
        assertEquals("bizType", filtered.getString("typeCode"));
        assertEquals("2", filtered.getJSONObject("current").getString("itemValue"));

        idleUntil(() -> { ScreenKit.layOut(orders); return texts(orders).contains("XS001"); });
        tapRow(orders, 0);
        // Tapping the first order opens its items, and the items query carries that order's id
        // "A1".
        Intent itemsIntent = shadowOf(orders).getNextStartedActivity();
        assertEquals(AchievementOrderDetailActivity.class.getName(), itemsIntent.getComponent().getClassName());
        StartRunner.put(data, "/achievement-front/mission/object/achievement/order/detail", "{\"code\":\"200\",\"data\":{\"pageIndex\":1,\"pageCount\":1,\"content\":["
                + "{\"itemName\":\"羊毛衫\",\"sku\":\"SKU1\",\"achievement\":200,\"salesAmount\":220,\"ratio\":90,\"quantity\":1,\"itemUnit\":\"件\"},"
                + "{\"itemName\":\"围巾\",\"sku\":\"SKU2\",\"achievement\":80,\"salesAmount\":80,\"ratio\":100,\"quantity\":2,\"itemUnit\":\"条\"}]}}");
        Activity items = Robolectric.buildActivity(AchievementOrderDetailActivity.class, itemsIntent).setup().get();
        idleUntil(() -> { ScreenKit.layOut(items); return texts(items).contains("围巾"); });
        assertEquals("A1", new JSONObject(backend.bodies.get("/achievement-front/mission/object/achievement/order/detail")).getString("id"));
        // Quantity and unit are joined, so 1 and "件" show as "1件", and ratio 90 shows as "90%".
        assertTrue(texts(items).toString(), texts(items).containsAll(Arrays.asList("羊毛衫", "SKU1", "220", "90%", "1件", "2条")));
    }

    @Test
    public void aGuidesTargetsListTheirOwn_andOneShowsItsRankAndStores_andOpensTheRanking() throws Exception {
        // Only the ranking function is granted, and "fid" makes G1 the signed-in guide sent in the
        // list request.
        PreferenceUtil.setString("funs", "[{\"funCode\":\"team:user:management:guide:objectives:rank\"}]");
        PreferenceUtil.setString("fid", "G1");
        StartRunner.put(data, "/achievement-front/guide/mission/object/detail", "{\"code\":\"200\",\"data\":{\"targetName\":\"十二月个人目标\",\"statusName\":\"进行中\","
                + "\"targetAchievement\":3000,\"achievement\":1200,\"achievementRate\":40,\"achievementRank\":{\"guideId\":\"G1\",\"guideName\":\"小李\",\"rank\":4,"
                + "\"targetAchievement\":3000,\"achievement\":1200,\"achievementRate\":40,\"rankList\":{\"totalCount\":6,\"content\":["
                + "{\"guideName\":\"小王\",\"achievementRate\":90,\"targetAchievement\":1},{\"guideName\":\"小张\",\"achievementRate\":80,\"targetAchievement\":1}]}},"
                + "\"companyDailyAchievementList\":[{\"companyId\":\"C100\",\"guideId\":\"G1\",\"companyName\":\"一号店\",\"totalPerformance\":1200,\"generalObjective\":3000,"
                + "\"totalAchievingRate\":40,\"dailyRespList\":[{\"salesDate\":\"2026-12-17 00:00:00\",\"dateStr\":\"周四\",\"allot\":true,\"achievement\":400,"
                + "\"targetAchievement\":500,\"achievementRate\":80}]}]}}");
        StartRunner.put(data, "/achievement-front/guide/mission/object/list", "{\"code\":\"200\",\"data\":{\"pageIndex\":1,\"pageCount\":1,\"content\":["
                + "{\"id\":\"T1\",\"targetName\":\"十二月个人目标\",\"statusName\":\"进行中\",\"targetPerformance\":3000},"
                + "{\"id\":\"T0\",\"targetName\":\"十一月个人目标\",\"statusName\":\"已结束\",\"targetPerformance\":2000}]}}");
        // The tag switches the list to the guide's own targets, titled "导购目标", with
        // targetPerformance shown as "3000元".
        Activity list = open(TargetManagerListActivity.class, "TAG_Guide_Target");
        idleUntil(() -> texts(list).contains("十二月个人目标"));
        assertEquals("G1", new JSONObject(backend.bodies.get("/achievement-front/guide/mission/object/list")).getString("guideId"));
        assertTrue(texts(list).toString(), texts(list).containsAll(Arrays.asList("导购目标", "3000元")));
        tapRow(list, 0);
        Intent detailIntent = shadowOf(list).getNextStartedActivity();
        // The tag is handed on in "0", so the detail asks the guide endpoint with objectivesId and
        // guideId.
        assertEquals("TAG_Guide_Target", detailIntent.getStringExtra("0"));
        Activity detail = Robolectric.buildActivity(TargetManagerDetailActivity.class, detailIntent).setup().get();
        idleUntil(() -> texts(detail).contains("十二月个人目标"));
        ScreenKit.layOut(detail);
        JSONObject query = new JSONObject(backend.bodies.get("/achievement-front/guide/mission/object/detail"));
        assertEquals("T1", query.getString("objectivesId"));
        assertEquals("G1", query.getString("guideId"));
        // The guide's rank 4 is shown beside "更多", while the reply's rank list has totalCount 6
        // and returns two rows.
        assertTrue(texts(detail).toString(), texts(detail).containsAll(Arrays.asList("个人目标", "3000元", "4", "小李", "小王", "小张", "一号店", "周四", "业绩：400", "更多")));

        detail.findViewById(R.id.ll_guideRank).performClick();
        Intent own = shadowOf(detail).getNextStartedActivity();
        assertEquals(AchievementOrderListActivity.class.getName(), own.getComponent().getClassName());
        // The guide's own rank row opens that guide's orders with id G1 in "0".
        assertEquals("G1", own.getStringExtra("0"));
        detail.findViewById(R.id.ll_rank_more).performClick();
        Intent rankIntent = shadowOf(detail).getNextStartedActivity();
        // The "more" row opens the full ranking.
        assertEquals(GuideAchievementRankActivity.class.getName(), rankIntent.getComponent().getClassName());

        StartRunner.put(data, "/achievement-front/guide/mission/object/rank", "{\"code\":\"200\",\"data\":{\"guideName\":\"小李\",\"rank\":4,\"achievement\":1200,"
                + "\"targetAchievement\":3000,\"achievementRate\":40,\"rankList\":{\"pageIndex\":1,\"pageCount\":1,\"content\":["
                + "{\"guideName\":\"小王\",\"achievementRate\":90},{\"guideName\":\"小张\",\"achievementRate\":80}]}}}");
        Activity rank = Robolectric.buildActivity(GuideAchievementRankActivity.class, rankIntent).setup().get();
        idleUntil(() -> { ScreenKit.layOut(rank); return texts(rank).contains("小张"); });
        // The ranking query carries the objective id T1, and the rates show with a percent sign.
        assertEquals("T1", new JSONObject(backend.bodies.get("/achievement-front/guide/mission/object/rank")).getString("objectivesId"));
        assertTrue(texts(rank).toString(), texts(rank).containsAll(Arrays.asList("4", "小李", "业绩：1200", "目标：3000", "小王", "90%", "80%")));
    }
}
