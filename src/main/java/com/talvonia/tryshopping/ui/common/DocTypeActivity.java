/*
 * Hosts DocTypeFragment for the document type passed in the intent and rebuilds it when a child
 * screen returns RESULT_OK.
 */
package com.talvonia.tryshopping.ui.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.ui.base.BaseActivity;

public class DocTypeActivity extends BaseActivity {

    @Override
    protected int getContentView() {
        return R.layout.init_common_fragment;
    }

    public static Intent createIntent(Context activity, String docType, String oldSelect) {
        return new Intent(activity, DocTypeActivity.class)
                .putExtra("type", docType).putExtra("oldSelect", oldSelect);
    }

    private String type;

    @Override
    protected void initView() {
        type = getIntent().getStringExtra("type");
        // Replaces any fragment already in the container, so calling initView again swaps in a
        // fresh one.
        fragmentManager.beginTransaction().replace(R.id.content, DocTypeFragment.newInstance(type)).commitAllowingStateLoss();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return reloads the fragment; cancelled results leave the list as it is.
        if (resultCode != Activity.RESULT_OK) return;
        initView();
    }
}
