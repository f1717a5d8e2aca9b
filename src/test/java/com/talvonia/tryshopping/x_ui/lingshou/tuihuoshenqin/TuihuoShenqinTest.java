/*
 * Robolectric tests run the refund-request screens against a local backend that serves JSON
 * replies from files and records each request body in its bodies map by path. Before each test the
 * guide signs in and a backend is started on the temporary folder. Each test then registers
 * replies with StartRunner.put for the paths it needs and builds the activity. It waits with
 * idleUntil for the asynchronous load and checks the visible texts and the recorded request
 * bodies. The steps run list tap to detail, detail to its goods and the close dialog, and a
 * standalone logistics track.
 */
package com.talvonia.tryshopping.x_ui.lingshou.tuihuoshenqin;

import android.content.DialogInterface;
import android.content.Intent;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.ScreenKit;
import com.talvonia.tryshopping.SignedIn;
import com.talvonia.tryshopping.StartRunner;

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

import java.util.List;

import standin.StandInBackend;

import static com.talvonia.tryshopping.ScreenKit.idleUntil;
import static com.talvonia.tryshopping.ScreenKit.tapRow;
import static com.talvonia.tryshopping.ScreenKit.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Refund requests: the list, the detail with its goods, closing an accepted request, and the return's logistics track. */
@RunWith(RobolectricTestRunner.class)
public class TuihuoShenqinTest {
    /**
     * A fresh folder per test keeps replies registered by one test from reaching another.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private StandInBackend backend;

    @Before
    public void start() throws Exception {
        // Runs before each test, so every screen below is built with a guide named tester signed
        // in.
        SignedIn.asGuide("tester");
        // The backend reads replies from the folder root, the same directory each test passes to
        // StartRunner.put.
        backend = ScreenKit.backend(folder.getRoot());
    }

    @After
    public void stop() {
        // If start() threw before the assignment, backend is still null, and calling stop on it
        // would throw and hide the first failure.
        if (backend != null) backend.stop();
    }

    @Test
    public void listShowsTheRequestsAndOpensTheTappedOne() throws Exception {
        // One page of two rows (pageIndex 1 of pageCount 1). The first row has a member name and
        // phone, and the second has neither, so the test also covers a row with no member.
        StartRunner.put(folder.getRoot(), "/retail/app/sales/refund/apply/list", "{\"code\":\"200\",\"data\":{\"pageIndex\":1,\"pageCount\":1,\"content\":["
                + "{\"id\":\"R-1\",\"applyNo\":\"TH0001\",\"statusName\":\"待受理\",\"docTypeName\":\"零售退货\",\"memberName\":\"张三\",\"memberPhone\":\"13800000000\",\"totalRefundQty\":2,\"totalRefundAmount\":19.8},"
                + "{\"id\":\"R-2\",\"applyNo\":\"TH0002\",\"statusName\":\"已受理\",\"totalRefundQty\":1,\"totalRefundAmount\":5}]}}");

        TuihuoShenqinListActivity list = Robolectric.buildActivity(TuihuoShenqinListActivity.class, new Intent()).setup().get();
        // The list loads asynchronously, so texts read straight after setup would not yet hold the
        // rows.
        idleUntil(() -> texts(list).contains("TH0001"));

        // Index 1 is the second row, so the started detail must carry R-2, not R-1.
        tapRow(list, 1);
        List<String> shown = texts(list);
        assertTrue(shown.toString(), shown.contains("TH0001"));
        // Name and phone are expected as one text in the form name(phone).
        assertTrue(shown.toString(), shown.contains("张三(13800000000)"));
        // The amount 19.8 is expected with a ¥ prefix and without padding to two decimals.
        assertTrue(shown.toString(), shown.contains("¥19.8"));
        assertTrue(shown.toString(), shown.contains("TH0002"));
        // The second row has no memberName, so this label is expected to stand in its place.
        assertTrue(shown.toString(), shown.contains("零售会员"));
        Intent opened = shadowOf(list).getNextStartedActivity();
        assertEquals(TuihuoShenqinDetailActivity.class.getName(), opened.getComponent().getClassName());
        // The detail screen takes the request id from the extra keyed "0".
        assertEquals("R-2", opened.getStringExtra("0"));
    }

    @Test
    public void detailShowsItsGoodsAndClosesTheAcceptedRequest() throws Exception {
        StartRunner.put(folder.getRoot(), "/retail/app/sales/refund/apply/detail", "{\"code\":\"200\",\"data\":{\"id\":\"R-2\",\"orderId\":\"O-9\","
                + "\"applyNo\":\"TH0002\",\"statusName\":\"已受理\",\"memberName\":\"张三\",\"memberPhone\":\"13800000000\",\"refundReason\":\"尺码不合\","
                + "\"totalRefundQty\":2,\"totalRefundAmount\":19.8,\"totalArAmount\":19.8}}");
        // Two goods, and only the first has a skuBarcode, so only that one can be checked in the
        // name [barcode] form.
        StartRunner.put(folder.getRoot(), "/retail/app/sales/refund/apply/detail/items", "{\"code\":\"200\",\"data\":{\"pageIndex\":1,\"pageCount\":1,\"content\":["
                + "{\"itemName\":\"绿茶\",\"skuBarcode\":\"690001\",\"refundAmount\":9.9,\"unit\":\"瓶\",\"quantity\":1,\"arAmount\":\"9.9\",\"staffName\":\"李四\"},"
                + "{\"itemName\":\"红茶\",\"refundAmount\":9.9,\"unit\":\"瓶\",\"quantity\":1,\"arAmount\":\"9.9\",\"staffName\":\"李四\"}]}}");

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TuihuoShenqinDetailActivity.class).putExtra("0", "R-2");
        TuihuoShenqinDetailActivity detail = Robolectric.buildActivity(TuihuoShenqinDetailActivity.class, intent).setup().get();
        // Both conditions are needed: a recorded items request alone does not mean the two rows
        // have reached detail.list yet.
        idleUntil(() -> backend.bodies.containsKey("/retail/app/sales/refund/apply/detail/items") && detail.list.size() == 2);
        ScreenKit.list(detail);

        List<String> shown = texts(detail);
        assertTrue(shown.toString(), shown.contains("TH0002"));
        assertTrue(shown.toString(), shown.contains("尺码不合"));
        assertTrue(shown.toString(), shown.contains("绿茶 [690001]"));
        // The refundAmount 9.9 and the unit are expected joined by a slash.
        assertTrue(shown.toString(), shown.contains("9.9/瓶"));
        // The goods request carries the same id the screen got in extra "0".
        assertEquals("R-2", new JSONObject(backend.bodies.get("/retail/app/sales/refund/apply/detail/items")).getString("id"));

        // The title-bar icon fills list_pop. Entry 1 is checked to be the close action before it
        // is tapped, so a reordered menu fails here and not at the dialog.
        detail.findViewById(R.id.x_titlebar_right_iv).performClick();
        assertEquals("关闭", detail.list_pop.get(1));
        ScreenKit.tapRowOf(detail.listview_pop, 1);
        // Tapping the entry only shows the confirmation dialog; the close request is sent after
        // its positive button.
        detail.closeOrderDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(() -> backend.bodies.containsKey("/retail/app/sales/refund/apply/close"));
        assertEquals("R-2", new JSONObject(backend.bodies.get("/retail/app/sales/refund/apply/close")).getString("id"));
    }

    @Test
    public void aRequestWithFourImagesStillLoadsItsGoods() throws Exception {
        // Only the detail reply is registered, with four certificate images and no goods. The test
        // waits for the goods request to be sent, not for rows to appear.
        StartRunner.put(folder.getRoot(), "/retail/app/sales/refund/apply/detail", "{\"code\":\"200\",\"data\":{\"id\":\"R-3\",\"applyNo\":\"TH0003\","
                + "\"statusName\":\"待受理\",\"certificateImages\":[\"/1.jpg\",\"/2.jpg\",\"/3.jpg\",\"/4.jpg\"]}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TuihuoShenqinDetailActivity.class).putExtra("0", "R-3");
        TuihuoShenqinDetailActivity detail = Robolectric.buildActivity(TuihuoShenqinDetailActivity.class, intent).setup().get();
        idleUntil(() -> backend.bodies.containsKey("/retail/app/sales/refund/apply/detail/items"));
        assertTrue(texts(detail).toString(), texts(detail).contains("TH0003"));
        assertEquals("R-3", new JSONObject(backend.bodies.get("/retail/app/sales/refund/apply/detail/items")).getString("id"));
    }

    @Test
    public void returnsLogisticsShowTheTrack() throws Exception {
        // The inputs after the class are the track as a JSON array, newest entry first, then the
        // carrier and the tracking number.
        LogisticsProgressActivity track = ScreenKit.open(LogisticsProgressActivity.class,
                "[{\"context\":\"已签收\",\"time\":\"2026-03-02 10:00\"},{\"context\":\"运输中\",\"time\":\"2026-03-01 08:00\"}]", "顺丰", "SF123");
        // Lays the screen out so the track rows exist as views before their texts are collected.
        ScreenKit.layOut(track);
        List<String> shown = texts(track);
        // Checks the first entry's context and the second entry's time, so both rows of the track
        // must be rendered.
        assertTrue(shown.toString(), shown.contains("顺丰") && shown.contains("SF123") && shown.contains("已签收") && shown.contains("2026-03-01 08:00"));
    }
}
