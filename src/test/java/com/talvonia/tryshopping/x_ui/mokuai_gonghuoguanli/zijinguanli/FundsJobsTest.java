/*
 * Drives the funds screens under Robolectric against a stub backend that serves canned JSON
 * written to a temporary folder and records each request body by path. Each test builds a screen,
 * taps through it, builds the next screen from the intent the previous one started, and feeds
 * activity results back by hand. It then asserts on both the texts on screen and what was sent.
 * findText and find walk the view tree to reach rows that have no fixed position, and tapMenu
 * opens the title-bar popup menu to reach the actions kept there. Stubs may be put mid-test,
 * before the request that needs them.
 */
package com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.zijinguanli;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.ScreenKit;
import com.talvonia.tryshopping.SignedIn;
import com.talvonia.tryshopping.StartRunner;
import com.talvonia.tryshopping.util.PreferenceUtil;
import com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.dinghuo.DingHuoOrderDetailActivity;
import com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.zijinguanli.withdraw.AddBankCardActivity;
import com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.zijinguanli.withdraw.WithdrawActivity;
import com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.zijinguanli.withdraw.WithdrawBankCardListActivity;
import com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.zijinguanli.withdraw.WithdrawSuccessActivity;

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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import standin.StandInBackend;

/** The funds screens: the rights overview, coupons, the balances, withdrawals with their bank cards, top-ups, payment slips and bills. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h3000dp")
public class FundsJobsTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * Stub server over the temporary folder; bodies maps each endpoint path to the body it last
     * received.
     */
    private StandInBackend backend;

    @Before
    public void setUp() throws Exception {
        SignedIn.asGuide("tester");
        // Created over the same folder that put writes to, so later stubs are served without
        // restarting it.
        backend = ScreenKit.backend(folder.getRoot());
    }

    @After
    public void tearDown() {
        // Stopped after each test so the next setUp can start a fresh one.
        backend.stop();
    }

    private void put(String path, String json) throws Exception {
        StartRunner.put(folder.getRoot(), path, json);
    }

    @Test
    public void showsTheRightsAndTheCouponsWithTheirTitles() throws Exception {
        // Counts arrive as strings; the unused count of 2 is what the rights screen is expected to
        // show.
        put("/b2b/count/couponList", "{\"code\":\"200\",\"data\":{\"unUseCount\":\"2\",\"usedCount\":\"1\",\"invalidCount\":\"0\"}}");
        Activity rights = Robolectric.buildActivity(QuanYiGuanLiActivity.class, new Intent()).setup().get();
        ScreenKit.shown(rights, "( 2张可用 )");
        // layout1 opens the funds list, layout3 the monthly bills and layout2 the coupons; only
        // the coupons intent is built into a screen.
        rights.findViewById(R.id.layout1).performClick();
        assertEquals(ZiJinGuanLiListActivity.class.getName(), shadowOf(rights).getNextStartedActivity().getComponent().getClassName());
        rights.findViewById(R.id.layout3).performClick();
        assertEquals(com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.zijinguanli.monthlyBill.MonthlyBillListActivity.class.getName(),
                shadowOf(rights).getNextStartedActivity().getComponent().getClassName());
        rights.findViewById(R.id.layout2).performClick();
        Intent coupons = shadowOf(rights).getNextStartedActivity();
        assertEquals(DingHuoCouponActivity.class.getName(), coupons.getComponent().getClassName());

        // Two coupons: one whole-store coupon with a fixed price off, and one goods coupon with
        // discount 9.
        put("/b2b/app/couponList", "{\"code\":\"200\",\"data\":{\"ifOpen\":false,\"coupons\":{\"pageIndex\":1,\"pageCount\":1,\"content\":["
                + "{\"title\":\"满100减10\",\"couponType\":0,\"price\":10,\"useScene\":0,\"useLimitString\":\"消费金额满100可用\",\"activeDate\":\"2024-12-31\"},"
                + "{\"title\":\"饮料九折\",\"couponType\":1,\"discount\":9,\"useScene\":1,\"useLimitString\":\"无门槛\",\"activeDate\":\"2024-11-30\"}]}}}");
        Activity list = Robolectric.buildActivity(DingHuoCouponActivity.class, coupons).setup().get();
        // Each title is expected with a prefix that depends on useScene (0 and 1 give different
        // prefixes), and discount 9 is expected to show as 9折.
        List<String> texts = ScreenKit.shown(list, "商品券饮料九折");
        assertTrue(texts.toString(), texts.contains("全场券满100减10"));
        assertTrue(texts.toString(), texts.contains("商品券饮料九折"));
        assertTrue(texts.toString(), texts.contains("9折"));
        // The unused tab count matches the count stub put at the start of the test, which the
        // backend still serves.
        assertTrue(texts.toString(), texts.contains("未使用(2)"));
        // Using the first coupon opens the goods list in new-order mode, told apart by its tag
        // extra.
        ScreenKit.list(list).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_use).performClick();
        Intent use = shadowOf(list).getNextStartedActivity();
        assertEquals(com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.goodlist.GoodsLists_DingHuoTuiHuoActivity.class.getName(), use.getComponent().getClassName());
        assertEquals("TAG_Add_New_DingHuo_Order", use.getStringExtra("0"));
    }

    @Test
    public void withdrawsToAChosenCardAtTheAccountsRate() throws Exception {
        put("/b2b/Withdraw/bankCardList", "{\"code\":\"200\",\"data\":{\"content\":[{\"id\":\"b1\",\"withdrawBankCardId\":\"6222000011112222\",\"withdrawBankName\":\"工商银行\"},"
                + "{\"id\":\"b2\",\"withdrawBankCardId\":\"6228000033334444\",\"withdrawBankName\":\"农业银行\"}]}}");
        // Extras are account id A1, 800.0 and a service rate of 0.6 percent; the dialog checks
        // below use the rate.
        Activity withdraw = Robolectric.buildActivity(WithdrawActivity.class, new Intent().putExtra("0", "A1").putExtra("1", 800.0).putExtra("2", 0.6)).setup().get();
        ((EditText) withdraw.findViewById(R.id.et_money)).setText("500");
        // With an amount but no card the submit stops at the choose-a-card toast and sends
        // nothing.
        withdraw.findViewById(R.id.tv_submit).performClick();
        assertEquals("请选择银行卡", ShadowToast.getTextOfLatestToast());
        withdraw.findViewById(R.id.tv_bankCard).performClick();
        Intent pick = shadowOf(withdraw).getNextStartedActivity();
        Activity cards = Robolectric.buildActivity(WithdrawBankCardListActivity.class, pick).setup().get();
        List<String> texts = ScreenKit.shown(cards, "农业银行");
        // Card numbers are expected masked down to their last four digits.
        assertTrue(texts.toString(), texts.contains("****  ****  ****  4444"));
        androidx.recyclerview.widget.RecyclerView rows = cards.findViewById(R.id.recyclerview);
        // Position 1 is the second card, so its full number is expected in the save request.
        rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_select).performClick();
        cards.findViewById(R.id.tv_submit).performClick();
        // The card list's result goes back to the withdraw screen by hand, which then shows the
        // bank name with the last four digits.
        shadowOf(withdraw).receiveResult(pick, shadowOf(cards).getResultCode(), shadowOf(cards).getResultIntent());
        assertTrue(ScreenKit.texts(withdraw).contains("农业银行（4444）"));
        withdraw.findViewById(R.id.tv_submit).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Fee worked from the rate extra: 500 × 0.6% = 3.00, so the amount received is 500 − 3 =
        // 497.00.
        assertEquals("0.6%", ((TextView) dialog.findViewById(R.id.tv_withdraw)).getText().toString());
        assertEquals("3.00", ((TextView) dialog.findViewById(R.id.tv_serviceMoney)).getText().toString());
        assertEquals("497.00", ((TextView) dialog.findViewById(R.id.tv_realMoney)).getText().toString());
        // Only this button in the dialog sends the save request; the earlier submit just opened
        // the dialog.
        dialog.findViewById(R.id.tv_submit).performClick();
        ScreenKit.idleUntil(() -> shadowOf(withdraw).peekNextStartedActivity() != null);
        JSONObject sent = new JSONObject(backend.bodies.get("/b2b/Withdraw/save"));
        assertEquals("A1", sent.getString("accountId"));
        assertEquals(500, sent.getDouble("withdrawBalance"), 0.001);
        assertEquals("6228000033334444", sent.getString("withdrawBankCardNum"));
        // withdrawType 2 is expected for this withdrawal; no value in this test sets it.
        assertEquals(2, sent.getInt("withdrawType"));
        Intent success = shadowOf(withdraw).getNextStartedActivity();
        Activity done = Robolectric.buildActivity(WithdrawSuccessActivity.class, success).setup().get();
        assertTrue(ScreenKit.texts(done).contains("500.00"));
        // The success screen's button leads back to the funds list.
        done.findViewById(R.id.tv_submit).performClick();
        assertEquals(ZiJinGuanLiListActivity.class.getName(), shadowOf(done).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void addsABankCardFromTheCardList() throws Exception {
        // An empty card list, so the only row left is the add-card row.
        put("/b2b/Withdraw/bankCardList", "{\"code\":\"200\",\"data\":{\"content\":[]}}");
        Activity cards = Robolectric.buildActivity(WithdrawBankCardListActivity.class, new Intent()).setup().get();
        // Waits for the list request so the adapter is filled before rows are read.
        ScreenKit.idleUntil(() -> backend.bodies.containsKey("/b2b/Withdraw/bankCardList"));
        cards.findViewById(R.id.tv_submit).performClick();
        assertEquals("请选择银行卡", ShadowToast.getTextOfLatestToast());
        androidx.recyclerview.widget.RecyclerView rows = cards.findViewById(R.id.recyclerview);
        // The last child is the add-card row.
        rows.getChildAt(rows.getChildCount() - 1).performClick();
        Intent add = shadowOf(cards).getNextStartedActivity();
        assertEquals(AddBankCardActivity.class.getName(), add.getComponent().getClassName());
        Activity adding = Robolectric.buildActivity(AddBankCardActivity.class, add).setup().get();
        ((EditText) adding.findViewById(R.id.et_bankCard)).setText("62220000");
        adding.findViewById(R.id.tv_submit).performClick();
        assertEquals("请正确填写银行卡卡号", ShadowToast.getTextOfLatestToast());
        ((EditText) adding.findViewById(R.id.et_bankCard)).setText("6222000011112222");
        adding.findViewById(R.id.tv_submit).performClick();
        // Once the save request succeeds the screen finishes with RESULT_OK, which is checked
        // after the wait.
        ScreenKit.idleUntil(adding::isFinishing);
        assertTrue(backend.bodies.get("/b2b/Withdraw/bank/save").contains("6222000011112222"));
        assertEquals(Activity.RESULT_OK, shadowOf(adding).getResultCode());
    }

    @Test
    public void listsTheWithdrawalsAndOpensTheirAttachments() throws Exception {
        // Two withdrawals with a total of 1200, which the header is expected to show as given.
        put("/b2b/Withdraw/detail/all", "{\"code\":\"200\",\"data\":{\"withdrawBalance\":1200,\"respPage\":{\"pageIndex\":1,\"pageCount\":1,\"content\":["
                + "{\"id\":\"w1\",\"withdrawBalance\":500,\"withdrawApplyStateStr\":\"审核中\",\"withdrawBankName\":\"农业银行\",\"withdrawApplyTime\":\"2024-09-01\"},"
                + "{\"id\":\"w2\",\"withdrawBalance\":700,\"withdrawApplyStateStr\":\"已到账\",\"withdrawBankName\":\"工商银行\",\"withdrawApplyTime\":\"2024-08-01\"}]}}}");
        Activity detail = Robolectric.buildActivity(com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.zijinguanli.withdraw.WithdrawDetailActivity.class, new Intent()).setup().get();
        List<String> texts = ScreenKit.shown(detail, "已到账");
        assertTrue(texts.toString(), texts.contains("1200"));
        assertTrue(texts.toString(), texts.contains("审核中"));
        androidx.recyclerview.widget.RecyclerView rows = detail.findViewById(R.id.recyclerview);
        // Tapping the second row's attachment area passes its id w2 as extra "0".
        rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.layout_attachment).performClick();
        Intent attachments = shadowOf(detail).getNextStartedActivity();
        assertEquals("w2", attachments.getStringExtra("0"));
        // Stubbed after the list screen is built but before the attachment screen starts, since
        // only the attachment screen sends this request.
        put("/b2b/Withdraw/findAttachmentList", "{\"code\":\"200\",\"data\":[{\"fileFullUrl\":\"http://127.0.0.1:1/a.jpg\"},{\"fileFullUrl\":\"http://127.0.0.1:1/b.jpg\"}]}");
        Activity files = Robolectric.buildActivity(com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.zijinguanli.withdraw.WithdrawAttachmentActivity.class, attachments).setup().get();
        ScreenKit.idleUntil(() -> backend.bodies.containsKey("/b2b/Withdraw/findAttachmentList"));
        androidx.recyclerview.widget.RecyclerView images = files.findViewById(R.id.recyclerView);
        // Two URLs give two tiles; the wait covers the response arriving after the request is
        // recorded.
        ScreenKit.idleUntil(() -> images.getAdapter().getItemCount() == 2);
        assertEquals(2, images.getAdapter().getItemCount());
        assertEquals("w2", new JSONObject(backend.bodies.get("/b2b/Withdraw/findAttachmentList")).getString("id"));
    }

    @Test
    public void showsTheFundsAndOpensTheirScreens() throws Exception {
        // Three fund entries, one marked show false, plus one custom account; availableAmount and
        // the grouped money texts are checked below.
        StartRunner.put(folder.getRoot(), "/b2b/fundmanagement/balance", "{\"ResultInt\":0,\"Syscompany\":{\"availableAmount\":1500,"
                + "\"freeze\":true,\"OrdFunds\":[{\"name\":\"账户金额\",\"show\":true,\"moneyTotal\":1000,\"isRecharge\":1},"
                + "{\"name\":\"授信金额\",\"show\":true,\"moneyTotal\":500},{\"name\":\"保证金\",\"show\":false,\"moneyTotal\":88}],"
                + "\"customAccounts\":[{\"id\":\"a9\",\"accountName\":\"返利账户\",\"balance\":12.5}]}}");
        Activity activity = Robolectric.buildActivity(ZiJinGuanLiListActivity.class, new Intent()).setup().get();
        ScreenKit.idleUntil(() -> ScreenKit.texts(activity).contains("返利账户"));
        List<String> texts = ScreenKit.texts(activity);
        assertTrue(texts.toString(), texts.contains("可用余额：1500"));
        // 1000 is shown with grouping and two decimals, and 12.5 as 12.50.
        assertTrue(texts.toString(), texts.contains("¥1,000.00"));
        assertTrue(texts.toString(), texts.contains("¥12.50"));
        // The entry with show false is expected to leave no text on screen.
        assertFalse(texts.toString(), texts.contains("保证金"));
        assertTrue(backend.bodies.get("/b2b/fundmanagement/balance").contains("\"taskType\":\"Balance\""));

        List<View> cards = new ArrayList<>();
        find(activity.getWindow().getDecorView(), R.id.tv_name, cards);
        // Three name labels: the two shown fund entries plus the custom account, with the hidden
        // entry left out.
        assertEquals(3, cards.size());
        // Climbs from the first name label to the nearest ancestor that holds a top-up button; the
        // first entry has isRecharge 1, so one is expected there.
        View account = (View) cards.get(0).getParent();
        while (account.findViewById(R.id.tv_chongzhi) == null) {
            account = (View) account.getParent();
        }
        account.findViewById(R.id.tv_chongzhi).performClick();
        Intent recharge = shadowOf(activity).getNextStartedActivity();
        assertEquals(AccountRechargeActivity.class.getName(), recharge.getComponent().getClassName());
        // The top-up screen gets the entry's name as extra "1".
        assertEquals("账户金额", recharge.getStringExtra("1"));

        // Index 2 is the custom account, whose detail button passes id a9.
        View custom = (View) cards.get(2).getParent();
        while (custom.findViewById(R.id.tv_detail) == null) {
            custom = (View) custom.getParent();
        }
        custom.findViewById(R.id.tv_detail).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(ZhangHuListActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("a9", detail.getStringExtra("0"));
    }

    @Test
    public void showsTheEntriesAndOpensThePaidOrder() throws Exception {
        // Same balance path as the funds list, but the body carries one ledger entry with an
        // amount of −80 and a running total of 920.
        StartRunner.put(folder.getRoot(), "/b2b/fundmanagement/balance", "{\"ResultInt\":0,\"Syscompany\":{\"DataJson\":{"
                + "\"curPageNum\":1,\"totalPage\":1,\"items\":[{\"TransType\":\"订货扣款\",\"TransTypeCode\":\"Consume01\","
                + "\"SourceTabName\":\"db2border\",\"SourceID\":\"o7\",\"SourceCode\":\"DH0007\",\"TransAmount\":-80,"
                + "\"AdvTotal\":920,\"CreateDate\":\"2024-09-01\",\"Remark\":\"订货\"}]}}}");
        // Extra "0" names the account whose entries are listed.
        Activity activity = Robolectric.buildActivity(ZhangHuListActivity.class, new Intent().putExtra("0", "account")).setup().get();
        ScreenKit.idleUntil(() -> ScreenKit.texts(activity).contains("DH0007"));
        List<String> texts = ScreenKit.texts(activity);
        assertTrue(texts.toString(), texts.contains("订货扣款"));
        // Negative amounts are expected with the sign before the currency sign.
        assertTrue(texts.toString(), texts.contains("-¥80.00"));
        assertTrue(texts.toString(), texts.contains("920.00"));
        assertTrue(backend.bodies.get("/b2b/fundmanagement/balance").contains("\"taskType\":\"Balance\""));

        View row = findText(activity.getWindow().getDecorView(), "DH0007");
        assertNotNull(row);
        // The order code text itself has no click listener, so the test climbs to the nearest
        // ancestor that has one, which is the row.
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        // A row whose source is an order opens the order detail with SourceID o7.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DingHuoOrderDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("o7", next.getStringExtra("0"));
    }
    /**
     * Pre-order depth-first search for the first TextView whose text equals text exactly. Buttons
     * and other TextView subclasses also match. It returns null when nothing matches, which the
     * caller checks with assertNotNull.
     */
    private static View findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Collects into out, in tree order, every TextView with the given id. It keeps searching
     * inside matches, so nested matches are collected too.
     */
    private static void find(View view, int id, List<View> out) {
        if (view.getId() == id && view instanceof TextView) {
            out.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                find(((ViewGroup) view).getChildAt(i), id, out);
            }
        }
    }

    @Test
    public void topsUpAnAccountByOfflineTransfer() throws Exception {
        // Fixed amounts of 500 and 1000, plus a custom amount allowed between 100 and 5000.
        put("/b2b/account/recharge/rechargeable/list", "{\"code\":\"200\",\"data\":{\"fixedRechargeInfoList\":[{\"id\":\"f1\",\"rechargeAmount\":500},"
                + "{\"id\":\"f2\",\"rechargeAmount\":1000}],\"customRechargeInfo\":{\"b2bAccountRechargeAmountRangeEnable\":\"1\","
                + "\"b2bAccountRechargeAmountRangeStart\":\"100\",\"b2bAccountRechargeAmountRangeEnd\":\"5000\"}}}");
        Activity recharge = Robolectric.buildActivity(AccountRechargeActivity.class, new Intent().putExtra("0", "A1").putExtra("1", "账户金额").putExtra("2", 300.0)).setup().get();
        List<String> texts = ScreenKit.shown(recharge, "1000");
        assertTrue(texts.toString(), texts.contains("500"));
        View submit = recharge.findViewById(R.id.layout_xfooterbar).findViewById(R.id.tv_submit);
        // Nothing is picked yet, so submit stops at the pick-an-amount toast.
        submit.performClick();
        assertEquals("请先选择充值金额.", ShadowToast.getTextOfLatestToast());
        androidx.recyclerview.widget.RecyclerView amounts = recharge.findViewById(R.id.recyclerView);
        // Row 2 follows the two fixed amounts; after it is picked, 50 is typed into the
        // other-amount field, which is below the 100 lower bound and is rejected.
        ScreenKit.tapRowOf(amounts, 2);
        ((EditText) recharge.findViewById(R.id.et_qitajine)).setText("50");
        submit.performClick();
        assertEquals("请输入100~5000的整数", ShadowToast.getTextOfLatestToast());
        // Row 1 is the 1000 fixed amount f2, which reaches the pay screen as extra "3".
        ScreenKit.tapRowOf(amounts, 1);
        submit.performClick();
        Intent pay = shadowOf(recharge).getNextStartedActivity();
        assertEquals(ChongZhi_for_ZJGLActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(1000, pay.getDoubleExtra("3", 0), 0.001);

        put("/core/app/b2b/pay/v2/getPayType", "{\"code\":\"200\",\"data\":{\"payTypes\":[{\"payType\":\"WxPay\",\"payTypeName\":\"微信支付\"},"
                + "{\"payType\":\"UnderLinePay\",\"payTypeName\":\"线下打款\"}]}}");
        put("/b2b/billmoney/checkTodayBillMoney", "{\"code\":\"200\",\"data\":{\"isPaySameMoneyToday\":0}}");
        Activity payTypes = Robolectric.buildActivity(ChongZhi_for_ZJGLActivity.class, pay).setup().get();
        texts = ScreenKit.shown(payTypes, "线下打款");
        assertTrue(texts.toString(), texts.contains("微信支付"));
        // Row 1 is the offline transfer. It first checks today's slips for the same amount,
        // sending money 1000, and opens the transfer form once isPaySameMoneyToday is 0.
        ScreenKit.tapRow(payTypes, 1);
        ScreenKit.idleUntil(() -> shadowOf(payTypes).peekNextStartedActivity() != null);
        Intent offline = shadowOf(payTypes).getNextStartedActivity();
        assertEquals(UnderLinePayChongZhiSettingActivity.class.getName(), offline.getComponent().getClassName());
        assertEquals(1000, new JSONObject(backend.bodies.get("/b2b/billmoney/checkTodayBillMoney")).getDouble("money"), 0.001);

        // Two receiving accounts; the one with isDefault 1 is expected to be filled in first.
        put("/core/app/b2b/billmoney/bankAccounts", "{\"ResultInt\":0,\"DataLine\":[{\"receivableAccount\":\"对公账户\",\"bankName\":\"建设银行\",\"bankAccount\":\"6217001\",\"isDefault\":1},"
                + "{\"receivableAccount\":\"备用账户\",\"bankName\":\"招商银行\",\"bankAccount\":\"6225002\"}]}");
        Activity transfer = Robolectric.buildActivity(UnderLinePayChongZhiSettingActivity.class, offline).setup().get();
        texts = ScreenKit.shown(transfer, "建设银行");
        assertTrue(texts.toString(), texts.contains("对公账户"));
        transfer.findViewById(R.id.tv_shouKuanZhangHao).performClick();
        Intent accounts = shadowOf(transfer).getNextStartedActivity();
        Activity accountList = Robolectric.buildActivity(ShouKuanZhangHaoListActivity.class, accounts).setup().get();
        ScreenKit.shown(accountList, "招商银行");
        // Row 1 switches to the second account, whose account number is expected in the slip.
        ScreenKit.tapRow(accountList, 1);
        shadowOf(transfer).receiveResult(accounts, shadowOf(accountList).getResultCode(), shadowOf(accountList).getResultIntent());
        texts = ScreenKit.texts(transfer);
        assertTrue(texts.toString(), texts.contains("招商银行"));
        View send = transfer.findViewById(R.id.layout_xfooterbar).findViewById(R.id.tv_submit);
        // Sending without a receipt stops at the upload-a-receipt toast.
        send.performClick();
        assertEquals("请上传银行电子回单", ShadowToast.getTextOfLatestToast());

        // The upload form's action points at the local stub server, so the photo upload goes to
        // the receipts stub below instead of leaving the machine.
        put("/core/app/Common/GetUpyunFormParams", "{\"ResultInt\":0,\"action\":\"http://127.0.0.1:" + StartRunner.PORT + "/upyun/receipts\","
                + "\"policy\":\"p1\",\"signature\":\"s1\",\"imageZone\":\"http://127.0.0.1:1\"}");
        // The upload response's url is what the attachment request must carry.
        put("/upyun/receipts", "{\"url\":\"/receipts/r1.jpg\",\"file_size\":120}");
        put("/core/app/Common/Attachment/Add", "{\"ResultInt\":0,\"DataLine\":[\"att1\"]}");
        put("/core/app/b2b/billmoney/add", "{\"code\":\"200\",\"orderId\":\"DK1\",\"orderNo\":\"DK0001\",\"payAmount\":1000}");
        androidx.recyclerview.widget.RecyclerView uploads = transfer.findViewById(R.id.rv_upload);
        ScreenKit.tapRowOf(uploads, 0);
        // The upload tile opens a popup, and its photo-file entry starts a gallery pick for a
        // result.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_photo_file).performClick();
        Intent gallery = shadowOf(transfer).getNextStartedActivityForResult().intent;
        // The gallery launch is also recorded among the plain started activities; taking it off
        // here lets the later check find the result screen.
        shadowOf(transfer).getNextStartedActivity();
        Uri photo = Uri.parse("content://media/external/images/media/7");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 4×4 PNG is served for the picked content URI so the screen has real image bytes to
        // read and upload.
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        shadowOf(transfer.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(png.toByteArray()));
        shadowOf(transfer).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(photo));
        // The tile count before the upload; the upload is done once a tile has been added.
        int tiles = uploads.getAdapter().getItemCount();
        ScreenKit.idleUntil(() -> uploads.getAdapter().getItemCount() > tiles);
        assertTrue(backend.bodies.get("/core/app/Common/Attachment/Add").contains("\"fileUrl\":\"/receipts/r1.jpg\""));
        send.performClick();
        ScreenKit.idleUntil(() -> shadowOf(transfer).peekNextStartedActivity() != null);
        JSONObject slip = new JSONObject(backend.bodies.get("/core/app/b2b/billmoney/add"));
        assertEquals("recharge", slip.getString("type"));
        assertEquals("A1", slip.getString("accountId"));
        // f2 is the 1000 fixed amount picked above; the bank account is from the second receiving
        // account.
        assertEquals("f2", slip.getString("b2bAccountRechargeId"));
        assertEquals("6225002", slip.getString("bankAccount"));
        assertEquals(1000, slip.getDouble("payAmount"), 0.001);
        assertEquals("att1", slip.getJSONArray("attachmentIds").getString(0));
        // After the slip is saved, its returned orderId DK1 is sent on to the offline pay request.
        assertEquals("DK1", new JSONObject(backend.bodies.get("/core/app/b2b/pay/v2/UnderLinePay")).getString("orderId"));
        Intent result = shadowOf(transfer).getNextStartedActivity();
        assertEquals(ChongZhiResult_underLine_Activity.class.getName(), result.getComponent().getClassName());
        Activity done = Robolectric.buildActivity(ChongZhiResult_underLine_Activity.class, result).setup().get();
        texts = ScreenKit.texts(done);
        assertTrue(texts.toString(), texts.contains("DK0001"));
        assertTrue(texts.toString(), texts.contains("¥1,000.00"));
    }

    /**
     * Opens the title-bar popup menu and taps the row at position; rows are counted from 0 in the
     * menu's list.
     */
    private static void tapMenu(Activity activity, int position) {
        activity.findViewById(R.id.x_titlebar_right_iv).performClick();
        View content = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ScreenKit.tapRowOf(content.findViewById(R.id.listView_menu_pop), position);
    }

    @Test
    public void listsThePaymentSlipsAndPaysOrCancelsOne() throws Exception {
        put("/core/app/b2b/billmoney/list", "{\"ResultInt\":0,\"PageIndex\":1,\"PageCount\":1,\"DataLine\":["
                + "{\"orderId\":\"DK1\",\"orderNo\":\"DK0001\",\"statusName\":\"待审核\",\"typeName\":\"充值\",\"money\":1000},"
                + "{\"orderId\":\"DK2\",\"orderNo\":\"DK0002\",\"statusName\":\"已审核\",\"typeName\":\"订货\",\"money\":95}]}");
        // Slip DK1 is unpaid and pending, paid by WxPay; the detail menu is expected to offer pay
        // at row 1 and cancel at row 0.
        put("/core/app/b2b/billmoney/detail", "{\"ResultInt\":0,\"attachments\":[],\"DataLine\":{\"fid\":\"DK1\",\"orderNo\":\"DK0001\",\"status\":\"NA\","
                + "\"statusName\":\"待审核\",\"payStatus\":\"NP\",\"payTypeCode\":\"WxPay\",\"typeName\":\"充值\",\"money\":1000}}");
        Activity list = Robolectric.buildActivity(DaKuanOrderListActivity.class, new Intent()).setup().get();
        List<String> texts = ScreenKit.shown(list, "DK0002");
        // The amount 1000 is shown grouped with two decimals.
        assertTrue(texts.toString(), texts.contains("1,000.00"));
        ScreenKit.tapRow(list, 0);
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(DaKuanOrderDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("DK1", open.getStringExtra("0"));

        Activity detail = Robolectric.buildActivity(DaKuanOrderDetailActivity.class, open).setup().get();
        texts = ScreenKit.shown(detail, "DK0001");
        assertTrue(texts.toString(), texts.contains("待审核"));
        assertTrue(texts.toString(), texts.contains("充值"));
        tapMenu(detail, 1);
        Intent pay = shadowOf(detail).getNextStartedActivity();
        assertEquals(ReChongZhi_for_ZJGLActivity.class.getName(), pay.getComponent().getClassName());
        put("/core/app/b2b/pay/v2/getPayType", "{\"code\":\"200\",\"data\":{\"payTypes\":[{\"payType\":\"WxPay\",\"payTypeName\":\"微信支付\"},"
                + "{\"payType\":\"UnderLinePay\",\"payTypeName\":\"线下打款\"}]}}");
        Activity payTypes = Robolectric.buildActivity(ReChongZhi_for_ZJGLActivity.class, pay).setup().get();
        texts = ScreenKit.shown(payTypes, "线下打款");
        assertTrue(texts.toString(), texts.contains("微信支付"));
        // Row 1 is the offline transfer. Unlike the top-up flow it starts the form with no wait,
        // so no same-day check stub is needed.
        ScreenKit.tapRow(payTypes, 1);
        Intent offline = shadowOf(payTypes).getNextStartedActivity();
        assertEquals(UnderLineRePayChongZhiSettingActivity.class.getName(), offline.getComponent().getClassName());

        // Cancel asks for confirmation first, and only accepting it sends the cancel request with
        // the slip id.
        tapMenu(detail, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ScreenKit.idleUntil(() -> backend.bodies.containsKey("/core/app/b2b/billmoney/cancel"));
        assertEquals("DK1", new JSONObject(backend.bodies.get("/core/app/b2b/billmoney/cancel")).getString("orderId"));
    }

    @Test
    public void listsTheMonthlyBillsAndConfirmsOne() throws Exception {
        // Grants the confirm permission; without it the confirm action is not expected to show.
        PreferenceUtil.setString("funs", "[{\"funCode\":\"guide:monthAccount:confirm\"}]");
        put("/b2b/monthAccount/order/list/searchbean", "{\"code\":\"200\",\"data\":{\"pageIndex\":1,\"pageCount\":1,\"content\":["
                + "{\"id\":\"mb1\",\"monthAccountOrderId\":\"YJ202408\",\"monthAccountStateStr\":\"待确认\",\"createDate\":\"2024-09-01\"},"
                + "{\"id\":\"mb2\",\"monthAccountOrderId\":\"YJ202407\",\"monthAccountStateStr\":\"已确认\",\"createDate\":\"2024-08-01\"}]}}");
        put("/b2b/monthAccount/order/get", "{\"code\":\"200\",\"data\":{\"monthAccountOrderId\":\"YJ202408\",\"monthAccountState\":0,"
                + "\"monthAccountStateStr\":\"待确认\",\"createDate\":\"2024-09-01\"}}");
        // Two ledger lines; the −95 amount is expected to show as given.
        put("/b2b/monthAccount/order/trans/list", "{\"code\":\"200\",\"data\":{\"pageIndex\":1,\"pageCount\":1,\"totalCount\":2,\"content\":["
                + "{\"transId\":\"t1\",\"accountName\":\"账户金额\",\"sourceCode\":\"DH0001\",\"transAmount\":-95},"
                + "{\"transId\":\"t2\",\"accountName\":\"账户金额\",\"sourceCode\":\"DK0001\",\"transAmount\":1000}]}}");
        Activity list = Robolectric.buildActivity(com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.zijinguanli.monthlyBill.MonthlyBillListActivity.class, new Intent()).setup().get();
        List<String> texts = ScreenKit.shown(list, "YJ202407");
        assertTrue(texts.toString(), texts.contains("待确认"));
        // Row 0 is the pending bill, whose id mb1 is passed as extra "0".
        ScreenKit.tapRow(list, 0);
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals("mb1", open.getStringExtra("0"));
        Activity detail = Robolectric.buildActivity(com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.zijinguanli.monthlyBill.MonthlyBillDetailActivity.class, open).setup().get();
        texts = ScreenKit.shown(detail, "DH0001");
        assertTrue(texts.toString(), texts.contains("确认账单"));
        assertTrue(texts.toString(), texts.contains("-95"));
        detail.findViewById(R.id.tv_pop1).performClick();
        // Put before the dialog is accepted, because the screen loads the bill again after
        // confirming and must find state 1 by then.
        put("/b2b/monthAccount/order/get", "{\"code\":\"200\",\"data\":{\"monthAccountOrderId\":\"YJ202408\",\"monthAccountState\":1,"
                + "\"monthAccountStateStr\":\"已确认\",\"createDate\":\"2024-09-01\"}}");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ScreenKit.idleUntil(() -> backend.bodies.containsKey("/b2b/monthAccount/order/confirm"));
        assertTrue(backend.bodies.get("/b2b/monthAccount/order/confirm"), backend.bodies.get("/b2b/monthAccount/order/confirm").contains("\"mb1\""));
        // the reloaded bill is confirmed, so it can't be confirmed again
        texts = ScreenKit.shown(detail, "已确认");
        assertFalse(texts.toString(), texts.contains("确认账单"));
    }

    @Test
    public void editsAnOfflineSlipsReceiptsAndRemark() throws Exception {
        // Slip DK3 paid by offline transfer, with two receipts att1 and att2 and the bank details
        // that the edit form is expected to fill in.
        put("/core/app/b2b/billmoney/detail", "{\"ResultInt\":0,\"attachments\":[{\"attachmentId\":\"att1\",\"fileFullUrl\":\"http://127.0.0.1:1/r1.jpg\"},"
                + "{\"attachmentId\":\"att2\",\"fileFullUrl\":\"http://127.0.0.1:1/r2.jpg\"}],\"DataLine\":{\"fid\":\"DK3\",\"orderNo\":\"DK0003\",\"status\":\"NA\","
                + "\"statusName\":\"待审核\",\"payStatus\":\"NP\",\"payTypeCode\":\"UnderLinePay\",\"typeName\":\"充值\",\"money\":500,\"receivableAccount\":\"总部账户\","
                + "\"bankName\":\"招商银行\",\"bankAccount\":\"6225002\",\"payDate\":\"2024-09-01\",\"remark\":\"九月\"}}");
        Activity detail = Robolectric.buildActivity(DaKuanOrderDetailActivity.class, new Intent().putExtra("0", "DK3")).setup().get();
        ScreenKit.shown(detail, "DK0003");
        // For an offline slip, menu row 1 opens the edit form, marked by its extra "0".
        tapMenu(detail, 1);
        Intent edit = shadowOf(detail).getNextStartedActivity();
        assertEquals("编辑", edit.getStringExtra("0"));
        Activity slip = Robolectric.buildActivity(UnderLineRePayChongZhiSettingActivity.class, edit).setup().get();
        List<String> texts = ScreenKit.texts(slip);
        assertTrue(texts.toString(), texts.contains("总部账户") && texts.contains("6225002") && texts.contains("2024-09-01"));
        // With two receipts the third upload slot is visible; deleting the first receipt leaves
        // one, and that slot becomes invisible.
        assertEquals(View.VISIBLE, slip.findViewById(R.id.layout_upload3).getVisibility());
        slip.findViewById(R.id.iv_del1).performClick();
        assertEquals(View.INVISIBLE, slip.findViewById(R.id.layout_upload3).getVisibility());
        ((android.widget.EditText) slip.findViewById(R.id.et_remark)).setText("九月货款");
        slip.findViewById(R.id.tv_submit).performClick();
        ScreenKit.idleUntil(slip::isFinishing);
        JSONObject edited = new JSONObject(backend.bodies.get("/core/app/b2b/billmoney/editBM"));
        assertEquals("DK3", edited.getString("billId"));
        assertEquals("九月货款", edited.getString("remark"));
        // The kept receipt att2 stays in attachmentIds and the deleted att1 moves to delIds.
        assertEquals("[\"att2\"]", edited.getJSONArray("attachmentIds").toString());
        assertEquals("[\"att1\"]", edited.getJSONArray("delIds").toString());
    }
}
