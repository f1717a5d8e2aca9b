package com.talvonia.tryshopping.xsdkoperation;

import android.app.Activity;
import com.talvonia.tryshopping.entity.model.stock.StockUpBean;
import com.talvonia.tryshopping.entity.request.allot.AllotConfirmRequest;
import com.talvonia.tryshopping.entity.request.delivery.DeliveryDetailRequest;
import com.talvonia.tryshopping.entity.response.allot.AllotConfirmResponse;
import com.talvonia.tryshopping.entity.response.delivery.DeliveryDetailResponse;
import com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.Request_addDaKuanOrderForDinghuo;
import com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.Response_addDaKuanOrderForDinghuo;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.hang_youhui.Request_hangyouhui_type;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.hang_youhui.Response_hangyouhui_type;
import com.talvonia.tryshopping.xsdkoperation.bean.kaipiao.Request_kaipiaoAdd;
import com.talvonia.tryshopping.xsdkoperation.bean.kaipiao.Request_kaipiaoList;
import com.talvonia.tryshopping.xsdkoperation.bean.kaipiao.Response_kaipiaoAdd;
import com.talvonia.tryshopping.xsdkoperation.bean.kaipiao.Response_kaipiaoList;
import com.talvonia.tryshopping.xsdkoperation.bean.order_caigou.Request_delCaiGouOrder;
import com.talvonia.tryshopping.xsdkoperation.bean.order_caigou.Request_delCaiGouShouHuoOrder;
import com.talvonia.tryshopping.xsdkoperation.bean.order_caigou.Request_delCaiGouTuiHuoOrder;
import com.talvonia.tryshopping.xsdkoperation.bean.order_chuku.Request_chuku_wuliuList;
import com.talvonia.tryshopping.xsdkoperation.bean.order_chuku.Response_chuku_wuliuList;
import com.talvonia.tryshopping.xsdkoperation.bean.order_dakuan.Request_cancelDakuanOrder;
import com.talvonia.tryshopping.xsdkoperation.bean.order_dakuan.Request_editDakuanOrder;
import com.talvonia.tryshopping.xsdkoperation.bean.order_dakuan.Response_cancelDakuanOrder;
import com.talvonia.tryshopping.xsdkoperation.bean.order_diaobo.Request_delDiaoBoOrder;
import com.talvonia.tryshopping.xsdkoperation.bean.order_pandian.Request_pandian_bom_detail;
import com.talvonia.tryshopping.xsdkoperation.bean.order_pandian.Response_pandian_bom_detail;
import com.talvonia.tryshopping.xsdkoperation.bean.order_yaohuo.Request_delYaoHuoOrder;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.zijinguanli.Request_zjglPay2;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.zijinguanli.Request_zjglPayList;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.zijinguanli.Response_zjglPay2;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.zijinguanli.Response_zjglPayList;
import com.talvonia.tryshopping.xsdkoperation.entity.kaiban_jiaoban.Response_shouyinjiaoban;
import hyl.xreabam_operation_api.base.TalvoniaOperationAPI;
import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;
import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import java.util.List;
import java.util.Map;

/**
 * Client for the shop's server endpoints. Each method fills a request bean, joins a fixed path to
 * getXServerUrl2(), posts it as JSON and forwards succeed and failed to the caller's listener
 * without changes. No method checks its arguments, and nulls are passed into the request beans as
 * given.
 */
public class TryShopping_API extends TalvoniaOperationAPI {

