/*
 * Exercises the after-sale repair screens against the local backend: the detail screen, whose
 * title-bar menu offers the steps the order's status allows, the new-repair form, the pick-up and
 * return-visit screens, and the detail's step tabs. Each test writes replies with StartRunner.put,
 * drives the screen, waits with idleUntil and reads the request body the backend recorded for a
 * path. The after-sale endpoints answer with ResultInt 0 while the config lists answer with code
 * 200, so each reply keeps the shape its path expects. The pick-up and return-visit screens get
 * the order as a JSON string in their Intent, so neither needs the detail reply.
 */
package com.talvonia.tryshopping.x_ui.lingshou.shouhou;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.ScreenKit;
import com.talvonia.tryshopping.SignedIn;
import com.talvonia.tryshopping.StartRunner;
import com.talvonia.tryshopping.StandInWhenFree;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.shouhou.Bean_afterSale_config_info;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import standin.StandInBackend;

import static com.talvonia.tryshopping.ScreenKit.idleUntil;
import static com.talvonia.tryshopping.ScreenKit.tapRow;
import static com.talvonia.tryshopping.ScreenKit.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** An after-sale repair: its detail and the step its status allows, each step's tab, a new repair, taking the goods back and the return visit. */
@RunWith(RobolectricTestRunner.class)
public class ShouhouDetailTest {
    /**
     * Order fields shared by the tests, left without a status or closing brace so each test
     * appends its own orderStatus or closes the object itself; maintenanceAmount 30 is what the
     * pick-up screen and pick-up tab show as ¥30.00.
     */
    private static final String ORDER = "\"orderNo\":\"SH0001\",\"orderStatusName\":\"待维修确认\",\"createName\":\"tester\","
            + "\"customerName\":\"张三\",\"customerPhone\":\"13800000000\",\"inItemName\":\"电钻\",\"inBarcode\":\"U001\",\"maintenanceAmount\":30,"
            + "\"estimateTakeDate\":\"2026-12-20\"";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private StandInBackend backend;

    @Before
    public void start() throws Exception {
        SignedIn.asGuide("tester");
        backend = ScreenKit.backend(folder.getRoot());
    }

    @After
    public void stop() {
        if (backend != null) backend.stop();
    }

    @Test
    public void detailShowsTheRepairAndConfirmsTheRepairWork() throws Exception {
        // Status NP gives a menu whose first row is the repair-confirm step.
        StartRunner.put(folder.getRoot(), "/product/aftersale/get", "{\"ResultInt\":0,\"data\":{\"afterSaleOrder\":{" + ORDER + ",\"orderStatus\":\"NP\"}}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShouhouDetailActivity.class).putExtra("0", "A-1");
        ShouhouDetailActivity detail = Robolectric.buildActivity(ShouhouDetailActivity.class, intent).setup().get();
        // Waiting for the order number means the reply is bound before the menu is opened.
        idleUntil(() -> texts(detail).contains("SH0001"));

        List<String> shown = texts(detail);
        assertTrue(shown.toString(), shown.contains("待维修确认"));
        // The step names are on screen next to the status name.
        assertTrue(shown.toString(), shown.contains("检测"));
        assertTrue(shown.toString(), shown.contains("顾客回访"));
        // The id from extra "0" is sent as id to fetch the order.
        assertEquals("A-1", new JSONObject(backend.bodies.get("/product/aftersale/get")).getString("id"));

        detail.findViewById(R.id.x_titlebar_right_iv).performClick();
        RecyclerView menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.listView_menu_pop);
        ScreenKit.tapRowOf(menu, 0);
        // The confirm step opens the screen's dlg_setting dialog, read straight from the activity
        // field, and its submit button sends the request.
        detail.dlg_setting.findViewById(R.id.tv_submit).performClick();
        idleUntil(() -> backend.bodies.containsKey("/product/aftersale/maintenanceConfirm"));
        // The same id is sent again, now to maintenanceConfirm.
        assertEquals("A-1", new JSONObject(backend.bodies.get("/product/aftersale/maintenanceConfirm")).getString("id"));
    }

