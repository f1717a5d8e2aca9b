package com.talvonia.tryshopping.xsdkoperation;

import android.app.Activity;
import com.talvonia.tryshopping.entity.model.delivery.DeliveryGoodsUpBean;
import com.talvonia.tryshopping.entity.request.member.AddMemberRequest;
import com.talvonia.tryshopping.entity.response.mem.AddMemberResponse;
import com.talvonia.tryshopping.xsdkoperation.bean.daifa.Request_doDaiFaDelivery;
import com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.shoppingcart_dinghuo.Request_getShoppingcartTotalCountForDinghuo;
import com.talvonia.tryshopping.xsdkoperation.entity.common.dataTable.Request_getDatatableFilter;
import com.talvonia.tryshopping.xsdkoperation.entity.common.dataTable.Response_getDatatableFilter;
import com.talvonia.tryshopping.xsdkoperation.entity.common.login.Request_getLoginCompany;
import com.talvonia.tryshopping.xsdkoperation.entity.common.login.Response_getLoginCompany;
import com.talvonia.tryshopping.xsdkoperation.entity.common.login.Response_getLoginGroup;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.dinghuo_shopcart.Request_updateDingHuoItemPrice;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.opinionFeedback.Request_doAddOpinionFeedback;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.chuku.Request_checkOrderUniqueCode;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.diaobo.Response_getAllotSetting;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.pandian.Request_getCheckDiffUniqueCode;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.pandian.Response_etCheckDiffUniqueCode;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.ruku.Request_checkOutInStock;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.ruku.Response_checkOutInStock;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.storage_relocate.Request_getStorageRelocateDetailGoods;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.storage_relocate.Response_getStorageRelocateDetailGoods;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.storage_relocate.Response_getStorageRelocateDetailInfo;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.gwc.Request_gwcList;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.order.Request_doDaiFaAccept;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.order.Request_getForwardCompanyList;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.order.Response_getSupplyingCompanyList;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.shouhou.Request_shouhuo_order_detial;
import com.talvonia.tryshopping.xsdkoperation.entity.member.booking.Request_bookOrderSend;
import com.talvonia.tryshopping.xsdkoperation.entity.member.card_bag.Response_getMemberShoppingCardSet;
import com.talvonia.tryshopping.xsdkoperation.entity.member.fuwu.Request_memberFW_Detail;
import com.talvonia.tryshopping.xsdkoperation.entity.member.info.Request_getMemberDetailDecoration;
import com.talvonia.tryshopping.xsdkoperation.entity.member.info.Response_getMemberDetailDecoration;
import com.talvonia.tryshopping.xsdkoperation.entity.mgr.dinghuo.Response_getDingHuoCompanyList;
import hyl.xreabam_operation_api.base.TalvoniaOperationAPI;
import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import java.util.List;
import java.util.Map;

/**
 * Each method fills a request bean, posts it as JSON together with api.getAndroid_UUID(), and
 * passes the parsed result, or the error code and message, to the caller's listener without
 * changing them. Several request beans are shared by unrelated endpoints. Adding or renaming a
 * field on one bean changes the body sent by every method that uses it.
 */
public class TryShopping_API extends TalvoniaOperationAPI {

	public void getStorageRelocateDetailInfo(Activity mActivity, String id, final XResponseListener2<Response_getStorageRelocateDetailInfo> listener) {
		String url = getXServerUrl2()+"/warehouse/multistorelocation/storelocation/relocate/record/detail";
		// The after-sales detail bean carries only the id. getSupplyingCompanyList sends the same
		// bean with an order id in that field.
		Request_shouhuo_order_detial request = new Request_shouhuo_order_detial();
		request.id = id;
		// The handler is built with the class to parse into. These overrides only pass both
		// outcomes to the listener and add nothing, so the listener sees exactly what the handler
		// delivers.
		requestJsonByOkHttpPost(mActivity, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<Response_getStorageRelocateDetailInfo>(mActivity, Response_getStorageRelocateDetailInfo.class) {
			@Override
			public void succeed(Response_getStorageRelocateDetailInfo model, Map<String, String> responseHeaders) {
				listener.succeed(model,responseHeaders);
			}

			@Override
			public void failed(String error_code, String error_msg) {
				listener.failed(error_code,error_msg);
			}
		});
	}

