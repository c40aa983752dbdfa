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
            2 -> {
                val deleteUserViewModel = first as DeleteUserViewModel
                // Missing profile fields become empty strings, so ProfileContent always receives
                // non-null name, email and picture URL.
                val userName = deleteUserViewModel.profileState.value?.displayName.orEmpty()
                val userEmail = deleteUserViewModel.profileState.value?.email.orEmpty()
                val userImage = deleteUserViewModel.profileState.value?.photoUrl?.toString().orEmpty()
                val errorMsg = deleteUserViewModel.errorState.value
                // In this branch `third` holds the loading flag, not a callback.
                val isLoading = (third as MutableState<Boolean>).value
                // Bound references to signOut and deleteAccount are remembered per view model so
                // the same function objects survive recomposition.
                val cm = remember(deleteUserViewModel) { deleteUserViewModel::signOut }
                val cm2 = remember(deleteUserViewModel) { deleteUserViewModel::deleteAccount }
                val nav = second as NavController
                val onBack = remember(nav) { NavigateLambda(nav, 10) }
                ProfileContent(
                    name = userName,
                    email = userEmail,
                    picUrl = userImage,
                    errorMessage = errorMsg,
                    isLoading = isLoading,
                    onSignOut = cm,
                    onDeleteAccount = cm2,
                    onBackClick = onBack
                )
            }

            3 -> {
                val colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = MaterialTheme.colorScheme.primaryContainer,
                    titleContentColor = MaterialTheme.colorScheme.primary
                )
                val allyEdit = second as AllyEditRepositoryType
                val allyViewModel = first as AllyViewModel
                val selectedPage = third as Function2<*, *, *>
                TopAppBar(
                    title = allyTopBarTitle,
                    actions = { TopBarActions(allyEdit, allyViewModel, selectedPage, 1)(this) },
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
                val onSetupSelection = third as Function2<*, *, *>
                TopAppBar(
                    title = profileTopBarTitle,
                    actions = { TopBarActions(allyEdit, viewModel, onSetupSelection, 2)(this) },
                    colors = colors
                )
            }

            else -> {
                // Casting the local activity fails if this content is composed without a hosting
                // Activity.
                val activity = LocalActivity.current as Activity
                Box(Modifier.fillMaxSize()) {
                    val onboardingViewModel = first as OnboardingViewModel
                    val cm = remember(onboardingViewModel) { onboardingViewModel::onClickGoogleLogin }
                    val onGoogleSignIn = remember(onboardingViewModel, activity) {
                        ActionLambda(5, onboardingViewModel, activity)
                    }
                    val nav = second as NavController
                    val onBack = remember(nav) { NavigateLambda(nav, 18) }
                    val onUsernameValueChanged = remember(onboardingViewModel) {
                        OnboardingAction(onboardingViewModel, 5)
                    }

                    LoginLandingContent(
                        onGoogleSignIn = cm,
                        onSuccess = onGoogleSignIn,
                        onBackButtonClicked = onBack,
                        onUsernameValueChanged = onUsernameValueChanged
                    )

                    val loginState = third as MutableState<LoginLandingUiState>
                    when (loginState.value) {
                        LoginLandingUiState.EmptyAction -> {}
                        is LoginLandingUiState.ErrorState -> {
                            // This flag lives only while the error state stays in composition;
                            // dismissing hides the dialog, and leaving and re-entering the state
                            // shows it again.
                            val state = remember { mutableStateOf(true) }
                            if (state.value) {
                                val onDismissRequest = remember(onboardingViewModel) {
                                    ActionLambda(6, state, onboardingViewModel)
                                }
                                ErrorDialog(text = "an error occurred while loading with your google/apple account. Please try again!", onPositiveClick = onDismissRequest)
                            }
                        }

                        LoginLandingUiState.Default -> {
                            val state = remember { mutableStateOf(true) }
                            if (state.value) {
                                // StateSetter index 14 drives the same local flag for the failure
                                // dialog.
                                val onDeletionFailed = remember { StateSetter(state, 14) }
                                FailureDialog(onDeletionFailed)
                            }
                        }

                        is LoginLandingUiState.Success -> {
                            // The success flag is appended as a query argument, for example
                            // "LoginSuccessScreen?isNewUser=true".
                            val routeSuccess = "LoginSuccessScreen?isNewUser=" +
                                    (loginState.value as LoginLandingUiState.Success).isNewUser
                            // Removing the landing screen from the back stack, including itself,
                            // keeps Back from returning to it after login.
                            nav.navigate(routeSuccess) {
                                popUpTo("LoginLandingScreen") { inclusive = true }
                            }
                        }

                        LoginLandingUiState.PhoneLogin -> {
                            // The state is reset right after navigating so the next recomposition
                            // does not navigate to the phone screen a second time.
                            nav.navigate("LoginPhoneScreen")
                            onboardingViewModel.uiState.value = LoginLandingUiState.EmptyAction
                        }
                    }
                }
            }
        }
    }
}
