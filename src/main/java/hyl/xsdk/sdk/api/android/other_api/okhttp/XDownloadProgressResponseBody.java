/*
 * Wraps an OkHttp response body so that reading it reports cumulative download progress to a
 * listener. source() lazily builds one buffered source over a counting ForwardingSource. Each read
 * adds the bytes read to a running total and calls the listener with the file name, that total,
 * the content length and a flag that is true once the end of the stream is reached. Type and
 * length are delegated unchanged to the wrapped body.
 */
package hyl.xsdk.sdk.api.android.other_api.okhttp;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

/**
 * 包装下载的响应体,读取时回调下载进度
 */
public class XDownloadProgressResponseBody extends ResponseBody {
    private final String fileName;
    private final ResponseBody responseBody;
    private final XOkHttpUtils.ProgressListener progressListener;
    /**
     * Created on the first source() call and reused afterwards, so the running byte count lives as
     * long as this body.
     */
    private BufferedSource bufferedSource;

    public XDownloadProgressResponseBody(String fileName, ResponseBody responseBody, XOkHttpUtils.ProgressListener progressListener) {
        this.fileName = fileName;
        this.responseBody = responseBody;
        this.progressListener = progressListener;
    }

    @Override
    public MediaType contentType() {
        return responseBody.contentType();
    }

    @Override
    public long contentLength() {
        return responseBody.contentLength();
    }

    @Override
    public BufferedSource source() {
        // Reuse matters: building a second wrapper would start a new counter from zero and report
        // wrong progress.
        if (bufferedSource == null) {
            bufferedSource = Okio.buffer(source(responseBody.source()));
        }
        return bufferedSource;
    }

    private Source source(Source source) {
        return new ForwardingSource(source) {
            // Running total for this body, held inside the anonymous source so it survives across
            // read calls.
            long totalBytesRead = 0L;

            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                long bytesRead = super.read(sink, byteCount);
                // -1 表示读完
                totalBytesRead += bytesRead != -1 ? bytesRead : 0;
                if (progressListener != null) {
                    // contentLength is -1 when the response has no known length, so the listener
                    // must cope with a negative total; the callback runs on whatever thread is
                    // reading the body.
                    progressListener.update(fileName, totalBytesRead, responseBody.contentLength(), bytesRead == -1);
                }
                return bytesRead;
            }
        };
    }
}
