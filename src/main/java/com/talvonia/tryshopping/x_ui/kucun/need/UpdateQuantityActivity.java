/*
 * Shows the lines of one need order as a paged, searchable list in which each line's quantity and
 * unit can be changed, then submits the changes. initializeView reads the order id and builds the
 * search bar, the unit popup and the submit bar. updateOfPage loads 20 lines per page and seeds
 * each line's userSelect fields from its stored quantity, unit and rate. Lines for which
 * apii.isPici or apii.isWeiyima holds are edited in a separate screen, whose result
 * onActivityResult writes into currentItem, the line last tapped. doSubmit turns every loaded line
 * with a positive quantity into a change record, sends them with doNeedChangeOrder, then
 * broadcasts an update and closes.
 */
package com.talvonia.tryshopping.x_ui.kucun.need;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.x_ui.base.XBasePageListActivity;
import com.talvonia.tryshopping.x_ui.common.AddUniqueCodeActivity;
import com.talvonia.tryshopping.x_ui.lingshou.pici.ItemEditPiciActivity;
import com.talvonia.tryshopping.xsdkoperation.bean.order.Bean_Items_detail_uniqueCode;
import com.talvonia.tryshopping.xsdkoperation.bean.pici.BeanPdaPici;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_DataLine_SearchGood2;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_UnitList_searchGood;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.need.Bean_need_change_order_info;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.need.Response_needDetail;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;
import hyl.xsdk.sdk.api.android.other_api.XGlideUtils;
import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.view.subview.XFixHeightListView;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_ListView;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_RecyclerView_addHeaderFooter;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 类 描 述：修改数量
 */
public class UpdateQuantityActivity extends XBasePageListActivity {

    /**
     * Popup listing the units of currentItem; it is built once in initUnitPop, which must run
     * before any row tap can show it.
     */
    PopupWindow popUnit;
    /**
     * Adapter over listUnit; it is refreshed each time the unit label of a row is tapped.
     */
    X1Adapter_ListView adapterUnit;

    /**
     * Passed to isPici and isWeiyima and to both edit screens; every line uses the same value.
     */
    private String tag = "TAG_Add_New_Need";

    /**
     * Rows backing the recycler adapter; the list is cleared only when page 1 arrives, and later
     * pages are appended.
     */
    private List<Bean_DataLine_SearchGood2> list = new ArrayList<>();

    /**
     * id is the order id sent with both the page fetch and the submit; keyword is the search
     * filter, and null is used when a refresh drops the filter.
     */
    private String id, keyword;
    private ImageView iv_clear;
    private EditText et_Search;

    @Override
    public void initializeView() {
        setXTitleBar_CenterText("确认修改");
        setXTitleBar_HideBottomLine();
        srfl.setBackgroundColor(getResources().getColor(R.color.background));
        // Pull-to-refresh sets keyword to null, so page 1 reloads without the search filter.
        srfl.setOnRefreshListener(() -> {
            keyword =  null;
            restartToGetFristPage();
        });

        // The order id comes from the "0" extra of the starting intent.
        id = getIntent().getStringExtra("0");
        // Must run before rows can be tapped, because onItemClick uses popUnit and adapterUnit.
        initUnitPop();
        initTopBar();
        initBottomBar();
    }

