/*
 * Serves as a one-argument function for unrelated callers, each kind casting mTarget to what it
 * needs: a speech-result handler, collection and map toString helpers, keyboard hiding, semantics
 * tagging, a cache failure flag or a context provider. Kinds without a branch, including 10 from
 * the action constructor, call mTarget as a no-argument function.
 */
package app.auth

import android.content.Context
import android.net.Uri
import app.cache2.UriCallback
import app.login.AuthState
import app.login.AuthSuccess
import app.login.ErrorState
import app.login.Idle
import app.login.OnboardingViewModel
import app.util.compose.KeyboardActionHandler
import app.voice.session.RoomStateHolder
import app.voice.session.UpdateMicStatusCoroutine
import app.voice.RecognitionResult
import app.util.compose.CoroutineScopeHolder

// Shared one-argument callback; the kind given at construction selects the behaviour.
class ListenerAdapter : (Any?) -> Any? {
  val mKind: Int

  val mTarget: Any?

  constructor(action: () -> Any?) {
    mKind = 10
    mTarget = action
  }

  constructor(target: Any?, kind: Int) {
    mKind = kind
    mTarget = target
  }

  override fun invoke(p1: Any?): Any? {
    when (mKind) {
      1 -> {
        val result = p1 as RecognitionResult
        // Only texts of at most six characters reach the handler, flagged final at exactly six;
        // for example length 4 passes false, 6 passes true, and 7 is dropped.
        if (result.text.text.length <= 6) {
          result.text.text.let {
            (mTarget as (text: String, isFinal: Boolean) -> Unit)(
              it,
              result.text.text.length == 6
            )
          }
        }
        return Unit
      }
      2 -> {
        // Replaces a self-reference with a marker so printing a collection that contains itself
        // does not recurse.
        return if (p1 === mTarget) "(this Collection)" else p1.toString()
      }
      3 -> {
        val entry = p1 as Map.Entry<*, *>
        val sb = StringBuilder()
        val key = entry.key
        sb.append(if (key === mTarget) "(this Map)" else key)
        sb.append('=')
        val value = entry.value
        sb.append(if (value === mTarget) "(this Map)" else value)
        return sb.toString()
      }
      4 -> {
        (mTarget as KeyboardActionHandler?)?.hide()
        return Unit
      }
      5 -> {
        SemanticsKeys.tag.set(p1 as SemanticsReceiver, mTarget as String)
        ExtraSemanticsKeys.exposeTag.set(p1, true)
        return Unit
      }
      6 -> {
        (mTarget as CacheFlags).ioFailed = true
        return Unit
      }
      8 -> {
        (p1 as Context)
        return mTarget as ContextProvider?
      }
      else -> return (mTarget as () -> Any?).invoke()
    }
  }
}
