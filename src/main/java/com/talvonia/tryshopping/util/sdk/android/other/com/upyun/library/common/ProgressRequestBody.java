/*
 * Wraps another OkHttp request body so that writing it reports progress. Content type and length
 * come straight from the wrapped body, while writeTo sends its bytes through a counting sink that
 * calls the listener after each chunk.
 */
package com.talvonia.tryshopping.util.sdk.android.other.com.upyun.library.common;

import com.upyun.library.listener.UpProgressListener;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/**
 * 包装请求体, 写出时把已写字节数报告给 progressListener
 */
public class ProgressRequestBody extends RequestBody {

    private final RequestBody requestBody;
    private final UpProgressListener progressListener;

    public ProgressRequestBody(RequestBody requestBody, UpProgressListener progressListener) {
        this.requestBody = requestBody;
        this.progressListener = progressListener;
    }

    @Override
    public MediaType contentType() {
        return requestBody.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return requestBody.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // Read once before writing, so every progress call reports the same total; it is -1 when
        // the wrapped body's length is unknown.
        final long contentLength = contentLength();
        BufferedSink bufferedSink = Okio.buffer(new ForwardingSink(sink) {
            long bytesWritten = 0L;

            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                super.write(source, byteCount);
                // Counted only after the delegate write returns, so bytes from a failed write are
                // never reported; for example, chunks of 8192 and 100 bytes report 8192 and then
                // 8292.
                bytesWritten += byteCount;
                if (progressListener != null) {
                    progressListener.onRequestProgress(bytesWritten, contentLength);
                }
            }
        });
        requestBody.writeTo(bufferedSink);
        // Pushes bytes still held in the wrapper's buffer on to sink, so the final chunk and its
        // progress call are not left behind.
        bufferedSink.flush();
    }
}
