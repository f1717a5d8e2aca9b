package com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.zijinguanli;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.ScreenKit;
import com.talvonia.tryshopping.SignedIn;
import com.talvonia.tryshopping.StartRunner;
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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import standin.StandInBackend;

/** The funds screens: the rights overview, coupons, the balances, withdrawals with their bank cards, top-ups, payment slips and bills. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h3000dp")
public class FundsJobsTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private StandInBackend backend;

    @Before
    public void setUp() throws Exception {
        SignedIn.asGuide("tester");
        backend = ScreenKit.backend(folder.getRoot());
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private void put(String path, String json) throws Exception {
        StartRunner.put(folder.getRoot(), path, json);
    }

    private static List<String> shown(Activity activity, String text) throws InterruptedException {
        ScreenKit.idleUntil(() -> ScreenKit.texts(activity).contains(text));
        return ScreenKit.texts(activity);
    }

    @Test
    public void showsTheRightsAndTheCouponsWithTheirTitles() throws Exception {
        put("/b2b/count/couponList", "{\"code\":\"200\",\"data\":{\"unUseCount\":\"2\",\"usedCount\":\"1\",\"invalidCount\":\"0\"}}");
        Activity rights = Robolectric.buildActivity(QuanYiGuanLiActivity.class, new Intent()).setup().get();
        shown(rights, "( 2张可用 )");
        rights.findViewById(R.id.layout1).performClick();
        assertEquals(ZiJinGuanLiListActivity.class.getName(), shadowOf(rights).getNextStartedActivity().getComponent().getClassName());
        rights.findViewById(R.id.layout3).performClick();
        assertEquals(com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.zijinguanli.monthlyBill.MonthlyBillListActivity.class.getName(),
                shadowOf(rights).getNextStartedActivity().getComponent().getClassName());
        rights.findViewById(R.id.layout2).performClick();
        Intent coupons = shadowOf(rights).getNextStartedActivity();
        assertEquals(DingHuoCouponActivity.class.getName(), coupons.getComponent().getClassName());

        put("/b2b/app/couponList", "{\"code\":\"200\",\"data\":{\"ifOpen\":false,\"coupons\":{\"pageIndex\":1,\"pageCount\":1,\"content\":["
                + "{\"title\":\"满100减10\",\"couponType\":0,\"price\":10,\"useScene\":0,\"useLimitString\":\"消费金额满100可用\",\"activeDate\":\"2024-12-31\"},"
                + "{\"title\":\"饮料九折\",\"couponType\":1,\"discount\":9,\"useScene\":1,\"useLimitString\":\"无门槛\",\"activeDate\":\"2024-11-30\"}]}}}");
        Activity list = Robolectric.buildActivity(DingHuoCouponActivity.class, coupons).setup().get();
        List<String> texts = shown(list, "商品券饮料九折");
        assertTrue(texts.toString(), texts.contains("全场券满100减10"));
        assertTrue(texts.toString(), texts.contains("商品券饮料九折"));
        assertTrue(texts.toString(), texts.contains("9折"));
        assertTrue(texts.toString(), texts.contains("未使用(2)"));
    }

    @Test
    public void withdrawsToAChosenCardAtTheAccountsRate() throws Exception {
        put("/b2b/Withdraw/bankCardList", "{\"code\":\"200\",\"data\":{\"content\":[{\"id\":\"b1\",\"withdrawBankCardId\":\"6222000011112222\",\"withdrawBankName\":\"工商银行\"},"
                + "{\"id\":\"b2\",\"withdrawBankCardId\":\"6228000033334444\",\"withdrawBankName\":\"农业银行\"}]}}");
        Activity withdraw = Robolectric.buildActivity(WithdrawActivity.class, new Intent().putExtra("0", "A1").putExtra("1", 800.0).putExtra("2", 0.6)).setup().get();
        ((EditText) withdraw.findViewById(R.id.et_money)).setText("500");
        withdraw.findViewById(R.id.tv_submit).performClick();
        assertEquals("请选择银行卡", ShadowToast.getTextOfLatestToast());
        withdraw.findViewById(R.id.tv_bankCard).performClick();
        Intent pick = shadowOf(withdraw).getNextStartedActivity();
        Activity cards = Robolectric.buildActivity(WithdrawBankCardListActivity.class, pick).setup().get();
        List<String> texts = shown(cards, "农业银行");
        assertTrue(texts.toString(), texts.contains("****  ****  ****  4444"));
        androidx.recyclerview.widget.RecyclerView rows = cards.findViewById(R.id.recyclerview);
        rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_select).performClick();
        cards.findViewById(R.id.tv_submit).performClick();
        shadowOf(withdraw).receiveResult(pick, shadowOf(cards).getResultCode(), shadowOf(cards).getResultIntent());
        assertTrue(ScreenKit.texts(withdraw).contains("农业银行（4444）"));
        withdraw.findViewById(R.id.tv_submit).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("0.6%", ((TextView) dialog.findViewById(R.id.tv_withdraw)).getText().toString());
        assertEquals("3.00", ((TextView) dialog.findViewById(R.id.tv_serviceMoney)).getText().toString());
        assertEquals("497.00", ((TextView) dialog.findViewById(R.id.tv_realMoney)).getText().toString());
        dialog.findViewById(R.id.tv_submit).performClick();
        ScreenKit.idleUntil(() -> shadowOf(withdraw).peekNextStartedActivity() != null);
        JSONObject sent = new JSONObject(backend.bodies.get("/b2b/Withdraw/save"));
        assertEquals("A1", sent.getString("accountId"));
        assertEquals(500, sent.getDouble("withdrawBalance"), 0.001);
        assertEquals("6228000033334444", sent.getString("withdrawBankCardNum"));
        assertEquals(2, sent.getInt("withdrawType"));
        Intent success = shadowOf(withdraw).getNextStartedActivity();
        Activity done = Robolectric.buildActivity(WithdrawSuccessActivity.class, success).setup().get();
        assertTrue(ScreenKit.texts(done).contains("500.00"));
        done.findViewById(R.id.tv_submit).performClick();
        assertEquals(ZiJinGuanLiListActivity.class.getName(), shadowOf(done).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void addsABankCardFromTheCardList() throws Exception {
        put("/b2b/Withdraw/bankCardList", "{\"code\":\"200\",\"data\":{\"content\":[]}}");
        Activity cards = Robolectric.buildActivity(WithdrawBankCardListActivity.class, new Intent()).setup().get();
        ScreenKit.idleUntil(() -> backend.bodies.containsKey("/b2b/Withdraw/bankCardList"));
        cards.findViewById(R.id.tv_submit).performClick();
        assertEquals("请选择银行卡", ShadowToast.getTextOfLatestToast());
        androidx.recyclerview.widget.RecyclerView rows = cards.findViewById(R.id.recyclerview);
        rows.getChildAt(rows.getChildCount() - 1).performClick();
        Intent add = shadowOf(cards).getNextStartedActivity();
        assertEquals(AddBankCardActivity.class.getName(), add.getComponent().getClassName());
        Activity adding = Robolectric.buildActivity(AddBankCardActivity.class, add).setup().get();
        ((EditText) adding.findViewById(R.id.et_bankCard)).setText("62220000");
        adding.findViewById(R.id.tv_submit).performClick();
        assertEquals("请正确填写银行卡卡号", ShadowToast.getTextOfLatestToast());
        ((EditText) adding.findViewById(R.id.et_bankCard)).setText("6222000011112222");
        adding.findViewById(R.id.tv_submit).performClick();
        ScreenKit.idleUntil(adding::isFinishing);
        assertTrue(backend.bodies.get("/b2b/Withdraw/bank/save").contains("6222000011112222"));
        assertEquals(Activity.RESULT_OK, shadowOf(adding).getResultCode());
    }

    @Test
    public void listsTheWithdrawalsAndOpensTheirAttachments() throws Exception {
        put("/b2b/Withdraw/detail/all", "{\"code\":\"200\",\"data\":{\"withdrawBalance\":1200,\"respPage\":{\"pageIndex\":1,\"pageCount\":1,\"content\":["
                + "{\"id\":\"w1\",\"withdrawBalance\":500,\"withdrawApplyStateStr\":\"审核中\",\"withdrawBankName\":\"农业银行\",\"withdrawApplyTime\":\"2024-09-01\"},"
                + "{\"id\":\"w2\",\"withdrawBalance\":700,\"withdrawApplyStateStr\":\"已到账\",\"withdrawBankName\":\"工商银行\",\"withdrawApplyTime\":\"2024-08-01\"}]}}}");
        Activity detail = Robolectric.buildActivity(com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.zijinguanli.withdraw.WithdrawDetailActivity.class, new Intent()).setup().get();
        List<String> texts = shown(detail, "已到账");
        assertTrue(texts.toString(), texts.contains("1200"));
        assertTrue(texts.toString(), texts.contains("审核中"));
        androidx.recyclerview.widget.RecyclerView rows = detail.findViewById(R.id.recyclerview);
        rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.layout_attachment).performClick();
        Intent attachments = shadowOf(detail).getNextStartedActivity();
        assertEquals("w2", attachments.getStringExtra("0"));
        put("/b2b/Withdraw/findAttachmentList", "{\"code\":\"200\",\"data\":[{\"fileFullUrl\":\"http://127.0.0.1:1/a.jpg\"},{\"fileFullUrl\":\"http://127.0.0.1:1/b.jpg\"}]}");
        Activity files = Robolectric.buildActivity(com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.zijinguanli.withdraw.WithdrawAttachmentActivity.class, attachments).setup().get();
        ScreenKit.idleUntil(() -> backend.bodies.containsKey("/b2b/Withdraw/findAttachmentList"));
        androidx.recyclerview.widget.RecyclerView images = files.findViewById(R.id.recyclerView);
        ScreenKit.idleUntil(() -> images.getAdapter().getItemCount() == 2);
        assertEquals(2, images.getAdapter().getItemCount());
        assertEquals("w2", new JSONObject(backend.bodies.get("/b2b/Withdraw/findAttachmentList")).getString("id"));
    }

    @Test
    public void showsTheFundsAndOpensTheirScreens() throws Exception {
        StartRunner.put(folder.getRoot(), "/b2b/fundmanagement/balance", "{\"ResultInt\":0,\"Syscompany\":{\"availableAmount\":1500,"
                + "\"freeze\":true,\"OrdFunds\":[{\"name\":\"账户金额\",\"show\":true,\"moneyTotal\":1000,\"isRecharge\":1},"
                + "{\"name\":\"授信金额\",\"show\":true,\"moneyTotal\":500},{\"name\":\"保证金\",\"show\":false,\"moneyTotal\":88}],"
                + "\"customAccounts\":[{\"id\":\"a9\",\"accountName\":\"返利账户\",\"balance\":12.5}]}}");
        Activity activity = Robolectric.buildActivity(ZiJinGuanLiListActivity.class, new Intent()).setup().get();
        ScreenKit.idleUntil(() -> ScreenKit.texts(activity).contains("返利账户"));
        List<String> texts = ScreenKit.texts(activity);
        assertTrue(texts.toString(), texts.contains("可用余额：1500"));
        assertTrue(texts.toString(), texts.contains("¥1,000.00"));
        assertTrue(texts.toString(), texts.contains("¥12.50"));
        assertFalse(texts.toString(), texts.contains("保证金"));
        assertTrue(backend.bodies.get("/b2b/fundmanagement/balance").contains("\"taskType\":\"Balance\""));

        List<View> cards = new ArrayList<>();
        find(activity.getWindow().getDecorView(), R.id.tv_name, cards);
        assertEquals(3, cards.size());
        View account = (View) cards.get(0).getParent();
        while (account.findViewById(R.id.tv_chongzhi) == null) {
            account = (View) account.getParent();
        }
        account.findViewById(R.id.tv_chongzhi).performClick();
        Intent recharge = shadowOf(activity).getNextStartedActivity();
        assertEquals(AccountRechargeActivity.class.getName(), recharge.getComponent().getClassName());
        assertEquals("账户金额", recharge.getStringExtra("1"));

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
        StartRunner.put(folder.getRoot(), "/b2b/fundmanagement/balance", "{\"ResultInt\":0,\"Syscompany\":{\"DataJson\":{"
                + "\"curPageNum\":1,\"totalPage\":1,\"items\":[{\"TransType\":\"订货扣款\",\"TransTypeCode\":\"Consume01\","
                + "\"SourceTabName\":\"db2border\",\"SourceID\":\"o7\",\"SourceCode\":\"DH0007\",\"TransAmount\":-80,"
                + "\"AdvTotal\":920,\"CreateDate\":\"2024-09-01\",\"Remark\":\"订货\"}]}}}");
        Activity activity = Robolectric.buildActivity(ZhangHuListActivity.class, new Intent().putExtra("0", "account")).setup().get();
        ScreenKit.idleUntil(() -> ScreenKit.texts(activity).contains("DH0007"));
        List<String> texts = ScreenKit.texts(activity);
        assertTrue(texts.toString(), texts.contains("订货扣款"));
        assertTrue(texts.toString(), texts.contains("-¥80.00"));
        assertTrue(texts.toString(), texts.contains("920.00"));
        assertTrue(backend.bodies.get("/b2b/fundmanagement/balance").contains("\"taskType\":\"Balance\""));

        View row = findText(activity.getWindow().getDecorView(), "DH0007");
        assertNotNull(row);
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DingHuoOrderDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("o7", next.getStringExtra("0"));
    }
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
}
