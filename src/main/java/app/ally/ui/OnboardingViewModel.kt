package app.ally.ui

import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.SpeechService
import app.ally.UserDbRepo
import app.auth.FirebaseStorageWrapper
import app.auth.FirestoreWrapper
import com.cysarex.assistant.db.user_db.AllyUiModel
import app.media.AudioCacheManager
import app.media.CoilImageLoader
import app.media.PlayerStatus
import app.util2.ApiService
import app.util2.HttpClientFactory
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Holds onboarding screen state; media playback, ally list and bio text all live here so screens
 * share them.
 */
class OnboardingViewModel(
    val audioPlayer: AudioCacheManager,
    val firestoreWrapper: FirestoreWrapper,
    val storageWrapper: FirebaseStorageWrapper,
    val imageLoader: CoilImageLoader,
    val userDbRepo: UserDbRepo
) : ViewModel() {

    val mediaPlayerState = audioPlayer.playbackState

    val tagsCache = mutableMapOf<String, List<String>>()
    /** The chosen ally's three onboarding clips, in the order SortAllyAudioOrder gives them. */
    val chosenAllyClips = mutableStateListOf<Uri>()

    /** The ally chosen on OnboardingScreen2 (selected), which the name step speaks with. */
    val chosenAlly = mutableStateOf<AllyUiModel?>(null)

    /** Each pre-built ally's own clip (its name lowercased -> download URL), as Storage gave them. */
    val allyClips = mutableStateMapOf<String, Uri>()

    var allies by mutableStateOf<List<AllyUiModel>?>(null)
        private set

    /**
     * Exposes the repository's ally state directly rather than copying it into the allies
     * property.
     */
    val allyState = userDbRepo.alliesState
    val playerStatus = MutableLiveData<PlayerStatus>()
    /**
     * Read-only view of playerStatus; only this class can post action states.
     */
    val onboardingActionState: LiveData<PlayerStatus> = playerStatus

    // Remote speech service client
    val speechService = HttpClientFactory.createRetrofit(ApiService(), "https://speech-service.example")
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

    /** The name step: keeps the typed name as the bio text and saves it (BioSaveCoroutine). */
    fun updateUserName(name: String) {
        bioText.value = name
        viewModelScope.launch(Dispatchers.IO) { saveBio(this@OnboardingViewModel) }
    }

    /** Asks the TTS service to say [text] in the chosen ally's voice, into [file], then plays it. */
    fun saySomethingApiService(language: String, text: String, file: File) {
        viewModelScope.launch(Dispatchers.IO) { SaySomethingContinuation(this@OnboardingViewModel, text, language, file).execute() }
    }
}
