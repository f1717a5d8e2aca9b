package com.talvonia.tryshopping.xsdkoperation;

import android.app.Activity;
import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.entity.request.common.FilterRequest;
import com.talvonia.tryshopping.entity.response.common.FilterResponse;
import com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.shoppingcart_dinghuo.Request_getShoppingcartTotalCountForDinghuo;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Request_add_order_guadan;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.gwc_result.Bean_Staff;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.hang_youhui.Request_hangyouhui_type;
import com.talvonia.tryshopping.xsdkoperation.bean.member.hebingka.Request_hebingka;
import com.talvonia.tryshopping.xsdkoperation.bean.member.hebingka.Response_memberHebingka;
import com.talvonia.tryshopping.xsdkoperation.bean.renwu.Response_getShopWindowShareSet;
import com.talvonia.tryshopping.xsdkoperation.entity.caigou.Bean_purchasePrice_info;
import com.talvonia.tryshopping.xsdkoperation.entity.caigou.Request_getPurchasePrice;
import com.talvonia.tryshopping.xsdkoperation.entity.caigou.Response_getPurchasePrice;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.Request_cancelDinghuoTuihuoOrder;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.Response_getDingHuoPayInstructions;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.dinghuo_paytime.Request_getDingHuoPayTime;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.dinghuo_paytime.Response_getDingHuoPayTime;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.need.Request_getNeedOrderTypeSet;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.need.Response_getNeedOrderTypeSet;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.delivery.Request_refundDeliveryOrder;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.gwc.Request_updateGWCItemStaffInfo;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.gwc.Request_updateGWCStaffInfo;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.gwc.Request_updateOrderItemStaffInfo;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.gwc.Response_checkShopCartLimit;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.posting_date.Request_setPostingDate;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.posting_date.Request_updatePostingDate;
import com.talvonia.tryshopping.xsdkoperation.entity.login.Request_getPlatformList;
import com.talvonia.tryshopping.xsdkoperation.entity.login.Response_getPlatformList;
import com.talvonia.tryshopping.xsdkoperation.entity.xietong.account_manage.Request_getAccountFundsDetail;
import com.talvonia.tryshopping.xsdkoperation.entity.xietong.account_manage.Request_newAccountInfo;
import com.talvonia.tryshopping.xsdkoperation.entity.xietong.account_manage.Response_getAccountFundsDetail;
import com.talvonia.tryshopping.xsdkoperation.entity.xietong.account_manage.Response_getAccountInfo;
import hyl.xreabam_operation_api.base.TalvoniaOperationAPI;
import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;
import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import java.util.List;
import java.util.Map;

/**
 * Every method here follows the same steps. It builds an endpoint URL, fills a request bean, and
 * posts it as JSON through requestJsonByOkHttpPost. On success the listener gets the parsed bean
 * and headers unchanged; on failure it gets the failure code and raw response unchanged. The
 * listener is never checked for null, so passing null throws when the reply arrives. The class
 * literal given to each callback must stay in step with the listener's type argument, or the
 * parsed bean will not match what succeed expects.
 */
public class TryShopping_API extends TalvoniaOperationAPI {

