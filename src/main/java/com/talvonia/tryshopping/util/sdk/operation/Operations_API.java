/*
 * Singleton that sends the app's server requests and relays each reply to a caller-supplied
 * listener. Each network method first refreshes the shared base_dynamic_url and tokenId fields,
 * builds a request bean that carries the token, serializes it with Gson and POSTs the JSON through
 * AndroidApi's Volley helper. The raw JSONObject or the VolleyError text goes back through
 * HttpResponseListener. Photo upload is a chain: it fetches upload form parameters from the
 * server, then hands the file and those parameters to UPYUN_API. Image loading and WeChat sharing
 * are passed straight to the other helpers.
 */
package com.talvonia.tryshopping.util.sdk.operation;

import android.content.Context;
import com.talvonia.tryshopping.App;
import android.util.Log;
import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.talvonia.tryshopping.ui.custom_content.Bean_CustomContentPreview;
import com.talvonia.tryshopping.ui.custom_content.Bean_Request_CustomContentPreview_get_preview_body_data;
import com.talvonia.tryshopping.ui.custom_content.Bean_Request_CustomContentPreview_public;
import com.talvonia.tryshopping.util.LoginManager;
import com.talvonia.tryshopping.util.PreferenceUtil;
import com.talvonia.tryshopping.util.sdk.android.AndroidApi;
import com.talvonia.tryshopping.util.sdk.android.other.UPYUN_API;
import com.talvonia.tryshopping.util.sdk.android.other.WeiXin_API;
import com.talvonia.tryshopping.util.sdk.data.TempData;
import com.talvonia.tryshopping.util.sdk.operation.entity.model.Request_GetUPYUNParamsFROM;
import com.talvonia.tryshopping.util.sdk.operation.entity.model.Request_Get_AdvancedFilterList;
import com.talvonia.tryshopping.util.sdk.operation.entity.model.Request_get_share_url_to_weixin;
import com.talvonia.tryshopping.util.sdk.operation.entity.model.customcontent.Bean_CustomContent_promotion_content;
import com.talvonia.tryshopping.util.sdk.operation.entity.model.customcontent.Request_public_share_confirm;
import com.talvonia.tryshopping.util.sdk.operation.entity.model.promotion.PromotionListRequest;
import com.talvonia.tryshopping.xsdkoperation.AppConstants;
import com.talvonia.tryshopping.xsdkoperation.entity.common.advancefilter.Bean_Get_AdvancedFilterList_searchBeans;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.cunhuo.Request_cunhuo_ggmx;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class Operations_API {
	
	private String TAG="XSDK";
	
	private Context context;
	
	/**
	 * Does the HTTP and image work for every method; it is set once, from the first getInstance
	 * call.
	 */
	private AndroidApi api;//XSDK android基础API
	private UPYUN_API upyun_api;
	private WeiXin_API weixin_api;
	
	/**
	 * Reported as the errorCode for every transport failure, both to HttpResponseListener.failed
	 * and to HttpCodeListener.
	 */
	public static int HttpRequestErrorCode = -1;
	/**
	 * Only the upload path reads this, comparing the server's ResultInt to it; the other methods
	 * leave result codes to the caller.
	 */
	public static int HttpRequestSuccessCode = 0;
	
	
	/**
	 * succeed receives the unparsed JSONObject, so callers must read any result code themselves;
	 * failed gets HttpRequestErrorCode and the VolleyError's toString.
	 */
	public static interface HttpResponseListener{
		public void succeed(Object obj);
		public void failed(int errorCode,String errorMsg);
	}

	/**
	 * Used only by the upload chain, to report the server's result code or the transport error
	 * code before any file transfer.
	 */
	public static interface HttpCodeListener{
		public void notifyHttpResponseCode(int httpResponseCode);
	}
	
	public String base_main_url=AppConstants.HOST;
	/**
	 * Both fields are overwritten by initTokenIdDynamicUrl at the start of each request method, so
	 * values set from outside do not last into the next call.
	 */
	public String base_dynamic_url;
	public String tokenId;

	
	private Operations_API(Context context,AndroidApi androidApi){
		// Keeps the application context, so the singleton does not hold a reference to a caller's
		// Activity.
		this.context=context.getApplicationContext();
		this.api=androidApi;
		
		this.upyun_api=UPYUN_API.getInstance();
		this.weixin_api=WeiXin_API.getInstance(context);
		
	}
	
	private static Operations_API op_api;
	/**
	 * Only the first call's context and AndroidApi are used; later arguments are ignored.
	 * synchronized ensures that concurrent first calls create one instance.
	 */
	public synchronized static Operations_API getInstance(Context context,AndroidApi androidApi){
		
		if(op_api==null) op_api=new Operations_API(context,androidApi);
		
		return op_api;
	}
	
	/**
	 * Returns a new empty map per request; the session token travels in the JSON body, not in a
	 * header.
	 */
	private Map<String, String> getHeader(){
		return new HashMap<String,String>();
	}
	
	
	
	
	
	
	
	/**
	 * Reread before every request so that a login or server change since the last call is used. If
	 * getXServerUrl returns null, string concatenation produces URLs that begin with "null/app/".
	 */
	private void initTokenIdDynamicUrl(){
		base_dynamic_url=App.apii.getXServerUrl();
		tokenId=LoginManager.getSessionToken();
	}
	/**
	 * Clears only the public fields; the next request method repopulates them from App and
	 * LoginManager.
	 */
	public void delTokenDynamicUrl(){
		base_dynamic_url=null;
		tokenId=null;
	}
	
	
	
	
	
	
	public void getPromotionList(int pageIndex,int pageSize,final HttpResponseListener listener){
		initTokenIdDynamicUrl();
		final String url=base_dynamic_url+"/app/MediaPromotion/List";
		
		// The constructor takes pageSize before pageIndex, the reverse of this method's parameter
		// order.
		PromotionListRequest request=new PromotionListRequest(
				tokenId,pageSize, pageIndex);
		Gson gson=new Gson();
		final String requestBody=gson.toJson(request);
		
		api.httpRequest_Volley_ByPOST_JSON(url, getHeader(), requestBody, new AndroidApi.HttpResponseListener_Volley_JSON() {
			
			@Override
			public void succeed(JSONObject response) {
				// The listener is called before the log line, so an exception thrown in the
				// caller's handler skips the log.
				listener.succeed(response);
				Log.d(TAG,"getPromotionList response="+response.toString());
			}
			
			@Override
			public void failed(VolleyError error) {
				listener.failed(HttpRequestErrorCode,error.toString());
				Log.d(TAG,"getPromotionList error="+error.toString());
			}
		});
		
		
	}
	
	
	
	
	
	
	/**
	 * Delegates to AndroidApi without a token or a server base URL; the url must already be
	 * complete.
	 */
	public void getImage_Network(String url,ImageView imageView,int defaultImageResId,int errorImageResId,int maxWidth,int maxHeight){
		
		api.request_load_image(url, imageView, defaultImageResId, errorImageResId, maxWidth, maxHeight);
		
	}
	
	
	
	
	/**
	 * scene is passed through unchanged, so it must be a value that WeiXin_API accepts.
	 */
	public void shareWebToWeixin(String webpageUrl,String title,String description,byte[] thumbData,int scene){
		weixin_api.shareWebToWeixin(webpageUrl, title, description, thumbData, scene);
	}
	
	
	
	
	
	/**
	 * path selects the server-side upload location sent to GetUpyunFormParams; the returned
	 * action, policy and signature are then used to upload the file.
	 */
	private void uploadPhoto_to_UPYUN(final File file,String path,final HttpCodeListener httpCodeListener,final UPYUN_API.MyUPYUNListener listener){
		initTokenIdDynamicUrl();
		final String url=base_dynamic_url+"/app/Common/GetUpyunFormParams";
		Request_GetUPYUNParamsFROM request=new Request_GetUPYUNParamsFROM(tokenId, path);
		Gson gson=new Gson();
		final String requestBody=gson.toJson(request);
		
		api.httpRequest_Volley_ByPOST_JSON(url, getHeader(), requestBody,new AndroidApi.HttpResponseListener_Volley_JSON() {
			
			@Override
			public void succeed(JSONObject response) {
				Log.d(TAG,"HttpRequest response="+response.toString());
				// optInt yields 0 when ResultInt is missing or not numeric, which equals
				// HttpRequestSuccessCode, so such a reply still takes the upload branch.
				int resultCode=response.optInt("ResultInt");//返回码
				// Sent for every server reply, success or not, before the upload starts.
				httpCodeListener.notifyHttpResponseCode(resultCode);
				// On a non-zero code nothing more happens: MyUPYUNListener is never called, so the
				// caller learns of the failure only through httpCodeListener.
				if(resultCode==HttpRequestSuccessCode){
					//得到服务器返回的UpYun参数
					TempData.UpYun_url=response.optString("imageZone");
					String action=response.optString("action");
					String policy=response.optString("policy");
					String signature=response.optString("signature");
					Log.d(TAG,"UPYUN Params action="+action+",policy="+policy+",signature="+signature);
					
					//参数传入upyun ,并得到回调,上传文件
					upyun_api.uploadFile_to_UPYUN_FROM_for_Talvonia(file, action, policy, signature,listener);
					
				}
			}
			
			@Override
			public void failed(VolleyError error) {
				Log.d(TAG,"HttpRequest error="+error.toString());
				// On transport failure only httpCodeListener hears about it, with -1; the upload
				// listener is not called.
				httpCodeListener.notifyHttpResponseCode(HttpRequestErrorCode);
			}
		});
		
	}
	
	
	public void customContent_photo_upload_to_UPYUN(final File file,final HttpCodeListener httpCodeListener,final UPYUN_API.MyUPYUNListener listener){
		// Every custom-content photo is uploaded under the fixed server path "other".
		final String path="other";
		uploadPhoto_to_UPYUN(file,path,httpCodeListener, listener);
	}
	
	
	
	
	
	
	public void getPreviewEntityData(List<Bean_CustomContent_promotion_content> items,final HttpResponseListener httpResponseListener){
		
		
		initTokenIdDynamicUrl();
		String url=base_dynamic_url+"/app/MediaPromotion/Preview";
		// The items list is serialized as it stands, together with the token, to get a
		// server-rendered preview.
		Bean_Request_CustomContentPreview_get_preview_body_data body=new Bean_Request_CustomContentPreview_get_preview_body_data(tokenId, items);
		Gson gson=new Gson();
		
		
		final String requestBody=gson.toJson(body);
		api.httpRequest_Volley_ByPOST_JSON(url, getHeader(), requestBody, new AndroidApi.HttpResponseListener_Volley_JSON() {
			
			@Override
			public void succeed(JSONObject response) {
				httpResponseListener.succeed(response);
				Log.d(TAG,"HttpRequest response="+response.toString());
			}
			
			@Override
			public void failed(VolleyError error) {
				httpResponseListener.failed(HttpRequestErrorCode,error.toString());
				Log.d(TAG,"HttpRequest error="+error.toString());
			}
		});
		
		
	
		
	}
	
	
	public void publicPreview(Bean_CustomContentPreview bean,final HttpResponseListener httpResponseListener){
		initTokenIdDynamicUrl();
		final String url=base_dynamic_url+"/app/MediaPromotion/Add";
		
		// Copies title, imageUrl, intro and items from the preview bean; a null bean throws
		// NullPointerException here, before any request is made.
		Bean_Request_CustomContentPreview_public requestData=new Bean_Request_CustomContentPreview_public
				(tokenId, bean.title, bean.imageUrl, bean.intro, bean.items);
		
		Gson gson=new Gson();
		final String requestBody=gson.toJson(requestData);
		
		Log.d(TAG, "url="+url);
		Log.d(TAG, "requestBody="+requestBody);
		
		
		api.httpRequest_Volley_ByPOST_JSON(url, getHeader(), requestBody, new AndroidApi.HttpResponseListener_Volley_JSON() {
			
			@Override
			public void succeed(JSONObject response) {
				httpResponseListener.succeed(response);
				Log.d(TAG,"HttpRequest response="+response.toString());
			}
			
			@Override
			public void failed(VolleyError error) {
				httpResponseListener.failed(HttpRequestErrorCode,error.toString());
				Log.d(TAG,"HttpRequest error="+error.toString());
			}
		});
		
		
	}
	
	
	//被分享页面的路径生成
	public void getShareUrl(String contentType,String contentId,String shareTarget,final HttpResponseListener httpResponseListener){
		// Asks the server for the public URL of the content, identified by contentType and
		// contentId, for the given shareTarget; the URL is returned inside the JSONObject for the
		// caller to read.
		initTokenIdDynamicUrl();
		final String url=base_dynamic_url+"/app/Company/getShareUrl";
		
		Request_get_share_url_to_weixin requestData=new Request_get_share_url_to_weixin(tokenId, contentType, contentId, shareTarget);
		
		Gson gson=new Gson();
		final String requestBody=gson.toJson(requestData);
		
		Log.d(TAG, "url="+url);
		Log.d(TAG, "requestBody="+requestBody);
		
		api.httpRequest_Volley_ByPOST_JSON(url, getHeader(), requestBody, new AndroidApi.HttpResponseListener_Volley_JSON() {
			
			@Override
			public void succeed(JSONObject response) {
				httpResponseListener.succeed(response);
				Log.d(TAG,"HttpRequest response="+response.toString());
			}
			
			@Override
			public void failed(VolleyError error) {
				httpResponseListener.failed(HttpRequestErrorCode,error.toString());
				Log.d(TAG,"HttpRequest error="+error.toString());
			}
		});
		
	}
	/**
	 * Takes the same content triple as getShareUrl but posts it to ShareRecords/Add, recording a
	 * completed share.
	 */
	public void publicShareConfirm(String contentType,String contentId,String shareTarget,final HttpResponseListener httpResponseListener){
		initTokenIdDynamicUrl();
		final String url=base_dynamic_url+"/app/Company/ShareRecords/Add";
		
		Request_public_share_confirm requestData=new Request_public_share_confirm(tokenId, contentType, contentId, shareTarget);
		
		Gson gson=new Gson();
		final String requestBody=gson.toJson(requestData);
		
		Log.d(TAG, "url="+url);
		Log.d(TAG, "requestBody="+requestBody);
		
		api.httpRequest_Volley_ByPOST_JSON(url, getHeader(), requestBody, new AndroidApi.HttpResponseListener_Volley_JSON() {
			
			@Override
			public void succeed(JSONObject response) {
				httpResponseListener.succeed(response);
				Log.d(TAG,"HttpRequest response="+response.toString());
			}
			
			@Override
			public void failed(VolleyError error) {
				httpResponseListener.failed(HttpRequestErrorCode,error.toString());
				Log.d(TAG,"HttpRequest error="+error.toString());
			}
		});
		
	}
	
	
	
	
	public void getGGMX_list_InventoryMangement(String itemId,final HttpResponseListener httpResponseListener){
		initTokenIdDynamicUrl();
		String url=base_dynamic_url+"/app/Product/Inventory/ItemSpec";
		
		// Fields are set directly on the bean instead of through a constructor; tokenId must be
		// assigned after initTokenIdDynamicUrl has run, as it is here.
		Request_cunhuo_ggmx body=new Request_cunhuo_ggmx();
		body.itemId=itemId;
		body.tokenId=tokenId;
		
		Gson gson=new Gson();
		final String requestBody=gson.toJson(body);
		
		Log.d(TAG, "url="+url);
		Log.d(TAG, " getGGMX_list_InventoryMangement requestBody="+requestBody);
		
		
		api.httpRequest_Volley_ByPOST_JSON(url, getHeader(), requestBody, new AndroidApi.HttpResponseListener_Volley_JSON() {
			
			@Override
			public void succeed(JSONObject response) {
				httpResponseListener.succeed(response);
				Log.d(TAG," getGGMX_list_InventoryMangement response="+response.toString());
			}
			
			@Override
			public void failed(VolleyError error) {
				httpResponseListener.failed(HttpRequestErrorCode,error.toString());
				Log.d(TAG," getGGMX_list_InventoryMangement error="+error.toString());
			}
		});
		
		
		
	}
	
	
	
	public void getAdvancedFilterList(String filterType,List<Bean_Get_AdvancedFilterList_searchBeans> searchBeans,final HttpResponseListener httpResponseListener){
		initTokenIdDynamicUrl();
		String url=base_dynamic_url+"/app/Common/AdvancedFilterList";
		
		Request_Get_AdvancedFilterList body=new Request_Get_AdvancedFilterList();
		body.tokenId=tokenId;
		body.filterType=filterType;
		// Gson omits null fields by default, so a null searchBeans list is left out of the request
		// body rather than sent as null.
		body.searchBeans=searchBeans;
				
		Gson gson=new Gson();
		final String requestBody=gson.toJson(body);
		
		
		Log.d(TAG, "url="+url);
		Log.d(TAG, " getAdvancedFilterList requestBody="+requestBody);
		
		
		api.httpRequest_Volley_ByPOST_JSON(url, getHeader(), requestBody, new AndroidApi.HttpResponseListener_Volley_JSON() {
			
			@Override
			public void succeed(JSONObject response) {
				httpResponseListener.succeed(response);
				Log.d(TAG," getAdvancedFilterList response="+response.toString());
			}
			
			@Override
			public void failed(VolleyError error) {
				httpResponseListener.failed(HttpRequestErrorCode,error.toString());
				Log.d(TAG," getAdvancedFilterList error="+error.toString());
			}
		});
		
		
		
	}
	
}
