/*
 * Turns short status codes from order, transfer, requisition, stocktake, service, return and quote
 * records into display labels and colors, and writes them onto Android TextViews. Two static
 * blocks fill the lookup tables once, when the class loads. Each xxxInfo method finds the label
 * for the code. If there is no label it returns without touching the view; otherwise it sets the
 * text and a color from a paired color map, or a blue default. Some color maps are read by several
 * methods, so one entry can change more than one screen. The remaining helpers branch on the code
 * directly to set visibility, payment names, countdown text or color resource ids.
 */
package com.talvonia.tryshopping.ui.common;

import android.app.Activity;
import android.graphics.Color;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.util.DateTimeUtil;
import com.talvonia.tryshopping.util.StringUtil;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Every member is static, so callers use the class directly and the tables are shared by the whole
 * process once class initialization has run.
 */
public class StatusConstant implements Serializable{
	
	// 订单收银和退款状态
	static Map<String, String> tyOrderMap = new HashMap<String, String>();
	 //订单状态
	static Map<String, String> zyOrderMap = new HashMap<String, String>();
	//安装状态
	static Map<String, String> installMap = new HashMap<String, String>();
	//配送状态
	static Map<String, String> deliveryMap = new HashMap<String, String>();
	 //订单状态颜色（普通的订单）
	static Map<String, Integer> orderColorMap = new HashMap<String, Integer>();
	//营销采购  N未受理、Y已受理、C已拒绝、F已配货
	static Map<String, String> needMap = new HashMap<String, String>();
	//易进销  N已禁用，W认证中
	static Map<String, String> belongsToMap = new HashMap<String, String>();
	//调拨申请订单状态
	static Map<String, String> AllotMap = new HashMap<String, String>();
	/**
	 * Colors for AllotMap codes; YS, YO and YA have no entry here and fall back to the default
	 * blue from getDefaultColor.
	 */
	static Map<String, Integer> AllotColorMap = new HashMap<String, Integer>();
	//要货申请订单状态
	static Map<String, String> caigouMap = new HashMap<String, String>();
	/**
	 * Colors for caigouMap codes; YS and YA fall back to the default blue, and the explicit YI
	 * entry uses that same blue.
	 */
	static Map<String, Integer> caigouColorMap = new HashMap<String, Integer>();	
	//盘点订单状态
	static Map<String, String> CheckMap = new HashMap<String, String>();
	/**
	 * NP and YP show red, YC and NF show grey, and the other stocktake codes (YT, YF, IF, CF, SD)
	 * fall back to the default blue.
	 */
	static Map<String, Integer> CheckColorMap = new HashMap<String, Integer>();
	
	//订单状态
	static Map<String, String> payMap = new HashMap<String, String>();
	//服务类型
	static Map<String, String> serviceMap = new HashMap<String, String>();
	//服务状态类型
	static Map<String, String> serviceStatusMap = new HashMap<String, String>();
	//服务状态类型返回颜色
	static Map<String, Integer> serviceColorMap = new HashMap<String, Integer>();
	// 退货用 
	static Map<String, String> changeMap = new HashMap<String,String>();
	/**
	 * Labels for the main return status, read by changeStatus(String, TextView).
	 */
	static Map<String, String> changeStatus = new HashMap<String,String>();
	/**
	 * Return reason labels keyed by three-digit codes, read by changeInfo(String, TextView).
	 */
	static Map<String, String> changeType = new HashMap<String,String>();
	//订单各种状态的颜色返回值
	static Map<String, Integer> colorMap = new HashMap<String, Integer>();
	/**
	 * Colors for payMap codes, read by payOrderInfo.
	 */
	static Map<String, Integer> payColorMap = new HashMap<String, Integer>();
	/**
	 * Colors for needMap codes; Y and F have no entry and show in the default blue.
	 */
	static Map<String, Integer> needColorMap = new HashMap<String, Integer>();
	/**
	 * Colors for belongsToMap codes; Y has no entry and shows in the default blue.
	 */
	static Map<String, Integer> belongsToColorMap = new HashMap<String, Integer>();
	
