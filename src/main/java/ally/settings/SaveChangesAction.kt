package ally.settings

import androidx.compose.runtime.MutableState
import app.util2.RandomStringGenerator
import com.cysarex.assistant.db.user_db.AllyUiModel

/**
 * The edit screen's save: [ally] (a new one with a new local id when there is none) with the
 * seven fields of the form, handed to [onSave].
 */
class SaveChangesAction(
    private val ally: AllyUiModel?,
    private val onSave: (AllyUiModel) -> Unit,
    private val allyName: MutableState<String>,
    private val personality: MutableState<String>,
    private val commStyle: MutableState<String>,
    private val voiceId: MutableState<String>,
    private val voiceName: MutableState<String>,
    private val language: MutableState<String>,
    private val languageIso: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        // A new ally gets a fresh random local id and the type "user". Only the seven form fields
        // are copied over, so an existing ally keeps its other fields, such as its id.
        val base = ally ?: AllyUiModel(RandomStringGenerator.generateRandomString(), "", "", "", "", "", "", "", "", false, "", "", "", "user", "")
        onSave(
            base.copy(
                allyName = allyName.value,
                personality = personality.value,
                commStyle = commStyle.value,
                voiceId = voiceId.value,
                voiceName = voiceName.value,
                language = language.value,
                languageIso = languageIso.value,
            )
        )
    }
}
