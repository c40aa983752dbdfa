/*
 * Applies a patch to a cached document in two stages: a applies it to the local view, and b
 * applies it again once the server has acknowledged the write. Both stages write only the masked
 * fields from value and then the field transform results. If the precondition fails, a leaves the
 * document and mask as they were. After acknowledgement, b instead sets c from mutationResult.a
 * and replaces the data with a fresh B6.m.
 */
package firestore.mutation;

import C6.f_2;
import C6.g_2;
import C6.h_2;
import C6.k_2;
import C6.n_2;

import com.google.firestore.v1.Value;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * Represents a mutation that performs a merge patch on a document: only the fields in the mask are
 * written.
 */
public final class PatchMutation extends h_2 {
    public final B6.m value;
    public final f_2 fieldMask;

    public PatchMutation(B6.h_2 key, B6.m value, f_2 fieldMask, n_2 precondition) {
        this(key, value, fieldMask, precondition, new ArrayList());
    }

    public PatchMutation(B6.h_2 key, B6.m value, f_2 fieldMask, n_2 precondition, List fieldTransforms) {
        super(key, precondition, fieldTransforms);
        this.value = value;
        this.fieldMask = fieldMask;
    }

    @Override
    public final f_2 a(B6.l_2 document, f_2 previousMask, K5.m localWriteTime) {
        // j runs first in both a and b, before the precondition is checked.
        j(document);

        // Field b holds the precondition.
        if (!b.a(document)) {
            return previousMask;
        }

        HashMap<B6.k_2, Value> transformResults = h(localWriteTime, document);
        HashMap<B6.k_2, Value> patchValues = maskedFieldValues();
        // Masked values are written before transform results, and b keeps the same order.
        document.e.k(patchValues);
        document.e.k(transformResults);
        document.a(document.c, document.e);
        document.f = 1;
        document.c = B6.o_2.b;

        // A null previous mask stays null: once any mutation in a chain returns null, every later
        // patch also returns null, whether or not its precondition holds. Otherwise the result is
        // the union of the previous mask, this patch's mask and each transform's path. Example: a
        // previous mask {a}, a mask {b} and one transform on c give {a, b, c}.
        if (previousMask == null) {
            return null;
        } else {
            // The set drops duplicates, so a path found in both masks appears once.
            HashSet<B6.k_2> mergedMaskSet = new HashSet<>(previousMask.a);
            mergedMaskSet.addAll(fieldMask.a);
            ArrayList<B6.k_2> transformPaths = new ArrayList<>();
            for (g_2 transform : (List<g_2>) c) {
                transformPaths.add(transform.a);
            }
            mergedMaskSet.addAll(transformPaths);
            return new f_2(mergedMaskSet);
        }
    }

    @Override
    public final void b(B6.l_2 document, k_2 mutationResult) {
        j(document);

        if (!b.a(document)) {
            document.c = mutationResult.a;
            document.b = 4;
            document.e = new B6.m();
            document.f = 2;
            return;
        }

        // i takes the server's transform results from mutationResult.b, whereas a derives them
        // from localWriteTime.
        HashMap<B6.k_2, Value> transformResults = i(document, mutationResult.b);
        document.e.k(maskedFieldValues());
        document.e.k(transformResults);
        document.a(mutationResult.a, document.e);
        document.f = 2;
    }

    @Override
    public final f_2 d() {
        return fieldMask;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        PatchMutation that = (PatchMutation) o;
        // Field c is compared here but left out of hashCode. Equal objects still get equal hashes,
        // because hashing fewer fields cannot split them.
        return e(that) && value.equals(that.value) && c.equals(that.c);
    }

    @Override
    public final int hashCode() {
        int result = f();
        result = 31 * result + value.hashCode();
        return result;
    }

    public final HashMap maskedFieldValues() {
        HashMap<B6.k_2, Value> result = new HashMap<>();
        for (B6.k_2 path : (HashSet<B6.k_2>) fieldMask.a) {
            // Masked paths that pass path.h get no entry. Every other masked path maps to
            // value.h(path).
            if (!path.h()) {
                result.put(path, value.h(path));
            }
        }
        return result;
    }

    @Override
    public final String toString() {
        return "PatchMutation{" + g() + ", mask=" + fieldMask + ", value=" + value + "}";
    }
}
