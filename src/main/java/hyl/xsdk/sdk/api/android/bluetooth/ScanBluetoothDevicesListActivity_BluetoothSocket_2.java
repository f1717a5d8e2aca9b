/*
 * Offers the same scan, connect and reconnect screen as the first variant, but keeps its own
 * connection and remembered device. It talks to Bluetooth_Socket_API_2, stores the chosen device
 * under the SP_Bluetooth_Device_Socket_1 key, and asks the shared BluetoothSocketDeviceService to
 * scan with a device2 request. It still listens for the same start and stop notifications,
 * refreshing its list from XTempData.scanBluetoothDeviceList when scanning ends. It then
 * reconnects to the remembered device if that device is among the results.
 */
package hyl.xsdk.sdk.api.android.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import hyl.xsdk.R;
import hyl.xsdk.sdk.api.android.Android_API;
import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.operation.base.XTempData;
import hyl.xsdk.sdk.framework.view.activity.XActivity_RecyclerView;
import hyl.xsdk.sdk.framework.view.support.adapter.XAdapterListener_RecyclerView_ListView;
import hyl.xsdk.sdk.framework.view.support.adapter.XAdapter_RecyclerView;
import hyl.xsdk.sdk.framework.view.support.adapter.XViewHolder_RecyclerView_ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements both permission callbacks so the activity can pass itself to
 * api.requestMultiPermissions and receive the results back.
 */
@SuppressWarnings("ALL")
public class ScanBluetoothDevicesListActivity_BluetoothSocket_2 extends XActivity_RecyclerView  implements ActivityCompat.OnRequestPermissionsResultCallback, Android_API.PermissionGrant {
    /**
     * Header row for the remembered device of this screen; tapping it reconnects or writes a test
     * string.
     */
    View layout_linked_printer;
    private TextView tv_linked_printer_name;
    private TextView tv_linked_printer_address;
    private View x_line_dash_f2f2f2;
    /**
     * Adapter data, replaced wholesale from XTempData.scanBluetoothDeviceList whenever a
     * scan-stopped broadcast arrives.
     */
    private List<BluetoothDevice> list = new ArrayList<>();
    /**
     * Separate from the first screen's Bluetooth_Socket_API, so each screen holds its own socket.
     */
    public Bluetooth_Socket_API_2 bluetooth_Socket_api;