    /**
     * payAmount and offlinePayAmount are sent as two separate doubles. Nothing here sums them or
     * checks one against the other.
     */
    public void addNewDaKuanOrder(Activity activity, String payType, String receivableAccount,
                                  String bankAccount, String bankName,
                                  String payDate, double payAmount,
                                  List<String> attachmentIds, String orderId, String type,
                                  String b2bAccountRechargeId, String accountId,
                                  String remark, String companyId, double offlinePayAmount,
                                  final XResponseListener2<Response_addDaKuanOrderForDinghuo> ResponseListener) {
        String action = "/core/app/b2b/billmoney/add";
        String url = getXServerUrl2() + action;
        Request_addDaKuanOrderForDinghuo request = new Request_addDaKuanOrderForDinghuo();
        request.payType = payType;
        request.receivableAccount = receivableAccount;
        request.bankAccount = bankAccount;
        request.bankName = bankName;
        request.payDate = payDate;
        request.payAmount = payAmount;
        // The caller's list is stored as the same object, not a copy, so later changes by the
        // caller show through the request.
        request.attachmentIds = attachmentIds;
        request.orderId = orderId;
        request.type = type;
        request.b2bAccountRechargeId = b2bAccountRechargeId;
        request.accountId = accountId;
        request.remark = remark;
        request.companyId = companyId;
        request.offlinePayAmount = offlinePayAmount;
        // In every method of this class the class literal and the type parameter name the same
        // response type, so change them together. The listener is not null-checked, so a null
        // listener throws NullPointerException when the callback fires.
        requestJsonByOkHttpPost(activity, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<Response_addDaKuanOrderForDinghuo>(activity, Response_addDaKuanOrderForDinghuo.class) {
            @Override
            public void succeed(Response_addDaKuanOrderForDinghuo response, Map<String, String> form) {
                // Passes the parsed response and the form map on exactly as received.
                ResponseListener.succeed(response, form);
            }

            @Override
            public void failed(String code, String message) {
                // Forwards the code and message as received. No retry or mapping of errors happens
                // here.
                ResponseListener.failed(code, message);
            }
        });
    }



    /**
     * The type is sent along with the order id, so the same endpoint serves more than one kind of
     * order.
     */
    public void cancelDaKuanOrder(Activity activity,
                                  String orderId, String type,
                                  final XResponseListener2<Response_cancelDakuanOrder> ResponseListener) {
        String action = "/core/app/b2b/billmoney/cancel";
        String url = getXServerUrl2() + action;
        Request_cancelDakuanOrder request = new Request_cancelDakuanOrder();
        request.orderId = orderId;
        request.type = type;
        requestJsonByOkHttpPost(activity, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<Response_cancelDakuanOrder>(activity, Response_cancelDakuanOrder.class) {
            @Override
            public void succeed(Response_cancelDakuanOrder response, Map<String, String> form) {
                ResponseListener.succeed(response, form);
            }

            @Override
            public void failed(String code, String message) {
                ResponseListener.failed(code, message);
            }
        });
    }


    /**
     * Only the id is sent. Each order kind has its own endpoint and request class, even though
     * every delete body holds this one field.
     */
    public void delDiaoBoOrder(Activity activity,
                               String id,
                               final XResponseListener2<BaseResponse_Reabam> ResponseListener) {
        String action = "/core/app/product/allot/delete";
        String url = getXServerUrl2() + action;
        Request_delDiaoBoOrder request = new Request_delDiaoBoOrder();
        request.id = id;
        requestJsonByOkHttpPost(activity, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<BaseResponse_Reabam>(activity, BaseResponse_Reabam.class) {
            @Override
            public void succeed(BaseResponse_Reabam response, Map<String, String> form) {
                ResponseListener.succeed(response, form);
            }

            @Override
            public void failed(String code, String message) {
                ResponseListener.failed(code, message);
            }
        });
    }





    /**
     * Same shape as delDiaoBoOrder with a different endpoint and request class. The result is read
     * as the base response only.
     */
    public void delYaoHuoOrder(Activity activity,
                               String id,
                               final XResponseListener2<BaseResponse_Reabam> ResponseListener) {
        String action = "/core/app/b2b/needOrder/delete";
        String url = getXServerUrl2() + action;
        Request_delYaoHuoOrder request = new Request_delYaoHuoOrder();
        request.id = id;
        requestJsonByOkHttpPost(activity, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<BaseResponse_Reabam>(activity, BaseResponse_Reabam.class) {
            @Override
            public void succeed(BaseResponse_Reabam response, Map<String, String> form) {
                ResponseListener.succeed(response, form);
            }

            @Override
            public void failed(String code, String message) {
                ResponseListener.failed(code, message);
            }
        });
    }


    /**
     * Same single-id delete, with its own path under "/b2b/goodsInOrder".
     */
    public void delCaigouOrder(Activity activity,
                               String id,
                               final XResponseListener2<BaseResponse_Reabam> ResponseListener) {
        String action = "/core/app/b2b/goodsInOrder/delete";
        String url = getXServerUrl2() + action;
        Request_delCaiGouOrder request = new Request_delCaiGouOrder();
        request.id = id;
        requestJsonByOkHttpPost(activity, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<BaseResponse_Reabam>(activity, BaseResponse_Reabam.class) {
            @Override
            public void succeed(BaseResponse_Reabam response, Map<String, String> form) {
                ResponseListener.succeed(response, form);
            }

            @Override
            public void failed(String code, String message) {
                ResponseListener.failed(code, message);
            }
        });
    }


