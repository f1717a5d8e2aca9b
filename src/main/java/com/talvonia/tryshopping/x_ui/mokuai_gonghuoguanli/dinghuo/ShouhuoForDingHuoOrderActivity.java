/*
 * Shows the lines of one order that still need receiving and submits a receipt for them. setView
 * reads the source tag and order id from the launching intent and builds the list, the unit
 * popups, the zero-quantity dialog and the submit bar. getGoodsData then fetches the order detail,
 * and update fills the shared list either from the order's own lines or from scan records stored
 * for the tag. Row taps set currentItem, which the unit popup and onActivityResult later write
 * into, so each result lands on the row tapped last. Submitting turns list into request lines,
 * asks for confirmation when any quantity is zero, and on success broadcasts a list refresh and
 * opens the order list.
 */
package com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.dinghuo;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.appcompat.app.AlertDialog;

import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.util.AttributesUtil;
import com.talvonia.tryshopping.util.LoginManager;
import com.talvonia.tryshopping.util.ProductDecorationUtils;
import com.talvonia.tryshopping.x_ui.base.XBaseActivity;
import com.talvonia.tryshopping.x_ui.common.AddUniqueCodeActivity;
import com.talvonia.tryshopping.x_ui.common.ChangeCountActivity;
import com.talvonia.tryshopping.x_ui.lingshou.pici.ItemEditPiciActivity;
import com.talvonia.tryshopping.xsdkoperation.bean.order.Bean_Items_detail_uniqueCode;
import com.talvonia.tryshopping.xsdkoperation.bean.pici.BeanPdaPici;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.Bean_Lines_shouhuofordinghuo_re;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.Bean_shouhuo_bom;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.Response_dinghuoOrderDetail;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.Response_shouhuoForDinghuo;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_DataLine_SearchGood2;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_UnitList_searchGood;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_attributes_info;

import hyl.xsdk.sdk.api.android.other_api.XGlideUtils;
import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.android.utils.XSharePreferencesUtils;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener;
import hyl.xsdk.sdk.framework.view.subview.XFixHeightListView;
import hyl.xsdk.sdk.framework.view.subview.XTagsTextView;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_ListView;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

/**
 * Every row in list is the same bean type, whether it is a plain line, a bundle or a gift;
 * component and bomType tell them apart, and the beans are the order's own objects, so edits made
 * on screen are what gets submitted.
 */
public class ShouhuoForDingHuoOrderActivity extends XBaseActivity {

    /**
     * Adapter for the main rows, backed directly by list. The nested component lists also call its
     * notifyDataSetChanged, which rebinds every row and so rebuilds their component sublists too.
     */
    private X1Adapter_ListView adapter_listView;
    PopupWindow popUnit;//选择单位弹窗
    X1Adapter_ListView adapterUnit;
    /**
     * When false, every price renders as *** in place of the two-decimal amount, in both the main
     * rows and the component rows.
     */
    private boolean isShowGoodItemPrice;
    /**
     * Order lines from the last detail response. addDataToList and loadDataForScan set unit and
     * quantity fields on these beans in place and add the same objects to list, so no copies exist
     * between what is shown and what is sent.
     */
    private List<Bean_DataLine_SearchGood2> orderList;
    private String orderId;
    private String tag;//进入来源，扫码收货时据此获取已扫描的商品
    /**
     * Row last tapped in the main list. The unit popup and the three activity results (301, 822,
     * 555) all write into it, so it must still point at the row that launched them when they
     * arrive.
     */
    Bean_DataLine_SearchGood2 currentItem;
    /**
     * Compared only against the string "1"; any other value, including null, leaves the quantity
     * buttons and count editor open.
     */
    private String notAllowModifyReceiptQty;//1=不允许修改现收数量
    /**
     * Only "1" pre-fills quantities in addDataToList; any other value makes every row start at
     * zero.
     */
    private String receivingDefaultQty;//1=按订单自动带出现收数量

    PopupWindow popUnit_bom;//选择单位弹窗
    X1Adapter_ListView adapterUnit_bom;
    @Override
    public void setView() {
        // Read once when the screen is built, so a change to the preference shows only the next
        // time this screen opens.
        isShowGoodItemPrice = XSharePreferencesUtils.getBoolean("SP_isShowGoodItemPriceForDingHuo");
        decorationTag = "TAG_DingHuo_Receiving";
        // Extra "0" is the entry source. update compares it with the scan tag, and the batch and
        // unique-code checks receive it, so the launching intent is expected to supply it.
        tag = getIntent().getStringExtra("0");
        // Extra "1" is the order id, used for the detail request, passed to the batch editor and
        // sent with the receipt.
        orderId = getIntent().getStringExtra("1");
        setTextView(R.id.tv_cangku, LoginManager.getCompanyName());
        setXTitleBar_CenterText("确认收货");
        // The list adapter and popups are created before any network call starts, because update
        // and the decoration callback both call adapter_listView when their responses arrive.
        initListview();
        initUnitPop();
        initDialog();
        initBottomBar();
        // If decorations arrive after rows are already shown, the rows are redrawn so
        // handleDecoration applies the new map; while list is still empty nothing is redrawn,
        // since the later detail load draws the rows anyway.
        getProductDecoration(decorations -> {
            if (list.size() > 0) {
                adapter_listView.notifyDataSetChanged();
            }
        });
        getGoodsData();
    }

    private void initBottomBar() {
        // The shared bottom bar's submit button is routed to this activity's onClick, where case
        // tv_submit builds and sends the receipt.
        View barView = api.getView(activity, R.layout.common_bottombar);
        barView.findViewById(R.id.tv_submit).setOnClickListener(this);
        layout_xFooterBar.addView(barView);
    }

