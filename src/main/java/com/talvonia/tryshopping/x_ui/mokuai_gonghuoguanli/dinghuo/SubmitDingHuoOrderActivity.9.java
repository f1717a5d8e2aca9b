package com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.dinghuo;
import android.content.Intent;
import android.text.TextUtils;

import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.x_ui.base.XBaseActivity;
import com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.shoppingcart_dinghuo.Response_updateOrderRemarkForDinghuo;
import com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.shoppingcart_dinghuo.shoppingcart.Bean_Address_dinghuo;
import com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.shoppingcart_dinghuo.shoppingcart.Bean_Data_shoppingcartDetail;
import com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.shoppingcart_dinghuo.shoppingcart.Bean_cartInvoiceHeader_dinghuo;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Bean_gwc_attr;
import com.talvonia.tryshopping.xsdkoperation.bean.kaipiao.Bean_DataLine_kaipiaoList;
import com.talvonia.tryshopping.xsdkoperation.entity.baojia.Bean_AddressInfo_GYS;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.Bean_customObject_info;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.Bean_dinghuo_delivery;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.Bean_wuliushang;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Page_Reabam;
import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;
import hyl.xsdk.sdk.api.android.utils.XDateUtils;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_ListView;
import java.util.Map;

/**
 * Order confirmation screen for a ding-huo order. When isSpeedDingHuo is set, edits are written
 * into the local dingHuoShoppingCart and shown directly. Otherwise each edit is sent to the
 * server, and the cart is reloaded with querenShopcart(false) only after success.
 */
public class SubmitDingHuoOrderActivity extends XBaseActivity {
    private X1Adapter_ListView adapter_orderAttr;
    Bean_Address_dinghuo address;
    Bean_cartInvoiceHeader_dinghuo cartInvoiceHeader;
    private String companyId;
    String expectedDate = "";
    String expectDeliveryDate = "";
    String deliveryMode = "";
    String deliveryModeName = "";
    String expectLogisticsProviderCode = "";
    String expectLogisticsProviderName = "";
    String expectLogisticsProviderId = "";
    boolean openExpressFee;
    private boolean isSpeedDingHuo;

    private Bean_Data_shoppingcartDetail dingHuoShoppingCart;
    private boolean isSplitDelivery ;


    //选择页面的回传结果
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from cancelled pickers, or those returning no Intent, are ignored, so every
        // branch below can read extras from data.
        if (resultCode != RESULT_OK || data == null)
            return;

