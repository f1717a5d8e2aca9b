/*
 * Exercises the cashier screens: the quick-cash keypad and its hand-off to order confirmation, the
 * takings list and trade detail, the QR payment screen, the type and member pickers, the service
 * list and detail, cash-box payment and the cart. Each test registers its answers before building
 * the screen, since screens make their requests during setup, then waits with ScreenKit.idleUntil
 * until the result shows. tearDown drains the main looper before stopping the backend, so tasks
 * queued by a test's last step run while the backend still answers.
 */
package com.talvonia.tryshopping.ui.manage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.ScreenKit;
import com.talvonia.tryshopping.SignedIn;
import com.talvonia.tryshopping.StartRunner;
import com.talvonia.tryshopping.entity.model.MemberItemBean;
import com.talvonia.tryshopping.ui.manage.cashier.QuickCashActivity;
import com.talvonia.tryshopping.ui.manage.cashier.SerialNumberActivity;
import com.talvonia.tryshopping.ui.manage.cashier.SerialNumberDetailActivity;
import com.talvonia.tryshopping.ui.manage.common.CommonMemberListActivity;
import com.talvonia.tryshopping.ui.manage.common.CommonTypeActivity;
import com.talvonia.tryshopping.ui.manage.pay.ScanPayActivity;
import com.talvonia.tryshopping.ui.member.MemberStoreActivity;
import com.talvonia.tryshopping.x_ui.shopcart.NewConfirmOrderActivity;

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

import java.io.File;

import standin.StandInBackend;

