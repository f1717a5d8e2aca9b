/*
 * Tests the system-settings screens with Robolectric. Each test builds one screen, clicks a view,
 * and checks the outcome: the started intent and its extras, values written to shared preferences,
 * or the request recorded by a local backend. The backend is started before each test from a
 * temporary folder and stopped afterwards. Only the sign-out test needs it, but every test runs
 * with it and with a signed-in guide user.
 */
package com.talvonia.tryshopping.x_ui.mine.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;


import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.SignedIn;
import com.talvonia.tryshopping.ScreenKit;
import com.talvonia.tryshopping.StartRunner;
import com.talvonia.tryshopping.util.LoginManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import standin.StandInBackend;

/** System settings: signing out (choosing the language: LanguagesActivityTest). */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * Gives each test a fresh folder, which ScreenKit.backend serves answers from, so files from
     * one test never reach another.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * Records the requests that screens make during a test; signing out checks its request list.
     */
    private StandInBackend backend;

    @Before
    public void start() throws Exception {
        SignedIn.asGuide("tester");
        backend = ScreenKit.backend(folder.getRoot());
    }

    @After
    public void stop() {
        // The null check keeps tearDown from throwing a second error when start failed before the
        // backend was assigned.
        if (backend != null) {
            backend.stop();
        }
    }

    @Test
    public void signingOutTellsTheServerAndReturnsToTheLogin() throws Exception {
        Activity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.tv_loginOut).performClick();
        // Clicking sign-out opens a confirmation dialog instead of signing out at once; nothing is
        // sent until its positive button is pressed.
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        List<String> texts = new ArrayList<>();
        // Collects every text shown in the dialog's view tree, so the assertion message lists them
        // all if the expected question is missing.
        StartRunner.collect(dialog.getWindow().getDecorView(), texts);
        assertTrue(texts.toString(), texts.contains("是否确认退出登录？"));
        ((androidx.appcompat.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The sign-out request runs asynchronously. This loops until the settings screen has
        // started its next activity, rather than idling for a fixed time.
        ScreenKit.idleUntil(() -> shadowOf(settings).peekNextStartedActivity() != null);
        Intent next = shadowOf(settings).getNextStartedActivity();
        // Each recorded request has the form "METHOD path", so the check requires both the POST
        // method and the sign-out path.
        assertTrue(backend.requests.toString(), backend.requests.contains("POST /app/Common/LoginOut"));
        assertNotNull("no screen opened", next);
        // The target is asked from App.getLoginClass() rather than a fixed class, so the test
        // follows whatever login screen the app is set up with.
        assertEquals(App.getLoginClass().getName(), next.getComponent().getClassName());
        // After sign-out the session token reads as an empty string rather than null.
        assertEquals("", LoginManager.getSessionToken());
        assertTrue(settings.isFinishing());
    }

    @Test
    public void printerSettingsKeepTheSwitchesForTheUserAndBindTheScannedCloudPrinter() {
        Activity screen = Robolectric.buildActivity(PrinterSettingActivity.class).setup().get();
        List<String> shown = new ArrayList<>();
        StartRunner.collect(screen.getWindow().getDecorView(), shown);
        assertTrue(shown.toString(), shown.contains("打印设置") && shown.contains("云打印机"));
        ((android.widget.Switch) screen.findViewById(R.id.sw_is_auto_print)).setChecked(true);
        // The auto-print flag is keyed by the signed-in user's code followed by "_isAutoPrint", so
        // each user keeps a separate setting.
        assertTrue(hyl.xsdk.sdk.api.android.utils.XSharePreferencesUtils.getBoolean(LoginManager.getUserCode() + "_isAutoPrint"));

        screen.findViewById(R.id.layout_printer3).performClick();
        Intent scan = shadowOf(screen).getNextStartedActivity();
        assertEquals(com.talvonia.tryshopping.x_ui.common.ScanXActivity.class.getName(), scan.getComponent().getClassName());
        // Extra "0" is "bindPrinter", which tells the scanner screen what the scan is for.
        assertEquals("bindPrinter", scan.getSerializableExtra("0"));
        // The scanned code comes back under extra "0". The screen shows it as the linked printer
        // and stores it under the fixed key SP_printerId, which is not scoped by user.
        shadowOf(screen).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("0", "KM-8899"));
        assertEquals("KM-8899", ((android.widget.TextView) screen.findViewById(R.id.tv_linked_printer_name3)).getText().toString());
        assertEquals("KM-8899", hyl.xsdk.sdk.api.android.utils.XSharePreferencesUtils.getString("SP_printerId"));
    }

    @Test
    public void scannerSettingKeepsTheHandScannerSwitch() {
        Activity screen = Robolectric.buildActivity(ScanerSettingActivity.class).setup().get();
        ((android.widget.Switch) screen.findViewById(R.id.sw_scaner)).setChecked(true);
        // Unlike the printer flag, the hand-scanner flag uses the fixed key "SP_Scaner_Setting"
        // with no user prefix.
        assertTrue(hyl.xsdk.sdk.api.android.utils.XSharePreferencesUtils.getBoolean("SP_Scaner_Setting"));
    }

    @Test
    public void aboutShowsTheVersionAndOpensThePrivacyPolicy() {
        Activity screen = Robolectric.buildActivity(AboutTalvoniaYunActivity.class).setup().get();
        List<String> shown = new ArrayList<>();
        StartRunner.collect(screen.getWindow().getDecorView(), shown);
        // Checks only that some text starts with "v", so any version string passes.
        assertTrue(shown.toString(), shown.stream().anyMatch(t -> t.startsWith("v")) && shown.contains("隐私政策"));
        screen.findViewById(R.id.layout_user_privacy).performClick();
        Intent privacy = shadowOf(screen).getNextStartedActivity();
        assertEquals(com.talvonia.tryshopping.x_ui.UserPrivacyAgreeActivity.class.getName(), privacy.getComponent().getClassName());
        // Extra "0" is 1 here, the same value that makes the agreement screen show the privacy
        // policy in the next test.
        assertEquals(1, privacy.getSerializableExtra("0"));
    }

    @Test
    public void agreementScreensShowTheServiceAgreementOrThePrivacyPolicy() {
        android.app.Activity service = org.robolectric.Robolectric.buildActivity(com.talvonia.tryshopping.x_ui.UserPrivacyAgreeActivity.class,
                new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), com.talvonia.tryshopping.x_ui.UserPrivacyAgreeActivity.class).putExtra("0", 0)).setup().get();
        // ScreenKit.texts gathers the visible texts of the activity, so the body text must be in a
        // TextView rather than in a web page.
        java.util.List<String> shown = ScreenKit.texts(service);
        org.junit.Assert.assertTrue(shown.toString(), shown.contains("服务协议") && shown.stream().anyMatch(t -> t.contains("即表示您同意")));
        android.app.Activity privacy = org.robolectric.Robolectric.buildActivity(com.talvonia.tryshopping.x_ui.UserPrivacyAgreeActivity.class,
                new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), com.talvonia.tryshopping.x_ui.UserPrivacyAgreeActivity.class).putExtra("0", 1)).setup().get();
        shown = ScreenKit.texts(privacy);
        org.junit.Assert.assertTrue(shown.toString(), shown.contains("隐私协议") && shown.stream().anyMatch(t -> t.contains("本应用仅为提供门店经营服务")));
    }
}
