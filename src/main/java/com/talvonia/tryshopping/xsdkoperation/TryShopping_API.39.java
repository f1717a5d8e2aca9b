package com.talvonia.tryshopping.xsdkoperation;

import android.app.Activity;
import com.talvonia.tryshopping.entity.model.FilterBean;
import com.talvonia.tryshopping.entity.request.common.LoginRequest;
import com.talvonia.tryshopping.entity.request.common.Oauth2_LoginRequest;
import com.talvonia.tryshopping.entity.request.place.OrderIndexRequest;
import com.talvonia.tryshopping.entity.request.stock.AddCheckRequest;
import com.talvonia.tryshopping.entity.response.common.LoginResponse;
import com.talvonia.tryshopping.entity.response.place.OrderIndexResponse;
import com.talvonia.tryshopping.entity.response.stock.AddCheckResponse;
import com.talvonia.tryshopping.util.PreferenceUtil;
import com.talvonia.tryshopping.xsdkoperation.bean.good_info.jiageqingdan.Request_jiageqingdan_list;
import com.talvonia.tryshopping.xsdkoperation.bean.order.Request_zhaorendaifuShexiaoDetail;
import com.talvonia.tryshopping.xsdkoperation.bean.order.Response_zhaorendaifuShexiaoDetail;
import com.talvonia.tryshopping.xsdkoperation.entity.caigou.caigoushouhuo.Request_caigouShouhuoList;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.day_statement.Bean_income_info;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.day_statement.Bean_statement_transfer_info;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.day_statement.Request_addDayStatement;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.day_statement.Request_cancelDayStatementDetail;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.day_statement.Request_getNotDayStatementData;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.day_statement.Request_getRemitterList;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.day_statement.Response_getDayStatementDetail;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.day_statement.Response_getDayStatementList;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.day_statement.Response_getNotDayStatementData;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.day_statement.Response_getRemitterList;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.order.Request_batchPickNotice;
import com.talvonia.tryshopping.xsdkoperation.entity.member.fuwu.Request_doAddService;
import com.talvonia.tryshopping.xsdkoperation.entity.member.fuwu.Request_memberFW_Detail;
import com.talvonia.tryshopping.xsdkoperation.entity.member.fuwu.Response_getServiceCardList;
import com.talvonia.tryshopping.xsdkoperation.entity.member.jifen.Request_jifen_goodsList;
import com.talvonia.tryshopping.xsdkoperation.entity.member.member_info.Request_doCashPrize;
import com.talvonia.tryshopping.xsdkoperation.entity.member.member_info.Response_getMemberPrizeList;
import com.talvonia.tryshopping.xsdkoperation.entity.xietong.account_manage.Response_getCityIdList;
import com.talvonia.tryshopping.xsdkoperation.entity.xietong.account_manage.Response_getIndustryList;
import com.talvonia.tryshopping.xsdkoperation.entity.xietong.account_manage.Response_uploadIDPhoto;
import com.talvonia.tryshopping.xsdkoperation.entity.xietong.target_manager.Request_getGuideTargetList;
import com.talvonia.tryshopping.xsdkoperation.entity.xietong.target_manager.Response_getTargetManagerList;
import hyl.xreabam_operation_api.base.TalvoniaOperationAPI;
import hyl.xreabam_operation_api.base.entity.BaseRequest_Page_Reabam;
import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;
import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;
import hyl.xsdk.sdk.api.android.other_api.okhttp.XOkHttpUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.api.operation.base.XTempData;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Each method here builds its endpoint URL, fills a request object and posts it with
 * api.getAndroid_UUID(), then hands the parsed result or the error code and message to the
 * caller's listener unchanged.
 */
public class TryShopping_API extends TalvoniaOperationAPI {

    //XXX ********启动业务相关begin

    /**
     * 检查任务
     *
     * @param activity
     * @param request
     * @param listener
     */
    public void doAddCheckTask(Activity activity, AddCheckRequest request, final XResponseListener2<AddCheckResponse> listener) {
        // The caller's request object is posted as it is; this method sets none of its fields.
        String url = getXServerUrl2() + "/inventory/check/checkvouch/confirm";
        // The class argument and the type argument must name the same response class, since both
        // describe what this call delivers to the listener.
        requestJsonByOkHttpPost(activity, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<AddCheckResponse>(activity, AddCheckResponse.class) {
            @Override
            public void succeed(AddCheckResponse data, Map<String, String> other) {
                // listener is declared final because the anonymous callback class reads it.
                listener.succeed(data, other);
            }

            @Override
            public void failed(String errorCode, String message) {
                // Failures are forwarded as received, with no retry and no change to the error
                // code or message.
                listener.failed(errorCode, message);
            }
        });
    }

