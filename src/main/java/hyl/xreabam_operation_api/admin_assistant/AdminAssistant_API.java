/*
 * Wraps a set of JSON-over-POST endpoints. Each public method fills a request entity and builds
 * its URL from one of two bases: getXHostUrl() for login, logout, profile, upload, auth-status and
 * company calls, or getXServerUrl() for the Product, ShoppingCart, Order, Business and User paths.
 * It then passes the entity to requestForJsonByPost_AdminAssistant, which serializes it with gson,
 * logs it and sends it through XVolleyUtils with the shared headers. Replies arrive in a
 * HandlerResponse_CallBack_AdminAssistant built with the expected response class, and its succeed
 * and failed hand them to the caller's XResponseListener. One instance is kept by getInstance, and
 * the tag given to each request lets removeRequests cancel calls still in flight.
 */
package hyl.xreabam_operation_api.admin_assistant;

import android.app.Activity;
import android.content.Context;

import hyl.xreabam_operation_api.admin_assistant.entity.alipay.Request_alipayInfo;
import hyl.xreabam_operation_api.admin_assistant.entity.alipay.Response_alipayInfo;
import hyl.xreabam_operation_api.admin_assistant.entity.contact_info.Request_contact_info;
import hyl.xreabam_operation_api.admin_assistant.entity.contact_info.Response_contact_info;
import hyl.xreabam_operation_api.admin_assistant.entity.gouwuche.Request_AddGift;
import hyl.xreabam_operation_api.admin_assistant.entity.gouwuche.Request_Edit_GWC_GoodsItem;
import hyl.xreabam_operation_api.admin_assistant.entity.gouwuche.Request_GWC_Info;
import hyl.xreabam_operation_api.admin_assistant.entity.gouwuche.Request_GWC_List;
import hyl.xreabam_operation_api.admin_assistant.entity.gouwuche.Request_GWC_change_isAllSelect;
import hyl.xreabam_operation_api.admin_assistant.entity.gouwuche.Request_GiftsList;
import hyl.xreabam_operation_api.admin_assistant.entity.gouwuche.Request_UpdatePlan;
import hyl.xreabam_operation_api.admin_assistant.entity.gouwuche.Request_confirm_order_gwc;
import hyl.xreabam_operation_api.admin_assistant.entity.gouwuche.Request_del_gwc;
import hyl.xreabam_operation_api.admin_assistant.entity.gouwuche.Response_AddGift;
import hyl.xreabam_operation_api.admin_assistant.entity.gouwuche.Response_Edit_GWC_GoodsItem;
import hyl.xreabam_operation_api.admin_assistant.entity.gouwuche.Response_GWC_Info;
import hyl.xreabam_operation_api.admin_assistant.entity.gouwuche.Response_GWC_List;
import hyl.xreabam_operation_api.admin_assistant.entity.gouwuche.Response_GWC_change_isAllSelect;
import hyl.xreabam_operation_api.admin_assistant.entity.gouwuche.Response_GiftsList;
import hyl.xreabam_operation_api.admin_assistant.entity.gouwuche.Response_UpdatePlan;
import hyl.xreabam_operation_api.admin_assistant.entity.gouwuche.Response_confirm_order_gwc;
import hyl.xreabam_operation_api.admin_assistant.entity.gouwuche.Response_del_gwc;
import hyl.xreabam_operation_api.admin_assistant.entity.huoyuan.Request_huoyuan_goods_item_detail;
import hyl.xreabam_operation_api.admin_assistant.entity.huoyuan.Request_huoyuan_goods_item_list;
import hyl.xreabam_operation_api.admin_assistant.entity.huoyuan.Request_huoyuan_goods_type_list;
import hyl.xreabam_operation_api.admin_assistant.entity.huoyuan.Response_huoyuan_goods_item_detail;
import hyl.xreabam_operation_api.admin_assistant.entity.huoyuan.Response_huoyuan_goods_item_list;
import hyl.xreabam_operation_api.admin_assistant.entity.huoyuan.Response_huoyuan_goods_type_list;
import hyl.xreabam_operation_api.admin_assistant.entity.mine.Request_account_info;
import hyl.xreabam_operation_api.admin_assistant.entity.mine.Request_user_info;
import hyl.xreabam_operation_api.admin_assistant.entity.mine.Request_zijin_mx;
import hyl.xreabam_operation_api.admin_assistant.entity.mine.Response_account_info;
import hyl.xreabam_operation_api.admin_assistant.entity.mine.Response_user_info;
import hyl.xreabam_operation_api.admin_assistant.entity.mine.Response_zijin_mx;
import hyl.xreabam_operation_api.admin_assistant.entity.mine.user_address.Request_edit_user_address;
import hyl.xreabam_operation_api.admin_assistant.entity.mine.user_address.Request_set_default_user_address;
import hyl.xreabam_operation_api.admin_assistant.entity.mine.user_address.Request_user_address_list;
import hyl.xreabam_operation_api.admin_assistant.entity.mine.user_address.Request_user_select_address;
import hyl.xreabam_operation_api.admin_assistant.entity.mine.user_address.Response_edit_user_address;
import hyl.xreabam_operation_api.admin_assistant.entity.mine.user_address.Response_set_default_user_address;
import hyl.xreabam_operation_api.admin_assistant.entity.mine.user_address.Response_user_address_list;
import hyl.xreabam_operation_api.admin_assistant.entity.mine.user_address.Response_user_select_address;
import hyl.xreabam_operation_api.admin_assistant.entity.order.Request_ReBuy;
import hyl.xreabam_operation_api.admin_assistant.entity.order.Request_cancel_order;
import hyl.xreabam_operation_api.admin_assistant.entity.order.Request_order_detail;
import hyl.xreabam_operation_api.admin_assistant.entity.order.Request_order_list;
import hyl.xreabam_operation_api.admin_assistant.entity.order.Request_submit_order;
import hyl.xreabam_operation_api.admin_assistant.entity.order.Request_sure_to_take;
import hyl.xreabam_operation_api.admin_assistant.entity.order.Response_ReBuy;
import hyl.xreabam_operation_api.admin_assistant.entity.order.Response_cancel_order;
import hyl.xreabam_operation_api.admin_assistant.entity.order.Response_order_detail;
import hyl.xreabam_operation_api.admin_assistant.entity.order.Response_order_list;
import hyl.xreabam_operation_api.admin_assistant.entity.order.Response_submit_order;
import hyl.xreabam_operation_api.admin_assistant.entity.order.Response_sure_to_take;
import hyl.xreabam_operation_api.admin_assistant.entity.pay_types.Request_pay_types_list;
import hyl.xreabam_operation_api.admin_assistant.entity.pay_types.Response_pay_types_list;
import hyl.xreabam_operation_api.admin_assistant.entity.payment.Request_WeiXinAlipay_PayState;
import hyl.xreabam_operation_api.admin_assistant.entity.payment.Request_pay;
import hyl.xreabam_operation_api.admin_assistant.entity.payment.Response_WeiXinAlipay_PayState;
import hyl.xreabam_operation_api.admin_assistant.entity.payment.Response_pay;
import hyl.xreabam_operation_api.admin_assistant.entity.payment.Response_pay_alipay;
import hyl.xreabam_operation_api.admin_assistant.entity.payment.Response_pay_weinxin;
import hyl.xreabam_operation_api.admin_assistant.entity.search.Request_recommend_goods;
import hyl.xreabam_operation_api.admin_assistant.entity.search.Request_search_goods;
import hyl.xreabam_operation_api.admin_assistant.entity.search.Request_search_keys;
import hyl.xreabam_operation_api.admin_assistant.entity.search.Response_recommend_goods;
import hyl.xreabam_operation_api.admin_assistant.entity.search.Response_search_goods;
import hyl.xreabam_operation_api.admin_assistant.entity.search.Response_search_keys;
import hyl.xreabam_operation_api.admin_assistant.entity.shoucang.Request_shoucang_WZ_del;
import hyl.xreabam_operation_api.admin_assistant.entity.shoucang.Request_shoucang_WZ_list;
import hyl.xreabam_operation_api.admin_assistant.entity.shoucang.Request_shoucang_add;
import hyl.xreabam_operation_api.admin_assistant.entity.shoucang.Request_shoucang_del;
import hyl.xreabam_operation_api.admin_assistant.entity.shoucang.Request_shoucang_list;
import hyl.xreabam_operation_api.admin_assistant.entity.shoucang.Response_shoucang_WZ_del;
import hyl.xreabam_operation_api.admin_assistant.entity.shoucang.Response_shoucang_WZ_list;
import hyl.xreabam_operation_api.admin_assistant.entity.shoucang.Response_shoucang_add;
import hyl.xreabam_operation_api.admin_assistant.entity.shoucang.Response_shoucang_del;
import hyl.xreabam_operation_api.admin_assistant.entity.shoucang.Response_shoucang_list;
import hyl.xreabam_operation_api.admin_assistant.entity.weixin.Request_weixin_payInfo;
import hyl.xreabam_operation_api.admin_assistant.entity.weixin.Response_weixin_payInfo;
import hyl.xreabam_operation_api.admin_assistant.entity.xin_liang_ji.Bean_checkKuCun_Item;
import hyl.xreabam_operation_api.admin_assistant.entity.xin_liang_ji.Request_agree_xieyi;
import hyl.xreabam_operation_api.admin_assistant.entity.xin_liang_ji.Request_cangkuList;
import hyl.xreabam_operation_api.admin_assistant.entity.xin_liang_ji.Request_change_kehu;
import hyl.xreabam_operation_api.admin_assistant.entity.xin_liang_ji.Request_checkKuCun;
import hyl.xreabam_operation_api.admin_assistant.entity.xin_liang_ji.Request_getOrderShareDetail;
import hyl.xreabam_operation_api.admin_assistant.entity.xin_liang_ji.Request_getOrderShareUrl;
import hyl.xreabam_operation_api.admin_assistant.entity.xin_liang_ji.Request_get_xieyi;
import hyl.xreabam_operation_api.admin_assistant.entity.xin_liang_ji.Request_kehuList;
import hyl.xreabam_operation_api.admin_assistant.entity.xin_liang_ji.Request_payForShareOrder;
import hyl.xreabam_operation_api.admin_assistant.entity.xin_liang_ji.Request_send_msg;
import hyl.xreabam_operation_api.admin_assistant.entity.xin_liang_ji.Request_yunfei;
import hyl.xreabam_operation_api.admin_assistant.entity.xin_liang_ji.Response_agree_xieyi;
import hyl.xreabam_operation_api.admin_assistant.entity.xin_liang_ji.Response_cangkuList;
import hyl.xreabam_operation_api.admin_assistant.entity.xin_liang_ji.Response_change_kehu;
import hyl.xreabam_operation_api.admin_assistant.entity.xin_liang_ji.Response_checkKuCun;
import hyl.xreabam_operation_api.admin_assistant.entity.xin_liang_ji.Response_getOrderShareDetail;
import hyl.xreabam_operation_api.admin_assistant.entity.xin_liang_ji.Response_getOrderShareUrl;
import hyl.xreabam_operation_api.admin_assistant.entity.xin_liang_ji.Response_get_xieyi;
import hyl.xreabam_operation_api.admin_assistant.entity.xin_liang_ji.Response_kehuList;
import hyl.xreabam_operation_api.admin_assistant.entity.xin_liang_ji.Response_payForShareOrder;
import hyl.xreabam_operation_api.admin_assistant.entity.xin_liang_ji.Response_send_msg;
import hyl.xreabam_operation_api.admin_assistant.entity.xin_liang_ji.Response_yunfei;
import hyl.xreabam_operation_api.admin_assistant.update_app.Service_UpdateApp_AdminAssisitant_by_DownloadManager;
import hyl.xreabam_operation_api.base.TalvoniaConfig;
import hyl.xreabam_operation_api.base.TalvoniaOperationAPI;
import hyl.xreabam_operation_api.base.entity.advance_filter.Request_Advance_Filter;
import hyl.xreabam_operation_api.base.entity.advance_filter.Response_Advance_Filter;
import hyl.xreabam_operation_api.base.entity.edit_user_info.Request_edit_user_info;
import hyl.xreabam_operation_api.base.entity.edit_user_info.Response_edit_user_info;
import hyl.xreabam_operation_api.base.entity.get_upyun_for_upload.Request_Get_UpYun_Parameter;
import hyl.xreabam_operation_api.base.entity.get_upyun_for_upload.Response_Get_UpYun_Parameter;
import hyl.xreabam_operation_api.base.entity.get_user_info.Request_get_user_info;
import hyl.xreabam_operation_api.base.entity.get_user_info.Response_get_user_info;
import hyl.xreabam_operation_api.base.entity.login.Request_Login;
import hyl.xreabam_operation_api.base.entity.login.Response_Login;
import hyl.xreabam_operation_api.base.entity.logout.Request_Logout;
import hyl.xreabam_operation_api.base.entity.logout.Response_Logout;
import hyl.xsdk.sdk.api.android.other_api.XVolleyUtils;
import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.operation.base.XResponseListener;
import hyl.xsdk.sdk.api.operation.base.model.http.XRequest;

