/*
 * Shows the products of one fixed set package from the ordering cart, lets the user keep or drop
 * the package, change how many packages are ordered and scan unique codes for code-managed
 * products, then saves the choice. setView builds a top bar, a count footer and a submit bar
 * around the list, and update loads the package contents for cartItem.itemKey, merging in
 * quantities and codes the cart already holds. Taps on the count or on a row open other screens
 * whose results come back through onActivityResult and change cartItem and list in place. Submit
 * either sends the package with its count or resets it, then broadcasts the cart-update action and
 * finishes. Each change to totalQuantity recomputes userRequireQtyInSuit for code-managed rows.
 */
package com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.dinghuo;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.x_ui.base.XBaseRecyclerViewActivity;
import com.talvonia.tryshopping.x_ui.common.AddUniqueCodeActivity;
import com.talvonia.tryshopping.x_ui.common.ChangeCountActivity;
import com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.shoppingcart_dinghuo.shoppingcart.Bean_CartItems_dinghuo;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Bean_Data_gudingTaocanList;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Bean_ProductList_bomItem;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Response_get_gwc_bomItemList;
import com.talvonia.tryshopping.xsdkoperation.bean.order.Bean_Items_detail_uniqueCode;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_DataLine_SearchGood2;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;
import hyl.xsdk.sdk.api.android.other_api.XGlideUtils;
import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.view.subview.XTagsTextView;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_RecyclerView_addHeaderFooter;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 订货购物车 固定套装 选择
 */

public class SelectShopCartGuDingTaocanListForDinghuoActivity extends XBaseRecyclerViewActivity {

    /**
     * Cart line passed in as the serializable extra "0"; its totalQuantity and packageUnitPrice
     * are changed in place here, and totalQuantity is the package count sent on submit.
     */
    Bean_CartItems_dinghuo cartItem;

    TextView tv_sptypeName;

    //topbar
    TextView tv_planTitle;
    TextView tv_TaoZhuangPrice, tv_lisheng;
    ImageView iv_choose;

    /**
     * Same list instance the adapter is built on, so it is cleared and refilled in place rather
     * than replaced; reassigning it would leave the adapter showing the old rows.
     */
    List<Bean_DataLine_SearchGood2> list = new ArrayList<>();
    /**
     * Records whether the load response headers contained the invQty key.
     */
    boolean isHasInvQtyKey;
    /**
     * Row last tapped in the list; the result for request 123 writes scanned codes into it, so it
     * must still be the tapped row when that result arrives.
     */
    Bean_DataLine_SearchGood2 currentItem;
    TextView tv_taocanTotalmoney, tv_taocanCount;
    /**
     * True means submit saves the package with its count, false means submit resets it; every load
     * that returns products sets it back to true.
     */
    boolean isSelect = true;

    @Override
    public void setView() {
        // If the extra is absent this is null, and update then fails on cartItem.itemKey.
        cartItem = (Bean_CartItems_dinghuo) getIntent().getSerializableExtra("0");
        L.sdk("-----json cartItem=" + XJsonUtils.obj2String(cartItem));

        //TitleBar
        setXTitleBar_CenterText("固定套装");

        //----------------------------------------------------------------------------------------TopBar
        //套装信息 选择控件 - topbar
        View topbarView = api.getView(activity, R.layout.c_topbar_select_guding_taocan);
        tv_sptypeName = (TextView) topbarView.findViewById(R.id.tv_sptypeName);
        tv_planTitle = (TextView) topbarView.findViewById(R.id.tv_planTitle);
        tv_TaoZhuangPrice = (TextView) topbarView.findViewById(R.id.tv_TaoZhuangPrice);
        tv_lisheng = (TextView) topbarView.findViewById(R.id.tv_lisheng);
        iv_choose = (ImageView) topbarView.findViewById(R.id.iv_choose);
        // Clicks on this icon reach onClick, which flips isSelect and redraws the icon.
        iv_choose.setOnClickListener(this);
        layout_topbar.addView(topbarView);//添加到topbar 布局

        //----------------------------------------------------------------------------------------BottomBar
        //提交 - 底部布局
        View bottombarView = api.getView(activity, R.layout.common_bottombar);
        // The submit button is handled in onClick under tv_submit, where the unique-code check
        // runs before any request.
        bottombarView.findViewById(R.id.tv_submit).setOnClickListener(this);
        layout_bottombar.addView(bottombarView);//添加到Bottombar 布局


        View taocanCountView = api.getView(activity, R.layout.c_taocan_select_count);
        // Full-width params so the footer spans the list; it is added as an adapter footer so it
        // scrolls below the product rows, and the cast relies on getRecyclerViewAdapter returning
        // X1Adapter_RecyclerView_addHeaderFooter.
        taocanCountView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        tv_taocanTotalmoney = (TextView) taocanCountView.findViewById(R.id.tv_taocanTotalmoney);
        tv_taocanCount = (TextView) taocanCountView.findViewById(R.id.tv_taocanCount);
        tv_taocanCount.setOnClickListener(this);
        taocanCountView.findViewById(R.id.iv_taocanDel).setOnClickListener(this);
        taocanCountView.findViewById(R.id.iv_taocanAdd).setOnClickListener(this);
        ((X1Adapter_RecyclerView_addHeaderFooter) adapter).addFootView(taocanCountView);


        recyclerview.setBackgroundColor(Color.parseColor("#ffffff"));
    }

