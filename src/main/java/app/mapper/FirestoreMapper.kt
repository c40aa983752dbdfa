/*
 * Converts ally and user models into Firestore shapes. An AllyUiModel becomes a FirestoreAllyModel
 * with its document id and creator supplied by the caller, and the Firestore models become
 * string-keyed maps with snake_case field names, ready to write as documents.
 */
package app.mapper

import com.cysarex.assistant.db.user_db.AllyUiModel
import com.cysarex.assistant.tools.firebase.FirestoreAllyModel
import com.cysarex.assistant.tools.firebase.FirestoreUserModel

/**
 * firestoreId becomes allyId and creatorId becomes creatorUid; each other field is copied from the
 * UI model, with allyName, commStyle, allyType and tintHex stored under new names.
 */
fun AllyUiModel.toAllyModel(firestoreId: String, creatorId: String) = FirestoreAllyModel(
    creatorUid = creatorId,
    allyId = firestoreId,
    localId = localId,
    voiceId = voiceId,
    voiceName = voiceName,
    name = allyName,
    personality = personality,
    communicationStyle = commStyle,
    adjectives = adjectives,
    languageIso = languageIso,
    language = language,
    type = allyType,
    backgroundHex = backgroundHex,
    tingHex = tintHex,
)

/** The document fields of an ally, named as FirestoreWrapper.parseFirestoreAllyModel reads them. */
fun FirestoreAllyModel.toAllyMap(): Map<String, Any?> = mapOf(
    "creator_uid" to creatorUid,
    "ally_id" to allyId,
    "local_id" to localId,
    "voice_id" to voiceId,
    "voice_name" to voiceName,
    "name" to name,
    "personality" to personality,
    "communication_style" to communicationStyle,
    "adjectives" to adjectives,
    "language_iso" to languageIso,
    "language" to language,
    "type" to type,
    "background_hex" to backgroundHex,
    "tint_hex" to tingHex,
)

/** The ally_auth_users document of a user, named as FirestoreWrapper.parseAuthUserModel reads it. */
fun FirestoreUserModel.toUserMap(): Map<String, Any?> = mapOf(
    "uid" to uid,
    "name" to name,
    "email" to email,
    "phone" to phone,
    "account_type" to accountType,
    "signin_method" to signInMethod,
    "selected_ally" to selectedAlly,
    "allies" to allies,
    "about_you" to aboutYou?.let {
        // A null aboutYou is written as a null value, not as an empty map; otherwise it becomes a
        // nested map of four fields.
        mapOf("likes" to it.likes, "dislikes" to it.dislikes, "name" to it.name, "other_info" to it.otherInfo)
    },
)
