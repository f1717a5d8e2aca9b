/*
 * Drives the purchasing screens through Robolectric against a local backend that the ScreenKit
 * helper starts in a temporary folder. Each test stores canned JSON replies per request path with
 * StartRunner.put, builds an activity, and chains screens by feeding each started Intent into the
 * next buildActivity call. It then checks the shown texts, the request bodies the backend recorded
 * per path, and the next started activity. The permission codes saved under "funs" decide which
 * title-bar menu rows exist, so they must be set before the screen is built.
 */
package com.talvonia.tryshopping.x_ui.caigou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.ScreenKit;
import com.talvonia.tryshopping.SignedIn;
import com.talvonia.tryshopping.StartRunner;
import com.talvonia.tryshopping.util.PreferenceUtil;
import com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.goodlist.AddGoodsItemRightListViewItem_baojia_0_Activity;
import com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.goodlist.GoodsLists_DingHuoTuiHuoActivity;
import com.talvonia.tryshopping.xsdkoperation.entity.caigou.Bean_gysItem;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_DataLine_SearchGood2;
import com.talvonia.tryshopping.xsdkoperation.entity.caigou.caigoutuihuo.Bean_PurchaseReturn_caigoutuihuoOrderDetail;

import hyl.xsdk.sdk.api.android.utils.XSharePreferencesUtils;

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

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import standin.StandInBackend;

