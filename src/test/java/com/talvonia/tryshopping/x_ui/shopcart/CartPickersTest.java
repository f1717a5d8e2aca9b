package com.talvonia.tryshopping.x_ui.shopcart;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.ScreenKit;
import com.talvonia.tryshopping.SignedIn;
import com.talvonia.tryshopping.StandInWhenFree;
import com.talvonia.tryshopping.StartRunner;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Bean_PackageBoms_zhuhe_chuxiao;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.fandian.Bean_Content_hblList;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.fandian.Bean_DataLine_FDList;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_DataLine_SearchGood2;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.gwc_detail.Bean_CartItems;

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
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import standin.StandInBackend;

import static com.talvonia.tryshopping.ScreenKit.idleUntil;
import static com.talvonia.tryshopping.ScreenKit.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The cart's pickers: a line's promotion, gifts, stacked promotions, fixed and combined sets, goods added to a combination; lines turned to gifts, line remarks, rates and rebates; a good's labels; a line's attributes; adding a good of one spec or of many from the goods list. */
@RunWith(RobolectricTestRunner.class)
public class CartPickersTest {
    /**
     * All cart endpoints share this prefix, and each request body is looked up under CART plus the
     * endpoint path.
     */
    private static final String CART = "/retail-shoppingcart-front/app/shopping/cart";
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

    /**
     * The pickers must send itemKey K1 and mainSpecId S1 back as itemKey and specId; quantity 1 is
     * also the starting number of sets in the fixed set test.
     */
    private static Bean_CartItems line() {
        Bean_CartItems line = new Bean_CartItems();
        line.itemKey = "K1";
        line.mainSpecId = "S1";
        line.quantity = 1;
        return line;
    }

    /**
     * The page holds two goods, G1 and G2, each with stock 9. The text in more is spliced into
     * each good's object before its closing brace, so it must start with a comma, as in
     * ",\"itemQuantity\":1".
     */
    private static String goods(String more) {
        return "{\"number\":1,\"totalPages\":1,\"content\":[{\"itemName\":\"毛巾\",\"specId\":\"G1\",\"specName\":\"白\",\"unit\":\"条\",\"itemUnit\":\"条\",\"invQty\":9" + more + "},"
                + "{\"itemName\":\"牙刷\",\"specId\":\"G2\",\"specName\":\"软毛\",\"unit\":\"支\",\"itemUnit\":\"支\",\"invQty\":9" + more + "}]}";
    }

    private static void tapIn(Activity screen, int row, int id) {
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so callers
        // lay the screen out or wait on its texts first.
        View view = ScreenKit.list(screen).findViewHolderForAdapterPosition(row).itemView.findViewById(id);
        view.performClick();
        // A click may post work to the main looper, and idling runs that work so the next
        // assertion sees its effect.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void promotionPickerNeedsAChoiceAndChangesTheLinesPlan() throws Exception {
        // P1 is the plan marked current with boolCurrent; P2 has no flag.
        StartRunner.put(folder.getRoot(), CART + "/item/findProductPromotionPlan", "{\"code\":\"200\",\"data\":["
                + "{\"planId\":\"P1\",\"projectId\":\"J1\",\"planName\":\"满100减10\",\"spTypeName\":\"满减\",\"boolCurrent\":true},"
                + "{\"planId\":\"P2\",\"projectId\":\"J2\",\"planName\":\"第二件半价\"}]}");
        SelectShopCartCuXiaoListActivity screen = ScreenKit.open(SelectShopCartCuXiaoListActivity.class, "购物车", "K1", "S1");
        idleUntil(() -> texts(screen).contains("第二件半价"));
        List<String> shown = texts(screen);
        // The screen shows a 不参与促销 choice as well as the answer's two plans.
        assertTrue(shown.toString(), shown.contains("满100减10") && shown.contains("满减") && shown.contains("不参与促销"));

        // Row 1 must map to P2. Submitting sends it, and the screen finishes once the request is
        // done.
        ScreenKit.tapRow(screen, 1);
        screen.findViewById(R.id.tv_submit).performClick();
        idleUntil(() -> screen.isFinishing());

        // The body carries the chosen plan's planId and projectId together with the line's itemKey
        // and spec id, which come from the extras K1 and S1.
        JSONObject sent = new JSONObject(backend.bodies.get(CART + "/item/updatePromotionPlan"));
        assertEquals("P2", sent.getString("planId"));
        assertEquals("J2", sent.getString("projectId"));
        assertEquals("K1", sent.getString("itemKey"));
        assertEquals("S1", sent.getString("specId"));
    }

