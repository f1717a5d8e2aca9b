package com.talvonia.tryshopping.x_ui.caigou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.SignedIn;
import com.talvonia.tryshopping.StartRunner;
import com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.SupplyKit;

import hyl.xsdk.sdk.api.android.utils.XSharePreferencesUtils;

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

/** The purchase order list: the orders from the backend, sorting by amount, and opening an order. */
@RunWith(RobolectricTestRunner.class)
public class CaigouOrderListActivityTest {
    private static final String LIST = "/core/app/GoodsIn/Order/List";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private StandInBackend backend;

    @Before
    public void setUp() throws Exception {
        SignedIn.asGuide("tester");
        XSharePreferencesUtils.saveBoolean("SP_isShowGoodItemPriceForCaigou", true);
        backend = SupplyKit.backend(folder.getRoot());
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void showsSortsAndOpensThePurchaseOrders() throws Exception {
        StartRunner.put(folder.getRoot(), LIST, "{\"ResultInt\":0,\"PageIndex\":1,\"PageCount\":1,\"DataLine\":["
                + "{\"orderId\":\"g1\",\"orderNo\":\"CG001\",\"statusName\":\"待收货\",\"supplierName\":\"丙供应商\","
                + "\"totalQuantity\":12,\"totalMoney\":\"240.5\",\"createName\":\"钱七\",\"createDate\":\"2024-08-01\"}]}");
        Activity activity = Robolectric.buildActivity(CaigouOrderListActivity.class, new Intent()).setup().get();
        List<String> texts = SupplyKit.waitFor(activity, "CG001");
        assertTrue(texts.toString(), texts.contains("丙供应商"));
        assertTrue(texts.toString(), texts.contains("240.5"));
        JSONObject first = new JSONObject(backend.bodies.get(LIST));
        assertEquals("newOrder", first.getString("orderField"));
        assertEquals("desc", first.getString("orderSort"));

        int before = backend.requests.size();
        activity.findViewById(R.id.tv_desc_price).performClick();
        SupplyKit.idleUntil(() -> backend.requests.size() > before);
        JSONObject sorted = new JSONObject(backend.bodies.get(LIST));
        assertEquals("amount", sorted.getString("orderField"));
        assertEquals("desc", sorted.getString("orderSort"));

        View row = find(activity.getWindow().getDecorView(), "CG001");
        assertNotNull(row);
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        SupplyKit.idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CaigouOrderDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("g1", next.getStringExtra("0"));
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
