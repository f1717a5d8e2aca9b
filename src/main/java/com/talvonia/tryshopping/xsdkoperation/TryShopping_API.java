package com.talvonia.tryshopping.xsdkoperation;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import com.talvonia.tryshopping.entity.model.goods.GoodsBean;
import com.talvonia.tryshopping.xsdkoperation.bean.caigou.Response_getcangku;
import com.talvonia.tryshopping.xsdkoperation.bean.cangku.Bean_Data_cangku;
import com.talvonia.tryshopping.xsdkoperation.bean.login.Bean_login_guideSet;
import com.talvonia.tryshopping.xsdkoperation.entity.caigou.caigoutuihuo.Bean_PurchaseReturnItemciagoutuihuoOrderDetail;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_DataLine_SearchGood2;
import com.talvonia.tryshopping.xsdkoperation.update_app.Service_UpdateApp_TryShopping_by_DownloadManager;

import hyl.xreabam_operation_api.base.HandlerResponse_CallBack_onFilter;
import hyl.xreabam_operation_api.base.TalvoniaConfig;
import hyl.xreabam_operation_api.base.TalvoniaConstants;
import hyl.xreabam_operation_api.base.TalvoniaOperationAPI;
import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;
import hyl.xsdk.sdk.api.android.bluetooth.Bluetooth_Socket_API;
import hyl.xsdk.sdk.api.android.other_api.okhttp.XOkHttpCallBack_JsonString;
import hyl.xsdk.sdk.api.android.other_api.okhttp.XOkHttpUtils;
import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.android.utils.XSharePreferencesUtils;
import hyl.xsdk.sdk.api.android.utils.copy.XCopyUtils;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.api.operation.base.XTempData;
import hyl.xsdk.sdk.api.operation.base.model.http.XRequest;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

// This file holds one fragment of the TryShopping_API class: its HTTP request helpers, file upload,
// warehouse settings lookup and the unique-code and batch checks. It relies on these members, which are
// declared in the other fragments of the class:
//   public String getCurrentShouYinOrderType()
//   public String getCurrentZTPSType()
//   public boolean getEnbaleShouli()
//   public Bean_cangku_pici_uniquecode getCangkuInfo(String s)
//   public void getCangkuInfo(Activity activity, String companyId, String uniqueCodeScene, XResponseListener2<Response_getcangku> listener)
//   public boolean isRu(String s)
public class TryShopping_API extends TalvoniaOperationAPI {
    private String SP_Current_shouyin = "SP_Current_shouyin";
    private String SP_shouyin_OrderType = "确认订单类型";
    private String SP_ZTPSType = "自提配送";
    private String SP_Shouli = "是否受理";

    public static String XD_shouyin = "当前为下单收银";
    public static String GD_shouyin = "当前为挂单收银";

    public static String ZT_type = "自提";
    public static String PS_type = "配送";

    private Bluetooth_Socket_API bluetooth_Socket_api;

    private static TryShopping_API tryShoppingApi;

    String kmUrl = "http://label-component.kuaimai.com";
    String kmAppId = "YOUR_KM_APP_ID";
    String kmAppSecret = "YOUR_KM_APP_SECRET";

    public static synchronized TryShopping_API getInstance(Context context, TalvoniaConfig config) {
        if (tryShoppingApi == null)
            return new TryShopping_API(context,config);
        return tryShoppingApi;
    }

    public TryShopping_API(Context context, TalvoniaConfig config) {
        super(context,config);
    }

    @Override
    public void initialize() {
        // The Bluetooth helper is bound to the application context, not to an activity.
        bluetooth_Socket_api = Bluetooth_Socket_API.getInstance(applicationContext);
    }

    private <T extends BaseResponse_Reabam> void requestForJsonByPost_TryShopping(Context context, String uuid, String url, XRequest request
            , final HandlerResponse_CallBack_TryShopping<T> handlerResponse_callBack_tryShopping) {
        requestJsonByOkHttpPost(context, uuid, url, request, new HandlerResponse_CallBack_TryShopping2<T>(context, handlerResponse_callBack_tryShopping.response_class) {
            @Override
            public void failed(String code, String errorMessage) {
                // Every failure reaches the TryShopping callback as code -1. The original string
                // code is dropped.
                handlerResponse_callBack_tryShopping.failed(-1, errorMessage);
            }

            @Override
            public void succeed(T response, Map<String, String> responseHeader) {
                handlerResponse_callBack_tryShopping.succeed(response);
            }
        });
    }

