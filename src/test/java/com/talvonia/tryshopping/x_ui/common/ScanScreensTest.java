/*
 * Robolectric tests drive each scan screen the way a user would: by typed input with a tap or
 * keyboard search, by a code fed through the camera view, or by a result returned from a screen it
 * started. Each test then checks the toast, the result intent, the next started screen, or the
 * request body the backend recorded for a path. Screens read their inputs from extras keyed "0",
 * "1" and so on. Search replies are written with StartRunner.put into this test's folder before
 * the screen is built. Each test signs in, starts a backend, and later idles the main looper
 * before stopping that backend.
 */
package com.talvonia.tryshopping.x_ui.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import com.huawei.hms.hmsscankit.RemoteView;
import com.huawei.hms.ml.scan.HmsScan;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.ScreenKit;
import com.talvonia.tryshopping.SignedIn;
import com.talvonia.tryshopping.StartRunner;

import java.util.List;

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

import standin.StandInBackend;

/** The scan screens: a code read by the camera or typed in goes back to the screen that asked, or is searched and added. */
@RunWith(RobolectricTestRunner.class)
public class ScanScreensTest {
    /**
     * A fresh root for each test; the same root goes to ScreenKit.backend and StartRunner.put, so
     * canned replies and recorded bodies belong to one test only.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * Backend for the current test, started in start; tests read what screens sent to it through
     * bodies, keyed by request path.
     */
    private StandInBackend backend;

    @Before
    public void start() throws Exception {
        // Signs in before any screen is built, since every screen is built inside a test, after
        // this method has run.
        SignedIn.asGuide("tester");
        backend = ScreenKit.backend(folder.getRoot());
    }

    @After
    public void stop() {
        // lets the screens' last tap re-enable taps, which stay shared between tests
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Stops only after the idle above, so work queued during the test has run before the
        // backend goes away.
        backend.stop();
    }

    /**
     * Puts the strings in order under keys "0", "1", and so on; for example,
     * intent(ScanXActivity.class, "TAG_OrderList_xiaoshou", "") gives "0" as the tag and "1" as an
     * empty string.
     */
    private static Intent intent(Class<?> screen, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        for (int i = 0; i < extras.length; i++) {
            intent.putExtra("" + i, extras[i]);
        }
        return intent;
    }

    /** Taps a view; the screens' buttons take one tap per turn of the main loop. */
    private static void tap(Activity screen, int id) {
        // performClick runs the click at once; the idle that follows lets the screen take the next
        // tap, so a second tap in the same test is not dropped.
        screen.findViewById(id).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static RemoteView camera(Activity screen) {
        // The camera view is taken as the first child of layout_camera, so the cast holds only
        // while the screen puts it there.
        return (RemoteView) ((ViewGroup) screen.findViewById(R.id.layout_camera)).getChildAt(0);
    }

    /** The home's scan entry for one kind of code, with the camera allowed. */
    private static Activity scanCode(String kind) {
        // Granted before setup, so the screen starts up with the camera already allowed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        return Robolectric.buildActivity(ScanCodeActivity.class, ScanCodeActivity.createIntent(RuntimeEnvironment.getApplication(), kind)).setup().get();
    }

    @Test
    public void scanReturnsATypedOrderNumberAndACameraCode() {
        // Extra "0" selects the order-list mode, and extra "1" is left empty.
        Activity screen = Robolectric.buildActivity(ScanXActivity.class, intent(ScanXActivity.class, "TAG_OrderList_xiaoshou", "")).setup().get();
        assertTrue(ScreenKit.texts(screen).toString(), ScreenKit.texts(screen).contains("零售订单") && ScreenKit.texts(screen).contains("请输入订单号"));
        // Tapping search while the field is still empty only shows the empty-input toast and
        // returns nothing.
        tap(screen, R.id.iv_query);
        assertEquals("请输入要搜索的内容", ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.et_query)).setText(" XS20240501 ");
        tap(screen, R.id.iv_query);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("XS20240501", shadowOf(screen).getResultIntent().getSerializableExtra("0"));

        // Only the tag is passed here, so this screen gets no "1" extra.
        Activity member = Robolectric.buildActivity(ScanXActivity.class, intent(ScanXActivity.class, "memberQrCode")).setup().get();
        assertTrue(ScreenKit.texts(member).toString(), ScreenKit.texts(member).contains("扫会员二维码"));
        // Feeding a QR code through the camera returns it under extra "0", just as a typed code
        // would be.
        camera(member).feedCode("M-QR-7", HmsScan.QRCODE_SCAN_TYPE);
        assertEquals("M-QR-7", shadowOf(member).getResultIntent().getSerializableExtra("0"));
    }

