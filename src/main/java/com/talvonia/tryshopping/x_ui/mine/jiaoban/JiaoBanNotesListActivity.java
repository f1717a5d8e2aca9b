/*
 * Shows a paged list of shift handover records, with each row's money total masked or shown
 * according to a stored preference. The base class calls updateOfPage with a page number. This
 * screen requests that page, writes the server's page index and page count back into the inherited
 * fields, and replaces or extends the shared list before notifying the adapter. Tapping a row
 * opens JiaoBanDetailActivity for that record's fid and type.
 */
package com.talvonia.tryshopping.x_ui.mine.jiaoban;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.x_ui.base.XBasePageListActivity;
import com.talvonia.tryshopping.xsdkoperation.entity.kaiban_jiaoban.Bean_jiaoban_note;
import com.talvonia.tryshopping.xsdkoperation.entity.kaiban_jiaoban.Response_jiaoban_list;

import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.android.utils.XSharePreferencesUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_RecyclerView_addHeaderFooter;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 交班记录列表
 */
public class JiaoBanNotesListActivity extends XBasePageListActivity{


    /**列表*/
    List<Bean_jiaoban_note> list=new ArrayList<>();

    // 是否显示金额(默认true显示)
    boolean isShowPrice=true;


    @Override
    public void initializeView() {
        setXTitleBar_CenterText("交班记录");
        // The same preference key is read by the detail screen, so both screens mask money in the
        // same way.
        isShowPrice= XSharePreferencesUtils.getBoolean("SP_isShowGoodItemPriceForJiaoBan");
    }

    @Override
    public void updateOfPage(final int currPage) {
        // 设置"刷新图标"开始刷新
        setSwipeRefreshLayoutIsRefreshing(true);
        // The refresh spinner is stopped in both the success and failure callbacks.
        apii.jiaobanNotesList(this, currPage, new XResponseListener<Response_jiaoban_list>() {
            @Override
            public void succeed(Response_jiaoban_list response) {
                // 设置"刷新图标"停止刷新
                setSwipeRefreshLayoutIsRefreshing(false);
                // The page position comes from the response rather than from currPage, and it
                // overwrites the inherited PageIndex and PageCount fields.
                PageIndex = response.PageIndex;
                PageCount = response.PageCount;
                // Page 1 replaces the list, so refreshing after pages 1 to 3 were loaded leaves
                // only page 1's rows; later pages are appended.
                if (PageIndex == 1) {
                    list.clear();
                }
                List<Bean_jiaoban_note> list_temp = response.DataLine;
                // A null DataLine leaves the existing rows in place, but the adapter is still
                // notified.
                if (list_temp != null) {
                    list.addAll(list_temp);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void failed(int errorType, String errorMsg) {
                // 设置"刷新图标"停止刷新
                setSwipeRefreshLayoutIsRefreshing(false);
                toast(errorMsg);
            }
        });
    }

    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        // The adapter wraps the same list object that the page callbacks mutate in place.
        return new X1Adapter_RecyclerView_addHeaderFooter(list, R.layout.d_listview_item_jiaoban_note, null, new X1BaseListener<Bean_jiaoban_note>() {
            @Override
            public void onItemClick(X1BaseViewHolder holder, View view, int position) {
                // The detail screen switches to its custom mode only when the passed type equals
                // "new"; any other type opens the standard report.
                startActivityWithAnim(JiaoBanDetailActivity.class, false, list.get(position).fid, list.get(position).type);
            }

            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View view, int position) {

            }

            @Override
            public void viewHolder(X1BaseViewHolder holder, int position) {
                Bean_jiaoban_note bean = list.get(position);
                holder.setTextView(R.id.tv_user_name,bean.cashierName);
                holder.setTextView(R.id.tv_banci_name,bean.name);
                holder.setTextView(R.id.tv_starttime,bean.startTimeStr);
                holder.setTextView(R.id.tv_endtime,bean.endTimeStr);
                // The total row is made visible on every bind, whether or not the amount is
                // masked.
                holder.setVisibility(R.id.layout_totalMoney, View.VISIBLE);
                if (isShowPrice) {
                    holder.setTextView(R.id.tv_money,XNumberUtils.formatDouble(2,bean.moneyTotal));
                }else {
                    holder.setTextView(R.id.tv_money,"***");
                }
            }
        });
    }


    @Override
    public String getRecyclerViewDividerColor() {
        return null;
    }

    @Override
    public int getRecyclerViewDividerHeight() {
        // With zero height, the list draws no divider between records.
        return 0;
    }


    @Override
    public int[] getOnClickListenerViewIds() {
        // The empty array registers no click views on this screen.
        return new int[0];
    }



}
