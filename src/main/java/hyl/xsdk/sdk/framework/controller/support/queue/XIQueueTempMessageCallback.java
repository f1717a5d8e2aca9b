package hyl.xsdk.sdk.framework.controller.support.queue;

/**
 * XQueueHandler 处理队列消息的回调
 */
public interface XIQueueTempMessageCallback<T> {

    /**
     * 处理一条取出的临时消息
     */
    void notifyHandleTempMessage(T tempMessage);

    /**
     * 临时消息列表空闲,而消息列表仍有消息
     */
    void notifyTempMessageListIdleAndMessageListHasItem();

    /**
     * 心跳
     */
    void notifyHandleHeartbeat();
}
