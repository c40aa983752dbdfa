/*
 * Saves each prebuilt ally, one at a time and in list order, to the user database through the view
 * model's repository, then logs that it is done.
 */
package app.ally.ui

import com.cysarex.assistant.db.user_db.AllyUiModel
import com.cysarex.assistant.db.user_db.PreBuiltAllyModel
import timber.log.Timber

internal class AllyLoadCoroutine(
    private val allies: List<PreBuiltAllyModel>,
    private val viewModel: OnboardingViewModel,
) {
    /**
     * Null fields become empty strings, and language, voice name and store ids are always empty
     * with isSelected false. localId comes from hashCode, so equal allies get the same id.
     * commStyle joins the two styles with one space: "calm" and null give "calm ".
     */
    suspend fun execute() {
        (allies).forEach { person ->
            viewModel.userDbRepo.insertAlly(
                AllyUiModel(
                    localId = person.hashCode().toString(),
                    allyName = person.allyName ?: "",
                    personality = person.personality ?: "",
                    commStyle = "${person.preferredCommStyle.orEmpty()} ${person.avoidCommStyle.orEmpty()}",
                    language = "",
                    languageIso = "",
                    voiceId = person.voiceId ?: "",
                    adjectives = person.adjectives ?: "",
                    voiceName = "",
                    isSelected = false,
                    backgroundHex = person.backgroundHex ?: "",
                    tintHex = person.tintHex ?: "",
                    iconUrl = person.iconUrl ?: "",
                    allyType = person.allyType ?: "",
                    firestoreId = "",
                )
            )
        }
        Timber.d("OnboardingViewModel.saveAlliesToDb: Done")
    }
}
