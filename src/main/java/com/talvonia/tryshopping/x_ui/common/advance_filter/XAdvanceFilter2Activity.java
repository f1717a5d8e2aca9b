/*
 * Hides the title bar and places Fragment_AdvanceFilter2 in fl_content. The empty id array
 * registers no click targets.
 */
package com.talvonia.tryshopping.x_ui.common.advance_filter;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.x_ui.base.XBaseActivity;

/**
 * 高级筛选的第二级页面; 界面在 Fragment_AdvanceFilter2, 筛选类别以 "0" 传入
 */
public class XAdvanceFilter2Activity extends XBaseActivity {

    @Override
    public int getContentView() {
        return R.layout.a_activity_fragment_content;
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[0];
    }

    @Override
    public void setView() {
        setXTitleBar_Hide();
        // A new fragment is created on each setView call.
        api.replaceFragment(this, R.id.fl_content, new Fragment_AdvanceFilter2());
    }
}
