/*
 * Renders one of several screens from a single class. A LoginContent stores four untyped arguments
 * and a variant number, and its invoke() composable casts those arguments back to the types the
 * chosen branch expects. The two secondary constructors fill the slots in a fixed order that
 * invoke() relies on, so a wrong order or variant fails with a ClassCastException on first
 * composition. The email branch turns an AuthResult into a message, a loading or error flag, or a
 * navigation, and passes user input out through the onAction and onSubmit callbacks. The other
 * branches hand their view model's functions and the NavController to shared screen composables.
 */
package ally.settings

import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import app.ally.ui.OnboardingViewModel
import app.auth.AuthResult
import app.auth.ExceptionResult
import app.auth.FirebaseAuthWrapper
import app.auth.InvalidCredentialsError
import app.auth.InvalidCredentialsResult
import app.auth.SignInIdle
import app.auth.SignInPending
import app.auth.SignInRetry
import app.auth.SignInSuccess
import app.auth.SignUpSuccess
import app.auth.UserCollisionError
import app.auth.UserNotFoundError
import app.auth.WeakPasswordError
import app.compose.helpers.ParcelReader
import app.login.ClearFlagSuspend
import app.login.LoadingScreenContent
import app.login.LoginPhoneViewModel
import app.login.PhoneLoginState
import app.login.loginPhoneScreen
import app.main.LambdaDispatcher
import app.media.MediaPlayerState
import app.screens.ActionLambda
import app.screens.NavigateLambda as NavigationAction
import app.screens.NavigateLambda
import app.settings.DataStoreHelper
import app.settings.PreferenceKeys
import com.cysarex.assistant.db.home_db.HomeButtonModel
import com.cysarex.assistant.db.user_db.AllyUiModel
import components.SettingsSectionHeader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.koin.compose.koinInject
import screens.OnboardingScreen
import sections.SettingsSections
import theme.AppTypography
import timber.log.Timber

/**
 * One composable body per variant; the four arguments are interpreted according to the variant.
 * The allies list (0), the email (2) and phone (3) login screens and OnboardingScreen3 (else) are in the build, written as plain Compose; the rest,
 * and the composer code of all variants, wait in the twin under src/outside/java.
 */
