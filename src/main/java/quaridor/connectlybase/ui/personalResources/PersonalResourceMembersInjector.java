/*
 * Fills six fields of a PersonalResourcesFragment from six providers stored at construction. The
 * component creates one injector through newInjector and calls injectMembers for each fragment.
 * Every call asks each provider again, so sharing between fragments depends on those providers.
 * The constructor's parameter order alone ties each provider to its target field, so callers must
 * pass them in exactly that order.
 */
package quaridor.connectlybase.ui.personalResources;

import quaridor.connectlybase.data.HandlerBus;
import quaridor.connectlybase.data.api.ConnectlyApi;
import quaridor.connectlybase.data.attachment.AttachmentDownloader;
import quaridor.connectlybase.data.provider.MessageProvider;
import quaridor.connectlybase.data.provider.PersonalResourceFolderProvider;
import quaridor.connectlybase.data.provider.PersonalResourceProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PersonalResourceMembersInjector implements MembersInjector<PersonalResourcesFragment> {
  private final Provider<PersonalResourceProvider> resourceProvider;

  private final Provider<ConnectlyApi> apiProvider;

  private final Provider<MessageProvider> providerOne;

  private final Provider<PersonalResourceFolderProvider> providerTwo;

  private final Provider<AttachmentDownloader> attachmentProvider;

  private final Provider<HandlerBus> userProvider;

  public PersonalResourceMembersInjector(Provider<PersonalResourceProvider> resourceProvider, Provider<ConnectlyApi> apiProvider, Provider<MessageProvider> providerOne, Provider<PersonalResourceFolderProvider> providerTwo, Provider<AttachmentDownloader> attachmentProvider, Provider<HandlerBus> userProvider) {
    // These asserts run only with assertions enabled. Without them, a null provider shows up as a
    // NullPointerException when injectMembers calls get.
    assert resourceProvider != null;
    this.resourceProvider = resourceProvider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert providerOne != null;
    this.providerOne = providerOne;
    assert providerTwo != null;
    this.providerTwo = providerTwo;
    assert attachmentProvider != null;
    this.attachmentProvider = attachmentProvider;
    assert userProvider != null;
    this.userProvider = userProvider;
  }

  public static MembersInjector<PersonalResourcesFragment> newInjector(Provider<PersonalResourceProvider> resourceProvider, Provider<ConnectlyApi> apiProvider, Provider<MessageProvider> providerOne, Provider<PersonalResourceFolderProvider> providerTwo, Provider<AttachmentDownloader> attachmentProvider, Provider<HandlerBus> userProvider) {
    return new PersonalResourceMembersInjector(resourceProvider, apiProvider, providerOne, providerTwo, attachmentProvider, userProvider);
  }

  @Override
  public void injectMembers(PersonalResourcesFragment instance) {
    // A null fragment is rejected before any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Mapping: resourceProvider fills resourceProvider, apiProvider fills apiService, providerOne
    // fills messageStore, providerTwo fills folderStore, attachmentProvider fills
    // attachmentDownloader, and userProvider fills eventBus. If a provider throws, the fields
    // after it are left unset.
    instance.resourceProvider = resourceProvider.get();
    instance.apiService = apiProvider.get();
    instance.messageStore = providerOne.get();
    instance.folderStore = providerTwo.get();
    instance.attachmentDownloader = attachmentProvider.get();
    instance.eventBus = userProvider.get();
  }
}
