/*
 * Hosts a StockListFragment in the R.id.content container of the shared fragment layout. Whenever
 * a child screen returns RESULT_OK, it swaps in a fresh instance so the list is rebuilt from
 * scratch.
 */
package com.talvonia.tryshopping.ui.purchase.purchase;

import android.content.Context;
import android.content.Intent;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.ui.base.BaseActivity;

public class StockListActivity extends BaseActivity {

    public static Intent createIntent(Context context) {
        return new Intent(context, StockListActivity.class);
    }

    @Override
    protected void initView() {
        super.initView();
        fragmentManager.beginTransaction().replace(R.id.content, StockListFragment.newInstance()).commitAllowingStateLoss();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK)
            return;
        // Calling initView again replaces the fragment with a new one. Any other result code keeps
        // the current list.
        initView();
    }

    @Override
    protected int getContentView() {
        return R.layout.init_common_fragment;
    }
}
