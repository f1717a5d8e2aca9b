/*
 * Same contract as the list-based queue, but delivery goes through an Android HandlerThread.
 * addToQueue wraps each item in a Message whose what is 0. A handler bound to that thread's Looper
 * casts msg.obj back to T and calls handlerQueue, handling messages one at a time in send order.
 * xReleaseReference quits the looper and shuts down the executor built in the constructor.
 */
package hyl.xsdk.sdk.api.operation.message_queue;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import hyl.xsdk.sdk.framework.controller.base.XIRelease;
import hyl.xsdk.sdk.framework.controller.support.XWeakHandler;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/*
 * 异步队列（方式二）
 * */
public abstract class XAsyncMessageQueue2<T> implements XIRelease {

    public ExecutorService  executorService;
    public HandlerThread    xHandlerThread;
    public XWeakHandler     xWorkHandler;

    public XAsyncMessageQueue2(int poolExecutorCount) {
        if (poolExecutorCount > 1) {
            this.executorService = Executors.newFixedThreadPool(poolExecutorCount);
        } else {
            this.executorService = Executors.newSingleThreadExecutor();
        }
        initLoop();
    }

    private void initLoop() {
        // The thread name carries the subclass's simple name, for example
        // XSDK_HandlerThread_MyQueue. start must come before getLooper, which gives null for a
        // thread that has not started.
        xHandlerThread = new HandlerThread("XSDK_HandlerThread_" + this.getClass().getSimpleName());
        xHandlerThread.start();
        xWorkHandler = new XWeakHandler(xHandlerThread.getLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // Unchecked cast: addToQueue puts a T in obj, so a message with some other object
                // here would throw ClassCastException inside the handler.
                T t = (T) msg.obj;
                handlerQueue(t);
                return true;
            }
        });
    }

    public abstract void handlerQueue(T t);

    public void addToQueue(T t) {
        xWorkHandler.obtainMessage(0, t).sendToTarget();
    }

    @Override
    public void xReleaseReference() {
        // Looper.quit drops messages not yet delivered, and sends made after this fail, so items
        // queued late are not handled.
        xHandlerThread.getLooper().quit();
        executorService.shutdown();
    }
}
