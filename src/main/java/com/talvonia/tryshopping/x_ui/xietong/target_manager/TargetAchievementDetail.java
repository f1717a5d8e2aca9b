/*
 * Shows daily target achievement either for one guide (tag "guide") or for a whole store on one
 * sales date, sharing one screen layout and one row layout. setView reads the tag and order id
 * from extras "0" and "1". initIntent then reads extra "2" as the guide id or the sale date, sets
 * the titles and starts the matching request. Both success callbacks fill the header totals and
 * replace the shared list: per-day rows in guide mode, per-guide ranked rows in store mode.
 * Tapping a row, or the guide's today card, opens AchievementOrderListActivity for that guide and
 * date.
 */
package com.talvonia.tryshopping.x_ui.xietong.target_manager;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.util.LoginManager;
import com.talvonia.tryshopping.x_ui.base.XBaseActivity;
import com.talvonia.tryshopping.xsdkoperation.entity.xietong.target_manager.Bean_guide_rank_info;
import com.talvonia.tryshopping.xsdkoperation.entity.xietong.target_manager.Response_getCompanyTargetAchievement;
import com.talvonia.tryshopping.xsdkoperation.entity.xietong.target_manager.Response_getGuideTargetAchievement;

import hyl.xsdk.sdk.api.android.utils.XDateUtils;
import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.view.subview.XFixHeightListView;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_ListView;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 导购每日目标达成详情（门店详情）
 */

public class TargetAchievementDetail extends XBaseActivity {

    /**
     * The tag selects the mode. guideId is set only in guide mode and saleDate only in store mode.
     */
    private String tag, guideId, orderId, saleDate;

    @Override
    public void setView() {
        tag = getIntent().getStringExtra("0");
        orderId = getIntent().getStringExtra("1");
        initIntent();
        initListView();
    }

    private void initIntent() {
        // Any tag other than "guide", including a missing one, falls through to store mode.
        if ("guide".equals(tag)) {
            setXTitleBar_CenterText("导购每日目标达成详情");
            guideId = getIntent().getStringExtra("2");
            getGuideTargetAchievement();
        } else {
            // In store mode the header's first column is relabelled, because it shows a date
            // instead of a guide.
            setTextView(R.id.tv_guide, "指标日期");
            saleDate = getIntent().getStringExtra("2");
            setXTitleBar_CenterText("门店每日目标达成详情");
            getCompanyTargetAchievement();
        }

    }

    /**
     * Shared by both modes and fully replaced by each successful response.
     */
    private List<Bean_guide_rank_info> list = new ArrayList<>();
    private X1Adapter_ListView adapter;

