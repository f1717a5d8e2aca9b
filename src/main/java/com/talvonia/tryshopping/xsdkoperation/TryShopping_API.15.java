package com.talvonia.tryshopping.xsdkoperation;

import android.app.Activity;
import com.talvonia.tryshopping.entity.model.FilterBean;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Bean_RemoveList_del_gwc_moreitem;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Request_add_gwc_tiaomaItem;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Request_clean_gwc;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Request_delete_gwc_item;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Request_delete_gwc_moreitem;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Request_get_gwc_memberInfo;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Request_remove_gwc_memberInfo;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Request_update_gwc_CreditPeriod;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Request_update_gwc_DeliveryTakeDate;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Request_update_gwc_DeliveryType;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Request_update_gwc_daogouInfo;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Request_update_gwc_docType;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Request_update_gwc_memberInfo;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Request_update_gwc_takeExpiryDate;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Response_add_gwc_tiaomaItem;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Response_clean_gwc;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Response_delete_gwc_item;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Response_delete_gwc_moreitem;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Response_get_gwc_memberInfo;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Response_update_gwc_CreditPeriod;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Response_update_gwc_daogouInfo;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Response_update_gwc_docType;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Response_update_gwc_takeExpiryDate;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.hang_youhui.Request_hangyouhui_item;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.hang_youhui.Response_hangyouhui_item;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.youhuiquan.Request_gwc_youhuiquan;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.youhuiquan.Response_gwc_youhuiquan;
import com.talvonia.tryshopping.xsdkoperation.entity.member.member_info.Request_member_list;
import com.talvonia.tryshopping.xsdkoperation.entity.member.member_info.Response_member_list;
import hyl.xreabam_operation_api.base.TalvoniaOperationAPI;
import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import java.util.List;
import java.util.Map;

/*
 * Shopping cart and member request methods. Each method builds a request bean, posts it,
 * and forwards the parsed response to the caller's listener.
 */
public class TryShopping_API extends TalvoniaOperationAPI {
    /**
     * Removes one cart line. itemKey, specId and labelGroupTmpId go into the request without any
     * check here, so null or empty values are not rejected. The result reaches the caller only
     * through listener.
     */
    public void delGWCItem(Activity page, String itemKey, String specId, String labelGroupTmpId,
                           final XResponseListener2<Response_delete_gwc_item> listener) {
        // The URL is rebuilt from getXServerUrl2() on every call, so a change to the base address
        // applies to the next request in every method of this class.
        String api_url = getXServerUrl2() + "/retail-shoppingcart-front/app/shopping/cart/item/removeShopCartItem";
        Request_delete_gwc_item request = new Request_delete_gwc_item();
        request.itemKey = itemKey;
        request.specId = specId;
        request.labelGroupTmpId = labelGroupTmpId;

        // Every method except getMemberYouhuiquan_buyNow passes the request's simple class name as
        // this second argument. cleanGWC and cleanGWCProduct share a request class, so they pass
        // the same value.
        requestJsonByOkHttpPost(page, request.getClass().getSimpleName(), api_url, request,
                new HandlerResponse_CallBack_TryShopping2<Response_delete_gwc_item>(page, Response_delete_gwc_item.class) {
                    // listener is used only inside these callbacks. A null listener is not noticed
                    // when the call is made and fails only when a response or error arrives.
                    @Override
                    public void succeed(Response_delete_gwc_item data, Map<String, String> headerMaps) {
                        listener.succeed(data, headerMaps);
                    }

                    @Override
                    public void failed(String code, String message) {
                        listener.failed(code, message);
                    }
                });

    }

    /**
     * Shares Request_clean_gwc and Response_clean_gwc with cleanGWC, and only the endpoint differs
     * (clearUpShopCartProduct here, clearUpShopCart there). Calling one in place of the other
     * still compiles and runs, so check the path when changing either method.
     */
    public void cleanGWCProduct(Activity page, final XResponseListener2<Response_clean_gwc> listener) {
        String api_url = getXServerUrl2() + "/retail-shoppingcart-front/app/shopping/cart/clearUpShopCartProduct";
        Request_clean_gwc request = new Request_clean_gwc();
        requestJsonByOkHttpPost(page, request.getClass().getSimpleName(), api_url, request,
                new HandlerResponse_CallBack_TryShopping2<Response_clean_gwc>(page, Response_clean_gwc.class) {
                    @Override
                    public void succeed(Response_clean_gwc data, Map<String, String> headerMaps) {
                        listener.succeed(data, headerMaps);
                    }

                    @Override
                    public void failed(String code, String message) {
                        listener.failed(code, message);
                    }
                });

    }

