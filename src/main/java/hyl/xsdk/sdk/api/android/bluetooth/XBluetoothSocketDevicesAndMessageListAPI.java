/*
 * Keeps one shared manager that remembers Bluetooth devices, holds a socket wrapper per device,
 * and routes queued messages to them. The device records are loaded from and saved to shared
 * preferences under a key per user group; the socket wrappers live in a second list and are
 * matched to records by address, ignoring case. writeMessage hands a message to an XQueueHandler.
 * The handler's callback submits each message to a three-thread pool, which picks the target
 * devices and writes through writeByDeviceAddressForQueueHandler. The wrappers report back through
 * the listener methods at the end, which settle the message in the queue and send in-package
 * broadcasts. getInstance must run first because it sets the static context, and initApi must run
 * before any message is accepted.
 */
package hyl.xsdk.sdk.api.android.bluetooth;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import hyl.xsdk.sdk.api.android.base.XBaseDeviceInfo;
import hyl.xsdk.sdk.api.android.base.XBaseDeviceScene;
import hyl.xsdk.sdk.api.android.bluetooth.base.XBeanBluetoothDeviceInfo;
import hyl.xsdk.sdk.api.android.bluetooth.base.XBeanBluetoothDeviceMessageInfo;
import hyl.xsdk.sdk.api.android.bluetooth.base.XIBluetoothDeviceListener;
import hyl.xsdk.sdk.api.android.bluetooth.printer.base.XBasePrintCommandUtils;
import hyl.xsdk.sdk.api.android.bluetooth.printer.base.XBaseTSPLPrintCommandUtils;
import hyl.xsdk.sdk.api.android.other_api.socket.socket_server_client.XServerAndClientSocketAPI;
import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.android.utils.XSharePreferencesUtils;
import hyl.xsdk.sdk.api.android.utils.XStringUtils;
import hyl.xsdk.sdk.api.android.utils.copy.XCopyUtils;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.api.operation.base.XConstants;
import hyl.xsdk.sdk.framework.controller.base.XIRelease;
import hyl.xsdk.sdk.framework.controller.support.queue.XIQueueTempMessageCallback;
import hyl.xsdk.sdk.framework.controller.support.queue.XQueueHandler;

import java.io.Serializable;
import java.util.List;
import java.util.ListIterator;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Implements the device listener so that every socket wrapper created here reports connection,
 * write and receive events back to this single object.
 */
public class XBluetoothSocketDevicesAndMessageListAPI implements XIBluetoothDeviceListener, XIRelease {
	/**
	 * Name handed to the queue handler when it is built, so the queued messages are kept under
	 * this name.
	 */
	public static final String XQueueName = "XBeanBluetoothDeviceMessageInfo";
	/**
	 * Stays null until initApi builds it and becomes null again after xReleaseReference; every
	 * method here that uses it checks for null first.
	 */
	private XQueueHandler<XBeanBluetoothDeviceMessageInfo> queueHandler;

	/**
	 * 命令执行线程池
	 */
	public ExecutorService executorService;

	/**
	 * 是否锁定：处理消息临时队列空闲的通知,true是锁定操作了，锁定之后，忽略处理下面的通知,false则相反
	 */
	private volatile boolean _isLockHandleTempMsgListIdle;

	/**
	 * 设备列表
	 */
	public List<XBeanBluetoothDeviceInfo> bluetoothDeviceList = new CopyOnWriteArrayList<>();

	/**
	 * socekt操作器列表
	 */
	public List<XBluetooth_Socket_API> bluetoothSocketApiList = new CopyOnWriteArrayList<>();

	/**
	 * Volatile so that the double-checked locking in getInstance never hands out a half-built
	 * object to another thread.
	 */
	private static volatile XBluetoothSocketDevicesAndMessageListAPI bluetoothMoreDeviceSocketAndMessageListAPI;

	private XServerAndClientSocketAPI serverAndClientSocketAPI;

	/**
	 * Only the first call's context and socket API are used; later calls ignore their arguments
	 * and return the same object, even after xReleaseReference.
	 */
	public static XBluetoothSocketDevicesAndMessageListAPI getInstance(Context context, XServerAndClientSocketAPI serverAndClientSocketAPI) {
		if (bluetoothMoreDeviceSocketAndMessageListAPI == null) {
			synchronized (XBluetoothSocketDevicesAndMessageListAPI.class) {
				if (bluetoothMoreDeviceSocketAndMessageListAPI == null) {
					// Keeps the application context rather than the caller's context, because it
					// is held statically for the life of the object and used by sockets, the queue
					// and broadcasts.
					applicationContext = context.getApplicationContext();
					bluetoothMoreDeviceSocketAndMessageListAPI = new XBluetoothSocketDevicesAndMessageListAPI(serverAndClientSocketAPI);
				}
			}
		}
		return bluetoothMoreDeviceSocketAndMessageListAPI;
	}

	/**
	 * Private, so getInstance is the only way to create the object.
	 */
	private XBluetoothSocketDevicesAndMessageListAPI(XServerAndClientSocketAPI xServerAndClientSocketAPI) {
		this.serverAndClientSocketAPI = xServerAndClientSocketAPI;
	}

