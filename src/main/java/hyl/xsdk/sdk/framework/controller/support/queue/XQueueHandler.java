/*
 * Keeps a saved list of unfinished messages and a work list that a background thread drains, one
 * item per poll, into a callback. Adding a message puts it in msgList, which is saved as JSON in
 * shared preferences under a per-queue key with its size broadcast, and in tempMsgList. init must
 * run first: it reloads the saved messages, queues each one again, and starts the polling thread.
 * In non-concurrent mode the thread locks before each dispatch and waits for handleSucceed… or
 * handleFailed… to unlock it; in concurrent mode it dispatches on every poll. The thread also
 * reports idle spells while saved messages remain, and fires a heartbeat about every 30 seconds.
 */
package hyl.xsdk.sdk.framework.controller.support.queue;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.android.utils.XDateUtils;
import hyl.xsdk.sdk.api.android.utils.XSharePreferencesUtils;
import hyl.xsdk.sdk.api.android.utils.XStringUtils;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.framework.controller.base.XIRelease;

import java.io.Serializable;
import java.util.List;
import java.util.ListIterator;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 消息各个队列处理类
 *
 * @param <T>
 */
public class XQueueHandler<T extends XBaseQueueMessage> implements XIRelease {

    /**
     * Suffix for both the preference key and the broadcast action, so each queue name gets its own
     * saved list and its own count broadcast.
     */
    public String queueName = "";
    /**
     * Messages not yet reported as succeeded; this is the list that gets saved. Copy-on-write lets
     * the polling thread and callers change it while others iterate, because iterators work on a
     * snapshot.
     */
    public List<T> msgList = new CopyOnWriteArrayList<>();
    /**
     * Work list; index 0 is dispatched next, and items here are usually the same objects held in
     * msgList.
     */
    public List<T> tempMsgList =  new CopyOnWriteArrayList<>();

    private Context applicationContext;

    public boolean isConcurrentMode;

    /**
     * Needed to rebuild typed messages from the saved JSON, since T is erased at runtime.
     */
    public Class<T> messageClass;

    private XIQueueTempMessageCallback<T> tempMsgCallback;

    private Thread msgListThread;
    /**
     * Set to false by xReleaseReference, so the loop ends after its current sleep.
     */
    private boolean loop_tempMsgList = true;

    /**
     * True while a message dispatched in non-concurrent mode waits for a success or failure
     * report.
     */
    private volatile boolean tempMessageQueueLocking;

    /**
     * Only stores settings; nothing is loaded or started until init.
     */
    public XQueueHandler(Context context, String queueName, boolean isConcurrentMode, Class<T> messageClass, XIQueueTempMessageCallback<T> tempMsgCallback) {
        applicationContext = context.getApplicationContext();
        this.queueName = queueName;
        this.isConcurrentMode = isConcurrentMode;
        this.messageClass = messageClass;
        this.tempMsgCallback = tempMsgCallback;
    }

    @Override
    public void xReleaseReference() {
        try {
            loop_tempMsgList = false;
            msgList.clear();
            tempMsgList.clear();
            msgListThread = null;
        } catch (Exception e) {
            L.sdk(e);
        }
    }

    public void init() {
        // Order matters: both lists are filled before the thread starts, so its first poll already
        // sees the reloaded messages.
        initMessageList();
        startTempMsgListThreadLoop();
    }

    //自动加入到监听队列
    public void addNewMessageToListForWaitQueueAutoHandle(T message) {

        // Only messages with a msgId are kept and saved; contains relies on the message's equals,
        // so an equal message is not stored twice. A message without an id is queued for one
        // dispatch, and the handle methods, which match by msgId, can never find it.
        if (!XStringUtils.isEmpty(message.msgId)) {
            if (!msgList.contains(message)) {
                msgList.add(message);

                syncSaveMessageList();
            }
        }

        // Priority messages go to the head, so they are taken on the next poll ahead of older
        // items.
        if (message.isPriorityHandle) {
            tempMsgList.add(0, message);
        } else {
            tempMsgList.add(message);
        }

    }

    //把已达到重试次数上限的消息重新放入临时消息队列，并恢复它们的重试次数
    public void regainAllFailedMessages_limitTryCount_0() {

        // Only items whose retry count is used up (0 or less) get defaultTryCount back and are
        // appended again; nothing is saved here.
        ListIterator<T> msgListIterator = msgList.listIterator();
        while (msgListIterator.hasNext()) {
            T item = msgListIterator.next();
            if (item.limitTryCount <= 0) {
                item.limitTryCount = item.defaultTryCount;
                tempMsgList.add(item);
            }
        }

    }

