package com.talvonia.tryshopping.xsdkoperation;

import android.app.Activity;
import com.talvonia.tryshopping.entity.model.FilterBean;
import com.talvonia.tryshopping.xsdkoperation.bean.base.Request_guanlian_orderList;
import com.talvonia.tryshopping.xsdkoperation.bean.base.Request_huilvList;
import com.talvonia.tryshopping.xsdkoperation.bean.base.Response_guanlian_order_list;
import com.talvonia.tryshopping.xsdkoperation.bean.base.Response_huilvlist;
import com.talvonia.tryshopping.xsdkoperation.bean.caigou.Request_getShouliSetting;
import com.talvonia.tryshopping.xsdkoperation.bean.caigou.Response_getShouliSetting;
import com.talvonia.tryshopping.xsdkoperation.bean.daifa.Request_daifaDetailGoods;
import com.talvonia.tryshopping.xsdkoperation.bean.daifa.Response_daifaGoods;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Request_remove_gwc_memberInfo;
import com.talvonia.tryshopping.xsdkoperation.bean.member.shexiao.Request_memberShexiaoList;
import com.talvonia.tryshopping.xsdkoperation.bean.member.shexiao.Response_memberShexiaoList;
import com.talvonia.tryshopping.xsdkoperation.bean.order.Request_changeAddress;
import com.talvonia.tryshopping.xsdkoperation.bean.pici.Request_getItemPici;
import com.talvonia.tryshopping.xsdkoperation.bean.pici.Request_itemPiciList;
import com.talvonia.tryshopping.xsdkoperation.bean.pici.Request_piciList;
import com.talvonia.tryshopping.xsdkoperation.bean.pici.Response_getItemPici;
import com.talvonia.tryshopping.xsdkoperation.bean.pici.Response_itemPiciList;
import com.talvonia.tryshopping.xsdkoperation.bean.pici.Response_piciList;
import com.talvonia.tryshopping.xsdkoperation.bean.pick.Bean_OutboundOrderItems;
import com.talvonia.tryshopping.xsdkoperation.bean.pick.Bean_PickOrderItems;
import com.talvonia.tryshopping.xsdkoperation.bean.pick.Request_cancelPick;
import com.talvonia.tryshopping.xsdkoperation.bean.pick.Request_createPickOut;
import com.talvonia.tryshopping.xsdkoperation.bean.pick.Request_submitPick;
import com.talvonia.tryshopping.xsdkoperation.bean.youhuiquan.Request_cancel_duihuanquan;
import com.talvonia.tryshopping.xsdkoperation.bean.youhuiquan.Request_use_duihuanquan;
import com.talvonia.tryshopping.xsdkoperation.entity.common.Request_itemDetail;
import com.talvonia.tryshopping.xsdkoperation.entity.common.Response_itemDetail;
import hyl.xreabam_operation_api.base.TalvoniaOperationAPI;
import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import java.util.List;
import java.util.Map;

/**
 * Every request method follows one pattern. It fills a request bean, posts it as JSON to
 * getXServerUrl2() plus a fixed path, and relays the outcome to listener. None returns a result;
 * the caller gets data or an error code only through listener.succeed or listener.failed.
 */
