package com.talvonia.tryshopping.xsdkoperation;

import android.app.Activity;
import com.talvonia.tryshopping.entity.model.FilterBean;
import com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.shoppingcart_dinghuo.Request_getShoppingcartTotalCountForDinghuo;
import com.talvonia.tryshopping.xsdkoperation.entity.caigou.caigoushouhuo.Request_caigouShouhuoList;
import com.talvonia.tryshopping.xsdkoperation.entity.caigou.caigoushouhuo.Response_caigouShouhuoList;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.shujufenxi.Request_Data_Analysis_CX;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.shujufenxi.Request_Data_Analysis_GRJX;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.shujufenxi.Request_Data_Analysis_List;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.shujufenxi.Request_Data_Analysis_Qty;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.shujufenxi.Request_Data_Analysis_Time;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.shujufenxi.Request_Data_Analysis_Type;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.shujufenxi.Request_Data_Analysis_YJ;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.shujufenxi.Request_Data_Analysis_gerenjixiao;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.shujufenxi.Request_Data_Analysis_jxmx;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.shujufenxi.Response_Data_Analysis_CX;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.shujufenxi.Response_Data_Analysis_GRJX;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.shujufenxi.Response_Data_Analysis_List;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.shujufenxi.Response_Data_Analysis_Qty;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.shujufenxi.Response_Data_Analysis_Time;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.shujufenxi.Response_Data_Analysis_Type;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.shujufenxi.Response_Data_Analysis_YJ;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.shujufenxi.Response_Data_Analysis_gerenxiaoliang;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.shujufenxi.Response_Data_Analysis_jxmx;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.zijinguanli.Request_DakuanOrderDetail;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.zijinguanli.Request_DakuanOrderList;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.zijinguanli.Request_zijinguanliList;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.zijinguanli.Request_zjglPayResult;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.zijinguanli.Response_DaKuanOrderDetail;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.zijinguanli.Response_DaKuanOrderList;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.zijinguanli.Response_shoukuanZhangHu;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.zijinguanli.Response_zijinguanliList;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.zijinguanli.Response_zjglPayResult;
import hyl.xreabam_operation_api.base.TalvoniaOperationAPI;
import hyl.xsdk.sdk.api.operation.base.XResponseListener;
import java.util.List;

/**
 * Each method here builds one request object, posts it as JSON through
 * requestForJsonByPost_TryShopping and hands the outcome unchanged to the caller's listener. No
 * argument is checked or defaulted, so nulls, empty lists and any pageIndex, year or month are
 * sent as given. The listener is only used inside the callbacks, so a null listener fails when the
 * reply arrives, not when the method is called.
 */
public class TryShopping_API extends TalvoniaOperationAPI {

    /**
     * 收支记录 List
     */
    public void zijinguanliList_forGongHuoGuanLi(Activity activity, int pageIndex, String taskType, String TransTypeCode, String StarDate,
                                                 String EndDate, String Other, String companyId, final XResponseListener<Response_zijinguanliList> listener){
        // Unlike every other path in this class, this one has no "/core/app" prefix; it is still
        // appended to getXServerUrl2() the same way.
        String interfaceName = "/b2b/fundmanagement/balance";
        String url = getXServerUrl2() + interfaceName;


        //构建request
        Request_zijinguanliList request = new Request_zijinguanliList();
        request.pageIndex=pageIndex;
        request.taskType=taskType;
        request.TransTypeCode=TransTypeCode;
        request.StarDate=StarDate;
        request.EndDate=EndDate;
        request.Other=Other;
        request.companyId=companyId;

        // The response class is passed explicitly because generic type arguments are erased at
        // runtime, so the callback has no other way to know which type to build from the reply.
        // The second argument here is the Android UUID from api.
        requestForJsonByPost_TryShopping(activity, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping<Response_zijinguanliList>(activity, Response_zijinguanliList.class) {
            @Override
            public void succeed(Response_zijinguanliList response) {
                // succeed and failed only delegate; any extra handling belongs in the listener.
                // Every method below has the same shape.
                listener.succeed(response);
            }

            @Override
            public void failed(int code, String msg) {
                listener.failed(code, msg);
            }

        });

    }


