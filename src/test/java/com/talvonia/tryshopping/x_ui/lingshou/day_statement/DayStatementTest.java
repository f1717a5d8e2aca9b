/*
 * Tests the store day statement screens under Robolectric: the list, a statement's detail with its
 * review block and menu action, the form that drafts a new statement, coupon usage and the two
 * pickers the form uses. Replies are put under a temporary folder before each screen is built, and
 * the bodies the screens send are read from backend.bodies by path. Screens the form starts for a
 * result are checked by their intent, and their results are handed back with receiveResult.
 * ListView rows are built with populateItems before a row's fields are typed into, and built again
 * after the rows change.
 */
package com.talvonia.tryshopping.x_ui.lingshou.day_statement;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.ScreenKit;
import com.talvonia.tryshopping.SignedIn;
import com.talvonia.tryshopping.StartRunner;
import com.talvonia.tryshopping.x_ui.common.RemarkActivity;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.day_statement.Bean_transferMethod_info;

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

import java.util.List;

import standin.StandInBackend;

import static com.talvonia.tryshopping.ScreenKit.idleUntil;
import static com.talvonia.tryshopping.ScreenKit.tapRow;
import static com.talvonia.tryshopping.ScreenKit.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Store day statements: the list, a statement's detail and cancelling it, drafting a new one, its coupon usage and its pickers. */
@RunWith(RobolectricTestRunner.class)
public class DayStatementTest {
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
        if (backend != null) backend.stop();
    }

    @Test
    public void listShowsTheStatementsAndOpensTheTappedOne() throws Exception {
        // There are two statements; row 1, tapped below, is RJ0002 with id D-2.
        StartRunner.put(folder.getRoot(), "/hr/statement/list", "{\"code\":\"200\",\"data\":{\"pageIndex\":1,\"pageCount\":1,\"content\":["
                + "{\"id\":\"D-1\",\"statementSn\":\"RJ0001\",\"statusName\":\"待提交\",\"typeName\":\"日结\",\"createName\":\"tester\"},"
                + "{\"id\":\"D-2\",\"statementSn\":\"RJ0002\",\"statusName\":\"已提交\",\"typeName\":\"日结\",\"createName\":\"李四\"}]}}");

        DayStatementListActivity list = Robolectric.buildActivity(DayStatementListActivity.class, new Intent()).setup().get();
        idleUntil(() -> texts(list).contains("RJ0001"));
        tapRow(list, 1);

        List<String> shown = texts(list);
        assertTrue(shown.toString(), shown.contains("RJ0002"));
        assertTrue(shown.toString(), shown.contains("李四"));
        Intent opened = shadowOf(list).getNextStartedActivity();
        assertEquals(DayStatementDetailActivity.class.getName(), opened.getComponent().getClassName());
        // The detail receives the statement id under extra "0".
        assertEquals("D-2", opened.getStringExtra("0"));
    }

    @Test
    public void detailShowsTheStatementAndCancelsTheSubmittedOne() throws Exception {
        // The remark is sent as "remarks" here, and incomes and transfers arrive as two lists
        // shown on the same screen.
        StartRunner.put(folder.getRoot(), "/hr/statement/detail", "{\"code\":\"200\",\"data\":{\"id\":\"D-2\",\"statementSn\":\"RJ0002\","
                + "\"statusName\":\"已提交\",\"specifyDate\":\"2026-12-16\",\"remarks\":\"正常\",\"collectionAmount\":150,\"cashBalance\":80,"
                + "\"incomeList\":[{\"payTypeCode\":\"现金\",\"payTypeName\":\"现金\",\"collectionAmount\":100,\"checkingAmount\":100},"
                + "{\"payTypeCode\":\"wx\",\"payTypeName\":\"微信\",\"collectionAmount\":50,\"checkingAmount\":50}],"
                + "\"transferList\":[{\"transferMethodName\":\"银行转账\",\"transferAmount\":20,\"remitter\":\"王五\"}]}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DayStatementDetailActivity.class).putExtra("0", "D-2");
        DayStatementDetailActivity detail = Robolectric.buildActivity(DayStatementDetailActivity.class, intent).setup().get();
        idleUntil(() -> texts(detail).contains("RJ0002"));

        List<String> shown = texts(detail);
        assertTrue(shown.toString(), shown.contains("2026-12-16"));
        assertTrue(shown.toString(), shown.contains("微信"));
        assertTrue(shown.toString(), shown.contains("银行转账"));
        assertTrue(shown.toString(), shown.contains("王五"));
        // The remark is checked on its own field rather than among all the texts, so a match
        // elsewhere on the screen cannot pass it.
        assertEquals("正常", detail.getTextView(R.id.tv_orderRemark).getText().toString());

        detail.findViewById(R.id.x_titlebar_right_iv).performClick();
        // The title icon opens a popup window, not a new screen, so its menu list is found through
        // the latest popup window.
        RecyclerView menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.listView_menu_pop);
        // Tapping row 0 of the menu and then the dialog's positive button sends this statement's
        // id to the audit path.
        ScreenKit.tapRowOf(menu, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(() -> backend.bodies.containsKey("/hr/statement/generate/audit"));
        assertEquals("D-2", new JSONObject(backend.bodies.get("/hr/statement/generate/audit")).getString("id"));
    }

    @Test
    public void theReviewBlockShowsTheReviewFromTheLog() throws Exception {
        // A review log is present. Its createName, createDate and remark use the same field names
        // as the statement's own creator, date and remark.
        StartRunner.put(folder.getRoot(), "/hr/statement/detail", "{\"code\":\"200\",\"data\":{\"id\":\"D-3\",\"statementSn\":\"RJ0003\","
                + "\"statusName\":\"已审核\",\"createName\":\"tester\",\"createDate\":\"2026-12-15 09:00:00\",\"remark\":\"正常\",\"incomeList\":[],"
                + "\"transferList\":[],\"log\":{\"createName\":\"王审核\",\"createDate\":\"2026-12-16 18:00:00\",\"remark\":\"同意\"}}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DayStatementDetailActivity.class).putExtra("0", "D-3");
        DayStatementDetailActivity detail = Robolectric.buildActivity(DayStatementDetailActivity.class, intent).setup().get();
        idleUntil(() -> texts(detail).contains("RJ0003"));
        // The review fields take the log's values, not the top-level ones of the same name.
        assertEquals("王审核", detail.getTextView(R.id.tv_examineName).getText().toString());
        assertEquals("2026-12-16 18:00:00", detail.getTextView(R.id.tv_examineDate).getText().toString());
        assertEquals("同意", detail.getTextView(R.id.tv_examineRemark).getText().toString());
    }

    @Test
    public void newStatementSendsTheCheckedAmountsTheCashPaidInAndTheRemark() throws Exception {
        // The reply has two income rows, one transfer method and one coupon summary.
        // preCashBalance 10 is expected to be shown on the form.
        StartRunner.put(folder.getRoot(), "/hr/statement/generate/forward", "{\"code\":\"200\",\"data\":{\"preCashBalance\":10,"
                + "\"incomeList\":[{\"payTypeCode\":\"现金\",\"payTypeName\":\"现金\",\"collectionAmount\":100,\"checkingAmount\":100},"
                + "{\"payTypeCode\":\"wx\",\"payTypeName\":\"微信\",\"collectionAmount\":50,\"checkingAmount\":50}],"
                + "\"transferMethodList\":[{\"id\":\"T1\",\"methodName\":\"银行转账\"}],"
                + "\"couponSummary\":[{\"id\":\"S1\",\"couponTypeDesc\":\"代金券\",\"quantity\":3,\"totalAmount\":30}]}}");
        AddDayStatementActivity form = Robolectric.buildActivity(AddDayStatementActivity.class, new Intent()).setup().get();
        idleUntil(() -> texts(form).contains("微信"));
        // The coupon summary's couponTypeDesc, 代金券, is shown with 使用情况 appended.
        assertTrue(texts(form).toString(), texts(form).contains("代金券使用情况"));
        assertTrue(texts(form).toString(), texts(form).contains("10"));

        ListView incomes = form.findViewById(R.id.collection_listView);
        // populateItems makes the ListView build its rows so that getChildAt can return them.
        shadowOf(incomes).populateItems();
        // Row 1 is 微信, with 50 collected; typing 45 as the checked amount leaves a difference of
        // 5, which the next assert looks for.
        type(incomes.getChildAt(1).findViewById(R.id.et_money), "45");
        assertTrue(texts(form).toString(), texts(form).contains("5"));

        form.findViewById(R.id.layout_remark).performClick();
        // The remark is entered on RemarkActivity, started for a result, and its text comes back
        // as extra "0".
        Intent remark = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(RemarkActivity.class.getName(), remark.getComponent().getClassName());
        shadowOf(form).receiveResult(remark, Activity.RESULT_OK, new Intent().putExtra("0", "少收5元"));

        // tv_addType adds one paid-in row, which becomes the only row, at index 0.
        form.findViewById(R.id.tv_addType).performClick();
        ListView paidIn = form.findViewById(R.id.cashCollection_listView);
        shadowOf(paidIn).populateItems();
        paidIn.getChildAt(0).findViewById(R.id.tv_type).performClick();
        Intent types = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(CollectionTypeListActivity.class.getName(), types.getComponent().getClassName());
        Bean_transferMethod_info bank = new Bean_transferMethod_info();
        bank.id = "T1";
        bank.methodName = "银行转账";
        // The type picker returns the chosen method as a serializable Bean_transferMethod_info
        // under extra "0"; here that result is built by hand.
        shadowOf(form).receiveResult(types, Activity.RESULT_OK, new Intent().putExtra("0", bank));
        // The rows are built again so the row shows the picked method before its amount is typed.
        shadowOf(paidIn).populateItems();
        type(paidIn.getChildAt(0).findViewById(R.id.et_realMoney), "60");

        form.findViewById(R.id.tv_submit).performClick();
        idleUntil(() -> backend.bodies.containsKey("/hr/statement/generate"));
        JSONObject sent = new JSONObject(backend.bodies.get("/hr/statement/generate"));
        assertEquals("少收5元", sent.getString("remark"));
        // isAudit is sent as 1 even though the test sets nothing for it.
        assertEquals(1, sent.getInt("isAudit"));
        JSONArray sentIncomes = sent.getJSONArray("dailyStatementIncomeList");
        // Index 1 is still 微信, because the sent income list keeps the reply's order; its
        // checkingAmount carries the typed 45 instead of the reply's 50.
        assertEquals(45.0, sentIncomes.getJSONObject(1).getDouble("checkingAmount"), 0.001);
        JSONObject transfer = sent.getJSONArray("statementTransferList").getJSONObject(0);
        // The paid-in row carries the picked method's id T1 and the typed amount 60.
        assertEquals("T1", transfer.getString("transferMethodId"));
        assertEquals(60.0, transfer.getDouble("transferAmount"), 0.001);
    }

    @Test
    public void couponUsageListsTheCouponsAndOpensOnesDetail() throws Exception {
        StartRunner.put(folder.getRoot(), "/hr/statement/coupon/list", "{\"code\":\"200\",\"data\":{\"pageIndex\":1,\"pageCount\":1,\"content\":["
                + "{\"couponId\":\"C1\",\"couponName\":\"满100减10\",\"couponAmount\":10,\"quantity\":2,\"totalAmount\":20},"
                + "{\"couponId\":\"C2\",\"couponName\":\"九折券\",\"couponAmount\":5,\"quantity\":1,\"totalAmount\":5}]}}");
        StartRunner.put(folder.getRoot(), "/hr/statement/coupon/detail", "{\"code\":\"200\",\"data\":{\"pageIndex\":1,\"pageCount\":1,\"content\":["
                + "{\"couponId\":\"C2\",\"couponName\":\"九折券\",\"couponNo\":\"Q0001\",\"couponAmount\":5,\"totalAmount\":5},"
                + "{\"couponId\":\"C2\",\"couponName\":\"九折券\",\"couponNo\":\"Q0002\",\"couponAmount\":5,\"totalAmount\":5}]}}");
        // Extra "0" is the coupon type to show, and extra "1" is the summary id, which is sent as
        // summaryId.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DayStatementCouponListActivity.class).putExtra("0", "代金券").putExtra("1", "S1");
        DayStatementCouponListActivity coupons = Robolectric.buildActivity(DayStatementCouponListActivity.class, intent).setup().get();
        idleUntil(() -> texts(coupons).contains("满100减10"));
        // Row 1 is the second coupon, C2, whose id the detail then sends.
        tapRow(coupons, 1);
        assertTrue(texts(coupons).toString(), texts(coupons).contains("九折券"));
        assertEquals("S1", new JSONObject(backend.bodies.get("/hr/statement/coupon/list")).getString("summaryId"));

        Intent opened = shadowOf(coupons).getNextStartedActivity();
        assertEquals(DayStatementCouponDetailActivity.class.getName(), opened.getComponent().getClassName());
        DayStatementCouponDetailActivity detail = Robolectric.buildActivity(DayStatementCouponDetailActivity.class, opened).setup().get();
        idleUntil(() -> texts(detail).contains("Q0001"));
        ScreenKit.list(detail);
        assertTrue(texts(detail).toString(), texts(detail).contains("Q0002"));
        assertEquals("C2", new JSONObject(backend.bodies.get("/hr/statement/coupon/detail")).getString("couponId"));
    }

    @Test
    public void pickersReturnTheChosenRemitterAndPaidInType() throws Exception {
        // This reply uses PageIndex, PageCount and DataLine rather than the code and data shape of
        // the statement paths.
        StartRunner.put(folder.getRoot(), "/mem/sysstaff/list", "{\"code\":\"200\",\"PageIndex\":1,\"PageCount\":1,\"DataLine\":["
                + "{\"fid\":\"S1\",\"name\":\"王五\"},{\"fid\":\"S2\",\"name\":\"赵六\"}]}");
        RemitterListActivity remitters = Robolectric.buildActivity(RemitterListActivity.class, new Intent()).setup().get();
        idleUntil(() -> texts(remitters).contains("王五"));
        tapRow(remitters, 1);
        assertEquals(Activity.RESULT_OK, shadowOf(remitters).getResultCode());
        // The remitter picker returns the tapped entry as a JSON string in extra "0"; row 1 has
        // fid S2.
        assertEquals("S2", new JSONObject(shadowOf(remitters).getResultIntent().getStringExtra("0")).getString("fid"));

        // The type picker gets its methods as a JSON array string in extra "0", with no request
        // put for it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CollectionTypeListActivity.class)
                .putExtra("0", "[{\"id\":\"T1\",\"methodName\":\"银行转账\"},{\"id\":\"T2\",\"methodName\":\"现金上缴\"}]");
        CollectionTypeListActivity types = Robolectric.buildActivity(CollectionTypeListActivity.class, intent).setup().get();
        idleUntil(() -> texts(types).contains("现金上缴"));
        tapRow(types, 1);
        // The picker returns the tapped method as a serializable bean; row 1 is T2.
        assertEquals("T2", ((Bean_transferMethod_info) shadowOf(types).getResultIntent().getSerializableExtra("0")).id);
    }

    @Test
    public void hidingZeroRowsKeepsRefundsShownAndSendsEveryRow() throws Exception {
        // The three incomes are 100, a negative -20 and 0, and only the last is a zero row.
        StartRunner.put(folder.getRoot(), "/hr/statement/generate/forward", "{\"code\":\"200\",\"data\":{\"preCashBalance\":10,\"incomeList\":["
                + "{\"payTypeCode\":\"现金\",\"payTypeName\":\"现金\",\"collectionAmount\":100,\"checkingAmount\":100},"
                + "{\"payTypeCode\":\"wx\",\"payTypeName\":\"微信\",\"collectionAmount\":-20},{\"payTypeCode\":\"zfb\",\"payTypeName\":\"支付宝\",\"collectionAmount\":0}]}}");
        AddDayStatementActivity form = Robolectric.buildActivity(AddDayStatementActivity.class, new Intent()).setup().get();
        idleUntil(() -> texts(form).contains("支付宝"));

        ((android.widget.Switch) form.findViewById(R.id.sw_hideZero)).setChecked(true);
        // The rows are built after the switch is set, so the shown list reflects the hiding.
        shadowOf((ListView) form.findViewById(R.id.collection_listView)).populateItems();
        assertTrue(texts(form).toString(), texts(form).contains("微信"));
        // The -20 row stays visible while the 0 row is hidden.
        assertFalse(texts(form).toString(), texts(form).contains("支付宝"));

        form.findViewById(R.id.tv_submit).performClick();
        idleUntil(() -> backend.bodies.containsKey("/hr/statement/generate"));
        // Hiding only changes what is shown: all three rows, the hidden one included, are sent in
        // the request.
        assertEquals(3, new JSONObject(backend.bodies.get("/hr/statement/generate")).getJSONArray("dailyStatementIncomeList").length());
    }

    /** Types into a row's field as a user does: it takes the focus first. */
    private static void type(EditText field, String text) {
        field.requestFocus();
        field.setText(text);
    }
}
