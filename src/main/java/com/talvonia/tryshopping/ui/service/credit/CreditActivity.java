/*
 * Hosts the loan and finance service list: it uses the shared single-container layout and places a
 * CreditFragment set to "finance" into it.
 */
package com.talvonia.tryshopping.ui.service.credit;

import android.content.Context;
import android.content.Intent;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.ui.base.BaseActivity;

// 贷款理财列表   finance
public class CreditActivity extends BaseActivity {
    public static Intent createIntent(Context context) {
        return new Intent(context, CreditActivity.class);
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle("贷款理财");
        // commitAllowingStateLoss lets the swap go through even after the activity's state has
        // been saved.
        fragmentManager.beginTransaction().replace(R.id.content, CreditFragment.newInstance("finance")).commitAllowingStateLoss();
    }

    @Override
    protected int getContentView() {
        return R.layout.init_common_fragment;
    }

}
