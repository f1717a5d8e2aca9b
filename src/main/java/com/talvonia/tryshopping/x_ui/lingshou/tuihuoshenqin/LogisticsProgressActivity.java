/*
 * Shows the tracking history of a return shipment as a vertical timeline. setView parses the JSON
 * list in intent extra "0" into expressResList. initLayout then shows the carrier and tracking
 * number from extras "1" and "2" and binds the list to a RecyclerView. The row binder styles the
 * first entry as the current step and greys out the rest.
 */
package com.talvonia.tryshopping.x_ui.lingshou.tuihuoshenqin;

import androidx.recyclerview.widget.RecyclerView;

import android.text.TextUtils;
import android.view.View;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.x_ui.base.XBaseActivity;
import com.talvonia.tryshopping.xsdkoperation.bean.tuihuoshenqing.Bean_express_info;

import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.framework.view.support.adapter.XAdapterListener_RecyclerView_ListView;
import hyl.xsdk.sdk.framework.view.support.adapter.XAdapter_RecyclerView;
import hyl.xsdk.sdk.framework.view.support.adapter.XViewHolder_RecyclerView_ListView;
import hyl.xsdk.sdk.framework.view.support.recyclerview.XRecyclerViewHelper;

import java.util.ArrayList;
import java.util.List;

public class LogisticsProgressActivity extends XBaseActivity {


    /**
     * Filled once in setView, before initLayout creates the adapter that reads this same list, so
     * it must be populated first.
     */
    private List<Bean_express_info> expressResList = new ArrayList<>();

    @Override
    public int getContentView() {
        return R.layout.a_act_logistics_progress;
    }

    @Override
    public void setView() {
        setXTitleBar_CenterText("退货物流进度");
        String jsonList = getIntent().getStringExtra("0");
        // An absent or empty JSON string skips parsing and leaves the timeline empty.
        if (!TextUtils.isEmpty(jsonList))
            expressResList.addAll(XJsonUtils.jsonToListX(jsonList, Bean_express_info.class));
        initLayout();
    }

    private void initLayout() {
        String logisticsProvider = getIntent().getStringExtra("1");
        String logisticsNo = getIntent().getStringExtra("2");
        setTextView(R.id.tv_logisticsProvider, logisticsProvider);
        setTextView(R.id.tv_logisticsNo, logisticsNo);



        XRecyclerViewHelper helper = new XRecyclerViewHelper(activity, R.id.recyclerView, new XAdapter_RecyclerView(expressResList, R.layout.d_item_logistics_progress, null, new XAdapterListener_RecyclerView_ListView() {
            @Override
            public void viewHolder(XViewHolder_RecyclerView_ListView viewHolder, int pos) {
                Bean_express_info bean_express_info = expressResList.get(pos);
                viewHolder.setTextView(R.id.tv_content, bean_express_info.context);
                viewHolder.setTextView(R.id.tv_time, bean_express_info.time);
                // Row 0 is the latest event and gets darker text and the primary dot; every other
                // row gets grey text and the grey dot. Both branches set all four views, so a
                // recycled row never keeps the other style.
                if (pos == 0) {
                    viewHolder.getTextView(R.id.tv_content).setTextColor(getResources().getColor(R.color.x_color_000));
                    viewHolder.getTextView(R.id.tv_time).setTextColor(getResources().getColor(R.color.x_color_333));
                    viewHolder.getItemView(R.id.iv_circle_primary).setVisibility(View.VISIBLE);
                    viewHolder.getItemView(R.id.iv_circle_gray).setVisibility(View.GONE);
                } else {
                    viewHolder.getTextView(R.id.tv_content).setTextColor(getResources().getColor(R.color.x_color_999));
                    viewHolder.getTextView(R.id.tv_time).setTextColor(getResources().getColor(R.color.x_color_999));
                    viewHolder.getItemView(R.id.iv_circle_primary).setVisibility(View.GONE);
                    viewHolder.getItemView(R.id.iv_circle_gray).setVisibility(View.VISIBLE);
                }
                // The connector line is hidden only on the last row; with three events, rows 0 and
                // 1 show it and row 2 does not.
                viewHolder.getItemView(R.id.iv_line).setVisibility(pos == expressResList.size() - 1 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onItemClick(XViewHolder_RecyclerView_ListView holder, View view, int pos) {
            }
        }));
        helper.setLinearToRecyclerView(RecyclerView.VERTICAL, 0, null);
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[0];
    }
}
