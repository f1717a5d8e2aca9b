/*
 * Drives the payment screens under Robolectric against a local backend, which records the requests
 * and bodies it gets. Each test first gives the backend its replies per path with StartRunner.put.
 * It then opens a screen from an intent built like the app's own and waits with idleUntil for the
 * replies to be drawn on the main thread. It plays any child screen by feeding that screen's
 * result back through receiveResult. The folder and backend are new for each test, made in start
 * and stopped in stop, while the signed-in user and the screens' tap state carry over from test to
 * test.
 */
package com.talvonia.tryshopping.x_ui.pay;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.ScreenKit;
import com.talvonia.tryshopping.SignedIn;
import com.talvonia.tryshopping.StartRunner;

import com.talvonia.tryshopping.R;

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
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Paying a confirmed cart: the pay ways offered, "pay later" placing the order unpaid, paying in cash, the cash dialog, a top-up's dialog; someone else paying, a group-buy coupon, moving the change to a card, a typed pay code; the confirm order's pay screen placing the order and taking cash. */
@RunWith(RobolectricTestRunner.class)
public class PayTypeListActivityTest {
    /**
     * JUnit makes a new folder before each test and deletes it after. The backend is built on its
     * root and every StartRunner.put call here is given the same root, so the replies set in one
     * test stay in that test's folder.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * Made anew in start for each test. requests holds "METHOD path" entries and bodies maps a
     * path to a body posted there; the assertions read both.
     */
    private StandInBackend backend;

    @Before
    public void start() throws Exception {
        // Sign-in runs before the backend and every screen is built, so each screen made later in
        // the test finds the user tester signed in.
        SignedIn.asGuide("tester");
        // The backend is tied to the folder root, and the replies in each test are put under that
        // same root.
        backend = ScreenKit.backend(folder.getRoot());
    }

    @After
    public void stop() {
        // lets the screens' last tap re-enable taps, which stay shared between tests
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The null check covers a start that failed before backend was assigned. Stopping here
        // frees the backend before the next test makes its own.
        if (backend != null) backend.stop();
    }

    @Test
    public void payLaterPlacesTheOrderAndGoesHome() throws Exception {
        // Three pay ways come back. The one with status N must not be listed, which leaves pay
        // later as row 0 and cash as row 1 for tapRow.
        StartRunner.put(folder.getRoot(), "/retail-pay-front/app/Common/AppCode/PayType", "{\"code\":\"200\",\"DataLine\":["
                + "{\"code\":\"other\",\"name\":\"稍后支付\",\"status\":\"Y\",\"isSystem\":1},"
                + "{\"code\":\"CashPay\",\"name\":\"现金\",\"status\":\"Y\",\"isSystem\":1},"
                + "{\"code\":\"AliPay\",\"name\":\"停用的\",\"status\":\"N\",\"isSystem\":1}]}");
        // Only the order add reply is set, because pay later places the order and makes no pay
        // call; its orderId ends the flow.
        StartRunner.put(folder.getRoot(), "/retail-order-front/app/sales/order/add",
                "{\"code\":\"200\",\"data\":{\"orderId\":\"O-9\",\"orderNo\":\"XS0009\"}}");

        // as the confirm order screen sends it: a retail order of 90, no member, no coupons
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayTypeListActivity.class)
                .putExtra("0", "TAG_Add_New_XiaDan_XiaoShou").putExtra("1", 90.0).putExtra("3", false)
                .putExtra("4", 0.0).putExtra("6", false);
        // setup runs the screen up to resume. The pay-way reply lands later, so the list is empty
        // until the looper is idled.
        PayTypeListActivity screen = Robolectric.buildActivity(PayTypeListActivity.class, intent).setup().get();
        // Waiting on the cash label makes sure the reply has been drawn before the rows are read.
        idleUntil(() -> texts(screen).contains("现金"));

        List<String> shown = texts(screen);
        assertTrue(shown.toString(), shown.contains("稍后支付"));
        assertTrue(shown.toString(), shown.contains("现金"));
        assertTrue(shown.toString(), !shown.contains("停用的"));

