package firestore.mutation;

import com.google.firestore.v1.Value;

/**
 * Interface representing a transform operation that can be applied on the client.
 */
public interface TransformOperation {
    /**
     * Computes the local transform result against the provided `previousValue`, optionally using the
     * provided localWriteTime.
     */
    Value applyToLocalView(Value previousValue, K5.m localWriteTime);

    /**
     * Computes a final transform result after the transform has been acknowledged by the server, based
     * on the committed value and the value of transformResult.
     */
    Value applyToRemoteDocument(
            Value previousValue, Value transformResult
    );

    /**
     * Returns the base value to persist for this transform, or null if there is none.
     */
    Value computeBaseValue(Value previousValue);
}
