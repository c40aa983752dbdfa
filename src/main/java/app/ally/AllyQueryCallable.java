/*
 * Runs one of several prepared Room queries against the user database and maps rows with the ally
 * column set into AllyEntity objects. The int queryType picks the branch of call: 0 and the
 * default branch return a list of every row, while 1 and 2 return the first row or null. Each
 * branch resolves all sixteen column indices by name, reads the rows, and closes the cursor in a
 * finally block. Types 0 and 2 release the statement inside call, while types 1 and 3 keep it
 * until finalize releases it.
 */
package app.ally;

import android.database.Cursor;

import com.cysarex.assistant.db.user_db.UserDatabase_Impl;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Callers get a raw Object back from call and must cast it by queryType: an ArrayList of
 * AllyEntity for 0 and for any value other than 1 or 2, and an AllyEntity or null for 1 and 2.
 */
public final class AllyQueryCallable implements Callable {

    /**
     * Chooses the branch in both call and finalize, and the two switches split the values
     * differently, so 3 is a list query in call and a release case in finalize.
     */
    public final int queryType;
    /**
     * Only its target field is read, and every branch casts it to UserDatabase_Impl before
     * querying, so any other target type throws ClassCastException.
     */
    public final TaskDispatcher dao;
    /**
     * Must be fully bound before call runs; it is returned to Room with release either at the end
     * of call or in finalize, depending on queryType.
     */
    public final RoomSQLiteQuery statement;

