package com.talvonia.tryshopping.xsdkoperation;

import android.app.Activity;
import android.content.Context;
import com.talvonia.tryshopping.entity.model.FilterBean;
import com.talvonia.tryshopping.xsdkoperation.bean.km_print.Response_km_print_data;
import com.talvonia.tryshopping.xsdkoperation.bean.print_settting.Request_printData;
import com.talvonia.tryshopping.xsdkoperation.bean.print_settting.Request_tempPrintCode;
import com.talvonia.tryshopping.xsdkoperation.bean.print_settting.Response_tempPrintCode;
import com.talvonia.tryshopping.xsdkoperation.entity.baojia.Request_addBaojiaAddress;
import com.talvonia.tryshopping.xsdkoperation.entity.baojia.Request_editBaojiaAddress;
import com.talvonia.tryshopping.xsdkoperation.entity.baojia.Response_editBaojiaAddress;
import com.talvonia.tryshopping.xsdkoperation.entity.common.Request_getuuid;
import com.talvonia.tryshopping.xsdkoperation.entity.common.Request_goodpricetag_customprinttemplate;
import com.talvonia.tryshopping.xsdkoperation.entity.common.Request_printInfo;
import com.talvonia.tryshopping.xsdkoperation.entity.common.Response_getuuid;
import com.talvonia.tryshopping.xsdkoperation.entity.common.Response_goodprice_template;
import com.talvonia.tryshopping.xsdkoperation.entity.common.Response_printInfo;
import com.talvonia.tryshopping.xsdkoperation.entity.common.Response_printInfo_Setting;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.Bean_Lines_shouhuofordinghuo_re;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.Request_copyDinghuoOrder;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.Request_shouhuoForDinghuo;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.Response_shouhuoForDinghuo;
import com.talvonia.tryshopping.xsdkoperation.entity.member_fenxi.Request_memberFenxi;
import com.talvonia.tryshopping.xsdkoperation.entity.member_fenxi.Response_memberFenxi;
import com.talvonia.tryshopping.xsdkoperation.entity.mgr.dinghuo.Request_deleteBaojiaAddress;
import com.talvonia.tryshopping.xsdkoperation.entity.xietong.feiyongguanli.Request_feiyongguanliDetail;
import com.talvonia.tryshopping.xsdkoperation.entity.xietong.feiyongguanli.Request_feiyongguanliList;
import com.talvonia.tryshopping.xsdkoperation.entity.xietong.feiyongguanli.Request_feiyongguanliTypeOrName;
import com.talvonia.tryshopping.xsdkoperation.entity.xietong.feiyongguanli.Request_newfeiyongguanli;
import com.talvonia.tryshopping.xsdkoperation.entity.xietong.feiyongguanli.Response_feiyongguanliDetail;
import com.talvonia.tryshopping.xsdkoperation.entity.xietong.feiyongguanli.Response_feiyongguanliList;
import com.talvonia.tryshopping.xsdkoperation.entity.xietong.feiyongguanli.Response_feiyongguanliTypeOrName;
import com.talvonia.tryshopping.xsdkoperation.entity.xietong.feiyongguanli.Response_newfeiyongguanli;
import com.talvonia.tryshopping.xsdkoperation.entity.xietong.users_gl.Request_UsersGLDetail;
import com.talvonia.tryshopping.xsdkoperation.entity.xietong.users_gl.Request_UsersGLEdit;
import com.talvonia.tryshopping.xsdkoperation.entity.xietong.users_gl.Request_UsersGLList;
import com.talvonia.tryshopping.xsdkoperation.entity.xietong.users_gl.Response_UsersGLDetail;
import com.talvonia.tryshopping.xsdkoperation.entity.xietong.users_gl.Response_UsersGLEdit;
import com.talvonia.tryshopping.xsdkoperation.entity.xietong.users_gl.Response_UsersGLList;
import hyl.xreabam_operation_api.base.TalvoniaOperationAPI;
import hyl.xreabam_operation_api.base.entity.BaseResponse_Page_Reabam;
import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;
import hyl.xsdk.sdk.api.operation.base.XResponseListener;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import java.util.List;
import java.util.Map;

