package quaridor.connectlybase;

import quaridor.connectlybase.utils.CustomFieldV2Deserializer;
import quaridor.connectlybase.utils.CustomFieldV2Serializer;
import quaridor.connectlybase.utils.CustomFieldValueDeserializer;
import quaridor.connectlybase.utils.CustomFieldValueSerializer;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for Gson. The four adapter providers are resolved on each provide() call and
 * passed to AppModule.provideGson.
 */
public final class GsonFactory implements Factory {
  private final AppModule module;

  private final Provider<CustomFieldValueSerializer> serializerProvider;

  private final Provider<CustomFieldValueDeserializer> deserializerProvider;

  private final Provider<CustomFieldV2Deserializer> customSerializerProvider;

  private final Provider<CustomFieldV2Serializer> customDeserializerProvider;

  @Override
  public Object get() {
    return provide();
  }

  /**
   * Parameter order must match provideGson: value serializer, value deserializer, V2 deserializer,
   * then V2 serializer. Swapping two of them changes which adapter Gson registers.
   */
  public GsonFactory(AppModule module, Provider<CustomFieldValueSerializer> serializerProvider,
      Provider<CustomFieldValueDeserializer> deserializerProvider,
      Provider<CustomFieldV2Deserializer> customSerializerProvider,
      Provider<CustomFieldV2Serializer> customDeserializerProvider) {
    assert module != null;
    this.module = module;
    assert serializerProvider != null;
    this.serializerProvider = serializerProvider;
    assert deserializerProvider != null;
    this.deserializerProvider = deserializerProvider;
    assert customSerializerProvider != null;
    this.customSerializerProvider = customSerializerProvider;
    assert customDeserializerProvider != null;
    this.customDeserializerProvider = customDeserializerProvider;
  }

  public Gson provide() {
    // Each get() on these providers may build the adapter if its scope has not created one yet.
    return Preconditions.checkNotNull(module.provideGson(serializerProvider.get(), deserializerProvider.get(), customSerializerProvider.get(), customDeserializerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Gson> create(AppModule module,
      Provider<CustomFieldValueSerializer> serializerProvider,
      Provider<CustomFieldValueDeserializer> deserializerProvider,
      Provider<CustomFieldV2Deserializer> customSerializerProvider,
      Provider<CustomFieldV2Serializer> customDeserializerProvider) {
    return new GsonFactory(module, serializerProvider, deserializerProvider, customSerializerProvider, customDeserializerProvider);
  }
}
