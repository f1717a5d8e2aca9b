/*
 * Shows a paged list of need orders with a header of sort and filter buttons. The sort field and
 * direction, the filter beans and the scan keyword are shared state. updateOfPage sends all of
 * them with every page request. Its results fill the list that the adapter renders, and each row
 * opens that order's detail screen. Title-bar icons start the scan and new-order screens. Results
 * from the scan and filter screens, sort clicks, pull-to-refresh and an update broadcast all
 * reload from the first page. The broadcast receiver is registered in initializeView and
 * unregistered in onDestroy.
 */
package com.talvonia.tryshopping.x_ui.kucun.need;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.FilterBean;
import com.talvonia.tryshopping.entity.model.need.NeedBean;
import com.talvonia.tryshopping.entity.response.need.NeedListResponse;
import com.talvonia.tryshopping.ui.common.FilterActivity;
import com.talvonia.tryshopping.util.Utils;
import com.talvonia.tryshopping.x_ui.base.XBasePageListActivity;
import com.talvonia.tryshopping.x_ui.common.ScanXActivity;
import com.talvonia.tryshopping.x_ui.kucun.ruku_chuku.NewRukuChukuYaohuoActivity;

import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_RecyclerView_addHeaderFooter;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class NeedListActivity extends XBasePageListActivity {

    TextView filter_text;
    ImageView iv_order_by_img;
    TextView tv_order_by_txt;
    TextView tv_desc_news;
    View tv_desc_price;

    /**
     * Backing data for the adapter built in getRecyclerViewAdapter. It is only cleared and
     * refilled in place, so the adapter keeps seeing the same list object.
     */
    List<NeedBean> list = new ArrayList<>();
    List<FilterBean> searchBeans = new ArrayList<>();
    private String orderSort = "desc";//排序规则，desc-倒序，asc-正序
    private String orderField = "newOrder";//字段名称，newOrder:新建，amount:订单金额
    /**
     * Null until the scan screen returns one (request 222). Pull-to-refresh clears it, and it is
     * handed back to the scan screen when that screen is opened again.
     */
    private String keyword;

    @Override
    public void initializeView() {

        setXTitleBar_CenterText("要货订单");

        registerBroadcastReceiver();

        //----------------------------------------------------------------------------------------- UI

        if (Utils.funs("product:Inventory:need:add")) {
            // Users with the add permission get both an add icon and a search icon; others get
            // only the search icon. onClick handles both title-bar layouts.
            xTitleBar.setActionbarRightImages(R.mipmap.tianjia, R.mipmap.suosou_da, -1);
        } else {
            setXTitleBar_RightImage(R.mipmap.suosou_da);
        }

        //----------------------------------------------------------------------------------------- UI

        srfl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refreshing drops only the scanned keyword; the sort settings and filters stay as
                // they are.
                keyword = null;
                restartToGetFristPage();
            }
        });

        //----------------------------------------------------------------------------------------- UI
        View view = api.getView(activity, R.layout.layout_fragment_head);

        view.findViewById(R.id.common_filter).setOnClickListener(this);
        tv_desc_news = (TextView) view.findViewById(R.id.tv_desc_news);
        filter_text = (TextView) view.findViewById(R.id.filter_text);//筛选按钮的文本
        tv_order_by_txt = (TextView) view.findViewById(R.id.tv_order_by_txt);//"按金额排序"文本
        iv_order_by_img = (ImageView) view.findViewById(R.id.iv_order_by_img);//"按金额排序"图标
        tv_desc_price = view.findViewById(R.id.tv_desc_price);//"按金额排序"按钮

        //给按钮设置点击事件
        tv_desc_news.setOnClickListener(this);
        tv_desc_price.setOnClickListener(this);

        // The header is fixed at 48dp tall and spans the full width before it joins the top bar.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, api.dp2px(48)));
        layout_topbar.addView(view);
    }

    @Override
    public void updateOfPage(int pageIndex) {
        // Every criterion goes with each page request, so changing any of them only takes effect
        // after a reload from page one.
        apii.needOrderList(activity, pageIndex, orderField, orderSort, searchBeans, keyword, new XResponseListener2<NeedListResponse>() {
            @Override
            public void succeed(NeedListResponse t, Map<String, String> map) {
                setSwipeRefreshLayoutIsRefreshing(false);
                // Paging state comes from the response, not from the pageIndex that was asked for.
                PageIndex = t.PageIndex;
                PageCount = t.PageCount;
                // Page 1 replaces the rows and later pages append to them. For example, page 1
                // with 20 rows and then page 2 with 20 rows leaves 40 rows.
                if (PageIndex == 1) list.clear();
                List<NeedBean> l = t.DataLine;
                // A null DataLine adds nothing, but the adapter is still notified.
                if (l != null) list.addAll(l);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void failed(String errorCode, String errorMsg) {
                // On failure the spinner stops and the rows already loaded stay on screen.
                setSwipeRefreshLayoutIsRefreshing(false);
                toast(errorMsg);
            }
        });
    }

    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        return new X1Adapter_RecyclerView_addHeaderFooter(list, R.layout.d_listview_common_module_list, null, new X1BaseListener() {
            @Override
            public void viewHolder(X1BaseViewHolder holder, int position) {
                NeedBean ps = list.get(position);

                holder.setTextView(R.id.tv_titleName, ps.needNo);//大标题
                holder.setVisibility(R.id.tv_orderStatus, View.VISIBLE);//右上角状态
                holder.setTextView(R.id.tv_orderStatus, ps.needStatusName);
                // The colour string depends on the status name. Color.parseColor throws
                // IllegalArgumentException if it gets a string it cannot parse.
                String statusColor = apii.getStatusColor(ps.needStatusName);
                holder.getTextView(R.id.tv_orderStatus).setTextColor(Color.parseColor(statusColor));

                holder.setVisibility(R.id.layout_line1, View.VISIBLE);
                holder.setVisibility(R.id.layout_line2, View.VISIBLE);
                holder.setVisibility(R.id.layout_line3, View.VISIBLE);
                holder.setVisibility(R.id.layout_line4, View.VISIBLE);
                holder.setTextView(R.id.tv_line_key1, "订单类型");
                holder.setTextView(R.id.tv_line_key2, "商品数量");
                holder.setTextView(R.id.tv_line_key3, "创建人");
                holder.setTextView(R.id.tv_line_key4, "创建时间");
                holder.setTextView(R.id.tv_line_value1, ps.nTypeName);
                holder.setTextView(R.id.tv_line_value2, XNumberUtils.formatDoubleX(ps.totalQuantity));
                holder.setTextView(R.id.tv_line_value3, ps.createName);
                holder.setTextView(R.id.tv_line_value4, ps.createDate);
            }

            @Override
            public void onItemClick(X1BaseViewHolder vh, View v, int n) {
                NeedBean ps = list.get(n);
                // Opens the detail screen with this row's need id.
                startActivityWithAnim(NeedDetailActivity.class, false, ps.getNeedId());
            }

            @Override
            public void onItemLongClick(X1BaseViewHolder vh, View v, int n) {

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
    public void onBackPressed() {
        // Back does not simply finish this screen; it goes to the app's main class, the same as
        // the title-bar back icon.
        startActivityWithAnim(App.getMainClass(), true);
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        // No ids are returned here because the header buttons get their listeners directly in
        // initializeView.
        return new int[0];
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.x_titlebar_left_iv:
                startActivityWithAnim(App.getMainClass(), true);
                break;

            case R.id.x_titlebar_right_iv:
            case R.id.x_titlebar_right_iv_b:
                // Request code 222 is matched in onActivityResult, which reads the new keyword
                // from the result.
                api.startActivityForResultSerializable(activity, ScanXActivity.class, 222, "TAG_Add_New_Need", keyword);
                break;
            case R.id.x_titlebar_right_iv_a:
                startActivityWithAnim(NewRukuChukuYaohuoActivity.class, false, "TAG_Add_New_Need");
                break;

            case R.id.common_filter:
                // Request code 303 with the current filter beans. An OK result replaces
                // searchBeans with the chosen filters.
                startActivityForResult(FilterActivity.createIntent(activity, "needOrder", searchBeans), 303);
                break;
            case R.id.tv_desc_news://最新上架
                // Tapping while newest-first is already active changes nothing. Otherwise the sort
                // switches to newOrder/desc. Either way the filters are cleared and the list
                // reloads.
                if (orderField == null || !orderField.equals("newOrder")) {
                    orderField = "newOrder";
                    orderSort = "desc";
                }
                topbarUI();
                // topbarUI has just reset the filter label to grey, which matches this clearing of
                // the filters.
                searchBeans.clear();
                restartToGetFristPage();
                break;
            case R.id.tv_desc_price//按金额排序
                    :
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
     * The active sort label turns dark (#333333) and the other labels turn grey (#666666). The
     * amount icon shows the direction. Any orderField other than the two known values leaves the
     * header unchanged.
     */
    private void topbarUI() {
        if (orderField != null && orderField.equals("newOrder")) {
            tv_desc_news.setTextColor(Color.parseColor("#333333"));//深灰色
            tv_order_by_txt.setTextColor(Color.parseColor("#666666"));//灰色
            filter_text.setTextColor(Color.parseColor("#666666"));//灰色
            iv_order_by_img.setImageResource(R.mipmap.desc_default);
        } else if (orderField != null && orderField.equals("amount")) {
            tv_desc_news.setTextColor(Color.parseColor("#666666"));//灰色
            tv_order_by_txt.setTextColor(Color.parseColor("#333333"));//深灰色
            filter_text.setTextColor(Color.parseColor("#666666"));//灰色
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
        // Canceled results are ignored, so the current criteria and rows stay unchanged.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 303) {//筛选
                // The filter label is highlighted in the primary colour while a filter is applied;
                // topbarUI turns it grey again.
                filter_text.setTextColor(getResources().getColor(R.color.primary_color));
                searchBeans.clear();
                String s = data.getStringExtra("item");
                // The chosen filters arrive as JSON in the "item" extra and fully replace the
                // previous filters.
                List<FilterBean> ls = XJsonUtils.jsonToListX(s, FilterBean.class);
                searchBeans.addAll(ls);
                restartToGetFristPage();
            } else if (requestCode == 222) {
                // The scanned keyword comes from the "0" extra; the sort and filters are kept.
                keyword = data.getStringExtra("0");
                restartToGetFristPage();
            } else {
                // Any other OK result also reloads the list from page one.
                restartToGetFristPage();
            }
        }
    }

    @Override
    public void onDestroy() {
        // The receiver is unregistered before super.onDestroy so it cannot trigger a reload on a
        // screen that is being torn down.
        unregisterReceiver();
        super.onDestroy();
    }

    public void registerBroadcastReceiver() {
        api.registerBroadcastReceiver(myBroadcastReceiver, App.BroadcastReceiver_Action_Update_yaohuoOrder_list);
    }

    public void unregisterReceiver() {
        api.unregisterReceiver(myBroadcastReceiver);
    }

    public BroadcastReceiver myBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            //收到通知，更新数据
            if (intent.getAction().equals(App.BroadcastReceiver_Action_Update_yaohuoOrder_list)) {
                // Another screen can broadcast this action to make this list reload its first
                // page.
                restartToGetFristPage();
            }
        }
    };

}
