/*
 * Shows one member's trade history as a paged list with a total count, lets the user filter it,
 * and opens a detail screen for a tapped trade based on its order type. The member id travels
 * through the fragment arguments into both request tasks. TradesTask resets paging and replaces
 * the list, while MoreTradesTask requests the current page and appends to it. filterList is shared
 * state: FilterActivity replaces it through onActivityResult, and each later request reads it, so
 * the reload that follows a filter change is what applies it.
 */
package com.talvonia.tryshopping.ui.member;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.FilterBean;
import com.talvonia.tryshopping.entity.model.TradesBean;
import com.talvonia.tryshopping.entity.request.TradesRequest;
import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.entity.response.member.TradesResponse;
import com.talvonia.tryshopping.ui.base.PageItemListFragment;
import com.talvonia.tryshopping.ui.base.SingleTypeAdapter;
import com.talvonia.tryshopping.ui.common.FilterActivity;
import com.talvonia.tryshopping.ui.exchange.ExchangeDetailVer2Activity;
import com.talvonia.tryshopping.util.CollectionUtil;
import com.talvonia.tryshopping.util.DisplayUtil;
import com.talvonia.tryshopping.util.StringUtil;
import com.talvonia.tryshopping.util.net.AsyncHttpTask;
import com.talvonia.tryshopping.x_ui.lingshou.order.OrderDetailActivity;
import com.talvonia.tryshopping.x_ui.lingshou.order_take.DeliveryDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class TradesFragment extends PageItemListFragment<TradesBean, ListView> {


    /**
     * Stores the member id under the "id" key that onViewCreated reads back. A fragment built
     * without these arguments leaves ids null, and the requests then carry a null member id.
     */
    public static TradesFragment newInstance(String memberId) {
        Bundle args = new Bundle();
        args.putString("id", memberId);
        TradesFragment fragment = new TradesFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected SingleTypeAdapter<TradesBean> createAdapter(List<TradesBean> list) {
        // The list argument is not passed on; rows arrive later through setData and addData from
        // the tasks.
        return new TradesAdapter(activity);
    }

    TextView tvCount;
    TextView tvTotal;
    TextView tv_noData;
    ImageView filterImg;
    TextView filterTxt;
    /**
     * Request code used for every detail screen opened from a row.
     */
    private final int DETAIL = 1000;
    /**
     * Member id taken from the arguments and shared by the first-page and load-more tasks.
     */
    private String ids;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            ids = getArguments().getString("id");
        }
        tv_noData.setText("还没有交易明细哦~");
        // The first page is requested as soon as the views exist, using whatever filter is
        // currently held, which is empty on first creation.
        new TradesTask(ids).send();
    }

    @Override
    public void onListItemClick(int position, TradesBean item) {
        super.onListItemClick(position, item);
        // A row with no order type cannot be routed, so the user gets a toast and nothing opens.
        if (!StringUtil.isNotEmpty(item.getOrderType())) {
            toast("订单号不存在!");
            return;
        }
        // The type match ignores case, so "Order" and "ORDER" both reach the order detail screen.
        // Any type other than order, booking, refund or delivery is ignored without feedback.
        if (item.getOrderType().toLowerCase().equals("order") || item.getOrderType().toLowerCase().equals("booking")) {
            api.startActivityForResultSerializable(activity, OrderDetailActivity.class, DETAIL, item.getOrderId());
        } else if (item.getOrderType().toLowerCase().equals("refund")) {
            api.startActivityForResultSerializable(activity, ExchangeDetailVer2Activity.class, DETAIL, item.getOrderId());
        } else if (item.getOrderType().toLowerCase().equals("delivery")) {
            api.startActivityForResultSerializable(activity, DeliveryDetailActivity.class, DETAIL, item.getOrderId());
        }
    }

    //筛选条件
    private List<FilterBean> filterList = new ArrayList<>();

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) return;
        // 10000 is the code OnClick_Filter uses. The "item" extra is a JSON array of FilterBean
        // that replaces the whole filter list, and the filter icon and label show as selected only
        // while that list has entries.
        if (requestCode == 10000) {
            String item = data.getStringExtra("item");
            Gson gson = new Gson();
            filterList = gson.fromJson(item, new TypeToken<List<FilterBean>>() {
            }.getType());
            if (CollectionUtil.isNotEmpty(filterList)) {
                filterImg.setSelected(true);
                filterTxt.setSelected(true);
            } else {
                filterImg.setSelected(false);
                filterTxt.setSelected(false);
            }
        }

        // Runs for every OK result the fragment receives, not only the filter's, and always
        // restarts from the first page.
        new TradesTask(ids).send();
    }

    @Override
    public void configListView(ListView lv) {
        super.configListView(lv);
        // Adds 16dp of left and right padding, converted to pixels by dip2px, with no top or
        // bottom padding.
        int padding = DisplayUtil.dip2px(16);
        lv.setPadding(padding, 0, padding, 0);
    }

    public void OnClick_Filter() {
        // Hands the current filter to the filter screen so it opens with the previous choices; the
        // answer comes back to onActivityResult under code 10000.
        startActivityForResult(FilterActivity.createIntent(activity, "memberTrades", filterList), 10000);
    }

    @Override
    protected int getContentView() {
        return R.layout.member_trades_activity;
    }

    @Override
    public void loadMoreTask() {
        // Called by the paging base class when more rows are needed; unlike the first load it
        // keeps the current page index.
        new MoreTradesTask(ids).send();
    }

    public class TradesTask extends AsyncHttpTask<TradesResponse> {
        private String memberId;

        public TradesTask(String memberId) {
            this.memberId = memberId;
        }

        @Override
        protected BaseRequest getRequest() {
            TradesRequest r = new TradesRequest(memberId, TradesFragment.this.filterList);
            // The page index comes from resetPageIndex, so this task is the one that starts paging
            // over.
            r.setPageIndex(TradesFragment.this.resetPageIndex());
            return r;
        }

        @Override
        protected Activity onBindActivity() {
            return TradesFragment.this.activity;
        }

        @Override
        public void onNormal(TradesResponse response) {
            super.onNormal(response);
            // The response can arrive after the host has begun closing; returning here leaves the
            // views untouched.
            if (TradesFragment.this.isFinishing()) return;
            // setData replaces the rows, updateHaveNextStatus decides whether load-more stays
            // available, and tvCount shows the server's total count rather than the number of rows
            // loaded so far.
            TradesFragment.this.setData(response.getDataLine());
            TradesFragment.this.updateHaveNextStatus(response);
            TradesFragment.this.tvCount.setText(String.valueOf(response.getTotalCount()));
        }

    }

    public class MoreTradesTask extends AsyncHttpTask<TradesResponse> {
        private String memberId;

        public MoreTradesTask(String memberId) {
            this.memberId = memberId;
        }

        @Override
        protected BaseRequest getRequest() {
            TradesRequest r = new TradesRequest(memberId, TradesFragment.this.filterList);
            r.setPageIndex(TradesFragment.this.getPageIndex());
            return r;
        }

        @Override
        protected Activity onBindActivity() {
            return TradesFragment.this.activity;
        }

        @Override
        public void onNormal(TradesResponse response) {
            super.onNormal(response);
            if (TradesFragment.this.isFinishing()) return;
            // addData appends to the rows already shown instead of replacing them.
            TradesFragment.this.addData(response.getDataLine());
            TradesFragment.this.updateHaveNextStatus(response);

        }

        @Override
        public void onFinish() {
            TradesFragment.this.loadMoreTaskFinish();
        }
    }
}