    /**
     * 获取奖品列表
     * @param activity
     * @param memberId
     * @param pageIndex
     * @param listener
     */
    public void getMemberPrizeList(Activity activity, String memberId, int pageIndex, final XResponseListener2<Response_getMemberPrizeList> listener) {
        String url = getXServerUrl2() + "/activity/scratchCard/cash/list";
        // The prize list reuses the points-goods list request class, filling only pageIndex and
        // memberId.
        Request_jifen_goodsList request = new Request_jifen_goodsList();
        request.pageIndex = pageIndex;
        request.memberId = memberId;
        requestJsonByOkHttpPost(activity, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<Response_getMemberPrizeList>(activity, Response_getMemberPrizeList.class) {
            @Override
            public void succeed(Response_getMemberPrizeList data, Map<String, String> other) {
                listener.succeed(data, other);
            }

            @Override
            public void failed(String errorCode, String message) {
                listener.failed(errorCode, message);
            }
        });
    }

    /**
     * 领取奖品
     * @param activity
     * @param uniqueCode
     * @param companyId
     * @param listener
     */
    public void doCashPrize(Activity activity, String uniqueCode, String companyId, final XResponseListener2<BaseResponse_Reabam> listener) {
        String url = getXServerUrl2() + "/activity/scratchCard/cash/cash";
        // Both uniqueCode and companyId are taken from the caller and sent with no check for null
        // or empty.
        Request_doCashPrize request = new Request_doCashPrize();
        request.uniqueCode = uniqueCode;
        request.companyId = companyId;
        requestJsonByOkHttpPost(activity, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<BaseResponse_Reabam>(activity, BaseResponse_Reabam.class) {
            @Override
            public void succeed(BaseResponse_Reabam data, Map<String, String> other) {
                listener.succeed(data, other);
            }

            @Override
            public void failed(String errorCode, String message) {
                listener.failed(errorCode, message);
            }
        });
    }

    /**
     *
     * @param activity
     * @param userName
     * @param password
     * @param listener
     */
    public void doLogin(Activity activity, String userName, String password, String companyId, String expire, String masterMobile, String app_key, String jpushRegId, final XResponseListener2<LoginResponse> listener) {
        // The login URL is built from the value stored under the "host" preference, not from
        // getXServerUrl2() like the other calls, so that preference must already hold the server
        // address when this runs.
        String url = PreferenceUtil.getString("host")+ "/app/Common/Login";
        // The client type is fixed to "phone_android" as the fifth constructor argument, so keep
        // the arguments in the order LoginRequest expects, since several neighbouring ones are
        // plain Strings and a swap would still compile.
        LoginRequest request = new LoginRequest(userName, password, companyId, expire, "phone_android", masterMobile, app_key, jpushRegId);
        requestJsonByOkHttpPost(activity, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<LoginResponse>(activity, LoginResponse.class) {
            @Override
            public void succeed(LoginResponse data, Map<String, String> other) {
                listener.succeed(data, other);
            }

            @Override
            public void failed(String errorCode, String message) {
                listener.failed(errorCode, message);
            }
        });
    }

    //XXX ********启动业务相关end

    //XXX ********业务相关begin

    /**
     *
     * @param activity
     * @param jpushRegId
     * @param loginType
     * @param listener
     */
    public void oauth2_login_info(Activity activity, String jpushRegId, String loginType, final XResponseListener2<LoginResponse> listener) {
        // This is the only call built on getXHostUrl() instead of getXServerUrl2(), so changing
        // the server-url-2 base does not move this endpoint.
        String url = getXHostUrl() + "/user/login";
        Oauth2_LoginRequest request = new Oauth2_LoginRequest();
        request.loginType=loginType;
        request.jpushRegId = jpushRegId;
        // regAgreement is always sent as 1; callers have no parameter to send any other value.
        request.regAgreement = 1;
        requestJsonByOkHttpPost(activity, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<LoginResponse>(activity, LoginResponse.class) {
            @Override
            public void succeed(LoginResponse data, Map<String, String> other) {
                listener.succeed(data, other);
            }

            @Override
            public void failed(String errorCode, String message) {
                listener.failed(errorCode, message);
            }
        });
    }