    /*
    *修改零售购物车单据日期*/
    public void setPostingDate( final Activity activity, String data,String shopCartKey, final XResponseListener2<BaseResponse_Reabam> listener){
        // This changes the date on the retail cart, keyed by shopCartKey. The date string goes
        // into the bean's data field, not a field named postingDate. The order-level counterpart
        // is updatePostingDate, which posts to a different service and identifies the document by
        // orderId and docType.
        String url = getXServerUrl2()+"/retail-shoppingcart-front/appc/shopping/cart/setPostingDate";
        Request_setPostingDate request = new Request_setPostingDate();
        request.data = data;
        request.shopCartKey=shopCartKey;

        requestJsonByOkHttpPost(activity, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<BaseResponse_Reabam>(activity,BaseResponse_Reabam.class) {
            @Override
            public void succeed(BaseResponse_Reabam bean, Map<String, String> headers) {
                listener.succeed(bean, headers);
            }
            @Override
            public void failed(String failed_args_xcode, String failed_args_response) {
                listener.failed(failed_args_xcode, failed_args_response);
            }

        });
    }
    /*
    *修改零售 订单单据日期*/
    public void updatePostingDate( final Activity activity,  String orderId, String docType, String postingDate, final XResponseListener2<BaseResponse_Reabam> listener){
        // orderId, docType and postingDate are forwarded exactly as given. The date string is not
        // parsed or checked here.
        String url = getXServerUrl2()+"/retail/app/Business/postingDate/update";
        Request_updatePostingDate request = new Request_updatePostingDate();
        request.orderId=orderId;
        request.docType=docType;
        request.postingDate=postingDate;

        requestJsonByOkHttpPost(activity, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<BaseResponse_Reabam>(activity,BaseResponse_Reabam.class) {
            @Override
            public void succeed(BaseResponse_Reabam bean, Map<String, String> headers) {
                listener.succeed(bean, headers);
            }
            @Override
            public void failed(String failed_args_xcode, String failed_args_response) {
                listener.failed(failed_args_xcode, failed_args_response);
            }

        });
    }

    public void clearShopCartPromotion_dingHuo(final Activity activity,  String companyId, final XResponseListener2<BaseResponse_Reabam> listener) {
        String url = getXServerUrl2()+"/b2b/shopping/cart/clearShopCartPromotionPlan";

        // Request_getShoppingcartTotalCountForDinghuo is reused here only to carry companyId. Any
        // field later added to that bean is also sent to this endpoint.
        Request_getShoppingcartTotalCountForDinghuo requestBeanEntity = new Request_getShoppingcartTotalCountForDinghuo();
        requestBeanEntity.companyId = companyId;
        requestJsonByOkHttpPost(activity, api.getAndroid_UUID(), url, requestBeanEntity, new HandlerResponse_CallBack_TryShopping2<BaseResponse_Reabam>(activity,BaseResponse_Reabam.class) {
            @Override
            public void succeed(BaseResponse_Reabam bean, Map<String, String> headers) {
                listener.succeed(bean, headers);
            }
            @Override
            public void failed(String failed_args_xcode, String failed_args_response) {
                listener.failed(failed_args_xcode, failed_args_response);
            }

        });
    }

    public void addShopCartPromotion_dingHuo(final Activity activity, final XResponseListener2<BaseResponse_Reabam> listener) {
        String url = getXServerUrl2()+"/b2b/shopping/cart/addShopCartPromotionPlan";

        // The body is a bare BaseRequest_TokenId_Reabam, so only the fields of that base bean are
        // sent. The method takes no other input.
        BaseRequest_TokenId_Reabam baseRequest_tokenId_talvonia = new BaseRequest_TokenId_Reabam();
        requestJsonByOkHttpPost(activity, api.getAndroid_UUID(), url, baseRequest_tokenId_talvonia, new HandlerResponse_CallBack_TryShopping2<BaseResponse_Reabam>(activity,BaseResponse_Reabam.class) {
            @Override
            public void succeed(BaseResponse_Reabam bean, Map<String, String> headers) {
                listener.succeed(bean, headers);
            }
            @Override
            public void failed(String failed_args_xcode, String failed_args_response) {
                listener.failed(failed_args_xcode, failed_args_response);
            }

        });
    }


