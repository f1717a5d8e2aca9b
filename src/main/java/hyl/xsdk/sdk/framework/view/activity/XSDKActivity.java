/*
 * Serves as a base activity that runs one startup order. Before super.onCreate it picks a theme: a
 * stored "XThemeDynamic" preference greater than 0 wins over initTheme(). It then applies full
 * screen or a status bar colour. After super.onCreate it sets the content view, registers the
 * activity with api and starts a dedicated HandlerThread, whose work handler passes messages to
 * handleMessage_WorkHandler. It calls init() last. onDestroy reverses this through
 * xReleaseReference. That method unregisters from api, clears the handlers, quits the thread,
 * cancels network calls tagged with this activity and cancels the loading dialog. The remaining
 * methods wrap view lookups, the progress dialog, toasts and snackbars.
 */
package hyl.xsdk.sdk.framework.view.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import hyl.xsdk.R;
import hyl.xsdk.sdk.api.android.Android_API;
import hyl.xsdk.sdk.api.android.other_api.XVolleyUtils;
import hyl.xsdk.sdk.api.android.other_api.eventbus.XEventBusUtils;
import hyl.xsdk.sdk.api.android.other_api.eventbus.XEvent_EventBus;
import hyl.xsdk.sdk.api.android.other_api.okhttp.XOkHttpUtils;
import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.android.utils.XSharePreferencesUtils;
import hyl.xsdk.sdk.api.operation.base.XTempData;
import hyl.xsdk.sdk.framework.controller.base.XIRelease;
import hyl.xsdk.sdk.framework.controller.support.XWeakHandler;
import hyl.xsdk.sdk.framework.view.support.XViewHelper_for_Activity;
import hyl.xsdk.sdk.framework.view.support.listener.KeyboardChangeListener;

import java.io.Serializable;

import org.greenrobot.eventbus.Subscribe;

