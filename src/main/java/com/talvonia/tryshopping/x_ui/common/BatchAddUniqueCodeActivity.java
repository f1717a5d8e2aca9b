/*
 * Collects a prefix, a serial and a count for batch unique codes and hands the three strings to
 * api.startActivityWithResultSerializable once they pass checks. setView adds a bottom bar whose
 * submit button is wired to this activity's onClick. onClick checks the fields for emptiness in a
 * fixed order, then requires the count to parse as a positive int.
 */
package com.talvonia.tryshopping.x_ui.common;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.x_ui.base.XBaseActivity;

public class BatchAddUniqueCodeActivity extends XBaseActivity {


    @Override
    public int getContentView() {
        return R.layout.a_act_batch_add_unqiue_code;
    }


    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[]{};
    }


    @Override
    public void setView() {
        setXTitleBar_CenterText("批量添加唯一码");
        initBottomBar();

    }


    private void initBottomBar() {
        // The inflated bar goes into the footer, and its submit view reports to this class's
        // onClick.
        View view = api.getView(activity, R.layout.common_bottombar);
        ((TextView) view.findViewById(R.id.tv_submit)).setOnClickListener(this);
        layout_xFooterBar.addView(view);
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_submit:
                // Checks run prefix, serial, count and stop at the first empty field, so only that
                // field's hint is shown.
                if (!checkEditTextNotEmpty(R.id.et_prefix)) return;
                if (!checkEditTextNotEmpty(R.id.et_serial)) return;
                if (!checkEditTextNotEmpty(R.id.et_count)) return;

                String count = getStringByEditText(R.id.et_count);
                int countValue;
                // Text such as "abc", or a number outside int range such as "99999999999", throws
                // here and gets the same message as zero.
                try {
                    countValue = Integer.parseInt(count);
                } catch (NumberFormatException e) {
                    toast("生成数量需大于零");
                    return;
                }
                // Parsed values like 0 or -3 are rejected after a successful parse.
                if (countValue <= 0) {
                    toast("生成数量需大于零");
                    return;
                }

                String prefix = getStringByEditText(R.id.et_prefix);
                String serial = getStringByEditText(R.id.et_serial);
                // The count goes out as the typed string, not countValue, so "007" is passed as
                // "007" even though it parsed as 7.
                api.startActivityWithResultSerializable(activity, prefix, serial, count);
                break;
        }
    }


    /**
     * The text is trimmed before the check, so a field holding only spaces counts as empty. The
     * field's own hint text is reused as the error toast.
     */
    private boolean checkEditTextNotEmpty(int viewId) {
        EditText editText = getEditText(viewId);
        String temp = editText.getText().toString().trim();
        if (TextUtils.isEmpty(temp)) {
            toast(editText.getHint().toString().trim());
            return false;
        }
        return true;
    }


}
