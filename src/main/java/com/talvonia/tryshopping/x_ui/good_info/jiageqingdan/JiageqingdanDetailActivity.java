/*
 * Shows one price list's header and its paged goods, and lets the user search the goods, change
 * one item's list price, and add goods to, edit or delete the list from a drop-down menu. The
 * price list passed in the intent under key "0" drives everything. Its fid is saved under
 * "SP_JiageQingdanDetailId", sent with every page request, and its fields fill a header view added
 * to the base class's adapter. updateOfPage fills the shared list field that the row adapter
 * reads, and currentItem, set by a row click, ties the change-price result in onActivityResult
 * back to that row. Broadcasts keep this screen and the price list screen in step: it listens for
 * name/state changes and reload requests, and sends fid, name and state back when leaving.
 */
package com.talvonia.tryshopping.x_ui.good_info.jiageqingdan;

import android.content.BroadcastReceiver;
import android.content.Context;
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
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.x_ui.base.XBasePageListActivity;
import com.talvonia.tryshopping.x_ui.common.ChangePriceActivity;
import com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.goodlist.GoodsLists_DingHuoTuiHuoActivity;
import com.talvonia.tryshopping.xsdkoperation.bean.good_info.jiageqingdan.Bean_DataLine_jiageqingdan;
import com.talvonia.tryshopping.xsdkoperation.bean.good_info.jiageqingdan.Bean_DataLine_jiageqingdan_item;
import com.talvonia.tryshopping.xsdkoperation.bean.good_info.jiageqingdan.Bean_addOrUpdate_jiageqingdan_item;
import com.talvonia.tryshopping.xsdkoperation.bean.good_info.jiageqingdan.Response_jiageqingdan_detial;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;
import hyl.xsdk.sdk.api.android.other_api.XGlideUtils;
import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.android.utils.XSharePreferencesUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.view.subview.XTagsTextView;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_RecyclerView_addHeaderFooter;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;
import hyl.xsdk.sdk.framework.view.support.adapter.XAdapterListener_RecyclerView_ListView;
import hyl.xsdk.sdk.framework.view.support.adapter.XAdapter_RecyclerView;
import hyl.xsdk.sdk.framework.view.support.adapter.XViewHolder_RecyclerView_ListView;
import hyl.xsdk.sdk.framework.view.support.recyclerview.XRecyclerViewHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/*********************
 * 价格清单详情
 *********************/
public class JiageqingdanDetailActivity extends XBasePageListActivity {

    /**
     * Header views filled in initTopBar; they live in the header view added to the adapter, not in
     * the activity layout.
     */
    TextView tv_orderName,tv_creater,tv_createTime,tv_qingdan_name,tv_statusName;
    TextView tv_inWhsTotal;
    EditText et_Search;
    ImageView iv_clear,iv_query;
    View layout_no_data;

    /**
     * Backing list of the goods adapter: replaced on page 0 or 1 and appended to for later pages.
     */
    List<Bean_DataLine_jiageqingdan_item> list=new ArrayList<>();
    Bean_DataLine_jiageqingdan_item currentItem;//当前点击的item
    /**
     * Price list received from the intent; its fid keys every request, and its name and state are
     * updated by broadcast and sent back on leaving.
     */
    Bean_DataLine_jiageqingdan item1;

    /**
     * Menu popup; list_pop holds its labels, and the popup's onItemClick matches these exact
     * strings, so renaming a label means changing both places.
     */
    PopupWindow topPopWindow;
    List<String> list_pop=new ArrayList<>();
    RecyclerView listview_pop;
    XRecyclerViewHelper helper;
    AlertDialog delDialog;


    @Override
    public void initializeView() {
        registerBroadcastReceiver();
        setSwipeRefreshLayoutEnable(false);

        // The caller must pass the price list under key "0"; every later step reads item1.
        item1= (Bean_DataLine_jiageqingdan) getIntent().getSerializableExtra("0");
        XSharePreferencesUtils.saveString("SP_JiageQingdanDetailId", item1.fid);

        setXTitleBar_CenterText("价格清单详情");
        setXTitleBar_RightImage(R.mipmap.tianjia);
        // Needs item1 set first, since it writes item1's fields into the header.
        initTopBar();

        // initPop must run before the notify below, because it is what assigns helper.
        initDialog();
        initPop();
        // Labels are filled after the popup exists; the notify makes the popup's adapter render
        // them.
        list_pop.clear();
        list_pop.add("添加商品");
        list_pop.add("编辑清单");
        list_pop.add("删除清单");
        helper.adapter.notifyDataSetChanged();
    }


