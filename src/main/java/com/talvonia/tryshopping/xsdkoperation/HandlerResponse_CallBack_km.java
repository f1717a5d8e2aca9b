/*
 * Routes KM print responses by the boolean status alone. True passes the response and othersData
 * to succeed. False calls failed with the server message. No screen is opened on either path.
 */
package com.talvonia.tryshopping.xsdkoperation;

import android.content.Context;

import com.talvonia.tryshopping.xsdkoperation.bean.km_print.base.BaseKMResponse;

import hyl.xsdk.sdk.api.operation.base.XHandlerResponseCallBack_X2;

import java.util.Map;

public abstract class HandlerResponse_CallBack_km<T extends BaseKMResponse> extends XHandlerResponseCallBack_X2<BaseKMResponse> {
    public HandlerResponse_CallBack_km(Context context, Class<? extends BaseKMResponse> km_response_class) {
        super(context, km_response_class);
    }


    @Override
    public void handlerT(BaseKMResponse kmResponse, Map<String, String> othersData) {
        // status判断的响应结果
        boolean status = kmResponse.status;
        String msg = kmResponse.message;
        if (status) {
            succeed((T) kmResponse, othersData);
        } else {
            // The code argument is the fixed label "失败", not a value taken from the server.
            failed("失败", msg);
        }

    }

    public abstract void succeed(T kmResponse, Map<String, String> othersData);
}