    private void initListView() {
        XFixHeightListView listView = (XFixHeightListView) getItemView(R.id.listView);
        listView.setDividerHeight(0);
        listView.setAdapter(adapter = new X1Adapter_ListView(R.layout.d_item_target_manager_detail, list, new int[]{}, new X1BaseListener() {
            @Override
            public void onItemClick(X1BaseViewHolder itemHelper, View itemView, int position) {
                Bean_guide_rank_info item = list.get(position);
                // Guide mode passes the screen's guideId, since every row belongs to that guide,
                // while store mode passes the row's own guideId. The row's salesDate fills both of
                // the last two arguments.
                api.startActivitySerializable(activity, AchievementOrderListActivity.class, false, "guide".equals(tag) ? guideId : item.guideId, orderId, LoginManager.getCompanyId(), item.salesDate, item.salesDate);
            }

            @Override
            public void viewHolder(X1BaseViewHolder helper, int position) {
                Bean_guide_rank_info item = list.get(position);
                if ("guide".equals(tag)) {
                    helper.setVisibility(R.id.ll_date, View.VISIBLE);
                    helper.setVisibility(R.id.ll_rank, View.GONE);
                    // Row dates are shortened to month and day by dateFormat.
                    helper.setTextView(R.id.tv_date, dateFormat(item.salesDate));
                    helper.setTextView(R.id.tv_week, item.dateStr);
                } else {
                    helper.setVisibility(R.id.ll_date, View.GONE);
                    helper.setVisibility(R.id.ll_rank, View.VISIBLE);
                    // As in the rank screen, the rank is derived from position and relies on the
                    // server's ordering.
                    setRankData(helper.getTextView(R.id.tv_rank), (position + 1));
                    helper.setTextView(R.id.tv_name, item.guideName);
                }
                helper.setTextView(R.id.tv_performance, String.format("业绩：%s", XNumberUtils.formatDoubleX(item.achievement)));

                // When allot is false the rate and target are replaced by dashes instead of
                // formatting the numbers.
                if (item.allot) {
                    helper.setTextView(R.id.tv_percent, Html.fromHtml("<font color='#333333'>" + XNumberUtils.formatDoubleX(item.achievementRate) + "%</font><br>" +
                            "<font color='#999999'>达成率</font>"));
                    helper.setTextView(R.id.tv_target, String.format("目标：%s", XNumberUtils.formatDoubleX(item.targetAchievement)));
                } else {
                    helper.setTextView(R.id.tv_percent, Html.fromHtml("<font color='#999999'>——</font>"));
                    helper.setTextView(R.id.tv_target, "目标：——");
                }

                helper.setVisibility(R.id.line, position == list.size() - 1 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onItemLongClick(X1BaseViewHolder itemHelper, View itemView, int position) {
            }
        }));
    }

    /**
     * Ranks 1 to 3 show a medal image with empty text, and other ranks show the number. Clearing
     * the background there keeps a reused row from showing a stale medal.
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

    /**
     * Fills the header with the guide's name and totals, replaces the list with daily entries, and
     * shows or hides the today card.
     */
    private void getGuideTargetAchievement() {
        showLoad();
        apii.getGuideTargetAchievement(activity, guideId, orderId, new XResponseListener2<Response_getGuideTargetAchievement>() {
            @Override
            public void succeed(Response_getGuideTargetAchievement resp, Map<String, String> map) {
                hideLoad();
                if (resp != null && resp.data != null) {
                    setTextView(R.id.tv_guideName, resp.data.guideName);
                    setTextView(R.id.tv_target, XNumberUtils.formatDoubleX(resp.data.generalObjective));
                    setTextView(R.id.tv_objectives, XNumberUtils.formatDoubleX(resp.data.totalPerformance));
                    setTextView(R.id.tv_reach, XNumberUtils.formatDoubleX(resp.data.totalAchievingRate) + "%");
                    list.clear();
                    list.addAll(resp.data.dailyRespList);
                    adapter.notifyDataSetChanged();

                    // Kept in a field so that onClick can open the order list for today's entry.
                    todayAchievement = resp.data.todayAchievement;
                    if (todayAchievement != null) {
                        setVisibility(R.id.ll_todayTarget, View.VISIBLE);
                        setTextView(R.id.tv_todayPerformance, String.format("业绩：%s", XNumberUtils.formatDoubleX(todayAchievement.achievement)));
                        setTextView(R.id.tv_todayTarget, String.format("目标：%s", XNumberUtils.formatDoubleX(todayAchievement.targetAchievement)));
                        // When today is unallotted the percentage is hidden and the status reads
                        // "未分配", but performance and target are still shown.
                        if (todayAchievement.allot) {
                            setVisibility(R.id.tv_todayPercent, View.VISIBLE);
                            setTextView(R.id.tv_todayPercent, XNumberUtils.formatDoubleX(todayAchievement.achievementRate) + "%");
                            setTextView(R.id.tv_todayStatus, "达成率");
                        } else {
                            setVisibility(R.id.tv_todayPercent, View.GONE);
                            setTextView(R.id.tv_todayStatus, "未分配");
                        }
                    } else {
                        // The card is hidden when there is no entry for today. onClick reads
                        // todayAchievement without a null check, so the card must not be tappable
                        // while that field is null.
                        setVisibility(R.id.ll_todayTarget, View.GONE);
                    }

                }
            }

            @Override
            public void failed(String errorCode, String errorMsg) {
                hideLoad();
                toast(errorMsg);
            }
        });
    }

    private void getCompanyTargetAchievement() {
        showLoad();
        // The single sale date is passed in both date positions of the request.
        apii.getCompanyTargetAchievement(activity, orderId, saleDate, saleDate, new XResponseListener2<Response_getCompanyTargetAchievement>() {
            @Override
            public void succeed(Response_getCompanyTargetAchievement resp, Map<String, String> map) {
                hideLoad();
                if (resp != null && resp.data != null) {
                    // The header is filled only when info is present, but the rank list is still
                    // replaced.
                    if (resp.data.info != null) {
                        // In store mode the header's name field shows the formatted sale date
                        // instead of a guide name.
                        setTextView(R.id.tv_guideName, App.formatDate(saleDate));
                        setTextView(R.id.tv_target, XNumberUtils.formatDoubleX(resp.data.info.generalObjective));
                        setTextView(R.id.tv_objectives, XNumberUtils.formatDoubleX(resp.data.info.totalPerformance));
                        setTextView(R.id.tv_reach, XNumberUtils.formatDoubleX(resp.data.info.totalAchievingRate) + "%");
                    }
                    list.clear();
                    list.addAll(resp.data.rankList);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void failed(String errorCode, String errorMsg) {
                hideLoad();
                toast(errorMsg);
            }
        });
    }

    /**
     * Parses the "yyyy-MM-dd HH:mm:ss" string and reformats it as "MM/dd".
     */
    private String dateFormat(String dateLong) {
        return XDateUtils.getStringOfDate(XDateUtils.getDate(dateLong, "yyyy-MM-dd HH:mm:ss"),
                "MM/dd");
    }

    private Bean_guide_rank_info todayAchievement;

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.ll_todayTarget) {
            api.startActivitySerializable(activity, AchievementOrderListActivity.class, false, todayAchievement.guideId, orderId, LoginManager.getCompanyId(), todayAchievement.salesDate, todayAchievement.salesDate);
        }
    }

    @Override
    public int getContentView() {
        return R.layout.a_act_target_achievement_detail;
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        // Registering ll_todayTarget here is what routes taps on the today card to onClick.
        return new int[]{R.id.ll_todayTarget};
    }
}
