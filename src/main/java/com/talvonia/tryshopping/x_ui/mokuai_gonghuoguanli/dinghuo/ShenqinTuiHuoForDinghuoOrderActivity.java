/*
 * Builds and submits a return request for a supply order. The order lines arrive as a sticky
 * EventBus event; the order's return settings come in as intent JSON. The user picks a return
 * scope, a type, a reason, optional attributes and up to three photos, and adjusts each line's
 * quantity, unit and fee. `list`, `allList`, `currentItem`, `totalUserYunfen` and the money totals
 * are shared by the click handlers, `onActivityResult` and the recalculation helpers, which are
 * always run in the order fee, total fee, money, then list refresh. `setView` must build the
 * adapters and call `update()` before `registerEventBus`, because the sticky event resets the list
 * as soon as it is delivered.
 */
package com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.dinghuo;

import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.util.LoginManager;
import com.talvonia.tryshopping.util.Utils;
import com.talvonia.tryshopping.x_ui.base.XBaseActivity;
import com.talvonia.tryshopping.x_ui.common.AttrValueActivity;
import com.talvonia.tryshopping.x_ui.common.ChangeCountActivity;
import com.talvonia.tryshopping.x_ui.common.ChangePriceActivity;
import com.talvonia.tryshopping.x_ui.common.RemarkActivity;
import com.talvonia.tryshopping.x_ui.common.SelectGuideActivity;
import com.talvonia.tryshopping.x_ui.common.TypeList4Activity;
import com.talvonia.tryshopping.x_ui.common.TypeList_static_String_Activity;
import com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.tuihuo.ReasonListActivity;
import com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.tuihuo.ReturnTypeListActivity;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Bean_gwc_attr;
import com.talvonia.tryshopping.xsdkoperation.entity.common.Bean_AppCodes;
import com.talvonia.tryshopping.xsdkoperation.entity.common.Bean_Files_save_upYun;
import com.talvonia.tryshopping.xsdkoperation.entity.common.Response_save_upYun;
import com.talvonia.tryshopping.xsdkoperation.entity.common.Response_upYun;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.Bean_Items_dinghuoOrderDetail;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.Bean_OrderInfo_dinghuoOrderDetail;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.Bean_customObject_info;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.Bean_refundSetWay;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.decoration.Bean_productDecoration;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_UnitList_searchGood;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.tuihuo.Bean_Items_tuihuoOrderAdd;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.tuihuo.Bean_return_type_info;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.tuihuo.Bean_submit_attr_info;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.tuihuo.Bean_tuihuo_reason;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.tuihuo.Response_getIndustryAttrInfo;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.tuihuo.Response_getReturnTypeList;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;
import hyl.xsdk.sdk.api.android.other_api.XGlideUtils;
import hyl.xsdk.sdk.api.android.other_api.eventbus.XEvent_EventBus;
import hyl.xsdk.sdk.api.android.other_api.upyun.Bean_upload_success_result;
import hyl.xsdk.sdk.api.android.other_api.upyun.UPYUN_API;
import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.android.utils.XFileUtils;
import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.android.utils.XSharePreferencesUtils;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.controller.support.XWeakHandler;
import hyl.xsdk.sdk.framework.view.subview.XFixHeightListView;
import hyl.xsdk.sdk.framework.view.subview.XTagsTextView;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_ListView;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 订货退货申请
 */
public class ShenqinTuiHuoForDinghuoOrderActivity extends XBaseActivity {

    /**
     * Request codes for the camera and gallery pickers; `onActivityResult` sends them to
     * `cameraResponse` and `selectPhotoFileResponse`.
     */
    private final int RequestCode_camera = 9999;
    private final int RequestCode_photo = 9998;
    UPYUN_API upyunApi;
    /**
     * `attachmentIds` and `uploadPhotos` are parallel lists: entry i holds the saved file id and
     * the full image URL of photo slot i. They are appended, set and removed together so that
     * their indexes stay aligned, and only the ids are sent on submit.
     */
    List<String> attachmentIds = new ArrayList<>();
    List<String> uploadPhotos = new ArrayList<>();
    boolean canChaneMoney;//是否可以修改退货金额
    /**
     * Built once in `initDialog`; `tv_submit` shows it only after every required-field check in
     * `onClick` has passed.
     */
    AlertDialog submitDialog;
    /**
     * URL prefix returned by `getUpYun`; it is joined to the uploaded file's path to form the full
     * URL that is shown and stored in `uploadPhotos`.
     */
    String imageZone;

    @Override
    public void setView() {
        decorationTag = "Tag_DingHuo_Refund_Order";
        setXTitleBar_CenterText("申请退货");
        // `canChaneMoney` decides below whether `et_userTKMoney` can be focused, gets a border and
        // a fixed width.
        canChaneMoney = Utils.funs("supply:order:return:changeMoney");
        canRefundExpressFee = XSharePreferencesUtils.getBoolean("SP_dinghuoTuihuo_isCanRefundExpressFee");
        isEnableBaseExpressFee = XSharePreferencesUtils.getBoolean("SP_dinghuoTuihuo_isEnableBaseExpressFee");
        // Intent extras: "0" is the order id, "1" says whether the order already has a return, and
        // "2" is the order-detail JSON read later in `update()`.
        orderId = getIntent().getStringExtra("0");
        isHasTuihuo = getIntent().getBooleanExtra("1", false);
        // Message 0 is sent by the fee text watcher, so the fee split in `handleTotalYunfeiFentan`
        // runs from the handler after `afterTextChanged` has returned rather than inside it.
        xWeakHandler = new XWeakHandler(msg -> {
            if (msg.what == 0)
                handleTotalYunfeiFentan();
            return true;
        });
        isShowGoodItemPrice = XSharePreferencesUtils.getBoolean("SP_isShowGoodItemPriceForTuiHuo");
        //是否可编辑退款金额
        getEditText(R.id.et_userTKMoney).setFocusable(canChaneMoney);
        getEditText(R.id.et_userTKMoney).setBackgroundResource(canChaneMoney ? R.drawable.bg_999_2_stroke : 0);
        // When editable, the amount field gets a fixed 130dp width so the border has room;
        // otherwise it just wraps its text.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) getEditText(R.id.et_userTKMoney).getLayoutParams();
        params.width = canChaneMoney ? api.dp2px(130) : ViewGroup.LayoutParams.WRAP_CONTENT;
        getEditText(R.id.et_userTKMoney).setLayoutParams(params);
        // Directory for the compressed copies of picked or captured photos; `onDestroy` deletes
        // it.
        photoPath = api.getAppFilesPath() + "dinghuo" + File.separator;//临时保存拍的照片
        api.initAppTempFile(photoPath);//初始化临时文件存放目录

        // Bottom bar holding the running total (`tv_price`, written by `uiTotalMoney`) and the
        // submit button, whose click goes to this activity's `onClick`.
        View bottomView = api.getView(activity, R.layout.b_fragment_record_bottombar);
        tv_price = bottomView.findViewById(R.id.tv_price);
        bottomView.findViewById(R.id.tv_submit).setOnClickListener(this);
        layout_xFooterBar.addView(bottomView);

        upyunApi = UPYUN_API.getInstance();
        initGetPhotoPopWindow();
        // `images`, `layout_upload` and `iv_dels` each hold three views indexed by photo slot 0 to
        // 2, the same index used by `attachmentIds`, `uploadPhotos` and `index_Photo`.
        images = new ImageView[]{
                getImageView(R.id.iv_upload1),
                getImageView(R.id.iv_upload2),
                getImageView(R.id.iv_upload3)
        };
        layout_upload = new View[]{
                getItemView(R.id.layout_upload1),
                getItemView(R.id.layout_upload2),
                getItemView(R.id.layout_upload3)
        };
        iv_dels = new View[]{
                getItemView(R.id.iv_del1),
                getItemView(R.id.iv_del2),
                getItemView(R.id.iv_del3)
        };
        setTextView(R.id.tv_userName, LoginManager.getUserName());

        // `initListView` must run before `registerEventBus` below, because a sticky event
        // delivered during registration calls `changeTuihuoTypeResetList`, which uses `adapter`.
        initDialog();
        initListView();
        initUnitPop();

        // `initYunfei` reads `canRefundExpressFee`, set above. `update()` sets `currentTuihuoType`
        // before the event arrives, so the first list reset uses the right scope.
        initYunfei();
        update();

        registerEventBus();
        getIndustryAttrInfo();

        // Only entries with code "RefundOrderAnnex" matter, and the last one wins. If none
        // arrives, both flags stay false, the annex area is hidden and submit does not require a
        // photo.
        getProductDecoration(data -> {
            for (Bean_productDecoration decoration : data) {
                if ("RefundOrderAnnex".equals(decoration.code)) {
                    isShowAnnex = decoration.isShow == 1;
                    isRequiredAnnex = decoration.isRequired == 1;
                }
            }
            setVisibility(R.id.layout_annex, isShowAnnex ? View.VISIBLE : View.GONE);
            setVisibility(R.id.annex_asterisk, isRequiredAnnex ? View.VISIBLE : View.GONE);
        });
    }