    //重新放入临时消息列队执行操作（发送），即再生他们的操作数，使它们即时进行！
    public void regainFailedMessage(T message) {
        // Appends even if the message is already waiting in tempMsgList, and the reset count is
        // not saved until the next save.
        message.limitTryCount = message.defaultTryCount;
        tempMsgList.add(message);
    }

    //从消息队列中移除item
    public void removeItemFromMsgList(T message) {
        // Affects msgList only; the change is not saved here and any copy still waiting in
        // tempMsgList stays there.
        msgList.remove(message);
    }


    //处理执行成功的消息，并解锁临时消息队列
    public void handleSucceedMessageAndUnLockTempMessageQueue(String msgId) {

        // An empty id skips the lookup and the save, but the queue is still unlocked below.
        if (!XStringUtils.isEmpty(msgId)) {

            //从list列表中移除成功的item,获取完成时间补上！
            ListIterator<T> msgListIterator = msgList.listIterator();
            while (msgListIterator.hasNext()) {
                T item = msgListIterator.next();
                // Matching ignores case and stops at the first hit. Removing inside the loop is
                // allowed because the iterator reads a snapshot.
                if (msgId.equalsIgnoreCase(item.msgId)) {
                    item.completeTime = XDateUtils.getStringOfCurrent("yyyy-MM-dd HH:mm:ss.SSS");
                    msgList.remove(item);
                    break;
                }
            }

            syncSaveMessageList();

        }

        // Unlocks even when no item matched, so a stale or unknown id still releases a waiting
        // non-concurrent queue.
        unlockTempMessageQueue();
    }

    //处理执行失败的消息（仍有重试次数时重新放入临时消息队列），并解锁临时消息队列
    public void handleFailedMessageAndUnlockTempMessageQueue(String msgId, int errorLevel, String errorLog) {

        // Saving happens only when a retry count reaches 0; otherwise the saved copy keeps its
        // earlier count until another save.
        boolean isNeedSyncSaveMsgList = false;
        if (!XStringUtils.isEmpty(msgId)) {

            //从list列表中获取失败且仍可重试的item
            ListIterator<T> msgListIterator = msgList.listIterator();
            while (msgListIterator.hasNext()) {
                T item = msgListIterator.next();

                // Items already at 0 are not matched, so they stay in msgList without being
                // queued. With defaultTryCount 3, failures take the count 3→2→1→0, each re-adding
                // the item; the failure that reaches 0 still queues it once more, and the next
                // failure finds 0 and only unlocks.
                if (msgId.equalsIgnoreCase(item.msgId) && item.limitTryCount > 0) {
                    item.limitTryCount -= 1;
                    item.errorLevel = errorLevel;
                    item.errorLog = errorLog;

                    tempMsgList.add(item);

                    if (item.limitTryCount == 0) {
                        isNeedSyncSaveMsgList = true;
                    }
                    break;
                }
            }

            if (isNeedSyncSaveMsgList) {
                syncSaveMessageList();
            }

        }

        unlockTempMessageQueue();
    }

    /**
     * Key prefix; the full key is this value followed by queueName.
     */
    public static String SP_XQueue_Messages_List = "SP_XQueue_Messages_List";
    /**
     * The full action is app label + version code + this text + queueName, e.g. label "Demo", code
     * 5, queue "a" gives "Demo5BroadcastReceiver_notify_change_messageList_counta".
     */
    public static final String BroadcastReceiver_notify_change_messageList_count = "BroadcastReceiver_notify_change_messageList_count";
    public int currentMessageListSize;

    //同步保存
    public synchronized void syncSaveMessageList() {
        String msgListJson = XJsonUtils.obj2String(msgList);
        XSharePreferencesUtils.saveString(SP_XQueue_Messages_List + queueName, msgListJson);

        currentMessageListSize = msgList.size();
        String action = getAppName() + getAppVersionCode() + BroadcastReceiver_notify_change_messageList_count + queueName;
        sendBroadcastSerializable(action, currentMessageListSize);
    }


