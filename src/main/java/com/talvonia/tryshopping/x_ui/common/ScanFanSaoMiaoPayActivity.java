/*
 * Runs a camera scan screen, built on XScanHuaweiActivity, that takes a payment for the amount
 * passed in the launching intent. A decoded code is handed back to the caller through
 * api.startActivityWithResultSerializable. So is a code typed in FanSaoMiaoInputActivity and
 * returned under request code 2000. The chosen code type is kept in shared preferences under one
 * key. getScanType, uiScanTypeButton and the three type buttons in onClick all read or write that
 * key with the same three string values. The flashlight icon is refreshed from remoteView on
 * resume and after each toggle.
 */
package com.talvonia.tryshopping.x_ui.common;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.huawei.hms.ml.scan.HmsScan;
import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.x_ui.pay.FanSaoMiaoInputActivity;

import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.android.utils.XSharePreferencesUtils;
import hyl.xsdk.x_huawei.XScanHuaweiActivity;

/**Scan activity*/
public class ScanFanSaoMiaoPayActivity extends XScanHuaweiActivity {

    /**
     * Treats a device as a PDA when its manufacturer string matches either name, ignoring case,
     * and hides the scan type switcher for it. The literal is the receiver of equalsIgnoreCase, so
     * a null manufacturer returns false.
     */
    @Override
    public boolean getIsPdaDevice() {
        String name = api.getDeviceMANUFACTURER();
        if ("idata".equalsIgnoreCase(name)||"NEWLAND".equalsIgnoreCase(name)) {//PDA设备
            findViewById(R.id.layout_ScanType).setVisibility(View.GONE);
            return true;
        }
        return false;
    }
    @Override
    public int getContentView(){
        return R.layout.a_activity_fansaomiao_scan;
    }

    @Override
    public void setView() {
        api.setTopStatusBarBackgroundColor(this,"#000000");
        // Reads the amount from extra "0"; a missing extra gives 0.00, which is shown and later
        // passed on to the manual input screen unchanged.
        realPayAmount = getIntent().getDoubleExtra("0", 0.00);//实付金额
        setTextView(R.id.tv_total_money,App.huobi_fuhao+XNumberUtils.formatDouble(2,realPayAmount));

        setXTitleBar_CenterText("扫码收款");

        setXTitleBar_BackgroundColor("#000000");
        setXTitleBar_CenterTextColor("#ffffff");
        setXTitleBar_HideBottomLine();
        setXTitleBarHeight(56);
        setXTitleBar_LeftImage(R.mipmap.fanhui);
        // uiLight dereferences iv_light, so this lookup has to happen before the first resume
        // refresh or light click.
        iv_light=getImageView(R.id.iv_light);
    }

    /**
     * Amount to collect, set once in setView and forwarded with request code 2000 to the manual
     * input screen.
     */
    double realPayAmount;
    ImageView iv_light;

    /**
     * Logs the raw decoded text and returns it to the caller as is, while the typed path in
     * onActivityResult drops empty text.
     */
    @Override
    public void callbackScanResult(HmsScan obj) {//obj为识别后的结果
        String resultLog = obj.getOriginalValue();
        L.sdk("---result=" + resultLog);
        api.startActivityWithResultSerializable(activity,resultLog);
    }

    @Override
    public void onResume() {
        super.onResume();
        // remoteView can still be null here, so the icon is refreshed only once the scan view
        // exists.
        if(remoteView!=null)
        uiLight();
    }

    /**
     * Shows the highlighted flash icon when remoteView reports the light on and the normal icon
     * otherwise; both callers check remoteView for null first.
     */
    private void uiLight(){
        iv_light.setImageResource(remoteView.getLightStatus() ? R.mipmap.shanguangdeng_hight : R.mipmap.shanguangdeng_normal);
    }

    /**
     * Besides returning the saved type, restyles the three buttons to match. An unset or
     * unrecognised value gets the all-codes styling from uiScanTypeButton.
     */
    @Override
    public String getScanType() {
        String scanType= XSharePreferencesUtils.getString("SP_Scan_TypeScanFanSaoMiaoPayActivity");
        uiScanTypeButton(scanType);
        return scanType;
    }

