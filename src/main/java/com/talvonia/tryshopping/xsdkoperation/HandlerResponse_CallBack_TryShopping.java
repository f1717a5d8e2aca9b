/*
 * Turns a raw server reply into a typed response and routes it by result code. handlerResponse
 * acts only on a JSONObject. It logs the reply on one line, then parses it into response_class
 * with XJsonUtils.jsonFilterNull or plain Gson, chosen by isFilterNull, and reads ResultInt. Zero
 * goes to the abstract succeed and every other code goes to failed. Codes 9999, 8801 and 8802 also
 * open the login screen, KaiBanActivity or JiaoBanActivity. Subclasses supply succeed, while
 * failed belongs to the XHandlerResponseCallBack contract.
 */
package com.talvonia.tryshopping.xsdkoperation;

import android.content.Context;

import com.google.gson.Gson;
import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.x_ui.common.JiaoBanActivity;
import com.talvonia.tryshopping.x_ui.common.KaiBanActivity;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;
import hyl.xsdk.sdk.api.android.Android_API;
import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.api.operation.base.XHandlerResponseCallBack;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * 说明: 封装了 状态码的处理
 */

public abstract class HandlerResponse_CallBack_TryShopping<T extends BaseResponse_Reabam> implements XHandlerResponseCallBack {
    // response
    public Class<? extends BaseResponse_Reabam> response_class;
    Context context;
    public Gson gson = new Gson();
    public Android_API android_api;

    /**
     * response_class is both the parse target and the log tag, and isFilterNull keeps its default
     * of true.
     */
    public HandlerResponse_CallBack_TryShopping(Context context, Class<? extends BaseResponse_Reabam> response_class) {
        this.response_class = response_class;
        this.context = context;
        android_api = Android_API.getInstance(context);
    }

    // 过滤 空字段
    public boolean isFilterNull = true;

    // 过滤 空字段
    public HandlerResponse_CallBack_TryShopping(Context context, Class<? extends BaseResponse_Reabam> response_class, boolean isFilterNull) {
        this.response_class = response_class;
        this.context = context;
        android_api = Android_API.getInstance(context);
        // The field initializer has already run by this point, so passing false here replaces the
        // default true and switches parsing to plain Gson.
        this.isFilterNull = isFilterNull;
    }

    /**
     * Removes runs of tabs, carriage returns and newlines so the log entry stays on one line; for
     * example "{\n\t\"a\":1}" becomes "{\"a\":1}", and null gives "".
     */
    private String replaceJsonFormat(String str) {
        if (str != null) {
            Pattern p = Pattern.compile("\t+|\r+|\n+");
            Matcher m = p.matcher(str);
            return m.replaceAll("");
        }
        return "";
    }

    @Override
    public void handlerResponse(Object msg) {
        // Any other message type falls through silently, so neither succeed nor failed fires.
        if (msg instanceof JSONObject) {
            JSONObject jsonB = (JSONObject) msg;
            // 对json 处理
            L.sdk(response_class.getSimpleName() + ", response= " + replaceJsonFormat(jsonB.toString()));
            BaseResponse_Reabam response;
            // Both branches produce a BaseResponse_Reabam built from the same JSON text; only the
            // handling of null fields differs.
            if (isFilterNull) {
                // 过滤空字段
                response = (BaseResponse_Reabam) XJsonUtils.jsonFilterNull(jsonB.toString(), response_class);
            } else {
                response = gson.fromJson(jsonB.toString(), response_class);
            }
            if (response != null) {
                int ResultInt = response.ResultInt;
                String ResultString = response.ResultString;
                // Zero is the only success code in this table.
                if (ResultInt == 0) {
                    // succeed
                    succeed((T) response);
                } else if (ResultInt == 5555 || ResultInt == 4444) {
                    // Codes 5555 and 4444 are only reported, with the same effect as the final
                    // else branch.
                    failed(ResultInt, ResultString);
                } else if (ResultInt == 9999) {
                    failed(ResultInt, ResultString);
                    // failed runs before the screen change, so the caller sees the error first;
                    // the login activity class comes from App.getLoginClass().
                    android_api.startActivityClearAndNewTaskSerializable(App.getLoginClass());
                } else if (ResultInt == 8801) {
                    failed(ResultInt, ResultString);
                    android_api.startActivityNewTaskSerializable(KaiBanActivity.class);
                } else if (ResultInt == 8802) {
                    failed(ResultInt, ResultString);
                    android_api.startActivityNewTaskSerializable(JiaoBanActivity.class);
                } else {
                    failed(ResultInt, ResultString);
                }
                return;
            } else {
                // A parse that yields no object is reported as code -1 with the text "null".
                failed(-1, "null");
                return;
            }
        }
    }

    /**
     * The cast to T is unchecked, so a subclass's T has to match the response_class it passes in.
     */
    public abstract void succeed(T response);
}
