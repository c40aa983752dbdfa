/*
 * Acts as a single Koin definition function whose kind picks which object it builds. Koin calls
 * invoke with the resolving Scope and the definition parameters; parameters is never read. Each
 * branch fetches constructor dependencies with get or androidContext, in the constructor's
 * argument order. Kinds 0 to 18 each build one type, and any other kind throws
 * IllegalArgumentException.
 */
package app.chat.navigation

import ally.settings.AllyEditSettingsViewModel
import ally.settings.CameraViewModelType
import android.app.Application
import app.auth.FirebaseAuthWrapper
import app.chat.AskEnvisionViewModel
import app.chat.ScopeHolder
import app.livekit.call.LiveKitProvider
import app.media.AllyEditRepositoryType
import app.media.AuthRepositoryType
import app.media.BitmapPreparer
import app.media.PermissionState
import app.voice.session.RoomStateHolder
import app.settings.ProfileLoader
import app.ally.UserDbRepo
import app.assistant.ui.DeleteUserViewModel
import app.login.LoginPhoneViewModel
import app.login.OnboardingViewModel as LoginOnboardingViewModel
import app.login.VoiceInputViewModel
import app.auth.AllyRemoteSource
import app.sync2.DataSyncUseCase
import app.ally.ui.OnboardingViewModel
import app.auth.FirebaseStorageWrapper
import app.auth.FirestoreWrapper
import app.home.HomeViewModelType
import app.home.LoginViewModelType
import app.media.AudioCacheManager
import app.media.CoilImageLoader
import app.home.db.VoiceRepositoryType
import app.livekit.call.LiveKitClientManager
import app.settings.DataStoreHelper
import app.settings.SettingsViewModel
import app.settings.UserPreferenceRepository
import com.cysarex.assistant.webrtc.WebRtcRepo
import languageselection.AllyEditViewModel
import languageselection.LanguageListFetcher
import org.koin.android.ext.koin.androidContext
import org.koin.core.scope.Scope

/**
 * The Koin definitions of the app's module (the kinds ModuleLambda(28) registers; the rest waits in
 * the twin under src/outside/java). koinScope is the resolving Koin Scope.
 */
class ServiceFactory(@JvmField val kind: Int, @Suppress("UNUSED_PARAMETER") marker: Byte) :
    Function2<Any?, Any?, Any?> {

    /**
     * koinScope is cast to Scope in every branch except kind 1, so a non-Scope argument fails with
     * ClassCastException.
     */
    override fun invoke(koinScope: Any?, parameters: Any?): Any? = when (kind) {
        0 -> {
            val scope = koinScope as Scope
            DataSyncUseCase(
                scope.get<AllyRemoteSource>(),
                scope.get<UserDbRepo>(),
            )
        }
        // WebRtcRepo takes no dependencies, so koinScope is never cast here.
        1 -> WebRtcRepo()
        2 -> {
            // The cast to Application throws ClassCastException if Koin was started with a context
            // that is not the Application.
            val scope = koinScope as Scope
            // The application comes from the scope's Android context; the rest are resolved with get.
            AskEnvisionViewModel(
                scope.androidContext() as Application,
                scope.get<ScopeHolder>(),
                scope.get<LiveKitProvider>(),
                scope.get<WebRtcRepo>(),
                scope.get<BitmapPreparer>(),
                scope.get<AllyEditRepositoryType>(),
                scope.get<AuthRepositoryType>(),
                scope.get<UserDbRepo>(),
                scope.get<ProfileLoader>(),
                scope.get<FirebaseAuthWrapper>(),
            )
        }
        // Kind 3 takes the same dependencies as kind 2, in the same order, minus ScopeHolder.
        3 -> {
            val scope = koinScope as Scope
            RoomStateHolder(
                scope.androidContext() as Application,
                scope.get<LiveKitProvider>(),
                scope.get<WebRtcRepo>(),
                scope.get<BitmapPreparer>(),
                scope.get<AllyEditRepositoryType>(),
                scope.get<AuthRepositoryType>(),
                scope.get<UserDbRepo>(),
                scope.get<ProfileLoader>(),
                scope.get<FirebaseAuthWrapper>(),
            )
        }
        4 -> {
            val scope = koinScope as Scope
            HomeViewModelType(
                scope.get<FirestoreWrapper>(),
                scope.get<UserDbRepo>(),
            )
        }
        // Only the value from androidContext is passed; nothing else is resolved.
        5 -> LiveKitClientManager(
            (koinScope as Scope).androidContext(),
        )
        6 -> {
            val scope = koinScope as Scope
            SettingsViewModel(
                scope.get<UserPreferenceRepository>(),
                scope.get<DataStoreHelper>(),
            )
        }
        // Kinds 7 and 10 to 16 each resolve exactly one dependency, so they are written inline
        // without a local scope.
        7 -> LoginViewModelType((koinScope as Scope).get<VoiceRepositoryType>())
        // This is the OnboardingViewModel from app.ally.ui; the login one is imported as
        // LoginOnboardingViewModel and built by kind 13.
        8 -> {
            val scope = koinScope as Scope
            OnboardingViewModel(
                scope.get<AudioCacheManager>(),
                scope.get<FirestoreWrapper>(),
                scope.get<FirebaseStorageWrapper>(),
                scope.get<CoilImageLoader>(),
                scope.get<UserDbRepo>(),
            )
        }
        // Registered for PermissionState (number 4 builds HomeViewModelType); it built ProfileViewModel,
        // which nothing registers.
        9 -> PermissionState((koinScope as Scope).androidContext() as Application)
        10 -> AllyEditViewModel((koinScope as Scope).get<LanguageListFetcher>())
        11 -> CameraViewModelType((koinScope as Scope).get<UserDbRepo>())
        12 -> AllyEditSettingsViewModel((koinScope as Scope).get<UserDbRepo>())
        // Kinds 17 and 18 sit between 12 and 13, but when matches by value, so branch order does
        // not change which one runs. Unlike kinds 2, 3 and 9, kinds 5 and 17 pass androidContext()
        // without casting it to Application.
        17 -> AuthRepositoryType((koinScope as Scope).androidContext())
        18 -> ScopeHolder()
        // Kinds 13 to 16 each need only FirebaseAuthWrapper.
        13 -> LoginOnboardingViewModel((koinScope as Scope).get<FirebaseAuthWrapper>())
        14 -> VoiceInputViewModel((koinScope as Scope).get<FirebaseAuthWrapper>())
        15 -> LoginPhoneViewModel((koinScope as Scope).get<FirebaseAuthWrapper>())
        // AccountAuthViewModel is DeleteUserViewModel (the account screen's view model, which takes
        // the auth wrapper); kind 11 builds it with UserDbRepo for another registration.
        16 -> DeleteUserViewModel((koinScope as Scope).get<FirebaseAuthWrapper>())
        else -> throw IllegalArgumentException("No definition of kind $kind")
    }
}
