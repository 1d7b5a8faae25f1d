/*
 * Sets the folderProvider and api fields of a SelectFolderActivity from two stored providers. Each
 * injectMembers call asks both providers again. The component builds one injector through
 * newInjector and reuses it for every activity it injects.
 */
package quaridor.connectlybase.ui.personalResources;

import quaridor.connectlybase.data.api.ConnectlyApi;
import quaridor.connectlybase.data.provider.PersonalResourceFolderProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelectFolderMembersInjector implements MembersInjector<SelectFolderActivity> {
  private final Provider<PersonalResourceFolderProvider> folderProvider;

  private final Provider<ConnectlyApi> apiProvider;

  public SelectFolderMembersInjector(Provider<PersonalResourceFolderProvider> folderProvider, Provider<ConnectlyApi> apiProvider) {
    assert folderProvider != null;
    this.folderProvider = folderProvider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  public static MembersInjector<SelectFolderActivity> newInjector(Provider<PersonalResourceFolderProvider> folderProvider, Provider<ConnectlyApi> apiProvider) {
    return new SelectFolderMembersInjector(folderProvider, apiProvider);
  }

  @Override
  public void injectMembers(SelectFolderActivity instance) {
    // A null activity throws before any provider is asked. The asserts in the constructor run only
    // when assertions are enabled, so a null provider otherwise fails here on get.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.folderProvider = folderProvider.get();
    instance.api = apiProvider.get();
  }
}
