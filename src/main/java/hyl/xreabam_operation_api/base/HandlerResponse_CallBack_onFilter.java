/*
 * Parses a raw HTTP response, given as a JSONObject or a String, into the response_class subtype
 * of BaseResponse_Reabam and routes it to succeed or failed. Two status schemes are supported. A
 * non-empty code string succeeds only when it is "200", ignoring case. Otherwise the ResultInt
 * number is used, and only 0 succeeds. Subclasses implement succeed, and the constructor also
 * looks up an Android_API instance for the context.
 */
package hyl.xreabam_operation_api.base;

import android.content.Context;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;
import hyl.xsdk.sdk.api.android.Android_API;
import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.android.utils.XStringUtils;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.api.operation.base.XHandlerResponseCallBack;

import org.json.JSONObject;

public abstract class HandlerResponse_CallBack_onFilter<T extends BaseResponse_Reabam> implements XHandlerResponseCallBack {

    public Context context;
    public Class response_class;

    public Android_API android_api;

    public HandlerResponse_CallBack_onFilter(Context context, Class<? extends BaseResponse_Reabam> response_class) {
        this.context = context;
        this.response_class = response_class;
        android_api = Android_API.getInstance(context);
    }

    @Override
    public void handlerResponse(Object response) {
        // Any other response type leaves json null, and that null is still handed to the parser.
        String json = null;
        if (response instanceof JSONObject) {
            json = ((JSONObject) response).toString();
        } else if (response instanceof String) {
            json = (String) response;
        }
        L.sdk(response_class.getSimpleName() + "response=" + json);
        // The parser receives response_class, so the object is of that subtype; the later casts to
        // T rely on T matching it.
        BaseResponse_Reabam talvonia = (BaseResponse_Reabam) XJsonUtils.jsonFilterNull(json, response_class);

        if (talvonia == null) {
            failed(-1, "null");
        } else {
            String code = talvonia.code;
            String msg = talvonia.msg;
            if (!XStringUtils.isEmpty(code)) {
                if ("200".equalsIgnoreCase(code)) {
                    succeed((T) talvonia);
                } else {
                    failed(-1, msg);
                }
            } else {
                // Used only when code is null or empty: ResultInt 0 succeeds, and any other value,
                // e.g. 3, is passed to failed together with ResultString.
                int code2 = talvonia.ResultInt;
                String mag2 = talvonia.ResultString;

                if (code2 == 0) {
                    succeed((T) talvonia);
                } else {
                    failed(code2, mag2);
                }
            }
        }

    }

    public abstract void succeed(T response);


}
