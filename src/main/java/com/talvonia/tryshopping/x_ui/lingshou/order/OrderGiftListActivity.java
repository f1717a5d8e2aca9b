/*
 * Lets the user pick gifts for one order gift plan from a paged, searchable list in which each row
 * can be stepped up or down. updateOfPage fetches a page for the plan id and the current search
 * word, refreshes the plan header and appends the rows. A tap on a row either updates the quantity
 * directly through changeCount or, for items with isUniqueCode equal to 1, opens a code picker
 * with request 301, and onActivityResult then sends the returned codes. Both update paths copy the
 * server's selQty and quantity into the shared plan, which limits further additions, and both rely
 * on currentSelectItem having been set by the tap that started them.
 */
package com.talvonia.tryshopping.x_ui.lingshou.order;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.x_ui.base.XBasePageListActivity;
import com.talvonia.tryshopping.x_ui.common.AddUniqueCodeForShopCart_noCheckWithResult_Activity;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.order.Bean_DataLine_orderGiftList;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.order.Bean_Plan_orderGiftList;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.order.Response_addOrderGiftItem;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.order.Response_orderGiftList;

import hyl.xsdk.sdk.api.android.other_api.XGlideUtils;
import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_RecyclerView_addHeaderFooter;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单：查询订单赠品列表
 */
public class OrderGiftListActivity extends XBasePageListActivity {

    /**
     * Views, request parameters and list state are shared between the search box, the paging
     * callback, the row handlers and the activity result handler.
     */
    EditText et_Search;
    TextView tv_sptypeName,tv_planTitle;
    String planId;
    /**
     * Backing list for the adapter. It is cleared only when page 1 arrives, so later pages are
     * appended to it.
     */
    List<Bean_DataLine_orderGiftList> list=new ArrayList<>();
    String sword;
    Bean_Plan_orderGiftList plan;
    /**
     * Row whose add or remove tap started the current update. changeCount and onActivityResult
     * both read it later, inside their callbacks.
     */
    Bean_DataLine_orderGiftList currentSelectItem;

