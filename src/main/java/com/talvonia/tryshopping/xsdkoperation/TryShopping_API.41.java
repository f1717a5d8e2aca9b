package com.talvonia.tryshopping.xsdkoperation;

import android.app.Activity;
import android.content.Context;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.hang_youhui.Request_hangyouhui_type;
import com.talvonia.tryshopping.xsdkoperation.bean.km_print.Request_km_xiaopiao;
import com.talvonia.tryshopping.xsdkoperation.bean.km_print.Response_km_xiaopiao;
import com.talvonia.tryshopping.xsdkoperation.bean.km_print.Response_km_xiaopiaoPreview;
import com.talvonia.tryshopping.xsdkoperation.bean.member.shexiao.Request_doMemberApplyCredit;
import com.talvonia.tryshopping.xsdkoperation.bean.member.shexiao.Request_doUpdateBusinessStaff;
import com.talvonia.tryshopping.xsdkoperation.bean.member.shexiao.Response_getCreditRecordList;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.dinghuo_shopcart.Request_getStaffSaleList;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.dinghuo_shopcart.Request_updateDingHuoSalesman;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.dinghuo_shopcart.Response_getStaffSaleList;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.tuihuo.Response_getDingHuoRefundType;
import com.talvonia.tryshopping.xsdkoperation.entity.index.Request_getItemDynamicInfo;
import com.talvonia.tryshopping.xsdkoperation.entity.index.Response_getItemDynamicInfo;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.need.Bean_need_change_order_info;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.need.Request_doNeedChangeOrder;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.need.Request_getNeedTemplateList;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.need.Response_getNeedTemplateList;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.order.Response_check_companyStaff;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.order.Response_getRetailConfig;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.shexiao_jiesuan.Request_uncleared_sell_on_credit_list;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.shouhou.Request_shouhuo_order_detial;
import com.talvonia.tryshopping.xsdkoperation.entity.member.card_bag.Request_doMemberCardFreeze;
import com.talvonia.tryshopping.xsdkoperation.entity.member.fuwu.Request_getMemberRelatedGoodsList;
import com.talvonia.tryshopping.xsdkoperation.entity.member.fuwu.Response_getMemberRelatedGoodsList;
import com.talvonia.tryshopping.xsdkoperation.entity.mgr.dinghuo.Request_getDingHuoCompanyList;
import com.talvonia.tryshopping.xsdkoperation.entity.mgr.dinghuo.Request_getDingHuoWhsList;
import com.talvonia.tryshopping.xsdkoperation.entity.mgr.dinghuo.Request_selectDingHuoWhs;
import com.talvonia.tryshopping.xsdkoperation.entity.mgr.dinghuo.Response_getDingHuoCompanyList;
import com.talvonia.tryshopping.xsdkoperation.entity.mgr.dinghuo.Response_getDingHuoWhsList;
import hyl.xreabam_operation_api.base.TalvoniaOperationAPI;
import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;
import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import java.util.List;
import java.util.Map;

/**
 * Thin client over the server's HTTP endpoints. Each public method builds one request object,
 * posts it as JSON and hands the typed result to the caller's listener unchanged. On success the
 * listener gets the parsed response and the response header map; on failure it gets the code and
 * message. No method checks its arguments, so null or empty values go to the server as they are.
 * The listener must be non-null: every callback calls it without a check and would throw
 * NullPointerException.
 */
public class TryShopping_API extends TalvoniaOperationAPI
{
    /**
     * Base address for the two label methods only. They append their own paths to this field and
     * send through requestJsonByOkHttpPost_km. Every other method builds on getXServerUrl2() and
     * sends through requestJsonByOkHttpPost. Moving a label call to the other base or sender
     * changes the host and the handling of both request and response.
     */
    String kmUrl="http://label-component.kuaimai.com";

