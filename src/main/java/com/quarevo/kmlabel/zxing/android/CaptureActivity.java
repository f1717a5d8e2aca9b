/*
 * Screen that scans a code with the HMS scan kit through a shared base activity and returns what
 * it read to the activity that started it. The overridden hooks give the base class the layout, an
 * empty set of click ids, the code types, the device kind and the title. callbackScanResult puts
 * the decoded text into the result intent and closes the screen.
 */
package com.quarevo.kmlabel.zxing.android;

import android.content.Intent;

import com.huawei.hms.ml.scan.HmsScan;
import com.quarevo.kmlabel.R;

import hyl.xsdk.x_huawei.XScanHuaweiActivity;

/**
 * 扫码页面:识别到码后返回结果,extra "codedContent" 为码的内容
 */
public class CaptureActivity extends XScanHuaweiActivity {

    @Override
    public int getContentView() {
        return R.layout.km_activity_capture;
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        // Returns an empty array rather than null, so no view ids are offered for click handling.
        return new int[0];
    }

    @Override
    public String getScanType() {
        //全部码制
        return "";
    }

    @Override
    public boolean getIsPdaDevice() {
        return false;
    }

    @Override
    public void setView() {
        setXTitleBar_CenterText("扫一扫");
    }

    @Override
    public void callbackScanResult(HmsScan result) {
        Intent intent = new Intent();
        // getOriginalValue gives the decoded text exactly as read from the code.
        intent.putExtra("codedContent", result.getOriginalValue());
        setResult(RESULT_OK, intent);
        // setResult must come before finish so that the caller receives RESULT_OK and the extra
        // when this screen closes.
        finish();
    }

}
