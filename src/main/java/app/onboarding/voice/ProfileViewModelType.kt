package app.onboarding.voice

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import app.media.AudioCacheManager
import app.util2.RoomIdle
import app.util2.RoomResponse

/** The voice selection's view model (MergedDefinition 29): the audio player and the voice catalogue. */
class ProfileViewModelType(val audioPlayer: AudioCacheManager, val voiceCatalogue: ProfileUseCaseType) : ViewModel() {
    /** The catalogue's answer: RoomIdle until fetched, then RoomSuccess(VoiceListResponse) or RoomError. */
    val voiceListState = mutableStateOf<RoomResponse>(RoomIdle)
    /**
     * Both start empty, before any voice is chosen.
     */
    val selectedVoiceId = mutableStateOf("")
    val selectedVoiceName = mutableStateOf("")
}