    /**
     注释：传入请求数据 进行打印
     方法：kmTSPLPrint
     参数：templateId（String）：标签模板ID
     renderDataArray（String）：标签渲染数据(JSON数组)
     requestId（String）：请求ID
     printTimes（int）：打印标签份数
     */
    public void kmTSPLPrint(final Context context,
                            String templateId,
                            String renderDataArray,
                            String requestId,
                            int printTimes,
                            final XResponseListener2<Response_km_xiaopiao> listener
    )
    {
        // Requests TSPL instructions for a label template. The render data here is a JSON array
        // string sent as renderDataArray, while the preview call sends a single renderData value.
        // Both calls share Request_km_xiaopiao, so a field added for one is also present, unset,
        // in the other.
        String url = kmUrl+"/api/label/component/getTsplInstruct";
        Request_km_xiaopiao request= new Request_km_xiaopiao();
        // Each label request is passed to setKuaimaiSign before its payload fields are filled in.
        // Both label methods keep this same order.
        setKuaimaiSign(request);
        request.templateId=templateId;
        request.renderDataArray=renderDataArray;
        request.requestId=requestId;
        // Fixed here and never set by the preview call, so the preview request carries the field's
        // default instead. printTimes is passed through without a range check: zero or a negative
        // count reaches the server as given.
        request.tsplType=1;
        request.printTimes=printTimes;
        // The label calls take a plain Context and handle the reply with
        // HandlerResponse_CallBack_km. The other methods take an Activity and use
        // HandlerResponse_CallBack_TryShopping2, so the two kinds of callback are not
        // interchangeable.
        requestJsonByOkHttpPost_km(context, api.getAndroid_UUID(),
                url,
                request,
                new HandlerResponse_CallBack_km<Response_km_xiaopiao>(context, Response_km_xiaopiao.class) {
                    // Failure is relayed with the original code and message. Nothing is retried or
                    // translated here.
                    @Override
                    public void failed(String code, String msg) {
                        listener.failed(code, msg);
                    }

                    @Override
                    public void succeed(Response_km_xiaopiao response, Map<String, String> headMap) {
                        listener.succeed(response, headMap);
                    }
                });
    }

    /**
     注释：获取 小票打印预览内容
     方法：kmXiaopiaoPrintPreview
     参数：templateId（String）：标签模板ID
     renderData（String）：标签渲染数据
     requestId（String）：请求ID
     */
    public void kmXiaopiaoPrintPreview(final Context context,
                                       String templateId,
                                       String renderData,
                                       String requestId,
                                       final XResponseListener2<Response_km_xiaopiaoPreview> listener
    )
    {
        // Fetches a rendered preview image for a template. Unlike kmTSPLPrint, it sets neither
        // tsplType nor printTimes, and the data goes in renderData rather than renderDataArray.
        String url = kmUrl+"/api/label/component/getEscInstructImage";
        Request_km_xiaopiao request= new Request_km_xiaopiao();
        setKuaimaiSign(request);
        request.templateId=templateId;
        request.renderData=renderData;
        request.requestId=requestId;
        requestJsonByOkHttpPost_km(context, api.getAndroid_UUID(),
                url,
                request,
                new HandlerResponse_CallBack_km<Response_km_xiaopiaoPreview>(context, Response_km_xiaopiaoPreview.class) {
                    @Override
                    public void failed(String code, String msg) {
                        listener.failed(code, msg);
                    }

                    @Override
                    public void succeed(Response_km_xiaopiaoPreview response, Map<String, String> headMap) {
                        listener.succeed(response, headMap);
                    }
                });
    }

    /**
     注释：获取公司是否开启多导购员
     方法：getOpenMultipleGuides
     参数：activity（Activity）：Activity上下文（必选）
     */
    public void getOpenMultipleGuides(
            final Activity activity,
            final XResponseListener2<Response_check_companyStaff> listener
    )
    {
        String url = getXServerUrl2()+"/retail/app/Business/refund/ifOpenMultipleGuides";
        // Sent with no fields set beyond what BaseRequest_TokenId_Reabam itself provides. The
        // method takes no parameters besides the activity and listener.
        BaseRequest_TokenId_Reabam request_deviceCode= new BaseRequest_TokenId_Reabam();
        requestJsonByOkHttpPost(
                activity,
                api.getAndroid_UUID(),
                url,
                request_deviceCode,
                new HandlerResponse_CallBack_TryShopping2<Response_check_companyStaff>(activity, Response_check_companyStaff.class) {
                    @Override
                    public void succeed(Response_check_companyStaff response, Map<String, String> headMap) {
                        listener.succeed(response,headMap);
                    }
                    @Override
                    public void failed(String code, String msg) {
                        listener.failed(code, msg);
                    }
                });
    }

