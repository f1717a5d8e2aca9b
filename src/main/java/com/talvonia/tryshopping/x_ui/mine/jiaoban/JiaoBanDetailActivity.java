/*
 * Shows the detail of one shift handover record, in one of two modes picked from the second intent
 * extra. setView reads the extras and the price-visibility preference. It then builds the outer
 * list adapter over the backing list for the chosen mode and calls update, which sends one of two
 * requests. On success the response is kept for printing, the header views and backing list are
 * filled, the adapter is notified and the scroll view returns to the top. Each outer row builds
 * its own nested adapter for its child rows, and the print button sends the kept response out in a
 * way that depends on the mode.
 */
package com.talvonia.tryshopping.x_ui.mine.jiaoban;

import android.os.Handler;
import android.view.View;
import android.widget.ScrollView;

import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.util.LoginManager;
import com.talvonia.tryshopping.x_ui.base.XBaseActivity;
import com.talvonia.tryshopping.xsdkoperation.entity.kaiban_jiaoban.Bean_ReportDatas_jiaoban;
import com.talvonia.tryshopping.xsdkoperation.entity.kaiban_jiaoban.Bean_goToHD_child_info;
import com.talvonia.tryshopping.xsdkoperation.entity.kaiban_jiaoban.Bean_goToHD_group_info;
import com.talvonia.tryshopping.xsdkoperation.entity.kaiban_jiaoban.Response_confirm_jiaoban;
import com.talvonia.tryshopping.xsdkoperation.entity.kaiban_jiaoban.Response_goToHD_custom;
import com.talvonia.tryshopping.xsdkoperation.entity.sale_info.DhData_Bean;

import hyl.xsdk.sdk.api.android.bluetooth.Bluetooth_Socket_API;
import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.android.utils.XSharePreferencesUtils;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.view.subview.XFixHeightListView;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_ListView;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 交班详情
 */
public class JiaoBanDetailActivity extends XBaseActivity{
    public Bluetooth_Socket_API bluetooth_Socket_api= App.bluetooth_Socket_api;
    /**
     * Both requests use this value, and the record list screen passes the tapped record's fid into
     * it.
     */
    String id; // fid
    /**
     * True only when extra "1" equals "new"; any other value, including a missing extra, selects
     * the standard report mode.
     */
    boolean isCustom;

    ScrollView scrollView;
    /**
     * The adapter keeps a reference to one of these lists, so both are cleared and refilled in
     * place and never reassigned.
     */
    List<Bean_ReportDatas_jiaoban> list=new ArrayList<>();
    List<Bean_goToHD_group_info> list_custom=new ArrayList<>();
    X1Adapter_ListView adapter_listView;
    /**
     * Both print fields stay null until their request succeeds, and the print button reads
     * whichever one matches the mode.
     */
    Response_confirm_jiaoban printResponse;
    Response_goToHD_custom printResponse1;
    boolean isShowPrice=true;// 是否显示金额(默认true显示)


    @Override
    public void setView() {
        setXTitleBar_CenterText("交班详情");
        id=getIntent().getStringExtra("0");
        // Calling equals on the literal keeps a missing extra from throwing and simply yields
        // false.
        isCustom="new".equals(getIntent().getStringExtra("1"));
        // The stored preference replaces the field's initial true before any row is bound.
        isShowPrice= XSharePreferencesUtils.getBoolean("SP_isShowGoodItemPriceForJiaoBan");

        scrollView=getItemView(R.id.scrollView);
        // The success callbacks pass this handler to the scroll call, so it is created before
        // update runs.
        xHandler=new Handler();

        // initListview must run before update because both success callbacks call
        // notifyDataSetChanged on adapter_listView.
        initListview();

        update();
    }

