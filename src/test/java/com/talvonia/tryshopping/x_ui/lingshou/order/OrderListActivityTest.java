package com.talvonia.tryshopping.x_ui.lingshou.order;

import android.content.Intent;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.SignedIn;
import com.talvonia.tryshopping.StartRunner;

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
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import standin.StandInBackend;

import static com.talvonia.tryshopping.ScreenKit.idleUntil;
import static com.talvonia.tryshopping.ScreenKit.tapRow;
import static com.talvonia.tryshopping.ScreenKit.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The sales order list: the orders the backend sends, opening one, its detail, the detail menu's whole return, cancel, pick-up, reorder and collecting the rest, its discount breakdown, turning an order to another store, supplying goods, a production plan, a line's unique codes with their attributes, and a document line's unique codes. */
@RunWith(RobolectricTestRunner.class)
public class OrderListActivityTest {
    /**
     * The rule gives each test a fresh folder; its root is passed to both the backend and every
     * StartRunner.put, so each test starts with its own replies.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private StandInBackend backend;

    @Before
    public void start() throws Exception {
        SignedIn.asGuide("tester");
        backend = com.talvonia.tryshopping.ScreenKit.backend(folder.getRoot());
    }

    @After
    public void stop() {
        // JUnit runs @After even when start() threw before the assignment, so the null check keeps
        // a failed setup from adding a NullPointerException here.
        if (backend != null) backend.stop();
    }

    @Test
    public void showsTheOrdersAndOpensTheTappedOne() throws Exception {
        // The reply holds one row on a single page, with code 200, which the list accepts as
        // success.
        StartRunner.put(folder.getRoot(), "/retail-order-front/app/Business/Order/List", "{\"code\":\"200\",\"PageIndex\":1,\"PageCount\":1,"
                + "\"DataLine\":[{\"orderId\":\"O-1\",\"orderNo\":\"XS0001\",\"payStatusName\":\"已收银\",\"orderStatusName\":\"已完成\","
                + "\"docTypeName\":\"零售\",\"memberName\":\"张三\",\"memberPhone\":\"13800000000\",\"paidMoney\":88.5,"
                + "\"cashierName\":\"tester\",\"orderDate\":\"2026-12-17 10:00\",\"staffName\":\"李四\"}]}");

        OrderListActivity list = Robolectric.buildActivity(OrderListActivity.class, new Intent()).setup().get();
        // The row appears only after the reply is handled, so the test waits for the order number
        // before reading the screen.
        idleUntil(() -> texts(list).contains("XS0001"));

        List<String> shown = texts(list);
        assertTrue(shown.toString(), shown.contains("XS0001"));
        // Name and phone arrive as separate fields, memberName and memberPhone, but the row shows
        // them joined as name(phone).
        assertTrue(shown.toString(), shown.contains("张三(13800000000)"));
        assertTrue(shown.toString(), shown.contains("88.5"));
        assertTrue(shown.toString(), shown.contains("李四"));
        // The body the list screen posted is read back as JSON; the first load asks for page 1.
        JSONObject sent = new JSONObject(backend.bodies.get("/retail-order-front/app/Business/Order/List"));
        assertEquals(1, sent.getInt("pageIndex"));

        tapRow(list, 0);
        Intent opened = shadowOf(list).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), opened.getComponent().getClassName());
        // The tapped row's orderId reaches the detail screen under the extra key "0".
        assertEquals("O-1", opened.getStringExtra("0"));
    }

    @Test
    public void sortsByAmountAndFlipsTheDirection() throws Exception {
        // No reply is put for this path, because the test checks only what the screen sends.
        String path = "/retail-order-front/app/Business/Order/List";
        OrderListActivity list = Robolectric.buildActivity(OrderListActivity.class, new Intent()).setup().get();
        idleUntil(() -> backend.bodies.containsKey(path));
        // Before any sort tap, the request uses the newOrder sort field.
        assertEquals("newOrder", new JSONObject(backend.bodies.get(path)).getString("orderField"));

        // Removing the recorded body makes the next idleUntil wait for a fresh request; otherwise
        // it would pass at once on the old body.
        backend.bodies.remove(path);
        list.findViewById(R.id.tv_desc_price).performClick();
        idleUntil(() -> backend.bodies.containsKey(path));
        JSONObject first = new JSONObject(backend.bodies.get(path));
        assertEquals("amount", first.getString("orderField"));
        assertEquals("desc", first.getString("orderSort"));

        backend.bodies.remove(path);
        // A second tap on the same amount header sends the same field with the direction flipped
        // from desc to asc.
        list.findViewById(R.id.tv_desc_price).performClick();
        idleUntil(() -> backend.bodies.containsKey(path));
        assertEquals("asc", new JSONObject(backend.bodies.get(path)).getString("orderSort"));
    }

    @Test
    public void tellsTheServersRefusalAndShowsNoOrders() throws Exception {
        // The list endpoint's failure reply uses code and msg; any code other than 200 here should
        // produce the msg toast and the empty-list text.
        StartRunner.put(folder.getRoot(), "/retail-order-front/app/Business/Order/List", "{\"code\":\"55555\",\"msg\":\"门店已停用\"}");

        OrderListActivity list = Robolectric.buildActivity(OrderListActivity.class, new Intent()).setup().get();
        idleUntil(() -> "门店已停用".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals("门店已停用", ShadowToast.getTextOfLatestToast());
        assertTrue(texts(list).toString(), texts(list).contains("还没有零售订单哦~"));
    }

    @Test
    public void detailShowsTheOrderFromTheBackend() throws Exception {
        // The detail endpoint uses a different reply shape, ResultInt and ResultString, and a
        // nonzero ResultInt is the refusal case.
        StartRunner.put(folder.getRoot(), "/retail/app/Business/Order/Detail", "{\"ResultInt\":5555,\"ResultString\":\"订单不存在\"}");
        OrderDetailActivity refused = Robolectric.buildActivity(OrderDetailActivity.class, new Intent().putExtra("0", "O-1")).setup().get();
        idleUntil(() -> "订单不存在".equals(ShadowToast.getTextOfLatestToast()));
        // The views are laid out first so that isShown, which needs every ancestor visible, gives
        // a meaningful answer for the posting-date edit icon.
        com.talvonia.tryshopping.ScreenKit.layOut(refused);
        assertFalse("a refused detail shows no posting-date edit", refused.findViewById(R.id.iv_edit_postingDate).isShown());

        // A second put on the same path replaces the refusal, and a new activity is built to load
        // the success reply.
        StartRunner.put(folder.getRoot(), "/retail/app/Business/Order/Detail", "{\"ResultInt\":0,"
                + "\"order\":{\"orderId\":\"O-1\",\"orderNo\":\"XS0001\",\"payStatus\":\"YP\",\"payStatusName\":\"已收银\","
                + "\"orderStatus\":\"Y\",\"orderStatusName\":\"已完成\",\"docType\":\"Retail\",\"createName\":\"tester\",\"remark\":\"送货上门\"},"
                + "\"member\":{\"memberId\":\"M1\",\"memberName\":\"张三\",\"phone\":\"13800000000\"},"
                + "\"guideInfo\":{\"staffName\":\"李四\"},\"depositDeductionInfo\":{},\"orderItem\":[]}");

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class).putExtra("0", "O-1");
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
        idleUntil(() -> texts(detail).contains("XS0001"));

        List<String> shown = texts(detail);
        assertTrue(shown.toString(), shown.contains("XS0001"));
        assertTrue(shown.toString(), shown.contains("张三(13800000000)"));
        assertTrue(shown.toString(), shown.contains("送货上门"));
        // The detail request carries the id from the "0" extra as orderId.
        assertEquals("O-1", new JSONObject(backend.bodies.get("/retail/app/Business/Order/Detail")).getString("orderId"));
    }

    /**
     * Grants five function codes through the funs preference, then loads a detail whose payStatus
     * and orderStatus come from the caller, with one line item. The discount figures are
     * promotionAmount 5 plus maLing 0.5, giving totalDiscountAmount 5.5, which
     * discountsOpenTheirBreakdown checks.
     */
    private OrderDetailActivity openOrder(String payStatus, String orderStatus) throws Exception {
        com.talvonia.tryshopping.util.PreferenceUtil.setString("funs", "[{\"funCode\":\"sales:refund:add\"},{\"funCode\":\"sales:refund:part\"},"
                + "{\"funCode\":\"sales:order:cancel\"},{\"funCode\":\"sales:delivery:take\"},{\"funCode\":\"sales:order:residuePay\"}]");
        StartRunner.put(folder.getRoot(), "/retail/app/Business/Order/Detail", "{\"ResultInt\":0,"
                + "\"order\":{\"orderId\":\"O-1\",\"orderNo\":\"XS0001\",\"payType\":\"CashPay\",\"payStatus\":\"" + payStatus + "\",\"orderStatus\":\"" + orderStatus + "\","
                + "\"docType\":\"Retail\",\"deliveryType\":\"xcth\",\"source\":\"门店\",\"promotionAmount\":5,\"maLing\":0.5,\"totalDiscountAmount\":5.5},"
                + "\"member\":{\"memberId\":\"M1\",\"memberName\":\"张三\"},\"delivery\":{},\"guideInfo\":{},\"depositDeductionInfo\":{},"
                + "\"orderItem\":[{\"itemName\":\"毛巾\",\"specId\":\"G1\",\"quantity\":2,\"unit\":\"条\",\"productType\":\"Normal\"}]}");
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, new Intent().putExtra("0", "O-1")).setup().get();
        idleUntil(() -> texts(detail).contains("XS0001"));
        return detail;
    }

    /**
     * Opens the title-bar popup, fails with the whole entry list if the action is missing, and
     * taps that entry's row. Idling the main looper then runs any work the tap posted, such as
     * showing a dialog or starting an activity.
     */
    private static void menu(OrderDetailActivity detail, String action) {
        detail.findViewById(R.id.x_titlebar_right_iv).performClick();
        assertTrue(detail.list_pop.toString(), detail.list_pop.contains(action));
        com.talvonia.tryshopping.ScreenKit.tapRowOf(detail.listview_pop, detail.list_pop.indexOf(action));
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * Presses the positive button of the most recent AlertDialog, so it must follow a step that
     * shows one.
     */
    private static void confirm() {
        ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void shippedOrderIsReturnedWholeFromTheMenu() throws Exception {
        OrderDetailActivity detail = openOrder("YP", "YF");
        menu(detail, "整单退货");
        // The whole-return entry first asks for confirmation, and nothing is sent until confirm()
        // presses the positive button.
        assertTrue(com.talvonia.tryshopping.ScreenKit.dialogTexts().toString(), com.talvonia.tryshopping.ScreenKit.dialogTexts().contains("是否确认整单退货？"));
        confirm();
        idleUntil(() -> backend.bodies.containsKey("/retail/app/Business/Order/directlyCancel"));
        JSONObject sent = new JSONObject(backend.bodies.get("/retail/app/Business/Order/directlyCancel"));
        assertEquals("XS0001", sent.getString("orderNo"));
        // payType is copied from the canned detail's CashPay.
        assertEquals("CashPay", sent.getString("payType"));
    }

    @Test
    public void unpaidOrderIsCancelledFromTheMenu() throws Exception {
        OrderDetailActivity detail = openOrder("NP", "NT");
        menu(detail, "取消订单");
        confirm();
        // A successful cancel starts the order list, so the test waits for that start before
        // reading the recorded body.
        idleUntil(() -> shadowOf(detail).peekNextStartedActivity() != null);
        assertEquals("O-1", new JSONObject(backend.bodies.get("/retail/app/Business/Order/Cancel")).getString("orderId"));
        assertEquals(OrderListActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void paidOrderOpensPickUpAndReorders() throws Exception {
        OrderDetailActivity detail = openOrder("YP", "NT");
        menu(detail, "提货");
        // Pick-up starts its screen within the menu tap itself, with no request, so no waiting is
        // needed.
        Intent pickUp = shadowOf(detail).getNextStartedActivity();
        assertEquals(com.talvonia.tryshopping.x_ui.lingshou.order_take.ConfirmDeliveryActivity.class.getName(), pickUp.getComponent().getClassName());

        // getNextStartedActivity already consumed the pick-up intent, so the peek below only sees
        // what reorder starts, after its takeById request returns.
        menu(detail, "重新下单");
        idleUntil(() -> shadowOf(detail).peekNextStartedActivity() != null);
        assertEquals("O-1", new JSONObject(backend.bodies.get("/retail/app/sales/order/takeById")).getString("orderId"));
        assertEquals(com.talvonia.tryshopping.x_ui.shopcart.ShopCart2Activity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void discountsOpenTheirBreakdown() throws Exception {
        OrderDetailActivity detail = openOrder("YP", "Y");
        // The discount row is clicked through the activity's field rather than by view id.
        detail.ll_preferentialMoney.performClick();
        Intent breakdown = shadowOf(detail).getNextStartedActivity();
        assertEquals(PreferentialDetailActivity.class.getName(), breakdown.getComponent().getClassName());
        // Building the breakdown from the captured intent gives it the same extras the detail
        // sent.
        PreferentialDetailActivity shown = Robolectric.buildActivity(PreferentialDetailActivity.class, breakdown).setup().get();
        List<String> texts = texts(shown);
        // The ¥5 line comes from promotionAmount 5, and the -¥5.5 total from totalDiscountAmount
        // 5.5.
        assertTrue(texts.toString(), texts.contains("总价优惠") && texts.contains("¥5") && texts.contains("优惠总额： -¥5.5"));
    }

    /**
     * Builds an OrderDetailResponse from JSON with order id O-1 and the given orderItem array, so
     * screens opened straight from an order object need no detail request.
     */
    private static com.talvonia.tryshopping.entity.response.place.OrderDetailResponse order(String items) {
        return hyl.xsdk.sdk.api.android.utils.json.XJsonUtils.json2Obj("{\"order\":{\"orderId\":\"O-1\"},\"companyBaseInfo\":{},\"guideInfo\":{},\"orderItem\":" + items + "}",
                com.talvonia.tryshopping.entity.response.place.OrderDetailResponse.class);
    }

    @Test
    public void orderTurnNeedsAStoreAndSendsTheChosenOne() throws Exception {
        // Two stores are offered, and row 1 (C2, the second store) is the one picked below.
        StartRunner.put(folder.getRoot(), "/bmg/hr/comp/list", "{\"ResultInt\":0,\"PageIndex\":1,\"PageCount\":1,"
                + "\"DataLine\":[{\"companyId\":\"C1\",\"companyName\":\"东门店\"},{\"companyId\":\"C2\",\"companyName\":\"西门店\"}]}");
        // The same activity is opened with "turn" here and with "supply" in the next test, and
        // each mode's fields and checks differ.
        DaixiaoFahuoActivity turn = com.talvonia.tryshopping.ScreenKit.open(DaixiaoFahuoActivity.class, "turn",
                order("[{\"id\":\"I1\",\"itemName\":\"毛巾\",\"quantity\":2,\"itemQuantity\":2,\"unit\":\"条\",\"itemUnit\":\"条\"}]"));
        com.talvonia.tryshopping.ScreenKit.layOut(turn);
        assertTrue(texts(turn).toString(), texts(turn).contains("转单门店") && texts(turn).contains("毛巾"));
        turn.findViewById(R.id.tv_submit).performClick();
        // Submitting before a store is chosen only shows a toast, and no request is recorded.
        assertEquals("请选择转单门店", ShadowToast.getTextOfLatestToast());

        turn.findViewById(R.id.tv_company).performClick();
        Intent pick = shadowOf(turn).getNextStartedActivity();
        com.talvonia.tryshopping.x_ui.lingshou.daifa.TurnCompanyListActivity stores = Robolectric.buildActivity(com.talvonia.tryshopping.x_ui.lingshou.daifa.TurnCompanyListActivity.class, pick).setup().get();
        idleUntil(() -> texts(stores).contains("西门店"));
        tapRow(stores, 1);
        // Results are not routed automatically between activities built separately under
        // Robolectric, so the picker's result intent is handed back by hand.
        shadowOf(turn).receiveResult(pick, android.app.Activity.RESULT_OK, shadowOf(stores).getResultIntent());
        assertTrue(texts(turn).toString(), texts(turn).contains("西门店"));
        turn.findViewById(R.id.tv_submit).performClick();
        // The turn screen finishes after its request returns, which marks the submission as done.
        idleUntil(() -> turn.isFinishing());
        JSONObject sent = new JSONObject(backend.bodies.get("/retail/app/sales/hq/turn"));
        assertEquals("O-1", sent.getString("orderId"));
        assertEquals("C2", sent.getString("companyId"));
    }

    @Test
    public void supplyingOrderSendsTheTickedGoods() throws Exception {
        // Only I1 and I2 carry maySupplyingOrder 1 and supplyingProduct 1. The test expects I3,
        // which has neither, to be left out of the list.
        DaixiaoFahuoActivity supply = com.talvonia.tryshopping.ScreenKit.open(DaixiaoFahuoActivity.class, "supply", order("["
                + "{\"id\":\"I1\",\"itemName\":\"毛巾\",\"maySupplyingOrder\":1,\"orderitemExpand\":{\"supplyingProduct\":1}},"
                + "{\"id\":\"I2\",\"itemName\":\"牙刷\",\"maySupplyingOrder\":1,\"orderitemExpand\":{\"supplyingProduct\":1}},"
                + "{\"id\":\"I3\",\"itemName\":\"不代发\"}]"));
        com.talvonia.tryshopping.ScreenKit.layOut(supply);
        assertTrue(texts(supply).toString(), texts(supply).contains("牙刷") && !texts(supply).contains("不代发"));
        supply.findViewById(R.id.tv_submit).performClick();
        assertEquals("请选择代发商品", ShadowToast.getTextOfLatestToast());

        android.widget.ListView goods = supply.findViewById(R.id.itemlistview);
        // Since I3 is not listed, child 0 is I1 and child 1 is I2, so only I2 is ticked.
        goods.getChildAt(1).performClick();
        ((android.widget.EditText) supply.findViewById(R.id.et_remark)).setText("加急");
        // The looper is idled so the tick and the remark edit are handled before submit.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        supply.findViewById(R.id.tv_submit).performClick();
        idleUntil(() -> supply.isFinishing());
        JSONObject sent = new JSONObject(backend.bodies.get("/retail/app/sales/order/proxy/delivery"));
        assertEquals("加急", sent.getString("remark"));
        // One entry is sent, because only the ticked line goes into orderItems.
        assertEquals(1, sent.getJSONArray("orderItems").length());
        assertEquals("I2", sent.getJSONArray("orderItems").getJSONObject(0).getString("oItemId"));
    }

    @Test
    public void productionPlanNeedsGoodsAndAStoreForEach() throws Exception {
        // The single item carries two produce companies, P1 and P2, which become the store choices
        // for that item.
        SubmitProduceActivity plan = com.talvonia.tryshopping.ScreenKit.open(SubmitProduceActivity.class, "生产计划", "O-1",
                "[{\"id\":\"I1\",\"itemName\":\"蛋糕\",\"itemQuantity\":1,\"itemUnit\":\"个\",\"produceCompany\":["
                + "{\"companyId\":\"P1\",\"companyCode\":\"001\",\"companyName\":\"中央厨房\"},{\"companyId\":\"P2\",\"companyCode\":\"002\",\"companyName\":\"烘焙坊\"}]}]");
        android.widget.ListView goods = plan.findViewById(R.id.listView);
        com.talvonia.tryshopping.ScreenKit.layOut(plan);
        // The first check refuses a submit with no goods selected.
        plan.findViewById(R.id.tv_submit).performClick();
        assertEquals("请先选择商品.", ShadowToast.getTextOfLatestToast());
        goods.getChildAt(0).findViewById(R.id.iv_select).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        plan.findViewById(R.id.tv_submit).performClick();
        // With goods selected, the next check refuses any selected item that still lacks a
        // production store.
        assertEquals("存在未选择生产门店的商品.", ShadowToast.getTextOfLatestToast());

        // The views are laid out again before reaching into the row for its store button.
        com.talvonia.tryshopping.ScreenKit.layOut(plan);
        goods.getChildAt(0).findViewById(R.id.tv_store).performClick();
        Intent pick = shadowOf(plan).getNextStartedActivity();
        CompanyTypeListActivity stores = Robolectric.buildActivity(CompanyTypeListActivity.class, pick).setup().get();
        com.talvonia.tryshopping.ScreenKit.layOut(stores);
        assertTrue(texts(stores).toString(), texts(stores).contains("烘焙坊"));
        // Row 1 picks the second company, P2.
        tapRow(stores, 1);
        shadowOf(plan).receiveResult(pick, android.app.Activity.RESULT_OK, shadowOf(stores).getResultIntent());
        shadowOf(android.os.Looper.getMainLooper()).idle();
        plan.findViewById(R.id.tv_submit).performClick();
        idleUntil(() -> plan.isFinishing());
        JSONObject sent = new JSONObject(backend.bodies.get("/retail/production/plan/only"));
        // Only string containment is checked, so the nesting of companyId and orderItemId in the
        // body is not fixed by this test.
        assertTrue(sent.toString(), sent.toString().contains("\"companyId\":\"P2\"") && sent.toString().contains("\"orderItemId\":\"I1\""));
    }

    @Test
    public void lineUniqueCodesShowTheirAttributesAndOneIsEdited() throws Exception {
        // UC-1 has one attribute, color, with isRequired 1, plus a remark; UC-2 has neither.
        StartRunner.put(folder.getRoot(), "/core/app/Business/order/uniqueCodeAttr", "{\"code\":\"200\",\"data\":{\"totalCount\":2,\"salesAmount\":20,\"items\":["
                + "{\"uniqueCode\":\"UC-1\",\"barcode\":\"UC-1\",\"remark\":\"礼盒\",\"attrs\":[{\"alias\":\"颜色\",\"value\":\"红\",\"code\":\"color\",\"isRequired\":1}]},"
                + "{\"uniqueCode\":\"UC-2\",\"barcode\":\"UC-2\"}]}}");
        // The screen is opened with a tag, the order id O-1, the line id L-1 and "3".
        OrderDetailItemUUIDAttr_xdsyActivity codes = com.talvonia.tryshopping.ScreenKit.open(OrderDetailItemUUIDAttr_xdsyActivity.class, "TAG_Detail_Order_xiaoshou", "O-1", "L-1", "3");
        idleUntil(() -> texts(codes).contains("UC-2"));
        com.talvonia.tryshopping.ScreenKit.layOut(codes);
        assertTrue(texts(codes).toString(), texts(codes).contains("颜色") && texts(codes).contains("红") && texts(codes).contains("礼盒"));
        // The attributes are asked for by line id, sent as orderItemId.
        assertEquals("L-1", new JSONObject(backend.bodies.get("/core/app/Business/order/uniqueCodeAttr")).getString("orderItemId"));

        // The edit button sits in the first RecyclerView row, UC-1, whose attributes the editor
        // receives.
        com.talvonia.tryshopping.ScreenKit.list(codes).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.layout_bottomInfoMoreBar_edit).performClick();
        Intent edit = shadowOf(codes).getNextStartedActivity();
        EditItemOrderDetailUnqueCodeAttrActivity editor = Robolectric.buildActivity(EditItemOrderDetailUnqueCodeAttrActivity.class, edit).setup().get();
        // Tapping the first attribute row opens a popup for its value. The view fetched here is
        // used again at the second tap, so that step relies on the same popup content being shown.
        tapRow(editor, 0);
        android.view.View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((android.widget.EditText) pop.findViewById(R.id.et_pop_remark)).setText("");
        pop.findViewById(R.id.tv_pop_ok).performClick();
        editor.findViewById(R.id.tv_submit).performClick();
        // An empty value for the required color attribute blocks submit with this toast.
        assertEquals("请把必填属性填写完整", ShadowToast.getTextOfLatestToast());
        tapRow(editor, 0);
        ((android.widget.EditText) pop.findViewById(R.id.et_pop_remark)).setText("蓝");
        pop.findViewById(R.id.tv_pop_ok).performClick();
        editor.findViewById(R.id.tv_submit).performClick();
        idleUntil(() -> editor.isFinishing());
        // Only the first attr is checked; it pairs the code UC-1 with attrCode color and the newly
        // typed value.
        JSONObject attr = new JSONObject(backend.bodies.get("/core/app/Business/order/updateUniCodeAttrs")).getJSONArray("attrs").getJSONObject(0);
        assertEquals("UC-1", attr.getString("uniqueCode"));
        assertEquals("color", attr.getString("attrCode"));
        assertEquals("蓝", attr.getString("attrVal"));
    }

    @Test
    public void documentLineUniqueCodesShowTheirAttachedCodes() throws Exception {
        // UC-7 has an attached code FJ-7 and UC-8 has none.
        StartRunner.put(folder.getRoot(), "/core/app/Product/doc/barcodes", "{\"code\":\"200\",\"barcodeList\":["
                + "{\"uniqueCode\":\"UC-7\",\"attachBarcode\":\"FJ-7\"},{\"uniqueCode\":\"UC-8\"}]}");
        // The screen is opened with a return-application tag, the document id R-1 and the line id
        // L-2.
        OrderDetailItemUUIDAttrActivity codes = com.talvonia.tryshopping.ScreenKit.open(OrderDetailItemUUIDAttrActivity.class, "TAG_Detail_Order_tuihuoshenqin", "R-1", "L-2");
        idleUntil(() -> texts(codes).contains("UC-8"));
        com.talvonia.tryshopping.ScreenKit.layOut(codes);
        // Waiting for UC-8, the last row, ensures every row is on screen before the attached-code
        // label and value are checked.
        assertTrue(texts(codes).toString(), texts(codes).contains("附加码") && texts(codes).contains("FJ-7"));
        JSONObject asked = new JSONObject(backend.bodies.get("/core/app/Product/doc/barcodes"));
        assertEquals("R-1", asked.getString("docId"));
        assertEquals("L-2", asked.getString("docItemId"));
    }

    @Test
    public void partlyPaidOrderCollectsTheRestFromTheMenu() throws Exception {
        // The reply gives payAmount 40, the amount the pay screen should receive.
        StartRunner.put(folder.getRoot(), "/retail/app/Business/Order/ToResiduePay", "{\"ResultInt\":0,\"orderId\":\"O-1\",\"orderNo\":\"XS0001\",\"payAmount\":40,"
                + "\"deductInfo\":{\"totalDeduct\":0,\"integral\":0}}");
        OrderDetailActivity detail = openOrder("BP", "NT");
        // This menu entry is enabled by the sales:order:residuePay function code that openOrder
        // grants.
        menu(detail, "补收银");
        idleUntil(() -> shadowOf(detail).peekNextStartedActivity() != null);
        assertEquals("O-1", new JSONObject(backend.bodies.get("/retail/app/Business/Order/ToResiduePay")).getString("orderId"));
        Intent pay = shadowOf(detail).getNextStartedActivity();
        assertEquals(com.talvonia.tryshopping.x_ui.pay.PayTypeListActivity.class.getName(), pay.getComponent().getClassName());
        // The pay screen gets the sales tag under "0", the amount 40.0 under "1" and the order
        // number under "5".
        assertEquals("TAG_Detail_Order_xiaoshou", pay.getStringExtra("0"));
        assertEquals(40.0, pay.getDoubleExtra("1", 0), 0.001);
        assertEquals("XS0001", pay.getStringExtra("5"));
    }
}
