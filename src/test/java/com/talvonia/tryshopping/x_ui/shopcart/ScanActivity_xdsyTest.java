/*
 * Drives the scan-to-pay screen under Robolectric against a backend whose replies are stubbed into
 * a temporary folder before the screen opens, then checks both the request bodies the screen sends
 * and the text it shows. Each test signs in a guide and starts the backend before it runs, and
 * stops the backend afterwards. The single test stubs four replies: cart detail, item search,
 * add-to-cart and cart summary. It then opens the screen, checks the two empty-input toasts,
 * searches a typed barcode, and follows the added good to the checkout screen.
 */
package com.talvonia.tryshopping.x_ui.shopcart;

import android.content.Intent;
import android.widget.EditText;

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
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import standin.StandInBackend;

import static com.talvonia.tryshopping.ScreenKit.idleUntil;
import static com.talvonia.tryshopping.ScreenKit.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Scan to pay (the home's shopping entry): a typed barcode finds the good, puts one in the cart, and goes to checkout. */
@RunWith(RobolectricTestRunner.class)
public class ScanActivity_xdsyTest {
    /**
     * JUnit gives each test a new empty folder, and both StartRunner.put and the backend work on
     * it, so a test sees only the replies it stubbed itself.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * Set in start() and stopped in stop(). Its bodies map, keyed by path, is read to check what
     * the screen sent.
     */
    private StandInBackend backend;

    @Before
    public void start() throws Exception {
        // Runs before every test, so the screen always opens with a guide signed in.
        SignedIn.asGuide("tester");
        backend = ScreenKit.backend(folder.getRoot());
    }

    @After
    public void stop() {
        // The null check covers start() failing before backend was set, so stop() adds no second
        // error on top of the first.
        if (backend != null) backend.stop();
    }

    @Test
    public void typedBarcodePutsTheGoodInTheCartAndGoesToCheckout() throws Exception {
        // The detail is stubbed with zero quantity and amount, so the screen opens with nothing in
        // the cart; that is why the first submit below is refused.
        StartRunner.put(folder.getRoot(), "/retail-shoppingcart-front/app/shopCart/pos/getShopCartDetail",
                "{\"code\":\"200\",\"data\":{\"totalQuantity\":0,\"itemsAmountActuallyPaid\":0,\"staff\":{\"staffName\":\"李四\"}}}");
        // Search returns one spec whose barcode equals the one typed below; its specId SP1 is what
        // the add request must carry.
        StartRunner.put(folder.getRoot(), "/product-front/product/itemSearch/search", "{\"code\":\"200\",\"data\":{\"itemSpecList\":{\"content\":["
                + "{\"itemId\":\"I1\",\"specId\":\"SP1\",\"itemName\":\"绿茶\",\"skuBarcode\":\"690001\",\"dealPrice\":5,\"unit\":\"瓶\",\"itemUnit\":\"瓶\"}]}}}");
        StartRunner.put(folder.getRoot(), "/retail-shoppingcart-front/app/shopping/cart/item/addShopCartItem",
                "{\"code\":\"200\",\"data\":{\"itemKey\":\"K1\",\"targetItemQuantity\":1,\"totalItemQuantity\":1}}");
        // After the add, the summary reports one piece worth 5, which the screen later shows as
        // 5.00.
        StartRunner.put(folder.getRoot(), "/retail-shoppingcart-front/app/shopping/cart/getShopCartSimpleInfo",
                "{\"code\":\"200\",\"data\":{\"totalQuantity\":1,\"itemsAmountActuallyPaid\":5}}");
        // Extra "0" carries the order-type tag; SubmitXDSYOrderActivityTest expects the same tag
        // to be forwarded to payment.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScanActivity_xdsy.class).putExtra("0", "TAG_Add_New_XiaDan_XiaoShou");
        ScanActivity_xdsy scan = Robolectric.buildActivity(ScanActivity_xdsy.class, intent).setup().get();
        // Waits for the first cart-detail load, so the taps below act on a screen that has
        // finished loading.
        idleUntil(() -> backend.bodies.containsKey("/retail-shoppingcart-front/app/shopCart/pos/getShopCartDetail"));

        // With an empty cart, submit only shows a toast asking for goods to be chosen first.
        tap(scan, R.id.tv_submit);
        assertEquals("请先选择商品", ShadowToast.getTextOfLatestToast());
        // With an empty query box, search shows a toast asking for text instead of sending a
        // request.
        tap(scan, R.id.iv_query);
        assertEquals("请输入要搜索的内容", ShadowToast.getTextOfLatestToast());

        ((EditText) scan.findViewById(R.id.et_query)).setText("690001");
        tap(scan, R.id.iv_query);
        // Waiting for the summary request and then reading the search and add bodies assumes both
        // of those were sent before it.
        idleUntil(() -> backend.bodies.containsKey("/retail-shoppingcart-front/app/shopping/cart/getShopCartSimpleInfo"));
        // The typed barcode must travel in the search body's sword field.
        assertEquals("690001", new JSONObject(backend.bodies.get("/product-front/product/itemSearch/search")).getString("sword"));
        JSONObject added = new JSONObject(backend.bodies.get("/retail-shoppingcart-front/app/shopping/cart/item/addShopCartItem"));
        assertEquals("SP1", added.getString("specId"));
        // One scan adds exactly one piece of the found spec.
        assertEquals(1.0, added.getDouble("quantity"), 0.001);
        // 5.00 is the summary amount 5 with two decimals. The line text ¥5.0 /瓶 joins the search
        // reply's dealPrice 5 and its unit.
        idleUntil(() -> texts(scan).contains("5.00"));
        List<String> shown = texts(scan);
        assertTrue(shown.toString(), shown.contains("¥5.0 /瓶"));

        // Now that the cart holds a good, submit starts the checkout screen instead of showing a
        // toast.
        tap(scan, R.id.tv_submit);
        assertEquals(SubmitXDSYOrderActivity.class.getName(), shadowOf(scan).getNextStartedActivity().getComponent().getClassName());
    }

    /** Taps a button as a user does, a frame after the last tap: the screen's buttons take one tap per frame. */
    private static void tap(android.app.Activity screen, int id) {
        // Idling first lets anything still posted from an earlier tap run. Idling afterwards runs
        // the work the click itself posted.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        screen.findViewById(id).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
