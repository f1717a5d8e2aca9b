package com.talvonia.tryshopping.x_ui.shopcart;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.ScreenKit;
import com.talvonia.tryshopping.SignedIn;
import com.talvonia.tryshopping.StartRunner;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Bean_delivery_time;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.fandian.Bean_Content_hblList;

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

import java.util.List;

import standin.StandInBackend;

import static com.talvonia.tryshopping.ScreenKit.idleUntil;
import static com.talvonia.tryshopping.ScreenKit.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The confirm order's pickers: the order's promotion, whole-order gifts, member coupons, the pick-up time, service guides, clearing member prices, and the whole-order gifts' rebates and rates. */
@RunWith(RobolectricTestRunner.class)
public class OrderPickersTest {
    /**
     * Common prefix of every cart path that the tests stub or read back from the recorded bodies.
     */
    private static final String CART = "/retail-shoppingcart-front/app/shopping/cart";
    /**
     * A fresh folder per test holds both the canned replies written by StartRunner.put and the
     * root the backend serves from, so stubs never leak between tests.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * Records the request bodies received, keyed by full path, which the assertions parse as JSON.
     */
    private StandInBackend backend;

    /**
     * The guide sign-in must happen before any screen opens; the backend is bound to this test's
     * folder.
     */
    @Before
    public void start() throws Exception {
        SignedIn.asGuide("tester");
        backend = ScreenKit.backend(folder.getRoot());
    }

    /**
     * The null check covers a start that failed before the backend was assigned.
     */
    @After
    public void stop() {
        if (backend != null) backend.stop();
    }

