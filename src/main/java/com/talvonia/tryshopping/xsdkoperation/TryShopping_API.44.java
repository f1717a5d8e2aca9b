package com.talvonia.tryshopping.xsdkoperation;

import android.app.Activity;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.talvonia.tryshopping.entity.model.FilterBean;
import com.talvonia.tryshopping.entity.request.pay.PayTypeRequest;
import com.talvonia.tryshopping.entity.response.BaseRequest_Page_Talvonia2;
import com.talvonia.tryshopping.entity.response.pay.PayTypeResponse;
import com.talvonia.tryshopping.xsdkoperation.bean.good_info.goodnote.Bean_goodNote_info;
import com.talvonia.tryshopping.xsdkoperation.bean.good_info.goodnote.Request_doGoodOrderShelves;
import com.talvonia.tryshopping.xsdkoperation.bean.good_info.goodnote.Request_doGoodShelves;
import com.talvonia.tryshopping.xsdkoperation.bean.good_info.shelves.Request_deleteShelves;
import com.talvonia.tryshopping.xsdkoperation.bean.kaipiao.Request_kaipiaoList;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.opinionFeedback.Request_getFeedbackTypeList;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.opinionFeedback.Response_getFeedbackTypeList;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.opinionFeedback.Response_getOpinionFeedbackDetail;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.opinionFeedback.Response_getOpinionFeedbackList;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.zijinguanli.monthly_bill.Request_Bean_monthlyBill_detail_info;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.zijinguanli.monthly_bill.Request_confirmMonthlyBill;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.zijinguanli.monthly_bill.Request_updateMonthlyBillDetailRemark;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.zijinguanli.monthly_bill.Response_getMonthlyBillConfig;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.zijinguanli.monthly_bill.Response_getMonthlyBillDetail;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.zijinguanli.monthly_bill.Response_getMonthlyBillDetailInfo;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.zijinguanli.monthly_bill.Response_getMonthlyBillList;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.zijinguanli.withdraw.Request_doAddBankCard;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.zijinguanli.withdraw.Request_doSubmitWithdraw;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.zijinguanli.withdraw.Response_getWithdrawAttachment;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.storage_relocate.Bean_submit_storage_relocate_info;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.storage_relocate.Request_getStorageFormGood;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.storage_relocate.Request_getStorageLocationIsOpen;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.storage_relocate.Request_submitStorageRelocate;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.storage_relocate.Response_getStorageFormGood;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.storage_relocate.Response_getStorageLocationIsOpen;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.storage_relocate.Response_getStorageRelocateList;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.shouhou.Request_shouhuo_order_detial;
import hyl.xreabam_operation_api.base.TalvoniaOperationAPI;
import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import java.util.List;
import java.util.Map;

/**
 * Client for the withdraw, monthly bill, shelving, storage relocate, cashier and feedback
 * endpoints. Every method follows the same steps: build the URL from getXServerUrl2() plus a fixed
 * path, fill a request bean, post it with the device id from api.getAndroid_UUID(), and pass the
 * parsed result or the failure code and message to the caller's listener unchanged. No method here
 * validates its input or changes the result.
 */
public class TryShopping_API extends TalvoniaOperationAPI {

    //供货管理_资金管理_提现

