/*
 * Covers the member services screens under Robolectric. Each test files per-path replies in a
 * temporary folder and reads back what the screens sent. setUp files a two-row service list for
 * member M7, and tests that need other rows file the same path again before opening the screen.
 * Tests that use a gated menu entry first store a funs entry or a switch naming it, and most flows
 * start from a menu tapped on the list. Follow-on screens are built from the intent the previous
 * screen started, and their result intents go back through receiveResult. Each screen is therefore
 * checked on what it sends and on what it returns.
 */
package com.talvonia.tryshopping.x_ui.member.fuwu;

import static com.talvonia.tryshopping.ScreenKit.dialogTexts;
import static com.talvonia.tryshopping.ScreenKit.idleUntil;
import static com.talvonia.tryshopping.ScreenKit.open;
import static com.talvonia.tryshopping.ScreenKit.tapMenu;
import static com.talvonia.tryshopping.ScreenKit.tapRow;
import static com.talvonia.tryshopping.ScreenKit.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.ScreenKit;
import com.talvonia.tryshopping.SignedIn;
import com.talvonia.tryshopping.StartRunner;
import com.talvonia.tryshopping.entity.model.MemberItemBean;
import com.talvonia.tryshopping.util.PreferenceUtil;
import com.talvonia.tryshopping.x_ui.member.EvaluateActivity;
import com.talvonia.tryshopping.x_ui.member.MemberSearchListActivity;
import com.talvonia.tryshopping.xsdkoperation.bean.member.fuwu.BeanChangeBomlistContent;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

import hyl.xsdk.sdk.api.android.utils.XSharePreferencesUtils;
import standin.StandInBackend;

