/*
 * Activity base that switches to the transparent theme and clears the window background before the
 * parent's init.
 */
package hyl.xsdk.sdk.framework.view.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import hyl.xsdk.R;

/**
 * 透明背景的界面,代替对话框或弹窗使用(如更新提示). 界面在清单中需使用透明主题
 * (x_AppTheme_transparent),窗口背景才能透出下层界面.
 */
public abstract class XActivity_transparent_insteadOf_Dialog_PopWindow<T> extends XActivity<T> {

    @Override
    public int initTheme() {
        return R.style.x_AppTheme_transparent;
    }

    /**
     * The background is cleared before super.init(), so it is already transparent while the
     * parent's setup runs.
     */
    @Override
    public void init() {
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        super.init();
    }
}
