package com.talvonia.tryshopping.xsdkoperation;

import android.app.Activity;
import com.talvonia.tryshopping.entity.model.FilterBean;
import com.talvonia.tryshopping.entity.request.exchange.ToExchangeRequest;
import com.talvonia.tryshopping.entity.request.place.OrderIndexRequest;
import com.talvonia.tryshopping.entity.response.exchange.ToExchangeResponse;
import com.talvonia.tryshopping.xsdkoperation.bean.daifa.Request_daifaDetail;
import com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.shoppingcart_dinghuo.shoppingcart.Request_plusUrgentDelivery;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Request_lockShopCarStock;
import com.talvonia.tryshopping.xsdkoperation.bean.order_yaohuo.Request_acceptance;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.zijinguanli.Request_get_account_rechargeable_list;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.zijinguanli.Response_get_account_rechargeable_list;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.gwc.Request_check_add_promotion;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.gwc.Response_check_add_promotion;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.order.Bean_submit_produce_order;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.order.Request_submit_produce_order;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.order.Response_getStoreBySpecId;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.priceTag.Bean_good_priceTag_goodInfo;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.priceTag.Request_getPriceList;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.priceTag.Request_goodPriceTagDetail;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.priceTag.Request_goodPriceTagDetailInfo;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.priceTag.Request_saveGoodPriceTag;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.priceTag.Request_search_spec_item_price;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.priceTag.Response_getPriceList;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.priceTag.Response_goodPriceTagDetail;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.priceTag.Response_goodPriceTagDetailInfo;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.priceTag.Response_goodPriceTagList;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.priceTag.Response_save_goodprice;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.priceTag.Response_search_spec_item_price;
import com.talvonia.tryshopping.xsdkoperation.entity.member.member_info.Request_give_member_fuwu;
import com.talvonia.tryshopping.xsdkoperation.entity.xietong.users_gl.Request_getAccountBuMenList;
import com.talvonia.tryshopping.xsdkoperation.entity.xietong.users_gl.Response_getAccountBuMenList;
import hyl.xreabam_operation_api.base.TalvoniaOperationAPI;
import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import java.util.List;
import java.util.Map;

/**
 * Thin client for the shopping back end. Each method builds one request object and posts it as
 * JSON to getXServerUrl2() plus a fixed path, with the device UUID from api.getAndroid_UUID(). It
 * then hands succeed and failed to the caller's listener unchanged. The listener is only
 * dereferenced inside those callbacks, so a null listener fails when the response arrives, not
 * when the method is called.
 */
public class TryShopping_API extends TalvoniaOperationAPI {

    
    /**********************************************************************************************/
    /*                                   账户基金管理
    /**********************************************************************************************/
    // 查询充值规则列表：
    public void getAccountRechargeableList(Activity activity,
                                           String accountId, String id,
                                           final XResponseListener2<Response_get_account_rechargeable_list> listener) {
        // Only accountId and id are set on this query; every other field of the request type stays
        // unset.
        String url = getXServerUrl2() + "/b2b/account/recharge/rechargeable/list";

        Request_get_account_rechargeable_list request = new Request_get_account_rechargeable_list();
        request.accountId = accountId;
        request.id = id;

        requestJsonByOkHttpPost(activity, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<Response_get_account_rechargeable_list>(activity, Response_get_account_rechargeable_list.class) {
            @Override
            public void succeed(Response_get_account_rechargeable_list responseBean, Map<String, String> message) {
                listener.succeed(responseBean, message);
            }

            @Override
            public void failed(String errorCode, String errorMessage) {
                listener.failed(errorCode, errorMessage);
            }
        });
    }


    /**********************************************************************************************/
    /*                                   协同管理
    /**********************************************************************************************/
    // 查询当前用户所属公司的部门列表：
    public void getAccountBuMenList(final Activity activity, String staffId, final XResponseListener2<Response_getAccountBuMenList> listener) {
        // Only staffId identifies the caller; the paging fields below are fixed, not taken from
        // the caller.
        String url = getXServerUrl2() + "/hr/staff/staffCompanyDepartment/list";
        Request_getAccountBuMenList request = new Request_getAccountBuMenList();
        request.staffId = staffId;
        // A page size of 9999 with page 1 asks for the whole department list in one call, so
        // callers never page through it.
        request.pageSize = 9999;
        request.pageIndex = 1;

        requestJsonByOkHttpPost(activity, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<Response_getAccountBuMenList>(activity, Response_getAccountBuMenList.class) {
            @Override
            public void succeed(Response_getAccountBuMenList responseBean, Map<String, String> message) {
                listener.succeed(responseBean, message);
            }

            @Override
            public void failed(String errorCode, String errorMessage) {
                listener.failed(errorCode, errorMessage);
            }
        });
    }

