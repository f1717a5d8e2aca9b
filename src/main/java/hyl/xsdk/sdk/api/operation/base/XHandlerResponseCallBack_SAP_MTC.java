/*
 * Abstract callback that turns a raw response, given as a JSONObject or a String, into an instance
 * of response_class via XJsonUtils.jsonFilterNull. It passes that object to the subclass's
 * handlerT together with response2_class. A response of any other type is ignored, and a null
 * parse result goes to failed(-1, ...).
 */
package hyl.xsdk.sdk.api.operation.base;

import android.content.Context;

import hyl.xsdk.sdk.api.android.Android_API;
import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.api.operation.base.model.http.XResponse;

import org.json.JSONObject;

public abstract class XHandlerResponseCallBack_SAP_MTC<T1 extends XResponse> implements XHandlerResponseCallBack {

    public Class response_class;
    public Class response2_class;
    public Android_API api;

    /**
     * 构造方法，其中传入Response的Class，便于解析
     *
     * @param response_class 数据的类
     */
    public XHandlerResponseCallBack_SAP_MTC(Context context, Class<? extends XResponse> response_class, Class<? extends XResponse> response2_class) {
        this.response_class = response_class;
        this.response2_class = response2_class;
        api = Android_API.getInstance(context);
    }

    /** 子类重写此方法 */
    public abstract void handlerT(T1 response, Class<? extends XResponse> response2_class);

    @Override
    public void handlerResponse(Object responseObj) {
        if (responseObj instanceof JSONObject) {
            String string = ((JSONObject) responseObj).toString();
            handlerJson(string);
        } else if (responseObj instanceof String) {
            handlerJson((String) responseObj);
        }

    }

    public void handlerJson(String responseStr) {
        // response2_class is dereferenced here, so it must be non-null even though only handlerT
        // consumes it. Nothing in this method catches exceptions, so anything thrown by parsing or
        // by handlerT reaches the caller of handlerResponse.
        L.sdk(response2_class.getSimpleName() + ", response= " + responseStr);
        XResponse t = (XResponse) XJsonUtils.jsonFilterNull(responseStr, response_class);
        if (t != null) {
            // The cast to T1 is unchecked, so response_class must match T1, or the mismatch only
            // surfaces inside the subclass's handler.
            handlerT((T1) t, response2_class);
        } else {
            failed(-1, "object = null.");
        }
    }
}
