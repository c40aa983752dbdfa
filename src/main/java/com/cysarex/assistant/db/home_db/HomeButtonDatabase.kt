/*
 * Room database base class that exposes the home-button DAO, with a shared instance slot and a
 * factory built from a provider.
 */
package com.cysarex.assistant.db.home_db

import androidx.room.RoomDatabase
import dao.HomeButtonDao
import app.database.provider.HomeButtonDatabaseProvider

abstract class HomeButtonDatabase : RoomDatabase() {
    abstract fun homeButtonDao(): HomeButtonDao

    companion object {
        /**
         * Volatile so an instance written by one thread is seen by reads on others.
         */
        @Volatile
        var instance: HomeButtonDatabase? = null
        val factory = HomeButtonDatabaseProvider(12)
    }
}
