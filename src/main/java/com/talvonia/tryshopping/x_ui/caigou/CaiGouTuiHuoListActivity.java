/*
 * Shows a paged list of purchase return orders and lets the user filter it, sort it and open each
 * order's detail. Each page is requested through apii.caigouTuiHuoList with the current
 * filterList, orderSort and orderField. The result is merged into the shared list that the adapter
 * renders. Changing the filter (returned from FilterActivity under request code 10000) or the sort
 * calls restartToGetFristPage, so the list is rebuilt from page 1. A broadcast receiver,
 * registered in initializeView and unregistered in onDestroy, either patches one row's status in
 * place or reloads the list.
 */
package com.talvonia.tryshopping.x_ui.caigou;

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

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.FilterBean;
import com.talvonia.tryshopping.ui.common.FilterActivity;
import com.talvonia.tryshopping.util.CollectionUtil;
import com.talvonia.tryshopping.util.Utils;
import com.talvonia.tryshopping.x_ui.base.XBasePageListActivity;
import com.talvonia.tryshopping.xsdkoperation.StockUtil;
import com.talvonia.tryshopping.xsdkoperation.entity.caigou.caigoutuihuo.Bean_DataLine_caigoutuihuoList;
import com.talvonia.tryshopping.xsdkoperation.entity.caigou.caigoutuihuo.Response_caigouTuihuoList;

