/*
 * Parses a JSON response into the given response class and routes it by its result code. Code 0
 * goes to succeed. Codes 9999 and 4444 go to failed and then open a login screen as a fresh task.
 * Any other code goes to failed with the server message, and a response that parses to null
 * reports failed with code -1.
 */
package hyl.xreabam_operation_api.picker;

import android.content.Context;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;
import hyl.xsdk.sdk.api.android.Android_API;
import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.api.operation.base.XHandlerResponseCallBack;

import org.json.JSONObject;

public abstract class HandlerResponse_CallBack_Picker<T extends BaseResponse_Reabam> implements XHandlerResponseCallBack {
    public Android_API android_api;
    /**
     * Class the JSON is parsed into; it must extend BaseResponse_Reabam because the parsed object
     * is cast to that type.
     */
    public Class response_class;

    /**
     * 返回码 9999/4444 时需重新登录，会跳转到登录界面
     */
    public HandlerResponse_CallBack_Picker(Context context, Class<? extends BaseResponse_Reabam> response_class) {
        this.response_class = response_class;
        this.android_api = Android_API.getInstance(context);
    }

    @Override
    public void handlerResponse(Object object) {
        // Objects other than JSONObject are ignored, and no callback fires for them.
        if (object instanceof JSONObject) {
            JSONObject response = (JSONObject) object;
            L.sdk("HandlerResponse response=" + response.toString());

            //统一处理response
            BaseResponse_Reabam baseResponse = (BaseResponse_Reabam) XJsonUtils.jsonFilterNull(response.toString(), response_class);
            if (baseResponse != null) {
                int code = baseResponse.ResultInt;
                String message = baseResponse.ResultString;

                if (code == 0) {
                    // The cast is unchecked, so T is expected to be the type that response_class
                    // names.
                    succeed((T) baseResponse);
                } else {
                    if (code == 9999 || code == 4444) {
                        //9999/4444为需登录时，先返回访问结果，再跳转到登入
                        failed(code, message);

                        L.sdk("HandlerResponse code=" + code);
                        //to login
                        String className = "talvonia.com.picker.ui.LoginActivity";
                        try {
                            // The login screen is loaded by class name; if the class is absent,
                            // the error is only logged.
                            Class clazz = Class.forName(className);
                            android_api.startActivityClearAndNewTaskSerializable(clazz);
                        } catch (ClassNotFoundException e) {
                            L.sdk(e);
                        }
                    } else {
                        //普通错误码
                        failed(code, message);
                    }
                }
            } else {
                failed(-1, "null");
            }
        }
    }

    public abstract void succeed(T entity);
}
