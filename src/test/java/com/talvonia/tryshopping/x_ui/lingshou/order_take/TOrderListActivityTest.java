/*
 * Drives the take-order screens against a local backend. Each test sets a canned JSON reply per
 * request path with StartRunner.put and builds an activity with Robolectric. It waits with
 * idleUntil until the reply reaches the views, then checks the shown texts, the request bodies the
 * backend recorded by path, and the intent or result the screen produced. start signs in and
 * starts the backend on the test's temporary folder before each test, and stop shuts the backend
 * down afterwards.
 */
package com.talvonia.tryshopping.x_ui.lingshou.order_take;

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

import java.util.List;

import androidx.recyclerview.widget.RecyclerView;

import standin.StandInBackend;

import static com.talvonia.tryshopping.ScreenKit.idleUntil;
import static com.talvonia.tryshopping.ScreenKit.tapRow;
import static com.talvonia.tryshopping.ScreenKit.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The take (delivery) order list: the take orders the backend sends, opening one, picking up an order's goods, the orders waiting to be delivered, and a delivered document returned whole. */
@RunWith(RobolectricTestRunner.class)
public class TOrderListActivityTest {
    /**
     * A fresh folder for each test, handed to StartRunner.put and ScreenKit.backend, so replies
     * set in one test are not seen by the next.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private StandInBackend backend;

    @Before
    public void start() throws Exception {
        // Signs in as a guide before any screen is built, so every screen starts with a signed-in
        // user.
        SignedIn.asGuide("tester");
        backend = ScreenKit.backend(folder.getRoot());
    }

    @After
    public void stop() {
        // The null check keeps stop from failing when start threw before the backend was assigned,
        // which would hide the first error.
        if (backend != null) backend.stop();
    }

    @Test
    public void showsTheTakeOrdersAndOpensOne() throws Exception {
        // One take order comes back; its number, delivery type and total quantity are expected
        // among the list's texts.
        StartRunner.put(folder.getRoot(), "/retail/app/Business/Order/DeliveryList", "{\"code\":\"200\",\"PageIndex\":1,\"PageCount\":1,"
                + "\"DataLine\":[{\"deliveryId\":\"D-1\",\"deliveryNo\":\"TH0001\",\"deliveryStatusName\":\"已提货\","
                + "\"deliveryTypeName\":\"到店自提\",\"totalQuantity\":3,\"source\":\"tester\",\"deliveryDate\":\"2026-12-17\"}]}");

        TOrderListActivity list = Robolectric.buildActivity(TOrderListActivity.class, new Intent()).setup().get();
        // The reply arrives asynchronously, so reading the texts straight after setup would find
        // an empty list.
        idleUntil(() -> texts(list).contains("TH0001"));

        List<String> shown = texts(list);
        assertTrue(shown.toString(), shown.contains("TH0001"));
        assertTrue(shown.toString(), shown.contains("到店自提"));
        // The total quantity 3 is expected as the bare text "3", with no decimal part.
        assertTrue(shown.toString(), shown.contains("3"));
        JSONObject sent = new JSONObject(backend.bodies.get("/retail/app/Business/Order/DeliveryList"));
        // The list asks for the first page with the key pageIndex, while the reply carries
        // PageIndex.
        assertEquals(1, sent.getInt("pageIndex"));

        // Tapping row 0 opens the detail screen for D-1, which is passed as the string extra "0".
        tapRow(list, 0);
        Intent opened = shadowOf(list).getNextStartedActivity();
        assertEquals(DeliveryDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("D-1", opened.getStringExtra("0"));
    }

    @Test
    public void pickUpNeedsGoodsAndSendsTheWholeRemainder() throws Exception {
        // Two goods are on the order: 毛巾 has 2 ordered and no delivered quantity, and 牙刷 has 3
        // ordered and 1 delivered, so 2 of each remain.
        StartRunner.put(folder.getRoot(), "/retail/app/Business/Order/ToDelivery", "{\"ResultInt\":0,"
                + "\"order\":{\"orderId\":\"O-1\",\"orderNo\":\"XS0001\",\"deliveryType\":\"xcth\",\"payStatus\":\"YP\",\"orderStatus\":\"NT\",\"docType\":\"Retail\"},"
                + "\"member\":{},\"delivery\":{},\"send\":{},\"orderItem\":["
                + "{\"id\":\"I1\",\"itemName\":\"毛巾\",\"specId\":\"G1\",\"quantity\":2,\"realPrice\":10,\"unit\":\"条\",\"itemUnit\":\"条\"},"
                + "{\"id\":\"I2\",\"itemName\":\"牙刷\",\"specId\":\"G2\",\"quantity\":3,\"deliveryQuantity\":1,\"realPrice\":5,\"unit\":\"支\",\"itemUnit\":\"支\"}]}");
        // The confirm reply's deliveryId is what the screen hands back as its result.
        StartRunner.put(folder.getRoot(), "/retail/app/Business/Order/DeliveryConfirm", "{\"ResultInt\":0,\"deliveryId\":\"D-1\"}");
        ConfirmDeliveryActivity screen = Robolectric.buildActivity(ConfirmDeliveryActivity.class,
                ConfirmDeliveryActivity.createIntent(org.robolectric.RuntimeEnvironment.getApplication(), "O-1", "XTiHuoPeiSong")).setup().get();
        idleUntil(() -> texts(screen).contains("XS0001"));
        // The screen is laid out before its texts are read, so the goods rows count toward them.
        ScreenKit.layOut(screen);
        assertTrue(texts(screen).toString(), texts(screen).contains("牙刷"));

        // Submitting with no goods picked shows the 提货商品不能为空 toast, and the 全部提货 option is still
        // offered.
        screen.findViewById(com.talvonia.tryshopping.R.id.tv_submit_delivery).performClick();
        assertEquals("提货商品不能为空", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertTrue(texts(screen).toString(), texts(screen).contains("全部提货"));
        // Runs the pending main-thread work before select-all is tapped.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        screen.findViewById(com.talvonia.tryshopping.R.id.layout_selectAll).performClick();
        screen.findViewById(com.talvonia.tryshopping.R.id.tv_submit_delivery).performClick();
        // The screen finishes only after the confirm reply comes back, so the test waits for it
        // before reading the recorded body.
        idleUntil(() -> screen.isFinishing());
        JSONObject sent = new JSONObject(backend.bodies.get("/retail/app/Business/Order/DeliveryConfirm"));
        assertEquals("O-1", sent.getString("orderId"));
        assertEquals(2.0, sent.getJSONArray("orderItems").getJSONObject(0).getDouble("quantity"), 0.001);
        assertEquals("I2", sent.getJSONArray("orderItems").getJSONObject(1).getString("oItemId"));
        assertEquals(2.0, sent.getJSONArray("orderItems").getJSONObject(1).getDouble("quantity"), 0.001);
        assertEquals("D-1", shadowOf(screen).getResultIntent().getStringExtra("0"));
    }

    @Test
    public void ordersToDeliverListAndOpenTheirPickUp() throws Exception {
        // Two orders are waiting; the second one, O-2, is the one the test taps.
        StartRunner.put(folder.getRoot(), "/retail-order-front/app/Business/Order/List", "{\"ResultInt\":0,\"PageIndex\":1,\"PageCount\":1,\"DataLine\":["
                + "{\"orderId\":\"O-1\",\"orderNo\":\"XS0001\",\"payStatusName\":\"已收银\",\"orderStatusName\":\"待提货\"},"
                + "{\"orderId\":\"O-2\",\"orderNo\":\"XS0002\",\"payStatusName\":\"已收银\",\"orderStatusName\":\"待配送\"}]}");
        SelectDeliveryOrderActivity orders = Robolectric.buildActivity(SelectDeliveryOrderActivity.class, new Intent()).setup().get();
        idleUntil(() -> texts(orders).contains("XS0002"));
        tapRow(orders, 1);
        Intent pickUp = shadowOf(orders).getNextStartedActivity();
        assertEquals(ConfirmDeliveryActivity.class.getName(), pickUp.getComponent().getClassName());
        // This screen passes the order id under the extra "id", not "0".
        assertEquals("O-2", pickUp.getStringExtra("id"));
    }

    @Test
    public void deliveredDocumentShowsItsGoodsAndIsReturnedWhole() throws Exception {
        // Stores the refund function codes under the key funs before the detail is built, because
        // the refund entry in its menu is used further down.
        com.talvonia.tryshopping.util.PreferenceUtil.setString("funs", "[{\"funCode\":\"sales:refund:add\"},{\"funCode\":\"sales:refund:part\"}]");
        StartRunner.put(folder.getRoot(), "/retail/app/Business/Order/DeliveryDetail", "{\"ResultInt\":0,"
                + "\"order\":{\"orderId\":\"O-1\",\"orderNo\":\"XS0001\",\"payStatus\":\"YP\",\"docType\":\"Retail\"},"
                + "\"delivery\":{\"deliveryId\":\"D-1\",\"deliveryNo\":\"TH0001\",\"deliveryStatus\":\"Y\",\"deliveryStatusName\":\"已提货\",\"deliveryType\":\"xcth\",\"remark\":\"门店自提\"},"
                + "\"member\":{\"memberName\":\"张三\",\"phone\":\"13800000000\"},"
                + "\"orderItem\":[{\"itemName\":\"毛巾\",\"skuBarcode\":\"6901\",\"quantity\":2},{\"itemName\":\"牙刷\",\"skuBarcode\":\"6902\",\"quantity\":1}]}");
        DeliveryDetailActivity detail = Robolectric.buildActivity(DeliveryDetailActivity.class, new Intent().putExtra("0", "D-1")).setup().get();
        idleUntil(() -> texts(detail).contains("TH0001"));
        ScreenKit.layOut(detail);
        List<String> shown = texts(detail);
        // The member is shown as the name followed by the phone number in parentheses, and the
        // delivery's remark appears on its own.
        assertTrue(shown.toString(), shown.contains("已提货") && shown.contains("张三(13800000000)") && shown.contains("门店自提") && shown.contains("牙刷"));
        assertEquals("D-1", new JSONObject(backend.bodies.get("/retail/app/Business/Order/DeliveryDetail")).getString("deliveryId"));

        // The title bar's right icon opens a popup menu; tapping row 1 and then the dialog's
        // positive button returns the delivered document.
        detail.findViewById(com.talvonia.tryshopping.R.id.x_titlebar_right_iv).performClick();
        RecyclerView menu = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(com.talvonia.tryshopping.R.id.listView_menu_pop);
        ScreenKit.tapRowOf(menu, 1);
        ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // The refund request is sent asynchronously after the dialog is confirmed, so the test
        // waits until the backend has recorded it.
        idleUntil(() -> backend.bodies.containsKey("/retail/app/Business/Refund/RefundPayByOrder"));
        JSONObject sent = new JSONObject(backend.bodies.get("/retail/app/Business/Refund/RefundPayByOrder"));
        assertEquals("O-1", sent.getString("orderId"));
        assertEquals("D-1", sent.getString("deliveryId"));
    }
}
