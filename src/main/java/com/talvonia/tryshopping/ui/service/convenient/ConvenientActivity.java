/*
 * Hosts the convenience-services screen: initView sets the title and replaces the content
 * container with a ServiceCommonFragment built for the "handy" type, committing even after state
 * has been saved.
 */
package com.talvonia.tryshopping.ui.service.convenient;

import android.content.Context;
import android.content.Intent;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.ui.base.BaseActivity;
import com.talvonia.tryshopping.ui.service.ServiceCommonFragment;

public class ConvenientActivity extends BaseActivity {

    public static Intent createIntent(Context context) {
        return new Intent(context, ConvenientActivity.class);
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle("便民服务");
        fragmentManager.beginTransaction()
                .replace(R.id.content, ServiceCommonFragment.newInstance("handy"))
                .commitAllowingStateLoss();
    }


    @Override
    protected int getContentView() {
        return R.layout.init_common_fragment;
    }
}
