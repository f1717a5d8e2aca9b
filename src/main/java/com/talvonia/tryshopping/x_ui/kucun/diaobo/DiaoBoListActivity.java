/*
 * Shows a paged, pull-to-refresh list of allot orders that can be sorted, filtered by conditions
 * and searched by a scanned keyword. Tapping a row opens that order's detail, unless the screen
 * was opened in pick mode, where the user selects one order and returns its id. initializeView
 * sets up the title bar, a default 90-day date filter, the refresh listener and the top sort bar,
 * and updateOfPage loads each page into the shared list that the adapter draws. Outside pick mode,
 * a decoration lookup decides whether the add button opens a new-order screen or a scanner; on the
 * scanner path, the order type and allot settings are fetched and stored in App.dataMap. A
 * broadcast receiver, registered in initializeView and unregistered in onDestroy, updates one
 * order's status in place or reloads the first page.
 */
package com.talvonia.tryshopping.x_ui.kucun.diaobo;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.CommonTypeBean;
import com.talvonia.tryshopping.entity.model.FilterBean;
import com.talvonia.tryshopping.entity.model.allot.AllotOrderItemBean;
import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.entity.request.common.DocTypeRequest;
import com.talvonia.tryshopping.entity.response.allot.AllotOrderIndexResponse;
import com.talvonia.tryshopping.entity.response.common.DocTypeResponse;
import com.talvonia.tryshopping.ui.common.FilterActivity;
import com.talvonia.tryshopping.util.LoginManager;
import com.talvonia.tryshopping.util.Utils;
import com.talvonia.tryshopping.util.net.AsyncHttpTask;
import com.talvonia.tryshopping.x_ui.base.XBasePageListActivity;
import com.talvonia.tryshopping.x_ui.common.ScanActivity_SingTask;
import com.talvonia.tryshopping.x_ui.common.ScanXActivity;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.decoration.Bean_productDecoration;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.diaobo.Response_getAllotSetting;

