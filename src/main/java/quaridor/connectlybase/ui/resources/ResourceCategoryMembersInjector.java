/*
 * Fills a ResourceCategoryDialog's api and eventBus fields from two providers, calling each
 * provider again on every injectMembers call. DaggerResourceComponent obtains it through create.
 */
package quaridor.connectlybase.ui.resources;

import quaridor.connectlybase.data.HandlerBus;
import quaridor.connectlybase.data.api.ConnectlyApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ResourceCategoryMembersInjector implements MembersInjector<ResourceCategoryDialog> {
  private final Provider<ConnectlyApi> apiProvider;
  private final Provider<HandlerBus> eventBusProvider;

  public ResourceCategoryMembersInjector(Provider<ConnectlyApi> apiProvider, Provider<HandlerBus> eventBusProvider) {  
    // Null providers are caught here only when assertions are enabled; otherwise they fail later,
    // in injectMembers.
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<ResourceCategoryDialog> create(Provider<ConnectlyApi> apiProvider, Provider<HandlerBus> eventBusProvider) {  
      return new ResourceCategoryMembersInjector(apiProvider, eventBusProvider);
  }

 @Override
 public void injectMembers(ResourceCategoryDialog instance) {  
    // A null dialog is rejected before any provider is read.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.api = apiProvider.get();
    instance.eventBus = eventBusProvider.get();
  }
}
