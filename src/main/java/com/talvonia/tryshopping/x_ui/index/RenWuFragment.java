/*
 * Shows a paged, searchable and filterable list of task notices, and opens the detail screen that
 * matches each task's type. Each load sends the current keyword and filter list to renwuList; the
 * response replaces the list on page 0 or 1 and is appended to it otherwise. Clicking a read task
 * navigates at once; an unread one is first marked read through ReadTask, which then reloads and
 * navigates. While rows bind, the adapter works out whether any unread row was seen and broadcasts
 * that flag only when it changes. A broadcast receiver, registered in initializeView and removed
 * in onDestroyView, clears the filters and reloads when tasks are updated elsewhere.
 */
package com.talvonia.tryshopping.x_ui.index;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.FilterBean;
import com.talvonia.tryshopping.entity.model.TaskBean;
import com.talvonia.tryshopping.entity.request.TaskReadedRequest;
import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.entity.response.common.BaseResponse;
import com.talvonia.tryshopping.ui.common.FilterActivity;
import com.talvonia.tryshopping.ui.stock.CheckDetailActivity;
import com.talvonia.tryshopping.util.PreferenceUtil;
import com.talvonia.tryshopping.util.net.AsyncHttpTask;
import com.talvonia.tryshopping.x_ui.base.XBasePageListFragment;
import com.talvonia.tryshopping.x_ui.caigou.CaigouOrderDetailActivity;
import com.talvonia.tryshopping.x_ui.kucun.diaobo.AllotOrderDetailActivity;
import com.talvonia.tryshopping.x_ui.kucun.need.NeedDetailActivity;
import com.talvonia.tryshopping.x_ui.lingshou.order.OrderDetailActivity;
import com.talvonia.tryshopping.x_ui.lingshou.shouhou.ShouhouDetailActivity;
import com.talvonia.tryshopping.x_ui.media_promotion.MediaPromotionDetailActivity;
import com.talvonia.tryshopping.x_ui.member.booking.BookingDetailActivity;
import com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.dinghuo.DingHuoOrderDetailActivity;
import com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.zijinguanli.DaKuanOrderDetailActivity;
import com.talvonia.tryshopping.x_ui.msg.SystemNotifyDetailActivity;
import com.talvonia.tryshopping.x_ui.renwu.RenwuDetailActivity;
import com.talvonia.tryshopping.x_ui.renwu.ZhibomaDetailActivity;
import com.talvonia.tryshopping.xsdkoperation.bean.renwu.Response_renwuList;