/** The cashier's older screens: quick cash, the takings list, the QR payment, type and member pickers. */
@RunWith(RobolectricTestRunner.class)
public class ManageScreensTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private StandInBackend backend;
    private File data;

    @Before
    public void setUp() throws Exception {
        SignedIn.asGuide("tester");
        // The backend and every StartRunner.put in this class use this data subfolder instead of
        // the temporary folder's root.
        data = folder.newFolder("data");
        backend = ScreenKit.backend(data);
    }

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
        if (backend != null) backend.stop();
    }

    @Test
    public void quickCashAddsUpTheKeyedAmountAndConfirmsIt() {
        Activity cash = Robolectric.buildActivity(QuickCashActivity.class).setup().get();
        // Submitting before any key is pressed shows the enter-amount toast and starts nothing.
        ScreenKit.tap(cash.findViewById(R.id.tv_submit));
        assertEquals("请先输入要收取的金额", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(cash).getNextStartedActivity());
        // Keys 1, 2, point, 5, add, 3, equals compute 12.5 + 3 = 15.5, which is shown and passed
        // on with two decimals as 15.50.
        for (int key : new int[]{R.id.tv_1, R.id.tv_2, R.id.tv_point, R.id.tv_5, R.id.tv_add, R.id.tv_3, R.id.tv_equ}) {
            ScreenKit.tap(cash.findViewById(key));
        }
        assertTrue(ScreenKit.texts(cash).toString(), ScreenKit.texts(cash).contains("15.50"));
        ScreenKit.tap(cash.findViewById(R.id.tv_submit));
        Intent confirm = shadowOf(cash).getNextStartedActivity();
        assertEquals(NewConfirmOrderActivity.class.getName(), confirm.getComponent().getClassName());
        assertEquals("15.50", confirm.getStringExtra("price"));
        // The confirmation intent carries the amount as the price string and Costom as placeType.
        assertEquals("Costom", confirm.getStringExtra("placeType"));
    }

    @Test
    public void quickCashSumsTenthsExactlyAndRefusesANegativeAmount() {
        Activity cash = Robolectric.buildActivity(QuickCashActivity.class).setup().get();
        // A leading point is read as 0.1, and 0.1 + 0.2 must come out as exactly 0.30 rather than
        // the double sum 0.30000000000000004.
        for (int key : new int[]{R.id.tv_point, R.id.tv_1, R.id.tv_add, R.id.tv_point, R.id.tv_2, R.id.tv_equ}) {
            ScreenKit.tap(cash.findViewById(key));
        }
        ScreenKit.tap(cash.findViewById(R.id.tv_submit));
        assertEquals("0.30", shadowOf(cash).getNextStartedActivity().getStringExtra("price"));
        // Subtracting 5 leaves a negative result, which submit refuses with the same toast as an
        // empty amount and without starting a screen.
        for (int key : new int[]{R.id.tv_sub, R.id.tv_5, R.id.tv_equ, R.id.tv_submit}) {
            ScreenKit.tap(cash.findViewById(key));
        }
        assertEquals("请先输入要收取的金额", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(cash).getNextStartedActivity());
    }

    @Test
    public void takingsListOpensATradesDetail() throws Exception {
        // The list maps payType CashPay to 现金支付 and WxScanPay to 微信支付, status Y to 交易成功 and N to
        // 交易失败, and shows amounts with two decimals, so 12.5 becomes 12.50.
        StartRunner.put(data, "/retail/app/Business/Gathering/List", "{\"ResultInt\":0,\"PageIndex\":1,\"PageCount\":1,\"DataLine\":["
                + "{\"gid\":\"G1\",\"payType\":\"CashPay\",\"payAmount\":35,\"createDate\":\"2024-05-01 10:20:00\",\"status\":\"Y\"},"
                + "{\"gid\":\"G2\",\"payType\":\"WxScanPay\",\"payAmount\":12.5,\"createDate\":\"2024-05-01 11:00:00\",\"status\":\"N\"}]}");
        StartRunner.put(data, "/retail/app/Business/Gathering/Detail", "{\"ResultInt\":0,\"status\":\"N\",\"payAmount\":12.5,\"payType\":\"wx_pay_scan\","
                + "\"orderType\":\"order\",\"orderNo\":\"XS2002\",\"tradeNo\":\"T9\",\"createDate\":\"2024-05-01 11:00:00\"}");
        Activity list = Robolectric.buildActivity(SerialNumberActivity.class).setup().get();
        ScreenKit.idleUntil(() -> ScreenKit.texts(list).contains("12.50"));
        assertTrue(ScreenKit.texts(list).toString(), ScreenKit.texts(list).containsAll(java.util.List.of("现金支付", "35.00", "交易成功", "微信支付", "交易失败")));
        // Row 1 is G2, whose gid is passed on; in the detail, status N shows 交易失败！, payType
        // wx_pay_scan shows 微信二维码收款 and orderType order shows 订单.
        ScreenKit.tapListRow(list, 1);
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals("G2", open.getStringExtra("gid"));
        Activity detail = Robolectric.buildActivity(SerialNumberDetailActivity.class, ScreenKit.delivered(open)).setup().get();
        ScreenKit.idleUntil(() -> ScreenKit.texts(detail).contains("XS2002"));
        assertTrue(ScreenKit.texts(detail).toString(), ScreenKit.texts(detail).containsAll(java.util.List.of("交易失败！", "微信二维码收款", "订单", "T9")));
        assertTrue(backend.bodies.get("/retail/app/Business/Gathering/Detail").contains("G2"));
    }

    @Test
    public void tradesDetailNamesTheBoxAndWeChatScanPayments() throws Exception {
        // Each pair is a payType and the name the detail must show for it; the answer is
        // re-registered before each screen is built, and orderNo embeds the payType so each case's
        // answer can be told apart.
        for (String[] pay : new String[][]{{"TordeRel", "盒子收款"}, {"WxScanPay", "微信二维码收款"}}) {
            StartRunner.put(data, "/retail/app/Business/Gathering/Detail", "{\"ResultInt\":0,\"status\":\"Y\",\"payAmount\":35,\"payType\":\"" + pay[0]
                    + "\",\"orderType\":\"order\",\"orderNo\":\"XS" + pay[0] + "\"}");
            Activity detail = Robolectric.buildActivity(SerialNumberDetailActivity.class,
                    SerialNumberDetailActivity.createIntent(RuntimeEnvironment.getApplication(), "G1")).setup().get();
            assertTrue(ScreenKit.shown(detail, "XS" + pay[0]).toString(), ScreenKit.texts(detail).contains(pay[1]));
        }
    }

    @Test
    public void qrPaymentWaitsForTheTakingAndHandsBackTheAmounts() throws Exception {
        // The detail answer reports status Y, with orderInfo paidMoney 20, which ends the screen's
        // wait.
        StartRunner.put(data, "/retail/app/Business/Gathering/Detail", "{\"ResultInt\":0,\"status\":\"Y\",\"payAmount\":20,"
                + "\"orderInfo\":{\"payStatus\":\"PP\",\"payAmount\":50,\"paidMoney\":20,\"realMoney\":50}}");
        // creaeIntent carries order O1, the pay type, amount 20 (shown as ¥20.00) and gid G7,
        // which is sent in the detail request.
        Intent intent = ScanPayActivity.creaeIntent(RuntimeEnvironment.getApplication(), "O1", "WxScanPay", 20, "weixin", (MemberItemBean) null,
                "order", null, "G7", "data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAQAAAC1HAwCAAAAC0lEQVR42mNkYAAAAAYAAjCB0C8AAAAASUVORK5CYII=");
        Activity pay = Robolectric.buildActivity(ScanPayActivity.class, intent).setup().get();
        assertTrue(ScreenKit.texts(pay).toString(), ScreenKit.texts(pay).contains("¥20.00"));
        // The screen finishes by itself once the detail reports the taking, with RESULT_OK and
        // paidMoney 20.0 taken from the answer.
        ScreenKit.idleUntil(pay::isFinishing);
        assertTrue(backend.bodies.get("/retail/app/Business/Gathering/Detail").contains("G7"));
        assertEquals(Activity.RESULT_OK, shadowOf(pay).getResultCode());
        assertEquals(20.0, shadowOf(pay).getResultIntent().getDoubleExtra("paidMoney", 0), 0.001);
    }

    @Test
    public void typePickerReturnsTheTappedType() throws Exception {
        // The picker sends the type code DeliveryType to AppCodes and lists each entry's content.
        StartRunner.put(data, "/retail-order-front/app/System/AppCodes", "{\"ResultInt\":0,\"DataLine\":[{\"fid\":\"1\",\"content\":\"门店自提\"},{\"fid\":\"2\",\"content\":\"送货上门\"}]}");
        Activity types = Robolectric.buildActivity(CommonTypeActivity.class,
                CommonTypeActivity.createIntent(RuntimeEnvironment.getApplication(), "DeliveryType", "门店自提")).setup().get();
        ScreenKit.idleUntil(() -> ScreenKit.texts(types).contains("送货上门"));
        assertTrue(backend.bodies.get("/retail-order-front/app/System/AppCodes").contains("DeliveryType"));
        // Tapping row 1 finishes the picker with the tapped CommonTypeBean under extra item, whose
        // content is 送货上门.
        ScreenKit.tapListRow(types, 1);
        assertTrue(types.isFinishing());
        assertEquals("送货上门", ((com.talvonia.tryshopping.entity.model.CommonTypeBean) ScreenKit.delivered(shadowOf(types).getResultIntent()).getSerializableExtra("item")).getContent());
    }

    @Test
    public void memberPickerForCardsOpensTheMembersBalances() throws Exception {
        StartRunner.put(data, "/retail/app/Business/Member/List", "{\"ResultInt\":0,\"PageIndex\":1,\"PageCount\":1,\"DataLine\":["
                + "{\"memberId\":\"M7\",\"userName\":\"王五\",\"phone\":\"13800000007\"},{\"memberId\":\"M8\",\"userName\":\"赵六\",\"phone\":\"13800000008\"}]}");
        // In card mode, tapping a member opens MemberStoreActivity with that member's id instead
        // of returning a result.
        Activity members = Robolectric.buildActivity(CommonMemberListActivity.class,
                CommonMemberListActivity.createIntent(RuntimeEnvironment.getApplication(), "card")).setup().get();
        ScreenKit.idleUntil(() -> ScreenKit.texts(members).contains("赵六"));
        ScreenKit.tapListRow(members, 1);
        Intent store = shadowOf(members).getNextStartedActivity();
        assertEquals(MemberStoreActivity.class.getName(), store.getComponent().getClassName());
        assertEquals("M8", store.getStringExtra("id"));
    }

    @Test
    public void serviceDetailsMenuWaitsForTheDetail() throws Exception {
        // The detail answer fails with ResultInt -1, so no detail is loaded when iv_more is
        // tapped, and the screen must stay open.
        StartRunner.put(data, "/core/app/Business/Service/Detail", "{\"ResultInt\":-1,\"ResultString\":\"服务单不存在\"}");
        Activity detail = Robolectric.buildActivity(com.talvonia.tryshopping.ui.manage.service.ServiceDetailActivity.class,
                com.talvonia.tryshopping.ui.manage.service.ServiceDetailActivity.createIntent(RuntimeEnvironment.getApplication(), "S1")).setup().get();
        ScreenKit.idleUntil(() -> backend.bodies.containsKey("/core/app/Business/Service/Detail"));
        ScreenKit.tap(detail.findViewById(R.id.iv_more));
        assertTrue(!detail.isFinishing());
    }

    @Test
    public void servicesPulledDownAgainHideTheLoadingView() throws Exception {
        StartRunner.put(data, "/core/app/Business/Service/List", "{\"ResultInt\":0,\"PageIndex\":1,\"PageCount\":1,\"DataLine\":["
                + "{\"serviceId\":\"S1\",\"serviceNo\":\"FW0001\",\"memberName\":\"王五\",\"totalMoney\":30}]}");
        com.talvonia.tryshopping.ui.manage.service.ServiceIndexActivity host = Robolectric.buildActivity(com.talvonia.tryshopping.ui.manage.service.ServiceIndexActivity.class).setup().get();
        ScreenKit.idleUntil(() -> ScreenKit.texts(host).contains("FW0001"));
        // A second answer replaces the first, and the fragment's inner RefreshServiceTask is sent
        // directly to reload; once FW0002 shows, pb_loading must be GONE.
        StartRunner.put(data, "/core/app/Business/Service/List", "{\"ResultInt\":0,\"PageIndex\":1,\"PageCount\":1,\"DataLine\":["
                + "{\"serviceId\":\"S2\",\"serviceNo\":\"FW0002\",\"memberName\":\"赵六\",\"totalMoney\":40}]}");
        ((com.talvonia.tryshopping.ui.manage.service.ServiceIndexFragment) host.getSupportFragmentManager().findFragmentById(R.id.content)).new RefreshServiceTask().send();
        ScreenKit.idleUntil(() -> ScreenKit.texts(host).contains("FW0002"));
        assertEquals(android.view.View.GONE, host.findViewById(R.id.pb_loading).getVisibility());
    }

    @Test
    public void cashBoxPaymentAsksForTheTerminalPluginFirst() {
        // Without the amount extra the screen finishes at once; built through createIntent with
        // amount 20, it stays open and starts a market details link for the terminal plugin.
        Activity incomplete = Robolectric.buildActivity(com.talvonia.tryshopping.ui.common.CashBoxPayActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                com.talvonia.tryshopping.ui.common.CashBoxPayActivity.class).putExtra("order", "O1").putExtra("type", "order")).setup().get();
        assertTrue(incomplete.isFinishing());
        Activity pay = Robolectric.buildActivity(com.talvonia.tryshopping.ui.common.CashBoxPayActivity.class,
                com.talvonia.tryshopping.ui.common.CashBoxPayActivity.createIntent(incomplete, "O1", "order", 20)).setup().get();
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("market://details?id=com.torderel.cashbox.sdk", store.getDataString());
        assertTrue(!pay.isFinishing());
    }

    @Test
    public void clearingAnEmptyCartSaysItIsEmpty() throws Exception {
        // Idling first lets the cart's setup work finish; tapping iv_clear on the empty cart then
        // shows 购物车内无商品！.
        Activity cart = Robolectric.buildActivity(com.talvonia.tryshopping.ui.manage.shopcart.ShopCartIndexActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ScreenKit.tap(cart.findViewById(R.id.iv_clear));
        assertEquals("购物车内无商品！", ShadowToast.getTextOfLatestToast());
    }
}
