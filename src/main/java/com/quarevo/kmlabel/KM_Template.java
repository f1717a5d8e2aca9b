/*
 * Hosts the label web page in a WebView that is never shown, and sends it commands from native
 * code. A process-wide singleton creates the WebView, loads the page from url, and then runs page
 * functions by loading "javascript:name(args)" URLs built from model fields or JSON objects. Most
 * entry points first consult a remote log switch, which is fetched once per process and cached in
 * logSwitch. While the switch is on, each call queues a KmLog record, and the records are uploaded
 * one at a time with retries. initLabel, or one of its variants, must run before any command
 * method, because webView stays null until then.
 */
package com.quarevo.kmlabel;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.quarevo.kmlabel.beans.KMLabelModel;
import com.quarevo.kmlabel.json2bean.KmLog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

public class KM_Template {

    /**
     * Set by entryUser, by both model entry points and by kmGetMethod. Sent in the switch request
     * and in the logs written by the lower-level methods.
     */
    private String appId;
    private String userName;
    Activity mainA;
    /**
     * Three states: -1 means no check has started, 0 means off or the request is still in flight,
     * and 1 means on. Logging happens only in state 1.
     */
    private int logSwitch=-1;
    /**
     * Read by initLabel and by Km_print to build the page address. The test variants overwrite it
     * on the singleton, so every later load also uses the new value.
     */
    public String url = "https://label-open-mobile.example";

    /**
     * Called from webChromeClient each time the load progress reports 100.
     */
    public WebLoadSuccess webLoadSuccess;
    private WebView webView ;

    /**
     * Private, so the holder's instance is the only one.
     */
    private KM_Template(){

    }

    public static KM_Template getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * The holder class is initialised on the first getInstance call, and the JVM makes that
     * initialisation thread-safe without explicit locking.
     */
    private static class SingletonHolder {
        private static final KM_Template instance = new KM_Template();
    }

    /**
     * 初始化用户信息
     * @param appId
     * @param userName
     */
    public void entryUser(String appId, String userName){
        // Only the first switch check in the process sends a request, because logSwitchCheck
        // returns at once after logSwitch leaves -1.
        this.appId=appId;
        this.userName=userName;
        logSwitchCheck();
    }

    /**
     * The callback is stored before delegating, so it is in place when page progress starts
     * reporting.
     */
    public void initLabel(Activity mainA,WebLoadSuccess webLoadSuccess){
        this.webLoadSuccess=webLoadSuccess;
        initLabel(mainA);
    }
    public void initLabeltest(Activity mainA,WebLoadSuccess webLoadSuccess){
        this.webLoadSuccess=webLoadSuccess;
        initLabeltest(mainA);
    }
    public void initLabeltestlf(Activity mainA,WebLoadSuccess webLoadSuccess){
        this.webLoadSuccess=webLoadSuccess;
        initLabeltestlf(mainA);
    }
    /**
     * Any earlier WebView is destroyed first, so repeated calls do not leave two live pages.
     */
    public void initLabel(Activity a){
        mainA=a;
        if (webView != null) {
            webView.destroy();
        }
        webView = new WebView(a);


        webView.loadUrl(KM_Template.getInstance().url);
        // The passed activity is exposed to page script under the name "android". Only its methods
        // annotated with JavascriptInterface can be called from the page.
        webView.addJavascriptInterface(a, "android");
        webView.setWebChromeClient(webChromeClient);
        webView.setWebViewClient(webViewClient);

        WebSettings webSettings = webView.getSettings();
        // JavaScript must be enabled, because every command reaches the page as a javascript: URL.
        webSettings.setJavaScriptEnabled(true);
        // Skips the HTTP cache, so each initLabel fetches the page fresh.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);

    }

    public void initLabeltest(Activity mainA){
        // Changes url before initLabel reads it.
        KM_Template.getInstance().url = "https://label-open-mobile-test.example";
        initLabel(mainA);
    }

    public void initLabeltestlf(Activity mainA){
        KM_Template.getInstance().url = "http://192.168.63.252:8080/";
        initLabel(mainA);
    }





