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
import com.talvonia.tryshopping.entity.model.allot.AllotWhslistBean;
import com.talvonia.tryshopping.ui.allot.AllotOrderDetailOptActivity;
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

import java.util.ArrayList;
import java.util.List;

import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import standin.StandInBackend;

/** Transfers: the transfer order list, a new outgoing transfer, and a transfer's detail with its accept and draft delete. */
@RunWith(RobolectricTestRunner.class)
public class DiaoboTest {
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
        backend.stop();
    }

    @Test
    public void transferListShowsTheOrdersAndOpensOne() throws Exception {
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
        assertEquals("o.CreateDate", sent.getJSONArray("searchBeans").getJSONObject(0).getString("typeCode"));

        ScreenKit.tapRow(screen, 0);
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(AllotOrderDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("al-1", opened.getStringExtra("0"));
    }

    @Test
    public void newOutgoingTransferSendsTheStoreTheTargetAndTheGoods() throws Exception {
        StartRunner.put(folder.getRoot(), "/retail-order-front/app/System/AppCodes", "{\"ResultInt\":0,\"PageIndex\":1,"
                + "\"DataLine\":[{\"code\":\"C\",\"content\":\"门店调拨\",\"eXTVALUE\":1}]}");
        StartRunner.put(folder.getRoot(), "/bmg/config/allocationSET/get", "{\"code\":\"200\",\"allocationSET\":{"
                + "\"extvalue3\":1,\"extvalue4\":1,\"extinfo3\":\"0\",\"extinfo4\":\"0\",\"mustReason\":\"0\"}}");
        StartRunner.put(folder.getRoot(), "/core/app/Allot/Whs/List", "{\"ResultInt\":0,\"defaultWhs\":{\"id\":\"w-1\",\"whsName\":\"一号店仓\"}}");
        Bean_DataLine_SearchGood2 good = XJsonUtils.json2Obj("{\"itemId\":\"i1\",\"specId\":\"s1\",\"itemName\":\"矿泉水\","
                + "\"skuBarcode\":\"690001\",\"specType\":0,\"userSelectQuantity\":3,\"userSelectUnitName\":\"瓶\","
                + "\"userSelectUnitRate\":1,\"dealPrice\":2.5}", Bean_DataLine_SearchGood2.class);
        List<Bean_DataLine_SearchGood2> goods = new ArrayList<>();
        goods.add(good);
        App.apii.saveAllUserSelectGHGL_forRecordList("allotOrder", goods);

        Intent intent = new Intent().putExtra("0", "allotOrder");
        Activity screen = Robolectric.buildActivity(NewDiaoboOrderActivity.class, intent).setup().get();
        ScreenKit.idleUntil(() -> ScreenKit.texts(screen).contains("门店调拨") && backend.requests.contains("POST /core/app/Allot/Whs/List"));
        assertTrue(ScreenKit.texts(screen).toString(), ScreenKit.texts(screen).contains("7.50"));

        // category "out": the store is the source; then the target warehouse is picked
        screen.findViewById(R.id.tv_liebie).performClick();
        Intent category = shadowOf(screen).getNextStartedActivity();
        assertEquals(DiaoBoLeiBieActivity.class.getName(), category.getComponent().getClassName());
        shadowOf(screen).receiveResult(category, Activity.RESULT_OK, new Intent().putExtra("0", "转出"));
        ScreenKit.idleUntil(() -> ScreenKit.texts(screen).contains("一号店仓"));
        screen.findViewById(R.id.tv_goto).performClick();
        Intent target = shadowOf(screen).getNextStartedActivity();
        AllotWhslistBean whs = XJsonUtils.json2Obj("{\"whsId\":\"w-2\",\"whsName\":\"二号店仓\",\"companyId\":\"C200\"}", AllotWhslistBean.class);
        shadowOf(screen).receiveResult(target, Activity.RESULT_OK, new Intent().putExtra("item", whs));
        ScreenKit.idleUntil(() -> ScreenKit.texts(screen).contains("二号店仓"));

        screen.findViewById(R.id.tv_submit).performClick();
        ScreenKit.idleUntil(() -> backend.bodies.containsKey("/core/app/Allot/Order/Add"));

        JSONObject check = new JSONObject(backend.bodies.get("/product/restrict/outin/stock/beforsave/check"));
        assertEquals("C100", check.getString("outCompanyId"));
        assertEquals("C200", check.getString("inCompanyId"));
        JSONObject order = new JSONObject(backend.bodies.get("/core/app/Allot/Order/Add"));
        String sent = order.toString();
        assertTrue(sent, sent.contains("\"C\""));
        assertTrue(sent, sent.contains("\"w-1\""));
        assertTrue(sent, sent.contains("\"w-2\""));
        JSONArray items = order.getJSONArray("itemList");
        assertEquals(1, items.length());
        assertEquals("s1", items.getJSONObject(0).getString("specId"));
        assertEquals(3, items.getJSONObject(0).getDouble("quantity"), 0.001);
        assertEquals("瓶", items.getJSONObject(0).getString("unit"));
        ScreenKit.idleUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals(DiaoBoListActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    private static String detail(String status, String isCurrent) {
        return "{\"ResultInt\":0,\"PageIndex\":1,\"PageCount\":1,\"TotalCount\":1,\"orderData\":{\"orderId\":\"al-1\","
                + "\"orderNo\":\"DB0001\",\"status\":\"" + status + "\",\"statusName\":\"待受理\",\"isCurrent\":\"" + isCurrent + "\","
                + "\"allotType\":\"转入\",\"typeName\":\"门店调拨\",\"outWhsName\":\"一号店仓\",\"inWhsName\":\"二号店仓\","
                + "\"remark\":\"补货\",\"totalQuantity\":6,\"createName\":\"小王\",\"items\":[{\"itemId\":\"i1\",\"specId\":\"s1\","
                + "\"itemName\":\"矿泉水\",\"unit\":\"瓶\",\"itemUnit\":\"瓶\",\"quantity\":6,\"itemQuantity\":6}]}}";
    }

    @Test
    public void transferDetailShowsTheOrderAndItsGoods_andTheReceiverAcceptsIt() throws Exception {
        PreferenceUtil.setString("funs", "[{\"funCode\":\"inventory:allot:accept\"}]");
        StartRunner.put(folder.getRoot(), "/core/app/Allot/Order/Detail", detail("NA", "N"));
        Activity screen = Robolectric.buildActivity(AllotOrderDetailActivity.class, new Intent().putExtra("0", "al-1")).setup().get();
        ScreenKit.idleUntil(() -> ScreenKit.texts(screen).contains("DB0001"));
        ScreenKit.list(screen);
        List<String> texts = ScreenKit.texts(screen);
        assertTrue(texts.toString(), texts.containsAll(List.of("待受理", "门店调拨", "一号店仓", "二号店仓", "补货", "6")));
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.startsWith("矿泉水")));
        assertEquals("al-1", new JSONObject(backend.bodies.get("/core/app/Allot/Order/Detail")).getString("orderId"));

        // the receiving store accepts the order with a remark
        screen.findViewById(R.id.x_titlebar_right_iv).performClick();
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ScreenKit.tapRowOf((RecyclerView) menu.findViewById(R.id.listView_menu_pop), 0);
        Intent accept = shadowOf(screen).getNextStartedActivity();
        assertEquals(AllotOrderDetailOptActivity.class.getName(), accept.getComponent().getClassName());
        Activity opt = Robolectric.buildActivity(AllotOrderDetailOptActivity.class, accept).setup().get();
        assertTrue(ScreenKit.texts(opt).toString(), ScreenKit.texts(opt).contains("确认受理"));
        ((EditText) opt.findViewById(R.id.tv_remark)).setText("收到");
        opt.findViewById(R.id.tv_submit).performClick();
        ScreenKit.idleUntil(opt::isFinishing);
        JSONObject sent = new JSONObject(backend.bodies.get("/core/app/Allot/Order/Dispose"));
        assertEquals("al-1", sent.getString("orderId"));
        assertEquals("1", sent.getString("optType"));
        assertEquals("收到", sent.getString("remark"));
    }

    @Test
    public void aDraftTransferIsDeletedAfterTheQuestion() throws Exception {
        StartRunner.put(folder.getRoot(), "/core/app/Allot/Order/Detail", detail("ND", "Y"));
        Activity screen = Robolectric.buildActivity(AllotOrderDetailActivity.class, new Intent().putExtra("0", "al-1")).setup().get();
        ScreenKit.idleUntil(() -> ScreenKit.texts(screen).contains("DB0001"));
        screen.findViewById(R.id.x_titlebar_right_iv).performClick();
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ScreenKit.tapRowOf((RecyclerView) menu.findViewById(R.id.listView_menu_pop), 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ScreenKit.idleUntil(screen::isFinishing);
        assertTrue(backend.bodies.get("/core/app/product/allot/delete"), backend.bodies.get("/core/app/product/allot/delete").contains("al-1"));
        assertTrue(screen.isFinishing());
    }
}