    /**
     * 删除银行卡
     *
     * @param activity
     * @param ids
     * @param xResponseListener
     */
    public void doDeleteBankCard(@NonNull Activity activity, List<String> ids, XResponseListener2<BaseResponse_Reabam> xResponseListener) {
        String interfaceName = "/b2b/Withdraw/deleteBankCard";
        String url = getXServerUrl2() + interfaceName;

        // The ids-only bean from the shelves package is reused as the body for deleting bank
        // cards. Only ids is set, and the list is posted as given with no check for empty.
        Request_deleteShelves bean = new Request_deleteShelves();
        bean.ids = ids;

        // The callback only forwards. Success passes the parsed BaseResponse_Reabam and the
        // response headers, and failure passes the server's return_code and return_msg untouched.
        // The listener is dereferenced only when the response arrives, so a null listener fails
        // then, not at call time. All methods below follow this pattern.
        requestJsonByOkHttpPost(activity, api.getAndroid_UUID(), url, bean, new HandlerResponse_CallBack_TryShopping2<BaseResponse_Reabam>(activity, BaseResponse_Reabam.class) {
            @Override
            public void succeed(@NonNull BaseResponse_Reabam result, Map<String, String> response_headers) {
                xResponseListener.succeed(result, response_headers);
            }

            @Override
            public void failed(@NonNull String return_code, @NonNull String return_msg) {
                xResponseListener.failed(return_code, return_msg);
            }
        });
    }

    /**
     * 保存银行卡
     *
     * @param activity
     * @param companyId
     * @param withdrawBankCardId
     * @param xResponseListener
     */
    public void doAddBankCard(@NonNull Activity activity, String companyId, String withdrawBankCardId,
                              XResponseListener2<BaseResponse_Reabam> xResponseListener) {
        String interfaceName = "/b2b/Withdraw/bank/save";
        String url = getXServerUrl2() + interfaceName;

        Request_doAddBankCard bean = new Request_doAddBankCard();
        // Only companyId and withdrawBankCardId reach the server, and no other bank details are
        // sent by this call.
        bean.companyId = companyId;
        bean.withdrawBankCardId = withdrawBankCardId;

        requestJsonByOkHttpPost(activity, api.getAndroid_UUID(), url, bean, new HandlerResponse_CallBack_TryShopping2<BaseResponse_Reabam>(activity, BaseResponse_Reabam.class) {
            @Override
            public void succeed(@NonNull BaseResponse_Reabam result, Map<String, String> response_headers) {
                xResponseListener.succeed(result, response_headers);
            }

            @Override
            public void failed(@NonNull String return_code, @NonNull String return_msg) {
                xResponseListener.failed(return_code, return_msg);
            }
        });
    }

    /**
     * 提交提现申请
     *
     * @param activity
     * @param companyId
     * @param withdrawType
     * @param accountId
     * @param withdrawBankCardNum
     * @param withdrawBankName
     * @param withdrawBalance
     * @param serverRate
     * @param xResponseListener
     */
    public void doSubmitWithdraw(@NonNull Activity activity, String companyId, int withdrawType, String accountId,
                                 String withdrawBankCardNum, String withdrawBankName, double withdrawBalance, double serverRate,
                                 XResponseListener2<BaseResponse_Reabam> xResponseListener) {
        String interfaceName = "/b2b/Withdraw/save";
        String url = getXServerUrl2() + interfaceName;

        Request_doSubmitWithdraw bean = new Request_doSubmitWithdraw();
        bean.companyId = companyId;
        bean.withdrawType = withdrawType;
        bean.accountId = accountId;
        bean.withdrawBankCardNum = withdrawBankCardNum;
        bean.withdrawBankName = withdrawBankName;
        // Amounts go out as the doubles the caller passed. No rounding, sign or range check
        // happens here, so any limit on withdrawBalance or serverRate has to be applied before
        // this call.
        bean.withdrawBalance = withdrawBalance;
        bean.serverRate = serverRate;

        requestJsonByOkHttpPost(activity, api.getAndroid_UUID(), url, bean, new HandlerResponse_CallBack_TryShopping2<BaseResponse_Reabam>(activity, BaseResponse_Reabam.class) {
            @Override
            public void succeed(@NonNull BaseResponse_Reabam result, Map<String, String> response_headers) {
                xResponseListener.succeed(result, response_headers);
            }

            @Override
            public void failed(@NonNull String return_code, @NonNull String return_msg) {
                xResponseListener.failed(return_code, return_msg);
            }
        });
    }

