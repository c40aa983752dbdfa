package app.dispatch3

import okhttp3.logging.HttpLoggingInterceptor
import timber.log.Timber

/**
 * One handler serves many callback interfaces. `kind` selects the branch in every method that
 * switches on it; the build holds the HTTP client's logger (kind 18), the rest stays in the twin.
 */
class DispatchingHandler(@JvmField val kind: Int) : HttpLoggingInterceptor.Logger {
    override fun log(message: String) {
        Timber.d("RetrofitHelper.log: $message")
    }
}
