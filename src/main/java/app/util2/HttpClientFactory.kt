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

        val moshiBuilder = Moshi.Builder()

        val kotlinAdapterFactory = KotlinJsonAdapterFactory()

        moshiBuilder.add(kotlinAdapterFactory);

        val moshi = moshiBuilder.build()

        // Callers locking the same class object build one at a time; the Moshi builder, adapter
        // factory and Moshi are made outside the lock, so each call gets its own.
        return synchronized(ApiService::class.java) {

            val logging = HttpLoggingInterceptor(DispatchingHandler(18))

            // HEADERS logs request and response lines with their headers, never bodies.
            logging.level = HttpLoggingInterceptor.Level.HEADERS

            // Interceptors, then connect / read / write timeouts
            val clientBuilder = OkHttpClient.Builder()
            clientBuilder.addInterceptor(::localBackend)
            clientBuilder.addInterceptor(logging);
            clientBuilder.connectTimeout(60L, TimeUnit.SECONDS);
            // Read and write each allow 300 s, five times the 60 s connect limit.
            clientBuilder.readTimeout(300L, TimeUnit.SECONDS);
            clientBuilder.writeTimeout(300L, TimeUnit.SECONDS);

            val client = clientBuilder.build();

            val converterFactory = MoshiConverterFactory.create(moshi);

            val retrofitBuilder = Retrofit.Builder()
            retrofitBuilder.baseUrl(baseUrl)

            retrofitBuilder.client(client)
            retrofitBuilder.addConverterFactory(converterFactory)

            retrofitBuilder.build();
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
