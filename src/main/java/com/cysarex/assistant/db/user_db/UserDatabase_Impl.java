package com.cysarex.assistant.db.user_db;

import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;
import androidx.room.migration.AutoMigrationSpec;
import androidx.sqlite.SQLiteConnection;

import app.ally.TaskDispatcher;
import app.ally.UserBioDao;
import app.home.db.RoomDatabaseCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class UserDatabase_Impl extends UserDatabase {
    /**
     * Both dao fields are volatile so the getters' unlocked fast path never sees a half-built dao.
     */
    private volatile UserBioDao userBioDao;
    private volatile TaskDispatcher allyDao;

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // One tracker watches both tables, so a change to either notifies its observers.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "user_bio_table", "ally_table");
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
        // Clears both tables in one call; false means neither has foreign keys to handle.
        performClear(false, "user_bio_table", "ally_table");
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
        // Neither dao needs type converters.
        hashMap.put(UserBioDao.class, Collections.emptyList());
        hashMap.put(TaskDispatcher.class, Collections.emptyList());
        return hashMap;
    }

    @Override
    public final UserBioDao getUserBioDao() {
        // Fast path once the dao exists, taking no lock.
        if (this.userBioDao != null) {
            return this.userBioDao;
        }
        // Both getters lock on the database itself, so first creation of one dao briefly blocks
        // the other getter.
        synchronized (this) {
            if (this.userBioDao == null) {
                this.userBioDao = new UserBioDao(this);
            }
            // Returned inside the lock, so concurrent first callers all get the one instance.
            return this.userBioDao;
        }
    }

    @Override
    public final TaskDispatcher getPreBuiltAllyDao() {
        if (this.allyDao != null) {
            return this.allyDao;
        }
        synchronized (this) {
            if (this.allyDao == null) {
                this.allyDao = new TaskDispatcher(this);
            }
            return this.allyDao;
        }
    }
}
