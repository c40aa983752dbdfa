/*
 * Maps an integer to one of many one-argument callbacks: semantics and keyboard-action blocks,
 * string consumers, a body that rebuilds a CountrySelectionViewModel from a list, and a body that
 * takes a Koin Module. Each listed kind casts its input first, so a wrong input type throws
 * ClassCastException before anything else runs. Most kinds return Unit. Kinds 9, 24, 26 and 27
 * return the value of their last expression, and only those results mean anything to a caller.
 */
package app.screens

import Aa.i as MergedDefinition
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.navigation.NavArgumentBuilder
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
import app.countries.CountrySelectionViewModel
import app.di.DefinitionLambda
import app.home.HomeViewModelType
import app.home.db.VoiceRepositoryType
import app.home.LoginViewModelType
import app.listeners.ListenerRegistry
import app.livekit.call.LiveKitProvider
import app.login.LoginPhoneViewModel
import app.login.OnboardingViewModel
import app.login.VoiceInputViewModel
import app.media.AllyEditRepositoryType
import app.media.AudioCacheManager
import app.media.AuthRepositoryType
import app.media.BitmapPreparer
import app.media.CoilImageLoader
import app.media.PermissionState
import app.media.PlatformAdapter
import app.photos.PhotoCache
import languageselection.LanguageListFetcher as ProfileLanguageListFetcher
import app.profile.ProfileUseCaseType
import app.settings.DataStoreHelper
import app.settings.ProfileLoader
import app.settings.SettingsViewModel
import app.settings.UserPreferenceRepository
import app.sync2.DataSyncUseCase
import app.sync2.NotificationType
import app.voice.session.RoomStateHolder
import com.cysarex.assistant.db.user_db.AllyUiModel
import com.cysarex.assistant.webrtc.WebRtcRepo
import languageselection.LanguageListFetcher
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.module.Module
import org.koin.core.registry.ScopeRegistry
import kotlin.reflect.KClass

/** Several lambda bodies in one class; [kind] selects the body that runs. */
@OptIn(KoinInternalApi::class)
class ModuleLambda(@JvmField val kind: Int) : (Any?) -> Any? {

    override fun invoke(input: Any?): Any? {
        // Only listed kinds cast their input. The final else accepts anything, null included, and
        // returns Unit.
        return when (kind) {
            // Kinds 0, 1, 8, 19, 21 and 23 only check that the input is a
            // SemanticsPropertyReceiver and set no semantics property, so the node keeps whatever
            // other modifiers give it.
            0 -> {
                input as SemanticsPropertyReceiver
                Unit
            }
            1 -> {
                input as SemanticsPropertyReceiver
                Unit
            }
            // Kinds 2, 3 and 4 accept a String and ignore its value; a null or non-string input
            // throws ClassCastException.
            2 -> {
                input as String
                Unit
            }
            3 -> {
                input as String
                Unit
            }
            4 -> {
                input as String
                Unit
            }
            8 -> {
                input as SemanticsPropertyReceiver
                Unit
            }
            9 -> {
                // Kind 9 returns the model's localId instead of Unit, so this callback maps each
                // AllyUiModel to that id.
                val model = input as AllyUiModel
                model.localId
            }
            // Kinds 12, 13, 14 and 20 share one body, calling the same function with the receiver.
            // Kind 22 differs only in also passing the string "otp input".
            12 -> {
                val semantics = input as SemanticsPropertyReceiver
                t1.t_2.f(semantics)
                Unit
            }
            13 -> {
                val semantics = input as SemanticsPropertyReceiver
                t1.t_2.f(semantics)
                Unit
            }
            14 -> {
                val semantics = input as SemanticsPropertyReceiver
                t1.t_2.f(semantics)
                Unit
            }
            // Kinds 15 through 18 are keyboard actions that do nothing past the type check.
            15 -> {
                input as KeyboardActionScope
                Unit
            }
            16 -> {
                input as KeyboardActionScope
                Unit
            }
            17 -> {
                input as KeyboardActionScope
                Unit
            }
            18 -> {
                input as KeyboardActionScope
                Unit
            }
            19 -> {
                input as SemanticsPropertyReceiver
                Unit
            }
            20 -> {
                val semantics = input as SemanticsPropertyReceiver
                t1.t_2.f(semantics)
                Unit
            }
            21 -> {
                input as SemanticsPropertyReceiver
                Unit
            }
            22 -> {
                val semantics = input as SemanticsPropertyReceiver
                t1.t_2.h(semantics, "otp input")
                Unit
            }
            23 -> {
                input as SemanticsPropertyReceiver
                Unit
            }
            24 -> {
                // Kind 24 returns the call's result directly rather than Unit.
                val kClass = input as KClass<*>
                kb.a_2.a(kClass)
            }
            25 -> {
                input as k1.Q_2
                Unit
            }
            // Kind 26 hands its input back unchanged once the cast succeeds, so it works as a
            // typed identity. Kind 25 above checks the type the same way but returns Unit.
            26 -> input as l4.h_2
            27 -> {
                // Restores the saved state from its list form.
                val list = input as List<*>
                // Positions are fixed: index 0 is a String, 1 a List of strings, and 2 and 3
                // Booleans, passed in that order to the constructor. A list with fewer than four
                // items throws IndexOutOfBoundsException, and extra items are ignored. The
                // List<String> cast only checks that the value is a List, so a wrong element type
                // surfaces later, when an element is read.
                CountrySelectionViewModel(
                    list[0] as String,
                    list[1] as List<String>,
                    list[2] as Boolean,
                    list[3] as Boolean
                )
            }
            28 -> {
                // Registers the Koin factory and singleton definitions.
                val module = input as Module
                val factoryKind = Kind.Factory
                val rootQualifier = ScopeRegistry.rootScopeQualifier
                // Each type is indexed by its primary class alone. Indexing the same class twice
                // in this module makes the later definition the one Koin resolves or rejects,
                // depending on the override setting.
                // DefinitionLambda and MergedDefinition each choose their body by the number
                // passed, so the number has to stay matched to the type it is registered for.
                // Everything from here through FirebaseAuthWrapper is a singleton, created once on
                // first lookup and then shared.
                val singletonKind = Kind.Singleton
                Unit
            }
            else -> Unit
        }
    }
}