	static{
		tyOrderMap.put("YP", "已收银");
		tyOrderMap.put("NP", "未收银");
		tyOrderMap.put("YR", "已退款");
		tyOrderMap.put("NR", "待退款");
		tyOrderMap.put("YC", "已取消");
		tyOrderMap.put("BP", "部分收银");
		tyOrderMap.put("YB", "部分退款");
		//订单状态
		zyOrderMap.put("N", "未付款");
		zyOrderMap.put("P", "已付定金");
		zyOrderMap.put("Y", "已完成");
		zyOrderMap.put("C", "已取消");
		//营销采购普通订单状态
		payMap.put("NA", "待受理");
		payMap.put("YR", "已拒绝");
		payMap.put("YC", "已取消");
		payMap.put("NP", "等待付款");
		payMap.put("NT", "待提货");
		payMap.put("ND",  "待配送");
		payMap.put("BT", "部分提货");
		payMap.put("BD", "部分配送");
		payMap.put("YD", "已配送");
		payMap.put("YF",	"已完成");
		payMap.put("YA",	"已确认");
		payMap.put("YP",	"已收银");
		payMap.put("BP",	"部分收银");
		payMap.put("YT",	"已提货");
		payMap.put("YB",	"部分退款");
		//申请订单状态
		payMap.put("AR", "申请退款");
		payMap.put("R1", "申请退货");
		payMap.put("R2", "退货已受理");
		payMap.put("R3", "部分退货");
		payMap.put("R4", "已退货");
		
		//营销采购普通订单颜色
		payColorMap.put("NA", Color.rgb(204,0,0));
		// payMap codes with no color entry here (YD, YF, YA, YP, YB, AR, R1, R2) are drawn in the
		// default blue.
		payColorMap.put("NP", Color.rgb(204,0,0));
		payColorMap.put("NT", Color.rgb(204,0,0));
		payColorMap.put("ND", Color.rgb(204,0,0));
		payColorMap.put("R4", Color.rgb(204,0,0));
		payColorMap.put("R3", Color.rgb(204,0,0));
		payColorMap.put("YC", Color.rgb(102,102,102));
		payColorMap.put("BT", Color.rgb(204,0,0));
		payColorMap.put("BD", Color.rgb(204,0,0));
		payColorMap.put("YR", Color.rgb(204, 0, 0));
		payColorMap.put("BP", Color.rgb(204,0,0));
		payColorMap.put("YT", Color.rgb(90,130,26));
		
		//营销采购普通配送状态
		deliveryMap.put("Y","已配送");	   
		deliveryMap.put("F","已完成");
		//营销采购普通订单状态颜色
		orderColorMap.put("N",Color.rgb(204, 0, 0));
		// This one map holds both single-letter zyOrderMap codes and two-letter tyOrderMap codes,
		// because tyOrderInfo, zyOrderInfo, installInfo and deliveryInfo all read it. For example
		// "P" gives red and "Y" gives the default blue.
		orderColorMap.put("P", Color.rgb(204, 0, 0));
		orderColorMap.put("C", Color.rgb(153,153,153));
		orderColorMap.put("NP", Color.rgb(204,0,0));
		orderColorMap.put("BP", Color.rgb(204,0,0));
		orderColorMap.put("R4", Color.rgb(204,0,0));
		orderColorMap.put("R3", Color.rgb(204,0,0));
		orderColorMap.put("YC", Color.rgb(102,102,102));
		orderColorMap.put("NR", Color.rgb(204,0,0));
		orderColorMap.put("YR", Color.rgb(204, 0, 0));
		orderColorMap.put("YT", Color.rgb(90,130,26));
		
		//营销采购需求中状态
		needMap.put("Y", "已受理");	   
		needMap.put("N", "未受理");
		needMap.put("C", "已拒绝");	   
		needMap.put("F", "已配货");
		needMap.put("S", "已取消");
		needColorMap.put("N", Color.rgb(204,0,0));
		needColorMap.put("S", Color.rgb(102,102,102));
		needColorMap.put("C", Color.rgb(204,0,0));
		
		
		//易进销归属状态
		belongsToMap.put("W", "认证中");	   
		belongsToMap.put("N", "已禁用");
		belongsToMap.put("Y", "切换商户");
		// Both N and W map to the same grey, and the background image set in belongsToInfo tells
		// them apart from Y.
		belongsToColorMap.put("N", Color.rgb(153,153,153));
		belongsToColorMap.put("W", Color.rgb(153,153,153));
		
		//服务安装或者维修的状态
		serviceMap.put("F", "安装");	   
		serviceMap.put("S", "维修");
		serviceMap.put("O", "其他");
		serviceStatusMap.put("A", "服务申请");	   
		serviceStatusMap.put("R", "服务登记");
		serviceStatusMap.put("C", "服务确认");
		serviceStatusMap.put("N", "已取消");
		// Keyed by the service type codes F, S and O. serviceStatusInfo reads this same map, so
		// its A, R, C and N codes show in the default blue.
		serviceColorMap.put("F", Color.rgb(204,0,0));
		serviceColorMap.put("S", Color.rgb(204,0,0));
		serviceColorMap.put("O", Color.rgb(204,0,0));
		
		//退货主状态	
		changeStatus.put("YF", "已完成");	   
		changeStatus.put("N", "代受理");
		changeStatus.put("YB", "部分退款");  
		//退款类型
		changeType.put("001", "质量问题");	   
		changeType.put("002", "不合适");
		changeType.put("003", "其他");
		//退货状态
		changeMap.put("A", "退货申请");	   
		changeMap.put("R", "退货登记");
		changeMap.put("C", "退货确认");
		changeMap.put("N", "已取消");
		//退货的状态颜色
		colorMap.put("N", Color.rgb(204, 0, 0));
		// Shared by changeStatus, changeType and changeInfo. Key "N" is red in both the status and
		// the change-type displays, and all three reason codes are red.
		colorMap.put("001", Color.rgb(204, 0, 0));
		colorMap.put("002", Color.rgb(204, 0, 0));
		colorMap.put("003", Color.rgb(204, 0, 0));
		colorMap.put("YB", Color.rgb(204, 0, 0));
		/*********营销采购**********/
		//调拨申请状态
		AllotMap.put("NA", "待受理");
		AllotMap.put("YR", "已拒绝");
		AllotMap.put("YC", "已取消");
		AllotMap.put("YS", "已关闭");
		AllotMap.put("YI", "已收货");
		AllotMap.put("YO", "已发货");
		AllotMap.put("YA", "已受理");
		AllotMap.put("YB", "部分收货");
		// YB is orange (255,153,0) here but red in caigouColorMap, even though the label text is
		// the same.
		AllotColorMap.put("NA", Color.rgb(204, 0, 0));
		AllotColorMap.put("YR", Color.rgb(204, 0, 0));
		AllotColorMap.put("YC", Color.rgb(102, 102, 102));
		AllotColorMap.put("YB", Color.rgb(255,153,0));
		AllotColorMap.put("YI", Color.rgb(8, 128, 198));
		//要货申请状态
		caigouMap.put("NA", "待受理");
		caigouMap.put("YR", "已拒绝");
		caigouMap.put("YC", "已取消");
		caigouMap.put("YS", "已关闭");
		caigouMap.put("YI", "已收货");
		caigouMap.put("YO", "待收货");
		caigouMap.put("YA", "已受理");
		caigouMap.put("YB", "部分收货");
		caigouColorMap.put("NA", Color.rgb(204, 0, 0));
		caigouColorMap.put("YR", Color.rgb(204, 0, 0));
		caigouColorMap.put("YC", Color.rgb(102, 102, 102));
		caigouColorMap.put("YB", Color.rgb(204,0,0));
		caigouColorMap.put("YO", Color.rgb(204, 0, 0));
		caigouColorMap.put("YI", Color.rgb(8, 128, 198));
		//盘点订单状态
		CheckMap.put("NP", "已计划");
		CheckMap.put("YT", "已确认");
		CheckMap.put("YP", "盘点中");
		CheckMap.put("YC", "已关闭");
		CheckMap.put("YF", "已过账");
		CheckMap.put("NF", "过账失败");
		CheckMap.put("IF", "过账中");
		CheckMap.put("CF", "已提交");
		CheckMap.put("SD", "草稿");
		CheckColorMap.put("NP",Color.rgb(204, 0, 0));
		CheckColorMap.put("YP", Color.rgb(204, 0, 0));
		CheckColorMap.put("YC", Color.rgb(153,153,153));
		CheckColorMap.put("NF", Color.rgb(153,153,153));
	}
	
	
	 /**
	  * HashMap.get(null) returns null, so a null or unknown code returns at once and leaves the
	  * TextView with its previous text and color. In reused list rows that means stale content
	  * stays visible.
	  */
	 public static void tyOrderInfo(String code,TextView tv){
			if(tyOrderMap.get(code) == null){
				return;
			}
			tv.setText(tyOrderMap.get(code));
		  int color = getDefaultColor();
		  // "NP" finds red (204,0,0) here. "YP" has no color entry, so it keeps the default blue
		  // set on the line above.
		  if(orderColorMap.get(code) !=null){
			  color = orderColorMap.get(code);
		   }
			tv.setTextColor(color);

			
		}
    /**
     * 营销采购普通订单状态
     */
    public static void payOrderInfo(String code,TextView tv){
  		if(payMap.get(code) == null){
  			return;
  		}
  		tv.setText(payMap.get(code)==null?"":payMap.get(code));
  	  int color = getDefaultColor();
  	  if(payColorMap.get(code) !=null){
  		  color = payColorMap.get(code);
  	   }
  		tv.setTextColor(color);
  	}
	/**
     * 调拨申请订单状态
     */
  