    /**
     * RecyclerView only has a holder for a position that is laid out, so callers run
     * ScreenKit.layOut or wait for rows before calling this; otherwise the holder is null and this
     * throws.
     */
    private static View row(Activity screen, int position) {
        return ScreenKit.list(screen).findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Two coupons are stubbed, so the header count reads 2. Tapping row 0 picks the cash coupon
     * C1.
     */
    @Test
    public void memberCouponsAreChosenAndSentForTheCart() throws Exception {
        StartRunner.put(folder.getRoot(), CART + "/available/coupons", "{\"code\":\"200\",\"data\":{\"coupons\":["
                + "{\"couponId\":\"C1\",\"couponSku\":\"CS1\",\"title\":\"满100减20\",\"couponType\":0,\"price\":20,\"available\":true,\"couponCanUseQty\":1,\"beginDate\":\"2024-01-01\",\"endDate\":\"2030-01-01\"},"
                + "{\"couponId\":\"C2\",\"couponSku\":\"CS2\",\"title\":\"九折券\",\"couponType\":1,\"discount\":9,\"available\":true,\"couponCanUseQty\":1,\"beginDate\":\"2024-01-01\",\"endDate\":\"2030-01-01\"}]}}");
        // The fourth argument SK1 is the cart key that later shows up in the express-fee request.
        SelectShopCartMemberYHQActivity screen = ScreenKit.open(SelectShopCartMemberYHQActivity.class, "TAG_Member_choose_youhui_quan", null, "SK1", null);
        idleUntil(() -> texts(screen).contains("现金券/折扣券(2)"));
        ScreenKit.layOut(screen);
        assertTrue(texts(screen).toString(), texts(screen).contains("现金券满100减20"));

        row(screen, 0).performClick();
        screen.findViewById(R.id.tv_submit).performClick();
        // Waiting for finish ensures both selection requests have been sent before their bodies
        // are read.
        idleUntil(() -> screen.isFinishing());
        // The chosen coupon goes out with its id and its SKU list, here CS1 from the stub.
        JSONArray chosen = new JSONObject(backend.bodies.get(CART + "/couponSelection")).getJSONArray("cartOrderCoupons");
        assertEquals(1, chosen.length());
        assertEquals("C1", chosen.getJSONObject(0).getString("couponId"));
        assertEquals("CS1", chosen.getJSONObject(0).getJSONArray("couponSkus").getString(0));
        assertEquals("SK1", new JSONObject(backend.bodies.get(CART + "/expressFeeCouponSelection")).getString("shopCartKey"));
    }

    /**
     * Submitting with an empty date string must be refused with a toast and no result.
     */
    @Test
    public void pickUpTimeNeedsADateAndReturnsTheChosenSlot() throws Exception {
        DeliveryTimeTypeListActivity empty = ScreenKit.open(DeliveryTimeTypeListActivity.class, "提货时间", "");
        empty.findViewById(R.id.tv_submit).performClick();
        assertEquals("请选择日期.", ShadowToast.getTextOfLatestToast());

        // The initial value is a date plus a slot; only the date part is expected to be shown.
        DeliveryTimeTypeListActivity screen = ScreenKit.open(DeliveryTimeTypeListActivity.class, "提货时间", "2030-01-05 09:00~10:00");
        assertTrue(texts(screen).toString(), texts(screen).contains("2030-01-05") && texts(screen).contains("提货时间"));
        // Row position 3 is expected to yield the 11:00~12:00 slot on the same date, returned as a
        // serialized extra under key "0".
        ScreenKit.tapRow(screen, 3);
        screen.findViewById(R.id.tv_submit).performClick();
        Bean_delivery_time chosen = (Bean_delivery_time) shadowOf(screen).getResultIntent().getSerializableExtra("0");
        assertEquals("2030-01-05", chosen.takeDate);
        assertEquals("11:00~12:00", chosen.takeTimeQuantums);
    }

    /**
     * The two guides start at 50 and 20, which sum to 70, so the first submit is rejected.
     */
    @Test
    public void serviceGuidesMustShareAHundredPercent() throws Exception {
        SelectMultipleGuideActivity screen = ScreenKit.open(SelectMultipleGuideActivity.class, "选择服务导购",
                "[{\"staffId\":\"U1\",\"staffName\":\"李四\",\"rate\":50},{\"staffId\":\"U2\",\"staffName\":\"王五\",\"staffCode\":\"007\",\"rate\":20}]");
        ScreenKit.layOut(screen);
        assertTrue(texts(screen).toString(), texts(screen).contains("王五[007]"));

        screen.findViewById(R.id.tv_submit).performClick();
        assertEquals("服务导购计提比例之和必须等于100%", ShadowToast.getTextOfLatestToast());
        EditText rate = row(screen, 1).findViewById(R.id.et_rate);
        rate.requestFocus();
        // Raising the second guide to 50 makes the sum 100, so the second submit returns the guide
        // list as a JSON string under key "0".
        rate.setText("50");
        screen.findViewById(R.id.tv_submit).performClick();
        JSONArray guides = new JSONArray(shadowOf(screen).getResultIntent().getStringExtra("0"));
        assertEquals(50.0, guides.getJSONObject(1).getDouble("rate"), 0.001);

        // The row after the two guides opens the single-guide picker, which is how another guide
        // would be added.
        row(screen, 2).performClick();
        assertEquals(com.talvonia.tryshopping.x_ui.common.SelectGuideActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Submitting before any product is ticked gives a toast. Tapping row 1 then selects only K2,
     * the second stubbed product.
     */
    @Test
    public void clearingMemberPricesNeedsAChoiceAndSendsTheChosenGoods() throws Exception {
        StartRunner.put(folder.getRoot(), CART + "/item/findProductsByHasMemberPrice", "{\"code\":\"200\",\"data\":["
                + "{\"itemKey\":\"K1\",\"specId\":\"G1\",\"itemName\":\"毛巾\",\"saleUnitPrice\":10,\"dealUnitPrice\":8,\"unit\":\"条\"},"
                + "{\"itemKey\":\"K2\",\"specId\":\"G2\",\"itemName\":\"牙刷\",\"saleUnitPrice\":5,\"dealUnitPrice\":4,\"unit\":\"支\"}]}");
        ClearHYJOrderActivity screen = ScreenKit.open(ClearHYJOrderActivity.class);
        idleUntil(() -> texts(screen).contains("优惠价￥4.0/支"));

        screen.findViewById(R.id.tv_submit).performClick();
        assertEquals("当前无选择商品.", ShadowToast.getTextOfLatestToast());
        ScreenKit.tapRow(screen, 1);
        screen.findViewById(R.id.tv_submit).performClick();
        // Success both posts the cleared products and finishes with RESULT_OK for the caller.
        idleUntil(() -> screen.isFinishing());
        JSONArray cleared = new JSONObject(backend.bodies.get(CART + "/item/clearMemberPrice")).getJSONArray("products");
        assertEquals(1, cleared.length());
        assertEquals("K2", cleared.getJSONObject(0).getString("itemKey"));
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }

    /**
     * Gift rows arrive as a JSON array extra. Row 0 is the towel at unit price 10 with quantity 2.
     */
    @Test
    public void wholeOrderGiftsTakeTheChosenRate() throws Exception {
        ChangeOrderHangActivity screen = ScreenKit.open(ChangeOrderHangActivity.class, "整单赠品",
                "[{\"specId\":\"G1\",\"itemName\":\"毛巾\",\"dealUnitPrice\":10,\"quantity\":2},{\"specId\":\"G2\",\"itemName\":\"牙刷\",\"dealUnitPrice\":5,\"quantity\":1}]");
        ScreenKit.layOut(screen);
        assertTrue(texts(screen).toString(), texts(screen).contains("牙刷"));

        // Tapping the row's rate field starts the rate list screen. The test does not run that
        // screen; it feeds back a rate with id R2 and value 2 through receiveResult.
        row(screen, 0).findViewById(R.id.tv_hbl).performClick();
        Intent rates = shadowOf(screen).getNextStartedActivity();
        assertEquals(SelectHBLListActivity.class.getName(), rates.getComponent().getClassName());
        Bean_Content_hblList rate = new Bean_Content_hblList();
        rate.id = "R2";
        rate.value = 2;
        shadowOf(screen).receiveResult(rates, Activity.RESULT_OK, new Intent().putExtra("0", rate));

        screen.findViewById(R.id.tv_submit).performClick();
        idleUntil(() -> screen.isFinishing());
        JSONArray sent = new JSONObject(backend.bodies.get(CART + "/item/batchUpdateGiftItem/v2")).getJSONArray("list");
        assertEquals("gift", sent.getJSONObject(0).getString("type"));
        assertEquals("R2", sent.getJSONObject(0).getString("redoubledId"));
        // The expected 40 agrees with 10 × 2 × rate value 2 for the first row, and the row goes
        // out typed as a gift.
        assertEquals(40.0, sent.getJSONObject(0).getDouble("redoubledMoney"), 0.001);
    }

    /**
     * With no plan chosen the submit is refused; tapping row 0 then sends plan OP1 together with
     * its project J1.
     */
    @Test
    public void orderPromotionIsChangedForTheWholeOrder() throws Exception {
        StartRunner.put(folder.getRoot(), CART + "/findOrderPromotionPlan", "{\"code\":\"200\",\"data\":["
                + "{\"planId\":\"OP1\",\"projectId\":\"J1\",\"planName\":\"满200减30\"},{\"planId\":\"OP2\",\"projectId\":\"J2\",\"planName\":\"整单9折\"}]}");
        SelectShopCartCuXiaoListActivity screen = ScreenKit.open(SelectShopCartCuXiaoListActivity.class, "确认订单");
        idleUntil(() -> texts(screen).contains("整单9折"));
        screen.findViewById(R.id.tv_submit).performClick();
        assertEquals("请选择促销.", ShadowToast.getTextOfLatestToast());
        ScreenKit.tapRow(screen, 0);
        screen.findViewById(R.id.tv_submit).performClick();
        idleUntil(() -> screen.isFinishing());
        JSONObject sent = new JSONObject(backend.bodies.get(CART + "/updateShopCartPromotionPlan"));
        assertEquals("OP1", sent.getString("planId"));
        assertEquals("J1", sent.getString("projectId"));
    }

    /**
     * The stub allows quantity 2 from a plan with 5 gifts left and stock 3 per item, so only the
     * plan quantity is below three taps.
     */
    @Test
    public void wholeOrderGiftsAreChosenWithinTheLimit() throws Exception {
        StartRunner.put(folder.getRoot(), CART + "/shopCartGiftList", "{\"code\":\"200\",\"data\":{\"quantity\":2,\"planTitle\":\"满300赠2件\",\"surplusLimitCount\":5,"
                + "\"itemsPage\":{\"number\":1,\"totalPages\":1,\"content\":[{\"itemName\":\"雨伞\",\"specId\":\"G7\",\"unit\":\"把\",\"invQty\":3},{\"itemName\":\"水杯\",\"specId\":\"G8\",\"unit\":\"个\",\"invQty\":3}]}}}");
        // An empty order bean is enough here, since the gift list comes from the stubbed reply.
        com.talvonia.tryshopping.xsdkoperation.bean.gwc.gwc_detail.Bean_Data_gwc order = new com.talvonia.tryshopping.xsdkoperation.bean.gwc.gwc_detail.Bean_Data_gwc();
        SelectShopCartGiftOrHGListActivity screen = ScreenKit.open(SelectShopCartGiftOrHGListActivity.class, "整单赠品", order);
        idleUntil(() -> texts(screen).contains("水杯"));
        ScreenKit.layOut(screen);
        assertTrue(texts(screen).toString(), texts(screen).contains("满300赠2件") && texts(screen).contains("剩余赠品 5"));
        for (int tap = 0; tap < 3; tap++) {
            row(screen, 1).findViewById(R.id.iv_add).performClick();
            // Idling the main looper after each tap lets that click's posted work finish before
            // the next tap.
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        // The third tap exceeds the limit and shows a toast, leaving the quantity at 2.
        assertEquals("超出可选数.", ShadowToast.getTextOfLatestToast());
        screen.findViewById(R.id.tv_submit).performClick();
        idleUntil(() -> screen.isFinishing());
        // Only the second item, G8, was added to, so it is the first entry of the product list and
        // carries quantity 2.
        JSONObject gift = new JSONObject(backend.bodies.get(CART + "/shopCartGiftSelection")).getJSONArray("productList").getJSONObject(0);
        assertEquals("G8", gift.getString("specId"));
        assertEquals(2.0, gift.getDouble("quantity"), 0.001);
    }
}
