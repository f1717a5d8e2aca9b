/*
 * Variant of the picker response handler for the bind-barcode call: it parses into
 * Response_BindBarCode and treats both 0 and 1 as success. Login-required codes 9999 and 4444
 * report failed and then open the login screen, passing an extra true flag to the start call.
 * Other codes report failed, and a null parse reports -1.
 */
package hyl.xreabam_operation_api.picker;

import android.content.Context;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;
import hyl.xreabam_operation_api.picker.entity.bindbarcode.Response_BindBarCode;
import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;

import org.json.JSONObject;

/**
 * Extends the raw type, so succeed here receives the parsed object typed only as
 * BaseResponse_Reabam.
 */
public abstract class HandlerResponse_CallBack_Picker_BindCode extends HandlerResponse_CallBack_Picker {

    public HandlerResponse_CallBack_Picker_BindCode(Context context, Class<? extends BaseResponse_Reabam> response_class) {
        super(context, response_class);
    }

    @Override
    public void handlerResponse(Object object) {
        if (object instanceof JSONObject) {
            JSONObject response = (JSONObject) object;
            L.sdk("HandlerResponse response=" + response.toString());

            //统一处理response
            Response_BindBarCode baseResponse = (Response_BindBarCode) XJsonUtils.jsonFilterNull(response.toString(), response_class);
            if (baseResponse != null) {
                int code = baseResponse.ResultInt;
                String message = baseResponse.ResultString;

                // Unlike the parent handler, code 1 also counts as success.
                if (code == 0 || code == 1) {
                    succeed(baseResponse);
                } else {
                    if (code == 9999 || code == 4444) {
                        //9999/4444为需登录时，先返回访问结果，再跳转到登入
                        failed(code, message);

                        L.sdk("HandlerResponse code=" + code);
                        //to login
                        String className = "talvonia.com.picker.ui.LoginActivity";
                        try {
                            Class clazz = Class.forName(className);
                            android_api.startActivityClearAndNewTaskSerializable(clazz, true);
                        } catch (Exception e) {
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
}
