/*
 * Shows a paged ranking of guides by target achievement rate for one target order, with the
 * current user's own rank card pinned above the list. initializeView styles the inherited list
 * views, reads the order id and builds the top card from the same item layout that the rows use.
 * updateOfPage requests one page at a time and either replaces or extends listData, depending on
 * the page index the server returns. Only the first successful response fills the top card,
 * guarded by isInit, and row ranks come from list position rather than from the server.
 */
package com.talvonia.tryshopping.x_ui.xietong.target_manager;

import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.util.PreferenceUtil;
import com.talvonia.tryshopping.x_ui.base.XBasePageListActivity;
import com.talvonia.tryshopping.xsdkoperation.entity.xietong.target_manager.Bean_guide_rank_info;
import com.talvonia.tryshopping.xsdkoperation.entity.xietong.target_manager.Response_getGuideTargetAchievementRank;

import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_RecyclerView_addHeaderFooter;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.util.List;
import java.util.Map;

/**
 * 导购达成率排行榜
 */

public class GuideAchievementRankActivity extends XBasePageListActivity<Bean_guide_rank_info> {

    /**
     * Read once from intent extra "0" and sent unchanged with every page request.
     */
    private String orderId;
    /**
     * Views of the pinned top card; they are written only once, from the first successful
     * response.
     */
    private TextView tv_rank, tv_name, tv_performance, tv_target, tv_percent;
    private int dp10, dp15;
    /**
     * Rank row of the top card, made visible when the first data arrives.
     */
    private View ll_rank;

    @Override
    public void initializeView() {
        setXTitleBar_CenterText("导购达成率排行榜");

        // These must be computed before initTopBar runs, because its margins and padding read dp10
        // and dp15.
        dp10 = api.dp2px(10);
        dp15 = api.dp2px(15);

        srfl.setPadding(dp10, dp10, dp10, dp10);
        srfl.setBackgroundColor(getResources().getColor(R.color.background));
        recyclerview.setBackgroundResource(R.drawable.bg_fff_10);
        // Wrap content lets the rounded white background end at the last row instead of stretching
        // over the whole refresh area.
        recyclerview.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Pull-to-refresh is turned off, so new data arrives only through paging.
        setSwipeRefreshLayoutEnable(false);

        orderId = getIntent().getStringExtra("0");

        initTopBar();
    }

    /**
     * Inflates a standalone copy of the row layout, hides its date column and divider, and inserts
     * it into layout_topbar. Margins are 10dp on the sides and top but zero below, so the card
     * sits just above the padded list.
     */
    private void initTopBar() {
        View view = api.getView(this, R.layout.d_item_target_manager_detail);
        view.findViewById(R.id.ll_date).setVisibility(View.GONE);
        view.findViewById(R.id.line).setVisibility(View.GONE);
        ll_rank = view.findViewById(R.id.ll_rank);
        tv_rank = view.findViewById(R.id.tv_rank);
        tv_name = view.findViewById(R.id.tv_name);
        tv_performance = view.findViewById(R.id.tv_performance);
        tv_target = view.findViewById(R.id.tv_target);
        tv_percent = view.findViewById(R.id.tv_percent);
        view.setBackgroundResource(R.drawable.bg_fff_10);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(dp10, dp10, dp10, 0);
        view.setLayoutParams(params);

        view.setPadding(dp15, 0, dp15, 0);

        layout_topbar.setBackgroundColor(getResources().getColor(R.color.background));
        layout_topbar.addView(view);
    }

