/*
 * Screen for editing one package cart item: it loads the item's groups from the server, lets the
 * user pick products per group, set the package count and total price, then submits the whole
 * selection. The cart item arrives as an intent extra and is kept in cartItem. cartItem.quantity
 * and packageUnitPrice are changed in place by the count buttons and the screens they open. Each
 * group row opens a product picker, and each picked product opens a unique-code screen. The
 * results return through onActivityResult, which finds the target row through currentTypeItem or
 * currentItem. On submit the selection is checked and flattened into request items, and a
 * successful save broadcasts a cart refresh before closing.
 */
package com.talvonia.tryshopping.x_ui.shopcart;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.x_ui.base.XBaseRecyclerViewActivity;
import com.talvonia.tryshopping.x_ui.common.AddUniqueCodeActivity;
import com.talvonia.tryshopping.x_ui.common.ChangeCountActivity;
import com.talvonia.tryshopping.x_ui.common.CustomKeyBoard2Activity;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Bean_Data_zhuhe_chuxiao;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Bean_PackageBoms_zhuhe_chuxiao;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Bean_ProductList_zhuheItem;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Response_get_gwc_zhuhe_cuxiao;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.gwc_detail.Bean_CartItems;
import com.talvonia.tryshopping.xsdkoperation.bean.order.Bean_Items_detail_uniqueCode;
import com.talvonia.tryshopping.xsdkoperation.bean.pici.BeanPdaPici;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_DataLine_SearchGood2;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;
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

/**
 * Clicks are wired by hand in setView rather than through getOnClickListenerViewIds, which returns
 * an empty array, so onClick only sees the views registered there.
 */
public class SelectShopCartZhuHeTaocanListActivity extends XBaseRecyclerViewActivity {
    /**
     * Shared state for the whole screen. Its quantity and packageUnitPrice are read for display,
     * overwritten by update and the count and price editors, and sent as-is on submit.
     */
    Bean_CartItems cartItem;
    String whsId;
    /**
     * Passed to AddUniqueCodeActivity and to apii.isPici and apii.isWeiyima, so all of them judge
     * batch and unique-code handling under the same key.
     */
    String tag = "TAG_Add_New_XiaDan_XiaoShou";
    boolean isCangkuEnableUniqueCode;
    boolean isCangkuEnablePici;
    /**
     * Backs the recycler adapter built in getRecyclerViewAdapter. update clears and refills this
     * same instance instead of replacing it, so the adapter keeps pointing at live data.
     */
    List<Bean_PackageBoms_zhuhe_chuxiao> list = new ArrayList<>();

    TextView tv_tag_taozhuang;
    TextView tv_taozhuangDescribe;
    TextView tv_TaoZhuangPrice, tv_lisheng;

    /**
     * Footer views showing the package total and package count. iv_edit is shown or hidden per the
     * server's isCanModifySuitPrice flag.
     */
    TextView tv_taocanTotalmoney;
    TextView tv_taocanCount;
    ImageView iv_edit;

    @Override
    public int initTheme() {
        return R.style.x_AppTheme_background_f8f8f8;
    }

