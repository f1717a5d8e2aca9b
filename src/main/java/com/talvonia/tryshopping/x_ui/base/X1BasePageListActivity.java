/*
 * Base paged-list screen that binds views with ButterKnife, applies the shared title bar look,
 * shows toasts centred and finishes when the title bar's back image is clicked.
 */
package com.talvonia.tryshopping.x_ui.base;

import android.view.View;

import butterknife.ButterKnife;

import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.xsdkoperation.TryShopping_API;

import hyl.xsdk.sdk.framework.view.activity.XActivity_PageList_X;

public abstract class X1BasePageListActivity extends XActivity_PageList_X {
    public TryShopping_API apii = App.apii;

    @Override
    public void init() {
        // Bound before super.init() runs, so bound fields are already set while the parent's setup
        // executes.
        ButterKnife.bind(this);
        super.init();
        setXTitleBarHeight(56);
        setXTitleBar_LeftImage(R.mipmap.fanhui);
        setBottomLineColor(R.color.titlebar_bottomline_color);
    }

    @Override
    public void toast(CharSequence msg) {
        api.toastxAlignCenter(msg);
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        // An empty array means no view IDs are listed for click registration at this level.
        return new int[0];
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.x_titlebar_left_iv) {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        // Unbinding comes before super.onDestroy() so bound view references are released first.
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    @Override
    public String setStatusBarBackgroundColor() {
        return "#ffffff";
    }
}
