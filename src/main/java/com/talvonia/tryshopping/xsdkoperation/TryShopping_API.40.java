package com.talvonia.tryshopping.xsdkoperation;

import android.app.Activity;
import android.content.Context;
import com.talvonia.tryshopping.xsdkoperation.bean.km_print.Request_km_xiaopiao;
import com.talvonia.tryshopping.xsdkoperation.bean.km_print.Response_km_xiaopiao;
import com.talvonia.tryshopping.xsdkoperation.bean.km_print.base.BaseKMRequest;
import com.talvonia.tryshopping.xsdkoperation.bean.product_decoration.Request_productDecoration;
import com.talvonia.tryshopping.xsdkoperation.entity.common.advancefilter.Request_getAttributesList;
import com.talvonia.tryshopping.xsdkoperation.entity.common.advancefilter.Response_getAttributesList;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.barcode_manager.Request_getBarcodeManagerList;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.barcode_manager.Response_getBarcodeManagerList;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.shouhou.Request_addAfterSale;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.shouhou.Request_submit_quhuo;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.shouhou.Request_submit_weixiu;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.shouhou.Response_getAfterSaleConfigList;
import com.talvonia.tryshopping.xsdkoperation.entity.member.fuwu.Request_memberFW_Detail;
import com.talvonia.tryshopping.xsdkoperation.entity.member.member_info.Request_setMemberMode;
import com.talvonia.tryshopping.xsdkoperation.entity.member.member_info.Response_getSuperMemberMode;
import com.talvonia.tryshopping.xsdkoperation.entity.xietong.target_manager.Bean_targetPerformance_info;
import com.talvonia.tryshopping.xsdkoperation.entity.xietong.target_manager.Request_allotTarget;
import com.talvonia.tryshopping.xsdkoperation.entity.xietong.target_manager.Request_getAllotTargetDetail;
import com.talvonia.tryshopping.xsdkoperation.entity.xietong.target_manager.Request_getCompanyTargetAchievement;
import com.talvonia.tryshopping.xsdkoperation.entity.xietong.target_manager.Request_getGuideTargetAchievement;
import com.talvonia.tryshopping.xsdkoperation.entity.xietong.target_manager.Request_getGuideTargetAchievementRank;
import com.talvonia.tryshopping.xsdkoperation.entity.xietong.target_manager.Request_getGuideTargetDetail;
import com.talvonia.tryshopping.xsdkoperation.entity.xietong.target_manager.Response_getAllotTargetDetail;
import com.talvonia.tryshopping.xsdkoperation.entity.xietong.target_manager.Response_getCompanyTargetAchievement;
import com.talvonia.tryshopping.xsdkoperation.entity.xietong.target_manager.Response_getGuideTargetAchievement;
import com.talvonia.tryshopping.xsdkoperation.entity.xietong.target_manager.Response_getGuideTargetAchievementRank;
import com.talvonia.tryshopping.xsdkoperation.entity.xietong.target_manager.Response_getGuideTargetDetail;
import com.talvonia.tryshopping.xsdkoperation.entity.xietong.target_manager.Response_getTargetManagerDetail;
import hyl.xreabam_operation_api.base.TalvoniaOperationAPI;
import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;
import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;
import hyl.xsdk.sdk.api.android.utils.XDateUtils;
import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import java.util.List;
import java.util.Map;

/**
 * Client calls for target management, after-sale orders, barcodes, members and filter attributes,
 * plus receipt printing. Each method fills a request bean, posts it as JSON and hands the parsed
 * response or the failure code and message to the caller's listener.
 */
public class TryShopping_API extends TalvoniaOperationAPI {


    /**
     * The base address, app id and app secret for the label printing service. They are read only
     * by setKuaimaiSign and kmXiaopiaoPrint. The secret enters the request only through the MD5
     * hash.
     */
    String kmUrl = "http://label-component.kuaimai.com";
    String kmAppId = "YOUR_KM_APP_ID";
    String kmAppSecret = "YOUR_KM_APP_SECRET";

