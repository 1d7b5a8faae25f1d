/*
 * Dagger members injector for GroupPendingInviteFragment. It keeps one Provider for each of the
 * fragment's four @Inject fields, and on injectMembers it writes a fresh get() result into each
 * field. The constructor checks the providers with assert, which takes effect only when Java
 * assertions are enabled. create is a static factory around the same constructor.
 */
package quaridor.connectlybase.ui.group;

import quaridor.connectlybase.data.HandlerBus;
import quaridor.connectlybase.data.api.ConnectlyApi;
import quaridor.connectlybase.data.provider.GroupProvider;

import android.support.v4.app.NotificationManagerCompat;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GroupPendingInviteFragmentInjector implements MembersInjector<GroupPendingInviteFragment> {

  private final Provider<ConnectlyApi> groupApiProvider;

  private final Provider<HandlerBus> eventRegistryProvider;

  private final Provider<NotificationManagerCompat> notificationManagerProvider;

  private final Provider<GroupProvider> groupRepositoryProvider;

  public GroupPendingInviteFragmentInjector(Provider<ConnectlyApi> groupApiProvider,
      Provider<HandlerBus> eventRegistryProvider,
      Provider<NotificationManagerCompat> notificationManagerProvider,
      Provider<GroupProvider> groupRepositoryProvider) {
    assert groupApiProvider != null;
    this.groupApiProvider = groupApiProvider;
    assert eventRegistryProvider != null;
    this.eventRegistryProvider = eventRegistryProvider;
    assert notificationManagerProvider != null;
    this.notificationManagerProvider = notificationManagerProvider;
    assert groupRepositoryProvider != null;
    this.groupRepositoryProvider = groupRepositoryProvider;
  }

  @Override
  public void injectMembers(GroupPendingInviteFragment instance) {
    // A null target fails at once with an explicit message, before any provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Assigned directly because the fields are package-private in the same package. Whether
    // repeated injections share instances depends on each provider's scoping.
    instance.groupApi = groupApiProvider.get();
    instance.eventRegistry = eventRegistryProvider.get();
    instance.notificationManager = notificationManagerProvider.get();
    instance.groupRepository = groupRepositoryProvider.get();
  }

  public static MembersInjector<GroupPendingInviteFragment> create(
      Provider<ConnectlyApi> groupApiProvider,
      Provider<HandlerBus> eventRegistryProvider,
      Provider<NotificationManagerCompat> notificationManagerProvider,
      Provider<GroupProvider> groupRepositoryProvider) {
    return new GroupPendingInviteFragmentInjector(
        groupApiProvider,
        eventRegistryProvider,
        notificationManagerProvider,
        groupRepositoryProvider);
  }
}
