/*
 * Hosts CommonMemberListFragment in the shared single-fragment container; both createIntent
 * overloads open this screen, and the second one also adds an entrance extra.
 */
package com.talvonia.tryshopping.ui.manage.common;

import android.content.Context;
import android.content.Intent;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.ui.base.BaseActivity;

/**
 * 选择会员: 点击会员后以 "item" 返回; entrance 为 "card" 时改为打开该会员的储值卡
 */
public class CommonMemberListActivity extends BaseActivity {

    public static Intent createIntent(Context context) {
        return new Intent(context, CommonMemberListActivity.class);
    }

    /**
     * Builds on the plain intent, so both overloads target the same activity and differ only in
     * the extra.
     */
    public static Intent createIntent(Context context, String entrance) {
        return createIntent(context).putExtra("entrance", entrance);
    }

    @Override
    protected int getContentView() {
        return R.layout.init_common_fragment;
    }

    @Override
    protected void initView() {
        setTitle("选择会员");
        // The fragment is built with an empty string; this method does not forward the entrance
        // extra itself.
        fragmentManager.beginTransaction().replace(R.id.content, CommonMemberListFragment.newInstance("")).commitAllowingStateLoss();
    }
}