    public static void allotInfo(String code,TextView tv){
 		// An unknown code leaves the view unchanged, as in the other lookup methods.
 		if(AllotMap.get(code) == null){
 			return;
 		}
 		tv.setText(AllotMap.get(code));
 	  int color = getDefaultColor();
 	  if(AllotColorMap.get(code) !=null){
 		  color = AllotColorMap.get(code);
 	   }
 		tv.setTextColor(color);
 	}
    
  	/**
     * 要货申请订单状态
     */
  
    public static void caigouInfo(String code,TextView tv){
 		if(caigouMap.get(code) == null){
 			return;
 		}
 		tv.setText(caigouMap.get(code));
 	    int color = getDefaultColor();
 	   if(caigouColorMap.get(code) !=null){
 		   color = caigouColorMap.get(code);
 	   }
 		tv.setTextColor(color);
 	}
    /**
     * 盘点订单状态
     */
    public static void checkInfo(String code,TextView tv){
  		// Stocktake codes: "NF" gives 过账失败 in grey, and "SD" gives 草稿 in the default blue.
  		if(CheckMap.get(code) == null){
  			return;
  		}
  		tv.setText(CheckMap.get(code));
  	  int color = getDefaultColor();
  	   if(CheckColorMap.get(code) !=null){
  		   color = CheckColorMap.get(code);
  	   }
  		tv.setTextColor(color);
  	}
  	/**显示易进销归属状态*/
  	public static void belongsToInfo(String code,TextView tv){
  		if(belongsToMap.get(code) == null){
  			return;
  		}
  		tv.setText(belongsToMap.get(code));
  		// The code cannot be null here because the lookup above succeeded. Y gets the
  		// merchant-switch background, and W or N get the disabled background.
  		if(code.equals("Y")){
  			tv.setBackgroundResource(R.mipmap.qiehuanmendian);
  		}else{
  			tv.setBackgroundResource(R.mipmap.yijinyong);
  		}
  			
  	  int color = getDefaultColor();
  	  if(belongsToColorMap.get(code) !=null){
  		  color = belongsToColorMap.get(code);
  	   }
  		tv.setTextColor(color);
  	}
	//工作台营销采购的展示状态
	public static void zyOrderInfo(String code,TextView tv){
		// Reads single-letter codes (N, P, Y, C) and shares its colors with tyOrderInfo through
		// orderColorMap.
		if(zyOrderMap.get(code) == null){
			return;
		}
		tv.setText(zyOrderMap.get(code));
	  int color = getDefaultColor();
	  if(orderColorMap.get(code) !=null){
		  color = orderColorMap.get(code);
	}
	 tv.setTextColor(color);
	}

