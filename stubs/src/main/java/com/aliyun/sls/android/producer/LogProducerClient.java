// Stand-in for the Aliyun SLS producer's LogProducerClient: a small working producer that collects the records it is given, up to the config's packet log count (oldest dropped first); it sends nothing to a server.
package com.aliyun.sls.android.producer;

import java.util.ArrayList;
import java.util.List;

public class LogProducerClient {
    private final LogProducerConfig config;
    private final LogProducerCallback callback;
    private final List<Log> logs = new ArrayList<>();

    public LogProducerClient(LogProducerConfig config, LogProducerCallback callback) throws LogProducerException {
        if (config == null) {
            throw new LogProducerException("config must not be null");
        }
        this.config = config;
        this.callback = callback;
    }

    /** Keeps the record; returns false for a null record. */
    public synchronized boolean addLog(Log log) {
        if (log == null) {
            return false;
        }
        logs.add(log);
        while (logs.size() > config.packetLogCount) {
            logs.remove(0);
        }
        return true;
    }

    public synchronized List<Log> getLogs() {
        return new ArrayList<>(logs);
    }
}
