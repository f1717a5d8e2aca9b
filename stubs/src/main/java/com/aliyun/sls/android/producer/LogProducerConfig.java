// Stand-in for the Aliyun SLS producer's LogProducerConfig: the target log store and the batching settings of a producer.
package com.aliyun.sls.android.producer;

import android.content.Context;
import android.text.TextUtils;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The constructor checks only that endpoint, project and log store are non-empty, and each setter
 * just stores its value in a package field with no range check. Of these settings, the client
 * shown reads only packetLogCount, which caps how many records it keeps.
 */
public class LogProducerConfig {
    final String endpoint;
    final String project;
    final String logstore;
    final String accessKeyId;
    final String accessKeySecret;
    final String securityToken;
    String topic;
    final Map<String, String> tags = new LinkedHashMap<>();
    int packetLogBytes = 1024 * 1024;
    int packetLogCount = 1024;
    int packetTimeout = 3000;
    long maxBufferLimit = 64 * 1024 * 1024;
    int sendThreadCount = 1;
    int connectTimeoutSec = 10;
    int sendTimeoutSec = 15;
    int destroyFlusherWaitSec = 1;
    int destroySenderWaitSec = 1;
    int compressType = 1;
    int ntpTimeOffset;
    int maxLogDelayTime = 7 * 24 * 3600;
    int dropDelayLog = 1;
    int dropUnauthorizedLog;

    /** The endpoint, project and log store must be given. */
    public LogProducerConfig(Context context, String endpoint, String project, String logstore,
                             String accessKeyId, String accessKeySecret, String securityToken) throws LogProducerException {
        if (TextUtils.isEmpty(endpoint) || TextUtils.isEmpty(project) || TextUtils.isEmpty(logstore)) {
            throw new LogProducerException("endpoint, project and logstore must not be empty");
        }
        this.endpoint = endpoint;
        this.project = project;
        this.logstore = logstore;
        this.accessKeyId = accessKeyId;
        this.accessKeySecret = accessKeySecret;
        this.securityToken = securityToken;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public void addTag(String key, String value) {
        tags.put(key, value);
    }

    public void setPacketLogBytes(int bytes) {
        packetLogBytes = bytes;
    }

    public void setPacketLogCount(int count) {
        packetLogCount = count;
    }

    public void setPacketTimeout(int millis) {
        packetTimeout = millis;
    }

    public void setMaxBufferLimit(long bytes) {
        maxBufferLimit = bytes;
    }

    public void setSendThreadCount(int count) {
        sendThreadCount = count;
    }

    public void setConnectTimeoutSec(int seconds) {
        connectTimeoutSec = seconds;
    }

    public void setSendTimeoutSec(int seconds) {
        sendTimeoutSec = seconds;
    }

    public void setDestroyFlusherWaitSec(int seconds) {
        destroyFlusherWaitSec = seconds;
    }

    public void setDestroySenderWaitSec(int seconds) {
        destroySenderWaitSec = seconds;
    }

    public void setCompressType(int type) {
        compressType = type;
    }

    public void setNtpTimeOffset(int seconds) {
        ntpTimeOffset = seconds;
    }

    public void setMaxLogDelayTime(int seconds) {
        maxLogDelayTime = seconds;
    }

    public void setDropDelayLog(int drop) {
        dropDelayLog = drop;
    }

    public void setDropUnauthorizedLog(int drop) {
        dropUnauthorizedLog = drop;
    }
}
