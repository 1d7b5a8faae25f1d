/*
 * Fills the five injected fields of ShareFeedsFragment from Dagger providers. The constructor
 * stores one Provider per field, each checked with assert, which only runs when JVM assertions are
 * enabled. injectMembers forwards to injectFields. injectFields rejects a null fragment with
 * NullPointerException, then calls get() on each provider once per injection. The fragment
 * therefore receives whatever instance each provider returns at that moment.
 */
package quaridor.connectlybase.ui.share;

import quaridor.connectlybase.data.api.model.User;
import quaridor.connectlybase.data.provider.ChatProvider;
import quaridor.connectlybase.data.provider.GroupProvider;
import quaridor.connectlybase.data.provider.MessageProvider;
import quaridor.connectlybase.data.provider.UserRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShareFeedsFragmentMembersInjector implements MembersInjector<ShareFeedsFragment> {
  private final Provider<ChatProvider> chatProvider;
  private final Provider<GroupProvider> groupProvider;
  private final Provider<MessageProvider> feedProvider;
  private final Provider<UserRepository> userProvider;
  private final Provider<User> currentUser;

  @Override
  public void injectMembers(ShareFeedsFragment instance) {
    injectFields(instance);
  }

  public ShareFeedsFragmentMembersInjector(Provider<ChatProvider> chatProvider, Provider<GroupProvider> groupProvider, Provider<MessageProvider> feedProvider, Provider<UserRepository> userProvider, Provider<User> currentUser) {
    assert chatProvider != null;
    this.chatProvider = chatProvider;
    assert groupProvider != null;
    this.groupProvider = groupProvider;
    assert feedProvider != null;
    this.feedProvider = feedProvider;
    assert userProvider != null;
    this.userProvider = userProvider;
    assert currentUser != null;
    this.currentUser = currentUser;
  }

  /**
   * Static factory that builds the injector and returns it typed as the MembersInjector interface.
   */
  public static MembersInjector<ShareFeedsFragment> create(Provider<ChatProvider> chatProvider, Provider<GroupProvider> groupProvider, Provider<MessageProvider> feedProvider, Provider<UserRepository> userProvider, Provider<User> currentUser) {

    return new ShareFeedsFragmentMembersInjector(chatProvider, groupProvider, feedProvider, userProvider, currentUser);
  }

  public void injectFields(ShareFeedsFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // These assignments write straight into the fragment's package-private fields, so those fields
    // must not become private.
    instance.chatProvider = chatProvider.get();
    instance.groupProvider = groupProvider.get();
    instance.feedProvider = feedProvider.get();
    instance.userProvider = userProvider.get();
    instance.currentUser = currentUser.get();
  }
}