public class TryShopping_API extends TalvoniaOperationAPI {
	/**
	 * 修改订单收货地址
	 * @param Activity
	 * @param orderId 销售订单id
	 * @param consignee 收货人
	 * @param address 详细地址
	 * @param phone 联系电话
	 * @param provinceCode 省代码（必传）
	 * @param provinceName 省名称（必传）
	 * @param cityCode 城市代码（必传）
	 * @param cityName 城市名称（必传）
	 * @param regionCode 地区代码（必传）
	 * @param regionName 地区名称（必传）
	 * @param houseNumber 区域名称(smallRegion) 目前是省，市，地区，门牌号四个字段的汇总地址
	 * @param ypoint 地图经度（必传）
	 * @param xpoint 地图纬度（必传）
	 * @param listener
	 */
	public void changeAddress(Activity Activity,String orderId, String consignee, String address,
			String phone, String provinceCode, String provinceName,
			String cityCode, String cityName, String regionCode,
			String regionName, String houseNumber, String ypoint,
			String xpoint,final XResponseListener2<BaseResponse_Reabam> listener) {

		String url = getXServerUrl2() + "/retail/app/sales/order/address/update";
		Request_changeAddress request = new Request_changeAddress();
		request.orderId = orderId;
		request.consignee = consignee;
		request.address = address;
		request.phone = phone;
		request.provinceCode = provinceCode;
		request.provinceName = provinceName;
		request.cityCode = cityCode;
		request.cityName = cityName;
		request.regionCode = regionCode;
		request.regionName = regionName;
		request.houseNumber = houseNumber;
		request.ypoint = ypoint;
		request.xpoint = xpoint;

		// The anonymous callback adds no handling of its own. succeed passes the parsed response
		// and the extra map through unchanged, and failed passes errorCode and errorDesc through.
		// The class argument must match the generic type, because it is the type succeed is
		// declared to receive. A null listener throws only when a callback fires, not at this
		// call.
		requestJsonByOkHttpPost(Activity, api.getAndroid_UUID(), url, request,
				new HandlerResponse_CallBack_TryShopping2<BaseResponse_Reabam>(Activity,BaseResponse_Reabam.class) {
					@Override
					public void succeed(BaseResponse_Reabam resp, Map<String, String> other) {
						listener.succeed(resp, other);
					}

					@Override
					public void failed(String errorCode, String errorDesc) {
						listener.failed(errorCode, errorDesc);
					}
				});
	}

	/**
	 * 获取订单关联单据信息列表
	 * @param Activity
	 * @param orderId 订单id
	 * @param orderType 关联单据类型
	 * @param listener
	 */
	public void guanlianOrderList(Activity Activity, String orderId, String orderType,
			 final XResponseListener2<Response_guanlian_order_list> listener) {

		// orderType is posted as given. The strings returned by getGuanlianOrderType are one
		// source of such values, and a null from it would be posted as a null orderType.
		String url = getXServerUrl2() + "/product/inventory/source/order/list";
		Request_guanlian_orderList request = new Request_guanlian_orderList();
		request.orderId = orderId;
		request.orderType = orderType;
		requestJsonByOkHttpPost(Activity, api.getAndroid_UUID(), url, request,
				new HandlerResponse_CallBack_TryShopping2<Response_guanlian_order_list>(Activity,Response_guanlian_order_list.class) {
					@Override
					public void succeed(Response_guanlian_order_list resp, Map<String, String> other) {
						listener.succeed(resp, other);
					}

					@Override
					public void failed(String errorCode, String errorDesc) {
						listener.failed(errorCode, errorDesc);
					}
				});
	}