import java.util.List;

/**
 * Extends TalvoniaOperationAPI, whose gson, api, xConfig, getRequestHeader, getXHostUrl and
 * getXServerUrl are used throughout. Every endpoint method is void, so a result reaches the caller
 * only through the listener passed in, never as a return value.
 */
public class AdminAssistant_API extends TalvoniaOperationAPI {
	/**
	 * Each of these three action strings equals its own field name and is sent by one of the
	 * sendBroadcastToNotify methods through api.sendBroadcastSerializable. A receiver must
	 * register for exactly these values. They are instance fields, so code needs an instance, for
	 * example from getInstance, to read them.
	 */
	public final String broadcast_action_to_update_HYGoodsList = "broadcast_action_to_update_HYGoodsList";
	public final String broadcast_action_to_update_GWC_List = "broadcast_action_to_update_GWC_List";
	public final String broadcast_action_to_update_Custom_Address_List = "broadcast_action_to_update_Custom_Address_List";

	/**
	 * Public, so other code can build more instances beside the one held in adminAssistant_api.
	 * All setup happens in the superclass constructor, and nothing else in this class prepares
	 * state before requests are sent.
	 */
	public AdminAssistant_API(Context context, TalvoniaConfig config) {
		super(context, config);
	}

	/**
	 * Holds the instance created by the first getInstance call. Within this class it is assigned
	 * only there and never cleared.
	 */
	private static AdminAssistant_API adminAssistant_api;

	/**
	 * Synchronized so two threads arriving together cannot both see null and build two objects.
	 * Only the first call's context and config are used. Later calls return the stored object and
	 * ignore their arguments, so passing a different config afterwards changes nothing.
	 */
	public static synchronized AdminAssistant_API getInstance(Context context, TalvoniaConfig config) {
		if (adminAssistant_api == null) {
			adminAssistant_api = new AdminAssistant_API(context, config);
		}
		return adminAssistant_api;
	}

	/**
	 * Gives callers the config typed as TalvoniaConfig, so its specific members can be reached
	 * without a cast at each call site.
	 */
	public TalvoniaConfig getCoustomerConfig() {
		// This cast throws ClassCastException if xConfig is not a TalvoniaConfig.
		return (TalvoniaConfig) xConfig;
	}

	/**
	 * Empty override: calling it has no effect in this class.
	 */
	@Override
	public void initialize() {

	}

	/**
	 * 统一封装 检测是否接受协议
	 * @param <T>
	 */
	public interface NoAgreeListener<T> {
		public void failed(T response);
	}

	/**
	 * Single path used by every endpoint method below. The tag goes to Volley so that
	 * removeRequests can cancel by it, the body is the JSON form of the request entity, and the
	 * headers are fetched fresh from getRequestHeader() on each call. The listener parameter is a
	 * raw type, so nothing at compile time ties the response class to the request; each caller
	 * fixes that through the class it hands to the callback's constructor.
	 */
	private void requestForJsonByPost_AdminAssistant(Object activity_or_fragment, String tag, String url, XRequest request, final HandlerResponse_CallBack_AdminAssistant listener) {
		// The URL is written to the SDK log for every request. The full JSON body is logged for
		// every request except login, whose loginWord field holds the hashed password.
		L.sdk("url=" + url);
		// Serialized once, and the same string is both logged and sent, so the log shows exactly
		// the body the server received. Because serialization happens here, before the method
		// returns, lists a caller passed in may be changed afterwards without altering this
		// request.
		String jsonString = gson.toJson(request);
		if (!(request instanceof Request_Login)) {
			L.sdk(request.getClass().getSimpleName() + "=" + jsonString);
		}
		// On success the raw Volley result goes to the callback's handlerResponse; the callbacks'
		// succeed methods below receive already-typed responses. On failure the code and message
		// pass straight to failed. No retry and no extra handling happen at this level.
		XVolleyUtils.request_VolleyPOST_JSON_X(activity_or_fragment, tag, url, getRequestHeader(), jsonString, new XVolleyUtils.VolleyResponseListener() {
			@Override
			public void notify(Object result) {
				listener.handlerResponse(result);
			}

			@Override
			public void failed(int code, String error) {
				listener.failed(code, error);
			}
		});
	}


	/**
	 * Starts the update service through api.startService and returns at once. No listener is
	 * involved, so nothing in this method reports whether an update was found.
	 */
	public void checkForUpdateApp() {
		api.startService(Service_UpdateApp_AdminAssisitant_by_DownloadManager.class);
	}

	/**
	 * Signs in with a mobile number and password; api.md5 hashes the password before the request
	 * is built, so only the hash is placed in the body.
	 */
	public void login(Activity activity_base, String loginName, String psw, final XResponseListener<Response_Login> listener) {
		// Reassigns the parameter, so from here on psw holds the hash. The caller's own string is
		// untouched, since Java passes the reference by value.
		psw = api.md5(psw);
		// Account-level calls go to the host URL, while catalogue, cart and order calls below go
		// to the server URL; moving an endpoint between the two bases changes which backend
		// receives it.
		String url = getXHostUrl() + "/app/Common/Login";
		Request_Login request_login = new Request_Login();
		request_login.mobile = loginName;
		request_login.loginWord = psw;
		// Read from the installed package on every call, so the server sees the version name of
		// the build that is actually running.
		request_login.appVersion = api.getAppVersionName();
		// Both strings are sent exactly as written; logout sends the same loginType value, so a
		// change here should be mirrored there.
		request_login.appType = "phone_android";
		request_login.loginType = "b2b";
		// The tag is the simple class name, so removeRequests("Request_Login") cancels a login
		// still in flight. Every method below tags its request the same way, except
		// userAddressList.
		requestForJsonByPost_AdminAssistant(activity_base, request_login.getClass().getSimpleName(), url, request_login, new HandlerResponse_CallBack_AdminAssistant<Response_Login>(activity_base, Response_Login.class) {
			@Override
			public void succeed(Response_Login response) {
				listener.succeed(response);
			}

			@Override
			public void failed(int code, String error) {
				// Failure is logged with its code and message before reaching the caller. Only
				// login, logout, getAdvanceFilterList, editUserInfo, getUpYunParameter, the three
				// product-list calls and getGWCList log failures this way.
				L.sdk("login failed=" + code + "," + error);
				listener.failed(code, error);
			}
		});
	}


	public void logout(Activity activity_base, final XResponseListener<Response_Logout> listener) {
		// Sends only loginType; this method clears no local session data, so any sign-out state on
		// the device is left to the listener.
		String url = getXHostUrl() + "/app/Common/LoginOut";
		Request_Logout request_logout = new Request_Logout();
		request_logout.loginType = "b2b";
		requestForJsonByPost_AdminAssistant(activity_base, request_logout.getClass().getSimpleName(), url, request_logout, new HandlerResponse_CallBack_AdminAssistant<Response_Logout>(activity_base, Response_Logout.class) {
			@Override
			public void succeed(Response_Logout response_logout) {
				listener.succeed(response_logout);
			}

			@Override
			public void failed(int code, String error) {
				L.sdk("logout failed=" + code + "," + error);
				listener.failed(code, error);
			}
		});
	}

	public void getAdvanceFilterList(Activity activity_base, final XResponseListener<Response_Advance_Filter> listener) {
		// Although the path sits under Common like the login calls, this one uses the server URL,
		// not the host URL.
		String url = getXServerUrl() + "/app/Common/AdvancedFilterList";
		Request_Advance_Filter request_advance_filter = new Request_Advance_Filter();
		// Fixed value, so this method can only ever fetch the bodycheck filter list; another
		// filter type would need a new parameter.
		request_advance_filter.filterType = "bodycheck";
		requestForJsonByPost_AdminAssistant(activity_base, request_advance_filter.getClass().getSimpleName(), url, request_advance_filter, new HandlerResponse_CallBack_AdminAssistant<Response_Advance_Filter>(activity_base, Response_Advance_Filter.class) {
			@Override
			public void succeed(Response_Advance_Filter response_advance_filter) {
				listener.succeed(response_advance_filter);
			}

			@Override
			public void failed(int code, String error) {
				L.sdk("getAdvanceFilterList failed=" + code + "," + error);
				listener.failed(code, error);
			}
		});
	}

