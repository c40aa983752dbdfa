/*
 * Renders one of several Compose screens chosen by `branch`, casting the three untyped slots to
 * whatever that branch needs. Each branch reads its view models or state, wraps navigation and
 * actions in remembered callbacks so they keep the same identity across recompositions, and passes
 * them to a shared UI component. The chat-mode branch builds a `ScreenCallbacks` with branch 0, so
 * a user's pick goes through that class's mode update. The login branch also reacts to the login
 * state by showing dialogs or navigating, and after navigating it resets the view model's state.
 */
package app.screens

import ally.allyTopBarTitle
import ally.settings.AllyPickerActions as ProfileTopBarActions
import ally.settings.LanguageSelectionActions as TopBarActions
import android.app.Activity
import android.content.Context
import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModel
import androidx.navigation.NavController
import app.assistant.ui.DeleteUserViewModel
import app.assistant.ui.StateSetter
import app.auth.FirebaseAuthWrapper
import app.chat.ChatModes
import app.compose.helpers.ParcelReader.ErrorDialog
import app.login.AuthSuccess
import app.login.ErrorState
import app.login.OnboardingViewModel
import app.media.AllyEditRepositoryType
import app.onboarding.voice.ProfileViewModelType
import app.settings.SettingsViewModel
import app.settings.UserPreferenceRepository
import collections.OnboardingAction
import com.cysarex.assistant.auth.LoginLandingUiState
import com.cysarex.assistant.settings.SingleSelectionSettingsValueModel
import components.LoginPromptCard
import components.SettingsItem
import components.SettingsSectionHeader
import components.SingleSelectionSettings
import dialogs.FailureDialog
import languageselection.AllyEditViewModel as AllyViewModel
import login.LoginLandingContent
import profile.profileTopBarTitle
import ui.ProfileContent