	/**
	 * 入库：WhsIn出库:WhsOut
	 *
	 * @param orderTypeStr
	 * @return
	 */
	public String getGuanlianOrderType(String orderTypeStr) {
		// Branches are tested top to bottom and the first match wins, so a tag listed in two
		// groups would take the earlier group's type. orderTypeStr is dereferenced in the very
		// first test, so a null argument throws NullPointerException. Any string that matches no
		// branch leaves ordertype null, and that null is what the method returns.
		String ordertype = null;
		//入库
		if (orderTypeStr.equalsIgnoreCase("storage")
				|| orderTypeStr.equalsIgnoreCase("WhsIn")
				|| orderTypeStr.equalsIgnoreCase("storage")
				) {
			ordertype = "WhsIn";
			//出库
		} else if (orderTypeStr.equalsIgnoreCase("outStorage")
				|| orderTypeStr.equalsIgnoreCase("WhsOut")
				|| orderTypeStr.equalsIgnoreCase("outStorage")
				) {
			ordertype = "WhsOut";
		}
		//调拨
		else if (orderTypeStr.equalsIgnoreCase("allotOrder")
				|| orderTypeStr.equalsIgnoreCase("allotTemp")
				|| orderTypeStr.equalsIgnoreCase("TAG_diaobo_ruku_scan")
				|| orderTypeStr.equalsIgnoreCase("TAG_diaobo_chuku_scan")
				|| orderTypeStr.equalsIgnoreCase("TAG_Detail_Order_diaobo_Caogao")
				|| orderTypeStr.equalsIgnoreCase("TAG_Detail_Order_diaobo_shouhuo")
				|| orderTypeStr.equalsIgnoreCase("TAG_Detail_Order_diaobo_fahuo")
				) {
			// Covers transfer lists as well as the scan and detail tags for draft, receive and
			// ship. All seven are matched ignoring case.
			ordertype = "Dallotorder";
			//盘点
		} else if (orderTypeStr.equalsIgnoreCase("check")
				|| orderTypeStr.equalsIgnoreCase("XNewPanDian")
				|| "TAG_Add_New_PanDian".equalsIgnoreCase(orderTypeStr)
				|| "check".equalsIgnoreCase(orderTypeStr)) {
			// Two of these tests put the literal first, so they would return false on null rather
			// than throw. The earlier tests in this chain have already dereferenced the argument
			// by then.
			ordertype = "CheckVouch";
		}
		//订货单
		else if ("TAG_Add_New_DingHuo_Order".equalsIgnoreCase(orderTypeStr)) {
			ordertype = "B2bOrder";
		}
		//订货退货单
		else if (orderTypeStr.equals("TAG_Add_New_TuiHuo_Order")
				||"TAG_DingHuo_tuihuohuo_Order".equalsIgnoreCase(orderTypeStr)) {
			// TAG_Add_New_TuiHuo_Order is compared with equals, so its case must match exactly.
			// TAG_DingHuo_tuihuohuo_Order is compared ignoring case. For example,
			// "tag_add_new_tuihuo_order" falls through and yields null.
			ordertype = "B2bRefund";
		}
		//采购收货单
		else if (orderTypeStr.equalsIgnoreCase("TAG_Add_New_CaiGouShouHuoOrder")
				|| orderTypeStr.equalsIgnoreCase("TAG_Add_New_CaiGouOrder")
				|| orderTypeStr.equals("TAG_CaiGouShouHuoOrder_CaoGao")
				|| orderTypeStr.equals("TAG_CaiGouOrder_CaoGao")
				|| orderTypeStr.equalsIgnoreCase("TAG_caigou_ruku_scan")) {
			// TAG_CaiGouShouHuoOrder_CaoGao and TAG_CaiGouOrder_CaoGao use equals and are
			// case-sensitive. The other three purchase-receipt tags ignore case.
			ordertype = "GoodsinOrder";
		}
		//采购退货单
		else if (orderTypeStr.equalsIgnoreCase("TAG_Add_New_CaiGouTuiHuoOrder")
				|| orderTypeStr.equals("TAG_CaiGouTuiHuoOrder_CaoGao")) {
			// TAG_CaiGouTuiHuoOrder_CaoGao is matched case-sensitively.
			// TAG_Add_New_CaiGouTuiHuoOrder ignores case.
			ordertype = "PurchaseReturn";
			//捡货出库单
		} else if (orderTypeStr.equalsIgnoreCase("TAG_pick_out") || orderTypeStr.equalsIgnoreCase("TAG_pick_in")) {
			// Both the pick-out and the pick-in tag map to the same WhsOutPicking type.
			ordertype = "WhsOutPicking";
		}
		// Returns one of WhsIn, WhsOut, Dallotorder, CheckVouch, B2bOrder, B2bRefund,
		// GoodsinOrder, PurchaseReturn or WhsOutPicking, or null when no tag matched. The name
		// suggests a value for the orderType argument of guanlianOrderList.
		return ordertype;
	}
	/**
	 * 创建出库单
	 * @param Activity
	 * @param whsOutId 出库单号
	 * @param whsId 出库仓库id
	 * @param postingDate 出库日期
	 * @param whsOutTypeCode 出库类型编码
	 * @param whsOutTypeName 出库类型名称
	 * @param remark 备注
	 * @param sourceId 来源id
	 * @param sourceType 来源类型名称
	 * @param sourceNo 来源单号
	 * @param attachmentFileURLList 附件url集合
	 * @param source 来源 0 订货销售订单，1代发订单，3app客户直接转入
	 * @param logisticsProviders 物流公司
	 * @param logisticsNumber 物流单号
	 * @param deliveryDate 送货日期
	 * @param inCompanyId 入库单位id
	 * @param inCompanyName 入库单位名称
	 * @param departmentId 入库部门id
	 * @param departmentName 入库部门名称
	 * @param pickTypeCode 捡货类型code
	 * @param pickTypeName 捡货类型名称
	 * @param conAddress 送货地址
	 * @param contactsPhone 联系电话
	 * @param contacts
	 * @param outboundOrderItems 出库单行项item集合
	 * @param listener
	 */
	public void createOutboundOrder(Activity Activity,String whsOutId,String whsId,String postingDate,
									String whsOutTypeCode,String whsOutTypeName,String remark,String sourceId,
									String sourceType,String sourceNo,List<String> attachmentFileURLList,
									int source, String logisticsProviders, String logisticsNumber,
									String deliveryDate, String inCompanyId, String inCompanyName,
									String departmentId, String departmentName, String pickTypeCode,
									String pickTypeName, String conAddress, String contactsPhone,
									String contacts,List<Bean_OutboundOrderItems> outboundOrderItems,final XResponseListener2<BaseResponse_Reabam> listener){
		String url = getXServerUrl2() + "/warehouse/picking/createOutboundOrder";
		Request_createPickOut request=new Request_createPickOut();
		request.whsOutId=whsOutId;
		request.whsId=whsId;
		request.postingDate=postingDate;
		request.whsOutTypeCode=whsOutTypeCode;
		request.whsOutTypeName=whsOutTypeName;
		request.remark=remark;
		request.sourceId=sourceId;
		request.sourceType=sourceType;
		request.sourceNo=sourceNo;
		request.attachmentFileURLList=attachmentFileURLList;
		// The documented source codes are 0, 1 and 3; there is no code 2.
		request.source=source;
		request.logisticsProviders=logisticsProviders;
		request.logisticsNumber=logisticsNumber;
		request.deliveryDate=deliveryDate;
		request.inCompanyId=inCompanyId;
		request.inCompanyName=inCompanyName;
		request.departmentId=departmentId;
		request.departmentName=departmentName;
		request.pickTypeCode=pickTypeCode;
		request.pickTypeName=pickTypeName;
		request.conAddress=conAddress;
		request.contactsPhone=contactsPhone;
		request.contacts=contacts;
		// The item list is assigned as given rather than built here. An empty or null list is
		// passed on as is, without any check in this method.
		request.outboundOrderItems=outboundOrderItems;

		requestJsonByOkHttpPost(Activity, api.getAndroid_UUID(), url, request,
				new HandlerResponse_CallBack_TryShopping2<BaseResponse_Reabam>(Activity,BaseResponse_Reabam.class) {
					@Override
					public void succeed(BaseResponse_Reabam resp, Map<String, String> other) {
						listener.succeed(resp, other);
					}

					@Override
					public void failed(String errorCode, String errorDesc) {
						listener.failed(errorCode, errorDesc);
					}
				});
	}

