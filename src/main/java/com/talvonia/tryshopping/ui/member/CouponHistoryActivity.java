/*
 * Shows a member's coupon usage records. creatIntent stores the member id under "id", and initView
 * reads it back and places a MemberCouponFragment, built with 4 and that id, into R.id.content.
 */
package com.talvonia.tryshopping.ui.member;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.ui.base.BaseActivity;

//券的使用记录
public class CouponHistoryActivity extends BaseActivity {

    private String id;

    public static Intent creatIntent(Context context, String memberId) {
        Bundle bundle = new Bundle();
        bundle.putString("id", memberId);
        return new Intent(context, CouponHistoryActivity.class).putExtras(bundle);
    }

    @Override
    protected int getContentView() {
        return R.layout.init_common_fragment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        // The id is read in initView, not in onCreate, and is passed straight to the fragment
        // factory.
        id = getIntent().getStringExtra("id");
        fragmentManager.beginTransaction().replace(R.id.content, MemberCouponFragment
                .newInstance(4, id)).commitAllowingStateLoss();

    }


}