    public AllyQueryCallable(TaskDispatcher dao, RoomSQLiteQuery statement, int queryType) {
        this.queryType = queryType;
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public final Object call() {
        switch (this.queryType) {
            case 0: {
                // Passing false asks Room not to copy the result into an in-memory cursor, and
                // null gives no cancellation signal, so the rows are read straight from the live
                // cursor.
                Cursor cursor = DBUtil.query((UserDatabase_Impl) this.dao.target, this.statement, false, null);
                ArrayList arrayList;
                try {
                    // Every index is resolved by column name before any row is read, so a query
                    // missing one of these columns throws IllegalArgumentException here, and the
                    // finally block still closes the cursor and releases the statement.
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "allyId");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "allyName");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor, "personality");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursor, "preferredCommStyle");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursor, "restrictedCommStyle");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursor, "language");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursor, "languageIso");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(cursor, "voiceId");
                    int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(cursor, "adjectives");
                    int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(cursor, "voiceName");
                    int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(cursor, "isSelected");
                    int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(cursor, "backgroundHex");
                    int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(cursor, "tintHex");
                    int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(cursor, "iconUrl");
                    int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(cursor, "allyType");
                    int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(cursor, "firestoreId");
                    // Presized to the row count; a query with no rows yields an empty list rather
                    // than null.
                    arrayList = new ArrayList(cursor.getCount());
                    // The cursor starts before the first row, so each moveToNext call advances one
                    // row and the loop ends after the last; three rows give three entities in
                    // query order.
                    while (cursor.moveToNext()) {
                        // The constructor takes the sixteen values in the same order as the
                        // lookups above; isSelected is stored as an integer and any nonzero value
                        // becomes true, so 1 maps to true and 0 to false.
                        arrayList.add(new AllyEntity(cursor.getString(columnIndexOrThrow), cursor.getString(columnIndexOrThrow2), cursor.getString(columnIndexOrThrow3), cursor.getString(columnIndexOrThrow4), cursor.getString(columnIndexOrThrow5), cursor.getString(columnIndexOrThrow6), cursor.getString(columnIndexOrThrow7), cursor.getString(columnIndexOrThrow8), cursor.getString(columnIndexOrThrow9), cursor.getString(columnIndexOrThrow10), cursor.getInt(columnIndexOrThrow11) != 0, cursor.getString(columnIndexOrThrow12), cursor.getString(columnIndexOrThrow13), cursor.getString(columnIndexOrThrow14), cursor.getString(columnIndexOrThrow15), cursor.getString(columnIndexOrThrow16)));
                    }
                } finally {
                    // The cursor is closed before the statement is released, so no rows are read
                    // after the statement goes back to Room.
                    cursor.close();
                    this.statement.release();
                }
                // The list is returned after the finally block has closed the cursor, which works
                // because each entity holds Java strings read out of the cursor rather than the
                // cursor itself.
                return arrayList;
            }
            case 1: {
                Cursor cursor = DBUtil.query((UserDatabase_Impl) this.dao.target, this.statement, false, null);
                Object ally;
                try {
                    // Same lookups as type 0; a missing column throws here before moveToFirst, and
                    // the finally block still closes the cursor.
                    int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(cursor, "allyId");
                    int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(cursor, "allyName");
                    int columnIndexOrThrow20 = CursorUtil.getColumnIndexOrThrow(cursor, "personality");
                    int columnIndexOrThrow21 = CursorUtil.getColumnIndexOrThrow(cursor, "preferredCommStyle");
                    int columnIndexOrThrow22 = CursorUtil.getColumnIndexOrThrow(cursor, "restrictedCommStyle");
                    int columnIndexOrThrow23 = CursorUtil.getColumnIndexOrThrow(cursor, "language");
                    int columnIndexOrThrow24 = CursorUtil.getColumnIndexOrThrow(cursor, "languageIso");
                    int columnIndexOrThrow25 = CursorUtil.getColumnIndexOrThrow(cursor, "voiceId");
                    int columnIndexOrThrow26 = CursorUtil.getColumnIndexOrThrow(cursor, "adjectives");
                    int columnIndexOrThrow27 = CursorUtil.getColumnIndexOrThrow(cursor, "voiceName");
                    int columnIndexOrThrow28 = CursorUtil.getColumnIndexOrThrow(cursor, "isSelected");
                    int columnIndexOrThrow29 = CursorUtil.getColumnIndexOrThrow(cursor, "backgroundHex");
                    int columnIndexOrThrow30 = CursorUtil.getColumnIndexOrThrow(cursor, "tintHex");
                    int columnIndexOrThrow31 = CursorUtil.getColumnIndexOrThrow(cursor, "iconUrl");
                    int columnIndexOrThrow32 = CursorUtil.getColumnIndexOrThrow(cursor, "allyType");
                    int columnIndexOrThrow33 = CursorUtil.getColumnIndexOrThrow(cursor, "firestoreId");
                    // Only the first row is mapped; any further rows are ignored, and an empty
                    // result leaves ally null.
                    if (cursor.moveToFirst()) {
                        ally = new AllyEntity(cursor.getString(columnIndexOrThrow18), cursor.getString(columnIndexOrThrow19), cursor.getString(columnIndexOrThrow20), cursor.getString(columnIndexOrThrow21), cursor.getString(columnIndexOrThrow22), cursor.getString(columnIndexOrThrow23), cursor.getString(columnIndexOrThrow24), cursor.getString(columnIndexOrThrow25), cursor.getString(columnIndexOrThrow26), cursor.getString(columnIndexOrThrow27), cursor.getInt(columnIndexOrThrow28) != 0, cursor.getString(columnIndexOrThrow29), cursor.getString(columnIndexOrThrow30), cursor.getString(columnIndexOrThrow31), cursor.getString(columnIndexOrThrow32), cursor.getString(columnIndexOrThrow33));
                    } else {
                        ally = null;
                    }
                } finally {
                    // Unlike types 0 and 2, the statement stays held here and is released in
                    // finalize instead.
                    cursor.close();
                }
                return ally;
            }
            case 2: {
                Cursor cursor = DBUtil.query((UserDatabase_Impl) this.dao.target, this.statement, false, null);
                Object ally;
                try {
                    int columnIndexOrThrow34 = CursorUtil.getColumnIndexOrThrow(cursor, "allyId");
                    int columnIndexOrThrow35 = CursorUtil.getColumnIndexOrThrow(cursor, "allyName");
                    int columnIndexOrThrow36 = CursorUtil.getColumnIndexOrThrow(cursor, "personality");
                    int columnIndexOrThrow37 = CursorUtil.getColumnIndexOrThrow(cursor, "preferredCommStyle");
                    int columnIndexOrThrow38 = CursorUtil.getColumnIndexOrThrow(cursor, "restrictedCommStyle");
                    int columnIndexOrThrow39 = CursorUtil.getColumnIndexOrThrow(cursor, "language");
                    int columnIndexOrThrow40 = CursorUtil.getColumnIndexOrThrow(cursor, "languageIso");
                    int columnIndexOrThrow41 = CursorUtil.getColumnIndexOrThrow(cursor, "voiceId");
                    int columnIndexOrThrow42 = CursorUtil.getColumnIndexOrThrow(cursor, "adjectives");
                    int columnIndexOrThrow43 = CursorUtil.getColumnIndexOrThrow(cursor, "voiceName");
                    int columnIndexOrThrow44 = CursorUtil.getColumnIndexOrThrow(cursor, "isSelected");
                    int columnIndexOrThrow45 = CursorUtil.getColumnIndexOrThrow(cursor, "backgroundHex");
                    int columnIndexOrThrow46 = CursorUtil.getColumnIndexOrThrow(cursor, "tintHex");
                    int columnIndexOrThrow47 = CursorUtil.getColumnIndexOrThrow(cursor, "iconUrl");
                    int columnIndexOrThrow48 = CursorUtil.getColumnIndexOrThrow(cursor, "allyType");
                    int columnIndexOrThrow49 = CursorUtil.getColumnIndexOrThrow(cursor, "firestoreId");
                    if (cursor.moveToFirst()) {
                        ally = new AllyEntity(cursor.getString(columnIndexOrThrow34), cursor.getString(columnIndexOrThrow35), cursor.getString(columnIndexOrThrow36), cursor.getString(columnIndexOrThrow37), cursor.getString(columnIndexOrThrow38), cursor.getString(columnIndexOrThrow39), cursor.getString(columnIndexOrThrow40), cursor.getString(columnIndexOrThrow41), cursor.getString(columnIndexOrThrow42), cursor.getString(columnIndexOrThrow43), cursor.getInt(columnIndexOrThrow44) != 0, cursor.getString(columnIndexOrThrow45), cursor.getString(columnIndexOrThrow46), cursor.getString(columnIndexOrThrow47), cursor.getString(columnIndexOrThrow48), cursor.getString(columnIndexOrThrow49));
                    } else {
                        ally = null;
                    }
                } finally {
                    cursor.close();
                    // Type 2 matches type 1 in what it returns, but gives up its statement as soon
                    // as the cursor is closed.
                    this.statement.release();
                }
                return ally;
            }
            // Any queryType other than 0, 1 and 2 lands here, not just 3.
            default: {
                Cursor cursor = DBUtil.query((UserDatabase_Impl) this.dao.target, this.statement, false, null);
                ArrayList arrayList2;
                try {
                    int columnIndexOrThrow50 = CursorUtil.getColumnIndexOrThrow(cursor, "allyId");
                    int columnIndexOrThrow51 = CursorUtil.getColumnIndexOrThrow(cursor, "allyName");
                    int columnIndexOrThrow52 = CursorUtil.getColumnIndexOrThrow(cursor, "personality");
                    int columnIndexOrThrow53 = CursorUtil.getColumnIndexOrThrow(cursor, "preferredCommStyle");
                    int columnIndexOrThrow54 = CursorUtil.getColumnIndexOrThrow(cursor, "restrictedCommStyle");
                    int columnIndexOrThrow55 = CursorUtil.getColumnIndexOrThrow(cursor, "language");
                    int columnIndexOrThrow56 = CursorUtil.getColumnIndexOrThrow(cursor, "languageIso");
                    int columnIndexOrThrow57 = CursorUtil.getColumnIndexOrThrow(cursor, "voiceId");
                    int columnIndexOrThrow58 = CursorUtil.getColumnIndexOrThrow(cursor, "adjectives");
                    int columnIndexOrThrow59 = CursorUtil.getColumnIndexOrThrow(cursor, "voiceName");
                    int columnIndexOrThrow60 = CursorUtil.getColumnIndexOrThrow(cursor, "isSelected");
                    int columnIndexOrThrow61 = CursorUtil.getColumnIndexOrThrow(cursor, "backgroundHex");
                    int columnIndexOrThrow62 = CursorUtil.getColumnIndexOrThrow(cursor, "tintHex");
                    int columnIndexOrThrow63 = CursorUtil.getColumnIndexOrThrow(cursor, "iconUrl");
                    int columnIndexOrThrow64 = CursorUtil.getColumnIndexOrThrow(cursor, "allyType");
                    int columnIndexOrThrow65 = CursorUtil.getColumnIndexOrThrow(cursor, "firestoreId");
                    // Built exactly as in type 0, so an empty result again gives an empty list;
                    // only the cleanup differs.
                    arrayList2 = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        arrayList2.add(new AllyEntity(cursor.getString(columnIndexOrThrow50), cursor.getString(columnIndexOrThrow51), cursor.getString(columnIndexOrThrow52), cursor.getString(columnIndexOrThrow53), cursor.getString(columnIndexOrThrow54), cursor.getString(columnIndexOrThrow55), cursor.getString(columnIndexOrThrow56), cursor.getString(columnIndexOrThrow57), cursor.getString(columnIndexOrThrow58), cursor.getString(columnIndexOrThrow59), cursor.getInt(columnIndexOrThrow60) != 0, cursor.getString(columnIndexOrThrow61), cursor.getString(columnIndexOrThrow62), cursor.getString(columnIndexOrThrow63), cursor.getString(columnIndexOrThrow64), cursor.getString(columnIndexOrThrow65)));
                    }
                } finally {
                    // Only the cursor is closed; for type 3 the statement is released later in
                    // finalize.
                    cursor.close();
                }
                return arrayList2;
            }
        }
    }

    @Override
    public void finalize() throws Throwable {
        // Releases the statement during garbage collection for types 1 and 3, whose call branches
        // close only the cursor; any other value goes straight to Object.finalize.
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
