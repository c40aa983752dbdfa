/*
 * Immutable width and height pair with value semantics. Two instances are equal when both fields
 * match, the hash combines the fields in declaration order, and toString renders them as
 * Dimensions(width=W, height=H).
 */
package app.webrtc.capture;

import android.gov.nist.javax.sip.header.StringHelper;

public final class Dimensions {
    public final int width;
    public final int height;

    public Dimensions(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Dimensions)) return false;
        Dimensions otherDimensions = (Dimensions) other;
        if (this.width != otherDimensions.width) return false;
        return this.height == otherDimensions.height;
    }

    @Override
    public final int hashCode() {
        int result = Integer.hashCode(this.width);
        // Example: width 2 and height 3 give 2 * 31 + 3 = 65, while width 3 and height 2 give 95,
        // so swapping the sides changes the hash.
        result = result * 31 + Integer.hashCode(this.height);
        return result;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Dimensions(width=");
        sb.append(this.width);
        sb.append(", height=");
        return StringHelper.appendIntAndClose(sb, this.height, ')');
    }
}
