/*
 * A Dagger MembersInjector that fills PieChartResultsFragment's package-visible dataProvider field
 * from a Provider, with create as its factory.
 */
package quaridor.connectlybase.ui.custommessage.results;

import quaridor.connectlybase.data.provider.MessageResultsSource;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PieChartResultsMembersInjector implements MembersInjector<PieChartResultsFragment> {
  private final Provider<MessageResultsSource> dataProviderProvider;

  public PieChartResultsMembersInjector(Provider<MessageResultsSource> dataProviderProvider) {  
    // The assert is checked only when the JVM runs with assertions enabled; otherwise a null
    // provider gets through until injectMembers calls it.
    assert dataProviderProvider != null;
    this.dataProviderProvider = dataProviderProvider;
  }

  @Override
  public void injectMembers(PieChartResultsFragment instance) {  
    // A null target is rejected with an explicit NullPointerException before the provider is
    // consulted.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called on every injection, so whether fragments share one source depends on how the
    // provider is bound.
    instance.dataProvider = dataProviderProvider.get();
  }

  public static MembersInjector<PieChartResultsFragment> create(Provider<MessageResultsSource> dataProviderProvider) {  
      return new PieChartResultsMembersInjector(dataProviderProvider);
  }
}
