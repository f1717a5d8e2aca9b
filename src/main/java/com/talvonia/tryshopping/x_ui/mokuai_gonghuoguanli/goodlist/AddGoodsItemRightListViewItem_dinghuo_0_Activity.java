/*
 * Shows one product from an ordering list so the user can pick a unit, a quantity and, in the
 * manager modes with the price permission, a custom unit price, and then submit it. setView reads
 * the mode tag and the product JSON from the intent, sets the mode flags, builds the unit popup
 * and the field watchers, and calls update. update fetches the product detail, and handlerResponse
 * uses it to restore cart state and fill the rows. Edits post message 0 so updateUICache
 * recomputes the totals from the shared item, and confirming saves locally in speed modes or
 * updates the server cart otherwise.
 */
package com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.goodlist;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.util.Utils;
import com.talvonia.tryshopping.x_ui.base.XBaseActivity;
import com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.dinghuo.DingHuoGoodAttrActivity;
import com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.dinghuo.SalesDetailBSDialog;
import com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.Bean_unit_spec_price;
import com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.shoppingcart_dinghuo.Bean_UpdateRequestList_shoppingcart_item_dinghuo;
import com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.shoppingcart_dinghuo.Response_updateGoodsCountToShoppingcartForDinghuo;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Bean_gwc_attr;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.Bean_updateItemAttrs_info;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.Bean_wuliushang;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_DataLine_SearchGood2;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_MitemData_xGoodDetail;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_SpecList_Detail;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_UnitList_searchGood;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_shopCartSt_goodDetail;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Response_SearchGoodDetail2;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;
import hyl.xsdk.sdk.api.android.other_api.XGlideUtils;
import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.android.utils.XSharePreferencesUtils;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.view.subview.XFixHeightListView;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_ListView;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AddGoodsItemRightListViewItem_dinghuo_0_Activity extends XBaseActivity {
    /**
     * Adapter for the unit popup; it is bound to listUnit, so handlerResponse refills that list
     * and then calls notifyDataSetChanged on this adapter.
     */
    X1Adapter_ListView adapterUnit;
    /**
     * Product parsed from the intent JSON; the userSelect fields on it hold the current unit,
     * quantity and price, and every method reads and writes them.
     */
    Bean_DataLine_SearchGood2 item;
    /**
     * Units the product can be ordered in, taken from the first spec in the detail response; the
     * popup rows and the unit-rate lookups both read it.
     */
    List<Bean_UnitList_searchGood> listUnit = new ArrayList<>();
    PopupWindow popUnit;
    /**
     * Upper bound for the count field, enforced by the count watcher and by the plus button.
     */
    int maxLinit = 999999;
    /**
     * Mode tag from intent extra "0"; the manager tags choose the warehouse and company source and
     * the price row, and the speed tags choose local saving over the server cart.
     */
    String tag;
    /**
     * Base unit name, appended to total-quantity and inventory figures because those are expressed
     * in the base unit.
     */
    String minUnitName;
    /**
     * Per-unit prices from the detail response, matched on spec id and unit name by
     * getSpecUnitPrice and updateUICache.
     */
    List<Bean_unit_spec_price> unitPriceList;
    /**
     * Kept as a field so setDingHuoPrice can detach it while writing the price programmatically.
     */
    private TextWatcher dingHuoTextWatcher;
    private EditText et_dinghuoPrice;
    private String whsId,companyId;
    /**
     * Starts from the permission check in setView and is cleared by handlerResponse when the
     * detail says the unit price cannot be modified; while true, money comes from the editable
     * price.
     */
    private boolean changeDingHuoPrice;
    private boolean isShowGoodItemPrice;
    private boolean isSpeedDingHuo;
    private int enableItemLogisticsSet;
    private int isB2bFreight;
    private int expressFeeCalculateType;
    /**
     * Request code for the attribute screen, checked again in onActivityResult.
     */
    private static final int CODE_ITEM_ATTR=10010;

    @Override
    public void setView() {
        api.setTopStatusBarBackgroundColor(this, "#000000");
        setXTitleBar_Hide();
        // Every watcher-driven recalculation goes through message 0 on this handler, which runs
        // updateUICache.
        xHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 0) {
                    updateUICache();
                }
            }
        };

        changeDingHuoPrice = Utils.funs("b2b:order:add1:changePrice");
        tag = getIntent().getStringExtra("0");
        setTextView(R.id.text_intqy, "发货仓库存");
        String data1 = getIntent().getStringExtra("1");
        item = XJsonUtils.json2Obj(data1, Bean_DataLine_SearchGood2.class);
        L.sdk("---json="+data1);
        // With no parsed product, none of the popup, watchers or detail request are set up, so the
        // screen keeps only its static layout.
        if (item == null) return;

        String imagePath=item.imageUrl;
        XGlideUtils.loadImage(activity, imagePath, getImageView(R.id.iv_goodItem), R.mipmap.default_square, R.mipmap.default_square);

        setTextView(R.id.tv_itemName, item.itemName);

        minUnitName = item.unit;
        // Looked up before the mode branch because setDingHuoPrice and the price watcher use it in
        // any mode.
        et_dinghuoPrice = getEditText(R.id.et_dinghuoPrice);
        
        // Manager modes take the warehouse id from App and the company id from preferences and
        // always show prices; in the other modes both ids stay null and are passed that way to the
        // detail request.
        if(tag.equals("TAG_Add_New_DingHuo_Order_Type_mgr") || tag.equals("TAG_Add_New_DingHuo_Order_Type_Speed_mgr")){
            whsId= App.mgr_whsId;
            companyId=XSharePreferencesUtils.getString("SP_dingHuo_companyId_mgr");
            isShowGoodItemPrice=true;
            if(changeDingHuoPrice){
                setVisibility(R.id.layout_dinghuoPrice,View.VISIBLE);

                setTextView(R.id.tv_dinghuoUnit,"元/"+ item.userSelectUnitName);
                double dinghuoPrice=item.dealPrice;
                // The price row starts at dealPrice, and the text is set before initDingHuoPrice
                // attaches the watcher, so this first value does not count as a user edit.
                item.userSelectPrice=dinghuoPrice;
                et_dinghuoPrice.setText(XNumberUtils.formatDoubleX(dinghuoPrice));
                initDingHuoPrice();
            }
        }else{
            // Outside the manager modes the price row is hidden and the sales-detail row is shown
            // only when that preference is on, labelled with the stored day count.
            setVisibility(R.id.layout_dinghuoPrice,View.GONE);

            isShowGoodItemPrice=XSharePreferencesUtils.getBoolean("SP_isShowGoodItemPriceForDingHuo");
            boolean isShowItemSales=XSharePreferencesUtils.getBoolean("SP_itemSales_openShowItemSales");
            if(isShowItemSales){
                setVisibility(R.id.ll_salesDetail,View.VISIBLE);
                String days=XSharePreferencesUtils.getString("SP_itemSales_days");
                setTextView(R.id.tv_salesDetail,String.format("近 %s 天订购明细",days));
            }
        }

        // The three speed tags hide the attributes row, skip restoring cart state in
        // handlerResponse, and make doSubmit save locally instead of calling the server.
        isSpeedDingHuo= tag.equals("TAG_Add_New_DingHuo_Order_Speed") || tag.equals("TAG_Add_New_DingHuo_Order_Type_Speed") || tag.equals("TAG_Add_New_DingHuo_Order_Type_Speed_mgr");

        setVisibility(R.id.ll_goodAttrs,isSpeedDingHuo?View.GONE:View.VISIBLE);

        // The header shows defaultPrice per defaultUnit when a default unit exists, otherwise
        // dealPrice per base unit; the price is masked as "***" when prices are hidden.
        if (!TextUtils.isEmpty(item.defaultUnit)) {
            setTextView(R.id.tv_unit, "/" + item.defaultUnit);
            setTextView(R.id.tv_price, "¥ " + (isShowGoodItemPrice ? item.defaultPrice : "***"));
        } else {
            setTextView(R.id.tv_unit, TextUtils.isEmpty(minUnitName) ? "" : "/" + minUnitName);
            setTextView(R.id.tv_price, "¥ " + (isShowGoodItemPrice ? item.dealPrice : "***"));
        }

        initUnitPop();
        initEditText();
        setViewNoLimitClick(new int[]{R.id.iv_jian, R.id.iv_jia});

        // Must come after initUnitPop and initEditText, since the response handler refreshes
        // adapterUnit and writes to the count field.
        update();

    }
    
    private void initEditText() {
        api.setEditTextClearForce(getEditText(R.id.et_count));
        getEditText(R.id.et_count).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field gives d = 0, so clearing the count sets the quantity to 0 and
                // still triggers a recalculation.
                String str = s.toString().trim();
                double d = 0;
                if (!TextUtils.isEmpty(str)) {
                    d = XNumberUtils.string2Double(str);
                    // Over the limit, the quantity is clamped to maxLinit and written back to the
                    // field; this pass returns without posting a recalculation.
                    if (d > maxLinit) {
                        toast("超出最大限制数");
                        d = maxLinit;
                        item.userSelectQuantity = d;
                        setEditText(R.id.et_count, "" + item.userSelectQuantity);
                        return;
                    }
                }
                // More than four digits after the point are cut one character at a time, e.g.
                // "1.23456" has 7 - 1 - 1 = 5 decimals, so it becomes "1.2345", and the rewrite
                // returns without changing the stored quantity.
                int index = str.indexOf(".");
                if (index != -1) {
                    if (str.length() - index - 1 > 4) {
                        toast("超出小数位的限制");
                        str = str.substring(0, str.length() - 1);
                        setEditText(R.id.et_count, str);
                        return;
                    }
                }
                item.userSelectQuantity = d;
                // The quantity is stored before the message is posted, so updateUICache reads the
                // new value.
                xHandler.obtainMessage(0).sendToTarget();
            }
        });
    }

    private void initDingHuoPrice() {
        dingHuoTextWatcher=new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String str = s.toString().trim();
                // Applies the same four-decimal limit as the count field by dropping the last
                // typed character.
                int index = str.indexOf(".");
                if (index != -1) {
                    if (str.length() - index - 1 > 4) {
                        toast("超出小数位的限制");
                        str = str.substring(0, str.length() - 1);
                        et_dinghuoPrice.setText(str);
                        return;
                    }
                }
                // Any accepted edit marks the price as user-chosen, which stops updateUICache from
                // overwriting it and makes updateShoppingCart send it.
                item.userSelectPriceHasChange=true;
                item.userSelectPrice=XNumberUtils.string2Double(s.toString().trim());
                xHandler.obtainMessage(0).sendToTarget();
            }
        };
        et_dinghuoPrice.addTextChangedListener(dingHuoTextWatcher);
    }

    private void update() {
        showLoad();
        // Fetches the detail for this spec with the company and warehouse chosen in setView; the
        // loading indicator stays up until succeed or failed runs.
        apii.goodDetail_forGongHuoGuanLi2(activity,item.specId,null,"B2BOrder",null,companyId,whsId, new XResponseListener2<Response_SearchGoodDetail2>() {
            @Override
            public void succeed(Response_SearchGoodDetail2 data, Map<String, String> header) {
                hideLoad();
                // Each flag is true when the header check for its key returns false, because of
                // the negation.
                boolean isHasInvQty=!apii.isHasKeyFromResponseHeader(header,"invQty");
                boolean isHasSpecInvQty=!apii.isHasKeyFromResponseHeader(header,"currentSpecInv");

                if(!"TAG_Add_New_DingHuo_Order_Type_mgr".equals(tag) && !tag.equals("TAG_Add_New_DingHuo_Order_Type_Speed_mgr")){
                    // The spec inventory row follows the header flag only outside the manager
                    // modes; in those modes it keeps its layout visibility.
                    setVisibility(R.id.layout_specInv,isHasSpecInvQty?View.VISIBLE:View.GONE);
                }

                // Saved before handlerResponse runs, because handlerResponse reads this preference
                // to decide whether to show or mask the inventory figure.
                XSharePreferencesUtils.saveBoolean("SP_isShowGoodItemInvQty",isHasInvQty);

                isB2bFreight=data.isB2bFreight;
                expressFeeCalculateType=data.expressFeeCalculateType;

                unitPriceList= data.unitPriceList;
                enableItemLogisticsSet=data.enableItemLogisticsSet;

                // Copied onto the item as well as the field, so the item carries the price list
                // into later saving.
                item.unitPriceList = data.unitPriceList;

                item.openProductMoq = data.openProductMoq;
                item.moqQty = data.moqQty;
                item.limitCheck = data.limitCheck;
                item.limitProductDetail = data.limitProductDetail;
                item.ifFraction = data.ifFraction;

                item.enableItemLogisticsSet=data.enableItemLogisticsSet;
                final Bean_MitemData_xGoodDetail mitemData = data.mitemData;
                // Input type 2 is the number class; ORing in 8192, the decimal flag, allows
                // fractional counts only when ifFraction is 1.
                getEditText(R.id.et_count).setInputType(data.ifFraction==1?(8192|2):2);

                // Without mitemData none of the spec, unit, cart or inventory rows are filled.
                if (mitemData != null)
                    handlerResponse(mitemData);
            }

            @Override
            public void failed(String errorCode, String error) {
                hideLoad();
                toast(error);
            }
        });
    }


    /**
     * Builds the per-unit price suffix shown after the money, e.g. a matched entry with price 12.5
     * for unit "box" gives "(¥12.5/box)"; the user-edited price replaces the list price once it
     * has changed.
     */
    private String getSpecUnitPrice() {
        if(item.userSelectUnitName!=null) {
            if (unitPriceList != null) {
                for (Bean_unit_spec_price  spec_price : unitPriceList) {
                    // Matches the item's itemId against the entry's specId and the unit name
                    // ignoring case; with no unit chosen, no list, or no match, the suffix is
                    // empty.
                    if (item.itemId.equalsIgnoreCase(spec_price.specId) && item.userSelectUnitName.equalsIgnoreCase(spec_price.unitName)) {
                        return "(¥"+(item.userSelectPriceHasChange ? item.userSelectPrice : spec_price.price) + "/" + item.userSelectUnitName+")";
                    }
                }
            }
        }
        return "";
    }

    private void handlerResponse(final Bean_MitemData_xGoodDetail mitemData) {
        // When the detail forbids changing the unit price in a manager mode, price editing is
        // switched off and the row hidden, so updateUICache then takes money from the list or deal
        // price.
        if(mitemData.canModifyUnitPrice==0 && (tag.equals("TAG_Add_New_DingHuo_Order_Type_mgr") || tag.equals("TAG_Add_New_DingHuo_Order_Type_Speed_mgr"))){
            changeDingHuoPrice=false;
            setVisibility(R.id.layout_dinghuoPrice,View.GONE);
        }

        String materialMsg=mitemData.materialMsg;
        // The description row shows when the flag is set or the message is non-empty, so it can
        // appear with empty text when only the flag is set.
        if(mitemData.showMaterialMsg || !TextUtils.isEmpty(materialMsg)) {
            setVisibility(R.id.layout_shuoming, View.VISIBLE);
            setTextView(R.id.tv_shuoming,materialMsg);
        } else{
            setVisibility(R.id.layout_shuoming, View.GONE);
        }


        List<Bean_SpecList_Detail> specList = mitemData.specList;
        // Only the first spec in the list is used for cart state, units, logistics and
        // availability.
        if (specList != null && specList.size() != 0) {
            final Bean_SpecList_Detail bean = specList.get(0);
            if(!isSpeedDingHuo){
                //保存item的itemKey，方便加入购物车时调用
                item.itemKey=bean.itemKey;
                bean.userSelectUnitName=bean.newShopCartItemUnit;
                // Restores the quantity already in the cart, preferring the per-unit quantity,
                // e.g. newShopCartUnitQty 0 and newShopCartQty 5 give 5.
                item.userSelectQuantity = bean.newShopCartUnitQty==0?bean.newShopCartQty:bean.newShopCartUnitQty;

                item.userSelectUnitName = bean.newShopCartItemUnit;
                item.attrs=bean.attrs;
            }

            item.volume=bean.volume;
            item.weight=bean.weight;

            List<Bean_UnitList_searchGood> unitList = bean.availableUnits;
            // Cleared and refilled so the popup shows only this spec's units; a null unit list
            // leaves it empty.
            listUnit.clear();
            if (unitList != null)
                listUnit.addAll(unitList);
            adapterUnit.notifyDataSetChanged();



            // A custom price from the cart counts as user-chosen and is written without firing the
            // price watcher.
            if(!TextUtils.isEmpty(bean.customPrice)){
                item.userSelectPriceHasChange=true;
                setDingHuoPrice(XNumberUtils.string2Double(bean.customPrice));
            }

            // Looks up rate, id and express fee for the restored unit by exact name; with no match
            // the earlier values stay.
            for (Bean_UnitList_searchGood temp:listUnit) {
                if (temp.unitName.equals(item.userSelectUnitName)) {
                    item.userSelectUnitRate = temp.unitRate;
                    item.userSelectUnitId = temp.unitId;
                    item.userSelectUnitExpressFee=temp.expressFee;
                    break;
                }
            }

            item.expectedDate=bean.expectedDate;
            setVisibility(R.id.layout_expectedDate,TextUtils.isEmpty(bean.expectedDate)?View.GONE:View.VISIBLE);
            setTextView(R.id.tv_expectedDate,bean.expectedDate);

            setTextView(R.id.tv_specInv, XNumberUtils.formatDoubleX(bean.availableQty) );


            // Logistics are shown only when enabled; the provider flagged def wins, otherwise the
            // first provider, and with no providers the label keeps its placeholder and
            // currentLogistics is not set.
            if(enableItemLogisticsSet!=0) {
                setVisibility(R.id.layout_logistics,View.VISIBLE);

                String _strName="无";
                List<Bean_wuliushang> wuliushangList=bean.logisticsItemProviders;
                if(wuliushangList!=null && bean.logisticsItemProviders.size()>0){
                    boolean isHasDefalt=false;
                    for (Bean_wuliushang bean_wuliushang : wuliushangList) {
                        if(bean_wuliushang.def){
                            item.currentLogistics=bean_wuliushang;
                            _strName=bean_wuliushang.logisticsProviderName;
                            isHasDefalt=true;
                            break;
                        }
                    }
                    if(!isHasDefalt){
                        item.currentLogistics=bean.logisticsItemProviders.get(0);
                        _strName=bean.logisticsItemProviders.get(0).logisticsProviderName;
                    }
                }
                setTextView(R.id.tv_logistics,_strName);

            }else{
                setVisibility(R.id.layout_logistics,View.GONE);
            }
        }
        //刷新完选择一个默认的单位
        if (item.userSelectQuantity == 0 && listUnit.size()!=0) {
            boolean isFound = false;
            if (!TextUtils.isEmpty(item.defaultUnit)) {
                for (Bean_UnitList_searchGood temp:listUnit) {
                    if (temp.unitName.equals(item.defaultUnit)) {
                        item.userSelectUnitName = temp.unitName;
                        item.userSelectUnitRate = temp.unitRate;
                        item.userSelectUnitExpressFee = temp.expressFee;
                        isFound = true;
                        break;
                    }
                }
            }
            if (!isFound) {
                item.userSelectUnitName = listUnit.get(0).unitName;
                item.userSelectUnitRate = listUnit.get(0).unitRate;
                item.userSelectUnitExpressFee=listUnit.get(0).expressFee;
            }
        }

        final Bean_shopCartSt_goodDetail shopCartSt = mitemData.shopCartSt;
        // In non-speed modes the cart summary from the server fills count, freight and money, with
        // money masked when prices are hidden.
        if (shopCartSt != null && !isSpeedDingHuo) {
            setTextView(R.id.tv_totalCount, XNumberUtils.formatDoubleX( shopCartSt.totalQuantity )+ minUnitName);
            setTextView(R.id.tv_yunfei, XNumberUtils.formatDouble(2, shopCartSt.totalExpressFee));
            double totalMoney = shopCartSt.totalMoney;
            if (isShowGoodItemPrice) {
                setTextView(R.id.tv_money, "¥" + XNumberUtils.formatDouble(2, totalMoney) + getSpecUnitPrice());
            } else {
                setTextView(R.id.tv_money, "***");
            }

        }

        setTextView(R.id.tv_userUnit, item.userSelectUnitName);
        // The restored quantity is written into the count field so the user edits from the cart
        // value.
        setEditText(R.id.et_count, XNumberUtils.formatDoubleX(item.userSelectQuantity));


        // The freight row is shown only when freight applies (isB2bFreight is 1) and the fee
        // calculation type is non-zero.
        setVisibility(R.id.layout_yunfei,isB2bFreight==1 && expressFeeCalculateType!=0?View.VISIBLE:View.GONE);


        item.subTypeCode=mitemData.subTypeCode;
        item.subTypeName=mitemData.subTypeName;
        item.isControlBuy=mitemData.isControlBuy;
        item.invQty=mitemData.invQty;
        item.isStock=mitemData.isStock;
        item.isNegativeStock=mitemData.isNegativeStock;
        // Inventory is shown only for stocked items; a value of zero or below is drawn in red, and
        // the figure is masked when the preference saved in update is false.
        if(mitemData.isStock==1){
            setVisibility(R.id.layout_intqy,View.VISIBLE);
            boolean isShowInvQty=XSharePreferencesUtils.getBoolean("SP_isShowGoodItemInvQty");
            if(isShowInvQty){
                if(mitemData.invQty<=0){
                    getTextView(R.id.tv_intqy).setText(Html.fromHtml(String.format("<font color=\"#E61121\">%s</font>%s",mitemData.invQty,minUnitName)));
                }else {
                    setTextView(R.id.tv_intqy,XNumberUtils.formatDoubleX(mitemData.invQty)+ minUnitName);
                }
            }else {
                setTextView(R.id.tv_intqy,"***");
            }

        }else{
            setVisibility(R.id.layout_intqy,View.GONE);
        }
    }

    /**
     * Detaching the watcher while writing keeps a programmatic price from being marked as a user
     * edit and from posting message 0, which would otherwise loop back into updateUICache.
     */
    private void setDingHuoPrice(double d) {
        item.userSelectPrice=d;

        et_dinghuoPrice.removeTextChangedListener(dingHuoTextWatcher);
        et_dinghuoPrice.setText(XNumberUtils.formatDoubleX(item.userSelectPrice));
        et_dinghuoPrice.addTextChangedListener(dingHuoTextWatcher);
    }


    private void initUnitPop() {
        View view = api.getView(activity, R.layout.c_pop_listview);
        view.setPadding(api.dp2px(5), 0, api.dp2px(5), 0);
        view.setBackgroundResource(R.drawable.bg_ccc_stroke_2);
        final XFixHeightListView listView = (XFixHeightListView) view.findViewById(R.id.poplistview);
        // The row callback shows each unit's name; the long-click callback does nothing.
        adapterUnit = new X1Adapter_ListView(R.layout.d_listview_item_pop_unit, listUnit, null, new X1BaseListener() {
            @Override
            public void viewHolder(X1BaseViewHolder holder, int position) {
                holder.setTextView(R.id.tv_name, listUnit.get(position).unitName);
            }

            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View v, int position) {

            }

            @Override
            public void onItemClick(X1BaseViewHolder holder, View v, int position) {
                // Choosing a unit refreshes the totals at once instead of posting message 0.
                Bean_UnitList_searchGood g=listUnit.get(position);
                // Picking a unit replaces name, id, rate and express fee together, keeping them
                // from one unit entry.
                item.userSelectUnitName = g.unitName;
                item.userSelectUnitId=g.unitId;
                item.userSelectUnitRate = g.unitRate;
                item.userSelectUnitExpressFee=g.expressFee;

                updateUICache();
                // The popup is created focusable in initUnitPop and shown under the unit row in
                // onClick.
                popUnit.dismiss();
            }
        });
        listView.setAdapter(adapterUnit);
        popUnit = api.createPopupWindow(view, api.dp2px(90), ViewGroup.LayoutParams.WRAP_CONTENT, new ColorDrawable(Color.parseColor("#00000000")), true, true);
    }


    private void updateUICache() {
        //最新的金额=数量*单价
        setTextView(R.id.tv_userUnit, item.userSelectUnitName);

        // Converts the quantity into base units, e.g. 3 of a unit with rate 12 gives 36, shown
        // with the base unit name.
        double totalQuantity=XNumberUtils.mul(item.userSelectQuantity,item.userSelectUnitRate);
        setTextView(R.id.tv_totalCount, XNumberUtils.formatDoubleXX(totalQuantity)+ minUnitName);
        // Freight is quantity times the chosen unit's express fee, with two decimals, e.g. 3 at
        // 1.5 gives 4.50.
        setTextView(R.id.tv_yunfei, XNumberUtils.formatDouble(2, XNumberUtils.mul(item.userSelectQuantity,item.userSelectUnitExpressFee)));
        double price=0;
        boolean isPriceFound=false;
        double money=0;
        if(item.userSelectUnitName!=null) {
            if (unitPriceList != null) {
                for (Bean_unit_spec_price  spec_price : unitPriceList) {
                    // A unit price listed for this item and unit is applied to the quantity in
                    // that unit directly.
                    if (item.itemId.equalsIgnoreCase(spec_price.specId) && item.userSelectUnitName.equalsIgnoreCase(spec_price.unitName)) {
                        price=spec_price.price;
                        //=当前数量*当前单位换算价格
                        isPriceFound=true;
                        money=XNumberUtils.mul(item.userSelectQuantity,spec_price.price);
                        break;
                    }
                }
            }
        }
        // With no listed price, dealPrice is treated as a base-unit price and applied to the base
        // quantity, e.g. 36 at 2 gives 72.
        if(!isPriceFound) {
            price=item.dealPrice;
            money=XNumberUtils.mul(totalQuantity,item.dealPrice);
        }

        // In price-editing mode the field shows the per-unit price unless the user set one, using
        // dealPrice times the unit rate when unlisted (2 x 12 = 24), and money becomes quantity
        // times that price, e.g. 3 x 24 = 72.
        if(changeDingHuoPrice){
            setTextView(R.id.tv_dinghuoUnit,"元/"+ item.userSelectUnitName);
            if(!item.userSelectPriceHasChange){
                setDingHuoPrice(isPriceFound?price: (price * item.userSelectUnitRate));
            }
            money=XNumberUtils.mul(item.userSelectQuantity,item.userSelectPrice );
        }

        if (isShowGoodItemPrice) {
            setTextView(R.id.tv_money, "¥" + XNumberUtils.formatDouble(2, money) + getSpecUnitPrice());
        } else {
            setTextView(R.id.tv_money, "***");
        }
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        // These ids are routed to onClick.
        return new int[]{R.id.iv_close,R.id.tv_ok, R.id.layout_unit, R.id.iv_jian, R.id.iv_jia,R.id.ll_salesDetail,R.id.ll_goodAttrs};
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.layout_unit:
                api.hideSoftKeyboard(activity);
                // The keyboard is hidden first so it does not sit over the dropdown.
                popUnit.showAsDropDown(v);
                break;
            case R.id.iv_jian:
                // An empty count is reset to "0" without changing the quantity further.
                String tempJian = getStringByEditText(R.id.et_count);
                if (TextUtils.isEmpty(tempJian)) {
                    setEditText(R.id.et_count, "0");
                    return;
                }
                double dJian = Double.valueOf(tempJian);
                // Counts of at least one drop by one (3.5 gives 2.5); counts between 0 and 1 drop
                // to 0, and zero or negative counts are written back unchanged.
                if (dJian >= 1) {
                    double sub=XNumberUtils.sub(dJian, 1);
                    setEditText(R.id.et_count, XNumberUtils.formatDoubleX(sub));
                } else {
                    if (dJian > 0) {
                        dJian = 0;
                    }
                    setEditText(R.id.et_count,XNumberUtils.formatDoubleX(dJian));
                }
                break;
            case R.id.iv_jia:
                String tempJia = getStringByEditText(R.id.et_count);
                if (TextUtils.isEmpty(tempJia)) {
                    setEditText(R.id.et_count, "0");
                    return;
                }
                double dJia= Double.valueOf(tempJia);
                // Adds one only below the limit, so 999998.5 becomes 999999.5, which the count
                // watcher then clamps to maxLinit.
                if(dJia<maxLinit) {
                    double d=XNumberUtils.add(dJia, 1);
                    setEditText(R.id.et_count, XNumberUtils.formatDoubleX(d ));
                }else{
                    toast("超出最大限制数");
                }
                break;


            case R.id.tv_ok:
                // Only an empty field is rejected here; a zero count still goes on to doSubmit.
                if (TextUtils.isEmpty(getStringByEditText(R.id.et_count))) {
                    toast("请输入数量");
                    return;
                }

                doSubmit();
                break;
            case R.id.ll_salesDetail:
                SalesDetailBSDialog salesDetailBSDialog=new SalesDetailBSDialog(this,companyId,item.itemId,item.specId,item. itemName);
                salesDetailBSDialog.show();
                break;
            case R.id.ll_goodAttrs:
                // Opens the attribute screen with the current attributes as JSON and the spec id;
                // the chosen attributes come back through onActivityResult.
                api.startActivityForResultSerializable(activity, DingHuoGoodAttrActivity.class, CODE_ITEM_ATTR, 0, XJsonUtils.obj2String(item.attrs),item.specId);
                break;
        }
    }


    private void doSubmit() {
        if(isSpeedDingHuo) {
            // With no unit chosen, the product's base unit is used with rate 1, so the quantity is
            // already in base units.
            if(TextUtils.isEmpty(item.userSelectUnitName)){
                item.userSelectUnitName=item.unit;
                item.userSelectUnitRate=1d;
            }
            // The check gets the quantity in base units; when it returns true the selection is not
            // saved and the screen stays open.
            if(SpeedDingHuoUtil.check(api,item,(item.userSelectQuantity*item.userSelectUnitRate)))return;
            apii.saveUserSelectItemGHGL_notScanActivityAdd(tag,false,false,item,0);
            // Each of these three broadcasts is sent only after the selection is saved.
            api.sendBroadcastSerializable(App.BroadcastReceiver_Action_Update_GoodList_TotalMoney_GHGL);
            api.sendBroadcastSerializable(api.getAppName() + api.getAppVersionCode() + App.BroadcastReceiver_Action_Update_GoodList_searchList_GHGL);
            api.sendBroadcastSerializable(api.getAppName() + api.getAppVersionCode() + App.BroadcastReceiver_Action_Update_GoodList_local);
            finish();
        }else{

            updateShoppingCart();
        }
    }

    private void updateShoppingCart(){
        showLoad();

        // The request carries one entry for this spec, with the restored itemKey and the unit name
        // rather than its id.
        List<Bean_UpdateRequestList_shoppingcart_item_dinghuo> updateRequestList = new ArrayList<>();
        Bean_UpdateRequestList_shoppingcart_item_dinghuo e = new Bean_UpdateRequestList_shoppingcart_item_dinghuo();
        e.specId = item.specId;
        e.itemKey = item.itemKey;
        e.itemQuantity = item.userSelectQuantity;
        e.itemUnit = item.userSelectUnitName;
        // The price is sent only when the user or the cart's custom price set it, otherwise null.
        e.price=item.userSelectPriceHasChange ? item.userSelectPrice : null;
        e.companyId = companyId;
        updateRequestList.add(e);

        apii.updateGoodsCountToShoppingcartForDinghuo(activity,updateRequestList, new XResponseListener2<Response_updateGoodsCountToShoppingcartForDinghuo>() {
            @Override
            public void succeed(Response_updateGoodsCountToShoppingcartForDinghuo response, Map<String, String> header) {
                // With attributes selected, the loading indicator stays up and finishing waits for
                // the attribute update; otherwise the screen closes now.
                if(item.attrs!=null && item.attrs.size()>0){
                    doUpdateItemAttrs(response.data.itemKeys);
                }else{
                    hideLoad();
                    doFinish();
                }
            }

            @Override
            public void failed(String errorCode, String error) {
                // On failure the screen stays open with the user's choices intact so they can
                // retry.
                hideLoad();
                toast(error);
            }
        });
    }

    private void doUpdateItemAttrs(List<String> itemKeys) {
        List<Bean_updateItemAttrs_info> updateItemAttrsInfoList=new ArrayList<>();
        // The first item key returned by the cart update is used, falling back to the key restored
        // in handlerResponse when none came back.
        updateItemAttrsInfoList.add(new Bean_updateItemAttrs_info(itemKeys!=null && itemKeys.size()>0 ?itemKeys.get(0):item.itemKey,item.specId,item.attrs));
        apii.doUpdateItemAttrs(activity, updateItemAttrsInfoList, new XResponseListener2<BaseResponse_Reabam>() {
            @Override
            public void succeed(BaseResponse_Reabam response, Map<String, String> header) {
                hideLoad();
                doFinish();
            }

            @Override
            public void failed(String errorCode, String error) {
                hideLoad();
                toast(error);
            }
        });
    }

    /**
     * Three broadcasts are sent before closing, the same path whether or not attributes were
     * updated.
     */
    private void doFinish() {
        api.sendBroadcastSerializable(api.getAppName() + api.getAppVersionCode() + App.BroadcastReceiver_Action_Update_GoodList_net);
        api.sendBroadcastSerializable(App.BroadcastReceiver_Action_Update_GoodList_TotalMoney_GHGL_newApi);
        api.sendBroadcastSerializable(api.getAppName() + api.getAppVersionCode() + App.BroadcastReceiver_Action_Update_GoodList_searchList_GHGL_dinghuo);

        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public void finish() {
        super.finish();
        // Every close, including the one from back press, runs this override and applies the fade
        // transition.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public int getContentView() {
        return R.layout.a_activity_hy_goodsitem_rightlistview_item_add_dinghuo_0;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result with data replaces the attributes, parsed from extra "0"; a
        // cancelled screen leaves them as they were.
        if(Activity.RESULT_OK==resultCode && data!=null){
            if(requestCode==CODE_ITEM_ATTR){
                item.attrs=XJsonUtils.jsonToListX(data.getStringExtra("0"),Bean_gwc_attr.class);
            }
        }
    }
}
