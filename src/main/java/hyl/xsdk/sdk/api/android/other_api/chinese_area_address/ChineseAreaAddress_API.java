/*
 * Builds a province to city to district name lookup (Bean_SSQ) from three JSON text assets, or
 * reuses a copy cached in shared preferences. On a cold start, readTxtFileOfChineseAreaAddress
 * submits one reader task per matching asset to a four-thread pool, and each task stores its text
 * in a concurrent map under a fixed key. It then submits a task that waits until the map holds
 * three entries, parses and joins the lists, caches the result as JSON on the UI thread and calls
 * the listener there. getInstance must be called first, since it sets the static Activity that
 * every later step reads.
 */
package hyl.xsdk.sdk.api.android.other_api.chinese_area_address;

import android.app.Activity;
import android.text.TextUtils;

import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import hyl.xsdk.sdk.api.android.Android_API;
import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.android.utils.XSharePreferencesUtils;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ChineseAreaAddress_API {
    /**
     * Created eagerly, so every getInstance call returns this same instance.
     */
    private static ChineseAreaAddress_API chineseAreaAddressApi = new ChineseAreaAddress_API();
    private static Android_API api;
    /**
     * Replaced on each getInstance call, so assets and runOnUiThread always use the most recently
     * passed Activity.
     */
    private static Activity activity;
    /**
     * Shared-preferences key of the cached Bean_SSQ JSON; a different key finds no cache and
     * forces a rebuild from the assets.
     */
    private String SaveTagOfSharedPreferences = "chinese_area_address_new";
    private ExecutorService Executor;
    /**
     * Holds raw file text under the keys chinese_area_sheng, chinese_area_shi and chinese_area_qu,
     * filled by the reader tasks and read by the waiting task.
     */
    private Map<String,String> txtJsonMap;

    public static synchronized ChineseAreaAddress_API getInstance(Activity activity) {
        ChineseAreaAddress_API.activity = activity;
        if (api == null) {
            api = Android_API.getInstance(activity.getApplication());
        }
        return chineseAreaAddressApi;
    }

    public ChineseAreaAddress_API(){
        Executor = Executors.newFixedThreadPool(4);
        // written by several reader threads at once
        txtJsonMap = new ConcurrentHashMap<String,String>();
    }

    public void readTxtFileOfChineseAreaAddress(ListenerChineseAreaAddress listener) {
        // An empty or absent cache entry starts the rebuild; otherwise the cached JSON is parsed
        // and the listener is called at once on the caller's thread.
        String json = XSharePreferencesUtils.getString(SaveTagOfSharedPreferences);
        if (TextUtils.isEmpty(json)) {
            L.sdk("从没处理省市区数据,开始处理...");
            try {
                List<String> names = new ArrayList<>();
                String[] namesArray = activity.getAssets().list("chinese_area_address");
                if (namesArray != null) {
                    for (int i = 0; i < namesArray.length; i++) {
                        String name = namesArray[i];
                        L.sdk("name=" + name);
                        // Only these three exact file names are queued; any other asset in the
                        // folder is ignored.
                        if (name.equals("chinese_area_qu.txt")||
                                name.equals("chinese_area_sheng.txt")||
                                name.equals("chinese_area_shi.txt")) {
                            String txtFilePathOfAssets = "chinese_area_address/" + name;
                            names.add(txtFilePathOfAssets);
                        }
                    }
                }
                for (String filePath : names) {
                    Executor.submit(new ReadTxtFileRunnable(filePath));
                }
                // Queued after the readers; with four pool threads, this waiting task can run
                // alongside all three readers instead of blocking one of them.
                Executor.submit(new ListenerCompleteToRead(listener));
            } catch (IOException e) {
                L.sdk(e);
            }
        } else {
            L.sdk("已有处理记录...");
            listener.complete(XJsonUtils.json2Obj(json,Bean_SSQ.class));
        }
    }

    class ReadTxtFileRunnable implements Runnable{
        public String txtFilePathOfAssets;

        public ReadTxtFileRunnable(String txtFilePathOfAssets) {
            this.txtFilePathOfAssets = txtFilePathOfAssets;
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
                // readLine drops line breaks, so the lines are joined with no separator and the
                // JSON must still parse without them.
                while ((line = br.readLine()) != null) {
                    content += line;
                }
                br.close();
                isr.close();
                is.close();
                // The key stays empty only for a path outside the three names, which the caller
                // never queues.
                String key = "";
                if(txtFilePathOfAssets.endsWith("chinese_area_sheng.txt")){
                    key = "chinese_area_sheng";
                }else if(txtFilePathOfAssets.endsWith("chinese_area_shi.txt")){
                    key = "chinese_area_shi";
                }else if(txtFilePathOfAssets.endsWith("chinese_area_qu.txt")){
                    key = "chinese_area_qu";
                }
                txtJsonMap.put(key, content);
                L.sdk(key+",content=" + content);
            } catch (IOException e) {
                L.sdk(e);
            }

        }
    }

    class ListenerCompleteToRead implements Runnable {
        public ListenerChineseAreaAddress listener;

        public ListenerCompleteToRead(ListenerChineseAreaAddress listener) {
            this.listener = listener;
        }

        @Override
        public void run() {
            L.sdk("listenerCompleteToRead start.....");
            // Waits for all three reader tasks to have stored their text before any parsing
            // starts.
            while(txtJsonMap.size() != 3){}
            L.sdk("txtJsonMap.size()=3, end while()");
            String shengJson = txtJsonMap.get("chinese_area_sheng");
            String shiJson = txtJsonMap.get("chinese_area_shi");
            String quJson = txtJsonMap.get("chinese_area_qu");
            final List<Bean_Sheng> shengList = parseSheng(shengJson);
            final List<Bean_Shi> shiList = parseShi(shiJson);
            final List<Bean_Qu> quList = parseQu(quJson);
            L.sdk("size="+shengList.size()+","+shiList.size()+","+quList.size());
            final Bean_SSQ ssq = new Bean_SSQ();
            List<String> shengs = new ArrayList<>();
            for (Bean_Sheng sheng:shengList) {
                shengs.add(sheng.name);
            }
            ssq.sheng = shengs;
            Map<String,List<String>> shiMap = new HashMap<>();
            // For each province, collects the names of cities with the same ProID; for example, a
            // province with ProID 1 and cities with ProIDs 1, 1 and 2 gets a list of two names.
            for (Bean_Sheng sheng:shengList) {
                int proID = sheng.ProID;
                List<String> shis = new ArrayList<>();
                for (Bean_Shi shi:shiList) {
                    if (proID == shi.ProID) {
                        shis.add(shi.name);
                    }
                }
                // Keyed by province name, so a later province with the same name replaces the
                // earlier list.
                shiMap.put(sheng.name,shis);
            }
            ssq.shi = shiMap;
            Map<String,List<String>> quMap = new HashMap<>();
            // Groups districts under city names the same way, matching each district's CityID to
            // the city's CityID.
            for (Bean_Shi shi:shiList) {
                int cityID = shi.CityID;
                List<String> qus = new ArrayList<>();
                for (Bean_Qu qu :quList) {
                    if (cityID == qu.CityID) {
                        qus.add(qu.DisName);
                    }
                }
                quMap.put(shi.name,qus);
            }
            ssq.qu = quMap;
            // Caching and the callback both run on the UI thread, so the listener can touch views
            // directly.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    L.sdk("runOnUiThread.....");
                    XSharePreferencesUtils.saveString(SaveTagOfSharedPreferences,XJsonUtils.obj2String(ssq));
                    listener.complete(ssq);
                }
            });
        }
    }

    /**
     * Parses a JSON array into a list through a TypeToken, because a plain List.class would lose
     * the element type.
     */
    public List<Bean_Sheng> parseSheng(String content) {
        return new GsonBuilder().create().fromJson(content, new TypeToken<List<Bean_Sheng>>() {
        }.getType());
    }

    public List<Bean_Shi> parseShi(String content) {
        return new GsonBuilder().create().fromJson(content, new TypeToken<List<Bean_Shi>>() {
        }.getType());
    }

    public List<Bean_Qu> parseQu(String content) {
        return new GsonBuilder().create().fromJson(content, new TypeToken<List<Bean_Qu>>() {
        }.getType());
    }

    /**
     * Called once with the finished lookup, either from the cache on the caller's thread or from a
     * rebuild on the UI thread.
     */
    public interface ListenerChineseAreaAddress {
        void complete(Bean_SSQ bean);
    }

}
