/*
 * Wraps the default greenrobot EventBus instance so callers can register and unregister
 * subscribers idempotently and post events from anywhere.
 */
package hyl.xsdk.sdk.api.android.other_api.eventbus;

import org.greenrobot.eventbus.EventBus;

/**
 * EventBus 注册/注销/发送事件
 */
public class XEventBusUtils {

    public static void registerEventBus(Object subscriber) {
        // Checking first makes a second registration of the same subscriber a no-op.
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregisterEventBus(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    public static void postEvent(Object event) {
        EventBus.getDefault().post(event);
    }
}
