/*
 * Shows a member's points detail by placing an IntegralFragment into R.id.content, using the
 * member id passed under the extra key "0".
 */
package com.talvonia.tryshopping.ui.member;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.ui.base.BaseActivity;

public class IntegralActivity extends BaseActivity {

    @Override
    protected int getContentView() {
        return R.layout.init_common_fragment;
    }

    @Override
    protected void initView() {
        setTitle("积分明细");
        String id = getIntent().getStringExtra("0");
        fragmentManager.beginTransaction().replace(R.id.content, IntegralFragment.newInstance(id)).commitAllowingStateLoss();
    }
}
