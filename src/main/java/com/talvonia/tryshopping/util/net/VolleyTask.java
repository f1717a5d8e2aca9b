/*
 * Keeps one Volley RequestQueue for the whole app, built from the application object and started
 * when the class loads; callers add requests and cancel them by tag.
 */
package com.talvonia.tryshopping.util.net;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.garravio.util.AppBridge;

public class VolleyTask {

    public static final RequestQueue QUEUE = Volley.newRequestQueue(AppBridge.App());

    static {
        QUEUE.start();
    }

    public static void addQueue(Request request) {
        QUEUE.add(request);
    }

    public static void cancelAll(Object o) {
        QUEUE.cancelAll(o);
    }
}