    @Override
    public void initializeView() {
        // The plan id comes from intent extra "0" and is sent with every list and update request.
        planId=getIntent().getStringExtra("0");
        setXTitleBar_Hide();
        View top_bar=api.getView(activity,R.layout.c_order_gift_list_topbar);
        top_bar.findViewById(R.id.iv_back).setOnClickListener(this);
        top_bar.findViewById(R.id.iv_query).setOnClickListener(this);
        et_Search= (EditText) top_bar.findViewById(R.id.et_Search);
        // Only records the keyword as the user types. The list is re-fetched only when the editor
        // action fires, not on each keystroke.
        et_Search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                String name=s.toString().trim();
                // Blank or whitespace-only input is stored as null, so an empty box sends no
                // keyword instead of an empty one.
                if(!TextUtils.isEmpty(name)){
                    sword=name;
                }else {
                    sword=null;
                }
            }
        });
        et_Search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Re-fetches from the first page with whatever keyword afterTextChanged last
                // stored. Returning true marks the editor action as handled.
                restartToGetFristPage();
                return true;
            }
        });

        tv_sptypeName=(TextView) top_bar.findViewById(R.id.tv_sptypeName);
        tv_planTitle=(TextView) top_bar.findViewById(R.id.tv_planTitle);

        // The custom top bar replaces the hidden standard title bar, and its back, query and
        // submit clicks are wired here by hand, because getOnClickListenerViewIds returns no ids.
        layout_topbar.addView(top_bar);

        View bottom_bar = api.getView(activity,R.layout.layout_sub_btn);
        bottom_bar.findViewById(R.id.tv_submit).setOnClickListener(this);
        layout_bottombar.addView(bottom_bar);
    }

    @Override
    public void updateOfPage(int page) {
        apii.orderGiftList(activity, page, planId,sword,
                new XResponseListener<Response_orderGiftList>() {
            @Override
            public void succeed(Response_orderGiftList r) {
                setSwipeRefreshLayoutIsRefreshing(false);
                // The paging position is taken from the response, not from the requested page.
                PageIndex=r.PageIndex;
                PageCount=r.PageCount;

                // Page 1 means a fresh search or refresh, so old rows are dropped. Without this
                // step, pull-to-refresh would duplicate the list.
                if(PageIndex==1){
                    list.clear();
                }
                // The plan object is replaced on every page, so the header and the selection limit
                // always follow the latest response.
                plan=r.plan;
                if(plan!=null){
                    tv_sptypeName.setText(plan.sptypeName);
                    tv_planTitle.setText(plan.planTitle);
                }
                List<Bean_DataLine_orderGiftList> dataLines=r.DataLine;
                if(dataLines!=null){
                    list.addAll(dataLines);
                }
                adapter.notifyDataSetChanged();
            }
            @Override
            public void failed(int resultCode, String result) {
                setSwipeRefreshLayoutIsRefreshing(false);
                toast(result);
            }
        });
    }

    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        // The two ids given here are the row controls that onItemClick tells apart by
        // view.getId().
        return new X1Adapter_RecyclerView_addHeaderFooter(list,R.layout.d_listview_item_order_gift_select,  new int[]{R.id.iv_del, R.id.iv_add}, new X1BaseListener() {
            @Override
            public void viewHolder(X1BaseViewHolder holder, int position) {
                Bean_DataLine_orderGiftList data=list.get(position);
                holder.setTextView(R.id.tv_name, data.itemName);
                holder.setTextView(R.id.tv_spec, data.specName);
                // Stock and selected quantity go through formatDoubleX2, while the price goes
                // through formatDouble with 2 as its first argument.
                holder.setTextView(R.id.tv_inq, XNumberUtils.formatDoubleX2(data.invQty));
                holder.setTextView(R.id.tv_price, XNumberUtils.formatDouble(2,data.dealPrice));
                holder.setTextView(R.id.tv_count, XNumberUtils.formatDoubleX2(data.quantity));
                XGlideUtils.loadImage(activity, data.imageUrl, holder.getImageView(R.id.iv_headImg),R.mipmap.default_square,R.mipmap.default_square);
            }
            @Override
            public void onItemClick(X1BaseViewHolder holder, View view, int position) {
                currentSelectItem=list.get(position);
                double quantity=currentSelectItem.quantity;
                int isUniqueCode=currentSelectItem.isUniqueCode;

                double max=0;
                if(plan!=null){
                    // Remaining allowance for the whole plan, not for this row. For example,
                    // plan.quantity 5 with selQty 3 gives max 2, so adding is allowed. With selQty
                    // 5 max is 0 and the toast is shown. When no plan has loaded, max stays 0, so
                    // every add is refused.
                    max=plan.quantity-plan.selQty;//剩余可选数量，上限
                }

                switch (view.getId()){
                    case R.id.iv_add://选
                        if(max>0){
                            if(isUniqueCode==1){
                                //加串码
                                if(quantity >0){
                                    // Code items that already have a quantity open the picker with
                                    // their current barcodes as JSON, so the user edits the
                                    // existing selection. Request code 301 sends the result to
                                    // onActivityResult.
                                    api.startActivityForResultSerializable(activity,
                                            AddUniqueCodeForShopCart_noCheckWithResult_Activity.class,
                                            301,currentSelectItem.itemName,currentSelectItem.specName
                                            ,-1.0
                                            ,XJsonUtils.obj2String(currentSelectItem.barcodes)
                                    );
                                }else {
                                    // Items with nothing selected yet open the picker with an
                                    // empty JSON list.
                                    api.startActivityForResultSerializable(activity,
                                            AddUniqueCodeForShopCart_noCheckWithResult_Activity.class,
                                            301,currentSelectItem.itemName,currentSelectItem.specName
                                            ,-1.0
                                            ,XJsonUtils.obj2String(new ArrayList<>())
                                    );
                                }
                            }else {
                                //普通赠品
                                changeCount((int) (quantity +1));
                            }
                        }else {
                            toast("已达最大选择数量.");
                        }
                        break;
                    case R.id.iv_del://反选
                        // Removing a code item also goes through the picker, where codes are
                        // deselected. A code item with quantity 0 or less ignores the tap.
                        if(isUniqueCode==1){
                            //加串码
                            if(quantity >0){
                                api.startActivityForResultSerializable(activity,
                                        AddUniqueCodeForShopCart_noCheckWithResult_Activity.class,
                                        301,currentSelectItem.itemName,currentSelectItem.specName
                                        ,-1.0
                                        ,XJsonUtils.obj2String(currentSelectItem.barcodes));
                            }
                        }else {
                            //普通赠品
                            if(quantity >1){
                                // For example, 3 becomes 2.
                                quantity --;
                            }else if(quantity>0){
                                // A fractional amount above 0 but not above 1, such as 0.5, drops
                                // straight to 0.
                                quantity=0;
                            }else {
                                // Nothing is selected, so no request is sent.
                                return;
                            }
                            // The cast to int truncates, so 2.5 decremented to 1.5 is sent as 1.
                            changeCount((int) quantity);
                        }
                        break;
                }
            }
            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View view, int position) {
            }
        });
    }

    /**
     * Sends the row's new absolute quantity, not a change amount, with no code list. The local row
     * and plan are updated only after the server accepts, so a failure leaves the display
     * unchanged.
     */
    private void changeCount(int quantity){
        showLoad();
        apii.addOrderGiftItem(activity, planId,currentSelectItem.specId,quantity,null,
                new XResponseListener<Response_addOrderGiftItem>() {
            @Override
            public void succeed(Response_addOrderGiftItem resp) {
                hideLoad();
                // The row shows the quantity that was requested. The plan totals come from the
                // server response, so the next max check in onItemClick uses the server's counts.
                currentSelectItem.quantity=quantity;//已选数量
                if(plan!=null){
                    plan.selQty=resp.selQty;
                    plan.quantity=resp.quantity;
                }
                adapter.notifyDataSetChanged();
            }
            @Override
            public void failed(int resultCode, String result) {
                hideLoad();
                toast(result);
            }
        });
    }

    @Override
    public int getRecyclerViewDividerHeight() {
        return 1;
    }

    @Override
    public String getRecyclerViewDividerColor() {
        return null;
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[0];
    }

    /**
     * The system back key returns control to the caller the same way as the back icon and the
     * submit button.
     */
    @Override
    public void onBackPressed() {
        api.startActivityWithResultSerializable(activity);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Back and submit share one action, so leaving by either one behaves the same.
            case R.id.iv_back:
            case R.id.tv_submit:
                api.startActivityWithResultSerializable(activity);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode,resultCode,data);
        switch (requestCode){
            case 301:
                if (resultCode == Activity.RESULT_OK) {
                    // The picker returns its chosen codes as a JSON list in extra "0". When no
                    // string comes back, nothing is sent.
                    String uuidCodesStr = data.getStringExtra("0");
                    if (!TextUtils.isEmpty(uuidCodesStr)) {
                        final List<String> uuidCodes = XJsonUtils.jsonToList(uuidCodesStr);
                        showLoad();
                        // The number of codes becomes the quantity. For example, three codes send
                        // quantity 3 together with the three codes.
                        apii.addOrderGiftItem(activity, planId, currentSelectItem.specId, uuidCodes.size(), uuidCodes,
                                new XResponseListener<Response_addOrderGiftItem>() {
                                    @Override
                                    public void succeed(Response_addOrderGiftItem resp) {
                                        hideLoad();
                                        plan.selQty=resp.selQty;
                                        plan.quantity=resp.quantity;
                                        currentSelectItem.quantity = uuidCodes.size();
                                        // barcodes may arrive as null from the list response, so a
                                        // list is created before the server-accepted codes replace
                                        // its contents.
                                        if (currentSelectItem.barcodes == null){
                                            currentSelectItem.barcodes = new ArrayList<>();
                                        }
                                        currentSelectItem.barcodes.clear();
                                        currentSelectItem.barcodes.addAll(uuidCodes);
                                        adapter.notifyDataSetChanged();
                                    }
                                    @Override
                                    public void failed(int resultCode, String result) {
                                        hideLoad();
                                        toast(result);
                                    }
                                });
                    }
                }
                break;
        }
    }






}
