/*
 * Tests the store sign-in screens under Robolectric: the staff list with the day's counts, signing
 * a member in, and the records grouped by day. Replies are put under a temporary folder before
 * each screen is built. The bodies the screens send are read back from backend.bodies by path.
 */
package com.talvonia.tryshopping.x_ui.lingshou.company_signIn;

import android.content.Intent;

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
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import standin.StandInBackend;

import static com.talvonia.tryshopping.ScreenKit.idleUntil;
import static com.talvonia.tryshopping.ScreenKit.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Store sign-in: the staff and the day's counts, signing one in, and the sign-in records. */
@RunWith(RobolectricTestRunner.class)
public class CompanySignInTest {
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
        // The null check keeps a failed start() from raising a second error here.
        if (backend != null) backend.stop();
    }

    @Test
    public void showsTheStaffAndSignsOneIn() throws Exception {
        // notSign 1 is the value the screen is expected to show as "未签：1".
        StartRunner.put(folder.getRoot(), "/hr/sysGroup/user/signCount", "{\"code\":\"200\",\"data\":{\"totalUser\":2,\"signUser\":1,\"outUser\":0,\"notSign\":1}}");
        StartRunner.put(folder.getRoot(), "/hr/sysGroup/user/sign/page", "{\"code\":\"200\",\"data\":{\"pageIndex\":1,\"pageCount\":1,\"content\":["
                + "{\"id\":\"U1\",\"userName\":\"李四\",\"isSign\":true},{\"id\":\"U2\",\"userName\":\"王五\",\"isSign\":false}]}}");

        CompanySignInListActivity screen = Robolectric.buildActivity(CompanySignInListActivity.class, new Intent()).setup().get();
        idleUntil(() -> texts(screen).contains("王五"));
        List<String> shown = texts(screen);
        // The two isSign values, true and false, are shown as 在岗 and 休息, labels that appear
        // nowhere in the reply.
        assertTrue(shown.toString(), shown.contains("在岗"));
        assertTrue(shown.toString(), shown.contains("休息"));
        assertTrue(shown.toString(), shown.contains("未签：1"));
        // C100 appears in no reply put here, so the page request takes the company id from the
        // signed-in state set up in start().
        assertEquals("C100", new JSONObject(backend.bodies.get("/hr/sysGroup/user/sign/page")).getString("companyId"));

        ScreenKit.list(screen);
        // Row 1 is the second member, U2, and its tv_sign button sends that id to the companySign
        // path.
        screen.recyclerview.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_sign).performClick();
        idleUntil(() -> "签到成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("U2", new JSONObject(backend.bodies.get("/hr/sysGroup/user/companySign")).getString("id"));

        // The title bar's right icon opens the records screen.
        screen.findViewById(R.id.x_titlebar_right_iv).performClick();
        assertEquals(SignInRecordListActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void recordsShowEachDaysSignIns() throws Exception {
        // Records come grouped by thisDate, each day holding its own userSignLog entries. The
        // second entry has no singOutDate and must still be shown.
        StartRunner.put(folder.getRoot(), "/hr/sysGroup/user/sign/logList", "{\"code\":\"200\",\"data\":[{\"thisDate\":\"2026-12-17 00:00:00\",\"userSignLog\":["
                + "{\"userName\":\"李四\",\"roleName\":\"导购\",\"singInDate\":\"2026-12-17 09:00:00\",\"singOutDate\":\"2026-12-17 18:00:00\"},"
                + "{\"userName\":\"王五\",\"roleName\":\"店长\",\"singInDate\":\"2026-12-17 08:30:00\"}]}]}");
        SignInRecordListActivity records = Robolectric.buildActivity(SignInRecordListActivity.class, new Intent()).setup().get();
        idleUntil(() -> texts(records).contains("王五"));

        List<String> shown = texts(records);
        assertTrue(shown.toString(), shown.contains("李四"));
        assertTrue(shown.toString(), shown.contains("店长"));
        // Only the time part of singInDate is shown: the reply holds a full date-time, but the
        // assert looks for "09:00:00".
        assertTrue(shown.toString(), shown.contains("09:00:00"));
    }
}
