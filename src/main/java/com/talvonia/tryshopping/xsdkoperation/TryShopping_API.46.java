package com.talvonia.tryshopping.xsdkoperation;

import android.app.Activity;
import com.talvonia.tryshopping.entity.model.FilterBean;
import com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.shoppingcart_dinghuo.Request_getShoppingcartTotalCountForDinghuo;
import com.talvonia.tryshopping.xsdkoperation.entity.common.dataTable.Request_getDatatableList;
import com.talvonia.tryshopping.xsdkoperation.entity.common.dataTable.Request_getFilterAreaList;
import com.talvonia.tryshopping.xsdkoperation.entity.common.dataTable.Response_getFilterAreaList;
import com.talvonia.tryshopping.xsdkoperation.entity.common.login.Response_getDatatableList;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.Bean_updateItemAttrs_info;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.Request_doUpdateItemAttrs;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.Request_getCustomObjectList;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.Request_getDingHuoGoodAttrInfo;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.Response_getCustomObjectList;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.itemSales.Request_getItemSalesGroup;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.itemSales.Response_getItemSalesConfig;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.itemSales.Response_getItemSalesGroup;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.tuihuo.Response_getIndustryAttrInfo;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.diaobo.Request_getAttachmentInfo;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.diaobo.Response_getAttachmentInfo;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.pandian.Response_getCheckTypeList;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.storage_relocate.Request_getStorageLocationStock;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.storage_relocate.Response_getStorageLocationStock;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.company_signIn.Request_getCompanySignInList;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.company_signIn.Request_getSignInRecordList;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.company_signIn.Response_getCompanySignInCount;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.company_signIn.Response_getCompanySignInList;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.company_signIn.Response_getSignInRecordList;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.shexiao_jiesuan.Request_uncleared_sell_on_credit_list;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.shouhou.Request_shouhuo_order_detial;
import com.talvonia.tryshopping.xsdkoperation.entity.member.booking.Request_saveServiceAppointmentSet;
import com.talvonia.tryshopping.xsdkoperation.entity.member.booking.Response_getServiceAppointmentSet;
import com.talvonia.tryshopping.xsdkoperation.entity.member.card_bag.Request_doManualAddEntityCard;
import com.talvonia.tryshopping.xsdkoperation.entity.member.card_bag.Response_getEntityCardCompanyList;
import com.talvonia.tryshopping.xsdkoperation.entity.member.card_bag.Response_getEntityCardManualList;
import com.talvonia.tryshopping.xsdkoperation.entity.pay.custom_group.Request_getCustomAmount;
import com.talvonia.tryshopping.xsdkoperation.entity.pay.custom_group.Response_getCustomAmount;
import com.talvonia.tryshopping.xsdkoperation.entity.storehouse.pandian.Request_PanDianGuoZhang;
import hyl.xreabam_operation_api.base.TalvoniaOperationAPI;
import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;
import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import java.util.List;
import java.util.Map;

/**
 * Endpoint wrappers. Each method builds a URL on getXServerUrl2(), fills one request bean, posts
 * it as JSON with api.getAndroid_UUID(), and passes succeed or failed to the listener with the
 * response and header map unchanged. listener is dereferenced in both callbacks, so it must not be
 * null. Several methods reuse request beans from other screens only to carry one or two fields, so
 * renaming a field in one of those beans changes these request bodies too.
 */
public class TryShopping_API extends TalvoniaOperationAPI {


