/*
 * Drives the smart replenishment screens under Robolectric against a backend started on a
 * temporary folder, which keeps each request body it receives in backend.bodies, keyed by path.
 * Each test puts the replies a screen needs before building it, waits with idleUntil for the
 * screen to render or send, then reads the shown texts, the started intents or the sent bodies. A
 * screen started by another is built by hand from the captured intent, so the plan, goods filter
 * and goods list run one screen at a time. Picker results are handed back with receiveResult.
 */
package com.talvonia.tryshopping.x_ui.kucun.zhineng_buhuo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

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
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import android.view.ViewGroup;

import com.talvonia.tryshopping.xsdkoperation.entity.kucun.zhineng_buhuo.Request_add_smart_replenishment;

import standin.StandInBackend;

/** Smart replenishment: the list, a replenishment's detail, and a new one from its plan through the goods filter to the run. */
@RunWith(RobolectricTestRunner.class)
public class SmartReplenishmentTest {
    /**
     * A fresh folder for each test keeps one test's replies from reaching the next.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private StandInBackend backend;

    /**
     * Signs in as a guide before the backend starts, so every screen built in a test finds a
     * signed-in user.
     */
    @Before
    public void start() throws Exception {
        SignedIn.asGuide("tester");
        backend = ScreenKit.backend(folder.getRoot());
    }

    /**
     * Stops the backend after each test; start() makes a new one.
     */
    @After
    public void stop() {
        backend.stop();
    }

    @Test
    public void listShowsTheReplenishmentsAndOpensOne() throws Exception {
        // The two rows carry distinct values, and the asserts below check fields from both rows,
        // so a screen that rendered only the first row would fail.
        StartRunner.put(folder.getRoot(), "/product/smartReplenishment/list", "{\"code\":\"200\",\"data\":{\"pageIndex\":1,\"pageCount\":1,"
                + "\"content\":[{\"id\":\"r1\",\"smartReplenishmentNo\":\"BH0001\",\"programName\":\"周补货\",\"orderTypeName\":\"商品要货单\","
                + "\"totalQuantity\":30,\"createName\":\"小王\"},{\"id\":\"r2\",\"smartReplenishmentNo\":\"BH0002\",\"programName\":\"月补货\","
                + "\"orderTypeName\":\"订货订单\",\"totalQuantity\":8,\"createName\":\"小李\"}]}}");
        Activity list = Robolectric.buildActivity(SmartReplenishmentListActivity.class).setup().get();
        // The screen loads asynchronously; waiting for the first number keeps the asserts from
        // running against an empty list.
        ScreenKit.idleUntil(() -> ScreenKit.texts(list).contains("BH0001"));
        ScreenKit.list(list);
        List<String> texts = ScreenKit.texts(list);
        assertTrue(texts.toString(), texts.containsAll(List.of("周补货", "商品要货单", "30", "BH0002", "月补货", "小李")));

        // Row index 1 is the second reply entry, so the detail must be opened with its id r2 under
        // extra "0", the same key detailShowsThePlanAndItsGoods passes to
        // SmartReplenishmentDetail.
        ScreenKit.tapRow(list, 1);
        Intent opened = shadowOf(list).getNextStartedActivity();
        assertEquals(SmartReplenishmentDetail.class.getName(), opened.getComponent().getClassName());
        assertEquals("r2", opened.getStringExtra("0"));
    }

    @Test
    public void theSortBarShowsAndSortsByAmount() throws Exception {
        StartRunner.put(folder.getRoot(), "/product/smartReplenishment/list", "{\"code\":\"200\",\"data\":{\"pageIndex\":1,\"pageCount\":1,"
                + "\"content\":[{\"id\":\"r1\",\"smartReplenishmentNo\":\"BH0001\",\"totalQuantity\":30}]}}");
        Activity list = Robolectric.buildActivity(SmartReplenishmentListActivity.class).setup().get();
        ScreenKit.idleUntil(() -> ScreenKit.texts(list).contains("BH0001"));
        // The first load has already stored a list body; removing it means the wait below passes
        // only once the tap sends a new request.
        backend.bodies.remove("/product/smartReplenishment/list");
        // Tapping tv_desc_price must resend the list with orderField amount and orderSort desc.
        list.findViewById(R.id.tv_desc_price).performClick();
        ScreenKit.idleUntil(() -> backend.bodies.containsKey("/product/smartReplenishment/list"));
        JSONObject sent = new JSONObject(backend.bodies.get("/product/smartReplenishment/list"));
        assertEquals("amount", sent.getString("orderField"));
        assertEquals("desc", sent.getString("orderSort"));
    }

