/*
 * Drives a terminal's receipt printer and its second screen through static calls. Printing sends
 * GBK-encoded text or bitmaps over either the AIDL printer service or Bluetooth, chosen by the
 * shared isConnPrinterByAIDL flag. Second-screen output goes through one shared DSKernel, which
 * initSecondScreen must create before any show method runs. Text and goods lists go out as a
 * single data packet. Images are sent as files first, and once the transfer succeeds, a follow-up
 * command carrying the returned task id names the layout. The create/update pairs build a
 * ListingBean with four summary entries, then recompute totals and send it on each update.
 */
package com.sunmi.printerhelper;

import android.app.Application;
import android.graphics.Bitmap;
import android.os.Environment;
import android.text.TextUtils;

import com.sunmi.printerhelper.bean.HeadBean;
import com.sunmi.printerhelper.bean.ItemBean;
import com.sunmi.printerhelper.bean.KVP;
import com.sunmi.printerhelper.bean.ListingBean;
import com.sunmi.printerhelper.data.DataModel;
import com.sunmi.printerhelper.data.UPacketFactory;
import com.sunmi.printerhelper.utils.AidlUtil;
import com.sunmi.printerhelper.utils.BluetoothUtil;

import hyl.xsdk.sdk.api.android.other_api.eventbus.XEventBusUtils;
import hyl.xsdk.sdk.api.android.other_api.eventbus.XEvent_EventBus;
import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.android.utils.XBitmapUtils;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.api.android.utils.XNumberUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import sunmi.ds.DSKernel;
import sunmi.ds.callback.IConnectionCallback;
import sunmi.ds.callback.IReceiveCallback;
import sunmi.ds.callback.ISendCallback;
import sunmi.ds.callback.ISendFilesCallback;
import sunmi.ds.data.DSData;
import sunmi.ds.data.DSFile;
import sunmi.ds.data.DSFiles;
import sunmi.ds.data.DataPacket;

/**
 * 商米一体机:打印机与副屏显示工具
 */
public class XShangMiUtil_YiTiJi {
	/**
	 * Selects the print route for printMessage, printBitmap and cutPaper: true uses the AIDL
	 * printer service, false the Bluetooth link. It should match whichever init method was called.
	 */
	public static boolean isConnPrinterByAIDL = true;
	/**
	 * Set only by initSecondScreen. Every second-screen method dereferences it, so calling one
	 * first throws a NullPointerException, which the show methods catch and log.
	 */
	public static DSKernel mDSKernel;// 副屏
	public static String newLineAndPrint = "\n";

