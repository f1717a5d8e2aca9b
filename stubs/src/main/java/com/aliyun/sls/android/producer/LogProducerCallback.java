// Stand-in for the Aliyun SLS producer's LogProducerCallback: told how a batch of records was handled.
package com.aliyun.sls.android.producer;

public interface LogProducerCallback {
    void onCall(int resultCode, String errorMessage, int logBytes);
}
