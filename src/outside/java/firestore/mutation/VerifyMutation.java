package firestore.mutation;

import C6.f_2;
import C6.h_2;
import C6.k_2;
import C6.n_2;

/**
 * A mutation that verifies the existence of the document at the given key with the provided
 * precondition.
 *
 * <p>The verify operation is only used in Transactions.
 */
public final class VerifyMutation extends h_2 {
    public VerifyMutation(B6.h_2 key, n_2 precondition) {
        super(key, precondition);
    }

    /**
     * Both apply paths end in a throw. A VerifyMutation must never be applied to a document.
     */
    @Override
    public final f_2 a(B6.l_2 document, f_2 previousMask, K5.m localWriteTime) {
        J5.a_2.h("VerifyMutation should only be used in Transactions.");
        throw null;
    }

    /**
     * Same rule as the local path: this mutation has no acknowledged form to apply.
     */
    @Override
    public final void b(B6.l_2 document, k_2 mutationResult) {
        J5.a_2.h("VerifyMutation should only be used in Transactions.");
        throw null;
    }

    @Override
    public final f_2 d() {
        return null;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        VerifyMutation that = (VerifyMutation) o;
        // No data or transforms, so equality rests only on e(that).
        return e(that);
    }

    @Override
    public final int hashCode() {
        return f();
    }

    @Override
    public final String toString() {
        return "VerifyMutation{" + g() + "}";
    }
}
