/*
 * Covers the stock item list and the screens it leads to: item detail, stock by store, a store's
 * unique codes or batches, the store search, the out-record of a scanned unique code, and the
 * shelf editor. Each test puts canned JSON answers for paths in a temporary folder and builds each
 * next activity from the Intent the previous one started. It then checks the shown texts and the
 * request bodies kept in backend.bodies. listRequests counts calls to the list path, so a wait can
 * tell a new load from the first one. tapRowWith finds a ListView row by its text.
 */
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
import com.talvonia.tryshopping.StandInWhenFree;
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

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.talvonia.tryshopping.x_ui.good_info.shelves.ShelvesListActivity;
import com.talvonia.tryshopping.x_ui.kucun.diaobo.RelateShelvesActivity;

import standin.StandInBackend;

/** The stock item list: what it loads and shows, a search by scanned code, the sort by stock, and an item's detail and stock by store. */
@RunWith(RobolectricTestRunner.class)
public class CunHuoListTest {
    /**
     * The first load, the scan search and the stock sort all post here; bodies keeps only the
     * latest body for it.
     */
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

    /**
     * Counts the entries in backend.requests that end with the list path. Because bodies keeps one
     * body per path, a rising count is how a wait sees that a further load was actually made.
     */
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
        // One item with dealPrice 2.5, unit 瓶 and invQty 25; the list total comTotalInvQty is also
        // 25, which is why both "25瓶" and a bare "25" are expected.
        StartRunner.put(folder.getRoot(), LIST, "{\"ResultInt\":0,\"PageIndex\":1,\"PageCount\":1,\"comTotalInvQty\":25,"
                + "\"comTotalCost\":300,\"DataLine\":[{\"itemId\":\"i1\",\"itemName\":\"矿泉水\",\"specType\":0,\"unit\":\"瓶\","
                + "\"dealPrice\":2.5,\"invQty\":25}]}");
        Activity screen = Robolectric.buildActivity(CunHuoListActivity.class).setup().get();
        ScreenKit.idleUntil(() -> ScreenKit.texts(screen).contains("矿泉水"));

        List<String> texts = ScreenKit.texts(screen);
        assertTrue(texts.toString(), texts.contains("存货管理"));
        // The price line is built as "¥ " + 2.5 + " /" + 瓶.
        assertTrue(texts.toString(), texts.contains("¥ 2.5 /瓶"));
        assertTrue(texts.toString(), texts.contains("25瓶"));
        assertTrue(texts.toString(), texts.contains("25"));
        JSONObject sent = new JSONObject(backend.bodies.get(LIST));
        assertEquals(1, sent.getInt("pageIndex"));
        // The first load sorts by onHandQty, descending; this is the state that the later tap on
        // the stock column turns around.
        assertEquals("onHandQty", sent.getString("orderField"));
        assertEquals("desc", sent.getString("orderSort"));