	//安装状态
    public static void installInfo(String code,TextView tv){
		if(installMap.get(code) == null){
			return;
		}
		tv.setText(installMap.get(code));
	  int color = getDefaultColor();
	 if(orderColorMap.get(code) !=null){
		  color = orderColorMap.get(code);
	 }
		tv.setTextColor(color);
	}
	   //配送状态
    public static void deliveryInfo(String code,TextView tv){
		// Only Y and F have labels, and neither has an orderColorMap entry, so both show in the
		// default blue.
		if(deliveryMap.get(code) == null){
			return;
		}
		tv.setText(deliveryMap.get(code));
	  int color = getDefaultColor();
	 if(orderColorMap.get(code) !=null){
		  color = orderColorMap.get(code);
	 }
		tv.setTextColor(color);
	}
    /**
     * 营销采购是否受理的状态
     */
  
    public static void needInfo(String code,TextView tv){
		// "N" and "C" show red and "S" grey; "Y" and "F" use the default blue.
		if(needMap.get(code) == null){
			return;
		}
		tv.setText(needMap.get(code));
	  int color = getDefaultColor();
	 if(needColorMap.get(code) !=null){
		  color = needColorMap.get(code);
	 }
		tv.setTextColor(color);
	}
    public static void payInfo(String code,TextView tv){
		if(payMap.get(code) == null){
			return;
		}
		tv.setText(payMap.get(code));
	  int color = getDefaultColor();
	 if(serviceColorMap.get(code) !=null){
		  color = serviceColorMap.get(code);
	 }
		tv.setTextColor(color);
	}
	//服务类型(安装或者维修)
    public static void serviceInfo(String code,TextView tv){
		if(serviceMap.get(code) == null){
			return;
		}
		tv.setText(serviceMap.get(code));
	  int color = getDefaultColor();
	 if(serviceColorMap.get(code) !=null){
		  color = serviceColorMap.get(code);
	 }
		tv.setTextColor(color);
	}
	//其他服务字段的显示
	public static void serviceInfo(String code,String info,TextView tv){
		tv.setText(info);
		int color = getDefaultColor_Red();
		tv.setTextColor(color);
	}

