/*
 * Shows the delivery/pickup records page by page. updateOfPage sends the sort field, sort
 * direction and filter list held in fields to apii.tOrderList, and fills the list the adapter
 * shows. Header taps change the sort and clear the filters, and a FilterActivity result under code
 * 303 replaces them. The title-bar add icon opens SelectDeliveryOrderActivity. Tapping a row opens
 * DeliveryDetailActivity with that record's delivery id. Back navigation goes to the app's main
 * class.
 */
package com.talvonia.tryshopping.x_ui.lingshou.order_take;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.FilterBean;
import com.talvonia.tryshopping.entity.model.delivery.DeliveryListItem;
import com.talvonia.tryshopping.entity.response.delivery.DeliveryListResponse;
import com.talvonia.tryshopping.ui.common.FilterActivity;
import com.talvonia.tryshopping.x_ui.base.XBasePageListActivity;

import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_RecyclerView_addHeaderFooter;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TOrderListActivity extends XBasePageListActivity {

    /**
     * Adds the add icon to the right of the title bar. It builds the same sort/filter header as
     * the order picker and wires its listeners by hand, because getOnClickListenerViewIds returns
     * no ids.
     */
    @Override
    public void initializeView() {
        setXTitleBar_CenterText("提货配送");
        setXTitleBar_RightImage(R.mipmap.tianjia);
        View view = api.getView(activity, R.layout.layout_fragment_head);
        view.findViewById(R.id.common_filter).setOnClickListener(this);
        tv_desc_news = (TextView) view.findViewById(R.id.tv_desc_news);
        filter_text = (TextView) view.findViewById(R.id.filter_text);
        tv_order_by_txt = (TextView) view.findViewById(R.id.tv_order_by_txt);
        iv_order_by_img = (ImageView) view.findViewById(R.id.iv_order_by_img);
        tv_desc_price = view.findViewById(R.id.tv_desc_price);
        tv_desc_news.setOnClickListener(this);
        tv_desc_price.setOnClickListener(this);
        // The header fills the width at 48dp high.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, api.dp2px(48.0F)));
        layout_topbar.addView(view);
    }

    //--------------------------updateOfPage---------------------------------------------------------------//

    List<DeliveryListItem> list = new ArrayList<>();
    /**
     * Current filter conditions. Sort taps empty this list, and a result under code 303 replaces
     * its contents.
     */
    List<FilterBean> searchBeans = new ArrayList<>();
    private String orderSort = "desc";
    /**
     * Either "newOrder" or "amount"; topbarUI styles only these two.
     */
    private String orderField = "newOrder";

    @Override
    public void updateOfPage(int pageIndex) {
        // No filter type is sent here; the request carries only the sort fields and the filters.
        apii.tOrderList(activity, pageIndex, orderField, orderSort, searchBeans, new XResponseListener2<DeliveryListResponse>() {
            @Override
            public void succeed(DeliveryListResponse deliveryListResponse, Map<String, String> data) {
                setSwipeRefreshLayoutIsRefreshing(false);
                PageIndex = deliveryListResponse.PageIndex;
                PageCount = deliveryListResponse.PageCount;
                // Only a reported page 1 clears the list; any other value appends. Example: a
                // response with PageIndex 0 would be added after the existing rows.
                if (PageIndex == 1) list.clear();
                List<DeliveryListItem> orderItemBeans = deliveryListResponse.DataLine;
                // A null DataLine adds nothing but still refreshes the adapter.
                if (orderItemBeans != null) list.addAll(orderItemBeans);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void failed(String errorCode, String msg) {
                // Stops the refresh indicator and shows the server message, keeping the current
                // rows.
                setSwipeRefreshLayoutIsRefreshing(false);
                toast(msg);
            }
        });
    }

    TextView tv_desc_news, filter_text, tv_order_by_txt;
    ImageView iv_order_by_img;
    View tv_desc_price;

    //-------------------------点击事件按钮---------------------------------//

    @Override
    public void onBackPressed() {
        // super is not called. The hardware back key goes to the main class, just as the title-bar
        // back icon does.
        startActivityWithAnim(App.getMainClass(), true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Opens the order picker without a result code, so returning from it does not reload
            // this list by itself.
            case R.id.x_titlebar_right_iv:
                //跳转 选择订单 页面
                startActivityWithAnim(SelectDeliveryOrderActivity.class, false);
                break;
            case R.id.x_titlebar_left_iv://返回
                startActivityWithAnim(App.getMainClass(), true);
                break;

            // Request code 303 is handled in onActivityResult. The "delivery" key and the current
            // filters are passed.
            case R.id.common_filter:
                //筛选
                startActivityForResult(FilterActivity.createIntent(activity, "delivery", searchBeans), 303);
                break;
            // Repeating the newest tap keeps the sort as is, but it still drops the filters and
            // reloads.
            case R.id.tv_desc_news:
                if (orderField == null || !orderField.equals("newOrder")) {
                    orderField = "newOrder";
                    orderSort = "desc";
                }
                topbarUI();
                searchBeans.clear();
                restartToGetFristPage();

                break;

            case R.id.tv_desc_price:

                // From newOrder the first price tap sets amount/desc; each later tap flips between
                // asc and desc.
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
        }
    }

    /**
     * UI topbar视图
     */
    private void topbarUI() {
        // Highlights the active sort in #333333 and greys the rest, resetting filter_text because
        // the filters were just cleared. Any other orderField leaves the views as they are.
        if (orderField != null && orderField.equals("newOrder")) {
            tv_desc_news.setTextColor(Color.parseColor("#333333"));
            tv_order_by_txt.setTextColor(Color.parseColor("#666666"));
            filter_text.setTextColor(Color.parseColor("#666666"));
            iv_order_by_img.setImageResource(R.mipmap.desc_default);
        } else if (orderField != null && orderField.equals("amount")) {
            tv_desc_news.setTextColor(Color.parseColor("#666666"));
            tv_order_by_txt.setTextColor(Color.parseColor("#333333"));
            filter_text.setTextColor(Color.parseColor("#666666"));
            if (orderSort != null && orderSort.equals("desc")) {
                iv_order_by_img.setImageResource(R.mipmap.desc_desc);
            } else {
                iv_order_by_img.setImageResource(R.mipmap.desc_asc);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result other than RESULT_OK is ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Parses the JSON "item" extra into FilterBeans, swaps them in, and marks the
                // filter label with the primary colour.
                case 303:
                    //筛选条件
                    filter_text.setTextColor(getResources().getColor(R.color.primary_color));
                    searchBeans.clear();
                    List<FilterBean> filterBeans = XJsonUtils.jsonToListX(data.getStringExtra("item"), FilterBean.class);
                    searchBeans.addAll(filterBeans);
                    restartToGetFristPage();
                    break;
                // Any other successful result reloads with the current sort and filters unchanged.
                default:
                    restartToGetFristPage();
                    break;
            }
        }
    }

    //----------------------------------getOnClickListenerViewIds---------------------------//

    @Override
    public int[] getOnClickListenerViewIds() {
        // Returns no ids; the header listeners are set in initializeView.
        return new int[0];
    }

    //--------------------------------------列表---------------------------------------//

    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        // Backed by the same list object that updateOfPage fills.
        return new X1Adapter_RecyclerView_addHeaderFooter(list, R.layout.d_listview_common_module_list, null, new X1BaseListener() {
            @Override
            public void onItemClick(X1BaseViewHolder h, View p, int i) {
                // Passes the delivery id of the tapped row to the detail screen.
                DeliveryListItem item = list.get(i);
                //跳转详情
                api.startActivitySerializable(activity, DeliveryDetailActivity.class, false, item.getDeliveryId());
            }

            @Override
            public void viewHolder(X1BaseViewHolder x1BaseViewHolder, int i) {
                DeliveryListItem item = list.get(i);
                x1BaseViewHolder.setTextView(R.id.tv_titleName, item.deliveryNo);
                x1BaseViewHolder.setVisibility(R.id.tv_orderStatus, View.VISIBLE);
                x1BaseViewHolder.setTextView(R.id.tv_orderStatus, item.deliveryStatusName);
                // The colour string comes from getStatusColor for the status name and is parsed by
                // Color.parseColor.
                String orderStatusColor = apii.getStatusColor(item.deliveryStatusName);
                x1BaseViewHolder.getTextView(R.id.tv_orderStatus).setTextColor(Color.parseColor(orderStatusColor));
                //定制部分
                x1BaseViewHolder.setVisibility(R.id.layout_line1, View.VISIBLE);
                x1BaseViewHolder.setVisibility(R.id.layout_line2, View.VISIBLE);
                x1BaseViewHolder.setVisibility(R.id.layout_line3, View.VISIBLE);
                x1BaseViewHolder.setVisibility(R.id.layout_line4, View.VISIBLE);
                x1BaseViewHolder.setTextView(R.id.tv_line_key1, "订单类型");
                x1BaseViewHolder.setTextView(R.id.tv_line_key2, "商品数量");
                x1BaseViewHolder.setTextView(R.id.tv_line_key3, "创建人");
                x1BaseViewHolder.setTextView(R.id.tv_line_key4, "创建时间");
                x1BaseViewHolder.setTextView(R.id.tv_line_value1, item.deliveryTypeName);
                // The quantity is a double, shown through XNumberUtils.formatDoubleX rather than
                // plain concatenation.
                x1BaseViewHolder.setTextView(R.id.tv_line_value2, XNumberUtils.formatDoubleX(item.totalQuantity));
                // source is shown as it is, with no fallback.
                x1BaseViewHolder.setTextView(R.id.tv_line_value3, item.source);
                x1BaseViewHolder.setTextView(R.id.tv_line_value4, item.deliveryDate);
            }

            // Long press does nothing.
            @Override
            public void onItemLongClick(X1BaseViewHolder x1BaseViewHolder, View view, int i) {

            }
        });
    }

    @Override
    public String getRecyclerViewDividerColor() {
        // A null colour and 0 height are returned, so the list asks for no divider.
        return null;
    }

    @Override
    public int getRecyclerViewDividerHeight() {
        return 0;
    }
}
