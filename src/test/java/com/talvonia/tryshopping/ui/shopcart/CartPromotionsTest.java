package com.talvonia.tryshopping.ui.shopcart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.ScreenKit;
import com.talvonia.tryshopping.SignedIn;
import com.talvonia.tryshopping.StartRunner;
import com.talvonia.tryshopping.entity.model.shopcart.EditPreferentiaItemBean;
import com.talvonia.tryshopping.x_ui.common.AddUniqueCodeForShopCart_noCheckWithResult_Activity;
import com.talvonia.tryshopping.x_ui.common.CustomKeyBoard1Activity;
import com.talvonia.tryshopping.x_ui.lingshou.order.taozhuang.ShopCart_GuDingTaoZhuang_Fragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import standin.StandInBackend;

/** The cart's promotion screens: a line's plan, line discounts, gifts for the order, a combination's goods, a plan's gifts, a fixed suit's codes. */
@RunWith(RobolectricTestRunner.class)
public class CartPromotionsTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * Created fresh for each test in start and stopped in stop; its bodies map holds, per path,
     * the request body a screen sent.
     */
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

    /**
     * Short form of StartRunner.put for this test's folder; it must run before the screen that
     * loads path is built.
     */
    private void answer(String path, String json) throws Exception {
        StartRunner.put(folder.getRoot(), path, json);
    }

    @Test
    public void picksAnotherPlanForACartLine() throws Exception {
        // The two plans, P1 marked current and P2 not, come in through the intent rather than a
        // load, so this test writes no answer file.
        List<EditPreferentiaItemBean> plans = new Gson().fromJson("[{\"isCurrent\":\"Y\",\"planId\":\"P1\",\"sptypeName\":\"满减\",\"planTitle\":\"满100减10\"},"
                + "{\"isCurrent\":\"N\",\"planId\":\"P2\",\"sptypeName\":\"折扣\",\"planTitle\":\"全场九折\"}]", new TypeToken<List<EditPreferentiaItemBean>>() {}.getType());
        Intent intent = ScreenKit.delivered(EditPreferentiaActivity.createIntent(RuntimeEnvironment.getApplication(), plans, "SC1"));
        Activity screen = Robolectric.buildActivity(EditPreferentiaActivity.class, intent).setup().get();
        ScreenKit.idleUntil(() -> ScreenKit.texts(screen).contains("全场九折"));
        assertTrue(ScreenKit.texts(screen).toString(), ScreenKit.texts(screen).contains("满100减10"));

        // Row 1 is the second plan, P2, so the UpdatePlan body checked below must pair P2 with the
        // cart id SC1 passed in the intent.
        ScreenKit.tapListRow(screen.getWindow().getDecorView(), 1);
        screen.findViewById(R.id.tv_submit).performClick();
        // Waiting for isFinishing lets the save round trip end before the recorded body and the
        // result code are read.
        ScreenKit.idleUntil(screen::isFinishing);
        String sent = backend.bodies.get("/core/app/Business/ShopCart/UpdatePlan");
        assertTrue(String.valueOf(sent), sent != null && sent.contains("\"shopCartId\":\"SC1\"") && sent.contains("\"planId\":\"P2\""));
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }

    @Test
    public void setsALineDiscountFromTheKeypad() throws Exception {
        answer("/core/app/Business/ShopCart/DiscountList", "{\"ResultInt\":0,\"DataLine\":["
                + "{\"id\":\"L1\",\"itemName\":\"绿茶\",\"specName\":\"500ml\",\"listPrice\":100,\"quantity\":1},"
                + "{\"id\":\"L2\",\"itemName\":\"红茶\",\"specName\":\"250ml\",\"listPrice\":50,\"quantity\":2}]}");
        Activity screen = Robolectric.buildActivity(DiscountIndexActivity.class,
                DiscountIndexActivity.createIntent(RuntimeEnvironment.getApplication(), 0)).setup().get();
        ScreenKit.idleUntil(() -> ScreenKit.texts(screen).contains("红茶"));
        // L1 has listPrice 100 and quantity 1 and shows as ￥100.0 before any discount is set.
        assertTrue(ScreenKit.texts(screen).toString(), ScreenKit.texts(screen).contains("￥100.0"));

        android.widget.ListView list = ScreenKit.listView(screen.getWindow().getDecorView());
        // A ListView only creates its row views during layout, so without measure and layout
        // getChildAt(0) would return null; the 4000-pixel height leaves room for both rows.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        list.getChildAt(0).findViewById(R.id.tv_discount).performClick();
        Intent keypad = shadowOf(screen).getNextStartedActivity();
        assertEquals(CustomKeyBoard1Activity.class.getName(), keypad.getComponent().getClassName());
        // Plays the keypad's part: its answer, "8" in extra "0" and 2 in extra "1", goes back to
        // the discount screen as if the user had typed it.
        shadowOf(screen).receiveResult(keypad, Activity.RESULT_OK, new Intent().putExtra("0", "8").putExtra("1", 2));
        // From a price of 100, the line is expected to show ￥80 and a discount of ￥20.0, the
        // difference 100 − 80.
        ScreenKit.idleUntil(() -> ScreenKit.texts(screen).contains("￥80"));
        assertTrue(ScreenKit.texts(screen).toString(), ScreenKit.texts(screen).contains("￥20.0"));

        screen.findViewById(R.id.tv_submit).performClick();
        ScreenKit.idleUntil(screen::isFinishing);
        String sent = backend.bodies.get("/core/app/Business/ShopCart/TrunDiscount");
        // The TrunDiscount body must name both lines: L1 with its 20.0 discount and the untouched
        // L2.
        assertTrue(String.valueOf(sent), sent != null && sent.contains("L1") && sent.contains("20.0") && sent.contains("L2"));
    }

    @Test
    public void picksGiftsForTheOrder() throws Exception {
        answer("/core/app/Business/ShopCart/TrunList", "{\"ResultInt\":0,\"DataLine\":["
                + "{\"id\":\"G1\",\"itemName\":\"纸巾\",\"specName\":\"盒\",\"dealPrice\":\"3\",\"quantity\":1},"
                + "{\"id\":\"G2\",\"itemName\":\"雨伞\",\"specName\":\"黑\",\"dealPrice\":\"20\",\"quantity\":1}]}");
        Activity screen = Robolectric.buildActivity(TrunGiftIndexActivity.class,
                TrunGiftIndexActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        ScreenKit.idleUntil(() -> ScreenKit.texts(screen).contains("雨伞"));

        // Row 1 is G2 and it is the only row picked, so the TrunDonation body must contain G2 and
        // must not contain G1.
        ScreenKit.tapListRow(screen.getWindow().getDecorView(), 1);
        screen.findViewById(R.id.tv_submit).performClick();
        ScreenKit.idleUntil(screen::isFinishing);
        String sent = backend.bodies.get("/core/app/Business/ShopCart/TrunDonation");
        assertTrue(String.valueOf(sent), sent != null && sent.contains("G2") && !sent.contains("G1"));
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }

    @Test
    public void changesACombinationsGoodsCount() throws Exception {
        // The answer holds two goods of the combination, C1 with quantity 1 and C2 with quantity
        // 2, under a shopCart header for the plan.
        answer("/core/app/Business/ShopCart/CombiItems", "{\"ResultInt\":0,\"PageIndex\":1,\"PageCount\":1,\"totalQty\":3,\"totalRealMoney\":36,"
                + "\"shopCart\":{\"planStatus\":\"N\",\"planTitle\":\"早餐组合\",\"spType\":\"combi\",\"specId\":\"S1\"},\"DataLine\":["
                + "{\"id\":\"C1\",\"itemId\":\"I1\",\"specId\":\"S1\",\"itemName\":\"豆浆\",\"specName\":\"杯\",\"shopCartQty\":1,\"dealPrice\":6},"
                + "{\"id\":\"C2\",\"itemId\":\"I2\",\"specId\":\"S2\",\"itemName\":\"油条\",\"specName\":\"根\",\"shopCartQty\":2,\"dealPrice\":15}]}");
        Activity screen = Robolectric.buildActivity(CombiIndexActivity.class,
                CombiIndexActivity.createIntent(RuntimeEnvironment.getApplication(), "SC1", "shopcart")).setup().get();
        ScreenKit.idleUntil(() -> ScreenKit.texts(screen).contains("油条"));
        // The load request itself must carry the cart id SC1 given to createIntent.
        assertTrue(backend.bodies.get("/core/app/Business/ShopCart/CombiItems").contains("\"shopCartId\":\"SC1\""));

        android.widget.ListView list = ScreenKit.listView(screen.getWindow().getDecorView());
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        // Header views count as list children, so the second goods row, C2, sits at
        // getHeaderViewsCount() + 1.
        list.getChildAt(list.getHeaderViewsCount() + 1).findViewById(R.id.tv_count).performClick();
        Dialog count = ShadowDialog.getLatestDialog();
        ((EditText) count.findViewById(R.id.tv_count)).setText(".");
        count.findViewById(R.id.ll_submit).performClick();
        ((EditText) count.findViewById(R.id.tv_count)).setText("4");
        count.findViewById(R.id.ll_submit).performClick();
        String path = "/core/app/Business/ShopCart/Merge";
        ScreenKit.idleUntil(() -> backend.bodies.containsKey(path));
        String sent = backend.bodies.get(path);
        // The Merge body uses the goods line's own id C2 as shopCartId, not the outer SC1,
        // together with its spec S2 and the new quantity 4 sent as a double.
        assertTrue(String.valueOf(sent), sent.contains("\"specId\":\"S2\"") && sent.contains("\"quantity\":4.0") && sent.contains("\"shopCartId\":\"C2\""));
    }

    @Test
    public void takesAPlansGift() throws Exception {
        // getQty 0 and giveQty 1 give the header text "0.0/1.0件" checked below; both gifts start
        // at quantity 0 with stock 9.
        answer("/core/app/Business/ShopCart/NGifts", "{\"ResultInt\":0,\"PageIndex\":1,\"PageCount\":1,\"planType\":\"P001\",\"planTitle\":\"买二送一\","
                + "\"getQty\":0,\"giveQty\":1,\"DataLine\":["
                + "{\"id\":\"R1\",\"pid\":\"P1\",\"itemId\":\"I5\",\"specId\":\"S5\",\"itemName\":\"杯子\",\"title\":\"赠品\",\"isCurrent\":\"N\",\"isAvailable\":\"Y\",\"quantity\":0,\"specInv\":9},"
                + "{\"id\":\"R2\",\"pid\":\"P1\",\"itemId\":\"I6\",\"specId\":\"S6\",\"itemName\":\"勺子\",\"title\":\"赠品\",\"isCurrent\":\"N\",\"isAvailable\":\"Y\",\"quantity\":0,\"specInv\":9}]}");
        Activity screen = Robolectric.buildActivity(RebuyAndGiftsActivity.class,
                RebuyAndGiftsActivity.createIntent(RuntimeEnvironment.getApplication(), "SC1", "buyGive", "买二送一")).setup().get();
        ScreenKit.idleUntil(() -> ScreenKit.texts(screen).contains("勺子"));
        assertTrue(ScreenKit.texts(screen).toString(), ScreenKit.texts(screen).contains("0.0/1.0件"));

        android.widget.ListView list = ScreenKit.listView(screen.getWindow().getDecorView());
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        // Adding on the second gift row, R2 with spec S6, must send one unit of S6 for cart SC1.
        list.getChildAt(list.getHeaderViewsCount() + 1).findViewById(R.id.iv_add).performClick();
        String path = "/core/app/Business/ShopCart/NAddGift";
        ScreenKit.idleUntil(() -> backend.bodies.containsKey(path));
        String sent = backend.bodies.get(path);
        assertTrue(String.valueOf(sent), sent.contains("\"shopCartId\":\"SC1\"") && sent.contains("\"specId\":\"S6\"") && sent.contains("\"quantity\":1.0"));
    }

    @Test
    public void keepsTheCodesOfASuitProductEnteredWhileTheScreenWasRecreated() throws Exception {
        // One current suit, T1, whose single item is marked for unique codes and has quantity 2,
        // matching the two codes U1 and U2 delivered later.
        answer("/core/app/Business/ShopCart/Gifts", "{\"ResultInt\":0,\"suits\":[{\"isCurrent\":\"Y\",\"planId\":\"T1\",\"planTitle\":\"电脑套装\","
                + "\"items\":[{\"itemId\":\"I1\",\"specId\":\"S1\",\"itemName\":\"主机\",\"quantity\":2,\"isUniqueCode\":1}]}]}");
        // A plain FragmentActivity hosts the fragment, and the host's intent carries the
        // shopCartId extra.
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class, new Intent().putExtra("shopCartId", "SC1")).setup();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ShopCart_GuDingTaoZhuang_Fragment()).commitNow();
        ScreenKit.idleUntil(() -> ScreenKit.texts(host.get()).contains("主机"));
        // Lays the host out so the ListView rows exist before one is tapped.
        ScreenKit.layOut(host.get());
        ((android.widget.ListView) host.get().findViewById(R.id.listview_gooditem)).getChildAt(0).findViewById(R.id.tv_count).performClick();
        // Tapping the item's count starts the unique-code entry screen rather than changing the
        // count in place.
        assertEquals(AddUniqueCodeForShopCart_noCheckWithResult_Activity.class.getName(), shadowOf(host.get()).getNextStartedActivity().getComponent().getClassName());

        // Recreating the host between starting the code screen and receiving its answer checks
        // that the codes still land on the suit after the fragment is rebuilt.
        host.recreate();
        // The result goes straight to the recreated fragment with request code 301 and a JSON
        // array of two codes in extra "0".
        host.get().getSupportFragmentManager().findFragmentById(android.R.id.content)
                .onActivityResult(301, Activity.RESULT_OK, new Intent().putExtra("0", "[\"U1\",\"U2\"]"));
        ScreenKit.idleUntil(() -> ScreenKit.texts(host.get()).contains("主机"));
        host.get().findViewById(R.id.tv_submit).performClick();
        String path = "/core/app/Business/ShopCart/AddGift";
        ScreenKit.idleUntil(() -> backend.bodies.containsKey(path));
        String sent = backend.bodies.get(path);
        // AddGift must carry both the suit's plan T1 and the two codes as a barcodes array, in the
        // order given.
        assertTrue(sent, sent.contains("\"planId\":\"T1\"") && sent.contains("\"barcodes\":[\"U1\",\"U2\"]"));
    }
}