    /**
     * 查询提现附件
     *
     * @param activity
     * @param id
     * @param xResponseListener
     */
    public void getWithdrawAttachment(@NonNull Activity activity, String id,
                                      XResponseListener2<Response_getWithdrawAttachment> xResponseListener) {
        String interfaceName = "/b2b/Withdraw/findAttachmentList";
        String url = getXServerUrl2() + interfaceName;

        // This bean only carries an id. The same type is used by the monthly bill detail and
        // feedback detail calls.
        Request_shouhuo_order_detial bean = new Request_shouhuo_order_detial();
        bean.id = id;

        requestJsonByOkHttpPost(activity, api.getAndroid_UUID(), url, bean, new HandlerResponse_CallBack_TryShopping2<Response_getWithdrawAttachment>(activity, Response_getWithdrawAttachment.class) {
            @Override
            public void succeed(@NonNull Response_getWithdrawAttachment result, Map<String, String> response_headers) {
                xResponseListener.succeed(result, response_headers);
            }

            @Override
            public void failed(@NonNull String return_code, @NonNull String return_msg) {
                xResponseListener.failed(return_code, return_msg);
            }
        });
    }

    //供货管理_资金管理_月结账单

    /**
     * 查询月结账单
     *
     * @param sword
     * @param activity
     * @param pageIndex
     * @param xResponseListener
     */
    public void getMonthlyBillList(@NonNull Activity activity, int pageIndex, @Nullable String companyId, String sword,
                                   List<FilterBean> searchBeans, XResponseListener2<Response_getMonthlyBillList> xResponseListener) {

        String interfaceName = "/b2b/monthAccount/order/list/searchbean";
        String url = getXServerUrl2() + interfaceName;


        // This bean type is shared with getMonthlyBillDetail. Here pageIndex, companyId, sword and
        // searchBeans are set and monthAccountMainId is left unset. Fields that are not assigned
        // keep the bean's defaults.
        Request_Bean_monthlyBill_detail_info bean = new Request_Bean_monthlyBill_detail_info();
        bean.pageIndex = pageIndex;
        bean.companyId = companyId;

        bean.sword = sword;
        bean.searchBeans = searchBeans;

        requestJsonByOkHttpPost(activity, api.getAndroid_UUID(), url, bean, new HandlerResponse_CallBack_TryShopping2<Response_getMonthlyBillList>(activity, Response_getMonthlyBillList.class) {
            @Override
            public void succeed(@NonNull Response_getMonthlyBillList result, Map<String, String> response_headers) {
                xResponseListener.succeed(result, response_headers);
            }

            @Override
            public void failed(@NonNull String return_code, @NonNull String return_msg) {
                xResponseListener.failed(return_code, return_msg);
            }
        });
    }

    /**
     * 查询月结账单详情配置
     *
     * @param activity
     * @param groupId
     * @param xResponseListener
     */
    public void getMonthlyBillConfig(@NonNull Activity activity, @NonNull String groupId, @NonNull XResponseListener2<Response_getMonthlyBillConfig> xResponseListener) {
        String interfaceName = "/config/b2b/MonthAccount/get";
        String url = getXServerUrl2() + interfaceName;

        // Request_kaipiaoList is reused only to carry groupId, and no other field is set. This
        // config path lives under /config rather than /b2b, with the same base URL.
        Request_kaipiaoList bean = new Request_kaipiaoList();
        bean.groupId = groupId;

        requestJsonByOkHttpPost(activity, api.getAndroid_UUID(), url, bean, new HandlerResponse_CallBack_TryShopping2<Response_getMonthlyBillConfig>(activity, Response_getMonthlyBillConfig.class) {
            @Override
            public void succeed(@NonNull Response_getMonthlyBillConfig result, Map<String, String> response_headers) {
                xResponseListener.succeed(result, response_headers);
            }

            @Override
            public void failed(@NonNull String return_code, @NonNull String return_msg) {
                xResponseListener.failed(return_code, return_msg);
            }
        });
    }

