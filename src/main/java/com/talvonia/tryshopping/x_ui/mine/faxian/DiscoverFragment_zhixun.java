/*
 * Shows a pull-to-refresh, paged list of articles for one category, as one page of the discover
 * tab pager. initializeView reads the Bean_DataLine_SelectList attached to the fragment under key
 * "0". updateOfPage requests a page from apii.zhiXunList with that bean's code. Responses fill the
 * shared list, which the header/footer adapter renders as title, author, publish time and image. A
 * tapped row is passed to ConsultDetail2Activity. Page 1 replaces the list and later pages append,
 * with the server's PageCount and PageIndex stored in the inherited fields. A receiver for
 * Update_faxian_ItemFragment restarts from the first page; it is registered in initializeView and
 * removed in onDestroyView.
 */
package com.talvonia.tryshopping.x_ui.mine.faxian;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.ui.find.consult.ConsultDetail2Activity;
import com.talvonia.tryshopping.x_ui.base.XBasePageListFragment;
import com.talvonia.tryshopping.xsdkoperation.entity.common.Bean_DataLine_SelectList;
import com.talvonia.tryshopping.xsdkoperation.entity.index.Bean_DataLine_zixunList;
import com.talvonia.tryshopping.xsdkoperation.entity.index.Response_ZhiXunList;

import hyl.xsdk.sdk.api.android.other_api.XGlideUtils;
import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.operation.base.XResponseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_RecyclerView_addHeaderFooter;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 资讯列表
 */
public class DiscoverFragment_zhixun extends XBasePageListFragment {

    @Override
    public int[] getOnClickListenerViewIds() {
        // No click ids are registered, so onClick below has nothing to handle.
        return new int[0];
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void initializeView() {
        registerBroadcastReceiver();
        setXTitleBar_Hide();
        // item must be set here before updateOfPage runs, because every request reads item.code.
        item = (Bean_DataLine_SelectList) getBundleOfFragment().getSerializable("0");
        // 10dp padding on left, top and right, none at the bottom, so the last row scrolls flush
        // to the edge.
        recyclerview.setPadding(api.dp2px(10), api.dp2px(10), api.dp2px(10), 0);

        recyclerview.setBackgroundColor(Color.parseColor("#F5F6F7"));
    }

    Bean_DataLine_SelectList item;

    @Override
    public void updateOfPage(int page) {

        // The page number comes from the inherited paging logic, and item.code limits the results
        // to this tab's category.
        apii.zhiXunList(getActivity(), page, item.code, null, null, new XResponseListener<Response_ZhiXunList>() {
            @Override
            public void succeed(Response_ZhiXunList t) {
                // The refresh spinner is stopped in both callbacks so a failed request does not
                // leave it spinning.
                setSwipeRefreshLayoutIsRefreshing(false);
                PageCount = t.PageCount;
                PageIndex = t.PageIndex;
                // The clear follows the PageIndex the server reports. A reply for page 1 with 10
                // items replaces the list; a following page 2 with 10 more makes it 20.
                if (PageIndex == 1) {
                    list.clear();
                }
                List<Bean_DataLine_zixunList> dataLine = t.DataLine;
                // A null DataLine adds nothing, but the adapter is still notified so a cleared
                // first page shows as empty.
                if (dataLine != null) {
                    list.addAll(dataLine);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void failed(int error_code, String message) {
                setSwipeRefreshLayoutIsRefreshing(false);
                toast(message);
            }
        });

    }

    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        // The adapter holds this same list instance, so the clear and addAll in updateOfPage
        // appear after notifyDataSetChanged; no header layout is given.
        X1Adapter_RecyclerView_addHeaderFooter adapter = new X1Adapter_RecyclerView_addHeaderFooter(
                list,
                R.layout.d_listview_item_zhixun_list, null,
                new X1BaseListener() {
                    @Override
                    public void onItemClick(X1BaseViewHolder viewHolder, View view, int position) {
                        // position indexes straight into list, so the rows and list must stay in
                        // step.
                        Bean_DataLine_zixunList dataLine_zixunList = list.get(position);
                        api.startActivitySerializable(getActivity(), ConsultDetail2Activity.class, false, dataLine_zixunList);
                    }

                    @Override
                    public void onItemLongClick(X1BaseViewHolder viewHolder, View view, int position) {
                    }

                    @Override
                    public void viewHolder(X1BaseViewHolder viewHolder, int position) {
                        Bean_DataLine_zixunList item = list.get(position);
                        viewHolder.setTextView(R.id.tv_itemName, item.title);
                        viewHolder.setTextView(R.id.tv_company, item.author);
                        viewHolder.setTextView(R.id.tv_time, item.pubTime);
                        // default_square is shown both while the image loads and if it fails.
                        XGlideUtils.loadImage_fitCenter(getActivity(), item.imageUrlFull, viewHolder.getImageView(R.id.iv_headImg), R.mipmap.default_square, R.mipmap.default_square);
                    }
                }
        );
        return adapter;
    }

    /**
     * Shared by the adapter and updateOfPage and never reassigned; its initializer runs at
     * construction, so it exists before getRecyclerViewAdapter is called.
     */
    List<Bean_DataLine_zixunList> list = new ArrayList<>();

    public BroadcastReceiver myBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            L.sdk("BroadcastReceiver action=" + action);
            // Only the page-refresh action is handled; other actions are logged and ignored.
            if (action.equals(App.BroadcastReceiver_Action_Update_faxian_ItemFragment)) {
                restartToGetFristPage();
            }
        }
    };

    @Override
    public void onDestroyView() {
        // Removes the receiver added in initializeView before the base class tears the view down.
        unregisterReceiver();
        super.onDestroyView();
    }

    public void registerBroadcastReceiver() {
        api.registerBroadcastReceiver(myBroadcastReceiver, App.BroadcastReceiver_Action_Update_faxian_ItemFragment);
    }

    public void unregisterReceiver() {
        api.unregisterReceiver(myBroadcastReceiver);
    }


    /**
     * A null color and a zero height ask the base list for no divider line between rows.
     */
    @Override
    public String getRecyclerViewDividerColor() {
        return null;
    }

    @Override
    public int getRecyclerViewDividerHeight() {
        return 0;
    }
}
