/*
 * Builds the injector for the feedback screen from an AppComponent. The Builder requires that
 * dependency, and initialize wraps the dependency's getApiService in a provider that rejects null.
 * That provider feeds the members injector that inject uses. The API service is fetched from the
 * AppComponent each time the provider is asked, which happens at injection rather than at build.
 */
package quaridor.connectlybase.ui.feedback;

import quaridor.connectlybase.data.AppComponent;
import quaridor.connectlybase.data.api.ConnectlyApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerFeedbackComponent implements FeedbackComponent {
  private Provider<ConnectlyApi> apiServiceProvider;

  private MembersInjector<FeedbackActivity> membersInjector;

  private DaggerFeedbackComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    this.apiServiceProvider =
        new Factory<ConnectlyApi>() {
          // The AppComponent is captured once when this component is built, so later
          // setDataComponent calls on the same Builder do not affect this instance.
          private final AppComponent appComponent = builder.dataComponent;

          @Override
          public ConnectlyApi get() {
            return Preconditions.checkNotNull(
                appComponent.getApiService(), "Cannot return null from a non-@Nullable component method");
          }
        };

    this.membersInjector = FeedbackActivity_MembersInjector.create(apiServiceProvider);
  }

  @Override
  public void inject(FeedbackActivity activity) {
    membersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private AppComponent dataComponent;

    private Builder() {}

    public FeedbackComponent build() {
      // Building fails here, instead of at the first inject call, if setDataComponent was never
      // called.
      if (dataComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerFeedbackComponent(this);
    }

    public Builder setDataComponent(AppComponent dataComponent) {
      this.dataComponent = Preconditions.checkNotNull(dataComponent);
      return this;
    }
  }
}
