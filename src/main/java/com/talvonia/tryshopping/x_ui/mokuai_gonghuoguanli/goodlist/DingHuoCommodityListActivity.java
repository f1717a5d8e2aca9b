/*
 * Shows the order cart for a purchase order as a read-only list and lets the user change a main
 * item's line total when permitted. setView reads the launch extras and picks the price-edit
 * permission, update loads the cart detail, and the response fills the shared list behind the
 * RecyclerView adapter. Each cart row nests list views for main items, gifts and exchange items,
 * and each of those can expand a BOM sub-list. Tapping a main item's total opens
 * ChangePriceActivity; its result is sent to the server and the whole cart is reloaded. Display
 * settings held in decorationMap hide individual fields wherever handleDecoration runs.
 */
package com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.goodlist;

import android.content.Intent;
import android.os.Bundle;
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
import com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.shoppingcart_dinghuo.shoppingcart.Bean_CartItems_dinghuo;
import com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.shoppingcart_dinghuo.shoppingcart.Bean_Data_shoppingcartDetail;
import com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.shoppingcart_dinghuo.shoppingcart.Response_getShoppingcartDetailForDinghuo;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_DataLine_SearchGood2;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;
import hyl.xsdk.sdk.api.android.other_api.XGlideUtils;
import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.view.subview.XFixHeightListView;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_ListView;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_RecyclerView_addHeaderFooter;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * 功能描述:订货清单
 */

public class DingHuoCommodityListActivity extends XBaseRecyclerViewActivity {

    /**
     * Launch extra "0"; it picks which permission key decides canChangeItemRealPrice, and it is
     * passed on to ChangePriceActivity unchanged.
     */
    private String tag;
    /**
     * Launch extra "1"; passed as-is to every cart-detail request, so a null extra is also sent as
     * null.
     */
    private String companyId;
    private TextView tv_totalWeight,tv_totalVolume;
    /**
     * canChangeItemRealPrice is set once in setView; the other two flags are refreshed from each
     * cart response and read when main-item rows are bound.
     */
    private boolean canChangeItemRealPrice,enableItemLeadTimeSet,enableItemLogisticsSet;
    /**
     * The main item whose total the user last tapped; updateDingHuoItemPrice reads its specId and
     * itemKey when the price result comes back.
     */
    private Bean_DataLine_SearchGood2 currentMainItem;
    /**
     * One entry per cart item, not per product. The adapter holds this exact list, so reloads must
     * clear and refill it rather than assign a new list.
     */
    private List<Bean_CartItems_dinghuo> list=new ArrayList<>();

    /**
     * Request code that onActivityResult matches to route the ChangePriceActivity result into the
     * price update.
     */
    private static final int CODE_UPDATE_ITEM_PRICE=10010;

    /**
     * Pull-to-refresh is turned off, so update and the reload after a price change are the only
     * ways the list is refreshed.
     */
    @Override
    public void setView() {
        decorationTag="TAG_DingHuo_Commodity_List";
        setXTitleBar_CenterText("商品清单");
        setSwipeRefreshLayoutEnable(false);
        srfl.setBackgroundColor(getResources().getColor(R.color.background));

        // 获取权限标识
        tag=getIntent().getStringExtra("0");
        // Only the exact tag string below selects the first permission key; any other value,
        // including null, falls through to the second key.
        companyId=getIntent().getStringExtra("1");
        if("TAG_Add_New_DingHuo_Order_Type_mgr".equals(tag)){
            canChangeItemRealPrice=Utils.funs("supply:b2b:mgr:changeRealPrrice");
        }else{
            canChangeItemRealPrice=Utils.funs("order:guide::changeRealPrrice");
        }
        // The bottom bar must be built here, because the cart callback writes into tv_totalWeight
        // and tv_totalVolume.
        initBottomBar();
    }

    /**
     * Inflates the totals bar and keeps its two text views as fields so each cart response can
     * write into them.
     */
    private void initBottomBar() {
        View display=api.getView(activity,R.layout.c_bottombar_dinghuo_commodity);
        tv_totalWeight= (TextView) display.findViewById(R.id.tv_totalWeight);
        tv_totalVolume= (TextView) display.findViewById(R.id.tv_totalVolume);
        layout_bottombar.addView(display);
    }

    /**
     * showLoad is called first; the load indicator is cleared later by the request callback, not
     * by this method.
     */
    @Override
    public void update() {
        showLoad();
        // The cart request runs only when checkProductDecoration returns true.
        if(checkProductDecoration()){
            getShoppingCartDetailForDingHuo();
        }
    }

    /**
     * With an empty decorationMap nothing is hidden. When "totalWeight" maps to the Integer 0, the
     * whole bottom bar is hidden, so the total volume disappears along with the weight. The match
     * uses Objects.equals, so a Long 0 or the string "0" would not count.
     */
    @Override
    public void onDecorationCallBack(List tagList) {
        if(decorationMap.size()==0){
            return;
        }
        //计算总体积，隐藏重量，体积控制的底部边栏
        if(Objects.equals(decorationMap.get("totalWeight"),0)){
            // 隐藏重量，总重量体积都依赖于重量
            layout_bottombar.setVisibility(View.GONE);
        }
    }

