package com.talvonia.tryshopping.x_ui.caigou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.SignedIn;
import com.talvonia.tryshopping.StartRunner;
import com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.SupplyKit;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import standin.StandInBackend;

/** Receiving goods against a purchase order: the outstanding lines are shown and booked in. */
@RunWith(RobolectricTestRunner.class)
public class CaiGouOrderDetailShouHuoActivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private StandInBackend backend;

    @Before
    public void setUp() throws Exception {
        SignedIn.asGuide("tester");
        backend = SupplyKit.backend(folder.getRoot());
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void receivesTheOutstandingQuantityOfTheOpenLines() throws Exception {
        StartRunner.put(folder.getRoot(), "/core/app/GoodsIn/Order/Detail", "{\"ResultInt\":0,\"orderData\":{"
                + "\"typeName\":\"普通采购\",\"whsName\":\"主仓\",\"supplierName\":\"甲供应商\",\"remark\":\"加急\",\"items\":["
                + "{\"orderItemId\":\"i1\",\"itemName\":\"螺丝\",\"itemUnit\":\"盒\",\"itemQuantity\":10,\"unitInQuantity\":4,\"dealPrice\":2.5},"
                + "{\"orderItemId\":\"i2\",\"itemName\":\"钉子\",\"itemUnit\":\"盒\",\"itemQuantity\":5,\"unitInQuantity\":5,\"dealPrice\":1}]}}");
        Intent intent = new Intent().putExtra("0", "TAG_CaiGouOrder_shouhuo").putExtra("1", "P1").putExtra("2", 2);
        Activity activity = Robolectric.buildActivity(CaiGouOrderDetailShouHuoActivity.class, intent).setup().get();
        List<String> texts = SupplyKit.waitFor(activity, "甲供应商");
        assertTrue(texts.toString(), texts.contains("螺丝"));
        assertFalse(texts.toString(), texts.contains("钉子"));
        JSONObject asked = new JSONObject(backend.bodies.get("/core/app/GoodsIn/Order/Detail"));
        assertEquals("P1", asked.getString("orderId"));

        activity.findViewById(R.id.tv_submit).performClick();
        for (int i = 0; i < 100 && backend.bodies.get("/core/app/GoodsIn/Order/WhsIn") == null; i++) {
            idle();
        }
        idle();
        JSONObject sent = new JSONObject(backend.bodies.get("/core/app/GoodsIn/Order/WhsIn"));
        assertEquals("P1", sent.getString("orderId"));
        assertEquals("加急", sent.getString("remark"));
        JSONArray items = sent.getJSONArray("items");
        assertEquals(1, items.length());
        assertEquals("i1", items.getJSONObject(0).getString("orderItemId"));
        assertEquals(6, items.getJSONObject(0).getDouble("quantity"), 0.001);
        assertEquals(2.5, items.getJSONObject(0).getDouble("purchasePrice"), 0.001);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(CaigouOrderListActivity.class.getName(), next.getComponent().getClassName());
    }

    private static void idle() throws InterruptedException {
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

}