    /**
     * 获取目标管理详情
     * @param activity
     * @param id
     * @param listener
     */
    public void getTargetManagerDetail(Activity activity, String id, final XResponseListener2<Response_getTargetManagerDetail> listener) {
        String url = getXServerUrl2() + "/hr/app/missionObjectives/detail";
        // The target management id is carried in a Request_memberFW_Detail, which has the id field
        // this endpoint expects.
        Request_memberFW_Detail request = new Request_memberFW_Detail();
        request.id = id;
        // The response is parsed into Response_getTargetManagerDetail and passed on unchanged.
        // Failures reach the listener with the handler's code and message.
        requestJsonByOkHttpPost(activity, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<Response_getTargetManagerDetail>(activity, Response_getTargetManagerDetail.class) {
            @Override
            public void succeed(Response_getTargetManagerDetail response, Map<String, String> customParams) {
                listener.succeed(response, customParams);
            }

            @Override
            public void failed(String code, String msg) {
                listener.failed(code, msg);
            }
        });
    }

    /**
     * 导购个人目标详情
     *
     * @param activity
     * @param objectivesId 	任务目标ID
     * @param guideId 	员工ID
     * @param listener
     */
    public void getGuideTargetDetail(Activity activity, String objectivesId, String guideId, final XResponseListener2<Response_getGuideTargetDetail> listener) {
        String url = getXServerUrl2() + "/achievement-front/guide/mission/object/detail";
        Request_getGuideTargetDetail request = new Request_getGuideTargetDetail();
        // Both ids are required together to pick one guide's target within one objective.
        request.objectivesId = objectivesId;
        request.guideId = guideId;
        requestJsonByOkHttpPost(activity, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<Response_getGuideTargetDetail>(activity, Response_getGuideTargetDetail.class) {
            @Override
            public void succeed(Response_getGuideTargetDetail response, Map<String, String> customParams) {
                listener.succeed(response, customParams);
            }

            @Override
            public void failed(String code, String msg) {
                listener.failed(code, msg);
            }
        });
    }

    /**
     * 获取门店当前月份导购目标信息
     * @param activity
     * @param id	目标管理ID
     * @param salesDate	月份
     * @param listener
     */
    public void getAllotTargetDetail(Activity activity, String id, String   salesDate, final XResponseListener2<Response_getAllotTargetDetail> listener) {
        String url = getXServerUrl2() + "/hr/app/missionObjectives/allotList";
        Request_getAllotTargetDetail request = new Request_getAllotTargetDetail();
        request.id = id;
        // salesDate is a caller-formatted month string, passed through without checks.
        request.salesDate = salesDate;
        requestJsonByOkHttpPost(activity, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<Response_getAllotTargetDetail>(activity, Response_getAllotTargetDetail.class) {
            @Override
            public void succeed(Response_getAllotTargetDetail response, Map<String, String> customParams) {
                listener.succeed(response, customParams);
            }

            @Override
            public void failed(String code, String msg) {
                listener.failed(code, msg);
            }
        });
    }

    /**
     * 分配目标
     *
     * @param activity
     * @param id
     * @param salesDate
     * @param targetDetailId  目标详情id
     * @param skipFlag
     * @param staffList
     * @param listener
     */
    public void allotTarget(Activity activity, String id, String   salesDate, String targetDetailId, boolean skipFlag, List<Bean_targetPerformance_info> staffList, final XResponseListener2<BaseResponse_Reabam> listener) {
        String url = getXServerUrl2() + "/hr/app/missionObjectives/allot";
        Request_allotTarget request = new Request_allotTarget();
        request.id = id;
        request.targetDetailId = targetDetailId;
        request.salesDate = salesDate;
        // The request keeps a reference to the caller's list, not a copy.
        request.staffList = staffList;
        // skipFlag is a primitive boolean, so it is always sent as true or false and never left
        // out.
        request.skipFlag = skipFlag;
        requestJsonByOkHttpPost(activity, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<BaseResponse_Reabam>(activity, BaseResponse_Reabam.class) {
            @Override
            public void succeed(BaseResponse_Reabam response, Map<String, String> customParams) {
                listener.succeed(response, customParams);
            }

            @Override
            public void failed(String code, String msg) {
                listener.failed(code, msg);
            }
        });
    }
    // 售后设置列表
    public void getAfterSaleConfigList(Activity activity, String   configType, XResponseListener2<Response_getAfterSaleConfigList> listener) {
        String url = getXServerUrl2() + "/config/aftersale/getList";
        // The config type is sent in the "type" field of a Request_productDecoration. This
        // endpoint reads it under that name, not "configType".
        Request_productDecoration request = new Request_productDecoration();
        request.type = configType;
        requestJsonByOkHttpPost(activity, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<Response_getAfterSaleConfigList>(activity, Response_getAfterSaleConfigList.class) {
            @Override
            public void succeed(Response_getAfterSaleConfigList resp, Map<String, String> customParams) {
                listener.succeed(resp, customParams);
            }

            @Override
            public void failed(String code, String msg) {
                listener.failed(code, msg);
            }
        });
    }

