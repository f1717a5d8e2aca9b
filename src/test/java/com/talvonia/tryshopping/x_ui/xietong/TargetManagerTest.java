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
import android.widget.EditText;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.ScreenKit;
import com.talvonia.tryshopping.SignedIn;
import com.talvonia.tryshopping.StartRunner;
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
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;

import standin.StandInBackend;

/** Targets: the target list opening a target's detail, and allotting a day's target to the guides as typed. */
@RunWith(RobolectricTestRunner.class)
public class TargetManagerTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private StandInBackend backend;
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
        StartRunner.put(data, "/hr/app/missionObjectives/list", "{\"code\":\"200\",\"data\":{\"pageIndex\":1,\"pageCount\":1,\"content\":["
                + "{\"id\":\"T1\",\"targetName\":\"十二月目标\",\"statusName\":\"进行中\",\"generalObjective\":50000},"
                + "{\"id\":\"T2\",\"targetName\":\"十一月目标\",\"statusName\":\"已结束\",\"generalObjective\":40000}]}}");
        Activity list = open(TargetManagerListActivity.class);
        idleUntil(() -> texts(list).contains("十二月目标"));
        assertTrue(texts(list).toString(), texts(list).containsAll(Arrays.asList("进行中", "50000元")));
        tapRow(list, 0);
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(TargetManagerDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("T1", detail.getStringExtra("1"));
    }

    @Test
    public void allottingNeedsAnAmount_thenSendsEachGuidesTypedTarget() throws Exception {
        StartRunner.put(data, "/hr/app/missionObjectives/allotList", "{\"code\":\"200\",\"data\":["
                + "{\"guideId\":\"G1\",\"guideName\":\"小李\",\"targetPerformance\":-1},{\"guideId\":\"G2\",\"guideName\":\"小王\",\"targetPerformance\":-1}]}");
        Activity screen = open(TargetAllotActivity.class, "T1", "TD1", "{\"salesDate\":\"2026-12-18\",\"target\":1000}", true);
        idleUntil(() -> texts(screen).contains("小王"));
        assertEquals("2026-12-18", new JSONObject(backend.bodies.get("/hr/app/missionObjectives/allotList")).getString("salesDate"));
        assertTrue(texts(screen).toString(), texts(screen).contains("目标：1000"));
        screen.findViewById(R.id.tv_submit).performClick();
        assertEquals("请先分配目标", ShadowToast.getTextOfLatestToast());

        EditText money = screen.findViewById(R.id.et_money);
        money.requestFocus();
        money.setText("600");
        assertTrue(texts(screen).toString(), texts(screen).contains("已分配：600"));
        screen.findViewById(R.id.tv_submit).performClick();
        idleUntil(screen::isFinishing);
        JSONObject body = new JSONObject(backend.bodies.get("/hr/app/missionObjectives/allot"));
        assertEquals("T1", body.getString("id"));
        assertEquals("TD1", body.getString("targetDetailId"));
        JSONArray staff = body.getJSONArray("staffList");
        assertEquals(1, staff.length());
        assertEquals("G1", staff.getJSONObject(0).getString("guideId"));
        assertEquals(600.0, staff.getJSONObject(0).getDouble("targetPerformance"), 0.001);
    }
}
