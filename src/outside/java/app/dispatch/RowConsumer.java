/*
 * Reads one cursor row into a target whose type depends on kind. Kind 0 puts an IndexedEntry into
 * a HashMap keyed by the int in column 0. Kind 1 flags a one-slot Boolean array when column 0
 * reads "BUILD_OVERLAYS". Any other kind fills a TargetState from columns 0 to 4.
 */
package app.dispatch;

import android.database.Cursor;

import app.common.AppUtils;

import java.util.HashMap;

public final class RowConsumer implements persistence.Consumer {
    public final int kind;
    public final Object target;

    public RowConsumer(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void consume(Object v) {
        switch (kind) {
            case 0:
                Cursor cursor = (Cursor) v;
                int i = cursor.getInt(0);
                long j = cursor.getLong(1);
                model.SnapshotVersion snapshotVersion = new model.SnapshotVersion(new time.Timestamp(cursor.getLong(2), cursor.getInt(3)));
                ((HashMap) target).put(Integer.valueOf(i), new model.IndexedEntry(j, new model.IndexedDocument(snapshotVersion, new model.DocumentKey(encoding.ContentBuilder.parsePath(cursor.getString(4))), cursor.getInt(5))));
                break;
            case 1:
                Boolean[] found = (Boolean[]) target;
                Cursor cursor2 = (Cursor) v;
                try {
                    // Calling equals on the literal copes with a null column value, and a
                    // non-matching row leaves found[0] as the caller set it, so the caller must
                    // initialise it.
                    if ("BUILD_OVERLAYS".equals(cursor2.getString(0))) {
                        found[0] = Boolean.TRUE;
                    }
                    break;
                } catch (IllegalArgumentException e) {
                    AppUtils.failAssertion("SQLitePersistence.DataMigration failed to parse: %s", e);
                    // If failAssertion returns, throw null raises a NullPointerException, so
                    // control never falls through into the default case.
                    throw null;
                }
            default:
                Cursor cursor3 = (Cursor) v;
                ((TargetState) target).targetId = cursor3.getInt(0);
                ((TargetState) target).sequence = cursor3.getInt(1);
                ((TargetState) target).snapshotVersion = new model.SnapshotVersion(new time.Timestamp(cursor3.getLong(2), cursor3.getInt(3)));
                ((TargetState) target).lastUpdated = cursor3.getLong(4);
                break;
        }
    }
}
