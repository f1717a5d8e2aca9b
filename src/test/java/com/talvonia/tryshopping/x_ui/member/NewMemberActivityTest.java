package com.talvonia.tryshopping.x_ui.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.talvonia.tryshopping.ScreenKit;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.SignedIn;
import com.talvonia.tryshopping.StartRunner;
import com.talvonia.tryshopping.entity.model.MemberItemBean;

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

import hyl.xsdk.sdk.api.android.utils.XSharePreferencesUtils;
import standin.StandInBackend;

/**
 * Adding a member from the search's add button: the form shows the fields the decoration asks for with
 * the searched phone filled in, a missing required name stops the submit, and a filled form is sent to
 * Member/Add and hands the new member back to the caller.
 */
@RunWith(RobolectricTestRunner.class)
public class NewMemberActivityTest {
    /**
     * Also matched as the string "POST " + ADD in backend.requests to prove that no add request
     * was sent.
     */
    private static final String ADD = "/core/app/Business/Member/Add";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private StandInBackend backend;
    private File data;

    @Before
    public void setUp() throws Exception {
        SignedIn.asGuide("tester");
        data = folder.newFolder("data");
        backend = ScreenKit.backend(data);
        // isNeedMsgCode 0, so both tests submit without any check code.
        StartRunner.put(data, "/core/app/Business/Member/memberSet/get", "{\"ResultInt\":0,\"isNeedMsgCode\":0}");
        // Both phone and name are shown and required. That is why the first submit with an empty
        // name is stopped at 236 to 238.
        StartRunner.put(data, "/talvonia-config/config/productDecoration/get", "{\"code\":\"200\",\"data\":["
                + "{\"name\":\"手机号\",\"isShow\":1,\"isRequired\":1},{\"name\":\"姓名\",\"isShow\":1,\"isRequired\":1}]}");
        // The Add reply's memberId M9 is what the handed-back item carries at 250.
        StartRunner.put(data, ADD, "{\"code\":\"200\",\"memberId\":\"M9\"}");
    }

    @After
    public void tearDown() {
        if (backend != null) backend.stop();
    }

    @Test
    public void aFilledFormIsSentAndTheNewMemberHandedBack() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewMemberActivity.class);
        // Extra "0" is a source label and "1" is the searched phone, which the form copies into
        // et_phone.
        intent.putExtra("0", "其他");
        intent.putExtra("1", "13912345678");
        Activity activity = Robolectric.buildActivity(NewMemberActivity.class, intent).setup().get();
        EditText phone = activity.findViewById(R.id.et_phone);
        // The phone appears only after setup returns, so the test idles until the field has text.
        ScreenKit.idleUntil(() -> phone.getText().length() > 0);
        assertEquals("13912345678", phone.getText().toString());

        // With the name still empty, the submit only toasts, and backend.requests has no POST to
        // the add path.
        activity.findViewById(R.id.x_titlebar_right_tv).performClick();
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        assertFalse(backend.requests.contains("POST " + ADD));

        ((EditText) activity.findViewById(R.id.et_name)).setText("赵六");
        activity.findViewById(R.id.x_titlebar_right_tv).performClick();
        // The screen finishes only after the Add reply arrives, so finishing is the signal that
        // the post is done.
        ScreenKit.idleUntil(activity::isFinishing);

        JSONObject body = new JSONObject(backend.bodies.get(ADD));
        assertEquals("赵六", body.getString("userName"));
        assertEquals("13912345678", body.getString("phone"));
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The result intent carries a serializable MemberItemBean under "item": its id comes from
        // the Add reply and its name from the form.
        MemberItemBean item = (MemberItemBean) shadowOf(activity).getResultIntent().getSerializableExtra("item");
        assertEquals("M9", item.memberId);
        assertEquals("赵六", item.userName);
    }

    @Test
    public void anEnterpriseMemberNeedsItsCredit_thenIsSentWithAmountAndTerm() throws Exception {
        // Enables super member mode, which the enterprise choice rb_true depends on in this test.
        XSharePreferencesUtils.saveBoolean("SP_member_enableSuperMemberMode", true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewMemberActivity.class);
        intent.putExtra("0", "其他");
        intent.putExtra("1", "13912345678");
        Activity activity = Robolectric.buildActivity(NewMemberActivity.class, intent).setup().get();
        EditText phone = activity.findViewById(R.id.et_phone);
        ScreenKit.idleUntil(() -> phone.getText().length() > 0);
        // The decoration is reseeded only after the first load. Choosing enterprise then reloads
        // it and gets the third, custom object row, whose name3Content fills tv_customObjName.
        StartRunner.put(data, "/talvonia-config/config/productDecoration/get", "{\"code\":\"200\",\"data\":[{\"name\":\"手机号\",\"isShow\":1,\"isRequired\":1},"
                + "{\"name\":\"姓名\",\"isShow\":1,\"isRequired\":1},{\"name\":\"自定义业务对象\",\"isShow\":1,\"isRequired\":0,\"name3Content\":\"客户分类\"}]}");
        activity.findViewById(R.id.rb_true).performClick();
        ScreenKit.idleUntil(() -> "客户分类".equals(((android.widget.TextView) activity.findViewById(R.id.tv_customObjName)).getText().toString()));
        // The reload asks for the decoration with type Super_Member_Add.
        assertEquals("Super_Member_Add", new JSONObject(backend.bodies.get("/talvonia-config/config/productDecoration/get")).getString("type"));
        ((EditText) activity.findViewById(R.id.et_name)).setText("赵六商行");
        // Each submit stops at the first missing enterprise field: first the credit amount, then
        // the term. Each field is filled only after its toast is checked.
        activity.findViewById(R.id.x_titlebar_right_tv).performClick();
        assertEquals("请输入授信金额", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.et_creditAmount)).setText("5000");
        activity.findViewById(R.id.x_titlebar_right_tv).performClick();
        assertEquals("请输入账期天数", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.et_creditTime)).setText("30");
        activity.findViewById(R.id.x_titlebar_right_tv).performClick();
        ScreenKit.idleUntil(activity::isFinishing);

        // The 5000 and 30 typed into the form are posted as creditAmount 5000.0 and time 30. No
        // setting type is chosen, and 0 is posted for it.
        JSONObject body = new JSONObject(backend.bodies.get(ADD));
        assertTrue(body.getBoolean("isSuperMember"));
        assertEquals(5000.0, body.getDouble("creditAmount"), 0.001);
        assertEquals(0, body.getInt("settingType"));
        assertEquals(30, body.getInt("time"));
        assertEquals("赵六商行", body.getString("userName"));
    }
}
