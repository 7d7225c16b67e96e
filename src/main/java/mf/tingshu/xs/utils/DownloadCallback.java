/*
 * Streams a finished HTTP response into the file named by dir and fileName, copying 2048 bytes at
 * a time until the body ends. OkHttpUtil.asyncDownload enqueues it; a failed request reaches
 * onFailure, which does nothing, so no file is created and the caller is not told.
 */
package mf.tingshu.xs.utils;

import okhttp3.Response;
import okhttp3.Call;
import okhttp3.Callback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

class DownloadCallback implements Callback {
    final OkHttpUtil okHttpUtil;
    final String dir;
    final String fileName;

    DownloadCallback(OkHttpUtil okHttpUtil, String dir, String fileName) {
        this.okHttpUtil = okHttpUtil;
        this.dir = dir;
        this.fileName = fileName;
    }

    @Override
    public void onFailure(Call call, IOException e) {
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        InputStream inputStream = null;
        byte[] buf = new byte[2048];
        FileOutputStream fos = null;
        try {
            inputStream = response.body().byteStream();
            File file = new File(this.dir, this.fileName);
            // FileOutputStream replaces any existing file of the same name, and it throws if dir
            // does not exist.
            fos = new FileOutputStream(file);
            while (true) {
                int len = inputStream.read(buf);
                if (len != -1) {
                    fos.write(buf, 0, len);
                } else {
                    break;
                }
            }
            fos.flush();
        } catch (IOException e3) {
            e3.printStackTrace();
            // A download cut short leaves no partial file behind.
            new File(this.dir, this.fileName).delete();
        } finally {
            // Both streams are closed even after an error; a failure while closing propagates to
            // OkHttp as an IOException.
            if (inputStream != null) {
                inputStream.close();
            }
            if (fos != null) {
                fos.close();
            }
        }
    }
}