    /**
     注释：服务-会员关联商品列表
     方法：getMemberRelatedGoodsList
     参数：activity（Activity）：Activity上下文（必选）
     pageIndex（int）：当前页码
     id（String）：服务ID
     sword（String）：检索字
     */
    public  void getMemberRelatedGoodsList(
            final Activity activity,
            int pageIndex,
            String id,
            String sword,
            final XResponseListener2<Response_getMemberRelatedGoodsList> listener
    )
    {
        String url = getXServerUrl2()+"/config/deposit/item/itemSearch";
        Request_getMemberRelatedGoodsList request= new Request_getMemberRelatedGoodsList();
        // pageIndex is passed through unchanged. These methods neither start paging at a fixed
        // value nor bound it; the server decides what each index means.
        request.pageIndex=pageIndex;
        request.id=id;//服务ID
        request.sword=sword;//检索字
        requestJsonByOkHttpPost(
        activity,
        api.getAndroid_UUID(),
        url,
        request,
        new HandlerResponse_CallBack_TryShopping2<Response_getMemberRelatedGoodsList>(activity, Response_getMemberRelatedGoodsList.class) {
            @Override
            public void succeed(Response_getMemberRelatedGoodsList response, Map<String, String> headMap) {
                listener.succeed(response,headMap);
            }
            @Override
            public void failed(String code, String msg) {
            listener.failed(code, msg);
            }
        });
    }

    /**
     注释：会员卡密冻结和解冻
     方法：doMemberCardFreeze
     参数：activity（Activity）：Activity上下文（必选）
     memberId（String）：当前会员ID
     mentityCardsIds（List《String》）：卡ID集合
     freeze（boolean）：冻结标识（true冻结false解冻）
     freezeType（int）：冻结类型
     */
    public void doMemberCardFreeze(
    final Activity activity,
    String memberId,
    List<String> mentityCardsIds,
    boolean freeze,
    int freezeType,
    final XResponseListener2<BaseResponse_Reabam> listener
    )
    {
        String url = getXServerUrl2()+"/mem/card/freeze";
        Request_doMemberCardFreeze request= new Request_doMemberCardFreeze();
        request.memberId=memberId;
        // The card id list and freezeType go out without validation. The one freeze flag applies
        // to every card in the list, so freezing and unfreezing in the same call is not possible.
        request.mentityCardsIds=mentityCardsIds;
        request.freeze=freeze;
        request.freezeType=freezeType;
        requestJsonByOkHttpPost(
                activity,
                api.getAndroid_UUID(),
                url,
                request,
                new HandlerResponse_CallBack_TryShopping2<BaseResponse_Reabam>(activity, BaseResponse_Reabam.class) {
                    @Override
                    public void succeed(BaseResponse_Reabam response, Map<String, String> headMap) {
                        listener.succeed(response,headMap);
                    }
                    @Override
                    public void failed(String code, String msg) {
                        listener.failed(code, msg);
                    }
                });
    }

    /**
     注释：会员申请采购赊销
     方法：doMemberApplyCredit
     参数：activity（Activity）：Activity上下文（必选）
     memberId（String）：当前会员ID
     companyId（String）：供货公司ID
     amount（double）：金额
     applyReason（String）：申请理由
     */
    public void doMemberApplyCredit(
            final Activity activity,
            String memberId,
            String companyId,
            double amount,
            String applyReason,
            final XResponseListener2<BaseResponse_Reabam> listener
    )
    {
        String url = getXServerUrl2()+"/config/superMember/creditSet/apply/save";
        Request_doMemberApplyCredit request= new Request_doMemberApplyCredit();
        request.memberId=memberId;
        request.companyId=companyId;
        // No sign, zero or rounding check is made on the amount before it is sent.
        request.amount=amount;
        request.applyReason=applyReason;
        requestJsonByOkHttpPost(
                activity,
                api.getAndroid_UUID(),
                url,
                request,
                new HandlerResponse_CallBack_TryShopping2<BaseResponse_Reabam>(activity, BaseResponse_Reabam.class) {
                    @Override
                    public void succeed(BaseResponse_Reabam response, Map<String, String> headMap) {
                        listener.succeed(response,headMap);
                    }
                    @Override
                    public void failed(String code, String msg) {
                        listener.failed(code, msg);
                    }
                });
    }

