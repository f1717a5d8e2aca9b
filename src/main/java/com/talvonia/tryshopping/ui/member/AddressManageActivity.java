/*
 * Hosts the address list: the activity only reads the member id and the select value from its
 * intent and places an AddressManageFragment built from them into the content container.
 */
package com.talvonia.tryshopping.ui.member;

import android.content.Context;
import android.content.Intent;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.ui.base.BaseActivity;

public class AddressManageActivity extends BaseActivity {
    public static Intent createIntent(Context context, String memberId, String select) {
        return new Intent(context, AddressManageActivity.class).putExtra("memberId", memberId).putExtra("select", select);
    }

    @Override
    protected void initView() {
        super.initView();
        final Intent intent = getIntent();
        // Committing while allowing state loss avoids an exception when this runs after the
        // activity's state has been saved, at the cost of dropping the transaction from that saved
        // state.
        fragmentManager.beginTransaction().replace(R.id.content,
                AddressManageFragment.newInstance(
                        intent.getStringExtra("memberId"),
                        intent.getStringExtra("select")
                )).commitAllowingStateLoss();
    }

    @Override
    protected int getContentView() {
        return R.layout.member_address_list;
    }
}
