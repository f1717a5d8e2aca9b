/*
 * Settings screen for hardware links: one Bluetooth scale and a list of Bluetooth printers, plus
 * one server socket and a list of client sockets. Stored device lists are read from shared
 * preferences as JSON and split by type into the fields below. Two RecyclerView helpers show the
 * printers and client sockets; each adapter is built over one of these lists, and the lists are
 * always cleared and refilled in place, never reassigned. Add and edit actions open other
 * activities with request code 200 (Bluetooth) or 201 (socket). Their results and app broadcasts
 * about stored-list changes, connection status and incoming messages then refresh the lists and
 * labels.
 */
package hyl.xsdk.sdk.api.android.bluetooth;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import hyl.xsdk.R;
import hyl.xsdk.sdk.api.android.base.XBaseDeviceScene;
import hyl.xsdk.sdk.api.android.bluetooth.base.XBeanBluetoothDeviceInfo;
import hyl.xsdk.sdk.api.android.bluetooth.base.XBeanBluetoothDeviceMessageInfo;
import hyl.xsdk.sdk.api.android.other_api.socket.socket_server_client.XAddOrEditClientSocketActivity;
import hyl.xsdk.sdk.api.android.other_api.socket.socket_server_client.XAddOrEditServerSocketActivity;
import hyl.xsdk.sdk.api.android.other_api.socket.socket_server_client.XServerAndClientSocketControlUtils;
import hyl.xsdk.sdk.api.android.other_api.socket.socket_server_client.base.XSocketDeviceInfo;
import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.android.utils.XSharePreferencesUtils;
import hyl.xsdk.sdk.api.android.utils.XStringUtils;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.api.android.utils.wifi.XWifiUtils;
import hyl.xsdk.sdk.framework.controller.support.queue.XBaseQueueMessage;
import hyl.xsdk.sdk.framework.view.activity.XActivity;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_RecyclerView_addHeaderFooter;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;
import hyl.xsdk.sdk.framework.view.support.recyclerview.XRecyclerViewHelper;

import java.util.ArrayList;
import java.util.List;

public class XSettingBluetoothDevicesAndSocketActivity extends XActivity {

	/**
	 * Shows device_printers in listview_printer; its adapter must be notified after that list
	 * changes.
	 */
	XRecyclerViewHelper helper_printer;
	XRecyclerViewHelper helper_clientSocket;

	
	/**
	 * The last stored entry whose customType is 电子秤, or null when there is none; the connect and
	 * delete buttons for the scale do nothing while it is null.
	 */
	XBeanBluetoothDeviceInfo weigherDeviceInfo;
	/**
	 * Every Bluetooth entry parsed from preferences, including entries whose type is neither scale
	 * nor printer; onActivityResult checks it for duplicates.
	 */
	List<XBeanBluetoothDeviceInfo> totalBluetoothDevices=new ArrayList<XBeanBluetoothDeviceInfo>();
	List<XBeanBluetoothDeviceInfo> device_printers=new ArrayList<XBeanBluetoothDeviceInfo>();
	
	/**
	 * The last stored entry flagged isServerSocket, or null; it is passed as is, null included, to
	 * the server add/edit screen.
	 */
	XSocketDeviceInfo serverSocket; 
	/**
	 * Every parsed socket entry; clientSockets holds the entries without the server flag and backs
	 * the client list.
	 */
	List<XSocketDeviceInfo> totalSockets=new ArrayList<XSocketDeviceInfo>();
	List<XSocketDeviceInfo> clientSockets=new ArrayList<XSocketDeviceInfo>();

	
	@Override
	public int getContentView() {
		return R.layout.x_activity_bluetooth_device_and_socket_setting;
	}
	

	
	@Override
	public void initView() {
		
		// Registered before the first data load so that broadcasts sent from here on update this
		// screen; onDestroy unregisters it.
		registerBroadcastReceiver();

		setXTitleBar_CenterText("硬件设置");

		//横屏时隐藏标题栏左侧,并在左侧预留固定空间
		if (api.isScreenLANDSCAPE(activity)) {
			setXTitleBar_HideLeft();
			setXLeftFixSpace(api.dp2px(395.0F), null, null);
		}
		
		
		// Both list views must be built before updateSockets and updateBluetoothDevices run,
		// because those methods call notifyDataSetChanged on the helpers' adapters.
		initClientSocketListView();

		initPrinterListView();
		
		api.setScreenKeepOn(activity);
		
		
		//更新 网络连接 数据
		updateSockets();
		//更新 蓝牙连接 数据
		updateBluetoothDevices();
		
	}
	
