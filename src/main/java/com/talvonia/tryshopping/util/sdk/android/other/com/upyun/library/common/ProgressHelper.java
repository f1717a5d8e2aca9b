/*
 * Static factory that wraps an OkHttp RequestBody in a ProgressRequestBody, so that the given
 * UpProgressListener is attached to the upload body.
 */
package com.talvonia.tryshopping.util.sdk.android.other.com.upyun.library.common;

import com.upyun.library.listener.UpProgressListener;

import okhttp3.RequestBody;

public class ProgressHelper {
    public static ProgressRequestBody addProgressListener(RequestBody body,
                                                          UpProgressListener progressListener) {
        return new ProgressRequestBody(body, progressListener);
    }
}
