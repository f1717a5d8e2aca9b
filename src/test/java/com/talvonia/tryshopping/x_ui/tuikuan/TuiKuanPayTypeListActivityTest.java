package com.talvonia.tryshopping.x_ui.tuikuan;

import android.app.Activity;
import android.content.Intent;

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

/** Refunding returned goods: the refund ways the backend offers, paying one back, and the refund sent. */
@RunWith(RobolectricTestRunner.class)
public class TuiKuanPayTypeListActivityTest {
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
    public void refundsTheReturnedGoodsInCash() throws Exception {
        StartRunner.put(folder.getRoot(), "/retail/app/Business/Refund/PayType", "{\"ResultInt\":0,\"DataLine\":["
                + "{\"code\":\"CashPay\",\"name\":\"现金\",\"status\":\"Y\",\"payAmount\":50,\"isSystem\":1},"
                + "{\"code\":\"AliPay\",\"name\":\"支付宝\",\"status\":\"N\",\"payAmount\":50,\"isSystem\":1}]}");
        StartRunner.put(folder.getRoot(), "/retail/app/Business/Refund/RefundPay",
                "{\"ResultInt\":0,\"totalMoney\":50,\"yMoney\":50,\"wMoney\":0,\"refundId\":\"R-1\"}");

        // as the return confirmation sends it: two pieces at 25 from order O-1
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TuiKuanPayTypeListActivity.class)
                .putExtra("0", "").putExtra("2", "exchange").putExtra("3", "O-1").putExtra("5", "R")
                .putExtra("6", "坏了").putExtra("7", "U1").putExtra("8", 0).putExtra("9", 0)
                .putExtra("16", "[{\"itemId\":\"I1\",\"specId\":\"S1\",\"id\":\"OI1\",\"userSelectQuantity\":2,"
                        + "\"userSelectUnitRate\":1,\"userSelectPrice\":25,\"dealPrice\":25}]");
        TuiKuanPayTypeListActivity screen = Robolectric.buildActivity(TuiKuanPayTypeListActivity.class, intent).setup().get();
        idleUntil(() -> texts(screen).contains("现金"));

        List<String> shown = texts(screen);
        assertTrue(shown.toString(), shown.contains("应退款 ¥50.0"));
        assertTrue(shown.toString(), shown.contains("现金"));
        assertTrue(shown.toString(), !shown.contains("支付宝"));
        assertEquals("O-1", new JSONObject(backend.bodies.get("/retail/app/Business/Refund/PayType")).getString("orderId"));

        tapRow(screen, 0);
        Intent dialog = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(TuiKuanPayDialogActivity.class.getName(), dialog.getComponent().getClassName());
        assertEquals(50.0, dialog.getDoubleExtra("1", 0), 0.001);

        shadowOf(screen).receiveResult(dialog, Activity.RESULT_OK, new Intent().putExtra("0", "50").putExtra("1", 0.0));
        idleUntil(() -> backend.bodies.containsKey("/retail/app/Business/Refund/RefundPay"));
        idleUntil(() -> TuiKuanResultActivity.class.getName().equals(next(screen)));

        assertTrue(backend.requests.toString() + ShadowToast.getTextOfLatestToast(), backend.bodies.containsKey("/retail/app/Business/Refund/RefundPay"));
        JSONObject sent = new JSONObject(backend.bodies.get("/retail/app/Business/Refund/RefundPay"));
        assertEquals("CashPay", sent.getString("payTypeCode"));
        assertEquals(50.0, sent.getDouble("payMoney"), 0.001);
        assertEquals("O-1", sent.getString("orderId"));
        assertEquals("I1", sent.getJSONArray("items").getJSONObject(0).getString("itemId"));
        assertEquals(TuiKuanResultActivity.class.getName(), next(screen));
    }

    private static String next(Activity screen) {
        Intent started = shadowOf(screen).peekNextStartedActivity();
        return started == null ? null : started.getComponent().getClassName();
    }
}