class LoginContent(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
    @JvmField val variant: Int
) {

    /**
     * Stores the arguments in the slots branch 2 reads: result as first, onAction as second,
     * onSubmit as third and navController as fourth, which differs from the parameter order.
     * Changing either order on its own makes the casts in invoke() fail.
     */
    constructor(
        result: AuthResult,
        navController: NavController,
        onAction: (Any?) -> Any?,
        onSubmit: (String, String) -> Any?
    ) : this(result, onAction, onSubmit, navController, 2)

    /**
     * Puts state first, viewModel second, authManager third and navController fourth. The variant
     * is 4, which has no branch of its own in invoke(), so these instances render through the else
     * branch.
     */
    constructor(
        viewModel: OnboardingViewModel,
        authManager: FirebaseAuthWrapper,
        navController: NavHostController,
        state: State<MediaPlayerState>
    ) : this(state, viewModel, authManager, navController, 4)

    /**
     * The unchecked casts below rely on each slot holding what the variant expects. Generic types
     * such as State<List<AllyUiModel>> are not checked at run time, so a wrong element type only
     * fails later, where an element is used.
     */
    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke() {
        // Any variant other than 0, 1, 2 or 3 takes the else branch, including the 4 set by the
        // second secondary constructor.
        when (variant) {
            0 -> {
                // The allies list: title, the ally cards, and "add +" at the bottom.
                val alliesState = first as State<List<AllyUiModel>>
                val onSelect = second as (AllyUiModel) -> Unit
                val authManager = third as FirebaseAuthWrapper
                val navController = fourth as NavController
                Box {
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(MaterialTheme.colorScheme.primaryContainer, RectangleShape)
                            .padding(16.dp)
                    ) {
                        Text(stringResource(2131820728).lowercase(), style = AppTypography.titleStyle)
                        LazyColumn(modifier = Modifier.weight(1.0f).fillMaxWidth()) {
                            allyItems(alliesState, onSelect, authManager, navController)
                        }
                        val addLabel = stringResource(2131820678) + " +"
                        // The click object is rebuilt only when authManager or navController
                        // changes, so the button keeps the same ActionLambda across
                        // recompositions.
                        val onAdd = remember(authManager, navController) { ActionLambda(1, authManager, navController) }
                        ParcelReader.PrimaryButton(addLabel, onClick = { onAdd() })
                    }
                }
            }
            2 -> {
                // The loading and error flags use remember, not rememberSaveable. After the
                // activity is recreated they start again at false and empty, while the email and
                // password fields below keep their text.
                val loadingState = remember { mutableStateOf(false) }
                val errorState = remember { mutableStateOf("") }
                val result = first as AuthResult
                // The effect is keyed on result, so it runs again only when a different result
                // arrives, not on every recomposition.
                LaunchedEffect(result, block = ClearFlagSuspend(loadingState, null) as suspend CoroutineScope.() -> Unit)
                val onAction = second as (Any?) -> Any?
                val navController = fourth as NavController
                // The message is worked out on each composition from the current result. Some
                // branches also write loadingState or errorState as they run, so seeing the same
                // result again repeats those writes; for example, SignInPending keeps setting
                // loading to true.
                val message = when (result) {
                    UserNotFoundError -> "Account is disabled. Please contact customer care."
                    UserCollisionError -> "Account already exists. Please login via other methods"
                    WeakPasswordError -> stringResource(2131820839).lowercase()
                    SignInIdle -> {
                        errorState.value = ""
                        loadingState.value = false
                        ""
                    }
                    SignInPending -> {
                        loadingState.value = true
                        ""
                    }
                    InvalidCredentialsResult -> "Oops! The email or password you entered is incorrect. Please try again."
                    is ExceptionResult -> {
                        Timber.d(result.exception, ".LoginEmailScreen: ")
                        // An exception with a null message leaves errorState empty, so no error
                        // dialog appears for it; only the log line records it.
                        errorState.value = result.exception.message ?: ""
                        ""
                    }
                    // Both signed-in results remove the login screens from the back stack, the
                    // landing screen included; only the isNewUser query value differs.
                    SignInRetry -> {
                        navController.navigate("LoginSuccessScreen?isNewUser=false") {
                            popUpTo("LoginLandingScreen") { inclusive = true }
                        }
                        ""
                    }
                    SignUpSuccess -> {
                        navController.navigate("LoginSuccessScreen?isNewUser=true") {
                            popUpTo("LoginLandingScreen") { inclusive = true }
                        }
                        ""
                    }
                    InvalidCredentialsError -> stringResource(2131820842).lowercase()
                    SignInSuccess -> {
                        navController.navigate("LoginPhoneScreen")
                        // Sending Idle back stops the same request from navigating again on the
                        // next recomposition.
                        onAction(SignInIdle)
                        ""
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
                Box(Modifier.fillMaxSize()) {
                    // rememberSaveable keeps the typed email and password across configuration
                    // changes; both start empty.
                    val emailState = rememberSaveable { mutableStateOf("") }
                    val passwordState = rememberSaveable { mutableStateOf("") }
                    Column {
                        Text("email".lowercase(), Modifier.padding(16.dp), color = MaterialTheme.colorScheme.onSurface, style = AppTypography.labelStyle)
                        OutlinedTextField(
                            value = emailState.value,
                            onValueChange = { emailState.value = it },
                            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                            placeholder = { Text(stringResource(2131820828).lowercase()) },
                            singleLine = true,
                            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email),
                        )
                        Text("password".lowercase(), Modifier.padding(16.dp), color = MaterialTheme.colorScheme.onSurface, style = AppTypography.labelStyle)
                        passwordField(Modifier.fillMaxWidth().padding(horizontal = 16.dp), passwordState, stringResource(2131820829).lowercase())
                        // The message line is shown only when the chosen branch set a non-empty
                        // message.
                        if (message.isNotEmpty()) {
                            Text(message.lowercase(), Modifier.padding(16.dp), color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.bodyMedium)
                        }
                        // The submit lambda reads emailState and passwordState at click time, so
                        // it sends the values typed at that moment. Neither value is trimmed or
                        // checked before the call.
                        val onSubmit = third as (String, String) -> Any?
                        ParcelReader.PrimaryButton("continue".lowercase()) { onSubmit(emailState.value, passwordState.value) }
                    }
                    if (loadingState.value) {
                        // Dismissing the loading dialog only clears the local flag and leaves the
                        // result unchanged. While the result is still SignInPending, the next
                        // recomposition sets the flag back to true.
                        LoadingScreenContent.loadingDialog { loadingState.value = false }
                    }
                    // Dismissing the error dialog clears its text and reports Idle back.
                    if (errorState.value.isNotEmpty()) {
                        ParcelReader.ErrorDialog(errorState.value) {
                            errorState.value = ""
                            onAction(SignInIdle)
                        }
                    }
                }
            }
            3 -> {
                // Reading .value here subscribes this composition to the phone state, so each
                // change to it recomposes the branch.
                val uiState = (first as State<PhoneLoginState>).value
                val viewModel = second as LoginPhoneViewModel
                val timer = viewModel.timerState.value
                val activity = third as Activity
                // The send handler is keyed on viewModel and activity and is rebuilt only when
                // either one changes.
                val onSend = remember(viewModel, activity) { LambdaDispatcher(6, viewModel, activity) }
                val navController = fourth as NavController
                val onBack = remember(navController) { NavigateLambda(navController, 20) }
                // The update, confirm and resend functions are passed as bound references, so the
                // phone screen calls them on this same viewModel instance.
                loginPhoneScreen(uiState, timer, viewModel::updateUiState, onSend, viewModel::onClickConfirmCode, viewModel::onClickResendCode, onBack)
            }
            1 -> {
                val scrollModifier = Modifier.fillMaxSize()
                    .background(MaterialTheme.colorScheme.primaryContainer, RectangleShape)
                    .verticalScroll(rememberScrollState())
                Column(scrollModifier, Arrangement.Top, Alignment.Start) {
                    SettingsSectionHeader(stringResource(2131820777))
                    // Both sections receive the same list and the same handler; each shows its own
                    // part of the list.
                    val items = first as List<HomeButtonModel>
                    val onToggle = second as (HomeButtonModel) -> Unit
                    SettingsSections.primarySection(items, onToggle)
                    SettingsSectionHeader(stringResource(2131820773))
                    SettingsSections.secondarySection(items, onToggle)
                }
            }
            else -> {
                // The state's value must be a MediaPlayerState and chosenAlly must hold an
                // AllyUiModel; either cast throws otherwise.
                val setupState = (first as State<*>).value as MediaPlayerState
                val viewModel = second as OnboardingViewModel
                val ally = viewModel.chosenAlly.value as AllyUiModel
                val userName = viewModel.bioText.value
                // The !! requires a signed-in user. With no current user, composing this branch
                // throws a NullPointerException.
                val userId = (third as FirebaseAuthWrapper).currentUser()?.uid!!
                val navController = fourth as NavHostController
                // The onboarding ends here: new_onboarding_complete is saved as either chat opens,
                // so the next start opens on Home.
                val dataStore = koinInject<DataStoreHelper>()
                // The save runs in a coroutine on the view model's scope. Each click therefore
                // starts its navigation without waiting for the preference to be written.
                val onboardingComplete = { viewModel.viewModelScope.launch { dataStore.savePreference(true, PreferenceKeys.newOnboardingCompleteKey) } }
                OnboardingScreen.onboardingScreen(
                    setupState, ally, viewModel.chosenAllyClips, userName, userId, viewModel::updateUserName,
                    viewModel::playAudioFromUrl, viewModel::saySomethingApiService,
                    { onboardingComplete(); NavigationAction(navController, 25).invoke() },
                    { onboardingComplete(); NavigationAction(navController, 26).invoke() },
                )
            }
        }
    }

    /** A password field whose eye button shows or hides the text. */
    @Composable
    private fun passwordField(modifier: Modifier, passwordState: MutableState<String>, hint: String) {
        // Visibility is held with remember only. It starts hidden each time the field enters
        // composition and after the activity is recreated.
        val visible = remember { mutableStateOf(false) }
        OutlinedTextField(
            value = passwordState.value,
            onValueChange = { passwordState.value = it },
            modifier = modifier,
            placeholder = { Text(hint) },
            singleLine = true,
            visualTransformation = if (visible.value) VisualTransformation.None else PasswordVisualTransformation(),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
            trailingIcon = {
                IconButton(onClick = { visible.value = !visible.value }) {
                    // The drawable and the description both follow the visible flag, so one toggle
                    // swaps the icon and its spoken label together.
                    Icon(painterResource(if (visible.value) 2131231070 else 2131231069), if (visible.value) "Show password" else "Hide password")
                }
            },
        )
    }
}
