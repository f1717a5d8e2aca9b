/*
 * Shows a confirmation screen for one of three order kinds, picked by the string extra "0" among
 * six tag values: three tags start a new order, and the three _CaoGao tags reload a saved order
 * whose detail arrives as JSON in extra "1". setView fills the header, and for a reloaded order
 * countGoods copies its goods into the tag-keyed selection list kept through apii and re-prices
 * them with changeGYS; uiUpdateBottombar totals that list. The user can change type, supplier,
 * remark, arrival date and address, and on the ShouHuo tags can attach up to three photos uploaded
 * through UPYUN_API. Submitting, or saving with the "ND" status, turns the selection into
 * Bean_ItemList lines, posts them, clears the tag's stored supplier and selection, and opens the
 * matching list screen. A broadcast receiver redraws the bottom bar for as long as the screen
 * lives.
 */
package com.talvonia.tryshopping.x_ui.caigou;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.CommonTypeBean;
import com.talvonia.tryshopping.entity.model.purchase.PurchaseStockBean;
import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.entity.request.purchase.PurchaseStockRequest;
import com.talvonia.tryshopping.entity.response.goodsin.GoodsInOrderDetailResponse;
import com.talvonia.tryshopping.entity.response.purchase.PurchaseStockResponse;
import com.talvonia.tryshopping.util.LoginManager;
import com.talvonia.tryshopping.util.Utils;
import com.talvonia.tryshopping.util.net.AsyncHttpTask;
import com.talvonia.tryshopping.x_ui.baojia.BaojiaAddressListActivity;
import com.talvonia.tryshopping.x_ui.base.XBaseActivity;
import com.talvonia.tryshopping.x_ui.common.GYSListActivity;
import com.talvonia.tryshopping.x_ui.common.RemarkActivity;
import com.talvonia.tryshopping.x_ui.common.ScanActivity_SingTask;
import com.talvonia.tryshopping.x_ui.common.TypeList2Activity;
import com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.goodlist.GoodsLists_DingHuoTuiHuoActivity;
import com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.goodlist.UserSelectRecordList_TuiHuoBaojiaActivity;
import com.talvonia.tryshopping.xsdkoperation.bean.caigou.Bean_Data_goodMarkGYS;
import com.talvonia.tryshopping.xsdkoperation.bean.caigou.Response_getGoodMarkGYS;
import com.talvonia.tryshopping.xsdkoperation.bean.order_caigou.Bean_OrderDataBean_caigou;
import com.talvonia.tryshopping.xsdkoperation.bean.pici.BeanPdaPici;
import com.talvonia.tryshopping.xsdkoperation.entity.baojia.Bean_AddressInfo_GYS;
import com.talvonia.tryshopping.xsdkoperation.entity.baojia.Response_getGYSInfo;
import com.talvonia.tryshopping.xsdkoperation.entity.caigou.Bean_gysItem;
import com.talvonia.tryshopping.xsdkoperation.entity.caigou.Bean_purchasePrice;
import com.talvonia.tryshopping.xsdkoperation.entity.caigou.Bean_purchasePrice_info;
import com.talvonia.tryshopping.xsdkoperation.entity.caigou.Response_addCaigouOrder;
import com.talvonia.tryshopping.xsdkoperation.entity.caigou.Response_getPurchasePrice;
import com.talvonia.tryshopping.xsdkoperation.entity.caigou.caigoushouhuo.Bean_ItemList;
import com.talvonia.tryshopping.xsdkoperation.entity.caigou.caigoushouhuo.Bean_Purchase_caigoushouhuoOrderDetail;
import com.talvonia.tryshopping.xsdkoperation.entity.caigou.caigoushouhuo.Response_addCaigouShouhuoOrder;
import com.talvonia.tryshopping.xsdkoperation.entity.caigou.caigoushouhuo.Response_caigouShouhuoOrderDetail;
import com.talvonia.tryshopping.xsdkoperation.entity.caigou.caigoutuihuo.Bean_PurchaseReturnItemciagoutuihuoOrderDetail;
import com.talvonia.tryshopping.xsdkoperation.entity.caigou.caigoutuihuo.Bean_PurchaseReturn_caigoutuihuoOrderDetail;
import com.talvonia.tryshopping.xsdkoperation.entity.caigou.caigoutuihuo.Response_addCaigouTuihuoOrder;
import com.talvonia.tryshopping.xsdkoperation.entity.caigou.caigoutuihuo.Response_caigouTuihuoOrderDetail;
import com.talvonia.tryshopping.xsdkoperation.entity.common.Bean_DataLine_SelectList;
import com.talvonia.tryshopping.xsdkoperation.entity.common.Bean_Files_save_upYun;
import com.talvonia.tryshopping.xsdkoperation.entity.common.Response_SelectList;
import com.talvonia.tryshopping.xsdkoperation.entity.common.Response_save_upYun;
import com.talvonia.tryshopping.xsdkoperation.entity.common.Response_upYun;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_DataLine_SearchGood2;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.zijinguanli.Bean_dakuanOrder_img;

