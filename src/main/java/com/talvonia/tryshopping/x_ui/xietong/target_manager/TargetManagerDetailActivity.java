/*
 * Shows one sales target order in one of two modes, picked by the intent extra "0". When it equals
 * "TAG_Guide_Target", a personal view is loaded with getGuideTargetDetail: the user's own rank
 * row, a ranking list and per-company blocks, each with its own nested daily list. Otherwise a
 * manager view is loaded with getTargetManagerDetail: a daily progress list, a ranking list, an
 * unallocated-day banner and a today block. Each response handler refills the shared list fields
 * in place and then notifies adapters, so setView must build the list views before it starts the
 * request. Returning from TargetAllotActivity with RESULT_OK reloads the manager detail.
 */
package com.talvonia.tryshopping.x_ui.xietong.target_manager;

import android.content.Intent;
import android.graphics.Color;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.util.PreferenceUtil;
import com.talvonia.tryshopping.util.Utils;
import com.talvonia.tryshopping.x_ui.base.XBaseActivity;
import com.talvonia.tryshopping.xsdkoperation.entity.xietong.target_manager.Bean_achievementRank_info;
import com.talvonia.tryshopping.xsdkoperation.entity.xietong.target_manager.Bean_guide_rank_info;
import com.talvonia.tryshopping.xsdkoperation.entity.xietong.target_manager.Bean_guide_target_info;
import com.talvonia.tryshopping.xsdkoperation.entity.xietong.target_manager.Bean_target_allot_info;
import com.talvonia.tryshopping.xsdkoperation.entity.xietong.target_manager.Bean_target_manager_detail_info;
import com.talvonia.tryshopping.xsdkoperation.entity.xietong.target_manager.Response_getGuideTargetDetail;
import com.talvonia.tryshopping.xsdkoperation.entity.xietong.target_manager.Response_getTargetManagerDetail;

import hyl.xsdk.sdk.api.android.utils.XDateUtils;
import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.view.subview.XFixHeightListView;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_ListView;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The item callbacks read the list, rankList and companyList fields directly, so each handler
 * clears and refills those same instances. Replacing a field with a new list would leave the
 * callbacks and the adapter reading different data.
 */
public class TargetManagerDetailActivity extends XBaseActivity{


    //界面控件
    private X1Adapter_ListView adapter;
    /**
     * Built only in guide mode by initCompanyListView; in manager mode it stays null.
     */
    private X1Adapter_ListView adapter_company;
    /**
     * Created lazily on the first initRankListView call and null until rank data is first shown;
     * later calls only refresh it.
     */
    private X1Adapter_ListView adapter_rank;


    //获取参数
    private String orderId;//目标单id
    /**
     * Filled from the manager response in handleData and passed on to TargetAllotActivity; in
     * guide mode nothing sets it.
     */
    private String targetDetailId;//目标id
    /**
     * Read from extra "0" in setView and compared with "TAG_Guide_Target" throughout to choose
     * between the guide and manager branches.
     */
    private String tag;//tag_guide_target  导购目标

    //获取变量
    private Bean_target_allot_info todayTarget;//当天目标
    /**
     * Kept so that a tap on tv_allot can send it as JSON to the allot screen.
     */
    private Bean_target_allot_info waitAllot;//未分配目标

    //页面数据
    private boolean isModify;//是否修改，默认false不可以修改
    private boolean isShowRank;//是否显示排行榜，默认false不显示
    /**
     * Toggled only by the ll_rank_more tap in manager mode; while false the rank adapter's
     * getCount caps the rows at five.
     */
    private boolean isShowAllRank;
    /**
     * Copied from each manager response, so its value can change after every reload.
     */
    private boolean invalidateFlag;//目标(单)失效标识
    private List<Bean_target_allot_info> list = new ArrayList<>();
    private List<Bean_guide_rank_info> rankList = new ArrayList<>();
    private List<Bean_guide_target_info> companyList = new ArrayList<>();
    /**
     * Set from the guide response; a tap on ll_guideRank uses its guideId to open the order list.
     */
    private Bean_achievementRank_info curGuideRank;//当前导购目标
    /**
     * onClick below switches on exactly these ids; any other id falls into its default branch.
     */
    public int[] getOnClickListenerViewIds(){
        return new int[]{R.id.tv_allot,R.id.iv_todayEdit,R.id.ll_rank_more,R.id.ll_target,R.id.ll_guideRank};
    }
    public int getContentView(){
        return R.layout.a_act_target_manager_detail;
    }