    public void getDatatableList(Activity activity, String datatableUuid, String teststring, String parameterName, String sword, int pageNo, final XResponseListener2<Response_getDatatableList> listener) {
        // datatableUuid is concatenated into the path unescaped, so it must already be a valid
        // path segment; a null becomes the literal segment "null". The body's datatableId comes
        // from teststring, not from this id.
        String Url_requestBase64Sign = getXServerUrl2() + "/config/datatable/user/definition/getSelectorItems/" + datatableUuid;
        Request_getDatatableList requestBean = new Request_getDatatableList();
        requestBean.datatableId = teststring;
        requestBean.parameterName = parameterName;
        // This endpoint takes the search text under keyword and pages by pageNo. getFilterAreaList
        // and getCustomObjectList send the same text as sword, and getCustomObjectList pages by
        // pageIndex.
        requestBean.keyword = sword;
        requestBean.pageNo = pageNo;
        requestJsonByOkHttpPost(activity, api.getAndroid_UUID(), Url_requestBase64Sign,
                requestBean, new HandlerResponse_CallBack_TryShopping2<Response_getDatatableList>(activity, Response_getDatatableList.class) {

                    @Override
                    public void succeed(Response_getDatatableList response_getDatatableList, Map<String, String> headerMap) {
                        listener.succeed(response_getDatatableList, headerMap);

                    }

                    @Override
                    public void failed(String code, String message) {
                        listener.failed(code, message);
                    }
                });

    }

    public void getFilterAreaList(Activity activity, int status, String sword, final XResponseListener2<Response_getFilterAreaList> listener) {
        String Url_requestBase64Sign = getXServerUrl2() + "/config/merchantAreaTree/list";
        Request_getFilterAreaList requestBean = new Request_getFilterAreaList();
        requestBean.status = status;
        // The search text goes in unchanged under sword here, not under keyword as in
        // getDatatableList.
        requestBean.sword = sword;
        requestJsonByOkHttpPost(activity, api.getAndroid_UUID(), Url_requestBase64Sign,
                requestBean, new HandlerResponse_CallBack_TryShopping2<Response_getFilterAreaList>(activity, Response_getFilterAreaList.class) {

                    @Override
                    public void succeed(Response_getFilterAreaList response_getDatatableList, Map<String, String> headerMap) {
                        listener.succeed(response_getDatatableList, headerMap);

                    }

                    @Override
                    public void failed(String code, String message) {
                        listener.failed(code, message);
                    }
                });
    }

    /**
     * 会员管理-会员实体卡-手动添加实体卡-分页查询
     *
     * @param activity 页面
     * @param memberId 会员Ⅰd
     * @param listener
     */
    public void getEntityCardManualList(Activity activity, int pageIndex, String memberId, String companyId, final XResponseListener2<Response_getEntityCardManualList> listener) {
        String Url_requestBase64Sign = getXServerUrl2() + "/mem/entitycard/manual/list";

        // Only memberId, companyId and pageIndex are set. The bean type is the one used for the
        // credit list, so its field names decide this body as well.
        Request_uncleared_sell_on_credit_list requestBean = new Request_uncleared_sell_on_credit_list();
        requestBean.memberId = memberId;
        requestBean.companyId = companyId;
        requestBean.pageIndex = pageIndex;
        requestJsonByOkHttpPost(activity, api.getAndroid_UUID(), Url_requestBase64Sign,
                requestBean, new HandlerResponse_CallBack_TryShopping2<Response_getEntityCardManualList>(activity, Response_getEntityCardManualList.class) {

                    @Override
                    public void succeed(Response_getEntityCardManualList t, Map<String, String> map) {
                        listener.succeed(t, map);

                    }

                    @Override
                    public void failed(String code, String message) {
                        listener.failed(code, message);
                    }
                });

    }


    /**
     * 会员管理-会员实体卡-手动添加实体卡-提交开卡
     *
     * @param activity 页面
     * @param memberId 会员ID
     * @param fids     实体卡ID集合
     * @param listener
     */
    public void doManualAddEntityCard(Activity activity, String memberId, List<String> fids, final XResponseListener2<BaseResponse_Reabam> listener) {
        String Url_requestBase64Sign = getXServerUrl2() + "/mem/entitycard/manual/open";
        Request_doManualAddEntityCard requestBean = new Request_doManualAddEntityCard();
        requestBean.memberId = memberId;
        // All fids are sent in one request, and one callback covers the whole list.
        requestBean.fids = fids;
        requestJsonByOkHttpPost(activity, api.getAndroid_UUID(), Url_requestBase64Sign,
                requestBean, new HandlerResponse_CallBack_TryShopping2<BaseResponse_Reabam>(activity, BaseResponse_Reabam.class) {

                    @Override
                    public void succeed(BaseResponse_Reabam t, Map<String, String> map) {
                        listener.succeed(t, map);

                    }

                    @Override
                    public void failed(String code, String message) {
                        listener.failed(code, message);
                    }
                });
    }