import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_RecyclerView_addHeaderFooter;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RenWuFragment extends XBasePageListFragment {

    /**
     * Rows the adapter draws and clicks read by position; updateOfPage clears it for a first page
     * and appends to it for later pages.
     */
    List<TaskBean> list = new ArrayList<>();
    /**
     * Updated on every text change but only sent with the next request, which an editor action,
     * the clear icon, a filter result, a broadcast or a page load starts.
     */
    String keyword = "";
    /**
     * Filter selections returned by FilterActivity; they are passed back into FilterActivity when
     * it is reopened, and the update broadcast empties them.
     */
    List<FilterBean> searchBeans = new ArrayList<>();
    /**
     * Gathers, across the rows bound since the last successful load, whether any of them has
     * status "N"; each successful response resets it to false.
     */
    boolean hasMSG = false;
    /**
     * Last flag value broadcast, kept so the broadcast fires only when the flag flips, not on
     * every bound row.
     */
    boolean oldHasMSG = false;

    @Override
    public void initializeView() {
        // Paired with unregisterReceiver in onDestroyView, so each created view registers exactly
        // once.
        registerBroadcastReceiver();

        setXTitleBar_Hide();

        initTop();

        // The empty-state view starts visible and stays until a load returns at least one row.
        View nodata = api.getView(getActivity(), R.layout.c_list_no_data);
        ((TextView) nodata.findViewById(R.id.tv_nodata_message)).setText("还没有任务通知哦~");
        nodata.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        layout_noData.addView(nodata);
        layout_noData.setVisibility(View.VISIBLE);

        recyclerview.setBackgroundColor(Color.parseColor("#f8f8f8"));
        recyclerview.setPadding(0, api.dp2px(10), 0, 0);
    }

    private void initTop() {
        View view = api.getView(getActivity(), R.layout.c_topbar_tab);
        // The base title bar is hidden, so the custom bar is padded by the status bar height to
        // sit below it.
        view.setPadding(0, api.getStatusBarHeight_dp(), 0, 0);

        view.findViewById(R.id.ll_search).setVisibility(View.VISIBLE);
        view.findViewById(R.id.iv_titleRight).setVisibility(View.VISIBLE);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        tv_title.setText("任务");
        tv_title.setVisibility(View.VISIBLE);


        // Both clicks go to this fragment's onClick, which switches on the view id; they are wired
        // here rather than through getOnClickListenerViewIds.
        view.findViewById(R.id.iv_titleRight).setOnClickListener(RenWuFragment.this);
        iv_clear = (ImageView) view.findViewById(R.id.iv_clear);
        iv_clear.setOnClickListener(RenWuFragment.this);
        et_Search = (EditText) view.findViewById(R.id.et_Search);
        et_Search.setHint("搜索关键词");
        // Any editor action, whatever its actionId, hides the keyboard and reloads from the first
        // page with the current keyword; returning true consumes the event.
        et_Search.setOnEditorActionListener((v, actionId, event) -> {
            api.hideSoftKeyboard(getActivity());
            restartToGetFristPage();
            return true;
        });
        et_Search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimmed, so "  shoes " is sent as "shoes", and whitespace-only input counts as
                // empty and hides the clear icon.
                keyword = s.toString().trim();
                if (TextUtils.isEmpty(keyword)) {
                    iv_clear.setVisibility(View.GONE);
                } else {
                    iv_clear.setVisibility(View.VISIBLE);
                }
            }
        });


        layout_topbar.addView(view);
    }

    ImageView iv_clear;
    EditText et_Search;

    @Override
    public int[] getOnClickListenerViewIds() {
        // Empty because the clickable views are in the inflated top bar and get their listeners in
        // initTop.
        return new int[0];
    }

    @Override
    public void updateOfPage(int PageIndex) {
        // Every load uses the keyword and filters as they stand now, so changing either only takes
        // effect through a call to this method.
        apii.renwuList(getActivity(), PageIndex, keyword, searchBeans, new XResponseListener2<Response_renwuList>() {
            @Override
            public void succeed(Response_renwuList responseObj, Map<String, String> propertyMap) {

                setSwipeRefreshLayoutIsRefreshing(false);

                // Page index and count come from the response rather than from the requested
                // PageIndex, so the base class pages on the server's numbering.
                RenWuFragment.this.PageIndex = responseObj.PageIndex;
                RenWuFragment.this.PageCount = responseObj.PageCount;

                // Reset before notifyDataSetChanged so that the rebinding rows work out the unread
                // flag again from scratch.
                hasMSG = false;

                // Both 0 and 1 count as a first page: a response with PageIndex 1 replaces the
                // rows, while PageIndex 2 adds its rows after page 1's.
                if (RenWuFragment.this.PageIndex == 0 || RenWuFragment.this.PageIndex == 1)
                    list.clear();

                List<TaskBean> DataLine = responseObj.DataLine;
                if (DataLine != null)
                    list.addAll(DataLine);

                // Decided by the accumulated list, so an empty later page does not bring back the
                // empty state once rows exist.
                if (list.size() != 0) {
                    layout_noData.setVisibility(View.GONE);
                } else {
                    layout_noData.setVisibility(View.VISIBLE);
                }

                adapter.notifyDataSetChanged();
            }

            @Override
            public void failed(String failCode, String tip) {
                // On failure the spinner stops and the tip is shown; list and empty state stay as
                // they were.
                setSwipeRefreshLayoutIsRefreshing(false);
                toast(tip);
            }
        });
    }

    @Override
    public int getRecyclerViewDividerHeight() {
        // The 12dp gap uses the same color as the list background, so items look like separate
        // cards.
        return api.dp2px(12);
    }

    @Override
    public String getRecyclerViewDividerColor() {
        return "#f8f8f8";
    }

    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        // Callbacks read rows from list by position, so positions match list indexes here with no
        // header offset.
        return new X1Adapter_RecyclerView_addHeaderFooter(list, R.layout.task_item_layout, null, new X1BaseListener() {
            @Override
            public void onItemClick(X1BaseViewHolder holder, View view, int position) {
                TaskBean bean = RenWuFragment.this.list.get(position);
                // Status "Y" means read and opens the detail screen at once; any other status
                // first goes through ReadTask.
                if (bean.getStatus().equals("Y"))//已读
                    gotoActivity(bean);
                else
                    new ReadTask(bean.getTrId(), bean).send();
            }

            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View view, int position) {

            }

            @Override
            public void viewHolder(X1BaseViewHolder holder, int position) {
                // Rows are recycled, so the intro and name views and the color image are set back
                // to defaults before the type-specific branch changes them.
                TaskBean bean = RenWuFragment.this.list.get(position);

                //初始化布局 控件显示
                holder.setVisibility(R.id.tv_taskIntro, View.VISIBLE);//工作事项
                holder.setVisibility(R.id.tv_taskName, View.GONE);//工作事项 直播码
                holder.setVisibility(R.id.tv_taskIntro2, View.GONE);//工作事项 直播码
                holder.setImageView(R.id.img_color, 0);


                holder.setTextView(R.id.tv_taskType, bean.getTaskTypeName());
                holder.setTextView(R.id.tv_createDate, bean.getCreateDate());
                holder.setTextView(R.id.tv_taskIntro, bean.getTaskIntro());
                // The first three types are matched exactly and the rest by substring, and the
                // first match wins; a type that matches none keeps the defaults set above plus the
                // type, date and intro text.
                if (bean.getTaskType().equals("DOrder_NA")) {
                    holder.getImageView(R.id.img_color).setBackgroundColor(getActivity().getResources().getColor(R.color.scan_shouyin));
                    holder.setImageView(R.id.img_src, R.mipmap.menu_xiaoshoudingdan);
                } else if (bean.getTaskType().equals("DOrder_Custom")) {//DOrder_Custom
                    holder.getImageView(R.id.img_color).setBackgroundColor(getActivity().getResources().getColor(R.color.talvonia_color_4));
                    holder.setImageView(R.id.img_src, R.mipmap.zijinguanli);
                } else if (bean.getTaskType().equals("DOrder_ND")) {
                    holder.getImageView(R.id.img_color).setBackgroundColor(getActivity().getResources().getColor(R.color.scan_order));
                    holder.setImageView(R.id.img_src, R.mipmap.menu_wuliupeisong);
                } else if (bean.getTaskType().contains("DBookingOrder")) {
                    holder.getImageView(R.id.img_color).setBackgroundColor(getActivity().getResources().getColor(R.color.scan_cunhuo));
                    holder.setImageView(R.id.img_src, R.mipmap.yuyuedan);
                } else if (bean.getTaskType().contains("DNeedOrder")) {
                    holder.getImageView(R.id.img_color).setBackgroundColor(getActivity().getResources().getColor(R.color.primary_color));
                    holder.setImageView(R.id.img_src, R.mipmap.menu_yaohuoguanli);
                } else if (bean.getTaskType().contains("DAllotOrder")) {//调拨
                    holder.getImageView(R.id.img_color).setBackgroundColor(getActivity().getResources().getColor(R.color.scan_outstorage));
                    holder.setImageView(R.id.img_src, R.mipmap.diaobodan);
                } else if (bean.getTaskType().contains("order_refund")) {
                    holder.getImageView(R.id.img_color).setBackgroundColor(getActivity().getResources().getColor(R.color.scan_outstorage));
                    holder.setImageView(R.id.img_src, R.mipmap.menu_xiaoshoutuihuo);
                } else if (bean.getTaskType().contains("DGoodsInOrder")) {//进货
                    holder.getImageView(R.id.img_color).setBackgroundColor(getActivity().getResources().getColor(R.color.scan_need));
                    holder.setImageView(R.id.img_src, R.mipmap.jinhuodan);
                } else if (bean.getTaskType().contains("DpurchaseReturn_YO")) {// 采购退货待收货
                    // This branch and some later ones use literal hex colors instead of color
                    // resources.
                    holder.getImageView(R.id.img_color).setBackgroundColor(Color.parseColor("#ee5656"));
                    holder.setImageView(R.id.img_src, R.mipmap.caigoutuihuo);
                } else if (bean.getTaskType().contains("DCheckVouch")) {//盘点
                    holder.getImageView(R.id.img_color).setBackgroundColor(getActivity().getResources().getColor(R.color.scan_diaobo));
                    holder.setImageView(R.id.img_src, R.mipmap.menu_pandian);
                } else if (bean.getTaskType().contains("MpPopularize")) {//新媒体推广
                    holder.getImageView(R.id.img_color).setBackgroundColor(getActivity().getResources().getColor(R.color.scan_xinmeiti));
                    holder.setImageView(R.id.img_src, R.mipmap.xinmeitituiguang);
                } else if (bean.getTaskType().contains("DB2bOrder")) {//进货单
                    holder.getImageView(R.id.img_color).setBackgroundColor(getActivity().getResources().getColor(R.color.scan_shouyin));
                    holder.setImageView(R.id.img_src, R.mipmap.menu_yaohuoguanli);
                } else if (bean.getTaskType().contains("C00350")) {
                    holder.getImageView(R.id.img_color).setBackgroundColor(getActivity().getResources().getColor(R.color.scan_xinmeiti));
                    holder.setImageView(R.id.img_src, R.mipmap.tishi_normal);
                    api.changeImageColor2(holder.getImageView(R.id.img_src), "#ffffff");
                } else if (bean.getTaskType().contains("afsale_confirm_fee")) {//软件售后任务
                    holder.getImageView(R.id.img_color).setBackgroundColor(Color.parseColor("#2094F5"));
                    holder.setImageView(R.id.img_src, R.mipmap.menu_shouhou);
                } else if (bean.getTaskType().contains("PromotionMitem")) {//收银促销活动任务
                    holder.getImageView(R.id.img_color).setBackgroundColor(Color.parseColor("#52B4EC"));
                    holder.setImageView(R.id.img_src, R.mipmap.xinmeitituiguang);
                    api.changeImageColor2(holder.getImageView(R.id.img_src), "#ffffff");

                    // Promotion and live-code tasks hide the usual intro and show bean.title with
                    // the intro in the second text view.
                    holder.setVisibility(R.id.tv_taskName, View.VISIBLE);
                    holder.setVisibility(R.id.tv_taskIntro2, View.VISIBLE);
                    holder.setVisibility(R.id.tv_taskIntro, View.GONE);
                    holder.setTextView(R.id.tv_taskName, bean.title);
                    holder.setTextView(R.id.tv_taskIntro2, bean.getTaskIntro());
                } else if (bean.getTaskType().contains("LiveCode")) {//直播码任务
                    holder.getImageView(R.id.img_color).setBackgroundColor(Color.parseColor("#52B4EC"));
                    holder.setImageView(R.id.img_src, R.mipmap.xinmeitituiguang);
                    api.changeImageColor2(holder.getImageView(R.id.img_src), "#ffffff");
                    holder.setVisibility(R.id.tv_taskName, View.VISIBLE);
                    holder.setVisibility(R.id.tv_taskIntro2, View.VISIBLE);
                    holder.setVisibility(R.id.tv_taskIntro, View.GONE);
                    holder.setTextView(R.id.tv_taskName, bean.title);
                    holder.setTextView(R.id.tv_taskIntro2, bean.getTaskIntro());
                } else if (bean.getTaskType().contains("RetailInvoiceAccept")) {//开票受理
                    // These types put their icon in img_color itself and clear img_src, instead of
                    // drawing a tinted background under a glyph.
                    holder.setImageView(R.id.img_src, 0);
                    holder.setImageView(R.id.img_color, R.mipmap.menu_kaipiaoshouli);
                } else if (bean.getTaskType().contains("MemberRefundGoods")) {//会员推广_退货审核
                    holder.setImageView(R.id.img_src, 0);
                    holder.setImageView(R.id.img_color, R.mipmap.menu_member_return);
                } else if (bean.getTaskType().contains("SuperMemberApply")) {//我的会员_高级会员促销审核未通过
                    holder.setImageView(R.id.img_src, 0);
                    holder.setImageView(R.id.img_color, R.mipmap.menu_member_audit_failed);
                }else if (bean.getTaskType().contains("BillMoney_ADD")) {//我的供货管理_打款提交
                    holder.setImageView(R.id.img_src, 0);
                    holder.setImageView(R.id.img_color, R.mipmap.task_payment_order);
                }
                //如果有任何一项未读显示红点  新消息通知
                hasMSG = hasMSG || bean.getStatus().equals("N");
                // Example: after a reload resets the flag, the first unread row bound sets hasMSG
                // true while oldHasMSG is false, so true is broadcast once; the flag only reflects
                // rows bound so far, since rows bind as they scroll into view.
                if (hasMSG != oldHasMSG) {
                    oldHasMSG = hasMSG;
                    api.sendBroadcastSerializable(App.BroadcastReceiver_Action_update_navActivity_hasMSG, hasMSG);
                }
                // The indicator is shown only for status "Y" and hidden for every other status.
                holder.setVisibility(R.id.iv_isRead, !bean.getStatus().equals("Y") ? View.GONE : View.VISIBLE);
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_clear:
                // Setting empty text runs afterTextChanged, which empties keyword and hides the
                // clear icon before the reload starts.
                et_Search.setText("");
                restartToGetFristPage();
                break;
            case R.id.iv_titleRight:
                // For the b2b client both type arguments are empty strings, otherwise "task" and
                // "hr"; the current filter list goes along in both cases.
                Intent intent = FilterActivity.createIntent(getContext(),
                        App.curClient.equals(App.Client_b2b) ? "" : "task",
                        App.curClient.equals(App.Client_b2b) ? "" : "hr",
                        searchBeans);
                // onActivityResult matches this request code to read the chosen filters.
                startActivityForResult(intent, 676);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled filter screen leaves the previous filters and the list as they were.
        if (resultCode != Activity.RESULT_OK)
            return;
        switch (requestCode) {
            case 676:
                // The filters are replaced, not merged, by the JSON list in the "item" extra, and
                // the list then reloads from its first page.
                searchBeans.clear();
                List<FilterBean> list1 = XJsonUtils.jsonToListX(data.getStringExtra("item"), FilterBean.class);
                searchBeans.addAll(list1);

                restartToGetFristPage();
                break;
        }
    }


    //单击跳转到对应的详情页
    private void gotoActivity(TaskBean bean) {
        // Called with the task type before any navigation; nothing here uses a result from it.
        apii.getCangkuManageInfoByMokuai(getActivity(), bean.getTaskType());
        // Matched by substring in order, so "DOrder_NA", "DOrder_Custom" and "DOrder_ND" all open
        // the order detail even though their rows look different; types such as
        // "MemberRefundGoods", "SuperMemberApply" or "DpurchaseReturn_YO" match no branch and open
        // nothing.
        if (bean.getTaskType().contains("DOrder")||bean.getTaskType().contains("order_refund")
                || bean.getTaskType().contains("RetailInvoiceAccept")) {//订单
            // The order detail also gets the string "RenWuFragment" as a second argument.
            api.startActivitySerializable(getActivity(), OrderDetailActivity.class, false, bean.getOrderId(),"RenWuFragment");
        } else if (bean.getTaskType().contains("DBookingOrder")) {
            api.startActivitySerializable(getActivity(), BookingDetailActivity.class, false, bean.getOrderId());
        } else if (bean.getTaskType().contains("DNeedOrder")) {//要货单
            api.startActivitySerializable(getActivity(), NeedDetailActivity.class, false, bean.getOrderId());
        } else if (bean.getTaskType().contains("DAllotOrder")) {//调拨
            api.startActivitySerializable(getActivity(), AllotOrderDetailActivity.class, false, bean.getOrderId());
        } else if (bean.getTaskType().contains("DGoodsInOrder")) {//进货
            api.startActivitySerializable(getActivity(), CaigouOrderDetailActivity.class, false, bean.getOrderId());
        } else if (bean.getTaskType().contains("DCheckVouch")) {//盘点
            api.startActivitySerializable(getActivity(), CheckDetailActivity.class, false, bean.getOrderId());
        } else if (bean.getTaskType().contains("MpPopularize")) {//新媒体推广
            // The media promotion detail also gets the "fid" value stored in preferences.
            api.startActivitySerializable(getActivity(), MediaPromotionDetailActivity.class, false, bean.getOrderId(),PreferenceUtil.getString("fid"));
        } else if (bean.getTaskType().contains("DB2bOrder")) {//进货单
            api.startActivitySerializable(getActivity(), DingHuoOrderDetailActivity.class, false, bean.getOrderId());
        } else if (bean.getTaskType().contains("C00350")) {
            // System notices pass the whole bean instead of only its order id.
            api.startActivitySerializable(getActivity(), SystemNotifyDetailActivity.class, false, bean);
        } else if (bean.getTaskType().contains("PromotionMitem")) {//收银促销活动任务
            api.startActivitySerializable(getActivity(), RenwuDetailActivity.class, false, bean.orderId);
        } else if (bean.getTaskType().contains("LiveCode")) {//直播码任务
            api.startActivitySerializable(getActivity(), ZhibomaDetailActivity.class, false, bean.orderId);
        } else if (bean.getTaskType().contains("afsale_confirm_fee")) {//软件售后任务
            api.startActivitySerializable(getActivity(), ShouhouDetailActivity.class, false, bean.orderId);
        }else if (bean.getTaskType().contains("BillMoney_ADD")) {//我的供货管理_打款详情
            api.startActivitySerializable(getActivity(), DaKuanOrderDetailActivity.class, false, bean.orderId);
        }
    }


    // 未读渲染为已读
    private class ReadTask extends AsyncHttpTask<BaseResponse> {
        /**
         * Task id sent in the read request; item is the clicked row, kept so navigation can go
         * ahead after the server replies.
         */
        private String id;
        private TaskBean item;

        public ReadTask(String readerId, TaskBean item) {
            this.id = readerId;
            this.item = item;
        }

        @Override
        protected BaseRequest getRequest() {
            // Builds the mark-read request from the task id alone.
            return new TaskReadedRequest(id);
        }

        @Override
        public void onNormal(BaseResponse responseObj) {
            // Navigation happens only here, after a normal response: the list reloads so the row
            // shows as read, then the detail opens for the bean captured at click time.
            restartToGetFristPage();
            gotoActivity(item);
        }

        @Override
        protected Activity onBindActivity() {
            // The request is bound to this fragment's host activity.
            return getActivity();
        }
    }

    @Override
    public void onDestroyView() {
        // The receiver is removed before the view is torn down, matching the registration in
        // initializeView.
        unregisterReceiver();
        super.onDestroyView();
    }

    /**
     * Handles only the task-update action: it drops the filters, keeps the typed keyword, and
     * reloads the first page.
     */
    public BroadcastReceiver myBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context arg0, Intent intent) {
            String action = intent.getAction();
            // Every received action is logged before it is checked.
            L.sdk("BroadcastReceiver action=" + action);
            if (action.equals(App.BroadcastReceiver_Action_Update_renwu)) {
                searchBeans.clear();
                restartToGetFristPage();
            }
        }
    };

    public void registerBroadcastReceiver() {
        // Registered for the task-update action only, so onReceive's check matches every broadcast
        // this registration delivers.
        api.registerBroadcastReceiver(myBroadcastReceiver, App.BroadcastReceiver_Action_Update_renwu);
    }

    public void unregisterReceiver() {
        api.unregisterReceiver(myBroadcastReceiver);
    }

}
