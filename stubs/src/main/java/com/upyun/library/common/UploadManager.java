// Stand-in for the UPYUN library's UploadManager: an upload server, not rebuilt; no server address is known here, so every upload completes as failed.
package com.upyun.library.common;

import com.upyun.library.listener.SignatureListener;
import com.upyun.library.listener.UpCompleteListener;
import com.upyun.library.listener.UpProgressListener;

import java.io.File;
import java.util.Map;

public class UploadManager {
    private static final String NOT_AVAILABLE = "no UPYUN upload server in this build";
    private static UploadManager instance;

    public static synchronized UploadManager getInstance() {
        if (instance == null) {
            instance = new UploadManager();
        }
        return instance;
    }

    /**
     * Each upload method in this stub reports failure at once with a fixed message and ignores the
     * file, params, key or signer and progress listener, whereas the UPYUN library sends the file
     * to its server.
     */
    public void formUpload(File file, Map<String, Object> params, String apiKey,
                           UpCompleteListener completeListener, UpProgressListener progressListener) {
        completeListener.onComplete(false, NOT_AVAILABLE);
    }

    public void formUpload(File file, Map<String, Object> params, SignatureListener signatureListener,
                           UpCompleteListener completeListener, UpProgressListener progressListener) {
        completeListener.onComplete(false, NOT_AVAILABLE);
    }

    public void blockUpload(File file, Map<String, Object> params, String apiKey,
                            UpCompleteListener completeListener, UpProgressListener progressListener) {
        completeListener.onComplete(false, NOT_AVAILABLE);
    }

    public void blockUpload(File file, Map<String, Object> params, SignatureListener signatureListener,
                            UpCompleteListener completeListener, UpProgressListener progressListener) {
        completeListener.onComplete(false, NOT_AVAILABLE);
    }
}
