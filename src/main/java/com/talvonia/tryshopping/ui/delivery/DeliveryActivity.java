/*
 * Shows a screen titled 配送安装 whose body is a ServiceCommonFragment created with the "logistics"
 * argument, placed in the R.id.content container of the shared init_common_fragment layout.
 */
package com.talvonia.tryshopping.ui.delivery;

import android.content.Context;
import android.content.Intent;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.ui.base.BaseActivity;
import com.talvonia.tryshopping.ui.service.ServiceCommonFragment;

public class DeliveryActivity extends BaseActivity {

    public static Intent createIntent(Context context) {
        return new Intent(context, DeliveryActivity.class);
    }

    @Override
    protected int getContentView() {
        return R.layout.init_common_fragment;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle("配送安装");
        // commitAllowingStateLoss lets the swap run even after the activity state was saved, at
        // the cost of losing it on restore.
        fragmentManager.beginTransaction().replace(R.id.content, ServiceCommonFragment.newInstance("logistics")).commitAllowingStateLoss();
    }
}
