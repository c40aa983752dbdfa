package app.onboarding.voice

import androidx.lifecycle.ViewModel
import app.media.AudioCacheManager

/** The voice selection's view model (MergedDefinition 29): the audio player and the voice catalogue. */
class ProfileViewModelType(val audioPlayer: AudioCacheManager, val voiceCatalogue: ProfileUseCaseType) : ViewModel()
