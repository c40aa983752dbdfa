package app.home

import com.cysarex.assistant.db.home_db.HomeButtonModel
import xa.C_2

/**
 * Removes the given button through the controller's repository.
 */
class RemoveHomeButton(
    val controller: HomeButtonsController,
    val enrolledButton: HomeButtonModel,
) : suspend (C_2) -> Unit {
    override suspend fun invoke(scope: C_2) {
        val repository = controller.repository
        repository.removeHomeButton(enrolledButton)
    }
}
