/*
 * Shows the cart's hung lines as grouped product lists, lets the user edit one kind of per-line
 * setting, and submits all edits in one request. The mode is read from the "0" intent extra into
 * tag, and each mode has its own row layout, click handling and submit method. update() loads the
 * groups into list, which feeds the outer adapter; each outer row then builds a nested adapter
 * over its products in showMainItemList. A click on a product stores it in currentItem, and
 * onActivityResult or the remark popup then writes the result into that product and rebinds. On a
 * successful submit, a cart-refresh broadcast is sent and the screen closes.
 */
package com.talvonia.tryshopping.x_ui.shopcart;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.util.PreferenceUtil;
import com.talvonia.tryshopping.x_ui.base.XBaseRecyclerViewActivity;
import com.talvonia.tryshopping.x_ui.common.ChangePriceActivity;
import com.talvonia.tryshopping.x_ui.common.CustomKeyBoard1Activity;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.fandian.Bean_Content_hblList;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.fandian.Bean_DataLine_FDList;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.fandian.Bean_Items_changeFDHBL;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.fandian.Bean_Products_changeFDHBL;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.gwc_detail.Bean_fandian;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.gwc_detail.Bean_huanbeilv;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.hang.Bean_CartItems_hang_itenlist;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.hang.Bean_Data_hang_itemlist;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.hang.Bean_ItemCustomDiscountList;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.hang.Bean_Items_hang;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.hang.Bean_Items_hang_remark;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.hang.Bean_ProductRemarks;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.hang.Response_get_gwc_hang_itemlist;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.hang_youhui.Bean_Data_hangyouhui_type;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.hang_youhui.Response_hangyouhui_type;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_DataLine_SearchGood2;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;
import hyl.xsdk.sdk.api.android.other_api.XGlideUtils;
import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_RecyclerView_addHeaderFooter;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;
import hyl.xsdk.sdk.framework.view.support.recyclerview.XRecyclerViewHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The base class supplies api, apii, activity, adapter and layout_bottombar, and it calls setView,
 * update and getRecyclerViewAdapter, which this class fills in.
 */
public class ShopCartHangListActivity extends XBaseRecyclerViewActivity {
    /**
     * Holds the groups from the last load; the outer adapter and every submit method read this
     * same list, so user edits live in its product objects until submit.
     */
    List<Bean_CartItems_hang_itenlist> list = new ArrayList<>();

