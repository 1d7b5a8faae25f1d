/*
 * Fills the apiService field of a FeedbackActivity from the provider it was created with, asking
 * the provider once per injectMembers call. A null activity throws NullPointerException rather
 * than being skipped.
 */
package quaridor.connectlybase.ui.feedback;

import quaridor.connectlybase.data.api.ConnectlyApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FeedbackActivity_MembersInjector
    implements MembersInjector<FeedbackActivity> {
  private final Provider<ConnectlyApi> apiServiceProvider;

  public FeedbackActivity_MembersInjector(
      Provider<ConnectlyApi> apiServiceProvider) {
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<FeedbackActivity> create(
      Provider<ConnectlyApi> apiServiceProvider) {
    return new FeedbackActivity_MembersInjector(apiServiceProvider);
  }

  @Override
  public void injectMembers(FeedbackActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The field is package-private in FeedbackActivity, so this assignment works only because both
    // classes are in the same package.
    instance.apiService = apiServiceProvider.get();
  }
}
