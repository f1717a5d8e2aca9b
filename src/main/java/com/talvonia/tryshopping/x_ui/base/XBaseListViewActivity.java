/*
 * Base ListView screen with the same title bar styling, back-image finishing, centred toasts and
 * white status bar as the other base activities; its initView binds views before the parent's
 * initView and styles the title bar after it.
 */
package com.talvonia.tryshopping.x_ui.base;

import android.view.View;

import butterknife.ButterKnife;

import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.xsdkoperation.TryShopping_API;

import hyl.xsdk.sdk.framework.view.activity.XActivity_ListView;

public abstract class XBaseListViewActivity extends XActivity_ListView {
    public TryShopping_API apii = App.apii;
    @Override
    public void initView() {
        ButterKnife.bind(this);
        super.initView();
        // Applied after super.initView() returns, so these are the last title bar values set
        // during initView.
        setXTitleBarHeight(56);
        setXTitleBar_LeftImage(R.mipmap.fanhui);
        setBottomLineColor(R.color.titlebar_bottomline_color);
    }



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