	/**
	 * The parameter names differ from the wire fields: id is sent as recordId, sword as keyword
	 * and pageIndex as pageNo.
	 */
	public void getStorageRelocateDetailGoods(Activity mActivity, int pageIndex, String sword, String id,
											  final XResponseListener2<Response_getStorageRelocateDetailGoods> listener) {
		String url = getXServerUrl2()+"/warehouse/multistorelocation/storelocation/relocate/record/list/line/MYSQL";
		Request_getStorageRelocateDetailGoods request = new Request_getStorageRelocateDetailGoods();
		request.recordId = id;
		request.keyword = sword;
		request.pageNo = pageIndex;
		requestJsonByOkHttpPost(mActivity, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<Response_getStorageRelocateDetailGoods>(mActivity, Response_getStorageRelocateDetailGoods.class) {
			@Override
			public void succeed(Response_getStorageRelocateDetailGoods model, Map<String, String> responseHeaders) {
				listener.succeed(model,responseHeaders);
			}

			@Override
			public void failed(String error_code, String error_msg) {
				listener.failed(error_code,error_msg);
			}
		});
	}

	public void getAllotSetting(Activity mActivity, String companyId,
								final XResponseListener2<Response_getAllotSetting> listener) {
		String url = getXServerUrl2()+"/bmg/config/allocationSET/get";
		// The ordering-cart count bean is used here only to carry companyId.
		Request_getShoppingcartTotalCountForDinghuo request = new Request_getShoppingcartTotalCountForDinghuo();
		request.companyId = companyId;
		requestJsonByOkHttpPost(mActivity, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<Response_getAllotSetting>(mActivity, Response_getAllotSetting.class) {
			@Override
			public void succeed(Response_getAllotSetting model, Map<String, String> responseHeaders) {
				listener.succeed(model, responseHeaders);
			}

			@Override
			public void failed(String error_code, String error_msg) {
				listener.failed(error_code, error_msg);
			}
		});
	}

	public void getCheckDiffUniqueCode(Activity mActivity, String docId,String docitemId,
									   final XResponseListener2<Response_etCheckDiffUniqueCode> listener) {
		String url = getXServerUrl2()+"/product/doc/barcodes/difference";
		Request_getCheckDiffUniqueCode request = new Request_getCheckDiffUniqueCode();
		request.docId = docId;
		// docitemId is sent as docItemId.
		request.docItemId = docitemId;
		requestJsonByOkHttpPost(mActivity, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<Response_etCheckDiffUniqueCode>(mActivity, Response_etCheckDiffUniqueCode.class) {
			@Override
			public void succeed(Response_etCheckDiffUniqueCode model, Map<String, String> responseHeaders) {
				listener.succeed(model, responseHeaders);
			}

			@Override
			public void failed(String error_code, String error_msg) {
				listener.failed(error_code, error_msg);
			}
		});
	}

	public void checkOrderUniqueCode(Activity mActivity, String orderType,String orderId,String itemId,
									 String skuId,String barcodeId,final XResponseListener2<BaseResponse_Reabam> listener) {
		String url = getXServerUrl2()+"/product-front/app/Product/searchItemCheck";
		Request_checkOrderUniqueCode request = new Request_checkOrderUniqueCode();
		request.orderType = orderType;
		request.orderId = orderId;
		request.itemId = itemId;
		// skuId is sent as specId and barcodeId as barCode. The success result is the bare base
		// response type, with no typed payload.
		request.specId = skuId;
		request.barCode = barcodeId;
		requestJsonByOkHttpPost(mActivity, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<BaseResponse_Reabam>(mActivity, BaseResponse_Reabam.class) {
			@Override
			public void succeed(BaseResponse_Reabam model, Map<String, String> responseHeaders) {
				listener.succeed(model, responseHeaders);
			}

			@Override
			public void failed(String error_code, String error_msg) {
				listener.failed(error_code, error_msg);
			}
		});
	}