    @Test
    public void giftPickerKeepsToTheLimitAndSendsTheChosenGifts() throws Exception {
        // The answer's quantity 1 is the gift limit for this line.
        StartRunner.put(folder.getRoot(), CART + "/item/giftList", "{\"code\":\"200\",\"data\":{\"quantity\":1,\"planTitle\":\"买一赠一\",\"itemsPage\":" + goods("") + "}}");
        SelectShopCartGiftOrHGListActivity screen = ScreenKit.open(SelectShopCartGiftOrHGListActivity.class, "赠品", line());
        idleUntil(() -> { ScreenKit.layOut(screen); return texts(screen).contains("牙刷"); });
        assertTrue(texts(screen).toString(), texts(screen).contains("买一赠一"));

        // Adding G2 on row 1 uses up the whole limit, shown as chosen over limit: "1/1件".
        tapIn(screen, 1, R.id.iv_add);
        assertTrue(texts(screen).toString(), texts(screen).contains("1/1件"));
        // A further add on row 0 would make 2 of 1, so it is refused with a toast and not counted.
        tapIn(screen, 0, R.id.iv_add);
        assertEquals("超出可选数.", ShadowToast.getTextOfLatestToast());

        screen.findViewById(R.id.tv_submit).performClick();
        idleUntil(() -> screen.isFinishing());
        // Only G2 is sent, with quantity 1, under the line's itemKey.
        JSONObject sent = new JSONObject(backend.bodies.get(CART + "/item/giftSelection"));
        assertEquals("K1", sent.getString("itemKey"));
        JSONArray chosen = sent.getJSONArray("productList");
        assertEquals(1, chosen.length());
        assertEquals("G2", chosen.getJSONObject(0).getString("specId"));
        assertEquals(1.0, chosen.getJSONObject(0).getDouble("quantity"), 0.001);
    }

    @Test
    public void giftCountTypedOnAChosenRowIsCheckedAsTheNewCount() throws Exception {
        // The limit here is 4, so the counts below stay inside it.
        StartRunner.put(folder.getRoot(), CART + "/item/giftList", "{\"code\":\"200\",\"data\":{\"quantity\":4,\"planTitle\":\"买一赠一\",\"itemsPage\":" + goods("") + "}}");
        SelectShopCartGiftOrHGListActivity screen = ScreenKit.open(SelectShopCartGiftOrHGListActivity.class, "赠品", line());
        idleUntil(() -> { ScreenKit.layOut(screen); return texts(screen).contains("牙刷"); });
        tapIn(screen, 1, R.id.iv_add);
        tapIn(screen, 1, R.id.iv_add);
        // Two adds on row 1 give 2 of 4.
        assertTrue(texts(screen).toString(), texts(screen).contains("2/4件"));

        // Tapping the count opens an editor screen. Its result of 3.0 must replace the count,
        // giving 3/4 and not 2 + 3 = 5, which would be over the limit.
        tapIn(screen, 1, R.id.tv_count);
        Intent editor = shadowOf(screen).getNextStartedActivity();
        shadowOf(screen).receiveResult(editor, Activity.RESULT_OK, new Intent().putExtra("0", 3.0));
        ScreenKit.layOut(screen);
        assertTrue(texts(screen).toString(), texts(screen).contains("3/4件"));
    }

    @Test
    public void stackedPromotionShowsItsLevelsAndOpensTheLevelsGifts() throws Exception {
        // Level L1 needs 2 and already holds one gift good; level L2 needs 5 and holds none.
        StartRunner.put(folder.getRoot(), CART + "/item/promotion/bom/child/gift/list", "{\"code\":\"200\",\"data\":["
                + "{\"planName\":\"满2件赠\",\"levelId\":\"L1\",\"quantity\":2,\"displayGiftButton\":1,\"shopCartItemProducts\":[{\"itemName\":\"毛巾\",\"specId\":\"G1\",\"quantity\":1,\"unit\":\"条\",\"itemUnit\":\"条\"}]},"
                + "{\"planName\":\"满5件赠\",\"levelId\":\"L2\",\"quantity\":5,\"displayGiftButton\":1}]}");
        SelectDieJiaP007P008ForRetailActivity screen = ScreenKit.open(SelectDieJiaP007P008ForRetailActivity.class, "赠品", line());
        idleUntil(() -> { ScreenKit.layOut(screen); return texts(screen).contains("满5件赠"); });
        ScreenKit.layOut(screen);
        List<String> shown = texts(screen);
        // L1's quantity 2 is shown as "[任选2件]", and its gift goods are listed under it.
        assertTrue(shown.toString(), shown.contains("满2件赠") && shown.contains("[任选2件]") && shown.contains("毛巾"));

        // The gift button on row 1 opens the gift picker with "赠品p007" rather than the "赠品" this
        // screen got, and with level id L2 as extra "3".
        tapIn(screen, 1, R.id.layout_qingdan_goPromotion);
        Intent gifts = shadowOf(screen).getNextStartedActivity();
        assertEquals(SelectShopCartGiftOrHGListActivity.class.getName(), gifts.getComponent().getClassName());
        assertEquals("赠品p007", gifts.getStringExtra("0"));
        assertEquals("L2", gifts.getStringExtra("3"));
    }

