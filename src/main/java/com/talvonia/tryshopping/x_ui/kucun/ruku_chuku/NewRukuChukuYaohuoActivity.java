/*
 * Confirms one of three kinds of order from goods the user has already picked: stock-in,
 * stock-out, or a store requisition (要货, new, draft or copied). The "0" intent extra is read into
 * tag, and setView branches on it to show the right sections and start the network loads: default
 * type, departments, delivery types, arrival date and order-type settings. Every load is wrapped
 * in showLoad/hideLoad, so the shared netCount keeps the loading view up until the last reply
 * arrives. Picked goods are stored by apii under tag; uiUpdateBottombar copies them into list and
 * totals them, and it reruns after broadcasts and child screens. Submitting builds request beans
 * per line (unique codes, batches or plain quantity), posts them, clears the stored selection and
 * opens the matching order list; stock-in and stock-out can also attach up to three photos
 * uploaded to UPYUN.
 */
package com.talvonia.tryshopping.x_ui.kucun.ruku_chuku;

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
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.CommonTypeBean;
import com.talvonia.tryshopping.entity.model.goods.GoodsSpec;
import com.talvonia.tryshopping.entity.model.purchase.PurchaseStockBean;
import com.talvonia.tryshopping.entity.model.stock.StockUpBean;
import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.entity.request.purchase.PurchaseStockRequest;
import com.talvonia.tryshopping.entity.response.purchase.PurchaseStockResponse;
import com.talvonia.tryshopping.ui.member.XActivity_Address;
import com.talvonia.tryshopping.util.LoginManager;
import com.talvonia.tryshopping.util.net.AsyncHttpTask;
import com.talvonia.tryshopping.x_ui.base.XBaseActivity;
import com.talvonia.tryshopping.x_ui.common.RemarkActivity;
import com.talvonia.tryshopping.x_ui.common.ScanActivity_SingTask;
import com.talvonia.tryshopping.x_ui.common.TypeList2Activity;
import com.talvonia.tryshopping.x_ui.common.TypeList6Activity;
import com.talvonia.tryshopping.x_ui.kucun.need.NeedListActivity;
import com.talvonia.tryshopping.x_ui.kucun.yaohuo.YaoHuoDeliveryListActivity;
import com.talvonia.tryshopping.x_ui.kucun.yaohuo.YaoHuoMoBanListActivity;
import com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.goodlist.GoodsLists_DingHuoTuiHuoActivity;
import com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.goodlist.UserSelectRecordList_TuiHuoBaojiaActivity;
import com.talvonia.tryshopping.xsdkoperation.bean.order.Bean_Items_detail_uniqueCode;
import com.talvonia.tryshopping.xsdkoperation.bean.pici.BeanPdaPici;
import com.talvonia.tryshopping.xsdkoperation.entity.common.BeanOrderTypeDataLine;
import com.talvonia.tryshopping.xsdkoperation.entity.common.Bean_DataLine_SelectList;
import com.talvonia.tryshopping.xsdkoperation.entity.common.Bean_Files_save_upYun;
import com.talvonia.tryshopping.xsdkoperation.entity.common.Response_OrderType;
import com.talvonia.tryshopping.xsdkoperation.entity.common.Response_SelectList;
import com.talvonia.tryshopping.xsdkoperation.entity.common.Response_Type;
import com.talvonia.tryshopping.xsdkoperation.entity.common.Response_upYun;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_DataLine_SearchGood2;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.chuku.Bean_OutboundOrderItems_chuku;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.chuku.Bean_chuku_bumen;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.chuku.Bean_chuku_bumenList;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.chuku.Response_chuku_bumen;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.need.Bean_need_config_time;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.need.Response_getNeedOrderTypeSet;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.need.Response_needDetail;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.ruku.Bean_ReceiptItems_ruku;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.ruku.Response_checkOutInStock;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.yaohuo.Bean_yaohuo_deliveryType;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.yaohuo.Response_YaoHuoConfig;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.yaohuo.Response_YaoHuoMoBan;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.yaohuo.Response_YaoHuoMoBanDetail;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.yaohuo.Response_YaoHuo_DeliveryType;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.yaohuo.Response_new_YaoHuo;
import com.talvonia.tryshopping.xsdkoperation.entity.member.member_info.Bean_address_info;
import com.talvonia.tryshopping.xsdkoperation.entity.xietong.users_gl.Bean_company_bumen;
import com.talvonia.tryshopping.xsdkoperation.entity.xietong.users_gl.Response_getAccountBuMenList;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;
import hyl.xsdk.sdk.api.android.other_api.upyun.Bean_upload_success_result;
import hyl.xsdk.sdk.api.android.other_api.upyun.UPYUN_API;
import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.android.utils.XDateUtils;
import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.android.utils.XSharePreferencesUtils;
import hyl.xsdk.sdk.api.android.utils.XStringUtils;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 入库完成 | 出库完成
 */