	public void editUserInfo(Activity activity_base, String avatar, String userName, String sex, final XResponseListener<Response_edit_user_info> listener) {
		// The avatar argument is sent as headImage, and userName and sex keep their names. All
		// three are copied with no check, so empty or null input reaches the serializer unchanged.
		String url = getXHostUrl() + "/app/Common/UpdateUser";
		Request_edit_user_info request = new Request_edit_user_info();
		request.headImage = avatar;
		request.userName = userName;
		request.sex = sex;
		requestForJsonByPost_AdminAssistant(activity_base, request.getClass().getSimpleName(), url, request, new HandlerResponse_CallBack_AdminAssistant<Response_edit_user_info>(activity_base, Response_edit_user_info.class) {
			@Override
			public void succeed(Response_edit_user_info response) {
				listener.succeed(response);
			}

			@Override
			public void failed(int code, String error) {
				L.sdk("editUserInfo failed=" + code + "," + error);
				listener.failed(code, error);
			}
		});
	}

	/**
	 * Takes a Context instead of an Activity, so non-Activity components can call it. The same
	 * context serves as the Volley owner and as the callback's context.
	 */
	public void getUpYunParameter(Context context, String pathDirName, final XResponseListener<Response_Get_UpYun_Parameter> listener) {
		String url = getXHostUrl() + "/app/Common/GetUpyunFormParams";
		Request_Get_UpYun_Parameter request = new Request_Get_UpYun_Parameter();
		// The directory name is sent as uploadType; the server's reply carries the parameters for
		// the upload form.
		request.uploadType = pathDirName;
		requestForJsonByPost_AdminAssistant(context, request.getClass().getSimpleName(), url, request, new HandlerResponse_CallBack_AdminAssistant<Response_Get_UpYun_Parameter>(context, Response_Get_UpYun_Parameter.class) {
			@Override
			public void succeed(Response_Get_UpYun_Parameter response) {
				listener.succeed(response);
			}

			@Override
			public void failed(int code, String error) {
				L.sdk("getUpYunParameter failed=" + code + "," + error);
				listener.failed(code, error);
			}
		});
	}

	/**
	 * 期初平台/货源专区 产品分类列表
	 *
	 * @param activity_base
	 */
	public void getHYGoodsTypeList(Activity activity_base, final XResponseListener<Response_huoyuan_goods_type_list> listener) {
		// No field of the request entity is set, so the body is whatever gson produces for a
		// freshly built Request_huoyuan_goods_type_list.
		String url = getXServerUrl() + "/app/Product/PTypes";
		Request_huoyuan_goods_type_list request = new Request_huoyuan_goods_type_list();
		requestForJsonByPost_AdminAssistant(activity_base, request.getClass().getSimpleName(), url, request, new HandlerResponse_CallBack_AdminAssistant<Response_huoyuan_goods_type_list>(activity_base, Response_huoyuan_goods_type_list.class) {
			@Override
			public void succeed(Response_huoyuan_goods_type_list response) {
				listener.succeed(response);
			}

			@Override
			public void failed(int code, String error) {
				L.sdk("getHYGoodsTypeList failed=" + code + "," + error);
				listener.failed(code, error);
			}
		});
	}

	/**
	 * 期初平台/货源专区 产品列表
	 *
	 * @param activity_base
	 * @param pageIndex     页码
	 * @param ptypeCode     产品分类Code
	 * @param listener
	 */
	public void getHYGoodsItemList(Activity activity_base, int pageIndex, String ptypeCode, String addressId, final XResponseListener<Response_huoyuan_goods_item_list> listener) {
		String url = getXServerUrl() + "/app/Product/List";
		Request_huoyuan_goods_item_list request = new Request_huoyuan_goods_item_list();
		// Page size is fixed at 20 and callers choose only pageIndex; showing 60 items therefore
		// takes three calls with consecutive page indexes.
		request.pageSize = 20;
		request.pageIndex = pageIndex;
		request.itemTypeCode = ptypeCode;
		request.isShopCart = "Y";//是否带出购物车内产品数量
		// The address id is forwarded unchanged. getGWCList, editGWCGoodItem and confirmOrderGWC
		// send the same field, while getHYGoodsItemDetail does not.
		request.addressId = addressId;
		requestForJsonByPost_AdminAssistant(activity_base, request.getClass().getSimpleName(), url, request, new HandlerResponse_CallBack_AdminAssistant<Response_huoyuan_goods_item_list>(activity_base, Response_huoyuan_goods_item_list.class) {
			@Override
			public void succeed(Response_huoyuan_goods_item_list response) {
				listener.succeed(response);
			}

			@Override
			public void failed(int code, String error) {
				L.sdk("getHYGoodsItemList failed=" + code + "," + error);
				listener.failed(code, error);
			}
		});
	}

	/**
	 * 期初平台/货源专区 产品详情
	 *
	 * @param activity_base
	 * @param itemId
	 * @param listener
	 */
	public void getHYGoodsItemDetail(Activity activity_base, String itemId, final XResponseListener<Response_huoyuan_goods_item_detail> listener) {
		// Same server base as the list call, but only itemId and the cart-quantity flag are sent;
		// no address travels with a detail request.
		String url = getXServerUrl() + "/app/Product/Detail";
		Request_huoyuan_goods_item_detail request = new Request_huoyuan_goods_item_detail();
		request.itemId = itemId;
		request.isShopCart = "Y";//是否带出购物车内产品数量
		requestForJsonByPost_AdminAssistant(activity_base, request.getClass().getSimpleName(), url, request, new HandlerResponse_CallBack_AdminAssistant<Response_huoyuan_goods_item_detail>(activity_base, Response_huoyuan_goods_item_detail.class) {
			@Override
			public void succeed(Response_huoyuan_goods_item_detail response) {
				listener.succeed(response);
			}

			@Override
			public void failed(int code, String error) {
				L.sdk("getHYGoodsItemDetail failed=" + code + "," + error);
				listener.failed(code, error);
			}
		});
	}

	/**
	 * 购物车列表
	 *
	 * @param activity_base
	 * @param isSelect
	 * @param listener
	 */
	public void getGWCList(Activity activity_base, String isSelect, String addressId, final XResponseListener<Response_GWC_List> listener) {
		// The last method in this class whose failure path writes an SDK log line; every method
		// after this one forwards failures silently.
		String url = getXServerUrl() + "/app/ShoppingCart/Detail";
		Request_GWC_List request_gwc_list = new Request_GWC_List();
		// The caller's isSelect string is sent as selStatus, a flag passed through with no
		// translation.
		request_gwc_list.selStatus = isSelect;
		request_gwc_list.addressId = addressId;
		requestForJsonByPost_AdminAssistant(activity_base, request_gwc_list.getClass().getSimpleName(), url, request_gwc_list, new HandlerResponse_CallBack_AdminAssistant<Response_GWC_List>(activity_base, Response_GWC_List.class) {
			@Override
			public void succeed(Response_GWC_List response) {
				listener.succeed(response);
			}

			@Override
			public void failed(int code, String error) {
				L.sdk("getGWCList failed=" + code + "," + error);
				listener.failed(code, error);
			}
		});
	}

	/**
	 * 修改/添加 购物车 商品
	 *
	 * @param activity_base
	 * @param isSuit
	 * @param operateType 是否选中
	 * @param itemId
	 * @param specId
	 * @param quantity
	 * @param listener
	 */
	public void editGWCGoodItem(Activity activity_base, String isSuit, String operateType, String itemId, String specId, long quantity, String remark, String addressId, final XResponseListener<Response_Edit_GWC_GoodsItem> listener) {
		// Adding an item and changing one both post to the same Merge endpoint. The entity carries
		// item, spec, quantity, selection flag, remark and address together, so one call sets all
		// of them at once.
		String url = getXServerUrl() + "/app/ShoppingCart/Merge";
		Request_Edit_GWC_GoodsItem request_edit_gwc_goodsItem = new Request_Edit_GWC_GoodsItem();
		request_edit_gwc_goodsItem.isSuit = isSuit;
		request_edit_gwc_goodsItem.itemId = itemId;
		request_edit_gwc_goodsItem.specId = specId;
		// Quantity is a long and is not range-checked here, so zero or a negative count is sent as
		// given.
		request_edit_gwc_goodsItem.quantity = quantity;
		// The operateType argument fills isSelect; no separate operation code is sent.
		request_edit_gwc_goodsItem.isSelect = operateType;
		request_edit_gwc_goodsItem.remark = remark;
		request_edit_gwc_goodsItem.addressId = addressId;
		requestForJsonByPost_AdminAssistant(activity_base, request_edit_gwc_goodsItem.getClass().getSimpleName(), url, request_edit_gwc_goodsItem, new HandlerResponse_CallBack_AdminAssistant<Response_Edit_GWC_GoodsItem>(activity_base, Response_Edit_GWC_GoodsItem.class) {
			@Override
			public void succeed(Response_Edit_GWC_GoodsItem response) {
				listener.succeed(response);
			}

			@Override
			public void failed(int code, String error) {
				// Forwarded with no logging, as in every callback from here to the end of the
				// class.
				listener.failed(code, error);
			}
		});
	}

	/**
	 * 删除购物车 商品清空购物车
	 *
	 * @param activity_base
	 * @param isClear
	 * @param shopCartIds
	 * @param listener
	 */
	public void delGWC(Activity activity_base, String isClear, List<String> shopCartIds, final XResponseListener<Response_del_gwc> listener) {
		// Removal of chosen rows and clearing the whole list share one endpoint; the isClear flag
		// and the shopCartIds list are both sent, and this method decides nothing between them.
		String url = getXServerUrl() + "/app/ShoppingCart/Remove";
		Request_del_gwc request_del_gwc = new Request_del_gwc();
		request_del_gwc.isClear = isClear;
		// The list reference is stored, then serialized before this method returns; an empty list
		// is sent as an empty JSON array.
		request_del_gwc.shopCartIds = shopCartIds;
		requestForJsonByPost_AdminAssistant(activity_base, request_del_gwc.getClass().getSimpleName(), url, request_del_gwc, new HandlerResponse_CallBack_AdminAssistant<Response_del_gwc>(activity_base, Response_del_gwc.class) {
			@Override
			public void succeed(Response_del_gwc response) {
				listener.succeed(response);
			}

			@Override
			public void failed(int code, String error) {
				listener.failed(code, error);
			}
		});
	}

