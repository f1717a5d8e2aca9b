package com.talvonia.tryshopping.xsdkoperation;

import android.app.Activity;
import com.talvonia.tryshopping.entity.model.FilterBean;
import com.talvonia.tryshopping.xsdkoperation.bean.caigou.Bean_ItemList_caigoutuihuo;
import com.talvonia.tryshopping.xsdkoperation.bean.caigou.Request_confirmCaigoutuihuo;
import com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.Request_selectCoupon_dinghuo;
import com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.Response_couponList_dinghuo;
import com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.shoppingcart_dinghuo.Request_getShoppingcartTotalCountForDinghuo;
import com.talvonia.tryshopping.xsdkoperation.bean.good_info.jiageqingdan.Bean_Lines_editPriceList;
import com.talvonia.tryshopping.xsdkoperation.bean.good_info.jiageqingdan.Bean_addOrUpdate_jiageqingdan_item;
import com.talvonia.tryshopping.xsdkoperation.bean.good_info.jiageqingdan.Request_add_jiageqingdan;
import com.talvonia.tryshopping.xsdkoperation.bean.good_info.jiageqingdan.Request_jiageqingdan_addOrUpdateItem;
import com.talvonia.tryshopping.xsdkoperation.bean.good_info.jiageqingdan.Request_jiageqingdan_del;
import com.talvonia.tryshopping.xsdkoperation.bean.good_info.jiageqingdan.Request_jiageqingdan_detail;
import com.talvonia.tryshopping.xsdkoperation.bean.good_info.jiageqingdan.Request_jiageqingdan_edit;
import com.talvonia.tryshopping.xsdkoperation.bean.good_info.jiageqingdan.Request_jiageqingdan_findSalePriceList;
import com.talvonia.tryshopping.xsdkoperation.bean.good_info.jiageqingdan.Response_jiageqingdan_detial;
import com.talvonia.tryshopping.xsdkoperation.bean.good_info.jiageqingdan.Response_jiageqingdan_findSalePriceList;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.tuihuo.Response_tuihuoSetting;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.diaobo.Request_finishDiaoboShouhuo;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.pandian.Request_pandian_huojiaList_count;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.pandian.Request_pandian_select_huojiaList;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.pandian.Request_pandian_set;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.pandian.Response_pandian_huojiaList_count;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.pandian.Response_pandian_select_huojiaList;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.pandian.Response_pandian_set;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.shopcart.Request_shopcartItemCustomTags;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.shopcart.Response_shopcartItemcustomTags;
import com.talvonia.tryshopping.xsdkoperation.entity.member.member_info.Request_member_liushui_list;
import com.talvonia.tryshopping.xsdkoperation.entity.member.member_info.Response_member_liushui_list;
import hyl.xreabam_operation_api.base.TalvoniaOperationAPI;
import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;
import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import java.util.List;
import java.util.Map;

/**
 * Each method here follows the same steps. It joins getXServerUrl2() with a fixed service path,
 * fills a request bean, and posts it as JSON together with the device id from
 * api.getAndroid_UUID(). It then hands the typed result or the failure strings straight back to
 * the caller's listener.
 */
public class TryShopping_API extends TalvoniaOperationAPI {

    //完成店际调拨收货
	/**
	 * @param template 发起数据交互的对象
	 * @param orderId 调拨单id
	 * @param addAttachmentIds 店际调拨单收货附加值
	 * @param myListener
	 */
	public void finishDiaoboShouhuoOrder(Activity template, String orderId, List<String> addAttachmentIds, final XResponseListener2<BaseResponse_Reabam> myListener) {
		String serviceName = "/product/allot/order/receiving/finish";
		String uri = getXServerUrl2()+ serviceName;

		Request_finishDiaoboShouhuo request = new Request_finishDiaoboShouhuo();
		request.orderId = orderId;
		request.addAttachmentIds = addAttachmentIds;

		// The response class passed here must match the listener's type parameter, because the
		// callback parses the reply into that class before succeed runs. The same Activity is
		// given to both the request and the callback.
		requestJsonByOkHttpPost(template, api.getAndroid_UUID(), uri, request, new HandlerResponse_CallBack_TryShopping2<BaseResponse_Reabam>(template, BaseResponse_Reabam.class) {
			@Override
			public void succeed(BaseResponse_Reabam result, Map<String, String> dataResponse) {
				// The listener is called without a null check, so every caller must pass a
				// non-null myListener or the callback throws when the reply arrives.
				myListener.succeed(result, dataResponse);
			}

			@Override
			public void failed(String responseStr, String dataResultStr) {
				// Both failure strings are forwarded unchanged, and this class adds no retry or
				// handling of its own. The caller decides what a failure means.
				myListener.failed(responseStr, dataResultStr);
			}
		});
	}