	/**
	 * 控制与通知广播的名称
	 * <p>
	 * 通知广播的action为 应用名 + 应用版本号 + 广播名称，参数依次以 "0"、"1"、"2"... 为key放入Intent
	 */
	public final static String BroadcastReceiver_control_addNewBluetoothDeviceInfoNoteAndCreateSocket = "BroadcastReceiver_control_addNewBluetoothDeviceInfoNoteAndCreateSocket";
	public final static String BroadcastReceiver_control_removeBluetoothDeviceInfoNoteAndDisconnectSocket = "BroadcastReceiver_control_removeBluetoothDeviceInfoNoteAndDisconnectSocket";
	public final static String BroadcastReceiver_control_updateBluetoothDeviceInfoNote = "BroadcastReceiver_control_updateBluetoothDeviceInfoNote";
	public final static String BroadcastReceiver_control_writeMessage = "BroadcastReceiver_control_writeMessage";
	public final static String BroadcastReceiver_control_connectAllDevices = "BroadcastReceiver_control_connectAllDevices";
	public final static String BroadcastReceiver_control_disconnectAllDevices = "BroadcastReceiver_control_disconnectAllDevices";
	public final static String BroadcastReceiver_control_connectDeviceAndAddToSocketList = "BroadcastReceiver_control_connectDeviceAndAddToSocketList";
	public final static String BroadcastReceiver_control_disconnectDeviceAndRemoveFromSocketList = "BroadcastReceiver_control_disconnectDeviceAndRemoveFromSocketList";

	public final static String BroadcastReceiver_control_reWriteAllFailedMessages = "BroadcastReceiver_control_reWriteAllFailedMessages";
	public final static String BroadcastReceiver_control_reWriteFailedMessage = "BroadcastReceiver_control_reWriteFailedMessage";

	/**
	 * The notify names are never sent on their own: each action is built as app label + version
	 * code + name, so a label "Demo" with version code 12 gives
	 * "Demo12BroadcastReceiver_notify_...".
	 */
	public final static String BroadcastReceiver_notify_bluetoothDeviceInfoListNoteChange = "BroadcastReceiver_notify_bluetoothDeviceInfoListNoteChange";
	public final static String BroadcastReceiver_notify_bluetoothDevice_connect_status = "BroadcastReceiver_notify_bluetoothDevice_connect_status";
	/**
	 * The value of this constant differs from its field name; receivers must register for the
	 * value, "BroadcastReceiver_notify_have_not_any_bluetoothDevices", with the prefix.
	 */
	public final static String BroadcastReceiver_notify_have_not_any_bluetoothDevice_can_write_msg = "BroadcastReceiver_notify_have_not_any_bluetoothDevices";
	public final static String BroadcastReceiver_notify_callbackBluetoothDeviceSendMessage = "BroadcastReceiver_notify_callbackBluetoothDeviceSendMessage";
	public final static String BroadcastReceiver_notify_write_message_result_status = "BroadcastReceiver_notify_write_message_result_status";
	/**
	 * Set only inside getInstance; any method here that reaches the context before getInstance has
	 * run would throw a NullPointerException.
	 */
	private static Context applicationContext;


	/**
	 * Releases the queue first so that it starts no more work, then drops the records from memory,
	 * closes every socket, and shuts down the pool. All steps sit in one try, so an exception in
	 * an early step skips the later ones.
	 */
	@Override
	public void xReleaseReference() {
		try {
			if (queueHandler != null) {
				queueHandler.xReleaseReference();
				queueHandler = null;
			}
			// Clears the list only in memory without saving it, so the stored records survive, and
			// a later initApi reloads them.
			bluetoothDeviceList.clear();
			disconnectAllDevices();
			if (executorService != null) {
				// shutdown lets tasks that are already submitted finish but rejects new ones, and
				// it does not interrupt running writes.
				executorService.shutdown();
				executorService = null;
			}
		} catch (Exception e) {
			L.sdk(e);
		}
	}

	/**
	 * 初始化
	 */
	public void initApi() {
		// The order matters: the pool must exist before the queue's callbacks submit to it.
		// Records must be loaded before connectAllDevices walks them. The queue comes last so that
		// pending or heartbeat messages find devices and sockets already in place.
		executorService = Executors.newFixedThreadPool(3);
		/**
		 * 初始化BluetoodDeviceList
		 */
		initBluetoothDeviceList();
		/**
		 * 连接设备列表
		 */
		connectAllDevices();
		/**
		 * 初始化消息列表
		 */
		initBluetoothDeviceMessageList();
	}

	/**
	 * 连接所有蓝牙设备
	 */
	public void connectAllDevices() {
		// The iterator of a CopyOnWriteArrayList walks a snapshot, so records added or removed
		// during the loop neither throw nor get visited.
		ListIterator<XBeanBluetoothDeviceInfo> listIterator = bluetoothDeviceList.listIterator();
		while (listIterator.hasNext()) {
			XBeanBluetoothDeviceInfo next = listIterator.next();
			// Disabled records stay stored but get no socket here; they can still get one later
			// through a write addressed to them.
			if (next.isEnable) {
				L.sdk("---connectAllDevices,device is enable:" + next.deviceName);
				connectDeviceAndAddToSocketList(next.deviceAddress);
			} else L.sdk("---connectAllDevices,device is unable: " + next.deviceName);
		}
	}