	/**
	 * 获得购物车-商品总件数
	 *
	 * @param activity_base
	 * @param listener
	 */
	public void getGWCInfo(Activity activity_base, final XResponseListener<Response_GWC_Info> listener) {
		// Sends an empty request entity; the listener receives whatever count the Quantity
		// endpoint returns.
		String url = getXServerUrl() + "/app/ShoppingCart/Quantity";
		Request_GWC_Info request_gwc_info = new Request_GWC_Info();
		requestForJsonByPost_AdminAssistant(activity_base, request_gwc_info.getClass().getSimpleName(), url, request_gwc_info, new HandlerResponse_CallBack_AdminAssistant<Response_GWC_Info>(activity_base, Response_GWC_Info.class) {
			@Override
			public void succeed(Response_GWC_Info response) {
				listener.succeed(response);
			}

			@Override
			public void failed(int code, String error) {
				listener.failed(code, error);
			}
		});
	}

	/**
	 * 购物车-全选/反选
	 *
	 * @param activity_base
	 * @param isSelect
	 * @param listener
	 */
	public void changeGWCAllIsSelect(Activity activity_base, String isSelect, final XResponseListener<Response_GWC_change_isAllSelect> listener) {
		// One flag for the whole list: no per-row calls are made here, and SelAll receives only
		// isSelect.
		String url = getXServerUrl() + "/app/ShoppingCart/SelAll";
		Request_GWC_change_isAllSelect request = new Request_GWC_change_isAllSelect();
		request.isSelect = isSelect;
		requestForJsonByPost_AdminAssistant(activity_base, request.getClass().getSimpleName(), url, request, new HandlerResponse_CallBack_AdminAssistant<Response_GWC_change_isAllSelect>(activity_base, Response_GWC_change_isAllSelect.class) {
			@Override
			public void succeed(Response_GWC_change_isAllSelect response) {
				listener.succeed(response);
			}

			@Override
			public void failed(int code, String error) {
				listener.failed(code, error);
			}
		});
	}

	/**
	 * 确认购物车订单
	 *
	 * @param activity_base
	 * @param deliveryType
	 * @param listener
	 */
	public void confirmOrderGWC(Activity activity_base, String deliveryType, double discountMoney, String addressId, List<String> couponIds, String planId, String pid, String deliveryDate, final XResponseListener<Response_confirm_order_gwc> listener) {
		// Prices, coupons and plan are passed through untouched; nothing is totalled or checked on
		// the device. The addressId argument comes before couponIds in the signature but is set
		// last, which has no effect on the body.
		String url = getXServerUrl() + "/app/ShoppingCart/Confirm";
		Request_confirm_order_gwc request_confirm_order_gwc = new Request_confirm_order_gwc();
		request_confirm_order_gwc.deliveryType = deliveryType;
		request_confirm_order_gwc.discountMoney = discountMoney;
		// A couponIds list of zero coupons is sent as an empty array, and one changed by the
		// caller after this method returns does not affect the request.
		request_confirm_order_gwc.couponIds = couponIds;
		request_confirm_order_gwc.planId = planId;
		request_confirm_order_gwc.pid = pid;
		request_confirm_order_gwc.deliveryDate = deliveryDate;
		request_confirm_order_gwc.addressId = addressId;
		requestForJsonByPost_AdminAssistant(activity_base, request_confirm_order_gwc.getClass().getSimpleName(), url, request_confirm_order_gwc, new HandlerResponse_CallBack_AdminAssistant<Response_confirm_order_gwc>(activity_base, Response_confirm_order_gwc.class) {
			@Override
			public void succeed(Response_confirm_order_gwc response) {
				listener.succeed(response);
			}

			@Override
			public void failed(int code, String error) {
				listener.failed(code, error);
			}
		});
	}

	/**
	 * 提交订单
	 *
	 * @param activity_base
	 * @param deliveryType
	 * @param discountMoney
	 * @param consignee
	 * @param phone
	 * @param address
	 * @param remark
	 * @param couponIds
	 * @param msgCode
	 * @param payType
	 * @param payMsgCode
	 * @param planId
	 * @param pid
	 * @param realMoney
	 * @param lineId
	 * @param deliveryDate
	 * @param addressId
	 * @param conCode
	 * @param expressFee
	 * @param transWayCode
	 * @param takeDate
	 * @param listener
	 */
	public void submitOrder(Activity activity_base, String deliveryType, double discountMoney, String consignee, String phone, String address, String remark, List<String> couponIds, String msgCode, String payType, String payMsgCode, String planId, String pid, double realMoney, String lineId, String deliveryDate, String addressId, String conCode, double expressFee, String transWayCode, String takeDate, final XResponseListener<Response_submit_order> listener) {
		// Copies twenty values, one to one, into fields of the same name. Most adjacent parameters
		// are Strings, so swapping two arguments still compiles but sends them in the wrong
		// fields. discountMoney, realMoney and expressFee are doubles, so a caller who sums 0.1
		// and 0.2 before passing sends 0.30000000000000004.
		String url = getXServerUrl() + "/app/Order/Add";
		Request_submit_order request_submit_order = new Request_submit_order();
		request_submit_order.deliveryType = deliveryType;
		request_submit_order.discountMoney = discountMoney;
		request_submit_order.consignee = consignee;
		request_submit_order.phone = phone;
		request_submit_order.address = address;
		request_submit_order.remark = remark;
		request_submit_order.couponIds = couponIds;
		request_submit_order.msgCode = msgCode;
		request_submit_order.payType = payType;
		request_submit_order.payMsgCode = payMsgCode;
		request_submit_order.planId = planId;
		request_submit_order.pid = pid;
		request_submit_order.realMoney = realMoney;
		request_submit_order.lineId = lineId;
		request_submit_order.deliveryDate = deliveryDate;
		request_submit_order.addressId = addressId;
		request_submit_order.conCode = conCode;
		request_submit_order.expressFee = expressFee;
		request_submit_order.transWayCode = transWayCode;
		request_submit_order.takeDate = takeDate;
		requestForJsonByPost_AdminAssistant(activity_base, request_submit_order.getClass().getSimpleName(), url, request_submit_order, new HandlerResponse_CallBack_AdminAssistant<Response_submit_order>(activity_base, Response_submit_order.class) {
			@Override
			public void succeed(Response_submit_order response) {
				listener.succeed(response);
			}

			@Override
			public void failed(int code, String error) {
				listener.failed(code, error);
			}
		});
	}

	/**
	 * 取消订单
	 *
	 * @param activity_base
	 * @param orderId
	 * @param remark
	 * @param listener
	 */
	public void cancelOrder(Activity activity_base, String orderId, String remark, final XResponseListener<Response_cancel_order> listener) {
		// Sends only orderId and remark. No local order state is touched here, so a screen listing
		// orders must reload to see the cancellation.
		String url = getXServerUrl() + "/app/Order/Cancel";
		Request_cancel_order request_cancel_order = new Request_cancel_order();
		request_cancel_order.orderId = orderId;
		request_cancel_order.remark = remark;
		requestForJsonByPost_AdminAssistant(activity_base, request_cancel_order.getClass().getSimpleName(), url, request_cancel_order, new HandlerResponse_CallBack_AdminAssistant<Response_cancel_order>(activity_base, Response_cancel_order.class) {
			@Override
			public void succeed(Response_cancel_order response) {
				listener.succeed(response);
			}

			@Override
			public void failed(int code, String error) {
				listener.failed(code, error);
			}
		});
	}

	/**
	 * 订单列表
	 *
	 * @param activity_base
	 * @param pageIndex
	 * @param filterType
	 * @param listener
	 */
	public void orderList(Activity activity_base, int pageIndex, String filterType, final XResponseListener<Response_order_list> listener) {
		// No page size is sent, unlike getHYGoodsItemList, so the server decides how many orders
		// one pageIndex returns.
		String url = getXServerUrl() + "/app/Order/List";
		Request_order_list request_order_list = new Request_order_list();
		request_order_list.pageIndex = pageIndex;
		request_order_list.filterType = filterType;
		requestForJsonByPost_AdminAssistant(activity_base, request_order_list.getClass().getSimpleName(), url, request_order_list, new HandlerResponse_CallBack_AdminAssistant<Response_order_list>(activity_base, Response_order_list.class) {
			@Override
			public void succeed(Response_order_list response) {
				listener.succeed(response);
			}

			@Override
			public void failed(int code, String error) {
				listener.failed(code, error);
			}
		});
	}

	/**
	 * 订单-详情
	 *
	 * @param activity_base
	 * @param orderId
	 * @param listener
	 */
	public void orderDetail(Activity activity_base, String orderId, final XResponseListener<Response_order_detail> listener) {
		// Looks up a single order by orderId, passed as given.
		String url = getXServerUrl() + "/app/Order/Detail";
		Request_order_detail request_order_detail = new Request_order_detail();
		request_order_detail.orderId = orderId;
		requestForJsonByPost_AdminAssistant(activity_base, request_order_detail.getClass().getSimpleName(), url, request_order_detail, new HandlerResponse_CallBack_AdminAssistant<Response_order_detail>(activity_base, Response_order_detail.class) {
			@Override
			public void succeed(Response_order_detail response) {
				listener.succeed(response);
			}

			@Override
			public void failed(int code, String error) {
				listener.failed(code, error);
			}
		});
	}

	/**
	 * 更新方案
	 *
	 * @param activity_base
	 * @param shopCartId
	 * @param planId
	 * @param listener
	 */
	public void updatePlan(Activity activity_base, String shopCartId, String planId, final XResponseListener<Response_UpdatePlan> listener) {
		// Links one cart row, by shopCartId, to the chosen planId.
		String url = getXServerUrl() + "/app/ShoppingCart/UpdatePlan";
		Request_UpdatePlan request_updatePlan = new Request_UpdatePlan();
		request_updatePlan.shopCartId = shopCartId;
		request_updatePlan.planId = planId;
		requestForJsonByPost_AdminAssistant(activity_base, request_updatePlan.getClass().getSimpleName(), url, request_updatePlan, new HandlerResponse_CallBack_AdminAssistant<Response_UpdatePlan>(activity_base, Response_UpdatePlan.class) {
			@Override
			public void succeed(Response_UpdatePlan response) {
				listener.succeed(response);
			}

			@Override
			public void failed(int code, String error) {
				listener.failed(code, error);
			}
		});
	}

	/**
	 * 获取赠品列表
	 *
	 * @param activity_base
	 * @param shopCartId
	 * @param listener
	 */
	public void giftsList(Activity activity_base, String shopCartId, final XResponseListener<Response_GiftsList> listener) {
		// Fetches gifts for a single cart row. The request tag is Request_GiftsList, different
		// from addGift's, so the two can be cancelled separately.
		String url = getXServerUrl() + "/app/ShoppingCart/Gifts";
		Request_GiftsList request_GiftsList = new Request_GiftsList();
		request_GiftsList.shopCartId = shopCartId;
		requestForJsonByPost_AdminAssistant(activity_base, request_GiftsList.getClass().getSimpleName(), url, request_GiftsList, new HandlerResponse_CallBack_AdminAssistant<Response_GiftsList>(activity_base, Response_GiftsList.class) {
			@Override
			public void succeed(Response_GiftsList response) {
				listener.succeed(response);
			}

			@Override
			public void failed(int code, String error) {
				listener.failed(code, error);
			}
		});
	}

