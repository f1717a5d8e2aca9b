package com.talvonia.tryshopping.xsdkoperation;

import android.app.Activity;
import com.talvonia.tryshopping.entity.request.exchange.ExchangeDetailVer2Request;
import com.talvonia.tryshopping.entity.response.exchange.ExchangeDetailVer2Response;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Bean_req_Attrs;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Bean_req_orderAttrs;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Request_add_order;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Request_change_gwc_shouhuo_address;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Request_delete_gwc_itemUniqueCodeSet;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Request_get_gwc_itemUniqueCodeSet;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Request_get_gwc_simpleInfo;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Request_take_order_guadan;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Request_updatGWCItemAttr;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Request_updatOrderDetailItemAttr;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Response_add_order;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Response_del_gwc_item_uniqueCodeSet;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Response_get_gwc_itemPici;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Response_get_gwc_itemUniqueCodeSet;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Response_get_gwc_simpleInfo;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.gwc_detail.Request_getGWCDetial;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.gwc_detail.Response_getGWCDetail;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.hang.Request_get_gwc_hang_itemlist;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.hang.Response_get_gwc_hang_itemlist;
import com.talvonia.tryshopping.xsdkoperation.bean.pici.BeanPdaPici;
import com.talvonia.tryshopping.xsdkoperation.bean.pici.Request_pici_kucun;
import com.talvonia.tryshopping.xsdkoperation.bean.pici.Response_pici_kucun;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_DataLine_SearchGood2;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.shopcart.Bean_Data_gwc_item;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.shopcart.Request_shopcartItem;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.shopcart.Response_shopcartItem;
import com.talvonia.tryshopping.xsdkoperation.entity.pay.shiticard.Request_check_shitika;
import com.talvonia.tryshopping.xsdkoperation.entity.pay.shiticard.Request_clear_shitika_noSupportYouhui;
import com.talvonia.tryshopping.xsdkoperation.entity.pay.shiticard.Request_shitika_yujisuan;
import com.talvonia.tryshopping.xsdkoperation.entity.pay.shiticard.Response_check_shitika;
import com.talvonia.tryshopping.xsdkoperation.entity.pay.shiticard.Response_shitika_yujisuan;
import hyl.xreabam_operation_api.base.TalvoniaOperationAPI;
import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import java.util.List;
import java.util.Map;

/**
 * Client for the cart, order, entity card, pending order and batch stock endpoints. Every method
 * follows the same steps: fill a request bean, post it as JSON to getXServerUrl2() plus a fixed
 * path, then forward the outcome to the caller's listener. Nothing is cached or retried here, and
 * every call is a fresh request.
 */
public class TryShopping_API extends TalvoniaOperationAPI {

	/**
	 * 生成订单，立即购买
	 * @param payType 是否需要支付
	 * @param extValue 订单备注
	 * @param validateType 支付方式
	 * @param validateCode 授权码
	 * @param takeCompanyId 提货门店
	 * @param shopCartKey 购物车标识
	 */
	public void addOrder_buyNow(Activity activity, String payType, String extValue, String validateType, String validateCode, String takeCompanyId, String shopCartKey, boolean hasMolingCalculate,
								boolean addOrderWithoutCoupon, XResponseListener2<Response_add_order> listener) {
		String urlChild = "/retail-order-front/app/sales/order/add";

		// Each path already starts with "/" and is appended to getXServerUrl2() with no separator
		// added.
		String url = getXServerUrl2()+urlChild;
		Request_add_order api=new Request_add_order();
		api.payType=payType;
		api.extValue=extValue;
		api.validateType=validateType;
		api.validateCode=validateCode;
		api.takeCompanyId=takeCompanyId;
		api.shopCartKey = shopCartKey;
		api.hasMolingCalculate = hasMolingCalculate;
		api.addOrderWithoutCoupon = addOrderWithoutCoupon;
		// Both callbacks call the listener unconditionally, so a null listener fails here when the
		// reply arrives rather than when the call is made. The class passed in decides which
		// response type the reply is parsed into.
		requestJsonByOkHttpPost(activity, api.getClass().getSimpleName(),url,api, new HandlerResponse_CallBack_TryShopping2<Response_add_order>(activity, Response_add_order.class) {
			@Override
			public void succeed(Response_add_order response, Map<String, String> code_msg_map) {
				listener.succeed(response, code_msg_map);
			}
			@Override
			public void failed(String error_code, String error_msg) {
				listener.failed(error_code, error_msg);
			}
		});
	}

