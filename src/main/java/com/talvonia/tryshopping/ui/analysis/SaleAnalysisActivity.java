/*
 * Hosts the sales analysis screen as a plain container: on setup it places a ManageAboutFragment
 * into R.id.content.
 */
package com.talvonia.tryshopping.ui.analysis;

import android.content.Context;
import android.content.Intent;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.ui.base.BaseActivity;
import com.talvonia.tryshopping.ui.mine.mydata.ManageAboutFragment;

/**
 * 销售分析
 */
public class SaleAnalysisActivity extends BaseActivity {
    public static Intent createIntent(Context context) {
        return new Intent(context, SaleAnalysisActivity.class);
    }

    @Override
    protected int getContentView() {
        return R.layout.init_common_fragment;
    }

    @Override
    protected void initView() {
        // commitAllowingStateLoss lets the swap go through even after state is saved, though the
        // change may then be lost when the activity is restored.
        fragmentManager.beginTransaction().replace(R.id.content,
                ManageAboutFragment.newInstance()).commitAllowingStateLoss();
    }
}
