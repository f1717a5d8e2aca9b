/*
 * Turns USB system broadcasts and app-defined command broadcasts into calls on the shared
 * XUsbAndSerialPortConnectApi instance. init gets the UsbManager and the api, registers one
 * receiver for every action, runs the subclass hook initUsbDeviceService, then calls initAPi.
 * onReceive matches the action and passes the intent's extras to a private handler. All but one
 * handler post the api call to xWorkHandler instead of running it inside the receiver. onDestroy
 * unregisters the receiver and releases the api reference.
 */
package hyl.xsdk.sdk.api.android.other_api.usb;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

import hyl.xsdk.sdk.api.android.other_api.usb.base.XUsbDeviceInfo;
import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.framework.controller.support.queue.XBaseQueueMessage;
import hyl.xsdk.sdk.framework.service.XService;

/**
 usb/串口设备服务
 */
public abstract class XUsbDeviceService extends XService {

	/**
	 * Set in init before the receiver is registered, because every handler the receiver reaches
	 * dereferences it.
	 */
	private XUsbAndSerialPortConnectApi usbAndSerialPortConnectApi;
	/**
	 * Only read by handleDisConnectUsbDevice, to check permission on a detached device.
	 */
	private UsbManager usbManager;

	/**
	 * Each command constant is only a suffix: registration and matching both prepend
	 * api.getAppName()+api.getAppVersionCode(), so a sender must build the same full string;
	 * device info is read from extra "0" and a message from extra "1".
	 */
	public static final String BroadcastReceiver_control_add_or_update_usb_device_info_and_connect ="BroadcastReceiver_control_add_or_update_usb_device_info_and_connect";
	public static final String BroadcastReceiver_control_add_or_update_usb_serial_device_info_and_connect ="BroadcastReceiver_control_add_or_update_usb_serial_device_info_and_connect";
	public static final String BroadcastReceiver_control_remove_usb_serial_device_info_and_disconnect ="BroadcastReceiver_control_remove_usb_serial_device_info_and_disconnect";
	public static final String BroadcastReceiver_control_remove_usb_device_info_and_disconnect ="BroadcastReceiver_control_remove_usb_device_info_and_disconnect";
	public static final String BroadcastReceiver_control_send_message_to_usb_device ="BroadcastReceiver_control_send_message_to_usb_device";
	public static final String BroadcastReceiver_control_usb_openCashBox="BroadcastReceiver_control_usb_openCashBox";
	public static final String BroadcastReceiver_control_connect_all_usb_serial_devices="BroadcastReceiver_control_connect_all_usb_serial_devices";


	@Override
	public void init(){
		// Order matters: the receiver registered below can fire as soon as it is registered, and
		// its handlers use usbManager and usbAndSerialPortConnectApi, so both are assigned first.
		usbManager=(UsbManager)getSystemService(Context.USB_SERVICE);
		usbAndSerialPortConnectApi= XUsbAndSerialPortConnectApi.getInstance(this);
		registerBaseBroadcastReceiver_Base_usb_and_serial_device();
		// The subclass hook runs after the receiver is registered and before initAPi is called.
		initUsbDeviceService();
		usbAndSerialPortConnectApi.initAPi();
	}

