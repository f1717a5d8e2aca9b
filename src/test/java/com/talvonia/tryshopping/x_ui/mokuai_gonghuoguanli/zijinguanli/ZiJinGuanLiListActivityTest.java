package com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.zijinguanli;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.ScreenKit;
import com.talvonia.tryshopping.SignedIn;
import com.talvonia.tryshopping.StartRunner;
import com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.dinghuo.DingHuoOrderDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import standin.StandInBackend;

/**
 * The funds screens: the available balance with one card per shown fund and per custom account and their buttons;
 * an account's money movements, opening the order an entry paid for.
 */
@RunWith(RobolectricTestRunner.class)
public class ZiJinGuanLiListActivityTest {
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
