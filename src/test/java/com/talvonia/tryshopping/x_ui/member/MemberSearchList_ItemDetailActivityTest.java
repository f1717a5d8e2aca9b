package com.talvonia.tryshopping.x_ui.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.ScreenKit;
import com.talvonia.tryshopping.SignedIn;
import com.talvonia.tryshopping.StartRunner;
import com.talvonia.tryshopping.ui.member.MemberEditActivity;
import com.talvonia.tryshopping.util.PreferenceUtil;
import com.talvonia.tryshopping.x_ui.member.shexiao.MemberCreditSetActivity;
import com.talvonia.tryshopping.x_ui.shopcart.SubmitXDSYOrderActivity;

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
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.List;

import hyl.xsdk.sdk.api.android.utils.XSharePreferencesUtils;
import standin.StandInBackend;

/**
 * A member opened from the search: the detail is loaded from Member/Detail by the member's id and shown,
 * choosing the member goes back to the order, and a remark edited on its screen is sent to Member/Edit.
 */
@RunWith(RobolectricTestRunner.class)
public class MemberSearchList_ItemDetailActivityTest {
    /**
     * Each path is used both to put a canned reply and as a key into backend.bodies, so it must
     * match the path the screen posts to exactly. Detail lives under retail, while edit and mode
     * live under core.
     */
    private static final String DETAIL = "/retail/app/Business/Member/Detail";
    private static final String EDIT = "/core/app/Business/Member/Edit";
    private static final String MODE = "/core/app/Business/member/mode";

    /**
     * JUnit gives every test a fresh temporary folder, so replies put by one test never reach
     * another.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private StandInBackend backend;
    private File data;

    /**
     * Order matters: the data folder must exist before the backend is built on it. The detail
     * reply must be in place before any screen opens, because openLoaded waits for its name to
     * show. Its couponQty of 3 is what later appears as the text "3".
     */
    @Before
    public void setUp() throws Exception {
        SignedIn.asGuide("tester");
        data = folder.newFolder("data");
        backend = ScreenKit.backend(data);
        StartRunner.put(data, DETAIL, "{\"ResultInt\":0,\"memberId\":\"M7\",\"userName\":\"王五\",\"phone\":\"13800000007\","
                + "\"gradeName\":\"银卡\",\"remark\":\"老客户\",\"couponQty\":3,\"tradeMoney\":99.5,\"tags\":[],\"tagNames\":[]}");
    }

    @After
    public void tearDown() {
        // JUnit runs @After even when setUp throws, so the null check keeps a failed setUp from
        // ending in a second exception here.
        if (backend != null) backend.stop();
    }