import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.android.utils.XSharePreferencesUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener;
import hyl.xsdk.sdk.framework.view.activity.XSDKActivity;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_RecyclerView_addHeaderFooter;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class CaiGouTuiHuoListActivity extends XBasePageListActivity {

    /**
     * Backing data shared by the page callback, the adapter's binder and the broadcast receiver.
     * Rows are only removed when page 1 arrives, so later pages append.
     */
    List<Bean_DataLine_caigoutuihuoList> list = new ArrayList<>();

    /**
     * Read once in initializeView from preferences. When false, the amount column shows "***"
     * instead of totalMoney.
     */
    boolean isShowGoodItemPrice;

    @Override
    public void initializeView() {

        isShowGoodItemPrice = XSharePreferencesUtils.getBoolean("SP_isShowGoodItemPriceForCaigou");

        registerBroadcastReceiver();

        setXTitleBar_CenterText("采购退货");
        // The add icon appears only when Utils.funs passes for this permission key. onClick
        // handles taps on it under x_titlebar_right_iv.
        if (Utils.funs("supply:purchase:return:add")) {
            setXTitleBar_RightImage(R.mipmap.tianjia);
        }
        // The header holds the filter button and the two sort labels, at a fixed height of 48dp.
        // Its three clickable views are routed to this activity's onClick.
        View view_head = api.getView(activity, R.layout.layout_fragment_head);
        view_head.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, api.dp2px(48)));
        layout_topbar.addView(view_head);
        filterImg = view_head.findViewById(R.id.filter_img);
        filterTxt = view_head.findViewById(R.id.filter_text);
        order_by_img = view_head.findViewById(R.id.iv_order_by_img);
        desc_price = view_head.findViewById(R.id.tv_order_by_txt);
        news = view_head.findViewById(R.id.tv_desc_news);
        view_head.findViewById(R.id.common_filter).setOnClickListener(this);
        view_head.findViewById(R.id.tv_desc_price).setOnClickListener(this);
        view_head.findViewById(R.id.tv_desc_news).setOnClickListener(this);

    }


    ImageView filterImg;
    TextView filterTxt;
    ImageView order_by_img;
    TextView desc_price;
    TextView news;

    /**
     * Replaced as a whole by the list returned from FilterActivity, and sent unchanged with every
     * page request.
     */
    private List<FilterBean> filterList = new ArrayList<>();//过滤器
    private String orderSort = "desc";//排序方式(asc:升序 desc:降序)
    private String orderField = "new";//排序字段（金额 amount / 最新 new）

    @Override
    public void updateOfPage(int pageIndex) {
        // Every request reads the current sort and filter fields. Setting those fields and then
        // restarting from the first page is enough to reload the list consistently.
        apii.caigouTuiHuoList(activity, pageIndex, null, orderSort, orderField, filterList, new XResponseListener<Response_caigouTuihuoList>() {
            @Override
            public void succeed(Response_caigouTuihuoList response) {
                setSwipeRefreshLayoutIsRefreshing(false);
                List<Bean_DataLine_caigoutuihuoList> data_list = response.DataLine;
                // The inherited paging fields are overwritten with the values the server reports,
                // not the requested index.
                PageIndex = response.PageIndex;
                PageCount = response.PageCount;
                // Page 1 means a fresh load, so old rows are dropped. For example, after toggling
                // the amount sort, the server answers page 1 and the list is replaced rather than
                // appended to.
                if (PageIndex == 1) {
                    list.clear();
                }
                // A null DataLine leaves the list as it was, but the adapter is still notified.
                if (data_list != null) {
                    list.addAll(data_list);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void failed(int errorCode, String errorInfo) {
                // On failure the refresh spinner stops, the error text is toasted and the list
                // keeps its current rows.
                setSwipeRefreshLayoutIsRefreshing(false);
                toast(errorInfo);
            }
        });
    }

    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        // The adapter holds the same list reference, so mutating list and calling
        // notifyDataSetChanged is enough to redraw it.
        return new X1Adapter_RecyclerView_addHeaderFooter(list, R.layout.d_listview_common_module_list, null, new X1BaseListener() {
            @Override
            public void onItemClick(X1BaseViewHolder holder, View v, int position) {
                Bean_DataLine_caigoutuihuoList item = list.get(position);
                // The tapped row's bean is handed to the detail activity.
                startActivityWithAnim(CaiGouTuiHuoOrderDetailActivity.class, false, item);
            }

            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View v, int position) {

            }

            @Override
            public void viewHolder(X1BaseViewHolder holder, int position) {
                Bean_DataLine_caigoutuihuoList item = list.get(position);
                holder.setTextView(R.id.tv_titleName, item.purchaseReturnNo);
                holder.setVisibility(R.id.tv_orderStatus, View.VISIBLE);
                holder.setTextView(R.id.tv_orderStatus, item.purchaseReturnStatusName);
                // The status text colour is looked up from the status name and parsed as a colour
                // string.
                String color = apii.getStatusColor(item.purchaseReturnStatusName);
                holder.getTextView(R.id.tv_orderStatus).setTextColor(Color.parseColor(color));
                // All five key/value lines are made visible and given fixed labels, because the
                // shared row layout is reused by other lists.
                holder.setVisibility(R.id.layout_line1, View.VISIBLE);
                holder.setVisibility(R.id.layout_line2, View.VISIBLE);
                holder.setVisibility(R.id.layout_line3, View.VISIBLE);
                holder.setVisibility(R.id.layout_line4, View.VISIBLE);
                holder.setVisibility(R.id.layout_line5, View.VISIBLE);
                holder.setTextView(R.id.tv_line_key1, "供应商");
                holder.setTextView(R.id.tv_line_key2, "商品数量");
                holder.setTextView(R.id.tv_line_key3, "金额");
                holder.setTextView(R.id.tv_line_key4, "创建人");
                holder.setTextView(R.id.tv_line_key5, "创建时间");
                holder.setTextView(R.id.tv_line_value1, item.supName);
                holder.setTextView(R.id.tv_line_value2, XNumberUtils.formatDoubleX(item.totalQuantity));

                // The amount is hidden behind a mask unless the preference read at start allows
                // showing prices.
                if (isShowGoodItemPrice) {
                    holder.setTextView(R.id.tv_line_value3, item.totalMoney + "");
                } else {
                    holder.setTextView(R.id.tv_line_value3, "***");
                }
                holder.setTextView(R.id.tv_line_value4, item.createName);
                holder.setTextView(R.id.tv_line_value5, item.createDate);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled. A cancelled filter screen leaves the filter and
        // sort state untouched.
        if (resultCode == RESULT_OK) {
            // Clears display state under the same tag that was passed when the add flow was
            // launched, then closes this list.
            if (requestCode == 501) {
                //采购退货添加完成
                StockUtil.clearDisplay("TAG_Add_New_CaiGouTuiHuoOrder");
                finish();
            } else if (requestCode == 10000) {
                // FilterActivity returns the chosen filters as JSON under "item", which is parsed
                // back into FilterBean objects.
                String response = data.getStringExtra("item");
                filterList = new Gson().fromJson(response, new TypeToken<List<FilterBean>>() {
                }.getType());
                // The filter icon and text show a selected state exactly when at least one filter
                // is active.
                if (CollectionUtil.isNotEmpty(filterList)) {
                    filterImg.setSelected(true);
                    filterTxt.setSelected(true);
                } else {
                    filterImg.setSelected(false);
                    filterTxt.setSelected(false);
                }
                restartToGetFristPage();
            }

        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.x_titlebar_right_iv://采购退货-》新增
                // Starts the goods selection flow under the tag that is cleared again when request
                // code 501 returns.
                apii.goToSelectActivityForCaigou((XSDKActivity) activity, "TAG_Add_New_CaiGouTuiHuoOrder");
                break;
            case R.id.common_filter:
                Intent intent = FilterActivity.createIntent(activity, "purchaseReturn", filterList);
                startActivityForResult(intent, 10000);
                break;
            case R.id.tv_desc_news:
                // Sorting by newest only changes orderField. orderSort keeps its last value while
                // the icon is reset to the default image.
                changeColor(news);
                order_by_img.setImageResource(R.mipmap.desc_default);
                orderField = "new";
                restartToGetFristPage();
                break;
            case R.id.tv_desc_price:
                changeColor(desc_price);
                // Each tap on amount flips the direction. Starting from the default "desc", the
                // first tap sends "asc", the next "desc", and so on.
                orderField = "amount";
                if (orderSort.equals("desc")) {//是降序
                    orderSort = "asc";
                    order_by_img.setImageResource(R.mipmap.desc_asc);
                } else {
                    orderSort = "desc";
                    order_by_img.setImageResource(R.mipmap.desc_desc);
                }
                restartToGetFristPage();
                break;

        }
    }

    /**
     * Both sort labels are reset to text_6 before the chosen one gets text_3, so exactly one label
     * is highlighted.
     */
    public void changeColor(TextView view) {
        news.setTextColor(getResources().getColor(R.color.text_6));
        desc_price.setTextColor(getResources().getColor(R.color.text_6));
        view.setTextColor(getResources().getColor(R.color.text_3));
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration made in initializeView.
        unregisterReceiver();
        super.onDestroy();
    }

    //广播
    public BroadcastReceiver myBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Only the list-update action is handled.
            if (action.equals(App.BroadcastReceiver_Action_Update_caigoutuihuo_list)) {
                String purchaseReturnId = intent.getStringExtra("0");//修改的采购退货单id
                String fulfillmentStatus = intent.getStringExtra("1");//修改的采购退货单的状态名称
                // With an id, the first row whose purchaseReturnId matches gets the new status
                // name and the list is redrawn. If no row matches, nothing changes apart from the
                // redraw. Without an id, the whole list is reloaded from page 1.
                if (!TextUtils.isEmpty(purchaseReturnId)) {
                    for (Bean_DataLine_caigoutuihuoList item : list) {
                        if (item.purchaseReturnId.equals(purchaseReturnId)) {
                            item.purchaseReturnStatusName = fulfillmentStatus;
                            break;
                        }
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    //刷新界面
                    restartToGetFristPage();
                }
            }
        }
    };

    public void registerBroadcastReceiver() {
        // Listens for a single action, the one checked in onReceive.
        api.registerBroadcastReceiver(myBroadcastReceiver, App.BroadcastReceiver_Action_Update_caigoutuihuo_list);
    }

    public void unregisterReceiver() {
        api.unregisterReceiver(myBroadcastReceiver);
    }

    /**
     * No divider colour, zero divider height and no extra click ids, so rows are drawn without
     * separators.
     */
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
}
