/*
 * Dagger members injector for IntroductionListFragment. It fills three package-private fields from
 * three providers, with one get call each per injection.
 */
package quaridor.connectlybase.ui.custommessage.results;

import quaridor.connectlybase.data.api.model.User;
import quaridor.connectlybase.data.provider.MessageResultsSource;
import quaridor.connectlybase.data.provider.UserRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TripleProviderMembersInjector
    implements MembersInjector<IntroductionListFragment> {
  private final Provider<MessageResultsSource> messageProvider;

  private final Provider<User> userProvider;

  /**
   * Mind the names: chatProvider supplies the UserRepository and fills the fragment's userProvider
   * field, while userProvider supplies the User for currentUser.
   */
  private final Provider<UserRepository> chatProvider;

  public TripleProviderMembersInjector(
      Provider<MessageResultsSource> messageProvider,
      Provider<User> userProvider,
      Provider<UserRepository> chatProvider) {
    // These asserts run only when Java assertions are enabled. When they are off, a null provider
    // shows up only as a NullPointerException at injection.
    assert messageProvider != null;
    this.messageProvider = messageProvider;
    assert userProvider != null;
    this.userProvider = userProvider;
    assert chatProvider != null;
    this.chatProvider = chatProvider;
  }

  public static MembersInjector<IntroductionListFragment> create(
      Provider<MessageResultsSource> messageProvider,
      Provider<User> userProvider,
      Provider<UserRepository> chatProvider) {
    return new TripleProviderMembersInjector(messageProvider, userProvider, chatProvider);
  }

  @Override
  public void injectMembers(IntroductionListFragment instance) {
    // A null target throws before any provider's get is called, so a failed injection never
    // creates a dependency.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.dataProvider = messageProvider.get();
    instance.currentUser = userProvider.get();
    instance.userProvider = chatProvider.get();
  }
}
