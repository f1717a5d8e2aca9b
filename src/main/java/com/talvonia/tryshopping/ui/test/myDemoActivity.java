/*
 * Host activity that places MyTestFragment in the R.id.content container of the
 * init_common_fragment layout; creatIntent builds the Intent that launches it.
 */
package com.talvonia.tryshopping.ui.test;

import android.content.Context;
import android.content.Intent;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.ui.base.BaseActivity;

public class myDemoActivity extends BaseActivity{

    public static Intent creatIntent(Context context){
        Intent intent=new Intent(context, myDemoActivity.class);
        return intent;
    }
    @Override
    protected void initView() {
        // commitAllowingStateLoss lets the swap run even after state is saved, at the cost of
        // losing it on restore.
        fragmentManager.beginTransaction().replace(R.id.content,MyTestFragment.newInstance()).commitAllowingStateLoss();
    }

    @Override
    protected int getContentView() {
        return R.layout.init_common_fragment;
    }
}
