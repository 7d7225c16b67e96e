/*
 * Completes the event report POST: failures are ignored and the response body is read and
 * discarded.
 */
package zsjh.advertising.system.spread;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import java.io.IOException;

class ClickReportCallback implements Callback {
    final AdBaseManager manager;

    ClickReportCallback(AdBaseManager baseManager) {
        this.manager = baseManager;
    }

    @Override
    public void onFailure(Call request, IOException exception) {
    }

    @Override
    public void onResponse(Call request, Response response) throws IOException {
        // string() reads the body fully and closes it, which releases the response.
        response.body().string();
    }
}
