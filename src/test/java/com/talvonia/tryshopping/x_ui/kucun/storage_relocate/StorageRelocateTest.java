/*
 * Drives the storage relocation screens under Robolectric: the record list and detail, the
 * relocation submit screen, the per-location quantity screen, and the return-location picker. JSON
 * responses are put into the temporary folder by request path with StartRunner.put, and the
 * backend started on that folder records each request body by path in bodies. Each test builds an
 * activity, waits with idleUntil for the fetched data to appear, then checks the shown texts, the
 * started or result intents, and the recorded bodies. The detail responses are put only after the
 * list checks, right before the detail screen is built.
 */
package com.talvonia.tryshopping.x_ui.kucun.storage_relocate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.talvonia.tryshopping.ScreenKit;
import com.talvonia.tryshopping.SignedIn;
import com.talvonia.tryshopping.StartRunner;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import android.app.Dialog;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_DataLine_SearchGood2;

import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandInBackend;

/** Storage relocation: the record list and a record's detail with the goods moved from one location to another. */
@RunWith(RobolectricTestRunner.class)
public class StorageRelocateTest {
    /**
     * A fresh folder per test keeps responses put by one test from reaching another.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private StandInBackend backend;

    /**
     * Runs before each test: signs in as guide "tester", then starts a backend on this test's
     * folder, which stop() ends after the test.
     */
    @Before
    public void start() throws Exception {
        SignedIn.asGuide("tester");
        backend = ScreenKit.backend(folder.getRoot());
    }

    @After
    public void stop() {
        backend.stop();
    }

