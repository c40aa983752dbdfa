package app.firestore.snapshot;

import com.google.firebase.firestore.FirebaseFirestore;

import core.ViewSnapshot;
import iterators.DocumentIterator;
import iterators.IteratorWrapper;
import model.DocumentResult;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

/**
 * A QuerySnapshot contains zero or more {@link QueryDocumentSnapshot} objects
 * representing the results of a query. The documents can be accessed as a list
 * via the {@link #getDocuments()} method or enumerated using the
 * {@link #iterator()} method.
 */
public final class QuerySnapshot implements Iterable<QueryDocumentSnapshot> {

    public final Query query;
    public final ViewSnapshot viewSnapshot;
    public final FirebaseFirestore firestore;
    public final SnapshotMetadata metadata;

    /**
     * All three arguments are required; a null one throws at construction rather than on first
     * use.
     */
    public QuerySnapshot(Query query, ViewSnapshot snapshot, FirebaseFirestore firestore) {
        this.query = Objects.requireNonNull(query);
        this.viewSnapshot = Objects.requireNonNull(snapshot);
        this.firestore = Objects.requireNonNull(firestore);
        // hasPendingWrites is true when the view has any locally mutated key, even one not among
        // the returned documents.
        metadata = new SnapshotMetadata(!snapshot.mutatedKeys.keys.isEmpty(),
                snapshot.isFromCache);
    }

    /**
     * Returns a list of all the documents in this {@code QuerySnapshot}.
     */
    public final ArrayList<QueryDocumentSnapshot> getDocuments() {
        // Presized to the document count, so adding entries never triggers a resize.
        ArrayList<QueryDocumentSnapshot> res = new ArrayList<>(viewSnapshot.documents.entries.size());
        // The sorted view supplies documents in query order, so the list follows that order.
        IteratorWrapper iterator = (IteratorWrapper) viewSnapshot.documents.sorted.iterator();
        // Iteration ends when the wrapped iterator is exhausted
        while (((Iterator) iterator.delegate).hasNext()) {
            DocumentResult doc = (DocumentResult) iterator.next();
            // Each document carries its own pending-writes flag, taken from whether its key is in
            // the mutated set, while the cache flag is shared by the whole snapshot.
            res.add(new QueryDocumentSnapshot(firestore, doc.key, doc, viewSnapshot.isFromCache,
                    viewSnapshot.mutatedKeys.keys.contains(doc.key)));
        }
        return res;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof QuerySnapshot)) {
            return false;
        }

        QuerySnapshot that = (QuerySnapshot) o;

        // Two snapshots are equal only when instance, query, view and metadata all match;
        // differing metadata alone makes them unequal.
        return this.firestore.equals(that.firestore)
                && this.query.equals(that.query)
                && this.viewSnapshot.equals(that.viewSnapshot)
                && this.metadata.equals(that.metadata);
    }

    @Override
    public final int hashCode() {
        // Uses the same four fields as equals, so equal snapshots hash alike.
        int result = firestore.hashCode();
        result = 31 * result + query.hashCode();
        result = 31 * result + viewSnapshot.hashCode();
        result = 31 * result + metadata.hashCode();
        return result;
    }

    @Override
    public final Iterator<QueryDocumentSnapshot> iterator() {
        // Each call returns a fresh iterator over the sorted documents, so the snapshot can be
        // iterated more than once.
        return new DocumentIterator(this, (IteratorWrapper) viewSnapshot.documents.sorted.iterator());
    }
}
