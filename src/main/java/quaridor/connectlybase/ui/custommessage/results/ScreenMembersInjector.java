/*
 * Dagger members injector for AggregationResultsFragment. injectMembers sets the fragment's
 * package-private provider field from the MessageResultsSource provider.
 */
package quaridor.connectlybase.ui.custommessage.results;

import quaridor.connectlybase.data.provider.MessageResultsSource;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ScreenMembersInjector implements MembersInjector<AggregationResultsFragment> {
  private final Provider<MessageResultsSource> messageProvider;

  public ScreenMembersInjector(Provider<MessageResultsSource> messageProvider) {
    // This check runs only when Java assertions are enabled.
    assert messageProvider != null;
    this.messageProvider = messageProvider;
  }

  public static MembersInjector<AggregationResultsFragment> create(
      Provider<MessageResultsSource> messageProvider) {
    return new ScreenMembersInjector(messageProvider);
  }

  @Override
  public void injectMembers(AggregationResultsFragment instance) {
    // A null fragment is rejected with NullPointerException before the provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.provider = messageProvider.get();
  }
}