/**
 * API facade for the app's server calls. Each method builds its URL as getXServerUrl2() plus a
 * fixed path, fills a request bean field by field from its arguments, posts it as JSON, and passes
 * the outcome to the caller's listener unchanged. No argument is checked here, so null, empty or
 * out-of-range values reach the server as given. There are two transport paths.
 * requestJsonByOkHttpPost uses HandlerResponse_CallBack_TryShopping2 and reports String error
 * codes plus the response header map. requestForJsonByPost_TryShopping uses
 * HandlerResponse_CallBack_TryShopping and reports int error codes with no headers. The listener
 * type a caller passes must match the path its method uses.
 */
public class TryShopping_API extends TalvoniaOperationAPI {

    //===============================================================================================
    //============================== addBaojiaAddress - 新建报价地址 =================================
    //===============================================================================================
    public void addBaojiaAddress(Activity context, String consignee, String consiPhone, String provinceName, String cityName, String regionName, String conAddress, int isDefault, String companyId,
                                 final XResponseListener2<BaseResponse_Reabam> listener) {
        // isDefault is an int here, but editBaojiaAddress takes it as a String. Each value is
        // copied unchanged into its own request bean, so the type that goes out follows the bean.
        // The compiler cannot tell apart the long run of adjacent String parameters, so swapped
        // arguments at a call site compile and fill the wrong fields.
        String url = this.getXServerUrl2() + "/b2b/order/address/save";
        Request_addBaojiaAddress request = new Request_addBaojiaAddress();
        request.consignee = consignee;
        request.consiPhone = consiPhone;
        request.provinceName = provinceName;
        request.cityName = cityName;
        request.regionName = regionName;
        request.conAddress = conAddress;
        request.isDefault = isDefault;
        request.companyId = companyId;

        // This path takes api.getAndroid_UUID() as its second argument, where the other path takes
        // the request class name. Moving an endpoint from one path to the other also changes the
        // listener type its callers must supply: XResponseListener2 here, XResponseListener there.
        requestJsonByOkHttpPost(context, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<BaseResponse_Reabam>(context, BaseResponse_Reabam.class) {
            @Override
            public void succeed(BaseResponse_Reabam data, Map<String, String> headerMap) {
                // The listener is only touched inside these callbacks, so a null listener is not
                // rejected when the method is called. It throws a NullPointerException only once a
                // result arrives.
                listener.succeed(data, headerMap);
            }

            @Override
            public void failed(String errorCode, String errorInfo) {
                // On this path the error code is a String and is passed on as received.
                listener.failed(errorCode, errorInfo);
            }
        });

    }

    //===============================================================================================
    //============================== editBaojiaAddress - 修改报价地址 =================================
    //===============================================================================================
    public void editBaojiaAddress(Activity context, String addressId, String consignee, String consiPhone, String
            provinceName, String cityName, String regionName, String conAddress, String isDefault, String companyId, final XResponseListener<Response_editBaojiaAddress> listener) {

        // Sets the same fields as addBaojiaAddress plus addressId, and uses the
        // requestForJsonByPost_TryShopping path. Failures therefore arrive with an int error code,
        // and success carries no header map.
        String url = this.getXServerUrl2() + "/b2b/order/address/update";
        Request_editBaojiaAddress request = new Request_editBaojiaAddress();
        request.addressId = addressId;
        request.consignee = consignee;
        request.consiPhone = consiPhone;
        request.provinceName = provinceName;
        request.cityName = cityName;
        request.regionName = regionName;
        request.conAddress = conAddress;
        request.isDefault = isDefault;
        request.companyId = companyId;

        // The second argument is the request class's simple name, here
        // "Request_editBaojiaAddress". Renaming the bean class changes the value passed. Every
        // method below that uses this path follows the same pattern.
        requestForJsonByPost_TryShopping(context, request.getClass().getSimpleName(), url, request, new HandlerResponse_CallBack_TryShopping<Response_editBaojiaAddress>(context, Response_editBaojiaAddress.class) {
            @Override
            public void succeed(Response_editBaojiaAddress response) {
                listener.succeed(response);
            }

            @Override
            public void failed(int errorCode, String errorInfo) {
                listener.failed(errorCode, errorInfo);
            }
        });
    }

