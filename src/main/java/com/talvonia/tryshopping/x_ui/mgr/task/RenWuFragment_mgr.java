/*
 * Shows a paged list in one of two modes chosen by a tab: promotion tasks (type 0) or business
 * task notices (type 1). Both modes keep their rows in one shared list, which the adapter binds
 * with casts chosen by type. Switching tabs clears that list and reloads, and updateOfPage sends
 * each page request to the loader for the current type. Each loader's callback replaces the list
 * on page 0 or 1 and appends on later pages. Tapping an unread row sends a read request for that
 * row's kind and opens its detail screen, while a broadcast receiver reloads the list when the
 * task-update action arrives.
 */
package com.talvonia.tryshopping.x_ui.mgr.task;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.FilterBean;
import com.talvonia.tryshopping.entity.model.TaskBean;
import com.talvonia.tryshopping.entity.request.TaskReadedRequest;
import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.entity.response.common.BaseResponse;
import com.talvonia.tryshopping.util.Utils;
import com.talvonia.tryshopping.util.net.AsyncHttpTask;
import com.talvonia.tryshopping.x_ui.base.XBasePageListFragment;
import com.talvonia.tryshopping.x_ui.mgr.dinghuo.DingHuoOrderDetailActivity_mgr;
import com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.zijinguanli.DaKuanOrderDetailActivity;
import com.talvonia.tryshopping.xsdkoperation.bean.renwu.Response_renwuList;
import com.talvonia.tryshopping.xsdkoperation.entity.index_5.Bean_promotion_task_info;
import com.talvonia.tryshopping.xsdkoperation.entity.index_5.Response_getPromotionTaskList;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;
import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_RecyclerView_addHeaderFooter;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 任务通知
 */
public class RenWuFragment_mgr extends XBasePageListFragment {
    private EditText et_Search;
    private ImageView iv_clear;
    /**
     * Holds Bean_promotion_task_info items when type is 0 and TaskBean items when type is 1. The
     * adapter, both loaders and the click handler all share it and cast by the current type, so it
     * must only hold the kind matching type.
     */
    private List list = new ArrayList();
    private int type = 0;  //0=任务消息，1=业务通知
    //搜索
    private String keyword = "";      //筛选条件
    /**
     * Both keyword and searchBeans are passed only to the renwuList request; the promotion task
     * list request takes no filter.
     */
    private List<FilterBean> searchBeans = new ArrayList<FilterBean>();//筛选条件
    @Override
    public void initializeView() {
        // Registered here and released in onDestroyView, so each view creation is paired with one
        // unregister.
        registerBroadcastReceiver();

        setXTitleBar_Hide();
        initTop();
        // The empty-state view is built once and starts visible; each successful load then shows
        // or hides it by whether the list is empty.
        View emptyView = api.getView(getActivity(), R.layout.c_list_no_data);
        TextView tv_nodata_message = (TextView) emptyView.findViewById(R.id.tv_nodata_message);
        tv_nodata_message.setText("还没有任务通知哦~");
        emptyView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        layout_noData.addView(emptyView);
        layout_noData.setVisibility(View.VISIBLE);
        // The background matches the color from getRecyclerViewDividerColor, so the 12dp dividers
        // read as plain gaps between cards.
        recyclerview.setBackgroundColor(Color.parseColor("#f8f8f8"));
        recyclerview.setPadding(0, api.dp2px(10), 0, 0);

    }



    private void initTop() {

        View view = api.getView(getActivity(), R.layout.c_topbar_renwu_mgr);
        // Pads the title bar's top by the status bar height from api, so the bar's content sits
        // below the system status bar.
        view.findViewById(R.id.titleBar).setPadding(0, api.getStatusBarHeight_dp(), 0, 0);
        view.findViewById(R.id.ll_search).setVisibility(View.GONE);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        tv_title.setText("任务");
        tv_title.setVisibility(View.VISIBLE);
        TabLayout tabLayout = (TabLayout) view.findViewById(R.id.tabLayout);
        // TabLayout selects the first tab added, and the listener is attached only afterwards, so
        // onTabSelected never runs for this tab; that is why its bold style is set by hand here.
        TabLayout.Tab tabAt = tabLayout.newTab();
        tabAt.setText("任务消息");
        Utils.setTabBoldText(tabAt, true);
        tabLayout.addTab(tabAt);
        tabLayout.addTab(tabLayout.newTab().setText("业务通知"));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tab position becomes type directly, so the order the tabs are added above
                // must stay in step with the type codes used in updateOfPage and the adapter.
                type = tab.getPosition();
                Utils.setTabBoldText(tab, true);
                // Clearing and notifying before the reload keeps the adapter from binding old rows
                // under the new type, where the casts in viewHolder would throw
                // ClassCastException.
                list.clear();
                adapter.notifyDataSetChanged();
                restartToGetFristPage();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                Utils.setTabBoldText(tab, false);
            }

