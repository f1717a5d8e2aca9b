/*
 * Drives the credit-sale settlement screens under Robolectric against a local backend rooted in a
 * temporary folder. Each test writes canned replies with StartRunner.put under an endpoint path,
 * opens a screen and waits with idleUntil for its text. It then checks what the screen shows, the
 * Intent it started, or the request body the backend recorded under that path. start signs in and
 * starts the backend before each test, and stop shuts it down; the setup must come first because
 * every reply is written under folder.getRoot(). The settlement form gets its member by broadcast
 * and its orders and discount through faked activity results, so the screens it opens are never
 * actually run.
 */
package com.talvonia.tryshopping.x_ui.lingshou.shexiao_jiesuan;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.ScreenKit;
import com.talvonia.tryshopping.SignedIn;
import com.talvonia.tryshopping.StartRunner;
import com.talvonia.tryshopping.entity.model.MemberItemBean;
import com.talvonia.tryshopping.util.PreferenceUtil;
import com.talvonia.tryshopping.x_ui.pay.PayTypeListActivity;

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

import java.util.List;

import standin.StandInBackend;

import static com.talvonia.tryshopping.ScreenKit.idleUntil;
import static com.talvonia.tryshopping.ScreenKit.tapRow;
import static com.talvonia.tryshopping.ScreenKit.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Credit-sale settlements: the list, a settlement's detail and cancelling it, settling a member's open credit sales. */
@RunWith(RobolectricTestRunner.class)
public class SellOnCreditTest {
    /**
     * A fresh folder per test keeps one test's canned replies from reaching the next.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * Created in start and stopped in stop; its bodies map is read by endpoint path and parsed as
     * JSON to check what the screens sent.
     */
    private StandInBackend backend;

    @Before
    public void start() throws Exception {
        SignedIn.asGuide("tester");
        backend = ScreenKit.backend(folder.getRoot());
    }

    @After
    public void stop() {
        // The null check keeps stop from throwing a second error when start failed before the
        // backend existed.
        if (backend != null) backend.stop();
    }

    @Test
    public void listShowsTheSettlementsAndOpensTheTappedOne() throws Exception {
        // Two settlements come back in a single page (pageCount 1), so both rows are listed.
        StartRunner.put(folder.getRoot(), "/retail/app/Business/creditStatement/list", "{\"code\":\"200\",\"data\":{\"pageIndex\":1,\"pageCount\":1,\"totalCount\":2,\"content\":["
                + "{\"id\":\"S-1\",\"orderNo\":\"SX0001\",\"statusName\":\"待收银\",\"orderDocTypeName\":\"赊销结算\",\"memberName\":\"张三\",\"totalRealAmount\":300},"
                + "{\"id\":\"S-2\",\"orderNo\":\"SX0002\",\"statusName\":\"已完成\",\"orderDocTypeName\":\"赊销结算\",\"memberName\":\"王五\",\"totalRealAmount\":80}]}}");

        SellOnCreditListActivity list = Robolectric.buildActivity(SellOnCreditListActivity.class, new Intent()).setup().get();
        // Waiting for the first order number makes sure the list reply is bound before any row is
        // tapped.
        idleUntil(() -> texts(list).contains("SX0001"));
        // Row index 1 is the second settlement, so the detail must open with S-2, not S-1.
        tapRow(list, 1);

        List<String> shown = texts(list);
        assertTrue(shown.toString(), shown.contains("SX0002"));
        assertTrue(shown.toString(), shown.contains("张三"));
        // The amount is shown as the reply's totalRealAmount, 300, with no decimals added.
        assertTrue(shown.toString(), shown.contains("300"));
        Intent opened = shadowOf(list).getNextStartedActivity();
        assertEquals(SellOnCreditDetailActivity.class.getName(), opened.getComponent().getClassName());
        // The detail screen takes the settlement id under extra key "0", the same key the detail
        // test below passes.
        assertEquals("S-2", opened.getStringExtra("0"));
    }

