/*
 * Loads one bundled JSON text of Chinese addresses into a Response_Address and caches the raw text
 * in shared preferences, so later calls skip reading the asset. On a cold start it looks for
 * china_address_json_2018.txt in the asset folder, reads it on a new thread and stores the text.
 * Then, on the UI thread, it parses the stored copy and calls the listener. With a cached copy it
 * parses the text and calls back at once on the caller's thread. getInstance must run first to set
 * the static Activity.
 */
package hyl.xsdk.sdk.api.android.other_api.chinese_area_address2;

import android.app.Activity;
import android.text.TextUtils;

import hyl.xsdk.sdk.api.android.Android_API;
import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.android.utils.XSharePreferencesUtils;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class ChineseAreaAddress_API2 {
    private static ChineseAreaAddress_API2 chineseAreaAddressApi = new ChineseAreaAddress_API2();
    private static Android_API api;
    private static Activity activity;
    /**
     * Shared-preferences key of the cached raw JSON text; changing it makes the next call read the
     * asset again.
     */
    private String SaveTagOfSharedPreferences = "chinese_area_address_2018_10";
    private String folderNameAtAssets = "chinese_area_address2";

    public static synchronized ChineseAreaAddress_API2 getInstance(Activity activity) {
        ChineseAreaAddress_API2.activity = activity;
        if (api == null) {
            api = Android_API.getInstance(activity.getApplication());
        }
        return chineseAreaAddressApi;
    }

    public void readTxtFileOfChineseAreaAddress(ListenerChineseAreaAddress listener) {
        String json = XSharePreferencesUtils.getString(SaveTagOfSharedPreferences);
        if (TextUtils.isEmpty(json)) {
            L.sdk("从没处理省市区数据,开始处理...");
            try {
                List<String> names = new ArrayList<>();
                String[] namesArray = activity.getAssets().list(folderNameAtAssets);
                if (namesArray != null) {
                    for (int i = 0; i < namesArray.length; i++) {
                        String name = namesArray[i];
                        L.sdk("name=" + name);
                        if (name.equals("china_address_json_2018.txt")) {
                            String txtFilePathOfAssets = folderNameAtAssets + "/" + name;
                            names.add(txtFilePathOfAssets);
                        }
                    }
                }
                // If the file is not found, no thread starts and the listener is not called.
                if(names.size() != 0) {
                    new Thread(new ReadTxtFileRunnable(names.get(0), listener)).start();
                }
            } catch (IOException e) {
                L.sdk(e);
            }
        } else {
            L.sdk("已有处理记录...");
            listener.complete(XJsonUtils.json2Obj(json, Response_Address.class));
        }
    }

    class ReadTxtFileRunnable implements Runnable{
        public String txtFilePathOfAssets;
        public ListenerChineseAreaAddress listener;

        public ReadTxtFileRunnable(String txtFilePathOfAssets,ListenerChineseAreaAddress listener) {
            this.txtFilePathOfAssets = txtFilePathOfAssets;
            this.listener = listener;
        }

        @Override
        public void run() {
            InputStream is = null;
            InputStreamReader isr = null;
            BufferedReader br = null;
            try {
                is = activity.getAssets().open(txtFilePathOfAssets);
                isr = new InputStreamReader(is, "utf-8");
                br = new BufferedReader(isr);
                String line = "";
                String content = "";
                // Line breaks are dropped, so the lines are concatenated with no separator.
                while ((line = br.readLine()) != null) {
                    content += line;
                }
                br.close();
                isr.close();
                is.close();
                L.sdk("---content=" + content);
                // Stores the raw text rather than a parsed object, so the cold path and the cached
                // path parse the same string the same way.
                XSharePreferencesUtils.saveString(SaveTagOfSharedPreferences, content);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Reads the text back from preferences instead of using content, which
                        // keeps this path identical to the cached branch.
                        Response_Address response = XJsonUtils.json2Obj(XSharePreferencesUtils.getString(SaveTagOfSharedPreferences),
                                Response_Address.class);
                        listener.complete(response);
                    }
                });
            } catch (IOException e) {
                L.sdk(e);
            }

        }
    }

    /**
     * Receives the parsed addresses, on the caller's thread when cached and on the UI thread after
     * a fresh read.
     */
    public interface ListenerChineseAreaAddress {
        void complete(Response_Address bean);
    }

}
