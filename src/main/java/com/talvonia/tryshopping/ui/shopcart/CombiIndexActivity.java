/*
 * Hosts CombiIndexFragment for the id in the launching intent. initView creates the fragment with
 * that id and puts it in R.id.content. onActivityResult logs the codes and hands each result on to
 * that fragment.
 */
package com.talvonia.tryshopping.ui.shopcart;

import android.content.Context;
import android.content.Intent;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.ui.base.BaseActivity;

import hyl.xsdk.sdk.api.android.utils.L;

public class CombiIndexActivity extends BaseActivity {

    CombiIndexFragment fragment;

    /**
     * Both "id" and "entrance" are stored, but initView here reads only "id".
     */
    public static Intent createIntent(Context context, String id, String entrance) {

        return new Intent(context, CombiIndexActivity.class)
                .putExtra("id", id)
                .putExtra("entrance", entrance);
    }

    private String id;

    @Override
    protected int getContentView() {
        return R.layout.activity_combi_index;
    }

    @Override
    protected void initView() {

        id = getIntent().getStringExtra("id");
        fragment = CombiIndexFragment.newInstance(id);
        fragmentManager
                .beginTransaction()
                .replace(R.id.content, fragment)
                .commitAllowingStateLoss();


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        L.sdk("---requestCode=" + requestCode + ",resultCode=" + resultCode);
        // A result that arrives before initView has created the fragment is logged and dropped.
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }


}
