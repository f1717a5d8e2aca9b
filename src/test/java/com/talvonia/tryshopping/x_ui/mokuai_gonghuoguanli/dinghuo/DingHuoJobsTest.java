/*
 * Tests the supplier-ordering screens end to end with Robolectric: the order list, the cart and
 * its promotions, the order confirmation with its pickers, payment, the order detail and the
 * follow-ups reached from it. Each test writes JSON answers to a temporary folder with put before
 * building a screen. The local backend serves those files and records every request body by path
 * in backend.bodies. Screens are chained by hand: the test takes the intent a click started,
 * builds the next activity from it, and returns picker results with receiveResult. Because
 * requests answer asynchronously, the test waits on a condition with ScreenKit.idleUntil or
 * ScreenKit.shown instead of idling once.
 */
package com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.dinghuo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.ScreenKit;
import com.talvonia.tryshopping.SignedIn;
import com.talvonia.tryshopping.StartRunner;
import com.talvonia.tryshopping.StandInWhenFree;
import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.util.PreferenceUtil;
import com.talvonia.tryshopping.x_ui.common.ChangeCountActivity;
import com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.goodlist.GoodsLists_DingHuoTuiHuoActivity;
import com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.tuihuo.ReturnTypeListActivity;
import com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.dinghuo.logistics.LogisticsDetailActivity;
import com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.dinghuo.logistics.LogisticsListActivity;
import com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.shoppingcart_dinghuo.shoppingcart.Bean_CartItems_dinghuo;

import hyl.xsdk.sdk.api.android.utils.XSharePreferencesUtils;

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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import standin.StandInBackend;