    /**
     * No field of the request is set here. The call is told apart from cleanGWCProduct only by its
     * path.
     */
    public void cleanGWC(Activity page, final XResponseListener2<Response_clean_gwc> listener) {

        String api_url = getXServerUrl2() + "/retail-shoppingcart-front/app/shopping/cart/clearUpShopCart";
        Request_clean_gwc request = new Request_clean_gwc();
        requestJsonByOkHttpPost(page, request.getClass().getSimpleName(), api_url, request,
                new HandlerResponse_CallBack_TryShopping2<Response_clean_gwc>(page, Response_clean_gwc.class) {
                    @Override
                    public void succeed(Response_clean_gwc data, Map<String, String> headerMaps) {
                        listener.succeed(data, headerMaps);
                    }

                    @Override
                    public void failed(String code, String message) {
                        listener.failed(code, message);
                    }
                });

    }

    /**
     * removeLst goes into the request as the same list object, not a copy. A null or empty list is
     * not rejected here.
     */
    public void delGWCMoreItem(Activity page, List<Bean_RemoveList_del_gwc_moreitem> removeLst,
                               final XResponseListener2<Response_delete_gwc_moreitem> listener) {
        String api_url = getXServerUrl2() + "/retail-shoppingcart-front/app/shopping/cart/item/batchRemoveShopCartItems";
        Request_delete_gwc_moreitem request = new Request_delete_gwc_moreitem();
        request.removeList = removeLst;
        requestJsonByOkHttpPost(page, request.getClass().getSimpleName(), api_url, request,
                new HandlerResponse_CallBack_TryShopping2<Response_delete_gwc_moreitem>(page, Response_delete_gwc_moreitem.class) {
                    @Override
                    public void succeed(Response_delete_gwc_moreitem data, Map<String, String> headerMaps) {
                        listener.succeed(data, headerMaps);
                    }

                    @Override
                    public void failed(String code, String message) {
                        listener.failed(code, message);
                    }
                });

    }

    /**
     * Only itemKey is sent. A null itemKey is passed on unchanged.
     */
    public void hangyouhuiItem(Activity page, String itemKey, final XResponseListener2<Response_hangyouhui_item> listener) {
        String api_url = getXServerUrl2() + "/retail-shoppingcart-front/app/shopCart/pos/discount/product";
        Request_hangyouhui_item request = new Request_hangyouhui_item();
        request.itemKey = itemKey;

        requestJsonByOkHttpPost(page, request.getClass().getSimpleName(), api_url, request,
                new HandlerResponse_CallBack_TryShopping2<Response_hangyouhui_item>(page, Response_hangyouhui_item.class) {
                    @Override
                    public void succeed(Response_hangyouhui_item data, Map<String, String> headerMaps) {
                        listener.succeed(data, headerMaps);
                    }

                    @Override
                    public void failed(String code, String message) {
                        listener.failed(code, message);
                    }
                });

    }

    /**
     * barcode is sent as given, with no trimming or empty check, so a blank scan still makes a
     * request.
     */
    public void addGWC_tiaomaItem(Activity page, String barcode, final XResponseListener2<Response_add_gwc_tiaomaItem> listener) {
        String api_url = getXServerUrl2() + "/retail-shoppingcart-front/app/shopping/cart/item/barcodeAdd";
        Request_add_gwc_tiaomaItem request = new Request_add_gwc_tiaomaItem();
        request.barcode = barcode;

        requestJsonByOkHttpPost(page, request.getClass().getSimpleName(), api_url, request,
                new HandlerResponse_CallBack_TryShopping2<Response_add_gwc_tiaomaItem>(page, Response_add_gwc_tiaomaItem.class) {
                    @Override
                    public void succeed(Response_add_gwc_tiaomaItem data, Map<String, String> headerMaps) {
                        listener.succeed(data, headerMaps);
                    }

                    @Override
                    public void failed(String code, String message) {
                        listener.failed(code, message);
                    }
                });

    }