	/**
	 * 新建或者更新usb设备信息并连接
	 * @param deviceInfo
	 */
	private void addOrUpdateUsbDeviceInfo(final XUsbDeviceInfo deviceInfo){
		// Posting lets onReceive return at once while the api call runs later on xWorkHandler; the
		// catch covers only the post call itself, not exceptions thrown inside run(). A null
		// deviceInfo from a missing extra is passed on unchanged.
		try{
			xWorkHandler.post(new Runnable() {
				@Override
				public void run() {
					usbAndSerialPortConnectApi.addOrUpdateUsbDeviceInfoAndConnect(deviceInfo);
				}
			});
		}catch (Exception e){
			L.sdk(e);
		}
	}
	/**
	 * Same posting pattern as addOrUpdateUsbDeviceInfo, but routed to the serial-device variant of
	 * add-or-update-and-connect.
	 */
	private void addOrUpdateUsbSerialtDeviceInfo(final XUsbDeviceInfo deviceInfo){
		try{
			xWorkHandler.post(new Runnable() {
				@Override
				public void run() {
					usbAndSerialPortConnectApi.addOrUpdateUsbSerialDeviceInfoAndConnect(deviceInfo);
				}
			});
		}catch (Exception e){
			L.sdk(e);
		}
	}
	/**
	 *移除usbSerial类型的设备
	 */
	private void removeUsbSerialDeviceInfo(final XUsbDeviceInfo deviceInfo){
		try{
			xWorkHandler.post(new Runnable() {
				@Override
				public void run() {
					usbAndSerialPortConnectApi.removeUsbSerialDeviceInfoAndDisconnect(deviceInfo);
				}
			});
		}catch (Exception e){
			L.sdk(e);
		}
	}
	/**
	 *移除usb类型的设备
	 */
	private void removeUsbDeviceInfo(final XUsbDeviceInfo deviceInfo){
		try{
			xWorkHandler.post(new Runnable() {
				@Override
				public void run() {
					usbAndSerialPortConnectApi.removeUsbDeviceInfoAndDisconnect(deviceInfo);
				}
			});
		}catch (Exception e){
			L.sdk(e);
		}
	}
	
	/**
	 * 发消息给usb设备
	 * @param device
	 * @param msg
	 */
	private void sendMessageToUsbDevice(final XUsbDeviceInfo device, final XBaseQueueMessage msg){
		// Both values come from broadcast extras "0" and "1" and are handed over as received, with
		// no null check here.
		try{
			xWorkHandler.post(new Runnable() {
				@Override
				public void run() {
					usbAndSerialPortConnectApi.sendMessageToUsbDevice(device,msg);
				}
			});
		}catch (Exception e){
			L.sdk(e);
		}
	}

	/**
	 * 连接所有存在的USBSerial设备
	 */
	private void connectAllUsbSerialDevices(){
		try{
			xWorkHandler.post(new Runnable() {
				@Override
				public void run() {
					usbAndSerialPortConnectApi.connectAllUsbSerialDevices();
				}
			});
		}catch (Exception e){
			L.sdk(e);
		}
	}

	/**
	 * 打开钱箱
	 */
	private void openCashBoxForUsbDevice(){
		// Takes no device argument; which device gets the command is decided inside the api's
		// openCashBox.
		try{
			xWorkHandler.post(new Runnable() {
				@Override
				public void run() {
					usbAndSerialPortConnectApi.openCashBox();
				}
			});
		}catch (Exception e){
			L.sdk(e);
		}
	}
	
	
	
	
	
	/**
	 * 用户授权后连接usb设备
	 * @param usbDevice
	 */
	private void userSubmitConnectUsbDeviceAfterPermission( final UsbDevice usbDevice){
		// Reached only when the permission broadcast carries EXTRA_PERMISSION_GRANTED as true; the
		// device is the one named in EXTRA_DEVICE.
		try{
			xWorkHandler.post(new Runnable() {
				@Override
				public void run() {
					usbAndSerialPortConnectApi.userSubmitConnectUsbDeviceAfterPermission(usbDevice);
				}
			});
		}catch (Exception e){
			L.sdk(e);
		}
	}
	/**
	 * 用户取消授权
	 * @param usbDevice
	 */
	private void userCancelConnectUsbDeviceAfterPermission( final UsbDevice usbDevice){
		try{
			xWorkHandler.post(new Runnable() {
				@Override
				public void run() {
					usbAndSerialPortConnectApi.userCancelConnectUsbDeviceAfterPermission(usbDevice);
				}
			});
		}catch (Exception e){
			L.sdk(e);
		}
	}
	/**
	 * 拔出usb设备
	 * @param usbDevice
	 */
	private void handleDisConnectUsbDevice(final UsbDevice usbDevice){
		// Unlike the other handlers, this posts nothing and does not call the api: it only logs
		// the product and device name, and only when the manager reports no permission for the
		// detached device.
		try{
			if(!usbManager.hasPermission(usbDevice)){
				L.sdk("---拨出usb:"+usbDevice.getProductName()+","+usbDevice.getDeviceName());
			}
		}catch (Exception e){
			L.sdk(e);
		}
	}
	/**
	 * 插入usb设备
	 * @param usbDevice
	 */
	private void handleInsertUsbDevice(final UsbDevice usbDevice){
		try{
			// Both calls run in one Runnable in this order, so the plain-USB handler sees each
			// inserted device before the serial handler does.
			xWorkHandler.post(new Runnable() {
				@Override
				public void run() {
					//处理普通usb设备
					usbAndSerialPortConnectApi.userInsertUsbDevice(usbDevice);
					//处理serialUsb
					usbAndSerialPortConnectApi.userInsertUsbSerialDevice(usbDevice);
				}
			});
		}catch (Exception e){
			L.sdk(e);
		}
	}

