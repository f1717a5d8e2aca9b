/*
 * Base screen for WebView pages. It overrides setView to bind ButterKnife and set the shared title
 * bar (height 56, back icon, bottom line colour), then delegates to the subclass through
 * initializeView. The back icon finishes the screen, toasts are centred, the status bar is white
 * and the binding is released on destroy.
 */
package com.talvonia.tryshopping.x_ui.base;

import android.view.View;

import butterknife.ButterKnife;

import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.xsdkoperation.TryShopping_API;

import hyl.xsdk.sdk.framework.view.activity.XActivity_WebView;

/**
 * 页面有WebView
 */
public abstract class XBaseWebActivity extends XActivity_WebView {
    public TryShopping_API apii = App.apii;

    @Override
    public void setView() {
        ButterKnife.bind(this);
        setXTitleBarHeight(56);
        setXTitleBar_LeftImage(R.mipmap.fanhui);
        setBottomLineColor(R.color.titlebar_bottomline_color);//标题栏底部线条颜色,子类可以调用setBottomLineColor(颜色值)重新设置为新值

        // Subclass setup runs last, after views are bound and the title bar is styled.
        initializeView();
    }

    public abstract void initializeView();

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.x_titlebar_left_iv:
                finish();
                break;
        }
    }

    @Override
    public void onDestroy() {
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    /**
     * 重写toast方法,写自己的弹出提示操作
     */
    @Override
    public void toast(CharSequence data) {
        api.toastxAlignCenter(data);
    }

    /**
     * 重写setStatusBarBackgroundColor(),自己定义状态栏的背景颜色
     */
    @Override
    public String setStatusBarBackgroundColor() {
        return "#ffffff";//本app宜统一
    }

}