	/**
	 * 捡货单取消操作
	 * @param Activity
	 * @param whsOutId 捡货单id
	 * @param listener
	 */
	public void cancelPick(Activity Activity, String whsOutId, final XResponseListener2<BaseResponse_Reabam> listener) {

		String url = getXServerUrl2() + "/warehouse/picking/order/cancel";
		Request_cancelPick request = new Request_cancelPick();
		request.whsOutId = whsOutId;
		requestJsonByOkHttpPost(Activity, api.getAndroid_UUID(), url, request,
				new HandlerResponse_CallBack_TryShopping2<BaseResponse_Reabam>(Activity,BaseResponse_Reabam.class) {
					@Override
					public void succeed(BaseResponse_Reabam resp, Map<String, String> other) {
						listener.succeed(resp, other);
					}

					@Override
					public void failed(String errorCode, String errorDesc) {
						listener.failed(errorCode, errorDesc);
					}
				});
	}

	/**
	 * 捡货单提交
	 * @param Activity
	 * @param whsOutId 捡货单id
	 * @param pickTypeCode 捡货类型code
	 * @param whsOutTypeCode 出库类型编码
	 * @param remark 备注
	 * @param pickOrderItems 捡货单行项item集合
	 * @param listener
	 */
	public void submitPick(Activity Activity,String whsOutId,String pickTypeCode,String whsOutTypeCode,String remark,
						   List<Bean_PickOrderItems> pickOrderItems,final XResponseListener2<BaseResponse_Reabam> listener){
		String url = getXServerUrl2() + "/warehouse/picking/mobile/create/order";
		Request_submitPick request=new Request_submitPick();
		request.whsOutId=whsOutId;
		request.pickTypeCode=pickTypeCode;
		request.whsOutTypeCode=whsOutTypeCode;
		// pickOrderItems goes into the request as given, with no check for empty or null.
		request.pickOrderItems=pickOrderItems;
		request.remark=remark;
		requestJsonByOkHttpPost(Activity, api.getAndroid_UUID(), url, request,
				new HandlerResponse_CallBack_TryShopping2<BaseResponse_Reabam>(Activity,BaseResponse_Reabam.class) {
					@Override
					public void succeed(BaseResponse_Reabam resp, Map<String, String> other) {
						listener.succeed(resp, other);
					}

					@Override
					public void failed(String errorCode, String errorDesc) {
						listener.failed(errorCode, errorDesc);
					}
				});
	}

