/*
 * Tests two cart screens under Robolectric against a backend stubbed through a temporary folder.
 * ShopCart2Activity is opened on a stubbed cart detail, then checked for its lines and totals and
 * for the quantity update it sends when a line's plus is tapped. ShopCartActivity is opened in its
 * "order" entrance through openConfirmsCart. Its tests check the lines and totals, the merge sent
 * on a plus, the result handed back on submit, a line remark sent from the remark screen, and
 * labels chosen for a labelled line on the tags screen. The find and cartRow helpers locate
 * visible views and map adapter positions to list children.
 */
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
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The cart: the lines and totals the backend holds, and adding one piece to a line; the confirm order's cart, its line remarks and a labelled line's labels. */
@RunWith(RobolectricTestRunner.class)
public class ShopCart2ActivityTest {
    /**
     * JUnit gives each test a new empty folder, which holds the stubbed replies the backend is
     * built on.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private StandInBackend backend;

    @Before
    public void start() throws Exception {
        // Every test opens its screens with a guide signed in.
        SignedIn.asGuide("tester");
        backend = ScreenKit.backend(folder.getRoot());
    }

    @After
    public void stop() {
        // The null check covers start() failing before backend was set.
        if (backend != null) backend.stop();
    }

    @Test
    public void showsTheCartAndAddsOnePieceToALine() throws Exception {
        // The stubbed detail has two lines. K1 is a normal spec with quantity 2, and K2 has
        // shopCartItemType 1 and five pieces. The 100.00 checked below matches 80 paid plus a 20
        // discount.
        StartRunner.put(folder.getRoot(), "/retail-shoppingcart-front/app/shopCart/pos/getShopCartDetail", "{\"code\":\"200\",\"data\":{"
                + "\"totalSelectQuantity\":2,\"itemsAmountActuallyPaid\":80,\"itemsTotalDiscountAmount\":20,"
                + "\"cartItems\":[{\"itemKey\":\"K1\",\"productSet\":[{\"itemName\":\"电钻\",\"specId\":\"S1\",\"specName\":\"红色\","
                + "\"itemQuantity\":2,\"itemUnit\":\"台\",\"quantity\":2}]},"
                + "{\"itemKey\":\"K2\",\"shopCartItemType\":1,\"productSet\":[{\"itemName\":\"钻头\",\"specId\":\"S2\",\"itemQuantity\":5,\"itemUnit\":\"个\"}]}]}}");

        ShopCart2Activity cart = Robolectric.buildActivity(ShopCart2Activity.class, new Intent()).setup().get();
        // The spec name only appears once the detail reply has been drawn into the list.
        idleUntil(() -> texts(cart).contains("红色"));

        List<String> shown = texts(cart);
        assertTrue(shown.toString(), shown.contains("红色"));
        assertTrue(shown.toString(), shown.contains("80.00"));
        assertTrue(shown.toString(), shown.contains("100.00"));
        // A ListView has no child rows until it is laid out, so layout must come before reading
        // counts, rows or isShown.
        ScreenKit.layOut(cart);
        // find returns the first visible tv_count in depth-first order; here it reads 2, K1's
        // quantity.
        assertEquals("2", ((android.widget.TextView) find(cart.getWindow().getDecorView(), R.id.tv_count)).getText().toString());
        // Child 1 is the second row, K2, as long as the list has no header and is not scrolled.
        View pack = ScreenKit.listView(cart.getWindow().getDecorView()).getChildAt(1);
        assertTrue(texts(cart).toString(), texts(cart).contains("数量 5个"));
        // K2's row shows its quantity only as text, with all three stepper controls hidden, so its
        // quantity cannot be changed from the list.
        assertFalse(pack.findViewById(R.id.iv_del).isShown() || pack.findViewById(R.id.tv_count).isShown() || pack.findViewById(R.id.iv_add).isShown());

        // K2's plus is hidden, so the first visible plus belongs to K1.
        View add = find(cart.getWindow().getDecorView(), R.id.iv_add);
        assertNotNull(add);
        add.performClick();
        idleUntil(() -> backend.bodies.containsKey("/retail-shoppingcart-front/app/shopping/cart/item/updateCartItemQuantity"));

        JSONObject sent = new JSONObject(backend.bodies.get("/retail-shoppingcart-front/app/shopping/cart/item/updateCartItemQuantity"));
        assertEquals("K1", sent.getString("itemKey"));
        assertEquals("S1", sent.getString("specId"));
        // The update sends the new total, 2 + 1 = 3, together with the line's key and spec, not a
        // change of 1.
        assertEquals(3.0, sent.getDouble("quantity"), 0.001);
    }

    /**
     * Depth-first search for the first view with this id whose own visibility is VISIBLE. Unlike
     * findViewById, it skips hidden copies, such as K2's stepper. It does not check the parents'
     * visibility, and it returns null when nothing matches.
     */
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

