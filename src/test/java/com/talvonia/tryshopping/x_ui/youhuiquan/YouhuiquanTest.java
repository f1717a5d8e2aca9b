/*
 * Runs the coupon screens under Robolectric against a backend that answers from JSON written into
 * the test's temporary folder, and checks both the text shown and the request bodies the backend
 * recorded. The list and the hand-out records are checked for how they format rows. The detail
 * screen is checked for its menu, which hands a coupon out to picked members or opens its records,
 * and for its share icon, which opens a plain card or, when the detail answer carries a poster
 * image, a poster card. Intents a screen starts are taken from its shadow and built into the next
 * activity by the test.
 */
package com.talvonia.tryshopping.x_ui.youhuiquan;

import android.app.Activity;
import android.content.Intent;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.ScreenKit;
import com.talvonia.tryshopping.SignedIn;
import com.talvonia.tryshopping.StartRunner;
import com.talvonia.tryshopping.util.PreferenceUtil;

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

import java.util.List;

import standin.StandInBackend;

import static com.talvonia.tryshopping.ScreenKit.idleUntil;
import static com.talvonia.tryshopping.ScreenKit.tapRow;
import static com.talvonia.tryshopping.ScreenKit.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Coupons: the list, a coupon's detail, handing it out to members, its share card and its hand-out records. */
@RunWith(RobolectricTestRunner.class)
public class YouhuiquanTest {
    /**
     * Shared by three tests: valid for 30 fixed days, price 10, 40 left of 100, usable from 100.
     * The poster test adds posterImageUrlFull by replacing the text "shareType":1, so that exact
     * text must stay in this string.
     */
    private static final String DETAIL = "{\"code\":\"200\",\"coupon\":{\"couponId\":\"C-2\",\"coupnsCode\":\"YHQ0002\",\"title\":\"满100减10\","
            + "\"couponType\":0,\"couponTypeName\":\"满减券\",\"price\":10,\"qty\":100,\"surplusQty\":40,\"useLimit\":0,\"useLimitAmt\":100,"
            + "\"dateTypeCode\":\"FixedDays\",\"days\":30,\"isActive\":1,\"enableGuideShare\":true,\"detail\":\"全场通用\"},"
            + "\"couponSetShare\":{\"openShare\":1,\"shareType\":1}}";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private StandInBackend backend;

    @Before
    public void start() throws Exception {
        SignedIn.asGuide("tester");
        // Answers are written straight into the folder root, which the backend reads.
        backend = ScreenKit.backend(folder.getRoot());
    }

    @After
    public void stop() {
        // The null check keeps stop from throwing when start failed before the backend was
        // assigned.
        if (backend != null) backend.stop();
    }

    @Test
    public void listShowsTheCouponsAndOpensTheTappedOne() throws Exception {
        // The first coupon has a date range and the second fixed days and isActive 0, so the list
        // shows a begin~end date range, "30天" and "停用".
        StartRunner.put(folder.getRoot(), "/mem/coupon/list", "{\"code\":\"200\",\"PageIndex\":1,\"PageCount\":1,\"DataLine\":["
                + "{\"couponId\":\"C-1\",\"coupnsCode\":\"YHQ0001\",\"title\":\"九折券\",\"couponTypeName\":\"折扣券\",\"qty\":50,\"isActive\":1,"
                + "\"dateTypeCode\":\"Range\",\"beginDate\":\"2026-12-01 00:00:00\",\"endDate\":\"2026-12-31 23:59:59\"},"
                + "{\"couponId\":\"C-2\",\"coupnsCode\":\"YHQ0002\",\"title\":\"满100减10\",\"couponTypeName\":\"满减券\",\"qty\":100,\"isActive\":0,"
                + "\"dateTypeCode\":\"FixedDays\",\"days\":30}]}");

        YouhuiquanListActivity list = Robolectric.buildActivity(YouhuiquanListActivity.class, new Intent()).setup().get();
        idleUntil(() -> texts(list).contains("YHQ0001"));
        // Opens row 1, coupon C-2; the activity is never run, so the checks below still read the
        // list's texts.
        tapRow(list, 1);

        List<String> shown = texts(list);
        assertTrue(shown.toString(), shown.contains("九折券"));
        assertTrue(shown.toString(), shown.contains("2026-12-01~2026-12-31"));
        assertTrue(shown.toString(), shown.contains("30天"));
        assertTrue(shown.toString(), shown.contains("停用"));
        // The list request body names the m.isActive field.
        assertTrue(backend.bodies.get("/mem/coupon/list"), backend.bodies.get("/mem/coupon/list").contains("m.isActive"));
        Intent opened = shadowOf(list).getNextStartedActivity();
        assertEquals(YouhuiquanDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("C-2", opened.getStringExtra("0"));
    }

    @Test
    public void detailHandsTheCouponOutToTheChosenMembers() throws Exception {
        // Grants the distribute function before the detail is built; this is the only test that
        // opens the detail's menu.
        PreferenceUtil.setString("funs", "[{\"funCode\":\"member:coupon:distribute\"}]");
        StartRunner.put(folder.getRoot(), "/mem/coupon/detail", DETAIL);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), YouhuiquanDetailActivity.class).putExtra("0", "C-2");
        YouhuiquanDetailActivity detail = Robolectric.buildActivity(YouhuiquanDetailActivity.class, intent).setup().get();
        idleUntil(() -> texts(detail).contains("YHQ0002"));