    /**
     * 数据分析 数据分析 各柜台业绩汇总-数据分析左侧List
     */
    public void dataAnalysisList_forGongHuoGuanLi(Activity activity, String taskType,
                                                 final XResponseListener<Response_Data_Analysis_List> listener){
        // This endpoint is shared by the list, time, chuxiao, gerenjixiao, gerenxiaoliang, qty and
        // type calls. Since the URL is identical, only the request body, including taskType, tells
        // them apart.
        String url = getXServerUrl2() + "/core/app/report/dataAnalysis";
        //构建request
        Request_Data_Analysis_List request = new Request_Data_Analysis_List();
        request.taskType=taskType;


        requestForJsonByPost_TryShopping(activity, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping<Response_Data_Analysis_List>(activity, Response_Data_Analysis_List.class) {
            @Override
            public void succeed(Response_Data_Analysis_List response) {
                listener.succeed(response);
            }

            @Override
            public void failed(int code, String msg) {
                listener.failed(code, msg);
            }

        });

    }

    /**
     * 数据分析 数据分析 时间
     */
    public void dataAnalysis_Time_forGongHuoGuanLi(Activity activity, String taskType,String BeginDate, String EndDate,
                                                    final XResponseListener<Response_Data_Analysis_Time> listener){


        // BeginDate and EndDate are forwarded as strings with no format check and no check that
        // the begin date comes first.
        String url = getXServerUrl2() + "/core/app/report/dataAnalysis";

        //构建request
        Request_Data_Analysis_Time request = new Request_Data_Analysis_Time();
        request.taskType=taskType;
        request.BeginDate=BeginDate;
        request.EndDate=EndDate;


        requestForJsonByPost_TryShopping(activity, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping<Response_Data_Analysis_Time>(activity, Response_Data_Analysis_Time.class) {
            @Override
            public void succeed(Response_Data_Analysis_Time response) {
                listener.succeed(response);
            }

            @Override
            public void failed(int code, String msg) {
                listener.failed(code, msg);
            }

        });

    }

    /**
     * 数据分析 销售报表
     */
    public void dataAnalysis_chuxiao_forGongHuoGuanLi(Activity activity, int pageIndex, String taskType,String beginDate, String endDate,
                                                           String orderSort,String orderField,String type,List<FilterBean> beans, final XResponseListener<Response_Data_Analysis_CX> listener){


        // The date fields here are lower-case beginDate and endDate, while the time,
        // gerenxiaoliang and qty requests use BeginDate and EndDate. Field names are not shared
        // across request classes, so copying assignments from one method to another needs care.
        String url = getXServerUrl2() + "/core/app/report/dataAnalysis";

        //构建request
        Request_Data_Analysis_CX request = new Request_Data_Analysis_CX();
        request.pageIndex = pageIndex;
        request.taskType = taskType;
        request.beginDate = beginDate;
        request.endDate = endDate;
        request.orderSort = orderSort;
        request.orderField = orderField;
        request.searchBeans = beans;
        request.type = type;

        requestForJsonByPost_TryShopping(activity, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping<Response_Data_Analysis_CX>(activity, Response_Data_Analysis_CX.class) {
            @Override
            public void succeed(Response_Data_Analysis_CX response) {
                listener.succeed(response);
            }

            @Override
            public void failed(int code, String msg) {
                listener.failed(code, msg);
            }

        });

    }

    /**
     * 数据分析 销售报表
     */
    public void dataAnalysis_gerenjixiao_forGongHuoGuanLi(Activity activity, int pageIndex, String taskType,int year, int month,
                                                       String orderSort,String orderField,List<FilterBean> beans, final XResponseListener<Response_Data_Analysis_GRJX> listener){


        // This call sends year and month as ints instead of a date range. Neither is
        // range-checked, so a month of 0 or 13 goes out as is.
        String url = getXServerUrl2() + "/core/app/report/dataAnalysis";

        //构建request
        Request_Data_Analysis_GRJX request = new Request_Data_Analysis_GRJX();
        request.pageIndex = pageIndex;
        request.taskType = taskType;
        request.year = year;
        request.month = month;
        request.orderSort = orderSort;
        request.orderField = orderField;
        request.searchBeans = beans;


        requestForJsonByPost_TryShopping(activity, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping<Response_Data_Analysis_GRJX>(activity, Response_Data_Analysis_GRJX.class) {
            @Override
            public void succeed(Response_Data_Analysis_GRJX response) {
                listener.succeed(response);
            }

            @Override
            public void failed(int code, String msg) {
                listener.failed(code, msg);
            }

        });

    }