    /**********************************************************************************************/
    /*                                   普通分销
    /**********************************************************************************************/
    // 申请售后-创建退货单
    public void toExchangeTask(Activity activity,
                               String importorderID, String tyepAfter, String reason, String desc,
                               final XResponseListener2<ToExchangeResponse> listener) {
        // Posts to the ToRefund path although the section comment describes creating a return
        // order. The path string is what decides the endpoint.
        String _url = getXServerUrl2() + "/retail/app/Business/Order/ToRefund";
        // The constructor takes four Strings in the order order id, after-sale type, reason,
        // description. Swapping two of them still compiles, so the argument order has to match the
        // parameters exactly.
        ToExchangeRequest request = new ToExchangeRequest(importorderID, tyepAfter, reason, desc);

        requestJsonByOkHttpPost(activity, api.getAndroid_UUID(), _url, request, new HandlerResponse_CallBack_TryShopping2<ToExchangeResponse>(activity, ToExchangeResponse.class) {
            @Override
            public void succeed(ToExchangeResponse responseBean, Map<String, String> message) {
                listener.succeed(responseBean, message);
            }

            @Override
            public void failed(String errorCode, String errorMessage) {
                listener.failed(errorCode, errorMessage);
            }
        });
    }

    /**********************************************************************************************/
    /*                                   会员管理
    /**********************************************************************************************/
    // 赠送会员服务卡
    public void giveMemberFuWu(Activity activity,
                               String sourceMemberId, String targetMemberId, List<String> transformGiveIds, String payPwd, String payPwdType,
                               final XResponseListener2<BaseResponse_Reabam> listener) {
        // The source member, target member, card ids and payment credentials are all sent in one
        // call. Nothing is validated or combined on this side before posting.
        String url = getXServerUrl2() + "/mem/servicecard/transformGive";
        Request_give_member_fuwu request = new Request_give_member_fuwu();
        request.sourceMemberId = sourceMemberId;
        request.targetMemberId = targetMemberId;
        // transformGiveIds is stored by reference, not copied, so the caller's list itself ends up
        // in the request object.
        request.transformGiveIds = transformGiveIds;
        // The pay password and its type go into the JSON body exactly as given. This method does
        // no checking or transformation of either value.
        request.payPwd = payPwd;
        request.payPwdType = payPwdType;

        requestJsonByOkHttpPost(activity, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<BaseResponse_Reabam>(activity, BaseResponse_Reabam.class) {
            @Override
            public void succeed(BaseResponse_Reabam responseBean, Map<String, String> message) {
                listener.succeed(responseBean, message);
            }

            @Override
            public void failed(String errorCode, String errorMessage) {
                listener.failed(errorCode, errorMessage);
            }
        });
    }

    // 作废会员服务卡
    public void revokeMemberFuWu(Activity activity,
                                 String id,
                                 final XResponseListener2<BaseResponse_Reabam> listener) {
        String url = getXServerUrl2() + "/core/app/Business/member/memberServiceUseCancel";
        // Reuses the recharge list request type with only id filled. accountId stays unset for
        // this cancel endpoint.
        Request_get_account_rechargeable_list request = new Request_get_account_rechargeable_list();
        request.id = id;
        requestJsonByOkHttpPost(activity, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<BaseResponse_Reabam>(activity, BaseResponse_Reabam.class) {
            @Override
            public void succeed(BaseResponse_Reabam responseBean, Map<String, String> message) {
                listener.succeed(responseBean, message);
            }

            @Override
            public void failed(String errorCode, String errorMessage) {
                listener.failed(errorCode, errorMessage);
            }
        });
    }

