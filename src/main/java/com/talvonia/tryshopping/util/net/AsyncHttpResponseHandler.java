/*
 * Stage callbacks for one network request; onNormal receives the result typed as T.
 */
package com.talvonia.tryshopping.util.net;

/**
 * 网络请求各阶段的回调
 */
public interface AsyncHttpResponseHandler<T> {

    void onNoNet();

    void onStart();

    void onNormal(T result);

    void onError(int errorCode, String errorMsg);

    void onFinish();
}