	/**
	 * 重新打印无次数限制的所有失败的消息，并移除没有对应已启用记录设备的消息
	 */
	public void regainAllFailedMessages_limitTryCount_0_and_auto_del_notNoteDeviceMsg() {
		// Before requeuing failures, drops every queued message whose address has no enabled
		// record. Messages with an empty address are kept, because they are routed when handled.
		// Example: a message for "aa:bb" is kept if record "AA:BB" is enabled and removed if that
		// record is disabled or missing.
		if (queueHandler == null) return;
		ListIterator<XBeanBluetoothDeviceMessageInfo> listIterator = queueHandler.msgList.listIterator();
		while (listIterator.hasNext()) {
			XBeanBluetoothDeviceMessageInfo next = listIterator.next();
			String deviceAddress = next.deviceAddress;
			if (!XStringUtils.isEmpty(deviceAddress))
			{
				//查找有无对应设备地址的已记录设备
				boolean isFindNote = false;
				ListIterator<XBeanBluetoothDeviceInfo> li = bluetoothDeviceList.listIterator();
				while (li.hasNext()){
					XBeanBluetoothDeviceInfo noteDevice = li.next();
					if (noteDevice.isEnable && deviceAddress.equalsIgnoreCase(noteDevice.deviceAddress)){
						isFindNote = true;
						break;
					}
				}
				// Removal goes through the queue handler, so the message leaves the handler's own
				// bookkeeping and not only this list.
				if (!isFindNote) queueHandler.removeItemFromMsgList(next);
			}
		}
		// Saves the pruned list before requeuing, so the stored copy no longer holds the removed
		// messages.
		queueHandler.syncSaveMessageList();
		queueHandler.regainAllFailedMessages_limitTryCount_0();
	}

	/**
	 * 重新打印失败的一个消息
	 * @param msg
	 */
	public void rePrintFailedMessage(XBeanBluetoothDeviceMessageInfo msg) {
		// Does nothing before initApi or after release.
		if (queueHandler == null) return;
		queueHandler.regainFailedMessage(msg);
	}

	/**
	 * 断开所有蓝牙设备
	 */
	public void disconnectAllDevices() {
		L.sdk("----disconnectAllDevices");
		// Closes every wrapper and then empties the list, but keeps the device records, so
		// connectAllDevices or a later write builds new wrappers.
		ListIterator<XBluetooth_Socket_API> socketAPIListIterator = bluetoothSocketApiList.listIterator();
		while (socketAPIListIterator.hasNext()) {
			socketAPIListIterator.next().closeBluetoothSocket();
		}
		bluetoothSocketApiList.clear();
	}

	/**
	 * 将消息加入队列，等待队列自动处理
	 * @param xBeanBluetoothDeviceMessageInfo
	 */
	public void writeMessage(XBeanBluetoothDeviceMessageInfo xBeanBluetoothDeviceMessageInfo) {
		try {
			// Before initApi or after release, the message is dropped without any failure notice
			// or broadcast.
			if (queueHandler == null) return;
			queueHandler.addNewMessageToListForWaitQueueAutoHandle(xBeanBluetoothDeviceMessageInfo);
		} catch (Exception e) {
			L.sdk(e);
		}
	}

	/**
	 * 获取一个Socket的API对象
	 * @param deviceAddress
	 * @return
	 */
	public XBluetooth_Socket_API getXBluetoothSocketAPI(String deviceAddress) {
		// Returns the first wrapper whose address matches, ignoring case, whether or not its
		// socket is connected. Returns null for an empty address or when no wrapper matches.
		if (!XStringUtils.isEmpty(deviceAddress)) {
			ListIterator<XBluetooth_Socket_API> api_listIterator = bluetoothSocketApiList.listIterator();
			while (api_listIterator.hasNext()) {
				XBluetooth_Socket_API next = api_listIterator.next();
				if (next.deviceAddress.equalsIgnoreCase(deviceAddress)) {
					return next;
				}
			}
		}
		return null;
	}

	/**
	 * 添加新的蓝牙设备记录，并且建立新的Socket对象
	 * @param bluetoothDeviceInfo
	 */
	public void addNewBluetoothDeviceInfoNoteAndCreateSocket(XBeanBluetoothDeviceInfo bluetoothDeviceInfo) {
		// Duplicates are detected with the bean's equals. A new record is saved and broadcast
		// before the connection attempt, so it is stored even if the connection later fails.
		if (bluetoothDeviceInfo == null || XStringUtils.isEmpty(bluetoothDeviceInfo.deviceAddress)) return;
		if (bluetoothDeviceList != null) {
			if (!bluetoothDeviceList.contains(bluetoothDeviceInfo)) {
				bluetoothDeviceList.add(bluetoothDeviceInfo);
				syncSaveBluetoothDeviceInfoList();
				connectDeviceAndAddToSocketList(bluetoothDeviceInfo.deviceAddress);
			} else L.sdk("记录设备已存在");
		}
	}

	/**
	 * 移除蓝牙设备记录，并且断开其Socket连接对象
	 * @param deviceAddress
	 */
	public void removeBluetoothDeviceInfoNoteAndDisconnectSocket(String deviceAddress) {
		// Only the first record with a matching address is removed. It is saved before its socket
		// is closed, so listeners see the list change even if closing fails.
		if (XStringUtils.isEmpty(deviceAddress)) return;
		if (bluetoothDeviceList != null) {
			ListIterator<XBeanBluetoothDeviceInfo> listIterator = bluetoothDeviceList.listIterator();
			while (listIterator.hasNext()) {
				XBeanBluetoothDeviceInfo next = listIterator.next();
				if (next.deviceAddress.equalsIgnoreCase(deviceAddress)) {
					// Removing from the list while iterating is allowed here because the iterator
					// reads a snapshot; the break stops the loop right after.
					bluetoothDeviceList.remove(next);
					syncSaveBluetoothDeviceInfoList();
					disconnectDeviceAndRemoveFromSocketList(deviceAddress);
					break;
				}
			}
		}
	}