    @Override
    public void updateOfPage(final int NextPageIndex) {
        // Each request carries the requested page, the order id and the stored "fid" preference.
        apii.getGuideTargetAchievementRank(activity, NextPageIndex, orderId, PreferenceUtil.getString("fid"), new XResponseListener2<Response_getGuideTargetAchievementRank>() {
            @Override
            public void succeed(Response_getGuideTargetAchievementRank resp, Map<String, String> map) {
                setSwipeRefreshLayoutIsRefreshing(false);
                if (resp != null && resp.data != null && resp.data.rankList != null) {
                    // Paging state is taken from the response rather than from NextPageIndex, so
                    // the server decides which page was actually returned.
                    PageIndex = resp.data.rankList.pageIndex;
                    PageCount = resp.data.rankList.pageCount;

                    // A returned index of 0 or 1 counts as the first page and replaces the rows;
                    // any other index appends. For example, a response with pageIndex 2 adds its
                    // rows after those of page 1.
                    if (PageIndex == 0 || PageIndex == 1)
                        listData.clear();
                    List<Bean_guide_rank_info> mlist = resp.data.rankList.content;
                    if (mlist != null)
                        listData.addAll(mlist);
                    // Runs even when content is null, so a cleared first page still redraws as
                    // empty.
                    adapter.notifyDataSetChanged();

                    // isInit is never reset in this class, so later pages or reloads leave the
                    // card showing the first response's values.
                    if (!isInit) {
                        isInit = true;
                        ll_rank.setVisibility(View.VISIBLE);
                        setRankData(tv_rank, resp.data.rank);
                        tv_name.setText(resp.data.guideName);
                        tv_performance.setText(String.format("业绩：%s", XNumberUtils.formatDoubleX(resp.data.achievement)));
                        // Renders two lines: the rate with a "%" sign in dark text, and a grey
                        // label below it.
                        tv_percent.setText(Html.fromHtml("<font color='#333333'>" + XNumberUtils.formatDoubleX(resp.data.achievementRate) + "%</font><br>" +
                                "<font color='#999999'>达成率</font>"));
                        tv_target.setText(String.format("目标：%s",
                                XNumberUtils.formatDoubleX(resp.data.targetAchievement)));
                    }
                }
            }

            @Override
            public void failed(String errorCode, String errorMsg) {
                setSwipeRefreshLayoutIsRefreshing(false);
                toast(errorMsg);
            }
        });
    }

    /**
     * Stays false until a response arrives with non-null data and rankList.
     */
    private boolean isInit;

    /**
     * Ranks 1 to 3 get a medal image and empty text, and any other rank shows its number. The
     * background is reset to 0 in that branch so that a recycled row which previously showed a
     * medal does not keep it.
     */
    private void setRankData(TextView tv, int rank) {
        if (rank == 1) {
            tv.setText("");
            tv.setBackgroundResource(R.mipmap.ic_guide_rank_1);
        } else if (rank == 2) {
            tv.setText("");
            tv.setBackgroundResource(R.mipmap.ic_guide_rank_2);
        } else if (rank == 3) {
            tv.setText("");
            tv.setBackgroundResource(R.mipmap.ic_guide_rank_3);
        } else {
            tv.setText(rank + "");
            tv.setBackgroundResource(0);
        }
    }

    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        // Rows reuse the top card's layout and register no click ids.
        return new X1Adapter_RecyclerView_addHeaderFooter(listData, R.layout.d_item_target_manager_detail, new int[]{}, new X1BaseListener() {
            // Minimum height for the rank column, so rows without a medal image keep the same
            // height as medal rows.
            int pd24 = api.dp2px(24);

            @Override
            public void viewHolder(X1BaseViewHolder helper, int position) {
                Bean_guide_rank_info item = listData.get(position);
                helper.rootView.setPadding(dp15, 0, dp15, 0);
                helper.setVisibility(R.id.ll_date, View.GONE);
                helper.setVisibility(R.id.ll_rank, View.VISIBLE);
                // Hiding the info column reduces each row to rank, name and rate.
                helper.setVisibility(R.id.ll_info, View.GONE);
                helper.getItemView(R.id.ll_rank).setMinimumHeight(pd24);

                // The rank is derived from list position, so it is correct only while listData
                // keeps the server's order. Position 0 shows the first medal, and position 9 shows
                // "10".
                setRankData(helper.getTextView(R.id.tv_rank), (position + 1));
                helper.setTextView(R.id.tv_name, item.guideName);
                helper.setTextView(R.id.tv_percent, XNumberUtils.formatDoubleX(item.achievementRate) + "%");

                // The divider is hidden only on the final row. That row changes when a new page is
                // appended, and notifyDataSetChanged redraws it.
                helper.setVisibility(R.id.line, position == listData.size() - 1 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onItemClick(X1BaseViewHolder helper, View itemView, int position) {
            }

            @Override
            public void onItemLongClick(X1BaseViewHolder helper, View itemView, int position) {
            }
        });
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[]{};
    }

    @Override
    public int getRecyclerViewDividerHeight() {
        // The zero height leaves row separation to each item's own line view.
        return 0;
    }

    @Override
    public String getRecyclerViewDividerColor() {
        return null;
    }
}
