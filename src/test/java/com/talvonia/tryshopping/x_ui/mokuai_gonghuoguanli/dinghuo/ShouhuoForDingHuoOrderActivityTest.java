package com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.dinghuo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.ScreenKit;
import com.talvonia.tryshopping.SignedIn;
import com.talvonia.tryshopping.StartRunner;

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

import java.util.List;

import standin.StandInBackend;

/** Receiving an order from the supplier: the lines still to receive, pre-filled in the first unit, booked in. */
@RunWith(RobolectricTestRunner.class)
public class ShouhuoForDingHuoOrderActivityTest {
    private static final String RECEIVE = "/core/app/b2b/order/receiving";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private StandInBackend backend;

    @Before
    public void setUp() throws Exception {
        SignedIn.asGuide("tester");
        backend = ScreenKit.backend(folder.getRoot());
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void receivesTheRemainingQuantityInTheFirstUnit() throws Exception {
        StartRunner.put(folder.getRoot(), "/b2b/order/detail", "{\"ResultInt\":0,\"receivingDefaultQty\":\"1\",\"orderInfo\":{"
                + "\"orderDocTypeName\":\"普通订货\",\"remark\":\"放门口\",\"items\":["
                + "{\"orderItemId\":\"d1\",\"itemName\":\"矿泉水\",\"unit\":\"瓶\",\"baseDeQuantity\":24,\"baseReQuantity\":6,"
                + "\"unitList\":[{\"unitName\":\"箱\",\"unitRate\":12}]},"
                + "{\"orderItemId\":\"d2\",\"itemName\":\"可乐\",\"unit\":\"瓶\",\"baseDeQuantity\":5,\"baseReQuantity\":5}]}}");
        Activity activity = Robolectric.buildActivity(ShouhuoForDingHuoOrderActivity.class,
                new Intent().putExtra("0", "TAG_Detail_Order_dinghuo").putExtra("1", "o1")).setup().get();
        ScreenKit.idleUntil(() -> ScreenKit.texts(activity).contains("矿泉水"));
        List<String> texts = ScreenKit.texts(activity);
        assertTrue(texts.toString(), texts.contains("普通订货"));
        assertFalse(texts.toString(), texts.contains("可乐"));

        activity.findViewById(R.id.tv_submit).performClick();
        ScreenKit.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        JSONObject sent = new JSONObject(backend.bodies.get(RECEIVE));
        assertEquals("o1", sent.getString("orderId"));
        assertEquals("放门口", sent.getString("remark"));
        JSONArray lines = sent.getJSONArray("lines");
        assertEquals(1, lines.length());
        assertEquals("d1", lines.getJSONObject(0).getString("orderItemId"));
        assertEquals(1.5, lines.getJSONObject(0).getDouble("quantity"), 0.0001);
        assertEquals("箱", lines.getJSONObject(0).getString("unit"));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(DingHuoOrderListActivity.class.getName(), next.getComponent().getClassName());
    }
}