	/**
	 * 更新蓝牙设备记录
	 * @param xBeanBluetoothDeviceInfo
	 */
	public void updateBluetoothDeviceInfoNote(XBeanBluetoothDeviceInfo xBeanBluetoothDeviceInfo) {
		// Finds the stored record that equals the argument and copies the editable fields onto it
		// in place; deviceAddress and deviceName are not copied. A change to isEnable does not
		// connect or disconnect anything; it only affects later routing and connectAllDevices.
		if (bluetoothDeviceList != null) {
			ListIterator<XBeanBluetoothDeviceInfo> listIterator = bluetoothDeviceList.listIterator();
			while (listIterator.hasNext()) {
				XBeanBluetoothDeviceInfo next = listIterator.next();
				if (next.equals(xBeanBluetoothDeviceInfo)) {
					next.nickName = xBeanBluetoothDeviceInfo.nickName;
					next.brand = xBeanBluetoothDeviceInfo.brand;
					next.scenes = xBeanBluetoothDeviceInfo.scenes;
					next.isEnable = xBeanBluetoothDeviceInfo.isEnable;
					next.printerPagerSize = xBeanBluetoothDeviceInfo.printerPagerSize;
					next.deviceSerialNumber = xBeanBluetoothDeviceInfo.deviceSerialNumber;
					next.printCommandType = xBeanBluetoothDeviceInfo.printCommandType;
					next.printerDPI = xBeanBluetoothDeviceInfo.printerDPI;
					next.printerLabelSizeWidth = xBeanBluetoothDeviceInfo.printerLabelSizeWidth;
					next.printerLabelSizeHeight = xBeanBluetoothDeviceInfo.printerLabelSizeHeight;
					next.customType = xBeanBluetoothDeviceInfo.customType;
					next.isGBK = xBeanBluetoothDeviceInfo.isGBK;
					syncSaveBluetoothDeviceInfoList();
					break;
				}
			}
		}
	}

	/**
	 * Looks up a record by address, ignoring case. A null address never matches, because
	 * equalsIgnoreCase(null) is false, so the method returns null.
	 */
	public XBeanBluetoothDeviceInfo getBluetoothDeviceNote(String deviceAddress){
		if (bluetoothDeviceList != null) {
			ListIterator<XBeanBluetoothDeviceInfo> listIterator = bluetoothDeviceList.listIterator();
			while (listIterator.hasNext()) {
				XBeanBluetoothDeviceInfo next = listIterator.next();
				if (next.deviceAddress.equalsIgnoreCase(deviceAddress)) {
					return next;
				}
			}
		}
		return null;
	}

	/**
	 * 连接设备地址，并且加入到XBluetoothSocketAPI列表中
	 *
	 * 当存在，且连接成功，则通知已连接，
	 * 当存在,且没有连接或者已断开连接，则重新连接
	 * 当一开始都不存在，则新建连接
	 *
	 * @param deviceAddress
	 */
	public XBluetooth_Socket_API connectDeviceAndAddToSocketList(String deviceAddress) {
		// Has three outcomes: an existing connected wrapper is reused and the connected broadcast
		// is sent again; an existing wrapper without a connected socket is told to reconnect;
		// otherwise a new wrapper is created. Returns null only for an empty address.
		L.sdk("---connectDeviceAndAddToSocketList");
		if (XStringUtils.isEmpty(deviceAddress)) return null;
		ListIterator<XBluetooth_Socket_API> xBluetooth_socket_apiListIterator = bluetoothSocketApiList.listIterator();
		while (xBluetooth_socket_apiListIterator.hasNext()) {
			XBluetooth_Socket_API next = xBluetooth_socket_apiListIterator.next();
			if (!XStringUtils.isEmpty(next.deviceAddress)) {
				if (next.deviceAddress.equalsIgnoreCase(deviceAddress)) {
					if (next.socket != null && next.socket.isConnected()) {
						L.sdk("存在,socket已连接,忽略,deviceName=" + next.deviceName + ",deviceAddress=" + next.deviceAddress);
						// Sends the connected notice again, so a caller asking to connect an
						// already connected device still gets a status broadcast.
						notifyConnectedBluetoothDevice(next.deviceName, next.deviceAddress);
					} else {
						//存在，但是断开了socket连接
						L.sdk("存在,socket已断开连接,则重新连接,deviceName=" + next.deviceName + ",deviceAddress=" + next.deviceAddress);
						next.connectDeviceByBluetoothSocket_SPPUUID(deviceAddress);
					}
					return next;
				}
			}
		}
		//不存在
		//创建新的socket-api
		L.sdk("---不存在,则建立新socket-api连接");
		// Passes this object as the listener, so the new wrapper's events come back to the notify
		// methods below.
		XBluetooth_Socket_API xBluetooth_socket_api = new XBluetooth_Socket_API(applicationContext, this);
		xBluetooth_socket_api.connectDeviceByBluetoothSocket_SPPUUID(deviceAddress);
		// The wrapper is added even if its connection attempt fails; a later write then finds it
		// and takes the null-socket branch, which retries the connection.
		bluetoothSocketApiList.add(xBluetooth_socket_api);
		return xBluetooth_socket_api;
	}

	/**
	 * 断开设备连接，并且从XBluetoothSocketAPI列表中移除它，并且关闭它的Socket连接
	 * @param deviceAddress
	 */
	public void disconnectDeviceAndRemoveFromSocketList(String deviceAddress) {
		// Closes the socket before removing the wrapper. Only the first wrapper with a matching
		// address is affected.
		if (XStringUtils.isEmpty(deviceAddress)) return;
		ListIterator<XBluetooth_Socket_API> xBluetooth_socket_apiListIterator = bluetoothSocketApiList.listIterator();
		while (xBluetooth_socket_apiListIterator.hasNext()) {
			XBluetooth_Socket_API next = xBluetooth_socket_apiListIterator.next();
			if (!XStringUtils.isEmpty(next.deviceAddress)) {
				if (next.deviceAddress.equalsIgnoreCase(deviceAddress)) {
					next.closeBluetoothSocket();
					bluetoothSocketApiList.remove(next);
					break;
				}
			}
		}
	}

