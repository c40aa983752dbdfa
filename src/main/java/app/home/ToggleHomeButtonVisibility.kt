package app.home

import com.cysarex.assistant.db.home_db.HomeButtonModel
import kotlinx.coroutines.CoroutineScope

/** Stores a copy of the button with its visibility flipped. */
class ToggleHomeButtonVisibility(
    val controller: LoginViewModelType,
    val button: HomeButtonModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Only the copy carries the flipped flag; button itself is left unchanged.
        val updatedButton =
            button.copy(visible = !button.visible)
        controller.repository.toggleHomeButtonVisibility(updatedButton)
    }
}
