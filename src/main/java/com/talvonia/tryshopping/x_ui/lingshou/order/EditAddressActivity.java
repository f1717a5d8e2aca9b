/*
 * Lets the user edit a delivery contact. Intent extras "0", "1" and "2" prefill the name, phone
 * and address. On submit, each field must be non-empty, and all three values are then passed back
 * in that same order through startActivityWithResultSerializable.
 */
package com.talvonia.tryshopping.x_ui.lingshou.order;

import android.text.TextUtils;
import android.view.View;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.x_ui.base.XBaseActivity;

public class EditAddressActivity extends XBaseActivity {
    @Override
    public void setView() {
        setXTitleBar_CenterText("修改收货地址");
        String name = getIntent().getStringExtra("0");
        String phone = getIntent().getStringExtra("1");
        String address = getIntent().getStringExtra("2");
        setTextView(R.id.tv_name, name);
        setTextView(R.id.tv_phone, phone);
        setTextView(R.id.tv_address, address);
    }

    @Override
    public int getContentView() {
        return R.layout.a_activity_edit_addrsss;
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[]{R.id.tv_submit};
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int i = v.getId();
        if (i == R.id.tv_submit) {
            // Fields are checked in the order name, phone, address; the first empty one shows its
            // message and stops the submit.
            if (TextUtils.isEmpty(getStringByEditText(R.id.tv_name))) {
                toast("请输入收货人姓名");
                return;
            }
            if (TextUtils.isEmpty(getStringByEditText(R.id.tv_phone))) {
                toast("请输入收货人手机号码");
                return;
            }
            if (TextUtils.isEmpty(getStringByEditText(R.id.tv_address))) {
                toast("请输入收货地址");
                return;
            }
            // The values are read again from the fields, so the user's edits are what gets
            // returned, not the prefilled extras.
            api.startActivityWithResultSerializable(activity, getStringByEditText(R.id.tv_name), getStringByEditText(R.id.tv_phone), getStringByEditText(R.id.tv_address));
        }
    }
}
