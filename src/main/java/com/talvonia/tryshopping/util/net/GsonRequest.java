/*
 * Volley POST request that sends any object as a JSON body and decodes the reply into the given
 * response class. parseNetworkResponse turns the body into an object with a Gson that reads dates
 * through DateAdapter, or into the shared SERVER_ERROR when the body is empty or unparseable. The
 * success listener passes results with resultInt 0 to onNormal and all others to onError. The
 * error listener maps each failure to a numeric code for onError, and both listeners then call
 * onFinish. Nothing is delivered once the given activity is finishing, and every request carries a
 * group_id header.
 */
package com.talvonia.tryshopping.util.net;

import android.app.Activity;
import android.text.TextUtils;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.talvonia.tryshopping.entity.response.common.BaseResponse;
import com.talvonia.tryshopping.util.PreferenceUtil;
import com.talvonia.tryshopping.util.TimeFormat;

import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import timber.log.Timber;

public class GsonRequest<T> extends JsonRequest<T> {
    private static final Gson PLAIN_GSON = new Gson();
    /**
     * Shared sentinel returned by parseNetworkResponse; the error listener recognises it by
     * identity and reports it as code 1001.
     */
    private static final VolleyError SERVER_ERROR = new VolleyError("网络连接失败");

    private Class<T> classOfT;
    private static final Gson GSON = new GsonBuilder()
            .registerTypeAdapter(Date.class, new DateAdapter())
            .setDateFormat("yyyy-MM-dd HH:mm:ss")
            .create();

    public GsonRequest(String url, Object data, final AsyncHttpResponseHandler<T> callback, Class<T> tClass, Activity a) {
        super(Method.POST, url, PLAIN_GSON.toJson(data),
                result -> {
                    try {
                        // A finishing activity gets no callback at all, not even onFinish.
                        if (a != null && a.isFinishing()) return;

                        L.sdk(result.getClass().getSimpleName() + "= " + PLAIN_GSON.toJson(result));

                        // The response class must extend BaseResponse; otherwise the cast throws,
                        // the exception is only logged, and no callback runs.
                        final BaseResponse response = (BaseResponse) result;
                        if (response.getResultInt() == 0) {
                            //强转为目标类型
                            final T t = (T) XJsonUtils.jsonFilterNull(PLAIN_GSON.toJson(result), tClass);
                            callback.onNormal(t);
                        } else {
                            // Any non-zero resultInt goes to onError with the server's own code
                            // and text.
                            callback.onError(response.getResultInt(), response.getResultString());
                        }
                        callback.onFinish();
                    } catch (Exception e) {
                        // An exception thrown by a callback also lands here, so onFinish is
                        // skipped if onNormal or onError throws.
                        L.sdk(e);
                    }
                },
                error -> {
                    try {
                        if (a != null && a.isFinishing()) return;
                        int statusCode;
                        String message;
                        // Codes by case: no error object gives 404, the SERVER_ERROR sentinel
                        // gives 1001, an error without networkResponse gives 1002, and otherwise
                        // the HTTP status is passed with the response body as the message, so a
                        // 500 reply reaches onError as 500 with its body text.
                        if (error == null) {
                            L.sdk("--------------error = null");
                            message = "网络连接失败";
                            statusCode = 404;
                            Timber.d("HTTP_RESPONSE_ERROR->ERROR==NULL");
                        } else {
                            if (error == SERVER_ERROR) {
                                statusCode = 1001;
                                message = "数据异常";
                            } else {
                                if (error.networkResponse == null) {
                                    L.sdk("--------------error.networkResponse = null");
                                    statusCode = 1002;
                                    message = "数据异常";
                                    Timber.d("HTTP_RESPONSE_ERROR->NETWORK_RESPONSE==NULL");
                                } else {
                                    L.sdk("--------------error,else");
                                    statusCode = error.networkResponse.statusCode;
                                    message = "数据异常";
                                    message = new String(error.networkResponse.data);
                                    Timber.d("HTTP_RESPONSE_ERROR->statusCode==%d & Message==%s", statusCode, message);
                                }
                            }
                        }
                        callback.onError(statusCode, message);
                        callback.onFinish();
                    } catch (Exception e) {
                        L.sdk(e);
                    }
                });
        this.classOfT = tClass;
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        // A cancelled request is not parsed at all.
        if (isCanceled()) {// 如果取消，返回null
            return null;
        }
        try {
            // The charset comes from the response headers, with Volley's default used when none
            // is given.
            String responseText = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
            if (TextUtils.isEmpty(responseText)) {
                return Response.error(SERVER_ERROR);
            }
            Timber.d("HRESPONSE->" + responseText);
            // A malformed JSON body makes GSON throw JsonParseException, which becomes
            // SERVER_ERROR and is reported as 1001.
            return Response.success(GSON.fromJson(responseText, classOfT), HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException | JsonParseException e) {
            Timber.e(e, "");
            return Response.error(SERVER_ERROR);
        }
    }

    @Override
    public byte[] getBody() {
        return super.getBody();
    }

    @Override
    public Map<String, String> getHeaders() {
        // Only the group_id header is sent, its value read from the "groupId" preference each time
        // headers are built.
        HashMap<String, String> headers = new HashMap<>();
        headers.put("group_id", PreferenceUtil.getString("groupId"));
        return headers;
    }

    static class DateAdapter implements JsonDeserializer<Date> {

        /**
         * Tried in this order, so the first pattern that parses the string decides the result.
         */
        final SimpleDateFormat[] DATE_FORMATS = new SimpleDateFormat[]{
                TimeFormat.DEF_SDF,
                TimeFormat.YYYY_MM_DD_HH_MM_SDF,
                TimeFormat.YYYY_MM_DD_SDF,
        };

        @Override
        public Date deserialize(JsonElement element, Type arg1, JsonDeserializationContext arg2) throws JsonParseException {
            String date = element.getAsString();
            // An empty string yields a null Date instead of an error.
            if (TextUtils.isEmpty(date)) return null;
            for (SimpleDateFormat format : DATE_FORMATS) {
                try {
                    // Each attempt parses with a clone, so the shared SimpleDateFormat objects are
                    // never used directly across threads.
                    return ((SimpleDateFormat) format.clone()).parse(date);
                } catch (ParseException ignored) {
                }
            }
            // When every pattern fails, this exception propagates out of GSON.fromJson into
            // parseNetworkResponse, which turns it into SERVER_ERROR, code 1001.
            throw new JsonParseException("UnParseable date: \"" + date + "\". Supported formats: " + Arrays.toString(DATE_FORMATS));
        }
    }
}