    /**
     注释：赊销申请记录列表
     方法：getCreditRecordList
     参数：activity（Activity）：Activity上下文（必选）
     pageIndex（int）：当前页码
     memberId（String）：会员ID
     companyId（String）：供货公司ID
     */
    public void getCreditRecordList(
    final Activity activity,
            int pageIndex,
            String memberId,
            String companyId,
            final XResponseListener2<Response_getCreditRecordList> listener
    )
    {
        String url = getXServerUrl2()+"/config/superMember/creditSet/apply/list";
        // Reuses Request_uncleared_sell_on_credit_list rather than a request type of its own. Any
        // change to that class also changes the body sent here.
        Request_uncleared_sell_on_credit_list request= new Request_uncleared_sell_on_credit_list();
        request.memberId=memberId;
        request.companyId=companyId;
        request.pageIndex=pageIndex;
        requestJsonByOkHttpPost(
                activity,
                api.getAndroid_UUID(),
                url,
                request,
                new HandlerResponse_CallBack_TryShopping2<Response_getCreditRecordList>(activity, Response_getCreditRecordList.class) {
                    @Override
                    public void succeed(Response_getCreditRecordList response, Map<String, String> headMap) {
                        listener.succeed(response,headMap);
                    }
                    @Override
                    public void failed(String code, String msg) {
                        listener.failed(code, msg);
                    }
                });
    }

    /**
     注释：会员取消申请采购赊销
     方法：doCancelApplyCredit
     参数：activity（Activity）：Activity上下文（必选）
     id（String）：id
     */
    public void doCancelApplyCredit(
            final Activity activity,
            String id,
            final XResponseListener2<BaseResponse_Reabam> listener
    )
    {
        // The path is sent exactly as written. Changing its spelling changes which endpoint is
        // called.
        String url = getXServerUrl2()+"/config/superMember/creditSet/apply/cancle";
        // Request_shouhuo_order_detial is reused here only for its id field.
        // doSwitchDingHuoCompany reuses it the same way, so a change to that class alters both
        // request bodies.
        Request_shouhuo_order_detial request= new Request_shouhuo_order_detial();
        request.id=id;
        requestJsonByOkHttpPost(
                activity,
                api.getAndroid_UUID(),
                url,
                request,
                new HandlerResponse_CallBack_TryShopping2<BaseResponse_Reabam>(activity, BaseResponse_Reabam.class) {
                    @Override
                    public void succeed(BaseResponse_Reabam response, Map<String, String> headMap) {
                        listener.succeed(response,headMap);
                    }
                    @Override
                    public void failed(String code, String msg) {
                        listener.failed(code, msg);
                    }
                });
    }

    /**
     注释：修改当前会员专属的导购员
     方法：doUpdateBusinessStaff
     参数：activity（Activity）：Activity上下文（必选）
     memberId（String）：当前会员ID
     staffId（String）：导购员ID
     */
    public void doUpdateBusinessStaff(
    final Activity activity,
    String memberId,
    String staffId,
    final XResponseListener2<BaseResponse_Reabam> listener
    )
    {
        String url = getXServerUrl2()+"/app/Business/member/updateBusinessStaff";
        Request_doUpdateBusinessStaff request= new Request_doUpdateBusinessStaff();
        request.memberId=memberId;
        request.staffId=staffId;
        requestJsonByOkHttpPost(
                activity,
                api.getAndroid_UUID(),
                url,
                request,
                new HandlerResponse_CallBack_TryShopping2<BaseResponse_Reabam>(activity, BaseResponse_Reabam.class) {
                    @Override
                    public void succeed(BaseResponse_Reabam response, Map<String, String> headMap) {
                        listener.succeed(response,headMap);
                    }
                    @Override
                    public void failed(String code, String msg) {
                        listener.failed(code, msg);
                    }
                });
    }

    /**
     注释：获取零售配置
     方法：getRetailConfig
     参数：activity（Activity）：Activity上下文（必选）
     companyId（String）：所属公司ID
     */
    public void getRetailConfig(
    final Activity activity,
    String companyId,
    final XResponseListener2<Response_getRetailConfig> listener
    )
    {
        String url = getXServerUrl2()+"/config/retail/set/config/get";
        // Request_hangyouhui_type is reused only for its companyId field. getDingHuoRefundType
        // does the same, so the two calls depend on one class.
        Request_hangyouhui_type request= new Request_hangyouhui_type();
        request.companyId=companyId;
        requestJsonByOkHttpPost(
                activity,
                api.getAndroid_UUID(),
                url,
                request,
                new HandlerResponse_CallBack_TryShopping2<Response_getRetailConfig>(activity, Response_getRetailConfig.class) {
                    @Override
                    public void succeed(Response_getRetailConfig response, Map<String, String> headMap) {
                        listener.succeed(response,headMap);
                    }
                    @Override
                    public void failed(String code, String msg) {
                        listener.failed(code, msg);
                    }
                });
    }