    /**
     * 会员管理-会员实体卡公司列表
     *
     * @param activity 页面
     * @param id       会员卡ID
     * @param listener
     */
    public void getEntityCardCompanyList(Activity activity, String id, final XResponseListener2<Response_getEntityCardCompanyList> listener) {
        String Url_requestBase64Sign = getXServerUrl2() + "/mem/entitycard/company/list";
        // Only id is set. doCompanySign uses the same bean type, so a change to its id field
        // affects both requests.
        Request_shouhuo_order_detial requestBean = new Request_shouhuo_order_detial();
        requestBean.id = id;
        requestJsonByOkHttpPost(activity, api.getAndroid_UUID(), Url_requestBase64Sign,
                requestBean, new HandlerResponse_CallBack_TryShopping2<Response_getEntityCardCompanyList>(activity, Response_getEntityCardCompanyList.class) {

                    @Override
                    public void succeed(Response_getEntityCardCompanyList response_getEntityCardCompanyList, Map<String, String> headerMap) {
                        listener.succeed(response_getEntityCardCompanyList, headerMap);

                    }

                    @Override
                    public void failed(String code, String message) {
                        listener.failed(code, message);
                    }
                });
    }


    /**
     * 附件信息
     *
     * @param activity
     * @param busid
     * @param bustype
     * @param listener
     */
    public void getAttachmentInfo(Activity activity, String busid, String bustype, final XResponseListener2<Response_getAttachmentInfo> listener) {
        String Url_requestBase64Sign = getXServerUrl2() + "/file/attachment/getAttachment";
        Request_getAttachmentInfo requestBean = new Request_getAttachmentInfo();
        requestBean.sourceId = busid;
        requestBean.sourceTable = bustype;

        requestJsonByOkHttpPost(activity, api.getAndroid_UUID(), Url_requestBase64Sign, requestBean, new HandlerResponse_CallBack_TryShopping2<Response_getAttachmentInfo>(activity, Response_getAttachmentInfo.class) {
            @Override
            public void succeed(Response_getAttachmentInfo response_getAttachmentInfo, Map<String, String> headerMap) {
                listener.succeed(response_getAttachmentInfo, headerMap);
            }

            @Override
            public void failed(String code, String message) {
                listener.failed(code, message);
            }
        });

    }


    /**
     * 获取属性列表
     *
     * @param activity
     * @param industry 节点行业
     * @param listener
     */
    public void getIndustryAttrInfo(Activity activity, String industry, final XResponseListener2<Response_getIndustryAttrInfo> listener) {
        // industry is appended to the path unescaped and must be a valid path segment. The body is
        // a bare token request with no fields set here.
        String Url_requestBase64Sign = getXServerUrl2() + "/config/industryAttr/" + industry + "/list";
        BaseRequest_TokenId_Reabam requestBean = new BaseRequest_TokenId_Reabam();
        requestJsonByOkHttpPost(activity, api.getAndroid_UUID(), Url_requestBase64Sign,
                requestBean, new HandlerResponse_CallBack_TryShopping2<Response_getIndustryAttrInfo>(activity, Response_getIndustryAttrInfo.class) {

                    @Override
                    public void succeed(Response_getIndustryAttrInfo response_getIndustryAttrInfo, Map<String, String> headerMap) {
                        listener.succeed(response_getIndustryAttrInfo, headerMap);
                    }

                    @Override
                    public void failed(String code, String message) {
                        listener.failed(code, message);
                    }
                });


    }

