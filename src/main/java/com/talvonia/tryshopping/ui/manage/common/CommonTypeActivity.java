/*
 * Hosts CommonTypeFragment for the type named in the "type" extra, and rebuilds it whenever a
 * child screen returns RESULT_OK so the list is loaded again.
 */
package com.talvonia.tryshopping.ui.manage.common;

import android.content.Context;
import android.content.Intent;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.ui.base.BaseActivity;

public class CommonTypeActivity extends BaseActivity {

    private String type;

    /**
     * The "oldSelect" extra is not read in this class; CommonTypeFragment reads it from this
     * activity's intent to mark the currently chosen item.
     */
    public static Intent createIntent(Context context, String type,String oldSelect) {
        return new Intent(context, CommonTypeActivity.class)
                .putExtra("type", type)
                .putExtra("oldSelect",oldSelect);
    }

    @Override
    protected int getContentView() {
        return R.layout.init_common_fragment;
    }

    @Override
    protected void initView() {
        // The type is read from the intent each time, so calling initView again rebuilds the same
        // type's fragment.
        type = getIntent().getStringExtra("type");
        fragmentManager.beginTransaction()
                .replace(R.id.content, CommonTypeFragment.newInstance(type)).commitAllowingStateLoss();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK)
            return;
        // Any successful result, whatever its request code, replaces the fragment with a new
        // instance, which requests the type list again from scratch.
        initView();
    }
}
