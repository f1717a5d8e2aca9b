package com.talvonia.tryshopping.x_ui.member.cardbag;

import static com.talvonia.tryshopping.ScreenKit.dialogTexts;
import static com.talvonia.tryshopping.ScreenKit.idleUntil;
import static com.talvonia.tryshopping.ScreenKit.open;
import static com.talvonia.tryshopping.ScreenKit.tapRow;
import static com.talvonia.tryshopping.ScreenKit.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.ScreenKit;
import com.talvonia.tryshopping.SignedIn;
import com.talvonia.tryshopping.StartRunner;
import com.talvonia.tryshopping.ui.common.FilterActivity;
import com.talvonia.tryshopping.util.PreferenceUtil;
import com.talvonia.tryshopping.xsdkoperation.entity.member.card_bag.Bean_DataJson_member_cardbag;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import standin.StandInBackend;

/**
 * The card bag's screens behind its list: a card's detail, its transactions (filter, refund), a coupon's detail,
 * expired cards, freezing, merging and adding cards, binding a card, and choosing a card to pay with.
 */
@RunWith(RobolectricTestRunner.class)
public class CardbagScreensTest {
    private static final String BAG = "/retail/app/Business/member/card_bag";
    private static final String MX = "/core/app/Business/member/entitycard/sDetail";
    /**
     * The rows come in order F1 then F2, so on every list screen fed by this reply row 0 is F1 and
     * row 1 is F2. For example, tapRow 1 on the freeze screen sends F2.
     */
    private static final String CARDS = "{\"ResultInt\":0,\"PageIndex\":1,\"PageCount\":1,\"TotalCount\":2,\"DataLine\":["
            + "{\"fId\":\"F1\",\"cardName\":\"金卡储值\",\"cardType\":\"实体卡\",\"denomination\":\"500\",\"balance\":\"120\",\"validityDate\":\"2027-01-01\"},"
            + "{\"fId\":\"F2\",\"cardName\":\"银卡储值\",\"cardType\":\"实体卡\",\"denomination\":\"300\",\"balance\":\"80\",\"validityDate\":\"2027-02-01\"}]}";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private StandInBackend backend;
    private File data;

    @Before
    public void setUp() throws Exception {
        SignedIn.asGuide("tester");
        data = folder.newFolder("data");
        backend = ScreenKit.backend(data);
        StartRunner.put(data, BAG, CARDS);
    }

    @After
    public void tearDown() {
        if (backend != null) backend.stop();
    }

    /**
     * Builds the card the detail screens receive directly as an extra, instead of loading it. Its
     * mid, MID1, is what the store list request sends as id. The detail test expects the
     * partial-store label to show alongside its isAllComp of 2.
     */
    private static Bean_DataJson_member_cardbag card() {
        Bean_DataJson_member_cardbag card = new Bean_DataJson_member_cardbag();
        card.fId = "F1";
        card.mid = "MID1";
        card.cardName = "金卡储值";
        card.cardNo = "8001";
        card.validityDate = "2027-01-01";
        card.denomination = "500";
        card.balance = "120";
        card.isAllComp = 2;
        return card;
    }

