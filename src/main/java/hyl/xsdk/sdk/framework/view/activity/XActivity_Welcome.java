/*
 * Full-screen start screen with the title bar hidden: initView posts gotoActivity on a new
 * XWeakHandler to run after setDelayMillis milliseconds.
 */
package hyl.xsdk.sdk.framework.view.activity;

import android.view.View;

import hyl.xsdk.sdk.framework.controller.support.XWeakHandler;

/**
 * <p>
 * 一般为启动页,全屏显示
 * <p>
 */

public abstract class XActivity_Welcome extends XActivity {
    @Override
    public void initView() {
        setXTitleBar_Hide();
        xWeakHandler = new XWeakHandler();
        xWeakHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                gotoActivity();
            }
        }, setDelayMillis());
    }

    @Override
    public boolean getActivityIsFullScreen() {
        return true;
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        // No views are registered for clicks, so onClick is left empty.
        return new int[0];
    }

    @Override
    public void onClick(View v) {

    }

    public abstract long setDelayMillis();
    public abstract void gotoActivity();
}
