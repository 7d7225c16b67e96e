package zsjh.advertising.system.spread;

import android.util.Log;

import d.aq;

import java.io.IOException;

class ReportLogCallback implements d.k {
    final AdBaseManager manager;

    ReportLogCallback(AdBaseManager baseManager) {
        this.manager = baseManager;
    }

    @Override
    public void a(d.j request, IOException exception) {
    }

    @Override
    public void a(d.j request, aq response) throws IOException {
        Log.e("ReportLuoMi", response.h().g());
    }
}
