/*
 * Bridge object whose @JavascriptInterface methods page JavaScript can call once the object is
 * registered on a WebView. The ten getters return strings that host code has placed in the public
 * dataString fields. skipTest and skipPage1 to skipPage10 open the Activity class that host code
 * has placed in the matching activityClass field, passing the JSON argument through untouched.
 * Host code must assign those public fields before the page calls in: an unset string field
 * reaches JavaScript as null, and an unset class field makes its method a silent no-op. The
 * remaining methods take their arguments and do nothing.
 */
package hyl.xsdk.sdk.api.android.webview;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import hyl.xsdk.sdk.api.android.Android_API;

/** 后台操作的接口(必须是public类) */
public class XJSInterfaseObject {

    /**
     * Obtained once in the constructor from Android_API.getInstance(activity) and used by every
     * skip method that navigates.
     */
    private Android_API api;
    /**
     * The Activity given to the constructor; it is both the argument to getInstance and the first
     * argument of every navigation call, and it is held for the object's whole lifetime.
     */
    private Activity activity;

    public XJSInterfaseObject(Activity activity) {
        this.activity = activity;
        this.api = Android_API.getInstance(activity);
    }

    /**
     * Values returned by getDataString1 to getDataString10, one to one. There are no setters, so
     * host code writes these public fields directly, and each getter returns null until its field
     * is assigned.
     */
    public String dataString1;
    public String dataString2;
    public String dataString3;
    public String dataString4;
    public String dataString5;
    public String dataString6;
    public String dataString7;
    public String dataString8;
    public String dataString9;
    public String dataString10;

    /**
     * Target of skipTest, while activityClass1 to activityClass10 serve skipPage1 to skipPage10
     * one to one. A field left null turns its method into a no-op.
     */
    public Class<?> activityClassTest;

    public Class<?> activityClass1;
    public Class<?> activityClass2;
    public Class<?> activityClass3;
    public Class<?> activityClass4;
    public Class<?> activityClass5;
    public Class<?> activityClass6;
    public Class<?> activityClass7;
    public Class<?> activityClass8;
    public Class<?> activityClass9;
    public Class<?> activityClass10;

    // --------------------------------------------------------demo接口-----------------------------

    public @JavascriptInterface String getDataString1() {
        // Nothing is copied or checked on the way out, so JavaScript sees whatever value host code
        // assigned last.
        return dataString1;
    }

    public @JavascriptInterface String getDataString2() {
        return dataString2;
    }

    public @JavascriptInterface String getDataString3() {
        return dataString3;
    }

    public @JavascriptInterface String getDataString4() {
        return dataString4;
    }

    public @JavascriptInterface String getDataString5() {
        return dataString5;
    }

    public @JavascriptInterface String getDataString6() {
        return dataString6;
    }

    public @JavascriptInterface String getDataString7() {
        return dataString7;
    }

    public @JavascriptInterface String getDataString8() {
        return dataString8;
    }

    public @JavascriptInterface String getDataString9() {
        return dataString9;
    }

    public @JavascriptInterface String getDataString10() {
        return dataString10;
    }

    // ------------------------------------------------------------跳转到其他页面--------------------------------------------

    /** test跳转界面 */
    public @JavascriptInterface void skipTest(String json) {
        // With no target class there is nowhere to go, so the method returns before touching api,
        // and the page gets no error.
        if(activityClassTest == null){
            return;
        }
        // The JSON text is not parsed here; it goes to startActivitySerializable along with the
        // activity, the target class and false, and what that flag selects is decided inside that
        // method.
        api.startActivitySerializable(activity,activityClassTest, false,json);
    }

    /**
     * skipPage1 to skipPage10 repeat the skipTest pattern, each against its own field, so adding a
     * page means adding a new class field and a new copy of this method.
     */
    public @JavascriptInterface void skipPage1(String json) {
        if(activityClass1 == null){
            return;
        }
        api.startActivitySerializable(activity,activityClass1, false,json);
    }

