package com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.dinghuo;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.util.BottomSheetDialogUtils;
import com.talvonia.tryshopping.x_ui.baojia.BaojiaAddressListActivity;
import com.talvonia.tryshopping.x_ui.base.XBaseActivity;
import com.talvonia.tryshopping.x_ui.common.AttrValueActivity;
import com.talvonia.tryshopping.x_ui.common.RemarkActivity;
import com.talvonia.tryshopping.x_ui.common.SelectSaleManActivity;
import com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.goodlist.DingHuoCommodityListActivity;
import com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.goodlist.DingHuoCommodityListActivity_speed;
import com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.goodlist.GoodsLists_DingHuoTuiHuoActivity;
import com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.shoppingcart_dinghuo.shoppingcart.Bean_CartPromotion_dinghuo;
import com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.shoppingcart_dinghuo.shoppingcart.Bean_Data_shoppingcartDetail;
import com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.shoppingcart_dinghuo.shoppingcart.Bean_jifen_dikou;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.Bean_dingHuo_deliveryDate_info;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.Bean_dinghuo_delivery;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.Bean_wuliushang;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.Response_getDingHuoDeliveryDates;
import hyl.xsdk.sdk.api.android.utils.XDateUtils;
import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class SubmitDingHuoOrderActivity extends XBaseActivity {

    List<String> listjifen = new ArrayList<>();
    String expectedDate = "";
    String expectDeliveryDate = "";
    Bean_Data_shoppingcartDetail currentGWCData;//购物车数据
    Bean_jifen_dikou deductInfo;
    int isB2bFreight;
    AlertDialog jifenDialog;
    PopupWindow popJifen;
    private String tag;
    private Bean_Data_shoppingcartDetail dingHuoShoppingCart;
    private boolean isSpeedDingHuo;
    private String dingHuoDetailType;
    private boolean isDraftOrder;
    private boolean isChangeOrder;
    private List<Bean_wuliushang> list_logistics = new ArrayList<>();
    private boolean isSplitDelivery;
    private boolean allowChangeDeliveryDate;
    private String companyId;
    private List<Bean_dingHuo_deliveryDate_info> deliveryDates;
    private List<Bean_dinghuo_delivery> deliveryInfos;
    private boolean openChangeAddress;
    private boolean openOrderType;
    private String orderTypeId;
    private String salesmanId;
    private TextView tv_saveTemp;

    String deliveryMode = "";//发货方式
    String deliveryModeName = "";

    String expectLogisticsProviderName = "";

    /**
     * Loads the selectable delivery dates for the current company, delivery mode and order type. A
     * null response or null data is ignored, which keeps the previous dates. A failure only shows
     * the message.
     */
    private void getDingHuoDeliveryDates() {
        apii.getDingHuoDeliveryDates(activity, companyId, deliveryMode, orderTypeId, new XResponseListener2<Response_getDingHuoDeliveryDates>() {
            @Override
            public void succeed(Response_getDingHuoDeliveryDates response, Map<String, String> all_response_datas) {
                if (response == null || response.data == null) {
                    return;
                }
                // "all" means the server does not restrict dates. Clearing deliveryDates makes the
                // date row fall back to the plain date wheel instead of the server's list.
                if (response.data.all) {
                    deliveryDates = null;
                    // Only speed ordering without a detail type gets a preset date. Other flows
                    // keep whatever date is already shown.
                    if (isSpeedDingHuo && TextUtils.isEmpty(dingHuoDetailType)) {//极速订货
                        int deliveryDays = 0;
                        // The order type's estimated days take precedence over the delivery mode's
                        // days. If no delivery info matches deliveryMode, deliveryDays stays 0 and
                        // the date is today.
                        if (openOrderType && dingHuoShoppingCart.orderType != null) {//按订单类型的预计发货天数
                            deliveryDays = dingHuoShoppingCart.orderType.estimateDeliveryDays;
                        } else {
                            for (Bean_dinghuo_delivery deliveryInfo : deliveryInfos) {
                                if (deliveryMode.equals(deliveryInfo.deliveryType)) {
                                    deliveryDays = deliveryInfo.expectedDays;
                                    break;
                                }
                            }
                        }
                        Date date = new Date();
                        // Date normalises day overflow into the next month, so adding days crosses
                        // month ends correctly, e.g. Jan 30 + 5 days gives Feb 4. With 0 days the
                        // result is today.
                        date.setDate(date.getDate() + deliveryDays);
                        String yyyy_MM_dd = XDateUtils.getStringOfDate(date, "yyyy-MM-dd");
                        expectedDate = yyyy_MM_dd;
                        // The field and the cart's delivery info are written together so the
                        // label, local state and cart agree.
                        dingHuoShoppingCart.getDeliveryTypeInfo().expectedDate = yyyy_MM_dd;
                        //当前的选中的日期
                        setTextView(R.id.tv_date, yyyy_MM_dd);
                    }
                } else {
                    deliveryDates = response.data.dates;

                    if (isSpeedDingHuo && TextUtils.isEmpty(dingHuoDetailType)) {//极速订货
                        if (response.data.dates != null && response.data.dates.size() > 0) {
                            // Takes the first year, the first month inside it and the first day
                            // inside that month, and shows that as the preset date.
                            Bean_dingHuo_deliveryDate_info yearBean = response.data.dates.get(0);
                            int year = yearBean.date;
                            int month = 0;
                            int day = 0;
                            if (yearBean.childDates != null && yearBean.childDates.size() > 0) {
                                Bean_dingHuo_deliveryDate_info monthBean = yearBean.childDates.get(0);
                                month = monthBean.date;
                                if (monthBean.childDates != null && monthBean.childDates.size() > 0) {
                                    Bean_dingHuo_deliveryDate_info dayBean = monthBean.childDates.get(0);
                                    day = dayBean.date;
                                }
                            }
                            // Date takes the year minus 1900 and a 0-based month, so a year of
                            // 2024, month 3 and day 15 becomes new Date(124, 2, 15), which is
                            // 2024-03-15.
                            Date date = new Date(year - 1900, month - 1, day);

                            String yyyy_MM_dd = XDateUtils.getStringOfDate(date, "yyyy-MM-dd");
                            expectedDate = yyyy_MM_dd;
                            dingHuoShoppingCart.getDeliveryTypeInfo().expectedDate = yyyy_MM_dd;
                            //当前的选中的日期
                            setTextView(R.id.tv_date, yyyy_MM_dd);
                        }
                    }
                }
            }

            @Override
            public void failed(String code, String message) {
                toast(message);
            }
        });
    }


    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[]{R.id.layout_date, R.id.layout_isSplitDelivery,
                R.id.layout_logistics, R.id.layout_deliveryDate, R.id.layout_delivery_mode,
                R.id.layout_recordList, R.id.tv_edit,
                R.id.ll_gift, R.id.ll_dj_gift, R.id.ll_dj_hgGoods, R.id.ll_address,
                R.id.layout_kaipiao, R.id.layout_remark, R.id.layout_youhuiquan,
                R.id.tv_hasDeductjifen, R.id.iv_jifen_info, R.id.layout_order_quchoudan,
                R.id.iv_deliveryExplain, R.id.iv_add, R.id.layout_dtList, R.id.layout_sale};
    }


    AlertDialog kucunDialog;
    /**
     * Opens a native date picker starting at today, then stores the chosen date and resubmits the
     * delivery info.
     */
    private void showDateDialog(String title) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        int currYear = calendar.get(Calendar.YEAR);
        int currMonth = calendar.get(Calendar.MONTH);
        int currDay = calendar.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog dialog = new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                // DatePicker months are 0-based and are zero-padded here, e.g. year 2024, month 2,
                // day 5 gives "2024-03-05".
                String date_yyyyMMdd = year + "-" + ((month + 1) < 10 ? ("0" + (month + 1)) : (month + 1)) + "-" +
                        (day < 10 ? ("0" + day) : day);
                // The title decides the target. "发货时间" fills expectDeliveryDate and any other
                // title fills expectedDate. Only "到货日期" passes true to submitDelivery.
                if (title.equals("发货时间"))
                    expectDeliveryDate = date_yyyyMMdd;
                else
                    expectedDate = date_yyyyMMdd;
                submitDelivery(title.equals("到货日期"), false);
            }
        }, currYear, currMonth, currDay);

        DatePicker dp = dialog.getDatePicker();
        // Dates before today cannot be picked.
        dp.setMinDate(calendar.getTimeInMillis());
        dialog.show();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Sends the refresh broadcasts before finishing so the goods list totals and the cart
            // reflect changes made here.
            case R.id.x_titlebar_left_iv:
                api.sendBroadcastSerializable(App.BroadcastReceiver_Action_Update_GoodList_TotalMoney_GHGL_changeAddress);
                api.sendBroadcastSerializable(App.BroadcastReceiver_Action_Update_DingHuo_Shoppingcart);
                finish();
                break;
            case R.id.layout_date:
                // && binds tighter than ||, so pickup always opens the picker, while delivery or a
                // "custom" mode opens it only when allowChangeDeliveryDate is set.
                if (
                        deliveryModeName.equals("自提") ||
                                (deliveryModeName.equals("配送") || "custom".equalsIgnoreCase(deliveryMode)) && allowChangeDeliveryDate) {
                    //到货日期使用滚轮选择器
                    BottomSheetDialogUtils.onWheelPickerListener listener = value -> {
                        expectedDate = String.valueOf((Object) value);
                        submitDelivery(true, false);
                        return true;
                    };
                    // When the server sent a date list, choices are limited to those dates.
                    // Otherwise any date can be picked on the plain wheel.
                    if (deliveryDates != null && deliveryDates.size() > 0) {
                        BottomSheetDialogUtils.createCustomWheelPicker(activity, String.format("请选择%s", getStringByTextView(R.id.tv_date_name)), getStringByTextView(R.id.tv_date),
                                deliveryDates, listener).show();
                    } else {
                        BottomSheetDialogUtils.createDateWheelPicker(activity, String.format("请选择%s", getStringByTextView(R.id.tv_date_name)), getStringByTextView(R.id.tv_date),
                                listener).show();
                    }
                }
                break;
            case R.id.layout_deliveryDate:
                showDateDialog("发货时间");
                break;
            case R.id.layout_delivery_mode:
                // The delivery-mode chooser opens only when delivery options exist.
                if (deliveryInfos != null && deliveryInfos.size() > 0)
                    api.startActivityForResultSerializable(activity, ReturnGoodsReasonActivity.class, 10010, XJsonUtils.obj2String(deliveryInfos), deliveryModeName);
                break;
            case R.id.iv_add: case R.id.layout_order_quchoudan:
                api.sendBroadcastSerializable(App.BroadcastReceiver_Action_Update_GoodList_TotalMoney_GHGL);
                api.sendBroadcastSerializable(App.BroadcastReceiver_Action_Update_GoodList_TotalMoney_GHGL_newApi);
                // The order type id is passed only when order types are enabled. Otherwise the
                // goods list gets null.
                startActivityWithAnim(GoodsLists_DingHuoTuiHuoActivity.class, false, tag, openOrderType ? orderTypeId : null);
                break;
            case R.id.bt_kucun_aler_ok: case R.id.iv_kucun_aler_close:
                kucunDialog.dismiss();
                break;
            case R.id.layout_recordList:
                if (isSpeedDingHuo)
                    startActivityWithAnim(DingHuoCommodityListActivity_speed.class, false, tag, companyId);
                else
                    startActivityWithAnim(DingHuoCommodityListActivity.class, false, tag, companyId);
                break;
            case R.id.tv_edit:
                api.startActivitySerializableWithAnim(activity, ShopcartPlanSelectList_dinghuo_Activity.class, false, android.R.anim.fade_in, android.R.anim.fade_out, "确认订单");
                break;
            case R.id.ll_gift:
                // Plan type P008 uses its own gift screen. The per-level gift flag is passed as
                // true for any nonzero value.
                if ("P008".equalsIgnoreCase(currentGWCData.cartPromotion.planType)) {
                    startActivityWithAnim(SelectDiejiaP007P008ForDinghuoActivity.class, false, "整单赠品", XJsonUtils.obj2String(currentGWCData), currentGWCData.cartPromotion.isGiftEachLevel != 0);
                } else {
                    startActivityWithAnim(SelectShopCartGiftOrHGListForDinghuoActivity.class, false, "整单赠品", XJsonUtils.obj2String(currentGWCData), currentGWCData.cartPromotion.isGiftEachLevel != 0);
                }
                break;
            case R.id.ll_dj_gift:
                startActivityWithAnim(SelectShopCartGiftOrHGListForDinghuoActivity.class, false, "整单赠品",
                        XJsonUtils.obj2String(currentGWCData), currentGWCData.cartPromotion.isGiftEachLevel4Superimposed != 0);
                break;
            case R.id.ll_dj_hgGoods:
                startActivityWithAnim(SelectShopCartGiftOrHGListForDinghuoActivity.class, false, "整单换购", XJsonUtils.obj2String(currentGWCData));
                break;
            case R.id.ll_address:
                // Address changes are allowed when openChangeAddress is on or isB2bFreight is
                // anything other than 1.
                api.startActivityForResultSerializable(activity, BaojiaAddressListActivity.class, 501, openChangeAddress || isB2bFreight != 1, companyId);
                break;
            case R.id.layout_kaipiao:
                goToKaiPiao();
                break;
            case R.id.layout_remark:
                api.startActivityForResultSerializable(activity, RemarkActivity.class, 7100, "TAG_Add_New_DingHuo_Order", getStringByTextView(R.id.tv_remark));
                break;
            case R.id.layout_youhuiquan:
                startActivityWithAnim(SelectDinghuoYHQActivity.class, false);
                break;
            case R.id.tv_saveTemp:
                if (!checkSubmit(true))
                    return;
                // Set before creating the order so the draft path sends it as a draft. This path
                // runs even for a change order.
                isDraftOrder = true;
                if (isSpeedDingHuo)
                    doNewOfflineOrder();
                else
                    newOrder();
                break;
            case R.id.tv_submit:
                if (!checkSubmit(false))
                    return;

                // A change to an existing order skips the new-order and promotion-prompt paths
                // entirely.
                if(isChangeOrder){
                    doChangeOrder();
                    return;
                }
                // Reset because an earlier "save draft" on this screen may have set the flag to
                // true.
                isDraftOrder = false;
                if (isSpeedDingHuo)
                    doNewOfflineOrder();
                else {
                    if (currentGWCData != null && currentGWCData.hasAvailablePromotion != 0) {
                        Bean_CartPromotion_dinghuo cartPromotion = currentGWCData.cartPromotion;
                        // Prompts only when a promotion applies but its threshold is not yet
                        // reached, i.e. planStatus 0 and a positive amount still to buy.
                        // Submission then waits on the dialog.
                        if (cartPromotion != null && cartPromotion.planStatus == 0 && cartPromotion.priceToAchieve > 0) {
                            submitshowChoudanDialog("再购" + cartPromotion.priceToAchieve + "元可享受促销优惠,是否确认提交订单?");
                            return;
                        }
                    }
                    submitOrder();
                }
                break;
            case R.id.iv_jifen_info:
                jifenDialog = api.createAlertDialog_native(activity, "本单积分抵扣金额不得大于实付金额" + XNumberUtils.formatDoubleX(currentGWCData.deductInfo.limitDeductRate) + "%",
                        "确定",
                        null, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                jifenDialog.dismiss();
                            }
                        });
                jifenDialog.setTitle("积分抵扣说明");
                jifenDialog.show();
                break;

            case R.id.iv_deliveryExplain:
                if (currentGWCData != null && currentGWCData.plusUrgentExpressFee != null) {
                    String payRemark = currentGWCData.plusUrgentExpressFee.plusUrgentDeliveryRemark;
                    App.showDialogForHtml(activity, "加急配送说明", payRemark);
                }
                break;
            case R.id.layout_isSplitDelivery:
                // The current choice is sent as "是"/"否" together with the option list as a JSON
                // array string.
                api.startActivityForResultSerializable(activity, AttrValueActivity.class, 10011, "请选择类型", isSplitDelivery ? "是" : "否", "[\"是\",\"否\"]");
                break;
            case R.id.layout_logistics:
                api.startActivityForResultSerializable(activity, WuliuShangTypeListActivity.class, 10012, "请选择类型", expectLogisticsProviderName, XJsonUtils.obj2String(list_logistics));
                break;
            case R.id.tv_hasDeductjifen:
                // Without deduction options there is nothing to show, so the popup is not opened.
                if (listjifen.size() == 0)
                    return;
                popJifen.showAsDropDown(v);
                break;

            case R.id.layout_dtList:
                startActivityWithAnim(DingHuoPickUpGoodsActivity.class, false, "待提商品", null, companyId);
                break;
            case R.id.layout_sale:
                api.startActivityForResultSerializable(activity, SelectSaleManActivity.class, 10013, salesmanId, null, null, companyId);
                break;
        }
    }


}