    /**********************************************************************************************/
    /*                                   进货管理
    /**********************************************************************************************/
    // 加锁库存：
    public void doLockStock(Activity activity,
                            int status, final XResponseListener2<BaseResponse_Reabam> listener) {
        // The lock setting is sent with status as its only field.
        String url = getXServerUrl2() + "/retail-shoppingcart-front/app/shopping/cart/retailStockLockSetting";
        Request_lockShopCarStock request = new Request_lockShopCarStock();
        // status is sent unchanged. No range check happens on this side, so any int reaches the
        // server.
        request.status = status;
        requestJsonByOkHttpPost(activity, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<BaseResponse_Reabam>(activity, BaseResponse_Reabam.class) {
            @Override
            public void succeed(BaseResponse_Reabam responseBean, Map<String, String> message) {
                listener.succeed(responseBean, message);
            }

            @Override
            public void failed(String errorCode, String errorMessage) {
                listener.failed(errorCode, errorMessage);
            }
        });
    }

    // 加急配送：
    public void doExpeditedDelivery(Activity activity,
                                    boolean isJiaJi, final XResponseListener2<BaseResponse_Reabam> listener) {
        // Only the urgent delivery selection is sent; the cart it applies to is not named in this
        // request.
        String url = getXServerUrl2() + "/b2b/shopping/cart/plus/urgent/expressfee/set";

        Request_plusUrgentDelivery request = new Request_plusUrgentDelivery();
        // The boolean is sent directly as plusUrgentDeliverySel with no mapping.
        request.plusUrgentDeliverySel = isJiaJi;
        requestJsonByOkHttpPost(activity, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<BaseResponse_Reabam>(activity, BaseResponse_Reabam.class) {
            @Override
            public void succeed(BaseResponse_Reabam responseBean, Map<String, String> message) {
                listener.succeed(responseBean, message);
            }

            @Override
            public void failed(String errorCode, String errorMessage) {
                listener.failed(errorCode, errorMessage);
            }
        });
    }

    // 要货单验收接口：
    public void doNeedAcceptance(Activity activity,
                                 String needId, String acceptRemark, String status, final XResponseListener2<BaseResponse_Reabam> listener) {
        // needId, acceptRemark and status are sent exactly as given, including null or empty
        // values.
        String url = getXServerUrl2() + "/b2b/need/accept";

        Request_acceptance request = new Request_acceptance();
        request.needId = needId;
        request.acceptRemark = acceptRemark;
        // Unlike doLockStock, status here is a String and is passed through unchanged.
        request.status = status;
        requestJsonByOkHttpPost(activity, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<BaseResponse_Reabam>(activity, BaseResponse_Reabam.class) {
            @Override
            public void succeed(BaseResponse_Reabam responseBean, Map<String, String> message) {
                listener.succeed(responseBean, message);
            }

            @Override
            public void failed(String errorCode, String errorMessage) {
                listener.failed(errorCode, errorMessage);
            }
        });
    }

    /**********************************************************************************************/
    /*                                  零售订单
    /**********************************************************************************************/

    // 判断商品是否有赠品：
    public void checkAddPromotion(Activity activity,
                                  String skuId, String spuId,
                                  final XResponseListener2<Response_check_add_promotion> listener) {
        String url = getXServerUrl2() + "/retail-shoppingcart-front/app/shopping/cart/item/checkAddPromotionItem";
        Request_check_add_promotion request = new Request_check_add_promotion();
        // For this endpoint the SKU goes into itemId and the SPU into specId. addPromotionItem
        // below reads the same request type through different fields, so the two mappings are not
        // interchangeable.
        request.itemId = skuId;
        // spuId lands in specId even though the parameter name suggests otherwise. Callers must
        // pass values in the order the server expects for this field, not by the parameter names.
        request.specId = spuId;

        requestJsonByOkHttpPost(activity, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<Response_check_add_promotion>(activity, Response_check_add_promotion.class) {
            @Override
            public void succeed(Response_check_add_promotion responseBean, Map<String, String> message) {
                listener.succeed(responseBean, message);
            }

            @Override
            public void failed(String errorCode, String errorMessage) {
                listener.failed(errorCode, errorMessage);
            }
        });
    }

