/*
 * A screen titled for a choice that shows GoodsTypeFragment in its content container.
 */
package com.talvonia.tryshopping.ui.manage.goods;

import android.content.Context;
import android.content.Intent;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.ui.base.BaseActivity;

public class GoodsTypeActivity extends BaseActivity {

    public static Intent createIntent(Context context){
        return new Intent(context,GoodsTypeActivity.class);
    }

    @Override
    protected void initView() {
        setTitle("请选择");
        // replace swaps out any fragment already in the container, and commitAllowingStateLoss
        // runs even after the state was saved.
        fragmentManager.beginTransaction()
                .replace(R.id.content, GoodsTypeFragment.newInstance())
                .commitAllowingStateLoss();
    }

    @Override
    protected int getContentView() {
        return R.layout.init_common_fragment;
    }
}
