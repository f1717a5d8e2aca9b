/*
 * Tests the returns list fragment, the version-2 refund detail and the older detail screen against
 * answers registered per request path. The list test hosts ExchangeIndexFragment in a bare
 * FragmentActivity, checks the default sort sent to the server, re-sorts by amount through the
 * price header and opens a row. The detail test checks the rendered fields and the refund menu's
 * hand-off to the payment-type screen. Request bodies recorded by the backend show what each
 * screen asked for.
 */
package com.talvonia.tryshopping.ui.exchange;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.fragment.app.FragmentActivity;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.ScreenKit;
import com.talvonia.tryshopping.SignedIn;
import com.talvonia.tryshopping.StartRunner;
import com.talvonia.tryshopping.x_ui.tuikuan.TuiKuanPayTypeListActivity;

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

/** Returns: the list shows the server's entries, re-sorts by amount, opens an entry's detail; the detail shows a refund and refunds it. */
@RunWith(RobolectricTestRunner.class)
public class ExchangeIndexFragmentTest {
    /**
     * The first load and the re-sort both post to this path; backend.bodies holds the body last
     * sent to it, which the assertions read after each step.
     */
    private static final String PATH = "/retail/app/Business/newRefund/List";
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
        if (backend != null) backend.stop();
    }

    @Test
    public void listsSortsAndOpensExchanges() throws Exception {
        // The single entry has an empty memberName, which the list shows as 零售会员 instead.
        StartRunner.put(folder.getRoot(), PATH, "{\"ResultInt\":0,\"PageIndex\":1,\"PageCount\":1,\"DataLine\":["
                + "{\"id\":\"R9\",\"refundNo\":\"TH0009\",\"memberName\":\"\",\"totalMoney\":25.5,\"createName\":\"小李\"}]}");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, ExchangeIndexFragment.newInstance()).commitNow();
        ScreenKit.idleUntil(() -> ScreenKit.texts(host).contains("TH0009"));
        List<String> shown = ScreenKit.texts(host);
        assertTrue(shown.toString(), shown.contains("TH0009") && shown.contains("零售会员") && shown.contains("小李"));
        // The first load asks for orderField newOrder; tapping tv_desc_price must then send
        // orderField amount with orderSort asc.
        assertTrue(backend.bodies.get(PATH), backend.bodies.get(PATH).contains("\"orderField\":\"newOrder\""));

        host.findViewById(R.id.tv_desc_price).performClick();
        ScreenKit.idleUntil(() -> backend.bodies.get(PATH).contains("amount"));
        String sent = backend.bodies.get(PATH);
        assertTrue(sent, sent.contains("\"orderField\":\"amount\"") && sent.contains("\"orderSort\":\"asc\""));

        // Row positions include header views, so the first entry sits at getHeaderViewsCount();
        // the detail intent carries the entry id R9 under the extra key "0".
        ListView list = findList(host.getWindow().getDecorView());
        int row = list.getHeaderViewsCount();
        list.performItemClick(list.getChildAt(row), row, 0);
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(ExchangeDetailVer2Activity.class.getName(), started.getComponent().getClassName());
        assertEquals("R9", String.valueOf(started.getExtras().get("0")));
    }

    /**
     * Depth-first search of the view tree that returns the first ListView it meets, or null when
     * there is none.
     */
    private static ListView findList(android.view.View view) {
        if (view instanceof ListView) return (ListView) view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                ListView found = findList(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void showsARefundWithItsPaymentsAndRefundsIt() throws Exception {
        // One item carries a label with quantity 2 and labelPrice 2.5, rendered as 加冰(¥2.5)   ×2;
        // the two payments, 5.5 and 20, add up to the refund's totalMoney of 25.5.
        StartRunner.put(folder.getRoot(), "/retail/app/Business/newRefund/Detail", "{\"ResultInt\":0,\"companyName\":\"一号店\",\"printDate\":\"2024-05-02\","
                + "\"guideInfo\":{\"staffName\":\"小李\",\"userName\":\"li\"},\"member\":{\"memberId\":\"M1\",\"memberName\":\"王五\",\"phone\":\"13800138000\"},"
                + "\"refund\":{\"id\":\"R9\",\"refundNo\":\"TH0009\",\"refundStatus\":\"YB\",\"refundStatusName\":\"待退款\",\"orderId\":\"O1\",\"rgtype\":\"R\","
                + "\"totalMoney\":25.5,\"totalQuantity\":2,\"createName\":\"小李\",\"createDate\":\"2024-05-01 10:00\"},"
                + "\"items\":[{\"itemName\":\"绿茶\",\"skuBarcode\":\"690001\",\"quantity\":1,\"refundMoney\":10.5,"
                + "\"labels\":[{\"quantity\":2,\"labelData\":[{\"labelName\":\"加冰\",\"isLabelPrice\":1,\"labelPrice\":2.5}]}]},"
                + "{\"itemName\":\"红茶\",\"skuBarcode\":\"690002\",\"quantity\":1,\"refundMoney\":15}],"
                + "\"payment\":[{\"PayTypeName\":\"现金\",\"payAmount\":5.5},{\"PayTypeName\":\"储值卡\",\"payAmount\":20}]}");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ExchangeDetailVer2Activity.class).putExtra("0", "R9");
        Activity screen = Robolectric.buildActivity(ExchangeDetailVer2Activity.class, open).setup().get();
        ScreenKit.idleUntil(() -> ScreenKit.texts(screen).contains("TH0009"));
        // Lays the screen out before reading its texts, since the item and payment rows are
        // checked below.
        ScreenKit.layOut(screen);
        List<String> shown = ScreenKit.texts(screen);
        // The member line joins name and phone as name(phone), and the status shows
        // refundStatusName.
        assertTrue(shown.toString(), shown.contains("TH0009") && shown.contains("王五(13800138000)") && shown.contains("待退款"));
        assertTrue(shown.toString(), shown.contains("绿茶") && shown.contains("红茶") && shown.contains("现金") && shown.contains("储值卡"));
        assertTrue(shown.toString(), shown.contains("加冰(¥2.5)   ×2"));
        assertTrue(backend.bodies.get("/retail/app/Business/newRefund/Detail").contains("\"refundId\":\"R9\""));

        // The first row of the title-bar pop-up menu starts TuiKuanPayTypeListActivity with the
        // refund's orderId under extra "3" and its id under "4".
        screen.findViewById(R.id.x_titlebar_right_iv).performClick();
        RecyclerView menu = ScreenKit.topWindow(screen).findViewById(R.id.listView_menu_pop);
        ScreenKit.tapRowOf(menu, 0);
        Intent refund = shadowOf(screen).getNextStartedActivity();
        assertEquals(TuiKuanPayTypeListActivity.class.getName(), refund.getComponent().getClassName());
        assertEquals("O1", String.valueOf(refund.getExtras().get("3")));
        assertEquals("R9", String.valueOf(refund.getExtras().get("4")));
    }

    @Test
    public void theOldDetailsMenuWaitsForTheDetail() {
        // No detail answer is registered here, so the menu item is clicked before any detail has
        // loaded and must still be handled.
        Intent open = ExchangeDetailActivity.createIntent(RuntimeEnvironment.getApplication(), "R9");
        Activity screen = Robolectric.buildActivity(ExchangeDetailActivity.class, open).setup().get();
        assertTrue(shadowOf(screen).clickMenuItem(R.id.menu_more_ico));
    }
}
