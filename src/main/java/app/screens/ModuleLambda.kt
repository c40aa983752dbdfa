/*
 * Turns one integer into one of several single-argument callbacks: keyboard actions that accept
 * the scope and do nothing, semantics blocks that mark a node as a heading, a Koin module body
 * that registers the app's services, and a navigation-argument setup. Each body casts the input to
 * the type it expects, so passing the wrong input to a callback throws ClassCastException. The
 * module body (kind 28) registers 23 factory definitions and then 18 singleton definitions, all
 * unqualified and in the root scope. Each of those definitions is built by a DefinitionLambda or
 * MergedDefinition chosen by number. Every body returns Unit, so the result carries nothing for a
 * caller.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.screens

import ally.settings.AllyEditSettingsViewModel
import ally.settings.CameraViewModelType
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.heading
import app.ally.UserDbRepo
import app.ally.ui.OnboardingViewModel as AllyOnboardingViewModel
import app.assistant.AskEnvisionViewModel
import app.assistant.ui.DeleteUserViewModel
import app.auth.AllyRemoteSource
import app.auth.FirebaseAuthWrapper
import app.auth.FirebaseStorageWrapper
import app.auth.FirestoreWrapper
import app.camera.ApiServiceType
import app.chat.AskEnvisionViewModel as ChatAskEnvisionViewModel
import app.chat.ScopeHolder
import app.chat.navigation.ServiceFactory as DefinitionLambda
import app.events.ServiceFactoryRef as MergedDefinition
import app.home.HomeViewModelType
import app.home.LoginViewModelType
import app.home.db.VoiceRepositoryType
import app.livekit.call.LiveKitProvider
import app.media.AllyEditRepositoryType
import app.login.LoginPhoneViewModel
import app.login.OnboardingViewModel as LoginOnboardingViewModel
import app.login.VoiceInputViewModel
import app.media.AudioCacheManager
import app.media.AuthRepositoryType
import app.media.BitmapPreparer
import app.media.CoilImageLoader
import app.media.PermissionState
import app.media.PlatformAdapter
import app.onboarding.voice.ProfileUseCaseType
import app.onboarding.voice.ProfileViewModelType
import app.photos.PhotoCache
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType
import app.settings.DataStoreHelper
import app.settings.ProfileLoader
import app.settings.SettingsViewModel
import app.settings.UserPreferenceRepository
import app.sync2.DataSyncUseCase
import app.sync2.LaunchCheckUseCase as NotificationType
import app.util2.ListenerRegistry
import app.voice.session.RoomStateHolder
import com.cysarex.assistant.webrtc.WebRtcRepo
import languageselection.AllyEditViewModel
import languageselection.LanguageListFetcher
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.module.Module
import org.koin.core.registry.ScopeRegistry

/** Kinds 5-7, 10 and 11 (keyboard and semantics actions), 28 (the app's Koin module) and else (the camera route's argument) of the merged lambda class; the rest waits in its twin under src/outside/java. */
@OptIn(KoinInternalApi::class)
class ModuleLambda(@JvmField val kind: Int) : (Any?) -> Any? {