    /**
     * 数据分析 销售报表
     */
    public void dataAnalysis_gerenxiaoliang_forGongHuoGuanLi(Activity activity, int pageIndex, String taskType,String BeginDate, String EndDate,
                                                          String type,String orderSort, String orderField, List<FilterBean> beans,
                                                          final XResponseListener<Response_Data_Analysis_gerenxiaoliang> listener){

        String url = getXServerUrl2() + "/core/app/report/dataAnalysis";

        //构建request
        Request_Data_Analysis_gerenjixiao request = new Request_Data_Analysis_gerenjixiao();
        request.pageIndex = pageIndex;
        request.taskType = taskType;
        request.BeginDate = BeginDate;
        request.EndDate = EndDate;
        request.type = type;
        request.orderSort = orderSort;
        request.orderField = orderField;
        request.searchBeans = beans;


        requestForJsonByPost_TryShopping(activity, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping<Response_Data_Analysis_gerenxiaoliang>(activity, Response_Data_Analysis_gerenxiaoliang.class) {
            @Override
            public void succeed(Response_Data_Analysis_gerenxiaoliang response) {
                listener.succeed(response);
            }

            @Override
            public void failed(int code, String msg) {
                listener.failed(code, msg);
            }

        });

    }


    /**
     * 数据分析 销售报表
     */
    public void dataAnalysis_jixiaomingxi_forGongHuoGuanLi(Activity activity, int pageIndex, String companyId,
                                                             String userId, String ruleId, int year, int month,
                                                             String orderSort, String orderField,
                                                             final XResponseListener<Response_Data_Analysis_jxmx> listener){

        // This is the only call that sets ruleId. It posts to a performance-details path instead
        // of dataAnalysis.
        String url = getXServerUrl2() + "/core/app/report/guide/performance/infos";

        //构建request
        Request_Data_Analysis_jxmx request = new Request_Data_Analysis_jxmx();
        request.pageIndex = pageIndex;
        request.companyId = companyId;
        request.year = year;
        request.month = month;
        request.userId = userId;
        request.ruleId = ruleId;
        request.orderSort = orderSort;
        request.orderField = orderField;


        requestForJsonByPost_TryShopping(activity, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping<Response_Data_Analysis_jxmx>(activity, Response_Data_Analysis_jxmx.class) {
            @Override
            public void succeed(Response_Data_Analysis_jxmx response) {
                listener.succeed(response);
            }

            @Override
            public void failed(int code, String msg) {
                listener.failed(code, msg);
            }

        });

    }

    /**
     * 数据分析 数据分析
     */
    public void dataAnalysis_jixiaomingxi_mendian_forGongHuoGuanLi(Activity activity, int pageIndex,String companyId, String userId, int year,
                                                                     int month, String orderSort, String orderField,
                                                                     final XResponseListener<Response_Data_Analysis_jxmx> listener){

        // Uses the same request and reply classes as the per-guide call above, but posts to the
        // all-guides totals path and never assigns ruleId.
        String url = getXServerUrl2() + "/core/app/report/guide/all/performance/totals";

        //构建request
        Request_Data_Analysis_jxmx request = new Request_Data_Analysis_jxmx();
        request.pageIndex = pageIndex;
        request.companyId = companyId;
        request.year = year;
        request.month = month;
        request.userId = userId;
        request.orderSort = orderSort;
        request.orderField = orderField;


        requestForJsonByPost_TryShopping(activity, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping<Response_Data_Analysis_jxmx>(activity, Response_Data_Analysis_jxmx.class) {
            @Override
            public void succeed(Response_Data_Analysis_jxmx response) {
                listener.succeed(response);
            }

            @Override
            public void failed(int code, String msg) {
                listener.failed(code, msg);
            }

        });



    }


