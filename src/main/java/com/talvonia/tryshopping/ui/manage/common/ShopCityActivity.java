/*
 * Hosts the city picker: it sets a "please choose" title and places ShopCityFragment in the
 * content container.
 */
package com.talvonia.tryshopping.ui.manage.common;

import android.content.Context;
import android.content.Intent;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.ui.base.BaseActivity;

public class ShopCityActivity extends BaseActivity {

    public static Intent createIntent(Context context) {
        return new Intent(context, ShopCityActivity.class);
    }

    @Override
    protected void initView() {
        setTitle("请选择");
        // commitAllowingStateLoss lets this replace go through even after state has been saved.
        fragmentManager.beginTransaction().replace(R.id.content, ShopCityFragment.newInstance()).commitAllowingStateLoss();
    }

    @Override
    protected int getContentView() {
        return R.layout.init_common_fragment;
    }
}
