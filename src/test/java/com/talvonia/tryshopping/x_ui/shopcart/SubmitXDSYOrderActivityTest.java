/*
 * Tests two order-confirmation screens under Robolectric against a backend stubbed through a
 * temporary folder. Before every test, start() signs in a guide, stores the gathering function in
 * the funs preference, and stubs the cart detail that SubmitXDSYOrderActivity loads when it opens.
 * Through openWithCart, that screen's tests cover payment after a stock check, the stop on short
 * stock, hanging a pending order, and the member and guide rows. NewConfirmOrderActivity is opened
 * either as quick cash for a typed amount, or on the member cart through openMemberCartConfirm.
 * That stubbed confirm reply carries one order plan, two credit terms and the totals behind the
 * gift, credit-term and reload tests.
 */
package com.talvonia.tryshopping.x_ui.shopcart;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.ScreenKit;
import com.talvonia.tryshopping.SignedIn;
import com.talvonia.tryshopping.StartRunner;
import com.talvonia.tryshopping.util.PreferenceUtil;
import com.talvonia.tryshopping.x_ui.pay.PayTypeListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import standin.StandInBackend;

import static com.talvonia.tryshopping.ScreenKit.idleUntil;
import static com.talvonia.tryshopping.ScreenKit.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Confirm order: the cart the backend holds, sending it to payment, hanging it as a pending order, its member and guide rows, a quick-cash amount confirmed, and the member cart's confirm: its plan's gifts, a credit sale's term and its cart. */
@RunWith(RobolectricTestRunner.class)
public class SubmitXDSYOrderActivityTest {
    /**
     * JUnit gives each test a new empty folder for the stubbed replies and the backend.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private StandInBackend backend;

    @Before
    public void start() throws Exception {
        SignedIn.asGuide("tester");
        // Stores a function list holding sales:order:gathering before any screen opens.
        PreferenceUtil.setString("funs", "[{\"funCode\":\"sales:order:gathering\"}]");
        backend = ScreenKit.backend(folder.getRoot());
        // The shared detail has 100 before and 90 after a custom discount of 10, a remark, a staff
        // name, and a retail order type. Card-number and take-type entry are both 0.
        StartRunner.put(folder.getRoot(), "/retail-shoppingcart-front/app/shopCart/pos/getShopCartDetail", "{\"code\":\"200\",\"data\":{"
                + "\"totalSelectQuantity\":2,\"itemsAmountActuallyPaid\":100,\"amountActuallyPaid\":90,\"customDiscountAmount\":10,"
                + "\"remark\":\"尽快\",\"staff\":{\"staffName\":\"李四\"},"
                + "\"docTypeInfo\":{\"docType\":\"Retail\",\"orderTypeName\":\"零售单\"},"
                + "\"takeCardNoInfo\":{\"isTakeCardNo\":0},\"takeTypeInfo\":{\"isTakeType\":0}}}");
    }

    @After
    public void stop() {
        // lets the screens' last tap re-enable taps, which stay shared between tests
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The null check covers start() failing before backend was set.
        if (backend != null) backend.stop();
    }

    /**
     * The staff name comes from the stubbed detail, so seeing it means the detail reply has been
     * drawn.
     */
    private SubmitXDSYOrderActivity openWithCart() throws Exception {
        SubmitXDSYOrderActivity screen = Robolectric.buildActivity(SubmitXDSYOrderActivity.class, new Intent()).setup().get();
        idleUntil(() -> texts(screen).contains("李四"));
        return screen;
    }

    @Test
    public void showsTheCartAndSendsItToPayment() throws Exception {
        // The stock check allows submitting, and preparePay answers with empty data.
        StartRunner.put(folder.getRoot(), "/retail-shoppingcart-front/app/shopping/cart/selected/product/stock/check",
                "{\"code\":\"200\",\"data\":{\"isAllowToSubmitOrder\":true}}");
        StartRunner.put(folder.getRoot(), "/retail-shoppingcart-front/app/shopping/cart/preparePay", "{\"code\":\"200\",\"data\":{}}");
        SubmitXDSYOrderActivity screen = openWithCart();

        List<String> shown = texts(screen);
        assertTrue(shown.toString(), shown.contains("确认订单"));
        // The screen shows 90.00, the amount actually paid, not the 100 item total.
        assertTrue(shown.toString(), shown.contains("90.00"));
        assertTrue(shown.toString(), shown.contains("零售单"));
        assertTrue(shown.toString(), shown.contains("尽快"));

        screen.findViewById(R.id.tv_submit).performClick();
        // The stock check and preparePay replies arrive off the main thread, so the test waits for
        // the payment screen's start to be recorded.
        idleUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);

