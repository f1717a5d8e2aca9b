/*
 * Hosts SalesFragment for the member id passed under the "id" extra.
 */
package com.talvonia.tryshopping.ui.member;

import android.content.Context;
import android.content.Intent;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.ui.base.BaseActivity;

public class SalesActivity extends BaseActivity {

    public static Intent createIntent(Context context, String memberId) {
        return new Intent(context, SalesActivity.class).putExtra("id", memberId);
    }

    @Override
    protected void initView() {
        // commitAllowingStateLoss lets the fragment swap proceed even after state is saved,
        // instead of throwing.
        fragmentManager.beginTransaction().replace(R.id.content, SalesFragment.newInstance(getIntent().getStringExtra("id"))).commitAllowingStateLoss();
    }

    @Override
    protected int getContentView() {
        return R.layout.init_common_fragment;
    }
}
