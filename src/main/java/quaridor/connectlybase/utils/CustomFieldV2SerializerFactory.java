/*
 * Stateless single-constant factory: each get() builds a fresh CustomFieldV2Serializer, and
 * asProvider() hands out the one enum constant, so no provider state exists.
 */
package quaridor.connectlybase.utils;

import dagger.internal.Factory;

public enum CustomFieldV2SerializerFactory implements Factory<CustomFieldV2Serializer> {
    INSTANCE;

    @Override
    public CustomFieldV2Serializer get() {
        return newSerializer();
    }

    public CustomFieldV2Serializer newSerializer() {
        return new CustomFieldV2Serializer();
    }

    public static Factory<CustomFieldV2Serializer> asProvider() {
        return INSTANCE;
    }
}