        // Requests 200, 10014, 10015 and 300 write into currentSelectitem, so it must be set to
        // the edited attribute before the picker is launched.
        if (requestCode == 200) {
            currentSelectitem.value = data.getStringExtra("0");
            updateOrderAttr();
        } else if (requestCode == 10015) {
            Bean_customObject_info customObject = (Bean_customObject_info) data.getSerializableExtra("0");
            // The returned object must be present; only its objItemName is kept as the attribute
            // value.
            currentSelectitem.value = customObject.objItemName;
            updateOrderAttr();
        } else if (requestCode == 10014) {
            currentSelectitem.value = data.getStringExtra("0");
            updateOrderAttr();
        } else if (requestCode == 10013) {//选择业务员回传
            updateDingHuoSalesman(data.getStringExtra("id"), data.getStringExtra("name"));
        } else if (requestCode == 501) {//选择新地址 回调
            Bean_AddressInfo_GYS des = (Bean_AddressInfo_GYS) data.getSerializableExtra("0");
            if (des != null) {
                doUpdateAddress(des);
            }
        } else if (requestCode == 300) {
            // Only the name is stored as the attribute value; the returned id is read but not
            // sent.
            String id = data.getStringExtra("id");
            String name = data.getStringExtra("name");
            currentSelectitem.value = name;
            updateOrderAttr();
        } else if (requestCode == 667) {//选择发票 抬头
            if (isSpeedDingHuo) {
                // Only the quick-order cart gets the chosen header here; both modes then reload
                // company info.
                dingHuoShoppingCart.cartInvoiceHeader.invoiceId = data.getStringExtra("0");
                dingHuoShoppingCart.cartInvoiceHeader.invoiceName = data.getStringExtra("1");
            }
            showLoad(false);
            getCompanyInfo(false, isSpeedDingHuo);
        } else if (requestCode == 668) {//修改发票信息
            doUpdateInvoice(data);
        } else if (requestCode == 7100) {//保存备注
            String remark = data.getStringExtra("0");
            doUpdateRemark(remark);
        } else if (requestCode == 10010) {//选择配送方式
            String json = data.getStringExtra("0");
            if (!TextUtils.isEmpty(json)) {
                Bean_dinghuo_delivery delivery = XJsonUtils.json2Obj(json, Bean_dinghuo_delivery.class);
                deliveryMode = delivery.deliveryType;
                deliveryModeName = delivery.deliveryTypeName;
                openExpressFee = delivery.openExpressFee;
                // Delivery type "xcth" fixes the expected date to today, for example "2024-05-01"
                // in yyyy-MM-dd form.
                if (deliveryMode.equals("xcth")) {
                    this.expectedDate = XDateUtils.getStringOfCurrent("yyyy-MM-dd");
                }
                // The delivery dates depend on the chosen mode, so they are fetched again before
                // the delivery info is saved.
                getDingHuoDeliveryDates();//预计配送时间，选择配送方式，切换值了！再次从服务器获取
                submitDelivery(false, true);//选择配送方式 值不同！保存后再去！
            }
        } else if (requestCode == 10011) {//选择拆单配送
            String id = data.getStringExtra("0");
            if (!TextUtils.isEmpty(id)) {
                // The flag is true only when the picker returns exactly "是"; any other non-empty
                // text turns splitting off, and an empty result leaves it unchanged.
                isSplitDelivery = id.equals("是");
                submitDelivery(false, false);
            }
        } else if (requestCode == 10012) {//选择预计物流商
            String content = data.getStringExtra("0");
            if (!TextUtils.isEmpty(content)) {
                Bean_wuliushang wuliushang = XJsonUtils.json2Obj(content, Bean_wuliushang.class);
                // The id is copied into the local cart in quick-order mode; the server call below
                // sends only the name and code.
                expectLogisticsProviderId = wuliushang.id;
                expectLogisticsProviderName = wuliushang.logisticsProviderName;
                expectLogisticsProviderCode = wuliushang.logisticsProviderCode;
                submitDelivery(false, false);
            }
        }
    }

    /**
     * 更新备注
     *
     * @param remark
     */
    private void doUpdateRemark(final String remark) {
        if (isSpeedDingHuo) {
            dingHuoShoppingCart.remark = remark;
            setTextView(R.id.tv_remark, remark);
            return;
        }
        showLoad();
        apii.updateOrderRemarkForDinghuo(activity, remark, new XResponseListener2<Response_updateOrderRemarkForDinghuo>() {
            @Override
            public void succeed(Response_updateOrderRemarkForDinghuo response, Map<String, String> headers) {
                querenShopcart(false);
            }

            @Override
            public void failed(String code, String errorMessage) {
                hideLoad();
                toast(errorMessage);
            }
        });
    }

    //更新发票抬头
    private void doUpdateInvoice(Intent data) {
        // Type 0 means no invoice. Any other type expects the selected header in extra "1".
        int updateInvoice_type = data.getIntExtra("0", 0);
        Bean_DataLine_kaipiaoList utils_toOBJ = (Bean_DataLine_kaipiaoList) data.getSerializableExtra("1");
        String invoiceId = null;
        if (isSpeedDingHuo) {
            if (updateInvoice_type == 0) {//不开票 ==> 置空
                invoiceHeaderId = null;
                setTextView(R.id.tv_kaipiao, "暂不开票");
                dingHuoShoppingCart.cartInvoiceHeader.invoiceId = null;
                dingHuoShoppingCart.cartInvoiceHeader.invoiceName = null;
            } else {
                invoiceHeaderId = utils_toOBJ.id;
                setTextView(R.id.tv_kaipiao, utils_toOBJ.name);
                dingHuoShoppingCart.cartInvoiceHeader.invoiceId = utils_toOBJ.id;
                dingHuoShoppingCart.cartInvoiceHeader.invoiceName = utils_toOBJ.name;
            }
            return;
        }
        // In server mode a missing header sends a null id, which clears the invoice header.
        if (utils_toOBJ != null) {
            invoiceId = utils_toOBJ.id;
        }
        invoiceHeaderId = invoiceId;

        showLoad();
        apii.updateInvoiceHeaderForDinghuo(activity, invoiceHeaderId, new XResponseListener2<BaseResponse_Page_Reabam>() {
            @Override
            public void succeed(BaseResponse_Page_Reabam response, Map<String, String> header) {
                querenShopcart(false);
            }

            @Override
            public void failed(String code, String errorMessage) {
                hideLoad();
                toast(errorMessage);
            }
        });
    }

    //更新收货地址
    private void doUpdateAddress(final Bean_AddressInfo_GYS info) {
        if (isSpeedDingHuo) {
            dingHuoShoppingCart.address = info.getShopCartAddress();
            handlerLocalShopCart(true);
            return;
        }
        showLoad();
        apii.updateAddressForDinghuo(activity, info.addressId, new XResponseListener2<BaseResponse_Page_Reabam>() {
            @Override
            public void succeed(BaseResponse_Page_Reabam response, Map<String, String> header) {
                querenShopcart(false);
            }

            @Override
            public void failed(String code, String errorMessage) {
                hideLoad();
                toast(errorMessage);
            }
        });
    }

    //变更业务员
    private String salesmanId;
    private String invoiceHeaderId;

    public void updateDingHuoSalesman(String salesmanId, String salesmanName) {
        if (isSpeedDingHuo) {
            dingHuoShoppingCart.salesmanId = salesmanId;
            dingHuoShoppingCart.salesmanName = salesmanName;
            // The id is also kept on the activity so the quick-order path can use it without the
            // cart.
            this.salesmanId = salesmanId;
            setTextView(R.id.tv_saleName, salesmanName);
            return;
        }
        showLoad();
        apii.updateDingHuoSalesman(activity, salesmanId, salesmanName, companyId, new XResponseListener2<BaseResponse_Reabam>() {
            @Override
            public void succeed(BaseResponse_Reabam response, Map<String, String> header) {
                hideLoad();
                querenShopcart(false);
            }

            @Override
            public void failed(String code, String errorMessage) {
                hideLoad();
                toast(errorMessage);
            }
        });
    }

    Bean_gwc_attr currentSelectitem;

    /**
     * In quick-order mode the value has already been written into currentSelectitem, so only the
     * list needs redrawing.
     */
    public void updateOrderAttr() {
        if (isSpeedDingHuo) {
            adapter_orderAttr.notifyDataSetChanged();
            return;
        }
        showLoad();
        apii.updateAttr(activity, currentSelectitem.attrId, currentSelectitem.value, new XResponseListener2<BaseResponse_Reabam>() {
            @Override
            public void succeed(BaseResponse_Reabam response, Map<String, String> header) {
                hideLoad();
                querenShopcart(false);
            }

            @Override
            public void failed(String code, String errorMessage) {
                hideLoad();
                toast(errorMessage);
            }
        });
    }

    /**
     * isJIazhuan is passed only to the server call. pesonChange is passed only to
     * handlerLocalShopCart in quick-order mode.
     */
    private void submitDelivery(boolean isJIazhuan, boolean pesonChange) {
        if (isSpeedDingHuo) {
            // All delivery fields are overwritten together, so values not changed by the current
            // picker are written back from the activity's fields.
            Bean_dinghuo_delivery deliveryTypeInfo = dingHuoShoppingCart.getDeliveryTypeInfo();
            deliveryTypeInfo.deliveryType = deliveryMode;
            deliveryTypeInfo.deliveryTypeName = deliveryModeName;
            deliveryTypeInfo.openExpressFee = openExpressFee;
            deliveryTypeInfo.expectedDate = expectedDate;
            deliveryTypeInfo.isSplitDelivery = isSplitDelivery;
            deliveryTypeInfo.expectDeliveryDate = expectDeliveryDate;
            deliveryTypeInfo.expectLogisticsProviderId = expectLogisticsProviderId;
            deliveryTypeInfo.expectLogisticsProviderName = expectLogisticsProviderName;
            deliveryTypeInfo.expectLogisticsProviderCode = expectLogisticsProviderCode;
            handlerLocalShopCart(pesonChange);
            return;
        }
        showLoad();
        apii.changeDeliveryMode(
                activity,
                deliveryMode,
                expectedDate,
                isSplitDelivery,
                expectDeliveryDate,
                expectLogisticsProviderName,
                expectLogisticsProviderCode,
                isJIazhuan,
                new XResponseListener2<BaseResponse_Reabam>() {
                    @Override
                    public void succeed(BaseResponse_Reabam response, Map<String, String> headers) {
                        hideLoad();
                        querenShopcart(false);
                    }

                    @Override
                    public void failed(String code, String errorMessage) {
                        hideLoad();
                        toast(errorMessage);
                    }
                });
    }

    @Override
    public void onDestroy() {
        // The receiver is unregistered before super.onDestroy(), while the activity is still
        // valid.
        unregisterReceiver();
        super.onDestroy();
    }

    /**
     * This has no quick-order branch, so it always goes through the server and then reloads the
     * cart.
     */
    private void addShopCartPromotion() {
        showLoad();
        apii.addShopCartPromotion_dingHuo(activity, new XResponseListener2<BaseResponse_Reabam>() {
            @Override
            public void succeed(BaseResponse_Reabam response, Map<String, String> headers) {
                querenShopcart(false);
            }

            @Override
            public void failed(String code, String errorMessage) {
                hideLoad();
                toast(errorMessage);
            }
        });
    }

    public void registerBroadcastReceiver() {
        // Listens for both the submit-refresh action and the add-promotion-plan action on the one
        // receiver.
        api.registerBroadcastReceiver(myBroadcastReceiver, App.BroadcastReceiver_Action_update_dinghuo_submit_2, App.BroadcastReceiver_Action_dinghuo_add_promotionPlan);
    }

    //更新 扣减
    private void updateDinghuoShopCartDeductAmount(double deductAmount, boolean useDeduct) {
        // Like promotions, deductions are always saved on the server, even in quick-order mode.
        showLoad();
        apii.updateDinghuoShopCartDeductAmount(activity, deductAmount, useDeduct, new XResponseListener2<BaseResponse_Reabam>() {
            @Override
            public void succeed(BaseResponse_Reabam response, Map<String, String> headers) {
                hideLoad();
                querenShopcart(false);
            }

            @Override
            public void failed(String code, String errorMessage) {
                hideLoad();
                toast(errorMessage);
            }
        });
    }

    public void unregisterReceiver() {
        api.unregisterReceiver(myBroadcastReceiver);
    }

    @Override
    public int getContentView() {
        return R.layout.a_activity_ghgl_dinghuo_submit;
    }
}
