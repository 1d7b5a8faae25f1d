/*
 * Dagger members injector that fills one field of a GroupInviteTabsFragment with the HandlerBus
 * from its provider. Callers build it with create or the constructor, then call injectMembers,
 * which delegates to injectFragment; the provider's get runs again on every injection.
 */
package quaridor.connectlybase.ui.group;

import quaridor.connectlybase.data.HandlerBus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GroupBaseActivityMembersInjector implements MembersInjector<GroupInviteTabsFragment> {

  private final Provider<HandlerBus> appPreferencesProvider;

  public GroupBaseActivityMembersInjector(Provider<HandlerBus> appPreferencesProvider) {  
    assert appPreferencesProvider != null;
    this.appPreferencesProvider = appPreferencesProvider;
  }

  public static MembersInjector<GroupInviteTabsFragment> create(Provider<HandlerBus> appPreferencesProvider) {  
      return new GroupBaseActivityMembersInjector(appPreferencesProvider);
  }

  @Override
  public void injectMembers(GroupInviteTabsFragment instance) {  
    injectFragment(instance);
  }

  public void injectFragment(GroupInviteTabsFragment instance) {
    // A null target is rejected here, so the provider is never queried for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
	  instance.eventBus = appPreferencesProvider.get();
  }
}
