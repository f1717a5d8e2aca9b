/*
 * Drives the member screens under Robolectric from one screen to the next. Each test stages JSON
 * under a request path in a temporary data folder, builds an activity, waits with
 * ScreenKit.idleUntil until the loaded texts appear, then taps views and checks started intents,
 * toasts, dialogs, result intents and the request bodies the backend recorded by path. setUp signs
 * in, creates the folder and backend, and stages a default M7 detail that several tests overwrite.
 * Flows across screens are chained by hand: the intent a screen started is read from its shadow to
 * build the next screen, and a child's result is handed back with receiveResult, because
 * Robolectric does not launch or return between activities itself.
 */
package com.talvonia.tryshopping.ui.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.ScreenKit;
import com.talvonia.tryshopping.SignedIn;
import com.talvonia.tryshopping.StartRunner;
import com.talvonia.tryshopping.util.PreferenceUtil;
import com.talvonia.tryshopping.x_ui.common.MemberCheckDialogActivity;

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

import java.io.File;

import standin.StandInBackend;

/** The member menu's older screens: the list and detail, base info and its editor, coupons. */
@RunWith(RobolectricTestRunner.class)
public class MemberScreensTest {
    /**
     * Path of the member detail request; setUp stages a default answer here, and the first test
     * and the balances test overwrite it with richer JSON before opening their screens.
     */
    private static final String DETAIL = "/retail/app/Business/Member/Detail";
    /**
     * Path the member base screen posts to once an edited field comes back from the editor; the
     * first test parses its recorded body for the id and the new name.
     */
    private static final String EDIT = "/core/app/Business/Member/Edit";

    /**
     * A fresh folder per test, so responses staged by one test cannot be seen by the next.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * Built over the data folder; its bodies map, read by request path, holds what a screen sent,
     * and the tests search or parse it.
     */
    private StandInBackend backend;
    private File data;

    @Before
    public void setUp() throws Exception {
        // Signs in before any screen is built, since every screen here is created inside a test
        // after setUp.
        SignedIn.asGuide("tester");
        // The folder must exist before the backend is built on it and before any response is put
        // into it.
        data = folder.newFolder("data");
        backend = ScreenKit.backend(data);
        // Default detail for M7 with empty tags and tagNames; the babies test relies on it to show
        // the member's name, while other tests restage DETAIL with their own fields.
        StartRunner.put(data, DETAIL, "{\"ResultInt\":0,\"memberId\":\"M7\",\"userName\":\"王五\",\"phone\":\"13800000007\","
                + "\"sex\":\"男\",\"cardNo\":\"C0007\",\"gradeName\":\"银卡\",\"remark\":\"老客户\",\"tags\":[],\"tagNames\":[]}");
    }

    @After
    public void tearDown() {
        // Runs work still queued on the main looper, so callbacks from the last request finish
        // before the backend they talk to is stopped.
        shadowOf(Looper.getMainLooper()).idle();
        // Null when setUp failed before the backend was assigned.
        if (backend != null) backend.stop();
    }

