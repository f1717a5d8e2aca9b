/*
 * Drives the stock-in, stock-out and requisition screens under Robolectric against a local
 * backend, and checks both what each screen shows and the JSON bodies it posted, which are read
 * back from backend.bodies. Replies for each path are registered with StartRunner.put inside a
 * per-test temporary folder. Each test follows the same order: register the replies, seed any
 * picked goods or preferences, build the activity, idle until an expected text or request appears,
 * then act and assert. Screens pass data through intent extras keyed "0" and "1" and through
 * activity results, which the tests replay with receiveResult. Picked goods travel through
 * App.apii storage, keyed by the same mode tag the order screen receives.
 */
package com.talvonia.tryshopping.x_ui.kucun.ruku_chuku;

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
import com.talvonia.tryshopping.StandInWhenFree;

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
import com.talvonia.tryshopping.x_ui.kucun.need.NeedListActivity;
import com.talvonia.tryshopping.x_ui.kucun.yaohuo.YaoHuoDeliveryListActivity;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_DataLine_SearchGood2;

import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;

import standin.StandInBackend;

/** Stock-in and stock-out orders: the lists (what they ask, show, and where a row leads) and a stock-in order's detail. */
@RunWith(RobolectricTestRunner.class)
public class RukuChukuTest {
    /**
     * A fresh folder per test, so replies registered in one test cannot leak into another test's
     * backend.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * Set anew in start for each test; it records every request as "POST path" in requests and the
     * last body per path in bodies.
     */
    private StandInBackend backend;

    @Before
    public void start() throws Exception {
        // Signs in before the backend is built, so the session exists before any screen is
        // created.
        SignedIn.asGuide("tester");
        // The backend is bound to the folder root, which is the same root every StartRunner.put
        // call below writes replies into.
        backend = ScreenKit.backend(folder.getRoot());
    }

    @After
    public void stop() {
        // Shuts the backend down after every test, including failing ones, because JUnit runs
        // @After regardless of the outcome.
        backend.stop();
    }

    @Test
    public void stockInListShowsTheBackendOrdersAndOpensOne() throws Exception {
        // Registers the list reply with two orders. The second order's totalQuantity of 3.5 checks
        // that fractional amounts keep their decimals, while 12 is expected to show as a whole
        // number.
        StartRunner.put(folder.getRoot(), "/core/app/Business/WhsIn/List", "{\"ResultInt\":0,\"PageIndex\":1,\"PageCount\":1,"
                + "\"TotalCount\":2,\"DataLine\":[{\"whsInId\":\"in-1\",\"whsInNo\":\"RK0001\",\"whsInStatusName\":\"已完成\","
                + "\"whsInTypeName\":\"采购入库\",\"totalQuantity\":12,\"createName\":\"小王\",\"whsInDate\":\"2026-12-01\"},"
                + "{\"whsInId\":\"in-2\",\"whsInNo\":\"RK0002\",\"whsInStatusName\":\"待审核\",\"whsInTypeName\":\"其他入库\","
                + "\"totalQuantity\":3.5,\"createName\":\"小李\",\"whsInDate\":\"2026-12-02\"}]}");
        // setup() takes the activity through create, start and resume, so the list request is sent
        // from inside this call.
        Activity screen = Robolectric.buildActivity(RuKuListActivity.class).setup().get();
        // The request is answered asynchronously, so the test idles until the first order number
        // is drawn before it reads any texts.
        ScreenKit.idleUntil(() -> ScreenKit.texts(screen).contains("RK0001"));

        List<String> texts = ScreenKit.texts(screen);
        assertTrue(texts.toString(), texts.contains("已完成"));
        assertTrue(texts.toString(), texts.contains("采购入库"));
        assertTrue(texts.toString(), texts.contains("小王"));
        // The integer quantity 12 must appear as "12", not "12.0".
        assertTrue(texts.toString(), texts.contains("12"));
        // Checks the request the list sent: first page, sorted by the field named newWhsIn.
        JSONObject sent = new JSONObject(backend.bodies.get("/core/app/Business/WhsIn/List"));
        assertEquals(1, sent.getInt("pageIndex"));
        assertEquals("newWhsIn", sent.getString("whsInField"));

        // Lists the rows again before re-reading texts; the second order's fields are only
        // asserted after this call.
        ScreenKit.list(screen);
        texts = ScreenKit.texts(screen);
        assertTrue(texts.toString(), texts.contains("RK0002"));
        assertTrue(texts.toString(), texts.contains("小李"));
        assertTrue(texts.toString(), texts.contains("3.5"));
        // Tapping row 1 must open the detail for the second order. Extra "0" carries the mode tag
        // and extra "1" carries the order id.
        ScreenKit.tapRow(screen, 1);
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(RukuChukuDetailActivity.class.getName(), opened.getComponent().getClassName());
        // The tag "storage" is what the detail uses for stock-in; the stock-out list below sends
        // "outStorage" instead.
        assertEquals("storage", opened.getSerializableExtra("0"));
        assertEquals("in-2", opened.getSerializableExtra("1"));
    }

