/*
 * Bio editing screen. show collects the stored bio from the user repository's flow and passes it,
 * with a saved flag, to UserBioSettings, which keeps editable copies of the four text fields. Save
 * builds a UserBioModel and inserts it in a coroutine, then sets the flag. The flag change pops
 * the screen off the back stack.
 */
package content

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.compose.helpers.ParcelReader
import app.home.HomeViewModelType
import com.cysarex.assistant.db.user_db.UserBioModel
import com.cysarex.assistant.settings.bio.UserBioSettingUiState
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel

object ContentBuilder {
    /** UserBioSettingsScreen: the user's bio from user_db, saved with insertUserBio. */
    @Composable
    fun show(navController: NavController, viewModel: HomeViewModelType = koinViewModel()) {
        // Recomposes on every emission from the repository; the bio may be null, and
        // UserBioSettings then shows empty fields.
        val bio by viewModel.userDbRepo.userBioFlow.collectAsState()
        var changesSaved by remember { mutableStateOf(false) }
        val scope = rememberCoroutineScope()
        UserBioSettings(navController, UserBioSettingUiState(bio, changesSaved)) { newBio ->
            scope.launch {
                viewModel.userDbRepo.insertUserBio(newBio)
                // Set only after the insert returns, so the screen closes once the write is done
                // rather than on the tap.
                changesSaved = true
            }
        }
    }

    /** The bio's fields and a save button; once the changes are saved the screen closes. */
    @Composable
    fun UserBioSettings(navController: NavController, uiState: UserBioSettingUiState, onSave: (UserBioModel) -> Unit) {
        val bio = uiState.bio
        // Keyed on bio: each new bio object from the flow resets all four fields to the stored
        // values and drops any unsaved edits.
        var userName by remember(bio) { mutableStateOf(bio?.userName.orEmpty()) }
        var likes by remember(bio) { mutableStateOf(bio?.likes.orEmpty()) }
        var dislikes by remember(bio) { mutableStateOf(bio?.dislikes.orEmpty()) }
        var misc by remember(bio) { mutableStateOf(bio?.misc.orEmpty()) }
        LaunchedEffect(uiState.changesSaved) {
            // Runs whenever changesSaved changes; false on first composition does nothing, and
            // true closes the screen.
            if (uiState.changesSaved) navController.popBackStack()
        }
        Column(Modifier.verticalScroll(rememberScrollState()).padding(16.dp)) {
            val fieldModifier = Modifier.fillMaxWidth().padding(vertical = 8.dp)
            OutlinedTextField(userName, { userName = it }, fieldModifier, label = { Text("name") })
            OutlinedTextField(likes, { likes = it }, fieldModifier, label = { Text("likes") })
            OutlinedTextField(dislikes, { dislikes = it }, fieldModifier, label = { Text("dislikes") })
            OutlinedTextField(misc, { misc = it }, fieldModifier, label = { Text("more about you") })
            // With no stored bio the model is built with id 0; an existing bio keeps its id.
            ParcelReader.PrimaryButton("save") { onSave(UserBioModel(bio?.id ?: 0, userName, likes, dislikes, misc)) }
        }
    }
}
