/*
 * Hosts the complaint list: the activity only puts a new ComplainFragment into the R.id.content
 * container of a shared fragment layout.
 */
package com.talvonia.tryshopping.ui.service.complain;

import android.content.Context;
import android.content.Intent;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.ui.base.BaseActivity;

/**
 * 投诉建议
 */
public class ComplainActivity extends BaseActivity {

    public static Intent createIntent(Context context) {
        return new Intent(context, ComplainActivity.class);
    }

    @Override
    protected void initView() {
        super.initView();
        // replace rather than add, so running initView again does not stack fragments;
        // commitAllowingStateLoss avoids throwing after the state is saved.
        fragmentManager.beginTransaction().replace(R.id.content, ComplainFragment.newInstance()).commitAllowingStateLoss();
    }

    @Override
    protected int getContentView() {
        return R.layout.init_common_fragment_nobar_tran;
    }
}
