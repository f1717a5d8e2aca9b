/*
 * Attaches each home tab fragment to a bare FragmentActivity, or to the home activity in one test,
 * under Robolectric, against a local backend that serves the responses StartRunner.put registers
 * in the test's temporary folder. Each test seeds responses or preferences and attaches one
 * fragment through open. It waits with ScreenKit.idleUntil for the asynchronous load to show a
 * known text. It then checks the collected texts, the request body the backend recorded for a
 * path, and the activity the host was asked to start with its extras. The host field set while
 * attaching is where every launch check reads started intents, and tapMenu reaches entries nested
 * inside group rows of the workbench menus built from MENUS.
 */
package com.talvonia.tryshopping.x_ui.index_5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.ScreenKit;
import com.talvonia.tryshopping.SignedIn;
import com.talvonia.tryshopping.StartRunner;
import com.talvonia.tryshopping.entity.model.TaskBean;
import com.talvonia.tryshopping.util.PreferenceUtil;
import com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.dinghuo.DingHuoSelectGoodActivity;
import com.talvonia.tryshopping.x_ui.msg.SystemNotifyDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import standin.StandInBackend;

/** The home's tabs behind the genuine-app check, each in a plain host: notifications and the scan entrance. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabsTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private StandInBackend backend;
    /**
     * Set when a fragment is attached and read by every launch check: a fragment starts activities
     * through its host, so shadowOf(host) sees the intents it starts.
     */
    private FragmentActivity host;

    @Before
    public void start() throws Exception {
        SignedIn.asGuide("tester");
        backend = ScreenKit.backend(folder.getRoot());
    }

    @After
    public void stop() {
        // JUnit still runs this when start throws, and if SignedIn.asGuide or ScreenKit.backend
        // fails, backend is still null here.
        if (backend != null) {
            backend.stop();
        }
    }

    /**
     * Builds a new host through its full lifecycle and adds the fragment to the content view with
     * commitNow, so the fragment's view exists when it is returned; with a plain commit, getView
     * would still be null until the main looper ran the transaction.
     */
    private View open(Fragment fragment) {
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment.getView();
    }

    /**
     * Collects the texts under the given view into a new list each call, so a wait that calls it
     * again sees the screen as it is now.
     */
    private List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        StartRunner.collect(view, texts);
        return texts;
    }

    @Test
    public void notificationsListTheServersTasksAndOpenOne() throws Exception {
        StartRunner.put(folder.getRoot(), "/core/app/MsgCenter/TaskRemind/List",
                "{\"ResultInt\":0,\"PageIndex\":1,\"PageCount\":1,\"DataLine\":["
                        + "{\"trId\":\"T1\",\"taskTypeName\":\"订单\",\"title\":\"新订单到达\",\"createDate\":\"2024-05-01\","
                        + "\"taskIntro\":\"<p>请及时处理</p>\",\"status\":\"N\"}]}");
        View root = open(new SystemNotifyListFragment());
        // The row title joins the task type in brackets with the title, so taskTypeName 订单 and
        // title 新订单到达 show as "[订单] 新订单到达".
        ScreenKit.idleUntil(() -> texts(root).contains("[订单] 新订单到达"));
        List<String> shown = texts(root);
        assertTrue(shown.toString(), shown.contains("消息"));
        assertTrue(shown.toString(), shown.contains("[订单] 新订单到达"));
        // taskIntro arrives as HTML, and the row shows its text without the paragraph tags.
        assertTrue(shown.toString(), shown.contains("请及时处理"));
        // The list request asks only for system notices, with isSystem "1".
        assertTrue(backend.bodies.get("/core/app/MsgCenter/TaskRemind/List"),
                backend.bodies.get("/core/app/MsgCenter/TaskRemind/List").contains("\"isSystem\":\"1\""));

        RecyclerView list = ScreenKit.recycler(root);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        ScreenKit.idleUntil(() -> shadowOf(host).peekNextStartedActivity() != null);
        Intent detail = shadowOf(host).getNextStartedActivity();
        assertEquals(SystemNotifyDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen gets the whole TaskBean in serializable extra "0", so its trId is
        // still T1.
        assertEquals("T1", ((TaskBean) detail.getSerializableExtra("0")).trId);
    }

    @Test
    public void scanEntranceShowsOnlyPermittedEntriesAndOrderingAsksForTheOrderType() throws Exception {
        // The funs preference holds the permitted function codes; with scan:order and scan:member
        // only, the grid shows the ordering and member entries and not the cashier entry.
        PreferenceUtil.setString("funs", "[{\"funCode\":\"scan:order\"},{\"funCode\":\"scan:member\"}]");
        StartRunner.put(folder.getRoot(), "/b2b/shopping/cart/orderType/action/list",
                "{\"code\":\"200\",\"data\":[{\"id\":\"1\"}]}");
        View root = open(new ScanEntranceFragment());
        ScreenKit.idleUntil(() -> texts(root).contains("订货"));
        List<String> shown = texts(root);
        assertTrue(shown.toString(), shown.contains("扫一扫"));
        assertTrue(shown.toString(), shown.contains("会员"));
        assertTrue(shown.toString(), shown.contains("订货"));
        assertTrue(shown.toString(), !shown.contains("收银"));

        RecyclerView grid = ScreenKit.recycler(root);
        View orderEntry = grid.findViewHolderForAdapterPosition(1).itemView;
        // The label is checked before tapping, so a change in grid order fails here and not at the
        // launch check.
        assertEquals("订货", ((TextView) orderEntry.findViewById(R.id.tv_menu_item)).getText().toString());
        orderEntry.performClick();
        ScreenKit.idleUntil(() -> shadowOf(host).peekNextStartedActivity() != null);
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(DingHuoSelectGoodActivity.class.getName(), next.getComponent().getClassName());
        // Extra "0" is the tag that tells the goods picker to start a new order of the chosen
        // type.
        assertEquals("TAG_Add_New_DingHuo_Order_Type", next.getStringExtra("0"));
        assertTrue(backend.requests.toString(), backend.requests.contains("POST /b2b/shopping/cart/orderType/action/list"));
    }
    @Test
    public void indexShowsTheCommonFunctionsAndSavesTheEditedOnes() throws Exception {
        StartRunner.put(folder.getRoot(), "/talvonia-work-weixin-service/dataChart/userModule/listAll",
                "{\"code\":\"200\",\"data\":[{\"moduleId\":\"M1\",\"moduleType\":0,\"moduleName\":\"常用功能\","
                        + "\"funMenuList\":[{\"funId\":\"F1\",\"funCode\":\"retail:order\",\"funName\":\"销售单\",\"count\":120}]}]}");
        View root = open(new IndexFragment_5());
        ScreenKit.idleUntil(() -> texts(root).contains("销售单"));
        List<String> shown = texts(root);
        assertTrue(shown.toString(), shown.contains("数据"));
        assertTrue(shown.toString(), shown.contains("销售单"));
        assertTrue(shown.toString(), shown.contains("99+"));
        assertTrue(shown.toString(), shown.contains("添加常用"));
        assertTrue(backend.bodies.get("/talvonia-work-weixin-service/dataChart/userModule/listAll"),
                backend.bodies.get("/talvonia-work-weixin-service/dataChart/userModule/listAll").contains("\"platformType\":0"));

        RecyclerView grid = ScreenKit.recycler(root.findViewById(R.id.content));
        // With one function at position 0, position 1 is the next cell of the grid, and tapping it
        // opens the common-function editor with the module's JSON, holding F1, in extra "0".
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        ScreenKit.idleUntil(() -> shadowOf(host).peekNextStartedActivity() != null);
        Intent edit = shadowOf(host).getNextStartedActivity();
        assertEquals(EditIndexUsedModuleActivity.class.getName(), edit.getComponent().getClassName());
        assertTrue(edit.getStringExtra("0"), edit.getStringExtra("0").contains("\"funId\":\"F1\""));

        // Handing back F1 and F2 as the editor's result makes the fragment post them to
        // addUserChart and redraw the grid with 入库单.
        shadowOf(host).receiveResult(edit, android.app.Activity.RESULT_OK, new Intent().putExtra("0",
                "[{\"funId\":\"F1\",\"funName\":\"销售单\"},{\"funId\":\"F2\",\"funName\":\"入库单\"}]"));
        // The test waits for both the new text and the recorded post, so neither check runs before
        // its step has happened.
        ScreenKit.idleUntil(() -> texts(root).contains("入库单") && backend.bodies.containsKey("/talvonia-work-weixin-service/dataChart/userModule/addUserChart"));
        String saved = backend.bodies.get("/talvonia-work-weixin-service/dataChart/userModule/addUserChart");
        assertTrue(String.valueOf(saved), saved != null && saved.contains("F1") && saved.contains("F2"));
        assertTrue(texts(root).toString(), texts(root).contains("入库单"));
    }

    @Test
    public void editingTheCommonFunctionsListsTheServersMenus() throws Exception {
        // The server's menu tree is one group (会员) with one child (会员管理), and the editor must list
        // both names.
        StartRunner.put(folder.getRoot(), "/bmg/manage/findSFunction", "{\"code\":\"200\",\"data\":[{\"funName\":\"会员\",\"funCode\":\"marketing\","
                + "\"childrens\":[{\"funId\":\"F3\",\"funName\":\"会员管理\",\"funCode\":\"marketing:member\"}]}]}");
        android.app.Activity edit = ScreenKit.open(EditIndexUsedModuleActivity.class,
                "{\"typeName\":\"常用功能\",\"funMenuList\":[{\"funId\":\"F1\",\"funName\":\"销售单\"}]}");
        List<String> shown = ScreenKit.shown(edit, "会员管理");
        assertTrue(shown.toString(), shown.contains("会员") && shown.contains("会员管理"));
    }

    @Test
    public void discoverShowsTheServersCategoriesAndTheirNewsAndOpensOne() throws Exception {
        StartRunner.put(folder.getRoot(), "/core/app/System/AppCodes",
                "{\"ResultInt\":0,\"DataLine\":[{\"code\":\"HY\",\"content\":\"行业\"},{\"code\":\"JQ\",\"content\":\"技巧\"}]}");
        StartRunner.put(folder.getRoot(), "/core/app/Discover/Household/List",
                "{\"ResultInt\":0,\"PageIndex\":1,\"PageCount\":1,\"DataLine\":[{\"fid\":\"F1\",\"title\":\"春季陈列要点\",\"author\":\"总部\","
                        + "\"pubTime\":\"2024-03-01\"},{\"fid\":\"F2\",\"title\":\"会员日活动\",\"author\":\"运营\",\"pubTime\":\"2024-03-02\"}]}");
        View root = open(new com.talvonia.tryshopping.x_ui.mine.faxian.DiscoverFragment());
        ScreenKit.idleUntil(() -> texts(root).contains("春季陈列要点"));
        List<String> shown = texts(root);
        assertTrue(shown.toString(), shown.contains("行业") && shown.contains("技巧"));
        assertTrue(shown.toString(), shown.contains("会员日活动"));
        assertTrue(backend.bodies.get("/core/app/System/AppCodes"), backend.bodies.get("/core/app/System/AppCodes").contains("\"optionName\":\"InfoType\""));
        // The news request must name one of the two category codes; the regex accepts either,
        // since the test does not pin which tab loads first.
        assertTrue(backend.bodies.get("/core/app/Discover/Household/List"), backend.bodies.get("/core/app/Discover/Household/List").matches(".*\"dhTypeCode\":\"(HY|JQ)\".*"));

        // The news list lives inside the view pager, so the recycler is looked up under it rather
        // than under the whole root.
        RecyclerView list = ScreenKit.recycler(root.findViewById(R.id.viewPager));
        ScreenKit.tapRowOf(list, 1);
        ScreenKit.idleUntil(() -> shadowOf(host).peekNextStartedActivity() != null);
        Intent detail = shadowOf(host).getNextStartedActivity();
        assertEquals(com.talvonia.tryshopping.ui.find.consult.ConsultDetail2Activity.class.getName(), detail.getComponent().getClassName());
        // The detail screen gets the tapped row's bean in extra "0"; row 1 is F2.
        assertEquals("F2", ((com.talvonia.tryshopping.xsdkoperation.entity.index.Bean_DataLine_zixunList) detail.getSerializableExtra("0")).fid);
    }

    @Test
    public void discoverSearchSearchesTheTypedWordAndKeepsItInTheHistory() throws Exception {
        StartRunner.put(folder.getRoot(), "/core/app/Discover/getHotTags", "{\"ResultInt\":0,\"datas\":[{\"tagId\":\"T1\",\"tagName\":\"陈列\"}]}");
        StartRunner.put(folder.getRoot(), "/core/app/Discover/Household/List",
                "{\"ResultInt\":0,\"PageIndex\":1,\"PageCount\":1,\"DataLine\":[{\"fid\":\"F1\",\"title\":\"春季陈列要点\"},{\"fid\":\"F2\",\"title\":\"陈列小技巧\"}]}");
        android.app.Activity search = Robolectric.buildActivity(com.talvonia.tryshopping.x_ui.mine.faxian.DiscoverSearchActivity.class).setup().get();
        ScreenKit.idleUntil(() -> ScreenKit.texts(search).contains("陈列"));
        assertTrue(ScreenKit.texts(search).toString(), ScreenKit.texts(search).contains("陈列"));
        // Querying with the field empty only shows the enter-something toast.
        search.findViewById(R.id.iv_query).performClick();
        assertEquals("请输入搜索内容.", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

        ((android.widget.EditText) search.findViewById(R.id.et_Search)).setText("陈列");
        search.findViewById(R.id.iv_query).performClick();
        ScreenKit.idleUntil(() -> ScreenKit.texts(search).contains("陈列小技巧"));
        List<String> shown = ScreenKit.texts(search);
        assertTrue(shown.toString(), shown.contains("春季陈列要点") && shown.contains("陈列小技巧"));
        // Once results arrive, the hot-tag scroll view is hidden and the list takes its place.
        assertEquals(View.GONE, search.findViewById(R.id.scrollView).getVisibility());
        assertTrue(backend.bodies.get("/core/app/Discover/Household/List"), backend.bodies.get("/core/app/Discover/Household/List").contains("\"keyword\":\"陈列\""));
        // The searched word is kept in the HistoryTags preference as a JSON array; one search of
        // 陈列 gives ["陈列"].
        assertEquals("[\"陈列\"]", hyl.xsdk.sdk.api.android.utils.XSharePreferencesUtils.getString("HistoryTags"));
    }

    @Test
    public void mineShowsTheAvatarAndOpensTheHandoverTheServerAsksFor() throws Exception {
        // The avatar path points at an image file resolved against the test's working directory,
        // so the fragment can decode a real bitmap into the photo view.
        PreferenceUtil.setString("userImage", new java.io.File("src/main/res/mipmap/qr.png").getAbsolutePath());
        PreferenceUtil.setString("AUDIT", "Y");
        // Handover state CLOSE comes back with the name 去交班, which the handover entry shows;
        // tapping that entry opens the cashier handover screen.
        StartRunner.put(folder.getRoot(), "/retail-order-front/app/Handover/GetHandoverState",
                "{\"ResultInt\":0,\"stateCode\":\"CLOSE\",\"stateName\":\"去交班\"}");
        View root = open(new com.talvonia.tryshopping.x_ui.index.MineFragment());
        android.widget.ImageView avatar = root.findViewById(R.id.cover_user_photo);
        // The state text and the avatar arrive separately, so the test waits for both before
        // asserting.
        ScreenKit.idleUntil(() -> texts(root).contains("去交班") && avatar.getDrawable() instanceof android.graphics.drawable.BitmapDrawable);
        List<String> shown = texts(root);
        assertTrue(shown.toString(), shown.contains("一号店") && shown.contains("tester") && shown.contains("去交班"));
        assertTrue(String.valueOf(avatar.getDrawable()), avatar.getDrawable() instanceof android.graphics.drawable.BitmapDrawable);

        root.findViewById(R.id.ll_jiaojieban).performClick();
        ScreenKit.idleUntil(() -> shadowOf(host).peekNextStartedActivity() != null);
        assertEquals(com.talvonia.tryshopping.x_ui.mine.jiaoban.ShouYinJiaoBanActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void shopWindowListsTheCategoriesGoodsAndOpensOne() throws Exception {
        StartRunner.put(folder.getRoot(), "/config/get/compamyId", "{\"code\":\"200\",\"data\":{\"companyId\":\"C100\",\"groupId\":\"G1\"}}");
        StartRunner.put(folder.getRoot(), "/config/decoration/common/mall/get", "{\"code\":\"200\",\"data\":{\"showMutiSpecOneImg\":0}}");
        // Two parent types come back, 五金 with child codes WJ and PJ and 日用 with RY; the goods
        // search must name one child code, WJ or RY, with filterType shopwindow.
        StartRunner.put(folder.getRoot(), "/product-front/appc/Order/ProductTypes", "{\"code\":\"200\",\"DataLine\":["
                + "{\"ParentName\":\"五金\",\"TypeList\":[{\"TypeName\":\"工具\",\"fCode\":\"WJ\"},{\"TypeName\":\"配件\",\"fCode\":\"PJ\"}]},"
                + "{\"ParentName\":\"日用\",\"TypeList\":[{\"TypeName\":\"清洁\",\"fCode\":\"RY\"}]}]}");
        StartRunner.put(folder.getRoot(), "/product-front/product/itemSearch/search", "{\"code\":\"200\",\"data\":{\"itemList\":{\"pageIndex\":1,\"pageCount\":1,\"content\":["
                + "{\"itemId\":\"I1\",\"itemName\":\"螺丝刀\",\"dealPrice\":12.5,\"salePrice\":12.5,\"minPrice\":12.5},"
                + "{\"itemId\":\"I2\",\"itemName\":\"扳手\",\"dealPrice\":30,\"salePrice\":30,\"minPrice\":30}]}}}");
        View root = open(new com.talvonia.tryshopping.x_ui.index.ChuchuangFragment());
        ScreenKit.idleUntil(() -> texts(root).contains("扳手"));
        List<String> shown = texts(root);
        assertTrue(shown.toString(), shown.contains("五金") && shown.contains("日用") && shown.contains("工具") && shown.contains("配件"));
        assertTrue(shown.toString(), shown.contains("螺丝刀") && shown.contains("12.5"));
        String search = backend.bodies.get("/product-front/product/itemSearch/search");
        assertTrue(search, search.contains("\"filterType\":\"shopwindow\"") && search.matches(".*\"itemTypefCode\":\"(WJ|RY)\".*"));

        View page = root.findViewById(R.id.viewPager);
        // The goods list sits inside the view pager; row 1 is I2, and the detail screen gets that
        // row's bean in extra "1", not "0".
        ScreenKit.tapRowOf((RecyclerView) page.findViewById(R.id.listview_right), 1);
        ScreenKit.idleUntil(() -> shadowOf(host).peekNextStartedActivity() != null);
        Intent detail = shadowOf(host).getNextStartedActivity();
        assertEquals(com.talvonia.tryshopping.x_ui.renwu.RenwuGoodDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("I2", ((com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_DataLine_SearchGood2) detail.getSerializableExtra("1")).itemId);
    }

    @Test
    public void tasksSearchTheTypedWordAndAnUnreadTaskIsMarkedReadBeforeItsOrderOpens() throws Exception {
        // T1 is unread (status N), an allot order with orderId A9; T2 is already read (status Y).
        StartRunner.put(folder.getRoot(), "/core/app/MsgCenter/TaskRemind/List", "{\"ResultInt\":0,\"PageIndex\":1,\"PageCount\":1,\"DataLine\":["
                + "{\"trId\":\"T1\",\"taskType\":\"DAllotOrder_NA\",\"taskTypeName\":\"调拨单\",\"taskIntro\":\"待出库\",\"createDate\":\"2024-05-01\",\"status\":\"N\",\"orderId\":\"A9\"},"
                + "{\"trId\":\"T2\",\"taskType\":\"DNeedOrder_NA\",\"taskTypeName\":\"要货单\",\"taskIntro\":\"待审核\",\"createDate\":\"2024-05-02\",\"status\":\"Y\",\"orderId\":\"N9\"}]}");
        View root = open(new com.talvonia.tryshopping.x_ui.index.RenWuFragment());
        ScreenKit.idleUntil(() -> texts(root).contains("要货单"));
        List<String> shown = texts(root);
        assertTrue(shown.toString(), shown.contains("调拨单") && shown.contains("待出库") && shown.contains("2024-05-02"));
        // The empty-list hint stays hidden while tasks are shown.
        assertTrue(shown.toString(), !shown.contains("还没有任务通知哦~"));

        android.widget.EditText search = root.findViewById(R.id.et_Search);
        search.setText("调拨");
        // The typed word is posted as sword with the next list request.
        search.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        ScreenKit.idleUntil(() -> backend.bodies.get("/core/app/MsgCenter/TaskRemind/List").contains("\"sword\":\"调拨\""));
        assertTrue(backend.bodies.get("/core/app/MsgCenter/TaskRemind/List"), backend.bodies.get("/core/app/MsgCenter/TaskRemind/List").contains("\"sword\":\"调拨\""));

        // The response is not replaced, so the search reload still returns both tasks; the test
        // waits for at least two rows before tapping row 0.
        ScreenKit.idleUntil(() -> ScreenKit.recycler(root).getAdapter().getItemCount() >= 2);
        ScreenKit.tapRowOf(ScreenKit.recycler(root), 0);
        ScreenKit.idleUntil(() -> shadowOf(host).peekNextStartedActivity() != null);
        Intent order = shadowOf(host).getNextStartedActivity();
        // Tapping the unread T1 posts its id to the Read path, and the allot-order detail screen
        // then opens with A9 in extra "0".
        assertTrue(backend.bodies.get("/core/app/MsgCenter/TaskRemind/Read"), backend.bodies.get("/core/app/MsgCenter/TaskRemind/Read").contains("T1"));
        assertEquals(com.talvonia.tryshopping.x_ui.kucun.diaobo.AllotOrderDetailActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("A9", order.getSerializableExtra("0"));
    }

    @Test
    public void membersListWithTheirTagsSortByAmountAndOpenOne() throws Exception {
        StartRunner.put(folder.getRoot(), "/retail/app/Business/Member/List", "{\"code\":\"200\",\"PageIndex\":1,\"PageCount\":1,\"DataLine\":["
                + "{\"memberId\":\"M1\",\"userName\":\"王芳\",\"phone\":\"13900000001\",\"gradeName\":\"金卡\",\"tags\":[{\"content\":\"常客\"}],\"sysTags\":[\"高消费\"]},"
                + "{\"memberId\":\"M2\",\"userName\":\"李雷\",\"phone\":\"13900000002\"}]}");
        View root = open(new MemberIndexFragment_5());
        ScreenKit.idleUntil(() -> texts(root).contains("李雷"));
        List<String> shown = texts(root);
        assertTrue(shown.toString(), shown.contains("王芳") && shown.contains("(13900000001)") && shown.contains("金卡") && shown.contains("常客") && shown.contains("高消费"));
        assertTrue(shown.toString(), !shown.contains("没有搜索到相关内容哦~"));

        // The amount filter reloads the list with orderField amount and orderSort desc.
        root.findViewById(R.id.layout_filter_cje).performClick();
        ScreenKit.idleUntil(() -> backend.bodies.get("/retail/app/Business/Member/List").contains("\"orderField\":\"amount\""));
        String sorted = backend.bodies.get("/retail/app/Business/Member/List");
        assertTrue(sorted, sorted.contains("\"orderField\":\"amount\"") && sorted.contains("\"orderSort\":\"desc\""));

        ScreenKit.idleUntil(() -> ScreenKit.recycler(root).getAdapter().getItemCount() >= 2);
        // The response is unchanged, so row 1 is still M2, and the member detail screen gets M2
        // among its extras.
        ScreenKit.tapRowOf(ScreenKit.recycler(root), 1);
        ScreenKit.idleUntil(() -> shadowOf(host).peekNextStartedActivity() != null);
        Intent detail = shadowOf(host).getNextStartedActivity();
        assertEquals(com.talvonia.tryshopping.ui.member.MemberDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertTrue(String.valueOf(detail.getExtras()), String.valueOf(detail.getExtras()).contains("M2"));
    }

    /**
     * Two groups of two entries each, stored in the menus preference that both workbench tests
     * load; 商户档案 under 订货 carries the mgr:hr:company code, and 扫码入会 under 会员 carries
     * marketing:scan.
     */
    private static final String MENUS = "[{\"funName\":\"会员\",\"funCode\":\"marketing\",\"childrens\":["
            + "{\"funName\":\"会员管理\",\"funCode\":\"marketing:member\"},{\"funName\":\"扫码入会\",\"funCode\":\"marketing:scan\"}]},"
            + "{\"funName\":\"订货\",\"funCode\":\"supply\",\"childrens\":[{\"funName\":\"订货单\",\"funCode\":\"supply:order:booking\"},"
            + "{\"funName\":\"商户档案\",\"funCode\":\"mgr:hr:company\"}]}]";

    /**
     * Taps the group row, then the entry-th row of the nested listview2 inside that group's item
     * view; for example, (1, 1) is the second entry of the second group, 商户档案.
     */
    private static void tapMenu(View root, int group, int entry) {
        RecyclerView groups = ScreenKit.recycler(root.findViewById(R.id.listview));
        ScreenKit.tapRowOf(groups, group);
        ScreenKit.tapRowOf(groups.findViewHolderForAdapterPosition(group).itemView.findViewById(R.id.listview2), entry);
    }

    @Test
    public void brandWorkbenchShowsTheBrandsMenusByTabAndOpensTheMerchantFiles() throws Exception {
        // App.curClient is a static field, so each workbench test sets it before attaching its
        // fragment, and the value picks which client's workbench is built.
        com.talvonia.tryshopping.App.curClient = com.talvonia.tryshopping.App.Client_mgr;
        PreferenceUtil.setString("menus", MENUS);
        View root = open(new WorkTableFragment_mgr());
        ScreenKit.idleUntil(() -> texts(root).contains("商户档案"));
        List<String> shown = texts(root);
        assertTrue(shown.toString(), shown.contains("总部") && shown.contains("品牌") && shown.contains("订货单") && shown.contains("商户档案"));
        com.google.android.material.tabs.TabLayout tabs = root.findViewById(R.id.tablayout_top_menu);
        // One tab per menu group: MENUS has two groups, so there are two tabs, and tab 1 is 订货.
        assertEquals(2, tabs.getTabCount());
        assertEquals("订货", tabs.getTabAt(1).getText().toString());
        tapMenu(root, 1, 1);
        ScreenKit.idleUntil(() -> shadowOf(host).peekNextStartedActivity() != null);
        assertEquals(com.talvonia.tryshopping.x_ui.mgr.merchant_file.MerchantFileListActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void supplierWorkbenchShowsTheMenusWithoutTabsAndHandsATapToTheHome() throws Exception {
        com.talvonia.tryshopping.App.curClient = com.talvonia.tryshopping.App.Client_b2b;
        PreferenceUtil.setString("menus", MENUS);
        // the home itself closes behind the genuine-app check; its instance still hosts the tab
        host = Robolectric.buildActivity(NavActivity_5.class).setup().get();
        // This fragment is attached to the home activity rather than a bare host, because the test
        // expects a tap on a menu entry to be handled through the home, and its launches are read
        // from that same host.
        WorkTableFragment_b2b workbench = new WorkTableFragment_b2b();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, workbench).commitNow();
        View root = workbench.getView();
        ScreenKit.idleUntil(() -> texts(root).contains("扫码入会"));
        List<String> shown = texts(root);
        assertTrue(shown.toString(), shown.contains("一号店") && shown.contains("门店") && shown.contains("会员管理") && shown.contains("扫码入会"));
        // On this client the group tabs are hidden and the groups are listed directly.
        assertEquals(View.GONE, root.findViewById(R.id.tablayout_top_menu).getVisibility());
        // (0, 1) is the second entry of the first group, 扫码入会, which opens the store QR code
        // screen.
        tapMenu(root, 0, 1);
        ScreenKit.idleUntil(() -> shadowOf(host).peekNextStartedActivity() != null);
        assertEquals(com.talvonia.tryshopping.x_ui.StoreQRCodeActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }
}