	public void updateDingHuoItemPrice(Activity mActivity, double realprice,String specid,String itemKey,
									   final XResponseListener2<BaseResponse_Reabam> listener) {
		String url = getXServerUrl2()+"/b2b/shopping/cart/item/updateCartItemRealPrice";
		Request_updateDingHuoItemPrice request = new Request_updateDingHuoItemPrice();
		// realprice is sent as a double exactly as passed, with no rounding or range check before
		// the post.
		request.realPrice = realprice;
		request.specId = specid;
		request.itemKey = itemKey;
		requestJsonByOkHttpPost(mActivity, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<BaseResponse_Reabam>(mActivity, BaseResponse_Reabam.class) {
			@Override
			public void succeed(BaseResponse_Reabam model, Map<String, String> responseHeaders) {
				listener.succeed(model, responseHeaders);
			}

			@Override
			public void failed(String error_code, String error_msg) {
				listener.failed(error_code, error_msg);
			}
		});
	}

	public void getMemberShoppingCardSet(Activity mActivity, String memberId,
										 final XResponseListener2<Response_getMemberShoppingCardSet> listener) {
		String url = getXServerUrl2()+"/mem/member/shoppingcard/set";
		// The cart list bean is used here only to carry memberId.
		Request_gwcList request = new Request_gwcList();
		request.memberId = memberId;
		requestJsonByOkHttpPost(mActivity, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<Response_getMemberShoppingCardSet>(mActivity, Response_getMemberShoppingCardSet.class) {
			@Override
			public void succeed(Response_getMemberShoppingCardSet model, Map<String, String> responseHeaders) {
				listener.succeed(model, responseHeaders);
			}

			@Override
			public void failed(String error_code, String error_msg) {
				listener.failed(error_code, error_msg);
			}
		});
	}

	public void getMemberDetailDecoration(Activity mActivity, String sysno,
										 final XResponseListener2<Response_getMemberDetailDecoration> listener) {
		String url = getXServerUrl2()+"/config/member/info/function/get";
		Request_getMemberDetailDecoration request = new Request_getMemberDetailDecoration();
		// sysno is sent as sysNo.
		request.sysNo = sysno;
		requestJsonByOkHttpPost(mActivity, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<Response_getMemberDetailDecoration>(mActivity, Response_getMemberDetailDecoration.class) {
			@Override
			public void succeed(Response_getMemberDetailDecoration model, Map<String, String> responseHeaders) {
				listener.succeed(model, responseHeaders);
			}

			@Override
			public void failed(String error_code, String error_msg) {
				listener.failed(error_code, error_msg);
			}
		});
	}

	public void getSupplyingCompanyList(Activity mActivity, String orderid,
									  final XResponseListener2<Response_getSupplyingCompanyList> listener) {
		String url = getXServerUrl2()+"/retail/app/sales/hq/product/companys";
		Request_shouhuo_order_detial request = new Request_shouhuo_order_detial();
		request.id = orderid;
		requestJsonByOkHttpPost(mActivity, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<Response_getSupplyingCompanyList>(mActivity, Response_getSupplyingCompanyList.class) {
			@Override
			public void succeed(Response_getSupplyingCompanyList model, Map<String, String> responseHeaders) {
				listener.succeed(model, responseHeaders);
			}

			@Override
			public void failed(String error_code, String error_msg) {
				listener.failed(error_code, error_msg);
			}
		});
	}

