package com.talvonia.tryshopping.x_ui.mgr;

import static com.talvonia.tryshopping.ScreenKit.idleUntil;
import static com.talvonia.tryshopping.ScreenKit.open;
import static com.talvonia.tryshopping.ScreenKit.tapRow;
import static com.talvonia.tryshopping.ScreenKit.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.ScreenKit;
import com.talvonia.tryshopping.SignedIn;
import com.talvonia.tryshopping.StartRunner;
import com.talvonia.tryshopping.util.PreferenceUtil;
import com.talvonia.tryshopping.x_ui.mgr.dinghuo.DingHuoCompanyListActivity;
import com.talvonia.tryshopping.x_ui.mgr.dinghuo.DingHuoOrderDetailActivity_mgr;
import com.talvonia.tryshopping.x_ui.mgr.dinghuo.DingHuoOrderListActivity_mgr;
import com.talvonia.tryshopping.x_ui.mgr.dinghuo.DingHuoWhsListActivity;
import com.talvonia.tryshopping.x_ui.mgr.dinghuo.PayConfirmDialogDingHuoActivity;
import com.talvonia.tryshopping.x_ui.mgr.merchant_file.MerchantFileDetailActivity;
import com.talvonia.tryshopping.x_ui.mgr.merchant_file.MerchantFileListActivity;
import com.talvonia.tryshopping.x_ui.mgr.task.CoverageDescActivity;
import com.talvonia.tryshopping.x_ui.mgr.task.PromotionTaskDetailActivity;
import com.talvonia.tryshopping.x_ui.mgr.task.RenWuFragment_mgr;
import com.talvonia.tryshopping.xsdkoperation.entity.mgr.dinghuo.Bean_dingHuo_company_info;
import com.talvonia.tryshopping.xsdkoperation.entity.mgr.dinghuo.Bean_dingHuo_whs_info;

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
import java.util.Arrays;

import standin.StandInBackend;

/**
 * The manager's screens: merchant files (list, detail, funds), supply orders (list, detail, acceptance), the
 * merchant and warehouse pickers, the pay amount dialog, brands (switch) and tasks (promotion detail).
 */
