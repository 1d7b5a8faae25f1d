/*
 * Dagger members injector for MessageForwardActivity that keeps four providers and, on each
 * injection, pulls one value from each into the activity's user, messageProvider, socketSender and
 * attachmentManager fields. injectMembers and injectForwardFields do the same work, and create
 * only wraps the constructor. Values are fetched at injection time, not at construction, so each
 * provider's own scoping decides whether activities share an instance.
 */
package quaridor.connectlybase.ui.message;

import quaridor.connectlybase.data.api.model.User;
import quaridor.connectlybase.data.attachment.AttachmentDownloader;
import quaridor.connectlybase.data.provider.MessageProvider;
import quaridor.connectlybase.data.socket.SocketManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ForwardActivityInjector implements MembersInjector<MessageForwardActivity> {
  private final Provider<User> userProvider;

  private final Provider<MessageProvider> storeProvider;

  private final Provider<SocketManager> socketProvider;

  private final Provider<AttachmentDownloader> attachmentProvider;

  /**
   * The assert checks run only when assertions are enabled; with them off, a null provider is
   * stored and fails later with NullPointerException at get().
   */
  public ForwardActivityInjector(Provider<User> userProvider, Provider<MessageProvider> storeProvider, Provider<SocketManager> socketProvider, Provider<AttachmentDownloader> attachmentProvider) {
    assert userProvider != null;
    this.userProvider = userProvider;
    assert storeProvider != null;
    this.storeProvider = storeProvider;
    assert socketProvider != null;
    this.socketProvider = socketProvider;
    assert attachmentProvider != null;
    this.attachmentProvider = attachmentProvider;
  }

  @Override
  public void injectMembers(MessageForwardActivity instance) {
    injectForwardFields(instance);
  }

  public static MembersInjector<MessageForwardActivity> create(Provider<User> userProvider, Provider<MessageProvider> storeProvider, Provider<SocketManager> socketProvider, Provider<AttachmentDownloader> attachmentProvider) {
    return new ForwardActivityInjector(userProvider, storeProvider, socketProvider, attachmentProvider);
  }

  public void injectForwardFields(MessageForwardActivity instance) {
    // Checking up front means no provider is queried for a null activity.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each provider is queried once per call in this order; if one get() throws, the fields before
    // it are already set and the later ones keep their old values.
    instance.user = userProvider.get();
    instance.messageProvider = storeProvider.get();
    instance.socketSender = socketProvider.get();
    instance.attachmentManager = attachmentProvider.get();
  }
}
