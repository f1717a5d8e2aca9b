/*
 * Keeps one shared instance that binds to the payment service in the separate
 * com.torderel.cashbox.sdk package, starts that package's login activity for trades and
 * authorization, and passes the results back to the caller's callbacks on the main thread.
 * regist(context) stores the context, creates the main-looper handler and binds the service. The
 * connection then registers the result stub with the remote side and marks the instance connected.
 * startTrading and authWithAPIKey store a callback and launch the activity, and the remote service
 * later calls the stub, which parses the JSON it receives into numeric result codes. installApk
 * watches for the package being added so that binding can be retried once it is present.
 */
package com.torderel.cashbox.sdk.launcher;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.torderel.cashbox.sdk.service.TORDERELInterface;
import com.torderel.cashbox.sdk.service.TORDERELResultInterface;
import com.torderel.cashbox.sdk.service.SignBitmap;

import org.json.JSONException;
import org.json.JSONObject;

public class Cashbox implements ICashboxApi {
    private static final String TAG = "Cashbox";
    /**
     * Lowest plug versionCode that checkPlugInstall accepts: versionCode 1 gives false, while 2 or
     * 3 gives true.
     */
    private static final int LAST_VERSION_CODE = 2;
    /**
     * Created in setContext and cleared in reset. The stub posts every result through it so that
     * callbacks run on the main thread rather than on a binder thread.
     */
    private Handler mMainLooperHandler;
    private Context mContext;
    /**
     * Set only after registCallback succeeds in onServiceConnected and cleared on disconnect.
     * startTrading checks this flag, while authWithAPIKey checks mTordeRelInterface instead.
     */
    private boolean mConnected = false;
    private AuthCallback mAuthCallback;
    private TradingStateCallback mTradingStateCallback;
    private static Cashbox sCashbox;
    private TORDERELInterface mTordeRelInterface;
    private PlugInstalledReceiver mInstalledReceiver;

