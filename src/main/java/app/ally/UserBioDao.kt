/*
 * Gives Room access to user_bio_table by hand. An insertion adapter binds entity fields into an
 * insert-or-replace statement, and a shared statement clears the table. A Flow re-queries the
 * first row whenever Room reports a change to the table. Both writes run through
 * CoroutinesRoom.execute inside a transaction, so collectors of getUserBioFlow get a new value
 * after insert or deleteAll commits.
 */
package app.ally

import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import kotlinx.coroutines.flow.Flow

/** Data access for user_bio_table, which keeps one bio. */
class UserBioDao(private val database: RoomDatabase) {
    private val insertionAdapter = object : EntityInsertionAdapter<UserBioEntity>(database) {
        // nullif(?, 0) stores an id of 0 as NULL instead of 0; any other id replaces the row with
        // that key.
        override fun createQuery() =
            "INSERT OR REPLACE INTO `user_bio_table` (`id`,`userName`,`likes`,`dislikes`,`misc`) VALUES (nullif(?, 0),?,?,?,?)"

        override fun bind(statement: SupportSQLiteStatement, entity: UserBioEntity) {
            statement.bindLong(1, entity.id.toLong())
            // userName is bound as a string and must be non-null.
            statement.bindString(2, entity.userName)
            // likes, dislikes and misc may be null and are then bound as SQL NULL.
            entity.likes?.let { statement.bindString(3, it) } ?: statement.bindNull(3)
            entity.dislikes?.let { statement.bindString(4, it) } ?: statement.bindNull(4)
            entity.misc?.let { statement.bindString(5, it) } ?: statement.bindNull(5)
        }
    }
    /**
     * DeleteQuery kind 1 supplies the delete statement, acquired and released on each call.
     */
    private val deleteAllQuery = DeleteQuery(database, 1)

    fun getUserBioFlow(): Flow<UserBioEntity?> {
        val statement = RoomSQLiteQuery.acquire("SELECT * FROM user_bio_table LIMIT 1", 0)
        // The Flow watches user_bio_table and re-runs the block after each change.
        return CoroutinesRoom.createFlow(database, false, arrayOf("user_bio_table")) {
            query(database, statement, false, null).use { cursor ->
                if (cursor.moveToFirst()) {
                    UserBioEntity(
                        cursor.getInt(getColumnIndexOrThrow(cursor, "id")),
                        cursor.getString(getColumnIndexOrThrow(cursor, "userName")),
                        cursor.getString(getColumnIndexOrThrow(cursor, "likes")),
                        cursor.getString(getColumnIndexOrThrow(cursor, "dislikes")),
                        cursor.getString(getColumnIndexOrThrow(cursor, "misc")),
                    )
                } else {
                    // An empty table emits null, not an error.
                    null
                }
            }
        }
    }

    suspend fun insert(entity: UserBioEntity) {
        CoroutinesRoom.execute(database, true) {
            database.runInTransaction { insertionAdapter.insert(entity) }
        }
    }

    suspend fun deleteAll() {
        CoroutinesRoom.execute(database, true) {
            val statement = deleteAllQuery.acquire()
            try {
                database.runInTransaction { statement.executeUpdateDelete() }
            } finally {
                // release sits in finally so the shared statement is returned even when the delete
                // throws.
                deleteAllQuery.release(statement)
            }
        }
    }
}