    public void checkShopCartLimit( final Activity activity, String shopCartKey, final XResponseListener2<Response_checkShopCartLimit> listener) {
        // The method name says limit check, but the call posts to preparePay, and the reply is
        // read as Response_checkShopCartLimit.
        String url = getXServerUrl2()+"/retail-shoppingcart-front/app/shopping/cart/preparePay";

        // Request_add_order_guadan is reused only to carry shopCartKey. Changes to that bean also
        // change this body.
        Request_add_order_guadan requestBeanEntity = new Request_add_order_guadan();
        requestBeanEntity.shopCartKey=shopCartKey;
        requestJsonByOkHttpPost(activity, api.getAndroid_UUID(), url, requestBeanEntity, new HandlerResponse_CallBack_TryShopping2<Response_checkShopCartLimit>(activity,Response_checkShopCartLimit.class) {
            @Override
            public void succeed(Response_checkShopCartLimit bean, Map<String, String> headers) {
                listener.succeed(bean, headers);
            }
            @Override
            public void failed(String failed_args_xcode, String failed_args_response) {
                listener.failed(failed_args_xcode, failed_args_response);
            }

        });
    }

    public void getDingHuoPayInstructions(final Activity activity,final XResponseListener2<Response_getDingHuoPayInstructions> listener) {
        String url = getXServerUrl2()+"/b2b/payment/instructions/get";


        // A fresh base token request is built on every call, with nothing else added.
        requestJsonByOkHttpPost(activity, api.getAndroid_UUID(), url, new BaseRequest_TokenId_Reabam(), new HandlerResponse_CallBack_TryShopping2<Response_getDingHuoPayInstructions>(activity,Response_getDingHuoPayInstructions.class) {
            @Override
            public void succeed(Response_getDingHuoPayInstructions bean, Map<String, String> headers) {
                listener.succeed(bean, headers);
            }
            @Override
            public void failed(String failed_args_xcode, String failed_args_response) {
                listener.failed(failed_args_xcode, failed_args_response);
            }

        });
    }


    public void getShopWindowShareSet( final Activity activity, String companyId, final XResponseListener2<Response_getShopWindowShareSet> listener) {
        String url = getXServerUrl2()+"/config/productDecoration/share/set";

        // Request_hangyouhui_type is reused only to carry companyId. getAccountInfo uses the same
        // bean, so a change to it alters both request bodies.
        Request_hangyouhui_type requestBeanEntity = new Request_hangyouhui_type();
        requestBeanEntity.companyId = companyId;
        requestJsonByOkHttpPost(activity, api.getAndroid_UUID(), url, requestBeanEntity, new HandlerResponse_CallBack_TryShopping2<Response_getShopWindowShareSet>(activity,Response_getShopWindowShareSet.class) {
            @Override
            public void succeed(Response_getShopWindowShareSet bean, Map<String, String> headers) {
                listener.succeed(bean, headers);
            }
            @Override
            public void failed(String failed_args_xcode, String failed_args_response) {
                listener.failed(failed_args_xcode, failed_args_response);
            }

        });
    }

    public void getPlatformList(final Activity activity, String mobile, String password, final XResponseListener2<Response_getPlatformList> listener) {
        // This is the only call in the class built on getXHostUrl(). Every other call uses
        // getXServerUrl2().
        String url = getXHostUrl()+"/app/available/platform/list";

        Request_getPlatformList entity_request = new Request_getPlatformList();
        entity_request.mobile = mobile;
        entity_request.loginWord = password;
        // loginMethod is fixed at 1 for every call, and the password travels in the loginWord
        // field.
        entity_request.loginMethod = 1;
        // tokenId is set to null, because this call identifies the user by mobile and password
        // rather than by token.
        entity_request.tokenId = null;

        // This overload of requestJsonByOkHttpPost takes one more argument than the other calls in
        // this class, and here it is passed as null.
        requestJsonByOkHttpPost(activity, api.getAndroid_UUID(), url, entity_request, null, new HandlerResponse_CallBack_TryShopping2<Response_getPlatformList>(activity,Response_getPlatformList.class) {
            @Override
            public void succeed(Response_getPlatformList bean, Map<String, String> headers) {
                listener.succeed(bean, headers);
            }

            @Override
            public void failed(String failed_args_xcode, String failed_args_response) {
                listener.failed(failed_args_xcode, failed_args_response);
            }

        });
    }