        // Row 0 is pay later, since the disabled way is dropped and the rest keep the reply's
        // order.
        tapRow(screen, 0);
        // The order is placed asynchronously, so the home screen is only started once the add
        // reply has been handled.
        idleUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);

        assertTrue(backend.requests.toString(), backend.requests.contains("POST /retail-order-front/app/sales/order/add"));
        // The posted order body must carry the code other, the way the order is marked to be paid
        // later.
        String sent = backend.bodies.get("/retail-order-front/app/sales/order/add");
        assertTrue(sent, sent.contains("\"other\""));
        // getNextStartedActivity removes the intent from the queue, unlike the peek used while
        // waiting.
        Intent home = shadowOf(screen).getNextStartedActivity();
        assertNotNull(home);
        // The flow ends on whatever class App names as the main screen.
        assertEquals(App.getMainClass().getName(), home.getComponent().getClassName());
    }

    @Test
    public void cashPlacesTheOrderPaysItAndShowsTheResult() throws Exception {
        StartRunner.put(folder.getRoot(), "/retail-pay-front/app/Common/AppCode/PayType", "{\"code\":\"200\",\"DataLine\":["
                + "{\"code\":\"other\",\"name\":\"稍后支付\",\"status\":\"Y\",\"isSystem\":1},"
                + "{\"code\":\"CashPay\",\"name\":\"现金\",\"status\":\"Y\",\"isSystem\":1}]}");
        // With no rounding amount in this reply, the due stays at the 90 sent in the intent, and
        // that is what the dialog is offered.
        StartRunner.put(folder.getRoot(), "/talvonia-retail-pay-front/retail-pay-front/appc/custompay/systemPayType", "{\"code\":\"200\",\"data\":{\"itemsAmountActuallyPaid\":90}}");
        StartRunner.put(folder.getRoot(), "/retail-order-front/app/sales/order/add", "{\"code\":\"200\",\"data\":{\"orderId\":\"O-9\",\"orderNo\":\"XS0009\"}}");
        // The CashPay reply gives a gathering id. The Detail reply then reports the order paid
        // with status YP, and the result screen follows.
        StartRunner.put(folder.getRoot(), "/retail-pay-front/app/pay/CashPay", "{\"code\":\"200\",\"data\":{\"gatheringId\":\"G-1\"}}");
        StartRunner.put(folder.getRoot(), "/retail/app/Business/Gathering/Detail", "{\"code\":\"200\",\"status\":\"Y\",\"payAmount\":90,"
                + "\"orderInfo\":{\"payStatus\":\"YP\",\"payAmount\":90,\"paidMoney\":90,\"realMoney\":90}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayTypeListActivity.class)
                .putExtra("0", "TAG_Add_New_XiaDan_XiaoShou").putExtra("1", 90.0).putExtra("3", false)
                .putExtra("4", 0.0).putExtra("6", false);
        PayTypeListActivity screen = Robolectric.buildActivity(PayTypeListActivity.class, intent).setup().get();
        idleUntil(() -> texts(screen).contains("现金"));

        // Row 1 is cash, because both ways are enabled and stay in the reply's order.
        tapRow(screen, 1);
        // Tapping cash opens the confirm dialog before any pay call is made.
        idleUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent dialog = shadowOf(screen).getNextStartedActivity();
        assertEquals(PayConfirmDialogActivity.class.getName(), dialog.getComponent().getClassName());
        // The dialog is given the screen's own name for cash, xianjin, and not the backend code
        // CashPay.
        assertEquals("xianjin", dialog.getStringExtra("payType"));
        assertEquals(90.0, dialog.getDoubleExtra("payAmount", 0), 0.001);

        // the customer hands over 100 in cash
        shadowOf(screen).receiveResult(dialog, Activity.RESULT_OK, new Intent().putExtra("payAmount", 100.0));
        // The CashPay body carries the O-9 id from the add reply, so the order is placed before
        // the cash is taken, all before the result screen starts.
        idleUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
        JSONObject paid = new JSONObject(backend.bodies.get("/retail-pay-front/app/pay/CashPay"));
        assertEquals("O-9", paid.getString("orderId"));
        // payAmount is the due and not the amount handed over: guestPayment 100 minus the due 90
        // gives changePayment 10.
        assertEquals(90.0, paid.getDouble("payAmount"), 0.001);
        assertEquals(100.0, paid.getJSONObject("offlinePayParameter").getDouble("guestPayment"), 0.001);
        assertEquals(10.0, paid.getJSONObject("offlinePayParameter").getDouble("changePayment"), 0.001);
        Intent result = shadowOf(screen).getNextStartedActivity();
        assertEquals(PayResultActivity.class.getName(), result.getComponent().getClassName());

        // The intent the pay screen started is replayed here to build the result screen, since
        // Robolectric records the start but does not run it.
        PayResultActivity done = Robolectric.buildActivity(PayResultActivity.class, result).setup().get();
        List<String> shown = texts(done);
        assertTrue(shown.toString(), shown.contains("支付成功"));
        // The amount handed over, 100, and the change, 10, are both shown with two decimals.
        assertTrue(shown.toString(), shown.contains("100.00"));
        assertTrue(shown.toString(), shown.contains("10.00"));
        // Idling lets the order detail row take its tap.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        done.findViewById(R.id.ll_orderDetail).performClick();
        Intent order = shadowOf(done).getNextStartedActivity();
        assertEquals(com.talvonia.tryshopping.x_ui.lingshou.order.OrderDetailActivity.class.getName(), order.getComponent().getClassName());
        // The order detail screen receives the order id under extra 0.
        assertEquals("O-9", order.getStringExtra("0"));
    }

    @Test
    public void cashInAForeignCurrencyIsChargedTheRoundedDueConverted() throws Exception {
        StartRunner.put(folder.getRoot(), "/retail-pay-front/app/Common/AppCode/PayType", "{\"code\":\"200\",\"DataLine\":["
                + "{\"code\":\"CashPay\",\"name\":\"现金\",\"status\":\"Y\",\"isSystem\":1}]}");
        // A rounding amount of 0.3 against the 90.3 sent in the intent: the dialog below is
        // offered 90.0, the due with the 0.3 taken off.
        StartRunner.put(folder.getRoot(), "/talvonia-retail-pay-front/retail-pay-front/appc/custompay/systemPayType",
                "{\"code\":\"200\",\"data\":{\"itemsAmountActuallyPaid\":90,\"itemsAmountActuallyPaidRoundingAmount\":0.3}}");
        StartRunner.put(folder.getRoot(), "/retail-order-front/app/sales/order/add", "{\"code\":\"200\",\"data\":{\"orderId\":\"O-9\",\"orderNo\":\"XS0009\"}}");
        StartRunner.put(folder.getRoot(), "/retail-pay-front/app/pay/CashPay", "{\"code\":\"200\",\"data\":{\"gatheringId\":\"G-1\"}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayTypeListActivity.class)
                .putExtra("0", "TAG_Add_New_XiaDan_XiaoShou").putExtra("1", 90.3).putExtra("3", false)
                .putExtra("4", 0.0).putExtra("6", false);
        PayTypeListActivity screen = Robolectric.buildActivity(PayTypeListActivity.class, intent).setup().get();
        idleUntil(() -> texts(screen).contains("现金"));

        tapRow(screen, 0);
        idleUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent dialog = shadowOf(screen).getNextStartedActivity();
        assertEquals(90.0, dialog.getDoubleExtra("payAmount", 0), 0.001);

        // the rounded 90.00 is 15.00 in a currency at 6 to one; the customer hands over 20
        com.talvonia.tryshopping.xsdkoperation.bean.base.Bean_huilv currency = new com.talvonia.tryshopping.xsdkoperation.bean.base.Bean_huilv();
        currency.currencyId = "HKD";
        currency.currencyName = "港币";
        currency.currencySymbol = "HK$";
        currency.exchangeRate = 6;
        // HuilvItem carries the chosen currency back from the dialog, next to the amount handed
        // over in that currency.
        shadowOf(screen).receiveResult(dialog, Activity.RESULT_OK, new Intent().putExtra("payAmount", 20.0).putExtra("HuilvItem", currency));
        // No Detail reply is set here, so the test waits for the CashPay body itself and not for a
        // started screen.
        idleUntil(() -> backend.bodies.containsKey("/retail-pay-front/app/pay/CashPay"));
        JSONObject paid = new JSONObject(backend.bodies.get("/retail-pay-front/app/pay/CashPay"));
        // The charge and the change are both in the chosen currency and start from the rounded
        // due: 90.00 / 6 = 15.00, not 90.3 / 6 = 15.05. Then 20 handed over minus 15 gives a
        // change of 5.00.
        assertEquals(15.0, paid.getDouble("payAmount"), 0.001);
        assertEquals(5.0, paid.getJSONObject("offlinePayParameter").getDouble("changePayment"), 0.001);
    }

    @Test
    public void cashInACurrencyOfManyUnitsChargesTheWholeConvertedDue() throws Exception {
        StartRunner.put(folder.getRoot(), "/retail-pay-front/app/Common/AppCode/PayType", "{\"code\":\"200\",\"DataLine\":["
                + "{\"code\":\"CashPay\",\"name\":\"现金\",\"status\":\"Y\",\"isSystem\":1}]}");
        // With no rounding, the whole 120000 is converted.
        StartRunner.put(folder.getRoot(), "/talvonia-retail-pay-front/retail-pay-front/appc/custompay/systemPayType",
                "{\"code\":\"200\",\"data\":{\"itemsAmountActuallyPaid\":120000,\"itemsAmountActuallyPaidRoundingAmount\":0}}");
        StartRunner.put(folder.getRoot(), "/retail-order-front/app/sales/order/add", "{\"code\":\"200\",\"data\":{\"orderId\":\"O-9\",\"orderNo\":\"XS0009\"}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayTypeListActivity.class)
                .putExtra("0", "TAG_Add_New_XiaDan_XiaoShou").putExtra("1", 120000.0).putExtra("3", false)
                .putExtra("4", 0.0).putExtra("6", false);
        PayTypeListActivity screen = Robolectric.buildActivity(PayTypeListActivity.class, intent).setup().get();
        idleUntil(() -> texts(screen).contains("现金"));
        tapRow(screen, 0);
        idleUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent dialog = shadowOf(screen).getNextStartedActivity();

        // 120000.00 is 24000000.00 won at 0.005 to one, handed over exactly
        com.talvonia.tryshopping.xsdkoperation.bean.base.Bean_huilv won = new com.talvonia.tryshopping.xsdkoperation.bean.base.Bean_huilv();
        won.currencyId = "KRW";
        won.currencyName = "韩元";
        won.exchangeRate = 0.005;
        shadowOf(screen).receiveResult(dialog, Activity.RESULT_OK, new Intent().putExtra("payAmount", 24000000.0).putExtra("HuilvItem", won));
        // No CashPay reply is set, so only the body that was sent is checked.
        idleUntil(() -> backend.bodies.containsKey("/retail-pay-front/app/pay/CashPay"));
        JSONObject paid = new JSONObject(backend.bodies.get("/retail-pay-front/app/pay/CashPay"));
        // The charge keeps every digit of the converted due, 120000 / 0.005, and the amount handed
        // over minus the charge gives a change of 0.
        assertEquals(24000000.0, paid.getDouble("payAmount"), 0.001);
        assertEquals(0.0, paid.getJSONObject("offlinePayParameter").getDouble("changePayment"), 0.001);
    }

    @Test
    public void payScreenIsLeftWithBackWhenItsSettingsFail() throws Exception {
        // The cashier settings reply carries ResultInt -1, and its ResultString is what the screen
        // shows as a toast.
        StartRunner.put(folder.getRoot(), "/retail-pay-front/app/Business/config/cashier/show", "{\"ResultInt\":-1,\"ResultString\":\"收银设置读取失败\"}");
        // Same arguments as the last test: a retail order of 180.00 paid at the till.
        Intent intent = PayTypeActivity.createIntent(RuntimeEnvironment.getApplication(), null, "shouyin", null, null, "xcth", 0, "尽快", null, "", null, null,
                "180.00", "", "OP1", null, null, "180.00", null, null, 180.0, "Retail", "", null, "Y", null, "U1", "tester", 0, 0, 0, false);
        PayTypeActivity pay = Robolectric.buildActivity(PayTypeActivity.class, ScreenKit.delivered(intent)).setup().get();
        // Waiting for the toast shows that the settings reply was handled and counted as a
        // failure.
        idleUntil(() -> "收银设置读取失败".equals(ShadowToast.getTextOfLatestToast()));

        // Back is sent straight to onKeyDown, and the screen must finish even though its settings
        // never loaded.
        pay.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        assertTrue(pay.isFinishing());
    }

    @Test
    public void cashDialogNeedsAnAmountAndHandsBackWhatWasReceived() throws Exception {
        // creatIntent takes the due 90.0, the pay type name and the tag. The remaining arguments
        // are left null, false or zero.
        Intent intent = PayConfirmDialogActivity.creatIntent(RuntimeEnvironment.getApplication(), 90.0, "xianjin", "TAG_Add_New_XiaDan_XiaoShou",
                false, null, null, null, 0.0);
        PayConfirmDialogActivity dialog = Robolectric.buildActivity(PayConfirmDialogActivity.class, intent).setup().get();
        EditText received = dialog.findViewById(R.id.et_payAmount);
        // The received field starts at the due, written without decimals.
        assertEquals("90", received.getText().toString());

        received.setText("");
        dialog.findViewById(R.id.ll_submit).performClick();
        // An empty amount is turned away with a toast, and no result is set.
        assertEquals("客付款金额不能为空", ShadowToast.getTextOfLatestToast());

        received.setText("100");
        shadowOf(android.os.Looper.getMainLooper()).idle(); // the submit button takes one tap per frame
        dialog.findViewById(R.id.ll_submit).performClick();
        // The latest toast is passed as the message, so a wrong result code shows why submit
        // refused.
        assertEquals(ShadowToast.getTextOfLatestToast(), Activity.RESULT_OK, shadowOf(dialog).getResultCode());
        assertEquals(100.0, shadowOf(dialog).getResultIntent().getDoubleExtra("payAmount", 0), 0.001);
        shadowOf(android.os.Looper.getMainLooper()).idle(); // lets the buttons take taps again, as the next frame does
    }

    @Test
    public void topUpDialogRefusesLessThanTheDueAmount() throws Exception {
        // The tag chuzhi stands in place of the order tag and brings the rule that the amount
        // handed over may not be below the due, so 50 against 90 is refused.
        Intent intent = PayConfirmDialogActivity.creatIntent(RuntimeEnvironment.getApplication(), 90.0, "xianjin", "chuzhi",
                false, null, null, null, 0.0);
        PayConfirmDialogActivity dialog = Robolectric.buildActivity(PayConfirmDialogActivity.class, intent).setup().get();
        ((EditText) dialog.findViewById(R.id.et_payAmount)).setText("50");
        dialog.findViewById(R.id.ll_submit).performClick();
        assertEquals("客付款金额不能小于应收款金额！", ShadowToast.getTextOfLatestToast());
        // The result stays RESULT_CANCELED, the code left when no result has been set.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(dialog).getResultCode());
        shadowOf(android.os.Looper.getMainLooper()).idle(); // lets the buttons take taps again, as the next frame does
    }

    @Test
    public void someoneElsePaysSeesTheBillsAndCopiesTheLink() throws Exception {
        // The pay detail reply gives a share link, an expiry, a total of 150 and two bills, of 100
        // and 50.
        StartRunner.put(folder.getRoot(), "/retail/app/Business/creditStatement/payDetail", "{\"code\":\"200\",\"data\":{\"shareUrl\":\"https://pay.example/s/1\","
                + "\"expireDate\":\"2099-01-01 00:00:00\",\"creditStatement\":{\"totalRealAmount\":150},"
                + "\"creditStatementBills\":[{\"orderNo\":\"XS001\",\"thisPayableAmount\":100},{\"orderNo\":\"XS002\",\"thisPayableAmount\":50}]}}");
        ZhaorendaifuActivity screen = ScreenKit.open(ZhaorendaifuActivity.class, "O-9");
        // Waiting for the second bill's number shows that the whole list has been filled.
        idleUntil(() -> texts(screen).contains("XS002"));
        ScreenKit.layOut(screen);
        // After layout, the total reads 150.0 and each bill shows a ¥ sign with one decimal.
        assertTrue(texts(screen).toString(), texts(screen).contains("150.0") && texts(screen).contains("¥100.0"));

        // Copy puts the share link on the system clipboard and confirms with a toast.
        screen.findViewById(R.id.tv_copyUrl).performClick();
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager) screen.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        assertEquals("https://pay.example/s/1", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void groupCouponIsCheckedAndHandedBackWithItsAmount() throws Exception {
        // The prepare reply describes one coupon of type 1, worth 30, with up to 2 usable at 30
        // each, 60 at most.
        StartRunner.put(folder.getRoot(), "/retail-pay-front/app/pay/group/coupon/prepare/double", "{\"code\":\"200\",\"data\":{"
                + "\"prepareResp\":{\"groupCouponSku\":\"MT-88\",\"availableAmount\":30,\"groupCouponType\":1,\"groupCouponName\":\"30元代金券\",\"groupCouponFacePrice\":30,"
                + "\"beginTime\":\"2024-01-01\",\"endTime\":\"2030-01-01\"},\"currentPreviewDTO\":{\"maxUseQty\":2,\"averagePrice\":30,\"maxAmount\":60}}}");
        ScanCouponDialogActivity screen = ScreenKit.open(ScanCouponDialogActivity.class, "O-9", "meituanquan");
        // Submitting before any code is typed is refused with a toast.
        screen.findViewById(R.id.tv_submit).performClick();
        assertEquals("券号不能为空.", ShadowToast.getTextOfLatestToast());

        EditText code = screen.findViewById(R.id.et_coupon_no);
        code.setText("1234567890");
        // The keyboard's search action sends the typed code to the prepare call; the code is
        // checked in the posted body below.
        code.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        idleUntil(() -> texts(screen).contains("30元代金券"));
        // The reply's coupon type is shown as a label, and maxUseQty 2 as the count with its unit.
        assertTrue(texts(screen).toString(), texts(screen).contains("代金券") && texts(screen).contains("2张"));
        JSONObject checked = new JSONObject(backend.bodies.get("/retail-pay-front/app/pay/group/coupon/prepare/double"));
        assertTrue(checked.toString(), checked.toString().contains("1234567890"));

        ((EditText) screen.findViewById(R.id.et_remark)).setText("团购");
        // Submit hands back the coupon's sku under 0, its available amount 30 under 1 and the
        // remark under 2.
        screen.findViewById(R.id.tv_submit).performClick();
        Intent back = shadowOf(screen).getResultIntent();
        assertEquals("MT-88", back.getStringExtra("0"));
        assertEquals(30.0, back.getDoubleExtra("1", 0), 0.001);
        assertEquals("团购", back.getStringExtra("2"));
    }

    @Test
    public void changeIsMovedToTheMembersServiceCard() throws Exception {
        com.talvonia.tryshopping.entity.model.MemberItemBean member = new com.talvonia.tryshopping.entity.model.MemberItemBean();
        member.memberId = "M1";
        // The member is saved in preferences and also passed in the result intent below, and both
        // carry M1.
        com.talvonia.tryshopping.util.PreferenceUtil.setObject("member", member);
        com.talvonia.tryshopping.entity.response.member.SerialNumberDetailResponse paid = new com.talvonia.tryshopping.entity.response.member.SerialNumberDetailResponse();
        // isRedeposit 1 brings up the action that moves the change. The service card amount 66 is
        // what the card row shows later.
        paid.isRedeposit = 1;
        paid.scardPay = new com.talvonia.tryshopping.entity.model.pay.SCardPayBean();
        paid.scardPay.amount = 66;
        // Status Y, due 90, order O-9, cash, member M1, then 100 handed over, 10 in change and 90
        // paid, followed by the detail above.
        Intent result = PayResultActivity.createIntent(RuntimeEnvironment.getApplication(), "Y", 90, "O-9", "xianjin", "TAG_Add_New_XiaDan_XiaoShou", "M1",
                100, 10, 90, paid, null);
        PayResultActivity done = Robolectric.buildActivity(PayResultActivity.class, result).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(done.findViewById(R.id.tv_zhuancun).isShown());
        ScreenKit.layOut(done);
        // A height above zero after layout shows that the add-member row really takes space, not
        // only that it is marked visible.
        assertTrue(done.findViewById(R.id.ll_addMember).getHeight() > 0);
        done.findViewById(R.id.ll_addMember).performClick();
        assertEquals(com.talvonia.tryshopping.x_ui.member.NewMemberActivity.class.getName(), shadowOf(done).getNextStartedActivity().getComponent().getClassName());
        // Idling between the two taps lets the second button take its tap.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        done.findViewById(R.id.tv_zhuancun).performClick();
        Intent redeposit = shadowOf(done).getNextStartedActivity();
        assertEquals(ZhuanCunZhaoLingActivity.class.getName(), redeposit.getComponent().getClassName());

        // The reply is set before the move-change screen opens. ResultInt 0 is read as success.
        StartRunner.put(folder.getRoot(), "/retail/app/Business/Pay/Redeposit", "{\"ResultInt\":0,\"ResultString\":\"success\"}");
        ZhuanCunZhaoLingActivity screen = Robolectric.buildActivity(ZhuanCunZhaoLingActivity.class, redeposit).setup().get();
        // The amount field starts at the change of 10, written with two decimals.
        assertEquals("10.00", ((EditText) screen.findViewById(R.id.et_zhuancun)).getText().toString());
        screen.findViewById(R.id.layout_fwCard).performClick();
        // Picking the service card row shows its amount of 66.00, taken from scardPay.
        assertTrue(texts(screen).toString(), texts(screen).contains("66.00"));
        screen.findViewById(R.id.tv_queding).performClick();
        idleUntil(() -> backend.bodies.containsKey("/retail/app/Business/Pay/Redeposit"));
        JSONObject sent = new JSONObject(backend.bodies.get("/retail/app/Business/Pay/Redeposit"));
        // The body sends the amount as the field's text, the member id and ServiceCard as the card
        // type picked above.
        assertEquals("10.00", sent.getString("redepositPrice"));
        assertEquals("M1", sent.getString("memberId"));
        assertEquals("ServiceCard", sent.getString("cardType"));
        // The success toast appears only once the reply has been handled, so the test waits for
        // it.
        idleUntil(() -> "收银找零转存成功.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("收银找零转存成功.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void refusedKeysOnTheChangeKeypadKeepWhatWasTyped() {
        // Opened with a change of 10.
        ZhuanCunZhaoLingActivity screen = ScreenKit.open(ZhuanCunZhaoLingActivity.class, null, 10.0);
        // Keys in order: 3, 00, 20, the point, 5. The kept text 3.5 shows that 00 and 20 were both
        // turned away after 3, which would have made 300 or 320, above the 10. The text was left
        // as it was each time, while the point and 5 were taken.
        for (int key : new int[]{R.id.xKey_3, R.id.xKey_00, R.id.xKey_20, R.id.xKey_point, R.id.xKey_5}) {
            screen.findViewById(key).performClick();
            // Idling after each key lets the next key take its tap.
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        assertEquals("3.5", ((EditText) screen.findViewById(R.id.et_zhuancun)).getText().toString());
    }

    @Test
    public void typedPayCodeIsHandedBackToCharge() throws Exception {
        FanSaoMiaoInputActivity screen = ScreenKit.open(FanSaoMiaoInputActivity.class, 90.0);
        // The amount is shown with the yuan sign and two decimals.
        assertTrue(texts(screen).toString(), texts(screen).contains("¥90.00"));
        // Digits 1, 3 and 4, then ok, which ends the screen with the typed code.
        for (int key : new int[]{R.id.xKey_1, R.id.xKey_3, R.id.xKey_4, R.id.xKey_ok}) {
            screen.findViewById(key).performClick();
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        // The code comes back under extra 0 as text, exactly as typed.
        assertEquals("134", shadowOf(screen).getResultIntent().getStringExtra("0"));
    }

    @Test
    public void confirmOrdersPayScreenPlacesTheOrderAndTakesCash() throws Exception {
        // This pay-way reply uses ResultInt in place of code. Of its three ways, the one with
        // status N is hidden, while the one with isSystem 0 is still listed.
        StartRunner.put(folder.getRoot(), "/retail-pay-front/app/Common/AppCode/PayType", "{\"ResultInt\":0,\"DataLine\":["
                + "{\"code\":\"CashPay\",\"name\":\"现金\",\"status\":\"Y\",\"isSystem\":1},{\"code\":\"WxScanPay\",\"name\":\"微信\",\"status\":\"N\",\"isSystem\":1},"
                + "{\"code\":\"GIFT\",\"name\":\"礼品卡\",\"status\":\"Y\",\"isSystem\":0}]}");
        // The order add reply gives the id O1 and a due of 180, and the cash call below pays that
        // due.
        StartRunner.put(folder.getRoot(), "/core/app/Business/Order/Add", "{\"ResultInt\":0,\"orderId\":\"O1\",\"orderNo\":\"XS0001\",\"payAmount\":180,\"orderType\":\"order\"}");
        StartRunner.put(folder.getRoot(), "/retail/app/Business/Pay/CashPay", "{\"ResultInt\":0,\"gid\":\"G1\"}");
        // The Detail reply marks the order paid with status YP.
        StartRunner.put(folder.getRoot(), "/retail/app/Business/Gathering/Detail", "{\"ResultInt\":0,\"status\":\"Y\",\"orderInfo\":{\"paidMoney\":180,\"payAmount\":0,\"payStatus\":\"YP\"}}");
        Intent intent = PayTypeActivity.createIntent(RuntimeEnvironment.getApplication(), null, "shouyin", null, null, "xcth", 0, "尽快", null, "", null, null,
                "180.00", "", "OP1", null, null, "180.00", null, null, 180.0, "Retail", "", null, "Y", null, "U1", "tester", 0, 0, 0, false);
        PayTypeActivity pay = Robolectric.buildActivity(PayTypeActivity.class, ScreenKit.delivered(intent)).setup().get();
        // Layout runs inside the wait, so each check reads the rows drawn after the latest reply.
        idleUntil(() -> {
            ScreenKit.layOut(pay);
            return texts(pay).contains("礼品卡");
        });
        List<String> shown = texts(pay);
        // The due line carries its label and two decimals. Neither the disabled way nor a way
        // absent from the reply appears.
        assertTrue(shown.toString(), shown.contains("应收款￥180.00") && shown.contains("现金") && !shown.contains("微信") && !shown.contains("银行卡"));

        // The cash row starts the confirm dialog for a result.
        ScreenKit.tap(pay.findViewById(R.id.ll_xianjing));
        Intent confirm = shadowOf(pay).getNextStartedActivityForResult().intent;
        assertEquals(PayConfirmDialogActivity.class.getName(), confirm.getComponent().getClassName());
        // The same start is also queued among the plain starts. It is taken off that queue so the
        // wait below sees only the screen that follows the payment.
        shadowOf(pay).getNextStartedActivity();
        // Here the dialog's result already carries the change: 200 handed over less the due 180
        // gives 20, and the pay screen passes it on.
        shadowOf(pay).receiveResult(confirm, Activity.RESULT_OK, new Intent().putExtra("payAmount", 200.0).putExtra("change", 20.0));
        idleUntil(() -> shadowOf(pay).peekNextStartedActivity() != null);
        // The order is placed with the backend code CashPay and the remark from the intent.
        JSONObject order = new JSONObject(backend.bodies.get("/core/app/Business/Order/Add"));
        assertEquals("CashPay", order.getString("payType"));
        assertEquals("尽快", order.getString("remark"));
        JSONObject cash = new JSONObject(backend.bodies.get("/retail/app/Business/Pay/CashPay"));
        assertEquals("O1", cash.getString("orderId"));
        // The cash call charges the due 180, not the 200 handed over.
        assertEquals(180.0, cash.getDouble("payAmount"), 0.001);
        assertEquals(20.0, cash.getDouble("changePayment"), 0.001);
        // The result screen is started for a result, and delivered is applied to its intent before
        // the extras are read.
        Intent result = ScreenKit.delivered(shadowOf(pay).getNextStartedActivityForResult().intent);
        assertEquals(PayResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("O1", result.getStringExtra("orderId"));
    }
}
