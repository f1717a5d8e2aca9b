// Stand-in for Huawei scan kit's OnResultCallback: receives scanned codes (the camera scanner is a device, not rebuilt).
package com.huawei.hms.hmsscankit;

import com.huawei.hms.ml.scan.HmsScan;

public interface OnResultCallback {
    void onResult(HmsScan[] result);
}
