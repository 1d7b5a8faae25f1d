/*
 * Dagger members injector that fills five fields of a RestoreHistoryActivity from five providers
 * received at construction. The providers are stored once and used only in injectMembers. That
 * method calls get on each provider and writes the results straight into the activity's fields, so
 * those fields must be reachable from this package.
 */
package quaridor.connectlybase.ui.message;

import quaridor.connectlybase.data.api.ConnectlyApi;
import quaridor.connectlybase.data.api.model.User;
import quaridor.connectlybase.data.attachment.AttachmentDownloader;
import quaridor.connectlybase.data.handler.RestoreHistoryHelper;
import quaridor.connectlybase.data.provider.MessageProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RestoreHistoryMembersInjector implements MembersInjector<RestoreHistoryActivity> {
  private final Provider<RestoreHistoryHelper> handlerProvider;

  private final Provider<ConnectlyApi> apiProvider;

  private final Provider<MessageProvider> providerProvider;

  private final Provider<User> userProvider;

  private final Provider<AttachmentDownloader> attachmentProvider;

  public RestoreHistoryMembersInjector(
      Provider<RestoreHistoryHelper> handlerProvider,
      Provider<ConnectlyApi> apiProvider,
      Provider<MessageProvider> providerProvider,
      Provider<User> userProvider,
      Provider<AttachmentDownloader> attachmentProvider) {
    // These asserts run only when the JVM has assertions enabled; otherwise a null provider is
    // stored and surfaces later as a NullPointerException from injectMembers.
    assert handlerProvider != null;
    this.handlerProvider = handlerProvider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert providerProvider != null;
    this.providerProvider = providerProvider;
    assert userProvider != null;
    this.userProvider = userProvider;
    assert attachmentProvider != null;
    this.attachmentProvider = attachmentProvider;
  }

  public static MembersInjector<RestoreHistoryActivity> create(
      Provider<RestoreHistoryHelper> handlerProvider,
      Provider<ConnectlyApi> apiProvider,
      Provider<MessageProvider> providerProvider,
      Provider<User> userProvider,
      Provider<AttachmentDownloader> attachmentProvider) {
    return new RestoreHistoryMembersInjector(
        handlerProvider, apiProvider, providerProvider, userProvider, attachmentProvider);
  }

  @Override
  public void injectMembers(RestoreHistoryActivity instance) {
    // A null target fails fast with an explicit message instead of failing on the first field
    // write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection calls get on every provider again, in this fixed order, so the activity
    // receives whatever each provider yields at that moment.
    instance.chatHandler = handlerProvider.get();
    instance.restService = apiProvider.get();
    instance.messageProvider = providerProvider.get();
    instance.currentUser = userProvider.get();
    instance.attachmentHandler = attachmentProvider.get();
  }
}
