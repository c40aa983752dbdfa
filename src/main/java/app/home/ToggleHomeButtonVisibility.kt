package app.home

import com.cysarex.assistant.db.home_db.HomeButtonModel
import kotlinx.coroutines.CoroutineScope

/** Stores a copy of the button with its visibility flipped. */
class ToggleHomeButtonVisibility(
    val controller: LoginViewModelType,
    val enrolledButton: HomeButtonModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val repository = controller.repository
        // Only the copy carries the flipped flag; enrolledButton itself is left unchanged.
        val updatedButton =
            enrolledButton.copy(visible = !enrolledButton.visible)
        repository.toggleHomeButtonVisibility(updatedButton)
    }
}