    @Override
    public void setView() {
        whsId = XSharePreferencesUtils.getString("SP_whsId");
        isCangkuEnableUniqueCode = XSharePreferencesUtils.getBoolean("SP_isCangkuEnableUniqueCode");
        isCangkuEnablePici = XSharePreferencesUtils.getBoolean("SP_isCangkuEnablePici");
        // The cart item is passed under the key "0". Every later step dereferences cartItem
        // without a null check, so the caller must supply it.
        cartItem = (Bean_CartItems) getIntent().getSerializableExtra("0");
        setXTitleBar_CenterText("组合套餐");
        setSwipeRefreshLayoutEnable(false);

        View topView = api.getView(activity, R.layout.c_zhuhetaozhuang_topbar);
        tv_tag_taozhuang = (TextView) topView.findViewById(R.id.tv_tag_taozhuang);//套装
        tv_taozhuangDescribe = (TextView) topView.findViewById(R.id.tv_taozhuangDescribe);
        tv_TaoZhuangPrice = (TextView) topView.findViewById(R.id.tv_TaoZhuangPrice);
        tv_lisheng = (TextView) topView.findViewById(R.id.tv_lisheng);
        // The top bar stays hidden until update gets data, and it is hidden again on a failed
        // load.
        layout_topbar.addView(topView);
        layout_topbar.setVisibility(View.GONE);
        View submitView = api.getView(activity, R.layout.common_bottombar);
        submitView.findViewById(R.id.tv_submit).setOnClickListener(this);
        layout_bottombar.addView(submitView);


        //这里加了adapter所以写在后面
        View bottomBarView = api.getView(activity, R.layout.c_taocan_select_count);
        // The footer is given full width and wrap height so it lays out as a block under the group
        // rows.
        bottomBarView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        tv_taocanTotalmoney = (TextView) bottomBarView.findViewById(R.id.tv_taocanTotalmoney);
        tv_taocanCount = (TextView) bottomBarView.findViewById(R.id.tv_taocanCount);
        iv_edit = (ImageView) bottomBarView.findViewById(R.id.iv_edit);
        tv_taocanCount.setOnClickListener(this);
        bottomBarView.findViewById(R.id.iv_taocanDel).setOnClickListener(this);
        bottomBarView.findViewById(R.id.iv_taocanAdd).setOnClickListener(this);
        iv_edit.setOnClickListener(this);
        ((X1Adapter_RecyclerView_addHeaderFooter) adapter).addFootView(bottomBarView);
    }