	/**
	 * 生成订单，购物车
	 * @param payType 是否需要支付
	 * @param extValue 订单备注
	 * @param validateType 支付方式
	 * @param validateCode 授权码
	 * @param takeCompanyId 提货门店
	 */
	public void addOrder(Activity activity, String payType, String extValue, String validateType, String validateCode, String takeCompanyId, boolean hasMolingCalculate,
						 boolean addOrderWithoutCoupon, XResponseListener2<Response_add_order> listener) {
		// Passing null for shopCartKey is the only difference from addOrder_buyNow. It makes this
		// the regular cart order, and every other argument goes through unchanged.
		addOrder_buyNow(activity, payType, extValue, validateType, validateCode, takeCompanyId, null, hasMolingCalculate, addOrderWithoutCoupon, listener);
	}

	/**
	 * 检查实体卡
	 * @param entityCardNo 卡号
	 */
	public void checkShitika(Activity activity, String entityCardNo, XResponseListener2<Response_check_shitika> listener) {
		String urlChild = "/retail/app/shopping/cart/entityCard/checkEntityCardBeforeSelect";

		String url = getXServerUrl2()+urlChild;
		Request_check_shitika api=new Request_check_shitika();
		api.entityCardNo = entityCardNo;
		requestJsonByOkHttpPost(activity, api.getClass().getSimpleName(),url,api, new HandlerResponse_CallBack_TryShopping2<Response_check_shitika>(activity, Response_check_shitika.class) {
			@Override
			public void succeed(Response_check_shitika response, Map<String, String> code_msg_map) {
				listener.succeed(response, code_msg_map);
			}
			@Override
			public void failed(String error_code, String error_msg) {
				listener.failed(error_code, error_msg);
			}
		});
	}

	/**
	 * 实体卡预计算
	 * @param entityCardNo 卡号
	 */
	public void Shitika_yujisuan(Activity activity, String entityCardNo, XResponseListener2<Response_shitika_yujisuan> listener) {
		String urlChild = "/retail/app/shopping/cart/entityCard/shopCartEntityCardPreCalculate";

		String url = getXServerUrl2()+urlChild;
		Request_shitika_yujisuan api=new Request_shitika_yujisuan();
		api.entityCardNo = entityCardNo;
		requestJsonByOkHttpPost(activity, api.getClass().getSimpleName(),url,api, new HandlerResponse_CallBack_TryShopping2<Response_shitika_yujisuan>(activity, Response_shitika_yujisuan.class) {
			@Override
			public void succeed(Response_shitika_yujisuan response, Map<String, String> code_msg_map) {
				listener.succeed(response, code_msg_map);
			}
			@Override
			public void failed(String error_code, String error_msg) {
				listener.failed(error_code, error_msg);
			}
		});
	}

	/**
	 * 清除不支持优惠的卡
	 * @param entityCardNo 卡号
	 */
	public void clear_Shitika_noSupport_youhui(Activity activity, String entityCardNo, XResponseListener2<BaseResponse_Reabam> listener) {
		String urlChild = "/retail/app/shopping/cart/entityCard/clearDiscountForUseEntityCard";

		String url = getXServerUrl2()+urlChild;
		Request_clear_shitika_noSupportYouhui api=new Request_clear_shitika_noSupportYouhui();
		api.entityCardNo = entityCardNo;
		requestJsonByOkHttpPost(activity, api.getClass().getSimpleName(),url,api, new HandlerResponse_CallBack_TryShopping2<BaseResponse_Reabam>(activity, BaseResponse_Reabam.class) {
			@Override
			public void succeed(BaseResponse_Reabam response, Map<String, String> code_msg_map) {
				listener.succeed(response, code_msg_map);
			}
			@Override
			public void failed(String error_code, String error_msg) {
				listener.failed(error_code, error_msg);
			}
		});
	}

