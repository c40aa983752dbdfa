/*
 * Holds one UserBioDao reference in a final field set at construction.
 */
package app.webrtc.capture;

import app.ally.UserBioDao;

public final class SourceHolder {
    public final UserBioDao source;

    public SourceHolder(UserBioDao source) {
        this.source = source;
    }
}
