/*
 * Query result document whose data, unlike a general document snapshot's, is checked to be
 * non-null on every read.
 */
package app.firestore.snapshot;

import com.google.firebase.firestore.FirebaseFirestore;

import java.util.HashMap;
import java.util.Map;

import model.DocumentKey;
import model.DocumentResult;

public final class QueryDocumentSnapshot extends FirestoreDocument {

    @Override
    public final HashMap getData() {
        // The default server timestamp behavior must be set before any data is read; a null
        // setting fails here with the given message.
        shared.Utils.checkNotNull(timestamps.ServerTimestamps.defaultBehavior, "Provided serverTimestampBehavior value must not be null.");
        HashMap data = super.getData();
        invariants.Invariants.check(data != null, "Data in a QueryDocumentSnapshot should be non-null");
        return data;
    }

    @Override
    public final Map<String, Object> getDataMap() {
        // Goes through getData, so the timestamp and non-null checks run twice.
        HashMap data = this.getData();
        invariants.Invariants.check(data != null, "Data in a QueryDocumentSnapshot should be non-null");
        return data;
    }

    public QueryDocumentSnapshot(FirebaseFirestore firestore, DocumentKey documentKey, DocumentResult mutableDocument, boolean isFromCache, boolean hasPendingWrites) {
        super(firestore, documentKey, mutableDocument, isFromCache, hasPendingWrites);
    }
}