    /**
     * 从购物车 查询订货详情
     */
    private void getShoppingCartDetailForDingHuo() {
        // On success the cart fields are copied into the flags, the totals and the list. On
        // failure only a toast is shown and the current list stays as it was.
        apii.getShoppingCartDetailForDinghuo(activity,0,false,true,null,null,companyId,new XResponseListener2<Response_getShoppingcartDetailForDinghuo>() {
            @Override
            public void succeed(Response_getShoppingcartDetailForDinghuo response, Map<String, String> map) {
                hideLoad();
                Bean_Data_shoppingcartDetail data=response.data;
                // A null data block leaves the flags, totals and list unchanged, and the adapter
                // is not notified.
                if(data!=null){
                    // enableItemLeadTimeSet keeps its previous value when leadTimeSetConfig is
                    // absent, while enableItemLogisticsSet is recalculated every time.
                    if(data.leadTimeSetConfig!=null){
                        enableItemLeadTimeSet=data.leadTimeSetConfig.enableItemLeadTimeSet;
                    }
                    // Logistics rows are shown only if delivery info exists, is open and has a
                    // non-zero logisticsType; a missing deliveryTypeInfo gives false.
                    enableItemLogisticsSet=data.deliveryTypeInfo!=null&&data.deliveryTypeInfo.isOpen&&data.deliveryTypeInfo.logisticsType!=0;
                    tv_totalWeight.setText(XNumberUtils.formatDoubleXX(data.weight)+"公斤");
                    // Item volumes are labelled in cm³ while the total is shown in m³, hence the
                    // division by 1,000,000. For example, 2,500,000 becomes 2.5 before it is
                    // formatted with 3 as the precision argument.
                    tv_totalVolume.setText(XNumberUtils.formatDouble(3,data.volume/1000000.0)+"m³");
                    // Clearing before refilling keeps duplicate rows from piling up when the cart
                    // is reloaded after a price change.
                    list.clear();
                    List<Bean_CartItems_dinghuo> cartItems=data.cartItems;
                    // A null cartItems leaves the list empty, and the adapter is still notified so
                    // that old rows disappear.
                    if(cartItems!=null){
                        for (Bean_CartItems_dinghuo items : cartItems) {
                            List<Bean_DataLine_SearchGood2> productSet=items.productSet;
                            if(productSet!=null){
                                for (Bean_DataLine_SearchGood2 goods : productSet) {
                                    // Null products are skipped here, but they stay in productSet
                                    // and are still handed to the nested adapter.
                                    if(goods==null){
                                        continue;
                                    }
                                    // 给商品的item设置所属的主商品的itemKey
                                    goods.itemKey=items.itemKey;
                                    // The parent cart item's itemKey is also copied onto BOM
                                    // children, but only for bomType 2 with a non-empty set, the
                                    // same test the BOM views use. Gift and exchange products are
                                    // not given an itemKey here.
                                    int bomType=goods.bomType;
                                    List<Bean_DataLine_SearchGood2> bomProductSet=goods.bomProductSet;
                                    if(bomType==2&&bomProductSet!=null&&bomProductSet.size()!=0){
                                        for(Bean_DataLine_SearchGood2 bomItem:bomProductSet){
                                            bomItem.itemKey=items.itemKey;
                                        }
                                    }
                                }
                            }
                        }
                        // The cart items are added whole; products stay nested inside them and are
                        // shown by the per-row inner list views.
                        list.addAll(cartItems);
                    }
                    // A full refresh rebuilds every row, and every nested adapter, from the new
                    // data.
                    adapter.notifyDataSetChanged();
                }
            }
            @Override
            public void failed(String code, String msg) {
                // hideLoad runs first so the indicator clears even when the toast message is
                // empty.
                hideLoad();
                toast(msg);
            }
        });
    }

