package com.talvonia.tryshopping.x_ui.lingshou.order;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.response.place.OrderDetailResponse;
import com.talvonia.tryshopping.util.ImageUtil;
import com.talvonia.tryshopping.util.LoginManager;
import com.talvonia.tryshopping.util.StringUtil;
import com.talvonia.tryshopping.x_ui.base.XBaseRecyclerViewActivity;
import com.talvonia.tryshopping.xsdkoperation.StockUtil;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.pay.Bean_Data_pay;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.pay.Bean_OfflinePayParameter_pay;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.pay.Bean_ScanPayResult_pay;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.pay.Response_pay;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_DataLine_SearchGood2;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.order.Bean_daixiaofahuo;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.order.Bean_produce_company;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.order.Response_getStoreBySpecId;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;
import hyl.xsdk.sdk.api.android.other_api.XGlideUtils;
import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.android.utils.XDateUtils;
import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.android.utils.XSharePreferencesUtils;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderDetailActivity extends XBaseRecyclerViewActivity {

    String comefrom;
    OrderDetailResponse orderDetailResponse;

    List<Bean_DataLine_SearchGood2> list;

    String orderId;

    private int maySupplyingOrder;

    View layout_sharePhoto;
    PopupWindow qrCodePop;


    private void goToSubmitProduce(final String actionName) {
        // A repeated specId keeps only the last item in the map, while specIds lists it once per
        // item.
        final Map<String, Bean_DataLine_SearchGood2> selectMap = new HashMap<>();
        List<String> specIds = new ArrayList<>();
        for (Bean_DataLine_SearchGood2 goods : list) {
            // Items with any delivered quantity are never offered for production.
            if (goods.deliveryQuantity > 0) {
                continue;
            }
            Bean_daixiaofahuo orderitemExpand = goods.orderitemExpand;
            // An empty production plan status counts the same as "0".
            if (TextUtils.isEmpty(orderitemExpand.productionPlanStatus) || orderitemExpand.productionPlanStatus.equals("0")) {
                if (actionName.equals("生产/代发") ||
                        (actionName.equals("生产/转单") && goods.maySupplyingOrder == 1 && (orderitemExpand.supplyingStatus == 0 || orderitemExpand.supplyingStatus == -1))
                ) {
                    selectMap.put(goods.specId, goods);
                    specIds.add(goods.specId);
                } else {
                    selectMap.put(goods.specId, goods);
                    specIds.add(goods.specId);
                }
            }

        }

        // With nothing collected no request is made.
        if (specIds.size() == 0) {
            toast("暂无可" + actionName + "的商品.");
            return;
        }

        showLoad();
        apii.getStoreBySpecId(activity, LoginManager.getCompanyId(), specIds, new XResponseListener2<Response_getStoreBySpecId>() {
            @Override
            public void succeed(Response_getStoreBySpecId result, Map<String, String> headers) {
                hideLoad();
                if (result.data != null && result.data.size() > 0) {
                    List<Bean_DataLine_SearchGood2> selectList = new ArrayList<>();
                    // Only specIds that appear in both the response and selectMap go forward, and
                    // selectList follows the response's key order rather than the order of list.
                    for (String key : result.data.keySet()) {
                        if (selectMap.containsKey(key)) {
                            Bean_DataLine_SearchGood2 selectGood = selectMap.get(key);
                            selectGood.produceCompany = result.data.get(key);
                            selectGood.isUserSelect = true;
                            // preselect the first company marked as default
                            if (selectGood.produceCompany != null) {
                                for (Bean_produce_company temp : selectGood.produceCompany) {
                                    if (temp.isDefault == 1) {
                                        selectGood.selectProduceCompany = temp;
                                        break;
                                    }
                                }
                            }
                            selectList.add(selectGood);
                        }
                    }
                    // The selected goods travel as a JSON string under request code 10011.
                    api.startActivityForResultSerializable(activity, SubmitProduceActivity.class, 10011, actionName, orderId, XJsonUtils.obj2String(selectList));
                } else {
                    toast("暂无可" + actionName + "的商品.");
                }
            }

            @Override
            public void failed(String code, String explain) {
                hideLoad();
                toast(explain);
            }
        });

    }

    private void cancelProducePlan() {
        boolean needCancel = false;
        for (Bean_DataLine_SearchGood2 goods : list) {
            // Only status "1" makes a cancel possible, and one matching item is enough, because
            // the cancel request covers the whole order by orderId.
            if (!TextUtils.isEmpty(goods.orderitemExpand.productionPlanStatus) && goods.orderitemExpand.productionPlanStatus.equals("1")) {
                needCancel = true;
                break;
            }
        }
        if (!needCancel) {
            toast("暂无可取消生产的商品.");
            return;
        }
        showLoad();
        apii.cancelProducePlan(activity, orderId, baseResponse);
    }

    private XResponseListener2<BaseResponse_Reabam> baseResponse;

    /**
     * Returns true when the refund must be blocked, so callers stop on true. The check applies
     * only when comefrom is "TradesActivity", ignoring case.
     */
    private boolean checkAcrossCompanyRefund() {
        if ("TradesActivity".equalsIgnoreCase(comefrom)) {//跨店退货
            if (!orderDetailResponse.acrossCompanyRefundAble) {
                toast("不允许跨店退货/退款.");
                return true;
            }
        }
        return false;
    }

    /**
     * 生成收款码
     */
    AlertDialog collectionCodeDialog;
    RadioGroup rg_payType;
    TextView tv_needMoney;

    private void showCollectionCodeDialog() {
        View view = api.getView(activity, R.layout.c_dlg_new_collection_code);
        ((TextView) view.findViewById(R.id.tv_money)).setText(XNumberUtils.formatDouble(2, needMoney));
        tv_needMoney = (TextView) view.findViewById(R.id.tv_needMoney);
        rg_payType = (RadioGroup) view.findViewById(R.id.rg_payType);

        // Prefilled with the full unpaid amount, so submitting unchanged requests everything still
        // owed.
        tv_needMoney.setText(XNumberUtils.formatDouble(2, needMoney));
        view.findViewById(R.id.dlg_cancel).setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        collectionCodeDialog.dismiss();
                    }
                });
        view.findViewById(R.id.dlg_submit).setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        try {
                            double todoMoney = XNumberUtils.string2Double(tv_needMoney.getText().toString());
                            // An amount equal to needMoney is allowed. Text that cannot be parsed
                            // falls into the catch below.
                            if (todoMoney > needMoney) {
                                toast("本次付款金额不应大于未付款金额.");
                            } else {
                                createCollectionCode(todoMoney);
                            }
                        } catch (Exception e) {
                            L.sdk(e);
                            toast("请正确输入金额.");
                        }
                    }
                });
        collectionCodeDialog = api.createAlertDialog(activity, view);
        collectionCodeDialog.show();
    }

    /**
     * The needMoney parameter shadows the field, so everything below uses the amount entered for
     * this payment, not the whole unpaid amount.
     */
    private void createCollectionCode(final double needMoney) {
        String payChannelCode = "";
        // An unmatched radio id leaves payChannelCode empty; the request is still sent, and the
        // success branch then sets no icon and an empty label.
        switch (rg_payType.getCheckedRadioButtonId()) {
            case R.id.rb_payType_zfb:
                payChannelCode = "ALP";
                break;
            case R.id.rb_payType_ysf:
                payChannelCode = "YLP";
                break;
            case R.id.rb_payType_wx:
                payChannelCode = "WXP";
                break;
        }

        Bean_OfflinePayParameter_pay scanPayParamBean = new Bean_OfflinePayParameter_pay();
        scanPayParamBean.payChannelCode = payChannelCode;

        showLoad();
        // payChannelCode is reassigned in the switch, so it is not effectively final; this final
        // copy lets the anonymous listener below read it.
        final String finalPayChannelCode = payChannelCode;
        apii.zsPay(activity, "order", orderId, needMoney, scanPayParamBean, null, 1.0, new XResponseListener2<Response_pay>() {
            @Override
            public void succeed(Response_pay result, Map<String, String> headers) {
                hideLoad();
                StockUtil.clearDisplay(null);
                Bean_Data_pay data = result.data;
                // When data or scanPayResult is null, only the loading indicator is hidden and
                // nothing is shown.
                if (data != null && data.scanPayResult != null) {
                    Bean_ScanPayResult_pay scanPayResult = data.scanPayResult;

                    if (StringUtil.isNotEmpty(scanPayResult.qrCodeBase64)) {


                        View view = api.getView(activity, R.layout.c_dlg_qrcode_layout);
                        // Both clicks go to the activity's own onClick handler.
                        view.findViewById(R.id.layout_shareWX).setOnClickListener(OrderDetailActivity.this);
                        view.findViewById(R.id.dlg_cancel).setOnClickListener(OrderDetailActivity.this);

                        ImageView imageView = (ImageView) view.findViewById(R.id.dlg_iv);
                        ImageView iv_payType = (ImageView) view.findViewById(R.id.iv_payType);
                        ImageView wx_code = (ImageView) view.findViewById(R.id.wx_code);

                        layout_sharePhoto = view.findViewById(R.id.layout_sharePhoto);

                        if (scanPayResult.qrCodeBase64 != null)
                            wx_code.setImageBitmap(ImageUtil.String2Bitmap(StringUtil.substringAfterLast(scanPayResult.qrCodeBase64, ",")));
                        ((TextView) view.findViewById(R.id.dlg_tv_danhao)).setText(data.gatheringId);

                        String text = "";
                        ((TextView) view.findViewById(R.id.tv_money)).setText(XNumberUtils.formatDoubleXX(needMoney));

                        if (finalPayChannelCode.equals("WXP")) {
                            iv_payType.setImageResource(R.mipmap.weixinzhifu);
                            text = "微信支付";
                        } else if (finalPayChannelCode.equals("ALP")) {
                            iv_payType.setImageResource(R.mipmap.zhifubaozhifu);
                            text = "支付宝支付";
                        } else if (finalPayChannelCode.equals("YLP")) {
                            iv_payType.setImageResource(R.mipmap.yunshanfu);
                            text = "云闪付";
                        }
                        ((TextView) view.findViewById(R.id.tv_payType)).setText(text);

                        // This is the device's time when the code is shown.
                        String time = XDateUtils.getStringOfCurrent("yyyy-MM-dd HH:mm");
                        ((TextView) view.findViewById(R.id.dlg_tv_time)).setText(time);

                        qrCodePop = api.createPopupWindowFullScreen(view);

                        XGlideUtils.loadImage(activity, XSharePreferencesUtils.getString("XBrandLogo"), imageView,
                                R.mipmap.companylogo_default, R.mipmap.companylogo_default);

                        api.showAtLocationPopWindow(activity, qrCodePop);

                        // The amount dialog closes only after the QR popup is up. On an empty QR
                        // result it stays open so the user can try again.
                        collectionCodeDialog.dismiss();
                    } else {
                        toast("生成失败，请稍后重新生成.");
                    }
                }

            }


            @Override
            public void failed(String code, String explain) {
                hideLoad();
                toast(explain);
            }
        });

    }

    /**
     * The unpaid amount. One collection code may not ask for more than this.
     */
    double needMoney;

}
