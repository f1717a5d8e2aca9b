/*
 * Lists orders page by page in a recycler view and starts the flow for creating a new order.
 * updateOfPage fetches each page into the shared list field, which the adapter from
 * getRecyclerViewAdapter renders, and each row opens a detail screen. The submit button either
 * calls getDingHuoType directly or, for the speed launch tag, first runs getCompanyInfo, which
 * then calls getDingHuoType. getDingHuoType picks the next screen based on whether any order types
 * exist. A broadcast receiver is registered in initializeView and unregistered in onDestroy; it
 * either patches the statuses of a listed order or reloads the list from the first page.
 */
package com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.dinghuo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.ui.common.FilterActivity_datatable;
import com.talvonia.tryshopping.util.LoginManager;
import com.talvonia.tryshopping.util.PreferenceUtil;
import com.talvonia.tryshopping.util.Utils;
import com.talvonia.tryshopping.x_ui.base.XBasePageListActivity_orderList;
import com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.goodlist.GoodsLists_DingHuoTuiHuoActivity;
import com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.dinghuo_type.Response_get_dinghuo_type;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.Bean_dinghuoList;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.Response_dinghuoshang;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.Response_getDingHuoOrderList;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.decoration.Bean_productDecoration;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.itemSales.Response_getItemSalesConfig;

import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.android.utils.XSharePreferencesUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_RecyclerView_addHeaderFooter;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

//订货单列表
public class DingHuoOrderListActivity extends XBasePageListActivity_orderList {
    /**
     * Backing data for the adapter. The same instance is handed to the adapter, so it is cleared
     * and appended in place rather than replaced.
     */
    private List<Bean_dinghuoList> list = new ArrayList<>();
    /**
     * Launch tag from intent extra "0". The speed-tag value routes submit through getCompanyInfo,
     * and any non-empty value selects the speed variant of the next screen's tag.
     */
    private String tag;
    /**
     * Read once in initializeView, so a change to this preference only shows after the screen is
     * recreated.
     */
    private boolean isShowGoodItemPrice;


    @Override
    public void initializeView() {
        decorationTag = "TAG_Add_New_DingHuo_Order";
        registerBroadcastReceiver();
        String title = "订货单";
        setXTitleBar_CenterText(title);

        // Null when the extra is absent; later checks put the constant first or use
        // TextUtils.isEmpty, so null falls into the default flow.
        tag = getIntent().getStringExtra("0");
        isShowGoodItemPrice = XSharePreferencesUtils.getBoolean("SP_isShowGoodItemPriceForDingHuo");

        // The submit button appears only when the current user has this function code.
        boolean funs = Utils.funs("b2border:add:guide");
        tv_submit.setVisibility(funs?View.VISIBLE:View.GONE);

        // Caches the logistics provider flags for later order screens. Each flag counts as true
        // only when the server value is exactly 1.
        getProductDecoration(3,(list)->{
            for(Bean_productDecoration bean:list){
                if("B2bLogisticsProvider".equals(bean.code)){
                    int isShow = bean.isShow;
                    XSharePreferencesUtils.saveBoolean("SP_isShowDingHuoLogistics",isShow==1);
                    XSharePreferencesUtils.saveBoolean("SP_isRequiredDingHuoLogistics",bean.isRequired==1);
                }
            }
        });

        // Item sales settings are loaded only for the guide client.
        if(App.curClient.equals(App.Client_guide)){
            getItemSalesConfig();
        }
    }

    @Override
    public void updateOfPage(int pageIndex) {
        Map<String, Object> filterMap = getFilterMap();
        apii.getDingHuoOrderList(activity, pageIndex, keyword, filterMap, new XResponseListener2<Response_getDingHuoOrderList>() {
            @Override
            public void succeed(Response_getDingHuoOrderList response, Map<String, String> headers) {
                setSwipeRefreshLayoutIsRefreshing(false);
                // Refreshing is stopped first so that an empty response still ends the spinner; in
                // that case the list stays unchanged.
                if (response == null || response.data == null)
                    return;
                // The server's pageNo and totalPage replace the local paging state, so the next
                // page request follows what the server reported.
                PageIndex = response.data.pageNo;
                PageCount = response.data.totalPage;
                List<Bean_dinghuoList> listTemp = response.data.content;

                // Page 1 means a fresh load or refresh, so old rows are dropped. Later pages
                // append: loading pages 1 and 2 of 20 rows each gives 40 rows.
                if (PageIndex == 1) {
                    DingHuoOrderListActivity.this.list.clear();
                }
                if (listTemp != null)
                    DingHuoOrderListActivity.this.list.addAll(listTemp);

                // Shows the server's total across all pages, not the number of rows loaded so far.
                tv_orderCount.setText(XNumberUtils.formatDoubleX(response.data.total));

                // The empty view depends on the accumulated rows, so it appears only when no
                // loaded page has produced any.
                layout_noData.setVisibility(DingHuoOrderListActivity.this.list.size() > 0 ? View.GONE : View.VISIBLE);

                adapter.notifyDataSetChanged();
            }

            @Override
            public void failed(String errorCode, String errorMsg) {
                setSwipeRefreshLayoutIsRefreshing(false);
                toast(errorMsg);
            }
        });
    }

