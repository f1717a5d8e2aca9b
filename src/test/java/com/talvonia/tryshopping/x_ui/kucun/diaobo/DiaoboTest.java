/*
 * Exercises the transfer (allot) screens: the order list, a new order, and the order detail with
 * its menu actions. Those actions are accept, draft delete and edit, receiving info and finish,
 * ship finish, warehouse transport, receipt printing, and shipping. Each test puts canned answers
 * for paths in a temporary folder and sets the granted function codes in the "funs" preference
 * where a menu entry needs them. It drives the screens with Robolectric and checks the bodies kept
 * in backend.bodies. Goods lists are handed to screens through App.apii under a tag that is also
 * passed in the Intent, and detail(status, isCurrent) builds the shared detail answer.
 */
package com.talvonia.tryshopping.x_ui.kucun.diaobo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.ScreenKit;
import com.talvonia.tryshopping.SignedIn;
import com.talvonia.tryshopping.StartRunner;
import com.talvonia.tryshopping.StandInWhenFree;
import com.talvonia.tryshopping.entity.model.allot.AllotWhslistBean;
import com.talvonia.tryshopping.ui.allot.AllotOrderDetailOptActivity;
import com.talvonia.tryshopping.ui.allot.AllotWhsListActivity;
import com.talvonia.tryshopping.util.PreferenceUtil;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_DataLine_SearchGood2;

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
import org.robolectric.shadows.ShadowDialog;

import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import standin.StandInBackend;