    /**
     * This overload always sends the default request headers from getRequestHeader.
     */
    public void requestJsonByOkHttpPost(Object tag,String uuid,String url, XRequest request, final HandlerResponse_CallBack_TryShopping2 handlerResponse_callBack_tryShopping2) {
        requestJsonByOkHttpPost(tag,uuid,url,request,getRequestHeader(),handlerResponse_callBack_tryShopping2);
    }

    /**
     * 以Map作为请求体的POST提交，请求名取activity的类名
     * @param activity
     * @param method
     * @param url
     * @param requestMap
     * @param handlerResponse_callBack2
     */
    public void requestMapByOkHttpPost(Activity activity, String method,String url, Map<String, Object> requestMap, final HandlerResponse_CallBack_TryShopping2 handlerResponse_callBack2){
        // The method argument goes into the uuid slot, and the activity's class name becomes the
        // log label. The map is serialised to JSON with XJsonUtils rather than gson.
        requestJsonByOkHttpPost(activity,method,url,activity.getClass().getSimpleName(), XJsonUtils.obj2String(requestMap),getRequestHeader(),handlerResponse_callBack2);
    }

    public Map<String,Object> getRequestMap(int pageNum,int pageSize,String keyword,Map<String,Object> map){
        Map<String,Object> param=new HashMap<>();
        // Entries from the caller's map are added last. They override tokenId, pageNo, pageSize
        // and keyword when the keys collide.
        param.put("tokenId",XTempData.getTokenId());
        param.put("pageNo",pageNum);
        param.put("pageSize",pageSize);
        param.put("keyword",keyword);
        if(map!=null)
            param.putAll(map);
        return param;
    }

/**
 * 使用指定的requestHeader提交POST请求
 *
 * @param tag
 * @param uuid
 * @param url
 * @param request
 * @param requestHeader
 * @param handlerResponse_callBack2
 */
    public void requestJsonByOkHttpPost(Object tag,String uuid,String url, XRequest request, Map<String,String> requestHeader, final HandlerResponse_CallBack_TryShopping2 handlerResponse_callBack2) {
        // The request's simple class name is used only as the log label. The body is the gson
        // serialisation of the request.
        requestJsonByOkHttpPost(tag,uuid, url, request.getClass().getSimpleName(), gson.toJson(request), requestHeader, handlerResponse_callBack2);
    }

    public void requestJsonByOkHttpPost(Object tag,String uuid,String url, String method, String requestbody, Map<String,String> requestHeader, final HandlerResponse_CallBack_TryShopping2 handlerResponse_callBack2) {
        L.sdk(method + ", url= " + url);//日志打印
        L.sdk(method + ", 原始requestHeader= " + XJsonUtils.obj2String(requestHeader));
        L.sdk(method + ", requestbody= " + requestbody);//日志打印
        XOkHttpUtils.requestJsonPOSTAsync(tag,uuid, url, requestbody, requestHeader, new XOkHttpCallBack_JsonString() {
            @Override
            public void succeed(String responseString, Map<String,String> responseHeader, Call call, Response response) {
                // This logs the headers of the request that was actually sent, which may differ
                // from the original requestHeader.
                L.sdk(method + ", 更新requestHeader= " + XJsonUtils.obj2String(response.request().headers()));
                handlerResponse_callBack2.handlerResponse(responseString, responseHeader);
            }
            @Override
            public void failed(int errorcode, String errormsg, Call call) {
                // Socket errors are replaced with a user-readable network message before they
                // reach the callback. The numeric code is passed on as a string.
                if(errormsg.contains("SocketException"))errormsg="网络连接异常";
                handlerResponse_callBack2.failed(errorcode+"", errormsg);
            }
        });
    }


