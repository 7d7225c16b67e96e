package zsjh.advertising.system.utils;

import d.ae;
import d.aq;

import java.io.IOException;

class ChainInterceptor implements ae {
    final HttpUtils httpUtils;

    ChainInterceptor(HttpUtils httpUtils) {
        this.httpUtils = httpUtils;
    }

    @Override
    public aq a(ae.a chain) throws IOException {
        return chain.a(chain.a());
    }
}