    public static void serviceStatusInfo(String code,TextView tv){
		if(serviceStatusMap.get(code) == null){
			return;
		}
		tv.setText(serviceStatusMap.get(code));
	  int color = getDefaultColor();
	 if(serviceColorMap.get(code) !=null){
		  color = serviceColorMap.get(code);
	 }
		tv.setTextColor(color);
	}

    /**
     * "YF" has no colorMap entry and shows blue; "N" and "YB" show red.
     */
    public static void changeStatus(String code,TextView tv){
		if(changeStatus.get(code) == null){
			return;
		}
		tv.setText(changeStatus.get(code));
	  int color = getDefaultColor();
	 if(colorMap.get(code) !=null){
		  color = colorMap.get(code);
	 }
		tv.setTextColor(color);
	}

    /**
     * Labels come from changeMap (A, R, C, N), not from the changeType map; the three-digit reason
     * codes go through changeInfo instead.
     */
    public static void changeType(String code,TextView tv){
		if(changeMap.get(code) == null){
			return;
		}
		tv.setText(changeMap.get(code));
	  int color = getDefaultColor();
	 if(colorMap.get(code) !=null){
		  color = colorMap.get(code);
	 }
		tv.setTextColor(color);
	}
	//退货的申请，退款类型，退款的状态 展示
    public static void changeInfo(String code,TextView tv){
		if(changeType.get(code) == null){
			return;
		}
		tv.setText(changeType.get(code));
	 int color = getDefaultColor();
	 if(colorMap.get(code) !=null){
		  color = colorMap.get(code);
	 }
		tv.setTextColor(color);
	}