    /**
     * 获取盘点类型列表
     *
     * @param activity
     * @param ckvId    盘点单据ID
     * @param listener
     */
    public void getCheckTypeList(Activity activity, String ckvId, final XResponseListener2<Response_getCheckTypeList> listener) {
        String Url_requestBase64Sign = getXServerUrl2() + "/inventory/check/checkvouch/item/type";
        // Only ckvId is set on this bean.
        Request_PanDianGuoZhang requestBean = new Request_PanDianGuoZhang();
        requestBean.ckvId = ckvId;

        requestJsonByOkHttpPost(activity, api.getAndroid_UUID(), Url_requestBase64Sign,
                requestBean, new HandlerResponse_CallBack_TryShopping2<Response_getCheckTypeList>(activity, Response_getCheckTypeList.class) {

                    @Override
                    public void succeed(Response_getCheckTypeList response_getCheckTypeList, Map<String, String> headerMap) {
                        listener.succeed(response_getCheckTypeList, headerMap);
                    }

                    @Override
                    public void failed(String code, String message) {
                        listener.failed(code, message);
                    }
                });
    }


    /**
     * 商品分组获取
     *
     * @param activity  页面
     * @param groupId   分组配置ID 查配置时用 保存不用
     * @param companyId 公司ID
     * @param specId    商品规格属性
     * @param itemId    商品ID
     * @param listener
     */
    public void getItemSalesGroupInfo(Activity activity, String groupId, String companyId, String specId,
                                      String itemId, final XResponseListener2<Response_getItemSalesGroup> listener) {
        String Url_requestBase64Sign = getXServerUrl2() + "/b2b/itemSales/config/findItemSalesGroupByDate";
        Request_getItemSalesGroup requestBean = new Request_getItemSalesGroup();
        requestBean.groupId = groupId;
        requestBean.companyId = companyId;
        requestBean.specId = specId;
        requestBean.itemId = itemId;
        requestJsonByOkHttpPost(activity, api.getAndroid_UUID(), Url_requestBase64Sign,
                requestBean, new HandlerResponse_CallBack_TryShopping2<Response_getItemSalesGroup>(activity, Response_getItemSalesGroup.class) {

                    @Override
                    public void succeed(Response_getItemSalesGroup response, Map<String, String> headerMap) {
                        listener.succeed(response, headerMap);

                    }

                    @Override
                    public void failed(String code, String message) {
                        listener.failed(code, message);
                    }
                });

    }

    public void getItemSalesConfig(Activity activity, String groupId, final XResponseListener2<Response_getItemSalesConfig> listener) {
        String Url_requestBase64Sign = getXServerUrl2() + "/b2b/itemSales/config/get";
        // Same bean type as getItemSalesGroupInfo, but only groupId is set. companyId, specId and
        // itemId are not assigned here.
        Request_getItemSalesGroup requestBean = new Request_getItemSalesGroup();
        requestBean.groupId = groupId;
        requestJsonByOkHttpPost(activity, api.getAndroid_UUID(), Url_requestBase64Sign,
                requestBean, new HandlerResponse_CallBack_TryShopping2<Response_getItemSalesConfig>(activity, Response_getItemSalesConfig.class) {

                    @Override
                    public void succeed(Response_getItemSalesConfig t, Map<String, String> map) {
                        listener.succeed(t, map);

                    }

                    @Override
                    public void failed(String code, String message) {
                        listener.failed(code, message);
                    }
                });
    }