    public void getFiltersList(final Activity activity, String businessModule, FilterRequest request, final XResponseListener2<FilterResponse> listener) {
        // The empty string never reaches the request, because both branches below overwrite it.
        String url = "";

        // businessModule must not be null, since equals is called on it and a null value throws
        // NullPointerException before any request is sent. Only App.Client_mgr selects
        // /adv/filters. Every other value, including unknown ones, falls through to
        // AdvancedFilterList.
        if (businessModule.equals(App.Client_mgr)) {
            url = getXServerUrl2() + "/adv/filters";
        } else {
            url = getXServerUrl2() + "/core/app/Common/AdvancedFilterList";
        }


        // The caller's FilterRequest is posted as is. Nothing in it is filled in or changed here.
        requestJsonByOkHttpPost(activity, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<FilterResponse>(activity,FilterResponse.class) {
            @Override
            public void succeed(FilterResponse bean, Map<String, String> headers) {
                listener.succeed(bean, headers);
            }

            @Override
            public void failed(String failed_args_xcode, String failed_args_response) {
                listener.failed(failed_args_xcode, failed_args_response);
            }

        });
    }

    /*购物车设置员工引导*/
    public void updateGWCStaffInfo( final Activity activity, List<Bean_Staff> staffInfo, String shopCartKey, final XResponseListener2<BaseResponse_Reabam> listener) {
        // This is the cart-wide guide update. Its path differs from the one in
        // updateGWCItemStaffInfo only by the /item/ segment, so the two are easy to swap by
        // mistake. The staff list is sent as given, including when it is empty.
        String url = getXServerUrl2()+"/retail-shoppingcart-front/app/shopping/cart/updateItemStaffInfo";
        Request_updateGWCStaffInfo baseBeanEntity = new Request_updateGWCStaffInfo();
        baseBeanEntity.staffInfo = staffInfo;
        baseBeanEntity.shopCartKey=shopCartKey;

       requestJsonByOkHttpPost(activity, api.getAndroid_UUID(), url, baseBeanEntity, new HandlerResponse_CallBack_TryShopping2<BaseResponse_Reabam>(activity,BaseResponse_Reabam.class) {
            @Override
            public void succeed(BaseResponse_Reabam bean, Map<String, String> headers) {
                listener.succeed(bean, headers);
            }
            @Override
            public void failed(String failed_args_xcode, String failed_args_response) {
                listener.failed(failed_args_xcode, failed_args_response);
            }

        });
    }

    /*
    *	修改购物车商品员工引导
    * */
    public void updateGWCItemStaffInfo( final Activity activity,String itemKey, String specId, int productType, List<Bean_Staff> staffInfo, final XResponseListener2<BaseResponse_Reabam> listener) {
        String url = getXServerUrl2()+"/retail-shoppingcart-front/app/shopping/cart/item/updateItemStaffInfo";
        // The cart line is identified by itemKey, specId and productType together, and all three
        // are sent whether or not they are set.
        Request_updateGWCItemStaffInfo baseBeanEntity = new Request_updateGWCItemStaffInfo();
        baseBeanEntity.itemKey=itemKey;
        baseBeanEntity.specId=specId;
        baseBeanEntity.productType=productType;
        baseBeanEntity.staffInfo = staffInfo;

        requestJsonByOkHttpPost(activity, api.getAndroid_UUID(), url, baseBeanEntity, new HandlerResponse_CallBack_TryShopping2<BaseResponse_Reabam>(activity,BaseResponse_Reabam.class) {
            @Override
            public void succeed(BaseResponse_Reabam bean, Map<String, String> headers) {
                listener.succeed(bean, headers);
            }
            @Override
            public void failed(String failed_args_xcode, String failed_args_response) {
                listener.failed(failed_args_xcode, failed_args_response);
            }

        });
    }

