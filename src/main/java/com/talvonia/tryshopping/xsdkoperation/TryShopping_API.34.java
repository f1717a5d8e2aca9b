package com.talvonia.tryshopping.xsdkoperation;

import android.app.Activity;

import com.quarevo.kmlabel.KM_Template;
import com.quarevo.kmlabel.beans.KMLabelModel;
import com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.Response_getRefundSuggestPrice;
import com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.dinghuo_type.Response_get_dinghuo_type;
import com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.shoppingcart_dinghuo.Request_getShoppingcartTotalCountForDinghuo;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.gwc_detail.Response_getGwcGiftResult;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.hang_youhui.Request_hangyouhui_type;
import com.talvonia.tryshopping.xsdkoperation.bean.order_yaohuo.Request_acceptance;
import com.talvonia.tryshopping.xsdkoperation.entity.common.Request_printInfo;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.dinghuo_moban.Request_getDingHuoMoBan;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.dinghuo_moban.Request_getDingHuoMoBanInfo;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.dinghuo_moban.Response_getDingHuoMoBan;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.dinghuo_moban.Response_getDingHuoMoBanInfo;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_DataLine_SearchGood2;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_shelves;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Request_SearchGood2;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Response_searchGood_newApi;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.zijinguanli.dinghuo_coupon.Request_getDingHuoCouponList;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.zijinguanli.dinghuo_coupon.Response_getDingHuoCouponCount;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.zijinguanli.dinghuo_coupon.Response_getDingHuoCouponList;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.diaobo.Request_save_shelves;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.pandian.Response_panDian_addCheck;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.gwc.checkStock.Request_checkShopCartStock;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.order.Response_getInvoicingQrCode;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.shopcart.diejia_cuxiao.Request_getRetailP007Promotion;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.shopcart.diejia_cuxiao.Response_getRetailP008Promotion;
import com.talvonia.tryshopping.xsdkoperation.entity.member.fuwu.Request_memberFW_Detail;
import com.talvonia.tryshopping.xsdkoperation.entity.mgr.dinghuo.Request_selectDingHuoType;
import com.talvonia.tryshopping.xsdkoperation.entity.pay.custom_group.Request_getCustomAmount;
import com.talvonia.tryshopping.xsdkoperation.entity.pay.custom_group.Request_getCustomPayGroup;
import com.talvonia.tryshopping.xsdkoperation.entity.pay.custom_group.Response_getCustomAmount;
import com.talvonia.tryshopping.xsdkoperation.entity.pay.custom_group.Response_getCustomPayGroup;
import com.talvonia.tryshopping.xsdkoperation.entity.pay.meituan_coupon.Request_check_meituan_coupon;
import com.talvonia.tryshopping.xsdkoperation.entity.pay.meituan_coupon.Response_check_meituan_coupon;
import hyl.xreabam_operation_api.base.TalvoniaOperationAPI;
import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;
import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;
import hyl.xsdk.sdk.api.android.utils.XSharePreferencesUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Each request method posts its request through requestJsonByOkHttpPost to a path under
 * getXServerUrl2(), along with the device UUID. It then passes succeed and failed on unchanged to
 * the caller's listener. The listener must not be null, because it is called without a check once
 * the response arrives.
 */
public class TryShopping_API extends TalvoniaOperationAPI {

    /**
     * 搜索商品
     */
    public void searchGood_newApi(final Activity activity, Request_SearchGood2 request, final XResponseListener2<Response_searchGood_newApi> listener) {
        String url = getXServerUrl2() + "/product-front/product/itemSearch/search";
        // Both callbacks only forward to the listener. Any UI handling beyond that is left to
        // HandlerResponse_CallBack_TryShopping2 and the caller.
        requestJsonByOkHttpPost(activity, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<Response_searchGood_newApi>(activity, Response_searchGood_newApi.class) {
            @Override
            public void succeed(Response_searchGood_newApi response, Map<String, String> map) {
                listener.succeed(response, map);
            }

            @Override
            public void failed(String failObj, String msg) {
                listener.failed(failObj, msg);
            }
        });
    }


