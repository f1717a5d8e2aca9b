/*
 * Lists the attached USB devices and lets the user pick one, returning it as an XUsbDeviceInfo
 * result. setView reads the mode from intent extra "0" and a custom type from extra "1", creates
 * either a serial-port api or a plain USB api for that mode, and styles the screen for landscape
 * or portrait. update refills listData from the chosen api and redraws the adapter, and the
 * title-bar "获取" text triggers it. Tapping a row either returns the device at once or, without
 * permission, asks the system for USB permission through a broadcast that XUsbDeviceService
 * listens for.
 */
package hyl.xsdk.sdk.api.android.other_api.usb;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.hoho.android.usbserial.driver.UsbSerialDriver;

import hyl.xsdk.R;
import hyl.xsdk.sdk.api.android.Android_API;
import hyl.xsdk.sdk.api.android.other_api.usb.base.XUsbDeviceInfo;
import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.operation.base.XTempData;
import hyl.xsdk.sdk.framework.view.activity.XActivity_RecyclerView;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_RecyclerView_addHeaderFooter;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.util.List;

public class XUsbDevicesListActivity extends XActivity_RecyclerView<UsbDevice> implements ActivityCompat.OnRequestPermissionsResultCallback, Android_API.PermissionGrant {

    /**
     * Only one of these two apis is created, depending on usbType; the other stays null, which is
     * why onDestroy checks both.
     */
    XUsbConnectApi usbDeviceApi;
    XSerialPortConnectApi2 serialPortConnectApi2;
    private UsbManager usbManager;
    /**
     * From intent extra "0": "USBSerial", "USB", or anything else (null included), which gives the
     * unfiltered list of all devices.
     */
    String usbType;
    /**
     * From intent extra "1"; copied unchanged into the XUsbDeviceInfo returned on selection.
     */
    String deviceCustomType;

