/*
 * Holds one process-wide mutable flag, enabled, which starts out false.
 */
package app.audio;

public abstract class AudioDebugFlags {

   public static boolean enabled;
}
