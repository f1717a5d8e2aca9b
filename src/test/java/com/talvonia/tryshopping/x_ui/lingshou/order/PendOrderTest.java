package com.talvonia.tryshopping.x_ui.lingshou.order;

import android.content.Intent;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.ScreenKit;
import com.talvonia.tryshopping.SignedIn;
import com.talvonia.tryshopping.StartRunner;
import com.talvonia.tryshopping.util.PreferenceUtil;
import com.talvonia.tryshopping.x_ui.lingshou.order_pending.POrderListActivity;
import com.talvonia.tryshopping.x_ui.shopcart.SubmitXDSYOrderActivity;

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

import java.util.List;

import standin.StandInBackend;

import static com.talvonia.tryshopping.ScreenKit.idleUntil;
import static com.talvonia.tryshopping.ScreenKit.tapRow;
import static com.talvonia.tryshopping.ScreenKit.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Hung (pending) orders: the list the backend sends, opening one, and taking it back to the cashier. */
@RunWith(RobolectricTestRunner.class)
public class PendOrderTest {
    /**
     * Each test gets a fresh folder, passed to both the backend and StartRunner.put.
     */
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
        // If start() failed before the assignment, backend is still null when @After runs.
        if (backend != null) backend.stop();
    }

    @Test
    public void listShowsThePendingOrdersAndOpensOne() throws Exception {
        // One pending order on a single page; takeCardNo A12 should appear in its row.
        StartRunner.put(folder.getRoot(), "/retail/app/PendOrder/List", "{\"code\":\"200\",\"PageIndex\":1,\"PageCount\":1,"
                + "\"DataLine\":[{\"orderId\":\"P-1\",\"orderNo\":\"GD0001\",\"orderStatusName\":\"未收银\",\"docTypeName\":\"零售\","
                + "\"memberName\":\"张三\",\"realMoney\":66.0,\"source\":\"tester\",\"orderDate\":\"2026-12-17 09:00\",\"takeCardNo\":\"A12\"}]}");

        POrderListActivity list = Robolectric.buildActivity(POrderListActivity.class, new Intent()).setup().get();
        idleUntil(() -> texts(list).contains("GD0001"));

        List<String> shown = texts(list);
        assertTrue(shown.toString(), shown.contains("GD0001"));
        assertTrue(shown.toString(), shown.contains("66.0"));
        assertTrue(shown.toString(), shown.contains("A12"));
        // the default filter: orders not yet cashed and not yet taken
        String sent = backend.bodies.get("/retail/app/PendOrder/List");
        // Only the presence of both filter fields in the body is checked, not their values.
        assertTrue(sent, sent.contains("o.OrderStatus") && sent.contains("o.take_status"));

        tapRow(list, 0);
        Intent opened = shadowOf(list).getNextStartedActivity();
        assertEquals(PendOrderDetailActivity.class.getName(), opened.getComponent().getClassName());
        // The tapped row's orderId reaches the pending detail under the extra key "0".
        assertEquals("P-1", opened.getStringExtra("0"));
    }

    @Test
    public void detailTakesTheOrderBackToTheCashier() throws Exception {
        StartRunner.put(folder.getRoot(), "/retail/app/PendOrder/Detail", "{\"ResultInt\":0,"
                + "\"order\":{\"orderId\":\"P-1\",\"orderNo\":\"GD0001\",\"orderStatus\":\"NP\",\"payStatusName\":\"未收银\","
                + "\"docType\":\"Retail\",\"deliveryType\":\"xcth\",\"expressFee\":0,\"realMoney\":66.0,\"remark\":\"稍后取\"},"
                + "\"member\":{\"memberName\":\"张三\",\"phone\":\"13800000000\"},\"delivery\":{},\"orderItem\":[]}");

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PendOrderDetailActivity.class).putExtra("0", "P-1");
        PendOrderDetailActivity detail = Robolectric.buildActivity(PendOrderDetailActivity.class, intent).setup().get();
        idleUntil(() -> texts(detail).contains("GD0001"));

        List<String> shown = texts(detail);
        assertTrue(shown.toString(), shown.contains("GD0001"));
        assertTrue(shown.toString(), shown.contains("张三(13800000000)"));
        assertTrue(shown.toString(), shown.contains("稍后取"));

        // The take-back action is the first popup entry, so it is tapped by row 0 rather than
        // found by label.
        detail.findViewById(R.id.x_titlebar_right_iv).performClick();
        ScreenKit.tapRowOf(detail.listview_pop, 0);
        // The cashier screen starts only after the takeById reply, so the test waits for the
        // start.
        idleUntil(() -> shadowOf(detail).peekNextStartedActivity() != null);

        // The take-back request names the order as pendId, not orderId.
        assertEquals("P-1", new JSONObject(backend.bodies.get("/retail/app/sales/pend/takeById")).getString("pendId"));
        Intent cashier = shadowOf(detail).getNextStartedActivity();
        assertNotNull(cashier);
        assertEquals(SubmitXDSYOrderActivity.class.getName(), cashier.getComponent().getClassName());
        // The pending id is also kept in the PENDID preference, where the cashier screen can read
        // it.
        assertEquals("P-1", PreferenceUtil.getString("PENDID"));
    }
}
