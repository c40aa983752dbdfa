/*
 * Gives each suffix its own private SharedPreferences file for browser sign-in session data, and
 * can empty such a file.
 */
package firebase.auth.attestation;

import android.content.Context;
import android.content.SharedPreferences;

public final class BrowserSessionStore {
    public static final BrowserSessionStore INSTANCE = new BrowserSessionStore();

    public static SharedPreferences getSessionPreferences(Context context, String suffix) {
        // Each suffix gets its own file.
        return context.getSharedPreferences("com.google.firebase.auth.internal.browserSignInSessionStore." + suffix, Context.MODE_PRIVATE);
    }

    public static void clearPreferences(SharedPreferences sharedPreferences) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Keys come from a getAll snapshot. The removals are staged on one editor and take effect
        // together when apply runs, which updates memory at once and writes to disk in the
        // background.
        for (String key : sharedPreferences.getAll().keySet()) {
            editor.remove(key);
        }
        editor.apply();
    }
}
