/*
 * Shows the store selection list for account verification by placing `StoreIndexFragment` into the
 * content container of a shared single-fragment layout.
 */
package com.talvonia.tryshopping.ui.mine.attestation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.ui.base.BaseActivity;

/**
 * 描述：账户认证选择店铺页
 */
public class StoreIndexActivity extends BaseActivity {

    /**
     * The phone number goes into the extras under the key `phone`.
     */
    public static Intent creatIntent(Context context, String phone) {
        Bundle bundle = new Bundle();
        bundle.putString("phone", phone);
        return new Intent(context, StoreIndexActivity.class).putExtras(bundle);
    }

    @Override
    protected void initView() {
        super.initView();
        fragmentManager
                .beginTransaction()
                .replace(R.id.content, StoreIndexFragment.newInstance())
                .commitAllowingStateLoss();

    }


    @Override
    protected int getContentView() {
        return R.layout.init_common_fragment;
    }

}
