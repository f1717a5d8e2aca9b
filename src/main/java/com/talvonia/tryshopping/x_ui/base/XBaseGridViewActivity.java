/*
 * Base RecyclerView screen whose setView binds views, applies the shared title bar look and then
 * calls initView2 for subclass setup; the back image finishes the screen, toasts are centred and
 * the status bar colour is white.
 */
package com.talvonia.tryshopping.x_ui.base;

import android.view.View;

import butterknife.ButterKnife;

import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.xsdkoperation.TryShopping_API;

import hyl.xsdk.sdk.framework.view.activity.XActivity_RecyclerView_X;

public abstract class XBaseGridViewActivity extends XActivity_RecyclerView_X {
    public TryShopping_API apii = App.apii;

    @Override
    public void setView() {
        ButterKnife.bind(this);
        setXTitleBarHeight(56);
        setXTitleBar_LeftImage(R.mipmap.fanhui);
        setBottomLineColor(R.color.titlebar_bottomline_color);
        // Subclass layout work runs after the title bar has been styled.
        initView2();
    }

    public abstract void initView2();

    @Override
    public void onClick(View v) {
        int vid = v.getId();
        if (vid == R.id.x_titlebar_left_iv) {//返回键
            finish();
        }
    }

    @Override
    public void onDestroy() {
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    @Override
    public void toast(CharSequence msg) {
        api.toastxAlignCenter(msg);
    }

    @Override
    public String setStatusBarBackgroundColor() {
        return "#ffffff";
    }
}