	/**
	 * 会员的赊销列表
	 * @param Activity
	 * @param pageIndex 分页索引
	 * @param id 会员id
	 * @param sword 搜索关键字
	 * @param searchBeans 搜索参数集合
	 * @param listener
	 */
	public void memberShexiaoList(Activity Activity,int pageIndex,String id,String sword,List<FilterBean> searchBeans,
			final XResponseListener2<Response_memberShexiaoList> listener) {
		String url = getXServerUrl2() + "/retail/app/Business/Member/credit";
		Request_memberShexiaoList request=new Request_memberShexiaoList();
		request.pageIndex=pageIndex;
		request.id=id;
		request.sword=sword;
		// searchBeans and sword are sent alongside pageIndex with no page size set here.
		request.searchBeans=searchBeans;
		requestJsonByOkHttpPost(Activity, api.getAndroid_UUID(), url, request,
				new HandlerResponse_CallBack_TryShopping2<Response_memberShexiaoList>(Activity,Response_memberShexiaoList.class) {
					@Override
					public void succeed(Response_memberShexiaoList resp, Map<String, String> other) {
						listener.succeed(resp, other);
					}

					@Override
					public void failed(String errorCode, String errorDesc) {
						listener.failed(errorCode, errorDesc);
					}
				});
	}

	/**
	 * 汇率列表
	 * @param Activity
	 * @param listener
	 */
	public void huilvList(Activity Activity, final XResponseListener2<Response_huilvlist> listener) {
		String url = getXServerUrl2() + "/config/v1/finance/currency/exchangeRate/action/list";
		// No fields are set, so the request bean goes out as constructed. The list is not narrowed
		// by page or keyword.
		Request_huilvList request=new Request_huilvList();
		requestJsonByOkHttpPost(Activity, api.getAndroid_UUID(), url, request,
				new HandlerResponse_CallBack_TryShopping2<Response_huilvlist>(Activity,Response_huilvlist.class) {
					@Override
					public void succeed(Response_huilvlist resp, Map<String, String> other) {
						listener.succeed(resp, other);
					}

					@Override
					public void failed(String errorCode, String errorDesc) {
						listener.failed(errorCode, errorDesc);
					}
				});
	}