    @Test
    public void listShowsTheRecords_andADetailShowsTheMovedGoods() throws Exception {
        // Two records, both 已完成, with totals 5 and 3, so the list can be checked for both rows.
        StartRunner.put(folder.getRoot(), "/warehouse/multistorelocation/storelocation/relocate/record/list/MYSQL", "{\"code\":\"200\","
                + "\"data\":{\"pageNo\":1,\"totalPage\":1,\"total\":2,\"content\":[{\"id\":\"m1\",\"recordNo\":\"YK0001\",\"statusName\":\"已完成\","
                + "\"totalQuantity\":5,\"createName\":\"小王\"},{\"id\":\"m2\",\"recordNo\":\"YK0002\",\"statusName\":\"已完成\",\"totalQuantity\":3,"
                + "\"createName\":\"小李\"}]}}");
        Activity list = Robolectric.buildActivity(StorageRelocateListActivity.class).setup().get();
        ScreenKit.idleUntil(() -> ScreenKit.texts(list).contains("YK0001"));
        ScreenKit.list(list);
        List<String> texts = ScreenKit.texts(list);
        assertTrue(texts.toString(), texts.containsAll(List.of("已完成", "5", "小王", "YK0002", "小李")));
        // Row 1 is the second record, so the detail must be opened with its id m2 in extra "0",
        // not its record number.
        ScreenKit.tapRow(list, 1);
        Intent opened = shadowOf(list).getNextStartedActivity();
        assertEquals(StorageRelocateDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("m2", opened.getStringExtra("0"));

        // The detail header and the moved lines come from two paths, so both are put before the
        // detail screen is built.
        StartRunner.put(folder.getRoot(), "/warehouse/multistorelocation/storelocation/relocate/record/detail", "{\"code\":\"200\","
                + "\"data\":{\"recordNo\":\"YK0002\",\"statusName\":\"已完成\",\"whsName\":\"主仓\",\"createName\":\"小李\",\"remark\":\"换架\"}}");
        StartRunner.put(folder.getRoot(), "/warehouse/multistorelocation/storelocation/relocate/record/list/line/MYSQL", "{\"code\":\"200\","
                + "\"data\":{\"pageNo\":1,\"totalPage\":1,\"total\":3,\"content\":[{\"itemName\":\"矿泉水\",\"itemUnit\":\"瓶\",\"itemUnitQty\":3,"
                + "\"fromStoreLocationCode\":\"A-01\",\"toStoreLocationCode\":\"B-02\"}]}}");
        Activity detail = Robolectric.buildActivity(StorageRelocateDetailActivity.class, opened).setup().get();
        // Waits on both the header text and the line list, since they arrive from separate
        // requests.
        ScreenKit.idleUntil(() -> ScreenKit.texts(detail).contains("主仓") && ScreenKit.list(detail) != null && ScreenKit.texts(detail).contains("矿泉水"));
        texts = ScreenKit.texts(detail);
        // "数量 3瓶" joins the line's itemUnitQty 3 with its itemUnit.
        assertTrue(texts.toString(), texts.containsAll(List.of("YK0002", "换架", "矿泉水", "数量 3瓶", "A-01", "B-02")));
        // The id handed over in the intent must reach the detail request body.
        assertTrue(backend.bodies.get("/warehouse/multistorelocation/storelocation/relocate/record/detail").contains("m2"));
    }

    /**
     * Two locations shared by three tests: row 0 is L1/A01 holding 10, row 1 is L2/B02 holding 4.
     */
    private static final String STORAGES = "{\"code\":\"200\",\"data\":{\"content\":["
            + "{\"id\":\"L1\",\"storeLocationCode\":\"A01\",\"storeLocationName\":\"一号位\",\"warehouseAreaName\":\"常温区\",\"quantity\":10},"
            + "{\"id\":\"L2\",\"storeLocationCode\":\"B02\",\"storeLocationName\":\"二号位\",\"warehouseAreaName\":\"冷藏区\",\"quantity\":4}]}}";

    /**
     * Builds a picked good from JSON with XJsonUtils, as the screens receive them.
     */
    private static Bean_DataLine_SearchGood2 good(String json) {
        return XJsonUtils.json2Obj(json, Bean_DataLine_SearchGood2.class);
    }

    /** Picks from-location row from and to-location row to in the storage dialog and closes it. */
    private static void pickStorages(int from, int to) {
        // The latest dialog is the one just opened from the row's tv_storage; its from and to
        // lists are separate RecyclerViews.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ScreenKit.tapRowOf((RecyclerView) dialog.findViewById(R.id.from_recyclerView), from);
        ScreenKit.tapRowOf((RecyclerView) dialog.findViewById(R.id.to_recyclerView), to);
        dialog.findViewById(R.id.tv_submit).performClick();
    }

    @Test
    public void aRelocationNeedsEachGoodsLocations_thenIsSentFromTheDefaultWarehouse() throws Exception {
        // One warehouse marked isDefault "Y", whose warehouseId WH1 the sent body must carry.
        StartRunner.put(folder.getRoot(), "/core/app/Business/Whs/WhsList", "{\"ResultInt\":0,\"DataLine\":["
                + "{\"id\":\"w1\",\"warehouseId\":\"WH1\",\"whsName\":\"主仓\",\"isDefault\":\"Y\"}]}");
        StartRunner.put(folder.getRoot(), "/warehouse/location/single/item/stock/detail", STORAGES);
        List<Bean_DataLine_SearchGood2> goods = new ArrayList<>();
        goods.add(good("{\"itemId\":\"i1\",\"specId\":\"s1\",\"itemName\":\"矿泉水\",\"specType\":0,\"unit\":\"瓶\","
                + "\"userSelectQuantity\":3,\"userSelectUnitName\":\"瓶\",\"userSelectUnitRate\":1,\"dealPrice\":2}"));
        goods.add(good("{\"itemId\":\"i2\",\"specId\":\"s2\",\"itemName\":\"可乐\",\"specType\":0,\"unit\":\"瓶\","
                + "\"userSelectQuantity\":1,\"userSelectUnitName\":\"箱\",\"userSelectUnitRate\":12,\"dealPrice\":3}"));
        // The goods are saved under the tag before the screen is built, and the same tag is passed
        // to it as extra "0".
        App.apii.saveAllUserSelectGHGL_forRecordList("TAG_Submit_Storage_Relocate", goods);
        Activity screen = Robolectric.buildActivity(SubmitRelocateActivity.class, new Intent().putExtra("0", "TAG_Submit_Storage_Relocate")).setup().get();
        ScreenKit.idleUntil(() -> ScreenKit.texts(screen).contains("主仓"));
        // 42.00 is 3 bottles at rate 1 and price 2, plus 1 box at rate 12 and price 3: 6 + 36.
        assertTrue(ScreenKit.texts(screen).toString(), ScreenKit.texts(screen).containsAll(List.of("确认移库", "矿泉水", "可乐", "42.00")));

        screen.findViewById(R.id.tv_submit).performClick();
        // Submitting before any locations are picked gives a toast naming the first good, 矿泉水.
        assertEquals("请选择矿泉水的储位", ShadowToast.getTextOfLatestToast());

        for (int row = 0; row < 2; row++) {
            // The request count is taken first so the wait below needs a new stock request for
            // this row, not the one row 0 already made.
            int asked = backend.requests.size();
            ScreenKit.tapListRow(screen, row);
            android.widget.AbsListView rows = ScreenKit.listView(screen.getWindow().getDecorView());
            rows.getChildAt(row).findViewById(R.id.tv_storage).performClick();
            ScreenKit.idleUntil(() -> backend.requests.size() > asked && ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
            // Both goods move from row 0 (A01) to row 1 (B02), which the list then shows as "A01 -
            // B02".
            pickStorages(0, 1);
        }
        assertTrue(ScreenKit.texts(screen).toString(), ScreenKit.texts(screen).contains("A01 - B02"));
        ((EditText) screen.findViewById(R.id.et_remark)).setText("换季");
        screen.findViewById(R.id.tv_submit).performClick();
        ScreenKit.idleUntil(() -> backend.bodies.containsKey("/warehouse/multistorelocation/storelocation/relocate"));
        JSONObject sent = new JSONObject(backend.bodies.get("/warehouse/multistorelocation/storelocation/relocate"));
        assertEquals("WH1", sent.getString("warehouseId"));
        assertEquals("换季", sent.getString("remark"));
        JSONArray lines = sent.getJSONArray("lines");
        assertEquals(2, lines.length());
        assertEquals("L1", lines.getJSONObject(1).getString("fromStoreLocationId"));
        assertEquals("L2", lines.getJSONObject(1).getString("toStoreLocationId"));
        assertEquals(12, lines.getJSONObject(1).getDouble("unitQty"), 0.001);
        // After the body is sent the screen starts the record list.
        ScreenKit.idleUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals(StorageRelocateListActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void quantitiesPerLocationAreCountedAndReturned() throws Exception {
        StartRunner.put(folder.getRoot(), "/warehouse/location/single/item/stock/detail", STORAGES);
        // Extra "1" holds the warehouse id w1 and extra "2" the good, picked in 箱 at a rate of 6
        // to its unit 瓶.
        Intent intent = new Intent().putExtra("1", "w1").putExtra("2", "{\"itemId\":\"i1\",\"specId\":\"s1\",\"unit\":\"瓶\","
                + "\"userSelectUnitName\":\"箱\",\"userSelectUnitRate\":6,\"dealPrice\":2}");
        Activity screen = Robolectric.buildActivity(UpdateStorageQtyActivity.class, intent).setup().get();
        ScreenKit.idleUntil(() -> ScreenKit.texts(screen).contains("B02"));
        // The stock request is made for the good's specId.
        assertEquals("s1", new JSONObject(backend.bodies.get("/warehouse/location/single/item/stock/detail")).getString("specId"));
        RecyclerView rows = ScreenKit.list(screen);
        // Row 1 gets plus twice, for 2; row 0 gets plus then minus, back to 0.
        rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_add_item).performClick();
        rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_add_item).performClick();
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_add_item).performClick();
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_del_item).performClick();
        // The total shown converts the 2 boxes by the rate: 2 × 6 = 12瓶.
        ScreenKit.idleUntil(() -> ScreenKit.list(screen) != null && ScreenKit.texts(screen).contains("12瓶"));
        assertTrue(ScreenKit.texts(screen).toString(), ScreenKit.texts(screen).containsAll(List.of("2", "12瓶")));

        screen.findViewById(R.id.tv_submit).performClick();
        // Extra "0" of the result is a JSON array of the locations in row order, rows left at 0
        // included.
        JSONArray back = new JSONArray(shadowOf(screen).getResultIntent().getStringExtra("0"));
        assertEquals(0, back.getJSONObject(0).getDouble("userSelectQuantity"), 0.001);
        assertEquals("L2", back.getJSONObject(1).getString("id"));
        assertEquals(2, back.getJSONObject(1).getDouble("userSelectQuantity"), 0.001);
    }