	/**
	 * The result is parsed as the ordering company list type, so this list and the ordering
	 * company list share one response shape.
	 */
	public void getForwardCompanyList(Activity mActivity, int pageIndex, String scene, String sWord,
									final XResponseListener2<Response_getDingHuoCompanyList> listener) {
		String url = getXServerUrl2()+"/bmg/hr/comp/list";
		Request_getForwardCompanyList request = new Request_getForwardCompanyList();
		// pageIndex is sent under the same name, unlike getStorageRelocateDetailGoods, which sends
		// its page as pageNo.
		request.pageIndex = pageIndex;
		request.scene = scene;
		request.sword = sWord;
		requestJsonByOkHttpPost(mActivity, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<Response_getDingHuoCompanyList>(mActivity, Response_getDingHuoCompanyList.class) {
			@Override
			public void succeed(Response_getDingHuoCompanyList model, Map<String, String> responseHeaders) {
				listener.succeed(model, responseHeaders);
			}

			@Override
			public void failed(String error_code, String error_msg) {
				listener.failed(error_code, error_msg);
			}
		});
	}

	public void doDaiFaAccept(Activity mActivity, String orderId,String status,String compaidId,String remark,
							  final XResponseListener2<BaseResponse_Reabam> listener) {
		String url = getXServerUrl2()+"/retail/app/sales/hq/accept";
		Request_doDaiFaAccept request = new Request_doDaiFaAccept();
		request.id = orderId;
		request.status = status;
		// remark is sent as approvalRemark and compaidId as companyId.
		request.approvalRemark = remark;
		request.companyId = compaidId;
		requestJsonByOkHttpPost(mActivity, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<BaseResponse_Reabam>(mActivity, BaseResponse_Reabam.class) {
			@Override
			public void succeed(BaseResponse_Reabam model, Map<String, String> responseHeaders) {
				listener.succeed(model, responseHeaders);
			}

			@Override
			public void failed(String error_code, String error_msg) {
				listener.failed(error_code, error_msg);
			}
		});
	}

	public void doDaiFaCancel(Activity mActivity, String orderId,String sourceOrderId,
							  final XResponseListener2<BaseResponse_Reabam> listener) {
		String url = getXServerUrl2()+"/retail/app/sales/hq/cancel";
		// The accept bean is reused for cancel with only id and sourceOrderId set. status,
		// companyId and approvalRemark are not assigned here.
		Request_doDaiFaAccept request = new Request_doDaiFaAccept();
		request.id = orderId;
		request.sourceOrderId = sourceOrderId;
		requestJsonByOkHttpPost(mActivity, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<BaseResponse_Reabam>(mActivity, BaseResponse_Reabam.class) {
			@Override
			public void succeed(BaseResponse_Reabam model, Map<String, String> responseHeaders) {
				listener.succeed(model, responseHeaders);
			}

			@Override
			public void failed(String error_code, String error_msg) {
				listener.failed(error_code, error_msg);
			}
		});
	}

	public void doDaiFaDelivery(Activity mActivity, String orderId,String sourceOrderId,String express,String exprCode,String whsId,String companyId,
								List<DeliveryGoodsUpBean> items,String remark,
								final XResponseListener2<BaseResponse_Reabam> listener) {
		String url = getXServerUrl2()+"/retail/app/sales/hq/delivery";
		Request_doDaiFaDelivery request = new Request_doDaiFaDelivery();
		request.id = orderId;
		request.sourceOrderId = sourceOrderId;
		// express is sent as expressCompany and exprCode as expressNumber. The items list is
		// assigned to the bean directly.
		request.expressCompany = express;
		request.expressNumber = exprCode;
		request.whsId = whsId;
		request.companyId = companyId;
		request.items = items;
		request.remark = remark;
		requestJsonByOkHttpPost(mActivity, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<BaseResponse_Reabam>(mActivity, BaseResponse_Reabam.class) {
			@Override
			public void succeed(BaseResponse_Reabam model, Map<String, String> responseHeaders) {
				listener.succeed(model, responseHeaders);
			}

			@Override
			public void failed(String error_code, String error_msg) {
				listener.failed(error_code, error_msg);
			}
		});
	}

