package mf.tingshu.xs.utils;

import d.af;
import d.ag;
import d.ah;
import d.al;
import d.am;
import d.j;
import d.k;
import d.z;

import java.io.File;
import java.net.FileNameMap;
import java.net.URLConnection;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public class OkHttpUtil {

    public final static int READ_TIMEOUT = 10;
    public final static int WRITE_TIMEOUT = 10;
    public final static int CONNECT_TIMEOUT = 10;

    /**
     * One shared client for all requests made through this class.
     */
    private ah client;
    /**
     * Holds only the latest async call; each new request overwrites it.
     */
    private j call;
    private static OkHttpUtil instance;

    /**
     * Public despite getInstance, so extra instances with their own clients can exist.
     */
    public OkHttpUtil() {

        // Write, connect and read timeouts are all 10 seconds.
        client = new ah.a_2()
                .b(WRITE_TIMEOUT, TimeUnit.SECONDS)
                .c(CONNECT_TIMEOUT, TimeUnit.SECONDS)
                .a(READ_TIMEOUT, TimeUnit.SECONDS)
                .b(new PassThroughInterceptor(this))
                .c();
    }

    public static OkHttpUtil getInstance() {
        if (null == instance) {
            // Double-checked locking; instance isn't volatile, so another thread may see a
            // half-built object.
            synchronized (OkHttpUtil.class) {
                if (null == instance) {
                    instance = new OkHttpUtil();
                }
            }
        }
        return instance;
    }

    public j get(String url) {

        al request = new al.a_2()
                .a(url)
                .a()
                .d();

        // Returns the call unstarted; the caller must execute or enqueue it.
        return client.a(request);
    }

    public j get(String url, Map<String, String> headers) {

        z.a_2 builder = new z.a_2();
        // Each header is added in turn; a null map throws.
        Set<String> keys = headers.keySet();
        for (String key : keys) {
            builder.a(key, headers.get(key));
        }

        al request = new al.a_2()
                .a(url)
                .a(builder.a())
                .d();

        return client.a(request);
    }

    public void cancelAll() {
        // Cancels every queued and running call on the shared client, not only ones from this
        // class.
        client.u().d();
    }

    /**
     * get请求
     */
    public void asyncGet(String url, k httpCallback){

        al request = new al.a_2()
                .a(url)
                .d();

        call = client.a(request);

        call.a(httpCallback);
    }

    /**
     * get请求
     */
    public void asyncGet(String url, Map<String,String> headers, k httpCallback){

        z.a_2 builder=new z.a_2();
        Set<String> keys=headers.keySet();
        for(String key:keys){
            builder.a(key,headers.get(key));
        }


        al request=new al.a_2()
                .a(url)
                .a(builder.a())
                .d();

        call = client.a(request);

        call.a(httpCallback);
    }



    /**
     * 上传文件
     */
    public void uploadFile(String url, String filePath, String fileCategoryName, k httpCallback) {

        // The type is guessed from the file name; unknown names fall back to octet-stream.
        final af MEDIA_TYPE = af.a(guessMimeType(filePath));
        ag.a_2 builder = new ag.a_2().a(ag.e_4)
                .a(MEDIA_TYPE.a(), fileCategoryName, am.a(MEDIA_TYPE, new File(filePath)));

        al request = new al.a_2()
                .a("Authorization", "Client-ID " + "YOUR_CLIENT_ID")
                .a(url)
                .a(builder.a())
                .d();

        call = client.a(request);

        call.a(httpCallback);
    }

    /**
     * 下载文件
     */
    public void asyncDownload(String url, String filePath, String fileCategoryName) {

        al request = new al.a_2()
                .a(url)
                .d();

        call = client.a(request);

        // filePath becomes the target folder and fileCategoryName the file name inside it.
        call.a(new DownloadCallback(this,filePath,fileCategoryName));
    }


    private static String guessMimeType(String path) {
        FileNameMap fileNameMap = URLConnection.getFileNameMap();
        String contentTypeFor = fileNameMap.getContentTypeFor(path);
        // Unrecognised extensions get the generic binary type.
        if (contentTypeFor == null) {
            contentTypeFor = "application/octet-stream";
        }
        return contentTypeFor;
    }

}