/** Transfers: the transfer order list, a new outgoing transfer, and a transfer's detail with its accept and draft delete. */
@RunWith(RobolectricTestRunner.class)
public class DiaoboTest {
    /**
     * Each test gets its own folder, so the answers put in place by one test never reach another.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private StandInBackend backend;

    @Before
    public void start() throws Exception {
        SignedIn.asGuide("tester");
        backend = ScreenKit.backend(folder.getRoot());
        StartRunner.put(folder.getRoot(), "/talvonia-config/config/productDecoration/get", "{\"code\":\"200\",\"data\":[]}");
    }

    @After
    public void stop() {
        // There is no null check here, so if start throws before the backend exists, this also
        // fails.
        backend.stop();
    }

    @Test
    public void transferListShowsTheOrdersAndOpensOne() throws Exception {
        // One order, DB0001, moving six pieces from 一号店仓 to 二号店仓.
        StartRunner.put(folder.getRoot(), "/core/app/Allot/Order/List", "{\"ResultInt\":0,\"PageIndex\":1,\"PageCount\":1,"
                + "\"DataLine\":[{\"orderId\":\"al-1\",\"orderNo\":\"DB0001\",\"statusName\":\"待发货\",\"allotType\":\"门店调拨\","
                + "\"outWhsName\":\"一号店仓\",\"inWhsName\":\"二号店仓\",\"totalQuantity\":6,\"createName\":\"小王\","
                + "\"createDate\":\"2026-12-04\"}]}");
        Activity screen = Robolectric.buildActivity(DiaoBoListActivity.class).setup().get();
        ScreenKit.idleUntil(() -> ScreenKit.texts(screen).contains("DB0001"));

        List<String> texts = ScreenKit.texts(screen);
        assertTrue(texts.toString(), texts.contains("二号店仓"));
        assertTrue(texts.toString(), texts.contains("无"));
        JSONObject sent = new JSONObject(backend.bodies.get("/core/app/Allot/Order/List"));
        assertEquals(1, sent.getInt("pageIndex"));
        // The list request goes out for page 1, and its first search bean has the typeCode
        // o.CreateDate.
        assertEquals("o.CreateDate", sent.getJSONArray("searchBeans").getJSONObject(0).getString("typeCode"));

        // Row 0 opens the detail screen, which gets the orderId under extra "0".
        ScreenKit.tapRow(screen, 0);
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(AllotOrderDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("al-1", opened.getStringExtra("0"));
    }

    @Test
    public void newOutgoingTransferSendsTheStoreTheTargetAndTheGoods() throws Exception {
        // A single category, with code "C" and name 门店调拨; that code is the typeCode the new order
        // sends.
        StartRunner.put(folder.getRoot(), "/retail-order-front/app/System/AppCodes", "{\"ResultInt\":0,\"PageIndex\":1,"
                + "\"DataLine\":[{\"code\":\"C\",\"content\":\"门店调拨\",\"eXTVALUE\":1}]}");
        StartRunner.put(folder.getRoot(), "/bmg/config/allocationSET/get", "{\"code\":\"200\",\"allocationSET\":{"
                + "\"extvalue3\":1,\"extvalue4\":1,\"extinfo3\":\"0\",\"extinfo4\":\"0\",\"mustReason\":\"0\"}}");
        // The default warehouse w-1 is what the order later sends as outWhsId, once "转出" has made
        // the store the source.
        StartRunner.put(folder.getRoot(), "/core/app/Allot/Whs/List", "{\"ResultInt\":0,\"defaultWhs\":{\"id\":\"w-1\",\"whsName\":\"一号店仓\"}}");
        // One good: 3 瓶 at unit rate 1 and price 2.5, so the screen shows the total 3 × 2.5 =
        // "7.50".
        Bean_DataLine_SearchGood2 good = XJsonUtils.json2Obj("{\"itemId\":\"i1\",\"specId\":\"s1\",\"itemName\":\"矿泉水\","
                + "\"skuBarcode\":\"690001\",\"specType\":0,\"userSelectQuantity\":3,\"userSelectUnitName\":\"瓶\","
                + "\"userSelectUnitRate\":1,\"dealPrice\":2.5}", Bean_DataLine_SearchGood2.class);
        List<Bean_DataLine_SearchGood2> goods = new ArrayList<>();
        goods.add(good);
        // The goods are saved under the tag "allotOrder", and the same tag goes in the Intent
        // under "0"; that tag is what links the screen to these goods.
        App.apii.saveAllUserSelectGHGL_forRecordList("allotOrder", goods);

        Intent intent = new Intent().putExtra("0", "allotOrder");
        Activity screen = Robolectric.buildActivity(NewDiaoboOrderActivity.class, intent).setup().get();
        // the store's warehouse, asked for after the settings, shows nothing until a category is chosen: its answer is in
        ScreenKit.idleUntil(() -> ScreenKit.texts(screen).contains("门店调拨") && backend.requests.contains("POST /core/app/Allot/Whs/List")
                && StandInWhenFree.inFlight() == 0);
        // 7.50 is the amount of the single line, 3 × 2.5.
        assertTrue(ScreenKit.texts(screen).toString(), ScreenKit.texts(screen).contains("7.50"));

        // category "out": the store is the source; then the target warehouse is picked
        screen.findViewById(R.id.tv_liebie).performClick();
        Intent category = shadowOf(screen).getNextStartedActivity();
        assertEquals(DiaoBoLeiBieActivity.class.getName(), category.getComponent().getClassName());
        // The category screen returns "转出" under extra "0", and after that the store's warehouse
        // 一号店仓 is shown as the source.
        shadowOf(screen).receiveResult(category, Activity.RESULT_OK, new Intent().putExtra("0", "转出"));
        ScreenKit.idleUntil(() -> ScreenKit.texts(screen).contains("一号店仓"));
        screen.findViewById(R.id.tv_submit).performClick();
        // Submitting without a target warehouse only shows this toast, which is read straight
        // after the click.
        assertEquals("请选择转入仓库", ShadowToast.getTextOfLatestToast());
        // Runs the work queued on the main looper, so the toast's click leaves nothing pending
        // before the next tap.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        screen.findViewById(R.id.tv_goto).performClick();
        Intent target = shadowOf(screen).getNextStartedActivity();
        // The picked target is w-2 in company C200, returned as a bean under extra "item".
        AllotWhslistBean whs = XJsonUtils.json2Obj("{\"whsId\":\"w-2\",\"whsName\":\"二号店仓\",\"companyId\":\"C200\"}", AllotWhslistBean.class);
        shadowOf(screen).receiveResult(target, Activity.RESULT_OK, new Intent().putExtra("item", whs));
        ScreenKit.idleUntil(() -> ScreenKit.texts(screen).contains("二号店仓"));

        screen.findViewById(R.id.tv_submit).performClick();
        // The wait is on the Add body, because the stock check is posted first and Add only
        // follows it.
        ScreenKit.idleUntil(() -> backend.bodies.containsKey("/core/app/Allot/Order/Add"));

        // The check before saving sends the source company C100 and the target company C200; C100
        // appears in none of the answers put in place by this test.
        JSONObject check = new JSONObject(backend.bodies.get("/product/restrict/outin/stock/beforsave/check"));
        assertEquals("C100", check.getString("outCompanyId"));
        assertEquals("C200", check.getString("inCompanyId"));
        JSONObject order = new JSONObject(backend.bodies.get("/core/app/Allot/Order/Add"));
        // typeCode comes from the category list, outWhsId from the default warehouse and inWhsId
        // from the picked target.
        assertEquals("C", order.getString("typeCode"));
        assertEquals("w-1", order.getString("outWhsId"));
        assertEquals("w-2", order.getString("inWhsId"));
        JSONArray items = order.getJSONArray("itemList");
        assertEquals(1, items.length());
        assertEquals("s1", items.getJSONObject(0).getString("specId"));
        // The line sends the selected quantity 3 and the selected unit name 瓶.
        assertEquals(3, items.getJSONObject(0).getDouble("quantity"), 0.001);
        assertEquals("瓶", items.getJSONObject(0).getString("unit"));
        // After the save the screen starts the transfer list, and that start is waited for because
        // it follows the Add answer.
        ScreenKit.idleUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals(DiaoBoListActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Builds the detail answer for al-1 (DB0001, one line of 6 瓶), where only status and isCurrent
     * vary. The tests pass NA/N for accept, ND/Y for draft delete and YO/N for case codes.
     */
    private static String detail(String status, String isCurrent) {
        return "{\"ResultInt\":0,\"PageIndex\":1,\"PageCount\":1,\"TotalCount\":1,\"orderData\":{\"orderId\":\"al-1\","
                + "\"orderNo\":\"DB0001\",\"status\":\"" + status + "\",\"statusName\":\"待受理\",\"isCurrent\":\"" + isCurrent + "\","
                + "\"allotType\":\"转入\",\"typeName\":\"门店调拨\",\"outWhsName\":\"一号店仓\",\"inWhsName\":\"二号店仓\","
                + "\"remark\":\"补货\",\"totalQuantity\":6,\"createName\":\"小王\",\"items\":[{\"itemId\":\"i1\",\"specId\":\"s1\","
                + "\"itemName\":\"矿泉水\",\"unit\":\"瓶\",\"itemUnit\":\"瓶\",\"quantity\":6,\"itemQuantity\":6}]}}";
    }