    @Test
    public void cardDetailShowsTheCard_itsStoresOnTheFirstTap_andOpensItsTransactions() throws Exception {
        // The two store names come back joined into one dialog text with a full-width comma.
        StartRunner.put(data, "/mem/entitycard/company/list", "{\"code\":\"200\",\"data\":[{\"companyName\":\"一号店\"},{\"companyName\":\"二号店\"}]}");
        Activity screen = open(MemberCardbagKaDetailActivity.class, "M7", card());
        // Money is shown with a ¥ prefix, the card number with "No." and the validity date with
        // its label. The texts come straight from the card() bean.
        assertTrue(texts(screen).toString(), texts(screen).containsAll(java.util.Arrays.asList("金卡储值", "No.8001", "有效期 2027-01-01", "¥500", "¥120", "部分门店")));

        // The stores are fetched only on this tap, and the request carries the card's mid rather
        // than its fId.
        screen.findViewById(R.id.layout_company).performClick();
        idleUntil(() -> dialogTexts().contains("一号店，二号店"));
        assertEquals("MID1", new JSONObject(backend.bodies.get("/mem/entitycard/company/list")).getString("id"));
        assertTrue(dialogTexts().toString(), dialogTexts().contains("一号店，二号店"));

        // The transactions screen gets the card's fId as "0" and the member id as "1", the same
        // order this test later uses to open it.
        screen.findViewById(R.id.layout_jiaoyi).performClick();
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(MemberCardbagMXActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("F1", started.getStringExtra("0"));
        assertEquals("M7", started.getStringExtra("1"));
    }

    @Test
    public void transactionsListTheCardsRows_reloadWithTheChosenFilter_andARefundNeedsItsReason() throws Exception {
        // Grants the recharge refund function; with it, the recharge row is expected to offer the
        // refund label.
        PreferenceUtil.setString("funs", "[{\"funCode\":\"member:entity:card:recharge:refund\"}]");
        // The recharge row is stamped with the current time in the reply's own format, while the
        // consume row keeps a fixed past date. The refund is exercised only on the first, current
        // row.
        String today = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        StartRunner.put(data, MX, "{\"ResultInt\":0,\"PageIndex\":1,\"PageCount\":1,\"TotalCount\":2,\"DataLine\":["
                + "{\"docType\":\"recharge\",\"orderId\":\"O1\",\"dCardOrderNo\":\"CZ001\",\"rechargeMoney\":100,\"createDate\":\"" + today + "\"},"
                + "{\"docType\":\"consume\",\"dCardOrderNo\":\"XF002\",\"rechargeMoney\":30,\"createDate\":\"2020-01-01 10:00:00\"}]}");
        StartRunner.put(data, "/retail/app/Business/Member/getDcardAction", "{\"ResultInt\":0,\"data\":[]}");
        Activity screen = open(MemberCardbagMXActivity.class, "F1", "M7");
        idleUntil(() -> texts(screen).contains("CZ001"));
        assertEquals("F1", new JSONObject(backend.bodies.get(MX)).getString("fId"));
        // The "2" is the reply's TotalCount, and the recharge row shows its type and amount labels
        // with ¥100.
        assertTrue(texts(screen).toString(), texts(screen).containsAll(java.util.Arrays.asList("2", "CZ001", "充值", "充值金额", "¥100", "退款")));

        screen.findViewById(R.id.common_filter).performClick();
        Intent filter = shadowOf(screen).getNextStartedActivity();
        assertEquals(FilterActivity.class.getName(), filter.getComponent().getClassName());
        // Removes the first body so the wait at 411 passes only on the reload caused by the
        // filter.
        backend.bodies.remove(MX);
        // The filter returns its choice as a JSON array string under "item". The reload posts it
        // back as searchBeans, keeping the typeCode and the chosen itemValue.
        shadowOf(screen).receiveResult(filter, Activity.RESULT_OK, new Intent().putExtra("item",
                "[{\"typeCode\":\"docType\",\"typeName\":\"类型\",\"current\":{\"itemName\":\"充值\",\"itemValue\":\"recharge\"}}]"));
        idleUntil(() -> backend.bodies.containsKey(MX));
        JSONObject search = new JSONObject(backend.bodies.get(MX)).getJSONArray("searchBeans").getJSONObject(0);
        assertEquals("docType", search.getString("typeCode"));
        assertEquals("recharge", search.getJSONObject("current").getString("itemValue"));

        // The reload gets the same seeded reply, so the test waits for the refund label again
        // before tapping row 0.
        idleUntil(() -> texts(screen).contains("退款"));
        ScreenKit.tapRow(screen, 0);
        screen.findViewById(R.id.tv_refund).performClick();
        idleUntil(() -> dialogTexts().contains("是否确认退款？"));
        // Pressing refund first asks getDcardAction for the tapped row's orderId, O1, and only
        // then shows the confirm dialog.
        assertEquals("O1", new JSONObject(backend.bodies.get("/retail/app/Business/Member/getDcardAction")).getString("cardOrderId"));
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        // Submitting with an empty reason only toasts. The refund post carries both the typed
        // reason and the row's order id.
        dialog.findViewById(R.id.tv_submit).performClick();
        assertEquals("请输入退款原因.", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.et_reason)).setText("顾客要求");
        dialog.findViewById(R.id.tv_submit).performClick();
        idleUntil(() -> backend.bodies.containsKey("/retail/app/Business/Member/CardTop/refund"));
        JSONObject refund = new JSONObject(backend.bodies.get("/retail/app/Business/Member/CardTop/refund"));
        assertEquals("顾客要求", refund.getString("reason"));
        assertEquals("O1", refund.getString("cardOrderId"));
    }

