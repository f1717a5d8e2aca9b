/*
 * Abstract callback for responses that arrive with a header map. A JSONObject or String body is
 * parsed into response_class, with isFilterNull choosing jsonFilterNull when true and json2Obj
 * when false, and handlerT receives the object plus the headers unchanged. It keeps the Context
 * rather than an Android_API instance. A null parse result is reported as failed with the string
 * code "-1".
 */
package hyl.xsdk.sdk.api.operation.base;

import android.content.Context;

import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.android.utils.XStringUtils;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.api.operation.base.model.http.XResponse;

import java.util.Map;

import org.json.JSONObject;

/**
 * 做了一些处理的封装
 */
public abstract class XHandlerResponseCallBack_X2<T extends XResponse> implements XHandlerResponseCallBack2 {

    public Class response_class;

    public Context context;
    public boolean isFilterNull = true;

    /**
     * 构造方法，其中传入Response的Class，便于解析
     *
     * @param response_class 数据的类
     */
    public XHandlerResponseCallBack_X2(Context context, Class<? extends XResponse> response_class) {
        this.response_class = response_class;
        this.context = context;
    }

    public XHandlerResponseCallBack_X2(Context context, Class<? extends XResponse> response_class, boolean isFilterNull) {
        this.response_class = response_class;
        this.context = context;
        this.isFilterNull = isFilterNull;
    }

    /** 子类重写此方法 */
    public abstract void handlerT(T t,Map<String, String> responseHeadersm);

    @Override
    public void handlerResponse(Object responseObj,Map<String, String> responseHeadersm) {
        if (responseObj instanceof JSONObject) {
            String string = ((JSONObject) responseObj).toString();
            handlerJson(string,responseHeadersm);
        } else if (responseObj instanceof String) {
            handlerJson((String) responseObj,responseHeadersm);
        }
    }

    private void handlerJson(String responseObj,Map<String, String> responseHeadersm) {
        // Exceptions from logging, parsing or the subclass's handlerT are all caught and logged,
        // and in that case neither handlerT nor failed is called.
        try {
            L.sdk(response_class.getSimpleName() + ", responseObj= " + XStringUtils.replaceJsonFormat(responseObj));
            // Headers are optional: a null map is skipped when logging but still passed to
            // handlerT as null, so overriders must check it.
            if(responseHeadersm!=null){
                L.sdk(response_class.getSimpleName() + ", responseHeadersm,name.toLowerCase()= " + responseHeadersm.toString());
            }
            XResponse t = null;
            if (isFilterNull) {
                t = (XResponse) XJsonUtils.jsonFilterNull(responseObj, response_class);
            } else {
                t = (XResponse) XJsonUtils.json2Obj(responseObj, response_class);
            }
            if (t != null) {
                handlerT((T) t,responseHeadersm);
            } else {
                // The code is passed here as the String "-1", not as the int used by the
                // single-argument callbacks.
                failed("-1", "object = null.");
            }
        } catch (Exception e) {
            L.sdk(e);
        }
    }
}