    /**
     * The extras "0", "1" and "2" carry the member id, the selectMember mode and the caller tag.
     * The choosing test expects the order screen with these three values. setup() takes the
     * activity through create, start and resume. The idle wait on tv_name makes every caller's
     * assertions run only after the detail reply has been bound, not while it is still loading.
     */
    private Activity openLoaded() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MemberSearchList_ItemDetailActivity.class);
        intent.putExtra("0", "M7");
        intent.putExtra("1", "selectMember");
        intent.putExtra("2", "TAG_Add_New_XiaDan_XiaoShou");
        Activity activity = Robolectric.buildActivity(MemberSearchList_ItemDetailActivity.class, intent).setup().get();
        ScreenKit.idleUntil(() -> "王五".equals(text(activity, R.id.tv_name)));
        return activity;
    }

    /**
     * Compares what the screen formatted, as a string: a numeric field such as couponQty 3 is
     * checked as "3".
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheMemberLoadedById_andChoosingGoesBackToTheOrder() throws Exception {
        Activity activity = openLoaded();

        // The detail request looks the member up by id: searchType is "memberId" and the id is the
        // "0" extra, M7.
        JSONObject body = new JSONObject(backend.bodies.get(DETAIL));
        assertEquals("memberId", body.getString("searchType"));
        assertEquals("M7", body.getString("memberId"));
        assertEquals("王五", text(activity, R.id.tv_name));
        assertEquals("13800000007", text(activity, R.id.tv_phone));
        assertEquals("银卡", text(activity, R.id.tv_rank));
        assertEquals("老客户", text(activity, R.id.tv_remark));
        assertEquals("3", text(activity, R.id.tv_couponValue));
        assertEquals("选择会员", text(activity, R.id.tv_submit));

        // Robolectric records started intents instead of launching them, so the next started
        // intent is the one this click produced. A null would mean the click started nothing.
        activity.findViewById(R.id.tv_submit).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(SubmitXDSYOrderActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void anEditedRemarkIsSentForTheMember() throws Exception {
        Activity activity = openLoaded();
        // The edit screen receives the current remark from the detail reply under "value".
        activity.findViewById(R.id.ll_editRemark).performClick();
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(MemberEditActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("老客户", edit.getStringExtra("value"));

        // Feeds back a result as if the edit screen had returned the new remark under "data". The
        // Edit post happens afterwards and asynchronously, so the test idles until its body shows
        // up.
        shadowOf(activity).receiveResult(edit, Activity.RESULT_OK, new Intent().putExtra("data", "爱喝茶"));
        ScreenKit.idleUntil(() -> backend.bodies.containsKey(EDIT));

        // The posted id is the member id from the intent, and the remark is the text that came
        // back from the edit screen.
        JSONObject body = new JSONObject(backend.bodies.get(EDIT));
        assertEquals("M7", body.getString("id"));
        assertEquals("爱喝茶", body.getString("remark"));
    }

    @Test
    public void applyingForEnterpriseSendsTheCreditSet_andAnEnterpriseMemberTurnsBackToRegular() throws Exception {
        // Turns on super member mode and grants both mode function codes. With both in place, the
        // more menu offers the apply entry.
        XSharePreferencesUtils.saveBoolean("SP_member_enableSuperMemberMode", true);
        PreferenceUtil.setString("funs", "[{\"funCode\":\"guide:super:member:mode\"},{\"funCode\":\"guide:common:member:mode\"}]");
        Activity activity = openLoaded();
        activity.findViewById(R.id.iv_more).performClick();
        ScreenKit.tapMenu("申请转企业会员");
        Intent credit = shadowOf(activity).getNextStartedActivity();
        assertEquals(MemberCreditSetActivity.class.getName(), credit.getComponent().getClassName());
        // The credit screen's result carries 2000.0 under "0", 0 under "1" and 30 under "2". The
        // mode post at 133 to 137 sends them as creditAmount 2000.0 and time 30, with memberMode 2
        // for the application.
        shadowOf(activity).receiveResult(credit, Activity.RESULT_OK, new Intent().putExtra("0", 2000.0).putExtra("1", 0).putExtra("2", 30));
        ScreenKit.idleUntil(() -> backend.bodies.containsKey(MODE));
        JSONObject apply = new JSONObject(backend.bodies.get(MODE));
        assertEquals("M7", apply.getString("memberId"));
        assertEquals(2, apply.getInt("memberMode"));
        assertEquals(2000.0, apply.getDouble("creditAmount"), 0.001);
        assertEquals(30, apply.getInt("time"));

        // Reseeds the detail with superMemberInfo applyStatus 2, shown as the approved audit text,
        // and seeds memberSet with isNeedMsgCode 1.
        StartRunner.put(data, DETAIL, "{\"ResultInt\":0,\"memberId\":\"M7\",\"userName\":\"王五\",\"tags\":[],\"tagNames\":[],"
                + "\"superMemberInfo\":{\"applyStatus\":2,\"auditName\":\"店长\"}}");
        StartRunner.put(data, "/core/app/Business/Member/memberSet/get", "{\"ResultInt\":0,\"isNeedMsgCode\":1}");
        // Drops the earlier mode body so that the wait at 154 passes only on a new post from the
        // second screen.
        backend.bodies.remove(MODE);
        // A second screen is opened on the reseeded detail. It waits for the name, then for the
        // audit status text before using the menu.
        Activity enterprise = openLoaded();
        ScreenKit.idleUntil(() -> { List<String> texts = ScreenKit.texts(enterprise); return texts.contains("审核通过"); });
        enterprise.findViewById(R.id.iv_more).performClick();
        ScreenKit.tapMenu("转普通会员");
        // Without a phone the first tap opens the phone dialog; the conversion is sent once the phone is bound.
        ScreenKit.idleUntil(() -> ScreenKit.dialogTexts().contains("转普通会员请填写会员手机"));
        // Passes the dialog texts as the failure message, so a mismatch shows what the dialog
        // held.
        assertTrue(ScreenKit.dialogTexts().toString(), ScreenKit.dialogTexts().contains("转普通会员请填写会员手机"));
        // The check code field is filled as well, in line with the memberSet reply above, which
        // sets isNeedMsgCode to 1.
        AlertDialog phone = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) phone.findViewById(R.id.et_phone)).setText("13800000008");
        ((EditText) phone.findViewById(R.id.et_checkcode)).setText("2468");
        // Confirming binds the phone first. The wait is on the mode body, because the conversion
        // is posted only once the phone is bound.
        phone.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ScreenKit.idleUntil(() -> backend.bodies.containsKey(MODE));
        assertEquals("13800000008", new JSONObject(backend.bodies.get("/core/app/Business/Member/BindPhone")).getString("phone"));
        JSONObject back = new JSONObject(backend.bodies.get(MODE));
        // Reverting sends memberMode 1 with auditStatus 0, against the 2 sent when applying.
        assertEquals(1, back.getInt("memberMode"));
        assertEquals(0, back.getInt("auditStatus"));
    }
}
