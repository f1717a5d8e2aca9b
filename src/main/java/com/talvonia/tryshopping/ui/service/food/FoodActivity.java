/*
 * Hosts the food-delivery service list: it uses the shared single-container layout and puts a
 * ServiceCommonFragment created with the "food" type into R.id.content during initView.
 */
package com.talvonia.tryshopping.ui.service.food;

import android.content.Context;
import android.content.Intent;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.ui.base.BaseActivity;
import com.talvonia.tryshopping.ui.service.ServiceCommonFragment;

// 美食外卖  food
public class FoodActivity extends BaseActivity {
    public static Intent createIntent(Context context) {
        return new Intent(context, FoodActivity.class);
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle("美食外卖");
        // replace removes any fragment already in R.id.content, so the container holds one list.
        fragmentManager.beginTransaction()
                .replace(R.id.content, ServiceCommonFragment.newInstance("food"))
                .commitAllowingStateLoss();
    }

    @Override
    protected int getContentView() {
        return R.layout.init_common_fragment;
    }

}
