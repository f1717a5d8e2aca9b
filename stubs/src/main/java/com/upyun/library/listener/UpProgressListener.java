// Stand-in for the UPYUN library's UpProgressListener: told how many bytes of an upload were sent.
package com.upyun.library.listener;

public interface UpProgressListener {
    void onRequestProgress(long bytesWrite, long contentLength);
}
