package mf.tingshu.xs.utils;

import d.ae;
import d.al;
import d.aq;

import java.io.IOException;

/**
 * Forwards each request unchanged; the OkHttpUtil reference is kept but not used.
 */
class PassThroughInterceptor implements ae {

    final OkHttpUtil okHttpUtil;

    PassThroughInterceptor(OkHttpUtil okHttpUtil) {
        this.okHttpUtil = okHttpUtil;
    }

    @Override
    public aq a(ae.a_2 chain) throws IOException {
        al request = chain.a();

        // Must proceed exactly once, or the chain breaks.
        return chain.a(request);
    }
}
