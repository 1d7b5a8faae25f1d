/*
 * Dagger members injector that fills the activity's apiService field from a ConnectlyApi provider.
 * injectMembers and injectActivity do the same work, and the provider is asked for a value once
 * per injection.
 */
package quaridor.connectlybase.ui.custommessage;

import quaridor.connectlybase.data.api.ConnectlyApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AttachAggregationMembersInjector implements MembersInjector<AttachAggregationActivity> {
  @Override
  public void injectMembers(AttachAggregationActivity instance) {
    injectActivity(instance);
  }

  private final Provider<ConnectlyApi> apiServiceProvider;

  /**
   * The assert checks for null only when assertions are enabled; otherwise a null provider is
   * stored and throws NullPointerException later at get().
   */
  public AttachAggregationMembersInjector(Provider<ConnectlyApi> apiServiceProvider) {  assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<AttachAggregationActivity> create(Provider<ConnectlyApi> apiServiceProvider) {
      return new AttachAggregationMembersInjector(apiServiceProvider);
  }

  public  void injectActivity(AttachAggregationActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.apiService = apiServiceProvider.get();
  }
}
