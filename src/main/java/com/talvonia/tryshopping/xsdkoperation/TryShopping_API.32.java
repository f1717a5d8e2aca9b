package com.talvonia.tryshopping.xsdkoperation;

import android.app.Activity;
import com.talvonia.tryshopping.entity.model.FilterBean;
import com.talvonia.tryshopping.util.LoginManager;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Bean_delivery_time;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Request_get_delivery_time;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Request_select_delivery_time;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Response_get_delivery_time;
import com.talvonia.tryshopping.xsdkoperation.bean.pici.BeanPdaPici;
import com.talvonia.tryshopping.xsdkoperation.entity.common.Request_Type4;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.unpack_assemble.Bean_item_unpack_assemble;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.unpack_assemble.Request_add_good_assemble;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.unpack_assemble.Request_get_item_bom_goods;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.unpack_assemble.Request_good_assemble_detail;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.unpack_assemble.Request_good_assemble_list;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.unpack_assemble.Response_get_item_bom_goods;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.unpack_assemble.Response_good_assemble_detail;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.unpack_assemble.Response_good_assemble_list;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.shexiao_jiesuan.Bean_uncleared_sell_on_credit;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.shexiao_jiesuan.Request_add_sell_on_credit;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.shexiao_jiesuan.Request_sell_on_credit_list;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.shexiao_jiesuan.Request_uncleared_sell_on_credit_list;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.shexiao_jiesuan.Response_add_sell_on_credit;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.shexiao_jiesuan.Response_related_documents;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.shexiao_jiesuan.Response_sell_on_credit_detail;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.shexiao_jiesuan.Response_sell_on_credit_list;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.shexiao_jiesuan.Response_uncleared_sell_on_credit_list;
import com.talvonia.tryshopping.xsdkoperation.entity.member.fuwu.Request_memberFW_Detail;
import com.talvonia.tryshopping.xsdkoperation.entity.member.fuwu.Response_evaluate_list;
import com.talvonia.tryshopping.xsdkoperation.entity.member.growth.Request_growth_detail_list;
import com.talvonia.tryshopping.xsdkoperation.entity.member.growth.Response_growth_detail_list;
import com.talvonia.tryshopping.xsdkoperation.entity.member.member_info.Request_get_address_info;
import com.talvonia.tryshopping.xsdkoperation.entity.member.member_info.Response_get_address_info;
import com.talvonia.tryshopping.xsdkoperation.entity.tuikuan.Response_return_good_type;
import hyl.xreabam_operation_api.base.TalvoniaOperationAPI;
import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import java.util.List;
import java.util.Map;

/**
 * Client for the shopping, credit-settlement, unpack/assemble, address, BOM and member-growth
 * endpoints. Every method follows one pattern: build a request bean, post it as JSON to a fixed
 * path under getXServerUrl2(), and hand the reply or error to the caller's listener unchanged.
 * Nothing is returned, so callers get the outcome only through responseListener2.
 */
public class TryShopping_API extends TalvoniaOperationAPI {


    /**
     * 获取配送时间
     */
    public void getDeliveryTime(final Activity context, String shopCartKey, final XResponseListener2<Response_get_delivery_time> responseListener2) {
        // The base URL is read on every call, so a change to getXServerUrl2() applies from the
        // next request on. Only the path suffix is fixed here.
        String url = getXServerUrl2() + "/retail-shoppingcart-front/app/shopping/cart/docTypeTakeDate";

        Request_get_delivery_time request = new Request_get_delivery_time();
        // The company id comes from the logged-in session here. getReturnGoodTypeList and
        // getUnclearedSellOnCredit instead take companyId from their caller.
        request.companyId = LoginManager.getCompanyId();
        request.shopCartKey = shopCartKey;

        // The response class passed to the callback must match its type argument and the
        // listener's type, or the typed succeed override will not line up with what the caller
        // expects.
        requestJsonByOkHttpPost(context, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<Response_get_delivery_time>(context, Response_get_delivery_time.class) {

            @Override
            public void succeed(Response_get_delivery_time responseObject, Map<String, String> extras) {

                // The response object and extras map go to the caller as received.
                // responseListener2 must be non-null, because it is only dereferenced here, when
                // the reply arrives, not when the request is made.
                responseListener2.succeed(responseObject, extras);
            }

            @Override
            public void failed(String errorCode, String errorMsg) {
                // Error code and message are forwarded verbatim. No retry or mapping happens in
                // this class.
                responseListener2.failed(errorCode, errorMsg);
            }
        });

    }

