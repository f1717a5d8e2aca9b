/*
 * Hosts the property-notice list by replacing the layout's content container with a fresh
 * PropertyNoticeFragment when the view is initialised.
 */
package com.talvonia.tryshopping.ui.service.propertynotice;

import android.content.Context;
import android.content.Intent;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.ui.base.BaseActivity;

public class PropertyNoticeActivity extends BaseActivity {
    @Override
    protected int getContentView() {
        return R.layout.cm_fragment_nobar;
    }

    public static Intent createIntent(Context context){
        return new Intent(context, PropertyNoticeActivity.class);
    }

    @Override
    protected void initView() {
        // commitAllowingStateLoss lets the replace proceed even after the activity's state has
        // been saved.
        fragmentManager.beginTransaction().replace(R.id.content, PropertyNoticeFragment.newInstance())
                .commitAllowingStateLoss();
    }

}
