package com.talvonia.tryshopping.x_ui.renwu;

import static com.talvonia.tryshopping.ScreenKit.idleUntil;
import static com.talvonia.tryshopping.ScreenKit.open;
import static com.talvonia.tryshopping.ScreenKit.tapMenu;
import static com.talvonia.tryshopping.ScreenKit.tapRow;
import static com.talvonia.tryshopping.ScreenKit.texts;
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
import com.talvonia.tryshopping.x_ui.common.RemarkActivity;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_DataLine_SearchGood2;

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

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.StandInBackend;

/** Promotion tasks: a goods task (its goods, a good's detail and services, sharing, completing) and a live-code task. */
@RunWith(RobolectricTestRunner.class)
public class RenwuTest {
    /**
     * This one answer serves both task kinds. The tests wait on its taskCode RW001, its
     * effectiveDuration 30 must show as "30分钟", and its liveCodePersonId LP1 must come back in the
     * live code request.
     */
    private static final String TASK = "{\"code\":\"200\",\"data\":{\"taskCode\":\"RW001\",\"taskName\":\"新品推广\",\"personStatusCode\":\"1\",\"personStatusName\":\"进行中\","
            + "\"startTime\":\"2026-12-01\",\"endTime\":\"2026-12-31\",\"effectiveDuration\":30,\"url\":\"http://127.0.0.1:18080/p.png\",\"liveCodePersonId\":\"LP1\"}}";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private StandInBackend backend;
    private File data;

    @Before
    public void setUp() throws Exception {
        SignedIn.asGuide("tester");
        // The backend's root is a "data" subfolder, and every StartRunner.put in this class writes
        // to that same folder.
        data = folder.newFolder("data");
        backend = ScreenKit.backend(data);
    }

    @After
    public void tearDown() {
        // @After still runs when setUp fails before backend is assigned, hence the null check.
        if (backend != null) backend.stop();
    }

    /**
     * This is item I1 with dealPrice 59; the share poster must show that price as "¥59".
     */
    private static Bean_DataLine_SearchGood2 good() {
        Bean_DataLine_SearchGood2 good = new Bean_DataLine_SearchGood2();
        good.itemId = "I1";
        good.itemName = "保温杯";
        good.dealPrice = 59;
        return good;
    }

