/*
 * Runs an Android service that takes Bluetooth commands as broadcasts and carries them out on a
 * set of socket devices. The receiver matches each incoming action against names built from the
 * app name and version code. It reads the payload from the extra keyed "0" and hands it to a
 * private method that posts the real work onto xWorkHandler. Most commands go to the shared
 * XBluetoothSocketDevicesAndMessageListAPI, while a single device-0 XBluetooth_Socket_API enables
 * the adapter, scans into XTempData.scanBluetoothDeviceList and writes to its own socket.
 * initBluetoothSocketService creates both API objects before it registers the receiver, and
 * onDestroy unregisters the receiver before it releases them.
 */
package hyl.xsdk.sdk.api.android.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import hyl.xsdk.sdk.api.android.bluetooth.base.XBeanBluetoothDeviceInfo;
import hyl.xsdk.sdk.api.android.bluetooth.base.XBeanBluetoothDeviceMessageInfo;
import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.android.utils.XStringUtils;
import hyl.xsdk.sdk.api.operation.base.XTempData;
import hyl.xsdk.sdk.framework.service.XServiceBinder;

/**
 * 【蓝牙控制服务（多设备）】 <br/>
 * ---使用XBluetoothSocketDevicesAndMessageListAPI进行操作处理， <br/>
 * ---管理连接列表以及连接线程 <br/>
 */
public class XBluetoothSocketDevicesService extends XService_for_Bluetooth_Socket_API {
	
	//---蓝牙管理临时数据

	/**
	 * 蓝牙SOCKET API类（蓝牙单独控制类） 设备0
	 */
	private XBluetooth_Socket_API bluetoothSocket_device_0_api;
	/**
	 * 蓝牙SOCKET 多设备（记事本设备）管理类
	 */
	private XBluetoothSocketDevicesAndMessageListAPI xBluetoothSocketDevicesAndMessageListAPI;

	/**
	 * 广播接收，由Service接收
	 */
	public static final String BroadcastReceiver_bluetooth_socket_device_0_to_write_msg_by_Service = "BroadcastReceiver_bluetooth_socket_device_0_to_write_msg_by_Service";