    //===============================================================================================
    //============================== deleteBaojiaAddress - 删除报价地址 =================================
    //===============================================================================================
    public void deleteBaojiaAddress(Activity context, String addressId, String companyId, XResponseListener2<BaseResponse_Reabam> listener) {
        // Only addressId and companyId are set. Like addBaojiaAddress this uses the OkHttp path,
        // so its listener is an XResponseListener2 that also receives the response headers.
        String url = this.getXServerUrl2() + "/b2b/order/address/remove";
        Request_deleteBaojiaAddress request = new Request_deleteBaojiaAddress();
        request.addressId = addressId;
        request.companyId = companyId;

        requestJsonByOkHttpPost(context, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<BaseResponse_Reabam>(context, BaseResponse_Reabam.class) {
            @Override
            public void succeed(BaseResponse_Reabam data, Map<String, String> headerMap) {
                listener.succeed(data, headerMap);
            }

            @Override
            public void failed(String errorCode, String errorInfo) {
                listener.failed(errorCode, errorInfo);
            }
        });
    }

    //===============================================================================================
    //============================== userGLList - 获取员工列表数据 =================================
    //===============================================================================================
    public void userGLList(Activity context, int pageIndex, String isActive, String sword, List<FilterBean> searchBeans, XResponseListener<Response_UsersGLList> listener) {
        // pageIndex, isActive and sword are sent as given. pageIndex has no lower bound here, and
        // a null or empty searchBeans is simply carried in the request bean.
        String url = this.getXServerUrl2() + "/talvonia-merchant/hr/staff/list";
        Request_UsersGLList request = new Request_UsersGLList();
        request.sword = sword;
        request.isActive = isActive;
        request.pageIndex = pageIndex;
        // The request holds the caller's List object itself, not a copy. Changes the caller makes
        // to it before the request is serialized are what gets sent.
        request.searchBeans = searchBeans;

        requestForJsonByPost_TryShopping(context, request.getClass().getSimpleName(), url, request, new HandlerResponse_CallBack_TryShopping<Response_UsersGLList>(context, Response_UsersGLList.class) {
            @Override
            public void succeed(Response_UsersGLList response) {
                listener.succeed(response);
            }

            @Override
            public void failed(int errorCode, String errorInfo) {
                listener.failed(errorCode, errorInfo);
            }
        });
    }

    //===============================================================================================
    //============================== userGLEdit - 编辑员工 =================================
    //===============================================================================================
    public void userGLEdit(Activity context, String fId, String userCode, String userName, String staffCode, String sex, int isGroupActive, String entryTime, String remark, List<String> companyDepartmentIds, List<String> delStaffCompDepartIds, XResponseListener<Response_UsersGLEdit> listener) {
        // companyDepartmentIds and delStaffCompDepartIds are separate lists and both travel in the
        // same call. isGroupActive is an int and entryTime a String; both are passed through
        // without formatting.
        String url = this.getXServerUrl2() + "/talvonia-merchant/hr/staff/edit/comp";
        Request_UsersGLEdit request = new Request_UsersGLEdit();
        request.fId = fId;
        request.userCode = userCode;
        request.userName = userName;
        request.staffCode = staffCode;
        request.sex = sex;
        request.isGroupActive = isGroupActive;
        request.entryTime = entryTime;
        request.remark = remark;
        // Both lists are stored by reference, as with searchBeans in userGLList.
        request.companyDepartmentIds = companyDepartmentIds;
        request.delStaffCompDepartIds = delStaffCompDepartIds;

        requestForJsonByPost_TryShopping(context, request.getClass().getSimpleName(), url, request, new HandlerResponse_CallBack_TryShopping<Response_UsersGLEdit>(context, Response_UsersGLEdit.class) {
            @Override
            public void succeed(Response_UsersGLEdit response) {
                listener.succeed(response);
            }

            @Override
            public void failed(int errorCode, String errorInfo) {
                listener.failed(errorCode, errorInfo);
            }
        });
    }

