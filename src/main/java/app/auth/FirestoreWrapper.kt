/*
 * Reads and writes two Firestore collections: "allies", which holds one document per ally, and
 * "ally_auth_users", which holds one document per signed-in user, including the ids of that user's
 * allies. Each network method is a suspend function that awaits the Firestore task, so callers
 * must run it from a coroutine. Reads return a DataResult, either RemoteSuccess or ErrorResult.
 * Writes log failures through Timber and return nothing, except upsertAlly, which returns the
 * document id or null. The two parse functions turn raw document maps into models, and deleteAlly
 * writes its change back through updateAuthUserData.
 */
package app.auth

import app.mapper.toAllyMap
import app.mapper.toAllyModel
import app.mapper.toUserMap
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.ListenerRegistration
import com.google.firebase.firestore.Source
import com.cysarex.assistant.db.user_db.AllyUiModel
import com.cysarex.assistant.tools.firebase.FirestoreAllyModel
import com.cysarex.assistant.tools.firebase.FirestoreException
import com.cysarex.assistant.tools.firebase.FirestoreUserModel
import com.cysarex.assistant.tools.firebase.NoDataFoundException
import kotlinx.coroutines.tasks.await
import timber.log.Timber

class FirestoreWrapper {
    var registration: ListenerRegistration? = null
    /**
     * The default FirebaseFirestore instance, fetched when the wrapper is constructed and shared
     * by every method here.
     */
    val firestore = FirebaseFirestore.getInstance()

    suspend fun getAlly(allyId: String): DataResult<FirestoreAllyModel> {
        return try {
            val snapshot = firestore.collection("allies")
                .document(allyId)
                .get()
                .await()

            val data = snapshot.data

            // A missing document, where data is null, and a document with no fields both end in
            // NoDataFoundException. A failure of the get itself is caught below instead.
            if (!(data.isNullOrEmpty())) {
                val allyModel = parseFirestoreAllyModel(data, allyId = allyId)
                if (allyModel != null) {
                    RemoteSuccess(allyModel)
                } else {
                    ErrorResult(java.lang.IllegalStateException("Error parsing Firestore ally"))
                }
            } else {
                ErrorResult(NoDataFoundException("Firestore ally not available"))
            }
        } catch (e: Exception) {
            // Any exception from the read or the parse is logged with the ally id and returned as
            // an ErrorResult rather than thrown.
            Timber.e(e, "FirestoreWrapper.getAlly: allyId:$allyId")
            ErrorResult(e)
        }
    }

    /**
     * set without merge options replaces the whole document with the mapped user. A failure is
     * only logged, so the caller cannot tell whether the write happened.
     */
    suspend fun updateAuthUserData(userModel: FirestoreUserModel, userId: String) {
        Timber.i("FirestoreWrapper.updateAuthUserData: userId:$userId, model:$userModel")
        try {
            firestore.collection("ally_auth_users")
                .document(userId)
                .set(userModel.toUserMap())
                .await()
        } catch (e: Exception) {
            Timber.e(e, "FirestoreWrapper.updateAuthUserData: ")
        }
    }


    suspend fun updateAlly(
        creatorId: String,
        allyModel: AllyUiModel,
    ) {
        Timber.i("FirestoreWrapper.updateAlly: allyModel:$allyModel")
        // The ally must already have a Firestore document id. With an empty id nothing is written,
        // and a FirestoreException is logged, not thrown.
        if (allyModel.firestoreId.isNotEmpty()) {
            try {
                val parsedAllyModel = allyModel.toAllyModel(
                    allyModel.firestoreId,
                    creatorId = creatorId
                )

                // The stored document is overwritten with the full mapped model, so fields not
                // produced by toAllyMap are dropped.
                firestore.collection("allies")
                    .document(allyModel.firestoreId)
                    .set(parsedAllyModel.toAllyMap())
                    .await()
            } catch (e: Exception) {
                Timber.e(e, "FirestoreWrapper.updateAlly: ")
            }
        } else {
            Timber.e(FirestoreException("empty firestore id"), "FirestoreWrapper.updateAlly: ")
        }
    }

