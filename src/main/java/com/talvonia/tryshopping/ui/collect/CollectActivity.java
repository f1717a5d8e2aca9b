/*
 * Screen that shows the collected consultations fragment in its content container. createIntent
 * builds the intent that opens it, and initView puts the fragment in place.
 */
package com.talvonia.tryshopping.ui.collect;

import android.content.Context;
import android.content.Intent;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.ui.base.BaseActivity;
import com.talvonia.tryshopping.ui.mine.mycollect.MyCollectConsultFragment;

public class CollectActivity extends BaseActivity {
    @Override
    protected int getContentView() {
        return R.layout.init_common_fragment;
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, CollectActivity.class);
    }

    @Override
    protected void initView() {
        // A state-loss commit lets the replacement go ahead even after the activity's state has
        // been saved.
        fragmentManager.beginTransaction().replace(R.id.content,
                MyCollectConsultFragment.newInstance())
                .commitAllowingStateLoss();
    }
}