    @Test
    public void fixedSetSendsItsGoodsAndTheNumberOfSets() throws Exception {
        // Each set holds one 毛巾 and two 牙刷.
        StartRunner.put(folder.getRoot(), CART + "/item/fixedPackage/product", "{\"code\":\"200\",\"data\":{\"planTitle\":\"洗漱套装\",\"suitPrice\":30,\"discouAmount\":5,"
                + "\"itemProducts\":[{\"itemName\":\"毛巾\",\"specId\":\"G1\",\"quantity\":1,\"unit\":\"条\"},{\"itemName\":\"牙刷\",\"specId\":\"G2\",\"quantity\":2,\"unit\":\"支\"}]}}");
        Bean_CartItems line = line();
        // The line is given shopCartItemType 1 and packageUnitPrice 30, and its quantity 1 is the
        // starting number of sets.
        line.shopCartItemType = 1;
        line.packageUnitPrice = 30;
        SelectShopCartGuDingTaocanListActivity screen = ScreenKit.open(SelectShopCartGuDingTaocanListActivity.class, null, line);
        idleUntil(() -> texts(screen).contains("洗漱套装"));
        ScreenKit.layOut(screen);
        assertTrue(texts(screen).toString(), texts(screen).contains("洗漱套装") && texts(screen).contains("2.0件/套"));

        screen.findViewById(R.id.iv_taocanAdd).performClick();
        ScreenKit.layOut(screen);
        // One add raises the sets from 1 to 2, the shown count goes from 2.0 to 4.0, and quantity
        // 2.0 is sent.
        assertTrue(texts(screen).toString(), texts(screen).contains("4.0件/套"));
        screen.findViewById(R.id.tv_submit).performClick();
        idleUntil(() -> screen.isFinishing());
        JSONObject sent = new JSONObject(backend.bodies.get(CART + "/item/fixedPackage/selection"));
        assertEquals("K1", sent.getString("itemKey"));
        assertEquals(2.0, sent.getDouble("quantity"), 0.001);
        // productList keeps the answer's order, so index 1 is G2.
        assertEquals("G2", sent.getJSONArray("productList").getJSONObject(1).getString("specId"));
    }

    @Test
    public void combinedSetOpensAPartAndSendsWhatWasPicked() throws Exception {
        // The set has two parts, B1 and B2, each with quantity 1 and no goods picked yet.
        StartRunner.put(folder.getRoot(), CART + "/item/combinationPackage/bom", "{\"code\":\"200\",\"data\":{\"planTitle\":\"任选两件\",\"suitPrice\":50,"
                + "\"packageBoms\":[{\"bomId\":\"B1\",\"bomName\":\"上衣\",\"quantity\":1,\"isControlQty\":1,\"shopCartItemProducts\":[]},"
                + "{\"bomId\":\"B2\",\"bomName\":\"裤子\",\"quantity\":1,\"isControlQty\":1,\"shopCartItemProducts\":[]}]}}");
        SelectShopCartZhuHeTaocanListActivity screen = ScreenKit.open(SelectShopCartZhuHeTaocanListActivity.class, line());
        idleUntil(() -> texts(screen).contains("裤子"));
        assertTrue(texts(screen).toString(), texts(screen).contains("任选两件"));

        // Row 0 opens the part picker for B1, and its bean travels as extra "1".
        ScreenKit.tapRow(screen, 0);
        Intent part = shadowOf(screen).getNextStartedActivity();
        assertEquals(SelectShopCartZhuheItemActivity.class.getName(), part.getComponent().getClassName());
        assertEquals("B1", ((Bean_PackageBoms_zhuhe_chuxiao) part.getSerializableExtra("1")).bomId);
        // The part screen returns the picked goods as a JSON array string in extra "0", and the
        // set screen must then show them under B1.
        shadowOf(screen).receiveResult(part, Activity.RESULT_OK, new Intent().putExtra("0", "[{\"specId\":\"G1\",\"itemName\":\"T恤\",\"quantity\":1}]"));
        ScreenKit.layOut(screen);
        assertTrue(texts(screen).toString(), texts(screen).contains("T恤"));

        screen.findViewById(R.id.tv_submit).performClick();
        idleUntil(() -> screen.isFinishing());
        JSONObject sent = new JSONObject(backend.bodies.get(CART + "/item/combinationPackage/selection"));
        // Each picked good is sent with the bomId of the part it was picked for.
        JSONObject picked = sent.getJSONArray("productList").getJSONObject(0);
        assertEquals("B1", picked.getString("bomId"));
        assertEquals("G1", picked.getString("specId"));
    }

    @Test
    public void combinedSetPartReturnsThePickedGoods() throws Exception {
        StartRunner.put(folder.getRoot(), CART + "/item/combinationPackage/bom/product", "{\"code\":\"200\",\"data\":{\"shopCartItemProducts\":" + goods("") + "}}");
        Bean_PackageBoms_zhuhe_chuxiao part = new Bean_PackageBoms_zhuhe_chuxiao();
        part.bomId = "B1";
        part.bomName = "上衣";
        part.isControlQty = 1;
        // userQuantity 1 with isControlQty 1 allows one good in total to be picked for this part.
        part.userQuantity = 1;
        SelectShopCartZhuheItemActivity screen = ScreenKit.open(SelectShopCartZhuheItemActivity.class, line(), part);
        idleUntil(() -> { ScreenKit.layOut(screen); return texts(screen).contains("牙刷"); });
        assertTrue(texts(screen).toString(), texts(screen).contains("上衣"));

        // The first add takes G1 up to the part's quantity of 1, so the add on row 1 would go over
        // it and is refused with a toast.
        tapIn(screen, 0, R.id.iv_add);
        tapIn(screen, 1, R.id.iv_add);
        assertEquals("超出可选数量.", ShadowToast.getTextOfLatestToast());
        screen.findViewById(R.id.tv_submit).performClick();
        // Submitting finishes the part screen at once with a result and no request, and that
        // result holds only G1.
        assertTrue(screen.isFinishing());
        JSONArray picked = new JSONArray(shadowOf(screen).getResultIntent().getStringExtra("0"));
        assertEquals(1, picked.length());
        assertEquals("G1", picked.getJSONObject(0).getString("specId"));
    }