    // initPageView
    public void setView(){

        setXTitleBar_CenterText("目标详情");
        //判断是否具有修改权限
        isModify = Utils.funs("team:target:manager:distribution");
        isShowRank = Utils.funs("team:user:management:guide:objectives:rank");
        // Extra "0" carries the mode tag and extra "1" the order id used by every request and
        // navigation here.
        tag = getIntent().getStringExtra("0");
        orderId = getIntent().getStringExtra("1");
        //根据业务，初始化界面数据
        if ("TAG_Guide_Target".equals(tag)){
            setTextView(R.id.tv_targetName,"个人目标");
            setTextView(R.id.tv_objectivesName,"个人业绩");
            setVisibility(R.id.ll_guideRank,View.VISIBLE);
            setVisibility(R.id.ll_companyTarget,View.VISIBLE);
            setVisibility(R.id.ll_companyName,View.GONE);
            //加载公司导购目标，请求数据
            initCompanyListView();
            getGuideTargetDetail();
        }else{
            // In manager mode only the target info block and the daily progress list are set up.
            setVisibility(R.id.ll_targetInfo,View.VISIBLE);
            initListView();
            //加载目标管理数据，请求数据
            getTargetManagerDetail();
        }

    }
    /**
     * Binds the manager daily progress list. iv_edit is registered as a child click id, so a tap
     * on the icon and a tap on the row reach onItemClick with different views.
     */
    private void initListView(){
        XFixHeightListView listView = (XFixHeightListView)getItemView(R.id.listView);
        listView.setDividerHeight(0);
        adapter  = new X1Adapter_ListView(R.layout.d_item_target_manager_detail,list,new int[]{R.id.iv_edit},new X1BaseListener() {
            @Override
            public void onItemClick(X1BaseViewHolder vh, View view, int position) {
                Bean_target_allot_info o = list.get(position);
                if(view.getId()==R.id.iv_edit){
                    // The edit icon opens the allot screen for a result, sending this row as JSON
                    // with false; the tv_allot path sends waitAllot with true instead.
                    api.startActivityForResultSerializable(activity,TargetAllotActivity.class,CODE_TARGET_ALLOT,orderId,targetDetailId, XJsonUtils.obj2String(o),false);
                }else{
                    // A tap anywhere else on the row opens the company achievement detail for that
                    // row's salesDate.
                    api.startActivitySerializable(activity,TargetAchievementDetail.class,false,"company",orderId,o.salesDate);
                }
            }
            @Override
            public void onItemLongClick(X1BaseViewHolder vh, View view, int position) {
            }
            @Override
            public void viewHolder(X1BaseViewHolder vh, int position) {
                Bean_target_allot_info o = list.get(position);
                vh.setTextView(R.id.tv_date,dateFormat(o.salesDate));
                vh.setTextView(R.id.tv_week,o.dateStr);
                vh.setTextView(R.id.tv_target,String.format("目标：%s",XNumberUtils.formatDoubleX(o.target)));
                // The icon is hidden first because rows are reused; it is made visible again only
                // for allotted rows when both flags are true.
                vh.setVisibility(R.id.iv_edit,View.GONE);
                // For an allotted day the rate and performance are shown. For an unallotted day
                // the label reads "未分配" and performance shows "--" unless it is above zero; for
                // example, performance 0 gives "业绩：--" and 120.5 gives "业绩：" followed by the
                // formatted 120.5.
                if (o.allot){
                    vh.setTextView(R.id.tv_percent,Html.fromHtml(String.format("<font color='#333333'>%s%%</font><br><font color='#999999'>达成率</font>",XNumberUtils.formatDoubleX(o.achievingRate))));
                    //业绩
                    vh.setVisibility(R.id.iv_edit,isModify && invalidateFlag?View.VISIBLE:View.GONE);
                    vh.setTextView(R.id.tv_performance,String.format("业绩：%s",XNumberUtils.formatDoubleX(o.performance)));
                }else{
                    vh.setTextView(R.id.tv_percent,Html.fromHtml("<br><font color='#999999'>未分配</font>"));
                    vh.setTextView(R.id.tv_performance,o.performance>0?String.format("业绩：%s",XNumberUtils.formatDoubleX(o.performance)):"业绩：--");
                }
                // The divider is hidden only under the last row; with three rows it shows at
                // positions 0 and 1.
                vh.setVisibility(R.id.line,position==list.size()-1?View.GONE:View.VISIBLE);

            }
        });
        listView.setAdapter(adapter);

    }
    /**
     * A second call only refreshes the existing adapter, since handleData and handleGuideData call
     * this on every load.
     */
    private void initRankListView(){
        if (adapter_rank!=null){
            adapter_rank.notifyDataSetChanged();
            return;
        }
        XFixHeightListView listView_bottom = (XFixHeightListView)getItemView(R.id.listView_rank);
        listView_bottom.setDividerHeight(0);
        adapter_rank  = new X1Adapter_ListView(R.layout.d_item_target_manager_detail,rankList,new int[0],new X1BaseListener() {
            @Override
            public void onItemClick(X1BaseViewHolder vh, View view, int position) {
                // Only in manager mode does a ranking row open the guide achievement detail; in
                // guide mode the tap does nothing.
                if (!"TAG_Guide_Target".equals(tag)){
                    Bean_guide_rank_info info = rankList.get(position);
                    api.startActivitySerializable(activity,TargetAchievementDetail.class,false,"guide",orderId,info.guideId);
                }
            }
            @Override
            public void onItemLongClick(X1BaseViewHolder vh, View view, int position) {
            }
            @Override
            public void viewHolder(X1BaseViewHolder vh, int position) {
                Bean_guide_rank_info o = rankList.get(position);
                // The ranking reuses the daily item layout, so the date block is hidden and the
                // rank block shown on every bind.
                vh.setVisibility(R.id.ll_date,View.GONE);
                vh.setVisibility(R.id.ll_rank,View.VISIBLE);
                // Positions are zero-based, so position 0 gets rank 1 and the first badge.
                setRankData(vh.getTextView(R.id.tv_rank),position+1);
                vh.setTextView(R.id.tv_name,o.guideName);
                vh.setVisibility(R.id.iv_edit,View.GONE);

                //计算达成率
                vh.setTextView(R.id.tv_percent,Html.fromHtml(o.targetAchievement>0?String.format("<font color='#333333'>%s%%</font><br><font color='#999999'>达成率</font>",XNumberUtils.formatDoubleX(o.achievementRate)):"<font color='#999999'>——</font>"));
                vh.setVisibility(R.id.line,position==rankList.size()-1?View.GONE:View.VISIBLE);
                // In guide mode the target and performance cells are blanked; in manager mode the
                // target shows a dash when the guide is not allotted.
                if ("TAG_Guide_Target".equals(tag)){
                    //业绩
                    vh.setTextView(R.id.tv_target,"");
                    vh.setTextView(R.id.tv_performance,"");
                }else{
                    //格式化目标
                    String target = o.allot?String.format("目标：%s", XNumberUtils.formatDoubleX(o.targetAchievement)):"目标：——";
                    vh.setTextView(R.id.tv_target,target);
                    vh.setTextView(R.id.tv_performance,String.format("业绩：%s",XNumberUtils.formatDoubleX(o.achievement)));

                }

            }
        }) {
            // Shows at most five rows until expanded; for example, eight guides show five rows, or
            // all eight after an ll_rank_more tap in manager mode.
            @Override
            public int getCount() {
                if (isShowAllRank){
                    return rankList.size();
                }else{
                    return rankList.size()>5?5:rankList.size();
                }
            }
        };
        listView_bottom.setAdapter(adapter_rank);
    }


