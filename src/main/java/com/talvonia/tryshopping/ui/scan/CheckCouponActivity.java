/*
 * Screen opened through createIntent, which stores the given id under the "id" extra;
 * getContentView supplies R.layout.activity_empty as its layout.
 */
package com.talvonia.tryshopping.ui.scan;

import android.content.Context;
import android.content.Intent;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.ui.base.BaseActivity;

public class CheckCouponActivity extends BaseActivity {

    private String id;
    /**
     * Build the launch Intent here so the "id" key stays in one place.
     */
    public  static Intent createIntent(Context context, String id){
        return new Intent(context,CheckCouponActivity.class).putExtra("id",id);
    }

    @Override
    protected void initView() {

    }



    @Override
    protected int getContentView() {
        return R.layout.activity_empty;
    }
}
