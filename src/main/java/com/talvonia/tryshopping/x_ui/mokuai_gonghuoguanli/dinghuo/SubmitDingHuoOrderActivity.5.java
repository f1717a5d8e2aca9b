package com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.dinghuo;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.x_ui.base.XBaseActivity;
import com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.shoppingcart_dinghuo.shoppingcart.Bean_Data_shoppingcartDetail;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.Response_dinghuoshang;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_DataLine_SearchGood2;
import hyl.xsdk.sdk.api.android.other_api.XGlideUtils;
import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener;
import hyl.xsdk.sdk.framework.view.subview.XFixHeightListView;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_ListView;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;
import java.util.List;

public class SubmitDingHuoOrderActivity extends XBaseActivity {

    Bean_Data_shoppingcartDetail currentGWCData;//当前操作的购物车数据
    private String companyId;
    private Bean_Data_shoppingcartDetail dingHuoShoppingCart;
    private TextView tv_price;
    X1Adapter_ListView adapter_listview_HGGoods;
    X1Adapter_ListView adapter_listview_giftGoods;
    /**
     * When false, every price in these lists is masked as "***".
     */
    private boolean isShowGoodItemPrice;
    /**
     * Loads supplier details for companyId. With isSave it rebuilds the order cart from the
     * response and loads delivery dates; without it, it re-confirms the cart.
     */
    private void getCompanyInfo(final boolean isSave, final boolean isUpdateInvoiceInfo){
        /*
      供货商详情
     */
        apii.dinghuoshangInfo_forGongHuoGuanLi(activity, companyId, isSave, new XResponseListener<Response_dinghuoshang>() {
            @Override
            public void succeed(Response_dinghuoshang response_dinghuoshang) {
                initCompanyInfo(response_dinghuoshang);
                if (isUpdateInvoiceInfo) {
                    hideLoad();
                    return;
                }
                // When isUpdateInvoiceInfo is true it wins over isSave: the supplier info is
                // refreshed, the loader is hidden, and the cart is neither rebuilt nor
                // re-confirmed.
                if(isSave){
                    initDingHuoShoppingCart(response_dinghuoshang);
                    // This must be set before handlerLocalShopCart runs, because the gift and
                    // exchange lists render from currentGWCData and return early while it is null.
                    currentGWCData=dingHuoShoppingCart;
                    handlerLocalShopCart(true);
                    getDingHuoDeliveryDates();
                }
                else{
                    querenShopcart(true);
                }
            }

            @Override
            public void failed(int errorCode, String errorInfo) {
                // Any failure hides the loader and shows the server's message; no cart state is
                // changed.
                hideLoad();
                toast(errorInfo);
            }
        });
    }