    @Override
    public void setView() {
        recyclerview.setBackgroundColor(Color.parseColor("#ffffff"));
        // Must exist before the header logic below, which checks whether Bluetooth is enabled
        // through it.
        bluetooth_Socket_api= Bluetooth_Socket_API_2.getInstance(this);
        // Stays registered until onDestroy; scan results arriving meanwhile refresh the list and
        // may reconnect.
        registerMyBroadcastReceiver();
        setSwipeRefreshLayoutEnable(false);
        // The service is looked up by its class name as text, so this string must track any rename
        // or move of BluetoothSocketDeviceService.
        if (!api.isServiceRunning("hyl.xsdk.sdk.api.android.bluetooth.BluetoothSocketDeviceService"))
            api.startService(BluetoothSocketDeviceService.class);
        // The activity serves as both context and PermissionGrant; results arrive in
        // onRequestPermissionsResult.
        api.requestMultiPermissions(this,this);
        setXTitleBar_CenterText("蓝牙设备设置");
        setXTitleBar_RightText("搜索蓝牙");
        xTitleBar.setRightTextBackground(R.drawable.x_bg_white);
        xTitleBar.actionbar_right_tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        // Margin and padding values are in pixels, while the text size above is in dip.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 0, 20, 0);
        getTextView(R.id.x_titlebar_right_tv).setPaddingRelative(30,15,30,15);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        getTextView(R.id.x_titlebar_right_tv).setLayoutParams(params);

        if(api.isScreenLANDSCAPE(activity)){
//            优化左侧菜单栏
            setXTitleBar_HideLeft();
            // Landscape hides the left title item and reserves 395 dp of left space, converted to
            // pixels.
            setXLeftFixSpace(api.dp2px(395),null,null);
        }else{
            setXTitleBar_LeftImage(R.mipmap.x_fanhui);
        }

        View view= api.getView(this,R.layout.demo_activity_scan_bluetooth_device_lists_for_printer_bt58s_by_socket_top);
        layout_linked_printer=view.findViewById(R.id.layout_linked_printer);
        layout_linked_printer.setOnClickListener(this);
        x_line_dash_f2f2f2 = view.findViewById(R.id.x_line_dash_f2f2f2);
        tv_linked_printer_name = (TextView) view.findViewById(R.id.tv_linked_printer_name);
        tv_linked_printer_address = (TextView) view.findViewById(R.id.tv_linked_printer_address);
        // This screen's key is SP_Bluetooth_Device_Socket_1. Index 1 is the address and index 0
        // the name, matching the save order in onItemClick.
        String storadeviceaddress = api.getStringBySharedPreferences("SP_Bluetooth_Device_Socket_1", 1);
        String storadevicename = api.getStringBySharedPreferences("SP_Bluetooth_Device_Socket_1", 0);
        // The row is hidden when a device is stored but Bluetooth is off, and filled when
        // Bluetooth is on. It is left as laid out when nothing is stored.
        if (!TextUtils.isEmpty(storadeviceaddress) && !bluetooth_Socket_api.isEnableBluetooth()) {
            layout_linked_printer.setVisibility(View.GONE);
            x_line_dash_f2f2f2.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(storadeviceaddress)) {
            tv_linked_printer_name.setText(storadevicename);
            tv_linked_printer_address.setText(storadeviceaddress);
        }
        layout_topbar.addView(view);
    }

    //刷新（请求）数据（更新数据）
    @Override
    public void update() {
        // Sends the device2 scan request; the list only updates once the service reports that
        // scanning stopped.
        api.sendBroadcastSerializable(api.getAppName()+api.getAppVersionCode()+"BroadcastReceiver_scan_bluetooth_device2_by_Service");
    }

    @Override
    public XAdapter_RecyclerView getRecyclerViewAdapter() {
        // Row view ids: name text first, address text second.
        final int[] childrenView = {R.id.tv_name, R.id.tv_info};
        return new XAdapter_RecyclerView(list, R.layout.x_listview_item_default, childrenView, new XAdapterListener_RecyclerView_ListView() {

            @Override
            public void viewHolder(XViewHolder_RecyclerView_ListView baseViewHolder, int position) {
                // Reads from XTempData.scanBluetoothDeviceList by position, which matches list
                // right after a scan-stopped broadcast copies it.
                baseViewHolder.setTextView(childrenView[0], XTempData.scanBluetoothDeviceList.get(position).getName());
                baseViewHolder.setTextView(childrenView[1], XTempData.scanBluetoothDeviceList.get(position).getAddress());
            }

            @Override
            public void onItemClick(XViewHolder_RecyclerView_ListView baseViewHolder, View itemView, final int position) {
                toast("正在连接打印机.");
                // The header and saved device change immediately after this call, without waiting
                // for its result.
                bluetooth_Socket_api.connectDeviceByBluetoothSocket_SPPUUID(XTempData.scanBluetoothDeviceList.get(position));
                String devicename=XTempData.scanBluetoothDeviceList.get(position).getName();
                String deviceaddress=XTempData.scanBluetoothDeviceList.get(position).getAddress();
                layout_linked_printer.setVisibility(View.VISIBLE);
                x_line_dash_f2f2f2.setVisibility(View.VISIBLE);
                tv_linked_printer_name.setText(devicename);
                tv_linked_printer_address.setText(deviceaddress);
                // Overwrites the single remembered device for this screen.
                api.saveStringBySharedPreferences("SP_Bluetooth_Device_Socket_1",devicename,deviceaddress);//替换
            }
        });
    }
    
