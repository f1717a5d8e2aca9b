package com.talvonia.tryshopping.x_ui.kucun.cunhuo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.ScreenKit;
import com.talvonia.tryshopping.SignedIn;
import com.talvonia.tryshopping.StartRunner;
import com.talvonia.tryshopping.x_ui.common.ScanX2Activity;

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

/** The stock item list: what it loads and shows, a search by scanned code, the sort by stock, and an item's detail and stock by store. */
@RunWith(RobolectricTestRunner.class)
public class CunHuoListTest {
    private static final String LIST = "/core/app/Product/Inventory/List/adb";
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

    private int listRequests() {
        int n = 0;
        for (String request : backend.requests) {
            if (request.endsWith(LIST)) {
                n++;
            }
        }
        return n;
    }

    @Test
    public void showsTheStockItems_searchesAScannedCode_andSortsByStock() throws Exception {
        StartRunner.put(folder.getRoot(), LIST, "{\"ResultInt\":0,\"PageIndex\":1,\"PageCount\":1,\"comTotalInvQty\":25,"
                + "\"comTotalCost\":300,\"DataLine\":[{\"itemId\":\"i1\",\"itemName\":\"矿泉水\",\"specType\":0,\"unit\":\"瓶\","
                + "\"dealPrice\":2.5,\"invQty\":25}]}");
        Activity screen = Robolectric.buildActivity(CunHuoListActivity.class).setup().get();
        ScreenKit.idleUntil(() -> ScreenKit.texts(screen).contains("矿泉水"));

        List<String> texts = ScreenKit.texts(screen);
        assertTrue(texts.toString(), texts.contains("存货管理"));
        assertTrue(texts.toString(), texts.contains("¥ 2.5 /瓶"));
        assertTrue(texts.toString(), texts.contains("25瓶"));
        assertTrue(texts.toString(), texts.contains("25"));
        JSONObject sent = new JSONObject(backend.bodies.get(LIST));
        assertEquals(1, sent.getInt("pageIndex"));
        assertEquals("onHandQty", sent.getString("orderField"));
        assertEquals("desc", sent.getString("orderSort"));

        // search: the scan screen's code becomes the keyword of page one
        screen.findViewById(R.id.x_titlebar_right_iv).performClick();
        Intent scan = shadowOf(screen).getNextStartedActivity();
        assertEquals(ScanX2Activity.class.getName(), scan.getComponent().getClassName());
        int before = listRequests();
        shadowOf(screen).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("0", "6901234"));
        ScreenKit.idleUntil(() -> listRequests() > before);
        sent = new JSONObject(backend.bodies.get(LIST));
        assertEquals("6901234", sent.getString("sword"));
        assertEquals(1, sent.getInt("pageIndex"));

        // tapping the active stock column turns the order around
        int beforeSort = listRequests();
        screen.findViewById(R.id.layout_filter_kc).performClick();
        ScreenKit.idleUntil(() -> listRequests() > beforeSort);
        sent = new JSONObject(backend.bodies.get(LIST));
        assertEquals("onHandQty", sent.getString("orderField"));
        assertEquals("asc", sent.getString("orderSort"));
    }

    @Test
    public void aStockItemOpensItsDetail_andItsStockByStore() throws Exception {
        StartRunner.put(folder.getRoot(), LIST, "{\"ResultInt\":0,\"PageIndex\":1,\"PageCount\":1,\"DataLine\":["
                + "{\"itemId\":\"i1\",\"itemName\":\"矿泉水\",\"specType\":0,\"unit\":\"瓶\",\"dealPrice\":2.5,\"invQty\":25},"
                + "{\"itemId\":\"i2\",\"itemName\":\"可乐\",\"specType\":0,\"unit\":\"瓶\",\"dealPrice\":3,\"invQty\":8}]}");
        Activity screen = Robolectric.buildActivity(CunHuoListActivity.class).setup().get();
        ScreenKit.idleUntil(() -> ScreenKit.texts(screen).contains("可乐"));

        // the row opens the item's detail
        ScreenKit.tapRow(screen, 1);
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(CunHuoItemDetailActivity.class.getName(), opened.getComponent().getClassName());
        StartRunner.put(folder.getRoot(), "/core/app/Product/Inventory/Dateil", "{\"ResultInt\":0,\"DataLine\":{\"itemTypefName\":\"饮料\","
                + "\"brandName\":\"清泉\",\"preferredSupplierName\":\"一号供应商\"}}");
        Activity detail = Robolectric.buildActivity(CunHuoItemDetailActivity.class, opened).setup().get();
        ScreenKit.idleUntil(() -> ScreenKit.texts(detail).contains("清泉"));
        assertTrue(ScreenKit.texts(detail).toString(), ScreenKit.texts(detail).containsAll(List.of("可乐", "饮料", "一号供应商")));
        assertEquals("i2", new JSONObject(backend.bodies.get("/core/app/Product/Inventory/Dateil")).getString("itemId"));

        // its "more" opens the stock held by each store
        ScreenKit.list(screen).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_more).performClick();
        Intent more = shadowOf(screen).getNextStartedActivity();
        assertEquals(CunHuoItemKuCunInfoActivity.class.getName(), more.getComponent().getClassName());
        assertEquals("i2", more.getStringExtra("0"));
        StartRunner.put(folder.getRoot(), "/core/app/Product/Inventory/Company", "{\"ResultInt\":0,\"currentSpec\":{\"itemName\":\"可乐\"},"
                + "\"companyStocks\":[{\"companyName\":\"一号店\",\"specInv\":8,\"unit\":\"瓶\",\"isCurrent\":\"Y\"},"
                + "{\"companyName\":\"二号店\",\"specInv\":12,\"unit\":\"瓶\"}]}");
        Activity stores = Robolectric.buildActivity(CunHuoItemKuCunInfoActivity.class, more).setup().get();
        ScreenKit.idleUntil(() -> ScreenKit.texts(stores).contains("二号店"));
        assertTrue(ScreenKit.texts(stores).toString(), ScreenKit.texts(stores).containsAll(List.of("可乐", "一号店", "8瓶", "12瓶")));
    }
}
