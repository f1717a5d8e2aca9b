/*
 * Drives the stock count screens under Robolectric. Each test registers canned backend replies by
 * path, builds a screen and waits for texts or requests with ScreenKit.idleUntil. It then taps
 * views and reads what the screen sent, from backend.bodies (keyed by path) or from
 * backend.requests (entries such as "POST /path"). Some tests store picked goods in App.apii under
 * a tag and open the screen with that same tag, so the screen reads those goods back. Quantities
 * picked in a larger unit are expected as quantity × unit rate.
 */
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
import com.talvonia.tryshopping.ui.stock.PandianDisplayActivity;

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

import java.util.ArrayList;
import java.util.List;

import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.entity.model.CommonTypeBean;
import com.talvonia.tryshopping.x_ui.kucun.need.NewPanDianOrderActivity;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_DataLine_SearchGood2;

import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;

import standin.StandInBackend;

/** Stock counts: the count order list, a count order's detail, and a new sampling count with its template. */
@RunWith(RobolectricTestRunner.class)
public class PandianTest {
    /**
     * Gives each test a fresh folder, in which the backend and its canned replies live.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * Created in start and stopped in stop; bodies and requests are read by the assertions.
     */
    private StandInBackend backend;

    /**
     * Signs in, starts this test's backend and registers an empty decoration list that every test
     * can rely on.
     */
    @Before
    public void start() throws Exception {
        SignedIn.asGuide("tester");
        backend = ScreenKit.backend(folder.getRoot());
        StartRunner.put(folder.getRoot(), "/talvonia-config/config/productDecoration/get", "{\"code\":\"200\",\"data\":[]}");
    }

    @After
    public void stop() {
        // Stops the backend so the next test starts with a new one.
        backend.stop();
    }

