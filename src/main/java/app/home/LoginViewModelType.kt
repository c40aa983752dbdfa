package app.home

import androidx.lifecycle.ViewModel
import app.home.db.VoiceRepositoryType

/** Holds the home-button repository for the screens that edit the buttons. */
class LoginViewModelType(val repository: VoiceRepositoryType) : ViewModel()