    /**
     * Same single-id delete. Its path differs from delCaigouOrder, so pass the id of the matching
     * order kind.
     */
    public void delCaigouShouhuoOrder(Activity activity,
                                      String id,
                                      final XResponseListener2<BaseResponse_Reabam> ResponseListener) {
        String action = "/core/app/b2b/purchase/delete";
        String url = getXServerUrl2() + action;
        Request_delCaiGouShouHuoOrder request = new Request_delCaiGouShouHuoOrder();
        request.id = id;
        requestJsonByOkHttpPost(activity, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<BaseResponse_Reabam>(activity, BaseResponse_Reabam.class) {
            @Override
            public void succeed(BaseResponse_Reabam response, Map<String, String> form) {
                ResponseListener.succeed(response, form);
            }

            @Override
            public void failed(String code, String message) {
                ResponseListener.failed(code, message);
            }
        });
    }

    /**
     * Same single-id delete, using the purchase return path.
     */
    public void delCaigouTuihuoOrder(Activity activity,
                                     String id,
                                     final XResponseListener2<BaseResponse_Reabam> ResponseListener) {
        String action = "/core/app/b2b/purchaseReturn/delete";
        String url = getXServerUrl2() + action;
        Request_delCaiGouTuiHuoOrder request = new Request_delCaiGouTuiHuoOrder();
        request.id = id;
        requestJsonByOkHttpPost(activity, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<BaseResponse_Reabam>(activity, BaseResponse_Reabam.class) {
            @Override
            public void succeed(BaseResponse_Reabam response, Map<String, String> form) {
                ResponseListener.succeed(response, form);
            }

            @Override
            public void failed(String code, String message) {
                ResponseListener.failed(code, message);
            }
        });
    }


    public void wuliuList(Activity activity,
                          String orderId, String expressNo,
                          final XResponseListener2<Response_chuku_wuliuList> ResponseListener) {
        // This path and the one in bomDetail use the "/retail" prefix while most others use
        // "/core". All of them share the server base from getXServerUrl2().
        String action = "/retail/app/Business/express/list";
        String url = getXServerUrl2() + action;
        Request_chuku_wuliuList request = new Request_chuku_wuliuList();
        request.orderId = orderId;
        request.expressNo = expressNo;
        requestJsonByOkHttpPost(activity, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<Response_chuku_wuliuList>(activity, Response_chuku_wuliuList.class) {
            @Override
            public void succeed(Response_chuku_wuliuList response, Map<String, String> form) {
                ResponseListener.succeed(response, form);
            }

            @Override
            public void failed(String code, String message) {
                ResponseListener.failed(code, message);
            }
        });
    }


    public void bomDetail(Activity activity,
                          String bomId, String ckvId,
                          final XResponseListener2<Response_pandian_bom_detail> ResponseListener) {
        // bomId and ckvId are both sent. Neither is checked for null or empty here.
        String action = "/retail/app/Product/bom/items";
        String url = getXServerUrl2() + action;
        Request_pandian_bom_detail request = new Request_pandian_bom_detail();
        request.bomId = bomId;
        request.ckvId = ckvId;
        requestJsonByOkHttpPost(activity, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<Response_pandian_bom_detail>(activity, Response_pandian_bom_detail.class) {
            @Override
            public void succeed(Response_pandian_bom_detail response, Map<String, String> form) {
                ResponseListener.succeed(response, form);
            }

            @Override
            public void failed(String code, String message) {
                ResponseListener.failed(code, message);
            }
        });
    }


