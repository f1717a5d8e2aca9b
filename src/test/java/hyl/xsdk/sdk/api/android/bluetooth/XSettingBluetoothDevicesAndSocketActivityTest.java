/*
 * Drives the SDK's hardware settings screens under Robolectric, creating the device service before
 * the screens in the tests that need it. The socket tests fill an add form and press its confirm
 * button. They then find the entry in the broadcasts the app sent, in shared preferences under a
 * key ending with the user group, and in the settings list once the result is handed back. Other
 * tests edit a stored printer's paper size, send scale readings by broadcast and read the weight
 * label, and check CPCL and TSPL command strings, including their digits under a Persian default
 * locale.
 */
package hyl.xsdk.sdk.api.android.bluetooth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.talvonia.tryshopping.ScreenKit;
import com.talvonia.tryshopping.StartRunner;

import hyl.xsdk.sdk.api.android.other_api.socket.socket_server_client.XAddOrEditServerSocketActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import hyl.xsdk.R;
import hyl.xsdk.sdk.api.android.bluetooth.base.XBeanBluetoothDeviceInfo;
import hyl.xsdk.sdk.api.android.bluetooth.printer.base.XBaseCPCLPrintCommandUtils;
import hyl.xsdk.sdk.api.android.other_api.socket.socket_server_client.XAddOrEditClientSocketActivity;
import hyl.xsdk.sdk.api.android.other_api.socket.socket_server_client.base.XSocketDeviceInfo;
import hyl.xsdk.sdk.api.android.utils.XSharePreferencesUtils;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;

