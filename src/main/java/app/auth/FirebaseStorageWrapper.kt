/*
 * Lists the files in one named folder under the ally_onboarding storage root and resolves each to
 * a download URL, returned as RemoteSuccess.
 */
package app.auth

import android.net.Uri
import com.google.firebase.storage.FirebaseStorage
import com.google.firebase.storage.StorageReference
import kotlinx.coroutines.tasks.await
import timber.log.Timber

class FirebaseStorageWrapper() {
  val storageReference: StorageReference = FirebaseStorage.getInstance().reference.child("ally_onboarding")

  suspend fun listOnboardingFiles(listName: String): DataResult<ArrayList<Uri>> {
    return try {
      val listUris = ArrayList<Uri>()
      val allyOnboardingRef = this.storageReference.child(listName)
      // URLs are fetched one at a time in listing order; any thrown failure yields ErrorResult and
      // drops the URLs already gathered.
      val result = allyOnboardingRef.listAll().await()

      for (ref in result.items) {
        val resultFile = ref.downloadUrl.await()
        Timber.d("FirebaseStorageWrapper.getAllyOnboardingFiles: $resultFile")
        listUris.add(resultFile!!)
      }

      RemoteSuccess(listUris)
    } catch (e: Exception) {
      ErrorResult(e)
    }
  }
}