	/**
	 * 选择赠品
	 *
	 * @param activity_base
	 * @param shopCartId
	 * @param pid
	 * @param listener
	 */
	public void addGift(Activity activity_base, String shopCartId, String pid, final XResponseListener<Response_AddGift> listener) {
		// Attaches the gift named by pid to the cart row shopCartId; the pair is sent with no
		// local check that the gift came from giftsList.
		String url = getXServerUrl() + "/app/ShoppingCart/AddGift";
		Request_AddGift request_AddGift = new Request_AddGift();
		request_AddGift.shopCartId = shopCartId;
		request_AddGift.pid = pid;
		requestForJsonByPost_AdminAssistant(activity_base, request_AddGift.getClass().getSimpleName(), url, request_AddGift, new HandlerResponse_CallBack_AdminAssistant<Response_AddGift>(activity_base, Response_AddGift.class) {
			@Override
			public void succeed(Response_AddGift response) {
				listener.succeed(response);
			}

			@Override
			public void failed(int code, String error) {
				listener.failed(code, error);
			}
		});
	}

	/**
	 * 确认收货
	 *
	 * @param activity_base
	 * @param orderId
	 * @param remark
	 * @param listener
	 */
	public void sureToTake(Activity activity_base, String orderId, String remark, final XResponseListener<Response_sure_to_take> listener) {
		// Posts to the Receipt endpoint with orderId and an optional remark, both copied
		// unchanged.
		String url = getXServerUrl() + "/app/Order/Receipt";
		Request_sure_to_take request_sure_to_take = new Request_sure_to_take();
		request_sure_to_take.orderId = orderId;
		request_sure_to_take.remark = remark;
		requestForJsonByPost_AdminAssistant(activity_base, request_sure_to_take.getClass().getSimpleName(), url, request_sure_to_take, new HandlerResponse_CallBack_AdminAssistant<Response_sure_to_take>(activity_base, Response_sure_to_take.class) {
			@Override
			public void succeed(Response_sure_to_take response) {
				listener.succeed(response);
			}

			@Override
			public void failed(int code, String error) {
				listener.failed(code, error);
			}
		});
	}

	/**
	 * 订单-付款
	 *
	 * @param activity_base
	 * @param orderId
	 * @param orderType
	 * @param payType
	 * @param payAmount
	 * @param payMsgCode
	 * @param listener
	 */
	public void pay(Activity activity_base, String orderId, String orderType, String payType, double payAmount, String payMsgCode, final XResponseListener<Response_pay> listener) {
		// The three pay methods share /app/Business/Pay and Request_pay. They differ in the
		// payType sent and in the response class the reply is parsed into. Only this one lets the
		// caller choose payType and sends payMsgCode. All three are tagged Request_pay, so
		// removeRequests("Request_pay") cancels any of them still in flight.
		String url = getXServerUrl() + "/app/Business/Pay";
		Request_pay request_pay = new Request_pay();
		request_pay.orderId = orderId;
		request_pay.orderType = orderType;
		request_pay.payType = payType;
		request_pay.payAmount = payAmount;
		request_pay.payMsgCode = payMsgCode;
		requestForJsonByPost_AdminAssistant(activity_base, request_pay.getClass().getSimpleName(), url, request_pay, new HandlerResponse_CallBack_AdminAssistant<Response_pay>(activity_base, Response_pay.class) {
			@Override
			public void succeed(Response_pay response) {
				listener.succeed(response);
			}

			@Override
			public void failed(int code, String error) {
				listener.failed(code, error);
			}
		});
	}

	/**
	 * 订单-付款 微信
	 *
	 * @param activity_base
	 * @param orderId
	 * @param orderType
	 * @param payAmount
	 * @param listener
	 */
	public void pay_weinxin(Activity activity_base, String orderId, String orderType, double payAmount, final XResponseListener<Response_pay_weinxin> listener) {
		String url = getXServerUrl() + "/app/Business/Pay";
		Request_pay request_pay = new Request_pay();
		request_pay.orderId = orderId;
		request_pay.orderType = orderType;
		// The payType literal is sent exactly as written and payMsgCode is left unset. The reply
		// is parsed as Response_pay_weinxin, not Response_pay.
		request_pay.payType = "WXPAY";
		request_pay.payAmount = payAmount;
		requestForJsonByPost_AdminAssistant(activity_base, request_pay.getClass().getSimpleName(), url, request_pay, new HandlerResponse_CallBack_AdminAssistant<Response_pay_weinxin>(activity_base, Response_pay_weinxin.class) {
			@Override
			public void succeed(Response_pay_weinxin response) {
				listener.succeed(response);
			}

			@Override
			public void failed(int code, String error) {
				listener.failed(code, error);
			}
		});
	}

	/**
	 * 订单-付款 支付宝
	 *
	 * @param activity_base
	 * @param orderId
	 * @param orderType
	 * @param payAmount
	 * @param listener
	 */
	public void pay_alipay(Activity activity_base, String orderId, String orderType, double payAmount, final XResponseListener<Response_pay_alipay> listener) {
		String url = getXServerUrl() + "/app/Business/Pay";
		Request_pay request_pay = new Request_pay();
		request_pay.orderId = orderId;
		request_pay.orderType = orderType;
		// The literal differs in style from WXPAY above; each is sent unchanged, so the server's
		// matching rests entirely on these two strings. The reply is parsed as
		// Response_pay_alipay.
		request_pay.payType = "AliPay";
		request_pay.payAmount = payAmount;
		requestForJsonByPost_AdminAssistant(activity_base, request_pay.getClass().getSimpleName(), url, request_pay, new HandlerResponse_CallBack_AdminAssistant<Response_pay_alipay>(activity_base, Response_pay_alipay.class) {
			@Override
			public void succeed(Response_pay_alipay response) {
				listener.succeed(response);
			}

			@Override
			public void failed(int code, String error) {
				listener.failed(code, error);
			}
		});
	}

	/**
	 * 个人信息-主信息
	 *
	 * @param activity_base
	 * @param listener
	 */
	public void userInfo(Activity activity_base, final XResponseListener<Response_user_info> listener) {
		// Posts an empty Request_user_info to the server URL. Contrast userInfo2, which uses the
		// host URL and different entity types.
		String url = getXServerUrl() + "/app/User/Info";
		Request_user_info request_user_info = new Request_user_info();
		requestForJsonByPost_AdminAssistant(activity_base, request_user_info.getClass().getSimpleName(), url, request_user_info, new HandlerResponse_CallBack_AdminAssistant<Response_user_info>(activity_base, Response_user_info.class) {
			@Override
			public void succeed(Response_user_info response) {
				listener.succeed(response);
			}

			@Override
			public void failed(int code, String error) {
				listener.failed(code, error);
			}
		});
	}

    /**
     * 个人信息-认证状态
     *
     * @param activity_base
     * @param listener
     */
    public void userInfo2(Activity activity_base, final XResponseListener<Response_get_user_info> listener) {
		// Uses the host URL and the base-package Request_get_user_info and Response_get_user_info
		// entities, so it targets a different backend from userInfo even though both read user
		// data.
		String url = getXHostUrl() + "/app/Common/GetUserAuthStatus";
        Request_get_user_info request_user_info = new Request_get_user_info();
        requestForJsonByPost_AdminAssistant(activity_base, request_user_info.getClass().getSimpleName(), url, request_user_info, new HandlerResponse_CallBack_AdminAssistant<Response_get_user_info>(activity_base, Response_get_user_info.class) {
            @Override
            public void succeed(Response_get_user_info response) {
                listener.succeed(response);
            }

            @Override
            public void failed(int code, String error) {
                listener.failed(code, error);
            }
        });
    }



	/**
	 * 个人信息-收货地址
	 *
	 * @param activity_base
	 * @param listener
	 */
	public void userAddressList(Activity activity_base, String isPick, final XResponseListener<Response_user_address_list> listener) {
		// The isPick flag is the only field sent, and it is passed unchanged.
		String url = getXServerUrl() + "/app/User/Address/List";
		Request_user_address_list request_user_address_list = new Request_user_address_list();
		request_user_address_list.isPick = isPick;
		// Tagged with api.getAndroid_UUID() instead of the request's class name, so
		// removeRequests("Request_user_address_list") does not reach this call; only the same UUID
		// value does.
		requestForJsonByPost_AdminAssistant(activity_base, api.getAndroid_UUID(), url, request_user_address_list, new HandlerResponse_CallBack_AdminAssistant<Response_user_address_list>(activity_base, Response_user_address_list.class) {
			@Override
			public void succeed(Response_user_address_list response) {
				listener.succeed(response);
			}

			@Override
			public void failed(int code, String error) {
				listener.failed(code, error);
			}
		});
	}

	/**
	 * 设置默认地址
	 *
	 * @param activity_base
	 * @param addressId
	 * @param listener
	 */
	public void setDefaultUserAddress(Activity activity_base, String addressId, final XResponseListener<Response_set_default_user_address> listener) {
		// Posts to SetDefault. selectAddress_xlj sets a different thing on SetCurrent, so the two
		// are not interchangeable.
		String url = getXServerUrl() + "/app/User/Address/SetDefault";
		Request_set_default_user_address request_set_default_user_address = new Request_set_default_user_address();
		request_set_default_user_address.addressId = addressId;
		requestForJsonByPost_AdminAssistant(activity_base, request_set_default_user_address.getClass().getSimpleName(), url, request_set_default_user_address, new HandlerResponse_CallBack_AdminAssistant<Response_set_default_user_address>(activity_base, Response_set_default_user_address.class) {
			@Override
			public void succeed(Response_set_default_user_address response) {
				listener.succeed(response);
			}

			@Override
			public void failed(int code, String error) {
				listener.failed(code, error);
			}
		});
	}

