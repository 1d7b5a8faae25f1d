/*
 * Sets MessageResultsFragment's dataProvider from a MessageResultsSource provider, calling get()
 * once per injectMembers call. A null fragment is rejected with NullPointerException. The
 * constructor's null check applies only when assertions are enabled.
 */
package quaridor.connectlybase.ui.custommessage.results;

import quaridor.connectlybase.data.provider.MessageResultsSource;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MessageResultsMembersInjector implements MembersInjector<MessageResultsFragment> {
  private final Provider<MessageResultsSource> dataProvider;

  public MessageResultsMembersInjector(Provider<MessageResultsSource> dataProvider) {
    assert dataProvider != null;
    this.dataProvider = dataProvider;
  }

  @Override
  public void injectMembers(MessageResultsFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The target field is package-private, so this class must stay in the fragment's package.
    instance.dataProvider = dataProvider.get();
  }

  public static MembersInjector<MessageResultsFragment> create(Provider<MessageResultsSource> dataProvider) {
    return new MessageResultsMembersInjector(dataProvider);
  }
}
