package app.dispatch

import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener

/**
 * A Task listener around a callback: kinds 11 and 13 hand the result to the callback function,
 * kinds 12 and 14 hand the failure to the callback's onFailure.
 */
class DispatchListener(private val target: Any?, private val kind: Int) : OnSuccessListener<Any?>, OnFailureListener {
    /**
     * Success kinds need a one-argument function as target; anything else throws
     * ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onSuccess(result: Any?) {
        (target as (Any?) -> Any?).invoke(result)
    }

    /**
     * Failure kinds need a target that implements OnFailureListener, or the cast throws.
     */
    override fun onFailure(e: Exception) {
        (target as OnFailureListener).onFailure(e)
    }
}
