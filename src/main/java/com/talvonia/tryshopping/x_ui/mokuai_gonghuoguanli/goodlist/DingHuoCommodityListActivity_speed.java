/*
 * Shows the items already chosen for an order and lets the user change a line's total price.
 * getLocalGoodData reads the local records stored under the tag from the intent. It flattens
 * single-spec items and the specs of multi-spec items into one list, keeping only entries whose
 * quantity is above zero, and writes their summed weight and volume into the bottom bar. Tapping a
 * line total opens ChangePriceActivity when the permission flag allows it; onActivityResult turns
 * the returned total back into a unit price, saves it under the same tag and reloads. The clicked
 * entry and position are kept in fields between the click and the result. Decoration settings can
 * hide the bottom bar, the line total and the quantity.
 */
package com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.goodlist;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.util.ProductDecorationUtils;
import com.talvonia.tryshopping.util.Utils;
import com.talvonia.tryshopping.x_ui.base.XBaseRecyclerViewActivity;
import com.talvonia.tryshopping.x_ui.common.ChangePriceActivity;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_DataLine_SearchGood2;

import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_RecyclerView_addHeaderFooter;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 极速版的类
 */
public class DingHuoCommodityListActivity_speed extends XBaseRecyclerViewActivity {
    /**
     * Request code that ties the price-change launch in onItemClick to its handling in
     * onActivityResult.
     */
    private static final int CODE_UPDATE_ITEM_PRICE = 10010;
    /**
     * The same list instance is handed to the adapter, so getLocalGoodData clears and refills it
     * in place rather than replacing it.
     */
    private List<Bean_DataLine_SearchGood2> list = new ArrayList<>();
    /**
     * Chooses which permission key is checked, is the key used to read and save the selection
     * records, and is passed on to ChangePriceActivity.
     */
    private String tag;
    private TextView tv_totalWeight;
    private TextView tv_totalVolume;
    private boolean canChangeItemRealPrice;
    /**
     * Set on each row click and read in onActivityResult; it is not saved with the instance state,
     * so it is null after the activity is recreated.
     */
    private Bean_DataLine_SearchGood2 currentItem;
    /**
     * Position of the last clicked row, -1 when none; it is saved and restored so a price result
     * can still find its entry after recreation.
     */
    private int currentPosition = -1;
    private boolean enableItemLeadTimeSet;
    private String companyId;


    @Override
    public void setView() {
        decorationTag = "TAG_DingHuo_Commodity_List";
        setXTitleBar_CenterText("商品清单");
        setSwipeRefreshLayoutEnable(false);
        this.srfl.setBackgroundColor(getResources().getColor(R.color.background));
        tag = getIntent().getStringExtra("0");
        companyId = getIntent().getStringExtra("1");

        if ("TAG_Add_New_DingHuo_Order_Type_Speed_mgr".equals(tag)) {//管理端极速订货
            // Only the manager speed-order tag uses this permission key; every other tag uses the
            // order-guide key below.
            canChangeItemRealPrice = Utils.funs("supply:b2b:mgr:changeRealPrrice");
        } else {
            canChangeItemRealPrice = Utils.funs("order:guide::changeRealPrrice");
        }

        // False unless companyInfo, its enableItemLeadTimeSet object and that object's flag are
        // all present and true; it controls the expected-date row on every item.
        enableItemLeadTimeSet = App.getDingHuoShoppingCart().companyInfo != null && App.getDingHuoShoppingCart().companyInfo.enableItemLeadTimeSet != null && App.getDingHuoShoppingCart().companyInfo.enableItemLeadTimeSet.enableItemLeadTimeSet;
        // Built here so tv_totalWeight and tv_totalVolume exist before update calls
        // getLocalGoodData.
        initBottomBar();
    }

    private void initBottomBar() {
        View v = api.getView(activity, R.layout.c_bottombar_dinghuo_commodity);
        tv_totalWeight = (TextView) v.findViewById(R.id.tv_totalWeight);
        tv_totalVolume = (TextView) v.findViewById(R.id.tv_totalVolume);
        layout_bottombar.addView(v);
    }

    @Override
    public void update() {
        // Loads the list only when checkProductDecoration returns true.
        if (checkProductDecoration()) {
            getLocalGoodData();
        }
    }

