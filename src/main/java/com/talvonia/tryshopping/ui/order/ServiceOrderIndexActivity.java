/*
 * Shows a searchable, paged list of service items with a bottom bar summarising the shopping cart.
 * On the first page request the activity loads the cart summary in uiGWCSimpleInfo, and that
 * method's success calls update() so the item search runs next. Tapping an item either opens the
 * tag screen or adds one unit to the cart; after an add, the summary is fetched again and update()
 * reruns the list. A local broadcast receiver, registered in initializeView and unregistered in
 * onDestroy, triggers the same summary refresh. Both back paths send a cart-update broadcast
 * before finishing.
 */
package com.talvonia.tryshopping.ui.order;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.util.InputMethodUtil;
import com.talvonia.tryshopping.x_ui.base.XBasePageListActivity;
import com.talvonia.tryshopping.x_ui.shopcart.ShopCart2Activity;
import com.talvonia.tryshopping.x_ui.shopcart.Tags2Activity;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Bean_Data_gwc_simpleInfo;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Response_add_gwc;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Response_get_gwc_simpleInfo;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_DataLine_SearchGood2;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_searchGood_newApi;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Request_SearchGood2;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Response_searchGood_newApi;

import hyl.xsdk.sdk.api.android.other_api.XGlideUtils;
import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_RecyclerView_addHeaderFooter;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 服务单 首页
 */
public class ServiceOrderIndexActivity extends XBasePageListActivity {

    /**
     * Backing data shared by the adapter and the search callback; a response for page 1 replaces
     * it, a later page appends to it, and a null itemList empties it.
     */
    private List<Bean_DataLine_SearchGood2> list=new ArrayList<>();

    private View iv_search,iv_clear;
    private EditText et_search;

    /**
     * Kept trimmed by the text watcher and sent as the search word on every request; it stays null
     * until the user types.
     */
    private String keyWord;
    /**
     * Refreshed from the response headers on each successful search; while true, every row shows
     * "***" instead of its stock quantity.
     */
    private boolean isHasInvQtyKey;

    private TextView tv_moneyCount,tv_shopCount;

    @Override
    public void initializeView() {
        // Registered before any request can run so a tag broadcast is never missed; onDestroy
        // removes it.
        registerBroadcastReceiver();

        setXTitleBar_Hide();
        {
            initTopBar();
            initBottomBar();
            initNoDataView();
        }
    }

