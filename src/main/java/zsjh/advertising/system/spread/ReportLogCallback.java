/*
 * Callback for the report GETs sent by requestUrl. Failures are ignored, and the response body is
 * logged at error level under the "ReportLuoMi" tag.
 */
package zsjh.advertising.system.spread;

import android.util.Log;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import java.io.IOException;

class ReportLogCallback implements Callback {
    final AdBaseManager manager;

    ReportLogCallback(AdBaseManager baseManager) {
        this.manager = baseManager;
    }

    @Override
    public void onFailure(Call request, IOException exception) {
    }

    @Override
    public void onResponse(Call request, Response response) throws IOException {
        Log.e("ReportLuoMi", response.body().string());
    }
}
