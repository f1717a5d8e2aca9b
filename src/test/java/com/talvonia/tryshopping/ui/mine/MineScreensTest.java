/*
 * Robolectric tests that drive the older "mine" screens (binding a shop and identity, password and
 * phone changes, the account page, role and shop switching, web pages, shop and identity
 * attestation, and saved articles) against a local backend whose replies each test registers under
 * its own data folder. Each test builds one activity, fills views, taps through ScreenKit, and
 * follows any started intent by building the next activity from it. Results travel back only when
 * the test feeds a child's result intent to the parent with receiveResult. Most checks read what
 * the screen showed, the latest toast, or the JSON body the backend recorded for a path.
 */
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
import com.talvonia.tryshopping.StartData;
import com.talvonia.tryshopping.StartRunner;
import com.talvonia.tryshopping.ui.mine.attestation.BindCompanyActivity;
import com.talvonia.tryshopping.ui.mine.belongsto.BelongsToActivity;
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

import hyl.xsdk.sdk.api.android.utils.XSharePreferencesUtils;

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
    /**
     * A fresh temporary folder per test, so replies registered with StartRunner.put in one test
     * never reach another.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * Created in setUp over this test's data folder; its requests and bodies collections are what
     * the assertions read.
     */
    private StandInBackend backend;
    /**
     * The folder that StartRunner.put writes replies into and that the backend was created with;
     * replies must be put here before the screen that requests them is built or idled.
     */
    private File data;

    @Before
    public void setUp() throws Exception {
        // Every test starts signed in as a guide named "tester"; the role-switch test later
        // expects that login name in its request body.
        SignedIn.asGuide("tester");
        data = folder.newFolder("data");
        backend = ScreenKit.backend(data);
    }

    @After
    public void tearDown() {
        // Runs any main-looper work still queued by the last screen before the backend stops, so
        // late callbacks don't run against a stopped backend.
        shadowOf(Looper.getMainLooper()).idle();
        // The null check covers a setUp that failed before the backend was assigned.
        if (backend != null) backend.stop();
    }

    @Test
    public void bindsAShopAndAnIdentity() throws Exception {
        // Two shops are registered; the test later taps row index 1, which must be the second
        // entry, 西门店 with scId S2.
        StartRunner.put(data, "/app/Common/ToBindCompany", "{\"ResultInt\":0,\"DataLine\":["
                + "{\"scId\":\"S1\",\"companyName\":\"东门店\",\"brandLogo\":\"\"},{\"scId\":\"S2\",\"companyName\":\"西门店\",\"brandLogo\":\"\"}]}");
        StartRunner.put(data, "/app/Common/UserIdentity", "{\"ResultInt\":0,\"DataLine\":["
                + "{\"userType\":\"guide\",\"userTypeName\":\"导购\"},{\"userType\":\"owner\",\"userTypeName\":\"店长\"}]}");
        BindCompanyActivity bind = Robolectric.buildActivity(BindCompanyActivity.class).setup().get();
        ScreenKit.tap(bind.findViewById(R.id.tv_next));
        // Tapping next before any shop is chosen is stopped on the screen with a toast.
        assertEquals("请选择商户", ShadowToast.getTextOfLatestToast());

        ((EditText) bind.findViewById(R.id.et_phone)).setText("13912345678");
        ScreenKit.tap(bind.findViewById(R.id.tv_company));
        // Tapping the company field only starts the shop list; the test builds that list itself
        // from the captured intent.
        Intent pick = shadowOf(bind).getNextStartedActivity();
        assertEquals(StoreIndexActivity.class.getName(), pick.getComponent().getClassName());
        Activity shops = Robolectric.buildActivity(StoreIndexActivity.class, ScreenKit.delivered(pick)).setup().get();
        ScreenKit.idleUntil(() -> ScreenKit.texts(shops).contains("西门店"));
        // The phone typed on the bind screen reaches the shop list through the pick intent and is
        // sent in the ToBindCompany request body.
        assertTrue(backend.bodies.get("/app/Common/ToBindCompany"), backend.bodies.get("/app/Common/ToBindCompany").contains("13912345678"));
        ScreenKit.tapListRow(shops, 1);
        assertTrue(shops.isFinishing());
        shadowOf(bind).receiveResult(pick, Activity.RESULT_OK, ScreenKit.delivered(shadowOf(shops).getResultIntent()));
        assertEquals("西门店", ((TextView) bind.findViewById(R.id.tv_company)).getText().toString());

        ((EditText) bind.findViewById(R.id.et_name)).setText("周七");
        // With shop, phone and name set, next opens the identity screen instead of showing a
        // toast.
        ScreenKit.tap(bind.findViewById(R.id.tv_next));
        Intent select = shadowOf(bind).getNextStartedActivity();
        Activity identity = Robolectric.buildActivity(SelectIdActivity.class, ScreenKit.delivered(select)).setup().get();
        ScreenKit.idleUntil(() -> ScreenKit.texts(identity).contains("店长"));
        ScreenKit.tap(identity.findViewById(R.id.tv_submit));
        // Submitting with no identity chosen shows a toast and sends nothing, so no BindCompany
        // POST is recorded.
        assertEquals("请先选择认证身份", ShadowToast.getTextOfLatestToast());
        assertFalse(backend.requests.contains("POST /app/Common/BindCompany"));

        ScreenKit.tapListRow(identity, 1);
        ScreenKit.tap(identity.findViewById(R.id.tv_submit));
        ScreenKit.idleUntil(identity::isFinishing);
        // The submitted body joins values from three places: scId from the chosen shop (S2),
        // userType from the chosen identity row (owner), and the name typed on the bind screen.
        JSONObject sent = new JSONObject(backend.bodies.get("/app/Common/BindCompany"));
        assertEquals("S2", sent.getString("scId"));
        assertEquals("owner", sent.getString("userType"));
        assertEquals("周七", sent.getString("userName"));
        // The test never sets a sex, so this pins the value the screen sends when none is chosen.
        assertEquals("男", sent.getString("sex"));
        assertEquals(Activity.RESULT_OK, shadowOf(identity).getResultCode());
    }

    @Test
    public void findsAndResetsAForgottenPassword() throws Exception {
        StartRunner.put(data, "/app/Common/SendMsg", "{\"ResultInt\":0,\"ResultString\":\"验证码已发送\"}");
        StartRunner.put(data, "/app/Common/ForgetPwd", "{\"ResultInt\":0,\"vcode\":\"V7\",\"ucode\":\"13912345678\"}");
        // The intent carries a seven-digit number, so the first send below is rejected as an
        // invalid phone before any request.
        FindPwdActivity find = Robolectric.buildActivity(FindPwdActivity.class,
                FindPwdActivity.createIntent(RuntimeEnvironment.getApplication(), "1391234")).setup().get();
        ScreenKit.tap(find.findViewById(R.id.tv_send));
        assertEquals("请输入正确手机号码", ShadowToast.getTextOfLatestToast());
        ((EditText) find.findViewById(R.id.et_phone)).setText("13912345678");
        ScreenKit.tap(find.findViewById(R.id.tv_send));
        ScreenKit.idleUntil(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        // The SendMsg body must carry msgType F for this forgotten-password flow.
        assertTrue(backend.bodies.get("/app/Common/SendMsg"), backend.bodies.get("/app/Common/SendMsg").contains("\"msgType\":\"F\""));

        ((EditText) find.findViewById(R.id.et_message)).setText("4321");
        ScreenKit.tap(find.findViewById(R.id.tv_submit));
        // The reset screen is started only after the ForgetPwd reply arrives, so the test waits
        // for it rather than checking at once.
        ScreenKit.idleUntil(() -> shadowOf(find).peekNextStartedActivity() != null);
        JSONObject sent = new JSONObject(backend.bodies.get("/app/Common/ForgetPwd"));
        assertEquals("13912345678", sent.getString("ucode"));
        assertEquals("4321", sent.getString("mcode"));
        Intent reset = shadowOf(find).getNextStartedActivity();
        assertEquals(RestPwdActivity.class.getName(), reset.getComponent().getClassName());

        RestPwdActivity rest = Robolectric.buildActivity(RestPwdActivity.class, ScreenKit.delivered(reset)).setup().get();
        ((EditText) rest.findViewById(R.id.et_pwd)).setText("Abcd1234");
        ((EditText) rest.findViewById(R.id.et_loginPwd)).setText("Abcd1234");
        ScreenKit.tap(rest.findViewById(R.id.tv_submit));
        ScreenKit.idleUntil(rest::isFinishing);
        // vcode V7 and ucode come from the ForgetPwd reply registered above and reach the reset
        // screen through the intent, which sends them back in ResetPwd.
        sent = new JSONObject(backend.bodies.get("/app/Common/ResetPwd"));
        assertEquals("V7", sent.getString("vcode"));
        assertEquals("13912345678", sent.getString("ucode"));
        // The eight-character entry is not sent as typed; only the 32-character length of what is
        // sent is checked.
        assertEquals(32, sent.getString("passwd").length());
        assertEquals(Activity.RESULT_OK, shadowOf(rest).getResultCode());
        // Once the reset screen reports RESULT_OK, the find screen finishes too, ending the flow.
        shadowOf(find).receiveResult(reset, Activity.RESULT_OK, new Intent());
        assertTrue(find.isFinishing());
    }

    @Test
    public void changesThePasswordAndSignsOut() throws Exception {
        UpdatePwdActivity screen = Robolectric.buildActivity(UpdatePwdActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.et_mobile)).setText("Old123");
        ((EditText) screen.findViewById(R.id.et_loginWord)).setText("New1234");
        ((EditText) screen.findViewById(R.id.et_loginWordConfirm)).setText("New1235");
        ScreenKit.tap(screen.findViewById(R.id.tv_submit));
        // New1234 and New1235 differ, so the mismatch toast appears and no request is made.
        assertEquals("两次密码输入不一致", ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.et_loginWordConfirm)).setText("New1234");
        ScreenKit.tap(screen.findViewById(R.id.tv_submit));
        ScreenKit.idleUntil(screen::isFinishing);
        JSONObject sent = new JSONObject(backend.bodies.get("/app/Common/UpdatePassword"));
        // Both new-password fields carry the same 32-character value rather than the typed text.
        assertEquals(32, sent.getString("newPassword").length());
        assertEquals(sent.getString("newPassword"), sent.getString("rNewPassword"));
        assertEquals("密码修改成功，请重新登陆", ShadowToast.getTextOfLatestToast());
        // After the change the screen finishes and starts the login screen, with a toast asking
        // the user to sign in again.
        assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void accountPageShowsTheUserAndSavesANewName() throws Exception {
        StartRunner.put(data, "/app/Common/GetUserAuthStatus", "{\"ResultInt\":0,\"tokenId\":\"T-tester\",\"userName\":\"周七\","
                + "\"userCode\":\"13912345678\",\"sex\":\"男\",\"companyName\":\"一号店\",\"userType\":\"3\",\"headImageUrl\":\"\"}");
        UserManageActivity screen = Robolectric.buildActivity(UserManageActivity.class).setup().get();
        // The account page fills from the GetUserAuthStatus reply, so the test waits for the name
        // before checking the phone.
        ScreenKit.idleUntil(() -> ScreenKit.texts(screen).contains("周七"));
        assertTrue(ScreenKit.texts(screen).toString(), ScreenKit.texts(screen).contains("13912345678"));
        ScreenKit.tap(screen.findViewById(R.id.ll_user));
        Intent edit = shadowOf(screen).getNextStartedActivity();
        assertEquals(UpdateUseActivity.class.getName(), edit.getComponent().getClassName());

        UpdateUseActivity name = Robolectric.buildActivity(UpdateUseActivity.class, ScreenKit.delivered(edit)).setup().get();
        // The name editor opens already holding the current name, passed in the edit intent.
        assertEquals("周七", ((EditText) name.findViewById(R.id.et_content)).getText().toString());
        ((EditText) name.findViewById(R.id.et_content)).setText("");
        ScreenKit.tap(name.findViewById(R.id.iv_Add));
        // Saving an empty name is refused with a toast and the editor stays open.
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) name.findViewById(R.id.et_content)).setText("周八");
        ScreenKit.tap(name.findViewById(R.id.iv_Add));
        assertTrue(name.isFinishing());

        // The new name comes back to the account page only through this hand-delivered result,
        // which is what starts the saves.
        shadowOf(screen).receiveResult(edit, Activity.RESULT_OK, ScreenKit.delivered(shadowOf(name).getResultIntent()));
        // Waiting on the UpdRefUName request is taken as the sign that the save has run; the
        // UpdateUser body is read after it.
        ScreenKit.idleUntil(() -> backend.requests.contains("POST /core/app/UserCenter/UpdRefUName"));
        JSONObject sent = new JSONObject(backend.bodies.get("/app/Common/UpdateUser"));
        assertEquals("周八", sent.getString("userName"));
        // The sex from the status reply is sent again with the new name.
        assertEquals("男", sent.getString("sex"));
    }

    @Test
    public void changesThePhoneAfterCheckingTheOldOne() throws Exception {
        StartRunner.put(data, "/app/Common/ValidPhone", "{\"ResultInt\":0,\"vcode\":\"V9\"}");
        ValidPhoneActivity valid = Robolectric.buildActivity(ValidPhoneActivity.class,
                ValidPhoneActivity.createIntent(RuntimeEnvironment.getApplication(), "13912345678")).setup().get();
        // With no code entered, submit sends no ValidPhone request.
        ScreenKit.tap(valid.findViewById(R.id.tv_submit));
        assertFalse(backend.requests.contains("POST /app/Common/ValidPhone"));
        ((EditText) valid.findViewById(R.id.et_message)).setText("1111");
        ScreenKit.tap(valid.findViewById(R.id.tv_submit));
        ScreenKit.idleUntil(() -> shadowOf(valid).peekNextStartedActivity() != null);
        // The code typed here is sent as mcode.
        assertTrue(backend.bodies.get("/app/Common/ValidPhone"), backend.bodies.get("/app/Common/ValidPhone").contains("\"mcode\":\"1111\""));
        Intent next = shadowOf(valid).getNextStartedActivity();

        UpdatePhoneActivity update = Robolectric.buildActivity(UpdatePhoneActivity.class, ScreenKit.delivered(next)).setup().get();
        ((EditText) update.findViewById(R.id.et_phone)).setText("13800000000");
        // Sending a code on the update screen goes to the new number, not the one checked first.
        ScreenKit.tap(update.findViewById(R.id.tv_send));
        ScreenKit.idleUntil(() -> backend.requests.contains("POST /app/Common/SendMsg"));
        assertTrue(backend.bodies.get("/app/Common/SendMsg"), backend.bodies.get("/app/Common/SendMsg").contains("13800000000"));
        ((EditText) update.findViewById(R.id.et_message)).setText("2222");
        ScreenKit.tap(update.findViewById(R.id.tv_submit));
        ScreenKit.idleUntil(update::isFinishing);
        JSONObject sent = new JSONObject(backend.bodies.get("/app/Common/UpdatePhone"));
        assertEquals("13800000000", sent.getString("ucode"));
        assertEquals("2222", sent.getString("mcode"));
        // vcode V9 comes from the ValidPhone reply and is carried through the intent to the update
        // screen, tying the change to the earlier check.
        assertEquals("V9", sent.getString("vcode"));
        // The check screen finishes once the update screen returns RESULT_OK.
        shadowOf(valid).receiveResult(next, Activity.RESULT_OK, new Intent());
        assertTrue(valid.isFinishing());
    }

    @Test
    public void switchingRoleSignsInToTheOtherPlatform() throws Exception {
        // The stored login name is what the later loginComp body is checked to contain.
        XSharePreferencesUtils.saveString("X_LoginName", "tester");
        StartRunner.put(data, "/app/available/platform/list", "{\"code\":\"200\",\"data\":[{\"sysNo\":\"guide\",\"sysName\":\"门店导购\"},{\"sysNo\":\"b2bmgrapp\",\"sysName\":\"订货管理\"}]}");
        Activity roles = Robolectric.buildActivity(SwitchRolesActivity.class).setup().get();
        // Two platforms are in the reply, so a count of 2 means the list has loaded.
        ScreenKit.idleUntil(() -> ScreenKit.list(roles).getAdapter().getItemCount() == 2);
        ScreenKit.tapRow(roles, 1);
        // After the tap the rows show both platform names together with the current-role and
        // switch labels.
        assertTrue(ScreenKit.texts(roles).toString(), ScreenKit.texts(roles).containsAll(java.util.List.of("门店导购", "当前角色", "订货管理", "切换")));
        ScreenKit.idleUntil(() -> backend.bodies.containsKey("/app/manage/staffComp/loginComp"));
        // The sign-in request for the chosen platform carries the stored login name.
        assertTrue(backend.requests.toString(), backend.bodies.get("/app/manage/staffComp/loginComp").contains("tester"));
    }

    @Test
    public void changingTheShopSignsInThere() throws Exception {
        StartRunner.put(data, "/app/Common/LoginCompanys", "{\"ResultInt\":0,\"DataLine\":["
                + "{\"scId\":\"S1\",\"companyName\":\"一号店\",\"companyCode\":\"001\",\"userTypeName\":\"导购\",\"isActive\":1,\"status\":\"Y\"},"
                + "{\"scId\":\"S2\",\"companyName\":\"二号店\",\"companyCode\":\"002\",\"userTypeName\":\"店长\",\"isActive\":0,\"status\":\"Y\"}]}");
        StartRunner.put(data, "/app/Common/ChangeLogin", "{\"ResultInt\":0,\"tokenId\":\"T-2\"}");
        StartRunner.put(data, "/app/Common/GetUserAuthStatus", "{\"ResultInt\":0,\"tokenId\":\"T-2\",\"companyId\":\"C200\",\"companyName\":\"二号店\"}");
        Activity shops = Robolectric.buildActivity(BelongsToActivity.class).setup().get();
        // The list is filled from LoginCompanys; two entries mean loading is done.
        ScreenKit.idleUntil(() -> ScreenKit.list(shops).getAdapter().getItemCount() == 2);
        ScreenKit.tapRow(shops, 1);
        // The chosen row shows the shop name with its company code in full-width parentheses.
        assertTrue(ScreenKit.texts(shops).toString(), ScreenKit.texts(shops).contains("二号店（002）"));
        // C200 appears only in the GetUserAuthStatus reply, so reaching it shows the switch runs
        // ChangeLogin and then refreshes the user status.
        ScreenKit.idleUntil(() -> "C200".equals(com.talvonia.tryshopping.util.LoginManager.getCompanyId()));
        // The ChangeLogin body names the tapped shop by scId, S2.
        assertTrue(backend.bodies.get("/app/Common/ChangeLogin"), backend.bodies.get("/app/Common/ChangeLogin").contains("S2"));
        assertEquals("二号店", com.talvonia.tryshopping.util.LoginManager.getCompanyName());
    }

    @Test
    public void helpPageShowsTheShopsCourseAndAboutUsIsShared() throws Exception {
        // The shopsGuide page loads whatever coursePath holds, so it must be set before the
        // activity is built.
        com.talvonia.tryshopping.util.PreferenceUtil.setString("coursePath", StartData.HOST + "/course/index.html");
        Activity guide = Robolectric.buildActivity(CommonWebviewActivity.class,
                CommonWebviewActivity.createIntent(RuntimeEnvironment.getApplication(), "shopsGuide")).setup().get();
        assertEquals(StartData.HOST + "/course/index.html", shadowOf((android.webkit.WebView) guide.findViewById(R.id.wv)).getLastLoadedUrl());
        assertTrue(ScreenKit.texts(guide).contains("商家教程"));

        StartRunner.put(data, "/core/app/Company/getShareUrl", "{\"ResultInt\":0,\"shareUrl\":\"" + StartData.HOST + "/s/1\",\"title\":\"关于我们\"}");
        Activity about = Robolectric.buildActivity(CommonWebviewActivity.class,
                CommonWebviewActivity.createIntent(RuntimeEnvironment.getApplication(), "about")).setup().get();
        // The about page loads a fixed aboutus path, not the shareUrl from the reply.
        assertTrue(shadowOf((android.webkit.WebView) about.findViewById(R.id.wv)).getLastLoadedUrl().contains("/htmlForApp/aboutus.html"));
        ScreenKit.tap(about.findViewById(R.id.iv_fengxiang));
        android.app.Dialog share = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        android.view.ViewGroup grid = share.findViewById(R.id.glayout);
        ScreenKit.tap(grid.getChildAt(0));
        ScreenKit.idleUntil(() -> backend.bodies.containsKey("/core/app/Company/getShareUrl"));
        JSONObject sent = new JSONObject(backend.bodies.get("/core/app/Company/getShareUrl"));
        // The share request names the content as aboutus and the target that was tapped.
        assertEquals("aboutus", sent.getString("contentType"));
        assertEquals("wx_single", sent.getString("shareTarget"));
    }

    @Test
    public void aLinkToAnotherSiteLeavesTheCoursePageForTheBrowser() throws Exception {
        com.talvonia.tryshopping.util.PreferenceUtil.setString("coursePath", StartData.HOST + "/course/index.html");
        Activity guide = Robolectric.buildActivity(CommonWebviewActivity.class,
                CommonWebviewActivity.createIntent(RuntimeEnvironment.getApplication(), "shopsGuide")).setup().get();
        android.webkit.WebView web = guide.findViewById(R.id.wv);
        // A link on the same host is loaded in the web view itself.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, StartData.HOST + "/course/2.html");
        assertEquals(StartData.HOST + "/course/2.html", shadowOf(web).getLastLoadedUrl());
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://www.example.com/");
        // A link to another site does not change the last loaded page, which stays the course
        // page.
        assertEquals(StartData.HOST + "/course/2.html", shadowOf(web).getLastLoadedUrl());
        // Instead, an activity is started whose data is the off-site address, so the browser gets
        // the link.
        assertEquals("https://www.example.com/", shadowOf(guide).getNextStartedActivity().getDataString());
    }

    @Test
    public void newShopAttestationTakesItsTypesAndAreaThenAsksForThePictures() throws Exception {
        StartRunner.put(data, "/core/app/Platform/ProductType/List", "{\"ResultInt\":0,\"DataLine\":["
                + "{\"typeCode\":\"F\",\"typeName\":\"食品\",\"childrens\":[{\"typeCode\":\"F1\",\"typeName\":\"茶叶\"},{\"typeCode\":\"F2\",\"typeName\":\"糕点\"}]},"
                + "{\"typeCode\":\"D\",\"typeName\":\"日用\",\"childrens\":[{\"typeCode\":\"D1\",\"typeName\":\"清洁\"}]}]}");
        Activity ways = Robolectric.buildActivity(com.talvonia.tryshopping.ui.mine.attestation.AttestationIndexActivity.class).setup().get();
        // This entry on the attestation index opens the shop form; the test builds the form from
        // the captured intent.
        ScreenKit.tap(ways.findViewById(R.id.ll_attestationDZHU));
        Intent add = shadowOf(ways).getNextStartedActivity();
        Activity form = Robolectric.buildActivity(com.talvonia.tryshopping.ui.mine.attestation.StoreAddActivity.class, ScreenKit.delivered(add)).setup().get();
        ScreenKit.tap(form.findViewById(R.id.ll_submit));
        // Submitting before agreeing stops at a toast; tapping the agree row allows the later
        // checks to go past it.
        assertEquals("请同意协议", ShadowToast.getTextOfLatestToast());
        ScreenKit.tap(form.findViewById(R.id.ll_iv_agree));

        ScreenKit.tap(form.findViewById(R.id.ll_manage_type));
        Intent pickTypes = shadowOf(form).getNextStartedActivity();
        Activity types = Robolectric.buildActivity(CommonManageTypeActivity.class, ScreenKit.delivered(pickTypes)).setup().get();
        // The type list shows parents and their children from the reply; the last child appearing
        // means loading is done.
        ScreenKit.idleUntil(() -> ScreenKit.texts(types).contains("清洁"));
        assertTrue(ScreenKit.texts(types).toString(), ScreenKit.texts(types).containsAll(java.util.List.of("食品", "茶叶", "糕点", "日用")));
        ScreenKit.tapListRow(types, 1);
        ScreenKit.tap(types.findViewById(R.id.tv_submit));
        // The chosen types reach the form only through this result, after which the form shows 糕点.
        shadowOf(form).receiveResult(pickTypes, Activity.RESULT_OK, ScreenKit.delivered(shadowOf(types).getResultIntent()));
        assertTrue(ScreenKit.texts(form).toString(), ScreenKit.texts(form).contains("糕点"));

        ScreenKit.tap(form.findViewById(R.id.ll_Address));
        Intent area = shadowOf(form).getNextStartedActivity();
        assertEquals(com.talvonia.tryshopping.ui.pub.AreaSelectActivity.class.getName(), area.getComponent().getClassName());
        shadowOf(form).receiveResult(area, Activity.RESULT_OK, new Intent().putExtra("province", "广东省").putExtra("city", "深圳市").putExtra("district", "南山区"));
        int[] fields = {R.id.et_storeName, R.id.et_phoneNumber, R.id.et_address, R.id.et_hzName, R.id.et_storeCode, R.id.et_hzNumber, R.id.et_dzName, R.id.et_dzNumber};
        String[] values = {"南山店", "075500000000", "科苑路3号", "周七", "101", "440300000000000000", "周七", "440300000000000000"};
        // Fills each field id with the value at the same index, so the two arrays must stay the
        // same length.
        for (int f = 0; f < fields.length; f++) ((EditText) form.findViewById(fields[f])).setText(values[f]);
        ((TextView) form.findViewById(R.id.et_beginTime)).setText("09:00");
        ((TextView) form.findViewById(R.id.tv_endTime)).setText("21:00");
        ScreenKit.tap(form.findViewById(R.id.ll_submit));
        // Even with every text field and the times filled, submit stops at the missing shop image.
        assertEquals("请上传门店图片", ShadowToast.getTextOfLatestToast());
        assertTrue(ScreenKit.texts(form).toString(), ScreenKit.texts(form).contains("广东省 深圳市 南山区"));
    }

    @Test
    public void theAccountAndShopCamerasGetAContentAddressForThePhoto() throws Exception {
        UserManageActivity account = Robolectric.buildActivity(UserManageActivity.class).setup().get();
        ScreenKit.tap(account.findViewById(R.id.ll_user_phone));
        ScreenKit.tap(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_crema));
        // The camera grant is delivered by hand with request code 1; only after it does the
        // account page start the camera.
        account.onRequestPermissionsResult(1, new String[]{android.Manifest.permission.CAMERA}, new int[]{android.content.pm.PackageManager.PERMISSION_GRANTED});
        // The photo target given to the camera must be a content address.
        assertEquals("content", ((android.net.Uri) shadowOf(account).getNextStartedActivity().getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT)).getScheme());
        Activity shop = Robolectric.buildActivity(com.talvonia.tryshopping.ui.mine.attestation.StoreAddActivity.class).setup().get();
        ScreenKit.tap(shop.findViewById(R.id.rl_storeImage));
        ScreenKit.tap(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_crema));
        // The shop form starts the camera straight from the dialog here, with no grant call, and
        // also passes a content address.
        assertEquals("content", ((android.net.Uri) shadowOf(shop).getNextStartedActivity().getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT)).getScheme());
    }

    @Test
    public void identityAttestationSendsTheChosenIdentity() throws Exception {
        StartRunner.put(data, "/core/app/System/AppCode/UserType", "{\"ResultInt\":0,\"DataLine\":[{\"code\":\"guide\",\"content\":\"导购\"},{\"code\":\"manager\",\"content\":\"店长\"}]}");
        StartRunner.put(data, "/core/app/System/SubmitUserAuthInfo", "{\"ResultInt\":0,\"ResultString\":\"已提交认证\"}");
        Activity form = Robolectric.buildActivity(com.talvonia.tryshopping.ui.mine.attestation.AccreditAttestationActivity.class).setup().get();
        ScreenKit.tap(form.findViewById(R.id.tv_submit));
        // Submitting before choosing an identity is refused with a toast.
        assertEquals("请选择身份", ShadowToast.getTextOfLatestToast());
        ScreenKit.tap(form.findViewById(R.id.ll_selectIdentity));
        // The identity choices show in a popup window, not in the form's own views, so the list is
        // found through the latest popup.
        android.widget.ListView identities = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.listView);
        ScreenKit.idleUntil(() -> identities.getAdapter().getCount() == 2);
        // Clicks position 1, the second reply entry, which the form shows as 店长 and sends as
        // userType manager.
        identities.performItemClick(null, 1, 1);
        assertEquals("店长", ((TextView) form.findViewById(R.id.tv_accredit)).getText().toString());
        ((EditText) form.findViewById(R.id.et_userName)).setText("周七");
        ((EditText) form.findViewById(R.id.et_phone)).setText("13912345678");
        ((EditText) form.findViewById(R.id.et_message)).setText("2468");
        ScreenKit.tap(form.findViewById(R.id.tv_submit));
        ScreenKit.idleUntil(form::isFinishing);
        JSONObject sent = new JSONObject(backend.bodies.get("/core/app/System/SubmitUserAuthInfo"));
        assertEquals("manager", sent.getString("userType"));
        // The phone and code typed on the form are sent as bossPhone and bossPhoneRandNum.
        assertEquals("13912345678", sent.getString("bossPhone"));
        assertEquals("2468", sent.getString("bossPhoneRandNum"));
        // The toast shows the ResultString from the SubmitUserAuthInfo reply.
        assertEquals("已提交认证", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void collectedArticlesAreListedAndOpen() throws Exception {
        StartRunner.put(data, "/core/app/Discover/Household/MyCollect", "{\"ResultInt\":0,\"PageIndex\":1,\"PageCount\":1,\"DataLine\":["
                + "{\"fid\":\"A1\",\"title\":\"陈列技巧\",\"author\":\"编辑部\"},{\"fid\":\"A2\",\"title\":\"会员运营\",\"author\":\"小张\"}]}");
        Activity collect = Robolectric.buildActivity(com.talvonia.tryshopping.ui.collect.CollectActivity.class).setup().get();
        // Waits for the second article's title, then checks the other title and both authors.
        ScreenKit.idleUntil(() -> ScreenKit.texts(collect).contains("会员运营"));
        assertTrue(ScreenKit.texts(collect).toString(), ScreenKit.texts(collect).containsAll(java.util.List.of("陈列技巧", "编辑部", "小张")));
        ScreenKit.tapListRow(collect, 1);
        Intent open = shadowOf(collect).getNextStartedActivity();
        assertEquals(com.talvonia.tryshopping.ui.find.consult.ConsultDetailActivity.class.getName(), open.getComponent().getClassName());
        // Opening a saved article passes its fid, A2 for row 1, as the id extra of the detail
        // screen.
        assertEquals("A2", open.getStringExtra("id"));
    }
}