    /**
     * The lock helpers share this object's monitor with the save methods.
     */
    private synchronized void lockTempMessageQueue() {
        tempMessageQueueLocking = true;
    }
    private synchronized boolean isTempMessageQueueLocking() {
        return tempMessageQueueLocking;
    }
    private synchronized void unlockTempMessageQueue() {
        tempMessageQueueLocking = false;
    }

    //初始化已保存的消息列队
    private synchronized void initMessageList() {
        try {
            msgList.clear();

            String msgListJson = XSharePreferencesUtils.getString(SP_XQueue_Messages_List + queueName);
            if (!XStringUtils.isEmpty(msgListJson)) {
                List<T> xQueueMessages = XJsonUtils.jsonToListX(msgListJson, messageClass);
                if (xQueueMessages != null) {
                    msgList.addAll(xQueueMessages);
                }
            }

            //初始化时让所有已保存的消息重新加入到发送队列
            regainAllFailedMessages();
        } catch (Exception e) {
            L.sdk(e);
        }
    }

    //把列队的消息重新加入到发送列队
    private void regainAllFailedMessages() {
        // Clearing first avoids duplicates on reload. Every saved message gets its full retry
        // count back, whatever count it was saved with.
        tempMsgList.clear();
        ListIterator<T> msgListIterator = msgList.listIterator();
        while (msgListIterator.hasNext()) {
            T item = msgListIterator.next();
            item.limitTryCount = item.defaultTryCount;
            tempMsgList.add(item);
        }
    }

