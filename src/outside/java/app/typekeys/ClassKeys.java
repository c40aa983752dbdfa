/*
 * Holds one shared S9.c_2 instance built from the name java.lang.Class.
 */
package app.typekeys;

public abstract class ClassKeys {
    public static final S9.c_2 classKey = new S9.c_2("java.lang.Class");
}
