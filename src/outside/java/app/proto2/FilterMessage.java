/*
 * Subclasses X0_2, implements M1_2, and only forwards its e1_2 argument to super.
 */
package app.proto2;

import com.google.protobuf.M1_2;
import com.google.protobuf.X0_2;
import com.google.protobuf.e1_2;

public final class FilterMessage extends X0_2 implements M1_2 {
    public FilterMessage(e1_2 filter) {
        super(filter);
    }
}