    // 添加赠品：
    public void addPromotionItem(Activity activity,
                                 String skuId, String spuId, String promModId,
                                 final XResponseListener2<BaseResponse_Reabam> listener) {
        String url = getXServerUrl2() + "/retail-shoppingcart-front/app/shopping/cart/item/addPromotionItem";
        Request_check_add_promotion request = new Request_check_add_promotion();
        // Here the SPU goes into projectId, the promotion id into planId and the SKU into specId.
        // itemId, which checkAddPromotion uses, stays unset.
        request.projectId = spuId;
        request.planId = promModId;
        request.specId = skuId;
        requestJsonByOkHttpPost(activity, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<BaseResponse_Reabam>(activity, BaseResponse_Reabam.class) {
            @Override
            public void succeed(BaseResponse_Reabam responseBean, Map<String, String> message) {
                listener.succeed(responseBean, message);
            }

            @Override
            public void failed(String errorCode, String errorMessage) {
                listener.failed(errorCode, errorMessage);
            }
        });
    }

    /**********************************************************************************************/
    /*                                  货品标价单
    /**********************************************************************************************/
    // 查询货品标价单列表：
    public void getGoodPriceTagList(Activity activity,
                                    int page_index, String keyword, List<FilterBean> searchBeans,
                                    final XResponseListener2<Response_goodPriceTagList> listener) {
        String _url = getXServerUrl2() + "/config/mitemPriceTag/page";
        // Only searchBeans goes through the constructor; the other three arguments are null.
        // pageIndex and sword are then set directly, and the page size is whatever the constructor
        // leaves.
        OrderIndexRequest request = new OrderIndexRequest(null, null, searchBeans, null);
        request.pageIndex = page_index;
        request.sword = keyword;

        requestJsonByOkHttpPost(activity, api.getAndroid_UUID(), _url, request, new HandlerResponse_CallBack_TryShopping2<Response_goodPriceTagList>(activity, Response_goodPriceTagList.class) {
            @Override
            public void succeed(Response_goodPriceTagList responseBean, Map<String, String> message) {
                listener.succeed(responseBean, message);
            }

            @Override
            public void failed(String errorCode, String errorMessage) {
                listener.failed(errorCode, errorMessage);
            }
        });
    }

    // 查询货品标价单详情:
    public void getGoodPriceTagDetail(Activity activity,
                                      String priceTagId,
                                      final XResponseListener2<Response_goodPriceTagDetail> listener) {
        // Only priceTagId is sent, so a null id still produces a request.
        String _url = getXServerUrl2() + "/config/mitemPriceTag/info";
        Request_goodPriceTagDetail request = new Request_goodPriceTagDetail();
        request.priceTagId = priceTagId;

        requestJsonByOkHttpPost(activity, api.getAndroid_UUID(), _url, request, new HandlerResponse_CallBack_TryShopping2<Response_goodPriceTagDetail>(activity, Response_goodPriceTagDetail.class) {
            @Override
            public void succeed(Response_goodPriceTagDetail responseBean, Map<String, String> message) {
                listener.succeed(responseBean, message);
            }

            @Override
            public void failed(String errorCode, String errorMessage) {
                listener.failed(errorCode, errorMessage);
            }
        });
    }

    // 查询货品标价单商品列表:
    public void getGoodPriceTagDetailInfo(Activity activity,
                                          int page_index, String priceTagId, String keyword,
                                          final XResponseListener2<Response_goodPriceTagDetailInfo> listener) {
        String _url = getXServerUrl2() + "/config/mitemPriceTag/itemPage";
        Request_goodPriceTagDetailInfo request = new Request_goodPriceTagDetailInfo();
        request.priceTagId = priceTagId;
        // The page size is fixed at 9999, and only page_index changes between calls. For example,
        // a tag with 120 items comes back whole on page 1.
        request.pageSize = 9999;
        request.pageIndex = page_index;
        request.sword = keyword;

        requestJsonByOkHttpPost(activity, api.getAndroid_UUID(), _url, request, new HandlerResponse_CallBack_TryShopping2<Response_goodPriceTagDetailInfo>(activity, Response_goodPriceTagDetailInfo.class) {
            @Override
            public void succeed(Response_goodPriceTagDetailInfo responseBean, Map<String, String> message) {
                listener.succeed(responseBean, message);
            }

            @Override
            public void failed(String errorCode, String errorMessage) {
                listener.failed(errorCode, errorMessage);
            }
        });
    }

