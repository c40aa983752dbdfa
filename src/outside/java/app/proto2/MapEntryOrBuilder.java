/*
 * Empty interface that only extends M1_2 and adds no members.
 */
package app.proto2;

import com.google.protobuf.M1_2;

public interface MapEntryOrBuilder extends M1_2 {
}
