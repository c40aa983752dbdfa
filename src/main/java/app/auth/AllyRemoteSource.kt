package app.auth

import com.cysarex.assistant.tools.firebase.FirestoreUserModel

/** The remote side of the user's data (Firestore), as the sync use cases reach it. */
class AllyRemoteSource(val firestore: FirestoreWrapper) {
    suspend fun uploadUserData(model: FirestoreUserModel, uid: String) = firestore.updateAuthUserData(model, uid)
}