    // 查询价格表列表
    public void getPriceList(Activity activity,
                             int page_index, String alive, String keyword, List<FilterBean> searchBeans,
                             final XResponseListener2<Response_getPriceList> listener) {
        // Paging here relies only on pageIndex; this method leaves the page size unset.
        String _url = getXServerUrl2() + "/bmg/product/mitem/findPriceList";
        Request_getPriceList request = new Request_getPriceList();
        request.pageIndex = page_index;
        // alive is passed through as the isActive string with no conversion or validation here.
        request.isActive = alive;
        request.sword = keyword;
        request.searchBeans = searchBeans;

        requestJsonByOkHttpPost(activity, api.getAndroid_UUID(), _url, request, new HandlerResponse_CallBack_TryShopping2<Response_getPriceList>(activity, Response_getPriceList.class) {
            @Override
            public void succeed(Response_getPriceList responseBean, Map<String, String> message) {
                listener.succeed(responseBean, message);
            }

            @Override
            public void failed(String errorCode, String errorMessage) {
                listener.failed(errorCode, errorMessage);
            }
        });
    }

    // 删除货品标价单
    public void deletePriceTag(Activity activity,
                               String id,
                               final XResponseListener2<BaseResponse_Reabam> listener) {
        String url = getXServerUrl2() + "/config/mitemPriceTag/remove";
        // Borrowed request type with only id filled; no other field is set for the remove call.
        Request_daifaDetail request = new Request_daifaDetail();
        request.id = id;
        requestJsonByOkHttpPost(activity, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<BaseResponse_Reabam>(activity, BaseResponse_Reabam.class) {
            @Override
            public void succeed(BaseResponse_Reabam responseBean, Map<String, String> message) {
                listener.succeed(responseBean, message);
            }

            @Override
            public void failed(String errorCode, String errorMessage) {
                listener.failed(errorCode, errorMessage);
            }
        });
    }

    // 根据价格表，查询规格价格信息
    public void searchSpecItemPrice(Activity activity,
                                    String company, String priceId, List<String> sIds,
                                    final XResponseListener2<Response_search_spec_item_price> listener) {
        String _url = getXServerUrl2() + "/config/mitemPriceTag/searchSpecItemPrice";
        Request_search_spec_item_price request = new Request_search_spec_item_price();
        request.companyId = company;
        request.priceListId = priceId;
        // The caller's id list is sent by reference as specIdList. An empty list still produces a
        // request; this method does no check on it.
        request.specIdList = sIds;

        requestJsonByOkHttpPost(activity, api.getAndroid_UUID(), _url, request, new HandlerResponse_CallBack_TryShopping2<Response_search_spec_item_price>(activity, Response_search_spec_item_price.class) {
            @Override
            public void succeed(Response_search_spec_item_price responseBean, Map<String, String> message) {
                listener.succeed(responseBean, message);
            }

            @Override
            public void failed(String errorCode, String errorMessage) {
                listener.failed(errorCode, errorMessage);
            }
        });
    }

    // 新增或修改货品标价单
    public void saveGoodPriceTag(Activity activity,
                                 String id, String companyId, String remark,
                                 String priceListId, String priceListName,
                                 String tagName, List<Bean_good_priceTag_goodInfo> itemReqList, List<String> deleteItemIdList,
                                 final XResponseListener2<Response_save_goodprice> listener) {
        String url = getXServerUrl2() + "/config/mitemPriceTag/save";

        Request_saveGoodPriceTag request = new Request_saveGoodPriceTag();
        // A single request carries the header fields, the items to add or update and the ids to
        // delete. Both lists are stored by reference.
        request.id = id;
        request.companyId = companyId;
        request.remark = remark;
        request.priceListId = priceListId;
        request.priceListName = priceListName;
        request.tagName = tagName;
        request.itemReqList = itemReqList;
        // deleteItemIdList is sent as given. A null or empty list reaches the server unchanged,
        // because no check is made here.
        request.deleteItemIdList = deleteItemIdList;

        requestJsonByOkHttpPost(activity, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<Response_save_goodprice>(activity, Response_save_goodprice.class) {
            @Override
            public void succeed(Response_save_goodprice responseBean, Map<String, String> message) {
                listener.succeed(responseBean, message);
            }

            @Override
            public void failed(String errorCode, String errorMessage) {
                listener.failed(errorCode, errorMessage);
            }
        });
    }

