package app.ally;

import android.database.Cursor;

import com.cysarex.assistant.db.user_db.UserDatabase_Impl;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Runs one of several ally-table reads chosen by queryType, turning cursor rows into AllyEntity
 * objects.
 */
public final class AllyQueryCallable implements Callable {

    public final int queryType;
    public final TaskDispatcher dao;
    public final RoomSQLiteQuery statement;

    public AllyQueryCallable(TaskDispatcher dao, RoomSQLiteQuery statement, int i) {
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
                Cursor m0 = DBUtil.query((UserDatabase_Impl) this.dao.target, this.statement, false, null);
                ArrayList arrayList;
                try {
                    // Columns are looked up by name once before reading rows; a missing column
                    // fails here before any entity is built.
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(m0, "allyId");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(m0, "allyName");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(m0, "personality");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(m0, "preferredCommStyle");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(m0, "restrictedCommStyle");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(m0, "language");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(m0, "languageIso");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(m0, "voiceId");
                    int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(m0, "adjectives");
                    int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(m0, "voiceName");
                    int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(m0, "isSelected");
                    int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(m0, "backgroundHex");
                    int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(m0, "tintHex");
                    int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(m0, "iconUrl");
                    int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(m0, "allyType");
                    int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(m0, "firestoreId");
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
                Cursor m = DBUtil.query((UserDatabase_Impl) this.dao.target, this.statement, false, null);
                Object obj;
                try {
                    int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(m, "allyId");
                    int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(m, "allyName");
                    int columnIndexOrThrow20 = CursorUtil.getColumnIndexOrThrow(m, "personality");
                    int columnIndexOrThrow21 = CursorUtil.getColumnIndexOrThrow(m, "preferredCommStyle");
                    int columnIndexOrThrow22 = CursorUtil.getColumnIndexOrThrow(m, "restrictedCommStyle");
                    int columnIndexOrThrow23 = CursorUtil.getColumnIndexOrThrow(m, "language");
                    int columnIndexOrThrow24 = CursorUtil.getColumnIndexOrThrow(m, "languageIso");
                    int columnIndexOrThrow25 = CursorUtil.getColumnIndexOrThrow(m, "voiceId");
                    int columnIndexOrThrow26 = CursorUtil.getColumnIndexOrThrow(m, "adjectives");
                    int columnIndexOrThrow27 = CursorUtil.getColumnIndexOrThrow(m, "voiceName");
                    int columnIndexOrThrow28 = CursorUtil.getColumnIndexOrThrow(m, "isSelected");
                    int columnIndexOrThrow29 = CursorUtil.getColumnIndexOrThrow(m, "backgroundHex");
                    int columnIndexOrThrow30 = CursorUtil.getColumnIndexOrThrow(m, "tintHex");
                    int columnIndexOrThrow31 = CursorUtil.getColumnIndexOrThrow(m, "iconUrl");
                    int columnIndexOrThrow32 = CursorUtil.getColumnIndexOrThrow(m, "allyType");
                    int columnIndexOrThrow33 = CursorUtil.getColumnIndexOrThrow(m, "firestoreId");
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
                Cursor m2 = DBUtil.query((UserDatabase_Impl) this.dao.target, this.statement, false, null);
                Object call;
                try {
                    int columnIndexOrThrow34 = CursorUtil.getColumnIndexOrThrow(m2, "allyId");
                    int columnIndexOrThrow35 = CursorUtil.getColumnIndexOrThrow(m2, "allyName");
                    int columnIndexOrThrow36 = CursorUtil.getColumnIndexOrThrow(m2, "personality");
                    int columnIndexOrThrow37 = CursorUtil.getColumnIndexOrThrow(m2, "preferredCommStyle");
                    int columnIndexOrThrow38 = CursorUtil.getColumnIndexOrThrow(m2, "restrictedCommStyle");
                    int columnIndexOrThrow39 = CursorUtil.getColumnIndexOrThrow(m2, "language");
                    int columnIndexOrThrow40 = CursorUtil.getColumnIndexOrThrow(m2, "languageIso");
                    int columnIndexOrThrow41 = CursorUtil.getColumnIndexOrThrow(m2, "voiceId");
                    int columnIndexOrThrow42 = CursorUtil.getColumnIndexOrThrow(m2, "adjectives");
                    int columnIndexOrThrow43 = CursorUtil.getColumnIndexOrThrow(m2, "voiceName");
                    int columnIndexOrThrow44 = CursorUtil.getColumnIndexOrThrow(m2, "isSelected");
                    int columnIndexOrThrow45 = CursorUtil.getColumnIndexOrThrow(m2, "backgroundHex");
                    int columnIndexOrThrow46 = CursorUtil.getColumnIndexOrThrow(m2, "tintHex");
                    int columnIndexOrThrow47 = CursorUtil.getColumnIndexOrThrow(m2, "iconUrl");
                    int columnIndexOrThrow48 = CursorUtil.getColumnIndexOrThrow(m2, "allyType");
                    int columnIndexOrThrow49 = CursorUtil.getColumnIndexOrThrow(m2, "firestoreId");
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
                Cursor m3 = DBUtil.query((UserDatabase_Impl) this.dao.target, this.statement, false, null);
                ArrayList arrayList2;
                try {
                    int columnIndexOrThrow50 = CursorUtil.getColumnIndexOrThrow(m3, "allyId");
                    int columnIndexOrThrow51 = CursorUtil.getColumnIndexOrThrow(m3, "allyName");
                    int columnIndexOrThrow52 = CursorUtil.getColumnIndexOrThrow(m3, "personality");
                    int columnIndexOrThrow53 = CursorUtil.getColumnIndexOrThrow(m3, "preferredCommStyle");
                    int columnIndexOrThrow54 = CursorUtil.getColumnIndexOrThrow(m3, "restrictedCommStyle");
                    int columnIndexOrThrow55 = CursorUtil.getColumnIndexOrThrow(m3, "language");
                    int columnIndexOrThrow56 = CursorUtil.getColumnIndexOrThrow(m3, "languageIso");
                    int columnIndexOrThrow57 = CursorUtil.getColumnIndexOrThrow(m3, "voiceId");
                    int columnIndexOrThrow58 = CursorUtil.getColumnIndexOrThrow(m3, "adjectives");
                    int columnIndexOrThrow59 = CursorUtil.getColumnIndexOrThrow(m3, "voiceName");
                    int columnIndexOrThrow60 = CursorUtil.getColumnIndexOrThrow(m3, "isSelected");
                    int columnIndexOrThrow61 = CursorUtil.getColumnIndexOrThrow(m3, "backgroundHex");
                    int columnIndexOrThrow62 = CursorUtil.getColumnIndexOrThrow(m3, "tintHex");
                    int columnIndexOrThrow63 = CursorUtil.getColumnIndexOrThrow(m3, "iconUrl");
                    int columnIndexOrThrow64 = CursorUtil.getColumnIndexOrThrow(m3, "allyType");
                    int columnIndexOrThrow65 = CursorUtil.getColumnIndexOrThrow(m3, "firestoreId");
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