            // Reselecting the current tab does nothing; no reload happens.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        layout_topbar.addView(view);
    }


    @Override
    public void updateOfPage(int pageIndex) {
        // Example: with the first tab selected, type is 0 and page requests go to
        // getPromotionTaskList; after the second tab is chosen, they go to getRenwuList with the
        // current filters.
        if(type == 0){
            getPromotionTaskList(pageIndex);
        }else{
            getRenwuList(pageIndex);
        }
    }

    private void getRenwuList(int pageIndex) {
        apii.renwuList(getActivity(), pageIndex, keyword, searchBeans, new XResponseListener2<Response_renwuList>() {
            @Override
            public void succeed(Response_renwuList response, Map<String, String> headers) {
                // The refresh spinner is stopped in both the success and the failure callback.
                setSwipeRefreshLayoutIsRefreshing(false);

                PageIndex = response.PageIndex;
                PageCount = response.PageCount;
                // A response for page 0 or 1 replaces the list, and any later page is appended;
                // for example, PageIndex 2 adds its DataLine rows after the rows from page 1.
                if (PageIndex == 0 || PageIndex == 1)
                    list.clear();

                // A null DataLine adds nothing, so after a first-page clear the list stays empty
                // and the empty view is shown.
                if (response.DataLine != null)
                    list.addAll(response.DataLine);

                layout_noData.setVisibility(list.size() == 0 ? View.VISIBLE : View.GONE);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void failed(String code, String message) {
                setSwipeRefreshLayoutIsRefreshing(false);
                toast(message);
            }
        });
    }

    private void getPromotionTaskList(int pageIndex) {
        apii.getPromotionTaskList(getActivity(), pageIndex, new XResponseListener2<Response_getPromotionTaskList>() {
            @Override
            public void succeed(Response_getPromotionTaskList response, Map<String, String> headers) {
                setSwipeRefreshLayoutIsRefreshing(false);

                // The promotion response carries lowercase pageIndex and pageCount, which are
                // copied into the same paging state the renwu loader uses.
                PageIndex = response.pageIndex;
                PageCount = response.pageCount;
                // The same replace-or-append rule as in getRenwuList applies, with rows taken from
                // data.content.
                if (PageIndex == 0 || PageIndex == 1)
                    list.clear();

                if (response.data.content != null)
                    list.addAll(response.data.content);

                layout_noData.setVisibility(list.size() == 0 ? View.VISIBLE : View.GONE);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void failed(String code, String message) {
                setSwipeRefreshLayoutIsRefreshing(false);
                toast(message);
            }
        });
    }

    @Override
    public int getRecyclerViewDividerHeight() {
        // The divider is 12dp high, converted to pixels by api.dp2px.
        return api.dp2px(12);
    }

    @Override
    public String getRecyclerViewDividerColor() {
        return "#f8f8f8";
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        // No extra views are registered for click handling; row taps arrive through the adapter
        // listener below.
        return new int[]{};
    }

    /**
     * Position of the most recent tap.
     */
    private int curIndex;

    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        // The adapter wraps the shared list directly with the d_item_task_5 row layout, so each
        // notifyDataSetChanged or notifyItemChanged shows the list's current contents.
        return new X1Adapter_RecyclerView_addHeaderFooter(list, R.layout.d_item_task_5, null, new X1BaseListener() {
            @Override
            public void onItemClick(X1BaseViewHolder holder, View v, int position) {
                curIndex = position;
                if (type == 0) {
                    Bean_promotion_task_info item = (Bean_promotion_task_info) list.get(position);
                    // An isRead of 0 means unread: the read request is sent, but the detail screen
                    // opens at once without waiting for its result.
                    if (item.isRead == 0) {
                        readPromotionTask(item);
                    }
                    // The detail activity receives the item serialized to a JSON string.
                    api.startActivitySerializable(getActivity(), PromotionTaskDetailActivity.class, false, XJsonUtils.obj2String(item));
                }else {
                    TaskBean item = (TaskBean) list.get(position);
                    // Status N marks an unread task; when ReadTask's response arrives, the first
                    // page is reloaded instead of this row being patched.
                    if (item.getStatus().equals("N")) {
                        new ReadTask(item.getTrId(), item).send();
                    }
                    gotoActivity(item);
                }
            }

            @Override
            public void viewHolder(X1BaseViewHolder holder, int position) {
                if(type == 0){
                    Bean_promotion_task_info item = (Bean_promotion_task_info) list.get(position);
                    // Both branches set the size of iv_img, to 24dp for promotion rows and 30dp
                    // for task rows, so a row reused after a tab switch does not keep the other
                    // mode's size.
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) (holder.getImageView(R.id.iv_img)).getLayoutParams();
                    layoutParams.height = api.dp2px(24);
                    layoutParams.width = api.dp2px(24);
                    holder.getImageView(R.id.iv_img).setLayoutParams(layoutParams);
                    // tv_coverage and tv_message are toggled in opposite ways in each mode for the
                    // same reason: a reused row must not keep the other mode's visibility.
                    holder.setVisibility(R.id.tv_coverage,View.VISIBLE);
                    holder.setVisibility(R.id.tv_message,View.GONE);
                    holder.setImageView(R.id.iv_img,R.mipmap.item_task);
                    holder.setTextView(R.id.tv_title,item.promotionName);
                    holder.setTextView(R.id.tv_createDate,item.createDate);
                    // Coverage is shown with a percent sign appended; for example, 85 becomes
                    // "85%".
                    holder.setTextView(R.id.tv_coverage,item.coverage+"%");
                    // The iv_isRead mark is hidden for unread items (isRead 0) and shown for every
                    // other value.
                    holder.setVisibility(R.id.iv_isRead,item.isRead==0?View.GONE:View.VISIBLE);
                }else {
                    TaskBean item = (TaskBean) list.get(position);
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) (holder.getImageView(R.id.iv_img)).getLayoutParams();
                    layoutParams.height = api.dp2px(30);
                    layoutParams.width = api.dp2px(30);
                    holder.getImageView(R.id.iv_img).setLayoutParams(layoutParams);
                    holder.setVisibility(R.id.tv_coverage,View.GONE);
                    holder.setVisibility(R.id.tv_message,View.VISIBLE);
                    holder.setTextView(R.id.tv_title,item.getTaskTypeName());
                    holder.setTextView(R.id.tv_createDate,item.getCreateDate());
                    holder.setTextView(R.id.tv_message,item.getTaskIntro());
                    // The icon follows the same substring tests, in the same order, as
                    // gotoActivity. A type matching neither test gets no icon, and the drawable is
                    // cleared so a reused row does not keep an old icon.
                    if(item.getTaskType().contains("DB2bOrder")){
                        holder.setImageView(R.id.iv_img,R.mipmap.task_b2border);
                    }else if(item.getTaskType().contains("BillMoney_ADD")){
                        holder.setImageView(R.id.iv_img,R.mipmap.task_payment_order);
                    }else {
                        holder.getImageView(R.id.iv_img).setImageDrawable(null);
                    }
                    // The read mark shows only when status is exactly Y; any other status, N
                    // included, hides it.
                    holder.setVisibility(R.id.iv_isRead,!item.getStatus().equals("Y")?View.GONE:View.VISIBLE);
                }
            }

            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View v, int position) {

            }
        });
    }

    /**
     * Marks one task notice as read by sending TaskReadedRequest with the task's trId through
     * AsyncHttpTask, bound to the fragment's host activity.
     */
    private class ReadTask extends AsyncHttpTask<BaseResponse> {
        private String id;
        private TaskBean item;
        public ReadTask(String id,TaskBean item) {
            this.id = id;
            this.item = item;
        }

        @Override
        public void onNormal(BaseResponse response) {
            //重新刷新
            restartToGetFristPage();
        }

        @Override
        protected Activity onBindActivity() {
            return getActivity();
        }

        @Override
        protected BaseRequest getRequest() {
            return new TaskReadedRequest(id);
        }
    }
    /**
     * Opens a detail screen for the task's order id. Types containing DB2bOrder go to
     * DingHuoOrderDetailActivity_mgr, those containing BillMoney_ADD go to
     * DaKuanOrderDetailActivity, and any other type opens nothing.
     */
    private void gotoActivity(TaskBean bean) {
        if(bean.getTaskType().contains("DB2bOrder")){
            api.startActivitySerializable(getActivity(), DingHuoOrderDetailActivity_mgr.class, false, bean.getOrderId());
        }else if(bean.getTaskType().contains("BillMoney_ADD")){
            api.startActivitySerializable(getActivity(), DaKuanOrderDetailActivity.class, false, bean.getOrderId());
        }
    }

    private void readPromotionTask(final Bean_promotion_task_info item) {
        // On success the item is flagged read locally, and only its row is redrawn instead of the
        // page being reloaded.
        apii.readPromotionTask(getActivity(), item.id, new XResponseListener2<BaseResponse_Reabam>() {
            @Override
            public void succeed(BaseResponse_Reabam response, Map<String, String> headers) {
                item.isRead = 1;
                // The row is looked up again with indexOf because the list may have been cleared
                // or reloaded while the request was in flight; if the item is gone (index -1), no
                // row is refreshed.
                int index = list.indexOf(item);
                if (index >= 0) {
                    adapter.notifyItemChanged(index);
                }
            }

            @Override
            public void failed(String code, String message) {
                toast(message);
            }
        });
    }


    /*广播接收者*/
    public BroadcastReceiver myBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String receiverAction = intent.getAction();
            L.sdk("BroadcastReceiver action=" + receiverAction);
            // Only the task-update action triggers a reload; any other action received is just
            // logged.
            if (receiverAction.equals(App.BroadcastReceiver_Action_Update_renwu)) {
                restartToGetFristPage();
            }
        }
    };

    @Override
    public void onDestroyView() {
        // The receiver is released before the base class tears down the view, matching the
        // registration in initializeView.
        unregisterReceiver();
        super.onDestroyView();
    }
    public void registerBroadcastReceiver() {
        api.registerBroadcastReceiver(myBroadcastReceiver, App.BroadcastReceiver_Action_Update_renwu);
    }

    public void unregisterReceiver() {
        api.unregisterReceiver(myBroadcastReceiver);
    }
}
