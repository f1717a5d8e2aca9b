/*
 * Robolectric tests for returning goods from an order and refunding them. Each test first puts the
 * JSON reply for every path the screen will call. It then opens the screen with numbered intent
 * extras and lets the main looper run through idleUntil until the expected text appears. Checks
 * cover both the shown texts and the JSON bodies the backend recorded under each path. A screen
 * that would open another for a result is never run for real: the test takes the started intent
 * from the shadow and answers it with receiveResult. Every test signs in as a guide before the
 * backend starts, and the backend is stopped after each test.
 */
package com.talvonia.tryshopping.x_ui.tuikuan;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.talvonia.tryshopping.R;

import com.talvonia.tryshopping.ScreenKit;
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
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Returning goods of an order: choosing what goes back, the refund ways the backend offers, paying one back, the refund sent; the cash refund dialog, refunding to a card, the refund result. */
@RunWith(RobolectricTestRunner.class)
public class TuiKuanPayTypeListActivityTest {
    /**
     * A new folder for each test keeps the replies put in one test from being seen by the next.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * Set in start and read by the tests: bodies maps a request path to the JSON it carried, and
     * requests lists each call as method plus path.
     */
    private StandInBackend backend;

    @Before
    public void start() throws Exception {
        SignedIn.asGuide("tester");
        backend = ScreenKit.backend(folder.getRoot());
    }

    @After
    public void stop() {
        // The null check matters when start threw before backend was assigned; stopping would
        // otherwise throw and hide that first error.
        if (backend != null) backend.stop();
    }

    @Test
    public void refundsTheReturnedGoodsInCash() throws Exception {
        // Two refund ways come back, one with status "Y" and one with "N"; the test expects only
        // the "Y" one to be listed.
        StartRunner.put(folder.getRoot(), "/retail/app/Business/Refund/PayType", "{\"ResultInt\":0,\"DataLine\":["
                + "{\"code\":\"CashPay\",\"name\":\"现金\",\"status\":\"Y\",\"payAmount\":50,\"isSystem\":1},"
                + "{\"code\":\"AliPay\",\"name\":\"支付宝\",\"status\":\"N\",\"payAmount\":50,\"isSystem\":1}]}");
        // The RefundPay reply is put before the screen opens, so the pay call made after the
        // dialog returns finds it; totalMoney 50 is yMoney 50 plus wMoney 0.
        StartRunner.put(folder.getRoot(), "/retail/app/Business/Refund/RefundPay",
                "{\"ResultInt\":0,\"totalMoney\":50,\"yMoney\":50,\"wMoney\":0,\"refundId\":\"R-1\"}");

        // as the return confirmation sends it: two pieces at 25 from order O-1
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TuiKuanPayTypeListActivity.class)
                .putExtra("0", "").putExtra("2", "exchange").putExtra("3", "O-1").putExtra("5", "R")
                .putExtra("6", "坏了").putExtra("7", "U1").putExtra("8", 0).putExtra("9", 0)
                .putExtra("16", "[{\"itemId\":\"I1\",\"specId\":\"S1\",\"id\":\"OI1\",\"userSelectQuantity\":2,"
                        + "\"userSelectUnitRate\":1,\"userSelectPrice\":25,\"dealPrice\":25}]");
        // setup() runs create, start and resume, after which the screen asks for the refund ways;
        // idleUntil runs the looper until the cash row is on screen.
        TuiKuanPayTypeListActivity screen = Robolectric.buildActivity(TuiKuanPayTypeListActivity.class, intent).setup().get();
        idleUntil(() -> texts(screen).contains("现金"));

        List<String> shown = texts(screen);
        // The due amount is shown with one decimal; 50.0 matches both two pieces at 25 in extra
        // "16" and the payAmount of the reply.
        assertTrue(shown.toString(), shown.contains("应退款 ¥50.0"));
        assertTrue(shown.toString(), shown.contains("现金"));
        assertTrue(shown.toString(), !shown.contains("支付宝"));
        // The order id given in extra "3" must reach the PayType request body.
        assertEquals("O-1", new JSONObject(backend.bodies.get("/retail/app/Business/Refund/PayType")).getString("orderId"));

        tapRow(screen, 0);
        // The dialog is started for a result but never built; its intent is only read back from
        // the shadow.
        Intent dialog = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(TuiKuanPayDialogActivity.class.getName(), dialog.getComponent().getClassName());
        // Extra "1" carries the amount to refund into the dialog.
        assertEquals(50.0, dialog.getDoubleExtra("1", 0), 0.001);