    @Test
    public void payScanShowsTheAmountAndReturnsACameraCodeOrTheTypedOne() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        // The amount travels as a double under "0"; the screen shows it with two decimals, so 12.5
        // appears inside a text as "12.50", which is why the check runs on the joined list.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScanFanSaoMiaoPayActivity.class).putExtra("0", 12.5);
        ScanFanSaoMiaoPayActivity screen = Robolectric.buildActivity(ScanFanSaoMiaoPayActivity.class, intent).setup().get();
        assertTrue(ScreenKit.texts(screen).toString(), ScreenKit.texts(screen).contains("扫码收款") && ScreenKit.texts(screen).toString().contains("12.50"));
        // The typed-code entry opens the input screen instead of returning anything itself, and
        // passes the same amount on to it.
        tap(screen, R.id.tv_inputCode);
        Intent input = shadowOf(screen).getNextStartedActivity();
        assertEquals(com.talvonia.tryshopping.x_ui.pay.FanSaoMiaoInputActivity.class.getName(), input.getComponent().getClassName());
        assertEquals(12.5, input.getDoubleExtra("0", 0), 0.001);
        // Stands in for the input screen returning a code; the pay screen passes that code back
        // unchanged as its own result.
        shadowOf(screen).receiveResult(input, Activity.RESULT_OK, new Intent().putExtra("0", "28012345"));
        assertEquals("28012345", shadowOf(screen).getResultIntent().getSerializableExtra("0"));

