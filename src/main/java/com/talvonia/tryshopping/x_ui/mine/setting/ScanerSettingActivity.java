/*
 * Shows one switch for the scanner setting, restores it from the SP_Scaner_Setting preference, and
 * writes each toggle straight back to that key.
 */
package com.talvonia.tryshopping.x_ui.mine.setting;

import android.widget.CompoundButton;
import android.widget.Switch;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.x_ui.base.XBaseActivity;

import hyl.xsdk.sdk.api.android.utils.XSharePreferencesUtils;

public class ScanerSettingActivity extends XBaseActivity {

    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[0];
    }

    Switch sw_scaner;

    @Override
    public void setView() {
        setXTitleBar_CenterText("扫描设置");
        sw_scaner = (Switch) getItemView(R.id.sw_scaner);
        boolean isOpen = XSharePreferencesUtils.getBoolean("SP_Scaner_Setting");
        sw_scaner.setChecked(isOpen);
        // The listener is attached after setChecked, so restoring the value does not write it
        // again; unlike the printer flags, this key has no user prefix, so all users share it.
        sw_scaner.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                XSharePreferencesUtils.saveBoolean("SP_Scaner_Setting", isChecked);
            }
        });
    }

    @Override
    public int getContentView() {
        return R.layout.a_activity_scaner_setting;
    }


}
