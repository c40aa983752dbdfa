package app.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.home.db.VoiceRepositoryType
import com.cysarex.assistant.db.home_db.HomeButtonModel
import kotlinx.coroutines.launch

/** Holds the home-button repository for the screens that edit the buttons. */
class LoginViewModelType(val repository: VoiceRepositoryType) : ViewModel() {
    /** Shows a hidden button on Home, or hides a shown one. */
    fun toggleHomeButtonVisibility(button: HomeButtonModel) {
        // Runs in viewModelScope, so a toggle still pending is cancelled when the view model is
        // cleared.
        viewModelScope.launch(block = ToggleHomeButtonVisibility(this, button))
    }
}