    /**
     * 查询月结账单详情列表
     *
     * @param activity
     * @param pageIndex
     * @param monthAccountMainId
     * @param xResponseListener
     */
    public void getMonthlyBillDetail(@NonNull Activity activity, int pageIndex, String monthAccountMainId, @Nullable String sword
            , XResponseListener2<Response_getMonthlyBillDetail> xResponseListener) {
        String interfaceName = "/b2b/monthAccount/order/trans/list";
        String url = getXServerUrl2() + interfaceName;

        // Shares its bean type with getMonthlyBillList. Only pageIndex, monthAccountMainId and
        // sword are set here, so companyId and searchBeans keep their defaults. sword may be null
        // and is passed through without a default.
        Request_Bean_monthlyBill_detail_info bean = new Request_Bean_monthlyBill_detail_info();
        bean.pageIndex = pageIndex;
        bean.monthAccountMainId = monthAccountMainId;
        bean.sword = sword;

        requestJsonByOkHttpPost(activity, api.getAndroid_UUID(), url, bean, new HandlerResponse_CallBack_TryShopping2<Response_getMonthlyBillDetail>(activity, Response_getMonthlyBillDetail.class) {
            @Override
            public void succeed(@NonNull Response_getMonthlyBillDetail result, Map<String, String> response_headers) {
                xResponseListener.succeed(result, response_headers);
            }

            @Override
            public void failed(@NonNull String return_code, @NonNull String return_msg) {
                xResponseListener.failed(return_code, return_msg);
            }
        });
    }

    /**
     * 查询月结账单详情
     *
     * @param activity
     * @param id
     * @param xResponseListener
     */
    public void getMonthlyBillDetailInfo(@NonNull Activity activity, @NonNull String id
            , XResponseListener2<Response_getMonthlyBillDetailInfo> xResponseListener) {
        String interfaceName = "/b2b/monthAccount/order/get";
        String url = getXServerUrl2() + interfaceName;

        Request_shouhuo_order_detial bean = new Request_shouhuo_order_detial();
        bean.id = id;

        requestJsonByOkHttpPost(activity, api.getAndroid_UUID(), url, bean, new HandlerResponse_CallBack_TryShopping2<Response_getMonthlyBillDetailInfo>(activity, Response_getMonthlyBillDetailInfo.class) {
            @Override
            public void succeed(@NonNull Response_getMonthlyBillDetailInfo result, Map<String, String> response_headers) {
                xResponseListener.succeed(result, response_headers);
            }

            @Override
            public void failed(@NonNull String return_code, @NonNull String return_msg) {
                xResponseListener.failed(return_code, return_msg);
            }
        });
    }


    /**
     * 修改月结账单详情行备注
     *
     * @param activity
     * @param transId
     * @param rowRemark
     * @param xResponseListener
     */
    public void updateMonthlyBillDetailRemark(@NonNull Activity activity, @NonNull String transId
            , @NonNull String monthAccountMainId
            , @NonNull String rowRemark, XResponseListener2<BaseResponse_Reabam> xResponseListener) {
        String interfaceName = "/b2b/monthAccount/order/trans/addRemark";
        String url = getXServerUrl2() + interfaceName;

        Request_updateMonthlyBillDetailRemark bean = new Request_updateMonthlyBillDetailRemark();
        // transId, monthAccountMainId and rowRemark are all sent together. rowRemark is non-null
        // by annotation, so an empty string is the way to send no text.
        bean.transId = transId;
        bean.monthAccountMainId = monthAccountMainId;
        bean.rowRemark = rowRemark;

        requestJsonByOkHttpPost(activity, api.getAndroid_UUID(), url, bean, new HandlerResponse_CallBack_TryShopping2<BaseResponse_Reabam>(activity, BaseResponse_Reabam.class) {
            @Override
            public void succeed(@NonNull BaseResponse_Reabam result, Map<String, String> response_headers) {
                xResponseListener.succeed(result, response_headers);
            }

            @Override
            public void failed(@NonNull String return_code, @NonNull String return_msg) {
                xResponseListener.failed(return_code, return_msg);
            }
        });
    }