    @Test
    public void detailShowsThePlanAndItsGoods() throws Exception {
        // replenishmentType 1 carries no label in this reply; the detail is expected to turn it
        // into the text asserted below.
        StartRunner.put(folder.getRoot(), "/product/smartReplenishment/get", "{\"code\":\"200\",\"data\":{\"smartReplenishmentNo\":\"BH0001\","
                + "\"programName\":\"周补货\",\"replenishmentType\":1,\"proposalToGenerateOrder\":1,\"nTypeName\":\"门店要货\","
                + "\"remark\":\"周一\",\"itemQty\":30,\"totalMoney\":75,\"createName\":\"小王\"}}");
        // An empty detail list is put so that request still gets a reply, while only the item list
        // carries goods.
        StartRunner.put(folder.getRoot(), "/product/smartReplenishment/list/detail", "{\"code\":\"200\",\"data\":{\"content\":[]}}");
        StartRunner.put(folder.getRoot(), "/product/smartReplenishment/list/item", "{\"code\":\"200\",\"data\":{\"content\":["
                + "{\"itemId\":\"i1\",\"itemName\":\"矿泉水\",\"unit\":\"瓶\",\"quantity\":20,\"salePrice\":2.5},"
                + "{\"itemId\":\"i2\",\"itemName\":\"可乐\",\"unit\":\"瓶\",\"quantity\":10,\"salePrice\":3}]}}");
        Activity detail = Robolectric.buildActivity(SmartReplenishmentDetail.class, new Intent().putExtra("0", "r1")).setup().get();
        // The wait is on the adapter's count rather than on a text, and passes only once more than
        // two entries are bound, which is enough for the goods rows asserted below.
        ScreenKit.idleUntil(() -> ScreenKit.list(detail).getAdapter().getItemCount() > 2);
        List<String> texts = ScreenKit.texts(detail);
        // The label 按商品安全库存上限补货 appears in no reply; it is derived from replenishmentType 1. The
        // value 30 is itemQty.
        assertTrue(texts.toString(), texts.containsAll(List.of("BH0001", "周补货", "按商品安全库存上限补货", "门店要货", "周一", "30")));
        // Each goods row joins quantity and unit: quantity 20 with unit 瓶 gives "数量 20瓶", with no
        // decimal part for a whole number.
        assertTrue(texts.toString(), texts.containsAll(List.of("矿泉水", "数量 20瓶", "可乐", "数量 10瓶")));
        // The id passed as extra "0" must reach the body of the get request.
        assertTrue(backend.bodies.get("/product/smartReplenishment/get"), backend.bodies.get("/product/smartReplenishment/get").contains("r1"));
    }

