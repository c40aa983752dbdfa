/*
 * Abstract base that adds no members to KSerializer, leaving all of its methods to subclasses.
 */
package app.serial;

import kotlinx.serialization.KSerializer;

public abstract class SerializerBase implements KSerializer {
}
