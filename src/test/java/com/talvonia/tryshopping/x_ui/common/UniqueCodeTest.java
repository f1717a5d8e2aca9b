/*
 * Exercises the unique-code entry screens under Robolectric. Each test opens one screen with an
 * intent that carries the goods and any codes already chosen, enters codes through the shared add
 * helper or the camera view, and checks the toasts, dialog texts, shown rows and result intent.
 * Server lookups go to a backend rooted in the temporary folder. A test first writes the reply for
 * a path with StartRunner.put, then reads the request body the screen sent from backend.bodies.
 * Replies arrive off the main loop, so tests wait with ScreenKit.idleUntil for the text a reply
 * produces before asserting.
 */
package com.talvonia.tryshopping.x_ui.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.ScreenKit;
import com.talvonia.tryshopping.SignedIn;
import com.talvonia.tryshopping.StartRunner;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_DataLine_SearchGood2;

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

/** Unique codes (serial numbers) of a goods line: typed or scanned one by one, or generated in a batch. */
@RunWith(RobolectricTestRunner.class)
public class UniqueCodeTest {
    /**
     * A fresh folder per test keeps one test's written replies from reaching the next, because the
     * backend reads its replies from this root.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * Created in start and stopped in stop; its bodies map holds, per request path, the body a
     * screen posted, which the tests match against expected JSON fragments.
     */
    private StandInBackend backend;

    @Before
    public void start() throws Exception {
        // Signing in must come before any screen is built, because the screens read the signed-in
        // user when they start.
        SignedIn.asGuide("tester");
        backend = ScreenKit.backend(folder.getRoot());
    }

    @After
    public void stop() {
        // lets the screens' last tap re-enable taps, which stay shared between tests
        shadowOf(Looper.getMainLooper()).idle();
        backend.stop();
    }