    //向售后客户确认已返还
    public void customerConfirm(Activity activity, String   id, XResponseListener2<BaseResponse_Reabam> listener) {
        String url = getXServerUrl2() + "/product/aftersale/confirm";
        // Only id is set on this Request_submit_weixiu, so continueMaintenance keeps whatever
        // default the bean holds.
        Request_submit_weixiu request = new Request_submit_weixiu();
        request.id = id;
        requestJsonByOkHttpPost(activity, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<BaseResponse_Reabam>(activity, BaseResponse_Reabam.class) {
            @Override
            public void succeed(BaseResponse_Reabam resp, Map<String, String> customParams) {
                listener.succeed(resp, customParams);
            }

            @Override
            public void failed(String code, String msg) {
                listener.failed(code, msg);
            }
        });
    }
    //继续维修确认
    public void maintenanceConfirm(Activity activity, String   id, int continueMaintenance, XResponseListener2<BaseResponse_Reabam> listener) {
        String url = getXServerUrl2() + "/product/aftersale/maintenanceConfirm";
        Request_submit_weixiu request = new Request_submit_weixiu();
        request.id = id;
        // The continue-or-stop choice is sent as an int in continueMaintenance, next to the
        // after-sale order id.
        request.continueMaintenance = continueMaintenance;
        requestJsonByOkHttpPost(activity, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<BaseResponse_Reabam>(activity, BaseResponse_Reabam.class) {
            @Override
            public void succeed(BaseResponse_Reabam resp, Map<String, String> customParams) {
                listener.succeed(resp, customParams);
            }

            @Override
            public void failed(String code, String msg) {
                listener.failed(code, msg);
            }
        });
    }

    //取货确认
    public void shouhouQuhuoConfirm(Activity activity, String   id, String   remark, XResponseListener2<BaseResponse_Reabam> listener) {
        String url = getXServerUrl2() + "/product/aftersale/pickup";
        Request_submit_quhuo request = new Request_submit_quhuo();
        request.id = id;
        request.remark = remark;
        requestJsonByOkHttpPost(activity, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<BaseResponse_Reabam>(activity, BaseResponse_Reabam.class) {
            @Override
            public void succeed(BaseResponse_Reabam resp, Map<String, String> customParams) {
                listener.succeed(resp, customParams);
            }

            @Override
            public void failed(String code, String msg) {
                listener.failed(code, msg);
            }
        });
    }

    //执行回访操作
    public void doReturnVisit(Activity activity, String   id, String  remark, String   returnVisitId, XResponseListener2<BaseResponse_Reabam> listener) {
        String url = getXServerUrl2() + "/product/aftersale/returnvisit";
        // Reuses the pick-up request bean (Request_submit_quhuo) and adds returnVisitId, which the
        // pick-up call leaves unset.
        Request_submit_quhuo request = new Request_submit_quhuo();
        request.id = id;
        request.remark = remark;
        request.returnVisitId = returnVisitId;
        requestJsonByOkHttpPost(activity, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<BaseResponse_Reabam>(activity, BaseResponse_Reabam.class) {
            @Override
            public void succeed(BaseResponse_Reabam resp, Map<String, String> customParams) {
                listener.succeed(resp, customParams);
            }

            @Override
            public void failed(String code, String msg) {
                listener.failed(code, msg);
            }
        });
    }

