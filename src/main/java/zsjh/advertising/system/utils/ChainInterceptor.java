/*
 * Added to the HttpUtils client, this interceptor passes each request through unchanged and
 * returns the response from the next link in the chain.
 */
package zsjh.advertising.system.utils;

import okhttp3.Interceptor;
import okhttp3.Response;

import java.io.IOException;

class ChainInterceptor implements Interceptor {
    final HttpUtils httpUtils;

    ChainInterceptor(HttpUtils httpUtils) {
        this.httpUtils = httpUtils;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
