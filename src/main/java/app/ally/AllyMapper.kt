/*
 * Converts allies between the UI model and the Room entity, declares the user-database migrations,
 * and adds an insert-or-update helper that picks the DAO call by whether the id already exists.
 */
package app.ally

import com.cysarex.assistant.db.user_db.AllyUiModel
import timber.log.Timber

val MIGRATION_1_2 = UserDbMigration(1, 2, 0)
val MIGRATION_2_3 = UserDbMigration(2, 3, 1)
val MIGRATION_3_4 = UserDbMigration(3, 4, 2)

/**
 * The whole commStyle goes into preferredCommStyle and restrictedCommStyle is always empty, so
 * "calm direct" is stored as preferred "calm direct", restricted "".
 */
fun AllyUiModel.toEntity() = AllyEntity(
    allyId = localId,
    allyName = allyName,
    personality = personality,
    preferredCommStyle = commStyle,
    restrictedCommStyle = "",
    language = language,
    languageIso = languageIso,
    voiceId = voiceId,
    adjectives = adjectives,
    voiceName = voiceName,
    isSelected = isSelected,
    backgroundHex = backgroundHex,
    tintHex = tintHex,
    iconUrl = iconUrl,
    allyType = allyType,
    firestoreId = firestoreId
)

/**
 * Joined with a space; an empty restrictedCommStyle adds nothing, so a round trip through toEntity
 * keeps the text.
 */
fun AllyEntity.toUiModel() = AllyUiModel(
    localId = allyId,
    allyName = allyName,
    personality = personality,
    commStyle = if (restrictedCommStyle.isEmpty()) preferredCommStyle else "$preferredCommStyle $restrictedCommStyle",
    language = language,
    languageIso = languageIso,
    voiceId = voiceId,
    adjectives = adjectives,
    voiceName = voiceName,
    isSelected = isSelected,
    backgroundHex = backgroundHex,
    tintHex = tintHex,
    iconUrl = iconUrl,
    allyType = allyType,
    firestoreId = firestoreId
)

/**
 * Callers can pass an ally without knowing whether it is stored yet; the lookup by allyId decides
 * between updateAlly and insertAlly.
 */
suspend fun TaskDispatcher.insertOrUpdate(ally: AllyEntity) {
    val existingAlly = getAlly(ally.allyId)
    if (existingAlly != null) {
        Timber.i("AllyDao.insertOrUpdate: updating ally")
        updateAlly(ally)
    } else {
        Timber.i("AllyDao.insertOrUpdate: inserting ally")
        insertAlly(ally)
    }
}
