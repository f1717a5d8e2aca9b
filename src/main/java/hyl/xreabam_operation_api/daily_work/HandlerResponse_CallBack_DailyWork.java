/*
 * Base callback that turns a raw server reply into a typed response and routes it to succeed or
 * failed by its ResultInt. Only JSONObject replies are handled. A result code of 0 means success;
 * any other code, or a parse result of null, becomes failed. Codes 9999 and 4444 also restart the
 * app at its login activity.
 */
package hyl.xreabam_operation_api.daily_work;

import android.content.Context;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;
import hyl.xsdk.sdk.api.android.Android_API;
import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.api.operation.base.XHandlerResponseCallBack;

import org.json.JSONObject;

/**
 * 解析服务器module 通用的响应类
 */
public abstract class HandlerResponse_CallBack_DailyWork<T extends BaseResponse_Reabam> implements XHandlerResponseCallBack {

    /**
     * The parsed object is cast to T without a check, so this must be T's class or a subclass of
     * it.
     */
    public Class response_class;
    public Android_API android_api;

    public HandlerResponse_CallBack_DailyWork(Context context, Class<? extends BaseResponse_Reabam> response_class) {
        this.response_class = response_class;
        // Only the application context is kept, through Android_API, so the callback does not hold
        // the Activity it was given.
        this.android_api = Android_API.getInstance(context.getApplicationContext());
    }

    @Override
    public void handlerResponse(Object result) {
        // Any other result type is dropped, and neither succeed nor failed is called.
        if (result instanceof JSONObject) {
            JSONObject jsonObject = (JSONObject) result;

            L.sdk("HandlerResponse response=" + jsonObject.toString());

            T response = (T) XJsonUtils.jsonFilterNull(jsonObject.toString(), response_class);
            if (response != null) {
                int code = response.ResultInt;
                String errorMsg = response.ResultString;

                if (code == 0) {//成功
                    succeed(response);

                } else if (code == 5555) {
                    failed(code, errorMsg);

                } else if (code == 9999 || code == 4444) {//统一处理，退出到登录页
                    // failed runs before the login activity is started, so the caller sees the
                    // error first. The activity class is looked up by name at runtime, and a
                    // missing class is only logged.
                    failed(code, errorMsg);
                    L.sdk("HandlerResponse code=" + code);

                    //退出到登录页面
                    try {
                        Class LoginActivity = Class.forName("com.talvonia.dailyworksap.ui.LoginActivity");
                        android_api.startActivityClearAndNewTaskSerializable(LoginActivity);
                    } catch (ClassNotFoundException e) {
                        L.sdk(e);
                    }

                } else {//失败
                    failed(code, errorMsg);
                }

            } else {
                // -1 marks a reply that parsed to null.
                failed(-1, "null");
            }
        }
    }

    public abstract void succeed(T response);

}
