/*
 * Injects the three @Inject fields of InvitesFragment (api, eventBus, notificationManager) from
 * Dagger providers. The static create factory builds an injector that holds one provider per
 * field. Each injectMembers call then pulls a value from each provider with get() and assigns it
 * straight to the fragment's fields, so those fields must stay visible to this package.
 */
package quaridor.connectlybase.ui.group;

import quaridor.connectlybase.data.HandlerBus;
import quaridor.connectlybase.data.api.ConnectlyApi;

import android.support.v4.app.NotificationManagerCompat;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GroupInvitesFragment_MembersInjector implements MembersInjector<InvitesFragment> {
  private final Provider<ConnectlyApi> apiProvider;
  private final Provider<HandlerBus> eventBusProvider;
  private final Provider<NotificationManagerCompat> notificationManagerProvider;

  public GroupInvitesFragment_MembersInjector(
      Provider<ConnectlyApi> apiProvider,
      Provider<HandlerBus> eventBusProvider,
      Provider<NotificationManagerCompat> notificationManagerProvider) {
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert notificationManagerProvider != null;
    this.notificationManagerProvider = notificationManagerProvider;
  }

  @Override
  public void injectMembers(InvitesFragment instance) {
    // A null target fails fast with a NullPointerException before any provider is queried, so no
    // field is half-assigned.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.api = apiProvider.get();
    instance.eventBus = eventBusProvider.get();
    instance.notificationManager = notificationManagerProvider.get();
  }

  public static MembersInjector<InvitesFragment> create(
      Provider<ConnectlyApi> apiProvider,
      Provider<HandlerBus> eventBusProvider,
      Provider<NotificationManagerCompat> notificationManagerProvider) {
    return new GroupInvitesFragment_MembersInjector(apiProvider, eventBusProvider, notificationManagerProvider);
  }
}
