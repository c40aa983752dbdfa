/*
 * Defines an abstract Room database that hands out a button DAO and keeps one shared instance.
 */
package com.cysarex.assistant.home.home_db

import androidx.room.RoomDatabase

import dao.HomeButtonDao

abstract class HomeButtonDatabase : RoomDatabase() {

    abstract fun getHomeButtonDao(): HomeButtonDao

    /**
     * The instance starts null, and nothing here builds or assigns it.
     */
    companion object {
        // Shared database instance, visible across threads
        @Volatile
        @JvmField
        var instance: HomeButtonDatabase? = null
    }

}
