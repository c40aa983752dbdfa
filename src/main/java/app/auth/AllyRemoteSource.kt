package app.auth

import app.util2.ApiService
import app.util2.HttpClientFactory
import com.cysarex.assistant.tools.firebase.FirestoreUserModel

/** The remote side of the user's data (Firestore), as the sync use cases reach it. */
class AllyRemoteSource(val firestore: FirestoreWrapper) {
    /**
     * The Retrofit client is built when the source is created, not on first use.
     */
    val api: ModelAvailabilityApi = HttpClientFactory.createRetrofit(ApiService(), "https://model-availability.example/")
        .create(ModelAvailabilityApi::class.java)

    /**
     * The user's data is written to Firestore under uid.
     */
    suspend fun uploadUserData(model: FirestoreUserModel, uid: String) = firestore.updateAuthUserData(model, uid)
}
