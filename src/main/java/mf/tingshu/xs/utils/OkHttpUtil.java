/*
 * Wraps one OkHttpClient, with 10-second connect, read and write timeouts and a
 * PassThroughInterceptor, for building and sending GET, form POST, multipart upload and download
 * requests. get and post return an unexecuted Call that the caller must execute or enqueue, while
 * the async methods enqueue right away and hand results to the given Callback, or to a
 * DownloadCallback for downloads. Each async method stores its Call in a shared field, replacing
 * the previous one, and cancelAll stops the queued and running calls of this client.
 */
package mf.tingshu.xs.utils;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import java.io.File;
import java.net.FileNameMap;
import java.net.URLConnection;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public class OkHttpUtil {

    /**
     * Timeouts are in seconds, as passed with TimeUnit.SECONDS in the constructor.
     */
    public final static int READ_TIMEOUT = 10;
    public final static int WRITE_TIMEOUT = 10;
    public final static int CONNECT_TIMEOUT = 10;

    /**
     * Each OkHttpUtil builds its own client; the constructor is public, so instances made with new
     * do not share the singleton's connection pool or dispatcher.
     */
    private OkHttpClient client;
    private Call call;
    private static OkHttpUtil instance;

    public OkHttpUtil() {

        client = new OkHttpClient.Builder()
                .writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS)
                .connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
                .addInterceptor(new PassThroughInterceptor(this))
                .build();
    }

    public static OkHttpUtil getInstance() {
        if (null == instance) {
            synchronized (OkHttpUtil.class) {
                if (null == instance) {
                    instance = new OkHttpUtil();
                }
            }
        }
        return instance;
    }

    public Call get(String url) {

        Request request = new Request.Builder()
                .url(url)
                .get()
                .build();

        return client.newCall(request);
    }

    public Call post(String url, Map<String, String> params) {

        FormBody.Builder builder = new FormBody.Builder();
        // Each parameter is added in turn; a null map throws.
        Set<String> keys = params.keySet();
        for (String key : keys) {
            builder.add(key, params.get(key));
        }

        Request request = new Request.Builder()
                .url(url)
                .post(builder.build())
                .build();

        return client.newCall(request);
    }

    public void cancelAll() {
        // Works through the client's dispatcher, so it also reaches calls made by get and post
        // once they have been executed or enqueued.
        client.dispatcher().cancelAll();
    }

    /**
     * get请求
     */
    public void asyncGet(String url, Callback httpCallback){

        Request request = new Request.Builder()
                .url(url)
                .build();

        call = client.newCall(request);

        call.enqueue(httpCallback);
    }

    /**
     * post请求
     */
    public void asyncPost(String url, Map<String,String> params, Callback httpCallback){

        FormBody.Builder builder=new FormBody.Builder();
        Set<String> keys=params.keySet();
        for(String key:keys){
            builder.add(key,params.get(key));
        }


        Request request=new Request.Builder()
                .url(url)
                .post(builder.build())
                .build();

        call = client.newCall(request);

        call.enqueue(httpCallback);
    }



    /**
     * 上传文件
     */
    public void uploadFile(String url, String filePath, String fileCategoryName, Callback httpCallback) {

        // The MIME type comes from the file name's extension through URLConnection's file name
        // map, falling back to application/octet-stream; its top-level type becomes the form field
        // name, so a path mapped to image/png is sent in a field named "image" with
        // fileCategoryName as the file name.
        final MediaType MEDIA_TYPE = MediaType.parse(guessMimeType(filePath));
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart(MEDIA_TYPE.type(), fileCategoryName, RequestBody.create(MEDIA_TYPE, new File(filePath)));

        Request request = new Request.Builder()
                .header("Authorization", "Client-ID " + "YOUR_CLIENT_ID")
                .url(url)
                .post(builder.build())
                .build();

        call = client.newCall(request);

        call.enqueue(httpCallback);
    }

    /**
     * 下载文件
     */
    public void asyncDownload(String url, String filePath, String fileCategoryName) {

        Request request = new Request.Builder()
                .url(url)
                .build();

        call = client.newCall(request);

        // The response is written to a file named fileCategoryName inside the directory filePath,
        // which must already exist.
        call.enqueue(new DownloadCallback(this,filePath,fileCategoryName));
    }


    private static String guessMimeType(String path) {
        FileNameMap fileNameMap = URLConnection.getFileNameMap();
        String contentTypeFor = fileNameMap.getContentTypeFor(path);
        if (contentTypeFor == null) {
            contentTypeFor = "application/octet-stream";
        }
        return contentTypeFor;
    }

}