    /**
     * Highlights exactly one button with the light background and black text, and leaves the other
     * two dark with white text. QR code selects button 3, bar code selects button 2, and any other
     * string, null included, selects button 1.
     */
    private void uiScanTypeButton(String scanType){
        if("XScanTypeName_QrCode".equals(scanType)){
            getTextView(R.id.tv_scan_type_1).setBackgroundResource(R.drawable.bg_000000000);
            getTextView(R.id.tv_scan_type_1).setTextColor(Color.parseColor("#ffffff"));
            getTextView(R.id.tv_scan_type_2).setBackgroundResource(R.drawable.bg_000000000);
            getTextView(R.id.tv_scan_type_2).setTextColor(Color.parseColor("#ffffff"));
            getTextView(R.id.tv_scan_type_3).setBackgroundResource(R.drawable.bg_fff_15);
            getTextView(R.id.tv_scan_type_3).setTextColor(Color.parseColor("#000000"));
        }else if("XScanTypeName_BarCode".equals(scanType)){
            getTextView(R.id.tv_scan_type_1).setBackgroundResource(R.drawable.bg_000000000);
            getTextView(R.id.tv_scan_type_1).setTextColor(Color.parseColor("#ffffff"));
            getTextView(R.id.tv_scan_type_2).setBackgroundResource(R.drawable.bg_fff_15);
            getTextView(R.id.tv_scan_type_2).setTextColor(Color.parseColor("#000000"));
            getTextView(R.id.tv_scan_type_3).setBackgroundResource(R.drawable.bg_000000000);
            getTextView(R.id.tv_scan_type_3).setTextColor(Color.parseColor("#ffffff"));
        }else {
            getTextView(R.id.tv_scan_type_1).setBackgroundResource(R.drawable.bg_fff_15);
            getTextView(R.id.tv_scan_type_1).setTextColor(Color.parseColor("#000000"));
            getTextView(R.id.tv_scan_type_2).setBackgroundResource(R.drawable.bg_000000000);
            getTextView(R.id.tv_scan_type_2).setTextColor(Color.parseColor("#ffffff"));
            getTextView(R.id.tv_scan_type_3).setBackgroundResource(R.drawable.bg_000000000);
            getTextView(R.id.tv_scan_type_3).setTextColor(Color.parseColor("#ffffff"));
        }
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[]{R.id.tv_inputCode, R.id.iv_light,R.id.tv_scan_type_1,R.id.tv_scan_type_2,R.id.tv_scan_type_3};
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.x_titlebar_left_iv:
                finish();
                break;
            case R.id.iv_light:
                if(remoteView!=null){
                    remoteView.switchLight();
                    uiLight();
                }
                break;
            case R.id.tv_inputCode:
                // Opens manual code entry with request code 2000 and the amount; its answer
                // arrives in onActivityResult.
                api.startActivityForResultSerializable(activity,FanSaoMiaoInputActivity.class,2000,realPayAmount);
                break;
            case R.id.tv_scan_type_1://全部
                // Each type button saves its value, restyles the buttons and resets the scanner,
                // so the choice is also what the next getScanType call returns.
                XSharePreferencesUtils.saveString("SP_Scan_TypeScanFanSaoMiaoPayActivity","XScanTypeName_AllCode");
                uiScanTypeButton("XScanTypeName_AllCode");
                reSetScanType("XScanTypeName_AllCode");
                break;
            case R.id.tv_scan_type_2://1维码
                XSharePreferencesUtils.saveString("SP_Scan_TypeScanFanSaoMiaoPayActivity","XScanTypeName_BarCode");
                uiScanTypeButton("XScanTypeName_BarCode");
                reSetScanType("XScanTypeName_BarCode");
                break;
            case R.id.tv_scan_type_3://2维码
                XSharePreferencesUtils.saveString("SP_Scan_TypeScanFanSaoMiaoPayActivity","XScanTypeName_QrCode");
                uiScanTypeButton("XScanTypeName_QrCode");
                reSetScanType("XScanTypeName_QrCode");
                break;
        }
    }

    /**
     * Only a successful result for request code 2000 is forwarded. The typed code is read from
     * extra "0", and empty or missing text is ignored.
     */
    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 2000) {
                String resultLog=data.getStringExtra("0");
                if (!TextUtils.isEmpty(resultLog)) {
                    api.startActivityWithResultSerializable(activity,resultLog);
                }
            }
        }
    }

}