	//完成采购收货
	/**
	 * @param template 发起数据交互的对象
	 * @param orderId 单据id
	 * @param myListener
	 */
	public void finishCaigouShouhuoOrder(Activity template, String orderId, final XResponseListener2<BaseResponse_Reabam> myListener) {
		String serviceName = "/b2b/goodsIn/order/receiving/finish";
		String uri = getXServerUrl2()+ serviceName;

		// Completing a purchase receipt reuses the store-transfer receipt request type, but only
		// orderId is assigned here. addAttachmentIds keeps whatever default the request class
		// gives it, unlike finishDiaoboShouhuoOrder, which fills it from the caller.
		Request_finishDiaoboShouhuo request = new Request_finishDiaoboShouhuo();
		request.orderId = orderId;

		requestJsonByOkHttpPost(template, api.getAndroid_UUID(), uri, request, new HandlerResponse_CallBack_TryShopping2<BaseResponse_Reabam>(template, BaseResponse_Reabam.class) {
			@Override
			public void succeed(BaseResponse_Reabam result, Map<String, String> dataResponse) {
				myListener.succeed(result, dataResponse);
			}

			@Override
			public void failed(String responseStr, String dataResultStr) {
				myListener.failed(responseStr, dataResultStr);
			}
		});
	}

	//购物车商品自定义标签
	/**
	 * @param template 发起数据交互的对象
	 * @param id itemID
	 * @param myListener
	 */
	public void getItemCustomTags(Activity template, String id, final XResponseListener2<Response_shopcartItemcustomTags> myListener){
		String serviceName="/product/queryLabelNameByItemId";
		String uri=getXServerUrl2()+serviceName;

		Request_shopcartItemCustomTags request=new Request_shopcartItemCustomTags();
		request.id = id;

		requestJsonByOkHttpPost(template, api.getAndroid_UUID(), uri, request, new HandlerResponse_CallBack_TryShopping2<Response_shopcartItemcustomTags>(template, Response_shopcartItemcustomTags.class){
			@Override
			public void succeed(Response_shopcartItemcustomTags result, Map<String, String> dataResponse) {
				myListener.succeed(result,dataResponse);
			}

			@Override
			public void failed(String responseStr, String dataResultStr) {
				myListener.failed(responseStr,dataResultStr);
			}
		});
	}

	//价格清单详情
	/**
	 * @param template 发起数据交互的对象
	 * @param pageIndex min 1
	 * @param priceListId
	 * @param sword 搜索关键词
	 * @param myListener
	 */
	public void jiageqingdanDetail(Activity template, int pageIndex, String priceListId, String sword, final XResponseListener2<Response_jiageqingdan_detial> myListener){
		String serviceName="/product/guide/priceList/findItemList";
		String uri=getXServerUrl2()+serviceName;

		Request_jiageqingdan_detail request=new Request_jiageqingdan_detail();
		// pageIndex is sent as given. It starts at 1 per the doc above, and 0 or negative values
		// are not rejected here.
		request.pageIndex = pageIndex;
		request.priceListId = priceListId;
		request.sword = sword;

		requestJsonByOkHttpPost(template, api.getAndroid_UUID(), uri, request, new HandlerResponse_CallBack_TryShopping2<Response_jiageqingdan_detial>(template, Response_jiageqingdan_detial.class){
			@Override
			public void succeed(Response_jiageqingdan_detial result, Map<String, String> dataResponse) {
				myListener.succeed(result,dataResponse);
			}

			@Override
			public void failed(String responseStr, String dataResultStr) {
				myListener.failed(responseStr,dataResultStr);
			}
		});
	}

