/*
 * Edits one text value and hands it back to the caller. The launching intent supplies the title
 * and the starting text. The clear icon shows only while the trimmed text is non-empty, and
 * confirming finishes with the trimmed text under the "key" extra.
 */
package com.talvonia.tryshopping.ui.mine.setting;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.ui.base.BaseActivity;
import com.talvonia.tryshopping.util.Utils;

public class UpdateUseActivity extends BaseActivity {


    TextView titleBar;
    EditText contentStr;
    ImageView del;


    private String title, content;

    public static Intent createIntent(Context context, String title, String content) {
        return new Intent(context, UpdateUseActivity.class).putExtra("title", title).putExtra("content", content);
    }

    @Override
    protected int getContentView() {
        return R.layout.update_use;
    }

    @Override
    protected void initView() {
        super.initView();

        title = getIntent().getStringExtra("title");
        content = getIntent().getStringExtra("content");
        // Setting the text fires the bound text watcher, so OnChange sets the clear icon's
        // starting visibility.
        contentStr.setText(content);
        titleBar.setText(title);
    }

    /**
     * 清空
     */
    public void OnClick_Del() {
        // Clearing the text also fires OnChange, and focus is requested so typing can resume at
        // once.
        contentStr.setText("");
        del.setVisibility(View.GONE);
        contentStr.setFocusable(true);
        contentStr.setFocusableInTouchMode(true);
        contentStr.requestFocus();

    }

    public void OnChange() {
        // The text is trimmed first, so "   " counts as empty and hides the icon.
        if (contentStr.getText().toString().trim().length() > 0)
            del.setVisibility(View.VISIBLE);
        else del.setVisibility(View.GONE);
    }

    public void OnClick_Add() {
        Utils.VerifyNotEmptyAndShowToast(contentStr);
        String s = contentStr.getText().toString().trim();
        // Whitespace-only input is empty after trimming and is rejected with a prompt to enter a
        // name.
        if (TextUtils.isEmpty(s)) {
            toast("请输入姓名");
            return;
        }

        // For example, "  abc  " is returned as "abc".
        OkFinish(new Intent().putExtra("key", s));
    }


}