	/**
	 * 编辑用户地址--新增/编辑
	 *
	 * @param activity_base
	 * @param operateType   编辑类型
	 * @param addressId     地址编码
	 * @param consignee     收货人
	 * @param consiPhone    电话
	 * @param provinceName  省
	 * @param cityName      市
	 * @param regionName    区
	 * @param conAddress    详细地址
	 * @param postcode      邮编
	 * @param isDefault     是否默认地址
	 * @param listener
	 */
	public void editUserAddress(Activity activity_base, String operateType, String addressId, String consignee, String consiPhone, String provinceName, String cityName, String regionName, String conAddress, String postcode, String isDefault, String provinceICode, String cityICode, String regionICode, String isPick, String sIDCard, String carCode, String whsCode, final XResponseListener<Response_edit_user_address> listener) {
		// New and changed addresses share one Update endpoint, told apart by the editType value.
		// Seventeen Strings follow the activity, so a swapped pair compiles but lands in the wrong
		// fields.
		String url = getXServerUrl() + "/app/User/Address/Update";
		Request_edit_user_address request_edit_user_address = new Request_edit_user_address();
		// The operateType argument is sent under the name editType.
		request_edit_user_address.editType = operateType;
		request_edit_user_address.addressId = addressId;
		request_edit_user_address.consignee = consignee;
		request_edit_user_address.consiPhone = consiPhone;
		request_edit_user_address.provinceName = provinceName;
		request_edit_user_address.cityName = cityName;
		request_edit_user_address.regionName = regionName;
		request_edit_user_address.conAddress = conAddress;
		request_edit_user_address.postcode = postcode;
		request_edit_user_address.isDefault = isDefault;
		// The provinceICode, cityICode and regionICode arguments fill provinceCode, cityCode and
		// regionCode. Names and codes are sent side by side with no check that they agree.
		request_edit_user_address.provinceCode = provinceICode;
		request_edit_user_address.cityCode = cityICode;
		request_edit_user_address.regionCode = regionICode;
		request_edit_user_address.isPick = isPick;
		request_edit_user_address.sIDCard = sIDCard;
		request_edit_user_address.carCode = carCode;
		request_edit_user_address.whsCode = whsCode;

		requestForJsonByPost_AdminAssistant(activity_base, request_edit_user_address.getClass().getSimpleName(), url, request_edit_user_address, new HandlerResponse_CallBack_AdminAssistant<Response_edit_user_address>(activity_base, Response_edit_user_address.class) {
			@Override
			public void succeed(Response_edit_user_address response) {
				listener.succeed(response);
			}

			@Override
			public void failed(int code, String error) {
				listener.failed(code, error);
			}
		});
	}

	/**
	 * 获取联系信息
	 *
	 * @param activity_base
	 * @param listener
	 */
	public void getContactInfo(Activity activity_base, final XResponseListener<Response_contact_info> listener) {
		// Posts an empty request entity and passes the contact info straight to the listener.
		String url = getXServerUrl() + "/app/ContactInFo/getContactInFo";
		Request_contact_info request = new Request_contact_info();
		requestForJsonByPost_AdminAssistant(activity_base, request.getClass().getSimpleName(), url, request, new HandlerResponse_CallBack_AdminAssistant<Response_contact_info>(activity_base, Response_contact_info.class) {
			@Override
			public void succeed(Response_contact_info response) {
				listener.succeed(response);
			}

			@Override
			public void failed(int code, String error) {
				listener.failed(code, error);
			}
		});
	}

	/**
	 * 获取支付平台类型
	 *
	 * @param activity_base
	 * @param listener
	 */
	public void getPayTypesList(Activity activity_base, final XResponseListener<Response_pay_types_list> listener) {
		// Returns the list of pay types from the server; this method does not cache it, so each
		// call makes a new request.
		String url = getXServerUrl() + "/app/Business/findPayTypes";
		Request_pay_types_list request = new Request_pay_types_list();
		requestForJsonByPost_AdminAssistant(activity_base, request.getClass().getSimpleName(), url, request, new HandlerResponse_CallBack_AdminAssistant<Response_pay_types_list>(activity_base, Response_pay_types_list.class) {
			@Override
			public void succeed(Response_pay_types_list response) {
				listener.succeed(response);
			}

			@Override
			public void failed(int code, String error) {
				listener.failed(code, error);
			}
		});
	}

	/**
	 * @param activity_base
	 * @param pageIndex
	 * @param sword         全文搜索
	 * @param listener
	 */
	public void searchGoods(Activity activity_base, int pageIndex, String sword, final XResponseListener<Response_search_goods> listener) {
		// pageIndex and the search word are the only fields sent. An empty word is passed
		// unchanged, and what it matches is decided by the server.
		String url = getXServerUrl() + "/app/Product/Search";
		Request_search_goods request_search_goods = new Request_search_goods();
		request_search_goods.pageIndex = pageIndex;
		request_search_goods.sword = sword;
		requestForJsonByPost_AdminAssistant(activity_base, request_search_goods.getClass().getSimpleName(), url, request_search_goods, new HandlerResponse_CallBack_AdminAssistant<Response_search_goods>(activity_base, Response_search_goods.class) {
			@Override
			public void succeed(Response_search_goods response) {
				listener.succeed(response);
			}

			@Override
			public void failed(int code, String error) {
				listener.failed(code, error);
			}
		});
	}

	/**
	 * 获取搜索关键字
	 *
	 * @param activity_base
	 * @param maxResult
	 * @param listener
	 */
	public void getSearchKeys(Activity activity_base, int maxResult, final XResponseListener<Response_search_keys> listener) {
		// maxResult is sent as an int with no bound applied here, so zero or a negative value
		// reaches the server as given.
		String url = getXServerUrl() + "/app/Product/SearchWords";
		Request_search_keys request_search_keys = new Request_search_keys();
		request_search_keys.maxResult = maxResult;
		requestForJsonByPost_AdminAssistant(activity_base, request_search_keys.getClass().getSimpleName(), url, request_search_keys, new HandlerResponse_CallBack_AdminAssistant<Response_search_keys>(activity_base, Response_search_keys.class) {
			@Override
			public void succeed(Response_search_keys response) {
				listener.succeed(response);
			}

			@Override
			public void failed(int code, String error) {
				listener.failed(code, error);
			}
		});
	}

	/**
	 * 我的收藏-列表
	 *
	 * @param activity_base
	 * @param pageIndex
	 * @param type
	 * @param listener
	 */
	public void shouCangList(Activity activity_base, int pageIndex, String type, final XResponseListener<Response_shoucang_list> listener) {
		// The type argument is sent as esType. The page size is not set, as in orderList.
		String url = getXServerUrl() + "/app/User/Enshrine/List";
		Request_shoucang_list request_shoucang_list = new Request_shoucang_list();
		request_shoucang_list.pageIndex = pageIndex;
		request_shoucang_list.esType = type;
		requestForJsonByPost_AdminAssistant(activity_base, request_shoucang_list.getClass().getSimpleName(), url, request_shoucang_list, new HandlerResponse_CallBack_AdminAssistant<Response_shoucang_list>(activity_base, Response_shoucang_list.class) {
			@Override
			public void succeed(Response_shoucang_list response) {
				listener.succeed(response);
			}

			@Override
			public void failed(int code, String error) {
				listener.failed(code, error);
			}
		});
	}

	/**
	 * 我的收藏-新增
	 *
	 * @param activity_base
	 * @param esIds
	 * @param esType
	 * @param listener
	 */
	public void addShouCang(Activity activity_base, List<String> esIds, String esType, final XResponseListener<Response_shoucang_add> listener) {
		// Several ids go out in one call. An empty esIds list is still sent, as an empty array.
		String url = getXServerUrl() + "/app/User/Enshrine/Add";
		Request_shoucang_add request_shoucang_add = new Request_shoucang_add();
		request_shoucang_add.esIds = esIds;
		request_shoucang_add.esType = esType;
		requestForJsonByPost_AdminAssistant(activity_base, request_shoucang_add.getClass().getSimpleName(), url, request_shoucang_add, new HandlerResponse_CallBack_AdminAssistant<Response_shoucang_add>(activity_base, Response_shoucang_add.class) {
			@Override
			public void succeed(Response_shoucang_add response) {
				listener.succeed(response);
			}

			@Override
			public void failed(int code, String error) {
				listener.failed(code, error);
			}
		});
	}


	/**
	 * 我的收藏-删除
	 *
	 * @param activity_base
	 * @param esIds
	 * @param listener
	 */
	public void delShouCang(Activity activity_base, List<String> esIds, final XResponseListener<Response_shoucang_del> listener) {
		// Removes by the esIds list alone; unlike addShouCang, no esType accompanies it.
		String url = getXServerUrl() + "/app/User/Enshrine/Delete";
		Request_shoucang_del request_shoucang_del = new Request_shoucang_del();
		request_shoucang_del.esIds = esIds;
		requestForJsonByPost_AdminAssistant(activity_base, request_shoucang_del.getClass().getSimpleName(), url, request_shoucang_del, new HandlerResponse_CallBack_AdminAssistant<Response_shoucang_del>(activity_base, Response_shoucang_del.class) {
			@Override
			public void succeed(Response_shoucang_del response) {
				listener.succeed(response);
			}

			@Override
			public void failed(int code, String error) {
				listener.failed(code, error);
			}
		});
	}

	/**
	 * 我的收藏-文章-列表
	 *
	 * @param activity_base
	 * @param pageIndex
	 * @param listener
	 */
	public void shouCangWZList(Activity activity_base, int pageIndex, final XResponseListener<Response_shoucang_WZ_list> listener) {
		// Reads from Discover/Household/MyCollect rather than the Enshrine paths used by the other
		// favourites calls.
		String url = getXServerUrl() + "/app/Discover/Household/MyCollect";
		Request_shoucang_WZ_list wz_list = new Request_shoucang_WZ_list();
		wz_list.pageIndex = pageIndex;
		requestForJsonByPost_AdminAssistant(activity_base, wz_list.getClass().getSimpleName(), url, wz_list, new HandlerResponse_CallBack_AdminAssistant<Response_shoucang_WZ_list>(activity_base, Response_shoucang_WZ_list.class) {
			@Override
			public void succeed(Response_shoucang_WZ_list response) {
				listener.succeed(response);
			}

			@Override
			public void failed(int code, String error) {
				listener.failed(code, error);
			}
		});
	}

	/**
	 * 我的收藏-文章-删除
	 *
	 * @param activity_base
	 * @param infoIds
	 * @param listener
	 */
	public void delShouCangWZ(Activity activity_base, List<String> infoIds, final XResponseListener<Response_shoucang_WZ_del> listener) {
		// Shares the Enshrine/Delete endpoint with delShouCang but sends the ids under infoIds
		// instead of esIds, so the server receives a different field name.
		String url = getXServerUrl() + "/app/User/Enshrine/Delete";
		Request_shoucang_WZ_del wz_del = new Request_shoucang_WZ_del();
		wz_del.infoIds = infoIds;
		requestForJsonByPost_AdminAssistant(activity_base, wz_del.getClass().getSimpleName(), url, wz_del, new HandlerResponse_CallBack_AdminAssistant<Response_shoucang_WZ_del>(activity_base, Response_shoucang_WZ_del.class) {
			@Override
			public void succeed(Response_shoucang_WZ_del response) {
				listener.succeed(response);
			}

			@Override
			public void failed(int code, String error) {
				listener.failed(code, error);
			}
		});
	}