	//价格清单列表
	/**
	 * @param template 发起数据交互的对象
	 * @param companyId 当前门店id
	 * @param myListener
	 */
	public void findSalePriceList(Activity template, String companyId, final XResponseListener2<Response_jiageqingdan_findSalePriceList> myListener){
		String serviceName="/product/priceList/findSalePriceList";
		String uri=getXServerUrl2()+serviceName;

		Request_jiageqingdan_findSalePriceList request=new Request_jiageqingdan_findSalePriceList();
		request.companyId = companyId;

		requestJsonByOkHttpPost(template, api.getAndroid_UUID(), uri, request, new HandlerResponse_CallBack_TryShopping2<Response_jiageqingdan_findSalePriceList>(template, Response_jiageqingdan_findSalePriceList.class){
			@Override
			public void succeed(Response_jiageqingdan_findSalePriceList result, Map<String, String> dataResponse) {
				myListener.succeed(result,dataResponse);
			}

			@Override
			public void failed(String responseStr, String dataResultStr) {
				myListener.failed(responseStr,dataResultStr);
			}
		});
	}

	//编辑商品价格
	/**
	 * @param template 发起数据交互的对象
	 * @param companyId  当前门店id
	 * @param priceListId 改变商品价格清单名称id
	 * @param isMdiscount  是否勾选按商品折扣 0为否 1为是
	 * @param lines 改变的商品具体参数
	 * @param myListener
	 */
	public void editorSalePrice(Activity template, String companyId, String priceListId, int isMdiscount, List<Bean_Lines_editPriceList> lines, final XResponseListener2<BaseResponse_Reabam> myListener){
		String serviceName="/product/priceList/editorSalePrice";
		String uri=getXServerUrl2()+serviceName;

		Request_jiageqingdan_edit request=new Request_jiageqingdan_edit();
		request.companyId = companyId;
		request.priceListId = priceListId;
		// isMdiscount is forwarded without a range check. Only 0 (off) and 1 (on) are documented,
		// and any other int is sent unchanged.
		request.isMdiscount = isMdiscount;
		// lines is sent by reference as the request body. Changes the caller makes to the list
		// before serialization would be included.
		request.lines = lines;

		requestJsonByOkHttpPost(template, api.getAndroid_UUID(), uri, request, new HandlerResponse_CallBack_TryShopping2<BaseResponse_Reabam>(template, BaseResponse_Reabam.class){
			@Override
			public void succeed(BaseResponse_Reabam result, Map<String, String> dataResponse) {
				myListener.succeed(result,dataResponse);
			}

			@Override
			public void failed(String responseStr, String dataResultStr) {
				myListener.failed(responseStr,dataResultStr);
			}
		});
	}


	//新增价格清单
	/**
	 * @param template 发起数据交互的对象
	 * @param priceName 新增价格清单名称
	 * @param state 价格清单启用状态
	 * @param companyId 当前门店id
	 * @param myListener
	 */
	public void addJiageqingdan(Activity template, String priceName, int state, String companyId, final XResponseListener2<BaseResponse_Reabam> myListener){
		String serviceName="/product/mitem/addPrice";
		String uri=getXServerUrl2()+serviceName;

		Request_add_jiageqingdan request=new Request_add_jiageqingdan();
		request.priceName = priceName;
		// state is forwarded as an int with no range check. updateSalePriceList documents 1 as
		// enabled and 0 as disabled.
		request.state = state;
		request.companyId = companyId;

		requestJsonByOkHttpPost(template, api.getAndroid_UUID(), uri, request, new HandlerResponse_CallBack_TryShopping2<BaseResponse_Reabam>(template, BaseResponse_Reabam.class){
			@Override
			public void succeed(BaseResponse_Reabam result, Map<String, String> dataResponse) {
				myListener.succeed(result,dataResponse);
			}

			@Override
			public void failed(String responseStr, String dataResultStr) {
				myListener.failed(responseStr,dataResultStr);
			}
		});
	}