	/**
	 * 提取挂单
	 * @param pendId 挂单id
	 */
	public void takeOrder_guadan(Activity activity, String pendId, XResponseListener2<BaseResponse_Reabam> listener) {
		String urlChild = "/retail/app/sales/pend/takeById";

		String url = getXServerUrl2()+urlChild;
		Request_take_order_guadan api=new Request_take_order_guadan();
		api.pendId = pendId;
		requestJsonByOkHttpPost(activity, api.getClass().getSimpleName(),url,api, new HandlerResponse_CallBack_TryShopping2<BaseResponse_Reabam>(activity, BaseResponse_Reabam.class) {
			@Override
			public void succeed(BaseResponse_Reabam response, Map<String, String> code_msg_map) {
				listener.succeed(response, code_msg_map);
			}
			@Override
			public void failed(String error_code, String error_msg) {
				listener.failed(error_code, error_msg);
			}
		});
	}



	/**
	 * 显示购物车数据，立即购买
	 * @param shopCartKey 购物车标识
	 */
	public void getGWCDetail_buyNow(Activity activity, String shopCartKey, XResponseListener2<Response_getGWCDetail> listener) {
		String urlChild = "/retail-shoppingcart-front/app/shopCart/pos/getShopCartDetail";

		String url = getXServerUrl2()+urlChild;
		Request_getGWCDetial api=new Request_getGWCDetial();
		api.shopCartKey = shopCartKey;
		requestJsonByOkHttpPost(activity, api.getClass().getSimpleName(),url,api, new HandlerResponse_CallBack_TryShopping2<Response_getGWCDetail>(activity, Response_getGWCDetail.class) {
			@Override
			public void succeed(Response_getGWCDetail response, Map<String, String> code_msg_map) {
				listener.succeed(response, code_msg_map);
			}
			@Override
			public void failed(String error_code, String error_msg) {
				listener.failed(error_code, error_msg);
			}
		});
	}

	/**
	 * 显示购物车数据
	 */
	public void getGWCDetail(Activity activity, XResponseListener2<Response_getGWCDetail> listener) {
		// A null shopCartKey requests the regular cart instead of a buy-now cart.
		getGWCDetail_buyNow(activity, null, listener);
	}

	/**
	 * 更新购物车商品属性
	 * @param itemKey 商品唯一键值
	 * @param specId 原specId
	 * @param remark 备注
	 * @param attrs  附加属性
	 */
	public void updateGWCItemAttr(Activity activity, String itemKey, String specId, String remark, List<Bean_req_Attrs> attrs, XResponseListener2<BaseResponse_Reabam> listener) {
		String urlChild = "/retail-shoppingcart-front/app/shopping/cart/item/updateItemAttrs";

		String url = getXServerUrl2()+urlChild;
		Request_updatGWCItemAttr api=new Request_updatGWCItemAttr();
		api.itemKey = itemKey;
		api.specId = specId;
		api.remark = remark;
		// attrs is stored as passed, not copied. itemKey and specId identify the line whose
		// attributes and remark are replaced.
		api.attrs = attrs;
		requestJsonByOkHttpPost(activity, api.getClass().getSimpleName(),url,api, new HandlerResponse_CallBack_TryShopping2<BaseResponse_Reabam>(activity, BaseResponse_Reabam.class) {
			@Override
			public void succeed(BaseResponse_Reabam response, Map<String, String> code_msg_map) {
				listener.succeed(response, code_msg_map);
			}
			@Override
			public void failed(String error_code, String error_msg) {
				listener.failed(error_code, error_msg);
			}
		});
	}

	/**
	 * 获取退货单详情
	 * @param refundId 退货单id
	 */
	public void tuihuoOrderDetail(Activity activity, String refundId, XResponseListener2<ExchangeDetailVer2Response> listener) {
		String urlChild = "/retail/app/Business/newRefund/Detail";

		String url = getXServerUrl2()+urlChild;
		ExchangeDetailVer2Request api=new ExchangeDetailVer2Request();
		api.refundId = refundId;
		requestJsonByOkHttpPost(activity, api.getClass().getSimpleName(),url,api, new HandlerResponse_CallBack_TryShopping2<ExchangeDetailVer2Response>(activity, ExchangeDetailVer2Response.class) {
			@Override
			public void succeed(ExchangeDetailVer2Response response, Map<String, String> code_msg_map) {
				listener.succeed(response, code_msg_map);
			}
			@Override
			public void failed(String error_code, String error_msg) {
				listener.failed(error_code, error_msg);
			}
		});
	}