	/**
	 * 获取代发订单商品明细
	 * @param Activity
	 * @param pageIndex 分页索引
	 * @param pageSize 每页显示条数
	 * @param id 代发订单id
	 * @param sword 搜索关键字
	 * @param searchBeans 搜索参数集合
	 * @param listener
	 */
	public void daifaDetailGoods(Activity Activity, int pageIndex, int pageSize, String id, String sword, List<FilterBean> searchBeans,
			final XResponseListener2<Response_daifaGoods> listener) {
		String url = getXServerUrl2() + "/retail/app/sales/hq/detail/items";
		Request_daifaDetailGoods request = new Request_daifaDetailGoods();
		request.pageIndex = pageIndex;
		request.pageSize = pageSize;
		request.sword = sword;
		request.id = id;
		// Unlike memberShexiaoList, this request sets pageSize explicitly along with pageIndex.
		request.searchBeans = searchBeans;
		requestJsonByOkHttpPost(Activity, api.getAndroid_UUID(), url, request,
				new HandlerResponse_CallBack_TryShopping2<Response_daifaGoods>(Activity,Response_daifaGoods.class) {
					@Override
					public void succeed(Response_daifaGoods resp, Map<String, String> other) {
						listener.succeed(resp, other);
					}

					@Override
					public void failed(String errorCode, String errorDesc) {
						listener.failed(errorCode, errorDesc);
					}
				});
	}

	/**
	 * 批次管理列表
	 *
	 * @param Activity
	 * @param pageIndex 分页索引
	 * @param pageSize 每页显示条数
	 * @param specId 规格id
	 * @param whsId 仓库id
	 * @param sword 搜索关键字
	 * @param listener
	 */
	public void piciList(Activity Activity, int pageIndex, int pageSize, String specId, String whsId, String sword,
			final XResponseListener2<Response_piciList> listener) {
		// Shares this endpoint with getItemPici. A change to the path or its parameters affects
		// both methods.
		String url = getXServerUrl2() + "/warehouse/batch/list";
		Request_piciList request = new Request_piciList();
		request.pageIndex = pageIndex;
		request.pageSize = pageSize;
		request.specId = specId;
		request.whsId = whsId;
		request.sword = sword;
		requestJsonByOkHttpPost(Activity, api.getAndroid_UUID(), url, request,
				new HandlerResponse_CallBack_TryShopping2<Response_piciList>(Activity, Response_piciList.class) {
					@Override
					public void succeed(Response_piciList resp, Map<String, String> other) {
						listener.succeed(resp, other);
					}

					@Override
					public void failed(String errorCode, String errorDesc) {
						listener.failed(errorCode, errorDesc);
					}
				});
	}

	/**
	 * 页面：入库，捡货入库，捡货出库，修改批次，新建批次，批次详情
	 * 获取单据详情商品批次列表
	 *
	 * @param Activity
	 * @param docItemId 商品单据行项id
	 * @param docId 单据id
	 * @param docType order订单;whsIn入库;whsOut出库;StockCheck盘点
	 * @param isDraft 是否为草稿：0、草稿 ，1、正式单据
	 * @param inOrOut   入库或出库 1入库 -1出库 0草稿
	 * @param listener
	 */
	public void getItemPiciList(Activity Activity, String docItemId, String docId, String docType, int isDraft, int inOrOut,
			final XResponseListener2<Response_itemPiciList> listener) {

		String url = getXServerUrl2() + "/warehouse/batch/doc/item/record";
		Request_itemPiciList request = new Request_itemPiciList();
		request.docItemId = docItemId;
		request.docId = docId;
		request.docType = docType;
		// isDraft uses 0 for draft and 1 for a formal document. inOrOut also uses 0 for draft, so
		// a caller should keep the two values consistent.
		request.isDraft = isDraft;
		request.inOrOut = inOrOut;
		requestJsonByOkHttpPost(Activity, api.getAndroid_UUID(), url, request,
				new HandlerResponse_CallBack_TryShopping2<Response_itemPiciList>(Activity, Response_itemPiciList.class) {
					@Override
					public void succeed(Response_itemPiciList resp, Map<String, String> other) {
						listener.succeed(resp, other);
					}

					@Override
					public void failed(String errorCode, String errorDesc) {
						listener.failed(errorCode, errorDesc);
					}
				});
	}