    //获取模板列表
    public void getTemplateList(KMLabelModel model){
        // Copies the identity so that later switch checks and low-level logs carry it. When the
        // switch state is unknown, this call starts the check and writes no receipt log.
        appId=model.getAppId();
        userName=model.getUserId();
        if (logSwitch==-1){
            System.out.println("状态不明");
            logSwitchCheck();
        }else if (logSwitch==1){
            System.out.println("开启");

            KmLog log =new KmLog();
            log.setAppId(model.getAppId());
            log.setUserName(model.getUserId());
            log.setApplyId("11");
            log.setMethodName("getLabelList");
            log.setRequestId("sdk");
            log.setLogType("sdk成功收到数据");
            log.setLogContent(getTime()+"sdk成功收到数据");
            logupload(log);
        }

        try {
            // Values are passed as positional arguments in this order: appId, itemsId, userId,
            // current page, page size, then the extra strings. For example, a, i, u, 1, 20 with no
            // extras becomes getLabelList("a","i","u","1","20").
            ArrayList<String> arrayList=new ArrayList<>();
            arrayList.add(model.getAppId());
            arrayList.add(model.getItemsId());//第三方用户编码
            arrayList.add(model.getUserId());//第三方用户名

            arrayList.add(String.valueOf(model.getCurrent()));//第几页
            arrayList.add(String.valueOf(model.getPageSize()));//每页多少条
            // If getArrayList returns null, ArrayList.addAll throws a NullPointerException, and
            // the catch below handles it.
            arrayList.addAll(model.getArrayList());


            getTemplateList(arrayList,"getLabelList");
        } catch (Exception e){
            System.out.println("异常必须开启");
            KmLog log =new KmLog();
            log.setAppId(model.getAppId());
            log.setUserName(model.getUserId());
            log.setApplyId("11");
            log.setMethodName("getTemplateList");
            log.setRequestId("sdk");
            log.setLogType("sdk抛出异常");
            log.setLogContent(getTime()+"sdk抛出异常");
            logupload(log);
        }
    }
    //获取对应标签数据
    public void getLabelData(KMLabelModel model){
        // Follows the same pattern as the list call, but the page function named by getCmdType
        // receives appId, itemsId, userId, the template id and then the extras.
        appId=model.getAppId();
        userName=model.getUserId();
        if (logSwitch==-1){
            System.out.println("状态不明");
            logSwitchCheck();
        }else if (logSwitch==1){
            System.out.println("开启");

            KmLog log =new KmLog();
            log.setAppId(model.getAppId());
            log.setUserName(model.getUserId());
            log.setApplyId("11");
            log.setMethodName("getLabelData");
            log.setRequestId("sdk");
            log.setLogType("sdk成功收到数据,数据类型:"+model.getCmdType());
            log.setLogContent(getTime()+"sdk成功收到数据");
            logupload(log);
        }

        try {
            ArrayList<String> arrayList=new ArrayList<>();
            arrayList.add(model.getAppId());
            arrayList.add(model.getItemsId());//第三方用户编码
            arrayList.add(model.getUserId());//第三方用户名


            arrayList.add(model.getId());//模板编码
            arrayList.addAll(model.getArrayList());


            // The data goes to the page first. Both calls are loadUrl calls on the same WebView,
            // issued in this order.
            if(model.getData()!=null){
                getDataBase(model.getData());
            }

            getTemplateList(arrayList, model.getCmdType());
        } catch (Exception ex){
            System.out.println("异常必须开启");
            KmLog log =new KmLog();
            log.setAppId(model.getAppId());
            log.setUserName(model.getUserId());
            log.setApplyId("11");
            log.setMethodName("getLabeData");
            log.setRequestId("sdk");
            log.setLogType("sdk抛出异常");
            log.setLogContent(getTime()+"sdk抛出异常");
            logupload(log);
        }

    }

    //命令调用数组方式
    public void getTemplateList(ArrayList<String> arrayList,String cmd) {
        // Quotes each element with jsString and joins the results with commas. For example,
        // ["a","b"] gives "a","b". An empty list gives an empty string, so the page function is
        // called with no arguments.
        String deliver="";
        for (int i=0;i<arrayList.size();i++){
            if (i==0){
                deliver=String.format("%s",jsString(arrayList.get(i)));
            }else {
                deliver=String.format("%s,%s",deliver,jsString(arrayList.get(i)));
            }
        }
        getTemplateList(deliver,cmd);
    }

    //调用命令底层方式
    public void getTemplateList(String doing,String cmd){
        // cmd is inserted without quotes, so it must be a valid JavaScript function name.
        String showCatalogJS = String.format("javascript:%s(%s)",cmd,doing);

        if (logSwitch==-1){
            System.out.println("状态不明");
            logSwitchCheck();
        }else if (logSwitch==1){
            System.out.println("开启");

            KmLog log =new KmLog();
            log.setAppId(appId);
            log.setUserName(userName);
            log.setApplyId("11");
            log.setMethodName("getTemplateList");
            log.setRequestId("sdk");
            log.setLogType("sdk成功调用");
            log.setLogContent(getTime()+"已调用"+showCatalogJS);
            logupload(log);
        }
        System.out.println(String.format("sdk输出日志---%s", showCatalogJS));
        // Throws a NullPointerException if initLabel has not run yet.
        webView.loadUrl(showCatalogJS);

    }



