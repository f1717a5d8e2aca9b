/*
 * Shows a paged list of pick orders fetched from the server, with a header bar that offers a
 * filter screen and a "newest" tab. updateOfPage asks apii.pickOrderList for one page using the
 * current searchBeans. A first-page response replaces the list, later pages append to it, and the
 * adapter then redraws. Filter choices come back through onActivityResult with request code 303,
 * and the update-pick-order broadcast sent by SubmitPickOrderActivity also restarts paging from
 * page one. The receiver is registered in initializeView and unregistered in onDestroy, so the two
 * must stay paired.
 */
package com.talvonia.tryshopping.x_ui.picker;

import android.content.BroadcastReceiver;
import android.content.Context;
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
import com.talvonia.tryshopping.entity.model.stock.OutStorageBean;
import com.talvonia.tryshopping.entity.response.stock.OutStorageResponse;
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

public class PickListActivity extends XBasePageListActivity {

    /**
     * Rows shared by the adapter and updateOfPage; the adapter reads them by position, so every
     * change must be followed by notifyDataSetChanged.
     */
    List<OutStorageBean> list = new ArrayList<>();
    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        // The adapter keeps this same list instance, which is why updateOfPage mutates it in place
        // rather than assigning a new list.
        return new X1Adapter_RecyclerView_addHeaderFooter(list, R.layout.d_listview_common_module_list, null, new X1BaseListener() {
            @Override
            public void viewHolder(X1BaseViewHolder holder, int position) {
                OutStorageBean bean = list.get(position);
                holder.setTextView(R.id.tv_titleName, bean.whsNo);
                holder.setVisibility(R.id.tv_orderStatus, View.VISIBLE);
                holder.setTextView(R.id.tv_orderStatus, bean.whsStatusName);
                // apii.getStatusColor maps the status text to a color string, which must be in a
                // form Color.parseColor accepts, such as #RRGGBB.
                String color = apii.getStatusColor(bean.whsStatusName);
                holder.getTextView(R.id.tv_orderStatus).setTextColor(Color.parseColor(color));

                //内容
                holder.setVisibility(R.id.layout_line1, View.VISIBLE);
                // Each bind makes all four rows visible and fills every key and value, so a
                // recycled holder carries nothing over from the item it showed before.
                holder.setVisibility(R.id.layout_line2, View.VISIBLE);
                holder.setVisibility(R.id.layout_line3, View.VISIBLE);
                holder.setVisibility(R.id.layout_line4, View.VISIBLE);

                holder.setTextView(R.id.tv_line_key1, "单据类型");
                holder.setTextView(R.id.tv_line_key2, "商品数量");
                holder.setTextView(R.id.tv_line_key3, "创建人");
                holder.setTextView(R.id.tv_line_key4, "创建时间");

                holder.setTextView(R.id.tv_line_value1, bean.whsTypeName);
                holder.setTextView(R.id.tv_line_value2, XNumberUtils.formatDoubleX(bean.totalQuantity));
                holder.setTextView(R.id.tv_line_value3, bean.createName);
                holder.setTextView(R.id.tv_line_value4, bean.whsDate);
            }

            @Override
            public void onItemClick(X1BaseViewHolder holder, View view, int position) {
                OutStorageBean bean = list.get(position);
                // Only the order's whsId is handed to PickDetailActivity, not the whole bean.
                api.startActivitySerializable(activity, PickDetailActivity.class, false, bean.whsId);
            }

            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View view, int position) {

            }
        });
    }

    /**
     * Header views are looked up in initializeView; topbarUI and onActivityResult recolor them, so
     * they must be set before either runs.
     */
    TextView tv_desc_news, filter_text, tv_order_by_txt;
    ImageView iv_order_by_img;
    View tv_desc_price;
    @Override
    public void initializeView() {
        // Registering first means a submit elsewhere reloads this list while the screen is alive;
        // onDestroy undoes it.
        registerBroadcastReceiver();
        setXTitleBar_CenterText("拣配订单");
        View head = api.getView(activity, R.layout.layout_fragment_head);
        head.findViewById(R.id.common_filter).setOnClickListener(this);
        tv_desc_news = head.findViewById(R.id.tv_desc_news);
        filter_text = head.findViewById(R.id.filter_text);
        tv_order_by_txt = head.findViewById(R.id.tv_order_by_txt);
        iv_order_by_img = head.findViewById(R.id.iv_order_by_img);
        tv_desc_price = head.findViewById(R.id.tv_desc_price);

        // The price-sort control is hidden, leaving only the newest tab and the filter.
        tv_desc_price.setVisibility(View.GONE);
        tv_desc_news.setOnClickListener(this);

        // The header is fixed at full width and 48dp high, then placed in the base class's top
        // bar.
        head.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, api.dp2px(48)));
        layout_topbar.addView(head);
    }

    /**
     * Current sort field and direction, starting on the newest field in descending order; the
     * newest tab resets them to these values.
     */
    private String orderSort = "desc";
    private String orderField = "newWhsIn";

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.x_titlebar_left_iv:
                // The title-bar back button leads to the main screen, the same as the system back
                // key in onBackPressed.
                startActivityWithAnim(App.getMainClass(), true);
                break;

            case R.id.common_filter:
                // The current filters are passed in so the filter screen can show them; 303 is the
                // request code onActivityResult matches.
                startActivityForResult(FilterActivity.createIntent(activity, "whsOutPicking", "product", searchBeans), 303);
                break;

            case R.id.tv_desc_news://按最新排序


                // The sort state changes only when another field was active. The header is
                // repainted either way, as the filters are dropped below.
                if (orderField == null || !orderField.equals("newWhsIn") ) {
                    orderField = "newWhsIn";
                    orderSort = "desc";
                }
                topbarUI();

                // Tapping newest also drops every filter and reloads from page one.
                searchBeans.clear();
                restartToGetFristPage();
                break;
        }
    }

    /**
     * When the newest field is active, its tab is drawn dark and the sort label and filter label
     * grey; for any other field the colors are left unchanged.
     */
    private void topbarUI() {

        if (orderField != null && orderField.equals("newWhsIn")) {
            tv_desc_news.setTextColor(Color.parseColor("#333333"));
            tv_order_by_txt.setTextColor(Color.parseColor("#666666"));
            filter_text.setTextColor(Color.parseColor("#666666"));
            iv_order_by_img.setImageResource(R.mipmap.desc_default);
        }

    }

    @Override
    public int[] getOnClickListenerViewIds() {
        // No ids are returned because the header's click listeners are set directly in
        // initializeView.
        return new int[0];
    }

    /**
     * Filters sent with every page request; replaced by filter results and cleared by the newest
     * tab.
     */
    List<FilterBean> searchBeans = new ArrayList<>();
    @Override
    public void updateOfPage(int thePageIndex) {
        // Requests page thePageIndex with the current filters; the null argument is passed on
        // as-is.
        apii.pickOrderList(activity, thePageIndex, searchBeans, null, new XResponseListener2<OutStorageResponse>() {
            @Override
            public void succeed(OutStorageResponse response, Map<String, String> header) {
                // The refresh spinner is stopped in both callbacks so it never stays on after a
                // request ends.
                setSwipeRefreshLayoutIsRefreshing(false);

                        // Paging follows the server's page index and count. For example, with 10
                        // rows shown, a page-2 response with 10 rows grows the list to 20, while a
                        // page-1 response with 10 rows leaves exactly those 10.
                        PageIndex = response.PageIndex;
                        PageCount = response.PageCount;
                        if(PageIndex==1) list.clear();
                        List<OutStorageBean> list2 = response.DataLine;
                        // A null DataLine adds nothing; on page 1 the list is still cleared, so
                        // the screen shows empty.
                        if(list2!=null) list.addAll(list2);
                        adapter.notifyDataSetChanged();
            }

            @Override
            public void failed(String code, String message) {
                // On failure the rows already shown are kept and the server's message is shown in
                // a toast.
                setSwipeRefreshLayoutIsRefreshing(false);
                toast(message);
            }
        });

    }

    @Override
    public void onBackPressed() {
        startActivityWithAnim(App.getMainClass(),true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled filter screen leaves the old filters and list untouched.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 303:
                    // The filter label turns the primary color to show that filters are active.
                    filter_text.setTextColor(getResources().getColor(R.color.primary_color));
                    searchBeans.clear();
                    // The "item" extra is a JSON list of FilterBean; clearing first means the new
                    // filters replace the old ones rather than merge with them.
                    searchBeans.addAll(XJsonUtils.jsonToListX(data.getStringExtra("item"), FilterBean.class));
                    restartToGetFristPage();
                    break;
            }
        }
    }

    @Override
    public int getRecyclerViewDividerHeight() {return 0;}

    @Override
    public String getRecyclerViewDividerColor() {return null;}

    public BroadcastReceiver myBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // On the update action the list is always rebuilt from the first page.
            if (intent.getAction().equals(App.BroadcastReceiver_Action_Update_pickOrder_list)) {//更新页面
                String argument1 = intent.getStringExtra("0");
                String argument2 = intent.getStringExtra("1");
                String argument3 = intent.getStringExtra("2");
                restartToGetFristPage();
            }
        }
    };

    @Override
    public void onDestroy() {
        // The receiver is removed before the base class tears the activity down.
        unregisterReceiver();
        super.onDestroy();
    }

    /**
     * 注册广播
     */
    public void registerBroadcastReceiver() {
        api.registerBroadcastReceiver(myBroadcastReceiver, App.BroadcastReceiver_Action_Update_pickOrder_list);
    }

    /**
     * 取消注册
     */
    public void unregisterReceiver() {
        api.unregisterReceiver(myBroadcastReceiver);
    }
}
