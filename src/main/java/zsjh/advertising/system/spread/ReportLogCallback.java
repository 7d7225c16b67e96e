package zsjh.advertising.system.spread;

import android.util.Log;

import okhttp3.Response;

import java.io.IOException;

class ReportLogCallback implements okhttp3.Callback {
    final AdBaseManager manager;

    ReportLogCallback(AdBaseManager baseManager) {
        this.manager = baseManager;
    }

    @Override
    public void onFailure(okhttp3.Call request, IOException exception) {
    }

    @Override
    public void onResponse(okhttp3.Call request, Response response) throws IOException {
        Log.e("ReportLuoMi", response.body().string());
    }
}
