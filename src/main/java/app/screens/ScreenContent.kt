package app.screens

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.auth.FirebaseAuthWrapper
import app.chat.ChatModes
import app.media.AllyEditRepositoryType
import app.settings.SettingsViewModel
import app.settings.UserPreferenceRepository
import com.cysarex.assistant.settings.SingleSelectionSettingsValueModel
import components.LoginPromptCard
import components.SettingsItem
import components.SettingsSectionHeader
import components.SingleSelectionSettings

// Composable content for several screens; `branch` selects which one this instance renders. The
// branches in the build are here; the rest wait in the twin under src/outside/java.
class ScreenContent(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val branch: Int,
) {

    @Composable
    operator fun invoke() {
        when (branch) {
            0 -> {
                val items = remember {
                    listOf(
                        SingleSelectionSettingsValueModel("Text", "text"),
                        SingleSelectionSettingsValueModel("Voice", "voice")
                    )
                }
                val defModeTxt = (first as UserPreferenceRepository).defaultChatMode?.mode ?: ChatModes.DEFAULT
                // The "voice" initial value is overwritten on the next line during every
                // composition, so the stored default chat mode always wins over a selection made
                // in the UI.
                val selectedModeTxt = remember { mutableStateOf("voice") }
                selectedModeTxt.value = defModeTxt
                val allyEdit = second as AllyEditRepositoryType
                val settingsViewModel = third as SettingsViewModel
                // The callback is remembered per repository and view model pair so the selector is
                // not handed a new instance on each recomposition.
                val onModeChange = remember(allyEdit, settingsViewModel) {
                    ScreenCallbacks(selectedModeTxt, allyEdit, settingsViewModel, 0)
                }
                SingleSelectionSettings(items, selectedModeTxt, onModeChange)
            }

            1 -> {
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .verticalScroll(rememberScrollState())
                        .background(MaterialTheme.colorScheme.primaryContainer)
                ) {
                    // Login status is read on every composition, so the account rows and the login
                    // prompt swap only when something triggers recomposition.
                    val isUserLoggedIn = (first as FirebaseAuthWrapper).isUserLoggedIn()
                    val nav = second as NavController

                    if (isUserLoggedIn) {
                        val accountTitle = stringResource(2131821236)
                        val accountSubtitle = stringResource(2131821252)
                        // Each NavigateLambda index picks a destination; remembering it per
                        // NavController keeps the click handler stable across recompositions.
                        val che = remember(nav) { NavigateLambda(nav, 2) }
                        SettingsItem(accountTitle, accountSubtitle, "", onClick = che)

                        val che1 = remember(nav) { NavigateLambda(nav, 3) }
                        SettingsItem("subscription", "you are currently on a free plan", "", onClick = che1)
                    } else {
                        val che2 = remember(nav) { NavigateLambda(nav, 4) }
                        LoginPromptCard(onClick = che2)
                    }
                    SettingsSectionHeader(stringResource(2131821246), Modifier.padding(top = 32.dp))

                    val title1 = stringResource(2131820574)
                    val subtitle1 = stringResource(2131821254)
                    val che3 = remember(nav) { NavigateLambda(nav, 5) }
                    SettingsItem(title1, subtitle1, "", onClick = che3)

                    val title2 = stringResource(2131821235)
                    val subtitle2 = stringResource(2131821253)
                    val che4 = remember(nav) { NavigateLambda(nav, 6) }
                    SettingsItem(title2, subtitle2, "", onClick = che4)

                    SettingsSectionHeader(stringResource(2131821242), Modifier.padding(top = 32.dp))

                    val title3 = stringResource(2131821251)
                    val subtitle3 = stringResource(2131821256)
                    val che5 = remember(nav) { NavigateLambda(nav, 7) }
                    SettingsItem(title3, subtitle3, "", onClick = che5)

                    SettingsSectionHeader(stringResource(2131821248), Modifier.padding(top = 32.dp))

                    val title4 = stringResource(2131821247)
                    val context = third as Context
                    // Index 0 of PrivacyPolicyLink is tied to this context and recreated only when
                    // the context changes.
                    val c1 = remember(context) { PrivacyPolicyLink(context, 0) }
                    SettingsItem(title4, "", "", onClick = c1)

                    Text("version: 1.1.1", Modifier.padding(16.dp))
                }
            }
        }
    }
}
