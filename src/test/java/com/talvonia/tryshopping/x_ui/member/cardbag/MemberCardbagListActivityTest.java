package com.talvonia.tryshopping.x_ui.member.cardbag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.SignedIn;
import com.talvonia.tryshopping.ScreenKit;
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

import java.io.File;
import java.util.List;

import standin.StandInBackend;

/**
 * A member's card bag: the cards are loaded for the member from card_bag and shown with the total;
 * the coupon tab reloads with type "0"; binding a card opens its screen for the same member.
 */
@RunWith(RobolectricTestRunner.class)
public class MemberCardbagListActivityTest {
    private static final String BAG = "/retail/app/Business/member/card_bag";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private StandInBackend backend;
    private File data;

    @Before
    public void setUp() throws Exception {
        SignedIn.asGuide("tester");
        data = folder.newFolder("data");
        backend = ScreenKit.backend(data);
        // TotalCount is 7 but there is only one row, so the total label can be told apart from the
        // row count.
        StartRunner.put(data, BAG, "{\"ResultInt\":0,\"PageIndex\":1,\"PageCount\":1,\"TotalCount\":7,\"DataLine\":["
                + "{\"fId\":\"F1\",\"cardName\":\"金卡储值\",\"cardType\":\"实体卡\",\"denomination\":\"500\",\"balance\":\"120\","
                + "\"validityDate\":\"2027-01-01\"}]}");
    }

    @After
    public void tearDown() {
        if (backend != null) backend.stop();
    }

    @Test
    public void showsTheMembersCards_couponTabReloads_andBindingKeepsTheMember() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MemberCardbagListActivity.class);
        // The member id goes in extra "0", and it comes back unchanged in every request and in the
        // bind intent.
        intent.putExtra("0", "M7");
        Activity activity = Robolectric.buildActivity(MemberCardbagListActivity.class, intent).setup().get();
        ScreenKit.idleUntil(() -> ScreenKit.texts(activity).contains("金卡储值"));

        JSONObject body = new JSONObject(backend.bodies.get(BAG));
        assertEquals("M7", body.getString("memberId"));
        // The first tab loads with type "1" and status 1.
        assertEquals("1", body.getString("type"));
        assertEquals(1, body.getInt("status"));
        List<String> shown = ScreenKit.texts(activity);
        assertTrue(shown.toString(), shown.contains("金卡储值"));
        assertTrue(shown.toString(), shown.contains("120"));
        assertTrue(shown.toString(), shown.contains("有效期 2027-01-01"));
        // The total shows the reply's TotalCount, 7, not the single row that was loaded.
        assertEquals("7", ((TextView) activity.findViewById(R.id.tv_total)).getText().toString());

        // The reply is reseeded before the tab is selected, so the reload triggered by the tab
        // gets the coupon.
        StartRunner.put(data, BAG, "{\"ResultInt\":0,\"PageIndex\":1,\"PageCount\":1,\"TotalCount\":1,\"DataLine\":["
                + "{\"fId\":\"Q1\",\"cardName\":\"满100减10\",\"cardType\":\"实体券\",\"validityDate\":\"2027-02-02\"}]}");
        ((TabLayout) activity.findViewById(R.id.tabLayout)).getTabAt(1).select();
        ScreenKit.idleUntil(() -> ScreenKit.texts(activity).contains("满100减10"));
        // The second tab reloads with type "0".
        assertEquals("0", new JSONObject(backend.bodies.get(BAG)).getString("type"));
        assertTrue(ScreenKit.texts(activity).contains("满100减10"));
        // The old card is gone, so the tab switch replaces the rows instead of appending to them.
        assertTrue(!ScreenKit.texts(activity).contains("金卡储值"));

        // Binding opens BindCardForCardbagActivity with the same member id in extra "0".
        activity.findViewById(R.id.tv_submit).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(BindCardForCardbagActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("M7", started.getStringExtra("0"));
    }
}
