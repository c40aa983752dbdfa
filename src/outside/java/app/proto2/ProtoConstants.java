package app.proto2;

import com.google.protobuf.F1_2;
import com.google.protobuf.R2_2;

/**
 * Abstract, so it cannot be instantiated directly; it only holds shared constants.
 */
public abstract class ProtoConstants {
    // Default entry of a map from string keys to int64 values.
    public static final F1_2 defaultEntry;

    static {
        // Built once when the class loads and shared by every user.
        defaultEntry = new F1_2(R2_2.STRING, "", R2_2.INT64, 0L);
    }
}
