/*
 * Drives the shared count, price, text, picker, keyboard and search screens under Robolectric, one
 * activity per test, and asserts what each shows, what it sends and what it returns. A test starts
 * the screen with positional extras keyed "0", "1", ..., registers the backend's JSON replies with
 * StartRunner.put before the action that triggers each request, acts on the views, and then reads
 * the recorded request body from backend.bodies and the result the screen set through its shadow.
 * Many screens load asynchronously, so ScreenKit.idleUntil polls a condition before the assertions
 * run. start signs in and starts the backend before each test, and stop shuts the backend down
 * afterwards.
 */
package com.talvonia.tryshopping.x_ui.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.ScreenKit;
import com.talvonia.tryshopping.SignedIn;
import com.talvonia.tryshopping.StartRunner;
import com.talvonia.tryshopping.entity.model.stock.ProductSearchBean;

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

import java.util.ArrayList;
import java.util.List;

import standin.StandInBackend;

/** The shared input screens: change a count, change a price, write a remark, search goods. */
@RunWith(RobolectricTestRunner.class)
public class CommonScreensTest {
    /**
     * A fresh root per test; both the backend and StartRunner.put are given it, so replies
     * registered in one test never answer another.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * Keyed by request path. The tests rely on it holding the latest body for a path: after a
     * second search, the Guide/List body carries the new word and the coupon goods body carries
     * the new sort field.
     */
    private StandInBackend backend;

    @Before
    public void start() throws Exception {
        // Signing in comes first so the screens see a signed-in guide. The company id C100, which
        // the shelf and need-order-type requests carry without any test passing it, comes from
        // this setup.
        SignedIn.asGuide("tester");
        backend = ScreenKit.backend(folder.getRoot());
    }

    @After
    public void stop() {
        // If start threw before the backend was assigned, this runs with a null field; the check
        // keeps that failure from being hidden behind a NullPointerException.
        if (backend != null) {
            backend.stop();
        }
    }