	/**
	 * 蓝牙Socket 广播接收器
	 */
	private final BroadcastReceiver broadcastReceiver_bluetoothSocket_Service = new BroadcastReceiver() {
		
		// Dispatches on the full action string: each branch compares against getAppName() +
		// getAppVersionCode() + a suffix, so an app named "Demo" with version code 3 matches
		// "Demo3BroadcastReceiver_control_writeMessage". The chain is else-if, so at most one
		// branch runs per broadcast, and the prefix must match the one used in
		// registerBroadcastReceiver_bluetoothSocketDevice or the action is never delivered.
		@Override
		public void onReceive(Context context, Intent intent) {
			// A null action matches no branch, because every comparison calls equals on the built
			// string, so such an intent is ignored without error.
			String action = intent.getAction();
			//--扫描设备
			if ((api.getAppName() + api
					.getAppVersionCode() + "BroadcastReceiver_scan_bluetooth_socket_device_by_Service")
					.equals(action)
			) {
				L.sdk("---广播接收 扫描设备 命令");
				// The scan time comes as a long extra under key "0"; a missing extra yields the
				// default 0.
				long stopScanBluetoothDeviceTime_ms = intent.getLongExtra("0", 0);
				// Zero or negative durations fall back to 5000 ms, so a sender that omits the
				// extra still gets a five-second scan.
				if (stopScanBluetoothDeviceTime_ms <= 0) {
					stopScanBluetoothDeviceTime_ms = 5000;
				}
				// Only queues the scan; the receiver returns at once and the wait for the adapter
				// happens on xWorkHandler.
				scanBluetoothDevice(stopScanBluetoothDeviceTime_ms);
			}
			//--连接所有蓝牙设备
			else if ((api.getAppName() + api
					.getAppVersionCode() + "BroadcastReceiver_control_connectAllDevices")
					.equals(action)
			) {
				L.sdk("---广播接收 连接所有蓝牙设备 命令");
				connectAllBluetoothDevices();
			}
			//--断开所有蓝牙设备（关闭所有连接线程）
			else if ((api.getAppName() + api
					.getAppVersionCode() + "BroadcastReceiver_control_disconnectAllDevices")
					.equals(action)
			) {
				L.sdk("---广播接收 断开所有蓝牙设备 命令");
				disconnectAllBluetoothDevice();
			}
			//--【蓝牙设备0】W写入（打印）内容
			else if ((api.getAppName() + api
					.getAppVersionCode() + BroadcastReceiver_bluetooth_socket_device_0_to_write_msg_by_Service)
					.equals(action)
			) {
				L.sdk("---广播通知接收输出内容,device_0设备处理...");
				//--获取msg数据，进行write
				XBeanBluetoothDeviceMessageInfo data = (XBeanBluetoothDeviceMessageInfo) intent.getSerializableExtra("0");
				writeMsg_device_0(data);
			}
			//--写入（打印）内容
			else if ((api.getAppName() + api
					.getAppVersionCode() + "BroadcastReceiver_control_writeMessage")
					.equals(action)
			) {
				L.sdk("---广播接收 写入(打印)内容 命令");
				//--获取msg数据，进行write
				XBeanBluetoothDeviceMessageInfo data = (XBeanBluetoothDeviceMessageInfo) intent.getSerializableExtra("0");
				// A missing payload stops here, so no write task is queued for it.
				if (data == null) {
					L.sdk("---写入蓝牙消息内容为空,忽略");
					return;
				}
				// Every general write goes through the list API, unlike the device-0 branch above,
				// which writes to the single socket directly.
				writeMessage(data);
			}
			//--添加新的蓝牙设备 信息记录并将其连接
			else if ((api.getAppName() + api
					.getAppVersionCode() + "BroadcastReceiver_control_addNewBluetoothDeviceInfoNoteAndCreateSocket")
					.equals(action)
			) {
				L.sdk("---广播接收 添加新设备记录并建立连接 命令");
				// A missing extra reaches the list API as null; this branch does no checking of
				// its own.
				XBeanBluetoothDeviceInfo data = (XBeanBluetoothDeviceInfo) intent.getSerializableExtra("0");
				addNewBluetoothDeviceInfoNoteAndCreateSocket(data);
			}
			//--删除旧的蓝牙设备 信息记录且将之断开
			else if ((api.getAppName() + api
					.getAppVersionCode() + "BroadcastReceiver_control_removeBluetoothDeviceInfoNoteAndDisconnectSocket")
					.equals(action)
			) {
				L.sdk("---广播接收 删除旧设备记录并断开连接 命令");
				// The device is named by its address string, the key that the remove, connect and
				// disconnect branches all read from extra "0".
				String data = intent.getStringExtra("0");
				removeBluetoothDeviceNoteAndDisconnectSocket(data);
			}
			//--修改已经存在的 蓝牙设备信息
			else if ((api.getAppName() + api
					.getAppVersionCode() + "BroadcastReceiver_control_updateBluetoothDeviceInfoNote")
					.equals(action)
			) {
				L.sdk("---广播接收 修改设备信息 命令");
				XBeanBluetoothDeviceInfo data = (XBeanBluetoothDeviceInfo) intent.getSerializableExtra("0");
				updateBluetoothDeviceInfoNote(data);
			}
			//--连接指定蓝牙设备
			else if ((api.getAppName() + api
					.getAppVersionCode() + "BroadcastReceiver_control_connectDeviceAndAddToSocketList")
					.equals(action)
			) {
				L.sdk("---广播接收 连接指定设备 命令");
				String data = intent.getStringExtra("0");
				connectDeviceAndAddToSocketList(data);
			}
			//--断开指定蓝牙设备
			else if ((api.getAppName() + api
					.getAppVersionCode() + "BroadcastReceiver_control_disconnectDeviceAndRemoveFromSocketList")
					.equals(action)
			) {
				L.sdk("---广播接收 断开指定设备 命令");
				String data = intent.getStringExtra("0");
				disconnectDeviceAndRemoveFromSocketList(data);
			}
			//--重打所有失败消息
			else if ((api.getAppName() + api
					.getAppVersionCode() + "BroadcastReceiver_control_reWriteAllFailedMessages")
					.equals(action)
			) {
				L.sdk("---广播接收 重打所有失败消息 命令");
				// Takes no payload; the retry covers all failed messages held by the list API.
				regainAllFailedMessages_limitTryCount_0();
			}
			//--重打指定打印消息
			else if ((api.getAppName() + api
					.getAppVersionCode() + "BroadcastReceiver_control_reWriteFailedMessage")
					.equals(action)
			) {
				L.sdk("---广播接收 重打指定失败消息 命令");
				XBeanBluetoothDeviceMessageInfo data = (XBeanBluetoothDeviceMessageInfo) intent.getSerializableExtra("0");
				// A message counts as empty when it is null, or when its text is empty and it also
				// has no byte payload; text "" with bytes {1,2} is still reprinted.
				if (data == null
						|| (XStringUtils.isEmpty(data.message_bluetooth_write_str)
						&& data.message_bluetooth_write_bytes == null)
				) {
					L.sdk("重打指定失败消息内容为空,忽略");
					return;
				}
				rePrintFailedMessage(data);
			}
			
		}
		
	};

