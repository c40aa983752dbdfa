/*
 * Replaces a document's whole contents with value plus field transform results, first in the local
 * view and again after the server acknowledges the write. Unlike a patch, the local stage returns
 * a null mask when its precondition holds. The acknowledged stage writes the new data without
 * checking the precondition.
 */
package firestore.mutation;

import C6.f_2;
import C6.h_2;
import C6.k_2;
import C6.n_2;

import com.google.firestore.v1.Value;

import java.util.HashMap;
import java.util.List;

/**
 * Represents a mutation that sets the value of a document, replacing whatever is currently there.
 */
public final class SetMutation extends h_2 {
    public final B6.m value;

    public SetMutation(B6.h_2 key, B6.m value, n_2 precondition, List fieldTransforms) {
        super(key, precondition, fieldTransforms);
        this.value = value;
    }

    @Override
    public final f_2 a(B6.l_2 document, f_2 previousMask, K5.m localWriteTime) {
        j(document);

        // Field b holds the precondition.
        if (!b.a(document)) {
            return previousMask;
        }

        HashMap<B6.k_2, Value> transformResults = h(localWriteTime, document);
        // The data is rebuilt from value.c() on each apply, and transform results are added to
        // that new object, not to value itself.
        B6.m newData = new B6.m(value.c());
        newData.k(transformResults);
        document.a(document.c, newData);
        document.f = 1;
        document.c = B6.o_2.b;
        // Returning null makes any later PatchMutation return null from a too, as its null-mask
        // branch shows.
        return null;
    }

    @Override
    public final void b(B6.l_2 document, k_2 mutationResult) {
        j(document);

        // There is no precondition check here, unlike in a. mutationResult.a goes into document.a
        // together with the new data.
        B6.m newData = new B6.m(value.c());
        HashMap<B6.k_2, Value> transformResults = i(document, mutationResult
                .b);
        newData.k(transformResults);
        document.a(mutationResult.a, newData);
        document.f = 2;
    }

    @Override
    public final f_2 d() {
        // There is no mask; d returns null, as a does when its precondition holds.
        return null;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SetMutation that = (SetMutation) o;
        return e(that) && value.equals(that.value) && c.equals(that.c);
    }

    @Override
    public final int hashCode() {
        int result = f();
        result = 31 * result + value.hashCode();
        return result;
    }

    @Override
    public final String toString() {
        return "SetMutation{" + g() + ", value=" + value + "}";
    }
}
