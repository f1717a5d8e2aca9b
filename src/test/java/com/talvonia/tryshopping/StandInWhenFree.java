package com.talvonia.tryshopping;

import java.io.File;
import java.net.BindException;

import hyl.xsdk.sdk.api.android.other_api.okhttp.XOkHttpUtils;
import standin.StandInBackend;

/**
 * Starts the stand-in backend once its port is free: test classes run side by side on this machine share the port.
 * Stopped at a test's end, it first lets the app's requests still in flight be answered and handled, so that no answer
 * runs into the next test's start.
 */
public class StandInWhenFree {
    public static StandInBackend start(File folder) throws Exception {
        for (int waited = 0; ; waited += 200) {
            try {
                return new StandInBackend(StartRunner.PORT, folder) {
                    @Override
                    public void stop() {
                        try {
                            for (int round = 0; round < 5 && inFlight() > 0; round++) {
                                ScreenKit.idleUntil(() -> inFlight() == 0);
                            }
                        } catch (InterruptedException e) {
                            Thread.currentThread().interrupt();
                        }
                        super.stop();
                    }
                }.start();
            } catch (BindException busy) {
                if (waited > 300_000) {
                    throw busy;
                }
                Thread.sleep(200);
            }
        }
    }

    /** The app's requests not yet answered; an answered one has posted its handler to the main looper, which idleUntil runs. */
    public static int inFlight() {
        return XOkHttpUtils.okHttpClient == null ? 0
                : XOkHttpUtils.okHttpClient.dispatcher().runningCallsCount() + XOkHttpUtils.okHttpClient.dispatcher().queuedCallsCount();
    }
}
