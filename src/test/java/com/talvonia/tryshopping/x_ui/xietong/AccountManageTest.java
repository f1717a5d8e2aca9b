/*
 * Robolectric tests for the team account screens: the account with its balances, funds list and
 * attestation, and creating a new account with its industry, city and ID photo. Replies live in a
 * "data" subfolder that both the put replies and the backend use. Each test opens a screen, takes
 * the intent it starts from the shadow and builds the next screen from that intent. Picker results
 * go back through receiveResult, so the chain of screens runs in one test. Checks cover shown
 * texts and the request bodies the backend recorded.
 */
package com.talvonia.tryshopping.x_ui.xietong;

import static com.talvonia.tryshopping.ScreenKit.idleUntil;
import static com.talvonia.tryshopping.ScreenKit.open;
import static com.talvonia.tryshopping.ScreenKit.tapRow;
import static com.talvonia.tryshopping.ScreenKit.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.ScreenKit;
import com.talvonia.tryshopping.SignedIn;
import com.talvonia.tryshopping.StartRunner;
import com.talvonia.tryshopping.x_ui.xietong.account_manage.AccountFundsListActivity;
import com.talvonia.tryshopping.x_ui.xietong.account_manage.AccountManageActivity;
import com.talvonia.tryshopping.x_ui.xietong.account_manage.AttestationInfoActivity;
import com.talvonia.tryshopping.x_ui.xietong.account_manage.NewAccountManageActivity;
import com.talvonia.tryshopping.x_ui.xietong.account_manage.SelectCityActivity;
import com.talvonia.tryshopping.x_ui.xietong.account_manage.SelectIndustryTypeActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Arrays;

import standin.StandInBackend;