    @Test
    public void aNewReplenishmentNeedsItsPlanName_thenRunsWithThePreviewedGoods() throws Exception {
        // The only requisition type is marked eXTVALUE 1; the add screen is expected to show it
        // without any pick, and its code MD is what the add request later carries.
        StartRunner.put(folder.getRoot(), "/core/app/System/AppCodes", "{\"ResultInt\":0,\"DataLine\":[{\"codeId\":\"n1\",\"code\":\"MD\","
                + "\"content\":\"门店要货\",\"eXTVALUE\":1}]}");
        Activity add = Robolectric.buildActivity(AddSmartReplenishmentActivity.class).setup().get();
        ScreenKit.idleUntil(() -> ScreenKit.texts(add).contains("门店要货"));
        // This first submit comes before any plan name is typed, so it must stop at the toast.
        add.findViewById(R.id.tv_submit).performClick();
        assertEquals("补货方案不能为空.", ShadowToast.getTextOfLatestToast());

        ((EditText) add.findViewById(R.id.tv_fangan)).setText("周补货");
        add.findViewById(R.id.tv_submit).performClick();
        Intent toFilter = shadowOf(add).getNextStartedActivity();
        assertEquals(GoodsScreenActivity.class.getName(), toFilter.getComponent().getClassName());
        // Each next screen is built from the intent the previous one started, so the plan extra is
        // passed along the chain.
        Activity filter = Robolectric.buildActivity(GoodsScreenActivity.class, toFilter).setup().get();
        // The goods filter is submitted with no group picked.
        filter.findViewById(R.id.tv_submit).performClick();
        Intent toGoods = shadowOf(filter).getNextStartedActivity();
        assertEquals(ReplenishGoodsListActivity.class.getName(), toGoods.getComponent().getClassName());

        // The preview reply is put only now, just before ReplenishGoodsListActivity is built,
        // because that screen requests it while it is being set up.
        StartRunner.put(folder.getRoot(), "/product/smartReplenishment/preview/guide", "{\"code\":\"200\",\"data\":{\"pageIndex\":1,\"pageCount\":1,"
                + "\"totalCount\":2,\"list\":[{\"itemId\":\"i1\",\"specId\":\"s1\",\"itemName\":\"矿泉水\",\"unit\":\"瓶\",\"quantity\":20},"
                + "{\"itemId\":\"i2\",\"specId\":\"s2\",\"itemName\":\"可乐\",\"unit\":\"瓶\",\"quantity\":10}]}}");
        Activity goods = Robolectric.buildActivity(ReplenishGoodsListActivity.class, toGoods).setup().get();
        ScreenKit.idleUntil(() -> ScreenKit.texts(goods).contains("可乐"));
        // Submitting runs the replenishment with the previewed goods in their reply order, so
        // items index 1 is the second preview row, with spec s2.
        goods.findViewById(R.id.tv_submit).performClick();
        ScreenKit.idleUntil(() -> backend.bodies.containsKey("/product/smartReplenishment/add"));
        JSONObject sent = new JSONObject(backend.bodies.get("/product/smartReplenishment/add"));
        assertEquals("周补货", sent.getString("programName"));
        assertEquals("MD", sent.getString("ntypeCode"));
        assertEquals(2, sent.getJSONArray("items").length());
        assertEquals("s2", sent.getJSONArray("items").getJSONObject(1).getString("specId"));
        // peekNextStartedActivity leaves the intent in place, so once the add request has been
        // answered, the next line's getNextStartedActivity still reads it.
        ScreenKit.idleUntil(() -> shadowOf(goods).peekNextStartedActivity() != null);
        assertEquals(SmartReplenishmentListActivity.class.getName(), shadowOf(goods).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aFilterGroupsPickedItemsNarrowTheReplenishedGoods() throws Exception {
        // There are two groups: brand allows several picks (isSingle N) and supplier allows one
        // (isSingle Y). Both start unpicked and are shown as 全部.
        StartRunner.put(folder.getRoot(), "/core/app/Common/AdvancedFilterList", "{\"ResultInt\":0,\"DataLine\":["
                + "{\"typeCode\":\"brandId\",\"typeName\":\"品牌\",\"isSingle\":\"N\",\"isLikeSearch\":\"N\",\"dataType\":\"String\","
                + "\"items\":[{\"itemValue\":\"b1\",\"itemName\":\"清泉\",\"isCustom\":\"N\"},{\"itemValue\":\"b2\",\"itemName\":\"可口\",\"isCustom\":\"N\"}]},"
                + "{\"typeCode\":\"supplierId\",\"typeName\":\"供应商\",\"isSingle\":\"Y\",\"isLikeSearch\":\"N\",\"dataType\":\"String\","
                + "\"items\":[{\"itemValue\":\"p1\",\"itemName\":\"一号供应商\",\"isCustom\":\"N\"}]}]}");
        // An empty plan is enough here, because the filter only adds its picked groups to it.
        Request_add_smart_replenishment plan = new Request_add_smart_replenishment();
        Activity filter = Robolectric.buildActivity(GoodsScreenActivity.class, new Intent().putExtra("0", plan)).setup().get();
        ScreenKit.idleUntil(() -> ScreenKit.texts(filter).contains("供应商"));
        assertTrue(ScreenKit.texts(filter).toString(), ScreenKit.texts(filter).containsAll(List.of("品牌", "全部")));

        ((ViewGroup) filter.findViewById(R.id.ll_filterParent)).getChildAt(0).performClick();
        // The group clicked above is child 0 of ll_filterParent, which is the first group in the
        // reply, brand; its sub screen opens from this intent.
        Intent pick = ScreenKit.delivered(shadowOf(filter).getNextStartedActivity());
        assertEquals(GoodsScreenSubActivity.class.getName(), pick.getComponent().getClassName());
        Activity sub = Robolectric.buildActivity(GoodsScreenSubActivity.class, pick).setup().get();
        ScreenKit.layOut(sub);
        assertTrue(ScreenKit.texts(sub).toString(), ScreenKit.texts(sub).containsAll(List.of("品牌", "清泉", "可口", "确定")));
        // Row 1 of the brand list is the second item, 可口, with value b2.
        ScreenKit.tapListRow(sub, 1);
        sub.findViewById(R.id.tv_submit).performClick();
        assertTrue(sub.isFinishing());
        // Robolectric does not pass one built activity's result to another, so the result the sub
        // screen set when it finished is handed to the filter here.
        shadowOf(filter).receiveResult(pick, Activity.RESULT_OK, shadowOf(sub).getResultIntent());
        assertTrue(ScreenKit.texts(filter).toString(), ScreenKit.texts(filter).contains("可口"));

        // Runs pending main-looper work so the picked brand is applied before the filter submits.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        filter.findViewById(R.id.tv_submit).performClick();
        Request_add_smart_replenishment sent = (Request_add_smart_replenishment) shadowOf(filter).getNextStartedActivity().getSerializableExtra("0");
        // Only groups with a pick are sent. The supplier group, left at 全部, is dropped, which
        // leaves one bean holding the single brand value b2.
        assertEquals(1, sent.searchBeans.size());
        assertEquals("brandId", sent.searchBeans.get(0).typeCode);
        assertEquals(1, sent.searchBeans.get(0).items.size());
        assertEquals("b2", sent.searchBeans.get(0).items.get(0).itemValue);
    }

    @Test
    public void theRequisitionTypeIsPickedForThePlan() throws Exception {
        // There are two types: MD, marked eXTVALUE 1, and JJ without it. The add screen first
        // shows MD.
        StartRunner.put(folder.getRoot(), "/core/app/System/AppCodes", "{\"ResultInt\":0,\"DataLine\":["
                + "{\"codeId\":\"n1\",\"code\":\"MD\",\"content\":\"门店要货\",\"eXTVALUE\":1},{\"codeId\":\"n2\",\"code\":\"JJ\",\"content\":\"紧急要货\"}]}");
        Activity add = Robolectric.buildActivity(AddSmartReplenishmentActivity.class).setup().get();
        ScreenKit.idleUntil(() -> ScreenKit.texts(add).contains("门店要货"));
        add.findViewById(R.id.layout_type).performClick();
        Intent pick = shadowOf(add).getNextStartedActivity();
        assertEquals(YaoHuoTypeListActivity.class.getName(), pick.getComponent().getClassName());
        Activity types = Robolectric.buildActivity(YaoHuoTypeListActivity.class, pick).setup().get();
        assertTrue(ScreenKit.texts(types).toString(), ScreenKit.texts(types).containsAll(List.of("门店要货", "紧急要货")));
        // Row 1 is the second type, JJ.
        ScreenKit.tapRow(types, 1);
        // Hands the type list's result back to the add screen, because Robolectric does not route
        // it.
        shadowOf(add).receiveResult(pick, Activity.RESULT_OK, shadowOf(types).getResultIntent());
        assertTrue(ScreenKit.texts(add).toString(), ScreenKit.texts(add).contains("紧急要货"));

        ((EditText) add.findViewById(R.id.tv_fangan)).setText("周补货");
        // Lets the typed name and the picked type settle before submit reads them.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        add.findViewById(R.id.tv_submit).performClick();
        // The add screen passes its plan on as serializable extra "0". The plan now holds the
        // picked code and name instead of the default.
        Request_add_smart_replenishment plan = (Request_add_smart_replenishment) shadowOf(add).getNextStartedActivity().getSerializableExtra("0");
        assertEquals("JJ", plan.ntypeCode);
        assertEquals("紧急要货", plan.ntypeName);
    }

    @Test
    public void aChangedQuantityOutlastsAVisitToTheAddScreen() throws Exception {
        StartRunner.put(folder.getRoot(), "/product/smartReplenishment/preview/guide", "{\"code\":\"200\",\"data\":{\"pageIndex\":1,\"pageCount\":1,"
                + "\"totalCount\":1,\"list\":[{\"itemId\":\"i1\",\"specId\":\"s1\",\"itemName\":\"矿泉水\",\"unit\":\"瓶\",\"quantity\":20}]}}");
        // The controller is kept so the same screen can later receive a new intent without being
        // rebuilt.
        org.robolectric.android.controller.ActivityController<ReplenishGoodsListActivity> screen = Robolectric.buildActivity(ReplenishGoodsListActivity.class,
                new Intent().putExtra("0", new Request_add_smart_replenishment())).setup();
        Activity goods = screen.get();
        ScreenKit.idleUntil(() -> ScreenKit.texts(goods).contains("矿泉水"));
        // iv_add on row 0 raises that row's quantity by one, from the previewed 20 to 21.
        ScreenKit.list(goods).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_add).performClick();
        goods.findViewById(R.id.x_titlebar_right_iv).performClick();
        // Delivers a new intent to the same activity; the edited quantity must survive it rather
        // than be reloaded from the preview.
        screen.newIntent(new Intent().putExtra("0", "TAG_Add_Smart_Replenishment"));

        goods.findViewById(R.id.tv_submit).performClick();
        ScreenKit.idleUntil(() -> backend.bodies.containsKey("/product/smartReplenishment/add"));
        JSONObject sent = new JSONObject(backend.bodies.get("/product/smartReplenishment/add"));
        // The expected 21 is the previewed 20 plus the one tap; a value of 20 here would mean the
        // new intent reset the list.
        assertEquals(21, sent.getJSONArray("items").getJSONObject(0).getDouble("quantity"), 0.001);
    }
}