    @Test
    public void stockOutListShowsTheBackendOrdersAndOpensOne() throws Exception {
        StartRunner.put(folder.getRoot(), "/core/app/Business/WhsOut/List", "{\"ResultInt\":0,\"PageIndex\":1,\"PageCount\":1,"
                + "\"TotalCount\":1,\"DataLine\":[{\"whsOutId\":\"out-1\",\"whsOutNo\":\"CK0001\",\"whsOutStatusName\":\"已完成\","
                + "\"whsOutTypeName\":\"销售出库\",\"totalQuantity\":4,\"createName\":\"小赵\",\"whsOutDate\":\"2026-12-05\"}]}");
        // Stock-out uses the same flow as stock-in, with separate paths, field names and a
        // separate mode tag.
        Activity screen = Robolectric.buildActivity(ChuKuListActivity.class).setup().get();
        ScreenKit.idleUntil(() -> ScreenKit.texts(screen).contains("CK0001"));

        List<String> texts = ScreenKit.texts(screen);
        assertTrue(texts.toString(), texts.contains("销售出库"));
        assertTrue(texts.toString(), texts.contains("小赵"));
        // The stock-out list is sorted by newWhsOut, which parallels newWhsIn on the stock-in
        // side.
        assertEquals("newWhsOut", new JSONObject(backend.bodies.get("/core/app/Business/WhsOut/List")).getString("whsOutField"));

        // There is only one row here, so row 0 is the stock-out order out-1.
        ScreenKit.tapRow(screen, 0);
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(RukuChukuDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("outStorage", opened.getSerializableExtra("0"));
        assertEquals("out-1", opened.getSerializableExtra("1"));
    }

    @Test
    public void stockInDetailShowsTheOrderAndItsGoods() throws Exception {
        // Registers a stock-in detail reply with one goods line. totalMoney of 30 should appear
        // formatted with two decimals.
        StartRunner.put(folder.getRoot(), "/core/app/Business/WhsIn/Detail", "{\"ResultInt\":0,\"PageIndex\":1,\"PageCount\":1,"
                + "\"whsIn\":{\"whsInId\":\"in-1\",\"whsInNo\":\"RK0001\",\"whsStatusName\":\"已完成\",\"whsInTypeName\":\"采购入库\","
                + "\"whsName\":\"主仓\",\"createName\":\"小王\",\"remark\":\"到货\",\"totalQuantity\":12,\"totalMoney\":30},"
                + "\"whsInItem\":[{\"itemId\":\"i1\",\"specId\":\"s1\",\"itemName\":\"矿泉水\",\"itemQuantity\":12,\"itemUnit\":\"瓶\"}]}");
        // Builds the same extras that the list row tap produced, so the detail can be opened
        // directly.
        Intent intent = new Intent().putExtra("0", "storage").putExtra("1", "in-1");
        Activity screen = Robolectric.buildActivity(RukuChukuDetailActivity.class, intent).setup().get();
        // Waits for the warehouse name, which only arrives with the detail reply.
        ScreenKit.idleUntil(() -> ScreenKit.texts(screen).contains("主仓"));

        List<String> texts = ScreenKit.texts(screen);
        assertTrue(texts.toString(), texts.contains("入库详情"));
        assertTrue(texts.toString(), texts.contains("RK0001"));
        assertTrue(texts.toString(), texts.contains("采购入库"));
        assertTrue(texts.toString(), texts.contains("主仓"));
        assertTrue(texts.toString(), texts.contains("到货"));
        // The detail request is keyed by the whsInId taken from extra "1".
        assertEquals("in-1", new JSONObject(backend.bodies.get("/core/app/Business/WhsIn/Detail")).getString("whsInId"));
        // totalMoney 30 is shown as "30.00", with two decimals.
        assertTrue(texts.toString(), texts.contains("30.00"));
        // the order's header row, its one goods row, and the footer
        assertEquals(3, ScreenKit.list(screen).getAdapter().getItemCount());
    }

    /** Two picked goods, as the goods list leaves them for the order screen of tag. */
    private static void pickGoods(String tag) {
        // Each good is built from JSON the same way the goods list would hold it. The user's
        // selected quantity, unit and unit rate sit alongside the price.
        List<Bean_DataLine_SearchGood2> goods = new ArrayList<>();
        // First good: 3 bottles at unit rate 1 and dealPrice 2.
        goods.add(XJsonUtils.json2Obj("{\"itemId\":\"i1\",\"specId\":\"s1\",\"itemName\":\"矿泉水\",\"skuBarcode\":\"690001\","
                + "\"specType\":0,\"userSelectQuantity\":3,\"userSelectUnitName\":\"瓶\",\"userSelectUnitRate\":1,\"dealPrice\":2}", Bean_DataLine_SearchGood2.class));
        // Second good: 2 cases at unit rate 12 and dealPrice 3.
        goods.add(XJsonUtils.json2Obj("{\"itemId\":\"i2\",\"specId\":\"s2\",\"itemName\":\"可乐\",\"skuBarcode\":\"690002\","
                + "\"specType\":0,\"userSelectQuantity\":2,\"userSelectUnitName\":\"箱\",\"userSelectUnitRate\":12,\"dealPrice\":3}", Bean_DataLine_SearchGood2.class));
        // Stores the picks under tag. The order screen must be opened with the same tag in extra
        // "0" to find them.
        App.apii.saveAllUserSelectGHGL_forRecordList(tag, goods);
    }

    private void warehouses() throws Exception {
        // Two warehouses are registered and only w1 is marked isDefault "Y". The new stock-in and
        // stock-out tests expect 主仓 shown and w1 sent without any pick, so the default is
        // preselected.
        StartRunner.put(folder.getRoot(), "/core/app/Business/Whs/WhsList", "{\"ResultInt\":0,\"DataLine\":["
                + "{\"id\":\"w0\",\"whsName\":\"副仓\",\"isDefault\":\"N\"},{\"id\":\"w1\",\"whsName\":\"主仓\",\"isDefault\":\"Y\"}]}");
    }

    @Test
    public void aNewStockInSendsTheTypeTheWarehouseTheRemarkAndTheGoods() throws Exception {
        warehouses();
        // Registers two stock-in types. The screen shows and sends QT, the first entry and the one
        // carrying extvalue2, rather than CG.
        StartRunner.put(folder.getRoot(), "/core/app/System/AppCodes", "{\"ResultInt\":0,\"DataLine\":["
                + "{\"code\":\"QT\",\"content\":\"其他入库\",\"extvalue2\":\"0\"},{\"code\":\"CG\",\"content\":\"采购入库\"}]}");
        // Seeds the goods before the screen is built, because the order screen reads them while it
        // is created.
        pickGoods("storage");
        Activity screen = Robolectric.buildActivity(NewRukuChukuYaohuoActivity.class, new Intent().putExtra("0", "storage")).setup().get();
        // The type list and the warehouse list load separately, so the test waits for both before
        // reading.
        ScreenKit.idleUntil(() -> ScreenKit.texts(screen).containsAll(List.of("其他入库", "主仓")));
        List<String> texts = ScreenKit.texts(screen);
        assertTrue(texts.toString(), texts.contains("确认入库"));
        // Matches the seeded picks: 3×1 + 2×12 = 27 base units in total, and 3×1×2 + 2×12×3 = 6 +
        // 72 = 78.00 in value.
        assertTrue(texts.toString(), texts.contains("27"));
        assertTrue(texts.toString(), texts.contains("78.00"));

        // The remark is edited on another screen. Its result comes back in extra "0" and is
        // replayed here with RESULT_OK.
        screen.findViewById(R.id.layout_remark).performClick();
        Intent remark = shadowOf(screen).getNextStartedActivity();
        shadowOf(screen).receiveResult(remark, Activity.RESULT_OK, new Intent().putExtra("0", "到货入库"));
        screen.findViewById(R.id.tv_submit).performClick();
        // Submitting is asynchronous, so the test waits until the create request has reached the
        // backend.
        ScreenKit.idleUntil(() -> backend.bodies.containsKey("/warehouse/createWarehouseReceipt"));

        // A before-save check is posted first, carrying C100 as inCompanyId.
        assertEquals("C100", new JSONObject(backend.bodies.get("/product/restrict/outin/stock/beforsave/check")).getString("inCompanyId"));
        JSONObject sent = new JSONObject(backend.bodies.get("/warehouse/createWarehouseReceipt"));
        assertEquals("QT", sent.getString("whsInTypeCode"));
        assertEquals("w1", sent.getString("whsId"));
        assertEquals("到货入库", sent.getString("remark"));
        // One receipt item per picked good, in the order they were picked, so index 1 is the
        // case-packed good s2.
        assertEquals(2, sent.getJSONArray("receiptItems").length());
        JSONObject second = sent.getJSONArray("receiptItems").getJSONObject(1);
        assertEquals("s2", second.getString("specId"));
        assertEquals("箱", second.getString("unit"));
        // The quantity is sent in the picked unit (2 cases) together with unit "箱", not converted
        // to 24 base units.
        assertEquals(2, second.getDouble("quantity"), 0.001);
        // After a successful create the screen starts the stock-in list. The test waits for that
        // start because it follows the create reply.
        ScreenKit.idleUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals(RuKuListActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aNewStockOutNeedsItsDepartment_pickedFromTheUsersDepartments() throws Exception {
        warehouses();
        StartRunner.put(folder.getRoot(), "/core/app/System/AppCodes", "{\"ResultInt\":0,\"DataLine\":[{\"code\":\"LY\",\"content\":\"领用出库\"}]}");
        // isControlDepartment 1 makes a department required for stock-out, and the screen marks
        // this with the tv_bumen_bixu view.
        StartRunner.put(folder.getRoot(), "/config/inventorySet/get", "{\"code\":\"200\",\"data\":{\"isControlDepartment\":1}}");
        // The user's own departments come from this list, which has two entries, so row 1 is d2
        // 后厨.
        StartRunner.put(folder.getRoot(), "/hr/staff/staffCompanyDepartment/list", "{\"code\":\"200\",\"data\":{\"content\":["
                + "{\"companyDepartmentId\":\"d1\",\"companyDepartmentName\":\"财务部\"},{\"companyDepartmentId\":\"d2\",\"companyDepartmentName\":\"后厨\"}]}}");
        pickGoods("outStorage");
        Activity screen = Robolectric.buildActivity(NewRukuChukuYaohuoActivity.class, new Intent().putExtra("0", "outStorage")).setup().get();
        // Four things must settle before submitting: the type and warehouse texts, the department
        // request, no calls in flight, and the required marker becoming visible. Submitting
        // earlier could run before the department rule is known.
        ScreenKit.idleUntil(() -> ScreenKit.texts(screen).containsAll(List.of("领用出库", "主仓"))
                && backend.requests.contains("POST /hr/staff/staffCompanyDepartment/list") && StandInWhenFree.inFlight() == 0
                && screen.findViewById(R.id.tv_bumen_bixu).getVisibility() == android.view.View.VISIBLE);

        // Submitting without a department is refused locally. It shows a toast and never posts the
        // create request.
        screen.findViewById(R.id.tv_submit).performClick();
        assertEquals("请选择部门后再提交.", ShadowToast.getTextOfLatestToast());
        assertFalse(backend.requests.contains("POST /warehouse/createOutboundOrder"));

        // When the department field is tapped, it opens a picker over the user's departments.
        screen.findViewById(R.id.layout_bumen).performClick();
        Intent pick = shadowOf(screen).getNextStartedActivity();
        assertEquals(CompanyBuMenListActivity.class.getName(), pick.getComponent().getClassName());
        // Builds the picker from the very intent the order screen started, so it gets the same
        // extras.
        Activity departments = Robolectric.buildActivity(CompanyBuMenListActivity.class, pick).setup().get();
        assertTrue(ScreenKit.texts(departments).toString(), ScreenKit.texts(departments).containsAll(List.of("财务部", "后厨")));
        // Tapping row 1 picks 后厨. The picker's result intent is then replayed into the order
        // screen.
        ScreenKit.tapRow(departments, 1);
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, shadowOf(departments).getResultIntent());
        assertTrue(ScreenKit.texts(screen).toString(), ScreenKit.texts(screen).contains("后厨"));

        // Submitting again, now with a department, must go through.
        screen.findViewById(R.id.tv_submit).performClick();
        ScreenKit.idleUntil(() -> backend.bodies.containsKey("/warehouse/createOutboundOrder"));
        // The stock-out check carries C100 as outCompanyId, where stock-in used inCompanyId.
        assertEquals("C100", new JSONObject(backend.bodies.get("/product/restrict/outin/stock/beforsave/check")).getString("outCompanyId"));
        JSONObject sent = new JSONObject(backend.bodies.get("/warehouse/createOutboundOrder"));
        assertEquals("LY", sent.getString("whsOutTypeCode"));
        assertEquals("w1", sent.getString("whsId"));
        // Both the department id and its name are sent.
        assertEquals("d2", sent.getString("departmentId"));
        assertEquals("后厨", sent.getString("departmentName"));
        assertEquals("s1", sent.getJSONArray("outboundOrderItems").getJSONObject(0).getString("specId"));
        // The first picked good, s1, goes out with its picked quantity of 3.
        assertEquals(3, sent.getJSONArray("outboundOrderItems").getJSONObject(0).getDouble("quantity"), 0.001);
        ScreenKit.idleUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
        // A successful stock-out returns to the stock-out list.
        assertEquals(ChuKuListActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aNewRequisitionSendsTheTypeTheArrivalDateTheDeliveryAndTheAddress() throws Exception {
        // CommonData supplies the server's current date. The expected arrival date further down is
        // derived from this date.
        StartRunner.put(folder.getRoot(), "/core/app/System/CommonData", "{\"ResultInt\":0,\"extvalue\":1,\"nowDate\":\"2026-12-01\"}");
        // JJ has extvalue7 0. CG is marked eXTVALUE 1 and has extvalue7 2. The screen shows 常规要货,
        // so CG is preselected.
        StartRunner.put(folder.getRoot(), "/config/orderType/itemStatus/list", "{\"code\":\"200\",\"DataLine\":["
                + "{\"code\":\"JJ\",\"content\":\"紧急要货\",\"fId\":\"ot0\",\"extvalue7\":0},"
                + "{\"code\":\"CG\",\"content\":\"常规要货\",\"fId\":\"ot1\",\"eXTVALUE\":1,\"extvalue7\":2}]}");
        // isOpenDeliveryType 1 turns on the delivery-type row. dt2 is marked isDefault and is
        // therefore shown first as 配送.
        StartRunner.put(folder.getRoot(), "/config/needSet/list", "{\"code\":\"200\",\"isCanAdd\":true,\"isOpenDeliveryType\":1}");
        StartRunner.put(folder.getRoot(), "/config/orderDeliveryType/page", "{\"code\":\"200\",\"data\":["
                + "{\"id\":\"dt1\",\"deliveryName\":\"自提\"},{\"id\":\"dt2\",\"deliveryName\":\"配送\",\"isDefault\":1}]}");
        pickGoods("TAG_Add_New_Need");
        Activity screen = Robolectric.buildActivity(NewRukuChukuYaohuoActivity.class, new Intent().putExtra("0", "TAG_Add_New_Need")).setup().get();
        // Waits for the type, the default delivery, the needSet request and no calls in flight.
        // Only then are all the requisition settings applied.
        ScreenKit.idleUntil(() -> ScreenKit.texts(screen).containsAll(List.of("常规要货", "配送")) && backend.requests.contains("POST /config/needSet/list") && StandInWhenFree.inFlight() == 0);
        // The arrival date is two days after nowDate, which matches extvalue7 of 2 on the
        // preselected type CG.
        assertTrue(ScreenKit.texts(screen).toString(), ScreenKit.texts(screen).contains("2026-12-03"));

        // the delivery list shows the backend's types; the tapped one comes back
        screen.findViewById(R.id.ll_delivery).performClick();
        Intent pick = shadowOf(screen).getNextStartedActivity();
        assertEquals(YaoHuoDeliveryListActivity.class.getName(), pick.getComponent().getClassName());
        Activity delivery = Robolectric.buildActivity(YaoHuoDeliveryListActivity.class, pick).setup().get();
        // Row 0 is dt1 自提, so the pick replaces the preselected default dt2. The sent
        // orderDeliveryTypeId of dt1 confirms this.
        ScreenKit.tapRow(delivery, 0);
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, shadowOf(delivery).getResultIntent());
        ((android.widget.EditText) screen.findViewById(R.id.tv_name)).setText("张三");
        ((android.widget.EditText) screen.findViewById(R.id.tv_phone)).setText("13800000000");
        ((android.widget.EditText) screen.findViewById(R.id.tv_address)).setText("中山路1号");

        screen.findViewById(R.id.tv_submit).performClick();
        ScreenKit.idleUntil(() -> backend.bodies.containsKey("/core/app/Business/NeedOrder/Add"));
        JSONObject sent = new JSONObject(backend.bodies.get("/core/app/Business/NeedOrder/Add"));
        // The type code, date, delivery and the three typed contact fields all come through
        // unchanged.
        assertEquals("CG", sent.getString("ntypeCode"));
        assertEquals("2026-12-03", sent.getString("needDate"));
        assertEquals("dt1", sent.getString("orderDeliveryTypeId"));
        assertEquals("张三", sent.getString("consignee"));
        assertEquals("13800000000", sent.getString("contactNumber"));
        assertEquals("中山路1号", sent.getString("receivingAddress"));
        // Both seeded goods are sent as items, in picked order.
        assertEquals(2, sent.getJSONArray("items").length());
        assertEquals("s2", sent.getJSONArray("items").getJSONObject(1).getString("specId"));
        ScreenKit.idleUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
        // A successful requisition goes on to the requisition list.
        assertEquals(NeedListActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aShippedStockOutShowsItsTrackingThreeAtFirst() throws Exception {
        // The detail reply for a shipped stock-out carries a carrier and a tracking number. The
        // tracking screen shows these.
        StartRunner.put(folder.getRoot(), "/core/app/Business/WhsOut/Detail", "{\"ResultInt\":0,\"PageIndex\":1,\"PageCount\":1,"
                + "\"whsOut\":{\"whsOutId\":\"out-1\",\"whsOutNo\":\"CK0001\",\"whsOutStatusName\":\"已发货\",\"createDate\":\"2026-12-05\","
                + "\"logisticsProviders\":\"顺丰\",\"logisticsNumber\":\"SF1001\"}}");
        // Four tracking events, newest first. Only the first three should be visible at first.
        StartRunner.put(folder.getRoot(), "/retail/app/Business/express/list", "{\"code\":\"200\",\"data\":["
                + "{\"context\":\"已签收\",\"time\":\"12-07 10:00\"},{\"context\":\"派送中\",\"time\":\"12-07 08:00\"},"
                + "{\"context\":\"到达本市\",\"time\":\"12-06 20:00\"},{\"context\":\"已揽收\",\"time\":\"12-05 18:00\"}]}");
        Intent intent = new Intent().putExtra("0", "outStorage").putExtra("1", "out-1");
        Activity detail = Robolectric.buildActivity(RukuChukuDetailActivity.class, intent).setup().get();
        ScreenKit.idleUntil(() -> ScreenKit.texts(detail).contains("CK0001"));
        // The delivery row opens the tracking list screen.
        detail.findViewById(R.id.layout_peisong).performClick();
        Intent opened = shadowOf(detail).getNextStartedActivity();
        assertEquals(WuliuListActivity.class.getName(), opened.getComponent().getClassName());

        Activity tracking = Robolectric.buildActivity(WuliuListActivity.class, opened).setup().get();
        // 查看更多 appears only once there are more events than are shown.
        ScreenKit.idleUntil(() -> ScreenKit.texts(tracking).contains("查看更多"));
        ScreenKit.list(tracking);
        List<String> texts = ScreenKit.texts(tracking);
        assertTrue(texts.toString(), texts.containsAll(List.of("SF1001", "顺丰", "2026-12-05", "已签收", "到达本市")));
        // The fourth event, 已揽收, is hidden before expanding.
        assertFalse(texts.toString(), texts.contains("已揽收"));
        JSONObject asked = new JSONObject(backend.bodies.get("/retail/app/Business/express/list"));
        // Tracking is requested by the order id, not by the tracking number.
        assertEquals("out-1", asked.getString("orderId"));

        // Tapping the bottom row shows all the events and switches its label to 隐藏更多.
        tracking.findViewById(R.id.layout_bottom_more).performClick();
        ScreenKit.list(tracking);
        assertTrue(ScreenKit.texts(tracking).toString(), ScreenKit.texts(tracking).containsAll(List.of("已揽收", "隐藏更多")));
    }

    @Test
    public void aRequisitionsRequiredDepartmentIsPickedFromTheCompanyTree() throws Exception {
        StartRunner.put(folder.getRoot(), "/core/app/System/CommonData", "{\"ResultInt\":0,\"nowDate\":\"2026-12-01\"}");
        StartRunner.put(folder.getRoot(), "/config/orderType/itemStatus/list", "{\"code\":\"200\",\"DataLine\":["
                + "{\"code\":\"CG\",\"content\":\"常规要货\",\"fId\":\"ot1\",\"eXTVALUE\":1}]}");
        // mustDepartment 1 makes a department required for a requisition. Because no user
        // department list is registered, the company tree is offered instead.
        StartRunner.put(folder.getRoot(), "/config/needSet/list", "{\"code\":\"200\",\"isCanAdd\":true,\"mustDepartment\":1}");
        // A tree reply: 后厨 has a child 面点组 at depth 2, which starts collapsed.
        StartRunner.put(folder.getRoot(), "/config/company/department/tree/list", "{\"code\":\"200\",\"DataLine\":[{\"id\":\"root\",\"name\":\"总部\","
                + "\"childrens\":[{\"id\":\"d1\",\"name\":\"财务部\",\"depth\":1},{\"id\":\"d2\",\"name\":\"后厨\",\"depth\":1,"
                + "\"childrens\":[{\"id\":\"d21\",\"name\":\"面点组\",\"depth\":2}]}]}]}");
        pickGoods("TAG_Add_New_Need");
        Activity screen = Robolectric.buildActivity(NewRukuChukuYaohuoActivity.class, new Intent().putExtra("0", "TAG_Add_New_Need")).setup().get();
        // Waits until the required marker is visible, because the submit check below depends on
        // it.
        ScreenKit.idleUntil(() -> ScreenKit.texts(screen).contains("常规要货") && screen.findViewById(R.id.tv_bumen_bixu).getVisibility() == android.view.View.VISIBLE);
        screen.findViewById(R.id.tv_submit).performClick();
        // The same toast as for stock-out: no department means no submit.
        assertEquals("请选择部门后再提交.", ShadowToast.getTextOfLatestToast());

        // the user has no departments of their own: the company's department tree is offered
        screen.findViewById(R.id.layout_bumen).performClick();
        Intent pick = shadowOf(screen).getNextStartedActivity();
        // A different picker is opened here than for stock-out, the multi-level one.
        assertEquals(MultipleBuMenListActivity.class.getName(), pick.getComponent().getClassName());
        Activity departments = Robolectric.buildActivity(MultipleBuMenListActivity.class, pick).setup().get();
        ScreenKit.idleUntil(() -> ScreenKit.texts(departments).contains("后厨"));
        // The tree is requested for company C100.
        assertEquals("C100", new JSONObject(backend.bodies.get("/config/company/department/tree/list")).getString("companyId"));
        // Expands the row at position 1, 后厨. Its child 面点组 then appears at position 2.
        ScreenKit.list(departments).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_showItem).performClick();
        ScreenKit.list(departments);
        assertTrue(ScreenKit.texts(departments).toString(), ScreenKit.texts(departments).contains("面点组"));
        // Picks the child at position 2. The nested department can be chosen, not just a top-level
        // one.
        ScreenKit.tapRow(departments, 2);
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, shadowOf(departments).getResultIntent());
        assertTrue(ScreenKit.texts(screen).toString(), ScreenKit.texts(screen).contains("面点组"));

        screen.findViewById(R.id.tv_submit).performClick();
        ScreenKit.idleUntil(() -> backend.bodies.containsKey("/core/app/Business/NeedOrder/Add"));
        // The child's id d21 is sent as companyDepartmentId.
        assertEquals("d21", new JSONObject(backend.bodies.get("/core/app/Business/NeedOrder/Add")).getString("companyDepartmentId"));
    }

    @Test
    public void anAcceptedStockOutsQuantitiesAreLowered_neverRaised() throws Exception {
        // Grants the one function code that lets an accepted stock-out's quantities be edited.
        // Without it the 修改数量 action is not expected.
        com.talvonia.tryshopping.util.PreferenceUtil.setString("funs", "[{\"funCode\":\"inventory:Accepted:UpdateNumber\"}]");
        // Registers an accepted order with two lines, quantity 5 and quantity 2. The edit screen
        // keeps these as the upper limits.
        StartRunner.put(folder.getRoot(), "/core/app/Business/WhsOut/Detail", "{\"ResultInt\":0,\"PageIndex\":1,\"PageCount\":1,"
                + "\"whsOut\":{\"whsOutId\":\"out-1\",\"whsOutNo\":\"CK0001\",\"whsOutStatusName\":\"已受理\"},\"whsOutItem\":["
                + "{\"itemId\":\"i1\",\"specId\":\"s1\",\"whsOutItemId\":\"oi1\",\"itemName\":\"矿泉水\",\"itemQuantity\":5,\"unit\":\"瓶\",\"itemUnit\":\"瓶\"},"
                + "{\"itemId\":\"i2\",\"specId\":\"s2\",\"whsOutItemId\":\"oi2\",\"itemName\":\"可乐\",\"itemQuantity\":2,\"unit\":\"瓶\",\"itemUnit\":\"瓶\"}]}");
        Intent intent = new Intent().putExtra("0", "outStorage").putExtra("1", "out-1");
        Activity detail = Robolectric.buildActivity(RukuChukuDetailActivity.class, intent).setup().get();
        // The edit action only appears after the detail has loaded the status and the rows.
        ScreenKit.idleUntil(() -> ScreenKit.texts(detail).contains("修改数量"));
        detail.findViewById(R.id.tv_pop1).performClick();
        Intent opened = shadowOf(detail).getNextStartedActivity();
        assertEquals(ChukuRukuCaigouTuihuoOrderUniqueCodeGoodsActivity.class.getName(), opened.getComponent().getClassName());

        Activity edit = Robolectric.buildActivity(ChukuRukuCaigouTuihuoOrderUniqueCodeGoodsActivity.class, opened).setup().get();
        ScreenKit.list(edit);
        // Each row shows its quantity from before the edit as a cap.
        assertTrue(ScreenKit.texts(edit).toString(), ScreenKit.texts(edit).containsAll(List.of("修改数量", "修改前数量 5瓶", "修改前数量 2瓶")));
        androidx.recyclerview.widget.RecyclerView rows = ScreenKit.list(edit);
        // Tapping plus on row 1 is refused: its quantity of 2 already equals the original 2, and
        // quantities can only go down.
        rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_add_spec).performClick();
        assertEquals("数量不能大于修改前数量.", ShadowToast.getTextOfLatestToast());
        // Two taps of minus on row 0 take it from 5 to 3. This matches the quantity 3 sent below.
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_del_spec).performClick();
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_del_spec).performClick();
        // Re-registers the detail reply with the lowered quantity before submitting. The reload
        // that follows the submit then shows 3瓶.
        StartRunner.put(folder.getRoot(), "/core/app/Business/WhsOut/Detail", "{\"ResultInt\":0,\"PageIndex\":1,\"PageCount\":1,"
                + "\"whsOut\":{\"whsOutId\":\"out-1\",\"whsOutNo\":\"CK0001\",\"whsOutStatusName\":\"已受理\"},\"whsOutItem\":["
                + "{\"itemId\":\"i1\",\"specId\":\"s1\",\"whsOutItemId\":\"oi1\",\"itemName\":\"矿泉水\",\"itemQuantity\":3,\"unit\":\"瓶\",\"itemUnit\":\"瓶\"}]}");
        edit.findViewById(R.id.tv_submit).performClick();
        // The edit screen closes itself once the update succeeds.
        ScreenKit.idleUntil(edit::isFinishing);
        // the detail, told by the edit's broadcast, loads the order again
        ScreenKit.idleUntil(() -> {
            ScreenKit.layOut(detail);
            return ScreenKit.texts(detail).contains("数量 3瓶");
        });
        assertTrue(ScreenKit.texts(detail).toString(), ScreenKit.texts(detail).contains("数量 3瓶"));
        JSONObject sent = new JSONObject(backend.bodies.get("/warehouse/dwhsOut/accepted/update"));
        assertEquals("out-1", sent.getString("whsOutId"));
        // Each sent line is identified by whsOutItemId, sent as orderItemId.
        assertEquals("oi1", sent.getJSONArray("outboundOrderItems").getJSONObject(0).getString("orderItemId"));
        assertEquals(3, sent.getJSONArray("outboundOrderItems").getJSONObject(0).getDouble("quantity"), 0.001);
        // The untouched line is still sent, with its quantity of 2 unchanged.
        assertEquals(2, sent.getJSONArray("outboundOrderItems").getJSONObject(1).getDouble("quantity"), 0.001);
    }

