/*
 * Loads languages into the view model: it marks the response as loading, awaits the fetcher,
 * publishes the result, and on success refreshes the current language and the full list.
 */
package languageselection

import app.util2.RoomLoading
import app.util2.RoomSuccess
import com.cysarex.assistant.onboarding.api.LanguagesResponse

internal suspend fun LoadLanguagesCoroutine(viewModel: AllyEditViewModel) {
    // Loading is shown while the request runs, clearing any earlier result.
    viewModel.response.value = RoomLoading
    val response = viewModel.fetcher.fetchLanguages()
    viewModel.response.value = response
    if (response is RoomSuccess) {
        val data = response.data as LanguagesResponse
        // Matches by iso against the view model's current iso; with no match, name and iso keep
        // their old values.
        val allyUserLanguage = data.languages.find {
            it.iso == viewModel.languageIso.value
        }
        if (allyUserLanguage != null) {
            viewModel.languageName.value = allyUserLanguage.name
            viewModel.languageIso.value = allyUserLanguage.iso
        }
        viewModel.languages.value = data.languages
    }
}
