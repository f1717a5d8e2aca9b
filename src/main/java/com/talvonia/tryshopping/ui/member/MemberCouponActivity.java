/*
 * Hosts a MemberCouponFragment for the member id passed in the intent, placing it into the content
 * container when the view is set up.
 */
package com.talvonia.tryshopping.ui.member;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.ui.base.BaseActivity;

/**
 * 会员优惠券信息  页面
 */
public class MemberCouponActivity extends BaseActivity {

    private String id;
    private String phone;

    @Override
    protected void initView() {
        id = getIntent().getStringExtra("id");
        // commitAllowingStateLoss lets the replace go through without an exception even after the
        // activity's state is saved.
        fragmentManager.beginTransaction().replace(R.id.content, MemberCouponFragment.newInstance(1, id)).commitAllowingStateLoss();
    }

    public static Intent createIntent(Context context, String id, String phone) {
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putString("phone", phone);
        return new Intent(context, MemberCouponActivity.class).putExtras(bundle);
    }

    @Override
    protected int getContentView() {
        return R.layout.init_common_fragment_nobar_tran;
    }


}