    @Test
    public void aWholeRefundsReturnLocationIsPicked() throws Exception {
        StartRunner.put(folder.getRoot(), "/warehouse/location/single/item/stock/detail", STORAGES);
        // The tag TAG_Order_All_Refund makes the stock request carry isRetailIn true.
        Activity screen = Robolectric.buildActivity(ChooseStorageActivity.class, new Intent().putExtra("0", "TAG_Order_All_Refund")).setup().get();
        ScreenKit.idleUntil(() -> ScreenKit.texts(screen).contains("B02"));
        assertTrue(new JSONObject(backend.bodies.get("/warehouse/location/single/item/stock/detail")).getBoolean("isRetailIn"));
        screen.findViewById(R.id.tv_submit).performClick();
        // Submitting with no row picked gives a toast and sets no result yet.
        assertEquals("请选择退回储位!", ShadowToast.getTextOfLatestToast());
        // Row 1 is L2, so its id and its storeLocationName come back as extras "0" and "1".
        ScreenKit.tapRow(screen, 1);
        screen.findViewById(R.id.tv_submit).performClick();
        Intent picked = shadowOf(screen).getResultIntent();
        assertEquals("L2", picked.getStringExtra("0"));
        assertEquals("二号位", picked.getStringExtra("1"));
    }
}
