package com.talvonia.tryshopping.x_ui.member;

import static com.talvonia.tryshopping.ScreenKit.idleUntil;
import static com.talvonia.tryshopping.ScreenKit.open;
import static com.talvonia.tryshopping.ScreenKit.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.ScreenKit;
import com.talvonia.tryshopping.SignedIn;
import com.talvonia.tryshopping.StartRunner;
import com.talvonia.tryshopping.ui.member.IntegralActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.Arrays;

import standin.StandInBackend;

/** Points exchange: the member's gifts and points, exchanging a gift after the question, and a gift with specs. */
@RunWith(RobolectricTestRunner.class)
public class MemberIntegraTest {
    /**
     * The exchange question is sent before the gift screen opens. Its recorded body carries the
     * gift id and spec id, which every test checks.
     */
    private static final String EXCHANGE = "/retail/app/gift/toExchange";

    /**
     * A new folder for each test, so canned answers written by one test never reach another.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private StandInBackend backend;
    private File data;

    @Before
    public void setUp() throws Exception {
        SignedIn.asGuide("tester");
        data = folder.newFolder("data");
        // Answers put into data after this point are still served: the later tests put
        // product-detail and parts answers mid-test, and the screens show them.
        backend = ScreenKit.backend(data);
        // The top-level integral of 1200 is the member's point total, separate from each gift's
        // own integral. G1 has no specType, so its exchange button asks straight away. G2 has
        // specType 1, which sends its tap to the spec picker in the second test.
        StartRunner.put(data, "/retail/app/gift/list", "{\"ResultInt\":0,\"PageIndex\":1,\"PageCount\":1,\"integral\":1200,\"DataLine\":["
                + "{\"id\":\"G1\",\"giftName\":\"保温杯\",\"integral\":500,\"salePrice\":59,\"canExchange\":true,\"quantity\":3,\"invQty\":3,\"itemId\":\"I1\",\"specId\":\"S1\"},"
                + "{\"id\":\"G2\",\"giftName\":\"T恤\",\"integral\":800,\"salePrice\":99,\"canExchange\":true,\"quantity\":3,\"invQty\":3,\"specType\":1,\"itemId\":\"I2\",\"specId\":\"S2\"}]}");
        // The exchange answer carries both giftInfo and memberInfo, which the gift screen later
        // shows as the gift name, its points and the member's 1200 total.
        StartRunner.put(data, EXCHANGE, "{\"ResultInt\":0,\"giftInfo\":{\"id\":\"G1\",\"giftName\":\"保温杯\",\"integral\":500,\"itemId\":\"I1\",\"specId\":\"S1\"},"
                + "\"memberInfo\":{\"memberId\":\"M7\",\"phone\":\"13800000007\",\"integral\":1200}}");
    }

    @After
    public void tearDown() {
        // The null check covers a setUp that failed before the backend was assigned, for example
        // when newFolder threw.
        if (backend != null) backend.stop();
    }

    @Test
    public void giftsShowWithThePoints_andAGiftIsExchangedAfterTheQuestion() throws Exception {
        // The member id passed to the screen comes back as memberId in the gift-list request body,
        // as checked two lines below.
        Activity list = open(MemberIntegraActivity.class, "M7");
        idleUntil(() -> texts(list).contains("保温杯"));
        assertEquals("M7", new JSONObject(backend.bodies.get("/retail/app/gift/list")).getString("memberId"));
        // "500积分" is G1's points with the unit appended, and "1200" is the member total from the
        // answer's top level.
        assertTrue(texts(list).toString(), texts(list).containsAll(Arrays.asList("1200", "保温杯", "500积分", "兑换")));
        // getNextStartedActivity removes the intent from the queue. That leaves the peek at the
        // exchange step to see only the gift screen's start.
        list.findViewById(R.id.x_titlebar_right_tv).performClick();
        assertEquals(IntegralActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());

        // findViewById returns the first exchange button in the hierarchy, which is G1's row.
        list.findViewById(R.id.tv_duihuan).performClick();
        // peekNextStartedActivity leaves the intent queued, so it can still be taken a few lines
        // further down.
        idleUntil(() -> shadowOf(list).peekNextStartedActivity() != null);
        JSONObject ask = new JSONObject(backend.bodies.get(EXCHANGE));
        assertEquals("G1", ask.getString("id"));
        assertEquals("S1", ask.getString("specId"));
        Intent goodIntent = shadowOf(list).getNextStartedActivity();
        assertEquals(MemberIntegraGoodActivity.class.getName(), goodIntent.getComponent().getClassName());

        // The started gift screen is built by hand from the list's intent, with the extras the
        // list put on it.
        Activity good = Robolectric.buildActivity(MemberIntegraGoodActivity.class, goodIntent).setup().get();
        assertTrue(texts(good).toString(), texts(good).containsAll(Arrays.asList("保温杯", "500积分", "1200")));
        // Submit brings up a confirm dialog, and the order goes out only after its positive button
        // is pressed.
        good.findViewById(R.id.tv_submit).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(good::isFinishing);
        // The order body joins the member id the list was opened with to the gift and spec ids
        // from G1's row.
        JSONObject order = new JSONObject(backend.bodies.get("/retail/app/gift/addOrder"));
        assertEquals("M7", order.getString("memberId"));
        assertEquals("G1", order.getString("id"));
        assertEquals("S1", order.getString("specId"));
    }

    @Test
    public void aGiftWithSpecsIsExchangedForTheChosenSpec() throws Exception {
        Activity list = open(MemberIntegraActivity.class, "M7");
        idleUntil(() -> texts(list).contains("T恤"));
        // Taps the second row, the G2 gift, before its own exchange button is reached.
        ScreenKit.tapRow(list, 1);
        // The grandparent of an exchange button is the RecyclerView, because each button sits
        // directly inside its row's item view.
        androidx.recyclerview.widget.RecyclerView rows = (androidx.recyclerview.widget.RecyclerView) list.findViewById(R.id.tv_duihuan).getParent().getParent();
        // Position 1 is G2's row. Calling findViewById on the activity would reach G1's button
        // instead.
        rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_duihuan).performClick();
        Intent specIntent = shadowOf(list).getNextStartedActivity();
        assertEquals(MemberIntegraGoodMoreSpecSelectActivity.class.getName(), specIntent.getComponent().getClassName());
        // The spec picker gets G2's item id in extra "4", and that id is the itemId of the
        // product-detail request.
        assertEquals("I2", specIntent.getStringExtra("4"));

        // The detail answer is put before the spec screen is built, since the screen asks for it
        // while starting. specType 1 means one level of colours, each with its own specId.
        StartRunner.put(data, "/product-front/app/Product/GetProductDetail", "{\"ResultInt\":0,\"code\":\"200\",\"itemId\":\"I2\",\"itemName\":\"T恤\",\"specType\":1,"
                + "\"itemColours\":[{\"colourName\":\"白色\",\"specId\":\"S21\",\"specInv\":4,\"dealPrice\":99},{\"colourName\":\"黑色\",\"specId\":\"S22\",\"specInv\":2,\"dealPrice\":99}]}");
        Activity spec = Robolectric.buildActivity(MemberIntegraGoodMoreSpecSelectActivity.class, specIntent).setup().get();
        idleUntil(() -> texts(spec).contains("白色"));
        assertEquals("I2", new JSONObject(backend.bodies.get("/product-front/app/Product/GetProductDetail")).getString("itemId"));
        // Submitting without a pick exchanges the first colour, so the question below carries S21.
        spec.findViewById(R.id.tv_submit).performClick();
        idleUntil(() -> shadowOf(spec).peekNextStartedActivity() != null);
        JSONObject ask = new JSONObject(backend.bodies.get(EXCHANGE));
        assertEquals("G2", ask.getString("id"));
        assertEquals("S21", ask.getString("specId"));
        assertEquals(MemberIntegraGoodActivity.class.getName(), shadowOf(spec).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aGiftWithColoursAndSizesIsExchangedForThePickedOnes() throws Exception {
        // specType 2 nests sizes under colours. The second colour has M and L, and L has its own
        // price of 109 and inventory of 2.
        StartRunner.put(data, "/product-front/app/Product/GetProductDetail", "{\"ResultInt\":0,\"code\":\"200\",\"itemId\":\"I2\",\"itemName\":\"T恤\",\"specType\":2,\"itemColours\":["
                + "{\"colourName\":\"白色\",\"itemSize\":[{\"sizeName\":\"M\",\"specId\":\"S2WM\",\"specInv\":4,\"dealPrice\":99}]},"
                + "{\"colourName\":\"黑色\",\"itemSize\":[{\"sizeName\":\"M\",\"specId\":\"S2BM\",\"specInv\":1,\"dealPrice\":99},{\"sizeName\":\"L\",\"specId\":\"S2BL\",\"specInv\":2,\"dealPrice\":109}]}]}");
        // Opened directly with positional extras. The member, gift, item and spec ids fill the
        // first, second, fifth and sixth places, and the fifth matches extra "4" in the test
        // above.
        Activity spec = open(MemberIntegraGoodMoreSpecSelectActivity.class, "M7", "G2", null, null, "I2", "S2");
        idleUntil(() -> texts(spec).contains("T恤"));
        // The screen is laid out before tapping so the colour list has measured rows to tap.
        ScreenKit.layOut(spec);
        // Picking the second colour refills the size list, which is why the wait is for its L size
        // to appear.
        ScreenKit.tapListRow(spec.findViewById(R.id.fl_gColor), 1);
        idleUntil(() -> texts(spec).contains("L"));
        ScreenKit.layOut(spec);
        ScreenKit.tapListRow(spec.findViewById(R.id.fl_gSize), 1);
        // Choosing L shows its size name, its 109 price with two decimals and its inventory of 2.
        assertTrue(texts(spec).toString(), texts(spec).containsAll(Arrays.asList("L", "109.00", "2")));
        spec.findViewById(R.id.tv_submit).performClick();
        idleUntil(() -> backend.bodies.containsKey(EXCHANGE));
        // S2BL is the specId under the second colour and second size, so both picks reached the
        // question.
        assertEquals("S2BL", new JSONObject(backend.bodies.get(EXCHANGE)).getString("specId"));
    }

    @Test
    public void aFixedSetGiftNeedsItsParts_beforeItIsExchanged() throws Exception {
        // G3 is listed first so that the activity-level findViewById reaches its button. Its
        // bomType 2 and bomId BM1 make the tap fetch its parts before anything else.
        StartRunner.put(data, "/retail/app/gift/list", "{\"ResultInt\":0,\"PageIndex\":1,\"PageCount\":1,\"integral\":1200,\"DataLine\":["
                + "{\"id\":\"G3\",\"giftName\":\"茶具套装\",\"integral\":900,\"canExchange\":true,\"quantity\":3,\"invQty\":3,\"itemId\":\"I3\",\"specId\":\"S3\",\"bomType\":2,\"bomId\":\"BM1\"},"
                + "{\"id\":\"G1\",\"giftName\":\"保温杯\",\"integral\":500,\"canExchange\":true,\"quantity\":3,\"invQty\":3,\"itemId\":\"I1\",\"specId\":\"S1\"}]}");
        // An empty parts list stops the exchange with a toast, and no exchange question is sent.
        StartRunner.put(data, "/retail/app/Product/bom/items", "{\"code\":\"200\",\"DataLine\":[]}");
        Activity list = open(MemberIntegraActivity.class, "M7");
        idleUntil(() -> texts(list).contains("茶具套装"));
        list.findViewById(R.id.tv_duihuan).performClick();
        idleUntil(() -> "bom商品明细为空.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("BM1", new JSONObject(backend.bodies.get("/retail/app/Product/bom/items")).getString("bomId"));
        assertTrue(!backend.bodies.containsKey(EXCHANGE));

        // With two parts in the answer, the same tap now goes on to send the exchange question for
        // G3.
        StartRunner.put(data, "/retail/app/Product/bom/items", "{\"code\":\"200\",\"DataLine\":[{\"itemId\":\"P1\",\"itemName\":\"茶壶\",\"quantity\":1},"
                + "{\"itemId\":\"P2\",\"itemName\":\"茶杯\",\"quantity\":4}]}");
        list.findViewById(R.id.tv_duihuan).performClick();
        idleUntil(() -> backend.bodies.containsKey(EXCHANGE));
        assertEquals("G3", new JSONObject(backend.bodies.get(EXCHANGE)).getString("id"));
    }
}