import hyl.xsdk.sdk.api.android.other_api.XGlideUtils;
import hyl.xsdk.sdk.api.android.other_api.upyun.Bean_upload_success_result;
import hyl.xsdk.sdk.api.android.other_api.upyun.UPYUN_API;
import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.android.utils.XDateUtils;
import hyl.xsdk.sdk.api.android.utils.XFileUtils;
import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.android.utils.XSharePreferencesUtils;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class NewCaiGou_SH_TH_OrderActivity extends XBaseActivity {

    /**
     * Photo-source menu built by initGetPhotoPopWindow. Only the two ShouHuo tags call initUpload,
     * which builds it, so showGetPhotoPopwindow and hideGetPhotoPopwindow depend on that having
     * run first.
     */
    private PopupWindow pop_getPhoto;

    @Override
    public void setView() {
        // Read before the tag branches. All three draft tags later replace it with the saved
        // order's warehouse. For new-order tags, LoaclWhsTask replaces it if a default warehouse
        // comes back.
        whsId = XSharePreferencesUtils.getString("SP_whsId");
        // These two flags are not used for display here; countGoods passes both to
        // saveUserSelectItemGHGL_notScanActivityAdd for every draft line it stores.
        isCangkuEnableUniqueCode = XSharePreferencesUtils.getBoolean("SP_isCangkuEnableUniqueCode");
        isCangkuEnablePici = XSharePreferencesUtils.getBoolean("SP_isCangkuEnablePici");
        // Paired with unregisterReceiver in onDestroy, so the bottom bar can be recomputed
        // whenever App.BroadcastReceiver_Action_update_submitCaigouOrder is sent while this screen
        // exists.
        registerBroadcastReceiver();
        // The tag drives every later branch and is also the key under which apii stores the
        // supplier, the selection list and the temp uuid. With a tag outside the six listed
        // values, no title or type is set and neither submit button posts anything.
        tag = getIntent().getStringExtra("0");
        if (tag.equals("TAG_Add_New_CaiGouShouHuoOrder")) {
            setXTitleBar_CenterText("确认采购收货");
            // Asynchronous: purchaseType stays null until the type list returns, and it stays null
            // if the list comes back empty.
            getDefaultType("PurchaseGoodsType");
            // Every branch reads the same preference. When it is false, uiUpdateBottombar shows
            // "***" in place of both money fields.
            isShowGoodItemPrice = XSharePreferencesUtils.getBoolean("SP_isShowGoodItemPriceForCaigou");
            setVisibility(R.id.ll_upload, View.VISIBLE);
            // Must run before the draft-reload code further down, which writes restored
            // attachments into the images, iv_dels and layout_upload arrays that this call
            // creates.
            initUpload();
        } else if (tag.equals("TAG_Add_New_CaiGouTuiHuoOrder")) {
            setXTitleBar_CenterText("确认采购退货");
            getDefaultType("PurchaseReturnType");
            isShowGoodItemPrice = XSharePreferencesUtils.getBoolean("SP_isShowGoodItemPriceForCaigou");
        } else if (tag.equals("TAG_Add_New_CaiGouOrder")) {
            setXTitleBar_CenterText("确认采购");
            getDefaultType("PurchaseType");
            // Only the new-order CaiGou tag shows the address row and loads a default address. The
            // draft CaiGou branch shows just the date row, so shouhuoAddress there stays null
            // unless an address result comes back from request 501.
            setVisibility(R.id.layout_daohuoDate, View.VISIBLE);
            setVisibility(R.id.layout_shouhuoAddress, View.VISIBLE);
            getDefaultAddress();
            isShowGoodItemPrice = XSharePreferencesUtils.getBoolean("SP_isShowGoodItemPriceForCaigou");
        } else if (tag.equals("TAG_CaiGouShouHuoOrder_CaoGao")) {
            setXTitleBar_CenterText("确认采购收货");
            getDefaultType("PurchaseGoodsType");
            // The parsed draft is read twice: later in setView for the header fields and
            // attachments, and in countGoods for the goods lines.
            responseCaigouShouhuo = XJsonUtils.json2Obj(getIntent().getStringExtra("1"), Response_caigouShouhuoOrderDetail.class);
            // With false, the changeGYS call that countGoods makes for drafts updates only
            // dealPrice and keeps the userSelectPrice saved in the draft.
            isResetCaigouPrice=false;
            isShowGoodItemPrice = XSharePreferencesUtils.getBoolean("SP_isShowGoodItemPriceForCaigou");
            setVisibility(R.id.ll_upload, View.VISIBLE);
            initUpload();
        } else if (tag.equals("TAG_CaiGouTuiHuoOrder_CaoGao")) {
            setXTitleBar_CenterText("确认采购退货");
            getDefaultType("PurchaseReturnType");
            responseCaigouTuihuo = XJsonUtils.json2Obj(getIntent().getStringExtra("1"), Response_caigouTuihuoOrderDetail.class);
            isResetCaigouPrice=false;
            isShowGoodItemPrice = XSharePreferencesUtils.getBoolean("SP_isShowGoodItemPriceForCaigou");
        } else if (tag.equals("TAG_CaiGouOrder_CaoGao")) {
            setXTitleBar_CenterText("确认采购");
            getDefaultType("PurchaseType");
            responseCaigou = XJsonUtils.json2Obj(getIntent().getStringExtra("1"), GoodsInOrderDetailResponse.class);
            isResetCaigouPrice=false;
            setVisibility(R.id.layout_daohuoDate, View.VISIBLE);
            isShowGoodItemPrice = XSharePreferencesUtils.getBoolean("SP_isShowGoodItemPriceForCaigou");
        }
        // Filled for every tag, after the branch above, from LoginManager.
        setTextView(R.id.tv_userName, LoginManager.getUserName());

        if (tag.equals("TAG_Add_New_CaiGouOrder") || tag.equals("TAG_Add_New_CaiGouShouHuoOrder")||tag.equals("TAG_Add_New_CaiGouTuiHuoOrder")) {
            // New-order tags take the supplier id and name from the values stored under this tag,
            // the same store that draft branches and successful submits write to through
            // saveSupplierId and saveSupplierName.
            supplierId = apii.getSupplierId(tag);
            setTextView(R.id.tv_gys, apii.getSupplierName(tag));
            // Defaults to today in the same yyyy-MM-dd form that the date picker handler produces.
            daohuoTime = XDateUtils.getStringOfCurrent("yyyy-MM-dd");
            setTextView(R.id.tv_daohuoDate, daohuoTime);
            // Its onNormal overwrites whsId and tv_cangku with the first warehouse whose isDefault
            // equals "Y", ignoring case.
            new LoaclWhsTask().send();
        } else if (tag.equals("TAG_CaiGouOrder_CaoGao")) {
            Bean_OrderDataBean_caigou order = responseCaigou.orderData;
            whsId = order.whsId;
            supplierId = order.supplierId;
            // Storing the draft's supplier under the tag makes it the value new-order code and
            // other tag-keyed lookups read back through getSupplierId and getSupplierName.
            apii.saveSupplierId(tag, supplierId);
            apii.saveSupplierName(tag, order.supplierName);
            daohuoTime = order.arrivalDate;
            // orderId is sent with every submit. For new-order tags it is never assigned and stays
            // null; for drafts it holds the saved order's id.
            orderId = order.orderId;

            setTextView(R.id.tv_type, order.typeName);
            setTextView(R.id.tv_cangku, order.whsName);
            setTextView(R.id.tv_gys, order.supplierName);
            setTextView(R.id.tv_remark, order.remark);
            setTextView(R.id.tv_daohuoDate, daohuoTime);
        } else if (tag.equals("TAG_CaiGouShouHuoOrder_CaoGao")) {
            // The ShouHuo draft keeps no arrival date; daohuoTime is left null because only the
            // CaiGou submit sends it.
            Bean_Purchase_caigoushouhuoOrderDetail order = responseCaigouShouhuo.purchase;
            whsId = order.whsId;
            supplierId = order.supplierId;
            apii.saveSupplierId(tag, supplierId);
            apii.saveSupplierName(tag, order.supName);
            orderId = order.purchaseId;

            setTextView(R.id.tv_type, order.purchaseTypeName);
            setTextView(R.id.tv_cangku, order.whsName);
            setTextView(R.id.tv_gys, order.supName);
            setTextView(R.id.tv_remark, order.remark);

            // Attachment i fills slot i of the three slot arrays, and attachmentIds and
            // uploadPhotos gain entries at the same index. The delete and upload handlers rely on
            // this parallel indexing.
            if (responseCaigouShouhuo.attachments != null) {
                for (int i = 0; i < responseCaigouShouhuo.attachments.size(); i++) {
                    Bean_dakuanOrder_img img = responseCaigouShouhuo.attachments.get(i);
                    // index_Photo ends at the last restored slot, and the check that follows uses
                    // it to reveal the next empty slot. For example, two attachments leave it at
                    // 1, so slot 2 is shown as an empty add slot.
                    index_Photo = i;
                    attachmentIds.add(img.attachmentId);
                    uploadPhotos.add(img.fileFullUrl);
                    XGlideUtils.loadImage(activity, img.fileFullUrl, images[i], R.mipmap.default_square, R.mipmap.default_square);
                    iv_dels[i].setVisibility(View.VISIBLE);
                    layout_upload[i].setVisibility(View.VISIBLE);
                }
                // 显示下一个上传位置
                if (attachmentIds.size() > 0 && index_Photo < 2) layout_upload[index_Photo + 1].setVisibility(View.VISIBLE);
            }
        } else if (tag.equals("TAG_CaiGouTuiHuoOrder_CaoGao")) {
            Bean_PurchaseReturn_caigoutuihuoOrderDetail order = responseCaigouTuihuo.purchaseReturn;
            whsId = order.whsId;
            supplierId = order.supplierId;
            apii.saveSupplierId(tag, supplierId);
            apii.saveSupplierName(tag, order.supName);
            // purchaseReturnId becomes orderId and is passed to addCaigouTuiHuoOrder as the
            // existing order's id.
            orderId = order.purchaseReturnId;

            setTextView(R.id.tv_type, order.purchaseReturnTypeName);
            setTextView(R.id.tv_cangku, order.whsName);
            setTextView(R.id.tv_gys, order.supName);
            setTextView(R.id.tv_remark, order.remark);
        }


        if (tag.equals("TAG_Add_New_CaiGouShouHuoOrder") || tag.equals("TAG_CaiGouShouHuoOrder_CaoGao")) {
            // The permission check only affects the ShouHuo and TuiHuo tags. For the CaiGou tags
            // tv_submit keeps whatever visibility the layout gives it.
            setVisibility(R.id.tv_submit, Utils.funs("guide:purchase:receipt:add:save") ? View.VISIBLE : View.GONE);
        } else if (tag.equals("TAG_Add_New_CaiGouTuiHuoOrder") || tag.equals("TAG_CaiGouTuiHuoOrder_CaoGao")) {
            setVisibility(R.id.tv_submit, Utils.funs("guide:purchase:refund:add:save") ? View.VISIBLE : View.GONE);
        }
        // The dialog must exist before any supplier change can reach getGoodMarkGYSStatus.
        // countGoods runs last, so the draft goods are already stored when the bottom bar is first
        // totalled.
        initDialog();
        countGoods();
    }

    private void initUpload() {
        // The temp folder for compressed photos; onDestroy deletes it only when this path was set,
        // which happens only for the ShouHuo tags.
        photoPath = api.getAppFilesPath() + "caigou" + File.separator;
        api.initAppTempFile(photoPath);// 清空文件夹，重新新建
        upyunApi = UPYUN_API.getInstance();
        initGetPhotoPopWindow();
        // The three arrays are indexed by slot number 0 to 2 in setView, onClick, uiUploadPhoto
        // and the upload callback. Slot i of each array belongs to the same on-screen upload cell.
        images = new ImageView[]{getImageView(R.id.iv_upload1), getImageView(R.id.iv_upload2), getImageView(R.id.iv_upload3),};
        layout_upload = new View[]{getItemView(R.id.layout_upload1), getItemView(R.id.layout_upload2), getItemView(R.id.layout_upload3),};
        iv_dels = new View[]{getItemView(R.id.iv_del1), getItemView(R.id.iv_del2), getItemView(R.id.iv_del3),};

    }

    private void initGetPhotoPopWindow() {
        View pview = api.getView(this, R.layout.d_pop_custom_content_get_photo_menu);
        // The popup's camera, file and cancel buttons route to this activity's onClick, next to
        // the ids returned by getOnClickListenerViewIds.
        pview.findViewById(R.id.tv_camera).setOnClickListener(this);
        pview.findViewById(R.id.tv_photo_file).setOnClickListener(this);
        pview.findViewById(R.id.tv_cancel).setOnClickListener(this);
        // The popup fills the whole window over a translucent dark backdrop and is centred in
        // showGetPhotoPopwindow.
        pop_getPhoto = api.createPopupWindow(pview, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, new ColorDrawable(Color.parseColor("#88000000")), true, true);
    }

    /**
     * Shown by getGoodMarkGYSStatus when the server returns a nonzero status and tv_number is not
     * "0". Confirming adopts selectGYS and empties the selection.
     */
    AlertDialog changeGYSDialog;

    private void initDialog() {
        // selectGYS is read inside the click callback, so the supplier adopted is whichever one
        // was picked most recently, not the one current when the dialog was built.
        changeGYSDialog = api.createAlertDialog(activity, "已选商品中存在不是当前供应商的商品，是否清空已选商品？", "确认", "取消", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Only the positive button acts; the negative button just dismisses and leaves the
                // old supplier and goods in place.
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    supplierId = selectGYS.supplierId;
                    apii.saveSupplierId(tag, supplierId);
                    apii.saveSupplierName(tag, selectGYS.supName);
                    setTextView(R.id.tv_gys, selectGYS.supName);

                    // This path clears the selection instead of re-pricing it, so changeGYS is not
                    // called and only the bottom bar needs redrawing, which will then show zero
                    // goods and hide the action bar.
                    apii.delAllUserSelectGHGL_forRecordList(tag);
                    uiUpdateBottombar();
                }
            }
        });
    }

    /**
     * Decides how to switch to selectGYS. Status 0 switches at once and re-prices the existing
     * goods. Any other status switches directly only when no goods are selected, and otherwise
     * asks through changeGYSDialog whether to clear them. A null data object leaves the supplier
     * unchanged.
     */
    private void getGoodMarkGYSStatus() {
        showLoad();
        apii.getGoodMarkGYSStatus(activity, selectGYS.supplierId, new XResponseListener2<Response_getGoodMarkGYS>() {

            @Override
            public void succeed(Response_getGoodMarkGYS result, Map<String, String> headers) {
                hideLoad();
                Bean_Data_goodMarkGYS data = result.data;
                if (data == null) return;
                if (data.status == 0) {// 可以直接更改供应商
                    supplierId = selectGYS.supplierId;
                    apii.saveSupplierId(tag, supplierId);
                    apii.saveSupplierName(tag, selectGYS.supName);
                    setTextView(R.id.tv_gys, selectGYS.supName);

                    // Sent before re-pricing, the same broadcast the select-goods button sends
                    // before opening the goods list.
                    api.sendBroadcastSerializable(App.BroadcastReceiver_Action_Update_GoodList_fragment);
                    changeGYS(supplierId);
                } else {
                    // The count is read back from the text uiUpdateBottombar wrote with
                    // formatDoubleX. The switch without asking happens only when that text is
                    // exactly "0".
                    String number = getStringByTextView(R.id.tv_number);
                    if (!number.equals("0")) {// 已选商品数量不为0
                        changeGYSDialog.show();
                    } else {// 已选商品数量为0
                        supplierId = selectGYS.supplierId;
                        apii.saveSupplierId(tag, supplierId);
                        apii.saveSupplierName(tag, selectGYS.supName);
                        setTextView(R.id.tv_gys, selectGYS.supName);

                        api.sendBroadcastSerializable(App.BroadcastReceiver_Action_Update_GoodList_fragment);
                        changeGYS(supplierId);
                    }
                }
            }

            @Override
            public void failed(String failCode, String failMessage) {
                hideLoad();
                toast(failMessage);
            }
        });
    }

    /**
     * For the three draft tags, rebuilds the tag's selection list from the parsed draft. The list
     * is emptied first, so reopening a draft does not store its lines twice. Each line's chosen
     * price, unit and quantity come from the saved values, and every batch starts with its full
     * quantity selected. Draft lists are then re-priced through changeGYS. New-order tags only
     * total the list that is already stored.
     */
    private void countGoods() {// 将商品列表存入临时缓存
        if (tag.equals("TAG_CaiGouOrder_CaoGao")) {
            apii.delAllUserSelectGHGL_forRecordList(tag);
            Bean_OrderDataBean_caigou order = responseCaigou.orderData;
            List<Bean_DataLine_SearchGood2> items = order.items;
            if (items != null) {
                for (Bean_DataLine_SearchGood2 item : items) {
                    // userSelectPrice is the figure used by the totals and by every submit.
                    // dealPrice is the reference price that changeGYS overwrites with the
                    // supplier's current purchase price.
                    item.userSelectPrice = item.dealPrice;
                    item.userSelectUnitName = item.itemUnit;
                    // Falls back to the base unit, or to an empty string when that is empty too,
                    // so userSelectUnitName ends up non-null. For example, an empty itemUnit with
                    // unit "box" gives "box".
                    if (TextUtils.isEmpty(item.userSelectUnitName)) {
                        item.userSelectUnitName = TextUtils.isEmpty(item.unit) ? "" : item.unit;
                    }
                    item.userSelectQuantity = item.itemQuantity;
                    // Copying quantity into userSelectQuantity marks each batch as fully chosen. A
                    // null batchList is replaced by an empty list, so every stored line carries a
                    // list.
                    if (item.batchList != null) {
                        for (BeanPdaPici bean : item.batchList) {
                            bean.userSelectQuantity = bean.quantity;
                        }
                    } else {
                        item.batchList = new ArrayList<>();
                    }
                    apii.saveUserSelectItemGHGL_notScanActivityAdd(tag, isCangkuEnableUniqueCode, isCangkuEnablePici, item, 0);
                }
            }
        } else if (tag.equals("TAG_CaiGouShouHuoOrder_CaoGao")) {
            apii.delAllUserSelectGHGL_forRecordList(tag);
            List<Bean_DataLine_SearchGood2> items = responseCaigouShouhuo.purchaseItem;
            if (items != null) {
                for (Bean_DataLine_SearchGood2 item : items) {
                    // This detail sends purchasePrice as a string. Parsing it into dealPrice,
                    // specPrice and userSelectPrice alike starts each line with three equal
                    // prices; "12.5" gives 12.5 in each. A non-numeric string makes
                    // Double.parseDouble throw NumberFormatException, which this method does not
                    // catch.
                    item.dealPrice=Double.parseDouble(item.purchasePrice);
                    item.specPrice=Double.parseDouble(item.purchasePrice);
                    item.userSelectPrice = Double.parseDouble(item.purchasePrice);
                    // The stored line uses imageUrl, so it is taken from the full URL the detail
                    // provides.
                    item.imageUrl = item.imageUrlFull;
                    item.quantity = item.itemQuantity;
                    item.userSelectUnitName = item.itemUnit;
                    if (TextUtils.isEmpty(item.userSelectUnitName)) {
                        item.userSelectUnitName = TextUtils.isEmpty(item.unit) ? "" : item.unit;
                    }
                    item.userSelectQuantity = item.quantity;
                    if (item.batchList != null) {
                        for (BeanPdaPici bean : item.batchList) {
                            bean.userSelectQuantity = bean.quantity;
                        }
                    } else {
                        item.batchList = new ArrayList<>();
                    }
                    apii.saveUserSelectItemGHGL_notScanActivityAdd(tag, isCangkuEnableUniqueCode, isCangkuEnablePici, item, 0);
                }
            }
        } else if (tag.equals("TAG_CaiGouTuiHuoOrder_CaoGao")) {
            apii.delAllUserSelectGHGL_forRecordList(tag);
            List<Bean_PurchaseReturnItemciagoutuihuoOrderDetail> items = responseCaigouTuihuo.purchaseReturnItem;
            if (items != null) {
                for (Bean_PurchaseReturnItemciagoutuihuoOrderDetail returnItem : items) {
                    // Return lines come in their own bean type, so each is copied field by field
                    // into a new Bean_DataLine_SearchGood2, the type the selection store and every
                    // later method here read.
                    Bean_DataLine_SearchGood2 item = new Bean_DataLine_SearchGood2();
                    item.specType = returnItem.specType;
                    item.specId = returnItem.specId;
                    item.itemCode = returnItem.itemCode;
                    item.dealPrice=Double.parseDouble(returnItem.purchasePrice);
                    item.specPrice=Double.parseDouble(returnItem.purchasePrice);
                    item.itemId = returnItem.itemId;
                    item.unit = returnItem.unit;
                    item.unitRate = returnItem.unitRate;
                    item.itemName = returnItem.itemName;
                    item.specName = returnItem.specName;
                    item.imageUrl = returnItem.imageUrlFull;
                    item.skuBarcode = returnItem.skuBarcode;
                    item.isUniqueCode = returnItem.isUniqueCode;
                    item.isBatch = returnItem.isBatch;
                    item.quantity = returnItem.itemQuantity;
                    // unitList is copied along with unit and unitRate, so the line keeps its unit
                    // choices after reloading.
                    item.unitList = returnItem.unitList;

                    item.userSelectUnitName = returnItem.itemUnit;
                    if (TextUtils.isEmpty(item.userSelectUnitName)) {
                        item.userSelectUnitName = TextUtils.isEmpty(item.unit) ? "" : item.unit;
                    }
                    item.userSelectPrice = Double.parseDouble(returnItem.purchasePrice);
                    item.userSelectQuantity = item.quantity;
                    // Unique codes, barcodes and batches are copied over so that newCaigouTuihuo
                    // can send them again from the stored line.
                    item.uiqCodeList = returnItem.uiqCodeList;
                    item.barcodeList = returnItem.barcodeList;
                    item.batchList = returnItem.batchList;
                    if (item.batchList != null) {
                        for (BeanPdaPici bean : item.batchList) {
                            bean.userSelectQuantity = bean.quantity;
                        }
                    } else {
                        item.batchList = new ArrayList<>();
                    }

                    apii.saveUserSelectItemGHGL_notScanActivityAdd(tag, isCangkuEnableUniqueCode, isCangkuEnablePici, item, 0);
                }
            }
        }
        // 刷新采购价
        if (tag.equals("TAG_CaiGouOrder_CaoGao") ||tag.equals("TAG_CaiGouShouHuoOrder_CaoGao") ||tag.equals("TAG_CaiGouTuiHuoOrder_CaoGao")) {
            // changeGYS saves the re-priced list and redraws the bar itself on success. If the
            // price request fails, the bar keeps its initial state because the else branch is not
            // reached.
            changeGYS(supplierId);
        } else {
            uiUpdateBottombar();
        }
    }

    /**
     * Opens TypeList2Activity with request code 666, passing the business code for the tag's order
     * kind and the type name now shown. The 666 branch of onActivityResult reads the choice back.
     */
    private void getSelectType() {
        if (tag.equals("TAG_Add_New_CaiGouShouHuoOrder") || tag.equals("TAG_CaiGouShouHuoOrder_CaoGao")) {
            api.startActivityForResultSerializable(activity, TypeList2Activity.class, 666, "PurchaseGoodsType", getStringByTextView(R.id.tv_type));
        } else if (tag.equals("TAG_Add_New_CaiGouTuiHuoOrder") || tag.equals("TAG_CaiGouTuiHuoOrder_CaoGao")) {
            api.startActivityForResultSerializable(activity, TypeList2Activity.class, 666, "PurchaseReturnType", getStringByTextView(R.id.tv_type));
        } else if (tag.equals("TAG_Add_New_CaiGouOrder") || tag.equals("TAG_CaiGouOrder_CaoGao")) {
            api.startActivityForResultSerializable(activity, TypeList2Activity.class, 666, "PurchaseType", getStringByTextView(R.id.tv_type));
        }
    }

    /**
     * supplierId is the supplier currently in effect for pricing and submitting; every submit
     * method refuses to post while it is empty.
     */
    String whsId, supplierId;
    String remark;
    /**
     * purchaseType is the code sent with every submit. purchaseTypeName is set only by
     * getDefaultType and is not updated when a type is picked from the list.
     */
    String purchaseType, purchaseTypeName;
    /**
     * The supplier last picked in GYSListActivity. It stays separate from supplierId until
     * getGoodMarkGYSStatus or changeGYSDialog accepts it.
     */
    Bean_gysItem selectGYS;
    Bean_AddressInfo_GYS shouhuoAddress;
    /**
     * When true, changeGYS replaces each matched line's userSelectPrice with the fetched price.
     * Draft tags start it at false, and a supplier pick sets it from extra "1", defaulting to
     * true.
     */
    boolean isResetCaigouPrice = true;
    String daohuoTime;
    String orderId;
    GoodsInOrderDetailResponse responseCaigou;
    Response_caigouShouhuoOrderDetail responseCaigouShouhuo;
    Response_caigouTuihuoOrderDetail responseCaigouTuihuo;
    // 上传图片数据
    String imageZone;
    View[] iv_dels;
    ImageView[] images;
    View[] layout_upload;
    /**
     * attachmentIds and uploadPhotos are parallel lists: index i of both describes slot i. Only
     * attachmentIds is submitted, while uploadPhotos drives what uiUploadPhoto shows.
     */
    List<String> attachmentIds = new ArrayList<String>();
    List<String> uploadPhotos = new ArrayList<String>();
    /**
     * Request codes for the camera and the image picker, matched in onActivityResult next to the
     * literal codes 666, 777, 501 and 7100.
     */
    private final int RequestCode_camera = 9999;
    private final int RequestCode_photo = 9998;
    String photoPath;
    UPYUN_API upyunApi;
    /**
     * Slot picked by the last upload-cell tap, 0 to 2. uploadPhotoUpYun copies it when it starts,
     * because another tap can change it while the upload is still running.
     */
    int index_Photo;
    String tag;
    boolean isShowGoodItemPrice = true;
    boolean isCangkuEnableUniqueCode, isCangkuEnablePici;

    @Override
    public int[] getOnClickListenerViewIds() {
        // Views routed to onClick. The popup's buttons are not listed here; initGetPhotoPopWindow
        // wires them directly.
        return new int[]{R.id.layout_daohuoDate, R.id.layout_remark, R.id.layout_type, R.id.layout_gys, R.id.tv_submit, R.id.tv_saveTemp, R.id.ll_orderDetail, R.id.iv_scanGoods, R.id.iv_selectGoods, R.id.tv_edit_address, R.id.iv_upload1, R.id.iv_upload2, R.id.iv_upload3, R.id.iv_del1, R.id.iv_del2, R.id.iv_del3,};
    }

    // 获取默认地址
    private void getDefaultAddress() {
        // Shows the first address whose isDefault is nonzero and stops. If none is flagged,
        // shouhuoAddress stays null and newCaiGouOrder sends null for every address field.
        showLoad();
        apii.getGYSInfoForBaojiaOrder(activity, null, new XResponseListener<Response_getGYSInfo>() {

            @Override
            public void succeed(Response_getGYSInfo result) {
                hideLoad();
                for (Bean_AddressInfo_GYS addressInfo : result.addressInfos) {
                    if (addressInfo.isDefault == 0) continue;
                    shouhuoAddress = addressInfo;
                    setTextView(R.id.tv_consignee, shouhuoAddress.consignee);
                    setTextView(R.id.tv_consiPhone, shouhuoAddress.consiPhone);
                    // Province, city, region and street are joined without separators, exactly as
                    // the address-list result is shown in onActivityResult.
                    setTextView(R.id.tv_conAddress, shouhuoAddress.provinceName + shouhuoAddress.cityName + shouhuoAddress.regionName + shouhuoAddress.conAddress);
                    break;
                }
            }

            @Override
            public void failed(int failCode, String failMessage) {
                hideLoad();
                toast(failMessage);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Sends the same two broadcasts as the title-bar back branch in onClick before finishing,
        // so both ways out behave alike.
        api.sendBroadcastSerializable(App.BroadcastReceiver_Action_Update_GoodList_TotalMoney_GHGL);
        api.sendBroadcastSerializable(App.BroadcastReceiver_Action_Update_UserSelectRecordList_tuihuobaojia);
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.x_titlebar_left_iv:// and onBackPressed
                api.sendBroadcastSerializable(App.BroadcastReceiver_Action_Update_GoodList_TotalMoney_GHGL);
                api.sendBroadcastSerializable(App.BroadcastReceiver_Action_Update_UserSelectRecordList_tuihuobaojia);
                finish();
                break;
            case R.id.iv_scanGoods:// 扫描
                // Scanning and picking goods both need a supplier, because prices and the goods
                // screens opened next are tied to it.
                if (TextUtils.isEmpty(supplierId)) {
                    toast("请先选择供应商");
                    return;
                }
                // The tag is passed on, so the scan screen works on the same tag-keyed selection
                // this screen totals.
                startActivity(ScanActivity_SingTask.createIntent(activity, tag));
                break;
            case R.id.iv_selectGoods:// 选购
                if (TextUtils.isEmpty(supplierId)) {
                    toast("请先选择供应商");
                    return;
                }
                api.sendBroadcastSerializable(App.BroadcastReceiver_Action_Update_GoodList_fragment);
                api.sendBroadcastSerializable(App.BroadcastReceiver_Action_Update_GoodList_TotalMoney_GHGL);
                startActivityWithAnim(GoodsLists_DingHuoTuiHuoActivity.class, false, tag);
                break;
            case R.id.tv_submit:// 提交订单到服务器
                // tv_submit passes null and tv_saveTemp passes "ND" as the status argument. Each
                // of the three submit methods forwards that value unchanged to its add call.
                if (tag.equals("TAG_Add_New_CaiGouShouHuoOrder") || tag.equals("TAG_CaiGouShouHuoOrder_CaoGao")) {
                    newCaigouShouhuo(null);
                } else if (tag.equals("TAG_Add_New_CaiGouTuiHuoOrder") || tag.equals("TAG_CaiGouTuiHuoOrder_CaoGao")) {
                    newCaigouTuihuo(null);
                } else if (tag.equals("TAG_Add_New_CaiGouOrder") || tag.equals("TAG_CaiGouOrder_CaoGao")) {
                    newCaiGouOrder(null);
                }
                break;
            case R.id.tv_saveTemp:// 提交草稿到服务器
                if (tag.equals("TAG_Add_New_CaiGouShouHuoOrder") || tag.equals("TAG_CaiGouShouHuoOrder_CaoGao")) {
                    newCaigouShouhuo("ND");
                } else if (tag.equals("TAG_Add_New_CaiGouTuiHuoOrder") || tag.equals("TAG_CaiGouTuiHuoOrder_CaoGao")) {
                    newCaigouTuihuo("ND");
                } else if (tag.equals("TAG_Add_New_CaiGouOrder") || tag.equals("TAG_CaiGouOrder_CaoGao")) {
                    newCaiGouOrder("ND");
                }
                break;
            case R.id.ll_orderDetail:
                api.sendBroadcastSerializable(App.BroadcastReceiver_Action_Update_UserSelectRecordList_tuihuobaojia);
                startActivityWithAnim(UserSelectRecordList_TuiHuoBaojiaActivity.class, false, tag);
                break;
            case R.id.layout_type:
                getSelectType();
                break;
            case R.id.layout_gys:// 选择供应商
                // Request 777; the current supplier name is passed along, and the result handler
                // ignores a pick equal to the current supplier.
                api.startActivityForResultSerializable(activity, GYSListActivity.class, 777, getStringByTextView(R.id.tv_gys));
                break;
            case R.id.layout_remark:// 填写备注
                // Request 7100 with the current remark. The result replaces remark and tv_remark
                // together.
                api.startActivityForResultSerializable(activity, RemarkActivity.class, 7100, null, remark);
                break;
            case R.id.layout_daohuoDate:// 选择到货日期
                api.showDatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                        // The picker's month is zero-based, so one is added, and month and day are
                        // zero-padded to two digits. For example, month 2 and day 5 give "-03-05"
                        // after the year, matching the yyyy-MM-dd pattern used elsewhere.
                        daohuoTime = year + "-" + ((month + 1) < 10 ? "0" + (month + 1) : (month + 1)) + "-" + (day < 10 ? "0" + day : day);
                        // Both sides are midnight of their day, so today is accepted and only an
                        // earlier day is rejected. A rejected pick sets daohuoTime to null, which
                        // is then shown and later sent.
                        if (XDateUtils.getLongOfDate(daohuoTime, "yyyy-MM-dd") < XDateUtils.getLongOfDate(XDateUtils.getStringOfCurrent("yyyy-MM-dd"), "yyyy-MM-dd")) {
                            daohuoTime = null;
                            toast("选择的日期不能小于今天.");
                        }
                        setTextView(R.id.tv_daohuoDate, daohuoTime);
                    }
                });
                break;
            case R.id.tv_edit_address:
                api.startActivityForResultSerializable(activity, BaojiaAddressListActivity.class, 501);
                break;
            case R.id.iv_upload1:
                // Each cell records its slot before opening the source menu; the result handlers
                // upload into that slot.
                index_Photo = 0;
                showGetPhotoPopwindow();
                break;
            case R.id.iv_upload2:
                index_Photo = 1;
                showGetPhotoPopwindow();
                break;
            case R.id.iv_upload3:
                index_Photo = 2;
                showGetPhotoPopwindow();
                break;
            case R.id.iv_del1:
                // Removing index 0 shifts later entries down in both lists, and uiUploadPhoto
                // redraws every slot from uploadPhotos. Deleting the first of three photos
                // therefore shows the remaining two in slots 0 and 1, with slot 2 as an empty add
                // slot.
                attachmentIds.remove(0);
                uploadPhotos.remove(0);
                uiUploadPhoto();
                break;
            case R.id.iv_del2:
                attachmentIds.remove(1);
                uploadPhotos.remove(1);
                uiUploadPhoto();
                break;
            case R.id.iv_del3:
                attachmentIds.remove(2);
                uploadPhotos.remove(2);
                uiUploadPhoto();
                break;
            // 弹出框
            case R.id.tv_camera:
                // The popup is hidden right after launching, so returning from the camera shows
                // the form, not the menu.
                api.openCamera_small(this, RequestCode_camera);
                hideGetPhotoPopwindow();
                break;
            case R.id.tv_photo_file:
                api.openPhotoFile(this, RequestCode_photo);
                hideGetPhotoPopwindow();
                break;
            case R.id.tv_cancel:
                hideGetPhotoPopwindow();
                break;
            default:
                break;
        }
    }

    /***确认采购***/

    // 按供应商刷新已选商品的采购价
    private void changeGYS(final String supplierId) {
        // Requests purchase prices under the given supplier for every selected line: one
        // Bean_purchasePrice_info per single-spec item, or one per xGGiList child, each carrying
        // the chosen unit and unit rate. On success each returned price is matched to a line by
        // specId and unit; the match sets dealPrice, and also userSelectPrice when
        // isResetCaigouPrice is true. The updated list is saved back under the tag and the bar is
        // redrawn.
        showLoad();
        final List<Bean_purchasePrice_info> infos = new ArrayList<>();
        // Kept final so the callback edits these same objects and then saves them back with
        // saveAllUserSelectGHGL_forRecordList.
        final List<Bean_DataLine_SearchGood2> lists = apii.getUserSelectRecordList_GHGL2(tag);
        if (lists != null) {
            for (Bean_DataLine_SearchGood2 goods : lists) {
                if (goods.specType == 0) {// 单规格的商品
                    Bean_purchasePrice_info info = new Bean_purchasePrice_info();
                    info.supplierId = supplierId;
                    info.itemId = goods.itemId;
                    info.specId = goods.specId;
                    info.itemUnit = goods.userSelectUnitName;
                    info.unitRate = goods.userSelectUnitRate;
                    infos.add(info);
                } else {// 多规格的商品
                    for (Bean_DataLine_SearchGood2 shu : goods.xGGiList) {
                        Bean_purchasePrice_info info = new Bean_purchasePrice_info();
                        info.supplierId = supplierId;
                        info.itemId = shu.itemId;
                        info.specId = shu.specId;
                        info.itemUnit = shu.userSelectUnitName;
                        info.unitRate = shu.userSelectUnitRate;
                        infos.add(info);
                    }
                }
            }
        }
        // Sent even when nothing is selected, with an empty info list. In that case the success
        // handler saves nothing and returns once lists is null.
        apii.getPurchasePrice(activity, infos, new XResponseListener2<Response_getPurchasePrice>() {

            @Override
            public void succeed(Response_getPurchasePrice result, Map<String, String> headers) {
                hideLoad();
                if (result == null || result.data == null) return;
                if (lists == null) return;

                for (Bean_purchasePrice price : result.data) {
                    for (Bean_DataLine_SearchGood2 goods : lists) {
                        if (goods.specType == 0) {// 单规格的商品
                            // Spec and unit must both match. A line chosen in a different unit
                            // from the returned price keeps its old prices; for example, a price
                            // quoted for "box" does not touch a line whose unit is "piece".
                            if (price.specId.equals(goods.specId) && price.itemUnit.equals(goods.userSelectUnitName)) {
                                goods.dealPrice=price.purchasePrice;
                                if (isResetCaigouPrice) goods.userSelectPrice = goods.dealPrice;
                                // Stops at the first line matching this price, then moves on to
                                // the next returned price.
                                break;
                            }
                        } else {// 多规格的商品
                            for (Bean_DataLine_SearchGood2 shu : goods.xGGiList) {
                                if (price.specId.equals(shu.specId) && price.itemUnit.equals(shu.userSelectUnitName)) {
                                    shu.dealPrice=price.purchasePrice;
                                    if (isResetCaigouPrice) shu.userSelectPrice = shu.dealPrice;
                                    break;
                                }
                            }
                        }
                    }
                }
                // Writes the re-priced list back, because the stored selection is what the totals,
                // the other tag screens and the submit methods read.
                apii.saveAllUserSelectGHGL_forRecordList(tag, lists);
                uiUpdateBottombar();
            }

            @Override
            public void failed(String failCode, String failMessage) {
                hideLoad();
                toast(failMessage);
            }
        });
    }

    // 获取默认类型
    private void getDefaultType(String businessType) {
        showLoad();
        // Uses the first entry of the returned list as the default type. An empty or null list
        // leaves the type unset.
        apii.selectList(activity, businessType, new XResponseListener<Response_SelectList>() {

            @Override
            public void succeed(Response_SelectList result) {
                hideLoad();
                List<Bean_DataLine_SelectList> types = result.DataLine;
                if (types == null || types.size() == 0) return;
                purchaseType = types.get(0).code;
                purchaseTypeName = types.get(0).content;
                setTextView(R.id.tv_type, types.get(0).content);
                // Here only the exact string "1" enables the flag. The type picker path in
                // onActivityResult parses the value as a number, so "1.0" enables it there but not
                // here.
                apii.setEnbaleShouli("1".equals(types.get(0).extvalue2) ? true : false);
            }

            @Override
            public void failed(int failCode, String failMessage) {
                hideLoad();
                toast(failMessage);
            }
        });
    }

    /**
     * Totals the tag's stored selection: number sums chosen quantities and total sums quantity
     * times chosen price over single-spec lines and spec children. For example, 2 at 3.5 plus 1 at
     * 10 gives number 3 and total 17.00.
     */
    private void uiUpdateBottombar() {
        double number = 0, total = 0;
        List<Bean_DataLine_SearchGood2> lists = apii.getUserSelectRecordList_GHGL2(tag);
        if (lists != null) {
            for (Bean_DataLine_SearchGood2 search : lists) {
                if (search.specType == 0) {
                    double amount = XNumberUtils.mul(search.userSelectQuantity, search.userSelectPrice);
                    number += search.userSelectQuantity;
                    total += amount;
                } else {
                    for (Bean_DataLine_SearchGood2 good : search.xGGiList) {
                        double amount = XNumberUtils.mul(good.userSelectQuantity, good.userSelectPrice);
                        number += good.userSelectQuantity;
                        total += amount;
                    }
                }
            }
        }

        // formatDoubleX output is also what getGoodMarkGYSStatus compares with "0".
        setTextView(R.id.tv_number, XNumberUtils.formatDoubleX(number));
        if (isShowGoodItemPrice) {
            setTextView(R.id.tv_moneyCount, XNumberUtils.formatDouble(2, total));
            setTextView(R.id.tv_money, XNumberUtils.formatDouble(2, total));
        } else {
            setTextView(R.id.tv_moneyCount, "***");
            setTextView(R.id.tv_money, "***");
        }
        // With nothing selected the action bar is hidden, so neither submit button can be pressed.
        if (number == 0) {
            setVisibility(R.id.layout_bottombar_ctr, View.GONE);
        } else {
            setVisibility(R.id.layout_bottombar_ctr, View.VISIBLE);
        }
    }

    /***获取并上传照片***/

    public void showGetPhotoPopwindow() {
        // Centred over the root of the window's content view.
        pop_getPhoto.showAtLocation(getWindow().getDecorView().findViewById(android.R.id.content).getRootView(), Gravity.CENTER, 0, 0);
    }

    private void hideGetPhotoPopwindow() {
        pop_getPhoto.dismiss();
    }

    /**
     * Resets all three slots to an empty add image, showing only slot 0, then fills one slot per
     * entry in uploadPhotos and reveals the slot after each filled one. With two photos, slots 0
     * and 1 show images and delete icons, and slot 2 shows the add image.
     */
    private void uiUploadPhoto() {
        int i = 0;
        for (i = 0; i < 3; i++) {
            if (i == 0) {
                layout_upload[i].setVisibility(View.VISIBLE);
            } else {
                layout_upload[i].setVisibility(View.INVISIBLE);
            }
            iv_dels[i].setVisibility(View.INVISIBLE);
            images[i].setImageResource(R.mipmap.add_img_bg);
        }

        for (i = 0; i < uploadPhotos.size(); i++) {
            layout_upload[i].setVisibility(View.VISIBLE);
            iv_dels[i].setVisibility(View.VISIBLE);
            XGlideUtils.loadImage(activity, uploadPhotos.get(i), images[i], R.mipmap.default_square, R.mipmap.default_square);
            if (i != 2) layout_upload[i + 1].setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK are ignored for every request code, so cancelling a picker
        // changes nothing.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 777) {// 选择供应商
                selectGYS = (Bean_gysItem) data.getSerializableExtra("0");
                // A pick equal to the current supplier does nothing further, although it still
                // changes isResetCaigouPrice for later re-pricing.
                isResetCaigouPrice = data.getBooleanExtra("1", true);
                if (!selectGYS.supplierId.equals(supplierId)) {// 不是当前供应商
                    getGoodMarkGYSStatus();
                }
            } else if (requestCode == 501) {// 收货地址列表
                shouhuoAddress = (Bean_AddressInfo_GYS) data.getSerializableExtra("0");
                if (shouhuoAddress != null) {
                    setTextView(R.id.tv_consignee, shouhuoAddress.consignee);
                    setTextView(R.id.tv_consiPhone, shouhuoAddress.consiPhone);
                    setTextView(R.id.tv_conAddress, shouhuoAddress.provinceName + shouhuoAddress.cityName + shouhuoAddress.regionName + shouhuoAddress.conAddress);
                }
            } else if (requestCode == 666) {// 选择类型
                // The type comes back under extra "item", unlike the other pickers, which use "0".
                CommonTypeBean type = (CommonTypeBean) data.getSerializableExtra("item");
                purchaseType = type.code;
                setTextView(R.id.tv_type, type.content);
                String val = type.extvalue2;
                try {
                    // An empty string or any number other than 1 disables the flag; "1" or "1.00"
                    // enables it. A null or non-numeric value throws, and the catch disables it.
                    if (val.isEmpty() || 1 != Double.parseDouble(val)) {
                        apii.setEnbaleShouli(false);
                    } else {
                        apii.setEnbaleShouli(true);
                    }
                } catch (Exception e) {
                    apii.setEnbaleShouli(false);
                }
            } else if (requestCode == 7100) {// 备注
                remark = data.getStringExtra("0");
                setTextView(R.id.tv_remark, remark);
            } else if (requestCode == RequestCode_camera) {// 拍照获取照片
                // cameraResponse and selectPhotoFileResponse both end in uploadPhotoUpYun for the
                // slot in index_Photo.
                cameraResponse(data);
            } else if (requestCode == RequestCode_photo) {// 选图
                selectPhotoFileResponse(data);
            }
        }
    }

    // 从相册中选照片
    private void selectPhotoFileResponse(Intent data) {
        // Decodes the picked image from its content Uri, writes a resized copy into photoPath
        // under a new uuid name, and uploads that file. Any exception is passed to L.sdk, and the
        // slot is left as it was.
        Uri selectedImage = data.getData();
        ContentResolver resolver = getContentResolver();
        // try-with-resources closes the input stream even when decoding or saving throws.
        try (InputStream in = resolver.openInputStream(selectedImage)) {
            Bitmap photo = BitmapFactory.decodeStream(in);
            String uuid = api.getAndroid_UUID() + ".jpg";
            photo = api.saveBitmap(photo, photoPath, uuid, 600, 800, Bitmap.Config.RGB_565);// 压缩图片
            File img = new File(photoPath, uuid);
            uploadPhotoUpYun(img, photo);
        } catch (Exception e) {
            L.sdk(e);
        }
    }

    // 上传照片到又拍云
    private void uploadPhotoUpYun(final File imgFile, final Bitmap photo) {
        // Uploads in three steps: getUpYun returns the upload parameters and imageZone, UPYUN_API
        // uploads the file, and saveUpYunInfo registers the file and returns its attachment id in
        // DataLine index 0. That id and the full URL are then stored for the slot.
        showLoad(false);
        // Captures the slot at start so the result lands in the slot that was tapped, even if
        // index_Photo changes during the upload.
        final int index = index_Photo;
        apii.getUpYun(activity, "other", new XResponseListener<Response_upYun>() {

            @Override
            public void succeed(Response_upYun result) {
                hideLoad();
                // Stored in a field because the nested upload callback builds fileFullUrl from it.
                imageZone = result.imageZone;
                upyunApi.uploadFile_to_UPYUN_FROM_get_parameter_from_server(imgFile, result.action, result.policy, result.signature, new UPYUN_API.MyUPYUNListener() {

                    @Override
                    public void uploadProgress_UPYUN(long uploadedBytes, long totalBytes) {
                    }

                    @Override
                    public void uploadComplete_UPYUN(boolean success, String result) {
                    }

                    @Override
                    public void uploadComplete_UPYUN2(boolean success, Bean_upload_success_result bean) {
                        final Bean_Files_save_upYun img = new Bean_Files_save_upYun();
                        // fileName keeps the leading slash of the last path segment and
                        // fileOrgName drops it. For a url ending in /a.jpg they are "/a.jpg" and
                        // "a.jpg".
                        img.fileName = bean.url.substring(bean.url.lastIndexOf("/"));
                        img.fileSize = bean.file_size;
                        img.fileUrl = bean.url;
                        img.fileFullUrl = imageZone + bean.url;
                        img.fileOrgName = bean.url.substring(bean.url.lastIndexOf("/") + 1);
                        apii.saveUpYunInfo(activity, img, new XResponseListener<Response_save_upYun>() {

                            @Override
                            public void succeed(Response_save_upYun result2) {
                                hideLoad();
                                // When the slot is past the end of the lists, the new id is
                                // appended. Otherwise the slot's entry is replaced. Appending puts
                                // it at index only because slots are revealed in order, one
                                // after the last filled slot.
                                if (index == 0) {
                                    if (attachmentIds.size() == 0) {// 新增
                                        attachmentIds.add(result2.DataLine.get(0));
                                        uploadPhotos.add(img.fileFullUrl);
                                        // After the first photo is added, slot 1 is revealed as an
                                        // empty add cell with no delete icon.
                                        layout_upload[index + 1].setVisibility(View.VISIBLE);
                                        iv_dels[index + 1].setVisibility(View.INVISIBLE);
                                        images[index + 1].setImageResource(R.mipmap.add_img_bg);
                                    } else {// 覆盖
                                        attachmentIds.set(index, result2.DataLine.get(0));
                                        uploadPhotos.set(index, img.fileFullUrl);
                                    }
                                } else if (index == 1) {
                                    if (attachmentIds.size() < 2) {
                                        attachmentIds.add(result2.DataLine.get(0));
                                        uploadPhotos.add(img.fileFullUrl);
                                        layout_upload[index + 1].setVisibility(View.VISIBLE);
                                        iv_dels[index + 1].setVisibility(View.INVISIBLE);
                                        images[index + 1].setImageResource(R.mipmap.add_img_bg);
                                    } else {
                                        attachmentIds.set(index, result2.DataLine.get(0));
                                        uploadPhotos.set(index, img.fileFullUrl);
                                    }
                                } else if (index == 2) {
                                    // Slot 2 is the last one, so nothing further is revealed.
                                    if (attachmentIds.size() < 3) {// 新增
                                        attachmentIds.add(result2.DataLine.get(0));
                                        uploadPhotos.add(img.fileFullUrl);
                                    } else {// 覆盖
                                        attachmentIds.set(index, result2.DataLine.get(0));
                                        uploadPhotos.set(index, img.fileFullUrl);
                                    }
                                }
                                // index is the slot chosen when the upload started.
                                XGlideUtils.loadImage(activity, uploadPhotos.get(index), images[index], R.mipmap.default_square, R.mipmap.default_square);
                                iv_dels[index].setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void failed(int failCode, String failMessage) {
                                hideLoad();
                                toast(failMessage);
                            }
                        });
                    }
                });
            }

            @Override
            public void failed(int failCode, String failMessage) {
                hideLoad();
                toast(failMessage);
            }
        });
    }

    // 拍照保存照片后
    private void cameraResponse(Intent data) {
        // Reads the Bitmap from extra "data" and saves it through the same resize path as picked
        // files.
        Bitmap photo = (Bitmap) data.getExtras().get("data");
        String uuid = api.getAndroid_UUID() + ".jpg";
        photo = api.saveBitmap(photo, photoPath, uuid, 600, 800, Bitmap.Config.RGB_565);
        File img = new File(photoPath, uuid);
        uploadPhotoUpYun(img, photo);
    }

    /***提交订单***/

    private void newCaiGouOrder(final String saveType) {
        // Builds one Bean_ItemList per single-spec item or spec child from the chosen unit, price
        // and quantity, with amountTotal equal to quantity times price; 3 at 2.5 gives 7.5. Unlike
        // the other two submit methods, this one sends no unique codes or batches.
        if (TextUtils.isEmpty(supplierId)) {
            toast("请选择供应商");
            return;
        }

        // showLoad(false) is shown before the list is built; every exit after this point calls
        // hideLoad in a callback.
        showLoad(false);

        final List<Bean_ItemList> itemLists = new ArrayList<>();

        List<Bean_DataLine_SearchGood2> userSelect = apii.getUserSelectRecordList_GHGL2(tag);
        if (userSelect != null) {
            for (Bean_DataLine_SearchGood2 item : userSelect) {
                if (item.specType == 0) {// 单规格的商品
                    Bean_ItemList itemList = new Bean_ItemList();
                    itemList.itemId = item.itemId;
                    itemList.itemName = item.itemName;
                    itemList.specId = item.specId;
                    itemList.specName = item.specName;
                    itemList.unit = item.userSelectUnitName;
                    itemList.purchasePrice = item.userSelectPrice;
                    itemList.amountTotal = XNumberUtils.mul(item.userSelectQuantity, item.userSelectPrice);
                    itemList.quantity = item.userSelectQuantity;
                    itemLists.add(itemList);
                } else {// 多规格的商品
                    for (Bean_DataLine_SearchGood2 goods : item.xGGiList) {
                        Bean_ItemList itemList = new Bean_ItemList();
                        itemList.itemId = goods.itemId;
                        itemList.itemName = goods.itemName;
                        itemList.specId = goods.specId;
                        itemList.specName = goods.specName;
                        itemList.unit = goods.userSelectUnitName;
                        itemList.purchasePrice = goods.userSelectPrice;
                        itemList.amountTotal = XNumberUtils.mul(goods.userSelectQuantity, goods.userSelectPrice);
                        itemList.quantity = goods.userSelectQuantity;
                        itemLists.add(itemList);
                    }
                }
            }
        }

        // Each address field is null when no address was chosen or defaulted, so the order is sent
        // without an address.
        apii.addCaigouOrder(activity, supplierId, remark, purchaseType, itemLists, saveType, orderId, daohuoTime, shouhuoAddress == null ? null : shouhuoAddress.addressId, shouhuoAddress == null ? null : shouhuoAddress.provinceName, shouhuoAddress == null ? null : shouhuoAddress.cityName, shouhuoAddress == null ? null : shouhuoAddress.regionName,// 收货地址
            shouhuoAddress == null ? null : shouhuoAddress.conAddress, shouhuoAddress == null ? null : shouhuoAddress.consignee, shouhuoAddress == null ? null : shouhuoAddress.consiPhone, new XResponseListener<Response_addCaigouOrder>() {

            @Override
            public void succeed(Response_addCaigouOrder result) {
                hideLoad();
                // On success, the tag's supplier, selection and temp uuid are cleared, so the next
                // new order under this tag starts empty.
                apii.saveSupplierId(tag, null);
                apii.saveSupplierName(tag, null);
                apii.delAllUserSelectGHGL_forRecordList(tag);
                apii.clearXTempUuid(tag);

                // The list-update broadcast goes out before the list screen opens.
                api.sendBroadcastSerializable(App.BroadcastReceiver_Action_Update_caigouorder_list);

                startActivityWithAnim(CaigouOrderListActivity.class, true);
            }

            @Override
            public void failed(int failCode, String failMessage) {
                hideLoad();
                toast(failMessage);
            }
        });
    }

    // 采购退货
    private void newCaigouTuihuo(final String purchaseReturnSts) {
        // Builds the return lines the same way as newCaigouShouhuo, but with no zero-price check
        // and no attachments. Unique-code lines send their code list and take their quantity from
        // its size. Batch lines send a copy of batchList with each quantity set from the chosen
        // amount.
        if (TextUtils.isEmpty(supplierId)) {
            toast("请选择供应商");
            return;
        }

        showLoad(false);

        final List<Bean_ItemList> itemLists = new ArrayList<>();

        List<Bean_DataLine_SearchGood2> userSelect = apii.getUserSelectRecordList_GHGL2(tag);
        if (userSelect != null) {
            for (Bean_DataLine_SearchGood2 item : userSelect) {
                if (item.specType == 0) {// 单规格商品
                    Bean_ItemList bean = new Bean_ItemList();
                    bean.itemId = item.itemId;
                    bean.specId = item.specId;
                    bean.specName = item.specName;
                    bean.unit = item.userSelectUnitName;// 选中的单位
                    bean.purchasePrice = item.userSelectPrice;// 选中的价格
                    if (apii.isWeiyima(tag, item)) {// 是唯一码
                        bean.barcodes = item.uiqCodeList;
                        bean.quantity = item.uiqCodeList.size();
                    }
                    if (apii.isPici(tag, item)) {// 是批次
                        List<BeanPdaPici> picis = item.batchList;
                        // Round-tripping through JSON builds new BeanPdaPici objects, so setting
                        // b.quantity below does not change the batches held in the stored
                        // selection.
                        bean.batchList = XJsonUtils.jsonToListX(XJsonUtils.obj2String(picis), BeanPdaPici.class);
                        for (BeanPdaPici b : bean.batchList) {
                            b.quantity = b.userSelectQuantity;
                        }
                        bean.quantity = item.userSelectQuantity;
                    } else {
                        bean.quantity = item.userSelectQuantity;
                    }
                    bean.amountTotal = XNumberUtils.mul(bean.quantity, bean.purchasePrice);
                    itemLists.add(bean);
                } else {// 多规格商品
                    for (Bean_DataLine_SearchGood2 shu : item.xGGiList) {
                        Bean_ItemList bean = new Bean_ItemList();
                        bean.itemId = shu.itemId;
                        bean.specId = shu.specId;
                        bean.specName = shu.specName;
                        bean.unit = shu.userSelectUnitName;// 选中的单位
                        bean.purchasePrice = shu.userSelectPrice;// 选中的采购价
                        if (apii.isWeiyima(tag, shu)) {// 是唯一码
                            bean.barcodes = shu.uiqCodeList;
                            bean.quantity = shu.uiqCodeList.size();
                        } else if (apii.isPici(tag, shu)) {// 是批次
                            List<BeanPdaPici> picis = shu.batchList;
                            bean.batchList = XJsonUtils.jsonToListX(XJsonUtils.obj2String(picis), BeanPdaPici.class);
                            for (BeanPdaPici b : bean.batchList) {
                                b.quantity = b.userSelectQuantity;
                            }
                            bean.quantity = shu.userSelectQuantity;
                        } else {// 自由码
                            bean.quantity = shu.userSelectQuantity;
                        }
                        bean.amountTotal = XNumberUtils.mul(bean.quantity, bean.purchasePrice);
                        itemLists.add(bean);
                    }
                }
            }
        }

        apii.addCaigouTuiHuoOrder(activity, supplierId, remark, purchaseType, itemLists, purchaseReturnSts, orderId, new XResponseListener<Response_addCaigouTuihuoOrder>() {

            @Override
            public void succeed(Response_addCaigouTuihuoOrder result) {
                hideLoad();
                apii.saveSupplierId(tag, null);
                apii.saveSupplierName(tag, null);
                apii.delAllUserSelectGHGL_forRecordList(tag);
                apii.clearXTempUuid(tag);

                api.sendBroadcastSerializable(App.BroadcastReceiver_Action_Update_caigoutuihuo_list);

                startActivityWithAnim(CaiGouTuiHuoListActivity.class, true);
            }

            @Override
            public void failed(int failCode, String failMessage) {
                hideLoad();
                // Return failures use showToast, which renders the message as HTML, while the
                // other submit methods use the plain toast.
                showToast(failMessage);
            }
        });
    }

    /**
     * Shows a long toast using the x_custom_toast layout, centred, with left-aligned text parsed
     * by Html.fromHtml, so markup in server messages is rendered instead of shown raw.
     */
    private void showToast(String msg) {
        View view = api.getView(activity, R.layout.x_custom_toast);
        TextView tv_msg = (TextView) view.findViewById(R.id.tv_msg);
        tv_msg.setText(Html.fromHtml(msg));
        tv_msg.setGravity(Gravity.LEFT);
        Toast toast = Toast.makeText(activity, null, Toast.LENGTH_LONG);
        toast.setView(view);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    // 提交采购收货
    private void newCaigouShouhuo(final String sts) {
        // Builds the receipt lines as newCaigouTuihuo does, sends attachmentIds along with them,
        // and first checks that no line has a zero price when the Sp_caigou_notAllowZeroPrice
        // preference is set.
        if (TextUtils.isEmpty(supplierId)) {
            toast("请选择供应商");
            return;
        }

        showLoad(false);

        final List<Bean_ItemList> itemLists = new ArrayList<>();

        List<Bean_DataLine_SearchGood2> userSelect = apii.getUserSelectRecordList_GHGL2(tag);
        // Read on every submit, so a change to the preference applies at once.
        boolean notAllowZeroPrice = XSharePreferencesUtils.getBoolean("Sp_caigou_notAllowZeroPrice");
        if (userSelect != null) {
            StringBuilder sb = new StringBuilder();
            for (Bean_DataLine_SearchGood2 item : userSelect) {
                if (item.specType == 0) {// 单规格的商品
                    if (notAllowZeroPrice && item.userSelectPrice == 0) {// 不允许采购价为0的商品提交订单
                        // Each zero-priced line adds "\n[itemCode][skuBarcode]itemName specName".
                        // For example, codes A1 and B1 with name Tea and spec Red give
                        // "\n[A1][B1]Tea Red"; an empty spec adds no trailing space.
                        sb.append(String.format("\n[%s][%s]%s", item.itemCode, item.skuBarcode, item.itemName + (TextUtils.isEmpty(item.specName) ? "" : (" " + item.specName))));
                    }
                    Bean_ItemList bean = new Bean_ItemList();
                    bean.itemId = item.itemId;
                    bean.specId = item.specId;
                    bean.specName = item.specName;
                    bean.unit = item.userSelectUnitName;// 选中的单位
                    bean.purchasePrice = item.userSelectPrice;// 选中的价格
                    if (apii.isWeiyima(tag, item)) {// 是唯一码
                        bean.barcodes = item.uiqCodeList;
                        // For unique-code lines the quantity is the number of scanned codes, not
                        // userSelectQuantity.
                        bean.quantity = item.uiqCodeList.size();
                    } else if (apii.isPici(tag, item)) {// 是批次
                        List<BeanPdaPici> picis = item.batchList;
                        bean.batchList = XJsonUtils.jsonToListX(XJsonUtils.obj2String(picis), BeanPdaPici.class);
                        for (BeanPdaPici b : bean.batchList) {
                            b.quantity = b.userSelectQuantity;
                        }
                        bean.quantity = item.userSelectQuantity;
                    } else {// 自由码
                        bean.quantity = item.userSelectQuantity;
                    }
                    bean.amountTotal = XNumberUtils.mul(bean.quantity, bean.purchasePrice);
                    itemLists.add(bean);
                } else {// 多规格的商品
                    for (Bean_DataLine_SearchGood2 shu : item.xGGiList) {
                        if (notAllowZeroPrice && shu.userSelectPrice == 0) {// 不允许采购价为0的商品提交订单
                            sb.append(String.format("\n[%s][%s]%s", shu.itemCode, shu.skuBarcode, shu.itemName + (TextUtils.isEmpty(shu.specName) ? "" : (" " + shu.specName))));
                        }
                        Bean_ItemList bean = new Bean_ItemList();
                        bean.itemId = shu.itemId;
                        bean.specId = shu.specId;
                        bean.specName = shu.specName;
                        bean.unit = shu.userSelectUnitName;// 选中的单位
                        bean.purchasePrice = shu.userSelectPrice;// 选中的价格
                        if (apii.isWeiyima(tag, shu)) {// 是唯一码
                            bean.barcodes = shu.uiqCodeList;
                            bean.quantity = shu.uiqCodeList.size();
                        } else if (apii.isPici(tag, shu)) {// 是批次
                            List<BeanPdaPici> picis = shu.batchList;
                            bean.batchList = XJsonUtils.jsonToListX(XJsonUtils.obj2String(picis), BeanPdaPici.class);
                            for (BeanPdaPici b : bean.batchList) {
                                b.quantity = b.userSelectQuantity;
                            }
                            bean.quantity = shu.userSelectQuantity;
                        } else {// 自由码
                            bean.quantity = shu.userSelectQuantity;
                        }
                        bean.amountTotal = XNumberUtils.mul(bean.quantity, bean.purchasePrice);
                        itemLists.add(bean);
                    }
                }
            }
            // The check runs after every line has been visited, so the message lists all
            // zero-priced lines at once, and nothing is posted if any are found.
            if (!TextUtils.isEmpty(sb)) {
                hideLoad();
                App.toastAlignLeft("以下商品采购价为0，不允许提交订单，请重新输入!" + sb);
                return;
            }
        }

        // attachmentIds holds the ids saved by uploadPhotoUpYun or restored from a draft, in slot
        // order.
        apii.addCaigouShouHuoOrder(activity, supplierId, remark, purchaseType, itemLists, sts, orderId, attachmentIds, new XResponseListener<Response_addCaigouShouhuoOrder>() {

            @Override
            public void succeed(Response_addCaigouShouhuoOrder result) {
                hideLoad();
                apii.saveSupplierId(tag, null);
                apii.saveSupplierName(tag, null);
                apii.delAllUserSelectGHGL_forRecordList(tag);
                apii.clearXTempUuid(tag);

                api.sendBroadcastSerializable(App.BroadcastReceiver_Action_Update_caigoushouhuo_list);

                startActivityWithAnim(CaiGouShouHuoListActivity.class, true);
            }

            @Override
            public void failed(int failCode, String failMessage) {
                hideLoad();
                toast(failMessage);
            }
        });
    }

    @Override
    public int getContentView() {
        // The same layout serves all six tags; setView shows or hides its optional rows.
        return R.layout.a_activity_submit_caigou_order;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // photoPath is set only by initUpload, so the temp folder is deleted only for the ShouHuo
        // tags.
        if (!TextUtils.isEmpty(photoPath)) XFileUtils.deleteDirectory2(photoPath);// 清空图片临时文件夹
        unregisterReceiver();
    }

    // 注册接收器
    public void registerBroadcastReceiver() {
        // Listens only for App.BroadcastReceiver_Action_update_submitCaigouOrder.
        api.registerBroadcastReceiver(myBroadcastReceiver, App.BroadcastReceiver_Action_update_submitCaigouOrder);
    }

    // 注销接收器
    public void unregisterReceiver() {
        api.unregisterReceiver(myBroadcastReceiver);
    }

    // 创建接收器
    public BroadcastReceiver myBroadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Any other action is ignored; the matching one only recomputes the bottom bar from
            // the stored selection.
            String action = intent.getAction();
            /** 刷新底部栏 **/
            if (action.equals(App.BroadcastReceiver_Action_update_submitCaigouOrder)) {
                uiUpdateBottombar();
            }
        }
    };

    /** 请求本地默认仓库信息 **/
    private class LoaclWhsTask extends AsyncHttpTask<PurchaseStockResponse> {

        @Override
        public void onNormal(PurchaseStockResponse result) {
            // Takes the first warehouse with isDefault "Y", ignoring case. If none matches or the
            // list is null, whsId keeps the preference value and tv_cangku is left unchanged.
            super.onNormal(result);
            List<PurchaseStockBean> mLoaclList = result.getDataLine();
            if (mLoaclList != null) {
                for (PurchaseStockBean bean : mLoaclList) {
                    if (bean.isDefault.equalsIgnoreCase("Y")) {
                        whsId = bean.getId();
                        setTextView(R.id.tv_cangku, bean.getWhsName());
                        return;
                    }
                }
            }
        }

        @Override
        protected BaseRequest getRequest() {
            PurchaseStockRequest mRequestBean = new PurchaseStockRequest();
            // Asks only for page 1, so the default is looked for among the warehouses on that
            // page.
            mRequestBean.setPageIndex(1);
            return mRequestBean;
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }

        @Override
        public void onFinish() {
            super.onFinish();
            // Paired with showLoad in onStart, so the loading indicator is hidden whether the
            // request succeeds or not.
            hideLoad();
        }

        @Override
        public void onStart() {
            showLoad();
        }
    }
}
