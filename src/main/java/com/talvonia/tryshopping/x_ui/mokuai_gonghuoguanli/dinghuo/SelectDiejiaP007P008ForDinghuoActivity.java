/*
 * Lists the stacked-promotion plans that can add gifts either to one order cart line or to the
 * whole order, with the mode chosen by intent extra "0". initializeView parses the cart JSON from
 * extra "1" and keeps its gift list. updateOfPage then calls the matching P007 or P008 request and
 * refills list_show, which the recycler adapter draws with nested coupon and product lists.
 * Tapping a plan's gift entry opens SelectShopCartGiftOrHGListForDinghuoActivity with that plan.
 * Receiving the update broadcast reloads the list from the first page, and leaving by back, submit
 * or title bar sends a cart update broadcast matching the mode and finishes.
 */
package com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.dinghuo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.x_ui.base.XBasePageListActivity;
import com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.shoppingcart_dinghuo.Bean_Data_p007;
import com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.shoppingcart_dinghuo.Response_listShoppingcartGiftForDinghuo_p007;
import com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.shoppingcart_dinghuo.shoppingcart.Bean_CartItems_dinghuo;
import com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.shoppingcart_dinghuo.shoppingcart.Bean_Data_shoppingcartDetail;
import com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.shoppingcart_dinghuo.shoppingcart.Bean_GiveCoupons_dinghuo;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_DataLine_SearchGood2;