    //===============================================================================================
    //============================== userGLDetail - 员工详情 =================================
    //===============================================================================================
    public void userGLDetail(Activity context, String fId, XResponseListener<Response_UsersGLDetail> listener) {
        String url = this.getXServerUrl2() + "/talvonia-merchant/hr/staff/detail";
        Request_UsersGLDetail request = new Request_UsersGLDetail();
        request.fId = fId;

        requestForJsonByPost_TryShopping(context, request.getClass().getSimpleName(), url, request, new HandlerResponse_CallBack_TryShopping<Response_UsersGLDetail>(context, Response_UsersGLDetail.class) {
            @Override
            public void succeed(Response_UsersGLDetail response) {
                listener.succeed(response);
            }

            @Override
            public void failed(int errorCode, String errorInfo) {
                listener.failed(errorCode, errorInfo);
            }
        });
    }

    ////////////////////////////////////////////  common  ///////////////////////////////////////////

    //===============================================================================================
    //================================== getuuid - 获取自定义UUID ====================================
    //===============================================================================================
    public void getuuid(Activity context, int len, String prefix, String uniqueKey, String tableName, final XResponseListener<Response_getuuid> listener) {
        // len, prefix, uniqueKey and tableName go straight to the server. Nothing here limits len
        // or checks that prefix fits within it.
        String url = getXServerUrl2() + "/core/app/Product/getTableUniqueNo";
        Request_getuuid request = new Request_getuuid();
        request.len = len;
        request.prefix = prefix;
        request.uniqueKey = uniqueKey;
        request.tableName = tableName;
        requestForJsonByPost_TryShopping(context, request.getClass().getSimpleName(), url, request, new HandlerResponse_CallBack_TryShopping<Response_getuuid>(context, Response_getuuid.class) {
            @Override
            public void succeed(Response_getuuid data) {
                listener.succeed(data);
            }

            @Override
            public void failed(int errorCode, String errorInfo) {
                listener.failed(errorCode, errorInfo);
            }
        });
    }

    //===============================================================================================
    //============================== getTemplateSetting - 获取模板 打印设置 =================================
    //===============================================================================================
    public void getTemplateSetting(Context context, String docType, String optionName, String companyId, final XResponseListener<Response_printInfo_Setting> listener) {
        // getTemplateSetting and getPrintInfo share Request_printInfo but fill different fields.
        // This method sets docType, optionName and companyId and leaves typeCode as a new instance
        // holds it.
        String url = getXServerUrl2() + "/config/printer/template/find";
        Request_printInfo request = new Request_printInfo();
        request.docType = docType;
        request.optionName = optionName;
        request.companyId = companyId;

        // The print-related methods take a Context rather than an Activity, so they can be called
        // from code that has no Activity. The same Context is handed to the callback constructor.
        requestForJsonByPost_TryShopping(context, request.getClass().getSimpleName(), url, request, new HandlerResponse_CallBack_TryShopping<Response_printInfo_Setting>(context, Response_printInfo_Setting.class) {
            @Override
            public void succeed(Response_printInfo_Setting data) {
                listener.succeed(data);
            }

            @Override
            public void failed(int errorCode, String errorInfo) {
                listener.failed(errorCode, errorInfo);
            }
        });
    }

    //===============================================================================================
    //============================== getGoodPriceCustomPrintTemplate - 获取模板列表 =================================
    //===============================================================================================
    public void getGoodPriceCustomPrintTemplate(Context context, String parentPrinterTemplateId, int usingType, final XResponseListener<Response_goodprice_template> listener) {
        // usingType is an int passed through unchanged, and parentPrinterTemplateId is not checked
        // for null or empty.
        String url = getXServerUrl2() + "/config/customPrintTemplate/getCustomPrintTemplate";
        Request_goodpricetag_customprinttemplate request = new Request_goodpricetag_customprinttemplate();
        request.parentPrinterTemplateId = parentPrinterTemplateId;
        request.usingType = usingType;

        requestForJsonByPost_TryShopping(context, request.getClass().getSimpleName(), url, request, new HandlerResponse_CallBack_TryShopping<Response_goodprice_template>(context, Response_goodprice_template.class) {
            @Override
            public void succeed(Response_goodprice_template data) {
                listener.succeed(data);
            }

            @Override
            public void failed(int errorCode, String errorInfo) {
                listener.failed(errorCode, errorInfo);
            }
        });
    }