    /**********************************************************************************************/
    /*                                       加工
    /**********************************************************************************************/
    // 根据规格查询合作工厂
    public void getStoreBySpecId(Activity activity,
                                 String companyId, List<String> specIds,
                                 final XResponseListener2<Response_getStoreBySpecId> listener) {
        // companyId and the spec id list are the only fields set; the list is stored by reference.
        String _url = getXServerUrl2() + "/config/outsourcingItem/company/list/bySpecIds";
        Request_search_spec_item_price request = new Request_search_spec_item_price();
        request.companyId = companyId;
        // This reuses the price search request type but fills specIds, not the specIdList field
        // that searchSpecItemPrice fills. priceListId is left unset.
        request.specIds = specIds;

        requestJsonByOkHttpPost(activity, api.getAndroid_UUID(), _url, request, new HandlerResponse_CallBack_TryShopping2<Response_getStoreBySpecId>(activity, Response_getStoreBySpecId.class) {
            @Override
            public void succeed(Response_getStoreBySpecId responseBean, Map<String, String> message) {
                listener.succeed(responseBean, message);
            }

            @Override
            public void failed(String errorCode, String errorMessage) {
                listener.failed(errorCode, errorMessage);
            }
        });
    }

    // 提交生产单：
    public void submitProduceOrder(Activity activity,
                                   String method, String id, String remark, List<Bean_submit_produce_order> itemReqList,
                                   final XResponseListener2<BaseResponse_Reabam> listener) {
        // url starts as the bare server base, and each matching branch appends exactly one path to
        // it.
        String url = getXServerUrl2();
        // method must be one of the four labels compared below. equals is called on it directly,
        // so a null method throws NullPointerException before any request is built. The label
        // chooses only the endpoint path; the body assembled afterwards is identical for all four
        // labels.
        if (method.equals("生产/调拨")) {
            url = url + "/retail/production/plan/transfer";
        } else if (method.equals("生产/代发")) {
            url = url + "/retail/production/plan/proxyDelivery";
        } else if (method.equals("生产/转单")) {
            url = url + "/retail/production/plan/turn";
        } else if (method.equals("生产计划")) {
            url = url + "/retail/production/plan/only";
        }

        Request_submit_produce_order request = new Request_submit_produce_order();
        request.remark = remark;
        request.orderId = id;
        // The caller's item list is stored by reference, not copied, so edits made to it by the
        // caller also appear in the request object.
        request.items = itemReqList;

        requestJsonByOkHttpPost(activity, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<BaseResponse_Reabam>(activity, BaseResponse_Reabam.class) {
            @Override
            public void succeed(BaseResponse_Reabam responseBean, Map<String, String> message) {
                listener.succeed(responseBean, message);
            }

            @Override
            public void failed(String errorCode, String errorMessage) {
                listener.failed(errorCode, errorMessage);
            }
        });
    }

    // 生产计划作废
    public void cancelProducePlan(Activity activity,
                                  String orderId,
                                  final XResponseListener2<BaseResponse_Reabam> listener) {
        // Only the plan id is sent; remark and items from submitProduceOrder stay unset on this
        // reused request type.
        String url = getXServerUrl2() + "/retail/production/plan/cancel";
        Request_submit_produce_order request = new Request_submit_produce_order();
        // Cancelling fills id, while submitProduceOrder fills orderId on the same request type.
        // remark and items stay unset here.
        request.id = orderId;
        requestJsonByOkHttpPost(activity, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<BaseResponse_Reabam>(activity, BaseResponse_Reabam.class) {
            @Override
            public void succeed(BaseResponse_Reabam responseBean, Map<String, String> message) {
                listener.succeed(responseBean, message);
            }

            @Override
            public void failed(String errorCode, String errorMessage) {
                listener.failed(errorCode, errorMessage);
            }
        });
    }


}
