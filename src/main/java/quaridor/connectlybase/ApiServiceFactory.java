package quaridor.connectlybase;

import quaridor.connectlybase.data.api.ConnectlyApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Dagger factory for ConnectlyApi. Each provide() call builds a service from the Retrofit instance
 * supplied by the provider.
 */
public final class ApiServiceFactory implements Factory {
  private final AppModule module;

  private final Provider<Retrofit> retrofitProvider;

  @Override
  public Object get() {
    return provide();
  }

  public ApiServiceFactory(AppModule module, Provider<Retrofit> retrofitProvider) {
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  public ConnectlyApi provide() {
    // Throws if the module returns null, because this binding is not @Nullable.
    return Preconditions.checkNotNull(module.provideApiService(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ConnectlyApi> create(AppModule module, Provider<Retrofit> retrofitProvider) {
    return new ApiServiceFactory(module, retrofitProvider);
  }
}
