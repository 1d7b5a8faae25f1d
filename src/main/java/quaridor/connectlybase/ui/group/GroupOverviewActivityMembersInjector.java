/*
 * Dagger members injector for GroupOverviewActivity that writes five activity fields from five
 * providers. The constructor asserts each provider is non-null and stores it. injectMembers
 * forwards to injectActivity, which throws on a null instance and then calls get once on each
 * provider per injection. The constructor's argument order, not the parameter names, decides which
 * value lands in which field.
 */
package quaridor.connectlybase.ui.group;

import quaridor.connectlybase.data.api.ConnectlyApi;
import quaridor.connectlybase.data.api.model.User;
import quaridor.connectlybase.data.provider.GroupProvider;
import quaridor.connectlybase.data.provider.MessageProvider;
import quaridor.connectlybase.data.HandlerBus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GroupOverviewActivityMembersInjector implements MembersInjector<GroupOverviewActivity> {
  private final Provider<ConnectlyApi> apiClientProvider;
  private final Provider<User> userProvider;
  private final Provider<MessageProvider> groupDataProviderProvider;
  private final Provider<GroupProvider> sessionProvider;
  private final Provider<HandlerBus> appPreferencesProvider;

  /**
   * The asserts run only when assertions are enabled. Otherwise a null provider is stored and
   * later fails with NullPointerException inside injectActivity.
   */
  public GroupOverviewActivityMembersInjector(Provider<ConnectlyApi> apiClientProvider, Provider<User> userProvider, Provider<MessageProvider> groupDataProviderProvider, Provider<GroupProvider> sessionProvider, Provider<HandlerBus> appPreferencesProvider) {  
    assert apiClientProvider != null;
    this.apiClientProvider = apiClientProvider;
    assert userProvider != null;
    this.userProvider = userProvider;
    assert groupDataProviderProvider != null;
    this.groupDataProviderProvider = groupDataProviderProvider;
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
    assert appPreferencesProvider != null;
    this.appPreferencesProvider = appPreferencesProvider;
  }

  public static MembersInjector<GroupOverviewActivity> create(Provider<ConnectlyApi> apiClientProvider, Provider<User> userProvider, Provider<MessageProvider> groupDataProviderProvider, Provider<GroupProvider> sessionProvider, Provider<HandlerBus> appPreferencesProvider) {  
      return new GroupOverviewActivityMembersInjector(apiClientProvider, userProvider, groupDataProviderProvider, sessionProvider, appPreferencesProvider);
  }

  @Override
  public void injectMembers(GroupOverviewActivity instance) {  
    injectActivity(instance);
  }

  public void injectActivity(GroupOverviewActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
	  // Fields are set in this fixed order. The MessageProvider from the third argument goes to
	  // groupProvider, and the GroupProvider from the fourth goes to groupRepository.
	  instance.groupApi = apiClientProvider.get();
	  instance.currentUser = userProvider.get();
	  instance.groupProvider = groupDataProviderProvider.get();
	  instance.groupRepository = sessionProvider.get();
	  instance.eventBus = appPreferencesProvider.get();
  }
}