	/**
	 * Binds clientSockets to rows with two clickable views, tv_test and tv_edit, whose clicks come
	 * to onItemClick.
	 */
	private void initClientSocketListView() {
		helper_clientSocket = new XRecyclerViewHelper(activity, R.id.listview_client_socket,
				new X1Adapter_RecyclerView_addHeaderFooter(clientSockets, R.layout.x_listview_connected_bluetooth_device,
						new int[]{R.id.tv_test,R.id.tv_edit},
						new X1BaseListener() {
							
							@Override
							public void viewHolder(final X1BaseViewHolder holder, final int position) {
								XSocketDeviceInfo socket=clientSockets.get(position);
								
								// Name rule: an empty nickName shows deviceName, a nickName equal
								// to deviceName ignoring case shows deviceName alone, and
								// otherwise both are shown, e.g. nick "Front", device "BT-01"
								// gives "Front(BT-01)".
								String deviceIdentity = socket.nickName;
								if (XStringUtils.isEmpty(deviceIdentity)) {
									deviceIdentity=socket.deviceName;
								}else {
									if (socket.deviceName!=null && socket.deviceName.equalsIgnoreCase(socket.nickName)) {
										deviceIdentity=socket.deviceName;
									}else{
										deviceIdentity=socket.nickName+"("+socket.deviceName+")";
									}
								}
								holder.setTextView(R.id.tv_name, deviceIdentity);
								
								holder.setVisibility(R.id.tv_info, View.VISIBLE);
								holder.setTextView(R.id.tv_info, "连接服务端:"+socket.deviceIP+":"+socket.devicePort);
								
								// Joins scene names with commas and no trailing comma, e.g. scenes
								// A and B give "A,B"; a null or empty list falls back to 无.
								StringBuffer buffer=new StringBuffer();
								if (socket.scenes!=null) {
									for (int i = 0; i < socket.scenes.size(); i++) {
										if (i==socket.scenes.size()-1) {
											buffer.append(socket.scenes.get(i).name);
										}else {
											buffer.append(socket.scenes.get(i).name+",");
										}
									}
								}
								String deviceTags = buffer.toString();
								if (XStringUtils.isEmpty(deviceTags)) {
									deviceTags="无";
								}
								holder.setTextView(R.id.tv_tags, deviceTags);
								
								// The tv_test label follows isConnected, which the
								// Client_socket_connect broadcast updates.
								if (socket.isConnected) {//已连接
									holder.setTextView(R.id.tv_test, "发送");
								}else {//未连接
									holder.setTextView(R.id.tv_test, "连接");
								}
							}
							
							@Override
							public void onItemClick(X1BaseViewHolder holder, View v, int position) {
								final XSocketDeviceInfo socket=clientSockets.get(position);
								
								
								// Sends a test message to this row's server address and port,
								// tagged with the local IP.
								if (v.getId()==R.id.tv_test) {
									XBaseQueueMessage baseQueueMessage=new XBaseQueueMessage();
									baseQueueMessage.deviceName=socket.deviceName;
									baseQueueMessage.message_server_or_client_socket="ClientSocket:"+XWifiUtils.getIpAddressStr()+"测试消息";
									XServerAndClientSocketControlUtils.sendMessageToServerByClient(socket.deviceIP, socket.devicePort,baseQueueMessage);
								}else if (v.getId()==R.id.tv_edit) {
									// Request code 201 sends the result to updateSockets in
									// onActivityResult.
									api.startActivityForResultSerializable(activity, XAddOrEditClientSocketActivity.class,
											201, socket);
								}
							}
							
							@Override
							public void onItemLongClick(X1BaseViewHolder holder, View v, int position) {
							
							}
						}));
		helper_clientSocket.setLinearToRecyclerView(1, 0, null);
	}
	private void initPrinterListView() {
		helper_printer = new XRecyclerViewHelper(activity, R.id.listview_printer,
				new X1Adapter_RecyclerView_addHeaderFooter(device_printers, R.layout.x_listview_connected_bluetooth_device,
						new int[]{R.id.tv_test,R.id.tv_edit},
						new X1BaseListener() {
							
							@Override
							public void viewHolder(final X1BaseViewHolder holder, final int position) {
								// Uses the same name and tag rules as the socket rows, applied to
								// Bluetooth device entries.
								XBeanBluetoothDeviceInfo bean=device_printers.get(position);
								
								String deviceIdentity = bean.nickName;
								if (XStringUtils.isEmpty(deviceIdentity)) {
									deviceIdentity=bean.deviceName;
								}else {
									if (bean.deviceName!=null && bean.deviceName.equalsIgnoreCase(bean.nickName)) {
										deviceIdentity=bean.deviceName;
									}else{
										deviceIdentity=bean.nickName+"("+bean.deviceName+")";
									}
								}
								holder.setTextView(R.id.tv_name, deviceIdentity);
								
								StringBuffer buffer=new StringBuffer();
								if (bean.scenes!=null) {
									for (int i = 0; i < bean.scenes.size(); i++) {
										if (i==bean.scenes.size()-1) {
											buffer.append(bean.scenes.get(i).name);
										}else {
											buffer.append(bean.scenes.get(i).name+",");
										}
									}
								}
								String deviceTags = buffer.toString();
								if (XStringUtils.isEmpty(deviceTags)) {
									deviceTags="无";
								}
								holder.setTextView(R.id.tv_tags, deviceTags);
								
								// isConnected is set by the bluetoothDevice_connect_status
								// broadcast, matched by deviceAddress.
								if (bean.isConnected) {//已连接
									holder.setTextView(R.id.tv_test, "测试");
								}else {//未连接
									holder.setTextView(R.id.tv_test, "连接");
								}
							}
							
							@Override
							public void onItemClick(X1BaseViewHolder holder, View v, int position) {
								final XBeanBluetoothDeviceInfo bean=device_printers.get(position);
								if (v.getId()==R.id.tv_test) {
									XBeanBluetoothDeviceMessageInfo messageInfo=new XBeanBluetoothDeviceMessageInfo();
									messageInfo.deviceAddress=bean.deviceAddress;
									messageInfo.message_bluetooth_write_str="测试打印";
									// Queues a fixed test string for the device at this row's
									// address.
									XBluetoothDeviceOutputControlUtils.writeNewMessage(messageInfo);
								}else if (v.getId()==R.id.tv_edit) {
									// Opened without a request code, so onActivityResult does not
									// reload anything when it returns.
									startActivityWithAnim(XEditBluetoothDeviceActivity.class, false, bean);
								}
								
							}
							
							@Override
							public void onItemLongClick(X1BaseViewHolder holder, View v, int position) {
							
							}
						}));
		helper_printer.setLinearToRecyclerView(1, 0, null);
	}

	
	
