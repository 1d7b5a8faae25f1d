package quaridor.connectlybase;

import quaridor.connectlybase.utils.TokenInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Dagger factory for OkHttpClient. The interceptor provider is resolved on every provide() call.
 */
public final class OkHttpClientFactory implements Factory {
  private final AppModule module;

  private final Provider<TokenInterceptor> interceptorProvider;

  @Override
  public Object get() {
    return provide();
  }

  public OkHttpClientFactory(AppModule module, Provider<TokenInterceptor> interceptorProvider) {
    assert module != null;
    this.module = module;
    assert interceptorProvider != null;
    this.interceptorProvider = interceptorProvider;
  }

  public OkHttpClient provide() {
    // Each call may build a new client; the component decides whether one is reused. A null result
    // throws.
    return Preconditions.checkNotNull(module.provideOkHttpClient(interceptorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OkHttpClient> create(AppModule module, Provider<TokenInterceptor> interceptorProvider) {
    return new OkHttpClientFactory(module, interceptorProvider);
  }
}
