/*
 * Drives the top-up screen under Robolectric against a local backend. The backend's replies are
 * filed per path in a temporary data folder. setUp signs in as a guide, starts the backend over
 * that folder and files replies for the options path and the top-up path; tearDown stops the
 * backend. The single test opens the screen with card type, member and card as extras "0" to "2"
 * and waits for the option grid to fill. It then checks the options request, walks a refused
 * submit, a guide pick and an accepted submit, and checks both the top-up body and the extras
 * handed to the payment screen.
 */
package com.talvonia.tryshopping.x_ui.member.chognzhi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.SignedIn;
import com.talvonia.tryshopping.ScreenKit;
import com.talvonia.tryshopping.StartRunner;
import com.talvonia.tryshopping.x_ui.common.SelectGuideActivity;
import com.talvonia.tryshopping.x_ui.pay.PayTypeListActivity;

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

import java.io.File;
import java.time.Duration;

import standin.StandInBackend;

/**
 * Recharging an entity card: the options are loaded for the member's card type, a guide must be chosen,
 * then the chosen option's price, the guide, member and card are sent to CardTopUp and the order goes
 * on to payment.
 */
@RunWith(RobolectricTestRunner.class)
public class StoreTopupActivityTest {
    /**
     * The test reads request bodies back from backend.bodies under these paths, and setUp files
     * its replies under the same strings.
     */
    private static final String OPTIONS = "/retail/app/Business/Member/CardOptions";
    private static final String TOPUP = "/retail/app/Business/Member/CardTopUp";

    /**
     * Gives each test a fresh folder, so replies filed by one run cannot carry into the next.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private StandInBackend backend;

    @Before
    public void setUp() throws Exception {
        SignedIn.asGuide("tester");
        File data = folder.newFolder("data");
        backend = ScreenKit.backend(data);
        // The one option has face 120, sale 100 and promotion price 90. The test later expects
        // salePrice 90 in the top-up body, so the promotion price, not the sale value, is what
        // this option must send.
        StartRunner.put(data, OPTIONS, "{\"code\":\"200\",\"ResultInt\":0,\"DataLine\":["
                + "{\"coId\":\"C1\",\"faceValue\":120,\"saleValue\":100,\"isPromotion\":1,\"promotionPrice\":90}]}");
        // payAmount, orderNo and orderId from this reply reappear as pay extras "1", "2" and "3",
        // which ties the payment hand-off to this reply.
        StartRunner.put(data, TOPUP, "{\"code\":\"200\",\"ResultInt\":0,\"payAmount\":\"90\",\"orderNo\":\"NO1\",\"orderId\":\"O1\"}");
    }

    @After
    public void tearDown() {
        // backend stays null if setUp failed before it was made, and this guard keeps tearDown
        // from adding a NullPointerException to that failure.
        if (backend != null) backend.stop();
    }

    @Test
    public void aChosenOptionIsOrderedForTheMembersCard_andGoesToPayment() throws Exception {
        // The screen reads its inputs from positional keys: "0" is the card type, "1" the member
        // id and "2" the card id. The assertions below show each one reaching the requests.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StoreTopupActivity.class);
        intent.putExtra("0", "EntityCard");
        intent.putExtra("1", "M7");
        intent.putExtra("2", "K3");
        Activity activity = Robolectric.buildActivity(StoreTopupActivity.class, intent).setup().get();
        GridView options = activity.findViewById(R.id.gv_options);
        // The options load asynchronously, so the looper runs until the adapter has a row before
        // the test reads what was asked.
        ScreenKit.idleUntil(() -> options.getAdapter().getCount() > 0);
        JSONObject asked = new JSONObject(backend.bodies.get(OPTIONS));
        assertEquals("EntityCard", asked.getString("cardType"));
        assertEquals("M7", asked.getString("memberId"));
        assertEquals(1, options.getAdapter().getCount());

        // Picks the only option. The submit that follows is still refused because no guide has
        // been chosen, and the top-up path must not have been called.
        options.performItemClick(null, 0, 0);
        activity.findViewById(R.id.tv_submit).performClick();
        assertEquals("请选择导购", ShadowToast.getTextOfLatestToast());
        assertFalse(backend.bodies.containsKey(TOPUP));

        activity.findViewById(R.id.tv_userName).performClick();
        Intent guide = shadowOf(activity).getNextStartedActivity();
        assertEquals(SelectGuideActivity.class.getName(), guide.getComponent().getClassName());
        // Answers the guide picker with the guide's id under "id" and the name under "name". Only
        // the id is checked later, as staffId.
        shadowOf(activity).receiveResult(guide, Activity.RESULT_OK, new Intent().putExtra("id", "G9").putExtra("name", "小李"));
        // Runs two seconds of main-looper time so that work the screen posts on receiving the
        // result has run before the second submit.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        activity.findViewById(R.id.tv_submit).performClick();
        // peekNextStartedActivity leaves the intent queued, so getNextStartedActivity below can
        // still take it.
        ScreenKit.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);

        JSONObject body = new JSONObject(backend.bodies.get(TOPUP));
        assertEquals("M7", body.getString("memberId"));
        assertEquals("C1", body.getString("coId"));
        assertEquals(90, body.getDouble("salePrice"), 0.001);
        assertEquals("EntityCard", body.getString("cardType"));
        assertEquals("G9", body.getString("staffId"));
        assertEquals("K3", body.getString("cardId"));
        // Extras "0" to "5" must be card type, pay amount, order number, order id, member id and
        // card id, in that order.
        Intent pay = shadowOf(activity).getNextStartedActivity();
        assertEquals(PayTypeListActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("EntityCard", pay.getStringExtra("0"));
        assertEquals("90", pay.getStringExtra("1"));
        assertEquals("NO1", pay.getStringExtra("2"));
        assertEquals("O1", pay.getStringExtra("3"));
        assertEquals("M7", pay.getStringExtra("4"));
        assertEquals("K3", pay.getStringExtra("5"));
    }
}
