/*
 * Handles one row or value, choosing its job by kind, with owner and statement cast to whatever
 * that job needs. Kind 0 decodes an index row and registers it with an IndexManager. Kind 1 writes
 * a path's collection group and encoded parent path through a reused SQLiteStatement, but only
 * when o on the owner accepts the path. Any other kind hands a document snapshot to an AsyncQueue.
 */
package app.dispatch;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.google.firestore.admin.v1.Index;
import com.google.protobuf.InvalidProtocolBufferException;

import app.common.AppUtils;
import local.DocumentSnapshot;
import local.LocalDocumentsView;
import persistence.AsyncQueue;

import java.util.HashMap;

public final class RowMapperTask implements persistence.Consumer {
    public final int kind;
    public final Object owner;
    public final Object statement;

    public RowMapperTask(int kind, Object owner, Object statement) {
        this.kind = kind;
        this.owner = owner;
        this.statement = statement;
    }

    @Override
    public final void consume(Object v) {
        switch (kind) {
            case 0:
                HashMap map = (HashMap) statement;
                Cursor cursor = (Cursor) v;
                IndexManager indexManager = (IndexManager) owner;
                // Calling getClass throws a NullPointerException for a null owner before the
                // cursor is read.
                indexManager.getClass();
                try {
                    int i = cursor.getInt(0);
                    String string = cursor.getString(1);
                    // The index id in column 0 selects an entry from the map; an id with no entry,
                    // say 5 when only 3 is present, gets IndexDefinition.EMPTY instead.
                    indexManager.addIndex(new model.IndexDefinition(i, string, indexManager.serializer.decodeFields(Index.parseFrom(cursor.getBlob(2))), (model.IndexedEntry) (map.containsKey(Integer.valueOf(i)) ? map.get(Integer.valueOf(i)) : model.IndexDefinition.EMPTY)));
                    break;
                } catch (InvalidProtocolBufferException e) {
                    AppUtils.failAssertion("Failed to decode index: " + e);
                    // If failAssertion returns, throw null raises a NullPointerException, so a bad
                    // blob never falls through to case 1.
                    throw null;
                }
            case 1:
                android.javax.sip.j_2 documentReferences = (android.javax.sip.j_2) owner;
                model.ResourcePath resourcePath = (model.ResourcePath) v;
                // Paths that o rejects are skipped and no statement runs for them.
                if (documentReferences.o(resourcePath)) {
                    String collectionGroup = resourcePath.getCollectionGroup();
                    model.ResourcePath path = (model.ResourcePath) resourcePath.getParent();
                    SQLiteStatement sqlStatement = (SQLiteStatement) statement;
                    // The statement is shared across calls, so old bindings are cleared before the
                    // new pair is bound and executed.
                    sqlStatement.clearBindings();
                    sqlStatement.bindString(1, collectionGroup);
                    sqlStatement.bindString(2, encoding.ContentBuilder.encodePath(path));
                    sqlStatement.execute();
                    break;
                }
                break;
            default:
                DocumentSnapshot snapshot = (DocumentSnapshot) v;
                LocalDocumentsView localDocumentsView = (LocalDocumentsView) owner;
                localDocumentsView.getClass();
                ((AsyncQueue) statement).enqueue(new DispatchRunnable(17, localDocumentsView, snapshot));
                break;
        }
    }
}