    /**
     * 调用父类的无过滤器请求
     *
     * @param activity
     * @param uuid
     * @param url
     * @param request
     * @param handlerResponse_callBack_onFilter
     */
    @Override
    public void requestForJsonByPost_noFilter(Object activity, String uuid, String url, XRequest request, HandlerResponse_CallBack_onFilter handlerResponse_callBack_onFilter) {
        super.requestForJsonByPost_noFilter(activity, uuid, url, request, handlerResponse_callBack_onFilter);
    }

    private void requestJsonByOkHttpPost_km(Object tag,String uuid,String url, XRequest request,final HandlerResponse_CallBack_km handlerResponse_callBack){
        String json = gson.toJson(request);
        String method = request.getClass().getSimpleName();
        L.sdk(method + ", url= " + url);//日志打印
        L.sdk(method + ", requestbody= " + json);//日志打印
        // These requests are sent with no custom headers, unlike the other POST helpers.
        XOkHttpUtils.requestJsonPOSTAsync(tag,uuid, url, json, null, new XOkHttpCallBack_JsonString() {
            @Override
            public void succeed(String responseString, Map<String,String> responseHeader, Call call, Response response) {
                handlerResponse_callBack.handlerResponse(responseString,responseHeader);
            }
            @Override
            public void failed(int errorcode, String errormsg, Call call) {
                handlerResponse_callBack.failed(errorcode+"", errormsg);
            }
        });
    }

    /**
     * 带上传进度监听的文件上传（异步）
     * @param tag
     * @param uuid
     * @param url
     * @param file
     * @param params
     * @param handlerResponse_callBack2
     * @param progressListener
     */
    private void uploadFile(Object tag,String uuid,String url, File file, Map<String, String> params, final HandlerResponse_CallBack_TryShopping2 handlerResponse_callBack2, XOkHttpUtils.ProgressListener progressListener) {
        // These early returns never call either callback. A caller waiting on handlerResponse or
        // failed gets no answer.
        if(!file.exists() || !file.isFile()){
            L.sdk("file is not exist.");
            return;
        }
        if (XOkHttpUtils.okHttpClient == null
                || tag==null
                || TextUtils.isEmpty(url)||!url.startsWith("http")){
            return;
        }
        // A call map for the tag is created on first use, so the get(tag) calls below are never
        // null.
        if(XOkHttpUtils.calls.get(tag)==null){
            ConcurrentHashMap<String, Call> requestMap = new ConcurrentHashMap<>();
            XOkHttpUtils.calls.put(tag, requestMap);
        }
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("multipart/form-data"), file));
        if (params != null) {
            for (String key : params.keySet()) {
                builder.addFormDataPart(key, params.get(key));
            }
        }
        XOkHttpUtils.UploadProgressRequestBody requestBody = new XOkHttpUtils.UploadProgressRequestBody(file.getName(), builder.build(), progressListener);
        Request.Builder request_builder = new Request.Builder().url(url).tag(tag).post(requestBody);
        // Headers are set only when getRequestHeader returns a map. Otherwise OkHttp's default
        // headers are used.
        if(getRequestHeader()!=null)
            request_builder.headers(Headers.of(getRequestHeader()));
        final Request request = request_builder.build();
        final Call call = XOkHttpUtils.okHttpClient.newCall(request);
        // When a call with the same uuid is still pending under this tag, the new call is built
        // but never enqueued, and no callback fires.
        if(XOkHttpUtils.calls.get(tag).containsKey(uuid)) {
            L.sdk("已存在一个同样的请求没完成...");
        }else {
            L.sdk("正在异步请求...");
            XOkHttpUtils.calls.get(tag).put(uuid, call);
            XOkHttpUtils.callEnqueue(tag, uuid, call, new XOkHttpCallBack_JsonString() {
                @Override
                public void succeed(String responseString, Map<String, String> responseHeader, Call call, Response response) {
                    handlerResponse_callBack2.handlerResponse(responseString, responseHeader);
                }

                @Override
                public void failed(int errorcode, String errormsg, Call call) {
                    handlerResponse_callBack2.failed(errorcode + "", errormsg);
                }
            });
        }
    }

    /**
     * 是否存在responseHeader里的字段
     * @param responseHeaderMap
     * @param target
     * @return
     */
    public boolean isHasKeyFromResponseHeader(Map<String, String> responseHeaderMap,String target){
        // privatefields holds a JSON list of names. A missing or empty header gives false. The
        // match is case-insensitive. responseHeaderMap itself must be non-null.
        String  privatefields = responseHeaderMap.get("privatefields");
        if(TextUtils.isEmpty(privatefields))
            return false;
        List<String> strings = XJsonUtils.jsonToList(privatefields);
        if(strings!=null && strings.size()>0){
            for (String s : strings) {
                if(target.equalsIgnoreCase(s)){
                    return true;
                }
            }
        }
        return false;
    }

    //###########################################################################################
