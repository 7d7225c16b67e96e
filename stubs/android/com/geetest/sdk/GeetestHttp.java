// Stand-in for the Geetest captcha SDK (com.geetest.sdk), not served by any registry: the SDK's requests.
// api1 and api2 are the app's own servers and are requested for real; the Geetest service steps
// (gettype, get, ajax) are answered here, since the stand-in has no captcha page: every check passes at once.
package com.geetest.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.geetest.sdk.Bind.GT3Geetest;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GeetestHttp {

    /**
     * GETs api1 and hands on its JSON, read into geetest; null when the request or the JSON fails.
     */
    public static void requestApi1(Context context, final String url, final GT3Geetest geetest,
                                   final HttpCallback<JSONObject> callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                JSONObject result = null;
                try {
                    result = geetest.check2Server(new JSONObject(request(url, null, geetest.getTimeout())));
                } catch (IOException | JSONException e) {
                    GeetestLog.i("Geetest", "api1: " + e);
                }
                answer(callback, url, result);
            }
        }).start();
    }

    /**
     * No captcha type needs a page of its own.
     */
    public static void requestGetType(Context context, String url, GT3Geetest geetest, HttpCallback<JSONObject> callback) {
        try {
            answer(callback, url, new JSONObject("{\"data\":{\"aspect_radio\":{}}}"));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void requestGet(Context context, String url, GT3Geetest geetest, HttpCallback<JSONObject> callback) {
        answer(callback, url, new JSONObject());
    }

    /**
     * The check passes at once: geetest then reports the result "success".
     */
    public static void requestAjax(Context context, String clientUuid, String clientId, GT3Geetest geetest,
                                   Map<String, String> userInfo, HttpCallback<JSONObject> callback) {
        answer(callback, null, new JSONObject());
    }

    /**
     * POSTs the captcha result and the user's parameters to api2 as a form and hands on the body, or
     * null when the request fails.
     *
     * @param result the captcha page's result JSON; null takes challenge and validate from geetest
     * @param type   "app" (captcha page), "one" (passed at once) or "downTime" (failback)
     */
    public static void requestApi2(Context context, final String result, final String type,
                                   final Map<String, String> params, final GT3Geetest geetest,
                                   final HttpCallback<String> callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String body = null;
                try {
                    JSONObject captcha = result != null ? new JSONObject(result) : new JSONObject()
                            .put("geetest_challenge", geetest.getChallenge())
                            .put("geetest_validate", geetest.getValidate())
                            .put("geetest_seccode", geetest.getValidate() + "|jordan");
                    StringBuilder form = new StringBuilder();
                    for (Iterator<String> keys = captcha.keys(); keys.hasNext(); ) {
                        String key = keys.next();
                        form.append(key).append('=').append(URLEncoder.encode(captcha.getString(key), "UTF-8")).append('&');
                    }
                    if (params != null) {
                        for (Map.Entry<String, String> entry : params.entrySet()) {
                            form.append(entry.getKey()).append('=').append(URLEncoder.encode(entry.getValue(), "UTF-8")).append('&');
                        }
                    }
                    body = request(geetest.getApi2(), form.toString(), geetest.getTimeout());
                } catch (IOException | JSONException e) {
                    GeetestLog.i("Geetest", "api2 (" + type + "): " + e);
                }
                answer(callback, geetest.getApi2(), body);
            }
        }).start();
    }

    /**
     * GETs url, or POSTs form to it when form is not null, and returns the body.
     */
    private static String request(String url, String form, int timeout) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(timeout);
        connection.setReadTimeout(timeout);
        if (form != null) {
            connection.setDoOutput(true);
            connection.getOutputStream().write(form.getBytes("UTF-8"));
        }
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }

    /**
     * The controller's handlers run on the main thread, as the SDK calls them.
     */
    private static <T> void answer(final HttpCallback<T> callback, final String path, final T result) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onResponse(0, path, result);
            }
        });
    }
}
