/*
 * Fetches the language list over HTTP and keeps the first non-empty response in memory, so later
 * calls on the same instance return it without a new request. Every outcome comes back wrapped as
 * RoomSuccess or RoomError rather than thrown.
 */
package languageselection

import com.cysarex.assistant.onboarding.api.LanguagesResponse
import app.util2.ApiService
import app.util2.HttpClientFactory
import app.util2.RoomError
import app.util2.RoomResponse
import app.util2.RoomSuccess
import service.LanguagesApi
import timber.log.Timber

class LanguageListFetcher {
    /**
     * Set only after a response with at least one language, and never cleared.
     */
    private var languages: LanguagesResponse? = null
    private val api: LanguagesApi? = HttpClientFactory.createRetrofit(
        ApiService(),
        "https://language-list.example/"
    ).create(LanguagesApi::class.java)

    suspend fun fetchLanguages(): RoomResponse {
        val cachedLanguages = this.languages
        if (cachedLanguages != null) {
            return RoomSuccess(cachedLanguages)
        }
        try {
            val response = api?.fetchList("https://language-list.example/")
            Timber.i("LanguageSelectionViewModel.getLanguageList: ${response}")
            // A null api, a null response or an empty list all give a RoomError and leave the
            // cache unset, so the next call tries the network again.
            if (response != null && response.languages.isNotEmpty()) {
                languages = response
                return RoomSuccess(response)
            }
            return RoomError(IllegalStateException("Null or empty response"))
        } catch (e: Exception) {
            Timber.e(e, "LanguageSelectionViewModel.getLanguageList: ")
            return RoomError(e)
        }
    }
}