public class NewRukuChukuYaohuoActivity extends XBaseActivity{
    /**
     * Id of the draft being resubmitted, sent with the requisition; it stays null for new orders
     * and is reset to null for copies, so the server receives no existing id in those cases.
     */
    private String orderId;
    /**
     * Mode key compared throughout: "storage", "outStorage", "TAG_Add_New_Need" or
     * "TAG_YaohuoOrder_CaoGao"; "TAG_YaohuoOrder_Copy" is rewritten to the draft key in setView.
     * It is also the key under which apii stores and clears the picked goods, so it must not
     * change after goods are stored.
     */
    private String tag;
    private TextView tv_daohuoDate;
    private ImageView iv_daohuoDate;
    /**
     * Requested arrival date as "yyyy-MM-dd", sent with requisitions; it is derived as nowDate
     * plus the order type's extvalue7 days, overwritten by the date picker, and set to null when a
     * past day is picked.
     */
    private String daohuoTime;
    /**
     * Server date from the NDDefaultDate type, falling back to the device date; it is the base
     * that the arrival-date offset is added to, so it must be set before getOrderType runs.
     */
    private String nowDate;
    private String remark;
    /**
     * Warehouse id sent with stock-in and stock-out; it starts from the saved preference and is
     * replaced by the default warehouse that LoaclWhsTask finds.
     */
    private String whsId;
    private String companyDepartmentId;//部门id
    /**
     * Domain prefix from the last getUpYun reply, joined with an uploaded file's relative url to
     * build its full url.
     */
    String imageZone;
    UPYUN_API upyunApi;
    /**
     * Folder under the app files path where gallery and camera photos are saved as scaled copies
     * before upload.
     */
    String photoPath;
    View ll_upload;
    ImageView iv_upload1,iv_upload2,iv_upload3;
    View layout_upload1,layout_upload2,layout_upload3;
    ImageView iv_del1,iv_del2,iv_del3;
    /** 用于界面控件显示 */
    View[] layout_upload;
    /**
     * These three arrays are index-aligned: slot i uses layout_upload[i], iv_dels[i] and
     * images[i], and the upload and redraw code relies on that order.
     */
    View[] iv_dels;
    ImageView[] images;
    /** 最大图片上传数 */
    private static final int maxPhotoCount=3;
    /** 仓库是否启用唯一码、批次 */
    boolean isCangkuEnableUniqueCode,isCangkuEnablePici;
    /**
     * Snapshot rebuilt by uiUpdateBottombar from the goods stored under tag; the submit and check
     * methods read it, so they see the selection as of the last bottom-bar refresh.
     */
    private List<Bean_DataLine_SearchGood2> list = new ArrayList<Bean_DataLine_SearchGood2>();//已选商品
    /** 是否可以修改到货时间 */
    private boolean isChangeDaohuoTime;
    /**
     * Every showLoad overload adds one and hideLoad subtracts one, hiding the loading view only at
     * zero, so each showLoad must be matched by exactly one hideLoad or the view stays up or
     * closes early.
     */
    private int netCount=0;//用于判断网络请求是否完成,0表示完成,>=1表示正在请求网络
    /**
     * Draft or copy detail parsed from the "1" extra; only those modes set it, and setView later
     * reads its itemList.
     */
    Response_needDetail responseYaohuo;
    /**
     * purchaseType is the chosen type code and gates scanning and goods selection; orderTypeId is
     * the requisition type's fId used for config and template calls; templateId is sent with the
     * requisition.
     */
    private String purchaseType,purchaseTypeName,orderTypeId,templateId;
    /**
     * Compared with a newly picked type's extvalue2 to decide whether unique-code and batch goods
     * must be cleared; it starts as an empty string instead of null.
     */
    private String preAccept = "";//类型的extvalue2,为1时开启受理
    /** 是否允许下单 */
    private boolean isCanAdd;
    /**部门是否必选*/
    private int mustDepartment;
    /**是否需要部门*/
    private int isControlDepartment;
    /**单据类型下 订单类型设置*/
    private int isOpenOrderType;//1-开启
    /**单据类型下 商品导入类型*/
    private int applyItemType;//2-选择模板
    /**是否开启多配送类型设置*/
    private int isOpenDeliveryType;
    /**可以下单时间段*/
    private String canAddTime;
    private PopupWindow pop_getPhoto;
    /**要货配送数据*/
    private List<Bean_yaohuo_deliveryType> yaohuo_deliveryList = new ArrayList<Bean_yaohuo_deliveryType>();
    /**
     * Region chosen on the address screen or copied from the source order; the three parts are
     * joined for display and sent as separate fields.
     */
    private String provinceName,cityName,regionName;
    /**
     * Name of the chosen delivery type; getYaoHuoDelivery matches it by name to keep a copied
     * order's choice, and it is passed to the delivery list so the current entry can be marked.
     */
    private String oldSelect;
    /**
     * Id of the chosen delivery type, sent with the requisition and kept in step with oldSelect.
     */
    private String orderDeliveryTypeId;
    /**
     * Departments returned for the logged-in user; when it is non-empty, tapping the department
     * row opens the single-list picker (1003), otherwise the multi-level picker (1002).
     */
    private List<Bean_company_bumen> buMenList = new ArrayList<Bean_company_bumen>();
    /**
     * Request codes for onActivityResult; the switch there also uses the literals 666, 667, 1000
     * to 1003 and RESULTCODE_Remark, so every code must stay distinct.
     */
    private static final int CODE_SELECT_MOBAN=10010;
    private final int RequestCode_camera = 9999;
    private final int RequestCode_photo = 9998;
    /**
     * Relative urls of uploaded photos and the bitmaps shown for them, kept parallel by slot
     * index, so every add, set or remove must touch both lists.
     */
    List<String> attachmentIds = new ArrayList<>();
    List<Bitmap> uploadPhotos = new ArrayList<>();
    @Override
    public int getContentView() {
        return R.layout.a_activity_submit_chuku_ruku;
    }
    @Override
    public void setView() {
        // Warehouse and unique-code/batch flags come from saved preferences; the two flags are
        // passed on when draft goods are stored.
        whsId = XSharePreferencesUtils.getString("SP_whsId");
        isCangkuEnableUniqueCode = XSharePreferencesUtils.getBoolean("SP_isCangkuEnableUniqueCode");
        isCangkuEnablePici = XSharePreferencesUtils.getBoolean("SP_isCangkuEnablePici");
        // Registered first so broadcasts from the goods screens refresh the bottom bar while this
        // screen is open; onDestroy unregisters it.
        registerBroadcastReceiver();
        tag = getIntent().getStringExtra("0");
        tv_daohuoDate = (TextView) getItemView(R.id.tv_daohuoDate);
        iv_daohuoDate = (ImageView) getItemView(R.id.iv_daohuoDate);
        // Stock-in shows the warehouse row and loads the default WhsInType type.
        if (tag.equals("storage")) {//入库
            setXTitleBar_CenterText("确认入库");
            setVisibility(R.id.layout_cangku, View.VISIBLE);
            getDefaultType("WhsInType");
        } else if (tag.equals("outStorage")) {//出库
            setXTitleBar_CenterText("确认出库");
            setVisibility(R.id.layout_cangku, View.VISIBLE);
            setVisibility(R.id.layout_bumen,View.VISIBLE);
            getDefaultType("WhsOutType");
            getInventorySetInfo();
            getAccountBuMenList();
        } else if (tag.equals("TAG_Add_New_Need")) {//商城要货
            setXTitleBar_CenterText("确认要货");
            setVisibility(R.id.layout_daohuoDate, View.VISIBLE);
            setVisibility(R.id.tv_saveTemp, View.VISIBLE);
            setVisibility(R.id.layout_bumen, View.VISIBLE);
            getDefaultDaoHuoTime();
            getYaoHuoDelivery();
            getAccountBuMenList();
        } else if(tag.equals("TAG_YaohuoOrder_CaoGao")||tag.equals("TAG_YaohuoOrder_Copy")){//商城要货草稿&复制
            setXTitleBar_CenterText("确认要货");
            setVisibility(R.id.layout_daohuoDate, View.VISIBLE);
            setVisibility(R.id.tv_saveTemp, View.VISIBLE);
            setVisibility(R.id.layout_bumen, View.VISIBLE);
            String json = getIntent().getStringExtra("1");
            responseYaohuo = XJsonUtils.json2Obj(json, Response_needDetail.class);
            if (responseYaohuo != null) {
                orderId = responseYaohuo.needId;
                purchaseType = responseYaohuo.ntypeCode;
                purchaseTypeName = responseYaohuo.ntypeName;
                orderTypeId = responseYaohuo.ntypeId;
                templateId = responseYaohuo.templateId;
                setCompanyBuMen(responseYaohuo.companyDepartmentId,responseYaohuo.companyDepartmentName);
                setTextView(R.id.tv_type, responseYaohuo.ntypeName);
                setTextView(R.id.tv_remark, responseYaohuo.remark);
                // A copy becomes a draft so the rest of the screen treats it the same, but orderId
                // is cleared so a new order is created; delivery, consignee, phone and address are
                // copied only in this branch.
                if(tag.equals("TAG_YaohuoOrder_Copy")){//复制
                    tag = "TAG_YaohuoOrder_CaoGao";
                    orderId = null;
                    oldSelect = responseYaohuo.orderDeliveryTypeName;
                    orderDeliveryTypeId = responseYaohuo.orderDeliveryTypeId;
                    provinceName = responseYaohuo.province;
                    cityName = responseYaohuo.city;
                    regionName = responseYaohuo.district;
                    setTextView(R.id.tv_delivery, responseYaohuo.orderDeliveryTypeName);
                    setTextView(R.id.tv_name, responseYaohuo.consignee);
                    setTextView(R.id.tv_phone, responseYaohuo.contactNumber);
                    setTextView(R.id.tv_diqu, responseYaohuo.province + responseYaohuo.city + responseYaohuo.district);
                    setTextView(R.id.tv_address, responseYaohuo.receivingAddress);
                }
            }
            // In draft mode getOrderType keeps the draft's own type and only derives the arrival
            // date and itemStatusId from it.
            getDefaultDaoHuoTime();
            getYaoHuoDelivery();
        }
        setTextView(R.id.tv_userName,LoginManager.getUserName());
        // Draft goods have their server fields copied into the user-select fields (price, unit,
        // rate, quantity) before being stored under tag; the department list loads after
        // companyDepartmentId has been set, so that it can be checked against the list.
        if(tag.equals("TAG_YaohuoOrder_CaoGao")) {
            List<Bean_DataLine_SearchGood2> itemList = responseYaohuo.itemList;
            if (itemList != null) {
                for (Bean_DataLine_SearchGood2 item : itemList) {
                    item.specPrice = item.dealPrice;
                    item.imageUrl = item.imageUrlFull;
                    item.quantity = item.itemQuantity;
                    item.userSelectUnitName = item.itemUnit;
                    item.userSelectUnitRate = item.unitRate;
                    item.userSelectPrice = item.dealPrice;
                    item.userSelectQuantity = item.itemQuantity;
                    apii.saveUserSelectItemGHGL_notScanActivityAdd(tag, isCangkuEnableUniqueCode, isCangkuEnablePici, item, 0);
                }
            }
            getAccountBuMenList();
        }else{
            // The default warehouse is looked up in every mode except draft.
            new LoaclWhsTask().send();
        }
        // Photo slots are set up before the first total, and countGoods shows whatever goods are
        // already stored under tag.
        initUpLoad();
        countGoods();
    }
    /**得到要货配送方式*/
    private void getYaoHuoDelivery(){
        // Keeps the draft or copy's delivery choice when its name is still in the reply; otherwise
        // it takes the first entry with isDefault 1. Example: reply [A(0), B(1)] with oldSelect
        // "C" sets oldSelect to B; with oldSelect "A" it returns early and keeps A.
        showLoad();
        apii.getYaoHuoDeliveryType(activity, new XResponseListener2<Response_YaoHuo_DeliveryType>() {
            @Override
            public void succeed(Response_YaoHuo_DeliveryType o, Map<String, String> extendMap) {
                hideLoad();
                // A null or empty reply leaves the current list and choice unchanged.
                if(o.data!=null&&o.data.size()>0) {
                    yaohuo_deliveryList = o.data;
                    //草稿带过来的选中的优先使用
                    if(!TextUtils.isEmpty(oldSelect)){
                        boolean isContain = false;
                        for(Bean_yaohuo_deliveryType bean : o.data){
                            if(bean.deliveryName.equals(oldSelect)){
                                isContain = true;
                                break;
                            }
                        }
                        // The early return skips the label update because setView already showed
                        // the copied delivery name.
                        if(isContain){//选中的返回中包含该选择,不用默认,使用选中的
                            return;
                        }
                    }
                    for (Bean_yaohuo_deliveryType bean : o.data) {
                        if (bean.isDefault == 1) {
                            oldSelect = bean.deliveryName;
                            orderDeliveryTypeId = bean.id;
                            break;
                        }
                    }
                    // If no entry has isDefault 1, oldSelect keeps its earlier value, which may be
                    // null.
                    setTextView(R.id.tv_delivery, oldSelect);
                }
            }
            @Override
            public void failed(String error_code, String error_message) {
                hideLoad();
                toast(error_message);
            }
        });
    }
    /**得到模块显示的配置*/
    private void getYaoHuoConfig(){
        // Loads the per-type requisition settings: delivery row, required department, and whether
        // ordering is allowed now.
        showLoad();
        apii.getYaoHuoConfig(activity, orderTypeId, new XResponseListener2<Response_YaoHuoConfig>() {
            @Override
            public void succeed(Response_YaoHuoConfig o, Map<String, String> extendMap) {
                hideLoad();
                if(o!=null){
                    isOpenDeliveryType = o.isOpenDeliveryType;
                    mustDepartment = o.mustDepartment;
                    // These settings only show their views, never hide them, so switching to a
                    // type with them off leaves them visible.
                    if(isOpenDeliveryType==1){
                        setVisibility(R.id.layout_delivery, View.VISIBLE);
                    }
                    if(mustDepartment == 1){
                        setVisibility(R.id.tv_bumen_bixu, View.VISIBLE);
                    }
                    // When ordering is closed, the allowed time windows are joined into canAddTime
                    // for the submit warning and the submit button is greyed.
                    isCanAdd = o.isCanAdd;
                    if(!isCanAdd){//走提示时间
                        if(o.addTimeSetList!=null&&o.addTimeSetList.size()>0){
                            StringBuilder stringBuilder = new StringBuilder();
                            for(Bean_need_config_time bean : o.addTimeSetList){
                                // Each window gets lastDay in front when month-based purchase days
                                // are on and today, formatted "MM月dd日", is not lastDay.
                                stringBuilder.append((o.settingPurchasingDaysBymonth&&!XDateUtils.getStringOfCurrent("MM月dd日").equals(o.lastDay))?o.lastDay+" ":"");
                                stringBuilder.append(bean.beginDateStr);
                                stringBuilder.append("~");
                                stringBuilder.append(bean.endDateStr);
                                stringBuilder.append("; ");
                            }
                            if(stringBuilder.length()>0){
                                // Drops the trailing "; ". Example: windows 08:00~10:00 and
                                // 14:00~16:00 give "08:00~10:00; 14:00~16:00".
                                stringBuilder.delete(stringBuilder.length()-2,stringBuilder.length());
                                canAddTime = stringBuilder.toString();
                            }
                        }
                        // The grey background is only visual; onClick checks isCanAdd and
                        // canAddTime again when submit is tapped.
                        getTextView(R.id.tv_submit).setBackgroundResource(R.drawable.bg_ccc_25);
                    }else{
                        getTextView(R.id.tv_submit).setBackgroundResource(R.drawable.bg_primary_color_25);
                    }
                }
            }
            @Override
            public void failed(String error_code, String error_message) {
                hideLoad();
                toast(error_message);
            }
        });
    }