	/**
	 * Only orderId and companyId are sent, and the result is the bare base response.
	 */
	public void doOrderTurn(Activity mActivity, String orderId,String companyId,
							  final XResponseListener2<BaseResponse_Reabam> listener) {
		String url = getXServerUrl2()+"/retail/app/sales/hq/turn";
		// The booking-send bean carries orderId and companyId for the turn endpoint.
		Request_bookOrderSend request = new Request_bookOrderSend();
		request.orderId = orderId;
		request.companyId = companyId;
		requestJsonByOkHttpPost(mActivity, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<BaseResponse_Reabam>(mActivity, BaseResponse_Reabam.class) {
			@Override
			public void succeed(BaseResponse_Reabam model, Map<String, String> responseHeaders) {
				listener.succeed(model, responseHeaders);
			}

			@Override
			public void failed(String error_code, String error_msg) {
				listener.failed(error_code, error_msg);
			}
		});
	}

	public void doAddNewMember(Activity mActivity, AddMemberRequest request,
								final XResponseListener2<AddMemberResponse> listener) {
		String url = getXServerUrl2()+"/core/app/Business/Member/Add";
		// The caller's request object is posted as received, and no field is filled or checked
		// here.
		requestJsonByOkHttpPost(mActivity, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<AddMemberResponse>(mActivity, AddMemberResponse.class) {
			@Override
			public void succeed(AddMemberResponse model, Map<String, String> responseHeaders) {
				listener.succeed(model, responseHeaders);
			}

			@Override
			public void failed(String error_code, String error_msg) {
				listener.failed(error_code, error_msg);
			}
		});
	}

	/**
	 * outCompId and inCompId go to outCompanyId and inCompanyId. type is passed through as a
	 * string with no check here.
	 */
	public void checkOutInStock(Activity mActivity, String outCompId,String inCompId,
								List<String> skus,String type,
							  final XResponseListener2<Response_checkOutInStock> listener) {
		String url = getXServerUrl2()+"/product/restrict/outin/stock/beforsave/check";
		Request_checkOutInStock request = new Request_checkOutInStock();
		request.outCompanyId = outCompId;
		request.inCompanyId = inCompId;
		// The skus list is sent under the field name specids.
		request.specids = skus;
		request.type = type;
		requestJsonByOkHttpPost(mActivity, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<Response_checkOutInStock>(mActivity, Response_checkOutInStock.class) {
			@Override
			public void succeed(Response_checkOutInStock model, Map<String, String> responseHeaders) {
				listener.succeed(model, responseHeaders);
			}

			@Override
			public void failed(String error_code, String error_msg) {
				listener.failed(error_code, error_msg);
			}
		});
	}

	public void doCancelMemberService(Activity mActivity, List<String> ids,
								final XResponseListener2<BaseResponse_Reabam> listener) {
		String url = getXServerUrl2()+"/mem/member/service/buy/cancel";
		// This uses the member-service detail bean for its ids list. An empty or null list is sent
		// as given, with no check before the post.
		Request_memberFW_Detail request = new Request_memberFW_Detail();
		request.ids = ids;
		requestJsonByOkHttpPost(mActivity, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<BaseResponse_Reabam>(mActivity, BaseResponse_Reabam.class) {
			@Override
			public void succeed(BaseResponse_Reabam model, Map<String, String> responseHeaders) {
				listener.succeed(model, responseHeaders);
			}

			@Override
			public void failed(String error_code, String error_msg) {
				listener.failed(error_code, error_msg);
			}
		});
	}

