/*
 * Base callback that turns a JSON response into the BaseResponse_Reabam subclass named by
 * response_class and routes it by ResultInt. 0 goes to succeed. 9999 or 4444 goes to failed and
 * then opens the login activity in a cleared task. Any other code goes to failed, and a null parse
 * result gives failed(-1,"null"). Responses that are not JSONObject trigger no callback at all.
 * failed is left to subclasses.
 */
package hyl.xreabam_operation_api.store_management;

import android.content.Context;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;
import hyl.xsdk.sdk.api.android.Android_API;
import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.api.operation.base.XHandlerResponseCallBack;

import org.json.JSONObject;

public abstract class HandlerResponse_CallBack_StoreManagement<T extends BaseResponse_Reabam> implements XHandlerResponseCallBack {

    public Android_API android_api;
    /**
     * The class the JSON is deserialized into. It is raw, so nothing checks that it matches T.
     */
    public Class response_class;

    public HandlerResponse_CallBack_StoreManagement(Context mContext,
                                    Class<? extends BaseResponse_Reabam> response_class){
        this.response_class = response_class;
        this.android_api = Android_API.getInstance(mContext);

    }

    @Override
    public void handlerResponse(Object response) {
        if (response instanceof JSONObject){
            JSONObject json = (JSONObject) response;
            L.sdk("HandlerResponse response="+json.toString());
            ////反序列化
            BaseResponse_Reabam baseResponse_talvonia = (BaseResponse_Reabam) XJsonUtils.jsonFilterNull(json.toString(),response_class);
            if (baseResponse_talvonia != null) {
                int code = baseResponse_talvonia.ResultInt;
                String msg = baseResponse_talvonia.ResultString;
                if (code == 0) {
                    //成功
                    succeed((T)baseResponse_talvonia);
                }else if (code == 9999 || code == 4444){
                    //身份过期
                    failed(code,msg);
                    L.sdk("HandlerResponse code="+code);
                    try {
                        // The login activity is looked up by name. If that class cannot be found,
                        // the error is only logged and no navigation happens.
                        Class loginC =  Class.forName("talvonia.com.storemanagement.ui.LoginActivity");
                       android_api.startActivityClearAndNewTaskSerializable(loginC);
                    } catch (ClassNotFoundException e) {
                        L.sdk(e);
                    }

                }else{
                    failed(code,msg);
                }
            }else{
                failed(-1,"null");
            }
        }
    }

    /**
     * 响应确定是成功
     * @param response
     */
    public abstract void succeed(T response);




}
