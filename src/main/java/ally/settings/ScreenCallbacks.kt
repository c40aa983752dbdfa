/*
 * Fills a LazyColumn with ally, language or voice items. Each builder calls items() with the list
 * size as count and a ListItemAccessor as contentType, and draws each row by index through the
 * matching ListItemContent composable. ScreenCallbacks stores either the language builder or the
 * voice builder as a plain function. A caller can then pass it as list content without knowing
 * which one it holds.
 */
package ally.settings

import android.content.Context
import android.view.accessibility.AccessibilityManager
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import androidx.navigation.NavController
import com.cysarex.assistant.db.user_db.AllyUiModel
import com.cysarex.assistant.onboarding.api.LanguagesResponse
import com.cysarex.assistant.onboarding.api.VoiceListResponse
import app.auth.FirebaseAuthWrapper
import app.onboarding.voice.ProfileViewModelType as VoiceSelectionViewModel
import app.util2.RoomSuccess
import languageselection.AllyEditViewModel as LanguageSelectionViewModel

/** The LazyColumn content of the language and the voice sheets: one row per language or voice. */
class ScreenCallbacks private constructor(private val rows: LazyListScope.() -> Unit) : (LazyListScope) -> Unit {
    /**
     * The private primary constructor means rows can only be set by these two constructors. Each
     * lambda captures its arguments and runs the builder again every time invoke is called.
     */
    constructor(response: RoomSuccess, viewModel: LanguageSelectionViewModel, accessibilityManager: AccessibilityManager, context: Context) :
        this({ languageItems(response, viewModel, accessibilityManager, context) })

    constructor(voiceList: List<VoiceListResponse.Voice>, viewModel: VoiceSelectionViewModel, accessibilityManager: AccessibilityManager, context: Context) :
        this({ voiceItems(voiceList, viewModel, accessibilityManager, context) })

    /**
     * Runs the stored builder with the given scope as receiver.
     */
    override fun invoke(scope: LazyListScope) = scope.rows()
}

/**
 * Emits one lazy item per ally, keyed by localId so Compose keeps item state when the list is
 * reordered.
 */
internal fun LazyListScope.allyItems(
    allies: State<List<AllyUiModel>>,
    onAllySelect: (AllyUiModel) -> Unit,
    authWrapper: FirebaseAuthWrapper,
    navController: NavController,
) {
    // The list is read once here. The key and item lambdas below index into this same snapshot.
    val value = allies.value
    items(
        count = value.size,
        key = { index -> value[index].localId },
        contentType = ListItemAccessor(value),
    ) { index ->
        AllyListItem(value, index, onAllySelect, authWrapper, navController)
    }
}

internal fun LazyListScope.languageItems(
    result: RoomSuccess,
    viewModel: LanguageSelectionViewModel,
    accessibilityManager: AccessibilityManager,
    context: Context,
) {
    // result.data must be a LanguagesResponse, or this cast throws ClassCastException.
    val languages = (result.data as LanguagesResponse).languages
    // No key is given, so language rows are tracked by position only. The same holds for voice
    // rows below.
    items(
        count = languages.size,
        contentType = ListItemAccessor(languages),
    ) { index ->
        LanguageListItem(languages, index, viewModel, accessibilityManager, context)
    }
}

internal fun LazyListScope.voiceItems(
    voices: List<VoiceListResponse.Voice>,
    viewModel: VoiceSelectionViewModel,
    accessibilityManager: AccessibilityManager,
    context: Context,
) {
    items(
        count = voices.size,
        contentType = ListItemAccessor(voices),
    ) { index ->
        VoiceListItem(voices, index, viewModel, accessibilityManager, context)
    }
}
