// Stand-in for the UPYUN library's UpCompleteListener: told whether an upload succeeded, with the server's answer or the error.
package com.upyun.library.listener;

public interface UpCompleteListener {
    void onComplete(boolean isSuccess, String result);
}
