package com.talvonia.tryshopping.x_ui.baojia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.ScreenKit;
import com.talvonia.tryshopping.SignedIn;
import com.talvonia.tryshopping.StartRunner;
import com.talvonia.tryshopping.util.PreferenceUtil;
import com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.goodlist.GoodsLists_DingHuoTuiHuoActivity;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import standin.StandInBackend;

/** Quotations to the supplier: the quote list, a new quote of picked goods to a chosen address, the address book, a quote's detail. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h3000dp")
public class BaojiaJobsTest {
    /**
     * Passed as extra "0" to the goods list: the list test expects it from the new-quote button,
     * and the submit test opens the goods list with it.
     */
    private static final String TAG = "TAG_Add_New_BaoJia_Order";
    /**
     * Two addresses, ad1 marked default and ad2 not; the full address of ad2 joins province, city,
     * region and street into "江苏苏州姑苏平江路2号".
     */
    private static final String ADDRESSES = "{\"ResultInt\":0,\"isCustomAddr\":true,\"expectedDays\":2,\"addressInfos\":["
            + "{\"addressId\":\"ad1\",\"consignee\":\"张三\",\"consiPhone\":\"138\",\"provinceName\":\"江苏\",\"cityName\":\"南京\",\"regionName\":\"玄武\","
            + "\"conAddress\":\"人民路1号\",\"isDefault\":1,\"allowEdit\":1},{\"addressId\":\"ad2\",\"consignee\":\"李四\",\"consiPhone\":\"139\","
            + "\"provinceName\":\"江苏\",\"cityName\":\"苏州\",\"regionName\":\"姑苏\",\"conAddress\":\"平江路2号\",\"allowEdit\":1}]}";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private StandInBackend backend;

    @Before
    public void setUp() throws Exception {
        SignedIn.asGuide("tester");
        backend = ScreenKit.backend(folder.getRoot());
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Must run before the screen that loads path is set up; tests call it again later to change
     * the next answer for the same path.
     */
    private void put(String path, String json) throws Exception {
        StartRunner.put(folder.getRoot(), path, json);
    }

    @Test
    public void listsTheQuotesAndStartsANewOne() throws Exception {
        // The stored function list grants the quote-add code before the screen is built, ahead of
        // the title-bar tap that opens a new quote.
        PreferenceUtil.setString("funs", "[{\"funCode\":\"supply:order:offer:add\"}]");
        put("/talvonia-merchant/b2b/quote/list", "{\"ResultInt\":0,\"PageIndex\":1,\"PageCount\":1,\"DataLine\":["
                + "{\"orderId\":\"Q1\",\"orderNo\":\"BJ001\",\"orderStatusName\":\"待审核\",\"payStatusName\":\"未付款\",\"totalMoney\":12.5,\"createName\":\"李四\"},"
                + "{\"orderId\":\"Q2\",\"orderNo\":\"BJ002\",\"orderStatusName\":\"已取消\",\"payStatusName\":\"未付款\",\"totalMoney\":8,\"createName\":\"李四\"}]}");
        Activity list = Robolectric.buildActivity(BaojiaOrderListActivity.class, new Intent()).setup().get();
        // Waits until "BJ002" is on screen and returns the texts shown; totalMoney 12.5 is
        // expected as "12.50".
        List<String> texts = ScreenKit.shown(list, "BJ002");
        assertTrue(texts.toString(), texts.contains("BJ001"));
        assertTrue(texts.toString(), texts.contains("12.50"));
        // Row 1 is Q2, so the detail intent must carry Q2 in extra "0".
        ScreenKit.tapRow(list, 1);
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(BaojiaOrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("Q2", detail.getStringExtra("0"));
        list.findViewById(R.id.x_titlebar_right_iv).performClick();
        Intent goods = shadowOf(list).getNextStartedActivity();
        assertEquals(GoodsLists_DingHuoTuiHuoActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals(TAG, goods.getStringExtra("0"));
    }

    @Test
    public void submitsAQuoteOfPickedGoodsToAChosenAddress() throws Exception {
        put("/core/app/b2b/product/types", "{\"ResultInt\":0,\"DataLine\":[{\"typeName\":\"五金\",\"typeList\":[{\"typeName\":\"工具\",\"fCode\":\"T01\"}]}]}");
        put("/product-front/product/itemSearch/search", "{\"code\":\"200\",\"data\":{\"itemList\":{\"pageIndex\":1,\"pageCount\":1,\"content\":["
                + "{\"itemId\":\"m1\",\"specId\":\"s1\",\"itemName\":\"扳手\",\"specType\":0,\"dealPrice\":6.25,\"unit\":\"把\",\"unitId\":\"u1\"},"
                + "{\"itemId\":\"m2\",\"specId\":\"s2\",\"itemName\":\"钳子\",\"specType\":0,\"dealPrice\":9,\"unit\":\"把\",\"unitId\":\"u1\"}]}}}");
        put("/talvonia-merchant/b2b/quote/companyInfo", "{\"ResultInt\":0,\"expectedDays\":2}");
        Activity goods = Robolectric.buildActivity(GoodsLists_DingHuoTuiHuoActivity.class, new Intent().putExtra("0", TAG)).setup().get();
        ScreenKit.shown(goods, "钳子");
        // The types request must ask for itemType isMaterial.
        assertEquals("isMaterial", new JSONObject(backend.bodies.get("/core/app/b2b/product/types")).getString("itemType"));
        // The wrench is tapped twice and the pliers once, so the count shows 3 and the total is 2
        // × 6.25 + 9 = 21.50.
        ScreenKit.tapRow(goods, 0);
        ScreenKit.tapRow(goods, 0);
        ScreenKit.tapRow(goods, 1);
        // Lets the updates posted by the taps run before the count is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ScreenKit.texts(goods).contains("3"));
        goods.findViewById(R.id.tv_submit).performClick();
        Intent confirm = shadowOf(goods).getNextStartedActivity();
        assertEquals(SubmitBaojiaOrderActivity.class.getName(), confirm.getComponent().getClassName());

        // The confirm screen is built from the intent the goods screen started, which carries the
        // picked goods.
        Activity submit = Robolectric.buildActivity(SubmitBaojiaOrderActivity.class, confirm).setup().get();
        List<String> texts = ScreenKit.shown(submit, "21.50");
        assertTrue(texts.toString(), texts.contains("3"));
        View totals = submit.findViewById(R.id.listview_supperInfo);
        assertTrue(totals.isShown());
        // Turning the sw_ZheGou switch hides the supplier totals list.
        ScreenKit.tap(submit.findViewById(R.id.sw_ZheGou));
        assertFalse(totals.isShown());
        View send = submit.findViewById(R.id.layout_xfooterbar).findViewById(R.id.tv_submit);
        send.performClick();
        // With no address chosen, sending stops at this toast.
        assertEquals("请选择地址.", ShadowToast.getTextOfLatestToast());

        // Swapped in before the address screen is opened, so its load returns the two addresses.
        put("/talvonia-merchant/b2b/quote/companyInfo", ADDRESSES);
        submit.findViewById(R.id.tv_edit).performClick();
        Intent pick = shadowOf(submit).getNextStartedActivity();
        Activity addresses = Robolectric.buildActivity(BaojiaAddressListActivity.class, pick).setup().get();
        ScreenKit.shown(addresses, "李四");
        RecyclerView rows = addresses.findViewById(R.id.recyclerview);
        // Picking the second row, ad2, sets the address screen's result, which is then handed back
        // to the confirm screen by hand.
        rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_address).performClick();
        shadowOf(submit).receiveResult(pick, shadowOf(addresses).getResultCode(), shadowOf(addresses).getResultIntent());
        assertTrue(ScreenKit.texts(submit).contains("平江路2号"));
        ((EditText) submit.findViewById(R.id.et_remark)).setText("周五前");
        send.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The screen starts the main activity after the add request, so waiting for a started
        // intent also waits for that request.
        ScreenKit.idleUntil(() -> shadowOf(submit).peekNextStartedActivity() != null);
        JSONObject sent = new JSONObject(backend.bodies.get("/talvonia-merchant/b2b/quote/add"));
        assertEquals("李四", sent.getString("consignee"));
        assertEquals("江苏苏州姑苏平江路2号", sent.getString("address"));
        assertEquals("周五前", sent.getString("remark"));
        // realMoney 21.5 matches the total shown earlier; the first item is s1 with quantity 2,
        // the two wrench taps.
        assertEquals(21.5, sent.getDouble("realMoney"), 0.001);
        JSONArray items = sent.getJSONArray("items");
        assertEquals(2, items.length());
        assertEquals("s1", items.getJSONObject(0).getString("specId"));
        assertEquals(2, items.getJSONObject(0).getDouble("quantity"), 0.001);
        assertEquals(App.getMainClass().getName(), shadowOf(submit).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void editsAndAddsAddressesOfTheAddressBook() throws Exception {
        put("/talvonia-merchant/b2b/quote/companyInfo", ADDRESSES);
        Activity addresses = Robolectric.buildActivity(BaojiaAddressListActivity.class, new Intent()).setup().get();
        List<String> texts = ScreenKit.shown(addresses, "李四");
        assertTrue(texts.toString(), texts.contains("江苏南京玄武人民路1号"));
        RecyclerView rows = addresses.findViewById(R.id.recyclerview);
        // Editing row 1 opens the editor for ad2 with its fields filled in.
        rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_edit).performClick();
        Intent edit = shadowOf(addresses).getNextStartedActivity();
        assertEquals(BaojiaAddressEditActivity.class.getName(), edit.getComponent().getClassName());
        Activity editor = Robolectric.buildActivity(BaojiaAddressEditActivity.class, edit).setup().get();
        assertEquals("平江路2号", ((EditText) editor.findViewById(R.id.tv_address)).getText().toString());
        ((EditText) editor.findViewById(R.id.tv_phone)).setText("13900000000");
        editor.findViewById(R.id.tv_submit).performClick();
        // The editor's result goes back to the address list, which then sends the update; the body
        // must keep addressId ad2 and carry the new phone.
        shadowOf(addresses).receiveResult(edit, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        ScreenKit.idleUntil(() -> backend.bodies.containsKey("/b2b/order/address/update"));
        JSONObject updated = new JSONObject(backend.bodies.get("/b2b/order/address/update"));
        assertEquals("ad2", updated.getString("addressId"));
        assertEquals("13900000000", updated.getString("consiPhone"));

        // The bottom bar's submit opens the same editor with no address, titled for adding.
        addresses.findViewById(R.id.layout_bottombar).findViewById(R.id.tv_submit).performClick();
        Intent add = shadowOf(addresses).getNextStartedActivity();
        Activity adding = Robolectric.buildActivity(BaojiaAddressEditActivity.class, add).setup().get();
        assertTrue(ScreenKit.texts(adding).contains("添加收货地址"));
        ((EditText) adding.findViewById(R.id.tv_name)).setText("王五");
        ((EditText) adding.findViewById(R.id.tv_phone)).setText("13700000000");
        ((EditText) adding.findViewById(R.id.tv_address)).setText("中山路3号");
        adding.findViewById(R.id.tv_submit).performClick();
        // The new address returns through the same result path and is sent to the save path with
        // the typed consignee and street.
        shadowOf(addresses).receiveResult(add, shadowOf(adding).getResultCode(), shadowOf(adding).getResultIntent());
        ScreenKit.idleUntil(() -> backend.bodies.containsKey("/b2b/order/address/save"));
        JSONObject added = new JSONObject(backend.bodies.get("/b2b/order/address/save"));
        assertEquals("王五", added.getString("consignee"));
        assertEquals("中山路3号", added.getString("conAddress"));
    }

    /**
     * Builds a detail answer for quote BJ001 with the given status code and name. The rest stays
     * the same, such as one supplier total of 12.5 and one wrench line of 2 at 6.25.
     */
    private static String quote(String status, String statusName) {
        return "{\"ResultInt\":0,\"orderInfo\":{\"orderNo\":\"BJ001\",\"orderStatus\":\"" + status + "\",\"orderStatusName\":\""
                + statusName + "\",\"createName\":\"李四\",\"deliveryDate\":\"2024-06-01 10:00:00\",\"consignee\":\"张三\","
                + "\"consiPhone\":\"138\",\"supplierAmounts\":[{\"supplierName\":\"乙供应商\",\"totalAmount\":12.5}],"
                + "\"items\":[{\"itemName\":\"扳手\",\"specName\":\"大号\",\"realPrice\":6.25,\"unit\":\"把\",\"itemUnit\":\"把\",\"itemQuantity\":2}]}}";
    }

    @Test
    public void showsTheQuoteAndCancelsIt() throws Exception {
        StartRunner.put(folder.getRoot(), "/talvonia-merchant/b2b/quote/detail", quote("NA", "待审核"));
        Activity activity = Robolectric.buildActivity(BaojiaOrderDetailActivity.class, new Intent().putExtra("0", "Q1")).setup().get();
        ScreenKit.idleUntil(() -> ScreenKit.texts(activity).contains("BJ001"));
        List<String> texts = ScreenKit.texts(activity);
        assertTrue(texts.toString(), texts.contains("待审核"));
        // The delivery time is expected shown as its day part alone.
        assertTrue(texts.toString(), texts.contains("2024-06-01"));
        // Consignee and phone are joined as "张三(138)", and price and unit as "6.25把".
        assertTrue(texts.toString(), texts.contains("张三(138)"));
        assertTrue(texts.toString(), texts.contains("乙供应商"));
        assertTrue(texts.toString(), texts.contains("¥12.5"));
        assertTrue(texts.toString(), texts.contains("扳手"));
        assertTrue(texts.toString(), texts.contains("6.25把"));

        // The title-bar icon opens a popup menu, which must hold exactly one row.
        activity.findViewById(R.id.x_titlebar_right_iv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(pop);
        List<View> rows = new ArrayList<>();
        find(pop.getContentView(), R.id.tv_name, rows);
        assertEquals(1, rows.size());
        View row = rows.get(0);
        // The click listener may sit on a parent of the tv_name view, so the walk climbs until it
        // reaches a view that has one.
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The detail answer is switched to status CA before confirming, so the reload after
        // cancelling shows 已取消.
        StartRunner.put(folder.getRoot(), "/talvonia-merchant/b2b/quote/detail", quote("CA", "已取消"));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ScreenKit.idleUntil(() -> ScreenKit.texts(activity).contains("已取消"));
        texts = ScreenKit.texts(activity);
        assertTrue(texts.toString(), texts.contains("已取消"));
        assertTrue(backend.bodies.get("/talvonia-merchant/b2b/quote/cancel").contains("\"orderId\":\"Q1\""));
        // Once the quote is cancelled, the menu icon is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.x_titlebar_right_iv).getVisibility());

        // Going back must send the list-update broadcast as the last broadcast and finish the
        // screen.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        assertFalse(sent.isEmpty());
        assertEquals(App.BroadcastReceiver_Action_Update_BaojiaOrderList, sent.get(sent.size() - 1).getAction());
        assertTrue(activity.isFinishing());
    }

    /**
     * Depth-first walk that adds the view and every descendant whose id equals id to out, in child
     * order.
     */
    private static void find(View view, int id, List<View> out) {
        if (view.getId() == id) {
            out.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                find(((ViewGroup) view).getChildAt(i), id, out);
            }
        }
    }

}
