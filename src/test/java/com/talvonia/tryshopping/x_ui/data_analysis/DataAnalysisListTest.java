package com.talvonia.tryshopping.x_ui.data_analysis;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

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
}
