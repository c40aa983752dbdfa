package languageselection

import com.cysarex.assistant.onboarding.api.LanguagesResponse
import logging.Logger
import network.ApiConfig
import network.RetrofitFactory
import network.RoomError
import network.RoomResponse
import network.RoomSuccess
import service.LanguagesApi

class LanguageListFetcher {
    /**
     * Held for the life of this fetcher; once a non-empty list arrives, later calls return it
     * without a network request.
     */
    private var languages: LanguagesResponse? = null
    private val api: LanguagesApi? = RetrofitFactory.build(
        ApiConfig(),
        "https://language-list.example/"
    ).create(LanguagesApi::class.java)

    suspend fun fetchLanguages(): RoomResponse<LanguagesResponse> {
        val cachedLanguages = this.languages
        // Failures are never cached, so each call after an error or empty list tries again.
        if (cachedLanguages != null) {
            return RoomSuccess(cachedLanguages)
        }
        try {
            val response = api?.fetchList("https://language-list.example/")
            Logger.info("LanguageSelectionViewModel.getLanguageList: ${response}")
            // An empty language list counts as a failure, the same as no response.
            if (response != null && response.languages.isNotEmpty()) {
                languages = response
                return RoomSuccess(response)
            }
            return RoomError(IllegalStateException("Null or empty response"))
        } catch (e: Exception) {
            Logger.error(e, "LanguageSelectionViewModel.getLanguageList: ")
            return RoomError(e)
        }
    }
}