    /**
     * Finds an ally by the pair of its local id and creator id, overwrites it if found and creates
     * it otherwise. It returns the Firestore document id used, or null if any step throws.
     */
    suspend fun upsertAlly(
        allyId: String,
        creatorId: String,
        allyModel: AllyUiModel,
    ): String? {
        Timber.i("FirestoreWrapper.updateAlly: allyId:$allyId, allyModel:$allyModel")
        return try {
            val existingAlly = firestore.collection("allies")
                .whereEqualTo("local_id", allyId)
                .whereEqualTo("creator_uid", creatorId)
                .get()
                .await()

            if (existingAlly.documents.isNotEmpty()) {
                Timber.i("FirestoreWrapper.updateAlly: Found ally. Update")
                // If several documents match the query, only the first one returned is updated.
                val ally = existingAlly.documents[0]
                firestore.collection("allies")
                    .document(ally.reference.id)
                    .set(allyModel.toAllyModel(ally.reference.id, creatorId = creatorId).toAllyMap())
                    .await()
                // The existing document id becomes the result, so the caller can keep it as the
                // ally's firestoreId.
                ally.reference.id

            } else {
                Timber.i("FirestoreWrapper.updateAlly: No ally found. Creating new")
                // A document reference with an auto-generated id
                val newAlly = firestore.collection("allies").document()
                val newAllyId = newAlly.id
                newAlly
                    .set(
                        allyModel.toAllyModel(
                            newAllyId,
                            creatorId
                        ).toAllyMap()
                    )
                    .await()
                newAllyId
            }

        } catch (e: Exception) {
            Timber.e(e, "FirestoreWrapper.updateAlly: ")
            null
        }
    }





    /**
     * Uses the default source, so Firestore may answer from its local cache when the server cannot
     * be reached.
     */
    suspend fun getAuthUserData(userId: String): DataResult<FirestoreUserModel> {
        return try {
            val snapshot = firestore.collection("ally_auth_users")
                .document(userId)
                .get()
                .await()

            // A document that does not exist, or that exists with no fields, is logged and
            // returned as NoDataFoundException.
            if (snapshot != null && snapshot.exists() && !snapshot.data.isNullOrEmpty()) {
                // The check above has just confirmed that data is non-null and non-empty.
                val firestoreUser = parseAuthUserModel(snapshot.data!!)
                Timber.d("FirestoreWrapper.getAuthUserData: $firestoreUser")

                if (firestoreUser != null) {
                    RemoteSuccess(firestoreUser)
                } else {
                    ErrorResult(java.lang.IllegalStateException("Error parsing data"))
                }
            } else {
                val exception = NoDataFoundException("User Data not available")
                Timber.e(
                    exception,
                    "FirestoreWrapper.getAuthUserData: "
                )
                ErrorResult(exception)
            }

        } catch (e: Exception) {
            Timber.e(e, "FirestoreWrapper.getAuthUserData: userId:$userId")
            ErrorResult(e)
        }
    }

    /**
     * Returns true only for a document that exists and has at least one field. An offline or
     * failed read throws, is caught and gives false.
     */
    suspend fun isAuthUserDocumentAvailable(userId: String): Boolean {
        return try {
            val snapshot = firestore.collection("ally_auth_users")
                .document(userId)
                .get(Source.SERVER)
                .await()
            return (snapshot != null && snapshot.exists() && !(snapshot.data.isNullOrEmpty()))
        } catch (e: Exception) {
            Timber.e(e, "FirestoreWrapper.isAuthUserDocumentAvailable: ")
            false
        }
    }

