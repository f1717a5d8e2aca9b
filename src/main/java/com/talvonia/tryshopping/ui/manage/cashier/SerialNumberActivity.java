/*
 * Shows the transaction list by placing a new SerialNumberFragment into R.id.content of the
 * cm_fragment_nobar layout.
 */
package com.talvonia.tryshopping.ui.manage.cashier;

import android.content.Context;
import android.content.Intent;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.ui.base.BaseActivity;

public class SerialNumberActivity extends BaseActivity {

    public static Intent createIntent(Context context) {
        return new Intent(context, SerialNumberActivity.class);
    }

    @Override
    protected int getContentView() {
        return R.layout.cm_fragment_nobar;
    }

    @Override
    protected void initView() {
        // commitAllowingStateLoss lets the replace go through even after the activity state was
        // saved, though the change is then not kept in that saved state.
        fragmentManager
                .beginTransaction()
                .replace(R.id.content, SerialNumberFragment.newInstance())
                .commitAllowingStateLoss();
    }
}
