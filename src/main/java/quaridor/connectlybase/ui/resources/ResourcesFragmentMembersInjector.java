/*
 * Dagger members injector for ManageResourceCategoriesFragment: it holds providers for the
 * fragment's two injected fields, the API and the event bus, and injectMembers assigns a value
 * from each.
 */
package quaridor.connectlybase.ui.resources;

import quaridor.connectlybase.data.HandlerBus;
import quaridor.connectlybase.data.api.ConnectlyApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ResourcesFragmentMembersInjector implements MembersInjector<ManageResourceCategoriesFragment> {
    private final Provider<ConnectlyApi> apiProvider;
    private final Provider<HandlerBus> eventBusProvider;

    public ResourcesFragmentMembersInjector(Provider<ConnectlyApi> apiProvider, Provider<HandlerBus> eventBusProvider) {
        // Java asserts, so a null provider is caught here only when assertions are enabled.
        assert apiProvider != null;
        this.apiProvider = apiProvider;
        assert eventBusProvider != null;
        this.eventBusProvider = eventBusProvider;
    }

    public static MembersInjector<ManageResourceCategoriesFragment> create(Provider<ConnectlyApi> apiProvider, Provider<HandlerBus> eventBusProvider) {
        return new ResourcesFragmentMembersInjector(apiProvider, eventBusProvider);
    }

    @Override
    public void injectMembers(ManageResourceCategoriesFragment fragment) {
        // A null fragment is rejected before either provider is called.
        if (fragment == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        fragment.api = apiProvider.get();
        fragment.eventBus = eventBusProvider.get();
    }
}
