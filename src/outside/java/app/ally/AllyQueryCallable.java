package app.ally;

import android.database.Cursor;

import com.cysarex.assistant.db.user_db.UserDatabase_Impl;

import db.DbUtil;
import persistence.BoundQuery;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Runs one of several ally-table reads chosen by queryType, turning cursor rows into AllyEntity
 * objects.
 */
public final class AllyQueryCallable implements Callable {

    public final int queryType;
    public final TaskDispatcher dao;
    public final BoundQuery statement;

    public AllyQueryCallable(TaskDispatcher dao, BoundQuery statement, int i) {
        this.queryType = i;
        this.dao = dao;
        this.statement = statement;
    }

    /**
     * Types 0 and default return a list that is empty when there are no rows; types 1 and 2 return
     * the first row or null.
     */
    @Override
    public final Object call() {
        switch (this.queryType) {
            case 0: {
                // Each branch opens its own cursor and closes it in finally, so the cursor is
                // released even if reading a row throws.
                Cursor m0 = DbUtil.query((UserDatabase_Impl) this.dao.target, this.statement);
                ArrayList arrayList;
                try {
                    // Columns are looked up by name once before reading rows; a missing column
                    // fails here before any entity is built.
                    int columnIndexOrThrow = android.support.v4.media.session.b_2.t(m0, "allyId");
                    int columnIndexOrThrow2 = android.support.v4.media.session.b_2.t(m0, "allyName");
                    int columnIndexOrThrow3 = android.support.v4.media.session.b_2.t(m0, "personality");
                    int columnIndexOrThrow4 = android.support.v4.media.session.b_2.t(m0, "preferredCommStyle");
                    int columnIndexOrThrow5 = android.support.v4.media.session.b_2.t(m0, "restrictedCommStyle");
                    int columnIndexOrThrow6 = android.support.v4.media.session.b_2.t(m0, "language");
                    int columnIndexOrThrow7 = android.support.v4.media.session.b_2.t(m0, "languageIso");
                    int columnIndexOrThrow8 = android.support.v4.media.session.b_2.t(m0, "voiceId");
                    int columnIndexOrThrow9 = android.support.v4.media.session.b_2.t(m0, "adjectives");
                    int columnIndexOrThrow10 = android.support.v4.media.session.b_2.t(m0, "voiceName");
                    int columnIndexOrThrow11 = android.support.v4.media.session.b_2.t(m0, "isSelected");
                    int columnIndexOrThrow12 = android.support.v4.media.session.b_2.t(m0, "backgroundHex");
                    int columnIndexOrThrow13 = android.support.v4.media.session.b_2.t(m0, "tintHex");
                    int columnIndexOrThrow14 = android.support.v4.media.session.b_2.t(m0, "iconUrl");
                    int columnIndexOrThrow15 = android.support.v4.media.session.b_2.t(m0, "allyType");
                    int columnIndexOrThrow16 = android.support.v4.media.session.b_2.t(m0, "firestoreId");
                    // Presized to the cursor's row count.
                    arrayList = new ArrayList(m0.getCount());
                    while (m0.moveToNext()) {
                        // The constructor argument order must match AllyEntity's parameters;
                        // isSelected is stored as an integer, where any nonzero value means true.
                        arrayList.add(new AllyEntity(m0.getString(columnIndexOrThrow), m0.getString(columnIndexOrThrow2), m0.getString(columnIndexOrThrow3), m0.getString(columnIndexOrThrow4), m0.getString(columnIndexOrThrow5), m0.getString(columnIndexOrThrow6), m0.getString(columnIndexOrThrow7), m0.getString(columnIndexOrThrow8), m0.getString(columnIndexOrThrow9), m0.getString(columnIndexOrThrow10), m0.getInt(columnIndexOrThrow11) != 0, m0.getString(columnIndexOrThrow12), m0.getString(columnIndexOrThrow13), m0.getString(columnIndexOrThrow14), m0.getString(columnIndexOrThrow15), m0.getString(columnIndexOrThrow16)));
                    }
                } finally {
                    m0.close();
                    // Types 0 and 2 release the statement right after the query, so this callable
                    // runs only once.
                    this.statement.release();
                }
                return arrayList;
            }
            case 1: {
                Cursor m = DbUtil.query((UserDatabase_Impl) this.dao.target, this.statement);
                Object obj;
                try {
                    int columnIndexOrThrow18 = android.support.v4.media.session.b_2.t(m, "allyId");
                    int columnIndexOrThrow19 = android.support.v4.media.session.b_2.t(m, "allyName");
                    int columnIndexOrThrow20 = android.support.v4.media.session.b_2.t(m, "personality");
                    int columnIndexOrThrow21 = android.support.v4.media.session.b_2.t(m, "preferredCommStyle");
                    int columnIndexOrThrow22 = android.support.v4.media.session.b_2.t(m, "restrictedCommStyle");
                    int columnIndexOrThrow23 = android.support.v4.media.session.b_2.t(m, "language");
                    int columnIndexOrThrow24 = android.support.v4.media.session.b_2.t(m, "languageIso");
                    int columnIndexOrThrow25 = android.support.v4.media.session.b_2.t(m, "voiceId");
                    int columnIndexOrThrow26 = android.support.v4.media.session.b_2.t(m, "adjectives");
                    int columnIndexOrThrow27 = android.support.v4.media.session.b_2.t(m, "voiceName");
                    int columnIndexOrThrow28 = android.support.v4.media.session.b_2.t(m, "isSelected");
                    int columnIndexOrThrow29 = android.support.v4.media.session.b_2.t(m, "backgroundHex");
                    int columnIndexOrThrow30 = android.support.v4.media.session.b_2.t(m, "tintHex");
                    int columnIndexOrThrow31 = android.support.v4.media.session.b_2.t(m, "iconUrl");
                    int columnIndexOrThrow32 = android.support.v4.media.session.b_2.t(m, "allyType");
                    int columnIndexOrThrow33 = android.support.v4.media.session.b_2.t(m, "firestoreId");
                    // Only the first row is read; any further rows are ignored.
                    if (m.moveToFirst()) {
                        AllyEntity allyEntity = new AllyEntity(m.getString(columnIndexOrThrow18), m.getString(columnIndexOrThrow19), m.getString(columnIndexOrThrow20), m.getString(columnIndexOrThrow21), m.getString(columnIndexOrThrow22), m.getString(columnIndexOrThrow23), m.getString(columnIndexOrThrow24), m.getString(columnIndexOrThrow25), m.getString(columnIndexOrThrow26), m.getString(columnIndexOrThrow27), m.getInt(columnIndexOrThrow28) != 0, m.getString(columnIndexOrThrow29), m.getString(columnIndexOrThrow30), m.getString(columnIndexOrThrow31), m.getString(columnIndexOrThrow32), m.getString(columnIndexOrThrow33));
                        obj = allyEntity;
                    } else {
                        obj = null;
                    }
                } finally {
                    // Unlike types 0 and 2, this branch does not release the statement, because
                    // finalize releases it instead; this lets the callable run again.
                    m.close();
                }
                return obj;
            }
            case 2: {
                Cursor m2 = DbUtil.query((UserDatabase_Impl) this.dao.target, this.statement);
                Object call;
                try {
                    int columnIndexOrThrow34 = android.support.v4.media.session.b_2.t(m2, "allyId");
                    int columnIndexOrThrow35 = android.support.v4.media.session.b_2.t(m2, "allyName");
                    int columnIndexOrThrow36 = android.support.v4.media.session.b_2.t(m2, "personality");
                    int columnIndexOrThrow37 = android.support.v4.media.session.b_2.t(m2, "preferredCommStyle");
                    int columnIndexOrThrow38 = android.support.v4.media.session.b_2.t(m2, "restrictedCommStyle");
                    int columnIndexOrThrow39 = android.support.v4.media.session.b_2.t(m2, "language");
                    int columnIndexOrThrow40 = android.support.v4.media.session.b_2.t(m2, "languageIso");
                    int columnIndexOrThrow41 = android.support.v4.media.session.b_2.t(m2, "voiceId");
                    int columnIndexOrThrow42 = android.support.v4.media.session.b_2.t(m2, "adjectives");
                    int columnIndexOrThrow43 = android.support.v4.media.session.b_2.t(m2, "voiceName");
                    int columnIndexOrThrow44 = android.support.v4.media.session.b_2.t(m2, "isSelected");
                    int columnIndexOrThrow45 = android.support.v4.media.session.b_2.t(m2, "backgroundHex");
                    int columnIndexOrThrow46 = android.support.v4.media.session.b_2.t(m2, "tintHex");
                    int columnIndexOrThrow47 = android.support.v4.media.session.b_2.t(m2, "iconUrl");
                    int columnIndexOrThrow48 = android.support.v4.media.session.b_2.t(m2, "allyType");
                    int columnIndexOrThrow49 = android.support.v4.media.session.b_2.t(m2, "firestoreId");
                    if (m2.moveToFirst()) {
                        AllyEntity allyEntity2 = new AllyEntity(m2.getString(columnIndexOrThrow34), m2.getString(columnIndexOrThrow35), m2.getString(columnIndexOrThrow36), m2.getString(columnIndexOrThrow37), m2.getString(columnIndexOrThrow38), m2.getString(columnIndexOrThrow39), m2.getString(columnIndexOrThrow40), m2.getString(columnIndexOrThrow41), m2.getString(columnIndexOrThrow42), m2.getString(columnIndexOrThrow43), m2.getInt(columnIndexOrThrow44) != 0, m2.getString(columnIndexOrThrow45), m2.getString(columnIndexOrThrow46), m2.getString(columnIndexOrThrow47), m2.getString(columnIndexOrThrow48), m2.getString(columnIndexOrThrow49));
                        call = allyEntity2;
                    } else {
                        call = null;
                    }
                } finally {
                    m2.close();
                    this.statement.release();
                }
                return call;
            }
            default: {
                Cursor m3 = DbUtil.query((UserDatabase_Impl) this.dao.target, this.statement);
                ArrayList arrayList2;
                try {
                    int columnIndexOrThrow50 = android.support.v4.media.session.b_2.t(m3, "allyId");
                    int columnIndexOrThrow51 = android.support.v4.media.session.b_2.t(m3, "allyName");
                    int columnIndexOrThrow52 = android.support.v4.media.session.b_2.t(m3, "personality");
                    int columnIndexOrThrow53 = android.support.v4.media.session.b_2.t(m3, "preferredCommStyle");
                    int columnIndexOrThrow54 = android.support.v4.media.session.b_2.t(m3, "restrictedCommStyle");
                    int columnIndexOrThrow55 = android.support.v4.media.session.b_2.t(m3, "language");
                    int columnIndexOrThrow56 = android.support.v4.media.session.b_2.t(m3, "languageIso");
                    int columnIndexOrThrow57 = android.support.v4.media.session.b_2.t(m3, "voiceId");
                    int columnIndexOrThrow58 = android.support.v4.media.session.b_2.t(m3, "adjectives");
                    int columnIndexOrThrow59 = android.support.v4.media.session.b_2.t(m3, "voiceName");
                    int columnIndexOrThrow60 = android.support.v4.media.session.b_2.t(m3, "isSelected");
                    int columnIndexOrThrow61 = android.support.v4.media.session.b_2.t(m3, "backgroundHex");
                    int columnIndexOrThrow62 = android.support.v4.media.session.b_2.t(m3, "tintHex");
                    int columnIndexOrThrow63 = android.support.v4.media.session.b_2.t(m3, "iconUrl");
                    int columnIndexOrThrow64 = android.support.v4.media.session.b_2.t(m3, "allyType");
                    int columnIndexOrThrow65 = android.support.v4.media.session.b_2.t(m3, "firestoreId");
                    arrayList2 = new ArrayList(m3.getCount());
                    while (m3.moveToNext()) {
                        arrayList2.add(new AllyEntity(m3.getString(columnIndexOrThrow50), m3.getString(columnIndexOrThrow51), m3.getString(columnIndexOrThrow52), m3.getString(columnIndexOrThrow53), m3.getString(columnIndexOrThrow54), m3.getString(columnIndexOrThrow55), m3.getString(columnIndexOrThrow56), m3.getString(columnIndexOrThrow57), m3.getString(columnIndexOrThrow58), m3.getString(columnIndexOrThrow59), m3.getInt(columnIndexOrThrow60) != 0, m3.getString(columnIndexOrThrow61), m3.getString(columnIndexOrThrow62), m3.getString(columnIndexOrThrow63), m3.getString(columnIndexOrThrow64), m3.getString(columnIndexOrThrow65)));
                    }
                } finally {
                    // The statement is kept here as well; finalize releases it for type 3.
                    m3.close();
                }
                return arrayList2;
            }
        }
    }

    @Override
    public void finalize() throws Throwable {
        // Types 1 and 3 keep their statement across calls, so it is released only when this object
        // is collected.
        switch (this.queryType) {
            case 1:
                this.statement.release();
                return;
            case 3:
                this.statement.release();
                return;
            default:
                super.finalize();
                return;
        }
    }
}