    /**
     * 选择配送时间
     */
    public void selectDeliveryTime(final Activity context, String shopCartKey, Bean_delivery_time bean_delivery_time, final XResponseListener2<BaseResponse_Reabam> responseListener2) {
        String url = getXServerUrl2() + "/retail-shoppingcart-front/app/shopping/cart/updateTakeDate";

        Request_select_delivery_time request = new Request_select_delivery_time();
        // Only the cart key and the three time fields are set. companyId and orderId stay at their
        // defaults in this request.
        request.shopCartKey = shopCartKey;

        // bean_delivery_time must be non-null. It is read before the request is built, so a null
        // fails here and nothing is sent.
        request.showTakeDate = bean_delivery_time.showTakeDate;
        request.takeDate = bean_delivery_time.takeDate;
        request.takeTimeQuantums = bean_delivery_time.takeTimeQuantums;

        requestJsonByOkHttpPost(context, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<BaseResponse_Reabam>(context, BaseResponse_Reabam.class) {

            @Override
            public void succeed(BaseResponse_Reabam responseObject, Map<String, String> extras) {
                responseListener2.succeed(responseObject, extras);
            }

            @Override
            public void failed(String errorCode, String errorMsg) {
                responseListener2.failed(errorCode, errorMsg);
            }
        });

    }

    /**
     * 更新配送时间（零售）
     */
    public void updateDeliveryTime(final Activity context, String takeDate, String takeTimeQuantums, String orderId, final XResponseListener2<BaseResponse_Reabam> responseListener2) {
        // Same request bean as selectDeliveryTime, but keyed by orderId rather than shopCartKey,
        // on the shopping-cart service.
        String url = getXServerUrl2() + "/retail-shoppingcart-front/app/shopping/cart/updateDeliveryDate";

        // shopCartKey and showTakeDate are left unset on this reuse of the bean.
        Request_select_delivery_time request = new Request_select_delivery_time();
        request.takeDate = takeDate;
        request.takeTimeQuantums = takeTimeQuantums;
        request.orderId = orderId;

        requestJsonByOkHttpPost(context, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<BaseResponse_Reabam>(context, BaseResponse_Reabam.class) {

            @Override
            public void succeed(BaseResponse_Reabam responseObject, Map<String, String> extras) {
                responseListener2.succeed(responseObject, extras);
            }

            @Override
            public void failed(String errorCode, String errorMsg) {
                responseListener2.failed(errorCode, errorMsg);
            }
        });

    }

    /**
     * 更新预约配送时间（零售）
     */
    public void updateYuDeliveryTime(final Activity context, String takeDate, String takeTimeQuantums, String orderId, final XResponseListener2<BaseResponse_Reabam> responseListener2) {
        // The body matches updateDeliveryTime field for field. Only the endpoint differs: this one
        // is under the sales-order path instead of the shopping-cart path.
        String url = getXServerUrl2() + "/retail/app/sales/order/update/deliveryTime";

        Request_select_delivery_time request = new Request_select_delivery_time();
        request.takeDate = takeDate;
        request.takeTimeQuantums = takeTimeQuantums;
        request.orderId = orderId;

        requestJsonByOkHttpPost(context, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<BaseResponse_Reabam>(context, BaseResponse_Reabam.class) {

            @Override
            public void succeed(BaseResponse_Reabam responseObject, Map<String, String> extras) {
                responseListener2.succeed(responseObject, extras);
            }

            @Override
            public void failed(String errorCode, String errorMsg) {
                responseListener2.failed(errorCode, errorMsg);
            }
        });

    }