    /**
     * Sticky, so order lines posted before this screen registered are still delivered. It runs on
     * the UI thread, so the lists the adapter shows are never changed behind it.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onStickyEvent(XEvent_EventBus event) {
        L.sdk("onEventBusListener=" + event.obj.getClass().getSimpleName() + ",tag=" + event.tag);
        // Only this tag is handled; its payload is the order lines as a JSON array string.
        if ("TAG_Detail_Order_dinghuo".equals(event.tag)) {
            String orderItemList = (String) event.obj;
            List<String> itemList = new ArrayList<>();
            // Empty JSON leaves both lists as they were, and an empty item-id list is still sent
            // to `getReturnTypeList`.
            if (!TextUtils.isEmpty(orderItemList)) {
                // The JSON is parsed twice so that `allList` starts with its own objects, separate
                // from those in `list`. A type choice in `onActivityResult` later refills `list`
                // with `allList`'s entries.
                list.clear();
                allList.clear();
                list.addAll(XJsonUtils.jsonToListX(orderItemList, Bean_Items_dinghuoOrderDetail.class));
                allList.addAll(XJsonUtils.jsonToListX(orderItemList, Bean_Items_dinghuoOrderDetail.class));
                for (Bean_Items_dinghuoOrderDetail dinghuoOrderDetail : list) {
                    itemList.add(dinghuoOrderDetail.itemId);
                }
            }
            // Server-side type filtering applies only when an order id was passed. Without one,
            // the type is picked from the generic code list in `onClick`.
            if (!TextUtils.isEmpty(orderId))
                getReturnTypeList(itemList);
            // Recomputes every line's default count and unit for the current scope, then refreshes
            // the totals and the list.
            runOnUiThread(() -> changeTuihuoTypeResetList());
        }
    }

    /**
     * Fetches the return types allowed for the given item ids. It stores `isOpenType` and
     * `returnList`, which are used by the type picker and the 501 result. On failure both keep
     * their earlier values: false and null at first.
     */
    private void getReturnTypeList(List<String> itemIds) {
        showLoad(false);
        apii.getReturnTypeList(activity, LoginManager.getCompanyId(), itemIds, new XResponseListener2<Response_getReturnTypeList>() {
            @Override
            public void succeed(Response_getReturnTypeList response, Map<String, String> headers) {
                hideLoad();
                // A null response or null data leaves `isOpenType` and `returnList` unchanged.
                if (response != null && response.data != null) {
                    isOpenType = response.data.isOpen == 1;
                    returnList = response.data.refundTypes;
                }
            }

            @Override
            public void failed(String code, String msgInfo) {
                hideLoad();
                toast(msgInfo);
            }
        });
    }

    //动态属性ListView
    private void getIndustryAttrInfo() {
        // Loads the configurable return attributes under the key "B2bRefundProperty". The
        // attribute list is built only when data is non-empty; otherwise `attrList` stays null,
        // and both the submit checks and the dialog skip null.
        apii.getIndustryAttrInfo(activity, "B2bRefundProperty", new XResponseListener2<Response_getIndustryAttrInfo>() {
            @Override
            public void succeed(Response_getIndustryAttrInfo response, Map<String, String> headers) {
                if (response.data != null && response.data.size() != 0) {
                    attrList = response.data;
                    initAttrListView();
                }
            }

            @Override
            public void failed(String code, String msgInfo) {
                toast(msgInfo);
            }
        });
    }

    private X1Adapter_ListView attrAdapter;
    private List<Bean_gwc_attr> attrList;
    /**
     * Row of `attrList` that opened a picker; `onActivityResult` writes the picked value back into
     * that row.
     */
    private int currentAttrIndex;
    private static final int CODE_ORDER_ATTR_REMARK = 10011;
    private static final int CODE_ORDER_ATTR_STAFF = 10012;
    private static final int CODE_ORDER_ATTR_OBJECT = 10013;