    /**
     * This builds one label print job for every selected good and passes it to KM_Template. It
     * makes no server call through this class and reports nothing back to the caller. dataList
     * must not be null, because the loop iterates it directly.
     */
    public void wifiPrintLabel(List<Bean_DataLine_SearchGood2> dataList,int printType) {
        KM_Template km_template = KM_Template.getInstance();
        KMLabelModel labelModel = new KMLabelModel();
        //易联云的数据
        labelModel.setAppId("APP_ID_PLACEHOLDER");//易联云开放平台应用id  云标签需要（标签打印接口）
        labelModel.setUserId("USER_ID_PLACEHOLDER");//易联云开放平台用户id   云标签需要（标签打印接口）
        labelModel.setId("1634954568");// 易联云标签模版id 云标签需要（标签打印接口）
        labelModel.setItemsId("10");// 易联云标签item模版id id

        StringBuilder sn = new StringBuilder();

        double count;
        String skuBarcode, itemCode, itemName, specName, specPrice;
        // The count and the field values are read per bean. The same text is repeated once for
        // each label of that bean.
        for (Bean_DataLine_SearchGood2 bean : dataList) {

            // A printType of 1 takes the per-item printNumber. Every other value falls back to
            // userSelectQuantity.
            if (printType == 1) {
                count = bean.printNumber;
            } else {
                count = bean.userSelectQuantity;
            }
            // 每份打印一张标签
            for (int i = 0; i < count; i++) {
                skuBarcode = bean.skuBarcode;
                itemCode = bean.itemCode;
                itemName = bean.itemName;
                specName = bean.specName;
                specPrice = bean.specPrice + "";
                // Each label is one JSON object followed by a comma. The code, name and spec
                // fields are quoted as strings, but the price is left unquoted so it lands as a
                // JSON number. For example,
                // {"sku":"A1","商品编码":"C1","商品名称":"N","规格名称":"S","单价":12.5}, becomes one entry.
                // Values are concatenated as they are, so the entry text depends entirely on the
                // bean fields.
                sn.append("{" + "\"sku\":\"" + skuBarcode + "\"" + "," + "\"商品编码\":\"" + itemCode + "\"" + "," + "\"商品名称\":\"" + itemName + "\"" + "," + "\"规格名称\":\"" + specName + "\"" + "," + "\"单价\":" + specPrice + "},");

            }
        }
        if (sn.length() > 0) {
            sn.delete(sn.length() - 1, sn.length());
        }


        // The entries are wrapped as {"标签表":[...]}. With no labels this becomes {"标签表":[]}.
        labelModel.setData("{" + "\"标签表\":" + "[" + sn.toString() + "]" + "}");
        labelModel.setCmdType("printLabelBySns");
        ArrayList<String> stringArrayList = new ArrayList<>();
        // The stored printer id is wrapped as a one-element JSON array string. For example, a
        // saved value P01 is sent as ["P01"].
        stringArrayList.add("[\"" + XSharePreferencesUtils.getString("SP_printerId") + "\"]");
        stringArrayList.add("1");

        labelModel.setArrayList(stringArrayList);
        // The toast is shown right after the model is handed over. No result from the print is
        // checked here.
        km_template.getLabelData(labelModel);
        api.toastxAlignCenter("正在打印中，请稍后...");
    }

    /**
     * 取消要货
     */
    public void cancelNeedOrder(final Activity activity, String needId, final XResponseListener2<BaseResponse_Reabam> listener) {
        String url = getXServerUrl2() + "/b2b/need/cancel";
        Request_acceptance request = new Request_acceptance();
        // Only needId is set on the acceptance request class reused for cancelling.
        request.needId = needId;
        requestJsonByOkHttpPost(activity, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<BaseResponse_Reabam>(activity, BaseResponse_Reabam.class) {
            @Override
            public void succeed(BaseResponse_Reabam response, Map<String, String> map) {
                listener.succeed(response, map);
            }

            @Override
            public void failed(String failObj, String msg) {
                listener.failed(failObj, msg);
            }
        });
    }

