package mf.tingshu.xs.utils;

import d.aq;
import d.j;
import d.k;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

class DownloadCallback implements k {
    final OkHttpUtil okHttpUtil;
    final String dir;
    final String fileName;

    DownloadCallback(OkHttpUtil okHttpUtil, String dir, String fileName) {
        this.okHttpUtil = okHttpUtil;
        this.dir = dir;
        this.fileName = fileName;
    }

    @Override
    public void a(j call, IOException e) {
    }

    @Override
    public void a(j call, aq response) throws IOException {
        InputStream inputStream = null;
        byte[] buf = new byte[2048];
        FileOutputStream fos = null;
        try {
            inputStream = response.h().d();
            // The target folder must already exist, or opening the stream fails.
            File file = new File(this.dir, this.fileName);
            fos = new FileOutputStream(file);
            // Copies in 2 KB chunks until end of stream.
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
        } finally {
            // close can throw here, which is rethrown from the callback.
            if (inputStream != null) {
                inputStream.close();
            }
            if (fos != null) {
                fos.close();
            }
        }
    }
}
