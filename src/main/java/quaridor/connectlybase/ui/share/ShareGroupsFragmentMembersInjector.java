/*
 * Fills ShareGroupsFragment's groupProvider, chatProvider and currentUser fields from Dagger
 * providers. The constructor stores one Provider per field, each guarded by an assert that runs
 * only with JVM assertions enabled. injectFields throws NullPointerException on a null fragment,
 * otherwise calls get() on each provider once per injection.
 */
package quaridor.connectlybase.ui.share;

import quaridor.connectlybase.data.api.model.User;
import quaridor.connectlybase.data.provider.ChatProvider;
import quaridor.connectlybase.data.provider.GroupProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShareGroupsFragmentMembersInjector implements MembersInjector<ShareGroupsFragment> {
  private final Provider<GroupProvider> groupProvider;
  private final Provider<ChatProvider> chatProvider;
  private final Provider<User> currentUser;

  @Override
  public void injectMembers(ShareGroupsFragment instance) {
    injectFields(instance);
  }

  public ShareGroupsFragmentMembersInjector(Provider<GroupProvider> groupProvider, Provider<ChatProvider> chatProvider, Provider<User> currentUser) {
    assert groupProvider != null;
    this.groupProvider = groupProvider;
    assert chatProvider != null;
    this.chatProvider = chatProvider;
    assert currentUser != null;
    this.currentUser = currentUser;
  }

  /**
   * Static factory returning the same injector typed as the MembersInjector interface.
   */
  public static MembersInjector<ShareGroupsFragment> create(Provider<GroupProvider> groupProvider, Provider<ChatProvider> chatProvider, Provider<User> currentUser) {

    return new ShareGroupsFragmentMembersInjector(groupProvider, chatProvider, currentUser);
  }

  public void injectFields(ShareGroupsFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Writes straight into package-private fields, so the fragment must keep them non-private.
    instance.groupProvider = groupProvider.get();
    instance.chatProvider = chatProvider.get();
    instance.currentUser = currentUser.get();
  }
}
