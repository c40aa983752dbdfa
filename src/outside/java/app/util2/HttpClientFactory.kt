package app.util2

import app.converter.ConverterFactoryImpl
import app.dispatch3.DispatchingHandler
import app.http.HttpService
import app.http.HttpServiceBuilder
import app.socket.SocketEventHandler
import app.socket.SocketHandler
import app.socket.SocketRouter

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient
import okhttp3.internal.Util
import okhttp3.logging.HttpLoggingInterceptor

object HttpClientFactory {

    @JvmStatic
    fun createRetrofit(service: ApiService, baseUrl: String): HttpService {

        val routerObj = SocketRouter(0);

        val impl = SocketHandler(6)

        routerObj.handlers.add(impl);

        val eventHandler = SocketEventHandler(routerObj)

        // Callers locking the same class object build one at a time; the router, handler and event
        // handler are made outside the lock, so each call gets its own.
        return synchronized(ApiService::class.java) {

            val logging = HttpLoggingInterceptor(DispatchingHandler(18))

            // HEADERS logs request and response lines with their headers, never bodies.
            logging.c = HttpLoggingInterceptor.Level.HEADERS

            // Interceptors, then connect / read / write timeouts
            val okHttpClient = OkHttpClient.Builder()
            okHttpClient.c.add(logging);
            okHttpClient.v = Util.b(60L, TimeUnit.SECONDS);
            // Read and write each allow 300 s, five times the 60 s connect limit.
            okHttpClient.w = Util.b(300L, TimeUnit.SECONDS);
            okHttpClient.x = Util.b(300L, TimeUnit.SECONDS);

            val client = okHttpClient.build();

            val converterFactory = ConverterFactoryImpl(eventHandler);

            val newInstance = HttpServiceBuilder()
            newInstance.baseUrl(baseUrl)

            newInstance.client = client
            newInstance.converterFactories.add(converterFactory)

            newInstance.build();
        }
    }
}