	/**
	 * 初始蓝牙控制服务
	 */
	@Override public void initBluetoothSocketService () {
		// The device-0 API is built with this service as context and a null second argument, and
		// it is later used only for adapter checks, scanning and device-0 writes.
		bluetoothSocket_device_0_api = new XBluetooth_Socket_API(
				this
				,null);
		// The list API comes from getInstance with the inherited serverAndClientSocketAPI, so it
		// is shared rather than owned here, and onDestroy calls xReleaseReference on it instead of
		// discarding it outright.
		xBluetoothSocketDevicesAndMessageListAPI 
			= XBluetoothSocketDevicesAndMessageListAPI
				.getInstance(
                        this
                        ,serverAndClientSocketAPI
                );
        //初始化蓝牙记录数据
        initBluetoothSocketAndMessagesApi();
		//---注册广播
		registerBroadcastReceiver_bluetoothSocketDevice();
	}
	
	/**
	 * super.onDestroy runs first, and the rest sits in one try so that a failure in unregistering
	 * or closing is logged instead of thrown.
	 */
	@Override public void onDestroy() {
		super.onDestroy();
		try {
			//---关闭广播注册
			unregisterBroadcastReceiver_bluetoothSocketDevice();
			//--释放bluetoothSocket_device_0_api
			if (bluetoothSocket_device_0_api != null) {
				// Closing the device-0 socket before nulling the field releases the connection. A
				// task still queued that runs later sees null fields; its NullPointerException is
				// caught and logged by its own catch.
				bluetoothSocket_device_0_api.closeBluetoothSocket();
				bluetoothSocket_device_0_api = null;
			}
			//--xBluetoothSocketDevicesAndMessageListAPI 释放引用
			if (xBluetoothSocketDevicesAndMessageListAPI != null) {
				// Drops this service's hold on the shared list API; the field is nulled so later
				// tasks cannot reuse it.
				xBluetoothSocketDevicesAndMessageListAPI.xReleaseReference();
				xBluetoothSocketDevicesAndMessageListAPI = null;
			}
		}
		catch (Exception e) {
			L.sdk(e);
		}
	}
	
	//---X方法 设备发现回调

	/**
	 * 扫描结果回调
	 * @param device {@link BluetoothDevice }
	 */
	@Override public void notifyScanCallBackDevice(BluetoothDevice device) {
		// Both class lookups run before the null-name check, so they happen even for devices that
		// are then skipped.
		String deviceName = device.getName();
		// 主类型
		int deviceType = device.getBluetoothClass()
				.getMajorDeviceClass();
		// 次类型
		int deviceType2 = device.getBluetoothClass()
				.getDeviceClass();

		// Devices that report no name are never listed, so unnamed devices cannot be picked from
		// the scan list.
		if (deviceName == null) {
			return;
		}

		L.sdk("添加发现蓝牙设备 deviceName=" + deviceName + ",deviceType=" + deviceType + ",deviceType2=" + deviceType2);
		int state = device.getBondState();

		// Unpaired and paired devices both go into the shared scan list, while devices still
		// bonding are only logged and can appear on a later callback once their state settles.
		switch (state) {
			case BluetoothDevice.BOND_NONE:
				L.sdk(deviceName + "没配对.");
				// contains relies on BluetoothDevice.equals, which compares hardware addresses, so
				// repeated discovery events for one device add it only once.
				if (!XTempData.scanBluetoothDeviceList.contains(device)) {
					XTempData.scanBluetoothDeviceList.add(device);
				}
				break;
			case BluetoothDevice.BOND_BONDED:
				L.sdk(deviceName + "已配对.");
				if (!XTempData.scanBluetoothDeviceList.contains(device)) {
					XTempData.scanBluetoothDeviceList.add(device);
				}
				break;
			// Not added here; a device seen only in this state is absent from the list until a
			// later callback reports it bonded or unbonded.
			case BluetoothDevice.BOND_BONDING:
				L.sdk(deviceName + "正在配对中.");
				break;
			}
	}

