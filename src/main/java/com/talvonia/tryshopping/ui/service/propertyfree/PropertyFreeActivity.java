/*
 * Hosts PropertyFreeFragment as the only content of a screen; initView replaces R.id.content with
 * a new fragment instance, using commitAllowingStateLoss so the commit does not throw if the
 * activity state was already saved.
 */
package com.talvonia.tryshopping.ui.service.propertyfree;

import android.content.Context;
import android.content.Intent;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.ui.base.BaseActivity;

public class PropertyFreeActivity extends BaseActivity{


    public static Intent createIntent(Context context) {
        return new Intent(context, PropertyFreeActivity.class);
    }

    @Override
    protected void initView() {
        super.initView();
        fragmentManager.beginTransaction().replace(R.id.content, PropertyFreeFragment.newInstance()).commitAllowingStateLoss();
    }

    @Override
    protected int getContentView() {
        return R.layout.init_common_fragment_nobar_tran;
    }
}
