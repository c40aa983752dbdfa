/*
 * Subclasses X0_2, implements CursorOrBuilder, and only forwards its argument to super.
 */
package app.proto2;

import com.google.protobuf.X0_2;
import com.google.protobuf.e1_2;

public final class ProjectionMessage extends X0_2 implements CursorOrBuilder {
    public ProjectionMessage(e1_2 projection) {
        super(projection);
    }
}