    /**
     * 确认月结账单
     *
     * @param activity
     * @param orderId
     * @param companyId
     * @param xResponseListener
     */
    public void confirmMonthlyBill(@NonNull Activity activity, @NonNull String orderId
            , @NonNull String companyId
            , XResponseListener2<BaseResponse_Reabam> xResponseListener) {
        String interfaceName = "/b2b/monthAccount/order/confirm";
        String url = getXServerUrl2() + interfaceName;

        Request_confirmMonthlyBill bean = new Request_confirmMonthlyBill();
        // Only orderId and companyId are sent. No local state changes here, and the outcome
        // reaches the caller only through the listener.
        bean.orderId = orderId;
        bean.companyId = companyId;

        requestJsonByOkHttpPost(activity, api.getAndroid_UUID(), url, bean, new HandlerResponse_CallBack_TryShopping2<BaseResponse_Reabam>(activity, BaseResponse_Reabam.class) {
            @Override
            public void succeed(@NonNull BaseResponse_Reabam result, Map<String, String> response_headers) {
                xResponseListener.succeed(result, response_headers);
            }

            @Override
            public void failed(@NonNull String return_code, @NonNull String return_msg) {
                xResponseListener.failed(return_code, return_msg);
            }
        });
    }


    /**
     * 商品多规格保存
     *
     * @param activity
     * @param isEnableMultiple 是否启用多规格，0：否，1:是
     * @param lines            lines
     * @param mcId             商品id
     * @param xResponseListener
     */
    public void doGoodOrderShelves(@NonNull Activity activity, int isEnableMultiple, List<Bean_goodNote_info> lines,
                                   @NonNull String mcId, @Nullable Integer mealShelvesRange, @Nullable Integer orderShelves, @NonNull String platformType, XResponseListener2<BaseResponse_Reabam> xResponseListener) {

        String interfaceName = "/product/mitemSpecComp/save";
        String url = getXServerUrl2() + interfaceName;

        Request_doGoodOrderShelves bean = new Request_doGoodOrderShelves();
        bean.isEnableMultiple = isEnableMultiple;
        bean.lines = lines;
        bean.mcId = mcId;
        // mealShelvesRange and orderShelves are boxed Integers so they can stay null instead of
        // being forced to 0. isEnableMultiple is a plain int, and nothing here rejects values
        // other than 0 and 1.
        bean.mealShelvesRange = mealShelvesRange;
        bean.orderShelves = orderShelves;
        bean.platformType = platformType;

        requestJsonByOkHttpPost(activity, api.getAndroid_UUID(), url, bean, new HandlerResponse_CallBack_TryShopping2<BaseResponse_Reabam>(activity, BaseResponse_Reabam.class) {
            @Override
            public void succeed(@NonNull BaseResponse_Reabam result, Map<String, String> response_headers) {
                xResponseListener.succeed(result, response_headers);
            }

            @Override
            public void failed(@NonNull String return_code, @NonNull String return_msg) {
                xResponseListener.failed(return_code, return_msg);
            }
        });
    }


