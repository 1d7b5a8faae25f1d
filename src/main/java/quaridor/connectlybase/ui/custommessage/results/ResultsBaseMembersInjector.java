/*
 * Assigns BarChartResultsFragment's dataProvider field from a MessageResultsSource provider,
 * calling get() on every injectMembers call. A null target throws NullPointerException, and the
 * constructor's assert catches a null provider only when assertions are on.
 */
package quaridor.connectlybase.ui.custommessage.results;

import quaridor.connectlybase.data.provider.MessageResultsSource;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ResultsBaseMembersInjector implements MembersInjector<BarChartResultsFragment> {
  private final Provider<MessageResultsSource> dataProvider;

  public ResultsBaseMembersInjector(Provider<MessageResultsSource> dataProvider) {
    assert dataProvider != null;
    this.dataProvider = dataProvider;
  }

  @Override
  public void injectMembers(BarChartResultsFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.dataProvider = dataProvider.get();
  }

  public static MembersInjector<BarChartResultsFragment> create(Provider<MessageResultsSource> dataProvider) {
    return new ResultsBaseMembersInjector(dataProvider);
  }
}
