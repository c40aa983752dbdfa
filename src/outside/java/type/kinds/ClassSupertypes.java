/*
 * Gives a class's supertype list from its metadata kind: ordinal 0 yields one entry built with
 * false, ordinal 1 one built with true, and any other ordinal an empty list.
 */
package type.kinds;

import lists.EmptyList;

import scopes.ClassBase;

import storage.Context2;

import meta.Metadata;

import android.support.v4.media.session.SharedHelpers;

import java.util.List;

public final class ClassSupertypes extends ClassBase {

    @Override
    public final List getSupertypes() {
        // Assumes the metadata is a ClassMetadata; anything else makes this cast throw
        // ClassCastException.
        ClassMetadata owner = (ClassMetadata) this.metadata;
        int ordinal = owner.kind.ordinal();
        return ordinal != 0
                ? ordinal != 1 ? EmptyList.INSTANCE
                : SharedHelpers.listOf(SharedHelpers.create(owner, true))
                : SharedHelpers.listOf(SharedHelpers.create(owner, false));
    }

    public ClassSupertypes(Context2 context, Metadata metadata) {
        super(context, metadata);
    }
}