    @Test
    public void countListShowsTheOrdersAndOpensTheDetail() throws Exception {
        // checkType Blind_Check_Type is shown as 盲盘, and the assertion looks for that text, not
        // the raw code.
        StartRunner.put(folder.getRoot(), "/inventory/check/checkvouch/app/list", "{\"ResultInt\":0,\"PageIndex\":1,\"PageCount\":1,"
                + "\"DataLine\":[{\"ckvId\":\"ck-1\",\"ckvNo\":\"PD0001\",\"ckvStatusName\":\"盘点中\",\"itemTypeName\":\"食品\","
                + "\"checkType\":\"Blind_Check_Type\",\"totalQuantity\":40,\"userName\":\"小王\",\"createDate\":\"2026-12-03\"}]}");
        Activity screen = Robolectric.buildActivity(PandianListActivity.class).setup().get();
        ScreenKit.idleUntil(() -> ScreenKit.texts(screen).contains("PD0001"));

        List<String> texts = ScreenKit.texts(screen);
        assertTrue(texts.toString(), texts.contains("盘点中"));
        assertTrue(texts.toString(), texts.contains("盲盘"));
        assertTrue(texts.toString(), texts.contains("40"));
        // The list request asks for results sorted by date in descending order.
        JSONObject sent = new JSONObject(backend.bodies.get("/inventory/check/checkvouch/app/list"));
        assertEquals("date", sent.getString("orderField"));
        assertEquals("desc", sent.getString("orderSort"));

        // Tapping the row opens CheckDetailActivity with the ckvId in extra "0".
        ScreenKit.tapRow(screen, 0);
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(CheckDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("ck-1", opened.getStringExtra("0"));
    }

    @Test
    public void countDetailShowsTheOrderAndItsGoods() throws Exception {
        // The screen shows Open_Check_Type and Sampling_Inventory as 明盘 and 抽样盘点, which the
        // assertions look for.
        StartRunner.put(folder.getRoot(), "/inventory/check/checkvouch/app/detail", "{\"ResultInt\":0,\"ckvId\":\"ck-1\","
                + "\"ckvNo\":\"PD0001\",\"ckvStatus\":\"YC\",\"ckvStatusName\":\"盘点中\",\"itemTypeName\":\"食品\","
                + "\"whsId\":\"w1\",\"whsName\":\"主仓\",\"userName\":\"小王\",\"createDate\":\"2026-12-03\","
                + "\"beginDate\":\"2026-12-03 10:00\",\"checkType\":\"Open_Check_Type\",\"checkVouchManner\":\"Sampling_Inventory\","
                + "\"remark\":\"月底盘\"}");
        // Goods reply: counted 7, in stock 9 and a difference of -2, each shown with the unit
        // appended, as in "7个".
        StartRunner.put(folder.getRoot(), "/inventory/check/checkvouch/app/itemList", "{\"ResultInt\":0,\"PageIndex\":1,"
                + "\"PageCount\":1,\"quantityTotal\":7,\"inWhsTotal\":9,\"tfQuantityTotal\":-2,\"DataLine\":[{\"itemId\":\"i1\","
                + "\"specId\":\"s1\",\"itemName\":\"苹果\",\"itemCode\":\"A01\",\"unit\":\"个\",\"quantity\":7,\"inWhsQuantity\":9,"
                + "\"tfQuantity\":-2,\"ckStatusName\":\"已盘\"}]}");
        Intent intent = new Intent().putExtra("0", "ck-1");
        Activity screen = Robolectric.buildActivity(CheckDetailActivity.class, intent).setup().get();
        // The header and the goods come from two separate requests, so the wait covers both.
        ScreenKit.idleUntil(() -> ScreenKit.texts(screen).contains("主仓") && backend.bodies.containsKey("/inventory/check/checkvouch/app/itemList"));

        List<String> texts = ScreenKit.texts(screen);
        assertTrue(texts.toString(), texts.contains("PD0001"));
        assertTrue(texts.toString(), texts.contains("抽样盘点"));
        assertTrue(texts.toString(), texts.contains("明盘"));
        assertTrue(texts.toString(), texts.contains("月底盘"));
        // the goods rows come below the order's header row
        ScreenKit.idleUntil(() -> ScreenKit.list(screen) != null && ScreenKit.texts(screen).contains("苹果[A01]"));
        texts = ScreenKit.texts(screen);
        assertTrue(texts.toString(), texts.contains("苹果[A01]"));
        assertTrue(texts.toString(), texts.contains("7个"));
        assertTrue(texts.toString(), texts.contains("-2个"));
        assertTrue(texts.toString(), texts.contains("9个"));
        // Both requests carry the ckvId that was passed in extra "0".
        assertEquals("ck-1", new JSONObject(backend.bodies.get("/inventory/check/checkvouch/app/detail")).getString("ckvId"));
        assertEquals("ck-1", new JSONObject(backend.bodies.get("/inventory/check/checkvouch/app/itemList")).getString("ckvId"));
    }

    @Test
    public void samplingCountTakesThePickedTemplateAndIsSent() throws Exception {
        // Two warehouses; w1, with isDefault Y, is the one shown and later sent as whsId.
        StartRunner.put(folder.getRoot(), "/core/app/Business/Whs/WhsList", "{\"ResultInt\":0,\"DataLine\":["
                + "{\"id\":\"w0\",\"whsName\":\"副仓\",\"isDefault\":\"N\"},{\"id\":\"w1\",\"whsName\":\"主仓\",\"isDefault\":\"Y\"}]}");
        // The permission reply allows a new count.
        StartRunner.put(folder.getRoot(), "/config/checkvouch/set/addCheck", "{\"code\":\"200\",\"data\":{\"isAllowAdd\":true}}");
        StartRunner.put(folder.getRoot(), "/core/app/Business/inventory/list", "{\"ResultInt\":0,\"DateJson\":{\"curPageNum\":1,"
                + "\"totalPage\":1,\"items\":[{\"id\":\"t1\",\"name\":\"饮料模板\",\"itemCount\":12},"
                + "{\"id\":\"t2\",\"name\":\"零食模板\",\"itemCount\":5}]}}");
        // Extra "0" names the count manner; 抽样盘点 leads to checkVouchManner Sampling_Inventory in
        // the sent body.
        Activity plan = Robolectric.buildActivity(SubmitPanDianPlanActivity.class, new Intent().putExtra("0", "抽样盘点")).setup().get();
        ScreenKit.idleUntil(() -> ScreenKit.texts(plan).contains("主仓"));

        // without a template the count is refused
        plan.findViewById(R.id.tv_submit).performClick();
        ScreenKit.idleUntil(() -> "请选择模板.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("请选择模板.", ShadowToast.getTextOfLatestToast());
        // backend.requests records calls as "POST path", so the absence of this entry shows that
        // no count was sent.
        assertFalse(backend.requests.contains("POST /inventory/check/checkvouch/app/confirmAdd"));

        // the template list shows the backend's templates; the tapped one comes back to the plan
        plan.findViewById(R.id.ll_muban).performClick();
        // The plan screen starts the template picker for a result, and the test builds the picker
        // from that same intent.
        Intent pick = shadowOf(plan).getNextStartedActivity();
        Activity templates = Robolectric.buildActivity(MubanOfPandianActivity.class, pick).setup().get();
        ScreenKit.idleUntil(() -> ScreenKit.texts(templates).contains("零食模板"));
        assertTrue(ScreenKit.texts(templates).toString(), ScreenKit.texts(templates).contains("饮料模板"));
        // Tapping row 1 picks the second template, t2; the picker then finishes with the pick in
        // its result intent.
        ScreenKit.tapRow(templates, 1);
        assertTrue(templates.isFinishing());
        // Passes the picker's result to the plan screen, which then shows the template's name and
        // its itemCount of 5.
        shadowOf(plan).receiveResult(pick, Activity.RESULT_OK, shadowOf(templates).getResultIntent());
        assertTrue(ScreenKit.texts(plan).toString(), ScreenKit.texts(plan).contains("零食模板"));
        assertTrue(ScreenKit.texts(plan).toString(), ScreenKit.texts(plan).contains("5"));

        // With a template picked, the count is sent with inventoryId t2, and the plan screen then
        // opens the count list.
        plan.findViewById(R.id.tv_submit).performClick();
        ScreenKit.idleUntil(() -> backend.bodies.containsKey("/inventory/check/checkvouch/app/confirmAdd"));
        JSONObject sent = new JSONObject(backend.bodies.get("/inventory/check/checkvouch/app/confirmAdd"));
        assertEquals("t2", sent.getString("inventoryId"));
        assertEquals("w1", sent.getString("whsId"));
        assertEquals("Sampling_Inventory", sent.getString("checkVouchManner"));
        ScreenKit.idleUntil(() -> shadowOf(plan).peekNextStartedActivity() != null);
        assertEquals(PandianListActivity.class.getName(), shadowOf(plan).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aNewCountOfPickedGoodsNeedsItsType_thenIsSentInBaseUnits() throws Exception {
        StartRunner.put(folder.getRoot(), "/core/app/Business/Whs/WhsList", "{\"ResultInt\":0,\"DataLine\":["
                + "{\"id\":\"w0\",\"whsName\":\"副仓\",\"isDefault\":\"N\"},{\"id\":\"w1\",\"whsName\":\"主仓\",\"isDefault\":\"Y\"}]}");
        // AppCodes offers one type, QP, yet the screen starts with no type set, as the refused
        // submit below shows.
        StartRunner.put(folder.getRoot(), "/core/app/System/AppCodes", "{\"ResultInt\":0,\"DataLine\":[{\"code\":\"QP\",\"content\":\"全盘\"}]}");
        StartRunner.put(folder.getRoot(), "/config/checkvouch/set/addCheck", "{\"code\":\"200\",\"data\":{\"isAllowAdd\":true}}");
        List<Bean_DataLine_SearchGood2> goods = new ArrayList<>();
        // Water: 3 bottles at rate 1 and price 2. Cola: 2 boxes at rate 12 and price 3.
        goods.add(XJsonUtils.json2Obj("{\"itemId\":\"i1\",\"specId\":\"s1\",\"itemName\":\"矿泉水\",\"specType\":0,\"unit\":\"瓶\","
                + "\"userSelectQuantity\":3,\"userSelectUnitName\":\"瓶\",\"userSelectUnitRate\":1,\"dealPrice\":2}", Bean_DataLine_SearchGood2.class));
        goods.add(XJsonUtils.json2Obj("{\"itemId\":\"i2\",\"specId\":\"s2\",\"itemName\":\"可乐\",\"specType\":0,\"unit\":\"瓶\","
                + "\"userSelectQuantity\":2,\"userSelectUnitName\":\"箱\",\"userSelectUnitRate\":12,\"dealPrice\":3}", Bean_DataLine_SearchGood2.class));
        // Stored under TAG_Add_New_PanDian, the same tag the screen gets in extra "0", so the
        // screen reads these goods.
        App.apii.saveAllUserSelectGHGL_forRecordList("TAG_Add_New_PanDian", goods);
        Activity screen = Robolectric.buildActivity(NewPanDianOrderActivity.class, new Intent().putExtra("0", "TAG_Add_New_PanDian")).setup().get();
        ScreenKit.idleUntil(() -> ScreenKit.texts(screen).contains("主仓") && backend.requests.contains("POST /core/app/System/AppCodes"));
        ScreenKit.layOut(screen);
        List<String> texts = ScreenKit.texts(screen);
        assertTrue(texts.toString(), texts.contains("确认盘点"));
        assertTrue(texts.toString(), texts.contains("总数 24瓶"));
        // 78.00 is 3 × 1 × 2 plus 2 × 12 × 3, that is 6 + 72, so the prices are per base unit.
        assertTrue(texts.toString(), texts.contains("78.00"));

        // no type is the default: the count is refused until one is picked
        screen.findViewById(R.id.tv_submit).performClick();
        assertEquals("请选择类型", ShadowToast.getTextOfLatestToast());
        screen.findViewById(R.id.layout_type).performClick();
        // The type picker's result is faked with a CommonTypeBean in extra "item", the key from
        // which the screen reads the pick.
        Intent pick = shadowOf(screen).getNextStartedActivity();
        CommonTypeBean type = new CommonTypeBean();
        type.code = "QP";
        type.content = "全盘";
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("item", type));
        assertTrue(ScreenKit.texts(screen).toString(), ScreenKit.texts(screen).contains("全盘"));
        ((android.widget.EditText) screen.findViewById(R.id.et_remark)).setText("月底盘");

        screen.findViewById(R.id.tv_submit).performClick();
        ScreenKit.idleUntil(() -> backend.bodies.containsKey("/inventory/check/checkvouch/app/confirmAdd"));
        // The permission check goes out with companyId C100 before the count is sent.
        assertEquals("C100", new JSONObject(backend.bodies.get("/config/checkvouch/set/addCheck")).getString("companyId"));
        JSONObject sent = new JSONObject(backend.bodies.get("/inventory/check/checkvouch/app/confirmAdd"));
        assertEquals("QP", sent.getString("itemTypeCode"));
        assertEquals("w1", sent.getString("whsId"));
        assertEquals("月底盘", sent.getString("remark"));
        assertEquals(2, sent.getJSONArray("items").length());
        assertEquals("s2", sent.getJSONArray("items").getJSONObject(1).getString("specId"));
        // The second item, cola, is sent as 2 boxes × 12 = 24 base units.
        assertEquals(24, sent.getJSONArray("items").getJSONObject(1).getDouble("quantity"), 0.001);
        ScreenKit.idleUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals(PandianListActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Registers an in-progress count (status YP) with two goods, apple counted 7 and pear counted
     * 0, plus an update reply; the two tests that follow share this setup.
     */
    private void countInProgress() throws Exception {
        StartRunner.put(folder.getRoot(), "/inventory/check/checkvouch/app/detail", "{\"ResultInt\":0,\"ckvId\":\"ck-1\","
                + "\"ckvNo\":\"PD0001\",\"ckvStatus\":\"YP\",\"ckvStatusName\":\"盘点中\",\"whsId\":\"w1\",\"whsName\":\"主仓\","
                + "\"checkType\":\"Open_Check_Type\",\"checkVouchManner\":\"All_Inventory\"}");
        StartRunner.put(folder.getRoot(), "/inventory/check/checkvouch/app/itemList", "{\"ResultInt\":0,\"PageIndex\":1,"
                + "\"PageCount\":1,\"quantityTotal\":7,\"DataLine\":[{\"itemId\":\"i1\",\"specId\":\"s1\",\"itemName\":\"苹果\","
                + "\"itemCode\":\"A01\",\"unit\":\"个\",\"quantity\":7,\"inWhsQuantity\":9},{\"itemId\":\"i2\",\"specId\":\"s2\","
                + "\"itemName\":\"梨\",\"itemCode\":\"B01\",\"unit\":\"个\",\"quantity\":0,\"inWhsQuantity\":4}]}");
        // The update reply is the same for every row change in both tests.
        StartRunner.put(folder.getRoot(), "/inventory/check/checkvouch/app/update", "{\"ResultInt\":0,\"quantity\":1,\"totalQuantity\":8}");
    }

    @Test
    public void aCountInProgressTakesARowsCountUp_andIsConfirmed() throws Exception {
        countInProgress();
        Activity screen = Robolectric.buildActivity(CheckDetailActivity.class, new Intent().putExtra("0", "ck-1")).setup().get();
        ScreenKit.idleUntil(() -> backend.bodies.containsKey("/inventory/check/checkvouch/app/itemList"));
        // Waits for the goods list to be bound. Row 0 holds the order header, so apple is at
        // position 1 and pear at position 2.
        ScreenKit.idleUntil(() -> ScreenKit.texts(screen).contains("盘点确认") && ScreenKit.list(screen) != null && ScreenKit.texts(screen).contains("梨[B01]"));
        // Adding on the pear row raises its count from 0 to 1, and the update is sent with opType
        // 2.
        ScreenKit.list(screen).findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.iv_add_spec).performClick();
        ScreenKit.idleUntil(() -> backend.bodies.containsKey("/inventory/check/checkvouch/app/update"));
        JSONObject sent = new JSONObject(backend.bodies.get("/inventory/check/checkvouch/app/update"));
        assertEquals("ck-1", sent.getString("ckvId"));
        assertEquals("s2", sent.getString("specId"));
        assertEquals(1, sent.getDouble("quantity"), 0.001);
        assertEquals(2, sent.getInt("opType"));

        // After its dialog is confirmed, the count is sent to /confirm with the ckvId.
        screen.findViewById(R.id.tv_pop2).performClick();
        ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        ScreenKit.idleUntil(() -> backend.bodies.containsKey("/inventory/check/checkvouch/confirm"));
        assertEquals("ck-1", new JSONObject(backend.bodies.get("/inventory/check/checkvouch/confirm")).getString("ckvId"));
    }

    @Test
    public void batchCountListsTheGoods_andSendsEachRowsCount() throws Exception {
        countInProgress();
        Activity detail = Robolectric.buildActivity(CheckDetailActivity.class, new Intent().putExtra("0", "ck-1")).setup().get();
        // Waits until 批量盘点 is shown; tv_pop1 then opens BatchCheckActivity with the ckvId.
        ScreenKit.idleUntil(() -> ScreenKit.texts(detail).contains("批量盘点"));
        detail.findViewById(R.id.tv_pop1).performClick();
        Intent opened = shadowOf(detail).getNextStartedActivity();
        assertEquals(BatchCheckActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("ck-1", opened.getStringExtra("0"));

        // Clears the recorded bodies, so the itemList body checked next belongs to the batch
        // screen and not to the detail screen.
        backend.bodies.clear();
        Activity batch = Robolectric.buildActivity(BatchCheckActivity.class, opened).setup().get();
        ScreenKit.idleUntil(() -> ScreenKit.texts(batch).contains("梨"));
        assertTrue(ScreenKit.texts(batch).toString(), ScreenKit.texts(batch).contains("苹果"));
        assertEquals("ck-1", new JSONObject(backend.bodies.get("/inventory/check/checkvouch/app/itemList")).getString("ckvId"));
        androidx.recyclerview.widget.RecyclerView goods = batch.findViewById(R.id.recyclerview);
        // Measures and lays out the list at a fixed size so that its rows get view holders;
        // without a layout pass, findViewHolderForAdapterPosition returns null.
        goods.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(4000, android.view.View.MeasureSpec.EXACTLY));
        goods.layout(0, 0, 1080, 4000);
        // The batch list has no header row, so position 0 is apple; its count of 7 goes up to 8
        // and is sent with opType 2.
        goods.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_add).performClick();
        ScreenKit.idleUntil(() -> backend.bodies.containsKey("/inventory/check/checkvouch/app/update"));
        JSONObject sent = new JSONObject(backend.bodies.get("/inventory/check/checkvouch/app/update"));
        assertEquals("s1", sent.getString("specId"));
        assertEquals(8, sent.getDouble("quantity"), 0.001);
        assertEquals(2, sent.getInt("opType"));
        ScreenKit.idleUntil(() -> ScreenKit.texts(batch).contains("8"));
        assertTrue(ScreenKit.texts(batch).toString(), ScreenKit.texts(batch).contains("8"));
    }

    @Test
    public void scannedGoodsAreCountedIntoTheOrder_afterAskingToAppendTheOnesItLacks() throws Exception {
        List<Bean_DataLine_SearchGood2> goods = new ArrayList<>();
        // These goods carry barcodes, which the rows show after the name, as in "矿泉水 [690001]".
        goods.add(XJsonUtils.json2Obj("{\"itemId\":\"i1\",\"specId\":\"s1\",\"itemName\":\"矿泉水\",\"skuBarcode\":\"690001\",\"specType\":0,"
                + "\"userSelectQuantity\":3,\"userSelectUnitName\":\"瓶\",\"userSelectUnitRate\":1,\"dealPrice\":2}", Bean_DataLine_SearchGood2.class));
        goods.add(XJsonUtils.json2Obj("{\"itemId\":\"i2\",\"specId\":\"s2\",\"itemName\":\"可乐\",\"skuBarcode\":\"690002\",\"specType\":0,"
                + "\"userSelectQuantity\":2,\"userSelectUnitName\":\"箱\",\"userSelectUnitRate\":12,\"dealPrice\":3}", Bean_DataLine_SearchGood2.class));
        App.apii.saveAllUserSelectGHGL_forRecordList("check", goods);
        // The first confirm reply lists s2 in specIds, so the screen asks whether to append cola.
        StartRunner.put(folder.getRoot(), "/inventory/check/checkvouch/confirm", "{\"code\":\"200\",\"lineNum\":1,\"specIds\":[\"s2\"]}");
        // createIntent packs the record tag, ckvId, warehouse id and name, type code and name, and
        // the count number; the tag "check" matches the goods stored above.
        Intent intent = PandianDisplayActivity.createIntent(org.robolectric.RuntimeEnvironment.getApplication(), "check", "ck-1", "w1", "主仓", "QP", "全盘", "PD0001");
        Activity screen = Robolectric.buildActivity(PandianDisplayActivity.class, intent).setup().get();
        List<String> texts = ScreenKit.texts(screen);
        // 78.00 is again 3 × 2 plus 2 × 12 × 3.
        assertTrue(texts.toString(), texts.containsAll(List.of("确认盘点", "全盘", "主仓", "PD0001", "5", "78.00")));
        ScreenKit.layOut(screen);
        assertTrue(ScreenKit.texts(screen).toString(), ScreenKit.texts(screen).containsAll(List.of("矿泉水 [690001]", "可乐 [690002]")));

        screen.findViewById(R.id.tv_submit).performClick();
        ScreenKit.idleUntil(() -> ScreenKit.dialogTexts().contains("可乐[690002]不存在当前盘点单，是否确认追加？"));
        JSONObject sent = new JSONObject(backend.bodies.get("/inventory/check/checkvouch/confirm"));
        assertEquals("ck-1", sent.getString("ckvId"));
        assertEquals("w1", sent.getString("whsId"));
        // Cola's 2 boxes are sent as 24 base units.
        assertEquals(24, sent.getJSONArray("items").getJSONObject(1).getDouble("quantity"), 0.001);

        // once appended, the count goes in again and the order's detail opens
        StartRunner.put(folder.getRoot(), "/inventory/check/checkvouch/confirm", "{\"code\":\"200\"}");
        ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        ScreenKit.idleUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
        // Accepting the question sends the missing spec to confirm/append under checkId, and then
        // the detail opens for ck-1.
        JSONObject appended = new JSONObject(backend.bodies.get("/inventory/check/checkvouch/confirm/append"));
        assertEquals("ck-1", appended.getString("checkId"));
        assertEquals("s2", appended.getJSONArray("items").getJSONObject(0).getString("specId"));
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(CheckDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("ck-1", opened.getStringExtra("0"));
    }

    @Test
    public void aMultiSpecGoodIsSentInItsSpecsUnitRate() throws Exception {
        List<Bean_DataLine_SearchGood2> goods = new ArrayList<>();
        // A multi-spec good: the parent has rate 1, but its spec in xGGiList holds 2 boxes at rate
        // 12, and the sent 24 follows the spec's rate.
        goods.add(XJsonUtils.json2Obj("{\"itemId\":\"i2\",\"itemName\":\"可乐\",\"specType\":1,\"userSelectUnitRate\":1,\"xGGiList\":["
                + "{\"itemId\":\"i2\",\"specId\":\"s2\",\"itemName\":\"可乐\",\"specName\":\"听\",\"specType\":1,"
                + "\"userSelectQuantity\":2,\"userSelectUnitName\":\"箱\",\"userSelectUnitRate\":12,\"dealPrice\":3}]}", Bean_DataLine_SearchGood2.class));
        App.apii.saveAllUserSelectGHGL_forRecordList("check", goods);
        Intent intent = PandianDisplayActivity.createIntent(org.robolectric.RuntimeEnvironment.getApplication(), "check", "ck-1", "w1", "主仓", "QP", "全盘", "PD0001");
        Activity screen = Robolectric.buildActivity(PandianDisplayActivity.class, intent).setup().get();
        screen.findViewById(R.id.tv_submit).performClick();
        ScreenKit.idleUntil(() -> backend.bodies.containsKey("/inventory/check/checkvouch/confirm"));
        JSONObject sent = new JSONObject(backend.bodies.get("/inventory/check/checkvouch/confirm"));
        assertEquals(24, sent.getJSONArray("items").getJSONObject(0).getDouble("quantity"), 0.001);
    }

    /**
     * Does not run the looper itself, so each caller waits with idleUntil for the request it
     * expects.
     */
    private static void confirm() {
        ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void aSubmittedCountIsCountedAgain_posted_andClosed() throws Exception {
        // Grants the again, posting and close permissions; with status YT the screen then offers
        // 重盘 and 盘点过账.
        com.talvonia.tryshopping.util.PreferenceUtil.setString("funs", "[{\"funCode\":\"inventory:checkVouch:again\"},"
                + "{\"funCode\":\"inventory:checkVouch:posting\"},{\"funCode\":\"inventory:ckv:yt:close:guide\"}]");
        StartRunner.put(folder.getRoot(), "/inventory/check/checkvouch/app/detail", "{\"ResultInt\":0,\"ckvId\":\"ck-1\","
                + "\"ckvNo\":\"PD0001\",\"ckvStatus\":\"YT\",\"ckvStatusName\":\"已提交\",\"whsId\":\"w1\",\"whsName\":\"主仓\","
                + "\"checkType\":\"Open_Check_Type\",\"checkVouchManner\":\"All_Inventory\"}");
        Activity screen = Robolectric.buildActivity(CheckDetailActivity.class, new Intent().putExtra("0", "ck-1")).setup().get();
        ScreenKit.idleUntil(() -> ScreenKit.texts(screen).containsAll(List.of("重盘", "盘点过账")));

        // tv_pop2 leads to redate, tv_pop1 to posting, and the 关闭 entry of the iv_pop menu to
        // close, each only after its confirm dialog.
        screen.findViewById(R.id.tv_pop2).performClick();
        confirm();
        ScreenKit.idleUntil(() -> backend.bodies.containsKey("/inventory/check/checkvouch/redate"));
        assertEquals("ck-1", new JSONObject(backend.bodies.get("/inventory/check/checkvouch/redate")).getString("ckvId"));

        screen.findViewById(R.id.tv_pop1).performClick();
        confirm();
        ScreenKit.idleUntil(() -> backend.bodies.containsKey("/inventory/check/checkvouch/app/posting"));
        assertEquals("ck-1", new JSONObject(backend.bodies.get("/inventory/check/checkvouch/app/posting")).getString("ckvId"));

        screen.findViewById(R.id.iv_pop).performClick();
        ScreenKit.tapMenu("关闭");
        confirm();
        ScreenKit.idleUntil(() -> backend.bodies.containsKey("/inventory/check/checkvouch/close"));
        assertEquals("ck-1", new JSONObject(backend.bodies.get("/inventory/check/checkvouch/close")).getString("ckvId"));
    }

    @Test
    public void aPlannedCountIsStarted() throws Exception {
        // A planned count (status NP) offers 开始盘点.
        StartRunner.put(folder.getRoot(), "/inventory/check/checkvouch/app/detail", "{\"ResultInt\":0,\"ckvId\":\"ck-1\","
                + "\"ckvNo\":\"PD0001\",\"ckvStatus\":\"NP\",\"ckvStatusName\":\"已计划\",\"whsName\":\"主仓\","
                + "\"checkType\":\"Open_Check_Type\",\"checkVouchManner\":\"All_Inventory\"}");
        Activity screen = Robolectric.buildActivity(CheckDetailActivity.class, new Intent().putExtra("0", "ck-1")).setup().get();
        ScreenKit.idleUntil(() -> ScreenKit.texts(screen).contains("开始盘点"));
        // Counts the detail loads so far: starting the count must send /confirm and then reload
        // the detail, which shows up as a higher count.
        int loads = java.util.Collections.frequency(backend.requests, "POST /inventory/check/checkvouch/app/detail");
        screen.findViewById(R.id.tv_pop1).performClick();
        ScreenKit.idleUntil(() -> backend.bodies.containsKey("/inventory/check/checkvouch/confirm")
                && java.util.Collections.frequency(backend.requests, "POST /inventory/check/checkvouch/app/detail") > loads);
        assertEquals("ck-1", new JSONObject(backend.bodies.get("/inventory/check/checkvouch/confirm")).getString("ckvId"));
        assertTrue(java.util.Collections.frequency(backend.requests, "POST /inventory/check/checkvouch/app/detail") > loads);
    }
}
