package app.home

import com.cysarex.assistant.db.home_db.HomeButtonModel
import xa.C_2

/**
 * Saves the button as given, through the controller's repository.
 */
class SaveHomeButton(
    val controller: HomeButtonsController,
    val enrolledButton: HomeButtonModel,
) : suspend (C_2) -> Unit {
    override suspend fun invoke(scope: C_2) {
        val repository = controller.repository
        repository.saveHomeButton(enrolledButton)
    }
}
