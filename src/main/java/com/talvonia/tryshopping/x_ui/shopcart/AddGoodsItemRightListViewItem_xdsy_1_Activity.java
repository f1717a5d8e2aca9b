/*
 * Lets the user pick a colour and size of one goods item, a unit and a quantity, and gathers every
 * spec with a nonzero quantity into list_selectGoods, which the confirm button sends to the cart
 * in one apii.changeGWC_moreItem call. The item arrives as JSON in intent extra "1" and the tag in
 * extra "0". update() then reloads the item detail, rebuilds the unit, colour, size and selected
 * lists, and preselects the first colour and size. Colour and size taps call
 * addOrDelSelectSpecItem, which points currentSpecItem at the matching Spec; the counter, unit
 * popup and result handlers all edit that shared object, so it must be set before any of them run.
 * For items that apii.isPici or apii.isWeiyima accept, or that have hasLabel 1, quantity taps open
 * other screens instead, and batch and unique-code results come back through onActivityResult,
 * which writes the cart and calls update() again. With tag "TAG_Add_Service" the selected list is
 * hidden and confirm hands the current spec to AddServiceActivity.
 */
package com.talvonia.tryshopping.x_ui.shopcart;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.Spec;
import com.talvonia.tryshopping.entity.model.goods.GoodsColor;
import com.talvonia.tryshopping.entity.model.goods.GoodsSize;
import com.talvonia.tryshopping.entity.response.goods.GoodsDetailResponse;
import com.talvonia.tryshopping.x_ui.base.XBaseActivity;
import com.talvonia.tryshopping.x_ui.common.AddUniqueCodeActivity;
import com.talvonia.tryshopping.x_ui.common.ChangeCountActivity;
import com.talvonia.tryshopping.x_ui.lingshou.pici.ItemEditPiciActivity;
import com.talvonia.tryshopping.x_ui.member.fuwu.AddServiceActivity;
import com.talvonia.tryshopping.xsdkoperation.StockUtil;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Bean_Data_itemUniqueCodeSet;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Bean_Data_item_gwc_pici;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Bean_UpdateRequestList_changeGWCMoreItem;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Response_add_gwc;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Response_change_gwc;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Response_get_gwc_itemPici;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Response_get_gwc_itemUniqueCodeSet;
import com.talvonia.tryshopping.xsdkoperation.bean.order.Bean_Items_detail_uniqueCode;
import com.talvonia.tryshopping.xsdkoperation.bean.pici.BeanPdaPici;
import com.talvonia.tryshopping.xsdkoperation.entity.common.Bean_caigouUnit;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_DataLine_SearchGood2;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.gwc.Bean_bomStockInfo;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.gwc.Response_getBomStockInfo;

