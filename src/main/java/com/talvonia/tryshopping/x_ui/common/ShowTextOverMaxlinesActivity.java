/*
 * Full-screen view of a title and its complete text, passed as extras "0" and "1", which fades in
 * and out and closes from its close button.
 */
package com.talvonia.tryshopping.x_ui.common;

import android.view.View;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.x_ui.base.XBaseActivity;

/**
 * 显示标题及完整文本
 */
public class ShowTextOverMaxlinesActivity extends XBaseActivity {
    @Override
    public int getContentView() {
        return R.layout.a_activity_show_text_over_maxlines;
    }

    @Override
    public void setView() {
        setXTitleBar_Hide();
        // The status bar is painted black, and the title bar is hidden just above.
        api.setTopStatusBarBackgroundColor(activity, "#000000");
        String title = getIntent().getStringExtra("0");
        String msg = getIntent().getStringExtra("1");
        setTextView(R.id.tv_title, title);
        setTextView(R.id.tv_msg, msg);
    }


    @Override
    public int[] getOnClickListenerViewIds() {
        // Registers iv_close with the base class so that its taps reach onClick.
        return new int[]{R.id.iv_close};
    }

    @Override
    public int initAnimOfActivityIn() {
        return android.R.anim.fade_in;
    }

    @Override
    public int initAnimOfActivityOut() {
        return android.R.anim.fade_out;
    }

    @Override
    public void onClick(View v) {
        // The base handler runs first; after it, a tap on iv_close finishes the screen.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_close:
                finish();
                break;
        }
    }
}