    /**
     * Explicit intent for screens opened without a createIntent helper; callers add the positional
     * extras such as "0" and "1" that those screens read.
     */
    private static Intent intent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    @Test
    public void memberListOpensTheDetailWhoseBaseInfoSavesAnEditedName() throws Exception {
        // Two rows are staged so the adapter count in the wait below can confirm both were bound.
        StartRunner.put(data, "/retail/app/Business/Member/List", "{\"ResultInt\":0,\"PageIndex\":1,\"PageCount\":1,\"DataLine\":["
                + "{\"memberId\":\"M7\",\"userName\":\"王五\",\"phone\":\"13800000007\"},{\"memberId\":\"M8\",\"userName\":\"赵六\",\"phone\":\"13800000008\"}]}");
        Activity index = Robolectric.buildActivity(MemberIndexActivity.class).setup().get();
        EditText search = index.findViewById(R.id.et_Search);
        // Typing alone does not search; the IME search action makes the screen request the list
        // with searchWord set to the typed text.
        search.setText("王");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        androidx.recyclerview.widget.RecyclerView members = index.findViewById(R.id.recyclerview);
        // Waits for both the recorded body holding the search word and the two rows; checking only
        // the count could pass on a list load made before the search.
        ScreenKit.idleUntil(() -> String.valueOf(backend.bodies.get("/retail/app/Business/Member/List")).contains("\"searchWord\":\"王\"")
                && members.getAdapter().getItemCount() == 2);
        // Tapping the first row must start the detail screen with extra id equal to that row's
        // memberId, M7.
        ScreenKit.tapRow(index, 0);
        assertTrue(ScreenKit.texts(index).toString(), ScreenKit.texts(index).containsAll(java.util.List.of("王五", "赵六")));
        assertTrue(backend.bodies.get("/retail/app/Business/Member/List").contains("\"searchWord\":\"王\""));
        // getNextStartedActivity removes the intent it returns, so each started screen can be read
        // once.
        Intent open = shadowOf(index).getNextStartedActivity();
        assertEquals(MemberDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("M7", open.getStringExtra("id"));

        // Restaged with one tag object and two tagNames; the detail shows the tag count as 已选择1个
        // and each tagName as its own text.
        StartRunner.put(data, DETAIL, "{\"ResultInt\":0,\"memberId\":\"M7\",\"userName\":\"王五\",\"phone\":\"13800000007\",\"sex\":\"男\",\"cardNo\":\"C0007\","
                + "\"gradeName\":\"银卡\",\"tags\":[{\"code\":\"L1\",\"content\":\"常客\"}],\"tagNames\":[\"高消费\",\"爱喝茶\"]}");
        // Built from the intent the list started, so the detail loads member M7.
        Activity detail = Robolectric.buildActivity(MemberDetailActivity.class, ScreenKit.delivered(open)).setup().get();
        // The tag content only appears once the restaged detail has loaded.
        ScreenKit.idleUntil(() -> ScreenKit.texts(detail).contains("常客"));
        assertTrue(ScreenKit.texts(detail).toString(), ScreenKit.texts(detail).containsAll(java.util.List.of("王五", "银卡", "已选择1个", "高消费", "爱喝茶")));
        // The base info row starts MemberBaseActivity for the same member.
        ScreenKit.tap(detail.findViewById(R.id.ll_baseInfo));
        Intent base = shadowOf(detail).getNextStartedActivity();
        assertEquals(MemberBaseActivity.class.getName(), base.getComponent().getClassName());

        Activity info = Robolectric.buildActivity(MemberBaseActivity.class, ScreenKit.delivered(base)).setup().get();
        // cardNo C0007 shows once the base screen has loaded the detail.
        ScreenKit.idleUntil(() -> ScreenKit.texts(info).contains("C0007"));
        // Tapping the name row starts the editor with the current name, which it places in
        // et_input.
        ScreenKit.tap(info.findViewById(R.id.ll_mName));
        Intent name = shadowOf(info).getNextStartedActivity();
        Activity editor = Robolectric.buildActivity(MemberEditActivity.class, ScreenKit.delivered(name)).setup().get();
        EditText input = editor.findViewById(R.id.et_input);
        assertTrue(input.isShown());
        assertEquals("王五", input.getText().toString());
        // Saving goes through the toolbar's menu_add_txt item; performIdentifierAction returns
        // true only if that item was found and handled.
        input.setText("王小五");
        Toolbar bar = editor.findViewById(R.id.tool_bar);
        assertTrue(bar.getMenu().performIdentifierAction(R.id.menu_add_txt, 0));
        // The editor finishes after saving, leaving its result intent on its shadow for the next
        // step.
        assertTrue(editor.isFinishing());

        // The editor's result is handed to the base screen by hand with the same intent it
        // started; only after this does the base screen post EDIT.
        shadowOf(info).receiveResult(name, Activity.RESULT_OK, ScreenKit.delivered(shadowOf(editor).getResultIntent()));
        ScreenKit.idleUntil(() -> backend.bodies.containsKey(EDIT));
        // The posted body must carry the member id and the edited name, not the old one.
        JSONObject sent = new JSONObject(backend.bodies.get(EDIT));
        assertEquals("M7", sent.getString("id"));
        assertEquals("王小五", sent.getString("userName"));
    }

    @Test
    public void couponsShowTaggedTitlesAndTheChosenOnesAreWrittenOff() throws Exception {
        // Stores the funs preference with the member:beUsedCoupon function code before setup()
        // builds the coupon screen.
        PreferenceUtil.setString("funs", "[{\"funCode\":\"member:beUsedCoupon\"}]");
        // couponType 0 carries a price and couponType 1 a discount; the screen prefixes each title
        // with a type label, giving 现金券满100减20 and 折扣券全场八折.
        StartRunner.put(data, "/core/app/Business/MCoupon/List", "{\"ResultInt\":0,\"PageIndex\":1,\"PageCount\":1,\"TotalCount\":2,\"isValid\":\"N\",\"DataLine\":["
                + "{\"sn\":\"SN1\",\"title\":\"满100减20\",\"couponType\":0,\"price\":20,\"beginDate\":\"2024-05-01\",\"endDate\":\"2024-06-01\"},"
                + "{\"sn\":\"SN2\",\"title\":\"全场八折\",\"couponType\":1,\"discount\":8,\"beginDate\":\"2024-05-01\",\"endDate\":\"2024-06-01\"}]}");
        // createIntent takes the member id and phone; the list request body must later contain M7.
        Activity coupons = Robolectric.buildActivity(MemberCouponActivity.class,
                MemberCouponActivity.createIntent(RuntimeEnvironment.getApplication(), "M7", "13800000007")).setup().get();
        ScreenKit.idleUntil(() -> ScreenKit.texts(coupons).contains("现金券满100减20"));
        ListView list = coupons.findViewById(android.R.id.list);
        // A ListView under Robolectric has no children until measured and laid out; exactly 1080
        // by 4000 pixels fits both rows, so getChildAt(1) is the second coupon.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        // The three-character type label heads the tag text and carries exactly one ImageSpan, so
        // the label is drawn as an image while the text still reads as label plus title.
        TextView tagged = list.getChildAt(1).findViewById(R.id.tv_tagtext);
        assertEquals("折扣券全场八折", tagged.getText().toString());
        assertEquals(1, ((Spanned) tagged.getText()).getSpans(0, 3, ImageSpan.class).length);
        // The list request is made for the member passed in createIntent.
        assertTrue(backend.bodies.get("/core/app/Business/MCoupon/List").contains("M7"));

        // Submitting before any coupon is chosen shows this toast.
        ScreenKit.tap(coupons.findViewById(R.id.tv_submit));
        assertEquals("请选择要核销的优惠券", ShadowToast.getTextOfLatestToast());
        ((android.widget.Switch) coupons.findViewById(R.id.sw_isHexiao)).setChecked(true);
        // With the write-off switch on, clicking the second row's ll_coupon chooses SN2; idling
        // the looper lets queued view updates run before ll_checkout is checked.
        list.getChildAt(1).findViewById(R.id.ll_coupon).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(coupons.findViewById(R.id.ll_checkout).isShown());
        // With a coupon chosen, submit opens a confirm dialog, and its positive button sends the
        // write-off.
        ScreenKit.tap(coupons.findViewById(R.id.tv_submit));
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The success toast marks the end of the request; the BeUsed body must hold only the
        // chosen sn, as the one-element list ["SN2"].
        ScreenKit.idleUntil(() -> "优惠券核销成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(backend.bodies.get("/core/app/Business/Coupon/BeUsed"), backend.bodies.get("/core/app/Business/Coupon/BeUsed").contains("[\"SN2\"]"));

        // tv_couponUsed starts the history screen for the same member id.
        ScreenKit.tap(coupons.findViewById(R.id.tv_couponUsed));
        Intent used = shadowOf(coupons).getNextStartedActivity();
        assertEquals(CouponHistoryActivity.class.getName(), used.getComponent().getClassName());
        assertEquals("M7", used.getStringExtra("id"));
    }

    @Test
    public void couponsOfAMemberWithAFurtherPageAreListed() throws Exception {
        // Two pages and 21 in total but one row on page 1; the test checks the first page is
        // listed although more pages remain.
        StartRunner.put(data, "/core/app/Business/MCoupon/List", "{\"ResultInt\":0,\"PageIndex\":1,\"PageCount\":2,\"TotalCount\":21,\"isValid\":\"N\",\"DataLine\":["
                + "{\"sn\":\"SN1\",\"title\":\"满100减20\",\"couponType\":0,\"price\":20,\"beginDate\":\"2024-05-01\",\"endDate\":\"2024-06-01\"}]}");
        Activity coupons = Robolectric.buildActivity(MemberCouponActivity.class,
                MemberCouponActivity.createIntent(RuntimeEnvironment.getApplication(), "M7", "13800000007")).setup().get();
        ScreenKit.idleUntil(() -> ScreenKit.texts(coupons).contains("现金券满100减20"));
        // Repeats the wait's condition so a failure reports the full list of texts.
        assertTrue(ScreenKit.texts(coupons).toString(), ScreenKit.texts(coupons).contains("现金券满100减20"));
    }

    @Test
    public void integralListShowsTheEntriesAndTheTotal() throws Exception {
        // totalIntegral is a string and is shown as given, 150, which equals 200 minus 50; the
        // entries appear as +200.0 and -50.0, the positive one gaining a plus sign and both
        // printed with one decimal.
        StartRunner.put(data, "/core/app/Business/Member/findIntegralList", "{\"ResultInt\":0,\"PageIndex\":1,\"PageCount\":1,\"totalIntegral\":\"150\",\"DataLine\":["
                + "{\"createDate\":\"2024-05-01\",\"memo\":\"购物赠送\",\"integral\":200,\"typeName\":\"消费\"},"
                + "{\"createDate\":\"2024-05-02\",\"memo\":\"兑换礼品\",\"integral\":-50,\"typeName\":\"兑换\"}]}");
        // The member id goes in extra "0".
        Activity screen = Robolectric.buildActivity(IntegralActivity.class, intent(IntegralActivity.class).putExtra("0", "M7")).setup().get();
        ScreenKit.idleUntil(() -> ScreenKit.texts(screen).contains("兑换礼品"));
        assertTrue(ScreenKit.texts(screen).toString(), ScreenKit.texts(screen).containsAll(java.util.List.of("购物赠送", "+200.0", "-50.0", "150")));
        // The request must name the member as memberId.
        assertTrue(backend.bodies.get("/core/app/Business/Member/findIntegralList").contains("\"memberId\":\"M7\""));
    }

    @Test
    public void activitiesListTheMembersEvents() throws Exception {
        // Both activities have an empty imageUrlFull, so only the names and join times feed the
        // rows.
        StartRunner.put(data, "/core/app/Business/MAct/List", "{\"ResultInt\":0,\"PageIndex\":1,\"PageCount\":1,\"DataLine\":["
                + "{\"actName\":\"春季品鉴会\",\"joinTime\":\"2024-05-01 10:00:00\",\"imageUrlFull\":\"\"},"
                + "{\"actName\":\"会员日\",\"joinTime\":\"2024-05-08 10:00:00\",\"imageUrlFull\":\"\"}]}");
        // createIntent takes the member id; the request body must later contain M7.
        Activity screen = Robolectric.buildActivity(SalesActivity.class, SalesActivity.createIntent(RuntimeEnvironment.getApplication(), "M7")).setup().get();
        ScreenKit.idleUntil(() -> ScreenKit.texts(screen).contains("会员日"));
        // After tapping the first row the screen still lists that activity's name.
        ScreenKit.tapListRow(screen, 0);
        assertTrue(ScreenKit.texts(screen).toString(), ScreenKit.texts(screen).contains("春季品鉴会"));
        assertTrue(backend.bodies.get("/core/app/Business/MAct/List").contains("M7"));
    }

    @Test
    public void tradesListTheOrdersAndOpenOne() throws Exception {
        // Orders sit under data.page.content and totals under data.aggrs; realMoney 88 shows as
        // ¥88.00 and sumRealMoney 100 as ¥ 100.00, with a space after the sign.
        StartRunner.put(data, "/retail/app/Business/member/order/action/page", "{\"code\":\"200\",\"data\":{\"aggrs\":{\"sumRealMoney\":100,\"sumRefundMoney\":0,\"spendingOrderCount\":2},\"page\":{\"pageIndex\":1,\"pageCount\":1,\"content\":["
                + "{\"orderId\":\"O1\",\"orderNo\":\"XS1001\",\"orderType\":\"order\",\"docTypeName\":\"零售单\",\"realMoney\":88,\"payStatusName\":\"已付款\",\"orderStatusName\":\"已完成\",\"orderDate\":\"2024-05-01\"},"
                + "{\"orderId\":\"O2\",\"orderNo\":\"XS1002\",\"orderType\":\"order\",\"docTypeName\":\"零售单\",\"realMoney\":12,\"payStatusName\":\"未付款\",\"orderStatusName\":\"待提货\",\"orderDate\":\"2024-05-02\"}]}}}");
        // Extra "0" is the member id and extra "1" the int 12.
        Activity screen = Robolectric.buildActivity(TradesActivity.class, intent(TradesActivity.class).putExtra("0", "M7").putExtra("1", 12)).setup().get();
        ScreenKit.idleUntil(() -> ScreenKit.list(screen).getAdapter().getItemCount() == 2);
        // Tapping the second row starts OrderDetailActivity with that row's orderId, O2, in extra
        // "0".
        ScreenKit.tapRow(screen, 1);
        assertTrue(ScreenKit.texts(screen).toString(), ScreenKit.texts(screen).containsAll(java.util.List.of("XS1001", "XS1002", "¥88.00", "¥ 100.00")));
        assertTrue(backend.bodies.get("/retail/app/Business/member/order/action/page").contains("\"memberId\":\"M7\""));
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(com.talvonia.tryshopping.x_ui.lingshou.order.OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("O2", detail.getStringExtra("0"));
    }

    @Test
    public void bodyChecksListTheReportsAndOpenOne() throws Exception {
        // Two reports from one store; the second, R2, is opened below.
        StartRunner.put(data, "/core/app/BodyCheck/CheckResult/List", "{\"ResultInt\":0,\"PageIndex\":1,\"PageCount\":1,\"DataLine\":["
                + "{\"reportId\":\"R1\",\"reportNo\":\"TJ001\",\"reportDate\":\"2024-05-01\",\"companyName\":\"一号店\"},"
                + "{\"reportId\":\"R2\",\"reportNo\":\"TJ002\",\"reportDate\":\"2024-05-09\",\"companyName\":\"一号店\"}]}");
        // The detail carries projectDetail as HTML, which the screen loads into its WebView.
        StartRunner.put(data, "/core/app/BodyCheck/CheckResult/Detail", "{\"ResultInt\":0,\"reportNo\":\"TJ002\",\"reportDate\":\"2024-05-09\",\"companyName\":\"一号店\",\"question\":\"皮肤干燥\",\"projectDetail\":\"<p>补水</p>\"}");
        Activity list = Robolectric.buildActivity(BodyCheckIndexActivity.class, BodyCheckIndexActivity.createIntent(RuntimeEnvironment.getApplication(), "M7")).setup().get();
        ScreenKit.idleUntil(() -> ScreenKit.texts(list).contains("TJ002"));
        // Tapping the second row starts the detail with its reportId, R2.
        ScreenKit.tapListRow(list, 1);
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals("R2", open.getStringExtra("reportId"));
        Activity detail = Robolectric.buildActivity(BodyCheckDetailActivity.class, ScreenKit.delivered(open)).setup().get();
        ScreenKit.idleUntil(() -> ScreenKit.texts(detail).contains("皮肤干燥"));
        // The detail request must name the report picked from the list.
        assertTrue(backend.bodies.get("/core/app/BodyCheck/CheckResult/Detail").contains("R2"));
        android.webkit.WebView web = detail.findViewById(R.id.rc_webview);
        // Asking the WebView client to load a link makes the detail screen start an activity whose
        // data is that same URL.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://www.example.com/");
        assertEquals("https://www.example.com/", shadowOf(detail).getNextStartedActivity().getDataString());
    }

    @Test
    public void addressesAreListedPickedAndANewOneSavedWithItsArea() throws Exception {
        // A1 has no province, city or region names and A2 has all three plus houseNumber; a row's
        // text joins province, city, region, address and houseNumber in that order.
        StartRunner.put(data, "/core/app/Business/Member/Address", "{\"ResultInt\":0,\"PageIndex\":1,\"PageCount\":1,\"DataLine\":["
                + "{\"addressId\":\"A1\",\"name\":\"王五\",\"phone\":\"13800000007\",\"address\":\"科技路1号\",\"isDefault\":1},"
                + "{\"addressId\":\"A2\",\"name\":\"王五\",\"phone\":\"13800000007\",\"provinceName\":\"广东省\",\"cityName\":\"深圳市\",\"regionName\":\"南山区\","
                + "\"address\":\"滨海大道9号\",\"houseNumber\":\"101室\",\"isDefault\":0}]}");
        // Area tree of province, city and region, each with an id; the form later turns picked
        // names into the region id.
        StartRunner.put(data, "/file/area/get", "{\"code\":\"200\",\"data\":[{\"id\":\"110000\",\"name\":\"北京市\",\"children\":[]},"
                + "{\"id\":\"440000\",\"name\":\"广东省\",\"children\":[{\"id\":\"440100\",\"name\":\"广州市\",\"children\":[{\"id\":\"440106\",\"name\":\"天河区\"}]},"
                + "{\"id\":\"440300\",\"name\":\"深圳市\",\"children\":[{\"id\":\"440304\",\"name\":\"福田区\"},{\"id\":\"440305\",\"name\":\"南山区\"}]}]}]}");
        // In the "selected" mode tapping a row finishes the screen with that row as its result.
        Activity addresses = Robolectric.buildActivity(AddressManageActivity.class,
                AddressManageActivity.createIntent(RuntimeEnvironment.getApplication(), "M7", "selected")).setup().get();
        // Waits for A2's joined text, 广东省深圳市南山区滨海大道9号101室.
        ScreenKit.idleUntil(() -> ScreenKit.texts(addresses).contains("广东省深圳市南山区滨海大道9号101室"));
        ScreenKit.tapListRow(addresses, 1);
        assertTrue(addresses.isFinishing());
        // The result carries the tapped row's AddressManageBean under "item", so its id must be
        // A2.
        assertEquals("A2", ((com.talvonia.tryshopping.entity.model.AddressManageBean) ScreenKit.delivered(shadowOf(addresses).getResultIntent()).getSerializableExtra("item")).getAddressId());

        ScreenKit.tap(addresses.findViewById(R.id.ll_add));
        Intent add = shadowOf(addresses).getNextStartedActivity();
        Activity form = Robolectric.buildActivity(AddAddressActivity.class, ScreenKit.delivered(add)).setup().get();
        // Submitting the empty form first complains about the missing receiver.
        ScreenKit.tap(form.findViewById(R.id.tv_submit));
        assertEquals("请输入收货人", ShadowToast.getTextOfLatestToast());

        // The area row starts the XActivity_Address picker.
        ScreenKit.tap(form.findViewById(R.id.ll_Address));
        Intent pick = shadowOf(form).getNextStartedActivity();
        assertEquals(XActivity_Address.class.getName(), pick.getComponent().getClassName());
        // The picker is given the current names in extras "0" to "2" so its wheels start on them;
        // layout_wheel becomes visible once the area tree has loaded.
        Activity area = Robolectric.buildActivity(XActivity_Address.class, new Intent(pick).putExtra("0", "广东省").putExtra("1", "深圳市").putExtra("2", "南山区")).setup().get();
        ScreenKit.idleUntil(() -> area.findViewById(R.id.layout_wheel).getVisibility() == View.VISIBLE);
        // tv_ok finishes the picker with the chosen area, which is handed back to the form by
        // hand.
        ScreenKit.tap(area.findViewById(R.id.tv_ok));
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, ScreenKit.delivered(shadowOf(area).getResultIntent()));
        // The form shows the three picked names joined by single spaces.
        assertEquals("广东省 深圳市 南山区", ((TextView) form.findViewById(R.id.tv_city)).getText().toString());

        ((EditText) form.findViewById(R.id.tv_name)).setText("王五");
        ((EditText) form.findViewById(R.id.tv_phone)).setText("13800000007");
        ((EditText) form.findViewById(R.id.tv_address)).setText("科苑路3号");
        // With name, phone, area and address filled in, submit opens a confirm dialog, and its
        // positive button saves.
        ScreenKit.tap(form.findViewById(R.id.tv_submit));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The form finishes once the save has answered.
        ScreenKit.idleUntil(form::isFinishing);
        JSONObject sent = new JSONObject(backend.bodies.get("/core/app/Business/Member/editAddress"));
        assertEquals("M7", sent.getString("memberId"));
        // 南山区 under 深圳市 under 广东省 has id 440305 in the staged tree, so the picked names were
        // resolved to that region code.
        assertEquals("440305", sent.getString("regionCode"));
        assertEquals("科苑路3号", sent.getString("address"));
        // RESULT_OK tells the opening screen to expect a changed list.
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
    }

    @Test
    public void addressRowsSetTheDefaultOpenTheEditorAndDeleteAfterConfirming() throws Exception {
        // Shared fields for both addresses; a1 and a2 stop at isDefault so each use appends 1 or 0
        // and the closing brace.
        String parts = "\"name\":\"王五\",\"phone\":\"13800000007\",\"provinceName\":\"广东省\",\"cityName\":\"深圳市\",\"regionName\":\"南山区\",\"houseNumber\":\"\",";
        String a1 = "{\"addressId\":\"A1\"," + parts + "\"address\":\"科技路1号\",\"isDefault\":";
        String a2 = "{\"addressId\":\"A2\"," + parts + "\"address\":\"滨海大道9号\",\"isDefault\":";
        String list = "/core/app/Business/Member/Address";
        // First load marks A1 as the default.
        StartRunner.put(data, list, "{\"ResultInt\":0,\"PageIndex\":1,\"PageCount\":1,\"DataLine\":[" + a1 + "1}," + a2 + "0}]}");
        Activity addresses = Robolectric.buildActivity(AddressManageActivity.class,
                AddressManageActivity.createIntent(RuntimeEnvironment.getApplication(), "M7", "select")).setup().get();
        ScreenKit.idleUntil(() -> ScreenKit.texts(addresses).contains("广东省深圳市南山区滨海大道9号"));
        // Restaged with A2 as default before the tap, so the data the screen shows after
        // setDefaultAddress already has A2 marked.
        StartRunner.put(data, list, "{\"ResultInt\":0,\"PageIndex\":1,\"PageCount\":1,\"DataLine\":[" + a1 + "0}," + a2 + "1}]}");
        ScreenKit.tap(row(addresses, "广东省深圳市南山区滨海大道9号").findViewById(R.id.iv_checked));
        // The mark on A2's row turns selected once the refreshed data is shown.
        ScreenKit.idleUntil(() -> row(addresses, "广东省深圳市南山区滨海大道9号").findViewById(R.id.iv_checked).isSelected());
        // The request names the tapped row's address, A2.
        assertEquals("A2", new JSONObject(backend.bodies.get("/core/app/Business/Member/setDefaultAddress")).getString("addressId"));
        // A1's mark is cleared because the restaged list gives it isDefault 0.
        assertFalse(row(addresses, "广东省深圳市南山区科技路1号").findViewById(R.id.iv_checked).isSelected());

        // tv_edit starts AddAddressActivity with the row's bean under addressBean, here A1.
        ScreenKit.tap(row(addresses, "广东省深圳市南山区科技路1号").findViewById(R.id.tv_edit));
        Intent edit = ScreenKit.delivered(shadowOf(addresses).getNextStartedActivity());
        assertEquals(AddAddressActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("A1", ((com.talvonia.tryshopping.entity.model.AddressManageBean) edit.getSerializableExtra("addressBean")).getAddressId());

        // Restaged without A1 before deleting, so the list shown after the delete lacks it.
        StartRunner.put(data, list, "{\"ResultInt\":0,\"PageIndex\":1,\"PageCount\":1,\"DataLine\":[" + a2 + "1}]}");
        // Delete asks for confirmation first; the positive button sends it.
        ScreenKit.tap(row(addresses, "广东省深圳市南山区科技路1号").findViewById(R.id.tv_del));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Waits until A1's text is gone and A2's remains, which shows the list was redrawn from
        // the restaged data.
        ScreenKit.idleUntil(() -> !ScreenKit.texts(addresses).contains("广东省深圳市南山区科技路1号") && ScreenKit.texts(addresses).contains("广东省深圳市南山区滨海大道9号"));
        JSONObject sent = new JSONObject(backend.bodies.get("/core/app/Business/Member/editAddress"));
        // Deletion goes through the editAddress path with editType D and the address and member
        // ids.
        assertEquals("D", sent.getString("editType"));
        assertEquals("A1", sent.getString("addressId"));
        assertEquals("M7", sent.getString("memberId"));
        assertFalse(ScreenKit.texts(addresses).toString(), ScreenKit.texts(addresses).contains("广东省深圳市南山区科技路1号"));
    }

    /** The laid-out row of the screen's list whose texts hold text. */
    private static View row(Activity screen, String text) {
        // Finds the list anywhere in the window's view tree.
        ListView rows = ScreenKit.listView(screen.getWindow().getDecorView());
        // Measures and lays out at exactly 1080 by 4000 pixels so the ListView creates a child
        // view for each visible row; only those children are searched.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 4000);
        for (int i = 0; i < rows.getChildCount(); i++) {
            java.util.List<String> texts = new java.util.ArrayList<>();
            // Gathers every text inside one row so a row matches when any of its texts equals the
            // sought one.
            StartRunner.collect(rows.getChildAt(i), texts);
            if (texts.contains(text)) return rows.getChildAt(i);
        }
        // Fails with all the screen's texts when no laid-out row holds the text.
        throw new AssertionError("no row " + text + " in " + ScreenKit.texts(screen));
    }

    @Test
    public void bindsAPhoneToTheMember() throws Exception {
        // isNeedMsgCode 1 makes the screen show the check-code layout.
        StartRunner.put(data, "/core/app/Business/Member/memberSet/get", "{\"ResultInt\":0,\"isNeedMsgCode\":1}");
        StartRunner.put(data, "/retail/app/System/SendMsg", "{\"ResultInt\":0,\"ResultString\":\"验证码已发送\"}");
        // createIntent takes the title, the member id and two nulls.
        Activity bind = Robolectric.buildActivity(BindPhoneActivity.class,
                BindPhoneActivity.createIntent(RuntimeEnvironment.getApplication(), "绑定手机号", "M7", null, null)).setup().get();
        ScreenKit.idleUntil(() -> bind.findViewById(R.id.layout_checkcode).getVisibility() == View.VISIBLE);
        ((EditText) bind.findViewById(R.id.et_phone)).setText("1380000");
        // A 7-digit number is rejected with this toast before any code is sent.
        ScreenKit.tap(bind.findViewById(R.id.tv_submit));
        assertEquals("手机号码不正确", ShadowToast.getTextOfLatestToast());
        ((EditText) bind.findViewById(R.id.et_phone)).setText("13800000009");
        // With an 11-digit number, tv_send requests a code and the toast shows the staged
        // ResultString.
        ScreenKit.tap(bind.findViewById(R.id.tv_send));
        ScreenKit.idleUntil(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) bind.findViewById(R.id.et_message)).setText("5678");
        // Submitting with the code posts BindPhone and finishes the screen.
        ScreenKit.tap(bind.findViewById(R.id.tv_submit));
        ScreenKit.idleUntil(bind::isFinishing);
        JSONObject sent = new JSONObject(backend.bodies.get("/core/app/Business/Member/BindPhone"));
        assertEquals("M7", sent.getString("memberId"));
        assertEquals("13800000009", sent.getString("phone"));
        assertEquals("5678", sent.getString("vCode"));
        // The bound phone is returned to the caller under the "data" extra.
        assertEquals("13800000009", shadowOf(bind).getResultIntent().getStringExtra("data"));
    }

    @Test
    public void memberCheckWithNoCheckTypesOffersNoCodeRows() throws Exception {
        // The dialog screen is opened with a response of bare ResultInt 0, which names no check
        // types; then neither the SMS code row, the QR code row nor the send button is shown.
        Activity check = ScreenKit.open(MemberCheckDialogActivity.class, "{\"ResultInt\":0}", "13800000007", null, "W", "M7");
        assertFalse(check.findViewById(R.id.layout_sjCheckCode).isShown());
        assertFalse(check.findViewById(R.id.layout_memberQrCode).isShown());
        assertFalse(check.findViewById(R.id.tv_send).isShown());
    }

    @Test
    public void balancesShowTheCardsAndOpenTopUpAndRecords() throws Exception {
        // Stores the member:card:recharge function code before the balance screen is built.
        PreferenceUtil.setString("funs", "[{\"funCode\":\"member:card:recharge\"}]");
        // cardMoney 300 shows as 300.00, shoppingAmount 200 as ￥200.00, and the card's recharge
        // 180 and gift 20 as ￥180.00 and ￥20.00.
        StartRunner.put(data, DETAIL, "{\"ResultInt\":0,\"memberId\":\"M7\",\"userName\":\"王五\",\"cardMoney\":300,\"shoppingAmount\":200,\"serviceAmount\":100,"
                + "\"mallCardList\":[{\"code\":\"ShoppingCard\",\"content\":\"购物卡\",\"shoppingRechargeAmount\":180,\"shoppingGiftAmount\":20}]}");
        // shoppingcardCanUse 1 is the card setting the balance screen receives.
        StartRunner.put(data, "/mem/member/shoppingcard/set", "{\"code\":\"200\",\"data\":{\"shoppingcardCanUse\":1}}");
        // Deposit of 250 with refundStatus 1 shows 已退款; the Pay of -50 shows ￥-50.00;
        // incomeAmountTotal 250 shows as 250.00.
        StartRunner.put(data, "/mem/card/amount/records", "{\"code\":\"200\",\"data\":{\"expendAmountTotal\":50,\"incomeAmountTotal\":250,\"pageData\":{\"pageIndex\":1,\"pageCount\":1,\"content\":["
                + "{\"remark\":\"充值\",\"cardTypeName\":\"购物卡\",\"createDate\":\"2024-05-01 10:00:00\",\"transAmount\":250,\"typeCode\":\"Deposit\",\"refundStatus\":1},"
                + "{\"remark\":\"消费\",\"cardTypeName\":\"购物卡\",\"createDate\":\"2024-05-02 10:00:00\",\"transAmount\":-50,\"typeCode\":\"Pay\"}]}}}");
        // createIntent takes the member id and the mode "card".
        Activity balances = Robolectric.buildActivity(MemberStoreActivity.class,
                MemberStoreActivity.createIntent(RuntimeEnvironment.getApplication(), "M7", "card")).setup().get();
        ScreenKit.idleUntil(() -> ScreenKit.texts(balances).contains("购物卡"));
        assertTrue(ScreenKit.texts(balances).toString(), ScreenKit.texts(balances).containsAll(java.util.List.of("300.00", "￥200.00", "￥180.00", "￥20.00")));
        // tv_cz1 starts the top-up screen with the card's code from mallCardList, ShoppingCard, in
        // extra "0".
        ScreenKit.tap(balances.findViewById(R.id.tv_cz1));
        Intent topUp = ScreenKit.delivered(shadowOf(balances).getNextStartedActivity());
        assertEquals(com.talvonia.tryshopping.x_ui.member.chognzhi.StoreTopupActivity.class.getName(), topUp.getComponent().getClassName());
        assertEquals("ShoppingCard", topUp.getStringExtra("0"));

        // ll_stored starts the records list, which is built from that intent.
        ScreenKit.tap(balances.findViewById(R.id.ll_stored));
        Intent open = shadowOf(balances).getNextStartedActivity();
        Activity records = Robolectric.buildActivity(StoreListActivity.class, ScreenKit.delivered(open)).setup().get();
        ScreenKit.idleUntil(() -> ScreenKit.list(records).getAdapter().getItemCount() == 2);
        ScreenKit.tapRow(records, 1);
        // Checks both records, the refund label and the income total after tapping the second row.
        assertTrue(ScreenKit.texts(records).toString(), ScreenKit.texts(records).containsAll(java.util.List.of("充值", "￥250.00", "已退款", "消费", "￥-50.00", "250.00")));
        assertTrue(backend.bodies.get("/mem/card/amount/records"), backend.bodies.get("/mem/card/amount/records").contains("M7"));
    }

    @Test
    public void creditRecordsShowTheTotalsAndSearchByNumber() throws Exception {
        // accumulatedCreditAmount 500, creditAmount 1000 and debtAmount 120 show as ¥500.00,
        // ¥1000.00 and ¥120.00; status false shows 未清 and true shows 已清.
        StartRunner.put(data, "/retail/app/Business/Member/credit", "{\"code\":\"200\",\"data\":{\"accumulatedCreditAmount\":500,\"creditAmount\":1000,\"debtAmount\":120,"
                + "\"creditRecords\":{\"pageIndex\":1,\"pageCount\":1,\"content\":["
                + "{\"sourceId\":\"XS3001\",\"status\":false,\"creditAmount\":120,\"paidAmount\":0,\"debtAmount\":120,\"createDate\":\"2024-05-01\",\"repaymentDate\":\"2024-06-01\"},"
                + "{\"sourceId\":\"XS3002\",\"status\":true,\"creditAmount\":380,\"paidAmount\":380,\"debtAmount\":0,\"createDate\":\"2024-04-01\",\"repaymentDate\":\"2024-05-01\"}]}}}");
        // The member id goes in extra "0".
        Activity credit = Robolectric.buildActivity(MemberShexiaoListActivity.class, intent(MemberShexiaoListActivity.class).putExtra("0", "M7")).setup().get();
        ScreenKit.idleUntil(() -> ScreenKit.list(credit).getAdapter().getItemCount() == 2);
        ScreenKit.tapRow(credit, 1);
        assertTrue(ScreenKit.texts(credit).toString(), ScreenKit.texts(credit).containsAll(java.util.List.of("¥500.00", "¥1000.00", "¥120.00", "XS3001", "未清", "XS3002", "已清")));
        EditText search = credit.findViewById(R.id.et_Search);
        search.setText("XS3002");
        // The IME search action reloads the records with the typed number.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ScreenKit.idleUntil(() -> backend.bodies.get("/retail/app/Business/Member/credit").contains("XS3002"));
        // The body sends the member as id and the typed number as sword.
        JSONObject sent = new JSONObject(backend.bodies.get("/retail/app/Business/Member/credit"));
        assertEquals("M7", sent.getString("id"));
        assertEquals("XS3002", sent.getString("sword"));
    }

    @Test
    public void invoiceTitlesAreListedAndTheTappedOneChosen() throws Exception {
        // One PERSONAL title and one ENTERPRISE title with a tax number; the rows label them 个人
        // and 单位.
        StartRunner.put(data, "/hr/retail/invoice/userTitleInfo/search", "{\"code\":\"200\",\"data\":{\"pageIndex\":1,\"pageCount\":1,\"content\":["
                + "{\"id\":\"T1\",\"invoiceTitle\":\"王五\",\"titleType\":\"PERSONAL\",\"isDefault\":true},"
                + "{\"id\":\"T2\",\"invoiceTitle\":\"一号贸易公司\",\"taxNo\":\"91440300\",\"titleType\":\"ENTERPRISE\"}]}}");
        // Extras are a caller tag, the member id and the title type ENTERPRISE.
        Activity titles = Robolectric.buildActivity(TitleInfoListActivity.class, intent(TitleInfoListActivity.class)
                .putExtra("0", "TAG_Add_Retail_Invoice").putExtra("1", "M7").putExtra("2", "ENTERPRISE")).setup().get();
        ScreenKit.idleUntil(() -> ScreenKit.list(titles).getAdapter().getItemCount() == 2);
        ScreenKit.tapRow(titles, 1);
        // Besides both titles and their type labels, the screen shows the 选择抬头 text.
        assertTrue(ScreenKit.texts(titles).toString(), ScreenKit.texts(titles).containsAll(java.util.List.of("王五", "个人", "一号贸易公司", "91440300", "单位", "选择抬头")));
        // Tapping a row ends the screen with that title as its result.
        assertTrue(titles.isFinishing());
        // The chosen title comes back as a JSON string in extra "0", here T2.
        assertEquals("T2", new JSONObject(shadowOf(titles).getResultIntent().getStringExtra("0")).getString("id"));
    }

    @Test
    public void expiredBenefitCardsAreListedAndOpenTheirRecords() throws Exception {
        // Two expired cards whose accountId is a number, not a string.
        StartRunner.put(data, "/retail/app/memberEntitleCard/buyCardList", "{\"code\":\"200\",\"data\":["
                + "{\"accountId\":11,\"cardName\":\"年卡\",\"effectiveDate\":\"2023-01-01 00:00:00\",\"expireDate\":\"2023-12-31 00:00:00\"},"
                + "{\"accountId\":12,\"cardName\":\"季卡\",\"effectiveDate\":\"2024-01-01 00:00:00\",\"expireDate\":\"2024-03-31 00:00:00\"}]}");
        Activity cards = Robolectric.buildActivity(InvalidQuanYiKaActivity.class, intent(InvalidQuanYiKaActivity.class).putExtra("0", "M7")).setup().get();
        ScreenKit.idleUntil(() -> ScreenKit.list(cards).getAdapter().getItemCount() == 2);
        // Waits until both card names are shown.
        ScreenKit.idleUntil(() -> ScreenKit.list(cards) != null && ScreenKit.texts(cards).containsAll(java.util.List.of("年卡", "季卡")));
        assertTrue(ScreenKit.texts(cards).toString(), ScreenKit.texts(cards).containsAll(java.util.List.of("年卡", "季卡")));
        androidx.recyclerview.widget.RecyclerView rows = ScreenKit.list(cards);
        // The detail icon on the second card's row opens its records.
        ScreenKit.tap(rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_quanyika_detail));
        Intent records = shadowOf(cards).getNextStartedActivity();
        assertEquals(com.talvonia.tryshopping.x_ui.member.MemberQuanyiMXListActivity.class.getName(), records.getComponent().getClassName());
        // The card's accountId 12 is passed as the int extra "1".
        assertEquals(12, records.getIntExtra("1", 0));
    }

