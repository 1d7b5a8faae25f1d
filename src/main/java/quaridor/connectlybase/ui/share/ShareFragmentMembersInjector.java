/*
 * Injects ShareContactsFragment: the UserRepository provider fills its userStore field and the
 * ChatProvider provider fills chatStore. injectFields throws NullPointerException for a null
 * fragment and otherwise calls each provider's get() once per injection.
 */
package quaridor.connectlybase.ui.share;

import quaridor.connectlybase.data.provider.ChatProvider;
import quaridor.connectlybase.data.provider.UserRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShareFragmentMembersInjector implements MembersInjector<ShareContactsFragment> {
  private final Provider<UserRepository> userProvider;
  private final Provider<ChatProvider> chatProvider;

  @Override
  public void injectMembers(ShareContactsFragment instance) {
    injectFields(instance);
  }

  /**
   * Arguments come in the order user repository, then chat provider. Each is asserted non-null
   * only when assertions are enabled.
   */
  public ShareFragmentMembersInjector(Provider<UserRepository> userProvider, Provider<ChatProvider> chatProvider) {
    assert userProvider != null;
    this.userProvider = userProvider;
    assert chatProvider != null;
    this.chatProvider = chatProvider;
  }

  public static MembersInjector<ShareContactsFragment> create(Provider<UserRepository> userProvider, Provider<ChatProvider> chatProvider) {

    return new ShareFragmentMembersInjector(userProvider, chatProvider);
  }

  public void injectFields(ShareContactsFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.userStore = userProvider.get();
    instance.chatStore = chatProvider.get();
  }
}
