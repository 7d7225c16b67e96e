package zsjh.advertising.system.utils;

import d.af;
import d.ag;
import d.ah;
import d.al;
import d.am;
import d.j;
import d.k;
import d.z;

import java.io.File;
import java.net.URLConnection;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class HttpUtils {
    public static final int CONNECT_TIMEOUT = 4;
    public static final int READ_TIMEOUT = 4;
    public static final int WRITE_TIMEOUT = 4;
    private ah client = new ah.a()
            .b(4, TimeUnit.SECONDS)
            .c(4, TimeUnit.SECONDS)
            .a(4, TimeUnit.SECONDS)
            .b(new ChainInterceptor(this)).c();
    private j currentCall;
    private static HttpUtils instance;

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

    public j get(String url) {
        al request = new al.a().a(url).a().d();
        j call = client.a(request);
        return call;
    }

    public void cancelAll() {
        client.u().d();
    }

    public void getAsync(String url, k callback) {
        al request = new al.a().a(url).d();
        currentCall = client.a(request);
        currentCall.a(callback);
    }

    public void postFormAsync(String url, Map<String, String> parameters, k callback) {
        z.a builder = new z.a();
        for (String key : parameters.keySet()) {
            builder.a(key, parameters.get(key));
        }
        al request = new al.a().a(url).a(builder.a()).d();
        currentCall = client.a(request);
        currentCall.a(callback);
    }

    public void uploadImage(String url, String file, String title, k callback) {
        af mediaType = af.a(guessMimeType(file));
        ag.a builder = new ag.a()
                .a(ag.e)
                .a(mediaType.a(), title, am.a(mediaType, new File(file)));
        al request = new al.a()
                .a("Authorization", "Client-ID YOUR_CLIENT_ID")
                .a(url)
                .a(builder.a())
                .d();
        currentCall = client.a(request);
        currentCall.a(callback);
    }

    private static String guessMimeType(String path) {
        String contentTypeFor = URLConnection.getFileNameMap().getContentTypeFor(path);
        if (contentTypeFor == null) {
            contentTypeFor = "application/octet-stream";
        }
        return contentTypeFor;
    }

    public void downloadFile(String url, String path, String title) {
        al request = new al.a().a(url).d();
        currentCall = client.a(request);
        currentCall.a(new FileDownloadCallback(this, path, title));
    }

}
