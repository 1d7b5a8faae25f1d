/*
 * Dagger members injector for AttachmentService. It holds seven providers, and on injectMembers it
 * takes one value from each and writes it into a field of the service. The service must already be
 * constructed and must be injected before it uses these fields. Injecting into null throws.
 * Provider and field names differ, so injectFields is the only record of which value lands where;
 * for example, downloaderProvider fills validator and settingsProvider fills miscUtils.
 */
package quaridor.connectlybase.data.attachment;

import quaridor.connectlybase.data.HandlerBus;
import quaridor.connectlybase.data.api.ConnectlyApi;
import quaridor.connectlybase.data.provider.MessageProvider;
import quaridor.connectlybase.data.socket.SocketManager;
import quaridor.connectlybase.utils.AppPreferences;

import android.os.Handler;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AttachmentServiceInjector implements MembersInjector<AttachmentService> {

  private final Provider<ConnectlyApi> apiProvider;

  private final Provider<MessageProvider> dataProvider;

  private final Provider<HandlerBus> localStoreProvider;

  private final Provider<SocketManager> socketProvider;

  private final Provider<Handler> handlerProvider;

  private final Provider<AppPreferences> settingsProvider;

  private final Provider<AttachmentDownloader> downloaderProvider;

  @Override public void injectMembers(AttachmentService instance) {
    injectFields(instance);
  }

  public AttachmentServiceInjector(Provider<ConnectlyApi> apiProvider,
      Provider<MessageProvider> dataProvider,
      Provider<HandlerBus> localStoreProvider,
      Provider<SocketManager> socketProvider,
      Provider<Handler> handlerProvider,
      Provider<AppPreferences> settingsProvider,
      Provider<AttachmentDownloader> downloaderProvider) {
    // The null checks here are assertions and take effect only when assertions are enabled at
    // runtime.
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert dataProvider != null;
    this.dataProvider = dataProvider;
    assert localStoreProvider != null;
    this.localStoreProvider = localStoreProvider;
    assert socketProvider != null;
    this.socketProvider = socketProvider;
    assert handlerProvider != null;
    this.handlerProvider = handlerProvider;
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
    assert downloaderProvider != null;
    this.downloaderProvider = downloaderProvider;
  }

  public static MembersInjector<AttachmentService> create(
      Provider<ConnectlyApi> apiProvider,
      Provider<MessageProvider> dataProvider,
      Provider<HandlerBus> localStoreProvider,
      Provider<SocketManager> socketProvider,
      Provider<Handler> handlerProvider,
      Provider<AppPreferences> settingsProvider,
      Provider<AttachmentDownloader> downloaderProvider) {
    return new AttachmentServiceInjector(
      apiProvider,
      dataProvider,
      localStoreProvider,
      socketProvider,
      handlerProvider,
      settingsProvider,
      downloaderProvider);
  }

  /**
   * Each provider is asked once per call, so the service receives whatever instance each provider
   * returns at that moment, whether shared or new.
   */
  public void injectFields(AttachmentService instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.api = apiProvider.get();
    instance.messageStore = dataProvider.get();
    instance.eventBus = localStoreProvider.get();
    instance.socket = socketProvider.get();
    instance.handler = handlerProvider.get();
    instance.miscUtils = settingsProvider.get();
    instance.validator = downloaderProvider.get();
  }
}
