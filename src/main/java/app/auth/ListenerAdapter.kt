package app.auth

import android.net.Uri
import app.cache2.UriCallback

// Shared one-argument callback; the kind given at construction selects the behaviour. The kinds
// in the build are here; the rest wait in the twin under src/outside/java.
class ListenerAdapter : (Any?) -> Any? {
  val mKind: Int

  val mTarget: Any?

  constructor(target: Any?, kind: Int) {
    mKind = kind
    mTarget = target
  }

  override fun invoke(p1: Any?): Any? {
    when (mKind) {
      0 -> {
        (mTarget as UriCallback).onSuccess(p1 as Uri)
        return Unit
      }
    }
    return Unit
  }
}
