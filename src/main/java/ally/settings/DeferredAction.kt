package ally.settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.FirebaseAuthWrapper
import app.media.AllyEditRepositoryType
import app.onboarding.voice.ProfileViewModelType
import kotlinx.coroutines.launch
import languageselection.AllyEditViewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * The sheets' actions. Kind 1 and 3, the top bars' "done" of the language and the voice sheet:
 * the pick is logged and handed to [onDone] (name and ISO code of the language; id and name of the
 * voice). Kind 0, the voice sheet's start: the current voice is marked and the voice catalogue
 * fetched with the signed-in user's id as its token.
 */
class DeferredAction(
    private val tracker: AllyEditRepositoryType?,
    private val viewModel: ViewModel,
    private val onDone: Function2<String, String, Unit>?,
    private val kind: Int,
) : () -> Unit, KoinComponent {
    private var voiceId = ""

    /**
     * This constructor leaves tracker and onDone null and kind at 0, so invoke always takes the
     * else branch; languageCode is not kept.
     */
    constructor(viewModel: ProfileViewModelType, voiceId: String, languageCode: String) : this(null, viewModel, null, 0) {
        this.voiceId = voiceId
    }

    override fun invoke() {
        when (kind) {
            1 -> {
                val model = viewModel as AllyEditViewModel
                // Kinds 1 and 3 need tracker and onDone; a null one throws NullPointerException.
                tracker!!.logEvent(model.languageIso.value, "language selected", "ally settings")
                onDone!!(model.languageName.value, model.languageIso.value)
            }
            3 -> {
                val model = viewModel as ProfileViewModelType
                tracker!!.logEvent(model.selectedVoiceId.value, "voice selected", "ally settings")
                onDone!!(model.selectedVoiceId.value, model.selectedVoiceName.value)
            }
            else -> {
                val model = viewModel as ProfileViewModelType
                model.selectedVoiceId.value = voiceId
                // Without a signed-in user the fetch still runs.
                val token = get<FirebaseAuthWrapper>().getCurrentUser()?.uid.orEmpty()
                // The fetch runs in the view model's scope, so it is cancelled when the view model
                // is cleared; the list state changes only once the fetch returns.
                model.viewModelScope.launch { model.voiceListState.value = model.voiceCatalogue.fetchVoiceList(token) }
            }
        }
    }
}
