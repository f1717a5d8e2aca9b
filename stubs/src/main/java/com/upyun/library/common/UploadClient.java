// Stand-in for the UPYUN library's UploadClient: a small working client that posts a file with its policy and signature as a multipart form to the address it is given and returns the answer.
package com.upyun.library.common;

import com.upyun.library.exception.RespException;
import com.upyun.library.listener.UpProgressListener;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

public class UploadClient {
    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .build();

    /**
     * Posts fields "policy" and "signature" and the file as "file" to url. Returns the body of a
     * successful answer; an answer with another status throws RespException with that status.
     */
    public String fromUpLoad(File file, String url, String policy, String signature, UpProgressListener listener)
            throws IOException, RespException {
        RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("policy", policy)
                .addFormDataPart("signature", signature)
                .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file))
                .build();
        if (listener != null) {
            body = new ProgressBody(body, listener);
        }
        Request request = new Request.Builder().url(url).post(body).build();
        try (Response response = client.newCall(request).execute()) {
            String answer = response.body() != null ? response.body().string() : "";
            if (!response.isSuccessful()) {
                throw new RespException(response.code(), answer);
            }
            return answer;
        }
    }

    /** Reports the bytes written of the wrapped body to the listener. */
    private static class ProgressBody extends RequestBody {
        private final RequestBody delegate;
        private final UpProgressListener listener;

        ProgressBody(RequestBody delegate, UpProgressListener listener) {
            this.delegate = delegate;
            this.listener = listener;
        }

        @Override
        public MediaType contentType() {
            return delegate.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return delegate.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            final long total = contentLength();
            BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                long written;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    written += byteCount;
                    listener.onRequestProgress(written, total);
                }
            });
            delegate.writeTo(counting);
            counting.flush();
        }
    }
}
