/*
 * Stateless single-constant factory: each get() builds a fresh CustomFieldV2Deserializer, and
 * asProvider() hands out the one enum constant, so no provider state exists.
 */
package quaridor.connectlybase.utils;

import dagger.internal.Factory;

public enum CustomFieldV2DeserializerFactory implements Factory<CustomFieldV2Deserializer> {
    INSTANCE;

    @Override
    public CustomFieldV2Deserializer get() {
        return newDeserializer();
    }

    public CustomFieldV2Deserializer newDeserializer() {
        return new CustomFieldV2Deserializer();
    }

    public static Factory<CustomFieldV2Deserializer> asProvider() {
        return INSTANCE;
    }
}
