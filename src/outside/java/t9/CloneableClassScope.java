/*
 * Supplies one member function named clone for the owner passed to the constructor. Each call to h
 * builds it with J_2.f1, gives it the owner's u0() result as receiver and empty lists, and returns
 * it through b_2.D.
 */
package t9;

import java.util.List;

import kotlin.collections.EmptyList;

import u9.K;
import u9.L_2;

import x9.J_2;
import x9.t_2;

public final class CloneableClassScope extends ca.h_2 {
    public static final S9.f_2 e = S9.f_2.e("clone");

    @Override
    public final List h() {
        // Declares a single "clone" member function on the owning class
        L_2 annotations = K.o0;
        x9.b_2 owner = b;
        J_2 function = J_2.f1(owner, e, 1, annotations);
        t_2 receiver = owner.u0();
        EmptyList emptyList = EmptyList.INSTANCE;
        function.h1(null, receiver, emptyList, emptyList, emptyList, Z9.e_2.e(owner).e(), 3, u9.n_2.c);
        return android.support.v4.media.session.b_2.D(function);
    }

    public CloneableClassScope(ia.l_2 storageManager, x9.b_2 owner) {
        super(storageManager, owner);
    }
}