    @Test
    public void newRepairConfirmsTheCustomersOrderAfterEditing() throws Exception {
        // Status NC offers editing as menu row 0 and confirming as row 1.
        StartRunner.put(folder.getRoot(), "/product/aftersale/get", "{\"ResultInt\":0,\"data\":{\"afterSaleOrder\":{" + ORDER + ",\"orderStatus\":\"NC\"}}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShouhouDetailActivity.class).putExtra("0", "A-1");
        ShouhouDetailActivity detail = Robolectric.buildActivity(ShouhouDetailActivity.class, intent).setup().get();
        idleUntil(() -> texts(detail).contains("SH0001"));

        detail.findViewById(R.id.x_titlebar_right_iv).performClick();
        RecyclerView menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.listView_menu_pop);
        ScreenKit.tapRowOf(menu, 0);
        // Editing starts the new-repair form for a result and passes the order id under extra "0".
        Intent edit = shadowOf(detail).getNextStartedActivityForResult().intent;
        assertEquals(AddAfterSaleActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("A-1", edit.getStringExtra("0"));

        // The menu view fetched earlier is tapped again at row 1, which confirms through an
        // AlertDialog before it sends.
        ScreenKit.tapRowOf(menu, 1);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(() -> backend.bodies.containsKey("/product/aftersale/confirm"));
        assertEquals("A-1", new JSONObject(backend.bodies.get("/product/aftersale/confirm")).getString("id"));
    }

    @Test
    public void newRepairSendsWhatWasTypedAndChosen() throws Exception {
        // Two order types, where only RX carries eXTVALUE 1; the request is expected to hold RX
        // even though no type is ever picked.
        StartRunner.put(folder.getRoot(), "/core/app/System/AppCodes", "{\"ResultInt\":0,\"DataLine\":[{\"code\":\"RX\",\"content\":\"维修\",\"eXTVALUE\":1},{\"code\":\"TH\",\"content\":\"退换\"}]}");
        // The processing types, where C2 is the one the test picks.
        StartRunner.put(folder.getRoot(), "/config/aftersale/getList", "{\"code\":\"200\",\"data\":[{\"id\":\"C1\",\"name\":\"送厂维修\"},{\"id\":\"C2\",\"name\":\"店内维修\"}]}");
        AddAfterSaleActivity form = Robolectric.buildActivity(AddAfterSaleActivity.class, new Intent()).setup().get();
        // the processing types show nothing until their picker opens: their answer is in
        idleUntil(() -> texts(form).contains("维修") && StandInWhenFree.inFlight() == 0);

        ((EditText) form.findViewById(R.id.et_name)).setText("张三");
        ((EditText) form.findViewById(R.id.et_phone)).setText("13800000000");
        ((EditText) form.findViewById(R.id.et_description)).setText("不通电");
        // The processing-type row opens the type list and passes the loaded types as a string
        // under extra "0".
        form.findViewById(R.id.layout_processingType).performClick();
        Intent types = shadowOf(form).getNextStartedActivity();
        assertEquals(AfterSaleTypeListActivity.class.getName(), types.getComponent().getClassName());
        assertTrue(types.getStringExtra("0"), types.getStringExtra("0").contains("店内维修"));
        Bean_afterSale_config_info inStore = new Bean_afterSale_config_info();
        inStore.id = "C2";
        inStore.name = "店内维修";
        // The pick comes back as a Bean_afterSale_config_info under "0", and its id C2 is what is
        // sent as processingTypeId.
        shadowOf(form).receiveResult(types, Activity.RESULT_OK, new Intent().putExtra("0", inStore));

        form.findViewById(R.id.tv_submit).performClick();
        idleUntil(() -> backend.bodies.containsKey("/product/aftersale/add"));
        JSONObject sent = new JSONObject(backend.bodies.get("/product/aftersale/add"));
        // The typed fields map to customerName, customerPhone and firstFaultDescription.
        assertEquals("RX", sent.getString("orderType"));
        assertEquals("张三", sent.getString("customerName"));
        assertEquals("13800000000", sent.getString("customerPhone"));
        assertEquals("不通电", sent.getString("firstFaultDescription"));
        assertEquals("C2", sent.getString("processingTypeId"));
    }

    @Test
    public void takingTheGoodsBackSendsTheRemark() throws Exception {
        // The pick-up screen takes the id under "0" and the detail as JSON under "1", so it shows
        // its fields without any request.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuhuoActivity.class).putExtra("0", "A-1")
                .putExtra("1", "{\"afterSaleOrder\":{" + ORDER + "}}");
        QuhuoActivity pickUp = Robolectric.buildActivity(QuhuoActivity.class, intent).setup().get();
        List<String> shown = texts(pickUp);
        assertTrue(shown.toString(), shown.contains("张三(13800000000)"));
        // maintenanceAmount 30 is shown with two decimals after the yuan sign.
        assertTrue(shown.toString(), shown.contains("¥30.00"));

        ((EditText) pickUp.findViewById(R.id.et_remark)).setText("已付维修费");
        pickUp.findViewById(R.id.tv_submit).performClick();
        // The screen finishing is the sign that the pickup reply was handled, after which the body
        // and result code are read.
        idleUntil(() -> pickUp.isFinishing());
        JSONObject sent = new JSONObject(backend.bodies.get("/product/aftersale/pickup"));
        assertEquals("A-1", sent.getString("id"));
        assertEquals("已付维修费", sent.getString("remark"));
        // RESULT_OK is what the caller receives once the goods were taken.
        assertEquals(Activity.RESULT_OK, shadowOf(pickUp).getResultCode());
    }

    @Test
    public void returnVisitSendsTheChosenOutcome() throws Exception {
        // The return-visit outcomes come from the same config endpoint as the processing types.
        StartRunner.put(folder.getRoot(), "/config/aftersale/getList", "{\"code\":\"200\",\"data\":[{\"id\":\"V1\",\"name\":\"满意\"},{\"id\":\"V2\",\"name\":\"不满意\"}]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReturnVisitActivity.class).putExtra("0", "A-1")
                .putExtra("1", "{\"afterSaleOrder\":{" + ORDER + "}}");
        ReturnVisitActivity visit = Robolectric.buildActivity(ReturnVisitActivity.class, intent).setup().get();
        // the outcomes show nothing until their picker opens: their answer is in
        idleUntil(() -> backend.bodies.containsKey("/config/aftersale/getList") && StandInWhenFree.inFlight() == 0);
        assertTrue(texts(visit).toString(), texts(visit).contains("电钻"));

        visit.findViewById(R.id.layout_type).performClick();
        Intent types = shadowOf(visit).getNextStartedActivity();
        // The outcome picker is built from the exact Intent the visit screen started, so it works
        // with whatever that screen passed in.
        AfterSaleTypeListActivity outcomes = Robolectric.buildActivity(AfterSaleTypeListActivity.class, types).setup().get();
        idleUntil(() -> texts(outcomes).contains("不满意"));
        assertTrue(texts(outcomes).toString(), texts(outcomes).contains("选择回访情况"));
        // Row 0 is V1; the picker's result Intent is handed straight back to the visit screen as
        // if the picker had finished.
        tapRow(outcomes, 0);
        shadowOf(visit).receiveResult(types, Activity.RESULT_OK, shadowOf(outcomes).getResultIntent());
        assertTrue(texts(visit).toString(), texts(visit).contains("满意"));

        ((EditText) visit.findViewById(R.id.et_remark)).setText("修好了");
        visit.findViewById(R.id.tv_submit).performClick();
        idleUntil(() -> backend.bodies.containsKey("/product/aftersale/returnvisit"));
        JSONObject sent = new JSONObject(backend.bodies.get("/product/aftersale/returnvisit"));
        // The chosen outcome's id is sent as returnVisitId, with the typed remark.
        assertEquals("V1", sent.getString("returnVisitId"));
        assertEquals("修好了", sent.getString("remark"));
    }

    @Test
    public void repairTabsShowEachStepsRecord() throws Exception {
        // Status YP, plus one record for each step, so every tab has data to show.
        StartRunner.put(folder.getRoot(), "/product/aftersale/get", "{\"ResultInt\":0,\"data\":{\"afterSaleOrder\":{" + ORDER + ",\"orderStatus\":\"YP\","
                + "\"orderTypeName\":\"保修\",\"firstFaultDescription\":\"不转\",\"pickRemark\":\"已取走\"},"
                + "\"afterSaleTest\":{\"testingSituation\":\"电机坏\",\"hiddenFault\":\"无\",\"maintenanceCost\":12},"
                + "\"afterSaleRepair\":{\"maintainer\":\"博世维修站\",\"maintenanceEngineer\":\"王工\",\"treatmentProcess\":\"更换电机\",\"isChange\":1},"
                + "\"afterSaleQuality\":{\"qualitySituationName\":\"合格\",\"remark\":\"试机正常\"}}}");
        ShouhouDetailActivity detail = Robolectric.buildActivity(ShouhouDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ShouhouDetailActivity.class).putExtra("0", "A-1")).setup().get();
        idleUntil(() -> texts(detail).contains("SH0001"));
        // Expected text per tab in order: order type and fault; test situation and cost 12 as
        // ¥12.00; engineer, process and isChange 1 shown as 启用; quality name and remark; pick
        // remark and maintenanceAmount 30 as ¥30.00.
        String[][] steps = {{"保修", "不转"}, {"电机坏", "¥12.00"}, {"王工", "更换电机", "启用"}, {"合格", "试机正常"}, {"已取走", "¥30.00"}};
        for (int tab = 0; tab < steps.length; tab++) {
            detail.viewPager.setCurrentItem(tab);
            // Idling the main looper lets the pager create and bind the tab's fragment before its
            // text is read.
            shadowOf(android.os.Looper.getMainLooper()).idle();
            List<String> shown = texts(detail);
            for (String value : steps[tab]) assertTrue("tab " + tab + ": " + shown, shown.contains(value));
        }
    }
}