    //维修人员收货
    public void receiptConfirm(Activity activity, String   id, XResponseListener2<BaseResponse_Reabam> listener) {
        String url = getXServerUrl2() + "/product/aftersale/receive";
        // Sends the same id-only body as customerConfirm; only the endpoint path differs.
        Request_submit_weixiu request = new Request_submit_weixiu();
        request.id = id;
        requestJsonByOkHttpPost(activity, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<BaseResponse_Reabam>(activity, BaseResponse_Reabam.class) {
            @Override
            public void succeed(BaseResponse_Reabam resp, Map<String, String> customParams) {
                listener.succeed(resp, customParams);
            }

            @Override
            public void failed(String code, String msg) {
                listener.failed(code, msg);
            }
        });
    }

    //售后单提交
    public void addAfterSale(
        Activity activity,
        String   id,
        String   orderType,
        String   customerName,
        String   customerPhone,
        String   addRemark,
        String   inSpecId,
        String   inBarcode,
        String   inAttachBarcode,
        String  sourceNo,
        String   appearanceId,
        String   processingTypeId,
        String   firstFaultDescription,
        String   maintenanceNetworkId,
        String   estimateTakeDate,
        String   inkAbsorber,
        String   buyDate,
        List<String> uploadFiles,
        XResponseListener2<BaseResponse_Reabam> listener
    ) {
        String url = getXServerUrl2() + "/product/aftersale/add";
        // Every argument is copied into the request one to one, with no checks. Null or empty
        // values go to the server as given, and uploadFiles keeps the caller's list reference.
        Request_addAfterSale request = new Request_addAfterSale();
        request.id = id;
        request.orderType = orderType;
        request.customerName = customerName;
        request.customerPhone = customerPhone;
        request.addRemark = addRemark;
        request.inSpecId = inSpecId;
        request.inBarcode = inBarcode;
        request.inAttachBarcode = inAttachBarcode;
        request.sourceNo = sourceNo;
        request.appearanceId = appearanceId;
        request.processingTypeId = processingTypeId;
        request.firstFaultDescription = firstFaultDescription;
        request.maintenanceNetworkId = maintenanceNetworkId;
        request.estimateTakeDate = estimateTakeDate;
        request.inkAbsorber = inkAbsorber;
        request.buyDate = buyDate;
        request.uploadFiles = uploadFiles;
        requestJsonByOkHttpPost(activity, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<BaseResponse_Reabam>(activity, BaseResponse_Reabam.class) {
            @Override
            public void succeed(BaseResponse_Reabam resp, Map<String, String> customParams) {
                listener.succeed(resp, customParams);
            }

            @Override
            public void failed(String code, String msg) {
                listener.failed(code, msg);
            }
        });
    }

    // 货品条码条目查询
    public void getBarcodeManagerList(Activity activity, int   pageIndex, String   sword, final XResponseListener2<Response_getBarcodeManagerList> listener) {
        String url = getXServerUrl2() + "/talvonia-product/product/itembarcode/list";
        Request_getBarcodeManagerList request = new Request_getBarcodeManagerList();
        // pageIndex is passed through unchecked; the search word may be null or empty as supplied.
        request.pageIndex = pageIndex;
        request.sword = sword;
        // isApp is always "Y" for this call; callers cannot change it. Only pageIndex and the
        // search word vary.
        request.isApp = "Y";
        requestJsonByOkHttpPost(activity, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<Response_getBarcodeManagerList>(activity, Response_getBarcodeManagerList.class) {
            @Override
            public void succeed(Response_getBarcodeManagerList response, Map<String, String> customParams) {
                listener.succeed(response, customParams);
            }

            @Override
            public void failed(String code, String msg) {
                listener.failed(code, msg);
            }
        });
    }

    /**
     * 个人达成详情
     *
     * @param activity
     * @param guideId
     * @param objectivesId
     * @param listener
     */
    public void getGuideTargetAchievement(Activity activity, String guideId, String objectivesId, final XResponseListener2<Response_getGuideTargetAchievement> listener) {
        String url = getXServerUrl2() + "/achievement-front/mission/object/guide/detail";
        Request_getGuideTargetAchievement request = new Request_getGuideTargetAchievement();
        request.guideId = guideId;
        request.objectivesId = objectivesId;
        requestJsonByOkHttpPost(activity, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<Response_getGuideTargetAchievement>(activity, Response_getGuideTargetAchievement.class) {
            @Override
            public void succeed(Response_getGuideTargetAchievement response, Map<String, String> customParams) {
                listener.succeed(response, customParams);
            }

            @Override
            public void failed(String code, String msg) {
                listener.failed(code, msg);
            }
        });
    }


