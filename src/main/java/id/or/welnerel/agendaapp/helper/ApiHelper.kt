/*
 * Builds the Retrofit instance that remote calls go through. It reads JSON with Gson, logs
 * requests through an OkHttp interceptor and runs callbacks through a main-thread Handler.
 */
package id.or.welnerel.agendaapp.helper

import android.os.Handler
import android.os.Looper
import id.or.welnerel.agendaapp.util.EndpointUtil
import id.or.welnerel.agendaapp.util.InterceptorUtil
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object ApiHelper {

    /**
     * Callbacks run on the main thread. The system property api.base_url, when set, points the app
     * at another server than EndpointUtil.BASE_URL, such as the stand-in on this machine.
     */
    fun client(): Retrofit {
        // A new Retrofit is built on every call, so a change to api.base_url takes effect at the
        // next client() call.
        val mainHandler = Handler(Looper.getMainLooper())
        // Retrofit rejects a base URL that does not end in a slash; the test server's URLs end in
        // /api/.
        return Retrofit.Builder()
                .baseUrl(System.getProperty("api.base_url", EndpointUtil.BASE_URL))
                .client(OkHttpClient.Builder().addInterceptor(InterceptorUtil.getLoggingInterceptor()).build())
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor { mainHandler.post(it) }
                .build()
    }
}
