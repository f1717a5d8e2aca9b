/*
 * Wraps a print service obtained from the application context under the name "torderel_print" in
 * one lazily created instance, and sends print jobs to it. It turns each status callback into log
 * lines and, for some statuses, a toast. getInstance must be called first, because the constructor
 * is where the toast helper and the print manager are fetched, once each. printMessage forwards a
 * caller's job, while printTestMessage builds a fixed sample slip with getTestPrintJobInfo and
 * sends it the same way; both pass the same callback object.
 */
package hyl.xsdk.sdk.api.android.other_api;

import android.content.Context;
import android.os.RemoteException;

import com.torderel.cashbox.minisdk.CashboxProxy;
import com.torderel.print.IPrintJobStatusCallback;
import com.torderel.print.PrintManager;
import com.torderel.print.model.CharacterParams;
import com.torderel.print.model.PrintItemJobInfo;
import com.torderel.print.model.PrintJobInfo;

import hyl.xsdk.sdk.api.android.Android_API;
import hyl.xsdk.sdk.api.android.utils.L;

/**
 * Singleton wrapper around the "torderel_print" system service; print progress is reported only
 * through log lines and toasts.
 */
public class TordeRel_API {
    private PrintManager mPrintManager;
    //app根据appId创建的商户号
    private String mAppCode = "xxxxxxx";
    //签名MD5校验码
    public static String mMD5Key = "xxxxxxx=";
    //商户编号
    private String mMerchantNo = "xxxxxxx";
    //支付收银台代理类
    private CashboxProxy mCashboxProxy;

    private static TordeRel_API tordeRel_api;
    private Context applicationContext;
    private Android_API android_api;


    private TordeRel_API(Context applicationContext) {
        // Keeps the application context rather than the caller's context, so this long-lived
        // instance does not hold on to an Activity passed in.
        this.applicationContext = applicationContext.getApplicationContext();
        android_api = Android_API.getInstance(this.applicationContext);

        mPrintManager = (PrintManager) this.applicationContext.getSystemService("torderel_print");

    }

    /**
     * The first call decides which context is used; later calls ignore their argument and return
     * the same instance.
     */
    public static TordeRel_API getInstance(Context context) {
        if (tordeRel_api == null) {
            tordeRel_api = new TordeRel_API(context);
        }
        return tordeRel_api;
    }

    //打印监听
    private IPrintJobStatusCallback printerCallback = new IPrintJobStatusCallback.Stub() {

        @Override
        public void onPrintJobStatusChange(int status, String taskId) throws RemoteException {
            L.sdk("onPrintTaskStatusChange status = " + status + "taskId=" + taskId);
            // Status 0 (done), -1 (failed) and 4 (out of paper) each log and show a toast, and 1
            // (started) only logs; any other value is reported only by the general log line above.
            switch (status) {
                case 0:
                    L.sdk("打印任务完成.");
                    android_api.toast("打印完成.");
                    break;
                case 1:
                    L.sdk("打印任务开始.");
                    break;
                case -1:
                    L.sdk("打印任务失败.");
                    android_api.toast("打印失败.");
                    break;
                case 4:
                    L.sdk("打印任务的时候出现缺纸.");
                    android_api.toast("出现缺纸.");
                    break;
            }
        }
    };

    /**
     * Returns at once; the outcome of the job arrives only later through printerCallback, never as
     * a return value.
     */
    public void printMessage(PrintJobInfo printJobInfo) {
        mPrintManager.printLocaleJob(printJobInfo, printerCallback);
    }

    public void printTestMessage() {
        PrintJobInfo mPrintJobInfo = this.getTestPrintJobInfo();
        mPrintManager.printLocaleJob(mPrintJobInfo, printerCallback);
    }

    /**
     * Adds five items in order: a dashed rule, a title line built from a literal text and printed
     * with CharacterParams(2, 1), a cardholder-copy line, a second rule, and a block of four empty
     * lines.
     */
    private PrintJobInfo getTestPrintJobInfo() {
        PrintJobInfo printJobInfo = new PrintJobInfo();
        try {
            PrintItemJobInfo headerItem = new PrintItemJobInfo("--------------------------------\n", new CharacterParams());
            printJobInfo.addPrintItemJobTask(headerItem);
            String provideTitle = "mPrintData.printTitle";
            PrintItemJobInfo providerItem = new PrintItemJobInfo(provideTitle + "签购单" + "\n", new CharacterParams(2, 1));
            printJobInfo.addPrintItemJobTask(providerItem);
            String cardHolderTitle = "持卡人存根       CARDHOLDER COPY";
            PrintItemJobInfo cardHolderItem = new PrintItemJobInfo(cardHolderTitle + "\n", new CharacterParams());
            printJobInfo.addPrintItemJobTask(cardHolderItem);
            PrintItemJobInfo headerItem2 = new PrintItemJobInfo("--------------------------------\n", new CharacterParams());
            printJobInfo.addPrintItemJobTask(headerItem2);
            String nullText = "\n\n\n\n";
            PrintItemJobInfo providerItem2 = new PrintItemJobInfo(nullText, new CharacterParams());
            printJobInfo.addPrintItemJobTask(providerItem2);

        } catch (Exception e) {
            // Any exception is only printed, and the job is still returned with whatever items
            // were added before it.
            e.printStackTrace();
        }

        return printJobInfo;
    }
}