    public void addAllotOrder(Activity activity, // 下单
                              String billNum,
                              String sourceCompanyId,
                              String targetCompanyId,
                              String sourceLocationId,
                              String targetLocationId,
                              String type,
                              String cdate,
                              List<StockUpBean> itemList,
                              String remark,
                              String operatorId,
                              String operatorName,
                              String companyName,
                              String storeCompanyName,
                              List<String> attachmentIds,
                              String expectDate, String status,
                              final XResponseListener2<AllotConfirmResponse> ResponseListener) {
        String action = "/core/app/Allot/Order/Add";
        String url = getXServerUrl2() + action;
        AllotConfirmRequest request = new AllotConfirmRequest(billNum, sourceCompanyId, targetCompanyId, sourceLocationId, targetLocationId, type, cdate, itemList, remark, operatorId, operatorName, companyName, storeCompanyName, attachmentIds, expectDate, status);
        // Unlike the other calls in this class, the second argument here is the request's class
        // name rather than the device UUID. Every allot order post therefore passes the same
        // value.
        requestJsonByOkHttpPost(activity, request.getClass().getName(), url, request, new HandlerResponse_CallBack_TryShopping2<AllotConfirmResponse>(activity, AllotConfirmResponse.class) {
            @Override
            public void succeed(AllotConfirmResponse response, Map<String, String> form) {
                ResponseListener.succeed(response, form);
            }

            @Override
            public void failed(String code, String message) {
                ResponseListener.failed(code, message);
            }
        });
    }


    /**
     * Sends the same fields as addAllotOrder to a different endpoint and reads only the base
     * response, so no allot result reaches the listener.
     */
    public void diaoboCaogaoEdit(Activity activity, // 修改草稿
                                 String billNum,
                                 String sourceCompanyId,
                                 String targetCompanyId,
                                 String sourceLocationId,
                                 String targetLocationId,
                                 String type,
                                 String cdate,
                                 List<StockUpBean> itemList,
                                 String remark,
                                 String operatorId,
                                 String operatorName,
                                 String companyName,
                                 String storeCompanyName,
                                 List<String> attachmentIds,
                                 String expectDate, String status,
                                 final XResponseListener2<BaseResponse_Reabam> ResponseListener) {
        // This path has no "/core/app" prefix, unlike the add call it pairs with. It is still
        // joined to the same server base.
        String action = "/product/order/edit";
        String url = getXServerUrl2() + action;
        // The constructor takes sixteen positional arguments in the same order as in
        // addAllotOrder, most of them Strings. Swapping two adjacent String arguments still
        // compiles, so keep both call sites in step with the constructor.
        AllotConfirmRequest request = new AllotConfirmRequest(billNum, sourceCompanyId, targetCompanyId, sourceLocationId, targetLocationId, type, cdate, itemList, remark, operatorId, operatorName, companyName, storeCompanyName, attachmentIds, expectDate, status);
        // Passes the same class-name value as addAllotOrder, since both build an
        // AllotConfirmRequest.
        requestJsonByOkHttpPost(activity, request.getClass().getName(), url, request, new HandlerResponse_CallBack_TryShopping2<BaseResponse_Reabam>(activity, BaseResponse_Reabam.class) {
            @Override
            public void succeed(BaseResponse_Reabam response, Map<String, String> form) {
                ResponseListener.succeed(response, form);
            }

            @Override
            public void failed(String code, String message) {
                ResponseListener.failed(code, message);
            }
        });
    }


    /**
     * Fetches invoice headers, filtered by both the group id and the company id.
     */
    public void kaipiaoList(Activity activity,
                            String companyGroupId, String companyId,
                            final XResponseListener2<Response_kaipiaoList> ResponseListener) {
        String action = "/core/app/Company/invoiceHeader/list";
        String url = getXServerUrl2() + action;
        Request_kaipiaoList request = new Request_kaipiaoList();
        // The company group id argument is sent as groupId.
        request.groupId = companyGroupId;
        request.companyId = companyId;
        requestJsonByOkHttpPost(activity, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<Response_kaipiaoList>(activity, Response_kaipiaoList.class) {
            @Override
            public void succeed(Response_kaipiaoList response, Map<String, String> form) {
                ResponseListener.succeed(response, form);
            }

            @Override
            public void failed(String code, String message) {
                ResponseListener.failed(code, message);
            }
        });
    }



