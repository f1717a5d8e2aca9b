/*
 * Shows one promotion task, passed as JSON in the "0" intent extra, with its summary fields and a
 * paged two-column list of covered and uncovered companies. update() advances PageIndex and calls
 * updateOfPage, whose callback stores the server's page index and count, clears both lists on page
 * 1, appends the new names and refreshes the adapter. Pull-to-refresh resets paging to page 0. A
 * scroll listener calls update() when scrolling stops with the last row visible. The instructions
 * icon opens CoverageDescActivity with the task's instruction text.
 */
package com.talvonia.tryshopping.x_ui.mgr.task;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.x_ui.base.XBaseActivity;
import com.talvonia.tryshopping.xsdkoperation.entity.index_5.Bean_promotion_task_info;
import com.talvonia.tryshopping.xsdkoperation.entity.mgr.renwu.Response_getPromotionTaskDetail;

import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.view.support.adapter.XAdapterListener_RecyclerView_ListView;
import hyl.xsdk.sdk.framework.view.support.adapter.XAdapter_RecyclerView;
import hyl.xsdk.sdk.framework.view.support.adapter.XViewHolder_RecyclerView_ListView;
import hyl.xsdk.sdk.framework.view.support.recyclerview.XRecyclerViewHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 任务详情页面
 */
public class PromotionTaskDetailActivity extends XBaseActivity {

    /*
    1、任务基本信息
    2、覆盖率达标、未达标公司网点列表，每行两数据即可，到最底部后分页加载更多
     */

    private Bean_promotion_task_info item;

    /**
     * Both lists are filled from the same response, and row i shows entry i of each, so the two
     * may differ in length.
     */
    private List<String> coveredCompany = new ArrayList<>();
    private List<String> unCoveredCompany = new ArrayList<>();

    /**
     * Limits the "no more data" toast to one showing until a page is requested or scrolling stops
     * away from the bottom.
     */
    private boolean isBottomListIsShow = true;
    /**
     * Last requested or loaded page, 1-based, with 0 meaning nothing loaded yet; PageCount is the
     * larger of the two lists' page counts.
     */
    private int PageIndex = 0;
    private int PageCount = 1;
    private XRecyclerViewHelper helper;
    /**
     * Written on every scroll and read once scrolling settles.
     */
    private int lastVisibleItem;

    @Override
    public void setView() {
        setXTitleBar_CenterText("任务详情");

        // With an empty extra nothing is set up: helper stays null and no request is made.
        String intentData = getIntent().getStringExtra("0");
        if(!TextUtils.isEmpty(intentData)){
            item = XJsonUtils.json2Obj(intentData,Bean_promotion_task_info.class);

            // initLayout must run before update(), because the response callback refreshes
            // helper.adapter.
            initIntent();
            initLayout();
            update();
        }
    }

    private void initIntent(){
        if(item!=null){
            setTextView(R.id.tv_promotionName,item.promotionName);
            setTextView(R.id.tv_createDate,item.createDate);
            String date = App.formatDate(item.countBeginDate)+" ～ "+App.formatDate(item.createDate);
            setTextView(R.id.tv_countDate,"统计时间："+date);
            setTextView(R.id.tv_coverage,item.coverage+"%");
            setTextView(R.id.tv_rank,""+item.ranking);
        }
    }