    private static String jsString(String value){
        return JSONObject.quote(String.valueOf(value)).replace("%", "\\u0025");
    }

    /**
     * Sends one string to the page function getDataBase and returns the URL that was loaded.
     */
    public String getDataBase(String data){
        String showCatalogJS = String.format("javascript:getDataBase(%s)",jsString(data) );

        if (logSwitch==-1){
            System.out.println("状态不明");
            logSwitchCheck();
        }else if (logSwitch==1){
            System.out.println("开启");

            KmLog log =new KmLog();
            log.setAppId(appId);
            log.setUserName(userName);
            log.setApplyId("11");
            log.setMethodName("getDataBase");
            log.setRequestId("sdk");
            log.setLogType("安卓sdk成功调用");
            log.setLogContent(getTime()+"已调用"+showCatalogJS);
            logupload(log);
        }
        System.out.println(String.format("sdk输出日志---%s", showCatalogJS));
        webView.loadUrl(showCatalogJS);
        return showCatalogJS;
    }


    public void testFun(String value2){
        System.out.println(value2+"666");

        String showJS = String.format("javascript:testFun('%s')",value2 );
        webView.loadUrl(showJS);
    }


    //安卓标签打印返回
    public void printLabel(Activity a,Bundle bundle){
        // Opens Km_print with the bundle as its extras. The caller's onActivityResult receives
        // request code 2.
        Intent intent=new Intent(a,Km_print.class);
        intent.putExtras(bundle);
        a.startActivityForResult(intent,2);

    }



