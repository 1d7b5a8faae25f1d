/*
 * Dagger members injector for GroupSubscriberActivity that keeps four providers. Each
 * injectMembers call routes through injectActivity and fills four activity fields with fresh get
 * results. A null instance throws NullPointerException before any provider is used.
 */
package quaridor.connectlybase.ui.group;

import quaridor.connectlybase.data.api.ConnectlyApi;
import quaridor.connectlybase.data.api.model.User;
import quaridor.connectlybase.data.provider.GroupProvider;
import quaridor.connectlybase.data.HandlerBus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GroupSubscriberActivityMembersInjector implements MembersInjector<GroupSubscriberActivity> {
  private final Provider<ConnectlyApi> apiClientProvider;
  private final Provider<User> userProvider;
  private final Provider<GroupProvider> sessionProvider;
  private final Provider<HandlerBus> appPreferencesProvider;

  /**
   * Each assert runs only with assertions enabled; otherwise a null provider is stored and fails
   * with NullPointerException on the first injection.
   */
  public GroupSubscriberActivityMembersInjector(Provider<ConnectlyApi> apiClientProvider, Provider<User> userProvider, Provider<GroupProvider> sessionProvider, Provider<HandlerBus> appPreferencesProvider) {  
    assert apiClientProvider != null;
    this.apiClientProvider = apiClientProvider;
    assert userProvider != null;
    this.userProvider = userProvider;
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
    assert appPreferencesProvider != null;
    this.appPreferencesProvider = appPreferencesProvider;
  }

  /**
   * Static factory equivalent to the constructor, returning the MembersInjector interface type.
   */
  public static MembersInjector<GroupSubscriberActivity> create(Provider<ConnectlyApi> apiClientProvider, Provider<User> userProvider, Provider<GroupProvider> sessionProvider, Provider<HandlerBus> appPreferencesProvider) {  
      return new GroupSubscriberActivityMembersInjector(apiClientProvider, userProvider, sessionProvider, appPreferencesProvider);
  }

  @Override
  public void injectMembers(GroupSubscriberActivity instance) {  
    injectActivity(instance);
  }

  public void injectActivity(GroupSubscriberActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
	  instance.groupApi = apiClientProvider.get();
	  instance.currentUser = userProvider.get();
	  // The GroupProvider from the third constructor argument lands in groupProvider, so argument
	  // order, not parameter name, decides the target field.
	  instance.groupProvider = sessionProvider.get();
	  instance.eventBus = appPreferencesProvider.get();
  }
}