    /**
     * updateItem is set to 1 on every call, including calls through updateGWCDaogouInfo, so both
     * paths send the same flag and differ only in shopCartKey.
     */
    public void updateGWCDaogouInfo_buyNow(Activity page, String staffId, String shopCartKey, final XResponseListener2<Response_update_gwc_daogouInfo> listener) {
        String api_url = getXServerUrl2() + "/retail-shoppingcart-front/app/shopping/cart/updateItemStaff";
        Request_update_gwc_daogouInfo request = new Request_update_gwc_daogouInfo();
        request.staffId = staffId;
        request.shopCartKey = shopCartKey;
        request.updateItem = 1;

        requestJsonByOkHttpPost(page, request.getClass().getSimpleName(), api_url, request,
                new HandlerResponse_CallBack_TryShopping2<Response_update_gwc_daogouInfo>(page, Response_update_gwc_daogouInfo.class) {
                    @Override
                    public void succeed(Response_update_gwc_daogouInfo data, Map<String, String> headerMaps) {
                        listener.succeed(data, headerMaps);
                    }

                    @Override
                    public void failed(String code, String message) {
                        listener.failed(code, message);
                    }
                });

    }

    /**
     * Cart-level staff update with shopCartKey null. It delegates to the buy-now variant so that
     * the two share one request-building path.
     */
    public void updateGWCDaogouInfo(Activity page, String staffId, final XResponseListener2<Response_update_gwc_daogouInfo> listener) {
        updateGWCDaogouInfo_buyNow(page, staffId, null, listener);
    }

    /**
     * Item-level staff update. It uses the item/updateItemStaff path rather than the cart-level
     * one and sets neither updateItem nor shopCartKey, though it reuses the cart-level request and
     * response classes.
     */
    public void updateGWCItemDaogouInfo(Activity page, String staffId, String itemKey, String specId, String productType, final XResponseListener2<Response_update_gwc_daogouInfo> listener) {
        String api_url = getXServerUrl2() + "/retail-shoppingcart-front/app/shopping/cart/item/updateItemStaff";
        Request_update_gwc_daogouInfo request = new Request_update_gwc_daogouInfo();
        request.staffId = staffId;
        request.itemKey = itemKey;
        request.specId = specId;
        request.productType = productType;

        requestJsonByOkHttpPost(page, request.getClass().getSimpleName(), api_url, request,
                new HandlerResponse_CallBack_TryShopping2<Response_update_gwc_daogouInfo>(page, Response_update_gwc_daogouInfo.class) {
                    @Override
                    public void succeed(Response_update_gwc_daogouInfo data, Map<String, String> headerMaps) {

                        listener.succeed(data, headerMaps);
                    }

                    @Override
                    public void failed(String code, String message) {
                        listener.failed(code, message);
                    }
                });

    }

    /**
     * Each _buyNow method adds a shopCartKey argument to the request, and the matching method
     * without the suffix passes null for it. A change to the request fields must be made here to
     * reach both entries.
     */
    public void updateGWCDocType_buyNow(Activity page, String docType, String shopCartKey, final XResponseListener2<Response_update_gwc_docType> listener) {

        String api_url = getXServerUrl2() + "/retail-shoppingcart-front/app/shopping/cart/updateDocType";
        Request_update_gwc_docType request = new Request_update_gwc_docType();
        request.docType = docType;
        request.shopCartKey = shopCartKey;

        requestJsonByOkHttpPost(page, request.getClass().getSimpleName(), api_url, request,
                new HandlerResponse_CallBack_TryShopping2<Response_update_gwc_docType>(page, Response_update_gwc_docType.class) {
                    @Override
                    public void succeed(Response_update_gwc_docType data, Map<String, String> headerMaps) {
                        listener.succeed(data, headerMaps);
                    }

                    @Override
                    public void failed(String code, String message) {
                        listener.failed(code, message);
                    }
                });

    }