    /**
     * Confirmation shown by onClick when any built line has quantity 0. Its positive button
     * submits lines exactly as onClick built them; any other button only closes the dialog and
     * leaves the rows for further editing.
     */
    AlertDialog selectZeroDialog;
    private void initDialog() {
        selectZeroDialog = api.createAlertDialog(activity,
                "存在现收数量为0的商品，是否继续提交？", "是", "否",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case DialogInterface.BUTTON_POSITIVE: {
                                dialog.dismiss();
                                submitItem();
                                break;
                            }
                            default: {
                                dialog.dismiss();
                                break;
                            }
                        }
                    }
                }
        );
    }

    /**
     * 获取商品
     */
    private List<Bean_DataLine_SearchGood2> list = new ArrayList<>();
    /**
     * Loads the order detail, stores the two quantity flags, the order type name and the remark,
     * and keeps the order lines. update is called after the null check, so list is cleared and
     * rebuilt even when the response carries no data.
     */
    private void getGoodsData() {
        showLoad();
        apii.dinghuoOrderDeatil_forGongHuoGuanLi(activity, orderId, false, false
                , new XResponseListener<Response_dinghuoOrderDetail>() {
                    @Override
                    public void succeed(Response_dinghuoOrderDetail data) {
                        hideLoad();
                        if (data != null) {
                            notAllowModifyReceiptQty = data.notAllowModifyReceiptQty;//1=不允许修改现收数量
                            receivingDefaultQty = data.receivingDefaultQty;//1=按订单自动带出现收数量
                            setTextView(R.id.tv_type, data.orderInfo.orderDocTypeName);
                            setEditText(R.id.et_remark, data.orderInfo.remark);
                            // The beans are kept as received; the rows later added to list are
                            // these same objects.
                            orderList=data.orderInfo.items;
                        }
                        update();
                    }

                    @Override
                    public void failed(int errorType, String message) {
                        hideLoad();
                        toast(message);
                    }
                });
    }

    /**
     * Rebuilds list from scratch each time. The source tag picks between scanned records and the
     * order's own lines, and both paths end by redrawing the adapter when they have data.
     */
    private void update(){
        list.clear();
        if(tag.equals("TAG_Detail_Order_dinghuo_ScanShouhuo")){//根据条码扫描收货
            loadDataForScan();
        }else{
            addDataToList();
        }
    }
    /**
     * Flattens the order into rows and gives each added bean a starting unit and quantity. A
     * bundle (component 1) joins once when at least one component still needs receiving, and its
     * gifts follow as separate rows. A plain line joins when not fully received, and its gifts are
     * examined whether or not the line itself joined. Example: due 24, received 6, first unit rate
     * 6, default-quantity flag "1", not batch or unique-code managed, gives a starting quantity of
     * (24 - 6) / 6 = 3.
     */
    private void addDataToList() {
        if(orderList!=null){
            for (Bean_DataLine_SearchGood2 item : orderList) {
                // Bundle branch: the bundle row itself carries no quantity; its components do.
                if (item.component == 1) {// 1-物料集合
                    L.sdk("---固定物料");
                    boolean isAdd=false;
                    List<Bean_DataLine_SearchGood2> bmItems = item.bmItems;
                    if (bmItems != null) {
                        for (Bean_DataLine_SearchGood2 bm : bmItems) {
                            // A due quantity of 0 never counts as fully received, so such
                            // components stay and start at quantity 0. Skipped components are not
                            // removed from item.bmItems.
                            if (bm.baseDeQuantity!=0 && bm.baseReQuantity >= bm.baseDeQuantity) {//已收货数量>=采购数量，则不用收货
                                continue;
                            }
                            // Any single outstanding component is enough to show the whole bundle.
                            isAdd = true;
                            List<Bean_UnitList_searchGood> unitList=bm.unitList;
                            // Without a unit list the base unit is used at rate 1; otherwise the
                            // first listed unit becomes the default choice.
                            if(unitList==null||unitList.size()==0){
                                bm.userSelectUnitName=bm.unit;
                                bm.userSelectUnitRate=1;
                            }else{
                                bm.userSelectUnitName=unitList.get(0).unitName;
                                bm.userSelectUnitRate=unitList.get(0).unitRate;
                            }
                            // Guards the division below: a rate of 0 becomes 1, so 5 outstanding
                            // stays 5 instead of dividing by zero.
                            if(bm.userSelectUnitRate==0){
                                bm.userSelectUnitRate=1;
                            }
                            if(bm.baseDeQuantity==0){
                                bm.userSelectQuantity=0;
                            }else{
                                // Pre-fill applies only when the flag is "1" and the component is
                                // neither batch- nor unique-code-managed; those start at 0 and get
                                // their quantity later from the batch or code editor results.
                                if("1".equals(receivingDefaultQty)){
                                    if (apii.isWeiyima(tag, bm)||apii.isPici(tag,bm)) {
                                        bm.userSelectQuantity=0;
                                    }else{
                                        //userSelectQuantity=未收差额按所选单位换算
                                        bm.userSelectQuantity = (bm.baseDeQuantity-bm.baseReQuantity)/bm.userSelectUnitRate;
                                    }
                                }else{
                                    bm.userSelectQuantity = 0;
                                }
                            }


                        }
                        // The bundle is added as a single row; its components appear in that row's
                        // nested list.
                        if(isAdd){
                            list.add(item);
                        }
                    }

                    // Gifts are processed even when the bundle has no component list or was not
                    // added.
                    List<Bean_DataLine_SearchGood2> giveItems = item.giveItems;
                    if (giveItems != null) {
                        for (Bean_DataLine_SearchGood2 gi : giveItems) {//其赠品
                            // A gift that is itself a bundle is judged like the parent bundle: it
                            // joins when any of its components is still outstanding.
                            if (gi.component == 1) {
                                List<Bean_DataLine_SearchGood2> bmItems_ = gi.bmItems;
                                if (bmItems_ != null) {
                                    boolean isAdd_ = false;
                                    for (Bean_DataLine_SearchGood2 bm_ : bmItems_) {
                                        if (bm_.baseDeQuantity!=0 && bm_.baseReQuantity >= bm_.baseDeQuantity) {//已收货数量>=采购数量，则不用收货
                                            continue;
                                        }
                                        isAdd_ = true;
                                        List<Bean_UnitList_searchGood> unitList=bm_.unitList;
                                        if(unitList==null||unitList.size()==0){
                                            bm_.userSelectUnitName=bm_.unit;
                                            bm_.userSelectUnitRate=1;
                                        }else{
                                            bm_.userSelectUnitName=unitList.get(0).unitName;
                                            bm_.userSelectUnitRate=unitList.get(0).unitRate;
                                        }
                                        if(bm_.userSelectUnitRate==0){
                                            bm_.userSelectUnitRate=1;
                                        }
                                        if(bm_.baseDeQuantity==0){
                                            bm_.userSelectQuantity=0;
                                        }else{
                                            if("1".equals(receivingDefaultQty)){
                                                if (apii.isWeiyima(tag, bm_)||apii.isPici(tag,bm_)) {
                                                    bm_.userSelectQuantity=0;
                                                }else{
                                                    //userSelectQuantity=未收差额按所选单位换算
                                                    bm_.userSelectQuantity = (bm_.baseDeQuantity-bm_.baseReQuantity)/bm_.userSelectUnitRate;
                                                }
                                            }else{
                                                bm_.userSelectQuantity = 0;
                                            }
                                        }

                                    }
                                    // Added as its own row, directly after the parent bundle if
                                    // that was added.
                                    if (isAdd_) {
                                        L.sdk("----存在要添加的赠品bom物料");
                                        list.add(gi);
                                    }
                                }

                            } else {
                                // A fully received plain gift is skipped; the others get the same
                                // unit and quantity defaults as above and join right after the
                                // parent.
                                if (gi.baseDeQuantity!=0 && gi.baseReQuantity >= gi.baseDeQuantity) {//已收货数量>=采购数量，则不用收货
                                    continue;
                                }
                                List<Bean_UnitList_searchGood> unitList=gi.unitList;
                                if(unitList==null||unitList.size()==0){
                                    gi.userSelectUnitName=gi.unit;
                                    gi.userSelectUnitRate=1;
                                }else{
                                    gi.userSelectUnitName=unitList.get(0).unitName;
                                    gi.userSelectUnitRate=unitList.get(0).unitRate;
                                }
                                if(gi.userSelectUnitRate==0){
                                    gi.userSelectUnitRate=1;
                                }
                                if(gi.baseDeQuantity==0){
                                    gi.userSelectQuantity=0;
                                }else{
                                    if("1".equals(receivingDefaultQty)){
                                        if (apii.isWeiyima(tag, gi)||apii.isPici(tag,gi)) {
                                            gi.userSelectQuantity=0;
                                        }else{
                                            //userSelectQuantity=未收差额按所选单位换算
                                            gi.userSelectQuantity = (gi.baseDeQuantity-gi.baseReQuantity)/gi.userSelectUnitRate;
                                        }
                                    }else{
                                        gi.userSelectQuantity = 0;
                                    }
                                }
                                list.add(gi);
                            }
                        }
                    }

                } else {//非固定物料
                    L.sdk("---非固定物料");
                    // Empty branch on purpose: a fully received line is not added, but its gifts
                    // below are still examined.
                    if (item.baseDeQuantity!=0 && item.baseReQuantity >= item.baseDeQuantity) {//已收货数量>=采购数量，则不用收货
                    }else{
                        List<Bean_UnitList_searchGood> unitList=item.unitList;
                        if(unitList==null||unitList.size()==0){
                            item.userSelectUnitName=item.unit;
                            item.userSelectUnitRate=1;
                        }else{
                            item.userSelectUnitName=unitList.get(0).unitName;
                            item.userSelectUnitRate=unitList.get(0).unitRate;
                        }
                        if(item.userSelectUnitRate==0){
                            item.userSelectUnitRate=1;
                        }
                        if(item.baseDeQuantity==0){
                            item.userSelectQuantity=0;
                        }else{
                            if("1".equals(receivingDefaultQty)){
                                if (apii.isWeiyima(tag, item)||apii.isPici(tag,item)) {
                                    item.userSelectQuantity=0;
                                }else{
                                    //userSelectQuantity=未收差额按所选单位换算
                                    item.userSelectQuantity = (item.baseDeQuantity-item.baseReQuantity)/item.userSelectUnitRate;
                                }
                            }else{
                                item.userSelectQuantity = 0;
                            }
                        }
                        // The plain line joins before its gifts, so gifts always appear after the
                        // line in list order.
                        list.add(item);
                    }

                    L.sdk("---其赠品");
                    List<Bean_DataLine_SearchGood2> giveItems = item.giveItems;
                    if (giveItems != null) {
                        // Gifts of a plain line get the same treatment as gifts of a bundle, apart
                        // from the removal below.
                        for (Bean_DataLine_SearchGood2 gi : giveItems) {//其赠品
                            if (gi.component == 1) {
                                List<Bean_DataLine_SearchGood2> bmItems_ = gi.bmItems;
                                L.sdk("---赠品,bmItems");
                                if (bmItems_ != null) {
                                    boolean isAdd = false;
                                    // Unlike the bundle branch above, fully received gift
                                    // components are removed from gi.bmItems here through the
                                    // iterator, so they are neither drawn in the nested list nor
                                    // sent on submit.
                                    for (Iterator<Bean_DataLine_SearchGood2> biIterator = bmItems_.iterator(); biIterator.hasNext(); ) {
                                        Bean_DataLine_SearchGood2 bm_ = biIterator.next();
                                        if (bm_.baseDeQuantity!=0 && bm_.baseReQuantity >= bm_.baseDeQuantity) {//已收货数量>=采购数量，则不用收货
                                            biIterator.remove();
                                        }else{
                                            List<Bean_UnitList_searchGood> unitList=bm_.unitList;
                                            if(unitList==null||unitList.size()==0){
                                                bm_.userSelectUnitName=bm_.unit;
                                                bm_.userSelectUnitRate=1;
                                            }else{
                                                bm_.userSelectUnitName=unitList.get(0).unitName;
                                                bm_.userSelectUnitRate=unitList.get(0).unitRate;
                                            }
                                            if(bm_.userSelectUnitRate==0){
                                                bm_.userSelectUnitRate=1;
                                            }
                                            if(bm_.baseDeQuantity==0){
                                                bm_.userSelectQuantity=0;
                                            }else{
                                                if("1".equals(receivingDefaultQty)){
                                                    if (apii.isWeiyima(tag, bm_)||apii.isPici(tag,bm_)) {
                                                        bm_.userSelectQuantity=0;
                                                    }else{
                                                        //userSelectQuantity=未收差额按所选单位换算
                                                        bm_.userSelectQuantity = (bm_.baseDeQuantity-bm_.baseReQuantity)/bm_.userSelectUnitRate;
                                                    }
                                                }else{
                                                    bm_.userSelectQuantity = 0;
                                                }
                                            }

                                            isAdd=true;
                                        }
                                    }
                                    // The gift bundle joins only when at least one component
                                    // survived the removal.
                                    if(isAdd){
                                        list.add(gi);
                                    }
                                }
                            } else {
                                // Empty branch: a fully received plain gift adds nothing.
                                if (gi.baseDeQuantity!=0 && gi.baseReQuantity >= gi.baseDeQuantity) {//已收货数量>=采购数量，则不用收货

                                }else{
                                    List<Bean_UnitList_searchGood> unitList=gi.unitList;
                                    if(unitList==null||unitList.size()==0){
                                        gi.userSelectUnitName=gi.unit;
                                        gi.userSelectUnitRate=1;
                                    }else{
                                        gi.userSelectUnitName=unitList.get(0).unitName;
                                        gi.userSelectUnitRate=unitList.get(0).unitRate;
                                    }
                                    if(gi.userSelectUnitRate==0){
                                        gi.userSelectUnitRate=1;
                                    }
                                    if(gi.baseDeQuantity==0){
                                        gi.userSelectQuantity=0;
                                    }else{
                                        if("1".equals(receivingDefaultQty)){
                                            if (apii.isWeiyima(tag, gi)||apii.isPici(tag,gi)) {
                                                gi.userSelectQuantity=0;
                                            }else{
                                                //userSelectQuantity=未收差额按所选单位换算
                                                gi.userSelectQuantity = (gi.baseDeQuantity-gi.baseReQuantity)/gi.userSelectUnitRate;
                                            }
                                        }else{
                                            gi.userSelectQuantity = 0;
                                        }
                                    }
                                    list.add(gi);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Single redraw after the whole rebuild.
        adapter_listView.notifyDataSetChanged();
    }

    /**
     * Builds rows from the scan records stored for this tag. Each record, or each sub-item when
     * the record has a non-empty xGGiList, is matched to order lines by both itemId and specId;
     * every match takes the scanned quantity plus the record's batch and barcode lists and is
     * added as a row. An order line matched by two records is added twice; a record with no match
     * adds nothing. Units are not set here, so rows keep whatever unit fields their beans already
     * hold.
     */
    private void loadDataForScan(){
        List<Bean_DataLine_SearchGood2> allList= apii.getUserSelectRecordList_GHGL2(tag);
        if (allList != null ) {
            for (Bean_DataLine_SearchGood2 item : allList) {
                List<Bean_DataLine_SearchGood2> xGGiList = item.xGGiList;
                if (xGGiList != null && xGGiList.size() != 0) {
                    for (Bean_DataLine_SearchGood2 itemR : xGGiList) {
                        // Relies on orderList from the detail response; update runs only after
                        // that response arrives.
                        for (Bean_DataLine_SearchGood2 itemN : orderList) {
                            if (itemN.itemId.equals(itemR.itemId) && itemN.specId.equals(itemR.specId)) {
                                itemN.userSelectQuantity = itemR.userSelectQuantity;
                                // Sub-items take the enclosing record's batchList and barcodeList,
                                // not lists of their own.
                                itemN.batchList = item.batchList;
                                itemN.barcodeList = item.barcodeList;
                                list.add(itemN);
                            }
                        }
                    }
                } else {
                    for (Bean_DataLine_SearchGood2 itemN : orderList) {
                        if (itemN.itemId.equals(item.itemId) && itemN.specId.equals(item.specId)) {
                            itemN.userSelectQuantity = item.userSelectQuantity;
                            itemN.batchList = item.batchList;
                            itemN.barcodeList = item.barcodeList;
                            list.add(itemN);
                        }
                    }
                }


            }
            // The built rows are logged as JSON before the redraw.
            L.sdk("------allList=" + XJsonUtils.obj2String(list));
            adapter_listView.notifyDataSetChanged();
        }
    }

    /**
     * 商品列表 listView
     */
    private void initListview() {
        // Fixed-height list, so all rows are laid out inside the page rather than scrolling on
        // their own.
        XFixHeightListView listView = (XFixHeightListView) getItemView(R.id.itemlistview);
        listView.setDividerHeight(0);
        // The row views listed in the first id array are the ones whose taps reach the cases
        // handled in onItemClick below.
        adapter_listView = new X1Adapter_ListView(R.layout.d_listview_zjgl_shouhuo_item, list
                , new int[]{R.id.tv_userUnit_item, R.id.iv_del_item, R.id.iv_add_item, R.id.tv_count_item}
                , new int[]{R.id.iv_del_item, R.id.iv_add_item}
                , new X1BaseListener() {
            @Override
            public void viewHolder(X1BaseViewHolder vh, final int position) {
                // Rows are read from list by position, so list must not change between a notify
                // and the bind.
                final Bean_DataLine_SearchGood2 item = list.get(position);
                String productTypeName = item.productTypeName;
                XTagsTextView tagsTextView = (XTagsTextView) vh.getItemView(R.id.tv_itemName);
                // An empty type or the plain-goods type shows the bare name; any other type is
                // drawn as a tag in front of the name.
                if (TextUtils.isEmpty(productTypeName) || "商品".equals(productTypeName)) {
                    tagsTextView.setText(item.itemName);
                } else {
                    List<String> tags = new ArrayList<>();
                    tags.add(productTypeName);
                    tagsTextView.setTextAndTags(tags,R.layout.c_layout_tags_text_type, item.itemName);
                }
                XGlideUtils.loadImage(activity, item.imageUrl, vh.getImageView(R.id.iv_img), R.mipmap.default_square, R.mipmap.default_square);
                // The barcode shows in brackets, such as [ABC123], or blank when missing.
                vh.setTextView(R.id.tv_skuBarcode, TextUtils.isEmpty(item.skuBarcode) ? "" : String.format("[%s]", item.skuBarcode));
                if (TextUtils.isEmpty(item.specName)) {
                    vh.setVisibility(R.id.tv_specName, View.GONE);
                } else {
                    vh.setVisibility(R.id.tv_specName, View.VISIBLE);
                    vh.setTextView(R.id.tv_specName, item.specName);
                }

                // Price per base unit with two decimals, such as ￥12.50 /box, or ￥*** /box when
                // prices are hidden.
                vh.setTextView(R.id.tv_price, "￥" + (isShowGoodItemPrice ? XNumberUtils.formatDouble(2, item.realPrice) : "***") + " /" + item.unit);
                // Only the icons change here; the click handlers enforce the lock through
                // checkBatchOrUnique.
                if("1".equals(notAllowModifyReceiptQty)){
                    vh.setImageView(R.id.iv_add_item,R.mipmap.ic_add_gray);
                    vh.setImageView(R.id.iv_del_item,R.mipmap.ic_delete_gray);
                }else{
                    vh.setImageView(R.id.iv_add_item,R.mipmap.ic_add);
                    vh.setImageView(R.id.iv_del_item,R.mipmap.ic_delete);
                }
                // Due and received counts are always shown in the base unit, whatever unit the row
                // has selected.
                vh.setTextView(R.id.tv_YfNum, XNumberUtils.formatDoubleX2(item.baseDeQuantity) + item.unit);
                vh.setTextView(R.id.tv_YsNum, XNumberUtils.formatDoubleX2(item.baseReQuantity) + item.unit);
                //------------------按单位计算-----------------
                vh.setVisibility(R.id.tv_userUnit_item, View.VISIBLE);
                // Unique-code rows show the base unit with no dropdown arrow, matching
                // onItemClick, which ignores unit taps for them.
                if (item.isUniqueCode == 1) {
                    vh.getTextView(R.id.tv_userUnit_item).setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    vh.setTextView(R.id.tv_userUnit_item, item.unit);
                } else {
                    vh.getTextView(R.id.tv_userUnit_item).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.shouqihui_, 0);
                    vh.setTextView(R.id.tv_userUnit_item, item.userSelectUnitName);
                }
                // The quantity is in the selected unit, formatted to four decimals and then passed
                // through formatDoubleX for display.
                vh.setTextView(R.id.tv_count_item, XNumberUtils.formatDoubleX(XNumberUtils.formatDouble(4, item.userSelectQuantity)));
                //------------------按单位计算-----------------

                vh.setVisibility(R.id.layout_quantity,View.GONE);
                // Bundles other than bomType 2 show their components in a nested list and hide
                // their own quantity controls, total, due and received counts; bomType 2 bundles
                // render like plain rows.
                if (item.component == 1 && item.bomType != 2) {//固定组套
                    vh.setVisibility(R.id.layout_changeCount, View.GONE);
                    vh.setVisibility(R.id.list_bmItems, View.VISIBLE);
                    vh.setVisibility(R.id.layout_total, View.GONE);
                    vh.setVisibility(R.id.layout_YfNum, View.GONE);
                    vh.setVisibility(R.id.layout_YsNum, View.GONE);
                    // Rebuilt on every bind, so component edits that notify the outer adapter are
                    // redrawn through here.
                    initItemBomList((XFixHeightListView) vh.getItemView(R.id.list_bmItems), item);

                } else {
                    vh.setVisibility(R.id.layout_changeCount, View.VISIBLE);
                    vh.setVisibility(R.id.list_bmItems, View.GONE);
                    vh.setVisibility(R.id.layout_total, View.VISIBLE);
                    vh.setVisibility(R.id.layout_YfNum, View.VISIBLE);
                    vh.setVisibility(R.id.layout_YsNum, View.VISIBLE);
                    // The total is the line's ordered quantity in the base unit.
                    vh.setTextView(R.id.tv_totalCount, XNumberUtils.formatDoubleX2(item.quantity) + item.unit);
                }

                // Hides the divider on the last row only.
                vh.setVisibility(R.id.iv_dline, position == list.size() - 1 ? View.GONE : View.VISIBLE);

                //规格属性
                XFixHeightListView attributes_listView = (XFixHeightListView) vh.getItemView(R.id.attributes_listView);
                initAttributesList(attributes_listView, item.mitemAttributes, item.specAttributes);
                // Applied last so decoration-driven hiding overrides the visibility set earlier in
                // this bind.
                handleDecoration(vh);

            }

            @Override
            public void onItemClick(final X1BaseViewHolder vh, View v, final int position) {
                // Stored before the switch because the unit popup and every result handler act on
                // currentItem, not on the position.
                currentItem = list.get(position);
                switch (v.getId()) {
                    case R.id.tv_userUnit_item://选择不同单位
                        if(currentItem.isUniqueCode==1){return;}

                        // listUnit backs the popup and is refilled from this row on each tap; a
                        // row without a unit list gets an empty popup.
                        listUnit.clear();
                        List<Bean_UnitList_searchGood> unitList = currentItem.unitList;
                        if(unitList!=null){
                            listUnit.addAll(unitList);
                        }
                        adapterUnit.notifyDataSetChanged();
                        popUnit.showAsDropDown(v);
                        break;
                    case R.id.iv_del_item:
                        // Batch and unique-code rows open their editors instead of changing the
                        // count, and locked rows get only a toast.
                        if(checkBatchOrUnique()){return;}

                        // Fractions below 1 drop to 0 instead of going negative: 0.5 becomes 0,
                        // while 2.5 becomes 1.5. At 0 nothing changes and no redraw happens.
                        if (currentItem.userSelectQuantity > 0) {
                            if(currentItem.userSelectQuantity<1){
                                currentItem.userSelectQuantity=0;
                            }else{
                                currentItem.userSelectQuantity=currentItem.userSelectQuantity-1;
                            }
                            adapter_listView.notifyDataSetChanged();
                        }
                        break;
                    case R.id.iv_add_item:
                        if(checkBatchOrUnique()){return;}

                        // One unit of the selected unit is added; no upper bound against the
                        // remaining due is checked here, unlike the component rows in
                        // initItemBomList.
                        currentItem.userSelectQuantity=currentItem.userSelectQuantity+1;
                        adapter_listView.notifyDataSetChanged();
                        break;

                    case R.id.tv_count_item:
                        if(checkBatchOrUnique()){return;}

                        // 555 ties this launch to the matching case in onActivityResult, which
                        // writes the returned number into currentItem.
                        int requestCode = 555;
                        int animIn = android.R.anim.fade_in;
                        int animOut = android.R.anim.fade_out;
                        String userSalesRet = "";

                        // The starting value handed to the count screen is read back from the
                        // row's displayed text, so it is the formatted number the user sees.
                        api.startActivityForResultSerializableWithAnim(activity
                                , ChangeCountActivity.class
                                , requestCode
                                , animIn
                                , animOut
                                , userSalesRet
                                , Double.parseDouble(vh.getTextView(R.id.tv_count_item).getText().toString())
                                , -1);
                        break;
                }
            }

            @Override
            public void onItemLongClick(X1BaseViewHolder vh, View v, int position) {

            }
        });
        listView.setAdapter(adapter_listView);
    }

    /**
     * 添加属性
     */
    public boolean initAttributesList(XFixHeightListView list, List<Bean_attributes_info> mitemAttributes, List<Bean_attributes_info> specAttributes) {
        // Delegates with decorationMap so attribute rows follow the same display settings; the
        // boolean from AttributesUtil is returned unchanged.
        return AttributesUtil.initAttributesList(decorationMap, list, mitemAttributes, specAttributes, null);
    }

    /**
     * Applies the shared decoration rules, then for four fields whose map entry equals Integer 0
     * passes the matching layout to setViewVisibility. Objects.equals needs an Integer 0 here: a
     * Long 0 or a missing key leaves the layout as it is.
     */
    public void handleDecoration(X1BaseViewHolder vh){
        ProductDecorationUtils.handleDecoration(decorationMap,vh);
        if(Objects.equals(decorationMap.get("itemUnitPrice"), 0)){ProductDecorationUtils.setViewVisibility(vh,R.id.layout_price);}

        if(Objects.equals(decorationMap.get("baseDeQuantity"), 0)){ProductDecorationUtils.setViewVisibility(vh,R.id.layout_YfNum);}
        if(Objects.equals(decorationMap.get("baseReQuantity"), 0)){ProductDecorationUtils.setViewVisibility(vh,R.id.layout_YsNum);}

        if(Objects.equals(decorationMap.get("currentReQuantity"), 0)){ProductDecorationUtils.setViewVisibility(vh,R.id.layout_changeCount);}
    }


    /**
     * //是否批次，进入编辑批次页
     * //是否唯一码，进入编辑唯一码 或者 新建唯一码
     * @return  是否需要返回，如果需要，就直接return了
     */
    private boolean checkBatchOrUnique() {
        // Checks run in this order: batch first, then unique code, then the lock, so batch and
        // unique-code rows still open their editors when quantities are locked. A true result
        // tells the caller to stop.
        if (apii.isPici(tag, currentItem)) {
            // The row goes over as JSON with the tag and orderId; request 822 returns a batch list
            // whose summed quantities replace the row's quantity.
            api.startActivityForResultSerializable(activity, ItemEditPiciActivity.class, 822, tag, null, null, XJsonUtils.obj2String(currentItem), orderId);
            return true;
        } else if (apii.isWeiyima(tag, currentItem)) {
            // The current codes go over as JSON; request 301 returns the edited list and the row
            // quantity becomes its size.
            startActivityForResult(AddUniqueCodeActivity.createIntent(activity, tag, currentItem.itemName, currentItem.specName, XJsonUtils.obj2String(currentItem.barcodeList), currentItem), 301);
            return true;
        }else if("1".equals(notAllowModifyReceiptQty)){
            toast("不允许修改数量");
            return true;
        }
        return false;
    }

    /**
     * 商品bom清单
     */
    private void initItemBomList(XFixHeightListView listView,final Bean_DataLine_SearchGood2 item){
        // Binds a bundle's components straight onto item.bmItems, so edits here change the same
        // beans that onClick reads when it builds bomItems on submit.
        listView.setDividerHeight(0);
        final X1Adapter_ListView adapter = new X1Adapter_ListView(R.layout.d_listview_zjgl_shouhuo_item, item.bmItems
                , new int[]{R.id.tv_userUnit_item,R.id.iv_del_item, R.id.iv_add_item}
                , new int[]{R.id.iv_del_item, R.id.iv_add_item}
                , new X1BaseListener() {
            @Override
            public void viewHolder(X1BaseViewHolder vh, int position) {
                // Component rows show the component's full head image, name, barcode, spec and
                // sale price.
                Bean_DataLine_SearchGood2 i = item.bmItems.get(position);
                XGlideUtils.loadImage(activity, i.headImageFull, vh.getImageView(R.id.iv_img), R.mipmap.default_square, R.mipmap.default_square);
                vh.setTextView(R.id.tv_itemName, i.itemName);
                vh.setTextView(R.id.tv_skuBarcode, TextUtils.isEmpty(i.skuBarcode) ? "" : String.format("[%s]", i.skuBarcode));
                if (TextUtils.isEmpty(i.specName)) {
                    vh.setVisibility(R.id.tv_specName, View.GONE);
                } else {
                    vh.setVisibility(R.id.tv_specName, View.VISIBLE);
                    vh.setTextView(R.id.tv_specName, i.specName);
                }
                vh.setTextView(R.id.tv_price, "￥" + (isShowGoodItemPrice ? XNumberUtils.formatDouble(2, i.salePrice) : "***") + " /" + i.unit);
                if("1".equals(notAllowModifyReceiptQty)){
                    vh.setImageView(R.id.iv_add_item,R.mipmap.ic_add_gray);
                    vh.setImageView(R.id.iv_del_item,R.mipmap.ic_delete_gray);
                }else{
                    vh.setImageView(R.id.iv_add_item,R.mipmap.ic_add);
                    vh.setImageView(R.id.iv_del_item,R.mipmap.ic_delete);
                }
                vh.setTextView(R.id.tv_YfNum, XNumberUtils.formatDoubleX2(i.baseDeQuantity) + i.unit);
                vh.setTextView(R.id.tv_YsNum, XNumberUtils.formatDoubleX2(i.baseReQuantity) + i.unit);
                vh.setVisibility(R.id.layout_changeCount, View.VISIBLE);
                //------------------按单位计算-----------------
                vh.setVisibility(R.id.tv_userUnit_item, View.VISIBLE);
                // The unit label is always the base unit; component quantities are kept in base
                // units, which is what the limits below compare against due minus received.
                vh.setTextView(R.id.tv_userUnit_item, i.unit);
                vh.setTextView(R.id.tv_count_item, XNumberUtils.formatDoubleX2(i.userSelectQuantity));
                //------------------按单位计算-----------------

                //规格属性
                XFixHeightListView attributes_listView = (XFixHeightListView) vh.getItemView(R.id.attributes_listView);
                // Attributes shown here come from the parent bundle item passed in.
                initAttributesList(attributes_listView, item.mitemAttributes, item.specAttributes);
                handleDecoration(vh);
            }

            @Override
            public void onItemClick(X1BaseViewHolder vh, View v, int position) {
                final Bean_DataLine_SearchGood2 i = item.bmItems.get(position);
                // The lock is checked before any button logic, so a locked screen shows the toast
                // for every tap on a component row.
                if("1".equals(notAllowModifyReceiptQty)){
                    toast("不允许修改数量");
                    return;
                }
                switch (v.getId()) {
                    case R.id.iv_del_item:
                        // Nothing to subtract at zero or below.
                        if (i.userSelectQuantity <= 0) {
                            return;
                        }
                        // Below 1 drops to 0; otherwise one is subtracted, and if the result still
                        // exceeds the remaining due a warning shows but the value is kept.
                        // Example: due 10, received 4, quantity 8 becomes 7 and warns, since 7 >
                        // 6.
                        if(i.userSelectQuantity<1){
                            i.userSelectQuantity=0;
                        }else{
                            i.userSelectQuantity=i.userSelectQuantity-1;

                            double surplusQuantity_ = i.baseDeQuantity - i.baseReQuantity;
                            if (i.userSelectQuantity > surplusQuantity_) {
                                toast("已超过可收货数量.");
                            }
                        }
                        // Refreshes the outer adapter, which rebinds the parent row and rebuilds
                        // this nested list with the new value.
                        adapter_listView.notifyDataSetChanged();
                        break;
                    case R.id.iv_add_item:
                        // Adds only while the result stays within the remaining amount: with due
                        // 10 and received 4, 5 becomes 6, but a further tap at 6 only shows the
                        // toast. A component with due 0 has a non-positive remainder, so it can
                        // never be raised here.
                        double surplusQuantity_ = i.baseDeQuantity - i.baseReQuantity;
                        if ((i.userSelectQuantity + 1) <= surplusQuantity_) {
                            i.userSelectQuantity=i.userSelectQuantity+1;
                            adapter_listView.notifyDataSetChanged();
                        } else {
                            toast("已超过可收货数量.");
                        }
                        break;
                }
            }

            @Override
            public void onItemLongClick(X1BaseViewHolder vh, View v, int position) {

            }
        });
        listView.setAdapter(adapter);
    }

    /**
     * 初始化单位弹窗
     */
    private void initUnitPop() {
        // Builds two unit popups from the same layout; popUnit is the one shown from row unit taps
        // in onItemClick.
        View pop1 = api.getView(activity, R.layout.c_pop_listview_dinghuo_unit);
        XFixHeightListView listView1 = (XFixHeightListView) pop1.findViewById(R.id.poplistview);
        // Rows draw unitName from listUnit, which onItemClick refills before each showing.
        adapterUnit = new X1Adapter_ListView(R.layout.d_listview_item_pop_unit_11, listUnit, null, new X1BaseListener() {
            @Override
            public void viewHolder(X1BaseViewHolder vh, int position) {
                vh.setTextView(R.id.tv_name, listUnit.get(position).unitName);
            }

            @Override
            public void onItemClick(X1BaseViewHolder vh, View v, int position) {
                // Switching units keeps the numeric quantity as is, so 3 in a 6-piece unit becomes
                // 3 in the new unit, while due and received stay in base units.
                Bean_UnitList_searchGood item = listUnit.get(position);
                double baseDeQuantity=currentItem.baseDeQuantity;
                double baseReQuantity=currentItem.baseReQuantity;
                currentItem.userSelectUnitName=item.unitName;
                currentItem.userSelectUnitRate=item.unitRate;
                popUnit.dismiss();
                // Redraw so the row shows the new unit name and the quantity under it.
                adapter_listView.notifyDataSetChanged();
            }

            @Override
            public void onItemLongClick(X1BaseViewHolder vh, View v, int position) {

            }
        });
        listView1.setAdapter(adapterUnit);
        // The popup is 60dp wide and wraps its content in height, on a transparent background.
        popUnit = api.createPopupWindow(pop1, api.dp2px(60), LinearLayout.LayoutParams.WRAP_CONTENT, new ColorDrawable(Color.parseColor("#00000000")), true, true);



        // Second popup with its own adapter over listUnit_bom.
        View pop2 = api.getView(activity, R.layout.c_pop_listview_dinghuo_unit);
        XFixHeightListView listView2 = (XFixHeightListView) pop2.findViewById(R.id.poplistview);
        adapterUnit_bom = new X1Adapter_ListView(R.layout.d_listview_item_pop_unit_11, listUnit_bom, null, new X1BaseListener() {
            @Override
            public void viewHolder(X1BaseViewHolder vh, int position) {
                vh.setTextView(R.id.tv_name, listUnit.get(position).unitName);
            }

            @Override
            public void onItemClick(X1BaseViewHolder vh, View v, int position) {
                Bean_UnitList_searchGood item = listUnit.get(position);
                // Before switching, the current quantity is converted to base units with the rate
                // of the unit whose name matches the current selection (1 if none matches) and
                // compared with due minus received. Example: quantity 2 at rate 6 gives 12, which
                // exceeds a remaining 10, so the toast shows and the unit stays.
                double surplusQuantity_ = currentItem.baseDeQuantity-currentItem.baseReQuantity;
                double unitRate=1;
                List<Bean_UnitList_searchGood> unitList = currentItem.unitList;
                if(unitList!=null){
                    for(Bean_UnitList_searchGood u:unitList){
                        if(currentItem.userSelectUnitName.equals(u.unitName)){
                            unitRate=u.unitRate;break;
                        }
                    }
                }
                if ((currentItem.userSelectQuantity * unitRate) > surplusQuantity_) {
                    toast("已超过可收货数量.");
                    return;
                }

                // Only within the limit are the new unit name and rate stored.
                currentItem.userSelectUnitName=item.unitName;
                currentItem.userSelectUnitRate=item.unitRate;
                popUnit.dismiss();
                adapter_listView.notifyDataSetChanged();
            }

            @Override
            public void onItemLongClick(X1BaseViewHolder vh, View v, int position) {

            }
        });
        listView2.setAdapter(adapterUnit_bom);
        popUnit_bom = api.createPopupWindow(pop2, api.dp2px(60), LinearLayout.LayoutParams.WRAP_CONTENT, new ColorDrawable(Color.parseColor("#00000000")), true, true);
    }

    /**
     * Backing list for popUnit, refilled from the tapped row's unit list before each showing.
     */
    List<Bean_UnitList_searchGood> listUnit = new ArrayList<>();
    List<Bean_UnitList_searchGood> listUnit_bom = new ArrayList<>();

    @Override
    public void onClick(View v) {
        // The base class handles its own clicks first.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_submit:
                // lines is rebuilt on every submit tap; the zero dialog's positive button sends
                // this same list, so it is not touched between here and that tap.
                lines.clear();
                // Set true as soon as any single line or bundle component has quantity 0; it does
                // not require all of them to be zero.
                boolean allZero = false;

                for (Bean_DataLine_SearchGood2 item : list) {
                    // A bundle becomes one line keyed by its orderItemId, carrying one bomItems
                    // entry per component in bmItems, including components that were skipped as
                    // fully received when the list was built.
                    if (item.component == 1) {// 1-物料集合
                        List<Bean_DataLine_SearchGood2> bmItems = item.bmItems;
                        Bean_Lines_shouhuofordinghuo_re lines_shouhuofordinghuo_re = new Bean_Lines_shouhuofordinghuo_re();
                        lines_shouhuofordinghuo_re.orderItemId = item.orderItemId;
                        List<Bean_shouhuo_bom> bomItems = new ArrayList<>();
                        for (Bean_DataLine_SearchGood2 b : bmItems) {
                            Bean_shouhuo_bom bom = new Bean_shouhuo_bom();
                            bom.bomItemId = b.recordId;
                            bom.bomQuantity = b.userSelectQuantity;
                            bom.barcodeList = b.barcodeList;
                            bom.batchList = b.batchList;
                            bom.orderItemId = b.orderItemId;

                            // Each batch's quantity is copied from its edited userSelectQuantity
                            // before sending.
                            if (bom.batchList != null) {
                                for (BeanPdaPici bi : bom.batchList) {
                                    bi.quantity = bi.userSelectQuantity;
                                }
                            }
                            if (bom.bomQuantity == 0) {
                                allZero = true;
                            }
                            bomItems.add(bom);
                        }
                        lines_shouhuofordinghuo_re.bomItems = bomItems;
                        lines.add(lines_shouhuofordinghuo_re);


                    } else {
                        //普通商品(包括 套餐的) PS 扫码时，xGGiList对象可能为null
                        List<Bean_DataLine_SearchGood2> xGGiList = item.xGGiList;
                        // A package with sub-items sends one line per sub-item, each keyed by the
                        // sub-item's own orderItemId; otherwise the row sends one line.
                        if (xGGiList != null && xGGiList.size() != 0) {//套餐单独收货ID
                            for (Bean_DataLine_SearchGood2 i : xGGiList) {
                                Bean_Lines_shouhuofordinghuo_re re = new Bean_Lines_shouhuofordinghuo_re();
                                List<String> barCodes=null;
                                // barCodes stays null when there are no codes, rather than
                                // becoming an empty list.
                                if(i.barcodeList!=null&&i.barcodeList.size()!=0){
                                    barCodes = new ArrayList<>();
                                    for (Bean_Items_detail_uniqueCode code : i.barcodeList) {
                                        barCodes.add(code.barcode);
                                    }
                                }
                                re.orderItemId = i.orderItemId;
                                // The quantity is sent in the selected unit, with that unit's name
                                // beside it, not converted to base units.
                                re.quantity = i.userSelectQuantity;
                                re.unit = i.userSelectUnitName;
                                re.skuBarcode = i.skuBarcode;
                                re.barCodes = barCodes;
                                re.barcodeList=i.barcodeList;
                                re.batchList = i.batchList;
                                // The trace barcode is taken from the row's regularFullCode.
                                re.traceSourceBarcode=i.regularFullCode;

                                if (re.batchList != null) {
                                    for (BeanPdaPici bi : re.batchList) {
                                        bi.quantity = bi.userSelectQuantity;
                                    }
                                }
                                if (re.quantity == 0) {
                                    allZero = true;
                                }
                                lines.add(re);
                            }
                        } else {
                            // Single line for a plain row, built the same way as the sub-item
                            // lines above.
                            Bean_Lines_shouhuofordinghuo_re re = new Bean_Lines_shouhuofordinghuo_re();
                            List<String> barCodes=null;
                            if(item.barcodeList!=null&&item.barcodeList.size()!=0){
                                barCodes = new ArrayList<>();
                                for (Bean_Items_detail_uniqueCode code : item.barcodeList) {
                                    barCodes.add(code.barcode);
                                }
                            }
                            re.orderItemId = item.orderItemId;
                            re.quantity = item.userSelectQuantity;
                            re.unit = item.userSelectUnitName;
                            re.skuBarcode = item.skuBarcode;
                            re.barCodes = barCodes;
                            re.barcodeList = item.barcodeList;
                            re.batchList = item.batchList;
                            re.traceSourceBarcode=item.regularFullCode;
                            if (re.batchList != null) {
                                for (BeanPdaPici bi : re.batchList) {
                                    bi.quantity = bi.userSelectQuantity;
                                }
                            }
                            if (re.quantity == 0) {
                                allZero = true;
                            }
                            lines.add(re);
                        }
                    }
                }
                // With any zero quantity the user must confirm first; otherwise the built lines
                // are logged and sent at once.
                if (allZero) {
                    selectZeroDialog.show();
                } else {
                    L.sdk("---lines=" + XJsonUtils.obj2String(lines));
                    submitItem();
                }
                break;
        }
    }

    /**
     * Request lines built by onClick and read by submitItem; they hold references to the rows'
     * barcode and batch lists rather than copies.
     */
    List<Bean_Lines_shouhuofordinghuo_re> lines = new ArrayList<>();


    /**
     * 提交请求
     */
    private void submitItem() {
        // Sends lines and the remark text. On success the order-list update action is broadcast
        // and DingHuoOrderListActivity is opened; on failure only a toast shows and lines remain
        // for another submit.
        showLoad();
        apii.shouhuoForDingHuo(activity, orderId, lines, getStringByEditText(R.id.et_remark), new XResponseListener<Response_shouhuoForDinghuo>() {
            @Override
            public void succeed(Response_shouhuoForDinghuo data) {
                hideLoad();
                api.sendBroadcastSerializable(App.BroadcastReceiver_Action_Update_dinghuoOrder_list);
                startActivityWithAnim(DingHuoOrderListActivity.class, true);
            }

            @Override
            public void failed(int errorType, String message) {
                hideLoad();
                toast(message);
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Canceled or failed editors change nothing on currentItem.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 301://唯一码
                // Extra "0" holds the edited codes as JSON; each code counts as one unit of the
                // row.
                List<Bean_Items_detail_uniqueCode> barcodeList = XJsonUtils.jsonToListX(data.getStringExtra("0"), Bean_Items_detail_uniqueCode.class);
                List<String> barCodes=new ArrayList<String>();
                for (Bean_Items_detail_uniqueCode code : barcodeList) {
                    barCodes.add(code.barcode);
                }
                currentItem.barcodeList = barcodeList;
                // Three codes returned set the quantity to 3.
                currentItem.userSelectQuantity = currentItem.barcodeList.size();
                adapter_listView.notifyDataSetChanged();
                break;

            case 822:
                // Extra "0" holds the edited batch list as JSON and replaces the row's batches
                // entirely.
                String pip = data.getStringExtra("0");
                List<BeanPdaPici> piciList = XJsonUtils.jsonToListX(pip, BeanPdaPici.class);
                currentItem.batchList = piciList;

                double s = 0;
                // Batch quantities are summed through XNumberUtils.add: batches of 2.5 and 1.5
                // give 4.
                for (BeanPdaPici p : currentItem.batchList) {
                    s = XNumberUtils.add(s, p.userSelectQuantity);
                }
                currentItem.userSelectQuantity = s;
                adapter_listView.notifyDataSetChanged();
                break;

            case 555://调整数量
                // A missing extra gives 0, which the zero check on submit then catches.
                double result = data.getDoubleExtra("0", 0);
                currentItem.userSelectQuantity = result;
                adapter_listView.notifyDataSetChanged();
                break;
        }


    }

    @Override
    public int getContentView() {
        // Layout holding the warehouse name, order type, remark field, item list and footer bar
        // used above.
        return R.layout.a_activity_shouhuo_dinghuoorder;
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        // tv_submit is the only id listed here; row buttons are handled by the adapters' own
        // listeners instead.
        return new int[]{R.id.tv_submit};
    }
}
