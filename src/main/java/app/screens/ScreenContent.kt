package app.screens

import ally.allyTopBarTitle
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModel
import app.media.AllyEditRepositoryType
import app.onboarding.voice.ProfileViewModelType
import languageselection.AllyEditViewModel as AllyViewModel
import profile.profileTopBarTitle
import ally.settings.AllyPickerActions as ProfileTopBarActions
import ally.settings.LanguageSelectionActions as TopBarActions

// Composable content for several screens; `branch` selects which one this instance renders. The
// branches in the build are here; the rest wait in the twin under src/outside/java.
@OptIn(ExperimentalMaterial3Api::class)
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

    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke() {
        when (branch) {
            3 -> {
                val colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = MaterialTheme.colorScheme.primaryContainer,
                    titleContentColor = MaterialTheme.colorScheme.primary
                )
                val allyEdit = second as AllyEditRepositoryType
                val allyViewModel = first as AllyViewModel
                val selectedPage = third as Function2<String, String, Unit>
                TopAppBar(
                    title = allyTopBarTitle,
                    actions = { TopBarActions(allyEdit, allyViewModel, selectedPage)(this) },
                    colors = colors
                )
            }

            4 -> {
                val colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = MaterialTheme.colorScheme.primaryContainer,
                    titleContentColor = MaterialTheme.colorScheme.primary
                )
                val allyEdit = second as AllyEditRepositoryType
                val viewModel = first as ProfileViewModelType
                val onSetupSelection = third as Function2<String, String, Unit>
                TopAppBar(
                    title = profileTopBarTitle,
                    actions = { ProfileTopBarActions(allyEdit, viewModel, onSetupSelection)(this) },
                    colors = colors
                )
            }
        }
    }
}