    //创建WebViewClient对象
    private WebViewClient webViewClient = new WebViewClient(){
        // Returning true stops the WebView from loading that one address. Every other URL gets the
        // default handling.
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if(url.equals("http://www.google.com/")) {
                return true;//已处理
            }
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
        }
    };

    public WebChromeClient webChromeClient = new WebChromeClient(){
        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            // Shows page alerts as native dialogs. result.confirm runs at once, so the page script
            // goes on without waiting for the dialog to be dismissed.
            AlertDialog.Builder b = new AlertDialog.Builder(view.getContext());
            b.setMessage(message).setPositiveButton("确定",null);
            b.setCancelable(false);
            b.create().show();
            result.confirm();
            return true;
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Fires on every progress report of 100, not only on the first one.
            if (newProgress==100){
               if (webLoadSuccess!=null){
                   webLoadSuccess.webLoadSuccess();
               }
            }
        }
    };



    /*******************日志调用相关*******************/


    //客户端逻辑判断
    public void logSwitchCheck(){
        // Setting 0 before the request stops repeat calls from sending duplicate requests, and
        // logging stays off until the answer arrives. If the request fails, the value stays 0 for
        // the life of the process, and no later check is made.
        if (logSwitch!=-1){
            return;
        }
        logSwitch=0;
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("appId",appId);
            jsonObject.put("userName",userName);
        } catch (Exception e){

        }
        KmHttpUtil.httpPost("http://iotconsole.example/open/api/switch", jsonObject.toString(), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                System.out.println("返回异常");
                e.getStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String str = response.body().string();
                try {
                    JSONObject json = new JSONObject(str);
                    // If data is not a Boolean the cast fails, and if the body is not JSON parsing
                    // fails. Both are swallowed, leaving logSwitch at 0.
                    Boolean data = (Boolean) json.get("data");
                    System.out.println(data);
                    if (data){
                        logSwitch=1;
                    }else {
                        logSwitch=0;
                    }
                } catch (Exception e){
                }
            }
        });
    }


    //查询日志调用情况
    public void logCheck(String s,String s2,int num){
        // Sends a query for past log uploads and only prints the reply.
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("appId",s);
            jsonObject.put("userName",s2);
            jsonObject.put("num",num);
        } catch (Exception e){

        }
        KmHttpUtil.httpPost("http://iotconsole.example/open/api/queryCloudLog", jsonObject.toString(), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                System.out.println("返回异常");
                System.out.println(e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String str = response.body().string();
                System.out.println("日志查询结果"+str);
            }
        });
    }

    /*******************日志调用相关*******************/


    private ArrayList<KmLog> kmLogArrayList=new ArrayList<>();
    private int current=0;

    /**
     * A non-empty queue means an upload chain is already running and will reach the new entry, so
     * only an empty queue starts send. For example, three logs that arrive during the first upload
     * grow the queue to 4, and the chain sends indexes 0 to 3 before clearing it.
     */
    public synchronized void logupload(KmLog logs){
        if (kmLogArrayList.size()>0){
            kmLogArrayList.add(logs);
        }else {
            kmLogArrayList.add(logs);
            send();
        }
    }

    public synchronized void send(){

        // Reads the entry at current. The callbacks advance current or clear the queue, and they
        // do so under the same lock.
        KmLog log =kmLogArrayList.get(current);

        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("appId",log.getAppId());
            jsonObject.put("userName",log.getUserName());
            jsonObject.put("requestId",log.getRequestId());
            jsonObject.put("applyId",log.getApplyId());
            jsonObject.put("logType",log.getLogType());
            jsonObject.put("methodName",log.getMethodName());
            jsonObject.put("logContent",log.getLogContent());
        } catch (Exception e){

        }
        KmHttpUtil.httpPost("http://iotconsole.example/open/api/uploadCloudLog", jsonObject.toString(), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Resends the same entry. again counts failures across the whole batch and is
                // reset only when the queue clears. If every send fails, the fourth failure drops
                // the queue, along with any entries not yet sent.
                synchronized (KM_Template.this) {
                    if (again<3){
                        again++;
                        send();
                    } else {
                        current=0;
                        again=0;
                        kmLogArrayList.clear();
                    }
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                String str = response.body().string();
                System.out.println("日志上报请求返回"+str);
                synchronized (KM_Template.this) {
                    // Moves on to the next entry. After the last one, the counters reset and the
                    // queue empties, so the next logupload starts a new chain.
                    current++;
                    if (current>=kmLogArrayList.size()){
                        current=0;
                        again=0;
                        kmLogArrayList.clear();
                    }else {
                        send();
                    }
                }
            }
        });
    }

    private int again=0;

    /**
     * Calendar.MONTH starts at 0, hence the +1. Fields are not zero-padded, so minute 7 shows as
     * 7, not 07.
     */
    private String getTime(){
        Calendar calendar = Calendar.getInstance();
        String time= String.valueOf(calendar.get(Calendar.YEAR))+
                "-"+String.valueOf((calendar.get(Calendar.MONTH)+1))+
                "-"+String.valueOf(calendar.get(Calendar.DAY_OF_MONTH))+
                "-"+String.valueOf(calendar.get(Calendar.HOUR_OF_DAY))+
                ":"+String.valueOf(calendar.get(Calendar.MINUTE))+
                ":"+String.valueOf(calendar.get(Calendar.SECOND));
        return time;
    }

    /**
     * The names of the wrappers below match the page functions they run.
     */
    public void kmGetLabelList(JSONObject label) {
        kmGetMethod("kmGetLabelList", label);
    }

    public void kmGetLabelData(JSONObject label) {
        kmGetMethod("kmGetLabelData", label);
    }

    //获取数据
    public void kmGetTicketData(JSONObject label) {
        kmGetMethod("kmGetTicketData", label);
    }

    /**
     * Unlike kmGetMethod, this updates no identity and writes no log.
     */
    public void test(JSONObject label) {
        String cmd = "kmGetTicketData";
        String showCatalogJS = String.format("javascript:%s(%s)", cmd, label);
        webView.loadUrl(showCatalogJS);
    }


    //打印标签
    public void kmPrintLabelBySns(JSONObject label) {
        kmGetMethod("kmPrintLabelBySns", label);
    }

    /**
     * 调用加载js方式一
     * @param cmd 传回来的方法名
     */
    public void kmGetMethod(String cmd, JSONObject label) {
        // The JSONObject's text is inserted as a JavaScript object literal. If appId or userId is
        // missing, getString throws before logSwitchCheck runs. The command is still sent, and the
        // log uses whatever identity values the fields already hold.
        String showCatalogJS = String.format("javascript:%s(%s)", cmd, label);
        try {
            appId = label.getString("appId");
            userName = label.getString("userId");
            logSwitchCheck();
        } catch (Exception e){
        }
        System.out.println(showCatalogJS);
        // A check started above is not answered yet, so this call writes no log.
        if (logSwitch == 1) {
            KmLog log = new KmLog();
            log.setAppId(appId);
            log.setUserName(userName);
            log.setApplyId("11");
            log.setMethodName(cmd);
            log.setRequestId("sdk");
            log.setLogType("安卓sdk成功收到并发送数据");
            log.setLogContent(getTime() + showCatalogJS);
            logupload(log);
        }
        webView.loadUrl(showCatalogJS);
    }


    /**
     * Returns a fixed build label.
     */
    public String getVersion() {

        return "2021-12-09 14:42";
    }


}