	public static void initT1PrinterByAIDL(Application application){
		AidlUtil.getInstance().connectPrinterService(application);
	}
	public static void initT1PrinterByBluetooth(Application application) {
		BluetoothUtil.connectBlueTooth(application);
	}
	//打印
	public static void printMessage(String message) {
		// Text is encoded as GBK bytes before either route sends it. An encoding or transport
		// exception is only logged, so the caller gets no failure signal.
		try {
			if (isConnPrinterByAIDL) {
				AidlUtil.getInstance().sendRawData(message.getBytes("gbk"));
			} else {
				BluetoothUtil.sendData(message.getBytes("gbk"));
			}
		} catch (Exception e) {
			L.sdk(e);
		}
	}
	public static void printBitmap(Bitmap bitmap) {
		// Bitmap printing goes only through the AIDL service, whatever the Bluetooth state.
		if (isConnPrinterByAIDL) {
			AidlUtil.getInstance().printBitmap(bitmap);
		}
	}
	public static void cutPaper() {
		if (isConnPrinterByAIDL) {
			AidlUtil.getInstance().cutPaper();
		}
	}
	//副屏初始化
	public static void initSecondScreen(Application application) {
		// The null check makes repeat calls harmless: the kernel and its callbacks are registered
		// only on the first call.
		if (mDSKernel == null) {
			// 初始化
			mDSKernel = DSKernel.newInstance();
			// The connection callback only logs each state change; nothing here waits for a
			// connection before the show methods send.
			mDSKernel.init(application, new IConnectionCallback() {

				@Override
				public void onDisConnect() {
					L.sdk("-------IConnectionCallback,onDisConnect");
				}
				/**
				 * 1.AIDL服务连接
				 * 2.本地与副屏服务的连接
				 * 3.副屏服务与副屏端的连接
				 *
				 * @property AIDL_CONN          AIDL连接
				 * @property VICE_SERVICE_CONN  本地与副屏服务的连接
				 * @property VICE_APP_CONN      副屏服务与副屏端的连接
				 */
				@Override
				public void onConnected(ConnState connState) {
					L.sdk("IConnectionCallback,ConnState="+connState);
					if (connState == ConnState.AIDL_CONN) {
						L.sdk("与本地service的连接畅通");
					} else if (connState == ConnState.VICE_SERVICE_CONN) {
						L.sdk("与副屏service连接畅通");
					} else if (connState == ConnState.VICE_APP_CONN) {
						L.sdk("与副屏app连接畅通");
					}
				}
			});
			// 添加回调
			mDSKernel.addReceiveCallback(new IReceiveCallback() {
				@Override
				public void onReceiveData(DSData data) {
					L.sdk("-------IReceiveCallback,onReceiveData");
				}
				@Override
				public void onReceiveFile(DSFile file) {
					L.sdk("-------IReceiveCallback,onReceiveFile");
				}
				@Override
				public void onReceiveFiles(DSFiles files) {
					L.sdk("-------IReceiveCallback,onReceiveFiles");
				}
				@Override
				public void onReceiveCMD(DSData data) {
					L.sdk("-------IReceiveCallback,onReceiveCMD");
				}
			});
		}
	}

	//显示字符串数据
	public static void showStringMesageAtSecondScreen(String title,String content){
		try{
			/*
			 * 	 info={
			 *  	 "title":"",//标题
			 *  	 "content":"",//内容
			 *   }
			 */
			//JSON对象为
			JSONObject jsonObject=new JSONObject();
			// Passing null for either argument leaves that key out, since JSONObject.put with a
			// null value removes the name.
			jsonObject.put("title", title);
			jsonObject.put("content", content);
			String info=jsonObject.toString();
			// buildShowText wraps the JSON in a packet addressed to the second-screen package; its
			// callback only logs success or the error code.
			DataPacket dataPacket = UPacketFactory.buildShowText(DSKernel.getDSDPackageName(), info,
					new ISendCallback() {
						@Override
						public void onSendSuccess(long taskId) {
							L.sdk("onSendSuccess="+taskId);
						}
						@Override
						public void onSendFail(int errorCode, String errorMsg) {
							L.sdk("onSendFail="+errorCode+","+errorMsg);
						}
						@Override
						public void onSendProcess(long process, long total) {
						}
					});

			mDSKernel.sendData(dataPacket);
		}catch (Exception e){
			L.sdk(e);
		}
	}