    /**
     * 商品上下架（供应商上下架）
     *
     * @param activity
     * @param taskType          操作类型 ON 上架OFF 下架CANCEL 删除
     * @param companyId         货主代码
     * @param itemIds           供货关系主键
     * @param xResponseListener
     */
    public void doGoodShelves(@NonNull Activity activity, @NonNull String taskType, @NonNull String companyId,
                              List<String> itemIds, XResponseListener2<BaseResponse_Reabam> xResponseListener) {

        String interfaceName = "/product/mitemcomp/opt";
        String url = getXServerUrl2() + interfaceName;

        Request_doGoodShelves bean = new Request_doGoodShelves();
        bean.taskType = taskType;
        bean.companyId = companyId;
        // itemIds goes out unchanged, and an empty list is not caught here. taskType is a plain
        // string, so a value outside the documented ones reaches the server as is.
        bean.itemIds = itemIds;

        requestJsonByOkHttpPost(activity, api.getAndroid_UUID(), url, bean, new HandlerResponse_CallBack_TryShopping2<BaseResponse_Reabam>(activity, BaseResponse_Reabam.class) {
            @Override
            public void succeed(@NonNull BaseResponse_Reabam result, Map<String, String> response_headers) {
                xResponseListener.succeed(result, response_headers);
            }

            @Override
            public void failed(@NonNull String return_code, @NonNull String return_msg) {
                xResponseListener.failed(return_code, return_msg);
            }
        });
    }

    //上下架----------------------------------------------------------------end


    //库存调整_库存移位---------------------------------------------------------------start

    /**
     * 获取库存移位列表
     *
     * @param activity
     * @param pageNo
     * @param xResponseListener
     */
    public void getStorageRelocateList(@NonNull Activity activity, int pageNo, @Nullable String keyword, XResponseListener2<Response_getStorageRelocateList> xResponseListener) {
        String interfaceName = "/warehouse/multistorelocation/storelocation/relocate/record/list/MYSQL";
        String url = getXServerUrl2() + interfaceName;

        BaseRequest_Page_Talvonia2 bean = new BaseRequest_Page_Talvonia2();
        // This endpoint pages by pageNo on BaseRequest_Page_Talvonia2, while the monthly bill calls
        // set pageIndex. The two field names are not interchangeable. keyword may be null and is
        // copied as is.
        bean.pageNo = pageNo;
        bean.keyword = keyword;

        requestJsonByOkHttpPost(activity, api.getAndroid_UUID(), url, bean, new HandlerResponse_CallBack_TryShopping2<Response_getStorageRelocateList>(activity, Response_getStorageRelocateList.class) {
            @Override
            public void succeed(@NonNull Response_getStorageRelocateList result, Map<String, String> response_headers) {
                xResponseListener.succeed(result, response_headers);
            }

            @Override
            public void failed(@NonNull String return_code, @NonNull String return_msg) {
                xResponseListener.failed(return_code, return_msg);
            }
        });
    }

    /**
     * 获取库存移位商品
     *
     * @param activity
     * @param whsId
     * @param specId
     * @param xResponseListener
     */
    public void getStorageListFormGood(@NonNull Activity activity, @NonNull String whsId, @NonNull String sword, @NonNull String specId, Boolean isRetailIn, Boolean isRetailOut,
                                       XResponseListener2<Response_getStorageFormGood> xResponseListener) {
        String interfaceName = "/warehouse/location/single/item/stock/detail";
        String url = getXServerUrl2() + interfaceName;

        Request_getStorageFormGood bean = new Request_getStorageFormGood();
        bean.whsId = whsId;
        bean.sword = sword;
        bean.specId = specId;
        // isRetailIn and isRetailOut are boxed as well, may be null, and are copied without a
        // default.
        bean.isRetailIn = isRetailIn;
        bean.isRetailOut = isRetailOut;
        // Fixed at 9999 with no page index set, so up to 9999 rows are asked for in one page. If
        // more exist, this method has no way to fetch the rest.
        bean.pageSize = 9999;

        requestJsonByOkHttpPost(activity, api.getAndroid_UUID(), url, bean, new HandlerResponse_CallBack_TryShopping2<Response_getStorageFormGood>(activity, Response_getStorageFormGood.class) {
            @Override
            public void succeed(@NonNull Response_getStorageFormGood result, Map<String, String> response_headers) {
                xResponseListener.succeed(result, response_headers);
            }

            @Override
            public void failed(@NonNull String return_code, @NonNull String return_msg) {
                xResponseListener.failed(return_code, return_msg);
            }
        });
    }