    /**
     * Passed to the remote service through registCallback. Its methods are called from binder
     * threads, so each one posts its work to mMainLooperHandler.
     */
    TORDERELResultInterface.Stub mPayResultInterface = new TORDERELResultInterface.Stub() {
        @Override
        public void payResultCallback(final String resultJsonStr) throws RemoteException {
            Log.d(getClass().toString(), "resultStr:" + resultJsonStr);
            if (mTradingStateCallback != null) {
                mMainLooperHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Checked again when the runnable runs, because reset may clear the
                        // callback between posting and running.
                        if (mTradingStateCallback == null) {
                            return;
                        }
                        // A null or empty string maps to -1, and a string that is not a JSON
                        // object maps to -2.
                        if (!TextUtils.isEmpty(resultJsonStr)) {
                            try {
                                processPayResult(resultJsonStr);
                            } catch (JSONException e1) {
                                e1.printStackTrace();
                                mTradingStateCallback.onTradingCallback(
                                        -2,
                                        null,
                                        null,
                                        new ErrorMsg("0", "plug message is not json object:" + resultJsonStr)
                                );
                            }
                        } else {
                            mTradingStateCallback.onTradingCallback(
                                    -1,
                                    null,
                                    null,
                                    new ErrorMsg("0", "plug message is null:" + resultJsonStr)
                            );
                        }
                    }
                });
            } else {
                Log.e(getClass().toString(), "trading callback is null");
            }
        }

        // Maps the reply to a code: paySuccess true gives 0 with the whole JSON; paySuccess false
        // gives 1001; a missing paySuccess key gives 1002. A missing errorCode or errorMsg becomes
        // "" through optString. It is only called from the posted runnables, after they have
        // checked the callback for null.
        private void processPayResult(String jsonStr) throws JSONException {
            JSONObject payResultJson = new JSONObject(jsonStr);

            if (payResultJson.has("paySuccess")) {
                if (payResultJson.optBoolean("paySuccess")) {
                    mTradingStateCallback.onTradingCallback(0, payResultJson, null, new ErrorMsg());
                } else {
                    mTradingStateCallback.onTradingCallback(
                            1001,
                            null,
                            null,
                            new ErrorMsg(payResultJson.optString("errorCode"), payResultJson.optString("errorMsg")));
                }
            } else {
                mTradingStateCallback.onTradingCallback(
                        1002,
                        null,
                        null,
                        new ErrorMsg(payResultJson.optString("errorCode"), payResultJson.optString("errorMsg")));
            }
        }

        @Override
        public void retResultCallback(final String resultJsonStr, SignBitmap bitmap) throws RemoteException {
            if (mTradingStateCallback != null) {
                mMainLooperHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mTradingStateCallback == null) {
                            return;
                        }
                        if (resultJsonStr == null) {
                            mTradingStateCallback.onTradingCallback(
                                    -1,
                                    null,
                                    null,
                                    new ErrorMsg("0", "plug message is null:" + resultJsonStr));
                            return;
                        }
                        try {
                            processPayResult(resultJsonStr);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            mTradingStateCallback.onTradingCallback(
                                    -2,
                                    null,
                                    null,
                                    new ErrorMsg("0", "plug message is not json object:" + resultJsonStr));
                        }
                    }
                });
            }
        }

        @Override
        public void authResultCallback(final String resultJsonStr) throws RemoteException {
            // Here the callback is not checked again inside the runnable, and mAuthCallback is
            // read at the time it runs. A missing status becomes 0 through optInt, and an empty or
            // invalid string reports 2009.
            Log.d(getClass().toString(), "resultStr:" + resultJsonStr);
            if (mAuthCallback != null) {
                mMainLooperHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!TextUtils.isEmpty(resultJsonStr)) {
                            try {
                                JSONObject authResultJson = new JSONObject(resultJsonStr);
                                int status = authResultJson.optInt("status");
                                String token = authResultJson.optString("token");
                                ErrorMsg msg = new ErrorMsg(authResultJson.optString("errorCode"), authResultJson.optString("errorMsg"));
                                mAuthCallback.onAuthCallback(status, token, msg);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                mAuthCallback.onAuthCallback(2009, null, new ErrorMsg("0", "plug message is not json object:" + resultJsonStr));
                            }
                        } else {
                            mAuthCallback.onAuthCallback(2009, null, new ErrorMsg("0", "plug message is null:" + resultJsonStr));
                        }
                    }
                });

            }
        }
    };

    /**
     * Registered by registerIntentReceivers for package-added broadcasts. It reacts only when the
     * data URI names the plug package: it then binds the service and unregisters itself, so it
     * fires once per registration.
     */
    public class PlugInstalledReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d("CashboxLog", intent.getDataString());
            if ("package:com.torderel.cashbox.sdk".equals(intent.getDataString())) {
                bindService();
                mContext.unregisterReceiver(mInstalledReceiver);
                mInstalledReceiver = null;
            }
        }

    }

    /**
     * Explicit component intent, used both for binding and for stopService in unRegist.
     */
    private Intent serviceIntent = new Intent();

    /**
     * The constructor is private, so instances come only from getInstance or regist, and both
     * share sCashbox.
     */
    private Cashbox() {
        serviceIntent.setComponent(new ComponentName("com.torderel.cashbox.sdk", "com.torderel.cashbox.sdk.service.PayService"));
    }

    /**
     * Returns the shared instance without setting a context or binding. regist must have run
     * before trading, auth or plug checks, because all of them use mContext.
     */
    public static Cashbox getInstance() {

        if (sCashbox == null) {
            sCashbox = new Cashbox();
        }
        return sCashbox;
    }

    /**
     * 注册
     *
     * @param context 上下文
     * @return Cashbox 实例
     */
    public static Cashbox regist(Context context) {

        // Creates the instance if needed, then setContext binds the service. Calling again with
        // the same context only replaces the handler.
        if (sCashbox == null) {
            sCashbox = new Cashbox();
        }
        sCashbox.setContext(context);
        return sCashbox;
    }




    /**
     * 获取钱箱Sn号
     *
     * @param context 上下文
     * @return 钱箱Sn号
     */
    public String getCashBoxSn(Context context) {

        // Returns the literal "false" on other models. On matching models,
        // Settings.System.getString returns null when the "mpos_sn" key is absent.
        String sn = "false";
        if (isS300Device()) {
            sn = Settings.System.getString(context.getContentResolver(), "mpos_sn");
        }
        return sn;
    }

    /**
     * 是否是S300设备
     * @return 是否是S300设备
     */
    private boolean isS300Device() {

        // An exact, case-sensitive match against three model strings, so "S300" and "s300" match
        // but "S300A" does not.
        return Build.MODEL.equals("z501") || Build.MODEL.equals("S300") || Build.MODEL.equals("s300");
    }

    /**
     * 开启支付
     *
     * @param appCode            应用code
     * @param apiKey             用户apiKey
     * @param outTradeNo         商家系统的唯一订单号
     * @param tradeNo            撤销时用的钱箱订单号
     * @param orderAmount        订单金额
     * @param tradeType          交易类型，撤销为 3
     * @param mTradingStateCallback 交易状态回调
     */
    @Override
    public void startTrading(String appCode, String apiKey, String outTradeNo,
                             String tradeNo, long orderAmount, int tradeType, TradingStateCallback mTradingStateCallback) {

        // Delegates with merchantName null and payType 1.
        startTrading(appCode, apiKey, null, outTradeNo, tradeNo, orderAmount, tradeType, 1, mTradingStateCallback);
    }

    /**
     * 开启支付
     *
     * @param appCode            应用code
     * @param apiKey             用户apiKey
     * @param outTradeNo         商家系统的唯一订单号
     * @param tradeNo            撤销时用的钱箱订单号
     * @param orderAmount        订单金额
     * @param tradeType          交易类型，撤销为 3
     * @param payType            交易方式
     * @param mTradingStateCallback 交易状态回调
     */
    @Override
    public void startTrading(String appCode, String apiKey, String outTradeNo,
                             String tradeNo, long orderAmount, int tradeType, int payType, TradingStateCallback mTradingStateCallback) {
        // Delegates with merchantName null and keeps the given payType.
        startTrading(appCode, apiKey, null, outTradeNo, tradeNo, orderAmount, tradeType, payType, mTradingStateCallback);
    }

    /**
     * 开启支付
     *
     * @param appCode            应用code
     * @param apiKey             用户apiKey
     * @param merchantName       商户名称
     * @param outTradeNo         商家系统的唯一订单号
     * @param tradeNo            撤销时用的钱箱订单号
     * @param orderAmount        订单金额
     * @param tradeType          交易类型，撤销为 3
     * @param payType            交易方式
     * @param mTradingStateCallback 交易状态回调
     */
    @Override
    public void startTrading(String appCode, String apiKey, String merchantName, String outTradeNo,
                             String tradeNo, long orderAmount, int tradeType, int payType, TradingStateCallback mTradingStateCallback) {

        // The callback is stored before validation, so later stub results go to the most recent
        // caller. A negative amount only shows a toast and never invokes the callback, while an
        // amount of 0 is allowed through.
        this.mTradingStateCallback = mTradingStateCallback;
        if (orderAmount < 0) {
            Toast.makeText(mContext, "金额不能为负数", Toast.LENGTH_SHORT).show();
        } else {
            Log.d(TAG,"startTrading 启动 Login");

            if (mConnected) {
                if (TextUtils.isEmpty(outTradeNo)) {
                    mTradingStateCallback.onTradingCallback(1003,
                                                            null,
                                                            null,
                                                            new ErrorMsg("0", "trading failed, out trade no cannot be null"));
                    return;
                }

                // Type 3 needs the cashbox order number; for other types tradeNo may be empty.
                if (tradeType == 3 && TextUtils.isEmpty(tradeNo)) {
                    //当撤销时，钱箱订单号不能为空
                    mTradingStateCallback.onTradingCallback(1003,
                                                            null,
                                                            null,
                                                            new ErrorMsg("0", "trading failed, cbTradeNo cannot be null when tradeType is 3"));
                    return;
                }

                //启动登录界面
                Intent loginIntent = new Intent("com.torderel.cashbox.sdk.login");
                // All parameters travel as extras to the plug's login activity. The method_name
                // value "trade" tells it apart from the "auth" launch.
                loginIntent.setPackage("com.torderel.cashbox.sdk");
                loginIntent.putExtra("appCode", appCode);
                loginIntent.putExtra("apiKey", apiKey);
                loginIntent.putExtra("merchantName", merchantName);
                loginIntent.putExtra("outTradeNo", outTradeNo);
                loginIntent.putExtra("tradeNo", tradeNo);
                loginIntent.putExtra("orderAmount", orderAmount);
                loginIntent.putExtra("tradeType", tradeType);
                loginIntent.putExtra("payType", payType);
                loginIntent.putExtra("method_name", "trade");
                try {
                    // Debounce on the monotonic clock, where every attempt updates the timestamp,
                    // including dropped ones. Attempts at 0, 1500, 2000, 2800 and 4000 ms give
                    // launch, launch, drop (500 ms gap), drop (800 ms gap since 2000) and launch.
                    // A dropped attempt produces no callback.
                    long current = SystemClock.elapsedRealtime();
                    if (current - mLastTradingTime > 1000) {
                        mLastTradingTime = current;
                        mContext.startActivity(loginIntent);
                    } else {
                        mLastTradingTime = current;
                        Log.e(TAG, "couldn't start trading less than 1 second");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    mTradingStateCallback.onTradingCallback(-3,
                                                            null,
                                                            null,
                                                            new ErrorMsg("0", "trading plug not install,please check plug install before start trading"));
                }
            } else {
                // The service is not bound, or registCallback failed, so the result is 2009 with
                // no activity launch.
                Log.e(getClass().toString(), "couldn't connect service");
                mTradingStateCallback.onTradingCallback(2009,
                                                        null,
                                                        null,
                                                        new ErrorMsg("0", "couldn't connect service, please try again later"));
            }
        }
    }

    private long mLastTradingTime = 0;
    /**
     * 授权
     *
     * @param mAuthCallback 授权回调
     */
    @Override
    public void authWithAPIKey(String apiKey, AuthCallback mAuthCallback) {

        if (checkPlugInstall()) {

            if (mTordeRelInterface != null) {

                Intent loginIntent = new Intent("com.torderel.cashbox.sdk.login");
                loginIntent.setPackage("com.torderel.cashbox.sdk");
                loginIntent.putExtra("apiKey", apiKey);
                loginIntent.putExtra("method_name", "auth");

                try {
                    mContext.startActivity(loginIntent);
                    this.mAuthCallback = mAuthCallback;
                } catch (Exception e) {
                    e.printStackTrace();
                    mAuthCallback.onAuthCallback(2008,
                                                 null,
                                                 new ErrorMsg("0", "trading plug not install,please check plug install before start trading"));
                }
            } else {
                mAuthCallback.onAuthCallback(2009,
                                             null,
                                             new ErrorMsg("0", "please try  again later"));
            }
        } else {
            mAuthCallback.onAuthCallback(2008,
                                         null,
                                         new ErrorMsg("0", "not install plug"));
        }
    }


    /**
     * 注销
     */
    public void unRegist() {

        // Stops and unbinds the service, drops any pending install receiver and clears mContext.
        // mConnected and mTordeRelInterface are not changed here, and a later regist rebinds
        // without unbinding because mContext is then null.
        mContext.stopService(serviceIntent);
        mContext.unbindService(mConn);
        if (mInstalledReceiver != null) {
            mContext.unregisterReceiver(mInstalledReceiver);
            Log.e(TAG,"unRegist  ---  mInstalledReceiver =  null ");
            mInstalledReceiver = null;
        }
        mContext = null;
    }

    /**
     * 释放
     */
    public void release() {

        // Asks the remote side to release, then reset clears the handler, trading callback and
        // interface. mContext, mConnected and the binding are left as they are.
        if (mTordeRelInterface != null) {
            try {
                mTordeRelInterface.release();
            } catch (RemoteException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        reset();
    }

    /**
     * 检查插件是否已安装且版本足够
     *
     * @return 插件是否可用
     */
    public boolean checkPlugInstall() {

        // Returns true only when the package exists and its versionCode is at least
        // LAST_VERSION_CODE. A missing package returns false through the catch.
        PackageInfo packageInfo = null;
        PackageManager packageManager = mContext.getPackageManager();
        try {
            packageInfo = packageManager.getPackageInfo("com.torderel.cashbox.sdk", PackageManager.GET_ACTIVITIES);
            if (packageInfo.versionCode >= LAST_VERSION_CODE) {
                return true;
            }
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        return false;
    }

    private ServiceConnection mConn = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {

            Log.d(getClass().toString(), "connected");

            // Wraps the raw binder in the generated proxy so that remote calls can be made on it.
            mTordeRelInterface = com.torderel.cashbox.sdk.service.TORDERELInterface.Stub.asInterface(service);

            try {
                // mConnected becomes true only if the version calls and registCallback all
                // succeed. If any of them throws, the interface stays set while the flag stays
                // false, so auth can still proceed while trading reports 2009.
                Log.d(getClass().toString(), "code:" + mTordeRelInterface.getSdkVersionCode() + " name:" + mTordeRelInterface.getSdkVersionName());
                mTordeRelInterface.registCallback(mPayResultInterface);
                mConnected = true;
            } catch (RemoteException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

            // Clears both the flag and the interface, so startTrading and authWithAPIKey report
            // 2009 until the service connects again.
            Log.d(getClass().toString(), "onServiceDisconnected");
            mConnected = false;
            mTordeRelInterface = null;
        }
    };

    /**
     * 安装钱箱支付app
     */
    public void installApk() {
        Log.d(getClass().toString(), "apk not install");
        // The receiver is registered before installation begins, so the package-added broadcast
        // that follows can trigger bindService.
        registerIntentReceivers();
        new InstallationHelper(mContext).installation();
    }

    /**
     * 设置上下文
     *
     * @param context 上下文
     */
    private void setContext(Context context) {

        // A new handler is created on every call, even when the context is unchanged.
        mMainLooperHandler = new Handler(Looper.getMainLooper());

        // When switching contexts, the service is unbound from the old context and then bound with
        // the new one. A null context is only logged, and the old context stays in place.
        if (mContext != context) {
            if (context != null) {
                if (mContext != null) {
                    mContext.unbindService(mConn);
                }
                mContext = context;
                bindService();
            } else {
                Log.e(getClass().toString(), "please call Cashbox.getInstance().startTrading");
            }
        }
    }

    /**
     * 绑定服务
     */
    private void bindService() {
        // BIND_AUTO_CREATE starts the remote service if it is not already running. The result
        // arrives later in mConn.
        mContext.bindService(serviceIntent, mConn, Context.BIND_AUTO_CREATE);
    }

    /**
     * 重置变量数据
     */
    private void reset() {

        mMainLooperHandler = null;
        mTradingStateCallback = null;
        mTordeRelInterface = null;
        Log.d(getClass().toString(), "reset cashbox");
    }

    // 监听插件安装完成，安装后重新绑定服务
    private void registerIntentReceivers() {
        // ACTION_PACKAGE_ADDED carries a package: data URI. A filter without the "package" scheme
        // would not match intents that carry data, so the receiver would never fire.
        IntentFilter packageFilter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        packageFilter.addDataScheme("package");
        // Any earlier receiver is unregistered first, so at most one PlugInstalledReceiver is
        // registered at a time.
        if (mInstalledReceiver != null) {
            mContext.unregisterReceiver(mInstalledReceiver);
            Log.e(TAG,"registerIntentReceivers  ---  mInstalledReceiver =  null ");
            mInstalledReceiver = null;
        }
        mInstalledReceiver = new PlugInstalledReceiver();
        mContext.registerReceiver(mInstalledReceiver, packageFilter);
    }
}
