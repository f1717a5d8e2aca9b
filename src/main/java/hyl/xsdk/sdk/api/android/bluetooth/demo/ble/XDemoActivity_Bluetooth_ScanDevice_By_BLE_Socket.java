/*
 * Scans for nearby Bluetooth devices in classic socket mode or BLE mode, lists them, and bonds
 * with or connects to the one the user taps. setView registers a single broadcast receiver, builds
 * the top and bottom bars and asks for permissions; the two scan buttons set isBLE and start a
 * scan through the matching API. The receiver empties list_scanDevices when a scan starts, adds
 * named devices as they are found, and refreshes the adapter when the scan ends. Taps store
 * currentDevice, which later connection and service-discovery broadcasts highlight and fill, and
 * text can be sent only in socket mode.
 */
package hyl.xsdk.sdk.api.android.bluetooth.demo.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.ParcelUuid;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;

import hyl.xsdk.R;
import hyl.xsdk.sdk.api.android.Android_API;
import hyl.xsdk.sdk.api.android.bluetooth.Bluetooth_BLE_API;
import hyl.xsdk.sdk.api.android.bluetooth.Bluetooth_Socket_API;
import hyl.xsdk.sdk.api.android.other_api.printer.XPrinter_API;
import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.framework.view.activity.XActivity_RecyclerView;
import hyl.xsdk.sdk.framework.view.subview.XFixHeightListView;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_ListView;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_RecyclerView_addHeaderFooter;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class XDemoActivity_Bluetooth_ScanDevice_By_BLE_Socket extends XActivity_RecyclerView implements ActivityCompat.OnRequestPermissionsResultCallback, Android_API.PermissionGrant {
    Bluetooth_BLE_API bluetoothBleApi;//用来启动蓝牙和扫描BLE设备
    /**
     * Besides classic scanning, connecting and writing, its myBluetoothAdapter serves the address
     * lookups in both tap handlers, BLE mode included.
     */
    Bluetooth_Socket_API bluetoothSocketApi;
    EditText et_msg;
    /**
     * Set by whichever scan button was pressed last; it decides which UUID list a row shows, which
     * API a row tap uses, and whether the send buttons do anything.
     */
    boolean isBLE;
    /**
     * Written on each row tap and each UUID tap; the connection and discovery broadcasts later
     * highlight it and store discovered services in it.
     */
    XDemoBeanBluetoothDevice currentDevice;
    XPrinter_API printer_api;
    /**
     * Filled and cleared by the broadcast receiver and read by position in the adapter; it is only
     * redrawn when a scan ends or the highlight changes.
     */
    List<XDemoBeanBluetoothDevice> list_scanDevices = new ArrayList<>();

    @Override
    public void update() {

    }

    @Override
    public int[] getOnClickListenerViewIds() {

        return new int[]{
        };
    }


    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {

        // Row binder: name and address, name in red while isUserConnecting, and a nested
        // fixed-height list showing GATT services with their characteristics in BLE mode or SDP
        // UUIDs in socket mode, hidden when that list is null or empty.
        return new X1Adapter_RecyclerView_addHeaderFooter(list_scanDevices, R.layout.demo_d_listview_scan_bluetooth_devices
                , null, new X1BaseListener() {
            @Override
            public void viewHolder(X1BaseViewHolder holder, int position) {

                //显示出设备的Gatt_Services_UUIDS 和character UUIDS
                XDemoBeanBluetoothDevice item = list_scanDevices.get(position);
                holder.setTextView(R.id.tv_name, item.name);
                holder.setTextView(R.id.tv_addr, item.address);

                // Both colors are set explicitly because row views are reused, so a recycled row
                // would otherwise keep the red of an earlier device.
                if (item.isUserConnecting) {
                    holder.getTextView(R.id.tv_name).setTextColor(Color.parseColor("#ff0000"));
                } else {
                    holder.getTextView(R.id.tv_name).setTextColor(Color.parseColor("#000000"));
                }

                // isBLE is read at bind time, so after switching modes a refresh renders every row
                // with the other mode's list.
                if (isBLE) {
                    // gattServiceUuids stays null until service discovery succeeds for a device,
                    // so only such a device shows services.
                    if (item.gattServiceUuids==null||item.gattServiceUuids.size() == 0) {
                        holder.setVisibility(R.id.listview_service, View.GONE);

                    } else {
                        holder.setVisibility(R.id.listview_service, View.VISIBLE);
                        XFixHeightListView listView = (XFixHeightListView) holder.getItemView(R.id.listview_service);
                        listView.setDividerHeight(0);
                        // A new nested adapter is created on every bind, over the device's own
                        // list.
                        listView.setAdapter(new X1Adapter_ListView(R.layout.demo_d_listview_bluetooth_services, item.gattServiceUuids, null, new X1BaseListener() {
                            @Override
                            public void viewHolder(X1BaseViewHolder holder, int position) {

                                XDemoBeanBluetoothGattService beanBluetoothGattService = item.gattServiceUuids.get(position);
                                holder.setTextView(R.id.tv_gattServiceUuid, beanBluetoothGattService.gattUuid);

                                // Appends each characteristic UUID followed by a comma, so [a, b]
                                // becomes "a,b,"; a null or empty list leaves "" and the view is
                                // hidden.
                                String strChar = "";
                                if (beanBluetoothGattService.characteristicsServiceUuids != null) {
                                    for (String strCharUuid : beanBluetoothGattService.characteristicsServiceUuids) {
                                        strChar += strCharUuid + ",";
                                    }
                                }

                                if (TextUtils.isEmpty(strChar)) {
                                    holder.setVisibility(R.id.tv_characterServiceUuids, View.GONE);
                                } else {
                                    holder.setVisibility(R.id.tv_characterServiceUuids, View.VISIBLE);
                                    holder.setTextView(R.id.tv_characterServiceUuids, strChar);
                                }

                            }

                            @Override
                            public void onItemClick(X1BaseViewHolder holder, View itemView, int position) {

                            }

                            @Override
                            public void onItemLongClick(X1BaseViewHolder holder, View itemView, int position) {

                            }
                        }));
                    }

                } else {
                    //显示出所有的UUIDs
                    if (item.socketScanUuids==null||item.socketScanUuids.size() == 0) {
                        holder.setVisibility(R.id.listview_service, View.GONE);

                    } else {
                        holder.setVisibility(R.id.listview_service, View.VISIBLE);
                        XFixHeightListView listView = (XFixHeightListView) holder.getItemView(R.id.listview_service);
                        listView.setDividerHeight(0);
                        listView.setAdapter(new X1Adapter_ListView(R.layout.demo_d_listview_bluetooth_services, item.socketScanUuids, null, new X1BaseListener() {
                            @Override
                            public void viewHolder(X1BaseViewHolder holder, int position) {

                                // Socket-mode sub-rows show only the UUID; the characteristic line
                                // is always hidden.
                                String uuid = item.socketScanUuids.get(position);
                                holder.setTextView(R.id.tv_gattServiceUuid, uuid);
                                holder.setVisibility(R.id.tv_characterServiceUuids, View.GONE);


                            }

                            @Override
                            public void onItemClick(X1BaseViewHolder holder, View itemView, int position) {

                                //单独 connect
                                String uuid = item.socketScanUuids.get(position);
                                // Tapping one UUID connects with that UUID instead of the
                                // one-argument call a row tap uses: an unbonded device starts
                                // bonding, a bonded one connects, and a device still bonding is
                                // left alone, so the user taps again once bonding ends.
                                currentDevice = item;
                                try {

                                    BluetoothDevice bluetoothDevice = bluetoothSocketApi.myBluetoothAdapter.getRemoteDevice(item.address);

                                    if (bluetoothDevice.getBondState() == BluetoothDevice.BOND_NONE) {

                                        bluetoothSocketApi.createBond(bluetoothDevice);
                                    } else if (bluetoothDevice.getBondState() == BluetoothDevice.BOND_BONDED) {

                                        bluetoothSocketApi.connectDeviceByBluetoothSocket_SPPUUID(bluetoothDevice,uuid);
                                    }


                                } catch (Exception e) {

                                    // Failures from the lookup, bonding or connect are only
                                    // logged; the screen gets no feedback.
                                    L.sdk(e);

                                }

                            }

                            @Override
                            public void onItemLongClick(X1BaseViewHolder holder, View itemView, int position) {

                            }
                        }));
                    }

                }


            }

            @Override
            public void onItemClick(X1BaseViewHolder holder, View itemView, int position) {

                // A row tap makes the row current and, by bond state, either starts bonding or
                // connects, through the BLE or socket API depending on isBLE; BOND_BONDING matches
                // neither branch and does nothing.
                currentDevice = list_scanDevices.get(position);

                //try connect
                BluetoothDevice bluetoothDevice = bluetoothSocketApi.myBluetoothAdapter.getRemoteDevice(currentDevice.address);
                // The device lookup just above sits outside this try, so only the bonding and
                // connect calls below have their exceptions logged.
                try {
                    if (isBLE) {

                        if (bluetoothDevice.getBondState() == BluetoothDevice.BOND_NONE) {

                            bluetoothBleApi.createBond(bluetoothDevice);
                        } else if (bluetoothDevice.getBondState() == BluetoothDevice.BOND_BONDED) {

                            // The BLE path looks the device up again through the BLE API's own
                            // adapter before selecting it for connection.
                            bluetoothBleApi.selectDeivceToConnectAtList(bluetoothBleApi.myBluetoothAdapter.getRemoteDevice(currentDevice.address));
                        }

                    } else {

                        if (bluetoothDevice.getBondState() == BluetoothDevice.BOND_NONE) {

                            bluetoothSocketApi.createBond(bluetoothDevice);
                        } else if (bluetoothDevice.getBondState() == BluetoothDevice.BOND_BONDED) {

                            bluetoothSocketApi.connectDeviceByBluetoothSocket_SPPUUID(bluetoothDevice);
                        }

                    }

                } catch (Exception e) {

                    L.sdk(e);

                }

            }

            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View itemView, int position) {


            }
        });
    }

    @Override
    public String getRecyclerViewDividerColor() {
        return "#bdbdbd";
    }

    @Override
    public int getRecyclerViewDividerHeight() {
        return 1;
    }

    @Override
    public void setView() {
        // Registered before any scan can start so that found-device and state broadcasts reach the
        // list; onDestroy unregisters it.
        registerBaseBroadcastReceiver();
        setSwipeRefreshLayoutEnable(false);
        setXTitleBar_CenterText("蓝牙BLE/Socket扫描");
        bluetoothBleApi = Bluetooth_BLE_API.getInstance(this);
        bluetoothSocketApi = Bluetooth_Socket_API.getInstance(this);
        printer_api = XPrinter_API.getInstance(this);
        {
            View layout = api.getView(activity, R.layout.x_scan_bluetooth_device_topbar);
            // The activity itself is the click listener, so these buttons are dispatched by id in
            // onClick.
            layout.findViewById(R.id.bt_socket_scan).setOnClickListener(this);
            layout.findViewById(R.id.bt_ble_scan).setOnClickListener(this);
            layout_topbar.addView(layout);
        }

        {
            View layout = api.getView(activity, R.layout.x_scan_bluetooth_device_bottombar);
            et_msg = layout.findViewById(R.id.et_msg);
            layout.findViewById(R.id.bt_send).setOnClickListener(this);
            layout.findViewById(R.id.bt_send_byte).setOnClickListener(this);
            layout.findViewById(R.id.bt_receive).setOnClickListener(this);

            layout_bottombar.addView(layout);
        }

        // Permission outcomes come back through onRequestPermissionsResult, which forwards them to
        // api.
        api.requestMultiPermissions(this, this);

    }

    //已连接的特殊标出
    private void uiChangeUserConnectCurrentDevice(boolean isSuccess) {

        // Clears every row's flag before setting the current one, so at most one row is drawn red;
        // a false result therefore just removes all highlights.
        for (XDemoBeanBluetoothDevice dev : list_scanDevices) {

            dev.isUserConnecting = false;
        }
        // Needs currentDevice to be non-null, which holds only after a device row or one of its
        // UUIDs has been tapped.
        if (isSuccess) {
            currentDevice.isUserConnecting = true;
        }
        // A full refresh, because two rows may change: the previous highlight and the new one.
        adapter.notifyDataSetChanged();

    }

    @Override
    public void onClick(View v) {

        // Each scan button sets the mode before scanning, since the receiver and the adapter both
        // read isBLE afterwards.
        int i = v.getId();
        if (i == R.id.bt_socket_scan) {

            isBLE = false;
            // The scan is requested right after enableBluetooth, without waiting for the adapter
            // to report that it is on.
            if (!bluetoothSocketApi.isEnableBluetooth()) {
                //启动蓝牙
                bluetoothSocketApi.enableBluetooth();
            }
            // Both scans pass true and 10000; list clearing and the loader are driven by the start
            // and finish broadcasts, not here.
            bluetoothSocketApi.scanDevice(true, 10000);

        } else if (i == R.id.bt_ble_scan) {

            isBLE = true;
            if (!bluetoothBleApi.isEnableBluetooth()) {
                //启动蓝牙
                bluetoothBleApi.enableBluetooth();
            }
            bluetoothBleApi.scanBLEDevice(true, 10000);

        } else if (i == R.id.bt_send) {//发送字符串消息

            // Sending works only in socket mode; in BLE mode both send buttons do nothing. Text is
            // trimmed first, and a blank result sends nothing.
            if (!isBLE) {
                String text = et_msg.getText().toString().trim();
                if (!TextUtils.isEmpty(text)) {

                    bluetoothSocketApi.writeString_utf8(text);
                }
            }

        } else if (i == R.id.bt_send_byte) {

            if (!isBLE) {
                String text = et_msg.getText().toString().trim();
                if (!TextUtils.isEmpty(text)) {

                    // getBytes uses the platform default charset, which is UTF-8 on Android.
                    byte[] bytes = text.getBytes();
                    bluetoothSocketApi.writeBytes(bytes);

                }
            }

        }

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in setView so the receiver does not outlive the activity.
        unRegisterBaseBroadcastReceiver();

    }

    //消息功能
    public BroadcastReceiver baseBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            String broadcastAction = intent.getAction();
            // Scan results broadcast by either API; devices with no name are dropped, and only
            // name and address are kept, with no UUIDs.
            if (broadcastAction.equals("Broadcast_Action_ScanCallBack_With_BluetoothDevice")) {
                //socket 和BLE 返回的设备对象
                BluetoothDevice bluetoothBLEDevice = intent.getParcelableExtra("Parcelable");
                intent.getIntExtra("0", 0);
                if (bluetoothBLEDevice == null || TextUtils.isEmpty(bluetoothBLEDevice.getName())) {

                    return;
                }
                // contains relies on XDemoBeanBluetoothDevice's equals to skip repeats; the
                // adapter is not notified here, so new devices appear when the scan-stop broadcast
                // refreshes the list.
                XDemoBeanBluetoothDevice myBluetoothDevice = new XDemoBeanBluetoothDevice(bluetoothBLEDevice.getName(), bluetoothBLEDevice.getAddress());
                //说明有设备
                if (!list_scanDevices.contains(myBluetoothDevice)) {
                    list_scanDevices.add(myBluetoothDevice);
                }


            } else if (broadcastAction.equals("Broadcast_Action_ScanBLEDevice_STATE")) {

                // Scan start empties the list and shows the loader; scan stop hides it and
                // refreshes the adapter once with everything collected.
                int bleScanState = intent.getIntExtra("0", -1);//0:start 1:end
                if (bleScanState == Bluetooth_BLE_API.ScanBLEDevice_STATE_START) {
                    showLoad(false);
                    list_scanDevices.clear();

                } else if (bleScanState == Bluetooth_BLE_API.ScanBLEDevice_STATE_STOP) {

                    hideLoad();
                    L.sdk("--扫描完成,list=" + list_scanDevices.size());//刷新ui，提示扫描完成

                    adapter.notifyDataSetChanged();

                }

            } else if (broadcastAction.equals("Broadcast_Action_Gatt_CONNECT_STATE")) {

                // CONNECTING shows a loader that stays up until the discovery-state broadcast or a
                // timeout hides it.
                int connectState = intent.getIntExtra("0", -1);

                // Only disconnect and timeout clear the highlight.
                if (connectState == Bluetooth_BLE_API.Gatt_CONNECT_STATE_DISCONNECT) {
                    toast("gatt 断开连接");
                    uiChangeUserConnectCurrentDevice(false);
                } else if (connectState == Bluetooth_BLE_API.Gatt_CONNECT_STATE_TIEMOUT_FAIL) {
                    hideLoad();
                    toast("gatt 连接超时");
                    uiChangeUserConnectCurrentDevice(false);

                } else if (connectState == Bluetooth_BLE_API.Gatt_CONNECT_STATE_CONNECTING) {
                    showLoad(false);
                    toast("gatt 正在连接");

                }

            } else if (broadcastAction.equals("Broadcast_Action_Gatt_Connected_To_DiscoverServices_STATE")) {

                // hideLoad runs before the result is checked, so the loader ends on success and
                // failure alike.
                hideLoad();
                int discovery_services_state = intent.getIntExtra("0", -1);//发现服务0：成功 -1:失败
                if (discovery_services_state == 0) {
                    toast("发现服务成功");
                    String gattServices = intent.getStringExtra("1");
                    // Extra "1" holds the services as a JSON list; they are stored on
                    // currentDevice, and the highlight refresh that follows also redraws its row
                    // with the new service list.
                    List<XDemoBeanBluetoothGattService> beanBluetoothGattServices = XJsonUtils.jsonToListX(gattServices, XDemoBeanBluetoothGattService.class);
                    currentDevice.gattServiceUuids = beanBluetoothGattServices;
                    uiChangeUserConnectCurrentDevice(true);

                } else {

                    toast("发现服务失败");
                    uiChangeUserConnectCurrentDevice(false);
                }

            } else if (broadcastAction.equals("Broadcast_Action_Get_MSG_Characteristics")) {

                BluetoothGattCharacteristic characteristic = intent.getParcelableExtra("Parcelable");
                L.sdk("---characteristic=" + characteristic.toString() + "," + characteristic.getValue());

                toast(characteristic.toString());


            } else if (broadcastAction.equals(BluetoothAdapter.ACTION_DISCOVERY_STARTED)) {

                // Classic discovery start and finish mirror the BLE scan-state handling above:
                // clear the list and show the loader, then hide it and refresh.
                L.sdk("开始扫描...");
                list_scanDevices.clear();
                showLoad(false);

            } else if (broadcastAction.equals(BluetoothAdapter.ACTION_DISCOVERY_FINISHED)) {

                hideLoad();
                L.sdk("扫描完成,--list=" + list_scanDevices.size());
                adapter.notifyDataSetChanged();

            } else if (broadcastAction.equals(BluetoothDevice.ACTION_FOUND)) {

                BluetoothDevice bluetoothDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                // Unnamed devices and, a few lines below, devices without an address are skipped
                // before anything is added.
                if (bluetoothDevice == null || TextUtils.isEmpty(bluetoothDevice.getName())) {

                    return;
                }
                String deviceName = bluetoothDevice.getName();
                String deviceAddress = bluetoothDevice.getAddress();
                if (deviceAddress == null) {
                    L.sdk("deviceAddress=null,deviceName=" + deviceName);
                    return;
                }
                L.sdk("deviceName=" + deviceName + ",deviceAddress=" + deviceAddress +
                        ",deviceTpye=" + bluetoothDevice.getBluetoothClass().getMajorDeviceClass() + ",deviceTpye2=" + bluetoothDevice.getBluetoothClass().getDeviceClass());
                //获取远程蓝牙UUID
                bluetoothDevice.fetchUuidsWithSdp();

                // fetchUuidsWithSdp above only starts an asynchronous SDP query whose results
                // arrive by broadcast; getUuids returns what is already cached, which may be null,
                // leaving an empty list.
                ParcelUuid[] parcelUuids = bluetoothDevice.getUuids();
                List<String> strUuids = new ArrayList<>();
                if (parcelUuids != null) {

                    for (int i = 0; i < parcelUuids.length; i++) {

                        String uuid = parcelUuids[i].getUuid().toString();
                        L.sdk("---parcelUuid=" + uuid);
                        strUuids.add(uuid);

                    }

                } else {

                    L.sdk("parcelUuids = null ");
                }

                XDemoBeanBluetoothDevice myBluetoothDevice = new XDemoBeanBluetoothDevice(bluetoothDevice.getName(),bluetoothDevice.getAddress());
                // Unlike the BLE scan callback, classic results carry their UUID list, which feeds
                // the tappable sub-rows.
                myBluetoothDevice.socketScanUuids = strUuids;
                //说明有设备
                if (!list_scanDevices.contains(myBluetoothDevice)) {
                    list_scanDevices.add(myBluetoothDevice);
                }

            } else if (broadcastAction.equals(BluetoothDevice.ACTION_BOND_STATE_CHANGED)) {

                BluetoothDevice bluetoothDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                int bondState = bluetoothDevice.getBondState();
                if (bondState == BluetoothDevice.BOND_NONE || bondState == BluetoothDevice.BOND_BONDED) {


                } else if (bondState == BluetoothDevice.BOND_BONDING) {


                }


            } else if (broadcastAction.equals("Broadcast_Action_Bluetooth_ConnectDevice_STATE")) {

                int connect_state = intent.getIntExtra("0", -1);//0:success 1:fail 2:start connect
                // Success highlights currentDevice and failure clears all highlights; both hide
                // the loader shown by state 2.
                if (connect_state == 0) {

                    hideLoad();
                    toast("连接成功");
                    uiChangeUserConnectCurrentDevice(true);

                } else if (connect_state == 1) {

                    hideLoad();
                    toast("连接失败");
                    uiChangeUserConnectCurrentDevice(false);


                } else if (connect_state == 2) {

                    showLoad();
                    toast("正在连接");

                }

            }
        }
    };

    public void registerBaseBroadcastReceiver() {

        // Every action the receiver handles must be in this list, the library's own string actions
        // as well as the platform discovery, found and bond-state actions; an action left out here
        // never reaches onReceive.
        api.registerBroadcastReceiver(baseBroadcastReceiver,

                "Broadcast_Action_ScanCallBack_With_BluetoothDevice",
                "Broadcast_Action_Gatt_CONNECT_STATE",
                "Broadcast_Action_Gatt_Connected_To_DiscoverServices_STATE",//Bluetooth_BLE_API connect gatt

                "Broadcast_Action_ScanBLEDevice_STATE",
                "Broadcast_Action_Get_MSG_Characteristics",
                BluetoothAdapter.ACTION_DISCOVERY_STARTED,
                BluetoothDevice.ACTION_FOUND,
                BluetoothAdapter.ACTION_DISCOVERY_FINISHED,
                BluetoothDevice.ACTION_BOND_STATE_CHANGED,

                "Broadcast_Action_Bluetooth_ConnectDevice_STATE"//Bluetooth_Socket_API  connect socket

        );

    }

    public void unRegisterBaseBroadcastReceiver() {

        api.unregisterReceiver(baseBroadcastReceiver);
    }

    @Override
    public void onPermissionGranted(int i) {
        L.sdk("onPermissionGranted=" + i);
    }

    /**
     * Passes this activity as the PermissionGrant callback; onPermissionGranted above only logs
     * the code it receives.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        //将结果转发到这里
        api.requestPermissionsResult(requestCode, permissions, grantResults, this);

    }
}
