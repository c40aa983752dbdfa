/*
 * Supplies the concrete Room database for the single table home_button_table. It builds that
 * table's change tracker, hands opening to RoomDatabaseCallback, declares no auto-migrations, and
 * lazily creates one HomeButtonDao shared by all callers.
 */
package com.cysarex.assistant.db.home_db;

import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;
import androidx.room.migration.AutoMigrationSpec;
import androidx.sqlite.SQLiteConnection;

import app.home.db.RoomDatabaseCallback;

import dao.HomeButtonDao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class HomeButtonDatabase_Impl extends HomeButtonDatabase {
    public volatile HomeButtonDao homeButtonDao;

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // Only home_button_table is observed; the two empty maps mean no shadow tables and no
        // views feed the tracker.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "home_button_table");
    }

    @Override
    public final RoomOpenDelegate createOpenDelegate() {
        return new RoomDatabaseCallback(this);
    }

    public final void initInvalidationTracker(SQLiteConnection connection) {
        internalInitInvalidationTracker(connection);
    }

    @Override
    public final void clearAllTables() {
        performClear(false, "home_button_table");
    }

    @Override
    public final List getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> spec) {
        return new ArrayList();
    }

    @Override
    public final Set getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override
    protected final Map getRequiredTypeConverters() {
        HashMap hashMap = new HashMap();
        // The DAO is registered with an empty list, so it needs no type converters.
        hashMap.put(HomeButtonDao.class, Collections.emptyList());
        return hashMap;
    }

    @Override
    public final HomeButtonDao homeButtonDao() {
        // Lock-free fast path; the volatile field makes a DAO published by another thread visible
        // fully built.
        if (this.homeButtonDao != null) {
            return this.homeButtonDao;
        }
        HomeButtonDao dao;
        synchronized (this) {
            // Checked again under the lock so threads that both passed the first check still
            // create only one DAO.
            if (this.homeButtonDao == null) {
                this.homeButtonDao = new HomeButtonDao(this);
            }
            dao = this.homeButtonDao;
        }
        return dao;
    }
}
