/*
 * Checks the barcode management screen in one flow: a canned two-row page is loaded and shown, a
 * scan result is replayed to search, and an order number in a row opens the stock-in detail.
 * Before each test the setup signs in, starts the backend over a temporary folder and puts an
 * empty productDecoration answer there. Requests are checked through backend.bodies, which keeps
 * one body per path, and started screens through the Robolectric shadow of the activity.
 */
package com.talvonia.tryshopping.x_ui.kucun.barcode_manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.ScreenKit;
import com.talvonia.tryshopping.SignedIn;
import com.talvonia.tryshopping.StartRunner;
import com.talvonia.tryshopping.x_ui.kucun.ruku_chuku.RukuChukuDetailActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import standin.StandInBackend;

/** Barcode management: the barcodes as loaded, a search by a scanned code, and a barcode's stock-in order opened from its row. */
@RunWith(RobolectricTestRunner.class)
public class BarcodeManagerTest {
    /**
     * The first load and the scan search both post to this path, so after the scan the body kept
     * for it is the search request.
     */
    private static final String LIST = "/talvonia-product/product/itembarcode/list";
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private StandInBackend backend;

    @Before
    public void start() throws Exception {
        SignedIn.asGuide("tester");
        backend = ScreenKit.backend(folder.getRoot());
        StartRunner.put(folder.getRoot(), "/talvonia-config/config/productDecoration/get", "{\"code\":\"200\",\"data\":[]}");
    }

    @After
    public void stop() {
        backend.stop();
    }

    @Test
    public void listShowsTheBarcodes_searchesAScannedCode_andOpensAnOrder() throws Exception {
        // Row one is for sale and in stock, with one WhsIn order (RK0001). Row two is not for
        // sale, has been sold and has no orders. TotalCount is 2.
        StartRunner.put(folder.getRoot(), LIST, "{\"code\":\"200\",\"PageIndex\":1,\"PageCount\":1,\"TotalCount\":2,\"DataLine\":["
                + "{\"itemName\":\"手机\",\"barCode\":\"SN0001\",\"isAvailableForSale\":1,\"isOnHand\":\"在库\",\"storeName\":\"一号店\","
                + "\"barcodeOrderNos\":[{\"docType\":\"WhsIn\",\"docId\":\"in-1\",\"docNo\":\"RK0001\"}]},"
                + "{\"itemName\":\"耳机\",\"barCode\":\"SN0002\",\"isAvailableForSale\":0,\"isOnHand\":\"已售\",\"storeName\":\"一号店\"}]}");
        Activity screen = Robolectric.buildActivity(BarcodeManagerActivity.class).setup().get();
        ScreenKit.idleUntil(() -> ScreenKit.texts(screen).contains("SN0001"));
        ScreenKit.list(screen);
        List<String> texts = ScreenKit.texts(screen);
        // The sale flag and stock state are joined with " ｜ ": isAvailableForSale 1 gives "可售 ｜
        // 在库" and 0 gives "不在售 ｜ 已售". "2" is also expected, the same figure as TotalCount.
        assertTrue(texts.toString(), texts.containsAll(List.of("手机", "可售 ｜ 在库", "SN0002", "不在售 ｜ 已售", "RK0001", "2")));

        // The title bar's right icon starts the scan screen; its Intent is answered with RESULT_OK
        // and the code under extra "0", as a scan would return it.
        screen.findViewById(R.id.x_titlebar_right_iv).performClick();
        Intent scan = shadowOf(screen).getNextStartedActivity();
        shadowOf(screen).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("0", "SN0002"));
        // The wait is on the code showing up in the kept body, because the search is a new request
        // on the already-used list path.
        ScreenKit.idleUntil(() -> backend.bodies.get(LIST).contains("SN0002"));
        assertEquals("SN0002", new JSONObject(backend.bodies.get(LIST)).getString("sword"));

        // Each barcode row holds a nested ListView of its orders; row 0's first child is the
        // RK0001 stock-in document.
        ListView orders = ScreenKit.list(screen).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.listView_relateNo);
        orders.getChildAt(0).performClick();
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(RukuChukuDetailActivity.class.getName(), opened.getComponent().getClassName());
        // The detail screen is sent the docId "in-1" under extra "1", not the docNo shown in the
        // row.
        assertEquals("in-1", opened.getSerializableExtra("1"));
    }
}