	/**
	 * 推荐产品
	 *
	 * @param activity_base
	 * @param pageIndex
	 * @param listener
	 */
	public void recommendGoods(Activity activity_base, int pageIndex, final XResponseListener<Response_recommend_goods> listener) {
		// Only pageIndex is sent; no keyword or address filters the results from this side.
		String url = getXServerUrl() + "/app/Product/Recommend";
		Request_recommend_goods request_recommend_goods = new Request_recommend_goods();
		request_recommend_goods.pageIndex = pageIndex;
		requestForJsonByPost_AdminAssistant(activity_base, request_recommend_goods.getClass().getSimpleName(), url, request_recommend_goods, new HandlerResponse_CallBack_AdminAssistant<Response_recommend_goods>(activity_base, Response_recommend_goods.class) {
			@Override
			public void succeed(Response_recommend_goods response) {
				listener.succeed(response);
			}

			@Override
			public void failed(int code, String error) {
				listener.failed(code, error);
			}
		});
	}

	/**
	 * 个人信息-账户余额
	 *
	 * @param activity_base
	 * @param listener
	 */
	public void accountInfo(Activity activity_base, final XResponseListener<Response_account_info> listener) {
		// Posts an empty request to Business/Balance and hands back the server's figures
		// untouched.
		String url = getXServerUrl() + "/app/Business/Balance";
		Request_account_info request_account_info = new Request_account_info();
		requestForJsonByPost_AdminAssistant(activity_base, request_account_info.getClass().getSimpleName(), url, request_account_info, new HandlerResponse_CallBack_AdminAssistant<Response_account_info>(activity_base, Response_account_info.class) {
			@Override
			public void succeed(Response_account_info response) {
				listener.succeed(response);
			}

			@Override
			public void failed(int code, String error) {
				listener.failed(code, error);
			}
		});
	}

	/**
	 * 获取支付宝充值信息
	 *
	 * @param activity_base
	 * @param payType
	 * @param totalAamount  充值金额
	 */
	public void alipayInfo(Activity activity_base, String payType, double totalAamount, final XResponseListener<Response_alipayInfo> listener) {
		// Posts to the Business/AliPay endpoint, not to the order Pay endpoint used by pay_alipay.
		// The amount field is spelled totalAamount, and the JSON key follows that spelling.
		String url = getXServerUrl() + "/app/Business/AliPay";
		Request_alipayInfo request = new Request_alipayInfo();
		request.payType = payType;
		request.totalAamount = totalAamount;
		requestForJsonByPost_AdminAssistant(activity_base, request.getClass().getSimpleName(), url, request, new HandlerResponse_CallBack_AdminAssistant<Response_alipayInfo>(activity_base, Response_alipayInfo.class) {
			@Override
			public void succeed(Response_alipayInfo response) {
				listener.succeed(response);
			}

			@Override
			public void failed(int code, String error) {
				listener.failed(code, error);
			}
		});
	}

	/**
	 * 获取微信充值信息
	 *
	 * @param activity_base
	 * @param payType
	 * @param totalAamount  充值金额
	 */
	public void weixinPayInfo(Activity activity_base, String payType, double totalAamount, final XResponseListener<Response_weixin_payInfo> listener) {
		// Same shape as alipayInfo, but aimed at Business/WxPay; the payType argument is still
		// passed in by the caller.
		String url = getXServerUrl() + "/app/Business/WxPay";
		Request_weixin_payInfo request = new Request_weixin_payInfo();
		request.payType = payType;
		request.totalAamount = totalAamount;
		requestForJsonByPost_AdminAssistant(activity_base, request.getClass().getSimpleName(), url, request, new HandlerResponse_CallBack_AdminAssistant<Response_weixin_payInfo>(activity_base, Response_weixin_payInfo.class) {
			@Override
			public void succeed(Response_weixin_payInfo response) {
				listener.succeed(response);
			}

			@Override
			public void failed(int code, String error) {
				listener.failed(code, error);
			}
		});
	}

	/**
	 * 充值支付状态
	 *
	 * @param activity_base
	 * @param out_trade_no  商户订单号
	 * @param listener
	 */
	public void checkPay(Activity activity_base, String out_trade_no, final XResponseListener<Response_WeiXinAlipay_PayState> listener) {
		// The out_trade_no argument is sent as tradeNo. The reply is read as
		// Response_WeiXinAlipay_PayState whichever provider made the payment.
		String url = getXServerUrl() + "/app/User/Recharge/Balance";
		Request_WeiXinAlipay_PayState request = new Request_WeiXinAlipay_PayState();
		request.tradeNo = out_trade_no;
		requestForJsonByPost_AdminAssistant(activity_base, request.getClass().getSimpleName(), url, request, new HandlerResponse_CallBack_AdminAssistant<Response_WeiXinAlipay_PayState>(activity_base, Response_WeiXinAlipay_PayState.class) {
			@Override
			public void succeed(Response_WeiXinAlipay_PayState response) {
				listener.succeed(response);
			}

			@Override
			public void failed(int code, String error) {
				listener.failed(code, error);
			}
		});
	}

	/**
	 * 再次购买
	 *
	 * @param activity_base
	 * @param orderId
	 * @param listener
	 */
	public void reBuy(Activity activity_base, String orderId, final XResponseListener<Response_ReBuy> listener) {
		// Sends only orderId to OrderItemAddShopCart. The cart changes on the server, and any list
		// already on screen stays stale until it is reloaded.
		String url = getXServerUrl() + "/app/Order/OrderItemAddShopCart";
		Request_ReBuy request = new Request_ReBuy();
		request.orderId = orderId;
		requestForJsonByPost_AdminAssistant(activity_base, request.getClass().getSimpleName(), url, request, new HandlerResponse_CallBack_AdminAssistant<Response_ReBuy>(activity_base, Response_ReBuy.class) {
			@Override
			public void succeed(Response_ReBuy response) {
				listener.succeed(response);
			}

			@Override
			public void failed(int code, String error) {
				listener.failed(code, error);
			}
		});
	}

	/**
	 * 资金明细
	 *
	 * @param activity_base
	 * @param pageIndex     页码
	 * @param bdate         开始日期
	 * @param edate         结束日期
	 * @param listener
	 */
	public void zijinMX(Activity activity_base, int pageIndex, String bdate, String edate, final XResponseListener<Response_zijin_mx> listener) {
		// Report endpoint with a date range. bdate and edate are Strings sent unchanged; neither
		// format nor order is checked here.
		String url = getXServerUrl() + "/app/SAP/Report";
		Request_zijin_mx request_zijin_mx = new Request_zijin_mx();
		request_zijin_mx.pageIndex = pageIndex;
		request_zijin_mx.bdate = bdate;
		request_zijin_mx.edate = edate;
		requestForJsonByPost_AdminAssistant(activity_base, request_zijin_mx.getClass().getSimpleName(), url, request_zijin_mx, new HandlerResponse_CallBack_AdminAssistant<Response_zijin_mx>(activity_base, Response_zijin_mx.class) {
			@Override
			public void succeed(Response_zijin_mx response) {
				listener.succeed(response);
			}

			@Override
			public void failed(int code, String error) {
				listener.failed(code, error);
			}
		});
	}


	/**
	 * 取消所有这个标签的网络请求
	 *
	 * @param tag
	 */
	public void removeRequests(Object tag) {
		// Cancels every queued request carrying this tag. Since most tags are request class names,
		// removeRequests("Request_checkKuCun") cancels calls from both checkKuCun_xlj and
		// checkKuCun_xlj2.
		XVolleyUtils.cancelAllRequestsByTag(tag);
	}

	public void sendBroadcastToNotifyHYGoodsListUpdate() {
		// Only announces that a list changed; no data travels with the action, and no request is
		// made.
		api.sendBroadcastSerializable(broadcast_action_to_update_HYGoodsList);
	}

	public void sendBroadcastToNotifyGWCList() {
		// Broadcasts broadcast_action_to_update_GWC_List; receivers must reload on their own.
		api.sendBroadcastSerializable(broadcast_action_to_update_GWC_List);
	}

	public void sendBroadcastToNotifyCustomAddressList() {
		// Broadcasts broadcast_action_to_update_Custom_Address_List; as with the other two,
		// nothing but the action string is sent.
		api.sendBroadcastSerializable(broadcast_action_to_update_Custom_Address_List);
	}

	/**
	 * 选择地址
	 *
	 * @param activity_base
	 * @param addressId      地址ID
	 * @param listener
	 */
	public void selectAddress_xlj(Activity activity_base, String addressId, final XResponseListener<Response_user_select_address> listener) {
		// Posts to SetCurrent. This differs from setDefaultUserAddress, which posts to SetDefault.
		String url = getXServerUrl() + "/app/User/Address/SetCurrent";
		Request_user_select_address request_user_select_address = new Request_user_select_address();
		request_user_select_address.addressId = addressId;
		requestForJsonByPost_AdminAssistant(activity_base, request_user_select_address.getClass().getSimpleName(), url, request_user_select_address, new HandlerResponse_CallBack_AdminAssistant<Response_user_select_address>(activity_base, Response_user_select_address.class) {
			@Override
			public void succeed(Response_user_select_address response) {
				listener.succeed(response);
			}

			@Override
			public void failed(int code, String error) {
				listener.failed(code, error);
			}
		});
	}

	/**
	 * 检查库存
	 *
	 * @param activity_base
	 * @param list
	 * @param whsCode
	 * @param listener
	 */
	public void checkKuCun_xlj(Activity activity_base, List<Bean_checkKuCun_Item> list, String whsCode, final XResponseListener<Response_checkKuCun> listener) {
		String url = getXServerUrl() + "/app/Product/FindItemInventory";
		Request_checkKuCun request_checkKuCun = new Request_checkKuCun();
		// The items list and a warehouse code go together. The whsCode argument is stored in the
		// addressId field, so the server sees it under that name.
		request_checkKuCun.items = list;
		request_checkKuCun.addressId = whsCode;
		requestForJsonByPost_AdminAssistant(activity_base, request_checkKuCun.getClass().getSimpleName(), url, request_checkKuCun, new HandlerResponse_CallBack_AdminAssistant<Response_checkKuCun>(activity_base, Response_checkKuCun.class) {
			@Override
			public void succeed(Response_checkKuCun response) {
				listener.succeed(response);
			}

			@Override
			public void failed(int code, String error) {
				listener.failed(code, error);
			}
		});
	}