    @Test
    public void transferDetailShowsTheOrderAndItsGoods_andTheReceiverAcceptsIt() throws Exception {
        // "funs" is set to the single code inventory:allot:accept before the screen is built, so
        // row 0 of the menu is the accept action.
        PreferenceUtil.setString("funs", "[{\"funCode\":\"inventory:allot:accept\"}]");
        StartRunner.put(folder.getRoot(), "/core/app/Allot/Order/Detail", detail("NA", "N"));
        Activity screen = Robolectric.buildActivity(AllotOrderDetailActivity.class, new Intent().putExtra("0", "al-1")).setup().get();
        ScreenKit.idleUntil(() -> ScreenKit.texts(screen).contains("DB0001"));
        ScreenKit.list(screen);
        List<String> texts = ScreenKit.texts(screen);
        assertTrue(texts.toString(), texts.containsAll(List.of("待受理", "门店调拨", "一号店仓", "二号店仓", "补货", "6")));
        // The goods row is matched by its start, since more text follows the item name in it.
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.startsWith("矿泉水")));
        assertEquals("al-1", new JSONObject(backend.bodies.get("/core/app/Allot/Order/Detail")).getString("orderId"));

        // the receiving store accepts the order with a remark
        screen.findViewById(R.id.x_titlebar_right_iv).performClick();
        // The right icon opens a popup window; its listView_menu_pop RecyclerView holds the
        // actions offered for this order.
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ScreenKit.tapRowOf((RecyclerView) menu.findViewById(R.id.listView_menu_pop), 0);
        Intent accept = shadowOf(screen).getNextStartedActivity();
        assertEquals(AllotOrderDetailOptActivity.class.getName(), accept.getComponent().getClassName());
        Activity opt = Robolectric.buildActivity(AllotOrderDetailOptActivity.class, accept).setup().get();
        // The accept screen is titled "确认受理" and takes a remark in tv_remark.
        assertTrue(ScreenKit.texts(opt).toString(), ScreenKit.texts(opt).contains("确认受理"));
        ((EditText) opt.findViewById(R.id.tv_remark)).setText("收到");
        opt.findViewById(R.id.tv_submit).performClick();
        ScreenKit.idleUntil(opt::isFinishing);
        JSONObject sent = new JSONObject(backend.bodies.get("/core/app/Allot/Order/Dispose"));
        assertEquals("al-1", sent.getString("orderId"));
        // Accepting posts to Dispose with optType "1", the order id and the typed remark.
        assertEquals("1", sent.getString("optType"));
        assertEquals("收到", sent.getString("remark"));
    }

    @Test
    public void aDraftTransferIsDeletedAfterTheQuestion() throws Exception {
        // Status ND with isCurrent "Y" makes row 0 of the menu the delete action, which asks for
        // confirmation in a dialog first.
        StartRunner.put(folder.getRoot(), "/core/app/Allot/Order/Detail", detail("ND", "Y"));
        Activity screen = Robolectric.buildActivity(AllotOrderDetailActivity.class, new Intent().putExtra("0", "al-1")).setup().get();
        ScreenKit.idleUntil(() -> ScreenKit.texts(screen).contains("DB0001"));
        screen.findViewById(R.id.x_titlebar_right_iv).performClick();
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ScreenKit.tapRowOf((RecyclerView) menu.findViewById(R.id.listView_menu_pop), 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ScreenKit.idleUntil(screen::isFinishing);
        // The body itself is the assertion message, and it only has to contain the order id.
        assertTrue(backend.bodies.get("/core/app/product/allot/delete"), backend.bodies.get("/core/app/product/allot/delete").contains("al-1"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aPartlyReceivedTransferTakesTheReceivingInfo_andFinishesReceiving() throws Exception {
        // "funs" holds two codes, one for each of the menu entries tapped below.
        PreferenceUtil.setString("funs", "[{\"funCode\":\"allot:receiving:info\"},{\"funCode\":\"product:Inventory:receiving:finish\"}]");
        // A partly received order (YB) with isOutFinish 1.
        StartRunner.put(folder.getRoot(), "/core/app/Allot/Order/Detail", "{\"ResultInt\":0,\"PageIndex\":1,\"PageCount\":1,"
                + "\"orderData\":{\"orderId\":\"al-1\",\"orderNo\":\"DB0001\",\"status\":\"YB\",\"statusName\":\"部分收货\","
                + "\"isCurrent\":\"N\",\"allotType\":\"转入\",\"isOutFinish\":1,\"items\":[{\"itemId\":\"i1\",\"specId\":\"s1\","
                + "\"itemName\":\"矿泉水\",\"unit\":\"瓶\",\"quantity\":6}]}}");
        Activity screen = Robolectric.buildActivity(AllotOrderDetailActivity.class, new Intent().putExtra("0", "al-1")).setup().get();
        ScreenKit.idleUntil(() -> ScreenKit.texts(screen).contains("DB0001"));

        // receiving info: one field at least, then sent with the order
        screen.findViewById(R.id.x_titlebar_right_iv).performClick();
        // tapMenu picks the popup entry by its label, not by its position.
        ScreenKit.tapMenu("录入收货信息");
        Intent info = shadowOf(screen).getNextStartedActivity();
        assertEquals(InputGoodsInfoActivity.class.getName(), info.getComponent().getClassName());
        Activity input = Robolectric.buildActivity(InputGoodsInfoActivity.class, info).setup().get();
        assertTrue(ScreenKit.texts(input).toString(), ScreenKit.texts(input).containsAll(List.of("录入收货信息", "收货人", "收货时间")));
        input.findViewById(R.id.tv_submit).performClick();
        // Submitting with every field empty is refused with this toast.
        assertEquals("必须填写信息才能提交.", ShadowToast.getTextOfLatestToast());
        ((EditText) input.findViewById(R.id.et_name)).setText("小李");
        ((EditText) input.findViewById(R.id.et_remark)).setText("外箱破损");
        input.findViewById(R.id.tv_submit).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // A filled form asks for confirmation first; after the positive button the screen posts
        // and then finishes.
        ScreenKit.idleUntil(input::isFinishing);
        JSONObject sent = new JSONObject(backend.bodies.get("/product/allot/order/append/info"));
        assertEquals("al-1", sent.getString("orderId"));
        assertEquals("receiving", sent.getString("type"));
        // The name and remark are checked only as substrings of the whole body, so their keys are
        // not pinned here.
        assertTrue(sent.toString(), sent.toString().contains("小李") && sent.toString().contains("外箱破损"));
        assertEquals(Activity.RESULT_OK, shadowOf(input).getResultCode());

        // finishing the receipt goes through the attachment screen
        screen.findViewById(R.id.x_titlebar_right_iv).performClick();
        ScreenKit.tapMenu("收货完成");
        Intent finish = shadowOf(screen).getNextStartedActivity();
        // Finishing the receipt opens UploadAnnexActivity rather than posting at once; submitting
        // there with no attachment still posts finish.
        assertEquals(UploadAnnexActivity.class.getName(), finish.getComponent().getClassName());
        Activity annex = Robolectric.buildActivity(UploadAnnexActivity.class, finish).setup().get();
        assertTrue(ScreenKit.texts(annex).toString(), ScreenKit.texts(annex).contains("收货完成"));
        annex.findViewById(R.id.tv_submit).performClick();
        ScreenKit.idleUntil(annex::isFinishing);
        assertEquals("al-1", new JSONObject(backend.bodies.get("/product/allot/order/receiving/finish")).getString("orderId"));
        assertEquals(Activity.RESULT_OK, shadowOf(annex).getResultCode());
    }

    @Test
    public void theCaseCodesOfATransferAreListed() throws Exception {
        StartRunner.put(folder.getRoot(), "/core/app/Allot/Order/Detail", detail("YO", "N"));
        // Two case codes; isReceived true is shown as "是" and false as "否".
        StartRunner.put(folder.getRoot(), "/warehouse/logiWhsCaseCode/relateOrder/caseCode/list", "{\"code\":\"200\",\"data\":["
                + "{\"caseCode\":\"BOX-001\",\"isReceived\":true},{\"caseCode\":\"BOX-002\",\"isReceived\":false}]}");
        Activity screen = Robolectric.buildActivity(AllotOrderDetailActivity.class, new Intent().putExtra("0", "al-1")).setup().get();
        ScreenKit.idleUntil(() -> ScreenKit.texts(screen).contains("DB0001"));
        screen.findViewById(R.id.layout_caseCode).performClick();
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(CaseCodeListActivity.class.getName(), opened.getComponent().getClassName());
        Activity codes = Robolectric.buildActivity(CaseCodeListActivity.class, opened).setup().get();
        ScreenKit.idleUntil(() -> ScreenKit.texts(codes).contains("BOX-002"));
        ScreenKit.list(codes);
        assertTrue(ScreenKit.texts(codes).toString(), ScreenKit.texts(codes).containsAll(List.of("包装箱码", "BOX-001", "是", "否")));
        // The case-code request only has to contain the order id somewhere in its body.
        assertTrue(backend.bodies.get("/warehouse/logiWhsCaseCode/relateOrder/caseCode/list"),
                backend.bodies.get("/warehouse/logiWhsCaseCode/relateOrder/caseCode/list").contains("al-1"));
    }

    @Test
    public void scannedReceivedGoodsAreSentWithTheRemark() throws Exception {
        // Line i1 has 4 瓶 at price 2, which gives "8.00". Line i2 has a selected quantity of 0.
        List<Bean_DataLine_SearchGood2> goods = new ArrayList<>();
        goods.add(XJsonUtils.json2Obj("{\"itemId\":\"i1\",\"specId\":\"s1\",\"orderItemId\":\"oi1\",\"itemName\":\"矿泉水\",\"specType\":0,"
                + "\"unit\":\"瓶\",\"itemUnit\":\"瓶\",\"userSelectQuantity\":4,\"userSelectUnitName\":\"瓶\",\"userSelectUnitRate\":1,\"dealPrice\":2}",
                Bean_DataLine_SearchGood2.class));
        goods.add(XJsonUtils.json2Obj("{\"itemId\":\"i2\",\"specId\":\"s2\",\"orderItemId\":\"oi2\",\"itemName\":\"可乐\",\"specType\":0,"
                + "\"unit\":\"瓶\",\"itemUnit\":\"瓶\",\"userSelectQuantity\":0,\"userSelectUnitName\":\"瓶\",\"userSelectUnitRate\":1,\"dealPrice\":3}",
                Bean_DataLine_SearchGood2.class));
        App.apii.saveAllUserSelectGHGL_forRecordList("TAG_diaobo_ruku_scan", goods);
        // The intent carries the goods tag, the order id, the warehouse name, the direction "转入"
        // and a flag set to true.
        Intent intent = SubmitDiaoBoScanShouHuoActivity.createIntent(RuntimeEnvironment.getApplication(), "TAG_diaobo_ruku_scan", "al-1", "二号店仓", "转入", true);
        Activity screen = Robolectric.buildActivity(SubmitDiaoBoScanShouHuoActivity.class, intent).setup().get();
        List<String> texts = ScreenKit.texts(screen);
        assertTrue(texts.toString(), texts.containsAll(List.of("确认入库", "转入", "二号店仓", "4", "8.00")));
        ((EditText) screen.findViewById(R.id.tv_remark)).setText("已清点");
        screen.findViewById(R.id.tv_submit).performClick();
        ScreenKit.idleUntil(() -> backend.bodies.containsKey("/core/app/Allot/Order/WhsIn"));
        JSONObject sent = new JSONObject(backend.bodies.get("/core/app/Allot/Order/WhsIn"));
        assertEquals("al-1", sent.getString("orderId"));
        assertEquals("已清点", sent.getString("remark"));
        JSONArray items = sent.getJSONArray("itemList");
        // Only oi1 is sent, because the line with quantity 0 is left out of itemList.
        assertEquals(1, items.length());
        assertEquals("oi1", items.getJSONObject(0).getString("orderItemId"));
        assertEquals(4, items.getJSONObject(0).getDouble("quantity"), 0.001);
        // After the answer the screen reopens the order detail for al-1, so the wait is on a
        // started activity.
        ScreenKit.idleUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent back = shadowOf(screen).getNextStartedActivity();
        assertEquals(AllotOrderDetailActivity.class.getName(), back.getComponent().getClassName());
        assertEquals("al-1", back.getStringExtra("0"));
    }

    @Test
    public void theTargetWarehouseIsSearchedAndPicked() throws Exception {
        // Two warehouses; the one with isCurrent "Y" (w-1) is marked "当前门店".
        StartRunner.put(folder.getRoot(), "/core/app/Allot/Whs/List", "{\"ResultInt\":0,\"PageIndex\":1,\"PageCount\":1,\"DataLine\":["
                + "{\"whsId\":\"w-1\",\"whsName\":\"一号店仓\",\"companyId\":\"C100\",\"isCurrent\":\"Y\"},"
                + "{\"whsId\":\"w-2\",\"whsName\":\"二号店仓\",\"companyId\":\"C200\",\"isCurrent\":\"N\"}]}");
        // Opened for typeCode "C" with 二号店仓 as the name and the flag set to true.
        Intent intent = AllotWhsListActivity.createIntent(RuntimeEnvironment.getApplication(), "C", "二号店仓", true);
        Activity screen = Robolectric.buildActivity(AllotWhsListActivity.class, intent).setup().get();
        ScreenKit.idleUntil(() -> ScreenKit.texts(screen).contains("二号店仓"));
        assertTrue(ScreenKit.texts(screen).toString(), ScreenKit.texts(screen).containsAll(List.of("一号店仓", "当前门店")));
        JSONObject asked = new JSONObject(backend.bodies.get("/core/app/Allot/Whs/List"));
        assertEquals("C", asked.getString("typeCode"));
        // The first request sends mainWhs "0" and pressAllotGroup true together with the typeCode.
        assertEquals("0", asked.getString("mainWhs"));
        assertTrue(asked.getBoolean("pressAllotGroup"));

        // The bodies are cleared so that the wait below is met by the search's own request.
        backend.bodies.clear();
        ((EditText) screen.findViewById(R.id.et_Search)).setText("二号");
        screen.findViewById(R.id.iv_query).performClick();
        ScreenKit.idleUntil(() -> backend.bodies.containsKey("/core/app/Allot/Whs/List"));
        // The typed text is sent as "key", unlike the stores search, which uses sword.
        assertEquals("二号", new JSONObject(backend.bodies.get("/core/app/Allot/Whs/List")).getString("key"));

        ScreenKit.idleUntil(() -> ScreenKit.texts(screen).contains("二号店仓"));
        // Row 1 is 二号店仓; picking it finishes the screen with a result at once.
        ScreenKit.tapListRow(screen, 1);
        assertTrue(screen.isFinishing());
        Intent picked = shadowOf(screen).getResultIntent();
        assertEquals("w-2", ((AllotWhslistBean) picked.getSerializableExtra("item")).getWhsId());
        // The result carries the pick under "item" and the current store's warehouse w-1 under
        // "localAllotWhslistBean".
        assertEquals("w-1", ((AllotWhslistBean) picked.getSerializableExtra("localAllotWhslistBean")).getWhsId());
    }

    @Test
    public void aReceivedItemsShelvesAreSavedWithTheTransfer() throws Exception {
        // The extras are the title under "0", the order id under "1", the order line id under "2"
        // and the current shelves as JSON under "3".
        Intent intent = new Intent().putExtra("0", "调拨入库").putExtra("1", "al-1").putExtra("2", "oi1")
                .putExtra("3", "[{\"productShelfId\":\"h1\",\"productShelfName\":\"A架\"},{\"productShelfId\":\"h2\",\"productShelfName\":\"B架\"}]");
        Activity shelves = Robolectric.buildActivity(RelateShelvesActivity.class, intent).setup().get();
        ScreenKit.list(shelves);
        assertTrue(ScreenKit.texts(shelves).toString(), ScreenKit.texts(shelves).containsAll(List.of("A架", "B架")));
        // Removing row 0 (A架, h1) leaves B架 (h2) as the only shelf to save.
        ScreenKit.list(shelves).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_jian).performClick();
        shelves.findViewById(R.id.tv_submit).performClick();
        ScreenKit.idleUntil(shelves::isFinishing);
        JSONObject sent = new JSONObject(backend.bodies.get("/product/allot/productShelf/save"));
        assertEquals("al-1", sent.getString("orderId"));
        assertEquals("oi1", sent.getString("orderItemId"));
        assertEquals(1, sent.getJSONArray("productShelfs").length());
        assertEquals("h2", sent.getJSONArray("productShelfs").getJSONObject(0).getString("productShelfId"));
        // The result passes the remaining shelves back as JSON under "0", which now names B架.
        assertTrue(shadowOf(shelves).getResultIntent().getStringExtra("0").contains("B架"));
    }

    @Test
    public void aPartlyShippedTransferIsFinished_sentOnByTheWarehouse_andItsReceiptAsksForAPrinter() throws Exception {
        // The single code whs:allot:transport stands beside the ship-finish and print entries used
        // below.
        PreferenceUtil.setString("funs", "[{\"funCode\":\"whs:allot:transport\"}]");
        // A partly shipped order (YF) owned here (isCurrent "Y") that is not yet fully out
        // (isOutFinish 0).
        StartRunner.put(folder.getRoot(), "/core/app/Allot/Order/Detail", "{\"ResultInt\":0,\"PageIndex\":1,\"PageCount\":1,"
                + "\"orderData\":{\"orderId\":\"al-1\",\"orderNo\":\"DB0001\",\"status\":\"YF\",\"statusName\":\"部分发货\","
                + "\"isCurrent\":\"Y\",\"allotType\":\"转出\",\"isOutFinish\":0,\"items\":[{\"itemId\":\"i1\",\"specId\":\"s1\","
                + "\"itemName\":\"矿泉水\",\"unit\":\"瓶\",\"quantity\":6}]}}");
        Activity screen = Robolectric.buildActivity(AllotOrderDetailActivity.class, new Intent().putExtra("0", "al-1")).setup().get();
        ScreenKit.idleUntil(() -> ScreenKit.texts(screen).contains("DB0001"));

        screen.findViewById(R.id.x_titlebar_right_iv).performClick();
        ScreenKit.tapMenu("发货完成");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // "发货完成" asks for confirmation and then posts whsOut/finish with the order id.
        ScreenKit.idleUntil(() -> backend.bodies.containsKey("/product/allot/order/whsOut/finish"));
        assertEquals("al-1", new JSONObject(backend.bodies.get("/product/allot/order/whsOut/finish")).getString("orderId"));

        screen.findViewById(R.id.x_titlebar_right_iv).performClick();
        ScreenKit.tapMenu("仓库转运");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ScreenKit.idleUntil(() -> backend.bodies.containsKey("/warehouse/logiWhsStockShipment/transport"));
        JSONObject sent = new JSONObject(backend.bodies.get("/warehouse/logiWhsStockShipment/transport"));
        assertEquals("al-1", sent.getString("orderId"));
        // Transport sends the order id with orderType "DallotOrder".
        assertEquals("DallotOrder", sent.getString("orderType"));

        // no printer connected or remembered: the receipt opens the printer search
        screen.findViewById(R.id.x_titlebar_right_iv).performClick();
        ScreenKit.tapMenu("打印小票");
        assertEquals("正在连接蓝牙打印机...", ShadowToast.getTextOfLatestToast());
        // After the toast, the Bluetooth device list is the next started screen.
        assertEquals(hyl.xsdk.sdk.api.android.bluetooth.ScanBluetoothDevicesListActivity_BluetoothSocket_1.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aDraftTransferIsEditedAndSavedAsDraftAgain() throws Exception {
        // The edit screen asks for this config, and the wait below requires that request to have
        // been made.
        StartRunner.put(folder.getRoot(), "/bmg/config/allocationSET/get", "{\"code\":\"200\",\"allocationSET\":{"
                + "\"extvalue3\":1,\"extvalue4\":1,\"extinfo3\":\"0\",\"extinfo4\":\"0\",\"mustReason\":\"0\"}}");
        // A draft (ND) with typeCode C, source w-1, target w-2, a reason and one line oi1 of 6 瓶.
        StartRunner.put(folder.getRoot(), "/core/app/Allot/Order/Detail", "{\"ResultInt\":0,\"PageIndex\":1,\"PageCount\":1,\"TotalCount\":1,"
                + "\"orderData\":{\"orderId\":\"al-1\",\"orderNo\":\"DB0001\",\"status\":\"ND\",\"statusName\":\"草稿\",\"isCurrent\":\"Y\","
                + "\"allotType\":\"转出\",\"typeCode\":\"C\",\"typeName\":\"门店调拨\",\"outWhsId\":\"w-1\",\"outWhsName\":\"一号店仓\","
                + "\"inWhsId\":\"w-2\",\"inWhsName\":\"二号店仓\",\"reason\":\"补货\",\"items\":[{\"itemId\":\"i1\",\"specId\":\"s1\","
                + "\"orderItemId\":\"oi1\",\"itemName\":\"矿泉水\",\"unit\":\"瓶\",\"itemUnit\":\"瓶\",\"itemQuantity\":6,\"quantity\":6,\"unitRate\":1}]}}");
        Activity screen = Robolectric.buildActivity(AllotOrderDetailActivity.class, new Intent().putExtra("0", "al-1")).setup().get();
        ScreenKit.idleUntil(() -> ScreenKit.texts(screen).contains("DB0001"));
        screen.findViewById(R.id.x_titlebar_right_iv).performClick();
        // "编辑" starts NewDiaoboOrderActivity, so the test waits for the started activity before
        // reading it.
        ScreenKit.tapMenu("编辑");
        ScreenKit.idleUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent edit = shadowOf(screen).getNextStartedActivity();
        assertEquals(NewDiaoboOrderActivity.class.getName(), edit.getComponent().getClassName());

        Activity draft = Robolectric.buildActivity(NewDiaoboOrderActivity.class, edit).setup().get();
        // Waits until the line's quantity 6 is shown and the config has been requested.
        ScreenKit.idleUntil(() -> ScreenKit.texts(draft).contains("6") && backend.requests.contains("POST /bmg/config/allocationSET/get"));
        assertTrue(ScreenKit.texts(draft).toString(), ScreenKit.texts(draft).containsAll(List.of("门店调拨", "转出", "一号店仓", "二号店仓")));
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        // Saving as a draft posts to order/edit with saveType "ND", keeping the same orderId, both
        // warehouses and the line id.
        draft.findViewById(R.id.tv_saveTemp).performClick();
        ScreenKit.idleUntil(() -> backend.bodies.containsKey("/product/order/edit"));
        JSONObject sent = new JSONObject(backend.bodies.get("/product/order/edit"));
        assertEquals("al-1", sent.getString("orderId"));
        assertEquals("ND", sent.getString("saveType"));
        assertEquals("w-1", sent.getString("outWhsId"));
        assertEquals("w-2", sent.getString("inWhsId"));
        assertEquals("oi1", sent.getJSONArray("itemList").getJSONObject(0).getString("orderItemId"));
        assertEquals(6, sent.getJSONArray("itemList").getJSONObject(0).getDouble("quantity"), 0.001);
    }

    @Test
    public void shippingATransferListsItsGoods_andSendsTheirQuantitiesWithTheRemark() throws Exception {
        // A notified order (YA) with two lines, 矿泉水 6 and 可乐 4, and the remark 补货.
        StartRunner.put(folder.getRoot(), "/core/app/Allot/Order/Detail", "{\"ResultInt\":0,\"PageIndex\":1,\"PageCount\":1,\"TotalCount\":2,"
                + "\"orderData\":{\"orderId\":\"al-1\",\"orderNo\":\"DB0001\",\"status\":\"YA\",\"statusName\":\"通知待发\",\"isCurrent\":\"Y\","
                + "\"allotType\":\"转出\",\"typeName\":\"门店调拨\",\"outWhsName\":\"一号店仓\",\"inWhsName\":\"二号店仓\",\"remark\":\"补货\","
                + "\"isBatchItemReceivingAutoBringOut\":\"0\",\"items\":["
                + "{\"itemId\":\"i1\",\"specId\":\"s1\",\"orderItemId\":\"oi1\",\"itemName\":\"矿泉水\",\"unit\":\"瓶\",\"itemUnit\":\"瓶\",\"itemQuantity\":6,\"quantity\":6,\"unitRate\":1},"
                + "{\"itemId\":\"i2\",\"specId\":\"s2\",\"orderItemId\":\"oi2\",\"itemName\":\"可乐\",\"unit\":\"罐\",\"itemUnit\":\"罐\",\"itemQuantity\":4,\"quantity\":4,\"unitRate\":1}]}}");
        Activity screen = Robolectric.buildActivity(AllotOrderDetailActivity.class, new Intent().putExtra("0", "al-1")).setup().get();
        ScreenKit.idleUntil(() -> ScreenKit.texts(screen).contains("DB0001"));
        screen.findViewById(R.id.x_titlebar_right_iv).performClick();
        // "调拨发货" opens DiaoboDisplayActivity, which lists the lines to ship.
        ScreenKit.tapMenu("调拨发货");
        ScreenKit.idleUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent ship = shadowOf(screen).getNextStartedActivity();
        assertEquals(com.talvonia.tryshopping.x_ui.common.DiaoboDisplayActivity.class.getName(), ship.getComponent().getClassName());

        Activity display = Robolectric.buildActivity(com.talvonia.tryshopping.x_ui.common.DiaoboDisplayActivity.class, ship).setup().get();
        ScreenKit.idleUntil(() -> {
            ScreenKit.layOut(display);
            return ScreenKit.texts(display).contains("可乐");
        });
        List<String> texts = ScreenKit.texts(display);
        assertTrue(texts.toString(), texts.containsAll(List.of("确认出库", "调拨出库", "一号店仓", "矿泉水", "6", "4")));
        android.widget.ListView goods = ScreenKit.listView(display.getWindow().getDecorView());
        // The first row after the header views is 矿泉水; iv_add raises its 6 to 7.
        goods.getChildAt(goods.getHeaderViewsCount()).findViewById(R.id.iv_add).performClick();
        ScreenKit.idleUntil(() -> {
            ScreenKit.layOut(display);
            return ScreenKit.texts(display).contains("7");
        });
        ScreenKit.tap(display.findViewById(R.id.tv_submit));
        ScreenKit.idleUntil(() -> backend.bodies.containsKey("/core/app/Allot/Order/WhsOut"));
        JSONObject sent = new JSONObject(backend.bodies.get("/core/app/Allot/Order/WhsOut"));
        assertEquals("al-1", sent.getString("orderId"));
        assertEquals("补货", sent.getString("remark"));
        JSONArray lines = sent.getJSONArray("itemList");
        // Both lines are sent in order: s1 with the raised 7 and s2 with its 4. The remark 补货
        // comes from the order, since none was typed.
        assertEquals(2, lines.length());
        assertEquals("s1", lines.getJSONObject(0).getString("specId"));
        assertEquals(7, lines.getJSONObject(0).getDouble("quantity"), 0.001);
        assertEquals("s2", lines.getJSONObject(1).getString("specId"));
        assertEquals(4, lines.getJSONObject(1).getDouble("quantity"), 0.001);
    }
}
