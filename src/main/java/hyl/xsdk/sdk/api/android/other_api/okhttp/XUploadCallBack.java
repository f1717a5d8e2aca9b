/*
 * Upload callback: JSON result callbacks plus per-file percentage progress and done flag.
 */
package hyl.xsdk.sdk.api.android.other_api.okhttp;

public interface XUploadCallBack extends XOkHttpCallBack_JsonString {
    void progress(String fileName, double progress, boolean done);
}
