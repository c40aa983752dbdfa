/*
 * Preloads each prebuilt ally's icon, in list order, through the view model's image loader,
 * skipping allies whose icon URL is null.
 */
package app.ally.ui

import com.cysarex.assistant.db.user_db.PreBuiltAllyModel

internal class AllyDownloadCoroutine(
    private val allies: List<PreBuiltAllyModel>,
    private val viewModel: OnboardingViewModel,
) {
    suspend fun execute() {
        (allies).forEach { person ->
            person.iconUrl?.let { iconUrl ->
                viewModel.imageLoader.preloadImages(iconUrl)
            }
        }
    }
}
