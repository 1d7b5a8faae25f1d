/*
 * Sets the three injected fields of a GroupsFragment, calling get on each provider at every
 * injection. The constructor and create take the providers in the order group provider, event bus,
 * current user. The asserts reject null providers only when assertions are enabled.
 */
package quaridor.connectlybase.ui.group;

import quaridor.connectlybase.data.HandlerBus;
import quaridor.connectlybase.data.api.model.User;
import quaridor.connectlybase.data.provider.GroupProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GroupsFragmentMembersInjector implements MembersInjector<GroupsFragment> {
  private final Provider<GroupProvider> groupProvider;
  private final Provider<HandlerBus> eventBusProvider;
  private final Provider<User> currentUserProvider;

  public GroupsFragmentMembersInjector(
      Provider<GroupProvider> groupProviderProvider,
      Provider<HandlerBus> eventBusProvider,
      Provider<User> currentUserProvider) {
    assert groupProviderProvider != null;
    this.groupProvider = groupProviderProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert currentUserProvider != null;
    this.currentUserProvider = currentUserProvider;
  }

  public static MembersInjector<GroupsFragment> create(
      Provider<GroupProvider> groupProviderProvider,
      Provider<HandlerBus> eventBusProvider,
      Provider<User> currentUserProvider) {
    return new GroupsFragmentMembersInjector(
        groupProviderProvider, eventBusProvider, currentUserProvider);
  }

  @Override
  public void injectMembers(GroupsFragment instance) {
    injectFields(instance);
  }

  public void injectFields(GroupsFragment instance) {
    // A null fragment fails with a NullPointerException before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.groupProvider = groupProvider.get();
    instance.eventBus = eventBusProvider.get();
    instance.currentUser = currentUserProvider.get();
  }

}