    /**
     * 定制内容查询
     *
     * @param activity
     * @param pageIndex 开始页
     * @param attrId    属性id
     * @param sword     keyword
     * @param listener
     */
    public void getCustomObjectList(Activity activity, int pageIndex, String attrId, String sword, final XResponseListener2<Response_getCustomObjectList> listener) {

        String Url_requestBase64Sign = getXServerUrl2() + "/config/search/content";

        Request_getCustomObjectList requestBean = new Request_getCustomObjectList();
        // Paging here is by pageIndex, as in getEntityCardManualList, not pageNo as in
        // getDatatableList.
        requestBean.pageIndex = pageIndex;
        requestBean.attrId = attrId;
        requestBean.sword = sword;
        requestJsonByOkHttpPost(activity, api.getAndroid_UUID(), Url_requestBase64Sign,
                requestBean, new HandlerResponse_CallBack_TryShopping2<Response_getCustomObjectList>(activity, Response_getCustomObjectList.class) {

                    @Override
                    public void succeed(Response_getCustomObjectList response_getDatatableList, Map<String, String> headerMap) {
                        listener.succeed(response_getDatatableList, headerMap);

                    }

                    @Override
                    public void failed(String code, String message) {
                        listener.failed(code, message);
                    }
                });

    }


    /**
     * 保存属性值
     *
     * @param activity
     * @param itemAttrs List<Bean_updateItemAttrs_info>
     * @param listener
     */
    public void doUpdateItemAttrs(Activity activity, List<Bean_updateItemAttrs_info> itemAttrs, XResponseListener2<BaseResponse_Reabam> listener) {
        String Url_requestBase64Sign = getXServerUrl2() + "/b2b/shopping/cart/item/batchUpdateItemAttrs";
        Request_doUpdateItemAttrs requestBean = new Request_doUpdateItemAttrs();
        // The whole list goes in one request, so the listener gets a single succeed or failed for
        // all items together, not one per item.
        requestBean.itemAttrs = itemAttrs;
        requestJsonByOkHttpPost(activity, api.getAndroid_UUID(), Url_requestBase64Sign, requestBean, new HandlerResponse_CallBack_TryShopping2<BaseResponse_Reabam>(activity, BaseResponse_Reabam.class) {

            @Override
            public void succeed(BaseResponse_Reabam base_response, Map<String, String> headerMap) {
                listener.succeed(base_response, headerMap);
            }

            @Override
            public void failed(String code, String message) {
                listener.failed(code, message);

            }
        });
    }


    /**
     * 获取属性列表
     *
     * @param activity
     * @param industry 节点行业
     * @param Attrids  属性id
     * @param listener
     */
    public void getDingHuoGoodAttrInfo(Activity activity, String industry, List<String> Attrids, final XResponseListener2<Response_getIndustryAttrInfo> listener) {
        // Parses into the same Response_getIndustryAttrInfo class as getIndustryAttrInfo, so a
        // change to that class affects both calls.
        String Url_requestBase64Sign = getXServerUrl2() + "/config/v1/attr/item/action/listV3";
        Request_getDingHuoGoodAttrInfo requestBean = new Request_getDingHuoGoodAttrInfo();
        requestBean.industry = industry;
        // The attribute id list is sent under the name ids.
        requestBean.ids = Attrids;
        requestJsonByOkHttpPost(activity, api.getAndroid_UUID(), Url_requestBase64Sign, requestBean, new HandlerResponse_CallBack_TryShopping2<Response_getIndustryAttrInfo>(activity, Response_getIndustryAttrInfo.class) {
            @Override
            public void succeed(Response_getIndustryAttrInfo response_getIndustryAttrInfo, Map<String, String> headerMap) {
                listener.succeed(response_getIndustryAttrInfo, headerMap);
            }

            @Override
            public void failed(String code, String message) {
                listener.failed(code, message);

            }
        });
    }