    /**
     * Stores each value under its position as a string key, so extras(X, "TAG", 2.0, 50.0) yields
     * "0" = "TAG", "1" = 2.0 and "2" = 50.0. Only Double and String (or null) values are handled;
     * int and boolean extras are added afterwards with putExtra, as the refund remark and coupon
     * tests do.
     */
    private static Intent extras(Class<?> screen, Object... values) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        for (int i = 0; i < values.length; i++) {
            if (values[i] instanceof Double) {
                intent.putExtra("" + i, (Double) values[i]);
            } else {
                // A null value passes the cast and is stored as a null string extra, which is how
                // the salesman and BOM tests leave middle positions empty.
                intent.putExtra("" + i, (String) values[i]);
            }
        }
        return intent;
    }

    @Test
    public void changeCountTrimsWhatPassesTheCapAndReturnsTheCount() {
        // Current count 2.0 and cap 50.0. The cap is checked while typing, not on OK.
        Activity screen = Robolectric.buildActivity(ChangeCountActivity.class, extras(ChangeCountActivity.class, "TAG", 2.0, 50.0)).setup().get();
        EditText count = screen.findViewById(R.id.et_count);
        assertEquals("2", count.getText().toString());
        // Typing 51 breaks the cap of 50: a toast appears at once, and the field drops its last
        // character, leaving 5.
        count.setText("51");
        assertEquals("输入的数量已超出限定数:50", ShadowToast.getTextOfLatestToast());
        assertEquals("5", count.getText().toString());
        count.setText("12.5");
        screen.findViewById(R.id.tv_ok).performClick();
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // The count comes back as a Double under "0", so 12.5 keeps its decimal.
        assertEquals(12.5, (Double) shadowOf(screen).getResultIntent().getSerializableExtra("0"), 0.0001);
    }

    @Test
    public void changePriceRefusesADeductionAboveTheLimitAndReturnsThePrice() {
        // The first extra is "积分抵扣", yet the title still reads "修改价格". The limit is 30.0, and for
        // this screen it is checked only when OK is tapped.
        Activity screen = Robolectric.buildActivity(ChangePriceActivity.class, extras(ChangePriceActivity.class, "积分抵扣", 0.0, 30.0)).setup().get();
        assertEquals("修改价格", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
        EditText price = screen.findViewById(R.id.et_count);
        // A trailing point is still read as 40, which exceeds 30, so the screen refuses it and
        // stays open.
        price.setText("40.");
        screen.findViewById(R.id.tv_ok).performClick();
        assertEquals("本次抵扣金额不能大于30元", ShadowToast.getTextOfLatestToast());
        assertTrue(!screen.isFinishing());
        price.setText("25.5");
        screen.findViewById(R.id.tv_ok).performClick();
        assertEquals(25.5, (Double) shadowOf(screen).getResultIntent().getSerializableExtra("0"), 0.0001);
    }

    @Test
    public void remarkShowsTheOldRemarkAndReturnsTheEditedOne() {
        // The tag decides the page title. The second extra fills the remark field, and the third
        // becomes its hint.
        Activity screen = Robolectric.buildActivity(RemarkActivity.class, extras(RemarkActivity.class, "TAG_JJTK", "旧备注", "请输入原因")).setup().get();
        List<String> shown = new ArrayList<>();
        // The title is found by collecting every text under the decor view, not by a known view
        // id.
        StartRunner.collect(screen.getWindow().getDecorView(), shown);
        assertTrue(shown.toString(), shown.contains("拒绝退款"));
        TextView remark = screen.findViewById(R.id.tv_remark);
        assertEquals("旧备注", remark.getText().toString());
        assertEquals("请输入原因", remark.getHint().toString());
        remark.setText("缺货");
        screen.findViewById(R.id.tv_submit).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // Whatever is in the field when submit is tapped is returned under "0".
        assertEquals("缺货", shadowOf(screen).getResultIntent().getSerializableExtra("0"));
    }

    @Test
    public void goodsSearchListsTheMatchesAndReturnsThePickedOne() throws Exception {
        // The reply uses the ResultInt/DataLine form, unlike the "code"/"data" form of the item
        // search.
        StartRunner.put(folder.getRoot(), "/product-front/app/Product/Search",
                "{\"ResultInt\":0,\"PageIndex\":1,\"PageCount\":1,\"DataLine\":[{\"itemId\":\"I1\",\"specId\":\"S1\","
                        + "\"itemName\":\"螺丝刀\",\"skuBarcode\":\"6900001\",\"specInv\":7,\"dealPrice\":\"12.5\",\"unit\":\"把\",\"specName\":\"十字\"}]}");
        Activity screen = Robolectric.buildActivity(SearchGoodsResultActivity.class,
                SearchGoodsResultActivity.createIntent(RuntimeEnvironment.getApplication(), "螺丝")).setup().get();
        // The row joins the name and the barcode as "name [barcode]". The stock, the unit prefixed
        // with "/", and the spec name appear as separate texts.
        ScreenKit.idleUntil(() -> ScreenKit.texts(screen).contains("螺丝刀 [6900001]"));
        List<String> shown = ScreenKit.texts(screen);
        assertTrue(shown.toString(), shown.contains("螺丝刀 [6900001]"));
        assertTrue(shown.toString(), shown.contains("7"));
        assertTrue(shown.toString(), shown.contains("/把"));
        assertTrue(shown.toString(), shown.contains("十字"));
        assertTrue(backend.bodies.get("/product-front/app/Product/Search"),
                backend.bodies.get("/product-front/app/Product/Search").contains("螺丝"));

        RecyclerView list = ScreenKit.recycler(screen.getWindow().getDecorView());
        // A row tap returns the bean under the key "ProductSearchBean", not under a positional
        // key.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("S1", ((ProductSearchBean) shadowOf(screen).getResultIntent().getSerializableExtra("ProductSearchBean")).specId);
    }

    @Test
    public void salesTypeListMarksTheCurrentTypeAndReturnsThePickedOne() throws Exception {
        // ckey is the code that is returned and cvalue is the shown name.
        StartRunner.put(folder.getRoot(), "/retail/app/System/CommonDatas",
                "{\"ResultInt\":0,\"DataLine\":[{\"ckey\":\"1\",\"cvalue\":\"现款\"},{\"ckey\":\"2\",\"cvalue\":\"赊欠\"}]}");
        // Tag plus current value; the screen marks the row whose name equals "赊欠".
        Activity screen = Robolectric.buildActivity(TypeListActivity.class,
                extras(TypeListActivity.class, "TAG_Add_New_XiaDan_XiaoShou", "赊欠")).setup().get();
        ScreenKit.idleUntil(() -> ScreenKit.texts(screen).contains("赊欠"));
        RecyclerView list = ScreenKit.list(screen);
        // For this tag the request asks for cTypeCode CreditSale.
        assertTrue(backend.bodies.get("/retail/app/System/CommonDatas"),
                backend.bodies.get("/retail/app/System/CommonDatas").contains("\"cTypeCode\":\"CreditSale\""));
        View cash = list.findViewHolderForAdapterPosition(0).itemView;
        View credit = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("现款", ((TextView) cash.findViewById(R.id.tv_name)).getText().toString());
        assertEquals(View.GONE, cash.findViewById(R.id.iv_currentSelect).getVisibility());
        assertEquals(View.VISIBLE, credit.findViewById(R.id.iv_currentSelect).getVisibility());
        // Tapping the unmarked cash row returns its BeanType, so ckey "1" comes back.
        cash.performClick();
        assertEquals("1", ((com.talvonia.tryshopping.xsdkoperation.entity.common.BeanType)
                shadowOf(screen).getResultIntent().getSerializableExtra("0")).ckey);
    }

    @Test
    public void guidePickerSearchesTheTypedNameMarksTheCurrentGuideAndReturnsThePickedOne() throws Exception {
        // Both rows come back whatever word is searched, so after the later search the row order
        // is unchanged.
        StartRunner.put(folder.getRoot(), "/core/app/Business/Guide/List", "{\"ResultInt\":0,\"PageIndex\":1,\"PageCount\":1,\"DataLine\":["
                + "{\"staffId\":\"S1\",\"staffName\":\"张三\",\"staffCode\":\"001\",\"userCode\":\"13800000001\"},"
                + "{\"staffId\":\"S2\",\"staffName\":\"李四\",\"staffCode\":\"002\",\"userCode\":\"13800000002\"}]}");
        Activity screen = Robolectric.buildActivity(SelectGuideActivity.class, extras(SelectGuideActivity.class, "李四")).setup().get();
        // A row reads "name[staffCode]" with no space, and the phone from userCode is shown
        // separately.
        ScreenKit.idleUntil(() -> ScreenKit.texts(screen).contains("李四[002]"));
        List<String> shown = ScreenKit.texts(screen);
        assertTrue(shown.toString(), shown.contains("张三[001]") && shown.contains("13800000002"));
        RecyclerView list = ScreenKit.recycler(screen.getWindow().getDecorView());
        // The search bar is taken as the grandparent of the text field. The layout must leave the
        // list more than three times its height.
        View searchBar = (View) screen.findViewById(R.id.et_search).getParent().getParent();
        assertTrue(searchBar.getHeight() + " / " + list.getHeight(), searchBar.getHeight() * 3 < list.getHeight());
        // The current guide passed in is "李四", so only row 1 carries the selection mark.
        assertEquals(View.GONE, list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_select).getVisibility());
        assertEquals(View.VISIBLE, list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_select).getVisibility());

        ((EditText) screen.findViewById(R.id.et_search)).setText(" 张 ");
        screen.findViewById(R.id.iv_search).performClick();
        // getOrDefault keeps the poll false instead of throwing when no body has been recorded
        // yet.
        ScreenKit.idleUntil(() -> backend.bodies.getOrDefault("/core/app/Business/Guide/List", "").contains("\"sword\":\"张\""));
        assertTrue(backend.bodies.get("/core/app/Business/Guide/List"), backend.bodies.get("/core/app/Business/Guide/List").contains("\"sword\":\"张\""));
        // The body is sent before the new rows are bound, so the test also waits for the adapter
        // to refill.
        ScreenKit.idleUntil(() -> list.getAdapter().getItemCount() >= 2);
        ScreenKit.tapRowOf(list, 0);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        Intent result = shadowOf(screen).getResultIntent();
        // This picker returns plain string extras "id", "name" and "code", not a bean.
        assertEquals("S1", result.getStringExtra("id"));
        assertEquals("张三", result.getStringExtra("name"));
        assertEquals("001", result.getStringExtra("code"));
    }

    @Test
    public void memberGuidePickerReturnsThePickedStaffsIdNameAndStore() throws Exception {
        // The reply has code "200" with a top-level DataLine; scId is the store id that comes back
        // with the staff member.
        StartRunner.put(folder.getRoot(), "/talvonia-merchant/hr/compstaffs", "{\"code\":\"200\",\"PageIndex\":1,\"PageCount\":1,\"DataLine\":["
                + "{\"staffId\":\"S1\",\"staffName\":\"张三\",\"scId\":\"SC1\"},{\"staffId\":\"S2\",\"staffName\":\"李四\",\"scId\":\"SC2\"}]}");
        // No extras at all; the screen loads every staff member on open.
        Activity screen = Robolectric.buildActivity(SelectGuide2Activity.class, extras(SelectGuide2Activity.class)).setup().get();
        ScreenKit.idleUntil(() -> ScreenKit.texts(screen).contains("李四"));
        ((EditText) screen.findViewById(R.id.et_search)).setText("李");
        screen.findViewById(R.id.iv_search).performClick();
        ScreenKit.idleUntil(() -> backend.bodies.getOrDefault("/talvonia-merchant/hr/compstaffs", "").contains("\"sword\":\"李\""));
        assertTrue(backend.bodies.get("/talvonia-merchant/hr/compstaffs"), backend.bodies.get("/talvonia-merchant/hr/compstaffs").contains("\"sword\":\"李\""));
        ScreenKit.idleUntil(() -> ScreenKit.texts(screen).contains("李四"));
        // Row 1 is 李四, so the result is S2, 李四 and SC2 under "0", "1" and "2".
        ScreenKit.tapRow(screen, 1);
        Intent result = shadowOf(screen).getResultIntent();
        assertEquals("S2", result.getSerializableExtra("0"));
        assertEquals("李四", result.getSerializableExtra("1"));
        assertEquals("SC2", result.getSerializableExtra("2"));
    }

    @Test
    public void salesmanPickerSearchesInTheOrdersStoreAndReturnsThePickedSalesman() throws Exception {
        StartRunner.put(folder.getRoot(), "/hr/staffSale/list", "{\"code\":\"200\",\"data\":{\"pageIndex\":1,\"pageCount\":1,\"content\":["
                + "{\"salesManId\":\"M1\",\"salesManName\":\"王五\",\"staffCode\":\"W5\",\"salesManPhone\":\"139\"},"
                + "{\"salesManId\":\"M2\",\"salesManName\":\"赵六\",\"staffCode\":\"Z6\",\"salesManPhone\":\"137\"}]}}");
        // Values at 0 and 3 are set: "M2" is the current salesman id, which marks row 1, and
        // "C200" is sent as companyId.
        Activity screen = Robolectric.buildActivity(SelectSaleManActivity.class, extras(SelectSaleManActivity.class, "M2", null, null, "C200")).setup().get();
        ScreenKit.idleUntil(() -> ScreenKit.texts(screen).contains("赵六[Z6]"));
        assertTrue(ScreenKit.texts(screen).toString(), ScreenKit.texts(screen).contains("王五[W5]"));
        assertTrue(backend.bodies.get("/hr/staffSale/list"), backend.bodies.get("/hr/staffSale/list").contains("\"companyId\":\"C200\""));
        RecyclerView list = ScreenKit.recycler(screen.getWindow().getDecorView());
        assertEquals(View.VISIBLE, list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_select).getVisibility());
        ((EditText) screen.findViewById(R.id.et_search)).setText("王");
        screen.findViewById(R.id.iv_search).performClick();
        // A plain get is enough here because the open-time request has already been recorded.
        ScreenKit.idleUntil(() -> backend.bodies.get("/hr/staffSale/list").contains("\"sword\":\"王\""));
        assertTrue(backend.bodies.get("/hr/staffSale/list"), backend.bodies.get("/hr/staffSale/list").contains("\"sword\":\"王\""));
        ScreenKit.idleUntil(() -> list.getAdapter().getItemCount() >= 2);
        ScreenKit.tapRowOf(list, 0);
        Intent result = shadowOf(screen).getResultIntent();
        // As with the guide picker, the salesman comes back as "id" and "name" string extras.
        assertEquals("M1", result.getStringExtra("id"));
        assertEquals("王五", result.getStringExtra("name"));
    }

    @Test
    public void bomScreenScalesTheChildItemsWithTheBomCountAndReturnsThem() throws Exception {
        // The BOM travels as JSON in extra "3". Child 茶叶 needs 2 per box; 茶杯 needs 1 and has no
        // price.
        String bom = "{\"itemName\":\"礼盒\",\"bomId\":\"B1\",\"unit\":\"盒\",\"dealPrice\":99,\"userBomItemList\":["
                + "{\"itemId\":\"C1\",\"itemName\":\"茶叶\",\"num\":2,\"unit\":\"罐\",\"dealPrice\":30},{\"itemId\":\"C2\",\"itemName\":\"茶杯\",\"num\":1,\"unit\":\"只\"}]}";
        // Positions 1, 2 and 4 are null; only the tag and the BOM JSON are read here.
        Activity screen = Robolectric.buildActivity(BomItemsActivity.class, extras(BomItemsActivity.class, "TAG_Add_New_XiaDan_XiaoShou", null, null, bom, null)).setup().get();
        ScreenKit.tapRow(screen, 0);
        List<String> shown = ScreenKit.texts(screen);
        // The header shows the price with its decimal, as "99.0/盒", and each child shows "数量" plus
        // its per-box need and unit.
        assertTrue(shown.toString(), shown.contains("礼盒") && shown.contains("99.0/盒") && shown.contains("茶叶") && shown.contains("数量 2罐"));
        View second = ScreenKit.list(screen).findViewHolderForAdapterPosition(1).itemView;
        // The second child row must fit within the display height.
        assertTrue("second row ends at " + second.getBottom(), second.getBottom() < screen.getResources().getDisplayMetrics().heightPixels);
        screen.findViewById(R.id.iv_add).performClick();
        // One tap on add raises the box count to 2, and each child scales with it: 茶叶 goes 2 × 2 =
        // 4罐.
        ScreenKit.idleUntil(() -> ScreenKit.texts(screen).contains("数量 4罐"));
        assertEquals("2", ((TextView) screen.findViewById(R.id.tv_count)).getText().toString());
        assertTrue(ScreenKit.texts(screen).toString(), ScreenKit.texts(screen).contains("数量 4罐"));
        screen.findViewById(R.id.tv_submit).performClick();
        String returned = (String) shadowOf(screen).getResultIntent().getSerializableExtra("0");
        // The returned JSON holds userSelectQuantity 4.0 for 茶叶; the 2.0 may come from the box or
        // from 茶杯's 1 × 2, since only its presence is checked.
        assertTrue(returned, returned.contains("\"userSelectQuantity\":2.0") && returned.contains("\"itemId\":\"C1\"") && returned.contains("\"userSelectQuantity\":4.0") && returned.contains("\"itemName\":\"茶杯\""));
    }

    @Test
    public void bomScreenOpenedWithACountAboveOneSubmitsThePlainChildren() throws Exception {
        // The BOM already carries userSelectQuantity 2, so the children start scaled without any
        // add tap.
        String bom = "{\"itemName\":\"礼盒\",\"bomId\":\"B1\",\"unit\":\"盒\",\"userSelectQuantity\":2,\"userBomItemList\":[{\"itemId\":\"C1\",\"itemName\":\"茶叶\",\"num\":2,\"unit\":\"罐\"}]}";
        Activity screen = Robolectric.buildActivity(BomItemsActivity.class, extras(BomItemsActivity.class, "TAG_Add_New_XiaDan_XiaoShou", null, null, bom, null)).setup().get();
        // 2 boxes × 2 per box gives 4罐 on open.
        ScreenKit.idleUntil(() -> ScreenKit.texts(screen).contains("4罐"));
        screen.findViewById(R.id.tv_submit).performClick();
        String returned = (String) shadowOf(screen).getResultIntent().getSerializableExtra("0");
        assertTrue(returned, returned.contains("\"userSelectQuantity\":4.0"));
    }

    @Test
    public void countEntryForAStockCountAppendsInTheChosenUnitAndRefusesMoreThanTheLimit() {
        // Tag PanDian, current 5.0, cap 20.0, an int 1 echoed back, and two unit names. The extras
        // are set by hand because extras() takes no int.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChangeCountUnitModeActivity.class)
                .putExtra("0", "TAG_Add_New_PanDian").putExtra("1", 5.0).putExtra("2", 20.0).putExtra("3", 1).putExtra("4", "瓶").putExtra("5", "瓶");
        Activity screen = Robolectric.buildActivity(ChangeCountUnitModeActivity.class, intent).setup().get();
        assertTrue(ScreenKit.texts(screen).toString(), ScreenKit.texts(screen).contains("录入盘点数") && ScreenKit.texts(screen).contains("瓶"));
        EditText count = screen.findViewById(R.id.et_count);
        // The field starts at 0, not at the passed 5.0.
        assertEquals("0", count.getText().toString());
        count.setText("25");
        screen.findViewById(R.id.tv_ok).performClick();
        // This screen checks the cap on OK: 25 exceeds 20, so it toasts and stays open.
        assertEquals("输入的数量已超出限定数:20", ShadowToast.getTextOfLatestToast());
        count.setText("3");
        screen.findViewById(R.id.tv_ok).performClick();
        Intent result = shadowOf(screen).getResultIntent();
        assertEquals(3.0, (Double) result.getSerializableExtra("0"), 0.0001);
        // The int from extra "3" and the unit from extra "4" come back unchanged under "1" and
        // "2", beside the count as a Double.
        assertEquals(1, result.getSerializableExtra("1"));
        assertEquals("瓶", result.getSerializableExtra("2"));
    }

    @Test
    public void attributeValuesMarkTheCurrentValueAndReturnThePickedOne() {
        // Title, current value and a JSON array of the choices; "蓝" is current, so row 1 is
        // marked.
        Activity screen = Robolectric.buildActivity(AttrValueActivity.class, extras(AttrValueActivity.class, "颜色", "蓝", "[\"红\",\"蓝\"]")).setup().get();
        RecyclerView list = ScreenKit.recycler(screen.getWindow().getDecorView());
        ScreenKit.tapRowOf(list, 0);
        // After the tap the mark has not moved to row 0; the tap only sets the result, "红".
        assertEquals(View.GONE, list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_currentSelect).getVisibility());
        assertEquals(View.VISIBLE, list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_currentSelect).getVisibility());
        assertEquals("红", shadowOf(screen).getResultIntent().getSerializableExtra("0"));
    }

    @Test
    public void typeListAsksTheServerForTheTypesAndReturnsThePickedOne() throws Exception {
        StartRunner.put(folder.getRoot(), "/retail-order-front/app/System/AppCodes",
                "{\"ResultInt\":0,\"DataLine\":[{\"fid\":\"1\",\"content\":\"缺货调拨\"},{\"fid\":\"2\",\"content\":\"门店补货\"}]}");
        // Option name and an empty current value; the screen's title for this option is "调拨原因".
        Activity screen = Robolectric.buildActivity(TypeList2Activity.class, extras(TypeList2Activity.class, "AllocationReasons", "")).setup().get();
        ScreenKit.idleUntil(() -> ScreenKit.texts(screen).contains("门店补货"));
        assertTrue(ScreenKit.texts(screen).toString(), ScreenKit.texts(screen).contains("调拨原因"));
        assertTrue(backend.bodies.get("/retail-order-front/app/System/AppCodes"), backend.bodies.get("/retail-order-front/app/System/AppCodes").contains("\"optionName\":\"AllocationReasons\""));
        ScreenKit.tapRow(screen, 1);
        // This screen returns its bean under the key "item"; tapping row 1 gives fid "2".
        assertEquals("2", ((com.talvonia.tryshopping.entity.model.CommonTypeBean) shadowOf(screen).getResultIntent().getSerializableExtra("item")).fid);
    }

    @Test
    public void fullTextShowsTheTitleAndTheWholeTextUntilClosed() {
        Activity screen = Robolectric.buildActivity(ShowTextOverMaxlinesActivity.class, extras(ShowTextOverMaxlinesActivity.class, "备注", "第一行\n第二行\n第三行")).setup().get();
        // The whole text, newlines included, is one string in a single view.
        assertTrue(ScreenKit.texts(screen).toString(), ScreenKit.texts(screen).contains("备注") && ScreenKit.texts(screen).contains("第一行\n第二行\n第三行"));
        screen.findViewById(R.id.iv_close).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void textEntryAsksForTheValueAndReturnsTheTypedText() {
        // Label "取卡号" with an empty start value; the empty-field toast is "请输入" followed by the
        // label.
        Activity screen = Robolectric.buildActivity(ChangeTextActivity.class, extras(ChangeTextActivity.class, "取卡号", "")).setup().get();
        screen.findViewById(R.id.tv_ok).performClick();
        assertEquals("请输入取卡号", ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.et_count)).setText("K-12");
        screen.findViewById(R.id.tv_ok).performClick();
        // The typed text comes back as a string under "0".
        assertEquals("K-12", shadowOf(screen).getResultIntent().getSerializableExtra("0"));
    }

    @Test
    public void wholeCountEntryRefusesMoreThanTheLimitAndReturnsTheCount() {
        // Label, current 1 and cap 10 are passed as ints, which extras() cannot carry.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChangeCountIntActivity.class).putExtra("0", "打印份数").putExtra("1", 1).putExtra("2", 10);
        Activity screen = Robolectric.buildActivity(ChangeCountIntActivity.class, intent).setup().get();
        EditText count = screen.findViewById(R.id.et_count);
        assertEquals("1", count.getText().toString());
        // Over the cap, the toast comes while typing, and the field again reads 1.
        count.setText("12");
        assertEquals("输入的数量已超出限定数:10", ShadowToast.getTextOfLatestToast());
        assertEquals("1", count.getText().toString());
        count.setText("");
        screen.findViewById(R.id.tv_ok).performClick();
        // An empty field is refused on OK with its own toast rather than being read as zero.
        assertEquals("请输入数量", ShadowToast.getTextOfLatestToast());
        count.setText("3");
        screen.findViewById(R.id.tv_ok).performClick();
        // The count comes back as an Integer, so 3 is compared as an int.
        assertEquals(3, shadowOf(screen).getResultIntent().getSerializableExtra("0"));
    }

    @Test
    public void sexPickerMarksTheCurrentSexAndReturnsThePickedOne() {
        // The current sex is "女", which marks row 1; tapping row 0 returns "男".
        Activity screen = Robolectric.buildActivity(SelectSexActivity.class, extras(SelectSexActivity.class, "女")).setup().get();
        RecyclerView list = ScreenKit.list(screen);
        assertEquals(View.GONE, list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_currentSelect).getVisibility());
        assertEquals(View.VISIBLE, list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_currentSelect).getVisibility());
        ScreenKit.tapRowOf(list, 0);
        assertEquals("男", shadowOf(screen).getResultIntent().getSerializableExtra("0"));
    }

    @Test
    public void refundRemarkNeedsAReasonPickedFromTheServersReasonsAndReturnsRemarkAndReason() throws Exception {
        // Tag, the old remark, two empty strings, and an int 1 at "4", which has to be added with
        // putExtra.
        Intent intent = extras(DinghuoTuikuanRemarkActivity.class, "TAG_tuikuan", "旧说明", "", "").putExtra("4", 1);
        Activity screen = Robolectric.buildActivity(DinghuoTuikuanRemarkActivity.class, intent).setup().get();
        screen.findViewById(R.id.tv_submit).performClick();
        // Submitting is refused until a reason has been chosen.
        assertEquals("请选择退款原因", ShadowToast.getTextOfLatestToast());
        screen.findViewById(R.id.layout_yuanyin).performClick();
        Intent asked = shadowOf(screen).getNextStartedActivity();
        // The reason row starts the type list screen; the test builds that screen from this very
        // intent so it gets the same extras.
        assertEquals(TypeList3Activity.class.getName(), asked.getComponent().getClassName());

        // The reason reply is registered before the reason screen is built, because that screen
        // requests on open.
        StartRunner.put(folder.getRoot(), "/config/commonData/list", "{\"code\":\"200\",\"DataLine\":[{\"ckey\":\"R1\",\"cvalue\":\"质量问题\"},{\"ckey\":\"R2\",\"cvalue\":\"发错货\"}]}");
        Activity reasons = Robolectric.buildActivity(TypeList3Activity.class, asked).setup().get();
        ScreenKit.idleUntil(() -> ScreenKit.texts(reasons).contains("发错货"));
        // Reasons are fetched under cTypeCode B2bRefundReason.
        assertTrue(backend.bodies.get("/config/commonData/list"), backend.bodies.get("/config/commonData/list").contains("\"cTypeCode\":\"B2bRefundReason\""));
        ScreenKit.tapRow(reasons, 1);
        // The reason screen's result is handed back to the remark screen as if it had returned.
        shadowOf(screen).receiveResult(asked, Activity.RESULT_OK, shadowOf(reasons).getResultIntent());
        assertEquals("发错货", ((TextView) screen.findViewById(R.id.tv_yuanyin)).getText().toString());
        screen.findViewById(R.id.tv_submit).performClick();
        Intent result = shadowOf(screen).getResultIntent();
        assertEquals("旧说明", result.getSerializableExtra("0"));
        assertEquals("发错货", result.getSerializableExtra("1"));
        // The result holds the remark, the reason's shown text and its ckey, under "0", "1" and
        // "2".
        assertEquals("R2", result.getSerializableExtra("2"));
    }

    @Test
    public void orderTypePickerListsTheStoresTypesForTheOptionAndReturnsThePickedOne() throws Exception {
        // Replies here come in an "appCodes" array, not in DataLine.
        StartRunner.put(folder.getRoot(), "/bmg/config/orderType/list", "{\"code\":\"200\",\"appCodes\":[{\"fid\":\"1\",\"content\":\"月结\"},{\"fid\":\"2\",\"content\":\"季结\"}]}");
        // Company id, option name and current value; the company is sent in the request as given.
        Activity screen = Robolectric.buildActivity(TypeList4Activity.class, extras(TypeList4Activity.class, "C100", "CreditStatement", "季结")).setup().get();
        ScreenKit.idleUntil(() -> ScreenKit.texts(screen).contains("季结"));
        String asked = backend.bodies.get("/bmg/config/orderType/list");
        assertTrue(asked, asked.contains("\"companyId\":\"C100\"") && asked.contains("\"optionName\":\"CreditStatement\""));
        RecyclerView list = ScreenKit.list(screen);
        // "季结" is current, so row 1 is marked.
        assertEquals(View.VISIBLE, list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_currentSelect).getVisibility());
        ScreenKit.tapRowOf(list, 0);
        // Tapping row 0 returns its Bean_AppCodes, so fid "1" comes back.
        assertEquals("1", ((com.talvonia.tryshopping.xsdkoperation.entity.common.Bean_AppCodes) shadowOf(screen).getResultIntent().getSerializableExtra("0")).fid);
    }

    @Test
    public void memberGradePickerListsTheGradesAndReturnsThePickedOne() throws Exception {
        // The grade reply is paged and uses fid as the key.
        StartRunner.put(folder.getRoot(), "/config/appcode/list", "{\"code\":\"200\",\"PageIndex\":1,\"PageCount\":1,\"DataLine\":[{\"fid\":\"G1\",\"content\":\"普通会员\"},{\"fid\":\"G2\",\"content\":\"金卡会员\"}]}");
        Activity screen = Robolectric.buildActivity(TypeList5Activity.class, extras(TypeList5Activity.class, "MemberGrade", "普通会员")).setup().get();
        ScreenKit.idleUntil(() -> ScreenKit.texts(screen).contains("金卡会员"));
        // The title shown for this screen is "选择会员等级".
        assertTrue(ScreenKit.texts(screen).toString(), ScreenKit.texts(screen).contains("选择会员等级"));
        assertTrue(backend.bodies.get("/config/appcode/list"), backend.bodies.get("/config/appcode/list").contains("\"optionName\":\"MemberGrade\""));
        ScreenKit.tapRow(screen, 1);
        assertEquals("G2", ((com.talvonia.tryshopping.xsdkoperation.entity.common.Bean_DataLine_type5) shadowOf(screen).getResultIntent().getSerializableExtra("0")).fid);
    }

    @Test
    public void needOrderTypePickerListsTheTypesWithStatusAndReturnsThePickedOne() throws Exception {
        // The key field is spelled fId here, with a capital I, and is read back under that name.
        StartRunner.put(folder.getRoot(), "/config/orderType/itemStatus/list", "{\"code\":\"200\",\"DataLine\":[{\"fId\":\"T1\",\"content\":\"门店要货\"},{\"fId\":\"T2\",\"content\":\"紧急要货\"}]}");
        Activity screen = Robolectric.buildActivity(TypeList6Activity.class, extras(TypeList6Activity.class, "NeedOrderType", "门店要货")).setup().get();
        ScreenKit.idleUntil(() -> ScreenKit.texts(screen).contains("紧急要货"));
        String asked = backend.bodies.get("/config/orderType/itemStatus/list");
        // companyId C100 is sent even though the test passes no company; it comes from the sign-in
        // setup.
        assertTrue(asked, asked.contains("\"optionName\":\"NeedOrderType\"") && asked.contains("\"companyId\":\"C100\""));
        RecyclerView list = ScreenKit.list(screen);
        // The current value "门店要货" matches row 0.
        assertEquals(View.VISIBLE, list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_currentSelect).getVisibility());
        ScreenKit.tapRowOf(list, 1);
        assertEquals("T2", ((com.talvonia.tryshopping.xsdkoperation.entity.common.BeanOrderTypeDataLine) shadowOf(screen).getResultIntent().getSerializableExtra("0")).fId);
    }

    @Test
    public void shelfPickerListsTheStoresActiveShelvesAndReturnsThePickedOne() throws Exception {
        // Three shelves are returned, and the middle one has isActive 0.
        StartRunner.put(folder.getRoot(), "/config/product/shelf/list", "{\"code\":\"200\",\"DataLine\":[{\"id\":\"H1\",\"name\":\"A区1号\",\"isActive\":1},"
                + "{\"id\":\"H2\",\"name\":\"停用架\",\"isActive\":0},{\"id\":\"H3\",\"name\":\"B区2号\",\"isActive\":1}]}");
        Activity screen = Robolectric.buildActivity(TypeList_huojiaActivity.class, extras(TypeList_huojiaActivity.class, "")).setup().get();
        ScreenKit.idleUntil(() -> ScreenKit.texts(screen).contains("B区2号"));
        // The inactive shelf is left out, so only two rows are shown.
        assertTrue(ScreenKit.texts(screen).toString(), ScreenKit.texts(screen).contains("A区1号") && !ScreenKit.texts(screen).contains("停用架"));
        assertTrue(backend.bodies.get("/config/product/shelf/list"), backend.bodies.get("/config/product/shelf/list").contains("\"companyId\":\"C100\""));
        // Because the inactive shelf is skipped, row 1 is B区2号, and the result is H3, not H2.
        ScreenKit.tapRow(screen, 1);
        assertEquals("H3", ((com.talvonia.tryshopping.xsdkoperation.entity.kucun.pandian.Bean_DataLine_select_huojia) shadowOf(screen).getResultIntent().getSerializableExtra("0")).id);
    }

    /**
     * Clicks each key in turn and drains the main looper after each, so work one key posts is done
     * before the next key is pressed.
     */
    private static void keys(Activity screen, int... ids) {
        for (int id : ids) {
            screen.findViewById(id).performClick();
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void priceKeyboardShowsTheOriginalPriceAndReturnsTheKeyedAmount() {
        // The original price 50.0 is shown as "（原价￥50）", without its decimal.
        Activity screen = Robolectric.buildActivity(CustomKeyBoard2Activity.class, new Intent(RuntimeEnvironment.getApplication(), CustomKeyBoard2Activity.class).putExtra("0", 50.0)).setup().get();
        assertTrue(ScreenKit.texts(screen).toString(), ScreenKit.texts(screen).contains("（原价￥50）"));
        keys(screen, R.id.xKey_1, R.id.xKey_2, R.id.xKey_point, R.id.xKey_5);
        assertEquals("12.5", ((TextView) screen.findViewById(R.id.tv_number)).getText().toString());
        keys(screen, R.id.xKey_ok);
        // The keyed amount comes back as a String, "12.5", not a number.
        assertEquals("12.5", shadowOf(screen).getResultIntent().getSerializableExtra("0"));
    }

    @Test
    public void priceKeyboardRefusesASecondDecimalPoint() {
        // Built without an intent, so no original price is given.
        Activity screen = Robolectric.buildActivity(CustomKeyBoard2Activity.class).setup().get();
        keys(screen, R.id.xKey_1, R.id.xKey_point, R.id.xKey_2, R.id.xKey_point, R.id.xKey_ok);
        // The second point is ignored: 1 . 2 . gives "1.2".
        assertEquals("1.2", shadowOf(screen).getResultIntent().getSerializableExtra("0"));
    }

    @Test
    public void lineDiscountKeyboardRefusesMoreThanTheLimitAndReturnsTheKeyedAmountOrAQuickDiscount() {
        // Discount type 4 is a typed amount and type 10 is a quick-discount list; its one entry
        // allows canUseQty 3 with an orderAmount of 50.
        String types = "[{\"customDiscountType\":4,\"customDiscountName\":\"优惠金额\"},{\"customDiscountType\":10,\"customDiscountName\":\"快捷优惠\","
                + "\"fastWayDiscountLists\":[{\"fastWayDiscountType\":1,\"discountValue\":5,\"canUseQty\":3,\"orderAmount\":50,\"fastWayDiscountCode\":\"Q1\",\"discountRemark\":\"满50可用\"}]}]";
        // Title, limit 10.0, the types JSON, and 100.0 at "3".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CustomKeyBoard1Activity.class).putExtra("0", "行优惠").putExtra("1", 10.0).putExtra("2", types).putExtra("3", 100.0);
        Activity screen = Robolectric.buildActivity(CustomKeyBoard1Activity.class, intent).setup().get();
        assertTrue(ScreenKit.texts(screen).toString(), ScreenKit.texts(screen).contains("请输入优惠金额") && ScreenKit.texts(screen).contains("快捷优惠"));
        keys(screen, R.id.xKey_1, R.id.xKey_2);
        // The limit is checked per key: 1 then 2 would make 12, which is over 10, so the 2 is
        // refused and the field stays 1.
        assertEquals("优惠价不允许大于售价10", ShadowToast.getTextOfLatestToast());
        assertEquals("1", ((TextView) screen.findViewById(R.id.tv_number)).getText().toString());
        keys(screen, R.id.xKey_ok);
        assertEquals("1", shadowOf(screen).getResultIntent().getSerializableExtra("0"));
        // The result holds the amount string under "0" and the chosen discount type, 4, under "1".
        assertEquals(4, shadowOf(screen).getResultIntent().getSerializableExtra("1"));

        // The same intent is used to build a second screen, which starts on the first tab again.
        Activity quick = Robolectric.buildActivity(CustomKeyBoard1Activity.class, intent).setup().get();
        // Tab 1 is 快捷优惠, and choosing it shows the quick-discount panel.
        ScreenKit.tapRowOf(quick.findViewById(R.id.listview_topbar), 1);
        assertEquals(View.VISIBLE, quick.findViewById(R.id.layout_kuaisuyouhui).getVisibility());
        keys(quick, R.id.tv_submit);
        // Submit without a chosen quick discount is refused.
        assertEquals("请选择快速优惠", ShadowToast.getTextOfLatestToast());
        ScreenKit.tapRowOf(quick.findViewById(R.id.listview_kuaijieyouhui), 0);
        keys(quick, R.id.iv_add, R.id.iv_add);
        // The second add is refused and the toast names the available count; the count returned
        // stays 2, below canUseQty 3.
        assertEquals("已超出可用数量", ShadowToast.getTextOfLatestToast());
        keys(quick, R.id.tv_submit);
        Intent result = shadowOf(quick).getResultIntent();
        assertEquals("5.0", result.getSerializableExtra("0"));
        assertEquals(10, result.getSerializableExtra("1"));
        assertEquals("Q1", result.getSerializableExtra("2"));
        // The result holds discountValue as the string "5.0", type 10, code Q1 and the count 2.
        assertEquals(2, result.getSerializableExtra("3"));
    }

    @Test
    public void amountKeyboardTakesAMultiDigitPriceAndChecksTheLimitOnOk() {
        // Only type 3, the discounted price, is offered. The line JSON at "4" has listUnitPrice
        // 100 and quantity 1.
        String types = "[{\"customDiscountType\":3,\"customDiscountName\":\"优惠价\"}]";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CustomKeyBoard1Activity.class).putExtra("1", 10.0).putExtra("2", types)
                .putExtra("4", "{\"listUnitPrice\":100,\"quantity\":1}");
        Activity screen = Robolectric.buildActivity(CustomKeyBoard1Activity.class, intent).setup().get();
        keys(screen, R.id.xKey_8, R.id.xKey_ok);
        // Here the limit is checked on OK instead of per key: 8 is refused with the limit message.
        assertEquals("优惠价不允许大于售价10", ShadowToast.getTextOfLatestToast());
        keys(screen, R.id.xKey_del, R.id.xKey_9, R.id.xKey_5, R.id.xKey_ok);
        // After deleting the 8, the two-digit 95 is taken and returned as a String with type 3.
        assertEquals("95", shadowOf(screen).getResultIntent().getSerializableExtra("0"));
        assertEquals(3, shadowOf(screen).getResultIntent().getSerializableExtra("1"));
    }

    @Test
    public void stockCountLineListsItsUniqueCodes() throws Exception {
        // The reply's DataLine is a plain array of code strings.
        StartRunner.put(folder.getRoot(), "/core/app/Product/ProductOnlyCodeList", "{\"ResultInt\":0,\"DataLine\":[\"SN001\",\"SN002\"]}");
        Activity screen = Robolectric.buildActivity(OrderDetailItemUUIDActivity.class, extras(OrderDetailItemUUIDActivity.class, "O1", "L1")).setup().get();
        ScreenKit.idleUntil(() -> ScreenKit.texts(screen).contains("SN002"));
        assertTrue(ScreenKit.texts(screen).toString(), ScreenKit.texts(screen).contains("SN001"));
        String asked = backend.bodies.get("/core/app/Product/ProductOnlyCodeList");
        // Both the order id and the line id from the extras go into the request.
        assertTrue(asked, asked.contains("\"orderId\":\"O1\"") && asked.contains("\"orderItemId\":\"L1\""));
        screen.findViewById(R.id.iv_close).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void stockCountLineListsTheCountOnEachShelf() throws Exception {
        StartRunner.put(folder.getRoot(), "/inventory/check/checkvouch/item/shelf", "{\"code\":\"200\",\"DataLine\":[{\"shelfName\":\"A区1号\",\"quantity\":3,\"unit\":\"瓶\"},{\"shelfName\":\"B区2号\",\"quantity\":4.5,\"unit\":\"瓶\"}]}");
        Activity screen = Robolectric.buildActivity(OrderDetailItemActivity_huojia.class, extras(OrderDetailItemActivity_huojia.class, "CKI1")).setup().get();
        // Whole quantities show without a decimal ("3瓶"), while 4.5 keeps it.
        ScreenKit.idleUntil(() -> ScreenKit.texts(screen).contains("4.5瓶"));
        assertTrue(ScreenKit.texts(screen).toString(), ScreenKit.texts(screen).contains("A区1号") && ScreenKit.texts(screen).contains("3瓶") && ScreenKit.texts(screen).contains("B区2号"));
        // The line id in the single extra is sent as ckvItemId.
        assertTrue(backend.bodies.get("/inventory/check/checkvouch/item/shelf"), backend.bodies.get("/inventory/check/checkvouch/item/shelf").contains("\"ckvItemId\":\"CKI1\""));
    }

    @Test
    public void shelfCountEntryStartsWithTheFirstShelfsCountAndReturnsTheCountForThePickedShelf() throws Exception {
        StartRunner.put(folder.getRoot(), "/inventory/check/checkvouch/shelf/list", "{\"code\":\"200\",\"DataLine\":[{\"id\":\"H1\",\"shelfName\":\"A区1号\",\"quantity\":3},{\"id\":\"H2\",\"shelfName\":\"B区2号\",\"quantity\":6}]}");
        // Extras run "check", current 5.0, 0.0, an int 0, the two units, an empty JSON list, the
        // line id and the goods name.
        Intent intent = extras(ChangeCountUnitModeActivity_huojia.class, "check").putExtra("1", 5.0).putExtra("2", 0.0).putExtra("3", 0)
                .putExtra("4", "瓶").putExtra("5", "瓶").putExtra("6", "[]").putExtra("7", "CKI1").putExtra("8", "可乐");
        Activity screen = Robolectric.buildActivity(ChangeCountUnitModeActivity_huojia.class, intent).setup().get();
        ScreenKit.idleUntil(() -> ScreenKit.texts(screen).contains("A区1号"));
        assertTrue(ScreenKit.texts(screen).toString(), ScreenKit.texts(screen).contains("录入盘点数") && ScreenKit.texts(screen).contains("可乐"));
        assertTrue(backend.bodies.get("/inventory/check/checkvouch/shelf/list"), backend.bodies.get("/inventory/check/checkvouch/shelf/list").contains("\"ckvItemId\":\"CKI1\""));
        EditText count = screen.findViewById(R.id.et_count);
        // The field starts from the first shelf's quantity 3, not from the passed 5.0.
        assertEquals("3", count.getText().toString());
        screen.findViewById(R.id.tv_select_huojia).performClick();
        // The shelf list opens in a popup window after the reply, so the test waits for it to
        // appear.
        ScreenKit.idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        android.widget.ListView shelves = (android.widget.ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // A ListView creates child rows only when it is laid out, so the test measures and lays
        // out the popup's list itself before it reads a child.
        shelves.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        shelves.layout(0, 0, 1080, 2000);
        shelves.getChildAt(1).performClick();
        // Picking the second shelf loads its quantity, 6, into the field.
        assertEquals("6", count.getText().toString());
        count.setText("7");
        screen.findViewById(R.id.tv_ok).performClick();
        Intent result = shadowOf(screen).getResultIntent();
        assertEquals(7.0, (Double) result.getSerializableExtra("0"), 0.0001);
        assertEquals(0, result.getSerializableExtra("1"));
        // The result holds the typed 7.0, the int from extra "3" echoed as 0, and the picked shelf
        // id H2 under "3".
        assertEquals("H2", result.getSerializableExtra("3"));
    }

    @Test
    public void goodsBrowserAddsATappedGoodsToTheCartAndSubmitsTheOrder() throws Exception {
        // Category tree used to open the browser; its single leaf type is 水.
        StartRunner.put(folder.getRoot(), "/product-front/app/Business/Order/ProductTypes", "{\"ResultInt\":0,\"DataLine\":[{\"ParentName\":\"饮品\",\"ParentId\":\"P1\","
                + "\"TypeList\":[{\"TypeID\":\"T1\",\"TypeName\":\"水\",\"fCode\":\"F01\"}]}]}");
        StartRunner.put(folder.getRoot(), "/product-front/product/itemSearch/search", "{\"code\":\"200\",\"data\":{\"itemList\":{\"pageIndex\":1,\"pageCount\":1,\"content\":["
                + "{\"itemId\":\"I1\",\"itemName\":\"矿泉水\",\"skuBarcode\":\"6901\",\"dealPrice\":2.5,\"unit\":\"瓶\",\"invQty\":9},"
                + "{\"itemId\":\"I2\",\"itemName\":\"苏打水\",\"dealPrice\":4,\"unit\":\"瓶\",\"invQty\":3}]}}}");
        String cart = "/retail-shoppingcart-front/app/shopping/cart/getShopCartSimpleInfo";
        // The cart starts empty, so submit has nothing to send at first.
        StartRunner.put(folder.getRoot(), cart, "{\"code\":\"200\",\"data\":{\"totalQuantity\":0,\"itemsAmountActuallyPaid\":0}}");
        StartRunner.put(folder.getRoot(), "/retail-shoppingcart-front/app/shopping/cart/item/addShopCartItem", "{\"code\":\"200\",\"data\":{\"itemKey\":\"K1\",\"targetItemQuantity\":1}}");
        Activity screen = Robolectric.buildActivity(GoodsListsActivity.class, GoodsListsActivity.createIntent(RuntimeEnvironment.getApplication(), "TAG_Add_New_XiaDan_XiaoShou")).setup().get();
        // The rows only appear once laid out, so each poll lays out the screen before reading its
        // texts.
        ScreenKit.idleUntil(() -> {
            ScreenKit.layOut(screen);
            return ScreenKit.texts(screen).contains("苏打水");
        });
        assertTrue(ScreenKit.texts(screen).toString(), ScreenKit.texts(screen).contains("矿泉水") && ScreenKit.texts(screen).contains("2.5/瓶") && ScreenKit.texts(screen).contains("[6901]"));
        screen.findViewById(R.id.tv_submit).performClick();
        // Submit with an empty cart is refused with a toast, and no screen is started.
        assertEquals("还没有选中商品", ShadowToast.getTextOfLatestToast());

        // The cart reply is swapped before the tap so that the refresh following the add reports
        // one item.
        StartRunner.put(folder.getRoot(), cart, "{\"code\":\"200\",\"data\":{\"totalQuantity\":1,\"itemsAmountActuallyPaid\":2.5}}");
        ScreenKit.tapRow(screen, 0);
        ScreenKit.idleUntil(() -> "1".equals(((TextView) screen.findViewById(R.id.tv_totalCount)).getText().toString()));
        assertTrue(backend.bodies.get("/retail-shoppingcart-front/app/shopping/cart/item/addShopCartItem"),
                backend.bodies.get("/retail-shoppingcart-front/app/shopping/cart/item/addShopCartItem").contains("I1"));
        // The tapped row shows its own count in the cart.
        assertEquals("1", ((TextView) ScreenKit.list(screen).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_tcount)).getText().toString());
        screen.findViewById(R.id.tv_submit).performClick();
        // With one item in the cart, submit opens the order submit screen.
        assertEquals(com.talvonia.tryshopping.x_ui.shopcart.SubmitXDSYOrderActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void goodsSearchBarSearchesTheTypedWordAndReturnsThePickedGoods() throws Exception {
        StartRunner.put(folder.getRoot(), "/product-front/product/itemSearch/search", "{\"code\":\"200\",\"data\":{\"itemList\":{\"pageIndex\":1,\"pageCount\":1,\"content\":["
                + "{\"itemId\":\"I1\",\"itemName\":\"可乐\",\"skuBarcode\":\"6901\",\"dealPrice\":3,\"unit\":\"瓶\",\"invQty\":12},"
                + "{\"itemId\":\"I2\",\"itemName\":\"可可粉\",\"dealPrice\":18,\"unit\":\"袋\",\"invQty\":4}]}}}");
        // Tag plus the starting word "可", which is searched on open.
        Activity screen = Robolectric.buildActivity(SearchGoodsResultNewApiActivity.class, extras(SearchGoodsResultNewApiActivity.class, "TAG_Add_New_XiaDan_XiaoShou", "可")).setup().get();
        ScreenKit.idleUntil(() -> ScreenKit.texts(screen).contains("可可粉"));
        assertTrue(ScreenKit.texts(screen).toString(), ScreenKit.texts(screen).contains("[6901]") && ScreenKit.texts(screen).contains("/袋"));
        assertTrue(backend.bodies.get("/product-front/product/itemSearch/search"), backend.bodies.get("/product-front/product/itemSearch/search").contains("\"sword\":\"可\""));
        ((EditText) screen.findViewById(R.id.et_search)).setText("可乐");
        screen.findViewById(R.id.iv_search).performClick();
        // Searching again records the new word. The canned reply is unchanged, so 可可粉 stays at row
        // 1.
        ScreenKit.idleUntil(() -> backend.bodies.get("/product-front/product/itemSearch/search").contains("\"sword\":\"可乐\""));
        ScreenKit.idleUntil(() -> ScreenKit.texts(screen).contains("可可粉"));
        ScreenKit.tapRow(screen, 1);
        // A row tap returns the goods bean under "0"; here its itemId is I2.
        assertEquals("I2", ((com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_DataLine_SearchGood2) shadowOf(screen).getResultIntent().getSerializableExtra("0")).itemId);
    }

    @Test
    public void couponGoodsListTheCouponsGoodsSortByPriceAndAddTheTappedOneToTheCart() throws Exception {
        // The coupon goods list uses a "data.content" page.
        String goods = "/product-front/coupon/product/list";
        StartRunner.put(folder.getRoot(), goods, "{\"code\":\"200\",\"data\":{\"pageIndex\":1,\"pageCount\":1,\"content\":["
                + "{\"itemId\":\"I1\",\"itemName\":\"面包\",\"dealPrice\":6,\"unit\":\"个\",\"invQty\":20},{\"itemId\":\"I2\",\"itemName\":\"牛奶\",\"isShelves\":1,\"dealPrice\":4,\"unit\":\"盒\",\"invQty\":8}]}}");
        StartRunner.put(folder.getRoot(), "/retail-shoppingcart-front/app/shopping/cart/getShopCartSimpleInfo", "{\"code\":\"200\",\"data\":{\"totalQuantity\":0,\"itemsAmountActuallyPaid\":0}}");
        StartRunner.put(folder.getRoot(), "/retail-shoppingcart-front/app/shopping/cart/item/addShopCartItem", "{\"code\":\"200\",\"data\":{\"itemKey\":\"K2\",\"targetItemQuantity\":1}}");
        com.talvonia.tryshopping.entity.model.coupon.CouponBean coupon = new com.talvonia.tryshopping.entity.model.coupon.CouponBean();
        coupon.couponId = "CP1";
        // No search word; "2" is false and the coupon bean goes in as a Serializable at "3", so
        // both are added with putExtra.
        Intent intent = extras(SearchGoodsResultNewApiActivity.class, "TAG_Member_youhuiquan_goods", null).putExtra("2", false).putExtra("3", coupon);
        Activity screen = Robolectric.buildActivity(SearchGoodsResultNewApiActivity.class, intent).setup().get();
        ScreenKit.idleUntil(() -> ScreenKit.texts(screen).contains("牛奶"));
        // The first request carries the coupon id and sorts by quantity.
        assertTrue(backend.bodies.get(goods), backend.bodies.get(goods).contains("\"couponId\":\"CP1\"") && backend.bodies.get(goods).contains("\"orderField\":\"quantity\""));
        screen.findViewById(R.id.layout_filter_price).performClick();
        // One tap on the price filter re-requests with orderField amount, and orderSort is desc.
        ScreenKit.idleUntil(() -> backend.bodies.get(goods).contains("\"orderField\":\"amount\""));
        assertTrue(backend.bodies.get(goods), backend.bodies.get(goods).contains("\"orderField\":\"amount\"") && backend.bodies.get(goods).contains("\"orderSort\":\"desc\""));
        ScreenKit.idleUntil(() -> ScreenKit.texts(screen).contains("牛奶"));
        ScreenKit.tapRow(screen, 1);
        // For this tag, tapping a row adds the goods to the cart instead of returning it; the poll
        // waits for the add request.
        ScreenKit.idleUntil(() -> backend.bodies.containsKey("/retail-shoppingcart-front/app/shopping/cart/item/addShopCartItem"));
        assertTrue(backend.bodies.get("/retail-shoppingcart-front/app/shopping/cart/item/addShopCartItem"), backend.bodies.get("/retail-shoppingcart-front/app/shopping/cart/item/addShopCartItem").contains("I2"));
    }

    @Test
    public void labelTemplatePickerStartsOnTheDefaultTemplateAndReturnsThePickedOne() {
        // The templates arrive as JSON in extra "0", and the one with defaultTemplate true starts
        // out selected.
        String templates = "[{\"templateId\":\"T1\",\"templateName\":\"小标签\",\"defaultTemplate\":true},{\"templateId\":\"T2\",\"templateName\":\"大标签\"}]";
        Activity screen = Robolectric.buildActivity(KMTagTemplateSelectActivity.class, extras(KMTagTemplateSelectActivity.class, templates)).setup().get();
        RecyclerView list = ScreenKit.list(screen);
        assertEquals(View.VISIBLE, list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_currentSelect).getVisibility());
        ScreenKit.tapRowOf(list, 1);
        // Tapping the same row a second time keeps it chosen and does not clear it.
        ScreenKit.tapRowOf(list, 1);
        assertEquals(View.GONE, list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_currentSelect).getVisibility());
        screen.findViewById(R.id.tv_submit).performClick();
        // Unlike the other pickers, the choice is returned only when submit is tapped.
        assertEquals("T2", ((com.talvonia.tryshopping.xsdkoperation.entity.common.Bean_Data_goodpricetag_tmplate) shadowOf(screen).getResultIntent().getSerializableExtra("0")).templateId);
    }

    @Test
    public void supplierPickerSearchesTheTypedNameAndReturnsThePickedSupplierWithTheRefreshChoice() throws Exception {
        StartRunner.put(folder.getRoot(), "/core/app/Business/Supplier/SupplierList", "{\"ResultInt\":0,\"PageIndex\":1,\"PageCount\":1,\"DataLine\":["
                + "{\"supName\":\"华东供应\",\"supplierId\":\"G1\"},{\"supName\":\"华南供应\",\"supplierId\":\"G2\"}]}");
        // The current supplier name "华南供应" marks row 1.
        Activity screen = Robolectric.buildActivity(GYSListActivity.class, extras(GYSListActivity.class, "华南供应")).setup().get();
        ScreenKit.idleUntil(() -> ScreenKit.texts(screen).contains("华南供应"));
        RecyclerView list = ScreenKit.recycler(screen.getWindow().getDecorView());
        ScreenKit.list(screen);
        assertEquals(View.VISIBLE, list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_currentSelect).getVisibility());
        assertEquals(View.GONE, list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_currentSelect).getVisibility());

        ((EditText) screen.findViewById(R.id.et_Search)).setText(" 华东 ");
        screen.findViewById(R.id.iv_query).performClick();
        ScreenKit.idleUntil(() -> backend.bodies.get("/core/app/Business/Supplier/SupplierList").contains("\"keyWord\":\"华东\""));
        assertTrue(backend.bodies.get("/core/app/Business/Supplier/SupplierList"),
                backend.bodies.get("/core/app/Business/Supplier/SupplierList").contains("\"keyWord\":\"华东\""));
        ScreenKit.idleUntil(() -> list.getAdapter().getItemCount() >= 2);
        ScreenKit.tapRowOf(list, 0);
        // Tapping a row asks through a dialog whether to refresh the purchase prices, and nothing
        // is returned until it is answered.
        assertTrue(ScreenKit.dialogTexts().toString(), ScreenKit.dialogTexts().contains("是否需要刷新采购价?"));
        ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick();
        ScreenKit.idleUntil(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        Intent result = shadowOf(screen).getResultIntent();
        assertEquals("G1", ((com.talvonia.tryshopping.xsdkoperation.entity.caigou.Bean_gysItem) result.getSerializableExtra("0")).supplierId);
        // The negative button returns false under "1" together with the supplier under "0".
        assertEquals(false, result.getBooleanExtra("1", true));

        // the machining order's picker asks nothing: the tapped supplier goes back at once
        Activity plain = Robolectric.buildActivity(GYSListActivity.class, new Intent().putExtra("0", "").putExtra("1", false)).setup().get();
        // Both conditions are polled, so the tap lands only after the full list is bound.
        ScreenKit.idleUntil(() -> ScreenKit.list(plain).getAdapter().getItemCount() >= 2 && ScreenKit.texts(plain).contains("华南供应"));
        ScreenKit.tapRow(plain, 1);
        assertEquals("G2", ((com.talvonia.tryshopping.xsdkoperation.entity.caigou.Bean_gysItem) shadowOf(plain).getResultIntent().getSerializableExtra("0")).supplierId);
    }

    @Test
    public void returnTypeListMarksTheCurrentTypeAndReturnsThePickedOne() throws Exception {
        // The choices are a JSON array of plain strings followed by the current one; "发错货" marks
        // row 1.
        Activity screen = Robolectric.buildActivity(TypeList_static_String_Activity.class,
                extras(TypeList_static_String_Activity.class, "[\"质量问题\",\"发错货\"]", "发错货")).setup().get();
        ScreenKit.idleUntil(() -> ScreenKit.texts(screen).contains("发错货"));
        assertTrue(ScreenKit.texts(screen).toString(), ScreenKit.texts(screen).contains("选择类型") && ScreenKit.texts(screen).contains("质量问题"));
        RecyclerView list = ScreenKit.list(screen);
        assertEquals(View.VISIBLE, list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_currentSelect).getVisibility());
        assertEquals(View.GONE, list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_currentSelect).getVisibility());
        ScreenKit.tapRowOf(list, 0);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // A plain string comes back, not a bean.
        assertEquals("质量问题", shadowOf(screen).getResultIntent().getSerializableExtra("0"));
    }

    @Test
    public void deliveryOrderPickerShowsTheNumbersMarksTheCurrentIdAndReturnsThePickedOrder() throws Exception {
        // Rows show deliveryNo, while the current value is matched against deliveryId, so "D1"
        // marks PS001.
        Activity screen = Robolectric.buildActivity(TypeList_static_select_tihuopeisong_order_Activity.class,
                extras(TypeList_static_select_tihuopeisong_order_Activity.class,
                        "[{\"deliveryId\":\"D1\",\"deliveryNo\":\"PS001\"},{\"deliveryId\":\"D2\",\"deliveryNo\":\"PS002\"}]", "D1")).setup().get();
        ScreenKit.idleUntil(() -> ScreenKit.texts(screen).contains("PS002"));
        assertTrue(ScreenKit.texts(screen).toString(), ScreenKit.texts(screen).contains("选择提货配送单") && ScreenKit.texts(screen).contains("PS001"));
        RecyclerView list = ScreenKit.list(screen);
        assertEquals(View.VISIBLE, list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_currentSelect).getVisibility());
        assertEquals(View.GONE, list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_currentSelect).getVisibility());
        ScreenKit.tapRowOf(list, 1);
        // Tapping row 1 returns its Bean_deliveryNos, so D2 comes back.
        assertEquals("D2", ((com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_deliveryNos)
                shadowOf(screen).getResultIntent().getSerializableExtra("0")).deliveryId);
    }

    @Test
    public void receiptLabelPrintingListsTheLinesWithACopyPerUnitTakesNewCountsAndPrints() throws Exception {
        // A saved Bluetooth device is written under keys "0" and "1" of this preferences file, and
        // the screen connects to it on open, as the "连接成功" toast shows.
        RuntimeEnvironment.getApplication().getSharedPreferences("SP_Bluetooth_Device_Socket_1", 0).edit()
                .putString("0", "ML31").putString("1", "00:11:22:33:44:55").commit();
        // The second line's itemQuantity 3 is in 箱, and its quantity 30 is in 盒.
        StartRunner.put(folder.getRoot(), "/core/app/b2b/purchase/detail", "{\"ResultInt\":0,\"PageIndex\":1,\"PageCount\":1,\"purchaseItem\":["
                + "{\"itemName\":\"螺丝\",\"skuBarcode\":\"6901\",\"itemUnit\":\"盒\",\"unit\":\"盒\",\"itemQuantity\":2,\"quantity\":2},"
                + "{\"itemName\":\"钉子\",\"itemUnit\":\"箱\",\"unit\":\"盒\",\"itemQuantity\":3,\"quantity\":30}]}");
        // The intent from extras() names Activity as its component; the screen reads only "S1",
        // which it sends as purchaseId.
        com.talvonia.tryshopping.x_ui.common.print.CaigoushouhuoPrintLabelActivity screen = Robolectric.buildActivity(
                com.talvonia.tryshopping.x_ui.common.print.CaigoushouhuoPrintLabelActivity.class, extras(Activity.class, "S1")).setup().get();
        ScreenKit.idleUntil(() -> ScreenKit.texts(screen).contains("钉子") && "连接成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("连接成功", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.bodies.get("/core/app/b2b/purchase/detail"), backend.bodies.get("/core/app/b2b/purchase/detail").contains("\"purchaseId\":\"S1\""));
        List<String> shown = ScreenKit.texts(screen);
        // A line shows "name [barcode]" and its total in the base unit, "总数 30盒".
        assertTrue(shown.toString(), shown.contains("螺丝 [6901]") && shown.contains("总数 30盒") && shown.contains("打印份数"));
        RecyclerView list = ScreenKit.list(screen);
        TextView copies0 = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_count_spec);
        // The copy count starts at each line's itemQuantity: 2 for the first line, 3 for the
        // second.
        assertEquals("2", copies0.getText().toString());
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_add_spec).performClick();
        // Re-fetching the list after a change lets the rebound row be read.
        ScreenKit.list(screen);
        assertEquals("3", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_count_spec)).getText().toString());
        // Tapping a count opens the whole-count entry with the current count, 3, in extra "1".
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_count_spec).performClick();
        Intent count = shadowOf(screen).getNextStartedActivity();
        assertEquals(ChangeCountIntActivity.class.getName(), count.getComponent().getClassName());
        assertEquals(3, count.getSerializableExtra("1"));
        // The whole-count screen's result is an int under "0", handed back so that the row shows
        // 5.
        shadowOf(screen).receiveResult(count, Activity.RESULT_OK, new Intent().putExtra("0", 5));
        ScreenKit.list(screen);
        assertEquals("5", ((TextView) list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_count_spec)).getText().toString());

        screen.findViewById(R.id.tv_submit).performClick();
        // Printing shows a loading view, so the poll waits until it is gone or hidden before it
        // checks the connection.
        ScreenKit.idleUntil(() -> screen.findViewById(hyl.xsdk.R.id.x_view_loading) == null || !screen.findViewById(hyl.xsdk.R.id.x_view_loading).isShown());
        assertTrue(screen.ml31_api.isConnected());
    }

    @Test
    public void transferShippingConfirmationShowsTheOrdersGoodsAndSendsThemWithTheRemark() throws Exception {
        // The order has two lines whose orderItemId differs from itemId; the send body must use
        // the former.
        StartRunner.put(folder.getRoot(), "/core/app/Allot/Order/Detail", "{\"ResultInt\":0,\"PageIndex\":1,\"PageCount\":1,\"TotalCount\":2,"
                + "\"orderData\":{\"orderId\":\"al-1\",\"orderNo\":\"DB0001\",\"status\":\"YA\",\"statusName\":\"通知待发\",\"isCurrent\":\"Y\","
                + "\"allotType\":\"转出\",\"outWhsName\":\"一号店仓\",\"inWhsName\":\"二号店仓\",\"items\":["
                + "{\"itemId\":\"i1\",\"specId\":\"s1\",\"orderItemId\":\"o1\",\"itemName\":\"矿泉水\",\"unit\":\"瓶\",\"itemUnit\":\"瓶\",\"quantity\":6,\"itemQuantity\":6},"
                + "{\"itemId\":\"i2\",\"specId\":\"s2\",\"orderItemId\":\"o2\",\"itemName\":\"面包\",\"unit\":\"个\",\"itemUnit\":\"个\",\"quantity\":4,\"itemQuantity\":4}]}}");
        Activity order = Robolectric.buildActivity(com.talvonia.tryshopping.x_ui.kucun.diaobo.AllotOrderDetailActivity.class,
                new Intent().putExtra("0", "al-1")).setup().get();
        ScreenKit.idleUntil(() -> ScreenKit.texts(order).contains("DB0001"));
        // The title bar's right icon opens a menu, and choosing "调拨发货" starts the confirmation
        // screen.
        order.findViewById(R.id.x_titlebar_right_iv).performClick();
        ScreenKit.tapMenu("调拨发货");
        ScreenKit.idleUntil(() -> shadowOf(order).peekNextStartedActivity() != null);
        Intent next = shadowOf(order).getNextStartedActivity();
        assertEquals(DiaoboDisplayActivity.class.getName(), next.getComponent().getClassName());

        // The confirmation is built from the intent the order screen started.
        Activity screen = Robolectric.buildActivity(DiaoboDisplayActivity.class, next).setup().get();
        ScreenKit.idleUntil(() -> ScreenKit.texts(screen).contains("面包"));
        List<String> shown = ScreenKit.texts(screen);
        // "10" is the total count, 6 + 4.
        assertTrue(shown.toString(), shown.containsAll(List.of("确认出库", "调拨出库", "一号店仓", "矿泉水", "数量 6瓶", "数量 4个", "10")));
        ((EditText) screen.findViewById(R.id.tv_remark)).setText("周五到");
        screen.findViewById(R.id.tv_submit).performClick();
        ScreenKit.idleUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
        String sent = backend.bodies.get("/core/app/Allot/Order/WhsOut");
        // In the body each line's itemId carries the orderItemId (o1, o2) and the quantities are
        // doubles, with the typed remark beside the order id.
        assertTrue(sent, sent.contains("\"orderId\":\"al-1\"") && sent.contains("\"remark\":\"周五到\"")
                && sent.contains("\"quantity\":6.0,\"itemId\":\"o1\",\"specId\":\"s1\"") && sent.contains("\"quantity\":4.0,\"itemId\":\"o2\",\"specId\":\"s2\""));
        // After sending, the transfer list screen is opened.
        assertEquals(com.talvonia.tryshopping.x_ui.kucun.diaobo.DiaoBoListActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void transferConfirmationListensForTotalsOnlyWhileStarted() {
        // Positional arguments to createIntent; only the totals view is checked here.
        Intent display = DiaoboDisplayActivity.createIntent(RuntimeEnvironment.getApplication(), "allotTemp", "调拨出库", "一号店仓", "al-1",
                null, null, true, "", "0", false);
        org.robolectric.android.controller.ActivityController<DiaoboDisplayActivity> screen = Robolectric.buildActivity(DiaoboDisplayActivity.class, display).setup();
        Intent totals = new Intent(com.talvonia.tryshopping.ui.common.ReceiverConstant.DISPLAY_RECEIVER);
        TextView count = screen.get().findViewById(R.id.tv_number1);
        // The screen is paused and stopped, and the totals view is set to "-" so any update would
        // be visible.
        screen.pause().stop();
        count.setText("-");
        // Sent synchronously, so the view can be checked right after; while stopped, it keeps "-".
        com.garravio.util.AppBridge.sendLocalBroadcastSync(totals);
        assertEquals("-", count.getText().toString());
        screen.start().resume();
        com.garravio.util.AppBridge.sendLocalBroadcastSync(totals);
        // Once started and resumed, the same broadcast sets the total to 0.
        assertEquals("0", count.getText().toString());
    }

    @Test
    public void deliverySignOffTakesOnlyACameraPhotoAndSendsTheOrderTheDeliveryAndTheRemark() throws Exception {
        // Tag, order id, order number, delivery id and delivery number, all of which appear in the
        // sent body.
        Activity screen = Robolectric.buildActivity(QianshouActivity.class, extras(QianshouActivity.class,
                "TAG_Delivery_Detail_Order_tihuo", "O1", "XS001", "D1", "PS001")).setup().get();
        assertTrue(ScreenKit.texts(screen).toString(), ScreenKit.texts(screen).contains("确认签收"));
        screen.findViewById(R.id.iv_upload1).performClick();
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The photo menu offers the camera and hides the file choice.
        assertTrue(menu.findViewById(R.id.tv_camera).isShown() && !menu.findViewById(R.id.tv_photo_file).isShown());
        menu.findViewById(R.id.tv_camera).performClick();
        Intent camera = shadowOf(screen).getNextStartedActivity();
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // Upload parameters point the upload at a path on the app's host; the bucket reply gives
        // the stored path /uploads/qs1.jpg.
        StartRunner.put(folder.getRoot(), "/core/app/Common/GetUpyunFormParams", "{\"ResultInt\":0,\"action\":\"" + com.talvonia.tryshopping.StartData.HOST
                + "/upyun/bucket\",\"policy\":\"P\",\"signature\":\"S\",\"imageZone\":\"http://img\"}");
        StartRunner.put(folder.getRoot(), "/upyun/bucket", "{\"url\":\"/uploads/qs1.jpg\",\"file_size\":100}");
        // The camera result carries a small bitmap under "data", which the screen uploads.
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK,
                new Intent().putExtra("data", android.graphics.Bitmap.createBitmap(40, 40, android.graphics.Bitmap.Config.ARGB_8888)));
        // A successful upload reveals the second upload slot and the delete icon on the first.
        ScreenKit.idleUntil(() -> screen.findViewById(R.id.layout_upload2).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.iv_del1).getVisibility());

        ((EditText) screen.findViewById(R.id.tv_remark)).setText("已签收");
        ScreenKit.tap(screen.findViewById(R.id.tv_submit));
        ScreenKit.idleUntil(screen::isFinishing);
        String sent = backend.bodies.get("/retail/app/order/receiptCertificate");
        // The stored path from the upload reply is sent in the imageUrl list together with the
        // order, the delivery and the remark.
        assertTrue(sent, sent.contains("\"orderId\":\"O1\"") && sent.contains("\"orderNo\":\"XS001\"") && sent.contains("\"deliveryId\":\"D1\"")
                && sent.contains("\"deliveryNo\":\"PS001\"") && sent.contains("\"remark\":\"已签收\"") && sent.contains("\"imageUrl\":[\"/uploads/qs1.jpg\"]"));
        assertTrue(screen.isFinishing());
    }

}