    /*
 * 收银台 修改订单明细
 * */
    public void updateOrderItemStaffInfo( final Activity activity,String orderId, String orderItemId, List<Bean_Staff> staffInfo, final XResponseListener2<BaseResponse_Reabam> listener) {
        String url = getXServerUrl2()+"/retail/app/Business/order/updateGuides";
        // The staff list goes into the bean's guides field, not a field named staffInfo.
        Request_updateOrderItemStaffInfo baseBeanEntity = new Request_updateOrderItemStaffInfo();
        baseBeanEntity.orderId=orderId;
        baseBeanEntity.orderItemId=orderItemId;
        baseBeanEntity.guides = staffInfo;

        requestJsonByOkHttpPost(activity, api.getAndroid_UUID(), url, baseBeanEntity, new HandlerResponse_CallBack_TryShopping2<BaseResponse_Reabam>(activity,BaseResponse_Reabam.class) {
            @Override
            public void succeed(BaseResponse_Reabam bean, Map<String, String> headers) {
                listener.succeed(bean, headers);
            }
            @Override
            public void failed(String failed_args_xcode, String failed_args_response) {
                listener.failed(failed_args_xcode, failed_args_response);
            }

        });
    }
    /*
     *	修改订单导购
     * */
    public void updateOrderStaffInfo( final Activity activity,String orderId, List<Bean_Staff> staffInfo, final XResponseListener2<BaseResponse_Reabam> listener) {
        String url = getXServerUrl2()+"/retail-order-front/order/updateOrderGuides";
        // This uses the same bean as updateOrderItemStaffInfo, but orderItemId is left at its
        // default, and the call posts to a different service path. Only orderId and guides are
        // filled.
        Request_updateOrderItemStaffInfo baseBeanEntity = new Request_updateOrderItemStaffInfo();
        baseBeanEntity.orderId=orderId;
        baseBeanEntity.guides = staffInfo;

        requestJsonByOkHttpPost(activity, api.getAndroid_UUID(), url, baseBeanEntity, new HandlerResponse_CallBack_TryShopping2<BaseResponse_Reabam>(activity,BaseResponse_Reabam.class) {
            @Override
            public void succeed(BaseResponse_Reabam bean, Map<String, String> headers) {
                listener.succeed(bean, headers);
            }
            @Override
            public void failed(String failed_args_xcode, String failed_args_response) {
                listener.failed(failed_args_xcode, failed_args_response);
            }

        });
    }


    public void refundDeliveryOrder( final Activity activity,String orderId, String orderNo, String payType, String deliveryId, final XResponseListener2<BaseResponse_Reabam> listener) {

        // All four identifiers are forwarded unchanged. None of them is checked for null or empty
        // here.
        String url = getXServerUrl2()+"/retail/app/Business/Refund/RefundPayByOrder";
        Request_refundDeliveryOrder request = new Request_refundDeliveryOrder();
        request.orderId=orderId;
        request.orderNo=orderNo;
        request.payType=payType;
        request.deliveryId=deliveryId;
        requestJsonByOkHttpPost(activity, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<BaseResponse_Reabam>(activity,BaseResponse_Reabam.class) {
            @Override
            public void succeed(BaseResponse_Reabam bean, Map<String, String> headers) {
                listener.succeed(bean, headers);
            }
            @Override
            public void failed(String failed_args_xcode, String failed_args_response) {
                listener.failed(failed_args_xcode, failed_args_response);
            }

        });
    }


