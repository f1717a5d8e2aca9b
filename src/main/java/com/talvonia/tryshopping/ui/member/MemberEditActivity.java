/*
 * Edits one member value chosen by the "type" extra and hands the new value back to the caller
 * under "data" through OkFinish. initView reads the "type" and "value" extras, sets the title and
 * shows either the text row or the sex radio row prefilled with the old value. The keyboard's Done
 * action returns the typed text, while the menu item returns text or sex and also hides the
 * keyboard. editType is set in initView and read again when the menu item is chosen.
 */
package com.talvonia.tryshopping.ui.member;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.ui.base.BaseActivity;

//修改会员资料
public class MemberEditActivity extends BaseActivity {

    LinearLayout llSex;
    LinearLayout llOther;
    EditText etInput;
    RadioButton rbMan;
    RadioButton rbWoman;

    /**
     * type selects the form ("name", "remark", "sex", or any other string for a plain text box),
     * and value is the current value shown for editing.
     */
    public static Intent createIntent(Context context, String type, String value) {
        return new Intent(context, MemberEditActivity.class)
                .putExtra("type", type)
                .putExtra("value", value);
    }

    private String editType;
    private String tvValue;

    @Override
    protected int getContentView() {
        return R.layout.member_edit;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        editType = intent.getStringExtra("type");
        tvValue = intent.getStringExtra("value");

        // editType must not be null, since switching on a null String throws NullPointerException.
        // An unknown type gets the text row with no title and no prefill.
        switch (editType) {
            case "name":
                setTitle("修改姓名");
                llOther.setVisibility(View.VISIBLE);
                etInput.setText(tvValue);
                break;
            case "remark":
                setTitle("修改备注");
                llOther.setVisibility(View.VISIBLE);
                etInput.setText(tvValue);
                break;
            case "sex":
                setTitle("修改性别");
                llSex.setVisibility(View.VISIBLE);
                // For "sex", value must be non-null, and any value other than "男" checks the woman
                // button.
                if (tvValue.equals("男"))
                    rbMan.setChecked(true);
                else
                    rbWoman.setChecked(true);
                break;
            default:
                llOther.setVisibility(View.VISIBLE);
                break;
        }
        // 弹出软键盘
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        // Puts the cursor after the prefilled text. For example, a four-character name leaves the
        // cursor at index 4.
        etInput.setSelection(etInput.getText().length());
    }

    @Override
    protected void initListener() {
        etInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only Done finishes the screen. Returning false for other actions lets the editor
                // handle them as usual.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    OkFinish(new Intent().putExtra("data", etInput.getText().toString()));
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.add_txt, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        String data;
        // The sex form returns "男" or "女" from the radio state, and every other type returns the
        // typed text.
        switch (editType) {
            case "sex":
                if (rbMan.isChecked())
                    data = "男";
                else
                    data = "女";
                break;
            default:
                data = etInput.getText().toString();
                break;
        }
        OkFinish(new Intent().putExtra("data", data));

        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(etInput.getWindowToken(), 0);
        return true;
    }

}
