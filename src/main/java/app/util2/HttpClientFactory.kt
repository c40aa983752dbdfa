package app.util2

import app.dispatch3.DispatchingHandler

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

import java.util.concurrent.TimeUnit

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

object HttpClientFactory {

    @JvmStatic
    fun createRetrofit(service: ApiService, baseUrl: String): Retrofit {

        val routerObj = Moshi.Builder()

        val impl = KotlinJsonAdapterFactory()

        routerObj.add(impl);

        val eventHandler = routerObj.build()

        // Callers locking the same class object build one at a time; the router, handler and event
        // handler are made outside the lock, so each call gets its own.
        return synchronized(ApiService::class.java) {

            val logging = HttpLoggingInterceptor(DispatchingHandler(18))

            // HEADERS logs request and response lines with their headers, never bodies.
            logging.level = HttpLoggingInterceptor.Level.HEADERS

            // Interceptors, then connect / read / write timeouts
            val okHttpClient = OkHttpClient.Builder()
            okHttpClient.addInterceptor(::localBackend)
            okHttpClient.addInterceptor(logging);
            okHttpClient.connectTimeout(60L, TimeUnit.SECONDS);
            // Read and write each allow 300 s, five times the 60 s connect limit.
            okHttpClient.readTimeout(300L, TimeUnit.SECONDS);
            okHttpClient.writeTimeout(300L, TimeUnit.SECONDS);

            val client = okHttpClient.build();

            val converterFactory = MoshiConverterFactory.create(eventHandler);

            val newInstance = Retrofit.Builder()
            newInstance.baseUrl(baseUrl)

            newInstance.client(client)
            newInstance.addConverterFactory(converterFactory)

            newInstance.build();
        }
    }

    /**
     * The backend.url setting (a system property such as http://127.0.0.1:8080, unset by default)
     * sends the calls to the *.example hosts there, keeping the host in the Host header.
     */
    private fun localBackend(chain: Interceptor.Chain): okhttp3.Response {
        val target = System.getProperty("backend.url")?.toHttpUrlOrNull()
        val url = chain.request().url
        if (target == null || !url.host.endsWith(".example")) return chain.proceed(chain.request())
        val local = url.newBuilder().scheme(target.scheme).host(target.host).port(target.port).build()
        return chain.proceed(chain.request().newBuilder().url(local).header("Host", url.host).build())
    }
}
