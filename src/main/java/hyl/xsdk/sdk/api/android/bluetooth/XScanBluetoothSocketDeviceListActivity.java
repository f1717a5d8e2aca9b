/*
 * Scans for classic Bluetooth devices, lets the user test one over an SPP socket and returns the
 * chosen device to the caller. update only asks XBluetoothDeviceOutputControlUtils to scan; the
 * list is filled by myScanBluetoothBroadcastReceiver, which shows a loader on the start-scan
 * broadcast and, on the stop-scan broadcast, rebuilds listData from
 * XTempData.scanBluetoothDeviceList. Tapping a row stores currentItem, tags it with customType,
 * opens a socket through bluetoothSocketApi and shows a header for that device. Tapping the header
 * reconnects or sends a test print, and the confirm button closes the socket and hands currentItem
 * back as a serializable result. The XIBluetoothDeviceListener callbacks only log.
 */
package hyl.xsdk.sdk.api.android.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import hyl.xsdk.R;
import hyl.xsdk.sdk.api.android.Android_API;
import hyl.xsdk.sdk.api.android.bluetooth.base.XBeanBluetoothDeviceInfo;
import hyl.xsdk.sdk.api.android.bluetooth.base.XBeanBluetoothDeviceMessageInfo;
import hyl.xsdk.sdk.api.android.bluetooth.base.XIBluetoothDeviceListener;
import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.api.operation.base.XTempData;
import hyl.xsdk.sdk.framework.view.activity.XActivity_RecyclerView;
import hyl.xsdk.sdk.framework.view.support.adapter.XAdapterListener_RecyclerView_ListView;
import hyl.xsdk.sdk.framework.view.support.adapter.XAdapter_RecyclerView;
import hyl.xsdk.sdk.framework.view.support.adapter.XViewHolder_RecyclerView_ListView;

/**
 * 主要用途：
 * 经典蓝牙,SPP通道设备扫描列表，连接打印
 */
public class XScanBluetoothSocketDeviceListActivity extends XActivity_RecyclerView<XBeanBluetoothDeviceInfo> implements Android_API.PermissionGrant, XIBluetoothDeviceListener {

    /**
     * Created in setView with this activity as both arguments and closed and nulled in onDestroy.
     */
    XBluetooth_Socket_API bluetoothSocketApi;
    /**
     * Device the user tapped; null until a row is tapped and reset to null on every stop-scan
     * broadcast.
     */
    XBeanBluetoothDeviceInfo currentItem;
    /**
     * Taken from intent extra "0", defaulting to "" when absent, and copied onto whichever item
     * the user taps.
     */
    String customType;
    View layout_linked_printer;

    private TextView tv_linked_printer_address, tv_linked_printer_name;
    private View x_line_dash_f2f2f2;