    public void memberHebingka(final Activity activity, String memberId, String toCardId, List<String> fromCardIds, final XResponseListener2<Response_memberHebingka> listener) {
        String url = getXServerUrl2()+"/mem/member/card_bag/merge";

        // fromCardIds is forwarded as given. Duplicates, an empty list, or toCardId appearing in
        // the list are not filtered out here.
        Request_hebingka baseBeanEntity = new Request_hebingka();
        baseBeanEntity.memberId = memberId;
        baseBeanEntity.toCardId = toCardId;
        baseBeanEntity.fromCardIds = fromCardIds;
        requestJsonByOkHttpPost(activity, api.getAndroid_UUID(), url, baseBeanEntity, new HandlerResponse_CallBack_TryShopping2<Response_memberHebingka>(activity,Response_memberHebingka.class) {
            @Override
            public void succeed(Response_memberHebingka bean, Map<String, String> headers) {
                listener.succeed(bean, headers);
            }

            @Override
            public void failed(String failed_args_xcode, String failed_args_response) {
                listener.failed(failed_args_xcode, failed_args_response);
            }

        });
    }


    public void getNeedOrderTypeSet( final Activity activity, String orderTypeId, final XResponseListener2<Response_getNeedOrderTypeSet> listener) {
        String url = getXServerUrl2()+"/b2b/need/orderType/get";


        // Only orderTypeId is sent. A null value is passed through as null.
        Request_getNeedOrderTypeSet baseBeanEntity = new Request_getNeedOrderTypeSet();
        baseBeanEntity.orderTypeId=orderTypeId;
        requestJsonByOkHttpPost(activity, api.getAndroid_UUID(), url, baseBeanEntity, new HandlerResponse_CallBack_TryShopping2<Response_getNeedOrderTypeSet>(activity,Response_getNeedOrderTypeSet.class) {
            @Override
            public void succeed(Response_getNeedOrderTypeSet bean, Map<String, String> headers) {
                listener.succeed(bean, headers);
            }

            @Override
            public void failed(String failed_args_xcode, String failed_args_response) {
                listener.failed(failed_args_xcode, failed_args_response);
            }

        });
    }

    public void getDingHuoPayTime( final Activity activity, String companyId, String orderTypeId, final XResponseListener2<Response_getDingHuoPayTime> listener) {
        String url = getXServerUrl2()+"/b2b/paytime/api/info";


        // companyId and orderTypeId are both sent as given, with no check on either.
        Request_getDingHuoPayTime baseBeanEntity = new Request_getDingHuoPayTime();
        baseBeanEntity.companyId=companyId;
        baseBeanEntity.orderTypeId=orderTypeId;
        requestJsonByOkHttpPost(activity, api.getAndroid_UUID(), url, baseBeanEntity, new HandlerResponse_CallBack_TryShopping2<Response_getDingHuoPayTime>(activity,Response_getDingHuoPayTime.class) {
            @Override
            public void succeed(Response_getDingHuoPayTime bean, Map<String, String> headers) {
                listener.succeed(bean, headers);
            }

            @Override
            public void failed(String failed_args_xcode, String failed_args_response) {
                listener.failed(failed_args_xcode, failed_args_response);
            }

        });
    }

    /*
 * 确认收货
 * */
    public void doReceiveComplete( final Activity activity, String orderId, final XResponseListener2<BaseResponse_Reabam> listener) {
        String url = getXServerUrl2()+"/b2b/sales/order/receive/complete";

        // Request_cancelDinghuoTuihuoOrder is reused only to carry orderId. The endpoint is
        // receive/complete, not a cancel, and changes to that bean also reach this call.
        Request_cancelDinghuoTuihuoOrder baseBeanEntity = new Request_cancelDinghuoTuihuoOrder();
        baseBeanEntity.orderId=orderId;
        requestJsonByOkHttpPost(activity, api.getAndroid_UUID(), url, baseBeanEntity, new HandlerResponse_CallBack_TryShopping2<BaseResponse_Reabam>(activity,BaseResponse_Reabam.class) {
            @Override
            public void succeed(BaseResponse_Reabam bean, Map<String, String> headers) {
                listener.succeed(bean, headers);
            }

            @Override
            public void failed(String failed_args_xcode, String failed_args_response) {
                listener.failed(failed_args_xcode, failed_args_response);
            }

        });
    }

