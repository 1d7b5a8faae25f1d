/*
 * Dagger members injector for ResourceListFragment: it holds one provider for each injected field,
 * and injectMembers asks each provider for a value and assigns it to the fragment's
 * package-visible field. create and the public constructor build the same object.
 */
package quaridor.connectlybase.ui.resources;

import quaridor.connectlybase.data.HandlerBus;
import quaridor.connectlybase.data.api.ConnectlyApi;
import quaridor.connectlybase.data.api.model.User;
import quaridor.connectlybase.data.provider.UserRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ResourceListFragmentMembersInjector implements MembersInjector<ResourceListFragment> {
    private final Provider<ConnectlyApi> apiProvider;
    private final Provider<User> userProvider;
    private final Provider<UserRepository> chatProvider;
    private final Provider<HandlerBus> eventBusProvider;

    public ResourceListFragmentMembersInjector(Provider<ConnectlyApi> apiProvider, Provider<User> userProvider, Provider<UserRepository> chatProvider, Provider<HandlerBus> eventBusProvider) {
        // These null checks are Java asserts, so they take effect only when assertions are
        // enabled.
        assert apiProvider != null;
        this.apiProvider = apiProvider;
        assert userProvider != null;
        this.userProvider = userProvider;
        assert chatProvider != null;
        this.chatProvider = chatProvider;
        assert eventBusProvider != null;
        this.eventBusProvider = eventBusProvider;
    }

    public static MembersInjector<ResourceListFragment> create(Provider<ConnectlyApi> apiProvider, Provider<User> userProvider, Provider<UserRepository> chatProvider, Provider<HandlerBus> eventBusProvider) {
        return new ResourceListFragmentMembersInjector(apiProvider, userProvider, chatProvider, eventBusProvider);
    }

    @Override
    public void injectMembers(ResourceListFragment fragment) {
        // A null fragment is rejected with NullPointerException before any provider is asked.
        if (fragment == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        fragment.api = apiProvider.get();
        fragment.currentUser = userProvider.get();
        // The UserRepository provider fills the fragment's field of the same name, which the list
        // adapter uses to look up sharers.
        fragment.chatProvider = chatProvider.get();
        fragment.eventBus = eventBusProvider.get();
    }
}
