package t9;

/**
 * Built-ins instance created and initialised once at class load and shared through f.
 */
public final class b_2 extends r9.h_2 {
    public static final b_2 f;

    static {
        b_2 builtIns = new b_2(new ia.l_2("FallbackBuiltIns"));
        // Initialisation must finish before the instance is published in f.
        builtIns.c();
        f = builtIns;
    }

    @Override
    public final w9.d_2 p() {
        return w9.a_2.c;
    }

    public b_2(ia.l_2 storageManager) {
        super(storageManager);
    }
}
