package com.talvonia.tryshopping.x_ui.picker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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

import java.util.List;

import standin.StandInBackend;

/** Pick orders: the list as loaded, and a pick order's detail with its goods. */
@RunWith(RobolectricTestRunner.class)
public class PickTest {
    /**
     * The same temporary root goes to the backend and to every StartRunner.put, which ties the
     * answers to this test's backend.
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
        backend.stop();
    }

    @Test
    public void listShowsThePickOrders_andADetailShowsItsGoods() throws Exception {
        StartRunner.put(folder.getRoot(), "/product/whsOut/picking/list", "{\"code\":\"200\",\"PageIndex\":1,\"PageCount\":1,\"DataLine\":["
                + "{\"whsId\":\"w-1\",\"whsNo\":\"JP0001\",\"whsStatusName\":\"待拣配\",\"whsTypeName\":\"拣配出库\",\"totalQuantity\":6,\"createName\":\"小王\"},"
                + "{\"whsId\":\"w-2\",\"whsNo\":\"JP0002\",\"whsStatusName\":\"已完成\",\"whsTypeName\":\"拣配入库\",\"totalQuantity\":2,\"createName\":\"小李\"}]}");
        Activity list = Robolectric.buildActivity(PickListActivity.class).setup().get();
        // The list loads asynchronously, so the test waits for the first order number before it
        // reads any texts.
        ScreenKit.idleUntil(() -> ScreenKit.texts(list).contains("JP0001"));
        ScreenKit.list(list);
        List<String> texts = ScreenKit.texts(list);
        assertTrue(texts.toString(), texts.containsAll(List.of("待拣配", "拣配出库", "6", "JP0002", "已完成", "小李")));

        // Row 1 is the second order, so extra "0" of the started intent must be its whsId, w-2.
        ScreenKit.tapRow(list, 1);
        Intent opened = shadowOf(list).getNextStartedActivity();
        assertEquals(PickDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("w-2", opened.getStringExtra("0"));

        StartRunner.put(folder.getRoot(), "/product/whsOut/picking/detail", "{\"code\":\"200\",\"PageIndex\":1,\"PageCount\":1,"
                + "\"DataJson\":{\"whsNo\":\"JP0002\",\"whsStatusName\":\"已完成\",\"whsTypeName\":\"拣配入库\",\"whsName\":\"主仓\","
                + "\"totalQuantity\":2,\"createName\":\"小李\"},\"DataLine\":[{\"itemName\":\"矿泉水\",\"specName\":\"500ml\",\"quantity\":2}]}");
        // Building the detail screen from the captured intent gives it the same extras the tap
        // would have passed.
        Activity detail = Robolectric.buildActivity(PickDetailActivity.class, opened).setup().get();
        ScreenKit.idleUntil(() -> ScreenKit.texts(detail).contains("主仓"));
        ScreenKit.list(detail);
        texts = ScreenKit.texts(detail);
        // The single goods line has quantity 2, which is shown as "x2".
        assertTrue(texts.toString(), texts.containsAll(List.of("JP0002", "拣配入库", "小李", "矿泉水", "500ml", "x2")));
        // The detail request body must carry the picked id w-2, and the body itself is the failure
        // message.
        assertTrue(backend.bodies.get("/product/whsOut/picking/detail"), backend.bodies.get("/product/whsOut/picking/detail").contains("w-2"));
    }
}
