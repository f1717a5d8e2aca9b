/*
 * Synchronous check of an already parsed BaseResponse_Reabam that returns it as T on success or
 * null otherwise. It uses the same two status schemes as the callback handlers: a non-empty code
 * must equal "200" exactly, and otherwise ResultInt must be 0.
 */
package hyl.xreabam_operation_api.base;

import android.content.Context;
import android.text.TextUtils;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;
import hyl.xsdk.sdk.api.operation.base.XHandlerResponseCallBack_X2_sync;
import hyl.xsdk.sdk.api.operation.base.model.http.XResponse;

import java.util.Map;

public class HandlerResponse_CallBack_talvonia_sync<T extends BaseResponse_Reabam> extends XHandlerResponseCallBack_X2_sync<BaseResponse_Reabam> {

    public HandlerResponse_CallBack_talvonia_sync(Context context, Class<? extends XResponse> response_class) {
        super(context, response_class);
    }

    @Override
    public T handlerT(BaseResponse_Reabam response, Map<String, String> headers) {

        String code = response.code;
        String message = response.msg;
        if (!TextUtils.isEmpty(code)) {
            // Unlike the onFilter handler, this comparison is case-sensitive, and a non-200 code
            // returns null without looking at ResultInt.
            if (code.equals("200")) {
                return (T) response;
            }
        } else {
            int code2 = response.ResultInt;
            String mag2 = response.ResultString;
            if (code2 == 0) {
                return (T) response;
            }
        }
        // Callers get null both for a non-200 code and for a nonzero ResultInt, with no status or
        // message attached.
        return null;
    }
}