        // Each requests entry is the method and path, for example "POST
        // /retail-shoppingcart-front/app/shopping/cart/preparePay".
        assertTrue(backend.requests.toString(), backend.requests.contains("POST /retail-shoppingcart-front/app/shopping/cart/preparePay"));
        Intent pay = shadowOf(screen).getNextStartedActivity();
        assertNotNull(pay);
        assertEquals(PayTypeListActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("TAG_Add_New_XiaDan_XiaoShou", pay.getStringExtra("0"));
        // Payment receives the order tag in extra "0" and the paid amount 90 in extra "1".
        assertEquals(90.0, pay.getDoubleExtra("1", 0), 0.001);
    }

    @Test
    public void stopsBeforePaymentWhenStockIsShort() throws Exception {
        // The stock check refuses to submit and lists one short product by item and spec name.
        StartRunner.put(folder.getRoot(), "/retail-shoppingcart-front/app/shopping/cart/selected/product/stock/check",
                "{\"code\":\"200\",\"data\":{\"isAllowToSubmitOrder\":false,\"products\":[{\"itemName\":\"电钻\",\"specName\":\"红色\"}]}}");
        SubmitXDSYOrderActivity screen = openWithCart();

        screen.findViewById(R.id.tv_submit).performClick();
        // The shortage is reported in a dialog, not a toast, so the test waits for a dialog that
        // is showing.
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        List<String> said = new ArrayList<>();
        StartRunner.collect(dialog.getWindow().getDecorView(), said);
        // The message joins the item and spec names, then the shortage text.
        assertTrue(said.toString(), said.toString().contains("电钻 红色库存不足"));
        assertTrue(backend.requests.toString(), !backend.requests.contains("POST /retail-shoppingcart-front/app/shopping/cart/preparePay"));
        // On short stock, preparePay is never sent and no screen is started.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void hangsTheOrderAsPending() throws Exception {
        // The glue-set reply has openCard "0", and the pending add answers with a pending order
        // id.
        StartRunner.put(folder.getRoot(), "/retail/app/Business/getGlueSetInfo", "{\"code\":\"200\",\"openCard\":\"0\"}");
        StartRunner.put(folder.getRoot(), "/retail/app/sales/pend/add", "{\"code\":\"200\",\"data\":\"P-1\"}");
        SubmitXDSYOrderActivity screen = openWithCart();

        screen.findViewById(R.id.tv_pend).performClick();
        idleUntil(() -> backend.requests.contains("POST /retail/app/sales/pend/add"));
        // The test waits first for the pending request, then for a screen start, and only checks
        // that some screen was started.
        idleUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);