    @Test
    public void couponDetailAndExpiredCardsShowWhatTheyGot() throws Exception {
        // The coupon detail takes the same bean shape; only the name differs, and number and
        // denomination are shown as on a card.
        Bean_DataJson_member_cardbag coupon = card();
        coupon.cardName = "满100减10";
        Activity detail = open(MemberCardbagQuanDetailActivity.class, "M7", coupon);
        assertTrue(texts(detail).toString(), texts(detail).containsAll(java.util.Arrays.asList("满100减10", "No.8001", "¥500")));

        // The expired list, opened with "1", posts status 0 and type "1", where the active list in
        // MemberCardbagListActivityTest posts status 1.
        Activity expired = open(MemberCardbagListGuoQiActivity.class, "M7", "1");
        idleUntil(() -> texts(expired).contains("银卡储值"));
        JSONObject body = new JSONObject(backend.bodies.get(BAG));
        assertEquals(0, body.getInt("status"));
        assertEquals("1", body.getString("type"));
        // The same two-card reply is served whatever the status, so both cards appear under the
        // expired heading.
        assertTrue(texts(expired).toString(), texts(expired).containsAll(java.util.Arrays.asList("失效卡", "金卡储值", "银卡储值")));
    }

    @Test
    public void freezingNeedsACard_thenSendsTheChosenOnesAfterTheWarning() throws Exception {
        // The extra after the member id picks the mode; here the freeze label is used.
        Activity screen = open(MemberCardbagHebingActivity.class, "M7", "冻结");
        idleUntil(() -> texts(screen).contains("银卡储值"));
        // Submitting with no row chosen only toasts the freeze prompt.
        screen.findViewById(R.id.tv_submit).performClick();
        assertEquals("请选择要冻结的实体卡!", ShadowToast.getTextOfLatestToast());

        // Row 1 is F2. Submitting shows a warning dialog, and the freeze is posted only after its
        // positive button.
        tapRow(screen, 1);
        screen.findViewById(R.id.tv_submit).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(screen::isFinishing);
        JSONObject body = new JSONObject(backend.bodies.get("/mem/card/freeze"));
        assertEquals("M7", body.getString("memberId"));
        // The freeze body lists the chosen ids under mentityCardsIds and sets freeze to true.
        assertEquals("F2", body.getJSONArray("mentityCardsIds").getString(0));
        assertTrue(body.getBoolean("freeze"));
    }