    //===============================================================================================
    //============================== getPrintInfo - 获取打印服务 =================================
    //===============================================================================================
    public void getPrintInfo(Context context, String typeCode, String companyId, final XResponseListener<Response_printInfo> listener) {
        // Sets typeCode and companyId on Request_printInfo. docType and optionName stay as a new
        // instance holds them, which is the reverse of getTemplateSetting.
        String url = getXServerUrl2() + "/retail-order-front/app/Business/config/printset/get";
        Request_printInfo request = new Request_printInfo();
        request.typeCode = typeCode;
        request.companyId = companyId;

        requestForJsonByPost_TryShopping(context, request.getClass().getSimpleName(), url, request, new HandlerResponse_CallBack_TryShopping<Response_printInfo>(context, Response_printInfo.class) {
            @Override
            public void succeed(Response_printInfo data) {
                listener.succeed(data);
            }

            @Override
            public void failed(int errorCode, String errorInfo) {
                listener.failed(errorCode, errorInfo);
            }
        });
    }

    //===============================================================================================
    //=================================== getPrintTemplatePrintCode - 获取打印码 ======================
    //===============================================================================================
    public void getPrintTemplatePrintCode(Context context, String templateId, String onlineTemplateId, int usingType,
                                          String paramJson, String companyId, final XResponseListener<Response_tempPrintCode> listener) {
        // paramJson is a String the caller has already built. It is stored as text and not parsed
        // or validated here. templateId and onlineTemplateId are both set, and neither is required
        // to be non-null.
        String url = getXServerUrl2() + "/config/printCode/getPrintTemplatePrintCode";
        Request_tempPrintCode request = new Request_tempPrintCode();
        request.templateId = templateId;
        request.onlineTemplateId = onlineTemplateId;
        request.usingType = usingType;
        request.paramJson = paramJson;
        request.companyId = companyId;

        requestForJsonByPost_TryShopping(context, request.getClass().getSimpleName(), url, request, new HandlerResponse_CallBack_TryShopping<Response_tempPrintCode>(context, Response_tempPrintCode.class) {
            @Override
            public void succeed(Response_tempPrintCode data) {
                listener.succeed(data);
            }

            @Override
            public void failed(int errorCode, String errorInfo) {
                listener.failed(errorCode, errorInfo);
            }
        });
    }

    //===============================================================================================
    //=================================== getPrintDataByCode - 获取打印内容 =======================
    //===============================================================================================
    public void getPrintDataByCode(Context context, String code, String companyId, final XResponseListener<Response_km_print_data> listener) {
        // Only code and companyId are set. The response is parsed into Response_km_print_data,
        // whose package differs from the other print beans.
        String url = getXServerUrl2() + "/config/print/getPrintDataByCode";
        Request_printData request = new Request_printData();
        request.code = code;
        request.companyId = companyId;

        requestForJsonByPost_TryShopping(context, request.getClass().getSimpleName(), url, request, new HandlerResponse_CallBack_TryShopping<Response_km_print_data>(context, Response_km_print_data.class) {
            @Override
            public void succeed(Response_km_print_data response) {
                listener.succeed(response);
            }

            @Override
            public void failed(int errorCode, String errorInfo) {
                listener.failed(errorCode, errorInfo);
            }
        });
    }

    ////////////////////////////////////////////  provider  /////////////////////////////////////////

