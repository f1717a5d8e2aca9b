package com.talvonia.tryshopping.x_ui.member;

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
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.ScreenKit;
import com.talvonia.tryshopping.SignedIn;
import com.talvonia.tryshopping.StartRunner;
import com.talvonia.tryshopping.ui.common.FilterActivity;
import com.talvonia.tryshopping.x_ui.common.RemarkActivity;
import com.talvonia.tryshopping.util.PreferenceUtil;
import com.talvonia.tryshopping.x_ui.member.booking.BookingDetailActivity;
import com.talvonia.tryshopping.x_ui.member.booking.BookingListActivity;
import com.talvonia.tryshopping.x_ui.member.growth.GrowthDetailListActivity;
import com.talvonia.tryshopping.x_ui.member.shexiao.ApplyCreditActivity;
import com.talvonia.tryshopping.x_ui.member.shexiao.CreditRecordActivity;
import com.talvonia.tryshopping.x_ui.member.shexiao.MemberCreditSetActivity;
import com.talvonia.tryshopping.xsdkoperation.entity.member.member_info.Bean_memberCustom_info;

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
import java.util.Arrays;

import standin.StandInBackend;

/** A member's bookings (list, filter, detail, accept, take), growth records, credit (apply, records, settings) and verification. */
@RunWith(RobolectricTestRunner.class)
public class MemberRecordsTest {
    /**
     * The list and detail paths are seeded and checked in more than one place, so they are kept as
     * constants.
     */
    private static final String BOOKINGS = "/core/app/Business/member/booking/list";
    private static final String BOOKING = "/core/app/Business/member/booking/detail";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private StandInBackend backend;
    private File data;

    @Before
    public void setUp() throws Exception {
        SignedIn.asGuide("tester");
        data = folder.newFolder("data");
        backend = ScreenKit.backend(data);
    }

    @After
    public void tearDown() {
        if (backend != null) backend.stop();
    }

    /**
     * Builds a booking-detail answer in which only status and assignStatus vary. The menu under
     * test depends on them: with both at NA the test picks the accept entry, and with both at YA
     * it picks the take entry.
     */
    private static String booking(String status, String assignStatus) {
        return "{\"ResultInt\":0,\"dataJson\":{\"orderNo\":\"YY001\",\"status\":\"" + status + "\",\"statusName\":\"待受理\",\"assignStatus\":\""
                + assignStatus + "\",\"userName\":\"王五\",\"phone\":\"13800000007\",\"bookingItemName\":\"洗头\",\"bookingDate\":\"2027-01-02 10:00\"}}";
    }