import hyl.xsdk.sdk.api.android.utils.XDateUtils;
import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_RecyclerView_addHeaderFooter;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class DiaoBoListActivity extends XBasePageListActivity {//拥有搜索功能

    /**
     * Backing list for the adapter: a page-1 response replaces its contents, later pages append,
     * and the broadcast receiver edits status names in place.
     */
    List<AllotOrderItemBean> list = new ArrayList<>();
    TextView filter_text;
    ImageView iv_order_by_img;
    TextView tv_order_by_txt;
    TextView tv_desc_news;
    View tv_desc_price;

    /**
     * Filter conditions sent with every page request; they start as one date filter, are cleared
     * when the user picks a sort, and are replaced by the FilterActivity result.
     */
    List<FilterBean> searchBeans = new ArrayList<FilterBean>();
    /**
     * Row clicked last; it stays null until a row is tapped, and in pick mode the submit button
     * returns its orderId.
     */
    AllotOrderItemBean currentItem;
    String keyword;
    /**
     * Read from the launch intent's extra "0"; the value "TAG_Add_Good_Price_Tag" turns on pick
     * mode throughout this class.
     */
    String tag;
    /**
     * Default sort is newest first; the sort clicks in onClick change these two fields and
     * topbarUI redraws to match them.
     */
    private String orderSort = "desc";
    private String orderField = "newOrder";
    /**
     * Turned false only when the decoration list shows "selectProduct"; the add button then opens
     * the scanner instead of the new-order screen.
     */
    private boolean isGoToNewOrder=true;//是否直接跳转到新增界面

    @Override
    public void onDestroy() {
        // Unregistered before super so that list-update broadcasts stop reaching the activity once
        // it is being destroyed.
        unregisterReceiver();
        super.onDestroy();
    }

    /**
     * Fetches the document types of "AllotOrderType", showing the loader from onStart until
     * onFinish.
     */
    public class DocTypeTask extends AsyncHttpTask<DocTypeResponse> {

        @Override
        public void onStart() {
            showLoad(false);
        }

        @Override
        public void onFinish() {
            hideLoad();
        }

        @Override
        public void onNormal(DocTypeResponse dataObject) {
            List<CommonTypeBean> DataLine = dataObject.DataLine;
            if (DataLine == null || DataLine.size() == 0)
                return;


            //如果有数据，判断extvalue是否有=1的
            CommonTypeBean firstItem = DataLine.get(0);
            // The first entry is the fallback; the loop replaces it with the first entry whose
            // eXTVALUE is 1, so for entries A(0), B(1), C(1) the choice is B.
            String code = firstItem.getCode();
            String content = firstItem.getContent();
            for (CommonTypeBean item : DataLine) {
                if (item.eXTVALUE == 1) {
                    code = item.getCode();
                    content = item.getContent();
                    break;
                }
            }

            // The chosen code and name are stored globally, and then the code drives
            // getAllotSetting, which derives the category and acceptance values.
            App.dataMap.put("AllotTypeCode", code);
            App.dataMap.put("AllotTypeName", content);
            getAllotSetting(code);
        }

        @Override
        protected BaseRequest getRequest() {
            DocTypeRequest request = new DocTypeRequest("AllotOrderType");
            // Only the first page of types is requested, so the choice is made among the entries
            // on that page.
            request.setPageIndex(1);
            return request;
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }
    }

    @Override
    public void initializeView() {
        setXTitleBar_CenterText("调拨单");
        apii.resetDefaultShouYinOrderType();
        registerBroadcastReceiver();
        decorationTag="allotOrder";

        //标记
        tag = getIntent().getStringExtra("0");

        //右图标
        if ("TAG_Add_Good_Price_Tag".equals(tag)) {
            //设置右图标
            setXTitleBar_RightImage(R.mipmap.suosou_da);
            //初始化底部控件
            initBottomBar();
        } else {
            //设置右图标
            if (Utils.funs("product:Inventory:allot:add")) {
                // With add permission, the bar shows the add icon (handled as
                // x_titlebar_right_iv_a in onClick) next to the search icon; without it, only the
                // search icon.
                xTitleBar.setActionbarRightImages(R.mipmap.tianjia, R.mipmap.suosou_da, -1);
            } else {
                setXTitleBar_RightImage(R.mipmap.suosou_da);
            }
        }

        //筛选 数据
        long monthDiffs = 1000l * 60 * 60 * 24 * 90;
        Date startD = new Date(System.currentTimeMillis() - monthDiffs);
        String startStr = XDateUtils.getStringOfDate(startD, "yyyy-MM-dd");
        String endStr = XDateUtils.getStringOfCurrent("yyyy-MM-dd");

        // Builds the default filter as JSON: a single-select Date filter on o.CreateDate labelled
        // "start~end", with a custom range item whose min and max are the same two dates.
        String filterStr = "[{\"current\":{\"isCustom\":\"N\",\"isRange\":\"N\",\"itemName\":\"" + startStr + "~" + endStr + "\",\"itemValue\":\"ALL\",\"maxValue\":\"\",\"minValue\":\"\"},\"dataType\":\"Date\",\"isLikeSearch\":\"N\",\"isSingle\":\"Y\",\"items\":[{\"isCustom\":\"Y\",\"isRange\":\"Y\",\"itemName\":\"自定义\",\"itemValue\":\"\"" +
                ",\"maxValue\":" + endStr + "" +
                ",\"minValue\":" + startStr + "}],\"pageIndex\":1,\"pageSize\":20,\"sword\":\"\",\"totalPage\":1,\"typeCode\":\"o.CreateDate\",\"typeName\":\"时间\"}]";

        searchBeans = XJsonUtils.jsonToListX(filterStr, FilterBean.class);


        // Pull-to-refresh drops the scanned keyword but keeps the sort and filters, then reloads
        // from page one.
        srfl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                keyword = null;
                restartToGetFristPage();
            }
        });

        initTopBar();

        //请求获取装修
        if (!"TAG_Add_Good_Price_Tag".equals(tag)) {//如果不是选择调拨单
            // The callback scans the decoration items for code "selectProduct" with isShow 1; if
            // found, the order type is fetched, otherwise the allot keys in App.dataMap are
            // cleared.
            getProductDecoration(4, dataList -> {
                for(Bean_productDecoration item:dataList){
                    if(item.code.equals("selectProduct")&&item.isShow==1){
                        isGoToNewOrder=false;
                        break;
                    }
                }
                if(isGoToNewOrder) {
                    clearDataMap();
                }else {
                    //获取调拨单类型
                    new DocTypeTask().send();
                }
            });


        }
    }

    /**
     * Builds the sort-and-filter header, wires its three tappable views to onClick, and adds it
     * above the list at a fixed 48dp height.
     */
    private void initTopBar() {
        View topView = api.getView(activity, R.layout.layout_fragment_head);
        topView.findViewById(R.id.common_filter).setOnClickListener(this);
        tv_desc_news = topView.findViewById(R.id.tv_desc_news);
        filter_text = topView.findViewById(R.id.filter_text);
        tv_order_by_txt = topView.findViewById(R.id.tv_order_by_txt);
        iv_order_by_img = topView.findViewById(R.id.iv_order_by_img);
        tv_desc_price = topView.findViewById(R.id.tv_desc_price);

        tv_desc_news.setOnClickListener(this);
        tv_desc_price.setOnClickListener(this);

        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, api.dp2px(48.0F));
        topView.setLayoutParams(params);
        layout_topbar.addView(topView);

    }

    /**
     * Only called in pick mode; its submit button sends the selected order back through onClick.
     */
    private void initBottomBar() {
        View bottomView = api.getView(activity, R.layout.common_bottombar);
        TextView tv_submit = (TextView) bottomView.findViewById(R.id.tv_submit);
        tv_submit.setText("确定");
        tv_submit.setOnClickListener(this);
        layout_bottombar.addView(bottomView);
    }

    @Override
    public void updateOfPage(int pageIndex) {
        // Each page request carries the current sort field, direction, filter conditions and
        // keyword, so a change to any of them needs restartToGetFristPage to take effect.
        apii.diaoboOrderList(activity, pageIndex, orderField, orderSort, searchBeans, keyword, new XResponseListener2<AllotOrderIndexResponse>() {
            @Override
            public void succeed(AllotOrderIndexResponse dataBean, Map<String, String> headMap) {
                setSwipeRefreshLayoutIsRefreshing(false);
                // Paging state is taken from the response rather than from the requested index.
                PageIndex = dataBean.PageIndex;
                PageCount = dataBean.PageCount;

                // Page 1 replaces the list and other pages append; a null DataLine leaves the list
                // unchanged, but the adapter is still notified.
                if (PageIndex == 1) {
                    list.clear();
                }
                List<AllotOrderItemBean> DataLine = dataBean.DataLine;
                if (DataLine != null) {
                    list.addAll(DataLine);
                }

                adapter.notifyDataSetChanged();
            }

            @Override
            public void failed(String code, String message) {
                setSwipeRefreshLayoutIsRefreshing(false);
                toast(message);
            }
        });

    }

    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        return new X1Adapter_RecyclerView_addHeaderFooter(list, R.layout.d_listview_common_module_list, null, new X1BaseListener() {
            @Override
            public void onItemClick(X1BaseViewHolder holder, View view, final int position) {

                currentItem = list.get(position);

                if ("TAG_Add_Good_Price_Tag".equals(tag)) {
                    // Clearing every flag before setting the tapped one keeps at most one row
                    // selected; tapping the already-selected row changes nothing, so a selection
                    // cannot be removed by tapping.
                    if (!currentItem.isUserSelect) {
                        //先全部置为false
                        for (AllotOrderItemBean item : list) {
                            item.isUserSelect = false;
                        }
                        currentItem.isUserSelect = true;
                        adapter.notifyDataSetChanged();
                    }

                } else {
                    //跳转到详情页
                    startActivityWithAnim(AllotOrderDetailActivity.class, false, currentItem.getOrderId());
                }

            }

            @Override
            public void viewHolder(X1BaseViewHolder holder, int position) {

                AllotOrderItemBean itemBean = list.get(position);
                holder.setTextView(R.id.tv_titleName, itemBean.orderNo);

                holder.setVisibility(R.id.tv_orderStatus, View.VISIBLE);
                holder.setTextView(R.id.tv_orderStatus, itemBean.statusName);

                // Status text colour is looked up by status name and parsed with Color.parseColor.
                String color = apii.getStatusColor(itemBean.statusName);
                holder.getTextView(R.id.tv_orderStatus).setTextColor(Color.parseColor(color));
                holder.setVisibility(R.id.layout_line1, View.VISIBLE);
                holder.setVisibility(R.id.layout_line2, View.VISIBLE);
                holder.setVisibility(R.id.layout_line3, View.VISIBLE);
                holder.setVisibility(R.id.layout_line4, View.VISIBLE);
                holder.setVisibility(R.id.layout_line5, View.VISIBLE);
                holder.setVisibility(R.id.layout_line6, View.VISIBLE);
                holder.setVisibility(R.id.layout_line7, View.VISIBLE);

                holder.setTextView(R.id.tv_line_key1, "订单类型");
                holder.setTextView(R.id.tv_line_key2, "从仓库");
                holder.setTextView(R.id.tv_line_key3, "到仓库");
                holder.setTextView(R.id.tv_line_key4, "商品数量");
                holder.setTextView(R.id.tv_line_key5, "到货日期");
                holder.setTextView(R.id.tv_line_key6, "创建人");
                holder.setTextView(R.id.tv_line_key7, "创建时间");

                holder.setTextView(R.id.tv_line_value1, itemBean.allotType);
                holder.setTextView(R.id.tv_line_value2, itemBean.getOutWhsName());
                holder.setTextView(R.id.tv_line_value3, itemBean.getInWhsName());
                holder.setTextView(R.id.tv_line_value4, XNumberUtils.formatDoubleX(itemBean.totalQuantity));
                // An empty or null arrival date is shown as "无".
                holder.setTextView(R.id.tv_line_value5, TextUtils.isEmpty(itemBean.arrivedDate) ? "无" : itemBean.arrivedDate);
                holder.setTextView(R.id.tv_line_value6, itemBean.createName);
                holder.setTextView(R.id.tv_line_value7, itemBean.createDate);

                // The selection icon is set only in pick mode, and it reflects the row's
                // isUserSelect flag.
                if ("TAG_Add_Good_Price_Tag".equals(tag)) {
                    holder.setVisibility(R.id.iv_select, View.VISIBLE);

                    int iconId = itemBean.isUserSelect ? R.mipmap.select_xuanzhong_5 : R.mipmap.select_weixuanzhong_5;
                    holder.setImageView(R.id.iv_select, iconId);

                }

            }

            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View view, final int position) {
            }
        });
    }

    @Override
    public int getRecyclerViewDividerHeight() {
        return 0;
    }

    @Override
    public String getRecyclerViewDividerColor() {
        return null;
    }

    /**
     * In pick mode back just finishes; otherwise it opens App.getMainClass() instead of returning
     * to the previous screen.
     */
    private void onBack() {
        if ("TAG_Add_Good_Price_Tag".equals(tag)) {
            finish();
        } else {
            startActivityWithAnim(App.getMainClass(), true);
        }
    }

    @Override
    public void onBackPressed() {
        onBack();
    }


    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.x_titlebar_left_iv:
                onBack();
                break;
            case R.id.x_titlebar_right_iv://扫一扫
            case R.id.x_titlebar_right_iv_b://扫一扫
                // The scan result comes back under request code 222, and onActivityResult then
                // turns its extra "0" into the search keyword.
                api.startActivityForResultSerializable(
                        activity, ScanXActivity.class,
                        222, "TAG_OrderList_diaobo",
                        keyword);
                break;


            case R.id.tv_desc_news: {
                // The newest sort is always newest-first with no toggle; choosing it also clears
                // searchBeans, which removes the default date filter.
                if (orderField == null || !orderField.equals("newOrder")) {
                    orderField = "newOrder";
                    orderSort = "desc";
                }
                topbarUI();

                searchBeans.clear();
                restartToGetFristPage();
                break;
            }
            case R.id.tv_desc_price: {
                // The first tap on amount sorts descending, and each further tap flips the
                // direction: desc, then asc, then desc.
                if (orderField != null && orderField.equals("amount")) {
                    if (orderSort != null && orderSort.equals("desc")) {
                        orderSort = "asc";
                    } else {
                        orderSort = "desc";
                    }
                } else {
                    orderField = "amount";
                    orderSort = "desc";
                }

                topbarUI();

                searchBeans.clear();
                restartToGetFristPage();
                break;
            }
            case R.id.common_filter:
                // The filter screen gets the current conditions, and its result returns under
                // request code 303.
                startActivityForResult(FilterActivity.createIntent(activity, "allotOrder", searchBeans), 303);
                break;
            case R.id.x_titlebar_right_iv_a://跳转到新增界面
                // isGoToNewOrder is settled by the decoration callback in initializeView; until
                // that callback runs, it keeps its initial true.
                if(isGoToNewOrder) {
                    api.startActivitySerializable(activity, NewDiaoboOrderActivity.class, false, "allotOrder");
                }else{
                    intent = ScanActivity_SingTask.createIntent(activity,"allotOrder");
                    startActivity(intent);
                }
                break;
            case R.id.tv_submit:
                // Pick-mode submit needs a tapped row; in pick mode a tap always selects that row,
                // so currentItem is the selected order.
                if(currentItem==null){
                    toast("请先选择调拨单.");
                    break;
                }
                // Hands the chosen order's id to api.startActivityWithResultSerializable.
                api.startActivityWithResultSerializable(activity,currentItem.orderId);
                break;
        }
    }

    /**
     * Removes all four allot keys that DocTypeTask and getAllotSetting write, so none from an
     * earlier fetch remain.
     */
    private void clearDataMap() {
        App.dataMap.remove("AllotTypeCode");
        App.dataMap.remove("AllotTypeName");
        App.dataMap.remove("AllotCategoryName");
        App.dataMap.remove("AllotAccept");
    }

    private void getAllotSetting(final String typeCode) {
        showLoad(false);
        apii.getAllotSetting(activity, LoginManager.getCompanyId(), new XResponseListener2<Response_getAllotSetting>() {
            @Override
            public void succeed(Response_getAllotSetting dataBean, Map<String, String> headMap) {
                hideLoad();

                // With no allocationSET in the response, neither key is written and the acceptance
                // flag is left unchanged.
                if (dataBean.allocationSET == null) return;

                String categoryName = "";
                String accept = "";
                // Type G reads extvalue5 with extinfo5 or extinfo6, and type C reads extvalue4
                // with extinfo4 or extinfo3; for example, G with extvalue5 == 1 gives "转入" and
                // extinfo5. Any other code stores two empty strings.
                if (typeCode.equals("G")) {
                    if (dataBean.allocationSET.extvalue5 == 1f) {
                        categoryName = "转入";
                        accept = dataBean.allocationSET.extinfo5;
                    } else {
                        categoryName = "转出";
                        accept = dataBean.allocationSET.extinfo6;
                    }
                } else if (typeCode.equals("C")) {
                    if (dataBean.allocationSET.extvalue4 == 1f) {
                        categoryName = "转入";
                        accept = dataBean.allocationSET.extinfo4;
                    } else {
                        categoryName = "转出";
                        accept = dataBean.allocationSET.extinfo3;
                    }
                }

                App.dataMap.put("AllotCategoryName", categoryName);
                App.dataMap.put("AllotAccept", accept);

                // Acceptance is enabled only when the chosen value is exactly "1".
                apii.setEnbaleShouli(accept.equals("1"));//设置是否启用受理
            }

            @Override
            public void failed(String code, String message) {
                hideLoad();
                toast(message);
            }
        });
    }

    /**
     * Highlights the active sort label in #333333 and dims the others in #666666; the amount sort
     * also swaps the arrow icon by direction.
     */
    private void topbarUI() {
        if (orderField != null && orderField.equals("newOrder")) {
            tv_desc_news.setTextColor(Color.parseColor("#333333"));
            tv_order_by_txt.setTextColor(Color.parseColor("#666666"));
            filter_text.setTextColor(Color.parseColor("#666666"));
            iv_order_by_img.setImageResource(R.mipmap.desc_default);
        } else if (orderField != null && orderField.equals("amount")) {
            tv_desc_news.setTextColor(Color.parseColor("#666666"));
            tv_order_by_txt.setTextColor(Color.parseColor("#333333"));
            filter_text.setTextColor(Color.parseColor("#666666"));
            if (orderSort != null && orderSort.equals("desc")) {
                iv_order_by_img.setImageResource(R.mipmap.desc_desc);
            } else {
                iv_order_by_img.setImageResource(R.mipmap.desc_asc);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled: 303 replaces the filters from the "item" JSON, 222
        // sets the keyword, and any other code just reloads page one.
        if (resultCode == RESULT_OK) {
            if (requestCode == 303) {

                filter_text.setTextColor(getResources().getColor(R.color.primary_color));
                searchBeans.clear();
                List<FilterBean> beans = XJsonUtils.jsonToListX(data.getStringExtra("item"), FilterBean.class);
                searchBeans.addAll(beans);
                restartToGetFristPage();
            } else if (requestCode == 222) {
                keyword = data.getStringExtra("0");
                restartToGetFristPage();
            } else {
                restartToGetFristPage();
            }

        }
    }

    // 注册广播
    public void registerBroadcastReceiver() {
        // 注册调拨单列表更新广播监听
        api.registerBroadcastReceiver(myBroadcastReceiver, App.BroadcastReceiver_Action_Update_diaoboOrder_list);
    }

    // 取消注册
    public void unregisterReceiver() {
        // Uses the same receiver instance that registerBroadcastReceiver registered.
        api.unregisterReceiver(myBroadcastReceiver);
    }

    //创建广播监听者
    public BroadcastReceiver myBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Extra "0" is the order id and extra "1" its new status name; a loaded order is
            // updated in place, while an unknown or empty id reloads page one.
            if (intent.getAction().equals(App.BroadcastReceiver_Action_Update_diaoboOrder_list)) {

                boolean isFind = false;
                String orderId = intent.getStringExtra("0");
                String statusName = intent.getStringExtra("1");

                if (!TextUtils.isEmpty(orderId)) {//不为空,修改状态
                    for (AllotOrderItemBean model : list) {
                        if (model.orderId.equals(orderId)) {
                            isFind = true;
                            model.statusName = statusName;
                            break;
                        }
                    }
                    if (isFind) {
                        adapter.notifyDataSetChanged();
                    } else {
                        restartToGetFristPage();
                    }
                } else {//为空,刷新全部
                    restartToGetFristPage();
                }

            }

        }
    };

    @Override
    public int[] getOnClickListenerViewIds() {
        // Returns an empty array, so this override lists no view ids; the clicks handled in
        // onClick are wired in initTopBar and initBottomBar.
        return new int[0];
    }
}