    //===============================================================================================
    //=============================== shouhuoForDingHuo - 收货 =======================================
    //===============================================================================================
    public void shouhuoForDingHuo(Activity context, String orderId, List<Bean_Lines_shouhuofordinghuo_re> lines, String remark, final XResponseListener<Response_shouhuoForDinghuo> listener) {
        // lines is stored by reference, and an empty or null list is not rejected before the
        // request is sent.
        String url = getXServerUrl2() + "/core/app/b2b/order/receiving";
        Request_shouhuoForDinghuo request = new Request_shouhuoForDinghuo();
        request.orderId = orderId;
        request.lines = lines;
        request.remark = remark;

        requestForJsonByPost_TryShopping(context, request.getClass().getSimpleName(), url, request, new HandlerResponse_CallBack_TryShopping<Response_shouhuoForDinghuo>(context, Response_shouhuoForDinghuo.class) {
            @Override
            public void succeed(Response_shouhuoForDinghuo response) {
                listener.succeed(response);
            }

            @Override
            public void failed(int errorCode, String errorInfo) {
                listener.failed(errorCode, errorInfo);
            }
        });
    }

    //===============================================================================================
    //=================================== copyOrderForDingHuo - 复制订单 ====================================
    //===============================================================================================
    public void copyOrderForDingHuo(Activity context, String orderId, final XResponseListener<BaseResponse_Page_Reabam> listener) {
        // The result is parsed as the generic BaseResponse_Page_Reabam; there is no dedicated
        // response bean for this call.
        String url = getXServerUrl2() + "/core/app/b2b/order/detail/copy";
        Request_copyDinghuoOrder request = new Request_copyDinghuoOrder();
        request.orderId = orderId;

        requestForJsonByPost_TryShopping(context, request.getClass().getSimpleName(), url, request, new HandlerResponse_CallBack_TryShopping<BaseResponse_Page_Reabam>(context, BaseResponse_Page_Reabam.class) {
            @Override
            public void succeed(BaseResponse_Page_Reabam data) {
                listener.succeed(data);
            }

            @Override
            public void failed(int errorCode, String errorInfo) {
                listener.failed(errorCode, errorInfo);
            }
        });
    }

    ////////////////////////////////////////  cost management  //////////////////////////////////////

    //===============================================================================================
    //============================== feiyongGuanliList - 获取费用管理列表 ==============================
    //===============================================================================================
    public void feiyongGuanliList(Activity context, int pageIndex, String orderField, String orderSort, List<FilterBean> searchBeans, final XResponseListener<Response_feiyongguanliList> listener) {
        // Parameter order here is orderField then orderSort, while memberFenxi takes orderSort
        // then orderField. Both are Strings, so mixing up the two orders compiles silently.
        String url = getXServerUrl2() + "/core/app/finance/cost/list";
        Request_feiyongguanliList request = new Request_feiyongguanliList();
        request.pageIndex = pageIndex;
        request.orderField = orderField;
        request.orderSort = orderSort;
        // searchBeans is stored by reference, as in userGLList.
        request.searchBeans = searchBeans;

        requestForJsonByPost_TryShopping(context, request.getClass().getSimpleName(), url, request, new HandlerResponse_CallBack_TryShopping<Response_feiyongguanliList>(context, Response_feiyongguanliList.class) {
            @Override
            public void succeed(Response_feiyongguanliList response) {
                listener.succeed(response);
            }

            @Override
            public void failed(int errorCode, String errorInfo) {
                listener.failed(errorCode, errorInfo);
            }
        });
    }

    //===============================================================================================
    //============================== feiyongGuanliDetail - 费用管理详情 =================================
    //===============================================================================================
    public void feiyongGuanliDetail(Activity context, String orderId, final XResponseListener<Response_feiyongguanliDetail> listener) {
        String url = getXServerUrl2() + "/core/app/finance/cost/detail";
        Request_feiyongguanliDetail request = new Request_feiyongguanliDetail();
        request.orderId = orderId;

        requestForJsonByPost_TryShopping(context, request.getClass().getSimpleName(), url, request, new HandlerResponse_CallBack_TryShopping<Response_feiyongguanliDetail>(context, Response_feiyongguanliDetail.class) {
            @Override
            public void succeed(Response_feiyongguanliDetail response) {
                listener.succeed(response);
            }

            @Override
            public void failed(int errorCode, String errorInfo) {
                listener.failed(errorCode, errorInfo);
            }
        });
    }

