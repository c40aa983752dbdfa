package app.ally.ui

import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import api.SpeechService
import app.ally.UserDbRepo
import app.auth.FirebaseStorageWrapper
import app.auth.FirestoreWrapper
import com.cysarex.assistant.db.user_db.AllyUiModel
import app.media.AudioCacheManager
import app.media.CoilImageLoader
import app.util2.ApiService
import app.util2.HttpClientFactory

/**
 * Holds onboarding screen state; media playback, ally list and bio text all live here so screens
 * share them.
 */
class OnboardingViewModel(
    val audioPlayer: AudioCacheManager,
    val userRepository: FirestoreWrapper,
    val allyRepository: FirebaseStorageWrapper,
    val speechRepository: CoilImageLoader,
    val bioRepository: UserDbRepo
) : ViewModel() {

    val mediaPlayerState = audioPlayer.playbackState

    val tagsCache = mutableMapOf<String, List<String>>()
    val eventChannel = mutableStateListOf<OnboardingEvent>()

    var allies by mutableStateOf<List<AllyUiModel>?>(null)
        private set

    /**
     * Exposes the repository's ally state directly rather than copying it into the allies
     * property.
     */
    val allyState = bioRepository.alliesState
    val ok = MutableLiveData<OnboardingActionState>()
    /**
     * Read-only view of ok; only this class can post action states.
     */
    val onboardingActionState: LiveData<OnboardingActionState> = ok

    // Remote speech service client
    val result = HttpClientFactory.createRetrofit(ApiService(), "https://speech-service.example")
        .create(SpeechService::class.java)

    /**
     * Compose state so the bio input recomposes on each edit; saveBio reads it at save time.
     */
    val bioText: MutableState<String> = mutableStateOf("")

    /**
     * Parses the string as a Uri and hands it to the cache manager for playback.
     */
    fun playAudioFromUrl(url: String) {
        audioPlayer.addAndCache(Uri.parse(url))
    }
}