    /**
     注释：申请单按数量出货
     方法：doNeedChangeOrder
     参数：activity（Activity）：Activity上下文（必选）
     needId（String）：需求单ID
     dneedOrderItems（List《Bean_need_change_order_info》）：需求单出货
     */
    public void doNeedChangeOrder(
    final Activity activity,
    String needId,
    List<Bean_need_change_order_info> dneedOrderItems,
    final XResponseListener2<BaseResponse_Reabam> listener
    )
    {
        String url = getXServerUrl2()+"/b2b/need/order/changeOrder";
        Request_doNeedChangeOrder request= new Request_doNeedChangeOrder();
        request.needId=needId;
        // The order items are sent as given, with no check for an empty list or for quantities.
        request.dneedOrderItems=dneedOrderItems;
        requestJsonByOkHttpPost(
                activity,
                api.getAndroid_UUID(),
                url,
                request,
                new HandlerResponse_CallBack_TryShopping2<BaseResponse_Reabam>(activity, BaseResponse_Reabam.class) {
                    @Override
                    public void succeed(BaseResponse_Reabam response, Map<String, String> headMap) {
                        listener.succeed(response,headMap);
                    }
                    @Override
                    public void failed(String code, String msg) {
                        listener.failed(code, msg);
                    }
                });
    }

    /**
     注释：修改销售业务员
     方法：updateDingHuoSalesman
     参数：activity（Activity）：Activity上下文（必选）
     salesmanId（String）：销售业务员ID
     salesmanName（String）：销售业务员名称
     companyId（String）：所属企业ID
     */
    public void updateDingHuoSalesman(
    final Activity activity,
    String salesmanId,
    String salesmanName,
    String companyId,
    final XResponseListener2<BaseResponse_Reabam> listener
    )
    {
        String url = getXServerUrl2()+"/b2b/shopping/cart/updateShopCartSalesman";
        Request_updateDingHuoSalesman request= new Request_updateDingHuoSalesman();
        // The id and the display name are sent as separate fields and are not checked to belong
        // together. The server receives whatever pair the caller passes.
        request.salesmanId=salesmanId;
        request.salesmanName=salesmanName;
        request.companyId=companyId;
        requestJsonByOkHttpPost(
                activity,
                api.getAndroid_UUID(),
                url,
                request,
                new HandlerResponse_CallBack_TryShopping2<BaseResponse_Reabam>(activity, BaseResponse_Reabam.class) {
                    @Override
                    public void succeed(BaseResponse_Reabam response, Map<String, String> headMap) {
                        listener.succeed(response,headMap);
                    }
                    @Override
                    public void failed(String code, String msg) {
                        listener.failed(code, msg);
                    }
                });
    }

    /**
     注释：获取指定企业内的员工列表
     方法：getStaffSaleList
     参数：activity（Activity）：Activity上下文（必选）
     pageIndex（int）：分页索引
     sword（String）：检索字
     companyId（String）：所属企业ID
     */
    public void getStaffSaleList(
    final Activity activity,
    int pageIndex,
    String sword,
    String companyId,
    final XResponseListener2<Response_getStaffSaleList> listener
    )
    {
        String url = getXServerUrl2()+"/hr/staffSale/list";
        Request_getStaffSaleList request= new Request_getStaffSaleList();
        request.pageIndex=pageIndex;
        request.sword=sword;
        request.companyId=companyId;
        requestJsonByOkHttpPost(
                activity,
                api.getAndroid_UUID(),
                url,
                request,
                new HandlerResponse_CallBack_TryShopping2<Response_getStaffSaleList>(activity, Response_getStaffSaleList.class) {
                    @Override
                    public void succeed(Response_getStaffSaleList response, Map<String, String> headMap) {
                        listener.succeed(response,headMap);
                    }
                    @Override
                    public void failed(String code, String msg) {
                        listener.failed(code, msg);
                    }
                });
    }