    /**
     * Each company row holds its own nested daily list, which initItemListView rebuilds on every
     * bind so that it picks up the row's current isShowMore.
     */
    private void initCompanyListView(){
        XFixHeightListView listView = (XFixHeightListView)getItemView(R.id.listView_company);
        listView.setDividerHeight(0);
        // Three child views are registered for clicks, and onItemClick tells them apart by view
        // id.
        adapter_company  = new X1Adapter_ListView(R.layout.d_item_target_company_detail,companyList,new int[]{R.id.ll_rank_more,R.id.ll_companyInfo,R.id.ll_target},new X1BaseListener() {
            @Override
            public void onItemClick(X1BaseViewHolder vh, View view, int position) {
                Bean_guide_target_info o = companyList.get(position);
                switch (view.getId()){
                    case R.id.ll_companyInfo:
                        api.startActivitySerializable(activity,AchievementOrderListActivity.class,false,o.guideId,orderId,o.companyId);
                        break;
                    case R.id.ll_rank_more:
                        // The expanded state is stored on the bean itself, so it lasts only while
                        // that object stays in companyList; a fresh guide response brings in new
                        // objects.
                        o.isShowMore=!o.isShowMore;
                        adapter_company.notifyDataSetChanged();
                        break;
                    case R.id.ll_target:
                        // The same salesDate is passed in both trailing positions, as the nested
                        // daily rows do, so the order list opens on a single day.
                        api.startActivitySerializable(activity,AchievementOrderListActivity.class,false,o.guideId,orderId,o.companyId,o.todayAchievement.salesDate,o.todayAchievement.salesDate);

                        break;
                }
            }
            @Override
            public void onItemLongClick(X1BaseViewHolder vh, View view, int position) {
            }
            @Override
            public void viewHolder(X1BaseViewHolder vh, int position) {
                Bean_guide_target_info o = companyList.get(position);
                vh.setTextView(R.id.tv_companyName,o.companyName);
                vh.setTextView(R.id.tv_totalPerformance, XNumberUtils.formatDoubleX(o.totalPerformance));
                vh.setTextView(R.id.tv_totalTarget,XNumberUtils.formatDoubleX(o.generalObjective));
                vh.setTextView(R.id.tv_totalPercent,XNumberUtils.formatDoubleX(o.totalAchievingRate));

                //展示当天目标详情
                if (o.todayAchievement!=null){
                    vh.setVisibility(R.id.ll_target,View.VISIBLE);
                    vh.setTextView(R.id.tv_todayWeek,o.todayAchievement.dateStr);
                    vh.setTextView(R.id.tv_todayPerformance,String.format("业绩：%s",XNumberUtils.formatDoubleX(o.todayAchievement.achievement)));
                    vh.setTextView(R.id.tv_todayTarget,String.format("目标：%s",XNumberUtils.formatDoubleX(o.todayAchievement.targetAchievement)));
                    vh.setTextView(R.id.tv_todayPercent,XNumberUtils.formatDoubleX(o.todayAchievement.achievementRate));
                }else{
                    vh.setVisibility(R.id.ll_target,View.GONE);
                }

                //如果不超过5条，更多按钮不显示
                if (o.dailyRespList.size()>5){
                    vh.setVisibility(R.id.line_rank,View.VISIBLE);
                    vh.setVisibility(R.id.ll_rank_more,View.VISIBLE);
                }else {
                    vh.setVisibility(R.id.line_rank,View.GONE);
                    vh.setVisibility(R.id.ll_rank_more,View.GONE);
                }
                vh.setTextView(R.id.tv_rank_more,o.isShowMore?"收起":"更多");
                vh.setImageView(R.id.iv_rank_more,o.isShowMore?R.mipmap.ic_more_top:R.mipmap.ic_more_bottom);

                XFixHeightListView listView_item = (XFixHeightListView)vh.getItemView(R.id.listView);
                // The current isShowMore is passed by value into a new adapter, so a toggle takes
                // effect through notifyDataSetChanged rebinding this row.
                initItemListView(listView_item,o.dailyRespList,o.companyId,o.isShowMore);
            }
        });
        listView.setAdapter(adapter_company);
    }


