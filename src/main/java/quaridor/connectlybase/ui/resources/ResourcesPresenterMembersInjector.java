/*
 * Dagger member injector that fills six injected fields of a ResourcesFragment, each from its own
 * provider. The providers are stored at construction and queried on every injectMembers call.
 * Whether the fragment receives shared or new instances therefore depends on how each provider is
 * scoped.
 */
package quaridor.connectlybase.ui.resources;

import quaridor.connectlybase.data.api.ConnectlyApi;
import quaridor.connectlybase.data.api.model.User;
import quaridor.connectlybase.data.provider.GroupProvider;
import quaridor.connectlybase.data.provider.UserRepository;
import quaridor.connectlybase.data.HandlerBus;
import quaridor.connectlybase.ui.notification.NotificationHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ResourcesPresenterMembersInjector implements MembersInjector<ResourcesFragment> {
    private final Provider<ConnectlyApi> apiProvider;
    private final Provider<User> userProvider;
    /**
     * Supplies the UserRepository written to the fragment's userProvider field.
     */
    private final Provider<UserRepository> settingsProvider;
    /**
     * Supplies the HandlerBus written to the fragment's eventBus field.
     */
    private final Provider<HandlerBus> sessionProvider;
    /**
     * Supplies the NotificationHelper written to the fragment's tracker field.
     */
    private final Provider<NotificationHelper> uiProvider;
    /**
     * Supplies the GroupProvider written to the fragment's groupProvider field.
     */
    private final Provider<GroupProvider> cacheProvider;

    /**
     * Each parameter has a distinct Provider type, so a call with the arguments out of order does
     * not compile.
     */
    public ResourcesPresenterMembersInjector(Provider<ConnectlyApi> api, Provider<User> userProvider,
            Provider<UserRepository> settingsProvider, Provider<HandlerBus> settingsProvider2, Provider<NotificationHelper> tracker, Provider<GroupProvider> cacheProvider) {
        // These asserts run only when Java assertions are enabled. Otherwise a null provider is
        // stored and fails with NullPointerException when injectMembers calls get on it.
        assert api != null;
        this.apiProvider = api;
        assert userProvider != null;
        this.userProvider = userProvider;
        assert settingsProvider != null;
        this.settingsProvider = settingsProvider;
        assert settingsProvider2 != null;
        this.sessionProvider = settingsProvider2;
        assert tracker != null;
        this.uiProvider = tracker;
        assert cacheProvider != null;
        this.cacheProvider = cacheProvider;
    }

    public static MembersInjector<ResourcesFragment> create(Provider<ConnectlyApi> api, Provider<User> userProvider,
            Provider<UserRepository> settingsProvider, Provider<HandlerBus> settingsProvider2, Provider<NotificationHelper> tracker, Provider<GroupProvider> cacheProvider) {
        return new ResourcesPresenterMembersInjector(api, userProvider, settingsProvider, settingsProvider2, tracker, cacheProvider);
    }

    @Override
    public void injectMembers(ResourcesFragment presenter) {
        // A null target is rejected before any of the six providers is queried.
        if (presenter == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            presenter.api = this.apiProvider.get();
            presenter.currentUser = this.userProvider.get();
            presenter.userProvider = this.settingsProvider.get();
            presenter.eventBus = this.sessionProvider.get();
            presenter.tracker = this.uiProvider.get();
            presenter.groupProvider = this.cacheProvider.get();
        }
    }
}