    /**
     * 上传证件照片
     *
     * @param photo
     * @param listener
     */
    public void uploadIDPhoto(Activity activity, File photo, String type, final XResponseListener2<Response_uploadIDPhoto> listener) {
        String url = getXServerUrl2() + "/hr/yeahka/uploadFile";
        Map<String, String> otherParams = new HashMap<>();
        // The token goes as a form field next to the file, read from XTempData when this method
        // runs, so the upload carries whatever token is held at call time.
        otherParams.put("tokenId", XTempData.getTokenId());
        // The caller's type is sent under the field name "storage".
        otherParams.put("storage", type);
        uploadFile(activity, api.getAndroid_UUID(), url, photo, otherParams, new HandlerResponse_CallBack_TryShopping2<Response_uploadIDPhoto>(activity, Response_uploadIDPhoto.class) {
            @Override
            public void succeed(Response_uploadIDPhoto data, Map<String, String> other) {
                listener.succeed(data, other);
            }

            @Override
            public void failed(String errorCode, String message) {
                listener.failed(errorCode, message);
            }
        }, new XOkHttpUtils.ProgressListener() {
            @Override
            public void update(String name, long bytesWrite, long totalSize, boolean done) {

            }
        });
    }

    /**
     * 获取城市Id
     *
     * @param listener
     */
    public void getCityIdList(Activity activity, final XResponseListener2<Response_getCityIdList> listener) {
        String url = getXServerUrl2() + "/hr/yeahka/cityV2";
        // A fresh BaseRequest_TokenId_Reabam is posted with no field set by this method.
        requestJsonByOkHttpPost(activity, api.getAndroid_UUID(), url, new BaseRequest_TokenId_Reabam(), new HandlerResponse_CallBack_TryShopping2<Response_getCityIdList>(activity, Response_getCityIdList.class) {
            @Override
            public void succeed(Response_getCityIdList data, Map<String, String> other) {
                listener.succeed(data, other);
            }

            @Override
            public void failed(String errorCode, String message) {
                listener.failed(errorCode, message);
            }
        });
    }

    /**
     * 获取行业列表
     *
     * @param listener
     */
    public void getIndustryList(Activity activity, final XResponseListener2<Response_getIndustryList> listener) {
        String url = getXServerUrl2() + "/hr/yeahka/merchantclass";
        // A fresh BaseRequest_TokenId_Reabam is posted with no field set by this method, the same
        // as the city list call.
        requestJsonByOkHttpPost(activity, api.getAndroid_UUID(), url, new BaseRequest_TokenId_Reabam(), new HandlerResponse_CallBack_TryShopping2<Response_getIndustryList>(activity, Response_getIndustryList.class) {
            @Override
            public void succeed(Response_getIndustryList data, Map<String, String> other) {
                listener.succeed(data, other);
            }

            @Override
            public void failed(String errorCode, String message) {
                listener.failed(errorCode, message);
            }
        });
    }

    /**
     * 获取服务卡列表
     *
     * @param pageIndex
     * @param key
     * @param listener
     */
    public void getServiceCardList(Activity activity, int pageIndex, String key, String companyId, final XResponseListener2<Response_getServiceCardList> listener) {
        String url = getXServerUrl2() + "/mem/servicecard/list";
        // The service card list reuses the price-list request class; key is sent as sword,
        // together with pageIndex and companyId.
        Request_jiageqingdan_list request = new Request_jiageqingdan_list();
        request.pageIndex = pageIndex;
        request.sword = key;
        request.companyId = companyId;
        requestJsonByOkHttpPost(activity, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<Response_getServiceCardList>(activity, Response_getServiceCardList.class) {
            @Override
            public void succeed(Response_getServiceCardList data, Map<String, String> other) {
                listener.succeed(data, other);
            }

            @Override
            public void failed(String errorCode, String message) {
                listener.failed(errorCode, message);
            }
        });
    }