	/**
	 * 写入信息，
	 * 步骤如下：
	 * <p>
	 * 先查找是否有已存在的XBluetoothSocketAPI,
	 * 存在，则使用，
	 * 不存在，则创建，加入到列表,如果没有任何可用设备，就发送广播给外部
	 * <p>
	 * 再进行写入操作
	 *
	 * @param deviceAddress
	 */

	private void writeByDeviceAddressForQueueHandler(String deviceName, String deviceAddress, XBeanBluetoothDeviceMessageInfo deviceMessageInfo) {
		// Because connectDeviceAndAddToSocketList returns null only for an empty address, the
		// final else branch is reached only when deviceAddress is empty.
		XBluetooth_Socket_API xBluetooth_socket_api = getXBluetoothSocketAPI(deviceAddress);
		if (xBluetooth_socket_api == null) {
			xBluetooth_socket_api = connectDeviceAndAddToSocketList(deviceAddress);
		}
		if (xBluetooth_socket_api != null) {
			// Only checks that a socket object exists, not that it is connected.
			if (xBluetooth_socket_api.socket != null) {
				if (!deviceMessageInfo.isHeartbeatCommand)
					L.sdk("蓝牙设备正在写入,deviceAddress=" + xBluetooth_socket_api.deviceAddress);
				else L.sdk("蓝牙设备正在写入,deviceAddress=" + xBluetooth_socket_api.deviceAddress, "XOther");
				xBluetooth_socket_api.writeMessage(deviceMessageInfo);
			} else {
				L.sdk("没有可用蓝牙设备(可能手动关闭设备电源)");
				if (!deviceMessageInfo.isHeartbeatCommand) L.sdk("没有可用蓝牙设备(可能手动关闭设备电源)");
				else L.sdk("没有可用蓝牙设备(可能手动关闭设备电源)", "XOther");
				// Starts a reconnect for later writes but fails this message now with error code
				// 0, so the queue records the failure and can requeue it later.
				xBluetooth_socket_api.connectDeviceByBluetoothSocket_SPPUUID(deviceAddress);
				// Sent with no extras; it only tells receivers that a write found no usable
				// device.
				sendBroadcastSerializable(getAppName() + getAppVersionCode() + BroadcastReceiver_notify_have_not_any_bluetoothDevice_can_write_msg);
				notifyWriteBluetoothDeviceFailed(deviceName, deviceAddress, 0, "没有可用蓝牙设备(可能手动关闭设备电源)", deviceMessageInfo);
			}
		} else {
			if (!deviceMessageInfo.isHeartbeatCommand) L.sdk("没有可用蓝牙设备");
			else L.sdk("没有可用蓝牙设备", "XOther");
			sendBroadcastSerializable(getAppName() + getAppVersionCode() + BroadcastReceiver_notify_have_not_any_bluetoothDevice_can_write_msg);
			notifyWriteBluetoothDeviceFailed(deviceName, deviceAddress, 0, "没有可用蓝牙设备", deviceMessageInfo);
		}
	}

