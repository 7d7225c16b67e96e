/*
 * Wraps one shared OkHttpClient, set up with 4-second connect, read and write timeouts, behind a
 * lazily created singleton. It offers asynchronous GET, form POST, multipart image upload and file
 * download, and it can also return an unexecuted Call for a plain GET. Each async method builds a
 * Request, stores its Call in currentCall and enqueues it, so callbacks run on OkHttp dispatcher
 * threads. cancelAll stops every queued and running call on the client.
 */
package zsjh.advertising.system.utils;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import java.io.File;
import java.net.URLConnection;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class HttpUtils {
    public static final int CONNECT_TIMEOUT = 4;
    public static final int READ_TIMEOUT = 4;
    public static final int WRITE_TIMEOUT = 4;
    private OkHttpClient client = new OkHttpClient.Builder()
            .writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS)
            .connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS)
            .readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
            .addInterceptor(new ChainInterceptor(this)).build();
    /**
     * Holds the most recently enqueued call; each new request overwrites it.
     */
    private Call currentCall;
    private static HttpUtils instance;

    /**
     * The lock is taken only while instance is still null, so later calls return the existing
     * client without synchronizing.
     */
    public static HttpUtils getInstance() {
        if (instance == null) {
            synchronized (HttpUtils.class) {
                if (instance == null) {
                    instance = new HttpUtils();
                }
            }
        }
        return instance;
    }

    /**
     * Returns a Call that has not run yet; the caller decides whether to execute or enqueue it.
     */
    public Call get(String url) {
        Request request = new Request.Builder().url(url).get().build();
        Call call = client.newCall(request);
        return call;
    }

    public void cancelAll() {
        client.dispatcher().cancelAll();
    }

    public void getAsync(String url, Callback callback) {
        Request request = new Request.Builder().url(url).build();
        currentCall = client.newCall(request);
        currentCall.enqueue(callback);
    }

    public void postFormAsync(String url, Map<String, String> parameters, Callback callback) {
        FormBody.Builder builder = new FormBody.Builder();
        // Fields are added in the map's iteration order.
        for (String key : parameters.keySet()) {
            builder.add(key, parameters.get(key));
        }
        Request request = new Request.Builder().url(url).post(builder.build()).build();
        currentCall = client.newCall(request);
        currentCall.enqueue(callback);
    }

    public void uploadImage(String url, String file, String title, Callback callback) {
        // guessMimeType never returns null, because unknown extensions fall back to
        // application/octet-stream.
        MediaType mediaType = MediaType.parse(guessMimeType(file));
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart(mediaType.type(), title, RequestBody.create(mediaType, new File(file)));
        Request request = new Request.Builder()
                .header("Authorization", "Client-ID YOUR_CLIENT_ID")
                .url(url)
                .post(builder.build())
                .build();
        currentCall = client.newCall(request);
        currentCall.enqueue(callback);
    }

    private static String guessMimeType(String path) {
        // Looks up the content type from the path's file extension in the JDK file-name map.
        String contentTypeFor = URLConnection.getFileNameMap().getContentTypeFor(path);
        if (contentTypeFor == null) {
            contentTypeFor = "application/octet-stream";
        }
        return contentTypeFor;
    }

    /**
     * path is a directory and title is the file name inside it; FileDownloadCallback writes the
     * response body there.
     */
    public void downloadFile(String url, String path, String title) {
        Request request = new Request.Builder().url(url).build();
        currentCall = client.newCall(request);
        currentCall.enqueue(new FileDownloadCallback(this, path, title));
    }

}
