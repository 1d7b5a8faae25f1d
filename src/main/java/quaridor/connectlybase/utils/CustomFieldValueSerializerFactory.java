/*
 * Dagger factory enum whose single INSTANCE creates CustomFieldValueSerializer through its
 * package-private constructor, which it can reach because both classes share a package.
 */
package quaridor.connectlybase.utils;

import dagger.internal.Factory;

public enum CustomFieldValueSerializerFactory implements Factory<CustomFieldValueSerializer> {
    INSTANCE;

    /**
     * Builds a new serializer on every call; this factory keeps no instance.
     */
    @Override
    public CustomFieldValueSerializer get() {
        return newInstance();
    }

    public CustomFieldValueSerializer newInstance() {
        return new CustomFieldValueSerializer();
    }

    public static Factory<CustomFieldValueSerializer> create() {
        return INSTANCE;
    }
}
