/*
 * Edits a single line of free text and returns it to the caller. It reuses the price screen's
 * layout, hiding the step buttons and switching the field to plain text input. Extra "0" is a
 * label used in the empty-input prompt, and extra "1" is the starting text.
 */
package com.talvonia.tryshopping.x_ui.common;

import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.x_ui.base.XBaseActivity;

public class ChangeTextActivity extends XBaseActivity {

    @Override
    public void setView() {
        setXTitleBar_Hide();
        api.setTopStatusBarBackgroundColor(activity, "#000000");
        tag = getIntent().getStringExtra("0");
        currentText = getIntent().getStringExtra("1");
        setEditText(R.id.et_count, currentText);

        //软键盘动作键只收起键盘
        getEditText(R.id.et_count).setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                api.hideSoftKeyboard(activity);
                return true;
            }
        });

        setVisibility(R.id.iv_del,View.GONE);
        setVisibility(R.id.iv_add,View.GONE);
        // Plain text input is set here because the shared layout's field is meant for numbers.
        getEditText(R.id.et_count).setInputType(InputType.TYPE_CLASS_TEXT);
        getEditText(R.id.et_count).requestFocus();
        api.setEditTextSelectAll(getEditText(R.id.et_count));
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[]{R.id.tv_cancel,R.id.tv_ok};
    }
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_cancel: {
                finish();
                break;
            }
            case R.id.tv_ok: {
                // Only empty input is rejected. The text itself goes back as given, through api,
                // without any other check.
                String countStr = getStringByEditText(R.id.et_count);
                if (TextUtils.isEmpty(countStr)) {
                    toast("请输入"+tag);return;
                }
                api.hideSoftKeyboard(activity);
                api.startActivityWithResultSerializable(activity, countStr);
                break;
            }
        }
    }
    @Override
    public int getContentView() {
        return R.layout.a_activity_change_count;
    }

    String tag;
    String currentText;

    @Override
    public int initAnimOfActivityIn() {
        return android.R.anim.fade_in;
    }
    @Override
    public int initAnimOfActivityOut() {
        return android.R.anim.fade_out;
    }
}