    /**
     * 得到库存设置信息
     */
    private void getInventorySetInfo() {
        // Loads inventory settings for stock-out: whether a department is required and whether
        // receiving stock-in (acceptanceEntry) is on.
        showLoad();
        apii.getInventorySetInfo(activity, new XResponseListener2<Response_chuku_bumen>() {
            @Override
            public void succeed(Response_chuku_bumen response_chuku_bumen, Map<String, String> stringStringMap) {
                hideLoad();
                Bean_chuku_bumen bean = response_chuku_bumen.data;
                if (bean != null) {
                    // Saved to preferences so onActivityResult can read it when the stock-out type
                    // changes.
                    XSharePreferencesUtils.saveBoolean("SP_acceptanceEntry",bean.acceptanceEntry==1);//收货入库 是否开启
                    isControlDepartment = bean.isControlDepartment;//是否需要部门
                    setVisibility(R.id.tv_bumen_bixu, isControlDepartment == 1?View.VISIBLE:View.GONE);
                }
            }
            @Override
            public void failed(String error_code, String error_message) {
                hideLoad();
                toast(error_message);
            }
        });
    }

    /**
     * Keeps the department id and its label together; passing two empty strings clears both.
     */
    private void setCompanyBuMen(String companyDepartmentId, String companyDepartmentName) {
        this.companyDepartmentId = companyDepartmentId;
        setTextView(R.id.tv_bumen,companyDepartmentName);
    }
    /**公司部门列表*/
    private void getAccountBuMenList() {
        // Loads the user's departments; the reply decides which picker the department row opens
        // and may auto-select.
        showLoad();
        apii.getAccountBuMenList(activity, XSharePreferencesUtils.getString("SP_LoginUserId"), new XResponseListener2<Response_getAccountBuMenList>() {
            @Override
            public void succeed(Response_getAccountBuMenList o, Map<String, String> extendMap) {
                hideLoad();
                if (o.data != null && o.data.content != null && o.data.content.size() > 0) {
                    buMenList.clear();
                    buMenList.addAll(o.data.content);
                    //草稿列表进入,判断该部门是否在返回成功的数据当中
                    if(tag.equals("TAG_YaohuoOrder_CaoGao")&&!TextUtils.isEmpty(companyDepartmentId)){
                        boolean isContain = false;
                        for(Bean_company_bumen bean : buMenList){
                            if(bean.companyDepartmentId.equals(companyDepartmentId)){
                                isContain = true;
                                break;
                            }
                        }
                        if(isContain){
                            return;
                        }else{
                            setCompanyBuMen("","");
                            return;
                        }
                    }
                    // With exactly one department it is selected and the row is disabled, and its
                    // arrow is hidden so it cannot be changed.
                    if (buMenList.size() == 1) {
                        setCompanyBuMen(buMenList.get(0).companyDepartmentId,buMenList.get(0).companyDepartmentName);
                        getItemView(R.id.layout_bumen).setEnabled(false);
                        setVisibility(R.id.iv_bumen,View.GONE);
                    }
                }
            }
            @Override
            public void failed(String error_code, String error_message) {
                hideLoad();
                toast(error_message);
            }
        });
    }
    /**初始化图片上传*/
    private void initUpLoad() {
        // Binds the three photo slots, the folder and the chooser popup, and routes every slot and
        // delete tap to onClick.
        ll_upload = getItemView(R.id.ll_upload);
        iv_upload1 = (ImageView) getItemView(R.id.iv_upload1);
        iv_upload2 = (ImageView) getItemView(R.id.iv_upload2);
        iv_upload3 = (ImageView) getItemView(R.id.iv_upload3);
        layout_upload1 = getItemView(R.id.layout_upload1);
        layout_upload2 = getItemView(R.id.layout_upload2);
        layout_upload3 = getItemView(R.id.layout_upload3);
        iv_del1 = (ImageView) getItemView(R.id.iv_del1);
        iv_del2 = (ImageView) getItemView(R.id.iv_del2);
        iv_del3 = (ImageView) getItemView(R.id.iv_del3);
        //入库出库才显示
        if(tag.equals("storage")||tag.equals("outStorage")){
            ll_upload.setVisibility(View.VISIBLE);
        }
        // Creates the temporary photo folder before any photo is saved there.
        photoPath = api.getAppFilesPath()+"chongzhi"+ File.separator;
        api.initAppTempFile(photoPath);
        upyunApi = UPYUN_API.getInstance();
        initGetPhotoPopWindow();
        // Arrays are built in slot order 1, 2, 3 so that index_Photo selects the matching views.
        images = new ImageView[]{iv_upload1,iv_upload2,iv_upload3};
        layout_upload = new View[]{layout_upload1,layout_upload2,layout_upload3};
        iv_dels = new View[]{iv_del1,iv_del2,iv_del3};
        iv_upload1.setOnClickListener(this);
        iv_upload2.setOnClickListener(this);
        iv_upload3.setOnClickListener(this);
        iv_del1.setOnClickListener(this);
        iv_del2.setOnClickListener(this);
        iv_del3.setOnClickListener(this);
    }

