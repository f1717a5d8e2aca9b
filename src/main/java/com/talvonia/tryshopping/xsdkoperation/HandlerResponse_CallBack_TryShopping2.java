/*
 * Applies the same routing to a response that XHandlerResponseCallBack_X2 has already parsed, but
 * checks the string code first. "200" or "100001" go to succeed together with othersData. Other
 * codes go to failed, and "9999", "8801" and "8802" also open the login, KaiBan or JiaoBan screen.
 * When code is absent, the numeric ResultInt table is used in its place, and its number is passed
 * to failed as text.
 */
package com.talvonia.tryshopping.xsdkoperation;

import android.content.Context;
import android.text.TextUtils;

import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.x_ui.common.JiaoBanActivity;
import com.talvonia.tryshopping.x_ui.common.KaiBanActivity;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;
import hyl.xsdk.sdk.api.android.Android_API;
import hyl.xsdk.sdk.api.operation.base.XHandlerResponseCallBack_X2;

import java.util.Map;

public abstract class HandlerResponse_CallBack_TryShopping2<T extends BaseResponse_Reabam> extends XHandlerResponseCallBack_X2<BaseResponse_Reabam> {
    /**
     * Taken from App.api when the object is built, not from the constructor's context.
     */
    Android_API api = App.api;

    public HandlerResponse_CallBack_TryShopping2(Context context, Class<? extends BaseResponse_Reabam> response_class) {
        super(context, response_class);
    }

    @Override
    public void handlerT(BaseResponse_Reabam response, Map<String, String> othersData) {
        String code = response.code;
        String msg = response.msg;
        // TextUtils.isEmpty is true for both null and "", so either one leads to the ResultInt
        // branch; for example, code null with ResultInt 8801 gives failed("8801", ResultString)
        // and then opens KaiBanActivity.
        if (!TextUtils.isEmpty(code)) {
            // code判断的响应码
            if (code.equals("200") || code.equals("100001")) {
                // 成功

                succeed((T) response, othersData);

            } else if (code.equals("55555") || code.equals("4444")) {

                // In the string table the code is "55555", while the numeric table below checks
                // 5555.
                failed(code, msg);
            } else if (code.equals("9999")) {

                failed(code, msg);
                api.startActivityClearAndNewTaskSerializable(App.getLoginClass());
            } else if (code.equals("8801")) {

                failed(code, msg);
                api.startActivityNewTaskSerializable(KaiBanActivity.class);
            } else if (code.equals("8802")) {

                failed(code, msg);
                api.startActivityNewTaskSerializable(JiaoBanActivity.class);
            } else {

                failed(code, msg);
            }
        } else {
            // 没有 code 时按 ResultInt 判断

            int ResultInt = response.ResultInt;
            String ResultString = response.ResultString;
            if (ResultInt == 0) {
                // succeed
                succeed((T) response, othersData);
            } else if (ResultInt == 5555 || ResultInt == 4444) {

                // ResultInt + "" turns, say, 4444 into "4444" to fit the string form of failed.
                failed(ResultInt + "", ResultString);
            } else if (ResultInt == 9999) {

                failed(ResultInt + "", ResultString);
                api.startActivityClearAndNewTaskSerializable(App.getLoginClass());
            } else if (ResultInt == 8801) {
                failed(ResultInt + "", ResultString);
                api.startActivityNewTaskSerializable(KaiBanActivity.class);
            } else if (ResultInt == 8802) {
                failed(ResultInt + "", ResultString);
                api.startActivityNewTaskSerializable(JiaoBanActivity.class);
            } else {

                failed(ResultInt + "", ResultString);
            }
        }
    }

    public abstract void succeed(T response, Map<String, String> othersData);
}