	//显示Qrcode和字符串数据
	public static void showQrCodeAndStringMessageAtSecondScreen(Bitmap bitmap,String title,String content){
		/*
		 * 	 info={
		 *  	 "title":"",//标题
		 *  	 "content":"",//内容
		 *   }
		 */
		try{
			//先删除
			File file = new File(Environment.getExternalStorageDirectory().getPath() +"/qrcode_pay.png");
			// Any earlier image at the fixed path is removed first so the save below writes a
			// fresh file; because the name is fixed, each call replaces the previous QR image.
			if(file.exists()){
				file.delete();
			}
			// Saved as PNG with quality 80 to the root of external storage, the same path that is
			// checked and sent below.
			XBitmapUtils.saveBitmap(bitmap,Environment.getExternalStorageDirectory().getPath(),"qrcode_pay.png", Bitmap.CompressFormat.PNG,80);
			//JSON对象为
			JSONObject jsonObject=new JSONObject();
			jsonObject.put("title", title);
			jsonObject.put("content", content);
			String info=jsonObject.toString();
			//开始发送
			//qrcode_pay.png为二维码图片地址(sd卡上的图片地址)
			File file01 = new File(Environment.getExternalStorageDirectory().getPath() +"/qrcode_pay.png");
			// Existence is rechecked after the save; if nothing was written, a "File is not
			// exists." event is posted instead of sending.
			if (file01.exists()&&file01.isFile()) {
				mDSKernel.sendFile(DSKernel.getDSDPackageName(), info,Environment.getExternalStorageDirectory().getPath() +"/qrcode_pay.png", new ISendCallback() {
					@Override
					public void onSendSuccess(long taskId) {
						// The file transfer alone is followed by the QRCODE command carrying this
						// task id, which links the command to the delivered image.
						sendCMD(taskId,DataModel.QRCODE);
					}

					@Override
					public void onSendFail(int errorCode, String errorMsg) {
						// Failures reach the app as event-bus events rather than log lines.
						XEventBusUtils.postEvent(new XEvent_EventBus("XShangMi","showQrCodeAndStringMessageAtSecondScreen失败onSendFail()="+errorCode+","+errorMsg));
					}

					@Override
					public void onSendProcess(long process, long total) {
					}
				});
			}else{
				XEventBusUtils.postEvent(new XEvent_EventBus("XShangMi","File is not exists."));
			}

		}catch (Exception e){
			L.sdk(e);
		}
	}

	//显示图片轮播
	public static void showPhotosAtSecondScreen(List<String> panthList,long rotationTime){
		/*
		 * 	 info={
		 *  	 "rotation_time":1500,//轮播时间（毫秒）
		 *   }
		 */
		try {
			JSONObject jsonObject=new JSONObject();
			// Unlike showGoodListsAndPhotosAtSecondScreen, rotationTime is sent as given, with no
			// default for zero or negative values.
			jsonObject.put("rotation_time", rotationTime);
			String info = jsonObject.toString();
			// Per-file success and progress are ignored; only onAllSendSuccess triggers the IMAGES
			// command, and each failure kind posts its own event.
			mDSKernel.sendFiles(DSKernel.getDSDPackageName(), info, panthList, new ISendFilesCallback() {
				@Override
				public void onAllSendSuccess(long taskId) {
					//发送CMD指令
					sendCMD(taskId,DataModel.IMAGES);
				}

				@Override
				public void onSendProcess(String filePath, long process, long total) {
				}

				@Override
				public void onSendFaile(int errorCode, String errorMsg) {
					XEventBusUtils.postEvent(new XEvent_EventBus("XShangMi","showPhotosAtSecondScreen(),onSendFaile="+errorCode+","+errorMsg));
				}

				@Override
				public void onSendFileFaile(String filePath, int errorCode, String errorMsg) {
					XEventBusUtils.postEvent(new XEvent_EventBus("XShangMi","showPhotosAtSecondScreen(),onSendFileFaile="+filePath+","+errorCode+","+errorMsg));

				}
				@Override
				public void onSendSuccess(String filePath, long taskId) {

				}});

		} catch (Exception e) {
			L.sdk(e);
		}
	}