// Composable content for several screens; `branch` selects which one this instance renders: the
// default chat mode (0), the settings landing (1), the account screen (2), the ally editor's
// language and voice sheets' top bars (3, 4) and the login landing screen (else).
@OptIn(ExperimentalMaterial3Api::class)
class ScreenContent(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val branch: Int,
) {

    /**
     * Swaps the first two arguments so the view model lands in `first` and the repository in
     * `second`, the slots that the top bar branches 3 and 4 read.
     */
    constructor(
        allyEdit: AllyEditRepositoryType,
        viewModel: ViewModel,
        onAction: Function2<*, *, *>,
        branch: Int,
    ) : this(viewModel, allyEdit, onAction, branch)

    /**
     * The suppression covers the casts to generic types such as `MutableState<Boolean>` and
     * `Function2<String, String, Unit>`, whose type arguments cannot be checked at run time.
     */
    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke() {
        // Every branch casts `first`, `second` and `third` to fixed types; an instance built with
        // the wrong objects for its `branch` throws at composition.
        when (branch) {
            2 -> {
                val deleteUserViewModel = first as DeleteUserViewModel
                // A missing profile or missing field yields an empty string, so `ProfileContent`
                // never receives null for name, email or picture.
                val userName = deleteUserViewModel.profileState.value?.displayName.orEmpty()
                val userEmail = deleteUserViewModel.profileState.value?.email.orEmpty()
                val userImage = deleteUserViewModel.profileState.value?.photoUrl?.toString().orEmpty()
                val errorMsg = deleteUserViewModel.errorState.value
                val isLoading = (third as MutableState<Boolean>).value
                // Keying `remember` on the view model keeps one function reference across
                // recompositions and creates a new one only when a different view model arrives.
                val onSignOut = remember(deleteUserViewModel) { deleteUserViewModel::signOut }
                val onDeleteAccount = remember(deleteUserViewModel) { deleteUserViewModel::deleteAccount }
                val nav = second as NavController
                // Every `NavigateLambda` here is remembered on `nav`, so a new `NavController`
                // gives a fresh callback.
                val onBack = remember(nav) { NavigateLambda(nav, 10) }
                ProfileContent(
                    name = userName,
                    email = userEmail,
                    picUrl = userImage,
                    errorMessage = errorMsg,
                    isLoading = isLoading,
                    onSignOut = onSignOut,
                    onDeleteAccount = onDeleteAccount,
                    onBackClick = onBack
                )
            }

            3 -> {
                // The colors are rebuilt from the current theme on each composition, so they
                // follow a theme change.
                val colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = MaterialTheme.colorScheme.primaryContainer,
                    titleContentColor = MaterialTheme.colorScheme.primary
                )
                val allyEdit = second as AllyEditRepositoryType
                val allyViewModel = first as AllyViewModel
                val selectedPage = third as Function2<String, String, Unit>
                // The actions slot builds a `TopBarActions` from the same three objects and
                // invokes it with the `RowScope` receiver of the app bar.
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
                // Same layout as branch 3, but with the profile title and `ProfileTopBarActions`
                // built from the profile view model.
                TopAppBar(
                    title = profileTopBarTitle,
                    actions = { ProfileTopBarActions(allyEdit, viewModel, onSetupSelection)(this) },
                    colors = colors
                )
            }

            0 -> {
                // The two options are remembered without keys and built once per entry into this
                // branch; the second string of each is the mode value a pick passes on.
                val items = remember {
                    listOf(
                        SingleSelectionSettingsValueModel("Text", "text"),
                        SingleSelectionSettingsValueModel("Voice", "voice")
                    )
                }
                // With no stored default, the mode falls back to `ChatModes.DEFAULT`.
                val defModeTxt = (first as UserPreferenceRepository).defaultChatMode?.mode ?: ChatModes.DEFAULT
                val selectedModeTxt = remember { mutableStateOf("voice") }
                // This assignment runs on every composition, so the initial `"voice"` is never
                // shown, and whenever this branch recomposes the repository's stored default
                // replaces whatever the state held.
                selectedModeTxt.value = defModeTxt
                val allyEdit = second as AllyEditRepositoryType
                val settingsViewModel = third as SettingsViewModel
                val onModeChange = remember(allyEdit, settingsViewModel) {
                    // Branch 0 of `ScreenCallbacks` writes the pick into `selectedModeTxt`, logs
                    // it, stores it as the default chat mode and launches `ChatModeUpdateTask` in
                    // the view model scope.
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
                    // The login check runs during composition; `true` shows the account and
                    // subscription rows, `false` shows only the login card.
                    val isUserLoggedIn = (first as FirebaseAuthWrapper).isUserLoggedIn()
                    val nav = second as NavController

                    if (isUserLoggedIn) {
                        val accountTitle = stringResource(2131821236)
                        val accountSubtitle = stringResource(2131821252)
                        val onAccount = remember(nav) { NavigateLambda(nav, 2) }
                        SettingsItem(accountTitle, accountSubtitle, "", onClick = onAccount)

                        val onSubscription = remember(nav) { NavigateLambda(nav, 3) }
                        SettingsItem("subscription", "you are currently on a free plan", "", onClick = onSubscription)
                    } else {
                        val onLogin = remember(nav) { NavigateLambda(nav, 4) }
                        LoginPromptCard(onClick = onLogin)
                    }
                    SettingsSectionHeader(stringResource(2131821246), Modifier.padding(top = 32.dp))

                    val bioTitle = stringResource(2131820574)
                    val bioSubtitle = stringResource(2131821254)
                    val onBio = remember(nav) { NavigateLambda(nav, 5) }
                    SettingsItem(bioTitle, bioSubtitle, "", onClick = onBio)

                    val alliesTitle = stringResource(2131821235)
                    val alliesSubtitle = stringResource(2131821253)
                    val onAllies = remember(nav) { NavigateLambda(nav, 6) }
                    SettingsItem(alliesTitle, alliesSubtitle, "", onClick = onAllies)

                    SettingsSectionHeader(stringResource(2131821242), Modifier.padding(top = 32.dp))

                    val homeTitle = stringResource(2131821251)
                    val homeSubtitle = stringResource(2131821256)
                    val onHomeSettings = remember(nav) { NavigateLambda(nav, 7) }
                    SettingsItem(homeTitle, homeSubtitle, "", onClick = onHomeSettings)

                    SettingsSectionHeader(stringResource(2131821248), Modifier.padding(top = 32.dp))

                    val privacyTitle = stringResource(2131821247)
                    val context = third as Context
                    // The privacy row is the only one here that is handed the `Context` from
                    // `third` rather than the `NavController`.
                    val onPrivacyPolicy = remember(context) { PrivacyPolicyLink(context, 0) }
                    SettingsItem(privacyTitle, "", "", onClick = onPrivacyPolicy)

                    Text("version: 1.1.1", Modifier.padding(16.dp))
                }
            }
            else -> {
                // The cast throws if the composition has no activity, since
                // `LocalActivity.current` is nullable.
                val activity = LocalActivity.current as Activity
                Box(Modifier.fillMaxSize()) {
                    val onboardingViewModel = first as OnboardingViewModel
                    val onGoogleLogin = remember(onboardingViewModel) { onboardingViewModel::onClickGoogleLogin }
                    // Keyed on both the view model and the activity, so either change builds a new
                    // handler.
                    val onAppleLogin = remember(onboardingViewModel, activity) {
                        ActionLambda(5, onboardingViewModel, activity)
                    }
                    val nav = second as NavController
                    val onEmailLogin = remember(nav) { NavigateLambda(nav, 18) }
                    val onPhoneLogin = remember(onboardingViewModel) {
                        OnboardingAction(onboardingViewModel, 5)
                    }

                    LoginLandingContent(
                        onGoogleSignIn = onGoogleLogin,
                        onAppleSignIn = onAppleLogin,
                        onEmailSignIn = onEmailLogin,
                        onPhoneSignIn = onPhoneLogin
                    )

                    val loginState = third as MutableState<LoginLandingUiState>
                    // Reading `loginState.value` here makes this `when` run again whenever the
                    // state changes.
                    when (loginState.value) {
                        // No dialog and no navigation.
                        LoginLandingUiState.EmptyAction -> {}
                        is ErrorState -> {
                            // The remembered flag lives only while this branch stays in
                            // composition: after the state moves to another case and back to an
                            // `ErrorState`, it starts at `true` again, but a new `ErrorState`
                            // following another one directly keeps the old flag.
                            val state = remember { mutableStateOf(true) }
                            // The dialog is shown while the flag is `true`; the flag is handed to
                            // the dismiss handler along with the view model.
                            if (state.value) {
                                val onDismissRequest = remember(onboardingViewModel) {
                                    ActionLambda(6, state, onboardingViewModel)
                                }
                                ErrorDialog(message = "an error occurred while loading with your google/apple account. Please try again!", onDismiss = onDismissRequest)
                            }
                        }

                        LoginLandingUiState.Default -> {
                            // Same pattern as the error case, with `StateSetter` receiving the
                            // flag and `FailureDialog` in place of `ErrorDialog`.
                            val state = remember { mutableStateOf(true) }
                            if (state.value) {
                                val onDeletionFailed = remember { StateSetter(state, 14) }
                                FailureDialog(onDeletionFailed)
                            }
                        }

                        is AuthSuccess -> {
                            // For example, `isNewUser` of `true` gives the route
                            // `"LoginSuccessScreen?isNewUser=true"`.
                            val routeSuccess = "LoginSuccessScreen?isNewUser=" +
                                    (loginState.value as AuthSuccess).isNewUser
                            // Removing the landing screen from the back stack, including itself,
                            // keeps Back from returning to it after login; the state is reset as
                            // for the phone screen below.
                            nav.navigate(routeSuccess) {
                                popUpTo("LoginLandingScreen") { inclusive = true }
                            }
                            onboardingViewModel.uiState.value = LoginLandingUiState.EmptyAction
                        }

                        LoginLandingUiState.PhoneLogin -> {
                            // Navigation happens directly during composition, so the reset on the
                            // next line is needed; if the state stayed `PhoneLogin`, every
                            // recomposition would navigate again.
                            nav.navigate("LoginPhoneScreen")
                            onboardingViewModel.uiState.value = LoginLandingUiState.EmptyAction
                        }
                    }
                }
            }
        }
    }
}
