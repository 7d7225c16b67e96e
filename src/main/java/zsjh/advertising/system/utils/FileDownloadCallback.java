/*
 * An OkHttp callback that streams a successful response body into the file named title inside the
 * directory path, 2048 bytes at a time. A response without a success status writes nothing. An
 * IOException while copying deletes the partial file. Both streams are closed in finally, and
 * network failures reported to onFailure are ignored.
 */
package zsjh.advertising.system.utils;

import okhttp3.Response;
import okhttp3.Call;
import okhttp3.Callback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

class FileDownloadCallback implements Callback {
    final HttpUtils httpUtils;
    final String path;
    final String title;

    FileDownloadCallback(HttpUtils httpUtils, String path, String title) {
        this.httpUtils = httpUtils;
        this.path = path;
        this.title = title;
    }

    @Override
    public void onFailure(Call call, IOException e) {

    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        InputStream is = null;
        byte[] buf = new byte[2048];
        int len;
        FileOutputStream fos = null;
        try {
            is = response.body().byteStream();
            // The body stream is opened before the status check, so the finally block still closes
            // it when this returns early.
            if (!response.isSuccessful()) {
                return;
            }
            File file = new File(path, title);
            fos = new FileOutputStream(file);
            while ((len = is.read(buf)) != -1) {
                fos.write(buf, 0, len);
            }
            fos.flush();
        } catch (IOException e) {
            e.printStackTrace();
            new File(path, title).delete();
        } finally {
            if (is != null) {
                is.close();
            }
            if (fos != null) {
                fos.close();
            }
        }
    }
}