	/**
	 * 获取商品规格所在仓库的批次列表
	 *
	 * @param Activity
	 * @param pageIndex 分页索引
	 * @param specId 商品规格id
	 * @param whsId 查询的仓库id
	 * @param sword 查询的关键词
	 */
	public void getItemPici(Activity Activity, int pageIndex, String specId, String whsId, String sword,
			final XResponseListener2<Response_getItemPici> listener) {
		// Posts to the same path as piciList but never sets pageSize. Whatever Request_getItemPici
		// holds for page size is what gets sent.
		String url = getXServerUrl2() + "/warehouse/batch/list";
		Request_getItemPici request = new Request_getItemPici();
		request.pageIndex = pageIndex;
		request.specId = specId;
		request.whsId = whsId;
		request.sword = sword;
		requestJsonByOkHttpPost(Activity, api.getAndroid_UUID(), url, request,
				new HandlerResponse_CallBack_TryShopping2<Response_getItemPici>(Activity, Response_getItemPici.class) {
					@Override
					public void succeed(Response_getItemPici resp, Map<String, String> other) {
						listener.succeed(resp, other);
					}

					@Override
					public void failed(String errorCode, String errorDesc) {
						listener.failed(errorCode, errorDesc);
					}
				});
	}

	/**
	 * 清空购物车，同时清空所有优惠项
	 *
	 * @param shopCartKey 购物车key
	 * @param Activity
	 * @param listener
	 */
	public void clearShopCardAllDiscount_buyNow(Activity Activity, final String shopCartKey, final XResponseListener2<BaseResponse_Reabam> listener) {
		// Only shopCartKey is set on the request bean. It reuses the bean type from the
		// remove-member-info call.
		String url = getXServerUrl2() + "/retail-shoppingcart-front/app/shopping/cart/clear/clearShopCardAllDiscount";
		Request_remove_gwc_memberInfo request = new Request_remove_gwc_memberInfo();
		request.shopCartKey = shopCartKey;
		requestJsonByOkHttpPost(Activity, api.getAndroid_UUID(), url, request,
				new HandlerResponse_CallBack_TryShopping2<BaseResponse_Reabam>(Activity, BaseResponse_Reabam.class) {
					@Override
					public void succeed(BaseResponse_Reabam resp, Map<String, String> other) {
						listener.succeed(resp, other);
					}

					@Override
					public void failed(String errorCode, String errorDesc) {
						listener.failed(errorCode, errorDesc);
					}
				});
	}

	/**
	 * Delegates with a null shopCartKey, so the request is posted with shopCartKey left unset. The
	 * buyNow variant is the one to use when a specific cart key must be cleared.
	 */
	public void clearShopCardAllDiscount(Activity Activity, final XResponseListener2<BaseResponse_Reabam> listener) {
		clearShopCardAllDiscount_buyNow(Activity, null, listener);
	}

