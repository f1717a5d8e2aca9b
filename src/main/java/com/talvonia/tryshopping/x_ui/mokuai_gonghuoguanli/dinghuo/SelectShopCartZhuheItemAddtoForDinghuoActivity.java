/*
 * Shows the product choices that make up one order-cart combination line and lets the user set a
 * quantity and unit for each before sending the choice back. The cart item arrives as the
 * serializable intent extra "0". Its existing productSet seeds the selectItems list. The paged
 * product list is filled by updateOfPage and shown through the adapter from
 * getRecyclerViewAdapter. Row taps, the unit popup and returned activity results all set the
 * tapped row in currentItem and then call saveChangeCount, which keeps selectItems and the total
 * label in step. submit posts selectItems against the cart item's itemKey, broadcasts a cart
 * refresh and closes.
 */
package com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.dinghuo;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.x_ui.base.XBasePageListActivity;
import com.talvonia.tryshopping.x_ui.common.ChangeCountActivity;
import com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.shoppingcart_dinghuo.Bean_ProductList_selectCombination_shoppingcart_dinghuo;
import com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.shoppingcart_dinghuo.shoppingcart.Bean_CartItems_dinghuo;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Bean_ItemsPage_shopcart_zenping_or_huangou;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Response_get_gwc_zhuhe_goodsItemList;
import com.talvonia.tryshopping.xsdkoperation.bean.order.Bean_Items_detail_uniqueCode;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.dinghuo_shopcart.Bean_goodUnit;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.dinghuo_shopcart.Response_getDinghuoGoodUnitList;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_DataLine_SearchGood2;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Page_Reabam;
import hyl.xsdk.sdk.api.android.other_api.XGlideUtils;
import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.android.utils.XSharePreferencesUtils;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.view.subview.XFixHeightListView;
import hyl.xsdk.sdk.framework.view.subview.XTagsTextView;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_ListView;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_RecyclerView_addHeaderFooter;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 订货-购物车-组合商品选择
 */
public class SelectShopCartZhuheItemAddtoForDinghuoActivity extends XBasePageListActivity {

    ImageView iv_search;
    EditText et_search;
    /**
     * Products the user has chosen so far. It starts as the cart item's productSet and is what
     * submit sends. Entries with a quantity of zero or less are removed, so every entry carries a
     * positive quantity.
     */
    List<Bean_DataLine_SearchGood2> selectItems = new ArrayList<>();
    /**
     * Rows currently shown in the recycler view. The first page replaces the rows and later pages
     * append to them.
     */
    List<Bean_DataLine_SearchGood2> list = new ArrayList<>();
    TextView tv_selectQty;
    Bean_CartItems_dinghuo cartItem ;
    List<Bean_goodUnit> listUnit = new ArrayList<>();
    X1Adapter_ListView adapterUnit;
    PopupWindow popUnit;
    /**
     * True when the last list response's headers contain an "invQty" key. In that case the stock
     * figure on every row is masked as "***".
     */
    boolean isHasInvQtyKey;
    @Override
    public String getRecyclerViewDividerColor() {
        return null;
    }
    @Override
    public int getRecyclerViewDividerHeight() {
        return 0;
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[0];
    }

