/*
 * Robolectric tests for the count-template screens: the list, a template's detail with its edit
 * and delete, and the new-template form. Each test signs in, starts a backend over the test's
 * temporary folder, and queues a canned JSON reply for a path with StartRunner.put. It then builds
 * an activity and uses idleUntil to run the main looper until the expected text or request shows
 * up. Checks cover both the visible texts and the request bodies the backend records by path in
 * bodies. Picked goods live in App.apii under the tag TAG_Add_Inventory_Template, which outlasts a
 * single test.
 */
package com.talvonia.tryshopping.x_ui.kucun.inventory_template;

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

import java.util.ArrayList;
import java.util.List;

import android.content.ComponentName;
import android.content.pm.ActivityInfo;

import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.goodlist.GoodsLists_DingHuoTuiHuoActivity;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_DataLine_SearchGood2;

import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;

import standin.StandInBackend;

/** Count templates: the list, a template's goods and its delete, and a new template's checks and save. */
@RunWith(RobolectricTestRunner.class)
public class InventoryTemplateTest {
    /**
     * One path serves listing, loading a template's goods and saving, so each test tells the calls
     * apart by the body's taskType: "PD", "IT" or "Operate".
     */
    private static final String LIST = "/product/inventory/list";
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private StandInBackend backend;

    /**
     * Runs before each test, so every screen opens signed in as a guide with its own backend.
     */
    @Before
    public void start() throws Exception {
        SignedIn.asGuide("tester");
        backend = ScreenKit.backend(folder.getRoot());
    }

    @After
    public void stop() {
        // Stops this test's backend so the next test starts a new one.
        backend.stop();
    }

    @Test
    public void listShowsTheTemplatesAndOpensOne() throws Exception {
        // Two paged items: t1 with IsAllItem 0 and t2 with IsAllItem 1, so row index 1 is t2.
        StartRunner.put(folder.getRoot(), LIST, "{\"code\":\"200\",\"DateJson\":{\"curPageNum\":1,\"totalPage\":1,\"totalCount\":2,\"items\":["
                + "{\"id\":\"t1\",\"name\":\"饮料模板\",\"createname\":\"小王\",\"IsAllItem\":0},"
                + "{\"id\":\"t2\",\"name\":\"全品模板\",\"createname\":\"小李\",\"IsAllItem\":1}]}}");
        Activity list = Robolectric.buildActivity(InventoryTemplateListActivity.class).setup().get();
        // The reply shows up only after setup returns, so the looper runs until the first template
        // name appears.
        ScreenKit.idleUntil(() -> ScreenKit.texts(list).contains("饮料模板"));
        ScreenKit.list(list);
        List<String> texts = ScreenKit.texts(list);
        assertTrue(texts.toString(), texts.containsAll(List.of("小王", "全品模板", "小李")));
        // The list request is marked with taskType "PD".
        assertEquals("PD", new JSONObject(backend.bodies.get(LIST)).getString("taskType"));

        // Tapping row 1 opens the detail screen and passes the row's id, t2, as extra "0".
        ScreenKit.tapRow(list, 1);
        Intent opened = shadowOf(list).getNextStartedActivity();
        assertEquals(InventoryTemplateDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("t2", opened.getStringExtra("0"));
    }

    @Test
    public void detailShowsTheTemplatesGoods_andDeletesIt() throws Exception {
        // The detail screen reads a different shape, resultMap.DataLine, here holding two goods.
        StartRunner.put(folder.getRoot(), LIST, "{\"code\":\"200\",\"DateJson\":{\"resultMap\":{\"PageIndex\":1,\"PageCount\":1,"
                + "\"TotalCount\":2,\"DataLine\":[{\"itemId\":\"i1\",\"itemName\":\"矿泉水\"},{\"itemId\":\"i2\",\"itemName\":\"可乐\"}]}}}");
        // Extra "0" carries the template id and extra "1" carries the template's JSON, with
        // IsAllItem 0.
        Intent intent = new Intent().putExtra("0", "t1").putExtra("1", "{\"id\":\"t1\",\"name\":\"饮料模板\",\"createname\":\"小王\",\"IsAllItem\":0}");
        Activity detail = Robolectric.buildActivity(InventoryTemplateDetailActivity.class, intent).setup().get();
        // Goods rows are matched by prefix, not by whole text.
        ScreenKit.idleUntil(() -> ScreenKit.list(detail) != null && ScreenKit.texts(detail).stream().anyMatch(t -> t.startsWith("可乐")));
        ScreenKit.list(detail);
        List<String> texts = ScreenKit.texts(detail);
        // IsAllItem 0 shows as "指定商品", and "2" equals both TotalCount and the number of rows.
        assertTrue(texts.toString(), texts.containsAll(List.of("饮料模板", "小王", "指定商品", "2")));
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.startsWith("可乐")));
        JSONObject sent = new JSONObject(backend.bodies.get(LIST));
        // The goods request uses taskType "IT" and names the template under "inventory".
        assertEquals("IT", sent.getString("taskType"));
        assertEquals("t1", sent.getString("inventory"));

