package app.voice.session

import android.app.Application
import app.ally.UserDbRepo
import app.auth.FirebaseAuthWrapper
import app.livekit.call.LiveKitProvider
import app.media.AllyEditRepositoryType
import app.media.AuthRepositoryType
import app.media.BitmapPreparer
import app.settings.ProfileLoader
import com.cysarex.assistant.webrtc.WebRtcRepo

/**
 * The voice chat's state holder, built by DefinitionLambda 3 with the text chat's dependencies minus
 * its ScopeHolder; its members wait with their callers outside the build.
 */
@Suppress("UNUSED_PARAMETER")
class RoomStateHolder(
    application: Application,
    roomProvider: LiveKitProvider,
    webRtcRepo: WebRtcRepo,
    imageHolder: BitmapPreparer,
    analytics: AllyEditRepositoryType,
    soundPlayer: AuthRepositoryType,
    userDbRepo: UserDbRepo,
    profileLoader: ProfileLoader,
    attestationProvider: FirebaseAuthWrapper,
)