/** Team account management: the account and its funds and attestation, and a new account with its industry and city. */
@RunWith(RobolectricTestRunner.class)
public class AccountManageTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private StandInBackend backend;
    /**
     * The folder the replies are put in must be the one the backend serves from, so both take this
     * field.
     */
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
    public void anAccountShowsItsBalances_fundsAndAttestation() throws Exception {
        // isAuth true makes the account show as attested, and bossSex 2 later shows as "女" on the
        // attestation screen.
        StartRunner.put(data, "/hr/split/account/accountInfo", "{\"code\":\"200\",\"data\":{\"splitAccount\":{\"companyName\":\"一号店\",\"isAuth\":true,"
                + "\"accountAmount\":1200,\"waitCashBackAmount\":300},\"splitInfo\":{\"accountId\":\"A1\",\"merchantNo\":\"MN01\",\"bossName\":\"老李\",\"bossSex\":2}}}");
        StartRunner.put(data, "/hr/split/account/record/list", "{\"code\":\"200\",\"data\":{\"pageIndex\":1,\"pageCount\":1,\"content\":["
                + "{\"amount\":88,\"merchantOrderNo\":\"FZ001\"},{\"amount\":12,\"merchantOrderNo\":\"FZ002\"}]}}");
        Activity screen = open(AccountManageActivity.class);
        idleUntil(() -> texts(screen).contains("已认证"));
        // No reply here carries companyId "C100", so it comes from the session signed in during
        // setUp.
        assertEquals("C100", new JSONObject(backend.bodies.get("/hr/split/account/accountInfo")).getString("companyId"));
        assertTrue(texts(screen).toString(), texts(screen).containsAll(Arrays.asList("一号店", "1200", "300")));

        screen.findViewById(R.id.ll_fundDetail).performClick();
        Intent funds = shadowOf(screen).getNextStartedActivity();
        // The funds row passes accountId "A1" from splitInfo in extra "1", and the list screen
        // built from that intent sends it in its query.
        assertEquals("A1", funds.getStringExtra("1"));
        Activity fundList = Robolectric.buildActivity(AccountFundsListActivity.class, funds).setup().get();
        idleUntil(() -> texts(fundList).contains("FZ001"));
        assertEquals("A1", new JSONObject(backend.bodies.get("/hr/split/account/record/list")).getString("accountId"));
        // Record amounts are shown with the currency sign and a space, so 88 appears as "¥ 88".
        assertTrue(texts(fundList).toString(), texts(fundList).contains("¥ 88"));

        screen.findViewById(R.id.ll_attestationInfo).performClick();
        Intent attestation = shadowOf(screen).getNextStartedActivity();
        Activity info = Robolectric.buildActivity(AttestationInfoActivity.class, attestation).setup().get();
        // The attestation screen is built from the started intent and shows the merchant number,
        // the owner and bossSex 2 as "女".
        assertTrue(texts(info).toString(), texts(info).containsAll(Arrays.asList("MN01", "老李", "女")));
    }

    @Test
    public void theFundsListAsksForTheNextPage() throws Exception {
        // The first page says pageCount 2, so another page remains to be asked for.
        StartRunner.put(data, "/hr/split/account/record/list", "{\"code\":\"200\",\"data\":{\"pageIndex\":1,\"pageCount\":2,\"content\":[{\"amount\":88,\"merchantOrderNo\":\"FZ001\"}]}}");
        AccountFundsListActivity funds = open(AccountFundsListActivity.class, "funds", "A1");
        idleUntil(() -> texts(funds).contains("FZ001"));
        // Putting a reply for the same path again replaces the first, so the next request gets
        // page 2.
        StartRunner.put(data, "/hr/split/account/record/list", "{\"code\":\"200\",\"data\":{\"pageIndex\":2,\"pageCount\":2,\"content\":[{\"amount\":12,\"merchantOrderNo\":\"FZ002\"}]}}");
        // update() asks for the next page; the recorded body then carries pageIndex 2.
        funds.update();
        idleUntil(() -> ScreenKit.list(funds) != null && texts(funds).contains("FZ002"));
        assertEquals(2, new JSONObject(backend.bodies.get("/hr/split/account/record/list")).getInt("pageIndex"));
    }

    @Test
    public void aNewAccountTakesItsIndustryAndCity_andSendsWhatWasTyped() throws Exception {
        // An empty data object means no account exists, and the title bar's right icon for
        // creating one is shown once its drawable is set.
        StartRunner.put(data, "/hr/split/account/accountInfo", "{\"code\":\"200\",\"data\":{}}");
        Activity manage = open(AccountManageActivity.class);
        idleUntil(() -> ((ImageView) manage.findViewById(R.id.x_titlebar_right_iv)).getDrawable() != null);
        manage.findViewById(R.id.x_titlebar_right_iv).performClick();
        Intent newIntent = shadowOf(manage).getNextStartedActivity();
        assertEquals(NewAccountManageActivity.class.getName(), newIntent.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(NewAccountManageActivity.class, newIntent).setup().get();

        // Only the first industry parent has children, the second being "鞋帽" with code S2.
        StartRunner.put(data, "/hr/yeahka/merchantclass", "{\"code\":\"200\",\"data\":[{\"parentCode\":\"P1\",\"parentName\":\"零售\",\"sonMeerchant\":"
                + "[{\"secondaryCode\":\"S1\",\"secondaryName\":\"服装\"},{\"secondaryCode\":\"S2\",\"secondaryName\":\"鞋帽\"}]},{\"parentCode\":\"P2\",\"parentName\":\"餐饮\"}]}");
        screen.findViewById(R.id.tv_industry).performClick();
        Intent industryIntent = shadowOf(screen).getNextStartedActivity();
        Activity industry = Robolectric.buildActivity(SelectIndustryTypeActivity.class, industryIntent).setup().get();
        idleUntil(() -> texts(industry).contains("零售"));
        // The first tap opens the children of the first parent; row 1 after that is the second
        // child, which shows as "零售 鞋帽" and sends S2.
        tapRow(industry, 0);
        idleUntil(() -> texts(industry).contains("鞋帽"));
        tapRow(industry, 1);
        // The picker's own result intent is handed back to the new account screen as if the picker
        // had finished.
        shadowOf(screen).receiveResult(industryIntent, Activity.RESULT_OK, shadowOf(industry).getResultIntent());
        assertTrue(texts(screen).toString(), texts(screen).contains("零售 鞋帽"));

        StartRunner.put(data, "/hr/yeahka/cityV2", "{\"code\":\"200\",\"data\":[{\"province\":\"浙江省\",\"children\":[{\"city\":\"杭州市\",\"children\":"
                + "[{\"district\":\"西湖区\",\"cityId\":\"330106\"},{\"district\":\"上城区\",\"cityId\":\"330102\"}]}]},{\"province\":\"江苏省\"}]}");
        screen.findViewById(R.id.tv_cityId).performClick();
        Intent cityIntent = shadowOf(screen).getNextStartedActivity();
        Activity city = Robolectric.buildActivity(SelectCityActivity.class, cityIntent).setup().get();
        // The wheel turns visible once the cities have loaded; confirming without turning it takes
        // the first entry at each level, giving district 330106.
        idleUntil(() -> city.findViewById(R.id.layout_wheel).getVisibility() == View.VISIBLE);
        city.findViewById(R.id.tv_ok).performClick();
        shadowOf(screen).receiveResult(cityIntent, Activity.RESULT_OK, shadowOf(city).getResultIntent());
        assertTrue(texts(screen).toString(), texts(screen).contains("浙江省 杭州市 西湖区(330106)"));

        StartRunner.put(data, "/hr/yeahka/uploadFile", "{\"code\":\"200\",\"data\":{\"filePath\":\"/id/front.jpg\"}}");
        // Tapping the front ID photo opens a popup window whose camera option starts the camera.
        screen.findViewById(R.id.iv_bossPositive).performClick();
        ScreenKit.topWindow(screen).findViewById(R.id.tv_camera).performClick();
        Intent camera = shadowOf(screen).getNextStartedActivity();
        // The camera result carries a 40 by 30 bitmap in "data"; after it is uploaded the delete
        // icon shows and the returned filePath is kept as bossPositive.
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888)));
        idleUntil(() -> screen.findViewById(R.id.iv_bossPositive_del).getVisibility() == View.VISIBLE);
        assertTrue(backend.requests.toString(), backend.bodies.containsKey("/hr/yeahka/uploadFile"));

        ((EditText) screen.findViewById(R.id.et_bossName)).setText("老李");
        ((EditText) screen.findViewById(R.id.et_bossPhone)).setText("13700000001");
        ((EditText) screen.findViewById(R.id.et_bankNo)).setText("6222000011112222");
        ((EditText) screen.findViewById(R.id.et_accountName)).setText("李某");
        // Choosing woman sends bossSex "2", and the type button sends accountType "2".
        screen.findViewById(R.id.rb_woman).performClick();
        screen.findViewById(R.id.rb_type_in).performClick();
        screen.findViewById(R.id.tv_submit).performClick();
        // The screen finishes after a successful add, and only then is the body read.
        idleUntil(screen::isFinishing);
        JSONObject body = new JSONObject(backend.bodies.get("/hr/yeahka/merchant/add"));
        assertEquals("老李", body.getString("bossName"));
        assertEquals("13700000001", body.getString("bossTelephone"));
        assertEquals("6222000011112222", body.getString("bankNo"));
        assertEquals("李某", body.getString("accountName"));
        assertEquals("2", body.getString("bossSex"));
        assertEquals("2", body.getString("accountType"));
        assertEquals("330106", body.getString("cityId"));
        assertEquals("S2", body.getString("secondaryCode"));
        assertEquals("/id/front.jpg", body.getString("bossPositive"));
        // The caller gets RESULT_OK back from the new account screen.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }
}
