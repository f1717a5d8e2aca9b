package com.talvonia.tryshopping.x_ui.data_analysis;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.ScreenKit;
import com.talvonia.tryshopping.SignedIn;
import com.talvonia.tryshopping.StandInWhenFree;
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

import java.util.ArrayList;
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
        SignedIn.asGuide("tester");
        backend = StandInWhenFree.start(folder.getRoot());
    }

    @After
    public void stop() {
        if (backend != null) {
            backend.stop();
        }
    }

    @Test
    public void listsThePermittedReportsAndAsksForTheFirstOnesChart() throws Exception {
        PreferenceUtil.setString("funs", "[{\"funCode\":\"my:salesSummary\"}]");
        StartRunner.put(folder.getRoot(), "/core/app/report/dataAnalysis",
                "{\"ResultInt\":0,\"DataJson\":[{\"type\":\"Sale\",\"name\":\"销售额分析\",\"quantity\":4,\"Money\":120.5},"
                        + "{\"type\":\"Quantity\",\"name\":\"销量分析\",\"quantity\":9,\"Money\":30}]}");
        Activity screen = Robolectric.buildActivity(DataAnalysisListActivity.class).setup().get();
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < 60 && !shown.contains("销售额分析"); i++) {
            Thread.sleep(50);
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            shown.clear();
            StartRunner.collect(screen.getWindow().getDecorView(), shown);
        }
        assertTrue(shown.toString(), shown.contains("销售分析"));
        assertTrue(shown.toString(), shown.contains("销售额分析"));
        assertTrue(shown.toString(), shown.contains("今天订单数"));
        assertTrue(shown.toString(), shown.contains("4"));
        assertTrue(shown.toString(), shown.contains("120.5"));
        assertTrue(shown.toString(), shown.contains("收起"));
        assertFalse(shown.toString(), shown.contains("销量分析"));
        for (int i = 0; i < 40 && !backend.bodies.getOrDefault("/core/app/report/dataAnalysis", "").contains("salesPeriod2"); i++) {
            Thread.sleep(50);
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        }
        String chartRequest = backend.bodies.get("/core/app/report/dataAnalysis");
        assertTrue(chartRequest, chartRequest.contains("\"taskType\":\"salesPeriod2\""));
        assertTrue(chartRequest, chartRequest.contains(" 00:00:00"));
    }

    @Test
    public void salesOverviewShowsTodaysFiguresAndAsksAgainForYesterday() throws Exception {
        StartRunner.put(folder.getRoot(), "/core/app/UserCenter/SalesSummary2", "{\"ResultInt\":0,\"dhData\":{\"orderCount\":12,\"moneyTotal\":980.5,"
                + "\"businessData\":{\"businessTotal\":1234.5,\"orderMoneyTotal\":1300,\"refudnmoneyTotal\":65.5},"
                + "\"dhItems\":[{\"payTypeName\":\"微信\",\"money\":600},{\"payTypeName\":\"现金\",\"money\":380.5}]}}");
        Activity screen = Robolectric.buildActivity(DataAnalysisSaleDetailActivity.class).setup().get();
        ScreenKit.idleUntil(() -> ScreenKit.texts(screen).contains("¥1234.50"));
        List<String> shown = ScreenKit.texts(screen);
        assertTrue(shown.toString(), shown.contains("12") && shown.contains("¥980.50") && shown.contains("¥65.50") && shown.contains("微信") && shown.contains("¥380.50"));
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
        assertTrue(backend.bodies.get("/core/app/UserCenter/SalesSummary2"), backend.bodies.get("/core/app/UserCenter/SalesSummary2").contains("\"beginDate\":\"" + today));

        screen.findViewById(R.id.tv_yesterday).performClick();
        String yesterday = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(System.currentTimeMillis() - 86_400_000L));
        ScreenKit.idleUntil(() -> backend.bodies.get("/core/app/UserCenter/SalesSummary2").contains(yesterday));
        assertTrue(backend.bodies.get("/core/app/UserCenter/SalesSummary2"), backend.bodies.get("/core/app/UserCenter/SalesSummary2").contains("\"endDate\":\"" + yesterday));
    }
}