	/**
	 * 更新订单详情商品属性
	 * @param attrs  附加属性
	 */
	public void updateOrderDetailItemAttr(Activity activity, List<Bean_req_orderAttrs> attrs, XResponseListener2<BaseResponse_Reabam> listener) {
		String urlChild = "/retail/app/Business/order/updateAttrs";

		String url = getXServerUrl2()+urlChild;
		Request_updatOrderDetailItemAttr api=new Request_updatOrderDetailItemAttr();
		api.attrs = attrs;
		requestJsonByOkHttpPost(activity, api.getClass().getSimpleName(),url,api, new HandlerResponse_CallBack_TryShopping2<BaseResponse_Reabam>(activity, BaseResponse_Reabam.class) {
			@Override
			public void succeed(BaseResponse_Reabam response, Map<String, String> code_msg_map) {
				listener.succeed(response, code_msg_map);
			}
			@Override
			public void failed(String error_code, String error_msg) {
				listener.failed(error_code, error_msg);
			}
		});
	}

	/**
	 * 更新购物车收货地址，立即购买
	 * @param addressId 新地址的id
	 */
	public void change_GWC_shouhuoAddress_buyNow(Activity activity, String addressId, String extra, XResponseListener2<BaseResponse_Reabam> listener) {
		String urlChild = "/retail-shoppingcart-front/app/shopping/cart/addressSelection";

		String url = getXServerUrl2()+urlChild;
		Request_change_gwc_shouhuo_address api=new Request_change_gwc_shouhuo_address();
		api.addressId=addressId;
		requestJsonByOkHttpPost(activity, api.getClass().getSimpleName(),url,api, new HandlerResponse_CallBack_TryShopping2<BaseResponse_Reabam>(activity, BaseResponse_Reabam.class) {
			@Override
			public void succeed(BaseResponse_Reabam response, Map<String, String> code_msg_map) {
				listener.succeed(response, code_msg_map);
			}
			@Override
			public void failed(String error_code, String error_msg) {
				listener.failed(error_code, error_msg);
			}
		});
	}

	/**
	 * 更新购物车收货地址
	 * @param addressId 新地址的id
	 */
	public void change_GWC_shouhuoAddress(Activity activity, String addressId, XResponseListener2<BaseResponse_Reabam> listener) {
		// Delegates with null for extra. The request built there only carries addressId, so both
		// variants send the same body.
		change_GWC_shouhuoAddress_buyNow(activity, addressId, null, listener);
	}

	/**
	 * 获取商品唯一码集合
	 * @param specId 规格id
	 */
	public void get_GWC_item_uniqueCodeSet(Activity activity, String specId, XResponseListener2<Response_get_gwc_itemUniqueCodeSet> listener) {
		String urlChild = "/retail-shoppingcart-front/app/shopping/cart/item/getUniqueCodeSetBySpecId";

		String url = getXServerUrl2()+urlChild;
		Request_get_gwc_itemUniqueCodeSet api=new Request_get_gwc_itemUniqueCodeSet();
		api.specId=specId;
		requestJsonByOkHttpPost(activity, api.getClass().getSimpleName(),url,api, new HandlerResponse_CallBack_TryShopping2<Response_get_gwc_itemUniqueCodeSet>(activity, Response_get_gwc_itemUniqueCodeSet.class) {
			@Override
			public void succeed(Response_get_gwc_itemUniqueCodeSet response, Map<String, String> code_msg_map) {
				listener.succeed(response, code_msg_map);
			}
			@Override
			public void failed(String error_code, String error_msg) {
				listener.failed(error_code, error_msg);
			}
		});
	}

	/**
	 * 获取批次码集合
	 * @param specId 规格id
	 */
	public void get_GWC_item_pici(Activity activity, String specId, String itemKey, XResponseListener2<Response_get_gwc_itemPici> listener) {
		String urlChild = "/retail-shoppingcart-front/app/shopping/cart/item/getBatchCodeSetBySpecId";

		String url = getXServerUrl2()+urlChild;
		// This reuses the unique-code request type and also sets itemKey. As a result, the name
		// passed below as the second argument is the same one get_GWC_item_uniqueCodeSet passes.
		Request_get_gwc_itemUniqueCodeSet api=new Request_get_gwc_itemUniqueCodeSet();
		api.specId=specId;
		api.itemKey=itemKey;
		requestJsonByOkHttpPost(activity, api.getClass().getSimpleName(),url,api, new HandlerResponse_CallBack_TryShopping2<Response_get_gwc_itemPici>(activity, Response_get_gwc_itemPici.class) {
			@Override
			public void succeed(Response_get_gwc_itemPici response, Map<String, String> code_msg_map) {
				listener.succeed(response, code_msg_map);
			}
			@Override
			public void failed(String error_code, String error_msg) {
				listener.failed(error_code, error_msg);
			}
		});
	}


