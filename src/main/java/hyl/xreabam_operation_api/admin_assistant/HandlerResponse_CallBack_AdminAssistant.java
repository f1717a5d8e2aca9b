/*
 * Turns a raw HTTP result into a typed response and routes it. The JSON text is parsed into the
 * class given at construction, then succeed receives the typed object or failed receives a code
 * and message.
 */
package hyl.xreabam_operation_api.admin_assistant;

import android.content.Context;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;
import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.api.operation.base.XHandlerResponseCallBack;

import org.json.JSONObject;

/**
 * 管理助手的响应处理: ResultInt 为 0 时成功, 其他返回码交给 failed.
 */
public abstract class HandlerResponse_CallBack_AdminAssistant<T extends BaseResponse_Reabam> implements XHandlerResponseCallBack {

    public Class response_class;

    public HandlerResponse_CallBack_AdminAssistant(Context context, Class<? extends BaseResponse_Reabam> response_class) {
        this.response_class = response_class;
    }

    @Override
    public void handlerResponse(Object result) {
        // Text comes from a JSONObject or a String result; any other result type leaves json null,
        // and the log line shows "null".
        String json = null;
        if (result instanceof JSONObject) {
            json = result.toString();
        } else if (result instanceof String) {
            json = (String) result;
        }
        L.sdk(response_class.getSimpleName() + "=" + json);

        BaseResponse_Reabam response = (BaseResponse_Reabam) XJsonUtils.jsonFilterNull(json, response_class);
        // A failed parse is reported as code -1 with message "null". Otherwise ResultInt 0 means
        // success; for example, ResultInt 3 calls failed(3, ResultString).
        if (response == null) {
            failed(-1, "null");
        } else if (response.ResultInt == 0) {
            // The cast is unchecked, so T must match the class passed to the constructor.
            succeed((T) response);
        } else {
            failed(response.ResultInt, response.ResultString);
        }
    }

    public abstract void succeed(T response);
}
