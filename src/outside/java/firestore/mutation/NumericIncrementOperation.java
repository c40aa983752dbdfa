/*
 * Computes the value a numeric increment produces in the local view before the server confirms it.
 * computeBaseValue replaces any value that fails both B6.p_2 checks with integer 0.
 * applyToLocalView then adds the operand to that base, taking a long path when base and operand
 * both pass B6.p_2.h and a double path otherwise. Once the server answers, its transform result is
 * used as is.
 */
package firestore.mutation;

import Z6.m0_2;

import com.google.firestore.v1.Value;
import com.google.protobuf.X0_2;

/**
 * Adds a numeric operand to a field value. Non-numeric values count as 0, and an integer sum that
 * overflows is clamped to the range [-2^63, 2^63 - 1].
 */
public final class NumericIncrementOperation implements TransformOperation {
    /**
     * Read on every local apply. It has to pass B6.p_2.g or B6.p_2.h, because any other value ends
     * in the error branches below.
     */
    public Value operand;

    @Override
    public final Value computeBaseValue(Value previousValue) {
        // A value that passes either check is kept. Anything else is replaced by integer 0, so the
        // sum starts from zero.
        if (B6.p_2.h(previousValue) || B6.p_2.g(previousValue)) {
            return previousValue;
        } else {
            X0_2 builder = Value.newBuilder();
            builder.f();
            ((Value) builder.b).setIntegerValue(0L);
            return (Value) builder.c();
        }
    }

    @Override
    public final Value applyToLocalView(Value previousValue, K5.m localWriteTime) {
        Value baseValue = computeBaseValue(previousValue);

        if (B6.p_2.h(baseValue) && B6.p_2.h(operand)) {
            long baseLong = baseValue.getIntegerValue();
            long operandLong;
            if (B6.p_2.g(operand)) {
                operandLong = (long) operand.getDoubleValue();
            } else if (B6.p_2.h(operand)) {
                operandLong = operand.getIntegerValue();
            } else {
                J5.a_2.h("Expected 'operand' to be of Number type, but was " + operand.getClass().getCanonicalName());
                throw null;
            }
            // Plain long addition wraps silently on overflow, and the check below detects that.
            long sum = baseLong + operandLong;
            // Use saturating arithmetic to handle overflow in either direction.
            if (((sum ^ baseLong) & (sum ^ operandLong)) < 0) {
                // Overflow gives a sum whose sign differs from both inputs. Example:
                // Long.MAX_VALUE + 1 wraps to Long.MIN_VALUE, both XORs are negative, and because
                // the wrapped sum is negative it is clamped to Long.MAX_VALUE. Two large negative
                // inputs clamp to Long.MIN_VALUE the same way.
                sum = sum < 0 ? Long.MAX_VALUE : Long.MIN_VALUE;
            }
            X0_2 builder = Value.newBuilder();
            builder.f();
            ((Value) builder.b).setIntegerValue(sum);
            return (Value) builder.c();
        } else if (B6.p_2.h(baseValue)) {
            // An integer base with a non-integer operand gives a double.
            double sum = baseValue.getIntegerValue() + operandAsDouble();
            m0_2 builder = Value.newBuilder();
            builder.n(sum);
            return (Value) builder.c();
        } else {
            // Reaching here means the base failed B6.p_2.h. The call checks that it passes
            // B6.p_2.g, and its error text names the class of previousValue.
            J5.a_2.u(B6.p_2.g(baseValue), "Expected NumberValue to be of type DoubleValue, but was ", previousValue.getClass().getCanonicalName());
            double sum = baseValue.getDoubleValue() + operandAsDouble();
            m0_2 builder = Value.newBuilder();
            builder.n(sum);
            return (Value) builder.c();
        }
    }

    @Override
    public final Value applyToRemoteDocument(Value previousValue, Value transformResult) {
        // The local arithmetic is ignored here, so the server's result replaces any clamped or
        // rounded local sum.
        return transformResult;
    }

    /**
     * Converts the operand for the two double branches, widening a long such as 3 to 3.0. The long
     * path reads the operand itself and does not call this.
     */
    public final double operandAsDouble() {
        if (B6.p_2.g(operand)) {
            return operand.getDoubleValue();
        } else if (B6.p_2.h(operand)) {
            return operand.getIntegerValue();
        } else {
            J5.a_2.h("Expected 'operand' to be of Number type, but was " + operand.getClass().getCanonicalName());
            throw null;
        }
    }
}
