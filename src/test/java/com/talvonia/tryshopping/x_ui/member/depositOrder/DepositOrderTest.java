/*
 * Covers the member deposit-order screens under Robolectric, with per-path replies filed in a
 * temporary folder. setUp signs in a guide, starts the backend, fills the member passed to the
 * list, and files replies for the order page and the deposit type list. The tests file the detail
 * and add replies themselves, just before those screens need them. One test goes from the list to
 * the detail and on to the refund menu. The other goes from the list to the add screen, where
 * submit is refused until a type and then an amount are given, and then checks the add body and
 * the payment hand-off. Each follow-on screen is built from the intent the previous screen
 * started.
 */
package com.talvonia.tryshopping.x_ui.member.depositOrder;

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
import com.talvonia.tryshopping.entity.response.mem.MemberDetailResponse;
import com.talvonia.tryshopping.x_ui.pay.PayTypeListActivity;
import com.talvonia.tryshopping.xsdkoperation.entity.member.depositOrder.Bean_depositType;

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

/** A member's deposit orders: the list, an order's detail and its refund, and a new deposit with its type. */
@RunWith(RobolectricTestRunner.class)
public class DepositOrderTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private StandInBackend backend;
    private File data;
    /**
     * One member object serves both tests. setUp fills its id, name and phone, and the add screen
     * must show the name and phone together as name（phone）.
     */
    private final MemberDetailResponse member = new MemberDetailResponse();

    @Before
    public void setUp() throws Exception {
        SignedIn.asGuide("tester");
        data = folder.newFolder("data");
        backend = ScreenKit.backend(data);
        member.memberId = "M7";
        member.userName = "王五";
        member.phone = "13800000007";
        // Two orders. The first has deposit 200 and available 150, and the list must show both
        // numbers as row texts.
        StartRunner.put(data, "/retail/retail/deposit/order/page", "{\"code\":\"200\",\"data\":{\"pageIndex\":1,\"pageCount\":1,\"content\":["
                + "{\"id\":\"D1\",\"retailDepositOrderNo\":\"DJ001\",\"memberName\":\"王五\",\"orderDocTypeName\":\"定制订金\",\"depositMoney\":200,\"availableMoney\":150},"
                + "{\"id\":\"D2\",\"retailDepositOrderNo\":\"DJ002\",\"memberName\":\"王五\",\"orderDocTypeName\":\"预订订金\",\"depositMoney\":100,\"availableMoney\":100}]}}");
        StartRunner.put(data, "/retail/retail/deposit/order/orderDocType/list", "{\"code\":\"200\",\"data\":["
                + "{\"orderDocTypeId\":\"T1\",\"orderDocTypeName\":\"定制订金\",\"defaultValue\":false},{\"orderDocTypeId\":\"T2\",\"orderDocTypeName\":\"预订订金\",\"defaultValue\":false}]}");
    }

    @After
    public void tearDown() {
        if (backend != null) backend.stop();
    }

    @Test
    public void listShowsTheMembersOrders_andATapOpensTheDetailWithItsRefund() throws Exception {
        // The list opens with the member under the given key, and its page request must carry
        // memberId M7.
        Activity list = open(DepositOrderListActivity.class, "TAG_Member_Detail", member);
        idleUntil(() -> texts(list).contains("DJ001"));
        assertEquals("M7", new JSONObject(backend.bodies.get("/retail/retail/deposit/order/page")).getString("memberId"));
        assertTrue(texts(list).toString(), texts(list).containsAll(Arrays.asList("DJ001", "定制订金", "200", "150")));
        // The first row's id, D1, reaches the detail screen as extra "0", and the detail request
        // later sends it as id.
        tapRow(list, 0);
        Intent detailIntent = shadowOf(list).getNextStartedActivity();
        assertEquals("D1", detailIntent.getStringExtra("0"));

        // Filed before the detail screen is built, because the screen asks for it as soon as it
        // starts, as the wait that follows relies on.
        StartRunner.put(data, "/retail/retail/deposit/order/detail", "{\"code\":\"200\",\"data\":{\"retailDepositOrder\":"
                + "{\"id\":\"D1\",\"memberId\":\"M7\",\"retailDepositOrderNo\":\"DJ001\",\"orderStatus\":\"PROCESSING\",\"orderStatusName\":\"进行中\","
                + "\"depositMoney\":200,\"availableMoney\":150,\"orderDocTypeName\":\"定制订金\",\"memberName\":\"王五\"}}}");
        Activity detail = Robolectric.buildActivity(DepositOrderDetailActivity.class, detailIntent).setup().get();
        idleUntil(() -> texts(detail).contains("DJ001"));
        assertEquals("D1", new JSONObject(backend.bodies.get("/retail/retail/deposit/order/detail")).getString("id"));
        // The detail shows the available money 150 formatted as "￥ 150.0", not the deposit of 200.
        assertTrue(texts(detail).toString(), texts(detail).containsAll(Arrays.asList("进行中", "￥ 150.0", "定制订金")));
        // The title-bar icon opens a menu, and its refund entry starts AddDepositOrderActivity
        // with the mode "refundDeposit" in extra "0".
        detail.findViewById(R.id.x_titlebar_right_iv).performClick();
        tapMenu("退回订金");
        Intent refund = shadowOf(detail).getNextStartedActivity();
        assertEquals(AddDepositOrderActivity.class.getName(), refund.getComponent().getClassName());
        assertEquals("refundDeposit", refund.getStringExtra("0"));
    }

    @Test
    public void aNewDepositNeedsItsType_thenIsSentAndGoesToPayment() throws Exception {
        Activity list = open(DepositOrderListActivity.class, "TAG_Member_Detail", member);
        // The second title-bar icon starts the add screen, which is built from that intent so the
        // member comes along.
        list.findViewById(R.id.x_titlebar_right_iv_a).performClick();
        Intent addIntent = shadowOf(list).getNextStartedActivity();
        Activity add = Robolectric.buildActivity(AddDepositOrderActivity.class, addIntent).setup().get();
        // The add screen fetches its types on start. Waiting for that request lets its start-up
        // load finish before submit is tried.
        idleUntil(() -> backend.bodies.containsKey("/retail/retail/deposit/order/orderDocType/list"));
        assertTrue(texts(add).toString(), texts(add).contains("王五（13800000007）"));
        // The first submit is refused for a missing type.
        add.findViewById(R.id.tv_submit).performClick();
        assertEquals("请选择订金类型.", ShadowToast.getTextOfLatestToast());

        add.findViewById(R.id.layout_type).performClick();
        Intent typesIntent = shadowOf(add).getNextStartedActivity();
        Activity types = Robolectric.buildActivity(DepositTypeListActivity.class, typesIntent).setup().get();
        idleUntil(() -> texts(types).contains("预订订金"));
        // Picks the second row, T2. The result intent carries the Bean_depositType under "0" and
        // is handed back to the add screen unchanged.
        tapRow(types, 1);
        assertEquals("T2", ((Bean_depositType) shadowOf(types).getResultIntent().getSerializableExtra("0")).orderDocTypeId);
        shadowOf(add).receiveResult(typesIntent, Activity.RESULT_OK, shadowOf(types).getResultIntent());

        add.findViewById(R.id.tv_submit).performClick();
        // With a type but no amount, submit is refused again. The add reply is filed only after
        // this refusal.
        assertEquals("订金金额不能为空.", ShadowToast.getTextOfLatestToast());
        StartRunner.put(data, "/retail/retail/deposit/order/add", "{\"code\":\"200\",\"data\":{\"orderId\":\"O9\",\"orderType\":\"deposit\"}}");
        ((EditText) add.findViewById(R.id.tv_money)).setText("300");
        ((EditText) add.findViewById(R.id.et_remark)).setText("定做西装");
        // The amount 300 goes out as depositMoney 300.0 and the remark as remark, along with type
        // T2 and member M7.
        add.findViewById(R.id.tv_submit).performClick();
        idleUntil(() -> shadowOf(add).peekNextStartedActivity() != null);
        JSONObject body = new JSONObject(backend.bodies.get("/retail/retail/deposit/order/add"));
        assertEquals("T2", body.getString("orderDocTypeId"));
        assertEquals("M7", body.getString("memberId"));
        assertEquals(300.0, body.getDouble("depositMoney"), 0.001);
        assertEquals("定做西装", body.getString("remark"));
        Intent pay = shadowOf(add).getNextStartedActivity();
        assertEquals(PayTypeListActivity.class.getName(), pay.getComponent().getClassName());
        // The add reply's orderId, O9, is passed to payment as extra "1".
        assertEquals("O9", pay.getStringExtra("1"));
    }
}
