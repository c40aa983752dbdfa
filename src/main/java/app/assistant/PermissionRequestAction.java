/*
 * Launches a permission request through the held ActivityResultLauncher and picks the permission
 * by the index fixed at construction: 0 is camera, 1 is coarse location and 2 is calendar read.
 */
package app.assistant;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.ActivityResultLauncherKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PermissionRequestAction
        implements Function0 {

    /**
     * The index is final, so one instance requests the same permission every time it is invoked.
     */
    public final int index;

    public final ActivityResultLauncher launcher;

    public PermissionRequestAction(ActivityResultLauncher launcher, int index) {
        this.index = index;
        this.launcher = launcher;
    }

    @Override
    public final Object invoke() {
        switch (index) {
            case 0:
                this.launcher.launch("android.permission.CAMERA");
                return Unit.INSTANCE;
            case 1:
                this.launcher.launch("android.permission.ACCESS_COARSE_LOCATION");
                return Unit.INSTANCE;
            case 2:
                this.launcher.launch("android.permission.READ_CALENDAR");
                return Unit.INSTANCE;
            // Any other index, negative ones included, uses the androidx launch extension with a
            // null argument instead of a permission name.
            default:
                ActivityResultLauncherKt.launch(this.launcher, null);
                return Unit.INSTANCE;
        }
    }
}
