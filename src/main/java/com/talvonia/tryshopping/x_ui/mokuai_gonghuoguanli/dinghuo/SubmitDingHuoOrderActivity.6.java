package com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.dinghuo;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.util.LoginManager;
import com.talvonia.tryshopping.x_ui.base.XBaseActivity;
import com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.shoppingcart_dinghuo.Bean_Attrs_dinghuo;
import com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.shoppingcart_dinghuo.shoppingcart.Bean_Address_dinghuo;
import com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.shoppingcart_dinghuo.shoppingcart.Bean_Data_shoppingcartDetail;
import com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.shoppingcart_dinghuo.shoppingcart.Bean_cartInvoiceHeader_dinghuo;
import com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.shoppingcart_dinghuo.shoppingcart.Bean_plusUrgentExpressFee;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Bean_gwc_attr;
import com.talvonia.tryshopping.xsdkoperation.bean.kaipiao.Bean_DataLine_kaipiaoList;
import com.talvonia.tryshopping.xsdkoperation.entity.baojia.Bean_AddressInfo_GYS;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.Bean_dinghuo_delivery;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.Bean_wuliushang;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.Response_dinghuoshang;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.Response_wuliushang;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.dinghuo_shopcart.Bean_calculate_freight;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.dinghuo_shopcart.Bean_itemExpress_info;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.dinghuo_shopcart.Response_calculateFreight;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_DataLine_SearchGood2;
import hyl.xsdk.sdk.api.android.utils.XDateUtils;
import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.android.utils.copy.XCopyUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SubmitDingHuoOrderActivity extends XBaseActivity {
    private double totalMoney;// 订货商品金额
    private double plusUrgentExpressFeeAmount;//加急运费
    private double totalExpressFee;// 总运费
    private double totalPayMoney;// 总支付金额
    private List<Bean_dinghuo_delivery> deliveryInfos;
    private List<Bean_DataLine_kaipiaoList> invoiceHeaderInfos;
    private boolean isOpenSplitDelivery;// 是否开启拆分配送
    private boolean isOpenLogistics;// 开启物流模块
    private boolean allowedZeroPay;// 允许订货0元
    private boolean isExpeditedDelivery;// 是否加急配送
    private boolean isChooseDeliveryDate;// 是否选择期望交货日
    private boolean enableExpectedDays;// 期望交货日天数开关
    private boolean allowChangeDeliveryDate;// 是否允许修改期望交货日
    private boolean openChangeAddress;// 地址变更开关
    private boolean chooseSaleMan;// 是否支持添加推荐人
    private boolean enableItemLogisticsSet;// 启用单品物流  是否开启 只与isOpenLogistics有关 外加logisticsType
    private boolean isShowGoodItemPrice;// 提交订单 商品 是否显示 商品价格

    private String companyId;// 供货商
    private String orderTypeId;
    boolean openExpressFee;
    Bean_Address_dinghuo address;

    private String detailSelectAddressId;
    private List<Bean_Attrs_dinghuo> detailSelectAttrs;
    String deliveryMode = "";// 当前选中的快递方式
    private TextView tv_price;// 支付总额
    private List<Bean_DataLine_SearchGood2> speedList = new ArrayList<>();

    private Bean_Data_shoppingcartDetail dingHuoShoppingCart;

    private boolean isRequiredLogistics;// 订货物流信息/物流商 为必填项 为true
    private boolean isSpeedDingHuo;// 快速订货 为true  为了给物流信息赋默认值

    private List<Bean_wuliushang> list_logistics = new ArrayList<>();
    String expectLogisticsProviderCode = "";//期望物流商编码
    String expectLogisticsProviderName = "";//期望物流商名称
    String expectLogisticsProviderId = "";//期望物流商id

    private void initCompanyInfo(Response_dinghuoshang response) {
        invoiceHeaderInfos = response.invoiceHeaderInfos;
        deliveryInfos = response.deliveryInfo;
        allowedZeroPay = response.allowedZeroPay;
        isOpenSplitDelivery = response.isOpenSplitDelivery;
        isOpenLogistics = response.isOpenLogistics;
        isChooseDeliveryDate = response.isChooseDeliveryDate;
        enableExpectedDays = response.enableExpectedDays;
        allowChangeDeliveryDate = response.allowChangeDeliveryDate;
        openChangeAddress = response.openChangeAddress;
        chooseSaleMan = response.chooseSaleMan;
        setVisibility(R.id.layout_sale, response.chooseSaleMan ? View.VISIBLE : View.GONE);
        // Runs after isOpenLogistics is assigned above; providers are fetched only when logistics
        // is on.
        if (isOpenLogistics) getLogisticsProvider();
    }

    private void initDingHuoShoppingCart(Response_dinghuoshang response) {
        // Per-item logistics needs both the logistics module on and a non-zero logisticsType, so
        // isOpenLogistics must already be set.
        enableItemLogisticsSet = isOpenLogistics && (response.logisticsType != 0);
        dingHuoShoppingCart.openOrderType = response.openOrderType;
        dingHuoShoppingCart.isB2bFreight = response.isB2bFreight;
        dingHuoShoppingCart.leadTimeSetConfig = response.enableItemLeadTimeSet;
        // Attributes are filled only when the cart has none, so earlier cart values win. Values
        // picked on the detail page override the defaults, matched by alias with the first match
        // used.
        if (dingHuoShoppingCart.attrs == null) {
            if (detailSelectAttrs != null) {//有选中的就用选中的 没有选中就用默认的
                List<Bean_gwc_attr> attrs = response.attrs;
                for (Bean_gwc_attr bean : attrs) {
                    for (Bean_Attrs_dinghuo bean2 : detailSelectAttrs) {
                        if (bean.alias.equals(bean2.alias)) {
                            bean.value = bean2.value;
                            break;
                        }
                    }
                }
            }
            dingHuoShoppingCart.attrs = response.attrs;
        }

        // If the detail-page address id is not among addressInfos, the cart address stays null.
        if (dingHuoShoppingCart.address == null) {
            if (!TextUtils.isEmpty(detailSelectAddressId)) {
                // 这里在商品详情页选中了地址
                for (Bean_AddressInfo_GYS bean : response.addressInfos) {
                    if (detailSelectAddressId.equals(bean.addressId)) {
                        dingHuoShoppingCart.address = bean.getShopCartAddress();
                        break;
                    }
                }
            } else
                dingHuoShoppingCart.address = response.addressInfo.getShopCartAddress();
        }

        // Only the first entry marked default is used; its expected date defaults to today in
        // yyyy-MM-dd.
        if (dingHuoShoppingCart.deliveryTypeInfo == null && response.deliveryInfo != null) {
            for (Bean_dinghuo_delivery bean : response.deliveryInfo) {
                if (bean.defaultValue) {
                    dingHuoShoppingCart.deliveryTypeInfo = XCopyUtils.deepClone(bean, Bean_dinghuo_delivery.class);
                    dingHuoShoppingCart.deliveryTypeInfo.expectedDate = XDateUtils.getStringOfCurrent("yyyy-MM-dd");
                    break;
                }
            }
        }

        // Written on every call, even when the cart already had delivery info.
        dingHuoShoppingCart.getDeliveryTypeInfo().logisticsType = response.logisticsType;

        // Built only once; the first header with isDefault == 1 is preselected. If none is, id and
        // name stay unset while openInvoice is still copied.
        if (dingHuoShoppingCart.cartInvoiceHeader == null) {
            dingHuoShoppingCart.cartInvoiceHeader = new Bean_cartInvoiceHeader_dinghuo();
            dingHuoShoppingCart.cartInvoiceHeader.openInvoice = response.openInvoice;
            if (response.invoiceHeaderInfos != null) {
                for (Bean_DataLine_kaipiaoList bean : response.invoiceHeaderInfos) {
                    if (bean.isDefault == 1) {
                        dingHuoShoppingCart.cartInvoiceHeader.invoiceId = bean.id;
                        dingHuoShoppingCart.cartInvoiceHeader.invoiceName = bean.name;
                        break;
                    }
                }
            }
        }
        // 导购赋默认值
        if (TextUtils.isEmpty(dingHuoShoppingCart.salesmanId) && response.defaultSalesMan != null) {
            dingHuoShoppingCart.salesmanId = response.defaultSalesMan.salesmanId;
            dingHuoShoppingCart.salesmanName = response.defaultSalesMan.salesmanName;
        }
    }

    /**
     * 实时计算运费
     */
    private void doCalculateFreight(List<Bean_calculate_freight> itemList) {
        // With no address, a null addressId is sent.
        apii.calculateFreight(activity, orderTypeId, address != null ? address.addressId : null, companyId, totalMoney, itemList, new XResponseListener2<Response_calculateFreight>() {
            @Override
            public void succeed(Response_calculateFreight response, Map<String, String> headers) {
                hideLoad();
                // Loading is hidden first; an empty response leaves the previous totals and texts
                // unchanged.
                if (response == null || response.data == null) return;

                // Fees are matched by specId and the first match wins; items with no match keep
                // their previous expressFee.
                for (Bean_DataLine_SearchGood2 bean_dataLine_searchGood2 : speedList) {
                    for (Bean_itemExpress_info dataItem : response.data.itemExpress) {
                        if (bean_dataLine_searchGood2.specId.equals(dataItem.specId)) {
                            bean_dataLine_searchGood2.expressFee = dataItem.expressFee;
                            break;
                        }
                    }
                }
                boolean isCustomHidden = false;// 自定义物流 是否隐藏
                // Custom delivery with express fee turned off zeroes the freight and hides the
                // expedited row.
                if ("custom".equalsIgnoreCase(deliveryMode) && !openExpressFee) {
                    isCustomHidden = true;
                }

                plusUrgentExpressFeeAmount = response.data.plusUrgentExpressFeeAmount;
                Bean_plusUrgentExpressFee myEx = dingHuoShoppingCart.plusUrgentExpressFee;
                // Keep the cart's existing object so the user's urgent-delivery choice is not
                // replaced; only adopt the response object when the cart has none.
                if (myEx == null) {//先取值 再判断赋值
                    myEx = response.data.plusUrgentExpressFee;
                    dingHuoShoppingCart.plusUrgentExpressFee = myEx;
                }
                if (myEx != null) {
                    // The selection is only ever switched on from the response, never off, so a
                    // true choice survives every recalculation.
                    if (!myEx.plusUrgentDeliverySel)
                        myEx.plusUrgentDeliverySel = response.data.plusUrgentExpressFee.plusUrgentDeliverySel;
                    // Must be set before setExpeditedDelivery and before the totals below, which
                    // both read it.
                    isExpeditedDelivery = myEx.plusUrgentDeliverySel;
                    myEx.plusUrgentDeliveryEnable = response.data.plusUrgentExpressFee.plusUrgentDeliveryEnable;
                    myEx.plusUrgentExpressFeeAmount = plusUrgentExpressFeeAmount;
                    myEx.plusUrgentDeliveryRemark = response.data.plusUrgentExpressFee.plusUrgentDeliveryRemark;
                    setExpeditedDelivery();
                    //加急配送
                    setVisibility(R.id.layout_expeditedDelivery, (myEx.plusUrgentDeliveryEnable && !isCustomHidden) ? View.VISIBLE : View.GONE);
                }

                totalExpressFee = isCustomHidden ? 0 : response.data.expressFee;
                // Example: goods 100, freight 12, urgent 5 selected gives 117; if not selected,
                // 112. Custom-hidden freight is 0, but a selected urgent amount is still added.
                totalPayMoney = XNumberUtils.add(totalMoney, totalExpressFee, isExpeditedDelivery ? plusUrgentExpressFeeAmount : 0);

                // When item prices are hidden, all three amounts show "***" instead of numbers.
                if (isShowGoodItemPrice) {
                    setTextView(R.id.tv_totalMoney, XNumberUtils.formatDoubleXX(2, totalMoney));
                    // Shown freight includes the urgent fee when selected, e.g. 12 + 5 shows
                    // "17.00".
                    setTextView(R.id.tv_yunfei, XNumberUtils.formatDoubleXX(2, totalExpressFee + (isExpeditedDelivery ? plusUrgentExpressFeeAmount : 0)));
                    tv_price.setText(XNumberUtils.formatDoubleXX(2, totalPayMoney));
                } else {
                    setTextView(R.id.tv_totalMoney, "***");
                    setTextView(R.id.tv_yunfei, "***");
                    tv_price.setText("***");
                }
            }

            @Override
            public void failed(String errCode, String errInfo) {
                hideLoad();
                toast(errInfo);
            }
        });
    }

    /**
     * 物流商
     */
    private void getLogisticsProvider() {
        // An empty companyId falls back to the logged-in company.
        apii.getLogisticsProvider(activity, TextUtils.isEmpty(companyId) ? LoginManager.getCompanyId() : companyId, new XResponseListener2<Response_wuliushang>() {
            @Override
            public void succeed(Response_wuliushang response, Map<String, String> headers) {
                // An empty provider list keeps the previously loaded list.
                if (response.data.content != null && response.data.content.size() > 0) {
                    list_logistics.clear();
                    list_logistics.addAll(response.data.content);
                    // A default provider is applied only for quick orders where logistics is
                    // required and none is chosen yet. The first entry marked def wins and is
                    // stored both on the activity and in the cart.
                    if (isSpeedDingHuo){
                        if (isRequiredLogistics){
                            if (TextUtils.isEmpty(dingHuoShoppingCart.getDeliveryTypeInfo().expectLogisticsProviderId)){
                                for (Bean_wuliushang bean_wuliushang : list_logistics) {
                                    if (bean_wuliushang.def){
                                        expectLogisticsProviderId = bean_wuliushang.id;
                                        expectLogisticsProviderName = bean_wuliushang.logisticsProviderName;
                                        expectLogisticsProviderCode = bean_wuliushang.logisticsProviderCode;

                                        dingHuoShoppingCart.getDeliveryTypeInfo().expectLogisticsProviderCode = expectLogisticsProviderCode;
                                        dingHuoShoppingCart.getDeliveryTypeInfo().expectLogisticsProviderName = expectLogisticsProviderName;
                                        dingHuoShoppingCart.getDeliveryTypeInfo().expectLogisticsProviderId = expectLogisticsProviderId;
                                        setTextView(R.id.tv_logistics,expectLogisticsProviderName);
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void failed(String errCode, String errInfo) {
                toast(errInfo);
            }
        });
    }

}
