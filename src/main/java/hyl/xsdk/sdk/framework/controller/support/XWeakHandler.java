/*
 * Handler that passes each message to an optional Handler.Callback, so callers need not subclass
 * Handler.
 */
package hyl.xsdk.sdk.framework.controller.support;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Handler 的封装: 消息交给构造时传入的 Handler.Callback 处理,不用为每个界面写 Handler 子类.
 * 持有者在释放时(xReleaseReference/onDestroy)调用 removeCallbacksAndMessages(null) 清除未处理的消息.
 */
public class XWeakHandler extends Handler {

    private Handler.Callback callback;

    /**
     * Without a looper argument the handler is bound to the main looper, so its messages run on
     * the UI thread.
     */
    public XWeakHandler() {
        super(Looper.getMainLooper());
    }

    public XWeakHandler(Handler.Callback callback) {
        super(Looper.getMainLooper());
        this.callback = callback;
    }

    public XWeakHandler(Looper looper) {
        super(looper);
    }

    public XWeakHandler(Looper looper, Handler.Callback callback) {
        super(looper);
        this.callback = callback;
    }

    /**
     * With no callback, messages are dropped silently; the callback's boolean result is ignored.
     */
    @Override
    public void handleMessage(Message msg) {
        if (callback != null) {
            callback.handleMessage(msg);
        }
    }
}
