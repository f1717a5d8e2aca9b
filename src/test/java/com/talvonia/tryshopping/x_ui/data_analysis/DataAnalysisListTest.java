/*
 * Exercises the sales-analysis screens under Robolectric. For each report a test writes the
 * backend's JSON reply with StartRunner.put, opens the screen, and waits with ScreenKit.idleUntil
 * until a row from that reply is shown. It then checks the formatted texts and the request body
 * captured in backend.bodies. Several reports share the REPORT path and are told apart only by
 * words in the body, such as itemsales or performance. Row taps and pickers are followed by
 * building the started screen from the captured intent, so a chain of screens runs on one backend.
 */
package com.talvonia.tryshopping.x_ui.data_analysis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.ScreenKit;
import com.talvonia.tryshopping.SignedIn;
import com.talvonia.tryshopping.StartRunner;
import com.talvonia.tryshopping.util.PreferenceUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import standin.StandInBackend;

/** Sales analysis: the reports the user may see, the first one opened with today's figures and its chart asked for. */
@RunWith(RobolectricTestRunner.class)
public class DataAnalysisListTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private StandInBackend backend;

    @Before
    public void start() throws Exception {
        // Signing in precedes each screen build, because the screens read the signed-in user when
        // they start.
        SignedIn.asGuide("tester");
        backend = ScreenKit.backend(folder.getRoot());
    }

    @After
    public void stop() {
        // The null check lets stop run even when start failed before the backend was assigned.
        if (backend != null) {
            backend.stop();
        }
    }

    @Test
    public void listsThePermittedReportsAndAsksForTheFirstOnesChart() throws Exception {
        // The function list grants only the sales-summary code, so of the two reports in the reply
        // only the first is listed and the quantity report stays hidden.
        PreferenceUtil.setString("funs", "[{\"funCode\":\"my:salesSummary\"}]");
        StartRunner.put(folder.getRoot(), "/core/app/report/dataAnalysis",
                "{\"ResultInt\":0,\"DataJson\":[{\"type\":\"Sale\",\"name\":\"销售额分析\",\"quantity\":4,\"Money\":120.5},"
                        + "{\"type\":\"Quantity\",\"name\":\"销量分析\",\"quantity\":9,\"Money\":30}]}");
        Activity screen = Robolectric.buildActivity(DataAnalysisListActivity.class).setup().get();
        ScreenKit.idleUntil(() -> ScreenKit.texts(screen).contains("销售额分析"));
        List<String> shown = ScreenKit.texts(screen);
        assertTrue(shown.toString(), shown.contains("销售分析"));
        assertTrue(shown.toString(), shown.contains("销售额分析"));
        assertTrue(shown.toString(), shown.contains("今天订单数"));
        assertTrue(shown.toString(), shown.contains("4"));
        assertTrue(shown.toString(), shown.contains("120.5"));
        // The first report opens already expanded, which is why the collapse label is shown.
        assertTrue(shown.toString(), shown.contains("收起"));
        assertFalse(shown.toString(), shown.contains("销量分析"));
        // The list and the chart both post to this path and bodies keeps the later body, so the
        // test waits for salesPeriod2; getOrDefault returns "" until any request has been made.
        ScreenKit.idleUntil(() -> backend.bodies.getOrDefault("/core/app/report/dataAnalysis", "").contains("salesPeriod2"));
        String chartRequest = backend.bodies.get("/core/app/report/dataAnalysis");
        assertTrue(chartRequest, chartRequest.contains("\"taskType\":\"salesPeriod2\""));
        // Chart times start at midnight of the day asked for.
        assertTrue(chartRequest, chartRequest.contains(" 00:00:00"));
    }

    @Test
    public void salesOverviewShowsTodaysFiguresAndAsksAgainForYesterday() throws Exception {
        StartRunner.put(folder.getRoot(), "/core/app/UserCenter/SalesSummary2", "{\"ResultInt\":0,\"dhData\":{\"orderCount\":12,\"moneyTotal\":980.5,"
                + "\"businessData\":{\"businessTotal\":1234.5,\"orderMoneyTotal\":1300,\"refudnmoneyTotal\":65.5},"
                + "\"dhItems\":[{\"payTypeName\":\"微信\",\"money\":600},{\"payTypeName\":\"现金\",\"money\":380.5}]}}");
        Activity screen = Robolectric.buildActivity(DataAnalysisSaleDetailActivity.class).setup().get();
        // Money is shown with ¥ and two decimals, so 1234.5 becomes "¥1234.50" and 65.5 becomes
        // "¥65.50".
        ScreenKit.idleUntil(() -> ScreenKit.texts(screen).contains("¥1234.50"));
        List<String> shown = ScreenKit.texts(screen);
        assertTrue(shown.toString(), shown.contains("12") && shown.contains("¥980.50") && shown.contains("¥65.50") && shown.contains("微信") && shown.contains("¥380.50"));
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
        // Only the prefix of beginDate is matched, because a time part may follow the date.
        assertTrue(backend.bodies.get("/core/app/UserCenter/SalesSummary2"), backend.bodies.get("/core/app/UserCenter/SalesSummary2").contains("\"beginDate\":\"" + today));

        screen.findViewById(R.id.tv_yesterday).performClick();
        // Yesterday is today's time minus 86,400,000 ms, that is 24 hours, formatted the same way
        // as today.
        String yesterday = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(System.currentTimeMillis() - 86_400_000L));
        ScreenKit.idleUntil(() -> backend.bodies.get("/core/app/UserCenter/SalesSummary2").contains(yesterday));
        assertTrue(backend.bodies.get("/core/app/UserCenter/SalesSummary2"), backend.bodies.get("/core/app/UserCenter/SalesSummary2").contains("\"endDate\":\"" + yesterday));
    }
    /**
     * Shared by most reports; the body content, not the path, shows which report was asked for.
     */
    private static final String REPORT = "/core/app/report/dataAnalysis";

    /** Opens a report, waits for the row showing shown, and returns the screen. */
    private static Activity report(Class<? extends Activity> screen, String shown) throws InterruptedException {
        Activity activity = Robolectric.buildActivity(screen).setup().get();
        ScreenKit.idleUntil(() -> ScreenKit.texts(activity).contains(shown));
        return activity;
    }

    @Test
    public void goodsSalesListTheGoodsTurnToStylesAndOpenAGoodsOrders() throws Exception {
        StartRunner.put(folder.getRoot(), REPORT, "{\"ResultInt\":0,\"PageIndex\":1,\"PageCount\":1,\"TotalJson\":{\"quantity\":9,\"Money\":120.5},\"DateJson\":["
                + "{\"SpecName\":\"可乐\",\"SkuBarcode\":\"6901\",\"SaleCount\":5,\"SaleAmount\":15,\"itemId\":\"I1\",\"specId\":\"S1\"},"
                + "{\"SpecName\":\"雪碧\",\"SkuBarcode\":\"6902\",\"SaleCount\":4,\"SaleAmount\":105.5,\"itemId\":\"I2\",\"specId\":\"S2\"}]}");
        // The goods report is open once the second goods name is shown.
        Activity screen = report(DataAnalysisQtyDetailActivity.class, "雪碧");
        List<String> shown = ScreenKit.texts(screen);
        // The barcode is shown in brackets and row amounts get two decimals (15 becomes "15.00"),
        // while the totals 9 and 120.5 appear as sent.
        assertTrue(shown.toString(), shown.contains("[6901]") && shown.contains("15.00") && shown.contains("9") && shown.contains("120.5"));
        // The first request names the itemsales report with type A001.
        assertTrue(backend.bodies.get(REPORT), backend.bodies.get(REPORT).contains("itemsales") && backend.bodies.get(REPORT).contains("A001"));

        screen.findViewById(R.id.tv_fxType).performClick();
        Intent asked = shadowOf(screen).getNextStartedActivity();
        // The type picker is built from the intent the report screen started, and tapping tv_ks
        // returns "按款式" under key "0".
        Activity types = Robolectric.buildActivity(FxTypeSelectActivity.class, asked).setup().get();
        types.findViewById(R.id.tv_ks).performClick();
        assertEquals("按款式", shadowOf(types).getResultIntent().getSerializableExtra("0"));
        // Feeding the picker's result back makes the report ask again, now with A002.
        shadowOf(screen).receiveResult(asked, Activity.RESULT_OK, shadowOf(types).getResultIntent());
        ScreenKit.idleUntil(() -> backend.bodies.get(REPORT).contains("A002"));
        assertTrue(backend.bodies.get(REPORT), backend.bodies.get(REPORT).contains("A002"));

        ScreenKit.idleUntil(() -> ScreenKit.texts(screen).contains("雪碧"));
        // Row 1 is the second goods, I2/S2, and it opens its order list.
        ScreenKit.tapRow(screen, 1);
        Intent orders = shadowOf(screen).getNextStartedActivity();
        assertEquals(OrderMXListActivity.class.getName(), orders.getComponent().getClassName());
        // The order-list reply must exist before that screen is built, because it asks for data as
        // soon as it is set up.
        StartRunner.put(folder.getRoot(), "/report/guide/itemsales/detail", "{\"ResultInt\":0,\"PageIndex\":1,\"PageCount\":1,\"DateJson\":["
                + "{\"orderId\":\"O1\",\"orderNo\":\"XS001\",\"docTypeName\":\"零售\",\"paidMoney\":8,\"cashierName\":\"小王\",\"statusName\":\"已完成\"},"
                + "{\"orderId\":\"O2\",\"orderNo\":\"XS002\",\"docTypeName\":\"零售\",\"paidMoney\":97.5,\"cashierName\":\"小李\",\"statusName\":\"已完成\"}]}");
        Activity list = Robolectric.buildActivity(OrderMXListActivity.class, orders).setup().get();
        ScreenKit.idleUntil(() -> ScreenKit.texts(list).contains("XS002"));
        String sent = backend.bodies.get("/report/guide/itemsales/detail");
        // The order list asks with the tapped row's item and spec ids.
        assertTrue(sent, sent.contains("I2") && sent.contains("S2"));
        assertTrue(ScreenKit.texts(list).toString(), ScreenKit.texts(list).contains("小李") && ScreenKit.texts(list).contains("97.5"));
        ScreenKit.tapRow(list, 1);
        Intent order = shadowOf(list).getNextStartedActivity();
        assertEquals(com.talvonia.tryshopping.x_ui.lingshou.order.OrderDetailActivity.class.getName(), order.getComponent().getClassName());
        // Tapping row 1 opens the detail of the second order, passing its orderId O2 under key
        // "0".
        assertEquals("O2", order.getSerializableExtra("0"));
    }

    @Test
    public void categorySalesListTheCategoriesWithTheirTotals() throws Exception {
        StartRunner.put(folder.getRoot(), REPORT, "{\"ResultInt\":0,\"PageIndex\":1,\"PageCount\":1,\"TotalJson\":{\"quantity\":7,\"Money\":70},\"DateJson\":["
                + "{\"MTypeName\":\"饮料\",\"SaleCount\":5,\"SaleAmount\":50},{\"MTypeName\":\"零食\",\"SaleCount\":2,\"SaleAmount\":20}]}");
        Activity screen = report(DataAnalysisTypeDetailActivity.class, "零食");
        // The row amount 50 shows as "50.00", while the total 70 is shown as sent.
        assertTrue(ScreenKit.texts(screen).toString(), ScreenKit.texts(screen).contains("饮料") && ScreenKit.texts(screen).contains("50.00") && ScreenKit.texts(screen).contains("70"));
        assertTrue(backend.bodies.get(REPORT), backend.bodies.get(REPORT).contains("itemtier"));
    }

    @Test
    public void staffResultsListEachGuideAndAskAgainForYesterday() throws Exception {
        // Staff results use their own path instead of REPORT.
        String staff = "/core/app/report/sysStaff";
        StartRunner.put(folder.getRoot(), staff, "{\"ResultInt\":0,\"PageIndex\":1,\"PageCount\":1,\"DateJson\":["
                + "{\"userName\":\"张三\",\"memberCount\":3,\"orderCount\":8,\"saleAmount\":300},{\"userName\":\"李四\",\"memberCount\":1,\"orderCount\":2,\"saleAmount\":45.5}]}");
        Activity screen = report(DataAnalysisYeJiDetailActivity.class, "李四");
        // Row amounts get two decimals: 45.5 shows as "45.50".
        assertTrue(ScreenKit.texts(screen).toString(), ScreenKit.texts(screen).contains("300.00") && ScreenKit.texts(screen).contains("45.50"));
        screen.findViewById(R.id.tv_yesterday).performClick();
        String yesterday = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(System.currentTimeMillis() - 86_400_000L));
        // Tapping yesterday sends a new request whose body holds yesterday's date.
        ScreenKit.idleUntil(() -> backend.bodies.get(staff).contains(yesterday));
        assertTrue(backend.bodies.get(staff), backend.bodies.get(staff).contains(yesterday));
    }

    @Test
    public void promotionResultsListEachGuidesPlans() throws Exception {
        // This report reads its rows from companyList instead of DateJson.
        StartRunner.put(folder.getRoot(), REPORT, "{\"ResultInt\":0,\"PageIndex\":1,\"PageCount\":1,\"companyList\":["
                + "{\"staffName\":\"张三\",\"planName\":\"满100减10\",\"useTimes\":4,\"totalMoney\":40},{\"staffName\":\"李四\",\"planName\":\"第二件半价\",\"useTimes\":1,\"totalMoney\":6}]}");
        Activity screen = report(DataAnalysisCuXiaoDetailActivity.class, "第二件半价");
        assertTrue(ScreenKit.texts(screen).toString(), ScreenKit.texts(screen).contains("张三") && ScreenKit.texts(screen).contains("满100减10") && ScreenKit.texts(screen).contains("40"));
        assertTrue(backend.bodies.get(REPORT), backend.bodies.get(REPORT).contains("promotion"));
    }

    @Test
    public void guidePerformanceListsTheRulesAndOpensARulesDocuments() throws Exception {
        StartRunner.put(folder.getRoot(), REPORT, "{\"ResultInt\":0,\"PageIndex\":1,\"PageCount\":1,\"provisionQuantity\":3,\"provisionMoney\":300,\"ruleMoney\":15,\"DataLine\":["
                + "{\"ruleName\":\"销售提成\",\"ruleId\":\"R1\",\"userId\":\"U1\",\"companyId\":\"C100\",\"year\":2024,\"month\":5,\"provisionQuantity\":3,\"provisionMoney\":300,\"ruleMoney\":15},"
                + "{\"ruleName\":\"会员提成\",\"ruleId\":\"R2\",\"userId\":\"U1\",\"companyId\":\"C100\",\"year\":2024,\"month\":5,\"provisionQuantity\":1,\"provisionMoney\":0,\"ruleMoney\":2}]}");
        // Guide performance rows come from DataLine, one per rule.
        Activity screen = report(DataAnalysisGerenJiXiaoDetailActivity.class, "会员提成");
        assertTrue(backend.bodies.get(REPORT), backend.bodies.get(REPORT).contains("performance"));
        // Row 0 is rule R1, and the documents request asserted below carries that rule id.
        ScreenKit.tapRow(screen, 0);
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(JiXiaoGerenDetailListActivity.class.getName(), opened.getComponent().getClassName());
        String infos = "/core/app/report/guide/performance/infos";
        StartRunner.put(folder.getRoot(), infos, "{\"ResultInt\":0,\"PageIndex\":1,\"PageCount\":1,\"DataLine\":[{\"docCode\":\"XS100\",\"docTypeName\":\"零售单\","
                + "\"provisionName\":\"可乐\",\"provisionCode\":\"6901\",\"companyName\":\"一号店\",\"quantity\":3,\"totalMoney\":300,\"provisionQuantity\":3,\"provisionMoney\":15,\"provisionDate\":\"2024-05-02 10:00:00\"}]}");
        Activity documents = Robolectric.buildActivity(JiXiaoGerenDetailListActivity.class, opened).setup().get();
        ScreenKit.idleUntil(() -> ScreenKit.texts(documents).contains("XS100"));
        // Name and code are joined as "可乐[6901]", and provisionDate is shown without its time.
        assertTrue(ScreenKit.texts(documents).toString(), ScreenKit.texts(documents).contains("可乐[6901]") && ScreenKit.texts(documents).contains("2024-05-02"));
        assertTrue(backend.bodies.get(infos), backend.bodies.get(infos).contains("R1"));
    }

    @Test
    public void guideGoodsSalesListTheGoodsEachGuideSold() throws Exception {
        // This report uses lowercase keys, and its totals give money as "money" with a gift count.
        StartRunner.put(folder.getRoot(), REPORT, "{\"ResultInt\":0,\"PageIndex\":1,\"PageCount\":1,\"TotalJson\":{\"quantity\":6,\"money\":66,\"giftNumber\":1},\"DateJson\":["
                + "{\"specName\":\"可乐\",\"skubarCode\":\"6901\",\"saleCount\":4,\"totalMoney\":12},{\"specName\":\"薯片\",\"skubarCode\":\"6903\",\"saleCount\":2,\"totalMoney\":54}]}");
        Activity screen = report(DataAnalysisGerenXiaoliangDetailActivity.class, "薯片");
        assertTrue(ScreenKit.texts(screen).toString(), ScreenKit.texts(screen).contains("[6903]") && ScreenKit.texts(screen).contains("66"));
        assertTrue(backend.bodies.get(REPORT), backend.bodies.get(REPORT).contains("personItemsales"));
    }

    @Test
    public void storePerformanceListsTheStaffAndOpensOnesRules() throws Exception {
        // Store performance lists one row per staff member and a store total of 520.
        StartRunner.put(folder.getRoot(), REPORT, "{\"ResultInt\":0,\"PageIndex\":1,\"PageCount\":1,\"totalMoney\":520,\"DataLine\":["
                + "{\"userName\":\"张三\",\"roleName\":\"导购\",\"userId\":\"U1\",\"companyId\":\"C100\",\"year\":2024,\"month\":5,\"totalMoney\":500},"
                + "{\"userName\":\"李四\",\"roleName\":\"店长\",\"userId\":\"U2\",\"companyId\":\"C100\",\"year\":2024,\"month\":5,\"totalMoney\":20}]}");
        Activity screen = report(DataAnalysisMenDianJiXiaoDetailActivity.class, "李四");
        assertTrue(ScreenKit.texts(screen).toString(), ScreenKit.texts(screen).contains("店长") && ScreenKit.texts(screen).contains("520"));
        assertTrue(backend.bodies.get(REPORT), backend.bodies.get(REPORT).contains("allPerformance"));
        // Row 1 is user U2, and the rule totals request below carries that user id.
        ScreenKit.tapRow(screen, 1);
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(JiXiaoMendianDetailListActivity.class.getName(), opened.getComponent().getClassName());
        String totals = "/core/app/report/guide/all/performance/totals";
        StartRunner.put(folder.getRoot(), totals, "{\"ResultInt\":0,\"PageIndex\":1,\"PageCount\":1,\"DataLine\":[{\"ruleName\":\"值班补贴\",\"provisionQuantity\":2,\"provisionMoney\":10,\"ruleMoney\":20}]}");
        Activity rules = Robolectric.buildActivity(JiXiaoMendianDetailListActivity.class, opened).setup().get();
        ScreenKit.idleUntil(() -> ScreenKit.texts(rules).contains("值班补贴"));
        // The rule money 20 shows as "20.00".
        assertTrue(ScreenKit.texts(rules).toString(), ScreenKit.texts(rules).contains("20.00"));
        assertTrue(backend.bodies.get(totals), backend.bodies.get(totals).contains("U2"));
    }
}