	public void getLoginCompany(Activity mActivity, String userCode,int pageIndex,int pageSize,
										final XResponseListener2<Response_getLoginCompany> listener) {
		// This method and getLoginGroup build their URL from getXHostUrl(), while every other
		// method here uses getXServerUrl2(). Changing one base leaves the other group pointing
		// where it was.
		String url = getXHostUrl()+"/app/manage/staffComp/loginComp";
		Request_getLoginCompany request = new Request_getLoginCompany();
		request.userCode = userCode;
		request.pageIndex = pageIndex;
		request.pageSize = pageSize;
		requestJsonByOkHttpPost(mActivity, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<Response_getLoginCompany>(mActivity, Response_getLoginCompany.class) {
			@Override
			public void succeed(Response_getLoginCompany model, Map<String, String> responseHeaders) {
				listener.succeed(model, responseHeaders);
			}

			@Override
			public void failed(String error_code, String error_msg) {
				listener.failed(error_code, error_msg);
			}
		});
	}

	public void getLoginGroup(Activity mActivity, String userCode,int pageIndex,int pageSize,
								final XResponseListener2<Response_getLoginGroup> listener) {
		String url = getXHostUrl()+"/app/manage/staffGroup/loginGroup";
		// This reuses the company-login request bean, so both login endpoints receive the same
		// userCode, pageIndex and pageSize body.
		Request_getLoginCompany request = new Request_getLoginCompany();
		request.userCode = userCode;
		request.pageIndex = pageIndex;
		request.pageSize = pageSize;
		requestJsonByOkHttpPost(mActivity, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<Response_getLoginGroup>(mActivity, Response_getLoginGroup.class) {
			@Override
			public void succeed(Response_getLoginGroup model, Map<String, String> responseHeaders) {
				listener.succeed(model, responseHeaders);
			}

			@Override
			public void failed(String error_code, String error_msg) {
				listener.failed(error_code, error_msg);
			}
		});
	}

	public void getDatatableFilter(Activity mActivity, String definitionId,String datatableId,
									final XResponseListener2<Response_getDatatableFilter> listener) {
		// definitionId is joined into the path as it is, with no encoding, and a null becomes the
		// literal text "null" in the URL. Only datatableId goes in the body.
		String url = getXServerUrl2()+"/config/datatable/user/definition/getDatatableDefinition/"+definitionId;
		Request_getDatatableFilter request = new Request_getDatatableFilter();
		request.datatableId = datatableId;
		requestJsonByOkHttpPost(mActivity, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<Response_getDatatableFilter>(mActivity, Response_getDatatableFilter.class) {
			@Override
			public void succeed(Response_getDatatableFilter model, Map<String, String> responseHeaders) {
				listener.succeed(model, responseHeaders);
			}

			@Override
			public void failed(String error_code, String error_msg) {
				listener.failed(error_code, error_msg);
			}
		});
	}

	/** 意见反馈
	 * @param mActivity activity
	 * @param typeCode 反馈类型
	 * @param applyType 来源模块
	 * @param itemName 来源模块名称
	 * @param feedbackInfo 反馈详情
	 * @param feedbackName 反馈人名称
	 * @param feedbackPhone 联系方式
	 * @param imgUrl 图片
	 */
	public void doAddOpinionFeedback(Activity mActivity, String typeCode, String applyType, String itemName,
									 String feedbackInfo, String feedbackName, String feedbackPhone, List<String> imgUrl,
									 final XResponseListener2<BaseResponse_Reabam> listener
	) {
		// The imgUrl list from the caller is sent as it is, and nothing in this method uploads
		// images.
		String url = getXServerUrl2()+"/config/feedbacks/add";
		Request_doAddOpinionFeedback request = new Request_doAddOpinionFeedback();
		request.typeCode = typeCode;
		request.applyType = applyType;
		request.itemName = itemName;
		request.feedbackInfo = feedbackInfo;
		request.feedbackName = feedbackName;
		request.feedbackPhone = feedbackPhone;
		request.imgUrl = imgUrl;
		requestJsonByOkHttpPost(mActivity, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<BaseResponse_Reabam>(mActivity, BaseResponse_Reabam.class) {
			@Override
			public void succeed(BaseResponse_Reabam model, Map<String, String> responseHeaders) {
				listener.succeed(model, responseHeaders);
			}

			@Override
			public void failed(String error_code, String error_msg) {
				listener.failed(error_code, error_msg);
			}
		});
	}
}
