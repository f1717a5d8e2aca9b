package com.talvonia.tryshopping.ui.coupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talvonia.tryshopping.R;

import com.talvonia.tryshopping.ScreenKit;
import com.talvonia.tryshopping.SignedIn;
import com.talvonia.tryshopping.StartRunner;
import com.talvonia.tryshopping.entity.model.coupon.CouponBean;
import com.talvonia.tryshopping.entity.model.coupon.CouponMemberInfoBean;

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
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import standin.StandInBackend;

/** Coupons: the list of a type, a coupon's detail and its edit, the write-off of scanned coupons. */
@RunWith(RobolectricTestRunner.class)
public class CouponActivityTest {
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
        // backend stays null if sign-in or backend startup failed in start, and the check keeps
        // stop from throwing over it.
        if (backend != null) backend.stop();
    }

    @Test
    public void listsTheCouponsFromTheServer() throws Exception {
        String path = "/core/app/Business/Coupon/getList";
        // qty comes as the string "50" and appears in the issued-count text; the valid-period text
        // joins beginDate and endDate with " ~ ".
        StartRunner.put(folder.getRoot(), path, "{\"ResultInt\":0,\"PageIndex\":1,\"PageCount\":1,\"DataLine\":["
                + "{\"couponId\":\"K1\",\"title\":\"满百减十\",\"price\":10,\"qty\":\"50\",\"useLimitAmt\":100,"
                + "\"beginDate\":\"2024-05-01\",\"endDate\":\"2024-06-30\"}]}");
        Activity screen = Robolectric.buildActivity(CouponActivity.class).setup().get();
        ScreenKit.idleUntil(() -> ScreenKit.texts(screen).contains("满百减十"));

        java.util.List<String> shown = ScreenKit.texts(screen);
        assertTrue(shown.toString(), shown.contains("满百减十"));
        assertTrue(shown.toString(), shown.contains("发放数量 50"));
        assertTrue(shown.toString(), shown.contains("有效期 2024-05-01 ~ 2024-06-30"));
        String sent = backend.bodies.get(path);
        // String.valueOf keeps the failure message readable if no request was sent; the list asks
        // for dataType N.
        assertTrue(String.valueOf(sent), sent != null && sent.contains("\"dataType\":\"N\""));
    }

    @Test
    public void showsACouponAndSavesItsEdit() throws Exception {
        String detail = "/core/app/Business/Coupon/Detail";
        // imageUrl and isOpen are not edited on the form, and the save below is expected to send
        // them back unchanged.
        StartRunner.put(folder.getRoot(), detail, "{\"ResultInt\":0,\"title\":\"满百减十\",\"price\":10,\"issueQty\":\"100\",\"qty\":\"30\","
                + "\"useLimitAmt\":100,\"beginDate\":\"2024-05-01 00:00\",\"endDate\":\"2024-06-30 23:59\",\"detail\":\"每人一张\",\"isOpen\":1,"
                + "\"imageUrl\":\"c/1.jpg\",\"companyBaseInfo\":{\"companyName\":\"一号店\",\"businessType\":\"零售\",\"phone\":\"0755-1\"}}");
        Activity screen = Robolectric.buildActivity(CouponDetailActivity.class,
                CouponDetailActivity.createIntent(RuntimeEnvironment.getApplication(), "K1")).setup().get();
        ScreenKit.idleUntil(() -> ScreenKit.texts(screen).contains("满百减十"));
        List<String> shown = ScreenKit.texts(screen);
        assertTrue(shown.toString(), shown.contains("2024-05-01") && shown.contains("2024-06-30") && shown.contains("一号店") && shown.contains("30"));
        // The detail request sends the id as couponID, with a capital ID.
        assertTrue(backend.bodies.get(detail).contains("\"couponID\":\"K1\""));

        screen.findViewById(R.id.iv_edit).performClick();
        Intent edit = shadowOf(screen).getNextStartedActivity();
        assertEquals(AddCouponActivity.class.getName(), edit.getComponent().getClassName());
        Activity form = Robolectric.buildActivity(AddCouponActivity.class, edit).setup().get();
        EditText title = form.findViewById(R.id.et_title);
        // The form fills its fields after loading, so the test waits for a non-empty title.
        ScreenKit.idleUntil(() -> title.getText().length() > 0);
        assertEquals("满百减十", title.getText().toString());

        ((EditText) form.findViewById(R.id.et_number)).setText("");
        form.findViewById(R.id.tv_save).performClick();
        // A blank number stops the save at the incomplete-info toast.
        assertEquals("请填写完整信息", ShadowToast.getTextOfLatestToast());
        // Idled so that the second save tap is handled.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ((EditText) form.findViewById(R.id.et_number)).setText("40");
        title.setText("满百减十五");
        form.findViewById(R.id.tv_save).performClick();
        ScreenKit.idleUntil(form::isFinishing);
        String sent = backend.bodies.get("/core/app/Business/Coupon/EditCoupon");
        // The update goes out as editType U for K1, with qty as the number 40 and the image path
        // and isOpen carried over.
        assertTrue(String.valueOf(sent), sent != null && sent.contains("\"editType\":\"U\"") && sent.contains("\"couponID\":\"K1\"")
                && sent.contains("\"title\":\"满百减十五\"") && sent.contains("\"qty\":40") && sent.contains("\"isOpen\":1") && sent.contains("c/1.jpg"));
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());

        // Cleared so that only requests made after the result is handed back are counted.
        backend.requests.clear();
        shadowOf(screen).receiveResult(edit, Activity.RESULT_OK, shadowOf(form).getResultIntent());
        // A RESULT_OK from the edit makes the detail screen fetch the coupon again.
        ScreenKit.idleUntil(() -> backend.requests.contains("POST " + detail));
        assertTrue(backend.requests.toString(), backend.requests.contains("POST " + detail));
    }

    @Test
    public void theCouponCameraGetsAContentAddressForThePhoto() throws Exception {
        Activity form = Robolectric.buildActivity(AddCouponActivity.class).setup().get();
        // The image area opens a dialog, and its camera entry starts the capture intent.
        ScreenKit.tap(form.findViewById(R.id.rl_defaultImg));
        ScreenKit.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_crema));
        Intent camera = shadowOf(form).getNextStartedActivity();
        // EXTRA_OUTPUT must be a content URI rather than a file path.
        assertEquals("content", ((android.net.Uri) camera.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT)).getScheme());
    }

    @Test
    public void writesOffTheScannedCoupons() throws Exception {
        // Two coupons: type 0 with an amount off (price 10) and type 1 with a discount of 9; each
        // has a minimum spend in useLimitAmt.
        List<CouponBean> coupons = new Gson().fromJson("[{\"couponId\":\"K1\",\"title\":\"满百减十\",\"price\":10,\"couponType\":0,\"useLimitAmt\":100,"
                + "\"beginDate\":\"2024-05-01\",\"endDate\":\"2024-06-30\"},{\"couponId\":\"K2\",\"title\":\"九折券\",\"discount\":9,\"couponType\":1,"
                + "\"useLimitAmt\":50,\"beginDate\":\"2024-05-01\",\"endDate\":\"2024-06-30\"}]", new TypeToken<List<CouponBean>>() {}.getType());
        CouponMemberInfoBean member = new CouponMemberInfoBean();
        member.setUserName("王五");
        Intent intent = ScreenKit.delivered(CouponScanActivity.createIntent(RuntimeEnvironment.getApplication(),
                Arrays.asList("SN1", "SN2"), coupons, member));
        Activity screen = Robolectric.buildActivity(CouponScanActivity.class, intent).setup().get();
        ScreenKit.idleUntil(() -> ScreenKit.texts(screen).contains("九折券"));
        List<String> shown = ScreenKit.texts(screen);
        // The minimum-spend text is built from useLimitAmt 100.
        assertTrue(shown.toString(), shown.contains("满百减十") && shown.contains("满100可用") && shown.contains("2"));

        screen.findViewById(R.id.tv_submit).performClick();
        // The confirmation dialog's ll_submit is what actually starts the write-off.
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_submit).performClick();
        String path = "/core/app/Business/Coupon/BeUsed";
        ScreenKit.idleUntil(() -> "优惠券已核销".equals(ShadowToast.getTextOfLatestToast()));
        String sent = backend.bodies.get(path);
        // Both scanned serials are sent in the order given to createIntent.
        assertTrue(String.valueOf(sent), sent != null && sent.contains("\"snList\":[\"SN1\",\"SN2\"]"));
        assertEquals("优惠券已核销", ShadowToast.getTextOfLatestToast());
        // After the write-off, the coupons no longer appear on the screen.
        assertFalse(ScreenKit.texts(screen).contains("九折券"));
        assertEquals(2, shadowOf(screen).getResultCode()); // the caller is told the write-off went through
        // hexiaoResult 1 goes back with result code 2.
        assertEquals(1, shadowOf(screen).getResultIntent().getIntExtra("hexiaoResult", 0));
    }
}
