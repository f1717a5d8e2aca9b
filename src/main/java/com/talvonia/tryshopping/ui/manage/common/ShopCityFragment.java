/*
 * Lists shop cities fetched from the server and returns the one tapped. Once the view exists,
 * ShopCityTask sends a ShopCityRequest, and its onNormal callback feeds the response rows to the
 * base list through setData. A tap puts the item's fid and group name into a RESULT_OK intent and
 * finishes the host activity, so callers read the choice in their activity-result handler.
 */
package com.talvonia.tryshopping.ui.manage.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.talvonia.tryshopping.entity.model.ShopCityBean;
import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.entity.request.place.ShopCityRequest;
import com.talvonia.tryshopping.entity.response.place.ShopCityResponse;
import com.talvonia.tryshopping.ui.base.ItemListFragment;
import com.talvonia.tryshopping.ui.base.SingleTypeAdapter;
import com.talvonia.tryshopping.util.DisplayUtil;
import com.talvonia.tryshopping.util.net.AsyncHttpTask;

import java.util.List;

public class ShopCityFragment extends ItemListFragment<ShopCityBean, ListView> {

    /**
     * The arguments stay empty; nothing is passed in.
     */
    public static ShopCityFragment newInstance() {
        Bundle args = new Bundle();
        ShopCityFragment fragment = new ShopCityFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected SingleTypeAdapter<ShopCityBean> createAdapter(List<ShopCityBean> items) {
        return new ShopCityAdapter(activity);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each view creation sends a fresh request.
        new ShopCityTask().send();
    }

    @Override
    public void onListItemClick(int position, ShopCityBean item) {
        super.onListItemClick(position, item);
        // The keys "fid" and "groupname" must match what the caller reads.
        activity.setResult(Activity.RESULT_OK, new Intent().putExtra("fid", item.getFid()).putExtra("groupname", item.getGroupName()));
        activity.finish();
    }

    @Override
    public void configListView(ListView listView) {
        super.configListView(listView);
        int pading = DisplayUtil.dip2px(8);
        // Adds 8 dp of padding on the left and right and none at the top or bottom.
        listView.setPadding(pading, 0, pading, 0);
    }


    public class ShopCityTask extends AsyncHttpTask<ShopCityResponse> {

        @Override
        public void onNormal(ShopCityResponse response) {
            // Drops the response if the fragment is finishing, so no data is pushed into a list
            // that is going away.
            if (ShopCityFragment.this.isFinishing()) return;
            ShopCityFragment.this.setData(response.getDataLine());
        }

        @Override
        protected BaseRequest getRequest() {
            return new ShopCityRequest();
        }

        @Override
        protected Activity onBindActivity() {
            // Ties the task to the fragment's host activity.
            return ShopCityFragment.this.activity;
        }
    }
}