    /**
     * Decodes the gallery image from its content uri, saves a scaled 600x800 RGB_565 copy under a
     * random UUID name, then uploads that saved file and shows the returned bitmap. Any exception
     * is logged and nothing is uploaded.
     */
    private void selectPhotoFileResponse(Intent data) {
        Uri uri = data.getData();
        ContentResolver cr = this.getContentResolver();
        try {
            Bitmap bitmap = BitmapFactory.decodeStream(cr
                    .openInputStream(uri));
            String filename = api.getAndroid_UUID()+".jpg";
            bitmap = api.saveBitmap(bitmap, photoPath, filename, 600, 800, Bitmap.Config.RGB_565);
            uploadPhotoUpYun(new File(photoPath,filename),bitmap);
        } catch (Exception e) {
            L.sdk(e);
        }
    }
    /**
     * The camera result carries its bitmap in the "data" extra, which is saved and uploaded the
     * same way as a gallery pick.
     */
    private void cameraResponse(Intent data) {
        Bundle extras = data.getExtras();
        Bitmap bitmap = (Bitmap) extras.get("data");
        String filename = api.getAndroid_UUID()+".jpg";
        bitmap = api.saveBitmap(bitmap, photoPath, filename, 600, 800, Bitmap.Config.RGB_565);
        uploadPhotoUpYun(new File(photoPath,filename),bitmap);
    }
    /**
     * 上传图片
     */
    private void uploadPhotoUpYun(final File imgFile, final Bitmap bitmap) {
        // Counted like any other load; it is undone either by the failure callback or by the
        // success Runnable below.
        showLoad("图片上传中...", false);
        apii.getUpYun(activity, "other", new XResponseListener<Response_upYun>() {
            @Override
            public void succeed(Response_upYun response_upYun) {
                // Asks the server for UPYUN upload parameters (action, policy, signature), then
                // uploads the file with them directly.
                imageZone = response_upYun.imageZone;
                upyunApi.uploadFile_to_UPYUN_FROM_get_parameter_from_server(imgFile,
                        response_upYun.action,
                        response_upYun.policy,
                        response_upYun.signature,
                        new UPYUN_API.MyUPYUNListener() {
                            @Override
                            public void uploadProgress_UPYUN(final long   percent,final long   total_size
                            ) {
                            }
                            @Override
                            public void uploadComplete_UPYUN(boolean o,String err) {
                                // Only a failed upload hides the loading view here; a successful
                                // one hides it in uploadComplete_UPYUN2.
                                if (!o) hideLoad();
                            }
                            @Override
                            public void uploadComplete_UPYUN2(boolean success,Bean_upload_success_result beanItem) {
                                final Bean_Files_save_upYun upYun = new Bean_Files_save_upYun();
                                upYun.fileName = beanItem.url.substring(beanItem.url.lastIndexOf("/"));
                                upYun.fileSize = beanItem.file_size;
                                upYun.fileUrl = beanItem.url;
                                upYun.fileFullUrl = imageZone+beanItem.url;
                                // The list and view updates run through runOnUiThread because they
                                // change views from the upload callback.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        hideLoad();
                                        toast("上传成功.");
                                        // Tapping slot i when fewer than i+1 photos exist appends
                                        // a photo and shows the next slot as empty; otherwise it
                                        // replaces slot i. Example: with no photos, tapping slot 0
                                        // adds and reveals slot 1; tapping slot 0 again finds size
                                        // 1 and replaces it.
                                        if(index_Photo==0){
                                            if(attachmentIds.size()==0){
                                                attachmentIds.add(beanItem.url);
                                                uploadPhotos.add(bitmap);
                                                layout_upload[index_Photo+1].setVisibility(View.VISIBLE);
                                                iv_dels[index_Photo+1].setVisibility(View.INVISIBLE);
                                                images[index_Photo+1].setImageResource(R.mipmap.add_img_bg);
                                            }else{
                                                attachmentIds.set(index_Photo, beanItem.url);
                                                uploadPhotos.set(index_Photo, bitmap);
                                            }
                                        }else if(index_Photo==1){
                                            if(attachmentIds.size()<2){
                                                attachmentIds.add(beanItem.url);
                                                uploadPhotos.add(bitmap);
                                                layout_upload[index_Photo+1].setVisibility(View.VISIBLE);
                                                iv_dels[index_Photo+1].setVisibility(View.INVISIBLE);
                                                images[index_Photo+1].setImageResource(R.mipmap.add_img_bg);
                                            }else{
                                                attachmentIds.set(index_Photo, beanItem.url);
                                                uploadPhotos.set(index_Photo, bitmap);
                                            }
                                        }else if(index_Photo==2){
                                            // The last slot has no next slot to reveal;
                                            // maxPhotoCount caps the list at three.
                                            if(attachmentIds.size()<maxPhotoCount){
                                                attachmentIds.add(beanItem.url);
                                                uploadPhotos.add(bitmap);
                                            }else{
                                                attachmentIds.set(index_Photo, beanItem.url);
                                                uploadPhotos.set(index_Photo, bitmap);
                                            }
                                        }
                                        // Uses index_Photo as it is when the upload finishes, so
                                        // tapping another slot during an upload changes which slot
                                        // is filled.
                                        images[index_Photo].setImageBitmap(uploadPhotos.get(index_Photo));
                                        iv_dels[index_Photo].setVisibility(View.VISIBLE);
                                    }
                                });
                            }
                        });
            }
            @Override
            public void failed(int errCode, String errMessage) {
                hideLoad();
                toast(errMessage);
            }
        });
    }
    /**初始化图片选择弹窗*/
    private void initGetPhotoPopWindow() {
        // Builds the photo chooser once; its camera, gallery and cancel buttons go to onClick, and
        // it fills the whole screen over a translucent backdrop.
        View popView = api.getView(this, R.layout.d_pop_custom_content_get_photo_menu);
        popView.findViewById(R.id.tv_camera).setOnClickListener(this);
        popView.findViewById(R.id.tv_photo_file).setOnClickListener(this);
        popView.findViewById(R.id.tv_cancel).setOnClickListener(this);
        pop_getPhoto = api.createPopupWindow(popView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,
                new ColorDrawable(Color.parseColor("#88000000")), true, true);
    }
    /**显示选择图片popwin*/
    public void showGetPhotoPopwindow() {
        // Anchored to the root view and centered so it covers the full window.
        View contentView=getWindow().getDecorView().findViewById(android.R.id.content).getRootView();
        pop_getPhoto.showAtLocation(contentView, Gravity.CENTER, 0, 0);
    }
    /**隐藏选择图片popwin*/
    private void hideGetPhotoPopwindow() {
        pop_getPhoto.dismiss();
    }

    /**
     * Only refreshes the totals from the stored goods.
     */
    private void countGoods() {
        uiUpdateBottombar();
    }

    /**
     * Stock types open TypeList2Activity with code 666; requisition types open TypeList6Activity
     * with code 667; the current type label is passed so it can be marked.
     */
    private void getSelectType(){
        if (tag.equals("storage")) {//入库
            api.startActivityForResultSerializable(activity, TypeList2Activity.class, 666, "WhsInType", getStringByTextView(R.id.tv_type));
        } else if (tag.equals("outStorage")) {//出库
            api.startActivityForResultSerializable(activity, TypeList2Activity.class, 666, "WhsOutType", getStringByTextView(R.id.tv_type));
        }else if(tag.equals("TAG_Add_New_Need")||tag.equals("TAG_YaohuoOrder_CaoGao")){//商城要货,商城要货草稿
            api.startActivityForResultSerializable(activity, TypeList6Activity.class, 667, "NeedOrderType", getStringByTextView(R.id.tv_type));
        }
    }
    @Override
    public int[] getOnClickListenerViewIds() {
        // Views listed here get this activity as their click listener; the popup's buttons are
        // wired separately in initGetPhotoPopWindow.
        return new int[]{R.id.layout_remark, R.id.layout_type, R.id.layout_daohuoDate, R.id.tv_submit,
                R.id.ll_orderDetail, R.id.iv_scanGoods, R.id.iv_selectGoods,R.id.iv_upload1,R.id.iv_upload2,
                R.id.iv_upload3,R.id.iv_del1,R.id.iv_del2,R.id.iv_del3,R.id.tv_saveTemp,R.id.layout_bumen
        ,R.id.ll_diqu,R.id.ll_delivery,R.id.ll_needTemplate};
    }

    /**
     * Slot tapped last; the upload callback reads it when the upload finishes.
     */
    private int index_Photo;//保存图片上传位置index
    private final int RESULTCODE_Remark = 7100;
    @Override
    public void onBackPressed() {
        // Sends the same two update broadcasts as the title-bar back button, then finishes.
        api.sendBroadcastSerializable(App.BroadcastReceiver_Action_Update_GoodList_TotalMoney_GHGL);
        api.sendBroadcastSerializable(App.BroadcastReceiver_Action_Update_UserSelectRecordList_tuihuobaojia);
        finish();
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Removes the photo and its url at that slot together, then uiUploadPhoto redraws the
            // slots so later photos move up one slot.
            case R.id.iv_del1:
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
            // Scanning and goods selection need a type, because both depend on purchaseType.
            case R.id.iv_scanGoods:
                if(TextUtils.isEmpty(purchaseType)){
                    toast("请先选择类型");
                    return;
                }
                startActivity(ScanActivity_SingTask.createIntent(activity, tag));
                break;
            case R.id.iv_selectGoods:
                if(TextUtils.isEmpty(purchaseType)){
                    toast("请先选择类型");
                    return;
                }
                // Notifies the goods list and its total before opening goods selection for this
                // tag and orderTypeId.
                api.sendBroadcastSerializable(App.BroadcastReceiver_Action_Update_GoodList_fragment);
                api.sendBroadcastSerializable(App.BroadcastReceiver_Action_Update_GoodList_TotalMoney_GHGL);
                startActivityWithAnim(GoodsLists_DingHuoTuiHuoActivity.class, false,tag,null,orderTypeId);
                break;
            case R.id.iv_upload1:
                index_Photo=0;
                showGetPhotoPopwindow();
                break;
            case R.id.iv_upload2:
                index_Photo=1;
                showGetPhotoPopwindow();
                break;
            case R.id.iv_upload3:
                index_Photo=2;
                showGetPhotoPopwindow();
                break;
            case R.id.layout_bumen:
                // Uses the already loaded department list when there is one, otherwise the
                // multi-level picker; the current id is passed to mark it.
                if(buMenList!=null&&buMenList.size()>0){
                    api.startActivityForResultSerializable(activity, CompanyBuMenListActivity.class, 1003, XJsonUtils.obj2String(buMenList), companyDepartmentId);
                }else {
                    api.startActivityForResultSerializable(activity, MultipleBuMenListActivity.class, 1002, tag, false, companyDepartmentId);
                }
                break;
            case R.id.layout_daohuoDate:
                // The date can be changed only when NDDefaultDate's extvalue is 1.
                if(!isChangeDaohuoTime){
                    return;
                }
                api.showDatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int i, int i2, int i3) {
                        // The picker month is zero-based, so it is incremented, then month and day
                        // are zero-padded. Example: month index 2 and day 5 give "<year>-03-05".
                        i2++;
                        daohuoTime = i + "-" + (i2 < 10 ? "0" + i2 : "" + i2) + "-" + (i3 < 10 ? "0" + i3 : "" + i3);
                        // Both sides are parsed as "yyyy-MM-dd", so the check is per day; picking
                        // today passes, while a past day clears the date and shows an empty label.
                        if (XDateUtils.getLongOfDate(daohuoTime, "yyyy-MM-dd") < XDateUtils.getLongOfDate(XDateUtils.getStringOfCurrent("yyyy-MM-dd"), "yyyy-MM-dd")) {
                            daohuoTime = null;
                            toast("选择的日期不能小于今天.");
                        }
                        tv_daohuoDate.setText(daohuoTime);
                    }
                });
                break;
            case R.id.layout_remark:
                api.startActivityForResultSerializable(activity, RemarkActivity.class, RESULTCODE_Remark, "备注", remark);
                break;
            case R.id.layout_type:
                getSelectType();
                break;
            case R.id.ll_delivery:
                // Passes the loaded delivery types as JSON together with the current name.
                api.startActivityForResultSerializable(activity, YaoHuoDeliveryListActivity.class, 1001, XJsonUtils.obj2String(yaohuo_deliveryList), oldSelect);
                break;
            case R.id.ll_diqu:
                api.startActivityForResultSerializable(activity, XActivity_Address.class, 1000, provinceName, cityName, regionName);
                break;
            case R.id.ll_needTemplate:
                if(TextUtils.isEmpty(orderTypeId)){
                    toast("类型不能为空.");
                    return;
                }
                // Templates belong to an order type, so orderTypeId must be set first.
                api.startActivityForResultSerializable(activity, YaoHuoMoBanListActivity.class, CODE_SELECT_MOBAN,tag,orderTypeId);
                break;
            case R.id.ll_orderDetail:
                api.sendBroadcastSerializable(App.BroadcastReceiver_Action_Update_UserSelectRecordList_tuihuobaojia);
                // The second extra is true in template mode (order-type setting on and import type
                // 2).
                startActivityWithAnim(UserSelectRecordList_TuiHuoBaojiaActivity.class, false, tag,isOpenOrderType == 1&&applyItemType==2);
                break;
            case R.id.tv_camera:
                api.openCamera_small(this, RequestCode_camera);
                // The popup closes after the camera or gallery is launched; results come back
                // through onActivityResult.
                hideGetPhotoPopwindow();
                break;
            case R.id.tv_cancel:
                hideGetPhotoPopwindow();
                break;
            case R.id.tv_photo_file:
                api.openPhotoFile(this, RequestCode_photo);
                hideGetPhotoPopwindow();
                break;
            case R.id.tv_saveTemp:
                // Saving a draft sends status "ND"; the same builder runs as for submit, including
                // the department check.
                if(tag.equals("TAG_Add_New_Need")||tag.equals("TAG_YaohuoOrder_CaoGao")){//商城要货,商城要货草稿
                    newYaoHuoOrder("ND");
                }
                break;
            case R.id.tv_submit:
                // Stock-in and stock-out first ask whether any picked spec is banned before
                // creating the order.
                if (tag.equals("storage")) {//入库
                    checkOutInStock();
                }else if (tag.equals("outStorage")) {//出库
                    if(isControlDepartment==1&&TextUtils.isEmpty(companyDepartmentId)){
                        toast("请选择部门后再提交.");
                        return;
                    }
                    checkOutInStock();
                }else if(tag.equals("TAG_Add_New_Need")||tag.equals("TAG_YaohuoOrder_CaoGao")){//商城要货,商城要货草稿
                    //当前不可下单且有可下单时间段时,提示可下单时间并不提交
                    boolean isCanGoOn = true;
                    // When ordering is closed but no window text was built, submission still goes
                    // ahead.
                    if(!isCanAdd&&!TextUtils.isEmpty(canAddTime)){
                        toast("当前为不可下单时间段,不允许提交订单！\n可下单时间:\n"+canAddTime);
                        isCanGoOn = false;
                    }
                    if(isCanGoOn){
                        newYaoHuoOrder(null);
                    }
                }
                break;
            // Title-bar back does the same as onBackPressed.
            case R.id.x_titlebar_left_iv:
                api.sendBroadcastSerializable(App.BroadcastReceiver_Action_Update_GoodList_TotalMoney_GHGL);
                api.sendBroadcastSerializable(App.BroadcastReceiver_Action_Update_UserSelectRecordList_tuihuobaojia);
                finish();
                break;
        }
    }
    /**检查出入库是否禁止*/
    private void checkOutInStock(){
        // Collects the spec ids to check, using the child specs of a multi-spec item and the
        // item's own spec otherwise.
        showLoad(false);
        List<String> itemSpecIdsList = new ArrayList<>();
        for (Bean_DataLine_SearchGood2 o : list) {
            //判断单双重
            if (o.specType != 0) {//双重
                for (Bean_DataLine_SearchGood2 g : o.xGGiList) {
                    itemSpecIdsList.add(g.specId);
                }
            } else {//单重
                itemSpecIdsList.add(o.specId);
            }
        }
        // Only one company id is set: the incoming id for stock-in, the outgoing id for stock-out.
        String inCompanyId = null;
        String outCompanyId = null;
        if (tag.equals("storage")) {
            inCompanyId = LoginManager.getCompanyId();
        } else if (tag.equals("outStorage")) {//出库
            outCompanyId = LoginManager.getCompanyId();
        }
        apii.checkOutInStock(activity, outCompanyId, inCompanyId, itemSpecIdsList, null, new XResponseListener2<Response_checkOutInStock>() {
            @Override
            public void succeed(Response_checkOutInStock o, Map<String, String> extendMap) {
                hideLoad();
                // A non-empty msgStr lists banned entries; they are matched back to goods names
                // and nothing is submitted.
                if(o.data!=null&&o.data.msgStr!=null&&o.data.msgStr.size()>0){
                    StringBuilder sb = new StringBuilder();
                    for(String id : o.data.msgStr){
                        for(Bean_DataLine_SearchGood2 bean : list){
                            if (bean.specType == 0) {//单重
                                // Single-spec goods are matched by skuBarcode, child specs by
                                // specId.
                                if(bean.skuBarcode.equals(id)){
                                    sb.append(bean.itemName);
                                    sb.append(TextUtils.isEmpty(bean.specName)?"":bean.specName);
                                    sb.append("、");
                                }
                            }else{
                                for(Bean_DataLine_SearchGood2 gg : bean.xGGiList){
                                    if(gg.specId.equals(id)){
                                        sb.append(gg.itemName);
                                        sb.append(TextUtils.isEmpty(gg.specName)?"":gg.specName);
                                        sb.append("、");
                                    }
                                }
                            }
                        }
                    }
                    if (sb.length() > 0) {
                        // Drops the trailing "、". Example: two banned goods give "A红、B禁止门店入库".
                        sb.delete(sb.length()-1,sb.length());
                    }
                    if (tag.equals("storage")) {//入库
                        sb.append("禁止门店入库");
                    }else if (tag.equals("outStorage")) {//出库
                        sb.append("禁止门店出库");
                    }
                    toast(sb.toString());
                }else {
                    // With no bans the order is created with no status id.
                    if (tag.equals("storage")) {//入库
                        newRukuOrder(null);
                    } else if (tag.equals("outStorage")) {//出库
                        newChukuOrder(null);
                    }
                }
            }
            @Override
            public void failed(String error_code, String error_message) {
                hideLoad();
                toast(error_message);
            }
        });
    }
    /**
     * Resets every slot to empty with only slot 0 visible, then fills one slot per photo and shows
     * the slot after it. Example: two photos fill slots 0 and 1 with delete buttons, and slot 2
     * shows as empty.
     */
    private void uiUploadPhoto(){
        for(int i=0;i<maxPhotoCount;i++){
            if(i==0){
                layout_upload[i].setVisibility(View.VISIBLE);
            }else{
                layout_upload[i].setVisibility(View.INVISIBLE);
            }
            iv_dels[i].setVisibility(View.INVISIBLE);
            images[i].setImageResource(R.mipmap.add_img_bg);
        }
        for(int i=0;i<uploadPhotos.size();i++){
            Bitmap bm = uploadPhotos.get(i);
            layout_upload[i].setVisibility(View.VISIBLE);
            iv_dels[i].setVisibility(View.VISIBLE);
            images[i].setImageBitmap(bm);
            if(i!=maxPhotoCount-1){//显示下个添加图标
                layout_upload[i+1].setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * 得到默认的到货时间
     */
    private void getDefaultDaoHuoTime() {
        // Reads NDDefaultDate to find whether the arrival date can be edited and the server date,
        // then continues to the order-type load.
        showLoad();
        apii.getType(activity, "NDDefaultDate", new XResponseListener<Response_Type>() {
            @Override public void succeed(Response_Type response) {
                hideLoad();
                // extvalue 1 makes the date editable and shows its icon.
                isChangeDaohuoTime = response.extvalue==1;
                iv_daohuoDate.setVisibility(isChangeDaohuoTime?View.VISIBLE:View.GONE);
                nowDate = response.nowDate;
                if(TextUtils.isEmpty(nowDate)){
                    nowDate = XDateUtils.getStringOfCurrent("yyyy-MM-dd");
                }
                // The chain goes on only after success, so nowDate is always set before
                // getOrderType adds the offset.
                getOrderType("NeedOrderType");
            }
            @Override
            public void failed(int errCode, String errMessage) {
                hideLoad();
                toast(errMessage);
            }
        });
    }

    /**
     * 添加新的出货单
     */
    private void newChukuOrder(String orderStatusId) {
        // Flattens the picked goods into lines: single-spec items as they are, multi-spec items as
        // their child specs.
        showLoad(false);
        List<Bean_DataLine_SearchGood2> tempList = new ArrayList<>();
        for (Bean_DataLine_SearchGood2 o : list) {
            if (o.specType == 0) {
                tempList.add(o);
            }else{
                tempList.addAll(o.xGGiList);
            }
        }
        List<Bean_OutboundOrderItems_chuku> itemsList = new ArrayList<Bean_OutboundOrderItems_chuku>();
        Bean_OutboundOrderItems_chuku bean;
        for (Bean_DataLine_SearchGood2 o : tempList) {
            bean = new Bean_OutboundOrderItems_chuku();
            bean.itemId = o.itemId;
            bean.specId = o.specId;
            bean.unit = o.userSelectUnitName;
            // A unique-code line sends its barcodes and counts them as the quantity; a batch line
            // sends copied batches; any other line sends the chosen quantity.
            if(apii.isWeiyima(tag,o)){//唯一码
                if(o.barcodeList!=null&&o.barcodeList.size()!=0){
                    bean.barcodeList = new ArrayList<>();
                    for(Bean_Items_detail_uniqueCode uniqueCode : o.barcodeList){
                        bean.barcodeList.add(uniqueCode.barcode);
                    }
                }
                bean.quantity = o.barcodeList.size();
            }else if(apii.isPici(tag,o)){//批次
                // The JSON round trip creates new BeanPdaPici objects, so setting quantity here
                // leaves the stored batches unchanged.
                bean.batchList = XJsonUtils.jsonToListX(XJsonUtils.obj2String(o.batchList), BeanPdaPici.class);
                for(BeanPdaPici beanPdaPici : bean.batchList){
                    beanPdaPici.quantity = beanPdaPici.userSelectQuantity;
                }
                bean.quantity = o.userSelectQuantity;
            }else{//其它
                bean.quantity = o.userSelectQuantity;
            }
            itemsList.add(bean);
        }
        // The department label is read from the screen, while the id comes from
        // companyDepartmentId.
        apii.confirmNewChuku(activity, purchaseType, whsId, itemsList, getStringByTextView(R.id.tv_remark),
                companyDepartmentId, getStringByTextView(R.id.tv_bumen), attachmentIds,
                new XResponseListener2<BaseResponse_Reabam>() {
            @Override
            public void succeed(BaseResponse_Reabam o, Map<String, String> extendMap) {
                hideLoad();
                // On success the stored goods and temp uuid for tag are cleared, the stock-out
                // list is told to refresh, and the list screen is opened with true passed as the
                // last argument.
                apii.delAllUserSelectGHGL_forRecordList(tag);
                apii.clearXTempUuid(tag);
                api.sendBroadcastSerializable(App.BroadcastReceiver_Action_Update_chukuOrder_list);
                api.startActivitySerializable(activity, ChuKuListActivity.class, true);
            }
            @Override
            public void failed(String error_code, String error_message) {
                hideLoad();
                toast(error_message);
            }
        });
    }



    /**
     * 添加新的入货单
     */
    private void newRukuOrder(String orderStatusId) {
        // Same flattening as stock-out; differences are that unique-code lines pass barcodeList
        // objects directly and no department is sent.
        showLoad(false);
        List<Bean_DataLine_SearchGood2> tempList = new ArrayList<>();
        for (Bean_DataLine_SearchGood2 o : list) {
            if (o.specType == 0) {
                tempList.add(o);
            }else{
                tempList.addAll(o.xGGiList);
            }
        }
        List<Bean_ReceiptItems_ruku> itemsList = new ArrayList<Bean_ReceiptItems_ruku>();
        Bean_ReceiptItems_ruku bean;
        for (Bean_DataLine_SearchGood2 o : tempList) {
            bean = new Bean_ReceiptItems_ruku();
            bean.itemId = o.itemId;
            bean.specId = o.specId;
            bean.unit = o.userSelectUnitName;
            if(apii.isWeiyima(tag,o)){//唯一码
                bean.barcodeList = o.barcodeList;
                bean.quantity = o.barcodeList.size();
            }else if(apii.isPici(tag,o)){//批次
                bean.batchList = XJsonUtils.jsonToListX(XJsonUtils.obj2String(o.batchList), BeanPdaPici.class);
                for(BeanPdaPici beanPdaPici : bean.batchList){
                    beanPdaPici.quantity = beanPdaPici.userSelectQuantity;
                }
                bean.quantity = o.userSelectQuantity;
            }else{//其它
                bean.quantity = o.userSelectQuantity;
            }
            itemsList.add(bean);
        }
        apii.confirmNewRuku(activity, purchaseType, whsId, itemsList, getStringByTextView(R.id.tv_remark),attachmentIds, new XResponseListener2<BaseResponse_Reabam>() {
            @Override
            public void succeed(BaseResponse_Reabam o, Map<String, String> extendMap) {
                hideLoad();
                apii.delAllUserSelectGHGL_forRecordList(tag);
                apii.clearXTempUuid(tag);
                api.sendBroadcastSerializable(App.BroadcastReceiver_Action_Update_rukuOrder_list);
                api.startActivitySerializable(activity, RuKuListActivity.class, true);
            }
            @Override
            public void failed(String error_code, String error_message) {
                hideLoad();
                toast(error_message);
            }
        });
    }

    /**
     * 得到要货单类型
     */
    private void getOrderType(String typeName) {
        // Loads requisition types; for new orders it picks one and continues to its settings, for
        // drafts it only refreshes the date and itemStatusId.
        showLoad();
        apii.getOrderTypeWithStatus(activity, typeName, new XResponseListener2<Response_OrderType>() {
            @Override
            public void succeed(Response_OrderType o, Map<String, String> extendMap) {
                hideLoad();
                List<BeanOrderTypeDataLine> list = o.DataLine;
                if (list != null && list.size() != 0) {
                    //草稿的为了使用itemStatusId
                    if(!tag.equals("TAG_YaohuoOrder_CaoGao")) {
                        BeanOrderTypeDataLine bean = list.get(0);
                        for (BeanOrderTypeDataLine beanOrderTypeDataLine : list) {
                            if (beanOrderTypeDataLine.eXTVALUE == 1) {//默认
                                bean = beanOrderTypeDataLine;
                                break;
                            }
                        }
                        purchaseType = bean.code;
                        purchaseTypeName = bean.content;
                        orderTypeId = bean.fId;
                        XSharePreferencesUtils.saveString("SP_itemStatusId",bean.itemStatusId);
                        // Arrival date is nowDate plus extvalue7 days; for example, an extvalue7
                        // of 2 gives the day two days after nowDate.
                        daohuoTime = XDateUtils.getStringOfDate(XDateUtils.addDay(XDateUtils.getDate(nowDate, "yyyy-MM-dd"), bean.extvalue7), "yyyy-MM-dd");
                        tv_daohuoDate.setText(daohuoTime);
                        setTextView(R.id.tv_type, purchaseTypeName);
                        getNeedOrderTypeSet();
                    }else{
                        // Drafts look up their own type by fId and skip getNeedOrderTypeSet, which
                        // could clear the draft's goods.
                        for (BeanOrderTypeDataLine bean : list) {
                            if(bean.fId.equals(orderTypeId)) {
                                XSharePreferencesUtils.saveString("SP_itemStatusId", bean.itemStatusId);
                                daohuoTime = XDateUtils.getStringOfDate(XDateUtils.addDay(XDateUtils.getDate(nowDate, "yyyy-MM-dd"), bean.extvalue7), "yyyy-MM-dd");
                                tv_daohuoDate.setText(daohuoTime);
                                break;
                            }
                        }
                        getYaoHuoConfig();
                    }
                }
            }

            @Override
            public void failed(String error_code, String error_message) {
                hideLoad();
                toast(error_message);
            }
        });
    }
    /**
     * 得到是否开启单据类型设置
     */
    private void getNeedOrderTypeSet() {
        // Loads the type's settings; its reply decides between manual goods selection and template
        // import.
        showLoad();
        apii.getNeedOrderTypeSet(activity, orderTypeId, new XResponseListener2<Response_getNeedOrderTypeSet>() {
            @Override
            public void succeed(Response_getNeedOrderTypeSet o, Map<String, String> extendMap) {
                hideLoad();
                // Config is requested before the reply is checked, so it loads even when data is
                // null.
                getYaoHuoConfig();
                if(o!=null&&o.data!=null){
                    isOpenOrderType = o.data.isOpen;
                    applyItemType = o.data.applyItemType;
                    // Template mode (on, import type 2) hides manual selection, shows the template
                    // row and tries to load templates.
                    if(isOpenOrderType==1&&applyItemType==2){
                        setVisibility(R.id.layout_selectGoods, View.GONE);
                        setVisibility(R.id.ll_needTemplate, View.VISIBLE);
                        getNeedMoBanList();
                    }else{
                        setVisibility(R.id.layout_selectGoods, View.VISIBLE);
                        setVisibility(R.id.ll_needTemplate, View.GONE);
                    }
                    //单据类型设置开启且导入类型不为0时,清空已选商品
                    if(isOpenOrderType==1&&applyItemType!=0){
                        apii.delAllUserSelectGHGL_forRecordList(tag);
                    }
                    uiUpdateBottombar();
                }
            }
            @Override
            public void failed(String error_code, String error_message) {
                hideLoad();
                toast(error_message);
            }
        });
    }
    /**
     * 得到模板列表
     */
    private void getNeedMoBanList() {
        // Auto-applies a template only when exactly one exists; failures are ignored.
        showLoad();
        apii.yaoHuoMoBanList(this, 1, orderTypeId, new XResponseListener<Response_YaoHuoMoBan>() {
            @Override
            public void succeed(Response_YaoHuoMoBan o) {
                hideLoad();
                // One template is applied directly; otherwise the user picks through
                // ll_needTemplate.
                if(o!=null&&o.DataLine!=null&&o.DataLine.size()==1){
                    getMoBanDetail(o.DataLine.get(0).id,o.DataLine.get(0).name);
                }
            }
            @Override
            public void failed(int errCode, String errMessage) {
                hideLoad();
            }
        });
    }
    /**
     * 得到模板详情
     */
    private void getMoBanDetail(final String pId,String pName) {
        // Stores templateId, clears the current goods, then stores each template item with
        // quantity 0 allowed and child specs built from specList.
        showLoad();
        templateId = pId;
        List<String> idsList = new ArrayList<>();
        idsList.add(pId);
        apii.yaoHuoMoBanDetail(activity, idsList, new XResponseListener<Response_YaoHuoMoBanDetail>() {
            @Override
            public void succeed(Response_YaoHuoMoBanDetail o) {
                hideLoad();
                // Stored goods are replaced, not merged, on each template load.
                apii.delAllUserSelectGHGL_forRecordList(tag);
                List<Bean_DataLine_SearchGood2> itemsList = o.DataLine;
                if(itemsList!=null){
                    List<Bean_DataLine_SearchGood2> xGGiList = null;
                    for(Bean_DataLine_SearchGood2 bean : itemsList){
                        bean.userSelectUnitName = bean.unitName;
                        bean.userSelectUnitId = bean.unitId;
                        // A unit rate of 0 is treated as 1, so quantity times rate does not zero
                        // the line total.
                        bean.userSelectUnitRate = bean.unitRate==0d?1:bean.unitRate;
                        bean.userSelectUnitExpressFee = bean.expressFee;
                        bean.userSelectQuantity = 0d;
                        bean.imageUrl = bean.imageUrlFull;
                        bean.dealPrice = bean.listPrice;
                        bean.userTagIsContainZero = true;//可以为0
                        if(bean.specList!=null&&bean.specList.size()>0){
                            xGGiList = new ArrayList<>();
                            for(GoodsSpec spec : bean.specList){
                                Bean_DataLine_SearchGood2 xggi = new Bean_DataLine_SearchGood2();
                                xggi.specId = spec.getSpecId();
                                xggi.specName = spec.getSpecName();
                                xggi.userSelectQuantity = 0d;
                                xggi.userSelectUnitRate = bean.unitRate==0d?1:bean.unitRate;
                                xggi.specInv = spec.getInvQty();
                                xggi.skuBarcode = spec.getSkuBarcode();
                                xggi.specPrice = spec.getSpecPrice();
                                xggi.dealPrice = spec.getListPrice();
                                xggi.unit = bean.unit;
                                xggi.itemId = bean.itemId;
                                xggi.userSelectUnitName = bean.unitName;//单位名称
                                xggi.unitList = bean.unitList;//单位列表
                                xggi.userTagIsContainZero = true;//可以为0
                                xGGiList.add(xggi);
                            }
                            bean.xGGiList = xGGiList;
                        }
                        // Template goods are stored without unique-code or batch handling (both
                        // flags false).
                        apii.saveUserSelectItemGHGL_notScanActivityAdd(tag, false, false, bean, 0);
                    }
                }
                setTextView(R.id.tv_needTemplate,pName);
                uiUpdateBottombar();

            }
            @Override
            public void failed(int errCode, String errMessage) {
                hideLoad();

            }
        });
    }
    /**获取默认类型*/
    private void getDefaultType(String typeName) {
        // When App.dataMap passes this check, the type code, name and accept flag come from it and
        // no request is made.
        if("WhsInType".equals(typeName) && !TextUtils.isEmpty(App.dataMap.get("whsInTypeCode"))
                || "WhsInType".equals(typeName) && !TextUtils.isEmpty(App.dataMap.get("whsOutTypeCode"))){
            purchaseType = App.dataMap.get("whsTypeCode");
            purchaseTypeName = App.dataMap.get("whsTypeName");
            preAccept = App.dataMap.get("whsAccept");
            setTextView(R.id.tv_type, purchaseTypeName);
            return;
        }
        // Otherwise the first list entry becomes the default type.
        showLoad();
        apii.selectList(activity, typeName, new XResponseListener<Response_SelectList>() {
            @Override
            public void succeed(Response_SelectList o) {
                hideLoad();
                List<Bean_DataLine_SelectList> list = o.DataLine;
                if (list != null && list.size() != 0) {
                    purchaseType = list.get(0).code;
                    purchaseTypeName = list.get(0).content;
                    setTextView(R.id.tv_type, list.get(0).content);
                    String accept = list.get(0).extvalue2;
                    preAccept = accept;
                    // extvalue2 is parsed as a number, so "1" and "1.0" both switch 受理 on; empty
                    // or anything else switches it off.
                    double t = 0;
                    if (!XStringUtils.isEmpty(accept)){
                        t = Double.parseDouble(accept);
                    }
                    if(1 == t){
                        apii.setEnbaleShouli(true);
                    }else{
                        apii.setEnbaleShouli(false);
                    }
                }
            }

            @Override
            public void failed(int errCode, String errMessage) {
                hideLoad();
                toast(errMessage);
            }
        });
    }
    /** 更新底部数据 */
    private void uiUpdateBottombar() {
        // Rebuilds list from storage and totals pieces and money. Example: quantity 2, unit rate
        // 6, price 1.5 give 12 pieces and 18.00.
        list.clear();
        double totalNumber = 0;
        double totalCount = 0;
        List<Bean_DataLine_SearchGood2> temp = apii.getUserSelectRecordList_GHGL2(tag);
        if (temp != null) {
            list.addAll(temp);
            for (Bean_DataLine_SearchGood2 bean : temp) {
                //判断单双重
                if (bean.specType == 0) {//单重
                    double allPrice = XNumberUtils.mul(
                            XNumberUtils.mul(bean.userSelectQuantity,bean.userSelectUnitRate),bean.dealPrice);
                    totalCount += allPrice;
                    // With a rate of 0 the quantity counts as is, while the money product still
                    // becomes 0.
                    totalNumber += bean.userSelectUnitRate != 0 ? bean.userSelectQuantity * bean.userSelectUnitRate : bean.userSelectQuantity;
                } else {
                    for (Bean_DataLine_SearchGood2 child : bean.xGGiList) {
                        double allPrice = XNumberUtils.mul(
                                XNumberUtils.mul(child.userSelectQuantity,child.userSelectUnitRate),child.dealPrice);
                        totalCount += allPrice;
                        totalNumber += child.userSelectUnitRate != 0 ? child.userSelectQuantity * child.userSelectUnitRate : child.userSelectQuantity;
                    }
                }
            }
        }
        setTextView(R.id.tv_number, XNumberUtils.formatDoubleX(totalNumber));
        setTextView(R.id.tv_moneyCount, XNumberUtils.formatDouble(2, totalCount));
        setTextView(R.id.tv_money, XNumberUtils.formatDouble(2, totalCount));
        // The bottom controls are hidden when nothing is counted.
        if (totalNumber == 0) {
            setVisibility(R.id.layout_bottombar_ctr, View.GONE);
        } else {
            setVisibility(R.id.layout_bottombar_ctr, View.VISIBLE);
        }
    }

    private void newYaoHuoOrder(String draft) {
        // The department check runs for both submit and draft save.
        if(mustDepartment == 1&&TextUtils.isEmpty(companyDepartmentId)){
            toast("请选择部门后再提交.");
            return;
        }
        showLoad(false);
        List<StockUpBean> itemsList = new ArrayList<>();
        StockUpBean bean;
        // Lines with quantity 0 or less are skipped; a multi-spec item is expanded into child
        // lines with positive quantities, and continue stops the parent from being added.
        for (Bean_DataLine_SearchGood2 o : list) {
            bean = new StockUpBean();
            bean.itemId = o.itemId;
            bean.specId = o.specId;
            bean.unit = o.userSelectUnitName;
            bean.bomId = o.bomId;
            if(apii.isWeiyima(tag,o)){//唯一码
                bean.barcodes = o.uiqCodeList;
                bean.quantity = o.uiqCodeList.size();
            }else if(apii.isPici(tag,o)){//批次
                bean.batchList = XJsonUtils.jsonToListX(XJsonUtils.obj2String(o.batchList), BeanPdaPici.class);
                for(BeanPdaPici pici : bean.batchList){
                    pici.quantity = pici.userSelectQuantity;
                }
                bean.quantity = o.userSelectQuantity;
            }else if (o.xGGiList != null && o.xGGiList.size() > 0) {//展开要货 要货
                for (Bean_DataLine_SearchGood2 child : o.xGGiList) {
                    bean = new StockUpBean();
                    if (child.userSelectQuantity > 0) {
                        bean.itemId = child.itemId;
                        bean.specId = child.specId;
                        bean.unit = child.userSelectUnitName;
                        bean.quantity = child.userSelectQuantity;
                        itemsList.add(bean);
                    }
                }
                continue;
            }else{//其它
                bean.quantity = o.userSelectQuantity;
            }
            if(bean.quantity>0){
                itemsList.add(bean);
            }
        }
        // Consignee, phone and address come from the text fields in both requisition modes, which
        // are the only modes that call this.
        String consignee = null,contactNumber = null,receivingAddress = null;
        if (tag.equals("TAG_Add_New_Need")||tag.equals("TAG_YaohuoOrder_CaoGao")) {//商城要货,商城要货草稿
            consignee = getEditText(R.id.tv_name).getText().toString().trim();
            contactNumber = getEditText(R.id.tv_phone).getText().toString().trim();
            receivingAddress = getEditText(R.id.tv_address).getText().toString().trim();
        }
        // draft is "ND" for save-draft or null for submit; orderId is non-null only for an
        // existing draft.
        apii.confirmNewYaohuo(activity, purchaseType, purchaseTypeName, itemsList, daohuoTime, getStringByTextView(R.id.tv_remark), draft, orderId, consignee, contactNumber, provinceName, cityName, regionName, receivingAddress,orderDeliveryTypeId,companyDepartmentId,templateId, new XResponseListener<Response_new_YaoHuo>() {
            @Override
            public void succeed(Response_new_YaoHuo response) {
                // On success the stored goods and temp uuid are cleared, the requisition list is
                // refreshed and opened.
                hideLoad();
                apii.delAllUserSelectGHGL_forRecordList(tag);
                apii.clearXTempUuid(tag);
                api.sendBroadcastSerializable(App.BroadcastReceiver_Action_Update_yaohuoOrder_list);
                api.startActivitySerializable(activity, NeedListActivity.class, true);
            }

            @Override
            public void failed(int errCode, String errMessage) {
                hideLoad();
                showToast(errMessage);
            }
        });
    }

    private void showToast(String messageToast) {
        // Errors here go through a custom long toast that renders the message as HTML,
        // left-aligned, centered on screen.
        View toastView = api.getView(activity, R.layout.x_custom_toast);
        TextView tv_msg = (TextView) toastView.findViewById(R.id.tv_msg);
        tv_msg.setText(Html.fromHtml(messageToast));
        tv_msg.setGravity(Gravity.LEFT);
        Toast toastStart = Toast.makeText(activity, null, Toast.LENGTH_LONG);
        toastStart.setView(toastView);
        toastStart.setGravity(Gravity.CENTER, 0, 0);
        toastStart.show();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Cancelled or empty results are ignored.
        if (resultCode == RESULT_OK && intent != null) {
            switch (requestCode) {
                case 666:
                    final CommonTypeBean item = (CommonTypeBean) intent.getSerializableExtra("item");
                    if (item == null)return;
                    // Picking the type already in use does nothing.
                    if(!TextUtils.isEmpty(purchaseType) && purchaseType.equals(item.code))return;

                    boolean b = XSharePreferencesUtils.getBoolean("SP_acceptanceEntry",false);
                    int acceptanceEntry = 0;
                    // The receiving-stock-in setting only matters for stock-out.
                    if(tag.equals("outStorage") && b)acceptanceEntry = 1;

                    // If the accept flag changes while unique-code or batch goods are picked and
                    // receiving is off, the user must confirm; confirming updates the type and
                    // removes those goods, cancelling keeps the old type.
                    if(!preAccept.equals(item.extvalue2) && apii.hasUniqueCodeOrBatch(tag) && acceptanceEntry == 0){
                        //先提示
                        api.createAlertDialog(activity, "温馨提示", "将清空已选的唯一码商品，批次商品", "确认", "取消",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int which) {
                                        dialogInterface.dismiss();
                                        if (which == DialogInterface.BUTTON_POSITIVE) {
                                            updateTypeData(item.code,item.content,item.extvalue2);
                                            //清空唯一码和批次的数据
                                            delUniqueCodeAndBatch();
                                        }
                                    }
                                })
                                .show();
                    }else{
                        updateTypeData(item.code,item.content,item.extvalue2);
                    }
                    break;
                // Each address level is updated only when returned, so an unchanged level keeps
                // its old name.
                case 1000:
                    Bean_address_info bean_address = (Bean_address_info) intent.getSerializableExtra("0");
                    Bean_address_info bean_address_cityName = (Bean_address_info) intent.getSerializableExtra("1");
                    Bean_address_info bean_address_regionName = (Bean_address_info) intent.getSerializableExtra("2");
                    if (bean_address != null) {
                        provinceName = bean_address.name;
                    }
                    if (bean_address_cityName != null) {
                        cityName = bean_address_cityName.name;
                    }
                    if (bean_address_regionName != null) {
                        regionName = bean_address_regionName.name;
                    }
                    setTextView(R.id.tv_diqu,provinceName+cityName+regionName);
                    break;
                case RESULTCODE_Remark:
                    remark = intent.getStringExtra("0");
                    setTextView(R.id.tv_remark, remark);
                    break;
                case 667:
                    // A new requisition type reloads its settings (which may clear goods),
                    // recomputes the date from nowDate and stores itemStatusId.
                    BeanOrderTypeDataLine orderTypeDataLine = (BeanOrderTypeDataLine) intent.getSerializableExtra("0");
                    if (orderTypeDataLine!=null) {
                        purchaseType = orderTypeDataLine.code;
                        orderTypeId = orderTypeDataLine.fId;
                        getNeedOrderTypeSet();
                        setTextView(R.id.tv_type, orderTypeDataLine.content);
                        double extvalue7 = orderTypeDataLine.extvalue7;
                        // extvalue7 is a double here and is truncated to whole days.
                        daohuoTime = XDateUtils.getStringOfDate(XDateUtils.addDay(XDateUtils.getDate(nowDate, "yyyy-MM-dd"), (int) extvalue7), "yyyy-MM-dd");
                        tv_daohuoDate.setText(daohuoTime);
                        XSharePreferencesUtils.saveString("SP_itemStatusId",orderTypeDataLine.itemStatusId);
                    }
                    break;
                case 1001:
                    Bean_yaohuo_deliveryType type = (Bean_yaohuo_deliveryType) intent.getSerializableExtra("0");
                    if (type!=null) {
                        setTextView(R.id.tv_delivery, type.deliveryName);
                        orderDeliveryTypeId = type.id;
                        oldSelect = type.deliveryName;
                    }
                    break;
                case 1002:
                    // Requisition modes keep the id and name; other modes set only the label.
                    String jsonString = intent.getStringExtra("0");
                    if (!TextUtils.isEmpty(jsonString)) {
                        Bean_chuku_bumenList bean = XJsonUtils.json2Obj(jsonString, Bean_chuku_bumenList.class);
                        if("TAG_Add_New_Need".equals(tag)||"TAG_YaohuoOrder_CaoGao".equals(tag)){
                            setCompanyBuMen(bean.id, bean.name);
                        }else {
                            setTextView(R.id.tv_bumen, bean.name);
                        }
                    }
                    break;
                case 1003:
                    // Single-list department choice sets id and label together.
                    Bean_company_bumen bean = (Bean_company_bumen) intent.getSerializableExtra("0");
                    if (bean!=null) {
                        setCompanyBuMen(bean.companyDepartmentId,bean.companyDepartmentName);
                    }
                    break;
                case RequestCode_photo:
                    selectPhotoFileResponse(intent);
                    break;
                case RequestCode_camera:
                    cameraResponse(intent);
                    break;
                case CODE_SELECT_MOBAN:
                    // The template screen already stored its goods, so only the label and totals
                    // are refreshed.
                    String templateName = intent.getStringExtra("0");
                    if(!TextUtils.isEmpty(templateName)){
                        setTextView(R.id.tv_needTemplate,templateName);
                        uiUpdateBottombar();
                    }
                    break;
            }
        }
    }

    /**
     * Applies a picked stock type; the accept flag is parsed as in getDefaultType, and preAccept
     * is updated last.
     */
    private void updateTypeData(String code, String content, String extValue) {
        purchaseType = code;
        purchaseTypeName = content;
        setTextView(R.id.tv_type, content);
        double t = 0;
        if (!TextUtils.isEmpty(extValue)){
            t = Double.parseDouble(extValue);
        }
        if(1 == t){
            apii.setEnbaleShouli(true);
        }else{
            apii.setEnbaleShouli(false);
        }
        preAccept = extValue;
    }

    private void delUniqueCodeAndBatch() {
        // Keeps every line except unique-code goods with uniqueCodeType 0 and batch goods whose
        // batchType is not 2. Example: a batch item with batchType 1 is dropped, one with
        // batchType 2 is kept.
        List<Bean_DataLine_SearchGood2> newList = new ArrayList<>();
        for(Bean_DataLine_SearchGood2 dto : list){
            //清空唯一码和批次的数据
            //跳过uniqueCodeType为0的唯一码商品
            if(dto.isUniqueCode==1&&dto.uniqueCodeType==0){
                continue;
            }
            //跳过batchType不为2的批次商品
            if(dto.isBatch==1&&(dto.batchType!=2)){
                continue;
            }
            newList.add(dto);
        }
        apii.saveAllUserSelectGHGL_forRecordList(tag, newList);
        uiUpdateBottombar();
    }

    @Override
    public synchronized void showLoad() {
        // The overloads are synchronized, so concurrent calls update netCount one at a time.
        netCount++;
        super.showLoad();
    }

    @Override
    public synchronized void showLoad(boolean isOnlyTost) {
        netCount++;
        super.showLoad(isOnlyTost);
    }

    @Override
    public synchronized void showLoad(String text, boolean isOnlyTost) {
        netCount++;
        super.showLoad(text, isOnlyTost);
    }

    @Override
    public synchronized void hideLoad() {
        // Example: with two loads running, the first hideLoad leaves 1 and returns; the second
        // reaches 0 and hides the view.
        netCount--;
        if(netCount!=0){
            return;
        }
        super.hideLoad();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver registered in setView.
        unregisterReceiver();
    }

    /* ***************************************** 广播 *****************************************/
    public void registerBroadcastReceiver() {
        api.registerBroadcastReceiver(myBroadcastReceiver, App.BroadcastReceiver_Action_update_submitChukuRukuOrder);
    }
    public void unregisterReceiver() {
        api.unregisterReceiver(myBroadcastReceiver);
    }
    /**
     * Loads the first page of warehouses and shows the first one marked default.
     */
    private class LoaclWhsTask extends AsyncHttpTask<PurchaseStockResponse> {
        @Override
        public void onNormal(PurchaseStockResponse datas) {
            super.onNormal(datas);
            List<PurchaseStockBean> dataLine = datas.getDataLine();
            if (dataLine != null) {
                for (PurchaseStockBean bean : dataLine) {
                    // The default mark is compared as "Y" ignoring case; if none matches, whsId
                    // keeps the preference value.
                    if (bean.isDefault.equalsIgnoreCase("Y")) {
                        whsId = bean.getId();
                        setTextView(R.id.tv_cangku, bean.getWhsName());
                        break;
                    }
                }
            }
        }
        @Override
        protected BaseRequest getRequest() {
            PurchaseStockRequest request = new PurchaseStockRequest();
            // Only page 1 is requested, so a default warehouse on a later page is not found.
            request.setPageIndex(1);
            return  request;
        }
        @Override
        protected Activity onBindActivity() {
            return NewRukuChukuYaohuoActivity.this.activity;
        }
        @Override
        public void onFinish() {
            super.onFinish();
            // onStart's showLoad and this hideLoad keep netCount balanced.
            hideLoad();
        }

        @Override
        public void onStart() {
            // Counts the warehouse request in netCount like the other loads.
            showLoad();
        }

    }

    /**
     * Refreshes totals when another screen reports a change to the goods for this order.
     */
    public BroadcastReceiver myBroadcastReceiver= new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            /**更新出库*/
            if(intent.getAction().equals(App.BroadcastReceiver_Action_update_submitChukuRukuOrder)){
                uiUpdateBottombar();
            }
        }
    };
    /* ***************************************** 广播 *****************************************/
}
