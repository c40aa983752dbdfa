/*
 * Subclasses X0_2, implements M1_2, and only forwards its e1_2 argument to super.
 */
package app.proto2;

import com.google.protobuf.M1_2;
import com.google.protobuf.X0_2;
import com.google.protobuf.e1_2;

public final class LimitMessage extends X0_2 implements M1_2 {
    public LimitMessage(e1_2 builder) {
        super(builder);
    }
}