	//修改价格清单
	/**
	 * @param template 发起数据交互的对象
	 * @param fID 价格清单id
	 * @param priceName 价格清单名称
	 * @param state 状态 1启用 0禁用
	 * @param companyId 门店id
	 * @param myListener
	 */
	public void updateSalePriceList(Activity template, String fID, String priceName, int state, String companyId, final XResponseListener2<BaseResponse_Reabam> myListener){
		String serviceName="/product/mitem/updatePrice";
		String uri=getXServerUrl2()+serviceName;

		// Updating uses the same request type as addJiageqingdan. The only field set here that the
		// add path leaves alone is fID, and the other difference is the endpoint path, so any
		// field added to one call has to be checked against the other.
		Request_add_jiageqingdan request=new Request_add_jiageqingdan();
		// fID identifies the existing price list being edited. It is a plain pass-through and is
		// not checked for null or empty here.
		request.fID = fID;
		request.priceName = priceName;
		request.state = state;
		request.companyId = companyId;

		requestJsonByOkHttpPost(template, api.getAndroid_UUID(), uri, request, new HandlerResponse_CallBack_TryShopping2<BaseResponse_Reabam>(template, BaseResponse_Reabam.class){
			@Override
			public void succeed(BaseResponse_Reabam result, Map<String, String> dataResponse) {
				myListener.succeed(result,dataResponse);
			}

			@Override
			public void failed(String responseStr, String dataResultStr) {
				myListener.failed(responseStr,dataResultStr);
			}
		});
	}

	//删除价格清单
	/**
	 * @param template 发起数据交互的对象
	 * @param fID 价格清单id
	 * @param myListener
	 */
	public void delSalePriceItem(Activity template, String fID, final XResponseListener2<BaseResponse_Reabam> myListener){
		String serviceName="/product/mitem/deletePrice";
		String uri=getXServerUrl2()+serviceName;

		Request_jiageqingdan_del request=new Request_jiageqingdan_del();
		// Deletion sends only fID. Nothing here confirms the list is empty or unused first.
		request.fID = fID;

		requestJsonByOkHttpPost(template, api.getAndroid_UUID(), uri, request, new HandlerResponse_CallBack_TryShopping2<BaseResponse_Reabam>(template, BaseResponse_Reabam.class){
			@Override
			public void succeed(BaseResponse_Reabam result, Map<String, String> dataResponse) {
				myListener.succeed(result,dataResponse);
			}

			@Override
			public void failed(String responseStr, String dataResultStr) {
				myListener.failed(responseStr,dataResultStr);
			}
		});
	}

	//添加/修改商品价格清单
	/**
	 * @param template 发起数据交互的对象
	 * @param priceListId 价格清单id
	 * @param lines 商品具体参数
	 * @param myListener
	 */
	public void addOrUpdateSalePriceItem(Activity template, String priceListId, List<Bean_addOrUpdate_jiageqingdan_item> lines, final XResponseListener2<BaseResponse_Reabam> myListener) {
		String serviceName = "/product/guide/priceList/addItem";
		String uri = getXServerUrl2() + serviceName;

		Request_jiageqingdan_addOrUpdateItem request = new Request_jiageqingdan_addOrUpdateItem();
		// The same call both adds and updates items. lines is sent as the caller built it,
		// including when it is empty.
		request.priceListId = priceListId;
		request.lines = lines;

		requestJsonByOkHttpPost(template, api.getAndroid_UUID(), uri, request, new HandlerResponse_CallBack_TryShopping2<BaseResponse_Reabam>(template, BaseResponse_Reabam.class) {
			@Override
			public void succeed(BaseResponse_Reabam result, Map<String, String> dataResponse) {
				myListener.succeed(result, dataResponse);
			}

			@Override
			public void failed(String responseStr, String dataResultStr) {
				myListener.failed(responseStr, dataResultStr);
			}
		});
	}



	//确认采购退货
	/**
	 * @param template 发起数据交互的对象
	 * @param orderId 退货入库单ID
	 * @param status	0:存在金额差异，确认单据 status=-3 1:已确认无误，确认货品 status=-1
	 * @param remark 确认说明
	 * @param itemList 退货的商品列表
	 * @param myListener
	 */
	public void confirmCaigouTuihuo(Activity template, String orderId, String status, String remark, List<Bean_ItemList_caigoutuihuo> itemList, final XResponseListener2<BaseResponse_Reabam> myListener) {
		String serviceName = "/b2b/purchaseReturn/confirm";
		String uri = getXServerUrl2() + serviceName;

		Request_confirmCaigoutuihuo request = new Request_confirmCaigoutuihuo();
		request.orderId = orderId;
		// status is a String and is passed through unchecked. Per the doc above, "0" confirms the
		// document with an amount difference and "1" confirms the goods as correct. Any other
		// value reaches the server as is.
		request.status = status;
		request.remark = remark;
		request.itemList = itemList;

		requestJsonByOkHttpPost(template, api.getAndroid_UUID(), uri, request, new HandlerResponse_CallBack_TryShopping2<BaseResponse_Reabam>(template, BaseResponse_Reabam.class) {
			@Override
			public void succeed(BaseResponse_Reabam result, Map<String, String> dataResponse) {
				myListener.succeed(result, dataResponse);
			}

			@Override
			public void failed(String responseStr, String dataResultStr) {
				myListener.failed(responseStr, dataResultStr);
			}
		});
	}


