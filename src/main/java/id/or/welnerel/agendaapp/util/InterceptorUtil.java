/*
 * Builds a new OkHttp logging interceptor at BODY level, which logs request and response lines,
 * headers and bodies.
 */
package id.or.welnerel.agendaapp.util;

import okhttp3.Interceptor;
import okhttp3.logging.HttpLoggingInterceptor;

public final class InterceptorUtil {

    public static final Interceptor getLoggingInterceptor() {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        return loggingInterceptor;
    }
}