    /**
     注释：获取订货退货类型列表
     方法：getDingHuoRefundType
     参数：activity（Activity）：Activity上下文（必选）
     companyId（String）：所属公司ID
     */
    public void getDingHuoRefundType(
    final Activity activity,
    String companyId,
    final XResponseListener2<Response_getDingHuoRefundType> listener
    )
    {
        String url = getXServerUrl2()+"/b2b/refund/type/refundTypeList";
        // Shares Request_hangyouhui_type with getRetailConfig. Only companyId is set.
        Request_hangyouhui_type request= new Request_hangyouhui_type();
        request.companyId=companyId;
        requestJsonByOkHttpPost(
                activity,
                api.getAndroid_UUID(),
                url,
                request,
                new HandlerResponse_CallBack_TryShopping2<Response_getDingHuoRefundType>(activity, Response_getDingHuoRefundType.class) {
                    @Override
                    public void succeed(Response_getDingHuoRefundType response, Map<String, String> headMap) {
                        listener.succeed(response,headMap);
                    }
                    @Override
                    public void failed(String code, String msg) {
                        listener.failed(code, msg);
                    }
                });
    }

    /**
     注释：获取申请单模板列表
     方法：getNeedTemplateList
     参数：activity（Activity）：Activity上下文（必选）
     pageIndex（int）：当前页码
     orderTypeId（String）：模板类型ID
     needId（String）：需求单ID
     sword（String）：检索字
     */
    public void getNeedTemplateList(
            final Activity activity,
            int pageIndex,
            String orderTypeId,
            String needId,
            String sword,
            final XResponseListener2<Response_getNeedTemplateList> listener
    )
    {
        String url = getXServerUrl2()+"/config/appcode/getneedordertemplateitem";
        Request_getNeedTemplateList request= new Request_getNeedTemplateList();
        request.pageIndex=pageIndex;
        request.orderTypeId=orderTypeId;
        request.needId=needId;
        request.sword=sword;
        requestJsonByOkHttpPost(
                activity,
                api.getAndroid_UUID(),
                url,
                request,
                new HandlerResponse_CallBack_TryShopping2<Response_getNeedTemplateList>(activity, Response_getNeedTemplateList.class) {
                    @Override
                    public void succeed(Response_getNeedTemplateList response, Map<String, String> headMap) {
                        listener.succeed(response,headMap);
                    }
                    @Override
                    public void failed(String code, String msg) {
                        listener.failed(code, msg);
                    }
                });
    }

    /**
     注释：获取关联企业列表
     方法：getDingHuoCompanyList
     参数：activity（Activity）：Activity上下文（必选）
     pageIndex（int）：当前页码
     auditStatus（String）：审批状态
     sword（String）：检索字
     */
    public void getDingHuoCompanyList(
            final Activity activity,
            int pageIndex,
            String auditStatus,
            String sword,
            final XResponseListener2<Response_getDingHuoCompanyList> listener
    )
    {
        String url = getXServerUrl2()+"/b2b/findCompanyList";
        Request_getDingHuoCompanyList request= new Request_getDingHuoCompanyList();
        request.pageIndex=pageIndex;
        request.auditStatus=auditStatus;
        request.sword=sword;
        requestJsonByOkHttpPost(
                activity,
                api.getAndroid_UUID(),
                url,
                request,
                new HandlerResponse_CallBack_TryShopping2<Response_getDingHuoCompanyList>(activity, Response_getDingHuoCompanyList.class) {
                    @Override
                    public void succeed(Response_getDingHuoCompanyList response, Map<String, String> headMap) {
                        listener.succeed(response,headMap);
                    }
                    @Override
                    public void failed(String code, String msg) {
                        listener.failed(code, msg);
                    }
                });
    }

    /**
     注释：切换所属公司
     方法：doSwitchDingHuoCompany
     参数：activity（Activity）：Activity上下文（必选）
     id（String）：ID
     */
    public void doSwitchDingHuoCompany(
    final Activity activity,
    String id,
    final XResponseListener2<BaseResponse_Reabam> listener
    )
    {
        String url = getXServerUrl2()+"/b2b/shopping/cart/group/order/add/company/switch";
        // Same request type and single id field as doCancelApplyCredit. The id is passed through
        // unchecked.
        Request_shouhuo_order_detial request= new Request_shouhuo_order_detial();
        request.id=id;
        requestJsonByOkHttpPost(
                activity,
                api.getAndroid_UUID(),
                url,
                request,
                new HandlerResponse_CallBack_TryShopping2<BaseResponse_Reabam>(activity, BaseResponse_Reabam.class) {
                    @Override
                    public void succeed(BaseResponse_Reabam response, Map<String, String> headMap) {
                        listener.succeed(response,headMap);
                    }
                    @Override
                    public void failed(String code, String msg) {
                        listener.failed(code, msg);
                    }
                });
    }

