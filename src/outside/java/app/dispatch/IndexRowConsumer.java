/*
 * For each cursor row, copies columns 1, 2 and 3 into slot 0 of three caller-owned arrays, then
 * passes the row, decoder and cache to LocalStore.readRow. The arrays act as out-parameters, so
 * after a scan they hold the values of the last row consumed.
 */
package app.dispatch;

import android.database.Cursor;

import db.LocalStore;

import java.util.HashMap;

public final class IndexRowConsumer implements persistence.Consumer {
    public final LocalStore database;
    public final int[] ids;
    public final String[] names;
    public final String[] values;
    public final persistence.RowDecoder index;
    public final HashMap cache;

    public IndexRowConsumer(LocalStore localStore, int[] ids, String[] names, String[] values, persistence.RowDecoder rowDecoder, HashMap map) {
        this.database = localStore;
        this.ids = ids;
        this.names = names;
        this.values = values;
        this.index = rowDecoder;
        this.cache = map;
    }

    @Override
    public final void consume(Object obj) {
        Cursor cursor = (Cursor) obj;
        LocalStore localStore = this.database;
        // Calling getClass throws a NullPointerException when database is null, before any array
        // slot is written.
        localStore.getClass();
        this.ids[0] = cursor.getInt(1);
        this.names[0] = cursor.getString(2);
        this.values[0] = cursor.getString(3);
        localStore.readRow(this.index, this.cache, cursor);
    }
}
