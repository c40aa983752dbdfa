package app.assistant

import androidx.lifecycle.ViewModel
import app.ally.UserDbRepo
import app.auth.FirestoreWrapper
import app.chat.ChatRepository
import app.media.AllyEditRepositoryType
import app.media.BitmapPreparer
import app.personality.PersonalityRepository
import app.settings.DataStoreHelper
import app.settings.UserPreferenceRepository
import app.voice.session.LiveSessionManager
import app.voice.session.RoomStateHolder
import app.chat.AskEnvisionViewModel as TextInputState

/**
 * The chat screen's controller, built by MergedDefinition 10 (the text chat's own view model is
 * app.chat.AskEnvisionViewModel, which the screen hands it as [textInputState]).
 */
class AskEnvisionViewModel(
    val userPreferenceRepository: UserPreferenceRepository,
    val dataStoreHelper: DataStoreHelper,
    val analytics: AllyEditRepositoryType,
    val bitmapPreparer: BitmapPreparer,
    val chatRepository: ChatRepository,
    val personalityRepository: PersonalityRepository,
    val firestoreWrapper: FirestoreWrapper,
    val userDbRepo: UserDbRepo,
) : ViewModel() {
    /**
     * Both must be set before use; reading either one earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var textInputState: TextInputState
    lateinit var voiceInputState: RoomStateHolder

    /** The room the feedback is about: the text chat's, with the token it was issued. */
    val roomState get() = textInputState

    /** The chat mode the screen shows ("text" or "voice"). */
    var screenMode = ""
        private set

    fun setScreenMode(mode: String) {
        // Any mode other than "voice" makes getActiveStateHolder return the text chat.
        screenMode = mode
    }

    /** The session of the shown mode: the voice chat's holder, or the text chat's view model. */
    fun getActiveStateHolder(): LiveSessionManager = if (screenMode == "voice") voiceInputState else textInputState

    /** Drops the last image once a message has taken it along; a new, unsent image stays. */
    fun clearLastImage() {
        // The comparison with true makes a null model or an unset flag keep the image.
        if (bitmapPreparer.bitmapModel?.isUploaded == true) bitmapPreparer.bitmapModel = null
    }
}
