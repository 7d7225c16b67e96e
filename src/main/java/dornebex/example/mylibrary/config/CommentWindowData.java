package dornebex.example.mylibrary.config;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Guide config: the dialog's title text (detail), the package to open in the app store, the time
 * the config was made ("yyyy-MM-dd HH:mm:ss") and the channels it applies to. fetchData blocks, so
 * it runs off the main thread. The answer is
 * {"detail":"…","packageName":"…","createTime":"…","channel":["…",…]}.
 */
public class CommentWindowData {

    private static final String CONFIG_URL = "http://api.example/zsjh/guide";

    /**
     * These two fields are static, so getDetail and getCreateTime return the last fetch made by
     * any instance.
     */
    private static String detail;
    private static String createTime;
    private String packageName;
    private List<String> channels;
    private String currentChannel;

    public void fetchData() {
        Request request = new Request.Builder().url(CONFIG_URL).build();
        try {
            // This call blocks until the whole body is read. A non-JSON body throws JSONException
            // and is handled below.
            JSONObject json = new JSONObject(new OkHttpClient().newCall(request).execute().body().string());
            detail = json.getString("detail");
            packageName = json.getString("packageName");
            createTime = json.getString("createTime");
            JSONArray channelArray = json.getJSONArray("channel");
            // Fields are assigned in order. On a failure part way through, the fields already set
            // keep their new values.
            channels = new ArrayList<>();
            for (int i = 0; i < channelArray.length(); i++) {
                channels.add(channelArray.getString(i));
            }
        } catch (IOException | JSONException e) {
            // Errors are only logged. Use isDataValid to see whether a fetch filled every field.
            e.printStackTrace();
        }
    }

    public void setCurrentChannel(String currentChannel) {
        this.currentChannel = currentChannel;
    }

    /**
     * True once a fetch has filled every field.
     */
    public boolean isDataValid() {
        return detail != null && packageName != null && createTime != null && channels != null;
    }

    public boolean isCurrentChannelListed() {
        // Call this only after isDataValid returns true. channels is null until a fetch reaches
        // the channel array.
        return channels.contains(currentChannel);
    }

    public static String getDetail() {
        return detail;
    }

    public static String getCreateTime() {
        return createTime;
    }

    public String getPackageName() {
        return packageName;
    }
}