	/**
	 * 查询批次库存列表
	 * @param specId 规格id
	 * @param batchNoList 批次码集合
	 */
	public void get_pici_kucun(Activity activity, String specId, String whsId, List<String> batchNoList, XResponseListener2<Response_pici_kucun> listener) {
		// This endpoint sits under "/warehouse" rather than the retail paths, but uses the same
		// base URL.
		String urlChild = "/warehouse/batch/queryListBybatchCodeIn";

		String url = getXServerUrl2()+urlChild;
		Request_pici_kucun api=new Request_pici_kucun();
		api.specId=specId;
		api.whsId = whsId;
		// The list is stored as passed. No copy is made here.
		api.batchNoList=batchNoList;
		requestJsonByOkHttpPost(activity, api.getClass().getSimpleName(),url,api, new HandlerResponse_CallBack_TryShopping2<Response_pici_kucun>(activity, Response_pici_kucun.class) {
			@Override
			public void succeed(Response_pici_kucun response, Map<String, String> code_msg_map) {
				listener.succeed(response, code_msg_map);
			}
			@Override
			public void failed(String error_code, String error_msg) {
				listener.failed(error_code, error_msg);
			}
		});
	}

	/**
	 * 删除商品中某些唯一码
	 * @param itemKey 商品唯一标识
	 * @param specId 规格id
	 * @param uniqueCodeSet 删除的商品唯一码集合
	 */
	public void del_GWC_item_uniqueCodeSet(Activity activity, String itemKey, String specId, List<String> uniqueCodeSet, XResponseListener2<Response_del_gwc_item_uniqueCodeSet> listener) {
		String urlChild = "/retail-shoppingcart-front/app/shopping/cart/item/deleteUniqueCodeBySpecIdInCart";

		String url = getXServerUrl2()+urlChild;
		Request_delete_gwc_itemUniqueCodeSet api=new Request_delete_gwc_itemUniqueCodeSet();
		api.itemKey = itemKey;
		api.specId=specId;
		// The codes to delete are sent as the given list, together with itemKey and specId
		// identifying the cart line.
		api.uniqueCodeSet=uniqueCodeSet;
		requestJsonByOkHttpPost(activity, api.getClass().getSimpleName(),url,api, new HandlerResponse_CallBack_TryShopping2<Response_del_gwc_item_uniqueCodeSet>(activity, Response_del_gwc_item_uniqueCodeSet.class) {
			@Override
			public void succeed(Response_del_gwc_item_uniqueCodeSet response, Map<String, String> code_msg_map) {
				listener.succeed(response, code_msg_map);
			}
			@Override
			public void failed(String error_code, String error_msg) {
				listener.failed(error_code, error_msg);
			}
		});
	}

	/**
	 * 查询购物车简要信息(购物车数量简要信息)
	 */
	public void get_GWC_simpleInfo(Activity activity, XResponseListener2<Response_get_gwc_simpleInfo> listener) {
		String urlChild = "/retail-shoppingcart-front/app/shopping/cart/getShopCartSimpleInfo";

		String url = getXServerUrl2()+urlChild;
		Request_get_gwc_simpleInfo request=new Request_get_gwc_simpleInfo();
		// Unlike the other methods, the second argument here is api.getAndroid_UUID() rather than
		// the request's simple class name. No fields are set on the request before it is sent.
		requestJsonByOkHttpPost(activity, api.getAndroid_UUID(),url,request, new HandlerResponse_CallBack_TryShopping2<Response_get_gwc_simpleInfo>(activity, Response_get_gwc_simpleInfo.class) {
			@Override
			public void succeed(Response_get_gwc_simpleInfo response, Map<String, String> code_msg_map) {
				listener.succeed(response, code_msg_map);
			}
			@Override
			public void failed(String error_code, String error_msg) {
				listener.failed(error_code, error_msg);
			}
		});
	}

