/*
 * A screen titled for a choice that hosts GoodsSubTypeFragment for the parent ID passed to
 * createIntent. The fragment sets this activity's result to the chosen item and then finishes it.
 */
package com.talvonia.tryshopping.ui.manage.goods;

import android.content.Context;
import android.content.Intent;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.ui.base.BaseActivity;

public class GoodsSubTypeActivity extends BaseActivity {

    private String parentID;

    public static Intent createIntent(Context context, String parentID){
        return new Intent(context,GoodsSubTypeActivity.class).putExtra("parentID",parentID);
    }
    @Override
    protected void initView() {
        setTitle("请选择");
        parentID = getIntent().getStringExtra("parentID");
        // commitAllowingStateLoss lets the transaction go through even if the activity's state was
        // already saved.
        fragmentManager.beginTransaction()
                .replace(R.id.content, GoodsSubTypeFragment.newInstance(parentID))
                .commitAllowingStateLoss();
    }

    @Override
    protected int getContentView() {
        return R.layout.init_common_fragment;
    }
}
