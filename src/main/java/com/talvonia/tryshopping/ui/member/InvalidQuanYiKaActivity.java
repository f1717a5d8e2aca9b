/*
 * Shows a member's expired cards by hosting a MemberQuanYiKaFragment in layout_fragment. The
 * fragment receives the status text "已失效" and the member id taken from the extra "0".
 */
package com.talvonia.tryshopping.ui.member;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.x_ui.base.XBaseActivity;

/**
 * 失效卡
 */
public class InvalidQuanYiKaActivity extends XBaseActivity {
    @Override
    public void setView() {
        setXTitleBar_CenterText("失效卡");
        String id = getIntent().getStringExtra("0");
        MemberQuanYiKaFragment fragment = new MemberQuanYiKaFragment();
        api.setDataToFragment(fragment,"已失效",id);
        api.setFragment(this, R.id.layout_fragment, false,fragment);
        api.showFragment(this, false, fragment, null);
    }

    @Override
    public int getContentView() {
        return R.layout.a_act_invalid_quanyika;
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        // The empty array means no view ids are registered for click handling.
        return new int[]{};
    }
}
