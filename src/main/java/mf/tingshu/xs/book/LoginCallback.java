/*
 * Parses the sign-in response on OkHttp's callback thread, writes the user into UserPrefs and
 * posts the result to LoginHandler, which does the view work on its own thread.
 */
package mf.tingshu.xs.book;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import mf.tingshu.xs.model.store.UserPrefs;

/**
 * On {ok:true, user:{_id, nickname}} the user is stored as logged in (message 1); anything else is
 * message 3.
 */
class LoginCallback implements okhttp3.Callback {
    final LoginPresenter presenter;

    LoginCallback(LoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(okhttp3.Call call, IOException exception) {
        presenter.handler.sendEmptyMessage(3);
    }

    @Override
    public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
        String responseText = response.body().string();

        try {
            JSONObject res = new JSONObject(responseText);
            // A missing ok field reads as false and takes the failure path.
            if (res.optBoolean("ok")) {
                // Read before any prefs are written, so a response without user throws into the
                // catch and leaves the login state unchanged.
                JSONObject user = res.getJSONObject("user");
                UserPrefs.getInstance().setLogin(true);
                UserPrefs.getInstance().setUserName(user.optString("nickname"));
                UserPrefs.getInstance().setUserId(user.optString("_id"));
                presenter.handler.sendEmptyMessage(1);
            } else {
                presenter.handler.sendEmptyMessage(3);
            }
        } catch (JSONException e) {
            presenter.handler.sendEmptyMessage(3);
        }
    }
}