	/**
	 * 获取收货判断配置
	 *
	 * @param Activity
	 * @param orderType
	 * @param docType
	 * @param companyId
	 * @param listener
	 */
	public void getOrderShouliSetting(Activity Activity, String orderType, String docType, String companyId, final XResponseListener2<Response_getShouliSetting> listener) {
		String url = getXServerUrl2() + "/config/orderType/accept/get";
		Request_getShouliSetting request = new Request_getShouliSetting();
		request.orderType = orderType;
		request.docType = docType;
		// All three filters are copied as given. Nothing here checks whether orderType, docType or
		// companyId is null.
		request.companyId = companyId;
		requestJsonByOkHttpPost(Activity, api.getAndroid_UUID(), url, request,
				new HandlerResponse_CallBack_TryShopping2<Response_getShouliSetting>(Activity, Response_getShouliSetting.class) {
					@Override
					public void succeed(Response_getShouliSetting resp, Map<String, String> other) {
						listener.succeed(resp, other);
					}

					@Override
					public void failed(String errorCode, String errorDesc) {
						listener.failed(errorCode, errorDesc);
					}
				});
	}

	/**
	 * ===================================================优惠券==========================
	 */
	/**
	 * 使用优惠券
	 *
	 * @param Activity
	 * @param couponId
	 * @param couponSku
	 * @param listener
	 */
	public void useDuihuanQuan(Activity Activity, String couponId, String couponSku, final XResponseListener2<BaseResponse_Reabam> listener) {
		// The request carries only couponId and couponSku; no cart key is sent with it.
		String url = getXServerUrl2() + "/retail-shoppingcart-front/app/shopping/cart/item/coupon/exchange/confirm";
		Request_use_duihuanquan request = new Request_use_duihuanquan();
		request.couponId = couponId;
		request.couponSku = couponSku;
		requestJsonByOkHttpPost(Activity, api.getAndroid_UUID(), url, request,
				new HandlerResponse_CallBack_TryShopping2<BaseResponse_Reabam>(Activity, BaseResponse_Reabam.class) {
					@Override
					public void succeed(BaseResponse_Reabam resp, Map<String, String> other) {
						listener.succeed(resp, other);
					}

					@Override
					public void failed(String errorCode, String errorDesc) {
						listener.failed(errorCode, errorDesc);
					}
				});
	}


	/**
	 * 取消优惠券
	 * itemKey : string  //购物车行的key
	 *
	 * @param Activity
	 * @param itemKey
	 * @param listener
	 */
	public void cancelDuihuanQuan(Activity Activity, String itemKey, final XResponseListener2<BaseResponse_Reabam> listener) {
		String url = getXServerUrl2() + "/retail-shoppingcart-front/app/shopping/cart/item/coupon/exchange/cancel";
		Request_cancel_duihuanquan request = new Request_cancel_duihuanquan();
		// itemKey identifies the cart line whose exchange coupon is cancelled.
		request.itemKey = itemKey;
		requestJsonByOkHttpPost(Activity, api.getAndroid_UUID(), url, request,
				new HandlerResponse_CallBack_TryShopping2<BaseResponse_Reabam>(Activity, BaseResponse_Reabam.class) {
					@Override
					public void succeed(BaseResponse_Reabam resp, Map<String, String> other) {
						listener.succeed(resp, other);
					}

					@Override
					public void failed(String errorCode, String errorDesc) {
						listener.failed(errorCode, errorDesc);
					}
				});
	}

	/**
	 * 获取商品详细信息(适用于积分兑换)
	 * id : string  //商品规格id
	 */
	public void getItemDetail(Activity Activity, String id, final XResponseListener2<Response_itemDetail> listener) {
		String url = getXServerUrl2() + "/product/info/getSpecDetailBySpecId";
		Request_itemDetail request = new Request_itemDetail();
		// id is the product spec id, per the method comment. The response type is the common
		// Response_itemDetail.
		request.id = id;
		requestJsonByOkHttpPost(Activity, api.getAndroid_UUID(), url, request,
				new HandlerResponse_CallBack_TryShopping2<Response_itemDetail>(Activity, Response_itemDetail.class) {
					@Override
					public void succeed(Response_itemDetail resp, Map<String, String> other) {
						listener.succeed(resp, other);
					}

					@Override
					public void failed(String errorCode, String errorDesc) {
						listener.failed(errorCode, errorDesc);
					}
				});
	}
}