    private void initLayout(){
        final SwipeRefreshLayout srfl = (SwipeRefreshLayout) getItemView(R.id.srfl);
        srfl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The pull spinner is dismissed at once; showLoad in update() signals loading
                // instead.
                srfl.setRefreshing(false);
                restartToGetFirstPage();
            }
        });
        // The adapter gets no data list; getItemCount below sizes it to the longer list. For
        // example, 3 covered and 5 uncovered names give 5 rows, and rows 4 and 5 show an empty
        // covered cell.
        helper = new XRecyclerViewHelper(activity, (RecyclerView) getItemView(R.id.recyclerView), new XAdapter_RecyclerView(null, R.layout.d_item_promotion_task_detail, null, new XAdapterListener_RecyclerView_ListView() {
            @Override
            public void viewHolder(XViewHolder_RecyclerView_ListView holder, int position) {

                    holder.setTextView(R.id.tv_index,""+(position+1));
                    holder.setTextView(R.id.tv_uncoveredCompany,getItemData(position,unCoveredCompany));
                    holder.setTextView(R.id.tv_coveredCompany,getItemData(position,coveredCompany));
                int count = Math.max(coveredCompany.size(),unCoveredCompany.size());
                // Hides the divider under the final row only.
                holder.getItemView(R.id.line).setVisibility(position==count-1?View.GONE:View.VISIBLE);
            }

            // Returns "" once the index passes the end of the shorter list.
            private String getItemData(int index,List<String> list){
                if(index<list.size()){
                    return list.get(index);
                }else {
                    return "";
                }
            }

            @Override
            public void onItemClick(XViewHolder_RecyclerView_ListView holder, View itemView, int position) {
                api.startActivityWithResultSerializable(activity, position);
            }
        }) {
            @Override
            public int getItemCount() {
                return Math.max(coveredCompany.size(),unCoveredCompany.size());
            }
        });
        helper.setLinearToRecyclerView(RecyclerView.VERTICAL, 0, null);

        // 滚动监听
        helper.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisibleItem = helper.linearLayoutManager.findLastVisibleItemPosition();
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if(helper.adapter!=null) {
                    // 滚动停止且最后一项可见时加载下一页
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 == helper.adapter.getItemCount()) {
                        update();
                    } else if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 != helper.adapter.getItemCount()) {
                        // Stopping anywhere other than the bottom re-arms the one-time toast.
                        isBottomListIsShow = true;
                    }
                }
            }
        });
    }

    /**
     * pageIndex is the 1-based page to fetch, already stored in PageIndex by update().
     */
    private void updateOfPage(final int pageIndex){
        apii.getPromotionTaskDetail(activity, item.id, pageIndex,new XResponseListener2<Response_getPromotionTaskDetail>() {
            @Override
            public void succeed(Response_getPromotionTaskDetail data, Map<String, String> map) {
                hideLoad();
                if(data!=null){
                    if(data.data!=null){
                        int coveredPageCount = 0;
                        int unPageCount = 0;
                        if(data.data.coveredCompany!=null){
                            PageIndex = data.data.coveredCompany.pageIndex;
                            coveredPageCount = data.data.coveredCompany.pageCount;
                        }
                        if(data.data.unCoveredCompany!=null){
                            // When both blocks are present, the uncovered list's pageIndex
                            // overwrites the covered one's.
                            PageIndex = data.data.unCoveredCompany.pageIndex;
                            unPageCount = data.data.unCoveredCompany.pageCount;
                        }
                        // For example, 2 covered pages and 4 uncovered pages give PageCount 4, so
                        // pages 3 and 4 add only uncovered names.
                        PageCount = Math.max(coveredPageCount,unPageCount);
                        // Page 1 means a first load or a refresh, so earlier rows are dropped
                        // before appending.
                        if(PageIndex==1){
                            coveredCompany.clear();
                            unCoveredCompany.clear();
                        }
                        if(data.data.coveredCompany!=null&&data.data.coveredCompany.content!=null){
                            coveredCompany.addAll(data.data.coveredCompany.content);
                        }
                        if(data.data.unCoveredCompany!=null&&data.data.unCoveredCompany.content!=null){
                            unCoveredCompany.addAll(data.data.unCoveredCompany.content);
                        }
                        helper.adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void failed(String httpCode, String message) {
                hideLoad();
                // update() already incremented PageIndex, so step back when no later change has
                // been made, letting the next attempt ask for the same page. For example,
                // PageIndex 2 becomes 3, the request fails, and it returns to 2.
                if(PageIndex==pageIndex){
                    PageIndex = pageIndex - 1;
                }
                toast(message);
            }
        });
    }

    private void update() {
        if(PageIndex==0){
            // Resetting the count guarantees the first page is requested, since 0 < 1.
            PageCount = 1;
        }
        if (PageIndex < PageCount) {
            showLoad();
            // The pre-increment stores the requested page in PageIndex before the response
            // arrives.
            updateOfPage(++PageIndex);
            isBottomListIsShow = true;
        } else if (isBottomListIsShow) {// 只提示一次
            isBottomListIsShow = false;
            toast("没有更多数据.");
        }
    }
    private void restartToGetFirstPage() {
        // The following update() requests page 1, whose response clears both lists.
        PageIndex = 0;
        update();
    }


    @Override
    public int getContentView() {
        return R.layout.a_act_promotion_task_detail;
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[]{
                R.id.iv_promotionInstructions,
        };
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.iv_promotionInstructions:
                if(item!=null){
                    // Opens the coverage description screen with the task's instruction text.
                    api.startActivitySerializable(activity,CoverageDescActivity.class,false,item.promotionInstructions);
                }
                break;
        }
    }
}