	//会员流水
	/**
	 * @param template 发起数据交互的对象
	 * @param pageIndex  当前页,最小为1
	 * @param id 会员id
	 * @param conditions 搜索条件
	 * @param myListener
	 */
	public void memberLSMX(Activity template, int pageIndex, String id, List<FilterBean> conditions, final XResponseListener2<Response_member_liushui_list> myListener) {
		String serviceName = "/mem/card/amount/records";
		String uri = getXServerUrl2() + serviceName;

		Request_member_liushui_list liushui_list = new Request_member_liushui_list();

		// pageIndex is sent as given, with a minimum of 1 per the doc above. It is not clamped
		// here.
		liushui_list.pageIndex = pageIndex;
		liushui_list.id = id;
		// The caller's filter list is sent under the field name searchBeans, not conditions.
		// Renaming either side changes the JSON the server receives.
		liushui_list.searchBeans = conditions;


		requestJsonByOkHttpPost(template, api.getAndroid_UUID(), uri, liushui_list, new HandlerResponse_CallBack_TryShopping2<Response_member_liushui_list>(template, Response_member_liushui_list.class) {
			@Override
			public void succeed(Response_member_liushui_list result, Map<String, String> dataResponse) {
				myListener.succeed(result, dataResponse);
			}

			@Override
			public void failed(String responseStr, String dataResultStr) {
				myListener.failed(responseStr, dataResultStr);
			}
		});
	}


	//获取盘点设置
	public void getPandianSet(Activity template, String companyId, final XResponseListener2<Response_pandian_set> myListener) {
		String serviceName = "/config/checkvouch/set/list";
		String uri = getXServerUrl2() + serviceName;

		Request_pandian_set request = new Request_pandian_set();
		// Only companyId is sent, so the settings returned belong to that store.
		request.companyId = companyId;

		requestJsonByOkHttpPost(template, api.getAndroid_UUID(), uri, request, new HandlerResponse_CallBack_TryShopping2<Response_pandian_set>(template, Response_pandian_set.class) {
			@Override
			public void succeed(Response_pandian_set result, Map<String, String> dataResponse) {
				myListener.succeed(result, dataResponse);
			}

			@Override
			public void failed(String responseStr, String dataResultStr) {
				myListener.failed(responseStr, dataResultStr);
			}
		});
	}

	//获取采购退货设置
	/**
	 * @param template
	 * @param myListener
	 */
	public void getDinghuoTuihuoSet(Activity template, final XResponseListener2<Response_tuihuoSetting> myListener) {
		String serviceName = "/config/b2b/refundWay/getB2bSupRefundSet";
		String uri = getXServerUrl2() + serviceName;

		// No parameters beyond what BaseRequest_TokenId_Reabam carries by itself.
		// couponListForDinghuo sends the same bare request.
		BaseRequest_TokenId_Reabam request = new BaseRequest_TokenId_Reabam();

		requestJsonByOkHttpPost(template, api.getAndroid_UUID(), uri, request, new HandlerResponse_CallBack_TryShopping2<Response_tuihuoSetting>(template, Response_tuihuoSetting.class) {
			@Override
			public void succeed(Response_tuihuoSetting result, Map<String, String> dataResponse) {
				myListener.succeed(result, dataResponse);
			}

			@Override
			public void failed(String responseStr, String dataResultStr) {
				myListener.failed(responseStr, dataResultStr);
			}
		});
	}