	@Override
	public void onResume() {
		super.onResume();
		
		//服务未运行则启动服务,否则重新连接所有 蓝牙设备
		if (!api.isServiceRunning("hyl.xsdk.sdk.api.android.bluetooth.XBluetoothSocketDevicesService")) {
			L.sdk("---onResume,重启XBluetoothSocketDeviceService");
			api.startService(XBluetoothSocketDevicesService.class);
		}else {
			L.sdk("---onResume,重新连接所有蓝牙设备");
			XBluetoothDeviceOutputControlUtils.connectAllBluetoothDevices();
		}
		
	}
	
	
	
	
	/**
	 * 更新 网络连接 数据
	 */
	private void updateSockets(){
		// Resets the state and labels first, so a missing or unparsable preference leaves an empty
		// list and a hidden server panel.
		serverSocket=null;
		totalSockets.clear();
		clientSockets.clear();
		setTextView(R.id.tv_add_server_socket, "添加");
		setVisibility(R.id.layout_server_socket, View.GONE);
		
		// The key is the list name followed by the stored user group, e.g. group "g1" gives
		// "SP_SocketDeviceInfoListg1", so each group keeps its own socket list.
		String json_sockets = XSharePreferencesUtils.getString("SP_SocketDeviceInfoList"+XSharePreferencesUtils.getString("SP_XSDK_UserGroup"));
		L.sdk("---json_sockets="+json_sockets);
		if (!XStringUtils.isEmpty(json_sockets)) {
			List<XSocketDeviceInfo> jsonToListX = XJsonUtils.jsonToListX(json_sockets, XSocketDeviceInfo.class);
			if (jsonToListX!=null) {
				totalSockets.addAll(jsonToListX);
				
				for (XSocketDeviceInfo socketDeviceInfo : totalSockets) {
					
					// If several entries carry the server flag, each one overwrites the labels and
					// the last one wins.
					if (socketDeviceInfo.isServerSocket) {
						serverSocket=socketDeviceInfo;
						//@msg -> 当前设备当服务端,则界面的添加按钮后的文字变为编辑
						setTextView(R.id.tv_add_server_socket, "编辑");
						setVisibility(R.id.layout_server_socket, View.VISIBLE);
						setTextView(R.id.tv_linked_server_socket_name, serverSocket.deviceName+"("+XWifiUtils.getIpAddressStr()+":"+serverSocket.devicePort+")");
					}else {
						clientSockets.add(socketDeviceInfo);
					}
				}
			}
		}
		
		//更新列表
		helper_clientSocket.adapter.notifyDataSetChanged();
		
		
	}
	
	
	/**
	 * 更新 蓝牙连接 数据
	 */
	private void updateBluetoothDevices(){
		// Same reset-then-reload pattern as updateSockets, for the Bluetooth list stored under the
		// same user-group suffix.
		weigherDeviceInfo=null;
		totalBluetoothDevices.clear();
		device_printers.clear();
		setTextView(R.id.tv_add_bluetooth_weigher, "添加设备");
		setVisibility(R.id.layout_bluetooth_weigher, View.GONE);
		
		String json_bluetoothDevices = XSharePreferencesUtils.getString("SP_BluetoothDeviceInfoList"+XSharePreferencesUtils.getString("SP_XSDK_UserGroup"));
		L.sdk("---json_bluetoothDevices="+json_bluetoothDevices);
		if (!XStringUtils.isEmpty(json_bluetoothDevices)) {
			List<XBeanBluetoothDeviceInfo> jsonToListX = XJsonUtils.jsonToListX(json_bluetoothDevices, XBeanBluetoothDeviceInfo.class);
			if (jsonToListX!=null) {
				totalBluetoothDevices.addAll(jsonToListX);
				
				for (XBeanBluetoothDeviceInfo bean : totalBluetoothDevices) {
					
					// Only 电子秤 and 打印机 are shown; other types stay only in totalBluetoothDevices.
					if ("电子秤".equalsIgnoreCase(bean.customType)) {
						weigherDeviceInfo=bean;
						//@msg -> 已有电子秤,则界面的添加按钮后的文字变为修改
						setTextView(R.id.tv_add_bluetooth_weigher, "修改设备");
						setVisibility(R.id.layout_bluetooth_weigher, View.VISIBLE);
						setTextView(R.id.tv_linked_weigher_name, weigherDeviceInfo.deviceName);
					}else if ("打印机".equalsIgnoreCase(bean.customType)) {
						device_printers.add(bean);
					}
				}
			}
		}
		
		//更新列表
		helper_printer.adapter.notifyDataSetChanged();
		
	}
	
	
	@Override
	public int[] getOnClickListenerViewIds() {
		// The base class wires clicks on these ids to onClick below.
		return new int[]{
				R.id.tv_add_bluetooth_weigher,
				R.id.tv_add_bluetooth_printer,
				R.id.tv_connect_weigher,
				R.id.tv_del_weigher,
				
				R.id.tv_add_server_socket,
				R.id.tv_server_socket_send_msg,
				
				R.id.tv_add_client_socket,
		};
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		// The scan screen gets the device type, and the boolean differs: true for the scale, false
		// for printers; its result returns with code 200.
		if (v.getId() == R.id.tv_add_bluetooth_weigher ) {
			api.startActivityForResultSerializable(activity, XScanBluetoothSocketDeviceListActivity.class,
					200, "电子秤",true);
		}else if ( v.getId() == R.id.tv_del_weigher ) {
			// Removing the scale changes the stored list; the screen refreshes when the
			// bluetoothDeviceInfoListNoteChange broadcast arrives.
			if (weigherDeviceInfo!=null) {
				XBluetoothDeviceOutputControlUtils.removeBluetoothDeviceInfoNoteAndDisconnectSocket(weigherDeviceInfo.deviceAddress);
			}
		}else if ( v.getId() == R.id.tv_connect_weigher ) {
			if (weigherDeviceInfo!=null) {
				XBluetoothDeviceOutputControlUtils.connectDeviceAndAddToSocketList(weigherDeviceInfo.deviceAddress);
			}
		}else if ( v.getId() == R.id.tv_add_bluetooth_printer ) {
			api.startActivityForResultSerializable(activity, XScanBluetoothSocketDeviceListActivity.class,
					200, "打印机",false);
		}else if ( v.getId() == R.id.tv_add_server_socket ) {
			// The same button adds or edits, depending on whether serverSocket was loaded; it also
			// reads 编辑 when a server entry exists.
			api.startActivityForResultSerializable(activity, XAddOrEditServerSocketActivity.class,
					201, serverSocket);
		}else if ( v.getId() == R.id.tv_server_socket_send_msg ) {
			L.sdk("---服务端发送消息");
			
			XBaseQueueMessage baseQueueMessage=new XBaseQueueMessage();
			// The server's own IP serves as the message's device name, and the message goes to
			// every client on serverSocket's port.
			baseQueueMessage.deviceName=XWifiUtils.getIpAddressStr();
			baseQueueMessage.message_server_or_client_socket="ServerSocket:"+XWifiUtils.getIpAddressStr()+"测试消息";
			XServerAndClientSocketControlUtils.sendMessageToAllClientByServer(serverSocket.devicePort, baseQueueMessage);
		}else if ( v.getId() == R.id.tv_add_client_socket ) {
			api.startActivityForResultSerializable(activity, XAddOrEditClientSocketActivity.class,
					201);
		}
	}
	
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK) {
			// 200 carries a Bluetooth device under extra "0"; 201 means a socket entry changed, so
			// the socket list is reloaded from preferences.
			if (requestCode == 200) {
				XBeanBluetoothDeviceInfo bean = (XBeanBluetoothDeviceInfo) data.getSerializableExtra("0");
				if (bean!=null) {
					//1.校验设备是否已存在(存在提示:返回)
					if (totalBluetoothDevices.contains(bean)) {
						toast("已存在该设备");
						return;
					}
					
					
					//.目前只允许 1个 电子秤
					if ("电子秤".equalsIgnoreCase(bean.customType)) {
						//@msg -> 先移除旧设备
						for (XBeanBluetoothDeviceInfo b : totalBluetoothDevices) {
							// Only one scale is kept: every stored scale is removed before the new
							// one is added.
							if ("电子秤".equalsIgnoreCase(b.customType)) {
								XBluetoothDeviceOutputControlUtils.removeBluetoothDeviceInfoNoteAndDisconnectSocket(b.deviceAddress);
							}
						}
						
						// The local lists are not touched here; they reload when the list-change
						// broadcast triggers updateBluetoothDevices.
						XBluetoothDeviceOutputControlUtils.addNewBluetoothDeviceInfoNoteAndCreateSocket(bean);
					}else if ("打印机".equalsIgnoreCase(bean.customType)) {
						XBluetoothDeviceOutputControlUtils.addNewBluetoothDeviceInfoNoteAndCreateSocket(bean);
					}
				}
			}else if (requestCode == 201) {
				updateSockets();
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		
		// Pairs with registerBroadcastReceiver in initView.
		unregisterReceiver();
	}
	
	/**
	 * 接收广播
	 */
	public void registerBroadcastReceiver(){
		//注册广播
		api.registerBroadcastReceiver(myBroadcastReceiver,
				api.getAppName() + api.getAppVersionCode() + "BroadcastReceiver_notify_callbackBluetoothDeviceSendMessage",
				api.getAppName() + api.getAppVersionCode() + "BroadcastReceiver_notify_bluetoothDeviceInfoListNoteChange",
				api.getAppName() + api.getAppVersionCode() + "BroadcastReceiver_notify_have_not_any_bluetoothDevices",

				api.getAppName() + api.getAppVersionCode() + "BroadcastReceiver_notify_bluetoothDevice_connect_status",
				api.getAppName() + api.getAppVersionCode() + "BroadcastReceiver_notify_Server_clientSocket_connect",
				api.getAppName() + api.getAppVersionCode() + "BroadcastReceiver_notify_Client_socket_connect"
			);
	}
	public void unregisterReceiver(){
		//取消注册广播
		api.unregisterReceiver(myBroadcastReceiver);
	}
	/**
	 * 广播接收器
	 */
	public BroadcastReceiver myBroadcastReceiver=new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Every action name is the app name plus version code plus a suffix, built the same
			// way as in registerBroadcastReceiver; a change to either side must be made on both.
			String action = intent.getAction();
			
			//蓝牙设备资料变化->重新更新资料数据
			if (action.equals(api.getAppName() + api.getAppVersionCode() + "BroadcastReceiver_notify_bluetoothDeviceInfoListNoteChange")) {
				
				// Reloads the whole Bluetooth list from preferences instead of patching the
				// in-memory lists.
				updateBluetoothDevices();
				
			}else if (action.equals(api.getAppName() + api.getAppVersionCode() + "BroadcastReceiver_notify_have_not_any_bluetoothDevices")) {
				
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						toast("还没添加任务蓝牙设备");
					}
				});
				
			}else if (action.equals(api.getAppName() + api.getAppVersionCode() + "BroadcastReceiver_notify_bluetoothDevice_connect_status")) {
			
				// Extras by position: "0" connected flag, "1" name, "2" address; only the first
				// printer with a matching address (ignoring case) is updated.
				boolean isConnected = intent.getBooleanExtra("0", false);
				String deviceName = intent.getStringExtra("1");
				String deviceAddress = intent.getStringExtra("2");
				
				for (final XBeanBluetoothDeviceInfo bean : device_printers) {
					if (bean.deviceAddress.equalsIgnoreCase(deviceAddress)) {
						bean.isConnected=isConnected;
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								helper_printer.adapter.notifyDataSetChanged();
							}
						});
						break;
					}
				}
				
			}else if (action.equals(api.getAppName() + api.getAppVersionCode() + "BroadcastReceiver_notify_callbackBluetoothDeviceSendMessage")) {
			
				final String deviceName = intent.getStringExtra("0");
				final String deviceAddress = intent.getStringExtra("1");
				final String left_message = intent.getStringExtra("2");
				
				// A reading is used only if it contains "kg" and has at least 10 characters.
				// Character 2 must be S, and characters 4 to 9 are parsed as the number, e.g. "xxS
				// 12.345kg" gives "12.345".
				if (!XStringUtils.isEmpty(left_message) && left_message.contains("kg") && left_message.length()>9 ) {
					String factor = left_message.substring(2, 3);
					
					if ("S".equalsIgnoreCase(factor)) {
						// Double.parseDouble throws NumberFormatException if those six characters
						// are not a number. In that case the field is cleared.
						try {
							// substring(4, 10) is within range because the length check above
							// requires at least 10 characters.
							double weight = Double.parseDouble(left_message.substring(4, 10));
							setTextView(R.id.tv_weigher_value, "("+XNumberUtils.formatDoubleX(weight)+")");
						} catch (NumberFormatException e) {
							setTextView(R.id.tv_weigher_value, "");
						}
					}else {
						setTextView(R.id.tv_weigher_value, "");
					}
				}
				
			}else if (action.equals(api.getAppName() + api.getAppVersionCode() + "BroadcastReceiver_notify_Server_clientSocket_connect")) {
			
				boolean isConnected = intent.getBooleanExtra("0", false);
				boolean isConnecting = intent.getBooleanExtra("1", false);
				// Extras by position: "0" connected, "1" connecting, "2" connection number, "3"
				// client IP, "4" port, "5" current client count.
				int connect_num = intent.getIntExtra("2", -1);
				String deviceIP = intent.getStringExtra("3");
				int devicePort = intent.getIntExtra("4", -1);
				int clientCount = intent.getIntExtra("5", 0);
				
				// The count defaults to 0 when extra "5" is missing.
				setTextView(R.id.tv_serverSocket_clientCount, "("+clientCount+")");
				
				// Toasts only when a client has finished connecting, not while the connection is
				// still in progress.
				if (isConnected && !isConnecting) {
					toast("客户端:"+deviceIP+"已连接");
				}
				
			}else if (action.equals(api.getAppName() + api.getAppVersionCode() + "BroadcastReceiver_notify_Client_socket_connect")) {
			
				boolean isConnected = intent.getBooleanExtra("0", false);
				boolean isConnecting = intent.getBooleanExtra("1", false);
				String deviceIP = intent.getStringExtra("2");
				int devicePort = intent.getIntExtra("3", -1);
				
				// A client row matches on both IP (ignoring case) and port, so two entries on one
				// host with different ports keep separate states; the loop stops at the first
				// match.
				for (final XSocketDeviceInfo socketDeviceInfo : clientSockets) {
					if (socketDeviceInfo.deviceIP.equalsIgnoreCase(deviceIP) && socketDeviceInfo.devicePort==devicePort) {
						socketDeviceInfo.isConnected=isConnected;
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								helper_clientSocket.adapter.notifyDataSetChanged();
							}
						});
						break;
					}
				}
			}
			
			
		}
	};
	
	
	
	
	
}
