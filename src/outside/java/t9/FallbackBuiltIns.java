/*
 * Publishes one instance as f, built at class load with c() called before assignment; p() always
 * returns w9.a_2.c.
 */
package t9;

public final class FallbackBuiltIns extends r9.h_2 {
    public static final FallbackBuiltIns f;

    static {
        FallbackBuiltIns builtIns = new FallbackBuiltIns(new ia.l_2("FallbackBuiltIns"));
        builtIns.c();
        f = builtIns;
    }

    @Override
    public final w9.d_2 p() {
        return w9.a_2.c;
    }

    public FallbackBuiltIns(ia.l_2 storageManager) {
        super(storageManager);
    }
}
