package com.talvonia.tryshopping.x_ui.mine.jiaoban;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.SignedIn;
import com.talvonia.tryshopping.ScreenKit;
import com.talvonia.tryshopping.StartRunner;
import com.talvonia.tryshopping.util.PreferenceUtil;
import com.talvonia.tryshopping.x_ui.common.KaiBanActivity;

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

import hyl.xsdk.sdk.api.android.utils.XSharePreferencesUtils;
import standin.StandInBackend;

/** The cashier's shifts: opening one, the shift's figures and the handover with its receipt, and the handover records. */
@RunWith(RobolectricTestRunner.class)
public class ShiftHandoverTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private StandInBackend backend;

    @Before
    public void start() throws Exception {
        SignedIn.asGuide("tester");
        // The backend and every StartRunner.put here use the folder root.
        backend = ScreenKit.backend(folder.getRoot());
    }

    @After
    public void stop() {
        if (backend != null) {
            backend.stop();
        }
    }

    @Test
    public void showsTheShiftAndHandsItOverWithAReceipt() throws Exception {
        // The shift figures: the 营业总额 entry nests a 现金 child, and both are expected on screen.
        StartRunner.put(folder.getRoot(), "/retail-order-front/app/Handover/ToHD",
                "{\"code\":\"200\",\"dhData\":{\"name\":\"早班\",\"cashierName\":\"小王\",\"standbyMoney\":100.0,"
                        + "\"startTimeStr\":\"2024-05-01 08:00\"},\"reportDatas\":[{\"title\":\"订单总数\",\"value\":3},"
                        + "{\"title\":\"营业总额\",\"value\":88.5,\"children\":[{\"title\":\"现金\",\"value\":88.5}]}]}");
        // With this warning response the handover button is expected to go on to the confirm
        // dialog.
        StartRunner.put(folder.getRoot(), "/retail-order-front/app/Handover/v2/warning", "{\"code\":\"200\",\"data\":{\"status\":1}}");
        StartRunner.put(folder.getRoot(), "/retail-order-front/app/Handover/Confirm",
                "{\"ResultInt\":0,\"dhData\":{\"name\":\"早班\",\"cashierName\":\"小王\"}}");
        Activity screen = Robolectric.buildActivity(ShouYinJiaoBanActivity.class).setup().get();
        ScreenKit.idleUntil(() -> ScreenKit.texts(screen).contains("小王"));
        List<String> shown = ScreenKit.texts(screen);
        assertTrue(shown.toString(), shown.contains("早班"));
        assertTrue(shown.toString(), shown.contains("小王"));
        assertTrue(shown.toString(), shown.contains("订单总数"));
        assertTrue(shown.toString(), shown.contains("3"));
        // Accepts 88.5 with either one or two decimals.
        assertTrue(shown.toString(), shown.contains("¥88.5") || shown.contains("¥88.50"));
        assertTrue(shown.toString(), shown.contains("现金"));

        screen.findViewById(R.id.tv_jiaoban).performClick();
        ScreenKit.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        // Puts the latest toast into the failure message, so a missing dialog shows what the
        // screen said instead.
        assertTrue("no confirm dialog; toast " + ShadowToast.getTextOfLatestToast(),
                ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The print action is built from the app name, version code and the handover-print
        // constant; both print tests build it the same way.
        String printAction = App.api.getAppName() + App.api.getAppVersionCode() + App.BroadcastReceiver_Print_jiaoban_message;
        // Waits for both the finish and the print broadcast, since the confirm request and the
        // print follow the click asynchronously.
        ScreenKit.idleUntil(() -> screen.isFinishing()
                && shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream().anyMatch(sent -> printAction.equals(sent.getAction())));
        assertTrue(backend.requests.toString(), backend.requests.contains("POST /retail-order-front/app/Handover/Confirm"));
        assertTrue(screen.isFinishing());
        String receipt = null;
        // Keeps the extra of the last matching broadcast.
        for (Intent sent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if (printAction.equals(sent.getAction())) {
                receipt = sent.getStringExtra("0");
            }
        }
        assertNotNull("no receipt sent to the printer", receipt);
        // No stored response holds 一号店, so the store name on the receipt comes from the signed-in
        // state.
        assertTrue(receipt, receipt.contains("一号店"));
    }

    @Test
    public void recordsListThePastHandovers() throws Exception {
        // what the handover screen keeps when the server hides no amounts
        XSharePreferencesUtils.saveBoolean("SP_isShowGoodItemPriceForJiaoBan", true);
        // One past record with fid F9, which the detail request must carry as dhId.
        StartRunner.put(folder.getRoot(), "/retail-order-front/app/Handover/List",
                "{\"ResultInt\":0,\"PageIndex\":1,\"PageCount\":1,\"DataLine\":[{\"fid\":\"F9\",\"type\":\"old\",\"name\":\"晚班\","
                        + "\"cashierName\":\"小李\",\"startTimeStr\":\"18:00\",\"endTimeStr\":\"23:00\",\"moneyTotal\":12.5}]}");
        Activity screen = Robolectric.buildActivity(JiaoBanNotesListActivity.class).setup().get();
        ScreenKit.idleUntil(() -> ScreenKit.texts(screen).contains("小李"));
        List<String> shown = ScreenKit.texts(screen);
        assertTrue(shown.toString(), shown.contains("交班记录"));
        assertTrue(shown.toString(), shown.contains("晚班"));
        // moneyTotal 12.5 is expected in the list as "12.50".
        assertTrue(shown.toString(), shown.contains("12.50"));
        assertTrue(backend.bodies.get("/retail-order-front/app/Handover/List"),
                backend.bodies.get("/retail-order-front/app/Handover/List").contains("\"pageIndex\":1"));

        ScreenKit.tapRow(screen, 0);
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(JiaoBanDetailActivity.class.getName(), opened.getComponent().getClassName());
        // Stored before the detail activity is built from the captured intent, so its first
        // request finds it.
        StartRunner.put(folder.getRoot(), "/retail-order-front/app/Handover/Detail", "{\"ResultInt\":0,\"dhData\":{\"name\":\"晚班\",\"cashierName\":\"小李\",\"standbyMoney\":50,"
                + "\"startTimeStr\":\"18:00\",\"endTimeStr\":\"23:00\"},\"reportDatas\":[{\"title\":\"营业总额\",\"value\":12.5,\"children\":[{\"title\":\"微信\",\"value\":12.5}]}]}");
        Activity detail = Robolectric.buildActivity(JiaoBanDetailActivity.class, opened).setup().get();
        ScreenKit.idleUntil(() -> ScreenKit.texts(detail).contains("微信"));
        assertTrue(backend.bodies.get("/retail-order-front/app/Handover/Detail"), backend.bodies.get("/retail-order-front/app/Handover/Detail").contains("\"dhId\":\"F9\""));
        shown = ScreenKit.texts(detail);
        // The detail shows standbyMoney 50 as "50.00" but the 12.5 report value as "¥12.5".
        assertTrue(shown.toString(), shown.contains("晚班") && shown.contains("小李") && shown.contains("50.00") && shown.contains("23:00") && shown.contains("¥12.5"));
        detail.findViewById(R.id.tv_print).performClick();
        // Broadcasts are read right after the click, without waiting, so the print broadcast must
        // be sent within the click itself.
        String printAction = App.api.getAppName() + App.api.getAppVersionCode() + App.BroadcastReceiver_Print_jiaoban_message;
        String receipt = null;
        for (Intent sent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if (printAction.equals(sent.getAction())) {
                receipt = sent.getStringExtra("0");
            }
        }
        assertTrue(String.valueOf(receipt), receipt != null && receipt.contains("小李") && receipt.contains("一号店"));
    }

    @Test
    public void handoverPromptOpensTheHandoverOnlyWithThePermission() throws Exception {
        // No funs are stored, so the handover permission is missing at first.
        Activity screen = Robolectric.buildActivity(com.talvonia.tryshopping.x_ui.common.JiaoBanActivity.class).setup().get();
        assertTrue(ScreenKit.texts(screen).toString(), ScreenKit.texts(screen).contains("交班提示"));
        ScreenKit.tap(screen.findViewById(R.id.tv_submit));
        // Without my:handover, submitting must only show this toast.
        assertEquals("没有权限操作交开班,请联系管理员.", ShadowToast.getTextOfLatestToast());
        // The permission is read at click time, so granting it and clicking again starts the shift
        // screen.
        PreferenceUtil.setString("funs", "[{\"funCode\":\"my:handover\"}]");
        screen.findViewById(R.id.tv_submit).performClick();
        assertEquals(ShouYinJiaoBanActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
    @Test
    public void opensAShiftWithTheChosenShiftAndStandbyCash() throws Exception {
        PreferenceUtil.setString("funs", "[{\"funCode\":\"my:handover\"}]");
        StartRunner.put(folder.getRoot(), "/retail-order-front/app/Handover/GetDefaultHd",
                "{\"ResultInt\":0,\"DataLine\":[{\"name\":\"早班\",\"startTimeStr\":\"08:00\",\"endTimeStr\":\"16:00\"}]}");
        Activity screen = Robolectric.buildActivity(KaiBanActivity.class).setup().get();
        // Waits for the default-shift request and for the loading indicator to hide, so the shift
        // list is in place before submitting.
        ScreenKit.idleUntil(() -> backend.requests.contains("POST /retail-order-front/app/Handover/GetDefaultHd")
                && screen.findViewById(R.id.x_iv_loading).getVisibility() == View.GONE);
        assertTrue(ScreenKit.texts(screen).toString(), ScreenKit.texts(screen).contains("开班"));
        ((TextView) screen.findViewById(R.id.et_money)).setText("200");
        screen.findViewById(R.id.tv_submit).performClick();
        // Cash alone is not enough: without a chosen shift a toast appears and no ADD request is
        // sent.
        assertEquals("请选择班次.", ShadowToast.getTextOfLatestToast());
        assertFalse(backend.requests.toString(), backend.requests.contains("POST /retail-order-front/app/Handover/ADD"));
        screen.findViewById(R.id.tv_banci).performClick();
        // The shift picker is the latest popup window shown by the application.
        PopupWindow shifts = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView list = shifts.getContentView().findViewById(R.id.poplistview);
        // Measures and lays out the list by hand, so it creates its row views and getChildAt(0) is
        // not null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1000, 2000);
        View first = list.getChildAt(0);
        // Works whether the row has its own click listener or the list handles item clicks.
        if (first.hasOnClickListeners()) {
            first.performClick();
        } else {
            list.performItemClick(first, 0, 0);
        }
        // The chosen shift shows as its name with start and end times in parentheses.
        assertEquals("早班(08:00 ~ 16:00)", ((TextView) screen.findViewById(R.id.tv_banci)).getText().toString());
        screen.findViewById(R.id.tv_submit).performClick();
        ScreenKit.idleUntil(() -> screen.isFinishing());
        // The ADD body must hold the shift's time range, its name, the cash 200 as a number and
        // the signed-in user as cashier.
        String sent = backend.bodies.get("/retail-order-front/app/Handover/ADD");
        assertTrue(String.valueOf(sent), sent != null && sent.contains("\"workTime\":\"08:00 ~ 16:00\"")
                && sent.contains("\"name\":\"早班\"") && sent.contains("\"standbyMoney\":200") && sent.contains("\"cashierName\":\"tester\""));
        assertTrue(screen.isFinishing());
    }
}