    /**
     * 获取赊销结算单列表-分页查询
     */
    public void getSettlementOnCreditList(final Activity context, int pageIndex, List<FilterBean> searchBeans, final XResponseListener2<Response_sell_on_credit_list> responseListener2) {
        String url = getXServerUrl2() + "/retail/app/Business/creditStatement/list";

        Request_sell_on_credit_list request = new Request_sell_on_credit_list();
        // Only the page index is sent. No page size is set in this request.
        request.pageIndex = pageIndex;
        // The filter list is stored by reference, not copied. Changing it after this call may
        // change what gets serialized.
        request.searchBeans = searchBeans;

        requestJsonByOkHttpPost(context, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<Response_sell_on_credit_list>(context, Response_sell_on_credit_list.class) {

            @Override
            public void succeed(Response_sell_on_credit_list responseObject, Map<String, String> extras) {
                responseListener2.succeed(responseObject, extras);
            }

            @Override
            public void failed(String errorCode, String errorMsg) {
                responseListener2.failed(errorCode, errorMsg);
            }
        });

    }

    /**
     * 获取退款类型列表
     */
    public void getReturnGoodTypeList(final Activity context, String optionName, String companyId, final XResponseListener2<Response_return_good_type> responseListener2) {
        String url = getXServerUrl2() + "/config/appCode/v2/list";

        // Request_Type4 is a shared request type. Here only optionName and companyId are filled,
        // and both come from the caller.
        Request_Type4 request = new Request_Type4();
        request.optionName = optionName;
        request.companyId = companyId;

        requestJsonByOkHttpPost(context, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<Response_return_good_type>(context, Response_return_good_type.class) {

            @Override
            public void succeed(Response_return_good_type responseObject, Map<String, String> extras) {
                responseListener2.succeed(responseObject, extras);
            }

            @Override
            public void failed(String errorCode, String errorMsg) {
                responseListener2.failed(errorCode, errorMsg);
            }
        });

    }

    /**
     * 服务评价列表
     */
    public void getServiceEvaluation(final Activity context, String id, final XResponseListener2<Response_evaluate_list> responseListener2) {
        String url = getXServerUrl2() + "/core/appc/Member/getCommentList";

        // Request_memberFW_Detail is used purely as an id carrier. The same shape is posted to the
        // comment list, credit statement detail, related documents and cancel endpoints, so a
        // change to that class affects all four.
        Request_memberFW_Detail request = new Request_memberFW_Detail();
        request.id = id;
        requestJsonByOkHttpPost(context, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<Response_evaluate_list>(context, Response_evaluate_list.class) {
            @Override
            public void succeed(Response_evaluate_list responseObject, Map<String, String> extras) {

                responseListener2.succeed(responseObject, extras);
            }

            @Override
            public void failed(String errorCode, String errorMsg) {
                responseListener2.failed(errorCode, errorMsg);
            }
        });
    }

    /**
     * 获取未清赊销单列表
     */
    public void getUnclearedSellOnCredit(final Activity context, String memberId, String companyId, String orderSort, int pageIndex, List<FilterBean> searchBeans, final XResponseListener2<Response_uncleared_sell_on_credit_list> responseListener2) {
        String url = getXServerUrl2() + "/retail/app/Business/creditSale/list";

        Request_uncleared_sell_on_credit_list request = new Request_uncleared_sell_on_credit_list();
        request.memberId = memberId;
        request.companyId = companyId;
        // orderSort is passed through as a string. No value is validated or defaulted here.
        request.orderSort = orderSort;
        request.pageIndex = pageIndex;
        request.searchBeans = searchBeans;

        requestJsonByOkHttpPost(context, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<Response_uncleared_sell_on_credit_list>(context, Response_uncleared_sell_on_credit_list.class) {

            @Override
            public void succeed(Response_uncleared_sell_on_credit_list responseObject, Map<String, String> extras) {

                responseListener2.succeed(responseObject, extras);
            }

            @Override
            public void failed(String errorCode, String errorMsg) {
                responseListener2.failed(errorCode, errorMsg);
            }
        });
    }

