package hyl.xsdk.sdk.api.operation.base;

import hyl.xsdk.sdk.api.operation.base.model.http.XResponse;

/**
 * Description：在XOperationXXX中所实现方法的call back<br><br>
 */

public abstract class XResponseCallBack<V2 extends XResponse> {

    /**
     * 操作层被调用之前
     */
    public void onStart() {
    }

    /**
     * 操作层执行成功方法
     */
    public abstract void onSucceed(V2 result);

    /**
     * 操作层被取消
     */
    public void onCancel() {
    }

    /**
     * 操作层执行失败方法
     */
    public abstract void onFailed(int errorCode, final String errorMsg);

    /**
     * 操作层不管是否失败或成功,到最后会让你捕获当前onCompleted
     */
    public void onCompleted() {
    }



}
