/*
 * Maps AllyEntity rows of ally_table to and from SQL through Room. The constructor builds the
 * insert adapter, the update adapter and the delete query once and parks them in cache, state and
 * source; each write method casts its field back and runs it in a transaction. Reads hand a fresh
 * RoomSQLiteQuery to AllyQueryCallable and run it either once through CoroutinesRoom.execute or as
 * a Flow that queries again whenever ally_table changes. Each read casts the result to a list or
 * to a single nullable entity.
 */
package app.ally

import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomSQLiteQuery
import androidx.sqlite.db.SupportSQLiteStatement
import com.cysarex.assistant.db.user_db.UserDatabase_Impl
import kotlinx.coroutines.flow.Flow

// Multi-purpose holder: what each field holds depends on kind. Kind 0 is the ally_table DAO of
// user_db; the other kinds wait in the twin of this file outside the build.
class TaskDispatcher {
    @JvmField
    var kind: Int = 0

    @JvmField
    var target: Any? = null

    @JvmField
    var cache: Any? = null

    @JvmField
    var state: Any? = null

    @JvmField
    var source: Any? = null

    constructor(database: UserDatabase_Impl) {
        kind = 0
        target = database
        // INSERT OR REPLACE means a row that conflicts on a unique constraint is replaced instead
        // of making the insert fail.
        cache = object : EntityInsertionAdapter<AllyEntity>(database) {
            override fun createQuery() =
                "INSERT OR REPLACE INTO `ally_table` (`allyId`,`allyName`,`personality`,`preferredCommStyle`,`restrictedCommStyle`,`language`,`languageIso`,`voiceId`,`adjectives`,`voiceName`,`isSelected`,`backgroundHex`,`tintHex`,`iconUrl`,`allyType`,`firestoreId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

            override fun bind(statement: SupportSQLiteStatement, entity: AllyEntity) = bindAlly(statement, entity)
        }
        // The 17 placeholders are the 16 columns in insert order plus the WHERE key, so bindAlly
        // fills 1 to 16 and bind adds the 17th.
        state = object : EntityDeletionOrUpdateAdapter<AllyEntity>(database) {
            override fun createQuery() =
                "UPDATE OR ABORT `ally_table` SET `allyId` = ?,`allyName` = ?,`personality` = ?,`preferredCommStyle` = ?,`restrictedCommStyle` = ?,`language` = ?,`languageIso` = ?,`voiceId` = ?,`adjectives` = ?,`voiceName` = ?,`isSelected` = ?,`backgroundHex` = ?,`tintHex` = ?,`iconUrl` = ?,`allyType` = ?,`firestoreId` = ? WHERE `allyId` = ?"

            override fun bind(statement: SupportSQLiteStatement, entity: AllyEntity) {
                bindAlly(statement, entity)
                // The row is matched on the entity's own allyId, which bindAlly also wrote into
                // column 1, so an update can change every other column but never moves the row to
                // another id.
                statement.bindString(17, entity.allyId)
            }
        }
        source = DeleteQuery(database, 0)
    }

    /**
     * Binds placeholders 1 to 16 in the column order of both statements, shifting each zero-based
     * list index to SQLite's one-based positions: voiceName at index 9 goes to 10, isSelected goes
     * to 11 as 1 or 0, and firestoreId at index 4 of the second list goes to 16.
     */
    private fun bindAlly(statement: SupportSQLiteStatement, entity: AllyEntity) {
        val texts = listOf(
            entity.allyId, entity.allyName, entity.personality, entity.preferredCommStyle,
            entity.restrictedCommStyle, entity.language, entity.languageIso, entity.voiceId,
            entity.adjectives, entity.voiceName,
        )
        texts.forEachIndexed { i, text -> statement.bindString(i + 1, text) }
        statement.bindLong(11, if (entity.isSelected) 1L else 0L)
        listOf(entity.backgroundHex, entity.tintHex, entity.iconUrl, entity.allyType, entity.firestoreId)
            .forEachIndexed { i, text -> statement.bindString(i + 12, text) }
    }

    private val database get() = target as UserDatabase_Impl

    fun getAllAlliesFlow(): Flow<List<AllyEntity>> = CoroutinesRoom.createFlow(
        database, false, arrayOf("ally_table"),
        AllyQueryCallable(this, RoomSQLiteQuery.acquire("SELECT * FROM ally_table", 0), 3),
    ) as Flow<List<AllyEntity>>

    /**
     * LIMIT 1 makes the flow emit null when no row is selected and a single row when several are.
     */
    fun getSelectedAllyFlow(): Flow<AllyEntity?> = CoroutinesRoom.createFlow(
        database, false, arrayOf("ally_table"),
        AllyQueryCallable(this, RoomSQLiteQuery.acquire("SELECT * FROM ally_table WHERE isSelected = 1 LIMIT 1", 0), 1),
    ) as Flow<AllyEntity?>

    suspend fun getAlly(allyId: String): AllyEntity? {
        val statement = RoomSQLiteQuery.acquire("SELECT * FROM ally_table WHERE allyId = ?", 1)
        statement.bindString(1, allyId)
        // Passing a CancellationSignal lets cancelling the coroutine abort the running query.
        return CoroutinesRoom.execute(database, false, CancellationSignal(), AllyQueryCallable(this, statement, 2)) as AllyEntity?
    }

    suspend fun getAllAllies(): List<AllyEntity> {
        val statement = RoomSQLiteQuery.acquire("SELECT * FROM ally_table", 0)
        return CoroutinesRoom.execute(database, false, CancellationSignal(), AllyQueryCallable(this, statement, 0)) as List<AllyEntity>
    }

    suspend fun insertAlly(ally: AllyEntity) {
        CoroutinesRoom.execute(database, true) {
            database.runInTransaction { (cache as EntityInsertionAdapter<AllyEntity>).insert(ally) }
        }
    }

    suspend fun updateAlly(ally: AllyEntity) {
        CoroutinesRoom.execute(database, true) {
            database.runInTransaction { (state as EntityDeletionOrUpdateAdapter<AllyEntity>).handle(ally) }
        }
    }

    /**
     * The statement comes from a shared helper, so it is released in finally even when the delete
     * throws; the id is bound to its only placeholder.
     */
    suspend fun deleteByLocalId(allyId: String) {
        CoroutinesRoom.execute(database, true) {
            val query = source as DeleteQuery
            val statement = query.acquire()
            statement.bindString(1, allyId)
            try {
                database.runInTransaction { statement.executeUpdateDelete() }
            } finally {
                query.release(statement)
            }
        }
    }
}
