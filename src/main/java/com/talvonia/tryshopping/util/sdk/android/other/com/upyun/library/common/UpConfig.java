/*
 * Fixed upload settings: the number of concurrent uploads and the OkHttp timeouts, in seconds,
 * that UploadClient uses.
 */
package com.talvonia.tryshopping.util.sdk.android.other.com.upyun.library.common;

/**
 * 上传配置
 */
public class UpConfig {

    /**
     * 同时上传的文件数
     */
    public static final int CONCURRENCY = 2;

    /**
     * 连接、读、写超时(秒)
     */
    public static final int CONNECT_TIMEOUT = 15;
    public static final int READ_TIMEOUT = 30;
    public static final int WRITE_TIMEOUT = 30;
}
