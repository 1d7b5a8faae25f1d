/*
 * Dagger members injector that sets the messageProvider field of AnnouncementResultsFragment from
 * a MessageResultsSource provider. This works because that field is package-private and in the
 * same package.
 */
package quaridor.connectlybase.ui.custommessage.results;

import quaridor.connectlybase.data.provider.MessageResultsSource;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FragmentMembersInjector
    implements MembersInjector<AnnouncementResultsFragment> {
  private final Provider<MessageResultsSource> messageProvider;

  public FragmentMembersInjector(Provider<MessageResultsSource> messageProvider) {
    // This check runs only when Java assertions are enabled.
    assert messageProvider != null;
    this.messageProvider = messageProvider;
  }

  public static MembersInjector<AnnouncementResultsFragment> create(
      Provider<MessageResultsSource> messageProvider) {
    return new FragmentMembersInjector(messageProvider);
  }

  @Override
  public void injectMembers(AnnouncementResultsFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get is called on every injection, so whether fragments share one source depends on how the
    // provider is bound.
    instance.messageProvider = messageProvider.get();
  }
}