        assertTrue(backend.requests.toString(), backend.requests.contains("POST /retail/app/sales/pend/add"));
        Intent home = shadowOf(screen).getNextStartedActivity();
        assertNotNull(home);
    }

    @Test
    public void quickCashAmountIsConfirmedAndSentToPayment() throws Exception {
        // Quick-cash confirm reply: payAmount 88 with no promotion or discount.
        StartRunner.put(folder.getRoot(), "/retail/app/Business/Order/ToAddGOrder", "{\"ResultInt\":0,\"payAmount\":88,\"promotionMoney\":0,\"discountMoney\":0}");
        NewConfirmOrderActivity screen = Robolectric.buildActivity(NewConfirmOrderActivity.class,
                NewConfirmOrderActivity.createIntent(org.robolectric.RuntimeEnvironment.getApplication(), "Costom", "88", null)).setup().get();
        idleUntil(() -> texts(screen).contains("88.00"));
        // The ToAddGOrder request is sent when the screen opens, before any tap.
        assertTrue(backend.requests.toString(), backend.requests.contains("POST /retail/app/Business/Order/ToAddGOrder"));

        screen.findViewById(R.id.tv_submit).performClick();
        Intent pay = shadowOf(screen).getNextStartedActivity();
        assertEquals(PayTypeListActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("TAG_Add_New_Quick_Pay", pay.getStringExtra("0"));
        // Quick pay tags payment with TAG_Add_New_Quick_Pay and passes the amount in extra "14",
        // while the cart flow above uses "1".
        assertEquals(88.0, pay.getDoubleExtra("14", 0), 0.001);
    }

    @Test
    public void memberAndGuideRowsOpenTheirPickers() throws Exception {
        SubmitXDSYOrderActivity screen = openWithCart();
        // Layout gives the rows a height, so the checks below can tell a collapsed row from a
        // shown one.
        ScreenKit.layOut(screen);
        android.view.View member = screen.findViewById(R.id.ll_notMember);
        assertTrue(member.isShown() && member.getHeight() > 0);
        member.performClick();
        Intent search = shadowOf(screen).getNextStartedActivity();
        assertEquals(com.talvonia.tryshopping.x_ui.member.MemberSearchListActivity.class.getName(), search.getComponent().getClassName());
        // Member search receives the order tag in extra "1".
        assertEquals("TAG_Add_New_XiaDan_XiaoShou", search.getStringExtra("1"));

        // Idles between taps so the screen accepts the second one, as in
        // ScanActivity_xdsyTest.tap.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        android.view.View guide = screen.findViewById(R.id.ll_selectUser);
        assertTrue(guide.isShown() && guide.getHeight() > 0);
        guide.performClick();
        Intent guides = shadowOf(screen).getNextStartedActivity();
        assertEquals(com.talvonia.tryshopping.x_ui.common.SelectGuideActivity.class.getName(), guides.getComponent().getClassName());
        // The guide picker receives the current staff name from the detail in extra "0".
        assertEquals("李四", guides.getStringExtra("0"));
    }

    /**
     * Member-cart confirm reply: 2 pieces, 200 before and 180 after discount, and no deduction. It
     * has two credit terms, 30 and 60 days, and one current orderGive plan whose giveTypeCode is
     * GiveItem.
     */
    private static final String CONFIRM = "{\"ResultInt\":0,\"totalQty\":2,\"shopCartMoney\":200,\"ySelMoney\":200,\"ySelRealMoney\":180,"
            + "\"deductInfo\":{\"hasDeduct\":0,\"totalDeduct\":0},\"billList\":[{\"ckey\":\"30\",\"cvalue\":\"30天\"},{\"ckey\":\"60\",\"cvalue\":\"60天\"}],"
            + "\"orderPlans\":[{\"planId\":\"OP1\",\"planTitle\":\"满200送毛巾\",\"isCurrent\":\"Y\"}],"
            + "\"currentPlan\":{\"planId\":\"OP1\",\"sptype\":\"orderGive\",\"planTitle\":\"满200送毛巾\",\"isAvailable\":\"Y\",\"giveTypeCode\":\"GiveItem\"}}";

    /**
     * Opens on the member cart with null extras, and waits for both the plan title and the
     * discounted total 180.00.
     */
    private NewConfirmOrderActivity openMemberCartConfirm() throws Exception {
        StartRunner.put(folder.getRoot(), "/core/app/Business/ShopCart/Confirm", CONFIRM);
        NewConfirmOrderActivity screen = Robolectric.buildActivity(NewConfirmOrderActivity.class,
                NewConfirmOrderActivity.createIntent_shopcart(org.robolectric.RuntimeEnvironment.getApplication(), null, null)).setup().get();
        idleUntil(() -> texts(screen).contains("满200送毛巾") && texts(screen).contains("180.00"));
        return screen;
    }

    @Test
    public void orderPlansGiftsAreChosenWithinThePlansNumber() throws Exception {
        // Gift list for plan OP1 with a limit of 1 and none chosen yet, offering two specs with
        // stock.
        StartRunner.put(folder.getRoot(), "/core/app/Business/ShopCart/getItemBomForOGive", "{\"ResultInt\":0,\"PageIndex\":1,\"PageCount\":1,"
                + "\"plan\":{\"planId\":\"OP1\",\"sptypeName\":\"订单赠品\",\"planTitle\":\"满200送毛巾\",\"quantity\":1,\"selQty\":0},"
                + "\"DataLine\":[{\"specId\":\"S1\",\"itemName\":\"毛巾\",\"specName\":\"白色\",\"invQty\":5},{\"specId\":\"S2\",\"itemName\":\"牙刷\",\"specName\":\"软毛\",\"invQty\":8}]}");
        // The add reply reports the plan as full, 1 chosen of 1.
        StartRunner.put(folder.getRoot(), "/core/app/Business/ShopCart/addSpPromotion", "{\"ResultInt\":0,\"quantity\":1,\"selQty\":1}");
        NewConfirmOrderActivity screen = openMemberCartConfirm();
        assertTrue(texts(screen).toString(), texts(screen).contains("领赠品"));
        ScreenKit.tap(screen.findViewById(R.id.ll_togift));
        // The gift screen is opened for a result, so it is read through
        // getNextStartedActivityForResult.
        Intent asked = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(com.talvonia.tryshopping.x_ui.lingshou.order.OrderGiftListActivity.class.getName(), asked.getComponent().getClassName());

        Activity gifts = Robolectric.buildActivity(com.talvonia.tryshopping.x_ui.lingshou.order.OrderGiftListActivity.class, ScreenKit.delivered(asked)).setup().get();
        idleUntil(() -> ScreenKit.list(gifts) != null && texts(gifts).contains("牙刷"));
        assertTrue(texts(gifts).toString(), texts(gifts).contains("订单赠品") && texts(gifts).contains("白色"));
        // The gift request names the current plan, OP1.
        assertEquals("OP1", new org.json.JSONObject(backend.bodies.get("/core/app/Business/ShopCart/getItemBomForOGive")).getString("planId"));
        ScreenKit.list(gifts).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_add).performClick();
        // Besides the request, the wait needs row 1's count to read 1, the state after the add
        // reply is applied.
        idleUntil(() -> backend.bodies.containsKey("/core/app/Business/ShopCart/addSpPromotion") && ScreenKit.list(gifts) != null
                && "1".equals(((android.widget.TextView) ScreenKit.list(gifts).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_count)).getText().toString()));
        org.json.JSONObject added = new org.json.JSONObject(backend.bodies.get("/core/app/Business/ShopCart/addSpPromotion"));
        assertEquals("S2", added.getString("specId"));
        // Row 1's add sends spec S2 with quantity 1.
        assertEquals(1, added.getInt("quantity"));
        ScreenKit.list(gifts).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_add).performClick();
        // With 1 of 1 chosen, adding row 0 is refused at once with a toast that the maximum is
        // reached.
        assertEquals("已达最大选择数量.", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        gifts.findViewById(R.id.tv_submit).performClick();
        assertTrue(gifts.isFinishing());
        // Submitting the gifts finishes with RESULT_OK back to the confirm screen.
        assertEquals(Activity.RESULT_OK, shadowOf(gifts).getResultCode());
    }

    @Test
    public void creditSaleTakesTheChosenTerm() throws Exception {
        NewConfirmOrderActivity screen = openMemberCartConfirm();
        // The sale-type row is opened for a result, which the test answers directly with a
        // CommonTypeBean coded CreditSale.
        ScreenKit.tap(screen.findViewById(R.id.ll_saleType));
        Intent types = shadowOf(screen).getNextStartedActivityForResult().intent;
        com.talvonia.tryshopping.entity.model.CommonTypeBean credit = new com.talvonia.tryshopping.entity.model.CommonTypeBean();
        credit.content = "赊销";
        credit.code = "CreditSale";
        shadowOf(screen).receiveResult(types, Activity.RESULT_OK, new Intent().putExtra("item", credit));
        // Choosing credit sale shows the term row, prefilled with the first billList term, 30天,
        // and the prompt to pick a term.
        assertTrue(texts(screen).toString(), texts(screen).contains("30天") && texts(screen).contains("选择赊账期"));

        ScreenKit.tap(screen.findViewById(R.id.ll_sheqi_select));
        Intent asked = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(com.talvonia.tryshopping.x_ui.lingshou.order.SheZhangQiListActivity.class.getName(), asked.getComponent().getClassName());
        Activity terms = Robolectric.buildActivity(com.talvonia.tryshopping.x_ui.lingshou.order.SheZhangQiListActivity.class, ScreenKit.delivered(asked)).setup().get();
        idleUntil(() -> ScreenKit.list(terms) != null && texts(terms).contains("60天"));
        // Row 1 is the 60-day term. Tapping it finishes the list, and its result intent is fed
        // back to the confirm screen, which then shows 60天.
        ScreenKit.tapRow(terms, 1);
        assertTrue(terms.isFinishing());
        shadowOf(screen).receiveResult(asked, Activity.RESULT_OK, shadowOf(terms).getResultIntent());
        assertTrue(texts(screen).toString(), texts(screen).contains("60天"));
    }

    @Test
    public void orderDetailRowOpensTheCartAndItsReturnReloadsTheOrder() throws Exception {
        NewConfirmOrderActivity screen = openMemberCartConfirm();
        screen.findViewById(R.id.ll_orderDetail).performClick();
        // The order-detail row opens the cart for a result, passing entrance "order".
        Intent asked = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(ShopCartActivity.class.getName(), asked.getComponent().getClassName());
        assertEquals("order", asked.getStringExtra("entrance"));
        // Counts Confirm loads before the cart returns RESULT_OK, so a higher count afterwards
        // shows that the return reloaded the order.
        long loads = backend.requests.stream().filter(r -> r.endsWith("/core/app/Business/ShopCart/Confirm")).count();
        shadowOf(screen).receiveResult(asked, Activity.RESULT_OK, new Intent());
        idleUntil(() -> backend.requests.stream().filter(r -> r.endsWith("/core/app/Business/ShopCart/Confirm")).count() > loads);
        assertTrue(backend.requests.toString(), backend.requests.stream().filter(r -> r.endsWith("/core/app/Business/ShopCart/Confirm")).count() > loads);
    }
}