	/**
	 * 蓝牙扫描开始
	 */
	@Override public void notifyStartScanDevice() {
		// Broadcasts a payload-free notice under the same app-name-plus-version prefix, so
		// listeners must build the name the same way.
		api.sendBroadcastSerializable(
				api.getAppName() + api
						.getAppVersionCode() + "BroadcastReceiver_notifyStartScanDevice_by_Service"
		);
	}
	/**
	 * 蓝牙扫描结束
	 */
	@Override public void notifyStopScanDevice() {
		// Pairs with the start notice above; listeners can read XTempData.scanBluetoothDeviceList
		// after this arrives.
		api.sendBroadcastSerializable(
				api.getAppName() + api
						.getAppVersionCode() + "BroadcastReceiver_notifyStopScanDevice_by_Service"
		);
	}

	//---业务方法

	/**
	 * 【蓝牙设备0】W写入（打印）内容
	 * @param msg {@link XBeanBluetoothDeviceMessageInfo }
	 */
	private void writeMsg_device_0(final XBeanBluetoothDeviceMessageInfo msg) {
		// Runs on xWorkHandler, so the write blocks that handler's thread and not the broadcast
		// thread.
		xWorkHandler.post(new Runnable() {
			@Override public void run() {
				try {
					//--验证蓝牙是否打开
					if (!bluetoothSocket_device_0_api.isEnableBluetooth()) {
						L.sdk("蓝牙未打开...");
						return;
					}
					//--验证是否连接
					if (bluetoothSocket_device_0_api.socket != null) {
						//--输出写入
						L.sdk("蓝牙设备device_0正在打印...");
						// A non-null socket is the only connection check here; the write itself
						// and any I/O failure are handled by writeMessage and the catch below.
						bluetoothSocket_device_0_api.writeMessage(msg);
					}
					else {
						L.sdk("蓝牙设备device_0未连接");
					}
				} catch (Exception e) {L.sdk(e);}
			}
		});
	}

	/**
	 * 初始化蓝牙socket 以及消息列表
	 */
	private void initBluetoothSocketAndMessagesApi() {
		// Posted before the receiver is registered, so the data load is already queued ahead of
		// any command task.
		xWorkHandler.post(new Runnable() {
			@Override public void run() {
				try {
					xBluetoothSocketDevicesAndMessageListAPI.initApi();
				}
				catch (Exception e) {
					L.sdk(e);
				}
			}
		});
	}
	
	/**
	 * 【连接】所有设备 异步
	 */
	private void connectAllBluetoothDevices() {
		L.sdk("---连接所有设备");
		// Turns the adapter on if needed before connecting, so a connect-all broadcast works even
		// while Bluetooth is off.
		xWorkHandler.post(new Runnable() {
			@Override public void run() {
				try {
					//--验证蓝牙是否打开
					if (!bluetoothSocket_device_0_api.isEnableBluetooth()) {
						//--打开蓝牙
						bluetoothSocket_device_0_api.enableBluetooth();
						// Sleeps at least 2 s once. If getDefaultAdapter returns null, the loop is
						// skipped and connecting goes ahead after that single wait.
						L.sdk("正在打开蓝牙,等待2秒...");
						// The wait is 2 s, repeated while the adapter reports it is still turning
						// on. This task holds up xWorkHandler for the whole wait.
						Thread.sleep(2000);
						BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
						// Stops once the state leaves STATE_TURNING_ON. If it ends in STATE_OFF,
						// connectAllDevices still runs, and any exception is logged.
						while (adapter != null
								&& adapter.getState() == BluetoothAdapter.STATE_TURNING_ON) {
							Thread.sleep(2000);
						}
					}
					//--开启连接
					xBluetoothSocketDevicesAndMessageListAPI.connectAllDevices();
				}
				catch (Exception e) {
					L.sdk(e);
				}
			}
		});
	}

	/**
	 * 断开所有蓝牙设备 异步
	 */
	private void disconnectAllBluetoothDevice() {
		// Unlike connect-all, this does not turn the adapter on.
		xWorkHandler.post(new Runnable() {
			@Override public void run() {
				try {
					//--验证蓝牙是否打开
					if (!bluetoothSocket_device_0_api.isEnableBluetooth()) {
						// With Bluetooth off, the task returns without calling
						// disconnectAllDevices.
						return;
					}
					//--全部断开操作
					xBluetoothSocketDevicesAndMessageListAPI.disconnectAllDevices();
				}
				catch (Exception e) {
					L.sdk(e);
				}
			}
		});
	}

