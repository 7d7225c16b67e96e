/*
 * Checks that the two HTTP helpers, OkHttpUtil and HttpUtil.httpGet, get the same search answer
 * after Device.start, and that an asynchronous download whose body breaks off partway leaves no
 * file behind. The second test registers a canned response for audio paths and starts the
 * download. It then polls the OkHttp dispatcher until no call is running, and only then looks in
 * the cache directory.
 */
package mf.tingshu.xs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.File;
import java.io.IOException;
import java.net.SocketException;
import mf.tingshu.xs.utils.HttpUtil;
import mf.tingshu.xs.utils.OkHttpUtil;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.ForwardingSource;
import okio.Okio;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** The app's two HTTP clients reach the hosts the code names, through the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class NetworkTest {

    @Test
    public void bothClientsGetTheBookApi() throws Exception {
        Device.start();
        String url = AppConstants.searchUrl("剑", 0);
        // Each client parses its own copy of the reply, so any difference in how either one reads
        // the body shows up as a mismatch in the total below.
        JSONObject viaOkHttp = new JSONObject(OkHttpUtil.getInstance().get(url).execute().body().string());
        JSONObject viaConnection = new JSONObject(HttpUtil.httpGet(url));
        assertEquals(viaOkHttp.getInt("total"), viaConnection.getInt("total"));
        // Checking the title of the first book fixes the order of the served result, not just its
        // size.
        assertEquals("青云剑歌", viaOkHttp.getJSONArray("books").getJSONObject(0).getString("title"));
    }

    @Test
    public void downloadCutShortLeavesNoPartialFile() throws Exception {
        Device.start();
        // The canned response declares a 4000-byte body, but its source holds only 100 zero bytes.
        // Once those are read, the next read throws instead of returning -1, so the download fails
        // partway through.
        Device.intercept("/audio/", chain -> new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                .code(200).message("OK").body(ResponseBody.create(null, 4000, Okio.buffer(new ForwardingSource(new Buffer().write(new byte[100])) {
                    @Override
                    public long read(Buffer sink, long byteCount) throws IOException {
                        // super.read returns -1 only after the buffer's 100 bytes are drained, and
                        // that is the point where the failure is raised.
                        long n = super.read(sink, byteCount);
                        if (n == -1) throw new SocketException("Connection reset"); // the network drops after 100 of 4000 bytes
                        return n;
                    }
                }))).build());
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        OkHttpUtil.getInstance().asyncDownload("http://statics.zhuishushenqi.com/audio/5a1c2b3d4e5f6a7b8c9d0e02/0.mp3", dir.getPath(), "0.mp3");
        // The client field is read by reflection because asyncDownload returns nothing to wait on.
        // OkHttp lowers the running-call count only after an async call's callback has returned,
        // so the file check below runs after the failure has been handled.
        Dispatcher calls = ReflectionHelpers.<OkHttpClient>getField(OkHttpUtil.getInstance(), "client").dispatcher();
        while (calls.runningCallsCount() > 0) Thread.sleep(10);
        // This passes only if handling the failed write leaves no partly written file under the
        // target name.
        assertFalse(new File(dir, "0.mp3").exists());
    }
}