    private void initTopBar() {
        View view = api.getView(activity, R.layout.c_topbar_search_screen);
        view.findViewById(R.id.iv_screen).setVisibility(View.GONE);
        iv_clear = (ImageView) view.findViewById(R.id.iv_clear);
        iv_clear.setOnClickListener(this);

        et_Search = (EditText) view.findViewById(R.id.et_Search);
        et_Search.setHint("请输入条形码/商品名称");
        // The keyboard action hides the keyboard and reloads from page 1 with the keyword kept
        // current by the watcher below; returning true consumes the action.
        et_Search.setOnEditorActionListener((v, actionId, event) -> {
            api.hideSoftKeyboard(activity);
            restartToGetFristPage();
            return true;
        });
        et_Search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimming turns whitespace-only input into an empty keyword, which also hides the
                // clear button.
                keyword = s.toString().trim();
                iv_clear.setVisibility(TextUtils.isEmpty(keyword) ? View.GONE : View.VISIBLE);
            }
        });
        layout_topbar.addView(view);
    }
    private void initBottomBar() {
        View view = api.getView(activity, R.layout.common_bottombar);
        view.findViewById(R.id.tv_submit).setOnClickListener(this);
        layout_bottombar.addView(view);
    }

    @Override
    public void updateOfPage(int PageIndex2) {

        // Asks for page PageIndex2 with a page size of 20, filtered by the current keyword.
        apii.needDetail(
                activity,
                PageIndex2, 20, id, keyword,
                new XResponseListener<Response_needDetail>() {
                    @Override
                    public void succeed(Response_needDetail rb) {
                        setSwipeRefreshLayoutIsRefreshing(false);
                        // The paging state comes from the response, so the base class pages by
                        // what the server reports.
                        PageIndex = rb.PageIndex;
                        PageCount = rb.PageCount;
                        // A first-page response replaces the rows and any other page appends to
                        // them; after a refresh, 40 loaded rows are dropped and at most 20 new
                        // ones take their place.
                        if(PageIndex==1){
                            list.clear();
                        }

                        List<Bean_DataLine_SearchGood2> itemList = rb.itemList;
                        if(itemList!=null){
                            for(Bean_DataLine_SearchGood2 bean : itemList){
                                // Each fetched line starts with its selection equal to its stored
                                // values, so an untouched line submits its original quantity and
                                // unit as the change.
                                bean.userSelectQuantity = bean.itemQuantity;
                                bean.userSelectUnitName = bean.itemUnit;
                                bean.userSelectUnitRate = bean.unitRate;
                                list.add(bean);
                            }
                        }
                        // Notified even when itemList is null, so a cleared first page still
                        // redraws.
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void failed(int state, String errorMsg) {
                        setSwipeRefreshLayoutIsRefreshing(false);
                        toast(errorMsg);
                    }
                });
    }

    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        // Taps on the quantity field and the unit label reach onItemClick, and edits of the
        // quantity field reach onEditTextAfterTextChanged.
        X1Adapter_RecyclerView_addHeaderFooter adapter = new X1Adapter_RecyclerView_addHeaderFooter(list, R.layout.d_item_update_quantity,
                new int[]{R.id.et_quantity, R.id.tv_userUnit},
                null,
                new int[]{R.id.et_quantity},
                new X1BaseListener() {

                    // Computed once per adapter and reused for every row's padding.
                    int dp10 = api.dp2px(10);

                    @Override
                    public void viewHolder(X1BaseViewHolder holder, int position) {
                        View itemLayout = holder.getItemView(R.id.item_layout);
                        // Only the first row gets top padding; every row has 10dp at the bottom,
                        // so gaps between rows are not doubled.
                        itemLayout.setPadding(dp10, (position==0 ? dp10 : 0), dp10, dp10);

                        Bean_DataLine_SearchGood2 item = list.get(position);

                        XGlideUtils.loadImage(activity,
                                item.imageUrlFull, holder.getImageView(R.id.iv_img),
                                R.mipmap.default_square, R.mipmap.default_square);
                        holder.setTextView(R.id.tv_itemName, item.itemName);
                        holder.setTextView(R.id.tv_skuBarcode, String.format("[%s]", item.skuBarcode));
                        holder.setVisibility(R.id.tv_specName, TextUtils.isEmpty(item.specName) ? View.GONE : View.VISIBLE);
                        holder.setTextView(R.id.tv_specName, item.specName);
                        holder.setTextView(R.id.tv_price, "￥" + XNumberUtils.formatDoubleX(item.salePrice));
                        holder.setTextView(R.id.tv_number, XNumberUtils.formatDoubleX(item.itemQuantity) + (TextUtils.isEmpty(item.itemUnit) ? "" : item.itemUnit));
                        // The total is the selected quantity times the selected unit's rate, shown
                        // in the base unit; 3 of a unit with rate 12 shows 36.
                        holder.setTextView(R.id.tv_total, XNumberUtils.formatDoubleX(item.userSelectQuantity * item.userSelectUnitRate) + (TextUtils.isEmpty(item.unit) ? "" : item.unit));

                        holder.setTextView(R.id.et_quantity, XNumberUtils.formatDoubleX(item.userSelectQuantity));
                        holder.setTextView(R.id.tv_itemUnit, item.itemUnit);
                        holder.setTextView(R.id.tv_userUnit, item.userSelectUnitName);

                        // The unit picker label shows only when the line has more than one unit;
                        // otherwise the fixed itemUnit text shows.
                        if(item.unitList!=null && item.unitList.size()>1){
                            holder.setVisibility(R.id.tv_userUnit, View.VISIBLE);
                            holder.setVisibility(R.id.tv_itemUnit, View.GONE);
                        }else{
                            holder.setVisibility(R.id.tv_userUnit, View.GONE);
                            holder.setVisibility(R.id.tv_itemUnit, View.VISIBLE);
                        }

                        // Lines for which isPici or isWeiyima holds cannot be typed into; a tap on
                        // the field opens the matching edit screen instead.
                        holder.getEditText(R.id.et_quantity).setFocusable(
                                !(apii.isPici(tag, item) || apii.isWeiyima(tag, item))
                        );
                    }

                    @Override
                    public void onItemClick(X1BaseViewHolder holder, View view, int position) {
                        // Remembered so the unit popup and onActivityResult know which line to
                        // update.
                        currentItem = list.get(position);
                        switch (view.getId()) {
                            case R.id.et_quantity:
                                if(apii.isPici(tag, currentItem)){
                                    // Request code 822 sends the line as JSON, with the tag and
                                    // order id; onActivityResult sums the returned batch
                                    // quantities.
                                    api.startActivityForResultSerializable(activity, ItemEditPiciActivity.class,
                                            822, tag,
                                            null, null, XJsonUtils.obj2String(currentItem), id);
                                }else if(apii.isWeiyima(tag, currentItem)){
                                    // The unit is reset to the base unit at rate 1, because the
                                    // number of codes becomes the quantity; 5 codes mean 5 base
                                    // units.
                                    currentItem.userSelectUnitName = currentItem.unit;
                                    currentItem.userSelectUnitRate = 1;
                                    startActivityForResult(AddUniqueCodeActivity.createIntent(activity, tag, currentItem), 565);
                                }
                                break;
                            case R.id.tv_userUnit:
                                // Refilled from the tapped line on every tap, so the popup lists
                                // only that line's units, and none when unitList is null.
                                listUnit.clear();
                                if(currentItem.unitList!=null)
                                    listUnit.addAll(currentItem.unitList);
                                adapterUnit.notifyDataSetChanged();

                                popUnit.showAsDropDown(view);
                                break;
                        }
                    }

                    @Override
                    public void onItemLongClick(X1BaseViewHolder holder, View view, int position) {

                    }

                    @Override
                    public void onEditTextAfterTextChanged(X1BaseViewHolder holder, EditText editText, int position, String value) {
                        Bean_DataLine_SearchGood2 item = list.get(position);
                        // Only this row's total label is redrawn, not the whole adapter, while the
                        // typed value is stored as the line's quantity.
                        item.userSelectQuantity = XNumberUtils.string2Double(value);
                        holder.setTextView(R.id.tv_total, XNumberUtils.formatDoubleX(item.userSelectQuantity * item.userSelectUnitRate) + (TextUtils.isEmpty(item.unit) ? "" : item.unit));
                    }

                });
        return adapter;
    }

    /**
     * Units of currentItem shown in the popup; the list is shared with adapterUnit and replaced on
     * each tap.
     */
    List<Bean_UnitList_searchGood> listUnit = new ArrayList<>();
    private void initUnitPop(){
        XFixHeightListView listView = new XFixHeightListView(activity);
        listView.setDividerHeight(0);
        listView.setBackgroundResource(R.drawable.bg_ccc_stroke_2);

        // Choosing a unit changes only the name and rate on currentItem and keeps its quantity, so
        // the total rescales; quantity 2 with rate 6 shows 12.
        adapterUnit = new X1Adapter_ListView(R.layout.d_listview_item_pop_unit_22,listUnit, null, new X1BaseListener() {
            @Override
            public void onItemClick(X1BaseViewHolder holder, View view, int position) {
                Bean_UnitList_searchGood item = listUnit.get(position);
                currentItem.userSelectUnitName = item.unitName;
                currentItem.userSelectUnitRate = item.unitRate;

                // A full refresh redraws the tapped row's unit label and total.
                adapter.notifyDataSetChanged();
                popUnit.dismiss();
            }

            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View view, int position) {

            }

            @Override
            public void viewHolder(X1BaseViewHolder holder, int position) {
                Bean_UnitList_searchGood item = listUnit.get(position);
                holder.setTextView(R.id.tv_name, item.unitName);
            }
        });
        listView.setAdapter(adapterUnit);

        // The popup is 80dp wide and as tall as its list, with a transparent background.
        popUnit = api.createPopupWindow(listView, api.dp2px(80), ViewGroup.LayoutParams.WRAP_CONTENT,
                new ColorDrawable(Color.parseColor("#00000000")),
                true, true);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.iv_clear:
                // Clearing the text fires the watcher, which empties keyword and hides the button
                // before page 1 reloads.
                et_Search.setText("");
                restartToGetFristPage();
                break;
            case R.id.tv_submit:
                doSubmit();
                break;
        }
    }

    // 确认修改
    private void doSubmit() {
        api.hideSoftKeyboard(activity);
        api.createAlertDialog(activity,
                "是否确认修改商品数量？",
                "确认", "取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        switch (which) {
                            // -1 is the value of DialogInterface.BUTTON_POSITIVE, the confirm
                            // button; the cancel button only dismisses the dialog.
                            case -1:
                                // Built from the rows loaded so far, one record per row.
                                List<Bean_need_change_order_info> ChangeOrderInfo = new ArrayList<>();
                                Bean_need_change_order_info temp1;
                                for(Bean_DataLine_SearchGood2 item : list){
                                    temp1 = new Bean_need_change_order_info();
                                    temp1.niId = item.niId;
                                    temp1.itemId = item.itemId;
                                    // The need fields keep the line's original quantity and unit,
                                    // while the change fields carry the user's choice.
                                    temp1.needUnit = item.itemUnit;
                                    temp1.needQuantity = item.itemQuantity;
                                    // Falls back to the base unit when no unit name is selected.
                                    temp1.changeUnit = TextUtils.isEmpty(item.userSelectUnitName) ? item.unit : item.userSelectUnitName;
                                    if(apii.isWeiyima(tag, item)){
                                        // For these lines the change quantity is the number of
                                        // codes collected, as set from the code screen's result.
                                        temp1.barcodes = item.uiqCodeList;
                                        temp1.changeQuantity = item.uiqCodeList.size();
                                    }else if(apii.isPici(tag, item)){
                                        temp1.batchList = item.batchList;
                                        // Each batch's selected quantity is copied into its
                                        // quantity field before sending.
                                        for(BeanPdaPici bean : temp1.batchList){
                                            bean.quantity = bean.userSelectQuantity;
                                        }
                                        temp1.changeQuantity = item.userSelectQuantity;
                                    }else{
                                        temp1.changeQuantity = item.userSelectQuantity;
                                    }
                                    // Lines with a zero or negative quantity are left out; if none
                                    // remain, a toast asks for quantities and nothing is sent.
                                    if(temp1.changeQuantity>0)
                                        ChangeOrderInfo.add(temp1);
                                }
                                if(ChangeOrderInfo.size()<=0){
                                    toast("请填写商品数量.");
                                    return;
                                }

                                showLoad();
                                apii.doNeedChangeOrder(activity,
                                        id, ChangeOrderInfo,
                                        new XResponseListener2<BaseResponse_Reabam>() {
                                            @Override
                                            public void succeed(BaseResponse_Reabam rb, Map<String, String> headers) {
                                                hideLoad();
                                                // The action is the app name plus version code plus
                                                // the constant, so receivers registered for it can
                                                // reload the order detail before this screen closes.
                                                api.sendBroadcastSerializable(api.getAppName()+api.getAppVersionCode()+App.BroadcastReceiver_Action_Update_NeedOrder_Detail);
                                                finish();
                                            }

                                            @Override
                                            public void failed(String state, String errorMsg) {
                                                hideLoad();
                                                toast(errorMsg);
                                            }
                                        });
                                break;

                        }
                    }
                }).show();

    }

    /**
     * The line last tapped in the list; the unit popup and onActivityResult write into it, and
     * onItemClick sets it before either can run.
     */
    private Bean_DataLine_SearchGood2 currentItem;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or empty results leave the line unchanged.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }

        if (requestCode == 565) {
            // Request 565 returns a JSON list of code beans; their barcode strings go into
            // uiqCodeList, which submit sends and counts.
            List<Bean_Items_detail_uniqueCode> barcodeList = XJsonUtils.jsonToListX(data.getStringExtra("0"), Bean_Items_detail_uniqueCode.class);
            List<String> barcodeList2 = new ArrayList<>();
            for(Bean_Items_detail_uniqueCode bean : barcodeList){
                barcodeList2.add(bean.barcode);
            }
            currentItem.uiqCodeList = barcodeList2;
            currentItem.barcodeList = barcodeList;
            // The quantity equals the number of codes returned.
            currentItem.userSelectQuantity = currentItem.uiqCodeList.size();
            adapter.notifyDataSetChanged();
        }else if(requestCode == 822){
            String beanString = data.getStringExtra("0");
            // The batch list is replaced, and the quantity becomes the sum of each batch's
            // userSelectQuantity; batches of 1.5 and 2 give 3.5.
            currentItem.batchList = XJsonUtils.jsonToListX(beanString, BeanPdaPici.class);
            double total = 0;
            for(BeanPdaPici pici : currentItem.batchList){
                total = XNumberUtils.add(total ,pici.userSelectQuantity);
            }
            currentItem.userSelectQuantity = total;
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public String getRecyclerViewDividerColor() {
        // Returns null, together with a divider height of 0.
        return null;
    }

    @Override
    public int getRecyclerViewDividerHeight() {
        return 0;
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        // Returns no ids; the clear and submit views get this activity as their listener directly
        // in initTopBar and initBottomBar.
        return new int[0];
    }
}
