/*
 * Configures printing for the signed-in user. Four switches persist per-user flags, and three rows
 * pick printers: two through Bluetooth scan screens and one through a scan screen that returns a
 * printer id. setView starts the Bluetooth socket service and wires the switches. onResume
 * refreshes the three linked-printer labels from shared preferences each time the screen returns,
 * so a choice made on a scan screen shows up on return. The third printer's id makes a round trip:
 * its label text goes out with request code 10010, and a non-empty id that comes back is stored
 * under SP_printerId and shown.
 */
package com.talvonia.tryshopping.x_ui.mine.setting;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.util.LoginManager;
import com.talvonia.tryshopping.x_ui.base.XBaseActivity;
import com.talvonia.tryshopping.x_ui.common.ScanXActivity;

import hyl.xsdk.sdk.api.android.bluetooth.BluetoothSocketDeviceService;
import hyl.xsdk.sdk.api.android.bluetooth.ScanBluetoothDevicesListActivity_BluetoothSocket_1;
import hyl.xsdk.sdk.api.android.bluetooth.ScanBluetoothDevicesListActivity_BluetoothSocket_2;
import hyl.xsdk.sdk.api.android.utils.XSharePreferencesUtils;

/**
 * 打印设置
 *
 */
public class PrinterSettingActivity extends XBaseActivity {
    @Override
    public int getContentView() {
        return R.layout.a_activity_printer_setting;
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[]{R.id.layout_printer, R.id.layout_printer2, R.id.layout_printer3};
    }

    /**
     * These are snapshots of the stored flags taken in setView; the switch listeners write only to
     * preferences, so the fields do not change when a switch is toggled.
     */
    boolean isAutoPrint, isAutoQianXiang, isUseKuaimaiPrint, isUseWifiTagPrinter;

    @Override
    public void setView() {
        setXTitleBar_CenterText("打印设置");
        api.startService(BluetoothSocketDeviceService.class);

        // Each flag key is the current user code plus a fixed suffix, so flags are kept per user;
        // the first two suffixes start with an underscore and the last two with SP_, and a rename
        // must keep each exact string or stored values stop being found.
        isAutoPrint = XSharePreferencesUtils.getBoolean(LoginManager.getUserCode() + "_isAutoPrint");//默认false
        if (isAutoPrint) {
            ((Switch) getItemView(R.id.sw_is_auto_print)).setChecked(true);
        } else {
            ((Switch) getItemView(R.id.sw_is_auto_print)).setChecked(false);
        }
        ((Switch) getItemView(R.id.sw_is_auto_print)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Each toggle rebuilds the key from the user code at that moment and stores the
                // new state under it.
                if (isChecked) {
                    XSharePreferencesUtils.saveValues(new String[]{LoginManager.getUserCode() + "_isAutoPrint"}, new Object[]{true});
                } else {
                    XSharePreferencesUtils.saveValues(new String[]{LoginManager.getUserCode() + "_isAutoPrint"}, new Object[]{false});
                }
            }
        });

        isAutoQianXiang = XSharePreferencesUtils.getBoolean(LoginManager.getUserCode() + "_isAutoQianXiang");//默认false
        if (isAutoQianXiang) {
            ((Switch) getItemView(R.id.sw_is_auto_qianxiang)).setChecked(true);
        } else {
            ((Switch) getItemView(R.id.sw_is_auto_qianxiang)).setChecked(false);
        }
        ((Switch) getItemView(R.id.sw_is_auto_qianxiang)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    XSharePreferencesUtils.saveValues(new String[]{LoginManager.getUserCode() + "_isAutoQianXiang"}, new Object[]{true});
                } else {
                    XSharePreferencesUtils.saveValues(new String[]{LoginManager.getUserCode() + "_isAutoQianXiang"}, new Object[]{false});
                }
            }
        });

        isUseKuaimaiPrint = XSharePreferencesUtils.getBoolean(LoginManager.getUserCode() + "SP_isUseKuaimaiPrint");//默认false
        if (isUseKuaimaiPrint) {
            ((Switch) getItemView(R.id.sw_is_use_km_print)).setChecked(true);
        } else {
            ((Switch) getItemView(R.id.sw_is_use_km_print)).setChecked(false);
        }
        ((Switch) getItemView(R.id.sw_is_use_km_print)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    XSharePreferencesUtils.saveValues(new String[]{LoginManager.getUserCode() + "SP_isUseKuaimaiPrint"}, new Object[]{true});
                } else {
                    XSharePreferencesUtils.saveValues(new String[]{LoginManager.getUserCode() + "SP_isUseKuaimaiPrint"}, new Object[]{false});
                }
            }
        });

        isUseWifiTagPrinter = XSharePreferencesUtils.getBoolean(LoginManager.getUserCode() + "SP_isUseWifiTagPrinter");//默认false
        if (isUseWifiTagPrinter) {
            ((Switch) getItemView(R.id.sw_is_use_wifi_tag_printer)).setChecked(true);
        } else {
            ((Switch) getItemView(R.id.sw_is_use_wifi_tag_printer)).setChecked(false);
        }
        ((Switch) getItemView(R.id.sw_is_use_wifi_tag_printer)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    XSharePreferencesUtils.saveValues(new String[]{LoginManager.getUserCode() + "SP_isUseWifiTagPrinter"}, new Object[]{true});
                } else {
                    XSharePreferencesUtils.saveValues(new String[]{LoginManager.getUserCode() + "SP_isUseWifiTagPrinter"}, new Object[]{false});
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The values stored under the two Bluetooth socket keys go into the first two labels; an
        // empty or missing value leaves the label as the layout defines it.
        String name0 = api.getStringBySharedPreferences("SP_Bluetooth_Device_Socket_0", 0);
        if (!TextUtils.isEmpty(name0)) {
            setTextView(R.id.tv_linked_printer_name, name0);
        }
        String name1 = api.getStringBySharedPreferences("SP_Bluetooth_Device_Socket_1", 0);
        if (!TextUtils.isEmpty(name1)) {
            setTextView(R.id.tv_linked_printer_name2, name1);
        }
        // Unlike the switch flags, this key has no user-code prefix, so one bound printer id is
        // shared by every user on the device.
        String printerId = XSharePreferencesUtils.getString("SP_printerId");
        if (!TextUtils.isEmpty(printerId)) {
            setTextView(R.id.tv_linked_printer_name3, printerId);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.layout_printer:
                // The two Bluetooth rows are not started for a result; what they choose appears
                // here only through onResume.
                startActivityWithAnim(ScanBluetoothDevicesListActivity_BluetoothSocket_1.class, false);
                break;

            case R.id.layout_printer2:
                startActivityWithAnim(ScanBluetoothDevicesListActivity_BluetoothSocket_2.class, false);
                break;

            case R.id.layout_printer3:
                // The label text is sent as the current id, so if nothing was ever bound it is
                // whatever text the layout gives that label.
                String printerId = getStringByTextView(R.id.tv_linked_printer_name3);
                api.startActivityForResultSerializable(activity, ScanXActivity.class, 10010,
                        "bindPrinter",
                        printerId
                );
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful 10010 result carrying a non-empty id changes anything; a cancelled
        // scan or an empty id keeps the previous binding.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 10010) {
                if (data != null) {
                    String printerId = data.getStringExtra("0");
                    if (!TextUtils.isEmpty(printerId)) {
                        // The id is saved before the label is set, and onResume reads the same key
                        // later, so both paths show the same value.
                        XSharePreferencesUtils.saveString("SP_printerId", printerId);
                        setTextView(R.id.tv_linked_printer_name3, printerId);
                    }
                }
            }
        }
    }
}
