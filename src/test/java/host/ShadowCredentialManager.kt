// Host stand-in for the device's credential service under Robolectric: a device with no credential
// provider. Robolectric's own service never answers, so a Google sign-in or a sign-out would wait
// forever; here a request for a credential fails with "no credential" and clearing state succeeds.
package host

import android.content.Context
import android.credentials.ClearCredentialStateException
import android.credentials.ClearCredentialStateRequest
import android.credentials.CredentialManager
import android.credentials.GetCredentialException
import android.credentials.GetCredentialRequest
import android.credentials.GetCredentialResponse
import android.os.CancellationSignal
import android.os.OutcomeReceiver
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.util.concurrent.Executor

/**
 * Shadows the class only from API 34 up; lower API levels keep Robolectric's own behaviour.
 */
@Implements(value = CredentialManager::class, minSdk = 34)
class ShadowCredentialManager {
    @Implementation
    fun getCredential(
        context: Context,
        request: GetCredentialRequest,
        cancellationSignal: CancellationSignal?,
        executor: Executor,
        callback: OutcomeReceiver<GetCredentialResponse, GetCredentialException>,
    ) = executor.execute {
        // The answer goes through the caller's executor rather than running inline in
        // getCredential, so the callback runs where the caller asked.
        callback.onError(GetCredentialException(GetCredentialException.TYPE_NO_CREDENTIAL, "No credential provider on this device"))
    }

    /**
     * Clearing always succeeds, and null is the only value a Void result can carry.
     */
    @Implementation
    fun clearCredentialState(
        request: ClearCredentialStateRequest,
        cancellationSignal: CancellationSignal?,
        executor: Executor,
        callback: OutcomeReceiver<Void, ClearCredentialStateException>,
    ) = executor.execute { callback.onResult(null) }
}