    /**
     * 门店天天目标达成详情
     *
     * @param activity
     * @param objectivesId
     * @param beginDate
     * @param endDate
     * @param listener
     */
    public void getCompanyTargetAchievement(Activity activity, String objectivesId,String beginDate,String endDate, final XResponseListener2<Response_getCompanyTargetAchievement> listener) {
        String url = getXServerUrl2() + "/hr/app/missionObjectives/company/daily/detail";
        Request_getCompanyTargetAchievement request = new Request_getCompanyTargetAchievement();
        request.objectivesId = objectivesId;
        // beginDate and endDate are sent as the caller formatted them; no format or order is
        // enforced here.
        request.beginDate = beginDate;
        request.endDate = endDate;
        requestJsonByOkHttpPost(activity, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<Response_getCompanyTargetAchievement>(activity, Response_getCompanyTargetAchievement.class) {
            @Override
            public void succeed(Response_getCompanyTargetAchievement response, Map<String, String> customParams) {
                listener.succeed(response, customParams);
            }

            @Override
            public void failed(String code, String msg) {
                listener.failed(code, msg);
            }
        });
    }

    /**
     * 导购目标达成排名
     *
     * @param activity
     * @param pageIndex
     * @param objectivesId
     * @param guideId
     * @param listener
     */
    public void getGuideTargetAchievementRank(Activity activity, int pageIndex, String objectivesId, String guideId, final XResponseListener2<Response_getGuideTargetAchievementRank> listener) {
        String url = getXServerUrl2() + "/achievement-front/guide/mission/object/rank";
        Request_getGuideTargetAchievementRank request = new Request_getGuideTargetAchievementRank();
        request.objectivesId = objectivesId;
        request.guideId = guideId;
        // pageIndex is sent as given, with no lower bound checked here.
        request.pageIndex = pageIndex;
        requestJsonByOkHttpPost(activity, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<Response_getGuideTargetAchievementRank>(activity, Response_getGuideTargetAchievementRank.class) {
            @Override
            public void succeed(Response_getGuideTargetAchievementRank response, Map<String, String> customParams) {
                listener.succeed(response, customParams);
            }

            @Override
            public void failed(String code, String msg) {
                listener.failed(code, msg);
            }
        });
    }

    // 会员管理 超级会员设置获取
    public void getSuperMemberMode(Activity activity, final XResponseListener2<Response_getSuperMemberMode> listener) {
        String url = getXServerUrl2() + "/core/app/Business/member/addSuperMember/set";
        // The body is a bare token request with no extra fields; the endpoint needs no parameters
        // beyond what the base request carries.
        BaseRequest_TokenId_Reabam request = new BaseRequest_TokenId_Reabam();
        requestJsonByOkHttpPost(activity, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<Response_getSuperMemberMode>(activity, Response_getSuperMemberMode.class) {
            @Override
            public void succeed(Response_getSuperMemberMode response, Map<String, String> customParams) {
                listener.succeed(response, customParams);
            }

            @Override
            public void failed(String code, String msg) {
                listener.failed(code, msg);
            }
        });
    }

    // 会员管理 设置会员模式
    public void setMemberMode(Activity activity,
                              String   memberId,
                              int   memberMode,
                              int   auditStatus,
                              Double creditAmount,
                              Integer settingType,
                              Integer time,
                              String objCode,
                              String   objItemCode,
                              String   objItemName,
                              XResponseListener2<BaseResponse_Reabam> listener) {
        String url = getXServerUrl2() + "/core/app/Business/member/mode";
        Request_setMemberMode request = new Request_setMemberMode();
        request.memberId = memberId;
        request.memberMode = memberMode;
        request.auditStatus = auditStatus;
        // creditAmount, settingType and time are boxed types, so callers may pass null. memberMode
        // and auditStatus are primitives and always carry a number.
        request.creditAmount = creditAmount;
        request.settingType = settingType;
        request.time = time;
        request.objCode = objCode;
        request.objItemCode = objItemCode;
        request.objItemName = objItemName;

        requestJsonByOkHttpPost(activity, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<BaseResponse_Reabam>(activity, BaseResponse_Reabam.class) {
            @Override
            public void succeed(BaseResponse_Reabam response, Map<String, String> customParams) {
                listener.succeed(response, customParams);
            }

            @Override
            public void failed(String code, String msg) {
                listener.failed(code, msg);
            }
        });
    }

