/*
 * Generic asynchronous queue. Producers append items to a synchronized list with addToQueue. A
 * thread started by the constructor keeps taking the head item and passing it to the subclass's
 * handlerQueue, one at a time and in insertion order. xReleaseReference stops that loop, shuts
 * down the executor built in the constructor and clears the list.
 */
package hyl.xsdk.sdk.api.operation.message_queue;

import hyl.xsdk.sdk.framework.controller.base.XIRelease;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/*
 * 异步队列（方式一）
 * */
public abstract class XAsyncMessageQueue1<T> implements XIRelease {

    public ExecutorService  executorService;
    public List<T>          queue;

    public Thread thread_loop;
    public boolean isLoop = true;

    /**
     * Example: a count of 4 gives a fixed pool of four threads, while 1, 0 or a negative count
     * gives a single-thread executor.
     */
    public XAsyncMessageQueue1(int poolExecutorCount) {
        if (poolExecutorCount > 1) {
            this.executorService = Executors.newFixedThreadPool(poolExecutorCount);
        } else {
            this.executorService = Executors.newSingleThreadExecutor();
        }
        this.queue = Collections.synchronizedList(new ArrayList<T>());
        initLoop();
    }

    private void initLoop() {
        this.thread_loop = new Thread(new Runnable() {
            @Override
            public void run() {
                // isLoop is checked on each pass, so after release the loop ends once the item in
                // hand returns from handlerQueue.
                while (isLoop) {
                    if (queue.size() != 0) {
                        T msg = queue.remove(0);
                        handlerQueue(msg);
                    }
                }
            }
        });
        thread_loop.start();
    }

    /**
     * Runs on thread_loop, not on executorService, so a slow handler holds up every later item.
     */
    public abstract void handlerQueue(T t);

    public void addToQueue(T t) {
        this.queue.add(t);
    }

    @Override
    public void xReleaseReference() {
        isLoop = false;
        executorService.shutdown();
        queue.clear();
    }
}