    /**
     * 数据分析 数量报表第一次请求
     */
    public void dataAnalysis_qty_forGongHuoGuanLi(Activity activity,int pageIndex, String taskType,String Typecode, List<String> MMitemType,
                                                       List<String> series, List<String> brand, List<String> SMitemType,
                                                       String Other, String BeginDate, String EndDate, String orderSort, String type,
                                                       List<FilterBean> beans, final XResponseListener<Response_Data_Analysis_Qty> listener){

        // Only this request carries the MMitemType, series, brand and SMitemType lists together
        // with Other. Each list is forwarded as given; an empty list is not turned into null or
        // the reverse.
        String url = getXServerUrl2() + "/core/app/report/dataAnalysis";

        //构建request
        Request_Data_Analysis_Qty request = new Request_Data_Analysis_Qty();
        request.pageIndex=pageIndex;
        request.taskType=taskType;
        request.Typecode=Typecode;
        request.MMitemType=MMitemType;
        request.series=series;
        request.brand=brand;
        request.SMitemType=SMitemType;
        request.Other=Other;
        request.BeginDate=BeginDate;
        request.EndDate=EndDate;
        // orderField is never assigned in this request, only orderSort.
        request.orderSort = orderSort;
        request.type=type;
        request.searchBeans=beans;


        requestForJsonByPost_TryShopping(activity, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping<Response_Data_Analysis_Qty>(activity, Response_Data_Analysis_Qty.class) {
            @Override
            public void succeed(Response_Data_Analysis_Qty response) {
                listener.succeed(response);
            }

            @Override
            public void failed(int code, String msg) {
                listener.failed(code, msg);
            }

        });




    }
    /**
     * 数据分析 数量报表第一次请求
     */
    public void dataAnalysis_type_forGongHuoGuanLi(Activity activity,int pageIndex, String taskType,
                                                 String flagid, String BeginDate, String EndDate, String orderSort, String orderField,
                                                 List<FilterBean> beans, final XResponseListener<Response_Data_Analysis_Type> listener){

        // Takes the same date and sort arguments as the qty call, but selects by flagid instead of
        // the item-type lists.
        String url = getXServerUrl2() + "/core/app/report/dataAnalysis";

        //构建request
        Request_Data_Analysis_Type request = new Request_Data_Analysis_Type();
        request.pageIndex=pageIndex;
        request.taskType=taskType;
        request.flagid = flagid;
        request.BeginDate=BeginDate;
        request.EndDate=EndDate;
        request.orderSort = orderSort;
        request.orderField = orderField;
        request.searchBeans=beans;

        // From here on, the second argument is the request's simple class name rather than the
        // Android UUID. Renaming a request class changes the value passed there.
        requestForJsonByPost_TryShopping(activity, request.getClass().getSimpleName(), url, request, new HandlerResponse_CallBack_TryShopping<Response_Data_Analysis_Type>(activity, Response_Data_Analysis_Type.class) {
            @Override
            public void succeed(Response_Data_Analysis_Type response) {
                listener.succeed(response);
            }

            @Override
            public void failed(int code, String msg) {
                listener.failed(code, msg);
            }

        });

    }

    /**
     * 工货管理->店员列表
     * @param pageIndex
     *
     * @param orderSort
     * @param orderField
     * @param searchBeans
     * @param listener
     */
    public void dataAnalysis_yj_forGongHuoGuanLi(Activity activity, int pageIndex,String startDate,String endDate, String orderField,
                                                 String orderSort, List<FilterBean> searchBeans,
                                                 final XResponseListener<Response_Data_Analysis_YJ> listener){

        // The parameter order is orderField then orderSort, the reverse of the other methods. Both
        // are String, so a call site that swaps them still compiles.
        String url = getXServerUrl2() + "/core/app/report/sysStaff";

        Request_Data_Analysis_YJ request = new Request_Data_Analysis_YJ();
        request.pageIndex=pageIndex;
        // The startDate and endDate spellings appear only in this request.
        request.startDate=startDate;
        request.endDate=endDate;
        request.orderField = orderField;
        request.orderSort = orderSort;
        request.searchBeans = searchBeans;


        requestForJsonByPost_TryShopping(activity, request.getClass().getSimpleName(), url, request, new HandlerResponse_CallBack_TryShopping<Response_Data_Analysis_YJ>(activity, Response_Data_Analysis_YJ.class) {
            @Override
            public void succeed(Response_Data_Analysis_YJ response) {
                listener.succeed(response);
            }

            @Override
            public void failed(int code, String msg) {
                listener.failed(code, msg);
            }

        });

    }



    /**
     * 支付结果单据接口
     */
    public void ZJGLPayResult_forGongHuoGuanLi(Activity activity, String gid, final XResponseListener<Response_zjglPayResult> listener){

        // Takes a single gid and no paging arguments.
        String url = getXServerUrl2() + "/core/app/b2b/pay/result";

        //构建request
        Request_zjglPayResult request = new Request_zjglPayResult();
        request.gid = gid;

        requestForJsonByPost_TryShopping(activity, request.getClass().getSimpleName(), url, request, new HandlerResponse_CallBack_TryShopping<Response_zjglPayResult>(activity, Response_zjglPayResult.class) {
            @Override
            public void succeed(Response_zjglPayResult response) {
                listener.succeed(response);
            }

            @Override
            public void failed(int code, String msg) {
                listener.failed(code, msg);
            }

        });



    }

