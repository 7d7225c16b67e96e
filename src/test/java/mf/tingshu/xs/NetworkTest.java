package mf.tingshu.xs;

import static org.junit.Assert.assertEquals;

import mf.tingshu.xs.utils.HttpUtil;
import mf.tingshu.xs.utils.OkHttpUtil;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app's two HTTP clients reach the hosts the code names, through the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class NetworkTest {

    @Test
    public void bothClientsGetTheBookApi() throws Exception {
        Device.start();
        String url = AppConstants.searchUrl("剑", 0);
        JSONObject viaOkHttp = new JSONObject(OkHttpUtil.getInstance().get(url).execute().body().string());
        JSONObject viaConnection = new JSONObject(HttpUtil.httpGet(url));
        assertEquals(viaOkHttp.getInt("total"), viaConnection.getInt("total"));
        assertEquals("青云剑歌", viaOkHttp.getJSONArray("books").getJSONObject(0).getString("title"));
    }
}
