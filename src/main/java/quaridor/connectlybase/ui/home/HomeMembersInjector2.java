/*
 * Dagger members injector that fills three fields of a HomeFragment from providers stored at
 * construction. Each injection asks every provider for a value and assigns chatStore, currentUser
 * and eventBus in that order.
 */
package quaridor.connectlybase.ui.home;

import quaridor.connectlybase.data.HandlerBus;
import quaridor.connectlybase.data.api.model.User;
import quaridor.connectlybase.data.provider.UserRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeMembersInjector2 implements MembersInjector<HomeFragment> {

    private final Provider<UserRepository> dataSourceProvider;

    private final Provider<User> userProvider;

    private final Provider<HandlerBus> appDataStoreProvider;

    public HomeMembersInjector2(Provider<UserRepository> dataSourceProvider, Provider<User> userProvider, Provider<HandlerBus> appDataStoreProvider) {
        // These asserts run only when the JVM has assertions enabled; otherwise a null provider is
        // kept and shows up as a NullPointerException on the first injection.
        assert dataSourceProvider != null;
        this.dataSourceProvider = dataSourceProvider;
        assert userProvider != null;
        this.userProvider = userProvider;
        assert appDataStoreProvider != null;
        this.appDataStoreProvider = appDataStoreProvider;
    }

    /**
     * The {@link HomeFragment} must be injected with all non-null dependencies. If the given
     * instance is null, a null reference error will be thrown
     */
    @Override
    public void injectMembers(HomeFragment instance) {
        injectFields(instance);
    }

    public static MembersInjector<HomeFragment> create(Provider<UserRepository> dataSourceProvider, Provider<User> userProvider, Provider<HandlerBus> appDataStoreProvider) {
        return new HomeMembersInjector2(dataSourceProvider, userProvider, appDataStoreProvider);
    }

    public void injectFields(HomeFragment instance) {
        // Checked before any provider is called, so no provider is consulted for a null fragment.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Fields are assigned directly, so they must stay non-private in HomeFragment for this
        // same-package class to reach them.
        instance.chatStore = dataSourceProvider.get();
        instance.currentUser = userProvider.get();
        instance.eventBus = appDataStoreProvider.get();
    }

}
