/*
 * Lists return applications page by page and lets the user filter and re-sort them. updateOfPage
 * requests a page with the current filters, then replaces or extends list and refreshes the
 * adapter built in getRecyclerViewAdapter. The header's sort buttons restyle the header, clear the
 * filters and reload from the first page. A result from the filter screen replaces the filters and
 * reloads. A broadcast receiver, registered at start and unregistered on destroy, either patches
 * one row's status in place or reloads the list.
 */
package com.talvonia.tryshopping.x_ui.lingshou.tuihuoshenqin;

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
import com.talvonia.tryshopping.ui.common.FilterActivity;
import com.talvonia.tryshopping.x_ui.base.XBasePageListActivity;
import com.talvonia.tryshopping.xsdkoperation.bean.tuihuoshenqing.Bean_Content_tuihuoshenqin;
import com.talvonia.tryshopping.xsdkoperation.bean.tuihuoshenqing.Bean_Data_tuihuoshenqin;
import com.talvonia.tryshopping.xsdkoperation.bean.tuihuoshenqing.Response_tuihuoshenqin_list;

import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_RecyclerView_addHeaderFooter;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TuihuoShenqinListActivity extends XBasePageListActivity{
    /**
     * Backing list for the adapter; updateOfPage and the broadcast receiver change it and then
     * call notifyDataSetChanged.
     */
    List<Bean_Content_tuihuoshenqin> list=new ArrayList<>();

    TextView filter_text,tv_desc_news,tv_order_by_txt;
    View tv_desc_price;
    ImageView iv_order_by_img;


    /**
     * Current filter criteria sent with every page request; both sort buttons clear it, and the
     * filter screen's result replaces it wholesale.
     */
    List<FilterBean> searchBeans = new ArrayList<FilterBean>();

    /**
     * Sort state read by the sort buttons and topbarUI; orderField is "newOrder" or "amount", and
     * orderSort is "desc" or "asc".
     */
    private String orderSort="desc";
    private String orderField = "newOrder";



    @Override
    public void initializeView() {
        // Registered here and unregistered in onDestroy, which ties the receiver to this screen's
        // lifetime.
        registerBroadcastReceiver();

        setXTitleBar_CenterText("退货申请单");
        apii.resetDefaultShouYinOrderType();
        View view= api.getView(activity,R.layout.layout_fragment_head);

        view.findViewById(R.id.common_filter).setOnClickListener(this);
        tv_desc_news=(TextView)view.findViewById(R.id.tv_desc_news);
        filter_text =(TextView)view.findViewById(R.id.filter_text);
        tv_order_by_txt=(TextView)view.findViewById(R.id.tv_order_by_txt);
        iv_order_by_img=(ImageView)view.findViewById(R.id.iv_order_by_img);
        tv_desc_price=view.findViewById(R.id.tv_desc_price);

        tv_desc_news.setOnClickListener(this);
        tv_desc_price.setOnClickListener(this);
        // The header height is fixed at 48dp, converted to pixels.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, api.dp2px(48)));
        layout_topbar.addView(view);
    }



    @Override
    public void updateOfPage(int pageToRequest) {

        apii.tuihuoshenqinList(activity, pageToRequest, searchBeans, new XResponseListener2<Response_tuihuoshenqin_list>() {
            @Override
            public void succeed(Response_tuihuoshenqin_list t, Map<String, String> headers) {
                // The refresh spinner is stopped on both outcomes; a null data block leaves the
                // list and page counters unchanged.
                setSwipeRefreshLayoutIsRefreshing(false);

                Bean_Data_tuihuoshenqin bean_data_tuihuoshenqin=t.data;
                if (bean_data_tuihuoshenqin!=null) {

                    PageIndex=bean_data_tuihuoshenqin.pageIndex;
                    PageCount=bean_data_tuihuoshenqin.pageCount;
                    // A page index of 0 or 1 means a first page, so the old rows are replaced; any
                    // later index, such as 2, appends to the rows already shown.
                    if (PageIndex==0 || PageIndex==1) {
                        list.clear();
                    }
                    List<Bean_Content_tuihuoshenqin> content= bean_data_tuihuoshenqin.content;
                    if (content!=null) list.addAll(content);

                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void failed(String errorCode, String errorMsg) {
                setSwipeRefreshLayoutIsRefreshing(false);
                toast(errorMsg);
            }
        });
    }

    @Override
    public int getRecyclerViewDividerHeight() {
        return 0;
    }

    @Override
    public String getRecyclerViewDividerColor() {
        return null;
    }


    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {

        X1Adapter_RecyclerView_addHeaderFooter adapter_recyclerView_tab=new X1Adapter_RecyclerView_addHeaderFooter(list, R.layout.d_listview_common_module_list, null, new X1BaseListener() {
            @Override
            public void viewHolder(X1BaseViewHolder viewHolder, int pos) {
                Bean_Content_tuihuoshenqin bean= list.get(pos);
                viewHolder.setTextView(R.id.tv_titleName, bean.applyNo);
                viewHolder.setVisibility(R.id.tv_orderStatus, View.VISIBLE);
                viewHolder.setTextView(R.id.tv_orderStatus,bean.statusName);

                // The status text colour is looked up from the status name, and the returned
                // string must be a form Color.parseColor accepts.
                String color= apii.getStatusColor( bean.statusName);
                viewHolder.getTextView(R.id.tv_orderStatus).setTextColor(Color.parseColor(color));

                // Every bind makes all six key/value rows visible and sets their labels, so a
                // recycled row never keeps another item's state.
                viewHolder.setVisibility(R.id.layout_line1, View.VISIBLE);
                viewHolder.setVisibility(R.id.layout_line2, View.VISIBLE);
                viewHolder.setVisibility(R.id.layout_line3, View.VISIBLE);
                viewHolder.setVisibility(R.id.layout_line4, View.VISIBLE);
                viewHolder.setVisibility(R.id.layout_line5, View.VISIBLE);
                viewHolder.setVisibility(R.id.layout_line6, View.VISIBLE);

                viewHolder.setTextView(R.id.tv_line_key1, "类型");
                viewHolder.setTextView(R.id.tv_line_key2, "会员");
                viewHolder.setTextView(R.id.tv_line_key3, "数量");
                viewHolder.setTextView(R.id.tv_line_key4, "金额");
                viewHolder.setTextView(R.id.tv_line_key5, "创建人");
                viewHolder.setTextView(R.id.tv_line_key6, "创建时间");

                viewHolder.setTextView(R.id.tv_line_value1, bean.docTypeName);


                // The phone is appended only when a name exists. Name "A" with phone "123" shows
                // "A(123)", while an empty name shows the default retail-member label even if a
                // phone is present.
                viewHolder.setTextView(R.id.tv_line_value2,TextUtils.isEmpty( bean.memberName)?"零售会员": bean.memberName +
                        (TextUtils.isEmpty( bean.memberPhone)?"":"("+ bean.memberPhone+")"));
                viewHolder.setTextView(R.id.tv_line_value3, XNumberUtils.formatDoubleX(bean.totalRefundQty) + "件");
                viewHolder.setTextView(R.id.tv_line_value4,"¥"+ bean.totalRefundAmount);
                viewHolder.setTextView(R.id.tv_line_value5, bean.createName);
                viewHolder.setTextView(R.id.tv_line_value6, bean.createDate);
            }

            @Override
            public void onItemClick(X1BaseViewHolder baseViewHolder, View view, int pos) {
                Bean_Content_tuihuoshenqin bean= list.get(pos);
                // Opens the detail screen, passing the application's id.
                startActivityWithAnim(TuihuoShenqinDetailActivity.class,false, bean.id);
            }

            @Override
            public void onItemLongClick(X1BaseViewHolder baseViewHolder, View view, int i) {

            }
        });
        return adapter_recyclerView_tab;
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[0];
    }

    @Override
    public void onBackPressed() {
        // Back goes to the main screen rather than the previous one; the title-bar back icon does
        // the same in onClick.
        startActivityWithAnim(App.getMainClass(),true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.common_filter://筛选
                // Request code 303 ties this launch to the filter branch in onActivityResult; the
                // current filter list is handed to the filter screen.
                startActivityForResult(FilterActivity.createIntent(activity, "refundApply", "core", searchBeans), 303);
                break;
            case R.id.x_titlebar_left_iv:
                startActivityWithAnim(App.getMainClass(),true);
                break;
            case R.id.tv_desc_news://最新创建
                // If newest-first is already selected, the sort is kept. Switching to it resets the
                // sort to desc. The header is restyled and filters are cleared either way.
                if(orderField==null||!orderField.equals("newOrder")){
                    orderField = "newOrder";
                    orderSort="desc";
                }
                topbarUI();
                searchBeans.clear();
                restartToGetFristPage();
                break;
            case R.id.tv_desc_price:
                // Tapping the amount sort again flips desc to asc and back; switching to it from
                // another field starts at desc.
                if ((orderField != null && orderField.equals("amount"))) {
                    if (orderSort!=null && (orderSort.equals("desc"))) {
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
        }
    }

    /**
     * Only the two known fields restyle the header; any other orderField leaves it unchanged.
     * Newest-first shows the default arrow, and amount shows a down or up arrow to match
     * orderSort.
     */
    private void topbarUI() {
        if (orderField != null && orderField.equals("newOrder")) {
            tv_desc_news.setTextColor(Color.parseColor("#333333"));
            tv_order_by_txt.setTextColor(Color.parseColor("#666666"));
            filter_text.setTextColor(Color.parseColor("#666666"));
            iv_order_by_img.setImageResource(R.mipmap.desc_default);
        } else if (orderField != null && orderField.equals("amount")) {
            tv_desc_news.setTextColor(Color.parseColor("#666666"));
            tv_order_by_txt.setTextColor(Color.parseColor("#333333"));
            filter_text.setTextColor(Color.parseColor("#666666"));

            if (orderSort!=null && (orderSort.equals("desc"))) {//降序
                iv_order_by_img.setImageResource(R.mipmap.desc_desc);
            } else {
                iv_order_by_img.setImageResource(R.mipmap.desc_asc);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK leads to a reload. Code 303 replaces the filters with the JSON list in
        // the "item" extra and highlights the filter label; any other code just reloads the first
        // page.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 303) {
                filter_text.setTextColor(getResources().getColor(R.color.primary_color));
                searchBeans.clear();
                List<FilterBean> results = XJsonUtils.jsonToListX(data.getStringExtra("item"), FilterBean.class);
                searchBeans.addAll(results);
                restartToGetFristPage();
            } else {
                restartToGetFristPage();
            }
        }
    }

    @Override
    public void onDestroy() {
        unregisterReceiver();
        // The action name is the app name plus the version code plus the constant, the same prefix
        // the receiver below is registered with.
        api.sendBroadcastSerializable(api.getAppName() + api.getAppVersionCode() + App.BroadcastReceiver_Action_checkNewsCount);
        super.onDestroy();
    }
    /********************广播***************************************************************************************/
    public BroadcastReceiver myBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The action must match the one built in registerBroadcastReceiver. Extra "0" is an
            // application id and extra "1" its new status name.
            if (intent.getAction().equals(api.getAppName() + api.getAppVersionCode() + App.BroadcastReceiver_Action_update_tuihuoshenqinList)) {
                String id = intent.getStringExtra("0");
                String status = intent.getStringExtra("1");
                intent.getStringExtra("2");
                // Without an id the whole list is reloaded. With one, only the first matching
                // row's status changes, and the list is redrawn even when no row matched.
                if (TextUtils.isEmpty(id)) {
                    restartToGetFristPage();
                }else{
                    for (Bean_Content_tuihuoshenqin bean : list) {
                        if (bean.id.equals(id)) {
                            bean.statusName = status;
                            break;
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        }
    };

    public void registerBroadcastReceiver() {
        api.registerBroadcastReceiver(myBroadcastReceiver, api.getAppName() + api.getAppVersionCode() + App.BroadcastReceiver_Action_update_tuihuoshenqinList);
    }

    public void unregisterReceiver() {
        api.unregisterReceiver(myBroadcastReceiver);
    }

}