@RunWith(RobolectricTestRunner.class)
public class MgrScreensTest {
    /**
     * Fresh folder per test, so stored responses never leak between tests.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private StandInBackend backend;
    private File data;

    @Before
    public void setUp() throws Exception {
        SignedIn.asGuide("tester");
        data = folder.newFolder("data");
        backend = ScreenKit.backend(data);
        // Stores an empty product-decoration list before every test, ahead of any screen being
        // opened.
        StartRunner.put(data, "/talvonia-config/config/productDecoration/get", "{\"code\":\"200\",\"data\":[]}");
    }

    @After
    public void tearDown() {
        if (backend != null) backend.stop();
    }

    @Test
    public void merchantFilesListTheMerchants_andADetailShowsItsInfoAndFunds() throws Exception {
        // Two merchants on one page; the detail flow below uses the second.
        StartRunner.put(data, "/bmg/hr/comp/list", "{\"code\":\"200\",\"PageIndex\":1,\"PageCount\":1,\"DataLine\":["
                + "{\"companyId\":\"C1\",\"companyName\":\"东门店\",\"bossName\":\"老李\",\"bossPhone\":\"13700000001\"},"
                + "{\"companyId\":\"C2\",\"companyName\":\"西门店\",\"bossName\":\"老王\",\"bossPhone\":\"13700000002\"}]}");
        Activity list = open(MerchantFileListActivity.class);
        idleUntil(() -> texts(list).contains("西门店"));
        assertTrue(texts(list).toString(), texts(list).containsAll(Arrays.asList("东门店", "老李", "13700000001")));
        // Tapping row 1 should start the detail screen with that merchant's companyId as extra
        // "0".
        tapRow(list, 1);
        Intent detailIntent = shadowOf(list).getNextStartedActivity();
        assertEquals("C2", detailIntent.getStringExtra("0"));

        // Stored before the detail activity is built, so its first requests find them.
        StartRunner.put(data, "/bmg/hr/comp/detail", "{\"code\":\"200\",\"company\":{\"companyName\":\"西门店\",\"companyCode\":\"X002\",\"bossName\":\"老王\","
                + "\"bossPhone\":\"13700000002\",\"status\":\"Y\",\"address\":\"西大街1号\"},\"salesMan\":{\"name\":\"小周\",\"code\":\"S9\"}}");
        StartRunner.put(data, "/b2b/fundmanagement/balance", "{\"ResultInt\":0,\"Syscompany\":{\"OrdFunds\":[{\"name\":\"账户金额\",\"moneyTotal\":100},"
                + "{\"name\":\"保证金\",\"moneyTotal\":50.5}],\"customAccounts\":[{\"accountName\":\"返利账户\",\"balance\":8}]}}");
        // Built from the captured intent so the detail screen gets exactly the companyId the list
        // passed.
        Activity detail = Robolectric.buildActivity(MerchantFileDetailActivity.class, detailIntent).setup().get();
        idleUntil(() -> texts(detail).contains("西大街1号") && backend.bodies.containsKey("/b2b/fundmanagement/balance"));
        assertEquals("C2", new JSONObject(backend.bodies.get("/bmg/hr/comp/detail")).getString("companyId"));
        // The status "Y" must show as 启用, and the sales person as name followed by the code in
        // parentheses.
        assertTrue(texts(detail).toString(), texts(detail).containsAll(Arrays.asList("X002", "启用", "小周(S9)")));
        assertEquals("C2", new JSONObject(backend.bodies.get("/b2b/fundmanagement/balance")).getString("companyId"));
        ((com.google.android.material.tabs.TabLayout) detail.findViewById(R.id.tabLayout)).getTabAt(1).select();
        // Lays out the screen on every poll, so the newly selected tab's rows are measured and
        // bound before their texts are read.
        idleUntil(() -> { ScreenKit.layOut(detail); return texts(detail).contains("返利账户"); });
        // Amounts get a ¥ sign and two decimals: 100 gives ¥100.00, 50.5 gives ¥50.50 and the
        // custom account balance 8 gives ¥8.00.
        assertTrue(texts(detail).toString(), texts(detail).containsAll(Arrays.asList("账户金额", "¥100.00", "保证金", "¥50.50", "¥8.00")));
    }

    @Test
    public void supplyOrdersListTheOrders_andAnOrderIsAcceptedWithItsRemark() throws Exception {
        // Grants the order function code this list test needs.
        PreferenceUtil.setString("funs", "[{\"funCode\":\"b2b:order:add1\"}]");
        // This list response nests its rows under data.content; the total of 2 is expected on
        // screen.
        StartRunner.put(data, "/b2b/datatable/order/MYSQL", "{\"code\":\"200\",\"data\":{\"pageNo\":1,\"totalPage\":1,\"total\":2,\"content\":["
                + "{\"orderId\":\"D1\",\"orderNo\":\"DH001\",\"companyName\":\"东门店\",\"orderStatusName\":\"待确认\",\"payStatusName\":\"未付款\"},"
                + "{\"orderId\":\"D2\",\"orderNo\":\"DH002\",\"companyName\":\"西门店\",\"orderStatusName\":\"已完成\",\"payStatusName\":\"已付款\"}]}}");
        Activity list = open(DingHuoOrderListActivity_mgr.class);
        idleUntil(() -> { ScreenKit.layOut(list); return texts(list).contains("DH001"); });
        assertTrue(texts(list).toString(), texts(list).containsAll(Arrays.asList("东门店", "待确认", "未付款", "2")));
        tapRow(list, 0);
        Intent detailIntent = shadowOf(list).getNextStartedActivity();
        assertEquals(DingHuoOrderDetailActivity_mgr.class.getName(), detailIntent.getComponent().getClassName());
        assertEquals("D1", detailIntent.getStringExtra("0"));

        // With acceptInfo.hasAuthority 1 and order status NA, the detail is expected to offer 确认受理
        // and 拒绝受理 on its two buttons.
        StartRunner.put(data, "/b2b/order/detail", "{\"ResultInt\":0,\"inWarehouse\":{\"id\":\"W1\"},\"acceptInfo\":{\"hasAuthority\":1},\"deliveryInfo\":{\"deliveryDate\":\"2027-01-05\"},"
                + "\"orderInfo\":{\"orderId\":\"D1\",\"orderNo\":\"DH001\",\"payStatus\":\"NP\",\"payStatusName\":\"未付款\",\"orderStatus\":\"NA\","
                + "\"orderStatusName\":\"待确认\",\"deliveryTypeName\":\"快递\",\"companyName\":\"东门店\"}}");
        Activity detail = Robolectric.buildActivity(DingHuoOrderDetailActivity_mgr.class, detailIntent).setup().get();
        idleUntil(() -> texts(detail).contains("DH001"));
        assertEquals("D1", new JSONObject(backend.bodies.get("/b2b/order/detail")).getString("orderId"));
        assertEquals("确认受理", ((android.widget.TextView) detail.findViewById(R.id.tv_pop1)).getText().toString());
        assertEquals("拒绝受理", ((android.widget.TextView) detail.findViewById(R.id.tv_pop2)).getText().toString());
        // The accept button opens an operation screen; the OK result, with the remark in extra
        // "0", must produce an accept request for D1 with status YA and that remark.
        detail.findViewById(R.id.tv_pop1).performClick();
        Intent operate = shadowOf(detail).getNextStartedActivity();
        shadowOf(detail).receiveResult(operate, Activity.RESULT_OK, new Intent().putExtra("0", "尽快发货"));
        idleUntil(() -> backend.bodies.containsKey("/b2b/order/accept"));
        JSONObject accept = new JSONObject(backend.bodies.get("/b2b/order/accept"));
        assertEquals("D1", accept.getString("orderId"));
        assertEquals("YA", accept.getString("status"));
        assertEquals("尽快发货", accept.getString("remark"));
    }

    @Test
    public void aSupplyOrderIsCancelledAfterTheQuestion_andCopiedForItsMerchant() throws Exception {
        // Grants cancel and copy; this response also has no acceptInfo, and together these make
        // the buttons read 取消 and 复制 instead of the accept pair.
        PreferenceUtil.setString("funs", "[{\"funCode\":\"supply:b2b:mgr:cancel\"},{\"funCode\":\"supply:b2b:mgr:copy\"}]");
        StartRunner.put(data, "/b2b/order/detail", "{\"ResultInt\":0,\"inWarehouse\":{\"id\":\"W1\"},\"deliveryInfo\":{\"deliveryDate\":\"2027-01-05\"},"
                + "\"orderInfo\":{\"orderId\":\"D1\",\"orderNo\":\"DH001\",\"payStatus\":\"NP\",\"payStatusName\":\"未付款\",\"orderStatus\":\"NA\","
                + "\"orderStatusName\":\"待确认\",\"deliveryTypeName\":\"快递\",\"companyName\":\"东门店\",\"companyId\":\"C1\"}}");
        Activity detail = open(DingHuoOrderDetailActivity_mgr.class, "D1");
        idleUntil(() -> texts(detail).contains("DH001"));
        assertEquals("取消", ((android.widget.TextView) detail.findViewById(R.id.tv_pop2)).getText().toString());
        assertEquals("复制", ((android.widget.TextView) detail.findViewById(R.id.tv_pop1)).getText().toString());

        detail.findViewById(R.id.tv_pop2).performClick();
        // Cancelling must ask for confirmation first; only the dialog's positive button sends the
        // cancel request.
        assertTrue(ScreenKit.dialogTexts().toString(), ScreenKit.dialogTexts().contains("是否确认取消订单?"));
        ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(() -> backend.bodies.containsKey("/core/app/b2b/order/cancel"));
        assertEquals("D1", new JSONObject(backend.bodies.get("/core/app/b2b/order/cancel")).getString("orderId"));

        // Copying sends the merchant switch and then the take-by-id request; once takeById is
        // recorded, the switch body with the merchant's companyId must already be there.
        detail.findViewById(R.id.tv_pop1).performClick();
        idleUntil(() -> backend.bodies.containsKey("/b2b/sales/order/takeById"));
        assertEquals("C1", new JSONObject(backend.bodies.get("/b2b/shopping/cart/group/order/add/company/switch")).getString("id"));
        assertEquals("D1", new JSONObject(backend.bodies.get("/b2b/sales/order/takeById")).getString("orderId"));
        // The order screen starts only after the take response is handled, so peek, which does not
        // consume the intent, is polled before getNextStartedActivity reads it.
        idleUntil(() -> shadowOf(detail).peekNextStartedActivity() != null);
        assertEquals(com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.dinghuo.SubmitDingHuoOrderActivity.class.getName(),
                shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void merchantAndWarehousePickersListAndReturnTheChoice() throws Exception {
        StartRunner.put(data, "/b2b/findCompanyList", "{\"ResultInt\":0,\"PageIndex\":1,\"PageCount\":1,\"DataLine\":["
                + "{\"companyId\":\"C1\",\"companyName\":\"东门店\"},{\"companyId\":\"C2\",\"companyName\":\"西门店\"}]}");
        // Tapping row 1 should finish with the second merchant as Serializable extra "0" of the
        // result intent.
        Activity companies = open(DingHuoCompanyListActivity.class, "", "C1");
        idleUntil(() -> texts(companies).contains("西门店"));
        tapRow(companies, 1);
        // getResultIntent returns the intent the screen passed to setResult.
        assertEquals("C2", ((Bean_dingHuo_company_info) shadowOf(companies).getResultIntent().getSerializableExtra("0")).companyId);

        StartRunner.put(data, "/bmg/product/mwhs/findList", "{\"ResultInt\":0,\"PageIndex\":1,\"PageCount\":1,\"DataLine\":["
                + "{\"WhsID\":\"W1\",\"WhsName\":\"总仓\"},{\"WhsID\":\"W2\",\"WhsName\":\"分仓\"}]}");
        // The warehouse picker follows the same pattern: row 1 returns W2.
        Activity warehouses = open(DingHuoWhsListActivity.class, "", "W1");
        idleUntil(() -> texts(warehouses).contains("分仓"));
        tapRow(warehouses, 1);
        assertEquals("W2", ((Bean_dingHuo_whs_info) shadowOf(warehouses).getResultIntent().getSerializableExtra("0")).WhsID);
    }

    @Test
    public void payAmountMayNotExceedTheOrder_andIsReturned() {
        // Opened with a tag and the order amount 120.0, which the field shows as "120" without
        // decimals.
        Activity screen = open(PayConfirmDialogDingHuoActivity.class, "TAG", 120.0);
        EditText amount = screen.findViewById(R.id.et_payAmount);
        assertEquals("120", amount.getText().toString());
        // 150 exceeds 120, so submit must only show the toast; 80 is within the amount and is
        // returned as a Double in extra "0".
        amount.setText("150");
        screen.findViewById(R.id.ll_submit).performClick();
        assertEquals("实付款不能超过本单应付金额！", ShadowToast.getTextOfLatestToast());
        amount.setText("80");
        screen.findViewById(R.id.ll_submit).performClick();
        assertEquals(80.0, (Double) shadowOf(screen).getResultIntent().getSerializableExtra("0"), 0.001);
    }

    @Test
    public void brandsListTheUsersBrands_andSwitchingSendsTheBrand() throws Exception {
        // The active brand G1 is expected to show 当前品牌 and the inactive one 切换品牌.
        StartRunner.put(data, "/app/Common/LoginGroups", "{\"code\":\"200\",\"DataLine\":["
                + "{\"sgId\":\"G1\",\"groupName\":\"品牌甲\",\"roleName\":\"店长\",\"isActive\":1,\"status\":1},"
                + "{\"sgId\":\"G2\",\"groupName\":\"品牌乙\",\"roleName\":\"导购\",\"isActive\":0,\"status\":1}]}");
        // The switch response carries fid U2, which the screen must store in preferences.
        StartRunner.put(data, "/app/Common/ChangeLoginGroup", "{\"code\":\"200\",\"tokenId\":\"T-2\",\"groupId\":\"G2\",\"fid\":\"U2\",\"groupName\":\"品牌乙\"}");
        Activity screen = open(PinPaiListActivity.class);
        idleUntil(() -> texts(screen).contains("品牌乙"));
        assertTrue(texts(screen).toString(), texts(screen).containsAll(Arrays.asList("品牌甲", "当前品牌", "切换品牌")));
        // The row list is taken as the grandparent of the first switch button, which relies on the
        // button sitting two levels below the RecyclerView.
        androidx.recyclerview.widget.RecyclerView rows = (androidx.recyclerview.widget.RecyclerView) screen.findViewById(R.id.tv_changPinPai).getParent().getParent();
        tapRow(screen, 1);
        // The switch button of row 1 is clicked through its view holder, so the request must name
        // G2.
        rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_changPinPai).performClick();
        idleUntil(() -> backend.bodies.containsKey("/app/Common/ChangeLoginGroup"));
        assertEquals("G2", new JSONObject(backend.bodies.get("/app/Common/ChangeLoginGroup")).getString("sgId"));
        // fid is stored once the switch response is handled, so the test waits for it.
        idleUntil(() -> "U2".equals(PreferenceUtil.getString("fid")));
        assertEquals("U2", PreferenceUtil.getString("fid"));
    }

    @Test
    public void tasksListThePromotions_andAPromotionShowsItsCoverage() throws Exception {
        StartRunner.put(data, "/hr/operation/promotion/task/list", "{\"code\":\"200\",\"pageIndex\":1,\"pageCount\":1,\"data\":{\"content\":["
                + "{\"id\":\"P1\",\"promotionName\":\"春季铺货\",\"coverage\":60,\"isRead\":0,\"promotionInstructions\":\"铺货说明\"},"
                + "{\"id\":\"P2\",\"promotionName\":\"夏季铺货\",\"coverage\":20,\"isRead\":1}]}}");
        // The fragment is hosted in a plain FragmentActivity; commitNow attaches it before the
        // next line.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new RenWuFragment_mgr()).commitNow();
        idleUntil(() -> texts(host).contains("春季铺货"));
        // coverage 60 is expected as "60.0%".
        assertTrue(texts(host).toString(), texts(host).containsAll(Arrays.asList("任务", "60.0%", "夏季铺货")));
        // Tapping the unread first task must send a read request with its id and start the detail
        // screen.
        tapRow(host, 0);
        idleUntil(() -> backend.bodies.containsKey("/hr/operation/promotion/task/read"));
        assertEquals("P1", new JSONObject(backend.bodies.get("/hr/operation/promotion/task/read")).getString("id"));
        Intent detailIntent = shadowOf(host).getNextStartedActivity();
        assertEquals(PromotionTaskDetailActivity.class.getName(), detailIntent.getComponent().getClassName());

        // Built from the captured intent; the detail loads covered companies and shows the same
        // name and coverage.
        Activity detail = Robolectric.buildActivity(PromotionTaskDetailActivity.class, detailIntent).setup().get();
        idleUntil(() -> backend.bodies.containsKey("/hr/operation/promotion/task/coveredCompany"));
        assertTrue(texts(detail).toString(), texts(detail).containsAll(Arrays.asList("春季铺货", "60.0%")));
        // The instructions icon must open CoverageDescActivity with the task's instruction text as
        // extra "0".
        detail.findViewById(R.id.iv_promotionInstructions).performClick();
        Intent desc = shadowOf(detail).getNextStartedActivity();
        assertEquals(CoverageDescActivity.class.getName(), desc.getComponent().getClassName());
        assertEquals("铺货说明", desc.getStringExtra("0"));
    }
}
