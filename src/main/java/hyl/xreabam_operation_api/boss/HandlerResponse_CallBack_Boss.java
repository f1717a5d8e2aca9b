/*
 * Parses a JSON reply into a given BaseResponse_Reabam subclass, sends it to succeed or failed
 * according to its ResultInt, and opens the login activity for two result codes.
 */
package hyl.xreabam_operation_api.boss;

import android.content.Context;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;
import hyl.xsdk.sdk.api.android.Android_API;
import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.api.operation.base.XHandlerResponseCallBack;

import org.json.JSONObject;

/**
 * 抽象的请求响应处理,用来筛选返回数据
 */
public abstract class HandlerResponse_CallBack_Boss<T extends BaseResponse_Reabam> implements XHandlerResponseCallBack {

   /**
    * Obtained from the application context, so the callback stores no reference to the caller's
    * Activity; it is used only for the login redirect.
    */
   public Android_API android_api;
   /**
    * Raw Class that handler parses into; it fixes the concrete type that is later cast to T.
    */
   public Class response_class;

   public <T extends BaseResponse_Reabam> HandlerResponse_CallBack_Boss(Context context, Class<T> response_class) {
      this.response_class = response_class;
      android_api = Android_API.getInstance(context.getApplicationContext());
   }

   @Override
   public void handlerResponse(Object result_json) {
      // A JSONObject reply is turned back into text, so both reply shapes go through the same
      // parse.
      if (result_json instanceof JSONObject) {
         handler(result_json.toString());
      } else if (result_json instanceof String) {
         handler((String) result_json);
      }
   }

   private void handler(String result_json) {
      L.sdk(response_class.getSimpleName() + "=" + result_json);

      BaseResponse_Reabam baseResponse = (BaseResponse_Reabam) XJsonUtils.jsonFilterNull(result_json, response_class);
      if (baseResponse != null) {
         int code = baseResponse.ResultInt;
         String message = baseResponse.ResultString;
         // Code 0 succeeds; 9999 and 4444 call failed and then open the login activity; 5555 and
         // other codes only fail. A null parse result gives failed(-1, "null").
         if (code == 0) {
            succeed((T) baseResponse);
         } else if (code == 5555) {
            failed(code, message);
         } else if (code == 9999 || code == 4444) {
            // 失败后跳转到登录页
            failed(code, message);
            try {
               Class<?> cls = Class.forName("com.talvonia.boss.ui.LoginActivity");
               android_api.startActivityClearAndNewTaskSerializable(cls);
            } catch (ClassNotFoundException e) {
               L.sdk(e);
            }
         } else {
            failed(code, message);
         }
      } else {
         failed(-1, "null");
      }
   }

   public abstract void succeed(T response);
}
