/*
 * Hosts the checkup report list for one member. It reads memberId from its intent and places a
 * BodyCheckIndexFragment built with that id into the R.id.content container of a common fragment
 * layout.
 */
package com.talvonia.tryshopping.ui.member;

import android.content.Context;
import android.content.Intent;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.ui.base.BaseActivity;

public class BodyCheckIndexActivity extends BaseActivity {

    public static Intent createIntent(Context context, String memberId){
        return new Intent(context, BodyCheckIndexActivity.class)
                .putExtra("memberId",memberId);
    }

    private String memberId;
    @Override
    protected void initView() {
        super.initView();
        memberId = getIntent().getStringExtra("memberId");
        // replace swaps out any fragment already in R.id.content. commitAllowingStateLoss lets the
        // commit go through even if the activity's state has already been saved.
        fragmentManager.beginTransaction()
                .replace(R.id.content, BodyCheckIndexFragment.newInstance(memberId))
                .commitAllowingStateLoss();
    }

    @Override
    protected int getContentView() {
        return R.layout.init_common_fragment;
    }
}
