package com.talvonia.tryshopping.x_ui.pay;

import android.content.Intent;

import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.ScreenKit;
import com.talvonia.tryshopping.SignedIn;
import com.talvonia.tryshopping.StartRunner;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import standin.StandInBackend;

import static com.talvonia.tryshopping.ScreenKit.idleUntil;
import static com.talvonia.tryshopping.ScreenKit.tapRow;
import static com.talvonia.tryshopping.ScreenKit.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Paying a confirmed cart: the pay ways offered, and "pay later" placing the order unpaid. */
@RunWith(RobolectricTestRunner.class)
public class PayTypeListActivityTest {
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
    public void payLaterPlacesTheOrderAndGoesHome() throws Exception {
        StartRunner.put(folder.getRoot(), "/retail-pay-front/app/Common/AppCode/PayType", "{\"code\":\"200\",\"DataLine\":["
                + "{\"code\":\"other\",\"name\":\"稍后支付\",\"status\":\"Y\",\"isSystem\":1},"
                + "{\"code\":\"CashPay\",\"name\":\"现金\",\"status\":\"Y\",\"isSystem\":1},"
                + "{\"code\":\"AliPay\",\"name\":\"停用的\",\"status\":\"N\",\"isSystem\":1}]}");
        StartRunner.put(folder.getRoot(), "/retail-order-front/app/sales/order/add",
                "{\"code\":\"200\",\"data\":{\"orderId\":\"O-9\",\"orderNo\":\"XS0009\"}}");

        // as the confirm order screen sends it: a retail order of 90, no member, no coupons
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayTypeListActivity.class)
                .putExtra("0", "TAG_Add_New_XiaDan_XiaoShou").putExtra("1", 90.0).putExtra("3", false)
                .putExtra("4", 0.0).putExtra("6", false);
        PayTypeListActivity screen = Robolectric.buildActivity(PayTypeListActivity.class, intent).setup().get();
        idleUntil(() -> texts(screen).contains("现金"));

        List<String> shown = texts(screen);
        assertTrue(shown.toString(), shown.contains("稍后支付"));
        assertTrue(shown.toString(), shown.contains("现金"));
        assertTrue(shown.toString(), !shown.contains("停用的"));

        tapRow(screen, 0);
        idleUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);

        assertTrue(backend.requests.toString(), backend.requests.contains("POST /retail-order-front/app/sales/order/add"));
        String sent = backend.bodies.get("/retail-order-front/app/sales/order/add");
        assertTrue(sent, sent.contains("\"other\""));
        Intent home = shadowOf(screen).getNextStartedActivity();
        assertNotNull(home);
        assertEquals(App.getMainClass().getName(), home.getComponent().getClassName());
    }
}