    /**
     * 获取混合支付信息
     *
     * @param activity
     * @param cashierGroupId 二级收银id
     * @param companyId      公司ID
     * @param code           动态码
     * @param orderId        订单ID
     * @param listener
     */
    public void getCombinePayInfo(Activity activity, String cashierGroupId, String companyId, String code, String orderId, final XResponseListener2<Response_getCustomAmount> listener) {
        String Url_requestBase64Sign = getXServerUrl2() + "/retail-pay-front/appc/custompay/group/customAmount";
        Request_getCustomAmount requestBean = new Request_getCustomAmount();
        requestBean.cashierGroupId = cashierGroupId;
        requestBean.companyId = companyId;
        requestBean.code = code;
        requestBean.orderId = orderId;

        requestJsonByOkHttpPost(activity, api.getAndroid_UUID(), Url_requestBase64Sign, requestBean, new HandlerResponse_CallBack_TryShopping2<Response_getCustomAmount>(activity, Response_getCustomAmount.class) {
            @Override
            public void succeed(Response_getCustomAmount response_getCustomAmount, Map<String, String> headerMap) {
                listener.succeed(response_getCustomAmount, headerMap);
            }

            // Inside this failed() the parameter code shadows the method's code argument. Here it
            // is the server's error code, not the dynamic code sent in the request body.
            @Override
            public void failed(String code, String message) {
                listener.failed(code, message);

            }
        });
    }


    /**
     * 库存管理-查询商品各货位的库存
     *
     * @param activity        页面
     * @param storeLocationId 货位ID
     * @param specIds         商品规格属性ID
     * @param listener
     */
    public void getStorageLocationStock(Activity activity, String storeLocationId, List<String> specIds, final XResponseListener2<Response_getStorageLocationStock> listener) {

        String Url_requestBase64Sign = getXServerUrl2() + "/warehouse/location/app/location/item/stockQty";
        Request_getStorageLocationStock requestBean = new Request_getStorageLocationStock();
        requestBean.storeLocationId = storeLocationId;
        // storeLocationId and the list of specIds go in one request, and one callback covers all
        // specs.
        requestBean.specIds = specIds;

        requestJsonByOkHttpPost(activity, api.getAndroid_UUID(), Url_requestBase64Sign, requestBean,
                new HandlerResponse_CallBack_TryShopping2<Response_getStorageLocationStock>(activity, Response_getStorageLocationStock.class) {

                    @Override
                    public void succeed(Response_getStorageLocationStock response_getStorageLocationStock, Map<String, String> headerMap) {
                        listener.succeed(response_getStorageLocationStock, headerMap);
                    }

                    @Override
                    public void failed(String code, String message) {
                        listener.failed(code, message);

                    }
                });
    }


    /**
     * 获取公司签到的员工列表
     *
     * @param activity
     * @param companyId
     * @param pageIndex
     * @param pageSize
     * @param sword
     * @param listener
     */
    public void getCompanySignInList(Activity activity, String companyId, int pageIndex, int pageSize, String sword, final XResponseListener2<Response_getCompanySignInList> listener) {
        String url = getXServerUrl2() + "/hr/sysGroup/user/sign/page";
        Request_getCompanySignInList request = new Request_getCompanySignInList();
        request.companyId = companyId;
        request.pageIndex = pageIndex;
        request.pageSize = pageSize;
        request.sword = sword;
        requestJsonByOkHttpPost(activity, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<Response_getCompanySignInList>(activity, Response_getCompanySignInList.class) {

            @Override
            public void succeed(Response_getCompanySignInList json, Map<String, String> map) {
                listener.succeed(json, map);

            }

            @Override
            public void failed(String errorCode, String errorMessage) {
                listener.failed(errorCode, errorMessage);

            }
        });

    }

    /**
     * 获取公司签到的数量
     *
     * @param activity
     * @param companyId
     * @param listener
     */
    public void getCompanySignInCount(Activity activity, String companyId, final XResponseListener2<Response_getCompanySignInCount> listener) {
        String url = getXServerUrl2() + "/hr/sysGroup/user/signCount";
        // This bean type is reused here only to carry companyId.
        Request_getShoppingcartTotalCountForDinghuo Request = new Request_getShoppingcartTotalCountForDinghuo();
        Request.companyId = companyId;
        requestJsonByOkHttpPost(activity, api.getAndroid_UUID(), url, Request, new HandlerResponse_CallBack_TryShopping2<Response_getCompanySignInCount>(activity, Response_getCompanySignInCount.class) {

            @Override
            public void succeed(Response_getCompanySignInCount json, Map<String, String> map) {
                listener.succeed(json, map);

            }

            @Override
            public void failed(String errorCode, String errorMessage) {
                listener.failed(errorCode, errorMessage);

            }
        });
    }