    @Test
    public void detailShowsTheSettledOrdersAndCancelsTheSettlement() throws Exception {
        // The stored function list carries the cancel code, which the test needs for the cancel
        // entry it taps in the title-bar menu.
        PreferenceUtil.setString("funs", "[{\"funCode\":\"Retail:CreditStatement:Cancel\"}]");
        StartRunner.put(folder.getRoot(), "/retail/app/Business/creditStatement/detail", "{\"code\":\"200\",\"data\":{\"id\":\"S-1\",\"orderNo\":\"SX0001\","
                + "\"status\":3,\"statusName\":\"待收银\",\"payStatus\":\"NP\",\"memberName\":\"张三\",\"memberPhone\":\"13800000000\",\"totalPaidAmount\":300,"
                + "\"totalDiscountAmount\":0,\"totalRealAmount\":300,\"remark\":\"月结\"}}");
        // The settled orders come from a second endpoint; their thisPaidAmount values, 200 + 100,
        // add up to the settlement's 300.
        StartRunner.put(folder.getRoot(), "/retail/app/Business/creditStatement/bill/list", "{\"code\":\"200\",\"data\":{\"pageIndex\":1,\"pageCount\":1,\"content\":["
                + "{\"orderId\":\"O-1\",\"orderNo\":\"XS0001\",\"docTypeName\":\"零售\",\"thisPaidAmount\":200},{\"orderId\":\"O-2\",\"orderNo\":\"XS0002\",\"docTypeName\":\"零售\",\"thisPaidAmount\":100}]}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SellOnCreditDetailActivity.class).putExtra("0", "S-1");
        SellOnCreditDetailActivity detail = Robolectric.buildActivity(SellOnCreditDetailActivity.class, intent).setup().get();
        // Each settled order is shown as its type name plus 单, the order number in brackets and
        // the paid amount with one decimal, so 100 becomes ￥100.0; waiting for the last row means
        // both replies are bound.
        idleUntil(() -> texts(detail).contains("零售单(XS0002)   ￥100.0"));

        List<String> shown = texts(detail);
        assertTrue(shown.toString(), shown.contains("SX0001"));
        // Member name and phone are joined as name(phone) with ASCII brackets, unlike the
        // full-width brackets on the new-settlement form.
        assertTrue(shown.toString(), shown.contains("张三(13800000000)"));
        assertTrue(shown.toString(), shown.contains("月结"));

        // The title bar's right icon opens a popup menu; its RecyclerView is read from the latest
        // popup window Robolectric recorded.
        detail.findViewById(R.id.x_titlebar_right_iv).performClick();
        RecyclerView menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.listView_menu_pop);
        // Menu row 1 is cancelling, which asks for confirmation first, so the dialog's positive
        // button must be pressed before anything is sent.
        ScreenKit.tapRowOf(menu, 1);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The cancel request goes out asynchronously, so the test waits until the backend has
        // recorded its body.
        idleUntil(() -> backend.bodies.containsKey("/retail/app/Business/creditStatement/cancel"));
        // The id sent is the one handed to the screen in its Intent.
        assertEquals("S-1", new JSONObject(backend.bodies.get("/retail/app/Business/creditStatement/cancel")).getString("id"));
    }