import hyl.xsdk.sdk.api.android.other_api.XGlideUtils;
import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.android.utils.XSharePreferencesUtils;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.view.subview.XFixHeightListView;
import hyl.xsdk.sdk.framework.view.subview.flowview.X1Adapter_X1FlowView;
import hyl.xsdk.sdk.framework.view.subview.flowview.X1Adapter_X1FlowView_Base;
import hyl.xsdk.sdk.framework.view.subview.flowview.X1FlowListView;
import hyl.xsdk.sdk.framework.view.subview.flowview.X1Listener_X1FlowView;
import hyl.xsdk.sdk.framework.view.subview.flowview.X1ViewHolder_X1FlowView_Base;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_ListView;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AddGoodsItemRightListViewItem_xdsy_1_Activity extends XBaseActivity {


    /**
     * Order matters here: initX1FlowView and initUnitListPop must create their adapters before
     * update() runs, because update's callback notifies them. initSelectListView runs only outside
     * service mode, so adapter_listView_Select stays null in that mode and every use of it is
     * guarded by !isAddService.
     */
    @Override
    public void setView() {
        registerBroadcastReceiver();

        whsId = XSharePreferencesUtils.getString("SP_whsId");
        isCangkuEnableUniqueCode = XSharePreferencesUtils.getBoolean("SP_isCangkuEnableUniqueCode");//是否已开启唯一码
        isCangkuEnablePici = XSharePreferencesUtils.getBoolean("SP_isCangkuEnablePici");//是否已开启批次管理


        api.setTopStatusBarBackgroundColor(this,"#000000");
        setXTitleBar_Hide();
        // Message 0 re-syncs list_selectGoods with currentSpecItem. setGoodsCount posts it instead
        // of calling directly, so the sync runs on this handler's looper after the current click
        // handling has returned.
        xHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 0) {
                    addOrDelSelectSpecItemForEditText();
                }
            }
        };
        // The tag is passed to apii.isPici and apii.isWeiyima and to the item screens, and the
        // value "TAG_Add_Service" switches the page into service mode.
        tag = getIntent().getStringExtra("0");
        String json = getIntent().getStringExtra("1");
        L.sdk("---json=" + json);
        item = XJsonUtils.json2Obj(json, Bean_DataLine_SearchGood2.class);

        layout_gg2 = getItemView(R.id.layout_gg2);
        // Without a parsed item the rest of setup is skipped, so no image, flow views, popup or
        // detail load are set up.
        if(item==null)return;
        imageUrlFull = item.imageUrl;
        XGlideUtils.loadImage(activity, imageUrlFull, getImageView(R.id.iv_goodItem), R.mipmap.default_square, R.mipmap.default_square);
        setTextView(R.id.tv_itemName, item.itemName);//商品名称
        setTextView(R.id.tv_unit, "/" + item.unit);//商品单位
        initX1FlowView();
        initUnitListPop();
        // Service mode hides the selected-spec list; quantity changes then only touch
        // currentSpecItem, which confirm passes on as JSON.
        if ("TAG_Add_Service".equals(tag)) {
            isAddService = true;
            setVisibility(R.id.layout_selectGoods, View.GONE);

        } else {
            initSelectListView();

        }
        setViewNoLimitClick(new int[]{R.id.iv_jian, R.id.iv_jia});
        // First detail load; it fills all lists and selects the first colour, which in turn
        // creates currentSpecItem.
        update();
    }

    /** 大图*/
    private void showbigImagePop() {
        ImageView iView = new ImageView(activity);
        iView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        iView.setBackgroundColor(Color.parseColor("#000000"));
        XGlideUtils.loadImage_fitCenter(activity, imageUrlFull, iView, R.mipmap.default_square, R.mipmap.default_square);
        iView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
        iView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(pop_BigPhoto!=null)pop_BigPhoto.dismiss();
            }
        });

        pop_BigPhoto =  api.createPopupWindowFullScreen(iView,true,true);
        api.showAtLocationPopWindow(activity,pop_BigPhoto);
    }
    
    /**
     * Starts as the item's own image URL and is replaced by chooseSpec whenever a matching spec
     * image is found.
     */
    private String imageUrlFull;
    private boolean isAddService;
    String whsId;
    String tag;
    Bean_DataLine_SearchGood2 item;

    /**
     * list_gg1 holds the colours behind flowview1; list_gg2 holds only the sizes of the colour
     * currently selected and is cleared and refilled on every colour change.
     */
    X1Adapter_X1FlowView adapter_flowview1, adapter_flowview2;
    List<GoodsColor> list_gg1 = new ArrayList<>();
    List<GoodsSize> list_gg2 = new ArrayList<>();

    /**
     * Current colour and size. currentGG2 is null when the colour has no sizes or the size was
     * deselected, and addOrDelSelectSpecItem then reads price and spec id from the colour.
     */
    GoodsColor currentGG1;
    GoodsSize currentGG2;
    Bean_DataLine_SearchGood2 rrentGGItem;

    /**
     * Specs the user has given a nonzero quantity; each one becomes one change request in
     * doSubmit.
     */
    List<Spec> list_selectGoods = new ArrayList<>();
    PopupWindow pop_BigPhoto,popUnit;
    View layout_gg2;
    boolean isCangkuEnablePici;
    boolean isCangkuEnableUniqueCode;


    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[]{R.id.iv_close, R.id.tv_ok
                , R.id.layout_unit, R.id.iv_jian, R.id.iv_jia, R.id.tv_count
                ,R.id.iv_goodItem
        };
    }

    @Override
    public int getContentView() {
        return R.layout.a_activity_hy_goodsitem_rightlistview_item_add_xdsy_1;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.iv_goodItem:
                showbigImagePop();
                break;
            case R.id.tv_count:
                // For batch, unique-code or labelled items checkGoodType has already opened
                // another screen and returns true, so the counter is not touched here.
                if (!isAddService && checkGoodType()) return;
                String content = getStringByTextView(R.id.tv_count);
                double qtyCount = 0;
                if (!TextUtils.isEmpty(content)) {
                    qtyCount = Double.parseDouble(content);
                }
                // Opens the manual count screen with request code 555 and the current count (0
                // when the text is empty); the entered value returns through onActivityResult into
                // setGoodsCount.
                api.startActivityForResultSerializableWithAnim(activity, ChangeCountActivity.class, 555, android.R.anim.fade_in, android.R.anim.fade_out, "标签", qtyCount, -1);
                break;
            // Whole steps go down by one and a fraction below one snaps to zero: 2.5 becomes 1.5,
            // 0.4 becomes 0, and 0 stays 0, so the count never goes negative from this button.
            case R.id.iv_jian:
                if (!isAddService && checkGoodType()) return;
                content = getStringByTextView(R.id.tv_count);
                if (!TextUtils.isEmpty(content)) {
                    double value = Double.valueOf(content);
                    if (value >= 1) {
                        value = XNumberUtils.sub(value, 1.0);
                    } else if (value > 0) {
                        value = 0;
                    }
                    value = XNumberUtils.add(value);
                    setGoodsCount(value);
                }else{
                    setTextView(R.id.tv_count,"0");
                }
                break;
            // Adds one to the shown count; setGoodsCount caps the result at maxLinit.
            case R.id.iv_jia:
                if (!isAddService && checkGoodType()) return;
                content = getStringByTextView(R.id.tv_count);
                if (!TextUtils.isEmpty(content)) {
                    double value = Double.parseDouble(content);
                    value = XNumberUtils.add(value , 1.0);
                    setGoodsCount(value);
                }else{
                    setTextView(R.id.tv_count,"0");
                }
                break;
            case R.id.layout_unit:
                api.hideSoftKeyboard(activity);
                popUnit.showAsDropDown(v);
                break;
            case R.id.tv_ok:
                // In service mode confirm does not write the cart; it passes the current spec as
                // JSON plus the item name to AddServiceActivity.
                if(isAddService){
                    api.startActivitySerializable(activity, AddServiceActivity.class, true,XJsonUtils.obj2String(currentSpecItem),item.itemName);
                    return;
                }
                doSubmit();
                break;
        }
    }

    /**
     * Returns true when quantity must not be edited on this page. Batch items open the batch
     * editor, unique-code items open the scan screen, and hasLabel 1 items open Tags2Activity with
     * the selected size's spec id and price, or the colour's when no size is set. With neither
     * colour nor size selected a labelled item returns true and opens nothing. Only plain items
     * return false.
     */
    private boolean checkGoodType() {
        if (apii.isPici(tag, item)) {
            getPiciOfGoodInGWCAndToEditPiciActivity();
            return true;
        } else if (apii.isWeiyima(tag, item)) {
            getUuidsOfGoodInGWC();
            return true;
        } else if (item.hasLabel == 1) {//有吊牌价的
            String specId = "";
            double price = 0;
            if (currentGG2 != null) {
                specId = currentGG2.specId;
                price = currentGG2.specPrice;
            } else {
                if (currentGG1 == null) return true;
                specId = currentGG1.specId;
                price = currentGG1.specPrice;
            }
            api.startActivitySerializable(activity, Tags2Activity.class, false, "多规格", specId, price);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Batch, unique-code and labelled items were written to the cart by their own screens, so
     * confirm only broadcasts the data update and closes.
     */
    private void doSubmit() {
        if (apii.isWeiyima(tag, item)) {//如果编辑的是唯一码 直接退出
            StockUtil.sendReceiverUpdateData();
            finish();
            return;
        } else if (apii.isPici(tag, item)) {//如果编辑的是批次管理 直接退出
            StockUtil.sendReceiverUpdateData();
            finish();
            return;
        } else if (item.hasLabel == 1) {//有吊牌价的 才退出
            StockUtil.sendReceiverUpdateData();
            finish();
            return;
        }
        //未开启批次管理和唯一码
        if (list_selectGoods.size() == 0) {
            toast("请添加规格数量");
            return;
        }
        List<Bean_UpdateRequestList_changeGWCMoreItem> list = new ArrayList<>();
        for (Spec spec : list_selectGoods
                ) {
            // This local item is the request bean and shadows the page's goods item inside the
            // loop.
            Bean_UpdateRequestList_changeGWCMoreItem item = new Bean_UpdateRequestList_changeGWCMoreItem();
            item.itemKey = spec.itemKey;
            item.specId = spec.specId;
            item.uniqueCodeSet = null;
            item.quantity = spec.userSelectQuantity;
            item.itemUnit = spec.userSelectUnitName;
            list.add(item);
        }
        showLoad(false);
        // On success the optional server message is shown, both update broadcasts are sent and the
        // page closes; on failure it stays open with the error toast.
        apii.changeGWC_moreItem(activity, list, new XResponseListener2<Response_change_gwc>() {
            @Override
            public void succeed(Response_change_gwc response_change_gwc, Map<String, String> headers) {
                hideLoad();
                if(!TextUtils.isEmpty(response_change_gwc.msg))toast(response_change_gwc.msg);
                StockUtil.sendReceiverUpdateData();
                api.sendBroadcastSerializable(App.BroadcastReceiver_Action_update_SearchActity);
                finish();
            }

            @Override
            public void failed(String returnCode, String msg) {
                hideLoad();
                toast(msg);
            }
        });


    }

    private void getPiciOfGoodInGWCAndToEditPiciActivity() {//如果需要 获取批次
        // The JSON round trip copies currentSpecItem into a Bean_DataLine_SearchGood2, so
        // batchList is attached to the copy while the Spec itself is not touched.
        final Bean_DataLine_SearchGood2 goodsBean = XJsonUtils.json2Obj(XJsonUtils.obj2String(currentSpecItem), Bean_DataLine_SearchGood2.class);
        showLoad();
        apii.get_GWC_item_pici(activity, goodsBean.specId, goodsBean.itemKey, new XResponseListener2<Response_get_gwc_itemPici>() {
            @Override
            public void succeed(Response_get_gwc_itemPici response, Map<String, String> headers) {
                hideLoad();
                Bean_Data_item_gwc_pici data = response.data;
                if (data != null) {
                    goodsBean.batchList = data.batchList;
                }
                // A missing batch list becomes an empty one; otherwise every batch starts with its
                // selected quantity equal to its stored quantity, so the editor opens showing what
                // the cart already holds.
                if (goodsBean.batchList == null) {
                    goodsBean.batchList = new ArrayList<>();
                }else{//如果批次号列表存在数据
                    for (BeanPdaPici beanPdaPici : goodsBean.batchList) {//遍历每个批次
                        beanPdaPici.userSelectQuantity = beanPdaPici.quantity;
                    }
                }
                // Request code 822 routes the edited batches back to onActivityResult.
                api.startActivityForResultSerializable(activity, ItemEditPiciActivity.class, 822, tag, null, null, XJsonUtils.obj2String(goodsBean), null);
            }

            @Override
            public void failed(String returnCode, String msg) {
                hideLoad();
                toast(msg);
            }
        });
    }

    private void getUuidsOfGoodInGWC() {
        showLoad();
        // Same copy as for batches, plus the page item's itemId, which the scan screen receives
        // inside goodsBean.
        final Bean_DataLine_SearchGood2 goodsBean = XJsonUtils.json2Obj(XJsonUtils.obj2String(currentSpecItem), Bean_DataLine_SearchGood2.class);
        goodsBean.itemId = item.itemId;
        apii.get_GWC_item_uniqueCodeSet(activity, goodsBean.specId, new XResponseListener2<Response_get_gwc_itemUniqueCodeSet>() {
            @Override
            public void succeed(Response_get_gwc_itemUniqueCodeSet response, Map<String, String> headers) {
                hideLoad();
                Bean_Data_itemUniqueCodeSet data = response.data;
                // With no data in the response the loader is hidden and no screen opens; otherwise
                // the current barcodes go to the scan screen under request code 300.
                if (data != null) {
                    startActivityForResult(AddUniqueCodeActivity.createIntent_scan_xdsy(activity, tag, goodsBean, XJsonUtils.obj2String(data.barcodeList)), 300);
                }
            }

            @Override
            public void failed(String returnCode, String msg) {
                hideLoad();
                toast(msg);
            }
        });
    }

    /**
     * Both exits use the same fade animation that the count screen is opened with.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    X1Adapter_ListView adapterUnit;
    /**
     * Builds the unit dropdown over listUnit, which update() fills. Picking a unit copies its id,
     * name and rate into currentSpecItem and re-syncs the selected list, whose rows multiply
     * quantity by that rate, then closes the popup.
     */
    private void initUnitListPop() {//计量单位下拉列表
        View view = api.getView(activity, R.layout.c_pop_listview);
        view.setPadding(api.dp2px(5), 0, api.dp2px(5), 0);
        view.setBackgroundResource(R.drawable.bg_ccc_stroke_2);
        XFixHeightListView listView = (XFixHeightListView) view.findViewById(R.id.poplistview);
        listView.setAdapter(adapterUnit = new X1Adapter_ListView(R.layout.d_listview_item_pop_unit, listUnit, null, new X1BaseListener() {
            @Override
            public void viewHolder(X1BaseViewHolder holder, int position) {
                Bean_caigouUnit item = listUnit.get(position);
                holder.setTextView(R.id.tv_name, item.unitName);
            }

            @Override
            public void onItemClick(X1BaseViewHolder holder, View view, int position) {
                currentUnitItem = listUnit.get(position);
                currentSpecItem.userSelectUnitId = currentUnitItem.unitId;
                currentSpecItem.userSelectUnitName = currentUnitItem.unitName;
                currentSpecItem.userSelectUnitRate = currentUnitItem.unitRate;
                addOrDelSelectSpecItemForEditText();
                popUnit.dismiss();
            }

            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View view, int position) {

            }
        }));
        // The popup is 120 dp wide with a fully transparent background drawable.
        popUnit = api.createPopupWindow(view, api.dp2px(120), ViewGroup.LayoutParams.WRAP_CONTENT, new ColorDrawable(Color.parseColor("#00000000")), true, true);
    }


    List<Bean_caigouUnit> listUnit = new ArrayList<>();
    /**
     * Upper bound for any quantity set through setGoodsCount.
     */
    int maxLinit = 999999;//最大限制数量

    /**    颜色xx
     * 尺寸yy*/
    private void initX1FlowView() {
        X1FlowListView flowView_Hot1 = (X1FlowListView) getItemView(R.id.flowview1);
        X1FlowListView flowView_Hot2 = (X1FlowListView) getItemView(R.id.flowview2);
        flowView_Hot1.setAdapter(adapter_flowview1 = new X1Adapter_X1FlowView(R.layout.d_listview_item_dinghuo_tuihou_gg, null, list_gg1, 1, new X1Listener_X1FlowView() {
            @Override
            public void viewHolder(X1ViewHolder_X1FlowView_Base viewHolder, X1Adapter_X1FlowView_Base adapter, int posX, int posY, boolean isSelect) {
                GoodsColor item = list_gg1.get(posX);
                viewHolder.setTextView(R.id.tv_name, item.colourName);
                viewHolder.getTextView(R.id.tv_name).setBackgroundResource(isSelect ? R.drawable.bg_5a821a_2_tag : R.drawable.bg_ccc_stroke_2);
                viewHolder.getTextView(R.id.tv_name).setTextColor(isSelect ? getResources().getColor(R.color.primary_color) : Color.parseColor("#333333"));
                // The out-of-stock badge is shown for a colour only when it has no sizes, since
                // stock is then held on the colour. Because && binds tighter than ||, the bracket
                // reads as Retail order type OR (isBom "1" AND bomType 0); on top of that the item
                // needs isStock 1, isNegativeStock 0 and specInv at or below 0, outside service
                // mode.
                if (!isAddService && (item.itemSize == null || item.itemSize.size() == 0)
                        && (apii.getCurrentShouYinOrderType().equals("Retail")
                        || AddGoodsItemRightListViewItem_xdsy_1_Activity.this.item.isBom.equals("1")
                        && AddGoodsItemRightListViewItem_xdsy_1_Activity.this.item.bomType == 0
                ) && AddGoodsItemRightListViewItem_xdsy_1_Activity.this.item.isStock == 1
                        && AddGoodsItemRightListViewItem_xdsy_1_Activity.this.item.isNegativeStock == 0
                        && item.specInv <= 0) {
                    viewHolder.getImageView(R.id.iv_queHuo).setVisibility(View.VISIBLE);
                    viewHolder.getImageView(R.id.iv_queHuo).setImageResource(isSelect ? R.mipmap.quehuo : R.mipmap.quehuo_hui);
                } else {
                    viewHolder.getImageView(R.id.iv_queHuo).setVisibility(View.GONE);
                }
            }

            @Override
            public void onItemSelect(X1Adapter_X1FlowView_Base adapter, SparseBooleanArray arrayIsSelect, int clickPosition) {
                // Selecting a colour loads its sizes and auto-selects the first, or hides the size
                // row when there are none. Deselecting clears both colour and size.
                // addOrDelSelectSpecItem is called only on selection because it reads currentGG1
                // without a null check.
                currentGG1 = list_gg1.get(clickPosition);
                boolean isSelected = arrayIsSelect.get(clickPosition);
                list_gg2.clear();
                if (isSelected) {
                    List<GoodsSize> list_m = currentGG1.itemSize;
                    if (list_m != null) {
                        list_gg2.addAll(list_m);
                    }
                    if (list_gg2.size() != 0) {
                        currentGG2 = list_gg2.get(0);
                        layout_gg2.setVisibility(View.VISIBLE);
                        adapter_flowview2.resetIsSelectTagArray();
                        adapter_flowview2.setItemSelect(0, true);
                    } else {
                        currentGG2 = null;
                        layout_gg2.setVisibility(View.GONE);
                    }
                    addOrDelSelectSpecItem();
                } else {
                    currentGG1 = null;
                    currentGG2 = null;
                    layout_gg2.setVisibility(View.GONE);
                }
                // Runs for both outcomes; with currentGG1 null chooseSpec leaves the image as it
                // is.
                chooseSpec(currentGG1, currentGG2);
                adapter_flowview2.notifyDataSetChanged();
            }

            @Override
            public void onItemClick(X1ViewHolder_X1FlowView_Base viewHolder, View view, X1Adapter_X1FlowView_Base adapter, int position) {

            }
        }));
        flowView_Hot2.setAdapter(adapter_flowview2 = new X1Adapter_X1FlowView(R.layout.d_listview_item_dinghuo_tuihou_gg, null, list_gg2, 1, new X1Listener_X1FlowView() {
            @Override
            public void viewHolder(X1ViewHolder_X1FlowView_Base viewHolder, X1Adapter_X1FlowView_Base adapter, int posX, int posY, boolean isSelect) {
                GoodsSize item = list_gg2.get(posX);
                viewHolder.setTextView(R.id.tv_name, item.sizeName);
                viewHolder.getTextView(R.id.tv_name).setBackgroundResource(isSelect ? R.drawable.bg_5a821a_2_tag : R.drawable.bg_ccc_stroke_2);
                viewHolder.getTextView(R.id.tv_name).setTextColor(isSelect ? getResources().getColor(R.color.primary_color) : Color.parseColor("#333333"));

                // Same badge rule as for colours, applied to each size's own specInv without the
                // no-sizes condition.
                if (!isAddService
                        && (apii.getCurrentShouYinOrderType().equals("Retail")
                        || AddGoodsItemRightListViewItem_xdsy_1_Activity.this.item.isBom.equals("1")
                        && AddGoodsItemRightListViewItem_xdsy_1_Activity.this.item.bomType == 0
                ) && AddGoodsItemRightListViewItem_xdsy_1_Activity.this.item.isStock == 1
                        && AddGoodsItemRightListViewItem_xdsy_1_Activity.this.item.isNegativeStock == 0
                        && item.specInv <= 0) {
                    viewHolder.getImageView(R.id.iv_queHuo).setVisibility(View.VISIBLE);
                    viewHolder.getImageView(R.id.iv_queHuo).setImageResource(isSelect ? R.mipmap.quehuo : R.mipmap.quehuo_hui);
                } else {
                    viewHolder.getImageView(R.id.iv_queHuo).setVisibility(View.GONE);
                }
            }

            @Override
            public void onItemSelect(X1Adapter_X1FlowView_Base adapter, SparseBooleanArray arrayIsSelect, int clickPosition) {
                // currentGG2 is set before chooseSpec, so the image follows the clicked size even
                // when the click deselects it. On deselection currentGG2 is cleared afterwards and
                // currentSpecItem keeps the previous spec.
                currentGG2 = list_gg2.get(clickPosition);
                chooseSpec(currentGG1, currentGG2);
                boolean isSelected = arrayIsSelect.get(clickPosition);
                if (isSelected) {
                    addOrDelSelectSpecItem();
                }else{
                    currentGG2 = null;
                }
            }

            @Override
            public void onItemClick(X1ViewHolder_X1FlowView_Base viewHolder, View view, X1Adapter_X1FlowView_Base adapter, int position) {

            }
        }));
    }

    /**
     * Reloads the item detail. It rebuilds units, the spec list, the selected list, colours and
     * sizes, then preselects the first colour and size and, for qualifying BOM items, fetches
     * stock. Inside the callback the name item is the detail response; the page's goods item is
     * reached through the outer class.
     */
    private void update() {//重新加载详情数据
        showLoad();
        apii.goodItemDetail(activity, item.itemId, "Y", null, new XResponseListener2<GoodsDetailResponse>() {
            @Override
            public void succeed(GoodsDetailResponse item, Map<String, String> headers) {
                hideLoad();
                // When the helper finds an "invQty" key in the response headers, every stock
                // figure on the page is shown as "***".
                isHasInvQtyKey = apii.isHasKeyFromResponseHeader(headers, "invQty");
                specList = item.specList;
                if(!TextUtils.isEmpty(item.sEsField01)){
                    setTextView(R.id.tv_specAlias1,item.sEsField01);
                }
                if(!TextUtils.isEmpty(item.sEsField02)){
                    setTextView(R.id.tv_specAlias2,item.sEsField02);
                }

                listUnit.clear();
                List<Bean_caigouUnit> listU = item.unitList;
                if (listU != null) {
                    listUnit.addAll(listU);
                    // INVISIBLE keeps the unit row's space; when unitList is null the visibility
                    // is left unchanged.
                    setVisibility(R.id.layout_unit, (listUnit.size() > 0 ? View.VISIBLE : View.INVISIBLE));
                }
                adapterUnit.notifyDataSetChanged();

                if(!isAddService){
                    list_selectGoods.clear();
                    if (item.specList != null) {
                        for (Spec spec : item.specList) {
                            // Specs already in the cart (newShopCartUnitQty above 0) are preloaded
                            // with their cart unit. Unit names are matched ignoring case to fill
                            // the id and rate; with no match those two fields keep whatever the
                            // Spec already held.
                            if (spec.newShopCartUnitQty > 0) {
                                spec.userSelectUnitName = spec.itemUnit;
                                spec.userSelectQuantity = spec.newShopCartUnitQty;
                                for (Bean_caigouUnit itemUnit : listUnit) {
                                    if (itemUnit.unitName.equalsIgnoreCase(spec.userSelectUnitName)) {
                                        spec.userSelectUnitId = itemUnit.unitId;
                                        spec.userSelectUnitRate = itemUnit.unitRate;
                                        break;
                                    }
                                }
                                list_selectGoods.add(spec);
                            }
                        }
                    }
                    adapter_listView_Select.notifyDataSetChanged();
                }

                list_gg1.clear();
                list_gg2.clear();
                List<GoodsColor> list_m = item.getItemColours();
                if (list_m != null) list_gg1.addAll(list_m);
                // A detail with no colours closes the page, so everything below can assume
                // list_gg1 is not empty.
                if (list_gg1.size() == 0) {
                    toast("该商品所有规格已下架!");
                    finish();
                    return;
                }
                currentGG1 = null;
                if (list_gg1.size() != 0) {
                    currentGG1 = list_gg1.get(0);
                    adapter_flowview1.resetIsSelectTagArray();
                    adapter_flowview1.setItemSelect(0, true);
                    List<GoodsSize> list_size = currentGG1.itemSize;
                    if (list_size != null) list_gg2.addAll(list_size);
                    currentGG2 = null;
                    if (list_gg2.size() != 0) {
                        currentGG2 = list_gg2.get(0);
                        layout_gg2.setVisibility(View.VISIBLE);
                        adapter_flowview2.resetIsSelectTagArray();
                        adapter_flowview2.setItemSelect(0, true);
                    }
                }

                chooseSpec(currentGG1, currentGG2);
                adapter_flowview1.notifyDataSetChanged();
                adapter_flowview2.notifyDataSetChanged();
                // Points currentSpecItem at the first spec; if that spec was preloaded, the same
                // object from list_selectGoods is reused, so its cart quantity appears in the
                // counter.
                addOrDelSelectSpecItem();

                Bean_DataLine_SearchGood2 goodItem = AddGoodsItemRightListViewItem_xdsy_1_Activity.this.item;
                // Per-spec stock is fetched only for BOM items with bomType 0 that track stock and
                // forbid negative stock, the same group the badges cover.
                if(goodItem.isBom.equals("1")&&goodItem.bomType == 0 && goodItem.isStock == 1 && goodItem.isNegativeStock == 0){
                    getBomStockInfo();
                }
            }
            @Override
            public void failed(String returnCode, String msg) {
                hideLoad();
                toast(msg);
            }
        });
    }

    boolean isHasInvQtyKey;//查询商品详情是否有显示库存相关限制的标识
    private List<Spec> specList;
    /**
     * Collects the spec ids of every colour and every size, asks for their stock and writes each
     * stockQuantity back into the matching colour or size. No request is made when there are no
     * colours, and an empty response changes nothing.
     */
    public void getBomStockInfo() {
        if(list_gg1.size() > 0){
            List<String> listId = new ArrayList<>();
            for (GoodsColor color:list_gg1) {
                listId.add(color.specId);
                if (color.itemSize != null) {
                    for (GoodsSize size:color.itemSize) {
                        listId.add(size.specId);
                    }
                }
            }
            showLoad();
            apii.getBomStockInfo(activity,listId,new XResponseListener2<Response_getBomStockInfo>() {
                @Override
                public void succeed(Response_getBomStockInfo response_search_item, Map<String, String> mapHeaders) {
                    hideLoad();
                    if(response_search_item.data!= null && response_search_item.data.size()>0){
                        for (Bean_bomStockInfo info:response_search_item.data) {
                            for (GoodsColor color:list_gg1) {
                                // A match on the colour stops the scan for that entry; a match
                                // inside a size list only leaves the size loop, so the remaining
                                // colours are still checked.
                                if(info.specId.equals(color.specId)){
                                    color.specInv = info.stockQuantity;
                                    break;
                                } else if (color.itemSize != null) {
                                    for (GoodsSize size:color.itemSize) {
                                        if(info.specId.equals(size.specId)){
                                            size.specInv = info.stockQuantity;
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                        // Refreshes the stock label for the current selection, size first and
                        // colour otherwise, then redraws both flow views so the badges use the new
                        // figures.
                        if (currentGG1 != null) {
                            double inv = currentGG2 != null ? currentGG2.specInv : currentGG1.specInv;
                            setTextView(R.id.tv_intqy, isHasInvQtyKey ? "***" : XNumberUtils.formatDoubleX(inv));
                        }
                        adapter_flowview1.notifyDataSetChanged();
                        adapter_flowview2.notifyDataSetChanged();
                    }
                }
                @Override
                public void failed(String returnCode, String msg) {
                    hideLoad();
                    toast(msg);

                }
            });
        }
    }

    /** 根据所选规格切换商品图片*/
    private void chooseSpec(GoodsColor currentGG1, GoodsSize currentGG2) {
        if(specList != null && specList.size() > 0 && currentGG1 != null){
            for (Spec spec:specList) {
                if(currentGG1.colourId.equals(spec.colourId)){
                    boolean isc = true;
                    if(currentGG2 != null){
                        isc = currentGG2.sizeId.equals(spec.sizeId);
                    }
                    if(isc){
                        imageUrlFull = spec.getImgUrlFull();
                        XGlideUtils.loadImage(activity, imageUrlFull, getImageView(R.id.iv_goodItem), R.mipmap.default_square, R.mipmap.default_square);
                    }

                }
            }
        }
    }

    /**
     * Needs currentGG1 to be set. Price, spec id, stock and barcode come from the size when one is
     * selected, otherwise from the colour; the name joins colour and size with a space, for
     * example "Red" and "L" give "Red L". It then updates the header fields, reuses the Spec with
     * the same id from list_selectGoods or builds a new one from the first unit, and shows its
     * unit and count.
     */
    private void addOrDelSelectSpecItem() {//用户选择规格时触发

        double price = 0;
        String specId = "";
        String specName = "";
        double specInv = 0;
        String skuBarcode = "";
        if (currentGG2 != null) {
            price = currentGG2.dealPrice;
            specId = currentGG2.specId;
            specName = currentGG1.colourName + " " + currentGG2.sizeName;
            specInv = currentGG2.specInv;
            skuBarcode = currentGG2.skuBarcode;
        } else {
            price = currentGG1.dealPrice;
            specId = currentGG1.specId;
            specName = currentGG1.colourName;
            specInv = currentGG1.specInv;
            skuBarcode = currentGG1.skuBarcode;
        }

        //更新商品单价 和库存
        setTextView(R.id.tv_price, "¥ " + price);
        setTextView(R.id.tv_intqy, isHasInvQtyKey ? "***" : XNumberUtils.formatDoubleX(specInv));
        setTextView(R.id.tv_skuBarcode, TextUtils.isEmpty(skuBarcode) ? "" : String.format("[%s]", skuBarcode));

        boolean isExist = false;
        if (!isAddService) {
            for (Spec s : list_selectGoods
                    ) {
                // Reusing the list's own object means later counter and unit edits change the
                // entry already in list_selectGoods.
                if (s.specId.equals(specId)) {//已经存在的 (颜色相同&&尺码相同)
                    currentSpecItem = s;
                    isExist = true;
                    if (!TextUtils.isEmpty(currentSpecItem.userSelectUnitName)) {//如果用户已经选择单位
                        for (Bean_caigouUnit unit : listUnit) {
                            if (unit.unitName.equals(currentSpecItem.userSelectUnitName)) {
                                currentSpecItem.userSelectUnitRate = unit.unitRate;
                                currentSpecItem.userSelectUnitExpressFee = unit.expressFee;
                                break;
                            }
                        }
                    } else {//用户未选择单位
                        // No unit on the existing entry: the first unit's name and rate are used,
                        // rate 1 when there are no units.
                        currentSpecItem.userSelectUnitName = listUnit.size() != 0 ? listUnit.get(0).unitName : "";
                        currentSpecItem.userSelectUnitRate = listUnit.size() != 0 ? listUnit.get(0).unitRate : 1;

                    }
                    break;
                }
            }
        }

        // Always taken in service mode, since the selected list is not searched there.
        if (!isExist) {//不存在 （点加号填写数量时）
            currentSpecItem = new Spec();
            currentSpecItem.specId = specId;
            currentSpecItem.specName = specName;
            currentSpecItem.userSelectUnitId = listUnit.size() != 0 ? listUnit.get(0).unitId : "";
            currentSpecItem.userSelectUnitName = listUnit.size() != 0 ? listUnit.get(0).unitName : "";
            currentSpecItem.dealPrice = price;
            currentSpecItem.specInv = specInv;
            currentSpecItem.skuBarcode = skuBarcode;
            currentSpecItem.userSelectUnitRate = listUnit.size() != 0 ? listUnit.get(0).unitRate : 1;
            currentSpecItem.userSelectUnitExpressFee = listUnit.size() != 0 ? listUnit.get(0).expressFee : 0;
        }
        setTextView(R.id.tv_userUnit, currentSpecItem.userSelectUnitName);
        setTextView(R.id.tv_count, XNumberUtils.formatDoubleX(currentSpecItem.userSelectQuantity));
        addOrDelSelectSpecItemForEditText();
    }


    /**
     * Caps the value at maxLinit with a toast, so 1000000 becomes 999999, stores it in
     * currentSpecItem and posts message 0 so the selected list is re-synced. currentSpecItem must
     * already exist.
     */
    private void setGoodsCount(double value) {
        if (value > maxLinit) {
            toast("超出最大限制数");
            value = maxLinit;
        }
        setTextView(R.id.tv_count, XNumberUtils.formatDoubleX(value));
        currentSpecItem.userSelectQuantity = value;
        xHandler.obtainMessage(0).sendToTarget();
    }

    private void addOrDelSelectSpecItemForEditText() {//用户的数量编辑框被改变时  用户选择单位
        if(!isAddService){
            setTextView(R.id.tv_userUnit, currentSpecItem.userSelectUnitName);

            // A zero quantity removes the spec from the submitted list, any other value adds it
            // once; the contains check keeps a spec from being added twice.
            if (currentSpecItem.userSelectQuantity == 0) {
                if (list_selectGoods.contains(currentSpecItem)) {
                    list_selectGoods.remove(currentSpecItem);
                }
            } else {
                if (!list_selectGoods.contains(currentSpecItem)) {
                    list_selectGoods.add(currentSpecItem);
                }
            }
            adapter_listView_Select.notifyDataSetChanged();
        }
    }




    /**
     * currentSpecItem is the Spec shared by the counter, unit popup, confirm and activity results;
     * currentUnitItem is the last unit picked in the popup.
     */
    X1Adapter_ListView adapter_listView_Select;//选中的列表
    Spec currentSpecItem;
    Bean_caigouUnit currentUnitItem;

    /**
     * Rows show spec name with barcode in brackets, deal price per item unit, stock (or "***") and
     * totals in the item's base unit. Total count is quantity times unit rate and total money
     * multiplies that by dealPrice: 2 at rate 12 and price 3.5 gives 24 and 84.
     */
    private void initSelectListView() {
        XFixHeightListView listView = (XFixHeightListView) getItemView(R.id.listView_Select);
        listView.setDividerHeight(0);
        listView.setAdapter(adapter_listView_Select = new X1Adapter_ListView(R.layout.d_listview_xdsy_gooddetail, list_selectGoods, null, new X1BaseListener() {
            @Override
            public void viewHolder(X1BaseViewHolder holder, int position) {
                Spec item = list_selectGoods.get(position);

                holder.setTextView(R.id.tv_itemName, item.specName + (TextUtils.isEmpty(item.skuBarcode) ? "" : String.format("[%s]", item.skuBarcode)));
                holder.setTextView(R.id.tv_price, "￥" + item.dealPrice + " /" + AddGoodsItemRightListViewItem_xdsy_1_Activity.this.item.unit);
                if(isHasInvQtyKey){
                    holder.setTextView(R.id.tv_invQty, "库存 ***");
                }else{
                    holder.setTextView(R.id.tv_invQty, "库存 " + XNumberUtils.formatDoubleX(item.specInv));
                }
                holder.setTextView(R.id.tv_totalCount, XNumberUtils.formatDoubleX(item.userSelectQuantity * item.userSelectUnitRate) + AddGoodsItemRightListViewItem_xdsy_1_Activity.this.item.unit);
                holder.setTextView(R.id.tv_totalMoney, "¥" + XNumberUtils.formatDouble(2, item.userSelectQuantity * item.userSelectUnitRate * item.dealPrice));
            }

            // Tapping a row finds the colour (for colours without sizes) or size with that spec
            // id, selects it in the flow views and makes it current, so the counter edits that
            // spec again.
            @Override
            public void onItemClick(X1BaseViewHolder holder, View view, int position) {
                final String itemSpecId = list_selectGoods.get(position).specId;

                for (int i = 0; i < list_gg1.size(); i++) {
                    GoodsColor colorItem = list_gg1.get(i);
                    List<GoodsSize> list = colorItem.itemSize;
                    if (list == null || list.size() == 0) {
                        if (itemSpecId.equals(colorItem.specId)) {
                            list_gg2.clear();
                            adapter_flowview2.notifyDataSetChanged();
                            adapter_flowview1.selectItemAutoToChange(i);
                            currentGG1 = colorItem;
                            currentGG2 = null;
                            addOrDelSelectSpecItem();
                            return;
                        }
                    } else {
                        // The break leaves only the size loop; the remaining colours are still
                        // scanned.
                        for (int j = 0; j < list.size(); j++) {
                            GoodsSize sizeItem = list.get(j);
                            if (itemSpecId.equals(sizeItem.specId)) {
                                list_gg2.clear();
                                list_gg2.addAll(list);
                                adapter_flowview1.selectItemAutoToChange(i);
                                adapter_flowview2.selectItemAutoToChange(j);
                                currentGG1 = colorItem;
                                currentGG2 = sizeItem;
                                addOrDelSelectSpecItem();
                                break;
                            }
                        }
                    }
                }
            }

            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View view, int position) {

            }

        }));

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled; cancelled screens leave the cart and page as they
        // were.
        if (resultCode == Activity.RESULT_OK) {
            // Unique codes: the quantity is the number of codes returned, for example 3 codes give
            // quantity 3. A spec without an itemKey is added to the cart, otherwise its cart line
            // is changed.
            if (requestCode == 300) {
                List<Bean_Items_detail_uniqueCode> list_uuidR = XJsonUtils.jsonToListX(data.getStringExtra("0"), Bean_Items_detail_uniqueCode.class);
                List<String> list_uuid = new ArrayList<>();
                for (Bean_Items_detail_uniqueCode item : list_uuidR
                        ) {
                    list_uuid.add(item.barcode);
                }
                L.sdk("------------------唯一码返回:list=" + list_uuidR.size());

                if (TextUtils.isEmpty(currentSpecItem.itemKey)) {//商品判断 不存在就添加
                    addGWC_item(currentSpecItem, list_uuidR.size(), list_uuid, list_uuidR, null);
                } else {//存在就编辑
                    changeGWC(currentSpecItem, list_uuidR.size(), list_uuid, list_uuidR, null);
                }
            } else if (requestCode == 822) {
                // Batches: each batch's quantity takes its selected value and the sum becomes the
                // cart quantity, for example 1.5 and 2 give 3.5; the add-or-change choice follows
                // itemKey as for codes.
                List<BeanPdaPici> list_piciR = XJsonUtils.jsonToListX(data.getStringExtra("0"), BeanPdaPici.class);
                double sum = 0;
                for (BeanPdaPici pici : list_piciR
                        ) {
                    pici.quantity = pici.userSelectQuantity;
                    sum = XNumberUtils.add(sum, pici.userSelectQuantity);
                }

                if (TextUtils.isEmpty(currentSpecItem.itemKey)) {//商品判断 不存在就添加
                    addGWC_item(currentSpecItem, sum, null, null, list_piciR);
                } else {//存在就编辑
                    changeGWC(currentSpecItem, sum, null, null, list_piciR);
                }
            } else if (requestCode == 555
                    && data != null
                    ) {//用户输入了手动数量
                // Manual count from the count screen, defaulting to 0, goes through the same cap
                // and sync as the buttons.
                double inputValue = data.getDoubleExtra("0", 0);
                setGoodsCount(inputValue);

            }
        }
    }


    /**
     * Adds the spec to the cart with the given quantity, the user's unit name and either codes or
     * batches. succeed does not hide the loader itself; update() shows and later hides its own and
     * reloads everything, including the spec's new itemKey.
     */
    private void addGWC_item(final Spec spec, double sum, List<String> list_uuid, List<Bean_Items_detail_uniqueCode> list_uuidR, List<BeanPdaPici> list_piciR) {
        showLoad(false);
        apii.addGWC_item(activity, spec.specId, sum, spec.userSelectUnitName, list_uuid, list_uuidR, list_piciR, new XResponseListener2<Response_add_gwc>() {
            @Override
            public void succeed(Response_add_gwc item, Map<String, String> headers) {
                update();
            }

            @Override
            public void failed(String returnCode, String msg) {
                hideLoad();
                toast(msg);
            }
        });
    }

    /**
     * Changes an existing cart line by itemKey, sending the spec's itemUnit rather than the
     * user-selected unit name, then reloads through update() on success.
     */
    private void changeGWC(final Spec spec, double sum, List<String> list_uuid, List<Bean_Items_detail_uniqueCode> list_uuidR, List<BeanPdaPici> list_piciR) {
        showLoad(false);
        apii.changeGWC(activity, spec.itemKey, spec.specId, null, list_uuid, list_uuidR, sum, spec.itemUnit, null, list_piciR, new XResponseListener2<Response_change_gwc>() {
            @Override
            public void succeed(Response_change_gwc item, Map<String, String> headers) {
                update();
            }

            @Override
            public void failed(String returnCode, String msg) {
                hideLoad();
                toast(msg);
            }
        });
    }

    /**
     * Reloads the detail whenever the App.BroadcastReceiver_Action_GoodItemTag_duoguige_add_tags
     * broadcast arrives while this page is alive.
     */
    public BroadcastReceiver myBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(App.BroadcastReceiver_Action_GoodItemTag_duoguige_add_tags)) {
                update();
            }
        }
    };

    @Override
    public void onDestroy() {
        // Unregistered before super.onDestroy, matching the registration made first thing in
        // setView.
        unregisterReceiver();
        super.onDestroy();
    }

    public void registerBroadcastReceiver() {
        api.registerBroadcastReceiver(myBroadcastReceiver, App.BroadcastReceiver_Action_GoodItemTag_duoguige_add_tags);
    }

    public void unregisterReceiver() {
        api.unregisterReceiver(myBroadcastReceiver);
    }
}