/**
 * Hardware settings -> add a client socket: the form sends the entry to the device service, which
 * stores it; back on the settings screen the list shows it. A port of 1024 or lower is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class XSettingBluetoothDevicesAndSocketActivityTest {

    @Test
    public void addsAClientSocketThatTheSettingsListShows() throws Exception {
        // The service is only created, never started or bound; in this test that is enough for the
        // form's entry to reach shared preferences.
        Robolectric.buildService(XBluetoothSocketDevicesService.class).create();
        ActivityController<XSettingBluetoothDevicesAndSocketActivity> settings =
                Robolectric.buildActivity(XSettingBluetoothDevicesAndSocketActivity.class).setup();
        settings.get().findViewById(R.id.tv_add_client_socket).performClick();
        // The click starts the form by intent, and Robolectric records that intent here instead of
        // launching the form.
        Intent open = shadowOf(settings.get()).getNextStartedActivity();
        assertEquals(XAddOrEditClientSocketActivity.class.getName(), open.getComponent().getClassName());

        // The form is built from the captured intent, so it sees the same extras the settings
        // screen set.
        XAddOrEditClientSocketActivity form = Robolectric.buildActivity(XAddOrEditClientSocketActivity.class, open).setup().get();
        ((EditText) form.findViewById(R.id.et_socket_name)).setText("柜台");
        ((EditText) form.findViewById(R.id.et_server_ip)).setText("127.0.0.1");
        ((EditText) form.findViewById(R.id.et_server_port)).setText("9100");
        // x_tv_ok_2 is the confirm button; with valid input the form finishes with RESULT_OK.
        form.findViewById(R.id.x_tv_ok_2).performClick();
        ScreenKit.idleUntil(form::isFinishing);
        assertTrue(form.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());

        // Actions are prefixed with the app name and version code, the way the scale test builds
        // them, so only the suffix is matched and the last matching broadcast wins.
        Intent sent = null;
        for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if (intent.getAction().endsWith("BroadcastReceiver_control_add_or_update_client_socket_info")) {
                sent = intent;
            }
        }
        assertNotNull("the form sent no entry", sent);
        XSocketDeviceInfo info = (XSocketDeviceInfo) sent.getSerializableExtra("0");
        assertEquals("柜台", info.deviceName);
        assertEquals("127.0.0.1", info.deviceIP);
        // The port text "9100" arrives as the int 9100.
        assertEquals(9100, info.devicePort);
        // The entry comes from the client form, so isServerSocket is false.
        assertFalse(info.isServerSocket);

        // The key is SP_SocketDeviceInfoList followed by the current SP_XSDK_UserGroup value;
        // String.valueOf turns a missing value into "null" so contains() does not throw.
        String key = "SP_SocketDeviceInfoList" + XSharePreferencesUtils.getString("SP_XSDK_UserGroup");
        ScreenKit.idleUntil(() -> String.valueOf(XSharePreferencesUtils.getString(key)).contains("柜台"));
        assertTrue(String.valueOf(XSharePreferencesUtils.getString(key)).contains("127.0.0.1"));

        // Robolectric does not pass a finished activity's result to the one that started it, so
        // the form's result is handed back here.
        shadowOf(settings.get()).receiveResult(open, Activity.RESULT_OK, shadowOf(form).getResultIntent());
        RecyclerView list = settings.get().findViewById(R.id.listview_client_socket);
        List<String> texts = new ArrayList<>();
        // Each pass lays the screen out again and collects the row texts afresh, so rows bound
        // after the result arrived are seen.
        ScreenKit.idleUntil(() -> {
            ScreenKit.layOut(settings.get());
            texts.clear();
            StartRunner.collect(list, texts);
            return texts.contains("连接服务端:127.0.0.1:9100");
        });
        assertTrue(texts.toString(), texts.contains("柜台"));
        assertTrue(texts.toString(), texts.contains("连接服务端:127.0.0.1:9100"));
    }

    @Test
    public void aPrinterEditedFromItsRowIsSavedAt80mm() throws Exception {
        // Seeds one printer with paper size 58 under SP_BluetoothDeviceInfoList plus the user
        // group, before the screen is built and reads it.
        String key = "SP_BluetoothDeviceInfoList" + XSharePreferencesUtils.getString("SP_XSDK_UserGroup");
        XSharePreferencesUtils.saveString(key, "[{\"deviceName\":\"票据机\",\"deviceAddress\":\"00:11:22:33:44:55\","
                + "\"customType\":\"打印机\",\"printerPagerSize\":58}]");
        Robolectric.buildService(XBluetoothSocketDevicesService.class).create();
        Activity settings = Robolectric.buildActivity(XSettingBluetoothDevicesAndSocketActivity.class).setup().get();
        RecyclerView printers = settings.findViewById(R.id.listview_printer);
        // Lays out the list so row 0 has a view holder whose edit button can be clicked.
        ScreenKit.layOut(settings);
        printers.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_edit).performClick();
        Intent open = shadowOf(settings).getNextStartedActivity();
        assertEquals(XEditBluetoothDeviceActivity.class.getName(), open.getComponent().getClassName());

        Activity edit = Robolectric.buildActivity(XEditBluetoothDeviceActivity.class, ScreenKit.delivered(open)).setup().get();
        // Choosing 80 must also clear the 58 button, which is checked at the end.
        ScreenKit.tap(edit.findViewById(R.id.rb_pagerSize_80));
        edit.findViewById(R.id.x_tv_ok_2).performClick();
        // Saving is awaited through the stored JSON, since the new size is written there.
        ScreenKit.idleUntil(() -> String.valueOf(XSharePreferencesUtils.getString(key)).contains("\"printerPagerSize\":80"));
        // The entry at index 0 keeps the seeded address and now has paper size 80.
        XBeanBluetoothDeviceInfo saved = XJsonUtils.jsonToListX(XSharePreferencesUtils.getString(key), XBeanBluetoothDeviceInfo.class).get(0);
        assertEquals("00:11:22:33:44:55", saved.deviceAddress);
        assertEquals(80, saved.printerPagerSize);
        assertFalse(((RadioButton) edit.findViewById(R.id.rb_pagerSize_58)).isChecked());
    }

    @Test
    public void aScaleReadingIsShown_andAShortOneClearsIt() throws Exception {
        Robolectric.buildService(XBluetoothSocketDevicesService.class).create();
        Activity settings = Robolectric.buildActivity(XSettingBluetoothDevicesAndSocketActivity.class).setup().get();
        hyl.xsdk.sdk.api.android.Android_API api = hyl.xsdk.sdk.api.android.Android_API.getInstance(settings);
        // The action is the app name, then the version code, then the message suffix.
        String action = api.getAppName() + api.getAppVersionCode() + "BroadcastReceiver_notify_callbackBluetoothDeviceSendMessage";
        android.widget.TextView weight = settings.findViewById(R.id.tv_weigher_value);
        // The third value is the raw reading; "W:S 001.25kg" shows in the label as a value
        // containing 1.25.
        api.sendBroadcastSerializable(action, "电子秤", "00:11:22:33:44:66", "W:S 001.25kg");
        ScreenKit.idleUntil(() -> weight.getText().toString().contains("1.25"));
        assertTrue(weight.getText().toString(), weight.getText().toString().contains("1.25"));
        // "W:S 1.25kg" has 10 characters against the first reading's 12, and it empties the label
        // instead of updating it.
        api.sendBroadcastSerializable(action, "电子秤", "00:11:22:33:44:66", "W:S 1.25kg");
        ScreenKit.idleUntil(() -> weight.getText().length() == 0);
        assertEquals("", weight.getText().toString());
        // A reading that clears the label does not close the screen.
        assertFalse(settings.isFinishing());
    }

    @Test
    public void refusesAPortOfAtMost1024() {
        XAddOrEditClientSocketActivity form = Robolectric.buildActivity(XAddOrEditClientSocketActivity.class).setup().get();
        ((EditText) form.findViewById(R.id.et_socket_name)).setText("柜台");
        ((EditText) form.findViewById(R.id.et_server_ip)).setText("127.0.0.1");
        ((EditText) form.findViewById(R.id.et_server_port)).setText("1024");
        // 1024 itself is refused because the port must be above 1024; a toast appears and the form
        // stays open.
        form.findViewById(R.id.x_tv_ok_2).performClick();
        assertEquals("端口要大于1024", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
    }

    @Test
    public void refusesAMistypedPortWithoutClosing() {
        XAddOrEditClientSocketActivity form = Robolectric.buildActivity(XAddOrEditClientSocketActivity.class).setup().get();
        ((EditText) form.findViewById(R.id.et_socket_name)).setText("柜台");
        ((EditText) form.findViewById(R.id.et_server_ip)).setText("127.0.0.1");
        ((EditText) form.findViewById(R.id.et_server_port)).setText("91OO");
        // "91OO" has the letter O in place of zeros, so it is not a number and a different toast
        // is shown.
        form.findViewById(R.id.x_tv_ok_2).performClick();
        assertEquals("端口无效", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
    }

    @Test
    public void aServerSocketNeedsItsNameAndPort_thenIsAdded() throws Exception {
        Robolectric.buildService(XBluetoothSocketDevicesService.class).create();
        ActivityController<XSettingBluetoothDevicesAndSocketActivity> settings =
                Robolectric.buildActivity(XSettingBluetoothDevicesAndSocketActivity.class).setup();
        // Before any server socket exists, no "Msg" text is on the screen.
        assertFalse(ScreenKit.texts(settings.get()).contains("Msg"));
        settings.get().findViewById(R.id.tv_add_server_socket).performClick();
        Intent open = shadowOf(settings.get()).getNextStartedActivity();
        assertEquals(XAddOrEditServerSocketActivity.class.getName(), open.getComponent().getClassName());

        XAddOrEditServerSocketActivity form = Robolectric.buildActivity(XAddOrEditServerSocketActivity.class, open).setup().get();
        // Confirming with the name and port empty is refused with a toast, and the form stays
        // open.
        form.findViewById(R.id.x_tv_ok_2).performClick();
        assertEquals("请输入完整信息", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.et_socket_name)).setText("收银台");
        ((EditText) form.findViewById(R.id.et_server_port)).setText("9200");
        form.findViewById(R.id.x_tv_ok_2).performClick();
        ScreenKit.idleUntil(form::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        XSocketDeviceInfo info = null;
        for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            // Same suffix match as in the client test, with the server-socket suffix; the last
            // match wins.
            if (intent.getAction().endsWith("BroadcastReceiver_control_add_or_update_server_socket_info")) {
                info = (XSocketDeviceInfo) intent.getSerializableExtra("0");
            }
        }
        assertNotNull("the form sent no server entry", info);
        assertEquals("收银台", info.deviceName);
        assertEquals(9200, info.devicePort);
        // The entry comes from the server form, so isServerSocket is true.
        assertTrue(info.isServerSocket);
    }

    @Test
    public void cpclTextSetsAndClearsBoldWithSetbold() {
        // Bold on and off each emit a SETBOLD line with 1 or 0, ending in CR LF.
        assertTrue(XBaseCPCLPrintCommandUtils.cpcl_text(10, 20, "A", 1, true, 0).contains("SETBOLD 1\r\n"));
        assertTrue(XBaseCPCLPrintCommandUtils.cpcl_text(10, 20, "A", 1, false, 0).contains("SETBOLD 0\r\n"));
    }

    @Test
    public void labelCommandsWriteAsciiDigitsOnAPersianDevice() {
        // The default locale is saved and restored in finally, so later tests do not run under the
        // Persian locale.
        java.util.Locale before = java.util.Locale.getDefault();
        // Under a Persian locale, Java's locale-aware formatting writes Persian digits, while both
        // expected strings use ASCII digits.
        java.util.Locale.setDefault(new java.util.Locale("fa"));
        try {
            // The command must end with the TEXT line that carries 10, 20 and A as plain ASCII.
            assertTrue(XBaseCPCLPrintCommandUtils.cpcl_text(10, 20, "A", 1, false, 0).endsWith("TEXT 24 0 10 20 A\r\n"));
            assertEquals("BAR 10,20,30,2\r\n", hyl.xsdk.sdk.api.android.bluetooth.printer.base.XBaseTSPLPrintCommandUtils.tspl_line(10, 20, 30, 2));
        } finally {
            java.util.Locale.setDefault(before);
        }
    }

    @Test
    public void cpclInitializeStartsTheLabelWithItsHeader() {
        // Arguments 40 and 30 must give exactly this header line, CR LF included.
        assertEquals("! 0 200 200 228 1\r\n", XBaseCPCLPrintCommandUtils.getPrintCommand_CPCL(XBaseCPCLPrintCommandUtils.PrintCommand_CPCL_Initialize_SIZE, 40, 30));
    }
}