	/**退货申请的金额显示*/
	public static void changeInfo(String code,String info,TextView tv){
		tv.setText(info);
		int color = getDefaultColor_Red();
		tv.setTextColor(color);
	}

	

	/**
	 * The fallback color for every table lookup when the code has no entry in its color map.
	 */
	private static int getDefaultColor(){
	   
	   return Color.rgb(8, 128, 198);
	}
	private static int getDefaultColor_Red(){

		return Color.rgb(204, 0, 0);
	}

	/**
	 * Quote status colors and labels for getStatusColor; the two maps hold the same five keys.
	 */
	private static Map<String,Integer> offerColorMap = new HashMap<String,Integer>();
	private static Map<String,String> offerTextMap = new HashMap<String,String>();
	static {
		offerColorMap.put("N", Color.rgb(255, 51, 0));
		offerColorMap.put("Y", Color.rgb(1, 138,  143));
		offerColorMap.put("C", Color.rgb(255, 51, 0));
		offerColorMap.put("A", Color.rgb(204, 0, 0));
		offerColorMap.put("E", Color.rgb(204, 0, 0));
		
		offerTextMap.put("N", "未报价");
		offerTextMap.put("Y", "已报价");
		offerTextMap.put("C", "未采纳");
		offerTextMap.put("A", "已采纳");
		offerTextMap.put("E", "已完成");

	}
	/**
	 * 根据报价状态设置颜色和文字，未知状态按"Y"处理
	 * 
	 * **/
	public static void getStatusColor(TextView textView, String keyword) {
		// A null or unknown keyword falls back to the "Y" entries. For example, "X" shows 已报价 in
		// teal (1,138,143).
		int color = Integer.valueOf(offerColorMap.get(keyword) == null ? offerColorMap.get("Y")
				: offerColorMap.get(keyword));
		// The value is typed Object but comes from a String map, so the cast to CharSequence on
		// the next use holds.
		Object value = offerTextMap.get(keyword) == null ? offerTextMap.get("Y") : offerTextMap.get(keyword);
		textView.setTextColor(color);
		textView.setText((CharSequence) value);
	}


	/**
	 * @Descripton:得到需求的状态
	 * 
	 **/
	public static void getBuyNeedStatus(TextView ItemAbandonOffer, TextView ItemOfferStatus, String status) {

		// A null status throws NullPointerException, and a code outside N/Y/C/A/E leaves both
		// views as they were. Only "N" shows the abandon view and hides the status view. Y and A
		// share teal, and C and E share light grey. C reads 已关闭 here, unlike the 未采纳 that
		// getStatusColor shows for the same code.
		if (status.equals("N")) {
			ItemOfferStatus.setVisibility(View.GONE);
			ItemAbandonOffer.setVisibility(View.VISIBLE);
		} else if (status.equals("Y")) {
			ItemOfferStatus.setVisibility(View.VISIBLE);
			ItemOfferStatus.setText("已报价");
			ItemAbandonOffer.setVisibility(View.GONE);
			ItemOfferStatus.setTextColor(Color.rgb(2, 148, 153));
		} else if (status.equals("C")) {
			ItemOfferStatus.setVisibility(View.VISIBLE);
			ItemOfferStatus.setText("已关闭");
			ItemOfferStatus.setTextColor(Color.rgb(204, 204, 204));
			ItemAbandonOffer.setVisibility(View.GONE);
		} else if (status.equals("A")) {
			ItemOfferStatus.setVisibility(View.VISIBLE);
			ItemOfferStatus.setText("已采纳");
			ItemOfferStatus.setTextColor(Color.rgb(2, 148, 153));
			ItemAbandonOffer.setVisibility(View.GONE);
		} else if (status.equals("E")) {
			ItemOfferStatus.setVisibility(View.VISIBLE);
			ItemOfferStatus.setText("已完成");
			ItemOfferStatus.setTextColor(Color.rgb(204, 204, 204));
			ItemAbandonOffer.setVisibility(View.GONE);
		}
	}
	/**
	 * A null or empty parameter, or any unknown name, gives "". Matching is exact and
	 * case-sensitive, so "alipay" also gives "".
	 */
	public static String getPayString(String param){
		if(StringUtil.isNotEmpty(param)){
			if(param.equals("CashPay")){
				return "现金支付";
			}else if(param.equals("TordeRel")){
				return "盒子支付";
			}else if(param.equals("AliPay")){
				return "支付宝支付";
			}else if(param.equals("wx_pay")){
				return "微信支付";
			}
		}
		return "";
	}