    public void updateGWCDocType(Activity page, String docType, final XResponseListener2<Response_update_gwc_docType> listener) {
        updateGWCDocType_buyNow(page, docType, null, listener);
    }


    /**
     * Posts to the same updateTakeExpiryDate path as updateGWCDeliveryTakeDate_buyNow, but with a
     * different request class, no shopCartKey and a typed response. Editing the path here does not
     * change the other method.
     */
    public void updateGWCTakeExpiryDate(Activity page, String takeExpiryDate, final XResponseListener2<Response_update_gwc_takeExpiryDate> listener) {
        String api_url = getXServerUrl2() + "/retail-shoppingcart-front/app/shopping/cart/updateTakeExpiryDate";
        Request_update_gwc_takeExpiryDate request = new Request_update_gwc_takeExpiryDate();
        request.takeExpiryDate = takeExpiryDate;

        requestJsonByOkHttpPost(page, request.getClass().getSimpleName(), api_url, request,
                new HandlerResponse_CallBack_TryShopping2<Response_update_gwc_takeExpiryDate>(page, Response_update_gwc_takeExpiryDate.class) {
                    @Override
                    public void succeed(Response_update_gwc_takeExpiryDate data, Map<String, String> headerMaps) {
                        listener.succeed(data, headerMaps);
                    }

                    @Override
                    public void failed(String code, String message) {
                        listener.failed(code, message);
                    }
                });

    }

    /**
     * creditPeriod is a String and is sent without parsing or range checks.
     */
    public void updateGWCCreditPeriod_buyNow(Activity page, String creditPeriod, String shopCartKey, final XResponseListener2<Response_update_gwc_CreditPeriod> listener) {

        String api_url = getXServerUrl2() + "/retail-shoppingcart-front/app/shopping/cart/updateCreditPeriod";
        Request_update_gwc_CreditPeriod request = new Request_update_gwc_CreditPeriod();
        request.creditPeriod = creditPeriod;
        request.shopCartKey = shopCartKey;

        requestJsonByOkHttpPost(page, request.getClass().getSimpleName(), api_url, request,
                new HandlerResponse_CallBack_TryShopping2<Response_update_gwc_CreditPeriod>(page, Response_update_gwc_CreditPeriod.class) {
                    @Override
                    public void succeed(Response_update_gwc_CreditPeriod data, Map<String, String> headerMaps) {
                        listener.succeed(data, headerMaps);
                    }

                    @Override
                    public void failed(String code, String message) {
                        listener.failed(code, message);
                    }
                });

    }

    public void updateGWCCreditPeriod(Activity page, String creditPeriod, final XResponseListener2<Response_update_gwc_CreditPeriod> listener) {
        updateGWCCreditPeriod_buyNow(page, creditPeriod, null, listener);
    }


    /**
     * Parsed as BaseResponse_Reabam rather than a dedicated response class, as are the take-date
     * and member-info methods. Listeners of these methods receive only the fields of that base
     * class.
     */
    public void updateGWCDeliveryType_buyNow(Activity page, String deliveryType, String shopCartKey, final XResponseListener2<BaseResponse_Reabam> listener) {

        String api_url = getXServerUrl2() + "/retail-shoppingcart-front/app/shopping/cart/updateDeliveryType";
        Request_update_gwc_DeliveryType request = new Request_update_gwc_DeliveryType();
        request.deliveryType = deliveryType;
        request.shopCartKey = shopCartKey;


        requestJsonByOkHttpPost(page, request.getClass().getSimpleName(), api_url, request,
                new HandlerResponse_CallBack_TryShopping2<BaseResponse_Reabam>(page, BaseResponse_Reabam.class) {
                    @Override
                    public void succeed(BaseResponse_Reabam data, Map<String, String> headerMaps) {
                        listener.succeed(data, headerMaps);
                    }

                    @Override
                    public void failed(String code, String message) {
                        listener.failed(code, message);
                    }
                });

    }

