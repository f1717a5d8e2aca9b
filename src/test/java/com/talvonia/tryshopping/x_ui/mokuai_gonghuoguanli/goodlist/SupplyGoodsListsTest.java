package com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.goodlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.ScreenKit;
import com.talvonia.tryshopping.SignedIn;
import com.talvonia.tryshopping.StartRunner;

import hyl.xsdk.sdk.api.android.utils.XSharePreferencesUtils;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import standin.StandInBackend;

/** Picking goods for the supply orders: the category tabs and goods of the ordering list, and adding a goods to the supplier cart. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h3000dp")
public class SupplyGoodsListsTest {
    /**
     * Two single-spec goods for the ordering list. m1 already has 4 in the cart (newShopCartQty),
     * which the add screen later shows as '4.00瓶'. m2 has none.
     */
    private static final String GOODS = "{\"code\":\"200\",\"data\":{\"itemList\":{\"pageIndex\":1,\"pageCount\":1,\"content\":["
            + "{\"itemId\":\"m1\",\"specId\":\"s1\",\"itemName\":\"矿泉水\",\"specType\":0,\"b2bDealPrice\":2.5,\"unit\":\"瓶\",\"newShopCartQty\":4},"
            + "{\"itemId\":\"m2\",\"specId\":\"s2\",\"itemName\":\"可乐\",\"specType\":0,\"b2bDealPrice\":3,\"unit\":\"罐\"}]}}}";

    /**
     * A fresh folder for each test; its root is shared by the backend and every StartRunner.put
     * call, so each test starts with only its own canned replies.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * Its bodies map holds request bodies by path, which the tests parse to check what a screen
     * sent.
     */
    private StandInBackend backend;

    @Before
    public void setUp() throws Exception {
        SignedIn.asGuide("tester");
        // The ordering tests run with this price flag set true, and the '¥ 2.5' and '¥30.0 ~ 40.0'
        // checks are made under it.
        XSharePreferencesUtils.saveBoolean("SP_isShowGoodItemPriceForDingHuo", true);
        backend = ScreenKit.backend(folder.getRoot());
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Opens the ordering list in new-order mode and checks categories, goods, prices and the cart
     * total. It then adds 6 of the first goods through the single-spec screen and checks the cart
     * update that is sent.
     */
    @Test
    public void showsTheOrderingGoodsAndAddsOneToTheCart() throws Exception {
        StartRunner.put(folder.getRoot(), "/talvonia-config/config/productDecoration/get", "{\"code\":\"200\",\"data\":[]}");
        // The cart summary's itemsAmountActuallyPaid of 10 is what the list shows as '10.00'.
        StartRunner.put(folder.getRoot(), "/b2b/shopping/cart/getShopCartSimpleInfo", "{\"code\":\"200\",\"data\":{\"itemsAmountActuallyPaid\":10,\"totalQuantity\":4}}");
        // Two parent categories with child types; the checks expect both a parent name ('零食') and
        // a child name ('碳酸饮料') on screen.
        StartRunner.put(folder.getRoot(), "/product-front/appc/Order/ProductTypes", "{\"ResultInt\":0,\"DataLine\":[{\"ParentId\":\"t1\",\"ParentName\":\"饮料\","
                + "\"TypeList\":[{\"TypeName\":\"饮用水\",\"TypeID\":\"a1\",\"fCode\":\"F01\"},{\"TypeName\":\"碳酸饮料\",\"TypeID\":\"a2\",\"fCode\":\"F02\"}]},"
                + "{\"ParentId\":\"t2\",\"ParentName\":\"零食\",\"TypeList\":[{\"TypeName\":\"饼干\",\"TypeID\":\"b1\",\"fCode\":\"F11\"}]}]}");
        StartRunner.put(folder.getRoot(), "/product-front/product/itemSearch/search", GOODS);
        // Extra '0' carries the mode tag TAG_Add_New_DingHuo_Order; the other ordering screens in
        // this file get the same tag.
        Activity activity = Robolectric.buildActivity(GoodsLists_DingHuoTuiHuoActivity.class,
                new Intent().putExtra("0", "TAG_Add_New_DingHuo_Order")).setup().get();
        // '可乐' is the last goods in the reply, so the checks below run only once the list holds
        // both rows.
        ScreenKit.idleUntil(() -> ScreenKit.texts(activity).contains("可乐"));
        List<String> texts = ScreenKit.texts(activity);
        assertTrue(texts.toString(), texts.contains("零食"));
        assertTrue(texts.toString(), texts.contains("碳酸饮料"));
        assertTrue(texts.toString(), texts.contains("矿泉水"));
        // m1's b2bDealPrice of 2.5 shows as '¥ 2.5', with a space after the sign, unlike the
        // search list's range format.
        assertTrue(texts.toString(), texts.contains("¥ 2.5"));
        assertTrue(texts.toString(), texts.contains("10.00"));
        JSONObject search = new JSONObject(backend.bodies.get("/product-front/product/itemSearch/search"));
        assertEquals("B2BOrder", search.getString("filterType"));
        assertEquals("C100", search.getString("companyId"));

        // Row 0 is m1, a specType 0 goods, so the tap opens the single-spec add screen with that
        // row's JSON in extra '1'. The specType 1 goods in the search test opens the multi-spec
        // screen instead.
        ScreenKit.tapRow(activity, 0);
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(AddGoodsItemRightListViewItem_dinghuo_0_Activity.class.getName(), open.getComponent().getClassName());
        assertTrue(open.getStringExtra("1").contains("\"specId\":\"s1\""));
        // Registered before the add screen is built, so its detail request gets spec k1 with 4 in
        // the cart, 50 available, and units '瓶' at rate 1 and '箱' at rate 12.
        StartRunner.put(folder.getRoot(), "/core/app/product/detail", "{\"code\":\"200\",\"mitemData\":{\"specList\":[{\"itemKey\":\"k1\",\"newShopCartQty\":4,"
                + "\"newShopCartItemUnit\":\"瓶\",\"availableQty\":50,\"availableUnits\":[{\"unitName\":\"瓶\",\"unitRate\":1},{\"unitName\":\"箱\",\"unitRate\":12}]}]}}");
        Activity add = Robolectric.buildActivity(AddGoodsItemRightListViewItem_dinghuo_0_Activity.class, open).setup().get();
        // '50' is the spec's availableQty; the cart quantity 4 is shown with two decimals plus the
        // unit, as '4.00瓶'.
        texts = ScreenKit.shown(add, "50");
        assertTrue(texts.toString(), texts.contains("4.00瓶"));
        EditText count = add.findViewById(R.id.et_count);
        // An empty count stops the submit with the toast '请输入数量'.
        count.setText("");
        add.findViewById(R.id.tv_ok).performClick();
        assertEquals("请输入数量", ShadowToast.getTextOfLatestToast());
        count.setText("6");
        add.findViewById(R.id.tv_ok).performClick();
        // With count 6 the screen sends the cart update and finishes. The first update line must
        // join s1 from the list row with k1 and '瓶' from the detail reply, at quantity 6.
        ScreenKit.idleUntil(add::isFinishing);
        JSONObject line = new JSONObject(backend.bodies.get("/b2b/shopping/cart/item/commonUpdateItemQuantity")).getJSONArray("updateRequestList").getJSONObject(0);
        assertEquals("s1", line.getString("specId"));
        assertEquals("k1", line.getString("itemKey"));
        assertEquals("瓶", line.getString("itemUnit"));
        assertEquals(6, line.getDouble("itemQuantity"), 0.001);
        assertTrue(add.isFinishing());
    }

    /**
     * Searches in ordering mode and checks that a keyword is required. It then opens a multi-spec
     * goods and adds 2 of its first size through the spec screen.
     */
    @Test
    public void searchesTheOrderingGoodsAndAddsSpecsOfOne() throws Exception {
        StartRunner.put(folder.getRoot(), "/talvonia-config/config/productDecoration/get", "{\"code\":\"200\",\"data\":[]}");
        StartRunner.put(folder.getRoot(), "/product-front/product/itemSearch/search", "{\"code\":\"200\",\"data\":{\"itemList\":{\"pageIndex\":1,\"pageCount\":1,\"content\":["
                + "{\"itemId\":\"m3\",\"specId\":\"m3\",\"itemName\":\"T恤\",\"specType\":1,\"minPrice\":30,\"maxPrice\":40,\"unit\":\"件\"},"
                + "{\"itemId\":\"m4\",\"specId\":\"s4\",\"itemName\":\"袜子\",\"specType\":0,\"b2bDealPrice\":5,\"unit\":\"双\"}]}}}");
        Activity search = Robolectric.buildActivity(GoodsLists_SearchList_Activity.class, new Intent().putExtra("0", "TAG_Add_New_DingHuo_Order")).setup().get();
        // Searching with an empty keyword only shows '请输入关键字'.
        search.findViewById(R.id.iv_search).performClick();
        assertEquals("请输入关键字", ShadowToast.getTextOfLatestToast());
        ((EditText) search.findViewById(R.id.et_search)).setText("T");
        search.findViewById(R.id.iv_search).performClick();
        // The specType 1 goods shows its minPrice and maxPrice as '¥30.0 ~ 40.0', and the request
        // carries the keyword 'T' as sword.
        List<String> texts = ScreenKit.shown(search, "袜子");
        assertTrue(texts.toString(), texts.contains("¥30.0 ~ 40.0"));
        assertEquals("T", new JSONObject(backend.bodies.get("/product-front/product/itemSearch/search")).getString("sword"));
        // Row 0 is T恤, specType 1, so the tap opens the multi-spec add screen.
        ScreenKit.tapRow(search, 0);
        Intent open = shadowOf(search).getNextStartedActivity();
        assertEquals(AddGoodsItemRightListViewItem_dingHuo_1_Activity.class.getName(), open.getComponent().getClassName());

        // Colour 红色 has sizes M (sp1) and L (sp2) at 30. 蓝色 has no sizes but is still listed, as
        // the '蓝色' check shows.
        StartRunner.put(folder.getRoot(), "/core/app/product/detail", "{\"code\":\"200\",\"mitemData\":{\"itemKey\":\"k3\",\"itemColours\":["
                + "{\"colourId\":\"c1\",\"colourName\":\"红色\",\"itemSize\":[{\"sizeId\":\"z1\",\"sizeName\":\"M\",\"specId\":\"sp1\",\"specPrice\":30,"
                + "\"minUnit\":{\"unitName\":\"件\",\"unitRate\":1}},{\"sizeId\":\"z2\",\"sizeName\":\"L\",\"specId\":\"sp2\",\"specPrice\":30,"
                + "\"minUnit\":{\"unitName\":\"件\",\"unitRate\":1}}]},{\"colourId\":\"c2\",\"colourName\":\"蓝色\",\"itemSize\":[]}],"
                + "\"specList\":[{\"specId\":\"sp1\",\"availableUnits\":[{\"unitName\":\"件\",\"unitRate\":1}]},{\"specId\":\"sp2\",\"availableUnits\":[{\"unitName\":\"件\",\"unitRate\":1}]}]}}");
        Activity specs = Robolectric.buildActivity(AddGoodsItemRightListViewItem_dingHuo_1_Activity.class, open).setup().get();
        texts = ScreenKit.shown(specs, "红色");
        assertTrue(texts.toString(), texts.contains("蓝色"));
        assertTrue(texts.toString(), texts.contains("L"));
        // With no spec quantity set, submit only shows '请添加规格数量'.
        specs.findViewById(R.id.tv_ok).performClick();
        assertEquals("请添加规格数量", ShadowToast.getTextOfLatestToast());
        // Two taps on the plus add 2 to the first size of the first colour, M (sp1). After idling,
        // the total reads 2 × 30 = '¥60.00'.
        specs.findViewById(R.id.iv_jia).performClick();
        specs.findViewById(R.id.iv_jia).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(ScreenKit.texts(specs).contains("¥60.00"));
        // The cart update reply is registered before submit; the line checked afterwards is sp1,
        // quantity 2, unit '件'.
        StartRunner.put(folder.getRoot(), "/b2b/shopping/cart/item/commonUpdateItemQuantity", "{\"code\":\"200\",\"data\":{\"itemKeys\":[\"k31\"]}}");
        specs.findViewById(R.id.tv_ok).performClick();
        ScreenKit.idleUntil(specs::isFinishing);
        JSONObject line = new JSONObject(backend.bodies.get("/b2b/shopping/cart/item/commonUpdateItemQuantity")).getJSONArray("updateRequestList").getJSONObject(0);
        assertEquals("sp1", line.getString("specId"));
        assertEquals(2, line.getDouble("itemQuantity"), 0.001);
        assertEquals("件", line.getString("itemUnit"));
        assertTrue(specs.isFinishing());
    }

    /**
     * Sets attributes on the single-spec add screen through the typed-value and object-list
     * attribute screens. It then checks that the attributes are sent for the item key returned by
     * the cart update.
     */
    @Test
    public void givesAnOrderedGoodsItsAttributes() throws Exception {
        StartRunner.put(folder.getRoot(), "/core/app/product/detail", "{\"code\":\"200\",\"mitemData\":{\"specList\":[{\"itemKey\":\"k1\",\"availableQty\":50}]}}");
        // Built straight from an intent, with the goods JSON in extra '1' the way the list passes
        // it.
        Activity add = Robolectric.buildActivity(AddGoodsItemRightListViewItem_dinghuo_0_Activity.class, new Intent().putExtra("0", "TAG_Add_New_DingHuo_Order")
                .putExtra("1", "{\"itemId\":\"m1\",\"specId\":\"s1\",\"itemName\":\"矿泉水\",\"specType\":0,\"b2bDealPrice\":2.5,\"unit\":\"瓶\"}")).setup().get();
        ScreenKit.shown(add, "50");
        add.findViewById(R.id.ll_goodAttrs).performClick();
        // Attribute editing is started for a result, so its intent comes from
        // getNextStartedActivityForResult, and its result is later handed back to the add screen.
        Intent attrs = shadowOf(add).getNextStartedActivityForResult().intent;
        // '刻字' has valueType 0 and isRequired 1, and '包装' has valueType 3 with industryAttrId ia2.
        // The list request must carry spec s1.
        StartRunner.put(folder.getRoot(), "/config/v1/attr/item/action/listV3", "{\"ResultInt\":0,\"data\":[{\"code\":\"c1\",\"alias\":\"刻字\",\"valueType\":0,"
                + "\"isRequired\":1},{\"code\":\"c2\",\"alias\":\"包装\",\"valueType\":3,\"industryAttrId\":\"ia2\"}]}");
        Activity attrList = Robolectric.buildActivity(com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.dinghuo.DingHuoGoodAttrActivity.class, attrs).setup().get();
        ScreenKit.shown(attrList, "包装");
        assertTrue(backend.bodies.get("/config/v1/attr/item/action/listV3").contains("s1"));
        ScreenKit.tapRow(attrList, 0);
        Intent remark = shadowOf(attrList).getNextStartedActivityForResult().intent;
        // Row 0 opened a screen for a typed value; its answer '生日快乐' is returned with RESULT_OK in
        // extra '0'.
        shadowOf(attrList).receiveResult(remark, Activity.RESULT_OK, new Intent().putExtra("0", "生日快乐"));
        // Row 1 is the valueType 3 attribute, which opens the object list; that list's search
        // request must carry ia2.
        ScreenKit.tapRow(attrList, 1);
        Intent objects = shadowOf(attrList).getNextStartedActivityForResult().intent;
        StartRunner.put(folder.getRoot(), "/config/search/content", "{\"ResultInt\":0,\"data\":{\"pageIndex\":1,\"pageCount\":1,\"content\":["
                + "{\"objItemCode\":\"B1\",\"objItemName\":\"礼盒\"},{\"objItemCode\":\"B2\",\"objItemName\":\"纸箱\"}]}}");
        Activity objectList = Robolectric.buildActivity(com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.dinghuo.CustomObjectListActivity.class, objects).setup().get();
        // Objects are shown as '[code]name', for example '[B2]纸箱', under the title '选择包装'.
        List<String> texts = ScreenKit.shown(objectList, "[B2]纸箱");
        assertTrue(texts.toString(), texts.contains("选择包装"));
        assertTrue(backend.bodies.get("/config/search/content").contains("ia2"));
        // Choosing row 1 (B2) sets the object list's result, which is passed back to the attribute
        // screen so both values show there.
        ScreenKit.tapRow(objectList, 1);
        shadowOf(attrList).receiveResult(objects, shadowOf(objectList).getResultCode(), shadowOf(objectList).getResultIntent());
        texts = ScreenKit.shown(attrList, "纸箱");
        assertTrue(texts.toString(), texts.contains("生日快乐"));
        attrList.findViewById(R.id.tv_submit).performClick();
        // Submitting sets the attribute screen's result, which is handed to the add screen before
        // the count is entered.
        shadowOf(add).receiveResult(attrs, shadowOf(attrList).getResultCode(), shadowOf(attrList).getResultIntent());

        // The cart update returns item key k9, and the attribute update sent afterwards must use
        // that key.
        StartRunner.put(folder.getRoot(), "/b2b/shopping/cart/item/commonUpdateItemQuantity", "{\"code\":\"200\",\"data\":{\"itemKeys\":[\"k9\"]}}");
        ((EditText) add.findViewById(R.id.et_count)).setText("2");
        add.findViewById(R.id.tv_ok).performClick();
        ScreenKit.idleUntil(add::isFinishing);
        JSONObject line = new JSONObject(backend.bodies.get("/b2b/shopping/cart/item/batchUpdateItemAttrs")).getJSONArray("itemAttrs").getJSONObject(0);
        assertEquals("k9", line.getString("itemKey"));
        String values = line.getJSONArray("attrs").toString();
        assertTrue(values, values.contains("生日快乐") && values.contains("纸箱"));
    }

    /**
     * A single-spec goods has its price changed from 2.5 to 3.2, and a two-colour goods has its
     * second colour changed from 6 to 7. The test then checks the selections stored under the
     * price-list tag.
     */
    @Test
    public void pricesGoodsForAPriceList() throws Exception {
        String tag = "TAG_Detail_Order_JiageQingdan";
        // Clears the selections kept under this tag, so the stored list holds exactly the two
        // goods picked here.
        com.talvonia.tryshopping.App.apii.delAllUserSelectGHGL_forRecordList(tag);
        Activity one = Robolectric.buildActivity(AddGoodsItemRightListViewItem_jiageqingdan_0_Activity.class, new Intent().putExtra("0", tag)
                .putExtra("1", "{\"itemId\":\"m1\",\"specId\":\"s1\",\"itemName\":\"矿泉水\",\"specType\":0,\"dealPrice\":2.5,\"unit\":\"瓶\"}")).setup().get();
        List<String> texts = ScreenKit.texts(one);
        // The unit shows as '/瓶', and the price field starts from dealPrice 2.5.
        assertTrue(texts.toString(), texts.contains("矿泉水") && texts.contains("/瓶"));
        EditText price = one.findViewById(R.id.et_caigouPrice);
        assertEquals("2.5", price.getText().toString());
        price.setText("3.2");
        one.findViewById(R.id.tv_ok).performClick();
        assertTrue(one.isFinishing());

        // These colours carry specId and specPrice directly, with no sizes: 红 at 5 and 蓝 at 6.
        StartRunner.put(folder.getRoot(), "/core/app/product/detail", "{\"code\":\"200\",\"mitemData\":{\"itemColours\":[{\"colourName\":\"红\",\"specId\":\"c1\","
                + "\"specPrice\":5},{\"colourName\":\"蓝\",\"specId\":\"c2\",\"specPrice\":6}]}}");
        Activity specs = Robolectric.buildActivity(AddGoodsItemRightListViewItem_jiageqingdan_1_Activity.class, new Intent().putExtra("0", tag)
                .putExtra("1", "{\"itemId\":\"m2\",\"itemName\":\"T恤\",\"specType\":1,\"minPrice\":5,\"maxPrice\":6,\"unit\":\"件\"}")).setup().get();
        texts = ScreenKit.shown(specs, "蓝");
        // Each colour row shows its own price ('6.0'), and the header shows the range '¥5.0~6.0'
        // from minPrice and maxPrice.
        assertTrue(texts.toString(), texts.contains("6.0") && texts.contains("¥5.0~6.0"));
        // Child 1 is the 蓝 row. Tapping its price starts the change screen for a result, and 7.0
        // comes back as a double in extra '0'.
        View row = ScreenKit.listView(specs.getWindow().getDecorView()).getChildAt(1);
        row.findViewById(R.id.tv_caigouPrice).performClick();
        Intent change = shadowOf(specs).getNextStartedActivityForResult().intent;
        shadowOf(specs).receiveResult(change, Activity.RESULT_OK, new Intent().putExtra("0", 7.0));
        ScreenKit.shown(specs, "7.0");
        specs.findViewById(R.id.tv_ok).performClick();

        // Kept in pick order: first the single goods at 3.2 with quantity 1, then the colour
        // goods, whose spec list holds 红 at 5.0 and 蓝 at 7.0.
        List<com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_DataLine_SearchGood2> chosen =
                com.talvonia.tryshopping.App.apii.getUserSelectRecordList_GHGL2(tag);
        assertEquals(2, chosen.size());
        assertEquals(3.2, chosen.get(0).userSelectPrice, 0.001);
        assertEquals(1, chosen.get(0).userSelectQuantity, 0.001);
        assertEquals(7.0, chosen.get(1).xGGiList.get(1).userSelectPrice, 0.001);
        assertEquals(5.0, chosen.get(1).xGGiList.get(0).userSelectPrice, 0.001);
    }

    /**
     * Picks quantities of two sizes of one goods for a return order, then checks the totals and
     * the stored selection.
     */
    @Test
    public void picksQuantitiesOfTheSpecsOfAGoodsForAReturn() throws Exception {
        String tag = "TAG_Add_New_TuiHuo_Order";
        com.talvonia.tryshopping.App.apii.delAllUserSelectGHGL_forRecordList(tag);
        // One colour with sizes M (sp1, 30) and L (sp2, 32); the materialMsg text is shown on the
        // screen too.
        StartRunner.put(folder.getRoot(), "/core/app/product/detail", "{\"code\":\"200\",\"mitemData\":{\"materialMsg\":\"退货须保留吊牌\",\"itemColours\":["
                + "{\"colourName\":\"红色\",\"itemSize\":[{\"sizeName\":\"M\",\"specId\":\"sp1\",\"specPrice\":30,\"minUnit\":{\"unitName\":\"件\",\"unitRate\":1}},"
                + "{\"sizeName\":\"L\",\"specId\":\"sp2\",\"specPrice\":32,\"minUnit\":{\"unitName\":\"件\",\"unitRate\":1}}]}]}}");
        Activity specs = Robolectric.buildActivity(AddGoodsItemRightListViewItem_baojia_1_Activity.class, new Intent().putExtra("0", tag)
                .putExtra("1", "{\"itemId\":\"m3\",\"specId\":\"m3\",\"itemName\":\"T恤\",\"specType\":1,\"unit\":\"件\"}")).setup().get();
        List<String> texts = ScreenKit.shown(specs, "红色");
        assertTrue(texts.toString(), texts.contains("L") && texts.contains("退货须保留吊牌"));
        // Two taps add to the first size, M. Tapping child 1 of flowview2 selects L, and one more
        // tap adds to it. Totals: 2 + 1 = '3件' and 2 × 30 + 1 × 32 = '92.00'.
        specs.findViewById(R.id.iv_jia).performClick();
        specs.findViewById(R.id.iv_jia).performClick();
        ((android.view.ViewGroup) specs.findViewById(R.id.flowview2)).getChildAt(1).performClick();
        specs.findViewById(R.id.iv_jia).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        texts = ScreenKit.texts(specs);
        assertTrue(texts.toString(), texts.contains("3件") && texts.contains("92.00"));
        specs.findViewById(R.id.tv_ok).performClick();
        assertTrue(specs.isFinishing());
        // One goods is stored, with sp1 at 2 and sp2 at 1 in size order.
        List<com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_DataLine_SearchGood2> chosen =
                com.talvonia.tryshopping.App.apii.getUserSelectRecordList_GHGL2(tag);
        assertEquals(1, chosen.size());
        assertEquals(2, chosen.get(0).xGGiList.size());
        assertEquals("sp2", chosen.get(0).xGGiList.get(1).specId);
        assertEquals(1, chosen.get(0).xGGiList.get(1).userSelectQuantity, 0.001);
        assertEquals(2, chosen.get(0).xGGiList.get(0).userSelectQuantity, 0.001);
    }
}
