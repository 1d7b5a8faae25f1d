/*
 * Dagger MembersInjector that fills five fields of an existing ImagePreviewActivity: message
 * provider, current user, user repository, API service and personal resource provider. The
 * providers are stored at construction. Each injectMembers call goes through
 * injectImagePreviewFields and pulls one value from every provider. Each field takes the provider
 * whose type matches its name.
 */
package quaridor.connectlybase.ui.message;

import quaridor.connectlybase.data.api.ConnectlyApi;
import quaridor.connectlybase.data.api.model.User;
import quaridor.connectlybase.data.provider.MessageProvider;
import quaridor.connectlybase.data.provider.PersonalResourceProvider;
import quaridor.connectlybase.data.provider.UserRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ImagePreviewMembersInjector implements MembersInjector<ImagePreviewActivity> {
  private final Provider<MessageProvider> messageProviderProvider;

  private final Provider<User> userProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<ConnectlyApi> apiProvider;

  private final Provider<PersonalResourceProvider> personalResourceProviderProvider;

  /**
   * The asserts apply only with assertions enabled; without them a null provider is kept and fails
   * only when injection calls its get.
   */
  public ImagePreviewMembersInjector(Provider<MessageProvider> messageProviderProvider, Provider<User> userProvider, Provider<UserRepository> userRepositoryProvider, Provider<ConnectlyApi> apiProvider, Provider<PersonalResourceProvider> personalResourceProviderProvider) {
    assert messageProviderProvider != null;
    this.messageProviderProvider = messageProviderProvider;
    assert userProvider != null;
    this.userProvider = userProvider;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert personalResourceProviderProvider != null;
    this.personalResourceProviderProvider = personalResourceProviderProvider;
  }

  public static MembersInjector<ImagePreviewActivity> create(Provider<MessageProvider> messageProviderProvider, Provider<User> userProvider, Provider<UserRepository> userRepositoryProvider, Provider<ConnectlyApi> apiProvider, Provider<PersonalResourceProvider> personalResourceProviderProvider) {
      return new ImagePreviewMembersInjector(messageProviderProvider, userProvider, userRepositoryProvider, apiProvider, personalResourceProviderProvider);
  }

  @Override
  public void injectMembers(ImagePreviewActivity instance) {
    injectImagePreviewFields(instance);
  }

  /**
   * Assigns each injected field of {@code instance} from its provider.
   */
  public void injectImagePreviewFields(ImagePreviewActivity instance) {
    // Rejects a null target before any provider's get is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Assignment follows this order, so a provider whose get throws leaves the fields after it
    // unset.
    instance.messageProvider = messageProviderProvider.get();
    instance.currentUser = userProvider.get();
    instance.userRepository = userRepositoryProvider.get();
    instance.apiService = apiProvider.get();
    instance.personalResourceProvider = personalResourceProviderProvider.get();
  }
}
