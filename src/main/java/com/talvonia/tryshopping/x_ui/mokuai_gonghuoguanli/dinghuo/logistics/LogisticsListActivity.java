/*
 * Lists every tracking number of an order with the newest trace line for each, and opens the
 * detail screen for a tapped row. The order id and a JSON list of source orders arrive as intent
 * extras. update() then fetches each number's trace one at a time, starting the next request from
 * the previous callback. Each result lands in list at the same index as its source order, so both
 * lists are read by position when binding rows and when opening the detail.
 */
package com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.dinghuo.logistics;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.x_ui.base.XBaseRecyclerViewActivity;
import com.talvonia.tryshopping.xsdkoperation.bean.order_chuku.Bean_Data_chuku_wuliu;
import com.talvonia.tryshopping.xsdkoperation.bean.order_chuku.Response_chuku_wuliuList;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.Bean_dinghuoDetail_sourceOrder;

import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_RecyclerView_addHeaderFooter;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * @功能：物流列表
 */
public class LogisticsListActivity extends XBaseRecyclerViewActivity{

        // 根据物流编号存放数据
        private List<Bean_dinghuoDetail_sourceOrder> logisticsList = new ArrayList<>();
        // 存放数据
        private List<List<Bean_Data_chuku_wuliu>> list = new ArrayList<>();
        /**
         * Position in logisticsList of the request in flight, which is also the count of results
         * stored so far.
         */
        private int index;
        private String orderId;

        @Override
        public void setView() {
            setXTitleBar_CenterText("物流列表");

            orderId = getIntent().getStringExtra("0");
            String data_wuliu = getIntent().getStringExtra("1");
            // Without this extra the list stays empty, and update() finishes at once with no rows.
            if (!TextUtils.isEmpty(data_wuliu)) logisticsList = XJsonUtils.jsonToListX(data_wuliu, Bean_dinghuoDetail_sourceOrder.class);

            recyclerview.setBackgroundColor(getResources().getColor(R.color.background));

        }

        @Override
        public void update() {
            showLoad();
            // Reset so a refresh starts from the first number and rebuilds list instead of
            // appending to it.
            index = 0;
            list.clear();
            getLogisticsList();
        }

        // 依次请求每个物流单号的物流信息
        private void getLogisticsList() {
            // Only one request is in flight at a time; the next starts from the callback of the
            // last, keeping results in order.
            if (index < logisticsList.size()) {

                apii.wuliuList(activity, orderId, logisticsList.get(index).logisticsNumber, new XResponseListener2<Response_chuku_wuliuList>() {
                    @Override
                    public void succeed(Response_chuku_wuliuList data, Map<String, String> headers) {

                        index++;
                        // Stored at position index - 1, matching its source order in
                        // logisticsList.
                        list.add(data.data);

                        // The adapter is refreshed only once, after the last number answers.
                        if (index == logisticsList.size()) {
                            hideLoad();
                            adapter.notifyDataSetChanged();
                        } else {
                            getLogisticsList();
                        }
                    }

                    @Override
                    public void failed(String code, String msg) {
                        index++;
                        // A null placeholder keeps list aligned with logisticsList after a
                        // failure; that row then shows "暂无信息".
                        list.add(null);
                        toast(msg);
                        if (index == logisticsList.size()) {
                            hideLoad();
                            adapter.notifyDataSetChanged();
                        } else {
                            getLogisticsList();
                        }
                    }
                });
            } else {
                // Reached only when logisticsList is empty; it just hides the loader and refreshes
                // the empty adapter.
                hideLoad();
                adapter.notifyDataSetChanged();
            }
        }

        @Override
        public RecyclerView.Adapter getRecyclerViewAdapter() {

            // The row count follows list, and each row also reads logisticsList at the same
            // position.
            return new X1Adapter_RecyclerView_addHeaderFooter(list, R.layout.d_listview_logistics_list, null, new X1BaseListener() {
                @Override
                public void viewHolder(X1BaseViewHolder holder, int positon) {
                    // Provider "P" and number "123" display as "P  123", with two spaces between
                    // them.
                    holder.setTextView(R.id.tv_logisticsInfo, logisticsList.get(positon).logisticsProviders + "  " + logisticsList.get(positon).logisticsNumber);
                    if (list.get(positon) == null || list.get(positon).size() == 0) {
                        holder.setTextView(R.id.tv_content, "暂无信息");
                        holder.setTextView(R.id.tv_time, "");
                    } else {
                        // Only entry 0 of the trace is shown, the same entry the detail screen
                        // highlights.
                        holder.setTextView(R.id.tv_content, list.get(positon).get(0).context);
                        holder.setTextView(R.id.tv_time, list.get(positon).get(0).time);
                    }
                }

                @Override
                public void onItemClick(X1BaseViewHolder holder, View view, int positon) {

                    // Passes the order id, the source order JSON and the trace JSON in the order
                    // LogisticsDetailActivity reads its extras "0", "1" and "2".
                    api.startActivitySerializable(activity, LogisticsDetailActivity.class, false, logisticsList.get(positon).orderId, XJsonUtils.obj2String(logisticsList.get(positon)), XJsonUtils.obj2String(list.get(positon)));
                }

                @Override
                public void onItemLongClick(X1BaseViewHolder holder, View view, int positon) {

                }
            });
        }

        @Override
        public int[] getOnClickListenerViewIds() {
            return new int[0];
        }

        /**
         * No divider colour and zero height are given for this list.
         */
        @Override
        public String getRecyclerViewDividerColor() {
            return null;
        }

        @Override
        public int getRecyclerViewDividerHeight() {
            return 0;
        }
    }
