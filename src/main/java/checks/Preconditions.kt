package checks

import ally.settings.CameraViewModelType
import ally.settings.LoginContent
import ally.settings.updateAllyCoroutine
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import app.auth.FirebaseAuthWrapper
import app.screens.ScreenComposable
import com.cysarex.assistant.db.user_db.AllyUiModel
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject

object Preconditions {
    /** AllyListSettingsScreen: the allies of user_db; a tap selects one, the edit button or "add +" opens the editor. */
    @Composable
    fun show(navController: NavController, viewModel: CameraViewModelType = koinViewModel(), auth: FirebaseAuthWrapper = koinInject()) {
        // The allies are passed on as State, so the list recomposes on each emission.
        val allies = viewModel.alliesFlow.collectAsState()
        // The update runs in the view model's scope, so it completes even if the screen is left
        // right after the tap.
        verify(navController, allies, { ally -> viewModel.viewModelScope.launch { updateAllyCoroutine(viewModel, ally) } }, auth)
    }

    /** The list's top bar over its content. */
    @Composable
    fun verify(navController: NavController, allies: State<List<AllyUiModel>>, onSelect: (AllyUiModel) -> Unit, auth: FirebaseAuthWrapper) {
        // LoginContent variant 0 gets the auth wrapper and the nav controller, which it needs to
        // open the editor.
        Scaffold(topBar = { ScreenComposable(navController, 5).invoke() }) { padding ->
            Box(Modifier.padding(padding)) { LoginContent(allies, onSelect, auth, navController, 0).invoke() }
        }
    }
}