	//1.商品清单
	public static void showGoodListsAtSecondScreen(ListingBean listingBean){
		// A null listing is dropped silently, with no event or log.
		if(listingBean==null){
			return;
		}
		/*
		 * 	 info={
		 *  	 "title":"",//标题
		 *  	 "head":"",
		 *  	 "list":"",
		 *  	 "KVPList":""
		 *   }
		 */
		try{
			// The whole ListingBean is serialized, so its field names become the JSON keys sent to
			// the screen.
			String info = XJsonUtils.obj2String(listingBean);
			DataPacket dataPacket = UPacketFactory.buildShowText(DSKernel.getDSDPackageName(), info,
					new ISendCallback() {
						@Override
						public void onSendSuccess(long taskId) {
						}
						@Override
						public void onSendFail(int code, String msg) {
							XEventBusUtils.postEvent(new XEvent_EventBus("XShangMi","showGoodLists(),onSendFail="+code+","+msg));
						}
						@Override
						public void onSendProcess(long process, long total) {
						}
					});

			mDSKernel.sendData(dataPacket);
		}catch (Exception e){L.sdk(e);}
	}
	//2.商品清单 + 图片
	public static void showGoodListsAndPhotoAtSecondScreen(final ListingBean listingBean, String panthImg){
		if (listingBean == null){
			return;
		}
		/*
		 * 	 info={
		 *  	 "title":"",//标题
		 *  	 "head":"",
		 *  	 "list":"",
		 *  	 "KVPList":""
		 *   }
		 */
		try {
			// This overload sends only the image path with no info JSON; the listing travels in
			// the follow-up command instead.
			mDSKernel.sendFile(DSKernel.getDSDPackageName(), panthImg,
					new ISendCallback() {

						// The listing is serialized only when the transfer succeeds, so any change
						// made to the bean in the meantime is what gets sent.
						@Override
						public void onSendSuccess(long taskId) {
							//发送CMD指令
							sendCMD(taskId,DataModel.SHOW_IMG_LIST,XJsonUtils.obj2String(listingBean));
						}

						@Override
						public void onSendProcess(long process, long total) {
						}

						@Override
						public void onSendFail(int code, String msg) {
							XEventBusUtils.postEvent(new XEvent_EventBus("XShangMi","showGoodListsAndPhoto(),onSendFail="+code+","+msg));

						}
					});

		} catch (Exception e) {
			L.sdk(e);
		}
	}
	//3.商品清单 + 轮播图片
	public static void showGoodListsAndPhotosAtSecondScreen(final ListingBean listingBean, List<String> panthList, long rotationTime){
		if (listingBean == null){
			return;
		}
		/*
		 * 	 info={
		 *  	 "title":"",//标题
		 *  	 "head":"",
		 *  	 "list":"",
		 *  	 "KVPList":""
		 *   }
		 */
		try {
			// 轮播时间 ms为单位。默认值：1500.
			if(rotationTime<=0){
				// Example: a value of 0 or -5 is replaced, so info becomes {"rotation_time":1500}.
				rotationTime = 1500;
			}
			JSONObject jsonObject=new JSONObject();
			jsonObject.put("rotation_time", rotationTime);
			String info = jsonObject.toString();
			mDSKernel.sendFiles(DSKernel.getDSDPackageName(), info, panthList, new ISendFilesCallback() {
				// SHOW_IMGS_LIST carries the serialized listing as its payload, tied by task id to
				// the slideshow images already delivered.
				@Override
				public void onAllSendSuccess(long taskId) {
					//发送CMD指令
					sendCMD(taskId,DataModel.SHOW_IMGS_LIST,XJsonUtils.obj2String(listingBean));
				}
				@Override
				public void onSendProcess(String filePath, long process, long total) {
				}
				@Override
				public void onSendFaile(int errorCode, String errorMsg) {
					XEventBusUtils.postEvent(new XEvent_EventBus("XShangMi","showGoodListsAndPhotosAtSecondScreen(),onSendFaile="+errorCode+","+errorMsg));
				}

				@Override
				public void onSendFileFaile(String filePath, int errorCode, String errorMsg) {
					XEventBusUtils.postEvent(new XEvent_EventBus("XShangMi","showGoodListsAndPhotosAtSecondScreen(),onSendFileFaile="+filePath+","+errorCode+","+errorMsg));

				}
				@Override
				public void onSendSuccess(String filePath, long taskId) {

				}});
		} catch (Exception e) {L.sdk(e);}
	}
	/**
	 * Sends a layout command with an empty payload, linked by packageId to the file task that just
	 * completed; success and failure are both reported on the event bus.
	 */
	private static void sendCMD(long packageId,DataModel dataModel) {
		String json = UPacketFactory.createJson(dataModel, "");
		mDSKernel.sendCMD(DSKernel.getDSDPackageName(), json, packageId, new ISendCallback() {
			@Override
			public void onSendSuccess(long taskId) {
				XEventBusUtils.postEvent(new XEvent_EventBus("XShangMi","sendCMD,成功taskId="+taskId));
			}
			@Override
			public void onSendFail(int errorCode, String errorMsg) {
				XEventBusUtils.postEvent(new XEvent_EventBus("XShangMi","sendCMD,失败onSendFail()="+errorCode+","+errorMsg));
			}
			@Override
			public void onSendProcess(long process, long total) {

			}
		});
	}
	/**
	 * Same as the two-argument form, but strListBean goes into the command JSON through
	 * UPacketFactory.createJson.
	 */
	private static void sendCMD(long packageId,DataModel dataModel,String strListBean) {
		String json = UPacketFactory.createJson(dataModel, strListBean);
		mDSKernel.sendCMD(DSKernel.getDSDPackageName(), json, packageId, new ISendCallback() {
			@Override
			public void onSendSuccess(long taskId) {
				XEventBusUtils.postEvent(new XEvent_EventBus("XShangMi","sendCMD,成功taskId="+taskId));
			}
			@Override
			public void onSendFail(int errorCode, String errorMsg) {
				XEventBusUtils.postEvent(new XEvent_EventBus("XShangMi","sendCMD,失败onSendFail()="+errorCode+","+errorMsg));
			}
			@Override
			public void onSendProcess(long process, long total) {

			}
		});
	}
	/**
	 * 创建商品清单,适用于{@link #updateGoodListsForSecondScreen(ListingBean)}
	 * 第一个步骤（用来显示数据）
	 */
	public static ListingBean createGoodListsForSecondScreen(String title){
		// 创建数据结构 start{
		ListingBean mListingBean = new ListingBean();
		mListingBean.title = title;
		
		// Five-column layout whose fifth column, param5, holds each item's subtotal, the column
		// the matching update methods sum. list stays null here, and the update methods return
		// without sending until the caller assigns it.
		HeadBean mHeadBean = new HeadBean();
		mHeadBean.param1= "商品ID";
		mHeadBean.param2= "商品名";
		mHeadBean.param3= "单价";
		mHeadBean.param4= "数量";
		mHeadBean.param5= "小结";
		mListingBean.head= mHeadBean;
		
		// The four summary entries must stay in this order: the update methods address them by
		// index, 0 the summed total, 1 discount, 2 change, 3 amount paid.
		KVP KVP1 = new KVP();
		KVP1.name= "收款: ";
		KVP1.value= "0.00";
		KVP KVP2 = new KVP();
		KVP2.name= "优惠: ";
		KVP2.value= "0.00";
		KVP KVP3 = new KVP();
		KVP3.name= "找零: ";
		KVP3.value= "0.00";
		KVP KVP4 = new KVP();
		KVP4.name= "实收: ";
		KVP4.value= "0.00";
		mListingBean.KVPList= new ArrayList<KVP>();//注意这里一定要new出,否则NullPointerException
		mListingBean.KVPList.add(KVP1);
		mListingBean.KVPList.add(KVP2);
		mListingBean.KVPList.add(KVP3);
		mListingBean.KVPList.add(KVP4);
		// 创建数据结构 end }
		return mListingBean;
	}
	/**
	 * 更新显示数据,适用于{@link #createGoodListsForSecondScreen(String)}
	 *  第二个步骤(每次交易)
	 */
	public static void updateGoodListsForSecondScreen(ListingBean mListingBean){
		// Expects a bean from createGoodListsForSecondScreen: it reads param5 subtotals and
		// indexes KVPList 0 to 3, so a shorter KVPList throws IndexOutOfBoundsException.
		if (mListingBean == null) {
			return;
		}
		if (mListingBean.list == null) {
			return;
		}
		//收款: 
		double ssf=0.0d;
		for (ItemBean mItemBean : mListingBean.list) {
			String sub_result = mItemBean.param5;
			// Empty or null subtotals count as zero; a non-numeric one throws
			// NumberFormatException out of this method, since nothing here catches it.
			double value01 = TextUtils.isEmpty(sub_result) ? 0.00:Double.valueOf(sub_result);
			ssf+=value01;
		}
		mListingBean.KVPList.get(0).value=XNumberUtils.formatDouble(2,ssf);
		//找零 = 实收-(收款-优惠)
		double ss = Double.valueOf(mListingBean.KVPList.get(3).value) - Double.valueOf(mListingBean.KVPList.get(0).value) + Double.valueOf(mListingBean.KVPList.get(1).value);
		mListingBean.KVPList.get(2).value=XNumberUtils.formatDouble(2,ss);
		
		// The bean is mutated in place and then sent; any send error is caught and logged inside
		// showGoodListsAtSecondScreen.
		showGoodListsAtSecondScreen(mListingBean);
	}
	/**
	 * 更新显示数据,适用于{@link #createGoodListsForSecondScreen(String)}
	 *  第二个步骤(每次交易)
	 */
	public static void updateGoodListsForSecondScreen(ListingBean mListingBean,double payAmount,double discountAmount){
		if (mListingBean == null) {
			return;
		}
		if (mListingBean.list == null) {
			return;
		}
		//收款: 
		double ssf=0.0d;
		for (ItemBean mItemBean : mListingBean.list) {
			String sub_result = mItemBean.param5;
			double value01 = TextUtils.isEmpty(sub_result) ? 0.00:Double.valueOf(sub_result);
			ssf+=value01;
		}
		mListingBean.KVPList.get(0).value=XNumberUtils.formatDouble(2,ssf);
		// Discount and amount paid come from the arguments and are written into entries 1 and 3.
		// The change below uses the raw payAmount and discountAmount, but the total comes from its
		// formatted string.
		mListingBean.KVPList.get(1).value=XNumberUtils.formatDouble(2,discountAmount);
		mListingBean.KVPList.get(3).value=XNumberUtils.formatDouble(2,payAmount);
		//找零 = 实收-(收款-优惠)
		double ss = payAmount - Double.valueOf(mListingBean.KVPList.get(0).value) + discountAmount;
		mListingBean.KVPList.get(2).value=XNumberUtils.formatDouble(2,ss);
		
		showGoodListsAtSecondScreen(mListingBean);
	}
	/**
	 * 创建商品清单和图片,适用于{@link #updateGoodListsAndPhotosForSecondScreen(ListingBean, boolean, String, List, long)}
	 * 第一个步骤(用来显示数据)
	 */
	public static ListingBean createGoodListsAndPhotoForSecondScreen(String title){
		// 创建数据结构 start{
		ListingBean mListingBean = new ListingBean();
		mListingBean.title = title;
		
		HeadBean mHeadBean = new HeadBean();
		// Four-column layout with no ID column: the subtotal sits in param4, the column the photo
		// update methods sum.
		mHeadBean.param1= "商品名";
		mHeadBean.param2= "单价";
		mHeadBean.param3= "数量";
		mHeadBean.param4= "小结";
		mListingBean.head= mHeadBean;
		
		KVP KVP1 = new KVP();
		KVP1.name= "收款: ";
		KVP1.value= "0.00";
		KVP KVP2 = new KVP();
		KVP2.name= "优惠: ";
		KVP2.value= "0.00";
		KVP KVP3 = new KVP();
		KVP3.name= "找零: ";
		KVP3.value= "0.00";
		KVP KVP4 = new KVP();
		KVP4.name= "实收: ";
		KVP4.value= "0.00";
		mListingBean.KVPList= new ArrayList<KVP>();//注意这里一定要new出,否则NullPointerException
		mListingBean.KVPList.add(KVP1);
		mListingBean.KVPList.add(KVP2);
		mListingBean.KVPList.add(KVP3);
		mListingBean.KVPList.add(KVP4);
		// 创建数据结构 end }
		return mListingBean;
	}
	/**
	 * 更新显示数据和图片,适用于{@link #createGoodListsAndPhotoForSecondScreen(String)}
	 * 第二个步骤(每次交易)
	 */
	public static void updateGoodListsAndPhotosForSecondScreen(ListingBean mListingBean,boolean isList,String panthImg,List<String> panthList,long rotationTime){
		if (mListingBean == null) {
			return;
		}
		if (mListingBean.list == null) {
			return;
		}
		//收款: 
		double ssf=0.0d;
		for (ItemBean mItemBean : mListingBean.list) {
			// Reads param4, matching createGoodListsAndPhotoForSecondScreen; a bean from the
			// five-column creator would have its quantity column summed instead.
			String sub_result = mItemBean.param4;
			double value01 = TextUtils.isEmpty(sub_result) ? 0.00:Double.valueOf(sub_result);
			ssf+=value01;
		}
		mListingBean.KVPList.get(0).value=XNumberUtils.formatDouble(2,ssf);
		//找零 = 实收-(收款-优惠)
		double ss = Double.valueOf(mListingBean.KVPList.get(3).value) - Double.valueOf(mListingBean.KVPList.get(0).value) + Double.valueOf(mListingBean.KVPList.get(1).value);
		mListingBean.KVPList.get(2).value=XNumberUtils.formatDouble(2,ss);
		
		// isList picks the slideshow path using panthList and rotationTime; otherwise the
		// single-image path uses panthImg, and the other arguments are ignored.
		if (isList) {
			showGoodListsAndPhotosAtSecondScreen(mListingBean,panthList,rotationTime);
		}else {
			showGoodListsAndPhotoAtSecondScreen(mListingBean,panthImg);
		}
	}
	/**
	 * 更新显示数据和图片,适用于{@link #createGoodListsAndPhotoForSecondScreen(String)}
	 * 第二个步骤(每次交易)
	 */
	public static void updateGoodListsAndPhotosForSecondScreen(ListingBean mListingBean,double payAmount,double discountAmount,boolean isList,String panthImg,List<String> panthList,long rotationTime){
		if (mListingBean == null) {
			return;
		}
		if (mListingBean.list == null) {
			return;
		}
		//收款: 
		double ssf=0.0d;
		for (ItemBean mItemBean : mListingBean.list) {
			String sub_result = mItemBean.param4;
			double value01 = TextUtils.isEmpty(sub_result) ? 0.00:Double.valueOf(sub_result);
			ssf+=value01;
		}
		mListingBean.KVPList.get(0).value=XNumberUtils.formatDouble(2,ssf);
		// As in the amount-taking non-photo variant, the arguments overwrite entries 1 and 3
		// before the change is derived.
		mListingBean.KVPList.get(1).value=XNumberUtils.formatDouble(2,discountAmount);
		mListingBean.KVPList.get(3).value=XNumberUtils.formatDouble(2,payAmount);
		//找零 = 实收-(收款-优惠)
		double ss = payAmount - Double.valueOf(mListingBean.KVPList.get(0).value) + discountAmount;
		mListingBean.KVPList.get(2).value=XNumberUtils.formatDouble(2,ss);
		
		// Totals are already written into the bean, so either branch serializes the updated values
		// once its file transfer succeeds.
		if (isList) {
			showGoodListsAndPhotosAtSecondScreen(mListingBean,panthList,rotationTime);
		}else {
			showGoodListsAndPhotoAtSecondScreen(mListingBean,panthImg);
		}
	}
}