        // Answers as the dialog would on OK: "0" is the typed amount as text and "1" the change,
        // here "50" with no change; this answer sends RefundPay.
        shadowOf(screen).receiveResult(dialog, Activity.RESULT_OK, new Intent().putExtra("0", "50").putExtra("1", 0.0));
        // Two waits in order: first until the RefundPay body is recorded, then until the result
        // screen has been started after the reply.
        idleUntil(() -> backend.bodies.containsKey("/retail/app/Business/Refund/RefundPay"));
        idleUntil(() -> TuiKuanResultActivity.class.getName().equals(next(screen)));

        // On failure the message shows every request made and the latest toast, which tells why
        // RefundPay was never sent.
        assertTrue(backend.requests.toString() + ShadowToast.getTextOfLatestToast(), backend.bodies.containsKey("/retail/app/Business/Refund/RefundPay"));
        JSONObject sent = new JSONObject(backend.bodies.get("/retail/app/Business/Refund/RefundPay"));
        // The code comes from the tapped row, payMoney from the "50" handed back, remark from
        // extra "6" and the items from the JSON in extra "16".
        assertEquals("CashPay", sent.getString("payTypeCode"));
        assertEquals(50.0, sent.getDouble("payMoney"), 0.001);
        assertEquals("O-1", sent.getString("orderId"));
        assertEquals("坏了", sent.getString("remark"));
        assertEquals("I1", sent.getJSONArray("items").getJSONObject(0).getString("itemId"));
        // next() only peeks, so the intent checked while waiting can be checked again here.
        assertEquals(TuiKuanResultActivity.class.getName(), next(screen));
    }

    @Test
    public void bankCardRefundSendsTheAmountInCentsToTheTerminalAndSurvivesItsCancel() throws Exception {
        // A single card way whose tradingList entry carries the reference number the terminal
        // needs; the amount has cents, 19.99.
        StartRunner.put(folder.getRoot(), "/retail/app/Business/Refund/PayType", "{\"ResultInt\":0,\"DataLine\":["
                + "{\"code\":\"sumipay\",\"name\":\"银行卡\",\"status\":\"Y\",\"payAmount\":19.99,\"isSystem\":1,"
                + "\"tradingList\":[{\"payAmount\":19.99,\"referenceNo\":\"RN1\",\"transactionDate\":\"1218\"}]}]}");
        // Only the extras this path reads are given; no item list or reason is needed to reach the
        // terminal.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TuiKuanPayTypeListActivity.class)
                .putExtra("0", "").putExtra("2", "exchange").putExtra("3", "O-1").putExtra("8", 0).putExtra("9", 0);
        TuiKuanPayTypeListActivity screen = Robolectric.buildActivity(TuiKuanPayTypeListActivity.class, intent).setup().get();
        idleUntil(() -> texts(screen).contains("银行卡"));

        tapRow(screen, 0);
        Intent terminal = shadowOf(screen).getNextStartedActivityForResult().intent;
        // 19.99 becomes 1999 cents, zero-padded to twelve digits as "000000001999" inside the
        // REQUEST text sent to the terminal.
        assertTrue(terminal.getStringExtra("REQUEST"), terminal.getStringExtra("REQUEST").contains("000000001999"));
        // A cancel from the terminal comes with no data, and the screen must stay open rather than
        // finish or fail.
        shadowOf(screen).receiveResult(terminal, Activity.RESULT_CANCELED, null);
        assertTrue(!screen.isFinishing());
    }

    @Test
    public void returnOfAnOrderNeedsGoodsAndHandsTheChosenOnesToTheRefund() throws Exception {
        // Two returnable items with returnable quantities 2 and 1 at prices 25 and 30, and the
        // guide of the order.
        StartRunner.put(folder.getRoot(), "/retail/app/Business/Order/ToRefund", "{\"ResultInt\":0,"
                + "\"order\":{\"docType\":\"Retail\",\"payStatus\":\"YP\",\"orderStatus\":\"Y\"},\"guideInfo\":{\"staffId\":\"U1\",\"staffName\":\"李四\"},"
                + "\"member\":{\"memberId\":\"M1\",\"userName\":\"张三\",\"phone\":\"13800000000\"},"
                + "\"orderItem\":[{\"itemId\":\"I1\",\"specId\":\"S1\",\"id\":\"OI1\",\"itemName\":\"绿茶\",\"dealPrice\":25,\"returnableQuantity\":2,\"unit\":\"瓶\",\"itemUnit\":\"瓶\"},"
                + "{\"itemId\":\"I2\",\"specId\":\"S2\",\"id\":\"OI2\",\"itemName\":\"红茶\",\"dealPrice\":30,\"returnableQuantity\":1,\"unit\":\"瓶\",\"itemUnit\":\"瓶\"}]}");
        // The reason codes reply; its code "R" is what the refund screen later receives in extra
        // "5".
        StartRunner.put(folder.getRoot(), "/retail-order-front/app/System/AppCodes", "{\"ResultInt\":0,\"DataLine\":[{\"code\":\"R\",\"content\":\"退货\",\"eXTVALUE\":1}]}");
        // Builds the same intent the sale order detail uses to open the return confirmation for
        // order O-1.
        Intent intent = ExchangeConfrimVer2Activity.createIntent_sale(RuntimeEnvironment.getApplication(), "TAG_Detail_Order_xiaoshou", "O-1", "Retail", 0, "退货", false);
        ExchangeConfrimVer2Activity screen = Robolectric.buildActivity(ExchangeConfrimVer2Activity.class, intent).setup().get();
        idleUntil(() -> texts(screen).contains("红茶"));
        assertTrue(texts(screen).toString(), texts(screen).contains("李四"));
        assertEquals("O-1", new JSONObject(backend.bodies.get("/retail/app/Business/Order/ToRefund")).getString("orderId"));
        // layOut gives the views real sizes, which the isShown and height check below relies on.
        ScreenKit.layOut(screen);
        android.view.View guide = screen.findViewById(R.id.ll_selectUser);
        assertTrue(guide.isShown() && guide.getHeight() > 0);
        // Tapping the guide row opens the guide picker; the looper is then idled so the click's
        // posted work ends before the next step.
        guide.performClick();
        Intent guides = shadowOf(screen).getNextStartedActivity();
        assertEquals(com.talvonia.tryshopping.x_ui.common.SelectGuideActivity.class.getName(), guides.getComponent().getClassName());
        shadowOf(android.os.Looper.getMainLooper()).idle();

        screen.findViewById(R.id.tv_submit).performClick();
        // Submitting with no goods chosen only shows this toast and starts nothing.
        assertEquals("请选择商品.", ShadowToast.getTextOfLatestToast());

        ListView goods = screen.findViewById(R.id.listview);
        // populateItems creates the list rows, without which getChildAt would return null.
        shadowOf(goods).populateItems();
        // Two taps on the first row's plus give quantity 2, all of its returnable quantity.
        goods.getChildAt(0).findViewById(R.id.iv_add).performClick();
        goods.getChildAt(0).findViewById(R.id.iv_add).performClick();
        android.widget.EditText remark = screen.findViewById(R.id.tv_remark);
        remark.append("外箱破损");
        shadowOf(android.os.Looper.getMainLooper()).idle(); // the submit button takes one tap per frame
        screen.findViewById(R.id.tv_submit).performClick();
        // Runs the work the submit posted, after which the refund screen has been started.
        shadowOf(android.os.Looper.getMainLooper()).idle();

        Intent refund = shadowOf(screen).getNextStartedActivity();
        // If nothing started, the message shows the toast that explains why.
        assertNotNull(ShadowToast.getTextOfLatestToast(), refund);
        assertEquals(TuiKuanPayTypeListActivity.class.getName(), refund.getComponent().getClassName());
        assertEquals("O-1", refund.getStringExtra("3"));
        assertEquals("R", refund.getStringExtra("5"));
        assertEquals("外箱破损", refund.getStringExtra("6")); // the remark typed, which the refund sends
        org.json.JSONArray items = new org.json.JSONArray(refund.getStringExtra("16"));
        // Only the first item went from quantity 0 to 2, so it is the only one handed on, with
        // quantity 2.0.
        assertEquals(1, items.length());
        assertEquals("S1", items.getJSONObject(0).getString("specId"));
        assertEquals(2.0, items.getJSONObject(0).getDouble("userSelectQuantity"), 0.001);
    }

    /**
     * Peeks at the next started screen without taking it off the queue, so it can be asked again;
     * gives null while nothing has started.
     */
    private static String next(Activity screen) {
        Intent started = shadowOf(screen).peekNextStartedActivity();
        return started == null ? null : started.getComponent().getClassName();
    }

    @Test
    public void cashRefundDialogNeedsAnAmountAndHandsBackTheChange() throws Exception {
        com.talvonia.tryshopping.xsdkoperation.entity.tuikuan.Bean_tuiKuanType cash = new com.talvonia.tryshopping.xsdkoperation.entity.tuikuan.Bean_tuiKuanType();
        cash.code = "CashPay";
        cash.payAmount = 80;
        // Opens the cash dialog with the cash way, 80.0 due, the order id and the sale-order tag.
        TuiKuanPayDialogActivity dialog = ScreenKit.open(TuiKuanPayDialogActivity.class, cash, 80.0, "O-1", "TAG_Detail_Order_xiaoshou");
        android.widget.EditText amount = dialog.findViewById(R.id.et_tuikan);
        // The due amount is filled in beforehand with two decimals, and the change row is shown
        // for cash.
        assertEquals("80.00", amount.getText().toString());
        assertTrue(texts(dialog).toString(), texts(dialog).contains("¥80.00") && dialog.findViewById(R.id.ll_change).isShown());

        amount.setText("");
        dialog.findViewById(R.id.tv_ok).performClick();
        // An empty amount gives this toast and sets no result.
        assertEquals("请输入金额.", ShadowToast.getTextOfLatestToast());
        amount.setText("100");
        dialog.findViewById(R.id.tv_ok).performClick();
        Intent back = shadowOf(dialog).getResultIntent();
        assertEquals("100", back.getStringExtra("0"));
        // Typed 100 against 80 due gives change 100 - 80 = 20 in "1", while "0" hands back the
        // text as typed.
        assertEquals(20.0, back.getDoubleExtra("1", 0), 0.001);
    }

    @Test
    public void refundToACardHandsBackTheChosenCard() throws Exception {
        com.talvonia.tryshopping.xsdkoperation.entity.member.card.Bean_DataLine_memberCardDetial cards = new com.talvonia.tryshopping.xsdkoperation.entity.member.card.Bean_DataLine_memberCardDetial();
        cards.shoppingAmount = 12;
        cards.serviceAmount = 34;
        // A card whose shopping balance is 12 and service balance is 34, with 50 to refund.
        TuiKuanDialogZCActivity dialog = ScreenKit.open(TuiKuanDialogZCActivity.class, cards, 50.0);
        assertTrue(texts(dialog).toString(), texts(dialog).contains("12.00"));
        dialog.findViewById(R.id.layout_fwCard).performClick();
        // Choosing the service card switches the shown balance from 12.00 to 34.00.
        assertTrue(texts(dialog).toString(), texts(dialog).contains("34.00"));

        dialog.findViewById(R.id.tv_queding).performClick();
        Intent back = shadowOf(dialog).getResultIntent();
        // Confirming hands back the refund amount as "50.00" and the chosen card type in "2".
        assertEquals("50.00", back.getStringExtra("0"));
        assertEquals("ServiceCard", back.getStringExtra("2"));
    }

    @Test
    public void refundResultShowsTheAmountsAndOpensTheReturn() throws Exception {
        // The print settings reply, with isPrint 0, is read when the result screen opens.
        StartRunner.put(folder.getRoot(), "/retail-order-front/app/Business/config/printset/get", "{\"ResultInt\":0,\"printSet\":{\"isPrint\":0,\"quantity\":1}}");
        // Opens the result with 100, 80, the refund id "R-1" and 20; 80 + 20 make the 100.
        TuiKuanResultActivity done = ScreenKit.open(TuiKuanResultActivity.class, 100.0, 80.0, "R-1", 20.0);
        // Waiting on the logged print settings call shows the screen has finished its start-up
        // request.
        idleUntil(() -> backend.requests.contains("POST /retail-order-front/app/Business/config/printset/get"));
        List<String> shown = texts(done);
        assertTrue(shown.toString(), shown.contains("¥100.00") && shown.contains("80.00") && shown.contains("20.00"));

        done.findViewById(R.id.ll_orderDetail).performClick();
        Intent detail = shadowOf(done).getNextStartedActivity();
        assertEquals(com.talvonia.tryshopping.ui.exchange.ExchangeDetailVer2Activity.class.getName(), detail.getComponent().getClassName());
        // The order detail row opens the exchange detail with the refund id in "0".
        assertEquals("R-1", detail.getStringExtra("0"));
    }
}
