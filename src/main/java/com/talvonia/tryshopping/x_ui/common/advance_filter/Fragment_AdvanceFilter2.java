/*
 * Opens one filter criterion taken from the intent and shows its typeName as the title, with a
 * cancel button that closes the activity. It loads nothing and provides no list adapter.
 */
package com.talvonia.tryshopping.x_ui.common.advance_filter;

import android.view.View;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.x_ui.base.XBaseListFragment;
import com.talvonia.tryshopping.xsdkoperation.entity.common.advancefilter.Bean_AdvanceFilter_item1;

import hyl.xsdk.sdk.framework.view.support.adapter.XAdapter_ListView;

public class Fragment_AdvanceFilter2 extends XBaseListFragment {

    Bean_AdvanceFilter_item1 item;
    @Override
    public int getListViewDividerHeight() {
        return 0;
    }

    @Override
    public void setView(View view) {

        setSwipeRefreshLayoutEnable(false);

        // Reads the criterion from the intent extra keyed "0". A missing extra makes the cast
        // yield null, and the typeName access below then fails.
        item = (Bean_AdvanceFilter_item1) getActivity().getIntent().getSerializableExtra("0");
        setXTitleBar_CenterText(item.typeName);
        setXTitleBar_LeftText("取消");
        setXTitleBar_LeftTextColor("#9C9C9C");
    }

    @Override
    public void update() {
    }

    @Override
    public XAdapter_ListView getListViewAdapter() {
        return null;
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[0];
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.x_titlebar_left_tv) {
            getActivity().finish();
        }
    }
}