    private void getItemSalesConfig(){
        //服务器配置的
        XSharePreferencesUtils.saveBoolean("SP_itemSales_openShowItemSales",false);
        XSharePreferencesUtils.saveString("SP_itemSales_days",null);
        String companyId = PreferenceUtil.getString("groupId");
        apii.getItemSalesConfig(activity, companyId, new XResponseListener2<Response_getItemSalesConfig>() {
            @Override
            public void succeed(Response_getItemSalesConfig response, Map<String, String> headers) {
                if(response!=null && response.data!=null){
                    //显示商品动销率
                    XSharePreferencesUtils.saveBoolean("SP_itemSales_openShowItemSales",response.data.openShowItemSales);
                    // The day count is stored as text, e.g. 30 becomes "30".
                    XSharePreferencesUtils.saveString("SP_itemSales_days",response.data.days+"");
                }
            }

            @Override
            public void failed(String errorCode, String errorMsg) {
                toast(errorMsg);
            }
        });
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[0];
    }

    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        return new X1Adapter_RecyclerView_addHeaderFooter(list, R.layout.d_listview_common_module_list_5, null, new X1BaseListener() {
            @Override
            public void viewHolder(X1BaseViewHolder holder, int position) {
                View view;
                view = holder.getItemView(R.id.item_layout);
                // Only the first row gets top padding, giving dp10 above the first row and dp10
                // between rows from bottom padding alone.
                int top = position == 0 ? dp10 : 0;
                view.setPadding(dp10, top, dp10, dp10);

                //赋值
                Bean_dinghuoList bean = list.get(position);

                holder.setTextView(R.id.tv_titleName, bean.orderNo);


                holder.setVisibility(R.id.tv_payStatus, View.VISIBLE);
                holder.setTextView(R.id.tv_payStatus, bean.payStatusName);
                // The text colour is looked up by status name, so orders with the same status
                // share a colour.
                String color = apii.getStatusColor(bean.payStatusName);
                holder.getTextView(R.id.tv_payStatus).setTextColor(Color.parseColor(color));

                holder.setVisibility(R.id.tv_orderStatus, View.VISIBLE);
                holder.setTextView(R.id.tv_orderStatus, bean.ordStatusName);
                String color2 = apii.getStatusColor(bean.ordStatusName);
                holder.getTextView(R.id.tv_orderStatus).setTextColor(Color.parseColor(color2));

                holder.setVisibility(R.id.layout_line1, View.VISIBLE);
                holder.setVisibility(R.id.layout_line2, View.VISIBLE);
                holder.setVisibility(R.id.layout_line3, View.VISIBLE);
                holder.setVisibility(R.id.layout_line4, View.VISIBLE);

                holder.setTextView(R.id.tv_line_key1, "订单类型");
                holder.setTextView(R.id.tv_line_key2, "实付金额");
                holder.setTextView(R.id.tv_line_key3, "创建人");
                holder.setTextView(R.id.tv_line_key4, "创建时间");

                holder.setTextView(R.id.tv_line_value1, bean.orderDocTypeName);

                // The amount is masked with asterisks when price display for order screens is
                // turned off.
                if(isShowGoodItemPrice) {
                    holder.setTextView(R.id.tv_line_value2, XNumberUtils.formatDoubleXX(2, bean.totalMoney));
                }else{
                    holder.setTextView(R.id.tv_line_value2, "***");
                }

                holder.setTextView(R.id.tv_line_value3, bean.createName);
                holder.setTextView(R.id.tv_line_value4, bean.orderDate);
            }

            @Override
            public void onItemClick(X1BaseViewHolder holder, View v, int position) {
                Bean_dinghuoList bean = list.get(position);
                // The detail screen receives the order id of the tapped row.
                startActivityWithAnim(DingHuoOrderDetailActivity.class, false, bean.orderId);
            }

            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View v, int position) {

            }
        });
    }

    @Override
    public String getRecyclerViewDividerColor() {
        return null;
    }

    @Override
    public int getRecyclerViewDividerHeight() {
        return 0;
    }

    private void getDingHuoType(boolean showLoad){
        // Callers pass false when a loader is already showing, as getCompanyInfo does. The
        // hideLoad calls in both callbacks close the loader either way.
        if(showLoad) {
            showLoad();
        }
        apii.getDingHuoType(activity, null, new XResponseListener2<Response_get_dinghuo_type>() {
            @Override
            public void succeed(Response_get_dinghuo_type response, Map<String, String> headers) {
                hideLoad();
                // The shared cart is cleared each time before a new order flow starts. The speed
                // flow clears it before loading the company info.
                if(!"TAG_Add_New_DingHuo_Order_Speed".equals(tag)) {
                    // Skipping the reset in the speed flow keeps the companyInfo that
                    // getCompanyInfo just stored in the cart.
                    App.dingHuoShoppingCart = null;
                }
                // With at least one order type, the user picks a type first. Otherwise the goods
                // list opens directly with the launch tag or the default tag.
                if(response.data!=null && response.data.size()>0){
                    startActivityWithAnim(DingHuoSelectGoodActivity.class, false, !TextUtils.isEmpty(tag)?"TAG_Add_New_DingHuo_Order_Type_Speed":"TAG_Add_New_DingHuo_Order_Type");
                }else {
                    startActivityWithAnim(GoodsLists_DingHuoTuiHuoActivity.class, false, !TextUtils.isEmpty(tag) ? tag : "TAG_Add_New_DingHuo_Order");
                }
            }

            @Override
            public void failed(String errorCode, String errorMsg) {
                hideLoad();
                toast(errorMsg);
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.iv_screen:
                //筛选

                Intent intent = FilterActivity_datatable.createIntent(activity,"talvonia-b2b","company_b2b_order_list", filteredList);
                // Request code 304 identifies the filter result when it returns to this activity.
                startActivityForResult(intent, 304);
                break;
            case R.id.tv_submit:
                // The speed flow loads company info into the cart before the order type check.
                if("TAG_Add_New_DingHuo_Order_Speed".equals(tag)){
                    getCompanyInfo();
                }else {
                    getDingHuoType(true);
                }
                break;
        }
    }

    private void getCompanyInfo(){
        showLoad();
        // The reset happens here rather than in getDingHuoType, which skips it for the speed tag,
        // so the callback writes companyInfo into the cart obtained after this reset.
        App.dingHuoShoppingCart = null;
        String companyId = LoginManager.getCompanyId();
        apii.dinghuoshangInfo_forGongHuoGuanLi(activity, companyId, true, new XResponseListener<Response_dinghuoshang>() {
            @Override
            public void succeed(Response_dinghuoshang response) {
                App.getDingHuoShoppingCart().companyInfo = response;
                getDingHuoType(false);
            }

            @Override
            public void failed(int errorCode, String errorMsg) {
                // A failed lookup still continues the order flow, just without company info in the
                // cart.
                getDingHuoType(false);
                toast(errorMsg);
            }
        });
    }


    @Override
    public void onDestroy() {
        // Unregisters before super.onDestroy so that broadcasts stop reaching this activity's list
        // once teardown begins.
        unregisterReceiver();
        super.onDestroy();
    }

    public BroadcastReceiver myBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            // Extras carry the order id in "0", the order status name in "1" and the pay status
            // name in "2".
            if (intent.getAction().equals(App.BroadcastReceiver_Action_Update_dinghuoOrder_list)){
                String orderId = intent.getStringExtra("0");
                String orderStatusName = intent.getStringExtra("1");
                String payStatusName = intent.getStringExtra("2");
                // With an id, only the first matching row is updated in place; an id not among the
                // loaded rows changes nothing but still triggers a redraw. Without an id, the
                // whole list reloads from page one.
                if(!TextUtils.isEmpty(orderId)) {
                    for (Bean_dinghuoList bean : list) {
                        if (bean.orderId.equals(orderId)) {
                            bean.payStatusName = payStatusName;
                            bean.ordStatusName = orderStatusName;
                            break;
                        }
                    }
                    adapter.notifyDataSetChanged();
                }else{
                    restartToGetFristPage();
                }
            }
        }
    };

    public void registerBroadcastReceiver() {
        // Listens only for the order list update action and must be paired with unregisterReceiver
        // in onDestroy.
        api.registerBroadcastReceiver(myBroadcastReceiver,
                App.BroadcastReceiver_Action_Update_dinghuoOrder_list);
    }

    public void unregisterReceiver() {
        api.unregisterReceiver(myBroadcastReceiver);
    }
}