    @Override
    public void update() {
        // The flag is reset before each load because it is only ever set to true while scanning
        // the returned groups.
        showLoad();
        isHasNoControlQty = false;
        // The groups are fetched by the cart item's itemKey. Nothing on screen is touched until
        // the callback, and a null data field leaves the previous content as it was.
        apii.get_GWC_zhuhe_chuxiao(activity, cartItem.itemKey, new XResponseListener2<Response_get_gwc_zhuhe_cuxiao>() {

            @Override
            public void succeed(Response_get_gwc_zhuhe_cuxiao response, Map<String, String> headers) {
                hideLoad();
                isHasInvQtyKey = apii.isHasKeyFromResponseHeader(headers, "invQty");
                Bean_Data_zhuhe_chuxiao data = response.data;
                if (data != null) {
                    layout_topbar.setVisibility(View.VISIBLE);
                    tv_taozhuangDescribe.setText(data.planTitle);
                    tv_lisheng.setText("¥" + XNumberUtils.formatDoubleX(data.discouAmount));
                    list.clear();
                    List<Bean_PackageBoms_zhuhe_chuxiao> packageBoms = data.packageBoms;
                    if (packageBoms != null) {
                        for (Bean_PackageBoms_zhuhe_chuxiao bom : packageBoms) {
                            // One group with isControlQty 0 is enough to set the flag, which then
                            // blocks every change to the package count.
                            if (bom.isControlQty == 0) {
                                isHasNoControlQty = true;
                            }
                            list.add(bom);
                        }
                    }
                    // Only the value 0 hides the price editor; any other value shows it.
                    if (data.isCanModifySuitPrice == 0) {
                        iv_edit.setVisibility(View.GONE);
                    } else {
                        iv_edit.setVisibility(View.VISIBLE);
                    }

                    L.sdk("--inti,cartItem.shopCartItemType" + cartItem.shopCartItemType + ",cartItem.quantity=" + cartItem.quantity + ",cartItem.packageUnitPrice=" + cartItem.packageUnitPrice);
                    // A cart item whose shopCartItemType is not 1 is reset to one package at the
                    // server's suitPrice. With type 1, the cart's existing quantity and
                    // packageUnitPrice are kept.
                    if (cartItem.shopCartItemType != 1) {
                        cartItem.quantity = 1;
                        cartItem.packageUnitPrice = data.suitPrice;
                    }
                    tv_taocanCount.setText(XNumberUtils.formatDoubleX(cartItem.quantity));
                    // Total money shows packageUnitPrice to two decimals, for example 59.5 becomes
                    // ¥59.50. tv_TaoZhuangPrice below always shows the server's suitPrice, even
                    // after the user edits the total.
                    tv_taocanTotalmoney.setText("¥" + XNumberUtils.formatDouble(2, cartItem.packageUnitPrice));
                    tv_TaoZhuangPrice.setText("¥" + XNumberUtils.formatDouble(2, data.suitPrice));  //套装价格
                    for (Bean_PackageBoms_zhuhe_chuxiao bom : list) {//更新子项最大限制数量【组合套餐最大=子项数量*套餐数量】
                        // Each group's limit scales with the package count. For example, a group
                        // quantity of 2 with 3 packages gives userQuantity 6, which submit uses as
                        // the upper bound for products picked in that group.
                        bom.userQuantity = bom.quantity * cartItem.quantity;
                    }
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void failed(String code, String error) {
                hideLoad();
                // On failure the list and footer keep whatever they showed before; only the top
                // bar is hidden.
                layout_topbar.setVisibility(View.GONE);
                toast(error);
            }
        });


    }

    /**
     * Remember which product row (currentItem) and which group row (currentTypeItem) launched a
     * child screen, so that request codes 123 and 200 know where to store the result.
     */
    Bean_DataLine_SearchGood2 currentItem;
    Bean_PackageBoms_zhuhe_chuxiao currentTypeItem;

    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        // Only this one adapter type is made, which makes the cast to
        // X1Adapter_RecyclerView_addHeaderFooter in setView valid.
        return new X1Adapter_RecyclerView_addHeaderFooter(list, R.layout.d_listview_item_zhuhetaozhuang, null, null,
                new X1BaseListener() {

                    @Override
                    public void onItemClick(X1BaseViewHolder x1vh, View view, int po) {
                        // Store the group before launching the picker under request code 200. The
                        // picker gets both the cart item and the group.
                        currentTypeItem = list.get(po);
                        api.startActivityForResultSerializable(activity, SelectShopCartZhuheItemActivity.class, 200, cartItem, currentTypeItem);
                    }

                    @Override
                    public void viewHolder(X1BaseViewHolder x1vh, int po) {
                        Bean_PackageBoms_zhuhe_chuxiao data = list.get(po);
                        x1vh.setTextView(R.id.tv_taozhuang_name, data.bomName);
                        // Groups without a quantity limit show the literal "N" instead of a
                        // number. Limited groups show userQuantity, the count already multiplied
                        // by the package count.
                        if (data.isControlQty == 0) {
                            x1vh.setTextView(R.id.tv_taozhaung_selectCount, "N");
                        } else {
                            x1vh.setTextView(R.id.tv_taozhaung_selectCount, XNumberUtils.formatDoubleX(data.userQuantity));
                        }
                        // selTotalQuantity is filled only when the picker returns, so a group that
                        // was never opened shows the default value of that field.
                        x1vh.setTextView(R.id.tv_selectCount, XNumberUtils.formatDoubleX(data.selTotalQuantity));
                        //选中的子项
                        showZhuheItemList(data, x1vh);
                    }

                    @Override
                    public void onItemLongClick(X1BaseViewHolder x1vh, View view, int po) {

                    }
                });
    }

    /**
     * Builds the nested product list inside one group row. A fresh X1Adapter_ListView is created
     * on each bind, so every notifyDataSetChanged on the outer adapter rebuilds these lists from
     * the group's current shopCartItemProducts.
     */
    private void showZhuheItemList(Bean_PackageBoms_zhuhe_chuxiao data, X1BaseViewHolder x1vh) {
        List<Bean_DataLine_SearchGood2> items = data.shopCartItemProducts;
        // With no picked products, the nested list is hidden and no adapter is set for this bind.
        if (items == null || items.size() == 0) {
            x1vh.setVisibility(R.id.listview_selectItem, View.GONE);
            return;
        }
        x1vh.setVisibility(R.id.listview_selectItem, View.VISIBLE);
        XFixHeightListView listView = (XFixHeightListView) x1vh.getItemView(R.id.listview_selectItem);

        listView.setDividerHeight(0);
        // The id array lists the child views whose clicks reach onItemClick below, in addition to
        // the row itself.
        listView.setAdapter(new X1Adapter_ListView(R.layout.d_listview_item_zhuhetaozhuang_item, items,
                new int[]{R.id.iv_del, R.id.tv_count, R.id.iv_add},
                new X1BaseListener() {
                    @Override
                    public void onItemClick(X1BaseViewHolder x1vh, View view, int po) {
                        currentItem = items.get(po);
                        int id = view.getId();
                        // Only the three listed child ids open the unique-code screen. A click on
                        // the row itself only records currentItem.
                        if (id == R.id.iv_add || id == R.id.iv_del || id == R.id.tv_count) {
                            List<String> uniqueCodeSet = currentItem.uniqueCodeSet;
                            // The product's current barcodeList is sent as JSON so the screen can
                            // show codes already chosen. Its result returns under request code
                            // 123.
                            startActivityForResult(AddUniqueCodeActivity.createIntent(activity, tag, currentItem,
                                    XJsonUtils.obj2String(currentItem.barcodeList), -1),
                                    123);
                        }
                    }

                    @Override
                    public void viewHolder(X1BaseViewHolder x1vh, int po) {
                        Bean_DataLine_SearchGood2 good = items.get(po);
                        x1vh.setVisibility(R.id.layout_count, View.GONE);
                        x1vh.setVisibility(R.id.tv_taozhaung_quantity, View.VISIBLE);
                        // The count is shown as read-only text made of quantity followed by
                        // itemUnit, while layout_count, which holds the editors, is hidden.
                        x1vh.setTextView(R.id.tv_taozhaung_quantity, good.quantity + good.itemUnit);
                        // The SKU barcode is added in brackets only when it is non-empty. For
                        // example, name "Tea" with barcode "690" gives "Tea[690]", and an empty
                        // barcode gives "Tea".
                        x1vh.setTextView(R.id.tv_item_name, good.itemName + (TextUtils.isEmpty(good.skuBarcode) ? "" : "[" + good.skuBarcode + "]"));
                        x1vh.setTextView(R.id.tv_spec, good.specName);
                        // The deal price is shown to two decimals per unit, for example 12 with
                        // unit "pc" gives "12.00/pc".
                        x1vh.setTextView(R.id.tv_item_price, XNumberUtils.formatDouble(2, good.dealUnitPrice) + "/" + good.unit);
                        x1vh.setTextView(R.id.tv_item_count, "" + good.quantity);
                        XGlideUtils.loadImage(activity, good.headImage, x1vh.getImageView(R.id.iv_headImg), R.mipmap.default_square, R.mipmap.default_square);
                        //隐藏删除和+-按钮
                        x1vh.setVisibility(R.id.ll_add_and_del, View.GONE);
                    }


                    @Override
                    public void onItemLongClick(X1BaseViewHolder x1vh, View view, int po) {

                    }
                }));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are dropped, so cancelling any child screen leaves state
        // unchanged. The four request codes are distinct, so at most one branch below runs.
        if (resultCode != Activity.RESULT_OK) return;
        if (requestCode == 123) {//每一项的唯一码选择

            // The unique-code screen returns its choice as a JSON list under "0". Its barcodes are
            // copied into a plain string list so the product holds both forms.
            List<Bean_Items_detail_uniqueCode> codeList = XJsonUtils.jsonToListX(data.getStringExtra("0"),
                    Bean_Items_detail_uniqueCode.class);
            List<String> uniqueCodeList = new ArrayList<>();
            for (Bean_Items_detail_uniqueCode code : codeList) {
                uniqueCodeList.add(code.barcode);
            }
            // The product stored in currentItem is changed in place. Because the nested adapter is
            // rebuilt from that same list, the refresh shows the change.
            currentItem.uniqueCodeSet = uniqueCodeList;//现在将选中的都设置到单品中
            currentItem.barcodeList = codeList;
            adapter.notifyDataSetChanged();
        }
        if (requestCode == 200) {//子项选择返回的商品
            List<Bean_DataLine_SearchGood2> goods = XJsonUtils.jsonToListX(data.getStringExtra("0"), Bean_DataLine_SearchGood2.class);
            // The picked products replace the group's previous selection entirely rather than
            // being merged.
            currentTypeItem.shopCartItemProducts = goods;
            double count = 0;
            // The selected total is the sum of product quantities. For example, picks of 1 and 2
            // give selTotalQuantity 3.
            for (Bean_DataLine_SearchGood2 good : goods) {
                count += good.quantity;
            }
            currentTypeItem.selTotalQuantity = count;
            adapter.notifyDataSetChanged();
        }

        if (requestCode == 555) {//套餐数量
            // A missing extra reads as 0, which falls into the rejected branch, so the count never
            // drops below 1 through this path.
            double count = data.getDoubleExtra("0", 0);
            if (count >= 1) {
                cartItem.quantity = count;
                tv_taocanCount.setText(XNumberUtils.formatDoubleX(cartItem.quantity));
                // The same scaling as in update: group quantity times the new package count gives
                // each group's limit.
                for (Bean_PackageBoms_zhuhe_chuxiao bom : list) {//更新子项最大限制数量【组合套餐最大=子项数量*套餐数量】
                    bom.userQuantity = bom.quantity * cartItem.quantity;
                }
                adapter.notifyDataSetChanged();
            } else {
                toast("套装数量不能少于1.");
            }
        }
        if (requestCode == 400) {//总价
            try {
                // The keyboard screen returns the price as a string. If it cannot be parsed, the
                // exception is logged and the old price and display stay as they were.
                double price = Double.parseDouble(data.getStringExtra("0"));
                cartItem.packageUnitPrice = price;
                tv_taocanTotalmoney.setText("¥" + XNumberUtils.formatDouble(2, cartItem.packageUnitPrice));
            } catch (Exception e) {
                L.sdk(e);
            }

        }
    }

    /**
     * isHasNoControlQty is set in update; isHasInvQtyKey records whether the load's response
     * headers had an "invQty" key.
     */
    boolean isHasNoControlQty, isHasInvQtyKey;

    @Override
    public void onClick(View v) {
        // The base class gets the click first; the cases below then handle this screen's own
        // buttons.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_taocanAdd://套装加一
                if (isHasNoControlQty) {
                    toast("任选N件的套餐只能选择1套");
                } else {
                    // The count is added through XNumberUtils rather than with a raw double +, and
                    // the group limits are rescaled right after so they match the new count.
                    cartItem.quantity = XNumberUtils.add(cartItem.quantity, 1);
                    tv_taocanCount.setText(XNumberUtils.formatDoubleX(cartItem.quantity));
                    for (Bean_PackageBoms_zhuhe_chuxiao bom : list) {//更新子项最大限制数量【组合套餐最大=子项数量*套餐数量】
                        bom.userQuantity = bom.quantity * cartItem.quantity;
                    }
                    adapter.notifyDataSetChanged();
                }
                break;
            case R.id.iv_taocanDel://套装减一
                if (isHasNoControlQty) {
                    toast("任选N件的套餐只能选择1套");
                } else {
                    // Decrementing is allowed only above 1, so these buttons can never bring the
                    // count below one package.
                    if (cartItem.quantity > 1) {
                        cartItem.quantity = XNumberUtils.sub(cartItem.quantity, 1);
                        tv_taocanCount.setText(XNumberUtils.formatDoubleX(cartItem.quantity));
                        for (Bean_PackageBoms_zhuhe_chuxiao bom : list) {//更新子项最大限制数量【组合套餐最大=子项数量*套餐数量】
                            bom.userQuantity = bom.quantity * cartItem.quantity;
                        }
                        adapter.notifyDataSetChanged();
                    } else {
                        toast("套装数量不能少于1.");
                    }
                }

                break;
            case R.id.iv_edit://套餐总价
                // The total-price editor returns under request code 400, which is parsed in
                // onActivityResult.
                api.startActivityForResultSerializable(activity, CustomKeyBoard2Activity.class, 400);
                break;
            case R.id.tv_taocanCount:
                if (isHasNoControlQty) {
                    toast("任选N件的套餐只能选择1套");
                } else {
                    // The current quantity is passed to the count editor, whose result returns
                    // under request code 555.
                    api.startActivityForResultSerializableWithAnim(activity, ChangeCountActivity.class, 555, android.R.anim.fade_in, android.R.anim.fade_out,
                            "下单收银", cartItem.quantity, -1);
                }
                break;

            case R.id.tv_submit:
                List<Bean_ProductList_zhuheItem> list2 = new ArrayList<>();//请求体
                for (Bean_PackageBoms_zhuhe_chuxiao data : list) {
                    String bomId = data.bomId;
                    List<Bean_DataLine_SearchGood2> goods = data.shopCartItemProducts;
                    // A group not opened yet has no list; like an emptied one it sends nothing.
                    if (goods == null) continue;
                    // Only groups with a quantity limit are checked against their limit, and only
                    // going over it is rejected. Picking fewer than userQuantity passes; for
                    // example, 5 picked against a limit of 4 stops the submit and sends nothing.
                    if (data.isControlQty != 0) {//1受控,0不受控(任选N件，N不受控)
                        //循环自己的子项，选了多少加在一起跟子项数量做比较
                        double currentChildCount = 0;
                        for (Bean_DataLine_SearchGood2 good : goods) {
                            currentChildCount += good.quantity;
                        }
                        if (currentChildCount > data.userQuantity) {
                            toast("选择的商品与当前套餐数量不一致");
                            return;
                        }
                    }
                    //判断批次和唯一码的情况
                    for (Bean_DataLine_SearchGood2 good : goods) {
                        // For a required product, the entered quantity must equal giftMustQty
                        // times the package count exactly. For example, giftMustQty 1 with 2
                        // packages needs exactly 2. The batch check is tried first, so the
                        // unique-code branch runs only for products that isPici does not match.
                        if (good.giftMustQty > 0 && apii.isPici(tag, good)) {
                            if (good.quantity < good.giftMustQty * cartItem.quantity) {
                                // The toast shows the required count twice: once as the number of
                                // items and once as the number of batch entries needed.
                                toast(good.itemName + "商品必选" + (good.giftMustQty * cartItem.quantity) + "件，请录入" + (good.giftMustQty * cartItem.quantity) + "个批次数量");
                                return;
                            }
                            if (good.quantity > good.giftMustQty * cartItem.quantity) {
                                toast("当前录入批次总数已超出必选数量");
                                return;
                            }
                        } else if (good.giftMustQty > 0 && apii.isWeiyima(tag, good)) {
                            if (good.quantity < good.giftMustQty * cartItem.quantity) {
                                toast(good.itemName + "商品必选" + (good.giftMustQty * cartItem.quantity) + "件，请录入" + (good.giftMustQty * cartItem.quantity) + "个唯一码");
                                return;
                            }
                            if (good.quantity > good.giftMustQty * cartItem.quantity) {
                                toast("当前录入唯一码数已超出必选数量");
                                return;
                            }
                        }
                    }
                    // Each picked product becomes one request item tagged with its group's bomId,
                    // so a group with three picks adds three entries.
                    for (Bean_DataLine_SearchGood2 good : goods) {
                        Bean_ProductList_zhuheItem item = new Bean_ProductList_zhuheItem();
                        item.bomId = bomId;
                        item.specId = good.specId;//单品specId
                        item.quantity = good.quantity;
                        item.uniqueCodeSet = good.uniqueCodeSet;
                        item.barcodeList = good.barcodeList;
                        item.batchList = good.batchList;
                        if (item.batchList != null) {
                            // The quantity chosen by the user for each batch is copied into that
                            // batch's quantity field before sending. This changes the product's
                            // own batch objects, not copies of them.
                            for (BeanPdaPici pici : item.batchList) {
                                pici.quantity = pici.userSelectQuantity;
                            }
                        }
                        //子商品的唯一码和批次汇总到当前项
                        List<Bean_DataLine_SearchGood2> bomProductSet = good.bomProductSet;
                        // When a product has sub-products, its own codes and batches are replaced
                        // by those collected from the sub-products. Each code and batch is stamped
                        // with the specId of the sub-product it came from.
                        if (bomProductSet != null && bomProductSet.size() > 0) {
                            List<Bean_Items_detail_uniqueCode> uniqueCodeSet = new ArrayList<>();
                            List<String> uniqueCodeList = new ArrayList<>();
                            List<BeanPdaPici> batchList = new ArrayList<>();
                            for (Bean_DataLine_SearchGood2 good2 : bomProductSet) {
                                if (apii.isWeiyima(tag, good2)) {
                                    // This loop assumes a unique-code sub-product has a non-null
                                    // barcodeList, just as the batch branch below assumes a
                                    // non-null batchList.
                                    for (Bean_Items_detail_uniqueCode uniqueCode : good2.barcodeList) {
                                        uniqueCode.specId = good2.specId;
                                        uniqueCodeList.add(uniqueCode.barcode);
                                    }
                                    uniqueCodeSet.addAll(good2.barcodeList);
                                } else if (apii.isPici(tag, good2)) {
                                    for (BeanPdaPici bpici : good2.batchList) {
                                        bpici.specId = good2.specId;
                                    }
                                    batchList.addAll(good2.batchList);
                                }
                            }
                            item.barcodeList = uniqueCodeSet;
                            item.uniqueCodeSet = uniqueCodeList;
                            item.batchList = batchList;
                        }
                        list2.add(item);
                    }
                }
                // Reached only when every group passed its checks. Package count and unit price go
                // with the items so the server stores the item as edited here.
                showLoad();
                apii.select_GWC_zhuheItem(activity, cartItem.itemKey, cartItem.quantity, cartItem.packageUnitPrice, list2, new XResponseListener2<BaseResponse_Reabam>() {
                    @Override
                    public void succeed(BaseResponse_Reabam response, Map<String, String> headers) {
                        hideLoad();
                        //更新购物车项
                        api.sendBroadcastSerializable(api.getAppName() + api.getAppVersionCode() + App.BroadcastReceiver_Action_update_shopcart_newApi);
                        finish();
                    }

                    @Override
                    public void failed(String code, String error) {
                        // On failure the screen stays open with all selections kept, so the user
                        // can retry the submit.
                        hideLoad();
                        toast(error);
                    }
                });
                break;
        }
    }


    @Override
    public int[] getOnClickListenerViewIds() {
        // Empty on purpose: every click listener this screen needs is set directly in setView.
        return new int[0];
    }

    @Override
    public String getRecyclerViewDividerColor() {
        // No divider color or height is given, so this screen's rows are laid out without a
        // divider setting from here.
        return null;
    }

    @Override
    public int getRecyclerViewDividerHeight() {
        return 0;
    }
}