    @Test
    public void addToCombinationSendsTheGoodsWithTheirCounts() throws Exception {
        StartRunner.put(folder.getRoot(), CART + "/item/combination/product", "{\"code\":\"200\",\"data\":{\"shopCartItemProducts\":" + goods("") + "}}");
        SelectShopCartZhuheItemAddtoActivity screen = ScreenKit.open(SelectShopCartZhuheItemAddtoActivity.class, line());
        idleUntil(() -> { ScreenKit.layOut(screen); return texts(screen).contains("牙刷"); });

        // Two adds on row 1 give the text "2件" for G2.
        tapIn(screen, 1, R.id.iv_add);
        tapIn(screen, 1, R.id.iv_add);
        assertTrue(texts(screen).toString(), texts(screen).contains("2件"));
        screen.findViewById(R.id.tv_submit).performClick();
        idleUntil(() -> screen.isFinishing());
        JSONObject sent = new JSONObject(backend.bodies.get(CART + "/item/combination/add"));
        assertEquals("K1", sent.getString("itemKey"));
        JSONObject added = sent.getJSONArray("productList").getJSONObject(0);
        assertEquals("G2", added.getString("specId"));
        // The quantity 2.0 goes out together with the good's own itemUnit 支.
        assertEquals(2.0, added.getDouble("quantity"), 0.001);
        assertEquals("支", added.getString("itemUnit"));
    }

    @Test
    public void goodsAllTakenOffACombinationAreSentAsAnEmptyChoice() throws Exception {
        // Each good in the answer has itemQuantity 1, and the line's productSet also holds G2 with
        // 1.
        StartRunner.put(folder.getRoot(), CART + "/item/combination/product", "{\"code\":\"200\",\"data\":{\"shopCartItemProducts\":" + goods(",\"itemQuantity\":1") + "}}");
        Bean_CartItems line = line();
        Bean_DataLine_SearchGood2 had = new Bean_DataLine_SearchGood2();
        had.specId = "G2";
        had.itemQuantity = 1;
        line.productSet = new java.util.ArrayList<>(List.of(had));
        SelectShopCartZhuheItemAddtoActivity screen = ScreenKit.open(SelectShopCartZhuheItemAddtoActivity.class, line);
        idleUntil(() -> { ScreenKit.layOut(screen); return texts(screen).contains("牙刷"); });

        // G2 is taken off on row 1, and then the choice is submitted.
        tapIn(screen, 1, R.id.iv_del);
        screen.findViewById(R.id.tv_submit).performClick();
        idleUntil(() -> screen.isFinishing());
        // The add request must still go out with an empty productList rather than be skipped.
        assertTrue(backend.requests.toString(), backend.bodies.containsKey(CART + "/item/combination/add"));
        assertEquals(0, new JSONObject(backend.bodies.get(CART + "/item/combination/add")).getJSONArray("productList").length());
    }

    /**
     * One cart line, K1, has two products. G2 carries a remark, so the remark test can check that
     * an untouched remark is sent unchanged.
     */
    private static final String LINES = "{\"code\":\"200\",\"data\":{\"cartItems\":[{\"itemKey\":\"K1\",\"products\":["
            + "{\"specId\":\"G1\",\"itemName\":\"毛巾\",\"dealUnitPrice\":10,\"quantity\":2,\"unit\":\"条\"},"
            + "{\"specId\":\"G2\",\"itemName\":\"牙刷\",\"dealUnitPrice\":5,\"quantity\":1,\"unit\":\"支\",\"remark\":\"旧备注\"}]}]}}";

