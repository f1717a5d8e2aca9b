/*
 * Keeps one Runnable per request code in a static SparseArray. setHistoryTask stores a task and
 * doTask runs it once, removing it only after it finishes without throwing. removeTask drops a
 * task without running it.
 */
package com.talvonia.tryshopping.util;

import android.util.SparseArray;

import timber.log.Timber;

/**
 * ActivityRequest任务管理器
 */
public class HistoryTaskManager {

    private static final SparseArray<Runnable> HISTORY_TASK = new SparseArray<>();

    /**
     * 按requestCode保存一个任务，由doTask()执行
     */
    public static void setHistoryTask(int requestCode, Runnable task) {
        // A second task stored under the same code replaces the first.
        HISTORY_TASK.append(requestCode, task);
    }

    /**
     * 如果存在任务，则执行它
     */
    public static void doTask(int requestCode) {
        try {
            Runnable runnable = HISTORY_TASK.get(requestCode);
            // When no task is stored, get returns null and run throws. That exception, like any
            // thrown by the task, is logged. A task that threw stays stored.
            runnable.run();
            HISTORY_TASK.remove(requestCode);
        } catch (Exception e) {
            Timber.e(e, "HistoryTaskManager");
        }
    }

    /**
     * 删除一个任务
     */
    public static void removeTask(int requestCode) {
        HISTORY_TASK.remove(requestCode);
    }

    public static void whenNotNulldoTask(Object task, Runnable doTask) {
        if (task != null) {
            doTask.run();
        }
    }



    //不做任何操作
    public static void whenTask() {
    }


}
