/*
 * Implements the blocked-users component: a Builder collects the required AppComponent, initialize
 * wires two factories that read the API client and contact provider from it, and a members
 * injector built from those factories fills each activity passed to inject. The Builder must
 * receive appComponent before build is called.
 */
package quaridor.connectlybase.ui.settings;

import quaridor.connectlybase.data.AppComponent;
import quaridor.connectlybase.data.api.ConnectlyApi;
import quaridor.connectlybase.data.provider.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerBlockedUsersComponent implements BlockedUsersComponent {
  private Provider<ConnectlyApi> apiProvider;
  private Provider<UserRepository> accountProvider;
  private MembersInjector<BlockedUsersActivity> membersInjector;

  private DaggerBlockedUsersComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }


  private void initialize(final Builder builder) {  
    // Each get() asks the AppComponent afresh, so nothing is cached here; a null result throws
    // NullPointerException through checkNotNull with the given message.
    this.apiProvider = new Factory<ConnectlyApi>() {
      // Read from the builder while initialize runs, so the factory keeps that AppComponent for
      // its whole life.
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public ConnectlyApi get() {
        return Preconditions.checkNotNull(
            appComponent.getApiService(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.accountProvider = new Factory<UserRepository>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public UserRepository get() {
        return Preconditions.checkNotNull(
            appComponent.getContactProvider(), "Cannot return null from a non-@Nullable component method");
      }
    };
    // Must follow both factory assignments, since create receives the provider references as they
    // stand at this point.
    this.membersInjector =
        BlockedUsersActivityMembersInjector.create(apiProvider, accountProvider);
  }

  @Override
  public void inject(BlockedUsersActivity blockedUsersActivity) {
    membersInjector.injectMembers(blockedUsersActivity);
  }

  public static final class Builder {
    private AppComponent appComponent;
  
    private Builder() {  
    }
  
    public BlockedUsersComponent build() {  
      // build throws IllegalStateException if appComponent(...) was never called on this builder.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerBlockedUsersComponent(this);
    }
  
    public Builder appComponent(AppComponent appComponent) {  
      // A null argument is rejected at once with NullPointerException rather than at build time.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