	/**
	 * 检查库存
	 *
	 * @param activity_base
	 * @param whsCode
	 * @param listener
	 */
	public void checkKuCun_xlj2(Activity activity_base, String whsCode, final XResponseListener<Response_checkKuCun> listener) {
		// Same entity and response class as checkKuCun_xlj but a different endpoint; no items list
		// is set, so only addressId is sent.
		String url = getXServerUrl() + "/app/Product/FindItemInventory2";
		Request_checkKuCun request_checkKuCun = new Request_checkKuCun();
		request_checkKuCun.addressId = whsCode;
		requestForJsonByPost_AdminAssistant(activity_base, request_checkKuCun.getClass().getSimpleName(), url, request_checkKuCun, new HandlerResponse_CallBack_AdminAssistant<Response_checkKuCun>(activity_base, Response_checkKuCun.class) {
			@Override
			public void succeed(Response_checkKuCun response) {
				listener.succeed(response);
			}

			@Override
			public void failed(int code, String error) {
				listener.failed(code, error);
			}
		});
	}

	/**
	 * 获取运费
	 *
	 * @param activity_base
	 * @param whsCode
	 * @param listener
	 */
	public void yunfei_xlj(Activity activity_base, String whsCode, final XResponseListener<Response_yunfei> listener) {
		String url = getXServerUrl() + "/app/ShoppingCart/GetFreight";
		Request_yunfei request_yunfei = new Request_yunfei();
		// The whsCode argument is again sent as addressId, matching the naming in both stock-check
		// calls.
		request_yunfei.addressId = whsCode;
		requestForJsonByPost_AdminAssistant(activity_base, request_yunfei.getClass().getSimpleName(), url, request_yunfei, new HandlerResponse_CallBack_AdminAssistant<Response_yunfei>(activity_base, Response_yunfei.class) {
			@Override
			public void succeed(Response_yunfei response) {
				listener.succeed(response);
			}

			@Override
			public void failed(int code, String error) {
				listener.failed(code, error);
			}
		});
	}

	/**
	 * 获取仓库列表
	 *
	 * @param activity_base
	 * @param listener
	 */
	public void cangkuList_xlj(Activity activity_base, final XResponseListener<Response_cangkuList> listener) {
		// Posts an empty request to User/Whs/List; the warehouses returned can supply whsCode
		// values for the stock and freight calls.
		String url = getXServerUrl() + "/app/User/Whs/List";
		Request_cangkuList request_cangkuList = new Request_cangkuList();
		requestForJsonByPost_AdminAssistant(activity_base, request_cangkuList.getClass().getSimpleName(), url, request_cangkuList, new HandlerResponse_CallBack_AdminAssistant<Response_cangkuList>(activity_base, Response_cangkuList.class) {
			@Override
			public void succeed(Response_cangkuList response) {
				listener.succeed(response);
			}

			@Override
			public void failed(int code, String error) {
				listener.failed(code, error);
			}
		});
	}

	/**
	 * 获取客户列表
	 *
	 * @param activity_base
	 * @param listener
	 */
	public void kehuList_xlj(Activity activity_base, String sword, final XResponseListener<Response_kehuList> listener) {
		// Uses the host URL, like login; sword is the only field sent.
		String url = getXHostUrl() + "/app/Common/LoginCompanys";
		Request_kehuList request_kehuList = new Request_kehuList();
		request_kehuList.sword = sword;
		requestForJsonByPost_AdminAssistant(activity_base, request_kehuList.getClass().getSimpleName(), url, request_kehuList, new HandlerResponse_CallBack_AdminAssistant<Response_kehuList>(activity_base, Response_kehuList.class) {
			@Override
			public void succeed(Response_kehuList response) {
				listener.succeed(response);
			}

			@Override
			public void failed(int code, String error) {
				listener.failed(code, error);
			}
		});
	}

	/**
	 * 切换客户
	 *
	 * @param activity_base
	 * @param scId
	 * @param listener
	 */
	public void changeKeHu_xlj(Activity activity_base, String scId, final XResponseListener<Response_change_kehu> listener) {
		// Sends the chosen scId to ChangeLogin on the host URL. Nothing local is updated, so any
		// state tied to the old selection must be refreshed by the caller.
		String url = getXHostUrl() + "/app/Common/ChangeLogin";
		Request_change_kehu request_change_kehu = new Request_change_kehu();
		request_change_kehu.scId = scId;
		requestForJsonByPost_AdminAssistant(activity_base, request_change_kehu.getClass().getSimpleName(), url, request_change_kehu, new HandlerResponse_CallBack_AdminAssistant<Response_change_kehu>(activity_base, Response_change_kehu.class) {
			@Override
			public void succeed(Response_change_kehu response) {
				listener.succeed(response);
			}

			@Override
			public void failed(int code, String error) {
				listener.failed(code, error);
			}
		});
	}

	/**
	 * 同意协议
	 *
	 * @param activity_base
	 * @param companyId
	 * @param listener
	 */
	public void agreeXieYi_xlj(Activity activity_base, String companyId, final XResponseListener<Response_agree_xieyi> listener) {
		// The companyId argument is sent as userCode.
		String url = getXServerUrl() + "/app/User/ConsentAgreement/Agree";
		Request_agree_xieyi request_agree_xieyi = new Request_agree_xieyi();
		request_agree_xieyi.userCode = companyId;
		requestForJsonByPost_AdminAssistant(activity_base, request_agree_xieyi.getClass().getSimpleName(), url, request_agree_xieyi, new HandlerResponse_CallBack_AdminAssistant<Response_agree_xieyi>(activity_base, Response_agree_xieyi.class) {
			@Override
			public void succeed(Response_agree_xieyi response) {
				listener.succeed(response);
			}

			@Override
			public void failed(int code, String error) {
				listener.failed(code, error);
			}
		});
	}

	/**
	 * 获取协议
	 *
	 * @param activity_base
	 * @param listener
	 */
	public void getXieYi_xlj(Activity activity_base, final XResponseListener<Response_get_xieyi> listener) {
		// Posts an empty request to ConsentAgreement/Detail; agreeXieYi_xlj posts the acceptance
		// to a separate endpoint.
		String url = getXServerUrl() + "/app/User/ConsentAgreement/Detail";
		Request_get_xieyi request_get_xieyi = new Request_get_xieyi();
		requestForJsonByPost_AdminAssistant(activity_base, request_get_xieyi.getClass().getSimpleName(), url, request_get_xieyi, new HandlerResponse_CallBack_AdminAssistant<Response_get_xieyi>(activity_base, Response_get_xieyi.class) {
			@Override
			public void succeed(Response_get_xieyi response) {
				listener.succeed(response);
			}

			@Override
			public void failed(int code, String error) {
				listener.failed(code, error);
			}
		});
	}

	/**
	 * The amount is a String here, while submitOrder and pay take doubles, so its text is sent
	 * unparsed. The type argument becomes msgType.
	 */
	public void sendMsg_xlj(Activity activity_base, String type, String amount, final XResponseListener<Response_send_msg> listener) {
		String url = getXServerUrl() + "/app/Order/SendMsg";
		Request_send_msg request_send_msg = new Request_send_msg();
		request_send_msg.msgType = type;
		request_send_msg.amount = amount;
		requestForJsonByPost_AdminAssistant(activity_base, request_send_msg.getClass().getSimpleName(), url, request_send_msg, new HandlerResponse_CallBack_AdminAssistant<Response_send_msg>(activity_base, Response_send_msg.class) {
			@Override
			public void succeed(Response_send_msg response) {
				listener.succeed(response);
			}

			@Override
			public void failed(int code, String error) {
				listener.failed(code, error);
			}
		});
	}

	/**
	 * Sends only orderId and returns the server's reply for GetOrderUrl.
	 */
	public void getOrderShareUrl_xlj(Activity activity_base, String orderId, final XResponseListener<Response_getOrderShareUrl> listener) {
		String url = getXServerUrl() + "/app/Order/GetOrderUrl";
		Request_getOrderShareUrl request = new Request_getOrderShareUrl();
		request.orderId = orderId;
		requestForJsonByPost_AdminAssistant(activity_base, request.getClass().getSimpleName(), url, request, new HandlerResponse_CallBack_AdminAssistant<Response_getOrderShareUrl>(activity_base, Response_getOrderShareUrl.class) {
			@Override
			public void succeed(Response_getOrderShareUrl response) {
				listener.succeed(response);
			}

			@Override
			public void failed(int code, String error) {
				listener.failed(code, error);
			}
		});
	}

	/**
	 * Posts orderId to DetailWx, a separate endpoint from orderDetail's Order/Detail, so the two
	 * replies use different response classes.
	 */
	public void getOrderShareDetail_xlj(Activity activity_base, String orderId, final XResponseListener<Response_getOrderShareDetail> listener) {
		String url = getXServerUrl() + "/app/Order/DetailWx";
		Request_getOrderShareDetail request = new Request_getOrderShareDetail();
		request.orderId = orderId;
		requestForJsonByPost_AdminAssistant(activity_base, request.getClass().getSimpleName(), url, request, new HandlerResponse_CallBack_AdminAssistant<Response_getOrderShareDetail>(activity_base, Response_getOrderShareDetail.class) {
			@Override
			public void succeed(Response_getOrderShareDetail response) {
				listener.succeed(response);
			}

			@Override
			public void failed(int code, String error) {
				listener.failed(code, error);
			}
		});
	}


	/**
	 * 微信付款
	 *
	 * @param activity_base
	 * @param listener
	 * @param groupid
	 * @param orgid
	 * @param fid
	 * @param name
	 * @param orderid
	 * @param payType
	 * @param orderType
	 * @param payAmount
	 * @param paymsgcode
	 */
	public void payForShareOrder_xlj(Activity activity_base, String groupid, String orgid, String fid, String name, String orderid, String payType, String orderType, String payAmount, String paymsgcode, final XResponseListener<Response_payForShareOrder> listener) {
		// Posts to Business/PayWx, not the Pay endpoint used by pay. The orgid argument fills
		// companyId and name fills userName. payAmount is a String here, unlike the double in pay,
		// so its text is sent without parsing.
		String url = getXServerUrl() + "/app/Business/PayWx";
		Request_payForShareOrder request = new Request_payForShareOrder();
		request.groupId = groupid;
		request.companyId = orgid;
		request.fid = fid;
		request.userName = name;
		request.orderId = orderid;
		request.payType = payType;
		request.orderType = orderType;
		request.payAmount = payAmount;
		request.payMsgCode = paymsgcode;
		requestForJsonByPost_AdminAssistant(activity_base, request.getClass().getSimpleName(), url, request, new HandlerResponse_CallBack_AdminAssistant<Response_payForShareOrder>(activity_base, Response_payForShareOrder.class) {
			@Override
			public void succeed(Response_payForShareOrder response) {
				listener.succeed(response);
			}

			@Override
			public void failed(int code, String error) {
				listener.failed(code, error);
			}
		});
	}
}
