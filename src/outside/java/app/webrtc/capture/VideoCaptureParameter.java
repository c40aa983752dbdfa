/*
 * Immutable capture format: frame width and height, a frame-rate ceiling, and a flag for adapting
 * output to the dimensions. Equality compares all four fields, the hash folds them in declaration
 * order, and toString lists each field inside VideoCaptureParameter(...).
 */
package app.webrtc.capture;

import app.proto2.TextHelper;
import hashing.HashHelpers;

public final class VideoCaptureParameter {
    public final int width;
    public final int height;
    public final int maxFps;
    public final boolean adaptOutputToDimensions;

    public VideoCaptureParameter(int width, int height, int maxFps, boolean adaptOutputToDimensions) {
        this.width = width;
        this.height = height;
        this.maxFps = maxFps;
        this.adaptOutputToDimensions = adaptOutputToDimensions;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof VideoCaptureParameter)) return false;
        VideoCaptureParameter otherParam = (VideoCaptureParameter) other;
        if (this.width != otherParam.width) return false;
        if (this.height != otherParam.height) return false;
        if (this.maxFps != otherParam.maxFps) return false;
        return this.adaptOutputToDimensions == otherParam.adaptOutputToDimensions;
    }

    @Override
    public final int hashCode() {
        // The width seeds the hash already multiplied by 31; the helper folds in height and
        // maxFps, and the flag's hash is added last with no further multiply.
        int result = Integer.hashCode(this.width) * 31;
        result = HashHelpers.mixInt(this.height, result, 31);
        result = HashHelpers.mixInt(this.maxFps, result, 31);
        // Boolean.hashCode gives 1231 for true and 1237 for false, so the flag shifts the hash by
        // a fixed amount.
        return Boolean.hashCode(this.adaptOutputToDimensions) + result;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("VideoCaptureParameter(width=");
        sb.append(this.width);
        sb.append(", height=");
        sb.append(this.height);
        sb.append(", maxFps=");
        sb.append(this.maxFps);
        sb.append(", adaptOutputToDimensions=");
        return TextHelper.appendBooleanAndClose(sb, this.adaptOutputToDimensions, ')');
    }
}
