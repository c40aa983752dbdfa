/*
 * Declares a Room database whose two DAOs are abstract properties that Room implements.
 */
package com.cysarex.assistant.db.user_db

import androidx.room.RoomDatabase
import app.ally.TaskDispatcher
import app.ally.UserBioDao

abstract class UserDatabase : RoomDatabase() {
    abstract val userBioDao: UserBioDao
    abstract val preBuiltAllyDao: TaskDispatcher

    /**
     * Volatile makes each INSTANCE write visible to other threads.
     */
    companion object {
        // Shared database instance
        @Volatile
        @JvmField
        var INSTANCE: UserDatabase? = null
    }
}