	/**
	 * One receiver handles every registered action; the branches form an if/else chain, so each
	 * action reaches at most one handler.
	 */
	private BroadcastReceiver broadcastReceiver_base_usb_and_serial_device= new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			// This action string must match the one in XUsbDevicesListActivity's PendingIntent,
			// which is how the system's permission answer for a requested device arrives here. An
			// intent without EXTRA_DEVICE is ignored.
			if (action.equals("com.android.example.USB_PERMISSION")) {
				L.sdk("---广播通知 usb设备权限确认");
				UsbDevice usbDevice = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
				if(usbDevice!=null){
					// A missing EXTRA_PERMISSION_GRANTED counts as refused, because the default
					// passed here is false.
					if (intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false)) {//允许权限申请
						L.sdk("授权确认usb设备连接, device=" + usbDevice.getDeviceName());
						userSubmitConnectUsbDeviceAfterPermission(usbDevice);
					} else {
						L.sdk("---授权取消usb设备连接, device=" + usbDevice.getDeviceName());
						userCancelConnectUsbDeviceAfterPermission(usbDevice);
					}
				}
			} else if (action.equals(UsbManager.ACTION_USB_DEVICE_DETACHED)) {
				L.sdk("---广播通知 usb设备断开连接");
				UsbDevice usbDevice = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
				if(usbDevice!=null){
					L.sdk("---usb设备断开连接, device=" + usbDevice.getDeviceName());
					handleDisConnectUsbDevice(usbDevice);
				}
			}else  if (action.equals(UsbManager.ACTION_USB_DEVICE_ATTACHED)){//插入设备
				UsbDevice usbDevice = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
				if(usbDevice!=null){
					L.sdk("---广播通知 usb设备已插入:"+usbDevice.getProductName()+","+usbDevice.getDeviceName());
					handleInsertUsbDevice(usbDevice);
				}
			}else if(action.equals(api.getAppName()+api.getAppVersionCode()+BroadcastReceiver_control_add_or_update_usb_device_info_and_connect)){
				L.sdk("---广播接收 新建/编辑USB设备 命令");
				XUsbDeviceInfo deviceInfo=(XUsbDeviceInfo)intent.getSerializableExtra("0");
				//新建或者更新 设备信息
				addOrUpdateUsbDeviceInfo(deviceInfo);
			}else if(action.equals(api.getAppName()+api.getAppVersionCode()+BroadcastReceiver_control_add_or_update_usb_serial_device_info_and_connect)){
				L.sdk("---广播接收 新建/编辑Serial设备 命令");
				XUsbDeviceInfo deviceInfo=(XUsbDeviceInfo)intent.getSerializableExtra("0");
				//新建或者更新 设备信息
				addOrUpdateUsbSerialtDeviceInfo(deviceInfo);
			}else if(action.equals(api.getAppName()+api.getAppVersionCode()+BroadcastReceiver_control_remove_usb_serial_device_info_and_disconnect)){
				L.sdk("---广播删除usbSerial设备 命令");
				XUsbDeviceInfo deviceInfo=(XUsbDeviceInfo)intent.getSerializableExtra("0");
				removeUsbSerialDeviceInfo(deviceInfo);
			}else if(action.equals(api.getAppName()+api.getAppVersionCode()+BroadcastReceiver_control_remove_usb_device_info_and_disconnect)){
				L.sdk("---广播删除usb设备 命令");
				XUsbDeviceInfo deviceInfo=(XUsbDeviceInfo)intent.getSerializableExtra("0");
				removeUsbDeviceInfo(deviceInfo);
			}else if(action.equals(api.getAppName()+api.getAppVersionCode()+BroadcastReceiver_control_send_message_to_usb_device)){
				L.sdk("---广播接收 发消息给usb设备 命令");
				XUsbDeviceInfo device=(XUsbDeviceInfo) intent.getSerializableExtra("0");
				// Extra "1" must hold an XBaseQueueMessage; a serializable of any other type makes
				// this cast throw inside onReceive.
				XBaseQueueMessage msg=(XBaseQueueMessage) intent.getSerializableExtra("1");
				sendMessageToUsbDevice(device,msg);
			}else if(action.equals(api.getAppName()+api.getAppVersionCode()+BroadcastReceiver_control_usb_openCashBox)){
				L.sdk("---广播接收 打开钱箱 命令");
				openCashBoxForUsbDevice();
			}else if(action.equals(api.getAppName()+api.getAppVersionCode()+BroadcastReceiver_control_connect_all_usb_serial_devices)){
				L.sdk("---广播接收 连接所有usbSerial设备 命令");
				connectAllUsbSerialDevices();
			}
		}
	};
	@Override
	public void onDestroy() {
		super.onDestroy();
		// The receiver is unregistered before the api reference is released, so no new command can
		// be posted to the api after this point.
		unRegisterBaseBroadcastReceiver_Base_usb_and_serial_device();
		if(usbAndSerialPortConnectApi!=null){
			usbAndSerialPortConnectApi.xReleaseReference();
		}
	}

	/**
	 * 注册广播
	 */
	private void registerBaseBroadcastReceiver_Base_usb_and_serial_device(){
		// Registers three system USB actions plus seven app-prefixed command actions; a new
		// command constant must be added both here and to the onReceive chain to take effect.
		api.registerBroadcastReceiver(broadcastReceiver_base_usb_and_serial_device,
				"com.android.example.USB_PERMISSION",//权限
				UsbManager.ACTION_USB_DEVICE_DETACHED,//拔出设备
				UsbManager.ACTION_USB_DEVICE_ATTACHED,//插入设备
				api.getAppName()+api.getAppVersionCode()+BroadcastReceiver_control_add_or_update_usb_device_info_and_connect,
				api.getAppName()+api.getAppVersionCode()+BroadcastReceiver_control_add_or_update_usb_serial_device_info_and_connect,
				api.getAppName()+api.getAppVersionCode()+BroadcastReceiver_control_remove_usb_serial_device_info_and_disconnect,
				api.getAppName()+api.getAppVersionCode()+BroadcastReceiver_control_remove_usb_device_info_and_disconnect,
				api.getAppName()+api.getAppVersionCode()+BroadcastReceiver_control_send_message_to_usb_device,
				api.getAppName()+api.getAppVersionCode()+BroadcastReceiver_control_connect_all_usb_serial_devices,
				api.getAppName()+api.getAppVersionCode()+BroadcastReceiver_control_usb_openCashBox);
	}
	/**
	 * 解注册广播
	 */
	private void unRegisterBaseBroadcastReceiver_Base_usb_and_serial_device(){
		api.unregisterReceiver(broadcastReceiver_base_usb_and_serial_device);
	}

	
	/**
	 * 子类初始化usb设备服务
	 */
	public abstract void initUsbDeviceService();
}
