package com.talvonia.tryshopping.x_ui.lingshou.order;

import android.content.Intent;

import com.talvonia.tryshopping.R;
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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The sales order list: the orders the backend sends, opening one, and its detail. */
@RunWith(RobolectricTestRunner.class)
public class OrderListActivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private StandInBackend backend;

    @Before
    public void start() throws Exception {
        SignedIn.asGuide("tester");
        backend = com.talvonia.tryshopping.ScreenKit.backend(folder.getRoot());
    }

    @After
    public void stop() {
        if (backend != null) backend.stop();
    }

    @Test
    public void showsTheOrdersAndOpensTheTappedOne() throws Exception {
        StartRunner.put(folder.getRoot(), "/retail-order-front/app/Business/Order/List", "{\"code\":\"200\",\"PageIndex\":1,\"PageCount\":1,"
                + "\"DataLine\":[{\"orderId\":\"O-1\",\"orderNo\":\"XS0001\",\"payStatusName\":\"已收银\",\"orderStatusName\":\"已完成\","
                + "\"docTypeName\":\"零售\",\"memberName\":\"张三\",\"memberPhone\":\"13800000000\",\"paidMoney\":88.5,"
                + "\"cashierName\":\"tester\",\"orderDate\":\"2026-12-17 10:00\",\"staffName\":\"李四\"}]}");

        OrderListActivity list = Robolectric.buildActivity(OrderListActivity.class, new Intent()).setup().get();
        idleUntil(() -> texts(list).contains("XS0001"));

        List<String> shown = texts(list);
        assertTrue(shown.toString(), shown.contains("XS0001"));
        assertTrue(shown.toString(), shown.contains("张三(13800000000)"));
        assertTrue(shown.toString(), shown.contains("88.5"));
        assertTrue(shown.toString(), shown.contains("李四"));
        JSONObject sent = new JSONObject(backend.bodies.get("/retail-order-front/app/Business/Order/List"));
        assertEquals(1, sent.getInt("pageIndex"));

        tapRow(list, 0);
        Intent opened = shadowOf(list).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("O-1", opened.getStringExtra("0"));
    }

    @Test
    public void sortsByAmountAndFlipsTheDirection() throws Exception {
        String path = "/retail-order-front/app/Business/Order/List";
        OrderListActivity list = Robolectric.buildActivity(OrderListActivity.class, new Intent()).setup().get();
        idleUntil(() -> backend.bodies.containsKey(path));
        assertEquals("newOrder", new JSONObject(backend.bodies.get(path)).getString("orderField"));

        backend.bodies.remove(path);
        list.findViewById(R.id.tv_desc_price).performClick();
        idleUntil(() -> backend.bodies.containsKey(path));
        JSONObject first = new JSONObject(backend.bodies.get(path));
        assertEquals("amount", first.getString("orderField"));
        assertEquals("desc", first.getString("orderSort"));

        backend.bodies.remove(path);
        list.findViewById(R.id.tv_desc_price).performClick();
        idleUntil(() -> backend.bodies.containsKey(path));
        assertEquals("asc", new JSONObject(backend.bodies.get(path)).getString("orderSort"));
    }

    @Test
    public void tellsTheServersRefusalAndShowsNoOrders() throws Exception {
        StartRunner.put(folder.getRoot(), "/retail-order-front/app/Business/Order/List", "{\"code\":\"55555\",\"msg\":\"门店已停用\"}");

        OrderListActivity list = Robolectric.buildActivity(OrderListActivity.class, new Intent()).setup().get();
        idleUntil(() -> "门店已停用".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals("门店已停用", ShadowToast.getTextOfLatestToast());
        assertTrue(texts(list).toString(), texts(list).contains("还没有零售订单哦~"));
    }

    @Test
    public void detailShowsTheOrderFromTheBackend() throws Exception {
        StartRunner.put(folder.getRoot(), "/retail/app/Business/Order/Detail", "{\"ResultInt\":0,"
                + "\"order\":{\"orderId\":\"O-1\",\"orderNo\":\"XS0001\",\"payStatus\":\"YP\",\"payStatusName\":\"已收银\","
                + "\"orderStatus\":\"Y\",\"orderStatusName\":\"已完成\",\"docType\":\"Retail\",\"createName\":\"tester\",\"remark\":\"送货上门\"},"
                + "\"member\":{\"memberId\":\"M1\",\"memberName\":\"张三\",\"phone\":\"13800000000\"},"
                + "\"guideInfo\":{\"staffName\":\"李四\"},\"depositDeductionInfo\":{},\"orderItem\":[]}");

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class).putExtra("0", "O-1");
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
        idleUntil(() -> texts(detail).contains("XS0001"));

        List<String> shown = texts(detail);
        assertTrue(shown.toString(), shown.contains("XS0001"));
        assertTrue(shown.toString(), shown.contains("张三(13800000000)"));
        assertTrue(shown.toString(), shown.contains("送货上门"));
        assertEquals("O-1", new JSONObject(backend.bodies.get("/retail/app/Business/Order/Detail")).getString("orderId"));
    }
}