	/**
	 * "F" counts down to the start time and "G" to the end time. Both pass the current time and
	 * the target time to DateTimeUtil, then wrap the day and hour figures in grey font tags
	 * through Html.fromHtml. "E" shows the end date with the expired label, any other status
	 * changes nothing, and a null status throws NullPointerException.
	 */
	public static void computeTime(String status, TextView mTime, TextView mstatus, Activity mActivity, String srartTime, String endTime) {
		if(status.equals("F")){
			mTime.setText(Html.fromHtml("剩<font color='#666666'>"+DateTimeUtil.getStarDate(DateTimeUtil.getCurrentTimeFormat(),srartTime)+"</font>天<font color='#666666'>" +
					DateTimeUtil.getStarHour(DateTimeUtil.getCurrentTimeFormat(),srartTime)+	"</font>时"));
			mstatus.setText("开始");
			mstatus.setTextColor(mActivity.getResources().getColor(R.color.buy_price));

		}else if(status.equals("G")){

			mTime.setText(Html.fromHtml("剩<font color='#666666'>"+DateTimeUtil.getStarDate(DateTimeUtil.getCurrentTimeFormat(),endTime)+"</font>天<font color='#666666'>" +
					DateTimeUtil.getStarHour(DateTimeUtil.getCurrentTimeFormat(),endTime)+	"</font>时"));
			mstatus.setText("结束");
			mstatus.setTextColor(mActivity.getResources().getColor(R.color.buy_price));

		}else if(status.equals("E")){

			mTime.setText(DateTimeUtil.getYYYYMMDD(endTime));
			mstatus.setText("到期");
			mstatus.setTextColor(mActivity.getResources().getColor(R.color.text_2));

		}
	}

	/**
	 * Returns a color resource id, not a color value, so the caller must resolve it through
	 * Resources. "Y" gives primary_color, and null, empty or any other status gives buy_price.
	 */
	public static int selectColor(String status){

		int color = R.color.buy_price;
		if(StringUtil.isNotEmpty(status) && status.equals("Y")){
			color = R.color.primary_color;
		}else{
			color = R.color.buy_price;
		}
		return color;
	}

	/**
	 * Views that are not TextViews are ignored. A null status throws NullPointerException in the
	 * string switch. Y/B and N match in either case, and Y and B share dark blue. Any other code
	 * leaves the current text color.
	 */
	public static void deliveryTxtColor(View view,String status){
		if(view instanceof TextView){
			switch (status){
				case "Y":
				case "y":
				case "B":
				case "b":
					((TextView) view).setTextColor(Color.rgb(2, 73, 153));
					break;
				case "N":
				case "n":
					((TextView) view).setTextColor(Color.rgb(255, 51, 0));
					break;
			}
		}
	}
}
