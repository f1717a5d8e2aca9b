package com.talvonia.tryshopping.x_ui.shopcart;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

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

import java.util.List;

import standin.StandInBackend;

import static com.talvonia.tryshopping.ScreenKit.idleUntil;
import static com.talvonia.tryshopping.ScreenKit.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The cart: the lines and totals the backend holds, and adding one piece to a line. */
@RunWith(RobolectricTestRunner.class)
public class ShopCart2ActivityTest {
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
    public void showsTheCartAndAddsOnePieceToALine() throws Exception {
        StartRunner.put(folder.getRoot(), "/retail-shoppingcart-front/app/shopCart/pos/getShopCartDetail", "{\"code\":\"200\",\"data\":{"
                + "\"totalSelectQuantity\":2,\"itemsAmountActuallyPaid\":80,\"itemsTotalDiscountAmount\":20,"
                + "\"cartItems\":[{\"itemKey\":\"K1\",\"productSet\":[{\"itemName\":\"电钻\",\"specId\":\"S1\",\"specName\":\"红色\","
                + "\"itemQuantity\":2,\"itemUnit\":\"台\",\"quantity\":2}]}]}}");

        ShopCart2Activity cart = Robolectric.buildActivity(ShopCart2Activity.class, new Intent()).setup().get();
        idleUntil(() -> texts(cart).contains("红色"));

        List<String> shown = texts(cart);
        assertTrue(shown.toString(), shown.contains("红色"));
        assertTrue(shown.toString(), shown.contains("80.00"));
        assertTrue(shown.toString(), shown.contains("100.00"));
        ScreenKit.layOut(cart);
        assertEquals("2", ((android.widget.TextView) find(cart.getWindow().getDecorView(), R.id.tv_count)).getText().toString());

        View add = find(cart.getWindow().getDecorView(), R.id.iv_add);
        assertNotNull(add);
        add.performClick();
        idleUntil(() -> backend.bodies.containsKey("/retail-shoppingcart-front/app/shopping/cart/item/updateCartItemQuantity"));

        JSONObject sent = new JSONObject(backend.bodies.get("/retail-shoppingcart-front/app/shopping/cart/item/updateCartItemQuantity"));
        assertEquals("K1", sent.getString("itemKey"));
        assertEquals("S1", sent.getString("specId"));
        assertEquals(3.0, sent.getDouble("quantity"), 0.001);
    }

    private static View find(View view, int id) {
        if (view.getId() == id && view.getVisibility() == View.VISIBLE) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }
}