	/**
	 * 仅初始化
	 */
	private void initBluetoothDeviceMessageList() {
		// The queue handler calls this object back for three events: a message to handle, an idle
		// queue with stored messages left, and a heartbeat.
		queueHandler = new XQueueHandler<>(applicationContext,XQueueName,true,XBeanBluetoothDeviceMessageInfo.class, new XIQueueTempMessageCallback<XBeanBluetoothDeviceMessageInfo>() {
			@Override
			public void notifyHandleTempMessage(XBeanBluetoothDeviceMessageInfo xBeanBluetoothDeviceMessageInfo) {
				try {
					// Each message is handled on the pool, so the queue's thread is not blocked by
					// socket work; at most three messages are processed at once.
					executorService.submit(new Runnable() {
						@Override
						public void run() {
							try {
								// A message for all devices is sent to every enabled record. With
								// no enabled record nothing is written and no failure is reported.
								if (xBeanBluetoothDeviceMessageInfo.isAllBluetoothDevicesMessage) {
									//给所有蓝牙设备写
									ListIterator<XBeanBluetoothDeviceInfo> listIterator = bluetoothDeviceList.listIterator();
									while (listIterator.hasNext()) {
										XBeanBluetoothDeviceInfo next = listIterator.next();
										if (!next.isEnable) continue;
										// Each device gets a deep clone, so the bytes set for one
										// printer's command type do not leak into another device's
										// copy or into the queued original.
										XBeanBluetoothDeviceMessageInfo msgInfo = XCopyUtils.deepClone(xBeanBluetoothDeviceMessageInfo,XBeanBluetoothDeviceMessageInfo.class);
										// Heartbeat bytes depend on the record's command type; for
										// any other type the clone is written unchanged.
										if (msgInfo.isHeartbeatCommand) {
											//心跳包命令
											if (next.printCommandType == XConstants.PrintCommandType_ESC) {
												msgInfo.message_bluetooth_write_bytes = XBasePrintCommandUtils.command_heartbeatPacket_esc;
											} else if (next.printCommandType == XConstants.PrintCommandType_TSPL) {
												msgInfo.message_bluetooth_write_bytes = XBasePrintCommandUtils.command_heartbeatPacket_tspl;
											} else if (next.printCommandType == XConstants.PrintCommandType_CPCL) {
												msgInfo.message_bluetooth_write_bytes = XBasePrintCommandUtils.command_heartbeatPacket_cpcl;
											}
										}else if (xBeanBluetoothDeviceMessageInfo.isOpenCashDrawerCommand && next.customType.contains(XBaseDeviceInfo.DeviceType_Printer)){
											// Cash-drawer commands only replace the content for
											// records whose customType includes the printer type.
											// TSPL sets a string instead of bytes, and CPCL
											// devices are skipped with no write and no failure
											// notice.
											L.sdk("---蓝牙打印机,打开钱箱命令");
											//打印钱箱命令
											if (next.printCommandType == XConstants.PrintCommandType_ESC) {
												msgInfo.message_bluetooth_write_bytes = XBasePrintCommandUtils.command_openCashDrawer_esc;
											} else if (next.printCommandType == XConstants.PrintCommandType_TSPL) {
												msgInfo.message_bluetooth_write_str = XBaseTSPLPrintCommandUtils.getPrintCommand_TSPL("PrintCommand_TSPL_openCash");
											} else if (next.printCommandType == XConstants.PrintCommandType_CPCL) {
												//CPCL指令不写入
												continue;
											}
										}
										//写入
										writeByDeviceAddressForQueueHandler(next.deviceName, next.deviceAddress, msgInfo);
									}
								} else {
									//给已连接的或者指定的蓝牙连接设备写
									if (!XStringUtils.isEmpty(xBeanBluetoothDeviceMessageInfo.deviceAddress)) {
										//指定了地址
										writeByDeviceAddressForQueueHandler(xBeanBluetoothDeviceMessageInfo.deviceName, xBeanBluetoothDeviceMessageInfo.deviceAddress, xBeanBluetoothDeviceMessageInfo);
									} else {
										//没有指定地址
										//看看有没有指定场景
										if (xBeanBluetoothDeviceMessageInfo.deviceScene != null) {
											//指定了场景，看看已存在的设备是否有相应的场景，如果有，就打印
											boolean isHaveScenesDevice = false;
											// Reached only when the message names no address but a
											// scene: the message is written to every enabled
											// record with an equal scene. Unlike the all-devices
											// case, every device gets the same object rather than
											// a clone.
											ListIterator<XBeanBluetoothDeviceInfo> bluetoothDeviceInfoListIterator = bluetoothDeviceList.listIterator();
											while (bluetoothDeviceInfoListIterator.hasNext()) {
												XBeanBluetoothDeviceInfo next = bluetoothDeviceInfoListIterator.next();
												if (!next.isEnable) continue;
												List<XBaseDeviceScene> scenes = next.scenes;
												if (scenes != null) {
													for (XBaseDeviceScene scene : scenes) {
														// The inner loop does not break, so a record that
														// lists the same scene twice receives the message
														// twice.
														if (xBeanBluetoothDeviceMessageInfo.deviceScene.equals(scene)) {
															//具有这个相应场景,写入
															writeByDeviceAddressForQueueHandler(next.deviceName, next.deviceAddress, xBeanBluetoothDeviceMessageInfo);
															isHaveScenesDevice = true;
														}
													}
												}
											}
											// Fails the message only when no enabled record
											// matched the scene at all.
											if (!isHaveScenesDevice) {
												L.sdk("没有可用蓝牙设备");
												sendBroadcastSerializable(getAppName() + getAppVersionCode() + BroadcastReceiver_notify_have_not_any_bluetoothDevice_can_write_msg);
												notifyWriteBluetoothDeviceFailed(xBeanBluetoothDeviceMessageInfo.deviceName, xBeanBluetoothDeviceMessageInfo.deviceAddress, 0, "没有可用蓝牙设备", xBeanBluetoothDeviceMessageInfo);
											}
										} else {
											//没有指定场景
											//看看是否有已连接设备列表
											boolean isHaveCanUseBluetoothXSDKDevice = false;
											// With neither address nor scene, the first wrapper in
											// the socket list is used, whatever its connection
											// state. Only when no wrappers exist is the first
											// enabled record used. Example: no wrappers and
											// records [A disabled, B enabled] means B is written,
											// and a wrapper is created for it.
											if (bluetoothSocketApiList.size() != 0) {
												isHaveCanUseBluetoothXSDKDevice = true;
												//取第一个已连接的
												XBluetooth_Socket_API xBluetooth_socket_api = bluetoothSocketApiList.get(0);
												writeByDeviceAddressForQueueHandler(xBluetooth_socket_api.deviceName, xBluetooth_socket_api.deviceAddress, xBeanBluetoothDeviceMessageInfo);
											} else {
												//没有已连接设备列表，先连接已记录的设备
												//是否创建了BluetoothDeviceList
												if (bluetoothDeviceList.size() != 0) {
													ListIterator<XBeanBluetoothDeviceInfo> listIterator = bluetoothDeviceList.listIterator();
													while (listIterator.hasNext()) {
														XBeanBluetoothDeviceInfo next = listIterator.next();
														if (!next.isEnable) continue;
														//连接，写入
														writeByDeviceAddressForQueueHandler(next.deviceName, next.deviceAddress, xBeanBluetoothDeviceMessageInfo);
														//退出循环
														isHaveCanUseBluetoothXSDKDevice = true;
														break;
													}
												}
											}
											// Fails when there are no wrappers and no enabled
											// record, including when the record list is empty.
											if (!isHaveCanUseBluetoothXSDKDevice) {
												L.sdk("没有可用蓝牙设备");
												sendBroadcastSerializable(getAppName() + getAppVersionCode() + BroadcastReceiver_notify_have_not_any_bluetoothDevice_can_write_msg);
												notifyWriteBluetoothDeviceFailed(xBeanBluetoothDeviceMessageInfo.deviceName, xBeanBluetoothDeviceMessageInfo.deviceAddress, 0, "没有可用蓝牙设备", xBeanBluetoothDeviceMessageInfo);
											}
										}
									}
								}
							} catch (Exception e) {
								// Any exception during routing fails the original message once,
								// using the message's own name and address rather than the device
								// being written.
								L.sdk("蓝牙设备写入出错,deviceAddress=" + xBeanBluetoothDeviceMessageInfo.deviceAddress);
								L.sdk(e);
								notifyWriteBluetoothDeviceFailed(xBeanBluetoothDeviceMessageInfo.deviceName, xBeanBluetoothDeviceMessageInfo.deviceAddress, 0, "蓝牙设备写入发生出错", xBeanBluetoothDeviceMessageInfo);
							}
						}
					});
				} catch (Exception e) {
					// Catches failures to submit, such as a NullPointerException when the pool is
					// null or a RejectedExecutionException after shutdown; the message then gets
					// no failure notice.
					L.sdk(e);
				}
			}

			@Override
			public void notifyTempMessageListIdleAndMessageListHasItem() {
				try {
					// The lock flag keeps repeated idle notices from stacking several regain
					// tasks; only one runs until it clears the flag.
					L.sdk("---收到XQueue存在临时队列为空(留底不为空)的空闲通知");
					if (!isLockHandleTempMsgListIdle()) {
						setIsLockHandleTempMsgListIdle(true);
						try {
							executorService.submit(new Runnable() {
								@Override
								public void run() {
									try {
										L.sdk("---临时消息队列空闲通知,恢复所有失败消息重新打印");
										regainAllFailedMessages_limitTryCount_0_and_auto_del_notNoteDeviceMsg();
									} finally {
										// Clearing the flag in finally means a regain that throws
										// does not block all future idle handling.
										setIsLockHandleTempMsgListIdle(false);
									}
								}
							});
						} catch (Exception e) {
							// The flag is also cleared when submitting fails, because the task
							// whose finally would clear it never ran.
							setIsLockHandleTempMsgListIdle(false);
							L.sdk(e);
						}
					}
				} catch (Exception e) {
					L.sdk(e);
				}
			}

			@Override
			public void notifyHandleHeartbeat() {
				// Sends no heartbeat when there are no records. Otherwise it builds a priority
				// message for all devices without a trailing newline and leaves the bytes empty,
				// so the handler fills them per device from the command type.
				if (bluetoothDeviceList.size() == 0) return;
				XBeanBluetoothDeviceMessageInfo xBeanBluetoothDeviceMessageInfo = new XBeanBluetoothDeviceMessageInfo();
				xBeanBluetoothDeviceMessageInfo.isPriorityHandle = true;
				xBeanBluetoothDeviceMessageInfo.isAllBluetoothDevicesMessage = true;
				xBeanBluetoothDeviceMessageInfo.isHeartbeatCommand = true;
				xBeanBluetoothDeviceMessageInfo.isMessageEndAutoAddNewLine = false;
				writeMessage(xBeanBluetoothDeviceMessageInfo);
			}
		});
		// Called after the callback is attached, so the handler can start calling back from this
		// point on.
		queueHandler.init();
	}