public abstract class XSDKActivity extends AppCompatActivity implements XIRelease {
    /**
     * Set to this in onCreate, so it is null until then; toast_runOnUiThread and the keyboard
     * listener go through it.
     */
    public Activity activity;
    // ProgressDialog是AlertDialog子类,已过时,进度对话框
    private ProgressDialog progressDialog;
    public Android_API api;
    /**
     * Not assigned in this class; if a subclass sets it, xReleaseReference removes its pending
     * callbacks and messages.
     */
    public Handler xHandler;
    public XViewHelper_for_Activity viewHelper;
    public Bundle savedInstanceState;
    public String sign;
    public XWeakHandler xWeakHandler;
    public XWeakHandler xWorkHandler;// 专属的xHandlerThread的handler
    public HandlerThread xHandlerThread;// 自定义的.start就开启了一个looper死循环

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Failures in theme and status bar setup are handed to L.sdk and creation still goes on to
        // super.onCreate; only the second block uses handlerException.
        try {
            api= Android_API.getInstance(this);
            L.sdk("-----Device:brand="+ api.getDeviceBRAND()
                    +",model="+ api.getDeviceMODEL()
                    +",MANUFACTURER="+ api.getDeviceMANUFACTURER()
                    +",appVersion="+ api.getAppVersionName());
            L.sdk("-------------- "+getClass().getName() +" onCreate() --------------");
            // 操作主题样必须放在第一位,切换主题时会再次进入onCreate()
            int XThemeDynamic=XSharePreferencesUtils.getInt("XThemeDynamic");
            // The stored value takes precedence. If it is 0 or less, initTheme() is used instead,
            // and if that is also 0 or less, no theme is applied. On API M and above the theme
            // goes through onApplyThemeResource with first=false; on older versions setTheme is
            // used.
            if(XThemeDynamic>0){
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    onApplyThemeResource(getTheme(),XThemeDynamic,false);
                }else {
                    this.setTheme(XThemeDynamic);
                }
            }else {
                int initTheme=initTheme();
                if(initTheme>0){
                    if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
                        onApplyThemeResource(getTheme(),initTheme,false);
                    }else {
                        setTheme(initTheme);
                    }
                }
            }
            // When full screen is off, the status bar colour hook decides. null leaves the bar
            // unchanged, "#00000000" switches to full screen, and any other string becomes the bar
            // colour. The hook is called up to three times, so it should return the same value
            // each time.
            if(getActivityIsFullScreen()){
                api.setFullScreen(this);
            }else {
                if(setStatusBarBackgroundColor()!=null){
                    if("#00000000".equals(setStatusBarBackgroundColor())){
                       api.setFullScreen(this);
                    }else {
                        api.setTopStatusBarBackgroundColor(this,setStatusBarBackgroundColor());
                    }
                }
            }
        } catch (Exception e) {
            L.sdk(e);
        }
        super.onCreate(savedInstanceState);
        this.savedInstanceState=savedInstanceState;
        try{
            activity=this;
            viewHelper=new XViewHelper_for_Activity(this);
            int layoutView=getLayoutView();
            // A layout id of 0 falls back to the blank general layout, so a subclass with no
            // layout still gets a content view.
            setContentView(layoutView==0?R.layout.x_layout_general_blank:layoutView);
            // Paired with api.delActivity in xReleaseReference.
            api.addActivity(this);
            initHandlerThread();
            if(getActivityIsFullScreen()){
                // In full-screen mode, closing the soft keyboard triggers setFullScreenX again.
                api.setListenerKeybroadOpenOrClose(activity, new KeyboardChangeListener.KeyBoardListener() {
                    @Override
                    public void onKeyboardChange(boolean isKeybardShow, int keybardHeight) {
                        if(!isKeybardShow){
                            api.setFullScreenX(activity);
                        }
                    }
                });
            }
            // Runs last, so that viewHelper, the content view and xWorkHandler already exist when
            // subclass code uses getItemView or posts work. An exception here goes to
            // handlerException and the activity stays open.
            init();
        }catch (Exception e){
            handlerException(e);
        }
    }

    /**
     * 初始化自定义的HandlerThread对象
     */
    private void initHandlerThread(){
        // 使用专属线程处理耗时工作,不会影响主线程ui,本质上是开启了一个looper死循环
        if(xHandlerThread==null){
            // The null checks mean a second call creates nothing new. HandlerThread.getLooper
            // below waits until the started thread has its looper ready.
            xHandlerThread = new HandlerThread("XSDK_HandlerThread_" + getClass().getSimpleName());
            xHandlerThread.start();
        }
        if(xWorkHandler==null){
            xWorkHandler=new XWeakHandler(xHandlerThread.getLooper(), new Handler.Callback() {
                @Override
                public boolean handleMessage(Message msg) {
                    handleMessage_WorkHandler(msg);
                    // Returning true marks every message as handled by the callback.
                    return true;
                }
            });
        }
    }

    /**
     * 初始化主题样式，预留接口
     * @return 样式文件
     */
    public abstract int initTheme();

    /**
     * 当前activity的layout视图
     *
     * @return 返回activity 的视图
     */
    public abstract int getLayoutView();

    /**
     * 当前activity中的控件变量初始化
     */
    public abstract void init();

    /**
     * 前一个Activity跳转后一个未finish()之前的动画
     * @return R.anim资源
     */
    public abstract int initAnimOfActivityIn();

    /**
     * 前一个Activity跳转后一个未finish()之后的动画
     * @return R.anim资源
     */
    public abstract int initAnimOfActivityOut();

    /**
     * 设置沉浸式状态栏背景色
     * #00000000 表示顶部透明色 状态栏全屏
     * @return 十六进制背景色
     */
    public String setStatusBarBackgroundColor(){
        return null;
    }

    /**
     * Runs after super.onResume on every resume; exceptions are caught there and passed to
     * handlerException.
     */
    public void onResumeTryCatch(){
    }

    /**
     * 业务逻辑功能 WorkHandler处理事务消息接受
     * @param msg 事务消息
     */
    public void handleMessage_WorkHandler(Message msg){}

    /**
     * Registration is left to the subclass; xReleaseReference does not unregister, so a subclass
     * that registers should call unregisterEventBus itself.
     */
    public void registerEventBus(){
        XEventBusUtils.registerEventBus(this);
    }

    public void unregisterEventBus(){
        XEventBusUtils.unregisterEventBus(this);
    }

    @Subscribe
    public void onEventBusListener(XEvent_EventBus event) {
        // Expects event.obj to be non-null, because the log line reads its class.
        L.eventbus("onEventBusListener="+event.obj.getClass().getSimpleName()+",tag="+event.tag);
    }

    /**
     * 设置全屏显示是否有效
     * @return
     */
    public boolean getActivityIsFullScreen(){
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            onResumeTryCatch();
        } catch (Exception e) {
            handlerException(e);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs on every focus change, gained or lost, so full screen is applied again each time
        // the window's focus changes.
        if(getActivityIsFullScreen()){
            api.setFullScreenX(activity);
        }
    }

    @Override
    public void xReleaseReference() {
        api.delActivity(this);
        // 关闭线程
        if(xWorkHandler!=null)xWorkHandler.removeCallbacksAndMessages(null);
        if(xHandlerThread!=null)xHandlerThread.quit();
        if(xHandler!=null)xHandler.removeCallbacksAndMessages(null);
        if(xWeakHandler!=null)xWeakHandler.removeCallbacksAndMessages(null);
        if(XTempData.isEnableOkHttp){
            XOkHttpUtils.cancelAllCallByTag(this);
        }
        if(XTempData.isEnableVolley){
            XVolleyUtils.cancelAllRequestsByTag(this);
        }
        hideLoad();
    }

    @Override
    public void onDestroy() {
        L.sdk("---------------"+getClass().getSimpleName() +" onDestroy----------------");
        // Resources are released before super.onDestroy. When isProcessActivity returns true,
        // System.exit(0) then ends the whole process, not only this activity.
        xReleaseReference();
        super.onDestroy();
        if(isProcessActivity()){
            System.exit(0);
        }
    }

    public boolean isProcessActivity(){
        return false;
    }

    @Override
    public void onUserLeaveHint() {
        super.onUserLeaveHint();
    }

    @Override
    public void finish() {
        // The transition is set after super.finish. Both ids must be 0 or more, so returning a
        // negative value from either hook keeps the system default. An id of 0 passes this check,
        // and for overridePendingTransition 0 means no animation.
        super.finish();
        int animationIn=initAnimOfActivityIn();
        int animationOut=initAnimOfActivityOut();
        if(animationIn>=0&&animationOut>=0){
            overridePendingTransition(animationIn,animationOut);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * 带动画跳转到其他界面,并传递Serializable[可序列化对象]参数
     */
    public void startActivityWithAnim(Class<?> clazz, boolean isFinish,Serializable... serializables) {
        // Uses the same enter and exit animation hooks as finish().
        api.startActivitySerializableWithAnim(activity, clazz, isFinish,initAnimOfActivityIn(), initAnimOfActivityOut(), serializables);
    }

    /**
     * 切换主题并重启当前activity
     * @param themeID 主题样式文件值
     */
    public void changeTheme(int themeID){
        api.restartActivityForChangeTheme(this,themeID);
    }

    /**
     * 根据viewId获取控件
     * @param <T> 控件对象
     * @param viewID 控件的viewId
     * @return 控件对象
     */
    public <T extends View> T getItemView(int viewID) {
        // Delegates to viewHelper, which exists only after onCreate, so these lookups and setters
        // work only from init() onwards.
        return viewHelper.getItemView(viewID);
    }

    /**
     * 得到控件Textview
     * @param viewID 控件的viewId
     * @return Textview
     */
    public TextView getTextView(int viewID){
        return viewHelper.getTextView(viewID);
    }

    /**
     * 得到控件EditText
     * @param viewID 控件的viewId
     * @return EditText
     */
    public EditText getEditText(int viewID){
        return viewHelper.getEditText(viewID);
    }

    /**
     * 得到控件SwipeRefreshLayout
     * @param viewID 控件的viewId
     * @return SwipeRefreshLayout
     */
    public SwipeRefreshLayout getSwipeRefreshLayout(int viewID){
      return viewHelper.getSwipeRefreshLayout(viewID);
    }

    /**
     * 得到控件ImageView
     * @param viewID 控件的viewId
     * @return ImageView
     */
    public ImageView getImageView(int viewID){
        return viewHelper.getImageView(viewID);
    }

    /**
     * 得到控件CheckBox
     * @param viewID 控件的viewId
     * @return CheckBox
     */
    public CheckBox getCheckBox(int viewID){
        return viewHelper.getCheckBox(viewID);
    }

    /**
     * 设置控件TextView值
     * @param viewID 控件的viewId
     * @param text TextView值
     */
    public void setTextView(int viewID, CharSequence text) {
        viewHelper.setTextView(viewID, text);
    }

    /**
     * 设置控件TextView显示图片
     * @param viewID 控件的viewId
     */
    public void setTextViewDrawable(int viewID,Drawable left,Drawable top, Drawable right, Drawable bottom){
        viewHelper.setTextViewDrawable(viewID,left,top,right,bottom);
    }

    /**
     * 设置控件TextView显示图片
     * @param viewID 控件的viewId
     */
    public void setTextViewDrawable(int viewID,int left,int top,int right,int bottom){
        viewHelper.setTextViewDrawable(viewID,left,top,right,bottom);
    }

    /**
     * 设置控件EditText值
     * @param viewID 控件的viewId
     * @param text TextView值
     */
    public void setEditText(int viewID,CharSequence text) {
        viewHelper.setEditText(viewID, text);
    }

    /**
     * 设置控件ImageView值
     * @param viewID 控件的viewId
     * @param resID ImageView值
     */
    public void setImageView(int viewID,int resID) {
        viewHelper.setImageView(viewID, resID);
    }

    /**
     * 设置网络控件ImageView值
     * @param viewID 控件的viewId
     * @param url ImageView值
     */
    public void setImageView(int viewID,String url) {
        viewHelper.setImageView(viewID, url);
    }

    /**
     * 得到控件EditText的String值
     * @param viewID 控件的viewId
     * @return EditText的String值
     */
    public String getStringByEditText(int viewID){
        return viewHelper.getStringByEditText(viewID);
    }

    /**
     * 得到控件TextView的String值
     * @param viewID 控件的viewId
     * @return TextView的String值
     */
    public String getStringByTextView(int viewID){
        return viewHelper.getStringByTextView(viewID);
    }

    /**
     * 改变控件的显示状态
     * @param viewID 控件ID
     * @param visibility View.VISIBLE View.GONE View.INVISIBLE
     */
    public void setVisibility(int viewID,int visibility){
        viewHelper.setVisibility(viewID,visibility);
    }

    /**
     * 显示等待ProgressDialog
     */
    public synchronized void showLoad() {
        // The first call builds the dialog through ProgressDialog.show: indeterminate, cancelable,
        // with the text "Loading...". Later calls reuse the same instance and reset its message
        // and cancelable flag. The lock is this activity, shared with the other showLoad overloads
        // and hideLoad.
        if (progressDialog == null) {
            progressDialog = ProgressDialog.show(this, null, "Loading...", true, true);
        } else {
            progressDialog.setMessage("Loading...");
            progressDialog.setCancelable(true);
        }
        progressDialog.show();
    }

    /**
     * 显示等待ProgressDialog,可取消
     * @param cancelable 是否可取消
     */
    public synchronized void showLoad(boolean cancelable) {
        if (progressDialog == null) {
            progressDialog = ProgressDialog.show(this, null, "Loading...", true, cancelable);
        } else {
            progressDialog.setMessage("Loading...");
            progressDialog.setCancelable(cancelable);
        }
        progressDialog.show();
    }

    /**
     *  显示等待ProgressDialog
     * @param message 等待的描述
     * @param cancelable 是否可取消
     */
    public synchronized void showLoad(String message,boolean cancelable) {
        if (progressDialog == null) {
            // An empty message falls back to "Loading..." only when the dialog is first created;
            // on reuse the message is set exactly as given.
            progressDialog = ProgressDialog.show(this, null, TextUtils.isEmpty(message)?"Loading...":message, true, cancelable);
        } else {
            progressDialog.setMessage(message);
            progressDialog.setCancelable(cancelable);
        }
        progressDialog.show();
    }

    /**
     * 隐藏等待ProgressDialog
     */
    public synchronized void hideLoad() {
        if (progressDialog != null) {
            // cancel() closes the dialog but keeps the instance, so the next showLoad reuses it
            // instead of building a new one.
            progressDialog.cancel();
        }
    }

    public void toast(final CharSequence text) {
         api.toastx(text);
    }

    public void toast_runOnUiThread(final CharSequence text) {
        // Posts to the UI thread, so code on xWorkHandler's thread can show a toast this way.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                api.toastx(text);
            }
        });
    }

    public void toastS(CharSequence text){
       // The snackbar is attached to this activity, with no action text or colour.
       toastS(text,null,null);
    }

    public void toastS(View view,CharSequence text){
        // -1: 短时显示
        api.snackbar(view,text,-1,null,null,null,null,null);
    }

    /**
     * Snackbar作为一种比 Toast 更轻量级的消息显示控件
     * @param text Snackbar文字
     * @param actionText Snackbar行为文字
     * @param actionColor Snackbar行为颜色
     */
    public void toastS(CharSequence text,String actionText,String actionColor){
        // As in the view overload, -1 gives a short duration; the actionText and actionColor
        // arguments are passed straight through.
        api.snackbar(this,text,-1,actionText,actionColor,null,null,null);
    }

    /**
     * Default handling for exceptions from init() and onResumeTryCatch(); a subclass can override
     * it to react differently.
     */
    public void handlerException(Exception e) {
        L.sdk(e);
    }

}
