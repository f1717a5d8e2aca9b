/*
 * Volley-based request base class. send checks the network, reads the request entity, ties
 * cancellation to the bound activity, and then wraps the actual work in a task. The task rechecks
 * the network, initializes the request, resolves its URL and response class, builds a GsonRequest
 * that reports back to this object, calls onStart and queues the request. Requests on the login
 * white list run at once, and all others run through LoginManager.verifyLogin2Task. onError turns
 * server codes into login checks, screen changes or toasts.
 */
package com.talvonia.tryshopping.util.net;

import android.app.Activity;

import com.android.volley.DefaultRetryPolicy;
import com.google.gson.Gson;
import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.entity.response.common.BaseResponse;
import com.talvonia.tryshopping.ui.base.BaseActivity;
import com.talvonia.tryshopping.ui.mine.attestation.BindCompanyActivity;
import com.talvonia.tryshopping.util.LoginManager;
import com.talvonia.tryshopping.x_ui.common.JiaoBanActivity;
import com.talvonia.tryshopping.x_ui.common.KaiBanActivity;
import com.talvonia.tryshopping.xsdkoperation.AppConstants;

import hyl.xsdk.sdk.api.android.Android_API;
import hyl.xsdk.sdk.api.android.utils.L;

public abstract class AsyncHttpTask_bak<Result extends BaseResponse> implements AsyncHttpResponseHandler<Result> {

    BaseRequest requestEntity;
    /**
     * Kept so onError can rerun the same request after a 9999 login re-check.
     */
    private Runnable task;
    private Gson gson = new Gson();
    Android_API api = App.api;

    /**
     * 获得请求实体
     */
    protected abstract BaseRequest getRequest();

    /**
     * 绑定 Activity
     */
    protected abstract Activity onBindActivity();

    public void send() {
        if (!NetWorkUtil.isNetWorkAvailable()) {
            onNoNet();
            return;
        }
        requestEntity = getRequest();

        final Activity activity = onBindActivity();
        if (activity instanceof BaseActivity) {
            // The activity's hashCode is both the id passed to cancelAll when the activity
            // finishes and the tag set on each request, which ties the two together.
            final int requestId = activity.hashCode();
            ((BaseActivity) activity).addOnFinishListener(() -> VolleyTask.cancelAll(requestId));
        }

        task = () -> {
            // Checked again because the task may run later, after login verification, when the
            // network state can differ.
            if (!NetWorkUtil.isNetWorkAvailable()) {
                onNoNet();
                return;
            }
            requestEntity.init();
            final Class clazz = requestEntity.getClass();
            final String url = AppConstants.apiCode2RequestUrl(clazz);
            final Class responseClass = AppConstants.apiCode2ResponseClass(clazz);

            L.sdk(clazz.getSimpleName() + ",url=" + url);
            L.sdk(requestEntity.getClass().getSimpleName() + "=" + gson.toJson(requestEntity));

            GsonRequest<Result> request = new GsonRequest<>(url, requestEntity, AsyncHttpTask_bak.this, responseClass, activity);
            // A 90-second timeout with zero retries, so a failed request is reported once rather
            // than resent.
            request.setRetryPolicy(new DefaultRetryPolicy(90000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

            if (activity != null) {
                request.setTag(activity.hashCode());
            }
            onStart();
            VolleyTask.addQueue(request);
        };
        if (AppConstants.isLoginWhiteList(requestEntity)) task.run();
        else LoginManager.verifyLogin2Task(task);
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
        // verifyLogin runs for every error code before the branching below.
        L.sdk(requestEntity.getClass().getSimpleName() + ",onError=" + errorCode + " , " + errorMsg);
        //验证登录
        LoginManager.verifyLogin(errorCode);
        // Code 9999 re-verifies login and then reruns the same task. Every other code except -1,
        // 8801 and 8802 opens company binding with a toast.
        if (9999 == errorCode) {
            LoginManager.verifyLogin2Task(task);
        } else if (errorCode != -1 && errorCode != 9999 && errorCode != 8801 && errorCode != 8802) {
            // Codes produced by GsonRequest's error listener, such as 1001, 1002 or an HTTP
            // status, also take this branch.
            Activity boundActivity = onBindActivity();
            if (boundActivity != null) {
                boundActivity.startActivity(BindCompanyActivity.createIntent(boundActivity));
            }
            api.toastxAlignCenter("你还没有通过身份认证，暂无权访问，请先认证");
        } else {
            // 8801 opens KaiBanActivity and 8802 opens JiaoBanActivity, each after a toast of the
            // server's message; -1 only shows the message.
            if (errorCode == 8801) {
                api.toastxAlignCenter(errorMsg);
                api.startActivityNewTaskSerializable(KaiBanActivity.class);
            } else if (errorCode == 8802) {
                api.toastxAlignCenter(errorMsg);
                api.startActivityNewTaskSerializable(JiaoBanActivity.class);
            } else {
                api.toastxAlignCenter(errorMsg);
            }
        }
    }

    @Override
    public void onFinish() {

    }
}