    /**
     * 公司签到
     *
     * @param activity
     * @param id
     * @param listener
     */
    public void doCompanySign(Activity activity, String id, final XResponseListener2<BaseResponse_Reabam> listener) {
        // Only id is set, using the same bean type as getEntityCardCompanyList.
        String Url_requestBase64Sign = getXServerUrl2() + "/hr/sysGroup/user/companySign";
        Request_shouhuo_order_detial requestBean = new Request_shouhuo_order_detial();
        requestBean.id = id;
        requestJsonByOkHttpPost(activity, api.getAndroid_UUID(), Url_requestBase64Sign,
                requestBean, new HandlerResponse_CallBack_TryShopping2<BaseResponse_Reabam>(activity, BaseResponse_Reabam.class) {

                    @Override
                    public void succeed(BaseResponse_Reabam t, Map<String, String> map) {
                        listener.succeed(t, map);

                    }

                    @Override
                    public void failed(String code, String message) {
                        listener.failed(code, message);
                    }
                });

    }

    /**
     * 签到人记录查询
     *
     * @param activity
     * @param sword
     * @param filterBeans
     * @param listener
     */
    public void getSignInRecordList(Activity activity, String sword, List<FilterBean> filterBeans, final XResponseListener2<Response_getSignInRecordList> listener) {
        String url = getXServerUrl2() + "/hr/sysGroup/user/sign/logList";
        Request_getSignInRecordList request = new Request_getSignInRecordList();
        request.sword = sword;
        // The filter list is sent under searchBeans. The search text goes separately as sword.
        request.searchBeans = filterBeans;
        requestJsonByOkHttpPost(activity, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<Response_getSignInRecordList>(activity, Response_getSignInRecordList.class) {

            @Override
            public void succeed(Response_getSignInRecordList json, Map<String, String> map) {
                listener.succeed(json, map);

            }

            @Override
            public void failed(String errorCode, String errorMessage) {
                listener.failed(errorCode, errorMessage);

            }
        });

    }


    /**
     * 获取预约设置详细信息
     *
     * @param activity 页面
     * @param listener
     */
    public void getServiceAppointmentSet(Activity activity, final XResponseListener2<Response_getServiceAppointmentSet> listener) {
        String url = getXServerUrl2() + "/config/server/appointment/settings/get/detail";

        // A fresh base token request with no fields set is the whole body.
        requestJsonByOkHttpPost(activity, api.getAndroid_UUID(), url, new BaseRequest_TokenId_Reabam(), new HandlerResponse_CallBack_TryShopping2<Response_getServiceAppointmentSet>(activity, Response_getServiceAppointmentSet.class) {

            @Override
            public void succeed(Response_getServiceAppointmentSet t, Map<String, String> map) {
                listener.succeed(t, map);

            }

            @Override
            public void failed(String s, String s1) {
                listener.failed(s, s1);
            }
        });
    }

    /**
     * 保存预约设置
     *
     * @param activity 页面
     * @param request  {@link Request_saveServiceAppointmentSet}
     * @param listener
     */
    public void saveServiceAppointmentSet(Activity activity, Request_saveServiceAppointmentSet request, final XResponseListener2<BaseResponse_Reabam> listener) {
        String url = getXServerUrl2() + "/config/server/appointment/settings/save";

        // The caller-built request is posted as is. Nothing is filled in or checked here, so the
        // caller must set every field the save needs.
        requestJsonByOkHttpPost(activity, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<BaseResponse_Reabam>(activity, BaseResponse_Reabam.class) {

            @Override
            public void succeed(BaseResponse_Reabam t, Map<String, String> map) {
                listener.succeed(t, map);

            }

            @Override
            public void failed(String s, String s1) {
                listener.failed(s, s1);
            }
        });
    }
   
}
