/*
 * Hosts a ServiceIndexFragment and swaps in a fresh one whenever a screen started for result with
 * code 1000 or 1001 returns RESULT_OK.
 */
package com.talvonia.tryshopping.ui.manage.service;

import android.content.Context;
import android.content.Intent;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.ui.base.BaseActivity;

public class ServiceIndexActivity extends BaseActivity {
    private final int PAY = 1000;
    private final int SERVICE_CONFIRM = 1001;

    public static Intent createIntent(Context context) {
        return new Intent(context, ServiceIndexActivity.class);
    }

    /**
     * A canceled result, or any other request code, leaves the current fragment as it is.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != BaseActivity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case PAY:
            case SERVICE_CONFIRM:
                initView();
                break;
        }
    }


    /**
     * Replacing the fragment with a new instance reloads the list from page one.
     * commitAllowingStateLoss lets the swap go ahead even after state has been saved, which can
     * happen when a result arrives.
     */
    @Override
    protected void initView() {
        super.initView();
        fragmentManager.beginTransaction()
                .replace(R.id.content, ServiceIndexFragment.newInstance())
                .commitAllowingStateLoss();
    }


    @Override
    protected int getContentView() {
        return R.layout.cm_fragment_nobar;
    }



}
