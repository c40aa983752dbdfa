/*
 * Stores one home button through the controller's repository when run as a suspending action; the
 * scope is ignored.
 */
package app.home

import com.cysarex.assistant.db.home_db.HomeButtonModel
import kotlinx.coroutines.CoroutineScope

class SaveHomeButton(
    val controller: LoginViewModelType,
    val button: HomeButtonModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        controller.repository.saveHomeButton(button)
    }
}
