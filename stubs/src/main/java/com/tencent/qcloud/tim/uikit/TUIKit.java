// Stand-in for Tencent TUIKit's TUIKit: the chat service's UI kit, not rebuilt; init, login and logout are passed to the served IM SDK, which decides them.
package com.tencent.qcloud.tim.uikit;

import android.content.Context;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMSDKListener;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.config.TUIKitConfigs;

public class TUIKit {
    private static final String MODULE = "TUIKit";
    private static TUIKitConfigs configs;

    /** The settings in use; a fresh empty set until init is called or after unInit. */
    public static TUIKitConfigs getConfigs() {
        if (configs == null) {
            configs = new TUIKitConfigs();
        }
        return configs;
    }

    public static void init(Context context, int sdkAppID, TUIKitConfigs kitConfigs) {
        configs = kitConfigs;
        V2TIMManager.getInstance().initSDK(context, sdkAppID, kitConfigs.getSdkConfig(), new V2TIMSDKListener() {
        });
    }

    public static void unInit() {
        V2TIMManager.getInstance().unInitSDK();
        configs = null;
    }

    public static void login(String userid, String usersig, final IUIKitCallBack callback) {
        V2TIMManager.getInstance().login(userid, usersig, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                callback.onSuccess(null);
            }

            @Override
            public void onError(int code, String desc) {
                callback.onError(MODULE, code, desc);
            }
        });
    }

    public static void logout(final IUIKitCallBack callback) {
        V2TIMManager.getInstance().logout(new V2TIMCallback() {
            @Override
            public void onSuccess() {
                callback.onSuccess(null);
            }

            @Override
            public void onError(int code, String desc) {
                callback.onError(MODULE, code, desc);
            }
        });
    }
}
