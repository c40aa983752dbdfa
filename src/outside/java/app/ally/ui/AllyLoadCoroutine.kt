package app.ally.ui

import com.cysarex.assistant.db.user_db.AllyUiModel
import com.cysarex.assistant.db.user_db.PreBuiltAllyModel
import app.logging.Logger2

internal class AllyLoadCoroutine(
    private val allies: List<PreBuiltAllyModel>,
    private val viewModel2: OnboardingViewModel,
) {
    /**
     * Null fields are stored as empty strings. The comm style joins the preferred and avoided
     * styles with one space, so "calm" and null give "calm " and two nulls give " ".
     */
    suspend fun execute() {
        (allies).forEach { person ->
            viewModel2.bioRepository.insertAlly(
                AllyUiModel(
                    id = person.hashCode().toString(),
                    allyName = person.allyName ?: "",
                    personality = person.personality ?: "",
                    combinedCommStyle = "${person.preferredCommStyle.orEmpty()} ${person.avoidCommStyle.orEmpty()}",
                    allyNum = "",
                    relationDesc = "",
                    mainVoice = person.voiceId ?: "",
                    adjectives = person.adjectives ?: "",
                    displayMode = "",
                    isPrebuilt = false,
                    backgroundColorHex = person.backgroundHex ?: "",
                    tintColorHex = person.tintHex ?: "",
                    iconUrl = person.iconUrl ?: "",
                    allyType = person.allyType ?: "",
                    organizationId = "",
                )
            )
        }
        // Logged only after every insert has returned.
        Logger2.debug("OnboardingViewModel.saveAlliesToDb: Done")
    }
}
