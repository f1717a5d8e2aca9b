// Stand-in for Huawei scan kit's RemoteView: a camera scanner, not rebuilt; an empty view that hands on nothing until feedCode is called with a code.
package com.huawei.hms.hmsscankit;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.huawei.hms.ml.scan.HmsScan;

public class RemoteView extends FrameLayout {
    private final Rect boundingBox;
    private final int[] formats;
    private final boolean continuouslyScan;
    private OnResultCallback callback;
    private boolean paused;
    private boolean delivered;
    private boolean lightOn;

    private RemoteView(Activity context, Rect boundingBox, int[] formats, boolean continuouslyScan) {
        super(context);
        this.boundingBox = boundingBox;
        this.formats = formats;
        this.continuouslyScan = continuouslyScan;
    }

    public static class Builder {
        private Activity context;
        private Rect boundingBox;
        private int[] formats = {HmsScan.ALL_SCAN_TYPE};
        private boolean continuouslyScan = true;

        public Builder setContext(Activity context) {
            this.context = context;
            return this;
        }

        public Builder setBoundingBox(Rect rect) {
            this.boundingBox = rect;
            return this;
        }

        public Builder setFormat(int format, int... otherFormats) {
            formats = new int[otherFormats.length + 1];
            formats[0] = format;
            System.arraycopy(otherFormats, 0, formats, 1, otherFormats.length);
            return this;
        }

        public Builder setContinuouslyScan(boolean continuouslyScan) {
            this.continuouslyScan = continuouslyScan;
            return this;
        }

        public RemoteView build() {
            return new RemoteView(context, boundingBox, formats, continuouslyScan);
        }
    }

    public void setOnResultCallback(OnResultCallback callback) {
        this.callback = callback;
    }

    /**
     * Hands a scanned code to the result callback, as the camera would. Nothing is handed on while
     * scanning is paused, or after the first code when continuous scanning is off.
     */
    public void feedCode(String code, int scanType) {
        if (callback == null || paused || (delivered && !continuouslyScan)) {
            return;
        }
        delivered = true;
        callback.onResult(new HmsScan[]{new HmsScan(code, scanType)});
    }

    public void pauseContinuouslyScan() {
        paused = true;
    }

    public void resumeContinuouslyScan() {
        paused = false;
    }

    public boolean getLightStatus() {
        return lightOn;
    }

    public void switchLight() {
        lightOn = !lightOn;
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
        callback = null;
    }
}