	//盘点单货架商品列表
	/**
	 * @param template
	 * @param ckvItemId 必须 盘点单id
	 */
	public void pandianHuojiaCountList(Activity template, String ckvItemId, final XResponseListener2<Response_pandian_huojiaList_count> myListener) {
		String serviceName = "/inventory/check/checkvouch/item/shelf";
		String uri = getXServerUrl2() + serviceName;

		Request_pandian_huojiaList_count request = new Request_pandian_huojiaList_count();
		// ckvItemId is marked required in the doc above but is not checked for null or empty
		// before sending.
		request.ckvItemId = ckvItemId;

		requestJsonByOkHttpPost(template, api.getAndroid_UUID(), uri, request, new HandlerResponse_CallBack_TryShopping2<Response_pandian_huojiaList_count>(template, Response_pandian_huojiaList_count.class) {
			@Override
			public void succeed(Response_pandian_huojiaList_count result, Map<String, String> dataResponse) {
				myListener.succeed(result, dataResponse);
			}

			@Override
			public void failed(String responseStr, String dataResultStr) {
				myListener.failed(responseStr, dataResultStr);
			}
		});
	}


	//新建盘点单时获取默认货架
	/**
	 * @param template
	 * @param companyId 必须 门店id
	 * @param ckvItemId 必须 盘点单id
	 */
	public void pandianHuojiaList_count(Activity template, String companyId, String ckvItemId, final XResponseListener2<Response_pandian_select_huojiaList> myListener) {
		// Despite its name, this method posts to the checkvouch shelf-list path and returns the
		// selectable shelf list. The per-item shelf counts come from pandianHuojiaCountList
		// instead. Unlike pandianHuojiaList, it also sends ckvItemId along with companyId.
		String serviceName = "/inventory/check/checkvouch/shelf/list";
		String uri = getXServerUrl2() + serviceName;

		Request_pandian_select_huojiaList request = new Request_pandian_select_huojiaList();
		request.companyId = companyId;
		request.ckvItemId = ckvItemId;

		// Both this method and pandianHuojiaList ask for page 1 with a page size of 9999, so the
		// whole shelf list comes back in one call and callers are never given a paging argument.
		// Any entries past the first 9999 would only be reachable by changing these two values
		// together.
		request.pageIndex = 1; //对应9999
		request.pageSize = 9999;

		requestJsonByOkHttpPost(template, api.getAndroid_UUID(), uri, request, new HandlerResponse_CallBack_TryShopping2<Response_pandian_select_huojiaList>(template, Response_pandian_select_huojiaList.class) {
			@Override
			public void succeed(Response_pandian_select_huojiaList result, Map<String, String> dataResponse) {
				myListener.succeed(result, dataResponse);
			}

			@Override
			public void failed(String responseStr, String dataResultStr) {
				myListener.failed(responseStr, dataResultStr);
			}
		});
	}

	//获取当前门店货架列表(不带盘点单id)
	/**
	 * @param template
	 * @param companyId 必须 门店id
	 */
	public void pandianHuojiaList(Activity template, String companyId, final XResponseListener2<Response_pandian_select_huojiaList> myListener) {
		// This path lists the store's shelves by companyId alone, with no count-sheet id, unlike
		// pandianHuojiaList_count.
		String serviceName = "/config/product/shelf/list";
		String uri = getXServerUrl2() + serviceName;

		Request_pandian_select_huojiaList request = new Request_pandian_select_huojiaList();
		request.companyId = companyId;

		request.pageIndex = 1; //对应9999
		request.pageSize = 9999;

		requestJsonByOkHttpPost(template, api.getAndroid_UUID(), uri, request, new HandlerResponse_CallBack_TryShopping2<Response_pandian_select_huojiaList>(template, Response_pandian_select_huojiaList.class) {
			@Override
			public void succeed(Response_pandian_select_huojiaList result, Map<String, String> dataResponse) {
				myListener.succeed(result, dataResponse);
			}

			@Override
			public void failed(String responseStr, String dataResultStr) {
				myListener.failed(responseStr, dataResultStr);
			}
		});
	}