    /**
     * The order-entrance cart has two lines: spec S1 with quantity 2, and spec S2 with hasLabel 1
     * and no labels yet. The totals are 3 pieces, 70 before discount and 65 after.
     */
    private static final String LINES = "{\"ResultInt\":0,\"totalQty\":3,\"totalMoney\":70,\"totalRealMoney\":65,\"DataLine\":["
            + "{\"id\":\"SC1\",\"itemId\":\"I1\",\"specId\":\"S1\",\"itemName\":\"毛巾\",\"skuBarcode\":\"690001\",\"specName\":\"白色\",\"quantity\":2,\"invQty\":9,\"listPrice\":20,\"planType\":\"\",\"productType\":\"Normal\"},"
            + "{\"id\":\"SC2\",\"itemId\":\"I2\",\"specId\":\"S2\",\"itemName\":\"奶茶\",\"skuBarcode\":\"690002\",\"specName\":\"大杯\",\"quantity\":1,\"invQty\":9,\"listPrice\":30,\"planType\":\"\",\"productType\":\"Normal\",\"hasLabel\":1,\"labelItems\":[]}]}";

    /**
     * Opens ShopCartActivity with entrance "order", the same value the confirm screen passes in
     * SubmitXDSYOrderActivityTest. Layout runs inside the wait so the rows exist when the second
     * line's "name [barcode]" title is looked for.
     */
    private ShopCartActivity openConfirmsCart() throws Exception {
        StartRunner.put(folder.getRoot(), "/core/app/Business/ShopCart/Detail", LINES);
        ShopCartActivity cart = Robolectric.buildActivity(ShopCartActivity.class,
                ShopCartActivity.createIntent(org.robolectric.RuntimeEnvironment.getApplication(), null, null, "order")).setup().get();
        idleUntil(() -> {
            ScreenKit.layOut(cart);
            return texts(cart).contains("奶茶 [690002]");
        });
        return cart;
    }

    private static View cartRow(ShopCartActivity cart, int position) {
        android.widget.ListView lines = ScreenKit.listView(cart.getWindow().getDecorView());
        // ListView children are only the rows on screen, so the adapter position is shifted by the
        // header count and by the first visible position. For example, position 1 with no header
        // and no scroll gives child 1.
        return lines.getChildAt(position + lines.getHeaderViewsCount() - lines.getFirstVisiblePosition());
    }

    @Test
    public void confirmsCartAddsOnePieceAndHandsBackToTheConfirm() throws Exception {
        ShopCartActivity cart = openConfirmsCart();
        List<String> shown = texts(cart);
        // 3 is the total quantity and 65.00 the discounted total, while tv_totalMoney holds the
        // 70.00 before discount.
        assertTrue(shown.toString(), shown.contains("毛巾 [690001]") && shown.contains("白色") && shown.contains("3") && shown.contains("65.00"));
        assertEquals("70.00", ((android.widget.TextView) cart.findViewById(R.id.tv_totalMoney)).getText().toString());
        // Passes when no label-chooser text is shown at all, or when the first line's chooser is
        // not visible; only the labelled line should offer labels.
        assertTrue(shown.toString(), !shown.contains("选择标签") || cartRow(cart, 0).findViewById(R.id.tv_tagSelect).getVisibility() != View.VISIBLE);

        cartRow(cart, 0).findViewById(R.id.iv_add).performClick();
        idleUntil(() -> backend.bodies.containsKey("/core/app/Business/ShopCart/Merge"));
        JSONObject merged = new JSONObject(backend.bodies.get("/core/app/Business/ShopCart/Merge"));
        assertEquals("S1", merged.getString("specId"));
        // The merge sends the new quantity for S1, 2 + 1 = 3.
        assertEquals(3.0, merged.getDouble("quantity"), 0.001);

        cart.findViewById(R.id.tv_submit).performClick();
        assertTrue(cart.isFinishing());
        // In the "order" entrance, submit finishes the screen with RESULT_OK, handing control back
        // to its caller.
        assertEquals(android.app.Activity.RESULT_OK, org.robolectric.Shadows.shadowOf(cart).getResultCode());
    }

