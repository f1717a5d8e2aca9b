/*
 * Sends JSON POST requests through one shared Volley queue, which init must create before any
 * request is made; each request method logs and returns without sending while the queue is null.
 * The plain variants send with a 5 or 15 second timeout and no deduplication. The _X variants also
 * record each request under an owner object and a name, and skip a call whose name is still
 * pending for that owner. When the owner is finishing or being removed, they cancel and drop all
 * of that owner's requests. Results reach a VolleyResponseListener, as notify with the parsed
 * JSONObject or as failed with code -999.
 */
package hyl.xsdk.sdk.api.android.other_api;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.framework.view.activity.XSDKActivity;
import hyl.xsdk.sdk.framework.view.fragment.XSDKFragment;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public class XVolleyUtils {
    private static RequestQueue requestQueue;

    /**
     * Uses the application context so the shared queue does not keep an Activity alive; calling
     * init again replaces the static reference with a new queue.
     */
    public static void init(Context context) {
        requestQueue = Volley.newRequestQueue(context.getApplicationContext());
    }

    /**
     * Returns null until init has run.
     */
    public static RequestQueue getRequestQueue_Volley() {
        return requestQueue;
    }

    /**
     * Every Volley error, not only a timeout, is reported as failed(-999) with the same message;
     * the real error goes only to the log. A non-null headers map replaces Volley's default
     * (empty) header map instead of adding to it.
     */
    public static void request_VolleyPOST_JSON(String url, final Map<String, String> headers, final String view_param, final VolleyResponseListener volleyResponseListener) {
        if (requestQueue == null) {
            L.sdk("requestQueue = null, Volley没初始化, return.");
            return;
        }
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, view_param,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        volleyResponseListener.notify(response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        L.sdk("Volley onErrorResponse=" + error.toString());
                        volleyResponseListener.failed(-999, "网络超时.");
                    }
                }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                if (headers != null) {
                    return headers;
                }
                return super.getHeaders();
            }
        };
        setRequestTimeout(jsonObjectRequest, 5);
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Behaves like request_VolleyPOST_JSON except that it waits up to 15 seconds instead of 5.
     */
    public static void request_VolleyPOST_JSON_15(String url, final Map<String, String> headers, final String view_param, final VolleyResponseListener volleyResponseListener) {
        if (requestQueue == null) {
            L.sdk("requestQueue = null, Volley没初始化, return.");
            return;
        }
        final JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, view_param,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        volleyResponseListener.notify(response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        L.sdk("Volley onErrorResponse=" + error.toString());
                        volleyResponseListener.failed(-999, "网络超时.");
                    }
                }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                if (headers != null) {
                    return headers;
                }
                return super.getHeaders();
            }
        };
        setRequestTimeout(jsonObjectRequest, 15);
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Maps each owner (also used as the Volley tag) to its pending requests by name. A name leaves
     * its inner map when its response or error arrives, but the owner's outer entry stays until
     * cancelAllRequestsByTag removes it, even after its inner map is empty.
     */
    public static ConcurrentHashMap<Object, ConcurrentHashMap<String, JsonObjectRequest>> requests = new ConcurrentHashMap<>();

    /**
     * Deduplicated POST with a 60-second timeout, tied to tagObj. A null owner sends nothing, and
     * so does a null requestName.
     */
    @SuppressWarnings("all")
    public static void request_VolleyPOST_JSON_X(final Object tagObj, final String requestName, String url, final Map<String, String> headers, final String view_param, final VolleyResponseListener volleyResponseListener) {
        if (requestQueue == null) {
            L.sdk("Volley没有初始化...");
            return;
        }
        if (tagObj == null) {
            return;
        }
        // The owner's inner map is created before the requestName check, so a call with a null
        // name still leaves an empty map registered for the owner.
        if (requests.get(tagObj) == null) {
            ConcurrentHashMap<String, JsonObjectRequest> requestConcurrentHashMap = new ConcurrentHashMap<>();
            requests.put(tagObj, requestConcurrentHashMap);
        }
        if (requestName == null) {
            return;
        }
        // A name that is still pending for this owner makes the call do nothing but log. For
        // example, two taps sending "login" for the same Activity before the first reply arrives
        // produce only one request.
        if (requests.get(tagObj).get(requestName) == null) {
            L.sdk("volley 15s正在请求...");
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, view_param,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            // If the owner, tested here as a plain Activity or androidx Fragment,
                            // is finishing or being removed, all its requests are cancelled, its
                            // map is dropped, and the listener is not called.
                            if (tagObj instanceof Activity) {
                                if (((Activity) tagObj).isFinishing()) {
                                    cancelAllRequestsByTag(tagObj);
                                    return;
                                }
                            } else if (tagObj instanceof Fragment) {
                                if (((Fragment) tagObj).isRemoving()) {
                                    cancelAllRequestsByTag(tagObj);
                                    return;
                                }
                            }
                            // Frees the name before notifying, so the listener can send the same
                            // named request again at once without it being skipped as a duplicate.
                            ConcurrentHashMap<String, JsonObjectRequest> jsonObjectRequestConcurrentHashMap = requests.get(tagObj);
                            if (jsonObjectRequestConcurrentHashMap != null) {
                                jsonObjectRequestConcurrentHashMap.remove(requestName);
                            }
                            volleyResponseListener.notify(response);
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // Unlike the response path, this check only applies when the owner is
                            // an XSDKActivity or XSDKFragment.
                            if (tagObj instanceof XSDKActivity) {
                                if (((XSDKActivity) tagObj).isFinishing()) {
                                    cancelAllRequestsByTag(tagObj);
                                    return;
                                }
                            } else if (tagObj instanceof XSDKFragment) {
                                if (((XSDKFragment) tagObj).isRemoving()) {
                                    cancelAllRequestsByTag(tagObj);
                                    return;
                                }
                            }
                            ConcurrentHashMap<String, JsonObjectRequest> jsonObjectRequestConcurrentHashMap = requests.get(tagObj);
                            if (jsonObjectRequestConcurrentHashMap != null) {
                                jsonObjectRequestConcurrentHashMap.remove(requestName);
                            }
                            L.sdk("Volley onErrorResponse=" + error.toString());
                            volleyResponseListener.failed(-999, "网络超时error.");
                        }
                    }) {
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    if (headers != null) {
                        return headers;
                    }
                    return super.getHeaders();
                }
            };
            // The tag lets requestQueue.cancelAll in cancelAllRequestsByTag find this request.
            jsonObjectRequest.setTag(tagObj);
            setRequestTimeout(jsonObjectRequest, 60);
            // Registered as pending before being queued, so the name is already taken by the time
            // any callback can run.
            requests.get(tagObj).put(requestName, jsonObjectRequest);
            requestQueue.add(jsonObjectRequest);
        } else {
            L.sdk("已存在一个相同的请求.");
        }
    }

    /**
     * Same deduplication as request_VolleyPOST_JSON_X, but with a 5-second timeout; both of its
     * callbacks test for XSDKActivity and XSDKFragment owners.
     */
    @SuppressWarnings("all")
    public static void request_VolleyPOST_JSON_X_5(final Object tagObj, final String requestName, String url, final Map<String, String> headers, final String view_param, final VolleyResponseListener volleyResponseListener) {
        if (requestQueue == null) {
            L.sdk("Volley没有初始化...");
            return;
        }
        if (tagObj == null) {
            return;
        }
        if (requests.get(tagObj) == null) {
            ConcurrentHashMap<String, JsonObjectRequest> requestConcurrentHashMap = new ConcurrentHashMap<>();
            requests.put(tagObj, requestConcurrentHashMap);
        }
        if (requestName == null) {
            return;
        }
        if (requests.get(tagObj).get(requestName) == null) {
            L.sdk("volley 5s正在请求...");
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, view_param,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            if (tagObj instanceof XSDKActivity) {
                                if (((XSDKActivity) tagObj).isFinishing()) {
                                    cancelAllRequestsByTag(tagObj);
                                    return;
                                }
                            } else if (tagObj instanceof XSDKFragment) {
                                if (((XSDKFragment) tagObj).isRemoving()) {
                                    cancelAllRequestsByTag(tagObj);
                                    return;
                                }
                            }
                            ConcurrentHashMap<String, JsonObjectRequest> jsonObjectRequestConcurrentHashMap = requests.get(tagObj);
                            if (jsonObjectRequestConcurrentHashMap != null) {
                                jsonObjectRequestConcurrentHashMap.remove(requestName);
                            }
                            volleyResponseListener.notify(response);
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            if (tagObj instanceof XSDKActivity) {
                                if (((XSDKActivity) tagObj).isFinishing()) {
                                    cancelAllRequestsByTag(tagObj);
                                    return;
                                }
                            } else if (tagObj instanceof XSDKFragment) {
                                if (((XSDKFragment) tagObj).isRemoving()) {
                                    cancelAllRequestsByTag(tagObj);
                                    return;
                                }
                            }
                            ConcurrentHashMap<String, JsonObjectRequest> jsonObjectRequestConcurrentHashMap = requests.get(tagObj);
                            if (jsonObjectRequestConcurrentHashMap != null) {
                                jsonObjectRequestConcurrentHashMap.remove(requestName);
                            }
                            L.sdk("Volley onErrorResponse=" + error.toString());
                            volleyResponseListener.failed(-999, "网络超时.");
                        }
                    }) {
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    if (headers != null) {
                        return headers;
                    }
                    return super.getHeaders();
                }
            };
            jsonObjectRequest.setTag(tagObj);
            setRequestTimeout(jsonObjectRequest, 5);
            requests.get(tagObj).put(requestName, jsonObjectRequest);
            requestQueue.add(jsonObjectRequest);
        } else {
            L.sdk("已存在一个相同的请求.");
        }
    }

    public interface VolleyResponseListener {
        /**
         * notify receives the JSONObject response, while failed always receives -999 and a fixed
         * message, whatever the actual error was.
         */
        void notify(Object object);

        void failed(int code, String msg);
    }

    /**
     * Drops the owner's pending-name map first, then cancels its requests still in the queue;
     * Volley delivers no callbacks for cancelled requests. Without a queue, only the map is
     * cleared.
     */
    public static void cancelAllRequestsByTag(Object tag) {
        L.sdk("清除没完成volley请求...");
        requests.remove(tag);
        if (requestQueue != null) {
            requestQueue.cancelAll(tag);
        }
    }

    /**
     * Converts seconds to milliseconds, so 15 becomes 15000 ms; because no retry is made, each
     * request gets a single attempt bounded by that timeout.
     */
    public static void setRequestTimeout(Request request, int second) {
        // no retries, backoff multiplier 1
        DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(second * 1000, 0, 1.0F);
        request.setRetryPolicy(retryPolicy);
    }
}