    /**
     * Draws iv_choose from isSelect; must be called after every change to isSelect or the icon and
     * the submit behaviour disagree.
     */
    private void uiSelect() {
        if (isSelect == true) {
            iv_choose.setImageResource(R.mipmap.select_xuanzhong_5);
        } else {
            iv_choose.setImageResource(R.mipmap.select_weixuanzhong_5);
        }
    }

    @Override
    public void update() {
        // Loads the package contents for this cart line; the swipe spinner is stopped in both
        // callbacks.
        apii.get_GWC_gudingTaocanList_dinghuo(activity, cartItem.itemKey, new XResponseListener2<Response_get_gwc_bomItemList>() {
            @Override
            public void succeed(Response_get_gwc_bomItemList response, Map<String, String> headers) {
                setSwipeRefreshLayoutIsRefreshing(false);

                isHasInvQtyKey = apii.isHasKeyFromResponseHeader(headers, "invQty");

                // Cleared first so a refresh does not append a second copy of the products.
                list.clear();
                Bean_Data_gudingTaocanList data = response.data;
                if (data != null) {
                    List<Bean_DataLine_SearchGood2> itemProducts = data.itemProducts;
                    if (itemProducts != null) {
                        List<Bean_DataLine_SearchGood2> productSet = cartItem.productSet;//购物车中已有的套装商品
                        if (productSet != null) {
                            // Each server product takes quantity and uniqueCodeSet from any equal
                            // product already in the cart; if several match, the last one wins.
                            // For example a product the server lists with 2 per package and the
                            // cart holds with 3 is shown as 3 per package.
                            for (Bean_DataLine_SearchGood2 item : itemProducts) {
                                for (Bean_DataLine_SearchGood2 itemHave : productSet) {
                                    if (item.equals(itemHave)) {
                                        item.quantity = itemHave.quantity;
                                        item.uniqueCodeSet = itemHave.uniqueCodeSet;
                                    }
                                }
                                list.add(item);
                            }
                        } else {
                            list.addAll(itemProducts);
                        }
                    }
                    // The top bar with plan title and prices is shown only when there are products
                    // to choose.
                    if (list.size() != 0) {
                        layout_topbar.setVisibility(View.VISIBLE);

                        isSelect = true;
                        uiSelect();

                        tv_planTitle.setText(data.planTitle);
                    } else {
                        layout_topbar.setVisibility(View.GONE);
                    }

                    L.sdk("--inti,cartItem.shopCartItemType" + cartItem.shopCartItemType + ",cartItem.totalQuantity=" + cartItem.totalQuantity + ",cartItem.packageUnitPrice=" + cartItem.packageUnitPrice);
                    // When shopCartItemType is not 1 the unit price comes from the package price;
                    // when it is 1 the package count is taken from the cart line's quantity.
                    if (cartItem.shopCartItemType != 1) {
                        cartItem.packageUnitPrice = data.suitPrice;
                    } else {
                        cartItem.totalQuantity = cartItem.quantity;
                    }
                    tv_taocanCount.setText(XNumberUtils.formatDoubleX(cartItem.totalQuantity));
                    tv_taocanTotalmoney.setText("¥" + XNumberUtils.formatDouble(2, cartItem.packageUnitPrice));
                    tv_TaoZhuangPrice.setText("¥" + XNumberUtils.formatDouble(2, data.suitPrice));
                    tv_lisheng.setText("¥" + XNumberUtils.formatDoubleX(data.discouAmount));

                    // Required codes per product are per-package quantity times package count,
                    // e.g. 2 per package times 3 packages gives 6; this number is passed to the
                    // code-scanning screen.
                    for (Bean_DataLine_SearchGood2 iitem : list) {
                        if (iitem.isUniqueCode == 1) {//唯一码管理的商品
                            iitem.userRequireQtyInSuit = iitem.quantity * cartItem.totalQuantity;
                            L.sdk("---iitem.userRequireQtyInSuit=" + iitem.userRequireQtyInSuit);
                        }
                    }

                }
                // Called even when data is null so the cleared list is redrawn as empty.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void failed(String code, String message) {
                setSwipeRefreshLayoutIsRefreshing(false);
                // The list is not cleared here, so rows from an earlier successful load stay
                // visible under the hidden top bar.
                layout_topbar.setVisibility(View.GONE);
                toast(message);
            }
        });
    }

    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        // Row clicks on iv_del, tv_count and iv_add are routed to onItemClick below.
        return new X1Adapter_RecyclerView_addHeaderFooter(list, R.layout.d_listview_item_shopcart_select_gift_or_hg,
                new int[]{R.id.iv_del, R.id.tv_count, R.id.iv_add},
                null,
                new X1BaseListener() {
                    @Override
                    public void onItemClick(X1BaseViewHolder holder, View view, int position) {
                        // position indexes list directly and currentItem is kept for the result of
                        // request 123.
                        currentItem = list.get(position);
                        L.sdk("-----currentItem.userRequireQtyInSuit=" + currentItem.userRequireQtyInSuit);
                        switch (view.getId()) {
                            case R.id.iv_add:
                            case R.id.iv_del:
                            case R.id.tv_count:
                                L.sdk("");
                                // Each of the three ids opens the unique-code screen for this row,
                                // whether or not it is code-managed, passing its current barcodes
                                // as JSON and its required code count.
                                startActivityForResult(AddUniqueCodeActivity.createIntent(activity, "TAG_Add_New_XiaDan_XiaoShou", currentItem, XJsonUtils.obj2String(currentItem.barcodeList), currentItem.userRequireQtyInSuit), 123);
                                break;
                        }
                    }

                    @Override
                    public void viewHolder(X1BaseViewHolder holder, int position) {
                        Bean_DataLine_SearchGood2 item = list.get(position);
                        XGlideUtils.loadImage(activity, item.headImage, holder.getImageView(R.id.iv_headImg), R.mipmap.default_square, R.mipmap.default_square);
                        XTagsTextView tv_name = (XTagsTextView) holder.getItemView(R.id.tv_name);
                        tv_name.setText(item.itemName);

                        holder.setTextView(R.id.tv_spec, item.specName);

                        // Per-row add and delete controls are hidden; each row shows its fixed
                        // quantity per package instead, such as "2件/套".
                        holder.setVisibility(R.id.ll_add_and_del, View.GONE);
                        holder.setVisibility(R.id.tv_taozhaung_quantity, View.VISIBLE);
                        holder.setTextView(R.id.tv_taozhaung_quantity, item.quantity + "件/套");
                        holder.setTextView(R.id.tv_price, "¥" + XNumberUtils.formatDouble(2, item.dealUnitPrice) + "/" + item.unit);

                    }

                    @Override
                    public void onItemLongClick(X1BaseViewHolder holder, View view, int position) {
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

    @Override
    public int[] getOnClickListenerViewIds() {
        // Empty because every click target is wired directly in setView.
        return new int[0];
    }

    @Override
    public int initTheme() {
        return R.style.x_AppTheme_background_f8f8f8;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_choose://切换是否选择套装
                if (isSelect == false) {
                    isSelect = true;
                } else {
                    isSelect = false;
                }
                uiSelect();
                break;

            case R.id.iv_taocanDel:
                // Decrements only from 2 or more, so the package count never drops below 1; at 1 a
                // toast is shown and nothing changes.
                if (cartItem.totalQuantity >= 2) {
                    cartItem.totalQuantity = XNumberUtils.sub(cartItem.totalQuantity, 1.0);
                    tv_taocanCount.setText(XNumberUtils.formatDoubleX(cartItem.totalQuantity));
                    for (Bean_DataLine_SearchGood2 iitem : list) {
                        if (iitem.isUniqueCode == 1) {//唯一码管理的商品
                            iitem.userRequireQtyInSuit = iitem.quantity * cartItem.totalQuantity;
                        }
                    }
                } else {
                    toast("套装数量不能少于1.");
                }
                break;
            case R.id.iv_taocanAdd:
                // No upper limit is applied when adding packages.
                cartItem.totalQuantity = XNumberUtils.add(cartItem.totalQuantity, 1.0);
                tv_taocanCount.setText(XNumberUtils.formatDoubleX(cartItem.totalQuantity));
                for (Bean_DataLine_SearchGood2 iitem : list) {
                    if (iitem.isUniqueCode == 1) {//唯一码管理的商品
                        iitem.userRequireQtyInSuit = iitem.quantity * cartItem.totalQuantity;
                    }
                }
                break;

            case R.id.tv_submit:
                // With no products loaded, submit does nothing.
                if (list.size() != 0) {
                    if (isSelect == true) {

                        // One entry per product with its spec id and scanned codes; a failed code
                        // check returns before any request is sent.
                        List<Bean_ProductList_bomItem> suitItems = new ArrayList<>();
                        for (Bean_DataLine_SearchGood2 iitem : list) {
                            Bean_ProductList_bomItem item = new Bean_ProductList_bomItem();
                            item.specId = iitem.specId;
                            item.uniqueCodeSet = iitem.uniqueCodeSet;
                            item.barcodeList = iitem.barcodeList;
                            suitItems.add(item);

                            if (iitem.isUniqueCode == 1) {
                                // Required codes are package count times per-package quantity,
                                // e.g. 3 packages times 2 is 6; with 5 codes scanned the toast is
                                // shown and submit stops. Products not managed by unique code skip
                                // this check.
                                double requireUniqueCodeNum = cartItem.totalQuantity * iitem.quantity;
                                int scanUniqueCodeNum = iitem.uniqueCodeSet == null ? 0 : iitem.uniqueCodeSet.size();
                                if (requireUniqueCodeNum != scanUniqueCodeNum) {
                                    toast("当前套餐存在唯一码管理的商品,唯一码的数量与当前套餐数量不一致");
                                    return;
                                }
                            }
                        }

                        // The loading indicator is hidden in both callbacks.
                        showLoad();
                        apii.select_GWC_gudingTaocan_dinghuo(activity, cartItem.itemKey, cartItem.totalQuantity, suitItems, new XResponseListener2<BaseResponse_Reabam>() {
                            @Override
                            public void succeed(BaseResponse_Reabam response, Map<String, String> headers) {
                                hideLoad();
                                // The broadcast lets the ordering cart reload before this screen
                                // closes.
                                api.sendBroadcastSerializable(App.BroadcastReceiver_Action_Update_DingHuo_Shoppingcart);
                                finish();
                            }

                            @Override
                            public void failed(String code, String message) {
                                hideLoad();
                                toast(message);
                            }
                        });
                    } else {
                        showLoad();
                        // When deselected, the package is reset for this cart line instead of
                        // saved.
                        apii.reset_gudingTaocan_dinghuo(activity, cartItem.itemKey, new XResponseListener2<BaseResponse_Reabam>() {
                            @Override
                            public void succeed(BaseResponse_Reabam response, Map<String, String> headers) {
                                hideLoad();
                                api.sendBroadcastSerializable(App.BroadcastReceiver_Action_Update_DingHuo_Shoppingcart);
                                finish();
                            }

                            @Override
                            public void failed(String code, String message) {
                                hideLoad();
                                toast(message);
                            }
                        });
                    }
                }
                break;

            case R.id.tv_taocanCount:
                // Opens the count editor with the current package count under request 555; the new
                // value is checked in onActivityResult.
                api.startActivityForResultSerializableWithAnim(activity, ChangeCountActivity.class, 555, android.R.anim.fade_in, android.R.anim.fade_out, "下单收银", cartItem.totalQuantity, -1);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that are not RESULT_OK are ignored, so the cases below read data only from
        // accepted results.
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            case 555://修改套装数量
                // A missing extra reads as 0.0, which the check below rejects like any count under
                // 1.
                double count = data.getDoubleExtra("0", 0.0);

                if (count >= 1) {
                    cartItem.totalQuantity = count;

                    tv_taocanCount.setText(XNumberUtils.formatDoubleX(cartItem.totalQuantity));
                    for (Bean_DataLine_SearchGood2 iitem : list) {
                        if (iitem.isUniqueCode == 1) {//唯一码管理的商品
                            iitem.userRequireQtyInSuit = iitem.quantity * cartItem.totalQuantity;
                        }
                    }
                } else {
                    toast("套装数量不能少于1.");
                }
                break;

            case 123:
                // Result 123 carries the scanned code list as JSON in extra "0"; the barcodes go
                // to uniqueCodeSet and the full list to barcodeList, both sent on submit, and both
                // are written to whichever row currentItem points at.
                List<Bean_Items_detail_uniqueCode> cur = XJsonUtils.jsonToListX(data.getStringExtra("0"), Bean_Items_detail_uniqueCode.class);
                List<String> islist = new ArrayList<>();
                for (Bean_Items_detail_uniqueCode k : cur) {
                    islist.add(k.barcode);
                }
                currentItem.uniqueCodeSet = islist;
                currentItem.barcodeList = cur;
                adapter.notifyDataSetChanged();

        }
    }


}
