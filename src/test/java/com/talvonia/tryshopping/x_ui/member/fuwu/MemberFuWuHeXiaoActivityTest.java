/*
 * Exercises the service write-off screen in two modes under Robolectric. The screen takes a member
 * in "0", a mode flag "Y" or "N" in "1" and the chosen services as JSON in "2". In "N" mode, a
 * submit without a guide is refused; once a guide comes back from SelectGuideActivity, the guide,
 * count and remark are sent to useMemberService and the screen finishes. In "Y" mode, with a
 * default-guide setting stored, the signed-in guide is checked and filled in, and submit first
 * opens a member check whose code goes out with the write-off. The nested shadow lets the screen
 * build its null-text toast, so its messages can be read from the toast's own view.
 */
package com.talvonia.tryshopping.x_ui.member.fuwu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Toast;
import android.content.Context;
import android.widget.TextView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.x_ui.common.MemberCheckDialogActivity;
import com.talvonia.tryshopping.SignedIn;
import com.talvonia.tryshopping.ScreenKit;
import com.talvonia.tryshopping.StartRunner;
import com.talvonia.tryshopping.entity.model.MemberItemBean;
import com.talvonia.tryshopping.x_ui.common.SelectGuideActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import hyl.xsdk.sdk.api.android.utils.XSharePreferencesUtils;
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
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.util.List;

import standin.StandInBackend;

