/*
 * Copies user and ally data between Firestore, reached through AllyRemoteSource, and the local
 * UserDbRepo. On download, downloadUserData fetches the remote user record, stores its bio,
 * upserts each listed ally and then marks the selected ally. Allies must be stored before the
 * selection step, because updateSelectedAlly searches only the allies already held locally. On
 * upload, initialDataUpload pushes every local ally, saves each returned Firestore id on the local
 * row, and then uploads a user record that lists those ids. ErrorResult responses are logged with
 * Timber rather than rethrown.
 */
package app.sync2

import app.ally.UserDbRepo
import app.auth.AboutYou
import app.auth.AllyRemoteSource
import app.auth.ErrorResult
import app.auth.RemoteSuccess
import com.cysarex.assistant.db.user_db.AllyUiModel
import com.cysarex.assistant.db.user_db.UserBioModel
import com.cysarex.assistant.tools.firebase.FirestoreAllyModel
import com.cysarex.assistant.tools.firebase.FirestoreUserModel
import com.google.firebase.auth.FirebaseUser
import timber.log.Timber

class DataSyncUseCase(
    val remote: AllyRemoteSource,
    val localStore: UserDbRepo,
) {
    /**
     * Fetches allies one request at a time. An ErrorResult for one id is logged and the loop moves
     * on, so only some of the listed allies may end up stored. A null or empty list returns before
     * any request is made.
     */
    suspend fun downloadUserAllies(allyIds: List<String>?) {
        Timber.i("DataSyncUseCase.downloadUserAllies: start")
        if (allyIds.isNullOrEmpty()) return
        allyIds.forEach { allyId ->
            val result = remote.firestore.getAlly(allyId)
            when (result) {
                is ErrorResult -> Timber.e(
                    result.exception,
                    "DataSyncUseCase.downloadUserAllies: allyId:$allyId"
                )

                is RemoteSuccess -> {
                    val firestoreAlly: FirestoreAllyModel = result.data
                    // Every missing remote field becomes an empty string. isSelected always starts
                    // false and is set afterwards by updateSelectedAlly. iconUrl is always stored
                    // blank.
                    val ally = AllyUiModel(
                        localId = firestoreAlly.localId ?: "",
                        allyName = firestoreAlly.name ?: "",
                        personality = firestoreAlly.personality ?: "",
                        commStyle = firestoreAlly.communicationStyle ?: "",
                        language = firestoreAlly.language ?: "",
                        languageIso = firestoreAlly.languageIso ?: "",
                        voiceId = firestoreAlly.voiceId ?: "",
                        adjectives = firestoreAlly.adjectives ?: "",
                        voiceName = firestoreAlly.voiceName ?: "",
                        isSelected = false,
                        backgroundHex = firestoreAlly.backgroundHex ?: "",
                        tintHex = firestoreAlly.tingHex ?: "",
                        iconUrl = "",
                        allyType = firestoreAlly.type ?: "",
                        firestoreId = firestoreAlly.allyId ?: "",
                    )
                    localStore.upsertAlly(ally)
                }
            }
        }

    }

    suspend fun downloadUserData(user: FirebaseUser?) {
        Timber.i("DataSyncUseCase.downloadUserData: Start")
        // Throws if user is null; the nullable parameter type does not make this optional.
        val uid = user!!.uid
        // If this fetch fails, nothing is written locally and neither the allies nor the selection
        // are synced.
        val authUserData = remote.firestore.getAuthUserData(uid)
        when (authUserData) {
            is ErrorResult -> Timber.e(
                authUserData.exception,
                "DataSyncUseCase.downloadUserData: error downloading authUserData"
            )

            is RemoteSuccess -> {
                val firestoreUserDataModel = authUserData.data
                // A missing aboutYou skips only the bio, and the allies and selection still sync.
                // Only the name gets an empty default; likes, dislikes and other info are passed
                // through unchanged.
                firestoreUserDataModel.aboutYou?.let { aboutYou ->
                    val userBio = UserBioModel(
                        0,
                        userName = aboutYou.name.orEmpty(),
                        likes = aboutYou.likes,
                        dislikes = aboutYou.dislikes,
                        misc = aboutYou.otherInfo,
                    )
                    localStore.insertUserBio(userBio)
                }
                downloadUserAllies(firestoreUserDataModel.allies)
                // This call must follow downloadUserAllies, because it looks the selection up
                // among the allies already saved in localStore.
                updateSelectedAlly(firestoreUserDataModel, uid)
            }
        }
    }

    suspend fun initialDataUpload(user: FirebaseUser) {
        Timber.i("DataSyncUseCase.initialDataUpload: Start")
        val allies = localStore.getAllAllies()
        val uploadedAlliesFirestoreIds = mutableListOf<String>()
        // When upsertAlly returns null, that ally's local row is left unchanged and its id is left
        // out of the uploaded list. For example, with three local allies and a failed second
        // upload, the user record lists two ids.
        allies.forEach { ally ->
            val uid = user.uid
            val firestoreAllyId = remote.firestore.upsertAlly(ally.localId, uid, ally)
            if (firestoreAllyId != null) {
                // Saving the Firestore id on the local row lets a later selection lookup by
                // firestoreId match this ally.
                localStore.updateAlly(ally.copy(firestoreId = firestoreAllyId))
                uploadedAlliesFirestoreIds.add(firestoreAllyId)
            }
        }

        // These are read after the loop, so the bio and selection sent are the values current at
        // upload time.
        val aboutYou = localStore.userBio
        val selectedAlly = localStore.ally

        with(user) {
            // Only these providers count; the first match in provider order becomes signInMethod,
            // and with none the user record is never uploaded although the allies already were.
            val firestoreAuthProvider = providerData.filter {
                it.providerId in listOf("google.com", "apple.com", "password")
            }
            if (firestoreAuthProvider.isEmpty()) {
                Timber.e(
                    Exception("Empty provider list"),
                    "DataSyncUseCase.initialDataUpload: $providerData"
                )
                return
            }
            // selectedAlly is sent as the ally's local id, not its Firestore id. On a later
            // download, updateSelectedAlly recognises that case through its local-id fallback.
            val userData = FirestoreUserModel(
                uid = uid,
                name = displayName,
                email = email,
                phone = phoneNumber,
                accountType = "basic",
                signInMethod = firestoreAuthProvider[0].providerId,
                aboutYou = AboutYou(
                    dislikes = aboutYou?.dislikes.orEmpty(),
                    likes = aboutYou?.likes.orEmpty(),
                    otherInfo = aboutYou?.misc.orEmpty(),
                    name = aboutYou?.userName.orEmpty(),
                ),
                selectedAlly = selectedAlly?.localId.orEmpty(),
                allies = uploadedAlliesFirestoreIds
            )
            remote.uploadUserData(userData, uid)
        }
    }

    /**
     * Treats the stored id first as a Firestore id and then as a local id. When selectedAlly is
     * null, nothing is changed locally or remotely.
     */
    suspend fun updateSelectedAlly(authUserData: FirestoreUserModel, uid: String) {
        val selectedAllyId = authUserData.selectedAlly
        if (selectedAllyId == null) {
            Timber.v("DataSyncUseCase.updateSelectedAlly: no selected ally")
            return
        }
        val allAllies = localStore.getAllAllies()
        // find returns the first match, so if several rows share a firestoreId, only the first one
        // is marked selected.
        val selectedAlly = allAllies.find { it.firestoreId == selectedAllyId }
        if (selectedAlly != null) {
            localStore.updateAlly(selectedAlly.copy(isSelected = true))
            Timber.i("DataSyncUseCase.updateSelectedAlly: updated selected ally with firestoreId: $selectedAllyId")
        } else {
            // The stored id may be a local id; then the remote user data is switched to the ally's Firestore id
            val selectedLocalAlly = allAllies.find { it.localId == selectedAllyId }
            if (selectedLocalAlly == null) {
                Timber.w("DataSyncUseCase.updateSelectedAlly: could not find ally with id: $selectedAllyId")
                return
            }
            localStore.updateAlly(selectedLocalAlly.copy(isSelected = true))
            // Only this branch writes back to the remote, so a selection already stored as a
            // Firestore id causes no upload.
            val userData = authUserData.copy(selectedAlly = selectedLocalAlly.firestoreId)
            remote.uploadUserData(userData, uid)
            Timber.i("DataSyncUseCase.updateSelectedAlly: updated selected ally with localId: $selectedAllyId")
        }
    }
}
