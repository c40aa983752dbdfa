/*
 * Value type that pairs a name with a properties map. The factory a builds one with an empty map,
 * and equality and hashing both use the name and the map.
 */
package app.descriptor;

import java.util.Collections;
import java.util.Map;

public final class FieldDescriptor {
    public final Map properties;
    public final String name;

    public static FieldDescriptor a(String name) {
        return new FieldDescriptor(Collections.emptyMap(), name);
    }

    public FieldDescriptor(Map properties, String name) {
        this.name = name;
        this.properties = properties;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof FieldDescriptor)) {
            return false;
        } else {
            FieldDescriptor other = (FieldDescriptor) o;
            return !this.name.equals(other.name) ? false : this.properties.equals(other.properties);
        }
    }

    @Override
    public final int hashCode() {
        // For name "a" with an empty map the hash is 97 * 31 + 0 = 3007. A null name throws
        // NullPointerException here and in equals.
        return this.name.hashCode() * 31 + this.properties.hashCode();
    }

    @Override
    public final String toString() {
        return "FieldDescriptor{name=" + this.name + ", properties=" + this.properties.values() + "}";
    }
}