	/**
	 * 是否锁定处理消息临时队列空闲
	 * true锁定，false不锁定
	 * @param isLockHandleTempMsgListIdle
	 */
	private synchronized void setIsLockHandleTempMsgListIdle(boolean isLockHandleTempMsgListIdle) {
		// Both the lock accessors are synchronized on this object as well as the field being
		// volatile, so reads and writes of the flag are ordered across pool threads.
		this._isLockHandleTempMsgListIdle = isLockHandleTempMsgListIdle;
	}

	/**
	 * 是否锁定处理消息临时队列空闲
	 * true锁定，false不锁定
	 * @return
	 */
	private synchronized boolean isLockHandleTempMsgListIdle() {
		return this._isLockHandleTempMsgListIdle;
	}


	/**
	 * 仅初始化
	 */
	private void initBluetoothDeviceList() {
		// Clears first so the stored list replaces the list in memory instead of adding to it. The
		// key ends with the stored user group, so each group has its own device list. An empty
		// string, or JSON that parses to null, leaves the list empty.
		bluetoothDeviceList.clear();
		String string = XSharePreferencesUtils.getString("SP_BluetoothDeviceInfoList" + XSharePreferencesUtils.getString("SP_XSDK_UserGroup"));
		if (!XStringUtils.isEmpty(string)) {
			List<XBeanBluetoothDeviceInfo> xBeanBluetoothDeviceInfos = XJsonUtils.jsonToListX(string, XBeanBluetoothDeviceInfo.class);
			if (xBeanBluetoothDeviceInfos != null) {
				bluetoothDeviceList.addAll(xBeanBluetoothDeviceInfos);
			}
		}
	}

	/**
	 * 仅保存
	 */
	private synchronized void syncSaveBluetoothDeviceInfoList() {
		// Synchronized so that concurrent saves write the whole list one at a time, under the same
		// per-group key that initBluetoothDeviceList reads. The change broadcast has no extras.
		L.sdk("----保存已记录设备列表,deviceList=" + bluetoothDeviceList.size());
		XSharePreferencesUtils.saveString("SP_BluetoothDeviceInfoList" + XSharePreferencesUtils.getString("SP_XSDK_UserGroup"), XJsonUtils.obj2String(bluetoothDeviceList));
		sendBroadcastSerializable(getAppName() + getAppVersionCode() + BroadcastReceiver_notify_bluetoothDeviceInfoListNoteChange);
	}