    /**
     * The order of the many String parameters must match at every call site, since swapping two of
     * them compiles without error. isOnlyDefault and isDefault are passed as Strings, not
     * booleans.
     */
    public void kaipiaoAdd(Activity activity,
                           String headType,
                           String type,
                           String typeName,
                           String unitCode,
                           String name,
                           String taxpayerNumber,
                           String address,
                           String phone,
                           String bank,
                           String bankAccount,
                           String email,
                           String receivingAdress,
                           String receivingName,
                           String receivingPhone,
                           String companyInvoiceHeaderId,
                           String isOnlyDefault,
                           String isDefault,
                           String taxpayerCertificateImage,
                           String companyId,
                           final XResponseListener2<Response_kaipiaoAdd> ResponseListener) {
        String action = "/core/app/Company/invoiceHeader/add";
        String url = getXServerUrl2() + action;
        Request_kaipiaoAdd request = new Request_kaipiaoAdd();
        request.headType=headType;
        request.type=type;
        request.typeName=typeName;
        request.unitCode=unitCode;
        request.name=name;
        request.taxpayerNumber=taxpayerNumber;
        request.address=address;
        request.phone=phone;
        request.bank=bank;
        request.bankAccount=bankAccount;
        request.email=email;
        request.receivingAdress=receivingAdress;
        request.receivingName=receivingName;
        request.receivingPhone=receivingPhone;
        // The invoice header id is sent in the request's id field, not under its own name.
        request.id=companyInvoiceHeaderId;
        request.isOnlyDefault=isOnlyDefault;
        request.isDefault=isDefault;
        request.taxpayerCertificateImage=taxpayerCertificateImage;
        request.companyId=companyId;
        requestJsonByOkHttpPost(activity, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<Response_kaipiaoAdd>(activity, Response_kaipiaoAdd.class) {
            @Override
            public void succeed(Response_kaipiaoAdd response, Map<String, String> form) {
                ResponseListener.succeed(response, form);
            }

            @Override
            public void failed(String code, String message) {
                ResponseListener.failed(code, message);
            }
        });
    }


    /**
     * Uses the delivery entity classes from the entity package, not the beans in this package.
     * Only deliveryId is set.
     */
    public void tihuopeisongDetail(Activity activity,
                                   String deliveryId,
                                   final XResponseListener2<DeliveryDetailResponse> ResponseListener) {
        String action = "/retail/app/Business/Order/DeliveryDetail";
        String url = getXServerUrl2() + action;
        DeliveryDetailRequest request = new DeliveryDetailRequest();
        request.deliveryId=deliveryId;
        requestJsonByOkHttpPost(activity, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<DeliveryDetailResponse>(activity, DeliveryDetailResponse.class) {
            @Override
            public void succeed(DeliveryDetailResponse response, Map<String, String> form) {
                ResponseListener.succeed(response, form);
            }

            @Override
            public void failed(String code, String message) {
                ResponseListener.failed(code, message);
            }
        });
    }


    /**
     * Only the remark and attachment changes are sent. Other fields of the order are not touched
     * by this request.
     */
    public void editDakuanOrder(Activity activity,
                                String id,
                                String remark,
                                List<String> addIds,
                                List<String> delIds,
                                final XResponseListener2<BaseResponse_Reabam> ResponseListener) {
        String action = "/core/app/b2b/billmoney/editBM";
        String url = getXServerUrl2() + action;
        Request_editDakuanOrder request = new Request_editDakuanOrder();
        // The order id is sent as billId. Ids to add go in attachmentIds, next to delIds for the
        // ones to remove.
        request.billId=id;
        request.remark=remark;
        request.attachmentIds=addIds;
        request.delIds=delIds;
        requestJsonByOkHttpPost(activity, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<BaseResponse_Reabam>(activity, BaseResponse_Reabam.class) {
            @Override
            public void succeed(BaseResponse_Reabam response, Map<String, String> form) {
                ResponseListener.succeed(response, form);
            }

            @Override
            public void failed(String code, String message) {
                ResponseListener.failed(code, message);
            }
        });
    }



    /**
     * Takes no arguments beyond the activity and listener. Everything the server needs must come
     * from the base request.
     */
    public void shouyinJiaoban(Activity activity,
                               final XResponseListener2<Response_shouyinjiaoban> ResponseListener) {
        String action = "/retail-order-front/app/Handover/ToHD";
        String url = getXServerUrl2() + action;
        BaseRequest_TokenId_Reabam request = new BaseRequest_TokenId_Reabam();
        // Sends a base token request with no fields set by this method.
        requestJsonByOkHttpPost(activity, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<Response_shouyinjiaoban>(activity, Response_shouyinjiaoban.class) {
            @Override
            public void succeed(Response_shouyinjiaoban response, Map<String, String> form) {
                ResponseListener.succeed(response, form);
            }

            @Override
            public void failed(String code, String message) {
                ResponseListener.failed(code, message);
            }
        });
    }



