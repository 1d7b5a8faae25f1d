/*
 * Dagger members injector for MessageInfoActivity that holds six providers and, per injection,
 * copies one value from each into the activity's apiService, user, messageRepository,
 * attachmentManager, groupProvider and eventBus fields. The provider field names do not follow
 * their types: providerProvider yields a UserRepository, dbProvider a GroupProvider and
 * settingsProvider a HandlerBus. create is only a static factory over the constructor.
 */
package quaridor.connectlybase.ui.message;

import quaridor.connectlybase.data.HandlerBus;
import quaridor.connectlybase.data.api.ConnectlyApi;
import quaridor.connectlybase.data.api.model.User;
import quaridor.connectlybase.data.attachment.AttachmentDownloader;
import quaridor.connectlybase.data.provider.GroupProvider;
import quaridor.connectlybase.data.provider.UserRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InfoActivityInjector implements MembersInjector<MessageInfoActivity> {
  private final Provider<ConnectlyApi> apiProvider;

  private final Provider<User> userProvider;

  private final Provider<UserRepository> providerProvider;

  private final Provider<AttachmentDownloader> attachmentProvider;

  private final Provider<GroupProvider> dbProvider;

  private final Provider<HandlerBus> settingsProvider;

  /**
   * The asserts guard each provider only when assertions are enabled; otherwise a null provider is
   * kept, and its NullPointerException appears later at get() during injection.
   */
  public InfoActivityInjector(Provider<ConnectlyApi> apiProvider, Provider<User> userProvider, Provider<UserRepository> providerProvider, Provider<AttachmentDownloader> attachmentProvider, Provider<GroupProvider> dbProvider, Provider<HandlerBus> settingsProvider) {
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert userProvider != null;
    this.userProvider = userProvider;
    assert providerProvider != null;
    this.providerProvider = providerProvider;
    assert attachmentProvider != null;
    this.attachmentProvider = attachmentProvider;
    assert dbProvider != null;
    this.dbProvider = dbProvider;
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public void injectMembers(MessageInfoActivity instance) {
    // The work lives in the public injectInfoFields, so calling either method gives the same null
    // check and field writes.
    injectInfoFields(instance);
  }

  public static MembersInjector<MessageInfoActivity> create(Provider<ConnectlyApi> apiProvider, Provider<User> userProvider, Provider<UserRepository> providerProvider, Provider<AttachmentDownloader> attachmentProvider, Provider<GroupProvider> dbProvider, Provider<HandlerBus> settingsProvider) {
    return new InfoActivityInjector(apiProvider, userProvider, providerProvider, attachmentProvider, dbProvider, settingsProvider);
  }

  public void injectInfoFields(MessageInfoActivity instance) {
    // Rejecting null first means no provider is queried and no value is fetched for a missing
    // activity.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are filled in declaration order with one get() each; if a get() throws, earlier
    // fields stay set and later ones keep their previous values.
    instance.apiService = apiProvider.get();
    instance.user = userProvider.get();
    instance.messageRepository = providerProvider.get();
    instance.attachmentManager = attachmentProvider.get();
    instance.groupProvider = dbProvider.get();
    instance.eventBus = settingsProvider.get();
  }
}