    /**
     * The adapter is built over the list field, so the clear/addAll in the cart callback is what
     * changes the visible rows.
     */
    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        return new X1Adapter_RecyclerView_addHeaderFooter(list, R.layout.d_listview_dinghuo_commodity, null, new X1BaseListener() {

            // Computed once per listener and reused by every bind, instead of converting dp to px
            // on each row.
            int dp10=api.dp2px(10);
            @Override
            public void viewHolder(X1BaseViewHolder holder, int show_position) {
                View layout_item=holder.getItemView(R.id.item_layout);

                // Only the first row gets top padding; the rest rely on the previous row's bottom
                // padding. With dp10 = 30px, row 0 is padded 30/30/30/30 and row 1 is padded
                // 30/0/30/30, so every gap is a single 30px.
                int top=(show_position==0? dp10:0);
                layout_item.setPadding(dp10,top,dp10,dp10);

                // Each binding fills three nested lists and then applies the decoration rules to
                // the row's own views. An empty section is hidden inside its helper.
                Bean_CartItems_dinghuo items=list.get(show_position);
                //主商品
                showMainItemsListview(items,holder);
                //赠品
                showGiftItemsListview(items,holder);
                //换购品
                showHGItemListview(items,holder);
                //处理产品定制化
                handleDecoration(holder);
            }

            @Override
            public void onItemClick(X1BaseViewHolder holder, View view, int position) {

            }

            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View view, int position) {

            }
        });
    }

    /** 显示 主商品 列表*/
    private void showMainItemsListview(Bean_CartItems_dinghuo items, X1BaseViewHolder holder) {
        // The list view and a new inner adapter are created on every bind, which is why toggling a
        // BOM flag and then calling adapter.notifyDataSetChanged is enough to redraw it.
        final List<Bean_DataLine_SearchGood2> productSet=items.productSet;
        if(productSet!=null&&productSet.size()!=0){
            XFixHeightListView listView_mainGoods=(XFixHeightListView) holder.getItemView(R.id.listView_mainGoods);
            listView_mainGoods.setDividerHeight(0);
            listView_mainGoods.setVisibility(View.VISIBLE);
            // Only clicks on the BOM toggle and the total-price view reach onItemClick below;
            // other taps on a main item do nothing.
            X1Adapter_ListView adapter_mainItem=new X1Adapter_ListView(R.layout.d_listview_item_shopcartlist2_mainitem,productSet,
                    new int[]{R.id.ll_bmItems_show,R.id.tv_totalPrice},null,
                    new X1BaseListener() {

                        @Override
                        public void viewHolder(X1BaseViewHolder holder, int show_position) {
                            Bean_DataLine_SearchGood2 goods=productSet.get(show_position);
                            holder.setVisibility(R.id.ll_addordel,View.GONE);
                            holder.setVisibility(R.id.layout_HYPrice,View.GONE);//去掉会员价布局
                            holder.setVisibility(R.id.layout_ivy,View.GONE);//隐藏预约按钮
                            holder.setVisibility(R.id.ll_addordel,View.GONE);
                            holder.setVisibility(R.id.layout_totalPrice,View.VISIBLE);
                            holder.setVisibility(R.id.layout_quantity,View.VISIBLE);
                            //显示购物车详情的布局
                            XGlideUtils.loadImage(activity, goods.headImage, holder.getImageView(R.id.iv_itemPhoto),R.mipmap.default_square,R.mipmap.default_square);

                            holder.setTextView(R.id.tv_name,goods.itemName);
                            // Quantity comes from itemQuantity and itemUnit, while the BOM rows
                            // below use quantity instead.
                            holder.setTextView(R.id.tv_quantity,XNumberUtils.formatDoubleX(goods.itemQuantity)+goods.itemUnit);
                            holder.setTextView(R.id.tv_price,goods.dealUnitPrice+"/"+goods.unit);
                            holder.setTextView(R.id.tv_materialMsg,goods.materialMsg);
                            if(!TextUtils.isEmpty(goods.skuBarcode)){
                                holder.setVisibility(R.id.tv_skuBarcode,View.VISIBLE);
                                holder.setTextView(R.id.tv_skuBarcode,"["+goods.skuBarcode+"]");
                            }else{//为空时隐藏布局
                                holder.setVisibility(R.id.tv_skuBarcode,View.GONE);
                            }
                            if(!TextUtils.isEmpty(goods.specName)){
                                holder.setVisibility(R.id.tv_specName,View.VISIBLE);
                                holder.setTextView(R.id.tv_specName,goods.specName);
                            }else{//为空时隐藏布局
                                holder.setVisibility(R.id.tv_specName,View.GONE);
                            }
                            TextView tv_totalMoney=holder.getTextView(R.id.tv_totalPrice);
                            // Shows dealPriceAmount, the same value that is sent to
                            // ChangePriceActivity as the starting total.
                            tv_totalMoney.setText(XNumberUtils.formatDoubleX(goods.dealPriceAmount));
                            // The padding and background are reset in the else branch as well, so
                            // a recycled view never keeps the editable style when editing is not
                            // allowed.
                            if(canChangeItemRealPrice){
                                tv_totalMoney.setPadding(api.dp2px(5),0,api.dp2px(5),0);
                                tv_totalMoney.setBackgroundResource(R.drawable.bg_ccc_stroke_2);
                            }else{
                                tv_totalMoney.setPadding(0,0,0,0);
                                tv_totalMoney.setBackgroundResource(0);
                            }
                            holder.setVisibility(R.id.layout_bottom, View.VISIBLE);
                            holder.setVisibility(R.id.layout_volume_weight,View.VISIBLE);
                            holder.setTextView(R.id.tv_weight,XNumberUtils.formatDoubleXX(goods.weight)+"公斤");
                            holder.setTextView(R.id.tv_volume,XNumberUtils.formatDoubleXX(goods.volume)+"cm³");
                            // Both visibility flags come from the latest cart response, so a
                            // reload can show or hide these rows for every item at once.
                            holder.setVisibility(R.id.layout_expectedDate,enableItemLeadTimeSet?View.VISIBLE:View.GONE);
                            holder.setTextView(R.id.tv_expectedDate,goods.expectedDate);
                            // Logistics is shown only when the response enabled it and this item
                            // has a currentLogistics; otherwise the layout is hidden explicitly
                            // for recycled views.
                            if(enableItemLogisticsSet&&goods.currentLogistics!=null){
                                holder.getItemView(R.id.layout_logistics).setVisibility(View.VISIBLE);
                                holder.setTextView(R.id.tv_logistics,goods.currentLogistics.logisticsProviderName);
                            }else{
                                holder.getItemView(R.id.layout_logistics).setVisibility(View.GONE);
                            }
                            //显示主商品，bom item
                            showMainItemBomListview(goods,holder);
                            //处理产品定制化
                            handleDecoration(holder);
                        }

                        @Override
                        public void onItemClick(X1BaseViewHolder holder, View view, int position) {
                            // Recorded before the switch, so any listed click, including the BOM
                            // toggle, changes the item a later price result will update.
                            currentMainItem=productSet.get(position);
                            switch (view.getId()){
                                case R.id.ll_bmItems_show:  // 点击 主商品 的 bom item
                                    // The flag is kept on the product object so it survives the
                                    // full rebind that notifyDataSetChanged triggers.
                                    currentMainItem.userIsShowBom=!currentMainItem.userIsShowBom;
                                    adapter.notifyDataSetChanged();
                                    break;
                                case R.id.tv_totalPrice:    // 点击 商品总价
                                    // Without permission the tap is ignored, matching the plain,
                                    // non-bordered style set at bind time.
                                    if(!canChangeItemRealPrice){
                                        return;
                                    }
                                    // Passes tag, the current line total and 0.0 as extras; the
                                    // result comes back to onActivityResult with
                                    // CODE_UPDATE_ITEM_PRICE.
                                    api.startActivityForResultSerializableWithAnim(activity, ChangePriceActivity.class,CODE_UPDATE_ITEM_PRICE,android.R.anim.fade_in,android.R.anim.fade_out,tag,currentMainItem.dealPriceAmount,0.0);
                                    break;
                            }
                        }

                        @Override
                        public void onItemLongClick(X1BaseViewHolder holder, View view, int position) {

                        }
                    });
            listView_mainGoods.setAdapter(adapter_mainItem);
        }else{
            // Hidden explicitly so a recycled cart row does not show another row's main items.
            holder.setVisibility(R.id.listView_mainGoods,View.GONE);
        }
    }

    /** 显示 主商品 的 bom item*/
    private void showMainItemBomListview(Bean_DataLine_SearchGood2 goods, X1BaseViewHolder holder) {
        // A BOM section appears only for bomType 2 with a non-empty bomProductSet; any other type
        // hides the whole ll_bmItems block.
        int bomType=goods.bomType;
        final List<Bean_DataLine_SearchGood2> bomProductSet=goods.bomProductSet;
        if(bomType==2&& bomProductSet!=null&& bomProductSet.size()!=0){
            holder.setVisibility(R.id.ll_bmItems,View.VISIBLE);
            // When expanded, the toggle text and icon switch to the collapse state and a new
            // adapter is bound. When collapsed, the list is only hidden and no adapter is built.
            if(goods.userIsShowBom){
                holder.setVisibility(R.id.list_bmItems,View.VISIBLE);
                holder.setTextView(R.id.tv_bmItems_show,"收起");
                holder.setImageView(R.id.iv_bmItems_show, R.mipmap.shouqi);
                XFixHeightListView bomItemlistView=(XFixHeightListView) holder.getItemView(R.id.list_bmItems);
                bomItemlistView.setDividerHeight(0);
                // No clickable ids are passed, so BOM rows have no click behaviour.
                X1Adapter_ListView adapter_goodItem=new X1Adapter_ListView(R.layout.d_listview_item_shopcartlist2_bomitem, bomProductSet,
                        null, new X1BaseListener() {

                    @Override
                    public void viewHolder(X1BaseViewHolder holder, int show_position) {
                        Bean_DataLine_SearchGood2 goods=bomProductSet.get(show_position);
                        holder.setTextView(R.id.tv_name,goods.itemName);
                        if(!TextUtils.isEmpty(goods.specName)){
                            holder.setTextView(R.id.tv_specName,goods.specName);
                            holder.setVisibility(R.id.tv_specName,View.VISIBLE);
                        }else{
                            holder.setVisibility(R.id.tv_specName,View.GONE);
                        }
                        holder.setTextView(R.id.tv_price,XNumberUtils.formatDoubleXX(goods.listUnitPrice)+"/"+goods.unit);
                        holder.setTextView(R.id.tv_selectCount,XNumberUtils.formatDoubleX(goods.quantity)+goods.itemUnit);
                        XGlideUtils.loadImage(activity, goods.headImage, holder.getImageView(R.id.iv_itemPhoto),R.mipmap.default_square,R.mipmap.default_square);

                        // 产品定制化设置 商品照片
                        if(decorationMap.size()>0){
                            // Applied inside each BOM row because handleDecoration is not called
                            // for these rows; only the item photo is hidden here.
                            if(Objects.equals(decorationMap.get("imageUrl"),0)){
                                holder.setVisibility(R.id.layout_itemPhoto, View.GONE);
                            }
                        }

                    }

                    @Override
                    public void onItemClick(X1BaseViewHolder holder, View view, int position) {}

                    @Override
                    public void onItemLongClick(X1BaseViewHolder holder, View view, int position) {}

                });
                bomItemlistView.setAdapter(adapter_goodItem);
            }else{
                // A collapsed list keeps whatever adapter it had before; it is just hidden.
                holder.setVisibility(R.id.list_bmItems,View.GONE);
                holder.setTextView(R.id.tv_bmItems_show,"展开");
                holder.setImageView(R.id.iv_bmItems_show, R.mipmap.gengduo);
            }
        }else{
            // Hidden explicitly for recycled main-item views whose item has no BOM.
            holder.setVisibility(R.id.ll_bmItems,View.GONE);
        }
    }
    /** 显示 赠品 列表*/
    private void showGiftItemsListview(Bean_CartItems_dinghuo items, X1BaseViewHolder holder) {
        // Gifts bind the shared gift-item layout; exchange items reuse the same layout with a
        // different label and price field.
        final List<Bean_DataLine_SearchGood2> giftProductSet=items.giftProductSet;
        if(giftProductSet!=null&& giftProductSet.size()!=0){
            holder.setVisibility(R.id.layout_giftList,View.VISIBLE);
            //显示赠品
            holder.setVisibility(R.id.listview_giftGoods,View.VISIBLE);
            XFixHeightListView listview_giftGoods=(XFixHeightListView) holder.getItemView(R.id.listview_giftGoods);
            listview_giftGoods.setDividerHeight(0);
            //赠品的适配器
            X1Adapter_ListView adapter_giftItem=new X1Adapter_ListView(R.layout.d_listview_item_shopcartlist2_giftitem,giftProductSet,
                    new int[]{R.id.ll_bmItems_show},null,new X1BaseListener() {

                @Override
                public void viewHolder(X1BaseViewHolder holder, int show_position) {
                    Bean_DataLine_SearchGood2 goods=giftProductSet.get(show_position);
                    // The out-of-stock overlay shows only when stock is exactly 0 and the item is
                    // stock-controlled (isControlBuy == 1); negative stock does not show it.
                    double invQty=goods.invQty;
                    int isControlBuy=goods.isControlBuy;
                    //是否受库存控制
                    holder.setVisibility(R.id.layout_itemPhoto_noCount,(invQty==0&&isControlBuy==1)?View.VISIBLE:View.GONE);

                    holder.setVisibility(R.id.tv_kucun,View.GONE);
                    holder.setVisibility(R.id.layout_ivy,View.GONE);

                    XGlideUtils.loadImage(activity, goods.headImage, holder.getImageView(R.id.iv_itemPhoto),R.mipmap.default_square,R.mipmap.default_square);

                    // This label is what tells gift rows apart from exchange rows, which bind the
                    // same layout.
                    holder.setTextView(R.id.tv_productTypeName,"赠品");
                    holder.setTextView(R.id.tv_giftname,goods.itemName);
                    if(!TextUtils.isEmpty(goods.skuBarcode)){
                        holder.setTextView(R.id.tv_skuBarcode,"["+goods.skuBarcode+"]");
                        holder.setVisibility(R.id.tv_skuBarcode,View.VISIBLE);
                    }else{//为空时隐藏布局
                        holder.setVisibility(R.id.tv_skuBarcode,View.GONE);
                    }
                    if(!TextUtils.isEmpty(goods.specName)){
                        holder.setTextView(R.id.tv_giftspec,goods.specName);
                        holder.setVisibility(R.id.tv_giftspec,View.VISIBLE);
                    }else{//为空时隐藏布局
                        holder.setVisibility(R.id.tv_giftspec,View.GONE);
                    }
                    // Gifts show listUnitPrice, while exchange items show dealUnitPrice.
                    holder.setTextView(R.id.tv_giftprice,XNumberUtils.formatDoubleXX(goods.listUnitPrice)+"/"+goods.unit);

                    //显示赠品bom item,与显示主商品一样
                    showGiftHGItemBomListview(goods,holder);
                    //处理产品定制化
                    handleDecoration(holder);

                    // 产品定制化设置 商品照片
                    if(decorationMap.size()>0){
                        // handleDecoration already hides layout_itemPhoto for the same "imageUrl"
                        // rule, so this repeats that step for gift rows.
                        if(Objects.equals(decorationMap.get("imageUrl"),0)){
                            holder.setVisibility(R.id.layout_itemPhoto, View.GONE);
                        }
                    }
                    // The divider is hidden only under the last entry. With 3 gifts, positions 0
                    // and 1 show it and position 2 hides it.
                    holder.setVisibility(R.id.iv_divline,show_position==giftProductSet.size()-1? View.GONE:View.VISIBLE);
                }

                @Override
                public void onItemClick(X1BaseViewHolder holder, View view, int position) {
                    // Unlike main items, gift clicks do not touch currentMainItem, so a price
                    // result still applies to the last main item tapped.
                    Bean_DataLine_SearchGood2 goods= giftProductSet.get(position);
                    switch (view.getId()){
                        case R.id.ll_bmItems_show:
                            goods.userIsShowBom=!goods.userIsShowBom; //取反
                            // Refreshing the outer adapter rebuilds this gift list from the same
                            // objects, so the flipped flag takes effect.
                            adapter.notifyDataSetChanged();
                            break;
                    }
                }

                @Override
                public void onItemLongClick(X1BaseViewHolder holder, View view, int position) {

                }
            });
            listview_giftGoods.setAdapter(adapter_giftItem);
        }else{
            // Hides the whole gift block, header included, for cart items without gifts.
            holder.setVisibility(R.id.layout_giftList,View.GONE);
        }
    }

    /** 显示 赠品 的 bom item*/
    private void showGiftHGItemBomListview(Bean_DataLine_SearchGood2 goods, X1BaseViewHolder holder) {
        // Shared by gift and exchange rows; it uses the same bomType 2 rule and expand flag as the
        // main-item version but a gift-specific row layout.
        int bomType=goods.bomType;
        final List<Bean_DataLine_SearchGood2> bomProductSet=goods.bomProductSet;
        if(bomType==2&& bomProductSet!=null&& bomProductSet.size()!=0){
            holder.setVisibility(R.id.ll_bmItems,View.VISIBLE);
            if(goods.userIsShowBom){
                holder.setVisibility(R.id.list_bmItems,View.VISIBLE);
                holder.setTextView(R.id.tv_bmItems_show,"收起");
                holder.setImageView(R.id.iv_bmItems_show, R.mipmap.shouqi);
                XFixHeightListView bomItemlistView=(XFixHeightListView) holder.getItemView(R.id.list_bmItems);
                bomItemlistView.setDividerHeight(0);

                // This variant shows stock status and calls handleDecoration on each BOM row,
                // which the main-item BOM list does not.
                X1Adapter_ListView adapter_bomItem=new X1Adapter_ListView(R.layout.d_listview_item_shopcartlist2_bomitem_gift, bomProductSet,
                        null, new X1BaseListener() {

                    @Override
                    public void viewHolder(X1BaseViewHolder holder, int show_position) {
                        Bean_DataLine_SearchGood2 goods=bomProductSet.get(show_position);
                        holder.setTextView(R.id.tv_name,goods.itemName);
                        if(!TextUtils.isEmpty(goods.specName)){
                            holder.setTextView(R.id.tv_specName,goods.specName);
                            holder.setVisibility(R.id.tv_specName,View.VISIBLE);
                        }else{
                            holder.setVisibility(R.id.tv_specName,View.GONE);
                        }
                        // Quantity uses unit here, while the main-item BOM rows use itemUnit.
                        holder.setTextView(R.id.tv_selectCount,XNumberUtils.formatDoubleX(goods.quantity)+goods.unit);
                        XGlideUtils.loadImage(activity, goods.headImage, holder.getImageView(R.id.iv_itemPhoto),R.mipmap.default_square,R.mipmap.default_square);

                        holder.setTextView(R.id.tv_price,XNumberUtils.formatDoubleXX(goods.listUnitPrice)+"/"+goods.unit);
                        // Same out-of-stock rule as gift rows: stock exactly 0 together with
                        // isControlBuy 1.
                        double invQty=goods.invQty;
                        int isControlBuy=goods.isControlBuy;
                        //是否受库存控制
                        holder.setVisibility(R.id.layout_itemPhoto_noCount,(invQty==0&&isControlBuy==1)?View.VISIBLE:View.GONE);

                        holder.setVisibility(R.id.tv_kucun,View.GONE);

                        //处理产品定制化
                        handleDecoration(holder);
                    }

                    @Override
                    public void onItemClick(X1BaseViewHolder holder, View view, int position) {

                    }

                    @Override
                    public void onItemLongClick(X1BaseViewHolder holder, View view, int position) {

                    }
                });
                bomItemlistView.setAdapter(adapter_bomItem);
            }else{
                holder.setVisibility(R.id.list_bmItems,View.GONE);
                holder.setTextView(R.id.tv_bmItems_show,"展开");
                holder.setImageView(R.id.iv_bmItems_show, R.mipmap.gengduo);
            }
        }else{
            holder.setVisibility(R.id.ll_bmItems,View.GONE);
        }
    }

    /** 显示 换购 列表*/
    private void showHGItemListview(Bean_CartItems_dinghuo items, X1BaseViewHolder holder) {
        // Exchange items come from additionalItemProductSet and are shown with the gift layout.
        final List<Bean_DataLine_SearchGood2> additionalItemProductSet=items.additionalItemProductSet;
        if(additionalItemProductSet!=null&& additionalItemProductSet.size()!=0){
            holder.setVisibility(R.id.layout_hgList,View.VISIBLE);
            //显示换购
            holder.setVisibility(R.id.listview_HGGoods,View.VISIBLE);
            XFixHeightListView listview_HGGoods=(XFixHeightListView) holder.getItemView(R.id.listview_HGGoods);
            listview_HGGoods.setDividerHeight(0);
            //换购的适配器
            X1Adapter_ListView adapter_HGGoodItem=new X1Adapter_ListView(R.layout.d_listview_item_shopcartlist2_giftitem,additionalItemProductSet,
                    new int[]{R.id.ll_bmItems_show},null,new X1BaseListener() {

                @Override
                public void viewHolder(X1BaseViewHolder holder, int show_position) {
                    // Unlike gift rows, no stock overlay or tv_kucun handling is done here, so
                    // those views keep their layout defaults.
                    Bean_DataLine_SearchGood2 goods=additionalItemProductSet.get(show_position);

                    holder.setVisibility(R.id.layout_ivy,View.GONE);

                    XGlideUtils.loadImage(activity, goods.headImage, holder.getImageView(R.id.iv_itemPhoto),R.mipmap.default_square,R.mipmap.default_square);

                    holder.setTextView(R.id.tv_productTypeName,"换购");
                    holder.setTextView(R.id.tv_giftname,goods.itemName);
                    if(!TextUtils.isEmpty(goods.skuBarcode)){
                        holder.setTextView(R.id.tv_skuBarcode,"["+goods.skuBarcode+"]");
                        holder.setVisibility(R.id.tv_skuBarcode,View.VISIBLE);
                    }else{//为空时隐藏布局
                        holder.setVisibility(R.id.tv_skuBarcode,View.GONE);
                    }
                    if(!TextUtils.isEmpty(goods.specName)){
                        holder.setTextView(R.id.tv_giftspec,goods.specName);
                        holder.setVisibility(R.id.tv_giftspec,View.VISIBLE);
                    }else{//为空时隐藏布局
                        holder.setVisibility(R.id.tv_giftspec,View.GONE);
                    }
                    // Exchange rows show the deal price and set a count in tv_giftcount, which
                    // gift rows leave untouched.
                    holder.setTextView(R.id.tv_giftprice,XNumberUtils.formatDoubleXX(goods.dealUnitPrice)+"/"+goods.unit);
                    holder.setTextView(R.id.tv_giftcount,XNumberUtils.formatDoubleX(goods.quantity)+goods.unit);
                    //显示换购bom item
                    showGiftHGItemBomListview(goods,holder);

                    //处理产品定制化
                    handleDecoration(holder);
                    // Same last-row divider rule as the gift list.
                    holder.setVisibility(R.id.iv_divline,show_position==additionalItemProductSet.size()-1? View.GONE:View.VISIBLE);
                }

                @Override
                public void onItemClick(X1BaseViewHolder holder, View view, int position) {
                    // Toggles the exchange item's own BOM flag and rebuilds through the outer
                    // adapter, as the gift list does.
                    Bean_DataLine_SearchGood2 goods= additionalItemProductSet.get(position);
                    switch (view.getId()){
                        case R.id.ll_bmItems_show:
                            goods.userIsShowBom=!goods.userIsShowBom; //取反
                            adapter.notifyDataSetChanged();
                            break;
                    }
                }

                @Override
                public void onItemLongClick(X1BaseViewHolder holder, View view, int position) {

                }
            });
            // The adapter is replaced on each bind, so exchange rows always reflect the current
            // cart item.
            listview_HGGoods.setAdapter(adapter_HGGoodItem);
        }else{
            holder.setVisibility(R.id.layout_hgList,View.GONE);
        }
    }


    /**
     * Shared by cart rows, main items, gifts, exchange items and gift BOM rows; it hides only
     * views that exist in the layout being bound. A setting hides its views only when its value
     * equals the Integer 0, and a missing key leaves everything visible.
     */
    @Override
    public void handleDecoration(X1BaseViewHolder holder){
        // 配置值为 0 时隐藏对应的布局
        if(decorationMap.size()==0){
            // An empty map means no display settings were loaded, so every view stays as bound.
            return;
        }

        /** 商品照片 */
        if(Objects.equals(decorationMap.get("imageUrl"), 0)){
            // Hides the item photo for every row type that calls this method.
            setViewVisibility(holder,R.id.layout_itemPhoto);
        }
        if(Objects.equals(decorationMap.get("skuBarcode"), 0)){
            setViewVisibility(holder,R.id.tv_skuBarcode);
        }
        // Both spec views are hidden because main rows use tv_specName and gift/exchange rows use
        // tv_giftspec.
        if(Objects.equals(decorationMap.get("specName"),0)){
            setViewVisibility(holder,R.id.tv_specName);
            setViewVisibility(holder,R.id.tv_giftspec);
        }
        /** 单位售价 */
        if(Objects.equals(decorationMap.get("unitPrice"),0)){
            // Hides both price fields, covering main rows and gift/exchange rows.
            setViewVisibility(holder,R.id.tv_price);
            setViewVisibility(holder,R.id.tv_giftprice);
        }
        /** 合计数量 */
        if(Objects.equals(decorationMap.get("totalCount"), 0)){
            setViewVisibility(holder,R.id.layout_quantity);
        }
        /** 合计金额 */
        if(Objects.equals(decorationMap.get("realPriceLineTotal"), 0)){
            setViewVisibility(holder,R.id.layout_totalPrice);
        }
        /** 隐藏重量 */
        if(Objects.equals(decorationMap.get("lineWeight"), 0)){
            setViewVisibility(holder,R.id.layout_volume_weight);
        }
    }

    /**
     * Delegates to ProductDecorationUtils so that every row type hides views the same way.
     */
    private void setViewVisibility(X1BaseViewHolder holder,int vid){
        ProductDecorationUtils.setViewVisibility(holder,vid);
    }

    /**
     * No extra click ids are registered, so onClick only handles the title-bar back icon.
     */
    @Override public int[] getOnClickListenerViewIds() { return new int[]{}; }
    @Override public int getRecyclerViewDividerHeight() { return 0; }
    @Override public String getRecyclerViewDividerColor() { return null; }

    /**
     * The back icon goes through onBackPressed, so it sends the same update broadcast as the
     * system back button.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.x_titlebar_left_iv:   //返回
                onBackPressed();
                break;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps what updateDingHuoItemPrice sends, for a price result that arrives after recreation.
        if (currentMainItem != null) {
            outState.putString("specId", currentMainItem.specId);
            outState.putString("itemKey", currentMainItem.itemKey);
        }
    }

    /**
     * Rebuilds a bare item holding only specId and itemKey, the two fields updateDingHuoItemPrice
     * reads. All other fields stay at their defaults.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // The key is present only if an item was tapped before the state was saved.
        if (savedInstanceState.containsKey("specId")) {
            currentMainItem = new Bean_DataLine_SearchGood2();
            currentMainItem.specId = savedInstanceState.getString("specId");
            currentMainItem.itemKey = savedInstanceState.getString("itemKey");
        }
    }

    /**
     * Only a successful result carrying an Intent is processed; a cancelled price edit changes
     * nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode==RESULT_OK&&data!=null){
            switch (requestCode){
                case CODE_UPDATE_ITEM_PRICE:
                    // The new line total comes from extra "0"; if it is missing, 0.0 is sent as
                    // the new total.
                    double totalDealPrice=data.getDoubleExtra("0",0.0);
                    updateDingHuoItemPrice(totalDealPrice);
                    break;
            }
        }
    }

    /**
     * currentMainItem must already be set. That happens in the main-item click before
     * ChangePriceActivity is launched (or onRestoreInstanceState after recreation), and the call
     * sends that item's specId and the itemKey stamped during loading.
     */
    private void updateDingHuoItemPrice(double totalDealPrice) {
        // The loader started here is cleared by the reload callback on success, or by hideLoad on
        // failure.
        showLoad(false);
        apii.updateDingHuoItemPrice(activity,totalDealPrice,currentMainItem.specId,currentMainItem.itemKey,new XResponseListener2<BaseResponse_Reabam>() {
            @Override
            public void succeed(BaseResponse_Reabam response, Map<String, String> map) {
                // Reloads the whole cart so the edited line and the weight and volume totals show
                // the server's values.
                getShoppingCartDetailForDingHuo();
            }

            @Override
            public void failed(String code, String msg) {
                // On failure the list is not reloaded and keeps showing the old total.
                hideLoad();
                toast(msg);
            }
        });
    }

    /**
     * The broadcast is sent after super.onBackPressed, on every back exit from this screen.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Fired with the app's order-submit update action, which receivers registered for that
        // action can use to refresh.
        api.sendBroadcastSerializable(App.BroadcastReceiver_Action_update_dinghuo_submit_2);
    }
}