/**
 * A member's services: the list (write-off, give, void, records), giving to another member, the records with their
 * rating and revoke, adding a service (goods, service card), and editing a write-off's materials with a replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class MemberServicesTest {
    /**
     * Service list path. setUp's reply and the tests' own replacement replies all go through it,
     * and its body must carry memberId.
     */
    private static final String LIST = "/core/app/Business/member/findMemberServiceBuyList";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private StandInBackend backend;
    private File data;
    /**
     * One member shared by all the tests. setUp gives it id M7 plus a name and a phone.
     */
    private final MemberItemBean member = new MemberItemBean();

    @Before
    public void setUp() throws Exception {
        SignedIn.asGuide("tester");
        data = folder.newFolder("data");
        backend = ScreenKit.backend(data);
        member.memberId = "M7";
        member.userName = "王五";
        member.phone = "13800000007";
        // Two services, S1 and S2, both bomType 1. The rows keep this order, so row 0 is S1 and
        // row 1 is S2 in the tests below.
        StartRunner.put(data, LIST, "{\"ResultInt\":0,\"PageIndex\":1,\"PageCount\":1,\"TotalCount\":2,\"isValid\":\"N\",\"DataLine\":["
                + "{\"id\":\"S1\",\"serviceName\":\"洗头\",\"buyTimes\":10,\"surplusTimes\":6,\"companyName\":\"一店\",\"activeType\":2,\"bomType\":1},"
                + "{\"id\":\"S2\",\"serviceName\":\"按摩\",\"buyTimes\":5,\"surplusTimes\":5,\"companyName\":\"一店\",\"activeType\":2,\"bomType\":1}]}");
    }

    @After
    public void tearDown() {
        if (backend != null) backend.stop();
    }

    /**
     * Opens the list with the member and 3, then waits for the first service name, so callers
     * start with rows already shown.
     */
    private Activity openList() throws Exception {
        Activity screen = open(MemberFuWuListActivity.class, member, 3);
        idleUntil(() -> texts(screen).contains("洗头"));
        return screen;
    }

    @Test
    public void listShowsTheServices_writeOffOpensForTheRow_andTheMenuOpensTheRecords() throws Exception {
        Activity screen = openList();
        assertEquals("M7", new JSONObject(backend.bodies.get(LIST)).getString("memberId"));
        assertTrue(texts(screen).toString(), texts(screen).containsAll(Arrays.asList("洗头", "10", "6", "一店", "使用后生效")));

        // findViewById returns the first tv_hs in the layout, which is the first row's. The
        // write-off intent therefore carries S1 as the only service in its JSON extra "2".
        screen.findViewById(R.id.tv_hs).performClick();
        Intent writeOff = shadowOf(screen).getNextStartedActivity();
        assertEquals(MemberFuWuHeXiaoActivity.class.getName(), writeOff.getComponent().getClassName());
        assertEquals("M7", ((MemberItemBean) writeOff.getSerializableExtra("0")).memberId);
        assertEquals("S1", new JSONArray(writeOff.getStringExtra("2")).getJSONObject(0).getString("id"));

        // The title-bar icon opens the menu, and its records entry starts
        // MemberFuWuRecordListActivity.
        screen.findViewById(R.id.x_titlebar_right_iv).performClick();
        tapMenu("服务记录");
        Intent records = shadowOf(screen).getNextStartedActivity();
        assertEquals(MemberFuWuRecordListActivity.class.getName(), records.getComponent().getClassName());
    }

    @Test
    public void aServicesMaterialsUnfoldUnderItsOrder_andGoWithItsWriteOff() throws Exception {
        // One service with bomType 2, an order number and item I9. The materials request is
        // checked only after its order row has been opened.
        StartRunner.put(data, LIST, "{\"ResultInt\":0,\"PageIndex\":1,\"PageCount\":1,\"TotalCount\":1,\"isValid\":\"N\",\"DataLine\":["
                + "{\"id\":\"S3\",\"serviceName\":\"精油按摩\",\"buyTimes\":5,\"surplusTimes\":5,\"activeType\":2,\"bomType\":2,\"orderNo\":\"FW003\",\"itemId\":\"I9\"}]}");
        // Materials for I9 come in two lines. The first has quantity 2 and unit ml and must show
        // as 数量 2ml; the second has no unit.
        StartRunner.put(data, "/product/item/getBmItems", "{\"code\":\"200\",\"items\":[{\"specId\":\"I9\",\"bmItems\":["
                + "{\"itemId\":\"M1\",\"itemName\":\"玫瑰精油\",\"specId\":\"MS1\",\"quantity\":2,\"itemUnit\":\"ml\"},{\"itemId\":\"M2\",\"itemName\":\"毛巾\",\"specId\":\"MS2\",\"quantity\":1}]}]}");
        Activity screen = open(MemberFuWuListActivity.class, member, 3);
        idleUntil(() -> texts(screen).contains("FW003"));
        // Climbs three parents from the order-number view to reach the RecyclerView, so this
        // depends on how deeply the row layout nests it.
        androidx.recyclerview.widget.RecyclerView rows = (androidx.recyclerview.widget.RecyclerView) screen.findViewById(R.id.layout_orderNo).getParent().getParent().getParent();
        // The row is tapped before its order header is clicked. The materials then appear only
        // after a layout pass, which is why each round of the wait calls layOut.
        tapRow(screen, 0);
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.layout_orderNo).performClick();
        idleUntil(() -> { ScreenKit.layOut(screen); return texts(screen).contains("玫瑰精油"); });
        assertEquals("I9", new JSONObject(backend.bodies.get("/product/item/getBmItems")).getJSONArray("items").getJSONObject(0).getString("specId"));
        assertTrue(texts(screen).toString(), texts(screen).containsAll(Arrays.asList("毛巾", "数量 2ml")));

        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_hs).performClick();
        Intent writeOff = shadowOf(screen).getNextStartedActivity();
        assertEquals(MemberFuWuHeXiaoActivity.class.getName(), writeOff.getComponent().getClassName());
        // The materials go with the write-off as showBmItems on the service line, and each
        // userSelectQuantity equals its quantity here: 2.0 for the 2 ml line.
        JSONArray materials = new JSONArray(writeOff.getStringExtra("2")).getJSONObject(0).getJSONArray("showBmItems");
        assertEquals(2, materials.length());
        assertEquals("MS1", materials.getJSONObject(0).getString("specId"));
        assertEquals(2.0, materials.getJSONObject(0).getDouble("userSelectQuantity"), 0.001);
    }

    @Test
    public void batchWriteOffAsksEachServicesMaterialsByItsOwnType() throws Exception {
        // S4 has bomType 0 and S5 has bomType 2. The batch write-off must make one getBmItems
        // request per service, each with its own typeCode.
        StartRunner.put(data, LIST, "{\"ResultInt\":0,\"PageIndex\":1,\"PageCount\":1,\"TotalCount\":2,\"isValid\":\"N\",\"DataLine\":["
                + "{\"id\":\"S4\",\"serviceName\":\"护理\",\"buyTimes\":5,\"surplusTimes\":5,\"activeType\":2,\"bomType\":0,\"itemId\":\"I0\"},"
                + "{\"id\":\"S5\",\"serviceName\":\"精油按摩\",\"buyTimes\":5,\"surplusTimes\":5,\"activeType\":2,\"bomType\":2,\"itemId\":\"I2\"}]}");
        // One reply answers both specs, I0 and I2, so each request picks its materials out of the
        // same list.
        StartRunner.put(data, "/product/item/getBmItems", "{\"code\":\"200\",\"items\":[{\"specId\":\"I0\",\"bmItems\":[{\"itemName\":\"毛巾\",\"quantity\":1}]},"
                + "{\"specId\":\"I2\",\"bmItems\":[{\"itemName\":\"玫瑰精油\",\"quantity\":2}]}]}");
        Activity screen = open(MemberFuWuListActivity.class, member, 3);
        idleUntil(() -> texts(screen).contains("精油按摩"));
        screen.findViewById(R.id.x_titlebar_right_iv).performClick();
        // In batch mode, rows are selected by tapping. They are tapped as row 1 then row 0, yet
        // the lines come out in list order, with S4 first.
        tapMenu("批量核销");
        tapRow(screen, 1);
        tapRow(screen, 0);
        screen.findViewById(R.id.tv_submit).performClick();
        // A single-slot array lets the lambda keep the intent it took. getNextStartedActivity
        // removes it from the queue, so it would otherwise be lost.
        Intent[] writeOff = new Intent[1];
        idleUntil(() -> (writeOff[0] = shadowOf(screen).getNextStartedActivity()) != null);
        // Two requests are expected, and the body stored for the path must be S5's: typeCode 2 and
        // only spec I2.
        assertEquals(2, backend.requests.stream().filter(r -> r.endsWith("/product/item/getBmItems")).count());
        JSONObject last = new JSONObject(backend.bodies.get("/product/item/getBmItems"));
        assertEquals(2, last.getInt("typeCode"));
        assertEquals("[{\"specId\":\"I2\"}]", last.getJSONArray("items").toString());
        JSONArray lines = new JSONArray(writeOff[0].getStringExtra("2"));
        assertEquals("毛巾", lines.getJSONObject(0).getJSONArray("showBmItems").getJSONObject(0).getString("itemName"));
        assertEquals("玫瑰精油", lines.getJSONObject(1).getJSONArray("showBmItems").getJSONObject(0).getString("itemName"));
    }

    @Test
    public void givingNeedsAService_thenSendsTheChosenOnesToTheChosenMember() throws Exception {
        // Stores the give funCode in funs so the 转赠 menu entry can be used.
        PreferenceUtil.setString("funs", "[{\"funCode\":\"guide:member:service:transform:give\"}]");
        Activity screen = openList();
        screen.findViewById(R.id.x_titlebar_right_iv).performClick();
        tapMenu("转赠");
        // Submitting with no service chosen toasts and starts nothing.
        screen.findViewById(R.id.tv_submit).performClick();
        assertEquals("请选择服务", ShadowToast.getTextOfLatestToast());
        // Row 1 is S2, so the give screen receives ["S2"] as a JSON string in extra "1".
        tapRow(screen, 1);
        screen.findViewById(R.id.tv_submit).performClick();
        Intent give = shadowOf(screen).getNextStartedActivity();
        assertEquals(MemberFuWuGiveActivity.class.getName(), give.getComponent().getClassName());
        assertEquals("[\"S2\"]", give.getStringExtra("1"));

        Activity giving = Robolectric.buildActivity(MemberFuWuGiveActivity.class, give).setup().get();
        giving.findViewById(R.id.ll_give).performClick();
        Intent search = shadowOf(giving).getNextStartedActivity();
        assertEquals(MemberSearchListActivity.class.getName(), search.getComponent().getClassName());
        MemberItemBean other = new MemberItemBean();
        other.memberId = "M8";
        other.userName = "赵六";
        other.phone = "13900000008";
        // Answers the member search with another member in "0". The give screen must show that
        // member's name straight away, without idling.
        shadowOf(giving).receiveResult(search, Activity.RESULT_OK, new Intent().putExtra("0", other));
        assertTrue(texts(giving).toString(), texts(giving).contains("赵六"));
        // Submit sends source M7, target M8 and the chosen ids, then finishes with RESULT_OK.
        giving.findViewById(R.id.tv_submit).performClick();
        idleUntil(giving::isFinishing);
        JSONObject body = new JSONObject(backend.bodies.get("/mem/servicecard/transformGive"));
        assertEquals("M7", body.getString("sourceMemberId"));
        assertEquals("M8", body.getString("targetMemberId"));
        assertEquals("[\"S2\"]", body.getJSONArray("transformGiveIds").toString());
        assertEquals(Activity.RESULT_OK, shadowOf(giving).getResultCode());
    }

    @Test
    public void voidingSendsTheChosenServices() throws Exception {
        // Stores the switch the void test runs under. No confirmation dialog is clicked here, so
        // the submit alone must send the ids.
        XSharePreferencesUtils.saveBoolean("SP_cancelMemberService", true);
        Activity screen = openList();
        screen.findViewById(R.id.x_titlebar_right_iv).performClick();
        tapMenu("作废");
        tapRow(screen, 0);
        screen.findViewById(R.id.tv_submit).performClick();
        idleUntil(() -> backend.bodies.containsKey("/mem/member/service/buy/cancel"));
        assertEquals("[\"S1\"]", new JSONObject(backend.bodies.get("/mem/member/service/buy/cancel")).getJSONArray("ids").toString());
        // The success toast can come after the request is recorded, so the test waits for the
        // toast as well.
        idleUntil(() -> "作废成功!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("作废成功!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void recordsShowTheWriteOffs_openTheirRating_andRevokeTodaysOne() throws Exception {
        // Stores the funCode for cancelling a use, which the revoke step at the end relies on.
        PreferenceUtil.setString("funs", "[{\"funCode\":\"guide:member:service:use:cancel\"}]");
        // U1's date is now, in the same pattern as the server dates, so it is today's record for
        // revoke. U2 is dated in the past.
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        // U1 carries a comment and a suggestion and must show as 已评价; U2 carries neither.
        StartRunner.put(data, "/core/app/Business/member/findMemberServiceUseRecord", "{\"ResultInt\":0,\"PageIndex\":1,\"PageCount\":1,\"DataLine\":["
                + "{\"id\":\"U1\",\"serviceName\":\"洗头\",\"useTimes\":1,\"staffName\":\"小李\",\"useDate\":\"" + now + "\",\"comment\":\"好\",\"suggest\":\"很舒服\"},"
                + "{\"id\":\"U2\",\"serviceName\":\"按摩\",\"useTimes\":2,\"staffName\":\"小王\",\"useDate\":\"2020-01-01 10:00:00\"}]}");
        StartRunner.put(data, "/core/appc/Member/getCommentList", "{\"code\":\"200\",\"data\":[{\"comment\":\"服务态度\",\"star\":5},{\"comment\":\"技术\",\"star\":4}]}");
        Activity screen = open(MemberFuWuRecordListActivity.class, member);
        idleUntil(() -> texts(screen).contains("小李"));
        assertTrue(texts(screen).toString(), texts(screen).containsAll(Arrays.asList("洗头", "1次", "已评价")));

        // The first tv_evaluate belongs to U1, and the rating screen must send U1 as the id to
        // getCommentList.
        screen.findViewById(R.id.tv_evaluate).performClick();
        Intent rating = shadowOf(screen).getNextStartedActivity();
        assertEquals(EvaluateActivity.class.getName(), rating.getComponent().getClassName());
        Activity evaluate = Robolectric.buildActivity(EvaluateActivity.class, rating).setup().get();
        idleUntil(() -> texts(evaluate).contains("服务态度"));
        assertEquals("U1", new JSONObject(backend.bodies.get("/core/appc/Member/getCommentList")).getString("id"));
        // A star value of 5 must show as ( 5.0星 ), as a decimal.
        assertTrue(texts(evaluate).toString(), texts(evaluate).containsAll(Arrays.asList("很舒服", "( 5.0星 )", "技术")));

        // The first tv_revoke is U1's. Its confirmation dialog must be accepted before the cancel
        // request goes out.
        screen.findViewById(R.id.tv_revoke).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(() -> backend.bodies.containsKey("/core/app/Business/member/memberServiceUseCancel"));
        assertEquals("U1", new JSONObject(backend.bodies.get("/core/app/Business/member/memberServiceUseCancel")).getString("id"));
    }

    @Test
    public void aWriteOffRecordsMaterialsUnfoldUnderIt() throws Exception {
        // A record with bomType 2 and spec P9. Its row must show 服务物料 before any materials are
        // fetched.
        StartRunner.put(data, "/core/app/Business/member/findMemberServiceUseRecord", "{\"ResultInt\":0,\"PageIndex\":1,\"PageCount\":1,\"DataLine\":["
                + "{\"id\":\"U3\",\"serviceName\":\"精油按摩\",\"useTimes\":1,\"staffName\":\"小李\",\"useDate\":\"2020-01-01 10:00:00\",\"bomType\":2,\"specId\":\"P9\"}]}");
        StartRunner.put(data, "/product/item/getBmItems", "{\"code\":\"200\",\"items\":[{\"specId\":\"P9\",\"bmItems\":["
                + "{\"itemName\":\"玫瑰精油\",\"quantity\":2,\"itemUnit\":\"ml\"},{\"itemName\":\"毛巾\",\"quantity\":1}]}]}");
        Activity screen = open(MemberFuWuRecordListActivity.class, member);
        idleUntil(() -> texts(screen).contains("服务物料"));
        tapRow(screen, 0);
        // The same three-parent climb as in the list test, here over the record list's rows.
        androidx.recyclerview.widget.RecyclerView rows = (androidx.recyclerview.widget.RecyclerView) screen.findViewById(R.id.layout_orderNo).getParent().getParent().getParent();
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.layout_orderNo).performClick();
        idleUntil(() -> { ScreenKit.layOut(screen); return texts(screen).contains("玫瑰精油"); });
        assertEquals("P9", new JSONObject(backend.bodies.get("/product/item/getBmItems")).getJSONArray("items").getJSONObject(0).getString("specId"));
        assertTrue(texts(screen).toString(), texts(screen).containsAll(Arrays.asList("毛巾", "数量 2ml")));
    }

    @Test
    public void addingAServiceNeedsItsGoods_thenSendsGoodsCardAndCount() throws Exception {
        // Stores the funCode for adding a service so the 添加服务 menu entry can be used.
        PreferenceUtil.setString("funs", "[{\"funCode\":\"guide:member:service:add\"}]");
        Activity list = openList();
        list.findViewById(R.id.x_titlebar_right_iv).performClick();
        tapMenu("添加服务");
        Intent add = shadowOf(list).getNextStartedActivity();
        // The add screen receives the member id alone, as a string in "0", not the member object.
        assertEquals("M7", add.getStringExtra("0"));
        Activity screen = Robolectric.buildActivity(AddServiceActivity.class, add).setup().get();
        screen.findViewById(R.id.tv_submit).performClick();
        // Submitting before goods are chosen is refused.
        assertEquals("请选择关联商品", ShadowToast.getTextOfLatestToast());

        StartRunner.put(data, "/config/deposit/item/itemSearch", "{\"code\":\"200\",\"data\":{\"pageIndex\":1,\"pageCount\":1,\"content\":["
                + "{\"specId\":\"P1\",\"itemName\":\"护发素\",\"dealPrice\":38},{\"specId\":\"P2\",\"itemName\":\"洗发水\",\"dealPrice\":45}]}}");
        screen.findViewById(R.id.layout_selectGoods).performClick();
        Intent goodsIntent = shadowOf(screen).getNextStartedActivity();
        Activity goods = Robolectric.buildActivity(MemberRelatedGoodsActivity.class, goodsIntent).setup().get();
        idleUntil(() -> texts(goods).contains("洗发水"));
        EditText goodsSearch = goods.findViewById(R.id.et_search);
        goodsSearch.setText("洗发");
        // Removed so the wait below can only be met by the new search request, not by the one made
        // on start.
        backend.bodies.remove("/config/deposit/item/itemSearch");
        goodsSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idleUntil(() -> backend.bodies.containsKey("/config/deposit/item/itemSearch"));
        // The typed text goes out as sword.
        assertEquals("洗发", new JSONObject(backend.bodies.get("/config/deposit/item/itemSearch")).getString("sword"));
        idleUntil(() -> texts(goods).contains("洗发水"));
        // Row 1 is P2. The result intent carries the Bean_DataLine_SearchGood2 under "0".
        tapRow(goods, 1);
        Bean_DataLine_SearchGood2 picked = (Bean_DataLine_SearchGood2) shadowOf(goods).getResultIntent().getSerializableExtra("0");
        assertEquals("P2", picked.specId);
        shadowOf(screen).receiveResult(goodsIntent, Activity.RESULT_OK, shadowOf(goods).getResultIntent());

        StartRunner.put(data, "/mem/servicecard/list", "{\"code\":\"200\",\"data\":{\"pageIndex\":1,\"pageCount\":1,\"content\":["
                + "{\"id\":\"C1\",\"serviceCardName\":\"洗护卡\",\"serviceCount\":8},{\"id\":\"C2\",\"serviceCardName\":\"按摩卡\",\"serviceCount\":4}]}}");
        screen.findViewById(R.id.layout_serviceCard).performClick();
        Intent cardIntent = shadowOf(screen).getNextStartedActivity();
        Activity cards = Robolectric.buildActivity(ServiceCardListActivity.class, cardIntent).setup().get();
        idleUntil(() -> texts(cards).contains("洗护卡"));
        // serviceCount 8 must show as 8次 on the card row.
        assertTrue(texts(cards).toString(), texts(cards).contains("8次"));
        EditText cardSearch = cards.findViewById(R.id.et_Search);
        cardSearch.setText("洗护");
        // Cleared for the same reason as the goods search above.
        backend.bodies.remove("/mem/servicecard/list");
        cardSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idleUntil(() -> backend.bodies.containsKey("/mem/servicecard/list"));
        assertEquals("洗护", new JSONObject(backend.bodies.get("/mem/servicecard/list")).getString("sword"));
        idleUntil(() -> texts(cards).contains("洗护卡"));
        tapRow(cards, 0);
        shadowOf(screen).receiveResult(cardIntent, Activity.RESULT_OK, shadowOf(cards).getResultIntent());
        // Choosing card C1 fills the service count with its 8.
        assertEquals("8", ((EditText) screen.findViewById(R.id.et_serviceCount)).getText().toString());

        // One tap on iv_add gives itemQty 2.0 in the body, so the quantity starts at 1.
        screen.findViewById(R.id.iv_add).performClick();
        screen.findViewById(R.id.tv_submit).performClick();
        idleUntil(screen::isFinishing);
        JSONObject body = new JSONObject(backend.bodies.get("/core/app/Business/member/addMemberService"));
        assertEquals("M7", body.getString("memberId"));
        assertEquals("C1", body.getString("serviceCardId"));
        assertEquals("P2", body.getString("specId"));
        assertEquals(2.0, body.getDouble("itemQty"), 0.001);
        assertEquals(8.0, body.getDouble("serviceCount"), 0.001);
    }

    @Test
    public void editingMaterialsKeepsTheirLimit_andAReplacementComesBackIntoTheList() throws Exception {
        // A material whose userSelectQuantity already equals its quantity of 1, so the plus button
        // must refuse with 超出数量. hasReplaceItem and billmaterialsItemId feed the replacement step.
        String items = "[{\"itemId\":\"I1\",\"itemName\":\"精油\",\"specId\":\"SP1\",\"quantity\":1,\"userSelectQuantity\":1,\"hasReplaceItem\":true,\"billmaterialsItemId\":\"B1\"}]";
        Activity screen = open(MemberFuWuEditBomActivity.class, items);
        idleUntil(() -> texts(screen).contains("精油"));
        screen.findViewById(R.id.iv_add).performClick();
        assertEquals("超出数量", ShadowToast.getTextOfLatestToast());

        // Two replacements. SP2 has num 2, which the returned line takes as its
        // userSelectQuantity.
        StartRunner.put(data, "/b2b/billmaterials/item/replace/list", "{\"code\":\"200\",\"data\":{\"pageIndex\":1,\"pageCount\":1,\"content\":["
                + "{\"itemId\":\"I2\",\"itemName\":\"玫瑰精油\",\"specId\":\"SP2\",\"num\":2,\"invQty\":9},{\"itemId\":\"I3\",\"itemName\":\"薰衣草精油\",\"specId\":\"SP3\",\"num\":1}]}}");
        screen.findViewById(R.id.tv_go1).performClick();
        Intent changeIntent = shadowOf(screen).getNextStartedActivity();
        Activity change = Robolectric.buildActivity(MemberFuWuChangeBomActivity.class, changeIntent).setup().get();
        idleUntil(() -> texts(change).contains("玫瑰精油"));
        assertEquals("B1", new JSONObject(backend.bodies.get("/b2b/billmaterials/item/replace/list")).getString("billmaterialsItemId"));
        // Submitting with no replacement chosen is refused.
        change.findViewById(R.id.tv_submit).performClick();
        assertEquals("请选择商品", ShadowToast.getTextOfLatestToast());
        tapRow(change, 0);
        change.findViewById(R.id.tv_submit).performClick();
        assertEquals("SP2", ((BeanChangeBomlistContent) shadowOf(change).getResultIntent().getSerializableExtra("0")).specId);

        // The edit screen puts the replacement SP2, with quantity 2, in place of the old material
        // and returns the list as JSON in "0".
        shadowOf(screen).receiveResult(changeIntent, Activity.RESULT_OK, shadowOf(change).getResultIntent());
        screen.findViewById(R.id.tv_submit).performClick();
        JSONObject back = new JSONArray(shadowOf(screen).getResultIntent().getStringExtra("0")).getJSONObject(0);
        assertEquals("SP2", back.getString("specId"));
        assertEquals(2.0, back.getDouble("userSelectQuantity"), 0.001);
        // No dialog text holds the limit message, so taking in the replacement did not trip the
        // quantity limit.
        assertFalse(dialogTexts().contains("超出数量"));
    }
}