	/**
	 * 扫描蓝牙 异步
	 * @param stopScanBluetoothDeviceTime_ms 停止扫描时间:毫秒
	 */
	private void scanBluetoothDevice(final long stopScanBluetoothDeviceTime_ms) {
		// Uses the device-0 API for scanning; results come back through notifyScanCallBackDevice
		// and the start and stop notices.
		xWorkHandler.post(new Runnable() {
			@Override public void run() {
				try {
					//--验证蓝牙是否打开
					if (!bluetoothSocket_device_0_api.isEnableBluetooth()) {
						//--强制打开蓝牙
						bluetoothSocket_device_0_api.enableBluetooth();
						L.sdk("正在打开蓝牙,等待2秒...");
						// Waits a fixed 2 s with no state polling, so a slow adapter may not be
						// ready when scanDevice runs.
						Thread.sleep(2000);
					}
					//--扫描设备
					bluetoothSocket_device_0_api.scanDevice(true, stopScanBluetoothDeviceTime_ms);
				}
				catch (Exception e) {
					L.sdk(e);
				}
			}
		});
	}
	
	/**
	 * 添加新的蓝牙设备 信息记录并将其连接 异步
	 * @param data 新设备 {@link XBeanBluetoothDeviceInfo }
	 */
	private void addNewBluetoothDeviceInfoNoteAndCreateSocket(final XBeanBluetoothDeviceInfo data) {
		// Thin asynchronous wrapper; storing the record and opening the socket are both left to
		// the list API.
		xWorkHandler.post(new Runnable() {
			@Override public void run() {
				try {
					xBluetoothSocketDevicesAndMessageListAPI
							.addNewBluetoothDeviceInfoNoteAndCreateSocket(data);
				}
				catch (Exception e) {
					L.sdk(e);
				}
			}
		});
	}

	/**
	 * 删除旧的蓝牙设备 信息记录且将之断开 异步
	 * @param deviceInfo_address 蓝牙地址（主键地址）
	 */
	private void removeBluetoothDeviceNoteAndDisconnectSocket(final String deviceInfo_address) {
		// Removal and disconnection happen inside the list API in one call, keyed by address.
		xWorkHandler.post(new Runnable() {
			@Override public void run() {
				try {
					xBluetoothSocketDevicesAndMessageListAPI
							.removeBluetoothDeviceInfoNoteAndDisconnectSocket(deviceInfo_address);
				}
				catch (Exception e) {
					L.sdk(e);
				}
			}
		});
	}

	/**
	 * 修改已经存在的 蓝牙设备信息 异步
	 * @param data {@link XBeanBluetoothDeviceInfo}
	 */
	private void updateBluetoothDeviceInfoNote(final XBeanBluetoothDeviceInfo data) {
		// Forwards the changed record unchecked; a null from a missing extra reaches the list API
		// unchanged.
		xWorkHandler.post(new Runnable() {
			@Override public void run() {
				try {
					xBluetoothSocketDevicesAndMessageListAPI
							.updateBluetoothDeviceInfoNote(data);
				}
				catch (Exception e) {
					L.sdk(e);
				}
			}
		});
	}

	/**
	 * 连接指定设备 异步
	 * @param bluetoothDeviceInfo_address_primaryKey_not_null 蓝牙设备address
	 */
	private void connectDeviceAndAddToSocketList(final String bluetoothDeviceInfo_address_primaryKey_not_null) {
		// The address must be non-null, as the parameter name states; the receiver passes
		// getStringExtra's result without checking it.
		xWorkHandler.post(new Runnable() {
			@Override public void run() {
				try {
					xBluetoothSocketDevicesAndMessageListAPI
							.connectDeviceAndAddToSocketList(bluetoothDeviceInfo_address_primaryKey_not_null);
				}
				catch (Exception e) {
					L.sdk(e);
				}
			}
		});
	}

	/**
	 * 断开指定设备 异步
	 * @param bluetoothDeviceInfo_address 蓝牙设备address
	 */
	private void disconnectDeviceAndRemoveFromSocketList(final String bluetoothDeviceInfo_address) {
		// Same pattern as connect: one posted call, with errors logged and not reported back to
		// the sender.
		xWorkHandler.post(new Runnable() {
			@Override public void run() {
				try {
					xBluetoothSocketDevicesAndMessageListAPI
							.disconnectDeviceAndRemoveFromSocketList(bluetoothDeviceInfo_address);
				}
				catch (Exception e) {
					L.sdk(e);
				}
			}
		});
	}