    /**
     * 提交赊销结算单
     *
     * @param staffId           开单员工ID
     * @param orderDocType      赊销单据类型
     * @param orderDocTypeId    赊销单据类型ID
     * @param orderDocTypeName  赊销单据类型名字
     * @param payDate           赊销时间
     * @param totalPaidAmount   赊账总金额
     * @param totalDiscountAmount   优惠总金额
     * @param totalRealAmount   实际总金额
     * @param remark            备注
     * @param addBills          添加赊销单据列表
     */
    public void addSellOnCredit(final Activity context, String companyId, String memberId, String staffId, String orderDocType, String orderDocTypeId, String orderDocTypeName, String payDate, double totalPaidAmount, double totalDiscountAmount, double totalRealAmount, String remark, List<Bean_uncleared_sell_on_credit> addBills, final XResponseListener2<Response_add_sell_on_credit> responseListener2) {
        // All fields are copied one to one from the parameters. No value is derived, rounded or
        // checked here.
        String url = getXServerUrl2() + "/retail/app/Business/creditStatement/edit";

        Request_add_sell_on_credit request = new Request_add_sell_on_credit();

        request.companyId = companyId;
        request.memberId = memberId;
        request.staffId = staffId;
        request.orderDocType = orderDocType;
        request.orderDocTypeId = orderDocTypeId;
        request.orderDocTypeName = orderDocTypeName;
        // The three totals are sent as the doubles given. This method computes no relation between
        // paid, discount and real amounts, so callers must supply values that are already
        // consistent.
        request.totalPaidAmount = totalPaidAmount;
        request.totalDiscountAmount = totalDiscountAmount;
        request.totalRealAmount = totalRealAmount;
        request.payDate = payDate;
        request.remark = remark;
        // addBills is stored by reference. The bills sent are whatever the list holds when the
        // request is serialized.
        request.addBills = addBills;

        requestJsonByOkHttpPost(context, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<Response_add_sell_on_credit>(context, Response_add_sell_on_credit.class) {

            @Override
            public void succeed(Response_add_sell_on_credit responseObject, Map<String, String> extras) {

                responseListener2.succeed(responseObject, extras);
            }

            @Override
            public void failed(String errorCode, String errorMsg) {
                responseListener2.failed(errorCode, errorMsg);
            }
        });
    }

    /**
     * 赊销结算单详情
     */
    public void getSellOnCreditDetail(final Activity context, String id, final XResponseListener2<Response_sell_on_credit_detail> responseListener2) {
        String url = getXServerUrl2() + "/retail/app/Business/creditStatement/detail";

        Request_memberFW_Detail request = new Request_memberFW_Detail();
        request.id = id;
        requestJsonByOkHttpPost(context, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<Response_sell_on_credit_detail>(context, Response_sell_on_credit_detail.class) {
            @Override
            public void succeed(Response_sell_on_credit_detail responseObject, Map<String, String> extras) {

                responseListener2.succeed(responseObject, extras);
            }

            @Override
            public void failed(String errorCode, String errorMsg) {
                responseListener2.failed(errorCode, errorMsg);
            }
        });
    }

    /**
     * 获取赊销结算单关联单据
     */
    public void getRelatedDocuments(final Activity context, String id, final XResponseListener2<Response_related_documents> responseListener2) {
        // Takes the same single id as getSellOnCreditDetail but returns the documents linked to
        // the statement.
        String url = getXServerUrl2() + "/retail/app/Business/creditStatement/bill/list";

        Request_memberFW_Detail request = new Request_memberFW_Detail();
        request.id = id;
        requestJsonByOkHttpPost(context, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<Response_related_documents>(context, Response_related_documents.class) {
            @Override
            public void succeed(Response_related_documents responseObject, Map<String, String> extras) {

                responseListener2.succeed(responseObject, extras);
            }

            @Override
            public void failed(String errorCode, String errorMsg) {
                responseListener2.failed(errorCode, errorMsg);
            }
        });
    }