    @Test
    public void mergingChoosesTheSources_thenTheTargetAndSendsBoth() throws Exception {
        // Merging is two passes over the same activity. The first pass picks sources, here row 0,
        // which is F1.
        Activity sources = open(MemberCardbagHebingActivity.class, "M7", "合并卡");
        idleUntil(() -> texts(sources).contains("银卡储值"));
        tapRow(sources, 0);
        sources.findViewById(R.id.tv_submit).performClick();
        Intent next = shadowOf(sources).getNextStartedActivity();
        // The next pass is the same activity in the "合并卡2" mode, with the source ids as a JSON
        // array string under "2".
        assertEquals("合并卡2", next.getStringExtra("1"));
        assertEquals("[\"F1\"]", next.getStringExtra("2"));

        StartRunner.put(data, "/mem/member/card_bag/merge", "{\"code\":\"200\",\"data\":{\"transCode\":\"T1\",\"cardId\":\"F2\"}}");
        // The target screen is built from the recorded intent, so it gets exactly the extras the
        // first pass set. The merge reply is put beforehand so the post gets its transCode and
        // cardId.
        Activity target = org.robolectric.Robolectric.buildActivity(MemberCardbagHebingActivity.class, next).setup().get();
        idleUntil(() -> texts(target).contains("银卡储值"));
        // Row 0 is the source F1, so choosing it as the target only toasts.
        tapRow(target, 0);
        assertEquals("不可以选择要合并的实体卡!", ShadowToast.getTextOfLatestToast());
        // With no target chosen, submit only toasts.
        target.findViewById(R.id.tv_submit).performClick();
        assertEquals("请选择合并到的实体卡!", ShadowToast.getTextOfLatestToast());
        tapRow(target, 1);
        target.findViewById(R.id.tv_submit).performClick();
        idleUntil(() -> backend.bodies.containsKey("/mem/member/card_bag/merge"));
        JSONObject body = new JSONObject(backend.bodies.get("/mem/member/card_bag/merge"));
        assertEquals("F2", body.getString("toCardId"));
        assertEquals("F1", body.getJSONArray("fromCardIds").getString(0));
        // After the merge the screen starts the card bag list. The test peeks until an intent is
        // recorded, then takes it.
        idleUntil(() -> shadowOf(target).peekNextStartedActivity() != null);
        assertEquals(MemberCardbagListActivity.class.getName(), shadowOf(target).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void mergingSendsSourcesChosenOnPagesNotYetLoaded() throws Exception {
        StartRunner.put(data, "/mem/member/card_bag/merge", "{\"code\":\"200\",\"data\":{\"transCode\":\"T1\",\"cardId\":\"F2\"}}");
        // The ids passed in include F9, which is not among the loaded rows, and the merge still
        // posts both in the order given. Source ids therefore come from the extra, not from the
        // rows on screen.
        Activity target = open(MemberCardbagHebingActivity.class, "M7", "合并卡2", "[\"F1\",\"F9\"]");
        idleUntil(() -> texts(target).contains("银卡储值"));
        tapRow(target, 1);
        target.findViewById(R.id.tv_submit).performClick();
        idleUntil(() -> backend.bodies.containsKey("/mem/member/card_bag/merge"));
        assertEquals("[\"F1\",\"F9\"]", new JSONObject(backend.bodies.get("/mem/member/card_bag/merge")).getJSONArray("fromCardIds").toString());
    }

    @Test
    public void addingCardsListsTheManualOnes_andOpensTheChosen() throws Exception {
        // The manual card list uses a different reply shape from card_bag: code, data and content,
        // with a lowercase fid.
        StartRunner.put(data, "/mem/entitycard/manual/list", "{\"code\":\"200\",\"data\":{\"pageIndex\":1,\"pageCount\":1,\"content\":["
                + "{\"fid\":\"E1\",\"cardName\":\"新春卡\"},{\"fid\":\"E2\",\"cardName\":\"周年卡\"}]}}");
        Activity screen = open(MemberCardbagHebingActivity.class, "M7", "添加卡");
        idleUntil(() -> texts(screen).contains("周年卡"));
        // Row 1 is E2. The open post sends only the chosen fids, then finishes with a success
        // toast.
        tapRow(screen, 1);
        screen.findViewById(R.id.tv_submit).performClick();
        idleUntil(screen::isFinishing);
        JSONObject body = new JSONObject(backend.bodies.get("/mem/entitycard/manual/open"));
        assertEquals("M7", body.getString("memberId"));
        assertEquals("[\"E2\"]", body.getJSONArray("fids").toString());
        assertEquals("添加实体卡成功！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bindingACardNeedsItsNumber_thenSendsNumberAndPassword() throws Exception {
        Activity screen = open(BindCardForCardbagActivity.class, "M7");
        // Submitting with an empty card number only toasts. Once number and password are typed,
        // the bind is posted and the screen finishes; only memberId and cardNo are checked.
        screen.findViewById(R.id.tv_submit).performClick();
        assertEquals("请输入实体卡券号.", ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.et_cardNO)).setText("C-889");
        ((EditText) screen.findViewById(R.id.et_cardPW)).setText("6666");
        screen.findViewById(R.id.tv_submit).performClick();
        idleUntil(screen::isFinishing);
        JSONObject body = new JSONObject(backend.bodies.get("/core/app/Business/member/card_bag_bind"));
        assertEquals("M7", body.getString("memberId"));
        assertEquals("C-889", body.getString("cardNo"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void choosingACardToPayWithReturnsIt() throws Exception {
        // The "shitika" mode loads card_bag with type "1", the same type the card list's first tab
        // uses.
        Activity screen = open(MemberSelectCardbagActivity.class, "M7", "shitika");
        idleUntil(() -> texts(screen).contains("银卡储值"));
        assertEquals("1", new JSONObject(backend.bodies.get(BAG)).getString("type"));
        // Row 1 is F2. Submit sets RESULT_OK with the chosen bean under "0" right away, without
        // any post, so no wait is needed.
        tapRow(screen, 1);
        screen.findViewById(R.id.tv_submit).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        Bean_DataJson_member_cardbag chosen = (Bean_DataJson_member_cardbag) shadowOf(screen).getResultIntent().getSerializableExtra("0");
        assertEquals("F2", chosen.fId);
        assertFalse(texts(screen).isEmpty());
    }
}