    @Test
    public void newSettlementTakesTheMembersCreditSalesToPayment() throws Exception {
        // The order-type list supplies CS with extvalue 1; the form shows its name and later sends
        // its code as orderDocType.
        StartRunner.put(folder.getRoot(), "/bmg/config/orderType/list", "{\"code\":\"200\",\"appCodes\":[{\"fid\":\"F1\",\"code\":\"CS\",\"content\":\"赊销结算\",\"extvalue\":1}]}");
        // The save reply carries the new orderId S-9, which the form passes on to payment.
        StartRunner.put(folder.getRoot(), "/retail/app/Business/creditStatement/edit", "{\"code\":\"200\",\"data\":{\"orderId\":\"S-9\",\"orderType\":\"CreditStatement\",\"payAmount\":300}}");
        AddSellOnCreditActivity form = Robolectric.buildActivity(AddSellOnCreditActivity.class, new Intent()).setup().get();
        // The form counts as ready once the order type from the first reply is shown.
        idleUntil(() -> texts(form).contains("赊销结算"));

        // Before a member is chosen, the add button shows a toast instead of opening the
        // credit-sale list.
        form.findViewById(R.id.iv_add).performClick();
        assertEquals("请先选择会员.", ShadowToast.getTextOfLatestToast());

        MemberItemBean member = new MemberItemBean();
        member.memberId = "M1";
        member.setMemberName("张三");
        member.setPhone("13800000000");
        // The member reaches the form by a broadcast whose action is the app name, its version
        // code and a constant joined together, the same string the form must listen on; the bean
        // travels serialised.
        App.api.sendBroadcastSerializable(App.api.getAppName() + App.api.getAppVersionCode() + App.BroadcastReceiver_Action_select_Member_shexiao_jiesuan, member);
        // This form joins name and phone with full-width brackets.
        idleUntil(() -> texts(form).contains("张三（13800000000）"));

        // With a member set, the add button opens the open credit-sale list and passes the member
        // id under extra "0".
        form.findViewById(R.id.iv_add).performClick();
        Intent choose = shadowOf(form).getNextStartedActivity();
        assertEquals(UnClearedSellOnCreditListActivity.class.getName(), choose.getComponent().getClassName());
        assertEquals("M1", choose.getStringExtra("0"));
        // The chosen sales come back as a JSON array string under "0"; their thisPaidAmount
        // values, 200 and 100, sum to the 300 then shown.
        shadowOf(form).receiveResult(choose, Activity.RESULT_OK, new Intent().putExtra("0", "["
                + "{\"orderId\":\"O-1\",\"orderNo\":\"XS0001\",\"orderType\":\"Dorder\",\"payableAmount\":200,\"unpaidAmount\":200,\"thisPaidAmount\":200,\"thisPayableAmount\":200},"
                + "{\"orderId\":\"O-2\",\"orderNo\":\"XS0002\",\"orderType\":\"Dorder\",\"payableAmount\":100,\"unpaidAmount\":100,\"thisPaidAmount\":100,\"thisPayableAmount\":100}]"));
        assertTrue(texts(form).toString(), texts(form).contains("300"));

        form.findViewById(R.id.tv_submit).performClick();
        // Payment opens only after the save reply, so the test waits for a started activity before
        // reading the saved body.
        idleUntil(() -> shadowOf(form).peekNextStartedActivity() != null);
        JSONObject sent = new JSONObject(backend.bodies.get("/retail/app/Business/creditStatement/edit"));
        assertEquals("M1", sent.getString("memberId"));
        assertEquals("CS", sent.getString("orderDocType"));
        // totalRealAmount is the sum of the chosen sales, 200 + 100 = 300, with no discount
        // applied.
        assertEquals(300.0, sent.getDouble("totalRealAmount"), 0.001);
        Intent pay = shadowOf(form).getNextStartedActivity();
        assertEquals(PayTypeListActivity.class.getName(), pay.getComponent().getClassName());
        // Payment receives the orderId from the save reply under extra "1", not the member or an
        // order number.
        assertEquals("S-9", pay.getStringExtra("1"));
    }

    @Test
    public void aChosenSettlementDateIsSent() throws Exception {
        // The stored function list carries the date-change code, granted for the date row used
        // below.
        PreferenceUtil.setString("funs", "[{\"funCode\":\"retail:credit:statement:changeDate\"}]");
        StartRunner.put(folder.getRoot(), "/bmg/config/orderType/list", "{\"code\":\"200\",\"appCodes\":[{\"fid\":\"F1\",\"code\":\"CS\",\"content\":\"赊销结算\",\"extvalue\":1}]}");
        AddSellOnCreditActivity form = Robolectric.buildActivity(AddSellOnCreditActivity.class, new Intent()).setup().get();
        idleUntil(() -> texts(form).contains("赊销结算"));
        MemberItemBean member = new MemberItemBean();
        member.memberId = "M1";
        App.api.sendBroadcastSerializable(App.api.getAppName() + App.api.getAppVersionCode() + App.BroadcastReceiver_Action_select_Member_shexiao_jiesuan, member);
        // This member has no name or phone, so the test waits for the 修改 text instead, as its sign
        // that the broadcast was handled.
        idleUntil(() -> texts(form).contains("修改"));
        form.findViewById(R.id.iv_add).performClick();
        // A single chosen sale of 200 is enough, since only the date is under test.
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("0",
                "[{\"orderId\":\"O-1\",\"orderNo\":\"XS0001\",\"orderType\":\"Dorder\",\"thisPaidAmount\":200,\"thisPayableAmount\":200}]"));

        form.findViewById(R.id.layout_date).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so month 2 shows as 03 on the form and in payDate.
        picker.updateDate(2024, 2, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(() -> texts(form).contains("2024-03-05"));
        form.findViewById(R.id.tv_submit).performClick();
        idleUntil(() -> backend.bodies.containsKey("/retail/app/Business/creditStatement/edit"));
        // payDate is sent as year-month-day with zero padding, exactly as the form shows it.
        assertEquals("2024-03-05", new JSONObject(backend.bodies.get("/retail/app/Business/creditStatement/edit")).getString("payDate"));
    }