    public BroadcastReceiver myScanBluetoothBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Action names are prefixed with app name and version code; they must match the
            // strings registered in registerMyScanBluetoothBroadcastReceiver exactly or the
            // receiver never fires.
            if (action.equals(api.getAppName() + api.getAppVersionCode() + "BroadcastReceiver_notifyStartScanDevice_by_Service")) {
                showLoad(false);
            } else if (action.equals(api.getAppName() + api.getAppVersionCode() + "BroadcastReceiver_notifyStopScanDevice_by_Service")) {
                hideLoad();
                // listData is rebuilt fresh from the shared scan list, so its rows and
                // XTempData.scanBluetoothDeviceList keep the same order and size, which
                // onItemClick relies on.
                listData.clear();
                for (BluetoothDevice device : XTempData.scanBluetoothDeviceList) {
                    XBeanBluetoothDeviceInfo itemData = new XBeanBluetoothDeviceInfo(device.getName(),device.getAddress());
                    listData.add(itemData);
                }
                adapter.notifyDataSetChanged();
                // Previous selection is dropped and its header hidden because the row objects it
                // pointed to have been replaced.
                currentItem = null;
                layout_linked_printer.setVisibility(View.GONE);
                x_line_dash_f2f2f2.setVisibility(View.GONE);
            }
        }
    };

    @Override
    public void setView() {
        customType = getIntent().getStringExtra("0");
        if (customType == null) {
            customType = "";
        }
        // Built and the receiver registered here so both exist before the refresh button can call
        // update.
        bluetoothSocketApi = new XBluetooth_Socket_API(this, this);
        registerMyScanBluetoothBroadcastReceiver();
        setSwipeRefreshLayoutEnable(false);
        //重启服务
        if (!api.isServiceRunning(XBluetoothSocketDevicesService.class.getName())) {
            api.startService(XBluetoothSocketDevicesService.class);
        }

        // Permission results arrive in onPermissionGranted, which does nothing; the screen
        // proceeds either way.
        api.requestMultiPermissions(this, this);
        setXTitleBar_CenterText("添加蓝牙设备");
        setXTitleBar_RightText("刷新");
        xTitleBar.setRightTextBackground(R.drawable.x_bg_white);
        xTitleBar.actionbar_right_tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // Margins and padding below are raw pixel values, matching the layout of the edit screen's
        // right button.
        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        rlp.setMargins(0, 0, 20, 0);
        getTextView(R.id.x_titlebar_right_tv).setPaddingRelative(30, 15, 30, 15);
        rlp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        rlp.addRule(RelativeLayout.CENTER_VERTICAL);
        getTextView(R.id.x_titlebar_right_tv).setLayoutParams(rlp);

        if (api.isScreenLANDSCAPE(activity)) {
            api.setFullScreenX(activity);
            setXTitleBar_HideLeft();
            setXLeftFixSpace(api.dp2px(395), null, null);
            // In landscape the centre area's backing colour is transparent while the left mask
            // flag is set, otherwise XTempData.activityMengcengColor.
            if (XTempData.isActivityMengcengLeftOpen) {
                setXCenterFixSpaceRadiusCorners("#00000000", R.drawable.x_bg_titlebar_corners);
            } else {
                setXCenterFixSpaceRadiusCorners(XTempData.activityMengcengColor, R.drawable.x_bg_titlebar_corners);
            }
        } else {
            setXTitleBar_LeftImage(R.mipmap.x_fanhui);
        }

        //初始化顶部view
        View topbarView = api.getView(this, R.layout.x_topbar_scan_bluetooth_socket_device_list);
        layout_linked_printer = topbarView.findViewById(R.id.layout_linked_printer);
        layout_linked_printer.setOnClickListener(this);
        x_line_dash_f2f2f2 = topbarView.findViewById(R.id.x_line_dash_f2f2f2);
        tv_linked_printer_name = topbarView.findViewById(R.id.tv_linked_printer_name);
        tv_linked_printer_address = topbarView.findViewById(R.id.tv_linked_printer_address);
        // Header and divider stay hidden until a device row is tapped.
        layout_linked_printer.setVisibility(View.GONE);
        x_line_dash_f2f2f2.setVisibility(View.GONE);
        layout_topbar.addView(topbarView);

        //初始化底部view
        View bottombarView = api.getView(this, R.layout.x_layout_button_2);
        bottombarView.findViewById(R.id.x_tv_ok_2).setOnClickListener(this);
        if (api.isScreenLANDSCAPE(activity)) {
            bottombarView.findViewById(R.id.x_tv_ok_2).setBackgroundResource(R.drawable.x_bg_bottom_button_corners);
        }
        layout_bottombar.addView(bottombarView);
        recyclerview.setBackgroundColor(Color.parseColor("#ffffff"));
    }

    @Override
    public void update() {
        // Only starts a scan; results reach the list later through the stop-scan broadcast.
        XBluetoothDeviceOutputControlUtils.scanBluetoothDevices();
    }

    @Override
    public XAdapter_RecyclerView getRecyclerViewAdapter() {
        // Declared final so the anonymous listener can bind the name and address cells by index.
        final int[] childrenView = new int[]{R.id.tv_name, R.id.tv_info};
        return new XAdapter_RecyclerView(listData, R.layout.x_listview_item_default, childrenView, new XAdapterListener_RecyclerView_ListView() {
            @Override
            public void viewHolder(XViewHolder_RecyclerView_ListView viewHolder, int position) {
                XBeanBluetoothDeviceInfo item = listData.get(position);
                viewHolder.setTextView(childrenView[0], item.deviceName);
                viewHolder.setTextView(childrenView[1], item.deviceAddress);
            }

            @Override
            public void onItemClick(XViewHolder_RecyclerView_ListView viewHolder, View view, int position) {
                currentItem = listData.get(position);
                currentItem.customType = customType;
                toast("正在连接打印机.");
                // Connects with the BluetoothDevice at the same position in the shared scan list,
                // which lines up with listData because the list was built from it.
                bluetoothSocketApi.connectDeviceByBluetoothSocket_SPPUUID(XTempData.scanBluetoothDeviceList.get(position));

                // The header is shown as soon as the connect call is made, so it reflects the
                // selection, not a confirmed connection.
                layout_linked_printer.setVisibility(View.VISIBLE);
                x_line_dash_f2f2f2.setVisibility(View.VISIBLE);
                tv_linked_printer_name.setText(currentItem.deviceName);
                tv_linked_printer_address.setText(currentItem.deviceAddress);
            }
        });
    }

    @Override
    public void onPermissionGranted(int requestCode) {
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        int id = view.getId();
        if (id == R.id.x_titlebar_right_tv) {
            update();
        } else if (id == R.id.layout_linked_printer) {
            if (currentItem != null) {
                // A missing or unconnected socket triggers a reconnect by address; otherwise a
                // short test text is written to the open socket.
                if (bluetoothSocketApi.socket == null || !bluetoothSocketApi.socket.isConnected()) {
                    toast("正在重新连接蓝牙设备...");
                    bluetoothSocketApi.connectDeviceByBluetoothSocket_SPPUUID(currentItem.deviceAddress);
                } else {
                    XBeanBluetoothDeviceMessageInfo msg1 = new XBeanBluetoothDeviceMessageInfo();
                    // Text is prefixed with the ESC control character followed by '@' and ends
                    // with a newline.
                    msg1.message_bluetooth_write_str = "\u001B" + "@打印机连接成功.\n";
                    bluetoothSocketApi.writeMessage(msg1);
                }
            } else {
                L.sdk("currentItem==null");
            }
        } else if (id == R.id.x_tv_ok_2) {
            if (currentItem != null) {
                // Closes this screen's own socket before returning the chosen item to the caller.
                bluetoothSocketApi.closeBluetoothSocket();
                api.startActivityWithResultSerializable(activity, currentItem);
            } else {
                toast("请选择设备");
            }
        }
    }

    @Override
    public void onDestroy() {
        // Unregistered first so no scan broadcast reaches the receiver while the activity is torn
        // down.
        unRegisterMyScanbluetoothBroadcastReceiver();
        super.onDestroy();
        // Null check covers a destroy that happens before setView created the API object.
        if (bluetoothSocketApi != null) {
            bluetoothSocketApi.closeBluetoothSocket();
        }
        bluetoothSocketApi = null;
    }

    private void registerMyScanBluetoothBroadcastReceiver() {
        api.registerBroadcastReceiver(myScanBluetoothBroadcastReceiver, api.getAppName() + api.getAppVersionCode() + "BroadcastReceiver_notifyStartScanDevice_by_Service",api.getAppName() + api.getAppVersionCode() + "BroadcastReceiver_notifyStopScanDevice_by_Service");
    }

    private void unRegisterMyScanbluetoothBroadcastReceiver() {
        api.unregisterReceiver(myScanBluetoothBroadcastReceiver);
    }

    /**
     * These listener callbacks only log; connection and write results do not change the UI.
     */
    @Override
    public void notifyConnectedBluetoothDevice(String eventId, String deviceAddress) {
        L.sdk("---connectedBluetoothDevice:" + deviceAddress);
    }

    @Override
    public void notifyDisconnectedBluetoothDevice(String eventId, String deviceAddress) {
        L.sdk("---disconnectedBluetoothDevice:" + deviceAddress);
    }

    @Override
    public void notifyWriteBluetoothDeviceSucceed(String eventId, String deviceAddress, XBeanBluetoothDeviceMessageInfo msg) {
        L.sdk("---writeBluetoothDeviceSucceed:" + deviceAddress + ",msg=" + XJsonUtils.obj2String(msg));
    }

    @Override
    public void notifyWriteBluetoothDeviceFailed(String eventId, String deviceAddress, int errorType, String errorMsg, XBeanBluetoothDeviceMessageInfo msg) {
        L.sdk("---writeBluetoothDeviceFailed:" + deviceAddress + ",msgId=" + msg.msgId + ",errorLog=" + errorMsg);
    }

    @Override
    public void notifyReceiveBluetoothDeviceMessage(String eventId, String deviceAddress, String receiveMessage) {
        L.sdk("---receiveBluetoothDeviceMessage:" + deviceAddress + ",msg=" + receiveMessage);
    }

    /**
     * No extra click ids and no divider: height 0 and no colour.
     */
    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[0];
    }

    @Override
    public int getRecyclerViewDividerHeight() {
        return 0;
    }

    @Override
    public String getRecyclerViewDividerColor() {
        return null;
    }
}