    /**
     * On "是" the whole list is deleted via delSalePriceItem; on success a list-update broadcast
     * with no extras is sent and this screen closes, on failure the screen stays open with the
     * error toasted.
     */
    private void initDialog() {
        delDialog=api.createAlertDialog(activity, "是否确认删除清单和商品？", "是", "否", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    delDialog.dismiss();
                    showLoad();
                    apii.delSalePriceItem(activity, item1.fid, new XResponseListener2<BaseResponse_Reabam>() {
                        @Override
                        public void succeed(BaseResponse_Reabam talvonia, Map<String, String> headers) {
                            hideLoad();
                            api.sendBroadcastSerializable(api.getAppName() + api.getAppVersionCode() + App.BroadcastReceiver_Action_update_jiageqingdanList);
                            finish();
                        }

                        @Override
                        public void failed(String errorCode, String errorMsg) {
                            hideLoad();
                            toast(errorMsg);
                        }
                    });
                } else {//Cancel
                    delDialog.dismiss();
                }
            }
        });
    }


    /**
     * Builds the header holding the list's code, creator, time, name and state, the total count,
     * the search box and the no-data view, then adds it as the adapter's header.
     */
    private void initTopBar() {
        View view=api.getView(activity, R.layout.a_activity_common_detail_jiageqingdan);
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        tv_orderName= view.findViewById(R.id.tv_orderName);
        tv_creater= view.findViewById(R.id.tv_creater);
        tv_createTime= view.findViewById(R.id.tv_createTime);
        tv_qingdan_name= view.findViewById(R.id.tv_qingdan_name);
        tv_statusName= view.findViewById(R.id.tv_statusName);
        layout_no_data= view.findViewById(R.id.layout_no_data);

        tv_orderName.setText(item1.priceCode);
        tv_creater.setText(item1.creatorName);
        tv_createTime.setText(item1.createTime);
        tv_qingdan_name.setText(item1.priceName);
        // State 0 shows as 停用; any other value shows as 启用.
        tv_statusName.setText(item1.state==0?"停用":"启用");


        tv_inWhsTotal= view.findViewById(R.id.tv_inWhsTotal);


        view.findViewById(R.id.layout_filter).setOnClickListener(this);

        iv_clear= view.findViewById(R.id.iv_clear);
        iv_query= view.findViewById(R.id.iv_query);
        iv_query.setOnClickListener(this);

        iv_clear.setOnClickListener(this);

        et_Search= view.findViewById(R.id.et_Search);
        // Any editor action, such as the keyboard's search or enter key, runs the same query as
        // tapping iv_query.
        et_Search.setOnEditorActionListener((v, actionId, event) -> {
            iv_query.performClick();
            return true;
        });
        et_Search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence sequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence sequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Trimmed, so spaces-only input counts as empty and hides the clear button;
                // keyword is what updateOfPage sends as the filter.
                keyword=editable.toString().trim();
                if(TextUtils.isEmpty(keyword)){
                    iv_clear.setVisibility(View.GONE);
                }else{
                    iv_clear.setVisibility(View.VISIBLE);
                }
            }
        });
        et_Search.clearFocus();


        ((X1Adapter_RecyclerView_addHeaderFooter)adapter).addHeaderView(view);
    }

    /**
     * Null until the user types, and set back to null by iv_clear; updateOfPage passes it as is.
     */
    String keyword;
    @Override
    public void updateOfPage(int pageIndex) {
        showLoad();
        apii.jiageqingdanDetail(activity, pageIndex,item1.fid, keyword,new XResponseListener2<Response_jiageqingdan_detial>() {
            @Override
            public void succeed(Response_jiageqingdan_detial talvonia, Map<String, String> headers) {
                hideLoad();
                // Total count of goods in the list as reported by the server, not the number of
                // rows loaded so far.
                tv_inWhsTotal.setText(XNumberUtils.formatDoubleX(talvonia.TotalCount));

                PageIndex =talvonia.PageIndex;
                PageCount =talvonia.PageCount;
                if(PageIndex ==0||PageIndex ==1){
                    list.clear();
                }
                List<Bean_DataLine_jiageqingdan_item> DataLine=talvonia.DataLine;
                if(DataLine!=null){
                    list.addAll(DataLine);
                }
                if(list.size()==0){
                    layout_no_data.setVisibility(View.VISIBLE);
                }else{
                    layout_no_data.setVisibility(View.GONE);
                }
                adapter.notifyDataSetChanged();
            }
            @Override
            public void failed(String errorCode, String errorMsg) {
                hideLoad();
                toast(errorMsg);
            }
        });
    }

    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        // Only clicks on tv_change_price are routed to onItemClick, as listed in the id array.
        return new X1Adapter_RecyclerView_addHeaderFooter(
                list,
                R.layout.d_listview_order_detail_goods_item,
                new int[]{R.id.tv_change_price},
                new X1BaseListener() {
                    @Override
                    public void onItemClick(X1BaseViewHolder holder, View view, int position) {
                        // Remembered so onActivityResult knows which row gets the new price;
                        // request code 340 matches the check there.
                        currentItem=list.get(position);
                        switch (view.getId()) {
                            case R.id.tv_change_price://改价
                                // ChangePriceActivity gets the title "价格清单详情", the row's current
                                // list price and 0.0 as extras.
                                api.startActivityForResultSerializableWithAnim(activity, ChangePriceActivity.class, 340, android.R.anim.fade_in, android.R.anim.fade_out, "价格清单详情", currentItem.priceRange, 0.0);
                                break;
                        }
                    }
                    @Override
                    public void onItemLongClick(X1BaseViewHolder holder, View view, int position) {
                    }
                    @Override
                    public void viewHolder(X1BaseViewHolder holder, final int position) {
                        final Bean_DataLine_jiageqingdan_item item = list.get(position);

                        XTagsTextView orderNO = (XTagsTextView) holder.getItemView(R.id.tv_name);
                        XGlideUtils.loadImage(activity, item.headImageFull, holder.getImageView(R.id.iv_img), R.mipmap.default_square, R.mipmap.default_square);
                        // Name and barcode are joined, for example itemName "Tea" with skuBarcode
                        // "123" shows as "Tea[123]".
                        orderNO.setText(item.itemName+String.format("[%s]", item.skuBarcode));
                        holder.setTextView(R.id.tv_spec, item.specName);
                        holder.setTextView(R.id.tv_price, ""+ item.salePrice);
                        // Both extra sections are forced visible; tv_change_price shows the
                        // current list price and is also the click target for changing it.
                        holder.setVisibility(R.id.layout_moreInfo,View.VISIBLE);
                        holder.setVisibility(R.id.ll_qingdanjia,View.VISIBLE);
                        holder.setTextView(R.id.tv_change_price,""+item.priceRange);
                    }
          });
    }


    @Override
    public void onBackPressed() {
        // Sends fid, name and state so the price list screen can update this list's row; the
        // title-bar back button in onClick does the same.
        api.sendBroadcastSerializable(api.getAppName() + api.getAppVersionCode() + App.BroadcastReceiver_Action_update_jiageqingdanList, item1.fid, item1.priceName, item1.state);
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.x_titlebar_left_iv://回退
                api.sendBroadcastSerializable(api.getAppName() + api.getAppVersionCode() + App.BroadcastReceiver_Action_update_jiageqingdanList, item1.fid, item1.priceName, item1.state);
                finish();
                break;
            case R.id.x_titlebar_right_iv://菜单
                // The menu drops down anchored below the right title-bar icon.
                topPopWindow.showAsDropDown(v);
                break;
            case R.id.iv_clear:
                // keyword ends as null, so the next query or reload sends no filter; clearing
                // alone does not reload the list.
                et_Search.setText("");
                keyword=null;
                break;
            case R.id.iv_query:
                api.hideSoftInput(activity, v);
                // Restarting from the first page makes updateOfPage replace the list instead of
                // appending to it.
                restartToGetFristPage();
                break;
        }
    }


    /**
     * Builds the menu popup with a transparent background and a width of
     * App.menu_pop_listview_width converted from dp.
     */
    private void initPop() {
        View view0=api.getView(activity, R.layout.pop_menu_listview);
        RecyclerView view = (RecyclerView) view0.findViewById(R.id.listView_menu_pop);
        listview_pop = view;
        topPopWindow = api.createPopupWindow(view0, api.dp2px(App.menu_pop_listview_width), //宽度
                ViewGroup.LayoutParams.WRAP_CONTENT, //高度
                new ColorDrawable(Color.parseColor("#00000000")), //背景颜色
                false,
                true);

        XRecyclerViewHelper helper1=new XRecyclerViewHelper(activity, view, new XAdapter_RecyclerView(list_pop, R.layout.d_listview_orderdetail_menu_pop, null, new XAdapterListener_RecyclerView_ListView() {
            @Override
            public void onItemClick(XViewHolder_RecyclerView_ListView holder, View view, final int position) {
                String itemName=list_pop.get(position);
                // The popup is dismissed before any action; "添加商品" opens the goods picker with its
                // tag, "编辑清单" opens the edit screen with item1, and "删除清单" shows the confirm
                // dialog.
                topPopWindow.dismiss();
                if(itemName.equals("添加商品")){
                    api.startActivitySerializable(activity, GoodsLists_DingHuoTuiHuoActivity.class, false, "TAG_Detail_Order_JiageQingdan");
                }else if(itemName.equals("编辑清单")){
                    startActivityWithAnim(AddOrEditJiageqingdanActivity.class,false, item1);
                }else if(itemName.equals("删除清单")){
                    delDialog.show();
                }
            }
            @Override
            public void viewHolder(XViewHolder_RecyclerView_ListView holder, final int position) {
                holder.setTextView(R.id.tv_name, list_pop.get(position));
                // The separator line is hidden only on the last entry.
                if (position == list_pop.size() - 1) {
                    holder.getItemView(R.id.iv_line).setVisibility(View.GONE);
                } else {
                    holder.getItemView(R.id.iv_line).setVisibility(View.VISIBLE);
                }
            }
        }));
        // Kept in a field so initializeView can refresh the popup after filling list_pop.
        helper=helper1;
        helper1.setLinearToRecyclerView(RecyclerView.VERTICAL, 0, null);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            if (requestCode == 340) {//价格清单详情改价
                final double price = data.getDoubleExtra("0",0);

                // Local list that shadows the field; it carries the one changed item and leaves
                // the adapter's list untouched.
                List<Bean_addOrUpdate_jiageqingdan_item> list=new ArrayList<>();
                Bean_addOrUpdate_jiageqingdan_item item=new Bean_addOrUpdate_jiageqingdan_item();
                item.itemId=currentItem.itemId;
                item.specId=currentItem.specId;
                item.listPrice=price;
                list.add(item);

                showLoad();
                // Sends the item's itemId, specId and new listPrice for this price list's fid.
                apii.addOrUpdateSalePriceItem(activity, item1.fid, list, new XResponseListener2<BaseResponse_Reabam>() {
                    @Override
                    public void succeed(BaseResponse_Reabam talvonia, Map<String, String> headers) {
                        hideLoad();
                        // On success only the clicked row's priceRange is updated locally, so the
                        // row shows the new price without reloading the page.
                        currentItem.priceRange=price;
                        adapter.notifyDataSetChanged();
                        api.hideSoftKeyboard(activity);
                    }
                    @Override
                    public void failed(String errorCode, String errorMsg) {
                        hideLoad();
                        toast(errorMsg);
                    }
                });
            }
        }
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        // No extra ids for the base class's click wiring; listeners are set directly in
        // initTopBar.
        return new int[0];
    }

    @Override
    public String getRecyclerViewDividerColor() {
        return null;
    }

    @Override
    public int getRecyclerViewDividerHeight() {
        return 0;
    }

    @Override
    public void onDestroy() {
        // The receiver registered in initializeView is removed here before the base class tears
        // down.
        unregisterReceiver();
        super.onDestroy();
    }

    /**
     * Listens for two actions, each prefixed with the app name and version code in the same way as
     * the actions this screen sends.
     */
    public void registerBroadcastReceiver() {
        api.registerBroadcastReceiver(
                myBroadcastReceiver,
                api.getAppName() + api.getAppVersionCode() + App.BroadcastReceiver_Action_update_jiageqingdanDetail,
                api.getAppName() + api.getAppVersionCode() + App.BroadcastReceiver_Action_update_jiageqingdanDetail_1
        );
    }

    public void unregisterReceiver() {
        api.unregisterReceiver(myBroadcastReceiver);
    }

    public BroadcastReceiver myBroadcastReceiver=new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action=intent.getAction();
            // Name arrives under "0" and state under "1" (default 0); the header is updated in
            // place without reloading the goods.
            if(action.equals(api.getAppName() + api.getAppVersionCode() + App.BroadcastReceiver_Action_update_jiageqingdanDetail)){//修改价格清单
                item1.priceName=intent.getStringExtra("0");
                item1.state=intent.getIntExtra("1", 0);
                tv_qingdan_name.setText(item1.priceName);
                tv_statusName.setText(item1.state==0?"停用":"启用");
            }else if(action.equals(api.getAppName() + api.getAppVersionCode() + App.BroadcastReceiver_Action_update_jiageqingdanDetail_1)){
                // The second action reloads the goods from the first page, replacing the current
                // rows.
                restartToGetFristPage();
            }
        }
    };

}
