/*
 * A page-list screen whose every override is empty or returns a neutral value: no adapter, no
 * click ids, no page loading, zero divider height and null colour, so it shows nothing and sends
 * no requests.
 */
package com.talvonia.tryshopping.x_ui.member;

import androidx.recyclerview.widget.RecyclerView;

import com.talvonia.tryshopping.x_ui.base.XBasePageListActivity;

public class MemberYouhuiQuanSelectGoodsActivity extends XBasePageListActivity {

    @Override
    public void initializeView() {

    }

    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        return null;
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[0];
    }

    @Override
    public void updateOfPage(int reload_nextPage) {

    }

    @Override
    public int getRecyclerViewDividerHeight() {
        return 0;
    }

    @Override
    public String getRecyclerViewDividerColor() {
        return null;
    }
}