    @Override
    public void onDecorationCallBack(List list) {
        // With no decoration settings the bottom bar stays as it is.
        if (decorationMap.size() == 0) {
            return;
        }
        // 装修配置不显示总重量时隐藏底部栏
        if (Objects.equals(decorationMap.get("totalWeight"), 0)) {
            layout_bottombar.setVisibility(View.GONE);
        }
    }

    /**
     * 从本地获取已选择的商品清单数据
     */
    private void getLocalGoodData() {
        List<Bean_DataLine_SearchGood2> itemList = apii.getUserSelectRecordList_GHGL2(tag);
        // Cleared first so a reload after a price change does not duplicate entries.
        list.clear();
        double totalWeight = 0;
        double totalVolume = 0;
        for (Bean_DataLine_SearchGood2 item : itemList) {
            // A multi-spec parent is never added itself; only its specs in xGGiList with a
            // quantity above zero are listed and counted.
            if (item.specType == 0) {//一个商品一个规格
                if (item.userSelectQuantity > 0) {//订货数量>0才给用户看
                    totalWeight = totalWeight + item.getTotalWeight();
                    totalVolume = totalVolume + item.getTotalVolume();
                    list.add(item);
                }
            } else {//一个商品多个规格
                for (Bean_DataLine_SearchGood2 item2 : item.xGGiList) {
                    if (item2.userSelectQuantity > 0) {//订货数量>0才给用户看
                        totalWeight = totalWeight + item2.getTotalWeight();
                        totalVolume = totalVolume + item2.getTotalVolume();
                        list.add(item2);
                    }
                }
            }
        }
        tv_totalWeight.setText(String.format("%s公斤", XNumberUtils.formatDoubleXX(totalWeight)));
        // The summed volume is divided by 1,000,000 before formatting, so a total of 2,500,000 is
        // formatted as 2.5.
        tv_totalVolume.setText(String.format("%sm³", XNumberUtils.formatDouble(3, totalVolume / 1000000)));

        adapter.notifyDataSetChanged();
    }

    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        // The id array names tv_totalPrice, the child view that onItemClick tests for.
        return new X1Adapter_RecyclerView_addHeaderFooter(list, R.layout.d_listview_dinghuo_commodity_speed, new int[]{R.id.tv_totalPrice}, new X1BaseListener() {
            private int dp10 = api.dp2px(10);

            @Override
            public void viewHolder(X1BaseViewHolder viewHolder, int position) {
                View layout = viewHolder.getItemView(R.id.item_layout);
                // Only the first row gets top padding, so rows are spaced by their bottom padding
                // alone.
                layout.setPadding(dp10, position == 0 ? dp10 : 0, dp10, dp10);

                Bean_DataLine_SearchGood2 item = list.get(position);
                // The spec name is appended after a space only when it is not empty.
                viewHolder.setTextView(R.id.tv_name, item.itemName + (TextUtils.isEmpty(item.specName) ? "" : " " + item.specName));
                viewHolder.setTextView(R.id.tv_price, Html.fromHtml(String.format("<font color=\"#333333\">￥%s</font>/%s", XNumberUtils.formatDoubleX(item.getUnitPrice()), item.userSelectUnitName)));
                viewHolder.setTextView(R.id.tv_quantity, XNumberUtils.formatDoubleX(item.userSelectQuantity) + item.userSelectUnitName);

                viewHolder.getItemView(R.id.layout_materialMsg).setVisibility(!TextUtils.isEmpty(item.materialMsg) ? View.VISIBLE : View.GONE);
                viewHolder.setTextView(R.id.tv_materialMsg, item.materialMsg);

                viewHolder.getItemView(R.id.layout_expectedDate).setVisibility(enableItemLeadTimeSet ? View.VISIBLE : View.GONE);
                // Longer values are cut to their first 10 characters; for example, a 19-character
                // value keeps characters 0 to 9. Empty or short values are shown unchanged.
                viewHolder.setTextView(R.id.tv_expectedDate, (!TextUtils.isEmpty(item.expectedDate) && item.expectedDate.length() > 10) ? item.expectedDate.substring(0, 10) : item.expectedDate);

                // Testing currentLogistics for null here keeps the else branch from reading
                // logisticsProviderName on a missing object.
                if (item.enableItemLogisticsSet == 0 || item.currentLogistics == null) {//不启用物流
                    viewHolder.getItemView(R.id.layout_logistics).setVisibility(View.GONE);
                } else {
                    viewHolder.getItemView(R.id.layout_logistics).setVisibility(View.VISIBLE);
                    viewHolder.setTextView(R.id.tv_logistics, item.currentLogistics.logisticsProviderName);
                }

                TextView tv_totalPrice = viewHolder.getTextView(R.id.tv_totalPrice);
                tv_totalPrice.setText(XNumberUtils.formatDoubleX(item.getUnitTotalPrice()));
                // Padding and background are set in both branches because recycled rows may carry
                // the other state.
                if (canChangeItemRealPrice) {
                    tv_totalPrice.setPadding(api.dp2px(5), 0, api.dp2px(5), 0);
                    tv_totalPrice.setBackgroundResource(R.drawable.bg_ccc_stroke_2);
                } else {
                    tv_totalPrice.setPadding(0, 0, 0, 0);
                    tv_totalPrice.setBackgroundResource(0);
                }

                // Called last so decoration settings can hide views whose visibility was set
                // above.
                handleDecoration(viewHolder);
            }

            @Override
            public void onItemClick(X1BaseViewHolder viewHolder, View view, int position) {
                // Recorded before the permission check, so these fields change even when the tap
                // does nothing.
                currentItem = list.get(position);
                currentPosition = position;

                if (view.getId() == R.id.tv_totalPrice) {//修改总价
                    if (!canChangeItemRealPrice) {//没权限修改
                        return;
                    }
                    // Passes the tag, the current line total and 0d as extras; the edited total
                    // comes back as double extra "0".
                    api.startActivityForResultSerializableWithAnim(activity, ChangePriceActivity.class, CODE_UPDATE_ITEM_PRICE, android.R.anim.fade_in, android.R.anim.fade_out,
                            tag, currentItem.getUnitTotalPrice(), 0d);
                }
            }

            @Override
            public void onItemLongClick(X1BaseViewHolder viewHolder, View view, int position) {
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

    /***处理decoration***/
    @Override
    public void handleDecoration(X1BaseViewHolder viewHolder) {
        // The base handling runs first, and then this screen's own fields are hidden.
        super.handleDecoration(viewHolder);

        // 隐藏总金额
        if (Objects.equals(decorationMap.get("realPriceLineTotal"), 0)) {
            setViewVisibility(viewHolder, R.id.layout_totalPrice);
        }

        // 隐藏总数量
        if (Objects.equals(decorationMap.get("totalCount"), 0)) {
            viewHolder.setVisibility(R.id.layout_quantity, View.GONE);
        }
    }

    // 设置控件显示或隐藏
    private void setViewVisibility(X1BaseViewHolder holder, int id) {
        ProductDecorationUtils.setViewVisibility(holder, id);
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        // No extra click targets are registered.
        return new int[0];
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.x_titlebar_left_iv) {
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Sent after the back navigation so the order screen reloads the edited selection.
        api.sendBroadcastSerializable(App.BroadcastReceiver_Action_update_dinghuo_submit_2); // 通知刷新页面
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the position is saved, because currentItem is an object reference.
        outState.putInt("currentPosition", currentPosition);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Defaults to -1, which onActivityResult treats as out of range and skips.
        currentPosition = savedInstanceState.getInt("currentPosition", -1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled result or one without data changes nothing.
        if (resultCode == Activity.RESULT_OK && data != null) {
            switch (requestCode) {
                case CODE_UPDATE_ITEM_PRICE:
                    double realPriceLineTotal = data.getDoubleExtra("0", 0);//修改后的总价
                    // After recreation the entry is found again by reloading the list and indexing
                    // it with the restored position. If that position is out of range, nothing is
                    // saved.
                    if (currentItem == null) {
                        getLocalGoodData();
                        if (currentPosition < 0 || currentPosition >= list.size()) {
                            break;
                        }
                        currentItem = list.get(currentPosition);
                    }
                    currentItem.userSelectPriceHasChange = true;
                    // Unit price is the new total divided by the quantity, passed through
                    // doubleByBigDecimal with 4; for example, a total of 100 over a quantity of 4
                    // gives 25.
                    currentItem.userSelectPrice = XNumberUtils.doubleByBigDecimal(4, realPriceLineTotal / currentItem.userSelectQuantity);//算出原始单价并保存
                    //把修改后的总价保存进去
                    apii.saveUserSelectItemGHGL_notScanActivityAdd(tag, false, false, currentItem, 0);
                    // Reloads so the row and the weight and volume totals reflect the saved price.
                    getLocalGoodData();
                    break;
            }
        }
    }
}