    /**
     * 新增服务项
     *
     * @param serviceCardId
     * @param memberId
     * @param count
     * @param listener
     */
    public void doAddService(Activity activity, String memberId, String serviceCardId, double serviceCount, String specId, double count, final XResponseListener2<BaseResponse_Reabam> listener) {
        String url = getXServerUrl2() + "/core/app/Business/member/addMemberService";
        // The parameter order is memberId, then serviceCardId, which differs from the order listed
        // in the doc comment above; callers must follow the signature.
        Request_doAddService request = new Request_doAddService();
        request.memberId = memberId;
        request.serviceCardId = serviceCardId;
        request.serviceCount = serviceCount;
        request.specId = specId;
        // The last argument, count, is sent as itemQty, while serviceCount is sent as
        // serviceCount; both are doubles, so exchanging them at a call site compiles and sends the
        // two values to the wrong fields.
        request.itemQty = count;
        requestJsonByOkHttpPost(activity, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<BaseResponse_Reabam>(activity, BaseResponse_Reabam.class) {
            @Override
            public void succeed(BaseResponse_Reabam data, Map<String, String> other) {
                listener.succeed(data, other);
            }

            @Override
            public void failed(String errorCode, String message) {
                listener.failed(errorCode, message);
            }
        });
    }

    /**
     * 提货单列表
     *
     * @param pageIndex
     * @param key
     * @param type
     * @param filterBeanList
     * @param sword
     * @param listener
     */
    public void getPickUpOrderList(Activity activity, int pageIndex, String key, String type, List<FilterBean> filterBeanList, String sword, final XResponseListener2<OrderIndexResponse> listener) {
        String url = getXServerUrl2() + "/retail-order-front/app/Business/Pick/Order/List";
        // The fourth constructor argument is always null here, and sword is set after
        // construction, so the request carries both key and sword as separate values.
        OrderIndexRequest request = new OrderIndexRequest(key, type, filterBeanList, null);
        request.pageIndex = pageIndex;
        request.sword = sword;
        requestJsonByOkHttpPost(activity, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<OrderIndexResponse>(activity, OrderIndexResponse.class) {
            @Override
            public void succeed(OrderIndexResponse data, Map<String, String> other) {
                listener.succeed(data, other);
            }

            @Override
            public void failed(String errorCode, String message) {
                listener.failed(errorCode, message);
            }
        });
    }

    /**
     * 一键通知
     *
     * @param ids
     * @param listener
     */
    public void batchPickNotice(Activity activity, List<String> ids, final XResponseListener2<BaseResponse_Reabam> listener) {
        String url = getXServerUrl2() + "/retail-order-front/app/Business/Batch/Pick/Order/notice";
        Request_batchPickNotice request = new Request_batchPickNotice();
        // The whole id list goes into one request under the field id, so a single call notifies
        // every listed pick-up order at once.
        request.id = ids;
        requestJsonByOkHttpPost(activity, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<BaseResponse_Reabam>(activity, BaseResponse_Reabam.class) {
            @Override
            public void succeed(BaseResponse_Reabam data, Map<String, String> other) {
                listener.succeed(data, other);
            }

            @Override
            public void failed(String errorCode, String message) {
                listener.failed(errorCode, message);
            }
        });
    }

    /**
     * 日结对账表列表
     *
     * @param pageIndex
     * @param key
     * @param orderField
     * @param orderSort
     * @param filterBeanList
     * @param listener
     */
    public void getDayStatementList(Activity activity, int pageIndex, String key, String orderField, String orderSort, List<FilterBean> filterBeanList, final XResponseListener2<Response_getDayStatementList> listener) {
        String url = getXServerUrl2() + "/hr/statement/list";
        // The day-statement list reuses the purchase-receipt list request class; key is sent as
        // sword and the filters as searchBeans, so any change to that class also changes what this
        // endpoint receives.
        Request_caigouShouhuoList request = new Request_caigouShouhuoList();
        request.pageIndex = pageIndex;
        request.sword = key;
        request.orderField = orderField;
        request.orderSort = orderSort;
        request.searchBeans = filterBeanList;
        requestJsonByOkHttpPost(activity, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<Response_getDayStatementList>(activity, Response_getDayStatementList.class) {
            @Override
            public void succeed(Response_getDayStatementList data, Map<String, String> other) {
                listener.succeed(data, other);
            }

            @Override
            public void failed(String errorCode, String message) {
                listener.failed(errorCode, message);
            }
        });
    }