    @Test
    public void bookingsListTheMembersOrders_reloadWithTheFilter_andAnOrderIsAcceptedWithItsRemark() throws Exception {
        // Two bookings. The first, B1, is the one that the filter reload waits for and that the
        // detail is opened from.
        StartRunner.put(data, BOOKINGS, "{\"ResultInt\":0,\"PageIndex\":1,\"PageCount\":1,\"TotalCount\":2,\"DataLine\":["
                + "{\"orderId\":\"B1\",\"orderNo\":\"YY001\",\"userName\":\"王五\",\"bookingItemName\":\"洗头\",\"statusName\":\"待受理\"},"
                + "{\"orderId\":\"B2\",\"orderNo\":\"YY002\",\"userName\":\"王五\",\"bookingItemName\":\"按摩\",\"statusName\":\"已完成\"}]}");
        Activity list = open(BookingListActivity.class, "M7");
        idleUntil(() -> texts(list).contains("YY001"));
        assertEquals("M7", new JSONObject(backend.bodies.get(BOOKINGS)).getString("memberId"));
        assertTrue(texts(list).toString(), texts(list).containsAll(Arrays.asList("YY001", "王五", "洗头", "待受理")));

        // The filter area starts FilterActivity, which is not run. Its answer is handed back
        // below.
        list.findViewById(R.id.layout_shaixuan).performClick();
        Intent filter = shadowOf(list).getNextStartedActivity();
        assertEquals(FilterActivity.class.getName(), filter.getComponent().getClassName());
        // The recorded list body is dropped so the wait that follows only passes once the filter
        // triggers a new list request.
        backend.bodies.remove(BOOKINGS);
        // The filter result is a JSON array of chosen items. Each item's typeCode ends up in the
        // reload's searchBeans.
        shadowOf(list).receiveResult(filter, Activity.RESULT_OK, new Intent().putExtra("item", "[{\"typeCode\":\"status\",\"current\":{\"itemValue\":\"NA\"}}]"));
        idleUntil(() -> backend.bodies.containsKey(BOOKINGS));
        assertEquals("status", new JSONObject(backend.bodies.get(BOOKINGS)).getJSONArray("searchBeans").getJSONObject(0).getString("typeCode"));

        idleUntil(() -> texts(list).contains("YY001"));
        // Tapping the first row starts the detail with B1's orderId in extra "0".
        tapRow(list, 0);
        Intent detailIntent = shadowOf(list).getNextStartedActivity();
        assertEquals("B1", detailIntent.getStringExtra("0"));
        // Put before the detail is built, since the detail requests its data while starting.
        StartRunner.put(data, BOOKING, booking("NA", "NA"));
        Activity detail = Robolectric.buildActivity(BookingDetailActivity.class, detailIntent).setup().get();
        idleUntil(() -> texts(detail).contains("YY001"));
        assertEquals("B1", new JSONObject(backend.bodies.get(BOOKING)).getString("orderId"));
        assertTrue(texts(detail).toString(), texts(detail).containsAll(Arrays.asList("王五", "13800000007", "洗头", "2027-01-02 10:00")));
        // The title-bar icon opens a menu, and tapMenu chooses an entry by its text.
        detail.findViewById(R.id.x_titlebar_right_iv).performClick();
        tapMenu("受理");
        Intent remark = shadowOf(detail).getNextStartedActivity();
        assertEquals(RemarkActivity.class.getName(), remark.getComponent().getClassName());
        // Accepting first asks for a remark. The remark comes back in extra "0" and is sent as
        // remark with type 1.
        shadowOf(detail).receiveResult(remark, Activity.RESULT_OK, new Intent().putExtra("0", "已电话确认"));
        idleUntil(() -> backend.bodies.containsKey("/core/app/Business/member/booking/accept"));
        JSONObject accept = new JSONObject(backend.bodies.get("/core/app/Business/member/booking/accept"));
        assertEquals("B1", accept.getString("orderId"));
        assertEquals("已电话确认", accept.getString("remark"));
        assertEquals(1, accept.getInt("type"));
    }

    @Test
    public void anAssignedBookingIsTakenAfterTheQuestion() throws Exception {
        StartRunner.put(data, BOOKING, booking("YA", "YA"));
        Activity detail = open(BookingDetailActivity.class, "B1");
        idleUntil(() -> texts(detail).contains("YY001"));
        detail.findViewById(R.id.x_titlebar_right_iv).performClick();
        // Taking an assigned booking asks first. Its positive button sends the request, with type
        // 4 in the body.
        tapMenu("接单");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(() -> backend.bodies.containsKey("/core/app/Business/member/booking/colse"));
        JSONObject handle = new JSONObject(backend.bodies.get("/core/app/Business/member/booking/colse"));
        assertEquals(4, handle.getInt("type"));
        assertEquals("B1", handle.getString("orderId"));
    }

    @Test
    public void growthShowsTheMembersRecordsAndTotal() throws Exception {
        // One record with a positive change and one with a negative change.
        StartRunner.put(data, "/mem/growthValue/record/page", "{\"code\":\"200\",\"data\":{\"pageIndex\":1,\"pageCount\":1,\"content\":["
                + "{\"typeName\":\"消费\",\"money\":88,\"changeGrowthValue\":88,\"createDate\":\"2026-01-01\"},"
                + "{\"typeName\":\"退货\",\"money\":20,\"changeGrowthValue\":-20,\"createDate\":\"2026-01-02\"}]}}");
        // The second extra is the total shown at the top: 68 appears on screen without being in
        // the answer.
        Activity screen = open(GrowthDetailListActivity.class, "M7", "68");
        idleUntil(() -> texts(screen).contains("消费"));
        assertEquals("M7", new JSONObject(backend.bodies.get("/mem/growthValue/record/page")).getString("memberId"));
        // A positive change is shown with its sign and two decimals, as +88.00, and the amount is
        // shown with a currency prefix.
        assertTrue(texts(screen).toString(), texts(screen).containsAll(Arrays.asList("68", "消费", "金额￥88", "+88.00")));
    }