    @Override
    public String getRecyclerViewDividerColor() {
        return "#bdbdbd";
    }
    @Override
    public int getRecyclerViewDividerHeight() {
        return 0;
    }
    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[0];
    }
    @Override
    public void setView() {

        usbManager=(UsbManager)getSystemService(Context.USB_SERVICE);
        usbType=getIntent().getStringExtra("0");
        deviceCustomType=getIntent().getStringExtra("1");

        setSwipeRefreshLayoutEnable(false);
        // The final else also covers a null or unknown usbType, so usbDeviceApi is non-null
        // whenever the mode is not "USBSerial", which update relies on.
        if("USBSerial".equals(usbType)){
            setXTitleBar_CenterText("选择USBSerial连接设备");
            serialPortConnectApi2=new XSerialPortConnectApi2(getApplicationContext(),null,null);
        }else if("USB".equals(usbType)){
            setXTitleBar_CenterText("选择USB连接设备");
            usbDeviceApi=new XUsbConnectApi(getApplicationContext(),null,null);
        }else{
            setXTitleBar_CenterText("所有USB设备");
            usbDeviceApi=new XUsbConnectApi(getApplicationContext(),null,null);
        }
        setXTitleBar_RightText("获取");
        // In landscape the list sits beside a 395dp fixed left area; the center background is
        // transparent while XTempData.isActivityMengcengLeftOpen is true, and otherwise uses
        // XTempData.activityMengcengColor.
        if(api.isScreenLANDSCAPE(activity)){//横屏适配
            api.setFullScreenX(activity);
            setXTitleBar_HideLeft();
            setXLeftFixSpace(api.dp2px(395.0F),null,null);
            if(XTempData.isActivityMengcengLeftOpen){
                setXCenterFixSpaceRadiusCorners("#00000000", R.drawable.x_bg_titlebar_corners);
            }else{
                setXCenterFixSpaceRadiusCorners(XTempData.activityMengcengColor, R.drawable.x_bg_titlebar_corners);
            }
            recyclerview.setBackgroundResource(R.drawable.x_bg_listview_corners);
            recyclerview.setPadding(0,0,0,20);
        }else{//竖屏适配
            xsdk_layout_center.setBackgroundColor(Color.parseColor("#ffffff"));
        }

        //申请权限
        api.requestMultiPermissions(this,this);
    }

    @Override
    public void update() {
        // Clearing first makes each refresh a full replacement, so pressing 获取 twice does not
        // duplicate rows.
        listData.clear();
        if("USBSerial".equals(usbType)){
            List<UsbSerialDriver> usbSerialDeviceList=serialPortConnectApi2.getUsbSerialDeviceList();
            if(usbSerialDeviceList!=null){
                for (UsbSerialDriver driver:usbSerialDeviceList) {
                    // Serial mode lists the UsbDevice behind each driver, so all three modes feed
                    // the same UsbDevice adapter.
                    listData.add(driver.getDevice());
                }
            }
        }else if ("USB".equals(usbType)){
            List<UsbDevice> usbDeviceList=usbDeviceApi.getUsbDeviceList();
            if(usbDeviceList!=null){
                for (UsbDevice device:usbDeviceList) {
                    String productName=device.getProductName();
                    int pId=device.getProductId();//pid
                    int vId=device.getVendorId();//vid
                    // A device is left out and logged only when product name (case-insensitive),
                    // product id and vendor id all match together; a device matching only some of
                    // the three is still listed.
                    if("USB 10/100 LAN".equalsIgnoreCase(productName)&&pId==33106&&vId==3034){
                        L.sdk("---存在usb扩展器:"+productName);
                    }else{
                        listData.add(device);
                    }
                }
            }
        }else{
            List<UsbDevice> usbDeviceList=usbDeviceApi.getAllUsbDeviceList();
            if(usbDeviceList!=null){
                listData.addAll(usbDeviceList);
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 返回适配器
     * @return
     */
    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        // The adapter holds listData itself, so rows that update adds appear once
        // notifyDataSetChanged runs.
        return new X1Adapter_RecyclerView_addHeaderFooter(listData, R.layout.x_d_listview_usb_device, null,new X1BaseListener() {
            @Override
            public void viewHolder(X1BaseViewHolder x1BaseViewHolder, int position) {
                UsbDevice device=listData.get(position);
                String deviceName=device.getDeviceName();
                String usbInfo=device.getProductName();
                int pId=device.getProductId();//pid
                int vId=device.getVendorId();//vid
                int deviceClass=device.getDeviceClass();//class
                int deviceSubclass=device.getDeviceSubclass();//subclass

                // Ids are printed in decimal with %d, so a vendor id of 255 shows as 255, not ff.
                String content=String.format("ProductId=%d,VendorId=%d,DeviceClass=%d,DeviceSubclass=%d",pId,vId,deviceClass,deviceSubclass);
                x1BaseViewHolder.setTextView(R.id.tv_name,usbInfo);
                x1BaseViewHolder.setTextView(R.id.tv_info, deviceName);
                x1BaseViewHolder.setTextView(R.id.tv_info2, content);
            }

            @Override
            public void onItemClick(X1BaseViewHolder holder, View view, int position) {
                UsbDevice device=listData.get(position);
                // With permission already granted, the device is wrapped with a UUID from
                // XUsbSerialDeviceControlUtils and the custom type, then handed to api as this
                // activity's result.
                if(usbManager.hasPermission(device)) {//已授权则直接返回usb设备数据
                    String deviceName=device.getDeviceName();
                    String usbInfo=device.getProductName();
                    String uuid=XUsbSerialDeviceControlUtils.generateUsbDeviceUUID(device);
                    XUsbDeviceInfo deviceInfo=new XUsbDeviceInfo(usbInfo,uuid,deviceCustomType,deviceName);
                    api.startActivityWithResultSerializable(activity,deviceInfo);
                }else{//申请usb授权
                    L.sdk("---申请USB授权");
                    // setPackage keeps the broadcast inside this app, and FLAG_MUTABLE lets the
                    // system add EXTRA_DEVICE and EXTRA_PERMISSION_GRANTED to it. This activity
                    // does not listen for the reply, so after granting the user must tap the row
                    // again to get the result.
                    PendingIntent permissionIntent = PendingIntent.getBroadcast(activity, 0, new Intent("com.android.example.USB_PERMISSION").setPackage(getPackageName()), PendingIntent.FLAG_MUTABLE);
                    usbManager.requestPermission(device, permissionIntent);
                }
            }

            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View view, int position) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Only the title-bar right text is handled here; getOnClickListenerViewIds registers no
        // other views.
        if(v.getId()==R.id.x_titlebar_right_tv){
            update();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(usbDeviceApi!=null){
            usbDeviceApi.xReleaseReference();
        }
        if(serialPortConnectApi2!=null){
            serialPortConnectApi2.xReleaseReference();
        }
    }


    @Override
    public void onPermissionGranted(int requestCode) {
        L.sdk("onPermissionGranted="+requestCode);
        //申请成功回调
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the results to api is what lets it call back this activity through the
        // PermissionGrant interface.
        api.requestPermissionsResult(requestCode, permissions, grantResults, this);
    }
}
