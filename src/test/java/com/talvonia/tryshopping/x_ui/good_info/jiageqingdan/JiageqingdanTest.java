package com.talvonia.tryshopping.x_ui.good_info.jiageqingdan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.ScreenKit;
import com.talvonia.tryshopping.SignedIn;
import com.talvonia.tryshopping.StartRunner;
import com.talvonia.tryshopping.xsdkoperation.bean.good_info.jiageqingdan.Bean_DataLine_jiageqingdan;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import standin.StandInBackend;

/** Price lists: the list, a list's goods (a price change, the delete), a new list, and the lists' application to retail and member types. */
@RunWith(RobolectricTestRunner.class)
public class JiageqingdanTest {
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
        backend.stop();
    }

    /**
     * Builds the list object handed to the detail screen as a serializable extra; its fid p1 is
     * what the detail later sends as priceListId.
     */
    private static Bean_DataLine_jiageqingdan priceList() {
        return XJsonUtils.json2Obj("{\"fid\":\"p1\",\"priceCode\":\"QD001\",\"priceName\":\"会员价\",\"state\":1}", Bean_DataLine_jiageqingdan.class);
    }

    @Test
    public void listShowsThePriceListsAndOpensOne() throws Exception {
        StartRunner.put(folder.getRoot(), "/product/mitem/findPriceList", "{\"code\":\"200\",\"PageIndex\":1,\"PageCount\":1,\"DataLine\":["
                + "{\"fid\":\"p1\",\"priceCode\":\"QD001\",\"priceName\":\"会员价\",\"state\":1,\"itemCount\":12,\"creatorName\":\"小王\"},"
                + "{\"fid\":\"p2\",\"priceCode\":\"QD002\",\"priceName\":\"批发价\",\"state\":0,\"itemCount\":3,\"creatorName\":\"小李\"}]}");
        Activity list = Robolectric.buildActivity(JiageqingdanListActivity.class).setup().get();
        ScreenKit.idleUntil(() -> ScreenKit.texts(list).contains("QD001"));
        ScreenKit.list(list);
        List<String> texts = ScreenKit.texts(list);
        // state 1 and 0 show as two different status texts, and itemCount appears as given.
        assertTrue(texts.toString(), texts.containsAll(List.of("会员价", "启用", "12", "小王", "批发价", "停用", "小李")));

        ScreenKit.tapRow(list, 1);
        Intent opened = shadowOf(list).getNextStartedActivity();
        assertEquals(JiageqingdanDetailActivity.class.getName(), opened.getComponent().getClassName());
        // The row passes the whole tapped list object rather than an id, so the test reads fid off
        // the deserialized extra.
        assertEquals("p2", ((Bean_DataLine_jiageqingdan) opened.getSerializableExtra("0")).fid);
    }

    @Test
    public void detailShowsTheGoods_changesAPrice_andDeletesTheList() throws Exception {
        StartRunner.put(folder.getRoot(), "/product/guide/priceList/findItemList", "{\"code\":\"200\",\"PageIndex\":1,\"PageCount\":1,"
                + "\"TotalCount\":2,\"DataLine\":[{\"itemId\":\"i1\",\"specId\":\"s1\",\"itemName\":\"矿泉水\",\"skuBarcode\":\"690001\","
                + "\"salePrice\":2.5,\"priceRange\":2},{\"itemId\":\"i2\",\"specId\":\"s2\",\"itemName\":\"面包\",\"skuBarcode\":\"690002\","
                + "\"salePrice\":6,\"priceRange\":5}]}");
        Activity detail = Robolectric.buildActivity(JiageqingdanDetailActivity.class, new Intent().putExtra("0", priceList())).setup().get();
        // Waits until the RecyclerView exists and the second good's row is drawn, its name
        // followed by the bracketed barcode.
        ScreenKit.idleUntil(() -> ScreenKit.list(detail) != null && ScreenKit.texts(detail).contains("面包[690002]"));
        RecyclerView rows = ScreenKit.list(detail);
        List<String> texts = ScreenKit.texts(detail);
        // priceRange 5 is shown as the double text "5.0".
        assertTrue(texts.toString(), texts.containsAll(List.of("矿泉水[690001]", "面包[690002]", "5.0")));
        // The goods request names the list by the fid of the passed object.
        assertEquals("p1", new JSONObject(backend.bodies.get("/product/guide/priceList/findItemList")).getString("priceListId"));

        // the second good's list price: the price screen's answer is sent for that good
        rows.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tv_change_price).performClick();
        Intent change = shadowOf(detail).getNextStartedActivity();
        // The price screen's answer comes back as a double under extra "0", here 4.5.
        shadowOf(detail).receiveResult(change, Activity.RESULT_OK, new Intent().putExtra("0", 4.5));
        ScreenKit.idleUntil(() -> backend.bodies.containsKey("/product/guide/priceList/addItem"));
        JSONObject sent = new JSONObject(backend.bodies.get("/product/guide/priceList/addItem"));
        assertEquals("p1", sent.getString("priceListId"));
        // Adapter position 2 held the second good, so the line carries its specId s2 and the new
        // price as listPrice, under the list's id p1.
        assertEquals("s2", sent.getJSONArray("lines").getJSONObject(0).getString("specId"));
        assertEquals(4.5, sent.getJSONArray("lines").getJSONObject(0).getDouble("listPrice"), 0.001);

        // the menu's delete asks first, then deletes the list and closes
        detail.findViewById(R.id.x_titlebar_right_iv).performClick();
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Menu row 2 is the delete; the confirm dialog's positive button carries it out.
        ScreenKit.tapRowOf((RecyclerView) menu.findViewById(R.id.listView_menu_pop), 2);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waiting on isFinishing covers the delete's round trip, since the screen closes after it.
        ScreenKit.idleUntil(detail::isFinishing);
        assertTrue(backend.requests.contains("POST /product/mitem/deletePrice"));
        assertTrue(detail.isFinishing());
    }

    @Test
    public void aNewPriceListNeedsItsNameAndIsSent() throws Exception {
        Activity add = Robolectric.buildActivity(AddOrEditJiageqingdanActivity.class).setup().get();
        // With the name empty the submit shows a toast and sends nothing, checked by the absence
        // of the addPrice request line.
        add.findViewById(R.id.tv_submit).performClick();
        assertEquals("请输入清单名称", ShadowToast.getTextOfLatestToast());
        assertFalse(backend.requests.contains("POST /product/mitem/addPrice"));

        ((EditText) add.findViewById(R.id.et_qingdan_name)).setText("节日价");
        add.findViewById(R.id.tv_submit).performClick();
        ScreenKit.idleUntil(add::isFinishing);
        // The name comes from the form field; companyId C100 is typed nowhere in the test, so it
        // comes from the state set up in start().
        JSONObject sent = new JSONObject(backend.bodies.get("/product/mitem/addPrice"));
        assertEquals("节日价", sent.getString("priceName"));
        assertEquals("C100", sent.getString("companyId"));
        assertTrue(add.isFinishing());
    }

    @Test
    public void applicationPicksTheRetailAndAMemberTypesListsAndIsSent() throws Exception {
        // The answer carries the store's lists, with p1 marked current by isCurrent, and one
        // member type m1 whose current list is p1 and whose choices are p1 and p2.
        StartRunner.put(folder.getRoot(), "/product/priceList/findSalePriceList", "{\"code\":\"200\",\"isMdiscount\":0,\"pricelists\":["
                + "{\"fid\":\"p1\",\"priceName\":\"会员价\",\"isCurrent\":1},{\"fid\":\"p2\",\"priceName\":\"批发价\",\"isCurrent\":0}],"
                + "\"discountStores\":[{\"memberTypeId\":\"m1\",\"memberTypeName\":\"金卡\",\"priceListId\":\"p1\",\"priceName\":\"会员价\","
                + "\"priceList\":[{\"fid\":\"p1\",\"priceName\":\"会员价\"},{\"fid\":\"p2\",\"priceName\":\"批发价\"}]}]}");
        Activity apply = Robolectric.buildActivity(JiageqingdanYingyongActivity.class).setup().get();
        ScreenKit.idleUntil(() -> ScreenKit.texts(apply).contains("金卡"));
        // The member type's row shows the name of its current list.
        assertTrue(ScreenKit.texts(apply).toString(), ScreenKit.texts(apply).contains("会员价"));

        // the retail list: the pick screen lists the lists and hands back the tapped one
        apply.findViewById(R.id.tv_ls_pricelist).performClick();
        Intent pick = shadowOf(apply).getNextStartedActivity();
        // The pick screen is built from the very intent the apply screen started, so it sees the
        // same extras.
        Activity select = Robolectric.buildActivity(SelectJiageqingdanActivity.class, pick).setup().get();
        assertTrue(ScreenKit.texts(select).toString(), ScreenKit.texts(select).contains("批发价"));
        // Row 1 is p2; the tap sets the pick screen's result intent, which is handed back to the
        // apply screen as its answer.
        ScreenKit.tapRow(select, 1);
        shadowOf(apply).receiveResult(pick, Activity.RESULT_OK, shadowOf(select).getResultIntent());
        // the gold card members' list, by its row
        ScreenKit.tapRow(apply, 1);
        // Tapping the member type's row opens the same pick screen.
        Intent memberPick = shadowOf(apply).getNextStartedActivity();
        assertEquals(SelectJiageqingdanActivity.class.getName(), memberPick.getComponent().getClassName());
        // This answer is built by hand: a Bean_Pricelists_salePriceList for p2 under extra "0".
        shadowOf(apply).receiveResult(memberPick, Activity.RESULT_OK, new Intent().putExtra("0",
                XJsonUtils.json2Obj("{\"fid\":\"p2\",\"priceName\":\"批发价\"}", com.talvonia.tryshopping.xsdkoperation.bean.good_info.jiageqingdan.Bean_Pricelists_salePriceList.class)));

        apply.findViewById(R.id.tv_submit).performClick();
        ScreenKit.idleUntil(apply::isFinishing);
        // The retail pick sets the top priceListId to p2, and the member pick sets m1's line to p2
        // as well, replacing the p1 of the first answer.
        JSONObject sent = new JSONObject(backend.bodies.get("/product/priceList/editorSalePrice"));
        assertEquals("p2", sent.getString("priceListId"));
        assertEquals("m1", sent.getJSONArray("lines").getJSONObject(0).getString("memberTypeId"));
        assertEquals("p2", sent.getJSONArray("lines").getJSONObject(0).getString("priceListId"));
    }
}