    /**
     * This joins shelf names with ";" and removes the last separator. For example, names A1 and B2
     * give "A1;B2". A null or empty list returns "", and the delete is skipped because it sits
     * inside the size check.
     */
    public String getShelvesStr(List<Bean_shelves> list) {
        StringBuilder sb = new StringBuilder();
        if (list != null && list.size() > 0) {
            for (Bean_shelves bean : list) {
                sb.append(bean.productShelfName);
                sb.append(";");
            }
            // This is only reached when at least one name was appended. The last character is
            // therefore always the ";" that gets removed.
            sb.delete(sb.length() - 1, sb.length());
        }
        return sb.toString();
    }

    /**
     * 货位关联保存
     */
    public void relateShelves(final Activity activity, String orderId, String orderItemId, List<Bean_shelves> productShelfs, final XResponseListener2<BaseResponse_Reabam> listener) {
        String url = getXServerUrl2() + "/product/allot/productShelf/save";
        Request_save_shelves request = new Request_save_shelves();
        request.orderId = orderId;
        request.orderItemId = orderItemId;
        // The caller's list is placed on the request as it is. Any change to it before the request
        // is serialized is what gets sent.
        request.productShelfs = productShelfs;
        requestJsonByOkHttpPost(activity, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<BaseResponse_Reabam>(activity, BaseResponse_Reabam.class) {
            @Override
            public void succeed(BaseResponse_Reabam response, Map<String, String> map) {
                listener.succeed(response, map);
            }

            @Override
            public void failed(String failObj, String msg) {
                listener.failed(failObj, msg);
            }
        });
    }

    /**
     * 美团券校验
     */
    public void checkMeiTuanCoupon(final Activity activity, String orderId, String groupCouponSku, int groupCouponUseQty, final XResponseListener2<Response_check_meituan_coupon> listener) {
        String url = getXServerUrl2() + "/retail-pay-front/app/pay/group/coupon/prepare/double";
        Request_check_meituan_coupon request = new Request_check_meituan_coupon();
        request.orderId = orderId;
        request.groupCouponSku = groupCouponSku;
        // The quantity is sent as given, and no range check is made here.
        request.groupCouponUseQty = groupCouponUseQty;
        requestJsonByOkHttpPost(activity, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<Response_check_meituan_coupon>(activity, Response_check_meituan_coupon.class) {
            @Override
            public void succeed(Response_check_meituan_coupon response, Map<String, String> map) {
                listener.succeed(response, map);
            }

            @Override
            public void failed(String failObj, String msg) {
                listener.failed(failObj, msg);
            }
        });
    }

    /**
     * 建议退款金额
     */
    public void getRefundSuggestPrice(final Activity activity, String orderId, final XResponseListener2<Response_getRefundSuggestPrice> listener) {
        String url = getXServerUrl2() + "/b2b/refund/get/suggestPrice";
        // The coupon request class is reused only to carry orderId. The coupon sku and quantity
        // fields are not set here.
        Request_check_meituan_coupon request = new Request_check_meituan_coupon();
        request.orderId = orderId;
        requestJsonByOkHttpPost(activity, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<Response_getRefundSuggestPrice>(activity, Response_getRefundSuggestPrice.class) {
            @Override
            public void succeed(Response_getRefundSuggestPrice response, Map<String, String> map) {
                listener.succeed(response, map);
            }

            @Override
            public void failed(String failObj, String msg) {
                listener.failed(failObj, msg);
            }
        });
    }

    /**
     * 盘点是否添加审核
     */
    public void panDianAddCheck(final Activity activity, String companyId, final XResponseListener2<Response_panDian_addCheck> listener) {
        String url = getXServerUrl2() + "/config/checkvouch/set/addCheck";
        // This reuses the print-info request class to carry companyId alone.
        Request_printInfo request = new Request_printInfo();
        request.companyId = companyId;
        requestJsonByOkHttpPost(activity, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<Response_panDian_addCheck>(activity, Response_panDian_addCheck.class) {
            @Override
            public void succeed(Response_panDian_addCheck response, Map<String, String> map) {
                listener.succeed(response, map);
            }

            @Override
            public void failed(String failObj, String msg) {
                listener.failed(failObj, msg);
            }
        });
    }


