package com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.inStoreMachining;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;


import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.ScreenKit;
import com.talvonia.tryshopping.SignedIn;
import com.talvonia.tryshopping.StartRunner;
import com.talvonia.tryshopping.util.PreferenceUtil;

import org.json.JSONArray;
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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import standin.StandInBackend;

/** In-store machining: the orders, a new order of a goods with its bill of materials on a production line, issuing the materials of an order. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h3000dp")
public class MachiningJobsTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private StandInBackend backend;

    @Before
    public void setUp() throws Exception {
        // The signed-in name 'tester' is expected on the new order screen.
        SignedIn.asGuide("tester");
        backend = ScreenKit.backend(folder.getRoot());
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Registers the canned reply for a path under this test's folder.
     */
    private void put(String path, String json) throws Exception {
        StartRunner.put(folder.getRoot(), path, json);
    }

    /**
     * Lists orders, opens one, then builds a new order. The goods comes from the bill-of-materials
     * list and the line is changed from the default to L1; the test checks the sent order and its
     * materials.
     */
    @Test
    public void addsAnOrderOfAGoodsWithItsMaterials() throws Exception {
        put("/product/inStoreMachining/list", "{\"code\":\"200\",\"data\":{\"pageIndex\":1,\"pageCount\":1,\"totalCount\":2,\"content\":["
                + "{\"id\":\"M1\",\"orderNo\":\"JG001\",\"orderStatusName\":\"发料中\",\"itemName\":\"果汁\",\"quantity\":10,\"productionLineName\":\"一线\"},"
                + "{\"id\":\"M2\",\"orderNo\":\"JG002\",\"orderStatusName\":\"草稿\",\"itemName\":\"奶茶\",\"quantity\":5,\"productionLineName\":\"二线\"}]}}");
        // L2 is marked isDefault, so a new order first shows '二线' until L1 is picked.
        put("/product/productionLine/list", "{\"code\":\"200\",\"data\":{\"productions\":{\"content\":[{\"id\":\"L1\",\"name\":\"一线\"},{\"id\":\"L2\",\"name\":\"二线\",\"isDefault\":1}]}}}");
        // g1, tapped later as row 0, carries bomId B1. The detail reply gives its materials 橙子
        // (num 3) and 糖 (num 1).
        put("/b2b/billmaterials/search", "{\"code\":\"200\",\"PageIndex\":1,\"PageCount\":1,\"TotalCount\":2,\"DataLine\":["
                + "{\"itemId\":\"g1\",\"specId\":\"gs1\",\"itemName\":\"果汁\",\"unitName\":\"杯\",\"bomId\":\"B1\"},{\"itemId\":\"g2\",\"specId\":\"gs2\",\"itemName\":\"奶茶\",\"unitName\":\"杯\"}]}");
        put("/b2b/billmaterials/detail", "{\"code\":\"200\",\"materials\":{\"itemPages\":{\"DataLine\":[{\"itemId\":\"r1\",\"specId\":\"rs1\",\"itemName\":\"橙子\","
                + "\"specType\":0,\"num\":3,\"unitName\":\"个\"},{\"itemId\":\"r2\",\"specId\":\"rs2\",\"itemName\":\"糖\",\"specType\":0,\"num\":1,\"unitName\":\"勺\"}]}}}");
        Activity list = Robolectric.buildActivity(InStoreMachiningListActivity.class, new Intent()).setup().get();
        List<String> texts = ScreenKit.shown(list, "JG002");
        assertTrue(texts.toString(), texts.contains("一线"));
        // Row 0 is order M1, and its id goes to the detail screen in extra '0'.
        ScreenKit.tapRow(list, 0);
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(InStoreMachiningDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("M1", detail.getStringExtra("0"));
        list.findViewById(R.id.tv_submit).performClick();
        Intent add = shadowOf(list).getNextStartedActivity();
        assertEquals(AddInStoreMachiningActivity.class.getName(), add.getComponent().getClassName());

        Activity adding = Robolectric.buildActivity(AddInStoreMachiningActivity.class, add).setup().get();
        texts = ScreenKit.shown(adding, "二线");
        assertTrue(texts.toString(), texts.contains("tester"));
        View submit = adding.findViewById(R.id.tv_submit);
        // Submitting before a goods is chosen only shows '请选择商品.'.
        submit.performClick();
        assertEquals("请选择商品.", ShadowToast.getTextOfLatestToast());

        adding.findViewById(R.id.layout_goodName).performClick();
        Intent pickGoods = shadowOf(adding).getNextStartedActivity();
        Activity goods = Robolectric.buildActivity(MachiningGoodsActivity.class, pickGoods).setup().get();
        ScreenKit.shown(goods, "奶茶");
        ScreenKit.tapRow(goods, 0);
        // The goods pick is handed back by hand. The test then waits until the selection store for
        // TAG_Add_In_Store_Machining is filled from the bill-of-materials detail.
        shadowOf(adding).receiveResult(pickGoods, shadowOf(goods).getResultCode(), shadowOf(goods).getResultIntent());
        ScreenKit.idleUntil(() -> App.apii.getUserSelectRecordList_GHGL2("TAG_Add_In_Store_Machining") != null);
        assertTrue(ScreenKit.texts(adding).contains("果汁"));
        adding.findViewById(R.id.ll_orderDetail).performClick();
        Intent picked = shadowOf(adding).getNextStartedActivity();
        assertEquals(UserSelectRecordList_inStoreMachiningActivity.class.getName(), picked.getComponent().getClassName());
        Activity pickedList = Robolectric.buildActivity(UserSelectRecordList_inStoreMachiningActivity.class, picked).setup().get();
        // For this data the materials show as '糖 [null]' and '橙子 [null]'.
        texts = ScreenKit.shown(pickedList, "糖 [null]");
        assertTrue(texts.toString(), texts.contains("橙子 [null]"));
        // outside material adjustment a row has no type picker (its pop-up is never made)
        ScreenKit.layOut(pickedList);
        assertFalse(pickedList.findViewById(R.id.tv_type).isShown());

        adding.findViewById(R.id.tv_productionLine).performClick();
        Intent lines = shadowOf(adding).getNextStartedActivity();
        Activity lineList = Robolectric.buildActivity(ProductLinesListActivity.class, lines).setup().get();
        ScreenKit.shown(lineList, "一线");
        // Row 0 of the line list is L1, which replaces the default L2.
        ScreenKit.tapRow(lineList, 0);
        shadowOf(adding).receiveResult(lines, shadowOf(lineList).getResultCode(), shadowOf(lineList).getResultIntent());
        submit.performClick();
        ScreenKit.idleUntil(adding::isFinishing);
        // With the default quantity 1, the order sends gs1 and L1. Both materials are sent, the
        // first as rs1 with quantity 3, taken from its num.
        JSONObject sent = new JSONObject(backend.bodies.get("/product/inStoreMachining/add"));
        assertEquals("gs1", sent.getString("specId"));
        assertEquals("L1", sent.getString("productionLineId"));
        assertEquals(1, sent.getDouble("quantity"), 0.001);
        JSONArray items = sent.getJSONArray("items");
        assertEquals(2, items.length());
        assertEquals("rs1", items.getJSONObject(0).getString("specId"));
        assertEquals(3, items.getJSONObject(0).getDouble("quantity"), 0.001);
        assertEquals(Activity.RESULT_OK, shadowOf(adding).getResultCode());
    }

    /**
     * An existing order is passed in extra '1' and its id M1 in extra '2'. The sent order must
     * keep line L1 even though the line list marks L2 as the default.
     */
    @Test
    public void editingAnOrderKeepsItsProductionLine() throws Exception {
        put("/product/productionLine/list", "{\"code\":\"200\",\"data\":{\"productions\":{\"content\":[{\"id\":\"L1\",\"name\":\"一线\"},{\"id\":\"L2\",\"name\":\"二线\",\"isDefault\":1}]}}}");
        String order = "{\"itemId\":\"g1\",\"specId\":\"gs1\",\"itemName\":\"果汁\",\"quantity\":2,\"productionLineId\":\"L1\",\"productionLineName\":\"一线\","
                + "\"dispatchItems\":[{\"itemId\":\"r1\",\"specId\":\"rs1\",\"itemName\":\"橙子\",\"putQuantity\":6}]}";
        Activity editing = Robolectric.buildActivity(AddInStoreMachiningActivity.class,
                new Intent().putExtra("1", order).putExtra("2", "M1")).setup().get();
        // Waits until the line list request has been made and the loading view is GONE, so submit
        // is pressed after loading.
        ScreenKit.idleUntil(() -> backend.bodies.containsKey("/product/productionLine/list")
                && editing.findViewById(R.id.x_iv_loading).getVisibility() == View.GONE);
        editing.findViewById(R.id.tv_submit).performClick();
        ScreenKit.idleUntil(() -> backend.bodies.containsKey("/product/inStoreMachining/add"));
        JSONObject sent = new JSONObject(backend.bodies.get("/product/inStoreMachining/add"));
        assertEquals("M1", sent.getString("id"));
        assertEquals("L1", sent.getString("productionLineId"));
    }

    /**
     * Opens an order that is issuing materials and takes the first menu entry to the issue screen.
     * It adds 2 of the pending material, then checks the issuance request and the return to the
     * detail.
     */
    @Test
    public void issuesTheMaterialsOfAnOrder() throws Exception {
        // Grants the add and refund function codes that the detail menu is checked under.
        PreferenceUtil.setString("funs", "[{\"funCode\":\"supply:inStoreMachining:add\"},{\"funCode\":\"supply:inStoreMachining:refund\"}]");
        put("/product/inStoreMachining/detail", "{\"code\":\"200\",\"data\":{\"id\":\"M1\",\"orderNo\":\"JG001\",\"orderStatusCode\":\"ISSUING_MATERIALS\","
                + "\"orderStatusName\":\"发料中\",\"itemName\":\"果汁\",\"quantity\":10,\"productionLineName\":\"一线\",\"dispatchItems\":["
                + "{\"id\":\"d1\",\"itemName\":\"橙子\",\"unit\":\"个\",\"quantity\":30,\"treatMaterialsQuantity\":30},"
                + "{\"id\":\"d2\",\"itemName\":\"糖\",\"unit\":\"勺\",\"quantity\":10,\"treatMaterialsQuantity\":0}]}}");
        Activity detail = Robolectric.buildActivity(InStoreMachiningDetailActivity.class, new Intent().putExtra("0", "M1")).setup().get();
        List<String> texts = ScreenKit.shown(detail, "JG001");
        assertTrue(texts.toString(), texts.contains("发料中"));
        assertTrue(texts.toString(), texts.contains("一线"));
        detail.findViewById(R.id.x_titlebar_right_iv).performClick();
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ScreenKit.tapRowOf(menu.findViewById(R.id.listView_menu_pop), 0);
        Intent issue = shadowOf(detail).getNextStartedActivity();
        assertEquals(MachiningProduceActivity.class.getName(), issue.getComponent().getClassName());
        assertEquals("生产发料", issue.getStringExtra("0"));
        Activity produce = Robolectric.buildActivity(MachiningProduceActivity.class, issue).setup().get();
        texts = ScreenKit.texts(produce);
        // Only 橙子 has a treatMaterialsQuantity above zero (30, against 0 for 糖), and only 橙子 is
        // listed.
        assertTrue(texts.toString(), texts.contains("橙子"));
        assertTrue(texts.toString(), !texts.contains("糖"));
        View confirm = produce.findViewById(R.id.layout_xfooterbar).findViewById(R.id.tv_submit);
        confirm.performClick();
        // Confirming with no quantity entered only shows '请填写现发数量'.
        assertEquals("请填写现发数量", ShadowToast.getTextOfLatestToast());
        ListView materials = produce.findViewById(R.id.listview_materials);
        // Two taps on the first row's plus set 2 for d1, which is sent as inStoreMachiningItemId
        // d1 with quantity 2.
        materials.getChildAt(0).findViewById(R.id.iv_add_spec).performClick();
        materials.getChildAt(0).findViewById(R.id.iv_add_spec).performClick();
        confirm.performClick();
        // After the issuance the screen starts the detail again with M1 in extra '0', which the
        // test waits for before reading the body.
        ScreenKit.idleUntil(() -> shadowOf(produce).peekNextStartedActivity() != null);
        JSONObject sent = new JSONObject(backend.bodies.get("/product/inStoreMachining/materialIssuance"));
        assertEquals("M1", sent.getString("id"));
        JSONObject line = sent.getJSONArray("items").getJSONObject(0);
        assertEquals("d1", line.getString("inStoreMachiningItemId"));
        assertEquals(2, line.getDouble("quantity"), 0.001);
        Intent back = shadowOf(produce).getNextStartedActivity();
        assertEquals(InStoreMachiningDetailActivity.class.getName(), back.getComponent().getClassName());
        assertEquals("M1", back.getStringExtra("0"));
    }
}