    @Test
    public void goodsTaskShowsItsGoods_opensAGoodAndItsSharing_andIsCompletedWithARemark() throws Exception {
        StartRunner.put(data, "/hr/promotion/get/task", TASK);
        StartRunner.put(data, "/hr/promotion/get/item", "{\"code\":\"200\",\"data\":{\"pageIndex\":1,\"pageCount\":1,\"totalCount\":2,\"content\":["
                + "{\"itemId\":\"I1\",\"itemName\":\"保温杯\"},{\"itemId\":\"I2\",\"itemName\":\"T恤\"}]}}");
        // "T1" is the task id, and both the task request and the goods request must carry it as
        // "id".
        Activity screen = open(RenwuDetailActivity.class, "T1");
        // Waiting for both the task code and the text "2" makes sure neither load is still
        // pending.
        idleUntil(() -> texts(screen).contains("2") && texts(screen).contains("RW001"));
        tapRow(screen, 0); // the task's details head the list: lay it out in full, as a user scrolls
        assertEquals("T1", new JSONObject(backend.bodies.get("/hr/promotion/get/task")).getString("id"));
        assertEquals("T1", new JSONObject(backend.bodies.get("/hr/promotion/get/item")).getString("id"));
        assertTrue(texts(screen).toString(), texts(screen).containsAll(Arrays.asList("新品推广", "进行中", "30分钟", "T恤")));
        ((EditText) screen.findViewById(R.id.et_Search)).setText("T恤");
        // Dropping the recorded body means the wait below passes only on a new request from the
        // query button, not on the one from the first load.
        backend.bodies.remove("/hr/promotion/get/item");
        screen.findViewById(R.id.iv_query).performClick();
        idleUntil(() -> backend.bodies.containsKey("/hr/promotion/get/item"));
        // The search text goes out in the "sword" field.
        assertEquals("T恤", new JSONObject(backend.bodies.get("/hr/promotion/get/item")).getString("sword"));
        idleUntil(() -> texts(screen).contains("T恤"));
        // Tapping the head row again lays out the reloaded list so that row 2 has a view to tap.
        tapRow(screen, 0);

        // Row 0 is the task head, so row 2 is the second good, I2, whose bean travels as extra
        // "1".
        tapRow(screen, 2);
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(RenwuGoodDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("I2", ((Bean_DataLine_SearchGood2) detail.getSerializableExtra("1")).itemId);
        // getNextStartedActivity hands back started intents in order; the detail intent was
        // already taken, so this one is the share screen's.
        screen.findViewById(R.id.iv_share).performClick();
        Intent share = shadowOf(screen).getNextStartedActivity();
        assertEquals(ShareGoodActivity.class.getName(), share.getComponent().getClassName());

        // The title bar's right icon opens a menu, and picking its completion entry starts
        // RemarkActivity.
        screen.findViewById(R.id.x_titlebar_right_iv).performClick();
        tapMenu("完成");
        Intent remark = shadowOf(screen).getNextStartedActivity();
        assertEquals(RemarkActivity.class.getName(), remark.getComponent().getClassName());
        // The test feeds back a remark in extra "0" as RemarkActivity would; the screen must then
        // send it with task id T1 to the complete endpoint.
        shadowOf(screen).receiveResult(remark, Activity.RESULT_OK, new Intent().putExtra("0", "已发朋友圈"));
        idleUntil(() -> backend.bodies.containsKey("/hr/promotion/complete"));
        JSONObject complete = new JSONObject(backend.bodies.get("/hr/promotion/complete"));
        assertEquals("T1", complete.getString("id"));
        assertEquals("已发朋友圈", complete.getString("remark"));
    }

    @Test
    public void aGoodShowsItsPromotionsAndServices_andTheServicesListOpens() throws Exception {
        // The detail answer lists two services, and the plan answer holds two promotion plans.
        StartRunner.put(data, "/product-front/app/Product/GetProductDetail", "{\"ResultInt\":0,\"code\":\"200\",\"itemId\":\"I1\",\"itemName\":\"保温杯\","
                + "\"isServiceButton\":0,\"serviceList\":[{\"service_name\":\"免费刻字\"},{\"service_name\":\"七天退换\"}]}");
        StartRunner.put(data, "/retail-shoppingcart-front/app/shopping/cart/item/findItemPromotionPlan", "{\"code\":\"200\",\"data\":[{\"plans\":["
                + "{\"planTypeName\":\"满减\",\"planTitle\":\"满100减20\"},{\"planTypeName\":\"折扣\",\"planTitle\":\"第二件半价\"}]}]}");
        // The good goes in after the key "0", and its itemId I1 must be sent as "itemId" in the
        // detail request.
        Activity screen = open(RenwuGoodDetailActivity.class, "0", good());
        idleUntil(() -> texts(screen).contains("七天退换"));
        // Promotions come from a separate request, so the test waits for the last plan title on
        // its own and lays the screen out before each check.
        idleUntil(() -> { ScreenKit.layOut(screen); return texts(screen).contains("第二件半价"); });
        // Each plan type is shown in brackets, as "[满减]", beside its title; with plans present the
        // text 暂无促销 must be absent.
        assertTrue(texts(screen).toString(), texts(screen).containsAll(Arrays.asList("[满减]", "满100减20")) && !texts(screen).contains("暂无促销"));
        assertEquals("I1", new JSONObject(backend.bodies.get("/product-front/app/Product/GetProductDetail")).getString("itemId"));
        // The services row opens ServiceListActivity. Built from that intent, it must list both
        // service names without any wait and without an answer set for it.
        screen.findViewById(R.id.layout_serviceList).performClick();
        Intent services = shadowOf(screen).getNextStartedActivity();
        assertEquals(ServiceListActivity.class.getName(), services.getComponent().getClassName());
        Activity list = Robolectric.buildActivity(ServiceListActivity.class, services).setup().get();
        assertTrue(texts(list).toString(), texts(list).containsAll(Arrays.asList("免费刻字", "七天退换")));
    }

    @Test
    public void aGoodsPickedSpecShowsItsPrice_isSharedWithItsPicture_andTheMiniProgramCodeIsAskedFor() throws Exception {
        // There are two colours priced 59 and 69, and colourIdImageMapping maps each one to one
        // picture.
        StartRunner.put(data, "/product-front/app/Product/GetProductDetail", "{\"ResultInt\":0,\"code\":\"200\",\"itemId\":\"I1\",\"itemName\":\"保温杯\",\"specType\":1,"
                + "\"isServiceButton\":1,\"colourIdImageMapping\":{\"CL1\":[\"http://127.0.0.1:1/white.jpg\"],\"CL2\":[\"http://127.0.0.1:1/black.jpg\"]},"
                + "\"itemColours\":[{\"colourId\":\"CL1\",\"colourName\":\"白色\",\"specPrice\":59},{\"colourId\":\"CL2\",\"colourName\":\"黑色\",\"specPrice\":69}]}");
        StartRunner.put(data, "/config/mitemSet/get", "{\"code\":\"200\",\"showMutiSpecOneImg\":1,\"mainImgType\":1,\"itemNameShowAttr\":1}");
        StartRunner.put(data, "/hr/promotion/qrcode", "{\"code\":\"200\",\"data\":{\"originalId\":\"gh_1\",\"page\":\"pages/item\"}}");
        Activity screen = open(RenwuGoodDetailActivity.class, "0", good());
        // The two entries in itemColours give the text "2款可选".
        idleUntil(() -> texts(screen).contains("2款可选"));
        // Row 1 of the spec list is CL2. Picking it appends the colour name to the item name and
        // sets the price to ¥69.
        ScreenKit.tapRowOf(screen.findViewById(R.id.spec_recycler), 1);
        assertTrue(texts(screen).toString(), texts(screen).containsAll(Arrays.asList("保温杯 黑色", "¥69")));
        screen.findViewById(R.id.x_titlebar_right_iv).performClick();
        Intent share = shadowOf(screen).getNextStartedActivity();
        assertEquals(ShareGoodActivity.class.getName(), share.getComponent().getClassName());
        // The share intent must carry the picked colour's picture as extra "2" and its price text
        // as extra "3".
        assertEquals("http://127.0.0.1:1/black.jpg", share.getStringExtra("2"));
        assertEquals("¥69", share.getStringExtra("3"));

        // The mini program button must send a qrcode request for item I1.
        screen.findViewById(R.id.tv_goto_weixin_miniProgram).performClick();
        idleUntil(() -> backend.bodies.containsKey("/hr/promotion/qrcode"));
        assertEquals("I1", new JSONObject(backend.bodies.get("/hr/promotion/qrcode")).getString("itemId"));
    }

    @Test
    public void sharingAGoodMakesAPictureOfTheShopTheGoodAndItsCode_andSavesIt() throws Exception {
        StartRunner.put(data, "/config/productDecoration/share/set", "{\"code\":\"200\",\"data\":{\"isShowAlias\":1,\"alias\":\"一号店旗舰\"}}");
        // The first extra value, "0", must go out as the qrcode request's "id", and the good's
        // itemId goes with it.
        Activity screen = open(ShareGoodActivity.class, "0", good());
        // The alias is shown because the share settings answer has isShowAlias set to 1.
        idleUntil(() -> texts(screen).contains("一号店旗舰"));
        JSONObject qr = new JSONObject(backend.bodies.get("/hr/promotion/qrcode"));
        assertEquals("0", qr.getString("id"));
        assertEquals("I1", qr.getString("itemId"));
        List<String> poster = new ArrayList<>();
        // Only the texts inside the poster layout are collected, so the check covers what goes
        // into the saved picture.
        StartRunner.collect(screen.findViewById(R.id.layout_sharePhoto), poster);
        assertTrue(poster.toString(), poster.containsAll(Arrays.asList("一号店旗舰", "保温杯", "¥59")));
        screen.findViewById(R.id.layout_saveLocal).performClick();
        assertEquals("保存成功!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void liveCodeTaskOpensItsPosterWithTheCode_andIsCompletedWithARemark() throws Exception {
        StartRunner.put(data, "/hr/live/code/get/task", TASK);
        // "L1" is the live task id and must be sent as "id".
        Activity screen = open(ZhibomaDetailActivity.class, "L1");
        idleUntil(() -> texts(screen).contains("RW001"));
        assertEquals("L1", new JSONObject(backend.bodies.get("/hr/live/code/get/task")).getString("id"));
        screen.findViewById(R.id.iv_share).performClick();
        Intent poster = shadowOf(screen).getNextStartedActivity();
        assertEquals(SharezhibomaActivity.class.getName(), poster.getComponent().getClassName());
        // The poster screen has to be built before its qrcode request goes out; that request must
        // carry LP1 from the task answer.
        Robolectric.buildActivity(SharezhibomaActivity.class, poster).setup();
        idleUntil(() -> backend.bodies.containsKey("/core/app/activity/live/qrcode"));
        assertEquals("LP1", new JSONObject(backend.bodies.get("/core/app/activity/live/qrcode")).getString("liveCodePersonId"));

        // Completion works as in the goods task: the menu entry, then a RemarkActivity result,
        // then the live code complete request carrying the remark.
        screen.findViewById(R.id.x_titlebar_right_iv).performClick();
        tapMenu("完成");
        Intent remark = shadowOf(screen).getNextStartedActivity();
        shadowOf(screen).receiveResult(remark, Activity.RESULT_OK, new Intent().putExtra("0", "已直播"));
        idleUntil(() -> backend.bodies.containsKey("/hr/live/code/complete"));
        assertEquals("已直播", new JSONObject(backend.bodies.get("/hr/live/code/complete")).getString("remark"));
    }
}
