/*
 * Passes each request down OkHttp's interceptor chain unchanged and returns the response it gets;
 * OkHttpUtil adds it to its client as an application interceptor.
 */
package mf.tingshu.xs.utils;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;

class PassThroughInterceptor implements Interceptor {

    final OkHttpUtil okHttpUtil;

    PassThroughInterceptor(OkHttpUtil okHttpUtil) {
        this.okHttpUtil = okHttpUtil;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();

        return chain.proceed(request);
    }
}