/** Ordering from the supplier: the order list, the cart, the order's confirmation and payment, the order's detail and its follow-ups. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h3000dp")
public class DingHuoJobsTest {
    /**
     * A cart answer with totals and no lines. The volume 2500000 is expected on screen as
     * "2.500m³", one millionth of the number. No field holds 10, but the discount 8 and the unit
     * difference 2 add to the "10.00" the cart test checks.
     */
    private static final String CART_WITH_WARNINGS = "{\"code\":\"200\",\"data\":{\"totalSelectQuantity\":3,\"itemsAmountActuallyPaid\":90,"
            + "\"itemsTotalDiscountAmount\":8,\"totalItemUnitDiffAmount\":2,\"amountPayable\":95,\"weight\":1.5,\"volume\":2500000,"
            + "\"cartItems\":[]}}";
    /**
     * The path of the receiving submission, whose body the receiving test reads back.
     */
    private static final String RECEIVE = "/core/app/b2b/order/receiving";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private StandInBackend backend;

    @Before
    public void setUp() throws Exception {
        SignedIn.asGuide("tester");
        // Turns on price display for ordering, so amounts such as "95.00" appear in the texts the
        // tests search.
        XSharePreferencesUtils.saveBoolean("SP_isShowGoodItemPriceForDingHuo", true);
        // Starts the backend on this test's folder, so every put below becomes the answer for its
        // path.
        backend = ScreenKit.backend(folder.getRoot());
    }

    @After
    public void tearDown() {
        // The backend runs its own server, so it has to be stopped or it stays alive into later
        // tests.
        backend.stop();
    }

    /**
     * Writes json as the answer for path. A later put to the same path replaces the earlier
     * answer, which lets a test change what a screen sees on its next reload.
     */
    private void put(String path, String json) throws Exception {
        StartRunner.put(folder.getRoot(), path, json);
    }

    /**
     * A cart answer that pays 95 on items of 90, with a carriage fee of 5, one address and no
     * lines. needPay 1 in the company info sends the confirm flow to payment. Tests derive
     * variants by string replace, so the fragments they replace have to stay in this exact text.
     */
    private static final String CART = "{\"code\":\"200\",\"data\":{\"totalSelectQuantity\":3,\"itemsAmountActuallyPaid\":90,"
            + "\"amountActuallyPaid\":95,\"expressFee\":5,\"cartCompanyInfo\":{\"needPay\":1},\"address\":{\"name\":\"张三\",\"phone\":\"138\","
            + "\"provinceName\":\"江苏\",\"cityName\":\"南京\",\"regionName\":\"玄武\",\"address\":\"人民路1号\"},\"cartItems\":[]}}";

    /** The confirm screen once the cart is shown and the submit button painted with background. */
    private Activity confirmScreen(String payTime, int background) throws Exception {
        // Two empty coupon entries are enough for the screen to report two usable coupons.
        put("/b2b/shopping/cart/coupon/list", "{\"code\":\"200\",\"data\":[{},{}]}");
        put("/core/app/b2b/order/companyInfo", "{\"ResultInt\":0,\"companyName\":\"一号供应商\"}");
        put("/b2b/shopCart/getShopCartDetail", CART);
        put("/b2b/paytime/api/info", payTime);
        put("/b2b/sales/order/checkAddOrder/V2", "{\"code\":\"200\",\"data\":{\"isOk\":true}}");
        // Extra "0" carries the tag for a new order. The same tag is passed on by the cart and the
        // order-type screens in other tests.
        Activity submit = Robolectric.buildActivity(SubmitDingHuoOrderActivity.class, new Intent().putExtra("0", "TAG_Add_New_DingHuo_Order")).setup().get();
        View button = submit.findViewById(R.id.tv_submit);
        ScreenKit.idleUntil(() -> ScreenKit.texts(submit).contains("95.00") && backend.bodies.containsKey("/b2b/sales/order/checkAddOrder/V2")
                && button.getBackground() != null && shadowOf(button.getBackground()).getCreatedFromResId() == background);
        return submit;
    }

    @Test
    public void anOrderOutsideTheOrderingHoursIsNotSubmitted() throws Exception {
        Activity submit = confirmScreen("{\"code\":\"200\",\"data\":{\"canOrder\":false,\"payTimeType\":1,"
                + "\"customPayTimeRangeList\":[{\"customStartTime\":\"08:00\",\"customEndTime\":\"12:00\"}]}}", R.drawable.bg_ccc_25);
        View button = submit.findViewById(R.id.tv_submit);
        // The save-draft button and the submit button sit in the same parent, so the layout for a
        // new order keeps both side by side.
        assertEquals(submit.findViewById(R.id.tv_saveTemp).getParent(), button.getParent());
        assertEquals(R.drawable.bg_ccc_25, shadowOf(button.getBackground()).getCreatedFromResId());
        button.performClick();
        assertEquals("当前为不可下单时间段，不允许提交订单！\n可下单时间（节假日除外）：\n08:00-12:00", ShadowToast.getTextOfLatestToast());
        // The warning check is the first request a submit would make, so its absence shows nothing
        // was sent.
        assertFalse(backend.bodies.containsKey("/b2b/shopping/cart/order/getWarning"));
    }

    @Test
    public void confirmsAnOrderAndPaysItFromTheAccount() throws Exception {
        Activity submit = confirmScreen("{\"code\":\"200\",\"data\":{\"canOrder\":true}}", R.drawable.bg_primary_color_25);
        List<String> texts = ScreenKit.texts(submit);
        // The address line joins province, city, region and street with no separators.
        assertTrue(texts.toString(), texts.contains("江苏南京玄武人民路1号"));
        assertTrue(texts.toString(), texts.contains("2张可用"));
        assertTrue(texts.toString(), texts.contains("95.00"));
        // No points field appears in CART, so the points switch stays hidden.
        assertFalse(submit.findViewById(R.id.sw_integral).isShown());
        // 满100减10 is 10 short; 去凑单 opens the goods list, whose submit reloads this screen with the promotion reached
        String promotion = "\"hasAvailablePromotion\":1,\"orderDiscountAmount\":10,\"cartPromotion\":{\"planTitle\":\"满100减10\",\"planStatus\":%d,\"priceToAchieve\":%d},\"cartItems\"";
        // planStatus 0 with priceToAchieve 10 puts the order 10 short of the promotion. The screen
        // shows "再购10.0元…", with one decimal taken from the number 10.
        put("/b2b/shopCart/getShopCartDetail", CART.replace("\"cartItems\"", String.format(promotion, 0, 10)));
        // This broadcast makes the confirm screen reload the cart. It stands in for returning from
        // the goods list after more goods were added.
        App.api.sendBroadcastSerializable(App.BroadcastReceiver_Action_update_dinghuo_submit_2);
        ScreenKit.shown(submit, "再购10.0元可享受促销优惠");
        submit.findViewById(R.id.layout_order_quchoudan).performClick();
        assertEquals(GoodsLists_DingHuoTuiHuoActivity.class.getName(), shadowOf(submit).getNextStartedActivity().getComponent().getClassName());
        // The second answer raises the items to 100 and marks the promotion reached (planStatus 1,
        // priceToAchieve 0). The order discount of 10 then shows as "-¥10.00", while the payable
        // stays at the amountActuallyPaid of 95.
        put("/b2b/shopCart/getShopCartDetail", CART.replace("\"itemsAmountActuallyPaid\":90", "\"itemsAmountActuallyPaid\":100")
                .replace("\"cartItems\"", String.format(promotion, 1, 0)));
        App.api.sendBroadcastSerializable(App.BroadcastReceiver_Action_update_dinghuo_submit_2);
        texts = ScreenKit.shown(submit, "-¥10.00");
        assertTrue(texts.toString(), texts.contains("订单优惠") && texts.contains("95.00"));
        // The top-up prompt disappears once the promotion is reached.
        assertFalse(submit.findViewById(R.id.tv_choudan_info).isShown());
        View button = submit.findViewById(R.id.tv_submit);
        assertEquals(R.drawable.bg_primary_color_25, shadowOf(button.getBackground()).getCreatedFromResId());
        button.performClick();
        ScreenKit.idleUntil(() -> shadowOf(submit).peekNextStartedActivity() != null);
        Intent pay = shadowOf(submit).getNextStartedActivity();
        assertEquals(PayTypeListDingHuoActivity.class.getName(), pay.getComponent().getClassName());
        // Extra "1" of the payment intent carries the payable amount as a double, here 95.
        assertEquals(95, pay.getDoubleExtra("1", 0), 0.001);
        put("/core/app/b2b/pay/v2/getPayType", "{\"code\":\"200\",\"data\":{\"accountInfo\":{\"advTotal\":500},\"payTypes\":["
                + "{\"payType\":\"AccountPay\",\"payTypeName\":\"账户余额\",\"isDefault\":1},{\"payType\":\"UnderLinePay\",\"payTypeName\":\"线下支付\"}]}}");
        // The order is added only when payment starts, not when the confirm screen submits. That
        // is why its answer is written after the payment intent exists.
        put("/b2b/sales/order/add", "{\"code\":\"200\",\"data\":{\"needPay\":1,\"orderId\":\"O55\"}}");
        put("/core/app/b2b/pay/v2/AccountPay", "{\"code\":\"200\",\"data\":{\"gatheringId\":\"GA1\"}}");
        Activity payList = Robolectric.buildActivity(PayTypeListDingHuoActivity.class, pay).setup().get();
        texts = ScreenKit.shown(payList, "线下支付");
        // No text on the payment list reads "Detail", so no raw label is left unbound among the
        // pay types.
        assertFalse(texts.toString(), texts.contains("Detail"));
        assertTrue(texts.toString(), texts.contains("实付款 ¥95.00"));
        // The balance shown is advTotal from the pay-type answer, formatted to two decimals.
        assertTrue(texts.toString(), texts.contains("余额 ¥500.00"));
        payList.findViewById(R.id.tv_submit).performClick();
        // Paying from the account asks for confirmation first, and the request goes out only on
        // the positive button.
        androidx.appcompat.app.AlertDialog confirm = (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        confirm.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        ScreenKit.idleUntil(() -> shadowOf(payList).peekNextStartedActivity() != null);
        JSONObject paid = new JSONObject(backend.bodies.get("/core/app/b2b/pay/v2/AccountPay"));
        assertEquals("O55", paid.getString("orderId"));
        assertEquals(95, paid.getDouble("payAmount"), 0.001);
        Intent result = shadowOf(payList).getNextStartedActivity();
        assertEquals(PayResultDingHuoActivity.class.getName(), result.getComponent().getClassName());
        Activity done = Robolectric.buildActivity(PayResultDingHuoActivity.class, result).setup().get();
        texts = ScreenKit.texts(done);
        assertTrue(texts.toString(), texts.contains("支付成功"));
        assertTrue(texts.toString(), texts.contains("¥95.00"));
        done.findViewById(R.id.ll_orderDetail).performClick();
        Intent detail = shadowOf(done).getNextStartedActivity();
        assertEquals(DingHuoOrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("O55", detail.getStringExtra("0"));
        // The result screen starts two activities: the order detail for O55 from the row click,
        // and the order list, which sits next in the queue.
        assertEquals(DingHuoOrderListActivity.class.getName(), shadowOf(done).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * An order detail with two lines. The water line had 24 delivered and 6 received in base
     * units. The single source order is a shipment with tracking number SF123 and id W1. Tests
     * derive other statuses by replacing exact fragments of this text, so those fragments must not
     * be reformatted.
     */
    private static final String DETAIL = "{\"ResultInt\":0,\"needPay\":1,\"b2bOpenLogistics\":1,\"deliveryInfo\":{\"deliveryTypeName\":\"配送\","
            + "\"deliveryType\":\"shsm\",\"deliveryDate\":\"2024-09-02\",\"expectedDate\":\"2024-09-03\"},\"orderInfo\":{\"orderId\":\"O55\",\"orderNo\":\"DH0055\","
            + "\"orderStatus\":\"BS\",\"orderStatusName\":\"部分发货\",\"payStatus\":\"YP\",\"payStatusName\":\"已付款\",\"orderType\":\"RoutineOrder\","
            + "\"orderDocTypeName\":\"普通订货\",\"items\":[{\"orderItemId\":\"d1\",\"specId\":\"s1\",\"listPrice\":2.5,\"itemName\":\"矿泉水\",\"unit\":\"瓶\",\"itemUnit\":\"瓶\",\"itemQuantity\":24,\"quantity\":24,"
            + "\"baseDeQuantity\":24,\"baseReQuantity\":6},{\"orderItemId\":\"d2\",\"specId\":\"s2\",\"listPrice\":3,\"itemName\":\"可乐\",\"unit\":\"罐\",\"itemUnit\":\"罐\",\"itemQuantity\":5,\"quantity\":5}]},"
            + "\"sourceOrder\":[{\"orderType\":\"WhsOut\",\"orderTypeName\":\"发货单\",\"orderNo\":\"FH01\",\"orderId\":\"W1\",\"logisticsNumber\":\"SF123\","
            + "\"logisticsName\":\"顺丰\"}]}";

    @Test
    public void showsAnOrderAndOpensItsReceiptAndLogistics() throws Exception {
        // The product decoration answer is empty; the detail screen requests it, and an empty list
        // is enough here.
        put("/talvonia-config/config/productDecoration/get", "{\"code\":\"200\",\"data\":[]}");
        put("/b2b/order/detail", DETAIL);
        Activity detail = Robolectric.buildActivity(DingHuoOrderDetailActivity.class, new Intent().putExtra("0", "O55")).setup().get();
        List<String> texts = ScreenKit.shown(detail, "扫码收货");
        assertTrue(texts.toString(), texts.contains("DH0055"));
        assertTrue(texts.toString(), texts.contains("部分发货"));
        assertTrue(texts.toString(), texts.contains("矿泉水"));
        assertTrue(texts.toString(), texts.contains("发货单"));
        // The detail request names the order by the id passed in extra "0".
        assertEquals("O55", new JSONObject(backend.bodies.get("/b2b/order/detail")).getString("orderId"));

        detail.findViewById(R.id.tv_pop1).performClick();
        Intent receive = shadowOf(detail).getNextStartedActivity();
        assertEquals(ShouhuoForDingHuoOrderActivity.class.getName(), receive.getComponent().getClassName());
        // The receiving screen takes the order id in extra "1".
        assertEquals("O55", receive.getStringExtra("1"));

        detail.findViewById(R.id.iv_pop).performClick();
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // iv_pop opens a popup whose first row is logistics. The popup is taken as the latest one
        // the application has shown.
        ScreenKit.tapRowOf(ScreenKit.recycler(pop.getContentView()), 0);
        Intent logistics = shadowOf(detail).getNextStartedActivity();
        assertEquals(LogisticsListActivity.class.getName(), logistics.getComponent().getClassName());

        put("/retail/app/Business/express/list", "{\"code\":\"200\",\"data\":[{\"context\":\"已签收\",\"time\":\"2024-09-03 10:00\"},"
                + "{\"context\":\"运输中\",\"time\":\"2024-09-02 10:00\"}]}");
        Activity list = Robolectric.buildActivity(LogisticsListActivity.class, logistics).setup().get();
        texts = ScreenKit.shown(list, "已签收");
        assertTrue(texts.toString(), texts.toString().contains("SF123"));
        // The logistics list asks for tracking with the shipment's tracking number under
        // expressNo.
        assertEquals("SF123", new JSONObject(backend.bodies.get("/retail/app/Business/express/list")).getString("expressNo"));
        ScreenKit.tapRow(list, 0);
        Intent shipment = shadowOf(list).getNextStartedActivity();
        assertEquals(LogisticsDetailActivity.class.getName(), shipment.getComponent().getClassName());
        put("/core/app/Business/WhsOut/Detail", "{\"ResultInt\":0,\"PageIndex\":1,\"PageCount\":1,\"attachmentList\":[],"
                + "\"whsOut\":{\"whsOutNo\":\"FH01\",\"whsOutStatusName\":\"已发货\"},\"whsOutItem\":[{\"itemName\":\"矿泉水\",\"quantity\":18,\"itemUnit\":\"瓶\",\"unit\":\"瓶\"}]}");
        Activity shipped = Robolectric.buildActivity(LogisticsDetailActivity.class, shipment).setup().get();
        // "已发货18瓶" joins the status name with the shipped quantity 18 and its unit.
        texts = ScreenKit.shown(shipped, "已发货18瓶");
        assertTrue(texts.toString(), texts.contains("FH01"));
        assertTrue(texts.toString(), texts.contains("已签收"));
        // The shipment detail is requested with the source order's id W1, not its number FH01.
        assertEquals("W1", new JSONObject(backend.bodies.get("/core/app/Business/WhsOut/Detail")).getString("whsOutId"));
    }

    @Test
    public void appliesForAReturnOfADoneOrder() throws Exception {
        PreferenceUtil.setString("funs", "[{\"funCode\":\"b2b:order:refund\"}]");
        put("/talvonia-config/config/productDecoration/get", "{\"code\":\"200\",\"data\":[]}");
        // The order is switched to status YS, which turns tv_pop1 into the return action.
        put("/b2b/order/detail", DETAIL.replace("\"orderStatus\":\"BS\",\"orderStatusName\":\"部分发货\"", "\"orderStatus\":\"YS\",\"orderStatusName\":\"已完成\""));
        put("/b2b/refundTypeConfig/refundList", "{\"code\":\"200\",\"data\":{\"isOpen\":0,\"refundTypes\":[{\"refundTypeCode\":\"RT1\",\"refundTypeName\":\"质量问题\"},"
                + "{\"refundTypeCode\":\"RT2\",\"refundTypeName\":\"发错货\"}]}}");
        Activity detail = Robolectric.buildActivity(DingHuoOrderDetailActivity.class, new Intent().putExtra("0", "O55")).setup().get();
        ScreenKit.shown(detail, "申请退货");
        detail.findViewById(R.id.tv_pop1).performClick();
        ScreenKit.idleUntil(() -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent apply = shadowOf(detail).getNextStartedActivity();
        assertEquals(ShenqinTuiHuoForDinghuoOrderActivity.class.getName(), apply.getComponent().getClassName());

        Activity back = Robolectric.buildActivity(ShenqinTuiHuoForDinghuoOrderActivity.class, apply).setup().get();
        List<String> texts = ScreenKit.shown(back, "矿泉水");
        // "6瓶" is the water line's received quantity, 6, which bounds what can be returned.
        assertTrue(texts.toString(), texts.contains("6瓶"));
        assertTrue(texts.toString(), texts.contains("tester"));
        back.findViewById(R.id.tv_submit).performClick();
        // Submitting before a return type is chosen only shows a toast.
        assertEquals("请选择退货类型.", ShadowToast.getTextOfLatestToast());
        // A one-element array, because the lambda below can only assign into a final variable.
        Intent[] chosen = new Intent[1];
        // The return types arrive asynchronously. A click before they arrive opens the type list
        // without them, so this clicks again until the started intent carries "发错货" in extra "0".
        ScreenKit.idleUntil(() -> {
            back.findViewById(R.id.layout_leixing).performClick();
            chosen[0] = shadowOf(back).getNextStartedActivity();
            return String.valueOf(chosen[0].getStringExtra("0")).contains("发错货");
        });
        Intent types = chosen[0];
        Activity typeList = Robolectric.buildActivity(ReturnTypeListActivity.class, types).setup().get();
        ScreenKit.shown(typeList, "发错货");
        // Row 1 is the second type, code RT2. Its result goes back to the form with whatever code
        // and intent the type list set.
        ScreenKit.tapRow(typeList, 1);
        shadowOf(back).receiveResult(types, shadowOf(typeList).getResultCode(), shadowOf(typeList).getResultIntent());
        ListView lines = back.findViewById(R.id.listview_goodItem);
        // Two taps on the first line's add button give a return quantity of 2 for line d1.
        lines.getChildAt(0).findViewById(R.id.iv_add_spec).performClick();
        lines.getChildAt(0).findViewById(R.id.iv_add_spec).performClick();
        ((EditText) back.findViewById(R.id.et_remark)).setText("瓶身破损");
        texts = ScreenKit.texts(back);
        assertTrue(texts.toString(), texts.contains("发错货"));
        assertTrue(texts.toString(), texts.contains("2.00"));
        back.findViewById(R.id.tv_submit).performClick();
        androidx.appcompat.app.AlertDialog confirm = (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        confirm.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        ScreenKit.idleUntil(() -> shadowOf(back).peekNextStartedActivity() != null);
        JSONObject sent = new JSONObject(backend.bodies.get("/b2b/refund/add"));
        assertEquals("O55", sent.getString("orderId"));
        assertEquals("RT2", sent.getString("refundTypeCode"));
        assertEquals("瓶身破损", sent.getString("remark"));
        JSONArray items = sent.getJSONArray("items");
        // Only d1 is sent: the cola line had nothing returned, so it is left out.
        assertEquals(1, items.length());
        assertEquals("d1", items.getJSONObject(0).getString("orderItemId"));
        assertEquals(2, items.getJSONObject(0).getDouble("quantity"), 0.001);
        assertEquals(DingHuoOrderListActivity.class.getName(), shadowOf(back).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void showsTheOrdersAndFollowsAStatusChange() throws Exception {
        StartRunner.put(folder.getRoot(), "/b2b/datatable/company/order/MYSQL", "{\"code\":\"200\",\"data\":{\"pageNo\":1,"
                + "\"totalPage\":1,\"total\":1,\"content\":[{\"orderId\":\"o1\",\"orderNo\":\"DH0001\",\"payStatusName\":\"未付款\","
                + "\"ordStatusName\":\"待审核\",\"orderDocTypeName\":\"普通订货\",\"totalMoney\":99.5,\"createName\":\"王五\","
                + "\"orderDate\":\"2024-05-01\"}]}}");
        Activity activity = Robolectric.buildActivity(DingHuoOrderListActivity.class, new Intent()).setup().get();
        ScreenKit.idleUntil(() -> ScreenKit.texts(activity).contains("DH0001"));
        List<String> texts = ScreenKit.texts(activity);
        assertTrue(texts.toString(), texts.contains("待审核"));
        assertTrue(texts.toString(), texts.contains("普通订货"));
        assertTrue(texts.toString(), texts.contains("99.50"));
        // The first page is requested with pageNo 1.
        assertTrue(backend.bodies.get("/b2b/datatable/company/order/MYSQL").contains("\"pageNo\":1"));

        // The broadcast arguments are the order id, then the order status name, then the payment
        // status name.
        App.api.sendBroadcastSerializable(App.BroadcastReceiver_Action_Update_dinghuoOrder_list, "o1", "已完成", "已付款");
        ScreenKit.idleUntil(() -> ScreenKit.texts(activity).contains("已完成"));
        texts = ScreenKit.texts(activity);
        assertTrue(texts.toString(), texts.contains("已付款"));
        assertFalse(texts.toString(), texts.contains("待审核"));
    }

    @Test
    public void startsANewOrderOfAChosenType() throws Exception {
        put("/b2b/datatable/company/order/MYSQL", "{\"code\":\"200\",\"data\":{\"pageNo\":1,\"totalPage\":1,\"total\":0,\"content\":[]}}");
        put("/b2b/shopping/cart/orderType/action/list", "{\"code\":\"200\",\"data\":[{\"orderTypeId\":\"T1\",\"orderDocTypeName\":\"普通订货\",\"isDef\":true},"
                + "{\"orderTypeId\":\"T2\",\"orderDocTypeName\":\"补货\"}]}");
        put("/b2b/shopCart/getShopCartDetail", "{\"code\":\"200\",\"data\":{\"totalSelectQuantity\":0,\"openOrderType\":true,"
                + "\"orderType\":{\"orderTypeId\":\"T1\",\"orderDocTypeName\":\"普通订货\"},\"stockInfo\":{\"whsId\":\"W1\",\"whsName\":\"总仓\"}}}");
        Activity list = Robolectric.buildActivity(DingHuoOrderListActivity.class, new Intent()).setup().get();
        // Waits for the list request, so the order-type answer is in place before the submit
        // button is pressed.
        ScreenKit.idleUntil(() -> backend.bodies.containsKey("/b2b/datatable/company/order/MYSQL"));
        list.findViewById(R.id.tv_submit).performClick();
        ScreenKit.idleUntil(() -> shadowOf(list).peekNextStartedActivity() != null);
        Intent choose = shadowOf(list).getNextStartedActivity();
        assertEquals(DingHuoSelectGoodActivity.class.getName(), choose.getComponent().getClassName());
        assertEquals("TAG_Add_New_DingHuo_Order_Type", choose.getStringExtra("0"));

        Activity select = Robolectric.buildActivity(DingHuoSelectGoodActivity.class, choose).setup().get();
        List<String> texts = ScreenKit.shown(select, "总仓");
        assertTrue(texts.toString(), texts.contains("普通订货"));
        select.findViewById(R.id.tv_submit).performClick();
        // Submitting with no goods chosen stops at a toast.
        assertEquals("请先选择商品再提交", ShadowToast.getTextOfLatestToast());
        select.findViewById(R.id.iv_add).performClick();
        Intent goods = shadowOf(select).getNextStartedActivity();
        assertEquals(GoodsLists_DingHuoTuiHuoActivity.class.getName(), goods.getComponent().getClassName());
        // The goods list receives the cart's order type id T1 in extra "1".
        assertEquals("T1", goods.getStringExtra("1"));
    }

    @Test
    public void showsTheCartTotalsAndGoesOnToTheOrder() throws Exception {
        StartRunner.put(folder.getRoot(), "/b2b/shopCart/getShopCartDetail", CART_WITH_WARNINGS);
        StartRunner.put(folder.getRoot(), "/b2b/shopping/cart/product/getWarning",
                "{\"code\":\"200\",\"data\":{\"fractionStock\":[{}]}}");
        Activity activity = Robolectric.buildActivity(UserSelectRecordList_DingHuoActivity.class,
                new Intent().putExtra("0", "TAG_Add_New_DingHuo_Order")).setup().get();
        ScreenKit.idleUntil(() -> ScreenKit.texts(activity).contains("95.00"));
        List<String> texts = ScreenKit.texts(activity);
        assertTrue(texts.toString(), texts.contains("90.00"));
        assertTrue(texts.toString(), texts.contains("10.00"));
        assertTrue(texts.toString(), texts.contains("2.500m³"));

        activity.findViewById(R.id.tv_submit).performClick();
        // The warning request is asynchronous, so the test waits for any toast before reading it.
        ScreenKit.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("订货数量不允许为小数！", ShadowToast.getTextOfLatestToast());

        // Replacing the warning answer makes the next click pass, because every click asks for
        // warnings again.
        StartRunner.put(folder.getRoot(), "/b2b/shopping/cart/product/getWarning", "{\"code\":\"200\",\"data\":{}}");
        activity.findViewById(R.id.tv_submit).performClick();
        ScreenKit.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(SubmitDingHuoOrderActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("TAG_Add_New_DingHuo_Order", next.getStringExtra("0"));
    }

    @Test
    public void receivesTheRemainingQuantityInTheFirstUnit() throws Exception {
        StartRunner.put(folder.getRoot(), "/b2b/order/detail", "{\"ResultInt\":0,\"receivingDefaultQty\":\"1\",\"orderInfo\":{"
                + "\"orderDocTypeName\":\"普通订货\",\"remark\":\"放门口\",\"items\":["
                + "{\"orderItemId\":\"d1\",\"itemName\":\"矿泉水\",\"unit\":\"瓶\",\"baseDeQuantity\":24,\"baseReQuantity\":6,"
                + "\"unitList\":[{\"unitName\":\"箱\",\"unitRate\":12}]},"
                + "{\"orderItemId\":\"d2\",\"itemName\":\"可乐\",\"unit\":\"瓶\",\"baseDeQuantity\":5,\"baseReQuantity\":5}]}}");
        // Extra "0" selects the detail-order mode and extra "1" is the order id sent as orderId.
        Activity activity = Robolectric.buildActivity(ShouhuoForDingHuoOrderActivity.class,
                new Intent().putExtra("0", "TAG_Detail_Order_dinghuo").putExtra("1", "o1")).setup().get();
        ScreenKit.idleUntil(() -> ScreenKit.texts(activity).contains("矿泉水"));
        List<String> texts = ScreenKit.texts(activity);
        assertTrue(texts.toString(), texts.contains("普通订货"));
        assertFalse(texts.toString(), texts.contains("可乐"));

        activity.findViewById(R.id.tv_submit).performClick();
        ScreenKit.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        JSONObject sent = new JSONObject(backend.bodies.get(RECEIVE));
        assertEquals("o1", sent.getString("orderId"));
        // The order's remark is copied into the receiving body unchanged.
        assertEquals("放门口", sent.getString("remark"));
        JSONArray lines = sent.getJSONArray("lines");
        assertEquals(1, lines.length());
        assertEquals("d1", lines.getJSONObject(0).getString("orderItemId"));
        assertEquals(1.5, lines.getJSONObject(0).getDouble("quantity"), 0.0001);
        assertEquals("箱", lines.getJSONObject(0).getString("unit"));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(DingHuoOrderListActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void keepsOrderTemplates() throws Exception {
        put("/product/inventory/orderGoodsTemplateSettingList", "{\"code\":\"200\",\"data\":{\"pageIndex\":1,\"pageCount\":1,\"totalCount\":2,\"content\":["
                + "{\"id\":\"T1\",\"name\":\"周一补货\",\"createname\":\"王五\",\"createdate\":\"2024-09-01\"},{\"id\":\"T2\",\"name\":\"周末补货\",\"createname\":\"王五\"}]}}");
        put("/product/inventory/orderGoodsTemplateSettingInfo", "{\"code\":\"200\",\"data\":{\"pageIndex\":1,\"pageCount\":1,\"content\":["
                + "{\"itemId\":\"m1\",\"specId\":\"s1\",\"itemName\":\"矿泉水\",\"specType\":0,\"unitName\":\"瓶\",\"unitRate\":1,\"unit\":\"瓶\",\"itemUnit\":\"瓶\"},"
                + "{\"itemId\":\"m2\",\"specId\":\"s2\",\"itemName\":\"可乐\",\"specType\":0,\"unitName\":\"罐\",\"unitRate\":1,\"unit\":\"罐\",\"itemUnit\":\"罐\"}]}}");
        Activity list = Robolectric.buildActivity(com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.dinghuo.template.DingHuoTemplateListActivity.class, new Intent()).setup().get();
        List<String> texts = ScreenKit.shown(list, "周末补货");
        assertTrue(texts.toString(), texts.contains("周一补货"));
        ScreenKit.tapRow(list, 0);
        Intent open = shadowOf(list).getNextStartedActivity();
        Activity detail = Robolectric.buildActivity(com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.dinghuo.template.DingHuoTemplateDetailActivity.class, open).setup().get();
        texts = ScreenKit.shown(detail, "可乐");
        assertTrue(texts.toString(), texts.contains("矿泉水"));
        detail.findViewById(R.id.x_titlebar_right_iv).performClick();
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ScreenKit.tapRowOf(ScreenKit.recycler(menu), 0);
        ScreenKit.idleUntil(() -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent edit = shadowOf(detail).getNextStartedActivity();
        assertEquals("T1", edit.getStringExtra("0"));
        Activity editor = Robolectric.buildActivity(com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.dinghuo.template.AddDingHuoTemplateActivity.class, edit).setup().get();
        // The editor is filled from the detail, so it opens with the template's current name.
        assertEquals("周一补货", ((EditText) editor.findViewById(R.id.tv_name)).getText().toString());
        View save = editor.findViewById(R.id.layout_xfooterbar).findViewById(R.id.tv_submit);
        ((EditText) editor.findViewById(R.id.tv_name)).setText("");
        save.performClick();
        assertEquals("请输入模板名称.", ShadowToast.getTextOfLatestToast());
        ((EditText) editor.findViewById(R.id.tv_name)).setText("周一饮料");
        save.performClick();
        ScreenKit.idleUntil(() -> shadowOf(editor).peekNextStartedActivity() != null);
        // The save body names the template id under "inventory" and uses the lower-case key
        // "specid" for each line.
        JSONObject saved = new JSONObject(backend.bodies.get("/product/inventory/orderGoodsTemplateSetting"));
        assertEquals("T1", saved.getString("inventory"));
        assertEquals("周一饮料", saved.getString("name"));
        assertEquals(2, saved.getJSONArray("items").length());
        assertEquals("s2", saved.getJSONArray("items").getJSONObject(1).getString("specid"));

        // Delete is reached from the detail screen again, after the editor has saved.
        detail.findViewById(R.id.x_titlebar_right_iv).performClick();
        ScreenKit.tapRowOf(ScreenKit.recycler(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()), 1);
        ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        ScreenKit.idleUntil(() -> backend.bodies.containsKey("/product/inventory/delete"));
        // Only checks that the delete body mentions T1, whatever shape it has.
        assertTrue(backend.bodies.get("/product/inventory/delete").contains("T1"));
    }

    @Test
    public void takesQuantitiesFromATemplateForAnOrder() throws Exception {
        put("/product/inventory/orderGoodsTemplateSettingInfo", "{\"code\":\"200\",\"data\":{\"content\":["
                + "{\"itemId\":\"m1\",\"specId\":\"s1\",\"itemName\":\"矿泉水\",\"specName\":\"500ml\",\"unitName\":\"瓶\"},"
                + "{\"itemId\":\"m2\",\"specId\":\"s2\",\"itemName\":\"可乐\",\"specName\":\"330ml\",\"unitName\":\"罐\"}]}}");
        Activity mx = Robolectric.buildActivity(com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.dinghuo.template.DingHuoTemplateMXActivity.class,
                new Intent().putExtra("0", "TAG_Add_New_DingHuo_Order").putExtra("1", "T1")).setup().get();
        ScreenKit.shown(mx, "可乐 330ml");
        RecyclerView rows = mx.findViewById(R.id.recyclerview);
        ((EditText) rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.et_quantity)).setText("12");
        mx.findViewById(R.id.layout_xfooterbar).findViewById(R.id.tv_submit).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(mx).getResultCode());
        JSONArray chosen = new JSONArray(shadowOf(mx).getResultIntent().getStringExtra("0"));
        assertEquals(1, chosen.length());
        assertEquals("s2", chosen.getJSONObject(0).getString("specId"));
        assertEquals(12, chosen.getJSONObject(0).getDouble("quantity"), 0.001);
    }

    @Test
    public void changesTheOrdersCouponInvoiceAddressAndCarrier() throws Exception {
        // isOpenLogistics true shows the carrier row and makes the screen load the carrier list,
        // which the wait below checks for.
        put("/core/app/b2b/order/companyInfo", "{\"ResultInt\":0,\"isOpenLogistics\":true,\"invoiceHeaderInfos\":[{\"id\":\"iv1\",\"name\":\"一号店\",\"type\":\"General\"}]}");
        put("/b2b/logistics/provider/action/page", "{\"code\":\"200\",\"data\":{\"content\":[{\"id\":\"lp1\",\"logisticsProviderName\":\"顺丰\",\"logisticsProviderCode\":\"SF\"},"
                + "{\"id\":\"lp2\",\"logisticsProviderName\":\"德邦\",\"logisticsProviderCode\":\"DB\"}]}}");
        put("/b2b/shopping/cart/coupon/list", "{\"code\":\"200\",\"data\":[{\"couponGetID\":\"cg1\",\"title\":\"满100减10\",\"couponTypeName\":\"代金券\",\"couponType\":0,"
                + "\"price\":10,\"useLimitAmt\":100,\"beginDate\":\"2024-09-01 00:00:00\",\"endDate\":\"2024-12-31 23:59:59\"},{\"couponGetID\":\"cg2\",\"title\":\"饮料九折\","
                + "\"couponTypeName\":\"折扣券\",\"couponType\":1,\"discount\":9,\"beginDate\":\"2024-09-01\",\"endDate\":\"2024-10-31\"}]}");
        put("/b2b/shopCart/getShopCartDetail", CART);
        put("/b2b/paytime/api/info", "{\"code\":\"200\",\"data\":{\"canOrder\":true}}");
        Activity submit = Robolectric.buildActivity(SubmitDingHuoOrderActivity.class, new Intent().putExtra("0", "TAG_Add_New_DingHuo_Order")).setup().get();
        ScreenKit.idleUntil(() -> ScreenKit.texts(submit).contains("95.00") && backend.bodies.containsKey("/b2b/logistics/provider/action/page"));

        submit.findViewById(R.id.layout_youhuiquan).performClick();
        Intent coupons = shadowOf(submit).getNextStartedActivity();
        Activity couponList = Robolectric.buildActivity(SelectDinghuoYHQActivity.class, coupons).setup().get();
        // The coupon list joins type name and title into one text. It shows only the date part of
        // the validity range, and the use limit 100 as a threshold.
        List<String> texts = ScreenKit.shown(couponList, "折扣券饮料九折");
        assertTrue(texts.toString(), texts.contains("有效期 2024-09-01 ~ 2024-12-31"));
        assertTrue(texts.toString(), texts.contains("满100可用"));
        // Tapping a coupon sends the choice straight away; cg2 is the discount coupon in row 1.
        ScreenKit.tapRow(couponList, 1);
        ScreenKit.idleUntil(() -> backend.bodies.containsKey("/b2b/shopping/cart/selectCouponByUser"));
        assertTrue(backend.bodies.get("/b2b/shopping/cart/selectCouponByUser").contains("cg2"));

        put("/core/app/Company/invoiceHeader/list", "{\"ResultInt\":0,\"DataLine\":[{\"id\":\"iv1\",\"name\":\"一号店\",\"type\":\"General\"},"
                + "{\"id\":\"iv2\",\"name\":\"一号店有限公司\",\"type\":\"General\"}]}");
        submit.findViewById(R.id.layout_kaipiao).performClick();
        // A for-result start is recorded both as a result request and as a plain start. The plain
        // entry is drained next, so later getNextStartedActivity calls do not return this invoice
        // intent.
        Intent invoices = shadowOf(submit).getNextStartedActivityForResult().intent;
        shadowOf(submit).getNextStartedActivity();
        Activity invoiceList = Robolectric.buildActivity(SubmitDingHuoKaiPiaoSelectActivity.class, invoices).setup().get();
        // the headers' answer puts the screen back on its first type, so it is in before the type is chosen
        ScreenKit.idleUntil(() -> backend.bodies.containsKey("/core/app/Company/invoiceHeader/list") && StandInWhenFree.inFlight() == 0);
        // Runs any posted UI work left after the answer, so choosing the type below is not undone
        // by a late update.
        shadowOf(Looper.getMainLooper()).idle();
        invoiceList.findViewById(R.id.tv_type1).performClick();
        ScreenKit.shown(invoiceList, "一号店有限公司");
        // Row 1 of the headers is iv2, which the cart selection request must carry.
        ScreenKit.tapRowOf(invoiceList.findViewById(R.id.listview), 1);
        invoiceList.findViewById(R.id.tv_submit).performClick();
        shadowOf(submit).receiveResult(invoices, shadowOf(invoiceList).getResultCode(), shadowOf(invoiceList).getResultIntent());
        ScreenKit.idleUntil(() -> backend.bodies.containsKey("/b2b/shopping/cart/invoiceHeaderSelection"));
        assertTrue(backend.bodies.get("/b2b/shopping/cart/invoiceHeaderSelection").contains("iv2"));

        put("/talvonia-merchant/b2b/quote/companyInfo", "{\"ResultInt\":0,\"addressInfos\":[{\"addressId\":\"ad1\",\"consignee\":\"张三\",\"provinceName\":\"江苏\","
                + "\"cityName\":\"南京\",\"regionName\":\"玄武\",\"conAddress\":\"人民路1号\"},{\"addressId\":\"ad2\",\"consignee\":\"李四\",\"provinceName\":\"江苏\","
                + "\"cityName\":\"苏州\",\"regionName\":\"姑苏\",\"conAddress\":\"平江路2号\"}]}");
        submit.findViewById(R.id.ll_address).performClick();
        Intent addresses = shadowOf(submit).getNextStartedActivity();
        Activity addressList = Robolectric.buildActivity(com.talvonia.tryshopping.x_ui.baojia.BaojiaAddressListActivity.class, addresses).setup().get();
        ScreenKit.shown(addressList, "李四");
        ((RecyclerView) addressList.findViewById(R.id.recyclerview)).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_address).performClick();
        shadowOf(submit).receiveResult(addresses, shadowOf(addressList).getResultCode(), shadowOf(addressList).getResultIntent());
        ScreenKit.idleUntil(() -> backend.bodies.containsKey("/b2b/shopping/cart/addressSelection"));
        assertTrue(backend.bodies.get("/b2b/shopping/cart/addressSelection").contains("ad2"));

        submit.findViewById(R.id.layout_logistics).performClick();
        Intent carriers = shadowOf(submit).getNextStartedActivity();
        Activity carrierList = Robolectric.buildActivity(WuliuShangTypeListActivity.class, carriers).setup().get();
        ScreenKit.shown(carrierList, "德邦");
        ScreenKit.tapRow(carrierList, 1);
        shadowOf(submit).receiveResult(carriers, shadowOf(carrierList).getResultCode(), shadowOf(carrierList).getResultIntent());
        ScreenKit.idleUntil(() -> backend.bodies.containsKey("/b2b/shopping/cart/updateDeliveryType"));
        // The carrier is sent by its code and name in the delivery-type update, not by its id.
        JSONObject delivery = new JSONObject(backend.bodies.get("/b2b/shopping/cart/updateDeliveryType"));
        assertEquals("DB", delivery.getString("expectLogisticsProviderCode"));
        assertEquals("德邦", delivery.getString("expectLogisticsProviderName"));
    }

    @Test
    public void paysAnUnpaidOrderAndShowsItsAcceptanceAndOverbooking() throws Exception {
        PreferenceUtil.setString("funs", "[{\"funCode\":\"order:goods:payment\"},{\"funCode\":\"supply:order:return:cancel\"}]");
        put("/talvonia-config/config/productDecoration/get", "{\"code\":\"200\",\"data\":[]}");
        // The two replace calls swap exact fragments of DETAIL, so they rely on its key order and
        // spacing.
        put("/b2b/order/detail", DETAIL.replace("\"orderStatus\":\"BS\",\"orderStatusName\":\"部分发货\",\"payStatus\":\"YP\",\"payStatusName\":\"已付款\"",
                "\"orderStatus\":\"NA\",\"orderStatusName\":\"待审核\",\"payStatus\":\"NP\",\"payStatusName\":\"未付款\",\"remainingAmount\":95,"
                        + "\"companyId\":\"C100\",\"ordExtend\":{\"totalOverbookAmount\":12}")
                .replace("\"b2bOpenLogistics\":1,", "\"b2bOpenLogistics\":1,\"acceptRecords\":[{\"createName\":\"周八\",\"statusName\":\"已受理\","
                        + "\"createDate\":\"2024-09-02\"},{\"createName\":\"吴九\",\"statusName\":\"已提交\",\"createDate\":\"2024-09-01\",\"remark\":\"请尽快\"}],"));
        Activity detail = Robolectric.buildActivity(DingHuoOrderDetailActivity.class, new Intent().putExtra("0", "O55")).setup().get();
        List<String> texts = ScreenKit.shown(detail, "去支付");
        assertTrue(texts.toString(), texts.contains("周八"));
        // The overbooking total 12 is shown with a space after the currency sign.
        assertTrue(texts.toString(), texts.contains("¥ 12.00"));
        assertTrue(texts.toString(), texts.contains("取消"));

        detail.findViewById(R.id.layout_slInfo).performClick();
        Intent accepts = shadowOf(detail).getNextStartedActivity();
        Activity acceptList = Robolectric.buildActivity(DinghuoAcceptListActivity.class, accepts).setup().get();
        texts = ScreenKit.shown(acceptList, "吴九");
        assertTrue(texts.toString(), texts.contains("请尽快"));

        put("/b2b/sales/order/limit/product/list", "{\"code\":\"200\",\"data\":{\"totalOverbookAmount\":12,\"totalOverbookQty\":4,\"overBookProducts\":["
                + "{\"itemName\":\"矿泉水\",\"overbookPrice\":2.5,\"overbookUnit\":\"瓶\",\"overbookQty\":2,\"overbookAmount\":5},"
                + "{\"itemName\":\"可乐\",\"overbookPrice\":3.5,\"overbookUnit\":\"罐\",\"overbookQty\":2,\"overbookAmount\":7}]}}");
        detail.findViewById(R.id.layout_totalOverbookAmount).performClick();
        Intent overbooked = shadowOf(detail).getNextStartedActivity();
        Activity overbookList = Robolectric.buildActivity(OverBookProductsActivity.class, overbooked).setup().get();
        texts = ScreenKit.shown(overbookList, "可乐");
        assertTrue(texts.toString(), texts.contains("3.5/罐"));
        // "总数 4.0" is totalOverbookQty 4 printed as a double.
        assertTrue(texts.toString(), texts.contains("总数 4.0"));
        // The overbooking list is requested with the order id O55.
        assertTrue(backend.bodies.get("/b2b/sales/order/limit/product/list").contains("O55"));

        detail.findViewById(R.id.tv_pop2).performClick();
        Intent pay = shadowOf(detail).getNextStartedActivity();
        assertEquals(RePayTypeListDingHuoActivity.class.getName(), pay.getComponent().getClassName());
        // The repayment intent carries the remaining amount 95 in extra "3".
        assertEquals(95, pay.getDoubleExtra("3", 0), 0.001);
        put("/core/app/b2b/pay/v2/getPayType", "{\"code\":\"200\",\"data\":{\"accountInfo\":{\"advTotal\":500},\"payTypes\":["
                + "{\"payType\":\"AccountPay\",\"payTypeName\":\"账户余额\",\"isDefault\":1},{\"payType\":\"UnderLinePay\",\"payTypeName\":\"线下支付\"}]}}");
        put("/core/app/b2b/pay/v2/AccountPay", "{\"code\":\"200\",\"data\":{\"gatheringId\":\"GA2\"}}");
        Activity repay = Robolectric.buildActivity(RePayTypeListDingHuoActivity.class, pay).setup().get();
        // The pay types must be bound, so no raw "Detail" label is left on screen.
        assertFalse(ScreenKit.shown(repay, "线下支付").contains("Detail"));
        repay.findViewById(R.id.layout_bottombar).findViewById(R.id.tv_submit).performClick();
        ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        ScreenKit.idleUntil(() -> shadowOf(repay).peekNextStartedActivity() != null);
        JSONObject paid = new JSONObject(backend.bodies.get("/core/app/b2b/pay/v2/AccountPay"));
        assertEquals("O55", paid.getString("orderId"));
        assertEquals(95, paid.getDouble("payAmount"), 0.001);
        assertEquals(PayResultDingHuoActivity.class.getName(), shadowOf(repay).getNextStartedActivity().getComponent().getClassName());

        // Cancel also asks for confirmation and sends the order id.
        detail.findViewById(R.id.tv_pop1).performClick();
        ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        ScreenKit.idleUntil(() -> backend.bodies.containsKey("/core/app/b2b/order/cancel"));
        assertEquals("O55", new JSONObject(backend.bodies.get("/core/app/b2b/order/cancel")).getString("orderId"));
    }

    @Test
    public void changesAnOfflineOrdersGoods() throws Exception {
        PreferenceUtil.setString("funs", "[{\"funCode\":\"b2b:guide:order:change\"}]");
        put("/talvonia-config/config/productDecoration/get", "{\"code\":\"200\",\"data\":[]}");
        // Only the order status fragment is replaced, so the order stays marked as paid.
        put("/b2b/order/detail", DETAIL.replace("\"orderStatus\":\"BS\",\"orderStatusName\":\"部分发货\"",
                "\"orderStatus\":\"NA\",\"orderStatusName\":\"待审核\",\"companyId\":\"C100\",\"ordExtend\":{\"isOfflineOrder\":true},"
                        + "\"addressId\":\"ad1\",\"consignee\":\"张三\""));
        put("/core/app/b2b/order/companyInfo", "{\"ResultInt\":0,\"companyName\":\"一号供应商\",\"addressInfo\":{\"addressId\":\"ad1\",\"consignee\":\"张三\","
                + "\"consiPhone\":\"138\",\"conAddress\":\"人民路1号\"}}");
        put("/b2b/orderChange/set/info", "{\"code\":\"200\",\"data\":{\"canOrder\":true}}");
        put("/b2b/sales/order/change/onlyCalculate", "{\"code\":\"200\",\"data\":{\"oldOrderAmount\":95,\"newOrderAmount\":120,\"oldVolume\":0,\"newVolume\":0}}");
        Activity detail = Robolectric.buildActivity(DingHuoOrderDetailActivity.class, new Intent().putExtra("0", "O55")).setup().get();
        List<String> texts = ScreenKit.shown(detail, "改单");
        // The empty parentheses come from a consignee with no phone in the order answer.
        assertTrue(texts.toString(), texts.contains("张三()"));
        detail.findViewById(R.id.tv_pop1).performClick();
        ScreenKit.idleUntil(() -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent cart = shadowOf(detail).getNextStartedActivity();
        // The quick-change tag travels in extra "1" to the cart, then in extra "2" to the confirm
        // screen.
        assertEquals("极速版改单", cart.getStringExtra("1"));
        Activity speedCart = Robolectric.buildActivity(com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.goodlist.UserSelectRecordList_dingHuoActivity_spec.class, cart).setup().get();
        texts = ScreenKit.shown(speedCart, "可乐");
        assertTrue(texts.toString(), texts.contains("75.00"));
        speedCart.findViewById(R.id.tv_submit).performClick();
        Intent confirm = shadowOf(speedCart).getNextStartedActivity();
        assertEquals("极速版改单", confirm.getStringExtra("2"));
        Activity submit = Robolectric.buildActivity(SubmitDingHuoOrderActivity.class, confirm).setup().get();
        ScreenKit.idleUntil(() -> backend.bodies.containsKey("/b2b/orderChange/set/info") && ScreenKit.texts(submit).contains("75.00"));
        // Runs UI work posted after the answers, so the confirm screen is settled before the goods
        // row is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        submit.findViewById(R.id.layout_recordList).performClick();
        Intent lines = shadowOf(submit).getNextStartedActivity();
        Activity goods = Robolectric.buildActivity(com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.goodlist.DingHuoCommodityListActivity_speed.class, lines).setup().get();
        texts = ScreenKit.shown(goods, "可乐");
        // The goods list shows the water quantity "24瓶", the cola price "￥3/罐" and the cola amount
        // 15, which is 5 × 3.
        assertTrue(texts.toString(), texts.contains("24瓶") && texts.contains("￥3/罐") && texts.contains("15"));
        submit.findViewById(R.id.tv_submit).performClick();
        ScreenKit.idleUntil(() -> shadowOf(submit).peekNextStartedActivity() != null);
        Intent change = shadowOf(submit).getNextStartedActivity();
        assertEquals(DingHuoChangeOrderActivity.class.getName(), change.getComponent().getClassName());
        put("/b2b/sales/order/change/accountList", "{\"code\":\"200\",\"data\":[{\"paySubcategoryId\":\"ac1\",\"paySubcategoryName\":\"AccountPay\","
                + "\"paySubcategoryCode\":\"AccountPay\",\"amount\":500},{\"paySubcategoryId\":\"ac2\",\"paySubcategoryName\":\"返利账户\",\"paySubcategoryCode\":\"Rebate\"}]}");
        Activity pay = Robolectric.buildActivity(DingHuoChangeOrderActivity.class, change).setup().get();
        texts = ScreenKit.shown(pay, "返利账户");
        assertTrue(texts.toString(), texts.contains("￥95") && texts.contains("￥120") && texts.contains("￥25"));
        View confirmChange = pay.findViewById(R.id.layout_xfooterbar).findViewById(R.id.tv_submit);
        confirmChange.performClick();
        // Confirming with no payment account chosen only shows a toast.
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());
        // Row 1 of the accounts list is the rebate account ac2, which the change body must name.
        ScreenKit.listView(pay.getWindow().getDecorView()).getChildAt(1).performClick();
        confirmChange.performClick();
        ScreenKit.idleUntil(() -> shadowOf(pay).peekNextStartedActivity() != null);
        JSONObject changed = new JSONObject(backend.bodies.get("/b2b/sales/order/change"));
        assertEquals("O55", changed.getString("orderId"));
        JSONObject account = changed.getJSONArray("accountReqs").getJSONObject(0);
        assertEquals("ac2", account.getString("accountId"));
        assertEquals(25, account.getDouble("amount"), 0.001);
        // After the change, the next screen receives the order id in extra "0".
        assertEquals("O55", shadowOf(pay).getNextStartedActivity().getStringExtra("0"));
    }

    @Test
    public void showsTheOrdersGoodsAndChangesALinesPrice() throws Exception {
        PreferenceUtil.setString("funs", "[{\"funCode\":\"order:guide::changeRealPrrice\"}]");
        Activity submit = confirmScreen("{\"code\":\"200\",\"data\":{\"canOrder\":true}}", R.drawable.bg_primary_color_25);
        // The cart answer is replaced after confirmScreen, so only the goods list opened next sees
        // these lines.
        put("/b2b/shopCart/getShopCartDetail", "{\"code\":\"200\",\"data\":{\"weight\":3.5,\"volume\":2500000,\"cartItems\":["
                + "{\"itemKey\":\"k1\",\"productSet\":[{\"specId\":\"s1\",\"itemName\":\"矿泉水\",\"itemQuantity\":24,\"itemUnit\":\"瓶\",\"unit\":\"瓶\","
                + "\"dealUnitPrice\":2.5,\"dealPriceAmount\":60,\"weight\":2}],\"giftProductSet\":[{\"specId\":\"s3\",\"itemName\":\"纸杯\",\"unit\":\"包\","
                + "\"listUnitPrice\":1}]},{\"itemKey\":\"k2\",\"productSet\":[{\"specId\":\"s2\",\"itemName\":\"可乐\",\"itemQuantity\":10,\"itemUnit\":\"罐\","
                + "\"unit\":\"罐\",\"dealUnitPrice\":3,\"dealPriceAmount\":30,\"weight\":1.5}]}]}}");
        submit.findViewById(R.id.layout_recordList).performClick();
        Intent lines = shadowOf(submit).getNextStartedActivity();
        Activity goods = Robolectric.buildActivity(com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.goodlist.DingHuoCommodityListActivity.class, lines).setup().get();
        List<String> texts = ScreenKit.shown(goods, "可乐");
        assertTrue(texts.toString(), texts.contains("24瓶"));
        assertTrue(texts.toString(), texts.contains("纸杯"));
        // The total weight 3.5 is shown in kilograms with two decimals; the volume 2500000 as
        // 2.500m³.
        assertTrue(texts.toString(), texts.contains("3.50公斤"));
        assertTrue(texts.toString(), texts.contains("2.500m³"));
        android.widget.TextView total = goods.findViewById(R.id.tv_totalPrice);
        // tv_totalPrice shows the first line's dealPriceAmount, 60, with no decimals.
        assertEquals("60", total.getText().toString());
        total.performClick();
        Intent price = shadowOf(goods).getNextStartedActivityForResult().intent;
        assertEquals(com.talvonia.tryshopping.x_ui.common.ChangePriceActivity.class.getName(), price.getComponent().getClassName());
        // The new price comes back as a double in extra "0" and is sent as realPrice.
        shadowOf(goods).receiveResult(price, Activity.RESULT_OK, new Intent().putExtra("0", 55.0));
        ScreenKit.idleUntil(() -> backend.bodies.containsKey("/b2b/shopping/cart/item/updateCartItemRealPrice"));
        JSONObject changed = new JSONObject(backend.bodies.get("/b2b/shopping/cart/item/updateCartItemRealPrice"));
        assertEquals("s1", changed.getString("specId"));
        assertEquals("k1", changed.getString("itemKey"));
        assertEquals(55, changed.getDouble("realPrice"), 0.001);
    }

    @Test
    public void choosesTheDeliveryModeAndTakesPendingGoods() throws Exception {
        put("/b2b/shopCart/getShopCartDetail", CART.replace("\"cartItems\":[]", "\"haveGiftPoolsProduct\":true,\"deliveryTypeInfo\":{\"deliveryType\":\"shsm\","
                + "\"deliveryTypeName\":\"配送\"},\"cartItems\":[]"));
        put("/core/app/b2b/order/companyInfo", "{\"ResultInt\":0,\"deliveryInfo\":[{\"deliveryType\":\"shsm\",\"deliveryTypeName\":\"配送\"},"
                + "{\"deliveryType\":\"zt\",\"deliveryTypeName\":\"自提\"}]}");
        put("/b2b/paytime/api/info", "{\"code\":\"200\",\"data\":{\"canOrder\":true}}");
        Activity submit = Robolectric.buildActivity(SubmitDingHuoOrderActivity.class, new Intent().putExtra("0", "TAG_Add_New_DingHuo_Order")).setup().get();
        ScreenKit.idleUntil(() -> ScreenKit.texts(submit).contains("95.00") && backend.bodies.containsKey("/core/app/b2b/order/companyInfo"));
        shadowOf(Looper.getMainLooper()).idle();

        submit.findViewById(R.id.layout_delivery_mode).performClick();
        // The queued plain start is drained here too, as with the invoice picker.
        Intent modes = shadowOf(submit).getNextStartedActivityForResult().intent;
        shadowOf(submit).getNextStartedActivity();
        Activity modeList = Robolectric.buildActivity(ReturnGoodsReasonActivity.class, modes).setup().get();
        ScreenKit.shown(modeList, "自提");
        RecyclerView rows = modeList.findViewById(R.id.recyclerview);
        // Row 0 is shsm, the cart's current mode, so only it shows the mark.
        assertEquals(View.VISIBLE, rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_currentSelect).getVisibility());
        assertEquals(View.GONE, rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_currentSelect).getVisibility());
        ScreenKit.tapRow(modeList, 1);
        shadowOf(submit).receiveResult(modes, shadowOf(modeList).getResultCode(), shadowOf(modeList).getResultIntent());
        ScreenKit.idleUntil(() -> backend.bodies.containsKey("/b2b/shopping/cart/updateDeliveryType"));
        assertEquals("zt", new JSONObject(backend.bodies.get("/b2b/shopping/cart/updateDeliveryType")).getString("deliveryType"));

        assertEquals(View.VISIBLE, submit.findViewById(R.id.layout_dtList).getVisibility());
        submit.findViewById(R.id.layout_dtList).performClick();
        Intent pending = shadowOf(submit).getNextStartedActivity();
        put("/b2b/orderGiftPools/getDetailList", "{\"code\":\"200\",\"data\":{\"pageIndex\":1,\"pageCount\":1,\"content\":["
                + "{\"specId\":\"s1\",\"itemName\":\"矿泉水\",\"itemUnit\":\"瓶\",\"lastQuantity\":1,\"invQty\":50,\"activeDate\":\"2024-12-31 00:00:00\"},"
                + "{\"specId\":\"s2\",\"itemName\":\"可乐\",\"itemUnit\":\"罐\",\"lastQuantity\":6,\"invQty\":50}]}}");
        Activity pick = Robolectric.buildActivity(DingHuoPickUpGoodsActivity.class, pending).setup().get();
        List<String> texts = ScreenKit.shown(pick, "可乐");
        // The active date is shown without its time part.
        assertTrue(texts.toString(), texts.contains("2024-12-31"));
        RecyclerView goods = pick.findViewById(R.id.recyclerview);
        View add = goods.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_add_spec1);
        // Water has lastQuantity 1, so the first add reaches the cap and the second add only shows
        // a toast.
        add.performClick();
        // Lets the adapter rebind after the first add, so the second click reaches a fresh holder.
        shadowOf(Looper.getMainLooper()).idle();
        goods.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_add_spec1).performClick();
        assertEquals("提货数量不能大于待提总数", ShadowToast.getTextOfLatestToast());
        pick.findViewById(R.id.tv_submit).performClick();
        ScreenKit.idleUntil(() -> backend.bodies.containsKey("/b2b/shopping/cart/shopCart/giftPools/selection"));
        String taken = backend.bodies.get("/b2b/shopping/cart/shopCart/giftPools/selection");
        // Only s1 is in the body; the cola line was never raised from zero.
        assertTrue(taken, taken.contains("s1") && !taken.contains("s2"));
    }

    @Test
    public void addsAnInvoiceHeaderWhenTheOrderHasNone() throws Exception {
        Activity submit = confirmScreen("{\"code\":\"200\",\"data\":{\"canOrder\":true}}", R.drawable.bg_primary_color_25);
        submit.findViewById(R.id.layout_kaipiao).performClick();
        Intent add = shadowOf(submit).getNextStartedActivityForResult().intent;
        assertEquals(SubmitDingHuoKaiPiaoAddActivity.class.getName(), add.getComponent().getClassName());
        Activity form = Robolectric.buildActivity(SubmitDingHuoKaiPiaoAddActivity.class, add).setup().get();
        form.findViewById(R.id.tv_submit).performClick();
        assertEquals("请输入发票抬头", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.et_fptaitou)).setText("张三");
        // ScreenKit.tap is used instead of performClick for these views; the personal-header
        // layout is chosen before the second submit.
        ScreenKit.tap(form.findViewById(R.id.layout_geren));
        ScreenKit.tap(form.findViewById(R.id.tv_submit));
        assertEquals("请输入税号", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.et_shuihao)).setText("9132000");
        ((EditText) form.findViewById(R.id.et_email)).setText("a@b.cn");
        put("/core/app/Company/invoiceHeader/add", "{\"ResultInt\":0,\"id\":\"iv9\",\"name\":\"张三\"}");
        ScreenKit.tap(form.findViewById(R.id.tv_submit));
        ScreenKit.idleUntil(form::isFinishing);
        JSONObject header = new JSONObject(backend.bodies.get("/core/app/Company/invoiceHeader/add"));
        assertEquals("张三", header.getString("name"));
        // The header is sent with headType "0" and type "General".
        assertEquals("0", header.getString("headType"));
        assertEquals("General", header.getString("type"));
        assertEquals("9132000", header.getString("taxpayerNumber"));
        assertEquals("a@b.cn", header.getString("email"));
        // Adding the header also selects it on the cart in its own request, using the id iv9 from
        // the add answer.
        assertTrue(backend.bodies.get("/b2b/shopping/cart/invoiceHeaderSelection").contains("iv9"));
        assertEquals("iv9", shadowOf(form).getResultIntent().getStringExtra("0"));
    }

    @Test
    public void picksTheGiftsOfACartLinesPromotionAndChangesIt() throws Exception {
        put("/b2b/shopCart/getShopCartDetail", "{\"code\":\"200\",\"data\":{\"totalSelectQuantity\":2,\"cartItems\":[{\"itemKey\":\"k1\",\"quantity\":2,"
                + "\"hasAvailablePromotion\":1,\"itemPromotion\":{\"planType\":\"P001\",\"spType\":\"buyGive\",\"spTypeName\":\"买赠\",\"planTitle\":\"买二赠二\","
                + "\"buttonCtrl\":{\"displayGiftButton\":1}},\"productSet\":[{\"specId\":\"s1\",\"itemName\":\"矿泉水\",\"quantity\":2,\"itemQuantity\":2,\"unit\":\"瓶\"}]}]}}");
        Activity cart = Robolectric.buildActivity(UserSelectRecordList_DingHuoActivity.class, new Intent().putExtra("0", "TAG_Add_New_DingHuo_Order")).setup().get();
        ScreenKit.shown(cart, "领赠品");
        View line = ScreenKit.listView(cart.getWindow().getDecorView()).getChildAt(0);
        assertFalse(line.findViewById(R.id.iv_taocanDel).isShown() || line.findViewById(R.id.iv_taocanAdd).isShown());
        line.findViewById(R.id.ll_goPromotion).performClick();
        Intent gifts = shadowOf(cart).getNextStartedActivity();
        assertEquals(SelectShopCartGiftOrHGListForDinghuoActivity.class.getName(), gifts.getComponent().getClassName());
        put("/b2b/shopping/cart/item/giftList", "{\"code\":\"200\",\"data\":{\"quantity\":2,\"planTitle\":\"买二赠二\",\"itemsPage\":{\"number\":1,\"totalPages\":1,"
                + "\"content\":[{\"specId\":\"g1\",\"itemName\":\"纸杯\",\"unit\":\"包\",\"dealUnitPrice\":1},{\"specId\":\"g2\",\"itemName\":\"毛巾\",\"unit\":\"条\"}]}}}");
        Activity pick = Robolectric.buildActivity(SelectShopCartGiftOrHGListForDinghuoActivity.class, gifts).setup().get();
        List<String> texts = ScreenKit.shown(pick, "毛巾");
        assertTrue(texts.toString(), texts.contains("买二赠二"));
        // "0/2件" is chosen count over the promotion's quantity 2.
        assertTrue(texts.toString(), texts.contains("0/2件"));
        RecyclerView rows = pick.findViewById(R.id.recyclerview);
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_add).performClick();
        // Lets the adapter rebind between adds, so each click reaches a bound holder.
        shadowOf(Looper.getMainLooper()).idle();
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_add).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_add).performClick();
        assertEquals("已超出可领数量", ShadowToast.getTextOfLatestToast());
        assertTrue(ScreenKit.texts(pick).contains("2/2件"));
        pick.findViewById(R.id.tv_submit).performClick();
        ScreenKit.idleUntil(() -> backend.bodies.containsKey("/b2b/shopping/cart/item/giftSelection"));
        JSONObject chosen = new JSONObject(backend.bodies.get("/b2b/shopping/cart/item/giftSelection"));
        assertEquals("k1", chosen.getString("itemKey"));
        String products = chosen.toString();
        assertTrue(products, products.contains("\"g1\"") && !products.contains("\"g2\""));
        // g1 is sent with itemQuantity 2.
        assertTrue(products, products.contains("\"itemQuantity\":2"));

        put("/b2b/shopping/cart/item/findProductPromotionPlan", "{\"code\":\"200\",\"data\":[{\"planId\":\"p1\",\"planName\":\"买二赠二\",\"spTypeName\":\"买赠\","
                + "\"boolCurrent\":true},{\"planId\":\"p2\",\"projectId\":\"pr2\",\"planName\":\"满50减5\",\"spTypeName\":\"满减\"}]}");
        // The plan change starts from the cart line's view, which stays usable after the gift
        // screen.
        line.findViewById(R.id.tv_changePreferential).performClick();
        Intent plans = shadowOf(cart).getNextStartedActivity();
        Activity planList = Robolectric.buildActivity(ShopcartPlanSelectList_dinghuo_Activity.class, plans).setup().get();
        ScreenKit.shown(planList, "满50减5");
        // Row 1 is p2; the list marks p1 as current through boolCurrent.
        ScreenKit.tapRow(planList, 1);
        planList.findViewById(R.id.tv_submit).performClick();
        ScreenKit.idleUntil(() -> backend.bodies.containsKey("/b2b/shopping/cart/item/updatePromotionPlan"));
        JSONObject plan = new JSONObject(backend.bodies.get("/b2b/shopping/cart/item/updatePromotionPlan"));
        assertEquals("p2", plan.getString("planId"));
        assertEquals("k1", plan.getString("itemKey"));
    }

    @Test
    public void choosesAFixedPackageForACartLine() throws Exception {
        put("/b2b/shopCart/getShopCartDetail", "{\"code\":\"200\",\"data\":{\"totalSelectQuantity\":1,\"cartItems\":[{\"itemKey\":\"k2\",\"quantity\":1,\"totalQuantity\":1,"
                + "\"hasAvailablePromotion\":1,\"itemPromotion\":{\"planType\":\"P004\",\"packageType\":0,\"planStatus\":0,\"spTypeName\":\"套装\","
                + "\"planTitle\":\"早餐套装\",\"buttonCtrl\":{\"displayPackageButton\":1}},\"productSet\":[{\"specId\":\"s5\",\"itemName\":\"牛奶\",\"quantity\":2}]}]}}");
        Activity cart = Robolectric.buildActivity(UserSelectRecordList_DingHuoActivity.class, new Intent().putExtra("0", "TAG_Add_New_DingHuo_Order")).setup().get();
        ScreenKit.shown(cart, "选择套餐");
        ScreenKit.listView(cart.getWindow().getDecorView()).getChildAt(0).findViewById(R.id.ll_goPromotion).performClick();
        Intent open = shadowOf(cart).getNextStartedActivity();
        assertEquals(SelectShopCartGuDingTaocanListForDinghuoActivity.class.getName(), open.getComponent().getClassName());
        put("/b2b/shopping/cart/item/fixedPackage/product", "{\"code\":\"200\",\"data\":{\"planTitle\":\"早餐套装\",\"suitPrice\":12,\"discouAmount\":3,"
                + "\"itemProducts\":[{\"specId\":\"s5\",\"itemName\":\"牛奶\",\"quantity\":2,\"dealUnitPrice\":4,\"unit\":\"盒\"},"
                + "{\"specId\":\"s6\",\"itemName\":\"面包\",\"quantity\":1,\"dealUnitPrice\":7,\"unit\":\"个\"}]}}");
        Activity suit = Robolectric.buildActivity(SelectShopCartGuDingTaocanListForDinghuoActivity.class, open).setup().get();
        List<String> texts = ScreenKit.shown(suit, "面包");
        // "2.0件/套" is the quantity of the first product, milk, per set, printed as a double.
        assertTrue(texts.toString(), texts.contains("早餐套装") && texts.contains("¥12.00") && texts.contains("2.0件/套"));
        suit.findViewById(R.id.iv_taocanDel).performClick();
        assertEquals("套装数量不能少于1.", ShadowToast.getTextOfLatestToast());
        suit.findViewById(R.id.iv_taocanAdd).performClick();
        suit.findViewById(R.id.tv_submit).performClick();
        ScreenKit.idleUntil(() -> backend.bodies.containsKey("/b2b/shopping/cart/item/fixedPackage/selection"));
        JSONObject chosen = new JSONObject(backend.bodies.get("/b2b/shopping/cart/item/fixedPackage/selection"));
        assertEquals("k2", chosen.getString("itemKey"));
        assertEquals(2, chosen.getDouble("quantity"), 0.001);
        assertEquals(2, chosen.getJSONArray("productList").length());
        assertEquals("s6", chosen.getJSONArray("productList").getJSONObject(1).getString("specId"));
    }

    @Test
    public void picksTheGoodsOfACombinationPackage() throws Exception {
        put("/b2b/shopCart/getShopCartDetail", "{\"code\":\"200\",\"data\":{\"totalSelectQuantity\":1,\"cartItems\":[{\"itemKey\":\"k3\",\"quantity\":1,"
                + "\"totalUnitQuantity\":1,\"hasAvailablePromotion\":1,\"itemPromotion\":{\"planType\":\"P004\",\"packageType\":1,\"planStatus\":0,"
                + "\"buttonCtrl\":{\"displayPackageButton\":1}},\"productSet\":[]}]}}");
        Activity cart = Robolectric.buildActivity(UserSelectRecordList_DingHuoActivity.class, new Intent().putExtra("0", "TAG_Add_New_DingHuo_Order")).setup().get();
        ScreenKit.shown(cart, "选择套餐");
        ScreenKit.listView(cart.getWindow().getDecorView()).getChildAt(0).findViewById(R.id.ll_goPromotion).performClick();
        Intent open = shadowOf(cart).getNextStartedActivity();
        assertEquals(SelectShopCartZhuHeTaocanListForDinghuoActivity.class.getName(), open.getComponent().getClassName());
        put("/b2b/shopping/cart/item/combinationPackage/bom", "{\"code\":\"200\",\"data\":{\"planTitle\":\"任选套餐\",\"suitPrice\":20,\"packageBoms\":["
                + "{\"bomId\":\"b1\",\"bomName\":\"饮料组\",\"quantity\":2,\"isControlQty\":1,\"shopCartItemProducts\":[]},{\"bomId\":\"b2\",\"bomName\":\"零食组\",\"quantity\":1,"
                + "\"isControlQty\":1,\"shopCartItemProducts\":[]}]}}");
        Activity suit = Robolectric.buildActivity(SelectShopCartZhuHeTaocanListForDinghuoActivity.class, open).setup().get();
        List<String> texts = ScreenKit.shown(suit, "零食组");
        assertTrue(texts.toString(), texts.contains("任选套餐") && texts.contains("¥20.00"));
        ScreenKit.tapRow(suit, 0);
        // The group picker is started for a result, and its result is handed back below.
        Intent group = shadowOf(suit).getNextStartedActivityForResult().intent;
        put("/b2b/shopping/cart/item/combinationPackage/bom/product", "{\"code\":\"200\",\"data\":{\"shopCartItemProducts\":{\"number\":1,\"totalPages\":1,"
                + "\"content\":[{\"specId\":\"d1\",\"itemName\":\"可乐\",\"unit\":\"罐\",\"itemUnit\":\"罐\"},{\"specId\":\"d2\",\"itemName\":\"雪碧\",\"unit\":\"罐\",\"itemUnit\":\"罐\"}]}}}");
        Activity pick = Robolectric.buildActivity(SelectShopCartZhuheItemForDinghuoActivity.class, group).setup().get();
        ScreenKit.shown(pick, "雪碧");
        RecyclerView rows = pick.findViewById(R.id.recyclerview);
        // Idles after each add, so the second click reaches the rebound holder.
        for (int i = 0; i < 2; i++) {
            rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_add).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_add).performClick();
        assertEquals("超出可选数量.", ShadowToast.getTextOfLatestToast());
        pick.findViewById(R.id.tv_submit).performClick();
        shadowOf(suit).receiveResult(group, shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
        ScreenKit.shown(suit, "可乐");
        suit.findViewById(R.id.tv_submit).performClick();
        ScreenKit.idleUntil(() -> backend.bodies.containsKey("/b2b/shopping/cart/item/combinationPackage/selection"));
        JSONObject chosen = new JSONObject(backend.bodies.get("/b2b/shopping/cart/item/combinationPackage/selection"));
        assertEquals("k3", chosen.getString("itemKey"));
        JSONObject line = chosen.getJSONArray("productList").getJSONObject(0);
        // The snacks group had nothing picked and sends no line.
        assertEquals(1, chosen.getJSONArray("productList").length());
        assertEquals("b1", line.getString("bomId"));
        assertEquals("d1", line.getString("specId"));
        assertEquals(2, line.getDouble("quantity"), 0.001);
    }

    @Test
    public void addsGoodsToACartLinesCombinationOffer() throws Exception {
        put("/b2b/shopCart/getShopCartDetail", "{\"code\":\"200\",\"data\":{\"totalSelectQuantity\":2,\"cartItems\":[{\"itemKey\":\"k4\",\"quantity\":2,"
                + "\"hasAvailablePromotion\":1,\"itemPromotion\":{\"planType\":\"P003\",\"buttonCtrl\":{\"displayAddOnItemButton\":1}},"
                + "\"productSet\":[{\"specId\":\"s1\",\"itemName\":\"矿泉水\",\"itemQuantity\":2,\"itemUnit\":\"瓶\",\"unit\":\"瓶\"}]}]}}");
        Activity cart = Robolectric.buildActivity(UserSelectRecordList_DingHuoActivity.class, new Intent().putExtra("0", "TAG_Add_New_DingHuo_Order")).setup().get();
        ScreenKit.shown(cart, "去凑单");
        ScreenKit.listView(cart.getWindow().getDecorView()).getChildAt(0).findViewById(R.id.ll_goPromotion).performClick();
        Intent open = shadowOf(cart).getNextStartedActivity();
        put("/b2b/shopping/cart/item/combination/product", "{\"code\":\"200\",\"data\":{\"shopCartItemProducts\":{\"number\":1,\"totalPages\":1,\"content\":["
                + "{\"specId\":\"s2\",\"itemId\":\"m2\",\"itemName\":\"可乐\",\"unit\":\"罐\",\"itemUnit\":\"罐\",\"dealUnitPrice\":3,\"unitGroupId\":\"ug1\"},"
                + "{\"specId\":\"s3\",\"itemName\":\"雪碧\",\"unit\":\"罐\",\"itemUnit\":\"罐\",\"dealUnitPrice\":3}]}}}");
        Activity add = Robolectric.buildActivity(SelectShopCartZhuheItemAddtoForDinghuoActivity.class, open).setup().get();
        List<String> texts = ScreenKit.shown(add, "雪碧");
        // "2件" is the line's current quantity and "¥3.00/罐" the first product's price per unit.
        assertTrue(texts.toString(), texts.contains("2件") && texts.contains("¥3.00/罐"));
        RecyclerView rows = add.findViewById(R.id.recyclerview);
        for (int i = 0; i < 2; i++) {
            rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_add).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Two adds on cola raise the total from 2 to 4.
        assertTrue(ScreenKit.texts(add).contains("4件"));
        // The unit list is loaded when the unit button is pressed, so its answer is written first.
        put("/core/app/b2b/ShopCart/getUnits", "{\"ResultInt\":0,\"DataLine\":[{\"unitName\":\"罐\"},{\"unitName\":\"箱\"}]}");
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_select_unit).performClick();
        // The unit popup opens only after the units answer arrives, so the test waits until it is
        // showing.
        ScreenKit.idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null
                && shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        android.widget.AbsListView units = ScreenKit.listView(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView());
        // A list in a popup is not laid out here, so the test measures and lays it out at 300 by
        // 600 pixels before row 1 can be clicked.
        units.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        units.layout(0, 0, 300, 600);
        // Row 1 is the second unit, boxes.
        units.getChildAt(1).performClick();
        add.findViewById(R.id.tv_submit).performClick();
        ScreenKit.idleUntil(() -> backend.bodies.containsKey("/b2b/shopping/cart/item/combination/add"));
        JSONObject chosen = new JSONObject(backend.bodies.get("/b2b/shopping/cart/item/combination/add"));
        assertEquals("k4", chosen.getString("itemKey"));
        JSONArray goods = chosen.getJSONArray("productList");
        assertEquals(2, goods.length());
        // The existing water line comes first, so cola is at index 1.
        assertEquals("s2", goods.getJSONObject(1).getString("specId"));
        assertEquals(2, goods.getJSONObject(1).getDouble("itemQuantity"), 0.001);
        assertEquals("箱", goods.getJSONObject(1).getString("itemUnit"));
    }

    @Test
    public void picksTheGiftsOfAStackedPromotionsLevel() throws Exception {
        put("/b2b/shopCart/getShopCartDetail", "{\"code\":\"200\",\"data\":{\"totalSelectQuantity\":2,\"cartItems\":[{\"itemKey\":\"k5\",\"quantity\":2,"
                + "\"hasAvailablePromotion\":1,\"itemPromotion\":{\"planType\":\"P007\",\"spType\":\"buyGive\",\"buttonCtrl\":{\"displayGiftButton\":1},"
                + "\"hasSuperimposedPromotion\":1,\"superimposedPromotions\":[{\"spType\":\"buyGive\"}]},\"productSet\":[{\"specId\":\"s1\",\"itemName\":\"矿泉水\",\"quantity\":2}]}]}}");
        Activity cart = Robolectric.buildActivity(UserSelectRecordList_DingHuoActivity.class, new Intent().putExtra("0", "TAG_Add_New_DingHuo_Order")).setup().get();
        ScreenKit.shown(cart, "领赠品");
        View line = ScreenKit.listView(cart.getWindow().getDecorView()).getChildAt(0);
        // tv_dj_goPromotion is shown because the line has superimposed promotions.
        assertTrue(line.findViewById(R.id.tv_dj_goPromotion).isShown());
        line.findViewById(R.id.ll_goPromotion).performClick();
        Intent stacked = shadowOf(cart).getNextStartedActivity();
        assertEquals(SelectDiejiaP007P008ForDinghuoActivity.class.getName(), stacked.getComponent().getClassName());
        put("/b2b/shopping/cart/item/plan/child/gift/action/list", "{\"code\":\"200\",\"data\":[{\"planId\":\"pl1\",\"planName\":\"满2件送1件\","
                + "\"levelIds\":[\"lv1\"],\"displayGiftButton\":1},{\"planId\":\"pl2\",\"planName\":\"满5件送2件\",\"levelIds\":[\"lv2\"]}]}");
        Activity plans = Robolectric.buildActivity(SelectDiejiaP007P008ForDinghuoActivity.class, stacked).setup().get();
        ScreenKit.shown(plans, "满5件送2件");
        RecyclerView rows = plans.findViewById(R.id.recyclerview);
        assertEquals(View.GONE, rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.layout_qingdan_goPromotion).getVisibility());
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.layout_qingdan_goPromotion).performClick();
        Intent gifts = shadowOf(plans).getNextStartedActivity();
        // Extra "0" is "赠品p007", the tag the gift picker takes for a stacked plan.
        assertEquals("赠品p007", gifts.getStringExtra("0"));
        put("/b2b/shopping/cart/item/giftList", "{\"code\":\"200\",\"data\":{\"quantity\":1,\"planTitle\":\"满2件送1件\",\"itemsPage\":{\"number\":1,\"totalPages\":1,"
                + "\"content\":[{\"specId\":\"g1\",\"itemName\":\"纸杯\",\"unit\":\"包\"}]}}}");
        Activity pick = Robolectric.buildActivity(SelectShopCartGiftOrHGListForDinghuoActivity.class, gifts).setup().get();
        ScreenKit.shown(pick, "纸杯");
        assertEquals("lv1", new JSONObject(backend.bodies.get("/b2b/shopping/cart/item/giftList")).getString("levelId"));
        ((RecyclerView) pick.findViewById(R.id.recyclerview)).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_add).performClick();
        // A different cart answer is written before submitting, so the reload after the gift
        // selection shows a line without promotions.
        put("/b2b/shopCart/getShopCartDetail", "{\"code\":\"200\",\"data\":{\"totalSelectQuantity\":1,\"cartItems\":[{\"itemKey\":\"k7\",\"quantity\":1,"
                + "\"hasAvailablePromotion\":0,\"productSet\":[{\"specId\":\"s2\",\"itemName\":\"可乐\",\"quantity\":1}]}]}}");
        pick.findViewById(R.id.tv_submit).performClick();
        ScreenKit.idleUntil(() -> backend.bodies.containsKey("/b2b/shopping/cart/item/giftSelection"));
        JSONObject chosen = new JSONObject(backend.bodies.get("/b2b/shopping/cart/item/giftSelection"));
        assertEquals("lv1", chosen.getString("levelId"));
        assertEquals("k5", chosen.getString("itemKey"));
        assertTrue(chosen.toString(), chosen.toString().contains("\"g1\""));
        List<String> reloaded = ScreenKit.shown(cart, "可乐");
        // The old line view no longer shows the stacked label once the cart reloads with the
        // promotion-free answer.
        assertFalse(reloaded.toString(), line.findViewById(R.id.tv_dj_goPromotion).isShown());
    }

    @Test
    public void picksTheGiftsOfAGiftListInATieredPromotion() throws Exception {
        put("/b2b/shopCart/getShopCartDetail", "{\"code\":\"200\",\"data\":{\"totalSelectQuantity\":2,\"cartItems\":[{\"itemKey\":\"k6\",\"quantity\":2,"
                + "\"hasAvailablePromotion\":1,\"itemPromotion\":{\"planType\":\"P001\",\"spType\":\"buyGive\",\"isGiftEachLevel\":1,\"planTitle\":\"阶梯赠\","
                + "\"buttonCtrl\":{\"displayGiftButton\":1}},\"productSet\":[{\"specId\":\"s1\",\"itemName\":\"矿泉水\",\"quantity\":2}]}]}}");
        Activity cart = Robolectric.buildActivity(UserSelectRecordList_DingHuoActivity.class, new Intent().putExtra("0", "TAG_Add_New_DingHuo_Order")).setup().get();
        ScreenKit.shown(cart, "领赠品");
        ScreenKit.listView(cart.getWindow().getDecorView()).getChildAt(0).findViewById(R.id.ll_goPromotion).performClick();
        Intent tiers = shadowOf(cart).getNextStartedActivity();
        put("/b2b/shopping/cart/item/gift/bom/action/list", "{\"code\":\"200\",\"data\":[{\"isGiftList\":1,\"bomName\":\"第一档赠品\",\"quantity\":2,"
                + "\"levelId\":\"lv1\",\"shopCartItemProducts\":[]}]}");
        Activity levels = Robolectric.buildActivity(SelectShopCartGiftOrHGListForDinghuoActivity.class, tiers).setup().get();
        List<String> texts = ScreenKit.shown(levels, "第一档赠品");
        // "[任选2件]" is built from the level's quantity 2.
        assertTrue(texts.toString(), texts.contains("[任选2件]") && texts.contains("阶梯赠"));
        ((RecyclerView) levels.findViewById(R.id.recyclerview)).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.layout_qingdan_goPromotion).performClick();
        Intent open = shadowOf(levels).getNextStartedActivity();
        assertEquals(SelectShopCartQingdanGiftListForDinghuoActivity.class.getName(), open.getComponent().getClassName());
        put("/b2b/shopping/cart/item/giftList", "{\"code\":\"200\",\"data\":{\"quantity\":2,\"itemsPage\":{\"number\":1,\"totalPages\":1,"
                + "\"content\":[{\"specId\":\"g1\",\"itemName\":\"纸杯\",\"unit\":\"包\"},{\"specId\":\"g2\",\"itemName\":\"毛巾\",\"unit\":\"条\"}]}}}");
        Activity pick = Robolectric.buildActivity(SelectShopCartQingdanGiftListForDinghuoActivity.class, open).setup().get();
        ScreenKit.shown(pick, "毛巾");
        assertEquals("lv1", new JSONObject(backend.bodies.get("/b2b/shopping/cart/item/giftList")).getString("levelId"));
        ((RecyclerView) pick.findViewById(R.id.recyclerview)).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_add).performClick();
        pick.findViewById(R.id.tv_submit).performClick();
        ScreenKit.idleUntil(() -> backend.bodies.containsKey("/b2b/shopping/cart/item/giftSelection"));
        JSONObject chosen = new JSONObject(backend.bodies.get("/b2b/shopping/cart/item/giftSelection"));
        assertEquals("lv1", chosen.getString("levelId"));
        // Only g2, the one gift added, is sent; g1 is left out.
        assertTrue(chosen.toString(), chosen.toString().contains("\"g2\"") && !chosen.toString().contains("\"g1\""));
    }

    @Test
    public void opensTheCountEditorWithALinesReceivedQuantity() throws Exception {
        put("/b2b/order/detail", "{\"ResultInt\":0,\"receivingDefaultQty\":\"1\",\"orderInfo\":{\"items\":[{\"orderItemId\":\"d1\",\"itemName\":\"矿泉水\","
                + "\"unit\":\"瓶\",\"baseDeQuantity\":24,\"baseReQuantity\":6,\"unitList\":[{\"unitName\":\"箱\",\"unitRate\":12}]}]}}");
        Activity activity = Robolectric.buildActivity(ShouhuoForDingHuoOrderActivity.class,
                new Intent().putExtra("0", "TAG_Detail_Order_dinghuo").putExtra("1", "o1")).setup().get();
        ScreenKit.shown(activity, "矿泉水");
        ScreenKit.listView(activity.getWindow().getDecorView()).getChildAt(0).findViewById(R.id.tv_count_item).performClick();
        Intent count = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(ChangeCountActivity.class.getName(), count.getComponent().getClassName());
        assertEquals(1.5, count.getDoubleExtra("1", 0), 0.0001);
    }

    @Test
    public void submitsACombinationPackageWithAPartLeftEmpty() throws Exception {
        Bean_CartItems_dinghuo line = new Bean_CartItems_dinghuo();
        line.itemKey = "k3";
        // A total unit quantity of 1 gives one set.
        line.totalUnitQuantity = 1;
        put("/b2b/shopping/cart/item/combinationPackage/bom", "{\"code\":\"200\",\"data\":{\"planTitle\":\"任选套餐\",\"suitPrice\":20,\"packageBoms\":["
                + "{\"bomId\":\"b1\",\"bomName\":\"饮料组\",\"quantity\":2,\"isControlQty\":1,\"shopCartItemProducts\":[{\"specId\":\"d1\",\"quantity\":2}]},"
                + "{\"bomId\":\"b2\",\"bomName\":\"零食组\",\"quantity\":1,\"isControlQty\":1}]}}");
        Activity suit = Robolectric.buildActivity(SelectShopCartZhuHeTaocanListForDinghuoActivity.class, new Intent().putExtra("0", line)).setup().get();
        ScreenKit.shown(suit, "零食组");
        suit.findViewById(R.id.tv_submit).performClick();
        ScreenKit.idleUntil(() -> backend.bodies.containsKey("/b2b/shopping/cart/item/combinationPackage/selection"));
        JSONArray goods = new JSONObject(backend.bodies.get("/b2b/shopping/cart/item/combinationPackage/selection")).getJSONArray("productList");
        assertEquals(1, goods.length());
        assertEquals("d1", goods.getJSONObject(0).getString("specId"));
    }
}
