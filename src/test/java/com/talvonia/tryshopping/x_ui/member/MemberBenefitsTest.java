/*
 * Robolectric tests drive member screens against a local backend that replays JSON replies from a
 * data folder and records each request body by path. Covered are buying benefit-term offers and
 * paying for them, the benefit records, a benefit card's records, prize records, and replacing an
 * old card with an SMS code. Each test registers the replies first, opens the screen with
 * ScreenKit.open, waits for texts, and then checks what was shown and what was sent. Two tests
 * open MemberQuanYiMoneyListActivity with days 12 and 0, and between them they show that the
 * button reads 续费 or 开通.
 */
package com.talvonia.tryshopping.x_ui.member;

import static com.talvonia.tryshopping.ScreenKit.idleUntil;
import static com.talvonia.tryshopping.ScreenKit.open;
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
import com.talvonia.tryshopping.entity.model.MemberItemBean;
import com.talvonia.tryshopping.entity.response.mem.MemberDetailResponse;
import com.talvonia.tryshopping.ui.member.ChongZhiGiftListActivity;
import com.talvonia.tryshopping.x_ui.pay.PayTypeListActivity;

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

/** A member's benefit term (buy and its records), prize records, and replacing an old card. */
@RunWith(RobolectricTestRunner.class)
public class MemberBenefitsTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private StandInBackend backend;
    private File data;

    @Before
    public void setUp() throws Exception {
        SignedIn.asGuide("tester");
        data = folder.newFolder("data");
        // Backend directory is the data subfolder, which every reply below is put into.
        backend = ScreenKit.backend(data);
    }

    @After
    public void tearDown() {
        if (backend != null) backend.stop();
    }

    @Test
    public void benefitTermsShowTheOffers_theChosenOneIsBoughtAndPaid_andTheRecordsOpen() throws Exception {
        // Two offers, Q1 at 99 for 30 days and Q2 at 999 for 365 days, with 12 days already held.
        StartRunner.put(data, "/retail/app/Business/Member/MemberBenefitSaleList", "{\"ResultInt\":0,\"memberBenefitDays\":12,\"memberBenefitSaleList\":["
                + "{\"id\":\"Q1\",\"money\":99,\"days\":30,\"remark\":\"月卡\"},{\"id\":\"Q2\",\"money\":999,\"days\":365,\"remark\":\"年卡\"}]}");
        // The orderId O5 here is what the pay screen must receive.
        StartRunner.put(data, "/retail/app/Business/Member/MemberBenefitBuyRecharge", "{\"ResultInt\":0,\"orderId\":\"O5\",\"orderNo\":\"QY005\",\"payAmount\":999}");
        MemberItemBean member = new MemberItemBean();
        member.memberId = "M7";
        Activity screen = open(MemberQuanYiMoneyListActivity.class, member, 12);
        // Days are shown with 天 appended, so 365 becomes 365天.
        idleUntil(() -> texts(screen).contains("365天"));
        assertEquals("M7", new JSONObject(backend.bodies.get("/retail/app/Business/Member/MemberBenefitSaleList")).getString("memberId"));
        // With 12 days held the button reads 续费; the last test, with 0 days, expects 开通 instead.
        assertTrue(texts(screen).toString(), texts(screen).containsAll(Arrays.asList("12", "99", "30天", "999", "月卡", "续费")));

        // Row 1 chooses Q2, the 年卡 offer, whose id must appear as oId in the buy request.
        ScreenKit.tapRow(screen, 1);
        assertTrue(texts(screen).toString(), texts(screen).contains("年卡"));
        screen.findViewById(R.id.tv_submit).performClick();
        // The pay screen starts only after the buy reply arrives, so waiting for it also means the
        // request body is recorded.
        idleUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
        JSONObject body = new JSONObject(backend.bodies.get("/retail/app/Business/Member/MemberBenefitBuyRecharge"));
        assertEquals("M7", body.getString("memberId"));
        assertEquals("Q2", body.getString("oId"));
        Intent pay = shadowOf(screen).getNextStartedActivity();
        assertEquals(PayTypeListActivity.class.getName(), pay.getComponent().getClassName());
        // The pay screen takes the order id from the extra keyed "3".
        assertEquals("O5", pay.getStringExtra("3"));

        StartRunner.put(data, "/core/app/Business/Member/MemberBenefitBuyOrder", "{\"ResultInt\":0,\"PageIndex\":1,\"PageCount\":1,\"DataLine\":["
                + "{\"typeName\":\"购买\",\"remark\":\"年卡\",\"changeDays\":365,\"money\":999,\"statusName\":\"已支付\"},"
                + "{\"typeName\":\"购买\",\"remark\":\"月卡\",\"changeDays\":30,\"money\":99,\"statusName\":\"已支付\"}]}");
        // The title-bar text opens the records screen, which is then built from that same intent.
        screen.findViewById(R.id.x_titlebar_right_tv).performClick();
        Intent recordsIntent = shadowOf(screen).getNextStartedActivity();
        Activity records = Robolectric.buildActivity(MemberQuanyiMXListActivity.class, recordsIntent).setup().get();
        idleUntil(() -> texts(records).contains("年卡"));
        assertEquals("M7", new JSONObject(backend.bodies.get("/core/app/Business/Member/MemberBenefitBuyOrder")).getString("memberId"));
        // The money 999 is expected as /¥999.00, with two decimals and a slash prefix.
        assertTrue(texts(records).toString(), texts(records).containsAll(Arrays.asList("有效期明细", "365天", "/¥999.00", "已支付")));
    }

    @Test
    public void aBenefitCardsRecordsAreAskedForThatCard() throws Exception {
        StartRunner.put(data, "/mem/entitlementcard/recordList", "{\"code\":\"200\",\"data\":{\"pageIndex\":1,\"pageCount\":1,\"content\":["
                + "{\"channelName\":\"门店购买\",\"createDate\":\"2026-12-01\",\"staffName\":\"小李\",\"changeDay\":30,\"realPrice\":99},"
                + "{\"channelName\":\"续费\",\"createDate\":\"2026-12-05\",\"staffName\":\"小王\",\"changeDay\":365,\"realPrice\":999}]}}");
        // The card is parsed with Gson so its accountId comes from JSON as the string 4512.
        com.talvonia.tryshopping.xsdkoperation.entity.member.quanyika.Bean_member_quanyika card =
                new com.google.gson.Gson().fromJson("{\"accountId\":\"4512\",\"cardName\":\"黄金卡\"}", com.talvonia.tryshopping.xsdkoperation.entity.member.quanyika.Bean_member_quanyika.class);
        // The tag string selects the card-record mode of the shared records screen, with the
        // card's account id as its second input.
        Activity screen = open(MemberQuanyiMXListActivity.class, "TAG_Member_quanyika_MX", card.accountId);
        idleUntil(() -> texts(screen).contains("续费"));
        // JSONObject.getInt also accepts a numeric string, so this checks the value 4512 and not
        // its JSON type.
        assertEquals(4512, new JSONObject(backend.bodies.get("/mem/entitlementcard/recordList")).getInt("cardAccountId"));
        // In this mode the title is 权益卡明细, changeDay 30 shows as 30天, and realPrice 99 shows as
        // /¥99.00.
        assertTrue(texts(screen).toString(), texts(screen).containsAll(Arrays.asList("权益卡明细", "门店购买", "小李", "30天", "/¥99.00")));
    }

    @Test
    public void prizeRecordsShowTheMembersPrizes() throws Exception {
        StartRunner.put(data, "/activity/scratchCard/cash/list", "{\"code\":\"200\",\"data\":{\"pageIndex\":1,\"pageCount\":1,\"content\":["
                + "{\"prizeName\":\"保温杯\",\"rewardAmount\":1,\"createDate\":\"2026-01-01\",\"prizeType\":2},"
                + "{\"prizeName\":\"优惠券\",\"rewardAmount\":2,\"createDate\":\"2026-01-02\",\"prizeType\":2}]}}");
        // The screen's only input is the member id, which is sent as memberId.
        Activity screen = open(PrizeRecordActivity.class, "M7");
        idleUntil(() -> texts(screen).contains("保温杯"));
        assertEquals("M7", new JSONObject(backend.bodies.get("/activity/scratchCard/cash/list")).getString("memberId"));
        // The createDate is expected after the label 中奖时间：.
        assertTrue(texts(screen).toString(), texts(screen).contains("中奖时间：2026-01-01"));
    }

    @Test
    public void replacingAnOldCardNeedsItsNumber_thenSendsCardBalanceAndCode() throws Exception {
        MemberDetailResponse member = new MemberDetailResponse();
        member.memberId = "M7";
        member.phone = "13800000007";
        Activity screen = open(ReplaceOldCardActivity.class, member);
        // With the card field empty, submitting stops at this toast.
        screen.findViewById(R.id.tv_submit).performClick();
        assertEquals("请输入卡号.", ShadowToast.getTextOfLatestToast());
        // The code request needs no card number; it goes to the member's phone from the screen's
        // input.
        screen.findViewById(R.id.tv_getCheckCode).performClick();
        idleUntil(() -> backend.bodies.containsKey("/retail/app/System/SendMsg"));
        assertEquals("13800000007", new JSONObject(backend.bodies.get("/retail/app/System/SendMsg")).getString("mobile"));

        ((EditText) screen.findViewById(R.id.et_card)).setText("OLD-1");
        ((EditText) screen.findViewById(R.id.et_card_yue)).setText("66.5");
        ((EditText) screen.findViewById(R.id.et_checkCode)).setText("1234");
        screen.findViewById(R.id.tv_submit).performClick();
        // A successful submit finishes the screen, which is what this waits for before reading the
        // body.
        idleUntil(screen::isFinishing);
        JSONObject body = new JSONObject(backend.bodies.get("/retail/app/Business/Es/ToSc"));
        assertEquals("M7", body.getString("memberId"));
        assertEquals("OLD-1", body.getString("cardNo"));
        // The balance text 66.5 is sent as a number, so getDouble is compared with a tolerance.
        assertEquals(66.5, body.getDouble("amount"), 0.001);
        assertEquals("1234", body.getString("msgCode"));
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }

    @Test
    public void aTermWithAGiftAndCouponsSendsTheGift_andAGiftChosenOnItsScreenReplacesIt() throws Exception {
        // Only Q1 has gift and coupon flags, and giveCount 1 sets the gift quantity sent.
        StartRunner.put(data, "/retail/app/Business/Member/MemberBenefitSaleList", "{\"ResultInt\":0,\"memberBenefitDays\":0,\"memberBenefitSaleList\":["
                + "{\"id\":\"Q1\",\"money\":99,\"days\":30,\"remark\":\"月卡\",\"isGive\":1,\"giftCount\":1,\"giveCount\":1,\"giveItemMsg\":\"赠1件礼品\",\"isCoupon\":1},"
                + "{\"id\":\"Q2\",\"money\":999,\"days\":365,\"remark\":\"年卡\"}]}");
        StartRunner.put(data, "/retail/app/Business/Member/MemberBenefitBuyGiftItem", "{\"ResultInt\":0,\"DataLine\":["
                + "{\"itemId\":\"I1\",\"specId\":\"S1\",\"itemName\":\"保温杯\",\"invQty\":5}]}");
        // Coupon quantities 1 and 2 add to 3, which gives 赠1件礼品和3张优惠券, and the 2 shows as ×2.
        StartRunner.put(data, "/mem/benefit/day/coupon", "{\"code\":\"200\",\"data\":{\"content\":[{\"couponName\":\"满100减10\",\"qty\":1},{\"couponName\":\"满200减30\",\"qty\":2}]}}");
        StartRunner.put(data, "/retail/app/Business/Member/MemberBenefitBuyRecharge", "{\"ResultInt\":0,\"orderId\":\"O6\",\"orderNo\":\"QY006\",\"payAmount\":99}");
        MemberItemBean member = new MemberItemBean();
        member.memberId = "M7";
        // Zero days held, so the button is expected to read 开通.
        Activity screen = open(MemberQuanYiMoneyListActivity.class, member, 0);
        // Waits for both the coupon text and the gift section, which come from separate requests.
        idleUntil(() -> texts(screen).containsAll(Arrays.asList("满200减30", "重领赠品")));
        ScreenKit.layOut(screen);
        // No row was tapped, yet gifts were asked for Q1, so the first offer is chosen on load.
        assertEquals("Q1", new JSONObject(backend.bodies.get("/retail/app/Business/Member/MemberBenefitBuyGiftItem")).getString("oId"));
        assertTrue(texts(screen).toString(), texts(screen).containsAll(Arrays.asList("开通", "月卡", "赠1件礼品和3张优惠券", "保温杯", "重领赠品", "×2")));
        screen.findViewById(R.id.tv_submit).performClick();
        idleUntil(() -> backend.bodies.containsKey("/retail/app/Business/Member/MemberBenefitBuyRecharge"));
        // The default gift is the one item from the gift reply, S1, at the quantity 1 from
        // giveCount.
        JSONObject gift = new JSONObject(backend.bodies.get("/retail/app/Business/Member/MemberBenefitBuyRecharge")).getJSONArray("giveItem").getJSONObject(0);
        assertEquals("S1", gift.getString("specId"));
        assertEquals(1, gift.getInt("quantity"));

        screen.findViewById(R.id.layout_gift).performClick();
        Intent gifts = shadowOf(screen).getNextStartedActivity();
        assertEquals(ChongZhiGiftListActivity.class.getName(), gifts.getComponent().getClassName());
        // The gift screen returns its choice in extra "0" as a JSON array of items with
        // userSelectQuantity.
        shadowOf(screen).receiveResult(gifts, Activity.RESULT_OK, new Intent().putExtra("0",
                "[{\"itemId\":\"I3\",\"specId\":\"S3\",\"itemName\":\"雨伞\",\"userSelectQuantity\":1}]"));
        // Removing the first recorded body lets the wait below detect the second buy request and
        // not the earlier one.
        backend.bodies.remove("/retail/app/Business/Member/MemberBenefitBuyRecharge");
        screen.findViewById(R.id.tv_submit).performClick();
        idleUntil(() -> backend.bodies.containsKey("/retail/app/Business/Member/MemberBenefitBuyRecharge"));
        org.json.JSONArray chosen = new JSONObject(backend.bodies.get("/retail/app/Business/Member/MemberBenefitBuyRecharge")).getJSONArray("giveItem");
        // One entry, S3, shows the chosen gift replaced the default S1 rather than being added to
        // it.
        assertEquals(1, chosen.length());
        assertEquals("S3", chosen.getJSONObject(0).getString("specId"));
    }
}