    @Test
    public void aTemplateTypesRequisitionTakesThePickedTemplatesGoods() throws Exception {
        StartRunner.put(folder.getRoot(), "/core/app/System/CommonData", "{\"ResultInt\":0,\"nowDate\":\"2026-12-01\"}");
        StartRunner.put(folder.getRoot(), "/config/orderType/itemStatus/list", "{\"code\":\"200\",\"DataLine\":["
                + "{\"code\":\"MB\",\"content\":\"模板要货\",\"fId\":\"ot2\",\"eXTVALUE\":1}]}");
        // applyItemType 2 on the requisition type is expected to bring up the template picker.
        StartRunner.put(folder.getRoot(), "/b2b/need/orderType/get", "{\"code\":\"200\",\"data\":{\"isOpen\":1,\"applyItemType\":2}}");
        StartRunner.put(folder.getRoot(), "/config/needSet/list", "{\"code\":\"200\",\"isCanAdd\":true}");
        StartRunner.put(folder.getRoot(), "/core/app/Business/NeedOrder/TemplateList", "{\"ResultInt\":0,\"PageIndex\":1,\"PageCount\":1,\"DataLine\":["
                + "{\"id\":\"t1\",\"name\":\"早班模板\"},{\"id\":\"t2\",\"name\":\"周末模板\"}]}");
        // The template reply holds one good, s7. Choosing a template stores it as the
        // requisition's goods.
        StartRunner.put(folder.getRoot(), "/core/app/Business/NeedOrder/Template", "{\"ResultInt\":0,\"DataLine\":["
                + "{\"itemId\":\"i7\",\"specId\":\"s7\",\"itemName\":\"面包\",\"specType\":0,\"unitName\":\"个\",\"unitRate\":1,\"listPrice\":4}]}");
        // No goods are seeded with pickGoods here. The goods are expected to come only from the
        // template.
        Activity screen = Robolectric.buildActivity(NewRukuChukuYaohuoActivity.class, new Intent().putExtra("0", "TAG_Add_New_Need")).setup().get();
        // Waits for the template list request and an idle backend. By then the order-type config
        // has been asked for.
        ScreenKit.idleUntil(() -> backend.requests.contains("POST /core/app/Business/NeedOrder/TemplateList") && StandInWhenFree.inFlight() == 0);
        // The type config is requested by CG's sibling id ot2, the fId of the only type.
        assertEquals("ot2", new JSONObject(backend.bodies.get("/b2b/need/orderType/get")).getString("orderTypeId"));

        screen.findViewById(R.id.ll_needTemplate).performClick();
        Intent pick = shadowOf(screen).getNextStartedActivity();
        assertEquals(com.talvonia.tryshopping.x_ui.kucun.yaohuo.YaoHuoMoBanListActivity.class.getName(), pick.getComponent().getClassName());
        Activity templates = Robolectric.buildActivity(com.talvonia.tryshopping.x_ui.kucun.yaohuo.YaoHuoMoBanListActivity.class, pick).setup().get();
        ScreenKit.idleUntil(() -> ScreenKit.texts(templates).contains("周末模板"));
        // Confirming without a template is refused with a toast.
        templates.findViewById(R.id.tv_submit).performClick();
        assertEquals("请选择模板.", ShadowToast.getTextOfLatestToast());
        // Row 1 is t2 周末模板.
        ScreenKit.tapRow(templates, 1);
        templates.findViewById(R.id.tv_submit).performClick();
        ScreenKit.idleUntil(templates::isFinishing);
        // The template goods request names t2.
        assertTrue(backend.bodies.get("/core/app/Business/NeedOrder/Template"), backend.bodies.get("/core/app/Business/NeedOrder/Template").contains("t2"));
        List<com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_DataLine_SearchGood2> stored =
                App.apii.getUserSelectRecordList_GHGL2("TAG_Add_New_Need");
        // The template's single good replaced the stored picks for this tag.
        assertEquals(1, stored.size());
        assertEquals("s7", stored.get(0).specId);

        // The picker's result is replayed, and the order screen then shows the chosen template's
        // name.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, shadowOf(templates).getResultIntent());
        assertTrue(ScreenKit.texts(screen).toString(), ScreenKit.texts(screen).contains("周末模板"));
    }

