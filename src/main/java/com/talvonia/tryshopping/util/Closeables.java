/*
 * One static helper that closes a Closeable. It returns at once for null and logs, without
 * rethrowing, any Exception thrown by close.
 */
package com.talvonia.tryshopping.util;

import java.io.Closeable;

import timber.log.Timber;

/**
 * 关闭流或游标, 忽略 null 和关闭时的异常
 */
public class Closeables {

    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) return;
        try {
            closeable.close();
        } catch (Exception e) {
            Timber.e(e, "close");
        }
    }
}
