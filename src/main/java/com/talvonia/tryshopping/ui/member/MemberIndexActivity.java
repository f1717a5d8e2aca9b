/*
 * Hosts MemberIndexFragment_5 under a "会员" title bar with its bottom line hidden and no
 * click-bound views. The launching intent's "0" and "1" extras go to the fragment through
 * api.setDataToFragment before it replaces the R.id.content container.
 */
package com.talvonia.tryshopping.ui.member;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.x_ui.base.XBaseActivity;
import com.talvonia.tryshopping.x_ui.index_5.MemberIndexFragment_5;

public class MemberIndexActivity extends XBaseActivity {

    @Override
    public int getContentView() {
        return R.layout.a_act_tab_fragment;
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[0];
    }

    @Override
    public void setView() {
        setXTitleBar_CenterText("会员");
        setXTitleBar_HideBottomLine();
        MemberIndexFragment_5 f = new MemberIndexFragment_5();
        api.setDataToFragment(f, true, getIntent().getStringExtra("0"), getIntent().getStringExtra("1"));
        api.replaceFragment(activity, R.id.content, f);
    }


}
