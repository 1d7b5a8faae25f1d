/*
 * Builds ChatThemeProvider instances for injection. The factory holds three providers: the theme
 * DAO, the API client and the Context. Each get() pulls a value from every provider and passes all
 * three to the ChatThemeProvider constructor.
 */
package quaridor.connectlybase.data.provider;

import android.content.Context;

import quaridor.connectlybase.data.api.ConnectlyApi;

import com.j256.ormlite.dao.RuntimeExceptionDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChatThemeProviderFactory implements Factory<ChatThemeProvider> {
  private final Provider<RuntimeExceptionDao<ChatThemeProvider.Theme, String>> themeDaoProvider;

  private final Provider<ConnectlyApi> apiProvider;
  
  private final Provider<Context> contextProvider;

  @Override
  public ChatThemeProvider get() {
    // Nothing is cached here, so each call builds a new ChatThemeProvider; keeping a single
    // instance is up to whoever holds this factory.
    return createChatThemeProvider();
  }

  public ChatThemeProviderFactory(Provider<RuntimeExceptionDao<ChatThemeProvider.Theme, String>> themeDaoProvider,
                                  Provider<ConnectlyApi> apiProvider, Provider<Context> contextProvider) {
    // These asserts run only when JVM assertions are enabled; otherwise a null provider is stored
    // and fails only at the first get().
    assert themeDaoProvider != null;
    this.themeDaoProvider = themeDaoProvider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  public ChatThemeProvider createChatThemeProvider() {
    return new ChatThemeProvider(themeDaoProvider.get(), apiProvider.get(), contextProvider.get());
  }

  /**
   * Returns the factory through its Factory interface type, so callers depend only on get().
   */
  public static Factory<ChatThemeProvider> create(
      Provider<RuntimeExceptionDao<ChatThemeProvider.Theme, String>> themeDaoProvider,
      Provider<ConnectlyApi> apiProvider, Provider<Context> contextProvider) {
    return new ChatThemeProviderFactory(themeDaoProvider, apiProvider, contextProvider);
  }
}
