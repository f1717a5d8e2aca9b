/*
 * Exercises the goods price-tag screens: the sheet list, a sheet's detail and its deletion, the
 * form for a new sheet, the price-list picker, and a good's tag settings. Tests that talk to the
 * backend set canned replies per path, build the activity with Robolectric, and wait for the
 * replies to arrive. They then assert on the shown texts, the recorded request bodies, the next
 * started activity, or the result intent. The settings test needs no replies, since it gets
 * everything from the good passed in its intent. start and stop sign in and run the backend around
 * each test.
 */
package com.talvonia.tryshopping.x_ui.lingshou.priceTag;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.ScreenKit;
import com.talvonia.tryshopping.SignedIn;
import com.talvonia.tryshopping.StartRunner;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_DataLine_SearchGood2;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.priceTag.Bean_price_list;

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

import standin.StandInBackend;

import static com.talvonia.tryshopping.ScreenKit.idleUntil;
import static com.talvonia.tryshopping.ScreenKit.tapRow;
import static com.talvonia.tryshopping.ScreenKit.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Goods price tags: the list, a tag sheet's detail and deleting it, a new sheet, its price list picker and a good's tag settings. */
@RunWith(RobolectricTestRunner.class)
public class GoodPriceTagTest {
    /**
     * The temporary folder gives each test its own reply files for the backend.
     */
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
        // The null check avoids a second error when start failed before the backend existed.
        if (backend != null) backend.stop();
    }

    @Test
    public void listShowsTheSheetsAndOpensTheTappedOne() throws Exception {
        // Two sheets come back, and the test taps the second, P-2.
        StartRunner.put(folder.getRoot(), "/config/mitemPriceTag/page", "{\"code\":\"200\",\"data\":{\"pageIndex\":1,\"pageCount\":1,\"totalCount\":2,\"content\":["
                + "{\"id\":\"P-1\",\"tagNo\":\"JQ0001\",\"tagName\":\"周末促销\",\"totalQty\":12},{\"id\":\"P-2\",\"tagNo\":\"JQ0002\",\"tagName\":\"新品\",\"totalQty\":3}]}}");
        GoodPriceTagListActivity list = Robolectric.buildActivity(GoodPriceTagListActivity.class, new Intent()).setup().get();
        idleUntil(() -> texts(list).contains("JQ0001"));
        // The tap happens before the texts are read, so the assertions below also show that
        // tapping leaves both sheets on the list.
        tapRow(list, 1);

        List<String> shown = texts(list);
        assertTrue(shown.toString(), shown.contains("周末促销"));
        assertTrue(shown.toString(), shown.contains("新品"));
        Intent opened = shadowOf(list).getNextStartedActivity();
        assertEquals(GoodPriceTagDetailActivity.class.getName(), opened.getComponent().getClassName());
        // The detail screen receives the tapped sheet's id under the extra "0".
        assertEquals("P-2", opened.getStringExtra("0"));
    }

    @Test
    public void detailShowsTheGoodsAndDeletesTheSheet() throws Exception {
        // The header comes from the info reply and the goods from the itemPage reply; the detail
        // screen asks for both.
        StartRunner.put(folder.getRoot(), "/config/mitemPriceTag/info", "{\"code\":\"200\",\"data\":{\"id\":\"P-2\",\"tagNo\":\"JQ0002\",\"tagName\":\"新品\",\"priceListName\":\"零售价\",\"totalQty\":3}}");
        StartRunner.put(folder.getRoot(), "/config/mitemPriceTag/itemPage", "{\"code\":\"200\",\"data\":{\"pageIndex\":1,\"pageCount\":1,\"content\":["
                + "{\"itemName\":\"绿茶\",\"specPrice\":5,\"printNumber\":2,\"unit\":\"瓶\"},{\"itemName\":\"红茶\",\"specPrice\":6,\"printNumber\":1,\"unit\":\"瓶\"}]}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodPriceTagDetailActivity.class).putExtra("0", "P-2");
        GoodPriceTagDetailActivity detail = Robolectric.buildActivity(GoodPriceTagDetailActivity.class, intent).setup().get();
        // The goods page is requested after the screen starts, so the test first waits for that
        // request and then for the list to exist and show the second good.
        idleUntil(() -> backend.bodies.containsKey("/config/mitemPriceTag/itemPage"));
        idleUntil(() -> ScreenKit.list(detail) != null && texts(detail).contains("红茶"));

        List<String> shown = texts(detail);
        assertTrue(shown.toString(), shown.contains("JQ0002"));
        assertTrue(shown.toString(), shown.contains("红茶"));
        // The goods request names the sheet by priceTagId, while the delete request uses id.
        assertEquals("P-2", new JSONObject(backend.bodies.get("/config/mitemPriceTag/itemPage")).getString("priceTagId"));

        detail.findViewById(R.id.x_titlebar_right_iv).performClick();
        // Row 1 of the title-bar popup menu is the delete entry, and the dialog's positive button
        // confirms it.
        ScreenKit.tapRowOf(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.listView_menu_pop), 1);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(() -> backend.bodies.containsKey("/config/mitemPriceTag/remove"));
        assertEquals("P-2", new JSONObject(backend.bodies.get("/config/mitemPriceTag/remove")).getString("id"));
    }

    @Test
    public void newSheetNeedsANameAndGoodsAndSavesThem() throws Exception {
        // The price lookup gives specPrice 5 and listPrice 6 for SP1; the saved line is expected
        // to carry 5.
        StartRunner.put(folder.getRoot(), "/config/mitemPriceTag/searchSpecItemPrice", "{\"code\":\"200\",\"data\":[{\"specId\":\"SP1\",\"specPrice\":5,\"listPrice\":6}]}");
        StartRunner.put(folder.getRoot(), "/config/mitemPriceTag/save", "{\"code\":\"200\",\"data\":\"P-9\"}");
        AddGoodPriceTagActivity form = Robolectric.buildActivity(AddGoodPriceTagActivity.class, new Intent()).setup().get();

        // Saving checks the name before the goods: first a missing name, then, once the name is
        // typed, missing goods.
        form.findViewById(R.id.tv_save).performClick();
        assertEquals("请填写单据名称.", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.tv_tagName)).setText("新品");
        form.findViewById(R.id.tv_save).performClick();
        assertEquals("请添加商品.", ShadowToast.getTextOfLatestToast());

        // what the goods picker leaves behind: one good, three tags to print
        Bean_DataLine_SearchGood2 good = new Bean_DataLine_SearchGood2();
        good.itemId = "I1";
        good.specId = "SP1";
        good.itemName = "绿茶";
        good.userSelectQuantity = 3;
        good.userSelectUnitName = "瓶";
        // Registers the good under TAG_Add_Good_Price_Tag so that the form sees it as picked.
        App.apii.saveUserSelectItemGHGL_notScanActivityAdd("TAG_Add_Good_Price_Tag", false, false, good, 0);

        form.findViewById(R.id.tv_save).performClick();
        idleUntil(() -> backend.bodies.containsKey("/config/mitemPriceTag/save"));
        JSONObject sent = new JSONObject(backend.bodies.get("/config/mitemPriceTag/save"));
        assertEquals("新品", sent.getString("tagName"));
        JSONObject line = sent.getJSONArray("itemReqList").getJSONObject(0);
        assertEquals("SP1", line.getString("specId"));
        // The three tags chosen through userSelectQuantity go out as printNumber 3.
        assertEquals(3.0, line.getDouble("printNumber"), 0.001);
        // The price saved is specPrice 5 from the lookup, not listPrice 6.
        assertEquals(5.0, line.getDouble("specPrice"), 0.001);
        // The list screen is started only after the save reply, so the test waits until an
        // activity has been started.
        idleUntil(() -> shadowOf(form).peekNextStartedActivity() != null);
        assertEquals(GoodPriceTagListActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void priceListPickerReturnsTheChosenList() throws Exception {
        StartRunner.put(folder.getRoot(), "/bmg/product/mitem/findPriceList", "{\"code\":\"200\",\"PageIndex\":1,\"PageCount\":1,\"DataLine\":["
                + "{\"fid\":\"L1\",\"priceName\":\"零售价\"},{\"fid\":\"L2\",\"priceName\":\"会员价\"}]}");
        PriceListActivity lists = Robolectric.buildActivity(PriceListActivity.class, new Intent()).setup().get();
        idleUntil(() -> texts(lists).contains("零售价"));
        tapRow(lists, 1);
        // The picker hands back the whole tapped Bean_price_list as a Serializable under "0"; row
        // 1 is L2.
        assertEquals("L2", ((Bean_price_list) shadowOf(lists).getResultIntent().getSerializableExtra("0")).fid);
    }

    @Test
    public void goodSettingsReturnTheEditedPrices() throws Exception {
        // The good is sent as a Serializable extra, with an empty unit list and 瓶 as the chosen
        // unit.
        Bean_DataLine_SearchGood2 good = new Bean_DataLine_SearchGood2();
        good.specId = "SP1";
        good.isDataUpdate = true;
        good.unitList = new java.util.ArrayList<>();
        good.userSelectUnitName = "瓶";
        good.specPrice = 5;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodPriceTagSettingActivity.class).putExtra("0", good);
        GoodPriceTagSettingActivity settings = Robolectric.buildActivity(GoodPriceTagSettingActivity.class, intent).setup().get();
        // A specPrice of 5 is shown as "5", without a decimal part.
        assertEquals("5", ((EditText) settings.findViewById(R.id.et_salePrice)).getText().toString());

        ((EditText) settings.findViewById(R.id.et_salePrice)).setText("4.5");
        settings.findViewById(R.id.tv_submit).performClick();
        Bean_DataLine_SearchGood2 edited = (Bean_DataLine_SearchGood2) shadowOf(settings).getResultIntent().getSerializableExtra("0");
        // The edited sale price 4.5 goes back as specPrice in the returned good, and the unit
        // stays 瓶.
        assertEquals(4.5, edited.specPrice, 0.001);
        assertEquals("瓶", edited.userSelectUnitName);
    }
}
