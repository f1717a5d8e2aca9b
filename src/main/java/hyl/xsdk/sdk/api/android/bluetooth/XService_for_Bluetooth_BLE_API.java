/*
 * Base class for services that drive Bluetooth LE through Bluetooth_BLE_API. init obtains the
 * shared API instance, registers baseBroadcastReceiver for three actions, then calls the subclass
 * hook initialize. The receiver turns scan, connection-state and service-discovery broadcasts into
 * calls on the abstract notify methods, and onDestroy unregisters it.
 */
package hyl.xsdk.sdk.api.android.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import hyl.xsdk.sdk.framework.service.XService;

/**
 * 抽象服务类
 * */

public abstract  class XService_for_Bluetooth_BLE_API extends XService {

	public Bluetooth_BLE_API bluetooth_ble_api;
	
	@Override
	public void init() {
		// API and receiver are set up before initialize so the subclass can use bluetooth_ble_api
		// and may get notify calls as soon as it starts.
		bluetooth_ble_api = Bluetooth_BLE_API.getInstance(this);
		registerBaseBroadcastReceiver();
		initialize();
	}
	
	@Override
	public void onDestroy() {
		unRegisterBaseBroadcastReceiver();
		super.onDestroy();
	}
	
	public BroadcastReceiver baseBroadcastReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
            if(action.equals("Broadcast_Action_ScanCallBack_With_BluetoothDevice")){
            	BluetoothDevice device = intent.getParcelableExtra("Parcelable");
            	// A scan broadcast without a device extra is ignored.
            	if(device==null){
            		return;
            	}
            	notifyScanCallBackDevice(device);
            }else if(action.equals("Broadcast_Action_Gatt_CONNECT_STATE")){
            	// Values equal to neither the disconnect nor the timeout-fail constant are
            	// ignored; a missing extra reads as -1.
            	int type = intent.getIntExtra("0", -1);
            	if(type==Bluetooth_BLE_API.Gatt_CONNECT_STATE_DISCONNECT){
            		notifyDisconnectGatt();
            	}else if(type==Bluetooth_BLE_API.Gatt_CONNECT_STATE_TIEMOUT_FAIL){
            		notifyFailToConnectGatt();
            	}
            }else if(action.equals("Broadcast_Action_Gatt_Connected_To_DiscoverServices_STATE")){
            	int type = intent.getIntExtra("0", -1);
            	// Anything not equal to the success constant, including a missing extra read as
            	// -1, is reported as a discovery failure.
            	if(type==Bluetooth_BLE_API.DiscoverServices_STATE_SUCCESS){
            		notifySuccessDiscoverService();
            	}else{
            		notifyFailToDiscoverService();
            	}
            }
		}
	};
	
	public abstract void notifyScanCallBackDevice(BluetoothDevice device);
	public abstract void notifyDisconnectGatt();
	public abstract void notifyFailToConnectGatt();
	public abstract void notifySuccessDiscoverService();
	public abstract void notifyFailToDiscoverService();
	public abstract void initialize();

	/**
	 * These action strings must match the ones the broadcasts are sent with, or the notify methods
	 * are never called.
	 */
	public void registerBaseBroadcastReceiver(){
		api.registerBroadcastReceiver(baseBroadcastReceiver,
				"Broadcast_Action_ScanCallBack_With_BluetoothDevice",
				"Broadcast_Action_Gatt_CONNECT_STATE",
				"Broadcast_Action_Gatt_Connected_To_DiscoverServices_STATE"
		);
	}
	
	public void unRegisterBaseBroadcastReceiver(){
		api.unregisterReceiver(baseBroadcastReceiver);
	}
}
