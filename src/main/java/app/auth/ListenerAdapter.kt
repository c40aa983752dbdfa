package app.auth

import android.net.Uri
import app.cache2.UriCallback
import app.login.AuthSuccess
import app.login.ErrorState
import app.login.OnboardingViewModel
import app.voice.session.RoomStateHolder
import app.voice.session.UpdateMicStatusCoroutine
import com.cysarex.assistant.auth.LoginLandingUiState
import kotlinx.coroutines.launch

// Shared one-argument callback; the kind given at construction selects the behaviour. Kinds 0 (a
// download URL to its UriCallback), 7 (a sign-in result into the login landing state) and 9 (the
// voice chat's microphone on or off) are in the build; the rest waits in the twin under src/outside/java.
class ListenerAdapter : (Any?) -> Any? {
  val mKind: Int

  val mTarget: Any?

  constructor(target: Any?, kind: Int) {
    mKind = kind
    mTarget = target
  }

  override fun invoke(value: Any?): Any? {
    when (mKind) {
      0 -> {
        (mTarget as UriCallback).onSuccess(value as Uri)
        return Unit
      }
      7 -> {
        val result = value as DataResult<*>
        val viewModel = mTarget as OnboardingViewModel
        // A signed-in account without a phone number goes on to the phone screen to link one.
        val authState: LoginLandingUiState = when (result) {
          is ErrorResult -> ErrorState(result.exception.message)
          is RemoteSuccess -> if (!viewModel.authWrapper.isPhoneConnected()) LoginLandingUiState.PhoneLogin else AuthSuccess(result.data as Boolean)
        }
        viewModel.uiState.value = authState
        return Unit
      }
      9 -> {
        val isOn = value as Boolean
        val roomStateHolder = mTarget as RoomStateHolder
        roomStateHolder.scope?.let {
          it.launch {
            UpdateMicStatusCoroutine(roomStateHolder, isOn).run()
          }
        }
        return Unit
      }
      else -> return Unit
    }
  }
}
