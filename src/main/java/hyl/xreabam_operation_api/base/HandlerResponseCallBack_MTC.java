/*
 * Turns a raw SAP MTC response envelope into a typed result. handlerT checks the envelope first.
 * On status 0 it parses the envelope's data string into the same envelope, either as a list or as
 * a single object of responseClass depending on isList, and then passes the envelope to succeed. A
 * null envelope goes to failed with code -1, and any nonzero status goes to failed with that
 * status and the envelope's message.
 */
package hyl.xreabam_operation_api.base;

import android.content.Context;
import android.text.TextUtils;

import hyl.xreabam_operation_api.base.entity.BaseResponse_SAP_MTC_1;
import hyl.xreabam_operation_api.base.entity.BaseResponse_SAP_MTC_2;
import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.api.operation.base.XHandlerResponseCallBack_SAP_MTC;

public abstract class HandlerResponseCallBack_MTC<T extends BaseResponse_SAP_MTC_2> extends XHandlerResponseCallBack_SAP_MTC<BaseResponse_SAP_MTC_1> {

    /**
     * Set once in the constructor; decides whether data is parsed with jsonToListX into list or
     * with json2Obj into obj.
     */
    public boolean isList;


    /**
     * The envelope class passed up is always BaseResponse_SAP_MTC_1; responseClass is only the
     * payload type that handlerT parses data into.
     */
    public HandlerResponseCallBack_MTC(Context context, Class responseClass,boolean isList) {
        super(context, BaseResponse_SAP_MTC_1.class, responseClass);
        this.isList=isList;
    }

    @Override
    public void handlerT(BaseResponse_SAP_MTC_1 response, Class responseClass) {
        if (response == null) {
            failed(-1, "null");
        } else {
            int status = response.status;
            String msg = response.message;
            if (status == 0) {
                String data = response.data;

                // A null or empty data string leaves both list and obj unset, and the envelope
                // still goes to succeed.
                if (!TextUtils.isEmpty(data)) {
                    if (isList) {
                        response.list =XJsonUtils.jsonToListX(data, responseClass );

                    } else {
                        response.obj =(T) XJsonUtils.json2Obj(data, responseClass);
                    }
                }

                L.sdk(responseClass.getSimpleName()+"的response最终格式="+XJsonUtils.obj2String(response));

                // Reached only for status 0, so succeed never receives a failed status.
                succeed((BaseResponse_SAP_MTC_1<T>) response);
            } else {
                failed(status, msg);
            }
        }
    }

    public abstract void succeed(BaseResponse_SAP_MTC_1<T> response);


}