    /**
     * The branch is chosen by kind alone, and each branch fixes the input type it expects. Any
     * kind other than 5, 6, 7, 10, 11 or 28 falls through to the navigation-argument body, so kind
     * 12 given a SemanticsPropertyReceiver throws ClassCastException.
     */
    override fun invoke(input: Any?): Any? {
        return when (kind) {
            // Kinds 5, 6 and 7 are keyboard actions that do nothing beyond the type check. The
            // cast fails on anything that is not a KeyboardActionScope, null included.
            5 -> {
                input as KeyboardActionScope
                Unit
            }
            6 -> {
                input as KeyboardActionScope
                Unit
            }
            7 -> {
                input as KeyboardActionScope
                Unit
            }
            // Kinds 10 and 11 behave identically. Each marks the semantics node as a heading, so
            // accessibility services can announce it as one and let users move between headings.
            10 -> {
                val semantics = input as SemanticsPropertyReceiver
                semantics.heading()
                Unit
            }
            11 -> {
                val semantics = input as SemanticsPropertyReceiver
                semantics.heading()
                Unit
            }
            // Kind 28 receives the Module being built and registers every definition directly
            // through indexPrimaryType, which is why KoinInternalApi is opted in.
            28 -> {
                val module = input as Module
                // Factory kind pairs with FactoryInstanceFactory, so every lookup of these types
                // builds a new instance and two callers asking for the same view model type get
                // separate objects.
                val factoryKind = Kind.Factory
                // Every definition uses the root scope qualifier, so each one resolves from the
                // root scope without opening a narrower scope. None carries a qualifier of its
                // own, so the class alone tells the definitions apart.
                val rootQualifier = ScopeRegistry.rootScopeQualifier
                // Each class is indexed under its own type only, with no secondary types, so a
                // lookup must ask for exactly this class; asking for a supertype or interface
                // finds nothing here. All 41 classes in this body are distinct, so no two
                // definitions share a key.
                module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, ApiServiceType::class, definition = MergedDefinition(18), kind = factoryKind)))
                module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, AskEnvisionViewModel::class, definition = MergedDefinition(10), kind = factoryKind)))
                module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, PhotoCache::class, definition = MergedDefinition(22), kind = factoryKind)))
                // The integer given to DefinitionLambda differs for each registered class, running
                // 0 through 18 across the 19 DefinitionLambda uses; SettingsViewModel takes 6 and
                // LoginViewModelType takes 7. Keep each number paired with its class when adding
                // or moving a line.
                module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, SettingsViewModel::class, definition = DefinitionLambda(6, 0.toByte()), kind = factoryKind)))
                module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, LoginViewModelType::class, definition = DefinitionLambda(7, 0.toByte()), kind = factoryKind)))
                module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, WebRtcRepo::class, definition = DefinitionLambda(1, 0.toByte()), kind = factoryKind)))
                module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, LiveKitProvider::class, definition = DefinitionLambda(5, 0.toByte()), kind = factoryKind)))
                module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, AllyOnboardingViewModel::class, definition = DefinitionLambda(8, 0.toByte()), kind = factoryKind)))
                module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, HomeViewModelType::class, definition = DefinitionLambda(4, 0.toByte()), kind = factoryKind)))
                module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, DataSyncUseCase::class, definition = DefinitionLambda(0, 0.toByte()), kind = factoryKind)))
                // MergedDefinition numbers are likewise distinct, covering 8 through 29 over 22
                // uses spread across both factory and singleton registrations; NotificationType
                // here takes 28.
                module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, NotificationType::class, definition = MergedDefinition(28), kind = factoryKind)))
                module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, CameraViewModelType::class, definition = DefinitionLambda(11, 0.toByte()), kind = factoryKind)))
                module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, AllyEditSettingsViewModel::class, definition = DefinitionLambda(12, 0.toByte()), kind = factoryKind)))
                module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, AllyEditViewModel::class, definition = DefinitionLambda(10, 0.toByte()), kind = factoryKind)))
                module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, ChatAskEnvisionViewModel::class, definition = DefinitionLambda(2, 0.toByte()), kind = factoryKind)))
                module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, LoginOnboardingViewModel::class, definition = DefinitionLambda(13, 0.toByte()), kind = factoryKind)))
                module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, VoiceInputViewModel::class, definition = DefinitionLambda(14, 0.toByte()), kind = factoryKind)))
                module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, LoginPhoneViewModel::class, definition = DefinitionLambda(15, 0.toByte()), kind = factoryKind)))
                module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, DeleteUserViewModel::class, definition = DefinitionLambda(16, 0.toByte()), kind = factoryKind)))
                module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, ProfileViewModelType::class, definition = MergedDefinition(29), kind = factoryKind)))
                module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, PermissionState::class, definition = DefinitionLambda(9, 0.toByte()), kind = factoryKind)))
                module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, ListenerRegistry::class, definition = MergedDefinition(27), kind = factoryKind)))
                module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, RoomStateHolder::class, definition = DefinitionLambda(3, 0.toByte()), kind = factoryKind)))
                // Singleton kind pairs with SingleInstanceFactory. The first lookup runs the
                // definition, and later lookups return that same instance for the life of the Koin
                // container, so each of the 18 registrations below is shared by all callers.
                val singletonKind = Kind.Singleton
                // Registration order does not decide creation order. These singletons are not
                // marked for eager creation, so each is built on first request, and a definition
                // that looks up another type only needs that type registered by the time it runs.
                module.indexPrimaryType(SingleInstanceFactory(BeanDefinition(rootQualifier, AuthRepositoryType::class, definition = DefinitionLambda(17, 0.toByte()), kind = singletonKind)))
                module.indexPrimaryType(SingleInstanceFactory(BeanDefinition(rootQualifier, ScopeHolder::class, definition = DefinitionLambda(18, 0.toByte()), kind = singletonKind)))
                module.indexPrimaryType(SingleInstanceFactory(BeanDefinition(rootQualifier, AllyEditRepositoryType::class, definition = MergedDefinition(11), kind = singletonKind)))
                module.indexPrimaryType(SingleInstanceFactory(BeanDefinition(rootQualifier, BitmapPreparer::class, definition = MergedDefinition(13), kind = singletonKind)))
                module.indexPrimaryType(SingleInstanceFactory(BeanDefinition(rootQualifier, CoilImageLoader::class, definition = MergedDefinition(14), kind = singletonKind)))
                module.indexPrimaryType(SingleInstanceFactory(BeanDefinition(rootQualifier, UserDbRepo::class, definition = MergedDefinition(20), kind = singletonKind)))
                module.indexPrimaryType(SingleInstanceFactory(BeanDefinition(rootQualifier, AudioCacheManager::class, definition = MergedDefinition(8), kind = singletonKind)))
                module.indexPrimaryType(SingleInstanceFactory(BeanDefinition(rootQualifier, DataStoreHelper::class, definition = MergedDefinition(9), kind = singletonKind)))
                module.indexPrimaryType(SingleInstanceFactory(BeanDefinition(rootQualifier, UserPreferenceRepository::class, definition = MergedDefinition(15), kind = singletonKind)))
                module.indexPrimaryType(SingleInstanceFactory(BeanDefinition(rootQualifier, VoiceRepositoryType::class, definition = MergedDefinition(16), kind = singletonKind)))
                module.indexPrimaryType(SingleInstanceFactory(BeanDefinition(rootQualifier, FirestoreWrapper::class, definition = MergedDefinition(17), kind = singletonKind)))
                module.indexPrimaryType(SingleInstanceFactory(BeanDefinition(rootQualifier, FirebaseStorageWrapper::class, definition = MergedDefinition(19), kind = singletonKind)))
                module.indexPrimaryType(SingleInstanceFactory(BeanDefinition(rootQualifier, AllyRemoteSource::class, definition = MergedDefinition(21), kind = singletonKind)))
                module.indexPrimaryType(SingleInstanceFactory(BeanDefinition(rootQualifier, ProfileUseCaseType::class, definition = MergedDefinition(23), kind = singletonKind)))
                module.indexPrimaryType(SingleInstanceFactory(BeanDefinition(rootQualifier, LanguageListFetcher::class, definition = MergedDefinition(24), kind = singletonKind)))
                module.indexPrimaryType(SingleInstanceFactory(BeanDefinition(rootQualifier, ProfileLoader::class, definition = MergedDefinition(25), kind = singletonKind)))
                module.indexPrimaryType(SingleInstanceFactory(BeanDefinition(rootQualifier, FirebaseAuthWrapper::class, definition = MergedDefinition(26), kind = singletonKind)))
                module.indexPrimaryType(SingleInstanceFactory(BeanDefinition(rootQualifier, PlatformAdapter::class, definition = MergedDefinition(12), kind = singletonKind)))
                // The Module passed in is changed in place, which is how the registrations reach
                // the container; nothing is returned but Unit.
                Unit
            }
            else -> {
                // Optional string navigation argument defaulting to "".
                val builder = input as NavArgumentBuilder
                // Any kind not matched above ends here. The input must be a NavArgumentBuilder,
                // and these settings apply to the route argument it is building.
                builder.type = NavType.StringType
                // When the route omits the argument, the destination reads this default, so the
                // screen sees an empty string rather than a missing value.
                builder.defaultValue = ""
                // Nullable lets the argument also be passed as an explicit null, which then
                // arrives as null instead of the default.
                builder.nullable = true
                Unit
            }
        }
    }
}
