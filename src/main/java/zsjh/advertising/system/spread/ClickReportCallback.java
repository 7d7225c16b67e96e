package zsjh.advertising.system.spread;

import d.aq;

import java.io.IOException;

class ClickReportCallback implements d.k {
    final AdBaseManager manager;

    ClickReportCallback(AdBaseManager baseManager) {
        this.manager = baseManager;
    }

    @Override
    public void a(d.j request, IOException exception) {
    }

    @Override
    public void a(d.j request, aq response) throws IOException {
        response.h().g();
    }
}
