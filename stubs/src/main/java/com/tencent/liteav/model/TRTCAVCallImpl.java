// Stand-in for Tencent TRTC's TRTCAVCallImpl: an audio/video call service, not rebuilt; no call is ever set up.
package com.tencent.liteav.model;

import android.content.Context;

public class TRTCAVCallImpl {
    private static TRTCAVCallImpl instance;

    public static synchronized TRTCAVCallImpl sharedInstance(Context context) {
        if (instance == null) {
            instance = new TRTCAVCallImpl();
        }
        return instance;
    }

    public void stopCall() {
    }

    public void handleDialing(CallModel callModel, String user) {
    }
}
