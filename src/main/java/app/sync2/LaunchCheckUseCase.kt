/*
 * Decides at launch whether to show onboarding or to treat it as done, and publishes the outcome
 * through a state flow. invoke reads the login state and the stored onboarding flag, then asks a
 * remote source whether a model exists for the user's uid. Depending on those two booleans, it
 * either uploads initial data, downloads the user's data, or asks for onboarding to be shown. Each
 * path that completes without throwing ends by setting a RoomSuccess on the flow.
 */
package app.sync2

import app.auth.AllyRemoteSource
import app.auth.FirebaseAuthWrapper
import app.settings.PreferenceKeys
import app.settings.ProfileLoader
import app.util2.RoomIdle
import app.util2.RoomLoading
import app.util2.RoomResponse
import app.util2.RoomSuccess
import com.google.firebase.auth.FirebaseUser
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import timber.log.Timber

class LaunchCheckUseCase(
    private val authWrapper: FirebaseAuthWrapper,
    private val flagRepository: ProfileLoader,
    private val dataSync: DataSyncUseCase,
    private val modelAvailabilityChecker: AllyRemoteSource
) {
    /**
     * Starts as RoomLoading until invoke first runs. invoke then sets RoomIdle while its checks
     * are in progress.
     */
    private val resultState = MutableStateFlow<RoomResponse?>(RoomLoading)
    val resultFlow: StateFlow<RoomResponse?> = resultState.asStateFlow()


    suspend fun handleExistingUserWithOnboarding(user: FirebaseUser) {
        Timber.i("LaunchCheckUseCase.handleExistingUserWithOnboarding: ")
        dataSync.downloadUserData(user)
        resultState.value = RoomSuccess(OnboardingStatus.Done)
    }

    suspend fun handleExistingUser(user: FirebaseUser) {
        Timber.i("LaunchCheckUseCase.handleExistingUser: ")
        // Stores the flag as complete before downloading. On the next launch, if a model is
        // available, the flag-true branch is taken instead of this one.
        flagRepository.helper.savePreference(true, PreferenceKeys.newOnboardingCompleteKey)
        dataSync.downloadUserData(user)
        resultState.value = RoomSuccess(OnboardingStatus.Done)
    }

    suspend fun handleNewUserWithOnboarding(user: FirebaseUser) {
        Timber.i("LaunchCheckUseCase.handleNewUserWithOnboarding: ")
        dataSync.initialDataUpload(user)
        resultState.value = RoomSuccess(OnboardingStatus.Done)
    }

    suspend operator fun invoke() {
        resultState.value = RoomIdle
        val isLoggedIn = authWrapper.isUserLoggedIn()
        val onboardingFlag =
            flagRepository.helper.getPreference(false, PreferenceKeys.newOnboardingCompleteKey)
        if (!isLoggedIn) {
            // A logged-out user skips the flag and model checks entirely and is reported as Done.
            resultState.value = RoomSuccess(OnboardingStatus.Done)
            return
        }
        // A logged-in user is expected to be non-null; otherwise this line throws instead of
        // setting a result.
        val user: FirebaseUser = authWrapper.getCurrentUser()!!
        val isModelAvailable = modelAvailabilityChecker.api.isModelAvailable(user.uid).also {
            Timber.i("LaunchCheckUseCase.invoke: onboardingFlag: $onboardingFlag, isModelAvailable: $it")
        }
        when {
            onboardingFlag && !isModelAvailable -> handleNewUserWithOnboarding(user)
            onboardingFlag -> handleExistingUserWithOnboarding(user)
            !isModelAvailable -> {
                Timber.i("LaunchCheckUseCase.handleNewUserWithoutOnboarding: ")
                resultState.value = RoomSuccess(
                    OnboardingStatus.ShowOnboarding
                )
            }

            else -> handleExistingUser(user)
        }
    }
}