    /**
     * 作废赊销结算单
     */
    public void cancelSellOnCredit(final Activity context, String id, final XResponseListener2<BaseResponse_Reabam> responseListener2) {
        // Only the statement id is sent. The listener receives the base response, with no
        // statement payload.
        String url = getXServerUrl2() + "/retail/app/Business/creditStatement/cancel";

        Request_memberFW_Detail request = new Request_memberFW_Detail();
        request.id = id;
        // The plain BaseResponse_Reabam type is used, so succeed carries only the common response
        // fields.
        requestJsonByOkHttpPost(context, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<BaseResponse_Reabam>(context, BaseResponse_Reabam.class) {
            @Override
            public void succeed(BaseResponse_Reabam baseResponse, Map<String, String> extras) {

                responseListener2.succeed(baseResponse, extras);
            }

            @Override
            public void failed(String errorCode, String errorMsg) {
                responseListener2.failed(errorCode, errorMsg);
            }
        });
    }


    /**
     * 商品拆装列表-分页查询
     */
    public void getGoodUnpackAssembleList(final Activity context, int pageIndex, String sword, List<FilterBean> searchBeans, final XResponseListener2<Response_good_assemble_list> responseListener2) {
        // The page index, search word and filters are all optional from this method's view. None
        // is checked before sending.
        String url = getXServerUrl2() + "/product/mitemDisassembly/list";

        Request_good_assemble_list request = new Request_good_assemble_list();
        request.pageIndex = pageIndex;
        request.sword = sword;
        request.searchBeans = searchBeans;

        requestJsonByOkHttpPost(context, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<Response_good_assemble_list>(context, Response_good_assemble_list.class) {
            @Override
            public void succeed(Response_good_assemble_list responseObject, Map<String, String> extras) {

                responseListener2.succeed(responseObject, extras);
            }

            @Override
            public void failed(String errorCode, String errorMsg) {
                responseListener2.failed(errorCode, errorMsg);
            }
        });
    }

    /**
     * 商品拆装详情
     *
     * @param mitemDisassemblyId    商品拆装ID
     */
    public void getGoodUnpackAssembleDetail(final Activity context, int pageIndex, int pageSize,String mitemDisassemblyId,  final XResponseListener2<Response_good_assemble_detail> responseListener2) {
        // pageIndex and pageSize are adjacent int parameters ahead of the id, so swapping them at
        // a call site still compiles.
        String url = getXServerUrl2() + "/product/mitemDisassembly/detail";

        Request_good_assemble_detail request = new Request_good_assemble_detail();
        // Unlike the list calls, this detail call sends an explicit pageSize alongside the page
        // index.
        request.pageIndex = pageIndex;
        request.mitemDisassemblyId = mitemDisassemblyId;
        request.pageSize = pageSize;

        requestJsonByOkHttpPost(context, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<Response_good_assemble_detail>(context, Response_good_assemble_detail.class) {
            @Override
            public void succeed(Response_good_assemble_detail responseObject, Map<String, String> extras) {

                responseListener2.succeed(responseObject, extras);
            }

            @Override
            public void failed(String errorCode, String errorMsg) {
                responseListener2.failed(errorCode, errorMsg);
            }
        });
    }