    private static void tapLine(Activity screen, int product) {
        // A cart line's products sit in the inner listviewHang list inside outer row 0, and
        // product is an index into that inner list.
        RecyclerView lines = ScreenKit.list(screen).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.listviewHang);
        ScreenKit.tapRowOf(lines, product);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void linesTurnedToGiftsNeedAChoiceAndAreSent() throws Exception {
        StartRunner.put(folder.getRoot(), CART + "/product", LINES);
        // The screen's extra "转赠品" must also appear among its texts.
        ShopCartHangListActivity screen = ScreenKit.open(ShopCartHangListActivity.class, "转赠品");
        idleUntil(() -> texts(screen).contains("转赠品") && texts(screen).contains("牙刷"));
        ScreenKit.layOut(screen);
        // Quantity 1 with unit 支 is shown as "数量 1支".
        assertTrue(texts(screen).toString(), texts(screen).contains("牙刷") && texts(screen).contains("数量 1支"));

        // Submitting before any product is picked is refused with a toast.
        screen.findViewById(R.id.tv_submit).performClick();
        assertEquals("请选择.", ShadowToast.getTextOfLatestToast());
        tapLine(screen, 1);
        screen.findViewById(R.id.tv_submit).performClick();
        idleUntil(() -> screen.isFinishing());
        // There must be one entry for line K1 whose items hold G2 with customDiscountType 1.
        JSONObject line = new JSONObject(backend.bodies.get(CART + "/item/batchUpdateCustomDiscount")).getJSONArray("itemCustomDiscountList").getJSONObject(0);
        assertEquals("K1", line.getString("itemKey"));
        assertEquals("G2", line.getJSONArray("items").getJSONObject(0).getString("specId"));
        assertEquals(1, line.getJSONArray("items").getJSONObject(0).getInt("customDiscountType"));
    }

    @Test
    public void lineRemarkTypedInThePopupIsSent() throws Exception {
        StartRunner.put(folder.getRoot(), CART + "/product", LINES);
        ShopCartHangListActivity screen = ScreenKit.open(ShopCartHangListActivity.class, "行备注");
        idleUntil(() -> texts(screen).contains("旧备注"));
        ScreenKit.layOut(screen);
        assertTrue(texts(screen).toString(), texts(screen).contains("旧备注"));

        // Tapping product 0 opens a remark popup, which is found through the application shadow's
        // latest popup window.
        tapLine(screen, 0);
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((EditText) pop.findViewById(R.id.et_pop_remark)).setText("送礼包装");
        pop.findViewById(R.id.tv_pop_ok).performClick();
        screen.findViewById(R.id.tv_submit).performClick();
        idleUntil(() -> screen.isFinishing());
        // The line's entry lists both products in order: G1 with the typed remark, and G2 still
        // with its old one.
        JSONArray items = new JSONObject(backend.bodies.get(CART + "/item/batchUpdateItemRemark")).getJSONArray("productRemarks").getJSONObject(0).getJSONArray("items");
        assertEquals("送礼包装", items.getJSONObject(0).getString("remark"));
        assertEquals("旧备注", items.getJSONObject(1).getString("remark"));
    }

    @Test
    public void rateAndRebatePickersReturnTheTappedRow() throws Exception {
        // There are two rates, 1.5 and 2; the line below names R1 as its current rate through
        // redoubledId.
        StartRunner.put(folder.getRoot(), "/retail-order-front/app/config/mallRedoubled/get", "{\"code\":\"200\",\"data\":{\"commonDatas\":{\"pageIndex\":1,\"pageCount\":1,"
                + "\"content\":[{\"id\":\"R1\",\"value\":1.5},{\"id\":\"R2\",\"value\":2}]}}}");
        // There are two rebate types, F1 and F2.
        StartRunner.put(folder.getRoot(), "/retail-order-front/app/config/commonData/list", "{\"ResultInt\":0,\"PageIndex\":1,\"PageCount\":1,"
                + "\"DataLine\":[{\"fid\":\"F1\",\"ckey\":\"返5%\",\"cvalue\":\"5\"},{\"fid\":\"F2\",\"ckey\":\"返10%\",\"cvalue\":\"10\"}]}");
        StartRunner.put(folder.getRoot(), CART + "/product", "{\"code\":\"200\",\"data\":{\"cartItems\":[{\"itemKey\":\"K1\",\"products\":["
                + "{\"specId\":\"G1\",\"itemName\":\"毛巾\",\"dealUnitPrice\":10,\"quantity\":2,\"redoubled\":{\"redoubledId\":\"R1\",\"redoubledIdValue\":\"1.5\",\"redoubledMoney\":-1}}]}]}}");
        ShopCartHangListActivity hang = ScreenKit.open(ShopCartHangListActivity.class, "返点/换倍");
        // The test waits for the list to have children and for the good's name, so that row 0 can
        // be tapped.
        idleUntil(() -> ScreenKit.list(hang).getChildCount() > 0 && texts(hang).contains("毛巾"));
        // Tapping the rate view on row 0 starts the rate picker, which is then built from that
        // intent.
        tapIn(hang, 0, R.id.tv_hbl);
        Intent pick = ScreenKit.delivered(shadowOf(hang).getNextStartedActivity());
        SelectHBLListActivity rates = Robolectric.buildActivity(SelectHBLListActivity.class, pick).setup().get();
        // The rate value 2 is shown as "2.0".
        idleUntil(() -> texts(rates).contains("2.0"));
        // Row 0, R1, must be marked current because the line's redoubledId is R1.
        assertEquals(View.VISIBLE, ScreenKit.list(rates).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_currentSelect).getVisibility());
        ScreenKit.tapRow(rates, 1);
        // Tapping row 1 returns the bean for R2 in extra "0" of the result intent.
        assertEquals("R2", ((Bean_Content_hblList) shadowOf(rates).getResultIntent().getSerializableExtra("0")).id);

