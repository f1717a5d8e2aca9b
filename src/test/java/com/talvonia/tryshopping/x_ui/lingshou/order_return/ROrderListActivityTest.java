package com.talvonia.tryshopping.x_ui.lingshou.order_return;

import android.content.Intent;

import com.talvonia.tryshopping.ScreenKit;
import com.talvonia.tryshopping.SignedIn;
import com.talvonia.tryshopping.StartRunner;
import com.talvonia.tryshopping.ui.exchange.ExchangeDetailVer2Activity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import standin.StandInBackend;

import static com.talvonia.tryshopping.ScreenKit.idleUntil;
import static com.talvonia.tryshopping.ScreenKit.tapRow;
import static com.talvonia.tryshopping.ScreenKit.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Retail returns: the returns the backend sends, and opening one. */
@RunWith(RobolectricTestRunner.class)
public class ROrderListActivityTest {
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
    public void showsTheReturnsAndOpensTheTappedOne() throws Exception {
        // The second return has no memberName or memberPhone, which exercises the placeholder the
        // row shows for a missing member.
        StartRunner.put(folder.getRoot(), "/retail/app/Business/newRefund/List", "{\"code\":\"200\",\"PageIndex\":1,\"PageCount\":1,\"DataLine\":["
                + "{\"id\":\"R-1\",\"refundNo\":\"TH0001\",\"refundStatusName\":\"已完成\",\"rgTypeName\":\"零售退货\",\"memberName\":\"张三\",\"memberPhone\":\"13800000000\",\"totalMoney\":19.8},"
                + "{\"id\":\"R-2\",\"refundNo\":\"TH0002\",\"refundStatusName\":\"待退款\",\"rgTypeName\":\"零售退货\",\"totalMoney\":5.0,\"createName\":\"李四\"}]}");

        ROrderListActivity list = Robolectric.buildActivity(ROrderListActivity.class, new Intent()).setup().get();
        idleUntil(() -> texts(list).contains("TH0001"));
        // The row is tapped before the texts are read; the started intent is read last.
        tapRow(list, 1);

        List<String> shown = texts(list);
        assertTrue(shown.toString(), shown.contains("张三(13800000000)"));
        assertTrue(shown.toString(), shown.contains("19.8"));
        assertTrue(shown.toString(), shown.contains("TH0002"));
        // This placeholder is what the second row shows in place of the missing member.
        assertTrue(shown.toString(), shown.contains("(空)"));
        JSONObject sent = new JSONObject(backend.bodies.get("/retail/app/Business/newRefund/List"));
        // The first load asks for the newOrder sort field, the same default the sales order list
        // uses.
        assertEquals("newOrder", sent.getString("orderField"));
        Intent opened = shadowOf(list).getNextStartedActivity();
        assertEquals(ExchangeDetailVer2Activity.class.getName(), opened.getComponent().getClassName());
        // Row 1's id, R-2, reaches the exchange detail screen under the extra key "0".
        assertEquals("R-2", opened.getStringExtra("0"));
    }
}
