/*
 * Reuses one Function2 class for three jobs picked by kind. Kind 19 recomposes RootContent with
 * the Composer given as p1. Kind 20 is a fold step that reports whether any
 * CopyableThreadContextElement has been seen. Every other kind is a fold step that adds each
 * element to a growing CoroutineContext, copying copyable ones for a child. The Suppress
 * annotation permits calling Compose's internal updateChangedFlags.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.chat.navigation

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.assistant.ui.DeleteUserViewModel
import app.ally.UserDbRepo
import app.auth.AllyRemoteSource
import app.auth.AuthStateRepository
import app.auth.FirebaseAuthWrapper
import app.auth.FirestoreWrapper
import app.chat.AskEnvisionViewModel
import app.chat.ScopeHolder
import app.di.LoginScreen
import app.home.LoginViewModelType
import app.media.AllyEditRepositoryType
import app.media.AudioCacheManager
import app.media.CoilImageLoader
import app.home.HomeRepository
import app.home.HomeViewModelType
import app.media.PermissionState
import app.home.db.VoiceRepositoryType
import app.livekit.call.LiveKitClientManager
import app.livekit.call.LiveKitProvider
import app.onboarding.OnboardingViewModelType
import app.profile.ProfileViewModel
import app.settings.DataStoreHelper
import app.settings.ProfileLoader
import app.settings.SettingsViewModel
import app.settings.UserPreferenceRepository
import app.sync2.DataSyncUseCase
import app.ui.RootContent
import app.voice.session.LiveSessionManager
import com.cysarex.assistant.webrtc.WebRtcRepo
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CopyableThreadContextElement
import org.koin.core.scope.Scope

class ServiceFactory(@JvmField val kind: Int, @Suppress("UNUSED_PARAMETER") marker: Byte) :
    Function2<Any?, Any?, Any?> {

    // This constructor ignores its argument and always selects variant 19.
    constructor(@Suppress("UNUSED_PARAMETER") ignored: Int) : this(19, 0)

    /**
     * p1 and p2 mean different things per kind: Composer and unused for 19, Boolean accumulator
     * and element for 20, and context and element otherwise.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {
        // Re-runs the root content with its changed flags forced.
        19 -> {
            RootContent.show(updateChangedFlags(1), p1 as Composer)
            Unit
        }
        // Coroutine context folding: detects and copies copyable thread-context elements.
        20 -> (p1 as Boolean) || p2 is CopyableThreadContextElement<*>
        else -> {
            // Example: folding [A, C] with only C copyable gives result + A, then +
            // C.copyForChild(), so the child gets its own copy of C while A is added as it is.
            val result = p1 as CoroutineContext
            val element = p2 as CoroutineContext.Element
            if (element is CopyableThreadContextElement<*>) result + element.copyForChild() else result + element
        }
    }
}