    @Test
    public void applyingForCreditNeedsAnAmount_thenSendsAmountAndReason() throws Exception {
        Activity screen = open(ApplyCreditActivity.class, "M7");
        // With no amount entered, submit only shows the toast and sends nothing.
        screen.findViewById(R.id.tv_submit).performClick();
        assertEquals("申请金额必须大于0.", ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.et_money)).setText("5000");
        ((EditText) screen.findViewById(R.id.et_reason)).setText("月结客户");
        screen.findViewById(R.id.tv_submit).performClick();
        idleUntil(screen::isFinishing);
        JSONObject body = new JSONObject(backend.bodies.get("/config/superMember/creditSet/apply/save"));
        assertEquals("M7", body.getString("memberId"));
        // The amount goes out as a number, so 5000 typed as text reads back as 5000.0.
        assertEquals(5000.0, body.getDouble("amount"), 0.001);
        assertEquals("月结客户", body.getString("applyReason"));
    }

    @Test
    public void creditRecordsListTheApplications_andOneIsCancelledAfterTheQuestion() throws Exception {
        // Seeds the stored function codes with the cancel code before the screen opens.
        PreferenceUtil.setString("funs", "[{\"funCode\":\"super:member:credit:apply:calcel\"}]");
        StartRunner.put(data, "/config/superMember/creditSet/apply/list", "{\"code\":\"200\",\"data\":{\"pageIndex\":1,\"pageCount\":1,\"content\":["
                + "{\"id\":\"A1\",\"applyNo\":\"SX001\",\"applyStatusName\":\"待审核\",\"amount\":5000,\"applyReason\":\"月结客户\"},"
                + "{\"id\":\"A2\",\"applyNo\":\"SX002\",\"applyStatusName\":\"已通过\",\"amount\":3000}]}}");
        Activity screen = open(CreditRecordActivity.class, "M7");
        idleUntil(() -> texts(screen).contains("SX001"));
        // The amount is shown with a currency sign, and the reason text is listed with the row.
        assertTrue(texts(screen).toString(), texts(screen).containsAll(Arrays.asList("待审核", "¥5000", "月结客户")));
        // The first cancel button belongs to A1's row, and the confirm dialog must be answered
        // before the cancel request goes out.
        screen.findViewById(R.id.tv_cancel).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(() -> backend.bodies.containsKey("/config/superMember/creditSet/apply/cancle"));
        assertEquals("A1", new JSONObject(backend.bodies.get("/config/superMember/creditSet/apply/cancle")).getString("id"));
    }

    @Test
    public void creditSettingsNeedAmountAndTerm_andReturnThemWithTheCustomerType() throws Exception {
        // The extra is a JSON object whose name2 is sent as objId when the customer-type list
        // loads.
        Activity screen = open(MemberCreditSetActivity.class, "{\"name\":\"自定义业务对象\",\"name2\":\"OBJ1\"}");
        // Checks run amount first, then term, so each missing field gives its own toast in that
        // order.
        screen.findViewById(R.id.tv_submit).performClick();
        assertEquals("请输入授信金额", ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.et_creditAmount)).setText("2000");
        screen.findViewById(R.id.tv_submit).performClick();
        assertEquals("请输入账期天数", ShadowToast.getTextOfLatestToast());

        StartRunner.put(data, "/config/customize/business/itemList", "{\"code\":\"200\",\"data\":{\"pageIndex\":1,\"pageCount\":1,\"content\":["
                + "{\"objItemCode\":\"VIP\",\"objItemName\":\"大客户\"},{\"objItemCode\":\"NOR\",\"objItemName\":\"普通客户\"}]}}");
        screen.findViewById(R.id.tv_customObj).performClick();
        Intent typesIntent = shadowOf(screen).getNextStartedActivity();
        // The type list is built from the intent the settings screen started, and its request
        // carries the objId taken from the opening extra.
        Activity types = Robolectric.buildActivity(MemberCustomListActivity.class, typesIntent).setup().get();
        idleUntil(() -> texts(types).contains("大客户"));
        assertEquals("OBJ1", new JSONObject(backend.bodies.get("/config/customize/business/itemList")).getString("objId"));
        tapRow(types, 0);
        // Tapping a row sets that list's result, which is passed back by hand so the settings
        // screen shows the chosen type.
        shadowOf(screen).receiveResult(typesIntent, Activity.RESULT_OK, shadowOf(types).getResultIntent());
        assertTrue(texts(screen).toString(), texts(screen).contains("大客户"));

        ((EditText) screen.findViewById(R.id.et_creditTime)).setText("30");
        screen.findViewById(R.id.tv_submit).performClick();
        // Result extras: "0" is the amount as a Double, "1" is the term mode (0 while days are
        // typed), "2" is the day count, and "3" is the chosen customer-type bean.
        Intent result = shadowOf(screen).getResultIntent();
        assertEquals(2000.0, (Double) result.getSerializableExtra("0"), 0.001);
        assertEquals(0, result.getSerializableExtra("1"));
        assertEquals(30, result.getSerializableExtra("2"));
        assertEquals("VIP", ((Bean_memberCustom_info) result.getSerializableExtra("3")).objItemCode);

        // Switching the radio button replaces typed days with a picker: the text view shows and
        // the edit field is disabled.
        screen.findViewById(R.id.rb_hkr).performClick();
        assertTrue(screen.findViewById(R.id.tv_creditTime).isShown());
        assertFalse(screen.findViewById(R.id.et_creditTime).isEnabled());
        screen.findViewById(R.id.tv_creditTime).performClick();
        Dialog wheelDialog = ShadowDialog.getLatestDialog();
        View wheel = wheelDialog.findViewById(R.id.wheelPicker);
        // Waits for the wheel to be measured, since the drag below is placed by its height.
        idleUntil(() -> wheel.getHeight() > 0);
        // The wheel shows five days; dragging it up by its height turns it five days on, from 1日 to 6日.
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, wheel.getHeight(), 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 50, wheel.getHeight() / 2f, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 50, 0, 0));
        // Confirming closes the picker and writes the picked day as "6日" into the edit field.
        wheelDialog.findViewById(R.id.tv_submit).performClick();
        assertFalse(wheelDialog.isShowing());
        assertEquals("6日", ((EditText) screen.findViewById(R.id.et_creditTime)).getText().toString());
        screen.findViewById(R.id.tv_submit).performClick();
        // In picker mode the term mode becomes 1, and the day count 6 is taken from the picked
        // day.
        assertEquals(1, shadowOf(screen).getResultIntent().getSerializableExtra("1"));
        assertEquals(6, shadowOf(screen).getResultIntent().getSerializableExtra("2"));
    }

    @Test
    public void verificationAsksForTheFieldsTheSettingsRequire_thenBindsThePhone() throws Exception {
        // isNeedMsgCode 0 leaves out the check-code field. The decoration answer makes name and
        // phone required.
        StartRunner.put(data, "/core/app/Business/Member/memberSet/get", "{\"ResultInt\":0,\"isNeedMsgCode\":0}");
        StartRunner.put(data, "/core/app/productDecoration/find", "{\"code\":\"200\",\"data\":[{\"name\":\"姓名\",\"isRequired\":1},{\"name\":\"手机号\",\"isRequired\":1}]}");
        com.talvonia.tryshopping.entity.model.MemberItemBean member = new com.talvonia.tryshopping.entity.model.MemberItemBean();
        member.memberId = "M7";
        // The member is passed as a serializable bean, and its memberId is what the bind request
        // sends.
        Activity screen = open(MemberRZActivity.class, member);
        // The form fields are built only after the answers arrive, so the phone field is null
        // until then.
        idleUntil(() -> screen.findViewById(R.id.et_phone) != null);
        assertEquals("Member_Certification", new JSONObject(backend.bodies.get("/core/app/productDecoration/find")).getString("type"));
        // Checks run in order: the name first, then the phone's form. A seven-digit phone fails
        // the second check.
        screen.findViewById(R.id.tv_ok).performClick();
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.et_name)).setText("王五");
        ((EditText) screen.findViewById(R.id.et_phone)).setText("1380000");
        screen.findViewById(R.id.tv_ok).performClick();
        assertEquals("手机号码不正确", ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.et_phone)).setText("13800000007");
        screen.findViewById(R.id.tv_ok).performClick();
        idleUntil(screen::isFinishing);
        JSONObject body = new JSONObject(backend.bodies.get("/core/app/Business/Member/BindPhone"));
        assertEquals("M7", body.getString("memberId"));
        assertEquals("13800000007", body.getString("phone"));
        assertEquals("王五", body.getString("memberName"));
        // A successful bind finishes the screen with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }

    @Test
    public void verificationWithACheckCodeAsksForSexBirthdayAndCode_thenSendsThem() throws Exception {
        // isNeedMsgCode 1 adds the check-code field. Sex, birthday and phone are the required
        // fields.
        StartRunner.put(data, "/core/app/Business/Member/memberSet/get", "{\"ResultInt\":0,\"isNeedMsgCode\":1}");
        StartRunner.put(data, "/core/app/productDecoration/find", "{\"code\":\"200\",\"data\":[{\"name\":\"性别\",\"isRequired\":1},"
                + "{\"name\":\"生日\",\"isRequired\":1},{\"name\":\"手机号\",\"isRequired\":1}]}");
        com.talvonia.tryshopping.entity.model.MemberItemBean member = new com.talvonia.tryshopping.entity.model.MemberItemBean();
        member.memberId = "M7";
        Activity screen = open(MemberRZActivity.class, member);
        idleUntil(() -> screen.findViewById(R.id.et_checkcode) != null);
        screen.findViewById(R.id.tv_ok).performClick();
        assertEquals("请选择性别", ShadowToast.getTextOfLatestToast());
        screen.findViewById(R.id.layout_sex).performClick();
        Intent sex = shadowOf(screen).getNextStartedActivity();
        // The sex picker is not run. Its choice is handed back in extra "0".
        shadowOf(screen).receiveResult(sex, Activity.RESULT_OK, new Intent().putExtra("0", "女"));
        screen.findViewById(R.id.tv_ok).performClick();
        assertEquals("请选择生日", ShadowToast.getTextOfLatestToast());
        screen.findViewById(R.id.layout_birthday).performClick();
        android.app.DatePickerDialog picker = (android.app.DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so month 4 is shown as the fifth month, padded to two
        // digits.
        picker.updateDate(1990, 4, 6);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(() -> texts(screen).contains("1990-05-06"));
        assertTrue(texts(screen).toString(), texts(screen).containsAll(Arrays.asList("女", "1990-05-06")));

        ((EditText) screen.findViewById(R.id.et_phone)).setText("13800000007");
        // Sending the code posts the typed phone as mobile.
        screen.findViewById(R.id.tv_send).performClick();
        idleUntil(() -> backend.bodies.containsKey("/retail/app/System/SendMsg"));
        assertEquals("13800000007", new JSONObject(backend.bodies.get("/retail/app/System/SendMsg")).getString("mobile"));
        screen.findViewById(R.id.tv_ok).performClick();
        // With every other field filled, the missing code is the only toast left.
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.et_checkcode)).setText("2468");
        screen.findViewById(R.id.tv_ok).performClick();
        idleUntil(screen::isFinishing);
        JSONObject body = new JSONObject(backend.bodies.get("/core/app/Business/Member/BindPhone"));
        // The bind body carries the code as vCode and the birthday in the same year-month-day form
        // shown on screen.
        assertEquals("2468", body.getString("vCode"));
        assertEquals("1990-05-06", body.getString("birthDate"));
        assertEquals("13800000007", body.getString("phone"));
    }

    @Test
    public void addressSearchNeedsAKeyword_andShowsTheMapServicesAnswer() throws Exception {
        Activity screen = open(GDMapPOISearchActivity.class);
        // An empty keyword stops at the toast before any search runs.
        screen.findViewById(R.id.tv_search).performClick();
        assertEquals("请输入地址关键字", ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.et_search)).setText("人民路");
        screen.findViewById(R.id.tv_search).performClick();
        // The map search service runs here without its key (no network either): its refusal is shown, the list stays empty.
        idleUntil(() -> !"请输入地址关键字".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("apiKey"));
        // The refusal leaves the results list with no rows.
        assertEquals(0, ((android.widget.ListView) screen.findViewById(R.id.listview)).getAdapter().getCount());
    }
}
