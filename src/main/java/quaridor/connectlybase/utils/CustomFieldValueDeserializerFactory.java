/*
 * Stateless single-constant factory: each get() builds a fresh CustomFieldValueDeserializer, and
 * asProvider() hands out the one enum constant, so no provider state exists.
 */
package quaridor.connectlybase.utils;

import dagger.internal.Factory;

public enum CustomFieldValueDeserializerFactory implements Factory<CustomFieldValueDeserializer> {
    INSTANCE;

    @Override
    public CustomFieldValueDeserializer get() {
        return newValueDeserializer();
    }

    public CustomFieldValueDeserializer newValueDeserializer() {
        return new CustomFieldValueDeserializer();
    }

    public static Factory<CustomFieldValueDeserializer> asProvider() {
        return INSTANCE;
    }
}