    public void updateGWCDeliveryType(Activity page, String deliveryType, final XResponseListener2<BaseResponse_Reabam> listener) {
        updateGWCDeliveryType_buyNow(page, deliveryType, null, listener);
    }


    /**
     * Same endpoint as updateGWCTakeExpiryDate. This variant adds shopCartKey and returns
     * BaseResponse_Reabam, so callers of the two methods need different listener types.
     */
    public void updateGWCDeliveryTakeDate_buyNow(Activity page, String takeExpiryDate, String shopCartKey, final XResponseListener2<BaseResponse_Reabam> listener) {
        String api_url = getXServerUrl2() + "/retail-shoppingcart-front/app/shopping/cart/updateTakeExpiryDate";
        Request_update_gwc_DeliveryTakeDate request = new Request_update_gwc_DeliveryTakeDate();
        request.takeExpiryDate = takeExpiryDate;
        request.shopCartKey = shopCartKey;


        requestJsonByOkHttpPost(page, request.getClass().getSimpleName(), api_url, request,
                new HandlerResponse_CallBack_TryShopping2<BaseResponse_Reabam>(page, BaseResponse_Reabam.class) {
                    @Override
                    public void succeed(BaseResponse_Reabam data, Map<String, String> headerMaps) {
                        listener.succeed(data, headerMaps);
                    }

                    @Override
                    public void failed(String code, String message) {
                        listener.failed(code, message);
                    }
                });

    }

    public void updateGWCDeliveryTakeDate(Activity page, String takeExpiryDate, final XResponseListener2<BaseResponse_Reabam> listener) {
        updateGWCDeliveryTakeDate_buyNow(page, takeExpiryDate, null, listener);
    }


    /**
     * memberId and idCardQrCode are both sent as given. Nothing here requires either one or checks
     * that only one of them is set.
     */
    public void updateGWCmemberInfo_buyNow(Activity page, String memberId, String idCardQrCode, String shopCartKey, final XResponseListener2<BaseResponse_Reabam> listener) {
        String api_url = getXServerUrl2() + "/retail-shoppingcart-front/app/shopping/cart/updateShopCartMemberInfo";
        Request_update_gwc_memberInfo request = new Request_update_gwc_memberInfo();
        request.memberId = memberId;
        request.idCardQrCode = idCardQrCode;
        request.shopCartKey = shopCartKey;
        requestJsonByOkHttpPost(page, request.getClass().getSimpleName(), api_url, request,
                new HandlerResponse_CallBack_TryShopping2<BaseResponse_Reabam>(page, BaseResponse_Reabam.class) {
                    @Override
                    public void succeed(BaseResponse_Reabam data, Map<String, String> headerMaps) {
                        listener.succeed(data, headerMaps);
                    }

                    @Override
                    public void failed(String code, String message) {
                        listener.failed(code, message);
                    }
                });
    }

    public void updateGWCmemberInfo(Activity page, String memberId, String idCardQrCode, final XResponseListener2<BaseResponse_Reabam> listener) {
        updateGWCmemberInfo_buyNow(page, memberId, idCardQrCode, null, listener);

    }

    /**
     * The only input is shopCartKey, which is null when reached through removeGWCmemberInfo.
     */
    public void removeGWCmemberInfo_buyNow(Activity page, String shopCartKey, final XResponseListener2<BaseResponse_Reabam> listener) {
        String api_url = getXServerUrl2() + "/retail-shoppingcart-front/app/shopping/cart/removeShopCartMemberInfo";
        Request_remove_gwc_memberInfo request = new Request_remove_gwc_memberInfo();
        request.shopCartKey = shopCartKey;
        requestJsonByOkHttpPost(page, request.getClass().getSimpleName(), api_url, request,
                new HandlerResponse_CallBack_TryShopping2<BaseResponse_Reabam>(page, BaseResponse_Reabam.class) {
                    @Override
                    public void succeed(BaseResponse_Reabam data, Map<String, String> headerMaps) {
                        listener.succeed(data, headerMaps);
                    }

                    @Override
                    public void failed(String code, String message) {
                        listener.failed(code, message);
                    }
                });
    }

