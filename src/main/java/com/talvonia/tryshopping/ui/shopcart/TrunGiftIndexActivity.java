/*
 * Hosts TrunGiftIndexFragment as the only content of this activity; createIntent builds the intent
 * that launches it.
 */
package com.talvonia.tryshopping.ui.shopcart;

import android.content.Context;
import android.content.Intent;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.ui.base.BaseActivity;

public class TrunGiftIndexActivity extends BaseActivity {

    public static Intent createIntent(Context context) {
        return new Intent(context, TrunGiftIndexActivity.class);
    }

    @Override
    protected void initView() {
        super.initView();
        // commitAllowingStateLoss lets the replacement go through even after the state has been
        // saved.
        fragmentManager.beginTransaction()
                .replace(R.id.content, TrunGiftIndexFragment.newInstance())
                .commitAllowingStateLoss();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_trun_gift_index;
    }
}
