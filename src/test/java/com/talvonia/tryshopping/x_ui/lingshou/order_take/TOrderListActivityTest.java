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

import standin.StandInBackend;

import static com.talvonia.tryshopping.ScreenKit.idleUntil;
import static com.talvonia.tryshopping.ScreenKit.tapRow;
import static com.talvonia.tryshopping.ScreenKit.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The take (delivery) order list: the take orders the backend sends, and opening one. */
@RunWith(RobolectricTestRunner.class)
public class TOrderListActivityTest {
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
    public void showsTheTakeOrdersAndOpensOne() throws Exception {
        StartRunner.put(folder.getRoot(), "/retail/app/Business/Order/DeliveryList", "{\"code\":\"200\",\"PageIndex\":1,\"PageCount\":1,"
                + "\"DataLine\":[{\"deliveryId\":\"D-1\",\"deliveryNo\":\"TH0001\",\"deliveryStatusName\":\"已提货\","
                + "\"deliveryTypeName\":\"到店自提\",\"totalQuantity\":3,\"source\":\"tester\",\"deliveryDate\":\"2026-12-17\"}]}");

        TOrderListActivity list = Robolectric.buildActivity(TOrderListActivity.class, new Intent()).setup().get();
        idleUntil(() -> texts(list).contains("TH0001"));

        List<String> shown = texts(list);
        assertTrue(shown.toString(), shown.contains("TH0001"));
        assertTrue(shown.toString(), shown.contains("到店自提"));
        assertTrue(shown.toString(), shown.contains("3"));
        JSONObject sent = new JSONObject(backend.bodies.get("/retail/app/Business/Order/DeliveryList"));
        assertEquals(1, sent.getInt("pageIndex"));

        tapRow(list, 0);
        Intent opened = shadowOf(list).getNextStartedActivity();
        assertEquals(DeliveryDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("D-1", opened.getStringExtra("0"));
    }
}