    //===============================================================================================
    //============================== feiyongGuanliTypeOrName - 获取费用类型和人员 =======================
    //===============================================================================================
    public void feiyongGuanliTypeOrName(Activity context, String code, String costTypeCode, final XResponseListener<Response_feiyongguanliTypeOrName> listener) {
        String url = getXServerUrl2() + "/core/app/finance/cost/costType";
        Request_feiyongguanliTypeOrName request = new Request_feiyongguanliTypeOrName();
        request.code = code;
        request.costTypeCode = costTypeCode;

        requestForJsonByPost_TryShopping(context, request.getClass().getSimpleName(), url, request, new HandlerResponse_CallBack_TryShopping<Response_feiyongguanliTypeOrName>(context, Response_feiyongguanliTypeOrName.class) {
            @Override
            public void succeed(Response_feiyongguanliTypeOrName response) {
                listener.succeed(response);
            }

            @Override
            public void failed(int errorCode, String errorInfo) {
                listener.failed(errorCode, errorInfo);
            }
        });
    }

    //===============================================================================================
    //============================== newFeiyongGuanli - 添加一条费用管理 =================================
    //===============================================================================================
    public void newFeiyongGuanli(Activity context, String docTypeCode, String costTypeCode, String costCode, String postingDate, String remark, double money, List<String> annexs, final XResponseListener<Response_newfeiyongguanli> listener) {
        // The parameters arrive as docTypeCode, costTypeCode, costCode, postingDate and remark,
        // five adjacent Strings that the compiler cannot tell apart. money is a double and is sent
        // with no rounding or sign check. annexs is stored by reference, and a null or empty list
        // passes unchecked.
        String url = getXServerUrl2() + "/core/app/finance/cost/add2";
        Request_newfeiyongguanli request = new Request_newfeiyongguanli();
        request.costCode = costCode;
        request.docTypeCode = docTypeCode;
        request.costTypeCode = costTypeCode;
        request.postingDate = postingDate;
        request.money = money;
        request.annexs = annexs;
        request.remark = remark;

        requestForJsonByPost_TryShopping(context, request.getClass().getSimpleName(), url, request, new HandlerResponse_CallBack_TryShopping<Response_newfeiyongguanli>(context, Response_newfeiyongguanli.class) {
            @Override
            public void succeed(Response_newfeiyongguanli response) {
                listener.succeed(response);
            }

            @Override
            public void failed(int errorCode, String errorInfo) {
                listener.failed(errorCode, errorInfo);
            }
        });
    }

    //===============================================================================================
    //=================================== memberFenxi - 会员分析 ====================================
    //===============================================================================================
    public void memberFenxi(Activity activity, String filterType, String filterSource, String beginDate, String endDate, String orderSort, String orderField, XResponseListener<Response_memberFenxi> listener) {
        // beginDate and endDate are Strings with no check on their format or that beginDate comes
        // before endDate. orderSort precedes orderField in this signature.
        String url = getXServerUrl2() + "/core/app/report/member/analysis/list";
        Request_memberFenxi request = new Request_memberFenxi();
        request.filterType = filterType;
        request.filterSource = filterSource;
        request.beginDate = beginDate;
        request.endDate = endDate;
        request.orderSort = orderSort;
        request.orderField = orderField;

        // The same Activity is passed both to the request and to the callback constructor.
        requestForJsonByPost_TryShopping(activity, request.getClass().getSimpleName(), url, request, new HandlerResponse_CallBack_TryShopping<Response_memberFenxi>(activity, Response_memberFenxi.class) {
            @Override
            public void succeed(Response_memberFenxi response) {
                listener.succeed(response);
            }

            @Override
            public void failed(int errorCode, String errorInfo) {
                listener.failed(errorCode, errorInfo);
            }
        });
    }
}