    public void removeGWCmemberInfo(Activity page, final XResponseListener2<BaseResponse_Reabam> listener) {
        removeGWCmemberInfo_buyNow(page, null, listener);
    }

    /**
     * Has no wrapper without shopCartKey, so callers working on the plain cart pass null
     * themselves.
     */
    public void getGWCmemberInfo(Activity page, String memberId, String shopCartKey, final XResponseListener2<Response_get_gwc_memberInfo> listener) {
        final String api_url = getXServerUrl2() + "/retail-shoppingcart-front/app/shopping/cart/getShopCartMemberInfo";
        Request_get_gwc_memberInfo request = new Request_get_gwc_memberInfo();
        request.memberId = memberId;
        request.shopCartKey = shopCartKey;

        requestJsonByOkHttpPost(page, request.getClass().getSimpleName(), api_url, request,
                new HandlerResponse_CallBack_TryShopping2<Response_get_gwc_memberInfo>(page, Response_get_gwc_memberInfo.class) {
                    @Override
                    public void succeed(Response_get_gwc_memberInfo data, Map<String, String> headerMaps) {
                        listener.succeed(data, headerMaps);
                    }

                    @Override
                    public void failed(String code, String message) {
                        listener.failed(code, message);
                    }
                });

    }

    /**
     * specifyCouponType is Integer here but int in getMemberYouhuiquan, so only this entry can
     * send a null coupon type. The wrapper's value is always boxed to a non-null Integer.
     */
    public void getMemberYouhuiquan_buyNow(Activity page, Integer specifyCouponType, String shopCartKey, final XResponseListener2<Response_gwc_youhuiquan> listener) {
        String api_url = getXServerUrl2() + "/retail-shoppingcart-front/app/shopping/cart/available/coupons";
        Request_gwc_youhuiquan request = new Request_gwc_youhuiquan();
        request.specifyCouponType = specifyCouponType;
        request.shopCartKey = shopCartKey;
        // Unlike the other methods, the second argument here is api.getAndroid_UUID() rather than
        // the request's simple class name. Keep this in mind when copying a method from here.
        requestJsonByOkHttpPost(page, api.getAndroid_UUID(), api_url, request,
                new HandlerResponse_CallBack_TryShopping2<Response_gwc_youhuiquan>(page, Response_gwc_youhuiquan.class) {
                    @Override
                    public void succeed(Response_gwc_youhuiquan data, Map<String, String> headerMaps) {
                        listener.succeed(data, headerMaps);
                    }

                    @Override
                    public void failed(String code, String message) {
                        listener.failed(code, message);
                    }
                });

    }

    public void getMemberYouhuiquan(Activity page, int specifyCouponType, final XResponseListener2<Response_gwc_youhuiquan> listener) {
        getMemberYouhuiquan_buyNow(page, specifyCouponType, null, listener);
    }

    /**
     * Uses the /retail/app/Business/Member/List path instead of the shopping-cart service, though
     * it still builds on getXServerUrl2(). pageIndex is sent with no lower bound checked.
     * isSuperMember is a Boolean and may be null, and searchBeans is stored as the caller's list
     * object.
     */
    public void MemberList(Activity page, int pageIndex, String orderField, String orderSort, String searchWord, String filterType,
                           List<FilterBean> searchBeans, Boolean isSuperMember, final XResponseListener2<Response_member_list> listener) {
        String api_url = getXServerUrl2() + "/retail/app/Business/Member/List";
        Request_member_list request = new Request_member_list();
        request.pageIndex = pageIndex;
        request.orderField = orderField;
        request.searchWord = searchWord;
        request.orderSort = orderSort;
        request.filterType = filterType;
        request.searchBeans = searchBeans;
        request.isSuperMember = isSuperMember;

        requestJsonByOkHttpPost(page, request.getClass().getSimpleName(), api_url, request,
                new HandlerResponse_CallBack_TryShopping2<Response_member_list>(page, Response_member_list.class) {
                    @Override
                    public void succeed(Response_member_list data, Map<String, String> headerMaps) {
                        listener.succeed(data, headerMaps);
                    }

                    @Override
                    public void failed(String code, String message) {
                        listener.failed(code, message);
                    }
                });
    }

}