    /**
     注释：获取可选拉货仓列表
     方法：getDingHuoWhsList
     参数：activity（Activity）：Activity上下文（必选）
     pageIndex（int）：当前页码
     sword（String）：检索字
     uniqueCodeScene（String）：唯一码获取场景
     */
    public void getDingHuoWhsList(
    final Activity activity,
    int pageIndex,
    String sword,
    String uniqueCodeScene,
    final XResponseListener2<Response_getDingHuoWhsList> listener
    )
    {
        String url = getXServerUrl2()+"/bmg/product/mwhs/findList";
        Request_getDingHuoWhsList request= new Request_getDingHuoWhsList();
        request.pageIndex=pageIndex;
        request.sword=sword;
        // Both filters are fixed and the caller cannot change them. isActive is sent as the string
        // "1" and mainWhs as the integer 1, which follows how the fields of
        // Request_getDingHuoWhsList are typed. Changing either literal's type breaks the
        // assignment.
        request.isActive="1";
        // mainWhs is an integer field, unlike isActive above. Keep the literal types as they are.
        request.mainWhs=1;
        request.uniqueCodeScene=uniqueCodeScene;
        requestJsonByOkHttpPost(
                activity,
                api.getAndroid_UUID(),
                url,
                request,
                new HandlerResponse_CallBack_TryShopping2<Response_getDingHuoWhsList>(activity, Response_getDingHuoWhsList.class) {
                    @Override
                    public void succeed(Response_getDingHuoWhsList response, Map<String, String> headMap) {
                        listener.succeed(response,headMap);
                    }
                    @Override
                    public void failed(String code, String msg) {
                        listener.failed(code, msg);
                    }
                });
    }

    /**
     注释：设置拉货仓
     方法：selectDingHuoWhs
     参数：activity（Activity）：Activity上下文（必选）
     id（String）：购物车项目ID
     extParam（String）：仓库id
     */
    public void selectDingHuoWhs(
    final Activity activity,
    String id,
    String extParam,
    final XResponseListener2<BaseResponse_Reabam> listener
    )
    {
        String url = getXServerUrl2()+"/b2b/shopping/cart/selectWhs";
        Request_selectDingHuoWhs request= new Request_selectDingHuoWhs();
        request.id=id;
        // As the method's own documentation says, the warehouse id goes in extParam and id is the
        // cart item id. Both are Strings, so swapping the two arguments still compiles but sends
        // the wrong values.
        request.extParam=extParam;
        requestJsonByOkHttpPost(
                activity,
                api.getAndroid_UUID(),
                url,
                request,
                new HandlerResponse_CallBack_TryShopping2<BaseResponse_Reabam>(activity, BaseResponse_Reabam.class) {
                    @Override
                    public void succeed(BaseResponse_Reabam response, Map<String, String> headMap) {
                        listener.succeed(response,headMap);
                    }
                    @Override
                    public void failed(String code, String msg) {
                        listener.failed(code, msg);
                    }
                });
    }

    /**
     注释：获取指定业务商品动态信息
     方法：getItemDynamicInfo
     参数：activity（Activity）：Activity上下文（必选）
     list（List《String》）：需要获取的商品ID列表
     */
    public void getItemDynamicInfo(
    final Activity activity,
    List<String> list,
    final XResponseListener2<Response_getItemDynamicInfo> listener
    )
    {
        String url = getXServerUrl2()+"/retail/app/Product/getItemDynamicInfo";
        Request_getItemDynamicInfo request= new Request_getItemDynamicInfo();
        // The id list is sent as given. An empty or null list is not caught here and reaches the
        // server unchanged.
        request.list=list;
        requestJsonByOkHttpPost(
                activity,
                api.getAndroid_UUID(),
                url,
                request,
                new HandlerResponse_CallBack_TryShopping2<Response_getItemDynamicInfo>(activity, Response_getItemDynamicInfo.class) {
                    @Override
                    public void succeed(Response_getItemDynamicInfo response, Map<String, String> headMap) {
                        listener.succeed(response,headMap);
                    }
                    @Override
                    public void failed(String code, String msg) {
                        listener.failed(code, msg);
                    }
                });
    }
}
