package app.login

import androidx.lifecycle.ViewModel
import app.auth.FirebaseAuthWrapper

/** The login landing screen's view model (DefinitionLambda 13); its screen waits outside the build. */
class OnboardingViewModel(val settings: FirebaseAuthWrapper) : ViewModel()
