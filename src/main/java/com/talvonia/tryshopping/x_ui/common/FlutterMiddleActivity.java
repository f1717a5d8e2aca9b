/*
 * Hides the title bar and at once starts LoginUtils.doLogin with the client code from extra "0",
 * falling back to App.Client_guide when that extra is missing or empty.
 */
package com.talvonia.tryshopping.x_ui.common;

import android.text.TextUtils;

import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.util.LoginUtils;
import com.talvonia.tryshopping.x_ui.base.XBaseActivity;

import hyl.xsdk.sdk.framework.view.activity.XActivity;

public class FlutterMiddleActivity extends XBaseActivity {
    @Override
    public void setView() {
        setXTitleBar_Hide();
        String type=getIntent().getStringExtra("0");
        LoginUtils loginUtils=new LoginUtils(getApplicationContext(),"flutterChange");
        String clientCode= TextUtils.isEmpty(type)? App.Client_guide:type;
        loginUtils.doLogin((XActivity) activity, clientCode,null);
    }

    @Override
    public int getContentView() {
        return R.layout.a_act_flutter_middle;
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        // No views get click listeners on this screen.
        return new int[0];
    }
}
