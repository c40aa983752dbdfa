package com.cysarex.assistant.home.home_db;

import delegates.DatabaseDelegate;

import room.DatabaseConfiguration;
import room.InvalidationTracker;
import room.RoomOpenHelper;

import sqlite.SupportSQLiteOpenHelper;

import framework.FrameworkSQLiteOpenHelper;

import android.content.Context;

import checks.NullChecks;

import dao.HomeButtonDao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class HomeButtonDatabase_Impl extends HomeButtonDatabase {
    public volatile HomeButtonDao homeButtonDao;

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        HashMap hashMap = new HashMap(0);
        HashMap hashMap2 = new HashMap(0);
        // Only "home_button_table" is tracked; the two empty maps mean no shadow tables and no
        // views.
        return new InvalidationTracker(this, hashMap, hashMap2, "home_button_table");
    }

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        DatabaseDelegate delegate = new DatabaseDelegate();
        delegate.database = this;
        delegate.kind = 2;
        RoomOpenHelper openHelperCallback = new RoomOpenHelper(config, delegate);
        Context context = config.context;
        NullChecks.checkNotNull(context, "context");
        ((helpers.OpenHelperFactory) config.sqliteOpenHelperFactory).getClass();
        return new FrameworkSQLiteOpenHelper(context, config.name, openHelperCallback, false, false);
    }

    @Override
    public final List getAutoMigrations(LinkedHashMap spec) {
        // No auto migrations are declared, so a fresh empty list is returned on every call.
        return new ArrayList();
    }

    @Override
    public final Set getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override
    public final Map getDaoTypeConverters() {
        HashMap hashMap = new HashMap();
        // The dao is registered with an empty list, so it needs no type converters.
        hashMap.put(HomeButtonDao.class, Collections.emptyList());
        return hashMap;
    }

    @Override
    public final HomeButtonDao getHomeButtonDao() {
        // Fast path once the dao exists, taking no lock.
        if (this.homeButtonDao != null) {
            return this.homeButtonDao;
        }
        HomeButtonDao dao;
        // Double-checked locking: the field is volatile, so a reader outside the lock sees either
        // null or a fully built dao, and the lock ensures only one HomeButtonDao is ever created
        // per database.
        synchronized (this) {
            if (this.homeButtonDao == null) {
                this.homeButtonDao = new HomeButtonDao(this);
            }
            dao = this.homeButtonDao;
        }
        return dao;
    }
}