    /**
     * 发起库存移位
     *
     * @param activity
     * @param warehouseId
     * @param lines
     * @param xResponseListener
     */
    public void submitStorageRelocate(@NonNull Activity activity, @NonNull String warehouseId,
                                      List<Bean_submit_storage_relocate_info> lines
            , @NonNull String remark, XResponseListener2<BaseResponse_Reabam> xResponseListener) {
        String interfaceName = "/warehouse/multistorelocation/storelocation/relocate";
        String url = getXServerUrl2() + interfaceName;

        Request_submitStorageRelocate bean = new Request_submitStorageRelocate();
        bean.warehouseId = warehouseId;
        // lines is posted as given, with no check here for empty or null. remark is non-null by
        // annotation, so pass an empty string when there is none.
        bean.lines = lines;
        bean.remark = remark;

        requestJsonByOkHttpPost(activity, api.getAndroid_UUID(), url, bean, new HandlerResponse_CallBack_TryShopping2<BaseResponse_Reabam>(activity, BaseResponse_Reabam.class) {
            @Override
            public void succeed(@NonNull BaseResponse_Reabam result, Map<String, String> response_headers) {
                xResponseListener.succeed(result, response_headers);
            }

            @Override
            public void failed(@NonNull String return_code, @NonNull String return_msg) {
                xResponseListener.failed(return_code, return_msg);
            }
        });
    }

    /**
     * 获取是否支持库存移位
     *
     * @param activity
     * @param businessType
     * @param orderTypeCode
     * @param companyId
     * @param xResponseListener
     */
    public void getStorageLocationIsOpen(@NonNull Activity activity, @NonNull String businessType, @NonNull String orderTypeCode, @NonNull String companyId,
                                         XResponseListener2<Response_getStorageLocationIsOpen> xResponseListener) {
        String interfaceName = "/warehouse/location/location/isOpen";
        String url = getXServerUrl2() + interfaceName;

        Request_getStorageLocationIsOpen bean = new Request_getStorageLocationIsOpen();
        // All three values are required by annotation and sent verbatim. The open or closed answer
        // comes back in Response_getStorageLocationIsOpen.
        bean.businessType = businessType;
        bean.orderTypeCode = orderTypeCode;
        bean.companyId = companyId;

        requestJsonByOkHttpPost(activity, api.getAndroid_UUID(), url, bean, new HandlerResponse_CallBack_TryShopping2<Response_getStorageLocationIsOpen>(activity, Response_getStorageLocationIsOpen.class) {
            @Override
            public void succeed(@NonNull Response_getStorageLocationIsOpen result, Map<String, String> response_headers) {
                xResponseListener.succeed(result, response_headers);
            }

            @Override
            public void failed(@NonNull String return_code, @NonNull String return_msg) {
                xResponseListener.failed(return_code, return_msg);
            }
        });
    }

    //库存调整_库存移位---------------------------------------------------------------end


    //收银----------------------------------------------------------------------start

    public void getPayTypeList(Activity activity
            , @NonNull String equipmentIdentity
            , int offlineCashierType
            , XResponseListener2<PayTypeResponse> xResponseListener) {

        // Loads the cashier's pay types for one device. The path lives under /retail-pay-front
        // rather than /b2b, but the base from getXServerUrl2() is the same. Only equipmentIdentity
        // and offlineCashierType are sent.
        String interfaceName = "/retail-pay-front/app/Common/AppCode/PayType";
        String url = getXServerUrl2() + interfaceName;

        PayTypeRequest bean = new PayTypeRequest();
        bean.equipmentIdentity = equipmentIdentity;
        bean.offlineCashierType = offlineCashierType;

        requestJsonByOkHttpPost(activity, api.getAndroid_UUID(), url, bean, new HandlerResponse_CallBack_TryShopping2<PayTypeResponse>(activity, PayTypeResponse.class) {
            @Override
            public void succeed(@NonNull PayTypeResponse result, Map<String, String> response_headers) {
                xResponseListener.succeed(result, response_headers);
            }

            @Override
            public void failed(@NonNull String return_code, @NonNull String return_msg) {
                xResponseListener.failed(return_code, return_msg);
            }
        });
    }

