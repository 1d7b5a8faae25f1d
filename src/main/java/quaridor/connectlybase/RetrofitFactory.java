package quaridor.connectlybase;

import quaridor.connectlybase.utils.AppHelper;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * Dagger factory for Retrofit. It depends on the URL source, the HTTP client and Gson, each
 * obtained through its own provider.
 */
public final class RetrofitFactory implements Factory {
  private final AppModule module;

  private final Provider<AppHelper> apiUrlProvider;

  private final Provider<OkHttpClient> clientProvider;

  private final Provider<Gson> gsonProvider;

  @Override
  public Object get() {
    return provide();
  }

  public RetrofitFactory(AppModule module, Provider<AppHelper> apiUrlProvider,
      Provider<OkHttpClient> clientProvider, Provider<Gson> gsonProvider) {
    assert module != null;
    this.module = module;
    assert apiUrlProvider != null;
    this.apiUrlProvider = apiUrlProvider;
    assert clientProvider != null;
    this.clientProvider = clientProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
  }

  public Retrofit provide() {
    // Arguments are resolved left to right, so the URL source, client and Gson are built before
    // Retrofit itself. A null result throws.
    return Preconditions.checkNotNull(module.provideRetrofit(apiUrlProvider.get(), clientProvider.get(), gsonProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Retrofit> create(AppModule module, Provider<AppHelper> apiUrlProvider,
      Provider<OkHttpClient> clientProvider, Provider<Gson> gsonProvider) {
    return new RetrofitFactory(module, apiUrlProvider, clientProvider, gsonProvider);
  }
}
