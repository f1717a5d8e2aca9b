// Stand-in for Tencent TUIKit's IUIKitCallBack: the result of a chat kit call (the chat service's UI kit is not rebuilt).
package com.tencent.qcloud.tim.uikit.base;

public interface IUIKitCallBack {
    void onSuccess(Object data);

    void onError(String module, int errCode, String errMsg);
}