    public void getPurchasePrice( final Activity activity, List<Bean_purchasePrice_info> items, final XResponseListener2<Response_getPurchasePrice> listener) {
        String url = getXServerUrl2()+"/product/getPurchasePrice";

        // The items list is forwarded as is, so an empty or null list is sent unchanged.
        Request_getPurchasePrice baseBeanEntity = new Request_getPurchasePrice();
        baseBeanEntity.items=items;

        requestJsonByOkHttpPost(activity, api.getAndroid_UUID(), url, baseBeanEntity, new HandlerResponse_CallBack_TryShopping2<Response_getPurchasePrice>(activity,Response_getPurchasePrice.class) {
            @Override
            public void succeed(Response_getPurchasePrice bean, Map<String, String> headers) {
                listener.succeed(bean, headers);
            }

            @Override
            public void failed(String failed_args_xcode, String failed_args_response) {
                listener.failed(failed_args_xcode, failed_args_response);
            }

        });
    }

    //分润：三个接口
//1.账户信息
    public void getAccountInfo( final Activity activity, String companyId, final XResponseListener2<Response_getAccountInfo> listener) {
        String url = getXServerUrl2()+"/hr/split/account/accountInfo";

        // This is the same Request_hangyouhui_type reuse as in getShopWindowShareSet, carrying
        // only companyId.
        Request_hangyouhui_type request = new Request_hangyouhui_type();
        request.companyId = companyId;
        requestJsonByOkHttpPost(activity, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<Response_getAccountInfo>(activity,Response_getAccountInfo.class) {
            @Override
            public void succeed(Response_getAccountInfo bean, Map<String, String> headers) {
                listener.succeed(bean, headers);
            }

            @Override
            public void failed(String failed_args_xcode, String failed_args_response) {
                listener.failed(failed_args_xcode, failed_args_response);
            }

        });
    }

    //2.收款账户开户
    public void newAccountInfo( final Activity activity, Request_newAccountInfo request, final XResponseListener2<BaseResponse_Reabam> listener) {
        String url = getXServerUrl2()+"/hr/yeahka/merchant/add";

        // The request is built entirely by the caller and posted unmodified. Every field the
        // endpoint needs must be set before calling.
        requestJsonByOkHttpPost(activity, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<BaseResponse_Reabam>(activity,BaseResponse_Reabam.class) {
            @Override
            public void succeed(BaseResponse_Reabam bean, Map<String, String> headers) {
                listener.succeed(bean, headers);
            }

            @Override
            public void failed(String failed_args_xcode, String failed_args_response) {
                listener.failed(failed_args_xcode, failed_args_response);
            }

        });
    }

    //3.分润明细接口获取
    public void getAccountFundsDetail( final Activity activity, String accountId, int status, String startDate, String endDate, final XResponseListener2<Response_getAccountFundsDetail> listener) {
        String url = getXServerUrl2()+"/hr/split/account/record/list";


        // status is a plain int passed straight through. startDate and endDate are strings sent
        // without parsing, so the caller must give them in the form the endpoint expects.
        Request_getAccountFundsDetail request_getAccountFundsDetail = new Request_getAccountFundsDetail();
        request_getAccountFundsDetail.accountId=accountId;
        request_getAccountFundsDetail.status=status;
        request_getAccountFundsDetail.startDate=startDate;
        request_getAccountFundsDetail.endDate=endDate;

        requestJsonByOkHttpPost(activity, api.getAndroid_UUID(), url, request_getAccountFundsDetail, new HandlerResponse_CallBack_TryShopping2<Response_getAccountFundsDetail>(activity,Response_getAccountFundsDetail.class) {
            @Override
            public void succeed(Response_getAccountFundsDetail bean, Map<String, String> headers) {
                listener.succeed(bean, headers);
            }

            @Override
            public void failed(String failed_args_xcode, String failed_args_response) {
                listener.failed(failed_args_xcode, failed_args_response);
            }

        });
    }

}