	/**
	 * 重打指定失败消息 异步
	 * @param failedMsg {@link XBeanBluetoothDeviceMessageInfo}
	 */
	private void rePrintFailedMessage(final XBeanBluetoothDeviceMessageInfo failedMsg) {
		// The receiver has already rejected null and empty messages before this is queued.
		xWorkHandler.post(new Runnable() {
			@Override public void run() {
				try {
					xBluetoothSocketDevicesAndMessageListAPI
							.rePrintFailedMessage(failedMsg);
				}
				catch (Exception e) {
					L.sdk(e);
				}
			}
		});
	}

	/**
	 *【0重打机会】重打所有失败消息,异步操作
	 */
	private void regainAllFailedMessages_limitTryCount_0() {
		// Calls the list API method that both retries failed messages and handles the deletion its
		// name describes, in one step.
		xWorkHandler.post(new Runnable() {
			@Override public void run() {
				try {
					xBluetoothSocketDevicesAndMessageListAPI
							.regainAllFailedMessages_limitTryCount_0_and_auto_del_notNoteDeviceMsg();
				}
				catch (Exception e) {
					L.sdk(e);
				}
			}
		});
	}

	/**
	 * 写入内容最终归结入口，异步操作
	 * @param msgInfo {@link XBeanBluetoothDeviceMessageInfo}
	 */
	private void writeMessage(final XBeanBluetoothDeviceMessageInfo msgInfo) {
		// Every general write command ends here; it runs on xWorkHandler, so writes queue behind
		// any earlier task such as the connect-all wait.
		xWorkHandler.post(new Runnable() {
			@Override public void run() {
				try {
					xBluetoothSocketDevicesAndMessageListAPI
							.writeMessage(msgInfo);
				}
				catch (Exception e) {
					L.sdk(e);
				}
			}
		});
	}
	
	//---注册与解除注册广播
	
	/**
	 * 注册广播接收器
	 */
	private void registerBroadcastReceiver_bluetoothSocketDevice() {
		// Registers all twelve action names for one receiver. Each string must match its branch in
		// onReceive exactly, including the app-name and version-code prefix.
		api.registerBroadcastReceiver(
				broadcastReceiver_bluetoothSocket_Service
				, api.getAppName() + api
						.getAppVersionCode() + "BroadcastReceiver_scan_bluetooth_socket_device_by_Service"
				,api.getAppName() + api
						.getAppVersionCode() + "BroadcastReceiver_control_connectAllDevices"
				,api.getAppName() + api
						.getAppVersionCode() + "BroadcastReceiver_control_disconnectAllDevices"
				,api.getAppName() + api
						.getAppVersionCode() + BroadcastReceiver_bluetooth_socket_device_0_to_write_msg_by_Service
				,api.getAppName() + api
						.getAppVersionCode() + "BroadcastReceiver_control_writeMessage"
				,api.getAppName() + api
						.getAppVersionCode() + "BroadcastReceiver_control_addNewBluetoothDeviceInfoNoteAndCreateSocket"
				,api.getAppName() + api
						.getAppVersionCode() + "BroadcastReceiver_control_removeBluetoothDeviceInfoNoteAndDisconnectSocket"
				,api.getAppName() + api
						.getAppVersionCode() + "BroadcastReceiver_control_updateBluetoothDeviceInfoNote"
				,api.getAppName() + api
						.getAppVersionCode() + "BroadcastReceiver_control_connectDeviceAndAddToSocketList"
				,api.getAppName() + api
						.getAppVersionCode() + "BroadcastReceiver_control_disconnectDeviceAndRemoveFromSocketList"
				,api.getAppName() + api
						.getAppVersionCode() + "BroadcastReceiver_control_reWriteAllFailedMessages"
				,api.getAppName() + api
						.getAppVersionCode() + "BroadcastReceiver_control_reWriteFailedMessage"
		);
	}

	/**
	 * 解除注册广播接收器
	 */
	private void unregisterBroadcastReceiver_bluetoothSocketDevice() {
		//--解注广播
		api.unregisterReceiver(broadcastReceiver_bluetoothSocket_Service);
	}
	
	/**
	 * Returns null, so no binder object is supplied; clients drive the service through the
	 * broadcast actions registered above.
	 */
	@Override public XServiceBinder getXServiceBinder() {
		return null;
	}
	
}