/** Purchasing: purchase returns, from the list or another order, to their confirmation. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h3000dp")
public class CaigouJobsTest {
    /**
     * Request path of the return detail call; the tests use it both to store the canned reply and
     * to read back the body the screen sent.
     */
    private static final String RETURN_DETAIL = "/core/app/b2b/purchaseReturn/detail";

    /**
     * Gives each test its own root folder, where StartRunner.put stores replies and the backend is
     * started, so replies from one test do not reach the next.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * Holds the backend started in setUp; bodies maps a request path to the latest JSON body sent
     * there, and requests counts every call.
     */
    private StandInBackend backend;

    @Before
    public void setUp() throws Exception {
        SignedIn.asGuide("tester");
        // With this flag on, the goods screens show purchase prices; the amount checks such as
        // 15.00 and 13.50 below depend on it.
        XSharePreferencesUtils.saveBoolean("SP_isShowGoodItemPriceForCaigou", true);
        // Grants the permission codes the return screens check; which menu rows exist, and so the
        // positions tapMenu uses, follow from this list.
        PreferenceUtil.setString("funs", "[{\"funCode\":\"supply:purchase:return:confirm\"},{\"funCode\":\"supply:purchase:return:close\"}]");
        backend = ScreenKit.backend(folder.getRoot());
    }

    @After
    public void tearDown() {
        // Stops the backend after every test, including failing ones, so the next test can start a
        // fresh one.
        backend.stop();
    }

    /** Opens the title bar's menu and taps its row at position. */
    private static void tapMenu(Activity activity, int position) {
        activity.findViewById(R.id.x_titlebar_right_iv).performClick();
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ScreenKit.tapRowOf(ScreenKit.recycler(pop.getContentView()), position);
    }

    private static String returnDetail(String status) {
        // Builds the detail reply for return R7 (CT007) with its status set by the caller. It has
        // two lines: ri1 at 3 × 5 and ri2 at 2 × 8, so totals are 5 pieces and 15 + 16 = 31. Other
        // tests patch the result with String.replace on exact fragments such as
        // "\"itemQuantity\":3", so changing this text's spacing or field order would make those
        // replacements stop matching.
        return "{\"ResultInt\":0,\"PageIndex\":1,\"PageCount\":1,\"TotalCount\":2,\"purchaseReturn\":{\"purchaseReturnId\":\"R7\","
                + "\"purchaseReturnNo\":\"CT007\",\"purchaseReturnStatus\":\"" + status + "\",\"purchaseReturnStatusName\":\"待退货\","
                + "\"supName\":\"丁供应商\",\"whsName\":\"主仓\",\"purchaseReturnTypeName\":\"质量退货\",\"totalQuantity\":5,\"totalMoney\":31},"
                + "\"purchaseReturnItem\":[{\"purchaseReturnItemId\":\"ri1\",\"itemName\":\"胶水\",\"itemUnit\":\"瓶\",\"unit\":\"瓶\",\"unitRate\":1,"
                + "\"purchasePrice\":\"5\",\"itemQuantity\":3,\"quantity\":3},{\"purchaseReturnItemId\":\"ri2\",\"itemName\":\"胶带\",\"itemUnit\":\"卷\","
                + "\"unit\":\"卷\",\"unitRate\":1,\"purchasePrice\":\"8\",\"itemQuantity\":2,\"quantity\":2}]}";
    }

    @Test
    public void showsAPurchaseOrderOpensItsReturnAndReceiptAndCancelsIt() throws Exception {
        // Replaces the setUp permissions with the receipt amount and cancel codes; the menu
        // positions 1 and 2 tapped below depend on exactly this set.
        PreferenceUtil.setString("funs", "[{\"funCode\":\"amount:b2b:purchasereceipt:btn\"},{\"funCode\":\"Cancel:b2b:purchasereceipt\"}]");
        StartRunner.put(folder.getRoot(), "/core/app/GoodsIn/Order/Detail", "{\"ResultInt\":0,\"PageIndex\":1,\"PageCount\":1,\"totalCount\":2,"
                + "\"orderData\":{\"status\":\"YO\",\"statusName\":\"待收货\",\"orderNo\":\"CG009\",\"typeName\":\"普通采购\",\"whsName\":\"主仓\","
                + "\"supplierName\":\"甲供应商\",\"totalQuantity\":3,\"totalMoney\":20,\"items\":[{\"itemName\":\"螺丝\",\"itemUnit\":\"盒\",\"unit\":\"盒\","
                + "\"itemQuantity\":2,\"quantity\":2,\"dealPrice\":5},{\"itemName\":\"钉子\",\"itemUnit\":\"盒\",\"unit\":\"盒\",\"itemQuantity\":1,"
                + "\"quantity\":1,\"dealPrice\":10}]},\"sourceOrder\":[{\"orderTypeName\":\"采购退货单\",\"orderNo\":\"CT007\",\"orderType\":\"PurchaseReturn\","
                + "\"orderId\":\"R7\",\"createDate\":\"2024-08-02 10:00:00\"}],\"acceptRecords\":[{\"modifyName\":\"周八\",\"statusName\":\"已受理\","
                + "\"modifyDate\":\"2024-08-03\"},{\"modifyName\":\"吴九\",\"statusName\":\"已提交\",\"modifyDate\":\"2024-08-01\",\"remark\":\"请尽快\"}]}");
        Activity detail = Robolectric.buildActivity(CaigouOrderDetailActivity.class, new Intent().putExtra("0", "P9")).setup().get();
        // Keys the wait on the second line's name, so both item rows are on screen before the
        // checks run.
        List<String> texts = ScreenKit.shown(detail, "钉子");
        assertTrue(texts.toString(), texts.contains("CG009"));
        assertTrue(texts.toString(), texts.contains("螺丝"));
        // The linked order shows as the type name, the number in brackets, three spaces, then only
        // the day of createDate.
        assertTrue(texts.toString(), texts.contains("采购退货单(CT007)   2024-08-02"));
        // Status YO with the name "待收货" must not be shown as the received status.
        assertFalse(texts.toString(), texts.contains("已收货"));
        // The detail screen passes its Intent extra "0" as orderId in the request body.
        assertEquals("P9", new JSONObject(backend.bodies.get("/core/app/GoodsIn/Order/Detail")).getString("orderId"));
        assertTrue(texts.toString(), texts.contains("周八"));
        // Tapping the accept info block opens the full record list; that Intent is then used to
        // build the list screen.
        detail.findViewById(R.id.layout_slInfo).performClick();
        Intent accepts = shadowOf(detail).getNextStartedActivity();
        assertEquals(CaigouAcceptListActivity.class.getName(), accepts.getComponent().getClassName());
        Activity acceptList = Robolectric.buildActivity(CaigouAcceptListActivity.class, accepts).setup().get();
        texts = ScreenKit.shown(acceptList, "吴九");
        assertTrue(texts.toString(), texts.contains("请尽快"));
        // The record without a remark is expected to show "无" in its remark place.
        assertTrue(texts.toString(), texts.contains("无"));

        ListView related = detail.findViewById(R.id.listview_guanlian);
        // The only linked row opens the return detail with that order's orderId R7 as extra "0".
        related.getChildAt(0).performClick();
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(CaiGouTuiHuoOrderDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("R7", next.getStringExtra("0"));

        // With the two granted codes, menu row 1 opens the receive screen and passes this order's
        // id as extra "1".
        tapMenu(detail, 1);
        next = shadowOf(detail).getNextStartedActivity();
        assertEquals(CaiGouOrderDetailShouHuoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("P9", next.getStringExtra("1"));

        tapMenu(detail, 2);
        next = shadowOf(detail).getNextStartedActivity();
        // The result from the activity opened by menu row 2 carries the cancel remark as extra
        // "0"; the screen then sends it asynchronously, so the test waits until the cancel path
        // appears in the recorded bodies.
        shadowOf(detail).receiveResult(next, Activity.RESULT_OK, new Intent().putExtra("0", "不要了"));
        ScreenKit.idleUntil(() -> backend.bodies.containsKey("/core/app/GoodsIn/Order/Cancel"));
        assertEquals("不要了", new JSONObject(backend.bodies.get("/core/app/GoodsIn/Order/Cancel")).getString("remark"));
    }

    @Test
    public void returnsGoodsOfAReceiptFromTheReceiptList() throws Exception {
        PreferenceUtil.setString("funs", "[{\"funCode\":\"amount:b2b:purchasereturn:btn\"}]");
        StartRunner.put(folder.getRoot(), "/core/app/b2b/purchase/list", "{\"ResultInt\":0,\"PageIndex\":1,\"PageCount\":1,\"DataLine\":["
                + "{\"purchaseId\":\"S1\",\"purchaseNo\":\"SH001\",\"purchaseStatusName\":\"已收货\",\"supName\":\"甲供应商\"},"
                + "{\"purchaseId\":\"S2\",\"purchaseNo\":\"SH002\",\"purchaseStatusName\":\"草稿\",\"supName\":\"乙供应商\"}]}");
        StartRunner.put(folder.getRoot(), "/core/app/b2b/purchase/detail", "{\"ResultInt\":0,\"PageIndex\":1,\"PageCount\":1,\"TotalCount\":2,"
                + "\"purchase\":{\"purchaseId\":\"S1\",\"purchaseNo\":\"SH001\",\"purchaseStatus\":\"YS\",\"purchaseStatusName\":\"已收货\","
                + "\"supName\":\"甲供应商\",\"whsName\":\"主仓\",\"remark\":\"到货\"},\"purchaseItem\":[{\"purchaseItemId\":\"pi1\",\"itemName\":\"螺丝\","
                + "\"itemUnit\":\"盒\",\"unit\":\"盒\",\"unitRate\":1,\"purchasePrice\":\"5\",\"itemQuantity\":4,\"quantity\":4,\"returnQty\":1},"
                + "{\"purchaseItemId\":\"pi2\",\"itemName\":\"钉子\",\"itemUnit\":\"盒\",\"unit\":\"盒\",\"unitRate\":1,\"purchasePrice\":\"2\","
                + "\"itemQuantity\":3,\"quantity\":3,\"returnQty\":3}]}");
        StartRunner.put(folder.getRoot(), "/core/app/System/AppCodes", "{\"ResultInt\":0,\"DataLine\":[{\"code\":\"Q1\",\"content\":\"质量退货\"},{\"code\":\"Q2\",\"content\":\"多发退货\"}]}");
        // The list reply holds SH001 and SH002; waiting on the second number makes sure both rows
        // are present before tapping row 0.
        Activity list = Robolectric.buildActivity(CaiGouShouHuoListActivity.class, new Intent()).setup().get();
        List<String> texts = ScreenKit.shown(list, "SH002");
        assertTrue(texts.toString(), texts.contains("SH001"));
        ScreenKit.tapRow(list, 0);
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(CaiGouShouHuoOrderDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("S1", next.getStringExtra("0"));

        Activity detail = Robolectric.buildActivity(CaiGouShouHuoOrderDetailActivity.class, next).setup().get();
        texts = ScreenKit.shown(detail, "钉子");
        assertTrue(texts.toString(), texts.contains("SH001"));
        assertTrue(texts.toString(), texts.contains("螺丝"));
        // Menu row 0 is the return action; it needs the amount:b2b:purchasereturn:btn code granted
        // just above.
        tapMenu(detail, 0);
        next = shadowOf(detail).getNextStartedActivity();
        assertEquals(CaiGouShouHuoOrderDetailTuiHuoActivity.class.getName(), next.getComponent().getClassName());

        Activity back = Robolectric.buildActivity(CaiGouShouHuoOrderDetailTuiHuoActivity.class, next).setup().get();
        // The return reason list comes from the AppCodes reply, and the first code, Q1 with
        // "质量退货", is expected as the default.
        ScreenKit.shown(back, "质量退货");
        texts = ScreenKit.shown(back, "钉子");
        assertTrue(texts.toString(), texts.contains("质量退货"));
        // 15.00 is the returnable 3 of pi1 times its price 5, with two decimals.
        assertTrue(texts.toString(), texts.contains("15.00"));
        ((EditText) back.findViewById(R.id.et_remark)).setText("有破损");
        back.findViewById(R.id.tv_submit).performClick();
        // Submitting posts the refund and then starts the receipt list, so waiting for a started
        // activity also means the refund body has been recorded.
        ScreenKit.idleUntil(() -> shadowOf(back).peekNextStartedActivity() != null);
        JSONObject sent = new JSONObject(backend.bodies.get("/core/app/b2b/purchase/refund"));
        assertEquals("S1", sent.getString("purchaseId"));
        assertEquals("Q1", sent.getString("purchaseReturnType"));
        assertEquals("有破损", sent.getString("remark"));
        JSONArray items = sent.getJSONArray("itemList");
        assertEquals(1, items.length());
        assertEquals("pi1", items.getJSONObject(0).getString("purchaseItemId"));
        // The sent quantity is the remaining 3 (4 received minus 1 returned), not the received 4.
        assertEquals(3, items.getJSONObject(0).getDouble("quantity"), 0.001);
        assertEquals(CaiGouShouHuoListActivity.class.getName(), shadowOf(back).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void addsAPurchaseOrderWithASupplierAndPickedGoods() throws Exception {
        // The tag extra tells the shared order screen to act as a new purchase order; the goods it
        // picks and shows are keyed to that tag.
        String tag = "TAG_Add_New_CaiGouOrder";
        StartRunner.put(folder.getRoot(), "/core/app/System/AppCodes", "{\"ResultInt\":0,\"DataLine\":[{\"code\":\"PT1\",\"content\":\"普通采购\"}]}");
        // Both goods replies use the code and data shape, not the ResultInt shape the other
        // purchasing paths use.
        StartRunner.put(folder.getRoot(), "/b2b/supplier/product/status/get", "{\"code\":\"200\",\"data\":{\"status\":0}}");
        StartRunner.put(folder.getRoot(), "/core/app/b2b/product/types", "{\"ResultInt\":0,\"DataLine\":[{\"typeName\":\"五金\",\"typeList\":"
                + "[{\"typeName\":\"紧固件\",\"fCode\":\"W01\"}]}]}");
        StartRunner.put(folder.getRoot(), "/product-front/product/itemSearch/search", "{\"code\":\"200\",\"data\":{\"itemList\":{\"pageIndex\":1,"
                + "\"pageCount\":1,\"content\":[{\"itemId\":\"m1\",\"specId\":\"s1\",\"itemName\":\"螺丝\",\"specType\":0,\"dealPrice\":5,\"unit\":\"盒\","
                + "\"unitList\":[{\"unitName\":\"盒\",\"unit\":\"盒\",\"unitRate\":1}]},"
                + "{\"itemId\":\"m2\",\"specId\":\"s2\",\"itemName\":\"钉子\",\"specType\":0,\"dealPrice\":2,\"unit\":\"盒\"}]}}}");
        StartRunner.put(folder.getRoot(), "/core/app/product/detail", "{\"code\":\"200\",\"mitemData\":{\"specList\":[{\"availableUnits\":"
                + "[{\"unitName\":\"盒\",\"unit\":\"盒\",\"unitRate\":1}]}]}}");
        StartRunner.put(folder.getRoot(), "/product/getPurchasePrice", "{\"code\":\"200\",\"data\":[{\"itemUnit\":\"盒\",\"purchasePrice\":4.5}]}");
        Activity order = Robolectric.buildActivity(NewCaiGou_SH_TH_OrderActivity.class, new Intent().putExtra("0", tag)).setup().get();
        ScreenKit.shown(order, "普通采购");
        order.findViewById(R.id.iv_selectGoods).performClick();
        // The goods picker is blocked with this toast while no supplier is set.
        assertEquals("请先选择供应商", ShadowToast.getTextOfLatestToast());

        order.findViewById(R.id.layout_gys).performClick();
        Intent pick = shadowOf(order).getNextStartedActivity();
        Bean_gysItem supplier = new Bean_gysItem();
        supplier.supplierId = "G5";
        supplier.supName = "庚供应商";
        // Feeds a supplier object back as the picker's result under extra "0", the way the
        // supplier list screen is expected to return it.
        shadowOf(order).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("0", supplier));
        ScreenKit.shown(order, "庚供应商");
        order.findViewById(R.id.iv_selectGoods).performClick();
        Intent goods = shadowOf(order).getNextStartedActivity();
        assertEquals(GoodsLists_DingHuoTuiHuoActivity.class.getName(), goods.getComponent().getClassName());

        Activity lists = Robolectric.buildActivity(GoodsLists_DingHuoTuiHuoActivity.class, goods).setup().get();
        List<String> texts = ScreenKit.shown(lists, "钉子");
        assertTrue(texts.toString(), texts.contains("紧固件"));
        assertTrue(texts.toString(), texts.contains("螺丝"));
        JSONObject types = new JSONObject(backend.bodies.get("/core/app/b2b/product/types"));
        // The goods category request must name purchase items and carry the chosen supplier id G5.
        assertEquals("puritem", types.getString("itemType"));
        assertEquals("G5", types.getString("supplierId"));
        ScreenKit.tapRow(lists, 0);
        Intent edit = shadowOf(lists).getNextStartedActivity();
        assertEquals(AddGoodsItemRightListViewItem_baojia_0_Activity.class.getName(), edit.getComponent().getClassName());
        Activity editor = Robolectric.buildActivity(AddGoodsItemRightListViewItem_baojia_0_Activity.class, edit).setup().get();
        // The editor loads the purchase price 4.5 asynchronously, so the count is typed only after
        // the price field shows it; typing earlier could be overwritten.
        ScreenKit.idleUntil(() -> "4.5".equals(((EditText) editor.findViewById(R.id.et_caigouPrice)).getText().toString()));
        ((EditText) editor.findViewById(R.id.et_count)).setText("3");
        editor.findViewById(R.id.tv_ok).performClick();
        // Confirming the line closes the editor at once.
        assertTrue(editor.isFinishing());
        lists.onBackPressed();
        // 13.50 is 3 units at 4.5, so the order screen has taken the line the editor stored under
        // the tag.
        texts = ScreenKit.shown(order, "13.50");
        assertTrue(texts.toString(), texts.contains("3"));
        order.findViewById(R.id.tv_submit).performClick();
        ScreenKit.idleUntil(() -> shadowOf(order).peekNextStartedActivity() != null);
        JSONObject sent = new JSONObject(backend.bodies.get("/core/app/GoodsIn/Order/add"));
        assertEquals("G5", sent.getString("supplierId"));
        // PT1 is the only code in the AppCodes reply, so it is the default order type sent.
        assertEquals("PT1", sent.getString("goodsInOrderType"));
        JSONObject line = sent.getJSONArray("items").getJSONObject(0);
        assertEquals("s1", line.getString("specId"));
        assertEquals(3, line.getDouble("quantity"), 0.001);
        assertEquals(4.5, line.getDouble("purchasePrice"), 0.001);
        assertEquals("盒", line.getString("unit"));
        // After a successful add, the screen moves on to the purchase order list.
        assertEquals(CaigouOrderListActivity.class.getName(), shadowOf(order).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void receivesTheScannedGoodsOfAPurchaseOrder() throws Exception {
        String tag = "TAG_caigou_ruku_scan";
        Bean_DataLine_SearchGood2 scanned = new Bean_DataLine_SearchGood2();
        scanned.specId = "s1";
        scanned.orderItemId = "oi1";
        scanned.itemName = "螺丝";
        scanned.itemQuantity = 10;
        // Four of the ten ordered are scanned; 4 × dealPrice 5 from the order reply gives the
        // 20.00 checked below.
        scanned.userSelectQuantity = 4;
        scanned.unitRate = 1;
        scanned.itemUnit = "盒";
        // Must run before buildActivity, since the submit screen reads the stored scan list for
        // this tag when it starts.
        App.apii.saveAllUserSelectGHGL_forRecordList(tag, new ArrayList<>(Collections.singletonList(scanned)));
        StartRunner.put(folder.getRoot(), "/core/app/GoodsIn/Order/Detail", "{\"ResultInt\":0,\"orderData\":{\"status\":\"YO\",\"items\":["
                + "{\"specId\":\"s1\",\"orderItemId\":\"oi1\",\"dealPrice\":5,\"unitInQuantity\":6},{\"specId\":\"s2\",\"dealPrice\":2}]}}");
        Activity submit = Robolectric.buildActivity(SubmitCaiGouScanShouHuoActivity.class,
                SubmitCaiGouScanShouHuoActivity.createIntent(RuntimeEnvironment.getApplication(), tag, "P9", "普通采购", "主仓", "甲供应商")).setup().get();
        List<String> texts = ScreenKit.shown(submit, "螺丝");
        assertTrue(texts.toString(), texts.contains("甲供应商"));
        assertTrue(texts.toString(), texts.contains("20.00"));
        submit.findViewById(R.id.tv_submit).performClick();
        ScreenKit.idleUntil(() -> shadowOf(submit).peekNextStartedActivity() != null);
        JSONObject sent = new JSONObject(backend.bodies.get("/core/app/GoodsIn/Order/WhsIn"));
        assertEquals("P9", sent.getString("orderId"));
        JSONArray items = sent.getJSONArray("items");
        // Only the scanned line goes out, with the scanned 4, not the ordered 10 or the order
        // reply's unitInQuantity 6.
        assertEquals(1, items.length());
        assertEquals("oi1", items.getJSONObject(0).getString("orderItemId"));
        assertEquals(4, items.getJSONObject(0).getDouble("quantity"), 0.001);
        assertEquals(CaigouOrderListActivity.class.getName(), shadowOf(submit).getNextStartedActivity().getComponent().getClassName());
        // After a successful receipt the stored scan list for the tag is emptied.
        assertTrue(App.apii.getUserSelectRecordList_GHGL2(tag).isEmpty());
    }

    @Test
    public void showsSortsAndOpensThePurchaseOrders() throws Exception {
        StartRunner.put(folder.getRoot(), "/core/app/GoodsIn/Order/List", "{\"ResultInt\":0,\"PageIndex\":1,\"PageCount\":1,\"DataLine\":["
                + "{\"orderId\":\"g1\",\"orderNo\":\"CG001\",\"statusName\":\"待收货\",\"supplierName\":\"丙供应商\","
                + "\"totalQuantity\":12,\"totalMoney\":\"240.5\",\"createName\":\"钱七\",\"createDate\":\"2024-08-01\"}]}");
        Activity activity = Robolectric.buildActivity(CaigouOrderListActivity.class, new Intent()).setup().get();
        // The list loads asynchronously, so the test polls the shown texts instead of reading them
        // right after setup.
        ScreenKit.idleUntil(() -> ScreenKit.texts(activity).contains("CG001"));
        List<String> texts = ScreenKit.texts(activity);
        assertTrue(texts.toString(), texts.contains("丙供应商"));
        // totalMoney comes as the string "240.5" and is shown unchanged.
        assertTrue(texts.toString(), texts.contains("240.5"));
        JSONObject first = new JSONObject(backend.bodies.get("/core/app/GoodsIn/Order/List"));
        // The first load sorts by newest order, descending.
        assertEquals("newOrder", first.getString("orderField"));
        assertEquals("desc", first.getString("orderSort"));

        // Records the request count before sorting, so the wait below ends only when a new list
        // request has been made.
        int before = backend.requests.size();
        activity.findViewById(R.id.tv_desc_price).performClick();
        ScreenKit.idleUntil(() -> backend.requests.size() > before);
        // bodies keeps only the latest body per path, so this reads the sorted request, not the
        // first one.
        JSONObject sorted = new JSONObject(backend.bodies.get("/core/app/GoodsIn/Order/List"));
        assertEquals("amount", sorted.getString("orderField"));
        assertEquals("desc", sorted.getString("orderSort"));

        ScreenKit.tapRow(activity, 0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CaigouOrderDetailActivity.class.getName(), next.getComponent().getClassName());
        // The row opens the order detail with its orderId as extra "0".
        assertEquals("g1", next.getStringExtra("0"));
    }

    @Test
    public void receivesTheOutstandingQuantityOfTheOpenLines() throws Exception {
        StartRunner.put(folder.getRoot(), "/core/app/GoodsIn/Order/Detail", "{\"ResultInt\":0,\"orderData\":{"
                + "\"typeName\":\"普通采购\",\"whsName\":\"主仓\",\"supplierName\":\"甲供应商\",\"remark\":\"加急\",\"items\":["
                + "{\"orderItemId\":\"i1\",\"itemName\":\"螺丝\",\"itemUnit\":\"盒\",\"itemQuantity\":10,\"unitInQuantity\":4,\"dealPrice\":2.5},"
                + "{\"orderItemId\":\"i2\",\"itemName\":\"钉子\",\"itemUnit\":\"盒\",\"itemQuantity\":5,\"unitInQuantity\":5,\"dealPrice\":1}]}}");
        // Extras: "0" is the tag, "1" the order id P1, "2" an int passed by the caller.
        Intent intent = new Intent().putExtra("0", "TAG_CaiGouOrder_shouhuo").putExtra("1", "P1").putExtra("2", 2);
        Activity activity = Robolectric.buildActivity(CaiGouOrderDetailShouHuoActivity.class, intent).setup().get();
        ScreenKit.idleUntil(() -> ScreenKit.texts(activity).contains("甲供应商"));
        List<String> texts = ScreenKit.texts(activity);
        assertTrue(texts.toString(), texts.contains("螺丝"));
        // A line with nothing left to receive is hidden.
        assertFalse(texts.toString(), texts.contains("钉子"));
        JSONObject asked = new JSONObject(backend.bodies.get("/core/app/GoodsIn/Order/Detail"));
        assertEquals("P1", asked.getString("orderId"));

        activity.findViewById(R.id.tv_submit).performClick();
        ScreenKit.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        JSONObject sent = new JSONObject(backend.bodies.get("/core/app/GoodsIn/Order/WhsIn"));
        assertEquals("P1", sent.getString("orderId"));
        // The order's remark from the detail reply is sent along with the receipt.
        assertEquals("加急", sent.getString("remark"));
        JSONArray items = sent.getJSONArray("items");
        assertEquals(1, items.length());
        assertEquals("i1", items.getJSONObject(0).getString("orderItemId"));
        // 10 ordered minus 4 already received = 6 sent.
        assertEquals(6, items.getJSONObject(0).getDouble("quantity"), 0.001);
        assertEquals(2.5, items.getJSONObject(0).getDouble("purchasePrice"), 0.001);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(CaigouOrderListActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void listsThePurchaseReturnsAndOpensOne() throws Exception {
        StartRunner.put(folder.getRoot(), "/core/app/b2b/purchaseReturn/list", "{\"ResultInt\":0,\"PageIndex\":1,\"PageCount\":1,\"DataLine\":["
                + "{\"purchaseReturnId\":\"R7\",\"purchaseReturnNo\":\"CT007\",\"purchaseReturnStatusName\":\"待退货\",\"supName\":\"丁供应商\",\"totalQuantity\":5,\"totalMoney\":31},"
                + "{\"purchaseReturnId\":\"R8\",\"purchaseReturnNo\":\"CT008\",\"purchaseReturnStatusName\":\"已退货\",\"supName\":\"戊供应商\",\"totalQuantity\":1,\"totalMoney\":9}]}");
        Activity activity = Robolectric.buildActivity(CaiGouTuiHuoListActivity.class, new Intent()).setup().get();
        List<String> texts = ScreenKit.shown(activity, "CT008");
        assertTrue(texts.toString(), texts.contains("CT007"));
        assertTrue(texts.toString(), texts.contains("戊供应商"));
        // Row 1 is CT008; the detail must request R8, not the first row's R7.
        ScreenKit.tapRow(activity, 1);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CaiGouTuiHuoOrderDetailActivity.class.getName(), next.getComponent().getClassName());

        Activity detail = Robolectric.buildActivity(CaiGouTuiHuoOrderDetailActivity.class, next).setup().get();
        // The detail request is sent asynchronously after setup, so the test waits for the body
        // before reading it.
        ScreenKit.idleUntil(() -> backend.bodies.containsKey(RETURN_DETAIL));
        assertEquals("R8", new JSONObject(backend.bodies.get(RETURN_DETAIL)).getString("purchaseReturnId"));
    }

    @Test
    public void confirmsAReturnOpenedFromAnotherOrder() throws Exception {
        StartRunner.put(folder.getRoot(), RETURN_DETAIL, returnDetail("YA"));
        Activity detail = Robolectric.buildActivity(CaiGouTuiHuoOrderDetailActivity.class, new Intent().putExtra("0", "R7")).setup().get();
        // Waits on the second line, the tape, so both lines are shown before the checks.
        List<String> texts = ScreenKit.shown(detail, "胶带");
        assertTrue(texts.toString(), texts.contains("CT007"));
        assertTrue(texts.toString(), texts.contains("丁供应商"));
        assertTrue(texts.toString(), texts.contains("胶水"));
        assertEquals("R7", new JSONObject(backend.bodies.get(RETURN_DETAIL)).getString("purchaseReturnId"));

        // Menu row 0 is confirm, granted by the supply:purchase:return:confirm code from setUp.
        tapMenu(detail, 0);
        Intent confirm = shadowOf(detail).getNextStartedActivity();
        assertEquals(SubmitCaiGouTuiHuoActivity.class.getName(), confirm.getComponent().getClassName());
        assertEquals("R7", confirm.getStringExtra("0"));
        // Besides the id, the loaded detail object is passed as a Serializable under extra "2", so
        // the confirm screen starts with the header.
        assertEquals("CT007", ((Bean_PurchaseReturn_caigoutuihuoOrderDetail) confirm.getSerializableExtra("2")).purchaseReturnNo);

        Activity submit = Robolectric.buildActivity(SubmitCaiGouTuiHuoActivity.class, confirm).setup().get();
        // The tape line should show its quantity 2 and unit 卷 in this exact form.
        texts = ScreenKit.shown(submit, "数量 2卷");
        assertTrue(texts.toString(), texts.contains("质量退货"));
        ListView lines = submit.findViewById(R.id.listview);
        // Per the assertions below, iv_del on the tape row lowers its quantity from 2 to 1; the
        // line stays in the list, and both lines are still sent.
        lines.getChildAt(1).findViewById(R.id.iv_del).performClick();
        submit.findViewById(R.id.tv_submit).performClick();
        ScreenKit.idleUntil(submit::isFinishing);
        JSONObject sent = new JSONObject(backend.bodies.get("/b2b/purchaseReturn/confirm"));
        assertEquals("R7", sent.getString("orderId"));
        // Confirming sends status YT together with the return id as orderId.
        assertEquals("YT", sent.getString("status"));
        JSONArray items = sent.getJSONArray("itemList");
        assertEquals(2, items.length());
        assertEquals("ri2", items.getJSONObject(1).getString("purchaseReturnItemId"));
        assertEquals(1, items.getJSONObject(1).getDouble("quantity"), 0.001);
        // The confirm screen finishes with RESULT_OK so the screen that opened it can react.
        assertEquals(Activity.RESULT_OK, shadowOf(submit).getResultCode());
    }

    @Test
    public void aReturnWithNothingToReturnIsNotConfirmed() throws Exception {
        StartRunner.put(folder.getRoot(), RETURN_DETAIL, returnDetail("YA").replace("\"itemQuantity\":3", "\"itemQuantity\":0")
                .replace("\"itemQuantity\":2", "\"itemQuantity\":0"));
        // Built directly with the id R7 in "0" and the int 2 in "1", with no header object in "2",
        // so the screen loads the detail itself.
        Activity submit = Robolectric.buildActivity(SubmitCaiGouTuiHuoActivity.class, new Intent().putExtra("0", "R7").putExtra("1", 2)).setup().get();
        // Lines are shown with a bracketed part that prints null here; waiting on this text makes
        // sure the list has loaded.
        ScreenKit.shown(submit, "胶带 [null]");
        submit.findViewById(R.id.tv_submit).performClick();
        // With every quantity at 0 the screen only shows this toast; the assertion after it checks
        // that no confirm request was sent.
        assertEquals("请选择商品.", ShadowToast.getTextOfLatestToast());
        assertFalse(backend.bodies.containsKey("/b2b/purchaseReturn/confirm"));
    }

    @Test
    public void aUniqueCodeRowNotYetScannedIsLeftOutOfTheConfirm() throws Exception {
        // Turns on warehouse unique codes; without this flag the isUniqueCode field alone is not
        // enough to leave the line out.
        XSharePreferencesUtils.saveBoolean("SP_isCangkuEnableUniqueCode", true);
        StartRunner.put(folder.getRoot(), RETURN_DETAIL, returnDetail("YA").replace("\"itemName\":\"胶水\"", "\"itemName\":\"胶水\",\"isUniqueCode\":1"));
        Activity submit = Robolectric.buildActivity(SubmitCaiGouTuiHuoActivity.class, new Intent().putExtra("0", "R7").putExtra("1", 2)).setup().get();
        ScreenKit.shown(submit, "胶带 [null]");
        submit.findViewById(R.id.tv_submit).performClick();
        ScreenKit.idleUntil(submit::isFinishing);
        JSONArray items = new JSONObject(backend.bodies.get("/b2b/purchaseReturn/confirm")).getJSONArray("itemList");
        assertEquals(1, items.length());
        assertEquals("ri2", items.getJSONObject(0).getString("purchaseReturnItemId"));
    }

    @Test
    public void anOverLimitBatchChoiceKeepsTheBatchesChosenBefore() throws Exception {
        // Turns on warehouse batches; with it, the glue line patched to isBatch 1 opens a batch
        // picker instead of counting directly.
        XSharePreferencesUtils.saveBoolean("SP_isCangkuEnablePici", true);
        StartRunner.put(folder.getRoot(), RETURN_DETAIL, returnDetail("YA").replace("\"itemName\":\"胶水\"", "\"itemName\":\"胶水\",\"isBatch\":1"));
        Activity submit = Robolectric.buildActivity(SubmitCaiGouTuiHuoActivity.class, new Intent().putExtra("0", "R7").putExtra("1", 2)).setup().get();
        ScreenKit.shown(submit, "胶带 [null]");
        ((ListView) submit.findViewById(R.id.listview)).getChildAt(0).findViewById(R.id.iv_add).performClick();
        Intent batches = shadowOf(submit).getNextStartedActivity();
        // Each result is a JSON array of chosen batches; the same Intent is answered twice to
        // simulate picking again.
        shadowOf(submit).receiveResult(batches, Activity.RESULT_OK, new Intent().putExtra("0", "[{\"batchCode\":\"B1\",\"userSelectQuantity\":2}]"));
        shadowOf(submit).receiveResult(batches, Activity.RESULT_OK, new Intent().putExtra("0",
                "[{\"batchCode\":\"B1\",\"userSelectQuantity\":2},{\"batchCode\":\"B2\",\"userSelectQuantity\":2}]"));
        assertEquals("超过最大数量", ShadowToast.getTextOfLatestToast());
        submit.findViewById(R.id.tv_submit).performClick();
        ScreenKit.idleUntil(submit::isFinishing);
        JSONObject line = new JSONObject(backend.bodies.get("/b2b/purchaseReturn/confirm")).getJSONArray("itemList").getJSONObject(0);
        // The refused second choice leaves the first in place: quantity 2 and one batch, B1.
        assertEquals(2, line.getDouble("quantity"), 0.001);
        assertEquals(1, line.getJSONArray("batchList").length());
    }

    @Test
    public void anOverLimitBatchChoiceOnAReceiptReturnKeepsTheBatchesChosenBefore() throws Exception {
        XSharePreferencesUtils.saveBoolean("SP_isCangkuEnablePici", true);
        StartRunner.put(folder.getRoot(), "/core/app/b2b/purchase/detail", "{\"ResultInt\":0,\"purchase\":{\"purchaseId\":\"S1\"},\"purchaseItem\":["
                + "{\"purchaseItemId\":\"pi1\",\"itemName\":\"螺丝\",\"itemUnit\":\"盒\",\"unitRate\":1,\"purchasePrice\":\"5\",\"itemQuantity\":4,\"returnQty\":1,\"isBatch\":1}]}");
        StartRunner.put(folder.getRoot(), "/core/app/System/AppCodes", "{\"ResultInt\":0,\"DataLine\":[{\"code\":\"Q1\",\"content\":\"质量退货\"}]}");
        // Extra "0" is the tag that sets the return mode of the screen, and "1" the receipt id S1
        // it loads.
        Activity back = Robolectric.buildActivity(CaiGouShouHuoOrderDetailTuiHuoActivity.class,
                new Intent().putExtra("0", "TAG_CaiGouShouhuoOrder_tuihuo").putExtra("1", "S1")).setup().get();
        ScreenKit.shown(back, "螺丝");
        ListView lines = ScreenKit.listView(back.getWindow().getDecorView());
        // Measures and lays out the list by hand so its rows exist as children before one is
        // clicked; a 4000px height fits them all.
        lines.measure(0, 0);
        lines.layout(0, 0, 1080, 4000);
        // Skips the header views to reach the first data row; its count field opens the batch
        // picker for a batched line.
        lines.getChildAt(lines.getHeaderViewsCount()).findViewById(R.id.tv_count).performClick();
        Intent batches = shadowOf(back).getNextStartedActivity();
        shadowOf(back).receiveResult(batches, Activity.RESULT_OK, new Intent().putExtra("0", "[{\"batchCode\":\"B1\",\"userSelectQuantity\":2}]"));
        shadowOf(back).receiveResult(batches, Activity.RESULT_OK, new Intent().putExtra("0",
                "[{\"batchCode\":\"B1\",\"userSelectQuantity\":2},{\"batchCode\":\"B2\",\"userSelectQuantity\":2}]"));
        // The toast text differs from the confirm screen's, but the rule is the same: the earlier
        // batches stay.
        assertEquals("不能超出订单数量.", ShadowToast.getTextOfLatestToast());
        back.findViewById(R.id.tv_submit).performClick();
        // Submit sends the refund asynchronously, so the test waits for the body before reading
        // the sent line.
        ScreenKit.idleUntil(() -> backend.bodies.containsKey("/core/app/b2b/purchase/refund"));
        JSONObject line = new JSONObject(backend.bodies.get("/core/app/b2b/purchase/refund")).getJSONArray("itemList").getJSONObject(0);
        assertEquals(2, line.getDouble("quantity"), 0.001);
        assertEquals(1, line.getJSONArray("batchList").length());
    }
}