    @Override
    public void initializeView() {
        // The cart item is read without a null check, and its itemKey is used for both loading and
        // submitting. The caller must pass it as extra "0".
        cartItem = (Bean_CartItems_dinghuo) getIntent().getSerializableExtra("0");
        isShowGoodItemPrice = XSharePreferencesUtils.getBoolean("SP_isShowGoodItemPriceForDingHuo");

        setXTitleBar_Hide();

        View view = api.getView(this, R.layout.c_searchbar_goodlist_ghgl);
        iv_search = (ImageView) view.findViewById(R.id.iv_search);
        iv_search.setOnClickListener(this);
        view.findViewById(R.id.iv_back).setOnClickListener(this);
        view.findViewById(R.id.iv_scan).setVisibility(View.GONE);

        et_search = (EditText) view.findViewById(R.id.et_search);
        // The keyboard's action key runs the same search as tapping the search icon. It always
        // consumes the event.
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                iv_search.performClick();
                return true;
            }
        });
        layout_topbar.addView(view);
        View view1 = api.getView(activity, R.layout.c_bottombar_select_gift);
        view1.findViewById(R.id.tv_submit).setOnClickListener(this);
        tv_selectQty = (TextView) view1.findViewById(R.id.tv_selectQty);
        layout_bottombar.addView(view1);
        // The selection is cleared first and then seeded from the cart's existing combination.
        // Reopening the screen therefore starts from what the cart already holds.
        selectItems.clear();
        List<Bean_DataLine_SearchGood2> productSet = cartItem.productSet;
        if (productSet != null) {
            selectItems.addAll(productSet);
        }
        // Must run after tv_selectQty is bound above, because it writes the total into that label.
        uitotalSelect();
        initUnitPop();
    }

    /**
     * Builds the dropdown that lists the units for the tapped row. Choosing a unit writes its
     * unitName into currentItem, saves it through saveChangeCount and closes the popup. listUnit
     * is filled only when a row's unit label is tapped.
     */
    private void initUnitPop() {
        XFixHeightListView view = new XFixHeightListView(activity);
        view.setDividerHeight(0);
        view.setBackgroundResource(R.drawable.bg_ccc_stroke_2);
        view.setAdapter(adapterUnit = new X1Adapter_ListView(R.layout.d_listview_item_pop_unit_22, listUnit, null, new X1BaseListener() {

            @Override
            public void viewHolder(X1BaseViewHolder holder, int position) {
                holder.setTextView(R.id.tv_name, listUnit.get(position).unitName);
            }

            @Override
            public void onItemClick(X1BaseViewHolder holder, View view, int p) {
                Bean_goodUnit goodUnit = listUnit.get(p);
                currentItem.itemUnit = goodUnit.unitName;
                saveChangeCount(currentItem);

                popUnit.dismiss();
            }

            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View view, int position) {

            }
        }));

        // The popup is 50 dp wide, with wrap-content height and a transparent background.
        int dp60 = api.dp2px(50);
        popUnit = api.createPopupWindow(view, dp60, ViewGroup.LayoutParams.WRAP_CONTENT,
                new ColorDrawable(Color.parseColor("#00000000")),
                true, true);
    }

    /**
     * Adds up itemQuantity over selectItems with XNumberUtils.add and shows the sum followed by
     * "件". For example, selected quantities 2 and 1.5 give a total of 3.5.
     */
    private void uitotalSelect() {
        double sum = 0;
        for (Bean_DataLine_SearchGood2 item : selectItems) {
            sum = XNumberUtils.add(sum, item.itemQuantity);
        }
        tv_selectQty.setText(XNumberUtils.formatDoubleX(sum) + "件");
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_search:
                // Stores the search text in sword and reloads from the first page. updateOfPage
                // then sends it as the keyword.
                sword = getStringByEditText(R.id.et_search);
                restartToGetFristPage();
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_submit:
                submit();
                break;

        }
    }

    /**
     * Read from shared preferences in initializeView. When false, each row's price is shown as
     * "***".
     */
    boolean isShowGoodItemPrice;

    /**
     * Loads one page of combination products for the cart item's itemKey, filtered by sword. The
     * refresh spinner is stopped on both success and failure.
     */
    @Override
    public void updateOfPage(int pageNO) {
        apii.listShoppingcartCombinationForDinghuo(activity,pageNO,cartItem.itemKey, sword, new XResponseListener2<Response_get_gwc_zhuhe_goodsItemList>() {
            @Override
            public void succeed(Response_get_gwc_zhuhe_goodsItemList response, Map<String, String> headers) {

                setSwipeRefreshLayoutIsRefreshing(false);
                isHasInvQtyKey = apii.isHasKeyFromResponseHeader(headers,"invQty");

                if (response.data != null) {

                    Bean_ItemsPage_shopcart_zenping_or_huangou obj = response.data.shopCartItemProducts;
                    if (obj != null) {

                        // The page number and total page count come from the response and drive
                        // the base class paging.
                        PageIndex = obj.number;
                        PageCount = obj.totalPages;
                        // 第一页
                        if (PageIndex == 0 || PageIndex == 1) {
                            list.clear();
                        }
                        List<Bean_DataLine_SearchGood2> dataLine = obj.content;
                        // A null content array leaves the existing rows as they are, but the
                        // adapter is still refreshed.
                        if (dataLine != null)
                            list.addAll(dataLine);
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void failed(String errorCode, String errorInfo) {
                setSwipeRefreshLayoutIsRefreshing(false);
                toast(errorInfo);
            }
        });
    }

    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {

        // Only these four views respond to taps. They all go to onItemClick below, which tells
        // them apart by view id.
        int[] clickIDs = {R.id.iv_del, R.id.tv_count, R.id.iv_add, R.id.tv_select_unit};
        X1BaseListener listener = new X1BaseListener() {
            @Override
            public void viewHolder(X1BaseViewHolder holder, final int position) {

                Bean_DataLine_SearchGood2 item = list.get(position);

                holder.setVisibility(R.id.tv_select_unit, View.VISIBLE);
                XGlideUtils.loadImage(activity, item.headImage, holder.getImageView(R.id.iv_headImg), R.mipmap.default_square, R.mipmap.default_square);
                ((XTagsTextView) holder.getItemView(R.id.tv_name)).setText(item.itemName);
                holder.setTextView(R.id.tv_spec, item.specName);

                // The stock row is shown only for purchase-controlled products (isControlBuy ==
                // 1).
                if (item.isControlBuy == 1) {
                    holder.setVisibility(R.id.ll_inq, View.VISIBLE);
                } else {
                    holder.setVisibility(R.id.ll_inq, View.GONE);
                }
                if (isHasInvQtyKey) {
                    holder.setTextView(R.id.tv_inq, "***");
                } else {
                    holder.setTextView(R.id.tv_inq, XNumberUtils.formatDoubleX(item.invQty));
                }

                if (isShowGoodItemPrice) {
                    // The price is shown with two decimals, followed by the product's unit, for
                    // example "¥12.50/box".
                    holder.setTextView(R.id.tv_price, "¥" + XNumberUtils.formatDouble(2, item.dealUnitPrice) + "/" + item.unit);
                } else {
                    holder.setTextView(R.id.tv_price, "***");
                }

                holder.setTextView(R.id.tv_count, XNumberUtils.formatDoubleX(item.itemQuantity));
                holder.setTextView(R.id.tv_select_unit, item.itemUnit);
            }
            @Override
            public void onItemClick(X1BaseViewHolder holder, View view, int p) {
                // Every tap first records the row as currentItem. The unit popup and
                // onActivityResult later write back into that same object.
                currentItem = list.get(p);

                switch (view.getId()) {
                    case R.id.iv_del:
                        // Decrement rule: above 1, subtract 1; above 0 but at most 1, drop to 0;
                        // at 0 or below, stop without saving. For example, 2 goes to 1, and 0.5
                        // goes to 0. At 0, saveChangeCount removes the product from the selection.
                        if (currentItem.itemQuantity > 1) {
                            currentItem.itemQuantity = XNumberUtils.sub(currentItem.itemQuantity, 1);
                        } else if (currentItem.itemQuantity > 0) {
                            currentItem.itemQuantity = 0;
                        }else {
                            return;
                        }
                        saveChangeCount(currentItem);
                        break;
                    case R.id.iv_add:
                        // The quantity is capped below 100000. At 99999 or more, the tap does
                        // nothing.
                        if (currentItem.itemQuantity < 99999) {
                            currentItem.itemQuantity = XNumberUtils.add(currentItem.itemQuantity, 1);
                            saveChangeCount(currentItem);
                        }
                        break;
                    case R.id.tv_count:
                        // Opens the numeric entry screen with request code 555 and the current
                        // quantity. The entered value is applied in onActivityResult.
                        api.startActivityForResultSerializableWithAnim(activity, ChangeCountActivity.class,
                                555, android.R.anim.fade_in, android.R.anim.fade_out,
                                "下单收银", currentItem.itemQuantity, -1);
                        break;
                    case R.id.tv_select_unit:

                        // Products without a unit group get no popup. Otherwise the units are
                        // fetched by itemId while a loading view is shown.
                        if (!TextUtils.isEmpty(currentItem.unitGroupId)) {
                            showLoad(false);
                            apii.getDinghuoGoodUnitList(activity, currentItem.itemId, new XResponseListener<Response_getDinghuoGoodUnitList>() {
                                @Override
                                public void succeed(Response_getDinghuoGoodUnitList response) {
                                    hideLoad();
                                    listUnit.clear();
                                    List<Bean_goodUnit> dataLine = response.DataLine;
                                    if (dataLine != null)
                                        listUnit.addAll(dataLine);
                                    adapterUnit.notifyDataSetChanged();

                                    // The popup is anchored under the tapped unit label, and only
                                    // after the unit list has loaded.
                                    popUnit.showAsDropDown(view);
                                }

                                @Override
                                public void failed(int errorCode, String errorInfo) {
                                    hideLoad();
                                    toast(errorInfo);
                                }

                            });
                        }

                        break;
                }

            }
            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View view, int p) {

            }
        };
        return new X1Adapter_RecyclerView_addHeaderFooter(list, R.layout.d_listview_item_shopcart_select_gift_or_hg, clickIDs, null, listener);
    }
    /**
     * The row last tapped in the list. Results from the unit popup, the count screen and the
     * serial-number screen all apply to this row.
     */
    Bean_DataLine_SearchGood2 currentItem;

    /**
     * Merges the edited row into selectItems. The first entry that matches under the bean's equals
     * gets the row's quantity, serial codes, barcodes and unit copied into it. That entry is
     * dropped if its quantity is now zero or less. With no match, the row itself is added, but
     * only when its quantity is not zero. The list and total are refreshed either way.
     */
    private void saveChangeCount(Bean_DataLine_SearchGood2 currentItem) {
        boolean istoremove = true;
        // The removal goes through the iterator so that the entry can be dropped while looping
        // without breaking the iteration.
        for (Iterator<Bean_DataLine_SearchGood2> iterator = selectItems.listIterator(); iterator.hasNext(); ) {
            Bean_DataLine_SearchGood2 item = iterator.next();
            if (item.equals(currentItem)) {
                istoremove = false;
                item.itemQuantity = currentItem.itemQuantity;
                item.uniqueCodeSet = currentItem.uniqueCodeSet;
                item.barcodeList = currentItem.barcodeList;
                item.itemUnit = currentItem.itemUnit;
                if (item.itemQuantity <= 0) {
                    iterator.remove();
                }
                break;
            }
        }
        if (istoremove) {
            if (currentItem.itemQuantity != 0) {
                selectItems.add(currentItem);
            }
        }
        adapter.notifyDataSetChanged();
        uitotalSelect();
    }

    String sword;

    /**
     * With nothing selected, the screen simply closes without calling the server. Otherwise each
     * selected product is reduced to its specId, quantity and unit before posting.
     */
    private void submit() {

        if (selectItems.size() == 0) {
            finish();
            return;
        }
        showLoad();

        List<Bean_ProductList_selectCombination_shoppingcart_dinghuo> list = new ArrayList<>();
        for (Bean_DataLine_SearchGood2 good : selectItems) {
            Bean_ProductList_selectCombination_shoppingcart_dinghuo sitem = new Bean_ProductList_selectCombination_shoppingcart_dinghuo();
            sitem.specId = good.specId;
            sitem.itemQuantity = good.itemQuantity;
            sitem.itemUnit = good.itemUnit;
            list.add(sitem);
        }

        // On success, the order-cart update broadcast lets other screens refresh before this one
        // closes. On failure, the screen stays open with a toast so the user can retry.
        apii.selectShoppingcartCombinationForDinghuo(activity, cartItem.itemKey, list, new XResponseListener2<BaseResponse_Page_Reabam>() {
            @Override
            public void succeed(BaseResponse_Page_Reabam response, Map<String, String> headers) {
                hideLoad();
                api.sendBroadcastSerializable(App.BroadcastReceiver_Action_Update_DingHuo_Shoppingcart);
                finish();
            }

            @Override
            public void failed(String errorCode, String errorInfo) {
                hideLoad();
                toast(errorInfo);
            }
        });
    }

    //选择序列号、修改数量 返回
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so currentItem keeps its previous values.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            // Serial-number result: a JSON list of codes arrives as extra "0". The quantity
            // becomes the number of codes, so 3 codes give a quantity of 3, and both the code
            // strings and the full records are stored on the row.
            case 123: {
                //序列号
                String response = data.getStringExtra("0");
                List<Bean_Items_detail_uniqueCode> barcodeList = XJsonUtils.jsonToListX(response, Bean_Items_detail_uniqueCode.class);
                List<String> barcodeSet = new ArrayList<>();
                for (Bean_Items_detail_uniqueCode item : barcodeList) {
                    barcodeSet.add(item.barcode);
                }
                currentItem.itemQuantity = barcodeSet.size();
                currentItem.uniqueCodeSet = barcodeSet;
                currentItem.barcodeList = barcodeList;
                saveChangeCount(currentItem);
                break;
            }
            case 555: {
                // Count-screen result: the new quantity arrives as extra "0" and defaults to 0 if
                // it is missing. A quantity of 0 removes the row from the selection in
                // saveChangeCount.
                double qty = data.getDoubleExtra("0", 0);
                currentItem.itemQuantity = qty;
                saveChangeCount(currentItem);
            }
            break;
        }

    }

}
