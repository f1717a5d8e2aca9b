/*
 * Drives the supplier-return screens under Robolectric against a stub backend. Each test writes
 * canned JSON for an endpoint path into a temporary folder and builds each screen from the intent
 * the previous one started. It feeds activity results back by hand, then checks both the shown
 * texts and the request bodies the backend recorded. Picks are stored under TAG, which the submit
 * screen, goods list and picked list all use, so goods picked in one screen show up in the others.
 */
package com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.tuihuo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.ScreenKit;
import com.talvonia.tryshopping.SignedIn;
import com.talvonia.tryshopping.StartRunner;
import com.talvonia.tryshopping.util.PreferenceUtil;
import com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.goodlist.GoodsLists_DingHuoTuiHuoActivity;
import com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.goodlist.UserSelectRecordList_TuiHuoBaojiaActivity;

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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import standin.StandInBackend;

/** Returns to the supplier: the returns list, a new return with goods picked from the goods list, the return's detail. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h3000dp")
public class TuiHuoJobsTest {
    /**
     * Passed to the screens as extra "0" and cleared in setUp; the list screen's new-return button
     * is expected to send this same value.
     */
    private static final String TAG = "TAG_Add_New_TuiHuo_Order";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * Stub server over the temporary folder; bodies maps each endpoint path to the request body it
     * last received, which tests parse to check what a screen sent.
     */
    private StandInBackend backend;

    @Before
    public void setUp() throws Exception {
        SignedIn.asGuide("tester");
        // Stored before any screen is built, so the goods screens read it when they start.
        XSharePreferencesUtils.saveBoolean("SP_isShowGoodItemPriceForTuiHuo", true);
        // Clears picks kept under TAG so each test starts with none; the first test's no-goods
        // toast depends on an empty pick list.
        App.apii.delAllUserSelectGHGL_forRecordList(TAG);
        backend = ScreenKit.backend(folder.getRoot());
    }

    @After
    public void tearDown() {
        // Stops the stub server after each test so the next setUp can start a fresh one over its
        // own folder.
        backend.stop();
    }

    /**
     * Writes the canned response for path into the folder the backend serves. A put made after a
     * screen has started still applies to later requests, as the reason and suggest-price stubs
     * show.
     */
    private void put(String path, String json) throws Exception {
        StartRunner.put(folder.getRoot(), path, json);
    }

    @Test
    public void submitsANewReturnOfPickedGoods() throws Exception {
        // Two refund types; the second is marked defaultValue, so the submit screen is expected to
        // start with it already shown.
        put("/b2b/refund/type/refundTypeList", "{\"code\":\"200\",\"data\":{\"isOpen\":1,\"list\":[{\"code\":\"Q\",\"codeId\":\"c1\",\"content\":\"质量问题\"},"
                + "{\"code\":\"W\",\"codeId\":\"c2\",\"content\":\"发错货\",\"defaultValue\":true}]}}");
        put("/talvonia-config/config/productDecoration/get", "{\"code\":\"200\",\"data\":[]}");
        put("/core/app/b2b/product/types", "{\"ResultInt\":0,\"DataLine\":[{\"typeName\":\"饮料\",\"typeList\":[{\"typeName\":\"饮用水\",\"fCode\":\"F01\"}]}]}");
        put("/product-front/product/itemSearch/search", "{\"code\":\"200\",\"data\":{\"itemList\":{\"pageIndex\":1,\"pageCount\":1,\"content\":["
                + "{\"itemId\":\"m1\",\"specId\":\"s1\",\"itemName\":\"矿泉水\",\"specType\":0,\"b2bDealPrice\":2.5,\"unit\":\"瓶\"},"
                + "{\"itemId\":\"m2\",\"specId\":\"s2\",\"itemName\":\"可乐\",\"specType\":0,\"b2bDealPrice\":3,\"unit\":\"罐\"}]}}}");
        // Only refund types, goods types and search are stubbed so far; the reason list is stubbed
        // just before its screen is opened.
        Activity submit = Robolectric.buildActivity(SubmitTuiHuoOrderActivity.class, new Intent().putExtra("0", TAG)).setup().get();
        List<String> texts = ScreenKit.shown(submit, "发错货");
        assertTrue(texts.toString(), texts.contains("tester"));
        // Submitting with nothing picked still asks for confirmation first; accepting it leads to
        // the no-goods toast checked below.
        submit.findViewById(R.id.tv_submit).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ScreenKit.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("请选择商品.", ShadowToast.getTextOfLatestToast());

        put("/config/reasoncommon/manage/returnGoodsReasonInfo", "{\"code\":\"200\",\"data\":{\"content\":[{\"id\":\"rs1\",\"reason\":\"临期\"},"
                + "{\"id\":\"rs2\",\"reason\":\"包装破损\"}]}}");
        // Robolectric records started screens without running them, so the test builds
        // ReasonListActivity from the recorded intent and hands its result back to the submit
        // screen.
        submit.findViewById(R.id.layout_reason).performClick();
        Intent reasons = shadowOf(submit).getNextStartedActivity();
        Activity reasonList = Robolectric.buildActivity(ReasonListActivity.class, reasons).setup().get();
        ScreenKit.shown(reasonList, "包装破损");
        // Row 1 is the second reason, whose id rs2 is expected in the submitted body.
        ScreenKit.tapRow(reasonList, 1);
        shadowOf(submit).receiveResult(reasons, shadowOf(reasonList).getResultCode(), shadowOf(reasonList).getResultIntent());
        submit.findViewById(R.id.layout_leixing).performClick();
        Intent types = shadowOf(submit).getNextStartedActivity();
        Activity typeList = Robolectric.buildActivity(RefundTypeListActivity.class, types).setup().get();
        ScreenKit.shown(typeList, "质量问题");
        // Row 0 is type Q, not the default; picking it raises a dialog that must be accepted, and
        // the looper idled, before its result is ready to feed back.
        ScreenKit.tapRow(typeList, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(submit).receiveResult(types, shadowOf(typeList).getResultCode(), shadowOf(typeList).getResultIntent());
        assertTrue(ScreenKit.texts(submit).toString(), ScreenKit.texts(submit).contains("质量问题"));

        submit.findViewById(R.id.iv_addGoods).performClick();
        Intent pick = shadowOf(submit).getNextStartedActivity();
        assertEquals(GoodsLists_DingHuoTuiHuoActivity.class.getName(), pick.getComponent().getClassName());
        Activity goods = Robolectric.buildActivity(GoodsLists_DingHuoTuiHuoActivity.class, pick).setup().get();
        ScreenKit.shown(goods, "可乐");
        // Two taps on row 0 and one on row 1 give quantities 2 and 1. With prices 2.5 and 3 the
        // total is 2 × 2.5 + 3 = 8.00, which the submit screen is expected to show later.
        ScreenKit.tapRow(goods, 0);
        ScreenKit.tapRow(goods, 0);
        ScreenKit.tapRow(goods, 1);
        // The goods list is expected to ask only for returnable goods, both in the type request
        // and in the search request.
        assertEquals("isB2bReturnMaterial", new JSONObject(backend.bodies.get("/core/app/b2b/product/types")).getString("itemType"));
        assertEquals("B2BRefund", new JSONObject(backend.bodies.get("/product-front/product/itemSearch/search")).getString("filterType"));
        goods.findViewById(R.id.layout_recordList).performClick();
        Intent picked = shadowOf(goods).getNextStartedActivity();
        assertEquals(UserSelectRecordList_TuiHuoBaojiaActivity.class.getName(), picked.getComponent().getClassName());
        Activity pickedList = Robolectric.buildActivity(UserSelectRecordList_TuiHuoBaojiaActivity.class, picked).setup().get();
        texts = ScreenKit.shown(pickedList, "可乐");
        assertTrue(texts.toString(), texts.contains("矿泉水"));
        // Submitting from the picked list starts the submit screen again instead of returning a
        // result.
        pickedList.findViewById(R.id.tv_submit).performClick();
        assertEquals(SubmitTuiHuoOrderActivity.class.getName(), shadowOf(pickedList).getNextStartedActivity().getComponent().getClassName());

        // Leaving the goods list brings the submit screen back, which reads the picks stored under
        // TAG; no result is fed back for them.
        goods.onBackPressed();
        texts = ScreenKit.shown(submit, "可乐");
        assertTrue(texts.toString(), texts.contains("矿泉水"));
        assertTrue(texts.toString(), texts.contains("¥ 8.00"));
        ((EditText) submit.findViewById(R.id.et_remark)).setText("过期");
        submit.findViewById(R.id.tv_submit).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ScreenKit.idleUntil(() -> shadowOf(submit).peekNextStartedActivity() != null);
        // The add request has been sent by the time the screen starts its next activity.
        JSONObject sent = new JSONObject(backend.bodies.get("/core/app/b2b/refund/add"));
        assertEquals("Q", sent.getString("refundType"));
        assertEquals("rs2", sent.getString("refundGoodReasonId"));
        assertEquals("过期", sent.getString("remark"));
        JSONArray items = sent.getJSONArray("items");
        assertEquals(2, items.length());
        assertEquals("s1", items.getJSONObject(0).getString("specId"));
        // Item 0 is the first-picked good s1 with the two taps; item 1 has the single tap.
        assertEquals(2, items.getJSONObject(0).getDouble("quantity"), 0.001);
        assertEquals(1, items.getJSONObject(1).getDouble("quantity"), 0.001);
        // A successful submit opens the returns list.
        assertEquals(TuiHuoOrderListActivity.class.getName(), shadowOf(submit).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void unfoldsThePartsOfAPickedBom() throws Exception {
        put("/core/app/b2b/product/types", "{\"ResultInt\":0,\"DataLine\":[{\"typeName\":\"礼品\",\"typeList\":[{\"typeName\":\"礼盒\",\"fCode\":\"F02\"}]}]}");
        // bomType 2 with a bomId makes this a bundle; its parts come from the bom items stub
        // below, not from the search result.
        put("/product-front/product/itemSearch/search", "{\"code\":\"200\",\"data\":{\"itemList\":{\"pageIndex\":1,\"pageCount\":1,\"content\":["
                + "{\"itemId\":\"m3\",\"specId\":\"s3\",\"itemName\":\"茶礼盒\",\"specType\":0,\"bomType\":2,\"bomId\":\"B1\",\"b2bDealPrice\":50,\"unit\":\"盒\"}]}}}");
        put("/retail/app/Product/bom/items", "{\"code\":\"200\",\"DataLine\":[{\"itemId\":\"c1\",\"itemName\":\"茶叶\",\"num\":2,\"unitName\":\"罐\"},"
                + "{\"itemId\":\"c2\",\"itemName\":\"茶杯\",\"num\":1,\"unitName\":\"只\"}]}");
        // Opened directly with TAG, without going through the submit screen.
        Activity goods = ScreenKit.open(GoodsLists_DingHuoTuiHuoActivity.class, TAG);
        ScreenKit.shown(goods, "茶礼盒");
        ScreenKit.tapRow(goods, 0);
        // One tap on the bundle, so the shown amount is its single price 50.00.
        ScreenKit.shown(goods, "50.00");
        goods.findViewById(R.id.layout_recordList).performClick();
        Activity picked = Robolectric.buildActivity(UserSelectRecordList_TuiHuoBaojiaActivity.class, shadowOf(goods).getNextStartedActivity()).setup().get();
        // Parts stay folded until the toggle is tapped, and the toggle's text changes once they
        // unfold.
        List<String> texts = ScreenKit.shown(picked, "展开");
        assertFalse(texts.toString(), texts.contains("茶叶"));
        picked.findViewById(R.id.ll_bmItems_show).performClick();
        texts = ScreenKit.shown(picked, "茶叶");
        assertTrue(texts.toString(), texts.contains("茶杯") && texts.contains("收起"));
    }

    @Test
    public void showsTheReturnsAndStartsANewOne() throws Exception {
        // One row is returned, yet TotalCount 7 is expected to show as the list's total.
        StartRunner.put(folder.getRoot(), "/core/app/b2b/refund/list", "{\"ResultInt\":0,\"PageIndex\":1,\"PageCount\":1,"
                + "\"TotalCount\":7,\"DataLine\":[{\"orderId\":\"r1\",\"orderNo\":\"TH001\",\"isOpenOrderPay\":0,"
                + "\"refundStatusName\":\"未退款\",\"orderStatusName\":\"待审核\",\"refundTypeName\":\"质量问题\",\"totalMoney\":30,"
                + "\"createName\":\"赵六\",\"orderDate\":\"2024-07-01\"}]}");
        StartRunner.put(folder.getRoot(), "/b2b/refund/type/refundTypeList", "{\"code\":\"200\",\"data\":{\"isOpen\":1}}");
        Activity activity = Robolectric.buildActivity(TuiHuoOrderListActivity.class, new Intent()).setup().get();
        ScreenKit.idleUntil(() -> ScreenKit.texts(activity).contains("TH001"));
        List<String> texts = ScreenKit.texts(activity);
        assertTrue(texts.toString(), texts.contains("质量问题"));
        assertTrue(texts.toString(), texts.contains("30.00"));
        assertTrue(texts.toString(), texts.contains("7"));
        // The row's refund status name is expected to stay hidden.
        assertFalse(texts.toString(), texts.contains("未退款"));

        // The new-return button first requests the refund type list and only then starts the
        // submit screen, hence the wait for the started activity.
        activity.findViewById(R.id.tv_submit).performClick();
        ScreenKit.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(SubmitTuiHuoOrderActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("TAG_Add_New_TuiHuo_Order", next.getStringExtra("0"));
        // The type request is expected to carry companyId C100, which none of this test's stubs
        // supplies.
        assertTrue(backend.bodies.get("/b2b/refund/type/refundTypeList").contains("\"companyId\":\"C100\""));
    }

    @Test
    public void confirmsAReturnWithItsQuantitiesAndCopiesIt() throws Exception {
        // Grants the permission codes read from the funs preference; with them the detail screen
        // is expected to offer both the confirm and the copy actions.
        PreferenceUtil.setString("funs", "[{\"funCode\":\"retail:sales:allowReturnGoods\"},{\"funCode\":\"supply:order:return:copy\"}]");
        // Lets quantities change while confirming, which the delete tap below relies on.
        XSharePreferencesUtils.saveBoolean("SP_dinghuoTuihuo_canRefundChangeQty", true);
        // Order in status YA with lines of 3 and 2; for this status the confirm action is expected
        // to show.
        put("/core/app/b2b/refund/detail", "{\"ResultInt\":0,\"orderInfo\":{\"orderId\":\"R1\",\"orderNo\":\"TH001\",\"orderStatus\":\"YA\","
                + "\"orderStatusName\":\"待确认\",\"refundStatusName\":\"未退款\",\"refundTypeName\":\"质量问题\",\"remark\":\"破损\",\"totalQuantity\":5,"
                + "\"items\":[{\"orderItemId\":\"ri1\",\"itemName\":\"矿泉水\",\"unit\":\"瓶\",\"itemUnit\":\"瓶\",\"quantity\":3,\"itemQuantity\":3},"
                + "{\"orderItemId\":\"ri2\",\"itemName\":\"可乐\",\"unit\":\"罐\",\"itemUnit\":\"罐\",\"quantity\":2,\"itemQuantity\":2}]}}");
        Activity detail = Robolectric.buildActivity(TuiHuoOrderDetailActivity.class, new Intent().putExtra("0", "R1")).setup().get();
        List<String> texts = ScreenKit.shown(detail, "确认退货");
        assertTrue(texts.toString(), texts.contains("TH001"));
        assertTrue(texts.toString(), texts.contains("质量问题"));
        assertTrue(texts.toString(), texts.contains("矿泉水"));
        assertTrue(texts.toString(), texts.contains("复制"));
        // tv_pop1 is the confirm action; it opens the per-line goods screen instead of calling the
        // backend.
        detail.findViewById(R.id.tv_pop1).performClick();
        Intent confirm = shadowOf(detail).getNextStartedActivity();
        assertEquals(TuiHuoOrderUniqueCodeGoodsActivity.class.getName(), confirm.getComponent().getClassName());
        Activity goods = Robolectric.buildActivity(TuiHuoOrderUniqueCodeGoodsActivity.class, confirm).setup().get();
        texts = ScreenKit.shown(goods, "可乐");
        assertTrue(texts.toString(), texts.contains("矿泉水"));
        ListView lines = goods.findViewById(R.id.listView);
        // One tap on the second line's iv_del is expected to lower its quantity from 2 to 1, while
        // the first line keeps 3.
        lines.getChildAt(1).findViewById(R.id.iv_del).performClick();
        goods.findViewById(R.id.tv_submit).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ScreenKit.idleUntil(() -> shadowOf(goods).peekNextStartedActivity() != null);
        JSONObject sent = new JSONObject(backend.bodies.get("/core/app/b2b/refund/confirmReturn"));
        assertEquals("R1", sent.getString("orderId"));
        // The remark comes from the loaded order, not from any input on this screen.
        assertEquals("破损", sent.getString("remark"));
        JSONArray lines2 = sent.getJSONArray("lines");
        assertEquals(3, lines2.getJSONObject(0).getDouble("quantity"), 0.001);
        assertEquals("ri2", lines2.getJSONObject(1).getString("orderItemId"));
        assertEquals(1, lines2.getJSONObject(1).getDouble("quantity"), 0.001);
        // A finished confirm returns to the detail screen.
        assertEquals(TuiHuoOrderDetailActivity.class.getName(), shadowOf(goods).getNextStartedActivity().getComponent().getClassName());

        // The copy action requests suggested prices before opening the submit screen; an empty
        // list lets it go on.
        put("/b2b/refund/get/suggestPrice", "{\"code\":\"200\",\"data\":[]}");
        detail.findViewById(R.id.tv_pop2).performClick();
        ScreenKit.idleUntil(() -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent copy = shadowOf(detail).getNextStartedActivity();
        assertEquals(SubmitTuiHuoOrderActivity.class.getName(), copy.getComponent().getClassName());
        assertEquals("TAG_Copy_TuiHuo_Order", copy.getStringExtra("0"));
        // Extra "2" carries the copied order's lines as JSON, including line id ri2.
        assertTrue(copy.getStringExtra("2").contains("\"orderItemId\":\"ri2\""));
    }
}
