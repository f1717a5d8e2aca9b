/*
 * Shows a paged list of media promotion tasks and opens a detail screen for a tapped row. The base
 * page-list activity calls updateOfPage with a page index. The response's page fields are copied
 * back into PageIndex and PageCount, and its rows go into the list field. The adapter's row binder
 * and click handler both read that field by position. A title-bar image opens the custom content
 * screen, and it is set only when Utils.funs returns true for a fixed key.
 */
package com.talvonia.tryshopping.x_ui.media_promotion;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.ui.custom_content.Activity_CustomContent_Index;
import com.talvonia.tryshopping.util.Utils;
import com.talvonia.tryshopping.x_ui.base.XBasePageListActivity;
import com.talvonia.tryshopping.xsdkoperation.entity.media_promotion.Bean_DataLine_mediaPromotionListItem;
import com.talvonia.tryshopping.xsdkoperation.entity.media_promotion.Response_mediaPromotionList;

import hyl.xsdk.sdk.api.operation.base.XResponseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_RecyclerView_addHeaderFooter;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MediaPromotionListActivity extends XBasePageListActivity{


    /**
     * Backing rows for the adapter. It is cleared and refilled in place rather than reassigned, so
     * the instance handed to the adapter in getRecyclerViewAdapter stays the one being changed.
     */
    List<Bean_DataLine_mediaPromotionListItem> list = new ArrayList<>();

    @Override
    public void initializeView() {
        setXTitleBar_CenterText("新媒体推广");
        // The right image is set only when Utils.funs returns true for this key; otherwise the
        // title bar gets no right image here.
        if (Utils.funs("info:addCustJobs:guide"))
            setXTitleBar_RightImage(R.mipmap.tianjia);

        // The shared header layout is reused with its price description hidden, then added to
        // layout_topbar from the base class.
        View view_header = api.getView(activity, R.layout.layout_fragment_head);
        View tv_desc_price = view_header.findViewById(R.id.tv_desc_price);
        tv_desc_price.setVisibility(View.GONE);

        // The header spans the full width at a fixed 48dp height.
        view_header.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, api.dp2px(48)));
        layout_topbar.addView(view_header);
    }

    @Override
    public void updateOfPage(int pageIndex) {
        apii.mediaPromotionList(activity, pageIndex, new XResponseListener<Response_mediaPromotionList>() {
            @Override
            public void succeed(Response_mediaPromotionList r) {
                // The refresh indicator is stopped in both callbacks, so a failed request does not
                // leave it spinning.
                setSwipeRefreshLayoutIsRefreshing(false);
                //判断分页的状态
                PageIndex = r.PageIndex;
                PageCount = r.PageCount;
                // Page 1 replaces the rows and later pages append. For example, page 1 with 10
                // rows gives 10, then page 2 with 10 rows gives 20, while a pull back to page 1
                // starts again from its own rows.
                if (PageIndex == 1) {
                    MediaPromotionListActivity.this.list.clear();
                }
                List<Bean_DataLine_mediaPromotionListItem> data = r.DataLine;
                // A null DataLine leaves the rows unchanged, but the adapter is still notified so
                // the page state shows.
                if (data != null) {
                    MediaPromotionListActivity.this.list.addAll(data);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void failed(int code, String msg) {
                setSwipeRefreshLayoutIsRefreshing(false);
                toast(msg);
            }
        });
    }




    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        return new X1Adapter_RecyclerView_addHeaderFooter(this.list, R.layout.d_listview_common_module_list, null,
                new X1BaseListener() {
                    @Override
                    public void viewHolder(X1BaseViewHolder holder, final int position) {
                        final Bean_DataLine_mediaPromotionListItem model = list.get(position);

                        // Each row's title is the task number, and its status is shown at the top
                        // right.
                        holder.setTextView(R.id.tv_titleName, model.taskNumber);
                        holder.setVisibility(R.id.tv_orderStatus, View.VISIBLE);
                        holder.setTextView(R.id.tv_orderStatus, model.statusName);

                        // getStatusColor must return a string that Color.parseColor accepts, such
                        // as #RRGGBB, because parseColor throws on anything else.
                        String statusColor = apii.getStatusColor(model.statusName);
                        holder.getTextView(R.id.tv_orderStatus).setTextColor(Color.parseColor(statusColor));

                        // All four key/value lines are explicitly shown on every bind so the row
                        // does not depend on the common layout's default visibility.
                        holder.setVisibility(R.id.layout_line1, View.VISIBLE);
                        holder.setVisibility(R.id.layout_line2, View.VISIBLE);
                        holder.setVisibility(R.id.layout_line3, View.VISIBLE);
                        holder.setVisibility(R.id.layout_line4, View.VISIBLE);
                        holder.setTextView(R.id.tv_line_key1, "单据类型");
                        holder.setTextView(R.id.tv_line_key2, "任务标题");
                        holder.setTextView(R.id.tv_line_key3, "创建人");
                        holder.setTextView(R.id.tv_line_key4, "创建时间");

                        holder.setTextView(R.id.tv_line_value1, model.typeName);
                        holder.setTextView(R.id.tv_line_value2, model.title);
                        holder.setTextView(R.id.tv_line_value3, model.userName);
                        holder.setTextView(R.id.tv_line_value4, model.createDate);
                    }

                    @Override
                    public void onItemClick(X1BaseViewHolder holder, View view, int position) {
                        Bean_DataLine_mediaPromotionListItem model = list.get(position);
                        // Opens the detail screen, passing srId and then userId after the false
                        // flag; the position indexes the same list the binder used.
                        startActivityWithAnim(
                                MediaPromotionDetailActivity.class,
                                false,
                                model.srId,
                                model.userId
                        );
                    }

                    @Override
                    public void onItemLongClick(X1BaseViewHolder holder, View view, int position) {

                    }
                });
    }






    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // Only the right title-bar image is handled here; every click first goes to the base
            // class through super.onClick.
            case R.id.x_titlebar_right_iv:
                api.startActivitySerializable(activity, Activity_CustomContent_Index.class, false);
                break;
        }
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
    public int[] getOnClickListenerViewIds() {
        return new int[0];
    }


}
