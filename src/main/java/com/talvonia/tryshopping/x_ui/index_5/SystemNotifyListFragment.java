package com.talvonia.tryshopping.x_ui.index_5;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.TaskBean;
import com.talvonia.tryshopping.x_ui.base.XBasePageListFragment;
import com.talvonia.tryshopping.x_ui.msg.SystemNotifyDetailActivity;
import com.talvonia.tryshopping.xsdkoperation.entity.msg.Response_systemNotifyList;

import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.android.utils.XStringUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_RecyclerView_addHeaderFooter;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 系统通知列表
 */

public class SystemNotifyListFragment extends XBasePageListFragment {
    /**
     * Read from fragment argument "0". When true, the title and the status-bar top padding are
     * both dropped.
     */
    private boolean isHideTitle;
    private List<TaskBean> list = new ArrayList<>();
    //广播
    public BroadcastReceiver myBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            L.sdk("BroadcastReceiver action=" + action);
            // Only the update action reloads the list, and it always reloads from the first page.
            if (action.equals(App.BroadcastReceiver_Action_SystemNotifyList_update)) {
                //刷新列表
                restartToGetFristPage();
            }
        }
    };

    @Override
    public void initializeView() {
        // Registered once here and released in onDestroy(). Broadcasts can therefore reload the
        // list while the fragment's view is not showing.
        registerBroadcastReceiver();
        setXTitleBar_Hide();
        //
        Bundle arguments = api.getBundleOfFragment(this);
        if (arguments != null) {
            isHideTitle = arguments.getBoolean("0", false);
        }
        //
        initTop();
    }

    private void initTop() {
        View view = api.getView(getActivity(), R.layout.c_topbar_tab);
        // With the title shown, the top bar is pushed down by the status bar height. With the
        // title hidden it gets no top padding.
        view.setPadding(0, isHideTitle ? 0 : api.getStatusBarHeight_dp(), 0, 0);
        TextView tv_title = view.findViewById(R.id.tv_title);
        tv_title.setText("消息");
        tv_title.setVisibility(isHideTitle ? View.GONE : View.VISIBLE);
        layout_xHeaderbar.addView(view);
    }

    @Override
    public void updateOfPage(int page_index) {
        apii.systemNotifyList(getActivity(), page_index, "1",
                new XResponseListener<Response_systemNotifyList>() {
                    @Override
                    public void succeed(Response_systemNotifyList response) {
                        // The refresh spinner is stopped on both success and failure.
                        setSwipeRefreshLayoutIsRefreshing(false);
                        //
                        PageIndex = response.PageIndex;
                        PageCount = response.PageCount;
                        // Page 0 or 1 replaces the list, and later pages append.
                        if (PageIndex == 0 || PageIndex == 1) {
                            list.clear();
                        }
                        List<TaskBean> DataLine = response.DataLine;
                        if (DataLine != null) {
                            list.addAll(DataLine);
                        }
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void failed(int errorCode, String message) {
                        setSwipeRefreshLayoutIsRefreshing(false);
                        toast(message);
                    }
                });
    }

    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        return new X1Adapter_RecyclerView_addHeaderFooter(list, R.layout.d_listview_systemnotify, null, new X1BaseListener() {
            @Override
            public void onItemClick(X1BaseViewHolder holder, View view, int position) {
                TaskBean item = list.get(position);
                // The detail screen receives the whole TaskBean.
                api.startActivitySerializable(getActivity(), SystemNotifyDetailActivity.class, false, item);
            }

            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View view, int position) {

            }

            @Override
            public void viewHolder(X1BaseViewHolder holder, int p) {
                TaskBean item = list.get(p);
                holder.setTextView(R.id.tv_taskType, "[" + item.taskTypeName + "] " + item.title);
                holder.setTextView(R.id.tv_createDate, item.createDate);
                // HTML tags are stripped so the intro shows as plain text.
                holder.setTextView(R.id.tv_taskIntro, XStringUtils.delHtmlTag(item.taskIntro));
                // Status "Y", in any case, means read. Any other value, including null, is shown
                // as unread. Both branches set every color and the icon because rows are recycled.
                if ("Y".equalsIgnoreCase(item.status)) {
                    // 已读
                    holder.getTextView(R.id.tv_taskType).setTextColor(Color.parseColor("#cccccc"));
                    holder.getTextView(R.id.tv_createDate).setTextColor(Color.parseColor("#cccccc"));
                    holder.getTextView(R.id.tv_taskIntro).setTextColor(Color.parseColor("#cccccc"));
                    holder.setImageView(R.id.img_src, R.mipmap.tishi_normal);
                } else {
                    // 未读
                    holder.getTextView(R.id.tv_taskType).setTextColor(Color.parseColor("#333333"));
                    holder.getTextView(R.id.tv_createDate).setTextColor(Color.parseColor("#999999"));
                    holder.getTextView(R.id.tv_taskIntro).setTextColor(Color.parseColor("#666666"));
                    holder.setImageView(R.id.img_src, R.mipmap.tishi_hight);
                }
            }
        });

    }

    @Override
    public String getRecyclerViewDividerColor() {
        return null;
    }

    @Override
    public int getRecyclerViewDividerHeight() {
        return 0;
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[0];
    }

    @Override
    public void onDestroy() {
        // Unregister before the base teardown so no broadcast reaches a destroyed fragment.
        unregisterReceiver();
        super.onDestroy();
    }

    //region 注册广播接收者
    public void registerBroadcastReceiver() {
        //
        api.registerBroadcastReceiver(myBroadcastReceiver, App.BroadcastReceiver_Action_SystemNotifyList_update);
    }

    //取消注册
    public void unregisterReceiver() {
        api.unregisterReceiver(myBroadcastReceiver);
    }
    //endregion

}