//######################################## 工具类 ###########################################
    /**
     * 检查更新
     */
    public void checkForUpdateApp(boolean isShowDialog){
        // The update check runs inside a service, so it can outlive the calling screen.
        api.startService(Service_UpdateApp_TryShopping_by_DownloadManager.class, isShowDialog);
    }

    /**
     * 用于判断当前登录用户是否默认开启该设置
     * @param type
     * @return
     */
        public  boolean isLoginUserDefaultDaogou(String type){
        // The guide settings come from the JSON stored under SP_guideSet. Only the value 1 counts
        // as on. Missing settings or an unknown type give false.
        Bean_login_guideSet bean_guideSet = XJsonUtils.json2Obj(XSharePreferencesUtils.getString("SP_guideSet"),Bean_login_guideSet.class);
        if(bean_guideSet!=null){
            if("cashDefault".equalsIgnoreCase(type))
                return bean_guideSet.cashDefault == 1;
            else if("cancelDefault".equalsIgnoreCase(type))
                return bean_guideSet.cancelDefault == 1;
            else if("rechargeDefault".equalsIgnoreCase(type))
                return bean_guideSet.rechargeDefault == 1;
            else
                return false;
        }else{
            return false;
        }
    }

    private boolean isPlaceTypeEnableBom(String placeType){
        if(TextUtils.isEmpty(placeType))return false;

        // An empty or null placeType gives false, and so do the listed screens. Every other value
        // gives true.
        return !(placeType.equals("need")||placeType.equals("TAG_Add_New_Need")
                ||placeType.equals("TAG_YaohuoOrder_CaoGao")
                ||placeType.equals("TAG_Add_Good_Price_Tag")
                ||placeType.equals("TAG_Add_Shelves")
                ||placeType.equals("TAG_Add_DingHuo_Template")
                ||placeType.equals("TAG_Add_Inventory_Template"));
    }

    /**
     *判断该模块否可以使用唯一码
     *
     * @param currentActivityName
     * @return
     */
    public boolean isPlaceTypeEnableUuid(String currentActivityName) {
        // A null screen name allows unique codes.
        if(currentActivityName==null){
            return true;
        }else{
            //收银：Booking订单，或CreditSale且配送的订单，不使用唯一码
            if("TAG_Add_New_XiaDan_XiaoShou".equalsIgnoreCase(currentActivityName)
                    || "TAG_Detail_Order_xiaoshou".equalsIgnoreCase(currentActivityName)){
                if(getCurrentShouYinOrderType().equals("Booking"))return false;
                if(getCurrentShouYinOrderType().equals("CreditSale") && getCurrentZTPSType().equalsIgnoreCase(PS_type))
                    return false;
            }else if(currentActivityName.equals("need")
                    ||currentActivityName.equals("TAG_Add_New_Need")
                    ||currentActivityName.equals("TAG_YaohuoOrder_CaoGao")){
                return false;
            }else if(currentActivityName.equals("allotOrder")
                    || currentActivityName.equalsIgnoreCase("TAG_Detail_Order_diaobo_shouhuo")
                    || currentActivityName.equalsIgnoreCase("TAG_Detail_Order_diaobo_fahuo")
                    || currentActivityName.equalsIgnoreCase("TAG_Detail_Order_diaobo_Caogao")
                    || currentActivityName.equals("TAG_diaobo_ruku_scan")
                    || currentActivityName.equals("TAG_diaobo_chuku_scan")
                    || currentActivityName.equals("allotTemp")
                    || currentActivityName.equals("allotOrderDetail")
                    ||currentActivityName.contains("调拨")){
                if(getEnbaleShouli()){
                    return false;
                }
            }else if(currentActivityName.equals("TAG_Add_New_TuiHuo_Order")||currentActivityName.equals("TAG_Add_New_BaoJia_Order")){
                return false;
            }else if(currentActivityName.equals("storage")
                    || currentActivityName.equals("outStorage")
            ){
                // With acceptance off, both screens allow unique codes. With acceptance on, only
                // outStorage does, and only when SP_acceptanceEntry is true.
                L.sdk("---新增出入库,受理="+getEnbaleShouli());
                if(!getEnbaleShouli()){
                    return true;
                }else if(currentActivityName.equals("outStorage") && XSharePreferencesUtils.getBoolean("SP_acceptanceEntry")==true){
                    return true;
                }
                return false;
            }else if(currentActivityName.equals("TAG_Add_New_CaiGouOrder")) {
                return false;
            }else if("TAG_CaigouTuohuo".equalsIgnoreCase(currentActivityName)
                    || currentActivityName.equals("TAG_Add_New_CaiGouShouHuoOrder")
                    || currentActivityName.equals("TAG_Add_New_CaiGouTuiHuoOrder")
                    || currentActivityName.equalsIgnoreCase("TAG_CaiGouTuiHuoOrder_CaoGao")) {
                L.sdk("----新增采购退货单="+getEnbaleShouli());
                if(getEnbaleShouli()){
                    return false;
                }
            }else if(currentActivityName.equals("TAG_Add_Good_Price_Tag")
                    ||currentActivityName.equals("TAG_Add_Shelves")
                    ||currentActivityName.equals("TAG_Add_DingHuo_Template")
                    ||currentActivityName.equals("TAG_Add_Inventory_Template")
                ||currentActivityName.equals("TAG_Good_Unpack_Assemble")
                ||currentActivityName.equals("TAG_Add_In_Store_Machining")
                ||currentActivityName.equals("TAG_Batch_Add_In_Store_Machining")
            ){
                return false;
            }
        }
        return true;
    }

    /**
     * 判断该模块是否可以使用批次
     * @param currentActivityName
     * @return
     */
    public boolean isPlaceTypeEnablePici( String currentActivityName) {
        // Batch rules are the unique-code rules. Any change to isPlaceTypeEnableUuid changes batch
        // handling as well.
        return isPlaceTypeEnableUuid(currentActivityName);
    }

    public String getUniqueCodeScene(String activityType){
        // The first matching branch wins. activityType must be non-null, because the contains
        // checks call methods on it. An unknown type returns null, and that null is passed on to
        // getCangkuInfo unchanged.
        if( "inventory:whsIn".equalsIgnoreCase(activityType)
                ||"inventory:whsOut".equalsIgnoreCase(activityType)
                ||"inventory:allot".equalsIgnoreCase(activityType)
                ||"inventory:checkVouch".equalsIgnoreCase(activityType)
                ||"inventory:need".equalsIgnoreCase(activityType)
                ||"inventory:inventory".equalsIgnoreCase(activityType)
                ||"inventory:picking".equalsIgnoreCase(activityType)
                ||"product:Inventory:replenishment".equalsIgnoreCase(activityType) //补货
                ||"product:Inventory:mitemDisassembly".equalsIgnoreCase(activityType) // 拆分
                ||"inventory:checkVouch:template".equalsIgnoreCase(activityType)
                ||"入库".equalsIgnoreCase(activityType)
                ||"出库".equalsIgnoreCase(activityType)
                ||"要货".equalsIgnoreCase(activityType)
                ||"调拨单".equalsIgnoreCase(activityType)
                ||"存货".equalsIgnoreCase(activityType)
                ||activityType.contains("DNeedOrder")
                ||activityType.contains("DAllotOrder")
                ||activityType.contains("DCheckVouch")
                ||"appSet:store:location:relocate".equalsIgnoreCase(activityType) //货位管理
        ){
            return "outUCodeStock";
        }else if( "sales:gathering".equalsIgnoreCase(activityType)
                ||"sales:pendOrder".equalsIgnoreCase(activityType)
                ||"sales:order".equalsIgnoreCase(activityType)
                ||"sales:delivery".equalsIgnoreCase(activityType)
                ||"sales:refund".equalsIgnoreCase(activityType)
                ||"retail:apply:return".equalsIgnoreCase(activityType)
                ||"sales:hqorder".equalsIgnoreCase(activityType)
                ||"retail:credit:statement".equalsIgnoreCase(activityType)
                ||"item:priceTag:list".equalsIgnoreCase(activityType)
                ||"guide:retail:company:invoice:apply".equalsIgnoreCase(activityType) //发票申请
                ||"retail:order:pickup".equalsIgnoreCase(activityType)
                ||"marketing:member".equalsIgnoreCase(activityType) //会员
                ||"marketing:scan".equalsIgnoreCase(activityType) //扫码
                ||"收银".equalsIgnoreCase(activityType)
                ||"会员".equalsIgnoreCase(activityType)
                ||"订单".equalsIgnoreCase(activityType)
                ||"退货".equalsIgnoreCase(activityType)
                ||activityType.contains("DOrder")
                ||activityType.contains("DBookingOrder")
                ||activityType.contains("order_refund")
        ){
            return "outUCodeRetail";
        }else if("b2b:quote".equalsIgnoreCase(activityType)
                ||"b2b:order".equalsIgnoreCase(activityType)
                ||"b2b:refund".equalsIgnoreCase(activityType)
                ||"b2b:orderGoods:template:setting".equalsIgnoreCase(activityType)
                ||"order:offline:booking2".equalsIgnoreCase(activityType)
                ||"订货".equalsIgnoreCase(activityType)
                ||activityType.contains("DB2bOrder")
        ){
            return "outUCodeB2b";
        }else if("inventory:goodsIn".equalsIgnoreCase(activityType)
                ||"amount:b2b:purchasereceipt".equalsIgnoreCase(activityType)
                ||"amount:b2b:purchasereturn".equalsIgnoreCase(activityType)
                ||activityType.contains("DGoodsInOrder")
        ){
            return "outUCodePurchase";
        }else if("supply:inStoreMachining".equalsIgnoreCase(activityType)){
            return "outUCodeProduce";
        }
        return null;
    }

    public void getCangkuManageInfoByMokuai(final Activity activity,String activityType){
        String uniquecodeScene=getUniqueCodeScene(activityType);
        // The result is cached in shared preferences. isPici, isWeiyima and isOutUniqueCodeLimit
        // read it later. When data is null or the request fails, the previously cached values stay
        // in place.
        getCangkuInfo(activity,XSharePreferencesUtils.getString(TalvoniaConstants.SP_Talvonia_CompanyId),uniquecodeScene,new XResponseListener2<Response_getcangku>() {
            @Override
            public void succeed(Response_getcangku response, Map<String, String> responseHeader) {
                Bean_Data_cangku cangkuInfo = response.data;
                if(cangkuInfo!=null){
                    XSharePreferencesUtils.saveString("SP_whsId",cangkuInfo.id);
                    // Any non-zero flag value counts as enabled.
                    XSharePreferencesUtils.saveBoolean("SP_isCangkuEnableUniqueCode",cangkuInfo.isUniqueCode==0?false:true);
                    XSharePreferencesUtils.saveBoolean("SP_isCangkuEnablePici",cangkuInfo.isBatch==0?false:true);
                    XSharePreferencesUtils.saveBoolean("SP_outUCodeLimit",cangkuInfo.outUCodeLimit==0?false:true);
                    XSharePreferencesUtils.saveInt("SP_outUCodeLimitNum",cangkuInfo.outUCodeLimitNum);
                }
            }
            @Override
            public void failed(String code, String errorMessage) {
                api.toast(errorMessage);
            }
        });
    }

    //批次
    public boolean isPici(String activityName, GoodsBean goodsBean) {
        // The goods item is deep-cloned into Bean_DataLine_SearchGood2, so every source type goes
        // through a single rule set. Only fields carried over by the copy take part in the
        // decision.
        return isPici(activityName, XCopyUtils.deepClone(goodsBean,Bean_DataLine_SearchGood2.class));
    }

    public boolean isPici(String activityName, Bean_PurchaseReturnItemciagoutuihuoOrderDetail purcharseReturnGoodsBean) {
        return isPici(activityName, XCopyUtils.deepClone(purcharseReturnGoodsBean,Bean_DataLine_SearchGood2.class));
    }

    public boolean isPici(String activityName, Bean_DataLine_SearchGood2 dataLineSearchGood2) {
        //仓库是否启用批次
        boolean b = XSharePreferencesUtils.getBoolean("SP_isCangkuEnablePici");
        //商品batchType为2时，直接不启用
        if(dataLineSearchGood2.batchType == 2)return false;
        //收银时，Booking订单，或CreditSale且配送的订单，不启用批次
        if("TAG_Add_New_XiaDan_XiaoShou".equalsIgnoreCase(activityName)) {
            if(dataLineSearchGood2.isBatch == 1 && b && isPlaceTypeEnablePici(activityName)){
                if(getCurrentShouYinOrderType().equals("Booking"))
                    return false;
                if(getCurrentShouYinOrderType().equals("CreditSale") && getCurrentZTPSType().equalsIgnoreCase(PS_type))
                    return false;
                return true;
            }
        }else if("check".equalsIgnoreCase(activityName) || "TAG_Add_New_PanDian".equalsIgnoreCase(activityName)){
            // Stock-take screens combine the same three conditions as the other screens, only in a
            // different order.
            if(dataLineSearchGood2.isBatch == 1 && isPlaceTypeEnableUuid(activityName) && b)
                return true;
        }else{
            if(dataLineSearchGood2.isBatch == 1 && b && isPlaceTypeEnablePici(activityName)){
                return true;
            }
        }
        return false;
    }

    //唯一码
    public boolean isWeiyima(String activityName, GoodsBean goodsBean) {
        return isWeiyima(activityName, XCopyUtils.deepClone(goodsBean,Bean_DataLine_SearchGood2.class));
    }

    public boolean isWeiyima(String activityName, Bean_PurchaseReturnItemciagoutuihuoOrderDetail purcharseReturnGoodsBean) {
        return isWeiyima(activityName, XCopyUtils.deepClone(purcharseReturnGoodsBean,Bean_DataLine_SearchGood2.class));
    }

    public boolean isWeiyima(String activityName, Bean_DataLine_SearchGood2 dataLineSearchGood2) {
        boolean enable = XSharePreferencesUtils.getBoolean("SP_isCangkuEnableUniqueCode");
        // Three things must all hold: the goods item has a non-zero isUniqueCode, the cached
        // warehouse flag is on, and the screen allows unique codes. Stock-take screens then accept
        // any uniqueCodeType. Elsewhere, type 0 always counts, type 1 counts only where isRu is
        // false, and any other type gives false.
        if(dataLineSearchGood2.isUniqueCode != 0 && enable && isPlaceTypeEnableUuid(activityName)){
            if("check".equalsIgnoreCase(activityName) || "TAG_Add_New_PanDian".equalsIgnoreCase(activityName))
                return true;
            if(dataLineSearchGood2.uniqueCodeType == 0)
                return true;
            return dataLineSearchGood2.uniqueCodeType == 1 && !isRu(activityName);
        }
        return false;
    }

    public boolean isOutUniqueCodeLimit(String activityName,int uniqueCodeType,String uniqueCode){
        // Only these two screens are checked, and the match is case-sensitive. Every other screen
        // is never limited.
        if(!("XTiHuoPeiSong".equals(activityName) || "TAG_Add_New_XiaDan_XiaoShou".equals(activityName))){
            return false;
        }
        // The length limit applies only to type-1 codes, and only where isRu returns false for the
        // screen.
        if(uniqueCodeType==1&&!isRu(activityName)){
            boolean outUCodeLimit = XSharePreferencesUtils.getBoolean("SP_outUCodeLimit");
            int outUCodeLimitNum = XSharePreferencesUtils.getInt("SP_outUCodeLimitNum");
            // Lengths up to and including the limit are rejected. With a limit of 8, an
            // 8-character code shows the toast and returns true, while a 9-character code passes.
            // uniqueCode must be non-null once this point is reached.
            if(outUCodeLimit && uniqueCode.length() <= outUCodeLimitNum){
                api.toastxAlignCenter(String.format("唯一码位数需大于%s位",outUCodeLimitNum));
                return true;
            }
        }
        return false;
    }
}
