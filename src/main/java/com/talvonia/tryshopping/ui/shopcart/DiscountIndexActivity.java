/*
 * Hosts DiscountIndexFragment in R.id.content and hands activity results on to it.
 */
package com.talvonia.tryshopping.ui.shopcart;

import android.content.Context;
import android.content.Intent;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.ui.base.BaseActivity;

public class DiscountIndexActivity extends BaseActivity {

    DiscountIndexFragment fragment;

    /**
     * minDiscount is stored as a double extra. initView passes nothing to the fragment.
     */
    public static Intent createIntent(Context context, double minDiscount) {

        return new Intent(context, DiscountIndexActivity.class)
                .putExtra("minDiscount", minDiscount);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_discount_index;
    }

    @Override
    protected void initView() {
        super.initView();
        fragment = new DiscountIndexFragment();
        fragmentManager
                .beginTransaction()
                .replace(R.id.content, fragment)
                .commitAllowingStateLoss();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // No null check here; fragment is set in initView.
        fragment.onActivityResult(requestCode, resultCode, data);
    }
}