    //这里是你要监听的id，不需要的需要去掉
    @Override
    public int[] getOnClickListenerViewIds() {
        // layout_linked_printer is not listed because setView attaches its listener directly.
        return new int[]{
                R.id.x_bt_1,
        };
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.x_titlebar_right_tv) {
            update();
        } else if (id == R.id.layout_linked_printer) {
            // A connected socket receives a test string. Otherwise the saved address is used to
            // reconnect, or a hint is shown when none is saved.
            if (bluetooth_Socket_api.socket != null && bluetooth_Socket_api.socket.isConnected()) {
                bluetooth_Socket_api.writeStringForPrinter("\033@打印机连接成功.\n");
            } else {
                String deviceAddress = api.getStringBySharedPreferences("SP_Bluetooth_Device_Socket_1", 1);
                if (!TextUtils.isEmpty(deviceAddress)) {
                    toast("正在连接蓝牙打印机...");
                    bluetooth_Socket_api.connectDeviceByBluetoothSocket_SPPUUID(deviceAddress);
                } else {
                    toast("请先搜索和连接蓝牙打印机.");
                }
            }
        }
    }
    
    @Override
    public void onDestroy() {
        // Undoes the registration made in setView.
        unRegisterMyBroadcastReceiver();
        super.onDestroy();
    }

    private void registerMyBroadcastReceiver() {
        // Action names carry the app name and version code as a prefix and must be built
        // identically by sender and receiver.
        api.registerBroadcastReceiver(myBroadcastReceiver
                , api.getAppName()+api.getAppVersionCode()+"BroadcastReceiver_notifyStartScanDevice_by_Service"
                , api.getAppName()+api.getAppVersionCode()+"BroadcastReceiver_notifyStopScanDevice_by_Service");
    }

    private void unRegisterMyBroadcastReceiver() {
        api.unregisterReceiver(myBroadcastReceiver);
    }

    /**
     * Only the scan start and stop actions are acted on; anything else is ignored.
     */
    public BroadcastReceiver myBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(api.getAppName()+api.getAppVersionCode()+"BroadcastReceiver_notifyStartScanDevice_by_Service")) {
                showLoad(false);
            } else if (action.equals(api.getAppName()+api.getAppVersionCode()+"BroadcastReceiver_notifyStopScanDevice_by_Service")) {
                hideLoad();
                // Refilling in place keeps the list instance the adapter holds.
                list.clear();
                list.addAll(XTempData.scanBluetoothDeviceList);
                adapter.notifyDataSetChanged();

               // 连接硬件蓝牙设置
                layout_linked_printer.setVisibility(View.GONE);
                x_line_dash_f2f2f2.setVisibility(View.GONE);
                String storadeviceaddress = api.getStringBySharedPreferences("SP_Bluetooth_Device_Socket_1", 1);
                String storadevicename = api.getStringBySharedPreferences("SP_Bluetooth_Device_Socket_1", 0);
                // Only null is ruled out. Matching ignores case, e.g. stored "ab" equals scanned
                // "AB", and the first match is connected before the loop breaks.
                if (storadeviceaddress != null) {
                    for (BluetoothDevice data : XTempData.scanBluetoothDeviceList) {
                        if (data.getAddress().equalsIgnoreCase(storadeviceaddress)) {
                            bluetooth_Socket_api.connectDeviceByBluetoothSocket_SPPUUID(data);
                            layout_linked_printer.setVisibility(View.VISIBLE);
                            x_line_dash_f2f2f2.setVisibility(View.VISIBLE);
                            tv_linked_printer_name.setText(storadevicename);
                            tv_linked_printer_address.setText(storadeviceaddress);
                            break;
                        }
                    }
                }
            }
        }
    };

    @Override
    public void onPermissionGranted(int requestCode) {
        // Grant results are only logged here.
        L.sdk("onPermissionGranted="+requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the results to api with this activity as the PermissionGrant.
        api.requestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public int getRecyclerViewDividerHeight() {
        // No divider height here, and a null divider colour below.
        return 0;
    }

    @Override
    public String getRecyclerViewDividerColor() {
        return null;
    }
}
