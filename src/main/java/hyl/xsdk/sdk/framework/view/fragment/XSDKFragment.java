/*
 * Base fragment that, in onCreate, gets the shared Android_API and starts a background
 * HandlerThread whose handler forwards messages to handleMessage_WorkHandler. onCreateView
 * inflates the subclass layout, or a blank layout when the id is 0, wraps it in a view helper and
 * then calls init. After that the getter and setter helpers pass through to that view helper, and
 * toasts and snackbars go through api. One loading dialog per fragment is created lazily and
 * reused. onDestroy clears the handlers, quits the thread, cancels OkHttp and Volley requests
 * tagged with this fragment when those libraries are enabled, and hides the dialog.
 */
package hyl.xsdk.sdk.framework.view.fragment;

import android.app.ProgressDialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import hyl.xsdk.R;
import hyl.xsdk.sdk.api.android.Android_API;
import hyl.xsdk.sdk.api.android.other_api.XVolleyUtils;
import hyl.xsdk.sdk.api.android.other_api.eventbus.XEventBusUtils;
import hyl.xsdk.sdk.api.android.other_api.eventbus.XEvent_EventBus;
import hyl.xsdk.sdk.api.android.other_api.okhttp.XOkHttpUtils;
import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.operation.base.XTempData;
import hyl.xsdk.sdk.framework.controller.base.XIRelease;
import hyl.xsdk.sdk.framework.controller.support.XWeakHandler;
import hyl.xsdk.sdk.framework.view.support.XViewHelper_for_RootView;

import org.greenrobot.eventbus.Subscribe;

public abstract class XSDKFragment extends Fragment implements XIRelease {
    public Android_API api;

    public XViewHelper_for_RootView viewHelper;

    public String fragmentName;
    public Fragment fragment;

    public String sign;

    /**
     * Created by the first showLoad call and reused afterwards, so whichever overload runs first
     * fixes the dialog's message and cancel setting.
     */
    public ProgressDialog progressDialog = null;

    /**
     * One thread per fragment instance, named after the concrete class; it is created and started
     * only if the field is still null.
     */
    public HandlerThread xHandlerThread;
    public XWeakHandler xWorkHandler;
    /**
     * Not created in this class; xReleaseReference clears their queues only if a subclass has
     * assigned them.
     */
    public Handler xHandler;
    public XWeakHandler xWeakHandler;

    /**
     * fragment显示的布局, 为0时使用空白布局
     *
     * @return 布局id
     */
    public abstract int getFragmentLayout();

    /**
     * 处理工作线程Handler收到的消息
     *
     * @param msg
     */
    public void handleMessage_WorkHandler(Message msg) {
    }

    /**
     * Called from onCreateView after viewHelper exists, so getItemView and the other helpers can
     * be used inside it.
     */
    public abstract void init(View fragmentRootView);

    /**
     * Empty by default; onCreate copies the result into fragmentName.
     */
    public String getFragmentName() {
        return "";
    }

    /**
     * The null checks make repeated calls harmless; the thread is started before getLooper is
     * called, since an unstarted HandlerThread has no looper to hand to the handler.
     */
    private void initHandlerThread() {
        if (xHandlerThread == null) {
            xHandlerThread = new HandlerThread("XSDK_HandlerThread_" + getClass().getSimpleName());
            xHandlerThread.start();
        }
        if (xWorkHandler == null) {
            xWorkHandler = new XWeakHandler(xHandlerThread.getLooper(), new Handler.Callback() {
                @Override
                public boolean handleMessage(Message msg) {
                    handleMessage_WorkHandler(msg);
                    // Returning true marks every message as handled once the subclass hook has
                    // run.
                    return true;
                }
            });
        }
    }

    //---------------------------------------------------------
    // job : SDK创建
    //---------------------------------------------------------

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        L.sdk("-------------- " + getClass().getName() + " onCreate() --------------");
        // Any exception is only passed to handlerException, so a failure here can leave api or the
        // handler thread unset for later code.
        try {
            fragment = this;
            fragmentName = getFragmentName();
            api = Android_API.getInstance(getActivity());

            initHandlerThread();
        } catch (Exception e) {
            handlerException(e);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View costum_view = null;
        try {
            // The value 0 means the fragment has no layout of its own, and the blank layout is
            // inflated instead.
            if (getFragmentLayout() == 0) {
                costum_view = inflater.inflate(R.layout.x_layout_general_blank, container, false);
            } else {
                costum_view = inflater.inflate(getFragmentLayout(), container, false);
            }

            viewHelper = new XViewHelper_for_RootView(costum_view);

            // If inflation or init throws, the exception is only logged and the returned view may
            // be null or partly set up.
            init(costum_view);
        } catch (Exception e) {
            handlerException(e);
        }

        return costum_view;
    }

    /**
     * Override to change how exceptions caught in onCreate and onCreateView are handled; by
     * default they are only logged.
     */
    public void handlerException(Exception e) {
        L.sdk(e);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }


    //---------------------------------------------------------
    // 释放
    //---------------------------------------------------------

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * 释放可以释放的对象
     */
    @Override
    public void xReleaseReference() {
        if (xWorkHandler != null) {
            xWorkHandler.removeCallbacksAndMessages(null);
        }
        if (xHandlerThread != null) {
            xHandlerThread.quit();
        }
        if (xHandler != null) {
            xHandler.removeCallbacksAndMessages(null);
        }
        if (xWeakHandler != null) {
            xWeakHandler.removeCallbacksAndMessages(null);
        }
        // Requests are cancelled by using this fragment instance as the tag, so only requests
        // tagged with this fragment are stopped.
        if (XTempData.isEnableOkHttp == true) {
            XOkHttpUtils.cancelAllCallByTag(this);
        }
        if (XTempData.isEnableVolley == true) {
            XVolleyUtils.cancelAllRequestsByTag(this);
        }
        hideLoad();
    }