    /**
     * The parameters are final because the anonymous adapter captures them. Each call builds a new
     * adapter for the nested list, bound to that company's daily rows and id.
     */
    private void initItemListView(XFixHeightListView listView, final List<Bean_guide_rank_info> itemList, final String companyId, final boolean showMore){

        listView.setDividerHeight(0);
        X1Adapter_ListView adapter  = new X1Adapter_ListView(R.layout.d_item_target_manager_detail,itemList,new int[]{R.id.iv_edit},new X1BaseListener() {
            @Override
            public void onItemClick(X1BaseViewHolder vh, View view, int position) {
                Bean_guide_rank_info o = itemList.get(position);
                //点击业绩，查看公司订单
                api.startActivitySerializable(activity,AchievementOrderListActivity.class,false,o.guideId,orderId,companyId,o.salesDate,o.salesDate);
            }
            @Override
            public void onItemLongClick(X1BaseViewHolder vh, View view, int position) {
            }
            @Override
            public void viewHolder(X1BaseViewHolder vh, int position) {
                Bean_guide_rank_info o = itemList.get(position);
                vh.setTextView(R.id.tv_date,dateFormat(o.salesDate));
                vh.setTextView(R.id.tv_week,o.dateStr);
                vh.setTextView(R.id.tv_target,String.format("目标：%s",XNumberUtils.formatDoubleX(o.targetAchievement)));
                // Follows the same allotted and unallotted rules as the manager daily list, but
                // reads targetAchievement, achievementRate and achievement instead.
                if (o.allot){
                    vh.setTextView(R.id.tv_percent,Html.fromHtml(String.format("<font color='#333333'>%s%%</font><br><font color='#999999'>达成率</font>",XNumberUtils.formatDoubleX(o.achievementRate))));
                    //业绩
                    vh.setTextView(R.id.tv_performance,String.format("业绩：%s",XNumberUtils.formatDoubleX(o.achievement)));
                }else{
                    vh.setTextView(R.id.tv_percent,Html.fromHtml("<br><font color='#999999'>未分配</font>"));
                    vh.setTextView(R.id.tv_performance,o.achievement>0?String.format("业绩：%s",XNumberUtils.formatDoubleX(o.achievement)):"业绩：--");
                }
                vh.setVisibility(R.id.line,position==itemList.size()-1?View.GONE:View.VISIBLE);

            }
        }){
            // For example, seven rows collapsed show five, and seven rows expanded, or four rows
            // either way, show them all.
            @Override
            public int getCount() {
                //如果没有展开，并且大于5条，显示5条
                if (!showMore && itemList.size()>5){
                    return 5;
                }else {
                    return itemList.size();
                }
            }
        };
        listView.setAdapter(adapter);
    }
    /**
     * Ranks 1 to 3 get a badge image with empty text. Any other rank shows its number with the
     * background cleared to 0, so a recycled view that once showed a badge does not keep it.
     */
    private void setRankData(TextView tv_rank,int rank){
        if (rank==1){
            tv_rank.setText("");
            tv_rank.setBackgroundResource(R.mipmap.ic_guide_rank_1);
        }else if (rank==2){
            tv_rank.setText("");
            tv_rank.setBackgroundResource(R.mipmap.ic_guide_rank_2);
        }else if (rank==3){
            tv_rank.setText("");
            tv_rank.setBackgroundResource(R.mipmap.ic_guide_rank_3);
        }else{
            tv_rank.setText(""+rank);
            tv_rank.setBackgroundResource(0);
        }
    }