        // A second screen is built from the same intent, so the camera path starts with no result
        // already set.
        ScanFanSaoMiaoPayActivity camera = Robolectric.buildActivity(ScanFanSaoMiaoPayActivity.class, intent).setup().get();
        camera.remoteView.feedCode("13579", HmsScan.QRCODE_SCAN_TYPE);
        assertEquals(Activity.RESULT_OK, shadowOf(camera).getResultCode());
        assertEquals("13579", shadowOf(camera).getResultIntent().getSerializableExtra("0"));
    }

    @Test
    public void pdaStockCountScanFindsTheTypedBarcodeCountsItUpAndGoesOnToTheNewCount() throws Exception {
        // One matching item is put here, with a stock of 8, and the test later expects that stock
        // on its row.
        StartRunner.put(folder.getRoot(), "/product-front/product/itemSearch/search", "{\"code\":\"200\",\"data\":{\"itemSpecList\":{\"pageIndex\":1,\"pageCount\":1,"
                + "\"content\":[{\"itemId\":\"I1\",\"specId\":\"S1\",\"itemName\":\"矿泉水\",\"skuBarcode\":\"6901\",\"specName\":\"550ml\",\"dealPrice\":2.5,\"unit\":\"瓶\",\"invQty\":8}]}}}");
        Activity screen = Robolectric.buildActivity(PdaScanActivity.class, intent(PdaScanActivity.class, "TAG_Add_New_PanDian")).setup().get();
        assertTrue(ScreenKit.texts(screen).toString(), ScreenKit.texts(screen).contains("盘点"));
        // Submitting before any item is picked shows a toast and starts nothing.
        tap(screen, R.id.tv_submit);
        assertEquals("请选择商品", ShadowToast.getTextOfLatestToast());
        EditText search = screen.findViewById(R.id.et_Search);
        // The keyboard's search action runs the same empty-input check as the search button.
        search.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入要搜索的内容", ShadowToast.getTextOfLatestToast());
        search.setText(" 6901 ");
        search.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        // The search finishes asynchronously, so the test waits until the list exists and shows
        // the item name.
        ScreenKit.idleUntil(() -> ScreenKit.listView(screen.getWindow().getDecorView()) != null && ScreenKit.texts(screen).contains("矿泉水"));
        String asked = backend.bodies.get("/product-front/product/itemSearch/search");
        // The body sent carries the trimmed barcode as sword.
        assertTrue(asked, asked.contains("\"sword\":\"6901\""));
        List<String> shown = ScreenKit.texts(screen);
        // The row shows the barcode in brackets, the spec, a starting count of 1 and the stock of
        // 8.
        assertTrue(shown.toString(), shown.contains("[6901]") && shown.contains("550ml") && shown.contains("1") && shown.contains("8"));
        android.widget.AbsListView rows = ScreenKit.listView(screen.getWindow().getDecorView());
        // Lays out first, because the list has no row children to click until layout runs.
        ScreenKit.layOut(screen);
        rows.getChildAt(0).findViewById(R.id.iv_add).performClick();
        // Lays out again so the row is rebuilt and shows the count after the add: 1 + 1 = 2.
        ScreenKit.layOut(screen);
        assertEquals("2", ((android.widget.TextView) rows.getChildAt(0).findViewById(R.id.tv_count)).getText().toString());
        tap(screen, R.id.tv_submit);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(com.talvonia.tryshopping.x_ui.kucun.need.NewPanDianOrderActivity.class.getName(), next.getComponent().getClassName());
        // The new count screen receives the same tag as extra "0".
        assertEquals("TAG_Add_New_PanDian", next.getSerializableExtra("0"));
    }

    @Test
    public void pdaStockCountKeepsTheBatchesPickedForABatchItem() throws Exception {
        // Turns batch handling on, so that an item marked isBatch takes the batch path.
        hyl.xsdk.sdk.api.android.utils.XSharePreferencesUtils.saveBoolean("SP_isCangkuEnablePici", true);
        StartRunner.put(folder.getRoot(), "/product-front/product/itemSearch/search", "{\"code\":\"200\",\"data\":{\"itemSpecList\":{\"pageIndex\":1,\"pageCount\":1,"
                + "\"content\":[{\"itemId\":\"I1\",\"specId\":\"S1\",\"itemName\":\"酸奶\",\"skuBarcode\":\"6905\",\"specName\":\"200g\",\"unit\":\"盒\",\"isBatch\":1}]}}}");
        Activity screen = Robolectric.buildActivity(PdaScanActivity.class, intent(PdaScanActivity.class, "TAG_Add_New_PanDian")).setup().get();
        EditText search = screen.findViewById(R.id.et_Search);
        search.setText("6905");
        search.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        // A batch item opens the batch picker instead of being added to the list at once.
        ScreenKit.idleUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent batches = shadowOf(screen).getNextStartedActivity();
        assertEquals(com.talvonia.tryshopping.x_ui.lingshou.pici.ItemEditPiciActivity.class.getName(), batches.getComponent().getClassName());
        // The picks come back as a JSON list of batches with quantities.
        shadowOf(screen).receiveResult(batches, Activity.RESULT_OK, new Intent().putExtra("0",
                "[{\"batchCode\":\"B1\",\"userSelectQuantity\":2},{\"batchCode\":\"B2\",\"userSelectQuantity\":3.5}]"));
        ScreenKit.idleUntil(() -> ScreenKit.texts(screen).contains("酸奶"));
        // The total adds up the picked quantities: 2 + 3.5 = 5.5.
        assertEquals("5.5", ((android.widget.TextView) screen.findViewById(R.id.tv_totalCount)).getText().toString());
        // the stored picks and the setting outlive the test
        com.talvonia.tryshopping.App.apii.delAllUserSelectGHGL_forRecordList("TAG_Add_New_PanDian");
        hyl.xsdk.sdk.api.android.utils.XSharePreferencesUtils.saveBoolean("SP_isCangkuEnablePici", false);
    }

    @Test
    public void stockInScanFindsTheTypedBarcodeCountsItAndSubmitsToTheOrder() throws Exception {
        StartRunner.put(folder.getRoot(), "/product-front/product/itemSearch/search", "{\"code\":\"200\",\"data\":{\"itemSpecList\":{\"pageIndex\":1,\"pageCount\":1,"
                + "\"content\":[{\"itemId\":\"I1\",\"specId\":\"S1\",\"itemName\":\"矿泉水\",\"skuBarcode\":\"6901\",\"specName\":\"550ml\",\"dealPrice\":2.5,\"unit\":\"瓶\"}]}}}");
        // placeType is read under its own name here, not under a position key.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScanActivity_SingTask.class).putExtra("placeType", "storage");
        Activity screen = Robolectric.buildActivity(ScanActivity_SingTask.class, intent).setup().get();
        tap(screen, R.id.tv_submit);
        // This screen uses its own pick-first toast, which is worded differently from the one on
        // the count screen.
        assertEquals("请先选择商品", ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.et_query)).setText("6901");
        tap(screen, R.id.iv_query);
        // The name and the bracketed barcode are shown together as a single text.
        ScreenKit.idleUntil(() -> ScreenKit.texts(screen).contains("矿泉水 [6901]"));
        String asked = backend.bodies.get("/product-front/product/itemSearch/search");
        // The stock-in search also sends inOrOut set to 1.
        assertTrue(asked, asked.contains("\"sword\":\"6901\"") && asked.contains("\"inOrOut\":1"));
        List<String> shown = ScreenKit.texts(screen);
        // The price is shown together with the unit, for example 2.5 per 瓶 as "¥2.5 /瓶".
        assertTrue(shown.toString(), shown.contains("550ml") && shown.contains("¥2.5 /瓶"));
        // One add raises the count from 1 to 2.
        tap(screen, R.id.iv_add);
        assertEquals("2", ((android.widget.TextView) screen.findViewById(R.id.tv_num)).getText().toString());
        tap(screen, R.id.tv_submit);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(com.talvonia.tryshopping.x_ui.kucun.ruku_chuku.NewRukuChukuYaohuoActivity.class.getName(), next.getComponent().getClassName());
        // The placeType given to this screen is passed on to the order screen as extra "0".
        assertEquals("storage", next.getSerializableExtra("0"));
    }
    @Test
    public void goodsSearchScanReturnsTheTypedKeyword() {
        Activity screen = Robolectric.buildActivity(ScanX2Activity.class, intent(ScanX2Activity.class, "TAG_Cunhuo")).setup().get();
        assertTrue(ScreenKit.texts(screen).toString(), ScreenKit.texts(screen).contains("商品搜索"));
        tap(screen, R.id.iv_query);
        assertEquals("请输入要搜索的内容", ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.et_query)).setText("6901");
        tap(screen, R.id.iv_query);
        // The typed keyword goes straight back as the result; nothing is sent to the backend.
        assertEquals("6901", shadowOf(screen).getResultIntent().getSerializableExtra("0"));
    }

    @Test
    public void couponScanChecksTheTypedCodeAndOpensTheCouponsGathered() throws Exception {
        // A ResultInt of 0 together with a member and a coupon is what lets the screen go on to
        // the coupon list.
        StartRunner.put(folder.getRoot(), "/core/app/Business/Coupon/Check", "{\"ResultInt\":0,\"member\":{\"id\":\"M1\",\"userName\":\"张三\",\"phone\":\"138\"},"
                + "\"coupon\":{\"couponId\":\"CP1\",\"couponName\":\"满100减10\"}}");
        Activity screen = scanCode("coupon");
        assertTrue(ScreenKit.texts(screen).toString(), ScreenKit.texts(screen).contains("核销券"));
        ((EditText) screen.findViewById(R.id.et_query)).setText("SN777");
        tap(screen, R.id.iv_query);
        ScreenKit.idleUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
        // The typed code is sent as sn.
        assertTrue(backend.bodies.get("/core/app/Business/Coupon/Check"), backend.bodies.get("/core/app/Business/Coupon/Check").contains("\"sn\":\"SN777\""));
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(com.talvonia.tryshopping.ui.coupon.CouponScanActivity.class.getName(), next.getComponent().getClassName());
        // The next screen gets a list holding the single code that was checked.
        assertEquals("[SN777]", next.getSerializableExtra("snList").toString());
    }

    @Test
    public void pickupScanFindsTheOrderOfTheTypedCodeAndOpensIt() throws Exception {
        StartRunner.put(folder.getRoot(), "/retail/app/Business/Order/Detail", "{\"ResultInt\":0,\"order\":{\"orderId\":\"O88\",\"orderNo\":\"XS88\"}}");
        Activity screen = scanCode("order");
        assertTrue(ScreenKit.texts(screen).toString(), ScreenKit.texts(screen).contains("提货"));
        ((EditText) screen.findViewById(R.id.et_query)).setText("TH123");
        tap(screen, R.id.iv_query);
        ScreenKit.idleUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
        // The typed code is sent as orderId.
        assertTrue(backend.bodies.get("/retail/app/Business/Order/Detail"), backend.bodies.get("/retail/app/Business/Order/Detail").contains("\"orderId\":\"TH123\""));
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(com.talvonia.tryshopping.x_ui.lingshou.order.OrderDetailActivity.class.getName(), next.getComponent().getClassName());
        // The detail screen is opened with the orderId from the reply, O88, not with the typed
        // TH123.
        assertEquals("O88", next.getSerializableExtra("0"));
    }

    @Test
    public void prizeScanRedeemsTheTypedCodeForTheStore() throws Exception {
        // The test puts no reply for the redeem path; it relies only on the success toast and on
        // the recorded body.
        Activity screen = scanCode("cashPrize");
        assertTrue(ScreenKit.texts(screen).toString(), ScreenKit.texts(screen).contains("兑奖"));
        ((EditText) screen.findViewById(R.id.et_query)).setText("PRIZE9");
        tap(screen, R.id.iv_query);
        ScreenKit.idleUntil(() -> "核销成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("核销成功！", ShadowToast.getTextOfLatestToast());
        String sent = backend.bodies.get("/activity/scratchCard/cash/cash");
        // The redeem body carries the typed code as uniqueCode, along with the store id C100.
        assertTrue(sent, sent.contains("\"uniqueCode\":\"PRIZE9\"") && sent.contains("\"companyId\":\"C100\""));
    }
    @Test
    public void purchaseReceiptScanFindsTheOrdersGoodsCountsItAndListsWhatWasReceived() throws Exception {
        // The reply ties the item to order line L1, with 10 ordered and 0 received so far.
        StartRunner.put(folder.getRoot(), "/product-front/product/itemSearch/search", "{\"code\":\"200\",\"data\":{\"itemSpecList\":{\"pageIndex\":1,\"pageCount\":1,"
                + "\"content\":[{\"itemId\":\"I1\",\"specId\":\"S1\",\"itemName\":\"矿泉水\",\"skuBarcode\":\"6901\",\"specName\":\"550ml\",\"dealPrice\":2.5,\"unit\":\"瓶\",\"itemUnit\":\"瓶\",\"orderItemInfo\":{\"orderItemId\":\"L1\",\"quantity\":10,\"inQuantity\":0}}]}}}");
        // Passes the tag, the order id PO1, and three display values to the screen through
        // createIntent.
        Intent intent = ScanDiaoBoCaigouShouHuoActivity.createIntent(RuntimeEnvironment.getApplication(), "TAG_caigou_ruku_scan", "PO1", "采购单", "主仓", "甲供应商");
        Activity screen = Robolectric.buildActivity(ScanDiaoBoCaigouShouHuoActivity.class, intent).setup().get();
        assertTrue(ScreenKit.texts(screen).toString(), ScreenKit.texts(screen).contains("采购收货"));
        tap(screen, R.id.iv_query);
        assertEquals("请输入要搜索的内容", ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.et_query)).setText("6901");
        tap(screen, R.id.iv_query);
        ScreenKit.idleUntil(() -> ScreenKit.texts(screen).contains("550ml"));
        String asked = backend.bodies.get("/product-front/product/itemSearch/search");
        // Because this search is limited to the order, the body carries PO1 as orderId as well as
        // inOrOut set to 1.
        assertTrue(asked, asked.contains("\"sword\":\"6901\"") && asked.contains("\"orderId\":\"PO1\"") && asked.contains("\"inOrOut\":1"));
        tap(screen, R.id.iv_add);
        assertEquals("2", ((android.widget.TextView) screen.findViewById(R.id.tv_num)).getText().toString());
        // The second counter, tv_rednum, follows the same add and also shows 2.
        assertEquals("2", ((android.widget.TextView) screen.findViewById(R.id.tv_rednum)).getText().toString());
        // The record entry opens the list of what has been received so far.
        tap(screen, R.id.rl_toShop);
        Intent record = shadowOf(screen).getNextStartedActivity();
        assertEquals(RecordDiaoBoCaiGouScanShouHuoActivity.class.getName(), record.getComponent().getClassName());

        // The record screen is built from the intent the scan screen started, so it sees the same
        // extras.
        Activity received = Robolectric.buildActivity(RecordDiaoBoCaiGouScanShouHuoActivity.class, record).setup().get();
        ScreenKit.layOut(received);
        // The item name sits inside a longer text on that screen, hence the check with contains.
        assertTrue(ScreenKit.texts(received).toString(), ScreenKit.texts(received).stream().anyMatch(t -> t.contains("矿泉水")));
        // Submitting from the record screen opens the receipt submit screen.
        tap(received, R.id.tv_submit);
        assertEquals(com.talvonia.tryshopping.x_ui.caigou.SubmitCaiGouScanShouHuoActivity.class.getName(), shadowOf(received).getNextStartedActivity().getComponent().getClassName());
    }
}
