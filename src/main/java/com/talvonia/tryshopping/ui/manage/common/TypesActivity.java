/*
 * Opens the product-category screen: it reads the optionName extra and hands it to a TypesFragment
 * placed in the content container.
 */
package com.talvonia.tryshopping.ui.manage.common;

import android.content.Context;
import android.content.Intent;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.ui.base.BaseActivity;

public class TypesActivity extends BaseActivity {

    public static Intent createIntent(Context context, String option) {
        // The key "optionName" must match the one initView reads.
        return new Intent(context, TypesActivity.class).putExtra("optionName", option);
    }

    private String optionName;

    @Override
    protected void initView() {
        super.initView();
        setTitle("产品类别");
        optionName = getIntent().getStringExtra("optionName");
        // If the extra was never set, optionName is null and is passed along as is.
        fragmentManager.beginTransaction().replace(R.id.content, TypesFragment.newInstance(optionName)).commitAllowingStateLoss();
    }


    @Override
    protected int getContentView() {
        return R.layout.init_common_fragment;
    }
}
