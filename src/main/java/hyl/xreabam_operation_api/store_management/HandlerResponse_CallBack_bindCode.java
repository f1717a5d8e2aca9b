/*
 * Bind-barcode version of the store-management callback. It always deserializes into
 * Response_BindBarCode, so response_class must produce that type or the cast throws
 * ClassCastException. It accepts ResultInt 1 as well as 0 as success. Expired-session codes and
 * the null case work as in the parent class. It extends the parent's raw type, so succeed takes
 * the response untyped.
 */
package hyl.xreabam_operation_api.store_management;

import android.content.Context;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;
import hyl.xreabam_operation_api.store_management.entity.bindbarcode.Response_BindBarCode;
import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;

import org.json.JSONObject;

public abstract class HandlerResponse_CallBack_bindCode extends HandlerResponse_CallBack_StoreManagement {

    public HandlerResponse_CallBack_bindCode(Context mContext,
                               Class<? extends BaseResponse_Reabam> response_class){
        super(mContext,response_class);

    }


    @Override
    public void handlerResponse(Object response) {
        if (response instanceof JSONObject){
            JSONObject json = (JSONObject) response;
            L.sdk("HandlerResponse response="+json.toString());
            ////反序列化
            Response_BindBarCode baseResponse_talvonia = (Response_BindBarCode) XJsonUtils.jsonFilterNull(json.toString(),response_class);
            if (baseResponse_talvonia != null) {
                int code = baseResponse_talvonia.ResultInt;
                String msg = baseResponse_talvonia.ResultString;
                // Success covers two codes. For example, 1 reaches succeed, while 2 reaches failed
                // with the server's message.
                if (code == 0 || code == 1) {
                    succeed(baseResponse_talvonia);
                }else if (code == 9999 || code == 4444){
                    //身份过期
                    failed(code,msg);
                    L.sdk("HandlerResponse code="+code);
                    // This version catches any Exception, not just ClassNotFoundException, so a
                    // failure while starting the activity is also only logged.
                    try {
                        Class loginC =  Class.forName("talvonia.com.storemanagement.ui.LoginActivity");
                        android_api.startActivityClearAndNewTaskSerializable(loginC);
                    } catch (Exception e) {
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






}
