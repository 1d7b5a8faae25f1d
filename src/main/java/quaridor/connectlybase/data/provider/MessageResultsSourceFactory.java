/*
 * Dagger-style factory that wraps the API provider; each get() asks it for a ConnectlyApi and
 * builds a fresh MessageResultsSource around it.
 */
package quaridor.connectlybase.data.provider;

import quaridor.connectlybase.data.api.ConnectlyApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MessageResultsSourceFactory implements Factory<MessageResultsSource> {
  private final Provider<ConnectlyApi> apiProvider;

  public MessageResultsSourceFactory(Provider<ConnectlyApi> apiProvider) {
    // This null check runs only when Java assertions are enabled.
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  @Override
  public MessageResultsSource get() {
    return new MessageResultsSource(apiProvider.get());
  }

  public static Factory<MessageResultsSource> create(Provider<ConnectlyApi> apiProvider) {
    return new MessageResultsSourceFactory(apiProvider);
  }
}