/**
 * Writing off a member's service: a guide must be chosen first, then the chosen guide, the count typed
 * and the remark are sent to useMemberService for the member, and the screen closes on success.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MemberFuWuHeXiaoActivityTest.NullTextToast.class)
public class MemberFuWuHeXiaoActivityTest {
    /** The screen makes its toast with null text and then sets its own view, which Android allows but ShadowToast does not. */
    @Implements(Toast.class)
    public static class NullTextToast extends ShadowToast {
        /**
         * Swaps a null text for an empty one. The real message is read from tv_msg by toast(), not
         * from the shadow's text.
         */
        @Implementation
        protected static Toast makeText(Context context, CharSequence text, int duration) {
            return ShadowToast.makeText(context, text == null ? "" : text, duration);
        }
    }

    /**
     * Write-off path. Its recorded body is read in both tests, and it must stay absent until each
     * submit is allowed.
     */
    private static final String USE = "/core/app/Business/member/useMemberService";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private StandInBackend backend;
    private File data;

    @Before
    public void setUp() throws Exception {
        SignedIn.asGuide("tester");
        data = folder.newFolder("data");
        backend = ScreenKit.backend(data);
        // The reply every write-off gets in these tests. The first test expects the screen to
        // close once it arrives.
        StartRunner.put(data, USE, "{\"ResultInt\":0,\"useRecordIds\":[\"R1\"]}");
    }

    @After
    public void tearDown() {
        if (backend != null) backend.stop();
    }

    /** The screen shows its messages in its own toast view (tv_msg). */
    private static String toast() {
        // Relies on the latest toast having a view that contains tv_msg; a toast without a view
        // would fail here with a NullPointerException.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_msg)).getText().toString();
    }

    @Test
    public void theChosenGuideAndCountAreSentForTheMember_andTheScreenCloses() throws Exception {
        MemberItemBean member = new MemberItemBean();
        member.memberId = "M7";
        member.phone = "13800000007";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MemberFuWuHeXiaoActivity.class);
        intent.putExtra("0", member);
        intent.putExtra("1", "N");
        // One service with 6 of 10 times left. Its activeType 2 must show as 使用后生效, alongside the
        // name and the remaining 6.
        intent.putExtra("2", "[{\"id\":\"S1\",\"serviceName\":\"洗头\",\"buyTimes\":10,\"surplusTimes\":6,"
                + "\"companyName\":\"一店\",\"activeType\":2,\"bomType\":1,\"userSelectCount\":1}]");
        Activity activity = Robolectric.buildActivity(MemberFuWuHeXiaoActivity.class, intent).setup().get();
        ScreenKit.idleUntil(() -> ScreenKit.texts(activity).contains("洗头"));
        List<String> texts = ScreenKit.texts(activity);
        assertTrue(texts.toString(), texts.contains("洗头"));
        assertTrue(texts.toString(), texts.contains("6"));
        assertTrue(texts.toString(), texts.contains("使用后生效"));

        // Submitting before a guide is picked must toast and send nothing.
        activity.findViewById(R.id.tv_submit).performClick();
        assertEquals("请选择导购.", toast());
        assertFalse(backend.bodies.containsKey(USE));

        activity.findViewById(R.id.layout_daogou).performClick();
        Intent guide = shadowOf(activity).getNextStartedActivity();
        assertEquals(SelectGuideActivity.class.getName(), guide.getComponent().getClassName());
        shadowOf(activity).receiveResult(guide, Activity.RESULT_OK, new Intent().putExtra("id", "G9").putExtra("name", "小李"));
        // idle runs only the work that is due now, unlike the timed idle in the top-up test.
        shadowOf(Looper.getMainLooper()).idle();

        EditText times = activity.findViewById(R.id.et_times);
        // Each field is focused before its text is set, as typing by hand would do.
        times.requestFocus();
        times.setText("2");
        EditText remark = activity.findViewById(R.id.et_remark);
        remark.requestFocus();
        remark.setText("加钟");
        activity.findViewById(R.id.tv_submit).performClick();
        // The screen finishing marks the write-off as done; only after that is the recorded body
        // read.
        ScreenKit.idleUntil(() -> activity.isFinishing());

        JSONObject body = new JSONObject(backend.bodies.get(USE));
        assertEquals("M7", body.getString("memberId"));
        JSONArray items = body.getJSONArray("memberServiceBuyConsumes");
        assertEquals(1, items.length());
        assertEquals("S1", items.getJSONObject(0).getString("id"));
        assertEquals("G9", items.getJSONObject(0).getString("staffId"));
        // The typed 2 becomes usedTimes 2 on the single consume line, which also carries the
        // service id S1 and the guide id G9.
        assertEquals(2, items.getJSONObject(0).getInt("usedTimes"));
        assertEquals("加钟", items.getJSONObject(0).getString("remark"));
        assertEquals("核销成功!", toast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theDefaultGuideIsFilledIn_andInCheckModeTheMembersCodeGoesWithTheWriteOff() throws Exception {
        // With this guide setting stored, the screen must check the signed-in guide on start and
        // fill them in. That check is the request awaited below.
        XSharePreferencesUtils.saveString("SP_guideSet", "{\"cancelDefault\":1}");
        StartRunner.put(data, "/retail-shoppingcart-front/app/shopping/cart/checkCompanyStaff", "{\"code\":\"200\",\"data\":true}");
        MemberItemBean member = new MemberItemBean();
        member.memberId = "M7";
        member.phone = "13800000007";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MemberFuWuHeXiaoActivity.class);
        intent.putExtra("0", member);
        intent.putExtra("1", "Y");
        intent.putExtra("2", "[{\"id\":\"S1\",\"serviceName\":\"洗头\",\"buyTimes\":10,\"surplusTimes\":6,\"userSelectCount\":1}]");
        Activity activity = Robolectric.buildActivity(MemberFuWuHeXiaoActivity.class, intent).setup().get();
        ScreenKit.idleUntil(() -> backend.bodies.containsKey("/retail-shoppingcart-front/app/shopping/cart/checkCompanyStaff"));
        // The signed-in guide must go out as staffId U1 and show by name as tester, and U1 is also
        // the staffId on the write-off later.
        assertEquals("U1", new JSONObject(backend.bodies.get("/retail-shoppingcart-front/app/shopping/cart/checkCompanyStaff")).getString("staffId"));
        ScreenKit.idleUntil(() -> ScreenKit.texts(activity).contains("tester"));
        List<String> texts = ScreenKit.texts(activity);
        assertTrue(texts.toString(), texts.contains("tester"));

        // In "Y" mode, submit opens MemberCheckDialogActivity with the member's phone in "1" and
        // sends nothing yet.
        activity.findViewById(R.id.tv_submit).performClick();
        Intent check = shadowOf(activity).getNextStartedActivity();
        assertEquals(MemberCheckDialogActivity.class.getName(), check.getComponent().getClassName());
        assertEquals("13800000007", check.getStringExtra("1"));
        assertFalse(backend.bodies.containsKey(USE));
        // The check returns "1" in "0" and the code 8888 in "1". The write-off then carries
        // pwdType Captcha and msgCode 8888.
        shadowOf(activity).receiveResult(check, Activity.RESULT_OK, new Intent().putExtra("0", "1").putExtra("1", "8888"));
        ScreenKit.idleUntil(() -> backend.bodies.containsKey(USE));
        JSONObject body = new JSONObject(backend.bodies.get(USE));
        assertEquals("Captcha", body.getString("pwdType"));
        assertEquals("8888", body.getString("msgCode"));
        assertEquals("U1", body.getJSONArray("memberServiceBuyConsumes").getJSONObject(0).getString("staffId"));
    }
}