    /**
     * No extra click ids are registered here; the buttons in setView get their listeners set
     * directly.
     */
    @Override
    public int[] getOnClickListenerViewIds() {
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

    /**
     * Mode string taken from the launching intent; every later branch compares against it with
     * "x".equals(tag), so a null or unknown value matches no mode.
     */
    String tag;

    @Override
    public void setView() {
        // Must be read before the comparisons below, because cartItemType and the remark popup
        // both depend on it.
        tag = getIntent().getStringExtra("0");
        setSwipeRefreshLayoutEnable(false);

        // With an unknown tag none of these branches runs, so cartItemType keeps its default of 0
        // and no popup is built.
        if ("行优惠".equals(tag)) {
            setXTitleBar_CenterText("行优惠");
            cartItemType = 1;
        } else if ("转赠品".equals(tag)) {
            setXTitleBar_CenterText("转赠品");
            cartItemType = 2;
        } else if ("行备注".equals(tag)) {
            setXTitleBar_CenterText("行备注");
            cartItemType = 0;

            // The remark popup is created only in this mode, so its cancel and ok clicks in
            // onClick can only fire here, and pop_remark and et_pop_remark stay null in other
            // modes.
            View view = api.getView(activity, R.layout.d_pop_shopcart_item_remark);
            et_pop_remark = (EditText) view.findViewById(R.id.et_pop_remark);
            view.findViewById(R.id.tv_pop_cancel).setOnClickListener(this);
            view.findViewById(R.id.tv_pop_ok).setOnClickListener(this);
            pop_remark = api.createPopupWindowFullScreen(view);
        } else if ("返点/换倍".equals(tag)) {
            setXTitleBar_CenterText("返点/换倍");
            cartItemType = 0;
        }

        // The submit bar is added in every mode; onClick picks the submit method from tag.
        View view = api.getView(activity, R.layout.common_bottombar);
        view.findViewById(R.id.tv_submit).setOnClickListener(this);//提交
        layout_bottombar.addView(view);
    }

    /**
     * Sent as the first argument of the item-list request; setView sets it to 1 or 2 for two modes
     * and 0 for the other two.
     */
    int cartItemType;

    @Override
    public void update() {
        // The loading view is hidden again in both the succeed and failed callbacks.
        showLoad();
        get_GWC_hang_itemlist();
    }

    /**
     * Replaces the contents of list with the server's cartItems, and in the "返点/换倍" mode first
     * seeds each product's editable amount.
     */
    private void get_GWC_hang_itemlist() {
        apii.get_GWC_hang_itemlist(activity, cartItemType, 1, new XResponseListener2<Response_get_gwc_hang_itemlist>() {
            @Override
            public void succeed(Response_get_gwc_hang_itemlist response, Map<String, String> headers) {
                hideLoad();
                // Cleared before the null checks, so an empty or missing data block still leaves
                // an empty list and an empty screen.
                list.clear();
                Bean_Data_hang_itemlist data_hang_itemlist = response.data;
                if (data_hang_itemlist != null) {
                    List<Bean_CartItems_hang_itenlist> CartItems = data_hang_itemlist.cartItems;
                    if (CartItems != null) {
                        // Only this mode uses userDefalutStoreSallPrice, so only this mode seeds
                        // it; null groups are skipped here but still added below.
                        if ("返点/换倍".equals(tag)) {
                            for (Bean_CartItems_hang_itenlist items : CartItems) {
                                if (items == null) continue;
                                List<Bean_DataLine_SearchGood2> products = items.products;
                                if (products != null) {
                                    for (Bean_DataLine_SearchGood2 good2 : products) {
                                        //计算默认金额 = 成交单价 * 购买数量 * 换倍的值
                                        Bean_huanbeilv hbl = good2.redoubled;
                                        if (hbl != null) {
                                            // The multiplier comes as a string and is parsed into
                                            // a double.
                                            double defaultMoney = XNumberUtils.string2Double(hbl.redoubledIdValue);//获取当前换倍返回的值
                                            double redoubledMoney = hbl.redoubledMoney;
                                            if (redoubledMoney == -1) {//最新添加的商品，则自动计算
                                                // A value of -1 from the server is replaced by price
                                                // times quantity times multiplier, e.g.
                                                // dealUnitPrice 12.5, quantity 2, redoubledIdValue
                                                // "3" gives 75; any other value is kept as sent.
                                                redoubledMoney = good2.dealUnitPrice * good2.quantity * defaultMoney;
                                            }
                                            good2.userDefalutStoreSallPrice = redoubledMoney;
                                            // The flag starts false, so submitHangFDHBL sends -1
                                            // for this product unless the user later enters an
                                            // amount via request 330.
                                            good2.isChangeDefalutStoreSallPrice = false;
                                        }
                                    }
                                }
                            }
                        }
                        list.addAll(CartItems);
                    }
                }
                // Rebinding the outer rows rebuilds each nested product list from the new data.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void failed(String errorCode, String errorMsg) {
                // The old list is kept on failure, and only the message is shown.
                hideLoad();
                toast(errorMsg);
            }
        });
    }


    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        // Outer rows bind by position in list; outer-row clicks do nothing, so all interaction
        // happens in the nested lists.
        return new X1Adapter_RecyclerView_addHeaderFooter(list, R.layout.d_listview_item_shopcart_hang, null, new X1BaseListener() {
            @Override
            public void viewHolder(X1BaseViewHolder holder, int position) {
                Bean_CartItems_hang_itenlist cartItem = list.get(position);
                showMainItemList(cartItem, holder);
            }

            @Override
            public void onItemClick(X1BaseViewHolder holder, View v, int position) {

            }

            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View v, int position) {
            }
        });
    }


    /**
     * Binds a nested list of products for one group with a layout and click handling chosen by
     * tag; it runs on every outer bind, so a new nested adapter is made each time the outer
     * adapter is notified.
     */
    private void showMainItemList(Bean_CartItems_hang_itenlist cartItem, X1BaseViewHolder holder) {
        List<Bean_DataLine_SearchGood2> products = cartItem.products;
        RecyclerView recyclerView = (RecyclerView) holder.getItemView(R.id.listviewHang);

        // A group with null or no products hides its nested list, so nothing in it can be clicked.
        if (products == null || products.size() == 0) {
            recyclerView.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            if ("行优惠".equals(tag)) {
                // The ids passed in the int array are the child views that onItemClick tests
                // v.getId() against; here only the discount field.
                new XRecyclerViewHelper(activity, recyclerView, new X1Adapter_RecyclerView_addHeaderFooter(
                        products, R.layout.d_listview_shopcart_hang_youhui, new int[]{R.id.tv_discount}, new X1BaseListener() {
                    @Override
                    public void viewHolder(X1BaseViewHolder holder, int position) {
                        Bean_DataLine_SearchGood2 good2 = products.get(position);
                        XGlideUtils.loadImage(activity, good2.headImage, holder.getImageView(R.id.iv_headImg), R.mipmap.default_square, R.mipmap.default_square);
                        holder.setTextView(R.id.tv_name, good2.itemName);
                        holder.setTextView(R.id.tv_spec, good2.specName);
                        holder.setTextView(R.id.tv_price, "￥" + good2.listUnitPrice + "/" + good2.unit);
                        holder.setTextView(R.id.tv_count, "数量 " + XNumberUtils.formatDoubleX(good2.quantity) + good2.unit);
                        // The discount field is left blank when the list-minus-deal difference,
                        // passed through doubleByBigDecimal(2, ...), is 0 and no discount type has
                        // been set; otherwise it shows the deal price.
                        if (XNumberUtils.doubleByBigDecimal(2, good2.listUnitPrice - good2.dealUnitPrice) == 0 && good2.userHangType == 0) {
                            holder.setTextView(R.id.tv_discount, "");
                        } else {
                            holder.setTextView(R.id.tv_discount, "￥" + good2.dealUnitPrice + "/" + good2.unit);
                        }
                    }

                    @Override
                    public void onItemClick(X1BaseViewHolder holder, View v, int position) {
                        // Stores the clicked product so that onActivityResult for request 200 can
                        // write the chosen discount into it.
                        currentCartItem = cartItem;
                        currentItem = products.get(position);
                        // Clicks anywhere else in the row only update the current selection, with
                        // no further action.
                        if (v.getId() == R.id.tv_discount) hanghuiType();
                    }

                    @Override
                    public void onItemLongClick(X1BaseViewHolder holder, View v, int position) {

                    }
                })).setLinearToRecyclerView(RecyclerView.VERTICAL, 0, null);
            } else if ("转赠品".equals(tag)) {
                // The gift rows have no click-id array, and a tap anywhere on a row toggles it.
                new XRecyclerViewHelper(activity, recyclerView, new X1Adapter_RecyclerView_addHeaderFooter(
                        products, R.layout.d_listview_shopcart_hang_gift, null, new X1BaseListener() {
                    @Override
                    public void viewHolder(X1BaseViewHolder holder, int position) {
                        Bean_DataLine_SearchGood2 good2 = products.get(position);
                        XGlideUtils.loadImage(activity, good2.headImage, holder.getImageView(R.id.iv_headImg), R.mipmap.default_square, R.mipmap.default_square);
                        holder.setTextView(R.id.tv_name, good2.itemName);
                        holder.setTextView(R.id.tv_spec, good2.specName);
                        holder.setTextView(R.id.tv_price, "￥" + good2.dealUnitPrice + "/" + good2.unit);
                        holder.setTextView(R.id.tv_quantity, "数量 " + XNumberUtils.formatDoubleX(good2.quantity) + good2.unit);
                        // The checkbox icon follows the in-memory flag, which submitHangGift reads
                        // later.
                        if (good2.isUserSelectHanggift) {
                            holder.setImageView(R.id.iv_choose, R.mipmap.d_xuanzhong);
                        } else {
                            holder.setImageView(R.id.iv_choose, R.mipmap.d_weixuanzhong);
                        }
                    }

                    @Override
                    public void onItemClick(X1BaseViewHolder holder, View v, int position) {
                        Bean_DataLine_SearchGood2 good2 = products.get(position);
                        // The outer adapter is notified, not this nested one, so the whole outer
                        // list rebinds and the icon is redrawn.
                        good2.isUserSelectHanggift = !good2.isUserSelectHanggift;
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onItemLongClick(X1BaseViewHolder holder, View v, int position) {

                    }
                })).setLinearToRecyclerView(RecyclerView.VERTICAL, 0, null);
            } else if ("行备注".equals(tag)) {
                // The remark rows open the shared popup on tap; the text is saved to the product
                // only when the popup's ok button is pressed.
                new XRecyclerViewHelper(activity, recyclerView, new X1Adapter_RecyclerView_addHeaderFooter(
                        products, R.layout.d_listview_shopcart_item_remark, null, new X1BaseListener() {
                    @Override
                    public void viewHolder(X1BaseViewHolder holder, int position) {
                        Bean_DataLine_SearchGood2 good2 = products.get(position);
                        holder.setTextView(R.id.tv_name, good2.itemName);
                        holder.setTextView(R.id.tv_spec, good2.specName);
                        holder.setTextView(R.id.tv_price, "¥" + good2.dealUnitPrice + "/" + good2.unit);
                        holder.setTextView(R.id.tv_count, "数量" + XNumberUtils.formatDoubleX(good2.quantity) + good2.unit);
                        XGlideUtils.loadImage(activity, good2.headImage, holder.getImageView(R.id.iv_headImg), R.mipmap.default_square, R.mipmap.default_square);
                        String remark = good2.remark;
                        // The remark block is hidden for a null or empty remark, so rows without a
                        // remark stay compact.
                        if (TextUtils.isEmpty(remark)) {
                            holder.setVisibility(R.id.layout_remark, View.GONE);
                        } else {
                            holder.setVisibility(R.id.layout_remark, View.VISIBLE);
                            holder.setTextView(R.id.tv_remark, remark);
                        }
                    }

                    @Override
                    public void onItemClick(X1BaseViewHolder holder, View v, int position) {
                        // onClick's ok branch writes the edited text into currentItem, so it must
                        // be set before the popup shows.
                        currentCartItem = cartItem;
                        currentItem = products.get(position);
                        // The popup is filled with the product's current remark, so cancelling
                        // leaves it unchanged and ok with no edits writes back the same trimmed
                        // text.
                        et_pop_remark.setText(currentItem.remark);
                        api.showAtLocationPopWindow(activity, pop_remark);
                    }

                    @Override
                    public void onItemLongClick(X1BaseViewHolder holder, View v, int position) {
                    }
                })).setLinearToRecyclerView(RecyclerView.VERTICAL, 0, null);
            } else if ("返点/换倍".equals(tag)) {

                // These rows react to three fields: the rebate type, the multiplier and the
                // amount, each checked by id in onItemClick.
                new XRecyclerViewHelper(activity, recyclerView, new X1Adapter_RecyclerView_addHeaderFooter(
                        products, R.layout.d_listview_shopcart_item_fd, new int[]{
                        R.id.tv_fdType,
                        R.id.tv_hbl,
                        R.id.tv_defalutMoney,
                }, new X1BaseListener() {
                    @Override
                    public void viewHolder(X1BaseViewHolder holder, int position) {
                        Bean_DataLine_SearchGood2 good2 = products.get(position);

                        holder.setTextView(R.id.tv_name, good2.itemName);
                        holder.setTextView(R.id.tv_spec, good2.specName);
                        String unit = good2.unit;
                        String str = "";
                        // The "/unit" suffix is added only when unit is non-empty, so no bare
                        // slash follows the price.
                        if (!TextUtils.isEmpty(unit)) str = "/" + unit;
                        holder.setTextView(R.id.tv_price, "¥" + good2.dealUnitPrice + str);
                        // The count line uses itemQuantity and itemUnit, while the total line
                        // below uses quantity and unit.
                        holder.setTextView(R.id.tv_count, "数量" + XNumberUtils.formatDoubleX(good2.itemQuantity) + good2.itemUnit);
                        holder.setTextView(R.id.tv_totalumber, "总数 " + XNumberUtils.formatDoubleX(good2.quantity) + good2.unit);
                        // The total line is hidden when unit is empty or equals itemUnit ignoring
                        // case, since it would then repeat the count line.
                        if (TextUtils.isEmpty(unit) || unit.equalsIgnoreCase(good2.itemUnit)) {
                            holder.setVisibility(R.id.tv_totalumber, View.GONE);
                        } else {
                            holder.setVisibility(R.id.tv_totalumber, View.VISIBLE);
                        }
                        XGlideUtils.loadImage(activity, good2.headImage, holder.getImageView(R.id.iv_headImg), R.mipmap.default_square, R.mipmap.default_square);

                        // All three sections are reset to GONE on every bind so that a recycled
                        // row does not keep an earlier state; the two switch checks below then
                        // show them again.
                        holder.setVisibility(R.id.layout_fdhb, View.GONE);
                        holder.setVisibility(R.id.layout_fd, View.GONE);
                        holder.setVisibility(R.id.layout_hb, View.GONE);

                        Bean_fandian fd = good2.rebatesReward;
                        if (fd != null) {
                            // The right-hand marker shows only for type 0, the same case in which
                            // a tap on tv_fdType opens the selector.
                            holder.setVisibility(R.id.tv_fdType_right, (fd.type == 0) ? View.VISIBLE : View.INVISIBLE);
                            holder.setTextView(R.id.tv_fdType, fd.rebatesRewardCode);
                        } else {
                            holder.setVisibility(R.id.tv_fdType_right, View.INVISIBLE);
                            holder.setTextView(R.id.tv_fdType, "");
                        }

                        Bean_huanbeilv hbl = good2.redoubled;
                        if (hbl != null) {
                            // Shows the multiplier string parsed as a double, so "3" is shown as
                            // 3.0 by string concatenation.
                            holder.setTextView(R.id.tv_hbl, "" + XNumberUtils.string2Double(hbl.redoubledIdValue));
                        } else {
                            holder.setTextView(R.id.tv_hbl, "");
                        }
                        // Shows the amount seeded at load or set by request 526 or 330.
                        holder.setTextView(R.id.tv_defalutMoney, XNumberUtils.formatDoubleX(good2.userDefalutStoreSallPrice));

                        // Either switch shows the outer section, and each switch shows only its
                        // own inner section.
                        if (App.fd_openFunction != 0) {//总开关已打开
                            holder.setVisibility(R.id.layout_fdhb, View.VISIBLE);
                            holder.setVisibility(R.id.layout_fd, View.VISIBLE);
                        }
                        if (App.hb_openFunction != 0) {//总开关已打开
                            holder.setVisibility(R.id.layout_fdhb, View.VISIBLE);
                            holder.setVisibility(R.id.layout_hb, View.VISIBLE);
                        }
                    }

                    @Override
                    public void onItemClick(X1BaseViewHolder holder, View v, int position) {
                        // Both fields are stored first, because each of the three results below
                        // writes into currentItem.
                        currentCartItem = cartItem;
                        currentItem = products.get(position);
                        int vId = v.getId();
                        if (vId == R.id.tv_fdType) {//返点单击
                            //只有返点类型为0时才弹出选择返点类型
                            Bean_fandian fd = currentItem.rebatesReward;
                            if (fd != null) {
                                // Any other type, or a null rebate, makes the tap do nothing.
                                if (fd.type == 0) {
                                    api.startActivityForResultSerializable(activity, SelectFDTypeListActivity.class, 525, currentItem);
                                }
                            }
                        } else if (vId == R.id.tv_defalutMoney) {//修改默认金额
                            // Passes tag, the current amount and -1 to the price editor; the
                            // result comes back under request 330 as a double in extra "0".
                            api.startActivityForResultSerializableWithAnim(activity, ChangePriceActivity.class, 330, android.R.anim.fade_in, android.R.anim.fade_out, tag, currentItem.userDefalutStoreSallPrice, -1);
                        } else if (vId == R.id.tv_hbl) {//换倍率
                            // Unlike the rebate field, this opens the selector even when redoubled
                            // is null; a null result clears it.
                            api.startActivityForResultSerializable(activity, SelectHBLListActivity.class, 526, currentItem);
                        }
                    }

                    @Override
                    public void onItemLongClick(X1BaseViewHolder holder, View v, int position) {
                    }
                })).setLinearToRecyclerView(RecyclerView.VERTICAL, 0, null);
            }
        }
    }

    /**
     * Set in the item-click handlers of the "行优惠", "行备注" and "返点/换倍" modes.
     */
    Bean_CartItems_hang_itenlist currentCartItem;
    /**
     * The product that the next activity result or popup ok writes into; it is null until a row
     * has been clicked.
     */
    Bean_DataLine_SearchGood2 currentItem;


    /**
     * Applies a child screen's result to currentItem according to its request code, then rebinds
     * the outer list.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled child screen returns early, so currentItem keeps its previous values.
        if (resultCode != Activity.RESULT_OK) return;
        if (requestCode == 200) {
            String discountOrJine = data.getStringExtra("0");
            L.sdk("---zhekouOrJinE=" + discountOrJine);
            // The discount type arrives in extra "1" and defaults to 0 when absent; that value
            // falls into the final else branch.
            int customDiscountType = data.getIntExtra("1", 0);

            if (customDiscountType == 3) {//"直接输入行优惠金额"
                // The entered string is turned into a double and passed through
                // doubleByBigDecimal(2, ...) before use, in all four branches alike.
                double discount = XNumberUtils.doubleByBigDecimal(2, Double.valueOf(discountOrJine));
                currentItem.userHangType = customDiscountType;
                currentItem.userHangYouhui = discount;
                // E.g. listUnitPrice 20 and discount 5 give dealUnitPrice 15.
                currentItem.dealUnitPrice = XNumberUtils.doubleByBigDecimal(2, currentItem.listUnitPrice - discount);//列表单价 - 优惠额 = 成交单价
            } else if (customDiscountType == 2) {//"直接输入行优惠折扣"
                double discount = XNumberUtils.doubleByBigDecimal(2, Double.valueOf(discountOrJine));
                currentItem.userHangType = customDiscountType;
                currentItem.userHangYouhui = discount;
                // The value is read as a tenths rate, e.g. 8 with listUnitPrice 20 gives 0.8 × 20
                // = 16.
                currentItem.dealUnitPrice = XNumberUtils.doubleByBigDecimal(2, (discount / 10) * currentItem.listUnitPrice);//折扣 / 10 * 列表单价 = 成交单价
            } else if (customDiscountType == 4) {//"直接输入行优惠单价"
                double discount = XNumberUtils.doubleByBigDecimal(2, Double.valueOf(discountOrJine));
                currentItem.userHangType = customDiscountType;
                currentItem.userHangYouhui = discount;
                // Here the entered value is the new deal price itself, so listUnitPrice is not
                // used.
                currentItem.dealUnitPrice = discount;
            } else {//"直接输入行优惠总额"
                double discount = XNumberUtils.doubleByBigDecimal(2, Double.valueOf(discountOrJine));
                currentItem.userHangType = customDiscountType;
                currentItem.userHangYouhui = discount;
                // The total is spread over the quantity, e.g. 30 for quantity 2 gives
                // dealUnitPrice 15; type 0 also lands here and sets userHangType to 0, which the
                // submit check then ignores.
                currentItem.dealUnitPrice = XNumberUtils.doubleByBigDecimal(2, discount / currentItem.quantity);//总金额 / 数量 = 成交单价
            }
            adapter.notifyDataSetChanged();

        } else if (requestCode == 525) {//选择返点
            Bean_DataLine_FDList tuiFD;
            tuiFD = (Bean_DataLine_FDList) data.getSerializableExtra("0");
            // A null extra clears the rebate; otherwise the existing object is reused and only its
            // id, code and value are overwritten.
            if (tuiFD == null) {
                currentItem.rebatesReward = null;
            } else {
                if (currentItem.rebatesReward == null) {
                    currentItem.rebatesReward = new Bean_fandian();
                }
                currentItem.rebatesReward.rebatesRewardId = tuiFD.fid;//返点规则Id
                currentItem.rebatesReward.rebatesRewardCode = tuiFD.ckey;//返点编码
                currentItem.rebatesReward.rebatesRewardValue = tuiFD.cvalue;//返点值
            }
            adapter.notifyDataSetChanged();
        } else if (requestCode == 526) {//选择换倍率
            // Same pattern for the multiplier: null clears it, otherwise the object is created if
            // needed and updated.
            Bean_Content_hblList hblList = (Bean_Content_hblList) data.getSerializableExtra("0");
            if (hblList == null) {
                currentItem.redoubled = null;
            } else {
                if (currentItem.redoubled == null) {
                    currentItem.redoubled = new Bean_huanbeilv();
                }
                currentItem.redoubled.redoubledId = hblList.id;//换倍率规则ID
                // The name and the value get the same formatted string.
                currentItem.redoubled.redoubledName = XNumberUtils.formatDoubleX(hblList.value);
                currentItem.redoubled.redoubledIdValue = XNumberUtils.formatDoubleX(hblList.value);//换倍率倍率
                //计算默认金额 = 成交单价 * 购买数量 * 换倍的值
                double defaultMoney = currentItem.dealUnitPrice * currentItem.quantity * hblList.value;
                // The amount is recomputed from the new multiplier, e.g. dealUnitPrice 10,
                // quantity 3, value 2 gives 60, and the edited flag is reset, so a later manual
                // entry must be redone.
                currentItem.userDefalutStoreSallPrice = defaultMoney;
                currentItem.isChangeDefalutStoreSallPrice = false;
            }
            adapter.notifyDataSetChanged();
        } else if (requestCode == 330) {//修改默认金额的输入金额
            // Extra "0" defaults to 0 when absent.
            double price = data.getDoubleExtra("0", 0);
            currentItem.userDefalutStoreSallPrice = price;
            // Marks the amount as user-entered, so submitHangFDHBL sends this value instead of -1.
            currentItem.isChangeDefalutStoreSallPrice = true;
            adapter.notifyDataSetChanged();
        }
    }


    /**
     * Sends the per-product discount edits for every group that has at least one product with a
     * non-zero userHangType.
     */
    private void submitHangYouhui() {
        // The first pass only checks whether any product was edited; it stops at the first hit,
        // and nothing is sent when none was.
        boolean submit = false;
        for (Bean_CartItems_hang_itenlist items : list) {
            List<Bean_DataLine_SearchGood2> products = items.products;
            if (products != null) {
                for (Bean_DataLine_SearchGood2 good2 : products) {
                    if (good2.userHangType != 0) {
                        submit = true;
                        break;
                    }
                }
            }
            if (submit) break;
        }
        // Returns before showLoad, so no loading view is left on screen when there is nothing to
        // send.
        if (!submit) {
            toast("请修改行优惠.");
            return;
        }

        showLoad();

        // The second pass builds one entry per group keyed by itemKey, holding only the edited
        // products, each with its specId, type and value.
        List<Bean_ItemCustomDiscountList> listYouhui = new ArrayList<>();
        for (Bean_CartItems_hang_itenlist items : list) {//大类别
            List<Bean_DataLine_SearchGood2> products = items.products;
            // Groups with no products are skipped without an entry.
            if (products == null || products.size() == 0) continue;
            Bean_ItemCustomDiscountList order = new Bean_ItemCustomDiscountList();
            order.itemKey = items.itemKey;
            List<Bean_Items_hang> itemList = new ArrayList<Bean_Items_hang>();
            boolean isYouhui = false;
            for (Bean_DataLine_SearchGood2 good2 : products) {
                if (good2.userHangType != 0) {
                    isYouhui = true;
                    Bean_Items_hang itemlist = new Bean_Items_hang();
                    itemlist.specId = good2.specId;
                    itemlist.customDiscountType = good2.userHangType;//行优惠类型
                    itemlist.discountVal = good2.userHangYouhui;//行优惠值
                    itemList.add(itemlist);
                }
            }
            order.items = itemList;
            // Groups whose products are all unedited are left out of the request.
            if (isYouhui) listYouhui.add(order);
        }

        // The same endpoint serves the gift mode; this mode passes the user's discount type in
        // customDiscountType.
        apii.update_GWC_hang_youhuiOrGift(activity, listYouhui, new XResponseListener2<BaseResponse_Reabam>() {
            @Override
            public void succeed(BaseResponse_Reabam response, Map<String, String> headers) {
                hideLoad();
                // The action name combines the app name, version code and the App constant, so
                // only receivers built with that same string get the refresh.
                api.sendBroadcastSerializable(api.getAppName() + api.getAppVersionCode() + App.BroadcastReceiver_Action_update_shopcart_newApi);
                finish();
            }

            @Override
            public void failed(String errorCode, String errorMsg) {
                hideLoad();
                toast(errorMsg);
            }
        });
    }

    /**
     * Sends the products marked as gifts, grouped by itemKey; its structure matches
     * submitHangYouhui, but the check is the isUserSelectHanggift flag.
     */
    private void submitHangGift() {
        boolean submit = false;

        for (Bean_CartItems_hang_itenlist items : list) {
            List<Bean_DataLine_SearchGood2> products = items.products;
            if (products != null) {
                for (Bean_DataLine_SearchGood2 good2 : products) {
                    if (good2.isUserSelectHanggift) {
                        submit = true;
                        break;
                    }
                }
            }
            if (submit) break;
        }
        // If nothing is ticked, a toast is shown and no request is sent.
        if (!submit) {
            toast("请选择.");
            return;
        }

        showLoad();

        List<Bean_ItemCustomDiscountList> listYouhui = new ArrayList<>();
        for (Bean_CartItems_hang_itenlist items : list) {//大类别
            List<Bean_DataLine_SearchGood2> products = items.products;
            if (products == null || products.size() == 0) continue;
            Bean_ItemCustomDiscountList order = new Bean_ItemCustomDiscountList();
            order.itemKey = items.itemKey;
            List<Bean_Items_hang> itemList = new ArrayList<Bean_Items_hang>();
            boolean isGift = false;
            for (Bean_DataLine_SearchGood2 good2 : products) {
                if (good2.isUserSelectHanggift) {
                    isGift = true;
                    Bean_Items_hang itemlist = new Bean_Items_hang();
                    itemlist.specId = good2.specId;
                    itemlist.customDiscountType = 1;//转赠品
                    itemList.add(itemlist);
                }
            }
            order.items = itemList;
            // Only groups with at least one ticked product are included.
            if (isGift) listYouhui.add(order);
        }

        // Success refreshes the cart by broadcast and closes this screen; failure keeps the screen
        // and the user's ticks.
        apii.update_GWC_hang_youhuiOrGift(activity, listYouhui, new XResponseListener2<BaseResponse_Reabam>() {
            @Override
            public void succeed(BaseResponse_Reabam response, Map<String, String> headers) {
                hideLoad();
                api.sendBroadcastSerializable(api.getAppName() + api.getAppVersionCode() + App.BroadcastReceiver_Action_update_shopcart_newApi);
                finish();
            }

            @Override
            public void failed(String errorCode, String errorMsg) {
                hideLoad();
                toast(errorMsg);
            }
        });

    }


    /**
     * Sends the remark of every product in every non-empty group, with no check for changes, so
     * unchanged and empty remarks are sent too.
     */
    private void submitHangRemark() {
        showLoad();
        List<Bean_ProductRemarks> listRemark = new ArrayList<>();
        for (Bean_CartItems_hang_itenlist items : list) {//大类别
            List<Bean_DataLine_SearchGood2> products = items.products;
            if (products == null || products.size() == 0) continue;

            Bean_ProductRemarks order = new Bean_ProductRemarks();
            List<Bean_Items_hang_remark> itemList = new ArrayList<Bean_Items_hang_remark>();
            // Each product becomes one entry of specId and remark, in list order.
            for (Bean_DataLine_SearchGood2 good2 : products) {
                Bean_Items_hang_remark itemlist = new Bean_Items_hang_remark();
                itemlist.specId = good2.specId;
                itemlist.remark = good2.remark;
                itemList.add(itemlist);
            }

            order.itemKey = items.itemKey;
            order.items = itemList;
            listRemark.add(order);
        }
        // The remark endpoint takes the same itemKey grouping as the other submits.
        apii.update_GWC_hang_remark(activity, listRemark, new XResponseListener2<BaseResponse_Reabam>() {
            @Override
            public void succeed(BaseResponse_Reabam response, Map<String, String> headers) {
                hideLoad();
                api.sendBroadcastSerializable(api.getAppName() + api.getAppVersionCode() + App.BroadcastReceiver_Action_update_shopcart_newApi);
                finish();
            }

            @Override
            public void failed(String errorCode, String errorMsg) {
                hideLoad();
                toast(errorMsg);
            }
        });

    }

    /**
     * Sends the rebate, multiplier and amount of every product in every non-empty group, with no
     * check for changes.
     */
    private void submitHangFDHBL() {
        showLoad();
        List<Bean_Products_changeFDHBL> listFDHBL = new ArrayList<>();
        for (Bean_CartItems_hang_itenlist items : list) {//大类别
            List<Bean_DataLine_SearchGood2> products = items.products;
            if (products == null || products.size() == 0) continue;

            Bean_Products_changeFDHBL order = new Bean_Products_changeFDHBL();//大类别
            List<Bean_Items_changeFDHBL> itemList = new ArrayList<Bean_Items_changeFDHBL>();
            for (Bean_DataLine_SearchGood2 good2 : products) {
                Bean_Items_changeFDHBL itemlist = new Bean_Items_changeFDHBL();
                Bean_fandian fd = good2.rebatesReward;
                // A null rebate or multiplier leaves that id at the entry's default value instead
                // of setting it.
                if (fd != null) {
                    itemlist.rebatesRewardId = fd.rebatesRewardId;
                }
                Bean_huanbeilv hbl = good2.redoubled;
                if (hbl != null) {
                    itemlist.redoubledId = hbl.redoubledId;
                }
                itemlist.specId = good2.specId;
                //没有修改过默认金额则传-1，否则传用户输入的默认金额
                double defaultMoney = -1;
                // As at load, -1 lets the server compute the amount; e.g. an amount of 60 entered
                // through request 330 is sent as 60, while one only computed by request 526 is
                // sent as -1.
                if (good2.isChangeDefalutStoreSallPrice) {
                    defaultMoney = good2.userDefalutStoreSallPrice;
                }
                itemlist.redoubledMoney = defaultMoney;
                itemList.add(itemlist);
            }

            order.itemKey = items.itemKey;
            order.items = itemList;
            listFDHBL.add(order);
        }
        // The second argument is passed as null here.
        apii.changeFDHBL(activity, null, listFDHBL, new XResponseListener2<BaseResponse_Reabam>() {
            @Override
            public void succeed(BaseResponse_Reabam response, Map<String, String> headers) {
                hideLoad();
                api.sendBroadcastSerializable(api.getAppName() + api.getAppVersionCode() + App.BroadcastReceiver_Action_update_shopcart_newApi);
                finish();
            }

            @Override
            public void failed(String errorCode, String errorMsg) {
                hideLoad();
                toast(errorMsg);
            }
        });

    }

    /**
     * Built only in the "行备注" mode and shown by the remark rows' click handler.
     */
    PopupWindow pop_remark;
    /**
     * Shares the product's remark between the row click, which fills it, and the ok button, which
     * reads it.
     */
    EditText et_pop_remark;

    /**
     * Handles the two popup buttons and the submit bar; super.onClick runs first, so the base
     * class also sees every click.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        int vId = v.getId();
        if (vId == R.id.tv_pop_cancel) {
            // Cancel only closes the popup, so the product keeps its old remark.
            pop_remark.dismiss();
        } else if (vId == R.id.tv_pop_ok) {//确认备注修改
            pop_remark.dismiss();
            // The text is trimmed, so a remark of only spaces is stored as an empty string and its
            // row hides the remark block.
            String remark = et_pop_remark.getText().toString().trim();
            currentItem.remark = remark;
            adapter.notifyDataSetChanged();
        } else if (vId == R.id.tv_submit) {
            // An empty list sends nothing, and the screen stays open.
            if (list.size() == 0) return;
            if ("行优惠".equals(tag)) {
                submitHangYouhui();
            } else if ("转赠品".equals(tag)) {
                submitHangGift();
            } else if ("行备注".equals(tag)) {
                submitHangRemark();
            } else if ("返点/换倍".equals(tag)) {
                submitHangFDHBL();
            } else {
                // An unknown tag has no submit method, so the cart is only told to refresh and the
                // screen closes.
                api.sendBroadcastSerializable(api.getAppName() + api.getAppVersionCode() + App.BroadcastReceiver_Action_update_shopcart_newApi);
                finish();
            }
        }
    }

    //选择行优惠类型
    private void hanghuiType() {
        // Fetches the list of discount types before opening the keypad; the keypad's result
        // returns as request 200.
        showLoad(false);
        // The company id is read from the stored preferences and sent with the request.
        String companyId = PreferenceUtil.getString("CompanyId");
        apii.hangyouhuiType(activity, companyId, new XResponseListener2<Response_hangyouhui_type>() {
            @Override
            public void succeed(Response_hangyouhui_type response, Map<String, String> headers) {
                hideLoad();
                List<Bean_Data_hangyouhui_type> list2 = response.data;
                // With no types available the keypad is not opened, and currentItem keeps its
                // prices.
                if (list2 == null || list2.size() == 0) {
                    toast("请联系管理员维护优惠类型");
                } else {
                    // Lists and the product are passed as JSON strings; the keypad returns the
                    // entered value in extra "0" and the type in extra "1".
                    api.startActivityForResultSerializable(activity, CustomKeyBoard1Activity.class, 200,
                            tag,//标题
                            currentItem.memberUnitPrice,//会员价
                            XJsonUtils.obj2String(list2),//优惠类型列表
                            null,//默认选中的优惠类型
                            XJsonUtils.obj2String(currentItem));//商品实体类

                }
            }

            @Override
            public void failed(String errorCode, String errorMsg) {
                hideLoad();
                toast(errorMsg);
            }
        });
    }

}
