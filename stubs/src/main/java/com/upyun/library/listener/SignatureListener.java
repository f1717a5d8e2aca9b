// Stand-in for the UPYUN library's SignatureListener: signs the given content for an upload.
package com.upyun.library.listener;

public interface SignatureListener {
    String getSignature(String content);
}
