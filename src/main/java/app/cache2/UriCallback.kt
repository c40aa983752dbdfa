package app.cache2

import android.net.Uri

/** Receives a download URL (ListenerAdapter kind 0 hands it on). */
interface UriCallback {
    /**
     * This is only the success path. Failures need a separate listener, as DownloadCallback adds
     * through OnFailureListener.
     */
    fun onSuccess(uri: Uri)
}