	//数量有变化自动使用优惠券
	/**
	 * @param template 发起数据交互的对象
	 * @param companyId 当前门店id
	 * @param myListener
	 */
	public void autoUsingCouponForDinghuo(Activity template, String companyId, final XResponseListener2<BaseResponse_Reabam> myListener) {
		String serviceName = "/b2b/shopping/cart/autoUsingCoupon";
		String uri = getXServerUrl2() + serviceName;

		// The auto-apply-coupon call reuses the cart total-count request type and fills only
		// companyId. Other fields of that type are sent at their defaults.
		Request_getShoppingcartTotalCountForDinghuo single = new Request_getShoppingcartTotalCountForDinghuo();
		single.companyId = companyId;

		requestJsonByOkHttpPost(template, api.getAndroid_UUID(), uri, single, new HandlerResponse_CallBack_TryShopping2<BaseResponse_Reabam>(template, BaseResponse_Reabam.class) {
			@Override
			public void succeed(BaseResponse_Reabam result, Map<String, String> dataResponse) {
				myListener.succeed(result, dataResponse);
			}

			@Override
			public void failed(String responseStr, String dataResultStr) {
				myListener.failed(responseStr, dataResultStr);
			}
		});
	}

	//用户优惠券列表
	/**
	 * @param template 发起数据交互的对象
	 * @param myListener
	 */
	public void couponListForDinghuo(Activity template, final XResponseListener2<Response_couponList_dinghuo> myListener) {
		String serviceName = "/b2b/shopping/cart/coupon/list";
		String uri = getXServerUrl2() + serviceName;

		BaseRequest_TokenId_Reabam request = new BaseRequest_TokenId_Reabam();

		requestJsonByOkHttpPost(template, api.getAndroid_UUID(), uri, request, new HandlerResponse_CallBack_TryShopping2<Response_couponList_dinghuo>(template, Response_couponList_dinghuo.class) {
			@Override
			public void succeed(Response_couponList_dinghuo result, Map<String, String> dataResponse) {
				myListener.succeed(result, dataResponse);
			}

			@Override
			public void failed(String responseStr, String dataResultStr) {
				myListener.failed(responseStr, dataResultStr);
			}
		});
	}

	//取消选择优惠券
	/**
	 * @param template 发起数据交互的对象
	 * @param couponGetId 优惠券id
	 * @param myListener
	 */
	public void unSelectCouponForDinghuo(Activity template, String couponGetId, final XResponseListener2<BaseResponse_Reabam> myListener) {
		String serviceName = "/b2b/shopping/cart/unSelectCoupon";
		String uri = getXServerUrl2() + serviceName;

		// Selecting and unselecting a coupon share this request type and differ only in endpoint
		// path, so they must stay in step if couponGetId is renamed.
		Request_selectCoupon_dinghuo request = new Request_selectCoupon_dinghuo();
		request.couponGetId = couponGetId;

		requestJsonByOkHttpPost(template, api.getAndroid_UUID(), uri, request, new HandlerResponse_CallBack_TryShopping2<BaseResponse_Reabam>(template, BaseResponse_Reabam.class) {
			@Override
			public void succeed(BaseResponse_Reabam result, Map<String, String> dataResponse) {
				myListener.succeed(result, dataResponse);
			}

			@Override
			public void failed(String responseStr, String dataResultStr) {
				myListener.failed(responseStr, dataResultStr);
			}
		});
	}

	//手动选择优惠券
	/**
	 * @param template 发起数据交互的对象
	 * @param couponGetId 优惠券id
	 * @param myListener
	 */
	public void selectCouponForDinghuo(Activity template, String couponGetId, final XResponseListener2<BaseResponse_Reabam> myListener) {
		String serviceName = "/b2b/shopping/cart/selectCouponByUser";
		String uri = getXServerUrl2() + serviceName;

		Request_selectCoupon_dinghuo request = new Request_selectCoupon_dinghuo();
		request.couponGetId = couponGetId;

		requestJsonByOkHttpPost(template, api.getAndroid_UUID(), uri, request, new HandlerResponse_CallBack_TryShopping2<BaseResponse_Reabam>(template, BaseResponse_Reabam.class) {
			@Override
			public void succeed(BaseResponse_Reabam result, Map<String, String> dataResponse) {
				myListener.succeed(result, dataResponse);
			}

			@Override
			public void failed(String responseStr, String dataResultStr) {
				myListener.failed(responseStr, dataResultStr);
			}
		});
	}

}