    private void initTopBar(){
        View view_topbar= api.getView(this, R.layout.c_searchbar_goodlist_ghgl);
        {
            iv_search = view_topbar.findViewById(R.id.iv_search);
            iv_search.setOnClickListener(this);
            view_topbar.findViewById(R.id.iv_back).setOnClickListener(this);
            view_topbar.findViewById(R.id.iv_scan).setVisibility(View.GONE);
            iv_clear = view_topbar.findViewById(R.id.iv_clear);
            iv_clear.setOnClickListener(this);
            et_search = view_topbar.findViewById(R.id.et_search);
            et_search.setText(keyWord);
            // Any editor action, such as the keyboard's search key, is routed through iv_search so
            // it follows the same onClick path as a tap; returning true consumes the action.
            et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {

                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    iv_search.performClick();
                    return true;
                }
            });
            et_search.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Trimming means a query of only spaces is sent as an empty word, and the
                    // clear icon is hidden in that case.
                    keyWord = s.toString().trim();
                    iv_clear.setVisibility(TextUtils.isEmpty(keyWord) ? View.GONE : View.VISIBLE);
                }
            });
        }
        layout_topbar.addView(view_topbar);
    }

    // 底部购物车
    private void initBottomBar() {
        View view_bottombar= api.getView(activity, R.layout.c_bottombar_car_goods);
        {
            tv_moneyCount = (TextView) view_bottombar.findViewById(R.id.tv_moneyCount);
            tv_shopCount = (TextView) view_bottombar.findViewById(R.id.tv_shopCount);
            TextView tv_submit = (TextView) view_bottombar.findViewById(R.id.tv_submit);
            tv_submit.setOnClickListener(this);
            // The bottom-bar layout is shared, so the submit label is set here for this screen.
            tv_submit.setText("提交确认");
            view_bottombar.findViewById(R.id.rl_toShop).setOnClickListener(this);
        }
        layout_float_bottombar.addView(view_bottombar);
    }

    private void initNoDataView(){
        View view_nodata= api.getView(activity, R.layout.c_list_no_data);
        {
            TextView tv_nodata_message = (TextView) view_nodata.findViewById(R.id.tv_nodata_message);
            tv_nodata_message.setText("没有搜索到相关内容哦~");
            view_nodata.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT));
        }
        layout_noData.addView(view_nodata);
        // The empty view starts visible and is hidden only once a search returns at least one
        // item.
        layout_noData.setVisibility(View.VISIBLE);
    }

    /**
     * Starts false and is set on the first call only, so every later page request goes straight to
     * the search.
     */
    private boolean isFirst;
    @Override
    public void updateOfPage(int pageIndex) {
        // The first call only loads the cart summary, whose update() then searches page 1 (the
        // page is counted again from 0). If the cart summary fails, update() is not called.
        if(!isFirst){
            isFirst = true;
            PageIndex = 0;
            uiGWCSimpleInfo();
            return;
        }
        Request_SearchGood2 request = new Request_SearchGood2();
        request.pageIndex = pageIndex;
        request.sword = keyWord;
        // These filters are fixed for this screen: order mode, query type "2", service projects
        // only, and cart information included.
        request.filterType = "Order";
        request.queryType = "2";

        request.isServiceProject = 1;
        request.isShopCart = "Y";

        apii.searchGood_newApi(activity, request, new XResponseListener2<Response_searchGood_newApi>() {
            @Override
            public void succeed(Response_searchGood_newApi response, Map<String, String> headerMap) {
                // Closes the loading state that uiGWCSimpleInfo opened and left open, so one
                // indicator covers both the summary request and the search.
                hideLoad();
                isHasInvQtyKey = apii.isHasKeyFromResponseHeader(headerMap, "invQty");
                Bean_searchGood_newApi data = response.data.itemList;
                if(data!=null){
                    // Paging follows the server's numbers: a response for page 1 with 10 items
                    // leaves 10 rows, and a response for page 2 with 10 more leaves 20.
                    PageIndex = data.pageIndex;
                    PageCount = data.pageCount;
                    if(PageIndex==1) list.clear();
                    if(data.content!=null) list.addAll(data.content);
                } else {
                    // A missing itemList is treated as no results, so the list is emptied and the
                    // empty view appears.
                    list.clear();
                }
                layout_noData.setVisibility(list.size() == 0 ? View.VISIBLE : View.GONE);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void failed(String errCode, String errMsg) {
                hideLoad();
                toast(errMsg);
            }
        });
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        // No ids are registered through the base class; each clickable view gets its listener in
        // initTopBar or initBottomBar and is handled in onClick.
        return new int[0];
    }

    /**
     * Holds the item most recently tapped in the list.
     */
    private Bean_DataLine_SearchGood2 currentItem_search;
    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        return new X1Adapter_RecyclerView_addHeaderFooter(list,R.layout.stock_search_result_item,new int[]{}, new X1BaseListener() {
            @Override
            public void onItemClick(X1BaseViewHolder holder, View v, int position) {
                currentItem_search = list.get(position);
                // Items with hasLabel == 1 open the tag screen with the caller name, itemId,
                // dealPrice and the item as JSON; any other value adds a quantity of 1 directly.
                if (currentItem_search.hasLabel == 1) {// 带标签
                    api.startActivitySerializable(activity, Tags2Activity.class, false,"ServiceOrderIndexActivity", currentItem_search.itemId,currentItem_search.dealPrice,XJsonUtils.obj2String(currentItem_search));
                } else {
                    addGWC_item(currentItem_search, 1);
                }
            }

            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View v, int position) {
            }

            @Override
            public void viewHolder(X1BaseViewHolder holder, int position) {
                Bean_DataLine_SearchGood2 item= list.get(position);

                XGlideUtils.loadImage(activity,item.imageUrl,holder.getImageView(R.id.iv_headImg), R.mipmap.default_square, R.mipmap.default_square);

                holder.setTextView(R.id.tv_name,item.itemName);

                if (!TextUtils.isEmpty(item.productLabelStr)) {// 产品标签
                    holder.getItemView(R.id.layout_label).setVisibility(View.VISIBLE);
                    holder.setTextView(R.id.tv_label,item.productLabelStr);
                } else {
                    holder.getItemView(R.id.layout_label).setVisibility(View.GONE);
                }

                // The header check masks stock for every row at once, not for each item.
                if (isHasInvQtyKey) {
                    holder.setTextView(R.id.tv_kucun,"***");
                } else {
                    holder.setTextView(R.id.tv_kucun,XNumberUtils.formatDoubleX(item.invQty));
                }
                holder.setTextView(R.id.tv_price,""+item.dealPrice);
                holder.setTextView(R.id.tv_guige,item.specName);
                // The " /" separator is added only when a unit exists, so an empty unit leaves the
                // field blank instead of a bare slash.
                holder.setTextView(R.id.tv_unit,(TextUtils.isEmpty(item.unit) ? "" : " /"+item.unit));

                // 0为单品，其他为拆条数量
                double newShopCartUnitQty = item.newShopCartUnitQty;
                // A zero quantity hides both the overlay and the count; any other value, for
                // example 2, shows them with the formatted number.
                if(newShopCartUnitQty==0){
                    holder.setVisibility( R.id.rl_tran, View.GONE);
                    holder.setVisibility( R.id.tv_tcount, View.GONE);
                } else {
                    holder.setVisibility( R.id.rl_tran, View.VISIBLE);
                    holder.setVisibility( R.id.tv_tcount, View.VISIBLE);
                }
                holder.setTextView(R.id.tv_tcount, XNumberUtils.formatDoubleX(newShopCartUnitQty));
            }
        });
    }

    // 加入购物车
    private void addGWC_item(Bean_DataLine_SearchGood2 item, double Quantity) {
        showLoad();
        // Sends the item's specId and itemUnit with the given quantity; the three remaining
        // arguments are passed as null.
        apii.addGWC_item(activity, item.specId, Quantity, item.itemUnit, null, null,null,new XResponseListener2<Response_add_gwc>() {
            @Override
            public void succeed(Response_add_gwc response, Map<String, String> headerMap) {
                hideLoad();
                // A successful add refreshes the cart summary, and that refresh reloads the list
                // through update().
                uiGWCSimpleInfo();
            }
            @Override
            public void failed(String errCode, String errMsg) {
                hideLoad();
                toast(errMsg);
            }
        });
    }

    // 更新底部购物车
    private void uiGWCSimpleInfo(){
        // The loading indicator opened here is closed by the search callback on success, or by
        // this method's own failure branch.
        showLoad();
        apii.get_GWC_simpleInfo(activity, new XResponseListener2<Response_get_gwc_simpleInfo>() {
            @Override
            public void succeed(Response_get_gwc_simpleInfo response, Map<String, String> headerMap) {
                Bean_Data_gwc_simpleInfo simpleInfo = response.data;
                if(simpleInfo!=null){
                    double TotalQuantity = simpleInfo.totalQuantity;
                    // Pay amount is shown with two decimal places.
                    tv_moneyCount.setText(XNumberUtils.formatDouble(2, simpleInfo.itemsAmountActuallyPaid)); //总计所需支付的金额：即所有项支付金额之和
                    // The count badge is hidden when the cart holds zero items.
                    tv_shopCount.setVisibility( TotalQuantity==0 ? View.GONE : View.VISIBLE  );
                    tv_shopCount.setText(XNumberUtils.formatDoubleX(TotalQuantity));
                }
                // Runs even when the summary data is null, so the list still loads when the cart
                // section comes back empty.
                update();
            }
            @Override
            public void failed(String errCode, String errMsg) {
                hideLoad();
                toast(errMsg);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Same broadcast as the iv_back button, so system back and the on-screen back both notify
        // listeners that the cart may have changed.
        api.sendBroadcastSerializable(App.BroadcastReceiver_Action_scanActity_updataGWC);
        finish();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {

            case R.id.iv_clear:
                // Clearing the text fires afterTextChanged, which sets keyWord to "" and hides the
                // clear icon before the first page is requested again.
                et_search.setText("");
                InputMethodUtil.showSoftInput(iv_search);
                restartToGetFristPage();
                break;

            // Any typed text is already in keyWord through the text watcher, so this only restarts
            // paging.
            case R.id.iv_search://请求前重置pageIndex
                restartToGetFristPage();
                break;

            case R.id.iv_back:
                api.sendBroadcastSerializable(App.BroadcastReceiver_Action_scanActity_updataGWC);
                finish();
                break;

            case R.id.rl_toShop:
                api.startActivitySerializable(activity, ShopCart2Activity.class,false);
                break;

            case R.id.tv_submit: // 底部购物车
                // Submit closes the screen without sending the cart-update broadcast that the back
                // paths send.
                finish();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration made in initializeView.
        unregisterReceiver();
    }

    @Override
    public String getRecyclerViewDividerColor() {
        // No divider colour, and a divider height of zero.
        return null;
    }

    @Override
    public int getRecyclerViewDividerHeight() {
        return 0;
    }

    /**注册本地广播*/
    public void registerBroadcastReceiver() {
        api.registerBroadcastReceiver(myBroadcastReceiver,App.BroadcastReceiver_Action_GoodItemTag_ServiceOrderActivity);
    }
    /**注销本地广播*/
    public void unregisterReceiver() {
        api.unregisterReceiver(myBroadcastReceiver);
    }
    /**广播监听回调函数*/
    public BroadcastReceiver myBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // An intent without an action is ignored, which avoids calling equals on null.
            if (TextUtils.isEmpty(action)) return;
            if(action.equals(App.BroadcastReceiver_Action_GoodItemTag_ServiceOrderActivity)){
                // The tag screen's broadcast refreshes the summary, which also reloads the list
                // through update().
                uiGWCSimpleInfo();
            }
        }
    };

}
