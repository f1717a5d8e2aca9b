/*
 * Opens a screen that shows CouponFragment, created with "N", in the container of a shared layout.
 * initView replaces the container's content with that fragment.
 */
package com.talvonia.tryshopping.ui.coupon;

import android.content.Context;
import android.content.Intent;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.ui.base.BaseActivity;

public class CouponActivity extends BaseActivity {

    public static Intent createIntent(Context context) {
        return new Intent(context, CouponActivity.class);
    }

    @Override
    protected int getContentView() {
        return R.layout.init_common_fragment;
    }

    @Override
    protected void initView() {
        // commitAllowingStateLoss lets the swap go through even if the activity state was already
        // saved.
        fragmentManager.beginTransaction().replace(R.id.content, CouponFragment.newInstance("N")).commitAllowingStateLoss();
    }
}
