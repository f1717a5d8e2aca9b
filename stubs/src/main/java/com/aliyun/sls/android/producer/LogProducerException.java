// Stand-in for the Aliyun SLS producer's LogProducerException: a producer that cannot be set up.
package com.aliyun.sls.android.producer;

public class LogProducerException extends Exception {
    public LogProducerException(String message) {
        super(message);
    }
}
