/*
 * Opens the cart screen by putting a new ShopCartFragment into R.id.content.
 */
package com.talvonia.tryshopping.ui.manage.shopcart;

import android.content.Context;
import android.content.Intent;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.ui.base.BaseActivity;

public class ShopCartIndexActivity extends BaseActivity {
    public static Intent createIntent(Context context) {
        return new Intent(context, ShopCartIndexActivity.class);
    }

    @Override
    protected void initView() {

        // commitAllowingStateLoss commits even after the activity state is saved, at the risk of
        // losing the transaction on restore.
        fragmentManager.beginTransaction().replace(R.id.content, ShopCartFragment.newInstance()).commitAllowingStateLoss();
    }

    @Override
    protected int getContentView() {
        return R.layout.cm_fragment_nobar;
    }
}
