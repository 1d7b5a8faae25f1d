/*
 * Builds a SocketManager for Dagger from four injected providers: the socket client,
 * ChatEventHandler, ConnectlyApi and SharedPreferences. The constructor only stores the providers
 * and resolves nothing. get asks each provider for a value and constructs a new SocketManager on
 * every call, so any sharing must come from the caller or the injection scope.
 */
package quaridor.connectlybase.data.socket;

import android.content.SharedPreferences;

import quaridor.connectlybase.data.api.ConnectlyApi;
import quaridor.connectlybase.data.handler.ChatEventHandler;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class SocketManagerProvider implements Factory<SocketManager> {
  private final Provider<io.socket.client.Socket> socketProvider;

  private final Provider<ChatEventHandler> handlerProvider;

  private final Provider<ConnectlyApi> apiProvider;

  private final Provider<SharedPreferences> preferencesProvider;

  public SocketManagerProvider(
      Provider<io.socket.client.Socket> socketProvider,
      Provider<ChatEventHandler> handlerProvider,
      Provider<ConnectlyApi> apiProvider,
      Provider<SharedPreferences> preferencesProvider) {
    // These asserts run only when JVM assertions are enabled; otherwise a null provider is stored
    // and fails later in get with a NullPointerException.
    assert socketProvider != null;
    this.socketProvider = socketProvider;
    assert handlerProvider != null;
    this.handlerProvider = handlerProvider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public SocketManager get() {
    // Providers are queried in constructor-argument order: socket, then handler, api and
    // preferences.
    return new SocketManager(socketProvider.get(), handlerProvider.get(), apiProvider.get(), preferencesProvider.get());
  }

  /**
   * Static equivalent of the constructor, with the same provider order and the same null checks.
   */
  public static Factory<SocketManager> create(Provider<io.socket.client.Socket> socketProvider, Provider<ChatEventHandler> handlerProvider, Provider<ConnectlyApi> apiProvider, Provider<SharedPreferences> preferencesProvider) {
    return new SocketManagerProvider(socketProvider, handlerProvider, apiProvider, preferencesProvider);
  }
}