    /**
     * Types the code into the query field and taps add, then drains the main looper so that local
     * checks and their toasts finish before the caller asserts; a server round trip may still be
     * pending, so callers that expect a reply follow with idleUntil.
     */
    private static void add(Activity screen, String code) {
        ((EditText) screen.findViewById(R.id.et_query)).setText(code);
        screen.findViewById(R.id.bt_add).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void salesLineChecksEachCodeWithTheServerRefusesRepeatsAndTheLimitAndReturnsTheCodes() throws Exception {
        // The reply pairs SN001 with the attach code FJ01, so FJ01 appearing on screen shows that
        // the server check came back.
        StartRunner.put(folder.getRoot(), "/retail-shoppingcart-front/app/shopping/cart/item/batchUniqueCodeInfo",
                "{\"code\":\"200\",\"data\":[{\"barcode\":\"SN001\",\"attachBarcode\":\"FJ01\"}]}");
        Bean_DataLine_SearchGood2 goods = new Bean_DataLine_SearchGood2();
        goods.itemId = "I1";
        goods.specId = "S1";
        goods.itemName = "手机";
        goods.specName = "黑色";
        // The sales tag selects the server-checked path, and 2.0 is the quantity the line may
        // take; the later batch of 3 codes is more than 2 on its own, so it is refused.
        Intent intent = AddUniqueCodeActivity.createIntent(RuntimeEnvironment.getApplication(), "TAG_Add_New_XiaDan_XiaoShou", goods, null, 2.0);
        Activity screen = Robolectric.buildActivity(AddUniqueCodeActivity.class, intent).setup().get();
        // Before any code is added the counter reads "x 0".
        assertTrue(ScreenKit.texts(screen).toString(), ScreenKit.texts(screen).contains("手机") && ScreenKit.texts(screen).contains("x 0"));

        add(screen, "SN001");
        ScreenKit.idleUntil(() -> ScreenKit.texts(screen).contains("FJ01"));
        String asked = backend.bodies.get("/retail-shoppingcart-front/app/shopping/cart/item/batchUniqueCodeInfo");
        // One typed code goes out as a one-element uniqueCodeSet together with the goods' item and
        // spec ids.
        assertTrue(asked, asked.contains("\"uniqueCodeSet\":[\"SN001\"]") && asked.contains("\"itemId\":\"I1\"") && asked.contains("\"specId\":\"S1\""));
        assertTrue(ScreenKit.texts(screen).toString(), ScreenKit.texts(screen).contains("SN001") && ScreenKit.texts(screen).contains("FJ01"));
        // A second SN001 is refused on the screen with the exists toast.
        add(screen, "SN001");
        assertEquals("该唯一码已经存在", ShadowToast.getTextOfLatestToast());

        screen.findViewById(R.id.iv_batchAdd).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // the screen's buttons take one tap per turn of the main loop
        // Tapping the batch icon starts the generator screen, whose result is handed back below as
        // if the user had filled it in.
        Intent batch = shadowOf(screen).getNextStartedActivity();
        assertEquals(BatchAddUniqueCodeActivity.class.getName(), batch.getComponent().getClassName());
        // Extras "0", "1" and "2" carry prefix, start number and count as strings, the same keys
        // the generator test checks.
        shadowOf(screen).receiveResult(batch, Activity.RESULT_OK, new Intent().putExtra("0", "SN").putExtra("1", "100").putExtra("2", "3"));
        assertEquals("唯一码数量不能大于可选数量.", ShadowToast.getTextOfLatestToast());

        screen.findViewById(R.id.tv_submit).performClick();
        // The result extra "0" is a JSON string of code objects, so the check looks for the
        // barcode field and not a bare string.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        String codes = (String) shadowOf(screen).getResultIntent().getSerializableExtra("0");
        assertTrue(codes, codes.contains("\"barcode\":\"SN001\""));
    }

    /**
     * Writes the goods-search reply: one item with the given itemId, spec S1 and isUniqueCode 1,
     * plus a barcodeProduct whose attach code is "FJ-" followed by the barcode, so
     * answerSearch("I1", "SN7") makes the screen show "FJ-SN7". Calling it again changes the reply
     * between scans.
     */
    private void answerSearch(String itemId, String barcode) throws Exception {
        StartRunner.put(folder.getRoot(), "/product-front/product/itemSearch/search", "{\"code\":\"200\",\"data\":{\"itemSpecList\":{\"pageIndex\":1,\"pageCount\":1,"
                + "\"content\":[{\"itemId\":\"" + itemId + "\",\"specId\":\"S1\",\"itemName\":\"手机\",\"isUniqueCode\":1}]},"
                + "\"barcodeProduct\":{\"barcodeType\":\"1\",\"barcode\":\"" + barcode + "\",\"attachBarcode\":\"FJ-" + barcode + "\"}}}");
    }

    /**
     * Goods I1/S1 with an empty barcode list, matching the itemId that answerSearch is normally
     * given.
     */
    private static Bean_DataLine_SearchGood2 phone() {
        Bean_DataLine_SearchGood2 goods = new Bean_DataLine_SearchGood2();
        goods.itemId = "I1";
        goods.specId = "S1";
        goods.itemName = "手机";
        goods.specName = "黑色";
        goods.barcodeList = new java.util.ArrayList<>();
        return goods;
    }

    @Test
    public void transferReceiptScanChecksEachCodeAgainstTheOrderThenFindsItAndReturnsTheCodes() throws Exception {
        answerSearch("I1", "SN7");
        // The transfer-receipt tag takes name, spec, order id "al-1", an empty JSON list of
        // existing codes and the goods.
        Intent intent = AddUniqueCodeActivity.createIntent(RuntimeEnvironment.getApplication(), "TAG_diaobo_ruku_scan", "手机", "黑色", "al-1", "[]", phone());
        Activity screen = Robolectric.buildActivity(AddUniqueCodeActivity.class, intent).setup().get();
        assertTrue(ScreenKit.texts(screen).toString(), ScreenKit.texts(screen).contains("手机") && ScreenKit.texts(screen).contains("x 0"));
        add(screen, "SN7");
        ScreenKit.idleUntil(() -> ScreenKit.texts(screen).contains("FJ-SN7"));
        // Before searching, the scan is checked against the order: the body names the order type,
        // the order id and the scanned code.
        String checked = backend.bodies.get("/product-front/app/Product/searchItemCheck");
        assertTrue(checked, checked.contains("\"orderType\":\"ALLOT_ORDER\"") && checked.contains("\"orderId\":\"al-1\"") && checked.contains("\"barCode\":\"SN7\""));
        // The code itself is then the search word of the goods search.
        assertTrue(backend.bodies.get("/product-front/product/itemSearch/search"), backend.bodies.get("/product-front/product/itemSearch/search").contains("\"sword\":\"SN7\""));
        assertTrue(ScreenKit.texts(screen).toString(), ScreenKit.texts(screen).contains("SN7") && ScreenKit.texts(screen).contains("x 1"));
        ScreenKit.tap(screen.findViewById(R.id.tv_submit));
        String codes = (String) shadowOf(screen).getResultIntent().getSerializableExtra("0");
        assertTrue(codes, codes.contains("\"barcode\":\"SN7\""));
    }

    @Test
    public void stockCountCodeEntryTakesTheGoodsOwnCodesRefusesAnotherGoodsAndReturnsTheCodes() throws Exception {
        answerSearch("I1", "SN8");
        Intent intent = AddUniqueCodeActivity.createIntent(RuntimeEnvironment.getApplication(), "TAG_Add_New_PanDian", phone());
        Activity screen = Robolectric.buildActivity(AddUniqueCodeActivity.class, intent).setup().get();
        add(screen, "SN8");
        ScreenKit.idleUntil(() -> ScreenKit.texts(screen).contains("FJ-SN8"));
        assertTrue(ScreenKit.texts(screen).toString(), ScreenKit.texts(screen).contains("x 1"));
        // The next search now answers with item I2, which differs from the goods' I1.
        answerSearch("I2", "OT1");
        add(screen, "OT1");
        // A code of other goods is refused with a dialog rather than a toast, so the test reads
        // dialog texts.
        ScreenKit.idleUntil(() -> ScreenKit.dialogTexts().contains("不是该商品的唯一码"));
        assertTrue(ScreenKit.dialogTexts().toString(), ScreenKit.dialogTexts().contains("不是该商品的唯一码"));
        ScreenKit.tap(screen.findViewById(R.id.tv_submit));
        String codes = (String) shadowOf(screen).getResultIntent().getSerializableExtra("0");
        // After the refusal only the goods' own code reaches the result.
        assertTrue(codes, codes.contains("\"barcode\":\"SN8\"") && !codes.contains("OT1"));
    }

    @Test
    public void cartCodeEntryTakesACameraCodeRefusesARepeatAndTheLimitAndReturnsTheCodes() throws Exception {
        // Extras "0" to "3" are name, spec, limit 2.0 and a JSON array of codes already held; with
        // SN1 held the counter starts at "x 1".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddUniqueCodeForShopCart_noCheckWithResult_Activity.class)
                .putExtra("0", "手机").putExtra("1", "黑色").putExtra("2", 2.0).putExtra("3", "[\"SN1\"]");
        Activity screen = Robolectric.buildActivity(AddUniqueCodeForShopCart_noCheckWithResult_Activity.class, intent).setup().get();
        assertTrue(ScreenKit.texts(screen).toString(), ScreenKit.texts(screen).containsAll(java.util.List.of("手机", "黑色", "SN1", "x 1")));
        ((com.huawei.hms.hmsscankit.RemoteView) ((android.view.ViewGroup) screen.findViewById(R.id.layout_camera)).getChildAt(0))
                .feedCode("SN2", com.huawei.hms.ml.scan.HmsScan.QRCODE_SCAN_TYPE);
        // The camera callback posts to the main loop, and layOut then renders the new row so its
        // text can be read.
        shadowOf(Looper.getMainLooper()).idle();
        ScreenKit.layOut(screen);
        assertTrue(ScreenKit.texts(screen).toString(), ScreenKit.texts(screen).contains("SN2") && ScreenKit.texts(screen).contains("x 2"));
        // SN1 was given in the intent and is still refused as a repeat.
        add(screen, "SN1");
        assertEquals("该唯一码已经存在", ShadowToast.getTextOfLatestToast());
        // Two codes are held and the limit is 2, so a third is refused with the limit toast.
        add(screen, "SN3");
        assertEquals("已达数量限制.", ShadowToast.getTextOfLatestToast());
        ScreenKit.tap(screen.findViewById(R.id.tv_submit));
        // This screen returns a plain JSON array of code strings in the order they were added.
        assertEquals("[\"SN1\",\"SN2\"]", shadowOf(screen).getResultIntent().getSerializableExtra("0"));
    }

    @Test
    public void countCodeEntryAsksTheServerForEachCodesAttachCodeAndReturnsTheCodes() throws Exception {
        StartRunner.put(folder.getRoot(), "/retail-shoppingcart-front/app/shopping/cart/item/uniqueCodeInfo",
                "{\"code\":\"200\",\"data\":{\"barcode\":\"SN2\",\"attachBarcode\":\"FJ2\"}}");
        // Extras "0" to "6" are "check", name, spec, item id, spec id, -1.0 and the existing codes
        // as JSON objects with attach codes.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddUniqueCodeForShopCart_noCheckWithResult_Attr_Activity.class)
                .putExtra("0", "check").putExtra("1", "手机").putExtra("2", "黑色").putExtra("3", "I1").putExtra("4", "S1")
                .putExtra("5", -1.0).putExtra("6", "[{\"barcode\":\"SN1\",\"attachBarcode\":\"FJ1\"}]");
        Activity screen = Robolectric.buildActivity(AddUniqueCodeForShopCart_noCheckWithResult_Attr_Activity.class, intent).setup().get();
        assertTrue(ScreenKit.texts(screen).toString(), ScreenKit.texts(screen).containsAll(java.util.List.of("手机", "SN1", "x 1")));
        add(screen, "SN2");
        ScreenKit.idleUntil(() -> ScreenKit.texts(screen).contains("FJ2"));
        String asked = backend.bodies.get("/retail-shoppingcart-front/app/shopping/cart/item/uniqueCodeInfo");
        // Each code is asked for on its own, with the goods' item and spec ids.
        assertTrue(asked, asked.contains("SN2") && asked.contains("\"itemId\":\"I1\"") && asked.contains("\"specId\":\"S1\""));
        assertTrue(ScreenKit.texts(screen).toString(), ScreenKit.texts(screen).contains("x 2"));
        ScreenKit.tap(screen.findViewById(R.id.tv_submit));
        String codes = (String) shadowOf(screen).getResultIntent().getSerializableExtra("0");
        // The newly added SN2 sits ahead of the existing SN1 in the returned JSON.
        assertTrue(codes, codes.indexOf("\"barcode\":\"SN2\"") >= 0 && codes.indexOf("\"barcode\":\"SN2\"") < codes.indexOf("\"barcode\":\"SN1\""));
    }

    /**
     * Each submit checks the fields in turn: an empty form stops at the prefix toast, a count of 0
     * stops at the count toast, and a filled form returns the three fields as typed, as strings.
     */
    @Test
    public void batchGeneratorAsksForEachFieldAndReturnsPrefixStartAndCount() {
        Activity screen = Robolectric.buildActivity(BatchAddUniqueCodeActivity.class).setup().get();
        screen.findViewById(R.id.tv_submit).performClick();
        assertEquals("请输入唯一码前缀", ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.et_prefix)).setText("SN");
        ((EditText) screen.findViewById(R.id.et_serial)).setText("100");
        ((EditText) screen.findViewById(R.id.et_count)).setText("0");
        screen.findViewById(R.id.tv_submit).performClick();
        assertEquals("生成数量需大于零", ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.et_count)).setText("3");
        screen.findViewById(R.id.tv_submit).performClick();
        Intent result = shadowOf(screen).getResultIntent();
        assertEquals("SN", result.getSerializableExtra("0"));
        assertEquals("100", result.getSerializableExtra("1"));
        assertEquals("3", result.getSerializableExtra("2"));
    }
}