    private void initAttrListView() {
        XFixHeightListView listView = (XFixHeightListView) getItemView(R.id.attrListView);
        listView.setVisibility(View.VISIBLE);
        listView.setDividerHeight(0);
        // The adapter wraps `attrList` itself, so writing `bean.value` and calling
        // `notifyDataSetChanged` is enough to show a new value.
        listView.setAdapter(attrAdapter = new X1Adapter_ListView(R.layout.d_listview_item_attr_5, attrList, null, new X1BaseListener() {
            @Override
            public void viewHolder(X1BaseViewHolder holder, int position) {
                Bean_gwc_attr bean = attrList.get(position);
                holder.setTextView(R.id.tv_name, bean.alias);
                holder.setTextView(R.id.tv_value, bean.value);
                // The asterisk shows for any non-zero `isRequired`, while the submit check in
                // `onClick` tests `isRequired == 1`.
                holder.setVisibility(R.id.ll_asterisk, bean.isRequired == 0 ? View.INVISIBLE : View.VISIBLE);
                holder.setVisibility(R.id.line, position == attrList.size() - 1 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onItemClick(X1BaseViewHolder holder, View view, int position) {
                currentAttrIndex = position;
                Bean_gwc_attr bean = attrList.get(position);
                // The picker is chosen by `valueType`. 0 opens free text and 1 opens a choice
                // among `content` split on ';' (e.g. "S;M;L" becomes ["S","M","L"]); both come
                // back under `CODE_ORDER_ATTR_REMARK`. 2 with content "staff" opens the staff
                // picker. 3 opens the custom object list. Any other combination does nothing.
                if (bean.valueType == 0) {
                    api.startActivityForResultSerializable(activity, RemarkActivity.class, CODE_ORDER_ATTR_REMARK, bean.alias, bean.value, "请输入属性值");
                } else if (bean.valueType == 1) {
                    api.startActivityForResultSerializable(activity, AttrValueActivity.class, CODE_ORDER_ATTR_REMARK, bean.alias, bean.value, XJsonUtils.obj2String(bean.content.split(";")));
                } else if (bean.valueType == 2 && "staff".equalsIgnoreCase(bean.content)) {
                    api.startActivityForResultSerializable(activity, SelectGuideActivity.class, CODE_ORDER_ATTR_STAFF, bean.value);
                } else if (bean.valueType == 3) {
                    api.startActivityForResultSerializable(activity, CustomObjectListActivity.class, CODE_ORDER_ATTR_OBJECT, bean.value, bean.alias, bean.attrId);
                }
            }

            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View view, int position) {

            }
        }));
    }

    /**
     * `allList` keeps every order line from the event; `list` is the subset shown, counted and
     * submitted. It is narrowed by the chosen type's `notHasItemIds`.
     */
    List<Bean_Items_dinghuoOrderDetail> allList = new ArrayList<>();
    List<Bean_Items_dinghuoOrderDetail> list = new ArrayList<>();

    /**
     * In whole-order scope each line's count defaults to its remaining quantity, `baseReQuantity -
     * realRefundQuantity` (e.g. 10 received, 3 refunded gives 7); in any other scope it defaults
     * to 0. Both scopes reset the unit to `itemUnit`, with the rate taken from the `unitList`
     * entry of that name, or 1 if none matches. Earlier count and unit edits are discarded, but
     * `userYunfei` is left as it was.
     */
    private void changeTuihuoTypeResetList() {
        if ("整单退货".equals(currentTuihuoType)) {
            for (Bean_Items_dinghuoOrderDetail bean : list) {
                bean.userSelectCount = bean.baseReQuantity - bean.realRefundQuantity;//默认为剩余可退数量，可编辑
                bean.userSelectUnit = bean.itemUnit;
                bean.userSelectUnitRate = 1;
                if (bean.unitList != null) {
                    for (Bean_UnitList_searchGood item : bean.unitList) {
                        if (item.unitName.equals(bean.itemUnit)) {
                            bean.userSelectUnitRate = item.unitRate;
                            break;
                        }
                    }
                }
            }
        } else {
            for (Bean_Items_dinghuoOrderDetail bean : list) {
                bean.userSelectCount = 0;//默认为0，可编辑
                bean.userSelectUnit = bean.itemUnit;
                bean.userSelectUnitRate = 1;
                if (bean.unitList != null) {
                    for (Bean_UnitList_searchGood item : bean.unitList) {
                        if (item.unitName.equals(bean.itemUnit)) {
                            bean.userSelectUnitRate = item.unitRate;
                            break;
                        }
                    }
                }
            }
        }
        // Shows the scope label, then recalculates the totals before the list redraw so the rows
        // and totals agree.
        setTextView(R.id.tv_tuihuoType, currentTuihuoType);
        uiTotalMoney();
        adapter.notifyDataSetChanged();
    }

    X1Adapter_ListView adapter;
    /**
     * Line last tapped in the goods list. The quantity, fee and unit results are applied to it, so
     * it must be set before `handleConditionBaseExpressFee` runs.
     */
    Bean_Items_dinghuoOrderDetail currentItem;
    private X1Adapter_ListView adapterUnit;
    /**
     * Filled from `currentItem.unitList` each time the unit popup opens; `adapterUnit` displays
     * it.
     */
    private List<Bean_UnitList_searchGood> listUnit = new ArrayList<>();
    private PopupWindow popUnit;
    String currentTuihuoType = "";//当前退货类型
    TextView tv_price;
    boolean isHasTuihuo;//订单是否已有退货

    /**
     * For each line, base quantity = `userSelectCount` × `userSelectUnitRate` and money = base
     * quantity × `realPrice`. For example, 2 units of rate 12 at 1.5 gives 24 × 1.5 = 36.
     * `totalCount` adds the counts in their chosen units without the rate (2 here).
     * `totalPayMoney` is goods plus `totalUserYunfen`, rounded to 2 decimals.
     */
    private void uiTotalMoney() {
        totalGoodsMoney = 0;
        double totalCount = 0;//退货选择的总数
        for (Bean_Items_dinghuoOrderDetail bean_order_good : list) {//计算总数和总金额,要根据退货数量*实际成交价 进行计算
            double countOfChange = bean_order_good.userSelectCount * bean_order_good.userSelectUnitRate;
            double price = XNumberUtils.mul(countOfChange, bean_order_good.realPrice);
            totalGoodsMoney += price;
            totalCount += bean_order_good.userSelectCount;
            // Re-derives each line's `baseExpressFee` from its current fee and quantity, so a fee
            // set by hand or by the split becomes the per-unit rate for later quantity changes.
            changeBaseExpressFee(bean_order_good);//修改 基础运费
        }
        totalPayMoney = XNumberUtils.doubleByBigDecimal(2, totalGoodsMoney + totalUserYunfen);
        setTextView(R.id.tv_totalCount, XNumberUtils.formatDoubleXX(totalCount));
        if (isShowGoodItemPrice) {
            setTextView(R.id.tv_totalMoney, "¥ " + XNumberUtils.formatDoubleXX(2, totalPayMoney));
            tv_price.setText(XNumberUtils.formatDoubleXX(2, totalPayMoney));
            setVisibility(R.id.layout_hptk, View.VISIBLE);
            // Each recalculation overwrites `et_userTKMoney` with the goods total, excluding the
            // fee, so a typed refund amount is replaced whenever counts, units or fees change.
            // With prices hidden the field is not touched.
            setEditText(R.id.et_userTKMoney, XNumberUtils.formatDoubleX(totalGoodsMoney));
        } else {
            setTextView(R.id.tv_totalMoney, "***");
            tv_price.setText("***");
            setVisibility(R.id.layout_hptk, View.GONE);
        }
    }

    double totalGoodsMoney, totalPayMoney;
    private PopupWindow pop_getPhoto;
    ImageView[] images;
    View[] layout_upload;
    View[] iv_dels;
    String orderId;//订单id
    /**
     * Code of the chosen return type, set from the 501 result. Submit refuses to continue while it
     * is empty.
     */
    String typeCode;
    private boolean isOpenType;
    private boolean isShowAnnex;
    private boolean isRequiredAnnex;
    /**
     * Copied from the order's `refundSetWay`; 1 shows the required-reason marker and makes a
     * reason mandatory on submit.
     */
    private int isRequireReturnWay;

    /**
     * The dialog closes for either button; only the positive button builds and sends the request.
     */
    private void initDialog() {
        submitDialog = api.createAlertDialog(activity, "确认退货?", "确认", "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    // Only lines with a non-zero count are sent, each with its count in the chosen
                    // unit, the unit name, and its own `userYunfei` as `actualExpressFee`.
                    List<Bean_Items_tuihuoOrderAdd> orderAddList = new ArrayList<>();
                    for (Bean_Items_dinghuoOrderDetail bean : list) {
                        if (bean.userSelectCount != 0) {
                            Bean_Items_tuihuoOrderAdd item = new Bean_Items_tuihuoOrderAdd();
                            item.specId = bean.specId;
                            item.unit = bean.userSelectUnit;
                            item.quantity = bean.userSelectCount;
                            item.orderItemId = bean.orderItemId;
                            item.actualExpressFee = bean.userYunfei;//用户填写的运费
                            orderAddList.add(item);
                        }
                    }
                    // If every count is 0 nothing is sent. The dialog is already closed, so the
                    // user can edit and tap submit again.
                    if (orderAddList.size() == 0) {
                        toast("请选择商品.");
                        return;
                    }
                    // Attributes with an empty value are left out; the required ones were already
                    // checked in `onClick`.
                    List<Bean_submit_attr_info> attrs = new ArrayList<>();
                    if (attrList != null && attrList.size() > 0) {
                        for (Bean_gwc_attr item : attrList) {
                            if (!TextUtils.isEmpty(item.value)) {
                                attrs.add(new Bean_submit_attr_info(item.code, item.alias, item.value));
                            }
                        }
                    }
                    showLoad();
                    // Arguments in order: pay total, remark, lines, the fixed code "R001", null,
                    // the typed refund amount or null when that field is empty, attachment ids,
                    // order id, type code, reason id, scope flag, total fee and attributes.
                    apii.tuihuoForDinghuo(activity, totalPayMoney, getStringByEditText(R.id.et_remark), orderAddList,
                            "R001",
                            null,
                            TextUtils.isEmpty(getStringByEditText(R.id.et_userTKMoney)) ? null : getStringByEditText(R.id.et_userTKMoney),
                            attachmentIds,
                            orderId,
                            typeCode,
                            reasonId,
                            "部分退货".equals(currentTuihuoType) ? 0 : 1,
                            totalUserYunfen,
                            attrs,
                            new XResponseListener2<BaseResponse_Reabam>() {
                                @Override
                                public void succeed(BaseResponse_Reabam response, Map<String, String> headers) {
                                    hideLoad();
                                    // On success the order list is told to refresh via broadcast
                                    // before `DingHuoOrderListActivity` is opened.
                                    api.sendBroadcastSerializable(App.BroadcastReceiver_Action_Update_dinghuoOrder_list);
                                    startActivityWithAnim(DingHuoOrderListActivity.class, true);
                                }

                                @Override
                                public void failed(String code, String msgInfo) {
                                    hideLoad();
                                    toast(msgInfo);
                                }
                            });
                }
            }
        });
    }

    private void initListView() {
        XFixHeightListView listview = (XFixHeightListView) getItemView(R.id.listview_goodItem);
        // The five view ids in the first array are the ones `onItemClick` below switches on:
        // minus, count, plus, unit and fee.
        listview.setAdapter(adapter = new X1Adapter_ListView(R.layout.d_listview_order_detail_goods_item, list, new int[]{R.id.iv_del_spec, R.id.tv_count_spec, R.id.iv_add_spec, R.id.tv_userUnit, R.id.tv_yunfei}, new int[]{R.id.iv_del_spec, R.id.iv_add_spec}, new X1BaseListener() {
            @Override
            public void viewHolder(X1BaseViewHolder holder, int position) {
                Bean_Items_dinghuoOrderDetail bean = list.get(position);
                XGlideUtils.loadImage(activity, bean.imageUrl, holder.getImageView(R.id.iv_img), R.mipmap.default_square, R.mipmap.default_square);
                ((XTagsTextView) holder.getItemView(R.id.tv_name)).setText(bean.itemName);
                holder.setTextView(R.id.tv_spec, bean.specName);
                if (isShowGoodItemPrice)
                    holder.setTextView(R.id.tv_price, bean.realPrice + "");//成交价
                else
                    holder.setTextView(R.id.tv_price, "***");
                holder.setVisibility(R.id.layout_moreInfo, View.VISIBLE);
                holder.setTextView(R.id.tv_tag_changeCount, "退货数量");
                // Partial scope shows the editable count stepper (`ll_spec_dd`). Every other scope
                // hides it and shows the count only as read-only text in `layout_moreInfo1`.
                if ("部分退货".equals(currentTuihuoType)) {
                    holder.setVisibility(R.id.layout_moreInfo1, View.GONE);
                    holder.setVisibility(R.id.ll_spec_dd, View.VISIBLE);
                } else {
                    holder.setVisibility(R.id.layout_moreInfo1, View.VISIBLE);
                    holder.setVisibility(R.id.ll_spec_dd, View.GONE);
                }
                holder.setTextView(R.id.tv_moreInfo_key1, "退货数量");
                holder.setTextView(R.id.tv_moreInfo_value1, XNumberUtils.formatDoubleX(bean.userSelectCount) + bean.userSelectUnit);
                holder.setTextView(R.id.tv_count_spec, XNumberUtils.formatDoubleX2(bean.userSelectCount));
                holder.setVisibility(R.id.tv_itemUnit, View.GONE);
                holder.setVisibility(R.id.tv_userUnit, View.VISIBLE);
                holder.setTextView(R.id.tv_userUnit, bean.userSelectUnit);
                holder.setVisibility(R.id.layout_moreInfo2, View.VISIBLE);
                holder.setVisibility(R.id.layout_moreInfo3, View.VISIBLE);
                holder.setTextView(R.id.tv_moreInfo_key2, "已收货");
                // The received and returned quantities are shown in `bean.unit`, while the
                // selected count uses `userSelectUnit`.
                holder.setTextView(R.id.tv_moreInfo_value2, XNumberUtils.formatDoubleX(bean.baseReQuantity) + bean.unit);
                holder.setTextView(R.id.tv_moreInfo_key3, "已退货");
                holder.setTextView(R.id.tv_moreInfo_value3, XNumberUtils.formatDoubleX(bean.refundUnitQuantity) + bean.unit);
                if (TextUtils.isEmpty(bean.planTitle)) {
                    holder.setVisibility(R.id.layout_item_plan, View.GONE);
                } else {
                    holder.setVisibility(R.id.layout_item_plan, View.VISIBLE);
                    holder.setTextView(R.id.tv_spTypeName, "[" + bean.spTypeName + "]");
                    holder.setTextView(R.id.tv_planTitle, bean.planTitle);
                }
                // The per-line fee appears only when fee refunds are allowed. With base fees
                // enabled, the per-unit base fee is shown as well, as "fee/unit".
                if (canRefundExpressFee) {
                    holder.setVisibility(R.id.ll_yunfei, View.VISIBLE);
                    holder.setTextView(R.id.tv_yunfei, bean.userYunfei + "");
                    if (isEnableBaseExpressFee) {
                        holder.setVisibility(R.id.layout_baseYunfei, View.VISIBLE);
                        holder.setTextView(R.id.tv_baseYunfei, bean.baseExpressFee + "/" + bean.unit);
                    }
                }
            }

            @Override
            public void onItemClick(X1BaseViewHolder holder, View view, int position) {
                currentItem = list.get(position);
                switch (view.getId()) {
                    case R.id.iv_add_spec:
                        // The check compares base quantities. With 10 received and 3 refunded, 7
                        // remain: at rate 3, a count of 2 would become 3 × 3 = 9 > 7 and is
                        // refused, while a count of 1 would become 2 × 3 = 6 ≤ 7 and is allowed.
                        if ((currentItem.baseReQuantity - currentItem.realRefundQuantity) >= (currentItem.userSelectCount + 1) * currentItem.userSelectUnitRate) {
                            currentItem.userSelectCount = XNumberUtils.add(currentItem.userSelectCount, 1);
                            // Order matters: the line fee is recomputed from the base fee, then
                            // the fees are summed into the total, then the money totals are
                            // rebuilt (which re-derives the base fee), and only then is the list
                            // redrawn.
                            handleConditionBaseExpressFee();
                            uiTotalYunfeiForItemChangeYunfei();
                            uiTotalMoney();
                            adapter.notifyDataSetChanged();
                        } else {
                            toast("超过最大可退货数量.");
                        }
                        break;
                    case R.id.iv_del_spec:
                        // Counts above 1 drop by 1; a count from 0 to 1, including a fraction such
                        // as 0.5 from the count dialog, drops straight to 0, so the count never
                        // goes negative. At 0, tapping does nothing.
                        if (currentItem.userSelectCount > 0) {
                            if (currentItem.userSelectCount > 1)
                                currentItem.userSelectCount = XNumberUtils.sub(currentItem.userSelectCount, 1);
                            else
                                currentItem.userSelectCount = 0;
                            handleConditionBaseExpressFee();
                            uiTotalYunfeiForItemChangeYunfei();
                            uiTotalMoney();
                            adapter.notifyDataSetChanged();
                        }
                        break;
                    case R.id.tv_count_spec:
                        // Passes the label, the current count, the remaining base quantity, and a
                        // cap in chosen units. The cast truncates only the remaining quantity
                        // before it is divided by the unit rate. The result comes back as request
                        // 555.
                        api.startActivityForResultSerializableWithAnim(activity, ChangeCountActivity.class, 555, android.R.anim.fade_in, android.R.anim.fade_out,
                                "订货退货",
                                currentItem.userSelectCount,
                                currentItem.baseReQuantity - currentItem.realRefundQuantity,
                                (int) (currentItem.baseReQuantity - currentItem.realRefundQuantity) / currentItem.userSelectUnitRate);
                        break;
                    case R.id.tv_yunfei:
                        // Edits this line's fee with a minimum of 0; the result comes back as
                        // request 340.
                        api.startActivityForResultSerializableWithAnim(activity, ChangePriceActivity.class, 340, android.R.anim.fade_in, android.R.anim.fade_out,
                                "运费", currentItem.userYunfei, 0);
                        break;
                    case R.id.tv_userUnit:
                        // The popup shows only this line's units, or an empty list if it has none,
                        // anchored under the tapped unit label.
                        listUnit.clear();
                        if (currentItem.unitList != null) {
                            listUnit.addAll(currentItem.unitList);
                        }
                        adapterUnit.notifyDataSetChanged();
                        popUnit.showAsDropDown(view);
                        break;
                }
            }

            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View view, int position) {

            }
        }));
    }

    //region 运费分摊
    boolean canRefundExpressFee;//当前模式是否支持支付退货运费
    boolean isEnableBaseExpressFee;//当前模式是否启用基础运费
    double totalUserYunfen;//运费(总-用户描述)
    boolean isShowGoodItemPrice;
    /**
     * Set to true in `uiTotalYunfeiForItemChangeYunfei` just before it writes the re-summed total
     * into `et_yunfei`, so the watcher does not split that total back over the lines. Touching the
     * field sets it back to false.
     */
    boolean isHangItemChangeYunfei;//是否因为商品条目而改变运费
    /**
     * Without fee refunds, no listener is attached and `totalUserYunfen` stays 0, because
     * `uiTotalYunfeiForItemChangeYunfei` has the same guard.
     */
    private void initYunfei() {
        if (canRefundExpressFee) {
            setVisibility(R.id.layout_et_yunfei, View.VISIBLE);
            // Returns false so the touch is still handled normally; it only marks later edits as
            // manual.
            getEditText(R.id.et_yunfei).setOnTouchListener((view, motionEvent) -> {
                isHangItemChangeYunfei = false;//手动编辑运费
                return false;
            });
            getEditText(R.id.et_yunfei).addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Each `setEditText` below fires this watcher again with the corrected text,
                    // which is then parsed by that nested call.
                    if (isHangItemChangeYunfei) return;//因为ui商品而改变的运费，就不保存
                    String valueYunfei = getStringByEditText(R.id.et_yunfei);
                    if (TextUtils.isEmpty(valueYunfei)) return;
                    if (valueYunfei.startsWith(".")) {//第一位不能是.
                        setEditText(R.id.et_yunfei, "");
                        return;
                    }
                    // A two-character value that is "0" followed by a non-dot loses the zero (e.g.
                    // "05" becomes "5"). "0." is kept and parses as 0.0.
                    if (valueYunfei.length() == 2) {//第一个是0，第二个不是.
                        if (valueYunfei.charAt(0) == '0' && valueYunfei.charAt(1) != '.') {
                            valueYunfei = valueYunfei.substring(1, valueYunfei.length());
                            setEditText(R.id.et_yunfei, XNumberUtils.formatDoubleX(valueYunfei));
                        }
                    } else {
                        int posDot = valueYunfei.indexOf(".");
                        // More than four decimals drops the last character, e.g. "1.23456" becomes
                        // "1.2345", and the nested call parses the shortened value.
                        if (posDot != -1 && valueYunfei.length() - posDot - 1 > 4) {
                            toast("超出小数位的限制");
                            valueYunfei = valueYunfei.substring(0, valueYunfei.length() - 1);
                            setEditText(R.id.et_yunfei, valueYunfei);
                            return;
                        }
                    }
                    totalUserYunfen = Double.valueOf(valueYunfei);
                    // Updates the pay total right away, then posts message 0 so the new total is
                    // split over the lines.
                    totalPayMoney = XNumberUtils.doubleByBigDecimal(2, totalGoodsMoney + totalUserYunfen);
                    xWeakHandler.sendEmptyMessage(0);
                }
            });
        }
    }

    /**
     * With a single line, it takes the whole total, but only if its count is non-zero. With
     * several lines, only those with a non-zero count share the total. Every share except the last
     * is (line money / `totalGoodsMoney`) × total, rounded to 2 decimals; the last share is the
     * remainder, so the shares add up to the total exactly. For example, a fee of 1 over three
     * lines worth 1 each gives 0.33, 0.33 and 0.34. If no line has a count, nothing is assigned.
     */
    private void handleTotalYunfeiFentan() {//一件商品就直接赋值，多件商品按金额占比分摊
        if (list.size() == 1) {
            Bean_Items_dinghuoOrderDetail bean = list.get(0);
            if (bean.userSelectCount != 0) {
                bean.userYunfei = totalUserYunfen;
            }
        } else {
            double itemCost = 0;
            List<Bean_Items_dinghuoOrderDetail> temp = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                Bean_Items_dinghuoOrderDetail bean = list.get(i);
                if (bean.userSelectCount != 0)
                    temp.add(bean);
            }
            for (int i = 0; i < temp.size(); i++) {
                Bean_Items_dinghuoOrderDetail bean = temp.get(i);
                if (i != temp.size() - 1) {//如果不是最后一个， 要计算各自总金额，然后根据总金额占比,分摊运费
                    bean.userYunfei = XNumberUtils.doubleByBigDecimal(2,
                            XNumberUtils.mul(
                                    XNumberUtils.mul(XNumberUtils.mul(bean.userSelectCount, bean.userSelectUnitRate), bean.realPrice) / totalGoodsMoney,
                                    totalUserYunfen));
                    itemCost += bean.userYunfei;
                } else {
                    bean.userYunfei = XNumberUtils.sub(totalUserYunfen, itemCost);
                }
            }
        }
        // Rebuilding the totals also re-derives each line's `baseExpressFee` from its new share.
        uiTotalMoney();
        adapter.notifyDataSetChanged();
    }

    /**
     * With base fees enabled, the current line's fee = count × rate × `baseExpressFee`; e.g. 2 ×
     * 12 × 0.5 = 12. It acts on `currentItem`, so it is only valid after a line has been tapped.
     */
    private void handleConditionBaseExpressFee() {
        if (isEnableBaseExpressFee) {
            double price = XNumberUtils.mul(
                    XNumberUtils.mul(currentItem.userSelectCount, currentItem.userSelectUnitRate),
                    currentItem.baseExpressFee
            );
            currentItem.userYunfei = price;
        }
    }

    /**
     * The inverse of `handleConditionBaseExpressFee`: `baseExpressFee` = `userYunfei` / (count ×
     * rate) to 4 decimals; e.g. 12 / 24 = 0.5. Lines with a count of 0 are skipped so the division
     * has a non-zero count.
     */
    private void changeBaseExpressFee(Bean_Items_dinghuoOrderDetail bean) {
        if (isEnableBaseExpressFee && bean.userSelectCount != 0) {
            bean.baseExpressFee = XNumberUtils.div_double(bean.userYunfei, XNumberUtils.mul(bean.userSelectCount, bean.userSelectUnitRate), 4);
        }
    }

    /**
     * Sums the fees of lines with a non-zero count, rounds to 2 decimals and writes the result
     * into `et_yunfei` with the guard flag set. Lines with a count of 0 keep their fee but are not
     * counted.
     */
    private void uiTotalYunfeiForItemChangeYunfei() {//根据各商品运费重新汇总总运费
        if (canRefundExpressFee) {
            isHangItemChangeYunfei = true;
            totalUserYunfen = 0;
            for (int i = 0; i < list.size(); i++) {
                Bean_Items_dinghuoOrderDetail bean = list.get(i);
                if (bean.userSelectCount != 0)
                    totalUserYunfen = XNumberUtils.add(totalUserYunfen, bean.userYunfei);
            }
            totalUserYunfen = XNumberUtils.doubleByBigDecimal(2, totalUserYunfen);
            setEditText(R.id.et_yunfei, totalUserYunfen + "");
        }
    }
    //endregion

    private void update() {
        // Without the detail JSON, the scope stays "" with an empty scope list, and
        // `isRequireReturnWay` stays 0.
        String orderDetail = getIntent().getStringExtra("2");
        if (TextUtils.isEmpty(orderDetail)) return;
        Bean_OrderInfo_dinghuoOrderDetail bean = XJsonUtils.json2Obj(orderDetail, Bean_OrderInfo_dinghuoOrderDetail.class);
        Bean_refundSetWay refundSetWayInfo = bean.refundSetWay;
        setEditText(R.id.et_remark, bean.remark);
        if (refundSetWayInfo != null) {
            int openAll = refundSetWayInfo.openAll;
            int openPartial = refundSetWayInfo.openPartial;
            isRequireReturnWay = refundSetWayInfo.isRequireReturnWay;
            // With both scopes open, the default is partial, and whole-order is offered only if
            // the order has no earlier return. With only whole-order open and an earlier return,
            // the list is empty and the scope stays "". With only partial open, partial is the
            // single choice.
            if (openAll != 0 && openPartial != 0) {
                currentTuihuoType = "部分退货";
                list_TuihuoType.clear();
                if (isHasTuihuo) {
                    list_TuihuoType.add("部分退货");
                } else {
                    list_TuihuoType.add("部分退货");
                    list_TuihuoType.add("整单退货");
                }
            } else {
                if (openAll != 0) {
                    list_TuihuoType.clear();
                    if (!isHasTuihuo) {
                        currentTuihuoType = "整单退货";
                        list_TuihuoType.add("整单退货");
                    }
                }
                if (openPartial != 0) {
                    currentTuihuoType = "部分退货";
                    list_TuihuoType.clear();
                    list_TuihuoType.add("部分退货");
                }
            }
        }

        if (TextUtils.isEmpty(bean.planTitle)) {
            setVisibility(R.id.layout_orderPlan, View.GONE);
        } else {
            setVisibility(R.id.layout_orderPlan, View.VISIBLE);
            setTextView(R.id.tv_order_spTypeName, "[" + bean.spTypeName + "]");
            setTextView(R.id.tv_order_planTitle, bean.planTitle);
        }
        // The marker follows the same `isRequireReturnWay == 1` rule that the submit check uses.
        getTextView(R.id.tv_isRequireReturnWay).setVisibility(isRequireReturnWay == 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * Builds the 80dp unit popup over `listUnit`; choosing a unit keeps the count and changes only
     * its rate.
     */
    private void initUnitPop() {
        XFixHeightListView listView = new XFixHeightListView(activity);
        listView.setDividerHeight(0);
        listView.setBackgroundResource(R.drawable.bg_ccc_stroke_2);
        listView.setAdapter(adapterUnit = new X1Adapter_ListView(R.layout.d_listview_item_pop_unit_22, listUnit, null, new X1BaseListener() {
            @Override
            public void viewHolder(X1BaseViewHolder holder, int position) {
                holder.setTextView(R.id.tv_name, listUnit.get(position).unitName);
            }

            @Override
            public void onItemClick(X1BaseViewHolder holder, View view, int position) {
                Bean_UnitList_searchGood good = listUnit.get(position);
                // The choice is refused when one of the new unit alone, or the current count in
                // the new unit, exceeds the remaining base quantity. With 7 remaining and a count
                // of 2, rate 6 gives 12 > 7 and is refused, while rate 3 gives 6 and is accepted.
                if (good.unitRate > (currentItem.baseReQuantity - currentItem.realRefundQuantity) ||
                        (currentItem.userSelectCount * good.unitRate) > (currentItem.baseReQuantity - currentItem.realRefundQuantity)) {
                    toast("超过最大数量");
                } else {
                    currentItem.userSelectUnit = good.unitName;
                    currentItem.userSelectUnitRate = good.unitRate;
                    // The same recalculation order as the plus and minus buttons, after which the
                    // popup closes.
                    handleConditionBaseExpressFee();
                    uiTotalYunfeiForItemChangeYunfei();
                    uiTotalMoney();
                    adapter.notifyDataSetChanged();
                    popUnit.dismiss();
                }
            }

            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View view, int position) {

            }
        }));
        popUnit = api.createPopupWindow(listView, api.dp2px(80), ViewGroup.LayoutParams.WRAP_CONTENT, new ColorDrawable(Color.parseColor("#00000000")), true, true);
    }

    private void initGetPhotoPopWindow() {
        // The camera, gallery and cancel entries are wired to this activity's `onClick`; the popup
        // fills the screen over a dimmed background.
        View view_pop = api.getView(this, R.layout.d_pop_custom_content_get_photo_menu);
        view_pop.findViewById(R.id.tv_camera).setOnClickListener(this);
        view_pop.findViewById(R.id.tv_photo_file).setOnClickListener(this);
        view_pop.findViewById(R.id.tv_cancel).setOnClickListener(this);
        pop_getPhoto = api.createPopupWindow(view_pop, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, new ColorDrawable(Color.parseColor("#88000000")), true, true);
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        // Views whose clicks reach `onClick`. `tv_submit` and the photo-menu entries get this
        // listener where their views are created.
        return new int[]{
                R.id.layout_leixing,
                R.id.layout_reason,
                R.id.iv_upload1,
                R.id.iv_upload2,
                R.id.iv_upload3,
                R.id.iv_del1,
                R.id.iv_del2,
                R.id.iv_del3,
                R.id.layout_tuihuotype,
        };
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_del1://第一张图片

                // Deleting a slot removes its entry from both lists, so later photos move down one
                // slot; `uiUploadPhoto` then redraws all three slots.
                attachmentIds.remove(0);//删除集合指定位置数据
                uploadPhotos.remove(0);
                uiUploadPhoto();

                break;
            case R.id.iv_del2://第二张图片
                attachmentIds.remove(1);
                uploadPhotos.remove(1);
                uiUploadPhoto();
                break;
            case R.id.iv_del3://第三张图片
                attachmentIds.remove(2);
                uploadPhotos.remove(2);
                uiUploadPhoto();
                break;
            case R.id.iv_upload1://图片上传1
                // `index_Photo` records which slot the next upload fills; it is read when the file
                // save returns.
                index_Photo = 0;
                showGetPhotoPopwindow();
                break;
            case R.id.iv_upload2://图片上传2
                index_Photo = 1;
                showGetPhotoPopwindow();
                break;
            case R.id.iv_upload3://图片上传3
                index_Photo = 2;
                showGetPhotoPopwindow();
                break;
            case R.id.layout_leixing:
                // With an order id, the picker lists the server-filtered `returnList` and marks
                // the current `typeCode`; otherwise it shows the company's generic "B2BRefundType"
                // codes. Both return as request 501.
                if (!TextUtils.isEmpty(orderId))
                    api.startActivityForResultSerializable(activity, ReturnTypeListActivity.class, 501,
                            XJsonUtils.obj2String(returnList),
                            typeCode);
                else
                    api.startActivityForResultSerializable(activity, TypeList4Activity.class, 501, LoginManager.getCompanyId(), "B2BRefundType", getStringByTextView(R.id.tv_type));
                break;
            case R.id.layout_reason:
                api.startActivityForResultSerializable(activity, ReasonListActivity.class, CODE_REASON, reasonId);
                break;
            case R.id.tv_camera://相机
                api.openCamera_small(this, RequestCode_camera);
                hideGetPhotoPopwindow();
                break;
            case R.id.tv_photo_file://图库
                api.openPhotoFile(this, RequestCode_photo);
                hideGetPhotoPopwindow();
                break;
            case R.id.tv_cancel:
                hideGetPhotoPopwindow();
                break;
            case R.id.layout_tuihuotype:
                // Offers the scopes built in `update()` with the current one marked; the result
                // comes back as request 306.
                api.startActivityForResultSerializable(activity, TypeList_static_String_Activity.class, 306, XJsonUtils.obj2String(list_TuihuoType), currentTuihuoType);
                break;
            case R.id.tv_submit:
                // Checks run in this order and stop at the first failure: type code, reason when
                // required, photo when the annex is shown and required, then every required
                // attribute left empty.
                if (TextUtils.isEmpty(typeCode)) {
                    toast("请选择退货类型.");
                    return;
                }
                if (isRequireReturnWay == 1 && TextUtils.isEmpty(reasonId)) {
                    toast("请选择退货原因.");
                    return;
                }
                if (isShowAnnex && isRequiredAnnex && attachmentIds.size() == 0) {
                    toast("请上传退货附件.");
                    return;
                }
                if (attrList != null && attrList.size() > 0) {
                    for (Bean_gwc_attr attrDetail : attrList) {
                        if (attrDetail.isRequired == 1 && TextUtils.isEmpty(attrDetail.value)) {
                            toast(String.format("请填写%s的内容值", attrDetail.alias));
                            return;
                        }
                    }
                }
                submitDialog.show();
                break;
        }
    }

    List<String> list_TuihuoType = new ArrayList<>();
    /**
     * Stays "" until a reason is picked, and is sent unchanged on submit.
     */
    String reasonId = "";

    public void showGetPhotoPopwindow() {
        // The root view is only used as an anchor for centering the full-screen photo menu.
        View rootView = this.getWindow().getDecorView().findViewById(android.R.id.content).getRootView();
        pop_getPhoto.showAtLocation(rootView, Gravity.CENTER, 0, 0);
    }

    private void hideGetPhotoPopwindow() {
        pop_getPhoto.dismiss();
    }

    //上传图片
    // 拍照后压缩保存的路径，可清理
    String photoPath;

    /**
     * Resets all three slots to the add image with only slot 0 visible. Then each stored photo is
     * drawn with its delete icon and the next slot is revealed: two photos fill slots 0 and 1 and
     * show slot 2 as the add button, while with three photos there is no next slot.
     */
    private void uiUploadPhoto() {
        for (int i = 0; i < 3; i++) {
            if (i == 0) layout_upload[i].setVisibility(View.VISIBLE);
            else layout_upload[i].setVisibility(View.INVISIBLE);
            iv_dels[i].setVisibility(View.INVISIBLE);
            images[i].setImageResource(R.mipmap.add_img_bg);
        }
        for (int i = 0; i < uploadPhotos.size(); i++) {
            layout_upload[i].setVisibility(View.VISIBLE);
            iv_dels[i].setVisibility(View.VISIBLE);
            XGlideUtils.loadImage(activity, uploadPhotos.get(i), images[i], R.mipmap.default_square, R.mipmap.default_square);
            if (i != 2)
                layout_upload[i + 1].setVisibility(View.VISIBLE);
        }
    }

    private static final int CODE_REASON = 10010;
    private List<Bean_return_type_info> returnList;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and results without data are ignored.
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case 501:
                    String typeName;
                    if (!TextUtils.isEmpty(orderId)) {
                        // With an order id, the result is a server return type. When `isOpenType`
                        // is set, `list` is rebuilt from `allList` minus the items whose `itemId`
                        // is in `notHasItemIds` (e.g. A, B, C minus [B] gives A, C), and the
                        // counts are reset.
                        Bean_return_type_info bean = (Bean_return_type_info) data.getSerializableExtra("0");
                        typeCode = bean.refundTypeCode;
                        typeName = bean.refundTypeName;
                        if (isOpenType) {
                            list.clear();
                            if (bean.notHasItemIds != null && bean.notHasItemIds.size() > 0) {
                                for (Bean_Items_dinghuoOrderDetail itemBean : allList) {
                                    boolean isIn = false;
                                    for (String id : bean.notHasItemIds) {
                                        if (itemBean.itemId.equals(id)) {
                                            isIn = true;
                                            break;
                                        }
                                    }
                                    if (!isIn) {
                                        list.add(itemBean);
                                    }
                                }
                            } else {
                                list.addAll(allList);
                            }
                            changeTuihuoTypeResetList();
                        }
                    } else {
                        // Without an order id, the result is a generic code entry, whose code and
                        // text become the type.
                        Bean_AppCodes bean = (Bean_AppCodes) data.getSerializableExtra("0");
                        typeCode = bean.code;
                        typeName = bean.content;
                    }

                    setTextView(R.id.tv_type, typeName);
                    break;
                case 306:
                    // A new scope discards the current counts and units through the reset.
                    currentTuihuoType = data.getStringExtra("0");
                    changeTuihuoTypeResetList();
                    break;
                case RequestCode_camera:
                    cameraResponse(data);
                    break;
                case RequestCode_photo:
                    selectPhotoFileResponse(data);
                    break;
                case CODE_REASON:
                    Bean_tuihuo_reason bean_reason = (Bean_tuihuo_reason) data.getSerializableExtra("0");
                    if (bean_reason != null) {
                        setTextView(R.id.tv_reason, bean_reason.reason);
                        reasonId = bean_reason.id;
                    }
                    break;
                case CODE_ORDER_ATTR_REMARK:
                    // Text and choice attributes return in extra "0", the staff picker in "name",
                    // and the object picker as an object whose `objItemName` is stored.
                    attrList.get(currentAttrIndex).value = data.getStringExtra("0");
                    attrAdapter.notifyDataSetChanged();
                    break;
                case CODE_ORDER_ATTR_STAFF:
                    attrList.get(currentAttrIndex).value = data.getStringExtra("name");
                    attrAdapter.notifyDataSetChanged();
                    break;
                case CODE_ORDER_ATTR_OBJECT:
                    Bean_customObject_info bean = (Bean_customObject_info) data.getSerializableExtra("0");
                    attrList.get(currentAttrIndex).value = bean.objItemName;
                    attrAdapter.notifyDataSetChanged();
                    break;
                case 340://改变运费
                    double price = data.getDoubleExtra("0", 0);
                    // A hand-set line fee is summed into the total, not split again.
                    // `uiTotalMoney` then turns it into the line's new base fee.
                    currentItem.userYunfei = price;
                    api.hideSoftKeyboard(activity);
                    uiTotalYunfeiForItemChangeYunfei();
                    uiTotalMoney();
                    adapter.notifyDataSetChanged();
                    break;
                case 555://改变数量
                    double count = data.getDoubleExtra("0", 0);
                    // A new count first recomputes the line fee from the base fee when base fees
                    // are enabled, then the totals are rebuilt.
                    currentItem.userSelectCount = count;
                    handleConditionBaseExpressFee();
                    uiTotalYunfeiForItemChangeYunfei();
                    uiTotalMoney();
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    private void selectPhotoFileResponse(Intent data) {
        Uri uri = data.getData();
        ContentResolver cr = this.getContentResolver();
        // Decodes the picked image, saves a 600×800 RGB_565 copy under a UUID file name in
        // `photoPath`, and uploads that file. Any exception is only logged, and nothing is
        // uploaded.
        try (InputStream in = cr.openInputStream(uri)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            String newFileName = api.getAndroid_UUID() + ".jpg";
            Bitmap newbitmap = api.saveBitmap(bitmap, photoPath, newFileName, 600, 800, Bitmap.Config.RGB_565);
            uploadPhotoUpYun(new File(photoPath, newFileName), newbitmap);
        } catch (Exception e) {
            L.sdk(e);
        }
    }

    /**
     * Three chained calls: the server returns the upload policy and signature, the file goes to
     * UpYun with them, and the resulting URL is registered through `saveUpYunInfo`, whose returned
     * id fills slot `index_Photo`.
     */
    private void uploadPhotoUpYun(File imgFile, Bitmap bitmap) {
        showLoad(false);
        apii.getUpYun(activity, "other", new XResponseListener<Response_upYun>() {
            @Override
            public void succeed(Response_upYun response) {
                hideLoad();
                imageZone = response.imageZone;
                upyunApi.uploadFile_to_UPYUN_FROM_get_parameter_from_server(imgFile, response.action, response.policy, response.signature, new UPYUN_API.MyUPYUNListener() {

                    @Override
                    public void uploadProgress_UPYUN(long offset, long size) {

                    }

                    @Override
                    public void uploadComplete_UPYUN2(boolean result, Bean_upload_success_result info) {
                        final Bean_Files_save_upYun param = new Bean_Files_save_upYun();
                        // For a URL "/a/x.jpg", `fileName` keeps the slash ("/x.jpg") while
                        // `fileOrgName` starts after it ("x.jpg"); the full URL is `imageZone` +
                        // URL.
                        param.fileName = info.url.substring(info.url.lastIndexOf("/"));
                        param.fileSize = info.file_size;
                        param.fileUrl = info.url;
                        param.fileFullUrl = imageZone + info.url;
                        param.fileOrgName = info.url.substring(info.url.lastIndexOf("/") + 1);

                        apii.saveUpYunInfo(activity, param, new XResponseListener<Response_save_upYun>() {
                            @Override
                            public void succeed(Response_save_upYun response) {
                                hideLoad();
                                // If the slot index is at or beyond the current count, the photo
                                // is appended, and for slots 0 and 1 the next slot is revealed as
                                // an empty add button. Otherwise the photo at that index is
                                // replaced. For example, with one photo, tapping slot 1 appends,
                                // while tapping slot 0 replaces.
                                if (index_Photo == 0) {//第一个上传
                                    if (attachmentIds.size() == 0) {//当前一个都没有
                                        attachmentIds.add(response.DataLine.get(0));
                                        uploadPhotos.add(param.fileFullUrl);

                                        layout_upload[index_Photo + 1].setVisibility(View.VISIBLE);
                                        iv_dels[index_Photo + 1].setVisibility(View.INVISIBLE);
                                        images[index_Photo + 1].setImageResource(R.mipmap.add_img_bg);
                                    } else {
                                        attachmentIds.set(index_Photo, response.DataLine.get(0));
                                        uploadPhotos.set(index_Photo, param.fileFullUrl);
                                    }
                                } else if (index_Photo == 1) {//第二个上传
                                    if (attachmentIds.size() < 2) {
                                        attachmentIds.add(response.DataLine.get(0));
                                        uploadPhotos.add(param.fileFullUrl);
                                        layout_upload[index_Photo + 1].setVisibility(View.VISIBLE);
                                        iv_dels[index_Photo + 1].setVisibility(View.INVISIBLE);
                                        images[index_Photo + 1].setImageResource(R.mipmap.add_img_bg);
                                    } else {
                                        attachmentIds.set(index_Photo, response.DataLine.get(0));
                                        uploadPhotos.set(index_Photo, param.fileFullUrl);
                                    }
                                } else if (index_Photo == 2) {//第三个上传
                                    if (attachmentIds.size() < 3) {
                                        attachmentIds.add(response.DataLine.get(0));
                                        uploadPhotos.add(param.fileFullUrl);
                                    } else {
                                        attachmentIds.set(index_Photo, response.DataLine.get(0));
                                        uploadPhotos.set(index_Photo, param.fileFullUrl);
                                    }
                                }
                                // The slot then shows the uploaded image and its delete icon.
                                XGlideUtils.loadImage(activity, uploadPhotos.get(index_Photo), images[index_Photo], R.mipmap.default_square, R.mipmap.default_square);
                                iv_dels[index_Photo].setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void failed(int code, String msgInfo) {
                                hideLoad();
                                toast(msgInfo);
                            }
                        });
                    }

                    @Override
                    public void uploadComplete_UPYUN(boolean result, String info) {

                    }
                });
            }

            @Override
            public void failed(int code, String msgInfo) {
                hideLoad();
                toast(msgInfo);
            }
        });
    }

    private void cameraResponse(Intent data) {
        // The captured bitmap comes from the result's "data" extra and is saved and uploaded the
        // same way as a gallery pick.
        Bitmap bitmap = (Bitmap) data.getExtras().get("data");
        String newFileName = api.getAndroid_UUID() + ".jpg";
        Bitmap newBitmap = api.saveBitmap(bitmap, photoPath, newFileName, 600, 800, Bitmap.Config.RGB_565);
        uploadPhotoUpYun(new File(photoPath, newFileName), newBitmap);
    }

    /**
     * Photo slot 0 to 2 chosen last. It is read when the save call returns, not when the upload
     * starts.
     */
    int index_Photo;

    @Override
    public void onDestroy() {
        XFileUtils.deleteDirectory2(photoPath);//清除临时目录
        // Unregisters from EventBus before `super.onDestroy()`, so no further events reach this
        // screen.
        unregisterEventBus();
        super.onDestroy();
    }

    @Override
    public int getContentView() {
        // Layout supplying every view id looked up above.
        return R.layout.a_activity_ghgl_shenqingtuihuo_for_dinghuo;
    }
}
