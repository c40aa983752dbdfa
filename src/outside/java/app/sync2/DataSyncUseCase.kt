package app.sync2

import app.ally.UserDbRepo
import app.auth.AboutYou
import app.auth.AllyRemoteSource
import app.auth.ErrorResult
import app.auth.RemoteSuccess
import app.logging.Logger2
import com.cysarex.assistant.db.user_db.AllyUiModel
import com.cysarex.assistant.db.user_db.UserBioModel
import com.cysarex.assistant.tools.firebase.FirestoreAllyModel
import com.cysarex.assistant.tools.firebase.FirestoreUserModel
import firebase.auth.attestation.AttestationResponse
import firebase.auth.attestation.IdpResponse

class DataSyncUseCase(
    val remote: AllyRemoteSource,
    val localStore: UserDbRepo,
) {
    suspend fun downloadUserAllies(selectedAlly: List<String>?) {
        Logger2.info("DataSyncUseCase.downloadUserAllies: start")
        // Null and empty lists both mean there is nothing to store.
        if (selectedAlly.isNullOrEmpty()) return
        // Each ally is fetched on its own, so one failed fetch is only logged and the rest are
        // still stored.
        selectedAlly.forEach { allyId ->
            val result = remote.firestore.getAlly(allyId)
            when (result) {
                is ErrorResult -> Logger2.error(
                    result.exception,
                    "DataSyncUseCase.downloadUserAllies: allyId:$allyId"
                )

                is RemoteSuccess -> {
                    val firestoreAlly: FirestoreAllyModel = result.data
                    // Missing remote fields become empty strings; selection is left false here and
                    // set later by updateSelectedAlly.
                    val ally = AllyUiModel(
                        localId = firestoreAlly.localId ?: "",
                        name = firestoreAlly.name ?: "",
                        personality = firestoreAlly.personality ?: "",
                        communicationStyle = firestoreAlly.communicationStyle ?: "",
                        language = firestoreAlly.language ?: "",
                        languageIso = firestoreAlly.languageIso ?: "",
                        voiceId = firestoreAlly.voiceId ?: "",
                        adjectives = firestoreAlly.adjectives ?: "",
                        voiceName = firestoreAlly.voiceName ?: "",
                        selected = false,
                        backgroundHex = firestoreAlly.backgroundHex ?: "",
                        tingHex = firestoreAlly.tingHex ?: "",
                        remoteMemoryId = "",
                        allyType = firestoreAlly.type ?: "",
                        firestoreId = firestoreAlly.allyId ?: "",
                    )
                    localStore.upsertAlly(ally)
                }
            }
        }

    }

    suspend fun downloadUserData(idpResponse: AttestationResponse?) {
        Logger2.info("DataSyncUseCase.downloadUserData: Start")
        // Throws if idpResponse is null or not an IdpResponse; the nullable parameter type does
        // not make this optional.
        val uid = (idpResponse!! as IdpResponse).providerInfo.uid
        val authUserData = remote.firestore.getUserData(uid)
        // On error the allies and selection are left unsynced as well.
        when (authUserData) {
            is ErrorResult -> Logger2.error(
                authUserData.exception,
                "DataSyncUseCase.downloadUserData: error downloading authUserData"
            )

            is RemoteSuccess -> {
                val firestoreUserDataModel = authUserData.data
                // Without aboutYou no bio is written, and any existing local bio is kept.
                firestoreUserDataModel.aboutYou?.let { aboutYou ->
                    val userBio = UserBioModel(
                        0,
                        userName = aboutYou.userName.orEmpty(),
                        likes = aboutYou.likes,
                        dislikes = aboutYou.dislikes,
                        misc = aboutYou.misc,
                    )
                    localStore.insertUserBio(userBio)
                }
                downloadUserAllies(firestoreUserDataModel.allies)
                // Must run after downloadUserAllies, because the selected ally is looked up among
                // the allies that call has just stored locally.
                updateSelectedAlly(firestoreUserDataModel, uid)
            }
        }
    }

    suspend fun initialDataUpload(idpResponse: AttestationResponse) {
        Logger2.info("DataSyncUseCase.initialDataUpload: Start")
        val allies = localStore.getAllAllies()
        val uploadedAlliesFirestoreIds = mutableListOf<String>()
        // Allies whose upload returns null keep no firestoreId and are left out of the uploaded id
        // list.
        allies.forEach { ally ->
            val uid = (idpResponse as IdpResponse).providerInfo.uid
            val firestoreAllyId = remote.firestore.uploadAlly(ally.localId, uid, ally)
            if (firestoreAllyId != null) {
                localStore.updateAlly(ally.copy(firestoreId = firestoreAllyId))
                uploadedAlliesFirestoreIds.add(firestoreAllyId)
            }
        }

        val aboutYou = localStore.userBio
        val selectedAlly = localStore.ally

        with(idpResponse as IdpResponse) {
            // Only these providers count; the first match in provider order becomes loginMethod,
            // and with none the user record is never uploaded although the allies already were.
            val firestoreAuthProvider = providers.filter {
                it.providerId in listOf("google.com", "apple.com", "password")
            }
            if (firestoreAuthProvider.isEmpty()) {
                Logger2.error(
                    Exception("Empty provider list"),
                    "DataSyncUseCase.initialDataUpload: $providers"
                )
                return
            }
            val userData = FirestoreUserModel(
                uid = providerInfo.uid,
                displayName = providerInfo.name,
                email = providerInfo.email,
                photoUrl = providerInfo.photoUrl,
                subscriptionType = "basic",
                loginMethod = firestoreAuthProvider[0].providerId,
                aboutYou = AboutYou(
                    dislikes = aboutYou?.dislikes.orEmpty(),
                    likes = aboutYou?.likes.orEmpty(),
                    misc = aboutYou?.misc.orEmpty(),
                    userName = aboutYou?.userName.orEmpty(),
                ),
                selectedAlly = selectedAlly?.localId.orEmpty(),
                allies = uploadedAlliesFirestoreIds
            )
            remote.uploadUserData(userData, providerInfo.uid)
        }
    }

    suspend fun updateSelectedAlly(authUserData: FirestoreUserModel, uid: String) {
        val selectedAllyId = authUserData.selectedAlly
        // A null id is skipped, but an empty string still goes through both lookups.
        if (selectedAllyId == null) {
            Logger2.trace()
            return
        }
        val allAllies = localStore.getAllAllies()
        val selectedAlly = allAllies.find { it.firestoreId == selectedAllyId }
        if (selectedAlly != null) {
            localStore.updateAlly(selectedAlly.copy(selected = true))
            Logger2.info("DataSyncUseCase.updateSelectedAlly: updated selected ally with firestoreId: $selectedAllyId")
        } else {
            // The stored id may be a local id; then the remote user data is switched to the ally's Firestore id
            val selectedLocalAly = allAllies.find { it.localId == selectedAllyId }
            if (selectedLocalAly == null) {
                Logger2.warn("DataSyncUseCase.updateSelectedAlly: could not find ally with id: $selectedAllyId")
                return
            }
            localStore.updateAlly(selectedLocalAly.copy(selected = true))
            // A null firestoreId here means the ally was never uploaded, and the remote
            // selectedAlly is overwritten with null.
            val userData = authUserData.copy(selectedAlly = selectedLocalAly.firestoreId)
            remote.uploadUserData(userData, uid)
            Logger2.info("DataSyncUseCase.updateSelectedAlly: updated selected ally with localId: $selectedAllyId")
        }
    }
}
