/*
 * Draws one lazy-list row for allies, languages or voices. Each function takes the whole list plus
 * an index, picks its item, and passes the item with an action object to a row composable. Whether
 * a language or voice row is selected comes from the view model's stored value. Language and voice
 * rows are each followed by a divider.
 */
package ally.settings

import android.content.Context
import android.view.accessibility.AccessibilityManager
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import com.cysarex.assistant.db.user_db.AllyUiModel
import com.cysarex.assistant.onboarding.api.LanguagesResponse
import com.cysarex.assistant.onboarding.api.VoiceListResponse
import allies.AllyCardHost
import app.auth.FirebaseAuthWrapper
import app.onboarding.voice.MultiActionLambda
import app.onboarding.voice.VoiceSelectionHandler
import app.onboarding.voice.renderVoiceItem as VoiceItem
import app.onboarding.voice.ProfileViewModelType as VoiceSelectionViewModel
import languageselection.LanguageItem
import languageselection.LanguageSelectAction
import languageselection.AllyEditViewModel as LanguageSelectionViewModel
import java.util.Locale

@Composable
internal fun LazyItemScope.AllyListItem(
    allies: List<AllyUiModel>,
    index: Int,
    onAllySelect: (AllyUiModel) -> Unit,
    authWrapper: FirebaseAuthWrapper,
    navController: NavController,
) {
    val model = allies[index]
    // The trailing lambda gets an ally id when the card asks for editing. The login check runs at
    // that moment, not at composition. Logged-in users reach the edit screen with allyId as a
    // route argument, and everyone else goes to the login landing screen.
    AllyCardHost(model, onAllySelect) { id ->
        if (authWrapper.isUserLoggedIn()) {
            navController.navigate("AllyEditSettingsScreen?allyId=$id")
        } else {
            navController.navigate("LoginLandingScreen")
        }
    }
}

@Composable
internal fun LazyItemScope.LanguageListItem(
    languages: List<LanguagesResponse.AllyLanguage>,
    index: Int,
    viewModel: LanguageSelectionViewModel,
    accessibilityManager: AccessibilityManager,
    context: Context,
) {
    // A click stores this row's language in the view model.
    val language = languages[index]
    LanguageItem(
        language,
        LanguageSelectAction(viewModel, language, accessibilityManager, context),
        // With no stored choice, the device language counts as selected.
        if (viewModel.selectedLanguage.value.isEmpty()) {
            Locale.getDefault().language == language.iso
        } else {
            viewModel.selectedLanguage.value == language.iso
        },
    )
    HorizontalDivider()
}

@Composable
internal fun LazyItemScope.VoiceListItem(
    voices: List<VoiceListResponse.Voice>,
    index: Int,
    viewModel: VoiceSelectionViewModel,
    accessibilityManager: AccessibilityManager,
    context: Context,
) {
    val voice = voices[index]
    // Unlike the language action, the voice handler also receives the row index.
    VoiceItem(
        voice,
        VoiceSelectionHandler(viewModel, index, voice, accessibilityManager, context),
        { MultiActionLambda(viewModel)(it.previewUrl!!) },
        viewModel.selectedVoiceId.value == voice.id,
    )
    HorizontalDivider()
}