    @Test
    public void couponWriteOffWithACodeSendsTheChosenCoupons() throws Exception {
        // With this cashier config staged, the write-off screen shows the send-code row
        // ll_sendCode.
        StartRunner.put(data, "/retail-pay-front/app/Business/config/cashier/show", "{\"ResultInt\":0,\"payDefault\":\"1\",\"DataJson\":[{\"code\":\"1\"},{\"code\":\"3\"}]}");
        StartRunner.put(data, "/retail/app/System/SendMsg", "{\"ResultInt\":0,\"ResultString\":\"验证码已发送\"}");
        // createIntent takes the member id, phone and the list of coupon sns to write off.
        Activity writeOff = Robolectric.buildActivity(CouponCancalActivity.class, CouponCancalActivity.createIntent(RuntimeEnvironment.getApplication(),
                "M7", "13800000007", new java.util.ArrayList<>(java.util.List.of("SN1", "SN2")))).setup().get();
        ScreenKit.idleUntil(() -> writeOff.findViewById(R.id.ll_sendCode).getVisibility() == View.VISIBLE);
        // Submitting without a code shows this toast.
        ScreenKit.tap(writeOff.findViewById(R.id.tv_submit));
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        // tv_send requests a code for the member's phone, which must appear in the SendMsg body.
        ScreenKit.tap(writeOff.findViewById(R.id.tv_send));
        ScreenKit.idleUntil(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(backend.bodies.get("/retail/app/System/SendMsg").contains("13800000007"));
        ((EditText) writeOff.findViewById(R.id.et_message)).setText("9090");
        // With the code entered, submit posts BeUsed and finishes the screen.
        ScreenKit.tap(writeOff.findViewById(R.id.tv_submit));
        ScreenKit.idleUntil(writeOff::isFinishing);
        JSONObject sent = new JSONObject(backend.bodies.get("/core/app/Business/Coupon/BeUsed"));
        // All the sns from the intent are sent, in order, with pwdType Captcha and the typed
        // msgCode.
        assertEquals("[\"SN1\",\"SN2\"]", sent.getJSONArray("snList").toString());
        assertEquals("Captcha", sent.getString("pwdType"));
        assertEquals("9090", sent.getString("msgCode"));
    }

    @Test
    public void couponHistoryShowsTheUsedAndExpiredOnesGreyedWithoutWriteOff() throws Exception {
        // SN1 is used but not expired and SN2 unused but expired; both are still listed in the
        // history.
        StartRunner.put(data, "/core/app/Business/MCoupon/List", "{\"ResultInt\":0,\"PageIndex\":1,\"PageCount\":1,\"TotalCount\":2,\"DataLine\":["
                + "{\"sn\":\"SN1\",\"title\":\"满100减20\",\"couponType\":0,\"price\":20,\"isUsed\":1,\"isExpire\":\"N\",\"beginDate\":\"2024-05-01\",\"endDate\":\"2024-06-01\"},"
                + "{\"sn\":\"SN2\",\"title\":\"全场八折\",\"couponType\":1,\"discount\":8,\"isUsed\":0,\"isExpire\":\"Y\",\"beginDate\":\"2024-01-01\",\"endDate\":\"2024-02-01\"}]}");
        // creatIntent, spelled as declared, takes the member id.
        Activity history = Robolectric.buildActivity(CouponHistoryActivity.class, CouponHistoryActivity.creatIntent(RuntimeEnvironment.getApplication(), "M7")).setup().get();
        ScreenKit.idleUntil(() -> ScreenKit.texts(history).contains("折扣券全场八折"));
        assertTrue(ScreenKit.texts(history).toString(), ScreenKit.texts(history).contains("现金券满100减20"));
        // The history hides the selection bar rl_bar and the write-off layout.
        assertEquals(View.GONE, history.findViewById(R.id.rl_bar).getVisibility());
        assertEquals(View.GONE, history.findViewById(R.id.layout_hexiao).getVisibility());
        // The history's request carries searchType 4.
        assertTrue(backend.bodies.get("/core/app/Business/MCoupon/List"), backend.bodies.get("/core/app/Business/MCoupon/List").contains("\"searchType\":4"));
    }

    @Test
    public void rechargeGiftsKeepTheMustOneAndCapTheCount() throws Exception {
        // 茶杯 has giftMustQty 1 and 茶叶 none; both have invQty 5.
        StartRunner.put(data, "/retail/app/Business/Member/CardOptions/GiveItem", "{\"ResultInt\":0,\"DataLine\":["
                + "{\"itemId\":\"I1\",\"specId\":\"S1\",\"itemName\":\"茶杯\",\"giftMustQty\":1,\"invQty\":5},"
                + "{\"itemId\":\"I2\",\"specId\":\"S2\",\"itemName\":\"茶叶\",\"invQty\":5}]}");
        // The recharge option is passed whole: coId names it in the gift request, giveCount caps
        // the gifts, giveItemMsg is shown as a heading.
        com.talvonia.tryshopping.entity.model.member.MemberStore option = new com.talvonia.tryshopping.entity.model.member.MemberStore();
        option.coId = "CO1";
        option.giveCount = 2;
        option.giveItemMsg = "充值送2件";
        // Extra "0" is the caller tag and extra "1" the option.
        Activity gifts = Robolectric.buildActivity(ChongZhiGiftListActivity.class, intent(ChongZhiGiftListActivity.class)
                .putExtra("0", "TAG_member_chongzhi_gift").putExtra("1", option)).setup().get();
        // 1/2 is the chosen count over giveCount: the must-pick item already counts 1 of the 2
        // allowed.
        ScreenKit.idleUntil(() -> ScreenKit.texts(gifts).contains("1/2"));
        // The gift request names the option by coId.
        assertTrue(backend.bodies.get("/retail/app/Business/Member/CardOptions/GiveItem"), backend.bodies.get("/retail/app/Business/Member/CardOptions/GiveItem").contains("CO1"));
        ScreenKit.tapRow(gifts, 0);
        androidx.recyclerview.widget.RecyclerView rows = gifts.findViewById(R.id.recyclerview);
        assertTrue(ScreenKit.texts(gifts).toString(), ScreenKit.texts(gifts).containsAll(java.util.List.of("充值送2件", "必选1件茶杯", "茶叶")));
        // The must-pick item's quantity cannot be raised and shows this toast.
        ScreenKit.tap(rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_add));
        assertEquals("必选不可修改数量", ShadowToast.getTextOfLatestToast());
        // The first add on 茶叶 brings the total to 2 of 2; the second would make 3, above
        // giveCount, so it is refused with the toast below.
        ScreenKit.tap(rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_add));
        ScreenKit.tap(rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_add));
        assertEquals("已超出可领取赠品数量", ShadowToast.getTextOfLatestToast());
        // Submit returns the chosen gifts as a JSON array string in extra "0".
        ScreenKit.tap(gifts.findViewById(R.id.tv_submit));
        org.json.JSONArray chosen = new org.json.JSONArray(shadowOf(gifts).getResultIntent().getStringExtra("0"));
        assertEquals(2, chosen.length());
        // Both items are returned, and 茶叶 keeps quantity 1 because the over-limit add was refused.
        assertEquals(1, chosen.getJSONObject(1).getInt("userSelectQuantity"));
    }

    @Test
    public void babiesAreEditedAndSavedForTheMember() throws Exception {
        // Stores the member:baby:message function code before the detail screen is built.
        PreferenceUtil.setString("funs", "[{\"funCode\":\"member:baby:message\"}]");
        // Uses the default DETAIL staged in setUp; the name shows once it has loaded.
        Activity detail = Robolectric.buildActivity(MemberDetailActivity.class, MemberDetailActivity.createIntent(RuntimeEnvironment.getApplication(), "M7")).setup().get();
        ScreenKit.idleUntil(() -> ScreenKit.texts(detail).contains("王五"));
        // ll_bbInfo starts the baby editor for the member.
        ScreenKit.tap(detail.findViewById(R.id.ll_bbInfo));
        Intent open = shadowOf(detail).getNextStartedActivity();
        Activity babies = Robolectric.buildActivity(BabyInfoActivity.class, ScreenKit.delivered(open)).setup().get();
        ((EditText) babies.findViewById(R.id.et_name)).setText("小宝");
        ((EditText) babies.findViewById(R.id.et_place)).setText("深圳");
        // Picking rb_woman makes 女 the gender sent below.
        ScreenKit.tap(babies.findViewById(R.id.rb_woman));
        // Submit finishes the editor with the entered baby as its result.
        ScreenKit.tap(babies.findViewById(R.id.tv_submit));
        assertTrue(babies.isFinishing());
        // Only after the result is handed back does the detail post baby/edit.
        shadowOf(detail).receiveResult(open, Activity.RESULT_OK, ScreenKit.delivered(shadowOf(babies).getResultIntent()));
        ScreenKit.idleUntil(() -> backend.bodies.containsKey("/core/app/Business/member/baby/edit"));
        String sent = backend.bodies.get("/core/app/Business/member/baby/edit");
        // The body must carry the name, place, gender and member id together.
        assertTrue(sent, sent.contains("小宝") && sent.contains("深圳") && sent.contains("女") && sent.contains("M7"));
    }
}