        // The title bar's right icon opens a popup menu. Menu row 1 is delete, and the dialog's
        // positive button confirms it.
        detail.findViewById(R.id.x_titlebar_right_iv).performClick();
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ScreenKit.tapRowOf((RecyclerView) menu.findViewById(R.id.listView_menu_pop), 1);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The delete body must name t1. After the delete, the detail screen goes back to the list.
        ScreenKit.idleUntil(() -> backend.bodies.containsKey("/product/inventory/delete"));
        assertTrue(backend.bodies.get("/product/inventory/delete"), backend.bodies.get("/product/inventory/delete").contains("t1"));
        ScreenKit.idleUntil(() -> shadowOf(detail).peekNextStartedActivity() != null);
        assertEquals(InventoryTemplateListActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void editingATemplateLoadsAllItsGoods_whateverTheSearchBoxHolds() throws Exception {
        // Same reply as above. This test checks that text in the search box does not narrow the
        // goods loaded for editing.
        StartRunner.put(folder.getRoot(), LIST, "{\"code\":\"200\",\"DateJson\":{\"resultMap\":{\"PageIndex\":1,\"PageCount\":1,"
                + "\"TotalCount\":2,\"DataLine\":[{\"itemId\":\"i1\",\"itemName\":\"矿泉水\"},{\"itemId\":\"i2\",\"itemName\":\"可乐\"}]}}}");
        Intent intent = new Intent().putExtra("0", "t1").putExtra("1", "{\"id\":\"t1\",\"name\":\"饮料模板\",\"IsAllItem\":0}");
        Activity detail = Robolectric.buildActivity(InventoryTemplateDetailActivity.class, intent).setup().get();
        ScreenKit.idleUntil(() -> ScreenKit.list(detail) != null && ScreenKit.texts(detail).stream().anyMatch(t -> t.startsWith("可乐")));
        ((EditText) ScreenKit.list(detail).findViewById(R.id.et_Search)).setText("可乐");

        detail.findViewById(R.id.x_titlebar_right_iv).performClick();
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Menu row 0 opens the editor.
        ScreenKit.tapRowOf((RecyclerView) menu.findViewById(R.id.listView_menu_pop), 0);
        ScreenKit.idleUntil(() -> shadowOf(detail).peekNextStartedActivity() != null);
        // The load sends no "sword" value, even though the search box holds "可乐".
        assertTrue(backend.bodies.get(LIST), new JSONObject(backend.bodies.get(LIST)).isNull("sword"));
        assertEquals(AddInventoryTemplateActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        // Both goods are stored under the editor's tag, not just the one matching the search.
        assertEquals(2, App.apii.getUserSelectRecordList_GHGL2("TAG_Add_Inventory_Template").size());
        // the editor's picks are kept across tests; leave none behind
        App.apii.delAllUserSelectGHGL_forRecordList("TAG_Add_Inventory_Template");
    }

    @Test
    public void aNewTemplateNeedsItsNameAndGoods_thenIsSavedForAllGoods() throws Exception {
        // The form shows the count "120" from this reply.
        StartRunner.put(folder.getRoot(), "/config/countMitem", "{\"code\":\"200\",\"data\":{\"count\":\"120\"}}");
        Activity add = Robolectric.buildActivity(AddInventoryTemplateActivity.class).setup().get();
        ScreenKit.idleUntil(() -> ScreenKit.texts(add).contains("120"));
        assertTrue(ScreenKit.texts(add).toString(), ScreenKit.texts(add).contains("模板名称"));

        // With no name, submitting only shows a toast.
        add.findViewById(R.id.tv_submit).performClick();
        assertEquals("请输入模板名称.", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.et_name)).setText("月底模板");
        // With a name but "appointed goods" chosen and nothing picked, a second toast appears, and
        // neither check sends a POST to LIST.
        add.findViewById(R.id.rb_appointGoods).performClick();
        add.findViewById(R.id.tv_submit).performClick();
        assertEquals("请选择指定商品.", ShadowToast.getTextOfLatestToast());
        assertFalse(backend.requests.contains("POST " + LIST));

        // Switching to all goods lets the save go through with isAllItem 1.
        add.findViewById(R.id.rb_allGoods).performClick();
        add.findViewById(R.id.tv_submit).performClick();
        ScreenKit.idleUntil(() -> backend.bodies.containsKey(LIST));
        JSONObject sent = new JSONObject(backend.bodies.get(LIST));
        assertEquals("Operate", sent.getString("taskType"));
        assertEquals("月底模板", sent.getString("name"));
        assertEquals(1, sent.getInt("isAllItem"));
        ScreenKit.idleUntil(() -> shadowOf(add).peekNextStartedActivity() != null);
        // After saving, the form opens the template list.
        assertEquals(InventoryTemplateListActivity.class.getName(), shadowOf(add).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aTemplateOfAppointedGoodsTakesThePickedGoods() throws Exception {
        StartRunner.put(folder.getRoot(), "/config/countMitem", "{\"code\":\"200\",\"data\":{\"count\":\"120\"}}");
        Activity add = Robolectric.buildActivity(AddInventoryTemplateActivity.class).setup().get();
        ScreenKit.idleUntil(() -> ScreenKit.texts(add).contains("120"));
        add.findViewById(R.id.rb_appointGoods).performClick();
        // The pick icon opens the goods list and passes the tag as extra "0".
        add.findViewById(R.id.iv_selectGoods).performClick();
        Intent goodsList = shadowOf(add).getNextStartedActivity();
        assertEquals(GoodsLists_DingHuoTuiHuoActivity.class.getName(), goodsList.getComponent().getClassName());
        assertEquals("TAG_Add_Inventory_Template", goodsList.getStringExtra("0"));

        // the goods list keeps the picks under the tag and comes back to this same screen (one instance in its task),
        // which it tells to refresh
        ActivityInfo info = RuntimeEnvironment.getApplication().getPackageManager()
                .getActivityInfo(new ComponentName(RuntimeEnvironment.getApplication(), AddInventoryTemplateActivity.class), 0);
        // Because the launch mode is singleTask, coming back reaches this same instance rather
        // than a new one.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, info.launchMode);
        // The test stores the two picks under the tag directly instead of going through the goods
        // list.
        List<Bean_DataLine_SearchGood2> goods = new ArrayList<>();
        goods.add(XJsonUtils.json2Obj("{\"itemId\":\"i1\",\"specId\":\"s1\",\"itemName\":\"矿泉水\",\"specType\":0,\"userSelectQuantity\":1}", Bean_DataLine_SearchGood2.class));
        goods.add(XJsonUtils.json2Obj("{\"itemId\":\"i2\",\"specId\":\"s2\",\"itemName\":\"可乐\",\"specType\":0,\"userSelectQuantity\":1}", Bean_DataLine_SearchGood2.class));
        App.apii.saveAllUserSelectGHGL_forRecordList("TAG_Add_Inventory_Template", goods);
        // Setting the package keeps the broadcast inside the app. idleMainLooper delivers it, and
        // the form then shows the count 2.
        add.sendBroadcast(new Intent(App.BroadcastReceiver_Action_update_addInventoryTemplate).setPackage(add.getPackageName()));
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertTrue(ScreenKit.texts(add).toString(), ScreenKit.texts(add).contains("2"));

        ((EditText) add.findViewById(R.id.et_name)).setText("饮料模板");
        add.findViewById(R.id.tv_submit).performClick();
        ScreenKit.idleUntil(() -> backend.bodies.containsKey(LIST));
        JSONObject sent = new JSONObject(backend.bodies.get(LIST));
        assertEquals("饮料模板", sent.getString("name"));
        assertEquals(0, sent.getInt("isAllItem"));
        // A new template's body has no "inventory" key.
        assertFalse(sent.toString(), sent.has("inventory"));
        // Its "items" array carries both picks, with the second pick's spec id sent under the
        // lowercase key "specid".
        assertEquals(2, sent.getJSONArray("items").length());
        assertEquals("s2", sent.getJSONArray("items").getJSONObject(1).getString("specid"));
        // As with all goods, a successful save ends on the template list.
        ScreenKit.idleUntil(() -> shadowOf(add).peekNextStartedActivity() != null);
        assertEquals(InventoryTemplateListActivity.class.getName(), shadowOf(add).getNextStartedActivity().getComponent().getClassName());
    }
}