        List<String> shown = texts(detail);
        assertTrue(shown.toString(), shown.contains("满100减10"));
        // A price of 10 is shown with two decimals, and useLimitAmt 100 becomes the threshold
        // text.
        assertTrue(shown.toString(), shown.contains("¥10.00"));
        assertTrue(shown.toString(), shown.contains("40张"));
        assertTrue(shown.toString(), shown.contains("商品金额每满100可用"));

        detail.findViewById(R.id.x_titlebar_right_iv).performClick();
        // The menu is read through the activity's list_pop and listview_pop fields.
        assertEquals("派发优惠券", detail.list_pop.get(0));
        ScreenKit.tapRowOf(detail.listview_pop, 0);
        // The member picker is started for a result, so it is taken with
        // getNextStartedActivityForResult and answered through receiveResult.
        Intent pick = shadowOf(detail).getNextStartedActivityForResult().intent;
        assertEquals("派发优惠券", pick.getStringExtra("0"));

        shadowOf(detail).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putExtra("0", "[{\"memberId\":\"M1\"},{\"memberId\":\"M2\"}]"));
        idleUntil(() -> "派发成功!".equals(ShadowToast.getTextOfLatestToast()));
        JSONObject sent = new JSONObject(backend.bodies.get("/mem/coupon/give"));
        assertEquals("C-2", sent.getString("couponId"));
        assertEquals("M2", sent.getJSONArray("memberIdsMap").getJSONObject(1).getString("memberId"));

        // Menu row 1 opens the hand-out records for the same coupon id.
        ScreenKit.tapRowOf(detail.listview_pop, 1);
        Intent records = shadowOf(detail).getNextStartedActivity();
        assertEquals(YouhuiquanSendNoteListActivity.class.getName(), records.getComponent().getClassName());
        assertEquals("C-2", records.getStringExtra("0"));
    }

    @Test
    public void shareOpensTheCouponCardWithItsCode() throws Exception {
        StartRunner.put(folder.getRoot(), "/mem/coupon/detail", DETAIL);
        StartRunner.put(folder.getRoot(), "/file/export/coupon/qrcode", "{\"code\":\"200\",\"data\":{\"url\":\"http://127.0.0.1/qr.png\",\"randomCode\":\"8848\"}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), YouhuiquanDetailActivity.class).putExtra("0", "C-2");
        YouhuiquanDetailActivity detail = Robolectric.buildActivity(YouhuiquanDetailActivity.class, intent).setup().get();
        idleUntil(() -> texts(detail).contains("YHQ0002"));

        detail.findViewById(R.id.iv_goodTitlebar).performClick();
        // The card intent is not queued at once, so the test waits until one is there before
        // taking it.
        idleUntil(() -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent card = shadowOf(detail).getNextStartedActivity();
        assertEquals(ShareYouhuiquanActivity.class.getName(), card.getComponent().getClassName());

        ShareYouhuiquanActivity share = Robolectric.buildActivity(ShareYouhuiquanActivity.class, card).setup().get();
        // The randomCode from the qrcode answer is shown as "NO:" followed by the code.
        idleUntil(() -> texts(share).contains("NO:8848"));
        assertTrue(texts(share).toString(), texts(share).contains("全场通用"));
        assertTrue(texts(share).toString(), texts(share).contains("30天"));
        assertEquals("C-2", new JSONObject(backend.bodies.get("/file/export/coupon/qrcode")).getString("couponId"));
    }

    @Test
    public void posterShareShowsTheCodeAndSavesThePoster() throws Exception {
        StartRunner.put(folder.getRoot(), "/mem/coupon/detail", DETAIL.replace("\"shareType\":1", "\"shareType\":1,\"posterImageUrlFull\":\"http://127.0.0.1/poster.png\""));
        StartRunner.put(folder.getRoot(), "/file/export/coupon/qrcode", "{\"code\":\"200\",\"data\":{\"url\":\"http://127.0.0.1/qr.png\",\"randomCode\":\"8848\"}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), YouhuiquanDetailActivity.class).putExtra("0", "C-2");
        YouhuiquanDetailActivity detail = Robolectric.buildActivity(YouhuiquanDetailActivity.class, intent).setup().get();
        idleUntil(() -> texts(detail).contains("YHQ0002"));
        detail.findViewById(R.id.iv_goodTitlebar).performClick();
        idleUntil(() -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent card = shadowOf(detail).getNextStartedActivity();
        assertEquals(ShareYouhuiquanHaibaoActivity.class.getName(), card.getComponent().getClassName());

        ShareYouhuiquanHaibaoActivity poster = Robolectric.buildActivity(ShareYouhuiquanHaibaoActivity.class, card).setup().get();
        idleUntil(() -> texts(poster).contains("NO:8848"));
        // Lays out the poster so heights are real; the code view must sit inside
        // layout_sharePhoto, and that layout must have a non-zero height.
        ScreenKit.layOut(poster);
        android.view.ViewGroup photo = poster.findViewById(R.id.layout_sharePhoto);
        assertTrue(photo.indexOfChild(poster.findViewById(R.id.tv_youhuiquan_ma)) >= 0 && photo.getHeight() > 0);
        poster.findViewById(R.id.layout_saveLocal).performClick();
        assertEquals("保存成功!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void recordsShowWhoGotTheCoupon() throws Exception {
        // The second record has no phone, so it is shown by name alone, while the first is shown
        // as name(phone).
        StartRunner.put(folder.getRoot(), "/mem/couponGet/list", "{\"code\":\"200\",\"PageIndex\":1,\"PageCount\":1,\"TotalCount\":2,\"DataLine\":["
                + "{\"sn\":\"SN001\",\"userName\":\"张三\",\"phone\":\"13800000000\",\"staffName\":\"李四\",\"getTime\":\"2026-12-17 10:00\"},"
                + "{\"sn\":\"SN002\",\"userName\":\"王五\",\"staffName\":\"李四\",\"getTime\":\"2026-12-17 11:00\"}]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), YouhuiquanSendNoteListActivity.class).putExtra("0", "C-2");
        YouhuiquanSendNoteListActivity records = Robolectric.buildActivity(YouhuiquanSendNoteListActivity.class, intent).setup().get();
        idleUntil(() -> texts(records).contains("SN001"));
        tapRow(records, 1);

        List<String> shown = texts(records);
        assertTrue(shown.toString(), shown.contains("张三(13800000000)"));
        assertTrue(shown.toString(), shown.contains("王五"));
        // The expected "2" matches TotalCount in the answer.
        assertTrue(shown.toString(), shown.contains("2"));
        assertEquals("C-2", new JSONObject(backend.bodies.get("/mem/couponGet/list")).getString("couponId"));
    }
}