    /**
     * 获取订货类型的列表
     */
    public void getDingHuoType(final Activity activity, String companyId, final XResponseListener2<Response_get_dinghuo_type> listener) {
        String url = getXServerUrl2() + "/b2b/shopping/cart/orderType/action/list";
        // This reuses the cart-count request class to carry companyId alone.
        Request_getShoppingcartTotalCountForDinghuo request = new Request_getShoppingcartTotalCountForDinghuo();
        request.companyId = companyId;
        requestJsonByOkHttpPost(activity, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<Response_get_dinghuo_type>(activity, Response_get_dinghuo_type.class) {
            @Override
            public void succeed(Response_get_dinghuo_type response_get_dinghuo_type, Map<String, String> map) {
                listener.succeed(response_get_dinghuo_type, map);
            }

            @Override
            public void failed(String failObj, String msg) {
                listener.failed(failObj, msg);
            }
        });
    }


    /**
     * 选择订货类型
     */
    public void selectDingHuoType(final Activity activity, String id, String companyId, final XResponseListener2<BaseResponse_Reabam> listener) {
        String url = getXServerUrl2() + "/b2b/shopping/cart/orderType/action/set";
        Request_selectDingHuoType request = new Request_selectDingHuoType();
        // Both the chosen type id and companyId go to the set endpoint. getDingHuoType sends only
        // companyId.
        request.id = id;
        request.companyId = companyId;
        requestJsonByOkHttpPost(activity, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<BaseResponse_Reabam>(activity, BaseResponse_Reabam.class) {
            @Override
            public void succeed(BaseResponse_Reabam response, Map<String, String> map) {
                listener.succeed(response, map);
            }

            @Override
            public void failed(String failObj, String msg) {
                listener.failed(failObj, msg);
            }
        });
    }


    /**
     * 获取自定义支付的组列表
     * getCustomPayGroup
     */
    public void getCustomPayGroup(final Activity activity, String cashierGroupId, final XResponseListener2<Response_getCustomPayGroup> listener) {
        String url = getXServerUrl2() + "/retail/appc/custompay/groupCustomPay";
        Request_getCustomPayGroup request = new Request_getCustomPayGroup();
        request.cashierGroupId = cashierGroupId;
        requestJsonByOkHttpPost(activity, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<Response_getCustomPayGroup>(activity, Response_getCustomPayGroup.class) {
            @Override
            public void succeed(Response_getCustomPayGroup response, Map<String, String> map) {
                listener.succeed(response, map);
            }

            @Override
            public void failed(String failObj, String msg) {
                listener.failed(failObj, msg);
            }
        });
    }


    /**
     * 获取自定义金额
     * getCustomAmount
     */
    public void getCustomAmount(final Activity activity, String companyId, String code, String orderId, final XResponseListener2<Response_getCustomAmount> listener) {
        String url = getXServerUrl2() + "/retail/appc/custompay/customAmount";
        Request_getCustomAmount request = new Request_getCustomAmount();
        request.companyId = companyId;
        // code and orderId are sent together with companyId, and none of them is checked for null
        // here.
        request.code = code;
        request.orderId = orderId;
        requestJsonByOkHttpPost(activity, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<Response_getCustomAmount>(activity, Response_getCustomAmount.class) {
            @Override
            public void succeed(Response_getCustomAmount response, Map<String, String> map) {
                listener.succeed(response, map);
            }

            @Override
            public void failed(String failObj, String msg) {
                listener.failed(failObj, msg);
            }
        });
    }