    //http


    private void getTargetManagerDetail(){
        // The success and failure callbacks both call hideLoad, so the loading state always ends;
        // a failure only toasts the message and leaves the screen as it was.
        showLoad();
        apii.getTargetManagerDetail(activity, orderId, new XResponseListener2<Response_getTargetManagerDetail>() {
            @Override
            public void succeed(Response_getTargetManagerDetail data, Map<String, String> headers){
                hideLoad();
                // A missing body or data leaves all views and lists unchanged.
                if (data==null || data.data==null) return;
                handleData(data.data);
            }
            @Override
            public void failed(String code, String msg) {
                hideLoad();
                toast(msg);
            }
        });
    }
    private void getGuideTargetDetail(){
        showLoad();
        // Also sends the value stored under the preference key "fid" together with the order id.
        apii.getGuideTargetDetail(activity, orderId, PreferenceUtil.getString("fid"), new XResponseListener2<Response_getGuideTargetDetail>() {
            @Override
            public void succeed(Response_getGuideTargetDetail data, Map<String, String> headers){
                hideLoad();
                if (data==null || data.data==null) return;
                handleGuideData(data.data);
            }
            @Override
            public void failed(String code, String msg) {
                hideLoad();
                toast(msg);
            }
        });
    }


    private void handleGuideData(Response_getGuideTargetDetail data){
        //显示数据
        setTextView(R.id.tv_orderName,data.targetName);
        setTextView(R.id.tv_orderStatus,data.statusName);
        // apii.getStatusColor maps the status name to a colour string, and Color.parseColor throws
        // IllegalArgumentException if that string is not a colour it recognises.
        getTextView(R.id.tv_orderStatus).setTextColor(Color.parseColor(apii.getStatusColor(data.statusName)));
        setTextView(R.id.tv_target,XNumberUtils.formatDoubleX(data.targetAchievement)+"元");
        setTextView(R.id.tv_date, App.formatDate(data.beginDate)+"至"+App.formatDate(data.endDate));
        setTextView(R.id.tv_type,data.targetTypeName);

        setTextView(R.id.tv_objectives,XNumberUtils.formatDoubleX(data.achievement));
        setTextView(R.id.tv_reach,XNumberUtils.formatDoubleX(data.achievementRate)+"%");

        //排行榜
        setVisibility(R.id.ll_rank,View.GONE);//default
        curGuideRank = data.achievementRank;
        if (curGuideRank!=null){
            setRankData(getTextView(R.id.tv_rank),curGuideRank.rank);
            setTextView(R.id.tv_name,curGuideRank.guideName);
            setTextView(R.id.tv_guidePercent,Html.fromHtml(curGuideRank.targetAchievement>0?String.format("<font color='#333333'>%s%%</font><br><font color='#999999'>达成率</font>",XNumberUtils.formatDoubleX(curGuideRank.achievementRate)):"<font color='#999999'>——</font>"));
            setTextView(R.id.tv_guideTarget,String.format("目标：%s", XNumberUtils.formatDoubleX(curGuideRank.targetAchievement)));
            //业绩
            setTextView(R.id.tv_guidePerformance,String.format("业绩：%s",XNumberUtils.formatDoubleX(curGuideRank.achievement)));

            if (curGuideRank.rankList!=null){
                rankList.clear();
                rankList.addAll(curGuideRank.rankList.content);
                // Here the more button depends on the server's totalCount, not on the size of the
                // returned page. In guide mode a tap opens GuideAchievementRankActivity instead of
                // expanding the list.
                setVisibility(R.id.ll_rank_more,curGuideRank.rankList.totalCount>5?View.VISIBLE:View.GONE);
                setVisibility(R.id.line_rank,curGuideRank.rankList.totalCount>5?View.VISIBLE:View.GONE);
            }

            //如果有数据,更新数据
            if (rankList.size()>0 && isShowRank){
                setVisibility(R.id.ll_rank,View.VISIBLE);
                initRankListView();
            }
        }

        //展示每天目标数据
        companyList.clear();
        // The company list is replaced on every guide load, which drops any isShowMore toggles
        // made on the old objects.
        companyList.addAll(data.companyDailyAchievementList);
        adapter_company.notifyDataSetChanged();

    }