    /**
     * 获取日结数据
     *
     * @param date
     * @param listener
     */
    public void getNotDayStatementData(Activity activity, String date, final XResponseListener2<Response_getNotDayStatementData> listener) {
        String url = getXServerUrl2() + "/hr/statement/generate/forward";
        Request_getNotDayStatementData request = new Request_getNotDayStatementData();
        // The date string is passed through unchanged as specifyDate; no format is checked here.
        request.specifyDate = date;
        requestJsonByOkHttpPost(activity, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<Response_getNotDayStatementData>(activity, Response_getNotDayStatementData.class) {
            @Override
            public void succeed(Response_getNotDayStatementData data, Map<String, String> other) {
                listener.succeed(data, other);
            }

            @Override
            public void failed(String errorCode, String message) {
                listener.failed(errorCode, message);
            }
        });
    }

    /**
     * 获取汇款人列表
     *
     * @param pageIndex
     * @param key
     * @param listener
     */
    public void getRemitterList(Activity activity, int pageIndex, String key, final XResponseListener2<Response_getRemitterList> listener) {
        // The remitter list is read from the staff list endpoint, paged by pageIndex and filtered
        // by key sent as sword.
        String url = getXServerUrl2() + "/mem/sysstaff/list";
        Request_getRemitterList request = new Request_getRemitterList();
        request.pageIndex = pageIndex;
        request.sword = key;
        requestJsonByOkHttpPost(activity, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<Response_getRemitterList>(activity, Response_getRemitterList.class) {
            @Override
            public void succeed(Response_getRemitterList data, Map<String, String> other) {
                listener.succeed(data, other);
            }

            @Override
            public void failed(String errorCode, String message) {
                listener.failed(errorCode, message);
            }
        });
    }

    /**
     * 新增日结对账
     *
     * @param date
     * @param money
     * @param remark
     * @param isInstantAudit
     * @param dailyStatementIncomeDetailList
     * @param statementTransferDetailList
     * @param listener
     */
    public void addDayStatement(Activity activity, String date, double money, String remark, int isInstantAudit, List<Bean_income_info> dailyStatementIncomeDetailList, List<Bean_statement_transfer_info> statementTransferDetailList, final XResponseListener2<BaseResponse_Reabam> listener) {
        String url = getXServerUrl2() + "/hr/statement/generate";
        Request_addDayStatement request = new Request_addDayStatement();
        request.specifyDate = date;
        // The money argument is sent as adjustCashBalance.
        request.adjustCashBalance = money;
        request.remark = remark;
        // The caller's isInstantAudit is sent unchanged as the int field isAudit.
        request.isAudit = isInstantAudit;
        request.dailyStatementIncomeList = dailyStatementIncomeDetailList;
        request.statementTransferList = statementTransferDetailList;
        requestJsonByOkHttpPost(activity, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<BaseResponse_Reabam>(activity, BaseResponse_Reabam.class) {
            @Override
            public void succeed(BaseResponse_Reabam data, Map<String, String> other) {
                listener.succeed(data, other);
            }

            @Override
            public void failed(String errorCode, String message) {
                listener.failed(errorCode, message);
            }
        });
    }

    /**
     * 日结对账表详情
     *
     * @param id
     * @param listener
     */
    public void getDayStatementDetail(Activity activity, String id, final XResponseListener2<Response_getDayStatementDetail> listener) {
        String url = getXServerUrl2() + "/hr/statement/detail";
        // The request class from the member-service detail call is reused here only to carry id.
        Request_memberFW_Detail request = new Request_memberFW_Detail();
        request.id = id;
        requestJsonByOkHttpPost(activity, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<Response_getDayStatementDetail>(activity, Response_getDayStatementDetail.class) {
            @Override
            public void succeed(Response_getDayStatementDetail data, Map<String, String> other) {
                listener.succeed(data, other);
            }

            @Override
            public void failed(String errorCode, String message) {
                listener.failed(errorCode, message);
            }
        });
    }

    /**
     * 重算日结表详情
     *
     * @param id
     * @param listener
     */
    public void refreshDayStatementDetail(Activity activity, String id, final XResponseListener2<Response_getDayStatementDetail> listener) {
        String url = getXServerUrl2() + "/hr/statement/generate/refresh";
        // Recalculation posts the same id-only request as the detail call and is parsed into the
        // same response type, so a screen can show either result the same way.
        Request_memberFW_Detail request = new Request_memberFW_Detail();
        request.id = id;
        requestJsonByOkHttpPost(activity, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<Response_getDayStatementDetail>(activity, Response_getDayStatementDetail.class) {
            @Override
            public void succeed(Response_getDayStatementDetail data, Map<String, String> other) {
                listener.succeed(data, other);
            }

            @Override
            public void failed(String errorCode, String message) {
                listener.failed(errorCode, message);
            }
        });
    }