    /**
     * Removes an ally id from the user's allies list and rewrites the whole user document. The
     * document in "allies" is left in place.
     */
    suspend fun deleteAlly(allyId: String, userId: String) {
        Timber.i("FirestoreWrapper.deleteAlly: $userId")
        try {
            val snapshot = firestore.collection("ally_auth_users")
                .document(userId)
                .get()
                .await()

            // If the user document is missing or has no fields, the method returns without writing
            // anything.
            if (snapshot != null && snapshot.exists()) {
                val data = snapshot.data
                if (!data.isNullOrEmpty()) {
                    val model = parseAuthUserModel(data)

                    val allies = model?.allies?.toMutableList()
                    // remove drops only the first occurrence of allyId. When the stored list is
                    // null, the copy keeps allies as null.
                    allies?.remove(allyId)
                    val updateModel = model!!.copy(allies = allies)
                    // Errors from this write are caught and logged inside updateAuthUserData, not
                    // by the catch below.
                    updateAuthUserData(updateModel, userId)
                }
            }
        } catch (e: Exception) {
            Timber.e(e, "FirestoreWrapper.deleteAlly: ")
        }
    }



    /**
     * Every field is optional. A missing key or a value of another type becomes null instead of
     * failing the parse.
     */
    fun parseAuthUserModel(data: Map<String, Any?>): FirestoreUserModel? {
        return try {
            val id = data["uid"] as? String
            val name = data["name"] as? String
            val email = data["email"] as? String
            val phone = data["phone"] as? String
            val accountType = data["account_type"] as? String
            val loginMethod = data["signin_method"] as? String
            val selectedAlly = data["selected_ally"] as? String
            // The cast checks only that the value is a List. The element types are not verified
            // here.
            val allies = data["allies"] as? List<String>

            // When "about_you" is absent or not a map, an AboutYou is still built, with all four
            // fields null.
            val aboutYou = data["about_you"] as? Map<String, Any?>
            FirestoreUserModel(
                uid = id,
                name = name,
                email = email,
                phone = phone,
                accountType = accountType,
                signInMethod = loginMethod,
                aboutYou = AboutYou(
                    likes = aboutYou?.get("likes") as? String,
                    dislikes = aboutYou?.get("dislikes") as? String,
                    name = aboutYou?.get("name") as? String,
                    otherInfo = aboutYou?.get("other_info") as? String
                ),
                selectedAlly = selectedAlly,
                allies = allies
            )
        } catch (e: Exception) {
            Timber.e(e, "FirestoreWrapper.parseAuthUserModel: data:$data")
            null
        }
    }

    fun parseFirestoreAllyModel(data: Map<String, Any?>, allyId: String): FirestoreAllyModel? {
        return try {
            // The document id is passed in separately because it is not read from the stored
            // fields.
            // Every field below is required. A missing value or a non-string value makes the whole
            // parse return null, and getAlly then reports that as a parsing error rather than as
            // missing data.
            val localId = data["local_id"] as? String ?: return null
            val creatorId = data["creator_uid"] as? String ?: return null
            val voiceId = data["voice_id"] as? String ?: return null
            val voiceName = data["voice_name"] as? String ?: return null
            val name = data["name"] as? String ?: return null
            val personality = data["personality"] as? String ?: return null
            val communication = data["communication_style"] as? String ?: return null
            val adjectives = data["adjectives"] as? String ?: return null
            val languageCode = data["language_iso"] as? String ?: return null
            val language = data["language"] as? String ?: return null
            val type = data["type"] as? String ?: return null
            val bgColor = data["background_hex"] as? String ?: return null
            val tintColor = data["tint_hex"] as? String ?: return null

            // allyId comes from the caller, while every other value comes from the stored fields
            // read above.
            FirestoreAllyModel(
                creatorUid = creatorId,
                allyId = allyId,
                localId = localId,
                voiceId = voiceId,
                voiceName = voiceName,
                name = name,
                personality = personality,
                communicationStyle = communication,
                adjectives = adjectives,
                languageIso = languageCode,
                language = language,
                type = type,
                backgroundHex = bgColor,
                tingHex = tintColor
            )
        } catch (e: Exception) {
            // The early return-null lines above exit without logging, so only an unexpected
            // exception reaches this log.
            Timber.e(e, "FirestoreWrapper.parseFirestoreAllyModel: data:$data")
            null
        }
    }


}
