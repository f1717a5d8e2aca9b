/*
 * Synchronous variant: handlerResponse parses a JSONObject or String body into response_class and
 * returns whatever the subclass's handlerT returns for it, given the parsed object and the header
 * map. It never calls failed; every problem ends in a null return, so callers must treat null as
 * "no usable response".
 */
package hyl.xsdk.sdk.api.operation.base;

import android.content.Context;

import hyl.xsdk.sdk.api.android.Android_API;
import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.android.utils.XStringUtils;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.api.operation.base.model.http.XResponse;

import java.util.Map;

import org.json.JSONObject;

public abstract class XHandlerResponseCallBack_X2_sync<T extends XResponse> implements XHandlerResponseCallBack2_sync<XResponse> {

    public Class response_class;

    public Context context;
    public boolean isFilterNull = true;
    public Android_API api;

    /**
     * 构造方法，其中传入Response的Class，便于解析
     *
     * @param response_class 数据的类
     */
    public XHandlerResponseCallBack_X2_sync(Context context, Class<? extends XResponse> response_class) {
        this.response_class = response_class;
        this.context = context;
        api = Android_API.getInstance(context);
    }

    public XHandlerResponseCallBack_X2_sync(Context context, Class<? extends XResponse> response_class, boolean isFilterNull) {
        this.response_class = response_class;
        this.context = context;
        this.isFilterNull = isFilterNull;
        api = Android_API.getInstance(context);
    }

    /** 子类重写此方法 */
    public abstract T handlerT(T t,Map<String, String> responseHeadersm);

    @Override
    public T handlerResponse(Object responseObj, Map<String, String> responseHeadersm) {
        if (responseObj instanceof JSONObject) {
            String string = ((JSONObject) responseObj).toString();
            return handlerJson(string,responseHeadersm);
        } else if (responseObj instanceof String) {
            return handlerJson((String) responseObj,responseHeadersm);
        }
        // Any other response type, including null, returns null without anything being logged.
        return null;
    }

    private T handlerJson(String responseObj,Map<String, String> responseHeadersm) {
        try {
            L.sdk(response_class.getSimpleName() + ", responseObj= " + XStringUtils.replaceJsonFormat(responseObj));
            // A null header map is only skipped when logging; it is still passed to handlerT as
            // null.
            if(responseHeadersm!=null){
                L.sdk(response_class.getSimpleName() + ", responseHeadersm,name.toLowerCase()= " + responseHeadersm.toString());
            }
            XResponse t = null;
            // isFilterNull defaults to true and picks jsonFilterNull; false uses json2Obj.
            if (isFilterNull) {
                t = (XResponse) XJsonUtils.jsonFilterNull(responseObj, response_class);
            } else {
                t = (XResponse) XJsonUtils.json2Obj(responseObj, response_class);
            }
            if (t != null) {
                // handlerT's result is returned as is, so a subclass can replace the parsed object
                // or turn it into null.
                return handlerT((T) t,responseHeadersm);
            }
        } catch (Exception e) {
            // Exceptions, including those thrown by handlerT, are logged and fall through to the
            // null return below, the same return that a null parse result reaches.
            L.sdk(e);
        }
        return null;
    }
}