    //意见反馈----------------------------------------------------------------start

    public void getOpinionFeedbackList(Activity activity, int pageNo, @Nullable String keyword, @Nullable Map<String, Object> maption
            , XResponseListener2<Response_getOpinionFeedbackList> xResponseListener) {

        String interfaceName = "/config/feedbacks/list/MYSQL";
        String url = getXServerUrl2() + interfaceName;

        // This is the only call here that posts a map instead of a bean. pageNo, a fixed 20,
        // keyword and maption all go through getRequestMap, so a caller cannot change the second
        // value from this method.
        requestMapByOkHttpPost(activity, api.getAndroid_UUID(), url, getRequestMap(pageNo, 20, keyword, maption), new HandlerResponse_CallBack_TryShopping2<Response_getOpinionFeedbackList>(activity, Response_getOpinionFeedbackList.class) {
            @Override
            public void succeed(@NonNull Response_getOpinionFeedbackList result, Map<String, String> response_headers) {
                xResponseListener.succeed(result, response_headers);
            }

            @Override
            public void failed(@NonNull String return_code, @NonNull String return_msg) {
                xResponseListener.failed(return_code, return_msg);
            }
        });
    }

    /**
     * Loads one feedback entry by id, using the same id-only bean as the withdraw attachment and
     * monthly bill detail calls.
     */
    public void getOpinionFeedbackDetail(Activity activity, @NonNull String id
            , XResponseListener2<Response_getOpinionFeedbackDetail> xResponseListener) {
        String interfaceName = "/config/feedbacks/details";
        String url = getXServerUrl2() + interfaceName;

        Request_shouhuo_order_detial bean = new Request_shouhuo_order_detial();
        bean.id = id;

        requestJsonByOkHttpPost(activity, api.getAndroid_UUID(), url, bean, new HandlerResponse_CallBack_TryShopping2<Response_getOpinionFeedbackDetail>(activity, Response_getOpinionFeedbackDetail.class) {
            @Override
            public void succeed(@NonNull Response_getOpinionFeedbackDetail result, Map<String, String> response_headers) {
                xResponseListener.succeed(result, response_headers);
            }

            @Override
            public void failed(@NonNull String return_code, @NonNull String return_msg) {
                xResponseListener.failed(return_code, return_msg);
            }
        });
    }

    /**
     * 查询意见反馈问题配置
     *
     * @param activity
     * @param applyType
     * @param xResponseListener
     */
    public void getFeedbackTypeList(Activity activity
            , @NonNull String applyType
            , XResponseListener2<Response_getFeedbackTypeList> xResponseListener) {

        String interfaceName = "/config/feedbacktype/list";
        String url = getXServerUrl2() + interfaceName;

        Request_getFeedbackTypeList bean = new Request_getFeedbackTypeList();
        // The same single 9999-row request as the storage lookup. applyType is the only filter
        // sent.
        bean.pageSize = 9999;
        bean.applyType = applyType;

        requestJsonByOkHttpPost(activity, api.getAndroid_UUID(), url, bean, new HandlerResponse_CallBack_TryShopping2<Response_getFeedbackTypeList>(activity, Response_getFeedbackTypeList.class) {
            @Override
            public void succeed(@NonNull Response_getFeedbackTypeList result, Map<String, String> response_headers) {
                xResponseListener.succeed(result, response_headers);
            }

            @Override
            public void failed(@NonNull String return_code, @NonNull String return_msg) {
                xResponseListener.failed(return_code, return_msg);
            }
        });
    }


    //意见反馈----------------------------------------------------------------end

}