    private void handleData(Response_getTargetManagerDetail data) {
        //显示数据
        Bean_target_manager_detail_info statusInfo =  data.info;
        //判断状态是否进行中
        String statusName = null;
        // Reset on every load, so a refresh whose status is no longer "进行中" does not keep an old
        // today row.
        todayTarget = null;
        invalidateFlag = data.invalidateFlag;
        if (statusInfo!=null){
            statusName = statusInfo.statusName;
            // Only this response sets targetDetailId, which later tap handlers pass on to the
            // allot screen.
            targetDetailId = data.info.targetDetailId;//目标id
            setTextView(R.id.tv_orderName,statusInfo.targetName);
            setTextView(R.id.tv_orderStatus,statusInfo.statusName);
            getTextView(R.id.tv_orderStatus).setTextColor(Color.parseColor(apii.getStatusColor(statusInfo.statusName)));
            setTextView(R.id.tv_target,XNumberUtils.formatDoubleX(statusInfo.generalObjective)+"元");
            setTextView(R.id.tv_date, App.formatDate(statusInfo.beginDate)+"至"+App.formatDate(statusInfo.endDate));
            setTextView(R.id.tv_type,statusInfo.targetTypeName);
            setTextView(R.id.tv_company,statusInfo.companyName);

            setTextView(R.id.tv_objectives,XNumberUtils.formatDoubleX(statusInfo.totalPerformance));
            setTextView(R.id.tv_reach,XNumberUtils.formatDoubleX(statusInfo.totalAchievingRate)+"%");
        }
        // 如果有未分配的数据，并且invalideFlag,并且具有权限 invalidate && isModifyTarget
        waitAllot = data.waitAllot;
        // The unallocated banner needs all three: a waitAllot entry, isModify and invalidateFlag;
        // otherwise it is hidden.
        if (waitAllot!=null && isModify && invalidateFlag){
            setVisibility(R.id.ll_notAllotTarget,View.VISIBLE);
            setTextView(R.id.tv_waitAllot,Html.fromHtml(String.format("<font color=\"#333333\">%s</font> 日的目标未分配,目标：%s元",dateFormat(data.waitAllot.salesDate),XNumberUtils.formatDoubleX(data.waitAllot.target))));
        }else{
            setVisibility(R.id.ll_notAllotTarget,View.GONE);
        }

        rankList.clear();
        rankList.addAll(data.rankList);
        //如果有数据,更新数据
        if (rankList.size()>0 && isShowRank){
            setVisibility(R.id.ll_rank,View.VISIBLE);
            // In manager mode the more button counts the returned rows; for example, six rows show
            // it and five hide it.
            setVisibility(R.id.ll_rank_more,rankList.size()>5?View.VISIBLE:View.GONE);
            setVisibility(R.id.line_rank,rankList.size()>5?View.VISIBLE:View.GONE);
            initRankListView();
        }else{
            setVisibility(R.id.ll_rank,View.GONE);
        }
        //如果有数据,更新数据
        list.clear();
        // A null progressList leaves the daily list empty instead of failing, and the adapter is
        // still notified so old rows disappear.
        if (data.progressList!=null) {
            list.addAll(data.progressList);
        }
        adapter.notifyDataSetChanged();

        //进行中时，查找当天的目标
        if ("进行中".equals(statusName)){
            String curDate = XDateUtils.getStringOfCurrent("yyyy-MM-dd");
            for(Bean_target_allot_info o:list){
                if (curDate.equals(App.formatDate(o.salesDate))){
                    todayTarget = o;
                    break;
                }
            }
        }
        //显示当天目标数据
        if (todayTarget!=null){
            setVisibility(R.id.ll_target,View.VISIBLE);
            // The today edit icon follows the same two-flag rule as the per-row edit icons.
            setVisibility(R.id.iv_todayEdit,isModify && invalidateFlag?View.VISIBLE:View.GONE);
            setTextView(R.id.tv_todayWeek,todayTarget.dateStr);
            setTextView(R.id.tv_todayPerformance,String.format("业绩：%s",XNumberUtils.formatDoubleX(todayTarget.performance)));
            setTextView(R.id.tv_todayTarget,String.format("目标：%s",XNumberUtils.formatDoubleX(todayTarget.target)));
            //达成率
            if (todayTarget.allot){
                setVisibility(R.id.tv_todayPercent,View.VISIBLE);
                setTextView(R.id.tv_todayPercent,todayTarget.achievingRate);
                setTextView(R.id.tv_todayStatus,"达成率");
            }else{
                setVisibility(R.id.tv_todayPercent,View.GONE);
                setTextView(R.id.tv_todayStatus,"未分配");
            }
        }else{
            setVisibility(R.id.ll_target,View.GONE);
        }
    }

    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_todayEdit://当天修改目标
                // Sends todayTarget with false, which matches the per-row edit path; tv_allot
                // sends waitAllot with true.
                api.startActivityForResultSerializable(activity,TargetAllotActivity.class,CODE_TARGET_ALLOT,orderId,targetDetailId, XJsonUtils.obj2String(todayTarget),false);
                break;
            case R.id.tv_allot://分配目标
                api.startActivityForResultSerializable(activity,TargetAllotActivity.class,CODE_TARGET_ALLOT,orderId,targetDetailId,XJsonUtils.obj2String(waitAllot),true);
                break;

