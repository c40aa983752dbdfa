package app.home

import com.cysarex.assistant.db.home_db.HomeButtonModel
import xa.C_2

/** Stores a copy of the button with its visibility flipped. */
class ToggleHomeButtonVisibility(
    val controller: HomeButtonsController,
    val enrolledButton: HomeButtonModel,
) : suspend (C_2) -> Unit {
    override suspend fun invoke(scope: C_2) {
        val repository = controller.repository
        // Only the copy carries the flipped flag; enrolledButton itself is left unchanged.
        val updatedButton =
            enrolledButton.copy(visible = !enrolledButton.visible)
        repository.toggleHomeButtonVisibility(updatedButton)
    }
}
