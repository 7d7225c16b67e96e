/*
 * OkHttp callback for the SMS send request. It reports the outcome to the login screen's handler
 * as message 1 (sent) or 2 (failed), which moves the result off OkHttp's callback thread.
 */
package mf.tingshu.xs.ui.activity;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

class SmsSendCallback implements Callback {
    final GeetestBindListener listener;

    SmsSendCallback(GeetestBindListener listener) {
        this.listener = listener;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // A network failure is treated like a rejected send.
        listener.activity.handler.sendEmptyMessage(2);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // The whole body is read into a string here; it can only be consumed once.
        String body = response.body().string();
        try {
            JSONObject jsonObject = new JSONObject(body);
            if (jsonObject.getBoolean("ok")) {
                //短信发送成功，开启倒时
                listener.activity.handler.sendEmptyMessage(1);
            } else {
                //短信发送失败
                listener.activity.handler.sendEmptyMessage(2);
            }
        } catch (JSONException e) {
            // A body that is not valid JSON is only logged, and neither message is sent.
            e.printStackTrace();
        }
    }
}
