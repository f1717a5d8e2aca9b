/*
 * Hosts the repair list. The layout supplies a content container, and initView places a fresh
 * RePairFragment there, which handles all loading and interaction. Other screens open it through
 * createIntent.
 */
package com.talvonia.tryshopping.ui.service.repair;

import android.content.Context;
import android.content.Intent;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.ui.base.BaseActivity;

public class RePairActivity extends BaseActivity {

    public static Intent createIntent( Context context) {
        return new Intent(context, RePairActivity.class);
    }

    @Override
    protected int getContentView() {
        return R.layout.init_common_fragment_nobar_tran;
    }

    @Override
    protected void initView() {
        super.initView();
        fragmentManager.beginTransaction().replace(R.id.content, RePairFragment.newInstance()).commitAllowingStateLoss();
    }


}
