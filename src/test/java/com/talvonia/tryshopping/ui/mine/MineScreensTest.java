package com.talvonia.tryshopping.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.ScreenKit;
import com.talvonia.tryshopping.SignedIn;
import com.talvonia.tryshopping.StartRunner;
import com.talvonia.tryshopping.ui.mine.attestation.BindCompanyActivity;
import com.talvonia.tryshopping.ui.mine.attestation.SelectIdActivity;
import com.talvonia.tryshopping.ui.mine.attestation.StoreIndexActivity;
import com.talvonia.tryshopping.ui.mine.setting.FindPwdActivity;
import com.talvonia.tryshopping.ui.mine.setting.RestPwdActivity;
import com.talvonia.tryshopping.ui.mine.setting.UpdatePhoneActivity;
import com.talvonia.tryshopping.ui.mine.setting.UpdatePwdActivity;
import com.talvonia.tryshopping.ui.mine.setting.UpdateUseActivity;
import com.talvonia.tryshopping.ui.mine.setting.UserManageActivity;
import com.talvonia.tryshopping.ui.mine.setting.ValidPhoneActivity;
import com.talvonia.tryshopping.x_ui.LoginActivity;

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

import standin.StandInBackend;

/** The 我的 tab's older screens: binding a shop and an identity, the account pages. */
@RunWith(RobolectricTestRunner.class)
public class MineScreensTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private StandInBackend backend;
    private File data;

    @Before
    public void setUp() throws Exception {
        SignedIn.asGuide("tester");
        data = folder.newFolder("data");
        backend = ScreenKit.backend(data);
    }

    @After
    public void tearDown() {
        if (backend != null) backend.stop();
    }

    @Test
    public void bindsAShopAndAnIdentity() throws Exception {
        StartRunner.put(data, "/app/Common/ToBindCompany", "{\"ResultInt\":0,\"DataLine\":["
                + "{\"scId\":\"S1\",\"companyName\":\"东门店\",\"brandLogo\":\"\"},{\"scId\":\"S2\",\"companyName\":\"西门店\",\"brandLogo\":\"\"}]}");
        StartRunner.put(data, "/app/Common/UserIdentity", "{\"ResultInt\":0,\"DataLine\":["
                + "{\"userType\":\"guide\",\"userTypeName\":\"导购\"},{\"userType\":\"owner\",\"userTypeName\":\"店长\"}]}");
        BindCompanyActivity bind = Robolectric.buildActivity(BindCompanyActivity.class).setup().get();
        bind.findViewById(R.id.tv_next).performClick();
        assertEquals("请选择商户", ShadowToast.getTextOfLatestToast());

        ((EditText) bind.findViewById(R.id.et_phone)).setText("13912345678");
        bind.findViewById(R.id.tv_company).performClick();
        Intent pick = shadowOf(bind).getNextStartedActivity();
        assertEquals(StoreIndexActivity.class.getName(), pick.getComponent().getClassName());
        Activity shops = Robolectric.buildActivity(StoreIndexActivity.class, pick).setup().get();
        ScreenKit.idleUntil(() -> ScreenKit.texts(shops).contains("西门店"));
        assertTrue(backend.bodies.get("/app/Common/ToBindCompany"), backend.bodies.get("/app/Common/ToBindCompany").contains("13912345678"));
        ScreenKit.tapListRow(shops, 1);
        assertTrue(shops.isFinishing());
        shadowOf(bind).receiveResult(pick, Activity.RESULT_OK, shadowOf(shops).getResultIntent());
        assertEquals("西门店", ((TextView) bind.findViewById(R.id.tv_company)).getText().toString());

        ((EditText) bind.findViewById(R.id.et_name)).setText("周七");
        bind.findViewById(R.id.tv_next).performClick();
        Intent select = shadowOf(bind).getNextStartedActivity();
        Activity identity = Robolectric.buildActivity(SelectIdActivity.class, select).setup().get();
        ScreenKit.idleUntil(() -> ScreenKit.texts(identity).contains("店长"));
        identity.findViewById(R.id.tv_submit).performClick();
        assertEquals("请先选择认证身份", ShadowToast.getTextOfLatestToast());
        assertFalse(backend.requests.contains("POST /app/Common/BindCompany"));

        ScreenKit.tapListRow(identity, 1);
        shadowOf(Looper.getMainLooper()).idle();
        identity.findViewById(R.id.tv_submit).performClick();
        ScreenKit.idleUntil(identity::isFinishing);
        JSONObject sent = new JSONObject(backend.bodies.get("/app/Common/BindCompany"));
        assertEquals("S2", sent.getString("scId"));
        assertEquals("owner", sent.getString("userType"));
        assertEquals("周七", sent.getString("userName"));
        assertEquals("男", sent.getString("sex"));
        assertEquals(Activity.RESULT_OK, shadowOf(identity).getResultCode());
    }

    @Test
    public void findsAndResetsAForgottenPassword() throws Exception {
        StartRunner.put(data, "/app/Common/SendMsg", "{\"ResultInt\":0,\"ResultString\":\"验证码已发送\"}");
        StartRunner.put(data, "/app/Common/ForgetPwd", "{\"ResultInt\":0,\"vcode\":\"V7\",\"ucode\":\"13912345678\"}");
        FindPwdActivity find = Robolectric.buildActivity(FindPwdActivity.class,
                FindPwdActivity.createIntent(RuntimeEnvironment.getApplication(), "1391234")).setup().get();
        find.findViewById(R.id.tv_send).performClick();
        assertEquals("请输入正确手机号码", ShadowToast.getTextOfLatestToast());
        ((EditText) find.findViewById(R.id.et_phone)).setText("13912345678");
        shadowOf(Looper.getMainLooper()).idle();
        find.findViewById(R.id.tv_send).performClick();
        ScreenKit.idleUntil(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(backend.bodies.get("/app/Common/SendMsg"), backend.bodies.get("/app/Common/SendMsg").contains("\"msgType\":\"F\""));

        ((EditText) find.findViewById(R.id.et_message)).setText("4321");
        find.findViewById(R.id.tv_submit).performClick();
        ScreenKit.idleUntil(() -> shadowOf(find).peekNextStartedActivity() != null);
        JSONObject sent = new JSONObject(backend.bodies.get("/app/Common/ForgetPwd"));
        assertEquals("13912345678", sent.getString("ucode"));
        assertEquals("4321", sent.getString("mcode"));
        Intent reset = shadowOf(find).getNextStartedActivity();
        assertEquals(RestPwdActivity.class.getName(), reset.getComponent().getClassName());

        RestPwdActivity rest = Robolectric.buildActivity(RestPwdActivity.class, reset).setup().get();
        ((EditText) rest.findViewById(R.id.et_pwd)).setText("Abcd1234");
        ((EditText) rest.findViewById(R.id.et_loginPwd)).setText("Abcd1234");
        rest.findViewById(R.id.tv_submit).performClick();
        ScreenKit.idleUntil(rest::isFinishing);
        sent = new JSONObject(backend.bodies.get("/app/Common/ResetPwd"));
        assertEquals("V7", sent.getString("vcode"));
        assertEquals("13912345678", sent.getString("ucode"));
        assertEquals(32, sent.getString("passwd").length());
        assertEquals(Activity.RESULT_OK, shadowOf(rest).getResultCode());
        shadowOf(find).receiveResult(reset, Activity.RESULT_OK, new Intent());
        assertTrue(find.isFinishing());
    }

    @Test
    public void changesThePasswordAndSignsOut() throws Exception {
        UpdatePwdActivity screen = Robolectric.buildActivity(UpdatePwdActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.et_mobile)).setText("Old123");
        ((EditText) screen.findViewById(R.id.et_loginWord)).setText("New1234");
        ((EditText) screen.findViewById(R.id.et_loginWordConfirm)).setText("New1235");
        screen.findViewById(R.id.tv_submit).performClick();
        assertEquals("两次密码输入不一致", ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.et_loginWordConfirm)).setText("New1234");
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.tv_submit).performClick();
        ScreenKit.idleUntil(screen::isFinishing);
        JSONObject sent = new JSONObject(backend.bodies.get("/app/Common/UpdatePassword"));
        assertEquals(32, sent.getString("newPassword").length());
        assertEquals(sent.getString("newPassword"), sent.getString("rNewPassword"));
        assertEquals("密码修改成功，请重新登陆", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void accountPageShowsTheUserAndSavesANewName() throws Exception {
        StartRunner.put(data, "/app/Common/GetUserAuthStatus", "{\"ResultInt\":0,\"tokenId\":\"T-tester\",\"userName\":\"周七\","
                + "\"userCode\":\"13912345678\",\"sex\":\"男\",\"companyName\":\"一号店\",\"userType\":\"3\",\"headImageUrl\":\"\"}");
        UserManageActivity screen = Robolectric.buildActivity(UserManageActivity.class).setup().get();
        ScreenKit.idleUntil(() -> ScreenKit.texts(screen).contains("周七"));
        assertTrue(ScreenKit.texts(screen).toString(), ScreenKit.texts(screen).contains("13912345678"));
        screen.findViewById(R.id.ll_user).performClick();
        Intent edit = shadowOf(screen).getNextStartedActivity();
        assertEquals(UpdateUseActivity.class.getName(), edit.getComponent().getClassName());

        UpdateUseActivity name = Robolectric.buildActivity(UpdateUseActivity.class, edit).setup().get();
        assertEquals("周七", ((EditText) name.findViewById(R.id.et_content)).getText().toString());
        ((EditText) name.findViewById(R.id.et_content)).setText("");
        name.findViewById(R.id.iv_Add).performClick();
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) name.findViewById(R.id.et_content)).setText("周八");
        shadowOf(Looper.getMainLooper()).idle();
        name.findViewById(R.id.iv_Add).performClick();
        assertTrue(name.isFinishing());

        shadowOf(screen).receiveResult(edit, Activity.RESULT_OK, shadowOf(name).getResultIntent());
        ScreenKit.idleUntil(() -> backend.requests.contains("POST /core/app/UserCenter/UpdRefUName"));
        JSONObject sent = new JSONObject(backend.bodies.get("/app/Common/UpdateUser"));
        assertEquals("周八", sent.getString("userName"));
        assertEquals("男", sent.getString("sex"));
    }

    @Test
    public void changesThePhoneAfterCheckingTheOldOne() throws Exception {
        StartRunner.put(data, "/app/Common/ValidPhone", "{\"ResultInt\":0,\"vcode\":\"V9\"}");
        ValidPhoneActivity valid = Robolectric.buildActivity(ValidPhoneActivity.class,
                ValidPhoneActivity.createIntent(RuntimeEnvironment.getApplication(), "13912345678")).setup().get();
        valid.findViewById(R.id.tv_submit).performClick();
        assertFalse(backend.requests.contains("POST /app/Common/ValidPhone"));
        ((EditText) valid.findViewById(R.id.et_message)).setText("1111");
        shadowOf(Looper.getMainLooper()).idle();
        valid.findViewById(R.id.tv_submit).performClick();
        ScreenKit.idleUntil(() -> shadowOf(valid).peekNextStartedActivity() != null);
        assertTrue(backend.bodies.get("/app/Common/ValidPhone"), backend.bodies.get("/app/Common/ValidPhone").contains("\"mcode\":\"1111\""));
        Intent next = shadowOf(valid).getNextStartedActivity();

        UpdatePhoneActivity update = Robolectric.buildActivity(UpdatePhoneActivity.class, next).setup().get();
        ((EditText) update.findViewById(R.id.et_phone)).setText("13800000000");
        update.findViewById(R.id.tv_send).performClick();
        ScreenKit.idleUntil(() -> backend.requests.contains("POST /app/Common/SendMsg"));
        assertTrue(backend.bodies.get("/app/Common/SendMsg"), backend.bodies.get("/app/Common/SendMsg").contains("13800000000"));
        ((EditText) update.findViewById(R.id.et_message)).setText("2222");
        shadowOf(Looper.getMainLooper()).idle();
        update.findViewById(R.id.tv_submit).performClick();
        ScreenKit.idleUntil(update::isFinishing);
        JSONObject sent = new JSONObject(backend.bodies.get("/app/Common/UpdatePhone"));
        assertEquals("13800000000", sent.getString("ucode"));
        assertEquals("2222", sent.getString("mcode"));
        assertEquals("V9", sent.getString("vcode"));
        shadowOf(valid).receiveResult(next, Activity.RESULT_OK, new Intent());
        assertTrue(valid.isFinishing());
    }
}