    //筛选类型列表(查询字段)
    public void getAttributesList(Activity activity, int   isActive,String   typeCode, final XResponseListener2<Response_getAttributesList> listener) {
        String url = getXServerUrl2() + "/product/item/attributesList";
        Request_getAttributesList request = new Request_getAttributesList();
        // isActive is sent as an int rather than a boolean or a string.
        request.isActive = isActive;
        request.typeCode = typeCode;
        requestJsonByOkHttpPost(activity, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<Response_getAttributesList>(activity, Response_getAttributesList.class) {
            @Override
            public void succeed(Response_getAttributesList response, Map<String, String> customParams) {
                listener.succeed(response, customParams);
            }

            @Override
            public void failed(String code, String msg) {
                listener.failed(code, msg);
            }
        });
    }

    /**
     * Fills the four signing fields of any request for the label printing service. The signature
     * is the lowercase hex MD5 of appSecret + appId + timestamp + randomNum + appSecret, with the
     * secret both first and last. For example, with appId "A", secret "S", timestamp T and random
     * number R, the hashed text is "S" + "A" + T + R + "S". Only appId, timestamp, randomNum and
     * sign are written into the request; the secret itself is never sent.
     */
    private void setKuaimaiSign(BaseKMRequest request){
        // The timestamp carries milliseconds in "yyyy-MM-dd HH:mm:ss.SSS" form. This exact string
        // is both hashed and sent, so it must be computed once and reused; reformatting it
        // afterwards would break the signature.
        String timestamp = XDateUtils.getStringOfCurrent("yyyy-MM-dd HH:mm:ss.SSS");
        // The random value is shifted up by 200000000 and turned into its decimal string. That
        // string goes unchanged into both the hash and request.randomNum, so the two always match.
        String randomNum = String.valueOf(XNumberUtils.randomX(12345678) + 200000000 );

        // 计算随机数与时间签名结果
        String before = kmAppSecret + kmAppId + timestamp + randomNum + kmAppSecret;
        // The digest is lowercased before use. A hex string in a different case would not match a
        // lowercase signature.
        String sign = api.md5(before).toLowerCase();
        request.appId = kmAppId;
        request.timestamp = timestamp;
        request.randomNum = randomNum;
        request.sign = sign;
    }

    /**
     * 小票打印指令获取
     * @param context
     * @param templateId
     * @param renderData
     * @param requestId
     * @param listener
     */
    public void kmXiaopiaoPrint(Context context, String  templateId,String  renderData,String   requestId,final XResponseListener2<Response_km_xiaopiao> listener) {
        // Unlike every other method here, this one builds its URL from kmUrl rather than
        // getXServerUrl2(). It also posts through requestJsonByOkHttpPost_km with a
        // HandlerResponse_CallBack_km handler, and takes a Context instead of an Activity.
        String url = kmUrl+"/api/label/component/getEscInstruct";
        Request_km_xiaopiao request = new Request_km_xiaopiao();
        // The signature covers only appId, timestamp and randomNum, not templateId, renderData or
        // requestId. That is why it can be set before those fields without changing the result.
        // Each call signs afresh, so every request gets its own timestamp and random number.
        setKuaimaiSign(request);
        request.templateId = templateId;
        request.renderData = renderData;
        request.requestId = requestId;
        // Success and failure are passed straight to the caller's listener, with nothing changed
        // on either path.
        requestJsonByOkHttpPost_km(context, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_km<Response_km_xiaopiao>(context, Response_km_xiaopiao.class) {
            @Override
            public void failed(String code, String msg) {
                listener.failed(code, msg);
            }

            @Override
            public void succeed(Response_km_xiaopiao response, Map<String, String> customParams) {
                listener.succeed(response, customParams);
            }
        });
    }
}