    /**
     * Posts one payment for an order. The amount goes out as a double with no rounding here, and
     * ifLaterPay is a boxed Integer, so callers may pass null.
     */
    public void ZJGLPay_forGongHuoGuanLi2(Activity activity,
                                         String payTypeCode,
                                         String orderTypeCode,
                                         String paySubcategoryCode,
                                         String orderId,
                                         String companyId,
                                         double payAmount,
                                         Integer ifLaterPay,
                                         final XResponseListener2<Response_zjglPay2> ResponseListener) {
        // The pay type code is appended to the path rather than sent in the body, so it picks the
        // endpoint. A null code gives a path ending in "null" through string concatenation, and an
        // empty one leaves the path ending in a slash.
        String action = "/core/app/b2b/pay/v2/"+payTypeCode;
        String url = getXServerUrl2() + action;
        Request_zjglPay2 request = new Request_zjglPay2();
        request.orderType=orderTypeCode;
        request.paySubcategory=paySubcategoryCode;
        request.orderId=orderId;
        request.payAmount=payAmount;
        request.companyId=companyId;
        request.ifLaterPay=ifLaterPay;
        requestJsonByOkHttpPost(activity, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<Response_zjglPay2>(activity, Response_zjglPay2.class) {
            @Override
            public void succeed(Response_zjglPay2 response, Map<String, String> form) {
                ResponseListener.succeed(response, form);
            }

            @Override
            public void failed(String code, String message) {
                ResponseListener.failed(code, message);
            }
        });
    }


    public void ZJGLPayList_forGongHuoGuanLi(Activity activity,
                                         String payType,
                                         String orderId,
                                         String companyId,
                                         final XResponseListener2<Response_zjglPayList> ResponseListener) {
        String action = "/core/app/b2b/pay/v2/getPayType";
        String url = getXServerUrl2() + action;
        // Lists the pay types available for an order. payType goes in the body here, unlike the
        // pay call, where the code becomes part of the path.
        Request_zjglPayList request = new Request_zjglPayList();
        request.payType=payType;
        request.orderId=orderId;
        request.companyId=companyId;
        requestJsonByOkHttpPost(activity, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<Response_zjglPayList>(activity, Response_zjglPayList.class) {
            @Override
            public void succeed(Response_zjglPayList response, Map<String, String> form) {
                ResponseListener.succeed(response, form);
            }

            @Override
            public void failed(String code, String message) {
                ResponseListener.failed(code, message);
            }
        });
    }


    /**
     * Lists the discount ways for a company using only its id.
     */
    public void hangyouhuiType(Activity activity,
                               String companyId,
                               final XResponseListener2<Response_hangyouhui_type> ResponseListener) {
        String action = "/retail-shoppingcart-front/app/shopping/cart/item/listCustomDiscountWay";
        String url = getXServerUrl2() + action;
        // shopCartKey is left unset here, and only the item-level path receives the company id on
        // its own.
        Request_hangyouhui_type request = new Request_hangyouhui_type();
        request.companyId=companyId;
        requestJsonByOkHttpPost(activity, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<Response_hangyouhui_type>(activity, Response_hangyouhui_type.class) {
            @Override
            public void succeed(Response_hangyouhui_type response, Map<String, String> form) {
                ResponseListener.succeed(response, form);
            }

            @Override
            public void failed(String code, String message) {
                ResponseListener.failed(code, message);
            }
        });
    }



    public void orderYouhuiType_buyNow(Activity activity,
                                       String companyId,
                                       String cartKey,
                                       final XResponseListener2<Response_hangyouhui_type> ResponseListener) {
        // The two discount-way paths differ only by the "/item" segment. Keep that in mind when
        // copying one into the other.
        String action = "/retail-shoppingcart-front/app/shopping/cart/listCustomDiscountWay";
        String url = getXServerUrl2() + action;
        // Same request and response types as hangyouhuiType, but this is the cart-level path and
        // it also sends the cart key.
        Request_hangyouhui_type request = new Request_hangyouhui_type();
        request.companyId=companyId;
        request.shopCartKey=cartKey;
        requestJsonByOkHttpPost(activity, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<Response_hangyouhui_type>(activity, Response_hangyouhui_type.class) {
            @Override
            public void succeed(Response_hangyouhui_type response, Map<String, String> form) {
                ResponseListener.succeed(response, form);
            }

            @Override
            public void failed(String code, String message) {
                ResponseListener.failed(code, message);
            }
        });
    }







}