        // search: the scan screen's code becomes the keyword of page one
        screen.findViewById(R.id.x_titlebar_right_iv).performClick();
        Intent scan = shadowOf(screen).getNextStartedActivity();
        assertEquals(ScanX2Activity.class.getName(), scan.getComponent().getClassName());
        // The count is taken before the result is delivered, so the wait below can only be met by
        // a request made after the scan.
        int before = listRequests();
        shadowOf(screen).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("0", "6901234"));
        // the screen takes no new load while one is unanswered: the search's answer is in before the sort
        ScreenKit.idleUntil(() -> listRequests() > before && StandInWhenFree.inFlight() == 0);
        // The body kept for the path is now the search's own request, with the code as sword and
        // the page reset to 1.
        sent = new JSONObject(backend.bodies.get(LIST));
        assertEquals("6901234", sent.getString("sword"));
        assertEquals(1, sent.getInt("pageIndex"));

        // tapping the active stock column turns the order around
        int beforeSort = listRequests();
        // layout_filter_kc is the stock column, already the active sort field, so the tap keeps
        // orderField and flips desc to asc.
        screen.findViewById(R.id.layout_filter_kc).performClick();
        ScreenKit.idleUntil(() -> listRequests() > beforeSort);
        sent = new JSONObject(backend.bodies.get(LIST));
        assertEquals("onHandQty", sent.getString("orderField"));
        assertEquals("asc", sent.getString("orderSort"));
    }

    @Test
    public void aStockItemOpensItsDetail_andItsStockByStore() throws Exception {
        // Two items, so row 1 is 可乐 with itemId i2; the detail and by-store checks below depend on
        // that.
        StartRunner.put(folder.getRoot(), LIST, "{\"ResultInt\":0,\"PageIndex\":1,\"PageCount\":1,\"DataLine\":["
                + "{\"itemId\":\"i1\",\"itemName\":\"矿泉水\",\"specType\":0,\"unit\":\"瓶\",\"dealPrice\":2.5,\"invQty\":25},"
                + "{\"itemId\":\"i2\",\"itemName\":\"可乐\",\"specType\":0,\"unit\":\"瓶\",\"dealPrice\":3,\"invQty\":8}]}");
        Activity screen = Robolectric.buildActivity(CunHuoListActivity.class).setup().get();
        // Every check of the wait lays the screen out again before reading texts, until the second
        // row's name appears.
        ScreenKit.idleUntil(() -> { ScreenKit.layOut(screen); return ScreenKit.texts(screen).contains("可乐"); });

        // the row opens the item's detail
        ScreenKit.tapRow(screen, 1);
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(CunHuoItemDetailActivity.class.getName(), opened.getComponent().getClassName());
        // The detail answer is put in place before the detail activity is built from the started
        // Intent. The path is spelled "Dateil" to match the screen's request.
        StartRunner.put(folder.getRoot(), "/core/app/Product/Inventory/Dateil", "{\"ResultInt\":0,\"DataLine\":{\"itemTypefName\":\"饮料\","
                + "\"brandName\":\"清泉\",\"preferredSupplierName\":\"一号供应商\"}}");
        Activity detail = Robolectric.buildActivity(CunHuoItemDetailActivity.class, opened).setup().get();
        ScreenKit.idleUntil(() -> ScreenKit.texts(detail).contains("清泉"));
        assertTrue(ScreenKit.texts(detail).toString(), ScreenKit.texts(detail).containsAll(List.of("可乐", "饮料", "一号供应商")));
        // The detail request asks for i2, which shows that the Intent from row 1 carried the
        // second item.
        assertEquals("i2", new JSONObject(backend.bodies.get("/core/app/Product/Inventory/Dateil")).getString("itemId"));

        // its "more" opens the stock held by each store
        ScreenKit.list(screen).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_more).performClick();
        Intent more = shadowOf(screen).getNextStartedActivity();
        assertEquals(CunHuoItemKuCunInfoActivity.class.getName(), more.getComponent().getClassName());
        // The by-store screen gets the item id as a string under extra "0".
        assertEquals("i2", more.getStringExtra("0"));
        StartRunner.put(folder.getRoot(), "/core/app/Product/Inventory/Company", "{\"ResultInt\":0,\"currentSpec\":{\"itemName\":\"可乐\"},"
                + "\"companyStocks\":[{\"companyName\":\"一号店\",\"specInv\":8,\"unit\":\"瓶\",\"isCurrent\":\"Y\"},"
                + "{\"companyName\":\"二号店\",\"specInv\":12,\"unit\":\"瓶\"}]}");
        // Two stores: 一号店 with 8 (isCurrent "Y") and 二号店 with 12; each row shows specInv joined to
        // the unit, as in "8瓶" and "12瓶".
        Activity stores = Robolectric.buildActivity(CunHuoItemKuCunInfoActivity.class, more).setup().get();
        ScreenKit.idleUntil(() -> ScreenKit.texts(stores).contains("二号店"));
        assertTrue(ScreenKit.texts(stores).toString(), ScreenKit.texts(stores).containsAll(List.of("可乐", "一号店", "8瓶", "12瓶")));
    }

    /** Taps the row of the screen's list (a ListView) that shows text. */
    private static void tapRowWith(Activity screen, String text) {
        // ListView.getChildCount counts only the row views that exist, so the screen is laid out
        // before the rows are searched.
        ScreenKit.layOut(screen);
        android.widget.AbsListView rows = ScreenKit.listView(screen.getWindow().getDecorView());
        // All texts under each row view are collected and the first row holding the text is
        // clicked, which ends the search. If no row holds it, an AssertionError naming the text is
        // thrown.
        for (int i = 0; i < rows.getChildCount(); i++) {
            List<String> texts = new java.util.ArrayList<>();
            StartRunner.collect(rows.getChildAt(i), texts);
            if (texts.contains(text)) {
                rows.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    /**
     * Shared by two tests. Both stores hold spec s1: 一号店 (whsId w1) has whsIsUniqueCode 1 and 二号店
     * (whsId w2) has whsIsBatch 1, so their rows lead to different screens.
     */
    private static final String STORES = "{\"ResultInt\":0,\"currentSpec\":{\"itemName\":\"可乐\"},\"companyStocks\":["
            + "{\"companyName\":\"一号店\",\"whsId\":\"w1\",\"specId\":\"s1\",\"specInv\":8,\"unit\":\"瓶\",\"whsIsUniqueCode\":1},"
            + "{\"companyName\":\"二号店\",\"whsId\":\"w2\",\"specId\":\"s1\",\"specInv\":12,\"unit\":\"瓶\",\"whsIsBatch\":1}]}";

    @Test
    public void aStoresStockOpensItsUniqueCodes_andAnotherItsBatches() throws Exception {
        StartRunner.put(folder.getRoot(), "/core/app/Product/Inventory/Company", STORES);
        StartRunner.put(folder.getRoot(), "/core/app/Product/Inventory/Barcodes", "{\"ResultInt\":0,\"barcodeList\":["
                + "{\"barcode\":\"UC001\",\"attachBarcode\":\"FJ1\"},{\"barcode\":\"UC002\"}]}");
        StartRunner.put(folder.getRoot(), "/warehouse/batch/list", "{\"code\":\"200\",\"data\":{\"pageIndex\":1,\"pageCount\":1,\"content\":["
                + "{\"batchCode\":\"PC20261201\",\"quantity\":5,\"productionDate\":\"2026-12-01\",\"validDays\":180},"
                + "{\"batchCode\":\"PC20261115\",\"quantity\":7,\"productionDate\":\"2026-11-15\",\"validDays\":180}]}}");
        // The stores screen is given spec id s1 under "0" and the value 1 under both "1" and "2".
        Intent intent = new Intent().putExtra("0", "s1").putExtra("1", 1).putExtra("2", 1);
        Activity stores = Robolectric.buildActivity(CunHuoItemKuCunInfoActivity.class, intent).setup().get();
        ScreenKit.idleUntil(() -> ScreenKit.texts(stores).contains("二号店"));

        // The 一号店 row has whsIsUniqueCode 1, so it opens the unique-code screen; that screen's
        // barcode request carries the row's whsId w1 and specId s1.
        tapRowWith(stores, "一号店");
        Intent codes = shadowOf(stores).getNextStartedActivity();
        assertEquals(CunHuoItemUUIDActivity.class.getName(), codes.getComponent().getClassName());
        Activity uuids = Robolectric.buildActivity(CunHuoItemUUIDActivity.class, codes).setup().get();
        ScreenKit.idleUntil(() -> { ScreenKit.layOut(uuids); return ScreenKit.texts(uuids).contains("UC002"); });
        ScreenKit.list(uuids);
        // UC001's attachBarcode FJ1 is shown with it, while UC002 has none; the wait above was on
        // UC002 so that both rows are in.
        assertTrue(ScreenKit.texts(uuids).toString(), ScreenKit.texts(uuids).containsAll(List.of("一号店", "UC001", "FJ1")));
        JSONObject asked = new JSONObject(backend.bodies.get("/core/app/Product/Inventory/Barcodes"));
        assertEquals("w1", asked.getString("whsId"));
        assertEquals("s1", asked.getString("specId"));

        // The same stores screen is tapped again, and the next started Intent is now the batch
        // screen for 二号店.
        tapRowWith(stores, "二号店");
        Intent batches = shadowOf(stores).getNextStartedActivity();
        assertEquals(CunHuoItemPiciActivity.class.getName(), batches.getComponent().getClassName());
        Activity pici = Robolectric.buildActivity(CunHuoItemPiciActivity.class, batches).setup().get();
        // The wait is on the second batch code so that both rows are loaded before the list is
        // read.
        ScreenKit.idleUntil(() -> ScreenKit.texts(pici).contains("PC20261115"));
        ScreenKit.list(pici);
        assertTrue(ScreenKit.texts(pici).toString(), ScreenKit.texts(pici).containsAll(List.of("PC20261201", "2026-12-01", "180")));
        // The batch request carries whsId w2, taken from the tapped 二号店 row.
        assertEquals("w2", new JSONObject(backend.bodies.get("/warehouse/batch/list")).getString("whsId"));
    }

    @Test
    public void storesAreSearchedByTheTypedName() throws Exception {
        StartRunner.put(folder.getRoot(), "/core/app/Product/Inventory/Company", STORES);
        // Only the spec id is passed here; the search screen must still send s1, as checked below.
        Activity stores = Robolectric.buildActivity(CunHuoItemKuCunInfoActivity.class, new Intent().putExtra("0", "s1")).setup().get();
        ScreenKit.idleUntil(() -> ScreenKit.texts(stores).contains("二号店"));
        stores.findViewById(R.id.x_titlebar_right_iv_b).performClick();
        Intent opened = shadowOf(stores).getNextStartedActivity();
        assertEquals(SearchMendianActivity.class.getName(), opened.getComponent().getClassName());

        Activity search = Robolectric.buildActivity(SearchMendianActivity.class, opened).setup().get();
        // it lists the stores first, and takes no search while that load is unanswered
        ScreenKit.idleUntil(() -> ScreenKit.texts(search).contains("二号店"));
        // The bodies are cleared so that the next wait is met by the search's own request and not
        // by the earlier load on the same path.
        backend.bodies.clear();
        ((EditText) search.findViewById(R.id.et_Search)).setText("二号");
        search.findViewById(R.id.iv_query).performClick();
        ScreenKit.idleUntil(() -> backend.bodies.containsKey("/core/app/Product/Inventory/Company"));
        ScreenKit.idleUntil(() -> ScreenKit.texts(search).contains("二号店"));
        // The search sends the typed text as sword together with specId s1, carried over from the
        // stores screen.
        JSONObject asked = new JSONObject(backend.bodies.get("/core/app/Product/Inventory/Company"));
        assertEquals("二号", asked.getString("sword"));
        assertEquals("s1", asked.getString("specId"));
    }

    @Test
    public void aScannedUniqueCodeShowsWhereItWentOut() throws Exception {
        // An empty list answer, because only the scan path is used in this test.
        StartRunner.put(folder.getRoot(), LIST, "{\"ResultInt\":0,\"PageIndex\":1,\"PageCount\":1,\"DataLine\":[]}");
        StartRunner.put(folder.getRoot(), "/product/barcode/whsout/record", "{\"ResultInt\":0,\"PageIndex\":1,\"PageCount\":1,\"DataLine\":["
                + "{\"docNo\":\"CK0009\",\"inCompanyName\":\"二号店\",\"docTypeName\":\"调拨出库\",\"createDate\":\"2026-12-02\","
                + "\"itemName\":\"可乐\",\"skuBarcode\":\"690002\"},{\"docNo\":\"CK0010\",\"inCompanyName\":\"三号店\","
                + "\"docTypeName\":\"销售出库\",\"createDate\":\"2026-12-05\",\"itemName\":\"可乐\",\"skuBarcode\":\"690002\"}]}");
        Activity screen = Robolectric.buildActivity(CunHuoListActivity.class).setup().get();
        screen.findViewById(R.id.x_titlebar_right_iv).performClick();
        Intent scan = shadowOf(screen).getNextStartedActivity();
        // With extra "1" set to true next to the code, the result opens the out-record screen
        // instead of searching. The earlier test passed only "0", and a list request followed.
        shadowOf(screen).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("0", "UC001").putExtra("1", true));
        // The out-record screen is read without any idling, so it is started right when the result
        // is delivered.
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(ChukuNoteListActivity.class.getName(), opened.getComponent().getClassName());

        Activity notes = Robolectric.buildActivity(ChukuNoteListActivity.class, opened).setup().get();
        ScreenKit.idleUntil(() -> ScreenKit.texts(notes).contains("CK0009"));
        ScreenKit.list(notes);
        // Each record shows its item as itemName followed by skuBarcode in brackets, as in
        // "可乐[690002]".
        assertTrue(ScreenKit.texts(notes).toString(), ScreenKit.texts(notes).containsAll(List.of("出库记录", "CK0010", "二号店", "调拨出库", "可乐[690002]")));
        // The out-record request sends the scanned code as barCode.
        assertEquals("UC001", new JSONObject(backend.bodies.get("/product/barcode/whsout/record")).getString("barCode"));
    }

    @Test
    public void aStockItemsShelvesAreChangedAndSaved() throws Exception {
        // The item has two shelves, h1 (A架) and h2 (B架), which the shelf editor starts with.
        StartRunner.put(folder.getRoot(), LIST, "{\"ResultInt\":0,\"PageIndex\":1,\"PageCount\":1,\"DataLine\":["
                + "{\"itemId\":\"i1\",\"itemName\":\"矿泉水\",\"specType\":0,\"unit\":\"瓶\",\"invQty\":25,\"shelves\":["
                + "{\"productShelfId\":\"h1\",\"productShelfName\":\"A架\"},{\"productShelfId\":\"h2\",\"productShelfName\":\"B架\"}]}]}");
        Activity screen = Robolectric.buildActivity(CunHuoListActivity.class).setup().get();
        ScreenKit.idleUntil(() -> ScreenKit.texts(screen).contains("矿泉水"));
        // The row's ll_shelves area opens RelateShelvesActivity rather than the item detail.
        ScreenKit.list(screen).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_shelves).performClick();
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(RelateShelvesActivity.class.getName(), opened.getComponent().getClassName());

        Activity shelves = Robolectric.buildActivity(RelateShelvesActivity.class, opened).setup().get();
        ScreenKit.list(shelves);
        assertTrue(ScreenKit.texts(shelves).toString(), ScreenKit.texts(shelves).containsAll(List.of("关联货架", "A架", "B架")));
        // the shelf list's picks replace the shelves, and one of them is taken off again
        shelves.findViewById(R.id.x_titlebar_right_iv).performClick();
        Intent pick = shadowOf(shelves).getNextStartedActivity();
        assertEquals(ShelvesListActivity.class.getName(), pick.getComponent().getClassName());
        // The shelf picker is told what it is picking for through the tag "TAG_Select_Shelves"
        // under extra "0".
        assertEquals("TAG_Select_Shelves", pick.getStringExtra("0"));
        // The pick comes back as a JSON array of {id, name} under extra "0", and it replaces A架
        // and B架 with B架 (h2) and C架 (h3).
        shadowOf(shelves).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("0",
                "[{\"id\":\"h2\",\"name\":\"B架\"},{\"id\":\"h3\",\"name\":\"C架\"}]"));
        ScreenKit.list(shelves);
        assertTrue(ScreenKit.texts(shelves).toString(), ScreenKit.texts(shelves).contains("C架"));
        // Worked case: after the pick the rows are [h2, h3], and removing position 0 (h2) with
        // iv_jian leaves only h3, which is why ["h3"] is expected below.
        ScreenKit.list(shelves).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_jian).performClick();
        shelves.findViewById(R.id.tv_submit).performClick();
        ScreenKit.idleUntil(shelves::isFinishing);
        JSONObject sent = new JSONObject(backend.bodies.get("/core-retail/app/Product/Inventory/item/shelves/save"));
        assertEquals("[\"h3\"]", sent.getJSONArray("productShelfIds").toString());
        // The editor finishes with RESULT_OK, so the list that opened it can act on the saved
        // shelves.
        assertEquals(Activity.RESULT_OK, shadowOf(shelves).getResultCode());
    }
}
