/*
 * Marker annotation with no members, kept for reading by reflection at runtime.
 */
package app.firestore.snapshot;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface RuntimeRetained {
}