import hyl.xsdk.sdk.api.android.other_api.XGlideUtils;
import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.android.utils.XSharePreferencesUtils;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.view.subview.XFixHeightListView;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_ListView;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_RecyclerView_addHeaderFooter;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SelectDiejiaP007P008ForDinghuoActivity extends XBasePageListActivity {
    /**
     * Every branch switches on tag: "赠品" works on one cart line (cartItem, P007 request), "整单赠品"
     * on the whole order (currentGWC, P008 request); any other value matches neither branch, so
     * those methods do nothing.
     */
    String tag; //"赠品" 或者 "整单赠品"

    Bean_CartItems_dinghuo cartItem; //赠品p007
    Bean_Data_shoppingcartDetail currentGWC; //整单赠品p008

    String planType;
    /**
     * Assigned straight from the parsed bean's giftProductSet, so it is the same list object and
     * element edits change that bean; it becomes a new empty list when the bean has none.
     */
    List<Bean_DataLine_SearchGood2> selectItems;
    int selectItems_old_size;
    /**
     * Set from the headers of each successful response; when true, product rows show "***" instead
     * of the stock number.
     */
    boolean isHasInvQtyKey;
    boolean isEachLevelGift;
    boolean haveGiftPoolsProduct;
    boolean isShowGoodItemPrice;//是否显示商品零售价
    int calculatorWay;
    double priceAmount;

    @Override
    public void initializeView() {
        // Registered before the first load so an update broadcast is never missed while this
        // screen is open; onDestroy removes it.
        registerBroadcastReceiver();
        tag = getIntent().getStringExtra("0");
        isShowGoodItemPrice = XSharePreferencesUtils.getBoolean("SP_isShowGoodItemPriceForDingHuo");
        setSwipeRefreshLayoutEnable(false);

        // Extra "1" holds the JSON of either the cart line or the whole cart, depending on tag;
        // extras "2" and "3" default to false when absent.
        String value = getIntent().getStringExtra("1");
        if ("赠品".equalsIgnoreCase(tag)) {
            // planType is read below through itemPromotion with no null check, so the JSON must
            // carry an itemPromotion.
            cartItem = XJsonUtils.json2Obj(value, Bean_CartItems_dinghuo.class);
            isEachLevelGift = getIntent().getBooleanExtra("2", false);
            haveGiftPoolsProduct = getIntent().getBooleanExtra("3", false);
            selectItems = cartItem.giftProductSet;
            planType = cartItem.itemPromotion.planType;
        } else if ("整单赠品".equalsIgnoreCase(tag)) {
            // Same as the line branch, except planType comes from cartPromotion of the whole-cart
            // bean.
            currentGWC = XJsonUtils.json2Obj(value, Bean_Data_shoppingcartDetail.class);
            isEachLevelGift = getIntent().getBooleanExtra("2", false);
            haveGiftPoolsProduct = getIntent().getBooleanExtra("3", false);
            selectItems = currentGWC.giftProductSet;
            planType = currentGWC.cartPromotion.planType;
        }
        // An unknown tag or a bean without giftProductSet leaves selectItems null, so an empty
        // list is used to let the loop and size below run.
        if (selectItems == null) {
            selectItems = new ArrayList<>();
        }
        // Copies each gift's current quantity into userNoteSelectedQuanity, so a gift with
        // quantity 2 still records 2 there after its quantity field is changed.
        for (Bean_DataLine_SearchGood2 bean_dataLine_searchGood2 : selectItems) {
            bean_dataLine_searchGood2.userNoteSelectedQuanity =//记录原始数量
                    bean_dataLine_searchGood2.quantity;
        }
        selectItems_old_size = selectItems.size();
        setXTitleBar_CenterText("叠加促销");
        // Only tv_submit in the inflated bottom bar gets this activity as its click listener; the
        // click is handled in onClick.
        View bottombar = api.getView(activity, R.layout.common_bottombar);
        bottombar.findViewById(R.id.tv_submit).setOnClickListener(this);
        layout_bottombar.addView(bottombar);
    }

    /**
     * Sends the same broadcast as the submit button so the opening screen refreshes; with a tag
     * that matches neither branch, nothing is sent and the activity stays open.
     */
    @Override
    public void onBackPressed() {
        if ("赠品".equalsIgnoreCase(tag)) {
            api.sendBroadcastSerializable(App.BroadcastReceiver_Action_Update_DingHuo_Shoppingcart);
            finish();
        } else if ("整单赠品".equalsIgnoreCase(tag)) {
            api.sendBroadcastSerializable(App.BroadcastReceiver_Action_update_dinghuo_submit_2);
            finish();
        }
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        // No views are registered by id through this hook; the submit button's listener is set by
        // hand in initializeView.
        return new int[]{};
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
    public void onClick(View v) {
        // The back icon, the submit button and the title bar's left icon share one branch, which
        // broadcasts according to tag and finishes.
        switch (v.getId()) {
            case R.id.iv_back:
            case R.id.tv_submit:
            case R.id.x_titlebar_left_iv:
                if ("赠品".equalsIgnoreCase(tag)) {
                    api.sendBroadcastSerializable(App.BroadcastReceiver_Action_Update_DingHuo_Shoppingcart);
                    finish();
                } else if ("整单赠品".equalsIgnoreCase(tag)) {
                    api.sendBroadcastSerializable(App.BroadcastReceiver_Action_update_dinghuo_submit_2);
                    finish();
                }
                break;
        }
    }

    /**
     * Backing list of the recycler adapter; it is cleared and refilled in place, so the adapter
     * keeps the same reference across loads.
     */
    List<Bean_Data_p007> list_show = new ArrayList<>();

    @Override
    public void updateOfPage(int page) {
        showLoad();
        if ("赠品".equalsIgnoreCase(tag)) {
            // Line mode asks for the plans of one cart line, identified by its itemKey.
            apii.listShoppingcartGiftForDinghuo_P007(activity, cartItem.itemKey,
                    new XResponseListener2<Response_listShoppingcartGiftForDinghuo_p007>() {
                        @Override
                        public void succeed(Response_listShoppingcartGiftForDinghuo_p007 o, Map<String, String> respnseHeadMap) {
                            hideLoad();
                            isHasInvQtyKey = apii.isHasKeyFromResponseHeader(respnseHeadMap, "invQty");
                            // Clearing first means a reload replaces the rows instead of
                            // appending; a null data field leaves the list empty.
                            list_show.clear();
                            if (o.data != null) {
                                list_show.addAll(o.data);
                            }
                            adapter.notifyDataSetChanged();
                        }

                        @Override
                        public void failed(String errorCode, String errorMsg) {
                            // On failure the loading view is hidden and the message toasted, while
                            // list_show keeps its previous rows.
                            hideLoad();
                            toast(errorMsg);
                        }
                    });
        } else if ("整单赠品".equalsIgnoreCase(tag)) {
            // Whole-order mode sends no key, and the reply uses the same response type as P007, so
            // both branches fill list_show the same way.
            apii.listOrderGiftForDinghuo_P008(activity,
                    new XResponseListener2<Response_listShoppingcartGiftForDinghuo_p007>() {
                        @Override
                        public void succeed(Response_listShoppingcartGiftForDinghuo_p007 o, Map<String, String> respnseHeadMap) {
                            hideLoad();
                            isHasInvQtyKey = apii.isHasKeyFromResponseHeader(respnseHeadMap, "invQty");
                            list_show.clear();
                            if (o.data != null) {
                                list_show.addAll(o.data);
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
    }

    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        // The id array includes layout_qingdan_goPromotion, the one child view id that onItemClick
        // acts on.
        X1Adapter_RecyclerView_addHeaderFooter adapter = new X1Adapter_RecyclerView_addHeaderFooter(
                list_show,
                R.layout.d_listview_item_shopcart_select_gift_or_hg,
                new int[]{R.id.ll_bmItems_show, R.id.layout_qingdan_goPromotion},
                null,
                new X1BaseListener() {
                    @Override
                    public void viewHolder(X1BaseViewHolder holder, int position) {
                        final Bean_Data_p007 item = list_show.get(position);
                        // Every row uses the qingdan part of the shared layout: the other part and
                        // the second title are hidden, and the type label is always "促销".
                        holder.setVisibility(R.id.layout_not_qingdan, View.GONE);
                        holder.setVisibility(R.id.layout_qingdan, View.VISIBLE);
                        holder.setVisibility(R.id.tv_qingdan_title2, View.GONE);
                        holder.setVisibility(R.id.tv_item_promotion_type, View.VISIBLE);
                        holder.setTextView(R.id.tv_item_promotion_type, "促销");
                        holder.setTextView(R.id.tv_qingdan_title, item.planName);
                        holder.setTextView(R.id.tv_qingdan_ycount, XNumberUtils.formatDoubleX(item.selTotalQuantity));
                        // Any non-zero displayGiftButton shows the gift entry; 0 hides it, so its
                        // click branch below cannot be tapped for that plan.
                        if (item.displayGiftButton != 0) {
                            holder.setVisibility(R.id.layout_qingdan_goPromotion, View.VISIBLE);
                        } else {
                            holder.setVisibility(R.id.layout_qingdan_goPromotion, View.GONE);
                        }

                        // Both nested lists get a new adapter on every bind, so a recycled row
                        // never keeps the coupons or products of the plan it showed before.
                        showCartItemYouhuiquan(item, holder);
                        showItemQingdanListview(item, holder);

                    }

                    @Override
                    public void onItemClick(X1BaseViewHolder holder, View v, int position) {
                        final Bean_Data_p007 item = list_show.get(position);
                        switch (v.getId()) {
                            case R.id.layout_qingdan_goPromotion:
                                if ("赠品".equalsIgnoreCase(tag)) {
                                    // Extras in order: the mode string with a p007 suffix, the
                                    // cart line JSON, isGiftEachLevel as a boolean (0 gives false,
                                    // any other value true), levelIds as JSON, and the plan
                                    // itself.
                                    startActivityWithAnim(SelectShopCartGiftOrHGListForDinghuoActivity.class, false,
                                            "赠品p007", XJsonUtils.obj2String(cartItem),
                                            item.isGiftEachLevel == 0 ? false : true,
                                            XJsonUtils.obj2String(item.levelIds), item);
                                } else if ("整单赠品".equalsIgnoreCase(tag)) {
                                    // Same call as the line branch, but with the whole-cart JSON
                                    // and the mode string "整单赠品p008".
                                    startActivityWithAnim(SelectShopCartGiftOrHGListForDinghuoActivity.class, false,
                                            "整单赠品p008", XJsonUtils.obj2String(currentGWC),
                                            item.isGiftEachLevel == 0 ? false : true,
                                            XJsonUtils.obj2String(item.levelIds), item);
                                }
                                break;
                        }
                    }

                    @Override
                    public void onItemLongClick(X1BaseViewHolder holder, View v, int position) {

                    }
                }

        );
        return adapter;
    }

    /**
     * Fills the plan's product list inside the row; a null or empty shopCartItemProducts hides the
     * list and builds no adapter.
     */
    private void showItemQingdanListview(Bean_Data_p007 item, X1BaseViewHolder holder) {
        final List<Bean_DataLine_SearchGood2> shopCartItemProducts = item.shopCartItemProducts;
        if (shopCartItemProducts == null || shopCartItemProducts.size() == 0) {
            holder.setVisibility(R.id.list_qingdanItems, View.GONE);
            return;
        }
        holder.setVisibility(R.id.list_qingdanItems, View.VISIBLE);
        // The cast relies on list_qingdanItems in the row layout being an XFixHeightListView; a
        // zero divider height leaves the separating to iv_bottom_line.
        XFixHeightListView listView = (XFixHeightListView) holder.getItemView(R.id.list_qingdanItems);
        listView.setDividerHeight(0);
        listView.setAdapter(new X1Adapter_ListView(
                R.layout.d_listview_item_shopcartlist2_bomitem2,
                shopCartItemProducts,
                null,
                new X1BaseListener() {
                    @Override
                    public void viewHolder(X1BaseViewHolder holder, int position) {
                        Bean_DataLine_SearchGood2 item = shopCartItemProducts.get(position);
                        holder.setTextView(R.id.tv_name, item.itemName);
                        holder.setTextView(R.id.tv_specName, item.specName);
                        // With the preference on, the price reads as the formatted listUnitPrice,
                        // a slash and unit; with it off, the price is masked as "***".
                        if (isShowGoodItemPrice) {
                            holder.setTextView(R.id.tv_price, XNumberUtils.formatDoubleX(item.listUnitPrice) + "/"
                                    + item.unit
                            );
                        } else {
                            holder.setTextView(R.id.tv_price, "***");
                        }
                        // The count is "×" plus the formatted quantity plus itemUnit, so a
                        // quantity of 3 with itemUnit "box" shows "×3box" when formatDoubleX drops
                        // the decimals.
                        holder.setTextView(R.id.tv_selectCount, "×" + XNumberUtils.formatDoubleX(item.quantity) + item.itemUnit);
                        XGlideUtils.loadImage(activity, item.headImage, holder.getImageView(R.id.iv_itemPhoto), R.mipmap.default_square, R.mipmap.default_square);
                        // The last row hides its bottom line so the list ends without a trailing
                        // separator.
                        if (position == shopCartItemProducts.size() - 1) {
                            holder.setVisibility(R.id.iv_bottom_line, View.GONE);
                        } else {
                            holder.setVisibility(R.id.iv_bottom_line, View.VISIBLE);
                        }
                        // Only isControlBuy equal to 1 shows the stock block; any other value
                        // hides it.
                        if (item.isControlBuy == 1) {
                            holder.setVisibility(R.id.ll_inq, View.VISIBLE);
                        } else {
                            holder.setVisibility(R.id.ll_inq, View.GONE);
                        }
                        // The stock text is still set when the block is hidden; a present invQty
                        // header key masks it as "***".
                        if (isHasInvQtyKey) {
                            holder.setTextView(R.id.tv_inq, "***");
                        } else {
                            holder.setTextView(R.id.tv_inq, XNumberUtils.formatDoubleX(item.invQty));
                        }
                    }

                    @Override
                    public void onItemClick(X1BaseViewHolder holder, View v, int position) {
                        // The tapped product is looked up but no action follows.
                        Bean_DataLine_SearchGood2 item = shopCartItemProducts.get(position);
                    }

                    @Override
                    public void onItemLongClick(X1BaseViewHolder holder, View v, int position) {

                    }
                }
        ));
    }

    /**
     * Shows the coupons the plan gives as name and "×" count rows; a null or empty coupon list
     * hides the whole coupon section.
     */
    private void showCartItemYouhuiquan(Bean_Data_p007 item, X1BaseViewHolder holder) {
        final List<Bean_GiveCoupons_dinghuo> coupons = item.coupons;
        if (coupons == null || coupons.size() == 0) {
            holder.setVisibility(R.id.layout_youhuiquan, View.GONE);
            return;
        }
        holder.setVisibility(R.id.layout_youhuiquan, View.VISIBLE);
        XFixHeightListView listView = (XFixHeightListView) holder.getItemView(R.id.listview_youhuiquan);
        listView.setDividerHeight(0);
        listView.setAdapter(new X1Adapter_ListView(
                R.layout.d_listview_item_chongzhi_youhuiquan,
                coupons,
                null,
                new X1BaseListener() {
                    @Override
                    public void viewHolder(X1BaseViewHolder holder, int position) {
                        Bean_GiveCoupons_dinghuo coupons1 = coupons.get(position);
                        holder.setTextView(R.id.tv_name, coupons1.couponName);
                        holder.setTextView(R.id.tv_count, "×" + XNumberUtils.formatDoubleX(coupons1.giveCount));
                    }

                    @Override
                    public void onItemClick(X1BaseViewHolder holder, View v, int position) {
                    }

                    @Override
                    public void onItemLongClick(X1BaseViewHolder holder, View v, int position) {

                    }
                }
        ));
    }

    //bmItems
    private void showItemBomListview(Bean_DataLine_SearchGood2 item, X1BaseViewHolder holder) {
        // Only bomType 2 with a non-empty bomProductSet shows the BOM block; anything else hides
        // it and returns.
        final int bomType = item.bomType;
        final List<Bean_DataLine_SearchGood2> bomProductSet = item.bomProductSet;
        if (bomType != 2 || bomProductSet == null || bomProductSet.size() == 0) {
            holder.setVisibility(R.id.ll_bmItems, View.GONE);
            return;
        }
        holder.setVisibility(R.id.ll_bmItems, View.VISIBLE);
        // userIsShowBom decides expanded or collapsed; the collapsed state returns before any
        // adapter is built, so child rows exist only while expanded.
        if (item.userIsShowBom) {
            holder.setVisibility(R.id.list_bmItems, View.VISIBLE);
            holder.setTextView(R.id.tv_bmItems_show, "收起");
            holder.setImageView(R.id.iv_bmItems_show, R.mipmap.shouqi);
        } else {
            holder.setVisibility(R.id.list_bmItems, View.GONE);
            holder.setTextView(R.id.tv_bmItems_show, "展开");
            holder.setImageView(R.id.iv_bmItems_show, R.mipmap.gengduo);
            return;
        }
        XFixHeightListView listView = (XFixHeightListView) holder.getItemView(R.id.list_bmItems);
        listView.setDividerHeight(0);
        listView.setAdapter(new X1Adapter_ListView(
                R.layout.d_listview_item_shopcartlist2_bomitem,
                bomProductSet,
                null,
                new X1BaseListener() {
                    @Override
                    public void viewHolder(X1BaseViewHolder holder, int position) {
                        Bean_DataLine_SearchGood2 item = bomProductSet.get(position);
                        holder.setTextView(R.id.tv_name, item.itemName);
                        holder.setTextView(R.id.tv_specName, item.specName);
                        // Unlike the gift rows, this price is always shown in full, whatever
                        // isShowGoodItemPrice holds.
                        holder.setTextView(R.id.tv_price, XNumberUtils.formatDoubleX(item.listUnitPrice) + "/" + item.unit);
                        holder.setTextView(R.id.tv_selectCount, XNumberUtils.formatDoubleX(item.quantity) + item.itemUnit);
                        XGlideUtils.loadImage(activity, item.headImage, holder.getImageView(R.id.iv_itemPhoto), R.mipmap.default_square, R.mipmap.default_square);
                    }

                    @Override
                    public void onItemClick(X1BaseViewHolder holder, View v, int position) {
                        Bean_DataLine_SearchGood2 item = bomProductSet.get(position);
                        // Tapping a BOM child only writes a log line.
                        L.sdk("-------EditItemAttrActivity");
                    }

                    @Override
                    public void onItemLongClick(X1BaseViewHolder holder, View v, int position) {

                    }
                }
        ));
    }

    /*
 更新列表  广播
  */
    public BroadcastReceiver myBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Registered for this single action, and when it arrives the list is reloaded from the
            // first page.
            if (intent.getAction().equals(App.BroadcastReceiver_Action_update_select_P007P008_dinghuo)) {
                restartToGetFristPage();
            }
        }
    };

    @Override
    public void onDestroy() {
        // The receiver is removed before super.onDestroy, so no broadcast reaches the activity
        // while it is being torn down.
        unregisterReceiver();
        super.onDestroy();
    }

    public void registerBroadcastReceiver() {
        // Pairs with unregisterReceiver in onDestroy; the same myBroadcastReceiver instance must
        // be used for both calls.
        api.registerBroadcastReceiver(myBroadcastReceiver, App.BroadcastReceiver_Action_update_select_P007P008_dinghuo);
    }

    public void unregisterReceiver() {
        api.unregisterReceiver(myBroadcastReceiver);
    }
}