    /**
     * 获取订单级别的赠品促销信息
     * getRetailP008Promotion
     */
    public void getRetailP008Promotion(final Activity activity, final XResponseListener2<Response_getRetailP008Promotion> listener) {
        String url = getXServerUrl2() + "/retail-shoppingcart-front/app/shopping/cart/promotion/bom/child/gift/list";
        // This sends a bare BaseRequest_TokenId_Reabam. The server gets no parameters beyond what
        // that base request carries.
        requestJsonByOkHttpPost(activity, api.getAndroid_UUID(), url, new BaseRequest_TokenId_Reabam(), new HandlerResponse_CallBack_TryShopping2<Response_getRetailP008Promotion>(activity, Response_getRetailP008Promotion.class) {
            @Override
            public void succeed(Response_getRetailP008Promotion response, Map<String, String> map) {
                listener.succeed(response, map);
            }

            @Override
            public void failed(String failObj, String msg) {
                listener.failed(failObj, msg);
            }
        });
    }


    /**
     * 获取商品级别的赠品促销信息
     * getRetailP007Promotion
     */
    public void getRetailP007Promotion(final Activity activity, String itemKey, String specId, final XResponseListener2<Response_getRetailP008Promotion> listener) {
        String url = getXServerUrl2() + "/retail-shoppingcart-front/app/shopping/cart/item/promotion/bom/child/gift/list";
        Request_getRetailP007Promotion request = new Request_getRetailP007Promotion();
        request.itemKey = itemKey;
        request.specId = specId;
        requestJsonByOkHttpPost(activity, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<Response_getRetailP008Promotion>(activity, Response_getRetailP008Promotion.class) {
            @Override
            public void succeed(Response_getRetailP008Promotion response, Map<String, String> map) {
                listener.succeed(response, map);
            }

            @Override
            public void failed(String failObj, String msg) {
                listener.failed(failObj, msg);
            }
        });
    }

    /**
     * 获取订货模版列表
     * getDingHuoMoBanList
     */
    public void getDingHuoMoBanList(final Activity activity, int pageIndex, String taskType, String companyId, final XResponseListener2<Response_getDingHuoMoBan> listener) {
        String url = getXServerUrl2() + "/product/inventory/orderGoodsTemplateSettingList";
        Request_getDingHuoMoBan request = new Request_getDingHuoMoBan();
        // The page index is passed through unchanged. The caller decides where paging starts and
        // advances it.
        request.pageIndex = pageIndex;
        request.taskType = taskType;
        request.companyId = companyId;
        requestJsonByOkHttpPost(activity, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<Response_getDingHuoMoBan>(activity, Response_getDingHuoMoBan.class) {
            @Override
            public void succeed(Response_getDingHuoMoBan response, Map<String, String> map) {
                listener.succeed(response, map);
            }

            @Override
            public void failed(String failObj, String msg) {
                listener.failed(failObj, msg);
            }
        });
    }


    /**
     * 获取订货模版商品列表
     * getDingHuoMoBanInfo
     */
    public void getDingHuoMoBanInfo(final Activity activity, String inventory, String companyId, final XResponseListener2<Response_getDingHuoMoBanInfo> listener) {
        String url = getXServerUrl2() + "/product/inventory/orderGoodsTemplateSettingInfo";
        Request_getDingHuoMoBanInfo request = new Request_getDingHuoMoBanInfo();
        // This asks for up to 9999 items in a single page. No pageIndex is set, so the caller gets
        // only what fits in that first page.
        request.pageSize = 9999;
        request.inventory = inventory;
        request.companyId = companyId;
        requestJsonByOkHttpPost(activity, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<Response_getDingHuoMoBanInfo>(activity, Response_getDingHuoMoBanInfo.class) {
            @Override
            public void succeed(Response_getDingHuoMoBanInfo response, Map<String, String> map) {
                listener.succeed(response, map);
            }

            @Override
            public void failed(String failObj, String msg) {
                listener.failed(failObj, msg);
            }
        });
    }