    /**
     * 打款订单接口
     */
    public void DakuanOrderList_forGongHuoGuanLi(Activity activity, int pageIndex, String sword, List<FilterBean> filterBeans, final XResponseListener<Response_DaKuanOrderList> listener){

        String url = getXServerUrl2() + "/core/app/b2b/billmoney/list";
        //构建request
        Request_DakuanOrderList request = new Request_DakuanOrderList();
        request.pageIndex = pageIndex;
        request.sword = sword;
        // The filterBeans parameter lands in the request's searchBeans field, next to the sword
        // keyword.
        request.searchBeans = filterBeans;
        requestForJsonByPost_TryShopping(activity, request.getClass().getSimpleName(), url, request, new HandlerResponse_CallBack_TryShopping<Response_DaKuanOrderList>(activity, Response_DaKuanOrderList.class) {
            @Override
            public void succeed(Response_DaKuanOrderList response) {
                listener.succeed(response);
            }

            @Override
            public void failed(int code, String msg) {
                listener.failed(code, msg);
            }

        });


    }


    /**
     * 打款订单详情接口
     */
    public void DakuanOrderDetail_forGongHuoGuanLi(Activity activity, String id, final XResponseListener<Response_DaKuanOrderDetail> listener){

        String url = getXServerUrl2() + "/core/app/b2b/billmoney/detail";

        //构建request
        Request_DakuanOrderDetail request = new Request_DakuanOrderDetail();
        // The id argument is stored as orderId.
        request.orderId = id;
        requestForJsonByPost_TryShopping(activity, request.getClass().getSimpleName(), url, request, new HandlerResponse_CallBack_TryShopping<Response_DaKuanOrderDetail>(activity, Response_DaKuanOrderDetail.class) {
            @Override
            public void succeed(Response_DaKuanOrderDetail response) {
                listener.succeed(response);
            }

            @Override
            public void failed(int code, String msg) {
                listener.failed(code, msg);
            }

        });



    }

    /**
     * 收款账户列表接口
     */
    public void shouKuanZhanghuList_forGongHuoGuanLi(Activity activity, String companyId, final XResponseListener<Response_shoukuanZhangHu> listener){

        final String url = getXServerUrl2() + "/core/app/b2b/billmoney/bankAccounts";
        //构建request
        Request_getShoppingcartTotalCountForDinghuo request = new Request_getShoppingcartTotalCountForDinghuo();
        // The body is a Request_getShoppingcartTotalCountForDinghuo with only companyId assigned,
        // posted to the bank-accounts path.
        request.companyId = companyId;
        requestForJsonByPost_TryShopping(activity, request.getClass().getSimpleName(), url, request, new HandlerResponse_CallBack_TryShopping<Response_shoukuanZhangHu>(activity, Response_shoukuanZhangHu.class) {
            @Override
            public void succeed(Response_shoukuanZhangHu response) {
                listener.succeed(response);
            }

            @Override
            public void failed(int code, String msg) {
                listener.failed(code, msg);
            }

        });



    }


    /**
     * 采购收货
     * @param pageIndex
     * @param sword
     * @param ordersource
     * @param ordersortfiled
     * @param beans
     * @param listener
     */
    public void caigouShouHuoList(Activity activity, int pageIndex,String sword,String ordersource,String ordersortfiled, List<FilterBean> beans,
                                  final XResponseListener<Response_caigouShouhuoList> listener){

        String url = getXServerUrl2() + "/core/app/b2b/purchase/list";

        Request_caigouShouhuoList request = new Request_caigouShouhuoList();
        request.pageIndex=pageIndex;
        request.sword=sword;
        // ordersource feeds orderSort and ordersortfiled feeds orderField. Keep this mapping if
        // the parameters are reordered, because both are String and a swap would not be caught at
        // compile time.
        request.orderSort = ordersource;
        request.orderField = ordersortfiled;
        request.searchBeans = beans;


        requestForJsonByPost_TryShopping(activity, request.getClass().getSimpleName(), url, request, new HandlerResponse_CallBack_TryShopping<Response_caigouShouhuoList>(activity, Response_caigouShouhuoList.class) {
            @Override
            public void succeed(Response_caigouShouhuoList response) {
                listener.succeed(response);
            }

            @Override
            public void failed(int code, String msg) {
                listener.failed(code, msg);
            }

        });

    }



}