    public @JavascriptInterface void skipPage2(String json) {
        if(activityClass2 == null){
            return;
        }
        api.startActivitySerializable(activity,activityClass2, false,json);
    }

    public @JavascriptInterface void skipPage3(String json) {
        if(activityClass3 == null){
            return;
        }
        api.startActivitySerializable(activity,activityClass3, false,json);
    }

    public @JavascriptInterface void skipPage4(String json) {
        if(activityClass4 == null){
            return;
        }
        api.startActivitySerializable(activity,activityClass4, false,json);
    }

    public @JavascriptInterface void skipPage5(String json) {
        if(activityClass5 == null){
            return;
        }
        api.startActivitySerializable(activity,activityClass5, false,json);
    }

    public @JavascriptInterface void skipPage6(String json) {
        if(activityClass6 == null){
            return;
        }
        api.startActivitySerializable(activity,activityClass6, false,json);
    }

    public @JavascriptInterface void skipPage7(String json) {
        if(activityClass7 == null){
            return;
        }
        api.startActivitySerializable(activity,activityClass7, false,json);
    }

    public @JavascriptInterface void skipPage8(String json) {
        if(activityClass8 == null){
            return;
        }
        api.startActivitySerializable(activity,activityClass8, false,json);
    }

    public @JavascriptInterface void skipPage9(String json) {
        if(activityClass9 == null){
            return;
        }
        api.startActivitySerializable(activity,activityClass9, false,json);
    }

    public @JavascriptInterface void skipPage10(String json) {
        if(activityClass10 == null){
            return;
        }
        api.startActivitySerializable(activity,activityClass10, false,json);
    }

    // --------------------------------------------------------空实现的接口方法---------------------------------

    public @JavascriptInterface void method1(String json) {
    }

    /**
     * method1 to methodJ have empty bodies. The class is public and not final, so a subclass can
     * override them to give these JavaScript-visible names real behavior.
     */
    public @JavascriptInterface void method2(String json) {
    }

    public @JavascriptInterface void method3(String json) {
    }

    public @JavascriptInterface void method4(String json) {
    }

    public @JavascriptInterface void method5(String json) {
    }

    public @JavascriptInterface void method6(String json) {
    }

    public @JavascriptInterface void method7(String json) {
    }

    public @JavascriptInterface void method8(String json) {
    }

    public @JavascriptInterface void method9(String json) {
    }

    public @JavascriptInterface void method10(String json) {
    }

    public @JavascriptInterface void methodA(String json) {
    }

    public @JavascriptInterface void methodB(String json) {
    }

    public @JavascriptInterface void methodC(String json) {
    }

    public @JavascriptInterface void methodD(String json) {
    }

    public @JavascriptInterface void methodE(String json) {
    }

    public @JavascriptInterface void methodF(String json) {
    }

    public @JavascriptInterface void methodG(String json) {
    }

    public @JavascriptInterface void methodH(String json) {
    }

    public @JavascriptInterface void methodI(String json) {
    }

    public @JavascriptInterface void methodJ(String json) {
    }

    /**
     * Unlike skipPage1 to skipPage10, skipPage11 onward have no backing class field and do
     * nothing. skipPage19 and skipPage20 take two and three string arguments respectively.
     */
    public @JavascriptInterface void skipPage11(String json) {
    }

    public @JavascriptInterface void skipPage12(String json) {
    }

    public @JavascriptInterface void skipPage13(String json) {
    }

    public @JavascriptInterface void skipPage14(String json) {
    }

    public @JavascriptInterface void skipPage15(String json) {
    }

    public @JavascriptInterface void skipPage16(String json) {
    }

    public @JavascriptInterface void skipPage17(String json) {
    }

    public @JavascriptInterface void skipPage18(String json) {
    }

    public @JavascriptInterface void skipPage19(String json,String json2) {
    }

    public @JavascriptInterface void skipPage20(String json,String json2,String json3) {
    }

}
