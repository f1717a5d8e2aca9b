package com.talvonia.tryshopping.x_ui.kucun.pandian;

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
import com.talvonia.tryshopping.ui.stock.CheckDetailActivity;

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

import java.util.List;

import standin.StandInBackend;

/** Stock counts: the count order list, a count order's detail, and a new sampling count with its template. */
@RunWith(RobolectricTestRunner.class)
public class PandianTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private StandInBackend backend;

    @Before
    public void start() throws Exception {
        SignedIn.asGuide("tester");
        backend = ScreenKit.backend(folder.getRoot());
        StartRunner.put(folder.getRoot(), "/talvonia-config/config/productDecoration/get", "{\"code\":\"200\",\"data\":[]}");
    }

    @After
    public void stop() {
        backend.stop();
    }

    @Test
    public void countListShowsTheOrdersAndOpensTheDetail() throws Exception {
        StartRunner.put(folder.getRoot(), "/inventory/check/checkvouch/app/list", "{\"ResultInt\":0,\"PageIndex\":1,\"PageCount\":1,"
                + "\"DataLine\":[{\"ckvId\":\"ck-1\",\"ckvNo\":\"PD0001\",\"ckvStatusName\":\"盘点中\",\"itemTypeName\":\"食品\","
                + "\"checkType\":\"Blind_Check_Type\",\"totalQuantity\":40,\"userName\":\"小王\",\"createDate\":\"2026-12-03\"}]}");
        Activity screen = Robolectric.buildActivity(PandianListActivity.class).setup().get();
        ScreenKit.idleUntil(() -> ScreenKit.texts(screen).contains("PD0001"));

        List<String> texts = ScreenKit.texts(screen);
        assertTrue(texts.toString(), texts.contains("盘点中"));
        assertTrue(texts.toString(), texts.contains("盲盘"));
        assertTrue(texts.toString(), texts.contains("40"));
        JSONObject sent = new JSONObject(backend.bodies.get("/inventory/check/checkvouch/app/list"));
        assertEquals("date", sent.getString("orderField"));
        assertEquals("desc", sent.getString("orderSort"));

        ScreenKit.tapRow(screen, 0);
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(CheckDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("ck-1", opened.getStringExtra("0"));
    }

    @Test
    public void countDetailShowsTheOrderAndItsGoods() throws Exception {
        StartRunner.put(folder.getRoot(), "/inventory/check/checkvouch/app/detail", "{\"ResultInt\":0,\"ckvId\":\"ck-1\","
                + "\"ckvNo\":\"PD0001\",\"ckvStatus\":\"YC\",\"ckvStatusName\":\"盘点中\",\"itemTypeName\":\"食品\","
                + "\"whsId\":\"w1\",\"whsName\":\"主仓\",\"userName\":\"小王\",\"createDate\":\"2026-12-03\","
                + "\"beginDate\":\"2026-12-03 10:00\",\"checkType\":\"Open_Check_Type\",\"checkVouchManner\":\"Sampling_Inventory\","
                + "\"remark\":\"月底盘\"}");
        StartRunner.put(folder.getRoot(), "/inventory/check/checkvouch/app/itemList", "{\"ResultInt\":0,\"PageIndex\":1,"
                + "\"PageCount\":1,\"quantityTotal\":7,\"inWhsTotal\":9,\"tfQuantityTotal\":-2,\"DataLine\":[{\"itemId\":\"i1\","
                + "\"specId\":\"s1\",\"itemName\":\"苹果\",\"itemCode\":\"A01\",\"unit\":\"个\",\"quantity\":7,\"inWhsQuantity\":9,"
                + "\"tfQuantity\":-2,\"ckStatusName\":\"已盘\"}]}");
        Intent intent = new Intent().putExtra("0", "ck-1");
        Activity screen = Robolectric.buildActivity(CheckDetailActivity.class, intent).setup().get();
        ScreenKit.idleUntil(() -> ScreenKit.texts(screen).contains("主仓") && backend.bodies.containsKey("/inventory/check/checkvouch/app/itemList"));

        List<String> texts = ScreenKit.texts(screen);
        assertTrue(texts.toString(), texts.contains("PD0001"));
        assertTrue(texts.toString(), texts.contains("抽样盘点"));
        assertTrue(texts.toString(), texts.contains("明盘"));
        assertTrue(texts.toString(), texts.contains("月底盘"));
        // the goods rows come below the order's header row
        ScreenKit.list(screen);
        texts = ScreenKit.texts(screen);
        assertTrue(texts.toString(), texts.contains("苹果[A01]"));
        assertTrue(texts.toString(), texts.contains("7个"));
        assertTrue(texts.toString(), texts.contains("-2个"));
        assertTrue(texts.toString(), texts.contains("9个"));
        assertEquals("ck-1", new JSONObject(backend.bodies.get("/inventory/check/checkvouch/app/detail")).getString("ckvId"));
        assertEquals("ck-1", new JSONObject(backend.bodies.get("/inventory/check/checkvouch/app/itemList")).getString("ckvId"));
    }

    @Test
    public void samplingCountTakesThePickedTemplateAndIsSent() throws Exception {
        StartRunner.put(folder.getRoot(), "/core/app/Business/Whs/WhsList", "{\"ResultInt\":0,\"DataLine\":["
                + "{\"id\":\"w0\",\"whsName\":\"副仓\",\"isDefault\":\"N\"},{\"id\":\"w1\",\"whsName\":\"主仓\",\"isDefault\":\"Y\"}]}");
        StartRunner.put(folder.getRoot(), "/config/checkvouch/set/addCheck", "{\"code\":\"200\",\"data\":{\"isAllowAdd\":true}}");
        StartRunner.put(folder.getRoot(), "/core/app/Business/inventory/list", "{\"ResultInt\":0,\"DateJson\":{\"curPageNum\":1,"
                + "\"totalPage\":1,\"items\":[{\"id\":\"t1\",\"name\":\"饮料模板\",\"itemCount\":12},"
                + "{\"id\":\"t2\",\"name\":\"零食模板\",\"itemCount\":5}]}}");
        Activity plan = Robolectric.buildActivity(SubmitPanDianPlanActivity.class, new Intent().putExtra("0", "抽样盘点")).setup().get();
        ScreenKit.idleUntil(() -> ScreenKit.texts(plan).contains("主仓"));

        // without a template the count is refused
        plan.findViewById(R.id.tv_submit).performClick();
        ScreenKit.idleUntil(() -> "请选择模板.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("请选择模板.", ShadowToast.getTextOfLatestToast());
        assertFalse(backend.requests.contains("POST /inventory/check/checkvouch/app/confirmAdd"));

        // the template list shows the backend's templates; the tapped one comes back to the plan
        plan.findViewById(R.id.ll_muban).performClick();
        Intent pick = shadowOf(plan).getNextStartedActivity();
        Activity templates = Robolectric.buildActivity(MubanOfPandianActivity.class, pick).setup().get();
        ScreenKit.idleUntil(() -> ScreenKit.texts(templates).contains("零食模板"));
        assertTrue(ScreenKit.texts(templates).toString(), ScreenKit.texts(templates).contains("饮料模板"));
        ScreenKit.tapRow(templates, 1);
        assertTrue(templates.isFinishing());
        shadowOf(plan).receiveResult(pick, Activity.RESULT_OK, shadowOf(templates).getResultIntent());
        assertTrue(ScreenKit.texts(plan).toString(), ScreenKit.texts(plan).contains("零食模板"));
        assertTrue(ScreenKit.texts(plan).toString(), ScreenKit.texts(plan).contains("5"));

        plan.findViewById(R.id.tv_submit).performClick();
        ScreenKit.idleUntil(() -> backend.bodies.containsKey("/inventory/check/checkvouch/app/confirmAdd"));
        JSONObject sent = new JSONObject(backend.bodies.get("/inventory/check/checkvouch/app/confirmAdd"));
        assertEquals("t2", sent.getString("inventoryId"));
        assertEquals("w1", sent.getString("whsId"));
        assertEquals("Sampling_Inventory", sent.getString("checkVouchManner"));
        ScreenKit.idleUntil(() -> shadowOf(plan).peekNextStartedActivity() != null);
        assertEquals(PandianListActivity.class.getName(), shadowOf(plan).getNextStartedActivity().getComponent().getClassName());
    }
}
