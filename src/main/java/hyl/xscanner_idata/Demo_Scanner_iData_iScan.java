/*
 * Test screen for a hardware barcode scanner. It opens a scanner through XScaner_iData_API when
 * the view is built, starts a scan on a button press, and shows each result broadcast in a text
 * view. The receiver registered in initView and the scanner opened there are both released in
 * onDestroy, so the two must stay paired.
 */
package hyl.xscanner_idata;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import hyl.xsdk.sdk.framework.view.activity.XActivity;

public class Demo_Scanner_iData_iScan extends XActivity{
    XScaner_iData_API xScanerIDataApi;
    XScannerInterface scanner_iScan;
    @Override
    public int getContentView() {
        return R.layout.demo_a_activity_scanner_idata_iscan;
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[]{
                R.id.bt_scan
        };
    }

    @Override
    public void initView() {
        setXTitleBar_CenterText("扫描测试");
        xScanerIDataApi=XScaner_iData_API.getInstance(activity);

        // Beep and vibrate are both on; the returned handle is kept for startScan and for closing.
        scanner_iScan=xScanerIDataApi.initScanner_iScan(activity, true, true);
        xScanerIDataApi.registerReceiver(myBroadcastReceiver);

        getEditText(R.id.et_1).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                indexEditText=0;
                toast("indexEditText="+indexEditText);
                // Returning false leaves the touch unconsumed, so the field still gets focus and
                // normal input after the index is recorded.
                return false;
            }
        });
        getEditText(R.id.et_2).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                indexEditText=1;
                toast("indexEditText="+indexEditText);
                return false;
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases what initView acquired: the scanner is closed first, then the receiver is
        // unregistered.
        xScanerIDataApi.finish_Scanner_iScan(scanner_iScan);
        xScanerIDataApi.unregisterReceiver(myBroadcastReceiver);
    }

    int indexEditText;
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.bt_scan) {
            xScanerIDataApi.startScan(scanner_iScan);
        }
    }

    BroadcastReceiver myBroadcastReceiver=new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the scan-result action is handled, the same constant used when registering.
            if(intent.getAction().equals(XScaner_iData_API.Scanner_iScan_ScanResult_ACTION)){
                String barcode = intent.getStringExtra("value");
                int barcodelen = intent.getIntExtra("length", 0);
                int temp = intent.getIntExtra("type", 0);
                // %c turns the int code into one character, for example 65 becomes "A"; tv_1 then
                // shows barcode, length, code and that character, separated by commas.
                String barcodeType = String.format("%c", temp);
                setTextView(R.id.tv_1,barcode+","+barcodelen+","+temp+","+barcodeType);
            }
        }
    };
}