        // The rebate picker is opened with an empty good, and tapping row 0 must return F1.
        SelectFDTypeListActivity rebates = ScreenKit.open(SelectFDTypeListActivity.class, new Bean_DataLine_SearchGood2());
        idleUntil(() -> texts(rebates).contains("返10%"));
        ScreenKit.tapRow(rebates, 0);
        assertEquals("F1", ((Bean_DataLine_FDList) shadowOf(rebates).getResultIntent().getSerializableExtra("0")).fid);
    }

    @Test
    public void labelsChosenForAGoodAreAddedToTheCart() throws Exception {
        // Group 温度 has mustSelect 1 and takes one label. Group 加料 takes several, and 珍珠 adds a
        // label price of 2.
        StartRunner.put(folder.getRoot(), "/product-manager/app/Product/label/group", "{\"code\":\"200\",\"data\":["
                + "{\"labelGroupName\":\"温度\",\"mustSelect\":1,\"isMultiple\":0,\"labels\":[{\"fid\":\"L1\",\"labelName\":\"热\"},{\"fid\":\"L2\",\"labelName\":\"冰\"}]},"
                + "{\"labelGroupName\":\"加料\",\"isMultiple\":1,\"labels\":[{\"fid\":\"L3\",\"labelName\":\"珍珠\",\"isLabelPrice\":1,\"labelPrice\":2},{\"fid\":\"L4\",\"labelName\":\"椰果\"}]}]}");
        // The extras are the caller tag, item id I1, base price 10.0 and a spec JSON whose specId
        // S1 must be sent.
        Tags2Activity screen = ScreenKit.open(Tags2Activity.class, "shopcarList", "I1", 10.0, "{\"specId\":\"S1\",\"itemUnit\":\"杯\"}");
        idleUntil(() -> texts(screen).contains("加料"));
        ScreenKit.layOut(screen);
        // A priced label shows its price in brackets, as "珍珠(¥2)", and the must-select group is
        // marked "(必选)".
        assertTrue(texts(screen).toString(), texts(screen).contains("珍珠(¥2)") && texts(screen).contains("(必选)") && texts(screen).contains("热"));

        // After the first 温度 label is tapped, submitting is refused with the toast for that group.
        tapLabel(screen, 0, 0);
        screen.findViewById(R.id.tv_submit).performClick();
        assertEquals("请至少选择一个温度", ShadowToast.getTextOfLatestToast());
        // Picking 冰 (L2) and 珍珠 (L3) shows the names joined as "冰,珍珠" and a price of 10 + 2 =
        // 12.00.
        tapLabel(screen, 0, 1);
        tapLabel(screen, 1, 0);
        assertTrue(texts(screen).toString(), texts(screen).contains("冰,珍珠") && texts(screen).contains("12.00"));
        // The plus button raises the quantity to 2, which is sent as 2.0 with the labels in group
        // order, L2 then L3.
        screen.findViewById(R.id.iv_add).performClick();
        screen.findViewById(R.id.tv_submit).performClick();
        idleUntil(() -> screen.isFinishing());
        JSONObject added = new JSONObject(backend.bodies.get(CART + "/item/addShopCartItem"));
        assertEquals("S1", added.getString("specId"));
        assertEquals(2.0, added.getDouble("quantity"), 0.001);
        assertEquals("L2", added.getJSONArray("labels").getJSONObject(0).getString("labelId"));
        assertEquals("L3", added.getJSONArray("labels").getJSONObject(1).getString("labelId"));
    }

    @Test
    public void labelsChosenFromTheGiftListAreAddedToTheCart() throws Exception {
        StartRunner.put(folder.getRoot(), "/product-manager/app/Product/label/group", "{\"code\":\"200\",\"data\":["
                + "{\"labelGroupName\":\"温度\",\"mustSelect\":1,\"isMultiple\":0,\"labels\":[{\"fid\":\"L1\",\"labelName\":\"热\"}]}]}");
        // With this caller tag and one must-select label, submitting with no tap must still add
        // the good to the cart with L1.
        Tags2Activity screen = ScreenKit.open(Tags2Activity.class, "SelectShopCartGiftOrHGListActivity", "I1", 10.0, "{\"specId\":\"S1\",\"itemUnit\":\"杯\"}");
        idleUntil(() -> texts(screen).contains("温度"));
        screen.findViewById(R.id.tv_submit).performClick();
        idleUntil(() -> screen.isFinishing());
        JSONObject added = new JSONObject(backend.bodies.get(CART + "/item/addShopCartItem"));
        assertEquals("S1", added.getString("specId"));
        assertEquals("L1", added.getJSONArray("labels").getJSONObject(0).getString("labelId"));
    }

    private static void tapLabel(Activity screen, int group, int label) {
        ScreenKit.layOut(screen);
        // A group's labels are the child views of that group row's taglistview, and label is an
        // index into them.
        android.view.ViewGroup flow = ScreenKit.list(screen).findViewHolderForAdapterPosition(group).itemView.findViewById(R.id.taglistview);
        flow.getChildAt(label).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void lineAttributesNeedTheRequiredOnesAndAreSentWithTheRemark() throws Exception {
        // The two label names must show joined by a full-width comma.
        StartRunner.put(folder.getRoot(), "/product/queryLabelNameByItemId", "{\"code\":\"200\",\"data\":[\"新品\",\"热卖\"]}");
        // The good is built from JSON so that attrs fills the bean's list; A1 is required and has
        // valueType 0.
        Bean_DataLine_SearchGood2 good = hyl.xsdk.sdk.api.android.utils.json.XJsonUtils.json2Obj(
                "{\"itemKey\":\"K1\",\"specId\":\"S1\",\"itemId\":\"I1\",\"itemName\":\"T恤\",\"remark\":\"旧备注\","
                + "\"attrs\":[{\"alias\":\"尺码\",\"attrId\":\"A1\",\"isRequired\":1,\"valueType\":0}]}", Bean_DataLine_SearchGood2.class);
        EditItemAttrActivity screen = ScreenKit.open(EditItemAttrActivity.class, "TAG_Add_New_XiaDan_XiaoShou", good, 0);
        idleUntil(() -> { ScreenKit.layOut(screen); return texts(screen).contains("新品，热卖"); });
        ScreenKit.layOut(screen);
        assertTrue(texts(screen).toString(), texts(screen).contains("尺码") && texts(screen).contains("旧备注"));

        // Submitting while the required attribute is blank is refused with a toast.
        screen.findViewById(R.id.tv_submit).performClick();
        assertEquals("请把必填属性填写完整", ShadowToast.getTextOfLatestToast());
        // Tapping attribute row 0 opens a text popup, and typing XL there and confirming fills the
        // attribute.
        ScreenKit.tapRow(screen, 0);
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((EditText) pop.findViewById(R.id.et_pop_remark)).setText("XL");
        pop.findViewById(R.id.tv_pop_ok).performClick();
        screen.findViewById(R.id.tv_submit).performClick();
        idleUntil(() -> screen.isFinishing());
        // The request must carry itemKey K1, the old remark unchanged, and attribute A1 with value
        // XL.
        JSONObject sent = new JSONObject(backend.bodies.get(CART + "/item/updateItemAttrs"));
        assertEquals("K1", sent.getString("itemKey"));
        assertEquals("旧备注", sent.getString("remark"));
        assertEquals("A1", sent.getJSONArray("attrs").getJSONObject(0).getString("attrId"));
        assertEquals("XL", sent.getJSONArray("attrs").getJSONObject(0).getString("value"));
    }

    @Test
    public void oneSpecGoodIsAddedInTheChosenUnit() throws Exception {
        // There are two units, 瓶 at rate 1 and 箱 at rate 12, and one spec, S1, counted in 瓶.
        StartRunner.put(folder.getRoot(), "/product-front/app/Product/GetProductDetail", "{\"ResultInt\":0,"
                + "\"unitList\":[{\"unitId\":\"U1\",\"unitName\":\"瓶\",\"unitRate\":1},{\"unitId\":\"U2\",\"unitName\":\"箱\",\"unitRate\":12}],"
                + "\"specList\":[{\"specId\":\"S1\",\"itemUnit\":\"瓶\",\"newShopCartUnitQty\":0}]}");
        AddGoodsItemRightListViewItem_xdsy_0_Activity screen = ScreenKit.open(AddGoodsItemRightListViewItem_xdsy_0_Activity.class, "TAG_Add_New_XiaDan_XiaoShou",
                "{\"itemId\":\"I1\",\"specId\":\"S1\",\"itemName\":\"可乐\",\"dealPrice\":3,\"unit\":\"瓶\",\"isBom\":\"0\"}");
        // the detail's answer brings the units and shows the spec's unit
        idleUntil(() -> texts(screen).contains("瓶"));
        // dealPrice 3 is shown as "¥ 3.0".
        assertTrue(texts(screen).toString(), texts(screen).contains("可乐") && texts(screen).contains("¥ 3.0"));

        // The unit row opens a popup list. An AbsListView has no children until it is laid out,
        // hence the 600 by 600 measure and layout.
        screen.findViewById(R.id.layout_unit).performClick();
        android.widget.AbsListView units = ScreenKit.listView(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView());
        units.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        units.layout(0, 0, 600, 600);
        // Child 1 is 箱.
        units.getChildAt(1).performClick();
        ((EditText) screen.findViewById(R.id.et_count)).setText("2");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // 2 箱 at rate 12 is 24瓶, and 24 × 3 = 72.00.
        assertTrue(texts(screen).toString(), texts(screen).contains("24瓶") && texts(screen).contains("72.00"));
        screen.findViewById(R.id.tv_ok).performClick();
        idleUntil(() -> screen.isFinishing());
        JSONObject added = new JSONObject(backend.bodies.get(CART + "/item/addShopCartItem"));
        assertEquals("S1", added.getString("specId"));
        assertEquals(2.0, added.getDouble("quantity"), 0.001);
        // The quantity is sent in the chosen unit: 2.0 with 箱, not 24 with 瓶.
        assertEquals("箱", added.getString("itemUnit"));
    }

    @Test
    public void goodWithoutUnitsTakesALonePointAsZeroAndIsAddedInItsOwnUnit() throws Exception {
        // This answer has no units and no specs.
        StartRunner.put(folder.getRoot(), "/product-front/app/Product/GetProductDetail", "{\"ResultInt\":0}");
        AddGoodsItemRightListViewItem_xdsy_0_Activity screen = ScreenKit.open(AddGoodsItemRightListViewItem_xdsy_0_Activity.class, "TAG_Add_New_XiaDan_XiaoShou",
                "{\"itemId\":\"I1\",\"specId\":\"S1\",\"itemName\":\"可乐\",\"dealPrice\":3,\"unit\":\"瓶\",\"isBom\":\"0\"}");
        // Nothing new appears on screen when this answer arrives, so the test waits for the
        // request and for no requests in flight instead of for a text.
        idleUntil(() -> backend.bodies.containsKey("/product-front/app/Product/GetProductDetail") && StandInWhenFree.inFlight() == 0);
        // With no unit list, the unit stays the good's own 瓶.
        assertEquals("瓶", ((android.widget.TextView) screen.findViewById(R.id.tv_userUnit)).getText().toString());

        ((EditText) screen.findViewById(R.id.et_count)).setText(".");
        // A lone "." counts as 0, so the plus button makes it 1.
        screen.findViewById(R.id.iv_jia).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("1", ((EditText) screen.findViewById(R.id.et_count)).getText().toString());
        screen.findViewById(R.id.tv_ok).performClick();
        idleUntil(() -> screen.isFinishing());
        JSONObject added = new JSONObject(backend.bodies.get(CART + "/item/addShopCartItem"));
        assertEquals(1.0, added.getDouble("quantity"), 0.001);
        assertEquals("瓶", added.getString("itemUnit"));
    }

    @Test
    public void manySpecGoodNeedsACountAndSendsEachChosenSpec() throws Exception {
        // The one colour, 红, has sizes S (price 50, stock 5) and M (price 55, stock 3).
        StartRunner.put(folder.getRoot(), "/product-front/app/Product/GetProductDetail", "{\"ResultInt\":0,\"sEsField01\":\"颜色\",\"sEsField02\":\"尺码\","
                + "\"unitList\":[{\"unitId\":\"U1\",\"unitName\":\"件\",\"unitRate\":1}],"
                + "\"specList\":[{\"specId\":\"S-RS\",\"colourId\":\"C1\",\"sizeId\":\"Z1\"},{\"specId\":\"S-RM\",\"colourId\":\"C1\",\"sizeId\":\"Z2\"}],"
                + "\"itemColours\":[{\"colourId\":\"C1\",\"colourName\":\"红\",\"itemSize\":["
                + "{\"sizeId\":\"Z1\",\"sizeName\":\"S\",\"specId\":\"S-RS\",\"dealPrice\":50,\"specInv\":5},"
                + "{\"sizeId\":\"Z2\",\"sizeName\":\"M\",\"specId\":\"S-RM\",\"dealPrice\":55,\"specInv\":3}]}]}");
        AddGoodsItemRightListViewItem_xdsy_1_Activity screen = ScreenKit.open(AddGoodsItemRightListViewItem_xdsy_1_Activity.class, "TAG_Add_New_XiaDan_XiaoShou",
                "{\"itemId\":\"I1\",\"itemName\":\"T恤\",\"unit\":\"件\",\"isBom\":\"0\"}");
        // The first size's price, 50, is shown as "¥ 50.0".
        idleUntil(() -> texts(screen).contains("¥ 50.0"));
        assertTrue(texts(screen).toString(), texts(screen).contains("红") && texts(screen).contains("M") && texts(screen).contains("尺码"));

        // Submitting before any spec has a count is refused with a toast.
        screen.findViewById(R.id.tv_ok).performClick();
        assertEquals("请添加规格数量", ShadowToast.getTextOfLatestToast());
        android.view.ViewGroup sizes = screen.findViewById(R.id.flowview2);
        // Child 1 of the size flow is M.
        sizes.getChildAt(1).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        screen.findViewById(R.id.iv_jia).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        screen.findViewById(R.id.iv_jia).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ScreenKit.layOut(screen);
        // Two plus taps give 2 of M, shown as "红 M" with 2 × 55 = ¥110.00.
        assertTrue(texts(screen).toString(), texts(screen).contains("红 M") && texts(screen).contains("¥110.00"));
        screen.findViewById(R.id.tv_ok).performClick();
        idleUntil(() -> screen.isFinishing());
        // Only the spec with a count, S-RM, is sent, with quantity 2.0, through
        // commonUpdateItemQuantity.
        JSONObject line = new JSONObject(backend.bodies.get(CART + "/item/commonUpdateItemQuantity")).getJSONArray("updateRequestList").getJSONObject(0);
        assertEquals("S-RM", line.getString("specId"));
        assertEquals(2.0, line.getDouble("quantity"), 0.001);
    }
}