    private void initListview() {
        XFixHeightListView listView=getItemView(R.id.listview);
        listView.setDividerHeight(0);// 分隔线高度
        // The backing list is chosen once here from isCustom, which is why setView sets isCustom
        // before this call.
        adapter_listView=new X1Adapter_ListView(R.layout.d_listview_jiaoban_1,isCustom ? list_custom : list , null, new X1BaseListener<Object>() {
            @Override
            public void onItemClick(X1BaseViewHolder holder, View view, int position) {

            }

            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View view, int position) {

            }

            @Override
            public void viewHolder(X1BaseViewHolder holder, int position) {
                if (isCustom) {

                    Bean_goToHD_group_info bean = list_custom.get(position);
                    holder.setTextView(R.id.tv_itemname1,bean.patternGroupName);
                    // Custom group totals always get the ¥ prefix and are not masked by
                    // isShowPrice.
                    holder.setTextView(R.id.tv_itemvalue1,"¥"+XNumberUtils.formatDoubleX2(bean.summaryAmount));
                    List<Bean_goToHD_child_info> list2=bean.hdGroupInfos;
                    // A row with no children hides its nested container, so a recycled row view
                    // does not keep showing another row's children.
                    if (list2==null || list2.size()==0) {
                        holder.setVisibility(R.id.layout_itemList,View.GONE);
                    }else {
                        holder.setVisibility(R.id.layout_itemList,View.VISIBLE);
                        initListView_custom(list2,holder);
                    }
                }else {

                    Bean_ReportDatas_jiaoban bean=list.get(position);
                    holder.setTextView(R.id.tv_itemname1,bean.title);
                    // The top level matches the title exactly, while nested rows use contains, so
                    // only the exact title skips the ¥ prefix here.
                    if (bean.title.equals("订单总数")) {
                        holder.setTextView(R.id.tv_itemvalue1,XNumberUtils.formatDoubleX2(bean.value)); // 订单总数不用￥
                    }else {
                        // With prices hidden, every value except the order count shows as "***".
                        if (isShowPrice) {
                            holder.setTextView(R.id.tv_itemvalue1,"¥"+XNumberUtils.formatDoubleX2(bean.value));
                        }else {
                            holder.setTextView(R.id.tv_itemvalue1,"***");
                        }
                    }
                    List<Bean_ReportDatas_jiaoban> list2 = bean.children;
                    if (list2==null || list2.size()==0) {
                        holder.setVisibility(R.id.layout_itemList,View.GONE);
                    }else {
                        holder.setVisibility(R.id.layout_itemList,View.VISIBLE);
                        // Depth 2 gives three visible levels: this call renders children with i2 =
                        // 1, which recurse with i = 1, and those grandchildren get i2 = 0, turn
                        // grey and stop.
                        initListView(list2,holder,2);
                    }
                }
            }
        });
        listView.setAdapter(adapter_listView);
    }
    /** 自定义账单分组的子项列表*/
    private void initListView_custom(final List<Bean_goToHD_child_info> list,final X1BaseViewHolder holder) {
        // Each bind of an outer row creates a fresh adapter on that row's nested list view, so
        // recycled rows never reuse old child data.
        XFixHeightListView listView=(XFixHeightListView)holder.getItemView(R.id.listview_item);
        listView.setDividerHeight(0);// 分隔线高度
        X1Adapter_ListView adapter_listView=new X1Adapter_ListView(R.layout.d_listview_jiaoban_2,list , null, new X1BaseListener<Object>() {
            @Override
            public void onItemClick(X1BaseViewHolder holder, View view, int position) {}
            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View view, int position) {}
            @Override
            public void viewHolder(X1BaseViewHolder holder, int position) {

                Bean_goToHD_child_info bean = list.get(position);
                holder.setTextView(R.id.tv_itemname2,bean.summaryName);
                holder.setTextView(R.id.tv_itemvalue2,"¥"+XNumberUtils.formatDoubleX2(bean.summaryAmount));
            }
        });
        listView.setAdapter(adapter_listView);
    }
    /** 子项列表, i 为剩余层级数 */
    private void initListView(final List<Bean_ReportDatas_jiaoban> list, final X1BaseViewHolder holder, final int i) {
        // i2 is the depth left below the rows this call renders and decides both their colour and
        // whether they recurse.
        int i2=i-1;
        XFixHeightListView listView=(XFixHeightListView)holder.getItemView(R.id.listview_item);
        listView.setDividerHeight(0);// 分隔线高度
        X1BaseListener itemListener=new X1BaseListener<Object>() {
            @Override
            public void onItemClick(X1BaseViewHolder holder, View view, int position) {}
            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View view, int position) {}
            @Override
            public void viewHolder(X1BaseViewHolder holder, int position) {

                Bean_ReportDatas_jiaoban bean = list.get(position);
                holder.setTextView(R.id.tv_itemname2,bean.title);
                if (bean.title.contains("订单总数")) {
                    holder.setTextView(R.id.tv_itemvalue2,XNumberUtils.formatDoubleX2(bean.value)); // 订单总数不用￥
                }else {
                    if (isShowPrice) {
                        holder.setTextView(R.id.tv_itemvalue2,"¥"+XNumberUtils.formatDoubleX2(bean.value));
                    }else {
                        holder.setTextView(R.id.tv_itemvalue2,"***");
                    }
                }
                // Only the deepest level is greyed out.
                if (i2 == 0) {
                    holder.getTextView(R.id.tv_itemname2).setTextColor(getResources().getColor(R.color.x_color_999));
                    holder.getTextView(R.id.tv_itemvalue2).setTextColor(getResources().getColor(R.color.x_color_999));
                }
                // Recursion happens only while levels remain, so rows at i2 = 0 never show their
                // own children even if they have some.
                if (i2 > 0) {
                    List<Bean_ReportDatas_jiaoban> list = bean.children;
                    if (list == null || list.size() == 0) {
                        holder.setVisibility(R.id.layout_itemList,View.GONE);
                    }else {
                        holder.setVisibility(R.id.layout_itemList,View.VISIBLE);
                        // The holder here is the child row's own holder, so the next level is
                        // built inside that child's nested list view.
                        initListView(list,holder,i2);
                    }
                }
                // The children variable ends with the block above, so list here is the method's
                // parameter again; the dash line is hidden only under the last row of this level.
                holder.setVisibility(R.id.dashLine, position == list.size() - 1 ? View.GONE : View.VISIBLE);
            }
        };
        X1Adapter_ListView adapter_listView=new X1Adapter_ListView(R.layout.d_listview_jiaoban_2,list , null, itemListener);
        listView.setAdapter(adapter_listView);
    }
    /** 请求网络数据*/
    private void update() {
        // The loading indicator is hidden again in the success and failure callbacks of both
        // branches.
        showLoad();
        if (isCustom) {
            getHDNoteDetail_custom();
        }else {
            apii.jiaobanNoteDetail(this, id, new XResponseListener<Response_confirm_jiaoban>() {
                @Override
                public void succeed(Response_confirm_jiaoban response) {
                    hideLoad();
                    printResponse=response;
                    // The display preference is copied onto the response so that printing follows
                    // the same masking.
                    printResponse.isShowPrice=isShowPrice;
                    handlerResponse(response);
                    // Clearing first means a repeated load replaces the rows instead of appending
                    // to them.
                    list.clear();
                    List<Bean_ReportDatas_jiaoban> list2=response.reportDatas;
                    if (list2!=null) {
                        list.addAll(list2);
                    }
                    adapter_listView.notifyDataSetChanged();
                    // Scrolls to the top once the new rows are bound, because the list sits inside
                    // the scroll view.
                    api.scrollToScreenPosition2(scrollView,xHandler,0,0,false); // 显示在顶部
                }

                @Override
                public void failed(int errorType, String errorMsg) {
                    hideLoad();
                    toast(errorMsg);
                }
            });
        }
    }
    private void getHDNoteDetail_custom() {
        apii.getHDNoteDetail_custom(this, id, new XResponseListener2<Response_goToHD_custom>() {
            @Override
            public void succeed(Response_goToHD_custom response_sdk, Map<String, String> responseHeaders) {
                hideLoad();
                // On a null response the loading indicator is hidden but every view keeps its
                // earlier content.
                if (response_sdk==null) {
                    return;
                }
                // printResponse1 refers to the same data object, so the store name set next is
                // also seen by printing.
                printResponse1=response_sdk.data;
                response_sdk.data.storeName= LoginManager.getCompanyName();

                setTextView(R.id.tv_banci_name,response_sdk.data.name);
                setTextView(R.id.tv_user_name,response_sdk.data.cashierName);
                // The standby money is shown as plain string concatenation, unlike the two-decimal
                // formatting used in the standard mode.
                setTextView(R.id.tv_money,""+response_sdk.data.standbyMoney);
                setTextView(R.id.tv_starttime,response_sdk.data.startTime);
                setTextView(R.id.tv_endtime,response_sdk.data.endTime);
                List<String> handoverScheduleUsers = response_sdk.data.handoverScheduleUsers;
                // The names are joined with commas, so ["A","B","C"] shows "A,B,C"; with an empty
                // or null list the duty row is left as the layout defines it.
                if (handoverScheduleUsers!=null && handoverScheduleUsers.size()>0) {
                    StringBuilder sb=new StringBuilder();
                    for (int i = 0; i < handoverScheduleUsers.size(); i++) {
                        if (i!=0) {
                            sb.append(",");
                        }
                        sb.append(handoverScheduleUsers.get(i));
                    }
                    setTextView(R.id.tv_dutyPerson,sb.toString());
                    setVisibility(R.id.layout_dutyPerson, View.VISIBLE);
                }
                list_custom.clear();
                List<Bean_goToHD_group_info> list2 = response_sdk.data.hdGroups;
                if (list2!=null) {
                    list_custom.addAll(list2);
                }
                adapter_listView.notifyDataSetChanged();
                api.scrollToScreenPosition2(scrollView,xHandler,0,0,false); // 显示在顶部
            }

            @Override
            public void failed(final String hyl_errCode, final String errorMsg) {
                hideLoad();
                toast(errorMsg);
            }
        });
    }

    /**
     * Fills the header from dhData and sets its store name, which is also seen through
     * printResponse; if dhData is null the header is left unchanged.
     */
    private void handlerResponse(Response_confirm_jiaoban response) {
        final DhData_Bean dhData=response.dhData;
        if (dhData!=null) {
            dhData.storeName= LoginManager.getCompanyName();

            setTextView(R.id.tv_user_name,dhData.cashierName);
            setTextView(R.id.tv_banci_name,dhData.name);
            setTextView(R.id.tv_money,XNumberUtils.formatDouble(2,dhData.standbyMoney));
            setTextView(R.id.tv_starttime,dhData.startTimeStr);
            setTextView(R.id.tv_endtime,dhData.endTimeStr);
        }
    }

    @Override
    public int getContentView() {
        return R.layout.a_activity_jiaoban_detail;
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[]{R.id.tv_print};
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first, then the print button is dispatched.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_print:

                // Custom mode broadcasts printResponse1 as JSON on an action built from the app
                // name, version code and a constant, while standard mode passes printResponse on;
                // before a successful load either one is still null.
                if (isCustom) {
                    // 打印自定义账单的交班记录
                    api.sendBroadcastSerializable(api.getAppName()+api.getAppVersionCode()+ App.BroadcastReceiver_Print_jiaoban_message,XJsonUtils.obj2String(printResponse1),true);
                }else {
                    apii.printJiaoBanDetailMessageByService(printResponse);
                }

                break;
        }
    }

}