	/**
	 * The explicit package limits delivery to this app. Extras are keyed by position, so (true,
	 * name, address) becomes "0"=true, "1"=name, "2"=address.
	 */
	private void sendBroadcastSerializable(String action, Serializable... serializables) {
		Intent intent = new Intent(action);
		intent.setPackage(applicationContext.getPackageName());
		for (int i = 0; i < serializables.length; i++) {
			intent.putExtra(("" + i).trim(), serializables[i]);
		}
		applicationContext.sendBroadcast(intent);
	}

	/**
	 * Uses the label shown to users, which is the first part of every broadcast action.
	 */
	private String getAppName() {
		PackageManager pm = applicationContext.getPackageManager();
		return applicationContext.getApplicationInfo().loadLabel(pm).toString();
	}

	/**
	 * From API 28 on uses the long version code, and before that the int versionCode. A lookup
	 * failure gives -1, which turns "Demo12..." into "Demo-1...", and receivers would then miss
	 * the broadcast.
	 */
	private long getAppVersionCode() {
		try {
			return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
					? applicationContext.getPackageManager().getPackageInfo(
					applicationContext.getPackageName(), 0).getLongVersionCode()
					: applicationContext.getPackageManager().getPackageInfo(
					applicationContext.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			L.sdk(e);
			return -1;
		}
	}

	@Override
	public void notifyConnectedBluetoothDevice(String deviceName, String deviceAddress) {
		L.sdk("通知:蓝牙设备成功连接,deviceName=" + deviceName + ",deviceAddress=" + deviceAddress);
		// Extras are "0" = connected flag, "1" = device name, "2" = address; the disconnect notice
		// below uses the same layout with false.
		sendBroadcastSerializable(getAppName() + getAppVersionCode() + BroadcastReceiver_notify_bluetoothDevice_connect_status, true, deviceName, deviceAddress);
	}

	@Override
	public void notifyDisconnectedBluetoothDevice(String deviceName, String deviceAddress) {
		L.sdk("通知:蓝牙设备断开连接,deviceName=" + deviceName + ",deviceAddress=" + deviceAddress);
		sendBroadcastSerializable(getAppName() + getAppVersionCode() + BroadcastReceiver_notify_bluetoothDevice_connect_status, false, deviceName, deviceAddress);
	}

	@Override
	public void notifyWriteBluetoothDeviceSucceed(String deviceName, String deviceAddress, XBeanBluetoothDeviceMessageInfo msgInfo) {
		// The queue is told by msgId, so the message is marked done and the temporary queue
		// unlocked for the next one. Heartbeats are settled the same way but are never broadcast.
		if (!msgInfo.isHeartbeatCommand)
			L.sdk("通知成功打印:deviceName=" + deviceName + ",msgId=" + msgInfo.msgId);
		else
			L.sdk("心跳通知成功打印:deviceName=" + deviceName + ",msgId=" + msgInfo.msgId, "XOther");
		if (queueHandler != null) {
			queueHandler.handleSucceedMessageAndUnLockTempMessageQueue(msgInfo.msgId);
		}
		if (!msgInfo.isHeartbeatCommand)
			sendBroadcastSerializable(getAppName() + getAppVersionCode() + BroadcastReceiver_notify_write_message_result_status, true, deviceName, deviceAddress, msgInfo.msgId,msgInfo.orderNo,msgInfo.isRemoteSocketMessage,msgInfo.clientIP, XJsonUtils.obj2String(msgInfo.otherParams));
	}

	@Override
	public void notifyWriteBluetoothDeviceFailed(String deviceName, String deviceAddress, int errorCode, String errorMessage, XBeanBluetoothDeviceMessageInfo msgInfo) {
		if (!msgInfo.isHeartbeatCommand)
			L.sdk("通知打印失败:deviceName=" + deviceName + ",msgId=" + msgInfo.msgId);
		else
			L.sdk("心跳通知打印失败:deviceName=" + deviceName + ",msgId=" + msgInfo.msgId, "XOther");
		if (queueHandler != null) {
			// Passes the error code and text to the queue; every failure raised inside this class
			// uses code 0.
			queueHandler.handleFailedMessageAndUnlockTempMessageQueue(msgInfo.msgId, errorCode, errorMessage);
		}
		if (!msgInfo.isHeartbeatCommand)
			sendBroadcastSerializable(getAppName() + getAppVersionCode() + BroadcastReceiver_notify_write_message_result_status, false, deviceName, deviceAddress, msgInfo.msgId,msgInfo.orderNo,msgInfo.isRemoteSocketMessage,msgInfo.clientIP, XJsonUtils.obj2String(msgInfo.otherParams));
	}

	@Override
	public void notifyReceiveBluetoothDeviceMessage(final String deviceName, final String deviceAddress, final String message) {
		// Messages that are empty or a single character long are dropped; anything of two
		// characters or more is broadcast with name, address and text as extras 0 to 2.
		long l = XStringUtils.isEmpty(message) ? 0 : message.length();
		if (XStringUtils.isEmpty(message) || l <= 1) {
			//空消息或长度为1的消息忽略
		} else {
			sendBroadcastSerializable(getAppName() + getAppVersionCode() + BroadcastReceiver_notify_callbackBluetoothDeviceSendMessage, deviceName, deviceAddress, message);
		}
	}

}
