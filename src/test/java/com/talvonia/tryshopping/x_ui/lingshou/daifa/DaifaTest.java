/*
 * Tests the screens for orders shipped on the shop's behalf under Robolectric: the list opening a
 * detail, and the detail showing its goods and cancelling the order. Replies are put under a
 * temporary folder before each screen is built, and the bodies the screens send are read from
 * backend.bodies by path. The detail's goods, its pop menu entries and its menu list are reached
 * through the activity's own fields.
 */
package com.talvonia.tryshopping.x_ui.lingshou.daifa;

import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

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
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import standin.StandInBackend;

import static com.talvonia.tryshopping.ScreenKit.idleUntil;
import static com.talvonia.tryshopping.ScreenKit.tapRow;
import static com.talvonia.tryshopping.ScreenKit.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Orders shipped on the shop's behalf: the list, an order's detail with its goods, and cancelling it. */
@RunWith(RobolectricTestRunner.class)
public class DaifaTest {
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
    public void listShowsTheOrdersAndOpensTheTappedOne() throws Exception {
        // supplyingWay 1 and 2 carry no labels in the reply; the list is expected to show them as
        // 品牌 and 门店.
        StartRunner.put(folder.getRoot(), "/retail/app/sales/hq/comp/list", "{\"code\":\"200\",\"data\":{\"pageIndex\":1,\"pageCount\":1,\"content\":["
                + "{\"id\":\"H-1\",\"orderNo\":\"DF0001\",\"statusName\":\"待发货\",\"orderTypeName\":\"零售代发\",\"supplyingWay\":1,\"totalQuantity\":3},"
                + "{\"id\":\"H-2\",\"orderNo\":\"DF0002\",\"statusName\":\"已发货\",\"orderTypeName\":\"零售代发\",\"supplyingWay\":2,\"totalQuantity\":1}]}}");

        DaifaListActivity list = Robolectric.buildActivity(DaifaListActivity.class, new Intent()).setup().get();
        idleUntil(() -> texts(list).contains("DF0001"));
        // Row 1 is the second order, whose id H-2 goes into the detail intent under extra "0".
        // Tapping only starts the detail, so the list texts read afterwards are unchanged.
        tapRow(list, 1);

        List<String> shown = texts(list);
        assertTrue(shown.toString(), shown.contains("品牌"));
        assertTrue(shown.toString(), shown.contains("DF0002"));
        assertTrue(shown.toString(), shown.contains("门店"));
        Intent opened = shadowOf(list).getNextStartedActivity();
        assertEquals(DaifaDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("H-2", opened.getStringExtra("0"));
    }

    @Test
    public void detailShowsTheGoodsAndCancelsTheOrder() throws Exception {
        // sourceOrderId appears only in this reply, and it must come back in the cancel body.
        StartRunner.put(folder.getRoot(), "/retail/app/sales/hq/detail", "{\"code\":\"200\",\"data\":{\"id\":\"H-1\",\"orderNo\":\"DF0001\",\"status\":0,"
                + "\"statusName\":\"待发货\",\"orderTypeName\":\"零售代发\",\"supplyingWay\":1,\"sourceOrderId\":\"O-1\",\"remark\":\"加急\","
                + "\"address\":{\"consignee\":\"张三\",\"phone\":\"13800000000\",\"address\":\"人民路1号\",\"deliveryType\":\"ps\"},"
                + "\"orderDetail\":{\"createName\":\"tester\",\"memberName\":\"张三\",\"memberPhone\":\"13800000000\"}}}");
        StartRunner.put(folder.getRoot(), "/retail/app/sales/hq/detail/items", "{\"code\":\"200\",\"data\":{\"pageIndex\":1,\"pageCount\":1,\"totalCount\":2,\"content\":["
                + "{\"itemName\":\"绿茶\",\"unit\":\"瓶\",\"itemUnit\":\"瓶\",\"itemQuantity\":2,\"quantity\":2,\"salePrice\":5,\"realPrice\":5},"
                + "{\"itemName\":\"红茶\",\"unit\":\"瓶\",\"itemUnit\":\"瓶\",\"itemQuantity\":1,\"quantity\":1,\"salePrice\":6,\"realPrice\":6}]}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DaifaDetailActivity.class).putExtra("0", "H-1");
        DaifaDetailActivity detail = Robolectric.buildActivity(DaifaDetailActivity.class, intent).setup().get();
        // The wait is on the activity's item list rather than on a text, and passes once both
        // goods from detail/items are loaded.
        idleUntil(() -> detail.list.size() == 2);
        ScreenKit.list(detail);

        List<String> shown = texts(detail);
        assertTrue(shown.toString(), shown.contains("DF0001"));
        // The consignee and phone are joined as the name followed by the phone in parentheses.
        assertTrue(shown.toString(), shown.contains("张三(13800000000)"));
        assertTrue(shown.toString(), shown.contains("人民路1号"));
        assertTrue(shown.toString(), shown.contains("红茶"));
        // The items request is keyed by the same id as the detail.
        assertEquals("H-1", new JSONObject(backend.bodies.get("/retail/app/sales/hq/detail/items")).getString("id"));

        detail.findViewById(R.id.x_titlebar_right_iv).performClick();
        // Entry 1 of the menu is 确认配送. Entry 0, tapped next, leads through the confirm dialog to
        // the cancel path.
        assertEquals("确认配送", detail.list_pop.get(1));
        ScreenKit.tapRowOf(detail.listview_pop, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The dialog's positive button sends the cancel, and the wait passes once its body
        // arrives.
        idleUntil(() -> backend.bodies.containsKey("/retail/app/sales/hq/cancel"));
        JSONObject sent = new JSONObject(backend.bodies.get("/retail/app/sales/hq/cancel"));
        assertEquals("H-1", sent.getString("id"));
        // Both ids in the cancel body come from the detail reply: id H-1 and sourceOrderId O-1.
        assertEquals("O-1", sent.getString("sourceOrderId"));
    }
}