    @Override
    public void onDestroy() {
        L.sdk("---------------" + getClass().getSimpleName() + " onDestroy----------------");
        // Resources are released before the base class finishes destruction.
        xReleaseReference();
        super.onDestroy();
    }

    //----------------------------------------------------------


    //    ---------------消息传递 与消息订阅----------------- start

    /**
     * 注册事件传递总线------在自己动手时注册
     */
    public void registerEventBus() {
        // Registration is not automatic; a subclass must call this and pair it with
        // unregisterEventBus.
        XEventBusUtils.registerEventBus(this);
    }

    /**
     * 解除事件传递总线------在自己动手时解除
     */
    public void unregisterEventBus() {
        XEventBusUtils.unregisterEventBus(this);
    }

    /**
     * 监听事件总线消息并打印日志
     */
    @Subscribe
    public void onEventBusListener(XEvent_EventBus m) {
        // Assumes m.obj is not null, because its class name is read for the log line.
        L.sdk("onEventBusListener=" + m.obj.getClass().getSimpleName() + ",tag=" + m.tag);
    }


    //    ---------------消息传递 与消息订阅----------------- end

    //---------------------------------------------------------
    // job : API
    //---------------------------------------------------------

    public Bundle getBundleOfFragment() {
        // Reads this fragment's arguments through api, which onCreate sets.
        return api.getBundleOfFragment(this);
    }

    public <T extends View> T getItemView(int resId) {
        // viewHelper exists only after onCreateView has run, so calling this earlier throws a
        // NullPointerException.
        return viewHelper.getItemView(resId);
    }

    public TextView getTextView(int resId) {
        return viewHelper.getTextView(resId);
    }

    public EditText getEditText(int resId) {
        return viewHelper.getEditText(resId);
    }

    public SwipeRefreshLayout getSwipeRefreshLayout(int resId) {
        return viewHelper.getSwipeRefreshLayout(resId);
    }

    public ImageView getImageView(int resId) {
        return viewHelper.getImageView(resId);
    }

    public CheckBox getCheckBox(int resId) {
        return viewHelper.getCheckBox(resId);
    }

    public void setTextView(int resId, CharSequence text) {
        viewHelper.setTextView(resId, text);
    }

    public void setTextViewDrawable(int resId, Drawable left, Drawable top, Drawable right, Drawable bottom) {
        viewHelper.setTextViewDrawable(resId, left, top, right, bottom);
    }

    public void setTextViewDrawable(int resId, int left, int top, int right, int bottom) {
        viewHelper.setTextViewDrawable(resId, left, top, right, bottom);
    }

    public void setEditText(int resId, CharSequence text) {
        viewHelper.setEditText(resId, text);
    }

    public void setImageView(int resId, int srcId) {
        viewHelper.setImageView(resId, srcId);
    }

    public void setImageView(int resId, String path) {
        viewHelper.setImageView(resId, path);
    }

    public String getStringByEditText(int resId) {
        return viewHelper.getStringByEditText(resId);
    }

    public String getStringByTextView(int resId) {
        return viewHelper.getStringByTextView(resId);
    }

    public void setVisibility(int resid, int visible) {
        viewHelper.setVisibility(resid, visible);
    }

    public void toast(String text) {
        api.toastx(text);
    }

    public void toastS(String text) {
        // Passes null for both action arguments, so the snackbar shows text with no action.
        toastS(text, null, null);
    }

    public void toastS(View v, String text) {
        api.snackbar(v, text, -1, null, null, null, null, null);
    }

    public void toastS(String text, String actionContent, String actionFlag) {
        // This overload anchors the snackbar on the fragment itself rather than on a given view.
        api.snackbar(this, text, -1, actionContent, actionFlag, null, null, null);
    }

    /**
     * Synchronized on the fragment, so concurrent calls cannot create two dialogs; later calls
     * only show the existing one again.
     */
    public synchronized void showLoad() {
        if (progressDialog == null) {
            progressDialog = ProgressDialog.show(getActivity(), null, "Loading...", true, true);
        }
        progressDialog.show();
    }

    public synchronized void showLoad(boolean isCancledOutSide) {
        if (progressDialog == null) {
            progressDialog = ProgressDialog.show(getActivity(), null, "Loading...", true, isCancledOutSide);
        }
        progressDialog.show();
    }

    public synchronized void showLoad(String strText, boolean isCancledOutSide) {
        if (progressDialog == null) {
            // A null or empty text falls back to the default message, but only when the dialog is
            // being created for the first time.
            if (TextUtils.isEmpty(strText)) {
                strText = "Loading...";
            }
            progressDialog = ProgressDialog.show(getActivity(), null, strText, true, isCancledOutSide);
        }
        progressDialog.show();
    }

    public synchronized void hideLoad() {
        if (progressDialog != null) {
            // The dialog is cancelled, not set to null, so the next showLoad reuses the same
            // instance.
            progressDialog.cancel();
        }
    }

    //---------------------------------------------------------
}
