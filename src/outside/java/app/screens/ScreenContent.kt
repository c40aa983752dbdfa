package app.screens

import app.assistant.ui.DeleteUserViewModel
import app.assistant.ui.StateSetter
import ally.AllyViewModel
import ally.allyTopBarTitle
import android.app.Activity
import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.lifecycle.ViewModel
import androidx.navigation.NavController
import collections.OnboardingAction
import com.cysarex.assistant.auth.LoginLandingUiState
import app.login.OnboardingViewModel
import app.media.AllyEditRepositoryType
import dialogs.ErrorDialog
import dialogs.FailureDialog
import login.LoginLandingContent
import profile.ProfileViewModelType
import profile.profileTopBarTitle
import topbar.TopBarActions
import ui.ProfileContent

// Composable content for several screens; `branch` selects which one this instance renders.
class ScreenContent(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val branch: Int,
) {

    /**
     * Swaps the first two arguments: the view model is stored as `first` and allyEdit as `second`,
     * matching the casts in branches 3 and 4.
     */
    constructor(
        allyEdit: AllyEditRepositoryType,
        viewModel: ViewModel,
        onAction: Function2<*, *, *>,
        branch: Int,
    ) : this(viewModel, allyEdit, onAction, branch)

    @Composable
    operator fun invoke() {
        when (branch) {
            }
        }
    }
}