    @Test
    public void openCreditSalesReturnTheChosenOnesToSettle() throws Exception {
        // O-1 still owes 150 of its 200 and O-2 all of its 100, which lets the test tell unpaid
        // apart from payable.
        StartRunner.put(folder.getRoot(), "/retail/app/Business/creditSale/list", "{\"code\":\"200\",\"data\":{\"pageIndex\":1,\"pageCount\":1,\"content\":["
                + "{\"orderId\":\"O-1\",\"orderNo\":\"XS0001\",\"orderDocTypeName\":\"零售\",\"payableAmount\":200,\"unpaidAmount\":150,\"payStatusName\":\"部分收银\",\"orderStatusName\":\"已完成\"},"
                + "{\"orderId\":\"O-2\",\"orderNo\":\"XS0002\",\"orderDocTypeName\":\"零售\",\"payableAmount\":100,\"unpaidAmount\":100,\"payStatusName\":\"未收银\",\"orderStatusName\":\"已完成\"}]}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UnClearedSellOnCreditListActivity.class).putExtra("0", "M1");
        UnClearedSellOnCreditListActivity open = Robolectric.buildActivity(UnClearedSellOnCreditListActivity.class, intent).setup().get();
        idleUntil(() -> texts(open).contains("XS0001"));
        // The member id from the Intent is sent as memberId in the list request.
        assertEquals("M1", new JSONObject(backend.bodies.get("/retail/app/Business/creditSale/list")).getString("memberId"));

        open.findViewById(R.id.tv_submit).performClick();
        // Submitting with nothing ticked shows a toast.
        assertEquals("请选择赊销单.", ShadowToast.getTextOfLatestToast());

        tapRow(open, 0);
        // Ticking a row adds the count of ticked rows to the submit label, here 1.
        assertTrue(texts(open).toString(), texts(open).contains("确定（1）"));
        open.findViewById(R.id.tv_submit).performClick();
        // The chosen sales return under extra "0" as a JSON array string, the same shape the
        // settlement form reads from its result.
        JSONArray chosen = new JSONArray(shadowOf(open).getResultIntent().getStringExtra("0"));
        assertEquals(1, chosen.length());
        assertEquals("XS0001", chosen.getJSONObject(0).getString("orderNo"));
        // thisPaidAmount is filled from unpaidAmount, 150, not the payable 200, so a part-paid
        // sale settles only what is still owed.
        assertEquals(150.0, chosen.getJSONObject(0).getDouble("thisPaidAmount"), 0.001);
    }

    @Test
    public void aTotalDiscountLowersTheAmountsSettled() throws Exception {
        StartRunner.put(folder.getRoot(), "/bmg/config/orderType/list", "{\"code\":\"200\",\"appCodes\":[{\"fid\":\"F1\",\"code\":\"CS\",\"content\":\"赊销结算\",\"extvalue\":1}]}");
        AddSellOnCreditActivity form = Robolectric.buildActivity(AddSellOnCreditActivity.class, new Intent()).setup().get();
        idleUntil(() -> texts(form).contains("赊销结算"));
        MemberItemBean member = new MemberItemBean();
        member.memberId = "M1";
        App.api.sendBroadcastSerializable(App.api.getAppName() + App.api.getAppVersionCode() + App.BroadcastReceiver_Action_select_Member_shexiao_jiesuan, member);
        idleUntil(() -> texts(form).contains("修改"));
        form.findViewById(R.id.iv_add).performClick();
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("0",
                "[{\"orderId\":\"O-1\",\"orderNo\":\"XS0001\",\"orderType\":\"Dorder\",\"thisPaidAmount\":200,\"thisPayableAmount\":200}]"));

        // The edit button opens the discount screen, whose result is a double under extra "0".
        form.findViewById(R.id.iv_edit).performClick();
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("0", 20.0));
        form.findViewById(R.id.tv_submit).performClick();
        idleUntil(() -> backend.bodies.containsKey("/retail/app/Business/creditStatement/edit"));
        JSONObject sent = new JSONObject(backend.bodies.get("/retail/app/Business/creditStatement/edit"));
        // A total discount of 20 on the single 200 sale leaves 180 as totalRealAmount.
        assertEquals(180.0, sent.getDouble("totalRealAmount"), 0.001);
    }
}