            case R.id.ll_guideRank://导购业绩排行

                //个人目标，点击自己信息，跳转业绩订单列表
                if ("TAG_Guide_Target".equals(tag) && curGuideRank!=null){
                    api.startActivitySerializable(activity,AchievementOrderListActivity.class,false,curGuideRank.guideId,orderId);
                }
                break;
            case R.id.ll_rank_more://查看排行
                if ("TAG_Guide_Target".equals(tag)){
                    //个人目标，跳转排行榜
                    api.startActivitySerializable(activity,GuideAchievementRankActivity.class,false,orderId);
                }else{
                    // Toggles the flag first so that getCount sees the new value during the
                    // refresh, then updates the label and arrow to match.
                    isShowAllRank = !isShowAllRank;
                    adapter_rank.notifyDataSetChanged();
                    updateRankLayout();
                }
                break;
            case R.id.ll_target:
                // This uses the activity-level today block, which handleData shows only after it
                // has found today's row in todayTarget.
                api.startActivitySerializable(activity,TargetAchievementDetail.class,false,"company",orderId,todayTarget.salesDate);
                break;
            default:
                break;
        }
    }


    /**
     * Parses a full "yyyy-MM-dd HH:mm:ss" timestamp and returns only its month and day as "MM/dd".
     */
    private String dateFormat(String date){
        return XDateUtils.getStringOfDate(XDateUtils.getDate(date, "yyyy-MM-dd HH:mm:ss"), "MM/dd");
    }

    private void updateRankLayout(){
        setTextView(R.id.tv_rank_more,isShowAllRank?"收起":"更多");
        setImageView(R.id.iv_rank_more,isShowAllRank?R.mipmap.ic_more_top:R.mipmap.ic_more_bottom);
    }

    /**
     * The only request code this activity starts activities with; onActivityResult ignores every
     * other code.
     */
    private static final int CODE_TARGET_ALLOT = 10010;
    // 分配目标返回后刷新数据
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK leave the screen unchanged. An OK result from the allot
        // screen reloads the manager detail, so banner, list and today block reflect the new
        // allotment.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case CODE_TARGET_ALLOT:
                    getTargetManagerDetail();
                    break;
                default:
                    break;
            }
        }
    }

}
