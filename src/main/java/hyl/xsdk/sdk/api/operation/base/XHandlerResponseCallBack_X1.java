/*
 * Abstract callback that converts a JSONObject or String response into response_class and hands
 * the result to handlerT. isFilterNull is true unless the three-argument constructor sets it
 * otherwise; true selects XJsonUtils.jsonFilterNull and false selects json2Obj. A response of any
 * other type is dropped without calling either handlerT or failed.
 */
package hyl.xsdk.sdk.api.operation.base;

import android.content.Context;

import hyl.xsdk.sdk.api.android.Android_API;
import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.android.utils.XStringUtils;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.api.operation.base.model.http.XResponse;

import org.json.JSONObject;

/**
 * 做了一些处理的封装
 */
public abstract class XHandlerResponseCallBack_X1<T extends XResponse> implements XHandlerResponseCallBack {
    /**
     * Public and not final, so it can also be changed after construction; it is read again on
     * every response.
     */
    public boolean isFilterNull = true;
    public Class response_class;
    public Android_API api;

    /**
     * 构造方法，其中传入Response的Class，便于解析
     *
     * @param response_class 数据的类
     */
    public XHandlerResponseCallBack_X1(Context context, Class<? extends XResponse> response_class) {
        this.response_class = response_class;
        api = Android_API.getInstance(context);
    }

    public XHandlerResponseCallBack_X1(Context context, Class<? extends XResponse> response_class, boolean isFilterNull) {
        this.response_class = response_class;
        this.isFilterNull = isFilterNull;
        api = Android_API.getInstance(context);
    }

    /** 子类重写此方法 */
    public abstract void handlerT(T t);

    @Override
    public void handlerResponse(Object responseObj) {
        if (responseObj instanceof JSONObject) {
            String string = ((JSONObject) responseObj).toString();
            handlerJson(string);
        } else if (responseObj instanceof String) {
            handlerJson((String) responseObj);
        }
    }

    private void handlerJson(String responseStr) {
        // The try block also covers handlerT, so an exception thrown inside a subclass's handler
        // is only logged, and failed is not called for it.
        try {
            L.sdk(response_class.getSimpleName() + ", response= " + XStringUtils.replaceJsonFormat(responseStr));
            XResponse t = null;
            if (isFilterNull) {
                t = (XResponse) XJsonUtils.jsonFilterNull(responseStr, response_class);
            } else {
                t = (XResponse) XJsonUtils.json2Obj(responseStr, response_class);
            }
            if (t != null) {
                handlerT((T) t);
            } else {
                // Only a null parse result is reported here, with code -1; the exception path
                // above does not reach this call.
                failed(-1, "object = null.");
            }
        } catch (Exception e) {
            L.sdk(e);
        }
    }
}