	/**
	 * 选择商品规格，做基础数据初始化
	 * @param itemKey 商品唯一值
	 */
	public void get_GWC_item(Activity activity, String itemKey, XResponseListener2<Response_shopcartItem> listener) {
		String urlChild = "/retail-shoppingcart-front/app/shopCart/pos/getShopCartItemDetail";

		String url = getXServerUrl2()+urlChild;
		Request_shopcartItem api=new Request_shopcartItem();
		api.itemKey=itemKey;
		// The success callback changes the parsed response in place before passing it on. The
		// listener therefore gets the prefilled selection fields, not the raw server values.
		requestJsonByOkHttpPost(activity, api.getClass().getSimpleName(),url,api, new HandlerResponse_CallBack_TryShopping2<Response_shopcartItem>(activity, Response_shopcartItem.class) {
			@Override
			public void succeed(Response_shopcartItem response, Map<String, String> code_msg_map) {
				Bean_Data_gwc_item data = response.data;
				// If data or productSet is null, the prefill is skipped. The listener is still
				// called with the response as received.
				if(data != null&&data.productSet != null)
				{
					for(Bean_DataLine_SearchGood2 item:data.productSet)
					{
						// Null entries in productSet are skipped, and the loop continues with the
						// next product.
						if(item == null)
						{
							continue;
						}
						// Every product inherits data.itemKey, combination or not. Only products
						// with bomType 2 and a non-empty bomProductSet get the quantity prefill
						// below.
						item.itemKey = data.itemKey;
						int bomType = item.bomType;
						List<Bean_DataLine_SearchGood2> bomProductSet = item.bomProductSet;
						// 组合商品：用返回的子商品数量预填用户所选数量
						if (bomType == 2 &&bomProductSet!= null &&bomProductSet.size() != 0)
						{
							for(Bean_DataLine_SearchGood2 subItem:bomProductSet)
							{
								// Sub-items share the parent line's itemKey. Each sub-item's
								// selected quantity starts at its returned quantity, so a sub-item
								// returned with quantity 3 starts with userSelectQuantity 3. Its
								// batches are prefilled the same way, batch by batch.
								subItem.itemKey = data.itemKey;
								subItem.userSelectQuantity = subItem.quantity;
								if(subItem.batchList != null)
								{
									for(BeanPdaPici batchItem:subItem.batchList)
									{
										batchItem.userSelectQuantity = batchItem.quantity;
									}
								}
							}
							// This assigns the same list object, not a copy. A later change
							// through userBomItemList also shows in bomProductSet, and the
							// reverse.
							item.userBomItemList = item.bomProductSet;
							// The parent's selection is seeded from itemQuantity and itemUnit.
							// These are different fields from the quantity used for sub-items and
							// batches.
							item.userSelectQuantity = item.itemQuantity;
							item.userSelectUnitName = item.itemUnit;
						}
					}
				}
				listener.succeed(response, code_msg_map);
			}
			@Override
			public void failed(String error_code, String error_msg) {
				listener.failed(error_code, error_msg);
			}
		});
	}

	/**
	 * 获取挂单列表
	 * @param cartItemType    购物车商品类型
	 * @param allItemProduct  商品加载范围
	 */
	public void get_GWC_hang_itemlist(Activity activity, int cartItemType, int allItemProduct, XResponseListener2<Response_get_gwc_hang_itemlist> listener) {
		String urlChild = "/retail-shoppingcart-front/app/shopping/cart/product";

		String url = getXServerUrl2()+urlChild;
		Request_get_gwc_hang_itemlist api=new Request_get_gwc_hang_itemlist();
		api.cartItemType=cartItemType;
		api.allItemProduct=allItemProduct;
		requestJsonByOkHttpPost(activity, api.getClass().getSimpleName(),url,api, new HandlerResponse_CallBack_TryShopping2<Response_get_gwc_hang_itemlist>(activity, Response_get_gwc_hang_itemlist.class) {
			@Override
			public void succeed(Response_get_gwc_hang_itemlist response, Map<String, String> code_msg_map) {
				listener.succeed(response, code_msg_map);
			}
			@Override
			public void failed(String error_code, String error_msg) {
				listener.failed(error_code, error_msg);
			}
		});
	}
}
