/*
 * Shows a paged list of retail return records under a header bar with a newest tab, an amount tab
 * and a filter button, and opens a record's detail when a row is tapped. initializeView registers
 * a broadcast receiver and builds the header; updateOfPage sends orderField, orderSort and
 * searchBeans for one page and merges the reply into list, which the adapter reads by position.
 * Header taps, the filter screen's result and a matching broadcast each call restartToGetFristPage
 * after updating that shared state. The receiver registered during setup is released in onDestroy
 * using the same object.
 */
package com.talvonia.tryshopping.x_ui.lingshou.order_return;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.FilterBean;
import com.talvonia.tryshopping.entity.model.exchange.ExchangeIndexBean;
import com.talvonia.tryshopping.entity.response.exchange.ExchangeIndexResponse;
import com.talvonia.tryshopping.ui.common.FilterActivity;
import com.talvonia.tryshopping.ui.exchange.ExchangeDetailVer2Activity;
import com.talvonia.tryshopping.util.Utils;
import com.talvonia.tryshopping.x_ui.base.XBasePageListActivity;
import com.talvonia.tryshopping.x_ui.common.ScanActivity_SingTask;

import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_RecyclerView_addHeaderFooter;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ROrderListActivity extends XBasePageListActivity {

    /**
     * Header views found in initializeView; topbarUI and onActivityResult restyle them, so they
     * must exist before any header click or result.
     */
    TextView tv_desc_news, filter_text,tv_order_by_txt;
    ImageView iv_order_by_img;
    View tv_desc_price;

    /**
     * Rows read by the adapter by position; updateOfPage replaces them on page 1 and appends on
     * later pages.
     */
    List<ExchangeIndexBean> list = new ArrayList<>();
    /**
     * Starts empty, so the first request carries no filter; only the filter screen's result fills
     * it, and the two tabs empty it again.
     */
    List<FilterBean> searchBeans = new ArrayList<>();



    @Override
    public void initializeView() {
        // Registered during view setup and paired with unregisterReceiver in onDestroy.
        registerBroadcastReceiver();
        setXTitleBar_CenterText("零售退货");
        // The add button appears only when Utils.funs reports return:without:source as enabled;
        // its tap reaches the x_titlebar_right_iv case in onClick.
        if (Utils.funs("return:without:source")) setXTitleBar_RightImage(R.mipmap.tianjia);
        View view = api.getView(activity, R.layout.layout_fragment_head);
        view.findViewById(R.id.common_filter).setOnClickListener(this);
        tv_desc_news = (TextView) view.findViewById(R.id.tv_desc_news);
        filter_text = (TextView) view.findViewById(R.id.filter_text);
        tv_order_by_txt = (TextView) view.findViewById(R.id.tv_order_by_txt);
        iv_order_by_img = (ImageView)view.findViewById(R.id.iv_order_by_img);
        tv_desc_price =view.findViewById(R.id.tv_desc_price);
        tv_desc_news.setOnClickListener(this);
        tv_desc_price.setOnClickListener(this);
        // Fixes the header at full width and 48 dp high.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, api.dp2px(48)));
        layout_topbar.addView(view);
    }

    /**
     * Sort state starts as newest, descending and is sent with every request; onClick changes it
     * and topbarUI reads it.
     */
    private String orderSort = "desc";
    private String orderField = "newOrder";

    @Override
    public void updateOfPage(int pageIndex) {
        apii.rOrderList(activity, pageIndex,orderField,orderSort,searchBeans,new XResponseListener2<ExchangeIndexResponse>() {
            @Override
            public void succeed(ExchangeIndexResponse bean, Map<String, String> orgResponse) {
                setSwipeRefreshLayoutIsRefreshing(false);
                // Page numbers come from the reply rather than the pageIndex argument.
                PageIndex = bean.PageIndex;
                PageCount = bean.PageCount;
                // Page 1 replaces the rows and later pages append: page 1 with 20 rows leaves 20,
                // then page 2 with 20 more gives 40; a null DataLine adds nothing.
                if (PageIndex == 1) list.clear();
                if (null != bean.DataLine) list.addAll(bean.DataLine);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void failed(String errorId, String error) {
                // The refresh indicator is stopped on failure too, so an error does not leave it
                // spinning.
                setSwipeRefreshLayoutIsRefreshing(false);
                toast(error);
            }
        });
    }

    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        return new X1Adapter_RecyclerView_addHeaderFooter(list, R.layout.d_listview_common_module_list, null, new X1BaseListener() {

            @Override
            public void viewHolder(X1BaseViewHolder viewHolder, final int position) {
                ExchangeIndexBean bean = list.get(position);
                viewHolder.setTextView(R.id.tv_titleName, bean.refundNo);// 退货单号

                viewHolder.setVisibility(R.id.tv_orderStatus, View.VISIBLE);
                viewHolder.setTextView(R.id.tv_orderStatus, bean.refundStatusName);// 退货状态
                // Color.parseColor throws IllegalArgumentException for text it cannot read, so
                // getStatusColor has to return a colour string for every status name.
                String colorString = apii.getStatusColor(bean.refundStatusName);
                viewHolder.getTextView(R.id.tv_orderStatus).setTextColor(Color.parseColor(colorString));

                // All five key and value rows are shown on every bind, since the list layout is
                // shared.
                viewHolder.setVisibility(R.id.layout_line1, View.VISIBLE);
                viewHolder.setVisibility(R.id.layout_line2, View.VISIBLE);
                viewHolder.setVisibility(R.id.layout_line3, View.VISIBLE);
                viewHolder.setVisibility(R.id.layout_line4, View.VISIBLE);
                viewHolder.setVisibility(R.id.layout_line5, View.VISIBLE);
                viewHolder.setTextView(R.id.tv_line_key1, "订单类型");
                viewHolder.setTextView(R.id.tv_line_key2, "会员");
                viewHolder.setTextView(R.id.tv_line_key3, "实退金额");
                viewHolder.setTextView(R.id.tv_line_key4, "创建人");
                viewHolder.setTextView(R.id.tv_line_key5, "创建时间");
                viewHolder.setTextView(R.id.tv_line_value1, bean.rgTypeName);// 订单类型
                // Member text example: name A with phone 123 gives A(123); name A with no phone
                // gives A; an empty name gives the placeholder (空) even when a phone is present.
                String str = TextUtils.isEmpty(bean.memberPhone)?"":"("+bean.memberPhone+")";
                String str1 = TextUtils.isEmpty(bean.memberName)?"(空)":bean.memberName+str;
                viewHolder.setTextView(R.id.tv_line_value2, str1);// 会员
                // Concatenating with an empty string turns the amount into text.
                viewHolder.setTextView(R.id.tv_line_value3, bean.totalMoney + "");// 实退金额
                viewHolder.setTextView(R.id.tv_line_value4, bean.createName);// 创建人
                viewHolder.setTextView(R.id.tv_line_value5, bean.createDate);// 创建时间
            }

            @Override
            public void onItemClick(X1BaseViewHolder viewHolder, View v, int position) {
                ExchangeIndexBean bean = list.get(position);
                // Opens the return detail screen, passing the record's id.
                startActivityWithAnim(ExchangeDetailVer2Activity.class, false, bean.getId());
            }

            @Override
            public void onItemLongClick(X1BaseViewHolder viewHolder, View v, int position) {
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back opens the main screen instead of only closing this one.
        startActivityWithAnim(App.getMainClass(), true);
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        // No ids are listed; header clicks are wired directly in initializeView.
        return new int[]{};
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.x_titlebar_left_iv:
                startActivityWithAnim(App.getMainClass(), true);
                break;
            case R.id.x_titlebar_right_iv:
                // The scan screen is opened with a tag but not for a result, so it never reaches
                // onActivityResult.
                startActivity(ScanActivity_SingTask.createIntent(activity, "TAG_Add_New_TuiHuo_XiaoShou"));
                break;
            case R.id.common_filter:
                // Request code 303 must match the check in onActivityResult; FilterActivity
                // receives the key refund and the current searchBeans.
                startActivityForResult(FilterActivity.createIntent(activity, "refund", searchBeans), 303);
                break;
            // Sort is reset only when switching from another field; every tap still restyles the
            // header, empties the filter and reloads.
            case R.id.tv_desc_news:
                if (orderField == null || !orderField.equals("newOrder")){
                    orderField = "newOrder";
                    orderSort = "desc";
                }
                topbarUI();
                searchBeans.clear();
                restartToGetFristPage();
                break;
            // Amount tab cycle: from another field it starts at amount descending, and each
            // further tap flips desc to asc and back; the filter is emptied as well.
            case R.id.tv_desc_price:
                if (orderField != null && orderField.equals("amount")) {
                    if (orderSort != null && orderSort.equals("desc")) {
                        orderSort = "asc";
                    } else {
                        orderSort = "desc";
                    }
                } else {
                    orderField = "amount";
                    orderSort = "desc";
                }
                topbarUI();
                searchBeans.clear();
                restartToGetFristPage();
                break;
            default:
                break;
        }
    }
    /**
     * Darkens the active tab to #333333, greys the other tab and the filter label to #666666, and
     * picks the default arrow for newest or the desc or asc arrow for amount; any other field
     * leaves the header unchanged.
     */
    private void topbarUI (){
        if (orderField != null && orderField.equals("newOrder")){
            tv_desc_news.setTextColor(Color.parseColor("#333333"));
            tv_order_by_txt.setTextColor(Color.parseColor("#666666"));
            filter_text.setTextColor(Color.parseColor("#666666"));
            iv_order_by_img.setImageResource(R.mipmap.desc_default);
        }else if (orderField != null && orderField.equals("amount")){
            tv_desc_news.setTextColor(Color.parseColor("#666666"));
            tv_order_by_txt.setTextColor(Color.parseColor("#333333"));
            filter_text.setTextColor(Color.parseColor("#666666"));
            if (orderSort != null && orderSort.equals("desc")){
                iv_order_by_img.setImageResource(R.mipmap.desc_desc);
            }else {
                iv_order_by_img.setImageResource(R.mipmap.desc_asc);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results act; a cancelled screen leaves the filter and the list as they
        // were.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 303) {
                // The primary colour marks a filter as applied until topbarUI greys the label
                // again.
                filter_text.setTextColor(getResources().getColor(R.color.primary_color));
                searchBeans.clear();
                // The chosen filters arrive as JSON under the extra item and replace searchBeans
                // completely.
                String item = data.getStringExtra("item");
                List<FilterBean> list = XJsonUtils.jsonToListX(item, FilterBean.class);
                searchBeans.addAll(list);
                restartToGetFristPage();
            } else {
                // Any other request that returns OK reloads from the first page.
                restartToGetFristPage();
            }
        }
    }
    @Override
    public void onDestroy() {
        // Unregisters before the base teardown, using the same receiver object that was
        // registered.
        unregisterReceiver();
        super.onDestroy();
    }
    @Override
    public String getRecyclerViewDividerColor() {
        return null;
    }

    @Override
    public int getRecyclerViewDividerHeight() {
        return 0;
    }

    // ==================================================================================================================
    /**
     * 更新列表
     */
    public BroadcastReceiver myBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // The action is matched against the same concatenation used in
            // registerBroadcastReceiver; if either string changes, these broadcasts stop causing a
            // reload.
            if(action.equals(api.getAppName() + api.getAppVersionCode() + App.BroadcastReceiver_Action_update_orderList_tuihuo)){
                restartToGetFristPage();
            }
        }
    };

    public void registerBroadcastReceiver() {
        // The action joins app name, version code and the constant, so only broadcasts built the
        // same way match it.
        api.registerBroadcastReceiver(myBroadcastReceiver, api.getAppName() + api.getAppVersionCode() + App.BroadcastReceiver_Action_update_orderList_tuihuo);
    }


    public void unregisterReceiver() {
        api.unregisterReceiver(myBroadcastReceiver);
    }
}