    /**
     * 新增商品拆装
     *
     * @param mitemDisassemblyTypeCode  商品拆装类型
     * @param whsId                     仓库标识
     * @param itemId                    商品标识
     * @param specId                    商品档案SPU中的规格ID标识
     * @param quantity                  制作数量
     * @param costPrice                 出厂价
     * @param batchList                 批次编号和失效日期列表
     * @param remark                    备注
     * @param mitemDisassemblyItemAddReqs               商品拆装组成列表
     */
    public void addGoodUnpackAssemble(final Activity context, String mitemDisassemblyTypeCode, String whsId, String itemId, String specId,
                                      double quantity, double costPrice, List<BeanPdaPici> batchList, String remark,
                                      List<Bean_item_unpack_assemble> mitemDisassemblyItemAddReqs, final XResponseListener2<BaseResponse_Reabam> responseListener2) {
        // Every field is set from the parameters as given. The component list and batch list are
        // not inspected here.
        String url = getXServerUrl2() + "/product/mitemDisassembly/add";

        Request_add_good_assemble request = new Request_add_good_assemble();

        request.mitemDisassemblyTypeCode = mitemDisassemblyTypeCode;
        request.whsId = whsId;
        request.itemId = itemId;
        request.specId = specId;
        // quantity and costPrice are sent as doubles without rounding.
        request.quantity = quantity;
        request.costPrice = costPrice;
        // batchList and mitemDisassemblyItemAddReqs are stored by reference, not copied.
        request.batchList = batchList;
        request.remark = remark;
        request.mitemDisassemblyItemAddReqs = mitemDisassemblyItemAddReqs;

        requestJsonByOkHttpPost(context, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<BaseResponse_Reabam>(context, BaseResponse_Reabam.class) {

            @Override
            public void succeed(BaseResponse_Reabam baseResponse, Map<String, String> extras) {

                responseListener2.succeed(baseResponse, extras);
            }

            @Override
            public void failed(String errorCode, String errorMsg) {
                responseListener2.failed(errorCode, errorMsg);
            }
        });
    }

    /**
     * 省市区查询接口
     */
    public void getAddressInfo(final Activity context, int startLevel, final XResponseListener2<Response_get_address_info> responseListener2){
        // Only startLevel is sent. Its allowed range is not enforced here.
        String url = getXServerUrl2() + "/file/area/get";

        Request_get_address_info request = new Request_get_address_info();
        request.startLevel =startLevel;
        requestJsonByOkHttpPost(context, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<Response_get_address_info>(context, Response_get_address_info.class) {
            @Override
            public void succeed(Response_get_address_info responseObject, Map<String, String> extras) {
                responseListener2.succeed(responseObject, extras);
            }

            @Override
            public void failed(String errorCode, String errorMsg) {
                responseListener2.failed(errorCode, errorMsg);
            }
        });
    }

    /**
     * 商品BOM列表
     * @param fid 商品档案ID
     */
    public void getItemBomGoods(final Activity context, String fid,  final XResponseListener2<Response_get_item_bom_goods> responseListener2){
        // The BOM lookup is keyed only by fid. No company or page fields are set.
        String url = getXServerUrl2() + "/b2b/billmaterials/detail";

        Request_get_item_bom_goods request = new Request_get_item_bom_goods();
        request.fid = fid;

        requestJsonByOkHttpPost(context, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<Response_get_item_bom_goods>(context, Response_get_item_bom_goods.class) {

            @Override
            public void succeed(Response_get_item_bom_goods responseObject, Map<String, String> extras) {
                responseListener2.succeed(responseObject, extras);
            }

            @Override
            public void failed(String errorCode, String errorMsg) {
                responseListener2.failed(errorCode, errorMsg);
            }
        });
    }

    /**
     * 成长值获取明细记录列表
     * @param pageIndex 页码
     * @param memberId  会员ID
     */
    public void getGrowthDetailList(final Activity context, int pageIndex,  String memberId,  final XResponseListener2<Response_growth_detail_list> responseListener2){
        // Paged like the credit list: a page index and member id are sent, and no page size is set
        // here.
        String url = getXServerUrl2() + "/mem/growthValue/record/page";

        Request_growth_detail_list request = new Request_growth_detail_list();
        // pageIndex is forwarded unchanged. Nothing here clamps it or checks whether it is zero or
        // negative.
        request.pageIndex = pageIndex;
        request.memberId = memberId;

        requestJsonByOkHttpPost(context, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<Response_growth_detail_list>(context, Response_growth_detail_list.class) {

            @Override
            public void succeed(Response_growth_detail_list responseObject, Map<String, String> extras) {
                responseListener2.succeed(responseObject, extras);
            }

            @Override
            public void failed(String errorCode, String errorMsg) {
                responseListener2.failed(errorCode, errorMsg);
            }
        });
    }

}