    /**
     * 查看购物车赠品
     * getGwcGiftResult
     */
    public void getGwcGiftResult(final Activity activity, final XResponseListener2<Response_getGwcGiftResult> listener) {
        String url = getXServerUrl2() + "/retail/app/shopping/cart/giftResult";
        // This sends a bare BaseRequest_TokenId_Reabam with no extra fields, the same as the
        // order-level gift call.
        requestJsonByOkHttpPost(activity, api.getAndroid_UUID(), url, new BaseRequest_TokenId_Reabam(), new HandlerResponse_CallBack_TryShopping2<Response_getGwcGiftResult>(activity, Response_getGwcGiftResult.class) {
            @Override
            public void succeed(Response_getGwcGiftResult response, Map<String, String> map) {
                listener.succeed(response, map);
            }

            @Override
            public void failed(String failObj, String msg) {
                listener.failed(failObj, msg);
            }
        });
    }


    /**
     * 清理无效订单级别的赠品
     * cleanInvalidOrderGift
     */
    public void cleanInvalidOrderGift(final Activity activity, boolean isCheckOrderPromotion, final XResponseListener2<BaseResponse_Reabam> listener) {
        String url = getXServerUrl2() + "/retail-shoppingcart-front/app/shopping/cart/cleanInvalidOrderGift";
        Request_checkShopCartStock request = new Request_checkShopCartStock();
        // Only the order-promotion flag is set on the stock-check request class reused here.
        request.isCheckOrderPromotion = isCheckOrderPromotion;
        requestJsonByOkHttpPost(activity, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<BaseResponse_Reabam>(activity, BaseResponse_Reabam.class) {
            @Override
            public void succeed(BaseResponse_Reabam response, Map<String, String> map) {
                listener.succeed(response, map);
            }

            @Override
            public void failed(String failObj, String msg) {
                listener.failed(failObj, msg);
            }
        });
    }


    /**
     * 获取订货劵的各种数量
     */
    public void getDingHuoCouponCount(final Activity activity, String companyId, final XResponseListener2<Response_getDingHuoCouponCount> listener) {
        String url = getXServerUrl2() + "/b2b/count/couponList";
        // This reuses this request class to carry companyId alone.
        Request_hangyouhui_type request = new Request_hangyouhui_type();
        request.companyId = companyId;
        requestJsonByOkHttpPost(activity, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<Response_getDingHuoCouponCount>(activity, Response_getDingHuoCouponCount.class) {
            @Override
            public void succeed(Response_getDingHuoCouponCount response, Map<String, String> map) {
                listener.succeed(response, map);
            }

            @Override
            public void failed(String failObj, String msg) {
                listener.failed(failObj, msg);
            }
        });
    }

    /**
     * 获取订货劵的列表
     * getDingHuoCouponList
     */
    public void getDingHuoCouponList(final Activity activity, int searchType, String companyId, int pageIndex, final XResponseListener2<Response_getDingHuoCouponList> listener) {
        String url = getXServerUrl2() + "/b2b/app/couponList";
        Request_getDingHuoCouponList request = new Request_getDingHuoCouponList();
        request.companyId = companyId;
        request.searchType = searchType;
        // searchType and pageIndex are passed through as the caller gives them.
        request.pageIndex = pageIndex;
        requestJsonByOkHttpPost(activity, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<Response_getDingHuoCouponList>(activity, Response_getDingHuoCouponList.class) {
            @Override
            public void succeed(Response_getDingHuoCouponList response, Map<String, String> map) {
                listener.succeed(response, map);
            }

            @Override
            public void failed(String failObj, String msg) {
                listener.failed(failObj, msg);
            }
        });
    }

    /**
     * 开发票二维码
     */
    public void getInvoicingQrCode(final Activity activity, String id, final XResponseListener2<Response_getInvoicingQrCode> listener) {
        String url = getXServerUrl2() + "/hr/retail/invoice/getQrcode";
        // This reuses the member-service detail request class to carry id alone.
        Request_memberFW_Detail request = new Request_memberFW_Detail();
        request.id = id;
        requestJsonByOkHttpPost(activity, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<Response_getInvoicingQrCode>(activity, Response_getInvoicingQrCode.class) {
            @Override
            public void succeed(Response_getInvoicingQrCode response, Map<String, String> map) {
                listener.succeed(response, map);
            }

            @Override
            public void failed(String failObj, String msg) {
                listener.failed(failObj, msg);
            }
        });
    }


}