    /**
     * Opens a stock-in detail whose status text is the given status. acceptInfo.hasAuthority is 1,
     * so the accept actions can appear.
     */
    private Activity stockIn(String status) throws Exception {
        // Each call re-registers the detail reply, so a later call with another status takes
        // effect for the next screen built.
        StartRunner.put(folder.getRoot(), "/core/app/Business/WhsIn/Detail", "{\"ResultInt\":0,\"PageIndex\":1,\"PageCount\":1,"
                + "\"acceptInfo\":{\"hasAuthority\":1},\"whsIn\":{\"whsInId\":\"in-1\",\"whsInNo\":\"RK0001\",\"whsStatusName\":\"" + status + "\"},"
                + "\"whsInItem\":[{\"itemId\":\"i1\",\"specId\":\"s1\",\"itemName\":\"矿泉水\",\"itemQuantity\":12,\"itemUnit\":\"瓶\"}]}");
        Activity detail = Robolectric.buildActivity(RukuChukuDetailActivity.class,
                new Intent().putExtra("0", "storage").putExtra("1", "in-1")).setup().get();
        ScreenKit.idleUntil(() -> ScreenKit.texts(detail).contains("RK0001"));
        return detail;
    }

    @Test
    public void aPendingStockInIsAcceptedWithANote_andOnceAcceptedIsConfirmedIn() throws Exception {
        com.talvonia.tryshopping.util.PreferenceUtil.setString("funs", "[]");
        // Stores w1 under SP_whsId. The confirm request below is expected to send exactly this
        // warehouse.
        hyl.xsdk.sdk.api.android.utils.XSharePreferencesUtils.saveString("SP_whsId", "w1");
        Activity pending = stockIn("待受理");
        // A pending order offers both accept and reject.
        assertTrue(ScreenKit.texts(pending).toString(), ScreenKit.texts(pending).containsAll(List.of("确认受理", "拒绝受理")));
        // tv_pop2 is accept here. It opens a screen for a note, whose text comes back in extra
        // "0".
        pending.findViewById(R.id.tv_pop2).performClick();
        Intent operate = shadowOf(pending).getNextStartedActivity();
        assertEquals(com.talvonia.tryshopping.ui.order.OrderOperateActivity.class.getName(), operate.getComponent().getClassName());
        shadowOf(pending).receiveResult(operate, Activity.RESULT_OK, new Intent().putExtra("0", "已核对"));
        // The accept request is posted only after the note's result arrives.
        ScreenKit.idleUntil(() -> backend.bodies.containsKey("/warehouse/accept/warehouseReceipt"));
        JSONObject accepted = new JSONObject(backend.bodies.get("/warehouse/accept/warehouseReceipt"));
        assertEquals("in-1", accepted.getString("whsInId"));
        // Accepting sends status YA together with the note as acceptRemark.
        assertEquals("YA", accepted.getString("status"));
        assertEquals("已核对", accepted.getString("acceptRemark"));

        // A second, separate detail for the same order, now accepted. It should offer 确认入库 on the
        // same tv_pop2 button.
        Activity accepted2 = stockIn("已受理");
        ScreenKit.idleUntil(() -> ScreenKit.texts(accepted2).contains("确认入库"));
        // Confirming asks first in a dialog. Only its positive button posts the confirm request.
        accepted2.findViewById(R.id.tv_pop2).performClick();
        ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        ScreenKit.idleUntil(() -> backend.bodies.containsKey("/warehouse/confirm/warehouseReceipt"));
        JSONObject confirmed = new JSONObject(backend.bodies.get("/warehouse/confirm/warehouseReceipt"));
        assertEquals("in-1", confirmed.getString("whsInId"));
        // The confirm request carries the order id and the warehouse stored under SP_whsId.
        assertEquals("w1", confirmed.getString("whsId"));
    }
}
