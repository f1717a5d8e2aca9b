/*
 * Hosts a GoodsFragment built from the optional type extra and shows it in the content container.
 */
package com.talvonia.tryshopping.ui.manage.goods;

import android.content.Context;
import android.content.Intent;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.ui.base.BaseActivity;

public class GoodsActivity extends BaseActivity {

    public static Intent createIntent(Context context) {
        return new Intent(context, GoodsActivity.class);
    }

    public static Intent createIntent(Context context, String type) {
        return new Intent(context, GoodsActivity.class).putExtra("type", type);
    }

    private String type = "";


    @SuppressWarnings("unchecked")
    @Override
    protected void initView() {
        // Without a type extra, getStringExtra returns null, which replaces the empty default and
        // is passed on to GoodsFragment.newInstance.
        type = getIntent().getStringExtra("type");
        fragmentManager.beginTransaction().replace(R.id.content, GoodsFragment.newInstance(type)).commitAllowingStateLoss();
    }

    @Override
    protected int getContentView() {
        return R.layout.cm_fragment_nobar;
    }
}
