package app.auth

import android.net.Uri
import android.util.Log
import com.google.firebase.storage.FirebaseStorage
import com.google.firebase.storage.StorageReference
import app.tasks.TaskAwaiter
import app.util2.AppComponentHost
import app.util2.VoiceInputComponent
import java.io.UnsupportedEncodingException

class FirebaseStorageWrapper() {
  val storageReference: StorageReference

  init {
    val firebaseStorage: FirebaseStorage

    var app = AppComponentHost.getInstance()
    app.checkState()
    val appAddress = app.config.storageBucket

    if (appAddress == null) {
      firebaseStorage = FirebaseStorage.a(app, null)
    } else {
      try {
        app.checkState()
        firebaseStorage = FirebaseStorage.a(app, VoiceInputComponent.toBucketUri("$appAddress"))
      } catch (e: UnsupportedEncodingException) {
        Log.e("FirebaseStorage", "Unable to parse bucket:$appAddress", e)
        throw IllegalArgumentException("The storage Uri could not be parsed.")
      }
    }

    this.storageReference = firebaseStorage.reference.child("ally_onboarding")
  }

  suspend fun listOnboardingFiles(listName: String): DataResult<ArrayList<Uri>> {
    return try {
      val listUris = ArrayList<Uri>()
      val allyOnboardingRef = this.storageReference.child(listName)
      val result = TaskAwaiter.await(allyOnboardingRef.listAll())

      for (ref in result.items) {
        val resultFile = TaskAwaiter.await(ref.downloadUrl)
        Logger2.instance.debug("FirebaseStorageWrapper.getAllyOnboardingFiles: $resultFile")
        listUris.add(resultFile!!)
      }

      RemoteSuccess(listUris)
    } catch (e: Exception) {
      ErrorResult(e)
    }
  }
}
