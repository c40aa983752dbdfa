package languageselection

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.util2.RoomIdle
import app.util2.RoomResponse
import com.cysarex.assistant.onboarding.api.LanguagesResponse
import kotlinx.coroutines.launch

/** The language list of the ally edit screen's language sheet. */
class AllyEditViewModel(val fetcher: LanguageListFetcher) : ViewModel() {
    val response = mutableStateOf<RoomResponse>(RoomIdle)
    val languageName = mutableStateOf("")
    val languageIso = mutableStateOf("")
    /** The ally's language as the rows mark it: the fetch stores it, a pick replaces it. */
    val selectedLanguage = languageIso
    val languages = mutableStateOf<List<LanguagesResponse.AllyLanguage>>(emptyList())

    fun fetchLanguages(selectedLanguageIso: String) {
        // selectedLanguage is the same state object as languageIso, so this write also sets
        // languageIso before the list arrives.
        selectedLanguage.value = selectedLanguageIso
        // The load runs in viewModelScope, so it is cancelled when the view model is cleared.
        viewModelScope.launch { LoadLanguagesCoroutine(this@AllyEditViewModel) }
    }
}
