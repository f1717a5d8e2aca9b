/*
 * Turns a download's byte counts into a whole percentage for the wrapped callback; for example,
 * 512 of 2048 bytes gives 25.
 */
package hyl.xsdk.sdk.api.android.other_api.okhttp;

public class XDownloadProgressCallback implements XOkHttpUtils.ProgressListener {
    private XOkHttpUtils.XDownloadCallbak callback;
    public XDownloadProgressCallback(XOkHttpUtils.XDownloadCallbak callbak) {
        this.callback = callbak;
    }

    @Override
    public void update(String fileName, long read, long count, boolean done) {
        // The cast truncates, so 2047 of 2048 reports 99.
        int i=(int)(100.0*((double)read)/((double)count));
        if(callback!=null){
            callback.progress(fileName,i,read,count);
        }
    }
}