    /**
     * Shows the exchange (换购) items of the current cart, reusing the existing adapter when there
     * is one.
     */
    private void showOrderHGList() {
        if(currentGWCData==null){ return; }
        List<Bean_DataLine_SearchGood2> dataList=currentGWCData.additionalItemProductSet;
        // On empty or null data only the list view is hidden; the surrounding layout_hgList keeps
        // whatever visibility it had.
        if(dataList==null||dataList.size()==0){ setVisibility(R.id.listview_HGGoods,View.GONE);return; }
        setVisibility(R.id.layout_hgList,View.VISIBLE);
        setVisibility(R.id.listview_HGGoods,View.VISIBLE);
        //有换购商品
        if(adapter_listview_HGGoods!=null){
            adapter_listview_HGGoods.list.clear();
            adapter_listview_HGGoods.list.addAll(dataList);
            adapter_listview_HGGoods.notifyDataSetChanged();
            return;
        }
        XFixHeightListView listview_HGGoods =(XFixHeightListView)getItemView(R.id.listview_HGGoods);
        listview_HGGoods.setDividerHeight(0);
        listview_HGGoods.setAdapter(adapter_listview_HGGoods=new X1Adapter_ListView(R.layout.d_listview_item_shopcartlist2_giftitem, dataList, new int[]{R.id.ll_bmItems_show}, null, new X1BaseListener() {
            @Override
            public void viewHolder(X1BaseViewHolder holder, int position) {
                Bean_DataLine_SearchGood2 data = dataList.get(position);
                // The divider under the last row is hidden; all other rows show it.
                if(position==dataList.size()-1){
                    holder.setVisibility(R.id.iv_divline,View.GONE);
                }else {
                    holder.setVisibility(R.id.iv_divline,View.VISIBLE);
                }
                XGlideUtils.loadImage(activity, data.headImage, holder.getImageView(R.id.iv_itemPhoto), R.mipmap.default_square,R.mipmap.default_square);
                holder.setTextView(R.id.tv_productTypeName,"换购");
                // The SKU barcode is appended in brackets only when it is non-empty. For example,
                // item "A" with barcode "690" shows "A[690]", and with an empty barcode shows "A".
                holder.setTextView(R.id.tv_giftname, data.itemName+(TextUtils.isEmpty(data.skuBarcode)?"":"["+data.skuBarcode+"]"));
                holder.setTextView(R.id.tv_giftspec, data.specName);
                holder.setTextView(R.id.tv_inq, XNumberUtils.formatDoubleX(data.invQty));
                holder.setTextView(R.id.tv_giftcount,XNumberUtils.formatDoubleX(data.quantity)+data.unit);
                holder.setVisibility(R.id.layout_ivy,View.GONE);
                if(isShowGoodItemPrice){
                    // Exchange items show dealUnitPrice, while gifts and BOM parts show
                    // listUnitPrice.
                    holder.setTextView(R.id.tv_giftprice,XNumberUtils.formatDoubleX(data.dealUnitPrice)+"/"+data.unit);
                }else{
                    // When item prices are hidden, a mask is shown instead of the amount.
                    holder.setTextView(R.id.tv_giftprice, "***");
                }
                holder.setVisibility(R.id.layout_itemPhoto_noCount,View.GONE);
                holder.setVisibility(R.id.tv_kucun,View.GONE);
                // Stock-controlled items with zero inventory are greyed out and show a count of
                // "0" instead of the real quantity.
                if(data.invQty==0 && data.isControlBuy==1 ){
                    holder.setVisibility(R.id.layout_itemPhoto_noCount,View.VISIBLE);
                    holder.getTextView(R.id.tv_giftname).setTextColor(Color.parseColor("#cccccc"));
                    holder.getTextView(R.id.tv_giftspec).setTextColor(Color.parseColor("#cccccc"));
                    holder.getTextView(R.id.tv_giftprice).setTextColor(Color.parseColor("#cccccc"));
                    holder.getTextView(R.id.tv_inq).setTextColor(Color.parseColor("#cccccc"));
                    holder.getTextView(R.id.tv_giftcount).setTextColor(Color.parseColor("#cccccc"));
                    holder.setVisibility(R.id.tv_kucun,View.GONE);
                    holder.setTextView(R.id.tv_giftcount,"0");
                }else{
                    holder.getTextView(R.id.tv_giftname).setTextColor(Color.parseColor("#333333"));
                    holder.getTextView(R.id.tv_giftspec).setTextColor(Color.parseColor("#666666"));
                    holder.getTextView(R.id.tv_giftprice).setTextColor(Color.parseColor("#999999"));
                    holder.getTextView(R.id.tv_inq).setTextColor(Color.parseColor("#999999"));
                    holder.getTextView(R.id.tv_giftcount).setTextColor(Color.parseColor("#999999"));
                    // The shortage note shows only for stock-controlled items with a required
                    // quantity above current stock. For example, giftMustQty 3 with invQty 1 shows
                    // it; invQty 3 does not.
                    if(data.isControlBuy==1 && data.giftMustQty>0){
                        if(data.invQty<data.giftMustQty){
                            holder.setVisibility(R.id.tv_kucun,View.VISIBLE);
                            holder.setTextView(R.id.tv_kucun,"(必选"+XNumberUtils.formatDoubleX(data.giftMustQty)+"件,剩余库存"+XNumberUtils.formatDoubleX(data.invQty)+")");
                        }
                    }
                }
                showGiftHGItemBomListview(data,holder);
            }

            @Override
            public void onItemClick(X1BaseViewHolder holder, View view, int position) {
                Bean_DataLine_SearchGood2 data = dataList.get(position);
                if(view.getId()==R.id.ll_bmItems_show){
                    // The expand flag lives on the data item, not the holder, so the BOM
                    // open/closed state survives rebinding and scrolling. notifyDataSetChanged
                    // redraws the row with the new state.
                    if(data.userIsShowBom){ data.userIsShowBom=false; }else { data.userIsShowBom=true; }adapter_listview_HGGoods.notifyDataSetChanged();
                }
            }

            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View view, int position) {

            }
        }));

    }
    /**
     * Shows the gift (赠品) items of the current cart. This mirrors showOrderHGList but adds
     * installment pickup info.
     */
    private void showOrderGiftList() {
        if(currentGWCData==null){ return; }
        List<Bean_DataLine_SearchGood2> dataList=currentGWCData.giftProductSet;
        // On empty or null data only the list view is hidden; layout_giftList keeps whatever
        // visibility it had.
        if(dataList==null||dataList.size()==0){ setVisibility(R.id.listview_giftGoods,View.GONE);return; }
        setVisibility(R.id.layout_giftList,View.VISIBLE);
        setVisibility(R.id.listview_giftGoods,View.VISIBLE);
        //有赠品数据
        if(adapter_listview_giftGoods!=null){
            adapter_listview_giftGoods.list.clear();
            adapter_listview_giftGoods.list.addAll(dataList);
            adapter_listview_giftGoods.notifyDataSetChanged();
            return;
        }
        XFixHeightListView listview_giftGoods =(XFixHeightListView)getItemView(R.id.listview_giftGoods);
        listview_giftGoods.setDividerHeight(0);
        // Both the BOM toggle and the pickup link are registered as clickable row views here. They
        // must be listed at creation for onItemClick to receive them.
        listview_giftGoods.setAdapter(adapter_listview_giftGoods=new X1Adapter_ListView(R.layout.d_listview_item_shopcartlist2_giftitem, dataList, new int[]{R.id.ll_bmItems_show, R.id.tv_goPromotion}, null, new X1BaseListener() {
            @Override
            public void viewHolder(X1BaseViewHolder holder, int position) {
                Bean_DataLine_SearchGood2 data = dataList.get(position);
                if(position==dataList.size()-1){
                    holder.setVisibility(R.id.iv_divline,View.GONE);
                }else {
                    holder.setVisibility(R.id.iv_divline,View.VISIBLE);
                }
                XGlideUtils.loadImage(activity, data.headImage, holder.getImageView(R.id.iv_itemPhoto), R.mipmap.default_square,R.mipmap.default_square);
                holder.setTextView(R.id.tv_productTypeName,"赠品");
                holder.setTextView(R.id.tv_giftname, data.itemName+(TextUtils.isEmpty(data.skuBarcode)?"":"["+data.skuBarcode+"]"));
                holder.setTextView(R.id.tv_giftspec, data.specName);
                holder.setTextView(R.id.tv_inq, XNumberUtils.formatDoubleX(data.invQty));
                // This text is overwritten in both branches below; installment gifts replace it
                // with the claimed/taken summary.
                holder.setTextView(R.id.tv_giftcount,XNumberUtils.formatDoubleX(data.quantity)+data.unit);
                holder.setVisibility(R.id.layout_ivy,View.GONE);
                if(data.installmentTake){
                    holder.setVisibility(R.id.tv_giftcount_name,View.GONE);
                    // For installment gifts, "已领" is quantity plus residueQuantity and "已提" is
                    // quantity. For example, quantity 2 and residueQuantity 3 give 已领5 and 已提2.
                    holder.setTextView(R.id.tv_giftcount,String.format("已领%s已提%s", XNumberUtils.formatDoubleX(data.quantity+data.residueQuantity)+data.unit,XNumberUtils.formatDoubleX(data.quantity)+data.unit));
                    // The pickup link shows only for installment gifts whose productGiveType is
                    // non-zero.
                    holder.setVisibility(R.id.tv_goPromotion,data.productGiveType!=0?View.VISIBLE:View.GONE);
                }else {
                    holder.setVisibility(R.id.tv_goPromotion,View.GONE);
                    holder.setVisibility(R.id.tv_giftcount_name,View.VISIBLE);
                    holder.setTextView(R.id.tv_giftcount,XNumberUtils.formatDoubleX(data.quantity)+data.unit);
                }
                if(isShowGoodItemPrice){
                    holder.setTextView(R.id.tv_giftprice,XNumberUtils.formatDoubleX(data.listUnitPrice)+"/"+data.unit);
                }else{
                    holder.setTextView(R.id.tv_giftprice, "***");
                }
                holder.setVisibility(R.id.layout_itemPhoto_noCount,View.GONE);
                holder.setVisibility(R.id.tv_kucun,View.GONE);
                if(data.invQty==0 && data.isControlBuy==1 ){
                    holder.setVisibility(R.id.layout_itemPhoto_noCount,View.VISIBLE);
                    holder.getTextView(R.id.tv_giftname).setTextColor(Color.parseColor("#cccccc"));
                    holder.getTextView(R.id.tv_giftspec).setTextColor(Color.parseColor("#cccccc"));
                    holder.getTextView(R.id.tv_giftprice).setTextColor(Color.parseColor("#cccccc"));
                    holder.getTextView(R.id.tv_inq).setTextColor(Color.parseColor("#cccccc"));
                    holder.getTextView(R.id.tv_giftcount).setTextColor(Color.parseColor("#cccccc"));
                    holder.setVisibility(R.id.tv_kucun,View.GONE);
                    holder.setTextView(R.id.tv_giftcount,"0");
                }else{
                    holder.getTextView(R.id.tv_giftname).setTextColor(Color.parseColor("#333333"));
                    holder.getTextView(R.id.tv_giftspec).setTextColor(Color.parseColor("#666666"));
                    holder.getTextView(R.id.tv_giftprice).setTextColor(Color.parseColor("#999999"));
                    holder.getTextView(R.id.tv_inq).setTextColor(Color.parseColor("#999999"));
                    holder.getTextView(R.id.tv_giftcount).setTextColor(Color.parseColor("#999999"));
                    if(data.isControlBuy==1 && data.giftMustQty>0){
                        if(data.invQty<data.giftMustQty){
                            holder.setVisibility(R.id.tv_kucun,View.VISIBLE);
                            holder.setTextView(R.id.tv_kucun,"(必选"+XNumberUtils.formatDoubleX(data.giftMustQty)+"件,剩余库存"+XNumberUtils.formatDoubleX(data.invQty)+")");
                        }
                    }
                }
                showGiftHGItemBomListview(data,holder);
            }

            @Override
            public void onItemClick(X1BaseViewHolder holder, View view, int position) {
                Bean_DataLine_SearchGood2 data = dataList.get(position);
                int id=view.getId();
                if(id==R.id.ll_bmItems_show){
                    if(data.userIsShowBom){ data.userIsShowBom=false; }else { data.userIsShowBom=true; }adapter_listview_giftGoods.notifyDataSetChanged();
                }else if(id==R.id.tv_goPromotion){
                    // The gift is passed to the pickup screen as a JSON string, together with
                    // companyId.
                    startActivityWithAnim(DingHuoPickUpGoodsActivity.class,false,"整单提赠品", XJsonUtils.obj2String(data),companyId);
                }
            }

            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View view, int position) {

            }
        }));

    }

    /**
     * Binds the expandable BOM part list under a gift or exchange row, according to the item's
     * userIsShowBom flag.
     */
    private void showGiftHGItemBomListview(final Bean_DataLine_SearchGood2 item, X1BaseViewHolder holder) {
        int bomType=item.bomType;
        final List<Bean_DataLine_SearchGood2> bomList=item.bomProductSet;
        // The BOM section shows only for bomType 2 with a non-empty bomProductSet. It is hidden
        // explicitly otherwise, because the holder may still show a previous row's section.
        if(bomType!=2||bomList==null||bomList.size()==0){
            holder.setVisibility(R.id.ll_bmItems,View.GONE);
            return;
        }
        holder.setVisibility(R.id.ll_bmItems,View.VISIBLE);
        if(item.userIsShowBom){
            holder.setVisibility(R.id.list_bmItems,View.VISIBLE);
            holder.setTextView(R.id.tv_bmItems_show,"收起");
            holder.setImageView(R.id.iv_bmItems_show,R.mipmap.shouqi);
            XFixHeightListView list_bmItems = (XFixHeightListView) holder.getItemView(R.id.list_bmItems);
            list_bmItems.setDividerHeight(0);
            // A new child adapter is built on every bind of an expanded row, so it always reflects
            // this item's bomProductSet. No child views are registered for clicks.
            list_bmItems.setAdapter(new X1Adapter_ListView(R.layout.d_listview_item_shopcartlist2_bomitem_gift, bomList, null, new X1BaseListener() {
                @Override
                public void viewHolder(X1BaseViewHolder holder, int position) {
                    Bean_DataLine_SearchGood2 data = bomList.get(position);
                    holder.setTextView(R.id.tv_name,data.itemName);
                    holder.setTextView(R.id.tv_specName,data.specName);
                    holder.setTextView(R.id.tv_selectCount, XNumberUtils.formatDoubleX(data.quantity)+data.unit);
                    XGlideUtils.loadImage(activity, data.headImage, holder.getImageView(R.id.iv_itemPhoto), R.mipmap.default_square,R.mipmap.default_square);
                    if(SubmitDingHuoOrderActivity.this.isShowGoodItemPrice){
                        holder.setTextView(R.id.tv_price, XNumberUtils.formatDoubleX(data.listUnitPrice)+"/"+data.unit);
                    }else{
                        holder.setTextView(R.id.tv_price, "***");
                    }
                    holder.setVisibility(R.id.layout_itemPhoto_noCount,View.GONE);
                    holder.setVisibility(R.id.tv_kucun,View.GONE);
                    if(data.invQty==0 && data.isControlBuy==1){
                        holder.setVisibility(R.id.layout_itemPhoto_noCount,View.VISIBLE);
                        holder.getTextView(R.id.tv_name).setTextColor(Color.parseColor("#cccccc"));
                        holder.getTextView(R.id.tv_specName).setTextColor(Color.parseColor("#cccccc"));
                        holder.getTextView(R.id.tv_price).setTextColor(Color.parseColor("#cccccc"));
                        holder.getTextView(R.id.tv_selectCount).setTextColor(Color.parseColor("#cccccc"));
                        holder.setVisibility(R.id.tv_kucun,View.GONE);
                        holder.setTextView(R.id.tv_selectCount,"0");
                    }else{
                        holder.getTextView(R.id.tv_name).setTextColor(Color.parseColor("#333333"));
                        holder.getTextView(R.id.tv_specName).setTextColor(Color.parseColor("#666666"));
                        holder.getTextView(R.id.tv_price).setTextColor(Color.parseColor("#999999"));
                        holder.getTextView(R.id.tv_selectCount).setTextColor(Color.parseColor("#999999"));
                        if(data.isControlBuy==1 && data.giftMustQty>0){
                            if(data.invQty<data.giftMustQty){
                                holder.setVisibility(R.id.tv_kucun,View.VISIBLE);
                                holder.setTextView(R.id.tv_kucun,"(必选"+XNumberUtils.formatDoubleX(data.giftMustQty)+"件,剩余库存"+XNumberUtils.formatDoubleX(data.invQty)+")");
                            }
                        }
                    }
                }

                @Override
                public void onItemClick(X1BaseViewHolder holder, View view, int position) {

                }

                @Override
                public void onItemLongClick(X1BaseViewHolder holder, View view, int position) {

                }
            }));
        }else{
            holder.setVisibility(R.id.list_bmItems,View.GONE);
            holder.setTextView(R.id.tv_bmItems_show,"展开");
            holder.setImageView(R.id.iv_bmItems_show,R.mipmap.gengduo);
        }

    }
}
