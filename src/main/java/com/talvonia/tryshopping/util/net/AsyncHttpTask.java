/*
 * Base class for one server call. A subclass supplies the request entity and the activity,
 * overrides the callbacks it needs, and calls send. send initializes the request, looks up the URL
 * and response class from the request's class, logs them, calls onStart and posts the request
 * through apii.requestJsonByOkHttpPost. Success comes back as onFinish followed by onNormal, and
 * failure as onFinish followed by onError. By default onError toasts the message and the other
 * hooks do nothing.
 */
package com.talvonia.tryshopping.util.net;

import android.app.Activity;
import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.entity.response.common.BaseResponse;
import com.talvonia.tryshopping.xsdkoperation.AppConstants;
import com.talvonia.tryshopping.xsdkoperation.HandlerResponse_CallBack_TryShopping2;
import com.talvonia.tryshopping.xsdkoperation.TryShopping_API;

import hyl.xsdk.sdk.api.android.Android_API;
import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;

import java.util.Map;

public abstract class AsyncHttpTask<Result extends BaseResponse> implements AsyncHttpResponseHandler<Result> {
    Android_API api = App.api;
    TryShopping_API apii = App.apii;

    /**
     * 获得请求实体
     */
    protected abstract BaseRequest getRequest();

    /**
     * 绑定 Activity
     */
    protected abstract Activity onBindActivity();

    public void send() {
        final Activity mActivity = onBindActivity();
        final Context mContext = mActivity;
        final BaseRequest mRequest = getRequest();
        // init runs before the entity is serialized for the log and sent, so anything it fills in
        // is part of the request.
        mRequest.init();

        final Class mRequestClazz = mRequest.getClass();
        final String mRequestUrl = AppConstants.apiCode2RequestUrl(mRequestClazz);
        final Class mResponseClazz = AppConstants.apiCode2ResponseClass(mRequestClazz);

        L.sdk(mRequestClazz.getSimpleName() + ",url=" + mRequestUrl);
        L.sdk(mRequest.getClass().getSimpleName() + "=" + XJsonUtils.obj2String(mRequest));

        GsonRequest<Result> request = new GsonRequest<>(mRequestUrl, mRequest, this, mResponseClazz, mActivity);
        request.setRetryPolicy(new DefaultRetryPolicy(90000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        onStart();


        // When the bound activity is null, the application context is used for both the request
        // and its callback.
        apii.requestJsonByOkHttpPost(
                mContext != null ? mContext : api.getApplicationContext(),
                mRequest.getClass().getName(),
                mRequestUrl, mRequest,
                new HandlerResponse_CallBack_TryShopping2<Result>(mContext != null ? mContext : api.getApplicationContext(), mResponseClazz) {
                    @Override
                    public void failed(String failedCode, String failedMessage) {
                        // onFinish runs before onError, and the server's failedCode is dropped:
                        // every failure reaches onError with code -1.
                        AsyncHttpTask.this.onFinish();
                        AsyncHttpTask.this.onError(-1, failedMessage);
                    }

                    @Override
                    public void succeed(Result result, Map<String, String> params) {
                        // As with failures, onFinish runs before onNormal.
                        AsyncHttpTask.this.onFinish();
                        AsyncHttpTask.this.onNormal(result);
                    }
                });
    }

    @Override
    public void onNoNet() {
        api.toastxAlignCenter("无可用网络");
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onNormal(Result result) {

    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        api.toastx(errorMsg);
    }

    @Override
    public void onFinish() {

    }
}
