/*
 * Builds the marker that a server timestamp leaves in the local view until the server supplies the
 * real time. The marker is a map value holding a type tag, the local write time and, when there is
 * one, the value it replaced. Once acknowledged, the server's result replaces it outright.
 */
package firestore.mutation;

import Z6.N_2;
import Z6.m0_2;

import com.google.firestore.v1.MapValue;
import com.google.firestore.v1.Value;
import com.google.protobuf.Timestamp;
import com.google.protobuf.X0_2;

import g6.u0_2;

/**
 * A transform operation where the server timestamp should be set.
 */
public final class ServerTimestampOperation implements TransformOperation {
    /**
     * Keeps no state, so one shared instance serves every use.
     */
    public static final ServerTimestampOperation INSTANCE = new ServerTimestampOperation();

    @Override
    public final Value computeBaseValue(Value previousValue) {
        // No base value is persisted; the marker is rebuilt from previousValue on each apply.
        return null;
    }

    @Override
    public final Value applyToLocalView(Value previousValue, K5.m localWriteTime) {
        m0_2 builder1 = Value.newBuilder();
        builder1.q("server_timestamp");
        Value serverTimestamp = (Value) builder1.c();

        X0_2 timestampValueBuilder = Value.newBuilder();
        X0_2 timestampBuilder = Timestamp.newBuilder();
        long seconds = localWriteTime.a;
        timestampBuilder.f();
        ((Timestamp) timestampBuilder.b).setSeconds(seconds);
        timestampBuilder.f();
        ((Timestamp) timestampBuilder.b).setNanos(localWriteTime.b);
        timestampValueBuilder.f();
        ((Value) timestampValueBuilder.b).setTimestampValue((Timestamp) timestampBuilder.c());
        Value timestamp = (Value) timestampValueBuilder.c();

        N_2 builder = MapValue.newBuilder();
        builder.m("__type__", serverTimestamp);
        builder.m("__local_write_time__", timestamp);

        // If this server timestamp overwrote a field, save the value it overwrote; an overwritten
        // server timestamp passes on its own previous value.
        if (u0_2.G(previousValue)) {
            // Example: a field holding 7 gets a marker recording 7 as the previous value, and
            // applying again to that marker still records 7 rather than the first marker.
            Value prev = u0_2.F(previousValue);
            if (prev != null) {
                builder.m("__previous_value__", prev);
            }
        } else {
            // A null previous value adds no previous-value entry.
            if (previousValue != null) {
                builder.m("__previous_value__", previousValue);
            }
        }

        m0_2 builder2 = Value.newBuilder();
        builder2.o(builder);
        return (Value) builder2.c();
    }

    @Override
    public final Value applyToRemoteDocument(Value previousValue, Value transformResult) {
        return transformResult;
    }
}
