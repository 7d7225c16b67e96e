package zsjh.advertising.system.spread;

import okhttp3.Response;

import java.io.IOException;

class ClickReportCallback implements okhttp3.Callback {
    final AdBaseManager manager;

    ClickReportCallback(AdBaseManager baseManager) {
        this.manager = baseManager;
    }

    @Override
    public void onFailure(okhttp3.Call request, IOException exception) {
    }

    @Override
    public void onResponse(okhttp3.Call request, Response response) throws IOException {
        response.body().string();
    }
}