    private synchronized void startTempMsgListThreadLoop() {
        // Without a callback no thread starts, so messages only accumulate in the lists.
        if (tempMsgCallback == null) {
            return;
        }

        L.sdk("---开启XQueueHandler临时消息队列监听");

        // Stops a second thread from starting while a previous one is still referenced.
        if (msgListThread == null) {

            // Poll interval in ms; dormancyTime serves both as the start-up delay and as the idle
            // threshold.
            final int sleepTime = 222;
            final int dormancyTime = 2222;

            loop_tempMsgList = true;
            msgListThread = new Thread(new Runnable() {
                @Override
                public void run() {

                    // Starting as dormant means no idle notice is sent before the first dispatch.
                    boolean isCurrentQueueInDormancy = true;
                    long dormancyBeginTime_ms = 0; //休眠开始时间
                    long currentTime_ms = 0; //最近一次空闲检测的时间

                    long currentHeartbeatTime_ms = 0;//上次发送心跳的时间

                    try {

                        Thread.sleep(dormancyTime);

                        while (loop_tempMsgList) {
                            try {

                            if (isConcurrentMode) {
                                if (tempMsgList.size() == 0) {
                                    if (!isCurrentQueueInDormancy) {
                                        // The first empty poll records when idling began; later
                                        // empty polls only move currentTime_ms forward.
                                        if(dormancyBeginTime_ms == 0) {
                                            dormancyBeginTime_ms = XDateUtils.getCurrentTime_ms();
                                        }else{
                                            currentTime_ms = XDateUtils.getCurrentTime_ms();
                                        }
                                    }
                                } else {
                                    T tempItem = tempMsgList.remove(0);
                                    if (!tempItem.isHeartbeatCommand) {
                                        L.sdk("---临时消息队列监听,取出msgId=" + tempItem.msgId);
                                    } else {
                                        L.sdk("---临时消息队列监听,取出心跳" + tempItem.msgId, "XOther");
                                    }
                                    tempItem.modifyTime = XDateUtils.getStringOfCurrent("yyyy-MM-dd HH:mm:ss.SSS");//设置修改时间
                                    // The callback runs on this thread; the next item is taken
                                    // after the sleep, whether or not this one has finished.
                                    tempMsgCallback.notifyHandleTempMessage(tempItem);

                                    isCurrentQueueInDormancy = false;
                                    dormancyBeginTime_ms = 0;
                                    currentTime_ms = 0;
                                }
                            } else {
                                // While locked nothing is taken and the idle timers do not
                                // advance.
                                if(!isTempMessageQueueLocking()) {
                                    if (tempMsgList.size() == 0) {
                                        if (!isCurrentQueueInDormancy) {
                                            if(dormancyBeginTime_ms == 0) {
                                                dormancyBeginTime_ms = XDateUtils.getCurrentTime_ms();
                                            }else{
                                                currentTime_ms = XDateUtils.getCurrentTime_ms();
                                            }
                                        }
                                    } else {
                                        T tempItem = tempMsgList.remove(0);
                                        if (!tempItem.isHeartbeatCommand) {
                                            L.sdk("---临时消息队列监听,取出msgId=" + tempItem.msgId);
                                        } else {
                                            L.sdk("---临时消息队列监听,取出心跳" + tempItem.msgId, "XOther");
                                        }

                                        // Locking before the callback means that a success or
                                        // failure reported from inside the callback unlocks the
                                        // queue, instead of being overwritten by a later lock.
                                        lockTempMessageQueue();
                                        tempItem.modifyTime = XDateUtils.getStringOfCurrent("yyyy-MM-dd HH:mm:ss.SSS");//设置修改时间
                                        try {
                                            tempMsgCallback.notifyHandleTempMessage(tempItem);
                                        } catch (RuntimeException e) {
                                            // Unlocks so the queue is not stuck; the rethrow
                                            // reaches the per-pass catch, which logs it and keeps
                                            // looping.
                                            unlockTempMessageQueue();
                                            throw e;
                                        }

                                        isCurrentQueueInDormancy = false;
                                        dormancyBeginTime_ms = 0;
                                        currentTime_ms = 0;
                                    }
                                }
                            }

                            // For example, the first empty poll at 10000 ms and a later one at
                            // 12300 ms differ by 2300 > 2222, so one notice is sent and the queue
                            // counts as dormant until the next dispatch.
                            if(!isCurrentQueueInDormancy && dormancyBeginTime_ms != 0 && currentTime_ms != 0 && (currentTime_ms - dormancyBeginTime_ms) > dormancyTime){

                                isCurrentQueueInDormancy = true;

                                // The notice is sent only when unfinished messages remain saved
                                // but nothing is waiting to be dispatched.
                                if(tempMsgList.size() == 0 && msgList.size()!=0) {
                                    L.sdk("---通知存在临时消息列队空闲(留底队列不为空)");
                                    tempMsgCallback.notifyTempMessageListIdleAndMessageListHasItem();
                                }

                                dormancyBeginTime_ms = 0;
                                currentTime_ms = 0;
                            }

                            // The first pass only records the time; after that, any poll more than
                            // 30000 ms later fires a heartbeat and restarts the count. This runs
                            // even while the queue is locked.
                            if (currentHeartbeatTime_ms == 0) {
                                currentHeartbeatTime_ms = XDateUtils.getCurrentTime_ms();
                            } else {
                                long realCurrentHeartbeatTime_ms = XDateUtils.getCurrentTime_ms();
                                if (realCurrentHeartbeatTime_ms - currentHeartbeatTime_ms > 30000L) {
                                    currentHeartbeatTime_ms = realCurrentHeartbeatTime_ms;
                                    tempMsgCallback.notifyHandleHeartbeat();
                                }
                            }

                            } catch (RuntimeException e) {
                                // A runtime error affects only one pass; an interrupted sleep
                                // instead leaves through the outer catch and ends the thread.
                                L.sdk(e);
                            }
                            Thread.sleep(sleepTime);
                        }
                    } catch (Exception e) {
                        L.sdk(e);
                    } finally {
                        L.sdk("---结束临时消息队列监听");
                    }
                }
            });
            msgListThread.start();
        }
    }

    private void sendBroadcastSerializable(String action, Serializable... o) {
        Intent intent = new Intent(action);
        for (int i = 0; i < o.length; i++) {
            // Extras are keyed by position, "0", "1" and so on.
            intent.putExtra(("" + i).trim(), o[i]);
        }
        applicationContext.sendBroadcast(intent);
    }

    private String getAppName() {
        PackageManager packageManager = applicationContext.getPackageManager();
        return applicationContext.getApplicationInfo().loadLabel(packageManager).toString();
    }

    /**
     * Returns -1 if the package lookup fails; from API 28 the long version code is read.
     */
    private long getAppVersionCode() {
        long versionCode = -1;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                versionCode = applicationContext.getPackageManager().getPackageInfo(applicationContext.getPackageName(), 0).getLongVersionCode();
            } else {
                versionCode = applicationContext.getPackageManager().getPackageInfo(applicationContext.getPackageName(), 0).versionCode;
            }
        } catch (PackageManager.NameNotFoundException e) {
            L.sdk(e);
        }

        return versionCode;
    }

}