    @Test
    public void lineRemarkTypedForARowIsSent() throws Exception {
        // This list reply feeds the remark screen: two lines, the second already carrying a
        // remark.
        StartRunner.put(folder.getRoot(), "/core/app/Business/ShopCart/List", "{\"ResultInt\":0,\"DataLine\":["
                + "{\"id\":\"SC1\",\"itemName\":\"毛巾\",\"specName\":\"白色\",\"dealPrice\":20,\"quantity\":2},"
                + "{\"id\":\"SC2\",\"itemName\":\"奶茶\",\"specName\":\"大杯\",\"dealPrice\":30,\"quantity\":1,\"remark\":\"少冰\"}]}");
        ShopCartActivity cart = openConfirmsCart();
        // The title-bar icon opens a popup, so the line-remark entry is looked up in the top
        // window instead of the activity.
        cart.findViewById(R.id.x_titlebar_right_iv).performClick();
        View remarks = ScreenKit.topWindow(cart).findViewById(R.id.tv_hangBeiZhu);
        assertEquals(View.VISIBLE, remarks.getVisibility());
        remarks.performClick();
        Intent asked = org.robolectric.Shadows.shadowOf(cart).getNextStartedActivity();
        assertEquals(ShopcartItemRemarkActivity.class.getName(), asked.getComponent().getClassName());

        // Robolectric only records started activities, so the remark screen is built here from the
        // captured intent.
        ShopcartItemRemarkActivity lines = Robolectric.buildActivity(ShopcartItemRemarkActivity.class, asked).setup().get();
        // Waits until the list exists and the second line's stored remark is drawn.
        idleUntil(() -> ScreenKit.list(lines) != null && texts(lines).contains("少冰"));
        assertTrue(texts(lines).toString(), texts(lines).contains("毛巾") && texts(lines).contains("数量2"));
        // Tapping the first row opens a popup, where the remark is typed with spaces around it.
        ScreenKit.tapRow(lines, 0);
        View pop = ScreenKit.topWindow(lines);
        ((android.widget.EditText) pop.findViewById(R.id.et_pop_remark)).setText(" 送货上门 ");
        pop.findViewById(R.id.tv_pop_ok).performClick();
        idleUntil(() -> backend.bodies.containsKey("/core/app/Business/ShopCart/UpdateRemark"));
        JSONObject sent = new JSONObject(backend.bodies.get("/core/app/Business/ShopCart/UpdateRemark"));
        assertEquals("SC1", sent.getString("shopCartId"));
        // The remark is sent trimmed and tied to the row's cart id SC1.
        assertEquals("送货上门", sent.getString("remark"));
    }

    @Test
    public void labelledLinesLabelsAreChosenAndAddedToTheCart() throws Exception {
        // Two labels are stubbed; the second has isLabelPrice 1, so its price is appended as (¥2).
        StartRunner.put(folder.getRoot(), "/product-front/app/Product/Labels", "{\"ResultInt\":0,\"DataLine\":["
                + "{\"labelId\":\"L1\",\"labelName\":\"少冰\"},{\"labelId\":\"L2\",\"labelName\":\"加珍珠\",\"isLabelPrice\":1,\"labelPrice\":2}]}");
        ShopCartActivity cart = openConfirmsCart();
        // Position 1 is the hasLabel line, so its label chooser is visible.
        View tagSelect = cartRow(cart, 1).findViewById(R.id.tv_tagSelect);
        assertEquals(View.VISIBLE, tagSelect.getVisibility());
        tagSelect.performClick();
        // Opening the tags screen follows the labels request, which carries the line's itemId I2,
        // so the test waits for the start to be recorded.
        idleUntil(() -> org.robolectric.Shadows.shadowOf(cart).peekNextStartedActivity() != null);
        Intent asked = org.robolectric.Shadows.shadowOf(cart).getNextStartedActivity();
        assertEquals(TagsActivity.class.getName(), asked.getComponent().getClassName());
        assertEquals("I2", new JSONObject(backend.bodies.get("/product-front/app/Product/Labels")).getString("itemId"));

        TagsActivity tags = Robolectric.buildActivity(TagsActivity.class, asked).setup().get();
        ScreenKit.layOut(tags);
        assertTrue(texts(tags).toString(), texts(tags).contains("少冰") && texts(tags).contains("加珍珠(¥2)"));
        tags.findViewById(R.id.tv_submit).performClick();
        // Submitting before any quantity is set is refused with a toast asking for a quantity.
        assertEquals("请输入数量.", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // Two plus taps raise the quantity from 0 to 2.
        tags.findViewById(R.id.iv_jia).performClick();
        tags.findViewById(R.id.iv_jia).performClick();
        tags.findViewById(R.id.tv_submit).performClick();
        assertTrue(tags.isFinishing());
        idleUntil(() -> backend.bodies.containsKey("/core/app/Business/ShopCart/Add"));
        JSONObject added = new JSONObject(backend.bodies.get("/core/app/Business/ShopCart/Add"));
        assertEquals("S2", added.getString("specId"));
        assertEquals(2.0, added.getDouble("quantity"), 0.001);
        // The add carries spec S2 with quantity 2, and its labelIds list starts with L1.
        assertEquals("L1", added.getJSONArray("labelIds").getString(0));
    }
}