    /**
     * 作废日结表详情
     *
     * @param id
     * @param status
     */
    public void cancelDayStatementDetail(Activity activity, String id, int status, final XResponseListener2<BaseResponse_Reabam> listener) {
        // Cancelling posts to the audit endpoint; the outcome depends on the status the caller
        // passes, because this method adds nothing else to the request.
        String url = getXServerUrl2() + "/hr/statement/generate/audit";
        Request_cancelDayStatementDetail request = new Request_cancelDayStatementDetail();
        request.id = id;
        request.status = status;
        requestJsonByOkHttpPost(activity, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<BaseResponse_Reabam>(activity, BaseResponse_Reabam.class) {
            @Override
            public void succeed(BaseResponse_Reabam data, Map<String, String> other) {
                listener.succeed(data, other);
            }

            @Override
            public void failed(String errorCode, String message) {
                listener.failed(errorCode, message);
            }
        });
    }

    /**
     * 应找代付+赊销
     *
     * @param id
     * @param listener
     */
    public void getZhaorendaifuShexiaoDetail(Activity activity, String id, final XResponseListener2<Response_zhaorendaifuShexiaoDetail> listener) {
        // Only id is sent to fetch the change-due and credit-sale payment detail.
        String url = getXServerUrl2() + "/retail/app/Business/creditStatement/payDetail";
        Request_zhaorendaifuShexiaoDetail request = new Request_zhaorendaifuShexiaoDetail();
        request.id = id;
        requestJsonByOkHttpPost(activity, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<Response_zhaorendaifuShexiaoDetail>(activity, Response_zhaorendaifuShexiaoDetail.class) {
            @Override
            public void succeed(Response_zhaorendaifuShexiaoDetail data, Map<String, String> other) {
                listener.succeed(data, other);
            }

            @Override
            public void failed(String errorCode, String message) {
                listener.failed(errorCode, message);
            }
        });
    }

    /**
     * 目标管理列表
     *
     * @param pageIndex
     * @param listener
     */
    public void getTargetManagerList(Activity activity, int pageIndex, final XResponseListener2<Response_getTargetManagerList> listener) {
        String url = getXServerUrl2() + "/hr/app/missionObjectives/list";

        // Only pageIndex is set on the plain paging request; no search or filter fields are sent
        // for this list.
        BaseRequest_Page_Reabam request = new BaseRequest_Page_Reabam();
        request.pageIndex = pageIndex;

        requestJsonByOkHttpPost(activity, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<Response_getTargetManagerList>(activity, Response_getTargetManagerList.class) {
            @Override
            public void succeed(Response_getTargetManagerList data, Map<String, String> other) {
                listener.succeed(data, other);
            }

            @Override
            public void failed(String errorCode, String message) {
                listener.failed(errorCode, message);
            }
        });
    }

    /**
     * 目标管理列表
     * 带搜索
     *
     * @param pageIndex
     * @param guideId
     * @param listener
     */
    public void getGuideTargetList(Activity activity, String guideId, int pageIndex, final XResponseListener2<Response_getTargetManagerList> listener) {
        // The guide target list posts to a different service path from getTargetManagerList yet is
        // parsed into the same response type, so both can fill the same list view.
        String url = getXServerUrl2() + "/achievement-front/guide/mission/object/list";
        Request_getGuideTargetList request = new Request_getGuideTargetList();
        request.pageIndex = pageIndex;
        // guideId is sent alongside pageIndex; this method does not check it for null or empty.
        request.guideId = guideId;
        requestJsonByOkHttpPost(activity, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<Response_getTargetManagerList>(activity, Response_getTargetManagerList.class) {
            @Override
            public void succeed(Response_getTargetManagerList data, Map<String, String> other) {
                listener.succeed(data, other);
            }

            @Override
            public void failed(String errorCode, String message) {
                listener.failed(errorCode, message);
            }
        });
    }


    //XXX ********业务相关end
}
